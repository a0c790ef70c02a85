/*
 * Backs PersonFunction objects with rows of a PersonFunction table keyed by the string column
 * realmId, and moves data between plain objects and that table. PersonFunctionColumnInfo resolves
 * the five column keys once, and the getters, setters and static writers all address columns
 * through those keys. Proxies are built by newProxyInstance or copyOrUpdate, which fill the shared
 * object context before calling the constructor; l5 then copies columnInfo and proxyState out of
 * that context. The insert methods write straight to the native table, copy and update go through
 * OsObjectBuilder, and createDetachedCopy goes the other way, into a plain PersonFunction.
 */
package io.realm;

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

@SuppressWarnings("all")
public class PersonFunctionRealmProxy extends PersonFunction implements RealmObjectProxy, PersonFunctionProxyInterface {

    /**
     * Holds the column key of each of the five PersonFunction fields, looked up by field name in
     * the schema, plus the maxColumnIndex value that copy and update pass to each OsObjectBuilder.
     */
    static final class PersonFunctionColumnInfo extends ColumnInfo {

        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long nameIndex;
        long targetNameIndex;
        long maxColumnIndex;

        PersonFunctionColumnInfo(OsSchemaInfo schemaInfo) {
            // The 5 matches the five columns resolved below and the field count passed to the
            // schema builder in createExpectedObjectSchemaInfo.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("PersonFunction");
            this.realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
            this.nameIndex = b("name", "name", objectSchemaInfo);
            this.targetNameIndex = b("targetName", "targetName", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.c();
        }

        @Override
        protected final void c(final ColumnInfo rawSrc, final ColumnInfo rawDst) {
            final PersonFunctionColumnInfo src = (PersonFunctionColumnInfo) rawSrc;
            final PersonFunctionColumnInfo dst = (PersonFunctionColumnInfo) rawDst;
            dst.realmIdIndex = src.realmIdIndex;
            dst.dataSourcesIndex = src.dataSourcesIndex;
            dst.confirmedIndex = src.confirmedIndex;
            dst.nameIndex = src.nameIndex;
            dst.targetNameIndex = src.targetNameIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * This and proxyState stay null until l5 runs, and every accessor, hashCode and equals
     * dereference them.
     */
    private PersonFunctionColumnInfo columnInfo;
    private ProxyState<PersonFunction> proxyState;

    PersonFunctionRealmProxy(){
        this.proxyState.k();
    }

    @Override
    @SuppressWarnings("cast")
    public void l5() {
        // Returns early once proxyState is set, so a second call never replaces the state the
        // first call loaded.
        if (this.proxyState != null) {
            return;
        }

        // The context must already hold this object's realm, row and column info: newProxyInstance
        // and copyOrUpdate call g(...) on it before constructing a proxy and a() after.
        final BaseRealm.RealmObjectContext context = BaseRealm.m_2.get();
        // The cast holds because newProxyInstance fills the context with the result of
        // realm.Y().f(PersonFunction.class), and copyOrUpdate with its PersonFunctionColumnInfo
        // argument.
        this.columnInfo = (PersonFunctionColumnInfo) context.c();
        this.proxyState = new ProxyState<PersonFunction>(this);
        this.proxyState.m(context.e());
        this.proxyState.n(context.f());
        this.proxyState.j(context.b());
        this.proxyState.l(context.d());
    }

    @Override
    public ProxyState<?> W7() {
        return this.proxyState;
    }

    @Override
    public String getRealmId() {
        // Calls e() on the owning realm before reading, then reads the column by the key cached in
        // columnInfo; every getter here follows this order.
        this.proxyState.e().e();
        return this.proxyState.f().F(this.columnInfo.realmIdIndex);
    }

    @Override
    public void setRealmId(String value) {
        // The key never changes through this method: when proxyState.g() is true the call does
        // nothing, and otherwise it throws RealmException after calling e() on the realm, so the
        // value passed in is never written.
        if (!this.proxyState.g()) {
            this.proxyState.e().e();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    @Override
    public int getDataSources() {
        this.proxyState.e().e();
        // The column is read as a long and narrowed to int, so a stored value outside the int
        // range wraps, e.g. 4294967297 reads back as 1.
        return (int) this.proxyState.f().j(this.columnInfo.dataSourcesIndex);
    }

    @Override
    public void setDataSources(int value) {
        // Two write paths chosen by proxyState.g(): when true, nothing is written if
        // proxyState.c() is false, else the value goes through the row's g() with the row index;
        // when false, the realm's e() is called before writing through Row.o.
        if (this.proxyState.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.f();
            row.g().K(this.columnInfo.dataSourcesIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.e().e();
            this.proxyState.f().o(this.columnInfo.dataSourcesIndex, value);
        }
    }

    @Override
    public boolean isConfirmed() {
        this.proxyState.e().e();
        return this.proxyState.f().i(this.columnInfo.confirmedIndex);
    }

    @Override
    public void setConfirmed(boolean value) {
        // Same two-path pattern as setDataSources, using G and h for the boolean column.
        if (this.proxyState.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.f();
            row.g().G(this.columnInfo.confirmedIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.e().e();
            this.proxyState.f().h(this.columnInfo.confirmedIndex, value);
        }
    }

    @Override
    public String getName() {
        this.proxyState.e().e();
        return this.proxyState.f().F(this.columnInfo.nameIndex);
    }

    @Override
    public void setName(String value) {
        if (this.proxyState.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.f();
            // Null is rejected on both paths, but on this one only after the c() check, so a null
            // passed while c() is false returns without an exception.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.g().M(this.columnInfo.nameIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.e().e();
            // On this path the null check comes after the e() call on the realm, so both run
            // before anything is written.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            this.proxyState.f().e(this.columnInfo.nameIndex, value);
        }
    }

    @Override
    public String getTargetName() {
        this.proxyState.e().e();
        return this.proxyState.f().F(this.columnInfo.targetNameIndex);
    }

    @Override
    public void setTargetName(String value) {
        // Mirrors setName for the targetName column, including the order of the c() check, the
        // null check and the write.
        if (this.proxyState.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'targetName' to null.");
            }
            row.g().M(this.columnInfo.targetNameIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.e().e();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'targetName' to null.");
            }
            this.proxyState.f().e(this.columnInfo.targetNameIndex, value);
        }
    }

    
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Writes one object into the table and returns its row key, recording it in the cache. A proxy
     * whose realm path equals this realm's is answered with its current row index and nothing is
     * written. A null realmId skips the lookup, so createRowWithPrimaryKey is called with null.
     */
    public static long insert(Realm realm, PersonFunction object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.W7().e() != null && objectProxy.W7().e().getPath().equals(realm.getPath())) {
                return objectProxy.W7().f().getIndex();
            }
        }
        Table table = realm.Y0(PersonFunction.class);
        long tableNativePtr = table.getNativePtr();
        PersonFunctionColumnInfo columnInfo = (PersonFunctionColumnInfo) realm.Y().f(PersonFunction.class);
        long realmIdColKey = columnInfo.realmIdIndex;
        String realmIdValue = object.getRealmId();
        long objKey = Table.NO_MATCH;
        if (realmIdValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, realmIdColKey, realmIdValue);
        }
        // A missing key creates a new row; a key that already exists is passed to Table.O, and if
        // that returns, the fields below are written into the existing row.
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, realmIdColKey, realmIdValue);
        } else {
            Table.O(realmIdValue);
        }
        // The cache entry is stored before any field is written, so it maps the object to its row
        // key even if a later native write throws.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isConfirmed(), false);
        String realmGet$name = object.getName();
        // A null name or targetName is skipped, so that column keeps whatever the row already
        // held; insertOrUpdate writes null instead.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$name, false);
        }
        String realmGet$targetName = object.getTargetName();
        if (realmGet$targetName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetNameIndex, objKey, realmGet$targetName, false);
        }
        return objKey;
    }

    /**
     * Runs insert's per-object steps over the iterator, looking up the table and column keys once.
     * Unlike insert, an object already in the cache is skipped, so one appearing twice is written
     * once. Each element must be a PersonFunction implementing PersonFunctionProxyInterface, or
     * the casts throw ClassCastException.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.Y0(PersonFunction.class);
        long tableNativePtr = table.getNativePtr();
        PersonFunctionColumnInfo columnInfo = (PersonFunctionColumnInfo) realm.Y().f(PersonFunction.class);
        long realmIdColKey = columnInfo.realmIdIndex;
        PersonFunction object = null;
        while (objects.hasNext()) {
            object = (PersonFunction) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.W7().e() != null && objectProxy.W7().e().getPath().equals(realm.getPath())) {
                    // A proxy already in this realm is only recorded in the cache with its row
                    // index; its row is not rewritten.
                    cache.put(object, objectProxy.W7().f().getIndex());
                    continue;
                }
            }
            String realmIdValue = ((PersonFunctionProxyInterface) object).getRealmId();
            long objKey = Table.NO_MATCH;
            if (realmIdValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, realmIdColKey, realmIdValue);
            }
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, realmIdColKey, realmIdValue);
            } else {
                Table.O(realmIdValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, ((PersonFunctionProxyInterface) object).getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, ((PersonFunctionProxyInterface) object).isConfirmed(), false);
            String realmGet$name = ((PersonFunctionProxyInterface) object).getName();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$name, false);
            }
            String realmGet$targetName = ((PersonFunctionProxyInterface) object).getTargetName();
            if (realmGet$targetName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.targetNameIndex, objKey, realmGet$targetName, false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same realmId is reused without the Table.O call,
     * and a null name or targetName is written as null, so the row ends up matching the object
     * field for field. Example: for realmId "x" with name null, and a row for "x" that holds a
     * name, this clears that name, whereas insert leaves the column unwritten.
     */
    public static long insertOrUpdate(Realm realm, PersonFunction object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.W7().e() != null && objectProxy.W7().e().getPath().equals(realm.getPath())) {
                return objectProxy.W7().f().getIndex();
            }
        }
        Table table = realm.Y0(PersonFunction.class);
        long tableNativePtr = table.getNativePtr();
        PersonFunctionColumnInfo columnInfo = (PersonFunctionColumnInfo) realm.Y().f(PersonFunction.class);
        long realmIdColKey = columnInfo.realmIdIndex;
        String realmIdValue = object.getRealmId();
        long objKey = Table.NO_MATCH;
        if (realmIdValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, realmIdColKey, realmIdValue);
        }
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, realmIdColKey, realmIdValue);
        }
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isConfirmed(), false);
        String realmGet$name = object.getName();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, objKey, false);
        }
        String realmGet$targetName = object.getTargetName();
        if (realmGet$targetName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetNameIndex, objKey, realmGet$targetName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetNameIndex, objKey, false);
        }
        return objKey;
    }

    /**
     * Runs insertOrUpdate's per-object steps over the iterator, with the same cache skip and
     * same-realm proxy handling as insertList.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.Y0(PersonFunction.class);
        long tableNativePtr = table.getNativePtr();
        PersonFunctionColumnInfo columnInfo = (PersonFunctionColumnInfo) realm.Y().f(PersonFunction.class);
        long realmIdColKey = columnInfo.realmIdIndex;
        PersonFunction object = null;
        while (objects.hasNext()) {
            object = (PersonFunction) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.W7().e() != null && objectProxy.W7().e().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.W7().f().getIndex());
                    continue;
                }
            }
            String realmIdValue = ((PersonFunctionProxyInterface) object).getRealmId();
            long objKey = Table.NO_MATCH;
            if (realmIdValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, realmIdColKey, realmIdValue);
            }
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, realmIdColKey, realmIdValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, ((PersonFunctionProxyInterface) object).getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, ((PersonFunctionProxyInterface) object).isConfirmed(), false);
            String realmGet$name = ((PersonFunctionProxyInterface) object).getName();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, objKey, false);
            }
            String realmGet$targetName = ((PersonFunctionProxyInterface) object).getTargetName();
            if (realmGet$targetName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.targetNameIndex, objKey, realmGet$targetName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.targetNameIndex, objKey, false);
            }
        }
    }

    /**
     * Builds a plain PersonFunction holding the values read from realmObject. It returns null when
     * realmObject is null or currentDepth exceeds maxDepth: with maxDepth 0, a call at depth 0
     * copies and a call at depth 1 returns null. The cache maps each source to its copy and the
     * shallowest depth it was copied at, so one source yields one copy.
     */
    public static PersonFunction createDetachedCopy(PersonFunction realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PersonFunction unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new PersonFunction();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Example: cached at depth 2 and met again at depth 3, the cached copy is returned
                // as is; met at depth 1, the branch below refills the same instance and records
                // depth 1.
                return (PersonFunction) cachedObject.b;
            } else {
                unmanagedObject = (PersonFunction) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        // All five fields are copied by value through the setters at any depth, since none of them
        // refers to another object.
        unmanagedObject.setRealmId(realmObject.getRealmId());
        unmanagedObject.setDataSources(realmObject.getDataSources());
        unmanagedObject.setConfirmed(realmObject.isConfirmed());
        unmanagedObject.setName(realmObject.getName());
        unmanagedObject.setTargetName(realmObject.getTargetName());
        return unmanagedObject;
    }

    /**
     * Rewrites every column of the row behind realmObject, realmId included, with newObject's
     * values through an OsObjectBuilder built with the given flags, then returns realmObject, the
     * proxy copyOrUpdate built for that row. The five values are added first and builder.O() is
     * called last.
     */
    static PersonFunction update(Realm realm, PersonFunctionColumnInfo columnInfo, PersonFunction realmObject, PersonFunction newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.Y0(PersonFunction.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // Add all non-"object reference" fields
        builder.K(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.k(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.d(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.K(columnInfo.nameIndex, newObject.getName());
        builder.K(columnInfo.targetNameIndex, newObject.getTargetName());

        builder.O();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Returns "Invalid object" when RealmObject.t9 is false for this proxy; otherwise it lists
        // the five fields in schema order, e.g. PersonFunction =
        // proxy[{realmId:a1},{dataSources:3},{confirmed:true},{name:Chair},{targetName:Board}].
        if (!RealmObject.t9(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PersonFunction = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(getRealmId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(getDataSources());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(isConfirmed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetName:");
        stringBuilder.append(getTargetName());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Identity is the realm path, the tableName string and the row index, the same three
        // values equals compares, so equal proxies hash alike. Example with null path, null
        // tableName and row index 5: 17 becomes 527, then 16337, then 31 * 16337 + 5 = 506452.
        String realmName = this.proxyState.e().getPath();
        String tableName = this.proxyState.f().g().q();
        long rowIndex = this.proxyState.f().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits of the long index into the low ones before narrowing to int, so
        // the upper half of the index still affects the result.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two objects are equal only when both are exactly this class and share the realm path,
        // the tableName string and the row index; path and name are compared null-safely, so two
        // nulls match. A plain PersonFunction never equals a proxy because getClass differs.
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        PersonFunctionRealmProxy aPersonFunction = (PersonFunctionRealmProxy)o;

        String path = this.proxyState.e().getPath();
        String otherPath = aPersonFunction.proxyState.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = this.proxyState.f().g().q();
        String otherTableName = aPersonFunction.proxyState.f().g().q();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (this.proxyState.f().getIndex() != aPersonFunction.proxyState.f().getIndex()) return false;

        return true;
    }

    /**
     * Describes the five fields under the same names PersonFunctionColumnInfo resolves; realmId is
     * declared with different flags from the other four and is the column the insert and
     * copyOrUpdate paths look rows up by.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PersonFunction", 5, 0);
        builder.c("realmId", RealmFieldType.STRING, true, true, true);
        builder.c("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("name", RealmFieldType.STRING, false, false, true);
        builder.c("targetName", RealmFieldType.STRING, false, false, true);
        return builder.e();
    }

    public static PersonFunctionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PersonFunctionColumnInfo(schemaInfo);
    }

    /**
     * Fills the shared context with the realm, the row and the PersonFunction column info,
     * constructs the proxy so l5 can read them, then calls a() on the context.
     */
    private static PersonFunctionRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m_2.get();
        objectContext.g(realm, row, realm.Y().f(PersonFunction.class), false, Collections.<String> emptyList());
        PersonFunctionRealmProxy proxyObject = new PersonFunctionRealmProxy();
        objectContext.a();
        return proxyObject;
    }

    /**
     * Returns the managed counterpart of object. A proxy whose realm's e differs from this realm's
     * e is rejected with IllegalArgumentException, one at the same path is returned unchanged, and
     * one already in the cache yields its cached proxy. With update set, the row with the same
     * realmId is looked up: if found, a proxy is built around it and filled by update; if not
     * found, or with update false, copy creates a new row.
     */
    public static PersonFunction copyOrUpdate(Realm realm, PersonFunctionColumnInfo columnInfo, PersonFunction object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.W7().e() != null) {
                BaseRealm otherRealm = objectProxy.W7().e();
                if (otherRealm.e != realm.e) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.m_2.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PersonFunction) cachedRealmObject;
        }

        PersonFunction realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.Y0(PersonFunction.class);
            long pkColumnIndex = columnInfo.realmIdIndex;
            String value = ((PersonFunctionProxyInterface) object).getRealmId();
            long rowIndex = table.h(pkColumnIndex, value);
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The context is filled only for the constructor call; finally calls a() on it
                // even if construction throws, and the new proxy goes into the cache before update
                // runs.
                try {
                    objectContext.g(realm, table.t(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new PersonFunctionRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's five values and returns a proxy for it. If the cache
     * already maps newObject, that proxy is returned and no row is made, so each source object is
     * copied at most once per cache.
     */
    public static PersonFunction copy(Realm realm, PersonFunctionColumnInfo columnInfo, PersonFunction newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PersonFunction) cachedRealmObject;
        }

        Table table = realm.Y0(PersonFunction.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // Add all non-"object reference" fields
        builder.K(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.k(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.d(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.K(columnInfo.nameIndex, newObject.getName());
        builder.K(columnInfo.targetNameIndex, newObject.getTargetName());

        // Create the underlying object and cache it
        PersonFunctionRealmProxy realmObjectCopy = newProxyInstance(realm, builder.N());
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }
}
