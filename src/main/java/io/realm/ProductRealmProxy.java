/*
 * Maps the Product model onto a Realm table named "Product". It declares the table's 15 stored
 * columns and 2 back-reference entries, and keeps the column indices for one opened schema. It
 * also serves as the managed subclass of Product, whose getters and setters read and write a
 * single row through proxyState. The static entry points move plain Product objects into a Realm:
 * insert and insertList add new rows, insertOrUpdate and insertOrUpdateList reuse the row whose
 * realmId already exists, and copyOrUpdate chooses between copy and updateUnmanaged.
 * createDetachedCopy goes the other way and builds plain Product objects down to a chosen depth.
 * Nested CategoryBinding, ImageRecord, Link and Tag items are handed to their own proxy classes
 * with the same map or cache, so an object met twice resolves to one row or one copy.
 */
package io.realm;

import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.images.ImageRecord;
import de.elmenex.messeapp.core.model.link.Link;
import de.elmenex.messeapp.core.productbinding.Product;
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
 * Each instance is bound to one row. l5 fills proxyState and columnInfo. The four list fields and
 * the two back-reference fields hold wrappers that their getters create on first use and return on
 * every later call.
 */
public class ProductRealmProxy extends Product
    implements RealmObjectProxy, ProductRealmProxyInterface {

    /**
     * Holds the column index of every stored Product field for one opened schema. Every getter,
     * setter and static write path in the proxy reads its columns through these fields, so they
     * must come from the schema of the table that the row belongs to.
     */
    static final class ProductColumnInfo extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long nameIndex;
        long logoUrlIndex;
        long logoVersionIndex;
        long storedLogoHashIndex;
        long orderKeyIndex;
        long descriptionTitleIndex;
        long descriptionIndex;
        long lowerCaseSearchStringIndex;
        long categoryBindingsIndex;
        long imagesIndex;
        long linksIndex;
        long tagsIndex;
        /**
         * Passed as the size argument of every OsObjectBuilder in copy and updateUnmanaged. It
         * comes from the same objectSchemaInfo as the index fields above, so the builder and the
         * indices refer to the same table layout.
         */
        long maxColumnIndexValue;

        ProductColumnInfo(OsSchemaInfo osSchemaInfo) {
            // The 15 equals the number of index fields filled below, one per stored column. The
            // two back-reference lines further down add no field and are not counted.
            super(15);
            // Every lookup below is resolved against the "Product" entry of the given schema,
            // which is the same name that createRealmObjectSchema builds. If the two names
            // differed, the indices would not belong to the table the proxy writes.
            OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.b("Product");
            // Each stored field is looked up with its name given twice. Renaming a property means
            // changing both strings here, the matching builder line in createRealmObjectSchema,
            // and the label in toString, all together.
            realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
            dataSourcesIndex = b("dataSources", "dataSources", objectSchemaInfo);
            confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
            nameIndex = b("name", "name", objectSchemaInfo);
            logoUrlIndex = b("logoUrl", "logoUrl", objectSchemaInfo);
            logoVersionIndex = b("logoVersion", "logoVersion", objectSchemaInfo);
            storedLogoHashIndex = b("storedLogoHash", "storedLogoHash", objectSchemaInfo);
            orderKeyIndex = b("orderKey", "orderKey", objectSchemaInfo);
            descriptionTitleIndex = b("descriptionTitle", "descriptionTitle", objectSchemaInfo);
            descriptionIndex = b("description", "description", objectSchemaInfo);
            lowerCaseSearchStringIndex = b("lowerCaseSearchString", "lowerCaseSearchString", objectSchemaInfo);
            categoryBindingsIndex = b("categoryBindings", "categoryBindings", objectSchemaInfo);
            imagesIndex = b("images", "images", objectSchemaInfo);
            linksIndex = b("links", "links", objectSchemaInfo);
            tagsIndex = b("tags", "tags", objectSchemaInfo);
            // These two entries mirror the last two builder lines in createRealmObjectSchema. They
            // name the "products" field on Exhibitor and Trademark, which is the same field that
            // getBindings and getContacts query on ExhibitorRecord and TrademarkRecord.
            a(osSchemaInfo, "exhibitors", "Exhibitor", "products");
            a(osSchemaInfo, "trademarks", "Trademark", "products");
            maxColumnIndexValue = objectSchemaInfo.c();
        }

        @Override
        protected final void c(ColumnInfo src, ColumnInfo dst) {
            ProductColumnInfo srcInfo = (ProductColumnInfo) src;
            ProductColumnInfo dstInfo = (ProductColumnInfo) dst;
            dstInfo.realmIdIndex = srcInfo.realmIdIndex;
            dstInfo.dataSourcesIndex = srcInfo.dataSourcesIndex;
            dstInfo.confirmedIndex = srcInfo.confirmedIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.logoUrlIndex = srcInfo.logoUrlIndex;
            dstInfo.logoVersionIndex = srcInfo.logoVersionIndex;
            dstInfo.storedLogoHashIndex = srcInfo.storedLogoHashIndex;
            dstInfo.orderKeyIndex = srcInfo.orderKeyIndex;
            dstInfo.descriptionTitleIndex = srcInfo.descriptionTitleIndex;
            dstInfo.descriptionIndex = srcInfo.descriptionIndex;
            dstInfo.lowerCaseSearchStringIndex = srcInfo.lowerCaseSearchStringIndex;
            dstInfo.categoryBindingsIndex = srcInfo.categoryBindingsIndex;
            dstInfo.imagesIndex = srcInfo.imagesIndex;
            dstInfo.linksIndex = srcInfo.linksIndex;
            dstInfo.tagsIndex = srcInfo.tagsIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is initialised and then handed out unchanged by
     * getExpectedObjectSchemaInfo. Later calls never rebuild it.
     */
    private static final OsObjectSchemaInfo schemaInfo = createRealmObjectSchema();
    /**
     * Assigned only in l5, from the object context. Every accessor reads its column index from
     * here, so an accessor cannot be used before l5 has run.
     */
    private ProductColumnInfo columnInfo;
    /**
     * Assigned only in l5, and l5 returns early once this field is non-null. An instance therefore
     * keeps the first state it is given.
     */
    private ProxyState<Product> proxyState;
    /**
     * Stays null until getCategoryBindings first runs, which then stores the wrapper here and
     * returns it from then on. imagesList, linksList and tagsList follow the same pattern with
     * their own getters.
     */
    private RealmList<CategoryBinding> categoryBindingsList;
    private RealmList<ImageRecord> imagesList;
    private RealmList<Link> linksList;
    private RealmList<Tag> tagsList;
    /**
     * Hold the results of getBindings and getContacts. Each is created on the first call of its
     * getter and reused afterwards.
     */
    private RealmResults<ExhibitorRecord> exhibitorsBacklinks;
    private RealmResults<TrademarkRecord> trademarksBacklinks;

    /**
     * This line dereferences proxyState. That field has no initializer and is assigned only in l5,
     * so l5 must already have run on this instance, during the superclass constructor, or the line
     * throws NullPointerException.
     */
    ProductRealmProxy() {
        this.proxyState.k();
    }

    /**
     * Returns a new ProductColumnInfo on each call. Nothing is cached here, so callers that want
     * to reuse one instance have to keep it themselves.
     */
    public static ProductColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new ProductColumnInfo(osSchemaInfo);
    }

    /**
     * Builds a plain Product from newObject and follows its four lists down to maxDepth. The cache
     * maps each source object to its copy and to the depth at which it was copied. The same cache
     * is passed into the child proxies' createDetachedCopy calls, so the whole graph shares one
     * map.
     */
    public static Product createDetachedCopy(Product newObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {

        // Worked example with maxDepth 1. The product at depth 0 gets its scalar fields and four
        // new lists, and each list item is copied at depth 1. Because 1 equals maxDepth, the
        // children's own lists are then set to null. The depths this method passes to child copies
        // never exceed maxDepth, because children are only copied while currentDepth is below it.
        if (currentDepth > maxDepth || newObject == null) {
            return null; // Reached/past the maximum depth or null value so stop here.
        }

        // The lookup is by the source object itself. Reaching the same source twice in one graph
        // therefore finds the earlier entry, whatever path led to it.
        RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(newObject);
        Product unmanagedObject; // Object to be inserted into.
        if (cachedData == null) {
            // The copy is a plain Product, not a proxy, so the setters below store values on the
            // object and touch no row.
            unmanagedObject = new Product();
            // Put into cache before updating to handle cyclic relationships.
            cache.put(newObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example with maxDepth 2. A product first reached at depth 2 got null lists. When it
            // is reached again at depth 1, the same instance is refilled below with real lists,
            // and its recorded depth drops to 1. Any later visit at depth 1 or 2 then returns it
            // as it is.
            if (currentDepth < cachedData.a) {
                // Object is in cache but was inserted with a higher depth. Replace data but keep same instance.
                unmanagedObject = (Product) cachedData.b;
                cachedData.a = currentDepth;
            } else {
                // Reached/past the maximum depth of the previously inserted object so stop.
                return (Product) cachedData.b;
            }
        }

        // Scalar values are read through the getters. For a managed source, each value is
        // therefore read from the row at this moment. realmId is copied as well, so the detached
        // copy keeps the row's key.
        unmanagedObject.setRealmId(newObject.getRealmId());
        unmanagedObject.setDataSources(newObject.getDataSources());
        unmanagedObject.setConfirmed(newObject.isConfirmed());
        unmanagedObject.setName(newObject.getName());
        unmanagedObject.setLogoUrl(newObject.getLogoUrl());
        unmanagedObject.setLogoVersion(newObject.getLogoVersion());
        unmanagedObject.setStoredLogoHash(newObject.getStoredLogoHash());
        unmanagedObject.setOrderKey(newObject.getOrderKey());
        unmanagedObject.setDescriptionTitle(newObject.getDescriptionTitle());
        unmanagedObject.setDescription(newObject.getDescription());
        unmanagedObject.setLowerCaseSearchString(newObject.getLowerCaseSearchString());

        // At maxDepth the list is set to null rather than to an empty list. A list cut off by
        // depth thus reads as null, while an empty source list below maxDepth gives an empty
        // RealmList.
        if (currentDepth == maxDepth) {
            unmanagedObject.setCategoryBindings(null);
        } else {
            // For a ProductRealmProxy source, getCategoryBindings builds its wrapper on first use,
            // so the size() call on the next lines has a list to work on.
            RealmList<CategoryBinding> managed_categoryBindings = newObject.getCategoryBindings();
            RealmList<CategoryBinding> unmanaged_categoryBindings = new RealmList<>();
            // The new list is attached to the copy before the loop, and items are added to it in
            // source order while the child copies run.
            unmanagedObject.setCategoryBindings(unmanaged_categoryBindings);
            int nextDepth = currentDepth + 1;
            int size = managed_categoryBindings.size();
            for (int i = 0; i < size; i++) {
                // Each item is copied by CategoryBindingRealmProxy with nextDepth and the shared
                // cache. Whatever that call returns is added at the same position as in the source
                // list.
                CategoryBinding item = CategoryBindingRealmProxy.createDetachedCopy(managed_categoryBindings.get(i), nextDepth, maxDepth, cache);
                unmanaged_categoryBindings.add(item);
            }
        }

        // Same depth rule as for categoryBindings, here for images, which are copied by
        // ImageRealmProxy.
        if (currentDepth == maxDepth) {
            unmanagedObject.setImages(null);
        } else {
            RealmList<ImageRecord> managed_images = newObject.getImages();
            RealmList<ImageRecord> unmanaged_images = new RealmList<>();
            unmanagedObject.setImages(unmanaged_images);
            int nextDepth = currentDepth + 1;
            int size = managed_images.size();
            for (int i = 0; i < size; i++) {
                ImageRecord item = ImageRealmProxy.createDetachedCopy(managed_images.get(i), nextDepth, maxDepth, cache);
                unmanaged_images.add(item);
            }
        }

        // Same depth rule, here for links, which are copied by LinkRealmProxy.
        if (currentDepth == maxDepth) {
            unmanagedObject.setLinks(null);
        } else {
            RealmList<Link> managed_links = newObject.getLinks();
            RealmList<Link> unmanaged_links = new RealmList<>();
            unmanagedObject.setLinks(unmanaged_links);
            int nextDepth = currentDepth + 1;
            int size = managed_links.size();
            for (int i = 0; i < size; i++) {
                Link item = LinkRealmProxy.createDetachedCopy(managed_links.get(i), nextDepth, maxDepth, cache);
                unmanaged_links.add(item);
            }
        }

        // Same depth rule, here for tags, which are copied by TagRealmProxy.
        if (currentDepth == maxDepth) {
            unmanagedObject.setTags(null);
        } else {
            RealmList<Tag> managed_tags = newObject.getTags();
            RealmList<Tag> unmanaged_tags = new RealmList<>();
            unmanagedObject.setTags(unmanaged_tags);
            int nextDepth = currentDepth + 1;
            int size = managed_tags.size();
            for (int i = 0; i < size; i++) {
                Tag item = TagRealmProxy.createDetachedCopy(managed_tags.get(i), nextDepth, maxDepth, cache);
                unmanaged_tags.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Declares the "Product" table behind getExpectedObjectSchemaInfo. The 15 and 2 passed to the
     * builder match the eleven c calls plus four b calls, and the two a calls, below. realmId is
     * the only line with all three flags true, and it is the column every insert path uses as
     * pkColumnIndex.
     */
    private static OsObjectSchemaInfo createRealmObjectSchema() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Product", 15, 2);
        builder.c("realmId", RealmFieldType.STRING, true, true, true);
        // Among the string lines, the last flag is true for name and orderKey, whose setters
        // reject null. It is false for logoUrl, descriptionTitle, description and
        // lowerCaseSearchString, whose setters accept null.
        builder.c("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("name", RealmFieldType.STRING, false, false, true);
        builder.c("logoUrl", RealmFieldType.STRING, false, false, false);
        builder.c("logoVersion", RealmFieldType.INTEGER, false, false, true);
        builder.c("storedLogoHash", RealmFieldType.INTEGER, false, false, true);
        builder.c("orderKey", RealmFieldType.STRING, false, false, true);
        builder.c("descriptionTitle", RealmFieldType.STRING, false, false, false);
        builder.c("description", RealmFieldType.STRING, false, false, false);
        builder.c("lowerCaseSearchString", RealmFieldType.STRING, false, false, false);
        builder.b("categoryBindings", RealmFieldType.LIST, "CategoryBinding");
        // The list target is named "Image" here while the Java type is ImageRecord. toString
        // prints the same "Image" label.
        builder.b("images", RealmFieldType.LIST, "Image");
        builder.b("links", RealmFieldType.LIST, "Link");
        builder.b("tags", RealmFieldType.LIST, "Tag");
        builder.a("exhibitors", "Exhibitor", "products");
        builder.a("trademarks", "Trademark", "products");
        return builder.e();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Writes object as a new Product row, recursing into the four lists, and returns the row
     * index. The map records each source object's row index, so one object is written only once
     * within the same call tree.
     */
    public static long insert(Realm realm, Product object, Map<RealmModel, Long> map) {
        // A proxy already stored in a Realm with the same path is answered with its existing row
        // index. Nothing is written in that case, and no map entry is made.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.W7().e() != null && proxy.W7().e().getPath().equals(realm.getPath())) {
                return proxy.W7().f().getIndex();
            }
        }
        Table table = realm.Y0(Product.class);
        long nativePtr = table.getNativePtr();
        ProductColumnInfo columnInfo = (ProductColumnInfo) realm.Y().f(Product.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String realmId = object.getRealmId();
        // A null realmId skips the lookup and goes on to createRowWithPrimaryKey with a null key.
        // A non-null key that is found gives an index other than -1L, which means a row already
        // uses that key.
        if ((realmId != null ? Table.nativeFindFirstString(nativePtr, pkColumnIndex, realmId) : -1L) != -1L) {
            // A row with this primary key already exists.
            Table.O(realmId);
            throw null;
        }
        // The row is created together with its key in one step. This is why setRealmId never
        // writes the key itself.
        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmId);
        // The map entry is made before any list is walked. A nested insert that meets this same
        // object therefore gets rowIndex back from the map instead of creating a second row.
        map.put(object, rowIndex);
        // Primitive columns are written unconditionally. For a plain Product they take whatever
        // the fields carry, including zero and false.
        Table.nativeSetLong(nativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
        Table.nativeSetBoolean(nativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
        // Null strings are skipped here rather than written as null. Because the row is new, such
        // a column keeps whatever createRowWithPrimaryKey left in it.
        String name = object.getName();
        if (name != null) {
            Table.nativeSetString(nativePtr, columnInfo.nameIndex, rowIndex, name, false);
        }
        String logoUrl = object.getLogoUrl();
        if (logoUrl != null) {
            Table.nativeSetString(nativePtr, columnInfo.logoUrlIndex, rowIndex, logoUrl, false);
        }
        Table.nativeSetLong(nativePtr, columnInfo.logoVersionIndex, rowIndex, object.getLogoVersion(), false);
        Table.nativeSetLong(nativePtr, columnInfo.storedLogoHashIndex, rowIndex, object.getStoredLogoHash(), false);
        String orderKey = object.getOrderKey();
        if (orderKey != null) {
            Table.nativeSetString(nativePtr, columnInfo.orderKeyIndex, rowIndex, orderKey, false);
        }
        String descriptionTitle = object.getDescriptionTitle();
        if (descriptionTitle != null) {
            Table.nativeSetString(nativePtr, columnInfo.descriptionTitleIndex, rowIndex, descriptionTitle, false);
        }
        String description = object.getDescription();
        if (description != null) {
            Table.nativeSetString(nativePtr, columnInfo.descriptionIndex, rowIndex, description, false);
        }
        String lowerCaseSearchString = object.getLowerCaseSearchString();
        if (lowerCaseSearchString != null) {
            Table.nativeSetString(nativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, lowerCaseSearchString, false);
        }
        // A null list writes nothing. A non-null list has each item's row index passed to h in
        // order, and items not yet in the map are first inserted through
        // CategoryBindingRealmProxy.insert. An item that appears twice in the list resolves to the
        // same index both times.
        RealmList<CategoryBinding> categoryBindings = object.getCategoryBindings();
        if (categoryBindings != null) {
            OsList osList = new OsList(table.t(rowIndex), columnInfo.categoryBindingsIndex);
            for (CategoryBinding item : categoryBindings) {
                Long itemIndex = map.get(item);
                if (itemIndex == null) {
                    itemIndex = CategoryBindingRealmProxy.insert(realm, item, map);
                }
                osList.h(itemIndex);
            }
        }
        // Same handling for images, with ImageRealmProxy.insert for items not yet in the map.
        RealmList<ImageRecord> images = object.getImages();
        if (images != null) {
            OsList osList = new OsList(table.t(rowIndex), columnInfo.imagesIndex);
            for (ImageRecord item : images) {
                Long itemIndex = map.get(item);
                if (itemIndex == null) {
                    itemIndex = ImageRealmProxy.insert(realm, item, map);
                }
                osList.h(itemIndex);
            }
        }
        // Same handling for links, with LinkRealmProxy.insert.
        RealmList<Link> links = object.getLinks();
        if (links != null) {
            OsList osList = new OsList(table.t(rowIndex), columnInfo.linksIndex);
            for (Link item : links) {
                Long itemIndex = map.get(item);
                if (itemIndex == null) {
                    itemIndex = LinkRealmProxy.insert(realm, item, map);
                }
                osList.h(itemIndex);
            }
        }
        // Same handling for tags, with TagRealmProxy.insert.
        RealmList<Tag> tags = object.getTags();
        if (tags != null) {
            OsList osList = new OsList(table.t(rowIndex), columnInfo.tagsIndex);
            for (Tag item : tags) {
                Long itemIndex = map.get(item);
                if (itemIndex == null) {
                    itemIndex = TagRealmProxy.insert(realm, item, map);
                }
                osList.h(itemIndex);
            }
        }
        return rowIndex;
    }

    /**
     * Applies insert's row writing to every Product from the iterator. The table and column info
     * are fetched once before the loop. Unlike insert, an object already in the map is skipped,
     * and a proxy already stored under the same path is recorded in the map with its existing
     * index.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel, Long> map) {
        Table table = realm.Y0(Product.class);
        long nativePtr = table.getNativePtr();
        ProductColumnInfo columnInfo = (ProductColumnInfo) realm.Y().f(Product.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        while (iterator.hasNext()) {
            Product object = (Product) iterator.next();
            // Skipping mapped objects means a Product repeated in the iterator, or one already
            // written as a nested child during this call, is written only once.
            if (map.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.W7().e() != null && proxy.W7().e().getPath().equals(realm.getPath())) {
                    // This map entry lets later items in the iterator, or nested lists that refer
                    // to this object, reuse its existing row.
                    map.put(object, proxy.W7().f().getIndex());
                    continue;
                }
            }
            String realmId = object.getRealmId();
            if ((realmId != null ? Table.nativeFindFirstString(nativePtr, pkColumnIndex, realmId) : -1L) != -1L) {
                // A row with this primary key already exists.
                Table.O(realmId);
                throw null;
            }
            long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmId);
            map.put(object, rowIndex);
            Table.nativeSetLong(nativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
            Table.nativeSetBoolean(nativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
            String name = object.getName();
            if (name != null) {
                Table.nativeSetString(nativePtr, columnInfo.nameIndex, rowIndex, name, false);
            }
            String logoUrl = object.getLogoUrl();
            if (logoUrl != null) {
                Table.nativeSetString(nativePtr, columnInfo.logoUrlIndex, rowIndex, logoUrl, false);
            }
            Table.nativeSetLong(nativePtr, columnInfo.logoVersionIndex, rowIndex, object.getLogoVersion(), false);
            Table.nativeSetLong(nativePtr, columnInfo.storedLogoHashIndex, rowIndex, object.getStoredLogoHash(), false);
            String orderKey = object.getOrderKey();
            if (orderKey != null) {
                Table.nativeSetString(nativePtr, columnInfo.orderKeyIndex, rowIndex, orderKey, false);
            }
            String descriptionTitle = object.getDescriptionTitle();
            if (descriptionTitle != null) {
                Table.nativeSetString(nativePtr, columnInfo.descriptionTitleIndex, rowIndex, descriptionTitle, false);
            }
            String description = object.getDescription();
            if (description != null) {
                Table.nativeSetString(nativePtr, columnInfo.descriptionIndex, rowIndex, description, false);
            }
            String lowerCaseSearchString = object.getLowerCaseSearchString();
            if (lowerCaseSearchString != null) {
                Table.nativeSetString(nativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, lowerCaseSearchString, false);
            }
            RealmList<CategoryBinding> categoryBindings = object.getCategoryBindings();
            if (categoryBindings != null) {
                OsList osList = new OsList(table.t(rowIndex), columnInfo.categoryBindingsIndex);
                for (CategoryBinding item : categoryBindings) {
                    Long itemIndex = map.get(item);
                    if (itemIndex == null) {
                        itemIndex = CategoryBindingRealmProxy.insert(realm, item, map);
                    }
                    osList.h(itemIndex);
                }
            }
            RealmList<ImageRecord> images = object.getImages();
            if (images != null) {
                OsList osList = new OsList(table.t(rowIndex), columnInfo.imagesIndex);
                for (ImageRecord item : images) {
                    Long itemIndex = map.get(item);
                    if (itemIndex == null) {
                        itemIndex = ImageRealmProxy.insert(realm, item, map);
                    }
                    osList.h(itemIndex);
                }
            }
            RealmList<Link> links = object.getLinks();
            if (links != null) {
                OsList osList = new OsList(table.t(rowIndex), columnInfo.linksIndex);
                for (Link item : links) {
                    Long itemIndex = map.get(item);
                    if (itemIndex == null) {
                        itemIndex = LinkRealmProxy.insert(realm, item, map);
                    }
                    osList.h(itemIndex);
                }
            }
            RealmList<Tag> tags = object.getTags();
            if (tags != null) {
                OsList osList = new OsList(table.t(rowIndex), columnInfo.tagsIndex);
                for (Tag item : tags) {
                    Long itemIndex = map.get(item);
                    if (itemIndex == null) {
                        itemIndex = TagRealmProxy.insert(realm, item, map);
                    }
                    osList.h(itemIndex);
                }
            }
        }
    }

    /**
     * Upserts by realmId. An existing row with the same key is overwritten in place; otherwise a
     * new row is created. Unlike insert, every nullable string is written even when it is null,
     * because the row may still hold an old value.
     */
    public static long insertOrUpdate(Realm realm, Product object, Map<RealmModel, Long> map) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.W7().e() != null && proxy.W7().e().getPath().equals(realm.getPath())) {
                return proxy.W7().f().getIndex();
            }
        }
        Table table = realm.Y0(Product.class);
        long nativePtr = table.getNativePtr();
        ProductColumnInfo columnInfo = (ProductColumnInfo) realm.Y().f(Product.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String realmId = object.getRealmId();
        long nativeFindFirstString;
        if (realmId != null) {
            nativeFindFirstString = Table.nativeFindFirstString(nativePtr, pkColumnIndex, realmId);
        } else {
            nativeFindFirstString = -1L;
        }
        // An index of -1L means no row holds this key, so only then is a row created. A null
        // realmId always takes the creating path, since its lookup is skipped.
        long rowIndex = nativeFindFirstString == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmId) : nativeFindFirstString;
        // Recorded before the lists are walked, so nested writes that meet this object reuse
        // rowIndex.
        map.put(object, rowIndex);
        Table.nativeSetLong(nativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
        Table.nativeSetBoolean(nativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
        String name = object.getName();
        if (name != null) {
            Table.nativeSetString(nativePtr, columnInfo.nameIndex, rowIndex, name, false);
        } else {
            // Null is written explicitly so that a value left from an earlier write in a reused
            // row is cleared. The same pattern applies to every nullable string below.
            Table.nativeSetNull(nativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String logoUrl = object.getLogoUrl();
        if (logoUrl != null) {
            Table.nativeSetString(nativePtr, columnInfo.logoUrlIndex, rowIndex, logoUrl, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.logoUrlIndex, rowIndex, false);
        }
        Table.nativeSetLong(nativePtr, columnInfo.logoVersionIndex, rowIndex, object.getLogoVersion(), false);
        Table.nativeSetLong(nativePtr, columnInfo.storedLogoHashIndex, rowIndex, object.getStoredLogoHash(), false);
        String orderKey = object.getOrderKey();
        if (orderKey != null) {
            Table.nativeSetString(nativePtr, columnInfo.orderKeyIndex, rowIndex, orderKey, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.orderKeyIndex, rowIndex, false);
        }
        String descriptionTitle = object.getDescriptionTitle();
        if (descriptionTitle != null) {
            Table.nativeSetString(nativePtr, columnInfo.descriptionTitleIndex, rowIndex, descriptionTitle, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.descriptionTitleIndex, rowIndex, false);
        }
        String description = object.getDescription();
        if (description != null) {
            Table.nativeSetString(nativePtr, columnInfo.descriptionIndex, rowIndex, description, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String lowerCaseSearchString = object.getLowerCaseSearchString();
        if (lowerCaseSearchString != null) {
            Table.nativeSetString(nativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, lowerCaseSearchString, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, false);
        }
        // The stored list is wrapped before the incoming list is examined, because I() on this
        // wrapper decides which of the two paths below runs.
        OsList categoryBindingsOsList = new OsList(table.t(rowIndex), columnInfo.categoryBindingsIndex);
        RealmList<CategoryBinding> categoryBindings = object.getCategoryBindings();
        // There are two paths. When the incoming list is non-null and its size equals I() of
        // categoryBindingsOsList, each position i is given the new index through G(i, ...).
        // Otherwise y() runs, and for a non-null list every index is passed to h in order.
        // Example: 3 incoming items against I() of 3 take the first path, while 2 items, or a null
        // list, take the second.
        if (categoryBindings != null && categoryBindings.size() == categoryBindingsOsList.I()) {
            int size = categoryBindings.size();
            for (int i = 0; i < size; i++) {
                CategoryBinding item = categoryBindings.get(i);
                Long itemIndex = map.get(item);
                if (itemIndex == null) {
                    // Items missing from the map go through
                    // CategoryBindingRealmProxy.insertOrUpdate, which receives the same map, so an
                    // item is resolved only once per call.
                    itemIndex = CategoryBindingRealmProxy.insertOrUpdate(realm, item, map);
                }
                categoryBindingsOsList.G(i, itemIndex);
            }
        } else {
            categoryBindingsOsList.y();
            if (categoryBindings != null) {
                for (CategoryBinding item : categoryBindings) {
                    Long itemIndex = map.get(item);
                    if (itemIndex == null) {
                        itemIndex = CategoryBindingRealmProxy.insertOrUpdate(realm, item, map);
                    }
                    categoryBindingsOsList.h(itemIndex);
                }
            }
        }
        // Same two-path handling as categoryBindings, here for images through
        // ImageRealmProxy.insertOrUpdate.
        OsList imagesOsList = new OsList(table.t(rowIndex), columnInfo.imagesIndex);
        RealmList<ImageRecord> images = object.getImages();
        if (images != null && images.size() == imagesOsList.I()) {
            int size = images.size();
            for (int i = 0; i < size; i++) {
                ImageRecord item = images.get(i);
                Long itemIndex = map.get(item);
                if (itemIndex == null) {
                    itemIndex = ImageRealmProxy.insertOrUpdate(realm, item, map);
                }
                imagesOsList.G(i, itemIndex);
            }
        } else {
            imagesOsList.y();
            if (images != null) {
                for (ImageRecord item : images) {
                    Long itemIndex = map.get(item);
                    if (itemIndex == null) {
                        itemIndex = ImageRealmProxy.insertOrUpdate(realm, item, map);
                    }
                    imagesOsList.h(itemIndex);
                }
            }
        }
        // Same two-path handling, here for links through LinkRealmProxy.insertOrUpdate.
        OsList linksOsList = new OsList(table.t(rowIndex), columnInfo.linksIndex);
        RealmList<Link> links = object.getLinks();
        if (links != null && links.size() == linksOsList.I()) {
            int size = links.size();
            for (int i = 0; i < size; i++) {
                Link item = links.get(i);
                Long itemIndex = map.get(item);
                if (itemIndex == null) {
                    itemIndex = LinkRealmProxy.insertOrUpdate(realm, item, map);
                }
                linksOsList.G(i, itemIndex);
            }
        } else {
            linksOsList.y();
            if (links != null) {
                for (Link item : links) {
                    Long itemIndex = map.get(item);
                    if (itemIndex == null) {
                        itemIndex = LinkRealmProxy.insertOrUpdate(realm, item, map);
                    }
                    linksOsList.h(itemIndex);
                }
            }
        }
        // Same two-path handling, here for tags through TagRealmProxy.insertOrUpdate.
        OsList tagsOsList = new OsList(table.t(rowIndex), columnInfo.tagsIndex);
        RealmList<Tag> tags = object.getTags();
        if (tags != null && tags.size() == tagsOsList.I()) {
            int size = tags.size();
            for (int i = 0; i < size; i++) {
                Tag item = tags.get(i);
                Long itemIndex = map.get(item);
                if (itemIndex == null) {
                    itemIndex = TagRealmProxy.insertOrUpdate(realm, item, map);
                }
                tagsOsList.G(i, itemIndex);
            }
        } else {
            tagsOsList.y();
            if (tags != null) {
                for (Tag item : tags) {
                    Long itemIndex = map.get(item);
                    if (itemIndex == null) {
                        itemIndex = TagRealmProxy.insertOrUpdate(realm, item, map);
                    }
                    tagsOsList.h(itemIndex);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Applies insertOrUpdate to every Product from the iterator. The table and column info are
     * fetched once; objects already in the map are skipped; a proxy already stored under the same
     * path is only recorded in the map. Each remaining object reuses the row that holds its
     * realmId or gets a new one, then has every column and list rewritten exactly as in
     * insertOrUpdate.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel, Long> map) {
        Table table = realm.Y0(Product.class);
        long nativePtr = table.getNativePtr();
        ProductColumnInfo columnInfo = (ProductColumnInfo) realm.Y().f(Product.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        while (iterator.hasNext()) {
            Product object = (Product) iterator.next();
            if (map.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.W7().e() != null && proxy.W7().e().getPath().equals(realm.getPath())) {
                    map.put(object, proxy.W7().f().getIndex());
                    continue;
                }
            }
            String realmId = object.getRealmId();
            long rowIndex;
            if (realmId != null) {
                rowIndex = Table.nativeFindFirstString(nativePtr, pkColumnIndex, realmId);
            } else {
                rowIndex = -1L;
            }
            // Example: if realmId "a" is already held by row 7, rowIndex stays 7 and no row is
            // created. A key that is not found, or a null key, leaves -1L here, and a new row is
            // made.
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmId);
            }
            // Recorded before any column is written, so nested lists that refer back to this
            // object see rowIndex.
            map.put(object, rowIndex);
            Table.nativeSetLong(nativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
            Table.nativeSetBoolean(nativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
            String name = object.getName();
            if (name != null) {
                Table.nativeSetString(nativePtr, columnInfo.nameIndex, rowIndex, name, false);
            } else {
                Table.nativeSetNull(nativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            String logoUrl = object.getLogoUrl();
            if (logoUrl != null) {
                Table.nativeSetString(nativePtr, columnInfo.logoUrlIndex, rowIndex, logoUrl, false);
            } else {
                Table.nativeSetNull(nativePtr, columnInfo.logoUrlIndex, rowIndex, false);
            }
            Table.nativeSetLong(nativePtr, columnInfo.logoVersionIndex, rowIndex, object.getLogoVersion(), false);
            Table.nativeSetLong(nativePtr, columnInfo.storedLogoHashIndex, rowIndex, object.getStoredLogoHash(), false);
            String orderKey = object.getOrderKey();
            if (orderKey != null) {
                Table.nativeSetString(nativePtr, columnInfo.orderKeyIndex, rowIndex, orderKey, false);
            } else {
                Table.nativeSetNull(nativePtr, columnInfo.orderKeyIndex, rowIndex, false);
            }
            String descriptionTitle = object.getDescriptionTitle();
            if (descriptionTitle != null) {
                Table.nativeSetString(nativePtr, columnInfo.descriptionTitleIndex, rowIndex, descriptionTitle, false);
            } else {
                Table.nativeSetNull(nativePtr, columnInfo.descriptionTitleIndex, rowIndex, false);
            }
            String description = object.getDescription();
            if (description != null) {
                Table.nativeSetString(nativePtr, columnInfo.descriptionIndex, rowIndex, description, false);
            } else {
                Table.nativeSetNull(nativePtr, columnInfo.descriptionIndex, rowIndex, false);
            }
            String lowerCaseSearchString = object.getLowerCaseSearchString();
            if (lowerCaseSearchString != null) {
                Table.nativeSetString(nativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, lowerCaseSearchString, false);
            } else {
                Table.nativeSetNull(nativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, false);
            }
            OsList categoryBindingsOsList = new OsList(table.t(rowIndex), columnInfo.categoryBindingsIndex);
            RealmList<CategoryBinding> categoryBindings = object.getCategoryBindings();
            if (categoryBindings != null && categoryBindings.size() == categoryBindingsOsList.I()) {
                int size = categoryBindings.size();
                for (int i = 0; i < size; i++) {
                    CategoryBinding item = categoryBindings.get(i);
                    Long itemIndex = map.get(item);
                    if (itemIndex == null) {
                        itemIndex = CategoryBindingRealmProxy.insertOrUpdate(realm, item, map);
                    }
                    categoryBindingsOsList.G(i, itemIndex);
                }
            } else {
                categoryBindingsOsList.y();
                if (categoryBindings != null) {
                    for (CategoryBinding item : categoryBindings) {
                        Long itemIndex = map.get(item);
                        if (itemIndex == null) {
                            itemIndex = CategoryBindingRealmProxy.insertOrUpdate(realm, item, map);
                        }
                        categoryBindingsOsList.h(itemIndex);
                    }
                }
            }
            OsList imagesOsList = new OsList(table.t(rowIndex), columnInfo.imagesIndex);
            RealmList<ImageRecord> images = object.getImages();
            if (images != null && images.size() == imagesOsList.I()) {
                int size = images.size();
                for (int i = 0; i < size; i++) {
                    ImageRecord item = images.get(i);
                    Long itemIndex = map.get(item);
                    if (itemIndex == null) {
                        itemIndex = ImageRealmProxy.insertOrUpdate(realm, item, map);
                    }
                    imagesOsList.G(i, itemIndex);
                }
            } else {
                imagesOsList.y();
                if (images != null) {
                    for (ImageRecord item : images) {
                        Long itemIndex = map.get(item);
                        if (itemIndex == null) {
                            itemIndex = ImageRealmProxy.insertOrUpdate(realm, item, map);
                        }
                        imagesOsList.h(itemIndex);
                    }
                }
            }
            OsList linksOsList = new OsList(table.t(rowIndex), columnInfo.linksIndex);
            RealmList<Link> links = object.getLinks();
            if (links != null && links.size() == linksOsList.I()) {
                int size = links.size();
                for (int i = 0; i < size; i++) {
                    Link item = links.get(i);
                    Long itemIndex = map.get(item);
                    if (itemIndex == null) {
                        itemIndex = LinkRealmProxy.insertOrUpdate(realm, item, map);
                    }
                    linksOsList.G(i, itemIndex);
                }
            } else {
                linksOsList.y();
                if (links != null) {
                    for (Link item : links) {
                        Long itemIndex = map.get(item);
                        if (itemIndex == null) {
                            itemIndex = LinkRealmProxy.insertOrUpdate(realm, item, map);
                        }
                        linksOsList.h(itemIndex);
                    }
                }
            }
            OsList tagsOsList = new OsList(table.t(rowIndex), columnInfo.tagsIndex);
            RealmList<Tag> tags = object.getTags();
            if (tags != null && tags.size() == tagsOsList.I()) {
                int size = tags.size();
                for (int i = 0; i < size; i++) {
                    Tag item = tags.get(i);
                    Long itemIndex = map.get(item);
                    if (itemIndex == null) {
                        itemIndex = TagRealmProxy.insertOrUpdate(realm, item, map);
                    }
                    tagsOsList.G(i, itemIndex);
                }
            } else {
                tagsOsList.y();
                if (tags != null) {
                    for (Tag item : tags) {
                        Long itemIndex = map.get(item);
                        if (itemIndex == null) {
                            itemIndex = TagRealmProxy.insertOrUpdate(realm, item, map);
                        }
                        tagsOsList.h(itemIndex);
                    }
                }
            }
        }
    }

    /**
     * Builds a proxy for row. The context from BaseRealm.m_2.get() is given the realm, the row and
     * the Product column info through g(...), the proxy is constructed, and then a() is called on
     * the context. l5 also reads BaseRealm.m_2.get(), which is why construction takes place
     * between those two calls.
     */
    private static ProductRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.m_2.get();
        objectContext.g(realm, row, realm.Y().f(Product.class), false, Collections.emptyList());
        ProductRealmProxy proxy = new ProductRealmProxy();
        objectContext.a();
        return proxy;
    }

    /**
     * Rewrites the existing row behind realmObject with every field of newObject through a single
     * OsObjectBuilder, then returns realmObject itself. copyOrUpdate reaches this method only when
     * update was true and a row matching newObject's realmId was found. That is why nested items
     * here go through copyOrUpdate with a literal true.
     */
    static Product updateUnmanaged(Realm realm, ProductColumnInfo columnInfo, Product realmObject, Product newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.Y0(Product.class), columnInfo.maxColumnIndexValue, flags);
        // realmId is given to the builder as well. It equals the key that copyOrUpdate passed to
        // table.h to find this row.
        builder.K(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.k(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.d(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.K(columnInfo.nameIndex, newObject.getName());
        builder.K(columnInfo.logoUrlIndex, newObject.getLogoUrl());
        builder.l(columnInfo.logoVersionIndex, newObject.getLogoVersion());
        builder.l(columnInfo.storedLogoHashIndex, newObject.getStoredLogoHash());
        builder.K(columnInfo.orderKeyIndex, newObject.getOrderKey());
        builder.K(columnInfo.descriptionTitleIndex, newObject.getDescriptionTitle());
        builder.K(columnInfo.descriptionIndex, newObject.getDescription());
        builder.K(columnInfo.lowerCaseSearchStringIndex, newObject.getLowerCaseSearchString());
        // Each item is taken from the cache when it was already handled in this operation;
        // otherwise its own proxy copies or updates it. The new RealmList keeps the source order.
        RealmList<CategoryBinding> categoryBindingsList = newObject.getCategoryBindings();
        if (categoryBindingsList != null) {
            RealmList<CategoryBinding> categoryBindingsRealmList = new RealmList<>();
            for (int i = 0; i < categoryBindingsList.size(); i++) {
                CategoryBinding linkedcategoryBindings = categoryBindingsList.get(i);
                CategoryBinding cachecategoryBindings = (CategoryBinding) cache.get(linkedcategoryBindings);
                if (cachecategoryBindings != null) {
                    categoryBindingsRealmList.add(cachecategoryBindings);
                } else {
                    categoryBindingsRealmList.add(CategoryBindingRealmProxy.copyOrUpdate(realm, (CategoryBindingRealmProxy.CategoryBindingColumnInfo) realm.Y().f(CategoryBinding.class), linkedcategoryBindings, true, cache, flags));
                }
            }
            builder.H(columnInfo.categoryBindingsIndex, categoryBindingsRealmList);
        } else {
            // A null source list is passed on as an empty RealmList. copy behaves differently: it
            // leaves the new row's list alone when the source list is null.
            builder.H(columnInfo.categoryBindingsIndex, new RealmList<>());
        }
        RealmList<ImageRecord> imagesList = newObject.getImages();
        if (imagesList != null) {
            RealmList<ImageRecord> imagesRealmList = new RealmList<>();
            for (int i2 = 0; i2 < imagesList.size(); i2++) {
                ImageRecord linkedimages = imagesList.get(i2);
                ImageRecord cacheimages = (ImageRecord) cache.get(linkedimages);
                if (cacheimages != null) {
                    imagesRealmList.add(cacheimages);
                } else {
                    imagesRealmList.add(ImageRealmProxy.copyOrUpdate(realm, (ImageRealmProxy.ImageColumnInfo) realm.Y().f(ImageRecord.class), linkedimages, true, cache, flags));
                }
            }
            builder.H(columnInfo.imagesIndex, imagesRealmList);
        } else {
            builder.H(columnInfo.imagesIndex, new RealmList<>());
        }
        RealmList<Link> linksList = newObject.getLinks();
        if (linksList != null) {
            RealmList<Link> linksRealmList = new RealmList<>();
            for (int i3 = 0; i3 < linksList.size(); i3++) {
                Link linkedlinks = linksList.get(i3);
                Link cachelinks = (Link) cache.get(linkedlinks);
                if (cachelinks != null) {
                    linksRealmList.add(cachelinks);
                } else {
                    linksRealmList.add(LinkRealmProxy.copyOrUpdate(realm, (LinkRealmProxy.LinkColumnInfo) realm.Y().f(Link.class), linkedlinks, true, cache, flags));
                }
            }
            builder.H(columnInfo.linksIndex, linksRealmList);
        } else {
            builder.H(columnInfo.linksIndex, new RealmList<>());
        }
        RealmList<Tag> tagsList = newObject.getTags();
        if (tagsList != null) {
            RealmList<Tag> tagsRealmList = new RealmList<>();
            for (int i4 = 0; i4 < tagsList.size(); i4++) {
                Tag linkedtags = tagsList.get(i4);
                Tag cachetags = (Tag) cache.get(linkedtags);
                if (cachetags != null) {
                    tagsRealmList.add(cachetags);
                } else {
                    tagsRealmList.add(TagRealmProxy.copyOrUpdate(realm, (TagRealmProxy.TagColumnInfo) realm.Y().f(Tag.class), linkedtags, true, cache, flags));
                }
            }
            builder.H(columnInfo.tagsIndex, tagsRealmList);
        } else {
            builder.H(columnInfo.tagsIndex, new RealmList<>());
        }
        builder.O();
        // realmObject was bound to this row in copyOrUpdate, so it is returned as it is and no new
        // proxy is made.
        return realmObject;
    }

    /**
     * Creates a new row from newObject's scalar fields through OsObjectBuilder, wraps it in a
     * fresh proxy, and then fills the four lists through that proxy. If newObject was already
     * copied in this operation, the cached result is returned and nothing is written.
     */
    public static Product copy(Realm realm, ProductColumnInfo columnInfo, Product newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Product) cachedRealmObject;
        }
        OsObjectBuilder builder = new OsObjectBuilder(realm.Y0(Product.class), columnInfo.maxColumnIndexValue, flags);
        builder.K(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.k(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.d(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.K(columnInfo.nameIndex, newObject.getName());
        builder.K(columnInfo.logoUrlIndex, newObject.getLogoUrl());
        builder.l(columnInfo.logoVersionIndex, newObject.getLogoVersion());
        builder.l(columnInfo.storedLogoHashIndex, newObject.getStoredLogoHash());
        builder.K(columnInfo.orderKeyIndex, newObject.getOrderKey());
        builder.K(columnInfo.descriptionTitleIndex, newObject.getDescriptionTitle());
        builder.K(columnInfo.descriptionIndex, newObject.getDescription());
        builder.K(columnInfo.lowerCaseSearchStringIndex, newObject.getLowerCaseSearchString());
        // The proxy is made before the lists are touched, so list items are added through the
        // managed getters of realmObjectCopy.
        ProductRealmProxy realmObjectCopy = newProxyInstance(realm, builder.N());
        // Caching before the lists means that any nested copy which looks up this same product in
        // the cache gets realmObjectCopy instead of producing a second row.
        cache.put(newObject, realmObjectCopy);
        RealmList<CategoryBinding> categoryBindingsList = newObject.getCategoryBindings();
        // A null source list leaves the new row's list untouched. A non-null list is cleared and
        // then filled in source order, and update is passed on to each child copyOrUpdate.
        if (categoryBindingsList != null) {
            RealmList<CategoryBinding> categoryBindingsRealmList = realmObjectCopy.getCategoryBindings();
            categoryBindingsRealmList.clear();
            for (int i = 0; i < categoryBindingsList.size(); i++) {
                CategoryBinding linkedcategoryBindings = categoryBindingsList.get(i);
                CategoryBinding cachecategoryBindings = (CategoryBinding) cache.get(linkedcategoryBindings);
                if (cachecategoryBindings != null) {
                    categoryBindingsRealmList.add(cachecategoryBindings);
                } else {
                    categoryBindingsRealmList.add(CategoryBindingRealmProxy.copyOrUpdate(realm, (CategoryBindingRealmProxy.CategoryBindingColumnInfo) realm.Y().f(CategoryBinding.class), linkedcategoryBindings, update, cache, flags));
                }
            }
        }
        RealmList<ImageRecord> imagesList = newObject.getImages();
        if (imagesList != null) {
            RealmList<ImageRecord> imagesRealmList = realmObjectCopy.getImages();
            imagesRealmList.clear();
            for (int i2 = 0; i2 < imagesList.size(); i2++) {
                ImageRecord linkedimages = imagesList.get(i2);
                ImageRecord cacheimages = (ImageRecord) cache.get(linkedimages);
                if (cacheimages != null) {
                    imagesRealmList.add(cacheimages);
                } else {
                    imagesRealmList.add(ImageRealmProxy.copyOrUpdate(realm, (ImageRealmProxy.ImageColumnInfo) realm.Y().f(ImageRecord.class), linkedimages, update, cache, flags));
                }
            }
        }
        RealmList<Link> linksList = newObject.getLinks();
        if (linksList != null) {
            RealmList<Link> linksRealmList = realmObjectCopy.getLinks();
            linksRealmList.clear();
            for (int i3 = 0; i3 < linksList.size(); i3++) {
                Link linkedlinks = linksList.get(i3);
                Link cachelinks = (Link) cache.get(linkedlinks);
                if (cachelinks != null) {
                    linksRealmList.add(cachelinks);
                } else {
                    linksRealmList.add(LinkRealmProxy.copyOrUpdate(realm, (LinkRealmProxy.LinkColumnInfo) realm.Y().f(Link.class), linkedlinks, update, cache, flags));
                }
            }
        }
        RealmList<Tag> tagsList = newObject.getTags();
        if (tagsList != null) {
            RealmList<Tag> tagsRealmList = realmObjectCopy.getTags();
            tagsRealmList.clear();
            for (int i4 = 0; i4 < tagsList.size(); i4++) {
                Tag linkedtags = tagsList.get(i4);
                Tag cachetags = (Tag) cache.get(linkedtags);
                if (cachetags != null) {
                    tagsRealmList.add(cachetags);
                } else {
                    tagsRealmList.add(TagRealmProxy.copyOrUpdate(realm, (TagRealmProxy.TagColumnInfo) realm.Y().f(Tag.class), linkedtags, update, cache, flags));
                }
            }
        }
        return realmObjectCopy;
    }

    /**
     * Copies a Product into realm. A proxy from the same path comes back unchanged, one from a
     * realm whose e field differs is refused, and a result already in the cache is reused. With
     * update true and a row matching realmId, that row is rewritten by updateUnmanaged; every
     * other case goes to copy, which adds a new row.
     */
    public static Product copyOrUpdate(Realm realm, ProductColumnInfo columnInfo, Product newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (newObject instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) newObject;
            if (realmObjectProxy.W7().e() != null) {
                BaseRealm otherRealm = realmObjectProxy.W7().e();
                // The e fields of both realms are compared by reference. When they differ,
                // IllegalArgumentException is thrown before anything is written.
                if (otherRealm.e != realm.e) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // This check runs only after the e check has passed. A proxy from another file
                // with the same e falls through and is copied as a new object.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return newObject;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.m_2.get();
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Product) cachedRealmObject;
        }
        Product realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.Y0(Product.class);
            // canUpdate turns false when h returns -1, so an update request for an unknown key
            // becomes a plain copy.
            long rowIndex = table.h(columnInfo.realmIdIndex, newObject.getRealmId());
            if (rowIndex == -1) {
                canUpdate = false;
            } else {
                // The proxy for the found row is made inside try, so a() on the context runs even
                // if construction throws. The proxy is cached under newObject before
                // updateUnmanaged writes the row.
                try {
                    objectContext.g(realm, table.t(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new ProductRealmProxy();
                    cache.put(newObject, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        if (canUpdate) {
            return updateUnmanaged(realm, columnInfo, realmObject, newObject, cache, flags);
        }
        return copy(realm, columnInfo, newObject, update, cache, flags);
    }

    @Override
    public void l5() {
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.m_2.get();
        this.columnInfo = (ProductColumnInfo) realmObjectContext.c();
        this.proxyState = new ProxyState<>(this);
        this.proxyState.m(realmObjectContext.e());
        this.proxyState.n(realmObjectContext.f());
        this.proxyState.j(realmObjectContext.b());
        this.proxyState.l(realmObjectContext.d());
    }

    @Override
    public String toString() {
        // When t9 returns false, the method stops here before any getter is called.
        if (!RealmObject.t9(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Product = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(getRealmId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(getDataSources());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(isConfirmed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logoUrl:");
        // Nullable fields print the text "null" when unset, while name and orderKey are appended
        // directly from their getters.
        stringBuilder.append(getLogoUrl() != null ? getLogoUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logoVersion:");
        stringBuilder.append(getLogoVersion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{storedLogoHash:");
        stringBuilder.append(getStoredLogoHash());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderKey:");
        stringBuilder.append(getOrderKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{descriptionTitle:");
        stringBuilder.append(getDescriptionTitle() != null ? getDescriptionTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lowerCaseSearchString:");
        stringBuilder.append(getLowerCaseSearchString() != null ? getLowerCaseSearchString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryBindings:");
        stringBuilder.append("RealmList<CategoryBinding>[");
        stringBuilder.append(getCategoryBindings().size());
        stringBuilder.append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{images:");
        stringBuilder.append("RealmList<Image>[");
        stringBuilder.append(getImages().size());
        stringBuilder.append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{links:");
        stringBuilder.append("RealmList<Link>[");
        stringBuilder.append(getLinks().size());
        stringBuilder.append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tags:");
        stringBuilder.append("RealmList<Tag>[");
        stringBuilder.append(getTags().size());
        stringBuilder.append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> W7() {
        return this.proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = this.proxyState.e().getPath();
        String tableName = this.proxyState.f().g().q();
        long index = this.proxyState.f().getIndex();
        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        result = 31 * result + (int) (index ^ (index >>> 32));
        return result;
    }

    @Override
    public RealmList<Link> getLinks() {
        // After the first call, the same RealmList is returned on every call. Only the first call
        // wraps the column at linksIndex, using the column info that l5 stored.
        this.proxyState.e().e();
        RealmList<Link> realmList = this.linksList;
        if (realmList != null) {
            return realmList;
        }
        this.linksList = new RealmList<>(Link.class, this.proxyState.f().n(this.columnInfo.linksIndex), this.proxyState.e());
        return this.linksList;
    }

    @Override
    public void setTags(RealmList<Tag> realmList) {
        if (this.proxyState.g()) {
            if (!this.proxyState.c() || this.proxyState.d().contains("tags")) {
                return;
            }
            if (realmList != null && !realmList.w()) {
                // Copy unmanaged items into the Realm before linking them.
                Realm realm = (Realm) this.proxyState.e();
                RealmList<Tag> managedTags = new RealmList<>();
                for (Tag item : realmList) {
                    // Null items and items for which r9 returns true are kept as they are. Every
                    // other item goes through realm.K0, and the object that call returns takes its
                    // place.
                    if (item == null || RealmObject.r9(item)) {
                        managedTags.add(item);
                    } else {
                        managedTags.add(realm.K0(item));
                    }
                }
                realmList = managedTags;
            }
        }
        this.proxyState.e().e();
        OsList osList = this.proxyState.f().n(this.columnInfo.tagsIndex);
        // Same two paths as insertOrUpdate. A size equal to I() rewrites each position with G; a
        // different size, or a null list, runs y() and then passes the items to h in order.
        if (realmList == null || realmList.size() != osList.I()) {
            osList.y();
            if (realmList != null) {
                int size = realmList.size();
                for (int i = 0; i < size; i++) {
                    Tag tag = realmList.get(i);
                    // b(tag) runs on each item before the cast to RealmObjectProxy, and the index
                    // of the item's row is the value stored in the list.
                    this.proxyState.b(tag);
                    osList.h(((RealmObjectProxy) tag).W7().f().getIndex());
                }
            }
        } else {
            int size2 = realmList.size();
            for (int i2 = 0; i2 < size2; i2++) {
                Tag linkedObject = realmList.get(i2);
                this.proxyState.b(linkedObject);
                osList.G(i2, ((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
        }
    }

    @Override
    public RealmList<ImageRecord> getImages() {
        this.proxyState.e().e();
        RealmList<ImageRecord> realmList = this.imagesList;
        if (realmList != null) {
            return realmList;
        }
        this.imagesList = new RealmList<>(ImageRecord.class, this.proxyState.f().n(this.columnInfo.imagesIndex), this.proxyState.e());
        return this.imagesList;
    }

    @Override
    public void setCategoryBindings(RealmList<CategoryBinding> realmList) {
        if (this.proxyState.g()) {
            if (!this.proxyState.c() || this.proxyState.d().contains("categoryBindings")) {
                return;
            }
            if (realmList != null && !realmList.w()) {
                // Copy unmanaged items into the Realm before linking them.
                Realm realm = (Realm) this.proxyState.e();
                RealmList<CategoryBinding> managedCategoryBindings = new RealmList<>();
                for (CategoryBinding item : realmList) {
                    if (item == null || RealmObject.r9(item)) {
                        managedCategoryBindings.add(item);
                    } else {
                        managedCategoryBindings.add(realm.K0(item));
                    }
                }
                realmList = managedCategoryBindings;
            }
        }
        this.proxyState.e().e();
        OsList osList = this.proxyState.f().n(this.columnInfo.categoryBindingsIndex);
        if (realmList == null || realmList.size() != osList.I()) {
            osList.y();
            if (realmList != null) {
                int size = realmList.size();
                for (int i = 0; i < size; i++) {
                    CategoryBinding categoryBinding = realmList.get(i);
                    this.proxyState.b(categoryBinding);
                    osList.h(((RealmObjectProxy) categoryBinding).W7().f().getIndex());
                }
            }
        } else {
            int size2 = realmList.size();
            for (int i2 = 0; i2 < size2; i2++) {
                CategoryBinding linkedObject = realmList.get(i2);
                this.proxyState.b(linkedObject);
                osList.G(i2, ((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
        }
    }

    @Override
    public RealmList<Tag> getTags() {
        this.proxyState.e().e();
        RealmList<Tag> realmList = this.tagsList;
        if (realmList != null) {
            return realmList;
        }
        this.tagsList = new RealmList<>(Tag.class, this.proxyState.f().n(this.columnInfo.tagsIndex), this.proxyState.e());
        return this.tagsList;
    }

    @Override
    public RealmResults<ExhibitorRecord> getBindings() {
        BaseRealm realm = this.proxyState.e();
        realm.e();
        this.proxyState.f().B();
        if (this.exhibitorsBacklinks == null) {
            this.exhibitorsBacklinks = RealmResults.t(realm, this.proxyState.f(), ExhibitorRecord.class, "products");
        }
        return this.exhibitorsBacklinks;
    }

    @Override
    public void setStoredLogoHash(long j) {
        if (this.proxyState.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.f();
            row.g().K(this.columnInfo.storedLogoHashIndex, row.getIndex(), j, true);
            return;
        }
        this.proxyState.e().e();
        this.proxyState.f().o(this.columnInfo.storedLogoHashIndex, j);
    }

    @Override
    public long getStoredLogoHash() {
        this.proxyState.e().e();
        return this.proxyState.f().j(this.columnInfo.storedLogoHashIndex);
    }

    @Override
    public RealmResults<TrademarkRecord> getContacts() {
        BaseRealm realm = this.proxyState.e();
        realm.e();
        this.proxyState.f().B();
        if (this.trademarksBacklinks == null) {
            this.trademarksBacklinks = RealmResults.t(realm, this.proxyState.f(), TrademarkRecord.class, "products");
        }
        return this.trademarksBacklinks;
    }

    @Override
    public void setLinks(RealmList<Link> realmList) {
        if (this.proxyState.g()) {
            if (!this.proxyState.c() || this.proxyState.d().contains("links")) {
                return;
            }
            if (realmList != null && !realmList.w()) {
                // Copy unmanaged items into the Realm before linking them.
                Realm realm = (Realm) this.proxyState.e();
                RealmList<Link> managedLinks = new RealmList<>();
                for (Link item : realmList) {
                    if (item == null || RealmObject.r9(item)) {
                        managedLinks.add(item);
                    } else {
                        managedLinks.add(realm.K0(item));
                    }
                }
                realmList = managedLinks;
            }
        }
        this.proxyState.e().e();
        OsList osList = this.proxyState.f().n(this.columnInfo.linksIndex);
        if (realmList == null || realmList.size() != osList.I()) {
            osList.y();
            if (realmList != null) {
                int size = realmList.size();
                for (int i = 0; i < size; i++) {
                    Link link = realmList.get(i);
                    this.proxyState.b(link);
                    osList.h(((RealmObjectProxy) link).W7().f().getIndex());
                }
            }
        } else {
            int size2 = realmList.size();
            for (int i2 = 0; i2 < size2; i2++) {
                Link linkedObject = realmList.get(i2);
                this.proxyState.b(linkedObject);
                osList.G(i2, ((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
        }
    }

    @Override
    public void setImages(RealmList<ImageRecord> realmList) {
        if (this.proxyState.g()) {
            if (!this.proxyState.c() || this.proxyState.d().contains("images")) {
                return;
            }
            if (realmList != null && !realmList.w()) {
                // Copy unmanaged items into the Realm before linking them.
                Realm realm = (Realm) this.proxyState.e();
                RealmList<ImageRecord> managedImages = new RealmList<>();
                for (ImageRecord item : realmList) {
                    if (item == null || RealmObject.r9(item)) {
                        managedImages.add(item);
                    } else {
                        managedImages.add(realm.K0(item));
                    }
                }
                realmList = managedImages;
            }
        }
        this.proxyState.e().e();
        OsList osList = this.proxyState.f().n(this.columnInfo.imagesIndex);
        if (realmList == null || realmList.size() != osList.I()) {
            osList.y();
            if (realmList != null) {
                int size = realmList.size();
                for (int i = 0; i < size; i++) {
                    ImageRecord image = realmList.get(i);
                    this.proxyState.b(image);
                    osList.h(((RealmObjectProxy) image).W7().f().getIndex());
                }
            }
        } else {
            int size2 = realmList.size();
            for (int i2 = 0; i2 < size2; i2++) {
                ImageRecord linkedObject = realmList.get(i2);
                this.proxyState.b(linkedObject);
                osList.G(i2, ((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
        }
    }

    @Override
    public void setLogoVersion(long j) {
        if (this.proxyState.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.f();
            row.g().K(this.columnInfo.logoVersionIndex, row.getIndex(), j, true);
            return;
        }
        this.proxyState.e().e();
        this.proxyState.f().o(this.columnInfo.logoVersionIndex, j);
    }

    @Override
    public long getLogoVersion() {
        this.proxyState.e().e();
        return this.proxyState.f().j(this.columnInfo.logoVersionIndex);
    }

    @Override
    public void setOrderKey(String str) {
        if (this.proxyState.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.f();
            if (str == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
            }
            row.g().M(this.columnInfo.orderKeyIndex, row.getIndex(), str, true);
            return;
        }
        this.proxyState.e().e();
        if (str == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
        }
        this.proxyState.f().e(this.columnInfo.orderKeyIndex, str);
    }

    @Override
    public String getOrderKey() {
        this.proxyState.e().e();
        return this.proxyState.f().F(this.columnInfo.orderKeyIndex);
    }

    @Override
    public void setRealmId(String str) {
        // The primary key can only be set while the object is being constructed.
        if (!this.proxyState.g()) {
            this.proxyState.e().e();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    @Override
    public String getRealmId() {
        this.proxyState.e().e();
        return this.proxyState.f().F(this.columnInfo.realmIdIndex);
    }

    @Override
    public void setDataSources(int i) {
        if (this.proxyState.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.f();
            row.g().K(this.columnInfo.dataSourcesIndex, row.getIndex(), i, true);
            return;
        }
        this.proxyState.e().e();
        this.proxyState.f().o(this.columnInfo.dataSourcesIndex, i);
    }

    @Override
    public int getDataSources() {
        this.proxyState.e().e();
        // A stored value outside the int range wraps on the way back: 4294967297 comes back as 1,
        // and 2147483648 comes back as -2147483648.
        return (int) this.proxyState.f().j(this.columnInfo.dataSourcesIndex);
    }

    @Override
    public void setConfirmed(boolean z) {
        if (this.proxyState.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.f();
            row.g().G(this.columnInfo.confirmedIndex, row.getIndex(), z, true);
            return;
        }
        this.proxyState.e().e();
        this.proxyState.f().h(this.columnInfo.confirmedIndex, z);
    }

    @Override
    public boolean isConfirmed() {
        this.proxyState.e().e();
        return this.proxyState.f().i(this.columnInfo.confirmedIndex);
    }

    @Override
    public void setName(String str) {
        if (this.proxyState.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.f();
            if (str == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.g().M(this.columnInfo.nameIndex, row.getIndex(), str, true);
            return;
        }
        this.proxyState.e().e();
        if (str == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        this.proxyState.f().e(this.columnInfo.nameIndex, str);
    }

    @Override
    public String getName() {
        this.proxyState.e().e();
        return this.proxyState.f().F(this.columnInfo.nameIndex);
    }

    @Override
    public void setLogoUrl(String str) {
        if (this.proxyState.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.f();
            if (str == null) {
                row.g().L(this.columnInfo.logoUrlIndex, row.getIndex(), true);
                return;
            }
            row.g().M(this.columnInfo.logoUrlIndex, row.getIndex(), str, true);
            return;
        }
        this.proxyState.e().e();
        if (str == null) {
            this.proxyState.f().z(this.columnInfo.logoUrlIndex);
            return;
        }
        this.proxyState.f().e(this.columnInfo.logoUrlIndex, str);
    }

    @Override
    public String getLogoUrl() {
        this.proxyState.e().e();
        return this.proxyState.f().F(this.columnInfo.logoUrlIndex);
    }

    @Override
    public void setDescriptionTitle(String str) {
        if (this.proxyState.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.f();
            if (str == null) {
                row.g().L(this.columnInfo.descriptionTitleIndex, row.getIndex(), true);
                return;
            }
            row.g().M(this.columnInfo.descriptionTitleIndex, row.getIndex(), str, true);
            return;
        }
        this.proxyState.e().e();
        if (str == null) {
            this.proxyState.f().z(this.columnInfo.descriptionTitleIndex);
            return;
        }
        this.proxyState.f().e(this.columnInfo.descriptionTitleIndex, str);
    }

    @Override
    public String getDescriptionTitle() {
        this.proxyState.e().e();
        return this.proxyState.f().F(this.columnInfo.descriptionTitleIndex);
    }

    @Override
    public void setDescription(String str) {
        if (this.proxyState.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.f();
            if (str == null) {
                row.g().L(this.columnInfo.descriptionIndex, row.getIndex(), true);
                return;
            }
            row.g().M(this.columnInfo.descriptionIndex, row.getIndex(), str, true);
            return;
        }
        this.proxyState.e().e();
        if (str == null) {
            this.proxyState.f().z(this.columnInfo.descriptionIndex);
            return;
        }
        this.proxyState.f().e(this.columnInfo.descriptionIndex, str);
    }

    @Override
    public String getDescription() {
        this.proxyState.e().e();
        return this.proxyState.f().F(this.columnInfo.descriptionIndex);
    }

    @Override
    public void setLowerCaseSearchString(String str) {
        if (this.proxyState.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.f();
            if (str == null) {
                row.g().L(this.columnInfo.lowerCaseSearchStringIndex, row.getIndex(), true);
                return;
            }
            row.g().M(this.columnInfo.lowerCaseSearchStringIndex, row.getIndex(), str, true);
            return;
        }
        this.proxyState.e().e();
        if (str == null) {
            this.proxyState.f().z(this.columnInfo.lowerCaseSearchStringIndex);
            return;
        }
        this.proxyState.f().e(this.columnInfo.lowerCaseSearchStringIndex, str);
    }

    @Override
    public String getLowerCaseSearchString() {
        this.proxyState.e().e();
        return this.proxyState.f().F(this.columnInfo.lowerCaseSearchStringIndex);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ProductRealmProxy.class != obj.getClass()) {
            return false;
        }
        ProductRealmProxy aProduct = (ProductRealmProxy) obj;
        String path = this.proxyState.e().getPath();
        String otherPath = aProduct.proxyState.e().getPath();
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }
        String tableName = this.proxyState.f().g().q();
        String otherTableName = aProduct.proxyState.f().g().q();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
            return false;
        }
        return this.proxyState.f().getIndex() == aProduct.proxyState.f().getIndex();
    }

    @Override
    public RealmList<CategoryBinding> getCategoryBindings() {
        this.proxyState.e().e();
        RealmList<CategoryBinding> realmList = this.categoryBindingsList;
        if (realmList != null) {
            return realmList;
        }
        this.categoryBindingsList = new RealmList<>(CategoryBinding.class, this.proxyState.f().n(this.columnInfo.categoryBindingsIndex), this.proxyState.e());
        return this.categoryBindingsList;
    }
}
