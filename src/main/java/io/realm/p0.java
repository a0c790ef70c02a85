/*
 * Maps the stored CategoryBinding record onto table rows: the proxy's getters and setters read and
 * write one row through proxyState, using column indices held in the nested column info. The
 * static methods copy unmanaged objects into a Realm, either by fast row insertion (A9, B9, C9,
 * D9) or through OsObjectBuilder (u9, v9, F9), and x9 copies a stored record back out to a
 * detached object. Every copy path passes a shared cache map so that objects met more than once
 * map to one row, and the category link is delegated to the r0 methods for Category. Proxies are
 * built by first setting the thread-local BaseRealm.m_2 context, then constructing p0, whose l5
 * reads that context, then clearing it.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class p0 extends de.elmenex.messeapp.core.badges.CategoryBinding
    implements io.realm.internal.RealmObjectProxy, q0 {

    /**
     * Holds the column index of each of the six persisted fields plus maxColumnIndex; the count
     * passed to super matches those six fields. Instances are built per schema by w9 and read by
     * every accessor and copy method below.
     */
    static final class a extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long categoryIndex;
        long entityRealmIdIndex;
        long topOfTheListRankIndex;
        /**
         * Taken from the schema's c() rather than counted here; it sizes each OsObjectBuilder in
         * u9 and F9.
         */
        long maxColumnIndex;

        a(OsSchemaInfo schemaInfo) {
            super(6);
            // All index fields are resolved against the "CategoryBinding" object schema; each b
            // call passes the field's name twice along with that schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("CategoryBinding");
            this.realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
            this.categoryIndex = b("category", "category", objectSchemaInfo);
            this.entityRealmIdIndex = b("entityRealmId", "entityRealmId", objectSchemaInfo);
            this.topOfTheListRankIndex = b("topOfTheListRank", "topOfTheListRank", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.c();
        }

        @Override
        protected final void c(ColumnInfo src, ColumnInfo dst) {
            final a srcInfo = (a) src;
            final a dstInfo = (a) dst;
            dstInfo.realmIdIndex = srcInfo.realmIdIndex;
            dstInfo.dataSourcesIndex = srcInfo.dataSourcesIndex;
            dstInfo.confirmedIndex = srcInfo.confirmedIndex;
            dstInfo.categoryIndex = srcInfo.categoryIndex;
            dstInfo.entityRealmIdIndex = srcInfo.entityRealmIdIndex;
            dstInfo.topOfTheListRankIndex = srcInfo.topOfTheListRankIndex;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }

    /**
     * Built once when the class loads, by y9, and handed out unchanged by z9.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = y9();

    /**
     * Both fields stay null until l5 runs; every accessor dereferences them with no null check.
     */
    private a columnInfo;
    private ProxyState<de.elmenex.messeapp.core.badges.CategoryBinding> proxyState;

    p0() {
        proxyState.k();
    }

    @Override
    public void l5() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.m_2.get();
        this.columnInfo = (a) context.c();
        this.proxyState = new ProxyState<de.elmenex.messeapp.core.badges.CategoryBinding>(this);
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String b() {
        // Like every getter here, it calls proxyState.e().e() before touching the row.
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.realmIdIndex);
    }

    @Override
    public void c(String value) {
        // While proxyState.g() is true the call does nothing; at any other time it ends by
        // throwing RealmException, so realmId can only be set at creation.
        if (proxyState.g()) {
            // Primary Key
            return;
        }

        proxyState.e().e();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public int e() {
        proxyState.e().e();
        // The row's value comes back as a long; the int cast keeps the low 32 bits, so a stored
        // 4294967301 reads back as 5.
        return (int) proxyState.f().j(columnInfo.dataSourcesIndex);
    }

    @Override
    public void f(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final io.realm.internal.Row row = this.proxyState.f();
            row.g().K(this.columnInfo.dataSourcesIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().o(columnInfo.dataSourcesIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean d() {
        proxyState.e().e();
        return (boolean) proxyState.f().i(columnInfo.confirmedIndex);
    }

    @Override
    public void a(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final io.realm.internal.Row row = this.proxyState.f();
            row.g().G(this.columnInfo.confirmedIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().h(columnInfo.confirmedIndex, value);
        }
    }

    @Override
    public de.elmenex.messeapp.core.badges.Category a2() {
        proxyState.e().e();
        // A true y(...) check on the link column yields null; otherwise the linked row index from
        // D(...) is turned into a Category through proxyState.e().K with an empty exclusion list.
        if (proxyState.f().y(columnInfo.categoryIndex)) {
            return null;
        }
        return proxyState.e().K(de.elmenex.messeapp.core.badges.Category.class, proxyState.f().D(columnInfo.categoryIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void i3(de.elmenex.messeapp.core.badges.Category value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            // If "category" is listed in proxyState.d(), the link is left as it is.
            if (proxyState.d().contains("category")) {
                return;
            }
            // A value for which RealmObject.r9 is false is first replaced by the result of K0 on
            // this Realm, so the row index read below comes from that returned object's own row.
            if (value != null && !RealmObject.r9(value)) {
                value = ((Realm) proxyState.e()).K0(value);
            }
            final io.realm.internal.Row row = this.proxyState.f();
            if (value == null) {
                row.u(columnInfo.categoryIndex);
            } else {
                proxyState.b(value);
                // The link stores the target's row index, read from the target proxy's state;
                // proxyState.b(value) is called on the value first, on both paths.
                row.g().J(this.columnInfo.categoryIndex, row.getIndex(), ((RealmObjectProxy) value).W7().f().getIndex(), true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().u(columnInfo.categoryIndex);
            } else {
                proxyState.b(value);
                proxyState.f().k(columnInfo.categoryIndex, ((RealmObjectProxy) value).W7().f().getIndex());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String Y2() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.entityRealmIdIndex);
    }

    @Override
    public void O2(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final io.realm.internal.Row row = this.proxyState.f();
            // Null is rejected on both paths with IllegalArgumentException, matching the schema
            // where entityRealmId is declared with its last flag true, as realmId, dataSources and
            // confirmed are.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'entityRealmId' to null.");
            }
            row.g().M(this.columnInfo.entityRealmIdIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'entityRealmId' to null.");
            }
            proxyState.f().e(columnInfo.entityRealmIdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer f1() {
        proxyState.e().e();
        // topOfTheListRank is the one integer column declared with its last flag false, so a true
        // r(...) result is reported as null instead of a number.
        if (proxyState.f().r(columnInfo.topOfTheListRankIndex)) {
            return null;
        }
        return (int) proxyState.f().j(columnInfo.topOfTheListRankIndex);
    }

    @Override
    public void k0(Integer value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final io.realm.internal.Row row = this.proxyState.f();
            // Null goes through L(...) on the table, or z(...) on the row, rather than storing a
            // number.
            if (value == null) {
                row.g().L(this.columnInfo.topOfTheListRankIndex, row.getIndex(), true);
            } else {
                row.g().K(this.columnInfo.topOfTheListRankIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.topOfTheListRankIndex);
            } else {
                proxyState.f().o(columnInfo.topOfTheListRankIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Returns "Invalid object" when RealmObject.t9 is false, before any getter can touch the
        // row.
        if (!RealmObject.t9(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CategoryBinding = proxy[");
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
        stringBuilder.append("{category:");
        // Only prints whether a category link exists, writing the word "Category" or "null" rather
        // than the linked object's fields.
        stringBuilder.append(a2() != null ? "Category" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entityRealmId:");
        stringBuilder.append(Y2());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{topOfTheListRank:");
        // f1 is called twice, once to test for null and once to append.
        stringBuilder.append(f1() != null ? f1() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> W7() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().g().q();
        long rowIndex = proxyState.f().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly p0 as the runtime class, so an unmanaged CategoryBinding never equals a
        // proxy, even with identical field values.
        if (o == null || p0.class != o.getClass()) return false;

        p0 aCategoryBinding = (p0)o;

        String path = proxyState.e().getPath();
        String otherPath = aCategoryBinding.proxyState.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().g().q();
        String otherTableName = aCategoryBinding.proxyState.f().g().q();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With path and table name equal, objects are equal only when they point at the same row
        // index, regardless of field contents.
        if (proxyState.f().getIndex() != aCategoryBinding.proxyState.f().getIndex()) return false;

        return true;
    }

    public static long A9(Realm realm, de.elmenex.messeapp.core.badges.CategoryBinding object, Map<RealmModel, Long> cache) {
        // An object already stored in this same Realm path is not copied; its existing row index
        // is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).W7().f().getIndex();
        }
        Table table = realm.Y0(de.elmenex.messeapp.core.badges.CategoryBinding.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(de.elmenex.messeapp.core.badges.CategoryBinding.class);
        long primaryKeyColumnIndex = columnInfo.realmIdIndex;
        // A null key skips the lookup, leaving rowIndex at -1, so a new row is created with a null
        // key.
        String primaryKeyValue = ((q0) object).b();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        } else {
            // primary key already present
            Table.O(primaryKeyValue);
        }
        // The row is cached before the category is written, so the map already holds this object
        // when r0.H9 receives the same map.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((q0)object).e(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((q0)object).d(), false);

        de.elmenex.messeapp.core.badges.Category categoryObj = ((q0)object).a2();
        if (categoryObj != null) {
            // A category already in the cache reuses its row; otherwise r0.H9 inserts it and
            // returns its row index.
            Long cacheCategoryObj = cache.get(categoryObj);
            if (cacheCategoryObj == null) {
                cacheCategoryObj = r0.H9(realm, categoryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.categoryIndex, rowIndex, cacheCategoryObj, false);
        }
        String realmManagedString = ((q0)object).Y2();
        // A null entityRealmId or topOfTheListRank is skipped here, so the new row keeps whatever
        // value it was created with.
        if (realmManagedString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityRealmIdIndex, rowIndex, realmManagedString, false);
        }
        Number realmManagedNumber = ((q0)object).f1();
        if (realmManagedNumber != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.topOfTheListRankIndex, rowIndex, realmManagedNumber.longValue(), false);
        }
        return rowIndex;
    }

    public static void B9(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Same per-object steps as A9, applied to every object from the iterator with the table
        // and column info looked up once.
        Table table = realm.Y0(de.elmenex.messeapp.core.badges.CategoryBinding.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(de.elmenex.messeapp.core.badges.CategoryBinding.class);
        long primaryKeyColumnIndex = columnInfo.realmIdIndex;
        de.elmenex.messeapp.core.badges.CategoryBinding object = null;
        while (objects.hasNext()) {
            object = (de.elmenex.messeapp.core.badges.CategoryBinding) objects.next();
            // Objects already in the cache, including repeats within the same iterator, are
            // skipped, so each is written at most once per call.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
                    // A proxy already stored in this Realm is just recorded with its existing row
                    // and not rewritten.
                    cache.put(object, ((RealmObjectProxy)object).W7().f().getIndex());
                    continue;
                }
                String primaryKeyValue = ((q0)object).b();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                } else {
                    // primary key already present
                    Table.O(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((q0)object).e(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((q0)object).d(), false);

                de.elmenex.messeapp.core.badges.Category categoryObj = ((q0)object).a2();
                if (categoryObj != null) {
                    Long cacheCategoryObj = cache.get(categoryObj);
                    if (cacheCategoryObj == null) {
                        cacheCategoryObj = r0.H9(realm, categoryObj, cache);
                    }
                    // The link is written through table.J here, where A9 uses Table.nativeSetLink.
                    table.J(columnInfo.categoryIndex, rowIndex, cacheCategoryObj, false);
                }
                String realmManagedString = ((q0)object).Y2();
                if (realmManagedString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.entityRealmIdIndex, rowIndex, realmManagedString, false);
                }
                Number realmManagedNumber = ((q0)object).f1();
                if (realmManagedNumber != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.topOfTheListRankIndex, rowIndex, realmManagedNumber.longValue(), false);
                }
            }
        }
    }

    public static long C9(Realm realm, de.elmenex.messeapp.core.badges.CategoryBinding object, Map<RealmModel, Long> cache) {
        // Same lookup-or-create as A9, except an existing key row is reused with no call to
        // Table.O, and every field is then overwritten, so the row ends up matching the object.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).W7().f().getIndex();
        }
        Table table = realm.Y0(de.elmenex.messeapp.core.badges.CategoryBinding.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(de.elmenex.messeapp.core.badges.CategoryBinding.class);
        long primaryKeyColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = ((q0) object).b();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((q0) object).e(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((q0) object).d(), false);

        de.elmenex.messeapp.core.badges.Category categoryObj = ((q0) object).a2();
        if (categoryObj != null) {
            Long cacheCategoryObj = cache.get(categoryObj);
            if (cacheCategoryObj == null) {
                // Uncached categories go through r0.J9, the counterpart of this method, not r0.H9
                // as in A9.
                cacheCategoryObj = r0.J9(realm, categoryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.categoryIndex, rowIndex, cacheCategoryObj, false);
        } else {
            // Unlike A9, null values actively clear the stored data: the link is nullified and the
            // string and number columns are set to null, so a previous value is never left behind.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.categoryIndex, rowIndex);
        }
        String realmManagedString = ((q0) object).Y2();
        if (realmManagedString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityRealmIdIndex, rowIndex, realmManagedString, false);
        } else {
            // entityRealmId is declared required yet is sent nativeSetNull when the getter returns
            // null.
            Table.nativeSetNull(tableNativePtr, columnInfo.entityRealmIdIndex, rowIndex, false);
        }
        Number realmManagedNumber = ((q0) object).f1();
        if (realmManagedNumber != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.topOfTheListRankIndex, rowIndex, realmManagedNumber.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.topOfTheListRankIndex, rowIndex, false);
        }
        return rowIndex;
    }

    public static void D9(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Loop form of C9 with the same per-object overwrite of every field, including nulling
        // absent values; objects already in the cache are skipped.
        Table table = realm.Y0(de.elmenex.messeapp.core.badges.CategoryBinding.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(de.elmenex.messeapp.core.badges.CategoryBinding.class);
        long primaryKeyColumnIndex = columnInfo.realmIdIndex;
        de.elmenex.messeapp.core.badges.CategoryBinding object = null;
        while (objects.hasNext()) {
            object = (de.elmenex.messeapp.core.badges.CategoryBinding) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).W7().f().getIndex());
                    continue;
                }
                String primaryKeyValue = ((q0) object).b();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((q0) object).e(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((q0) object).d(), false);

                de.elmenex.messeapp.core.badges.Category categoryObj = ((q0) object).a2();
                if (categoryObj != null) {
                    Long cacheCategoryObj = cache.get(categoryObj);
                    if (cacheCategoryObj == null) {
                        cacheCategoryObj = r0.J9(realm, categoryObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.categoryIndex, rowIndex, cacheCategoryObj, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.categoryIndex, rowIndex);
                }
                String realmManagedString = ((q0) object).Y2();
                if (realmManagedString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.entityRealmIdIndex, rowIndex, realmManagedString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.entityRealmIdIndex, rowIndex, false);
                }
                Number realmManagedNumber = ((q0) object).f1();
                if (realmManagedNumber != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.topOfTheListRankIndex, rowIndex, realmManagedNumber.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.topOfTheListRankIndex, rowIndex, false);
                }
            }
        }
    }

    // Wraps the given row in a new proxy instance
    private static p0 E9(BaseRealm realm, io.realm.internal.Row row) {
        // The context must be filled before the constructor runs, because l5 copies from it, and
        // cleared with a() afterwards.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m_2.get();
        objectContext.g(realm, row, realm.Y().f(de.elmenex.messeapp.core.badges.CategoryBinding.class), false, Collections.<String>emptyList());
        p0 proxy = new p0();
        objectContext.a();
        return proxy;
    }

    public static de.elmenex.messeapp.core.badges.CategoryBinding u9(Realm realm, a columnInfo, de.elmenex.messeapp.core.badges.CategoryBinding newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already copied during this operation returns the same managed copy, which
        // keeps shared references and cycles from creating duplicate rows.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (de.elmenex.messeapp.core.badges.CategoryBinding) cachedRealmObject;
        }
        Table table = realm.Y0(de.elmenex.messeapp.core.badges.CategoryBinding.class);
        // Scalar fields are gathered into the builder and written together when N() produces the
        // row; the link is left for afterwards because it needs a managed Category.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        builder.K(columnInfo.realmIdIndex, ((q0) newObject).b());
        builder.k(columnInfo.dataSourcesIndex, ((q0) newObject).e());
        builder.d(columnInfo.confirmedIndex, ((q0) newObject).d());
        builder.K(columnInfo.entityRealmIdIndex, ((q0) newObject).Y2());
        builder.k(columnInfo.topOfTheListRankIndex, ((q0) newObject).f1());

        p0 managedCopy = E9(realm, builder.N());
        // Cached before the category is resolved, so a recursive r0.C9 call that meets this object
        // again gets this copy back.
        cache.put(newObject, managedCopy);

        de.elmenex.messeapp.core.badges.Category categoryObj = ((q0) newObject).a2();
        if (categoryObj == null) {
            // The link is set through the proxy setter i3, so it follows the same path as an
            // ordinary assignment on a managed object.
            managedCopy.i3(null);
        } else {
            de.elmenex.messeapp.core.badges.Category cachecategory = (de.elmenex.messeapp.core.badges.Category) cache.get(categoryObj);
            if (cachecategory != null) {
                managedCopy.i3(cachecategory);
            } else {
                // An uncached category is copied by r0.C9 with the same update flag, cache and
                // import flags, and the result is linked.
                managedCopy.i3(r0.C9(realm, (r0.a) realm.Y().f(de.elmenex.messeapp.core.badges.Category.class), categoryObj, update, cache, flags));
            }
        }
        return managedCopy;
    }

    public static de.elmenex.messeapp.core.badges.CategoryBinding v9(Realm realm, a columnInfo, de.elmenex.messeapp.core.badges.CategoryBinding object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Objects from another Realm are compared by the field e; any mismatch throws, and an
        // object from the same path is returned unchanged.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().e() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).W7().e();
            if (otherRealm.e != realm.e) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m_2.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (de.elmenex.messeapp.core.badges.CategoryBinding) cachedRealmObject;
        }

        p0 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.Y0(de.elmenex.messeapp.core.badges.CategoryBinding.class);
            // With update requested, the object's realmId is looked up; -1 means no such row, so
            // the copy falls back to creating a new one with u9.
            long rowIndex = table.h(columnInfo.realmIdIndex, ((q0) object).b());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The thread-local context is cleared in finally, so a failure while
                    // constructing the proxy cannot leave it filled for the next proxy built on
                    // this thread.
                    objectContext.g(realm, table.t(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new p0();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // Example: update true with the key found gives F9 over the existing row; update false, or
        // the key not found, gives u9 and a new row.
        return (canUpdate) ? F9(realm, columnInfo, realmObject, object, cache, flags) : u9(realm, columnInfo, object, update, cache, flags);
    }

    public static de.elmenex.messeapp.core.badges.CategoryBinding x9(de.elmenex.messeapp.core.badges.CategoryBinding realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null once currentDepth exceeds maxDepth; with maxDepth 0 the top object is
        // copied but its category comes back null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        de.elmenex.messeapp.core.badges.CategoryBinding unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new de.elmenex.messeapp.core.badges.CategoryBinding();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A cached copy made at the same or a shallower depth is returned as is. If the object
            // is met again at a shallower depth, say first at 3 and now at 1, the same instance is
            // refilled with depth recorded as 1, so its links can reach one level further.
            if (currentDepth >= cachedObject.a) {
                return (de.elmenex.messeapp.core.badges.CategoryBinding) cachedObject.b;
            } else {
                // Reuse cached object or recreate it because it was encountered at a lower depth.
                unmanagedObject = (de.elmenex.messeapp.core.badges.CategoryBinding) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        // Fields are written through the detached object's own setters, one level deeper for the
        // category via r0.E9 with the same cache.
        unmanagedObject.c(((q0) realmObject).b());
        unmanagedObject.f(((q0) realmObject).e());
        unmanagedObject.a(((q0) realmObject).d());

        // Category object
        unmanagedObject.i3(r0.E9(((q0) realmObject).a2(), currentDepth + 1, maxDepth, cache));

        unmanagedObject.O2(((q0) realmObject).Y2());
        unmanagedObject.k0(((q0) realmObject).f1());

        return unmanagedObject;
    }

    @SuppressWarnings("cast")
    static de.elmenex.messeapp.core.badges.CategoryBinding F9(Realm realm, a columnInfo, de.elmenex.messeapp.core.badges.CategoryBinding realmObject, de.elmenex.messeapp.core.badges.CategoryBinding newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.Y0(de.elmenex.messeapp.core.badges.CategoryBinding.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        builder.K(columnInfo.realmIdIndex, ((q0) newObject).b());
        builder.k(columnInfo.dataSourcesIndex, ((q0) newObject).e());
        builder.d(columnInfo.confirmedIndex, ((q0) newObject).d());
        de.elmenex.messeapp.core.badges.Category categoryObj = ((q0) newObject).a2();
        if (categoryObj == null) {
            // A null category clears the link through v(...), so an update never leaves an old
            // link in place.
            builder.v(columnInfo.categoryIndex);
        } else {
            de.elmenex.messeapp.core.badges.Category cachecategory = (de.elmenex.messeapp.core.badges.Category) cache.get(categoryObj);
            if (cachecategory != null) {
                builder.C(columnInfo.categoryIndex, cachecategory);
            } else {
                // Uncached categories are copied with update forced to true, so a matching
                // Category row is overwritten too.
                builder.C(columnInfo.categoryIndex, r0.C9(realm, (r0.a) realm.Y().f(de.elmenex.messeapp.core.badges.Category.class), categoryObj, true, cache, flags));
            }
        }

        builder.K(columnInfo.entityRealmIdIndex, ((q0) newObject).Y2());
        builder.k(columnInfo.topOfTheListRankIndex, ((q0) newObject).f1());

        builder.O();
        return realmObject;
    }

    public static a w9(OsSchemaInfo osSchemaInfo) {
        // Builds a fresh column index table from the given schema; the result is what the
        // accessors and copy methods cast their column info to.
        return new a(osSchemaInfo);
    }

    public static OsObjectSchemaInfo z9() {
        return expectedObjectSchemaInfo;
    }

    private static OsObjectSchemaInfo y9() {
        // Declares six properties, five through c and the category link through b, in the same
        // order the column info reads them; only realmId has its first two flags set to true.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CategoryBinding", 6, 0);
        builder.c("realmId", RealmFieldType.STRING, true, true, true);
        builder.c("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("category", RealmFieldType.OBJECT, "Category");
        builder.c("entityRealmId", RealmFieldType.STRING, false, false, true);
        builder.c("topOfTheListRank", RealmFieldType.INTEGER, false, false, false);
        return builder.e();
    }
}
