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

/**
 * Stored Realm entity; the short overrides are Realm's generated accessors.
 */
public class FlexNaviItem extends RealmObject implements Identifiable, u1 {
    @PrimaryKey
    @RealmField("realmId")
    public String id;

    @RealmField("file")
    @Nullable
    public FlexNaviFile parent;

    @RealmField("dataSources")
    int flags;

    /**
     * This field holds the item type name, not flags; getItemType and setItemType go through it.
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
    @RealmField("sortOrderName")
    @Nullable
    String listTypeValue;

    @Nullable
    public String iconName;

    @RealmField("newsSourceId")
    @Nullable
    public String imageName;

    @RealmField("mode")
    @Nullable
    public String caption;

    @RealmField("bgColorHex")
    @Nullable
    public String imageUrl;

    @RealmField("categoryType")
    @Nullable
    public String typeName;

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

    @RealmField("personFunctionId")
    @Nullable
    public String pageId;
    @RealmField("entityType")
    @Nullable
    public String pageRef;

    // further attributes of the navigation webservice's item
    @Nullable
    public String backgroundColorHex, categoryType, parentCategoryId, categoryId, newsSourceId,
            personFunctionId, entityType, mode, filter;
    public boolean autoRotate;

    /**
     * The active flag is read and written through d() and a().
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
        // valueOf throws when the stored name is null or matches no constant, so items must have a
        // type set before reading.
        return FlexNaviItemType.valueOf(this.Z2());
    }

    public ListSortOrder getListType() {
        // A null list type stays null instead of making valueOf throw.
        return this.H3() == null ? null : ListSortOrder.valueOf(this.H3());
    }

    public void setItemType(FlexNaviItemType itemType) {
        this.Y8(itemType.name());
    }

    public void setListType(ListSortOrder listType) {
        // Passing null leaves the earlier list type in place instead of clearing it.
        if (listType != null) {
            this.R3(listType.name());
        }
    }

    public void setId(String id) {
        this.c(id);
    }

    public String getTitle() {
        return label;
    }

    public void setTitle(String title) {
        label = title;
    }

    /**
     * The item's subtitle, shown as the page's custom title.
     */
    public String getCustomTitle() {
        return code;
    }

    public void setSubtitle(String subtitle) {
        code = subtitle;
    }

    public void setDescription(String description) {
        this.subtitle = description;
    }

    public void setIcon(String icon) {
        iconName = icon;
    }

    /**
     * The button title, which labels the item's tile and badge.
     */
    public String getBadgeLabel() {
        return this.K5();
    }

    public void setButtonTitle(String buttonTitle) {
        this.T8(buttonTitle);
    }

    public FlexNaviFile getFile() {
        return this.K();
    }

    public void setFile(FlexNaviFile file) {
        this.X6(file);
    }

    public String getUrl() {
        return this.I();
    }

    public void setUrl(String url) {
        this.Z(url);
    }

    public ShareContext getShareContext() {
        return this.O0();
    }

    public void setShareContext(ShareContext shareContext) {
        this.Q0(shareContext);
    }

    /**
     * The page the item navigates back to.
     */
    public String getParentTag() {
        return this.I3();
    }

    public void setNavigationTarget(String navigationTarget) {
        this.L5(navigationTarget);
    }

    /**
     * The id of the entity a detail item shows (column entityId).
     */
    public String getDetailId() {
        return badge;
    }

    public void setEntityId(String entityId) {
        badge = entityId;
    }

    /**
     * The class of a list page, when the item names one; null lets the page use its own.
     */
    public String getFullClassName() {
        return typeName;
    }

    public String getBackgroundColor() {
        return backgroundColorHex;
    }

    public String getParentId() {
        return parentCategoryId;
    }

    /**
     * The news sources of a news list, comma separated in the feed; null for all sources.
     */
    public String[] getSourceIds() {
        return newsSourceId == null ? null : newsSourceId.split(",");
    }

    public String[] getPersonFunctionIds() {
        return personFunctionId == null ? null : personFunctionId.split(",");
    }

    /**
     * The kind of entity the item is about: the entity of a category list, the detail page's type
     * and the source of a calendar entry list.
     */
    public String getEntityType() {
        return entityType;
    }

    public String getDetailType() {
        return entityType;
    }

    public String getSourceType() {
        return entityType;
    }

    /**
     * Which list a day or hall list shows, e.g. "eventdates" or "hallplan".
     */
    public String getListKey() {
        return mode;
    }

    public String getDateFilter() {
        return filter;
    }

    public void setBackgroundColorHex(String backgroundColorHex) {
        this.backgroundColorHex = backgroundColorHex;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setNewsSourceId(String newsSourceId) {
        this.newsSourceId = newsSourceId;
    }

    public void setPersonFunctionId(String personFunctionId) {
        this.personFunctionId = personFunctionId;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public boolean isAutoRotate() {
        return autoRotate;
    }

    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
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
