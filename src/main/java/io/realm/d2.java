/*
 * Binds the Link model to rows of the Realm table named Link and moves Link data between managed
 * and unmanaged form. A proxy gets its row and column keys in l5, which reads the thread-local
 * context that E9 and v9 fill just before they call the constructor. Every accessor then goes
 * through the ProxyState in h and the column keys in g. The static methods copy objects in (v9,
 * u9, F9), write them straight to native table rows (A9, B9, C9, D9) or make a detached copy (x9).
 * Each uses a cache keyed by the source object, so a repeated object resolves to one result.
 */
package io.realm;

import de.elmenex.messeapp.core.model.link.Link;

import io.realm.exceptions.RealmException;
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

public class d2 extends Link
    implements RealmObjectProxy, e2 {

    /**
     * Holds the column keys read from the Link schema: f through k are realmId, dataSources,
     * confirmed, linkText, type and param. e holds the schema's c() value, which both builders
     * take as their second argument.
     */
    static final class a extends io.realm.internal.ColumnInfo {

        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long e;

        a(OsSchemaInfo osSchemaInfo) {
            // The 6 passed up matches the six columns looked up below.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.b("Link");
            this.f = this.b("realmId", "realmId", objectSchemaInfo);
            this.g = this.b("dataSources", "dataSources", objectSchemaInfo);
            this.h = this.b("confirmed", "confirmed", objectSchemaInfo);
            this.i = this.b("linkText", "linkText", objectSchemaInfo);
            this.j = this.b("type", "type", objectSchemaInfo);
            this.k = this.b("param", "param", objectSchemaInfo);
            this.e = objectSchemaInfo.c();
        }

        @Override
        protected final void c(io.realm.internal.ColumnInfo rawSrcColumnInfo, io.realm.internal.ColumnInfo rawDstColumnInfo) {
            final a src = (a) rawSrcColumnInfo;
            final a dst = (a) rawDstColumnInfo;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.e = src.e;
        }
    }

    /**
     * Row binding for this proxy, set by l5 together with g; l5 uses its null state to run only
     * once.
     */
    private ProxyState<Link> h;
    private a g;

    static {
        // Built once when the class loads and returned unchanged by z9.
        i = y9();
    }

    d2() {
        h.k();
    }

    @Override
    public void l5() {
        // Returns early when h is already set, so later calls keep the first realm, row and column
        // info.
        if (h != null) {
            return;
        }
        // The context has to hold this object's realm, row and column info already; E9 and v9 load
        // it just before constructing d2.
        final BaseRealm.RealmObjectContext context = BaseRealm.m_2.get();
        this.g = (a) context.c();
        this.h = new ProxyState<Link>(this);
        h.m(context.e());
        h.n(context.f());
        h.j(context.b());
        h.l(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String b() {
        // Each getter calls e() on the realm from h.e() before it reads the row by the column key
        // in g.
        h.e().e();
        return (java.lang.String) h.f().F(g.f);
    }

    @Override
    @SuppressWarnings("cast")
    public void c(java.lang.String value) {
        // Even in this state nothing is written. The key reaches the row through the builders and
        // createRowWithPrimaryKey instead.
        if (h.g()) {
            // Primary key is only assigned while the object is being built
            return;
        } else {
            h.e().e();
            // Outside that state every call throws, even one that passes the current value, so
            // realmId cannot change once the row exists.
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int e() {
        h.e().e();
        return (int) h.f().j(g.g);
    }

    @Override
    public void f(int value) {
        // With h.g() true, the write goes through the row's table with a trailing true argument,
        // and it is dropped when h.c() is false. Otherwise it goes straight to the row after the
        // realm check.
        if (h.g()) {
            if (!h.c()) {
                return;
            }
            final Row row = h.f();
            row.g().K(g.g, row.getIndex(), value, true);
        } else {
            h.e().e();
            h.f().o(g.g, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String E3() {
        h.e().e();
        return (java.lang.String) h.f().F(g.i);
    }

    @Override
    @SuppressWarnings("cast")
    public void a7(java.lang.String value) {
        // The null check comes after the h.c() test. So with h.g() true and h.c() false, a null
        // value returns quietly instead of throwing; in every other case null raises
        // IllegalArgumentException before anything is written.
        if (h.g()) {
            if (!h.c()) {
                return;
            }
            final Row row = h.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'linkText' to null.");
            }
            row.g().M(g.i, row.getIndex(), value, true);
        } else {
            h.e().e();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'linkText' to null.");
            }
            h.f().e(g.i, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String S() {
        h.e().e();
        return (java.lang.String) h.f().F(g.j);
    }

    @Override
    @SuppressWarnings("cast")
    public void Y(java.lang.String value) {
        // Same order of checks as a7, applied to the type column in g.j.
        if (h.g()) {
            if (!h.c()) {
                return;
            }
            final Row row = h.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            row.g().M(g.j, row.getIndex(), value, true);
        } else {
            h.e().e();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            h.f().e(g.j, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String N0() {
        h.e().e();
        return (java.lang.String) h.f().F(g.k);
    }

    @Override
    @SuppressWarnings("cast")
    public void B0(java.lang.String value) {
        // Same order of checks as a7, applied to the param column in g.k.
        if (h.g()) {
            if (!h.c()) {
                return;
            }
            final Row row = h.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'param' to null.");
            }
            row.g().M(g.k, row.getIndex(), value, true);
        } else {
            h.e().e();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'param' to null.");
            }
            h.f().e(g.k, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean d() {
        h.e().e();
        return (boolean) h.f().i(g.h);
    }

    @Override
    public void a(boolean value) {
        // Boolean write for confirmed, with the same h.g() and h.c() branching as f.
        if (h.g()) {
            if (!h.c()) {
                return;
            }
            final Row row = h.f();
            row.g().G(g.h, row.getIndex(), value, true);
        } else {
            h.e().e();
            h.f().h(g.h, value);
        }
    }

    private static OsObjectSchemaInfo i;

    private static OsObjectSchemaInfo y9() {
        // The 6 matches the six c() calls below. realmId alone has its first two flags set, and it
        // is the column that A9 and C9 search as the primary key; all six have the last flag true.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Link", 6, 0);
        builder.c("realmId", RealmFieldType.STRING, true, true, true);
        builder.c("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("linkText", RealmFieldType.STRING, false, false, true);
        builder.c("type", RealmFieldType.STRING, false, false, true);
        builder.c("param", RealmFieldType.STRING, false, false, true);
        return builder.e();
    }

    public static OsObjectSchemaInfo z9() {
        return i;
    }

    public static a w9(OsSchemaInfo schemaInfo) {
        // Builds a new a on each call, reading the keys from the given schema.
        return new a(schemaInfo);
    }

    // Creates a proxy bound to the given row of this Realm
    private static d2 E9(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m_2.get();
        // The column info comes from realm.Y() for Link.class, so the proxy gets the keys
        // registered for this realm.
        objectContext.g(realm, row, realm.Y().f(Link.class), false, Collections.emptyList());
        d2 proxy = new d2();
        // Clears the context once the proxy exists, so a later construction cannot pick up this
        // row.
        objectContext.a();
        return proxy;
    }

    public static Link v9(Realm realm, a columnInfo, Link object, boolean update, Map<d0, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An attached proxy is checked first. A different value in the realm's e field means
        // another thread and throws; the same path means the object already lives here, and it is
        // returned as is.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.W7().e() != null) {
                final BaseRealm otherRealm = proxy.W7().e();
                if (otherRealm.e != realm.e) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m_2.get();
        // A source object already handled earlier in this copy returns the result recorded for it.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Link) cachedRealmObject;
        }

        d2 realmObject = null;
        boolean canUpdate;
        // Example: with update true and a realmId of "k1" already in the table, a new proxy is
        // bound to that row and cached, and F9 overwrites its fields. If "k1" is absent, rowIndex
        // is -1 and u9 creates the row. With update false, u9 is always used.
        if (update) {
            Table table = realm.Y0(Link.class);
            long rowIndex = table.h(columnInfo.f, object.b());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context has to hold the row while new d2() runs; finally clears it even
                    // if construction throws.
                    objectContext.g(realm, table.t(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new d2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        Link result = realmObject;
        if (canUpdate) {
            // F9 returns the proxy it was given, so result needs no reassignment.
            F9(realm, columnInfo, result, object, cache, flags);
        } else {
            result = u9(realm, columnInfo, object, update, cache, flags);
        }
        return result;
    }

    public static Link u9(Realm realm, a columnInfo, Link newObject, boolean update, Map<d0, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the proxy cached for this source object when it was copied earlier in the same
        // pass.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Link) cachedRealmObject;
        }

        Table table = realm.Y0(Link.class);
        // Every field, realmId included, is staged in the builder. N() then creates the row in one
        // step, before E9 wraps it.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.K(columnInfo.f, newObject.b());
        builder.k(columnInfo.g, newObject.e() );
        builder.d(columnInfo.h, newObject.d() );
        builder.K(columnInfo.i, newObject.E3());
        builder.K(columnInfo.j, newObject.S());
        builder.K(columnInfo.k, newObject.N0());

        d2 realmObject = E9(realm, builder.N());
        // Caching the proxy lets later references to the same source object in this copy reuse it.
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Inserts one Link without making a proxy and returns its row index. An object already managed
     * by a realm with the same path just returns its current index.
     */
    public static long A9(Realm realm, Link object, Map<d0, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).W7().f().getIndex();
        }
        Table table = realm.Y0(Link.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(Link.class);
        long primaryKeyColumnIndex = columnInfo.f;
        String primaryKeyValue = object.b();
        // A null realmId skips the search and goes straight to creating a row with a null key.
        long rowIndex = (primaryKeyValue != null) ? Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue) : -1;
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        } else {
            // A row with the same key is never written over. Control passes to Table.O and then to
            // a throw, so A9 only inserts new keys.
            Table.O(primaryKeyValue);
            throw null;
        }
        // The source object is mapped to its row before the fields are set, for callers that share
        // this map.
        cache.put(object, rowIndex);
        // The int and boolean columns are always written. String columns are written only when
        // non-null, which leaves the new row's default otherwise.
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.e(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, object.d(), false);
        String linkText = object.E3();
        if (linkText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, linkText, false);
        }
        String type = object.S();
        if (type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, type, false);
        }
        String param = object.N0();
        if (param != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, param, false);
        }
        return rowIndex;
    }

    /**
     * Like A9, but an existing row with the same realmId is reused and overwritten instead of
     * rejected.
     */
    public static long C9(Realm realm, Link object, Map<d0, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).W7().f().getIndex();
        }
        Table table = realm.Y0(Link.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(Link.class);
        long primaryKeyColumnIndex = columnInfo.f;
        String primaryKeyValue = object.b();
        long rowIndex = (primaryKeyValue != null) ? Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue) : -1;
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.e(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, object.d(), false);
        String linkText = object.E3();
        if (linkText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, linkText, false);
        } else {
            // Null strings are written as explicit nulls here, because the row may be an existing
            // one that holds older values.
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String type = object.S();
        if (type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        String param = object.N0();
        if (param != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, param, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Runs A9's insert for each object from the iterator, against one table pointer and one column
     * info fetched up front. Objects already in the cache are skipped, and managed ones from a
     * realm with this path only record their row index.
     */
    public static void B9(Realm realm, Iterator<? extends d0> objects, Map<d0, Long> cache) {
        Table table = realm.Y0(Link.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(Link.class);
        long primaryKeyColumnIndex = columnInfo.f;
        Link object = null;
        while (objects.hasNext()) {
            object = (Link) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().e() != null && ((RealmObjectProxy) object).W7().e().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).W7().f().getIndex());
                continue;
            }
            String primaryKeyValue = object.b();
            long rowIndex = (primaryKeyValue != null) ? Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue) : -1;
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
            } else {
                // A realmId already in the table ends the loop with a throw, as in A9.
                Table.O(primaryKeyValue);
                throw null;
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.e(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, object.d(), false);
            String linkText = object.E3();
            if (linkText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, linkText, false);
            }
            String type = object.S();
            if (type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, type, false);
            }
            String param = object.N0();
            if (param != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, param, false);
            }
        }
    }

    /**
     * Bulk form of C9, with the same skipping rules as B9. Existing keys are reused, and every
     * string column is either set or nulled.
     */
    public static void D9(Realm realm, Iterator<? extends d0> objects, Map<d0, Long> cache) {
        Table table = realm.Y0(Link.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(Link.class);
        long primaryKeyColumnIndex = columnInfo.f;
        Link object = null;
        while (objects.hasNext()) {
            object = (Link) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().e() != null && ((RealmObjectProxy) object).W7().e().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).W7().f().getIndex());
                continue;
            }
            String primaryKeyValue = object.b();
            long rowIndex = (primaryKeyValue != null) ? Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue) : -1;
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.e(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, object.d(), false);
            String linkText = object.E3();
            if (linkText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, linkText, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }
            String type = object.S();
            if (type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
            }
            String param = object.N0();
            if (param != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, param, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged Link copy of a managed one and records the depth at which each object
     * was copied.
     */
    public static Link x9(Link realmObject, int currentDepth, int maxDepth, Map<d0, RealmObjectProxy.CacheData<d0>> cache) {
        // Example: with maxDepth 0, the object is copied at currentDepth 0, while currentDepth 1
        // returns null. A null input returns null at any depth.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        RealmObjectProxy.CacheData<d0> cachedObject = cache.get(realmObject);
        Link unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Link();
            // Put the CacheData in the cache
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else {
            // Cached copy made at the same or a shallower depth can be reused
            if (currentDepth >= cachedObject.a) {
                return (Link) cachedObject.b;
            } else {
                // Found the object in the cache, fetched previously at a greater depth, update it
                unmanagedObject = (Link) cachedObject.b;
                cachedObject.a = currentDepth; // Update the cache data with the new current depth
            }
        }
        // All six fields are copied on every fill, including the refill of a cached copy.
        unmanagedObject.c(realmObject.b());
        unmanagedObject.f(realmObject.e());
        unmanagedObject.a(realmObject.d());
        unmanagedObject.a7(realmObject.E3());
        unmanagedObject.Y(realmObject.S());
        unmanagedObject.B0(realmObject.N0());
        return unmanagedObject;
    }

    /**
     * Stages every field of newObject, realmId included, and O() applies them through the builder
     * on the Link table. The proxy passed in is returned unchanged.
     */
    static Link F9(Realm realm, a columnInfo, Link realmObject, Link newObject, Map<d0, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.Y0(Link.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.K(columnInfo.f, newObject.b());
        builder.k(columnInfo.g, newObject.e());
        builder.d(columnInfo.h, newObject.d());
        builder.K(columnInfo.i, newObject.E3());
        builder.K(columnInfo.j, newObject.S());
        builder.K(columnInfo.k, newObject.N0());
        builder.O();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // If t9 reports the proxy as unreadable, no getter is called and a fixed text is returned.
        if (!RealmObject.t9(this)) {
            return "Invalid object";
        }
        // Example output: Link =
        // proxy[{realmId:k1},{dataSources:3},{confirmed:true},{linkText:Home},{type:url},{param:x}].
        StringBuilder stringBuilder = new StringBuilder("Link = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(b());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(e());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(d());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{linkText:");
        stringBuilder.append(E3());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(S());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{param:");
        stringBuilder.append(N0());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> W7() {
        return h;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality needs the exact class d2, then the same realm path, table name and row index.
        // For path and table name, null on both sides counts as equal.
        if (o == null || d2.class != o.getClass()) return false;

        d2 aLink = (d2)o;

        String path = h.e().getPath();
        String otherPath = aLink.h.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = h.f().g().q();
        String otherTableName = aLink.h.f().g().q();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return h.f().getIndex() == aLink.h.f().getIndex();
    }

    @Override
    public int hashCode() {
        String path = h.e().getPath();
        String tableName = h.f().g().q();
        long rowIndex = h.f().getIndex();

        // Combines the same three values that equals compares, so equal proxies hash equally. The
        // row index is folded to an int by XOR of its high and low halves, so 5 stays 5.
        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
