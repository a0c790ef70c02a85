/*
 * Stores one navigation item as a Realm object, linked to the FlexNaviFile it belongs to. Most
 * Java field names differ from their stored column names, and many public getters and setters are
 * named after the column rather than the field; for example, getListKey reads the field caption,
 * which is stored as "mode". All access goes through the short accessor overrides below, each
 * reading or writing one field. The item type and list sort order are kept as enum constant names
 * in strings and parsed back on read, and comma-separated id lists are split into arrays.
 */
package de.elmenex.messeapp.core.realm.flexnavi;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import de.elmenex.messeapp.core.list.ListSortOrder;
import de.elmenex.messeapp.core.context.ShareContext;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.u1;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

public class FlexNaviItem extends RealmObject implements Identifiable, u1 {
    /**
     * Primary key stored as "realmId", the same column name FlexNaviFile uses for its key.
     */
    @PrimaryKey
    @RealmField("realmId")
    public String id;

    /**
     * Stored as "file"; getFile and setFile reach it through K and X6.
     */
    @RealmField("file")
    @Nullable
    public FlexNaviFile parent;

    /**
     * Data-source bit mask in column "dataSources", as in FlexNaviFile.
     */
    @RealmField("dataSources")
    int flags;

    /**
     * Holds a FlexNaviItemType constant name such as "MENU_ITEM", not its JSON name, because
     * setItemType writes name() and getItemType parses it with valueOf.
     */
    @RealmField("flexNaviItemTypeName")
    String flagsValue;

    @RealmField("buttontitle")
    public String label;

    @RealmField("catId")
    @Nullable
    public String code;

    @RealmField("parentCatId")
    @Nullable
    public String shortName;

    @Nullable
    public String url;

    @Nullable
    public String title;
    @Nullable
    public String subtitle;
    @Nullable
    public String description;
    @RealmField("filter")
    @Nullable
    public String infoText;
    /**
     * A ListSortOrder constant name, or null when none was ever set.
     */
    @RealmField("sortOrderName")
    @Nullable
    String listTypeValue;

    @Nullable
    public String iconName;

    /**
     * Comma-separated ids, read back as an array by getSourceIds.
     */
    @RealmField("newsSourceId")
    @Nullable
    public String imageName;

    @RealmField("mode")
    @Nullable
    public String caption;

    @RealmField("bgColorHex")
    @Nullable
    public String imageUrl;

    /**
     * Column "categoryType"; written by setCategoryType and read only through G3.
     */
    @RealmField("categoryType")
    @Nullable
    public String typeName;

    /**
     * Column "autoRotate"; read by isAutoRotate and written by setAutoRotate.
     */
    @RealmField("autoRotate")
    public boolean hidden;

    @RealmField("entityId")
    @Nullable
    public String badge;

    @RealmField("shareContext")
    @Nullable
    public ShareContext extra;

    @RealmField("navigationTarget")
    @Nullable
    public String linkTarget;

    /**
     * Comma-separated ids, split into an array by getPersonFunctionIds.
     */
    @RealmField("personFunctionId")
    @Nullable
    public String pageId;
    /**
     * Column "entityType"; getEntityType, getDetailType and getSourceType all return it.
     */
    @RealmField("entityType")
    @Nullable
    public String pageRef;

    /**
     * Column "confirmed", written through a and read through d.
     */
    @RealmField("confirmed")
    boolean active;

    public FlexNaviItem() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String getId() {
        return b();
    }

    public FlexNaviItemType getItemType() {
        // Enum.valueOf throws NullPointerException when no type was stored. It throws
        // IllegalArgumentException for a name that is not a constant, such as the JSON form
        // "menuitem".
        return FlexNaviItemType.valueOf(this.Z2());
    }

    public ListSortOrder getListType() {
        // Null-safe, unlike getItemType, but a stored name that is not a constant still throws
        // IllegalArgumentException.
        return this.H3() == null ? null : ListSortOrder.valueOf(this.H3());
    }

    public void setItemType(FlexNaviItemType itemType) {
        this.Y8(itemType.name());
    }

    public void setListType(ListSortOrder listType) {
        // Passing null leaves the stored value unchanged, so this setter cannot clear a sort
        // order.
        if (listType != null) {
            this.R3(listType.name());
        }
    }

    public void setId(String id) {
        c(id);
    }

    /**
     * The page title.
     */
    public String getTitle() {
        return u1();
    }

    public void setTitle(String title) {
        E0(title);
    }

    /**
     * The title of the entry that opens the page; null when it is the page title.
     */
    public String getCustomTitle() {
        return n();
    }

    public void setButtonTitle(String buttonTitle) {
        l(buttonTitle);
    }

    /**
     * Shown under the entry's title.
     */
    public String getBadgeLabel() {
        return x();
    }

    public void setSubtitle(String subtitle) {
        v(subtitle);
    }

    public void setDescription(String description) {
        c6(description);
    }

    /**
     * The icon name, which is also the tag the entry's icon is looked up by.
     */
    public String getParentTag() {
        return K1();
    }

    public void setIcon(String iconName) {
        o8(iconName);
    }

    public FlexNaviFile getFile() {
        return K();
    }

    public void setFile(FlexNaviFile file) {
        X6(file);
    }

    /**
     * Reads the imageUrl field, which is stored as "bgColorHex".
     */
    public String getBackgroundColor() {
        return p8();
    }

    public void setBackgroundColorHex(String backgroundColorHex) {
        j4(backgroundColorHex);
    }

    public String getUrl() {
        return I();
    }

    public void setUrl(String url) {
        Z(url);
    }

    public ShareContext getShareContext() {
        return O0();
    }

    public void setShareContext(ShareContext shareContext) {
        Q0(shareContext);
    }

    public void setCategoryType(String categoryType) {
        q2(categoryType);
    }

    /**
     * The parent category of a category list.
     */
    public String getParentId() {
        return E6();
    }

    public void setParentCategoryId(String parentCategoryId) {
        n2(parentCategoryId);
    }

    public void setCategoryId(String categoryId) {
        r(categoryId);
    }

    /**
     * The news sources of a news list.
     */
    public String[] getSourceIds() {
        // Example: a stored "n1,n2" gives {"n1", "n2"}, and a null column gives null.
        return toIds(V3());
    }

    public void setNewsSourceId(String newsSourceId) {
        J7(newsSourceId);
    }

    /**
     * The class of a list page, e.g. "de.app.lists.ExhibitorList".
     */
    public String getFullClassName() {
        return I3();
    }

    public void setNavigationTarget(String navigationTarget) {
        L5(navigationTarget);
    }

    public String[] getPersonFunctionIds() {
        return toIds(D3());
    }

    public void setPersonFunctionId(String personFunctionId) {
        B4(personFunctionId);
    }

    /**
     * The kind of entity the item is about: a category list's entities, a detail page's entity or
     * the source of calendar entries, e.g. "organization".
     */
    public String getEntityType() {
        return N4();
    }

    public String getDetailType() {
        return N4();
    }

    public String getSourceType() {
        return N4();
    }

    public void setEntityType(String entityType) {
        I1(entityType);
    }

    /**
     * Reads the badge field, which is stored as "entityId".
     */
    public String getDetailId() {
        return R0();
    }

    public void setEntityId(String entityId) {
        r0(entityId);
    }

    /**
     * What a hall or day list shows, e.g. "organizations" or "eventdates".
     */
    public String getListKey() {
        return K5();
    }

    public void setMode(String mode) {
        T8(mode);
    }

    /**
     * Reads infoText, which is stored in column "filter".
     */
    public String getDateFilter() {
        return i8();
    }

    public void setFilter(String filter) {
        C3(filter);
    }

    public boolean isAutoRotate() {
        return H2();
    }

    public void setAutoRotate(boolean autoRotate) {
        z3(autoRotate);
    }

    /**
     * A comma-separated id list as an array; null stays null.
     */
    private static String[] toIds(String ids) {
        // String.split drops trailing empty strings, so "a,b," gives {"a", "b"}, while an empty
        // string gives an array holding one empty id.
        return ids == null ? null : ids.split(",");
    }

    @Override
    public void B4(String pageId) {
        this.pageId = pageId;
    }

    @Override
    public void C3(String infoText) {
        this.infoText = infoText;
    }

    @Override
    public String D1() {
        return description;
    }

    @Override
    public String D3() {
        return pageId;
    }

    @Override
    public void E0(String title) {
        this.title = title;
    }

    @Override
    public String E6() {
        return shortName;
    }

    @Override
    public String G3() {
        return typeName;
    }

    @Override
    public boolean H2() {
        return hidden;
    }

    @Override
    public String H3() {
        return listTypeValue;
    }

    @Override
    public String I() {
        return url;
    }

    @Override
    public void I1(String pageRef) {
        this.pageRef = pageRef;
    }

    @Override
    public String I3() {
        return linkTarget;
    }

    @Override
    public void J7(String imageName) {
        this.imageName = imageName;
    }

    @Override
    public FlexNaviFile K() {
        return parent;
    }

    @Override
    public String K1() {
        return iconName;
    }

    @Override
    public String K5() {
        return caption;
    }

    @Override
    public void L5(String linkTarget) {
        this.linkTarget = linkTarget;
    }

    @Override
    public String N4() {
        return pageRef;
    }

    @Override
    public ShareContext O0() {
        return extra;
    }

    @Override
    public void Q0(ShareContext extra) {
        this.extra = extra;
    }

    @Override
    public String R0() {
        return badge;
    }

    @Override
    public void R3(String listTypeValue) {
        this.listTypeValue = listTypeValue;
    }

    @Override
    public void T8(String caption) {
        this.caption = caption;
    }

    @Override
    public String V3() {
        return imageName;
    }

    @Override
    public void X6(FlexNaviFile parent) {
        this.parent = parent;
    }

    @Override
    public void Y8(String flagsValue) {
        this.flagsValue = flagsValue;
    }

    @Override
    public void Z(String url) {
        this.url = url;
    }

    @Override
    public String Z2() {
        return flagsValue;
    }

    @Override
    public void a(boolean active) {
        this.active = active;
    }

    @Override
    public String b() {
        return this.id;
    }

    @Override
    public void c(String id) {
        this.id = id;
    }

    @Override
    public void c6(String description) {
        this.description = description;
    }

    @Override
    public boolean d() {
        return active;
    }

    @Override
    public int e() {
        return flags;
    }

    @Override
    public void f(int flags) {
        this.flags = flags;
    }

    @Override
    public String i8() {
        return infoText;
    }

    @Override
    public void j4(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void l(String label) {
        this.label = label;
    }

    @Override
    public String n() {
        return label;
    }

    @Override
    public void n2(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public void o8(String iconName) {
        this.iconName = iconName;
    }

    @Override
    public String p8() {
        return imageUrl;
    }

    @Override
    public String q() {
        return code;
    }

    @Override
    public void q2(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public void r(String code) {
        this.code = code;
    }

    @Override
    public void r0(String badge) {
        this.badge = badge;
    }

    @Override
    public String u1() {
        return title;
    }

    @Override
    public void v(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String x() {
        return subtitle;
    }

    @Override
    public void z3(boolean hidden) {
        this.hidden = hidden;
    }
}
