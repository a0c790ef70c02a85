/*
 * Proxies the "Poi" table for PathWaypoint objects: instance getters and setters read and write
 * one row through the proxy state h, using column indices held in the nested class a. The static
 * A9/B9 pair writes objects into native columns as new rows only, while C9/D9 overwrite a row that
 * already holds the same primary key. v9 and u9 make managed copies through OsObjectBuilder, and
 * x9 makes unmanaged copies limited by depth. The fields g and h stay null until l5 fills them
 * from the context object that E9 and v9 populate just before constructing l3, so that order must
 * be kept.
 */
package io.realm;

import de.elmenex.messeapp.core.path.PathWaypoint;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class l3 extends PathWaypoint
    implements RealmObjectProxy, m3 {

    // Column indices of the "Poi" table
    static final class a extends io.realm.internal.c_2 {
        /**
         * f through k hold the indices of realmId, dataSources, confirmed, iconUrl, sub1 and sub2
         * in that order, and e holds the value from objectSchemaInfo.c() that F9 and u9 pass to
         * OsObjectBuilder.
         */
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long e;

        a(OsSchemaInfo schemaInfo) {
            // The 6 equals the number of columns looked up below by name and declared in y9.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Poi");
            this.f = b("realmId", "realmId", objectSchemaInfo);
            this.g = b("dataSources", "dataSources", objectSchemaInfo);
            this.h = b("confirmed", "confirmed", objectSchemaInfo);
            this.i = b("iconUrl", "iconUrl", objectSchemaInfo);
            this.j = b("sub1", "sub1", objectSchemaInfo);
            this.k = b("sub2", "sub2", objectSchemaInfo);
            // e is not found by column name but taken from the schema object itself.
            this.e = objectSchemaInfo.c();
        }

        @Override
        protected final void c(io.realm.internal.c_2 src, io.realm.internal.c_2 dst) {
            final a srcInfo = (a) src;
            final a dstInfo = (a) dst;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
            dstInfo.e = srcInfo.e;
        }
    }

    /**
     * Column indices for this proxy; null until l5 runs.
     */
    private a g;
    /**
     * Holds the realm and row this proxy is bound to; W7 exposes it so the static methods can
     * compare W7().e().getPath() and read W7().f().getIndex().
     */
    private ProxyState<PathWaypoint> h;

    l3() {
        h.k();
    }

    @Override
    public void l5() {
        if (h != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.m_2.get();
        g = (a) context.c();
        h = new ProxyState<PathWaypoint>(this);
        h.m(context.e());
        h.n(context.f());
        h.j(context.b());
        h.l(context.d());
    }

    @Override
    public String b() {
        h.e().e();
        return h.f().F(g.f);
    }

    @Override
    public void c(String value) {
        // The key can only be passed in while h.g() is true, and then nothing is written; any
        // other call throws, so realmId never changes through this setter once the row exists.
        if (h.g()) {
            // Primary Key
            return;
        }
        h.e().e();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    @Override
    public int e() {
        h.e().e();
        return (int) h.f().j(g.g);
    }

    @Override
    public void f(int value) {
        if (h.g()) {
            if (!h.c()) {
                return;
            }
            final io.realm.internal.p row = h.f();
            row.g().K(g.g, row.getIndex(), value, true);
        } else {
            h.e().e();
            h.f().o(g.g, value);
        }
    }

    @Override
    public boolean d() {
        h.e().e();
        return h.f().i(g.h);
    }

    @Override
    public void a(boolean value) {
        if (h.g()) {
            if (!h.c()) {
                return;
            }
            final io.realm.internal.p row = h.f();
            row.g().G(g.h, row.getIndex(), value, true);
        } else {
            h.e().e();
            h.f().h(g.h, value);
        }
    }

    @Override
    public String U2() {
        h.e().e();
        return h.f().F(g.i);
    }

    @Override
    public void s5(String value) {
        if (h.g()) {
            if (!h.c()) {
                return;
            }
            final io.realm.internal.p row = h.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'iconUrl' to null.");
            }
            row.g().M(g.i, row.getIndex(), value, true);
        } else {
            h.e().e();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'iconUrl' to null.");
            }
            h.f().e(g.i, value);
        }
    }

    @Override
    public String T5() {
        h.e().e();
        return h.f().F(g.j);
    }

    @Override
    public void B8(String value) {
        if (h.g()) {
            if (!h.c()) {
                return;
            }
            final io.realm.internal.p row = h.f();
            if (value == null) {
                row.g().L(g.j, row.getIndex(), true);
            } else {
                row.g().M(g.j, row.getIndex(), value, true);
            }
        } else {
            h.e().e();
            if (value == null) {
                h.f().z(g.j);
            } else {
                h.f().e(g.j, value);
            }
        }
    }

    @Override
    public String G6() {
        h.e().e();
        return h.f().F(g.k);
    }

    @Override
    public void b2(String value) {
        if (h.g()) {
            if (!h.c()) {
                return;
            }
            final io.realm.internal.p row = h.f();
            if (value == null) {
                row.g().L(g.k, row.getIndex(), true);
            } else {
                row.g().M(g.k, row.getIndex(), value, true);
            }
        } else {
            h.e().e();
            if (value == null) {
                h.f().z(g.k);
            } else {
                h.f().e(g.k, value);
            }
        }
    }

    /**
     * Returns the schema that y9 built once when the class was initialised.
     */
    public static OsObjectSchemaInfo z9() {
        return i;
    }

    /**
     * Built once at class initialisation and shared by every caller of z9.
     */
    private static final OsObjectSchemaInfo i = y9();

    private static OsObjectSchemaInfo y9() {
        // The 6 must stay equal to the number of c calls below.
        final OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("Poi", 6, 0);
        // realmId gets true for all three flags; the last flag is false only for sub1 and sub2,
        // the two columns whose setters accept null.
        builder.c("realmId", RealmFieldType.STRING, true, true, true);
        builder.c("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("iconUrl", RealmFieldType.STRING, false, false, true);
        builder.c("sub1", RealmFieldType.STRING, false, false, false);
        builder.c("sub2", RealmFieldType.STRING, false, false, false);
        return builder.e();
    }

    /**
     * Builds fresh column info for the Poi schema in schemaInfo; the constructor of a looks up
     * each column by name.
     */
    public static a w9(OsSchemaInfo schemaInfo) {
        return new a(schemaInfo);
    }

    // Inserts a new row; a primary key that already exists is rejected
    public static long A9(Realm realm, PathWaypoint object, Map<RealmModel, Long> cache) {
        // An object already bound to a realm with the same path is not written again; its current
        // row index is returned instead.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.W7().e() != null && proxy.W7().e().getPath().equals(realm.getPath())) {
                return proxy.W7().f().getIndex();
            }
        }
        Table table = realm.Y0(PathWaypoint.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(PathWaypoint.class);
        long pkColumnIndex = columnInfo.f;
        String primaryKeyValue = object.b();
        // A null key skips the lookup and counts as not found (-1), so it goes on to row creation.
        if ((primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : -1L) != -1L) {
            // duplicate primary key
            Table.O(primaryKeyValue);
            throw null;
        }
        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        // The object is cached before its columns are set, so the caller's map links each written
        // object to its row index.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.e(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, object.d(), false);
        String iconUrl = object.U2();
        // Null strings are skipped rather than written, leaving the column as
        // createRowWithPrimaryKey left it; C9 writes null explicitly instead.
        if (iconUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, iconUrl, false);
        }
        String sub1 = object.T5();
        if (sub1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, sub1, false);
        }
        String sub2 = object.G6();
        if (sub2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, sub2, false);
        }
        return rowIndex;
    }

    // Inserts new rows for all objects not yet cached; a primary key that already exists is rejected
    public static void B9(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, column info and key column are resolved once for the whole batch.
        Table table = realm.Y0(PathWaypoint.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(PathWaypoint.class);
        long pkColumnIndex = columnInfo.f;
        while (objects.hasNext()) {
            PathWaypoint object = (PathWaypoint) objects.next();
            // Objects already in the cache, including ones seen earlier in the same iterator, are
            // skipped, so each is written at most once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.W7().e() != null && proxy.W7().e().getPath().equals(realm.getPath())) {
                    // A proxy of a realm with the same path is cached with its row index but its
                    // columns are not rewritten.
                    cache.put(object, proxy.W7().f().getIndex());
                    continue;
                }
            }
            String primaryKeyValue = object.b();
            if ((primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : -1L) != -1L) {
                // duplicate primary key
                Table.O(primaryKeyValue);
                throw null;
            }
            long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.e(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, object.d(), false);
            String iconUrl = object.U2();
            if (iconUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, iconUrl, false);
            }
            String sub1 = object.T5();
            if (sub1 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, sub1, false);
            }
            String sub2 = object.G6();
            if (sub2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, sub2, false);
            }
        }
    }

    // Inserts the object or overwrites the row with the same primary key
    public static long C9(Realm realm, PathWaypoint object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.W7().e() != null && proxy.W7().e().getPath().equals(realm.getPath())) {
                return proxy.W7().f().getIndex();
            }
        }
        Table table = realm.Y0(PathWaypoint.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(PathWaypoint.class);
        long pkColumnIndex = columnInfo.f;
        String primaryKeyValue = object.b();
        long foundIndex;
        // Example: if key "p1" already sits at row 4, foundIndex is 4 and row 4 is overwritten; if
        // the key is absent or null, foundIndex is -1 and a new row is created.
        if (primaryKeyValue != null) {
            foundIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        } else {
            foundIndex = -1L;
        }
        long rowIndex = foundIndex == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue) : foundIndex;
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.e(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, object.d(), false);
        String iconUrl = object.U2();
        if (iconUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, iconUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String sub1 = object.T5();
        if (sub1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, sub1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        String sub2 = object.G6();
        if (sub2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, sub2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        return rowIndex;
    }

    // Inserts or overwrites rows for all objects not yet cached
    public static void D9(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Batch form of C9 with the same skipping rules as B9: cached objects and same-path
        // proxies are not rewritten.
        Table table = realm.Y0(PathWaypoint.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(PathWaypoint.class);
        long pkColumnIndex = columnInfo.f;
        while (objects.hasNext()) {
            PathWaypoint object = (PathWaypoint) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.W7().e() != null && proxy.W7().e().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.W7().f().getIndex());
                    continue;
                }
            }
            String primaryKeyValue = object.b();
            long rowIndex;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            } else {
                rowIndex = -1L;
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.e(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, object.d(), false);
            String iconUrl = object.U2();
            if (iconUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, iconUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }
            String sub1 = object.T5();
            if (sub1 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, sub1, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
            }
            String sub2 = object.G6();
            if (sub2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, sub2, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
            }
        }
    }

    // Wraps a row in a new proxy instance
    private static l3 E9(BaseRealm realm, io.realm.internal.p row) {
        // The context is filled with realm, row and column info before new l3() and reset with a()
        // afterwards, so the proxy built in between finds this row in the context that l5 reads;
        // v9 follows the same order inside try/finally.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m_2.get();
        objectContext.g(realm, row, realm.Y().f(PathWaypoint.class), false, Collections.emptyList());
        l3 proxy = new l3();
        objectContext.a();
        return proxy;
    }

    static PathWaypoint F9(Realm realm, a columnInfo, PathWaypoint realmObject, PathWaypoint newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final Table table = realm.Y0(PathWaypoint.class);
        // Sets all six columns from newObject, the key included, then calls builder.O();
        // realmObject is returned as given, so the caller keeps the proxy it has already cached.
        final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);

        // Add all non-"object reference" fields
        builder.K(columnInfo.f, newObject.b());
        builder.k(columnInfo.g, newObject.e());
        builder.d(columnInfo.h, newObject.d());
        builder.K(columnInfo.i, newObject.U2());
        builder.K(columnInfo.j, newObject.T5());
        builder.K(columnInfo.k, newObject.G6());

        builder.O();
        return realmObject;
    }

    // Creates a managed copy of an object that is not yet in the cache
    public static PathWaypoint u9(Realm realm, a columnInfo, PathWaypoint newObject, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cached entry means this object was already copied with this cache, so that copy is
        // returned and no second row is built.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PathWaypoint) cachedRealmObject;
        }
        Table table = realm.Y0(PathWaypoint.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.K(columnInfo.f, newObject.b());
        builder.k(columnInfo.g, newObject.e());
        builder.d(columnInfo.h, newObject.d());
        builder.K(columnInfo.i, newObject.U2());
        builder.K(columnInfo.j, newObject.T5());
        builder.K(columnInfo.k, newObject.G6());
        // builder.N() yields the new row, which E9 wraps; caching the result maps later references
        // to the same object onto this single copy.
        l3 managedCopy = E9(realm, builder.N());
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    // Copies the object into the realm, updating an existing row with the same primary key if requested
    public static PathWaypoint v9(Realm realm, a columnInfo, PathWaypoint object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy from a realm whose e field differs is rejected; one whose realm has the same
        // path is returned as is, with no copy made.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.W7().e() != null) {
                BaseRealm otherRealm = proxy.W7().e();
                if (otherRealm.e != realm.e) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m_2.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PathWaypoint) cachedRealmObject;
        }
        l3 realmObject = null;
        boolean canUpdate;
        // With update set, the key is looked up through table.h; a hit wraps that row in a new
        // proxy, caches it and sets canUpdate, while a miss or update false falls through to u9.
        // Example: key "p1" at row 7 with update true yields a proxy on row 7 that F9 then
        // overwrites.
        if (update) {
            Table table = realm.Y0(PathWaypoint.class);
            long rowIndex = table.h(columnInfo.f, object.b());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.g(realm, table.t(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new l3();
                    cache.put(object, realmObject);
                } finally {
                    // The context is reset even if wrapping the row throws.
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }
        PathWaypoint result = realmObject;
        if (canUpdate) {
            F9(realm, columnInfo, result, object, cache, flags);
        } else {
            result = u9(realm, columnInfo, object, update, cache, flags);
        }
        return result;
    }

    // Creates an unmanaged copy, reusing cached copies made at a lower depth
    public static PathWaypoint x9(PathWaypoint realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null when realmObject is null or currentDepth is greater than maxDepth.
        if (currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheData cachedObject = cache.get(realmObject);
            PathWaypoint unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new PathWaypoint();
                cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
            } else {
                // A copy recorded at this depth or a shallower one is returned unchanged; one
                // recorded deeper is reused, its depth lowered and its fields copied again.
                // Example: cached at depth 2 and reached now at depth 1, 1 < 2, so the depth
                // becomes 1 and the fields are refilled.
                if (currentDepth >= cachedObject.a) {
                    return (PathWaypoint) cachedObject.b;
                }
                unmanagedObject = (PathWaypoint) cachedObject.b;
                cachedObject.a = currentDepth;
            }
            unmanagedObject.c(realmObject.b());
            unmanagedObject.f(realmObject.e());
            unmanagedObject.a(realmObject.d());
            unmanagedObject.s5(realmObject.U2());
            unmanagedObject.B8(realmObject.T5());
            unmanagedObject.b2(realmObject.G6());
            return unmanagedObject;
        }
        return null;
    }

    @Override
    public ProxyState<?> W7() {
        return h;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || l3.class != o.getClass()) {
            return false;
        }

        l3 aPoi = (l3) o;

        final String path = h.e().getPath();
        final String otherPath = aPoi.h.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        final String tableName = h.f().g().q();
        final String otherTableName = aPoi.h.f().g().q();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (h.f().getIndex() != aPoi.h.f().getIndex()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        final String path = h.e().getPath();
        final String tableName = h.f().g().q();
        final long index = h.f().getIndex();

        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (index ^ (index >>> 32));
        return result;
    }
}
