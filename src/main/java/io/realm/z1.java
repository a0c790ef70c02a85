/*
 * Maps the Stand model onto a Realm table: z1 is a managed proxy whose getters and setters read
 * and write one table row, and the nested class a resolves the column indices of the "Stand"
 * schema once so every accessor addresses columns by index. Before any accessor runs,
 * realm$injectObjectContext must copy the realm, row, column info and flags out of the
 * thread-local BaseRealm.objectContext, which callers fill with set() and empty with clear()
 * around new z1(). The static insert and insertOrUpdate paths write unmanaged Stand objects
 * straight into native table cells, while copy, copyOrUpdate and updateExisting stage values in an
 * OsObjectBuilder and return managed proxies. Every write path shares a cache map keyed by source
 * object and fills it before the hall link is followed, so an object reached twice in one call
 * maps to one row. createDetachedCopy runs the other way, turning a managed row into a plain Stand
 * up to a depth limit.
 */
package io.realm;

import de.elmenex.messeapp.core.stand.Hall;
import de.elmenex.messeapp.core.stand.Stand;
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
 * Extends Stand so a managed object can stand wherever a Stand is expected; the accessors below
 * replace plain field access with reads and writes on proxyState's row, and every getter calls
 * checkIfValid before touching the row.
 */
public class z1 extends Stand implements RealmObjectProxy, a2 {

    /**
     * Holds the column index of each persisted Stand property, looked up by name in the realm's
     * schema, so accessors never search columns by name at run time; the static methods fetch the
     * same kind of instance from realm.getSchema() and cast it to a.
     */
    static final class a extends ColumnInfo {

        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        a(OsSchemaInfo schemaInfo) {
            // 9 matches the nine persisted properties registered below; the standBindings backlink
            // is added separately and gets no stored index field.
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Stand");
            realmIdIndex = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            dataSourcesIndex = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            confirmedIndex = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            shortNameIndex = addColumnDetails("shortName", "shortName", objectSchemaInfo);
            displayNameIndex = addColumnDetails("displayName", "displayName", objectSchemaInfo);
            orderKeyIndex = addColumnDetails("orderKey", "orderKey", objectSchemaInfo);
            lowerCaseSearchStringIndex = addColumnDetails("lowerCaseSearchString", "lowerCaseSearchString", objectSchemaInfo);
            hallIndex = addColumnDetails("hall", "hall", objectSchemaInfo);

            // Registers the computed standBindings property, the StandBinding objects whose stand
            // link points at this row, matching the computed link declared in
            // createExpectedObjectSchema.
            addBacklinkDetails(schemaInfo, "standBindings", "StandBinding", "stand");

            // Taken from the schema rather than counted here, and later handed to OsObjectBuilder
            // as its column bound in copy and updateExisting.
            maxColumnIndex = objectSchemaInfo.c();
        }

        long nameIndex;
        long shortNameIndex;
        long displayNameIndex;
        long orderKeyIndex;
        long lowerCaseSearchStringIndex;

        long hallIndex;
        long maxColumnIndex;

        /**
         * Lets one column-info object take over another's indices; any index field added to this
         * class must also be copied here, or the target keeps its old value.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a src = (a) rawSrc;
            final a dst = (a) rawDst;
            dst.realmIdIndex = src.realmIdIndex;
            dst.dataSourcesIndex = src.dataSourcesIndex;
            dst.confirmedIndex = src.confirmedIndex;
            dst.nameIndex = src.nameIndex;
            dst.shortNameIndex = src.shortNameIndex;
            dst.displayNameIndex = src.displayNameIndex;
            dst.orderKeyIndex = src.orderKeyIndex;
            dst.lowerCaseSearchStringIndex = src.lowerCaseSearchStringIndex;
            dst.hallIndex = src.hallIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchema();
    /**
     * Null until realm$injectObjectContext runs; every accessor reads its indices from here.
     */
    private a columnInfo;
    /**
     * Also null until realm$injectObjectContext runs; it carries the realm, the row and the
     * construction state that the setters branch on.
     */
    private ProxyState<Stand> proxyState;

    /**
     * Marks construction finished, after which every setter takes its managed branch:
     * realmSet$realmId throws, and the others validate the realm and write through the row
     * directly.
     */
    z1() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns at once when proxyState is already set, so only the first call captures a context.
     * Otherwise it reads the thread-local context, which the caller must have filled with set()
     * before new z1(), and copies the realm, row, default-value flag and excluded fields into a
     * new ProxyState.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // Filled by copyOrUpdate and createNewObjectWithoutExistingPrimaryKeyField just before
        // they construct a proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (a) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludedFields());
    }

    /**
     * The primary key is fixed once the object exists: after construction any call, even with the
     * same value, throws RealmException once the realm is confirmed valid. During construction the
     * value is ignored, since copy and the insert methods already store realmId when they create
     * the row.
     */
    @Override
    public void realmSet$realmId(String value) {
        // Primary Key
        {
            if (!proxyState.isUnderConstruction()) {
                proxyState.getRealm$realm().checkIfValid();
                throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
            }
        }
    }

    @Override
    public String realmGet$realmId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.realmIdIndex);
    }

    /**
     * The column holds a long; the (int) cast keeps only the low 32 bits, so a stored 4294967297
     * reads back as 1.
     */
    @Override
    public int realmGet$dataSources() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.dataSourcesIndex);
    }

    /**
     * Shape shared by the scalar setters: while under construction the write happens only if the
     * context accepts default values, and then goes through the table with a trailing true, the
     * default-value flag; when defaults are not accepted the call is dropped silently. Outside
     * construction the realm is validated and the row is written directly.
     */
    @Override
    public void realmSet$dataSources(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dataSourcesIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.dataSourcesIndex, value);
        }
    }

    /**
     * Same two-branch shape as realmSet$dataSources, writing a boolean cell.
     */
    @Override
    public void realmSet$confirmed(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.confirmedIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.confirmedIndex, value);
        }
    }

    @Override
    public boolean realmGet$confirmed() {
        proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBoolean(this.columnInfo.confirmedIndex);
    }

    /**
     * name is required in the expected schema, so null is rejected with IllegalArgumentException
     * in both branches; the check sits after the default-value test, so a null arriving during
     * construction when defaults are not accepted is dropped without error.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
        }
    }

    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Same rules as realmSet$name, applied to the shortName column, which is also required.
     */
    @Override
    public void realmSet$shortName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shortName' to null.");
            }
            row.getTable().setString(columnInfo.shortNameIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shortName' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.shortNameIndex, value);
        }
    }

    @Override
    public String realmGet$shortName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.shortNameIndex);
    }

    /**
     * Same rules as realmSet$name, applied to the required displayName column.
     */
    @Override
    public void realmSet$displayName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'displayName' to null.");
            }
            row.getTable().setString(columnInfo.displayNameIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'displayName' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.displayNameIndex, value);
        }
    }

    @Override
    public String realmGet$displayName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.displayNameIndex);
    }

    /**
     * Same rules as realmSet$name, applied to the required orderKey column.
     */
    @Override
    public void realmSet$orderKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
            }
            row.getTable().setString(columnInfo.orderKeyIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.orderKeyIndex, value);
        }
    }

    @Override
    public String realmGet$orderKey() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.orderKeyIndex);
    }

    /**
     * The only nullable string column, since required is false for it in
     * createExpectedObjectSchema, so null clears the cell with setNull instead of throwing.
     */
    @Override
    public void realmSet$lowerCaseSearchString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lowerCaseSearchStringIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.lowerCaseSearchStringIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.lowerCaseSearchStringIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.lowerCaseSearchStringIndex, value);
            }
        }
    }

    @Override
    public String realmGet$lowerCaseSearchString() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lowerCaseSearchStringIndex);
    }

    /**
     * Resolves the link column: a null link yields null, otherwise the linked row index is turned
     * into a managed Hall through the realm, with no excluded fields.
     */
    @Override
    public Hall realmGet$hall() {
        proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNullLink(this.columnInfo.hallIndex)) {
            return null;
        }
        return this.proxyState.getRealm$realm().get(
                Hall.class,
                this.proxyState.getRow$realm().getLink(this.columnInfo.hallIndex),
                false, Collections.<String>emptyList());
    }

    /**
     * During construction the hall is written only if defaults are accepted and "hall" is not in
     * the excluded fields; an unmanaged Hall is first copied in with copyToRealm so there is a row
     * to link to, which needs the realm to be a Realm for the cast. Outside construction no copy
     * is made and the given Hall goes straight to checkValidObject; null clears the link in both
     * branches.
     */
    @Override
    public void realmSet$hall(Hall value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                if (proxyState.getExcludeFields$realm().contains("hall")) {
                    return;
                }
                if (value != null && !(RealmObject.isManaged(value))) {
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
                final Row row = this.proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(this.columnInfo.hallIndex);
                } else {
                    this.proxyState.checkValidObject(value);
                    // The link value is the Hall proxy's own row index, read through its
                    // ProxyState.
                    row.getTable().setLink(this.columnInfo.hallIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
                }
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().nullifyLink(this.columnInfo.hallIndex);
                return;
            }
            this.proxyState.checkValidObject(value);
            this.proxyState.getRow$realm().setLink(this.columnInfo.hallIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh a for the given schema, resolving every column index by name.
     */
    public static a createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a(schemaInfo);
    }

    /**
     * Writes an unmanaged Stand as a new row and returns its row index. An object already managed
     * by a realm at the same path is not copied: its existing row index is returned and nothing is
     * written or cached.
     */
    public static long insert(Realm realm, Stand object, Map<RealmModel, Long> cache) {
        // Compares realm file paths, so a proxy from another Realm instance opened on the same
        // file also counts as already stored.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Stand.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.getSchema().getColumnInfo(Stand.class);
        String primaryKeyValue = ((a2) object).realmGet$realmId();
        // A null realmId skips the lookup and yields -1, so the row is created with a null key; a
        // non-null key that already exists ends in a duplicate primary key exception, because
        // insert never overwrites.
        long objKey = (primaryKeyValue != null) ? Table.nativeFindFirstString(tableNativePtr, columnInfo.realmIdIndex, primaryKeyValue) : -1L;
        if (objKey != -1L) {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            // the call above always throws
            throw null;
        }
        // Creates the row and stores realmId in the same step, so the key column is never written
        // separately afterwards.
        objKey = OsObject.createRowWithPrimaryKey(table, columnInfo.realmIdIndex, primaryKeyValue);
        // Cached before the hall is followed, so a later reference to this Stand within the same
        // run reuses this row index instead of inserting again.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, ((a2) object).realmGet$dataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, ((a2) object).realmGet$confirmed(), false);
        // Null strings are skipped rather than written, leaving the cell as the newly created row
        // holds it.
        String realmGet$name = ((a2) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$name, false);
        }
        String realmGet$shortName = ((a2) object).realmGet$shortName();
        if (realmGet$shortName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shortNameIndex, objKey, realmGet$shortName, false);
        }
        String realmGet$displayName = ((a2) object).realmGet$displayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, objKey, realmGet$displayName, false);
        }
        String realmGet$orderKey = ((a2) object).realmGet$orderKey();
        if (realmGet$orderKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, objKey, realmGet$orderKey, false);
        }
        String realmGet$lowerCaseSearchString = ((a2) object).realmGet$lowerCaseSearchString();
        if (realmGet$lowerCaseSearchString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, realmGet$lowerCaseSearchString, false);
        }

        // The Hall is inserted through v1.insert with the same cache unless an earlier step
        // already mapped it to a row; either way the resulting index becomes the link value.
        Hall hallObj = ((a2) object).realmGet$hall();
        if (hallObj != null) {
            Long cacheHall = cache.get(hallObj);
            if (cacheHall == null) {
                cacheHall = v1.insert(realm, hallObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.hallIndex, objKey, cacheHall, false);
        }
        return objKey;
    }

    /**
     * Same per-object writes as insert, for a stream of objects under one table and column-info
     * lookup. Objects already in the cache are skipped, so a repeat in the iterator is written
     * once, and a proxy already in this realm is cached with its own row index and skipped.
     * Nothing is returned; callers read row indices from the cache.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        String primaryKeyValue;
        long objKey;
        Table table = realm.getTable(Stand.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.getSchema().getColumnInfo(Stand.class);
        while (objects.hasNext()) {
            Stand object = (Stand) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Read once per object and used for both the key lookup and the row creation.
                long tmpRealmIdIndex = columnInfo.realmIdIndex;
                primaryKeyValue = ((a2) object).realmGet$realmId();
                objKey = (primaryKeyValue != null) ? Table.nativeFindFirstString(tableNativePtr, tmpRealmIdIndex, primaryKeyValue) : -1L;
                if (objKey != -1L) {
                    // throwDuplicatePrimaryKeyException does not return, so one existing key stops
                    // the loop and no later object in the iterator is written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    throw null;
                }
                objKey = OsObject.createRowWithPrimaryKey(table, tmpRealmIdIndex, primaryKeyValue);
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, ((a2) object).realmGet$dataSources(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, ((a2) object).realmGet$confirmed(), false);
                String realmGet$name = ((a2) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$name, false);
                }
                String realmGet$shortName = ((a2) object).realmGet$shortName();
                if (realmGet$shortName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shortNameIndex, objKey, realmGet$shortName, false);
                }
                String realmGet$displayName = ((a2) object).realmGet$displayName();
                if (realmGet$displayName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, objKey, realmGet$displayName, false);
                }
                String realmGet$orderKey = ((a2) object).realmGet$orderKey();
                if (realmGet$orderKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, objKey, realmGet$orderKey, false);
                }
                String realmGet$lowerCaseSearchString = ((a2) object).realmGet$lowerCaseSearchString();
                if (realmGet$lowerCaseSearchString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, realmGet$lowerCaseSearchString, false);
                }

                Hall hallObj = ((a2) object).realmGet$hall();
                if (hallObj != null) {
                    Long cacheHall = cache.get(hallObj);
                    if (cacheHall == null) {
                        cacheHall = v1.insert(realm, hallObj, cache);
                    }
                    table.setLink(columnInfo.hallIndex, objKey, cacheHall, false);
                }
            }
        }
    }

    /**
     * Upsert by primary key: the row already holding realmId is reused when found, otherwise one
     * is created, and every column except the key is then written from the object. Unlike insert,
     * null strings are written as null and a null hall clears the link, so no column keeps its
     * earlier value; the Hall goes through v1.insertOrUpdate, so it is upserted too.
     */
    public static long insertOrUpdate(Realm realm, Stand object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Stand.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.getSchema().getColumnInfo(Stand.class);
        String primaryKeyValue = ((a2) object).realmGet$realmId();
        long objKey = (primaryKeyValue != null) ? Table.nativeFindFirstString(tableNativePtr, columnInfo.realmIdIndex, primaryKeyValue) : -1L;
        // A null realmId never reaches the lookup, so it always leads to row creation.
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, columnInfo.realmIdIndex, primaryKeyValue);
        }
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, ((a2) object).realmGet$dataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, ((a2) object).realmGet$confirmed(), false);
        String realmGet$name = ((a2) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, objKey, false);
        }
        String realmGet$shortName = ((a2) object).realmGet$shortName();
        if (realmGet$shortName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shortNameIndex, objKey, realmGet$shortName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shortNameIndex, objKey, false);
        }
        String realmGet$displayName = ((a2) object).realmGet$displayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, objKey, realmGet$displayName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.displayNameIndex, objKey, false);
        }
        String realmGet$orderKey = ((a2) object).realmGet$orderKey();
        if (realmGet$orderKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, objKey, realmGet$orderKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, objKey, false);
        }
        String realmGet$lowerCaseSearchString = ((a2) object).realmGet$lowerCaseSearchString();
        if (realmGet$lowerCaseSearchString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, realmGet$lowerCaseSearchString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, false);
        }

        Hall hallObj = ((a2) object).realmGet$hall();
        if (hallObj != null) {
            Long cacheHall = cache.get(hallObj);
            if (cacheHall == null) {
                cacheHall = v1.insertOrUpdate(realm, hallObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.hallIndex, objKey, cacheHall, false);
        } else {
            // Clears any link left from the row's earlier state when the object has no hall.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.hallIndex, objKey);
        }
        return objKey;
    }

    /**
     * List form of insertOrUpdate with the skipping rules of insertList: cached objects and
     * same-realm proxies are not written again, and each remaining object is upserted by realmId.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        String primaryKeyValue;
        long objKey;
        Table table = realm.getTable(Stand.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.getSchema().getColumnInfo(Stand.class);
        while (objects.hasNext()) {
            Stand object = (Stand) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long tmpRealmIdIndex = columnInfo.realmIdIndex;
                primaryKeyValue = ((a2) object).realmGet$realmId();
                objKey = (primaryKeyValue != null) ? Table.nativeFindFirstString(tableNativePtr, tmpRealmIdIndex, primaryKeyValue) : -1L;
                if (objKey == -1L) {
                    objKey = OsObject.createRowWithPrimaryKey(table, tmpRealmIdIndex, primaryKeyValue);
                }
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, ((a2) object).realmGet$dataSources(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, ((a2) object).realmGet$confirmed(), false);
                String realmGet$name = ((a2) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, objKey, false);
                }
                String realmGet$shortName = ((a2) object).realmGet$shortName();
                if (realmGet$shortName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shortNameIndex, objKey, realmGet$shortName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.shortNameIndex, objKey, false);
                }
                String realmGet$displayName = ((a2) object).realmGet$displayName();
                if (realmGet$displayName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, objKey, realmGet$displayName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.displayNameIndex, objKey, false);
                }
                String realmGet$orderKey = ((a2) object).realmGet$orderKey();
                if (realmGet$orderKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, objKey, realmGet$orderKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, objKey, false);
                }
                String realmGet$lowerCaseSearchString = ((a2) object).realmGet$lowerCaseSearchString();
                if (realmGet$lowerCaseSearchString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, realmGet$lowerCaseSearchString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, false);
                }

                Hall hallObj = ((a2) object).realmGet$hall();
                if (hallObj != null) {
                    Long cacheHall = cache.get(hallObj);
                    if (cacheHall == null) {
                        cacheHall = v1.insertOrUpdate(realm, hallObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.hallIndex, objKey, cacheHall, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.hallIndex, objKey);
                }
            }
        }
    }

    /**
     * Copies a managed Stand into a new plain Stand, handing the hall to v1.createDetachedCopy one
     * level deeper. A request deeper than maxDepth returns null, so with maxDepth 2 a Stand
     * reached at depth 3 is not copied. The cache keeps each copy with the smallest depth at which
     * it was reached, so one source always maps to one copy.
     */
    public static Stand createDetachedCopy(Stand realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cachedObject = cache.get(realmObject);
        Stand unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Stand();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: cached at minDepth 2 and reached again at depth 1, the copy is refilled and
            // minDepth becomes 1, giving its hall one more level; reached at depth 3 instead, the
            // cached copy is returned untouched.
            if (currentDepth >= cachedObject.minDepth) {
                return (Stand) cachedObject.object;
            }
            unmanagedObject = (Stand) cachedObject.object;
            cachedObject.minDepth = currentDepth; // Update the cached depth.
        }
        ((a2) unmanagedObject).realmSet$realmId(((a2) realmObject).realmGet$realmId());
        ((a2) unmanagedObject).realmSet$dataSources(((a2) realmObject).realmGet$dataSources());
        ((a2) unmanagedObject).realmSet$confirmed(((a2) realmObject).realmGet$confirmed());
        ((a2) unmanagedObject).realmSet$name(((a2) realmObject).realmGet$name());
        ((a2) unmanagedObject).realmSet$shortName(((a2) realmObject).realmGet$shortName());
        ((a2) unmanagedObject).realmSet$displayName(((a2) realmObject).realmGet$displayName());
        ((a2) unmanagedObject).realmSet$orderKey(((a2) realmObject).realmGet$orderKey());
        ((a2) unmanagedObject).realmSet$lowerCaseSearchString(((a2) realmObject).realmGet$lowerCaseSearchString());
        // Deep copy of hall
        ((a2) unmanagedObject).realmSet$hall(v1.createDetachedCopy(((a2) realmObject).realmGet$hall(), currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every field of newObject and returns realmObject
     * itself. All eight non-link values are staged in an OsObjectBuilder together with the flags
     * and written by updateExistingObject; the hall is resolved first so the builder holds a
     * managed object, reusing a cached proxy or calling v1.copyOrUpdate with update forced to
     * true.
     */
    static Stand updateExisting(Realm realm, a columnInfo, Stand realmObject, Stand newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Stand.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        builder.addString(columnInfo.realmIdIndex, ((a2) newObject).realmGet$realmId());
        builder.addInteger(columnInfo.dataSourcesIndex, ((a2) newObject).realmGet$dataSources());
        builder.addBoolean(columnInfo.confirmedIndex, ((a2) newObject).realmGet$confirmed());
        builder.addString(columnInfo.nameIndex, ((a2) newObject).realmGet$name());
        builder.addString(columnInfo.shortNameIndex, ((a2) newObject).realmGet$shortName());
        builder.addString(columnInfo.displayNameIndex, ((a2) newObject).realmGet$displayName());
        builder.addString(columnInfo.orderKeyIndex, ((a2) newObject).realmGet$orderKey());
        builder.addString(columnInfo.lowerCaseSearchStringIndex, ((a2) newObject).realmGet$lowerCaseSearchString());

        Hall hallObj = ((a2) newObject).realmGet$hall();
        if (hallObj == null) {
            // addNull clears the link, so a Hall missing from newObject is unlinked from the
            // existing row.
            builder.addNull(columnInfo.hallIndex);
        } else {
            Hall cachehall = (Hall) cache.get(hallObj);
            if (cachehall != null) {
                builder.addObject(columnInfo.hallIndex, cachehall);
            } else {
                builder.addObject(columnInfo.hallIndex, v1.copyOrUpdate(realm, (v1.a) realm.getSchema().getColumnInfo(Hall.class), hallObj, true, cache, flags));
            }
        }

        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Returns the managed counterpart of object. A proxy from a realm on another thread is
     * rejected with IllegalArgumentException, one from a realm at the same path is returned
     * unchanged, and a cached source returns its cached proxy. With update true and a row already
     * holding the same realmId, a proxy for that row is cached and passed to updateExisting; every
     * other case, including update true with no matching row, inserts a new row through copy.
     */
    public static Stand copyOrUpdate(Realm realm, a columnInfo, Stand object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                } else if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Stand) cachedRealmObject;
        }

        Stand realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Stand.class);
            long pkColumnIndex = columnInfo.realmIdIndex;
            // Lookup by the source's realmId; -1 means no row has that key, which turns the call
            // into a plain copy.
            long rowIndex = table.findFirstString(pkColumnIndex, ((a2) object).realmGet$realmId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is what the new proxy's realm$injectObjectContext reads, so it
                    // is set just before new z1() and cleared in finally, which keeps a failing
                    // constructor from leaving it filled for the next object built on this thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new z1();
                    // Cached before updateExisting, so any later step of the same call that meets
                    // this source object gets this proxy back.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (canUpdate) {
            return updateExisting(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from newObject and returns its proxy. The eight non-link values, realmId
     * included, are staged in an OsObjectBuilder and written by createNewObject; the hall is
     * linked afterwards through the proxy's own setter, since it first has to be resolved to a
     * managed Hall from the cache or from v1.copyOrUpdate.
     */
    public static Stand copy(Realm realm, a columnInfo, Stand newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Stand) cachedRealmObject;
        }
        Table table = realm.getTable(Stand.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        builder.addString(columnInfo.realmIdIndex, ((a2) newObject).realmGet$realmId());
        builder.addInteger(columnInfo.dataSourcesIndex, ((a2) newObject).realmGet$dataSources());
        builder.addBoolean(columnInfo.confirmedIndex, ((a2) newObject).realmGet$confirmed());
        builder.addString(columnInfo.nameIndex, ((a2) newObject).realmGet$name());
        builder.addString(columnInfo.shortNameIndex, ((a2) newObject).realmGet$shortName());
        builder.addString(columnInfo.displayNameIndex, ((a2) newObject).realmGet$displayName());
        builder.addString(columnInfo.orderKeyIndex, ((a2) newObject).realmGet$orderKey());
        builder.addString(columnInfo.lowerCaseSearchStringIndex, ((a2) newObject).realmGet$lowerCaseSearchString());

        z1 standProxy = createNewObjectWithoutExistingPrimaryKeyField(realm, builder.createNewObject());
        // Cached before the hall is resolved, so a later lookup of newObject within this call
        // returns this proxy instead of copying it again.
        cache.put(newObject, standProxy);

        a2 realmObjectSource = (a2) newObject;
        a2 realmObjectCopy = (a2) standProxy;

        Hall hallObj = realmObjectSource.realmGet$hall();
        if (hallObj == null) {
            realmObjectCopy.realmSet$hall(null);
        } else {
            Hall cachehall = (Hall) cache.get(hallObj);
            if (cachehall != null) {
                realmObjectCopy.realmSet$hall(cachehall);
            } else {
                // Passes update through unchanged, whereas updateExisting always passes true for
                // the hall.
                realmObjectCopy.realmSet$hall(v1.copyOrUpdate(realm, (v1.a) realm.getSchema().getColumnInfo(Hall.class), hallObj, update, cache, flags));
            }
        }
        return standProxy;
    }

    /**
     * Wraps an existing row in a new proxy by filling the thread-local context around new z1();
     * the column info comes from the realm's schema rather than from a caller-supplied a.
     */
    private static z1 createNewObjectWithoutExistingPrimaryKeyField(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Stand.class), false, Collections.<String>emptyList());
        z1 obj = new z1();
        objectContext.clear();
        return obj;
    }

    /**
     * Describes the table this proxy expects: 9 persisted and 1 computed property, matching the
     * Builder counts. The three booleans of each property mark primary key, indexed and required;
     * realmId is all three, lowerCaseSearchString is the one optional column, and hall links to
     * the Hall table.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchema() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Stand", 9, 1);
        builder.addPersistedProperty("realmId", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("shortName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("displayName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("orderKey", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("lowerCaseSearchString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("hall", RealmFieldType.OBJECT, "Hall");
        builder.addComputedLinkProperty("standBindings", "StandBinding", "stand");
        return builder.build();
    }

    /**
     * Identity is the row, not the field values: two proxies are equal when both are exactly class
     * z1 and share realm path, table name and row index. A plain Stand or any subclass never
     * equals a proxy, even with identical fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        Class aClass = o.getClass();
        Class otherClass = z1.class;
        if (aClass != otherClass) return false;

        z1 aStand = (z1) o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aStand.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aStand.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aStand.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Combines the same three parts that equals compares, so equal proxies hash alike. The row
     * index is folded to 32 bits by XORing its halves: index 5 gives 5, and index 4294967296 gives
     * 1.
     */
    @Override
    public int hashCode() {
        int result = 17;

        String realmName = proxyState.getRealm$realm().getPath();
        int realmNameHashCode = realmName != null ? realmName.hashCode() : 0;

        String tableName = proxyState.getRow$realm().getTable().getName();
        int tableNameHashCode = tableName != null ? tableName.hashCode() : 0;

        long index = proxyState.getRow$realm().getIndex();
        int rowIndexHashCode = (int) (index ^ (index >>> 32));

        result = 31 * result + realmNameHashCode;
        result = 31 * result + tableNameHashCode;
        result = 31 * result + rowIndexHashCode;

        return result;
    }

    /**
     * Produces one {field:value} group per property in schema order, such as Stand =
     * proxy[{realmId:...},...,{hall:Hall}]. An invalid object prints only "Invalid object" so no
     * getter runs on a dead row, and the hall is shown only as Hall or null, never expanded.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Stand = proxy[");
        {
            stringBuilder.append("{realmId:");
            stringBuilder.append(realmGet$realmId());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{dataSources:");
            stringBuilder.append(realmGet$dataSources());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{confirmed:");
            stringBuilder.append(realmGet$confirmed());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{name:");
            stringBuilder.append(realmGet$name());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{shortName:");
            stringBuilder.append(realmGet$shortName());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{displayName:");
            stringBuilder.append(realmGet$displayName());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{orderKey:");
            stringBuilder.append(realmGet$orderKey());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{lowerCaseSearchString:");
            stringBuilder.append(realmGet$lowerCaseSearchString() != null ? realmGet$lowerCaseSearchString() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{hall:");
            stringBuilder.append(realmGet$hall() != null ? "Hall" : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state the static methods inspect to tell whether an object is already managed,
     * and by which realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
