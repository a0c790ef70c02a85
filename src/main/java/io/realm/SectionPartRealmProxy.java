/*
 * Maps the DetailElement model onto a database table named "SectionPart" whose columns are
 * resolved by name into SectionPartRealmProxyColumnInfo. Instances act as managed objects: every
 * accessor goes through proxyState to the row it points at, and setters follow one path while the
 * object is being constructed and another afterwards. The static methods move data between
 * unmanaged DetailElement objects and the table: copyOrUpdate chooses between copy and update,
 * insert and insertOrUpdate write rows directly through native table calls, and createDetachedCopy
 * goes the other way and builds unmanaged copies. The DetailSection link is handled in every path
 * by delegating to SectionRealmProxy with the same cache map, so an object reached twice is stored
 * or copied once.
 */
package io.realm;

import de.elmenex.messeapp.core.detail2.DetailElement;
import de.elmenex.messeapp.core.detail2.DetailSection;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Managed subclass of DetailElement: none of the inherited Java fields are used, each getter and
 * setter instead reads or writes one column of the row held by proxyState, so values are always
 * those currently stored in the database.
 */
public class SectionPartRealmProxy extends DetailElement
    implements RealmObjectProxy, SectionPartInterface {

    /**
     * Holds, for each persisted property, the column index found in the "SectionPart" table of the
     * schema, so accessors can address columns by number instead of looking names up on every
     * call.
     */
    static final class SectionPartRealmProxyColumnInfo extends ColumnInfo {
        /**
         * Column of the primary key; copyOrUpdate and the insert methods search this column by
         * string to find an existing row.
         */
        long realmIdIndex;
        /**
         * Accessor names differ from column names: getOrder uses dataSources, isActive uses
         * confirmed, getLabel uses sectionPartTypeName, getSpeaker uses parentSection, getLevel
         * uses position, getCode uses label, getSubtitle uses text, getNote uses actionTypeName,
         * getTitle uses actionParam, getSummary uses targetType and getTag uses targetId.
         */
        long dataSourcesIndex;
        long confirmedIndex;
        long sectionPartTypeNameIndex;
        long parentSectionIndex;
        long positionIndex;
        long labelIndex;
        long textIndex;
        long actionTypeNameIndex;
        long actionParamIndex;
        long targetTypeIndex;
        long targetIdIndex;
        /**
         * Highest column index of the table, passed to every OsObjectBuilder in copy and update
         * together with the table.
         */
        long maxColumnIndexValue;

        SectionPartRealmProxyColumnInfo(OsSchemaInfo schemaInfo) {
            // The 12 passed to the parent matches the twelve addColumnDetails calls below; adding
            // or removing a column means changing both.
            super(12);
            // The table name "SectionPart" must be the same as the one used in
            // createExpectedObjectSchemaInfo, or the lookup cannot find the columns declared
            // there.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SectionPart");
            // addColumnDetails takes the Java-side name, then the column name, and returns the
            // column's index; both names are identical for every column here.
            this.realmIdIndex = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.sectionPartTypeNameIndex = addColumnDetails("sectionPartTypeName", "sectionPartTypeName", objectSchemaInfo);
            this.parentSectionIndex = addColumnDetails("parentSection", "parentSection", objectSchemaInfo);
            this.positionIndex = addColumnDetails("position", "position", objectSchemaInfo);
            this.labelIndex = addColumnDetails("label", "label", objectSchemaInfo);
            this.textIndex = addColumnDetails("text", "text", objectSchemaInfo);
            this.actionTypeNameIndex = addColumnDetails("actionTypeName", "actionTypeName", objectSchemaInfo);
            this.actionParamIndex = addColumnDetails("actionParam", "actionParam", objectSchemaInfo);
            this.targetTypeIndex = addColumnDetails("targetType", "targetType", objectSchemaInfo);
            this.targetIdIndex = addColumnDetails("targetId", "targetId", objectSchemaInfo);
            // Read after all columns are registered, so it reflects the full table.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        protected final void copyColumnInfo(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SectionPartRealmProxyColumnInfo src = (SectionPartRealmProxyColumnInfo) rawSrc;
            final SectionPartRealmProxyColumnInfo dst = (SectionPartRealmProxyColumnInfo) rawDst;
            dst.realmIdIndex = src.realmIdIndex;
            dst.dataSourcesIndex = src.dataSourcesIndex;
            dst.confirmedIndex = src.confirmedIndex;
            dst.sectionPartTypeNameIndex = src.sectionPartTypeNameIndex;
            dst.parentSectionIndex = src.parentSectionIndex;
            dst.positionIndex = src.positionIndex;
            dst.labelIndex = src.labelIndex;
            dst.textIndex = src.textIndex;
            dst.actionTypeNameIndex = src.actionTypeNameIndex;
            dst.actionParamIndex = src.actionParamIndex;
            dst.targetTypeIndex = src.targetTypeIndex;
            dst.targetIdIndex = src.targetIdIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by all callers of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext fills them; accessors dereference them
     * without a check, so they must not run before injection.
     */
    private SectionPartRealmProxyColumnInfo columnInfo;
    private ProxyState<DetailElement> proxyState;

    /**
     * Ends the construction phase, after which setters stop taking the default-value path and
     * write through the normal managed path.
     */
    SectionPartRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A proxy is bound to its row once; a second call keeps the first context and ignores
        // whatever the thread context now holds.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SectionPartRealmProxyColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DetailElement>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setters called during construction write their value to the row or
        // return without writing.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of fields the construction path must leave untouched; only setSpeaker consults it.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String getKey() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the primary key column; the returned value is the string stored in the row at call
        // time.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.realmIdIndex);
    }

    @Override
    public void setKey(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Validity is checked before throwing, so a closed or otherwise invalid realm reports that
        // problem first.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public int getOrder() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dataSourcesIndex);
    }

    @Override
    public void setOrder(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Written through the table with the row index rather than through the row, because
            // this is the form that takes the default-value flag.
            row.getTable().setLong(columnInfo.dataSourcesIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dataSourcesIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isActive() {
        // Reads the confirmed column, which the schema declares required, so it never holds null.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.confirmedIndex);
    }

    @Override
    public void setActive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.confirmedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.confirmedIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getLabel() {
        // Reads sectionPartTypeName; the column is declared required, so a stored null is not
        // expected.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sectionPartTypeNameIndex);
    }

    @Override
    public void setLabel(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The null check sits after the default-value check, so when default values are not
            // accepted a null passes without error and nothing is written.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sectionPartTypeName' to null.");
            }
            row.getTable().setString(columnInfo.sectionPartTypeNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'sectionPartTypeName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.sectionPartTypeNameIndex, value);
    }

    @Override
    public DetailSection getSpeaker() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.parentSectionIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(DetailSection.class, proxyState.getRow$realm().getLink(columnInfo.parentSectionIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void setSpeaker(DetailSection value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A link named in the excluded fields is skipped during construction, leaving the
            // column as it was.
            if (proxyState.getExcludeFields$realm().contains("parentSection")) {
                return;
            }
            // An unmanaged DetailSection is first copied into the realm so that a row index exists
            // to link to; the copy, not the caller's object, is what gets linked.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            // null clears the link instead of pointing it at a row.
            if (value == null) {
                row.nullifyLink(columnInfo.parentSectionIndex);
                return;
            }
            // checkValidObject examines the target before its row index is used, so an unsuitable
            // object fails before anything is written.
            proxyState.checkValidObject(value);
            RealmObjectProxy valueRow = (RealmObjectProxy) value;
            // The trailing true marks this link as a default value, as with the scalar setters
            // during construction.
            row.getTable().setLink(columnInfo.parentSectionIndex, row.getIndex(), valueRow.realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        // Unlike the construction path, an unmanaged value is not copied here; it goes straight to
        // checkValidObject.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.parentSectionIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.parentSectionIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    @SuppressWarnings("cast")
    public int getLevel() {
        // Reads position and narrows it to int, with the same truncation of out-of-range values as
        // getOrder.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.positionIndex);
    }

    @Override
    public void setLevel(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.positionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.positionIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.labelIndex);
    }

    @Override
    public void setCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.labelIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.labelIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.labelIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.labelIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getSubtitle() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.textIndex);
    }

    @Override
    public void setSubtitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.textIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.textIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.textIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.textIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getNote() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.actionTypeNameIndex);
    }

    @Override
    public void setNote(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.actionTypeNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.actionTypeNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.actionTypeNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.actionTypeNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.actionParamIndex);
    }

    @Override
    public void setTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.actionParamIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.actionParamIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.actionParamIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.actionParamIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getSummary() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.targetTypeIndex);
    }

    @Override
    public void setSummary(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.targetTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.targetTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.targetTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.targetTypeIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getTag() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.targetIdIndex);
    }

    @Override
    public void setTag(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.targetIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.targetIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.targetIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.targetIdIndex, value);
    }

    /**
     * Returns the schema description built at class load, describing the table this class expects
     * to find.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indices against the given schema; the result is what copy, update and the
     * accessors expect as columnInfo.
     */
    public static SectionPartRealmProxyColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SectionPartRealmProxyColumnInfo(schemaInfo);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the "SectionPart" class with 12 persisted properties and 0 computed ones; the
        // count must agree with the properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SectionPart", 12, 0);
        // The flags after the type are primary key, indexed and required: realmId is all three,
        // which is what the string searches in copyOrUpdate and the insert methods depend on.
        builder.addPersistedProperty("realmId", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        // The required flag is true for the integer, boolean and sectionPartTypeName columns and
        // false for the six trailing strings, matching which setters reject null and which store
        // it.
        builder.addPersistedProperty("sectionPartTypeName", RealmFieldType.STRING, false, false, true);
        // A single-object link to the class named "Section"; the accessors reach that table
        // through DetailSection and SectionRealmProxy.
        builder.addPersistedLinkProperty("parentSection", RealmFieldType.OBJECT, "Section");
        builder.addPersistedProperty("position", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("label", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("text", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("actionTypeName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("actionParam", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("targetType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("targetId", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    // Wraps an existing row in a new proxy instance.
    private static SectionPartRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // The context must be filled before the proxy is created and cleared afterwards, because
        // realm$injectObjectContext takes its realm, row and column info from this per-thread
        // object.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Default values are off and no fields are excluded, so construction-phase setter calls on
        // this proxy write nothing.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DetailElement.class), false, Collections.<String>emptyList());
        SectionPartRealmProxy proxy = new SectionPartRealmProxy();
        // Cleared so a later proxy creation on this thread cannot pick up this row by mistake.
        objectContext.clear();
        return proxy;
    }

    /**
     * Returns a managed DetailElement for the given object: the object itself if it already lives
     * in this realm, a cached result if one exists, the existing row updated when update is true
     * and the key is found, or otherwise a fresh copy.
     */
    public static DetailElement copyOrUpdate(Realm realm, SectionPartRealmProxyColumnInfo columnInfo, DetailElement object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only an object that already has a realm takes this branch; unmanaged objects go straight
        // to the cache and key lookup.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // An object managed on another thread is refused with IllegalArgumentException before
            // anything is written.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file path means the object already belongs here, so it is returned as is,
            // without copying or updating.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result within one operation, so an
        // object reached more than once, or through a link cycle, is handled once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DetailElement) cachedRealmObject;
        }

        DetailElement realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DetailElement.class);
            long pkColumnIndex = columnInfo.realmIdIndex;
            // Searches the primary key column for the object's key to decide between updating an
            // existing row and creating a new one.
            long rowIndex = table.findFirstString(pkColumnIndex, object.getKey());
            // No row with that key means there is nothing to update, so the call falls through to
            // copy, which still receives update and passes it on to the linked section.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binds the context to the found row and creates a proxy for it; the finally
                    // block clears the context even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.SectionPartRealmProxy();
                    // The proxy is cached before update runs, so a link cycle back to this object
                    // during update resolves to this same proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the found row from the source object; copy inserts a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an unmanaged object and returns a proxy for it; scalar columns go in
     * at creation and the DetailSection link is set afterwards, once this row exists.
     */
    public static DetailElement copy(Realm realm, SectionPartRealmProxyColumnInfo columnInfo, DetailElement newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already copied during this operation returns its existing copy instead of
        // creating a second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DetailElement) cachedRealmObject;
        }

        Table table = realm.getTable(DetailElement.class);
        // OsObjectBuilder collects the column values and creates the row in one step, applying the
        // given import flags.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The key comes from the source object; createNewObject is the step that meets any
        // existing row with the same key.
        builder.addString(columnInfo.realmIdIndex, newObject.getKey());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getOrder());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isActive());
        builder.addString(columnInfo.sectionPartTypeNameIndex, newObject.getLabel());
        builder.addInteger(columnInfo.positionIndex, newObject.getLevel());
        builder.addString(columnInfo.labelIndex, newObject.getCode());
        builder.addString(columnInfo.textIndex, newObject.getSubtitle());
        builder.addString(columnInfo.actionTypeNameIndex, newObject.getNote());
        builder.addString(columnInfo.actionParamIndex, newObject.getTitle());
        builder.addString(columnInfo.targetTypeIndex, newObject.getSummary());
        builder.addString(columnInfo.targetIdIndex, newObject.getTag());
        // The new row is wrapped with newProxyInstance, so the proxy has default values off while
        // setSpeaker runs below.
        SectionPartRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching the copy before following the link lets a DetailSection that leads back to this
        // object reuse the copy instead of recursing without end.
        cache.put(newObject, realmObjectCopy);
        // Every branch below ends in setSpeaker on the managed copy, which runs through the
        // non-construction path and so validates the target.
        DetailSection parentSectionObj = newObject.getSpeaker();
        if (parentSectionObj == null) {
            realmObjectCopy.setSpeaker(null);
        } else {
            DetailSection cachedparentSection = (DetailSection) cache.get(parentSectionObj);
            if (cachedparentSection != null) {
                realmObjectCopy.setSpeaker(cachedparentSection);
            } else {
                // An uncached section is copied or updated by SectionRealmProxy with the same
                // update flag and cache, and the result is linked.
                realmObjectCopy.setSpeaker(SectionRealmProxy.copyOrUpdate(realm, (SectionRealmProxy.SectionColumnInfo) realm.getSchema().getColumnInfo(DetailSection.class), parentSectionObj, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    /**
     * Writes one object straight into the table through native calls without building a proxy,
     * returns its row index, and throws on a duplicate primary key.
     */
    public static long insert(Realm realm, DetailElement object, Map<RealmModel,Long> cache) {
        // An object already managed by a realm with this path needs no write; its current row
        // index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(DetailElement.class);
        long tableNativePtr = table.getNativePtr();
        SectionPartRealmProxyColumnInfo columnInfo = (SectionPartRealmProxyColumnInfo) realm.getSchema().getColumnInfo(DetailElement.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String realmIdValue = object.getKey();
        long rowIndex = Table.NO_MATCH;
        // A null key skips the search, so the row is created with a null primary key.
        if (realmIdValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, realmIdValue);
        }
        // Insert only creates rows: finding the key means the row exists, and
        // throwDuplicatePrimaryKeyException reports it.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmIdValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(realmIdValue);
        }
        // Recorded before the link is followed, so a DetailSection that refers back here finds
        // this row in the cache instead of inserting again.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getOrder(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isActive(), false);
        String realmGet$label = object.getLabel();
        // Null optional and required string values are skipped here, so the new row keeps whatever
        // value it was created with in those columns.
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sectionPartTypeNameIndex, rowIndex, realmGet$label, false);
        }

        // The linked section is inserted first only when it is not yet in the cache; either way
        // its row index becomes the link target.
        DetailSection speakerObj = object.getSpeaker();
        if (speakerObj != null) {
            // The cache stores row indices here rather than proxies, so the value can go straight
            // into nativeSetLink.
            Long cachespeaker = cache.get(speakerObj);
            if (cachespeaker == null) {
                cachespeaker = SectionRealmProxy.insert(realm, speakerObj, cache);
            }
            // Without a section nothing is written, so the new row's link stays as created.
            Table.nativeSetLink(tableNativePtr, columnInfo.parentSectionIndex, rowIndex, cachespeaker, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowIndex, object.getLevel(), false);
        String realmGet$code = object.getCode();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.labelIndex, rowIndex, realmGet$code, false);
        }
        String realmGet$subtitle = object.getSubtitle();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$subtitle, false);
        }
        String realmGet$note = object.getNote();
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actionTypeNameIndex, rowIndex, realmGet$note, false);
        }
        String realmGet$title = object.getTitle();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actionParamIndex, rowIndex, realmGet$title, false);
        }
        String realmGet$summary = object.getSummary();
        if (realmGet$summary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetTypeIndex, rowIndex, realmGet$summary, false);
        }
        String realmGet$tag = object.getTag();
        if (realmGet$tag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetIdIndex, rowIndex, realmGet$tag, false);
        }
        // The caller gets the row index of the new row.
        return rowIndex;
    }

    /**
     * Batch form of insert: same per-object steps, with the table, native pointer and column info
     * looked up once for the whole iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DetailElement.class);
        long tableNativePtr = table.getNativePtr();
        SectionPartRealmProxyColumnInfo columnInfo = (SectionPartRealmProxyColumnInfo) realm.getSchema().getColumnInfo(DetailElement.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        DetailElement object = null;
        while (objects.hasNext()) {
            object = (DetailElement) objects.next();
            // Objects already in the cache, such as repeats in the iterator or sections written
            // through an earlier link, are skipped without any write.
            if(!cache.containsKey(object)) {
                // An object already managed by a realm at this path is only recorded with its row
                // index so later links to it resolve.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String realmIdValue = object.getKey();
                long rowIndex = Table.NO_MATCH;
                if (realmIdValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, realmIdValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmIdValue);
                } else {
                    // As in single insert, an existing key makes the whole batch fail at this
                    // object; rows written for earlier objects are not undone here.
                    Table.throwDuplicatePrimaryKeyException(realmIdValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getOrder(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isActive(), false);
                String realmGet$label = object.getLabel();
                if (realmGet$label != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sectionPartTypeNameIndex, rowIndex, realmGet$label, false);
                }

                DetailSection speakerObj = object.getSpeaker();
                if (speakerObj != null) {
                    Long cachespeaker = cache.get(speakerObj);
                    if (cachespeaker == null) {
                        cachespeaker = SectionRealmProxy.insert(realm, speakerObj, cache);
                    }
                    // The link is written through the Table object here rather than the static
                    // native call used in the single-object form; both take column, row and target
                    // index.
                    table.setLink(columnInfo.parentSectionIndex, rowIndex, cachespeaker, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowIndex, object.getLevel(), false);
                String realmGet$code = object.getCode();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.labelIndex, rowIndex, realmGet$code, false);
                }
                String realmGet$subtitle = object.getSubtitle();
                if (realmGet$subtitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$subtitle, false);
                }
                String realmGet$note = object.getNote();
                if (realmGet$note != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.actionTypeNameIndex, rowIndex, realmGet$note, false);
                }
                String realmGet$title = object.getTitle();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.actionParamIndex, rowIndex, realmGet$title, false);
                }
                String realmGet$summary = object.getSummary();
                if (realmGet$summary != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetTypeIndex, rowIndex, realmGet$summary, false);
                }
                String realmGet$tag = object.getTag();
                if (realmGet$tag != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetIdIndex, rowIndex, realmGet$tag, false);
                }
            }
        }
    }

    /**
     * Writes one object by primary key, creating the row if the key is not found and overwriting
     * it otherwise, then returns the row index.
     */
    public static long insertOrUpdate(Realm realm, DetailElement object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(DetailElement.class);
        long tableNativePtr = table.getNativePtr();
        SectionPartRealmProxyColumnInfo columnInfo = (SectionPartRealmProxyColumnInfo) realm.getSchema().getColumnInfo(DetailElement.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String realmIdValue = object.getKey();
        long rowIndex = Table.NO_MATCH;
        if (realmIdValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, realmIdValue);
        }
        // Unlike insert, an existing key is not an error; the found row is reused and each column
        // below is overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmIdValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getOrder(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isActive(), false);
        String realmGet$label = object.getLabel();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sectionPartTypeNameIndex, rowIndex, realmGet$label, false);
        } else {
            // Nulls are written as explicit nulls so that values left from an earlier write of the
            // same key do not survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.sectionPartTypeNameIndex, rowIndex, false);
        }

        DetailSection speakerObj = object.getSpeaker();
        if (speakerObj != null) {
            Long cachespeaker = cache.get(speakerObj);
            if (cachespeaker == null) {
                cachespeaker = SectionRealmProxy.insertOrUpdate(realm, speakerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.parentSectionIndex, rowIndex, cachespeaker, false);
        } else {
            // A missing section clears the link on an existing row instead of leaving the old
            // target in place.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.parentSectionIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowIndex, object.getLevel(), false);
        String realmGet$code = object.getCode();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.labelIndex, rowIndex, realmGet$code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.labelIndex, rowIndex, false);
        }
        String realmGet$subtitle = object.getSubtitle();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$subtitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
        }
        String realmGet$note = object.getNote();
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actionTypeNameIndex, rowIndex, realmGet$note, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.actionTypeNameIndex, rowIndex, false);
        }
        String realmGet$title = object.getTitle();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actionParamIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.actionParamIndex, rowIndex, false);
        }
        String realmGet$summary = object.getSummary();
        if (realmGet$summary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetTypeIndex, rowIndex, realmGet$summary, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetTypeIndex, rowIndex, false);
        }
        String realmGet$tag = object.getTag();
        if (realmGet$tag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetIdIndex, rowIndex, realmGet$tag, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetIdIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: per-object steps as in the single form, with table lookups
     * done once for the whole iterator.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DetailElement.class);
        long tableNativePtr = table.getNativePtr();
        SectionPartRealmProxyColumnInfo columnInfo = (SectionPartRealmProxyColumnInfo) realm.getSchema().getColumnInfo(DetailElement.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        DetailElement object = null;
        while (objects.hasNext()) {
            object = (DetailElement) objects.next();
            // Cached objects are skipped, so an object appearing twice in the iterator is written
            // only the first time.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String realmIdValue = object.getKey();
                long rowIndex = Table.NO_MATCH;
                if (realmIdValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, realmIdValue);
                }
                // A missing key creates a row; a found key reuses it, and both cases continue to
                // the column writes.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmIdValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getOrder(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isActive(), false);
                String realmGet$label = object.getLabel();
                if (realmGet$label != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sectionPartTypeNameIndex, rowIndex, realmGet$label, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sectionPartTypeNameIndex, rowIndex, false);
                }

                DetailSection speakerObj = object.getSpeaker();
                if (speakerObj != null) {
                    Long cachespeaker = cache.get(speakerObj);
                    if (cachespeaker == null) {
                        cachespeaker = SectionRealmProxy.insertOrUpdate(realm, speakerObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.parentSectionIndex, rowIndex, cachespeaker, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.parentSectionIndex, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowIndex, object.getLevel(), false);
                String realmGet$code = object.getCode();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.labelIndex, rowIndex, realmGet$code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.labelIndex, rowIndex, false);
                }
                String realmGet$subtitle = object.getSubtitle();
                if (realmGet$subtitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$subtitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
                }
                String realmGet$note = object.getNote();
                if (realmGet$note != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.actionTypeNameIndex, rowIndex, realmGet$note, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.actionTypeNameIndex, rowIndex, false);
                }
                String realmGet$title = object.getTitle();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.actionParamIndex, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.actionParamIndex, rowIndex, false);
                }
                String realmGet$summary = object.getSummary();
                if (realmGet$summary != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetTypeIndex, rowIndex, realmGet$summary, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.targetTypeIndex, rowIndex, false);
                }
                String realmGet$tag = object.getTag();
                if (realmGet$tag != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetIdIndex, rowIndex, realmGet$tag, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.targetIdIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged DetailElement from a managed one, following the DetailSection link until
     * maxDepth; the cache keeps one unmanaged copy per source object across the whole graph.
     */
    public static DetailElement createDetachedCopy(DetailElement realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null source, the result is null; for example with maxDepth 1 the
        // element at depth 0 gets its section copied at depth 1, and that section's own links at
        // depth 2 come back as null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DetailElement unmanagedObject;
        // First visit: a new unmanaged object is cached with the depth it was reached at before
        // its fields are filled, so a cycle back to it returns this same object.
        if (cachedObject == null) {
            unmanagedObject = new DetailElement();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DetailElement)cachedObject.object;
            }
            // Reached at a smaller depth than before, the cached object is refilled so its link is
            // followed with more remaining depth; for example seen first at depth 2 and now at
            // depth 1, its section is copied at depth 2 instead of cut off.
            unmanagedObject = (DetailElement)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.setKey(realmObject.getKey());
        unmanagedObject.setOrder(realmObject.getOrder());
        unmanagedObject.setActive(realmObject.isActive());
        unmanagedObject.setLabel(realmObject.getLabel());
        // The section is copied one level deeper with the same cache, so shared or cyclic sections
        // map to one unmanaged object each.
        unmanagedObject.setSpeaker(SectionRealmProxy.createDetachedCopy(realmObject.getSpeaker(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.setLevel(realmObject.getLevel());
        unmanagedObject.setCode(realmObject.getCode());
        unmanagedObject.setSubtitle(realmObject.getSubtitle());
        unmanagedObject.setNote(realmObject.getNote());
        unmanagedObject.setTitle(realmObject.getTitle());
        unmanagedObject.setSummary(realmObject.getSummary());
        unmanagedObject.setTag(realmObject.getTag());
        return unmanagedObject;
    }

    /**
     * Writes every column of newObject into the existing row behind realmObject and returns
     * realmObject; only copyOrUpdate calls it, after finding the row by key.
     */
    static DetailElement update(Realm realm, SectionPartRealmProxyColumnInfo columnInfo, DetailElement realmObject, DetailElement newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(DetailElement.class);
        // The builder targets the existing row only at updateExistingObject, which matches the row
        // through the primary key value added next.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The key is written as well; it is the value copyOrUpdate searched for, so it matches the
        // existing row.
        builder.addString(columnInfo.realmIdIndex, newObject.getKey());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getOrder());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isActive());
        builder.addString(columnInfo.sectionPartTypeNameIndex, newObject.getLabel());

        DetailSection parentSectionObj = newObject.getSpeaker();
        if (parentSectionObj == null) {
            // A null section becomes a null link, clearing any earlier target.
            builder.addNull(columnInfo.parentSectionIndex);
        } else {
            DetailSection cachedparentSection = (DetailSection) cache.get(parentSectionObj);
            if (cachedparentSection != null) {
                builder.addObject(columnInfo.parentSectionIndex, cachedparentSection);
            } else {
                // An uncached section is always copied or updated with update true, so a section
                // with an existing key is overwritten rather than rejected.
                builder.addObject(columnInfo.parentSectionIndex, SectionRealmProxy.copyOrUpdate(realm, (SectionRealmProxy.SectionColumnInfo) realm.getSchema().getColumnInfo(DetailSection.class), parentSectionObj, true, cache, flags));
            }
        }

        builder.addInteger(columnInfo.positionIndex, newObject.getLevel());
        builder.addString(columnInfo.labelIndex, newObject.getCode());
        builder.addString(columnInfo.textIndex, newObject.getSubtitle());
        builder.addString(columnInfo.actionTypeNameIndex, newObject.getNote());
        builder.addString(columnInfo.actionParamIndex, newObject.getTitle());
        builder.addString(columnInfo.targetTypeIndex, newObject.getSummary());
        builder.addString(columnInfo.targetIdIndex, newObject.getTag());
        // Applies every added value to the row in one step, then the existing proxy is handed back
        // unchanged.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because the getters below would fail on a deleted row or a closed realm.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SectionPart = proxy[");
        stringBuilder.append("{").append("realmId").append(":");
        stringBuilder.append(getKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("dataSources").append(":");
        stringBuilder.append(getOrder());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("confirmed").append(":");
        stringBuilder.append(isActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("sectionPartTypeName").append(":");
        stringBuilder.append(getLabel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("parentSection").append(":");
        // The linked section is not expanded; only "Section" or "null" shows whether a link is
        // set.
        stringBuilder.append(getSpeaker() != null ? "Section" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("position").append(":");
        stringBuilder.append(getLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("label").append(":");
        // Optional strings are printed as the word null when unset; the required columns are
        // appended directly.
        stringBuilder.append(getCode() != null ? getCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("text").append(":");
        stringBuilder.append(getSubtitle() != null ? getSubtitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("actionTypeName").append(":");
        stringBuilder.append(getNote() != null ? getNote() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("actionParam").append(":");
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("targetType").append(":");
        stringBuilder.append(getSummary() != null ? getSummary() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("targetId").append(":");
        stringBuilder.append(getTag() != null ? getTag() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 combination; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits of the row index into the low ones before narrowing; for example
        // row index 4294967297 (2^32 + 1) gives 4294967296, which narrows to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a plain DetailElement is never equal to a proxy
        // even if its values match.
        if (o == null || SectionPartRealmProxy.class != o.getClass()) return false;

        SectionPartRealmProxy aSectionPart = (SectionPartRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSectionPart.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths are equal, null and non-null are not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSectionPart.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last; matching path and table alone are not enough.
        if (proxyState.getRow$realm().getIndex() != aSectionPart.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
