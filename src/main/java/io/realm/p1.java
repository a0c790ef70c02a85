/*
 * Backs a FlexNaviFile model object with one row of the Realm table "FlexNaviFile". Its getters
 * and setters read and write that row through the ProxyState j, using column keys cached in the
 * nested ColumnInfo subclass a. The static methods build the table schema, copy or upsert
 * unmanaged objects into a Realm keyed by the string primary key realmId, bulk-insert rows through
 * native Table calls, and make detached unmanaged copies. A proxy gets its state only from the
 * shared BaseRealm.m_2 context: E9 and v9 fill that context, construct a p1, then clear it. So l5
 * must take the context before any accessor runs.
 */
package io.realm;

import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviFile;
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

public class p1 extends FlexNaviFile
    implements RealmObjectProxy,
               q1 {

    /**
     * Holds the nine column keys for this table. Fields f through m map in order to realmId,
     * dataSources, confirmed, name, url, version, localVersion and sizeInBytes. Field e holds a
     * value read from the object schema, which is later passed to OsObjectBuilder.
     */
    static final class a extends ColumnInfo {
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;

        a(OsSchemaInfo schemaInfo) {
            // Reserves room for the eight persisted columns registered below.
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("FlexNaviFile");
            this.f = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.g = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.h = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.i = addColumnDetails("name", "name", objectSchemaInfo);
            this.j = addColumnDetails("url", "url", objectSchemaInfo);
            this.k = addColumnDetails("version", "version", objectSchemaInfo);
            this.l = addColumnDetails("localVersion", "localVersion", objectSchemaInfo);
            this.m = addColumnDetails("sizeInBytes", "sizeInBytes", objectSchemaInfo);
            // Read after the columns are registered, from the same object schema. Every
            // OsObjectBuilder in this class is created with it.
            this.e = objectSchemaInfo.c();
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Copies all nine keys, e included, so a refreshed column info stays in step with the
            // schema it came from.
            final a src = (a) rawSrc;
            final a dst = (a) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
            dst.m = src.m;
        }
    }

    /**
     * Column keys for the realm this proxy belongs to. They are taken from the construction
     * context in l5.
     */
    private a i;
    /**
     * Per-object state: its e() gives the owning BaseRealm and its f() gives the Row this proxy
     * reads and writes. It stays null until l5 runs.
     */
    private ProxyState<FlexNaviFile> j;

    p1() {
        // At this point j must already be non-null. The call runs after the superclass
        // constructor, so the state has to be injected before this body executes, or the call
        // throws NullPointerException.
        j.k();
    }

    @SuppressWarnings("cast")
    @Override
    public void l5() {
        // Guards against a second injection. Only the first call takes values from the context, so
        // a later context cannot rebind an existing proxy.
        if (this.j != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.m_2.get();
        // The context was filled by g(realm, row, columnInfo, ...) in E9 or v9. Its c() is
        // therefore the column info passed there, which is cast back to a.
        this.i = (a) context.c();
        this.j = new ProxyState<>(this);
        j.m(context.e());
        j.n(context.f());
        j.j(context.b());
        j.l(context.d());
    }

    @Override
    public ProxyState<?> W7() {
        return j;
    }

    /**
     * Each getter first runs e() on the owning realm, then reads its column from the bound row by
     * the key cached in i.
     */
    @Override
    @SuppressWarnings("cast")
    public String b() {
        j.e().e();
        return (java.lang.String) j.f().F(i.f);
    }

    @Override
    public void c(String value) {
        // This is the primary key and it has already been set
        if (j.g()) {
            return;
        }
        j.e().e();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public int e() {
        j.e().e();
        return (int) j.f().j(i.g);
    }

    @Override
    public void f(int value) {
        // Every setter has two paths. While j.g() holds, it writes only if j.c() allows it, and
        // then it writes through the row's table by row index with a final true flag. Otherwise it
        // runs the realm check and writes straight to the row.
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            j.f().g().K(i.g, j.f().getIndex(), value, true);
        } else {
            j.e().e();
            // The int is widened to long, because the column is stored as INTEGER.
            j.f().o(i.g, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean d() {
        j.e().e();
        return (boolean) j.f().i(i.h);
    }

    @Override
    public void a(boolean value) {
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            j.f().g().G(i.h, j.f().getIndex(), value, true);
        } else {
            j.e().e();
            j.f().h(i.h, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String h() {
        j.e().e();
        return (java.lang.String) j.f().F(i.i);
    }

    @Override
    public void g(String value) {
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            // The name column is nullable. A null is stored through the table's L call or the
            // row's z call, never as a string.
            if (value == null) {
                j.f().g().L(i.i, j.f().getIndex(), true);
            } else {
                j.f().g().M(i.i, j.f().getIndex(), value, true);
            }
        } else {
            j.e().e();
            if (value == null) {
                j.f().z(i.i);
            } else {
                j.f().e(i.i, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String I() {
        j.e().e();
        return (java.lang.String) j.f().F(i.j);
    }

    @Override
    public void Z(String value) {
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            // The url column is nullable like name, with the same split between null and non-null
            // values.
            if (value == null) {
                j.f().g().L(i.j, j.f().getIndex(), true);
            } else {
                j.f().g().M(i.j, j.f().getIndex(), value, true);
            }
        } else {
            j.e().e();
            if (value == null) {
                j.f().z(i.j);
            } else {
                j.f().e(i.j, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long W0() {
        j.e().e();
        return (long) j.f().j(i.k);
    }

    @Override
    public void m1(long value) {
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            j.f().g().K(i.k, j.f().getIndex(), value, true);
        } else {
            j.e().e();
            j.f().o(i.k, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long O() {
        j.e().e();
        return (long) j.f().j(i.l);
    }

    @Override
    public void Q(long value) {
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            j.f().g().K(i.l, j.f().getIndex(), value, true);
        } else {
            j.e().e();
            j.f().o(i.l, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long V2() {
        j.e().e();
        return (long) j.f().j(i.m);
    }

    @Override
    public void m6(long value) {
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            j.f().g().K(i.m, j.f().getIndex(), value, true);
        } else {
            j.e().e();
            j.f().o(i.m, value);
        }
    }


    /**
     * Declares the table as 8 columns plus 0 of the second count. realmId is the only column with
     * all three flags true. name and url are the only columns with the last flag false, and they
     * are the only ones whose setters accept null.
     */
    private static OsObjectSchemaInfo y9() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FlexNaviFile", 8, 0);
        builder.c("realmId", RealmFieldType.STRING, true, true, true);
        builder.c("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("name", RealmFieldType.STRING, false, false, false);
        builder.c("url", RealmFieldType.STRING, false, false, false);
        builder.c("version", RealmFieldType.INTEGER, false, false, true);
        builder.c("localVersion", RealmFieldType.INTEGER, false, false, true);
        builder.c("sizeInBytes", RealmFieldType.INTEGER, false, false, true);

        return builder.e();
    }

    /**
     * Built once when the class loads and shared by every caller of z9.
     */
    private static final OsObjectSchemaInfo k = y9();

    public static OsObjectSchemaInfo z9() {
        return k;
    }

    /**
     * Resolves fresh column keys against the given schema. Each call returns a new instance.
     */
    public static a w9(OsSchemaInfo schemaInfo) {
        return new a(schemaInfo);
    }

    // Creates a managed proxy bound to the given row.
    private static p1 E9(BaseRealm realm, Row row) {
        // The context must be filled before the constructor runs, because l5 reads it there. It is
        // cleared right after, so the next proxy built on this thread does not inherit this row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m_2.get();
        objectContext.g(realm, row, realm.Y().f(FlexNaviFile.class), false, Collections.<String>emptyList());
        p1 obj = new p1();
        objectContext.a();
        return obj;
    }

    public static FlexNaviFile v9(Realm realm, a columnInfo, FlexNaviFile object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Objects already managed elsewhere are checked first. A different e value on the other
        // realm is rejected. A matching path returns the same instance, so nothing is copied. Any
        // other managed object falls through and is copied like an unmanaged one.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().e() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).W7().e();
            if (otherRealm.e != realm.e) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Already managed by this Realm
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m_2.get();
        // The cache maps source objects to their managed copies. A repeated reference in one copy
        // operation therefore resolves to the same row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FlexNaviFile) cachedRealmObject;
        }

        FlexNaviFile realmObject = null;
        boolean canUpdate = update;
        // In update mode the row is looked up by realmId. When no row matches, this call falls
        // back to a plain copy, so an update on a missing key becomes an insert.
        if (canUpdate) {
            Table table = realm.Y0(FlexNaviFile.class);
            long rowIndex = table.h(columnInfo.f, ((q1) object).b());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The proxy is bound to the found row while the context is set. The finally
                    // block clears the context even if construction throws.
                    objectContext.g(realm, table.t(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new p1();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        if (canUpdate) {
            // The proxy already points at the matched row, so F9 only has to write the new field
            // values.
            F9(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            realmObject = u9(realm, columnInfo, object, update, cache, flags);
        }
        return realmObject;
    }

    public static FlexNaviFile u9(Realm realm, a columnInfo, FlexNaviFile newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The cache is checked again because u9 can be called directly, not only from v9.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FlexNaviFile) cachedRealmObject;
        }

        q1 unmanagedSource = (q1) newObject;
        Table table = realm.Y0(FlexNaviFile.class);
        // Every field, realmId included, is staged in the builder. N() then creates the row with
        // all of them set in one step.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.K(columnInfo.f, unmanagedSource.b());
        builder.k(columnInfo.g, unmanagedSource.e());
        builder.d(columnInfo.h, unmanagedSource.d());
        builder.K(columnInfo.i, unmanagedSource.h());
        builder.K(columnInfo.j, unmanagedSource.I());
        builder.l(columnInfo.k, unmanagedSource.W0());
        builder.l(columnInfo.l, unmanagedSource.O());
        builder.l(columnInfo.m, unmanagedSource.V2());

        p1 managedCopy = E9(realm, builder.N());
        // The new proxy is cached under the unmanaged source before returning. A later reference
        // to the same source then reuses this copy.
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    public static long A9(Realm realm, FlexNaviFile object, Map<RealmModel, Long> cache) {
        // An object already managed by this realm is not written again. Its existing row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).W7().f().getIndex();
        }
        Table table = realm.Y0(FlexNaviFile.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(FlexNaviFile.class);
        long pkColumnIndex = columnInfo.f;
        String primaryKeyValue = ((q1) object).b();
        long rowIndex = Table.NO_MATCH;
        // A null realmId skips the lookup, so a row keyed by null is always created here, not
        // matched.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // When a row with this key already exists, Table.O is called with the key instead of
            // creating a row. For example, if key "x" is at row 5, this method calls Table.O("x"),
            // while C9 overwrites row 5.
            Table.O(primaryKeyValue);
        }
        // The row is cached before the fields are written, so callers get back a source-to-row
        // mapping for every object processed.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((q1) object).e(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((q1) object).d(), false);
        String realmGet$name = ((q1) object).h();
        // A null name is skipped, not written. On a newly created row the column keeps whatever
        // the row was created with.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$name, false);
        }
        String realmGet$url = ((q1) object).I();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$url, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, ((q1) object).W0(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, ((q1) object).O(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, ((q1) object).V2(), false);
        return rowIndex;
    }

    /**
     * Runs the same steps as A9 over many objects. It resolves the table, pointer and column keys
     * once, outside the loop.
     */
    public static void B9(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.Y0(FlexNaviFile.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(FlexNaviFile.class);
        long pkColumnIndex = columnInfo.f;
        FlexNaviFile object = null;
        while (objects.hasNext()) {
            object = (FlexNaviFile) objects.next();
            // Objects already mapped earlier in this batch are skipped. Duplicates in the iterator
            // are written only once.
            if(cache.containsKey(object)) {
                continue;
            }
            // Managed objects of this realm are recorded with their existing index and never
            // written.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).W7().f().getIndex());
                continue;
            }
            String primaryKeyValue = ((q1) object).b();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                Table.O(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((q1) object).e(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((q1) object).d(), false);
            String realmGet$name = ((q1) object).h();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$name, false);
            }
            String realmGet$url = ((q1) object).I();
            if (realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$url, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, ((q1) object).W0(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, ((q1) object).O(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, ((q1) object).V2(), false);
        }
    }

    /**
     * Upsert form of A9. A row found by realmId is reused and overwritten, not passed to Table.O.
     */
    public static long C9(Realm realm, FlexNaviFile object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).W7().f().getIndex();
        }
        Table table = realm.Y0(FlexNaviFile.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(FlexNaviFile.class);
        long pkColumnIndex = columnInfo.f;
        String primaryKeyValue = ((q1) object).b();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((q1) object).e(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((q1) object).d(), false);
        String realmGet$name = ((q1) object).h();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String realmGet$url = ((q1) object).I();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, ((q1) object).W0(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, ((q1) object).O(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, ((q1) object).V2(), false);
        return rowIndex;
    }

    /**
     * Batch form of C9, with the same skip rules as B9 for cached objects and for objects already
     * managed here.
     */
    public static void D9(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.Y0(FlexNaviFile.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(FlexNaviFile.class);
        long pkColumnIndex = columnInfo.f;
        FlexNaviFile object = null;
        while (objects.hasNext()) {
            object = (FlexNaviFile) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).W7().f().getIndex());
                continue;
            }
            String primaryKeyValue = ((q1) object).b();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((q1) object).e(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((q1) object).d(), false);
            String realmGet$name = ((q1) object).h();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }
            String realmGet$url = ((q1) object).I();
            if (realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$url, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, ((q1) object).W0(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, ((q1) object).O(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, ((q1) object).V2(), false);
        }
    }

    public static FlexNaviFile x9(FlexNaviFile realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth 0 is the root. With maxDepth 0, a call at depth 1 returns null, so nothing beyond
        // the limit is copied.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FlexNaviFile unmanagedObject;
        // The cache is keyed by the source object. Each entry records the shallowest depth at
        // which that source was copied, plus the copy itself.
        if (cachedObject == null) {
            unmanagedObject = new FlexNaviFile();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (FlexNaviFile) cachedObject.b;
            } else {
                unmanagedObject = (FlexNaviFile) cachedObject.b;
                cachedObject.a = currentDepth; // Update best object.
            }
        }
        q1 unmanagedCopy = (q1) unmanagedObject;
        q1 realmSource = (q1) realmObject;
        // The fields are copied through the q1 setters onto the plain FlexNaviFile instance
        // created above, so the result is not tied to any row.
        unmanagedCopy.c(realmSource.b());
        unmanagedCopy.f(realmSource.e());
        unmanagedCopy.a(realmSource.d());
        unmanagedCopy.g(realmSource.h());
        unmanagedCopy.Z(realmSource.I());
        unmanagedCopy.m1(realmSource.W0());
        unmanagedCopy.Q(realmSource.O());
        unmanagedCopy.m6(realmSource.V2());

        return unmanagedObject;
    }

    /**
     * Stages every field of newObject, realmId included, and O() applies them to the table.
     * realmObject is returned unchanged, because it is already the proxy bound to the row that v9
     * matched.
     */
    static FlexNaviFile F9(Realm realm, a columnInfo, FlexNaviFile realmObject, FlexNaviFile newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        q1 realmObjectSource = (q1) newObject;
        Table table = realm.Y0(FlexNaviFile.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.K(columnInfo.f, realmObjectSource.b());
        builder.k(columnInfo.g, realmObjectSource.e());
        builder.d(columnInfo.h, realmObjectSource.d());
        builder.K(columnInfo.i, realmObjectSource.h());
        builder.K(columnInfo.j, realmObjectSource.I());
        builder.l(columnInfo.k, realmObjectSource.W0());
        builder.l(columnInfo.l, realmObjectSource.O());
        builder.l(columnInfo.m, realmObjectSource.V2());
        builder.O();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Fields are read only from a valid object. Otherwise the fixed text is returned and no
        // column is touched.
        if (!RealmObject.t9(this)) {
            return "Invalid object";
        }
        // Produces text such as FlexNaviFile =
        // proxy[{realmId:a},{dataSources:3},...,{sizeInBytes:0}], with null name or url printed as
        // null.
        StringBuilder stringBuilder = new StringBuilder("FlexNaviFile = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("realmId:");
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
        stringBuilder.append("{name:");
        stringBuilder.append(h() != null ? h() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(I() != null ? I() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{version:");
        stringBuilder.append(W0());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localVersion:");
        stringBuilder.append(O());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sizeInBytes:");
        stringBuilder.append(V2());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Built from the same three values that equals compares, realm path, table name and row
        // index, so equal proxies hash alike.
        String realmName = j.e().getPath();
        String tableName = j.f().g().q();
        long rowIndex = j.f().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits of the long index into the low 32. A row index of 5 contributes
        // just 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class. Only another p1 can be equal, never a plain FlexNaviFile
        // holding the same values.
        if (o == null || getClass() != o.getClass()) return false;

        p1 aFlexNaviFile = (p1)o;

        String path = j.e().getPath();
        String otherPath = aFlexNaviFile.j.e().getPath();
        // Two proxies are equal only when they point at the same row index in the same table of
        // the same realm file. Field values are not compared.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = j.f().g().q();
        String otherTableName = aFlexNaviFile.j.f().g().q();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (j.f().getIndex() != aFlexNaviFile.j.f().getIndex()) return false;

        return true;
    }

}
