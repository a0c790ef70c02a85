/*
 * Realm-persisted element of a DetailSection, holding its position, its ElementType and LinkType
 * as enum names in string columns, caption, text, action parameter and target fields, plus the
 * confirmed flag and dataSources mask. The enum accessors convert between the enums and the stored
 * names, and the short-named methods are plain accessors for id, flags, confirmed, position and
 * parent section.
 */
package de.elmenex.messeapp.core.detail2;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import de.elmenex.messeapp.core.tools.LinkType;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

public class DetailElement extends RealmObject implements Identifiable {

    @PrimaryKey
    String realmId;

    @RealmField("parentSection")
    public DetailSection section;

    @RealmField("position")
    public int order;

    @RealmField("targetType")
    @Nullable
    public String iconName;

    /**
     * Holds an ElementType name; getElementType needs it set, since valueOf throws on a null or
     * unknown name.
     */
    @RealmField("sectionPartTypeName")
    String elementTypeName;

    @RealmField("label")
    @Nullable
    public String caption;

    @RealmField("text")
    @Nullable
    public String value;

    @RealmField("actionParam")
    @Nullable
    public String actionUrl;

    @RealmField("targetId")
    @Nullable
    public String target;

    /**
     * Holds a LinkType name or null; getMode returns null for null.
     */
    @RealmField("actionTypeName")
    @Nullable
    String modeName;

    boolean confirmed;

    @RealmField("dataSources")
    int flags;

    public enum ElementType {
        BUTTON,
        ENTITY,
        OPTION
    }

    public LinkType getMode() {
        if(modeName == null) return null;
        return LinkType.valueOf(modeName);
    }

    public void setMode(LinkType mode) {
        // mode must not be null, because name() is called on it.
        this.modeName = mode.name();
    }

    public void setElementType(ElementType elementType) {
        this.elementTypeName = elementType.name();
    }

    public ElementType getElementType() {
        return ElementType.valueOf(elementTypeName);
    }

    public DetailElement() {
    }

    /**
     * Sets the back-reference and the type; the id is set separately through c.
     */
    public DetailElement(DetailSection section, ElementType elementType) {
        this.section = section;
        setElementType(elementType);
    }

    @Override
    public String getId() {
        return this.realmId;
    }

    /**
     * The cell's title text.
     */
    public String getSubtitle() {
        return caption;
    }

    /**
     * The cell's second line.
     */
    public String getCode() {
        return value;
    }

    /**
     * The action's parameter, e.g. the URL or page id a button opens.
     */
    public String getTitle() {
        return actionUrl;
    }

    /**
     * The kind of an option element: "favorite", "share" or "calendar".
     */
    public String getSummary() {
        return iconName;
    }

    /**
     * a sets confirmed; b and c read and write realmId, e and f the dataSources mask.
     */
    public void a(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public String b() {
        return realmId;
    }

    public void c(String realmId) {
        this.realmId = realmId;
    }

    public int e() {
        return flags;
    }

    public void f(int flags) {
        this.flags = flags;
    }

    /**
     * s1 returns the value stored in column position.
     */
    public int s1() {
        return order;
    }

    /**
     * y6 returns the parent section.
     */
    public DetailSection y6() {
        return section;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setLabel(String label) {
        caption = label;
    }

    public void setText(String text) {
        value = text;
    }

    public void setActionParam(String actionParam) {
        actionUrl = actionParam;
    }

    /**
     * The target's type (column targetType); setIdRef gives its id.
     */
    public void setType(String targetType) {
        iconName = targetType;
    }

    /**
     * Stores the id in column targetId, pairing with the type set by setType.
     */
    public void setIdRef(String targetId) {
        target = targetId;
    }
}
