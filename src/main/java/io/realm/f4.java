/*
 * Maps ScheduleRecord onto the Realm table "PendingChatMessage" as a managed proxy. A static
 * schema description lists its eight columns, and nested class a resolves their column indices. l5
 * pulls that column info and the row binding from the shared object context in BaseRealm.m_2 into
 * proxyState, and the getters and setters then read and write the bound row through proxyState and
 * columnInfo. The static helpers move plain objects into a Realm. copyOrUpdate, copy and updateRow
 * go through OsObjectBuilder and return proxies. insert, insertOrUpdate and their batch forms
 * write straight to the native table, keyed by realmId, and record row indices in a
 * caller-supplied cache.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;
import de.elmenex.messeapp.core.schedule.ScheduleRecord;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class f4 extends ScheduleRecord implements RealmObjectProxy, g4 {
    /**
     * Built once when the class loads; getSchemaInfo hands out this same instance.
     */
    private static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();
    private f4.a columnInfo;
    private ProxyState<ScheduleRecord> proxyState;

    /**
     * Holds the column index of each of the eight properties in the "PendingChatMessage" schema,
     * so accessors can address a column without looking it up by name on every call.
     */
    static final class a extends io.realm.internal.c_2 {
        long confirmedIndex;
        long dataSourcesIndex;
        long failedIndex;
        long maxColumnIndex;
        long realmIdIndex;
        long receiverIdIndex;
        long senderIdIndex;
        long textIndex;
        long timestampIndex;

        a(OsSchemaInfo schemaInfo) {
            // 8 matches the number of b lookups below. Adding a property means raising this count
            // and adding a field, a lookup here and a copy line in c.
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("PendingChatMessage");
            this.realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
            this.textIndex = b("text", "text", objectSchemaInfo);
            this.timestampIndex = b("timestamp", "timestamp", objectSchemaInfo);
            this.senderIdIndex = b("senderId", "senderId", objectSchemaInfo);
            this.receiverIdIndex = b("receiverId", "receiverId", objectSchemaInfo);
            this.failedIndex = b("failed", "failed", objectSchemaInfo);
            // maxColumnIndex is later passed to every OsObjectBuilder this class creates.
            this.maxColumnIndex = objectSchemaInfo.c();
        }

        @Override // io.realm.internal.c_2
        protected final void c(io.realm.internal.c_2 other, io.realm.internal.c_2 target) {
            f4.a otherInfo = (f4.a) other;
            f4.a targetInfo = (f4.a) target;
            targetInfo.realmIdIndex = otherInfo.realmIdIndex;
            targetInfo.dataSourcesIndex = otherInfo.dataSourcesIndex;
            targetInfo.confirmedIndex = otherInfo.confirmedIndex;
            targetInfo.textIndex = otherInfo.textIndex;
            targetInfo.timestampIndex = otherInfo.timestampIndex;
            targetInfo.senderIdIndex = otherInfo.senderIdIndex;
            targetInfo.receiverIdIndex = otherInfo.receiverIdIndex;
            targetInfo.failedIndex = otherInfo.failedIndex;
            targetInfo.maxColumnIndex = otherInfo.maxColumnIndex;
        }
    }

    f4() {
        // proxyState has no initializer and is not assigned in this constructor body, so it must
        // already have been set by l5 before this line runs; otherwise this throws
        // NullPointerException.
        this.proxyState.k();
    }

    @Override
    public String getRealmId() {
        // Every getter runs proxyState.e().e() before reading, then fetches the value from the
        // bound row at this class's column index.
        this.proxyState.e().e();
        return this.proxyState.f().F(this.columnInfo.realmIdIndex);
    }

    @Override
    public void setRealmId(String value) {
        // realmId is never written through this setter. When g() is true the value is silently
        // dropped, and when g() is false the call throws after e().e().
        if (!this.proxyState.g()) {
            this.proxyState.e().e();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    @Override
    public int getDataSources() {
        this.proxyState.e().e();
        return (int) this.proxyState.f().j(this.columnInfo.dataSourcesIndex);
    }

    @Override
    public void setDataSources(int value) {
        // All setters share this shape. When g() is true, the write happens only if c() is also
        // true, and it goes through the row's table g() with the row index; otherwise nothing is
        // written. When g() is false, e().e() runs first and the value is written directly on the
        // row.
        if (this.proxyState.g()) {
            if (this.proxyState.c()) {
                io.realm.internal.p row = this.proxyState.f();
                row.g().K(this.columnInfo.dataSourcesIndex, row.getIndex(), value, true);
            }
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
        if (this.proxyState.g()) {
            if (this.proxyState.c()) {
                io.realm.internal.p row = this.proxyState.f();
                row.g().G(this.columnInfo.confirmedIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e().e();
            this.proxyState.f().h(this.columnInfo.confirmedIndex, value);
        }
    }

    @Override
    public String getText() {
        this.proxyState.e().e();
        return this.proxyState.f().F(this.columnInfo.textIndex);
    }

    @Override
    public void setText(String value) {
        if (this.proxyState.g()) {
            if (this.proxyState.c()) {
                io.realm.internal.p row = this.proxyState.f();
                // The null check sits inside the c() branch, so with g() true and c() false a null
                // is neither rejected nor written.
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'text' to null.");
                }
                row.g().M(this.columnInfo.textIndex, row.getIndex(), value, true);
                return;
            }
            return;
        }
        // e().e() runs before the null check, so that call happens even for a null that is then
        // rejected.
        this.proxyState.e().e();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'text' to null.");
        }
        this.proxyState.f().e(this.columnInfo.textIndex, value);
    }

    @Override
    public Date getTimestamp() {
        this.proxyState.e().e();
        return this.proxyState.f().q(this.columnInfo.timestampIndex);
    }

    @Override
    public void setTimestamp(Date value) {
        if (this.proxyState.g()) {
            if (this.proxyState.c()) {
                io.realm.internal.p row = this.proxyState.f();
                // timestamp follows the same null rule as text; both are declared with the last
                // schema flag true in createSchemaInfo.
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
                }
                row.g().H(this.columnInfo.timestampIndex, row.getIndex(), value, true);
                return;
            }
            return;
        }
        this.proxyState.e().e();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
        }
        this.proxyState.f().H(this.columnInfo.timestampIndex, value);
    }

    @Override
    public String getSenderId() {
        this.proxyState.e().e();
        return this.proxyState.f().F(this.columnInfo.senderIdIndex);
    }

    @Override
    public void setSenderId(String value) {
        if (this.proxyState.g()) {
            if (this.proxyState.c()) {
                io.realm.internal.p row = this.proxyState.f();
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'senderId' to null.");
                }
                row.g().M(this.columnInfo.senderIdIndex, row.getIndex(), value, true);
                return;
            }
            return;
        }
        this.proxyState.e().e();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'senderId' to null.");
        }
        this.proxyState.f().e(this.columnInfo.senderIdIndex, value);
    }

    @Override
    public String getReceiverId() {
        this.proxyState.e().e();
        return this.proxyState.f().F(this.columnInfo.receiverIdIndex);
    }

    @Override
    public void setReceiverId(String value) {
        if (this.proxyState.g()) {
            if (this.proxyState.c()) {
                io.realm.internal.p row = this.proxyState.f();
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'receiverId' to null.");
                }
                row.g().M(this.columnInfo.receiverIdIndex, row.getIndex(), value, true);
                return;
            }
            return;
        }
        this.proxyState.e().e();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'receiverId' to null.");
        }
        this.proxyState.f().e(this.columnInfo.receiverIdIndex, value);
    }

    @Override
    public boolean isFailed() {
        this.proxyState.e().e();
        return this.proxyState.f().i(this.columnInfo.failedIndex);
    }

    @Override
    public void setFailed(boolean value) {
        if (this.proxyState.g()) {
            if (this.proxyState.c()) {
                io.realm.internal.p row = this.proxyState.f();
                row.g().G(this.columnInfo.failedIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e().e();
            this.proxyState.f().h(this.columnInfo.failedIndex, value);
        }
    }

    /**
     * The returned object resolves indices by the property names used in its constructor, so those
     * names must match the ones in createSchemaInfo.
     */
    public static f4.a createColumnInfo(OsSchemaInfo schemaInfo) {
        return new f4.a(schemaInfo);
    }

    @Override // io.realm.internal.RealmObjectProxy
    public void l5() {
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = BaseRealm.m_2.get();
        this.columnInfo = (f4.a) context.c();
        this.proxyState = new ProxyState<>(this);
        this.proxyState.m(context.e());
        this.proxyState.n(context.f());
        this.proxyState.j(context.b());
        this.proxyState.l(context.d());
    }

    @Override // io.realm.internal.RealmObjectProxy
    public ProxyState<?> W7() {
        return this.proxyState;
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    private static OsObjectSchemaInfo createSchemaInfo() {
        // 8 is the property count, matching super(8) in class a.
        OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("PendingChatMessage", 8, 0);
        // realmId is the only property added with its first two flags true, matching its role as
        // the primary key: setRealmId refuses to change it, and insert and copyOrUpdate search by
        // it. Every property has its last flag true.
        builder.c("realmId", RealmFieldType.STRING, true, true, true);
        builder.c("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("text", RealmFieldType.STRING, false, false, true);
        builder.c("timestamp", RealmFieldType.DATE, false, false, true);
        builder.c("senderId", RealmFieldType.STRING, false, false, true);
        builder.c("receiverId", RealmFieldType.STRING, false, false, true);
        builder.c("failed", RealmFieldType.BOOLEAN, false, false, true);
        return builder.e();
    }

    @Override
    public String toString() {
        // When f0.t9 returns false, no field is read and the fixed text "Invalid object" is
        // returned.
        if (!f0.t9(this)) {
            return "Invalid object";
        }
        // For example, a record with realmId "a1" and dataSources 2 renders as PendingChatMessage
        // = proxy[{realmId:a1},{dataSources:2},...,{failed:false}].
        StringBuilder sb = new StringBuilder("PendingChatMessage = proxy[");
        sb.append("{realmId:");
        sb.append(getRealmId());
        sb.append("}");
        sb.append(",");
        sb.append("{dataSources:");
        sb.append(getDataSources());
        sb.append("}");
        sb.append(",");
        sb.append("{confirmed:");
        sb.append(isConfirmed());
        sb.append("}");
        sb.append(",");
        sb.append("{text:");
        sb.append(getText());
        sb.append("}");
        sb.append(",");
        sb.append("{timestamp:");
        sb.append(getTimestamp());
        sb.append("}");
        sb.append(",");
        sb.append("{senderId:");
        sb.append(getSenderId());
        sb.append("}");
        sb.append(",");
        sb.append("{receiverId:");
        sb.append(getReceiverId());
        sb.append("}");
        sb.append(",");
        sb.append("{failed:");
        sb.append(isFailed());
        sb.append("}");
        sb.append("]");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // The hash uses the same three values that equals compares (Realm path, table name and row
        // index), so equal proxies hash alike; field values play no part.
        String realmName = this.proxyState.e().getPath();
        String tableName = this.proxyState.f().g().q();
        long rowIndex = this.proxyState.f().getIndex();
        // A 31-multiplier mix starting from 17*31 = 527: result = ((527 + hash(path)) * 31 +
        // hash(table)) * 31, with a null name contributing 0.
        int result = ((((17 * 31) + (realmName != null ? realmName.hashCode() : 0)) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31;
        // Folds the 64-bit row index into an int. Index 5 adds 5, while index 2^32 + 1 gives 1 ^
        // (2^32 + 1) = 2^32, whose low 32 bits are 0, so it adds 0.
        return result + (int) ((rowIndex >>> 32) ^ rowIndex);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class f4, so a plain ScheduleRecord with the same field values is
        // never equal to a proxy.
        if (o == null || f4.class != o.getClass()) {
            return false;
        }
        f4 other = (f4) o;
        String path = this.proxyState.e().getPath();
        String otherPath = other.proxyState.e().getPath();
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }
        String tableName = this.proxyState.f().g().q();
        String otherTableName = other.proxyState.f().g().q();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
            return false;
        }
        // Two proxies are equal when they share Realm path, table name and row index, whatever
        // their field values.
        if (this.proxyState.f().getIndex() == other.proxyState.f().getIndex()) {
            return true;
        }
        return false;
    }

    /**
     * Returns a plain ScheduleRecord holding copies of the managed object's eight fields, or null
     * when realmObject is null or currentDepth exceeds maxDepth. cache maps each source object to
     * its copy and the depth at which the copy was made, so one source yields one copy per cache.
     */
    public static ScheduleRecord createDetachedCopy(ScheduleRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.a<RealmModel>> cache) {
        ScheduleRecord unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.a<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new ScheduleRecord();
            cache.put(realmObject, new RealmObjectProxy.a<>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.a) {
            return (ScheduleRecord) cachedObject.b;
        } else {
            ScheduleRecord cachedUnmanagedObject = (ScheduleRecord) cachedObject.b;
            cachedObject.a = currentDepth;
            unmanagedObject = cachedUnmanagedObject;
        }
        unmanagedObject.setRealmId(realmObject.getRealmId());
        unmanagedObject.setDataSources(realmObject.getDataSources());
        unmanagedObject.setConfirmed(realmObject.isConfirmed());
        unmanagedObject.setText(realmObject.getText());
        unmanagedObject.setTimestamp(realmObject.getTimestamp());
        unmanagedObject.setSenderId(realmObject.getSenderId());
        unmanagedObject.setReceiverId(realmObject.getReceiverId());
        unmanagedObject.setFailed(realmObject.isFailed());
        return unmanagedObject;
    }

    /**
     * Returns object itself when it is already managed by a Realm with the same path. Throws
     * IllegalArgumentException when it is managed by a BaseRealm whose e field differs from
     * realm's. Otherwise it returns a proxy: the one cached earlier in this call, the existing row
     * with the same realmId updated from object when update is true, or a newly copied row.
     */
    public static ScheduleRecord copyOrUpdate(Realm realm, f4.a columnInfo, ScheduleRecord object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.W7().e() != null) {
                BaseRealm baseRealm = objectProxy.W7().e();
                if (baseRealm.e != realm.e) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A managed object with the same e but a different path falls through and is
                // copied into this Realm.
                if (baseRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.m_2.get();
        // cache holds the sources already handled in this operation, so an object reached twice
        // maps to one proxy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ScheduleRecord) cachedRealmObject;
        }
        f4 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.Y0(ScheduleRecord.class);
            long pkColumnIndex = columnInfo.realmIdIndex;
            String value = object.getRealmId();
            // h returns -1 when no row holds this realmId. The code then falls back to copy,
            // passing the original update flag along.
            long rowIndex = table.h(pkColumnIndex, value);
            if (rowIndex != -1L) {
                try {
                    // The context is filled so the new f4 binds to the found row.
                    // objectContext.a() sits in finally, so it runs even when g or the constructor
                    // throws.
                    objectContext.g(realm, table.t(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new f4();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            } else {
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return updateRow(realm, columnInfo, realmObject, object, cache, flags);
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    static ScheduleRecord updateRow(Realm realm, f4.a columnInfo, ScheduleRecord object, ScheduleRecord updatedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Writes every column, realmId included, from updatedObject through a builder on the
        // ScheduleRecord table. builder.O() applies the writes, and the existing proxy object is
        // returned rather than a new one.
        OsObjectBuilder builder = new OsObjectBuilder(realm.Y0(ScheduleRecord.class), columnInfo.maxColumnIndex, flags);
        builder.K(columnInfo.realmIdIndex, updatedObject.getRealmId());
        builder.k(columnInfo.dataSourcesIndex, updatedObject.getDataSources());
        builder.d(columnInfo.confirmedIndex, updatedObject.isConfirmed());
        builder.K(columnInfo.textIndex, updatedObject.getText());
        builder.e(columnInfo.timestampIndex, updatedObject.getTimestamp());
        builder.K(columnInfo.senderIdIndex, updatedObject.getSenderId());
        builder.K(columnInfo.receiverIdIndex, updatedObject.getReceiverId());
        builder.d(columnInfo.failedIndex, updatedObject.isFailed());
        builder.O();
        return object;
    }

    /**
     * Builds a new row from all eight values, and builder.N() yields the row that createProxy
     * wraps. A cache hit returns the earlier proxy without writing again.
     */
    public static ScheduleRecord copy(Realm realm, f4.a columnInfo, ScheduleRecord newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ScheduleRecord) cachedRealmObject;
        }
        OsObjectBuilder builder = new OsObjectBuilder(realm.Y0(ScheduleRecord.class), columnInfo.maxColumnIndex, flags);
        builder.K(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.k(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.d(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.K(columnInfo.textIndex, newObject.getText());
        builder.e(columnInfo.timestampIndex, newObject.getTimestamp());
        builder.K(columnInfo.senderIdIndex, newObject.getSenderId());
        builder.K(columnInfo.receiverIdIndex, newObject.getReceiverId());
        builder.d(columnInfo.failedIndex, newObject.isFailed());
        f4 realmObjectCopy = createProxy(realm, builder.N());
        // Caching by source object makes a repeat of newObject in the same operation return this
        // proxy.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes object as a new row and returns its row index. An object already managed by a Realm
     * with this path is not copied, and its existing index is returned.
     */
    public static long insert(Realm realm, ScheduleRecord object, Map<RealmModel, Long> cache) {
        long pendingChatMessageNativeFindFirstString;
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.W7().e() != null && objectProxy.W7().e().getPath().equals(realm.getPath())) {
                return objectProxy.W7().f().getIndex();
            }
        }
        Table table = realm.Y0(ScheduleRecord.class);
        long tableNativePtr = table.getNativePtr();
        f4.a columnInfo = (f4.a) realm.Y().f(ScheduleRecord.class);
        long pendingChatMessageIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId();
        // A null realmId skips the search and goes straight to creating a row with a null key.
        if (primaryKeyValue != null) {
            pendingChatMessageNativeFindFirstString = Table.nativeFindFirstString(tableNativePtr, pendingChatMessageIndex, primaryKeyValue);
        } else {
            pendingChatMessageNativeFindFirstString = -1;
        }
        long rowIndex = -1;
        if (pendingChatMessageNativeFindFirstString == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pendingChatMessageIndex, primaryKeyValue);
        } else {
            // a row with this primary key already exists; this call throws
            Table.O(primaryKeyValue);
        }
        // The cache records the row index even for objects inserted here, so batch callers can
        // skip them later.
        cache.put(object, Long.valueOf(rowIndex));
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
        String realmMessage = object.getText();
        // A null text, timestamp, senderId or receiverId is skipped, leaving that column as
        // createRowWithPrimaryKey set it.
        if (realmMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmMessage, false);
        }
        Date realmDate = object.getTimestamp();
        if (realmDate != null) {
            // Dates are stored as milliseconds since the epoch via getTime().
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmDate.getTime(), false);
        }
        String realmMessage2 = object.getSenderId();
        if (realmMessage2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderIdIndex, rowIndex, realmMessage2, false);
        }
        String realmMessage3 = object.getReceiverId();
        if (realmMessage3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.receiverIdIndex, rowIndex, realmMessage3, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.failedIndex, rowIndex, object.isFailed(), false);
        return rowIndex;
    }

    /**
     * Applies the insert steps to each element of the iterator, with the table, native pointer and
     * column info fetched once before the loop.
     */
    public static void insertAll(Realm realm, Iterator<? extends RealmModel> object, Map<RealmModel, Long> cache) {
        long pendingChatMessageNativeFindFirstString;
        Table table = realm.Y0(ScheduleRecord.class);
        long tableNativePtr = table.getNativePtr();
        f4.a columnInfo = (f4.a) realm.Y().f(ScheduleRecord.class);
        long pendingChatMessageIndex = columnInfo.realmIdIndex;
        while (object.hasNext()) {
            RealmModel object2 = (ScheduleRecord) object.next();
            // Objects already in cache, including repeats later in the same iterator, are skipped.
            if (!cache.containsKey(object2)) {
                if (!(object2 instanceof RealmObjectProxy) || ((RealmObjectProxy) object2).W7().e() == null || !((RealmObjectProxy) object2).W7().e().getPath().equals(realm.getPath())) {
                    String primaryKeyValue = ((g4) object2).getRealmId();
                    if (primaryKeyValue != null) {
                        pendingChatMessageNativeFindFirstString = Table.nativeFindFirstString(tableNativePtr, pendingChatMessageIndex, primaryKeyValue);
                    } else {
                        pendingChatMessageNativeFindFirstString = -1;
                    }
                    long rowIndex = pendingChatMessageNativeFindFirstString;
                    if (pendingChatMessageNativeFindFirstString == -1) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pendingChatMessageIndex, primaryKeyValue);
                    } else {
                        // a row with this primary key already exists; this call throws
                        Table.O(primaryKeyValue);
                    }
                    cache.put(object2, Long.valueOf(rowIndex));
                    Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((g4) object2).getDataSources(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((g4) object2).isConfirmed(), false);
                    String realmMessage = ((g4) object2).getText();
                    if (realmMessage != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmMessage, false);
                    }
                    Date realmDate = ((g4) object2).getTimestamp();
                    if (realmDate != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmDate.getTime(), false);
                    }
                    String realmMessage2 = ((g4) object2).getSenderId();
                    if (realmMessage2 != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.senderIdIndex, rowIndex, realmMessage2, false);
                    }
                    String realmMessage3 = ((g4) object2).getReceiverId();
                    if (realmMessage3 != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.receiverIdIndex, rowIndex, realmMessage3, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.failedIndex, rowIndex, ((g4) object2).isFailed(), false);
                } else {
                    // Objects managed by a Realm with this path are not written; only their
                    // existing row index is recorded.
                    cache.put(object2, Long.valueOf(((RealmObjectProxy) object2).W7().f().getIndex()));
                }
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same realmId is reused and overwritten
     * instead of leading to Table.O.
     */
    public static long insertOrUpdate(Realm realm, ScheduleRecord object, Map<RealmModel, Long> cache) {
        long pendingChatMessageNativeFindFirstString;
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.W7().e() != null && objectProxy.W7().e().getPath().equals(realm.getPath())) {
                return objectProxy.W7().f().getIndex();
            }
        }
        Table table = realm.Y0(ScheduleRecord.class);
        long tableNativePtr = table.getNativePtr();
        f4.a columnInfo = (f4.a) realm.Y().f(ScheduleRecord.class);
        long pendingChatMessageIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId();
        if (primaryKeyValue != null) {
            pendingChatMessageNativeFindFirstString = Table.nativeFindFirstString(tableNativePtr, pendingChatMessageIndex, primaryKeyValue);
        } else {
            pendingChatMessageNativeFindFirstString = -1;
        }
        // rowIndex keeps the found row, or becomes the new row's index when the search returned
        // -1.
        long rowIndex = pendingChatMessageNativeFindFirstString;
        if (pendingChatMessageNativeFindFirstString == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pendingChatMessageIndex, primaryKeyValue);
        }
        cache.put(object, Long.valueOf(rowIndex));
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
        String realmMessage = object.getText();
        if (realmMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmMessage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
        }
        Date realmDate = object.getTimestamp();
        if (realmDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timestampIndex, rowIndex, false);
        }
        String realmMessage2 = object.getSenderId();
        if (realmMessage2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderIdIndex, rowIndex, realmMessage2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.senderIdIndex, rowIndex, false);
        }
        String realmMessage3 = object.getReceiverId();
        if (realmMessage3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.receiverIdIndex, rowIndex, realmMessage3, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.receiverIdIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.failedIndex, rowIndex, object.isFailed(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same skip rules as insertAll: cached objects, and
     * objects already managed by a Realm with this path, are not written again.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> object, Map<RealmModel, Long> cache) {
        long pendingChatMessageNativeFindFirstString;
        Table table = realm.Y0(ScheduleRecord.class);
        long tableNativePtr = table.getNativePtr();
        f4.a columnInfo = (f4.a) realm.Y().f(ScheduleRecord.class);
        long pendingChatMessageIndex = columnInfo.realmIdIndex;
        while (object.hasNext()) {
            RealmModel object2 = (ScheduleRecord) object.next();
            if (!cache.containsKey(object2)) {
                if (!(object2 instanceof RealmObjectProxy) || ((RealmObjectProxy) object2).W7().e() == null || !((RealmObjectProxy) object2).W7().e().getPath().equals(realm.getPath())) {
                    String primaryKeyValue = ((g4) object2).getRealmId();
                    if (primaryKeyValue != null) {
                        pendingChatMessageNativeFindFirstString = Table.nativeFindFirstString(tableNativePtr, pendingChatMessageIndex, primaryKeyValue);
                    } else {
                        pendingChatMessageNativeFindFirstString = -1;
                    }
                    long rowIndex = pendingChatMessageNativeFindFirstString;
                    if (pendingChatMessageNativeFindFirstString == -1) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pendingChatMessageIndex, primaryKeyValue);
                    }
                    cache.put(object2, Long.valueOf(rowIndex));
                    Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((g4) object2).getDataSources(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((g4) object2).isConfirmed(), false);
                    String realmMessage = ((g4) object2).getText();
                    if (realmMessage != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmMessage, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
                    }
                    Date realmDate = ((g4) object2).getTimestamp();
                    if (realmDate != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmDate.getTime(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.timestampIndex, rowIndex, false);
                    }
                    String realmMessage2 = ((g4) object2).getSenderId();
                    if (realmMessage2 != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.senderIdIndex, rowIndex, realmMessage2, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.senderIdIndex, rowIndex, false);
                    }
                    String realmMessage3 = ((g4) object2).getReceiverId();
                    if (realmMessage3 != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.receiverIdIndex, rowIndex, realmMessage3, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.receiverIdIndex, rowIndex, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.failedIndex, rowIndex, ((g4) object2).isFailed(), false);
                } else {
                    cache.put(object2, Long.valueOf(((RealmObjectProxy) object2).W7().f().getIndex()));
                }
            }
        }
    }

    /**
     * Binds a new f4 to row by filling the shared object context with the realm, the row and this
     * class's column info, then constructing the proxy, then calling objectContext.a().
     */
    private static f4 createProxy(BaseRealm realm, io.realm.internal.p row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.m_2.get();
        objectContext.g(realm, row, realm.Y().f(ScheduleRecord.class), false, Collections.emptyList());
        f4 obj = new f4();
        objectContext.a();
        return obj;
    }
}
