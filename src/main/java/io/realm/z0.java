/*
 * Binds a DetailPage to one row of the "DetailPage" table in a Realm and moves pages between plain
 * objects and stored rows. Instance getters and setters read and write columns through the row in
 * the proxy state j, using the column keys in i, and expose the sections link list as a RealmList
 * cached in k. Static code declares the eight-property schema with realmId as the string primary
 * key. It copies objects into a realm (y9 picks I9 to overwrite a row found by key, or x9 to
 * create one), writes rows directly through native table calls (D9 and E9 insert, F9 and G9 insert
 * or update), and copies managed pages out to plain ones (A9). Each copying path takes a cache map
 * so that an object met twice is handled once, and new proxies are built between objectContext.g
 * and objectContext.a calls on the same thread-local context that l5 reads.
 */
package io.realm;

import de.elmenex.messeapp.core.detail2.DetailPage;
import de.elmenex.messeapp.core.detail2.DetailSection;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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
 * Implements both the DetailPage accessors and a1; D9 to I9 cast incoming objects to a1 to read
 * their values, so any object passed to them must implement a1.
 */
public class z0 extends DetailPage
    implements RealmObjectProxy, a1 {

    /**
     * Schema description built once when the class loads; C9 hands out this same instance on every
     * call.
     */
    private static final OsObjectSchemaInfo l = B9();

    /**
     * Column lookup assigned by l5 from the thread-local context; every accessor takes its column
     * keys from here.
     */
    private a i;
    /**
     * Proxy state for this object: j.e() yields the realm, whose path is used by hashCode and
     * equals, and j.f() yields the Row. It stays null until l5 runs.
     */
    private ProxyState<DetailPage> j;
    /**
     * Sections list cached by R8 on its first call and returned unchanged by later calls.
     */
    private RealmList<DetailSection> k;

    /**
     * Maps each persisted property to the long value that ColumnInfo.b reports for it in the
     * "DetailPage" schema; super(8) matches the eight properties declared in B9.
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
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("DetailPage");
            this.f = b("realmId", "realmId", objectSchemaInfo);
            this.g = b("dataSources", "dataSources", objectSchemaInfo);
            this.h = b("confirmed", "confirmed", objectSchemaInfo);
            this.i = b("title", "title", objectSchemaInfo);
            this.j = b("logoUrl", "logoUrl", objectSchemaInfo);
            this.k = b("entityId", "entityId", objectSchemaInfo);
            this.l = b("entityTypeName", "entityTypeName", objectSchemaInfo);
            this.m = b("sections", "sections", objectSchemaInfo);
            // e is not a property column: x9 and I9 pass it as the second argument to
            // OsObjectBuilder.
            this.e = objectSchemaInfo.c();
        }

        @Override
        protected final void c(ColumnInfo src, ColumnInfo dst) {
            final a srcInfo = (a) src;
            final a dstInfo = (a) dst;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
            dstInfo.m = srcInfo.m;
            dstInfo.e = srcInfo.e;
        }
    }

    /**
     * j.k() needs j to be non-null already when this body runs, and l5 is the only method here
     * that assigns it.
     */
    z0() {
        j.k();
    }

    @Override
    public void l5() {
        if (this.j != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.m_2.get();
        this.i = (a) context.c();
        this.j = new ProxyState<>(this);
        j.m(context.e());
        j.n(context.f());
        j.j(context.b());
        j.l(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String b() {
        // Every getter, and every setter outside the j.g() branch, calls j.e().e() before it
        // touches the row.
        j.e().e();
        return (java.lang.String) j.f().F(i.f);
    }

    @Override
    public void c(String value) {
        if (j.g()) {
            // Primary Key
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
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            final Row row = j.f();
            row.g().K(i.g, row.getIndex(), value, true);
        } else {
            j.e().e();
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
            final Row row = j.f();
            row.g().G(i.h, row.getIndex(), value, true);
        } else {
            j.e().e();
            j.f().h(i.h, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String n() {
        j.e().e();
        return (java.lang.String) j.f().F(i.i);
    }

    @Override
    public void l(String value) {
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            final Row row = j.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            row.g().M(i.i, row.getIndex(), value, true);
        } else {
            j.e().e();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            j.f().e(i.i, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String z() {
        j.e().e();
        return (java.lang.String) j.f().F(i.j);
    }

    @Override
    public void u(String value) {
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            final Row row = j.f();
            if (value == null) {
                row.g().L(i.j, row.getIndex(),true);
                return;
            }
            row.g().M(i.j, row.getIndex(), value, true);
        } else {
            j.e().e();
            if (value == null) {
                j.f().z(i.j);
                return;
            }
            j.f().e(i.j, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String R0() {
        j.e().e();
        return (java.lang.String) j.f().F(i.k);
    }

    @Override
    public void r0(String value) {
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            final Row row = j.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'entityId' to null.");
            }
            row.g().M(i.k, row.getIndex(), value, true);
        } else {
            j.e().e();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'entityId' to null.");
            }
            j.f().e(i.k, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String M4() {
        j.e().e();
        return (java.lang.String) j.f().F(i.l);
    }

    @Override
    public void X7(String value) {
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            final Row row = j.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'entityTypeName' to null.");
            }
            row.g().M(i.l, row.getIndex(), value, true);
        } else {
            j.e().e();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'entityTypeName' to null.");
            }
            j.f().e(i.l, value);
        }
    }

    @Override
    public RealmList<DetailSection> R8() {
        j.e().e();
        // use the cached value if available
        if (k != null) {
            return k;
        } else {
            OsList osList = j.f().n(i.m);
            k = new RealmList<DetailSection>(DetailSection.class, osList, j.e());
            return k;
        }
    }

    @Override
    public void Q8(RealmList<DetailSection> value) {
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            if (j.d().contains("sections")) {
                return;
            }
            if (value != null && !value.w()) {
                final Realm realm = (Realm) j.e();
                RealmList<DetailSection> vlist = new RealmList<>();
                Iterator<DetailSection> it = value.iterator();
                while (it.hasNext()) {
                    DetailSection item = it.next();
                    if (item == null || RealmObject.r9(item)) {
                        vlist.add(item);
                    } else {
                        vlist.add(realm.K0(item));
                    }
                }
                value = vlist;
            }
        }

        j.e().e();
        OsList links = j.f().n(i.m);
        // Example: with three stored links, a three-element value takes the slot-by-slot path
        // below, while a two-element value or null takes this branch; null leaves the list empty.
        if (value == null || value.size() != links.I()) {
            // Sizes differ: clear the links and append every element again
            links.y();
            if (value == null) {
                return;
            }
            for (RealmModel linkedObject : value) {
                // j.b runs on each element before its row index is read through W7().f(), and the
                // cast means every element must be a RealmObjectProxy, or a ClassCastException is
                // thrown.
                j.b(linkedObject);
                links.h(((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
            return;
        }

        // Same size: each slot i is overwritten with the row index of value.get(i), so the list
        // keeps its length.
        int objects = value.size();
        for (int i = 0; i < objects; i++) {
            DetailSection linkedObject = value.get(i);
            j.b(linkedObject);
            links.G(i, ((RealmObjectProxy) linkedObject).W7().f().getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> W7() {
        return (ProxyState<?>) j;
    }

    /**
     * Copies a managed page into a new plain DetailPage and recurses into sections up to maxDepth;
     * it returns null past maxDepth or for a null source. cache maps each source to its copy and
     * the depth at which that copy was made. A hit made at the same or a shallower depth is
     * returned as it is, while a hit made deeper is reused but filled again so that it gets the
     * longer subtree.
     */
    public static DetailPage A9(DetailPage realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        DetailPage standaloneObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            standaloneObject = new DetailPage();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // Example: a page copied first at depth 2 with maxDepth 2 got no sections; met again
            // at depth 0, 0 < 2, so the same object is filled again, this time with its sections.
            if (currentDepth >= cachedObject.a) {
                return (DetailPage) cachedObject.b;
            } else {
                standaloneObject = (DetailPage) cachedObject.b;
                cachedObject.a = currentDepth; // Update cache with newer object.
            }
        }
        standaloneObject.c(realmObject.b());
        standaloneObject.f(realmObject.e());
        standaloneObject.a(realmObject.d());
        standaloneObject.l(realmObject.n());
        standaloneObject.u(realmObject.z());
        standaloneObject.r0(realmObject.R0());
        standaloneObject.X7(realmObject.M4());

        // Deep copy of sections
        if (currentDepth == maxDepth) {
            standaloneObject.Q8(null);
        } else {
            final RealmList<DetailSection> managedsectionsList = realmObject.R8();
            final RealmList<DetailSection> standalonesectionsList = new RealmList<DetailSection>();
            // The empty list is attached before it is filled; each element comes from d1.x9 at
            // depth currentDepth + 1 with the same cache.
            standaloneObject.Q8(standalonesectionsList);
            int nextDepth = currentDepth + 1;
            int size = managedsectionsList.size();
            for (int i = 0; i < size; i++) {
                DetailSection item = d1.x9(managedsectionsList.get(i), nextDepth, maxDepth, cache);
                standalonesectionsList.add(item);
            }
        }

        return standaloneObject;
    }

    @Override
    public String toString() {
        // Returns "Invalid object" when RealmObject.t9(this) is false, before any accessor touches
        // the row.
        if (!RealmObject.t9(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DetailPage = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("realmId:");
        stringBuilder.append(b());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("dataSources:");
        stringBuilder.append(e());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("confirmed:");
        stringBuilder.append(d());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("title:");
        stringBuilder.append(n());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("logoUrl:");
        // logoUrl is the only nullable value and prints as "null" when unset; sections add only
        // their count, not their contents.
        stringBuilder.append(z() != null ? z() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("entityId:");
        stringBuilder.append(R0());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("entityTypeName:");
        stringBuilder.append(M4());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("sections:");
        stringBuilder.append("RealmList<Section>[").append(R8().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Built from realm path, table name and row index, the three things equals compares, so
        // equal proxies give equal hashes. Example: rowIndex 5 folds to 5 because its upper 32
        // bits are zero, giving 31 * (31 * (31 * 17 + h(path)) + h(table)) + 5.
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
        // getClass is compared exactly, so only another z0 can be equal, never a plain DetailPage.
        if (o == null || z0.class != o.getClass()) return false;

        z0 aDetailPage = (z0)o;

        String path = j.e().getPath();
        String otherPath = aDetailPage.j.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = j.f().g().q();
        String otherTableName = aDetailPage.j.f().g().q();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return j.f().getIndex() == aDetailPage.j.f().getIndex();
    }

    private static OsObjectSchemaInfo B9() {
        // Declares the eight properties. realmId alone gets true for the first two flags, in line
        // with its role as the key that D9 to G9 look up. logoUrl alone gets false for the last
        // flag, and it is the one string whose setter accepts null.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DetailPage", 8, 0);
        builder.c("realmId", RealmFieldType.STRING, true, true, true);
        builder.c("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("title", RealmFieldType.STRING, false, false, true);
        builder.c("logoUrl", RealmFieldType.STRING, false, false, false);
        builder.c("entityId", RealmFieldType.STRING, false, false, true);
        builder.c("entityTypeName", RealmFieldType.STRING, false, false, true);
        // sections links to the table named "Section", while its Java element type is
        // DetailSection.
        builder.b("sections", RealmFieldType.LIST, "Section");
        return builder.e();
    }

    public static OsObjectSchemaInfo C9() {
        return l;
    }

    /**
     * Builds a new column lookup from the given schema on each call.
     */
    public static a z9(OsSchemaInfo schemaInfo) {
        return new a(schemaInfo);
    }

    /**
     * Inserts one page through native table calls, records its row index in cache and returns that
     * index. An object already managed by a realm with the same path is not written again; its
     * current row index is returned. A null realmId skips the lookup and goes straight to row
     * creation.
     */
    public static long D9(Realm realm, DetailPage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().e() != null && ((RealmObjectProxy) object).W7().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).W7().f().getIndex();
        }
        Table table = realm.Y0(DetailPage.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(DetailPage.class);
        long primaryKeyColumnIndex = columnInfo.f;
        String value = ((a1) object).b();
        long rowIndex = -1;
        if(value != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, value);
        }
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, value);
        } else {
            Table.O(value);
        }
        // Recorded before the sections loop, so lookups of this object made during it find the
        // row.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((a1) object).e(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((a1) object).d(), false);
        String realmIdTitle = ((a1) object).n();
        // Null strings are skipped here instead of written; F9 instead writes null explicitly for
        // each string column.
        if (realmIdTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmIdTitle, false);
        }
        String realmIdLogoUrl = ((a1) object).z();
        if (realmIdLogoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmIdLogoUrl, false);
        }
        String realmIdEntityId = ((a1) object).R0();
        if (realmIdEntityId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmIdEntityId, false);
        }
        String realmIdEntityTypeName = ((a1) object).M4();
        if (realmIdEntityTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmIdEntityTypeName, false);
        }

        RealmList<DetailSection> sectionslist = ((a1) object).R8();
        if (sectionslist != null) {
            // Each section appends one link: its row index from cache if it was already inserted,
            // otherwise the index that d1.A9 returns.
            OsList sectionsOsList = new OsList(table.t(rowIndex), columnInfo.m);
            for (DetailSection sectionslistItem : sectionslist) {
                Long cacheItemIndexsections = cache.get(sectionslistItem);
                if (cacheItemIndexsections == null) {
                    cacheItemIndexsections = d1.A9(realm, sectionslistItem, cache);
                }
                sectionsOsList.h(cacheItemIndexsections);
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of D9. Objects already in cache are skipped, so a page repeated in the iterator
     * is inserted once. A managed object of a realm with the same path is only recorded in cache
     * with its row index.
     */
    public static void E9(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.Y0(DetailPage.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(DetailPage.class);
        long primaryKeyColumnIndex = columnInfo.f;
        DetailPage object = null;
        while (objects.hasNext()) {
            object = (DetailPage) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().e() != null && ((RealmObjectProxy) object).W7().e().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).W7().f().getIndex());
                continue;
            }
            String value = ((a1) object).b();
            long rowIndex = -1;
            if(value != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, value);
            }
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, value);
            } else {
                Table.O(value);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((a1) object).e(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((a1) object).d(), false);
            String realmIdTitle = ((a1) object).n();
            if (realmIdTitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmIdTitle, false);
            }
            String realmIdLogoUrl = ((a1) object).z();
            if (realmIdLogoUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmIdLogoUrl, false);
            }
            String realmIdEntityId = ((a1) object).R0();
            if (realmIdEntityId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmIdEntityId, false);
            }
            String realmIdEntityTypeName = ((a1) object).M4();
            if (realmIdEntityTypeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmIdEntityTypeName, false);
            }

            RealmList<DetailSection> sectionslist = ((a1) object).R8();
            if (sectionslist != null) {
                OsList sectionsOsList = new OsList(table.t(rowIndex), columnInfo.m);
                for (DetailSection sectionslistItem : sectionslist) {
                    Long cacheItemIndexsections = cache.get(sectionslistItem);
                    if (cacheItemIndexsections == null) {
                        cacheItemIndexsections = d1.A9(realm, sectionslistItem, cache);
                    }
                    sectionsOsList.h(cacheItemIndexsections);
                }
            }
        }
    }

    /**
     * Insert-or-update form of D9: a found row is rewritten instead of being passed to Table.O,
     * null strings are written as null, and the sections list is rewritten; it returns the row
     * index.
     */
    public static long F9(Realm realm, DetailPage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().e() != null && ((RealmObjectProxy) object).W7().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).W7().f().getIndex();
        }
        Table table = realm.Y0(DetailPage.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(DetailPage.class);
        long primaryKeyColumnIndex = columnInfo.f;
        String value = ((a1) object).b();
        long rowIndex = -1;
        if(value != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, value);
        }
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, value);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((a1) object).e(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((a1) object).d(), false);
        String realmIdTitle = ((a1) object).n();
        if (realmIdTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmIdTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String realmIdLogoUrl = ((a1) object).z();
        if (realmIdLogoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmIdLogoUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        String realmIdEntityId = ((a1) object).R0();
        if (realmIdEntityId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmIdEntityId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        String realmIdEntityTypeName = ((a1) object).M4();
        if (realmIdEntityTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmIdEntityTypeName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }

        // realmIdsections is only a copy of rowIndex, so the method returns the page's row.
        long realmIdsections = rowIndex;
        OsList sectionsOsList = new OsList(table.t(rowIndex), columnInfo.m);
        RealmList<DetailSection> sectionslist = ((a1) object).R8();
        // Matching sizes overwrite each slot by index. Any other case, a null source list
        // included, takes the else branch, where y() runs first and nothing is appended for null.
        // Example: 4 stored links and 4 new sections keep length 4, while 2 new sections leave 2
        // links.
        if (sectionslist != null && sectionslist.size() == sectionsOsList.I()) {
            int objectsCount = sectionslist.size();
            for (int i = 0; i < objectsCount; i++) {
                DetailSection sectionslistItem = sectionslist.get(i);
                Long cacheItemIndexsections = cache.get(sectionslistItem);
                if (cacheItemIndexsections == null) {
                    cacheItemIndexsections = d1.C9(realm, sectionslistItem, cache);
                }
                sectionsOsList.G(i, cacheItemIndexsections);
            }
        } else {
            sectionsOsList.y();
            if (sectionslist != null) {
                for (DetailSection sectionslistItem : sectionslist) {
                    Long cacheItemIndexsections = cache.get(sectionslistItem);
                    if (cacheItemIndexsections == null) {
                        cacheItemIndexsections = d1.C9(realm, sectionslistItem, cache);
                    }
                    sectionsOsList.h(cacheItemIndexsections);
                }
            }
        }
        return realmIdsections;
    }

    /**
     * Batch form of F9, with the same cache skip and same-path check as E9.
     */
    public static void G9(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.Y0(DetailPage.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(DetailPage.class);
        long primaryKeyColumnIndex = columnInfo.f;
        DetailPage object = null;
        while (objects.hasNext()) {
            object = (DetailPage) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().e() != null && ((RealmObjectProxy) object).W7().e().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).W7().f().getIndex());
                continue;
            }
            String value = ((a1) object).b();
            long rowIndex = -1;
            if(value != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, value);
            }
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, value);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((a1) object).e(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((a1) object).d(), false);
            String realmIdTitle = ((a1) object).n();
            if (realmIdTitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmIdTitle, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }
            String realmIdLogoUrl = ((a1) object).z();
            if (realmIdLogoUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmIdLogoUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
            }
            String realmIdEntityId = ((a1) object).R0();
            if (realmIdEntityId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmIdEntityId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
            }
            String realmIdEntityTypeName = ((a1) object).M4();
            if (realmIdEntityTypeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmIdEntityTypeName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
            }

            OsList sectionsOsList = new OsList(table.t(rowIndex), columnInfo.m);
            RealmList<DetailSection> sectionslist = ((a1) object).R8();
            if (sectionslist != null && sectionslist.size() == sectionsOsList.I()) {
                int objectsCount = sectionslist.size();
                for (int i = 0; i < objectsCount; i++) {
                    DetailSection sectionslistItem = sectionslist.get(i);
                    Long cacheItemIndexsections = cache.get(sectionslistItem);
                    if (cacheItemIndexsections == null) {
                        cacheItemIndexsections = d1.C9(realm, sectionslistItem, cache);
                    }
                    sectionsOsList.G(i, cacheItemIndexsections);
                }
            } else {
                sectionsOsList.y();
                if (sectionslist != null) {
                    for (DetailSection sectionslistItem : sectionslist) {
                        Long cacheItemIndexsections = cache.get(sectionslistItem);
                        if (cacheItemIndexsections == null) {
                            cacheItemIndexsections = d1.C9(realm, sectionslistItem, cache);
                        }
                        sectionsOsList.h(cacheItemIndexsections);
                    }
                }
            }
        }
    }

    /**
     * Entry point for copying a page into realm. It throws for a proxy whose realm's e field
     * differs from realm.e, returns unchanged a proxy of a realm with the same path, and returns a
     * copy already made in this pass from cache. With update set, a row found by realmId through
     * table.h is wrapped in a new z0 and overwritten by I9. Otherwise, or when no row matches, x9
     * creates a new row.
     */
    public static DetailPage y9(Realm realm, a columnInfo, DetailPage object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            if (((RealmObjectProxy) object).W7().e() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).W7().e();
                if (otherRealm.e != realm.e) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m_2.get();
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (DetailPage) cachedRealmObject;
        }

        DetailPage realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.Y0(DetailPage.class);
            long pkColumnIndex = columnInfo.f;
            String value = ((a1) object).b();
            long rowIndex = table.h(pkColumnIndex, value);
            if (rowIndex == -1) {
                canUpdate = false;
            } else {
                try {
                    // The proxy is constructed after objectContext.g has received this realm, row
                    // and column info. The finally makes objectContext.a() run even when
                    // construction throws.
                    objectContext.g(realm, table.t(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new z0();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // update is still passed to x9 when no row matched, so nested sections are copied with the
        // caller's flag.
        return (canUpdate) ? I9(realm, columnInfo, realmObject, (DetailPage) object, cache, flags) : x9(realm, columnInfo, (DetailPage) object, update, cache, flags);
    }

    /**
     * Wraps a Row in a new proxy: objectContext.g receives the realm, the row and this class's
     * column info before new z0(), and a() is called after it.
     */
    private static z0 H9(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m_2.get();
        objectContext.g(realm, row, realm.Y().f(DetailPage.class), false, Collections.emptyList());
        z0 proxyObject = new z0();
        objectContext.a();
        return proxyObject;
    }

    /**
     * Creates a new row from all scalar values in one OsObjectBuilder pass, wraps it with H9, then
     * fills the sections. If newObject was already copied in this pass, the cached copy is
     * returned instead.
     */
    public static DetailPage x9(Realm realm, a columnInfo, DetailPage newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DetailPage) cachedRealmObject;
        }

        a1 realmObjectSource = (a1) newObject;
        Table table = realm.Y0(DetailPage.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.K(columnInfo.f, realmObjectSource.b());
        builder.k(columnInfo.g, realmObjectSource.e());
        builder.d(columnInfo.h, realmObjectSource.d());
        builder.K(columnInfo.i, realmObjectSource.n());
        builder.K(columnInfo.j, realmObjectSource.z());
        builder.K(columnInfo.k, realmObjectSource.R0());
        builder.K(columnInfo.l, realmObjectSource.M4());

        z0 realmObject = H9(realm, builder.N());
        // Cached before sections are copied, so any later reference to newObject in this pass
        // reuses this proxy instead of creating a second row.
        cache.put(newObject, realmObject);

        RealmList<DetailSection> sectionsList = realmObjectSource.R8();
        if (sectionsList != null) {
            RealmList<DetailSection> sectionsRealmList = realmObject.R8();
            // The new row's list is cleared first; each source item is then added as its cached
            // copy or as the result of d1.v9 with the caller's update flag.
            sectionsRealmList.clear();
            for (int i = 0; i < sectionsList.size(); i++) {
                DetailSection sectionsItem = sectionsList.get(i);
                DetailSection cacheSection = (DetailSection) cache.get(sectionsItem);
                if (cacheSection != null) {
                    sectionsRealmList.add(cacheSection);
                } else {
                    sectionsRealmList.add(d1.v9(realm, (d1.a) realm.Y().f(DetailSection.class), sectionsItem, update, cache, flags));
                }
            }
        }

        return realmObject;
    }

    /**
     * Overwrites an existing row with newObject's values. Scalars and the rebuilt sections list go
     * to one builder, and builder.O() is called last, after every column is set. A null source
     * list is passed as an empty list instead of being skipped.
     */
    static DetailPage I9(Realm realm, a columnInfo, DetailPage realmObject, DetailPage newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        a1 realmObjectSource = (a1) newObject;
        Table table = realm.Y0(DetailPage.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.K(columnInfo.f, realmObjectSource.b());
        builder.k(columnInfo.g, realmObjectSource.e());
        builder.d(columnInfo.h, realmObjectSource.d());
        builder.K(columnInfo.i, realmObjectSource.n());
        builder.K(columnInfo.j, realmObjectSource.z());
        builder.K(columnInfo.k, realmObjectSource.R0());
        builder.K(columnInfo.l, realmObjectSource.M4());

        RealmList<DetailSection> sectionsList = realmObjectSource.R8();
        if (sectionsList != null) {
            RealmList<DetailSection> sectionsManagedCopy = new RealmList<>();
            for (int i = 0; i < sectionsList.size(); i++) {
                DetailSection sectionsItem = sectionsList.get(i);
                DetailSection cachesections = (DetailSection) cache.get(sectionsItem);
                if (cachesections != null) {
                    sectionsManagedCopy.add(cachesections);
                } else {
                    // Sections not yet cached are copied with update set to true here, whatever
                    // flag brought control to I9.
                    sectionsManagedCopy.add(d1.v9(realm, (d1.a) realm.Y().f(DetailSection.class), sectionsItem, true, cache, flags));
                }
            }
            builder.H(columnInfo.m, sectionsManagedCopy);
        } else {
            builder.H(columnInfo.m, new RealmList<DetailSection>());
        }

        builder.O();
        // Returns the proxy that y9 built over the existing row, not a new object.
        return realmObject;
    }
}
