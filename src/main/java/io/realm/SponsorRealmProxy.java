/*
 * Maps the Sponsor model onto a row of a Realm table. Each getter reads a column of the proxy's
 * row, each setter writes one, and static helpers move unmanaged Sponsor graphs into the Realm or
 * copy managed ones back out. SponsorColumnInfo resolves the column indices once from the schema,
 * and every accessor and helper goes through those indices. Per-instance state lives in
 * proxyState, which realm$injectObjectContext fills from the thread's BaseRealm.objectContext, so
 * that context must be set before a proxy is built and cleared afterwards, as newProxy and
 * copyOrUpdate do. copyOrUpdate chooses update for an existing row with the same realmId and copy
 * for a new row; insert and insertOrUpdate write straight to the native table; createDetachedCopy
 * walks links down to a depth limit, and a cache passed through each call keeps every source
 * object to one row or copy.
 */
package io.realm;

import de.elmenex.messeapp.core.images.ImageRecord;
import de.elmenex.messeapp.core.sponsor.Sponsor;
import de.elmenex.messeapp.core.sponsor.SponsorBindingConfig;
import de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent;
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
 * Extends the plain Sponsor model so a managed object can stand wherever a Sponsor is expected.
 * Every accessor override reads or writes the row held in proxyState instead of the Java fields,
 * and each one first has the owning Realm run checkIfValid, so a call the Realm rejects fails
 * before any column is touched.
 */
public class SponsorRealmProxy extends de.elmenex.messeapp.core.sponsor.Sponsor
    implements RealmObjectProxy, SponsorRealmProxyInterface {

    /**
     * Holds the column index of each Sponsor property, resolved from the schema that is actually
     * open, so accessors never look columns up by name. The superclass is sized for nine entries,
     * one for each property registered below and in createExpectedObjectSchemaInfo.
     */
    static final class SponsorColumnInfo extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long sponsorPlaceIndex;
        long includesIndex;
        long excludesIndex;
        long imageIndex;
        long targetIndex;
        long targetParamIndex;
        /**
         * Highest column index in the Sponsor table schema; update and copy pass it to
         * OsObjectBuilder to size the values they collect for one row.
         */
        long maxColumnIndex;

        SponsorColumnInfo(OsSchemaInfo schemaInfo) {
            super(9);
            // Indices come from the opened schema and not from declaration order, so the position
            // of a column in the file can differ from the order of these fields.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Sponsor");
            this.realmIdIndex = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.sponsorPlaceIndex = addColumnDetails("sponsorPlace", "sponsorPlace", objectSchemaInfo);
            this.includesIndex = addColumnDetails("includes", "includes", objectSchemaInfo);
            this.excludesIndex = addColumnDetails("excludes", "excludes", objectSchemaInfo);
            this.imageIndex = addColumnDetails("image", "image", objectSchemaInfo);
            this.targetIndex = addColumnDetails("target", "target", objectSchemaInfo);
            this.targetParamIndex = addColumnDetails("targetParam", "targetParam", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final SponsorColumnInfo srcInfo = (SponsorColumnInfo) src;
            final SponsorColumnInfo dstInfo = (SponsorColumnInfo) dst;
            dstInfo.realmIdIndex = srcInfo.realmIdIndex;
            dstInfo.dataSourcesIndex = srcInfo.dataSourcesIndex;
            dstInfo.confirmedIndex = srcInfo.confirmedIndex;
            dstInfo.sponsorPlaceIndex = srcInfo.sponsorPlaceIndex;
            dstInfo.includesIndex = srcInfo.includesIndex;
            dstInfo.excludesIndex = srcInfo.excludesIndex;
            dstInfo.imageIndex = srcInfo.imageIndex;
            dstInfo.targetIndex = srcInfo.targetIndex;
            dstInfo.targetParamIndex = srcInfo.targetParamIndex;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }

    /**
     * Set by realm$injectObjectContext, not by the constructor; shared column positions used by
     * every accessor of this instance.
     */
    private SponsorColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm, row, default-value flag and excluded field names; null until
     * realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private ProxyState<de.elmenex.messeapp.core.sponsor.Sponsor> proxyState;
    /**
     * Wrapper over the row's includes links, created by the first getIncludes call and returned by
     * every later one so callers keep one RealmList instance.
     */
    private RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> includesList;
    /**
     * Same lazy caching as includesList, for the excludes links read through getExcludes.
     */
    private RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> excludesList;

    /**
     * Built once when the class is loaded and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * The body dereferences proxyState at once, so realm$injectObjectContext must already have
     * filled it from the object context; the helpers in this class set that context before calling
     * new and clear it afterwards. Marking construction finished moves every setter from its
     * construction branch to its normal write branch.
     */
    SponsorRealmProxy() {
        this.proxyState.setConstructionFinished();
    }


    @SuppressWarnings("cast")
    public String getRealmId() {
        // The validity check comes before the row read, so a Realm that checkIfValid rejects stops
        // the call before native code is reached.
        this.proxyState.getRealm$realm().checkIfValid();
        // realmId is the primary key column, declared required in the expected schema.
        return this.proxyState.getRow$realm().getString(this.columnInfo.realmIdIndex);
    }

    @Override
    public void setRealmId(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            // The primary key is set when the row is created, so values set during construction are ignored.
            return;
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            // Primary key field can only be set the first time.
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    public int getDataSources() {
        this.proxyState.getRealm$realm().checkIfValid();
        // The column is read as a long and narrowed to int. setDataSources only ever writes int
        // values, so values written through this class come back unchanged.
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.dataSourcesIndex);
    }

    @Override
    public void setDataSources(final int value) {
        // During construction the value is written only if the object context allowed default
        // values; it then goes through the table with the trailing flag true, while the normal
        // branch writes directly through the row.
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setLong(this.columnInfo.dataSourcesIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.dataSourcesIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public boolean isConfirmed() {
        this.proxyState.getRealm$realm().checkIfValid();
        // confirmed is declared required, so the stored value is always a plain boolean.
        return this.proxyState.getRow$realm().getBoolean(this.columnInfo.confirmedIndex);
    }

    @Override
    public void setConfirmed(final boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(this.columnInfo.confirmedIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setBoolean(this.columnInfo.confirmedIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public de.elmenex.messeapp.core.sponsor.SponsorBindingConfig getSponsorPlace() {
        // A null link yields null. Otherwise realm.get resolves the linked row index as a
        // SponsorBindingConfig. Unlike the two lists, nothing is cached here, so each call goes to
        // realm.get again.
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNullLink(this.columnInfo.sponsorPlaceIndex)) {
            return null;
        }
        return this.proxyState.getRealm$realm().get(de.elmenex.messeapp.core.sponsor.SponsorBindingConfig.class, this.proxyState.getRow$realm().getLink(this.columnInfo.sponsorPlaceIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void setSponsorPlace(de.elmenex.messeapp.core.sponsor.SponsorBindingConfig value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (this.proxyState.getExcludeFields$realm().contains("sponsorPlace")) {
                return;
            }
            // The BaseRealm is cast to Realm for copyToRealm, so this branch expects the proxy to
            // belong to a Realm instance; any other BaseRealm subtype makes the cast throw.
            BaseRealm realm = (BaseRealm) this.proxyState.getRealm$realm();
            BaseRealm baseRealm = realm;
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) baseRealm).copyToRealm(value);
            }
            final Row row = this.proxyState.getRow$realm();
            // Null clears the link during construction as well, so a default of null leaves the
            // new row without a sponsorPlace.
            if (value == null) {
                row.nullifyLink(this.columnInfo.sponsorPlaceIndex);
            } else {
                // The value, whether just copied or already managed, is checked before its row
                // index is read through RealmObjectProxy.
                this.proxyState.checkValidObject(value);
                row.getTable().setLink(this.columnInfo.sponsorPlaceIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().nullifyLink(this.columnInfo.sponsorPlaceIndex);
                return;
            }
            // A value that fails checkValidObject stops the call before the link is changed, so
            // the old link stays in place.
            this.proxyState.checkValidObject(value);
            this.proxyState.getRow$realm().setLink(this.columnInfo.sponsorPlaceIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    public RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> getIncludes() {
        // Validity is checked even when a cached list is returned, so a call on an invalid Realm
        // fails instead of handing back a stale wrapper.
        this.proxyState.getRealm$realm().checkIfValid();
        /* The managed list is created on first access and cached afterwards. */
        if (this.includesList != null) {
            return this.includesList;
        }
        final Class clazz = SponsorMultiBindingContent.class;
        final OsList osList = this.proxyState.getRow$realm().getModelList(this.columnInfo.includesIndex);
        // The RealmList wraps the row's OsList, so adds and removals on the returned list change
        // the stored links directly.
        final RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> list = new RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent>((Class)clazz,
                osList, this.proxyState.getRealm$realm());
        return this.includesList = list;
    }

    @Override
    public void setIncludes(RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (this.proxyState.getExcludeFields$realm().contains("includes")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final BaseRealm realm = this.proxyState.getRealm$realm();
                final BaseRealm baseRealm = realm;
                final RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> newList = new RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent>();
                final Iterator iterator = value.iterator();
                final Iterator iterator2 = iterator;
                while (iterator2.hasNext()) {
                    final de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent item = (de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent)iterator.next();
                    if (item == null || RealmObject.isManaged(item)) {
                        newList.add(item);
                    } else {
                        newList.add(((Realm) baseRealm).copyToRealm(item));
                    }
                }
                // value now refers to the rebuilt list, so the caller's unmanaged list is not
                // changed by this setter.
                value = newList;
            }
        }
        // The validity check sits after the construction branch, so it also covers the items
        // copied there.
        this.proxyState.getRealm$realm().checkIfValid();
        final OsList osList = this.proxyState.getRow$realm().getModelList(this.columnInfo.includesIndex);
        // A list of the same length is overwritten position by position instead of being cleared
        // and refilled. Example: stored [a, b, c] and new [c, a, b] give three setRow calls; new
        // [a, b] has length 2, so the stored list is cleared and two rows are added.
        if (value != null && value.size() == osList.size()) {
            int objIndex = 0;
            for (int size = value.size(); objIndex < size; ++objIndex) {
                final de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent linkedObject = value.get(objIndex);
                // Each item must pass checkValidObject before its row index is taken, so a failing
                // item stops the loop with the earlier positions already rewritten.
                this.proxyState.checkValidObject(linkedObject);
                osList.setRow(objIndex, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
       } else {
            // Clearing comes before the null check, so a null value leaves the list empty rather
            // than untouched.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objIndex = 0;
            for (int size = value.size(); objIndex < size; ++objIndex) {
                final de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent linkedObject = value.get(objIndex);
                this.proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    public RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> getExcludes() {
        // Same caching rules as getIncludes, over the excludes column.
        this.proxyState.getRealm$realm().checkIfValid();
        /* The managed list is created on first access and cached afterwards. */
        if (this.excludesList != null) {
            return this.excludesList;
        }
        final Class clazz = SponsorMultiBindingContent.class;
        final OsList osList = this.proxyState.getRow$realm().getModelList(this.columnInfo.excludesIndex);
        final RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> list = new RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent>((Class)clazz,
                osList, this.proxyState.getRealm$realm());
        return this.excludesList = list;
    }

    @Override
    public void setExcludes(RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (this.proxyState.getExcludeFields$realm().contains("excludes")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final BaseRealm realm = this.proxyState.getRealm$realm();
                final BaseRealm baseRealm = realm;
                final RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> newList = new RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent>();
                final Iterator iterator = value.iterator();
                final Iterator iterator2 = iterator;
                while (iterator2.hasNext()) {
                    final de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent item = (de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent)iterator.next();
                    if (item == null || RealmObject.isManaged(item)) {
                        newList.add(item);
                    } else {
                        newList.add(((Realm) baseRealm).copyToRealm(item));
                    }
                }
                value = newList;
            }
        }
        this.proxyState.getRealm$realm().checkIfValid();
        final OsList osList = this.proxyState.getRow$realm().getModelList(this.columnInfo.excludesIndex);
        // Same length-based choice as in setIncludes: equal lengths overwrite in place, any other
        // length clears and appends.
        if (value != null && value.size() == osList.size()) {
            int objIndex = 0;
            for (int size = value.size(); objIndex < size; ++objIndex) {
                final de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent linkedObject = value.get(objIndex);
                this.proxyState.checkValidObject(linkedObject);
                osList.setRow(objIndex, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // A null value again ends with an empty excludes list rather than the previous
            // contents.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objIndex = 0;
            for (int size = value.size(); objIndex < size; ++objIndex) {
                final de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent linkedObject = value.get(objIndex);
                this.proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public de.elmenex.messeapp.core.images.ImageRecord getImage() {
        // Same null-link handling as getSponsorPlace, resolving the link as an ImageRecord.
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNullLink(this.columnInfo.imageIndex)) {
            return null;
        }
        return this.proxyState.getRealm$realm().get(de.elmenex.messeapp.core.images.ImageRecord.class, this.proxyState.getRow$realm().getLink(this.columnInfo.imageIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void setImage(de.elmenex.messeapp.core.images.ImageRecord value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (this.proxyState.getExcludeFields$realm().contains("image")) {
                return;
            }
            BaseRealm realm = (BaseRealm) this.proxyState.getRealm$realm();
            final BaseRealm baseRealm = realm;
            // Only an unmanaged image is copied; a managed one is linked as it is after
            // checkValidObject.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) baseRealm).copyToRealm(value);
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(this.columnInfo.imageIndex);
            } else {
                this.proxyState.checkValidObject(value);
                row.getTable().setLink(this.columnInfo.imageIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().nullifyLink(this.columnInfo.imageIndex);
                return;
            }
            this.proxyState.checkValidObject(value);
            this.proxyState.getRow$realm().setLink(this.columnInfo.imageIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @SuppressWarnings("cast")
    public String getTarget() {
        // target is declared nullable, so this returns null when no string is stored.
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.targetIndex);
    }

    @Override
    public void setTarget(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.targetIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(this.columnInfo.targetIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.targetIndex);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.targetIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String getTargetParam() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.targetParamIndex);
    }

    @Override
    public void setTargetParam(final String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.targetParamIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(this.columnInfo.targetParamIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.targetParamIndex);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.targetParamIndex, value);
        }
    }

    /**
     * Copies a managed Sponsor into a new unmanaged Sponsor, following links down to maxDepth
     * levels; a null object or a depth past maxDepth gives null. The cache maps each source object
     * to its copy together with the shallowest depth it was copied at, so shared or cyclic
     * references end up pointing at one copy.
     */
    public static Sponsor createDetachedCopy(de.elmenex.messeapp.core.sponsor.Sponsor realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {

        RealmObjectProxy.CacheData<Sponsor> cachedObject = null;
        Sponsor unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        // See if the object is already in cache.
        cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        // A cache miss creates the copy; a hit at the same or a shallower depth than now returns
        // the cached copy as it is, since copying again from here could reach no further.
        if (cachedObject == null) {
            // Object wasn't in the cache, so we have to create a new instance.
            unmanagedObject = new de.elmenex.messeapp.core.sponsor.Sponsor();
            // Caching before any field is copied lets a link cycle that leads back to realmObject
            // find this same unmanaged instance instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            // No need to continue down this path.
            return (Sponsor) cachedObject.object;
        } else {
            // A copy first made deeper in the graph is refreshed from this shallower depth and its
            // minDepth lowered. Example: with maxDepth 2, an object first reached at depth 2 gets
            // null lists; reached again at depth 1 it is recopied and its lists are filled.
            unmanagedObject = (Sponsor) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }

        // Deep copy the values.
        unmanagedObject.setRealmId((realmObject.getRealmId()));
        unmanagedObject.setDataSources((realmObject.getDataSources()));
        unmanagedObject.setConfirmed((realmObject.isConfirmed()));
        // The linked object is copied at currentDepth + 1 with the shared cache, so at
        // currentDepth == maxDepth it is requested one level beyond the limit.
        unmanagedObject.setSponsorPlace((SponsorPlaceRealmProxy.createDetachedCopy(realmObject.getSponsorPlace(), currentDepth + 1, maxDepth, cache)));
        // At the depth limit the list is set to null instead of an empty list, so a copy at the
        // limit carries no includes at all.
        if (currentDepth == maxDepth) {
            unmanagedObject.setIncludes(null);
        } else {
            RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> managedList = realmObject.getIncludes();
            RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> unmanagedList = new RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent>();
            // The empty list is attached first and filled in place afterwards.
            unmanagedObject.setIncludes((unmanagedList));
            int nextDepth = currentDepth + 1;
            int size = managedList.size();
            for (int i = 0; i < size; i++) {
                SponsorMultiBindingContent item = managedList.get(i);
                // Each item is copied one level deeper with the same cache. Example: maxDepth 1
                // from depth 0 copies the items at depth 1, where their own lists reach the limit.
                SponsorMultiBindingContent object = SponsorMultiBindingContentRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache);
                unmanagedList.add(object);
            }
        }
        // Same depth rule for excludes as for includes.
        if (currentDepth == maxDepth) {
            unmanagedObject.setExcludes(null);
        } else {
            RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> managedList = realmObject.getExcludes();
            RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> unmanagedList = new RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent>();
            unmanagedObject.setExcludes((unmanagedList));
            int nextDepth = currentDepth + 1;
            int size = managedList.size();
            for (int i = 0; i < size; i++) {
                SponsorMultiBindingContent item = managedList.get(i);
                SponsorMultiBindingContent object = SponsorMultiBindingContentRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache);
                unmanagedList.add(object);
            }
        }
        // image follows the same depth rule as sponsorPlace.
        unmanagedObject.setImage((ImageRealmProxy.createDetachedCopy(realmObject.getImage(), currentDepth + 1, maxDepth, cache)));
        // Plain string and scalar values need no depth handling and are copied at every depth.
        unmanagedObject.setTarget((realmObject.getTarget()));
        unmanagedObject.setTargetParam((realmObject.getTargetParam()));
        return unmanagedObject;
    }

    /**
     * Overwrites every column of an existing Sponsor row with the values of newObject in one
     * OsObjectBuilder pass, and returns realmObject, the proxy of that row that copyOrUpdate
     * created. Linked objects already in the cache are reused; the rest go through their proxies'
     * copyOrUpdate with update set to true, so they are matched by their own keys too.
     */
    static Sponsor update(Realm realm, SponsorColumnInfo columnInfo, de.elmenex.messeapp.core.sponsor.Sponsor realmObject, de.elmenex.messeapp.core.sponsor.Sponsor newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final Table table = realm.getTable(Sponsor.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        // realmId is written as well, but it is the value copyOrUpdate used to find this row, so
        // the key stays the same.
        builder.addString(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isConfirmed());
        de.elmenex.messeapp.core.sponsor.SponsorBindingConfig sponsorPlaceObj = newObject.getSponsorPlace();
        // A null link is written as an explicit null, clearing whatever the existing row linked
        // to.
        if (sponsorPlaceObj == null) {
            builder.addNull(columnInfo.sponsorPlaceIndex);
        } else {
            Object cachedsponsorPlace = cache.get(sponsorPlaceObj);
            if (cachedsponsorPlace != null) {
                builder.addObject(columnInfo.sponsorPlaceIndex, (SponsorBindingConfig) cachedsponsorPlace);
            } else {
                builder.addObject(columnInfo.sponsorPlaceIndex, SponsorPlaceRealmProxy.copyOrUpdate(realm, (SponsorPlaceRealmProxy.SponsorPlaceColumnInfo) realm.getSchema().getColumnInfo(de.elmenex.messeapp.core.sponsor.SponsorBindingConfig.class), sponsorPlaceObj, true, cache, flags));
            }
        }
        RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> includesList = newObject.getIncludes();
        // Each item is resolved to a managed object before the list goes to the builder: from the
        // cache if present, otherwise through SponsorMultiBindingContentRealmProxy.copyOrUpdate.
        if (includesList != null) {
            RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> includesRealmList = new RealmList<>();
            for (int i = 0; i < includesList.size(); i++) {
                de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent includesItem = includesList.get(i);
                Object cachedincludesItem = cache.get(includesItem);
                if (cachedincludesItem != null) {
                    includesRealmList.add(((de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent) cachedincludesItem));
                } else {
                    includesRealmList.add(SponsorMultiBindingContentRealmProxy.copyOrUpdate(realm, (SponsorMultiBindingContentRealmProxy.SponsorMultiBindingContentColumnInfo) realm.getSchema().getColumnInfo(de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent.class), includesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.includesIndex, includesRealmList);
        } else {
            // A null includes list on newObject is written as an empty list, so the stored links
            // are cleared rather than kept.
            builder.addObjectList(columnInfo.includesIndex, new RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent>());
        }
        RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> excludesList = newObject.getExcludes();
        if (excludesList != null) {
            RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> excludesRealmList = new RealmList<>();
            for (int i = 0; i < excludesList.size(); i++) {
                de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent excludesItem = excludesList.get(i);
                Object cachedexcludesItem = cache.get(excludesItem);
                if (cachedexcludesItem != null) {
                    excludesRealmList.add(((de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent) cachedexcludesItem));
                } else {
                    excludesRealmList.add(SponsorMultiBindingContentRealmProxy.copyOrUpdate(realm, (SponsorMultiBindingContentRealmProxy.SponsorMultiBindingContentColumnInfo) realm.getSchema().getColumnInfo(de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent.class), excludesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.excludesIndex, excludesRealmList);
        } else {
            // Same null-to-empty rule for excludes.
            builder.addObjectList(columnInfo.excludesIndex, new RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent>());
        }
        de.elmenex.messeapp.core.images.ImageRecord imageObj = newObject.getImage();
        if (imageObj == null) {
            // A null image clears the existing link, as for sponsorPlace.
            builder.addNull(columnInfo.imageIndex);
        } else {
            Object cachedimage = cache.get(imageObj);
            if (cachedimage != null) {
                builder.addObject(columnInfo.imageIndex, (ImageRecord) cachedimage);
            } else {
                builder.addObject(columnInfo.imageIndex, ImageRealmProxy.copyOrUpdate(realm, (ImageRealmProxy.ImageRecordColumnInfo) realm.getSchema().getColumnInfo(de.elmenex.messeapp.core.images.ImageRecord.class), imageObj, true, cache, flags));
            }
        }
        // Null target and targetParam values go to the builder too, so they replace stored strings
        // with null.
        builder.addString(columnInfo.targetIndex, newObject.getTarget());
        builder.addString(columnInfo.targetParamIndex, newObject.getTargetParam());

        // Nothing reaches the row until this call, which applies every collected value at once.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Wraps an existing row in a new proxy by putting the Realm, row and column info into the
     * thread's object context for the constructor to read, then clearing that context. Default
     * values are refused and no fields are excluded, so the setters' construction branches write
     * nothing.
     */
    private static SponsorRealmProxy newProxy(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
        objectContext.set(realm, row, (ColumnInfo) realm.getSchema().getColumnInfo(Sponsor.class), false, Collections.<String>emptyList());
        SponsorRealmProxy obj = new SponsorRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Writes an unmanaged Sponsor and, recursively, its links straight into the native table
     * without creating proxies, and returns the row index. An object already managed by a Realm at
     * the same path returns its own row index and is not put in the cache. A realmId already
     * present in the table makes throwDuplicatePrimaryKeyException throw before any field is
     * written.
     */
    public static long insert(Realm realm, de.elmenex.messeapp.core.sponsor.Sponsor object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Sponsor.class);
        long tableNativePtr = table.getNativePtr();
        SponsorColumnInfo columnInfo = (SponsorColumnInfo) realm.getSchema().getColumnInfo(Sponsor.class);
        long primaryKeyColumnIndex = columnInfo.realmIdIndex;
        java.lang.String primaryKeyValue = ((SponsorRealmProxyInterface) object).getRealmId();
        long rowIndex = Table.NO_MATCH;
        // With a null realmId the lookup is skipped and the row is created directly with a null
        // key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The object is cached before its links are written, so a link cycle back to it resolves
        // to this row index instead of inserting it again.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((SponsorRealmProxyInterface)object).getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((SponsorRealmProxyInterface)object).isConfirmed(), false);
        de.elmenex.messeapp.core.sponsor.SponsorBindingConfig sponsorPlaceObj = ((SponsorRealmProxyInterface)object).getSponsorPlace();
        // A linked object found in the cache reuses its row index; any other is inserted by
        // SponsorPlaceRealmProxy.insert with the same cache, and only a non-null link is written.
        if (sponsorPlaceObj != null) {
            Long cacheSponsorPlace = cache.get(sponsorPlaceObj);
            if (cacheSponsorPlace == null) {
                cacheSponsorPlace = io.realm.SponsorPlaceRealmProxy.insert(realm, sponsorPlaceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sponsorPlaceIndex, rowIndex, cacheSponsorPlace, false);
        }

        RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> includesList = ((SponsorRealmProxyInterface) object).getIncludes();
        // The row is new, so items are only appended: a null list adds nothing and an empty list
        // leaves an empty one. Each item is looked up in the cache first and otherwise inserted
        // through its own proxy class.
        if (includesList != null) {
            OsList includesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.includesIndex);
            for (de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent includesItem : includesList) {
                Long cacheItemIndex = cache.get(includesItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = io.realm.SponsorMultiBindingContentRealmProxy.insert(realm, includesItem, cache);
                }
                includesOsList.addRow(cacheItemIndex);
            }
        }

        RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> excludesList = ((SponsorRealmProxyInterface) object).getExcludes();
        // Same append-only handling for excludes.
        if (excludesList != null) {
            OsList excludesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.excludesIndex);
            for (de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent excludesItem : excludesList) {
                Long cacheItemIndex = cache.get(excludesItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = io.realm.SponsorMultiBindingContentRealmProxy.insert(realm, excludesItem, cache);
                }
                excludesOsList.addRow(cacheItemIndex);
            }
        }

        de.elmenex.messeapp.core.images.ImageRecord imageObj = ((SponsorRealmProxyInterface)object).getImage();
        // A null image is not written, leaving the link as the new row created it.
        if (imageObj != null) {
            Long cacheimage = cache.get(imageObj);
            if (cacheimage == null) {
                cacheimage = io.realm.ImageRealmProxy.insert(realm, imageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.imageIndex, rowIndex, cacheimage, false);
        }
        java.lang.String target = ((SponsorRealmProxyInterface)object).getTarget();
        // Null strings are skipped and the column is left as the new row created it.
        if (target != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetIndex, rowIndex, target, false);
        }
        java.lang.String targetParam = ((SponsorRealmProxyInterface)object).getTargetParam();
        if (targetParam != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetParamIndex, rowIndex, targetParam, false);
        }
        return rowIndex;
    }

    /**
     * Runs the insert steps for each Sponsor from the iterator, with one table and column lookup
     * for the whole run. Objects already in the cache, for instance inserted earlier as a link,
     * are skipped; an object managed by a Realm at the same path is only recorded with its row
     * index. A duplicate realmId still throws and stops the run with the earlier objects already
     * written.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Sponsor.class);
        long tableNativePtr = table.getNativePtr();
        SponsorColumnInfo columnInfo = (SponsorColumnInfo) realm.getSchema().getColumnInfo(Sponsor.class);
        long primaryKeyColumnIndex = columnInfo.realmIdIndex;
        de.elmenex.messeapp.core.sponsor.Sponsor object = null;
        while (objects.hasNext()) {
            object = (de.elmenex.messeapp.core.sponsor.Sponsor) objects.next();
            // The cache check is what keeps an object that appears twice, or was reached through a
            // link earlier, from being inserted a second time.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                java.lang.String primaryKeyValue = ((SponsorRealmProxyInterface) object).getRealmId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                } else {
                    // As in insert, an existing realmId is an error here; insertOrUpdateList is
                    // the variant that reuses the row.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((SponsorRealmProxyInterface)object).getDataSources(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((SponsorRealmProxyInterface)object).isConfirmed(), false);
                de.elmenex.messeapp.core.sponsor.SponsorBindingConfig sponsorPlaceObj = ((SponsorRealmProxyInterface)object).getSponsorPlace();
                if (sponsorPlaceObj != null) {
                    Long cacheSponsorPlace = cache.get(sponsorPlaceObj);
                    if (cacheSponsorPlace == null) {
                        cacheSponsorPlace = io.realm.SponsorPlaceRealmProxy.insert(realm, sponsorPlaceObj, cache);
                    }
                    table.setLink(columnInfo.sponsorPlaceIndex, rowIndex, cacheSponsorPlace, false);
                }

                RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> includesList = ((SponsorRealmProxyInterface) object).getIncludes();
                if (includesList != null) {
                    OsList includesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.includesIndex);
                    for (de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent includesItem : includesList) {
                        Long cacheIndex = cache.get(includesItem);
                        if (cacheIndex == null) {
                            cacheIndex = io.realm.SponsorMultiBindingContentRealmProxy.insert(realm, includesItem, cache);
                        }
                        includesOsList.addRow(cacheIndex);
                    }
                }

                RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> excludesList = ((SponsorRealmProxyInterface) object).getExcludes();
                if (excludesList != null) {
                    OsList excludesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.excludesIndex);
                    for (de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent excludesItem : excludesList) {
                        Long cacheIndex = cache.get(excludesItem);
                        if (cacheIndex == null) {
                            cacheIndex = io.realm.SponsorMultiBindingContentRealmProxy.insert(realm, excludesItem, cache);
                        }
                        excludesOsList.addRow(cacheIndex);
                    }
                }

                de.elmenex.messeapp.core.images.ImageRecord imageObj = ((SponsorRealmProxyInterface)object).getImage();
                if (imageObj != null) {
                    Long cacheimage = cache.get(imageObj);
                    if (cacheimage == null) {
                        cacheimage = io.realm.ImageRealmProxy.insert(realm, imageObj, cache);
                    }
                    table.setLink(columnInfo.imageIndex, rowIndex, cacheimage, false);
                }
                java.lang.String target = ((SponsorRealmProxyInterface)object).getTarget();
                if (target != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetIndex, rowIndex, target, false);
                }
                java.lang.String targetParam = ((SponsorRealmProxyInterface)object).getTargetParam();
                if (targetParam != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetParamIndex, rowIndex, targetParam, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same realmId is reused and overwritten instead of raising a
     * duplicate error. Every column is written, including explicit nulls and cleared links, so a
     * reused row ends up matching the object field by field. Linked objects go through their own
     * proxies' insertOrUpdate with the same cache.
     */
    public static long insertOrUpdate(Realm realm, de.elmenex.messeapp.core.sponsor.Sponsor object, java.util.Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Sponsor.class);
        long tableNativePtr = table.getNativePtr();
        SponsorColumnInfo columnInfo = (SponsorColumnInfo) realm.getSchema().getColumnInfo(Sponsor.class);
        long primaryKeyColumnIndex = columnInfo.realmIdIndex;
        java.lang.String primaryKeyValue = ((SponsorRealmProxyInterface) object).getRealmId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; a found row index is kept and written over below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((SponsorRealmProxyInterface)object).getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((SponsorRealmProxyInterface)object).isConfirmed(), false);
        de.elmenex.messeapp.core.sponsor.SponsorBindingConfig sponsorPlaceObj = ((SponsorRealmProxyInterface)object).getSponsorPlace();
        if (sponsorPlaceObj != null) {
            Long cacheSponsorPlace = cache.get(sponsorPlaceObj);
            if (cacheSponsorPlace == null) {
                cacheSponsorPlace = io.realm.SponsorPlaceRealmProxy.insertOrUpdate(realm, sponsorPlaceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sponsorPlaceIndex, rowIndex, cacheSponsorPlace, false);
        } else {
            // Clearing the link is needed because a reused row may still point at a previous
            // object.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.sponsorPlaceIndex, rowIndex);
        }
        OsList includesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.includesIndex);
        RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> includesList = ((SponsorRealmProxyInterface) object).getIncludes();
        // Lists of equal length are overwritten position by position; otherwise the stored list is
        // emptied and refilled, and a null list leaves it empty. Example: 4 stored links and 4
        // items give four setRow calls; 5 items give removeAll and five addRow calls.
        if (includesList != null && includesList.size() == includesOsList.size()) {
            int objects = includesList.size();
            for (int i = 0; i < objects; i++) {
                de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent includesItem = includesList.get(i);
                Long cacheIndex = cache.get(includesItem);
                if (cacheIndex == null) {
                    cacheIndex = io.realm.SponsorMultiBindingContentRealmProxy.insertOrUpdate(realm, includesItem, cache);
                }
                includesOsList.setRow(i, cacheIndex);
            }
        } else {
            includesOsList.removeAll();
            if (includesList != null) {
                for (de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent includesItem : includesList) {
                    Long cacheIndex = cache.get(includesItem);
                    if (cacheIndex == null) {
                        cacheIndex = io.realm.SponsorMultiBindingContentRealmProxy.insertOrUpdate(realm, includesItem, cache);
                    }
                    includesOsList.addRow(cacheIndex);
                }
            }
        }

        OsList excludesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.excludesIndex);
        RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> excludesList = ((SponsorRealmProxyInterface) object).getExcludes();
        // Same length-based rule for excludes as for includes above.
        if (excludesList != null && excludesList.size() == excludesOsList.size()) {
            int objects = excludesList.size();
            for (int i = 0; i < objects; i++) {
                de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent excludesItem = excludesList.get(i);
                Long cacheIndex = cache.get(excludesItem);
                if (cacheIndex == null) {
                    cacheIndex = io.realm.SponsorMultiBindingContentRealmProxy.insertOrUpdate(realm, excludesItem, cache);
                }
                excludesOsList.setRow(i, cacheIndex);
            }
        } else {
            excludesOsList.removeAll();
            if (excludesList != null) {
                for (de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent excludesItem : excludesList) {
                    Long cacheIndex = cache.get(excludesItem);
                    if (cacheIndex == null) {
                        cacheIndex = io.realm.SponsorMultiBindingContentRealmProxy.insertOrUpdate(realm, excludesItem, cache);
                    }
                    excludesOsList.addRow(cacheIndex);
                }
            }
        }

        de.elmenex.messeapp.core.images.ImageRecord imageObj = ((SponsorRealmProxyInterface)object).getImage();
        if (imageObj != null) {
            Long cacheimage = cache.get(imageObj);
            if (cacheimage == null) {
                cacheimage = io.realm.ImageRealmProxy.insertOrUpdate(realm, imageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.imageIndex, rowIndex, cacheimage, false);
        } else {
            // As with sponsorPlace, a missing image must clear any link left on a reused row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.imageIndex, rowIndex);
        }
        java.lang.String target = ((SponsorRealmProxyInterface)object).getTarget();
        if (target != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetIndex, rowIndex, target, false);
        } else {
            // Nulls are written explicitly so a reused row does not keep an old target.
            Table.nativeSetNull(tableNativePtr, columnInfo.targetIndex, rowIndex, false);
        }
        java.lang.String targetParam = ((SponsorRealmProxyInterface)object).getTargetParam();
        if (targetParam != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetParamIndex, rowIndex, targetParam, false);
        } else {
            // Same explicit null for targetParam on a reused row.
            Table.nativeSetNull(tableNativePtr, columnInfo.targetParamIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Applies the insertOrUpdate steps to each Sponsor from the iterator, with the table, native
     * pointer and column info looked up once. Objects already in the cache are skipped, and an
     * object managed by a Realm at the same path is only recorded with its row index.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Sponsor.class);
        long tableNativePtr = table.getNativePtr();
        SponsorColumnInfo columnInfo = (SponsorColumnInfo) realm.getSchema().getColumnInfo(Sponsor.class);
        long primaryKeyColumnIndex = columnInfo.realmIdIndex;
        de.elmenex.messeapp.core.sponsor.Sponsor object = null;
        while (objects.hasNext()) {
            object = (de.elmenex.messeapp.core.sponsor.Sponsor) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                java.lang.String primaryKeyValue = ((SponsorRealmProxyInterface) object).getRealmId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                // A found realmId keeps its row, so the values below overwrite it instead of
                // throwing as insertList does.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((SponsorRealmProxyInterface)object).getDataSources(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((SponsorRealmProxyInterface)object).isConfirmed(), false);
                de.elmenex.messeapp.core.sponsor.SponsorBindingConfig sponsorPlaceObj = ((SponsorRealmProxyInterface)object).getSponsorPlace();
                if (sponsorPlaceObj != null) {
                    Long cacheSponsorPlace = cache.get(sponsorPlaceObj);
                    if (cacheSponsorPlace == null) {
                        cacheSponsorPlace = io.realm.SponsorPlaceRealmProxy.insertOrUpdate(realm, sponsorPlaceObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.sponsorPlaceIndex, rowIndex, cacheSponsorPlace, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.sponsorPlaceIndex, rowIndex);
                }
                OsList includesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.includesIndex);
                RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> includesList = ((SponsorRealmProxyInterface) object).getIncludes();
                // Same in-place overwrite for equal lengths and clear-and-refill otherwise; a null
                // list ends empty.
                if (includesList != null && includesList.size() == includesOsList.size()) {
                    int objects2 = includesList.size();
                    for (int i = 0; i < objects2; i++) {
                        de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent includesItem = includesList.get(i);
                        Long cacheIndex = cache.get(includesItem);
                        if (cacheIndex == null) {
                            cacheIndex = io.realm.SponsorMultiBindingContentRealmProxy.insertOrUpdate(realm, includesItem, cache);
                        }
                        includesOsList.setRow(i, cacheIndex);
                    }
                } else {
                    includesOsList.removeAll();
                    if (includesList != null) {
                        for (de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent includesItem : includesList) {
                            Long cacheIndex = cache.get(includesItem);
                            if (cacheIndex == null) {
                                cacheIndex = io.realm.SponsorMultiBindingContentRealmProxy.insertOrUpdate(realm, includesItem, cache);
                            }
                            includesOsList.addRow(cacheIndex);
                        }
                    }
                }

                OsList excludesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.excludesIndex);
                RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> excludesList = ((SponsorRealmProxyInterface) object).getExcludes();
                // Same rule for excludes.
                if (excludesList != null && excludesList.size() == excludesOsList.size()) {
                    int objects2 = excludesList.size();
                    for (int i = 0; i < objects2; i++) {
                        de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent excludesItem = excludesList.get(i);
                        Long cacheIndex = cache.get(excludesItem);
                        if (cacheIndex == null) {
                            cacheIndex = io.realm.SponsorMultiBindingContentRealmProxy.insertOrUpdate(realm, excludesItem, cache);
                        }
                        excludesOsList.setRow(i, cacheIndex);
                    }
                } else {
                    excludesOsList.removeAll();
                    if (excludesList != null) {
                        for (de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent excludesItem : excludesList) {
                            Long cacheIndex = cache.get(excludesItem);
                            if (cacheIndex == null) {
                                cacheIndex = io.realm.SponsorMultiBindingContentRealmProxy.insertOrUpdate(realm, excludesItem, cache);
                            }
                            excludesOsList.addRow(cacheIndex);
                        }
                    }
                }

                de.elmenex.messeapp.core.images.ImageRecord imageObj = ((SponsorRealmProxyInterface)object).getImage();
                if (imageObj != null) {
                    Long cacheimage = cache.get(imageObj);
                    if (cacheimage == null) {
                        cacheimage = io.realm.ImageRealmProxy.insertOrUpdate(realm, imageObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.imageIndex, rowIndex, cacheimage, false);
                } else {
                    // A null image clears any link left on a reused row.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.imageIndex, rowIndex);
                }
                java.lang.String target = ((SponsorRealmProxyInterface)object).getTarget();
                if (target != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetIndex, rowIndex, target, false);
                } else {
                    // Explicit nulls keep a reused row from holding old strings.
                    Table.nativeSetNull(tableNativePtr, columnInfo.targetIndex, rowIndex, false);
                }
                java.lang.String targetParam = ((SponsorRealmProxyInterface)object).getTargetParam();
                if (targetParam != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetParamIndex, rowIndex, targetParam, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.targetParamIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns a managed Sponsor for object: the object itself when it already belongs to a Realm
     * at the same path, a cached result when the cache has one, the existing row updated when
     * update is true and a row with the same realmId exists, and a new row from copy otherwise.
     */
    public static de.elmenex.messeapp.core.sponsor.Sponsor copyOrUpdate(Realm realm, SponsorColumnInfo columnInfo, de.elmenex.messeapp.core.sponsor.Sponsor object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // A managed object from a Realm on another thread is rejected with
            // IllegalArgumentException before the path is even compared.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // A managed object from a Realm at another path on this thread falls through and is
            // copied like an unmanaged one.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
        java.lang.Object realmObject = (RealmObjectProxy)cache.get(object);
        if (realmObject != null) {
            return (de.elmenex.messeapp.core.sponsor.Sponsor) realmObject;
        } else {
            de.elmenex.messeapp.core.sponsor.Sponsor realmObject2 = null;
            boolean canUpdate = update;
            if (update) {
                Table table = realm.getTable(Sponsor.class);
                long pkColumnIndex = columnInfo.realmIdIndex;
                java.lang.String value = ((SponsorRealmProxyInterface) object).getRealmId();
                // The primary key lookup decides between update and copy. If no row matches,
                // canUpdate is turned off so copy creates the row, while copy still receives
                // update true and passes it on to the linked objects.
                long rowIndex = table.findFirstString(pkColumnIndex, value);
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        // The finally block clears the thread's object context even if
                        // construction throws, so a later proxy cannot pick up this row.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                        realmObject2 = new SponsorRealmProxy();
                        // Caching before update runs lets links that lead back to object reuse
                        // this proxy instead of recursing.
                        cache.put(object, (RealmObjectProxy) realmObject2);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    canUpdate = false;
                }
            }
            if (canUpdate) {
                return update(realm, columnInfo, realmObject2, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Creates a new Sponsor row from newObject and returns its proxy. Scalar and string columns,
     * the primary key included, go into the builder and the row is created in one call; links and
     * lists are set afterwards through the new proxy's own setters, which need the row to exist.
     */
    public static de.elmenex.messeapp.core.sponsor.Sponsor copy(Realm realm, SponsorColumnInfo columnInfo, de.elmenex.messeapp.core.sponsor.Sponsor newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An earlier copy of the same object within this call tree is returned instead of creating
        // a second row.
        java.lang.Object realmObject = (RealmObjectProxy)cache.get(newObject);
        if (realmObject != null) {
            return (de.elmenex.messeapp.core.sponsor.Sponsor) realmObject;
        }
        Table table = realm.getTable(Sponsor.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.addString(columnInfo.realmIdIndex, (((SponsorRealmProxyInterface) newObject).getRealmId()));
        builder.addInteger(columnInfo.dataSourcesIndex, (((SponsorRealmProxyInterface) newObject).getDataSources()));
        builder.addBoolean(columnInfo.confirmedIndex, (((SponsorRealmProxyInterface) newObject).isConfirmed()));
        builder.addString(columnInfo.targetIndex, (((SponsorRealmProxyInterface) newObject).getTarget()));
        builder.addString(columnInfo.targetParamIndex, (((SponsorRealmProxyInterface) newObject).getTargetParam()));
        SponsorRealmProxy realmObjectCopy = SponsorRealmProxy.newProxy(realm, builder.createNewObject());
        // Caching the proxy before links are processed lets a cycle back to newObject resolve to
        // this row.
        cache.put(newObject, (SponsorRealmProxy)realmObjectCopy);

        de.elmenex.messeapp.core.sponsor.SponsorBindingConfig sponsorPlaceObj = ((SponsorRealmProxyInterface) newObject).getSponsorPlace();
        // The proxy is past construction, so setSponsorPlace takes its normal branch: null clears
        // the link and any value must pass checkValidObject.
        if (sponsorPlaceObj == null) {
            ((SponsorRealmProxyInterface)realmObjectCopy).setSponsorPlace(null);
        } else {
            // A linked object already handled in this call tree is reused; otherwise
            // SponsorPlaceRealmProxy.copyOrUpdate creates or updates it, with update passed
            // through.
            Object cachesponsorPlace = cache.get(sponsorPlaceObj);
            if (cachesponsorPlace != null) {
                ((SponsorRealmProxyInterface)realmObjectCopy).setSponsorPlace((de.elmenex.messeapp.core.sponsor.SponsorBindingConfig) cachesponsorPlace);
            } else {
                ((SponsorRealmProxyInterface)realmObjectCopy).setSponsorPlace(SponsorPlaceRealmProxy.copyOrUpdate(realm, (SponsorPlaceRealmProxy.SponsorPlaceColumnInfo) realm.getSchema().getColumnInfo(de.elmenex.messeapp.core.sponsor.SponsorBindingConfig.class), sponsorPlaceObj, update, cache, flags));
            }
        }

        RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> includesList = ((SponsorRealmProxyInterface) newObject).getIncludes();
        if (includesList != null) {
            // The managed list is cleared and refilled item by item; when newObject's list is null
            // the managed list is left as the new row created it.
            RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> realmIncludesList = ((SponsorRealmProxyInterface) realmObjectCopy).getIncludes();
            realmIncludesList.clear();
            for (int i = 0; i < includesList.size(); i++) {
                de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent includesItem = includesList.get(i);
                Object cacheincludesItem = cache.get(includesItem);
                if (cacheincludesItem != null) {
                    realmIncludesList.add(((de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent) cacheincludesItem));
                } else {
                    SponsorMultiBindingContent roincludesItem = SponsorMultiBindingContentRealmProxy.copyOrUpdate(realm, (SponsorMultiBindingContentRealmProxy.SponsorMultiBindingContentColumnInfo) realm.getSchema().getColumnInfo(de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent.class), includesItem, update, cache, flags);
                    realmIncludesList.add(((de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent) roincludesItem));
                }
            }
        }

        RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> excludesList = ((SponsorRealmProxyInterface) newObject).getExcludes();
        if (excludesList != null) {
            // Same clear-and-refill for excludes, with items taken from the cache or from
            // copyOrUpdate.
            RealmList<de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent> realmExcludesList = ((SponsorRealmProxyInterface) realmObjectCopy).getExcludes();
            realmExcludesList.clear();
            for (int i = 0; i < excludesList.size(); i++) {
                de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent excludesItem = excludesList.get(i);
                Object cacheexcludesItem = cache.get(excludesItem);
                if (cacheexcludesItem != null) {
                    realmExcludesList.add(((de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent) cacheexcludesItem));
                } else {
                    SponsorMultiBindingContent roexcludesItem = SponsorMultiBindingContentRealmProxy.copyOrUpdate(realm, (SponsorMultiBindingContentRealmProxy.SponsorMultiBindingContentColumnInfo) realm.getSchema().getColumnInfo(de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent.class), excludesItem, update, cache, flags);
                    realmExcludesList.add(((de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent) roexcludesItem));
                }
            }
        }

        de.elmenex.messeapp.core.images.ImageRecord imageObj = ((SponsorRealmProxyInterface) newObject).getImage();
        // Same cache-then-copyOrUpdate handling for image as for sponsorPlace.
        if (imageObj == null) {
            ((SponsorRealmProxyInterface)realmObjectCopy).setImage(null);
        } else {
            Object cacheimage = cache.get(imageObj);
            if (cacheimage != null) {
                ((SponsorRealmProxyInterface)realmObjectCopy).setImage(((de.elmenex.messeapp.core.images.ImageRecord) cacheimage));
            } else {
                ((SponsorRealmProxyInterface)realmObjectCopy).setImage(ImageRealmProxy.copyOrUpdate(realm, (ImageRealmProxy.ImageRecordColumnInfo) realm.getSchema().getColumnInfo(de.elmenex.messeapp.core.images.ImageRecord.class), imageObj, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    public static SponsorColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Builds a fresh SponsorColumnInfo from schemaInfo on every call; nothing is cached here.
        return new SponsorColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Registers nine properties, matching the nine column indices in SponsorColumnInfo.
        // realmId is a string primary key, indexed and required; dataSources and confirmed are
        // required; target and targetParam are nullable. sponsorPlace and image link to the
        // classes named SponsorPlace and Image, and both lists link to SponsorMultiBindingContent.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Sponsor", 9, 0);
        builder.addPersistedProperty("realmId", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedLinkProperty("sponsorPlace", RealmFieldType.OBJECT, "SponsorPlace");
        builder.addPersistedLinkProperty("includes", RealmFieldType.LIST, "SponsorMultiBindingContent");
        builder.addPersistedLinkProperty("excludes", RealmFieldType.LIST, "SponsorMultiBindingContent");
        builder.addPersistedLinkProperty("image", RealmFieldType.OBJECT, "Image");
        builder.addPersistedProperty("target", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("targetParam", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
        this.columnInfo = (SponsorColumnInfo)context.getColumnInfo();
        this.proxyState = new ProxyState<Sponsor>(this);
        this.proxyState.setRealm$realm(context.getRealm());
        this.proxyState.setRow$realm(context.getRow());
        this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        this.proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Gives the helpers above access to this proxy's Realm and row, for example for the path
        // comparison and row index lookup in insert and copyOrUpdate.
        return this.proxyState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || SponsorRealmProxy.class != o.getClass()) {
            return false;
        }
        SponsorRealmProxy object = (SponsorRealmProxy) o;
        String realmName = this.proxyState.getRealm$realm().getPath();
        String otherRealmName = object.proxyState.getRealm$realm().getPath();
        // A null path matches only another null path; the table name check below follows the same
        // rule.
        if (realmName != null
                ? !realmName.equals(otherRealmName)
                : otherRealmName != null) {
            return false;
        }
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        String otherTableName = object.proxyState.getRow$realm().getTable().getName();
        if (tableName != null
                ? !tableName.equals(otherTableName)
                : otherTableName != null) {
            return false;
        }
        return this.proxyState.getRow$realm().getIndex() == object.proxyState.getRow$realm().getIndex();
    }

    @Override
    public int hashCode() {
        String realmName = this.proxyState.getRealm$realm().getPath();
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        long rowIndex = this.proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded to an int by XOR of its high and low 32 bits; for an index
        // below 2^32 the high half is zero and the low half is used unchanged.
        result = 31 * result + (int) (rowIndex ^ rowIndex >>> 32);
        return result;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        return "Sponsor = proxy[" +
                "{realmId:" +
                getRealmId() +
                "}" +
                "," +
                "{dataSources:" +
                getDataSources() +
                "}" +
                "," +
                "{confirmed:" +
                isConfirmed() +
                "}" +
                "," +
                "{sponsorPlace:" +
                (getSponsorPlace() != null ? "SponsorPlace" : "null") +
                "}" +
                "," +
                "{includes:" +
                "RealmList<SponsorMultiBindingContent>[" +
                getIncludes().size() +
                "]" +
                "}" +
                "," +
                "{excludes:" +
                "RealmList<SponsorMultiBindingContent>[" +
                getExcludes().size() +
                "]" +
                "}" +
                "," +
                "{image:" +
                (getImage() != null ? "Image" : "null") +
                "}" +
                "," +
                "{target:" +
                (getTarget() != null ? getTarget() : "null") +
                "}" +
                "," +
                "{targetParam:" +
                (getTargetParam() != null ? getTargetParam() : "null") +
                "}" +
                "]";
    }
}
