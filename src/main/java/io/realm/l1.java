/*
 * Maps ExhibitorRecord objects onto rows of the "Exhibitor" table. The static methods declare that
 * table's columns, write plain objects into it (insert, insertOrUpdate, copyOrUpdate) and read
 * stored ones back out as plain ExhibitorRecord copies (createDetachedCopy). Each l1 instance
 * stands in for one row: its getters and setters read and write that row's columns directly
 * instead of superclass fields. Column positions come from the nested l1.a. The static methods get
 * it through realm.Y().f(ExhibitorRecord.class), and each instance gets it in l5(), which must run
 * before any accessor. The eight list fields are passed element by element to a helper class per
 * element type, and a cache map shared through each call chain keeps an object that is already in
 * it from being written again.
 */
package io.realm;

import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.images.ImageRecord;
import de.elmenex.messeapp.core.model.link.Link;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.model.storage.PersonBinding;
import de.elmenex.messeapp.core.productbinding.Product;
import de.elmenex.messeapp.core.stand.StandBinding;
import de.elmenex.messeapp.core.storage.tag.Tag;
import de.elmenex.messeapp.core.cache.trademark.TrademarkRecord;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Extends the model class, so an l1 can be returned wherever an ExhibitorRecord is expected. Every
 * field accessor is overridden to go to the row held by proxyState, so the superclass's own fields
 * are not used by a managed instance.
 */
public class l1 extends ExhibitorRecord
        implements RealmObjectProxy, m1 {

    /**
     * Built once during class initialization by createExpectedObjectSchemaInfo, and handed back
     * unchanged by getExpectedObjectSchemaInfo on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column positions used by every getter and setter of this instance. It is assigned only in
     * l5(), from the object context, so an accessor that runs before l5() fails with a
     * NullPointerException.
     */
    private l1.a columnInfo;
    /**
     * Holds the realm (proxyState.e(), which the list setters cast to Realm) and the Row
     * (proxyState.f()) that this instance reads through. It is assigned once in l5(), which
     * returns early if it is already set.
     */
    private ProxyState<ExhibitorRecord> proxyState;
    /**
     * This field and the seven list fields after it are per-instance caches. The matching getter
     * creates the RealmList on its first call and returns that same object afterwards. No setter
     * resets these fields.
     */
    private RealmList<Link> links;
    private RealmList<ImageRecord> images;
    private RealmList<StandBinding> standBindings;
    private RealmList<CategoryBinding> categoryBindings;
    private RealmList<PersonBinding> personBindings;
    /**
     * The field is named products2 but is tied to the "products" column through
     * columnInfo.productsIndex. In the same way, tags2 below maps to "tags".
     */
    private RealmList<Product> products2;
    private RealmList<TrademarkRecord> trademarks;
    private RealmList<Tag> tags2;
    /**
     * Holds results rather than a list, and has no column index in l1.a. getNewsItems creates it
     * on first use from NewsItem.class and the field name "exhibitor".
     */
    private RealmResults<NewsItem> newsItems;

    /**
     * Requires proxyState to be non-null already, because the first statement calls
     * proxyState.k(). The only shown code that assigns proxyState is l5(). newProxyInstance and
     * copyOrUpdate load the object context that l5() reads before they call this constructor.
     */
    l1() {
        proxyState.k();
    }

    /**
     * Builds a new l1.a for the "Exhibitor" table found in schemaInfo. See l1.a for how each
     * column position is filled.
     */
    public static l1.a createColumnInfo(OsSchemaInfo schemaInfo) {
        return new l1.a(schemaInfo);
    }

    /**
     * Produces a plain ExhibitorRecord with the same values as the source, following the list
     * fields down to maxDepth levels. The cache maps each source object to its copy and to the
     * depth at which it was copied, so one source reached twice yields one copy. Each list element
     * is copied by the helper for its type, which receives the next depth, the same maxDepth and
     * the same cache.
     */
    public static ExhibitorRecord createDetachedCopy(ExhibitorRecord realmObject, int currentDepth,
            int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null source, or a depth already past the limit, produces null. Example: currentDepth 1
        // with maxDepth 0 returns null at once. currentDepth 0 with maxDepth 0 copies only this
        // object's own values and leaves every list null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ExhibitorRecord unmanagedObject;
        // First time this source is seen: a new empty ExhibitorRecord is created and recorded with
        // the current depth before any field is filled. Any later lookup of the same source in
        // this cache, including one made through the list loops below, then finds this entry.
        if (cachedObject == null) {
            unmanagedObject = new ExhibitorRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already copied at the same or a shallower depth, so that copy was allowed at least
            // as many list levels. It is returned without being touched. Example: recorded at
            // depth 1, reached again at depth 2 → the depth-1 copy comes back unchanged.
            if (currentDepth >= cachedObject.a) {
                return (ExhibitorRecord) cachedObject.b;
            } else {
                // Already copied, but at a deeper level where fewer list levels were allowed. The
                // same copy object is reused, its recorded depth is lowered to this one, and every
                // field is filled again below. Example: maxDepth 2; first copied at depth 2 with
                // null lists; reached again at depth 1 → the refill gives it lists whose elements
                // are copied at depth 2.
                unmanagedObject = (ExhibitorRecord) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        // Scalars are read through the source's getters. When the source is an l1, each getter
        // reads its column from the row at this moment.
        unmanagedObject.setRealmId(realmObject.getRealmId());
        unmanagedObject.setDataSources(realmObject.getDataSources());
        unmanagedObject.setConfirmed(realmObject.isConfirmed());
        unmanagedObject.setName(realmObject.getName());
        unmanagedObject.setSubname(realmObject.getSubname());
        unmanagedObject.setCity(realmObject.getCity());
        unmanagedObject.setCountry(realmObject.getCountry());
        unmanagedObject.setRegion(realmObject.getRegion());
        unmanagedObject.setEmail(realmObject.getEmail());
        unmanagedObject.setPhone(realmObject.getPhone());
        unmanagedObject.setFax(realmObject.getFax());
        unmanagedObject.setPostCode(realmObject.getPostCode());
        unmanagedObject.setZipArea(realmObject.getZipArea());
        unmanagedObject.setRegiNo(realmObject.getRegiNo());
        unmanagedObject.setStreet(realmObject.getStreet());
        unmanagedObject.setWebUrl(realmObject.getWebUrl());
        unmanagedObject.setPictureUrl(realmObject.getPictureUrl());
        unmanagedObject.setPictureVersion(realmObject.getPictureVersion());
        unmanagedObject.setStoredPictureHash(realmObject.getStoredPictureHash());
        // getTopOfTheListRank returns an Integer, so a source without a rank gives the copy a null
        // rank rather than zero.
        unmanagedObject.setTopOfTheListRank(realmObject.getTopOfTheListRank());
        unmanagedObject.setLinkedInText(realmObject.getLinkedInText());
        unmanagedObject.setXingText(realmObject.getXingText());
        unmanagedObject.setFacebookText(realmObject.getFacebookText());
        unmanagedObject.setTwitterText(realmObject.getTwitterText());
        unmanagedObject.setYoutubeText(realmObject.getYoutubeText());
        unmanagedObject.setPinterestText(realmObject.getPinterestText());
        unmanagedObject.setInstagramText(realmObject.getInstagramText());
        unmanagedObject.setDescriptionTitle(realmObject.getDescriptionTitle());
        unmanagedObject.setDescription(realmObject.getDescription());
        unmanagedObject.setWebRepresentationUrl(realmObject.getWebRepresentationUrl());
        unmanagedObject.setIdAlias(realmObject.getIdAlias());
        unmanagedObject.setLanguage(realmObject.getLanguage());
        unmanagedObject.setLevel(realmObject.getLevel());
        unmanagedObject.setOrderKey(realmObject.getOrderKey());
        unmanagedObject.setLowerCaseSearchString(realmObject.getLowerCaseSearchString());
        // hasNews is a boolean read and set directly, so the copy always gets true or false, never
        // null.
        unmanagedObject.setHasNews(realmObject.hasNews());
        unmanagedObject.setRequestMessage(realmObject.getRequestMessage());
        // At the depth limit each list field of the copy is set to null, not to an empty list.
        // Below the limit a new RealmList is created, attached to the copy and filled in source
        // order. All eight lists follow this same rule.
        if (currentDepth == maxDepth) {
            unmanagedObject.setLinks(null);
        } else {
            // size() is called on the source list without a null check, so this branch expects
            // getLinks() to return a list whenever currentDepth is below maxDepth.
            RealmList<Link> managedlinksList = realmObject.getLinks();
            RealmList<Link> unmanagedlinksList = new RealmList<Link>();
            unmanagedObject.setLinks(unmanagedlinksList);
            // Elements are copied one level deeper. Example: currentDepth 0 and maxDepth 2 → each
            // Link goes to d2.x9 with depth 1, maxDepth 2 and this cache.
            int nextDepth = currentDepth + 1;
            int size = managedlinksList.size();
            for (int i = 0; i < size; i++) {
                // Whatever d2.x9 returns is added at the same position, so the copy's list keeps
                // the source list's order and length.
                Link item = d2.x9(managedlinksList.get(i), nextDepth, maxDepth, cache);
                unmanagedlinksList.add(item);
            }
        }
        if (currentDepth == maxDepth) {
            unmanagedObject.setImages(null);
        } else {
            // Images follow the links pattern, with b2.x9 producing each element copy at the next
            // depth.
            RealmList<ImageRecord> managedimagesList = realmObject.getImages();
            RealmList<ImageRecord> unmanagedimagesList = new RealmList<ImageRecord>();
            unmanagedObject.setImages(unmanagedimagesList);
            int nextDepth = currentDepth + 1;
            int size = managedimagesList.size();
            for (int i = 0; i < size; i++) {
                ImageRecord item = b2.x9(managedimagesList.get(i), nextDepth, maxDepth, cache);
                unmanagedimagesList.add(item);
            }
        }
        if (currentDepth == maxDepth) {
            unmanagedObject.setStandBindings(null);
        } else {
            // Stand bindings use x1.z9 for each element copy, with the same depth rule as above.
            RealmList<StandBinding> managedstandBindingsList = realmObject.getStandBindings();
            RealmList<StandBinding> unmanagedstandBindingsList = new RealmList<StandBinding>();
            unmanagedObject.setStandBindings(unmanagedstandBindingsList);
            int nextDepth = currentDepth + 1;
            int size = managedstandBindingsList.size();
            for (int i = 0; i < size; i++) {
                StandBinding item = x1.z9(managedstandBindingsList.get(i), nextDepth, maxDepth, cache);
                unmanagedstandBindingsList.add(item);
            }
        }
        if (currentDepth == maxDepth) {
            unmanagedObject.setCategoryBindings(null);
        } else {
            // Category bindings use p0.x9 for each element copy.
            RealmList<CategoryBinding> managedcategoryBindingsList = realmObject.getCategoryBindings();
            RealmList<CategoryBinding> unmanagedcategoryBindingsList = new RealmList<CategoryBinding>();
            unmanagedObject.setCategoryBindings(unmanagedcategoryBindingsList);
            int nextDepth = currentDepth + 1;
            int size = managedcategoryBindingsList.size();
            for (int i = 0; i < size; i++) {
                CategoryBinding item = p0.x9(managedcategoryBindingsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcategoryBindingsList.add(item);
            }
        }
        if (currentDepth == maxDepth) {
            unmanagedObject.setPersonBindings(null);
        } else {
            // Person bindings use p2.F9 for each element copy.
            RealmList<PersonBinding> managedpersonBindingsList = realmObject.getPersonBindings();
            RealmList<PersonBinding> unmanagedpersonBindingsList = new RealmList<PersonBinding>();
            unmanagedObject.setPersonBindings(unmanagedpersonBindingsList);
            int nextDepth = currentDepth + 1;
            int size = managedpersonBindingsList.size();
            for (int i = 0; i < size; i++) {
                PersonBinding item = p2.F9(managedpersonBindingsList.get(i), nextDepth, maxDepth, cache);
                unmanagedpersonBindingsList.add(item);
            }
        }
        if (currentDepth == maxDepth) {
            unmanagedObject.setProducts(null);
        } else {
            // Products use v2.B9 for each element copy. The getter and setter used here are
            // getProducts and setProducts.
            RealmList<Product> managedproductsList = realmObject.getProducts();
            RealmList<Product> unmanagedproductsList = new RealmList<Product>();
            unmanagedObject.setProducts(unmanagedproductsList);
            int nextDepth = currentDepth + 1;
            int size = managedproductsList.size();
            for (int i = 0; i < size; i++) {
                Product item = v2.B9(managedproductsList.get(i), nextDepth, maxDepth, cache);
                unmanagedproductsList.add(item);
            }
        }
        if (currentDepth == maxDepth) {
            unmanagedObject.setTrademarks(null);
        } else {
            // Trademarks use d4.z9 for each element copy.
            RealmList<TrademarkRecord> managedtrademarksList = realmObject.getTrademarks();
            RealmList<TrademarkRecord> unmanagedtrademarksList = new RealmList<TrademarkRecord>();
            unmanagedObject.setTrademarks(unmanagedtrademarksList);
            int nextDepth = currentDepth + 1;
            int size = managedtrademarksList.size();
            for (int i = 0; i < size; i++) {
                TrademarkRecord item = d4.z9(managedtrademarksList.get(i), nextDepth, maxDepth, cache);
                unmanagedtrademarksList.add(item);
            }
        }
        if (currentDepth == maxDepth) {
            unmanagedObject.setTags(null);
        } else {
            // Tags use v3.x9 for each element copy. This is the last list copied.
            RealmList<Tag> managedtagsList = realmObject.getTags();
            RealmList<Tag> unmanagedtagsList = new RealmList<Tag>();
            unmanagedObject.setTags(unmanagedtagsList);
            int nextDepth = currentDepth + 1;
            int size = managedtagsList.size();
            for (int i = 0; i < size; i++) {
                Tag item = v3.x9(managedtagsList.get(i), nextDepth, maxDepth, cache);
                unmanagedtagsList.add(item);
            }
        }
        // connectionStatusName is copied after the lists, in the same position it holds in the
        // schema. newsItems gets no setter call here, so nothing from it reaches the copy.
        unmanagedObject.setConnectionStatusName(realmObject.getConnectionStatusName());
        // The same object that was put in the cache, or refilled after a cache hit, is returned.
        // Callers that follow other paths to this source therefore share it.
        return unmanagedObject;
    }

    /**
     * Declares the table as this code expects it: 38 scalar fields through builder.c and eight
     * list fields through builder.b, 46 in all, plus one entry through builder.a. These counts
     * match the 46 and 1 passed to the Builder. The field order here is the same order used in
     * l1.a and in toString.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Exhibitor", 46, 1);
        // realmId is the only field with all three flags true. Every write path looks it up by
        // value through columnInfo.realmIdIndex before it creates a row.
        builder.c("realmId", RealmFieldType.STRING, true, true, true);
        // The last flag is true for every INTEGER and BOOLEAN column except topOfTheListRank, and
        // for three strings: realmId, name and orderKey. Of those strings, setName and setOrderKey
        // reject null. topOfTheListRank is the only number whose setter accepts null.
        builder.c("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("name", RealmFieldType.STRING, false, false, true);
        builder.c("subname", RealmFieldType.STRING, false, false, false);
        builder.c("city", RealmFieldType.STRING, false, false, false);
        builder.c("country", RealmFieldType.STRING, false, false, false);
        builder.c("region", RealmFieldType.STRING, false, false, false);
        builder.c("email", RealmFieldType.STRING, false, false, false);
        builder.c("phone", RealmFieldType.STRING, false, false, false);
        builder.c("fax", RealmFieldType.STRING, false, false, false);
        builder.c("postCode", RealmFieldType.STRING, false, false, false);
        builder.c("zipArea", RealmFieldType.STRING, false, false, false);
        builder.c("regiNo", RealmFieldType.STRING, false, false, false);
        builder.c("street", RealmFieldType.STRING, false, false, false);
        builder.c("webUrl", RealmFieldType.STRING, false, false, false);
        builder.c("pictureUrl", RealmFieldType.STRING, false, false, false);
        // pictureVersion and storedPictureHash are INTEGER columns read as long. level and
        // dataSources are also INTEGER, but their getters cast the value to int.
        builder.c("pictureVersion", RealmFieldType.INTEGER, false, false, true);
        builder.c("storedPictureHash", RealmFieldType.INTEGER, false, false, true);
        // topOfTheListRank is INTEGER with the last flag false. It pairs with the Integer getter
        // and setter, which map null to and from the column.
        builder.c("topOfTheListRank", RealmFieldType.INTEGER, false, false, false);
        builder.c("linkedInText", RealmFieldType.STRING, false, false, false);
        builder.c("xingText", RealmFieldType.STRING, false, false, false);
        builder.c("facebookText", RealmFieldType.STRING, false, false, false);
        builder.c("twitterText", RealmFieldType.STRING, false, false, false);
        builder.c("youtubeText", RealmFieldType.STRING, false, false, false);
        builder.c("pinterestText", RealmFieldType.STRING, false, false, false);
        builder.c("instagramText", RealmFieldType.STRING, false, false, false);
        builder.c("descriptionTitle", RealmFieldType.STRING, false, false, false);
        builder.c("description", RealmFieldType.STRING, false, false, false);
        builder.c("webRepresentationUrl", RealmFieldType.STRING, false, false, false);
        builder.c("idAlias", RealmFieldType.STRING, false, false, false);
        builder.c("language", RealmFieldType.STRING, false, false, false);
        builder.c("level", RealmFieldType.INTEGER, false, false, true);
        // orderKey has the last flag true, like name. Its setter throws IllegalArgumentException
        // on null, and toString appends it without a null guard.
        builder.c("orderKey", RealmFieldType.STRING, false, false, true);
        builder.c("lowerCaseSearchString", RealmFieldType.STRING, false, false, false);
        builder.c("hasNews", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("requestMessage", RealmFieldType.STRING, false, false, false);
        // Each list field names its element table. Two of those names differ from the Java class
        // names: "Image" for ImageRecord and "Trademark" for TrademarkRecord. toString prints the
        // same two names.
        builder.b("links", RealmFieldType.LIST, "Link");
        builder.b("images", RealmFieldType.LIST, "Image");
        builder.b("standBindings", RealmFieldType.LIST, "StandBinding");
        builder.b("categoryBindings", RealmFieldType.LIST, "CategoryBinding");
        builder.b("personBindings", RealmFieldType.LIST, "PersonBinding");
        builder.b("products", RealmFieldType.LIST, "Product");
        builder.b("trademarks", RealmFieldType.LIST, "Trademark");
        builder.b("tags", RealmFieldType.LIST, "Tag");
        // connectionStatusName comes after the list fields here. The same position is kept in
        // l1.a, createDetachedCopy and toString.
        builder.c("connectionStatusName", RealmFieldType.STRING, false, false, false);
        // newsItems is the single entry counted by the Builder's second number. It gets the
        // element table "NewsItem" and that table's field "exhibitor". l1.a gives it no position
        // field, only a matching a(...) call with the same three names.
        builder.a("newsItems", "NewsItem", "exhibitor");
        return builder.e();
    }

    /**
     * Returns the instance built at class load, the same object on every call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Writes one plain ExhibitorRecord as a new row and returns the row's index, recording
     * object-to-row entries in the cache. Unlike insertOrUpdate, this method never writes into a
     * row it finds by realmId. It writes strings and the rank only when they are non-null, and it
     * adds list items to the new row without comparing them against anything already there.
     */
    public static long insert(Realm realm, ExhibitorRecord object, Map<RealmModel, Long> cache) {
        // The object counts as already stored when W7().e() is non-null and has this realm's path.
        // Then its own row index from W7().f() is returned and nothing is written.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().e() != null && ((RealmObjectProxy) object).W7().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).W7().f().getIndex();
        }
        // The table, its native pointer and the column info are fetched once. Every nativeSet call
        // below addresses the row through this pointer, a column index from l1.a and rowIndex.
        Table table = realm.Y0(ExhibitorRecord.class);
        long tableNativePtr = table.getNativePtr();
        l1.a columnInfo = (l1.a) realm.Y().f(ExhibitorRecord.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId();
        // -1 stands for "no row found". A null realmId skips the search entirely, so it always
        // reaches createRowWithPrimaryKey with a null key.
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a key that is not yet in the table gets a new row. A key that is found ends the
        // method through Table.O and the throw that follows, so nothing is written for that object
        // and the cache gains no entry for it.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.O(primaryKeyValue);
            throw null;
        }
        // The entry goes into the cache before any list is written, so a lookup of this object
        // during the list loops below returns this row.
        cache.put(object, rowIndex);
        // dataSources and confirmed are primitives and are always written. Each string below is
        // written only when it is non-null; otherwise the new row's column stays as it was when
        // the row was created.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
        String name = object.getName();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, name, false);
        }
        String subname = object.getSubname();
        if (subname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subnameIndex, rowIndex, subname, false);
        }
        String city = object.getCity();
        if (city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, city, false);
        }
        String country = object.getCountry();
        if (country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, rowIndex, country, false);
        }
        String region = object.getRegion();
        if (region != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.regionIndex, rowIndex, region, false);
        }
        String email = object.getEmail();
        if (email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, email, false);
        }
        String phone = object.getPhone();
        if (phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, phone, false);
        }
        String fax = object.getFax();
        if (fax != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faxIndex, rowIndex, fax, false);
        }
        String postCode = object.getPostCode();
        if (postCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.postCodeIndex, rowIndex, postCode, false);
        }
        String zipArea = object.getZipArea();
        if (zipArea != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zipAreaIndex, rowIndex, zipArea, false);
        }
        String regiNo = object.getRegiNo();
        if (regiNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.regiNoIndex, rowIndex, regiNo, false);
        }
        String street = object.getStreet();
        if (street != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.streetIndex, rowIndex, street, false);
        }
        String webUrl = object.getWebUrl();
        if (webUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webUrlIndex, rowIndex, webUrl, false);
        }
        String pictureUrl = object.getPictureUrl();
        if (pictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, pictureUrl, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.pictureVersionIndex, rowIndex, object.getPictureVersion(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.storedPictureHashIndex, rowIndex, object.getStoredPictureHash(), false);
        // The Integer rank is held as a Number and widened by longValue for nativeSetLong. A null
        // rank leaves the column as it was created.
        Number topOfTheListRank = object.getTopOfTheListRank();
        if (topOfTheListRank != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.topOfTheListRankIndex, rowIndex, topOfTheListRank.longValue(), false);
        }
        String linkedInText = object.getLinkedInText();
        if (linkedInText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkedInTextIndex, rowIndex, linkedInText, false);
        }
        String xingText = object.getXingText();
        if (xingText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xingTextIndex, rowIndex, xingText, false);
        }
        String facebookText = object.getFacebookText();
        if (facebookText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.facebookTextIndex, rowIndex, facebookText, false);
        }
        String twitterText = object.getTwitterText();
        if (twitterText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.twitterTextIndex, rowIndex, twitterText, false);
        }
        String youtubeText = object.getYoutubeText();
        if (youtubeText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.youtubeTextIndex, rowIndex, youtubeText, false);
        }
        String pinterestText = object.getPinterestText();
        if (pinterestText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pinterestTextIndex, rowIndex, pinterestText, false);
        }
        String instagramText = object.getInstagramText();
        if (instagramText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.instagramTextIndex, rowIndex, instagramText, false);
        }
        String descriptionTitle = object.getDescriptionTitle();
        if (descriptionTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionTitleIndex, rowIndex, descriptionTitle, false);
        }
        String description = object.getDescription();
        if (description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, description, false);
        }
        String webRepresentationUrl = object.getWebRepresentationUrl();
        if (webRepresentationUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webRepresentationUrlIndex, rowIndex, webRepresentationUrl, false);
        }
        String idAlias = object.getIdAlias();
        if (idAlias != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idAliasIndex, rowIndex, idAlias, false);
        }
        String language = object.getLanguage();
        if (language != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.languageIndex, rowIndex, language, false);
        }
        // level is a primitive, so it is written with no null check, even when it is zero.
        Table.nativeSetLong(tableNativePtr, columnInfo.levelIndex, rowIndex, object.getLevel(), false);
        String orderKey = object.getOrderKey();
        if (orderKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, orderKey, false);
        }
        String lowerCaseSearchString = object.getLowerCaseSearchString();
        if (lowerCaseSearchString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, lowerCaseSearchString, false);
        }
        // hasNews is always written, like confirmed.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasNewsIndex, rowIndex, object.hasNews(), false);
        String requestMessage = object.getRequestMessage();
        if (requestMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requestMessageIndex, rowIndex, requestMessage, false);
        }
        // A list is written only when the Java list is non-null. For each item the cache is
        // checked first. On a miss, d2.A9 is called with the same realm and cache, and its result
        // is what goes into the row's list.
        RealmList<Link> links = object.getLinks();
        if (links != null) {
            // The OsList is opened on the new row: table.t(rowIndex) supplies the row and
            // columnInfo.linksIndex the column.
            OsList linksOsList = new OsList(table.t(rowIndex), columnInfo.linksIndex);
            for (Link linksItem : links) {
                Long cacheItemIndexlinks = cache.get(linksItem);
                if (cacheItemIndexlinks == null) {
                    cacheItemIndexlinks = d2.A9(realm, linksItem, cache);
                }
                // Indexes are passed to h in the Java list's order, one call per item. An item
                // that appears twice in the list therefore produces two calls.
                linksOsList.h(cacheItemIndexlinks);
            }
        }
        // Images follow the same pattern, with b2.A9 for items that are not in the cache.
        RealmList<ImageRecord> images = object.getImages();
        if (images != null) {
            OsList imagesOsList = new OsList(table.t(rowIndex), columnInfo.imagesIndex);
            for (ImageRecord imagesItem : images) {
                Long cacheItemIndeximages = cache.get(imagesItem);
                if (cacheItemIndeximages == null) {
                    cacheItemIndeximages = b2.A9(realm, imagesItem, cache);
                }
                imagesOsList.h(cacheItemIndeximages);
            }
        }
        // Stand bindings use x1.C9 for items that are not in the cache.
        RealmList<StandBinding> standBindings = object.getStandBindings();
        if (standBindings != null) {
            OsList standBindingsOsList = new OsList(table.t(rowIndex), columnInfo.standBindingsIndex);
            for (StandBinding standBindingsItem : standBindings) {
                Long cacheItemIndexstandBindings = cache.get(standBindingsItem);
                if (cacheItemIndexstandBindings == null) {
                    cacheItemIndexstandBindings = x1.C9(realm, standBindingsItem, cache);
                }
                standBindingsOsList.h(cacheItemIndexstandBindings);
            }
        }
        // Category bindings use p0.A9 for items that are not in the cache.
        RealmList<CategoryBinding> categoryBindings = object.getCategoryBindings();
        if (categoryBindings != null) {
            OsList categoryBindingsOsList = new OsList(table.t(rowIndex), columnInfo.categoryBindingsIndex);
            for (CategoryBinding categoryBindingsItem : categoryBindings) {
                Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                if (cacheItemIndexcategoryBindings == null) {
                    cacheItemIndexcategoryBindings = p0.A9(realm, categoryBindingsItem, cache);
                }
                categoryBindingsOsList.h(cacheItemIndexcategoryBindings);
            }
        }
        // Person bindings use p2.I9 for items that are not in the cache.
        RealmList<PersonBinding> personBindings = object.getPersonBindings();
        if (personBindings != null) {
            OsList personBindingsOsList = new OsList(table.t(rowIndex), columnInfo.personBindingsIndex);
            for (PersonBinding personBindingsItem : personBindings) {
                Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                if (cacheItemIndexpersonBindings == null) {
                    cacheItemIndexpersonBindings = p2.I9(realm, personBindingsItem, cache);
                }
                personBindingsOsList.h(cacheItemIndexpersonBindings);
            }
        }
        // Products are read with getProducts and written to columnInfo.productsIndex. Items not in
        // the cache go through v2.E9.
        RealmList<Product> products2 = object.getProducts();
        if (products2 != null) {
            OsList products2OsList = new OsList(table.t(rowIndex), columnInfo.productsIndex);
            for (Product products2Item : products2) {
                Long cacheItemIndexproducts2 = cache.get(products2Item);
                if (cacheItemIndexproducts2 == null) {
                    cacheItemIndexproducts2 = v2.E9(realm, products2Item, cache);
                }
                products2OsList.h(cacheItemIndexproducts2);
            }
        }
        // Trademarks use d4.C9 for items that are not in the cache.
        RealmList<TrademarkRecord> trademarks = object.getTrademarks();
        if (trademarks != null) {
            OsList trademarksOsList = new OsList(table.t(rowIndex), columnInfo.trademarksIndex);
            for (TrademarkRecord trademarksItem : trademarks) {
                Long cacheItemIndextrademarks = cache.get(trademarksItem);
                if (cacheItemIndextrademarks == null) {
                    cacheItemIndextrademarks = d4.C9(realm, trademarksItem, cache);
                }
                trademarksOsList.h(cacheItemIndextrademarks);
            }
        }
        // Tags are written to columnInfo.tagsIndex. Items not in the cache go through v3.A9.
        RealmList<Tag> tags2 = object.getTags();
        if (tags2 != null) {
            OsList tags2OsList = new OsList(table.t(rowIndex), columnInfo.tagsIndex);
            for (Tag tags2Item : tags2) {
                Long cacheItemIndextags2 = cache.get(tags2Item);
                if (cacheItemIndextags2 == null) {
                    cacheItemIndextags2 = v3.A9(realm, tags2Item, cache);
                }
                tags2OsList.h(cacheItemIndextags2);
            }
        }
        // connectionStatusName is written last, after the lists, but like the other strings only
        // when it is non-null.
        String connectionStatusName = object.getConnectionStatusName();
        if (connectionStatusName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.connectionStatusNameIndex, rowIndex, connectionStatusName, false);
        }
        // The returned index is the same one stored in the cache for this object.
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, pointer and column info are fetched once for all objects,
     * and every row index goes into the cache instead of being returned. The writes for each
     * object match the single-object insert, including that a key already present ends the call.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.Y0(ExhibitorRecord.class);
        long tableNativePtr = table.getNativePtr();
        l1.a columnInfo = (l1.a) realm.Y().f(ExhibitorRecord.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            // The cast assumes the iterator yields only ExhibitorRecord instances. Any other
            // RealmModel throws ClassCastException here.
            ExhibitorRecord object = (ExhibitorRecord) objects.next();
            // This check runs before the stored-object test. An object met earlier in this batch,
            // or already in the cache the caller passed in, is therefore skipped without another
            // write.
            if (cache.containsKey(object)) {
                continue;
            }
            // An object that is already stored is not written, but its row index is put into the
            // cache. Later list items in this batch that refer to it then find it there.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().e() != null && ((RealmObjectProxy) object).W7().e().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).W7().f().getIndex());
                continue;
            }
            String primaryKeyValue = object.getRealmId();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            // As in the single insert, only a key absent from the table gets a row. A key that is
            // found leaves the whole batch at this point, so objects after it in the iterator are
            // not written.
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                Table.O(primaryKeyValue);
                throw null;
            }
            // The cache entry is made before the columns and lists are written, exactly as in the
            // single insert.
            cache.put(object, rowIndex);
            // The column writes from here to the end of the loop body match the single insert line
            // for line. Only non-null strings are written, and lists are only added to.
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
            String name = object.getName();
            if (name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, name, false);
            }
            String subname = object.getSubname();
            if (subname != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subnameIndex, rowIndex, subname, false);
            }
            String city = object.getCity();
            if (city != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, city, false);
            }
            String country = object.getCountry();
            if (country != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, rowIndex, country, false);
            }
            String region = object.getRegion();
            if (region != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.regionIndex, rowIndex, region, false);
            }
            String email = object.getEmail();
            if (email != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, email, false);
            }
            String phone = object.getPhone();
            if (phone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, phone, false);
            }
            String fax = object.getFax();
            if (fax != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.faxIndex, rowIndex, fax, false);
            }
            String postCode = object.getPostCode();
            if (postCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.postCodeIndex, rowIndex, postCode, false);
            }
            String zipArea = object.getZipArea();
            if (zipArea != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zipAreaIndex, rowIndex, zipArea, false);
            }
            String regiNo = object.getRegiNo();
            if (regiNo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.regiNoIndex, rowIndex, regiNo, false);
            }
            String street = object.getStreet();
            if (street != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.streetIndex, rowIndex, street, false);
            }
            String webUrl = object.getWebUrl();
            if (webUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.webUrlIndex, rowIndex, webUrl, false);
            }
            String pictureUrl = object.getPictureUrl();
            if (pictureUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, pictureUrl, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.pictureVersionIndex, rowIndex, object.getPictureVersion(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.storedPictureHashIndex, rowIndex, object.getStoredPictureHash(), false);
            Number topOfTheListRank = object.getTopOfTheListRank();
            if (topOfTheListRank != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.topOfTheListRankIndex, rowIndex, topOfTheListRank.longValue(), false);
            }
            String linkedInText = object.getLinkedInText();
            if (linkedInText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.linkedInTextIndex, rowIndex, linkedInText, false);
            }
            String xingText = object.getXingText();
            if (xingText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.xingTextIndex, rowIndex, xingText, false);
            }
            String facebookText = object.getFacebookText();
            if (facebookText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.facebookTextIndex, rowIndex, facebookText, false);
            }
            String twitterText = object.getTwitterText();
            if (twitterText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.twitterTextIndex, rowIndex, twitterText, false);
            }
            String youtubeText = object.getYoutubeText();
            if (youtubeText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.youtubeTextIndex, rowIndex, youtubeText, false);
            }
            String pinterestText = object.getPinterestText();
            if (pinterestText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pinterestTextIndex, rowIndex, pinterestText, false);
            }
            String instagramText = object.getInstagramText();
            if (instagramText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.instagramTextIndex, rowIndex, instagramText, false);
            }
            String descriptionTitle = object.getDescriptionTitle();
            if (descriptionTitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionTitleIndex, rowIndex, descriptionTitle, false);
            }
            String description = object.getDescription();
            if (description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, description, false);
            }
            String webRepresentationUrl = object.getWebRepresentationUrl();
            if (webRepresentationUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.webRepresentationUrlIndex, rowIndex, webRepresentationUrl, false);
            }
            String idAlias = object.getIdAlias();
            if (idAlias != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.idAliasIndex, rowIndex, idAlias, false);
            }
            String language = object.getLanguage();
            if (language != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.languageIndex, rowIndex, language, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.levelIndex, rowIndex, object.getLevel(), false);
            String orderKey = object.getOrderKey();
            if (orderKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, orderKey, false);
            }
            String lowerCaseSearchString = object.getLowerCaseSearchString();
            if (lowerCaseSearchString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, lowerCaseSearchString, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasNewsIndex, rowIndex, object.hasNews(), false);
            String requestMessage = object.getRequestMessage();
            if (requestMessage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.requestMessageIndex, rowIndex, requestMessage, false);
            }
            // The list loops use the same helpers as the single insert: d2.A9, b2.A9, x1.C9,
            // p0.A9, p2.I9, v2.E9, d4.C9 and v3.A9.
            RealmList<Link> links = object.getLinks();
            if (links != null) {
                OsList linksOsList = new OsList(table.t(rowIndex), columnInfo.linksIndex);
                for (Link linksItem : links) {
                    Long cacheItemIndexlinks = cache.get(linksItem);
                    if (cacheItemIndexlinks == null) {
                        cacheItemIndexlinks = d2.A9(realm, linksItem, cache);
                    }
                    linksOsList.h(cacheItemIndexlinks);
                }
            }
            RealmList<ImageRecord> images = object.getImages();
            if (images != null) {
                OsList imagesOsList = new OsList(table.t(rowIndex), columnInfo.imagesIndex);
                for (ImageRecord imagesItem : images) {
                    Long cacheItemIndeximages = cache.get(imagesItem);
                    if (cacheItemIndeximages == null) {
                        cacheItemIndeximages = b2.A9(realm, imagesItem, cache);
                    }
                    imagesOsList.h(cacheItemIndeximages);
                }
            }
            RealmList<StandBinding> standBindings = object.getStandBindings();
            if (standBindings != null) {
                OsList standBindingsOsList = new OsList(table.t(rowIndex), columnInfo.standBindingsIndex);
                for (StandBinding standBindingsItem : standBindings) {
                    Long cacheItemIndexstandBindings = cache.get(standBindingsItem);
                    if (cacheItemIndexstandBindings == null) {
                        cacheItemIndexstandBindings = x1.C9(realm, standBindingsItem, cache);
                    }
                    standBindingsOsList.h(cacheItemIndexstandBindings);
                }
            }
            RealmList<CategoryBinding> categoryBindings = object.getCategoryBindings();
            if (categoryBindings != null) {
                OsList categoryBindingsOsList = new OsList(table.t(rowIndex), columnInfo.categoryBindingsIndex);
                for (CategoryBinding categoryBindingsItem : categoryBindings) {
                    Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                    if (cacheItemIndexcategoryBindings == null) {
                        cacheItemIndexcategoryBindings = p0.A9(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.h(cacheItemIndexcategoryBindings);
                }
            }
            RealmList<PersonBinding> personBindings = object.getPersonBindings();
            if (personBindings != null) {
                OsList personBindingsOsList = new OsList(table.t(rowIndex), columnInfo.personBindingsIndex);
                for (PersonBinding personBindingsItem : personBindings) {
                    Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                    if (cacheItemIndexpersonBindings == null) {
                        cacheItemIndexpersonBindings = p2.I9(realm, personBindingsItem, cache);
                    }
                    personBindingsOsList.h(cacheItemIndexpersonBindings);
                }
            }
            RealmList<Product> products2 = object.getProducts();
            if (products2 != null) {
                OsList products2OsList = new OsList(table.t(rowIndex), columnInfo.productsIndex);
                for (Product products2Item : products2) {
                    Long cacheItemIndexproducts2 = cache.get(products2Item);
                    if (cacheItemIndexproducts2 == null) {
                        cacheItemIndexproducts2 = v2.E9(realm, products2Item, cache);
                    }
                    products2OsList.h(cacheItemIndexproducts2);
                }
            }
            RealmList<TrademarkRecord> trademarks = object.getTrademarks();
            if (trademarks != null) {
                OsList trademarksOsList = new OsList(table.t(rowIndex), columnInfo.trademarksIndex);
                for (TrademarkRecord trademarksItem : trademarks) {
                    Long cacheItemIndextrademarks = cache.get(trademarksItem);
                    if (cacheItemIndextrademarks == null) {
                        cacheItemIndextrademarks = d4.C9(realm, trademarksItem, cache);
                    }
                    trademarksOsList.h(cacheItemIndextrademarks);
                }
            }
            RealmList<Tag> tags2 = object.getTags();
            if (tags2 != null) {
                OsList tags2OsList = new OsList(table.t(rowIndex), columnInfo.tagsIndex);
                for (Tag tags2Item : tags2) {
                    Long cacheItemIndextags2 = cache.get(tags2Item);
                    if (cacheItemIndextags2 == null) {
                        cacheItemIndextags2 = v3.A9(realm, tags2Item, cache);
                    }
                    tags2OsList.h(cacheItemIndextags2);
                }
            }
            // connectionStatusName is written last for each object, and only when it is non-null.
            String connectionStatusName = object.getConnectionStatusName();
            if (connectionStatusName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.connectionStatusNameIndex, rowIndex, connectionStatusName, false);
            }
        }
    }

    /**
     * Writes one plain object into the row whose realmId matches, creates that row if none does,
     * and returns its index. Unlike insert, an existing row is reused and every column is written.
     * A null string or null rank is stored as null through nativeSetNull, so old values in a
     * reused row do not survive. Each list column is rewritten from the Java list.
     */
    public static long insertOrUpdate(Realm realm, ExhibitorRecord object, Map<RealmModel, Long> cache) {
        // As in insert, an object whose W7().e() has this realm's path is returned by its own row
        // index without any write.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().e() != null && ((RealmObjectProxy) object).W7().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).W7().f().getIndex();
        }
        Table table = realm.Y0(ExhibitorRecord.class);
        long tableNativePtr = table.getNativePtr();
        l1.a columnInfo = (l1.a) realm.Y().f(ExhibitorRecord.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // There is no else branch: a found row is reused as is. This is the point where
        // insertOrUpdate differs from insert.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The cache entry is made before the lists are written, so a lookup of this object during
        // the list loops returns this row.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
        // Each nullable string writes either its value or an explicit null. Example: a reused row
        // with a stored city, given an object whose city is null, ends with a null city column.
        String name = object.getName();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, name, false);
        } else {
            // The null path is written for name as well, although setName refuses null.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String subname = object.getSubname();
        if (subname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subnameIndex, rowIndex, subname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subnameIndex, rowIndex, false);
        }
        String city = object.getCity();
        if (city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, city, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cityIndex, rowIndex, false);
        }
        String country = object.getCountry();
        if (country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, rowIndex, country, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countryIndex, rowIndex, false);
        }
        String region = object.getRegion();
        if (region != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.regionIndex, rowIndex, region, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.regionIndex, rowIndex, false);
        }
        String email = object.getEmail();
        if (email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
        }
        String phone = object.getPhone();
        if (phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneIndex, rowIndex, false);
        }
        String fax = object.getFax();
        if (fax != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faxIndex, rowIndex, fax, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.faxIndex, rowIndex, false);
        }
        String postCode = object.getPostCode();
        if (postCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.postCodeIndex, rowIndex, postCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.postCodeIndex, rowIndex, false);
        }
        String zipArea = object.getZipArea();
        if (zipArea != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zipAreaIndex, rowIndex, zipArea, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zipAreaIndex, rowIndex, false);
        }
        String regiNo = object.getRegiNo();
        if (regiNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.regiNoIndex, rowIndex, regiNo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.regiNoIndex, rowIndex, false);
        }
        String street = object.getStreet();
        if (street != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.streetIndex, rowIndex, street, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.streetIndex, rowIndex, false);
        }
        String webUrl = object.getWebUrl();
        if (webUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webUrlIndex, rowIndex, webUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.webUrlIndex, rowIndex, false);
        }
        String pictureUrl = object.getPictureUrl();
        if (pictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, pictureUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, false);
        }
        // pictureVersion and storedPictureHash are primitives and are always written, as in
        // insert.
        Table.nativeSetLong(tableNativePtr, columnInfo.pictureVersionIndex, rowIndex, object.getPictureVersion(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.storedPictureHashIndex, rowIndex, object.getStoredPictureHash(), false);
        // A null rank is stored as null here, whereas insert leaves the column as created.
        Number topOfTheListRank = object.getTopOfTheListRank();
        if (topOfTheListRank != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.topOfTheListRankIndex, rowIndex, topOfTheListRank.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.topOfTheListRankIndex, rowIndex, false);
        }
        String linkedInText = object.getLinkedInText();
        if (linkedInText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkedInTextIndex, rowIndex, linkedInText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.linkedInTextIndex, rowIndex, false);
        }
        String xingText = object.getXingText();
        if (xingText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xingTextIndex, rowIndex, xingText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.xingTextIndex, rowIndex, false);
        }
        String facebookText = object.getFacebookText();
        if (facebookText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.facebookTextIndex, rowIndex, facebookText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.facebookTextIndex, rowIndex, false);
        }
        String twitterText = object.getTwitterText();
        if (twitterText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.twitterTextIndex, rowIndex, twitterText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.twitterTextIndex, rowIndex, false);
        }
        String youtubeText = object.getYoutubeText();
        if (youtubeText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.youtubeTextIndex, rowIndex, youtubeText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.youtubeTextIndex, rowIndex, false);
        }
        String pinterestText = object.getPinterestText();
        if (pinterestText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pinterestTextIndex, rowIndex, pinterestText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pinterestTextIndex, rowIndex, false);
        }
        String instagramText = object.getInstagramText();
        if (instagramText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.instagramTextIndex, rowIndex, instagramText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.instagramTextIndex, rowIndex, false);
        }
        String descriptionTitle = object.getDescriptionTitle();
        if (descriptionTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionTitleIndex, rowIndex, descriptionTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionTitleIndex, rowIndex, false);
        }
        String description = object.getDescription();
        if (description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String webRepresentationUrl = object.getWebRepresentationUrl();
        if (webRepresentationUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webRepresentationUrlIndex, rowIndex, webRepresentationUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.webRepresentationUrlIndex, rowIndex, false);
        }
        String idAlias = object.getIdAlias();
        if (idAlias != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idAliasIndex, rowIndex, idAlias, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idAliasIndex, rowIndex, false);
        }
        String language = object.getLanguage();
        if (language != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.languageIndex, rowIndex, language, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.languageIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.levelIndex, rowIndex, object.getLevel(), false);
        String orderKey = object.getOrderKey();
        if (orderKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, orderKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, false);
        }
        String lowerCaseSearchString = object.getLowerCaseSearchString();
        if (lowerCaseSearchString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, lowerCaseSearchString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasNewsIndex, rowIndex, object.hasNews(), false);
        String requestMessage = object.getRequestMessage();
        if (requestMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requestMessageIndex, rowIndex, requestMessage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.requestMessageIndex, rowIndex, false);
        }
        // The OsList is opened before the Java list is read, because its current size chooses the
        // path. Equal sizes: each position i is set through G to the index of the new item, and
        // nothing else is done. Any other case, including a null Java list: y() runs, and then, if
        // the list is non-null, every index is passed to h in order. Example: 3 stored and 3 new →
        // three G calls; 3 stored and 2 new → y() and then two h calls.
        OsList linksOsList = new OsList(table.t(rowIndex), columnInfo.linksIndex);
        RealmList<Link> links = object.getLinks();
        if (links != null && links.size() == linksOsList.I()) {
            int size = links.size();
            for (int i = 0; i < size; i++) {
                Link linksItem = links.get(i);
                Long cacheItemIndexlinks = cache.get(linksItem);
                if (cacheItemIndexlinks == null) {
                    // Items not in the cache go through d2.C9 on this path, where insert calls
                    // d2.A9.
                    cacheItemIndexlinks = d2.C9(realm, linksItem, cache);
                }
                // longValue unboxes the index for G. The position i is the same in the Java list
                // and in the stored list.
                linksOsList.G(i, cacheItemIndexlinks.longValue());
            }
        } else {
            // y() is reached whenever the sizes differ or the Java list is null. The null case
            // then adds nothing.
            linksOsList.y();
            if (links != null) {
                for (Link linksItem : links) {
                    Long cacheItemIndexlinks = cache.get(linksItem);
                    if (cacheItemIndexlinks == null) {
                        cacheItemIndexlinks = d2.C9(realm, linksItem, cache);
                    }
                    linksOsList.h(cacheItemIndexlinks);
                }
            }
        }
        // Images use the same size-based choice, with b2.C9 for items that are not in the cache.
        OsList imagesOsList = new OsList(table.t(rowIndex), columnInfo.imagesIndex);
        RealmList<ImageRecord> images = object.getImages();
        if (images != null && images.size() == imagesOsList.I()) {
            int size = images.size();
            for (int i = 0; i < size; i++) {
                ImageRecord imagesItem = images.get(i);
                Long cacheItemIndeximages = cache.get(imagesItem);
                if (cacheItemIndeximages == null) {
                    cacheItemIndeximages = b2.C9(realm, imagesItem, cache);
                }
                imagesOsList.G(i, cacheItemIndeximages.longValue());
            }
        } else {
            imagesOsList.y();
            if (images != null) {
                for (ImageRecord imagesItem : images) {
                    Long cacheItemIndeximages = cache.get(imagesItem);
                    if (cacheItemIndeximages == null) {
                        cacheItemIndeximages = b2.C9(realm, imagesItem, cache);
                    }
                    imagesOsList.h(cacheItemIndeximages);
                }
            }
        }
        // Stand bindings use x1.E9 for items that are not in the cache.
        OsList standBindingsOsList = new OsList(table.t(rowIndex), columnInfo.standBindingsIndex);
        RealmList<StandBinding> standBindings = object.getStandBindings();
        if (standBindings != null && standBindings.size() == standBindingsOsList.I()) {
            int size = standBindings.size();
            for (int i = 0; i < size; i++) {
                StandBinding standBindingsItem = standBindings.get(i);
                Long cacheItemIndexstandBindings = cache.get(standBindingsItem);
                if (cacheItemIndexstandBindings == null) {
                    cacheItemIndexstandBindings = x1.E9(realm, standBindingsItem, cache);
                }
                standBindingsOsList.G(i, cacheItemIndexstandBindings.longValue());
            }
        } else {
            standBindingsOsList.y();
            if (standBindings != null) {
                for (StandBinding standBindingsItem : standBindings) {
                    Long cacheItemIndexstandBindings = cache.get(standBindingsItem);
                    if (cacheItemIndexstandBindings == null) {
                        cacheItemIndexstandBindings = x1.E9(realm, standBindingsItem, cache);
                    }
                    standBindingsOsList.h(cacheItemIndexstandBindings);
                }
            }
        }
        // Category bindings use p0.C9 for items that are not in the cache.
        OsList categoryBindingsOsList = new OsList(table.t(rowIndex), columnInfo.categoryBindingsIndex);
        RealmList<CategoryBinding> categoryBindings = object.getCategoryBindings();
        if (categoryBindings != null && categoryBindings.size() == categoryBindingsOsList.I()) {
            int size = categoryBindings.size();
            for (int i = 0; i < size; i++) {
                CategoryBinding categoryBindingsItem = categoryBindings.get(i);
                Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                if (cacheItemIndexcategoryBindings == null) {
                    cacheItemIndexcategoryBindings = p0.C9(realm, categoryBindingsItem, cache);
                }
                categoryBindingsOsList.G(i, cacheItemIndexcategoryBindings.longValue());
            }
        } else {
            categoryBindingsOsList.y();
            if (categoryBindings != null) {
                for (CategoryBinding categoryBindingsItem : categoryBindings) {
                    Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                    if (cacheItemIndexcategoryBindings == null) {
                        cacheItemIndexcategoryBindings = p0.C9(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.h(cacheItemIndexcategoryBindings);
                }
            }
        }
        // Person bindings use p2.K9 for items that are not in the cache.
        OsList personBindingsOsList = new OsList(table.t(rowIndex), columnInfo.personBindingsIndex);
        RealmList<PersonBinding> personBindings = object.getPersonBindings();
        if (personBindings != null && personBindings.size() == personBindingsOsList.I()) {
            int size = personBindings.size();
            for (int i = 0; i < size; i++) {
                PersonBinding personBindingsItem = personBindings.get(i);
                Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                if (cacheItemIndexpersonBindings == null) {
                    cacheItemIndexpersonBindings = p2.K9(realm, personBindingsItem, cache);
                }
                personBindingsOsList.G(i, cacheItemIndexpersonBindings.longValue());
            }
        } else {
            personBindingsOsList.y();
            if (personBindings != null) {
                for (PersonBinding personBindingsItem : personBindings) {
                    Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                    if (cacheItemIndexpersonBindings == null) {
                        cacheItemIndexpersonBindings = p2.K9(realm, personBindingsItem, cache);
                    }
                    personBindingsOsList.h(cacheItemIndexpersonBindings);
                }
            }
        }
        // Products are read with getProducts and written at productsIndex. Items not in the cache
        // go through v2.G9.
        OsList products2OsList = new OsList(table.t(rowIndex), columnInfo.productsIndex);
        RealmList<Product> products2 = object.getProducts();
        if (products2 != null && products2.size() == products2OsList.I()) {
            int size = products2.size();
            for (int i = 0; i < size; i++) {
                Product products2Item = products2.get(i);
                Long cacheItemIndexproducts2 = cache.get(products2Item);
                if (cacheItemIndexproducts2 == null) {
                    cacheItemIndexproducts2 = v2.G9(realm, products2Item, cache);
                }
                products2OsList.G(i, cacheItemIndexproducts2.longValue());
            }
        } else {
            products2OsList.y();
            if (products2 != null) {
                for (Product products2Item : products2) {
                    Long cacheItemIndexproducts2 = cache.get(products2Item);
                    if (cacheItemIndexproducts2 == null) {
                        cacheItemIndexproducts2 = v2.G9(realm, products2Item, cache);
                    }
                    products2OsList.h(cacheItemIndexproducts2);
                }
            }
        }
        // Trademarks use d4.E9 for items that are not in the cache.
        OsList trademarksOsList = new OsList(table.t(rowIndex), columnInfo.trademarksIndex);
        RealmList<TrademarkRecord> trademarks = object.getTrademarks();
        if (trademarks != null && trademarks.size() == trademarksOsList.I()) {
            int size = trademarks.size();
            for (int i = 0; i < size; i++) {
                TrademarkRecord trademarksItem = trademarks.get(i);
                Long cacheItemIndextrademarks = cache.get(trademarksItem);
                if (cacheItemIndextrademarks == null) {
                    cacheItemIndextrademarks = d4.E9(realm, trademarksItem, cache);
                }
                trademarksOsList.G(i, cacheItemIndextrademarks.longValue());
            }
        } else {
            trademarksOsList.y();
            if (trademarks != null) {
                for (TrademarkRecord trademarksItem : trademarks) {
                    Long cacheItemIndextrademarks = cache.get(trademarksItem);
                    if (cacheItemIndextrademarks == null) {
                        cacheItemIndextrademarks = d4.E9(realm, trademarksItem, cache);
                    }
                    trademarksOsList.h(cacheItemIndextrademarks);
                }
            }
        }
        // Tags use v3.C9 for items that are not in the cache. The local OsList is named
        // tagsOsList, while the Java list is named tags2.
        OsList tagsOsList = new OsList(table.t(rowIndex), columnInfo.tagsIndex);
        RealmList<Tag> tags2 = object.getTags();
        if (tags2 != null && tags2.size() == tagsOsList.I()) {
            int size = tags2.size();
            for (int i = 0; i < size; i++) {
                Tag tags2Item = tags2.get(i);
                Long cacheItemIndextags2 = cache.get(tags2Item);
                if (cacheItemIndextags2 == null) {
                    cacheItemIndextags2 = v3.C9(realm, tags2Item, cache);
                }
                tagsOsList.G(i, cacheItemIndextags2.longValue());
            }
        } else {
            tagsOsList.y();
            if (tags2 != null) {
                for (Tag tags2Item : tags2) {
                    Long cacheItemIndextags2 = cache.get(tags2Item);
                    if (cacheItemIndextags2 == null) {
                        cacheItemIndextags2 = v3.C9(realm, tags2Item, cache);
                    }
                    tagsOsList.h(cacheItemIndextags2);
                }
            }
        }
        // connectionStatusName is written after all the lists and set to null explicitly when the
        // object has none.
        String connectionStatusName = object.getConnectionStatusName();
        if (connectionStatusName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.connectionStatusNameIndex, rowIndex, connectionStatusName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.connectionStatusNameIndex, rowIndex, false);
        }
        // The index returned is the row that was reused or created, and it is the same value
        // stored in the cache.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. The table, pointer and column info are fetched once, and each
     * object gets the same writes as the single form. Unlike batch insert, a key already in the
     * table does not stop the batch: that row is written over and the loop goes on.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.Y0(ExhibitorRecord.class);
        long tableNativePtr = table.getNativePtr();
        l1.a columnInfo = (l1.a) realm.Y().f(ExhibitorRecord.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            // The cast assumes every element is an ExhibitorRecord. Any other RealmModel throws
            // ClassCastException.
            ExhibitorRecord object = (ExhibitorRecord) objects.next();
            // Objects already in the cache are skipped first, so one object is written at most
            // once per batch.
            if (cache.containsKey(object)) {
                continue;
            }
            // Objects that are already stored are only recorded in the cache under their existing
            // index.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().e() != null && ((RealmObjectProxy) object).W7().e().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).W7().f().getIndex());
                continue;
            }
            String primaryKeyValue = object.getRealmId();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            // A missing key gets a new row. A found key keeps its row, which the writes below then
            // overwrite.
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            // The column writes from here match the single insertOrUpdate. Nulls become explicit
            // nulls, and each list goes through the same size check with the C9, E9, G9 and K9
            // helpers.
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
            String name = object.getName();
            if (name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            String subname = object.getSubname();
            if (subname != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subnameIndex, rowIndex, subname, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subnameIndex, rowIndex, false);
            }
            String city = object.getCity();
            if (city != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, city, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cityIndex, rowIndex, false);
            }
            String country = object.getCountry();
            if (country != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, rowIndex, country, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.countryIndex, rowIndex, false);
            }
            String region = object.getRegion();
            if (region != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.regionIndex, rowIndex, region, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.regionIndex, rowIndex, false);
            }
            String email = object.getEmail();
            if (email != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, email, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
            }
            String phone = object.getPhone();
            if (phone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, phone, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.phoneIndex, rowIndex, false);
            }
            String fax = object.getFax();
            if (fax != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.faxIndex, rowIndex, fax, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.faxIndex, rowIndex, false);
            }
            String postCode = object.getPostCode();
            if (postCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.postCodeIndex, rowIndex, postCode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.postCodeIndex, rowIndex, false);
            }
            String zipArea = object.getZipArea();
            if (zipArea != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zipAreaIndex, rowIndex, zipArea, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zipAreaIndex, rowIndex, false);
            }
            String regiNo = object.getRegiNo();
            if (regiNo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.regiNoIndex, rowIndex, regiNo, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.regiNoIndex, rowIndex, false);
            }
            String street = object.getStreet();
            if (street != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.streetIndex, rowIndex, street, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.streetIndex, rowIndex, false);
            }
            String webUrl = object.getWebUrl();
            if (webUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.webUrlIndex, rowIndex, webUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.webUrlIndex, rowIndex, false);
            }
            String pictureUrl = object.getPictureUrl();
            if (pictureUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, pictureUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.pictureVersionIndex, rowIndex, object.getPictureVersion(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.storedPictureHashIndex, rowIndex, object.getStoredPictureHash(), false);
            Number topOfTheListRank = object.getTopOfTheListRank();
            if (topOfTheListRank != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.topOfTheListRankIndex, rowIndex, topOfTheListRank.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.topOfTheListRankIndex, rowIndex, false);
            }
            String linkedInText = object.getLinkedInText();
            if (linkedInText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.linkedInTextIndex, rowIndex, linkedInText, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.linkedInTextIndex, rowIndex, false);
            }
            String xingText = object.getXingText();
            if (xingText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.xingTextIndex, rowIndex, xingText, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.xingTextIndex, rowIndex, false);
            }
            String facebookText = object.getFacebookText();
            if (facebookText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.facebookTextIndex, rowIndex, facebookText, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.facebookTextIndex, rowIndex, false);
            }
            String twitterText = object.getTwitterText();
            if (twitterText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.twitterTextIndex, rowIndex, twitterText, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.twitterTextIndex, rowIndex, false);
            }
            String youtubeText = object.getYoutubeText();
            if (youtubeText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.youtubeTextIndex, rowIndex, youtubeText, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.youtubeTextIndex, rowIndex, false);
            }
            String pinterestText = object.getPinterestText();
            if (pinterestText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pinterestTextIndex, rowIndex, pinterestText, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pinterestTextIndex, rowIndex, false);
            }
            String instagramText = object.getInstagramText();
            if (instagramText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.instagramTextIndex, rowIndex, instagramText, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.instagramTextIndex, rowIndex, false);
            }
            String descriptionTitle = object.getDescriptionTitle();
            if (descriptionTitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionTitleIndex, rowIndex, descriptionTitle, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionTitleIndex, rowIndex, false);
            }
            String description = object.getDescription();
            if (description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, description, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
            }
            String webRepresentationUrl = object.getWebRepresentationUrl();
            if (webRepresentationUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.webRepresentationUrlIndex, rowIndex, webRepresentationUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.webRepresentationUrlIndex, rowIndex, false);
            }
            String idAlias = object.getIdAlias();
            if (idAlias != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.idAliasIndex, rowIndex, idAlias, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.idAliasIndex, rowIndex, false);
            }
            String language = object.getLanguage();
            if (language != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.languageIndex, rowIndex, language, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.languageIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.levelIndex, rowIndex, object.getLevel(), false);
            String orderKey = object.getOrderKey();
            if (orderKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, orderKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, false);
            }
            String lowerCaseSearchString = object.getLowerCaseSearchString();
            if (lowerCaseSearchString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, lowerCaseSearchString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasNewsIndex, rowIndex, object.hasNews(), false);
            String requestMessage = object.getRequestMessage();
            if (requestMessage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.requestMessageIndex, rowIndex, requestMessage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.requestMessageIndex, rowIndex, false);
            }
            // The list's stored size is read inside the loop for each object, so each row's own
            // list decides between the G path and the y()-then-h path.
            OsList linksOsList = new OsList(table.t(rowIndex), columnInfo.linksIndex);
            RealmList<Link> links = object.getLinks();
            if (links != null && links.size() == linksOsList.I()) {
                int size = links.size();
                for (int i = 0; i < size; i++) {
                    Link linksItem = links.get(i);
                    Long cacheItemIndexlinks = cache.get(linksItem);
                    if (cacheItemIndexlinks == null) {
                        cacheItemIndexlinks = d2.C9(realm, linksItem, cache);
                    }
                    linksOsList.G(i, cacheItemIndexlinks.longValue());
                }
            } else {
                linksOsList.y();
                if (links != null) {
                    for (Link linksItem : links) {
                        Long cacheItemIndexlinks = cache.get(linksItem);
                        if (cacheItemIndexlinks == null) {
                            cacheItemIndexlinks = d2.C9(realm, linksItem, cache);
                        }
                        linksOsList.h(cacheItemIndexlinks);
                    }
                }
            }
            OsList imagesOsList = new OsList(table.t(rowIndex), columnInfo.imagesIndex);
            RealmList<ImageRecord> images = object.getImages();
            if (images != null && images.size() == imagesOsList.I()) {
                int size = images.size();
                for (int i = 0; i < size; i++) {
                    ImageRecord imagesItem = images.get(i);
                    Long cacheItemIndeximages = cache.get(imagesItem);
                    if (cacheItemIndeximages == null) {
                        cacheItemIndeximages = b2.C9(realm, imagesItem, cache);
                    }
                    imagesOsList.G(i, cacheItemIndeximages.longValue());
                }
            } else {
                imagesOsList.y();
                if (images != null) {
                    for (ImageRecord imagesItem : images) {
                        Long cacheItemIndeximages = cache.get(imagesItem);
                        if (cacheItemIndeximages == null) {
                            cacheItemIndeximages = b2.C9(realm, imagesItem, cache);
                        }
                        imagesOsList.h(cacheItemIndeximages);
                    }
                }
            }
            OsList standBindingsOsList = new OsList(table.t(rowIndex), columnInfo.standBindingsIndex);
            RealmList<StandBinding> standBindings = object.getStandBindings();
            if (standBindings != null && standBindings.size() == standBindingsOsList.I()) {
                int size = standBindings.size();
                for (int i = 0; i < size; i++) {
                    StandBinding standBindingsItem = standBindings.get(i);
                    Long cacheItemIndexstandBindings = cache.get(standBindingsItem);
                    if (cacheItemIndexstandBindings == null) {
                        cacheItemIndexstandBindings = x1.E9(realm, standBindingsItem, cache);
                    }
                    standBindingsOsList.G(i, cacheItemIndexstandBindings.longValue());
                }
            } else {
                standBindingsOsList.y();
                if (standBindings != null) {
                    for (StandBinding standBindingsItem : standBindings) {
                        Long cacheItemIndexstandBindings = cache.get(standBindingsItem);
                        if (cacheItemIndexstandBindings == null) {
                            cacheItemIndexstandBindings = x1.E9(realm, standBindingsItem, cache);
                        }
                        standBindingsOsList.h(cacheItemIndexstandBindings);
                    }
                }
            }
            OsList categoryBindingsOsList = new OsList(table.t(rowIndex), columnInfo.categoryBindingsIndex);
            RealmList<CategoryBinding> categoryBindings = object.getCategoryBindings();
            if (categoryBindings != null && categoryBindings.size() == categoryBindingsOsList.I()) {
                int size = categoryBindings.size();
                for (int i = 0; i < size; i++) {
                    CategoryBinding categoryBindingsItem = categoryBindings.get(i);
                    Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                    if (cacheItemIndexcategoryBindings == null) {
                        cacheItemIndexcategoryBindings = p0.C9(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.G(i, cacheItemIndexcategoryBindings.longValue());
                }
            } else {
                categoryBindingsOsList.y();
                if (categoryBindings != null) {
                    for (CategoryBinding categoryBindingsItem : categoryBindings) {
                        Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                        if (cacheItemIndexcategoryBindings == null) {
                            cacheItemIndexcategoryBindings = p0.C9(realm, categoryBindingsItem, cache);
                        }
                        categoryBindingsOsList.h(cacheItemIndexcategoryBindings);
                    }
                }
            }
            OsList personBindingsOsList = new OsList(table.t(rowIndex), columnInfo.personBindingsIndex);
            RealmList<PersonBinding> personBindings = object.getPersonBindings();
            if (personBindings != null && personBindings.size() == personBindingsOsList.I()) {
                int size = personBindings.size();
                for (int i = 0; i < size; i++) {
                    PersonBinding personBindingsItem = personBindings.get(i);
                    Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                    if (cacheItemIndexpersonBindings == null) {
                        cacheItemIndexpersonBindings = p2.K9(realm, personBindingsItem, cache);
                    }
                    personBindingsOsList.G(i, cacheItemIndexpersonBindings.longValue());
                }
            } else {
                personBindingsOsList.y();
                if (personBindings != null) {
                    for (PersonBinding personBindingsItem : personBindings) {
                        Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                        if (cacheItemIndexpersonBindings == null) {
                            cacheItemIndexpersonBindings = p2.K9(realm, personBindingsItem, cache);
                        }
                        personBindingsOsList.h(cacheItemIndexpersonBindings);
                    }
                }
            }
            OsList products2OsList = new OsList(table.t(rowIndex), columnInfo.productsIndex);
            RealmList<Product> products2 = object.getProducts();
            if (products2 != null && products2.size() == products2OsList.I()) {
                int size = products2.size();
                for (int i = 0; i < size; i++) {
                    Product products2Item = products2.get(i);
                    Long cacheItemIndexproducts2 = cache.get(products2Item);
                    if (cacheItemIndexproducts2 == null) {
                        cacheItemIndexproducts2 = v2.G9(realm, products2Item, cache);
                    }
                    products2OsList.G(i, cacheItemIndexproducts2.longValue());
                }
            } else {
                products2OsList.y();
                if (products2 != null) {
                    for (Product products2Item : products2) {
                        Long cacheItemIndexproducts2 = cache.get(products2Item);
                        if (cacheItemIndexproducts2 == null) {
                            cacheItemIndexproducts2 = v2.G9(realm, products2Item, cache);
                        }
                        products2OsList.h(cacheItemIndexproducts2);
                    }
                }
            }
            OsList trademarksOsList = new OsList(table.t(rowIndex), columnInfo.trademarksIndex);
            RealmList<TrademarkRecord> trademarks = object.getTrademarks();
            if (trademarks != null && trademarks.size() == trademarksOsList.I()) {
                int size = trademarks.size();
                for (int i = 0; i < size; i++) {
                    TrademarkRecord trademarksItem = trademarks.get(i);
                    Long cacheItemIndextrademarks = cache.get(trademarksItem);
                    if (cacheItemIndextrademarks == null) {
                        cacheItemIndextrademarks = d4.E9(realm, trademarksItem, cache);
                    }
                    trademarksOsList.G(i, cacheItemIndextrademarks.longValue());
                }
            } else {
                trademarksOsList.y();
                if (trademarks != null) {
                    for (TrademarkRecord trademarksItem : trademarks) {
                        Long cacheItemIndextrademarks = cache.get(trademarksItem);
                        if (cacheItemIndextrademarks == null) {
                            cacheItemIndextrademarks = d4.E9(realm, trademarksItem, cache);
                        }
                        trademarksOsList.h(cacheItemIndextrademarks);
                    }
                }
            }
            OsList tagsOsList = new OsList(table.t(rowIndex), columnInfo.tagsIndex);
            RealmList<Tag> tags2 = object.getTags();
            if (tags2 != null && tags2.size() == tagsOsList.I()) {
                int size = tags2.size();
                for (int i = 0; i < size; i++) {
                    Tag tags2Item = tags2.get(i);
                    Long cacheItemIndextags2 = cache.get(tags2Item);
                    if (cacheItemIndextags2 == null) {
                        cacheItemIndextags2 = v3.C9(realm, tags2Item, cache);
                    }
                    tagsOsList.G(i, cacheItemIndextags2.longValue());
                }
            } else {
                tagsOsList.y();
                if (tags2 != null) {
                    for (Tag tags2Item : tags2) {
                        Long cacheItemIndextags2 = cache.get(tags2Item);
                        if (cacheItemIndextags2 == null) {
                            cacheItemIndextags2 = v3.C9(realm, tags2Item, cache);
                        }
                        tagsOsList.h(cacheItemIndextags2);
                    }
                }
            }
            // connectionStatusName is written last for each object, as a value or as an explicit
            // null.
            String connectionStatusName = object.getConnectionStatusName();
            if (connectionStatusName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.connectionStatusNameIndex, rowIndex, connectionStatusName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.connectionStatusNameIndex, rowIndex, false);
            }
        }
    }

    /**
     * Creates an l1 bound to row. The object context is loaded with the realm, the row, this
     * table's column info from realm.Y().f(ExhibitorRecord.class), false and an empty name list
     * before the constructor runs, and a() is called on it afterwards. l5() reads its values from
     * this same context object.
     */
    private static l1 newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.g(realm, row, realm.Y().f(ExhibitorRecord.class), false, Collections.<String>emptyList());
        l1 obj = new l1();
        objectContext.a();
        return obj;
    }

    /**
     * Overwrites the row behind realmObject with every value of newObject and returns realmObject
     * itself. Every column, including realmId and each list, is handed to a new OsObjectBuilder
     * for this table, and builder.O() is called once at the end. List items not in the cache are
     * copied through the element helper with true as its update argument.
     */
    static ExhibitorRecord updateObject(Realm realm, l1.a columnInfo,
            ExhibitorRecord realmObject, ExhibitorRecord newObject, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        Table table = realm.Y0(ExhibitorRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // realmId is passed as well. copyOrUpdate found this row by the same realmId, so the value
        // does not change.
        builder.K(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.k(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.d(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.K(columnInfo.nameIndex, newObject.getName());
        builder.K(columnInfo.subnameIndex, newObject.getSubname());
        builder.K(columnInfo.cityIndex, newObject.getCity());
        builder.K(columnInfo.countryIndex, newObject.getCountry());
        builder.K(columnInfo.regionIndex, newObject.getRegion());
        builder.K(columnInfo.emailIndex, newObject.getEmail());
        builder.K(columnInfo.phoneIndex, newObject.getPhone());
        builder.K(columnInfo.faxIndex, newObject.getFax());
        builder.K(columnInfo.postCodeIndex, newObject.getPostCode());
        builder.K(columnInfo.zipAreaIndex, newObject.getZipArea());
        builder.K(columnInfo.regiNoIndex, newObject.getRegiNo());
        builder.K(columnInfo.streetIndex, newObject.getStreet());
        builder.K(columnInfo.webUrlIndex, newObject.getWebUrl());
        builder.K(columnInfo.pictureUrlIndex, newObject.getPictureUrl());
        // pictureVersion and storedPictureHash, both long, go through l. dataSources,
        // topOfTheListRank and level go through k.
        builder.l(columnInfo.pictureVersionIndex, newObject.getPictureVersion());
        builder.l(columnInfo.storedPictureHashIndex, newObject.getStoredPictureHash());
        builder.k(columnInfo.topOfTheListRankIndex, newObject.getTopOfTheListRank());
        builder.K(columnInfo.linkedInTextIndex, newObject.getLinkedInText());
        builder.K(columnInfo.xingTextIndex, newObject.getXingText());
        builder.K(columnInfo.facebookTextIndex, newObject.getFacebookText());
        builder.K(columnInfo.twitterTextIndex, newObject.getTwitterText());
        builder.K(columnInfo.youtubeTextIndex, newObject.getYoutubeText());
        builder.K(columnInfo.pinterestTextIndex, newObject.getPinterestText());
        builder.K(columnInfo.instagramTextIndex, newObject.getInstagramText());
        builder.K(columnInfo.descriptionTitleIndex, newObject.getDescriptionTitle());
        builder.K(columnInfo.descriptionIndex, newObject.getDescription());
        builder.K(columnInfo.webRepresentationUrlIndex, newObject.getWebRepresentationUrl());
        builder.K(columnInfo.idAliasIndex, newObject.getIdAlias());
        builder.K(columnInfo.languageIndex, newObject.getLanguage());
        builder.k(columnInfo.levelIndex, newObject.getLevel());
        builder.K(columnInfo.orderKeyIndex, newObject.getOrderKey());
        builder.K(columnInfo.lowerCaseSearchStringIndex, newObject.getLowerCaseSearchString());
        builder.d(columnInfo.hasNewsIndex, newObject.hasNews());
        builder.K(columnInfo.requestMessageIndex, newObject.getRequestMessage());
        // Even a null Java list gives the builder an entry: a new empty RealmList. copyObject
        // instead skips null lists.
        RealmList<Link> linksList = newObject.getLinks();
        if (linksList != null) {
            RealmList<Link> managedlinksList = new RealmList<>();
            for (int i = 0; i < linksList.size(); i++) {
                Link linksItem = linksList.get(i);
                // Here the cache maps source objects to managed objects, so a hit is reused as it
                // is. A miss is copied by d2.v9 with the same cache and flags.
                Link cacheobjlinks = (Link) cache.get(linksItem);
                if (cacheobjlinks != null) {
                    managedlinksList.add(cacheobjlinks);
                } else {
                    managedlinksList.add(d2.v9(realm, (d2.a) realm.Y().f(Link.class), linksItem, true, cache, flags));
                }
            }
            builder.H(columnInfo.linksIndex, managedlinksList);
        } else {
            builder.H(columnInfo.linksIndex, new RealmList<Link>());
        }
        // Images follow the same pattern, with b2.v9 for items that are not in the cache.
        RealmList<ImageRecord> imagesList = newObject.getImages();
        if (imagesList != null) {
            RealmList<ImageRecord> managedimagesList = new RealmList<>();
            for (int i = 0; i < imagesList.size(); i++) {
                ImageRecord imagesItem = imagesList.get(i);
                ImageRecord cacheobjimages = (ImageRecord) cache.get(imagesItem);
                if (cacheobjimages != null) {
                    managedimagesList.add(cacheobjimages);
                } else {
                    managedimagesList.add(b2.v9(realm, (b2.a) realm.Y().f(ImageRecord.class), imagesItem, true, cache, flags));
                }
            }
            builder.H(columnInfo.imagesIndex, managedimagesList);
        } else {
            builder.H(columnInfo.imagesIndex, new RealmList<ImageRecord>());
        }
        // Stand bindings use x1.v9 for items that are not in the cache.
        RealmList<StandBinding> standBindingsList = newObject.getStandBindings();
        if (standBindingsList != null) {
            RealmList<StandBinding> managedstandBindingsList = new RealmList<>();
            for (int i = 0; i < standBindingsList.size(); i++) {
                StandBinding standBindingsItem = standBindingsList.get(i);
                StandBinding cacheobjstandBindings = (StandBinding) cache.get(standBindingsItem);
                if (cacheobjstandBindings != null) {
                    managedstandBindingsList.add(cacheobjstandBindings);
                } else {
                    managedstandBindingsList.add(x1.x9(realm, (x1.a) realm.Y().f(StandBinding.class), standBindingsItem, true, cache, flags));
                }
            }
            builder.H(columnInfo.standBindingsIndex, managedstandBindingsList);
        } else {
            builder.H(columnInfo.standBindingsIndex, new RealmList<StandBinding>());
        }
        // Category bindings use p0.v9 for items that are not in the cache.
        RealmList<CategoryBinding> categoryBindingsList = newObject.getCategoryBindings();
        if (categoryBindingsList != null) {
            RealmList<CategoryBinding> managedcategoryBindingsList = new RealmList<>();
            for (int i = 0; i < categoryBindingsList.size(); i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                CategoryBinding cacheobjcategoryBindings = (CategoryBinding) cache.get(categoryBindingsItem);
                if (cacheobjcategoryBindings != null) {
                    managedcategoryBindingsList.add(cacheobjcategoryBindings);
                } else {
                    managedcategoryBindingsList.add(p0.v9(realm, (p0.a) realm.Y().f(CategoryBinding.class), categoryBindingsItem, true, cache, flags));
                }
            }
            builder.H(columnInfo.categoryBindingsIndex, managedcategoryBindingsList);
        } else {
            builder.H(columnInfo.categoryBindingsIndex, new RealmList<CategoryBinding>());
        }
        // Person bindings use p2.D9 for items that are not in the cache.
        RealmList<PersonBinding> personBindingsList = newObject.getPersonBindings();
        if (personBindingsList != null) {
            RealmList<PersonBinding> managedpersonBindingsList = new RealmList<>();
            for (int i = 0; i < personBindingsList.size(); i++) {
                PersonBinding personBindingsItem = personBindingsList.get(i);
                PersonBinding cacheobjpersonBindings = (PersonBinding) cache.get(personBindingsItem);
                if (cacheobjpersonBindings != null) {
                    managedpersonBindingsList.add(cacheobjpersonBindings);
                } else {
                    managedpersonBindingsList.add(p2.D9(realm, (p2.a) realm.Y().f(PersonBinding.class), personBindingsItem, true, cache, flags));
                }
            }
            builder.H(columnInfo.personBindingsIndex, managedpersonBindingsList);
        } else {
            builder.H(columnInfo.personBindingsIndex, new RealmList<PersonBinding>());
        }
        // Products are read with getProducts and given at productsIndex. Items not in the cache go
        // through v2.z9.
        RealmList<Product> products2 = newObject.getProducts();
        if (products2 != null) {
            RealmList<Product> managedproducts2List = new RealmList<>();
            for (int i = 0; i < products2.size(); i++) {
                Product products2Item = products2.get(i);
                Product cacheobjproducts2 = (Product) cache.get(products2Item);
                if (cacheobjproducts2 != null) {
                    managedproducts2List.add(cacheobjproducts2);
                } else {
                    managedproducts2List.add(v2.z9(realm, (v2.a) realm.Y().f(Product.class), products2Item, true, cache, flags));
                }
            }
            builder.H(columnInfo.productsIndex, managedproducts2List);
        } else {
            builder.H(columnInfo.productsIndex, new RealmList<Product>());
        }
        // Trademarks use d4.x9 for items that are not in the cache.
        RealmList<TrademarkRecord> trademarksList = newObject.getTrademarks();
        if (trademarksList != null) {
            RealmList<TrademarkRecord> managedtrademarksList = new RealmList<>();
            for (int i = 0; i < trademarksList.size(); i++) {
                TrademarkRecord trademarksItem = trademarksList.get(i);
                TrademarkRecord cacheobjtrademarks = (TrademarkRecord) cache.get(trademarksItem);
                if (cacheobjtrademarks != null) {
                    managedtrademarksList.add(cacheobjtrademarks);
                } else {
                    managedtrademarksList.add(d4.x9(realm, (d4.a) realm.Y().f(TrademarkRecord.class), trademarksItem, true, cache, flags));
                }
            }
            builder.H(columnInfo.trademarksIndex, managedtrademarksList);
        } else {
            builder.H(columnInfo.trademarksIndex, new RealmList<TrademarkRecord>());
        }
        // Tags use v3.v9 for items that are not in the cache.
        RealmList<Tag> tagsList = newObject.getTags();
        if (tagsList != null) {
            RealmList<Tag> managedtagsList = new RealmList<>();
            for (int i = 0; i < tagsList.size(); i++) {
                Tag tagsItem = tagsList.get(i);
                Tag cacheobjtags = (Tag) cache.get(tagsItem);
                if (cacheobjtags != null) {
                    managedtagsList.add(cacheobjtags);
                } else {
                    managedtagsList.add(v3.v9(realm, (v3.a) realm.Y().f(Tag.class), tagsItem, true, cache, flags));
                }
            }
            builder.H(columnInfo.tagsIndex, managedtagsList);
        } else {
            builder.H(columnInfo.tagsIndex, new RealmList<Tag>());
        }
        // connectionStatusName is given after the lists here, while copyObject gives it together
        // with the scalars.
        builder.K(columnInfo.connectionStatusNameIndex, newObject.getConnectionStatusName());
        // builder.O() is called only after every column, lists included, has been handed to the
        // builder.
        builder.O();
        // realmObject was put into the cache by copyOrUpdate before this method ran, so a cache
        // lookup of the source during the list loops above returns it.
        return realmObject;
    }

    /**
     * Creates a new row from newObject and returns the new managed l1. The scalars, realmId and
     * connectionStatusName go through an OsObjectBuilder. The Row from builder.N() is wrapped by
     * newProxyInstance. Only then are the lists filled, through the new object's own getters,
     * because those getters need the managed object.
     */
    public static ExhibitorRecord copyObject(Realm realm, l1.a columnInfo,
            ExhibitorRecord newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        // The cache is checked first, so a source reached twice during one copy yields a single
        // managed object and a single row.
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (ExhibitorRecord) realmObject;
        }

        Table table = realm.Y0(ExhibitorRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.K(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.k(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.d(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.K(columnInfo.nameIndex, newObject.getName());
        builder.K(columnInfo.subnameIndex, newObject.getSubname());
        builder.K(columnInfo.cityIndex, newObject.getCity());
        builder.K(columnInfo.countryIndex, newObject.getCountry());
        builder.K(columnInfo.regionIndex, newObject.getRegion());
        builder.K(columnInfo.emailIndex, newObject.getEmail());
        builder.K(columnInfo.phoneIndex, newObject.getPhone());
        builder.K(columnInfo.faxIndex, newObject.getFax());
        builder.K(columnInfo.postCodeIndex, newObject.getPostCode());
        builder.K(columnInfo.zipAreaIndex, newObject.getZipArea());
        builder.K(columnInfo.regiNoIndex, newObject.getRegiNo());
        builder.K(columnInfo.streetIndex, newObject.getStreet());
        builder.K(columnInfo.webUrlIndex, newObject.getWebUrl());
        builder.K(columnInfo.pictureUrlIndex, newObject.getPictureUrl());
        builder.l(columnInfo.pictureVersionIndex, newObject.getPictureVersion());
        builder.l(columnInfo.storedPictureHashIndex, newObject.getStoredPictureHash());
        builder.k(columnInfo.topOfTheListRankIndex, newObject.getTopOfTheListRank());
        builder.K(columnInfo.linkedInTextIndex, newObject.getLinkedInText());
        builder.K(columnInfo.xingTextIndex, newObject.getXingText());
        builder.K(columnInfo.facebookTextIndex, newObject.getFacebookText());
        builder.K(columnInfo.twitterTextIndex, newObject.getTwitterText());
        builder.K(columnInfo.youtubeTextIndex, newObject.getYoutubeText());
        builder.K(columnInfo.pinterestTextIndex, newObject.getPinterestText());
        builder.K(columnInfo.instagramTextIndex, newObject.getInstagramText());
        builder.K(columnInfo.descriptionTitleIndex, newObject.getDescriptionTitle());
        builder.K(columnInfo.descriptionIndex, newObject.getDescription());
        builder.K(columnInfo.webRepresentationUrlIndex, newObject.getWebRepresentationUrl());
        builder.K(columnInfo.idAliasIndex, newObject.getIdAlias());
        builder.K(columnInfo.languageIndex, newObject.getLanguage());
        builder.k(columnInfo.levelIndex, newObject.getLevel());
        builder.K(columnInfo.orderKeyIndex, newObject.getOrderKey());
        builder.K(columnInfo.lowerCaseSearchStringIndex, newObject.getLowerCaseSearchString());
        builder.d(columnInfo.hasNewsIndex, newObject.hasNews());
        builder.K(columnInfo.requestMessageIndex, newObject.getRequestMessage());
        // Only scalar columns go into this builder. The eight lists are filled after the row
        // exists.
        builder.K(columnInfo.connectionStatusNameIndex, newObject.getConnectionStatusName());

        // builder.N() supplies the Row that newProxyInstance wraps.
        l1 managedObject = newProxyInstance(realm, builder.N());
        // The entry goes in before the lists, so a lookup of newObject during the loops below
        // finds this object instead of leading to a second row.
        cache.put(newObject, managedObject);

        RealmList<Link> linksList = newObject.getLinks();
        // A null source list leaves the new row's list as the builder created it. A non-null list
        // is cleared through the managed RealmList and filled in source order. update is passed on
        // as given, whereas updateObject always passes true.
        if (linksList != null) {
            RealmList<Link> managedlinksList = managedObject.getLinks();
            managedlinksList.clear();
            for (int i = 0; i < linksList.size(); i++) {
                Link linksItem = linksList.get(i);
                Link cacheobjlinks = (Link) cache.get(linksItem);
                if (cacheobjlinks != null) {
                    managedlinksList.add(cacheobjlinks);
                } else {
                    managedlinksList.add(d2.v9(realm, (d2.a) realm.Y().f(Link.class), linksItem, update, cache, flags));
                }
            }
        }

        // Images follow the same pattern, with b2.v9 for items that are not in the cache.
        RealmList<ImageRecord> imagesList = newObject.getImages();
        if (imagesList != null) {
            RealmList<ImageRecord> managedimagesList = managedObject.getImages();
            managedimagesList.clear();
            for (int i = 0; i < imagesList.size(); i++) {
                ImageRecord imagesItem = imagesList.get(i);
                ImageRecord cacheobjimages = (ImageRecord) cache.get(imagesItem);
                if (cacheobjimages != null) {
                    managedimagesList.add(cacheobjimages);
                } else {
                    managedimagesList.add(b2.v9(realm, (b2.a) realm.Y().f(ImageRecord.class), imagesItem, update, cache, flags));
                }
            }
        }

        // Stand bindings use x1.x9 for items that are not in the cache.
        RealmList<StandBinding> standBindingsList = newObject.getStandBindings();
        if (standBindingsList != null) {
            RealmList<StandBinding> managedstandBindingsList = managedObject.getStandBindings();
            managedstandBindingsList.clear();
            for (int i = 0; i < standBindingsList.size(); i++) {
                StandBinding standBindingsItem = standBindingsList.get(i);
                StandBinding cacheobjstandBindings = (StandBinding) cache.get(standBindingsItem);
                if (cacheobjstandBindings != null) {
                    managedstandBindingsList.add(cacheobjstandBindings);
                } else {
                    managedstandBindingsList.add(x1.x9(realm, (x1.a) realm.Y().f(StandBinding.class), standBindingsItem, update, cache, flags));
                }
            }
        }

        // Category bindings use p0.v9 for items that are not in the cache.
        RealmList<CategoryBinding> categoryBindingsList = newObject.getCategoryBindings();
        if (categoryBindingsList != null) {
            RealmList<CategoryBinding> managedcategoryBindingsList = managedObject.getCategoryBindings();
            managedcategoryBindingsList.clear();
            for (int i = 0; i < categoryBindingsList.size(); i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                CategoryBinding cacheobjcategoryBindings = (CategoryBinding) cache.get(categoryBindingsItem);
                if (cacheobjcategoryBindings != null) {
                    managedcategoryBindingsList.add(cacheobjcategoryBindings);
                } else {
                    managedcategoryBindingsList.add(p0.v9(realm, (p0.a) realm.Y().f(CategoryBinding.class), categoryBindingsItem, update, cache, flags));
                }
            }
        }

        // Person bindings use p2.D9 for items that are not in the cache.
        RealmList<PersonBinding> personBindingsList = newObject.getPersonBindings();
        if (personBindingsList != null) {
            RealmList<PersonBinding> managedpersonBindingsList = managedObject.getPersonBindings();
            managedpersonBindingsList.clear();
            for (int i = 0; i < personBindingsList.size(); i++) {
                PersonBinding personBindingsItem = personBindingsList.get(i);
                PersonBinding cacheobjpersonBindings = (PersonBinding) cache.get(personBindingsItem);
                if (cacheobjpersonBindings != null) {
                    managedpersonBindingsList.add(cacheobjpersonBindings);
                } else {
                    managedpersonBindingsList.add(p2.D9(realm, (p2.a) realm.Y().f(PersonBinding.class), personBindingsItem, update, cache, flags));
                }
            }
        }

        // Products are reached through managedObject.getProducts(). Items not in the cache go
        // through v2.z9.
        RealmList<Product> products2 = newObject.getProducts();
        if (products2 != null) {
            RealmList<Product> managedproducts2List = managedObject.getProducts();
            managedproducts2List.clear();
            for (int i = 0; i < products2.size(); i++) {
                Product products2Item = products2.get(i);
                Product cacheobjproducts2 = (Product) cache.get(products2Item);
                if (cacheobjproducts2 != null) {
                    managedproducts2List.add(cacheobjproducts2);
                } else {
                    managedproducts2List.add(v2.z9(realm, (v2.a) realm.Y().f(Product.class), products2Item, update, cache, flags));
                }
            }
        }

        // Trademarks use d4.x9 for items that are not in the cache.
        RealmList<TrademarkRecord> trademarksList = newObject.getTrademarks();
        if (trademarksList != null) {
            RealmList<TrademarkRecord> managedtrademarksList = managedObject.getTrademarks();
            managedtrademarksList.clear();
            for (int i = 0; i < trademarksList.size(); i++) {
                TrademarkRecord trademarksItem = trademarksList.get(i);
                TrademarkRecord cacheobjtrademarks = (TrademarkRecord) cache.get(trademarksItem);
                if (cacheobjtrademarks != null) {
                    managedtrademarksList.add(cacheobjtrademarks);
                } else {
                    managedtrademarksList.add(d4.x9(realm, (d4.a) realm.Y().f(TrademarkRecord.class), trademarksItem, update, cache, flags));
                }
            }
        }

        // Tags are reached through managedObject.getTags(). Items not in the cache go through
        // v3.v9.
        RealmList<Tag> tagsList = newObject.getTags();
        if (tagsList != null) {
            RealmList<Tag> managedtagsList = managedObject.getTags();
            managedtagsList.clear();
            for (int i = 0; i < tagsList.size(); i++) {
                Tag tagsItem = tagsList.get(i);
                Tag cacheobjtags = (Tag) cache.get(tagsItem);
                if (cacheobjtags != null) {
                    managedtagsList.add(cacheobjtags);
                } else {
                    managedtagsList.add(v3.v9(realm, (v3.a) realm.Y().f(Tag.class), tagsItem, update, cache, flags));
                }
            }
        }

        return managedObject;
    }

    /**
     * Entry point for bringing an object into realm. An object already stored in this realm comes
     * back unchanged, and a cached one comes back from the cache. Otherwise update chooses between
     * overwriting the row with the same realmId (updateObject) and creating a new row
     * (copyObject). If update is true but no row has that key, canUpdate becomes false and
     * copyObject runs with update still true, so the list items are copied with true too.
     */
    public static ExhibitorRecord copyOrUpdate(Realm realm, l1.a columnInfo,
            ExhibitorRecord object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy existingProxy = (RealmObjectProxy) object;
            if (existingProxy.W7().e() != null) {
                BaseRealm existingRealm = existingProxy.W7().e();
                // Objects whose realm has a different field e from this realm are rejected with
                // IllegalArgumentException. The check runs before the path comparison, so it
                // applies even when both realms share a path. The message describes this case as a
                // different thread.
                if (existingRealm.e != realm.e) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path: the object is returned as it is, with no copy and no cache entry.
                if (existingRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // objectContext is fetched before the cache check but is used only on the update path.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ExhibitorRecord) cachedRealmObject;
        }

        l1 realmObjectCopy = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.Y0(ExhibitorRecord.class);
            // table.h is called with the key column and the object's realmId. A result of -1 sends
            // the call to copyObject.
            long rowIndex = table.h(columnInfo.realmIdIndex, object.getRealmId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The context is loaded only around the constructor. The finally block makes a()
                // run whether or not construction succeeds.
                try {
                    objectContext.g(realm, table.t(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObjectCopy = new l1();
                    // The new object is cached before updateObject runs, so lookups of the source
                    // during its list loops return this object.
                    cache.put(object, realmObjectCopy);
                } finally {
                    objectContext.a();
                }
            }
        }
        return (canUpdate) ?
            updateObject(realm, columnInfo, realmObjectCopy, object, cache, flags) :
            copyObject(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Replaces the personBindings list of this row. In the proxyState.g() branch, the call does
     * nothing unless proxyState.c() holds and "personBindings" is not in proxyState.d(). There, a
     * list whose w() is false is rebuilt: null items and items for which RealmObject.r9 is true
     * stay, and every other item is replaced by realm.K0(item). The row's OsList is then updated
     * with the same size rule that insertOrUpdate uses.
     */
    @Override
    public void setPersonBindings(RealmList<PersonBinding> personBindings) {
        if (proxyState.g()) {
            if (!proxyState.c() || proxyState.d().contains("personBindings")) {
                return;
            }
            // The rebuilt list is a new RealmList, so the list object the caller passed is not
            // modified.
            if (personBindings != null && !personBindings.w()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<PersonBinding> original = personBindings;
                personBindings = new RealmList<PersonBinding>();
                for (PersonBinding item : original) {
                    if (item == null || RealmObject.r9(item)) {
                        personBindings.add(item);
                    } else {
                        personBindings.add(realm.K0(item));
                    }
                }
            }
        }
        // proxyState.e().e() runs before the OsList is opened, on both paths.
        proxyState.e().e();
        OsList linkView = proxyState.f().n(columnInfo.personBindingsIndex);
        // Equal sizes: each position i is set through G. Any other case: y() runs, a null argument
        // stops there, and otherwise each index goes to h in order. Every item first goes through
        // proxyState.b, and the cast to RealmObjectProxy requires each item to be one, since its
        // index is read through W7().
        if (personBindings != null && personBindings.size() == linkView.I()) {
            int objects = personBindings.size();
            for (int i = 0; i < objects; i++) {
                PersonBinding linkedObject = personBindings.get(i);
                proxyState.b(linkedObject);
                linkView.G(i, ((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
            return;
        }
        linkView.y();
        if (personBindings == null) {
            return;
        }
        int objects = personBindings.size();
        for (int i = 0; i < objects; i++) {
            PersonBinding linkedObject = personBindings.get(i);
            proxyState.b(linkedObject);
            linkView.h(((RealmObjectProxy) linkedObject).W7().f().getIndex());
        }
    }

    /**
     * The proxyState.g() branch does nothing unless proxyState.c() holds; when it does, the value
     * goes to the row's table through row.g().G with the row index and true. Outside that branch,
     * proxyState.e().e() runs first and the Row takes the value through h.
     */
    @Override
    public void setHasNews(boolean hasNews) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.g().G(columnInfo.hasNewsIndex, row.getIndex(), hasNews, true);
            return;
        }
        proxyState.e().e();
        proxyState.f().h(columnInfo.hasNewsIndex, hasNews);
    }

    /**
     * Replaces the images list. The field name checked in proxyState.d() is "images", and items
     * are replaced through realm.K0 exactly as in setPersonBindings.
     */
    @Override
    public void setImages(RealmList<ImageRecord> images) {
        if (proxyState.g()) {
            if (!proxyState.c() || proxyState.d().contains("images")) {
                return;
            }
            if (images != null && !images.w()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<ImageRecord> original = images;
                images = new RealmList<ImageRecord>();
                for (ImageRecord item : original) {
                    if (item == null || RealmObject.r9(item)) {
                        images.add(item);
                    } else {
                        images.add(realm.K0(item));
                    }
                }
            }
        }
        proxyState.e().e();
        OsList linkView = proxyState.f().n(columnInfo.imagesIndex);
        // Same size rule: a list of equal length is updated position by position; any other list,
        // or null, makes y() run first.
        if (images != null && images.size() == linkView.I()) {
            int objects = images.size();
            for (int i = 0; i < objects; i++) {
                ImageRecord linkedObject = images.get(i);
                proxyState.b(linkedObject);
                linkView.G(i, ((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
            return;
        }
        linkView.y();
        if (images == null) {
            return;
        }
        int objects = images.size();
        for (int i = 0; i < objects; i++) {
            ImageRecord linkedObject = images.get(i);
            proxyState.b(linkedObject);
            linkView.h(((RealmObjectProxy) linkedObject).W7().f().getIndex());
        }
    }

    /**
     * proxyState.e().e() runs before every read. The value is the Row's string at cityIndex and
     * may be null.
     */
    @Override
    public String getCity() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.cityIndex);
    }

    /**
     * level is an int. The proxyState.g() branch writes it through row.g().K, and the other path
     * through the Row's o. There is no null case, since the parameter is primitive.
     */
    @Override
    public void setLevel(int level) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.g().K(columnInfo.levelIndex, row.getIndex(), level, true);
            return;
        }
        proxyState.e().e();
        proxyState.f().o(columnInfo.levelIndex, level);
    }

    /**
     * The proxyState.g() branch does nothing unless proxyState.c() holds; there, null goes to
     * row.g().L and a value to row.g().M, both with true. Outside that branch, after
     * proxyState.e().e(), null goes to the Row's z and a value to its e.
     */
    @Override
    public void setLinkedInText(String linkedInText) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (linkedInText == null) {
                row.g().L(columnInfo.linkedInTextIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.linkedInTextIndex, row.getIndex(), linkedInText, true);
            }
            return;
        }
        proxyState.e().e();
        if (linkedInText == null) {
            proxyState.f().z(columnInfo.linkedInTextIndex);
        } else {
            proxyState.f().e(columnInfo.linkedInTextIndex, linkedInText);
        }
    }

    /**
     * proxyState.e().e() runs even when the list is cached. The first call wraps the row's OsList
     * at personBindingsIndex with PersonBinding.class and the realm. Every later call returns that
     * same RealmList.
     */
    @Override
    public RealmList<PersonBinding> getPersonBindings() {
        proxyState.e().e();
        if (personBindings != null) {
            return personBindings;
        }
        Class<PersonBinding> clazz = PersonBinding.class;
        OsList linkView = proxyState.f().n(columnInfo.personBindingsIndex);
        personBindings = new RealmList<PersonBinding>(clazz, linkView, proxyState.e());
        return personBindings;
    }

    /**
     * Read as a long with no cast, so every stored value comes back unchanged.
     */
    @Override
    public long getStoredPictureHash() {
        proxyState.e().e();
        return proxyState.f().j(columnInfo.storedPictureHashIndex);
    }

    /**
     * Returns the string at webUrlIndex; null when the row holds null.
     */
    @Override
    public String getWebUrl() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.webUrlIndex);
    }

    /**
     * Cached like getPersonBindings, built over the OsList at imagesIndex for ImageRecord.class.
     */
    @Override
    public RealmList<ImageRecord> getImages() {
        proxyState.e().e();
        if (images != null) {
            return images;
        }
        Class<ImageRecord> clazz = ImageRecord.class;
        OsList linkView = proxyState.f().n(columnInfo.imagesIndex);
        images = new RealmList<ImageRecord>(clazz, linkView, proxyState.e());
        return images;
    }

    /**
     * requestMessage follows the nullable-string setter pattern: L or z for null, M or e for a
     * value.
     */
    @Override
    public void setRequestMessage(String requestMessage) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (requestMessage == null) {
                row.g().L(columnInfo.requestMessageIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.requestMessageIndex, row.getIndex(), requestMessage, true);
            }
            return;
        }
        proxyState.e().e();
        if (requestMessage == null) {
            proxyState.f().z(columnInfo.requestMessageIndex);
        } else {
            proxyState.f().e(columnInfo.requestMessageIndex, requestMessage);
        }
    }

    /**
     * Replaces the products list. The name checked in proxyState.d() is "products", not the field
     * name products2. Items are replaced through realm.K0 as in the other list setters.
     */
    @Override
    public void setProducts(RealmList<Product> products2) {
        if (proxyState.g()) {
            if (!proxyState.c() || proxyState.d().contains("products")) {
                return;
            }
            if (products2 != null && !products2.w()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<Product> original = products2;
                products2 = new RealmList<Product>();
                for (Product item : original) {
                    if (item == null || RealmObject.r9(item)) {
                        products2.add(item);
                    } else {
                        products2.add(realm.K0(item));
                    }
                }
            }
        }
        proxyState.e().e();
        OsList linkView = proxyState.f().n(columnInfo.productsIndex);
        // The size comparison uses the row's current list at productsIndex.
        if (products2 != null && products2.size() == linkView.I()) {
            int objects = products2.size();
            for (int i = 0; i < objects; i++) {
                Product linkedObject = products2.get(i);
                proxyState.b(linkedObject);
                linkView.G(i, ((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
            return;
        }
        linkView.y();
        if (products2 == null) {
            return;
        }
        int objects = products2.size();
        for (int i = 0; i < objects; i++) {
            Product linkedObject = products2.get(i);
            proxyState.b(linkedObject);
            linkView.h(((RealmObjectProxy) linkedObject).W7().f().getIndex());
        }
    }

    /**
     * Built once over the OsList at standBindingsIndex, then returned from the field.
     */
    @Override
    public RealmList<StandBinding> getStandBindings() {
        proxyState.e().e();
        if (standBindings != null) {
            return standBindings;
        }
        Class<StandBinding> clazz = StandBinding.class;
        OsList linkView = proxyState.f().n(columnInfo.standBindingsIndex);
        standBindings = new RealmList<StandBinding>(clazz, linkView, proxyState.e());
        return standBindings;
    }

    /**
     * postCode accepts null; null goes to L or z.
     */
    @Override
    public void setPostCode(String postCode) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (postCode == null) {
                row.g().L(columnInfo.postCodeIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.postCodeIndex, row.getIndex(), postCode, true);
            }
            return;
        }
        proxyState.e().e();
        if (postCode == null) {
            proxyState.f().z(columnInfo.postCodeIndex);
        } else {
            proxyState.f().e(columnInfo.postCodeIndex, postCode);
        }
    }

    /**
     * Returns the string at descriptionTitleIndex, which may be null.
     */
    @Override
    public String getDescriptionTitle() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.descriptionTitleIndex);
    }

    /**
     * Returns the string at streetIndex, which may be null.
     */
    @Override
    public String getStreet() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.streetIndex);
    }

    /**
     * Returns the string at postCodeIndex, which may be null.
     */
    @Override
    public String getPostCode() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.postCodeIndex);
    }

    /**
     * region follows the nullable-string setter pattern.
     */
    @Override
    public void setRegion(String region) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (region == null) {
                row.g().L(columnInfo.regionIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.regionIndex, row.getIndex(), region, true);
            }
            return;
        }
        proxyState.e().e();
        if (region == null) {
            proxyState.f().z(columnInfo.regionIndex);
        } else {
            proxyState.f().e(columnInfo.regionIndex, region);
        }
    }

    /**
     * Returns the string at webRepresentationUrlIndex, which may be null.
     */
    @Override
    public String getWebRepresentationUrl() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.webRepresentationUrlIndex);
    }

    /**
     * Returns the string at subnameIndex, which may be null.
     */
    @Override
    public String getSubname() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.subnameIndex);
    }

    /**
     * youtubeText follows the nullable-string setter pattern.
     */
    @Override
    public void setYoutubeText(String youtubeText) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (youtubeText == null) {
                row.g().L(columnInfo.youtubeTextIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.youtubeTextIndex, row.getIndex(), youtubeText, true);
            }
            return;
        }
        proxyState.e().e();
        if (youtubeText == null) {
            proxyState.f().z(columnInfo.youtubeTextIndex);
        } else {
            proxyState.f().e(columnInfo.youtubeTextIndex, youtubeText);
        }
    }

    /**
     * city follows the nullable-string setter pattern. The proxyState.g() branch writes only when
     * proxyState.c() holds.
     */
    @Override
    public void setCity(String city) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (city == null) {
                row.g().L(columnInfo.cityIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.cityIndex, row.getIndex(), city, true);
            }
            return;
        }
        proxyState.e().e();
        if (city == null) {
            proxyState.f().z(columnInfo.cityIndex);
        } else {
            proxyState.f().e(columnInfo.cityIndex, city);
        }
    }

    /**
     * Returns the string at idAliasIndex, which may be null.
     */
    @Override
    public String getIdAlias() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.idAliasIndex);
    }

    /**
     * descriptionTitle follows the nullable-string setter pattern.
     */
    @Override
    public void setDescriptionTitle(String descriptionTitle) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (descriptionTitle == null) {
                row.g().L(columnInfo.descriptionTitleIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.descriptionTitleIndex, row.getIndex(), descriptionTitle, true);
            }
            return;
        }
        proxyState.e().e();
        if (descriptionTitle == null) {
            proxyState.f().z(columnInfo.descriptionTitleIndex);
        } else {
            proxyState.f().e(columnInfo.descriptionTitleIndex, descriptionTitle);
        }
    }

    /**
     * connectionStatusName follows the nullable-string setter pattern, even though it is stored
     * after the list columns.
     */
    @Override
    public void setConnectionStatusName(String connectionStatusName) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (connectionStatusName == null) {
                row.g().L(columnInfo.connectionStatusNameIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.connectionStatusNameIndex, row.getIndex(), connectionStatusName, true);
            }
            return;
        }
        proxyState.e().e();
        if (connectionStatusName == null) {
            proxyState.f().z(columnInfo.connectionStatusNameIndex);
        } else {
            proxyState.f().e(columnInfo.connectionStatusNameIndex, connectionStatusName);
        }
    }

    /**
     * Returns the string at linkedInTextIndex, which may be null.
     */
    @Override
    public String getLinkedInText() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.linkedInTextIndex);
    }

    /**
     * xingText follows the nullable-string setter pattern.
     */
    @Override
    public void setXingText(String xingText) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (xingText == null) {
                row.g().L(columnInfo.xingTextIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.xingTextIndex, row.getIndex(), xingText, true);
            }
            return;
        }
        proxyState.e().e();
        if (xingText == null) {
            proxyState.f().z(columnInfo.xingTextIndex);
        } else {
            proxyState.f().e(columnInfo.xingTextIndex, xingText);
        }
    }

    /**
     * Returns the string at faxIndex, which may be null.
     */
    @Override
    public String getFax() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.faxIndex);
    }

    /**
     * Returns the string at twitterTextIndex, which may be null.
     */
    @Override
    public String getTwitterText() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.twitterTextIndex);
    }

    /**
     * subname follows the nullable-string setter pattern.
     */
    @Override
    public void setSubname(String subname) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (subname == null) {
                row.g().L(columnInfo.subnameIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.subnameIndex, row.getIndex(), subname, true);
            }
            return;
        }
        proxyState.e().e();
        if (subname == null) {
            proxyState.f().z(columnInfo.subnameIndex);
        } else {
            proxyState.f().e(columnInfo.subnameIndex, subname);
        }
    }

    /**
     * Returns the string at regionIndex, which may be null.
     */
    @Override
    public String getRegion() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.regionIndex);
    }

    /**
     * webRepresentationUrl follows the nullable-string setter pattern.
     */
    @Override
    public void setWebRepresentationUrl(String webRepresentationUrl) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (webRepresentationUrl == null) {
                row.g().L(columnInfo.webRepresentationUrlIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.webRepresentationUrlIndex, row.getIndex(), webRepresentationUrl, true);
            }
            return;
        }
        proxyState.e().e();
        if (webRepresentationUrl == null) {
            proxyState.f().z(columnInfo.webRepresentationUrlIndex);
        } else {
            proxyState.f().e(columnInfo.webRepresentationUrlIndex, webRepresentationUrl);
        }
    }

    /**
     * regiNo follows the nullable-string setter pattern.
     */
    @Override
    public void setRegiNo(String regiNo) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (regiNo == null) {
                row.g().L(columnInfo.regiNoIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.regiNoIndex, row.getIndex(), regiNo, true);
            }
            return;
        }
        proxyState.e().e();
        if (regiNo == null) {
            proxyState.f().z(columnInfo.regiNoIndex);
        } else {
            proxyState.f().e(columnInfo.regiNoIndex, regiNo);
        }
    }

    /**
     * The long from the Row is cast to int, which keeps only the low 32 bits. Example: a stored
     * 4294967297 (2^32 + 1) reads as 1.
     */
    @Override
    public int getLevel() {
        proxyState.e().e();
        return (int) proxyState.f().j(columnInfo.levelIndex);
    }

    /**
     * Returns proxyState. The static insert and copy methods call W7() on objects to reach their
     * realm and row, and this is how an l1 is found to be already stored.
     */
    @Override
    public ProxyState<?> W7() {
        return proxyState;
    }

    /**
     * idAlias follows the nullable-string setter pattern.
     */
    @Override
    public void setIdAlias(String idAlias) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (idAlias == null) {
                row.g().L(columnInfo.idAliasIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.idAliasIndex, row.getIndex(), idAlias, true);
            }
            return;
        }
        proxyState.e().e();
        if (idAlias == null) {
            proxyState.f().z(columnInfo.idAliasIndex);
        } else {
            proxyState.f().e(columnInfo.idAliasIndex, idAlias);
        }
    }

    /**
     * Returns the string at pinterestTextIndex, which may be null.
     */
    @Override
    public String getPinterestText() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.pinterestTextIndex);
    }

    /**
     * Returns the string at emailIndex, which may be null.
     */
    @Override
    public String getEmail() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.emailIndex);
    }

    /**
     * language follows the nullable-string setter pattern.
     */
    @Override
    public void setLanguage(String language) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (language == null) {
                row.g().L(columnInfo.languageIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.languageIndex, row.getIndex(), language, true);
            }
            return;
        }
        proxyState.e().e();
        if (language == null) {
            proxyState.f().z(columnInfo.languageIndex);
        } else {
            proxyState.f().e(columnInfo.languageIndex, language);
        }
    }

    /**
     * Returns the string at languageIndex, which may be null.
     */
    @Override
    public String getLanguage() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.languageIndex);
    }

    /**
     * Returns the string at countryIndex, which may be null.
     */
    @Override
    public String getCountry() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.countryIndex);
    }

    /**
     * Returns the string at youtubeTextIndex, which may be null.
     */
    @Override
    public String getYoutubeText() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.youtubeTextIndex);
    }

    /**
     * confirmed is a boolean. The proxyState.g() branch writes it through row.g().G, and the other
     * path through the Row's h.
     */
    @Override
    public void setConfirmed(boolean confirmed) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.g().G(columnInfo.confirmedIndex, row.getIndex(), confirmed, true);
            return;
        }
        proxyState.e().e();
        proxyState.f().h(columnInfo.confirmedIndex, confirmed);
    }

    /**
     * Returns the key string at realmIdIndex, the column that every write path searches before
     * creating a row.
     */
    @Override
    public String getRealmId() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.realmIdIndex);
    }

    /**
     * street follows the nullable-string setter pattern.
     */
    @Override
    public void setStreet(String street) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (street == null) {
                row.g().L(columnInfo.streetIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.streetIndex, row.getIndex(), street, true);
            }
            return;
        }
        proxyState.e().e();
        if (street == null) {
            proxyState.f().z(columnInfo.streetIndex);
        } else {
            proxyState.f().e(columnInfo.streetIndex, street);
        }
    }

    /**
     * Returns the string at regiNoIndex, which may be null.
     */
    @Override
    public String getRegiNo() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.regiNoIndex);
    }

    /**
     * realmId is never written through this setter. In the proxyState.g() branch the call is
     * ignored. Otherwise, after proxyState.e().e(), it always throws RealmException, whatever the
     * argument.
     */
    @Override
    public void setRealmId(String realmId) {
        if (proxyState.g()) {
            return;
        }
        proxyState.e().e();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    /**
     * Cached in products2, built once over the OsList at productsIndex for Product.class.
     */
    @Override
    public RealmList<Product> getProducts() {
        proxyState.e().e();
        if (products2 != null) {
            return products2;
        }
        Class<Product> clazz = Product.class;
        OsList linkView = proxyState.f().n(columnInfo.productsIndex);
        products2 = new RealmList<Product>(clazz, linkView, proxyState.e());
        return products2;
    }

    /**
     * Reads the boolean at confirmedIndex.
     */
    @Override
    public boolean isConfirmed() {
        proxyState.e().e();
        return proxyState.f().i(columnInfo.confirmedIndex);
    }

    /**
     * Returns the string at xingTextIndex, which may be null.
     */
    @Override
    public String getXingText() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.xingTextIndex);
    }

    /**
     * The long from the Row is cast to int, as in getLevel, so values outside the int range wrap.
     */
    @Override
    public int getDataSources() {
        proxyState.e().e();
        return (int) proxyState.f().j(columnInfo.dataSourcesIndex);
    }

    /**
     * phone follows the nullable-string setter pattern.
     */
    @Override
    public void setPhone(String phone) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (phone == null) {
                row.g().L(columnInfo.phoneIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.phoneIndex, row.getIndex(), phone, true);
            }
            return;
        }
        proxyState.e().e();
        if (phone == null) {
            proxyState.f().z(columnInfo.phoneIndex);
        } else {
            proxyState.f().e(columnInfo.phoneIndex, phone);
        }
    }

    /**
     * Two l1 objects are equal when they share the realm path, the table name (from row.g().q())
     * and the row index. The class must match exactly, so a subclass never matches. Paths or names
     * that are null on both sides count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && l1.class == o.getClass()) {
            l1 other = (l1) o;
            String path = proxyState.e().getPath();
            String otherPath = other.proxyState.e().getPath();
            if (path != null ? !path.equals(otherPath) : otherPath != null) {
                return false;
            }
            String tableName = proxyState.f().g().q();
            String otherTableName = other.proxyState.f().g().q();
            if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
                return false;
            }
            return proxyState.f().getIndex() == other.proxyState.f().getIndex();
        }
        return false;
    }

    /**
     * dataSources is an int written through K in the proxyState.g() branch and through the Row's o
     * otherwise.
     */
    @Override
    public void setDataSources(int dataSources) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.g().K(columnInfo.dataSourcesIndex, row.getIndex(), dataSources, true);
            return;
        }
        proxyState.e().e();
        proxyState.f().o(columnInfo.dataSourcesIndex, dataSources);
    }

    /**
     * A null in the column is checked through r() before reading, so an empty rank returns null
     * rather than 0. A stored value is narrowed to int by the cast.
     */
    @Override
    public Integer getTopOfTheListRank() {
        proxyState.e().e();
        if (proxyState.f().r(columnInfo.topOfTheListRankIndex)) {
            return null;
        }
        return (int) proxyState.f().j(columnInfo.topOfTheListRankIndex);
    }

    /**
     * name may not be null on either path: both throw IllegalArgumentException before any write.
     * In the proxyState.g() branch that check comes after the proxyState.c() test, so a call that
     * is ignored there never reaches it.
     */
    @Override
    public void setName(String name) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (name == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.g().M(columnInfo.nameIndex, row.getIndex(), name, true);
            return;
        }
        proxyState.e().e();
        if (name == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        proxyState.f().e(columnInfo.nameIndex, name);
    }

    /**
     * Read as a long with no cast.
     */
    @Override
    public long getPictureVersion() {
        proxyState.e().e();
        return proxyState.f().j(columnInfo.pictureVersionIndex);
    }

    /**
     * Returns the string at nameIndex. toString appends it without a null guard.
     */
    @Override
    public String getName() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.nameIndex);
    }

    /**
     * Mixes the realm path, the table name and the row index with the usual 31-multiplier scheme,
     * using the same three values as equals. Example: both strings null and row index 5 → 17, then
     * 527, then 16337, then 506447 + 5 = 506452. The index is folded as (rowIndex ^ rowIndex >>>
     * 32), so 2^32 + 1 folds to 2^32, and the cast to int turns that into 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().g().q();
        long rowIndex = proxyState.f().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Returns the string at orderKeyIndex. setOrderKey never stores null through this object.
     */
    @Override
    public String getOrderKey() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.orderKeyIndex);
    }

    /**
     * Returns the string at instagramTextIndex, which may be null.
     */
    @Override
    public String getInstagramText() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.instagramTextIndex);
    }

    /**
     * orderKey, like name, rejects null on both paths with IllegalArgumentException before any
     * write.
     */
    @Override
    public void setOrderKey(String orderKey) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (orderKey == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
            }
            row.g().M(columnInfo.orderKeyIndex, row.getIndex(), orderKey, true);
            return;
        }
        proxyState.e().e();
        if (orderKey == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
        }
        proxyState.f().e(columnInfo.orderKeyIndex, orderKey);
    }

    /**
     * Returns the string at lowerCaseSearchStringIndex, which may be null.
     */
    @Override
    public String getLowerCaseSearchString() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.lowerCaseSearchStringIndex);
    }

    /**
     * null is written through L or z. A value is written through K or o after intValue, so the
     * column never holds more than int range from this setter.
     */
    @Override
    public void setTopOfTheListRank(Integer topOfTheListRank) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (topOfTheListRank == null) {
                row.g().L(columnInfo.topOfTheListRankIndex, row.getIndex(), true);
            } else {
                row.g().K(columnInfo.topOfTheListRankIndex, row.getIndex(), topOfTheListRank.intValue(), true);
            }
            return;
        }
        proxyState.e().e();
        if (topOfTheListRank == null) {
            proxyState.f().z(columnInfo.topOfTheListRankIndex);
        } else {
            proxyState.f().o(columnInfo.topOfTheListRankIndex, topOfTheListRank.intValue());
        }
    }

    /**
     * storedPictureHash is a long and is passed to K or o unchanged.
     */
    @Override
    public void setStoredPictureHash(long storedPictureHash) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.g().K(columnInfo.storedPictureHashIndex, row.getIndex(), storedPictureHash, true);
            return;
        }
        proxyState.e().e();
        proxyState.f().o(columnInfo.storedPictureHashIndex, storedPictureHash);
    }

    /**
     * pictureVersion is a long and is written like storedPictureHash.
     */
    @Override
    public void setPictureVersion(long pictureVersion) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.g().K(columnInfo.pictureVersionIndex, row.getIndex(), pictureVersion, true);
            return;
        }
        proxyState.e().e();
        proxyState.f().o(columnInfo.pictureVersionIndex, pictureVersion);
    }

    /**
     * facebookText follows the nullable-string setter pattern.
     */
    @Override
    public void setFacebookText(String facebookText) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (facebookText == null) {
                row.g().L(columnInfo.facebookTextIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.facebookTextIndex, row.getIndex(), facebookText, true);
            }
            return;
        }
        proxyState.e().e();
        if (facebookText == null) {
            proxyState.f().z(columnInfo.facebookTextIndex);
        } else {
            proxyState.f().e(columnInfo.facebookTextIndex, facebookText);
        }
    }

    /**
     * Sets columnInfo and proxyState from BaseRealm.objectContext.get(), only once: when
     * proxyState is already set it returns without reading the context. The context must have been
     * loaded beforehand, which newProxyInstance and copyOrUpdate do.
     */
    @Override
    public void l5() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // context.c() must hold an l1.a. newProxyInstance passes
        // realm.Y().f(ExhibitorRecord.class), and copyOrUpdate passes its columnInfo.
        this.columnInfo = (l1.a) context.c();
        // The new ProxyState is given this object, and the four context values are copied into it
        // through m, n, j and l.
        this.proxyState = new ProxyState<ExhibitorRecord>(this);
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    /**
     * Reads the boolean at hasNewsIndex.
     */
    @Override
    public boolean hasNews() {
        proxyState.e().e();
        return proxyState.f().i(columnInfo.hasNewsIndex);
    }

    /**
     * Returns the string at connectionStatusNameIndex, which may be null.
     */
    @Override
    public String getConnectionStatusName() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.connectionStatusNameIndex);
    }

    /**
     * lowerCaseSearchString follows the nullable-string setter pattern. Nothing here derives it
     * from other fields.
     */
    @Override
    public void setLowerCaseSearchString(String lowerCaseSearchString) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (lowerCaseSearchString == null) {
                row.g().L(columnInfo.lowerCaseSearchStringIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.lowerCaseSearchStringIndex, row.getIndex(), lowerCaseSearchString, true);
            }
            return;
        }
        proxyState.e().e();
        if (lowerCaseSearchString == null) {
            proxyState.f().z(columnInfo.lowerCaseSearchStringIndex);
        } else {
            proxyState.f().e(columnInfo.lowerCaseSearchStringIndex, lowerCaseSearchString);
        }
    }

    /**
     * Returns the string at requestMessageIndex, which may be null.
     */
    @Override
    public String getRequestMessage() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.requestMessageIndex);
    }

    /**
     * Replaces the categoryBindings list. "categoryBindings" is the name checked in
     * proxyState.d(), and items are replaced through realm.K0 as in setPersonBindings.
     */
    @Override
    public void setCategoryBindings(RealmList<CategoryBinding> categoryBindings) {
        if (proxyState.g()) {
            if (!proxyState.c() || proxyState.d().contains("categoryBindings")) {
                return;
            }
            if (categoryBindings != null && !categoryBindings.w()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<CategoryBinding> original = categoryBindings;
                categoryBindings = new RealmList<CategoryBinding>();
                for (CategoryBinding item : original) {
                    if (item == null || RealmObject.r9(item)) {
                        categoryBindings.add(item);
                    } else {
                        categoryBindings.add(realm.K0(item));
                    }
                }
            }
        }
        proxyState.e().e();
        OsList linkView = proxyState.f().n(columnInfo.categoryBindingsIndex);
        // A list of equal length is rewritten position by position. Any other length, or null,
        // makes y() run first.
        if (categoryBindings != null && categoryBindings.size() == linkView.I()) {
            int objects = categoryBindings.size();
            for (int i = 0; i < objects; i++) {
                CategoryBinding linkedObject = categoryBindings.get(i);
                proxyState.b(linkedObject);
                linkView.G(i, ((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
            return;
        }
        linkView.y();
        if (categoryBindings == null) {
            return;
        }
        int objects = categoryBindings.size();
        for (int i = 0; i < objects; i++) {
            CategoryBinding linkedObject = categoryBindings.get(i);
            proxyState.b(linkedObject);
            linkView.h(((RealmObjectProxy) linkedObject).W7().f().getIndex());
        }
    }

    /**
     * pictureUrl follows the nullable-string setter pattern. pictureVersion and storedPictureHash
     * are separate setters and are not touched here.
     */
    @Override
    public void setPictureUrl(String pictureUrl) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (pictureUrl == null) {
                row.g().L(columnInfo.pictureUrlIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.pictureUrlIndex, row.getIndex(), pictureUrl, true);
            }
            return;
        }
        proxyState.e().e();
        if (pictureUrl == null) {
            proxyState.f().z(columnInfo.pictureUrlIndex);
        } else {
            proxyState.f().e(columnInfo.pictureUrlIndex, pictureUrl);
        }
    }

    /**
     * fax follows the nullable-string setter pattern.
     */
    @Override
    public void setFax(String fax) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (fax == null) {
                row.g().L(columnInfo.faxIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.faxIndex, row.getIndex(), fax, true);
            }
            return;
        }
        proxyState.e().e();
        if (fax == null) {
            proxyState.f().z(columnInfo.faxIndex);
        } else {
            proxyState.f().e(columnInfo.faxIndex, fax);
        }
    }

    /**
     * Cached after the first call, built over the OsList at categoryBindingsIndex.
     */
    @Override
    public RealmList<CategoryBinding> getCategoryBindings() {
        proxyState.e().e();
        if (categoryBindings != null) {
            return categoryBindings;
        }
        Class<CategoryBinding> clazz = CategoryBinding.class;
        OsList linkView = proxyState.f().n(columnInfo.categoryBindingsIndex);
        categoryBindings = new RealmList<CategoryBinding>(clazz, linkView, proxyState.e());
        return categoryBindings;
    }

    /**
     * country follows the nullable-string setter pattern.
     */
    @Override
    public void setCountry(String country) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (country == null) {
                row.g().L(columnInfo.countryIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.countryIndex, row.getIndex(), country, true);
            }
            return;
        }
        proxyState.e().e();
        if (country == null) {
            proxyState.f().z(columnInfo.countryIndex);
        } else {
            proxyState.f().e(columnInfo.countryIndex, country);
        }
    }

    /**
     * webUrl follows the nullable-string setter pattern.
     */
    @Override
    public void setWebUrl(String webUrl) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (webUrl == null) {
                row.g().L(columnInfo.webUrlIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.webUrlIndex, row.getIndex(), webUrl, true);
            }
            return;
        }
        proxyState.e().e();
        if (webUrl == null) {
            proxyState.f().z(columnInfo.webUrlIndex);
        } else {
            proxyState.f().e(columnInfo.webUrlIndex, webUrl);
        }
    }

    /**
     * pinterestText follows the nullable-string setter pattern.
     */
    @Override
    public void setPinterestText(String pinterestText) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (pinterestText == null) {
                row.g().L(columnInfo.pinterestTextIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.pinterestTextIndex, row.getIndex(), pinterestText, true);
            }
            return;
        }
        proxyState.e().e();
        if (pinterestText == null) {
            proxyState.f().z(columnInfo.pinterestTextIndex);
        } else {
            proxyState.f().e(columnInfo.pinterestTextIndex, pinterestText);
        }
    }

    /**
     * Replaces the links list. "links" is checked in proxyState.d(). Items are replaced through
     * realm.K0, and then the row's OsList at linksIndex follows the shared size rule.
     */
    @Override
    public void setLinks(RealmList<Link> links) {
        if (proxyState.g()) {
            if (!proxyState.c() || proxyState.d().contains("links")) {
                return;
            }
            if (links != null && !links.w()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<Link> original = links;
                links = new RealmList<Link>();
                for (Link item : original) {
                    if (item == null || RealmObject.r9(item)) {
                        links.add(item);
                    } else {
                        links.add(realm.K0(item));
                    }
                }
            }
        }
        proxyState.e().e();
        OsList linkView = proxyState.f().n(columnInfo.linksIndex);
        // Example: the row holds 2 links and the argument has 2 → two G calls. The row holds 2 and
        // the argument is null → y() runs and nothing is added.
        if (links != null && links.size() == linkView.I()) {
            int objects = links.size();
            for (int i = 0; i < objects; i++) {
                Link linkedObject = links.get(i);
                proxyState.b(linkedObject);
                linkView.G(i, ((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
            return;
        }
        linkView.y();
        if (links == null) {
            return;
        }
        int objects = links.size();
        for (int i = 0; i < objects; i++) {
            Link linkedObject = links.get(i);
            proxyState.b(linkedObject);
            linkView.h(((RealmObjectProxy) linkedObject).W7().f().getIndex());
        }
    }

    /**
     * twitterText follows the nullable-string setter pattern.
     */
    @Override
    public void setTwitterText(String twitterText) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (twitterText == null) {
                row.g().L(columnInfo.twitterTextIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.twitterTextIndex, row.getIndex(), twitterText, true);
            }
            return;
        }
        proxyState.e().e();
        if (twitterText == null) {
            proxyState.f().z(columnInfo.twitterTextIndex);
        } else {
            proxyState.f().e(columnInfo.twitterTextIndex, twitterText);
        }
    }

    /**
     * Returns the string at facebookTextIndex, which may be null.
     */
    @Override
    public String getFacebookText() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.facebookTextIndex);
    }

    /**
     * Cached after the first call, built over the OsList at linksIndex for Link.class.
     */
    @Override
    public RealmList<Link> getLinks() {
        proxyState.e().e();
        if (links != null) {
            return links;
        }
        Class<Link> clazz = Link.class;
        OsList linkView = proxyState.f().n(columnInfo.linksIndex);
        links = new RealmList<Link>(clazz, linkView, proxyState.e());
        return links;
    }

    /**
     * Returns the string at phoneIndex, which may be null.
     */
    @Override
    public String getPhone() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.phoneIndex);
    }

    /**
     * Returns the string at zipAreaIndex, which may be null.
     */
    @Override
    public String getZipArea() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.zipAreaIndex);
    }

    /**
     * instagramText follows the nullable-string setter pattern.
     */
    @Override
    public void setInstagramText(String instagramText) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (instagramText == null) {
                row.g().L(columnInfo.instagramTextIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.instagramTextIndex, row.getIndex(), instagramText, true);
            }
            return;
        }
        proxyState.e().e();
        if (instagramText == null) {
            proxyState.f().z(columnInfo.instagramTextIndex);
        } else {
            proxyState.f().e(columnInfo.instagramTextIndex, instagramText);
        }
    }

    /**
     * Returns "Invalid object" when RealmObject.t9(this) is false. Otherwise each stored field
     * appears as {name:value}, comma-separated, inside "Exhibitor = proxy[" and "]", in schema
     * order. Lists show only their size, and newsItems is left out. Example start: Exhibitor =
     * proxy[{realmId:abc},{dataSources:3},...
     */
    @Override
    public String toString() {
        if (!RealmObject.t9(this)) {
            return "Invalid object";
        }
        final StringBuilder stringBuilder = new StringBuilder("Exhibitor = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("realmId");
        stringBuilder.append(":");
        stringBuilder.append(getRealmId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("dataSources");
        stringBuilder.append(":");
        stringBuilder.append(getDataSources());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("confirmed");
        stringBuilder.append(":");
        stringBuilder.append(isConfirmed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("name");
        stringBuilder.append(":");
        // name is appended without a guard. StringBuilder.append prints a null String as null, so
        // the output matches the guarded fields.
        stringBuilder.append(getName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("subname");
        stringBuilder.append(":");
        // Nullable strings are guarded and print the word null. Each getter is called twice and
        // reads the row each time.
        stringBuilder.append(getSubname() != null ? getSubname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("city");
        stringBuilder.append(":");
        stringBuilder.append(getCity() != null ? getCity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("country");
        stringBuilder.append(":");
        stringBuilder.append(getCountry() != null ? getCountry() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("region");
        stringBuilder.append(":");
        stringBuilder.append(getRegion() != null ? getRegion() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("email");
        stringBuilder.append(":");
        stringBuilder.append(getEmail() != null ? getEmail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("phone");
        stringBuilder.append(":");
        stringBuilder.append(getPhone() != null ? getPhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("fax");
        stringBuilder.append(":");
        stringBuilder.append(getFax() != null ? getFax() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("postCode");
        stringBuilder.append(":");
        stringBuilder.append(getPostCode() != null ? getPostCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("zipArea");
        stringBuilder.append(":");
        stringBuilder.append(getZipArea() != null ? getZipArea() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("regiNo");
        stringBuilder.append(":");
        stringBuilder.append(getRegiNo() != null ? getRegiNo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("street");
        stringBuilder.append(":");
        stringBuilder.append(getStreet() != null ? getStreet() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("webUrl");
        stringBuilder.append(":");
        stringBuilder.append(getWebUrl() != null ? getWebUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("pictureUrl");
        stringBuilder.append(":");
        stringBuilder.append(getPictureUrl() != null ? getPictureUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("pictureVersion");
        stringBuilder.append(":");
        stringBuilder.append(getPictureVersion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("storedPictureHash");
        stringBuilder.append(":");
        stringBuilder.append(getStoredPictureHash());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("topOfTheListRank");
        stringBuilder.append(":");
        // The (Object) cast makes both branches of the conditional references of one type. The
        // rank getter is called twice.
        stringBuilder.append(getTopOfTheListRank() != null ? (Object) getTopOfTheListRank() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("linkedInText");
        stringBuilder.append(":");
        stringBuilder.append(getLinkedInText() != null ? getLinkedInText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("xingText");
        stringBuilder.append(":");
        stringBuilder.append(getXingText() != null ? getXingText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("facebookText");
        stringBuilder.append(":");
        stringBuilder.append(getFacebookText() != null ? getFacebookText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("twitterText");
        stringBuilder.append(":");
        stringBuilder.append(getTwitterText() != null ? getTwitterText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("youtubeText");
        stringBuilder.append(":");
        stringBuilder.append(getYoutubeText() != null ? getYoutubeText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("pinterestText");
        stringBuilder.append(":");
        stringBuilder.append(getPinterestText() != null ? getPinterestText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("instagramText");
        stringBuilder.append(":");
        stringBuilder.append(getInstagramText() != null ? getInstagramText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("descriptionTitle");
        stringBuilder.append(":");
        stringBuilder.append(getDescriptionTitle() != null ? getDescriptionTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("description");
        stringBuilder.append(":");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("webRepresentationUrl");
        stringBuilder.append(":");
        stringBuilder.append(getWebRepresentationUrl() != null ? getWebRepresentationUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("idAlias");
        stringBuilder.append(":");
        stringBuilder.append(getIdAlias() != null ? getIdAlias() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("language");
        stringBuilder.append(":");
        stringBuilder.append(getLanguage() != null ? getLanguage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("level");
        stringBuilder.append(":");
        stringBuilder.append(getLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("orderKey");
        stringBuilder.append(":");
        stringBuilder.append(getOrderKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("lowerCaseSearchString");
        stringBuilder.append(":");
        stringBuilder.append(getLowerCaseSearchString() != null ? getLowerCaseSearchString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("hasNews");
        stringBuilder.append(":");
        stringBuilder.append(hasNews());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("requestMessage");
        stringBuilder.append(":");
        stringBuilder.append(getRequestMessage() != null ? getRequestMessage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("links");
        stringBuilder.append(":");
        // Each list shows as its element table name and size, for example RealmList<Link>[2].
        // Calling the getter here also creates and caches that list field if it did not exist yet.
        stringBuilder.append("RealmList<Link>[").append(getLinks().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("images");
        stringBuilder.append(":");
        // The label reads Image and, further down, Trademark, matching the element table names in
        // the schema rather than the Java class names.
        stringBuilder.append("RealmList<Image>[").append(getImages().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("standBindings");
        stringBuilder.append(":");
        stringBuilder.append("RealmList<StandBinding>[").append(getStandBindings().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("categoryBindings");
        stringBuilder.append(":");
        stringBuilder.append("RealmList<CategoryBinding>[").append(getCategoryBindings().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("personBindings");
        stringBuilder.append(":");
        stringBuilder.append("RealmList<PersonBinding>[").append(getPersonBindings().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("products");
        stringBuilder.append(":");
        stringBuilder.append("RealmList<Product>[").append(getProducts().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("trademarks");
        stringBuilder.append(":");
        stringBuilder.append("RealmList<Trademark>[").append(getTrademarks().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("tags");
        stringBuilder.append(":");
        stringBuilder.append("RealmList<Tag>[").append(getTags().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("connectionStatusName");
        stringBuilder.append(":");
        stringBuilder.append(getConnectionStatusName() != null ? getConnectionStatusName() : "null");
        stringBuilder.append("}");
        // The closing bracket ends the string; no separator follows connectionStatusName.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the string at pictureUrlIndex, which may be null.
     */
    @Override
    public String getPictureUrl() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.pictureUrlIndex);
    }

    /**
     * description follows the nullable-string setter pattern.
     */
    @Override
    public void setDescription(String description) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (description == null) {
                row.g().L(columnInfo.descriptionIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.descriptionIndex, row.getIndex(), description, true);
            }
            return;
        }
        proxyState.e().e();
        if (description == null) {
            proxyState.f().z(columnInfo.descriptionIndex);
        } else {
            proxyState.f().e(columnInfo.descriptionIndex, description);
        }
    }

    /**
     * Cached after the first call, built over the OsList at trademarksIndex for
     * TrademarkRecord.class.
     */
    @Override
    public RealmList<TrademarkRecord> getTrademarks() {
        proxyState.e().e();
        if (trademarks != null) {
            return trademarks;
        }
        Class<TrademarkRecord> clazz = TrademarkRecord.class;
        OsList linkView = proxyState.f().n(columnInfo.trademarksIndex);
        trademarks = new RealmList<TrademarkRecord>(clazz, linkView, proxyState.e());
        return trademarks;
    }

    /**
     * proxyState.f().B() runs on every call, before the cached results are returned. The first
     * call creates the results through RealmResults.t with the realm, this row, NewsItem.class and
     * "exhibitor", and later calls reuse them.
     */
    @Override
    public RealmResults<NewsItem> getNewsItems() {
        BaseRealm realm = proxyState.e();
        realm.e();
        proxyState.f().B();
        if (newsItems == null) {
            newsItems = RealmResults.t(realm, proxyState.f(), NewsItem.class, "exhibitor");
        }
        return newsItems;
    }

    /**
     * Replaces the tags list. "tags" is the name checked in proxyState.d(), although the parameter
     * is named tags2.
     */
    @Override
    public void setTags(RealmList<Tag> tags2) {
        if (proxyState.g()) {
            if (!proxyState.c() || proxyState.d().contains("tags")) {
                return;
            }
            if (tags2 != null && !tags2.w()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<Tag> original = tags2;
                tags2 = new RealmList<Tag>();
                for (Tag item : original) {
                    if (item == null || RealmObject.r9(item)) {
                        tags2.add(item);
                    } else {
                        tags2.add(realm.K0(item));
                    }
                }
            }
        }
        proxyState.e().e();
        OsList linkView = proxyState.f().n(columnInfo.tagsIndex);
        // A list of equal length keeps its entries and updates each position through G. Any other
        // length, or null, makes y() run first.
        if (tags2 != null && tags2.size() == linkView.I()) {
            int objects = tags2.size();
            for (int i = 0; i < objects; i++) {
                Tag linkedObject = tags2.get(i);
                proxyState.b(linkedObject);
                linkView.G(i, ((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
            return;
        }
        linkView.y();
        if (tags2 == null) {
            return;
        }
        int objects = tags2.size();
        for (int i = 0; i < objects; i++) {
            Tag linkedObject = tags2.get(i);
            proxyState.b(linkedObject);
            linkView.h(((RealmObjectProxy) linkedObject).W7().f().getIndex());
        }
    }

    /**
     * Returns the string at descriptionIndex, which may be null.
     */
    @Override
    public String getDescription() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.descriptionIndex);
    }

    /**
     * zipArea follows the nullable-string setter pattern.
     */
    @Override
    public void setZipArea(String zipArea) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (zipArea == null) {
                row.g().L(columnInfo.zipAreaIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.zipAreaIndex, row.getIndex(), zipArea, true);
            }
            return;
        }
        proxyState.e().e();
        if (zipArea == null) {
            proxyState.f().z(columnInfo.zipAreaIndex);
        } else {
            proxyState.f().e(columnInfo.zipAreaIndex, zipArea);
        }
    }

    /**
     * Cached in tags2, built once over the OsList at tagsIndex for Tag.class.
     */
    @Override
    public RealmList<Tag> getTags() {
        proxyState.e().e();
        if (tags2 != null) {
            return tags2;
        }
        Class<Tag> clazz = Tag.class;
        OsList linkView = proxyState.f().n(columnInfo.tagsIndex);
        tags2 = new RealmList<Tag>(clazz, linkView, proxyState.e());
        return tags2;
    }

    /**
     * Replaces the trademarks list, checking "trademarks" in proxyState.d(). Items are replaced
     * through realm.K0 as in the other list setters.
     */
    @Override
    public void setTrademarks(RealmList<TrademarkRecord> trademarks) {
        if (proxyState.g()) {
            if (!proxyState.c() || proxyState.d().contains("trademarks")) {
                return;
            }
            if (trademarks != null && !trademarks.w()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<TrademarkRecord> original = trademarks;
                trademarks = new RealmList<TrademarkRecord>();
                for (TrademarkRecord item : original) {
                    if (item == null || RealmObject.r9(item)) {
                        trademarks.add(item);
                    } else {
                        trademarks.add(realm.K0(item));
                    }
                }
            }
        }
        proxyState.e().e();
        OsList linkView = proxyState.f().n(columnInfo.trademarksIndex);
        // The same size rule applies: equal lengths are set position by position, and otherwise
        // y() runs and the indexes go to h.
        if (trademarks != null && trademarks.size() == linkView.I()) {
            int objects = trademarks.size();
            for (int i = 0; i < objects; i++) {
                TrademarkRecord linkedObject = trademarks.get(i);
                proxyState.b(linkedObject);
                linkView.G(i, ((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
            return;
        }
        linkView.y();
        if (trademarks == null) {
            return;
        }
        int objects = trademarks.size();
        for (int i = 0; i < objects; i++) {
            TrademarkRecord linkedObject = trademarks.get(i);
            proxyState.b(linkedObject);
            linkView.h(((RealmObjectProxy) linkedObject).W7().f().getIndex());
        }
    }

    /**
     * Replaces the standBindings list, checking "standBindings" in proxyState.d(). Items are
     * replaced through realm.K0 as in the other list setters.
     */
    @Override
    public void setStandBindings(RealmList<StandBinding> standBindings) {
        if (proxyState.g()) {
            if (!proxyState.c() || proxyState.d().contains("standBindings")) {
                return;
            }
            if (standBindings != null && !standBindings.w()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<StandBinding> original = standBindings;
                standBindings = new RealmList<StandBinding>();
                for (StandBinding item : original) {
                    if (item == null || RealmObject.r9(item)) {
                        standBindings.add(item);
                    } else {
                        standBindings.add(realm.K0(item));
                    }
                }
            }
        }
        proxyState.e().e();
        OsList linkView = proxyState.f().n(columnInfo.standBindingsIndex);
        // The same size rule as the other list setters, applied to the OsList at
        // standBindingsIndex.
        if (standBindings != null && standBindings.size() == linkView.I()) {
            int objects = standBindings.size();
            for (int i = 0; i < objects; i++) {
                StandBinding linkedObject = standBindings.get(i);
                proxyState.b(linkedObject);
                linkView.G(i, ((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
            return;
        }
        linkView.y();
        if (standBindings == null) {
            return;
        }
        int objects = standBindings.size();
        for (int i = 0; i < objects; i++) {
            StandBinding linkedObject = standBindings.get(i);
            proxyState.b(linkedObject);
            linkView.h(((RealmObjectProxy) linkedObject).W7().f().getIndex());
        }
    }

    /**
     * email follows the nullable-string setter pattern.
     */
    @Override
    public void setEmail(String email) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (email == null) {
                row.g().L(columnInfo.emailIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.emailIndex, row.getIndex(), email, true);
            }
            return;
        }
        proxyState.e().e();
        if (email == null) {
            proxyState.f().z(columnInfo.emailIndex);
        } else {
            proxyState.f().e(columnInfo.emailIndex, email);
        }
    }

    /**
     * Holds one column position per stored field of the "Exhibitor" table, plus maxColumnIndex.
     * The static methods and every accessor index rows with these values. Each position is filled
     * by b(...) with the field's name twice and the table's schema info.
     */
    static final class a extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long nameIndex;
        long subnameIndex;
        long cityIndex;
        long countryIndex;
        long regionIndex;
        long emailIndex;
        long phoneIndex;
        long faxIndex;
        long postCodeIndex;
        long zipAreaIndex;
        long regiNoIndex;
        long streetIndex;
        long webUrlIndex;
        long pictureUrlIndex;
        long pictureVersionIndex;
        long storedPictureHashIndex;
        long topOfTheListRankIndex;
        long linkedInTextIndex;
        long xingTextIndex;
        long facebookTextIndex;
        long twitterTextIndex;
        long youtubeTextIndex;
        long pinterestTextIndex;
        long instagramTextIndex;
        long descriptionTitleIndex;
        long descriptionIndex;
        long webRepresentationUrlIndex;
        long idAliasIndex;
        long languageIndex;
        long levelIndex;
        long orderKeyIndex;
        long lowerCaseSearchStringIndex;
        long hasNewsIndex;
        long requestMessageIndex;
        long linksIndex;
        long imagesIndex;
        long standBindingsIndex;
        long categoryBindingsIndex;
        long personBindingsIndex;
        long productsIndex;
        long trademarksIndex;
        long tagsIndex;
        long connectionStatusNameIndex;
        /**
         * Not the position of a field. It holds what objectSchemaInfo.c() returned, and copyObject
         * and updateObject pass it to each OsObjectBuilder.
         */
        long maxColumnIndex;

        a(OsSchemaInfo schemaInfo) {
            // 46 equals the number of position fields filled below, not counting maxColumnIndex.
            super(46);
            // "Exhibitor" is the table name used in createExpectedObjectSchemaInfo. The names
            // passed to b below match the field names given there.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Exhibitor");
            // The lookups follow the schema order, from realmId through the eight list fields to
            // connectionStatusName.
            this.realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
            this.nameIndex = b("name", "name", objectSchemaInfo);
            this.subnameIndex = b("subname", "subname", objectSchemaInfo);
            this.cityIndex = b("city", "city", objectSchemaInfo);
            this.countryIndex = b("country", "country", objectSchemaInfo);
            this.regionIndex = b("region", "region", objectSchemaInfo);
            this.emailIndex = b("email", "email", objectSchemaInfo);
            this.phoneIndex = b("phone", "phone", objectSchemaInfo);
            this.faxIndex = b("fax", "fax", objectSchemaInfo);
            this.postCodeIndex = b("postCode", "postCode", objectSchemaInfo);
            this.zipAreaIndex = b("zipArea", "zipArea", objectSchemaInfo);
            this.regiNoIndex = b("regiNo", "regiNo", objectSchemaInfo);
            this.streetIndex = b("street", "street", objectSchemaInfo);
            this.webUrlIndex = b("webUrl", "webUrl", objectSchemaInfo);
            this.pictureUrlIndex = b("pictureUrl", "pictureUrl", objectSchemaInfo);
            this.pictureVersionIndex = b("pictureVersion", "pictureVersion", objectSchemaInfo);
            this.storedPictureHashIndex = b("storedPictureHash", "storedPictureHash", objectSchemaInfo);
            this.topOfTheListRankIndex = b("topOfTheListRank", "topOfTheListRank", objectSchemaInfo);
            this.linkedInTextIndex = b("linkedInText", "linkedInText", objectSchemaInfo);
            this.xingTextIndex = b("xingText", "xingText", objectSchemaInfo);
            this.facebookTextIndex = b("facebookText", "facebookText", objectSchemaInfo);
            this.twitterTextIndex = b("twitterText", "twitterText", objectSchemaInfo);
            this.youtubeTextIndex = b("youtubeText", "youtubeText", objectSchemaInfo);
            this.pinterestTextIndex = b("pinterestText", "pinterestText", objectSchemaInfo);
            this.instagramTextIndex = b("instagramText", "instagramText", objectSchemaInfo);
            this.descriptionTitleIndex = b("descriptionTitle", "descriptionTitle", objectSchemaInfo);
            this.descriptionIndex = b("description", "description", objectSchemaInfo);
            this.webRepresentationUrlIndex = b("webRepresentationUrl", "webRepresentationUrl", objectSchemaInfo);
            this.idAliasIndex = b("idAlias", "idAlias", objectSchemaInfo);
            this.languageIndex = b("language", "language", objectSchemaInfo);
            this.levelIndex = b("level", "level", objectSchemaInfo);
            this.orderKeyIndex = b("orderKey", "orderKey", objectSchemaInfo);
            this.lowerCaseSearchStringIndex = b("lowerCaseSearchString", "lowerCaseSearchString", objectSchemaInfo);
            this.hasNewsIndex = b("hasNews", "hasNews", objectSchemaInfo);
            this.requestMessageIndex = b("requestMessage", "requestMessage", objectSchemaInfo);
            this.linksIndex = b("links", "links", objectSchemaInfo);
            this.imagesIndex = b("images", "images", objectSchemaInfo);
            this.standBindingsIndex = b("standBindings", "standBindings", objectSchemaInfo);
            this.categoryBindingsIndex = b("categoryBindings", "categoryBindings", objectSchemaInfo);
            this.personBindingsIndex = b("personBindings", "personBindings", objectSchemaInfo);
            this.productsIndex = b("products", "products", objectSchemaInfo);
            this.trademarksIndex = b("trademarks", "trademarks", objectSchemaInfo);
            this.tagsIndex = b("tags", "tags", objectSchemaInfo);
            this.connectionStatusNameIndex = b("connectionStatusName", "connectionStatusName", objectSchemaInfo);
            // newsItems gets no position field. a(...) instead receives the schema info with
            // "newsItems", "NewsItem" and "exhibitor", the same three names as the builder.a call
            // in the schema.
            a(schemaInfo, "newsItems", "NewsItem", "exhibitor");
            // Read after all the position lookups, once per l1.a.
            this.maxColumnIndex = objectSchemaInfo.c();
        }

        /**
         * Copies every position and maxColumnIndex from src to dst. Both must be l1.a instances,
         * or the casts throw ClassCastException. A position field added to this class must also be
         * copied here, or dst keeps its old value for it.
         */
        @Override
        protected final void c(ColumnInfo src, ColumnInfo dst) {
            final l1.a srcInfo = (l1.a) src;
            final l1.a dstInfo = (l1.a) dst;
            dstInfo.realmIdIndex = srcInfo.realmIdIndex;
            dstInfo.dataSourcesIndex = srcInfo.dataSourcesIndex;
            dstInfo.confirmedIndex = srcInfo.confirmedIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.subnameIndex = srcInfo.subnameIndex;
            dstInfo.cityIndex = srcInfo.cityIndex;
            dstInfo.countryIndex = srcInfo.countryIndex;
            dstInfo.regionIndex = srcInfo.regionIndex;
            dstInfo.emailIndex = srcInfo.emailIndex;
            dstInfo.phoneIndex = srcInfo.phoneIndex;
            dstInfo.faxIndex = srcInfo.faxIndex;
            dstInfo.postCodeIndex = srcInfo.postCodeIndex;
            dstInfo.zipAreaIndex = srcInfo.zipAreaIndex;
            dstInfo.regiNoIndex = srcInfo.regiNoIndex;
            dstInfo.streetIndex = srcInfo.streetIndex;
            dstInfo.webUrlIndex = srcInfo.webUrlIndex;
            dstInfo.pictureUrlIndex = srcInfo.pictureUrlIndex;
            dstInfo.pictureVersionIndex = srcInfo.pictureVersionIndex;
            dstInfo.storedPictureHashIndex = srcInfo.storedPictureHashIndex;
            dstInfo.topOfTheListRankIndex = srcInfo.topOfTheListRankIndex;
            dstInfo.linkedInTextIndex = srcInfo.linkedInTextIndex;
            dstInfo.xingTextIndex = srcInfo.xingTextIndex;
            dstInfo.facebookTextIndex = srcInfo.facebookTextIndex;
            dstInfo.twitterTextIndex = srcInfo.twitterTextIndex;
            dstInfo.youtubeTextIndex = srcInfo.youtubeTextIndex;
            dstInfo.pinterestTextIndex = srcInfo.pinterestTextIndex;
            dstInfo.instagramTextIndex = srcInfo.instagramTextIndex;
            dstInfo.descriptionTitleIndex = srcInfo.descriptionTitleIndex;
            dstInfo.descriptionIndex = srcInfo.descriptionIndex;
            dstInfo.webRepresentationUrlIndex = srcInfo.webRepresentationUrlIndex;
            dstInfo.idAliasIndex = srcInfo.idAliasIndex;
            dstInfo.languageIndex = srcInfo.languageIndex;
            dstInfo.levelIndex = srcInfo.levelIndex;
            dstInfo.orderKeyIndex = srcInfo.orderKeyIndex;
            dstInfo.lowerCaseSearchStringIndex = srcInfo.lowerCaseSearchStringIndex;
            dstInfo.hasNewsIndex = srcInfo.hasNewsIndex;
            dstInfo.requestMessageIndex = srcInfo.requestMessageIndex;
            dstInfo.linksIndex = srcInfo.linksIndex;
            dstInfo.imagesIndex = srcInfo.imagesIndex;
            dstInfo.standBindingsIndex = srcInfo.standBindingsIndex;
            dstInfo.categoryBindingsIndex = srcInfo.categoryBindingsIndex;
            dstInfo.personBindingsIndex = srcInfo.personBindingsIndex;
            dstInfo.productsIndex = srcInfo.productsIndex;
            dstInfo.trademarksIndex = srcInfo.trademarksIndex;
            dstInfo.tagsIndex = srcInfo.tagsIndex;
            dstInfo.connectionStatusNameIndex = srcInfo.connectionStatusNameIndex;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }
}
