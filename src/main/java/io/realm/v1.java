/*
 * Backs the Hall model with a row in a Realm table. The nested class a resolves column keys for
 * the eight persisted Hall properties. The instance getters and setters read and write those
 * columns through the ProxyState held in j. l5 fills j and i once from the shared context object
 * in io.realm.a.m_2, which F9 and w9 fill with g just before they construct a v1 and reset with
 * a() right after. The static methods move whole objects: B9/C9 and D9/E9 write straight into the
 * table by primary key, v9, G9 and w9 go through OsObjectBuilder and return managed proxies, and
 * y9 builds an unmanaged copy, each recording handled objects in the cache map it is given.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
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

/**
 * Every accessor dereferences j and i, so an instance is only usable after l5 has set them.
 */
public class v1 extends de.elmenex.messeapp.core.stand.Hall
    implements RealmObjectProxy,
    w1 {

    /**
     * Built once when the class loads; A9 hands out this same instance rather than rebuilding the
     * schema.
     */
    private static final OsObjectSchemaInfo k = z9();

    /**
     * Holds the column key the opened schema assigns to each Hall property, so accessors and bulk
     * writers address columns by these longs instead of by name.
     */
    static final class a extends ColumnInfo {
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;
        /**
         * e holds whatever objectSchemaInfo.c() returns; v9 and G9 pass it as the second argument
         * to OsObjectBuilder, and c copies it along with the column keys.
         */
        long e;

        a(OsSchemaInfo schemaInfo) {
            // The 8 matches the eight persisted properties declared in z9.
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Hall");
            this.f = b("realmId", "realmId", objectSchemaInfo);
            this.g = b("dataSources", "dataSources", objectSchemaInfo);
            this.h = b("confirmed", "confirmed", objectSchemaInfo);
            this.i = b("name", "name", objectSchemaInfo);
            this.j = b("hallplanId", "hallplanId", objectSchemaInfo);
            this.k = b("displayName", "displayName", objectSchemaInfo);
            this.l = b("orderKey", "orderKey", objectSchemaInfo);
            this.m = b("lowerCaseSearchString", "lowerCaseSearchString", objectSchemaInfo);
            // The link named stands is registered apart from the eight b calls, matching the
            // builder.a call in z9.
            a(schemaInfo, "stands", "Stand", "hall");
            this.e = objectSchemaInfo.c();
        }

        @Override
        protected final void c(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a src = (a) rawSrc;
            final a dst = (a) rawDst;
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
     * i holds the column keys and j the row binding; both stay null until l5 runs.
     */
    private a i;
    private ProxyState<de.elmenex.messeapp.core.stand.Hall> j;

    v1() {
        j.k();
    }

    @Override
    public void l5() {
        // Returning early makes repeated calls harmless: the first context wins and a later one
        // cannot rebind the proxy to another row.
        if (this.j != null) {
            return;
        }
        final io.realm.a.e_2 objectContext = io.realm.a.m_2.get();
        // The cast requires the context to carry an a; F9 supplies realm.Y().f(Hall.class) and w9
        // supplies the columnInfo it was given.
        this.i = (a) objectContext.c();

        // Every part of the new ProxyState comes from the same context object, so they all
        // describe the row that F9 or w9 stored there with g.
        this.j = new ProxyState<>(this);
        j.m(objectContext.e());
        j.n(objectContext.f());
        j.j(objectContext.b());
        j.l(objectContext.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String b() {
        // The j.e().e() call comes first in every getter and setter of this class, before any
        // column is read or written.
        this.j.e().e();
        // Reads the primary key from column key f, the one a resolved for realmId.
        return (java.lang.String) this.j.f().F(this.i.f);
    }

    @Override
    public void c(String value) {
        // When j.g() is true the call returns without writing; otherwise it always ends in the
        // exception below, even when value equals the stored key, since z9 declares realmId as the
        // primary key.
        if (j.g()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key
        this.j.e().e();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    @Override
    public int e() {
        this.j.e().e();
        // Reads dataSources through column key g and narrows the result with an int cast.
        return (int) this.j.f().j(this.i.g);
    }

    @Override
    public void f(int value) {
        // In the j.g() branch the write happens only when j.c() is true and goes through the row's
        // table with row.getIndex(); the other branch writes through the row itself.
        if (this.j.g()) {
            if (!this.j.c()) {
                return;
            }
            final io.realm.internal.p row = this.j.f();
            row.g().K(this.i.g, row.getIndex(), value, true);
            return;
        }

        this.j.e().e();
        this.j.f().o(this.i.g, value);
    }

    @Override
    public boolean d() {
        this.j.e().e();
        return (boolean) this.j.f().i(this.i.h);
    }

    @Override
    public void a(boolean value) {
        // Same two-branch shape as f: skipped when j.c() is false, otherwise written through the
        // table using the row index.
        if (this.j.g()) {
            if (!this.j.c()) {
                return;
            }
            final io.realm.internal.p row = this.j.f();
            row.g().G(this.i.h, row.getIndex(), value, true);
            return;
        }

        this.j.e().e();
        this.j.f().h(this.i.h, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String h() {
        this.j.e().e();
        // name is read with the same F call as realmId, keyed by i.i.
        return (java.lang.String) this.j.f().F(this.i.i);
    }

    @Override
    public void g(String value) {
        if (this.j.g()) {
            if (!this.j.c()) {
                return;
            }
            final io.realm.internal.p row = this.j.f();
            // Both branches reject null because z9 declares name as required; here the check comes
            // after j.c(), so a skipped write never throws even for null.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.g().M(this.i.i, row.getIndex(), value, true);
            return;
        }

        this.j.e().e();
        // non-primary key string
        if (value == null) {
            // In this branch j.e().e() runs before the null check, unlike the branch above.
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        this.j.f().e(this.i.i, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String a8() {
        this.j.e().e();
        return (java.lang.String) this.j.f().F(this.i.j);
    }

    @Override
    public void E2(String value) {
        if (this.j.g()) {
            if (!this.j.c()) {
                return;
            }
            final io.realm.internal.p row = this.j.f();
            // Null is refused as for name, since z9 also marks hallplanId as required.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hallplanId' to null.");
            }
            row.g().M(this.i.j, row.getIndex(), value, true);
            return;
        }

        this.j.e().e();
        // non-primary key string
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'hallplanId' to null.");
        }
        this.j.f().e(this.i.j, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String U() {
        this.j.e().e();
        return (java.lang.String) this.j.f().F(this.i.k);
    }

    @Override
    public void a0(String value) {
        if (this.j.g()) {
            if (!this.j.c()) {
                return;
            }
            final io.realm.internal.p row = this.j.f();
            // displayName is required in z9 as well, so null fails in either branch.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'displayName' to null.");
            }
            row.g().M(this.i.k, row.getIndex(), value, true);
            return;
        }

        this.j.e().e();
        // non-primary key string
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'displayName' to null.");
        }
        this.j.f().e(this.i.k, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String i() {
        this.j.e().e();
        return (java.lang.String) this.j.f().F(this.i.l);
    }

    @Override
    public void j(String value) {
        if (this.j.g()) {
            if (!this.j.c()) {
                return;
            }
            final io.realm.internal.p row = this.j.f();
            // orderKey follows the same required-string rule as name.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
            }
            row.g().M(this.i.l, row.getIndex(), value, true);
            return;
        }

        this.j.e().e();
        // non-primary key string
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
        }
        this.j.f().e(this.i.l, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String k() {
        this.j.e().e();
        return (java.lang.String) this.j.f().F(this.i.m);
    }

    @Override
    public void m(String value) {
        // Unlike the other string setters, null is accepted: z9 declares lowerCaseSearchString
        // with required false, so null goes to L or z instead of raising IllegalArgumentException.
        if (this.j.g()) {
            if (!this.j.c()) {
                return;
            }
            final io.realm.internal.p row = this.j.f();
            if (value == null) {
                row.g().L(this.i.m, row.getIndex(), true);
                return;
            }
            row.g().M(this.i.m, row.getIndex(), value, true);
            return;
        }

        this.j.e().e();
        // non-primary key string
        if (value == null) {
            this.j.f().z(this.i.m);
            return;
        }
        this.j.f().e(this.i.m, value);
    }

    @Override
    public ProxyState<?> W7() {
        return this.j;
    }

    private static OsObjectSchemaInfo z9() {
        // The counts 8 and 1 pair with the eight addPersistedProperty calls and the single
        // builder.a call below.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Hall", 8, 1);
        // The three flags are primary key, indexed and required; only realmId is primary key and
        // indexed, and only lowerCaseSearchString is not required.
        builder.addPersistedProperty("realmId", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("hallplanId", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("displayName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("orderKey", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("lowerCaseSearchString", RealmFieldType.STRING, false, false, false);
        builder.a("stands", "Stand", "hall");
        return builder.build();
    }

    /**
     * Returns the schema built once into k.
     */
    public static OsObjectSchemaInfo A9() {
        return k;
    }

    /**
     * Builds fresh column keys against the given schema on every call; nothing here caches them.
     */
    public static a x9(OsSchemaInfo schemaInfo) {
        return new a(schemaInfo);
    }

    /**
     * Writes object into this realm's Hall table and returns its row index; a proxy whose realm
     * has the same path is not written again and only reports its current index.
     */
    public static long B9(Realm realm, de.elmenex.messeapp.core.stand.Hall object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).W7().f().getIndex();
        }
        final Table table = realm.Y0(de.elmenex.messeapp.core.stand.Hall.class);
        final long tableNativePtr = table.getNativePtr();
        // pkColumnIndex is the realmId column key taken from the realm's column info for Hall.
        final a columnInfo = (a) realm.Y().f(de.elmenex.messeapp.core.stand.Hall.class);
        long pkColumnIndex = columnInfo.f;
        Object primaryKeyValue = ((w1) object).b();
        long rowIndex = -1;
        if (primaryKeyValue != null) {
            // A result of -1 is treated as no match; a null key skips the search, so rowIndex
            // stays -1 and a row is created with a null key.
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // A found row takes this branch: Table.O receives the key and no new row is made,
            // whereas D9 reuses the row.
            Table.O(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // dataSources and confirmed are primitives, so they are written on every call, unlike the
        // strings.
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((w1) object).e(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((w1) object).d(), false);
        String realmGet$name = ((w1) object).h();
        // A null string is skipped rather than written, so the column keeps whatever the row
        // already held; D9 stores null explicitly instead.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$name, false);
        }
        String realmGet$hallNumber = ((w1) object).a8();
        if (realmGet$hallNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$hallNumber, false);
        }
        String realmGet$location = ((w1) object).U();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$location, false);
        }
        String realmGet$description = ((w1) object).i();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$description, false);
        }
        String realmGet$notes = ((w1) object).k();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$notes, false);
        }
        return rowIndex;
    }

    /**
     * Iterator form of B9, resolving the table pointer and column info once for all objects.
     */
    public static void C9(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.Y0(de.elmenex.messeapp.core.stand.Hall.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(de.elmenex.messeapp.core.stand.Hall.class);
        long pkColumnIndex = columnInfo.f;
        de.elmenex.messeapp.core.stand.Hall object = null;
        while (objects.hasNext()) {
            object = (de.elmenex.messeapp.core.stand.Hall) objects.next();
            // An object already in cache is skipped; an iterator yielding the same Hall twice
            // writes it once, and both occurrences share the first row index.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
                // Same-path proxies are only recorded with their existing index; none of their
                // columns are written.
                cache.put(object, ((RealmObjectProxy)object).W7().f().getIndex());
                continue;
            }
            Object primaryKeyValue = ((w1)object).b();
            long rowIndex = -1;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
            }
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                Table.O(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((w1)object).e(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((w1)object).d(), false);
            String realmGet$name = ((w1)object).h();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$name, false);
            }
            String realmGet$hallNumber = ((w1)object).a8();
            if (realmGet$hallNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$hallNumber, false);
            }
            String realmGet$location = ((w1)object).U();
            if (realmGet$location != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$location, false);
            }
            String realmGet$description = ((w1)object).i();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$description, false);
            }
            String realmGet$notes = ((w1)object).k();
            if (realmGet$notes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$notes, false);
            }
        }
    }

    /**
     * Like B9, but a row with the same primary key is reused and overwritten and each null string
     * is stored as null, so afterwards every column mirrors the object.
     */
    public static long D9(Realm realm, de.elmenex.messeapp.core.stand.Hall object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).W7().f().getIndex();
        }
        final Table table = realm.Y0(de.elmenex.messeapp.core.stand.Hall.class);
        final long tableNativePtr = table.getNativePtr();
        final a columnInfo = (a) realm.Y().f(de.elmenex.messeapp.core.stand.Hall.class);
        long pkColumnIndex = columnInfo.f;
        Object primaryKeyValue = ((w1) object).b();
        long rowIndex = -1;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // There is no else branch: a found row is written over in place.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((w1) object).e(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((w1) object).d(), false);
        String realmGet$name = ((w1) object).h();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$name, false);
        } else {
            // Writing null here clears a previous value, which B9 would have left in place.
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String realmGet$hallNumber = ((w1) object).a8();
        if (realmGet$hallNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$hallNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        String realmGet$location = ((w1) object).U();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$location, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        String realmGet$description = ((w1) object).i();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        String realmGet$notes = ((w1) object).k();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$notes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Iterator form of D9, with the same cache and same-path skips as C9.
     */
    public static void E9(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.Y0(de.elmenex.messeapp.core.stand.Hall.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(de.elmenex.messeapp.core.stand.Hall.class);
        long pkColumnIndex = columnInfo.f;
        de.elmenex.messeapp.core.stand.Hall object = null;
        while (objects.hasNext()) {
            object = (de.elmenex.messeapp.core.stand.Hall) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).W7().f().getIndex());
                continue;
            }
            Object primaryKeyValue = ((w1)object).b();
            long rowIndex = -1;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
            }
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((w1)object).e(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((w1)object).d(), false);
            String realmGet$name = ((w1)object).h();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }
            String realmGet$hallNumber = ((w1)object).a8();
            if (realmGet$hallNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$hallNumber, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
            }
            String realmGet$location = ((w1)object).U();
            if (realmGet$location != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$location, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
            }
            String realmGet$description = ((w1)object).i();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$description, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
            }
            String realmGet$notes = ((w1)object).k();
            if (realmGet$notes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$notes, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged Hall holding realmObject's values, returning null once currentDepth
     * exceeds maxDepth or when realmObject is null.
     */
    public static de.elmenex.messeapp.core.stand.Hall y9(de.elmenex.messeapp.core.stand.Hall realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        de.elmenex.messeapp.core.stand.Hall unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new de.elmenex.messeapp.core.stand.Hall();
            // A new entry records the depth at which this copy was made.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at this depth or shallower is reused as is. Example: first reached at
            // depth 2 (minDepth 2); reaching it again at depth 3 returns it, while depth 1 refills
            // the same instance and lowers minDepth to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (de.elmenex.messeapp.core.stand.Hall) cachedObject.object;
            }
            unmanagedObject = (de.elmenex.messeapp.core.stand.Hall) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // All eight values, the primary key included, are copied through the Hall setters onto the
        // unmanaged instance.
        unmanagedObject.c(((w1) realmObject).b());
        unmanagedObject.f(((w1) realmObject).e());
        unmanagedObject.a(((w1) realmObject).d());
        unmanagedObject.g(((w1) realmObject).h());
        unmanagedObject.E2(((w1) realmObject).a8());
        unmanagedObject.a0(((w1) realmObject).U());
        unmanagedObject.j(((w1) realmObject).i());
        unmanagedObject.m(((w1) realmObject).k());
        return unmanagedObject;
    }

    /**
     * Writes every value of newObject against the table behind realmObject and returns realmObject
     * itself; w9 calls it only after finding a row with the same primary key.
     */
    static de.elmenex.messeapp.core.stand.Hall G9(Realm realm, a columnInfo, de.elmenex.messeapp.core.stand.Hall realmObject, de.elmenex.messeapp.core.stand.Hall newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.Y0(de.elmenex.messeapp.core.stand.Hall.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        // Each column key from columnInfo is paired with the matching newObject value, in the same
        // order as v9.
        builder.K(columnInfo.f, ((w1) newObject).b());
        builder.k(columnInfo.g, ((w1) newObject).e());
        builder.d(columnInfo.h, ((w1) newObject).d());
        builder.K(columnInfo.i, ((w1) newObject).h());
        builder.K(columnInfo.j, ((w1) newObject).a8());
        builder.K(columnInfo.k, ((w1) newObject).U());
        builder.K(columnInfo.l, ((w1) newObject).i());
        builder.K(columnInfo.m, ((w1) newObject).k());
        // Nothing is returned from the builder on this path; the caller gets realmObject, which w9
        // built on the found row.
        builder.O();
        return realmObject;
    }

    /**
     * g fills the shared context just before the constructor and a() is called right after, the
     * same bracketing w9 uses, though here without a finally block.
     */
    private static v1 F9(io.realm.a realm, io.realm.internal.p row) {
        final io.realm.a.e_2 objectContext = io.realm.a.m_2.get();
        objectContext.g(realm, row, realm.Y().f(de.elmenex.messeapp.core.stand.Hall.class), false, Collections.emptyList());
        v1 proxyObject = new v1();
        objectContext.a();
        return proxyObject;
    }

    public static de.elmenex.messeapp.core.stand.Hall v9(Realm realm, a columnInfo, de.elmenex.messeapp.core.stand.Hall newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already in cache returns its earlier copy, so the same object is not inserted
        // twice in one call chain.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (de.elmenex.messeapp.core.stand.Hall) cachedRealmObject;
        }
        Table table = realm.Y0(de.elmenex.messeapp.core.stand.Hall.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.K(columnInfo.f, ((w1) newObject).b());
        builder.k(columnInfo.g, ((w1) newObject).e());
        builder.d(columnInfo.h, ((w1) newObject).d());
        builder.K(columnInfo.i, ((w1) newObject).h());
        builder.K(columnInfo.j, ((w1) newObject).a8());
        builder.K(columnInfo.k, ((w1) newObject).U());
        builder.K(columnInfo.l, ((w1) newObject).i());
        builder.K(columnInfo.m, ((w1) newObject).k());
        // builder.N() supplies the row that F9 wraps; the proxy is then cached against newObject.
        v1 managedCopy = F9(realm, builder.N());
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Chooses between returning object as is, reusing a cached copy, overwriting an existing row
     * through G9, or inserting through v9.
     */
    public static de.elmenex.messeapp.core.stand.Hall w9(Realm realm, a columnInfo, de.elmenex.messeapp.core.stand.Hall object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null) {
            final io.realm.a otherRealm = ((RealmObjectProxy)object).W7().e();
            // A proxy whose realm's e differs from this realm's e is refused with
            // IllegalArgumentException before any lookup.
            if (otherRealm.e != realm.e) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // A proxy whose realm has the same path is returned untouched, with no copy made.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final io.realm.a.e_2 objectContext = io.realm.a.m_2.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (de.elmenex.messeapp.core.stand.Hall) cachedRealmObject;
        }
        v1 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.Y0(de.elmenex.messeapp.core.stand.Hall.class);
            // A result of -1 turns canUpdate off, which sends the object to v9 for insertion.
            long rowIndex = table.h(columnInfo.f, ((w1) object).b());
            if (rowIndex == -1) {
                canUpdate = false;
            } else {
                try {
                    // The finally block makes a() run even if g or the v1 constructor throws.
                    objectContext.g(realm, table.t(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new v1();
                    // The proxy for the existing row is cached against object before G9 writes its
                    // values.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        // an existing row with the same primary key is updated in place, otherwise a new one is created
        return (canUpdate) ? G9(realm, columnInfo, realmObject, object, cache, flags) : v9(realm, columnInfo, object, update, cache, flags);
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // When f0.t9 returns false, no column is read and the fixed text is returned.
        if (!f0.t9(this)) {
            return "Invalid object";
        }
        // Output looks like Hall = proxy[{realmId:h1},{dataSources:3},{confirmed:true},...]; a
        // null string prints as null.
        StringBuilder stringBuilder = new StringBuilder("Hall = proxy[");
    stringBuilder.append("{realmId:");
    stringBuilder.append(b() != null ? b() : "null");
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
    stringBuilder.append("{hallplanId:");
    stringBuilder.append(a8() != null ? a8() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{displayName:");
    stringBuilder.append(U() != null ? U() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{orderKey:");
    stringBuilder.append(i() != null ? i() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{lowerCaseSearchString:");
    stringBuilder.append(k() != null ? k() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Identity rests on realm path, table name and row index, the same three values equals
        // compares, so equal proxies hash alike.
        String realmName = j.e().getPath();
        String tableName = j.f().g().q();
        long rowIndex = j.f().getIndex();

        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XORing its halves; index 5 gives 5, index 2^32
        // gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test means only another v1 can be equal, never an unmanaged Hall, even one
        // with identical values.
        if (o == null || getClass() != o.getClass()) return false;

        v1 aHall = (v1)o;

        String path = j.e().getPath();
        String otherPath = aHall.j.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = j.f().g().q();
        String otherTableName = aHall.j.f().g().q();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two distinct v1 instances on the same row in the same realm file compare equal.
        return j.f().getIndex() == aHall.j.f().getIndex();
    }
}
