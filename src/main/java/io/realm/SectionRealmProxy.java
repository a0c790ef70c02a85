/*
 * Maps a DetailSection object onto a row of the "Section" table in a Realm database. Accessor
 * overrides read and write that row through the column indexes held in SectionColumnInfo, and a
 * ProxyState bundles the Realm, the row and the construction flags. The static helpers move
 * unmanaged objects into the Realm: copyOrUpdate dispatches to copy or update, createDetachedCopy
 * builds unmanaged copies, and insert and insertOrUpdate do bulk writes keyed by the string
 * primary key realmId. The linked DetailPage and the list elements go through their own proxies
 * recursively. An identity cache is shared across that recursion, so a source object reached twice
 * maps to the same row. Proxies are only built after a thread-local object context has been set,
 * which realm$injectObjectContext then reads.
 */
package io.realm;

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

public class SectionRealmProxy extends de.elmenex.messeapp.core.detail2.DetailSection
    implements RealmObjectProxy, SectionRealmProxyInterface {

    /**
     * Holds, for each persisted property, the index that addColumnDetails resolves by name in the
     * "Section" object schema. Every accessor and writer below addresses columns only through
     * these fields, so nothing relies on the order in which the fields are declared.
     */
    static final class SectionColumnInfo extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long titleIndex;
        long parentDetailPageIndex;
        long positionIndex;
        long sectionPartsIndex;
        /**
         * Handed to every OsObjectBuilder created in copy and update, together with the table.
         */
        long maxColumnIndexValue;

        SectionColumnInfo(OsSchemaInfo schemaInfo) {
            // The 7 matches the seven properties registered below and in
            // createExpectedObjectSchemaInfo; adding a column means updating all three places.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Section");
            this.realmIdIndex = this.addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = this.addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = this.addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.titleIndex = this.addColumnDetails("title", "title", objectSchemaInfo);
            this.parentDetailPageIndex = this.addColumnDetails("parentDetailPage", "parentDetailPage", objectSchemaInfo);
            this.positionIndex = this.addColumnDetails("position", "position", objectSchemaInfo);
            this.sectionPartsIndex = this.addColumnDetails("sectionParts", "sectionParts", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final SectionColumnInfo srcInfo = (SectionColumnInfo) src;
            final SectionColumnInfo dstInfo = (SectionColumnInfo) dst;
            dstInfo.realmIdIndex = srcInfo.realmIdIndex;
            dstInfo.dataSourcesIndex = srcInfo.dataSourcesIndex;
            dstInfo.confirmedIndex = srcInfo.confirmedIndex;
            dstInfo.titleIndex = srcInfo.titleIndex;
            dstInfo.parentDetailPageIndex = srcInfo.parentDetailPageIndex;
            dstInfo.positionIndex = srcInfo.positionIndex;
            dstInfo.sectionPartsIndex = srcInfo.sectionPartsIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Set once by realm$injectObjectContext and never reassigned afterwards.
     */
    private SectionColumnInfo columnInfo;
    /**
     * Bundles the owning Realm, the backing row, the construction flag, the accept-default-value
     * flag and the excluded field names; every accessor goes through it.
     */
    private ProxyState<de.elmenex.messeapp.core.detail2.DetailSection> proxyState;
    /**
     * Lazily built wrapper around the row's list column, cached so that repeated
     * realmGet$sectionParts calls return the same RealmList instance.
     */
    private RealmList<de.elmenex.messeapp.core.detail2.DetailElement> sectionPartsList;

    /**
     * Requires proxyState to be non-null already. Callers set the thread-local object context just
     * before construction, and realm$injectObjectContext copies from that context. Marking
     * construction finished switches the setters from their default-value path to direct row
     * writes.
     */
    SectionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (SectionColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<de.elmenex.messeapp.core.detail2.DetailSection>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String realmGet$realmId() {
        // Every getter first checks that the owning Realm is still open and usable on this thread,
        // then reads the column by its cached index.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.realmIdIndex);
    }

    @Override
    public void realmSet$realmId(String value) {
        if (!proxyState.isUnderConstruction()) {
            // Primary Key
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    @Override
    public int realmGet$dataSources() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long. The cast keeps the low 32 bits, which round-trips any value
        // written through the int setter.
        return (int) proxyState.getRow$realm().getLong(columnInfo.dataSourcesIndex);
    }

    @Override
    public void realmSet$dataSources(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.dataSourcesIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dataSourcesIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public boolean realmGet$confirmed() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.confirmedIndex);
    }

    @Override
    public void realmSet$confirmed(boolean value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.confirmedIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.confirmedIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    @Override
    public void realmSet$title(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            // title is the only nullable scalar (its schema entry is not required), so null clears
            // the column instead of storing a string.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.titleIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.titleIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public de.elmenex.messeapp.core.detail2.DetailPage realmGet$parentDetailPage() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.parentDetailPageIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(de.elmenex.messeapp.core.detail2.DetailPage.class, proxyState.getRow$realm().getLink(columnInfo.parentDetailPageIndex), false, Collections.<String> emptyList());
    }

    @Override
    public void realmSet$parentDetailPage(de.elmenex.messeapp.core.detail2.DetailPage value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.parentDetailPageIndex);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.parentDetailPageIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            de.elmenex.messeapp.core.detail2.DetailPage obj = value;
            // During construction the setter does nothing when parentDetailPage is in the excluded
            // field set. An unmanaged value is first copied in with copyToRealm, so the link
            // always points at a managed row.
            if (proxyState.getExcludeFields$realm().contains("parentDetailPage")) {
                return;
            }
            if (value != null && !(RealmObject.isManaged(value))) {
                obj = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (obj == null) {
                row.nullifyLink(columnInfo.parentDetailPageIndex);
                return;
            }
            proxyState.checkValidObject(obj);
            row.getTable().setLink(columnInfo.parentDetailPageIndex, row.getIndex(), ((RealmObjectProxy) obj).realmGet$proxyState().getRow$realm().getIndex(), true);
        }
    }

    @Override
    public int realmGet$position() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.positionIndex);
    }

    @Override
    public void realmSet$position(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.positionIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.positionIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public RealmList<de.elmenex.messeapp.core.detail2.DetailElement> realmGet$sectionParts() {
        proxyState.getRealm$realm().checkIfValid();
        if (sectionPartsList != null) {
            return sectionPartsList;
        }
        final OsList osList = proxyState.getRow$realm().getModelList(columnInfo.sectionPartsIndex);
        sectionPartsList = new RealmList<de.elmenex.messeapp.core.detail2.DetailElement>(de.elmenex.messeapp.core.detail2.DetailElement.class, osList, proxyState.getRealm$realm());
        return sectionPartsList;
    }

    @Override
    public void realmSet$sectionParts(RealmList<de.elmenex.messeapp.core.detail2.DetailElement> value) {
        RealmList<de.elmenex.messeapp.core.detail2.DetailElement> original = value;
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("sectionParts")) {
                return;
            }
            // Unmanaged elements of an unmanaged list are copied into the Realm first.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<de.elmenex.messeapp.core.detail2.DetailElement> detachedCopy = new io.realm.RealmList<>();
                Iterator<de.elmenex.messeapp.core.detail2.DetailElement> it = value.iterator();
                while (it.hasNext()) {
                    de.elmenex.messeapp.core.detail2.DetailElement linkedObject = it.next();
                    if (linkedObject != null && !(RealmObject.isManaged(linkedObject))) {
                        detachedCopy.add(realm.copyToRealm(linkedObject));
                    } else {
                        detachedCopy.add(linkedObject);
                    }
                }
                original = detachedCopy;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.sectionPartsIndex);
        // With 3 stored links and a 5-item list the sizes differ, so all links are removed and 5
        // rows are appended. A null list removes everything and stops there.
        if (original == null || original.size() != osList.size()) {
            osList.removeAll();
            if (original == null) {
                return;
            }
            for (de.elmenex.messeapp.core.detail2.DetailElement item : original) {
                // Each item is validated just before its row index is appended. If a later item
                // fails the check, the earlier appends remain in the list.
                proxyState.checkValidObject(item);
                osList.addRow(((RealmObjectProxy) item).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Lists of equal length are overwritten element by element.
            final int objects = original.size();
            for (int i = 0; i < objects; i++) {
                de.elmenex.messeapp.core.detail2.DetailElement linkedObject = original.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Section = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(realmGet$realmId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(realmGet$dataSources());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(realmGet$confirmed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentDetailPage:");
        stringBuilder.append(realmGet$parentDetailPage() != null ? "DetailPage" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{position:");
        stringBuilder.append(realmGet$position());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sectionParts:");
        stringBuilder.append("RealmList<SectionPart>[").append(realmGet$sectionParts().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int. For a row index of 5 the high half is zero, so
        // the term adds just 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SectionRealmProxy aSection = (SectionRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSection.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSection.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.getRow$realm().getIndex() == aSection.proxyState.getRow$realm().getIndex();
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 7 persisted and 0 computed properties. The booleans on each property are
        // primary key, indexed and required, in that order. realmId is the indexed, required
        // primary key, and title is the only optional scalar.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Section", 7, 0);
        builder.addPersistedProperty("realmId", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("parentDetailPage", RealmFieldType.OBJECT, "DetailPage");
        builder.addPersistedProperty("position", RealmFieldType.INTEGER, false, false, true);
        // The list column links to the table named "SectionPart", which toString also uses as the
        // element type name.
        builder.addPersistedLinkProperty("sectionParts", RealmFieldType.LIST, "SectionPart");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static SectionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Each call resolves the column indexes anew against the given schema.
        return new SectionColumnInfo(schemaInfo);
    }

    public static de.elmenex.messeapp.core.detail2.DetailSection copy(Realm realm, SectionColumnInfo columnInfo, de.elmenex.messeapp.core.detail2.DetailSection newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source object already copied in this pass returns its managed counterpart, so shared
        // or cyclic references end up on a single row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (de.elmenex.messeapp.core.detail2.DetailSection) cachedRealmObject;
        }

        SectionRealmProxy realmObject = null;

        Table table = realm.getTable(de.elmenex.messeapp.core.detail2.DetailSection.class);
        // All scalar columns, the primary key included, go into one builder, and createNewObject
        // creates the row with them in a single step.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.realmIdIndex, newObject.realmGet$realmId());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.realmGet$dataSources());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.realmGet$confirmed());
        builder.addString(columnInfo.titleIndex, newObject.realmGet$title());
        builder.addInteger(columnInfo.positionIndex, newObject.realmGet$position());
        realmObject = newProxyInstance(realm, builder.createNewObject());
        // The cache entry is added before the links are followed. A DetailPage or list element
        // that refers back to newObject then resolves to this new proxy instead of recursing
        // again.
        cache.put(newObject, realmObject);

        de.elmenex.messeapp.core.detail2.DetailPage obj8 = newObject.realmGet$parentDetailPage();
        // The proxy is already fully constructed, so these setter calls take the direct-write
        // path. Each linked value is therefore first made managed, either from the cache or
        // through DetailPageRealmProxy.copyOrUpdate.
        if (obj8 == null) {
            ((SectionRealmProxyInterface) realmObject).realmSet$parentDetailPage(null);
        } else {
            de.elmenex.messeapp.core.detail2.DetailPage cachedDetailPage = (de.elmenex.messeapp.core.detail2.DetailPage) cache.get(obj8);
            if (cachedDetailPage != null) {
                ((SectionRealmProxyInterface) realmObject).realmSet$parentDetailPage(cachedDetailPage);
            } else {
                ((SectionRealmProxyInterface) realmObject).realmSet$parentDetailPage(io.realm.DetailPageRealmProxy.copyOrUpdate(realm, (io.realm.DetailPageRealmProxy.DetailPageColumnInfo) realm.getSchema().getColumnInfo(de.elmenex.messeapp.core.detail2.DetailPage.class), obj8, update, cache, flags));
            }
        }

        RealmList<de.elmenex.messeapp.core.detail2.DetailElement> sectionPartsList = ((SectionRealmProxyInterface) newObject).realmGet$sectionParts();
        // A null source list leaves the new row's list untouched. Otherwise the list is cleared
        // and refilled in source order, with each item taken from the cache or copied through
        // SectionPartRealmProxy.copyOrUpdate using the same update flag.
        if (sectionPartsList != null) {
            RealmList<de.elmenex.messeapp.core.detail2.DetailElement> sectionPartsRealmList = ((SectionRealmProxyInterface) realmObject).realmGet$sectionParts();
            sectionPartsRealmList.clear();
            for (int i = 0; i < sectionPartsList.size(); i++) {
                de.elmenex.messeapp.core.detail2.DetailElement sectionPartsItem = sectionPartsList.get(i);
                de.elmenex.messeapp.core.detail2.DetailElement cachesectionParts = (de.elmenex.messeapp.core.detail2.DetailElement) cache.get(sectionPartsItem);
                if (cachesectionParts != null) {
                    sectionPartsRealmList.add(cachesectionParts);
                } else {
                    sectionPartsRealmList.add(io.realm.SectionPartRealmProxy.copyOrUpdate(realm, (io.realm.SectionPartRealmProxy.SectionPartColumnInfo) realm.getSchema().getColumnInfo(de.elmenex.messeapp.core.detail2.DetailElement.class), sectionPartsItem, update, cache, flags));
                }
            }
        }

        return realmObject;
    }

    public static de.elmenex.messeapp.core.detail2.DetailSection copyOrUpdate(Realm realm, SectionColumnInfo columnInfo, de.elmenex.messeapp.core.detail2.DetailSection object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already managed by a Realm at the same path is returned as is. One managed on
        // another thread throws instead. A managed object from a Realm at a different path falls
        // through and is copied like an unmanaged one.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit returns the counterpart already produced earlier in this pass.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (de.elmenex.messeapp.core.detail2.DetailSection) cachedRealmObject;
        } else {
            de.elmenex.messeapp.core.detail2.DetailSection realmObject = null;
            boolean canUpdate = update;
            // With update=true, the existing row is searched by realmId. For example, if realmId
            // "a" is absent, the lookup yields NO_MATCH, canUpdate becomes false and copy creates
            // a new row. copy still receives update=true, so nested links are updated as well.
            if (canUpdate) {
                Table table = realm.getTable(de.elmenex.messeapp.core.detail2.DetailSection.class);
                long pkColumnIndex = columnInfo.realmIdIndex;
                String value = ((SectionRealmProxyInterface) object).realmGet$realmId();
                long rowIndex = table.findFirstString(pkColumnIndex, value);
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // The context must be set for the proxy constructor to pick up the found
                        // row. The finally block clears it even if construction throws, so later
                        // proxies do not inherit this row.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.SectionRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // update overwrites the found row from object, while copy creates a new row.
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static de.elmenex.messeapp.core.detail2.DetailSection createDetachedCopy(de.elmenex.messeapp.core.detail2.DetailSection realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null past maxDepth, so links deeper than the limit become null in the unmanaged
        // graph.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its unmanaged copy and the shallowest depth at
        // which it was filled.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        de.elmenex.messeapp.core.detail2.DetailSection unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new de.elmenex.messeapp.core.detail2.DetailSection();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (de.elmenex.messeapp.core.detail2.DetailSection) cachedObject.object;
            } else {
                unmanagedObject = (de.elmenex.messeapp.core.detail2.DetailSection) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        unmanagedObject.realmSet$realmId(((SectionRealmProxyInterface) realmObject).realmGet$realmId());
        unmanagedObject.realmSet$dataSources(((SectionRealmProxyInterface) realmObject).realmGet$dataSources());
        unmanagedObject.realmSet$confirmed(((SectionRealmProxyInterface) realmObject).realmGet$confirmed());
        unmanagedObject.realmSet$title(((SectionRealmProxyInterface) realmObject).realmGet$title());

        // Deep copy of parentDetailPage
        unmanagedObject.realmSet$parentDetailPage(io.realm.DetailPageRealmProxy.createDetachedCopy(((SectionRealmProxyInterface) realmObject).realmGet$parentDetailPage(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$position(((SectionRealmProxyInterface) realmObject).realmGet$position());

        // Deep copy of sectionParts
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$sectionParts(null);
        } else {
            RealmList<de.elmenex.messeapp.core.detail2.DetailElement> managedsectionPartsList = ((SectionRealmProxyInterface) realmObject).realmGet$sectionParts();
            RealmList<de.elmenex.messeapp.core.detail2.DetailElement> unmanagedsectionPartsList = new RealmList<de.elmenex.messeapp.core.detail2.DetailElement>();
            // The empty list is attached before it is filled, and each item is copied at the next
            // depth through SectionPartRealmProxy.createDetachedCopy. Items past the limit are
            // added as null entries.
            unmanagedObject.realmSet$sectionParts(unmanagedsectionPartsList);
            int nextDepth = currentDepth + 1;
            int size = managedsectionPartsList.size();
            for (int i = 0; i < size; i++) {
                de.elmenex.messeapp.core.detail2.DetailElement item = io.realm.SectionPartRealmProxy.createDetachedCopy(managedsectionPartsList.get(i), nextDepth, maxDepth, cache);
                unmanagedsectionPartsList.add(item);
            }
        }

        return unmanagedObject;
    }

    static de.elmenex.messeapp.core.detail2.DetailSection update(Realm realm, SectionColumnInfo columnInfo, de.elmenex.messeapp.core.detail2.DetailSection realmObject, de.elmenex.messeapp.core.detail2.DetailSection newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Builds a full replacement of the existing row from newObject, including the unchanged
        // primary key, and applies it in one updateExistingObject call.
        Table table = realm.getTable(de.elmenex.messeapp.core.detail2.DetailSection.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.realmIdIndex, newObject.realmGet$realmId());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.realmGet$dataSources());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.realmGet$confirmed());
        builder.addString(columnInfo.titleIndex, newObject.realmGet$title());

        de.elmenex.messeapp.core.detail2.DetailPage obj8 = newObject.realmGet$parentDetailPage();
        // Unlike copy, a null parentDetailPage is written as an explicit null, so an old link on
        // the row is cleared. Non-null pages are resolved with update=true.
        if (obj8 == null) {
            builder.addNull(columnInfo.parentDetailPageIndex);
        } else {
            de.elmenex.messeapp.core.detail2.DetailPage cachedDetailPage = (de.elmenex.messeapp.core.detail2.DetailPage) cache.get(obj8);
            if (cachedDetailPage != null) {
                builder.addObject(columnInfo.parentDetailPageIndex, cachedDetailPage);
            } else {
                builder.addObject(columnInfo.parentDetailPageIndex, io.realm.DetailPageRealmProxy.copyOrUpdate(realm, (io.realm.DetailPageRealmProxy.DetailPageColumnInfo) realm.getSchema().getColumnInfo(de.elmenex.messeapp.core.detail2.DetailPage.class), obj8, true, cache, flags));
            }
        }

        builder.addInteger(columnInfo.positionIndex, newObject.realmGet$position());

        RealmList<de.elmenex.messeapp.core.detail2.DetailElement> sectionPartsList = ((SectionRealmProxyInterface) newObject).realmGet$sectionParts();
        // Each item is resolved to a managed object, either from the cache or through
        // SectionPartRealmProxy.copyOrUpdate with update=true, and the whole list replaces the
        // stored one.
        if (sectionPartsList != null) {
            RealmList<de.elmenex.messeapp.core.detail2.DetailElement> sectionPartsManagedCopy = new RealmList<de.elmenex.messeapp.core.detail2.DetailElement>();
            for (int i = 0; i < sectionPartsList.size(); i++) {
                de.elmenex.messeapp.core.detail2.DetailElement sectionPartsItem = sectionPartsList.get(i);
                de.elmenex.messeapp.core.detail2.DetailElement cachesectionParts = (de.elmenex.messeapp.core.detail2.DetailElement) cache.get(sectionPartsItem);
                if (cachesectionParts != null) {
                    sectionPartsManagedCopy.add(cachesectionParts);
                } else {
                    sectionPartsManagedCopy.add(io.realm.SectionPartRealmProxy.copyOrUpdate(realm, (io.realm.SectionPartRealmProxy.SectionPartColumnInfo) realm.getSchema().getColumnInfo(de.elmenex.messeapp.core.detail2.DetailElement.class), sectionPartsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.sectionPartsIndex, sectionPartsManagedCopy);
        } else {
            // A null source list is written as an empty list, so updating always clears the stored
            // links in that case.
            builder.addObjectList(columnInfo.sectionPartsIndex, new RealmList<de.elmenex.messeapp.core.detail2.DetailElement>());
        }

        builder.updateExistingObject();
        // The same proxy that was passed in is returned; it already wraps the row that was just
        // rewritten.
        return realmObject;
    }

    public static long insert(Realm realm, de.elmenex.messeapp.core.detail2.DetailSection object, Map<RealmModel, Long> cache) {
        // An object already stored in this Realm is not written again; its existing row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(de.elmenex.messeapp.core.detail2.DetailSection.class);
        long tableNativePtr = table.getNativePtr();
        SectionColumnInfo columnInfo = (SectionColumnInfo) realm.getSchema().getColumnInfo(de.elmenex.messeapp.core.detail2.DetailSection.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = ((SectionRealmProxyInterface) object).realmGet$realmId();
        // With a null realmId the lookup is skipped and the row is created straight away through
        // createRowWithPrimaryKey.
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // insert never overwrites: an existing row with the same realmId raises a duplicate
            // primary key error.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before the links are written, so a link chain that leads back to
        // this object reuses the row instead of inserting it twice.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((SectionRealmProxyInterface) object).realmGet$dataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((SectionRealmProxyInterface) object).realmGet$confirmed(), false);
        String realmGet$title = ((SectionRealmProxyInterface) object).realmGet$title();
        // On a newly created row, a null title or a null parentDetailPage simply leaves that
        // column at its initial state.
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }

        de.elmenex.messeapp.core.detail2.DetailPage parentDetailPageObj = ((SectionRealmProxyInterface) object).realmGet$parentDetailPage();
        if (parentDetailPageObj != null) {
            // A linked page already in the cache reuses its row index; otherwise it is inserted
            // recursively with the same cache.
            Long cacheparentDetailPage = cache.get(parentDetailPageObj);
            if (cacheparentDetailPage == null) {
                cacheparentDetailPage = io.realm.DetailPageRealmProxy.insert(realm, parentDetailPageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.parentDetailPageIndex, rowIndex, cacheparentDetailPage, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowIndex, ((SectionRealmProxyInterface) object).realmGet$position(), false);

        RealmList<de.elmenex.messeapp.core.detail2.DetailElement> sectionPartsList = ((SectionRealmProxyInterface) object).realmGet$sectionParts();
        // Items are appended in list order. Each is resolved through the cache or inserted
        // recursively through SectionPartRealmProxy.insert, so an item shared by several sections
        // is written once.
        if (sectionPartsList != null) {
            OsList sectionPartsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sectionPartsIndex);
            for (de.elmenex.messeapp.core.detail2.DetailElement sectionPartsItem : sectionPartsList) {
                Long cacheItemIndexsectionParts = cache.get(sectionPartsItem);
                if (cacheItemIndexsectionParts == null) {
                    cacheItemIndexsectionParts = io.realm.SectionPartRealmProxy.insert(realm, sectionPartsItem, cache);
                }
                sectionPartsOsList.addRow(cacheItemIndexsectionParts);
            }
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(de.elmenex.messeapp.core.detail2.DetailSection.class);
        long tableNativePtr = table.getNativePtr();
        SectionColumnInfo columnInfo = (SectionColumnInfo) realm.getSchema().getColumnInfo(de.elmenex.messeapp.core.detail2.DetailSection.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        de.elmenex.messeapp.core.detail2.DetailSection object = null;
        while (objects.hasNext()) {
            object = (de.elmenex.messeapp.core.detail2.DetailSection) objects.next();
            // Objects already in the cache, whether from earlier iterations or as links of earlier
            // objects, are skipped entirely. Objects already in this Realm are only recorded with
            // their row index.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((SectionRealmProxyInterface) object).realmGet$realmId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // As in the single-object insert, a realmId that already has a row throws
                    // instead of updating it.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((SectionRealmProxyInterface) object).realmGet$dataSources(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((SectionRealmProxyInterface) object).realmGet$confirmed(), false);
                String realmGet$title = ((SectionRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                }

                de.elmenex.messeapp.core.detail2.DetailPage parentDetailPageObj = ((SectionRealmProxyInterface) object).realmGet$parentDetailPage();
                if (parentDetailPageObj != null) {
                    Long cacheparentDetailPage = cache.get(parentDetailPageObj);
                    if (cacheparentDetailPage == null) {
                        cacheparentDetailPage = io.realm.DetailPageRealmProxy.insert(realm, parentDetailPageObj, cache);
                    }
                    // The link is written through the Table wrapper here rather than by native
                    // pointer. The target row index is the same either way.
                    table.setLink(columnInfo.parentDetailPageIndex, rowIndex, cacheparentDetailPage, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowIndex, ((SectionRealmProxyInterface) object).realmGet$position(), false);

                RealmList<de.elmenex.messeapp.core.detail2.DetailElement> sectionPartsList = ((SectionRealmProxyInterface) object).realmGet$sectionParts();
                if (sectionPartsList != null) {
                    OsList sectionPartsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sectionPartsIndex);
                    for (de.elmenex.messeapp.core.detail2.DetailElement sectionPartsItem : sectionPartsList) {
                        Long cacheItemIndexsectionParts = cache.get(sectionPartsItem);
                        if (cacheItemIndexsectionParts == null) {
                            cacheItemIndexsectionParts = io.realm.SectionPartRealmProxy.insert(realm, sectionPartsItem, cache);
                        }
                        sectionPartsOsList.addRow(cacheItemIndexsectionParts);
                    }
                }
            }
        }
    }

    public static long insertOrUpdate(Realm realm, de.elmenex.messeapp.core.detail2.DetailSection object, Map<RealmModel, Long> cache) {
        // An object already stored in this Realm returns its row index without any write.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(de.elmenex.messeapp.core.detail2.DetailSection.class);
        long tableNativePtr = table.getNativePtr();
        SectionColumnInfo columnInfo = (SectionColumnInfo) realm.getSchema().getColumnInfo(de.elmenex.messeapp.core.detail2.DetailSection.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = ((SectionRealmProxyInterface) object).realmGet$realmId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Unlike insert, an existing row with the same realmId is reused and overwritten instead
        // of causing an error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((SectionRealmProxyInterface) object).realmGet$dataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((SectionRealmProxyInterface) object).realmGet$confirmed(), false);
        String realmGet$title = ((SectionRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            // Because the row may be reused, a null title is written as an explicit null rather
            // than skipped.
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }

        de.elmenex.messeapp.core.detail2.DetailPage parentDetailPageObj = ((SectionRealmProxyInterface) object).realmGet$parentDetailPage();
        if (parentDetailPageObj != null) {
            Long cacheparentDetailPage = cache.get(parentDetailPageObj);
            if (cacheparentDetailPage == null) {
                cacheparentDetailPage = io.realm.DetailPageRealmProxy.insertOrUpdate(realm, parentDetailPageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.parentDetailPageIndex, rowIndex, cacheparentDetailPage, false);
        } else {
            // Likewise, a missing parentDetailPage clears any link the reused row held.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.parentDetailPageIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowIndex, ((SectionRealmProxyInterface) object).realmGet$position(), false);

        OsList sectionPartsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sectionPartsIndex);
        RealmList<de.elmenex.messeapp.core.detail2.DetailElement> sectionPartsList = ((SectionRealmProxyInterface) object).realmGet$sectionParts();
        // When the stored and new lists have the same size, each slot is overwritten in place.
        // Otherwise all links are removed and the new items are appended. For example, 2 stored
        // and 3 new items give removeAll followed by 3 appends, and a null list ends as an empty
        // list.
        if (sectionPartsList != null && sectionPartsList.size() == sectionPartsOsList.size()) {
            int objectsCount = sectionPartsList.size();
            for (int i = 0; i < objectsCount; i++) {
                de.elmenex.messeapp.core.detail2.DetailElement sectionPartsItem = sectionPartsList.get(i);
                Long cacheItemIndexsectionParts = cache.get(sectionPartsItem);
                if (cacheItemIndexsectionParts == null) {
                    // A list item not yet handled in this pass is written recursively through
                    // SectionPartRealmProxy.insertOrUpdate before its row index is stored.
                    cacheItemIndexsectionParts = io.realm.SectionPartRealmProxy.insertOrUpdate(realm, sectionPartsItem, cache);
                }
                sectionPartsOsList.setRow(i, cacheItemIndexsectionParts);
            }
        } else {
            sectionPartsOsList.removeAll();
            if (sectionPartsList != null) {
                for (de.elmenex.messeapp.core.detail2.DetailElement sectionPartsItem : sectionPartsList) {
                    Long cacheItemIndexsectionParts = cache.get(sectionPartsItem);
                    if (cacheItemIndexsectionParts == null) {
                        cacheItemIndexsectionParts = io.realm.SectionPartRealmProxy.insertOrUpdate(realm, sectionPartsItem, cache);
                    }
                    sectionPartsOsList.addRow(cacheItemIndexsectionParts);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Runs the insertOrUpdate steps for each object from the iterator, with a single table, column
     * info and cache for the whole batch.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(de.elmenex.messeapp.core.detail2.DetailSection.class);
        long tableNativePtr = table.getNativePtr();
        SectionColumnInfo columnInfo = (SectionColumnInfo) realm.getSchema().getColumnInfo(de.elmenex.messeapp.core.detail2.DetailSection.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        de.elmenex.messeapp.core.detail2.DetailSection object = null;
        while (objects.hasNext()) {
            object = (de.elmenex.messeapp.core.detail2.DetailSection) objects.next();
            // Objects already in the cache are skipped. That includes anything written earlier in
            // the batch as a link target, so each object's columns are written at most once per
            // call.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((SectionRealmProxyInterface) object).realmGet$realmId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // A missing realmId creates a new row, while an existing one is reused and
                    // every column below is rewritten.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((SectionRealmProxyInterface) object).realmGet$dataSources(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((SectionRealmProxyInterface) object).realmGet$confirmed(), false);
                String realmGet$title = ((SectionRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
                }

                de.elmenex.messeapp.core.detail2.DetailPage parentDetailPageObj = ((SectionRealmProxyInterface) object).realmGet$parentDetailPage();
                if (parentDetailPageObj != null) {
                    Long cacheparentDetailPage = cache.get(parentDetailPageObj);
                    if (cacheparentDetailPage == null) {
                        cacheparentDetailPage = io.realm.DetailPageRealmProxy.insertOrUpdate(realm, parentDetailPageObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.parentDetailPageIndex, rowIndex, cacheparentDetailPage, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.parentDetailPageIndex, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowIndex, ((SectionRealmProxyInterface) object).realmGet$position(), false);

                // The list is synchronised as in the single-object insertOrUpdate: an in-place
                // overwrite when the sizes match, otherwise a full clear and rebuild.
                OsList sectionPartsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sectionPartsIndex);
                RealmList<de.elmenex.messeapp.core.detail2.DetailElement> sectionPartsList = ((SectionRealmProxyInterface) object).realmGet$sectionParts();
                if (sectionPartsList != null && sectionPartsList.size() == sectionPartsOsList.size()) {
                    int objectsCount = sectionPartsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        de.elmenex.messeapp.core.detail2.DetailElement sectionPartsItem = sectionPartsList.get(i);
                        Long cacheItemIndexsectionParts = cache.get(sectionPartsItem);
                        if (cacheItemIndexsectionParts == null) {
                            cacheItemIndexsectionParts = io.realm.SectionPartRealmProxy.insertOrUpdate(realm, sectionPartsItem, cache);
                        }
                        sectionPartsOsList.setRow(i, cacheItemIndexsectionParts);
                    }
                } else {
                    sectionPartsOsList.removeAll();
                    if (sectionPartsList != null) {
                        for (de.elmenex.messeapp.core.detail2.DetailElement sectionPartsItem : sectionPartsList) {
                            Long cacheItemIndexsectionParts = cache.get(sectionPartsItem);
                            if (cacheItemIndexsectionParts == null) {
                                cacheItemIndexsectionParts = io.realm.SectionPartRealmProxy.insertOrUpdate(realm, sectionPartsItem, cache);
                            }
                            sectionPartsOsList.addRow(cacheItemIndexsectionParts);
                        }
                    }
                }
            }
        }
    }

    private static SectionRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Sets the thread-local context before construction, because realm$injectObjectContext
        // reads the Realm, row and column info from it. The context is cleared afterwards so later
        // constructions do not pick up this row. Default values are not accepted and no fields are
        // excluded.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(de.elmenex.messeapp.core.detail2.DetailSection.class), false, Collections.<String>emptyList());
        SectionRealmProxy obj = new SectionRealmProxy();
        objectContext.clear();
        return obj;
    }

}
