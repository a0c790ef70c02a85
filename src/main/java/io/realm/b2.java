/*
 * Maps ImageRecord onto rows of an "Image" table with eight columns, with realmId as the string
 * primary key according to the exception text in c. The nested class a resolves one column key per
 * field name. Each getter or setter reads or writes the row reached through j using those keys.
 * The static helpers copy unmanaged ImageRecord objects into a realm, write them straight into
 * table rows by native calls, or build detached copies. Helpers that take a cache map fill it as
 * they go, so an object met twice in one call resolves to one proxy or one row index.
 */
package io.realm;

import de.elmenex.messeapp.core.images.ImageRecord;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class b2 extends ImageRecord
        implements io.realm.internal.n, c2 {

    /**
     * Holds one column key per Image field, each looked up by its field name in the schema's
     * "Image" entry. It also holds e, which comes from the schema's c() and is later passed with
     * the flags to every OsObjectBuilder.
     */
    static final class a extends io.realm.internal.c_2 {
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;
        long e;

        a(OsSchemaInfo schemaInfo) {
            // The 8 passed up matches the eight columns resolved below; e is kept apart from them.
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Image");
            this.f = b("realmId", "realmId", objectSchemaInfo);
            this.g = b("dataSources", "dataSources", objectSchemaInfo);
            this.h = b("confirmed", "confirmed", objectSchemaInfo);
            this.i = b("imageName", "imageName", objectSchemaInfo);
            this.j = b("imageUrl", "imageUrl", objectSchemaInfo);
            this.k = b("param", "param", objectSchemaInfo);
            this.l = b("version", "version", objectSchemaInfo);
            this.m = b("localVersion", "localVersion", objectSchemaInfo);
            this.e = objectSchemaInfo.c();
        }

        @Override
        protected final void c(io.realm.internal.c_2 other, io.realm.internal.c_2 dest) {
            final b2.a src = (b2.a) other;
            final b2.a dst = (b2.a) dest;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
            dst.m = src.m;
            dst.e = src.e;
        }
    }

    /**
     * i supplies the column keys and j the per-proxy state; both are filled together in l5.
     */
    private b2.a i;
    private v<ImageRecord> j;
    /**
     * Built once, when the class is loaded, by y9; z9 hands out this same instance.
     */
    private static final OsObjectSchemaInfo k = y9();

    b2() {
        j.k();
    }

    @Override
    public void l5() {
        if (j != null) {
            return;
        }
        final io.realm.a.e_2 context = io.realm.a.m_2.get();
        i = (b2.a) context.c();
        j = new v<ImageRecord>(this);
        j.m(context.e());
        j.n(context.f());
        j.j(context.b());
        j.l(context.d());
    }

    @Override
    public String b() {
        j.e().e();
        return j.f().F(i.f);
    }

    @Override
    public void c(String value) {
        if (j.g()) {
            return;
        }

        // This is a primary key field and thus cannot be changed
        j.e().e();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    @Override
    public int e() {
        j.e().e();
        return (int) j.f().j(i.g);
    }

    @Override
    public void f(int value) {
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            final io.realm.internal.p row = j.f();
            row.g().K(i.g, row.getIndex(), value, true);
            return;
        }

        j.e().e();
        j.f().o(i.g, value);
    }

    @Override
    public boolean d() {
        j.e().e();
        return j.f().i(i.h);
    }

    @Override
    public void a(boolean value) {
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            final io.realm.internal.p row = j.f();
            row.g().G(i.h, row.getIndex(), value, true);
            return;
        }

        j.e().e();
        j.f().h(i.h, value);
    }

    @Override
    public String m7() {
        j.e().e();
        return j.f().F(i.i);
    }

    @Override
    public void k2(String value) {
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            final io.realm.internal.p row = j.f();
            if (value == null) {
                row.g().L(i.i, row.getIndex(), true);
            } else {
                row.g().M(i.i, row.getIndex(), value, true);
            }
            return;
        }

        j.e().e();
        if (value == null) {
            j.f().z(i.i);
        } else {
            j.f().e(i.i, value);
        }
    }

    @Override
    public String v5() {
        j.e().e();
        return j.f().F(i.j);
    }

    @Override
    public void U7(String value) {
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            final io.realm.internal.p row = j.f();
            if (value == null) {
                row.g().L(i.j, row.getIndex(), true);
            } else {
                row.g().M(i.j, row.getIndex(), value, true);
            }
            return;
        }

        j.e().e();
        if (value == null) {
            j.f().z(i.j);
        } else {
            j.f().e(i.j, value);
        }
    }

    @Override
    public String N0() {
        j.e().e();
        return j.f().F(i.k);
    }

    @Override
    public void B0(String value) {
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            final io.realm.internal.p row = j.f();
            if (value == null) {
                row.g().L(i.k, row.getIndex(), true);
            } else {
                row.g().M(i.k, row.getIndex(), value, true);
            }
            return;
        }

        j.e().e();
        if (value == null) {
            j.f().z(i.k);
        } else {
            j.f().e(i.k, value);
        }
    }

    @Override
    public long W0() {
        j.e().e();
        return j.f().j(i.l);
    }

    @Override
    public void m1(long value) {
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            final io.realm.internal.p row = j.f();
            row.g().K(i.l, row.getIndex(), value, true);
            return;
        }

        j.e().e();
        j.f().o(i.l, value);
    }

    @Override
    public long O() {
        j.e().e();
        return j.f().j(i.m);
    }

    @Override
    public void Q(long value) {
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            final io.realm.internal.p row = j.f();
            row.g().K(i.m, row.getIndex(), value, true);
            return;
        }

        j.e().e();
        j.f().o(i.m, value);
    }

    private static OsObjectSchemaInfo y9() {
        // Declares the eight columns in the same order that a resolves them. realmId alone has the
        // first two flags true. Only the three string fields imageName, imageUrl and param have
        // the last flag false, which matches the setters that accept null for exactly those three.
        OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("Image", 8, 0);
        builder.c("realmId", RealmFieldType.STRING, true, true, true);
        builder.c("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("imageName", RealmFieldType.STRING, false, false, false);
        builder.c("imageUrl", RealmFieldType.STRING, false, false, false);
        builder.c("param", RealmFieldType.STRING, false, false, false);
        builder.c("version", RealmFieldType.INTEGER, false, false, true);
        builder.c("localVersion", RealmFieldType.INTEGER, false, false, true);
        return builder.e();
    }

    public static OsObjectSchemaInfo z9() {
        return k;
    }

    /**
     * Builds a fresh key holder from whatever schema is passed in, unlike z9, which always returns
     * the one description built at class load.
     */
    public static b2.a w9(OsSchemaInfo schemaInfo) {
        return new b2.a(schemaInfo);
    }

    /**
     * Wraps an existing row in a new proxy. The context is filled with the realm, the row and the
     * column info registered for ImageRecord, the proxy is constructed, and then the context is
     * cleared with a().
     */
    private static b2 E9(io.realm.a realm, io.realm.internal.p row) {
        final io.realm.a.e_2 objectContext = io.realm.a.m_2.get();
        objectContext.g(realm, row, realm.Y().f(ImageRecord.class), false, Collections.<String>emptyList());
        b2 proxy = new b2();
        objectContext.a();
        return proxy;
    }

    /**
     * Returns a managed ImageRecord for object in realm. A proxy from a realm with the same e and
     * path is returned unchanged. If the e differs, the call throws. Otherwise a cached result
     * wins. Next, with update set, a row found by realmId is wrapped and overwritten through F9.
     * In every other case u9 creates a new row.
     */
    public static ImageRecord v9(w realm, b2.a columnInfo, ImageRecord object, boolean update, Map<d0, io.realm.internal.n> cache, Set<m> flags) {
        if (object instanceof io.realm.internal.n) {
            final io.realm.internal.n proxy = (io.realm.internal.n) object;
            if (proxy.W7().e() != null) {
                final io.realm.a otherRealm = proxy.W7().e();
                // Realms are compared by e before path; according to the message, a mismatch means
                // the object belongs to another thread.
                if (otherRealm.e != realm.e) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same e but a different path falls through, so the object is copied like an
                // unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final io.realm.a.e_2 objectContext = io.realm.a.m_2.get();
        io.realm.internal.n cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ImageRecord) cachedRealmObject;
        }

        ImageRecord realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.Y0(ImageRecord.class);
            // Looks up the row whose realmId equals object.b(). The result -1 means there is none,
            // so canUpdate turns false and u9 creates the row instead.
            long rowIndex = table.h(columnInfo.f, object.b());
            if (rowIndex != -1L) {
                // The finally runs a() on the context even if wrapping the found row throws.
                try {
                    objectContext.g(realm, table.t(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    b2 proxy = new b2();
                    realmObject = proxy;
                    // The proxy is cached before F9 runs, so a second reference to object during
                    // the same call gets this proxy.
                    cache.put(object, proxy);
                } finally {
                    objectContext.a();
                }
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            F9(realm, columnInfo, realmObject, object, cache, flags);
            return realmObject;
        } else {
            return u9(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row. The cache is checked first, then all eight values are staged on an
     * OsObjectBuilder keyed by column. N() yields the row, which E9 wraps, and the proxy is cached
     * under the source object.
     */
    public static ImageRecord u9(w realm, b2.a columnInfo, ImageRecord newObject, boolean update, Map<d0, io.realm.internal.n> cache, Set<m> flags) {
        io.realm.internal.n cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ImageRecord) cachedRealmObject;
        }

        Table table = realm.Y0(ImageRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.K(columnInfo.f, newObject.b());
        builder.k(columnInfo.g, newObject.e());
        builder.d(columnInfo.h, newObject.d());
        builder.K(columnInfo.i, newObject.m7());
        builder.K(columnInfo.j, newObject.v5());
        builder.K(columnInfo.k, newObject.N0());
        builder.l(columnInfo.l, newObject.W0());
        builder.l(columnInfo.m, newObject.O());

        b2 realmObject = E9(realm, builder.N());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Writes object as a new row through native table calls and returns its row index. A proxy
     * already in a realm with this path returns its existing index without writing anything. A
     * null realmId skips the lookup, so row creation gets null as its key.
     */
    public static long A9(w realm, ImageRecord object, Map<d0, Long> cache) {
        if (object instanceof io.realm.internal.n) {
            io.realm.internal.n proxy = (io.realm.internal.n) object;
            if (proxy.W7().e() != null && proxy.W7().e().getPath().equals(realm.getPath())) {
                return proxy.W7().f().getIndex();
            }
        }
        Table table = realm.Y0(ImageRecord.class);
        long tableNativePtr = table.getNativePtr();
        b2.a columnInfo = (b2.a) realm.Y().f(ImageRecord.class);
        long pkColumnIndex = columnInfo.f;
        String primaryKeyValue = object.b();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex != -1L) {
            Table.O(primaryKeyValue);
            throw null;
        }
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        // The index is cached before the field writes.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.e(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, object.d(), false);
        // Null strings are not written at all; the new row keeps whatever its column holds at
        // creation.
        String imageName = object.m7();
        if (imageName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, imageName, false);
        }
        String imageUrl = object.v5();
        if (imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, imageUrl, false);
        }
        String param = object.N0();
        if (param != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, param, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.W0(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.O(), false);
        return rowIndex;
    }

    /**
     * Batch form of A9 over an iterator, with nothing returned. The table, native pointer and
     * column info are resolved once for the whole batch. Objects already in cache are skipped, and
     * proxies of this path are recorded with their own row index.
     */
    public static void B9(w realm, Iterator<? extends d0> objects, Map<d0, Long> cache) {
        Table table = realm.Y0(ImageRecord.class);
        long tableNativePtr = table.getNativePtr();
        b2.a columnInfo = (b2.a) realm.Y().f(ImageRecord.class);
        long pkColumnIndex = columnInfo.f;
        while (objects.hasNext()) {
            ImageRecord object = (ImageRecord) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof io.realm.internal.n) {
                io.realm.internal.n proxy = (io.realm.internal.n) object;
                if (proxy.W7().e() != null && proxy.W7().e().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.W7().f().getIndex());
                    continue;
                }
            }
            String primaryKeyValue = object.b();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex != -1L) {
                Table.O(primaryKeyValue);
                throw null;
            }
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.e(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, object.d(), false);
            String imageName = object.m7();
            if (imageName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, imageName, false);
            }
            String imageUrl = object.v5();
            if (imageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, imageUrl, false);
            }
            String param = object.N0();
            if (param != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, param, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.W0(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.O(), false);
        }
    }

    /**
     * Insert-or-update form of A9. A row found by realmId is reused rather than being a new row.
     * Null strings are written as explicit nulls, so old values are cleared: a stored imageUrl
     * paired with a new object whose v5() is null ends with imageUrl null.
     */
    public static long C9(w realm, ImageRecord object, Map<d0, Long> cache) {
        if (object instanceof io.realm.internal.n) {
            io.realm.internal.n proxy = (io.realm.internal.n) object;
            if (proxy.W7().e() != null && proxy.W7().e().getPath().equals(realm.getPath())) {
                return proxy.W7().f().getIndex();
            }
        }
        Table table = realm.Y0(ImageRecord.class);
        long tableNativePtr = table.getNativePtr();
        b2.a columnInfo = (b2.a) realm.Y().f(ImageRecord.class);
        long pkColumnIndex = columnInfo.f;
        String primaryKeyValue = object.b();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached whether the row was found or just created, so callers get an index in both cases.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.e(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, object.d(), false);
        String imageName = object.m7();
        if (imageName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, imageName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String imageUrl = object.v5();
        if (imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, imageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        String param = object.N0();
        if (param != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, param, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.W0(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.O(), false);
        return rowIndex;
    }

    /**
     * Batch form of C9 over an iterator. It uses the same skips as B9 and writes each object as C9
     * does: found rows are reused and null strings are written as null.
     */
    public static void D9(w realm, Iterator<? extends d0> objects, Map<d0, Long> cache) {
        Table table = realm.Y0(ImageRecord.class);
        long tableNativePtr = table.getNativePtr();
        b2.a columnInfo = (b2.a) realm.Y().f(ImageRecord.class);
        long pkColumnIndex = columnInfo.f;
        while (objects.hasNext()) {
            ImageRecord object = (ImageRecord) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof io.realm.internal.n) {
                io.realm.internal.n proxy = (io.realm.internal.n) object;
                if (proxy.W7().e() != null && proxy.W7().e().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.W7().f().getIndex());
                    continue;
                }
            }
            String primaryKeyValue = object.b();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.e(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, object.d(), false);
            String imageName = object.m7();
            if (imageName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, imageName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }
            String imageUrl = object.v5();
            if (imageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, imageUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
            }
            String param = object.N0();
            if (param != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, param, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.W0(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.O(), false);
        }
    }

    /**
     * Builds an unmanaged ImageRecord copy of realmObject and records, per source object, the copy
     * and the depth at which it was reached. Copied at depth 2 and reached again at depth 1, the
     * same copy is refilled and its depth lowered to 1; reached again at depth 3, it is returned
     * as it is.
     */
    public static ImageRecord x9(ImageRecord realmObject, int currentDepth, int maxDepth, Map<d0, io.realm.internal.n.a<d0>> cache) {
        // With maxDepth 0, only a call at depth 0 copies anything; deeper calls and null inputs
        // give null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.n.a<d0> cachedObject = cache.get(realmObject);
        ImageRecord unmanagedObject = null;
        if (cachedObject != null) {
            // Reuse the cached copy unless this object is now reached at a smaller depth.
            if (currentDepth >= cachedObject.a) {
                return (ImageRecord) cachedObject.b;
            }
            unmanagedObject = (ImageRecord) cachedObject.b;
            cachedObject.a = currentDepth;
        } else {
            unmanagedObject = new ImageRecord();
            // A new copy is cached before its fields are filled, so it is already registered when
            // the field values are copied into it.
            cache.put(realmObject, new io.realm.internal.n.a<d0>(currentDepth, unmanagedObject));
        }
        unmanagedObject.c(realmObject.b());
        unmanagedObject.f(realmObject.e());
        unmanagedObject.a(realmObject.d());
        unmanagedObject.k2(realmObject.m7());
        unmanagedObject.U7(realmObject.v5());
        unmanagedObject.B0(realmObject.N0());
        unmanagedObject.m1(realmObject.W0());
        unmanagedObject.Q(realmObject.O());
        return unmanagedObject;
    }

    /**
     * Stages all eight values of newObject, realmId included, for the row behind realmObject. It
     * ends with O() in place of the N() that u9 uses and returns realmObject itself.
     */
    static ImageRecord F9(w realm, b2.a columnInfo, ImageRecord realmObject, ImageRecord newObject, Map<d0, io.realm.internal.n> cache, Set<m> flags) {
        Table table = realm.Y0(ImageRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.K(columnInfo.f, newObject.b());
        builder.k(columnInfo.g, newObject.e());
        builder.d(columnInfo.h, newObject.d());
        builder.K(columnInfo.i, newObject.m7());
        builder.K(columnInfo.j, newObject.v5());
        builder.K(columnInfo.k, newObject.N0());
        builder.l(columnInfo.l, newObject.W0());
        builder.l(columnInfo.m, newObject.O());

        builder.O();
        return realmObject;
    }

    @Override
    public String toString() {
        if (!f0.t9(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Image = proxy[");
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
        stringBuilder.append("{imageName:");
        stringBuilder.append(m7() != null ? m7() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageUrl:");
        stringBuilder.append(v5() != null ? v5() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{param:");
        stringBuilder.append(N0() != null ? N0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{version:");
        stringBuilder.append(W0());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localVersion:");
        stringBuilder.append(O());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public v<?> W7() {
        return j;
    }

    @Override
    public int hashCode() {
        String realmName = j.e().getPath();
        String tableName = j.f().g().q();
        long rowIndex = j.f().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || b2.class != o.getClass()) return false;

        b2 other = (b2) o;

        String path = j.e().getPath();
        String otherPath = other.j.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = j.f().g().q();
        String otherTableName = other.j.f().g().q();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (j.f().getIndex() != other.j.f().getIndex()) return false;

        return true;
    }

}
