package de.elmenex.messeapp.core.badges;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.images.ImageRecord;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

public class Category extends RealmObject
    implements Identifiable {

    String realmId;
    boolean synced;
    String parentRealmId;

    public String name;
    public String subtitle;
    public String code;
    @Nullable
    public String iconUrl;
    @Nullable
    public String colorHex;
    @Nullable
    public Category parentCategory;
    public boolean referenced;
    @Nullable
    public ImageRecord image;
    @Nullable
    public Badge badge;
    @Nullable
    public String sourceUrl;
    /**
     * bit mask of the data sources that provided this entry
     */
    int flags;
    public RealmResults<Category> children;
    public RealmResults<CategoryBinding> bindings;

    /**
     * The result fields are cleared on construction; they are not filled from stored data here.
     */
    public Category() {
        setChildren(null);
        setBindings(null);
    }

    /**
     * checks whether any category has this one as parent
     */
    public boolean isReferenced() {
        // Opens its own realm and closes it after counting, so this works even when the object's
        // realm is another instance; it ignores the referenced field.
        try (Realm realm = AppHolder.component.getRealm()) {
            return realm.where(Category.class).equalTo("parentCategory.realmId", realmId).count() > 0;
        }
    }

    public void setType(final EntityKind entityKind) {
        // The kind's name is stored in parentRealmId; getType throws if that value is null or not
        // a constant name.
        parentRealmId = entityKind.name();
    }

    public EntityKind getType() {
        return EntityKind.valueOf(parentRealmId);
    }

    public Category(final EntityKind entityKind) {
        setChildren(null);
        setBindings(null);

        setType(entityKind);
    }

    @Override
    public String getId() {
        return realmId;
    }

    public RealmResults getBindings() {
        return bindings;
    }

    public RealmResults getChildren() {
        return children;
    }

    public void setBindings(RealmResults bindings) {
        this.bindings = bindings;
    }

    public void setChildren(RealmResults children) {
        this.children = children;
    }
}
