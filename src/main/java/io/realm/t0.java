/*
 * Maps the CalendarContext model onto a Realm table with eight columns. t0 is the managed proxy:
 * its getters and setters read and write one bound row, and its static methods move data between
 * unmanaged objects and that table. CalendarContextColumnInfo resolves the column indices once per
 * schema, and every static path and accessor looks columns up through it. copyOrUpdate chooses
 * between returning an already managed object, updating the row that holds the same realmId, or
 * calling copy to build a new row. insert and insertOrUpdate write rows through native table calls
 * and record each object's row index in the caller's cache. A proxy needs
 * realm$injectObjectContext to have filled columnInfo and proxyState from the thread's object
 * context, which copyOrUpdate and newProxyInstance set just before constructing t0.
 */
package io.realm;

import de.elmenex.messeapp.core.context.CalendarContext;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Extends the model class so a managed instance can be used wherever a CalendarContext is
 * expected. Every accessor below is overridden to go to the bound row, so the inherited fields are
 * not used by a proxy.
 */
public class t0 extends CalendarContext
    implements RealmObjectProxy, u0 {

    /**
     * Holds the native column index of each CalendarContext property, resolved by name against the
     * schema. Proxies, copy, update and the insert paths all read columns through these fields
     * rather than through fixed positions.
     */
    static final class CalendarContextColumnInfo extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long titleIndex;
        long locationIndex;
        long startDateIndex;
        long endDateIndex;
        long alldayIndex;
        long maxColumnIndex;

        /**
         * Looks up the "CalendarContext" object schema and registers each property under the same
         * name as key and column, keeping the index each call returns. super(8) matches the eight
         * columns added here. maxColumnIndex is the value copy and update pass to OsObjectBuilder
         * as its column bound.
         */
        CalendarContextColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CalendarContext");
            this.realmIdIndex = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.locationIndex = addColumnDetails("location", "location", objectSchemaInfo);
            this.startDateIndex = addColumnDetails("startDate", "startDate", objectSchemaInfo);
            this.endDateIndex = addColumnDetails("endDate", "endDate", objectSchemaInfo);
            this.alldayIndex = addColumnDetails("allday", "allday", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.c();
        }

        /**
         * Overwrites every index in dst with the one from src, so an existing info object can be
         * refreshed in place. Both casts throw ClassCastException if either argument is a
         * different ColumnInfo subclass.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final CalendarContextColumnInfo srcInfo = (CalendarContextColumnInfo) src;
            final CalendarContextColumnInfo dstInfo = (CalendarContextColumnInfo) dst;
            dstInfo.realmIdIndex = srcInfo.realmIdIndex;
            dstInfo.dataSourcesIndex = srcInfo.dataSourcesIndex;
            dstInfo.confirmedIndex = srcInfo.confirmedIndex;
            dstInfo.titleIndex = srcInfo.titleIndex;
            dstInfo.locationIndex = srcInfo.locationIndex;
            dstInfo.startDateIndex = srcInfo.startDateIndex;
            dstInfo.endDateIndex = srcInfo.endDateIndex;
            dstInfo.alldayIndex = srcInfo.alldayIndex;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }

    /**
     * Built once when the class is loaded, then handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Both stay null until realm$injectObjectContext fills them, and every accessor, toString,
     * hashCode and equals dereferences them.
     */
    private CalendarContextColumnInfo columnInfo;
    private ProxyState<CalendarContext> proxyState;

    t0() {
        proxyState.k();
    }

    /**
     * Returns a managed CalendarContext for object. A proxy already in this realm's file is
     * returned as is, and a cached result is reused. With update set, an existing row with the
     * same realmId is overwritten through update. In every other case, including a proxy from a
     * realm with a different path, copy creates a new row.
     */
    public static CalendarContext copyOrUpdate(Realm realm, CalendarContextColumnInfo columnInfo, CalendarContext object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
            ProxyState<?> cachedProxyState = cachedRealmObject.realmGet$proxyState();
            if (cachedProxyState.getRealm$realm() != null) {
                BaseRealm realmSource = cachedProxyState.getRealm$realm();
                // A proxy from a realm on another thread is rejected before its path is compared,
                // so even a same-file object from another thread throws IllegalArgumentException.
                if (realmSource.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (realmSource.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        boolean realmGet$update = update;
        // The cache is keyed by the caller's source object. When one object is reached twice
        // during a single copy, the second visit gets the same managed result instead of a second
        // row.
        RealmObjectProxy cacheObject = cache.get(object);
        if (cacheObject != null) {
            return (CalendarContext)cacheObject;
        } else {
            CalendarContext realmObject = null;
            if (realmGet$update) {
                Table table = realm.getTable(CalendarContext.class);
                long pkColumnIndex = columnInfo.realmIdIndex;
                // realmId is the primary key, so a match here means an existing row must be
                // updated rather than a duplicate created.
                long rowIndex = table.findFirstString(pkColumnIndex, object.realmGet$realmId());
                // When no row holds this key, the method falls back to copy, which creates the
                // row. copy still receives the caller's original update flag, not the cleared
                // local one.
                if (rowIndex == Table.NO_MATCH) {
                    realmGet$update = false;
                } else {
                    try {
                        // realm$injectObjectContext reads realm, row and column info from this
                        // same thread-local context, so the context is set just before the proxy
                        // is built. The finally clears it even if construction throws, so a later
                        // construction cannot pick up this row.
                        objectContext.set(realm, table.t(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new t0();
                        // The new proxy is cached before update runs, so a repeat visit to object
                        // returns this proxy instead of searching the table again.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (realmGet$update) {
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Creates a new row holding all eight values of newObject and returns a fresh proxy bound to
     * it. When newObject is already in the cache, the earlier result is returned and nothing is
     * written.
     */
    public static CalendarContext copy(Realm realm, CalendarContextColumnInfo columnInfo, CalendarContext newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CalendarContext) cachedRealmObject;
        }

        io.realm.internal.Table table = realm.getTable(CalendarContext.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.realmIdIndex, newObject.realmGet$realmId());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.realmGet$dataSources());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.realmGet$confirmed());
        builder.addString(columnInfo.titleIndex, newObject.realmGet$title());
        builder.addString(columnInfo.locationIndex, newObject.realmGet$location());
        builder.addString(columnInfo.startDateIndex, newObject.realmGet$startDate());
        builder.addString(columnInfo.endDateIndex, newObject.realmGet$endDate());
        builder.addString(columnInfo.alldayIndex, newObject.realmGet$allday());

        // The row is created with every value already set, and only then is a proxy made for it
        // and cached under the source object.
        Row row = builder.createNewObject();
        t0 realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes all eight values of newObject through OsObjectBuilder.updateExistingObject and
     * returns the realmObject proxy it was given. copyOrUpdate calls it with the proxy it bound to
     * the matching row.
     */
    static CalendarContext update(Realm realm, CalendarContextColumnInfo columnInfo, CalendarContext realmObject, CalendarContext newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(CalendarContext.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.realmIdIndex, newObject.realmGet$realmId());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.realmGet$dataSources());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.realmGet$confirmed());
        builder.addString(columnInfo.titleIndex, newObject.realmGet$title());
        builder.addString(columnInfo.locationIndex, newObject.realmGet$location());
        builder.addString(columnInfo.startDateIndex, newObject.realmGet$startDate());
        builder.addString(columnInfo.endDateIndex, newObject.realmGet$endDate());
        builder.addString(columnInfo.alldayIndex, newObject.realmGet$allday());

        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Binds a new proxy to row using the column info from the realm's schema. As in copyOrUpdate,
     * the thread's object context must hold the row while the constructor runs and is cleared
     * right after.
     */
    private static t0 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CalendarContext.class), false, Collections.<String> emptyList());
        t0 proxy = new t0();
        objectContext.clear();
        return proxy;
    }

    public static CalendarContextColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CalendarContextColumnInfo(schemaInfo);
    }

    /**
     * Builds an unmanaged CalendarContext with the same field values. The cache maps each managed
     * object to its copy and the depth it was made at, so one source yields one copy per call
     * graph.
     */
    @SuppressWarnings("cast")
    public static CalendarContext createDetachedCopy(CalendarContext realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The depth limit cuts recursion. For example, currentDepth 2 with maxDepth 1 returns
        // null, and a null realmObject also returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CalendarContext unmanagedObject;
        if (cachedObject == null) {
            // No cached copy yet: create the unmanaged object and add it to the cache
            unmanagedObject = new CalendarContext();
            // The copy is cached before its fields are filled, so a later lookup for the same
            // realmObject finds it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is reused as it is
            if (currentDepth >= cachedObject.minDepth) {
                return (CalendarContext)cachedObject.object;
            }
            // Reuse the counter part object and update.
            unmanagedObject = (CalendarContext)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Copy the field values to the unmanaged object
        unmanagedObject.realmSet$realmId(((u0)realmObject).realmGet$realmId());
        unmanagedObject.realmSet$dataSources(((u0)realmObject).realmGet$dataSources());
        unmanagedObject.realmSet$confirmed(((u0)realmObject).realmGet$confirmed());
        unmanagedObject.realmSet$title(((u0)realmObject).realmGet$title());
        unmanagedObject.realmSet$location(((u0)realmObject).realmGet$location());
        unmanagedObject.realmSet$startDate(((u0)realmObject).realmGet$startDate());
        unmanagedObject.realmSet$endDate(((u0)realmObject).realmGet$endDate());
        unmanagedObject.realmSet$allday(((u0)realmObject).realmGet$allday());
        return unmanagedObject;
    }

    /**
     * Describes the schema this class expects: "CalendarContext" with eight persisted properties
     * and no computed ones. In Realm's builder the three flags are primary key, indexed and
     * required. So realmId is an indexed required primary key, dataSources and confirmed are
     * required, and the five strings may be null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CalendarContext", 8, 0);
        builder.addPersistedProperty("realmId", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("location", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("startDate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("endDate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("allday", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Writes object as a new row and returns its row index. An object already managed by a realm
     * with the same path is not rewritten; its current row index is returned instead.
     */
    public static long insert(Realm realm, CalendarContext object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CalendarContext.class);
        long tableNativePtr = table.getNativePtr();
        CalendarContextColumnInfo columnInfo = (CalendarContextColumnInfo) realm.getSchema().getColumnInfo(CalendarContext.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        java.lang.String primaryKeyValue = object.realmGet$realmId();
        long rowIndex = Table.NO_MATCH;
        // A null key skips the lookup, so rowIndex stays NO_MATCH and a row is requested with a
        // null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // An existing row with this key is not reused here; the key goes to
            // Table.throwDuplicatePrimaryKeyException instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The mapping is cached before the columns are written, so the caller's cache already
        // holds the row for this object.
        cache.put(object, rowIndex);
        long dataSourcesValue = (long)object.realmGet$dataSources();
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, dataSourcesValue, false);
        boolean confirmedValue = object.realmGet$confirmed();
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, confirmedValue, false);
        // A null string is simply not written, because the row was just created by this call and
        // holds no earlier value to clear.
        java.lang.String titleValue = object.realmGet$title();
        if (titleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, titleValue, false);
        }
        java.lang.String locationValue = object.realmGet$location();
        if (locationValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, locationValue, false);
        }
        java.lang.String startDateValue = object.realmGet$startDate();
        if (startDateValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startDateIndex, rowIndex, startDateValue, false);
        }
        java.lang.String endDateValue = object.realmGet$endDate();
        if (endDateValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.endDateIndex, rowIndex, endDateValue, false);
        }
        java.lang.String alldayValue = object.realmGet$allday();
        if (alldayValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.alldayIndex, rowIndex, alldayValue, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert, sharing one table pointer and column info across all objects. Each
     * object is cast to CalendarContext, so an iterator carrying another model type throws
     * ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CalendarContext.class);
        long tableNativePtr = table.getNativePtr();
        CalendarContextColumnInfo columnInfo = (CalendarContextColumnInfo) realm.getSchema().getColumnInfo(CalendarContext.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        CalendarContext object = null;
        while (objects.hasNext()) {
            object = (CalendarContext) objects.next();
            // Objects already in the cache are skipped, so a duplicate entry in the iterator is
            // written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A proxy already stored in this realm's file only has its current row index
                    // recorded; none of its columns are written.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                java.lang.String primaryKeyValue = ((u0) object).realmGet$realmId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                long dataSourcesValue = (long)((u0) object).realmGet$dataSources();
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, dataSourcesValue, false);
                boolean confirmedValue = ((u0) object).realmGet$confirmed();
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, confirmedValue, false);
                java.lang.String titleValue = ((u0) object).realmGet$title();
                if (titleValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, titleValue, false);
                }
                java.lang.String locationValue = ((u0) object).realmGet$location();
                if (locationValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, locationValue, false);
                }
                java.lang.String startDateValue = ((u0) object).realmGet$startDate();
                if (startDateValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.startDateIndex, rowIndex, startDateValue, false);
                }
                java.lang.String endDateValue = ((u0) object).realmGet$endDate();
                if (endDateValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.endDateIndex, rowIndex, endDateValue, false);
                }
                java.lang.String alldayValue = ((u0) object).realmGet$allday();
                if (alldayValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.alldayIndex, rowIndex, alldayValue, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same realmId is reused and overwritten instead of
     * being reported as a duplicate. Returns the index of the row written.
     */
    public static long insertOrUpdate(Realm realm, CalendarContext object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        long rowIndex;
        Table table = realm.getTable(CalendarContext.class);
        long tableNativePtr = table.getNativePtr();
        CalendarContextColumnInfo columnInfo = (CalendarContextColumnInfo) realm.getSchema().getColumnInfo(CalendarContext.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        java.lang.String primaryKeyValue = object.realmGet$realmId();
        rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        long dataSourcesValue = (long)object.realmGet$dataSources();
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, dataSourcesValue, false);
        boolean confirmedValue = object.realmGet$confirmed();
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, confirmedValue, false);
        java.lang.String titleValue = object.realmGet$title();
        if (titleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, titleValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        java.lang.String locationValue = object.realmGet$location();
        if (locationValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, locationValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationIndex, rowIndex, false);
        }
        java.lang.String startDateValue = object.realmGet$startDate();
        if (startDateValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startDateIndex, rowIndex, startDateValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
        }
        java.lang.String endDateValue = object.realmGet$endDate();
        if (endDateValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.endDateIndex, rowIndex, endDateValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
        }
        java.lang.String alldayValue = object.realmGet$allday();
        if (alldayValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.alldayIndex, rowIndex, alldayValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.alldayIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Same skip rules as the batch insert: cached objects are passed
     * over, and same-file proxies only have their row index cached.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CalendarContext.class);
        long tableNativePtr = table.getNativePtr();
        CalendarContextColumnInfo columnInfo = (CalendarContextColumnInfo) realm.getSchema().getColumnInfo(CalendarContext.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        CalendarContext object = null;
        while (objects.hasNext()) {
            object = (CalendarContext) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex;
                java.lang.String primaryKeyValue = ((u0) object).realmGet$realmId();
                rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // Only a missing key creates a row; a found row is overwritten column by column
                // below.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                long dataSourcesValue = (long)((u0) object).realmGet$dataSources();
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, dataSourcesValue, false);
                boolean confirmedValue = ((u0) object).realmGet$confirmed();
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, confirmedValue, false);
                java.lang.String titleValue = ((u0) object).realmGet$title();
                if (titleValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, titleValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
                }
                java.lang.String locationValue = ((u0) object).realmGet$location();
                if (locationValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, locationValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationIndex, rowIndex, false);
                }
                java.lang.String startDateValue = ((u0) object).realmGet$startDate();
                if (startDateValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.startDateIndex, rowIndex, startDateValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
                }
                java.lang.String endDateValue = ((u0) object).realmGet$endDate();
                if (endDateValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.endDateIndex, rowIndex, endDateValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
                }
                java.lang.String alldayValue = ((u0) object).realmGet$allday();
                if (alldayValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.alldayIndex, rowIndex, alldayValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.alldayIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Each getter makes the same call on the proxy's realm, then reads its column from the bound
     * row at the index held in columnInfo. The primary key comes back as a String.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$realmId() {
        this.proxyState.getRealm$realm().e();
        return (java.lang.String) this.proxyState.getRow$realm().F(this.columnInfo.realmIdIndex);
    }

    /**
     * Whenever the check on proxyState fails, this throws RealmException. When the check passes,
     * value is not written anywhere, so the key is only ever stored by the copy and insert paths.
     */
    @Override
    public void realmSet$realmId(String value) {
        // The primary key may only be written while the object is being constructed
        if (!this.proxyState.g()) {
            this.proxyState.getRealm$realm().e();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$dataSources() {
        this.proxyState.getRealm$realm().e();
        return (int) this.proxyState.getRow$realm().j(this.columnInfo.dataSourcesIndex);
    }

    /**
     * Setters share one pattern. When the first proxyState check holds, the write goes through the
     * row's table with a final true argument, and is skipped when the second check fails.
     * Otherwise the row itself is written, after the same realm call the getters make.
     */
    @Override
    public void realmSet$dataSources(int value) {
        if (this.proxyState.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.getRow$realm();
            // The int value is passed straight into the table's integer write for this column.
            row.getTable().K(this.columnInfo.dataSourcesIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.getRealm$realm().e();
            this.proxyState.getRow$realm().o(this.columnInfo.dataSourcesIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$confirmed() {
        this.proxyState.getRealm$realm().e();
        return (boolean) this.proxyState.getRow$realm().i(this.columnInfo.confirmedIndex);
    }

    @Override
    public void realmSet$confirmed(boolean value) {
        if (this.proxyState.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(this.columnInfo.confirmedIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.getRealm$realm().e();
            this.proxyState.getRow$realm().setBoolean(this.columnInfo.confirmedIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$title() {
        this.proxyState.getRealm$realm().e();
        return (java.lang.String) this.proxyState.getRow$realm().F(this.columnInfo.titleIndex);
    }

    /**
     * Because title is an optional string column, a null value goes through the null-setting call
     * of each branch rather than the string write.
     */
    @Override
    public void realmSet$title(String value) {
        if (this.proxyState.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.titleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.titleIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().e();
            if (value == null) {
                this.proxyState.getRow$realm().z(this.columnInfo.titleIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.titleIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$location() {
        this.proxyState.getRealm$realm().e();
        return (java.lang.String) this.proxyState.getRow$realm().F(this.columnInfo.locationIndex);
    }

    @Override
    public void realmSet$location(String value) {
        if (this.proxyState.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.locationIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.locationIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().e();
            if (value == null) {
                this.proxyState.getRow$realm().z(this.columnInfo.locationIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.locationIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$startDate() {
        this.proxyState.getRealm$realm().e();
        return (java.lang.String) this.proxyState.getRow$realm().F(this.columnInfo.startDateIndex);
    }

    @Override
    public void realmSet$startDate(String value) {
        if (this.proxyState.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.startDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.startDateIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().e();
            if (value == null) {
                this.proxyState.getRow$realm().z(this.columnInfo.startDateIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.startDateIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$endDate() {
        this.proxyState.getRealm$realm().e();
        return (java.lang.String) this.proxyState.getRow$realm().F(this.columnInfo.endDateIndex);
    }

    @Override
    public void realmSet$endDate(String value) {
        if (this.proxyState.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.endDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.endDateIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().e();
            if (value == null) {
                this.proxyState.getRow$realm().z(this.columnInfo.endDateIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.endDateIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$allday() {
        this.proxyState.getRealm$realm().e();
        return (java.lang.String) this.proxyState.getRow$realm().F(this.columnInfo.alldayIndex);
    }

    @Override
    public void realmSet$allday(String value) {
        if (this.proxyState.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.alldayIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.alldayIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().e();
            if (value == null) {
                this.proxyState.getRow$realm().z(this.columnInfo.alldayIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.alldayIndex, value);
            }
        }
    }

    /**
     * Fills columnInfo and proxyState from the thread's object context, taking the realm, row,
     * default-value flag and excluded fields from it. The early return leaves an already injected
     * proxy untouched, so repeated calls cannot rebind it to another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) { return; }

        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CalendarContextColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CalendarContext>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * If f0.t9 rejects this proxy, "Invalid object" is returned without reading any column.
     * Otherwise every field is listed in schema order, e.g. CalendarContext =
     * proxy[{realmId:a},{dataSources:2},{confirmed:true},{title:null},...], with absent strings
     * printed as null.
     */
    @Override
    public String toString() {
        if (!f0.t9(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CalendarContext = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(realmGet$realmId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(realmGet$dataSources());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(realmGet$confirmed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{location:");
        stringBuilder.append(realmGet$location() != null ? realmGet$location() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startDate:");
        stringBuilder.append(realmGet$startDate() != null ? realmGet$startDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endDate:");
        stringBuilder.append(realmGet$endDate() != null ? realmGet$endDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allday:");
        stringBuilder.append(realmGet$allday() != null ? realmGet$allday() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Combines the realm path, the table's q() value and the row index with the usual 17/31
     * scheme, matching the three values equals compares. The index's high and low halves are
     * XORed. For example, row 5 adds 5, while row 4294967297 (2^32+1) gives 4294967296, which
     * casts to 0.
     */
    @Override
    public int hashCode() {
        String realmName = this.proxyState.getRealm$realm().getPath();
        String tableName = this.proxyState.getRow$realm().getTable().q();
        long rowIndex = this.proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when both are exactly t0, live in realms with the same path, have
     * the same table q() value and point at the same row index. Field values are never compared,
     * so two rows with identical data are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (t0.class != o.getClass()) return false;

        t0 aCalendarContext = (t0)o;

        String path = this.proxyState.getRealm$realm().getPath();
        String otherPath = aCalendarContext.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = this.proxyState.getRow$realm().getTable().q();
        String otherTableName = aCalendarContext.proxyState.getRow$realm().getTable().q();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (this.proxyState.getRow$realm().getIndex() != aCalendarContext.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
