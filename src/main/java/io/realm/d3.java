/*
 * Backs a managed RootItemText with a row of the Realm table "RootItem", whose seven columns are
 * declared in createExpectedSchemaInfo and located at runtime by the nested column-index class a.
 * Instance getters and setters read and write that row through proxyState and columnInfo, which l5
 * fills once from BaseRealm.objectContext; several accessors map to differently named columns, for
 * example getCode to "title" and getTitle to "targetId". The static insert methods write objects
 * straight into the native table, keyed by the "realmId" string. copy, copyOrUpdate and update go
 * through OsObjectBuilder, and createDetachedCopy turns a managed object back into a plain
 * RootItemText. Equality and hashing depend only on realm path, table name and row index.
 */
package io.realm;

import de.elmenex.messeapp.core.rootconfig.RootItemText;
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
 * Each accessor is overridden so that it works on the stored row rather than on the superclass
 * fields; the class is cast to e3 nowhere here, but every static method reads source objects
 * through the e3 accessors.
 */
public class d3 extends RootItemText
    implements RealmObjectProxy, e3 {

    /**
     * Holds the column index of each "RootItem" property, resolved by name against the live schema
     * so that accessors never hard-code positions.
     */
    static final class a extends ColumnInfo {
        /**
         * Passed to every OsObjectBuilder created in update and copy; copied along with the
         * indexes in c.
         */
        long maxColumnIndexValue;
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long titleIndex;
        long targetIdIndex;
        long iconNameIndex;
        long iconSelectedNameIndex;

        /**
         * The seven b(...) lookups match the count given to super(7) and the seven columns
         * declared in createExpectedSchemaInfo; adding a column means changing all three places
         * together.
         */
        a(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("RootItem");
            this.realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
            this.titleIndex = b("title", "title", objectSchemaInfo);
            this.targetIdIndex = b("targetId", "targetId", objectSchemaInfo);
            this.iconNameIndex = b("iconName", "iconName", objectSchemaInfo);
            this.iconSelectedNameIndex = b("iconSelectedName", "iconSelectedName", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.c();
        }

        @Override
        protected final void c(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a src = (a) rawSrc;
            final a dst = (a) rawDst;
            dst.realmIdIndex = src.realmIdIndex;
            dst.dataSourcesIndex = src.dataSourcesIndex;
            dst.confirmedIndex = src.confirmedIndex;
            dst.titleIndex = src.titleIndex;
            dst.targetIdIndex = src.targetIdIndex;
            dst.iconNameIndex = src.iconNameIndex;
            dst.iconSelectedNameIndex = src.iconSelectedNameIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by getSchemaInfo.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedSchemaInfo();

    /**
     * Declares the "RootItem" columns in the same order a resolves them. realmId is the only
     * column with all three flags true. iconName and iconSelectedName are the only ones whose last
     * flag is false, and their setters are also the only ones that accept null.
     */
    private static OsObjectSchemaInfo createExpectedSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RootItem", 7, 0);
        builder.c("realmId", RealmFieldType.STRING, true, true, true);
        builder.c("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("title", RealmFieldType.STRING, false, false, true);
        builder.c("targetId", RealmFieldType.STRING, false, false, true);
        builder.c("iconName", RealmFieldType.STRING, false, false, false);
        builder.c("iconSelectedName", RealmFieldType.STRING, false, false, false);
        return builder.e();
    }

    /**
     * Both fields stay null until l5 runs, and every accessor dereferences them without a null
     * check.
     */
    private a columnInfo;
    private ProxyState<RootItemText> proxyState;

    /**
     * proxyState is dereferenced directly here, so l5 must already have assigned it before this
     * body runs.
     */
    d3() {
        proxyState.k();
    }

    /**
     * Runs its body only once per instance: the early return keeps the first proxyState and
     * columnInfo. The values come from whatever BaseRealm.objectContext holds at call time, which
     * newProxy and copyOrUpdate set with g(...) just before constructing a d3.
     */
    @Override
    public void l5() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (a) context.c();
        proxyState = new ProxyState<RootItemText>(this);
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    @Override
    public ProxyState<?> W7() {
        return proxyState;
    }

    /**
     * Reads the "realmId" column, which createExpectedSchemaInfo flags true in all three
     * positions.
     */
    @Override
    public String getIdentifier() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.realmIdIndex);
    }

    /**
     * Never writes the value. When proxyState.g() is false it throws RealmException after the e()
     * call; when g() is true the call does nothing.
     */
    @Override
    public void setIdentifier(String value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    /**
     * The column is read as a long and narrowed to int. For example, a stored 4294967297 (2^32 +
     * 1) comes back as 1, because only the low 32 bits survive the cast.
     */
    @Override
    public int getSourceFlags() {
        proxyState.e().e();
        return (int) proxyState.f().j(columnInfo.dataSourcesIndex);
    }

    /**
     * Both branches follow the same pattern as the other setters: when g() is false, write through
     * the Row after the e() call; when g() is true, write only if c() also holds, through the
     * row's g() object at the row's index.
     */
    @Override
    public void setSourceFlags(int value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            proxyState.f().o(columnInfo.dataSourcesIndex, value);
        } else if (proxyState.c()) {
            final Row row = proxyState.f();
            row.g().K(columnInfo.dataSourcesIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public boolean isConfirmed() {
        proxyState.e().e();
        return proxyState.f().i(columnInfo.confirmedIndex);
    }

    @Override
    public void setConfirmed(boolean value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            proxyState.f().h(columnInfo.confirmedIndex, value);
        } else if (proxyState.c()) {
            final Row row = proxyState.f();
            row.g().G(columnInfo.confirmedIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Backed by the "title" column despite the getter's name; toString labels it "title" as well.
     */
    @Override
    public String getCode() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.titleIndex);
    }

    /**
     * The null check is repeated in both branches, so a null value throws IllegalArgumentException
     * before any write, whichever branch runs.
     */
    @Override
    public void setCode(String value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            proxyState.f().e(columnInfo.titleIndex, value);
        } else if (proxyState.c()) {
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            row.g().M(columnInfo.titleIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Backed by the "targetId" column, not "title".
     */
    @Override
    public String getTitle() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.targetIdIndex);
    }

    /**
     * Rejects null in both branches, as setCode does, since "targetId" is written as non-nullable.
     */
    @Override
    public void setTitle(String value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'targetId' to null.");
            }
            proxyState.f().e(columnInfo.targetIdIndex, value);
        } else if (proxyState.c()) {
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'targetId' to null.");
            }
            row.g().M(columnInfo.targetIdIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Backed by the "iconName" column; may return null because its setter accepts null.
     */
    @Override
    public String getSubtitle() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.iconNameIndex);
    }

    /**
     * A null value is stored by clearing the column with z(...) or L(...) and returning early; the
     * string write below is then skipped.
     */
    @Override
    public void setSubtitle(String value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.iconNameIndex);
                return;
            }
            proxyState.f().e(columnInfo.iconNameIndex, value);
        } else if (proxyState.c()) {
            final Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.iconNameIndex, row.getIndex(), true);
                return;
            }
            row.g().M(columnInfo.iconNameIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Backed by the "iconSelectedName" column and nullable, like getSubtitle.
     */
    @Override
    public String getNotes() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.iconSelectedNameIndex);
    }

    /**
     * Same null handling as setSubtitle, applied to the "iconSelectedName" column.
     */
    @Override
    public void setNotes(String value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.iconSelectedNameIndex);
                return;
            }
            proxyState.f().e(columnInfo.iconSelectedNameIndex, value);
        } else if (proxyState.c()) {
            final Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.iconSelectedNameIndex, row.getIndex(), true);
                return;
            }
            row.g().M(columnInfo.iconSelectedNameIndex, row.getIndex(), value, true);
        }
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Writes one object and returns its row index. Unlike insertList, this never consults the
     * cache first, but it still records the object in it.
     */
    public static long insert(Realm realm, RootItemText object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object already managed by a realm with the same path is not copied again; its
            // existing row index is returned unchanged.
            if (proxy.W7().e() != null && proxy.W7().e().getPath().equals(realm.getPath())) {
                return proxy.W7().f().getIndex();
            }
        }
        final Table table = realm.Y0(RootItemText.class);
        final long tableNativePtr = table.getNativePtr();
        final a columnInfo = (a) realm.Y().f(RootItemText.class);
        // A null identifier skips the lookup and leaves NO_MATCH, so a new row is created with a
        // null primary key.
        long rowIndex = Table.NO_MATCH;
        final Object primaryKeyValue = ((e3) object).getIdentifier();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, columnInfo.realmIdIndex, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.realmIdIndex, primaryKeyValue);
        } else {
            // primary key already exists
            Table.O(primaryKeyValue);
        }
        // Recorded before the column writes, so the map already holds the row when the fields are
        // filled.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((e3) object).getSourceFlags(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((e3) object).isConfirmed(), false);
        // Null strings are skipped rather than written, so the column keeps whatever the row
        // already holds. insertOrUpdate differs here and writes null explicitly.
        final String realmGet$code = ((e3) object).getCode();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$code, false);
        }
        final String realmGet$title = ((e3) object).getTitle();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetIdIndex, rowIndex, realmGet$title, false);
        }
        final String realmGet$subtitle = ((e3) object).getSubtitle();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconNameIndex, rowIndex, realmGet$subtitle, false);
        }
        final String realmGet$notes = ((e3) object).getNotes();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconSelectedNameIndex, rowIndex, realmGet$notes, false);
        }
        return rowIndex;
    }

    /**
     * Processes every object from the iterator with the same steps as insert. It looks up the
     * table and column info once, outside the loop. Each element is cast to RootItemText, so an
     * element of any other model type throws ClassCastException.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        final Table table = realm.Y0(RootItemText.class);
        final long tableNativePtr = table.getNativePtr();
        final a columnInfo = (a) realm.Y().f(RootItemText.class);
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RootItemText) objects.next();
            // Skips objects already handled earlier in this call or by a previous call that shared
            // the same cache map.
            if(cache.containsKey(object)) {
                continue;
            }
            // Same-realm proxies are not rewritten; only their existing row index is cached.
            if (object instanceof RealmObjectProxy) {
                final RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.W7().e() != null && proxy.W7().e().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.W7().f().getIndex());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            final Object primaryKeyValue = ((e3) object).getIdentifier();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, columnInfo.realmIdIndex, (String)primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.realmIdIndex, primaryKeyValue);
            } else {
                // primary key already exists
                Table.O(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((e3) object).getSourceFlags(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((e3) object).isConfirmed(), false);
            final String realmGet$code = ((e3) object).getCode();
            if (realmGet$code != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$code, false);
            }
            final String realmGet$title = ((e3) object).getTitle();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.targetIdIndex, rowIndex, realmGet$title, false);
            }
            final String realmGet$subtitle = ((e3) object).getSubtitle();
            if (realmGet$subtitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconNameIndex, rowIndex, realmGet$subtitle, false);
            }
            final String realmGet$notes = ((e3) object).getNotes();
            if (realmGet$notes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconSelectedNameIndex, rowIndex, realmGet$notes, false);
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same key is reused without calling
     * Table.O, and every string column is overwritten. A null value becomes an explicit null
     * instead of being left untouched.
     */
    public static long insertOrUpdate(Realm realm, RootItemText object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.W7().e() != null && proxy.W7().e().getPath().equals(realm.getPath())) {
                return proxy.W7().f().getIndex();
            }
        }
        final Table table = realm.Y0(RootItemText.class);
        final long tableNativePtr = table.getNativePtr();
        final a columnInfo = (a) realm.Y().f(RootItemText.class);
        long rowIndex = Table.NO_MATCH;
        final Object primaryKeyValue = ((e3) object).getIdentifier();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, columnInfo.realmIdIndex, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.realmIdIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((e3) object).getSourceFlags(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((e3) object).isConfirmed(), false);
        // The else branch clears the column, so updating a row with a null field erases the value
        // stored before.
        final String realmGet$code = ((e3) object).getCode();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        final String realmGet$title = ((e3) object).getTitle();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetIdIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetIdIndex, rowIndex, false);
        }
        final String realmGet$subtitle = ((e3) object).getSubtitle();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconNameIndex, rowIndex, realmGet$subtitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iconNameIndex, rowIndex, false);
        }
        final String realmGet$notes = ((e3) object).getNotes();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconSelectedNameIndex, rowIndex, realmGet$notes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iconSelectedNameIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * The list form of insertOrUpdate. It keeps the cache-skip and same-realm checks of
     * insertList, and the null-clearing writes of insertOrUpdate.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        final Table table = realm.Y0(RootItemText.class);
        final long tableNativePtr = table.getNativePtr();
        final a columnInfo = (a) realm.Y().f(RootItemText.class);
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RootItemText) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                final RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.W7().e() != null && proxy.W7().e().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.W7().f().getIndex());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            final Object primaryKeyValue = ((e3) object).getIdentifier();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, columnInfo.realmIdIndex, (String)primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.realmIdIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((e3) object).getSourceFlags(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((e3) object).isConfirmed(), false);
            final String realmGet$code = ((e3) object).getCode();
            if (realmGet$code != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$code, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
            }
            final String realmGet$title = ((e3) object).getTitle();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.targetIdIndex, rowIndex, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.targetIdIndex, rowIndex, false);
            }
            final String realmGet$subtitle = ((e3) object).getSubtitle();
            if (realmGet$subtitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconNameIndex, rowIndex, realmGet$subtitle, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.iconNameIndex, rowIndex, false);
            }
            final String realmGet$notes = ((e3) object).getNotes();
            if (realmGet$notes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconSelectedNameIndex, rowIndex, realmGet$notes, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.iconSelectedNameIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged RootItemText from a managed one. The cache maps each source object to
     * its copy and the shallowest depth at which that copy was filled.
     */
    public static RootItemText createDetachedCopy(RootItemText realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Depth limit example: with maxDepth 0 a call at depth 0 proceeds, while a call at depth 1
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        final CacheData<RealmModel> cachedObject = cache.get(realmObject);
        final RootItemText unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RootItemText();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // If the object was already copied at depth 2, reaching it again at depth 3 returns
            // the existing copy untouched. Reaching it at depth 1 falls through, refills the copy
            // and records 1 as the new minDepth.
            if (currentDepth >= cachedObject.minDepth) {
                return (RootItemText)cachedObject.object;
            }
            unmanagedObject = (RootItemText) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The copy is filled through the RootItemText setters; no exception arises here on null
        // fields, because these calls go to the plain class rather than to the checked d3 setters.
        unmanagedObject.setIdentifier(((e3) realmObject).getIdentifier());
        unmanagedObject.setSourceFlags(((e3) realmObject).getSourceFlags());
        unmanagedObject.setConfirmed(((e3) realmObject).isConfirmed());
        unmanagedObject.setCode(((e3) realmObject).getCode());
        unmanagedObject.setTitle(((e3) realmObject).getTitle());
        unmanagedObject.setSubtitle(((e3) realmObject).getSubtitle());
        unmanagedObject.setNotes(((e3) realmObject).getNotes());
        return unmanagedObject;
    }

    /**
     * Copies all seven values from newObject onto the row located by the caller and returns the
     * realmObject passed in. The cache map is not used in this method.
     */
    static RootItemText update(Realm realm, a columnInfo, RootItemText realmObject, RootItemText newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final Table table = realm.Y0(RootItemText.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.K(columnInfo.realmIdIndex, ((e3) newObject).getIdentifier());
        builder.k(columnInfo.dataSourcesIndex, ((e3) newObject).getSourceFlags());
        builder.d(columnInfo.confirmedIndex, ((e3) newObject).isConfirmed());
        builder.K(columnInfo.titleIndex, ((e3) newObject).getCode());
        builder.K(columnInfo.targetIdIndex, ((e3) newObject).getTitle());
        builder.K(columnInfo.iconNameIndex, ((e3) newObject).getSubtitle());
        builder.K(columnInfo.iconSelectedNameIndex, ((e3) newObject).getNotes());
        // All values are collected in the builder first; O() is then called once for the whole
        // set.
        builder.O();
        return realmObject;
    }

    /**
     * Returns a managed RootItemText for object. Same-path managed objects come back as they are,
     * and cached ones are reused. With update true, an existing row with the same "realmId" is
     * overwritten; otherwise, or when no such row exists, the call falls back to copy.
     */
    public static RootItemText copyOrUpdate(Realm realm, a columnInfo, RootItemText object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.W7().e() != null) {
                final BaseRealm otherRealm = proxy.W7().e();
                // The e fields of the two realms are compared by reference; a mismatch raises the
                // cross-thread IllegalArgumentException before any lookup.
                if (otherRealm.e != realm.e) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A proxy already produced for this source object during the current operation is
        // returned, so shared objects map to one managed instance.
        final RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RootItemText) cachedRealmObject;
        } else {
            RootItemText realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                final Table table = realm.Y0(RootItemText.class);
                final long pkColumnIndex = columnInfo.realmIdIndex;
                // Looks the identifier up with h(...); a NO_MATCH result turns the call into a
                // plain copy.
                final long rowIndex = table.h(pkColumnIndex, ((e3) object).getIdentifier());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    // The try/finally makes sure objectContext.a() runs even if constructing the
                    // d3 throws, so the context set by g(...) is not left in place.
                    try {
                        objectContext.g(realm, table.t(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new d3();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.a();
                    }
                }
            }
            // realmObject is non-null only when canUpdate stayed true, so update always receives
            // the proxy built just above.
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Builds a new row from all seven values and wraps it in a fresh d3. The result is cached, so
     * copying the same source object again returns the same proxy.
     */
    public static RootItemText copy(Realm realm, a columnInfo, RootItemText newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RootItemText) cachedRealmObject;
        }
        final Table table = realm.Y0(RootItemText.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.K(columnInfo.realmIdIndex, ((e3) newObject).getIdentifier());
        builder.k(columnInfo.dataSourcesIndex, ((e3) newObject).getSourceFlags());
        builder.d(columnInfo.confirmedIndex, ((e3) newObject).isConfirmed());
        builder.K(columnInfo.titleIndex, ((e3) newObject).getCode());
        builder.K(columnInfo.targetIdIndex, ((e3) newObject).getTitle());
        builder.K(columnInfo.iconNameIndex, ((e3) newObject).getSubtitle());
        builder.K(columnInfo.iconSelectedNameIndex, ((e3) newObject).getNotes());
        // builder.N() supplies the Row that newProxy hands to the object context before
        // constructing the proxy.
        final d3 realmObject = newProxy(realm, builder.N());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    public static a createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a(schemaInfo);
    }

    /**
     * The d3 is constructed between objectContext.g(...) and objectContext.a(), which is the
     * context l5 reads its state from. Unlike copyOrUpdate, a() here is not guarded by finally.
     */
    private static d3 newProxy(BaseRealm baseRealm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.g(baseRealm, row, baseRealm.Y().f(RootItemText.class), false, Collections.<String> emptyList());
        final d3 obj = new d3();
        objectContext.a();
        return obj;
    }

    @Override
    public String toString() {
        // When RealmObject.t9(this) is false, no column is read and a fixed string is returned.
        if (!RealmObject.t9(this)) {
            return "Invalid object";
        }
        // Labels use the column names, not the accessor names. For example, getCode's value
        // appears under "title".
        StringBuilder stringBuilder = new StringBuilder("RootItem = proxy[");
        stringBuilder.append("{").append("realmId").append(":");
        stringBuilder.append(getIdentifier());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("dataSources").append(":");
        stringBuilder.append(getSourceFlags());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("confirmed").append(":");
        stringBuilder.append(isConfirmed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("title").append(":");
        stringBuilder.append(getCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("targetId").append(":");
        stringBuilder.append(getTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("iconName").append(":");
        stringBuilder.append(getSubtitle() != null ? getSubtitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("iconSelectedName").append(":");
        stringBuilder.append(getNotes() != null ? getNotes() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Mixes realm path, table name and row index with the usual 17/31 scheme. For example, with
     * null path and table name and row index 5, the result is 31 × (31 × 17) + 5 = 16342.
     */
    @Override
    public int hashCode() {
        String path = proxyState.e().getPath();
        String tableName = proxyState.f().g().q();
        long rowIndex = proxyState.f().getIndex();

        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int. Row index 4294967297 (2^32 + 1) XOR its upper half 1
        // gives 2^32, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Compares the same three values as hashCode, so equal objects always hash alike. Two proxies
     * for the same row are equal even if they are different instances.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requires the exact class d3, so a plain RootItemText never equals a proxy, even with
        // identical field values.
        if (d3.class != o.getClass()) return false;

        d3 aRootItem = (d3)o;

        String path = proxyState.e().getPath();
        String otherPath = aRootItem.proxyState.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().g().q();
        String otherTableName = aRootItem.proxyState.f().g().q();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared last, and only after path and table name have matched.
        if (proxyState.f().getIndex() != aRootItem.proxyState.f().getIndex()) return false;

        return true;
    }
}
