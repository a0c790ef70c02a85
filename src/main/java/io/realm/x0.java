/*
 * Binds CustomEntity objects to rows of the "CustomEntity" table and moves whole object graphs
 * into and out of that table. A proxy takes its realm, row and column indexes from the
 * thread-local BaseRealm.m_2 context in l5, and its getters and setters then read and write
 * through proxyState using the indexes held in a. The static methods import objects: copyOrUpdate
 * picks update for a row that already has the same realmId and copy otherwise, insert and
 * insertOrUpdate write through native Table calls and return row indexes, and createDetachedCopy
 * builds unmanaged copies down to a depth limit. A cache map passed down each recursion lets
 * linked objects that were already handled be reused, and it stops cycles.
 */
package io.realm;

import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.context.CalendarContext;
import de.elmenex.messeapp.core.context.ShareContext;
import de.elmenex.messeapp.core.customentity.CustomEntity;
import de.elmenex.messeapp.core.detail2.DetailPage;
import de.elmenex.messeapp.core.entityproperty.EntityProperty;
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
 * Extends CustomEntity so an instance can be handed out wherever a CustomEntity is expected. The
 * static methods cast every object they receive to y0 and read it through y0's accessors, so any
 * object passed to them must implement y0, or a ClassCastException follows.
 */
public class x0 extends CustomEntity implements RealmObjectProxy, y0 {
    /**
     * Built once when the class is initialised. getExpectedObjectSchemaInfo hands back this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Stays null until l5 assigns it. Every accessor dereferences it, so l5 must have run before
     * any getter or setter is used.
     */
    private ProxyState<CustomEntity> proxyState;
    /**
     * Taken from the context in l5 and not read again afterwards. Every column access in the
     * accessors goes through the indexes held here.
     */
    private a columnInfo;
    /**
     * Filled on the first call to getCategoryBindings over the row's OsList, then returned
     * unchanged on every later call.
     */
    private RealmList<CategoryBinding> categoryBindingsRealmList;
    /**
     * Cached by getProperties in the same way as categoryBindingsRealmList.
     */
    private RealmList<EntityProperty> propertiesRealmList;

    /**
     * Holds one column index per field of the "CustomEntity" object schema, each looked up by
     * field name, plus maxColumnIndex. maxColumnIndex sets the size of the OsObjectBuilder in copy
     * and update.
     */
    static final class a extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long domainObjectKindIndex;
        long domainObjectIdIndex;
        long shareContextIndex;
        long calendarContextIndex;
        long detailPageIndex;
        long lowerCaseSearchStringIndex;
        long categoryBindingsIndex;
        long propertiesIndex;
        long maxColumnIndex;

        a(OsSchemaInfo schemaInfo) {
            // 11 is the field count. It matches the eleven properties declared in
            // createExpectedObjectSchemaInfo, so the two places must change together.
            super(11);
            // Every lookup below reads from this one object schema and passes the field name
            // twice. Renaming a field therefore means changing it here, in
            // createExpectedObjectSchemaInfo and in the name literals the link and list setters
            // test against d().
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("CustomEntity");
            realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
            dataSourcesIndex = b("dataSources", "dataSources", objectSchemaInfo);
            confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
            domainObjectKindIndex = b("domainObjectKind", "domainObjectKind", objectSchemaInfo);
            domainObjectIdIndex = b("domainObjectId", "domainObjectId", objectSchemaInfo);
            shareContextIndex = b("shareContext", "shareContext", objectSchemaInfo);
            calendarContextIndex = b("calendarContext", "calendarContext", objectSchemaInfo);
            detailPageIndex = b("detailPage", "detailPage", objectSchemaInfo);
            lowerCaseSearchStringIndex = b("lowerCaseSearchString", "lowerCaseSearchString", objectSchemaInfo);
            categoryBindingsIndex = b("categoryBindings", "categoryBindings", objectSchemaInfo);
            propertiesIndex = b("properties", "properties", objectSchemaInfo);
            // Read after all the per-field lookups. In the shown code it is used only as the
            // builder size in update and copy.
            maxColumnIndex = objectSchemaInfo.c();
        }

        @Override
        protected final void c(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a src = (a) rawSrc;
            final a dst = (a) rawDst;
            dst.realmIdIndex = src.realmIdIndex;
            dst.dataSourcesIndex = src.dataSourcesIndex;
            dst.confirmedIndex = src.confirmedIndex;
            dst.domainObjectKindIndex = src.domainObjectKindIndex;
            dst.domainObjectIdIndex = src.domainObjectIdIndex;
            dst.shareContextIndex = src.shareContextIndex;
            dst.calendarContextIndex = src.calendarContextIndex;
            dst.detailPageIndex = src.detailPageIndex;
            dst.lowerCaseSearchStringIndex = src.lowerCaseSearchStringIndex;
            dst.categoryBindingsIndex = src.categoryBindingsIndex;
            dst.propertiesIndex = src.propertiesIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * proxyState must already be non-null here, or k() throws NullPointerException, so l5 has to
     * have run earlier in construction. Because the field has no initializer, a value assigned
     * during the superclass constructor is not overwritten when this body runs.
     */
    x0() {
        proxyState.k();
    }

    @Override
    @SuppressWarnings("cast")
    public void l5() {
        if (proxyState != null) {
            return;
        }
        // The context must be set on this thread before the object is constructed;
        // newProxyInstance and copyOrUpdate do that right before new x0().
        final BaseRealm.RealmObjectContext context = BaseRealm.m_2.get();
        // Whatever context.c() returns must be an a, or this cast throws ClassCastException.
        columnInfo = (a) context.c();
        proxyState = new ProxyState<CustomEntity>(this);
        // The four context values are copied into the new ProxyState. The proxy keeps them after
        // the caller runs objectContext.a() once construction is done.
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    @Override
    public ProxyState<?> W7() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("cast")
    public String getRealmId() {
        // Each accessor makes this call before it touches the row. Keep it first in any accessor
        // that is added.
        proxyState.e().e();
        return proxyState.f().F(columnInfo.realmIdIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public void setRealmId(String value) {
        // In the g() branch the value is ignored and nothing is written.
        if (proxyState.g()) {
            // Primary Key
            return;
        } else {
            proxyState.e().e();
            // Outside the g() branch every call ends in this exception, whatever the value.
            // realmId is therefore set only when a row is made, through OsObjectBuilder or
            // OsObject.createRowWithPrimaryKey.
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int getDataSources() {
        proxyState.e().e();
        // The stored long is narrowed to int, so high bits are dropped. For example, a stored
        // 4294967301 (2^32 + 5) comes back as 5, while -1 stays -1.
        return (int) proxyState.f().j(columnInfo.dataSourcesIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public void setDataSources(int value) {
        // Shape shared by every value setter below. In the g() branch the write is skipped when
        // c() is false and otherwise goes through the row's Table with the row's index. Outside
        // that branch the row itself is written after proxyState.e().e().
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            proxyState.f().g().K(columnInfo.dataSourcesIndex, proxyState.f().getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().o(columnInfo.dataSourcesIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isConfirmed() {
        proxyState.e().e();
        return proxyState.f().i(columnInfo.confirmedIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public void setConfirmed(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            // Same two-branch write as setDataSources, with G on the Table and h on the row for
            // the boolean column.
            proxyState.f().g().G(columnInfo.confirmedIndex, proxyState.f().getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().h(columnInfo.confirmedIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getDomainObjectKind() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.domainObjectKindIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public void setDomainObjectKind(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            // Null is sent to a separate call (L here, z in the other branch) rather than passed
            // on as a string value. domainObjectId and lowerCaseSearchString follow the same
            // pattern.
            if (value == null) {
                proxyState.f().g().L(columnInfo.domainObjectKindIndex, proxyState.f().getIndex(), true);
            } else {
                proxyState.f().g().M(columnInfo.domainObjectKindIndex, proxyState.f().getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.domainObjectKindIndex);
            } else {
                proxyState.f().e(columnInfo.domainObjectKindIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getDomainObjectId() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.domainObjectIdIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public void setDomainObjectId(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            // Mirrors setDomainObjectKind for the domainObjectId column.
            if (value == null) {
                proxyState.f().g().L(columnInfo.domainObjectIdIndex, proxyState.f().getIndex(), true);
            } else {
                proxyState.f().g().M(columnInfo.domainObjectIdIndex, proxyState.f().getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.domainObjectIdIndex);
            } else {
                proxyState.f().e(columnInfo.domainObjectIdIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public ShareContext getShareContext() {
        proxyState.e().e();
        // The link is tested with y before it is followed, so an unset link returns null without
        // an object lookup.
        if (proxyState.f().y(columnInfo.shareContextIndex)) {
            return null;
        }
        // The target is looked up by the row index D returns for the link column. Unlike the list
        // getters, nothing is kept in a field, so every call goes through proxyState.e().get
        // again.
        return proxyState.e().get(ShareContext.class, proxyState.f().D(columnInfo.shareContextIndex), false, Collections.<String>emptyList());
    }

    @Override
    @SuppressWarnings("cast")
    public void setShareContext(ShareContext value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            // The literal must equal the schema field name. When d() contains it, the assignment
            // is dropped without any write.
            if (proxyState.d().contains("shareContext")) {
                return;
            }
            // When RealmObject.r9 is false for the value, the result of K0 on the Realm is linked
            // instead of the argument itself.
            if (value != null && !RealmObject.r9(value)) {
                // proxyState.e() must be a Realm here, not some other BaseRealm, or the cast
                // throws ClassCastException.
                value = ((Realm) proxyState.e()).K0(value);
            }

            final Row row = proxyState.f();
            if (value == null) {
                row.u(columnInfo.shareContextIndex);
            } else {
                // proxyState.b receives the target before its row index is written. The same order
                // holds in both branches and in every link and list setter.
                proxyState.b(value);
                // The target's row index is read through W7(), so the value has to be a
                // RealmObjectProxy by this point. In the g() branch the K0 step above supplies one
                // when r9 is false.
                row.g().J(columnInfo.shareContextIndex, row.getIndex(), ((RealmObjectProxy)value).W7().f().getIndex(), true);
            }
        } else {
            proxyState.e().e();
            // No conversion happens in this branch. A value that is not a RealmObjectProxy
            // therefore fails with ClassCastException when its index is read below.
            if (value == null) {
                proxyState.f().u(columnInfo.shareContextIndex);
                // Returning here means b is called only for a non-null target.
                return;
            }
            proxyState.b(value);
            proxyState.f().k(columnInfo.shareContextIndex, ((RealmObjectProxy)value).W7().f().getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public CalendarContext getCalendarContext() {
        proxyState.e().e();
        if (proxyState.f().y(columnInfo.calendarContextIndex)) {
            return null;
        }
        return proxyState.e().get(CalendarContext.class, proxyState.f().D(columnInfo.calendarContextIndex), false, Collections.<String>emptyList());
    }

    @Override
    @SuppressWarnings("cast")
    public void setCalendarContext(CalendarContext value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            // Same flow as setShareContext. The name tested against d() is "calendarContext", and
            // an uncached target is converted through K0 in the g() branch only.
            if (proxyState.d().contains("calendarContext")) {
                return;
            }
            if (value != null && !RealmObject.r9(value)) {
                value = ((Realm) proxyState.e()).K0(value);
            }

            final Row row = proxyState.f();
            if (value == null) {
                row.u(columnInfo.calendarContextIndex);
            } else {
                proxyState.b(value);
                row.g().J(columnInfo.calendarContextIndex, row.getIndex(), ((RealmObjectProxy)value).W7().f().getIndex(), true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().u(columnInfo.calendarContextIndex);
                return;
            }
            proxyState.b(value);
            proxyState.f().k(columnInfo.calendarContextIndex, ((RealmObjectProxy)value).W7().f().getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public DetailPage getDetailPage() {
        proxyState.e().e();
        if (proxyState.f().y(columnInfo.detailPageIndex)) {
            return null;
        }
        return proxyState.e().get(DetailPage.class, proxyState.f().D(columnInfo.detailPageIndex), false, Collections.<String>emptyList());
    }

    @Override
    @SuppressWarnings("cast")
    public void setDetailPage(DetailPage value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            // Same flow as setShareContext for the detailPage column, using the literal
            // "detailPage".
            if (proxyState.d().contains("detailPage")) {
                return;
            }
            if (value != null && !RealmObject.r9(value)) {
                value = ((Realm) proxyState.e()).K0(value);
            }

            final Row row = proxyState.f();
            if (value == null) {
                row.u(columnInfo.detailPageIndex);
            } else {
                proxyState.b(value);
                row.g().J(columnInfo.detailPageIndex, row.getIndex(), ((RealmObjectProxy)value).W7().f().getIndex(), true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().u(columnInfo.detailPageIndex);
                return;
            }
            proxyState.b(value);
            proxyState.f().k(columnInfo.detailPageIndex, ((RealmObjectProxy)value).W7().f().getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getLowerCaseSearchString() {
        proxyState.e().e();
        return proxyState.f().F(columnInfo.lowerCaseSearchStringIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public void setLowerCaseSearchString(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            // Null handling matches setDomainObjectKind: L in the g() branch, z otherwise.
            if (value == null) {
                proxyState.f().g().L(columnInfo.lowerCaseSearchStringIndex, proxyState.f().getIndex(), true);
            } else {
                proxyState.f().g().M(columnInfo.lowerCaseSearchStringIndex, proxyState.f().getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.lowerCaseSearchStringIndex);
            } else {
                proxyState.f().e(columnInfo.lowerCaseSearchStringIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<CategoryBinding> getCategoryBindings() {
        // Runs before the cache check, so even a cached list is returned only after this call.
        proxyState.e().e();
        // use the cached value if available
        if (categoryBindingsRealmList != null) {
            return categoryBindingsRealmList;
        } else {
            // Built on the first call only. Later calls return this same RealmList, so callers
            // share one instance per proxy.
            OsList osList = proxyState.f().n(columnInfo.categoryBindingsIndex);
            categoryBindingsRealmList = new RealmList<CategoryBinding>(CategoryBinding.class, osList, proxyState.e());
            return categoryBindingsRealmList;
        }
    }

    @Override
    @SuppressWarnings("cast")
    public void setCategoryBindings(RealmList<CategoryBinding> value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("categoryBindings")) {
                return;
            }
            // When w() is false, the list is rebuilt in a new RealmList. Null items and items for
            // which r9 is true are kept as they are, and the rest are replaced by K0's result.
            // Order is kept, so index i of the rebuilt list matches index i of the caller's list.
            if (value != null && !value.w()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<CategoryBinding> original = value;
                // value is reassigned, so the loop adds to a new list and does not add to or
                // reorder the caller's list.
                value = new RealmList<CategoryBinding>();
                for (CategoryBinding item : original) {
                    if (item == null || RealmObject.r9(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.K0(item));
                    }
                }
            }
        }

        // Both branches reach this write; the g() branch only prepares value above. Each element
        // must be a non-null RealmObjectProxy, because its row index is read through W7().
        proxyState.e().e();
        OsList osList = proxyState.f().n(columnInfo.categoryBindingsIndex);
        // Example: 3 links stored and 3 given means three G calls that overwrite positions 0 to 2,
        // with no clearing. 3 stored and 5 given falls to the else branch.
        if (value != null && value.size() == osList.I()) {
            // Lists of equal length: set each element in place
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CategoryBinding linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.G(i, ((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
        } else {
            // The list is emptied with y() and then refilled in order with h(). A null value stops
            // right after the emptying, so setCategoryBindings(null) leaves an empty list rather
            // than leaving it unchanged.
            osList.y();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CategoryBinding linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.h(((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<EntityProperty> getProperties() {
        // Same lazy, per-proxy caching as getCategoryBindings, over the properties column.
        proxyState.e().e();
        // use the cached value if available
        if (propertiesRealmList != null) {
            return propertiesRealmList;
        } else {
            OsList osList = proxyState.f().n(columnInfo.propertiesIndex);
            propertiesRealmList = new RealmList<EntityProperty>(EntityProperty.class, osList, proxyState.e());
            return propertiesRealmList;
        }
    }

    @Override
    @SuppressWarnings("cast")
    public void setProperties(RealmList<EntityProperty> value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("properties")) {
                return;
            }
            // Same rebuild rule as in setCategoryBindings: null and r9 items are kept, and the
            // rest are passed through K0.
            if (value != null && !value.w()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<EntityProperty> original = value;
                value = new RealmList<EntityProperty>();
                for (EntityProperty item : original) {
                    if (item == null || RealmObject.r9(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.K0(item));
                    }
                }
            }
        }

        proxyState.e().e();
        OsList osList = proxyState.f().n(columnInfo.propertiesIndex);
        // Same rule as setCategoryBindings. Equal sizes are overwritten in place with G; otherwise
        // the list is emptied with y() and appended with h(), and null leaves it empty.
        if (value != null && value.size() == osList.I()) {
            // Lists of equal length: set each element in place
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                EntityProperty linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.G(i, ((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
        } else {
            osList.y();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                EntityProperty linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.h(((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
        }
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // When t9 is false this fixed text is returned and no getter runs, so the row is never
        // read for such an object.
        if (!RealmObject.t9(this)) {
            return "Invalid object";
        }
        // Output looks like CustomEntity =
        // proxy[{realmId:r1},{dataSources:2},{confirmed:true},{domainObjectKind:null},...,{categoryBindings:RealmList<CategoryBinding>[3]},{properties:RealmList<EntityProperty>[0]}].
        StringBuilder stringBuilder = new StringBuilder("CustomEntity = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("realmId:");
        // A null realmId is appended as the text null by StringBuilder itself, so it needs no
        // ternary like the nullable strings below.
        stringBuilder.append(getRealmId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("dataSources:");
        stringBuilder.append(getDataSources());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("confirmed:");
        stringBuilder.append(isConfirmed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("domainObjectKind:");
        stringBuilder.append(getDomainObjectKind() != null ? getDomainObjectKind() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("domainObjectId:");
        stringBuilder.append(getDomainObjectId() != null ? getDomainObjectId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("shareContext:");
        // Links are printed only as their type name or null, and lists below only by size, so
        // printing never reads fields of linked objects.
        stringBuilder.append(getShareContext() != null ? "ShareContext" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("calendarContext:");
        stringBuilder.append(getCalendarContext() != null ? "CalendarContext" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("detailPage:");
        stringBuilder.append(getDetailPage() != null ? "DetailPage" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("lowerCaseSearchString:");
        stringBuilder.append(getLowerCaseSearchString() != null ? getLowerCaseSearchString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("categoryBindings:");
        // Calling getCategoryBindings here fills the cached list field if it was still empty, and
        // the same holds for getProperties below.
        stringBuilder.append("RealmList<CategoryBinding>[").append(getCategoryBindings().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("properties:");
        stringBuilder.append("RealmList<EntityProperty>[").append(getProperties().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash uses the same three values equals compares: realm path, table name and row
        // index. Equal proxies therefore always hash alike, whatever their field values.
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().g().q();
        long rowIndex = proxyState.f().getIndex();

        // Example: null path and null table name with rowIndex 5 give 31*17 = 527, then 31*527 =
        // 16337, then 31*16337 + 5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR of its halves. For example, 5 stays 5, while
        // 4294967297 (2^32 + 1) folds to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // The classes must match exactly. An unmanaged CustomEntity or any subclass never equals
        // an x0, even with identical field values.
        if (x0.class != o.getClass()) return false;

        x0 aCustomEntity = (x0)o;

        String path = proxyState.e().getPath();
        String otherPath = aCustomEntity.proxyState.e().getPath();
        // Paths are compared null-safely: two null paths count as equal, and a null path against a
        // non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().g().q();
        String otherTableName = aCustomEntity.proxyState.f().g().q();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared only after path and table name match. Two rows with identical
        // contents still differ, and one row always equals itself.
        if (proxyState.f().getIndex() != aCustomEntity.proxyState.f().getIndex()) return false;

        return true;
    }

    public static a createColumnInfo(OsSchemaInfo schemaInfo) {
      // Builds a new a on every call from the given schema; nothing is cached here.
      return new a(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
      return schemaInfo;
    }

    /**
     * Declares the eleven properties counted in the builder call and in a's super(11). Six are
     * added with c as plain values, and five are added with b as OBJECT links or LIST lists, each
     * naming its target schema.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
      final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CustomEntity", 11, 0);
      // realmId is the only property given true for all three flags of c. dataSources and
      // confirmed pass true only in the last position, and the three nullable strings pass false
      // in all three.
      builder.c("realmId", RealmFieldType.STRING, true, true, true);
      builder.c("dataSources", RealmFieldType.INTEGER, false, false, true);
      builder.c("confirmed", RealmFieldType.BOOLEAN, false, false, true);
      builder.c("domainObjectKind", RealmFieldType.STRING, false, false, false);
      builder.c("domainObjectId", RealmFieldType.STRING, false, false, false);
      builder.b("shareContext", RealmFieldType.OBJECT, "ShareContext");
      builder.b("calendarContext", RealmFieldType.OBJECT, "CalendarContext");
      builder.b("detailPage", RealmFieldType.OBJECT, "DetailPage");
      builder.c("lowerCaseSearchString", RealmFieldType.STRING, false, false, false);
      builder.b("categoryBindings", RealmFieldType.LIST, "CategoryBinding");
      builder.b("properties", RealmFieldType.LIST, "EntityProperty");
      return builder.e();
    }

    /**
     * Returns an unmanaged CustomEntity holding the values of realmObject. Links are followed one
     * level deeper per step until maxDepth is passed. The cache maps each source object to its
     * copy and the depth it was copied at, so shared or cyclic references come back as one copy.
     */
    public static CustomEntity createDetachedCopy(CustomEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A depth beyond maxDepth or a null source gives null. This is what cuts off the linked
        // copies made at currentDepth + 1 below.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CustomEntity unmanagedObject;
        final RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // A copy cached at an equal or smaller depth can be reused as is;
            // otherwise it is refilled and its depth lowered to the current one.
            if (currentDepth >= cachedObject.a) {
                return (CustomEntity) cachedObject.b;
            }
            unmanagedObject = (CustomEntity) cachedObject.b;
            cachedObject.a = currentDepth;
        } else {
            unmanagedObject = new CustomEntity();
            // The entry is stored before any recursion. A cycle that leads back here at a deeper
            // level therefore finds it and returns this same copy instead of looping.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Scalar fields are copied at every depth that is reached; only links and lists are cut
        // off by the depth.
        unmanagedObject.setRealmId(((y0)realmObject).getRealmId());
        unmanagedObject.setDataSources(((y0)realmObject).getDataSources());
        unmanagedObject.setConfirmed(((y0)realmObject).isConfirmed());
        unmanagedObject.setDomainObjectKind(((y0)realmObject).getDomainObjectKind());
        unmanagedObject.setDomainObjectId(((y0)realmObject).getDomainObjectId());

        // Deep copy of shareContext
        unmanagedObject.setShareContext(v0.createDetachedCopy(((y0)realmObject).getShareContext(), currentDepth + 1, maxDepth, cache));

        // Deep copy of calendarContext
        unmanagedObject.setCalendarContext(t0.createDetachedCopy(((y0)realmObject).getCalendarContext(), currentDepth + 1, maxDepth, cache));

        // Deep copy of detailPage
        unmanagedObject.setDetailPage(z0.createDetachedCopy(((y0)realmObject).getDetailPage(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.setLowerCaseSearchString(((y0)realmObject).getLowerCaseSearchString());

        // Deep copy of categoryBindings
        if (currentDepth == maxDepth) {
            unmanagedObject.setCategoryBindings(null);
        } else {
            final RealmList<CategoryBinding> managedcategoryBindingsList = ((y0)realmObject).getCategoryBindings();
            final RealmList<CategoryBinding> unmanagedcategoryBindingsList = new RealmList<CategoryBinding>();
            // The empty list is attached to the copy first and filled afterwards, item by item, in
            // the source order.
            unmanagedObject.setCategoryBindings(unmanagedcategoryBindingsList);
            int nextDepth = currentDepth + 1;
            int size = managedcategoryBindingsList.size();
            for (int i = 0; i < size; i++) {
                CategoryBinding item = p0.createDetachedCopy(managedcategoryBindingsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcategoryBindingsList.add(item);
            }
        }

        // Deep copy of properties
        if (currentDepth == maxDepth) {
            unmanagedObject.setProperties(null);
        } else {
            final RealmList<EntityProperty> managedpropertiesList = ((y0)realmObject).getProperties();
            final RealmList<EntityProperty> unmanagedpropertiesList = new RealmList<EntityProperty>();
            unmanagedObject.setProperties(unmanagedpropertiesList);
            int nextDepth = currentDepth + 1;
            int size = managedpropertiesList.size();
            for (int i = 0; i < size; i++) {
                EntityProperty item = x2.createDetachedCopy(managedpropertiesList.get(i), nextDepth, maxDepth, cache);
                unmanagedpropertiesList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Writes every column of newObject into the row that realmObject already points to, then
     * returns realmObject. Only copyOrUpdate calls it, and only after a row with the same realmId
     * was found.
     */
    static CustomEntity update(Realm realm, a columnInfo, CustomEntity realmObject, CustomEntity newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        y0 realmObjectSource = (y0) newObject;
        Table table = realm.getTable(CustomEntity.class);
        // One builder collects all columns, and builder.O() below applies them together.
        final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // realmId is written too. It equals the key the row was found by, so the row keeps its
        // key.
        builder.K(columnInfo.realmIdIndex, realmObjectSource.getRealmId());
        builder.k(columnInfo.dataSourcesIndex, realmObjectSource.getDataSources());
        builder.d(columnInfo.confirmedIndex, realmObjectSource.isConfirmed());
        builder.K(columnInfo.domainObjectKindIndex, realmObjectSource.getDomainObjectKind());
        builder.K(columnInfo.domainObjectIdIndex, realmObjectSource.getDomainObjectId());

        ShareContext shareContextObj = realmObjectSource.getShareContext();
        if (shareContextObj == null) {
            // A null link is passed to the builder with v, so a link that was set before is not
            // kept.
            builder.v(columnInfo.shareContextIndex);
        } else {
            // Links already handled in this import are reused from the cache instead of being
            // copied again.
            ShareContext cachedshareContext = (ShareContext) cache.get(shareContextObj);
            if (cachedshareContext != null) {
                builder.C(columnInfo.shareContextIndex, cachedshareContext);
            } else {
                // Uncached targets go through the target class's copyOrUpdate with update forced
                // to true, since this path runs only when updating. The column info for
                // ShareContext must be a v0.a, or the cast throws.
                builder.C(columnInfo.shareContextIndex, v0.copyOrUpdate(realm, (v0.a) realm.Y().f(ShareContext.class), shareContextObj, true, cache, flags));
            }
        }

        CalendarContext calendarContextObj = realmObjectSource.getCalendarContext();
        if (calendarContextObj == null) {
            builder.v(columnInfo.calendarContextIndex);
        } else {
            CalendarContext cachedcalendarContext = (CalendarContext) cache.get(calendarContextObj);
            if (cachedcalendarContext != null) {
                builder.C(columnInfo.calendarContextIndex, cachedcalendarContext);
            } else {
                builder.C(columnInfo.calendarContextIndex, t0.copyOrUpdate(realm, (t0.a) realm.Y().f(CalendarContext.class), calendarContextObj, true, cache, flags));
            }
        }

        DetailPage detailPageObj = realmObjectSource.getDetailPage();
        if (detailPageObj == null) {
            builder.v(columnInfo.detailPageIndex);
        } else {
            DetailPage cacheddetailPage = (DetailPage) cache.get(detailPageObj);
            if (cacheddetailPage != null) {
                builder.C(columnInfo.detailPageIndex, cacheddetailPage);
            } else {
                builder.C(columnInfo.detailPageIndex, z0.copyOrUpdate(realm, (z0.a) realm.Y().f(DetailPage.class), detailPageObj, true, cache, flags));
            }
        }

        builder.K(columnInfo.lowerCaseSearchStringIndex, realmObjectSource.getLowerCaseSearchString());

        // Items are resolved one by one through the cache or p0.copyOrUpdate, and the resulting
        // list replaces the stored one through builder.H.
        RealmList<CategoryBinding> categoryBindingsList = realmObjectSource.getCategoryBindings();
        if (categoryBindingsList != null) {
            RealmList<CategoryBinding> categoryBindingsManagedCopy = new RealmList<CategoryBinding>();
            for (int i = 0; i < categoryBindingsList.size(); i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                CategoryBinding cachecategoryBindings = (CategoryBinding) cache.get(categoryBindingsItem);
                if (cachecategoryBindings != null) {
                    categoryBindingsManagedCopy.add(cachecategoryBindings);
                } else {
                    categoryBindingsManagedCopy.add(p0.copyOrUpdate(realm, (p0.a) realm.Y().f(CategoryBinding.class), categoryBindingsItem, true, cache, flags));
                }
            }
            builder.H(columnInfo.categoryBindingsIndex, categoryBindingsManagedCopy);
        } else {
            // A null source list is written as an empty list, so update always replaces the stored
            // list and never leaves it as it was.
            builder.H(columnInfo.categoryBindingsIndex, new RealmList<CategoryBinding>());
        }

        RealmList<EntityProperty> propertiesList = realmObjectSource.getProperties();
        if (propertiesList != null) {
            RealmList<EntityProperty> propertiesManagedCopy = new RealmList<EntityProperty>();
            for (int i = 0; i < propertiesList.size(); i++) {
                EntityProperty propertiesItem = propertiesList.get(i);
                EntityProperty cacheproperties = (EntityProperty) cache.get(propertiesItem);
                if (cacheproperties != null) {
                    propertiesManagedCopy.add(cacheproperties);
                } else {
                    // The column info fetched for EntityProperty must be an x2.a, or this cast
                    // throws ClassCastException.
                    propertiesManagedCopy.add(x2.copyOrUpdate(realm, (x2.a) realm.Y().f(EntityProperty.class), propertiesItem, true, cache, flags));
                }
            }
            builder.H(columnInfo.propertiesIndex, propertiesManagedCopy);
        } else {
            builder.H(columnInfo.propertiesIndex, new RealmList<EntityProperty>());
        }

        // Called once, after every column has been handed to the builder. realmObject is returned
        // rather than a new object, since its row is the one that received the data.
        builder.O();
        return realmObject;
    }

    /**
     * Returns a proxy for object in this realm. Objects already bound to a realm at the same path
     * come back unchanged, and cached ones come back from the cache. With update true and an
     * existing realmId row, that row is updated; in every other case copy makes a new row.
     */
    public static CustomEntity copyOrUpdate(Realm realm, a columnInfo, CustomEntity object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().e() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).W7().e();
            // The e fields of the two realms are compared by reference. When they differ the
            // method throws, as the message states, rather than copying.
            if (otherRealm.e != realm.e) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // No cache entry is made for an object returned here.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m_2.get();
        // A cache hit returns whatever proxy this import already made for the same object, so an
        // object reached twice through links maps to one proxy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CustomEntity) cachedRealmObject;
        }

        CustomEntity realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(CustomEntity.class);
            long pkColumnIndex = columnInfo.realmIdIndex;
            String value = ((y0) object).getRealmId();
            // The row is searched by the object's realmId. Example: update true and a row with
            // realmId "r1" exists gives update; no such row sets canUpdate false and falls through
            // to copy.
            long rowIndex = table.h(pkColumnIndex, value);
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The context must be set before new x0(), because l5 reads it during
                    // construction. The finally block makes sure objectContext.a() runs even when
                    // the constructor or the cache put throws.
                    objectContext.set(realm, table.t(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new x0();
                    // Caching the proxy before update runs lets links that lead back to object
                    // resolve to this same proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // When update is false, copy is chosen even if a row with the same realmId exists.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Makes a new row for newObject and returns its proxy. Scalars go into the new row at once;
     * links and lists are then set through the proxy's own setters, with the update flag passed on
     * to linked objects.
     */
    public static CustomEntity copy(Realm realm, a columnInfo, CustomEntity newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CustomEntity) cachedRealmObject;
        }

        y0 realmObjectSource = (y0) newObject;

        Table table = realm.getTable(CustomEntity.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        builder.K(columnInfo.realmIdIndex, realmObjectSource.getRealmId());
        builder.k(columnInfo.dataSourcesIndex, realmObjectSource.getDataSources());
        builder.d(columnInfo.confirmedIndex, realmObjectSource.isConfirmed());
        builder.K(columnInfo.domainObjectKindIndex, realmObjectSource.getDomainObjectKind());
        builder.K(columnInfo.domainObjectIdIndex, realmObjectSource.getDomainObjectId());
        // Only the six value columns go to the builder. Links and lists come later through the
        // setters, which need the row and proxy to exist first.
        builder.K(columnInfo.lowerCaseSearchStringIndex, realmObjectSource.getLowerCaseSearchString());


        x0 realmObjectCopy = newProxyInstance(realm, builder.N());
        // Cached right after the row exists and before any link is followed, so a cycle back to
        // newObject finds this copy instead of making a second row.
        cache.put(newObject, realmObjectCopy);

        ShareContext shareContextObj = realmObjectSource.getShareContext();
        if (shareContextObj == null) {
            realmObjectCopy.setShareContext(null);
        } else {
            ShareContext cachedshareContext = (ShareContext) cache.get(shareContextObj);
            if (cachedshareContext != null) {
                realmObjectCopy.setShareContext(cachedshareContext);
            } else {
                // The caller's update flag is passed on, unlike update(), which always passes
                // true.
                realmObjectCopy.setShareContext(v0.copyOrUpdate(realm, (v0.a) realm.Y().f(ShareContext.class), shareContextObj, update, cache, flags));
            }
        }

        CalendarContext calendarContextObj = realmObjectSource.getCalendarContext();
        if (calendarContextObj == null) {
            realmObjectCopy.setCalendarContext(null);
        } else {
            CalendarContext cachedcalendarContext = (CalendarContext) cache.get(calendarContextObj);
            if (cachedcalendarContext != null) {
                realmObjectCopy.setCalendarContext(cachedcalendarContext);
            } else {
                realmObjectCopy.setCalendarContext(t0.copyOrUpdate(realm, (t0.a) realm.Y().f(CalendarContext.class), calendarContextObj, update, cache, flags));
            }
        }

        DetailPage detailPageObj = realmObjectSource.getDetailPage();
        if (detailPageObj == null) {
            realmObjectCopy.setDetailPage(null);
        } else {
            DetailPage cacheddetailPage = (DetailPage) cache.get(detailPageObj);
            if (cacheddetailPage != null) {
                realmObjectCopy.setDetailPage(cacheddetailPage);
            } else {
                realmObjectCopy.setDetailPage(z0.copyOrUpdate(realm, (z0.a) realm.Y().f(DetailPage.class), detailPageObj, update, cache, flags));
            }
        }

        RealmList<CategoryBinding> categoryBindingsList = realmObjectSource.getCategoryBindings();
        if (categoryBindingsList != null) {
            RealmList<CategoryBinding> categoryBindingsRealmList = realmObjectCopy.getCategoryBindings();
            // The new row's list is cleared first and then filled in the source order. A null
            // source list skips this block and leaves the list as the row has it.
            categoryBindingsRealmList.clear();
            for (int i = 0; i < categoryBindingsList.size(); i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                CategoryBinding cachecategoryBindings = (CategoryBinding) cache.get(categoryBindingsItem);
                if (cachecategoryBindings != null) {
                    categoryBindingsRealmList.add(cachecategoryBindings);
                } else {
                    categoryBindingsRealmList.add(p0.copyOrUpdate(realm, (p0.a) realm.Y().f(CategoryBinding.class), categoryBindingsItem, update, cache, flags));
                }
            }
        }

        RealmList<EntityProperty> propertiesList = realmObjectSource.getProperties();
        if (propertiesList != null) {
            RealmList<EntityProperty> propertiesRealmList = realmObjectCopy.getProperties();
            propertiesRealmList.clear();
            for (int i = 0; i < propertiesList.size(); i++) {
                EntityProperty propertiesItem = propertiesList.get(i);
                EntityProperty cacheproperties = (EntityProperty) cache.get(propertiesItem);
                if (cacheproperties != null) {
                    propertiesRealmList.add(cacheproperties);
                } else {
                    propertiesRealmList.add(x2.copyOrUpdate(realm, (x2.a) realm.Y().f(EntityProperty.class), propertiesItem, update, cache, flags));
                }
            }
        }

        // The caller gets the proxy over the new row, not newObject.
        return realmObjectCopy;
    }

    /**
     * Writes object and everything it links to with native Table calls and returns its row index.
     * No proxy is built. Null strings and null links are skipped rather than written, and lists
     * are only appended to.
     */
    public static long insert(Realm realm, CustomEntity object, Map<RealmModel,Long> cache) {
        // An object already bound to a realm at the same path is not written again; its current
        // row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().e() != null && ((RealmObjectProxy) object).W7().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).W7().f().getIndex();
        }
        Table table = realm.getTable(CustomEntity.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(CustomEntity.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = ((y0) object).getRealmId();
        long rowIndex = Table.NO_MATCH;
        // With a null realmId the search is skipped, so a row is created with a null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // New rows are created with their primary key already set, so the primary key column
            // is not written again below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // an object with this primary key already exists
            Table.O(primaryKeyValue);
        }
        // The row index is cached before links are followed. A link that leads back to object then
        // finds it in the cache rather than inserting it again.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((y0)object).getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((y0)object).isConfirmed(), false);
        String realmGet$domainObjectKind = ((y0)object).getDomainObjectKind();
        // A null string is not written at all, so the column keeps whatever value the row already
        // had.
        if (realmGet$domainObjectKind != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.domainObjectKindIndex, rowIndex, realmGet$domainObjectKind, false);
        }
        String realmGet$domainObjectId = ((y0)object).getDomainObjectId();
        if (realmGet$domainObjectId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.domainObjectIdIndex, rowIndex, realmGet$domainObjectId, false);
        }

        ShareContext shareContextObj = ((y0) object).getShareContext();
        if (shareContextObj != null) {
            // The cache holds row indexes. A hit means the target was already inserted during this
            // call tree, and its index is reused for the link.
            Long cacheshareContext = cache.get(shareContextObj);
            if (cacheshareContext == null) {
                cacheshareContext = v0.insert(realm, shareContextObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.shareContextIndex, rowIndex, cacheshareContext, false);
        }

        CalendarContext calendarContextObj = ((y0) object).getCalendarContext();
        if (calendarContextObj != null) {
            Long cachecalendarContext = cache.get(calendarContextObj);
            if (cachecalendarContext == null) {
                cachecalendarContext = t0.insert(realm, calendarContextObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.calendarContextIndex, rowIndex, cachecalendarContext, false);
        }

        DetailPage detailPageObj = ((y0) object).getDetailPage();
        if (detailPageObj != null) {
            Long cachedetailPage = cache.get(detailPageObj);
            if (cachedetailPage == null) {
                cachedetailPage = z0.insert(realm, detailPageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.detailPageIndex, rowIndex, cachedetailPage, false);
        }
        String realmGet$lowerCaseSearchString = ((y0)object).getLowerCaseSearchString();
        if (realmGet$lowerCaseSearchString != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$lowerCaseSearchString, false);
        }

        RealmList<CategoryBinding> categoryBindingsList = ((y0) object).getCategoryBindings();
        if (categoryBindingsList != null) {
            // Items are appended after whatever the list already holds, with no clearing first.
            OsList categoryBindingsOsList = new OsList(table.t(rowIndex), columnInfo.categoryBindingsIndex);
            for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                if (cacheItemIndexcategoryBindings == null) {
                    cacheItemIndexcategoryBindings = p0.insert(realm, categoryBindingsItem, cache);
                }
                categoryBindingsOsList.h(cacheItemIndexcategoryBindings);
            }
        }

        RealmList<EntityProperty> propertiesList = ((y0) object).getProperties();
        if (propertiesList != null) {
            OsList propertiesOsList = new OsList(table.t(rowIndex), columnInfo.propertiesIndex);
            for (EntityProperty propertiesItem : propertiesList) {
                Long cacheItemIndexproperties = cache.get(propertiesItem);
                if (cacheItemIndexproperties == null) {
                    cacheItemIndexproperties = x2.insert(realm, propertiesItem, cache);
                }
                propertiesOsList.h(cacheItemIndexproperties);
            }
        }
        // The index of the row found or created above is returned.
        return rowIndex;
    }

    /**
     * Same per-object writes as the single insert, over every object from the iterator. Nothing is
     * returned; each object's row index is left in the cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CustomEntity.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(CustomEntity.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        CustomEntity object = null;
        while (objects.hasNext()) {
            object = (CustomEntity) objects.next();
            // Objects already in the cache, including ones inserted as links of earlier items, are
            // skipped entirely.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().e() != null && ((RealmObjectProxy) object).W7().e().getPath().equals(realm.getPath())) {
                    // An object already bound to a realm at the same path only has its current row
                    // index recorded in the cache.
                    cache.put(object, ((RealmObjectProxy) object).W7().f().getIndex());
                    continue;
                }
                String primaryKeyValue = ((y0) object).getRealmId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // an object with this primary key already exists
                    Table.O(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((y0)object).getDataSources(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((y0)object).isConfirmed(), false);
                String realmGet$domainObjectKind = ((y0)object).getDomainObjectKind();
                if (realmGet$domainObjectKind != null) {
                  Table.nativeSetString(tableNativePtr, columnInfo.domainObjectKindIndex, rowIndex, realmGet$domainObjectKind, false);
                }
                String realmGet$domainObjectId = ((y0)object).getDomainObjectId();
                if (realmGet$domainObjectId != null) {
                  Table.nativeSetString(tableNativePtr, columnInfo.domainObjectIdIndex, rowIndex, realmGet$domainObjectId, false);
                }

                ShareContext shareContextObj = ((y0) object).getShareContext();
                if (shareContextObj != null) {
                    Long cacheshareContext = cache.get(shareContextObj);
                    if (cacheshareContext == null) {
                        cacheshareContext = v0.insert(realm, shareContextObj, cache);
                    }
                    // Links are set through table.J here instead of Table.nativeSetLink as in the
                    // single insert, with the same column, row and target index.
                    table.J(columnInfo.shareContextIndex, rowIndex, cacheshareContext, false);
                }

                CalendarContext calendarContextObj = ((y0) object).getCalendarContext();
                if (calendarContextObj != null) {
                    Long cachecalendarContext = cache.get(calendarContextObj);
                    if (cachecalendarContext == null) {
                        cachecalendarContext = t0.insert(realm, calendarContextObj, cache);
                    }
                    table.J(columnInfo.calendarContextIndex, rowIndex, cachecalendarContext, false);
                }

                DetailPage detailPageObj = ((y0) object).getDetailPage();
                if (detailPageObj != null) {
                    Long cachedetailPage = cache.get(detailPageObj);
                    if (cachedetailPage == null) {
                        cachedetailPage = z0.insert(realm, detailPageObj, cache);
                    }
                    table.J(columnInfo.detailPageIndex, rowIndex, cachedetailPage, false);
                }
                String realmGet$lowerCaseSearchString = ((y0)object).getLowerCaseSearchString();
                if (realmGet$lowerCaseSearchString != null) {
                  Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$lowerCaseSearchString, false);
                }

                RealmList<CategoryBinding> categoryBindingsList = ((y0) object).getCategoryBindings();
                if (categoryBindingsList != null) {
                    OsList categoryBindingsOsList = new OsList(table.t(rowIndex), columnInfo.categoryBindingsIndex);
                    for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                        Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                        if (cacheItemIndexcategoryBindings == null) {
                            cacheItemIndexcategoryBindings = p0.insert(realm, categoryBindingsItem, cache);
                        }
                        categoryBindingsOsList.h(cacheItemIndexcategoryBindings);
                    }
                }

                RealmList<EntityProperty> propertiesList = ((y0) object).getProperties();
                if (propertiesList != null) {
                    OsList propertiesOsList = new OsList(table.t(rowIndex), columnInfo.propertiesIndex);
                    for (EntityProperty propertiesItem : propertiesList) {
                        Long cacheItemIndexproperties = cache.get(propertiesItem);
                        if (cacheItemIndexproperties == null) {
                            cacheItemIndexproperties = x2.insert(realm, propertiesItem, cache);
                        }
                        propertiesOsList.h(cacheItemIndexproperties);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but it overwrites: an existing realmId row is reused, null strings and null
     * links are written as nulls, and both lists are replaced. The row index is returned.
     */
    public static long insertOrUpdate(Realm realm, CustomEntity object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().e() != null && ((RealmObjectProxy) object).W7().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).W7().f().getIndex();
        }
        Table table = realm.getTable(CustomEntity.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(CustomEntity.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = ((y0) object).getRealmId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A row that already exists is reused as it is, with no call for the existing key as
        // insert makes.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((y0)object).getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((y0)object).isConfirmed(), false);
        String realmGet$domainObjectKind = ((y0)object).getDomainObjectKind();
        if (realmGet$domainObjectKind != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.domainObjectKindIndex, rowIndex, realmGet$domainObjectKind, false);
        } else {
          // Unlike insert, null clears the stored string, so a value written earlier does not
          // survive.
          Table.nativeSetNull(tableNativePtr, columnInfo.domainObjectKindIndex, rowIndex, false);
        }
        String realmGet$domainObjectId = ((y0)object).getDomainObjectId();
        if (realmGet$domainObjectId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.domainObjectIdIndex, rowIndex, realmGet$domainObjectId, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.domainObjectIdIndex, rowIndex, false);
        }

        ShareContext shareContextObj = ((y0) object).getShareContext();
        if (shareContextObj != null) {
            Long cacheshareContext = cache.get(shareContextObj);
            if (cacheshareContext == null) {
                cacheshareContext = v0.insertOrUpdate(realm, shareContextObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.shareContextIndex, rowIndex, cacheshareContext, false);
        } else {
            // A null link clears the stored link instead of leaving it untouched.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.shareContextIndex, rowIndex);
        }

        CalendarContext calendarContextObj = ((y0) object).getCalendarContext();
        if (calendarContextObj != null) {
            Long cachecalendarContext = cache.get(calendarContextObj);
            if (cachecalendarContext == null) {
                cachecalendarContext = t0.insertOrUpdate(realm, calendarContextObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.calendarContextIndex, rowIndex, cachecalendarContext, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.calendarContextIndex, rowIndex);
        }

        DetailPage detailPageObj = ((y0) object).getDetailPage();
        if (detailPageObj != null) {
            Long cachedetailPage = cache.get(detailPageObj);
            if (cachedetailPage == null) {
                cachedetailPage = z0.insertOrUpdate(realm, detailPageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.detailPageIndex, rowIndex, cachedetailPage, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.detailPageIndex, rowIndex);
        }
        String realmGet$lowerCaseSearchString = ((y0)object).getLowerCaseSearchString();
        if (realmGet$lowerCaseSearchString != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$lowerCaseSearchString, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, false);
        }

        // The row's list is opened before the source list is read, so its current size can be
        // compared.
        OsList categoryBindingsOsList = new OsList(table.t(rowIndex), columnInfo.categoryBindingsIndex);
        RealmList<CategoryBinding> categoryBindingsList = ((y0) object).getCategoryBindings();
        // Equal sizes overwrite each position with G. Example: 2 stored and 2 given means two G
        // calls. 2 stored and 4 given means y() and then four h calls.
        if (categoryBindingsList != null && categoryBindingsList.size() == categoryBindingsOsList.I()) {
            // Lists of equal length: set each element in place
            int objects = categoryBindingsList.size();
            for (int i = 0; i < objects; i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                if (cacheItemIndexcategoryBindings == null) {
                    cacheItemIndexcategoryBindings = p0.insertOrUpdate(realm, categoryBindingsItem, cache);
                }
                categoryBindingsOsList.G(i, cacheItemIndexcategoryBindings);
            }
        } else {
            // A null source list also reaches y(), so the stored list ends up empty.
            categoryBindingsOsList.y();
            if (categoryBindingsList != null) {
                for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                    Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                    if (cacheItemIndexcategoryBindings == null) {
                        cacheItemIndexcategoryBindings = p0.insertOrUpdate(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.h(cacheItemIndexcategoryBindings);
                }
            }
        }

        OsList propertiesOsList = new OsList(table.t(rowIndex), columnInfo.propertiesIndex);
        RealmList<EntityProperty> propertiesList = ((y0) object).getProperties();
        // Same replace-in-place or clear-and-append rule as categoryBindings above, for the
        // properties column.
        if (propertiesList != null && propertiesList.size() == propertiesOsList.I()) {
            // Lists of equal length: set each element in place
            int objects = propertiesList.size();
            for (int i = 0; i < objects; i++) {
                EntityProperty propertiesItem = propertiesList.get(i);
                Long cacheItemIndexproperties = cache.get(propertiesItem);
                if (cacheItemIndexproperties == null) {
                    cacheItemIndexproperties = x2.insertOrUpdate(realm, propertiesItem, cache);
                }
                propertiesOsList.G(i, cacheItemIndexproperties);
            }
        } else {
            propertiesOsList.y();
            if (propertiesList != null) {
                for (EntityProperty propertiesItem : propertiesList) {
                    Long cacheItemIndexproperties = cache.get(propertiesItem);
                    if (cacheItemIndexproperties == null) {
                        cacheItemIndexproperties = x2.insertOrUpdate(realm, propertiesItem, cache);
                    }
                    propertiesOsList.h(cacheItemIndexproperties);
                }
            }
        }
        // The index of the row that was reused or created is returned.
        return rowIndex;
    }

    /**
     * Applies the single insertOrUpdate's writes to every object from the iterator that is not yet
     * in the cache. Row indexes are left in the cache and nothing is returned.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CustomEntity.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(CustomEntity.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        CustomEntity object = null;
        while (objects.hasNext()) {
            object = (CustomEntity) objects.next();
            if(!cache.containsKey(object)) {
                // A bound object at the same path only has its row index recorded, and its row is
                // not rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().e() != null && ((RealmObjectProxy) object).W7().e().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).W7().f().getIndex());
                    continue;
                }
                String primaryKeyValue = ((y0) object).getRealmId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // An existing row is reused silently here as well, matching the single
                // insertOrUpdate.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((y0)object).getDataSources(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((y0)object).isConfirmed(), false);
                String realmGet$domainObjectKind = ((y0)object).getDomainObjectKind();
                if (realmGet$domainObjectKind != null) {
                  Table.nativeSetString(tableNativePtr, columnInfo.domainObjectKindIndex, rowIndex, realmGet$domainObjectKind, false);
                } else {
                  Table.nativeSetNull(tableNativePtr, columnInfo.domainObjectKindIndex, rowIndex, false);
                }
                String realmGet$domainObjectId = ((y0)object).getDomainObjectId();
                if (realmGet$domainObjectId != null) {
                  Table.nativeSetString(tableNativePtr, columnInfo.domainObjectIdIndex, rowIndex, realmGet$domainObjectId, false);
                } else {
                  Table.nativeSetNull(tableNativePtr, columnInfo.domainObjectIdIndex, rowIndex, false);
                }

                ShareContext shareContextObj = ((y0) object).getShareContext();
                if (shareContextObj != null) {
                    Long cacheshareContext = cache.get(shareContextObj);
                    if (cacheshareContext == null) {
                        cacheshareContext = v0.insertOrUpdate(realm, shareContextObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.shareContextIndex, rowIndex, cacheshareContext, false);
                } else {
                    // Null links clear the stored link, as in the single insertOrUpdate.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.shareContextIndex, rowIndex);
                }

                CalendarContext calendarContextObj = ((y0) object).getCalendarContext();
                if (calendarContextObj != null) {
                    Long cachecalendarContext = cache.get(calendarContextObj);
                    if (cachecalendarContext == null) {
                        cachecalendarContext = t0.insertOrUpdate(realm, calendarContextObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.calendarContextIndex, rowIndex, cachecalendarContext, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.calendarContextIndex, rowIndex);
                }

                DetailPage detailPageObj = ((y0) object).getDetailPage();
                if (detailPageObj != null) {
                    Long cachedetailPage = cache.get(detailPageObj);
                    if (cachedetailPage == null) {
                        cachedetailPage = z0.insertOrUpdate(realm, detailPageObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.detailPageIndex, rowIndex, cachedetailPage, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.detailPageIndex, rowIndex);
                }
                String realmGet$lowerCaseSearchString = ((y0)object).getLowerCaseSearchString();
                if (realmGet$lowerCaseSearchString != null) {
                  Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$lowerCaseSearchString, false);
                } else {
                  Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, false);
                }

                OsList categoryBindingsOsList = new OsList(table.t(rowIndex), columnInfo.categoryBindingsIndex);
                RealmList<CategoryBinding> categoryBindingsList = ((y0) object).getCategoryBindings();
                // The local size variable is named objectsSize because objects already names the
                // iterator parameter.
                if (categoryBindingsList != null && categoryBindingsList.size() == categoryBindingsOsList.I()) {
                    // Lists of equal length: set each element in place
                    int objectsSize = categoryBindingsList.size();
                    for (int i = 0; i < objectsSize; i++) {
                        CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                        Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                        if (cacheItemIndexcategoryBindings == null) {
                            cacheItemIndexcategoryBindings = p0.insertOrUpdate(realm, categoryBindingsItem, cache);
                        }
                        categoryBindingsOsList.G(i, cacheItemIndexcategoryBindings);
                    }
                } else {
                    categoryBindingsOsList.y();
                    if (categoryBindingsList != null) {
                        for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                            Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                            if (cacheItemIndexcategoryBindings == null) {
                                cacheItemIndexcategoryBindings = p0.insertOrUpdate(realm, categoryBindingsItem, cache);
                            }
                            categoryBindingsOsList.h(cacheItemIndexcategoryBindings);
                        }
                    }
                }

                OsList propertiesOsList = new OsList(table.t(rowIndex), columnInfo.propertiesIndex);
                RealmList<EntityProperty> propertiesList = ((y0) object).getProperties();
                // Same rule for the properties list: overwrite in place on equal size, otherwise
                // empty and append.
                if (propertiesList != null && propertiesList.size() == propertiesOsList.I()) {
                    // Lists of equal length: set each element in place
                    int objectsSize = propertiesList.size();
                    for (int i = 0; i < objectsSize; i++) {
                        EntityProperty propertiesItem = propertiesList.get(i);
                        Long cacheItemIndexproperties = cache.get(propertiesItem);
                        if (cacheItemIndexproperties == null) {
                            cacheItemIndexproperties = x2.insertOrUpdate(realm, propertiesItem, cache);
                        }
                        propertiesOsList.G(i, cacheItemIndexproperties);
                    }
                } else {
                    propertiesOsList.y();
                    if (propertiesList != null) {
                        for (EntityProperty propertiesItem : propertiesList) {
                            Long cacheItemIndexproperties = cache.get(propertiesItem);
                            if (cacheItemIndexproperties == null) {
                                cacheItemIndexproperties = x2.insertOrUpdate(realm, propertiesItem, cache);
                            }
                            propertiesOsList.h(cacheItemIndexproperties);
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps row in a new proxy for realm. Used by copy for the row the builder just made.
     */
    private static x0 newProxyInstance(BaseRealm realm, Row row) {
        // The thread-local context supplies the new proxy's realm and row
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m_2.get();
        // The column info for CustomEntity fetched here is what l5 casts to a, so it must be of
        // that type.
        objectContext.set(realm, row, realm.Y().f(CustomEntity.class), false, Collections.<String>emptyList());
        x0 obj = new x0();
        // a() runs only after construction, by which point l5 has copied what the proxy needs from
        // the context.
        objectContext.a();
        return obj;
    }
}
