/*
 * Stores PersonBinding objects as rows of a Realm table named "PersonBinding" and gives them
 * managed behaviour. A proxy instance reads and writes one row through its ProxyState, using
 * column indexes resolved once into the nested column-info class. Static helpers copy, insert or
 * upsert plain objects, following the person and personFunction links recursively with a shared
 * cache, and build detached plain copies down to a depth limit. Proxies are created only while
 * BaseRealm.objectContext holds a realm, row and column info, which realm$injectObjectContext
 * reads and the creating code then clears. The string realmId is the primary key and cannot change
 * once the row exists; events, eventDates, exhibitors and newsItems are not stored but computed
 * from other tables' personBindings links.
 */
package io.realm;

import de.elmenex.messeapp.core.model.event.Event;
import de.elmenex.messeapp.core.realm.model.EventDate;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.model.storage.Person;
import de.elmenex.messeapp.core.model.storage.PersonBinding;
import de.elmenex.messeapp.core.model.storage.PersonFunction;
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

/**
 * Managed view of one PersonBinding row. Every getter validates the realm first. Setters follow
 * default-value rules while the object is still being built, and write straight to the row
 * afterwards.
 */
public class p2 extends PersonBinding
    implements RealmObjectProxy, q2 {

    /**
     * Column indexes of the PersonBinding table, looked up by name in the schema so the proxy
     * methods can address cells by number.
     */
    static final class a extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long personIndex;
        long personFunctionIndex;
        /**
         * Highest column index in the table, passed to OsObjectBuilder as its size in copy and
         * updateCopy.
         */
        long maxColumnIndexValue;

        a(OsSchemaInfo schemaInfo) {
            // Five is the number of persisted columns registered below; the four backlinks are
            // registered separately.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PersonBinding");
            this.realmIdIndex = this.addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = this.addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = this.addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.personIndex = this.addColumnDetails("person", "person", objectSchemaInfo);
            this.personFunctionIndex = this.addColumnDetails("personFunction", "personFunction", objectSchemaInfo);
            // Registers each computed backlink with the class and field that point back at this
            // table.
            this.addBacklinkDetails(schemaInfo, "events", "Event", "personBindings");
            this.addBacklinkDetails(schemaInfo, "eventDates", "EventDate", "personBindings");
            this.addBacklinkDetails(schemaInfo, "exhibitors", "Exhibitor", "personBindings");
            this.addBacklinkDetails(schemaInfo, "newsItems", "NewsItem", "personBindings");
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copies every index field from source to destination; a column added to this class must
         * also be added here, or the copy keeps a stale index.
         */
        @Override
        protected final void copy(ColumnInfo source, ColumnInfo destination) {
            a src = (a)source;
            a dst = (a)destination;
            dst.realmIdIndex = src.realmIdIndex;
            dst.dataSourcesIndex = src.dataSourcesIndex;
            dst.confirmedIndex = src.confirmedIndex;
            dst.personIndex = src.personIndex;
            dst.personFunctionIndex = src.personFunctionIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo, so every caller
     * gets the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private a columnInfo;
    /**
     * Holds the realm, row and construction flags; it stays null until realm$injectObjectContext
     * runs.
     */
    private ProxyState<PersonBinding> proxyState;
    /**
     * Backlink results cached per proxy; each one is created on first access by its getter and
     * reused afterwards.
     */
    private RealmResults<EventDate> eventDates;
    private RealmResults<Event> events;
    private RealmResults<ExhibitorRecord> exhibitors;
    private RealmResults<NewsItem> newsItems;

    p2() {
        this.proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Fills the proxy state from the thread's object context only on the first call; later
        // calls change nothing, so the context must already be set when the proxy is created.
        if (this.proxyState == null) {
            BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
            this.columnInfo = (a)context.getColumnInfo();
            this.proxyState = new ProxyState<>(this);
            this.proxyState.setRealm$realm(context.getRealm());
            this.proxyState.setRow$realm(context.getRow());
            this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
            this.proxyState.setExcludeFields$realm(context.getExcludeFields());
        }
    }

    @Override
    public String getRealmId() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.realmIdIndex);
    }

    @Override
    public void setRealmId(String value) {
        // the primary key may only be set while the object is being constructed
        if (this.proxyState.isUnderConstruction()) {
            // Returns without writing, because the key was already stored when the row was
            // created; the value passed in is ignored.
            return;
        } else {
            // The realm is validated before the exception is thrown, so an unusable realm is
            // reported ahead of the key error.
            this.proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    @Override
    public int getDataSources() {
        this.proxyState.getRealm$realm().checkIfValid();
        // Stored as a long and narrowed to int, which keeps only the low 32 bits: a stored
        // 4294967301 reads back as 5.
        return (int)this.proxyState.getRow$realm().getLong(this.columnInfo.dataSourcesIndex);
    }

    @Override
    public void setDataSources(int value) {
        // While the object is being built, a value is written only when default values are
        // accepted; otherwise the call is ignored and the row keeps what it already holds.
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            // Writes through the table with the last argument true, marking this as a
            // default-value write rather than an ordinary change.
            row.getTable().setLong(this.columnInfo.dataSourcesIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            // After construction the value goes straight to the row once the realm has been
            // validated.
            this.proxyState.getRow$realm().setLong(this.columnInfo.dataSourcesIndex, value);
        }

    }

    @Override
    public boolean isConfirmed() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBoolean(this.columnInfo.confirmedIndex);
    }

    @Override
    public void setConfirmed(boolean value) {
        // Follows the same construction rule as setDataSources: only accepted defaults are
        // written.
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(this.columnInfo.confirmedIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setBoolean(this.columnInfo.confirmedIndex, value);
        }

    }

    @Override
    public Person getPerson() {
        this.proxyState.getRealm$realm().checkIfValid();
        // A null link yields null; otherwise the realm returns an object for the linked Person
        // row, with no excluded fields.
        return this.proxyState.getRow$realm().isNullLink(this.columnInfo.personIndex) ? null :
            this.proxyState.getRealm$realm().get(Person.class,
                this.proxyState.getRow$realm().getLink(this.columnInfo.personIndex),
                false,
                Collections.emptyList());
    }

    @Override
    public void setPerson(Person value) {
        // Starts as the given value and is replaced by a managed copy when an unmanaged Person is
        // linked during construction.
        Person linked = value;
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            // During construction, a field named in the exclude list is left untouched.
            if (this.proxyState.getExcludeFields$realm().contains("person")) {
                return;
            }

            // An unmanaged Person is copied into the realm first, because a link can only hold a
            // row; the cast requires this proxy's realm to be a Realm.
            if (value != null && !RealmObject.isManaged(value)) {
                linked = ((Realm) this.proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = this.proxyState.getRow$realm();
            if (linked == null) {
                row.nullifyLink(this.columnInfo.personIndex);
            } else {
                // The linked object must pass checkValidObject before its row index is stored in
                // the link column.
                this.proxyState.checkValidObject(linked);
                row.getTable().setLink(this.columnInfo.personIndex, row.getIndex(),
                    ((RealmObjectProxy)linked).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
        } else {
            // Outside construction no copy is made, so a non-null value must already be managed
            // and pass checkValidObject.
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().nullifyLink(this.columnInfo.personIndex);
            } else {
                this.proxyState.checkValidObject(value);
                this.proxyState.getRow$realm().setLink(this.columnInfo.personIndex,
                    ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
            }
        }

    }

    @Override
    public PersonFunction getPersonFunction() {
        this.proxyState.getRealm$realm().checkIfValid();
        // Works like getPerson, but reads the personFunction link column.
        return this.proxyState.getRow$realm().isNullLink(this.columnInfo.personFunctionIndex) ? null :
            this.proxyState.getRealm$realm().get(PersonFunction.class,
                this.proxyState.getRow$realm().getLink(this.columnInfo.personFunctionIndex),
                false,
                Collections.emptyList());
    }

    @Override
    public void setPersonFunction(PersonFunction value) {
        // Follows the same steps as setPerson: default and exclude checks during construction, a
        // copy for unmanaged values, then a link or a cleared link.
        PersonFunction linked = value;
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (this.proxyState.getExcludeFields$realm().contains("personFunction")) {
                return;
            }

            // An unmanaged PersonFunction is copied into the realm before it is linked.
            if (value != null && !RealmObject.isManaged(value)) {
                linked = ((Realm) this.proxyState.getRealm$realm())
                    .copyToRealm(value);
            }

            Row row = this.proxyState.getRow$realm();
            if (linked == null) {
                row.nullifyLink(this.columnInfo.personFunctionIndex);
            } else {
                this.proxyState.checkValidObject(linked);
                row.getTable().setLink(this.columnInfo.personFunctionIndex, row.getIndex(),
                    ((RealmObjectProxy)linked).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
        } else {
            // Outside construction the value is linked as given, or the link is cleared when the
            // value is null.
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().nullifyLink(this.columnInfo.personFunctionIndex);
            } else {
                this.proxyState.checkValidObject(value);
                this.proxyState.getRow$realm().setLink(this.columnInfo.personFunctionIndex,
                    ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
            }
        }

    }

    @Override
    public RealmResults<NewsItem> getNewsItems() {
        // Backlinks need a valid realm and a row that is still attached, because the results are
        // built from this row.
        BaseRealm realm = this.proxyState.getRealm$realm();
        realm.checkIfValid();
        this.proxyState.getRow$realm().checkIfAttached();
        // Created once and cached in the field, so later calls return the same results object; it
        // follows later changes to NewsItem links.
        if (this.newsItems == null) {
            this.newsItems = RealmResults.createBacklinkResults(realm, this.proxyState.getRow$realm(), NewsItem.class, "personBindings");
        }

        return this.newsItems;
    }

    @Override
    public RealmResults<EventDate> getEventDates() {
        BaseRealm realm = this.proxyState.getRealm$realm();
        realm.checkIfValid();
        // Same checks and caching as getNewsItems, for EventDate rows whose personBindings point
        // here.
        this.proxyState.getRow$realm().checkIfAttached();
        if (this.eventDates == null) {
            this.eventDates = RealmResults.createBacklinkResults(realm, this.proxyState.getRow$realm(), EventDate.class, "personBindings");
        }

        return this.eventDates;
    }

    @Override
    public RealmResults<ExhibitorRecord> getExhibitors() {
        BaseRealm realm = this.proxyState.getRealm$realm();
        realm.checkIfValid();
        // Same checks and caching as getNewsItems, for ExhibitorRecord rows whose personBindings
        // point here.
        this.proxyState.getRow$realm().checkIfAttached();
        if (this.exhibitors == null) {
            this.exhibitors = RealmResults.createBacklinkResults(realm, this.proxyState.getRow$realm(), ExhibitorRecord.class, "personBindings");
        }

        return this.exhibitors;
    }

    @Override
    public RealmResults<Event> getEvents() {
        BaseRealm realm = this.proxyState.getRealm$realm();
        realm.checkIfValid();
        // Same checks and caching as getNewsItems, for Event rows whose personBindings point here.
        this.proxyState.getRow$realm().checkIfAttached();
        if (this.events == null) {
            this.events = RealmResults.createBacklinkResults(realm, this.proxyState.getRow$realm(), Event.class, "personBindings");
        }

        return this.events;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares five persisted and four computed properties, matching the registrations below.
        OsObjectSchemaInfo.Builder builder =
            new OsObjectSchemaInfo.Builder("PersonBinding",
                5,
                4);
        // Registered as primary key, indexed and required.
        builder.addPersistedProperty("realmId",
            RealmFieldType.STRING,
            true,
            true,
            true);
        // Not a key and not indexed, but required, so the column cannot hold null.
        builder.addPersistedProperty("dataSources",
            RealmFieldType.INTEGER,
            false,
            false,
            true);
        builder.addPersistedProperty("confirmed",
            RealmFieldType.BOOLEAN,
            false,
            false,
            true);
        // Single-object link to a Person row; the getter treats an empty link as null.
        builder.addPersistedLinkProperty("person",
            RealmFieldType.OBJECT,
            "Person");
        builder.addPersistedLinkProperty("personFunction",
            RealmFieldType.OBJECT,
            "PersonFunction");
        // Computed from Event's personBindings links; nothing for it is stored in this table.
        builder.addComputedLinkProperty("events",
            "Event",
            "personBindings");
        builder.addComputedLinkProperty("eventDates",
            "EventDate",
            "personBindings");
        builder.addComputedLinkProperty("exhibitors",
            "Exhibitor",
            "personBindings");
        builder.addComputedLinkProperty("newsItems",
            "NewsItem",
            "personBindings");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static a createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a(schemaInfo);
    }

    /**
     * Creates a new row from an unmanaged object, then links the Person and PersonFunction it
     * refers to.
     */
    public static PersonBinding copy(Realm realm, a columnInfo, PersonBinding newObject,
                                     boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already copied during this run returns its managed copy, so shared or cyclic
        // references end up at a single row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PersonBinding)cachedRealmObject;
        } else {
            Table table = realm.getTable(PersonBinding.class);
            // The scalar fields, including the primary key, are collected before createNewObject
            // creates the row.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
            builder.addString(columnInfo.realmIdIndex, newObject.getRealmId());
            builder.addInteger(columnInfo.dataSourcesIndex, newObject.getDataSources());
            builder.addBoolean(columnInfo.confirmedIndex, newObject.isConfirmed());
            p2 managedCopy = newProxyInstance(realm, builder.createNewObject());
            // Cached before the links are followed, so a link cycle that leads back here finds
            // this copy instead of copying again.
            cache.put(newObject, managedCopy);
            Person personObj = newObject.getPerson();
            // A null Person clears the link on the new row.
            if (personObj == null) {
                managedCopy.setPerson(null);
            } else {
                // A Person already copied during this run is linked directly.
                Person cachePerson = (Person)cache.get(personObj);
                if (cachePerson != null) {
                    managedCopy.setPerson(cachePerson);
                } else {
                    // Otherwise the Person goes to another class's copyOrUpdate with the same
                    // update flag, cache and flags, and the object it returns is linked.
                    t2.a personColumnInfo = (t2.a)realm.getSchema().getColumnInfo(Person.class);
                    managedCopy.setPerson(t2.copyOrUpdate(realm, personColumnInfo, personObj, update, cache, flags));
                }
            }

            PersonFunction personFunctionObj = newObject.getPersonFunction();
            if (personFunctionObj == null) {
                managedCopy.setPersonFunction(null);
            } else {
                // Follows the same rule for PersonFunction: cached copies are linked directly,
                // other objects go through another class's copyOrUpdate.
                PersonFunction cachePersonFunction = (PersonFunction)cache.get(personFunctionObj);
                if (cachePersonFunction != null) {
                    managedCopy.setPersonFunction(cachePersonFunction);
                } else {
                    r2.a personFunctionColumnInfo = (r2.a)realm.getSchema().getColumnInfo(PersonFunction.class);
                    managedCopy.setPersonFunction(r2.copyOrUpdate(realm, personFunctionColumnInfo, personFunctionObj, update, cache, flags));
                }
            }

            return managedCopy;
        }
    }

    /**
     * Returns a managed PersonBinding for the given object by reusing it, overwriting an existing
     * row, or creating a new one.
     */
    public static PersonBinding copyOrUpdate(Realm realm, a columnInfo, PersonBinding object,
                                             boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A managed object from a realm on another thread is rejected with
                // IllegalArgumentException.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }

                // An object already managed by a realm with the same file path is returned
                // unchanged, without copying.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }

        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PersonBinding)cachedRealmObject;
        } else {
            p2 realmObject = null;
            boolean canUpdate = update;
            // With update set, the primary key decides the path. If findFirstString returns -1
            // because no row has this realmId, canUpdate becomes false and the object is copied as
            // new; otherwise the matching row is overwritten.
            if (update) {
                Table table = realm.getTable(PersonBinding.class);
                long rowIndex = table.findFirstString(columnInfo.realmIdIndex, object.getRealmId());
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        // A proxy for the existing row is created while the context is set; the
                        // finally block clears the context even if construction throws.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo,
                            false, Collections.emptyList());
                        realmObject = new p2();
                        // Cached before updateCopy runs, so links back to this object reuse the
                        // same proxy.
                        cache.put(object, realmObject);
                    } finally {
                        objectContext.clear();
                    }

                    canUpdate = update;
                }
            }

            PersonBinding result = realmObject;
            if (canUpdate) {
                result = updateCopy(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                result = copy(realm, columnInfo, object, update, cache, flags);
            }

            return result;
        }
    }

    /**
     * Builds an unmanaged copy, following links down to maxDepth; it returns null for a null
     * object or once currentDepth exceeds maxDepth.
     */
    public static PersonBinding createDetachedCopy(PersonBinding realmObject, int currentDepth, int maxDepth,
                                                   Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
            PersonBinding unmanagedObject;
            // A first visit creates the plain object and records the depth at which it was
            // reached.
            if (cachedObject == null) {
                unmanagedObject = new PersonBinding();
                cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
            } else {
                // A repeat visit at the same or a deeper level reuses the earlier copy without
                // refilling it.
                if (currentDepth >= cachedObject.minDepth) {
                    return (PersonBinding)cachedObject.object;
                }

                // A shallower visit refills the existing copy and lowers minDepth, so its links
                // can be copied further. For example, with maxDepth 1, a binding first reached at
                // depth 1 gets null links, because depth 2 exceeds 1. Reached again at depth 0, it
                // is refilled and its links are copied at depth 1.
                unmanagedObject = (PersonBinding)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }

            unmanagedObject.setRealmId(realmObject.getRealmId());
            unmanagedObject.setDataSources(realmObject.getDataSources());
            unmanagedObject.setConfirmed(realmObject.isConfirmed());
            Person person = realmObject.getPerson();
            // Both links are copied one level deeper than this object.
            int nextDepth = currentDepth + 1;
            unmanagedObject.setPerson(t2.createDetachedCopy(person, nextDepth, maxDepth, cache));
            unmanagedObject.setPersonFunction(r2.createDetachedCopy(realmObject.getPersonFunction(), nextDepth, maxDepth, cache));
            return unmanagedObject;
        } else {
            return null;
        }
    }

    /**
     * Adds an unmanaged object as a new row and returns its row index; an object already managed
     * by a realm with this path returns its index and nothing is written.
     */
    public static long insert(Realm realm, PersonBinding object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }

        Table table = realm.getTable(PersonBinding.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a)realm.getSchema().getColumnInfo(PersonBinding.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId();
        // A null key skips the lookup and counts as not found, so it goes straight to
        // createRowWithPrimaryKey.
        long rowIndex = primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : -1L;
        long newRowIndex;
        // An existing row with the same realmId makes insert throw a duplicate-key exception
        // instead of overwriting that row.
        if (rowIndex != -1L) {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            // not reached: the call above always throws
            throw null;
        } else {
            newRowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }

        // Cached before the links are followed, so cyclic references to this object resolve to the
        // new row.
        cache.put(object, newRowIndex);
        // Written with the default flag false, as ordinary values.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, newRowIndex, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, newRowIndex, object.isConfirmed(), false);
        Person personObj = object.getPerson();
        // A null link is not written, so the new row's link stays unset.
        if (personObj != null) {
            // Reuses the row index of a Person already inserted in this call; otherwise the Person
            // is inserted through another class and the returned index is linked.
            Long cachePerson = cache.get(personObj);
            if (cachePerson == null) {
                cachePerson = t2.insert(realm, personObj, cache);
            }

            Table.nativeSetLink(tableNativePtr, columnInfo.personIndex, newRowIndex, cachePerson, false);
        }

        PersonFunction personFunctionObj = object.getPersonFunction();
        if (personFunctionObj != null) {
            Long cachePersonFunction = cache.get(personFunctionObj);
            if (cachePersonFunction == null) {
                cachePersonFunction = r2.insert(realm, personFunctionObj, cache);
            }

            Table.nativeSetLink(tableNativePtr, columnInfo.personFunctionIndex, newRowIndex, cachePersonFunction, false);
        }

        return newRowIndex;
    }

    /**
     * Inserts each object from the iterator as a new row; the table and column info are looked up
     * once for the whole batch.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects,
                                  Map<RealmModel, Long> cache) {
        Table table = realm.getTable(PersonBinding.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a)realm.getSchema().getColumnInfo(PersonBinding.class);
        long pkColumnIndex = columnInfo.realmIdIndex;

        while (objects.hasNext()) {
            PersonBinding object = (PersonBinding)objects.next();
            // Objects already in the cache, including repeats within the same iterator, are
            // skipped.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy)object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object from a realm with the same path is only recorded with
                        // its row index; nothing is written for it.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }

                String primaryKeyValue = object.getRealmId();
                long rowIndex = primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : -1L;
                long newRowIndex;
                // A duplicate key throws as in insert, and the objects that follow are not
                // processed.
                if (rowIndex != -1L) {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    // not reached: the call above always throws
                    throw null;
                }

                newRowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                cache.put(object, newRowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, newRowIndex, object.getDataSources(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, newRowIndex, object.isConfirmed(), false);
                Person personObj = object.getPerson();
                // One variable holds the row index for both links in turn.
                Long cacheLink;
                if (personObj != null) {
                    cacheLink = cache.get(personObj);
                    if (cacheLink == null) {
                        cacheLink = t2.insert(realm, personObj, cache);
                    }

                    table.setLink(columnInfo.personIndex, newRowIndex, cacheLink, false);
                }

                PersonFunction personFunctionObj = object.getPersonFunction();
                if (personFunctionObj != null) {
                    cacheLink = cache.get(personFunctionObj);
                    if (cacheLink == null) {
                        cacheLink = r2.insert(realm, personFunctionObj, cache);
                    }

                    table.setLink(columnInfo.personFunctionIndex, newRowIndex, cacheLink, false);
                }
            }
        }

    }

    /**
     * Works like insert, except that an existing row with the same realmId is overwritten instead
     * of raising an error.
     */
    public static long insertOrUpdate(Realm realm, PersonBinding object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }

        Table table = realm.getTable(PersonBinding.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a)realm.getSchema().getColumnInfo(PersonBinding.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId();
        long rowIndex = primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : -1L;
        // When no row is found a new one is created; otherwise the existing row index is reused
        // and every field below overwrites it.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }

        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
        Person personObj = object.getPerson();
        Long cachePerson;
        if (personObj != null) {
            cachePerson = cache.get(personObj);
            if (cachePerson == null) {
                cachePerson = t2.insertOrUpdate(realm, personObj, cache);
            }

            Table.nativeSetLink(tableNativePtr, columnInfo.personIndex, rowIndex, cachePerson, false);
        } else {
            // A null link is cleared explicitly, because an existing row may still hold an older
            // link.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.personIndex, rowIndex);
        }

        PersonFunction personFunctionObj = object.getPersonFunction();
        Long cachePersonFunction;
        if (personFunctionObj != null) {
            cachePersonFunction = cache.get(personFunctionObj);
            if (cachePersonFunction == null) {
                cachePersonFunction = r2.insertOrUpdate(realm, personFunctionObj, cache);
            }

            Table.nativeSetLink(tableNativePtr, columnInfo.personFunctionIndex, rowIndex, cachePersonFunction, false);
        } else {
            // Clears a leftover PersonFunction link on an existing row for the same reason.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.personFunctionIndex, rowIndex);
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate; the table and column info are looked up once, and objects
     * already cached are skipped.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects,
                                          Map<RealmModel, Long> cache) {
        Table table = realm.getTable(PersonBinding.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a)realm.getSchema().getColumnInfo(PersonBinding.class);
        long pkColumnIndex = columnInfo.realmIdIndex;

        while (objects.hasNext()) {
            PersonBinding object = (PersonBinding)objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy)object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }

                String primaryKeyValue = object.getRealmId();
                long foundRowIndex = primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : -1L;
                long rowIndex;
                // A row with this realmId is reused; otherwise a row is created with the key.
                if (foundRowIndex != -1L) {
                    rowIndex = foundRowIndex;
                } else {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }

                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
                Person personObj = object.getPerson();
                Long cacheLink;
                if (personObj != null) {
                    cacheLink = cache.get(personObj);
                    if (cacheLink == null) {
                        cacheLink = t2.insertOrUpdate(realm, personObj, cache);
                    }

                    Table.nativeSetLink(tableNativePtr, columnInfo.personIndex, rowIndex, cacheLink, false);
                } else {
                    // Null links are cleared so values from an earlier version of the row do not
                    // remain.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.personIndex, rowIndex);
                }

                PersonFunction personFunctionObj = object.getPersonFunction();
                if (personFunctionObj != null) {
                    cacheLink = cache.get(personFunctionObj);
                    if (cacheLink == null) {
                        cacheLink = r2.insertOrUpdate(realm, personFunctionObj, cache);
                    }

                    Table.nativeSetLink(tableNativePtr, columnInfo.personFunctionIndex, rowIndex, cacheLink, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.personFunctionIndex, rowIndex);
                }
            }
        }

    }

    /**
     * Creates a proxy for a row by setting the thread's object context, constructing the proxy,
     * which reads that context, and then clearing it.
     */
    private static p2 newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(PersonBinding.class),
            false, Collections.emptyList());
        p2 proxy = new p2();
        objectContext.clear();
        return proxy;
    }

    /**
     * Overwrites the row whose realmId matches newObject with all of newObject's fields and links,
     * and returns the proxy passed in as realmObject.
     */
    static PersonBinding updateCopy(Realm realm, a columnInfo, PersonBinding realmObject,
                                    PersonBinding newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(PersonBinding.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isConfirmed());
        Person personObj = newObject.getPerson();
        if (personObj == null) {
            // A null link is written as null, so the row's old link is removed.
            builder.addNull(columnInfo.personIndex);
        } else {
            Person cachePerson = (Person)cache.get(personObj);
            if (cachePerson != null) {
                builder.addObject(columnInfo.personIndex, cachePerson);
            } else {
                t2.a personColumnInfo = (t2.a)realm.getSchema().getColumnInfo(Person.class);
                // An unseen Person is copied with update forced to true, so a linked row with a
                // matching key is also overwritten.
                builder.addObject(columnInfo.personIndex, t2.copyOrUpdate(realm, personColumnInfo, personObj, true, cache, flags));
            }
        }

        PersonFunction personFunctionObj = newObject.getPersonFunction();
        if (personFunctionObj == null) {
            builder.addNull(columnInfo.personFunctionIndex);
        } else {
            PersonFunction cachePersonFunction = (PersonFunction)cache.get(personFunctionObj);
            if (cachePersonFunction != null) {
                builder.addObject(columnInfo.personFunctionIndex, cachePersonFunction);
            } else {
                r2.a personFunctionColumnInfo = (r2.a)realm.getSchema().getColumnInfo(PersonFunction.class);
                // Applies the same cache-or-copy rule to PersonFunction, again with update forced
                // to true.
                builder.addObject(columnInfo.personFunctionIndex, r2.copyOrUpdate(realm, personFunctionColumnInfo, personFunctionObj, true, cache, flags));
            }
        }

        // Writes the collected values to the existing row; the realmId added first identifies that
        // row.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    @Override
    public String toString() {
        // An object that is no longer valid prints "Invalid object" instead of reading its fields.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Linked objects appear only as their class name or "null". Example: PersonBinding =
        // proxy[{realmId:x},{dataSources:2},{confirmed:true},{person:Person},{personFunction:null}].
        return new StringBuilder("PersonBinding = proxy[").append("{realmId:").append(getRealmId()).append("}").append(",")
                .append("{dataSources:").append(getDataSources()).append("}").append(",").append("{confirmed:").append(isConfirmed())
                .append("}").append(",").append("{person:").append(getPerson() != null ? "Person" : "null").append("}")
                .append(",").append("{personFunction:").append(getPersonFunction() != null ? "PersonFunction" : "null").append("}")
                .append("]").toString();
    }

    @Override
    public boolean equals(Object other) {
        // Two proxies are equal when they have the same class, realm file path, table name and row
        // index; any object of another class, including a plain PersonBinding, is not equal.
        if (this == other) {
            return true;
        }
        if (other != null) {
            Class<?> otherClass = other.getClass();
            if (p2.class == otherClass) {
                p2 otherProxy = (p2) other;
                String path = this.proxyState.getRealm$realm().getPath();
                String otherPath = otherProxy.proxyState.getRealm$realm().getPath();
                // Null-safe comparison: two null paths count as equal, while a null path against a
                // non-null one does not.
                if (path != null ? !path.equals(otherPath) : otherPath != null) {
                    return false;
                }
                String tableName = this.proxyState.getRow$realm().getTable().getName();
                String otherTableName = otherProxy.proxyState.getRow$realm().getTable().getName();
                if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
                    return false;
                }
                return this.proxyState.getRow$realm().getIndex() == otherProxy.proxyState.getRow$realm().getIndex();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same three values as equals, so equal proxies get equal hash codes.
        String path = this.proxyState.getRealm$realm().getPath();
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        long index = this.proxyState.getRow$realm().getIndex();
        // 527 is 17 times 31. The long index is folded by xoring its high and low halves: index 5
        // contributes 5, and index 4294967296 contributes 1.
        return ((527 + (path != null ? path.hashCode() : 0)) * 31 + (tableName != null ? tableName.hashCode() : 0)) * 31
                + (int) (index >>> 32 ^ index);
    }
}
