/*
 * Stores and reads RootItemGroup records in a Realm database: b3 extends RootItemGroup and sends
 * every getter and setter to a native Row through a ProxyState, using the column indexes held in
 * RootItemGroupColumnInfo. Static helpers declare the schema, copy objects into a Realm
 * (copyOrUpdate, copy, updateFields), write objects straight into the table (insert,
 * insertOrUpdate and their All forms), and build detached copies limited by depth. Each of these
 * paths shares an identity map, so an object reached twice, or through a cycle, maps to one row or
 * one copy. A proxy is made by filling the thread-local BaseRealm.objectContext, calling the
 * constructor and then clearing the context; l5 reads that context to set columnInfo and
 * proxyState.
 */
package io.realm;

import de.elmenex.messeapp.core.rootconfig.RootElementConfig;
import de.elmenex.messeapp.core.rootconfig.RootItemGroup;
import de.elmenex.messeapp.core.rootconfig.RootItemText;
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

@SuppressWarnings("all")
public class b3 extends RootItemGroup
    implements RealmObjectProxy, c3 {

    /**
     * Holds the table column index of each RootItemGroup field, found by name in the live schema,
     * so that accessors and writers use numeric indexes and not names.
     */
    static final class RootItemGroupColumnInfo extends ColumnInfo {

        /**
         * Every accessor, copy and insert path in the outer class reads these indexes; if they
         * disagree with the schema, values land in the wrong columns.
         */
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long parentRootElementIndex;
        long itemGroupIndex;
        long itemsIndex;
        /**
         * Not a field's index; it comes from objectSchemaInfo.c(), and copy and updateFields pass
         * it to OsObjectBuilder as the builder's column bound.
         */
        long maxColumnIndex;

        RootItemGroupColumnInfo(OsSchemaInfo schemaInfo) {
            // The 6 passed here matches the six name lookups below; maxColumnIndex is not among
            // them.
            super(6);
            // The class name must match the one given to OsObjectSchemaInfo.Builder in
            // createExpectedObjectSchemaInfo, or the lookup and the declared schema refer to
            // different tables.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("RootItemGroup");
            this.realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
            this.parentRootElementIndex = b("parentRootElement", "parentRootElement", objectSchemaInfo);
            this.itemGroupIndex = b("itemGroup", "itemGroup", objectSchemaInfo);
            this.itemsIndex = b("items", "items", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.c();
        }

        /**
         * Copies every index, maxColumnIndex included, from one instance into another; both
         * arguments must really be RootItemGroupColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        protected final void c(ColumnInfo rawSrcColumnInfo, ColumnInfo rawDstColumnInfo) {
            final RootItemGroupColumnInfo srcInfo = (RootItemGroupColumnInfo) rawSrcColumnInfo;
            final RootItemGroupColumnInfo dstInfo = (RootItemGroupColumnInfo) rawDstColumnInfo;
            dstInfo.realmIdIndex = srcInfo.realmIdIndex;
            dstInfo.dataSourcesIndex = srcInfo.dataSourcesIndex;
            dstInfo.confirmedIndex = srcInfo.confirmedIndex;
            dstInfo.parentRootElementIndex = srcInfo.parentRootElementIndex;
            dstInfo.itemGroupIndex = srcInfo.itemGroupIndex;
            dstInfo.itemsIndex = srcInfo.itemsIndex;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState stay null until l5 runs; accessors dereference both without a
     * check.
     */
    private RootItemGroupColumnInfo columnInfo;
    private ProxyState<RootItemGroup> proxyState;
    /**
     * Caches the RealmList made by the first f9 call, so later calls return the same wrapper.
     */
    private RealmList<RootItemText> itemsList;

    b3() {
        proxyState.k();
    }

    /**
     * Runs once per proxy: a second call sees proxyState already set and returns without touching
     * state.
     */
    @Override
    public void l5() {
        if (this.proxyState != null) {
            return;
        }
        // The context holds the values that newProxy or copyOrUpdate stored with g(...) just
        // before the constructor; the column info it returns must be a RootItemGroupColumnInfo or
        // the cast fails.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RootItemGroupColumnInfo) context.c();
        final ProxyState<RootItemGroup> realmProxy = new ProxyState<RootItemGroup>(this);
        this.proxyState = realmProxy;
        realmProxy.m(context.e());
        realmProxy.n(context.f());
        realmProxy.j(context.b());
        realmProxy.l(context.d());
    }

    @Override
    public int hashCode() {
        // Identity is made of the Realm path, the table name and the row index.
        final String realmName = proxyState.e().getPath();
        final String tableName = proxyState.f().g().q();
        final long rowIndex = proxyState.f().getIndex();

        // Standard seed 17 and multiplier 31; a null path or table name adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR of its halves, as Long.hashCode does; for
        // row index 5 the high half is 0, so this term adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Same Realm path, same table and same row index.
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Exact class match, so a plain unmanaged RootItemGroup, or any other subclass, is never
        // equal to a proxy even with matching data.
        if (b3.class != o.getClass()) {
            return false;
        }

        b3 obj = (b3)o;
        final String path = this.proxyState.e().getPath();
        final String otherPath = obj.proxyState.e().getPath();
        // Null-safe comparison: two null paths count as equal, while one null path against a
        // non-null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        final String tableName = this.proxyState.f().g().q();
        final String otherTableName = obj.proxyState.f().g().q();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // Only after path and table name agree does the row index decide; equal indexes in
        // different tables or Realms were already rejected above.
        if (this.proxyState.f().getIndex() != obj.proxyState.f().getIndex()) {
            return false;
        }

        return true;
    }

    @SuppressWarnings("ArrayToString")
    @Override
    public String toString() {
        // When RealmObject.t9(this) is false no field is read and the fixed text is returned
        // instead.
        if (!RealmObject.t9(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RootItemGroup = proxy[");
        stringBuilder.append("{").append("realmId").append(":");
        stringBuilder.append(b());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("dataSources").append(":");
        stringBuilder.append(e());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("confirmed").append(":");
        stringBuilder.append(d());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("parentRootElement").append(":");
        // Prints only the type name of the linked object, never its contents.
        stringBuilder.append(V1() != null ? "RootElementConfig" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("itemGroup").append(":");
        stringBuilder.append(M5());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("items").append(":");
        // Prints only the element count of the items list; reading it through f9 also fills the
        // itemsList cache.
        stringBuilder.append("RealmList<RootItem>[").append(f9().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the proxy's ProxyState; other methods in this file call W7().f().getIndex() on a
     * proxy to get the row index to store in a link.
     */
    @Override
    public ProxyState<?> W7() {
        return proxyState;
    }

    @SuppressWarnings("cast")
    @Override
    public String b() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.realmIdIndex);
    }

    /**
     * realmId can never be changed through a proxy: when proxyState.g() is true the call is
     * ignored, and otherwise it always ends in a RealmException.
     */
    @Override
    public void c(String value) {
        if (proxyState.g()) {
            // the primary key is left untouched while the object is being built
            return;
        }
        proxyState.e().e();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    @Override
    public int e() {
        proxyState.e().e();
        // The stored long is narrowed to int, keeping its low 32 bits; for example a stored
        // 4294967297 reads back as 1.
        return (int) proxyState.f().j(columnInfo.dataSourcesIndex);
    }

    /**
     * Two write paths: when proxyState.g() is true the value is written only if proxyState.c() is
     * also true, through the Table with this row's index; otherwise the Realm is called first and
     * the row is written directly.
     */
    @Override
    public void f(int value) {
        if (proxyState.g()) {
            if (proxyState.c()) {
                final Row row = proxyState.f();
                row.g().K(columnInfo.dataSourcesIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            proxyState.f().o(columnInfo.dataSourcesIndex, value);
        }
    }

    @Override
    public boolean d() {
        proxyState.e().e();
        return (boolean) proxyState.f().i(columnInfo.confirmedIndex);
    }

    /**
     * Same two write paths as f, for the confirmed column.
     */
    @Override
    public void a(boolean value) {
        if (proxyState.g()) {
            if (proxyState.c()) {
                final Row row = proxyState.f();
                row.g().G(columnInfo.confirmedIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            proxyState.f().h(columnInfo.confirmedIndex, value);
        }
    }

    /**
     * Returns null for an empty link; otherwise the Realm builds a RootElementConfig from the
     * linked row that the row reports for this column.
     */
    @Override
    public RootElementConfig V1() {
        proxyState.e().e();
        if (proxyState.f().y(columnInfo.parentRootElementIndex)) {
            return null;
        }
        return proxyState.e().K(RootElementConfig.class, proxyState.f().D(columnInfo.parentRootElementIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same g()/c() gate as the other setters, plus a skip when "parentRootElement" is in
     * proxyState.d(); a null value clears the link, and any other value is stored as the target's
     * row index.
     */
    @Override
    public void h6(RootElementConfig value) {
        if (proxyState.g()) {
            if (proxyState.c()) {
                // Can the value be set?
                if (proxyState.d().contains("parentRootElement")) {
                    return;
                }
                // A value for which RealmObject.r9 is false is first passed through realm.K0, and
                // the result of that call is what gets linked.
                if (value != null && !RealmObject.r9(value)) {
                    final Realm realm = (Realm) proxyState.e();
                    value = realm.K0(value);
                }

                final Row row = proxyState.f();
                if (value == null) {
                    row.u(columnInfo.parentRootElementIndex);
                } else {
                    // proxyState.b(value) runs before the value is cast to RealmObjectProxy, whose
                    // row index becomes the stored link.
                    proxyState.b(value);
                    row.g().J(columnInfo.parentRootElementIndex, row.getIndex(), ((RealmObjectProxy) value).W7().f().getIndex(), true);
                }
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().u(columnInfo.parentRootElementIndex);
            } else {
                proxyState.b(value);
                proxyState.f().k(columnInfo.parentRootElementIndex, ((RealmObjectProxy) value).W7().f().getIndex());
            }
        }
    }

    @Override
    public int M5() {
        proxyState.e().e();
        // Narrowed to int like e(), so values outside the int range lose their high bits.
        return (int) proxyState.f().j(columnInfo.itemGroupIndex);
    }

    @Override
    public void x1(int value) {
        if (proxyState.g()) {
            if (proxyState.c()) {
                final Row row = proxyState.f();
                row.g().K(columnInfo.itemGroupIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            proxyState.f().o(columnInfo.itemGroupIndex, value);
        }
    }

    /**
     * The first call wraps the native list of the items column in a RealmList; later calls return
     * that same instance, so every caller sees one shared list.
     */
    @Override
    public RealmList<RootItemText> f9() {
        proxyState.e().e();
        // use the cached value if available
        if (itemsList != null) {
            return itemsList;
        } else {
            OsList osList = proxyState.f().n(columnInfo.itemsIndex);
            itemsList = new RealmList<RootItemText>(RootItemText.class, osList, proxyState.e());
            return itemsList;
        }
    }

    /**
     * Replaces the stored items with value. When proxyState.g() is true it returns early if
     * proxyState.c() is false or "items" is in proxyState.d(). The write then overwrites slot by
     * slot if the new and stored sizes match, and otherwise clears and appends. Example: with 3
     * stored items, 3 new ones give three overwrites, 2 new ones give a clear and two appends, and
     * null clears the list.
     */
    @Override
    public void O5(RealmList<RootItemText> value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("items")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.w()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<RootItemText> original = value;
                value = new RealmList<RootItemText>();
                for (RootItemText item : original) {
                    if (item == null || RealmObject.r9(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.K0(item));
                    }
                }
            }
        }

        proxyState.e().e();
        OsList osList = proxyState.f().n(columnInfo.itemsIndex);
        // A null value counts as 0 elements, but the next test also needs a non-null value, so
        // null always takes the clear branch.
        int objects = (value == null) ? 0 : value.size();

        //noinspection ConstantConditions
        if (value != null && (objects == osList.I())) {
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.b(linkedObject);
                // Overwrites slot i with the element's row index, keeping the list length
                // unchanged.
                osList.G(i, ((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
        } else {
            // Clearing first makes the stored list end up as exactly the new elements in their
            // order.
            osList.y();
            if (value == null) {
                return;
            }

            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.h(((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new column-index set from the given live schema; callers keep the result and pass
     * it to copyOrUpdate, copy and updateFields.
     */
    public static RootItemGroupColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RootItemGroupColumnInfo(schemaInfo);
    }

    /**
     * Declares the table named "RootItemGroup" with six fields: four value columns through c and
     * two link columns through b, each naming its target class. realmId is the only value column
     * that passes true for all three flags; the others pass false, false, true.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RootItemGroup", 6, 0);
        builder.c("realmId", RealmFieldType.STRING, true, true, true);
        builder.c("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("parentRootElement", RealmFieldType.OBJECT, "RootElementConfig");
        builder.c("itemGroup", RealmFieldType.INTEGER, false, false, true);
        // The list column's target is given by schema class name, here "RootItem".
        builder.b("items", RealmFieldType.LIST, "RootItem");
        return builder.e();
    }

    /**
     * Puts object into realm and returns the managed result. A proxy already owned by a Realm with
     * the same path comes back unchanged, and a cached source returns its earlier copy. With
     * update true, an existing row with the same realmId gets a proxy and its fields overwritten
     * by updateFields; otherwise copy creates a new row.
     */
    public static RootItemGroup copyOrUpdate(Realm realm, RootItemGroupColumnInfo columnInfo, RootItemGroup object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).W7().e();
            if (otherRealm != null) {
                // Compares field e of both Realms; when they differ the copy is refused with
                // IllegalArgumentException before any write.
                if (otherRealm.e != realm.e) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Consulted before any lookup, so a source met a second time during one copy resolves to
        // the same managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RootItemGroup) cachedRealmObject;
        }
        RootItemGroup realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.Y0(RootItemGroup.class);
            // Looks up the row whose realmId equals the source's; Table.NO_MATCH means no row has
            // it, and the call falls back to copy.
            long rowIndex = table.h(columnInfo.realmIdIndex, ((c3) object).b());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The context must hold the found row and column info while new b3() runs; the
                    // finally clears it even if construction throws.
                    objectContext.g(realm, table.t(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new b3();
                    // Cached before updateFields runs, so links that lead back to this source
                    // resolve to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        final RootItemGroup returnObject;
        if (canUpdate) {
            returnObject = updateFields(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            returnObject = copy(realm, columnInfo, object, update, cache, flags);
        }
        return returnObject;
    }

    public static RootItemGroup copy(Realm realm, RootItemGroupColumnInfo columnInfo, RootItemGroup newObject, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cache hit returns the earlier copy, so shared or cyclic references produce one row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RootItemGroup) cachedRealmObject;
        }
        final Table table = realm.Y0(RootItemGroup.class);
        // The four plain values are collected in the builder first; N() then creates the row in
        // one step, and newProxy wraps it.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        builder.K(columnInfo.realmIdIndex, ((c3) newObject).b());
        builder.k(columnInfo.dataSourcesIndex, ((c3) newObject).e());
        builder.d(columnInfo.confirmedIndex, ((c3) newObject).d());
        builder.k(columnInfo.itemGroupIndex, ((c3) newObject).M5());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        b3 realmObjectCopy = newProxy(realm, builder.N());
        cache.put(newObject, realmObjectCopy);

        // Finally handle linked objects
        RootElementConfig configObj = ((c3) newObject).V1();
        // A null link is set as null explicitly; a cached target is reused; any other target is
        // copied through z2.A9 with the RootElementConfig column info and the same update flag,
        // cache and flags.
        if (configObj == null) {
            ((c3) realmObjectCopy).h6(null);
        } else {
            RootElementConfig cachedconfig = (RootElementConfig) cache.get(configObj);
            if (cachedconfig != null) {
                ((c3) realmObjectCopy).h6(cachedconfig);
            } else {
                ((c3) realmObjectCopy).h6(z2.A9(realm, (z2.a) realm.Y().f(RootElementConfig.class), configObj, update, cache, flags));
            }
        }

        // A null source list leaves the new object's list as created.
        RealmList<RootItemText> itemsList = ((c3) newObject).f9();
        if (itemsList != null) {
            RealmList<RootItemText> itemsRealmList = ((c3) realmObjectCopy).f9();
            // Clearing before appending makes the copy hold exactly the source items in order;
            // each item reuses its cached copy or is copied through d3.v9.
            itemsRealmList.clear();
            for (int i = 0; i < itemsList.size(); i++) {
                RootItemText itemsItem = itemsList.get(i);
                RootItemText cacheitems = (RootItemText) cache.get(itemsItem);
                if (cacheitems != null) {
                    itemsRealmList.add(cacheitems);
                } else {
                    itemsRealmList.add(d3.v9(realm, (d3.a) realm.Y().f(RootItemText.class), itemsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object as a new row and returns its row index. A proxy already in a Realm with the
     * same path returns its own row index and is not added to the cache. Values are set with the
     * native Table calls, the link and list targets go through the cache or are inserted first,
     * and the items are appended.
     */
    public static long insert(Realm realm, RootItemGroup object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null
                && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).W7().f().getIndex();
        }
        Table table = realm.Y0(RootItemGroup.class);
        long tableNativePtr = table.getNativePtr();
        RootItemGroupColumnInfo columnInfo = (RootItemGroupColumnInfo) realm.Y().f(RootItemGroup.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = ((c3) object).b();
        long rowIndex = Table.NO_MATCH;
        // A null realmId is never searched for; rowIndex stays NO_MATCH and a new row is created
        // with a null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // throws for a duplicate primary key
            Table.O(primaryKeyValue);
        }
        // The row is cached before links are written, so a link chain leading back to this object
        // resolves to this row.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((c3) object).e(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((c3) object).d(), false);

        RootElementConfig configObj = ((c3) object).V1();
        // A null link leaves the column as the new row has it; insertOrUpdate clears it explicitly
        // instead.
        if (configObj != null) {
            Long cacheconfig = cache.get(configObj);
            if (cacheconfig == null) {
                // An uncached target is inserted through z2.F9 with the same cache, and the
                // returned row index is linked.
                cacheconfig = z2.F9(realm, configObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.parentRootElementIndex, rowIndex, cacheconfig, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.itemGroupIndex, rowIndex, ((c3) object).M5(), false);

        RealmList<RootItemText> itemsList = ((c3) object).f9();
        if (itemsList != null) {
            // Items are appended in source order to the row's list without clearing it first; each
            // uncached item is inserted through d3.A9.
            OsList itemsOsList = new OsList(table.t(rowIndex), columnInfo.itemsIndex);
            for (RootItemText itemsItem : itemsList) {
                Long cacheItem = cache.get(itemsItem);
                if (cacheItem == null) {
                    cacheItem = d3.A9(realm, itemsItem, cache);
                }
                itemsOsList.h(cacheItem);
            }
        }
        return rowIndex;
    }

    /**
     * Inserts many objects in one pass; the table, its native pointer, column info and key column
     * are looked up once before the loop. Each object follows the same steps as insert, but the
     * link is written with table.J.
     */
    public static void insertAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.Y0(RootItemGroup.class);
        long tableNativePtr = table.getNativePtr();
        RootItemGroupColumnInfo columnInfo = (RootItemGroupColumnInfo) realm.Y().f(RootItemGroup.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        RootItemGroup object = null;
        while (objects.hasNext()) {
            object = (RootItemGroup) objects.next();
            // An object already in the cache, from an earlier iteration or a nested insert, is
            // skipped entirely.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null
                        && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
                    // A proxy of this Realm is not written again; its existing row index is
                    // recorded in the cache so later links to it resolve.
                    cache.put(object, ((RealmObjectProxy)object).W7().f().getIndex());
                    continue;
                }
                String primaryKeyValue = ((c3) object).b();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // throws for a duplicate primary key
                    Table.O(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((c3) object).e(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((c3) object).d(), false);

                RootElementConfig configObj = ((c3) object).V1();
                if (configObj != null) {
                    Long cacheconfig = cache.get(configObj);
                    if (cacheconfig == null) {
                        cacheconfig = z2.F9(realm, configObj, cache);
                    }
                    // Links through the Table wrapper J rather than nativeSetLink as insert does,
                    // with the same row index arguments.
                    table.J(columnInfo.parentRootElementIndex, rowIndex, cacheconfig, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.itemGroupIndex, rowIndex, ((c3) object).M5(), false);

                RealmList<RootItemText> itemsList = ((c3) object).f9();
                if (itemsList != null) {
                    OsList itemsOsList = new OsList(table.t(rowIndex), columnInfo.itemsIndex);
                    for (RootItemText itemsItem : itemsList) {
                        Long cacheItem = cache.get(itemsItem);
                        if (cacheItem == null) {
                            cacheItem = d3.A9(realm, itemsItem, cache);
                        }
                        itemsOsList.h(cacheItem);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same realmId is reused and overwritten rather than
     * rejected. A null link is cleared, and nested objects go through z2.H9 and d3.C9. The items
     * list is synced: same length means slot overwrites; any other length means clear and append.
     */
    public static long insertOrUpdate(Realm realm, RootItemGroup object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null
                && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).W7().f().getIndex();
        }
        Table table = realm.Y0(RootItemGroup.class);
        long tableNativePtr = table.getNativePtr();
        RootItemGroupColumnInfo columnInfo = (RootItemGroupColumnInfo) realm.Y().f(RootItemGroup.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = ((c3) object).b();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // No duplicate check: a found row is kept and every column below is overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((c3) object).e(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((c3) object).d(), false);

        RootElementConfig configObj = ((c3) object).V1();
        if (configObj != null) {
            Long cacheconfig = cache.get(configObj);
            if (cacheconfig == null) {
                cacheconfig = z2.H9(realm, configObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.parentRootElementIndex, rowIndex, cacheconfig, false);
        } else {
            // Clears any earlier link on a reused row; without this an old parent link would
            // survive the update.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.parentRootElementIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.itemGroupIndex, rowIndex, ((c3) object).M5(), false);

        // Example: with 2 stored items, 2 new items overwrite slots 0 and 1; 3 new items clear the
        // list and append 3; a null list clears it and leaves it empty.
        OsList itemsOsList = new OsList(table.t(rowIndex), columnInfo.itemsIndex);
        RealmList<RootItemText> itemsList = ((c3) object).f9();
        if (itemsList != null && itemsList.size() == itemsOsList.I()) {
            // Same length: overwrite the stored list element by element.
            int objects = itemsList.size();
            for (int i = 0; i < objects; i++) {
                RootItemText itemsItem = itemsList.get(i);
                Long cacheItem = cache.get(itemsItem);
                if (cacheItem == null) {
                    cacheItem = d3.C9(realm, itemsItem, cache);
                }
                itemsOsList.G(i, cacheItem);
            }
        } else {
            itemsOsList.y();
            if (itemsList != null) {
                for (RootItemText itemsItem : itemsList) {
                    Long cacheItem = cache.get(itemsItem);
                    if (cacheItem == null) {
                        cacheItem = d3.C9(realm, itemsItem, cache);
                    }
                    itemsOsList.h(cacheItem);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Per-object form of insertOrUpdate that shares one table lookup; objects already in the cache
     * are skipped, and proxies of this Realm only record their row index.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.Y0(RootItemGroup.class);
        long tableNativePtr = table.getNativePtr();
        RootItemGroupColumnInfo columnInfo = (RootItemGroupColumnInfo) realm.Y().f(RootItemGroup.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        RootItemGroup object = null;
        while (objects.hasNext()) {
            object = (RootItemGroup) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null
                        && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).W7().f().getIndex());
                    continue;
                }
                String primaryKeyValue = ((c3) object).b();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((c3) object).e(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((c3) object).d(), false);

                RootElementConfig configObj = ((c3) object).V1();
                if (configObj != null) {
                    Long cacheconfig = cache.get(configObj);
                    if (cacheconfig == null) {
                        cacheconfig = z2.H9(realm, configObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.parentRootElementIndex, rowIndex, cacheconfig, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.parentRootElementIndex, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.itemGroupIndex, rowIndex, ((c3) object).M5(), false);

                OsList itemsOsList = new OsList(table.t(rowIndex), columnInfo.itemsIndex);
                RealmList<RootItemText> itemsList = ((c3) object).f9();
                if (itemsList != null && itemsList.size() == itemsOsList.I()) {
                    // Same length: overwrite the stored list element by element.
                    int objects2 = itemsList.size();
                    for (int i = 0; i < objects2; i++) {
                        RootItemText itemsItem = itemsList.get(i);
                        Long cacheItem = cache.get(itemsItem);
                        if (cacheItem == null) {
                            cacheItem = d3.C9(realm, itemsItem, cache);
                        }
                        itemsOsList.G(i, cacheItem);
                    }
                } else {
                    // Clears the stored list when the lengths differ or the source list is null,
                    // then appends any new items in order.
                    itemsOsList.y();
                    if (itemsList != null) {
                        for (RootItemText itemsItem : itemsList) {
                            Long cacheItem = cache.get(itemsItem);
                            if (cacheItem == null) {
                                cacheItem = d3.C9(realm, itemsItem, cache);
                            }
                            itemsOsList.h(cacheItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns an unmanaged copy of realmObject, following links up to maxDepth; null comes back
     * for null input or once currentDepth exceeds maxDepth. The cache records the depth at which
     * each object was copied. Example: with maxDepth 2, an object first met at depth 2 gets null
     * items; met again at depth 1, its cached depth 2 exceeds 1, so the same copy is refilled and
     * its items copied.
     */
    public static RootItemGroup createDetachedCopy(RootItemGroup realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Checked before the cache, so no cache entry is made for a null or too-deep object.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // See if we have a cached copy of this object.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        final RootItemGroup unmanagedObject;
        if (cachedObject == null) {
            // Create unmanaged copy of the object
            unmanagedObject = new RootItemGroup();
            // Put the new object into the cache before we call any setters in case of circular references.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Met before at the same or a lower depth, so the earlier copy already holds at
                // least as much of the graph and is reused.
                return (RootItemGroup) cachedObject.b;
            } else {
                // Met before only at a deeper level: the same instance is refilled below and its
                // recorded depth lowered, so everyone holding it sees the fuller copy.
                unmanagedObject = (RootItemGroup) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        ((c3) unmanagedObject).c(((c3) realmObject).b());
        ((c3) unmanagedObject).f(((c3) realmObject).e());
        ((c3) unmanagedObject).a(((c3) realmObject).d());

        // Deep copy of config
        ((c3) unmanagedObject).h6(z2.C9(((c3) realmObject).V1(), currentDepth + 1, maxDepth, cache));
        ((c3) unmanagedObject).x1(((c3) realmObject).M5());

        // Deep copy of items
        if (currentDepth == maxDepth) {
            ((c3) unmanagedObject).O5(null);
        } else {
            // Below maxDepth the list is rebuilt element by element, each copied through d3.x9 at
            // the next depth with the shared cache; the empty list is attached before being
            // filled.
            RealmList<RootItemText> managementList = ((c3) realmObject).f9();
            RealmList<RootItemText> unmanagedCopy = new RealmList<RootItemText>();
            ((c3) unmanagedObject).O5(unmanagedCopy);
            int nextDepth = currentDepth + 1;
            int size = managementList.size();
            for (int i = 0; i < size; i++) {
                RootItemText item = d3.x9(managementList.get(i), nextDepth, maxDepth, cache);
                unmanagedCopy.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites the fields of the row behind realmObject with newObject's values and returns
     * realmObject itself, not a new object. All six columns are collected in an OsObjectBuilder,
     * and builder.O() is called last.
     */
    static RootItemGroup updateFields(Realm realm, RootItemGroupColumnInfo columnInfo, RootItemGroup realmObject, RootItemGroup newObject,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.Y0(RootItemGroup.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        // The primary key is included with the other values, taken from newObject.
        builder.K(columnInfo.realmIdIndex, ((c3) newObject).b());
        builder.k(columnInfo.dataSourcesIndex, ((c3) newObject).e());
        builder.d(columnInfo.confirmedIndex, ((c3) newObject).d());
        RootElementConfig configObj = ((c3) newObject).V1();
        if (configObj == null) {
            // A null link in the source is handed to the builder through v for this column.
            builder.v(columnInfo.parentRootElementIndex);
        } else {
            RootElementConfig cacheconfig = (RootElementConfig) cache.get(configObj);
            if (cacheconfig != null) {
                builder.C(columnInfo.parentRootElementIndex, cacheconfig);
            } else {
                // Uncached link targets are copied with update set to true, so a target with a
                // matching key is also updated.
                builder.C(columnInfo.parentRootElementIndex, z2.A9(realm, (z2.a) realm.Y().f(RootElementConfig.class), configObj, true, cache, flags));
            }
        }
        builder.k(columnInfo.itemGroupIndex, ((c3) newObject).M5());
        RealmList<RootItemText> itemsList = ((c3) newObject).f9();
        if (itemsList != null) {
            // Builds a new list of managed items: cached ones are reused, and others go through
            // d3.v9 with update true.
            RealmList<RootItemText> managedCopy = new RealmList<RootItemText>();
            for (int i = 0; i < itemsList.size(); i++) {
                RootItemText itemsItem = itemsList.get(i);
                RootItemText cacheitems = (RootItemText) cache.get(itemsItem);
                if (cacheitems != null) {
                    managedCopy.add(cacheitems);
                } else {
                    managedCopy.add(d3.v9(realm, (d3.a) realm.Y().f(RootItemText.class), itemsItem, true, cache, flags));
                }
            }
            builder.H(columnInfo.itemsIndex, managedCopy);
        } else {
            // A null source list is given to the builder as an empty RealmList.
            builder.H(columnInfo.itemsIndex, new RealmList<RootItemText>());
        }

        // Called only after every column has been added to the builder.
        builder.O();

        return realmObject;
    }

    /**
     * Wraps an existing row in a new proxy: the thread-local context is filled with the Realm, the
     * row and the Realm's RootItemGroup column info, the constructor runs, and the context is
     * cleared.
     */
    private static b3 newProxy(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.g(realm, row, realm.Y().f(RootItemGroup.class), false, Collections.<String>emptyList());
        b3 obj = new b3();
        objectContext.a();
        return obj;
    }
}
