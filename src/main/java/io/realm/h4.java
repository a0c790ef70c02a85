/*
 * Maps NoteRecord objects onto rows of the "TopicDay" table in a Realm database and back. The
 * nested class a resolves the column index of each of the ten persisted properties, and every
 * other method reads those indices. Managed instances exist only inside a database row: the static
 * factories set a thread-local object context, build an h4, and realm$injectObjectContext copies
 * that context into proxyState and columnInfo, which every getter and setter then dereferences.
 * Objects go in through copyOrUpdate (which then calls copy or update), or through insert,
 * insertOrUpdate and their list forms, which write native columns directly. createDetachedCopy
 * copies a row back into a plain NoteRecord.
 */
package io.realm;

import de.elmenex.messeapp.core.schedule.NoteRecord;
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
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Proxy subclass of NoteRecord whose accessors read and write columns of the row held in
 * proxyState, instead of the inherited fields.
 */
public class h4 extends NoteRecord
        implements RealmObjectProxy, i4 {

    /**
     * Column-index table for "TopicDay", built from the schema by name, so the accessors never
     * look up a column by its string at access time.
     */
    static final class a extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long dateIndex;
        long subtitleIndex;
        long selectedEntryIdIndex;
        long selectedExitIdIndex;
        long defaultEntryIdIndex;
        long defaultExitIdIndex;
        long isLastViewedIndex;
        /**
         * Passed as the size argument to every OsObjectBuilder created in copy and update.
         */
        long maxColumnIndexValue;

        a(OsSchemaInfo schemaInfo) {
            // The capacity of 10 matches the ten addColumnDetails calls below and the ten
            // properties in createSchemaInfo, so adding a property means raising all three
            // together.
            super(10);
            // The name must match the class name given to the builder in createSchemaInfo, or the
            // columns are looked up in a different schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TopicDay");
            // The Java field name comes first and the stored column name second, and they are
            // identical for every property here.
            this.realmIdIndex = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.dateIndex = addColumnDetails("date", "date", objectSchemaInfo);
            this.subtitleIndex = addColumnDetails("subtitle", "subtitle", objectSchemaInfo);
            this.selectedEntryIdIndex = addColumnDetails("selectedEntryId", "selectedEntryId", objectSchemaInfo);
            this.selectedExitIdIndex = addColumnDetails("selectedExitId", "selectedExitId", objectSchemaInfo);
            this.defaultEntryIdIndex = addColumnDetails("defaultEntryId", "defaultEntryId", objectSchemaInfo);
            this.defaultExitIdIndex = addColumnDetails("defaultExitId", "defaultExitId", objectSchemaInfo);
            this.isLastViewedIndex = addColumnDetails("isLastViewed", "isLastViewed", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.c();
        }

        /**
         * Copies every index and the max value from one column info to another. Any new index
         * field must be added here too, or the destination keeps its old index for that column.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final a srcInfo = (a) src;
            final a dstInfo = (a) dst;
            dstInfo.realmIdIndex = srcInfo.realmIdIndex;
            dstInfo.dataSourcesIndex = srcInfo.dataSourcesIndex;
            dstInfo.confirmedIndex = srcInfo.confirmedIndex;
            dstInfo.dateIndex = srcInfo.dateIndex;
            dstInfo.subtitleIndex = srcInfo.subtitleIndex;
            dstInfo.selectedEntryIdIndex = srcInfo.selectedEntryIdIndex;
            dstInfo.selectedExitIdIndex = srcInfo.selectedExitIdIndex;
            dstInfo.defaultEntryIdIndex = srcInfo.defaultEntryIdIndex;
            dstInfo.defaultExitIdIndex = srcInfo.defaultExitIdIndex;
            dstInfo.isLastViewedIndex = srcInfo.isLastViewedIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Built once, when the class is loaded, and shared by every caller of getSchemaInfo.
     */
    private static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs. Every accessor, toString,
     * hashCode and equals dereferences proxyState without a check.
     */
    private a columnInfo;
    private ProxyState<NoteRecord> proxyState;

    /**
     * Instances are created only by newProxyInstance and copyOrUpdate, and both set the
     * thread-local object context before calling this constructor.
     */
    h4() {
        proxyState.k();
    }

    /**
     * Guarded by the null check, so only the first call takes effect and later calls keep the
     * first realm, row and column info. The column info is cast to a, so the context must hold the
     * info built for this table.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        // The context is per thread, so it must be set on the calling thread before construction.
        // The two factories below do this.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        columnInfo = (a) objectContext.c();
        proxyState = new ProxyState<NoteRecord>(this);
        proxyState.setRealm$realm(objectContext.e());
        proxyState.setRow$realm(objectContext.f());
        proxyState.setAcceptDefaultValue$realm(objectContext.b());
        proxyState.setExcludeFields$realm(objectContext.d());
    }

    /**
     * Like every getter here, this first calls e() on the realm that proxyState holds, then reads
     * the column at the cached index from the row that proxyState.f() yields.
     */
    @Override
    @SuppressWarnings("cast")
    public String getRealmId() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.realmIdIndex);
    }

    /**
     * realmId is the primary key, as set in createSchemaInfo, so this setter never writes. When
     * proxyState.g() is true the value is ignored, and otherwise it always throws RealmException
     * after the realm's e() call.
     */
    @Override
    public void setRealmId(String value) {
        if (proxyState.g()) {
            // Primary key is not changed here.
        } else {
            proxyState.e().e();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int getDataSources() {
        proxyState.e().e();
        // The column is stored as a long and narrowed to int here, so a stored value outside the
        // int range would wrap.
        return (int) proxyState.f().j(columnInfo.dataSourcesIndex);
    }

    /**
     * Every setter below follows this shape. When proxyState.g() is true, it returns without
     * writing if proxyState.c() is false, and otherwise writes through row.g() at row.getIndex()
     * with a trailing true argument. When g() is false, it calls the realm's e() and writes on the
     * row directly.
     */
    @Override
    public void setDataSources(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            // The int is widened to long because the column type is INTEGER.
            row.g().K(columnInfo.dataSourcesIndex, row.getIndex(), (long) value, true);
        } else {
            proxyState.e().e();
            proxyState.f().o(columnInfo.dataSourcesIndex, (long) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isConfirmed() {
        proxyState.e().e();
        return (boolean) proxyState.f().i(columnInfo.confirmedIndex);
    }

    /**
     * Boolean columns use the same two paths, with G on the table side and h on the row side.
     */
    @Override
    public void setConfirmed(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.g().G(columnInfo.confirmedIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().h(columnInfo.confirmedIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Date getDate() {
        proxyState.e().e();
        return (java.util.Date) proxyState.f().q(columnInfo.dateIndex);
    }

    /**
     * The date column is required in createSchemaInfo, so null is rejected with
     * IllegalArgumentException on both paths. On the g() path the check comes after the c() guard,
     * so a null passed while c() is false returns quietly.
     */
    @Override
    public void setDate(Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
            } else {
                row.g().H(columnInfo.dateIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
            } else {
                proxyState.f().H(columnInfo.dateIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getSubtitle() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.subtitleIndex);
    }

    /**
     * subtitle is nullable. A null value takes a separate call (L on the table side, z on the row
     * side) instead of the string setters M and e.
     */
    @Override
    public void setSubtitle(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.subtitleIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.subtitleIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.subtitleIndex);
            } else {
                proxyState.f().e(columnInfo.subtitleIndex, value);
            }
        }
    }

    /**
     * The four id accessors below follow the same nullable-string pattern as subtitle, each with
     * its own column index.
     */
    @Override
    @SuppressWarnings("cast")
    public String getSelectedEntryId() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.selectedEntryIdIndex);
    }

    /**
     * The null and non-null paths match setSubtitle. Only the column index differs.
     */
    @Override
    public void setSelectedEntryId(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.selectedEntryIdIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.selectedEntryIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.selectedEntryIdIndex);
            } else {
                proxyState.f().e(columnInfo.selectedEntryIdIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getSelectedExitId() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.selectedExitIdIndex);
    }

    @Override
    public void setSelectedExitId(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.selectedExitIdIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.selectedExitIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.selectedExitIdIndex);
            } else {
                proxyState.f().e(columnInfo.selectedExitIdIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getDefaultEntryId() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.defaultEntryIdIndex);
    }

    @Override
    public void setDefaultEntryId(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.defaultEntryIdIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.defaultEntryIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.defaultEntryIdIndex);
            } else {
                proxyState.f().e(columnInfo.defaultEntryIdIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getDefaultExitId() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.defaultExitIdIndex);
    }

    @Override
    public void setDefaultExitId(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.defaultExitIdIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.defaultExitIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.defaultExitIdIndex);
            } else {
                proxyState.f().e(columnInfo.defaultExitIdIndex, value);
            }
        }
    }

    /**
     * The stored property is named isLastViewed, but the setter is setLastViewed. The boolean
     * handling is the same as for confirmed.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isLastViewed() {
        proxyState.e().e();
        return (boolean) proxyState.f().i(columnInfo.isLastViewedIndex);
    }

    @Override
    public void setLastViewed(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.g().G(columnInfo.isLastViewedIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().h(columnInfo.isLastViewedIndex, value);
        }
    }

    /**
     * Built for ten persisted properties and no computed ones. The order of the calls below
     * matches the order of the index fields in a.
     */
    private static OsObjectSchemaInfo createSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TopicDay", 10, 0);
        // The flags after the type are primary key, indexed and required. realmId is the only
        // primary key and is indexed and required.
        builder.addPersistedProperty("realmId", RealmFieldType.STRING, true, true, true);
        // dataSources, confirmed, date and isLastViewed are required. This is why setDate rejects
        // null.
        builder.addPersistedProperty("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("date", RealmFieldType.DATE, false, false, true);
        // The last flag is false, so subtitle and the four id strings are nullable. That matches
        // the setters that write null for them.
        builder.addPersistedProperty("subtitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("selectedEntryId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("selectedExitId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("defaultEntryId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("defaultExitId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isLastViewed", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the same instance every time, built once by createSchemaInfo.
     */
    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Returns a new index table each time, resolved against the given schema.
     */
    public static a createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a(schemaInfo);
    }

    /**
     * Sets the thread-local context (realm, row, this table's column info, no default values, no
     * excluded fields) so the new proxy can pick it up through realm$injectObjectContext. It then
     * calls objectContext.a() straight after construction.
     */
    private static h4 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.Y().f(NoteRecord.class), false, Collections.<String> emptyList());
        h4 proxy = new h4();
        objectContext.a();
        return proxy;
    }

    /**
     * Either returns an existing proxy or puts the object's values into the realm. Example: with
     * update true and a realmId already stored at row 5, a proxy is bound to row 5, cached, and
     * overwritten by update. If the id is not found, canUpdate becomes false and copy creates a
     * new row.
     */
    @SuppressWarnings("cast")
    public static NoteRecord copyOrUpdate(Realm realm, a columnInfo, NoteRecord object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().e() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().e();
                // A proxy whose realm has a different e field from the target realm is refused
                // with IllegalArgumentException before anything is written.
                if (otherRealm.e != realm.e) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A proxy already in a realm with the same path is returned unchanged, with no
                // copy and no cache entry.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies already made for them, so an object reached
        // twice during one call yields the same proxy.
        Object alreadyCachedObject = cache.get(object);
        if (alreadyCachedObject != null) {
            return (NoteRecord) alreadyCachedObject;
        }
        NoteRecord realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(NoteRecord.class);
            long pkColumnIndex = columnInfo.realmIdIndex;
            String value = ((i4) object).getRealmId();
            // Looks the primary key up in its column. Table.NO_MATCH means no row holds this id
            // yet.
            long rowIndex = table.findFirstString(pkColumnIndex, value);
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The finally block ensures objectContext.a() runs even if building the proxy
                // throws.
                try {
                    objectContext.set(realm, table.t(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new h4();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // When update is true but the key was not found, copy still receives update=true, though
        // copy itself does not read it.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from all ten values in one builder call and returns a proxy bound to it. A
     * cache hit returns the earlier proxy, so no second row is created.
     */
    public static NoteRecord copy(Realm realm, a columnInfo, NoteRecord newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (NoteRecord) cachedRealmObject;
        }

        Table table = realm.getTable(NoteRecord.class);
        // The builder is sized by maxColumnIndexValue from the index table, and the flags are
        // passed through to it.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.realmIdIndex, ((i4) newObject).getRealmId());
        builder.addInteger(columnInfo.dataSourcesIndex, ((i4) newObject).getDataSources());
        builder.addBoolean(columnInfo.confirmedIndex, ((i4) newObject).isConfirmed());
        builder.addDate(columnInfo.dateIndex, ((i4) newObject).getDate());
        builder.addString(columnInfo.subtitleIndex, ((i4) newObject).getSubtitle());
        builder.addString(columnInfo.selectedEntryIdIndex, ((i4) newObject).getSelectedEntryId());
        builder.addString(columnInfo.selectedExitIdIndex, ((i4) newObject).getSelectedExitId());
        builder.addString(columnInfo.defaultEntryIdIndex, ((i4) newObject).getDefaultEntryId());
        builder.addString(columnInfo.defaultExitIdIndex, ((i4) newObject).getDefaultExitId());
        builder.addBoolean(columnInfo.isLastViewedIndex, ((i4) newObject).isLastViewed());

        // The row is created only after every value has been added, so all columns are set in one
        // step.
        Row row = builder.createNewObject();
        h4 proxy = newProxyInstance(realm, row);
        // Cached only after creation, so a failing createNewObject leaves no cache entry.
        cache.put(newObject, proxy);

        return proxy;
    }

    /**
     * Writes one object straight into native columns and returns its row index. An object already
     * bound to a realm at the same path returns its own row index and writes nothing.
     */
    public static long insert(Realm realm, NoteRecord object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().e() != null && ((RealmObjectProxy)object).realmGet$proxyState().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().f().getIndex();
        }
        Table table = realm.getTable(NoteRecord.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(NoteRecord.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = ((i4) object).getRealmId();
        long rowIndex = Table.NO_MATCH;
        // A null key skips the lookup, so rowIndex stays NO_MATCH and a row is created with a null
        // key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // An existing key makes insert fail through throwDuplicatePrimaryKeyException.
            // insertOrUpdate reuses the row instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before any field is written, and callers receive the same index
        // as the return value.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((i4)object).getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((i4)object).isConfirmed(), false);
        java.util.Date dateValue = ((i4)object).getDate();
        // Null date and string values are skipped rather than written, so those columns keep
        // whatever the newly created row holds.
        if (dateValue != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, dateValue.getTime(), false);
        }
        String subtitleValue = ((i4)object).getSubtitle();
        if (subtitleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, subtitleValue, false);
        }
        String selectedEntryIdValue = ((i4)object).getSelectedEntryId();
        if (selectedEntryIdValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.selectedEntryIdIndex, rowIndex, selectedEntryIdValue, false);
        }
        String selectedExitIdValue = ((i4)object).getSelectedExitId();
        if (selectedExitIdValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.selectedExitIdIndex, rowIndex, selectedExitIdValue, false);
        }
        String defaultEntryIdValue = ((i4)object).getDefaultEntryId();
        if (defaultEntryIdValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultEntryIdIndex, rowIndex, defaultEntryIdValue, false);
        }
        String defaultExitIdValue = ((i4)object).getDefaultExitId();
        if (defaultExitIdValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultExitIdIndex, rowIndex, defaultExitIdValue, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isLastViewedIndex, rowIndex, ((i4)object).isLastViewed(), false);
        return rowIndex;
    }

    /**
     * Loop form of insert. The table pointer and column info are resolved once, then each element
     * is handled as insert does, except that nothing is returned.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(NoteRecord.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(NoteRecord.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        RealmModel object = null;
        while (iterator.hasNext()) {
            // Each element is cast to NoteRecord, so an element of any other model type throws
            // ClassCastException.
            object = (NoteRecord) iterator.next();
            // An object already in the cache is skipped. A duplicate in the iterator is written
            // once, and so is an object that an earlier call put in the same cache.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().e() != null && ((RealmObjectProxy)object).realmGet$proxyState().e().getPath().equals(realm.getPath())) {
                // A proxy from a realm at the same path is only recorded with its own row index,
                // and no columns are written for it.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().f().getIndex());
                continue;
            }
            String primaryKeyValue = ((i4) object).getRealmId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // As in insert, a key already in the table aborts the loop. Elements before it
                // stay written.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((i4)object).getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((i4)object).isConfirmed(), false);
            java.util.Date dateValue = ((i4)object).getDate();
            if (dateValue != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, dateValue.getTime(), false);
            }
            String subtitleValue = ((i4)object).getSubtitle();
            if (subtitleValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, subtitleValue, false);
            }
            String selectedEntryIdValue = ((i4)object).getSelectedEntryId();
            if (selectedEntryIdValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.selectedEntryIdIndex, rowIndex, selectedEntryIdValue, false);
            }
            String selectedExitIdValue = ((i4)object).getSelectedExitId();
            if (selectedExitIdValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.selectedExitIdIndex, rowIndex, selectedExitIdValue, false);
            }
            String defaultEntryIdValue = ((i4)object).getDefaultEntryId();
            if (defaultEntryIdValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.defaultEntryIdIndex, rowIndex, defaultEntryIdValue, false);
            }
            String defaultExitIdValue = ((i4)object).getDefaultExitId();
            if (defaultExitIdValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.defaultExitIdIndex, rowIndex, defaultExitIdValue, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isLastViewedIndex, rowIndex, ((i4)object).isLastViewed(), false);
        }
    }

    /**
     * Like insert, but an existing primary key reuses that row instead of failing. Null values are
     * written as null, so fields left empty on the object clear the stored value.
     */
    public static long insertOrUpdate(Realm realm, NoteRecord object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().e() != null && ((RealmObjectProxy)object).realmGet$proxyState().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().f().getIndex();
        }
        Table table = realm.getTable(NoteRecord.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(NoteRecord.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = ((i4) object).getRealmId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row. Example: if id "x" exists at row 3, rowIndex stays 3
        // and every column of row 3 is overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((i4)object).getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((i4)object).isConfirmed(), false);
        java.util.Date dateValue = ((i4)object).getDate();
        if (dateValue != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, dateValue.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
        // Unlike insert, a null string calls nativeSetNull. Example: a stored subtitle "A" with a
        // null subtitle on the object becomes null.
        String subtitleValue = ((i4)object).getSubtitle();
        if (subtitleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, subtitleValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subtitleIndex, rowIndex, false);
        }
        String selectedEntryIdValue = ((i4)object).getSelectedEntryId();
        if (selectedEntryIdValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.selectedEntryIdIndex, rowIndex, selectedEntryIdValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.selectedEntryIdIndex, rowIndex, false);
        }
        String selectedExitIdValue = ((i4)object).getSelectedExitId();
        if (selectedExitIdValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.selectedExitIdIndex, rowIndex, selectedExitIdValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.selectedExitIdIndex, rowIndex, false);
        }
        String defaultEntryIdValue = ((i4)object).getDefaultEntryId();
        if (defaultEntryIdValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultEntryIdIndex, rowIndex, defaultEntryIdValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.defaultEntryIdIndex, rowIndex, false);
        }
        String defaultExitIdValue = ((i4)object).getDefaultExitId();
        if (defaultExitIdValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultExitIdIndex, rowIndex, defaultExitIdValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.defaultExitIdIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isLastViewedIndex, rowIndex, ((i4)object).isLastViewed(), false);
        return rowIndex;
    }

    /**
     * Loop form of insertOrUpdate. It uses the same cache skip and same-realm shortcut as
     * insertList, but reuses existing keys and writes nulls as insertOrUpdate does.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(NoteRecord.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(NoteRecord.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        RealmModel object = null;
        while (iterator.hasNext()) {
            object = (NoteRecord) iterator.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().e() != null && ((RealmObjectProxy)object).realmGet$proxyState().e().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().f().getIndex());
                continue;
            }
            String primaryKeyValue = ((i4) object).getRealmId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            // No duplicate check here, so two elements with the same key both write to one row and
            // the later one's values win.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((i4)object).getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((i4)object).isConfirmed(), false);
            java.util.Date dateValue = ((i4)object).getDate();
            if (dateValue != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, dateValue.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
            }
            String subtitleValue = ((i4)object).getSubtitle();
            if (subtitleValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, subtitleValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subtitleIndex, rowIndex, false);
            }
            String selectedEntryIdValue = ((i4)object).getSelectedEntryId();
            if (selectedEntryIdValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.selectedEntryIdIndex, rowIndex, selectedEntryIdValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.selectedEntryIdIndex, rowIndex, false);
            }
            String selectedExitIdValue = ((i4)object).getSelectedExitId();
            if (selectedExitIdValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.selectedExitIdIndex, rowIndex, selectedExitIdValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.selectedExitIdIndex, rowIndex, false);
            }
            String defaultEntryIdValue = ((i4)object).getDefaultEntryId();
            if (defaultEntryIdValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.defaultEntryIdIndex, rowIndex, defaultEntryIdValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.defaultEntryIdIndex, rowIndex, false);
            }
            String defaultExitIdValue = ((i4)object).getDefaultExitId();
            if (defaultExitIdValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.defaultExitIdIndex, rowIndex, defaultExitIdValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.defaultExitIdIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isLastViewedIndex, rowIndex, ((i4)object).isLastViewed(), false);
        }
    }

    /**
     * Copies a row into a plain NoteRecord, with depth limits. It returns null for a null input or
     * when currentDepth exceeds maxDepth. Example: with maxDepth 0, depth 0 copies and depth 1
     * returns null. No field here references another object, so this method never recurses.
     */
    public static NoteRecord createDetachedCopy(NoteRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each source to its copy and the smallest depth at which it was copied.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        NoteRecord unmanagedObject;
        if (cachedObject == null) {
            // The new copy is cached before its fields are filled, so a later lookup during the
            // same walk finds it.
            unmanagedObject = new NoteRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a smaller depth is returned as is. Example: cached at
            // minDepth 2 and reached again at depth 3, the cached copy is returned unchanged.
            if (currentDepth >= cachedObject.minDepth) {
                return (NoteRecord) cachedObject.object;
            }
            // Reached at a smaller depth than before, for example depth 1 after 2. The cached copy
            // is reused, its minDepth lowered, and its fields refilled below.
            unmanagedObject = (NoteRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Called on a plain NoteRecord, so the proxy's primary-key restriction in setRealmId does
        // not apply here.
        unmanagedObject.setRealmId(((i4) realmObject).getRealmId());
        unmanagedObject.setDataSources(((i4) realmObject).getDataSources());
        unmanagedObject.setConfirmed(((i4) realmObject).isConfirmed());
        unmanagedObject.setDate(((i4) realmObject).getDate());
        unmanagedObject.setSubtitle(((i4) realmObject).getSubtitle());
        unmanagedObject.setSelectedEntryId(((i4) realmObject).getSelectedEntryId());
        unmanagedObject.setSelectedExitId(((i4) realmObject).getSelectedExitId());
        unmanagedObject.setDefaultEntryId(((i4) realmObject).getDefaultEntryId());
        unmanagedObject.setDefaultExitId(((i4) realmObject).getDefaultExitId());
        unmanagedObject.setLastViewed(((i4) realmObject).isLastViewed());
        return unmanagedObject;
    }

    /**
     * Overwrites every column of an existing row with newObject's values, using one builder, and
     * returns the realmObject proxy it was given.
     */
    static NoteRecord update(Realm realm, a columnInfo, NoteRecord realmObject, NoteRecord newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(NoteRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The primary key value is added along with the other nine columns, even though it is the
        // value the row was found by.
        builder.addString(columnInfo.realmIdIndex, ((i4) newObject).getRealmId());
        builder.addInteger(columnInfo.dataSourcesIndex, ((i4) newObject).getDataSources());
        builder.addBoolean(columnInfo.confirmedIndex, ((i4) newObject).isConfirmed());
        builder.addDate(columnInfo.dateIndex, ((i4) newObject).getDate());
        builder.addString(columnInfo.subtitleIndex, ((i4) newObject).getSubtitle());
        builder.addString(columnInfo.selectedEntryIdIndex, ((i4) newObject).getSelectedEntryId());
        builder.addString(columnInfo.selectedExitIdIndex, ((i4) newObject).getSelectedExitId());
        builder.addString(columnInfo.defaultEntryIdIndex, ((i4) newObject).getDefaultEntryId());
        builder.addString(columnInfo.defaultExitIdIndex, ((i4) newObject).getDefaultExitId());
        builder.addBoolean(columnInfo.isLastViewedIndex, ((i4) newObject).isLastViewed());
        // Unlike copy, this updates rather than creating a row, and it adds nothing to the cache
        // (copyOrUpdate has already cached the proxy).
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Prints every column in schema order. Example: "TopicDay =
     * proxy[{realmId:r1},{dataSources:2},...,{isLastViewed:false}]". It prints "Invalid object"
     * when RealmObject.t9 returns false for this proxy.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.t9(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TopicDay = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("realmId:");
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
        stringBuilder.append("{date:");
        stringBuilder.append(getDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtitle:");
        // For the nullable strings, the getter is called twice when the value is present, and the
        // literal "null" is printed when it is absent.
        stringBuilder.append(getSubtitle() != null ? getSubtitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{selectedEntryId:");
        stringBuilder.append(getSelectedEntryId() != null ? getSelectedEntryId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{selectedExitId:");
        stringBuilder.append(getSelectedExitId() != null ? getSelectedExitId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultEntryId:");
        stringBuilder.append(getDefaultEntryId() != null ? getDefaultEntryId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultExitId:");
        stringBuilder.append(getDefaultExitId() != null ? getDefaultExitId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isLastViewed:");
        stringBuilder.append(isLastViewed());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Built from the realm path, the string from proxyState.f().g().q(), and the row index. These
     * are the same three values equals compares, so equal proxies give equal hashes. Field values
     * play no part.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().g().q();
        long rowIndex = proxyState.f().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits. Example: for row 5 the high half is 0, so 5 is
        // added after 31 times the running result.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share realm path, table string and row index, even if they
     * are separate instances. Column values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class check, so a plain NoteRecord or any other subclass never equals a proxy.
        if (o == null || h4.class != o.getClass()) return false;

        h4 aTopicDay = (h4)o;

        String path = proxyState.e().getPath();
        String otherPath = aTopicDay.proxyState.e().getPath();
        // Null-tolerant comparison: two null paths count as equal, and one null against a non-null
        // path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().g().q();
        String otherTableName = aTopicDay.proxyState.f().g().q();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, after path and table, because row indices are only meaningful within the
        // same table.
        if (proxyState.f().getIndex() != aTopicDay.proxyState.f().getIndex()) return false;

        return true;
    }
}
