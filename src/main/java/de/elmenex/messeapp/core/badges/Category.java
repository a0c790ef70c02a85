/*
 * Realm model of a category whose Java fields are stored under other column names and reached
 * through accessors named after those columns; for example, setId writes iconUrl, which is column
 * categoryId. Its entity kind is kept as the enum constant's name. parentCategory links form a
 * tree; Realm fills the reverse links into children and the CategoryBinding rows that point here
 * into bindings. Data source bits sit in an int mask that the repositories handle.
 */
package de.elmenex.messeapp.core.badges;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.images.ImageRecord;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.annotations.LinkingObjects;

public class Category extends RealmObject
    implements Identifiable {

    @PrimaryKey
    String realmId;
    /**
     * Field synced is column confirmed and is written by setConfirmed.
     */
    @RealmField("confirmed")
    boolean synced;
    @RealmField("categoryTypeName")
    String parentRealmId;

    public String name;
    @RealmField("orderKey")
    public String subtitle;
    public String code;
    @RealmField("categoryId")
    @Nullable
    public String iconUrl;
    @RealmField("alias")
    @Nullable
    public String colorHex;
    @Nullable
    public Category parentCategory;
    /**
     * Column synthetic, read by isHidden; it is unrelated to isReferenced, which queries for child
     * categories.
     */
    @RealmField("synthetic")
    public boolean referenced;
    @RealmField("iconImage")
    @Nullable
    public ImageRecord image;
    @Nullable
    public Badge badge;
    @RealmField("lowerCaseSearchString")
    @Nullable
    public String sourceUrl;
    /**
     * bit mask of the data sources that provided this entry
     */
    @RealmField("dataSources")
    int flags;
    /**
     * Inverse of parentCategory, filled by Realm on managed objects; it cannot be written to the
     * database.
     */
    @LinkingObjects("parentCategory")
    public RealmResults<Category> children;
    @RealmField("categoryBindings")
    @LinkingObjects("category")
    public RealmResults<CategoryBinding> bindings;

    /**
     * Unmanaged objects start with both inverse lists null.
     */
    public Category() {
        setChildren(null);
        setBindings(null);
    }

    /**
     * checks whether any category has this one as parent
     */
    public boolean isReferenced() {
        // Opens its own realm and closes it on return, so this works on an unmanaged copy too, at
        // the cost of a database query on every call.
        try (Realm realm = AppHolder.component.getRealm()) {
            // Matches on the parent's realm id instead of reading children; true as soon as one
            // category points to this one.
            return realm.where(Category.class).equalTo("parentCategory.realmId", realmId).count() > 0;
        }
    }

    public void setType(final EntityKind entityKind) {
        // Stored as the constant's name in column categoryTypeName.
        parentRealmId = entityKind.name();
    }

    public EntityKind getType() {
        // valueOf throws IllegalArgumentException for an unknown name and NullPointerException
        // when no type was set.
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

    public RealmResults<CategoryBinding> getBindings() {
        return bindings;
    }

    public RealmResults<Category> getChildren() {
        return children;
    }

    public void setBindings(RealmResults bindings) {
        this.bindings = bindings;
    }

    public void setChildren(RealmResults children) {
        this.children = children;
    }

    public String getRealmId() {
        return realmId;
    }

    public void setRealmId(String realmId) {
        this.realmId = realmId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The server's category id (column categoryId); getId is the realm id.
     */
    public void setId(String categoryId) {
        // Stored in field iconUrl.
        iconUrl = categoryId;
    }

    public void setAlias(String alias) {
        colorHex = alias;
    }

    public void setOrderKey(String orderKey) {
        subtitle = orderKey;
    }

    public void setExternalId(String externalId) {
        code = externalId;
    }

    public void setSynthetic(boolean synthetic) {
        referenced = synthetic;
    }

    public ImageRecord getIconImage() {
        return image;
    }

    public void setIcon(ImageRecord icon) {
        image = icon;
    }

    public Badge getBadge() {
        return badge;
    }

    public void setBadge(Badge badge) {
        this.badge = badge;
    }

    /**
     * The text searched for the category: its name.
     */
    public String getKeywords() {
        return name;
    }

    public void setLowercaseKeywords(String keywords) {
        // Stored in sourceUrl, column lowerCaseSearchString, exactly as passed; nothing here
        // lowercases it.
        sourceUrl = keywords;
    }


    public String getCode() {
        return code;
    }

    public String getSortName() {
        return subtitle;
    }

    public String getCategoryId() {
        return iconUrl;
    }

    @Nullable
    public String getSearchText() {
        return sourceUrl;
    }

    @Nullable
    public ImageRecord getImage() {
        return image;
    }

    public String getParentRealmId() {
        return parentRealmId;
    }

    @Nullable
    public Category getParent() {
        return parentCategory;
    }

    public void setParent(@Nullable Category parent) {
        parentCategory = parent;
    }

    @Nullable

    /**
     * Synthetic categories only group others and are not shown on detail pages.
     */
    public boolean isHidden() {
        // Returns field referenced, column synthetic.
        return referenced;
    }

    public void setConfirmed(boolean confirmed) {
        synced = confirmed;
    }

    public int getDataSourceFlags() {
        return flags;
    }

    /**
     * Raw bit mask; no EntityType conversion happens here.
     */
    public void setDataSourceFlags(int flags) {
        this.flags = flags;
    }
}
