package de.elmenex.messeapp.core.detail2;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import de.elmenex.messeapp.core.tools.LinkType;

import io.realm.RealmObject;

public class DetailElement extends RealmObject implements Identifiable {

    String realmId;

    public DetailSection section;

    public int order;

    @Nullable
    public String iconName;

    String elementTypeName;

    @Nullable
    public String caption;

    @Nullable
    public String value;

    @Nullable
    public String actionUrl;

    @Nullable
    public String target;

    @Nullable
    String modeName;

    boolean confirmed;

    int flags;

    public enum ElementType {
        BUTTON,
        ENTITY,
        OPTION
    }

    public LinkType getMode() {
        if(modeName == null) return null;
        // Throws IllegalArgumentException if the stored name is not a LinkType constant.
        return LinkType.valueOf(modeName);
    }

    public void setMode(LinkType mode) {
        // Stored by enum name, so renaming a LinkType constant breaks reading existing rows.
        this.modeName = mode.name();
    }

    public void setElementType(ElementType elementType) {
        this.elementTypeName = elementType.name();
    }

    public ElementType getElementType() {
        // Throws if no element type was ever set, because valueOf rejects null.
        return ElementType.valueOf(elementTypeName);
    }

    public DetailElement() {
    }

    public DetailElement(DetailSection section, ElementType elementType) {
        this.section = section;
        setElementType(elementType);
    }

    @Override
    public String getId() {
        return this.realmId;
    }
}
