/*
 * Maps the RootElementConfig model onto one Realm table: each proxy instance reads and writes a
 * single row through a ProxyState that holds the Realm and the Row, and column indexes are
 * resolved once into RootElementConfigColumnInfo. Static methods move unmanaged objects into the
 * table in two ways: through an OsObjectBuilder (copy and update, chosen by copyOrUpdate), or by
 * writing native columns directly (insert and insertOrUpdate). createDetachedCopy goes the other
 * way and produces plain objects. Building a proxy depends on a per-thread object context that the
 * caller sets just before construction and clears right after. The realmId string column is the
 * primary key, and groups is a computed backlink from RootItemGroup.parentRootElement that is
 * never stored.
 */
package io.realm;

import de.elmenex.messeapp.core.rootconfig.RootElementConfig;
import de.elmenex.messeapp.core.rootconfig.RootItemGroup;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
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
 * Managed RootElementConfig whose accessor overrides go to the backing row instead of the
 * superclass fields. Getter names differ from column names: getIdentifier maps to realmId,
 * getSourceFlags to dataSources, getTitle to typeString, getUrl to customValue and getDescription
 * to fromUtcDateTimeString.
 */
public class RootElementConfigRealmProxy extends RootElementConfig
    implements RealmObjectProxy, RootElementConfigRealmProxyInterface {

    /**
     * Holds each persisted property's column index as resolved against the schema that is actually
     * open, so accessors never look a column up by name at run time.
     */
    static final class RootElementConfigColumnInfo extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long typeStringIndex;
        long customValueIndex;
        long fromUtcDateTimeStringIndex;
        long maxColumnIndexValue;

        RootElementConfigColumnInfo(OsSchemaInfo schemaInfo) {
            // 6 matches the six addColumnDetails calls below; the backlink is registered
            // separately.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RootElementConfig");
            // Each call passes the same Java name and internal name, so renaming a property means
            // changing both strings here and the matching name in createExpectedObjectSchemaInfo.
            this.realmIdIndex = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.typeStringIndex = addColumnDetails("typeString", "typeString", objectSchemaInfo);
            this.customValueIndex = addColumnDetails("customValue", "customValue", objectSchemaInfo);
            this.fromUtcDateTimeStringIndex = addColumnDetails("fromUtcDateTimeString", "fromUtcDateTimeString", objectSchemaInfo);

            // Backlink from RootItemGroup.parentRootElement
            addBacklinkDetails(schemaInfo, "groups", "RootItemGroup", "parentRootElement");

            // Taken from the opened schema rather than counted here; copy and update pass it to
            // OsObjectBuilder to size the row being built.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Overwrites every index in dst with the value from src. A field added to this class must
         * also be copied here, or dst keeps a stale index for it.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final RootElementConfigColumnInfo srcInfo = (RootElementConfigColumnInfo) src;
            final RootElementConfigColumnInfo dstInfo = (RootElementConfigColumnInfo) dst;
            dstInfo.realmIdIndex = srcInfo.realmIdIndex;
            dstInfo.dataSourcesIndex = srcInfo.dataSourcesIndex;
            dstInfo.confirmedIndex = srcInfo.confirmedIndex;
            dstInfo.typeStringIndex = srcInfo.typeStringIndex;
            dstInfo.customValueIndex = srcInfo.customValueIndex;
            dstInfo.fromUtcDateTimeStringIndex = srcInfo.fromUtcDateTimeStringIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * columnInfo and proxyState are assigned only in realm$injectObjectContext; groupsRealmList is
     * filled lazily by getGroups and then reused.
     */
    private RootElementConfigColumnInfo columnInfo;
    private ProxyState<RootElementConfig> proxyState;
    private RealmResults<RootItemGroup> groupsRealmList;

    /**
     * No field initializer assigns proxyState, so realm$injectObjectContext must already have
     * filled it before this line runs, using the per-thread context that newProxyInstance or
     * copyOrUpdate sets before calling new; otherwise this throws NullPointerException.
     */
    RootElementConfigRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        // Returns early once injected, so a second call keeps the first Realm and row.
        if (proxyState != null) {
            return;
        }
        // The caller must fill this per-thread context immediately before construction. The cast
        // assumes the context holds this class's column info.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (RootElementConfigColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<RootElementConfig>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Every getter calls checkIfValid first, so an unusable Realm fails before the row is read.
     */
    @Override
    public String getIdentifier() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.realmIdIndex);
    }

    @Override
    public void setIdentifier(String value) {
        // While the proxy is under construction the call is silently ignored. Afterwards every
        // call throws, even one that passes the current value, because the key is fixed once the
        // row exists.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The validity check runs before the throw, so an unusable Realm reports that problem
        // instead of the primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        // Primary Key
        throw new io.realm.exceptions.RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    @Override
    public int getSourceFlags() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long and the cast keeps only the low 32 bits, so a stored 4294967297
        // would read back as 1. Values written through this class come from an int and round-trip
        // unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.dataSourcesIndex);
    }

    @Override
    public void setSourceFlags(int value) {
        // During construction a write is kept only when the context accepted default values
        // (newProxyInstance passes false, so its writes are dropped). The trailing true passed to
        // Table.setLong marks the value as a default.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dataSourcesIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dataSourcesIndex, value);
    }

    @Override
    public boolean isConfirmed() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.confirmedIndex);
    }

    @Override
    public void setConfirmed(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.confirmedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.confirmedIndex, value);
    }

    @Override
    public String getTitle() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the typeString column.
        return proxyState.getRow$realm().getString(columnInfo.typeStringIndex);
    }

    @Override
    public void setTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // typeString is declared required in createExpectedObjectSchemaInfo, so null throws
            // here instead of being stored; the same rule applies in the managed branch below.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'typeString' to null.");
            }
            row.getTable().setString(columnInfo.typeStringIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Here the validity check comes before the null check, so a closed Realm is reported
        // first.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'typeString' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.typeStringIndex, value);
    }

    @Override
    public String getUrl() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads customValue, an optional column, so this can return null.
        return proxyState.getRow$realm().getString(columnInfo.customValueIndex);
    }

    @Override
    public void setUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // customValue is optional, so null clears the cell with setNull instead of throwing as
            // setTitle does.
            if (value == null) {
                row.getTable().setNull(columnInfo.customValueIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.customValueIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customValueIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.customValueIndex, value);
    }

    @Override
    public String getDescription() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads fromUtcDateTimeString, which is optional and may be null.
        return proxyState.getRow$realm().getString(columnInfo.fromUtcDateTimeStringIndex);
    }

    @Override
    public void setDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The null handling mirrors setUrl: null clears the cell both during construction and
            // after.
            if (value == null) {
                row.getTable().setNull(columnInfo.fromUtcDateTimeStringIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fromUtcDateTimeStringIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fromUtcDateTimeStringIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fromUtcDateTimeStringIndex, value);
    }

    @Override
    public RealmResults<RootItemGroup> getGroups() {
        BaseRealm realm = proxyState.getRealm$realm();
        realm.checkIfValid();
        // The row must still be attached, meaning the object has not been deleted, before a
        // backlink query can be built on it.
        proxyState.getRow$realm().checkIfAttached();
        // use the cached value if available
        if (groupsRealmList == null) {
            // Built once per proxy and reused on later calls. RealmResults is live, so the cached
            // instance reflects later changes to RootItemGroup rows without being rebuilt.
            groupsRealmList = RealmResults.createBacklinkResults(realm, proxyState.getRow$realm(), RootItemGroup.class, "parentRootElement");
        }
        return groupsRealmList;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The arguments are the class name, 6 persisted properties and 1 computed property,
        // matching the calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RootElementConfig", 6, 1);
        // The flags after the type are primary key, indexed and required. realmId is therefore a
        // required, indexed primary key; dataSources, confirmed and typeString are required;
        // customValue and fromUtcDateTimeString are optional.
        builder.addPersistedProperty("realmId", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("typeString", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("customValue", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fromUtcDateTimeString", RealmFieldType.STRING, false, false, false);
        // groups is computed from RootItemGroup rows whose parentRootElement points here and has
        // no column of its own.
        builder.addComputedLinkProperty("groups", "RootItemGroup", "parentRootElement");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static RootElementConfigColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RootElementConfigColumnInfo(schemaInfo);
    }

    /**
     * Sets the context, constructs the proxy, then clears the context. The constructor reads the
     * context, so this order is required. Passing false for default values means setters called
     * during construction leave the row's stored values untouched.
     */
    private static RootElementConfigRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RootElementConfig.class), false, Collections.<String>emptyList());
        RootElementConfigRealmProxy obj = new RootElementConfigRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object unchanged when it is already managed by a Realm at the same path, and
     * throws when it belongs to a Realm on another thread. Otherwise the cache ensures that a
     * source object reached twice in one operation maps to a single managed object.
     */
    public static RootElementConfig copyOrUpdate(Realm realm, RootElementConfigColumnInfo columnInfo, RootElementConfig object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The thread check runs before the path check, so an object from the same file but
                // another thread still throws.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RootElementConfig) cachedRealmObject;
        }

        io.realm.RootElementConfigRealmProxy realmObject = null;
        boolean canUpdate = update;
        // With update set, looks up an existing row by primary key. If identifier "a" is already
        // stored, that row is wrapped in a proxy and update overwrites it; if not, canUpdate
        // becomes false and copy creates a new row.
        if (canUpdate) {
            Table table = realm.getTable(RootElementConfig.class);
            long pkColumnIndex = columnInfo.realmIdIndex;
            long rowIndex = table.findFirstString(pkColumnIndex, object.getIdentifier());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The finally block clears the context even if construction throws; otherwise the
                // next proxy built on this thread could pick up a stale row.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.RootElementConfigRealmProxy();
                    // Recorded before update runs, so any later lookup of the same source object
                    // in this operation returns this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Returns the cached copy if this source object was already copied. Otherwise it stages all
     * six columns in one OsObjectBuilder, creates the row in a single step, and wraps it with
     * newProxyInstance; flags go to the builder unchanged.
     */
    public static RootElementConfig copy(Realm realm, RootElementConfigColumnInfo columnInfo, RootElementConfig newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RootElementConfig) cachedRealmObject;
        }

        Table table = realm.getTable(RootElementConfig.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.realmIdIndex, newObject.getIdentifier());
        builder.addInteger(columnInfo.dataSourcesIndex, Integer.valueOf(newObject.getSourceFlags()));
        builder.addBoolean(columnInfo.confirmedIndex, Boolean.valueOf(newObject.isConfirmed()));
        builder.addString(columnInfo.typeStringIndex, newObject.getTitle());
        builder.addString(columnInfo.customValueIndex, newObject.getUrl());
        builder.addString(columnInfo.fromUtcDateTimeStringIndex, newObject.getDescription());

        Row row = builder.createNewObject();
        io.realm.RootElementConfigRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // The cache is keyed by the unmanaged source object, not by the new proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Returns null beyond maxDepth or for null input. The cache maps each managed object to its
     * unmanaged copy and the shallowest depth at which it was seen. For example, an object cached
     * at depth 2 and met again at depth 1 reuses the same copy, lowers minDepth to 1 and refills
     * its fields; met again at depth 3, it returns at once. The groups backlink is not copied.
     */
    public static RootElementConfig createDetachedCopy(RootElementConfig realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RootElementConfig unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RootElementConfig();
            // Cached before the fields are filled, so a repeated encounter during this call finds
            // the entry.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (RootElementConfig)cachedObject.object;
            } else {
                unmanagedObject = (RootElementConfig)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        // Deep copy of realmId
        unmanagedObject.setIdentifier(realmObject.getIdentifier());
        // Deep copy of sourceFlags
        unmanagedObject.setSourceFlags(realmObject.getSourceFlags());
        // Deep copy of confirmed
        unmanagedObject.setConfirmed(realmObject.isConfirmed());
        // Deep copy of title
        unmanagedObject.setTitle(realmObject.getTitle());
        // Deep copy of url
        unmanagedObject.setUrl(realmObject.getUrl());
        // Deep copy of description
        unmanagedObject.setDescription(realmObject.getDescription());
        return unmanagedObject;
    }

    /**
     * Writes native columns directly without building a proxy and returns the row index. A proxy
     * already managed by a Realm at this path returns its existing row index and nothing is
     * written.
     */
    public static long insert(Realm realm, RootElementConfig object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(RootElementConfig.class);
        long tableNativePtr = table.getNativePtr();
        RootElementConfigColumnInfo columnInfo = (RootElementConfigColumnInfo) realm.getSchema().getColumnInfo(RootElementConfig.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getIdentifier();
        long rowIndex = Table.NO_MATCH;
        // A null key skips the lookup, so rowIndex stays NO_MATCH and createRowWithPrimaryKey
        // receives null; whether null is accepted is up to that call.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // insert never overwrites: an existing row with the same key throws.
        if (rowIndex != Table.NO_MATCH) {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        // Cached as soon as the row exists, before its columns are filled.
        cache.put(object, rowIndex);
        // The trailing false marks these as ordinary values, not defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getSourceFlags(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
        String typeStringValue = object.getTitle();
        // A null value is skipped and the new row keeps whatever value it was created with;
        // insertOrUpdate writes null explicitly instead.
        if (typeStringValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeStringIndex, rowIndex, typeStringValue, false);
        }
        String customValueValue = object.getUrl();
        if (customValueValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customValueIndex, rowIndex, customValueValue, false);
        }
        String fromUtcDateTimeStringValue = object.getDescription();
        if (fromUtcDateTimeStringValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromUtcDateTimeStringIndex, rowIndex, fromUtcDateTimeStringValue, false);
        }
        return rowIndex;
    }

    /**
     * Resolves the table, native pointer and column info once for the whole batch. An instance
     * already in cache is skipped, so if it appears twice it is written once, and a same-Realm
     * proxy is cached under its existing row index. A duplicate key throws mid-loop, and rows
     * written by earlier iterations are not undone here.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RootElementConfig.class);
        long tableNativePtr = table.getNativePtr();
        RootElementConfigColumnInfo columnInfo = (RootElementConfigColumnInfo) realm.getSchema().getColumnInfo(RootElementConfig.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            RootElementConfig object = (RootElementConfig) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            String primaryKeyValue = object.getIdentifier();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex != Table.NO_MATCH) {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getSourceFlags(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
            String typeStringValue = object.getTitle();
            if (typeStringValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeStringIndex, rowIndex, typeStringValue, false);
            }
            String customValueValue = object.getUrl();
            if (customValueValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.customValueIndex, rowIndex, customValueValue, false);
            }
            String fromUtcDateTimeStringValue = object.getDescription();
            if (fromUtcDateTimeStringValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fromUtcDateTimeStringIndex, rowIndex, fromUtcDateTimeStringValue, false);
            }
        }
    }

    /**
     * Same flow as single insert, except that an existing row with the same key is reused and
     * overwritten instead of throwing.
     */
    public static long insertOrUpdate(Realm realm, RootElementConfig object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(RootElementConfig.class);
        long tableNativePtr = table.getNativePtr();
        RootElementConfigColumnInfo columnInfo = (RootElementConfigColumnInfo) realm.getSchema().getColumnInfo(RootElementConfig.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getIdentifier();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; a match writes over the found row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getSourceFlags(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
        String typeStringValue = object.getTitle();
        if (typeStringValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeStringIndex, rowIndex, typeStringValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeStringIndex, rowIndex, false);
        }
        String customValueValue = object.getUrl();
        if (customValueValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customValueIndex, rowIndex, customValueValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customValueIndex, rowIndex, false);
        }
        String fromUtcDateTimeStringValue = object.getDescription();
        if (fromUtcDateTimeStringValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromUtcDateTimeStringIndex, rowIndex, fromUtcDateTimeStringValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fromUtcDateTimeStringIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, following the same skip rules for cached instances and
     * same-Realm proxies as the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RootElementConfig.class);
        long tableNativePtr = table.getNativePtr();
        RootElementConfigColumnInfo columnInfo = (RootElementConfigColumnInfo) realm.getSchema().getColumnInfo(RootElementConfig.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            RootElementConfig object = (RootElementConfig) objects.next();
            // Skips instances already handled earlier in this batch or in an earlier call that
            // shares the cache.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            String primaryKeyValue = object.getIdentifier();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            // Reuses the row found by key; only a missing key creates a new one.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getSourceFlags(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
            String typeStringValue = object.getTitle();
            if (typeStringValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeStringIndex, rowIndex, typeStringValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeStringIndex, rowIndex, false);
            }
            String customValueValue = object.getUrl();
            if (customValueValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.customValueIndex, rowIndex, customValueValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.customValueIndex, rowIndex, false);
            }
            String fromUtcDateTimeStringValue = object.getDescription();
            if (fromUtcDateTimeStringValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fromUtcDateTimeStringIndex, rowIndex, fromUtcDateTimeStringValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fromUtcDateTimeStringIndex, rowIndex, false);
            }
        }
    }

    /**
     * Stages all six columns from newObject and writes them over the existing row with the same
     * key through updateExistingObject. It then returns the proxy passed in, which now reads the
     * new values. The key is written again with the value that copyOrUpdate used to find the row.
     */
    static RootElementConfig update(Realm realm, RootElementConfigColumnInfo columnInfo, RootElementConfig realmObject, RootElementConfig newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(RootElementConfig.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.realmIdIndex, newObject.getIdentifier());
        builder.addInteger(columnInfo.dataSourcesIndex, Integer.valueOf(newObject.getSourceFlags()));
        builder.addBoolean(columnInfo.confirmedIndex, Boolean.valueOf(newObject.isConfirmed()));
        builder.addString(columnInfo.typeStringIndex, newObject.getTitle());
        builder.addString(columnInfo.customValueIndex, newObject.getUrl());
        builder.addString(columnInfo.fromUtcDateTimeStringIndex, newObject.getDescription());

        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Returns "Invalid object" once the object is deleted or its Realm is unusable. Labels use
     * column names, so getTitle's value appears as {typeString:...}.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RootElementConfig = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(getIdentifier());
        stringBuilder.
            append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(getSourceFlags());
        stringBuilder.
            append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(isConfirmed());
        stringBuilder.
            append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeString:");
        stringBuilder.append(getTitle());
        stringBuilder.
            append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customValue:");
        stringBuilder.append(getUrl() != null ? getUrl() : "null");
        stringBuilder.
            append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fromUtcDateTimeString:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.
            append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes identity, not content: it combines the Realm path, table name and row index, so two
     * proxies for the same row hash alike whatever their field values.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int. For example, 4294967301 (2^32 + 5) gives 0x100000005
        // ^ 1 = 0x100000004, which casts to 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only for another proxy of this class with the same Realm path, table name and row
     * index. Field values are never compared, which matches hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so an unmanaged RootElementConfig is never equal to a
        // proxy, even with identical field values.
        if (o == null || getClass() != o.getClass()) return false;
        io.realm.RootElementConfigRealmProxy aRootElementConfig = (io.realm.RootElementConfigRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRootElementConfig.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRootElementConfig.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aRootElementConfig.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
