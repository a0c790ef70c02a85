/*
 * Maps the Badge model onto a Realm table through a schema description, a holder for column
 * indices, and a proxy subclass whose accessors read and write a table row rather than Java
 * fields. newProxyInstance and copyOrUpdate fill the shared BaseRealm object context, build an n0,
 * then clear the context; l5 copies realm, row, column info and flags from that context into
 * proxyState. The static methods move data between unmanaged Badge objects and the table.
 * copyOrUpdate, copy and update return managed proxies, insert and insertOrUpdate write directly
 * through the native table pointer, and createDetachedCopy builds unmanaged copies. Each path
 * hands the iconImage link to the matching b2 method with the same cache, so one image object maps
 * to one row.
 */
package io.realm;

import de.elmenex.messeapp.core.badges.Badge;
import de.elmenex.messeapp.core.images.ImageRecord;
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
 * The proxy class implements the RealmObject and perform the underlying operation to the Realm Core.
 *
 * This proxy class is not part of the schema for this Realm.
 */
@SuppressWarnings("all")
public class n0 extends Badge
        implements RealmObjectProxy, o0 {

    /**
     * Built once when the class loads, and getExpectedObjectSchemaInfo hands out this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by l5 from the object context; each accessor reads its column index from here.
     */
    private BadgeColumnInfo columnInfo;
    /**
     * Stays null until l5 runs. l5 uses that null as its only-once check, and every accessor
     * dereferences it without a null test.
     */
    private ProxyState<Badge> proxyState;

    /**
     * Holds the index of each Badge column as resolved against one concrete schema, plus the
     * highest column index, which the OsObjectBuilder calls use to size their buffers.
     */
    static final class BadgeColumnInfo extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long nameIndex;
        long primaryIndex;
        long colorTextIndex;
        long colorFillIndex;
        long colorBorderIndex;
        long colorBoothIndex;
        long iconImageIndex;
        long maxColumnIndexValue;

        BadgeColumnInfo(OsSchemaInfo schemaInfo) {
            // The 10 matches the ten addColumnDetails calls below and the ten properties in
            // createExpectedObjectSchemaInfo; adding a field means changing all three.
            super(10);
            // Properties are found by the schema class name "Badge", and each column is registered
            // under the same name for the Java field and the stored column.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Badge");
            this.realmIdIndex = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.primaryIndex = addColumnDetails("primary", "primary", objectSchemaInfo);
            this.colorTextIndex = addColumnDetails("colorText", "colorText", objectSchemaInfo);
            this.colorFillIndex = addColumnDetails("colorFill", "colorFill", objectSchemaInfo);
            this.colorBorderIndex = addColumnDetails("colorBorder", "colorBorder", objectSchemaInfo);
            this.colorBoothIndex = addColumnDetails("colorBooth", "colorBooth", objectSchemaInfo);
            this.iconImageIndex = addColumnDetails("iconImage", "iconImage", objectSchemaInfo);
            // Read after all columns are registered, and later passed to each OsObjectBuilder
            // built in copy and update.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copies every index field, maxColumnIndexValue included. Both arguments are cast to
         * BadgeColumnInfo, so passing any other ColumnInfo type throws ClassCastException.
         */
        @Override
        protected final void copyColumnInfo(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final BadgeColumnInfo src = (BadgeColumnInfo) rawSrc;
            final BadgeColumnInfo dst = (BadgeColumnInfo) rawDst;
            dst.realmIdIndex = src.realmIdIndex;
            dst.dataSourcesIndex = src.dataSourcesIndex;
            dst.confirmedIndex = src.confirmedIndex;
            dst.nameIndex = src.nameIndex;
            dst.primaryIndex = src.primaryIndex;
            dst.colorTextIndex = src.colorTextIndex;
            dst.colorFillIndex = src.colorFillIndex;
            dst.colorBorderIndex = src.colorBorderIndex;
            dst.colorBoothIndex = src.colorBoothIndex;
            dst.iconImageIndex = src.iconImageIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * proxyState must already be set when this body runs, or the call below throws
     * NullPointerException. After it, the setters leave their under-construction branch and take
     * the normal write path.
     */
    n0() {
        proxyState.setConstructionFinished();
    }

    /**
     * Loads this proxy's state from the shared object context, which newProxyInstance and
     * copyOrUpdate fill with set(...) just before constructing an n0.
     */
    @Override
    public void l5() {
        // A second call returns here and keeps the first realm and row, even if the context has
        // since been filled for another object.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (BadgeColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<Badge>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // The exclude list is read back only by g1, which skips the iconImage link while the
        // object is under construction if "iconImage" is listed.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the realmId primary key column. checkIfValid runs first, so a realm that can no longer
     * be used fails before the row is touched.
     */
    @Override
    @SuppressWarnings("cast")
    public String b() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.realmIdIndex);
    }

    /**
     * While under construction, any value is dropped because the primary key was already written
     * when the row was created. Afterwards the call passes the validity check and then always
     * throws, so realmId can never change on a managed object.
     */
    @Override
    public void c(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed.
        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    /**
     * The column holds a 64-bit integer, and the getter narrows it to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int e() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dataSourcesIndex);
    }

    /**
     * Sets dataSources; the same three-way pattern recurs in every non-key setter. Under
     * construction with acceptDefaultValue false, the value is dropped. Under construction with it
     * true, the value goes through the table. Otherwise the realm is checked and the row is
     * written directly.
     */
    @Override
    public void f(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The final true argument marks this write as a default value, unlike the plain row
            // setter in the branch below.
            row.getTable().setLong(columnInfo.dataSourcesIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.dataSourcesIndex, value);
        }
    }

    /**
     * Reads the confirmed column as a boolean, after the same validity check used by every getter.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean d() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.confirmedIndex);
    }

    /**
     * Sets confirmed with the same construction rules as f: dropped, written as a default through
     * the table, or written directly after the realm check.
     */
    @Override
    public void a(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.confirmedIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.confirmedIndex, value);
        }
    }

    /**
     * Reads name, the only nullable scalar column in the schema, so this getter can return null.
     */
    @Override
    @SuppressWarnings("cast")
    public String h() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Because name is nullable, a null value is stored with setNull rather than setString, in both
     * the construction branch and the normal branch.
     */
    @Override
    public void g(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
            }
        }
    }

    /**
     * Reads the boolean column named primary, which is a separate column from the realmId primary
     * key.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean p7() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.primaryIndex);
    }

    /**
     * Writes the primary boolean column and has no link to the primary key rules enforced in c.
     */
    @Override
    public void y4(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.primaryIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.primaryIndex, value);
        }
    }

    /**
     * The four colour getters and setters below follow the same int-over-long pattern as
     * dataSources, each on its own column index.
     */
    @Override
    @SuppressWarnings("cast")
    public int s6() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.colorTextIndex);
    }

    /**
     * Sets colorText; under construction the value is dropped or written as a default depending on
     * acceptDefaultValue.
     */
    @Override
    public void p4(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.colorTextIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.colorTextIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int c5() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.colorFillIndex);
    }

    /**
     * Sets colorFill using the same construction branches as the other int setters.
     */
    @Override
    public void y5(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.colorFillIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.colorFillIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int Q2() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.colorBorderIndex);
    }

    /**
     * Sets colorBorder using the same construction branches as the other int setters.
     */
    @Override
    public void j6(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.colorBorderIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.colorBorderIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int e8() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.colorBoothIndex);
    }

    /**
     * Sets colorBooth using the same construction branches as the other int setters.
     */
    @Override
    public void c8(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.colorBoothIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.colorBoothIndex, value);
        }
    }

    /**
     * Returns null for an empty link. Otherwise it looks up the linked row index and fetches an
     * ImageRecord from the realm through get on every call; nothing is stored in this proxy.
     */
    @Override
    @SuppressWarnings("cast")
    public ImageRecord f0() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.iconImageIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ImageRecord.class, proxyState.getRow$realm().getLink(columnInfo.iconImageIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets the iconImage link. Under construction, the call is skipped when default values are not
     * accepted or when "iconImage" is in the exclude list.
     */
    @Override
    public void g1(ImageRecord value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("iconImage")) {
                return;
            }
            // Convert unattached objects
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) (proxyState.getRealm$realm())).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.iconImageIndex);
            } else {
                // The target is checked through checkValidObject before its row index is read
                // through W7 and stored as the link target.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.iconImageIndex, row.getIndex(), ((RealmObjectProxy) value).W7().getRow$realm().getIndex(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.iconImageIndex);
            } else {
                // Outside construction, a null value clears the link with nullifyLink, and any
                // other value must pass checkValidObject before its row index is linked.
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.iconImageIndex, ((RealmObjectProxy) value).W7().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Declares the schema this proxy expects: ten persisted properties. realmId is passed true for
     * all three flags, name is the only property passed false for the last flag, and iconImage is
     * an object link.
     */
    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Ten persisted properties and zero computed ones; the ten must agree with the builder
        // calls that follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Badge", 10, 0);
        builder.addPersistedProperty("realmId", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("primary", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("colorText", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("colorFill", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("colorBorder", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("colorBooth", RealmFieldType.INTEGER, false, false, true);
        // The link targets the schema class named "Image", so the related schema must define a
        // class under that name.
        builder.addPersistedLinkProperty("iconImage", RealmFieldType.OBJECT, "Image");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indices against a real schema, which may differ from the expected one; this
     * is why accessors never use fixed numbers.
     */
    public static BadgeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BadgeColumnInfo(schemaInfo);
    }

    /**
     * The context is filled before construction because l5 reads it during construction, and it is
     * cleared afterwards so the next proxy built on this thread does not pick up this row.
     * acceptDefaultValue is false here, so setters called during construction are ignored.
     */
    private static n0 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Badge.class), false, Collections.<String>emptyList());
        n0 proxyObject = new n0();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Returns a managed Badge for object. A managed object from the same realm file comes back
     * unchanged, and an object already in the cache gets its earlier copy. With update true and a
     * matching realmId row, that row is overwritten through update; in every other case copy
     * creates a new row.
     */
    public static Badge copyOrUpdate(Realm realm, BadgeColumnInfo columnInfo, Badge object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.W7().getRealm$realm() != null) {
                BaseRealm otherRealm = realmObjectProxy.W7().getRealm$realm();
                // Objects from a Realm on another thread are refused before anything is written.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the object already lives in this realm, so no copy is made; a
                // managed object from a different file goes on to copy.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed results within one top-level call, so an object
        // reached twice through links is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Badge) cachedRealmObject;
        }

        Badge realmObject = null;
        boolean canUpdate = update;
        // Looks for an existing row by realmId. For example, with update true and realmId "x"
        // absent, canUpdate becomes false and copy runs with update still true, which is then
        // passed on to the iconImage copy.
        if (canUpdate) {
            Table table = realm.getTable(Badge.class);
            long pkColumnIndex = columnInfo.realmIdIndex;
            long rowIndex = table.findFirstString(pkColumnIndex, object.b());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The finally block clears the context even if proxy construction throws, so no
                // stale row is left for the next object.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.n0();
                    // The proxy is cached before update follows any links, so a link back to this
                    // source object resolves to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's scalar values in one builder call, then sets the
     * iconImage link on the resulting proxy. Any cached result is returned instead.
     */
    public static Badge copy(Realm realm, BadgeColumnInfo columnInfo, Badge newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Badge) cachedRealmObject;
        }

        Badge realmObjectSource = newObject;

        Table table = realm.getTable(Badge.class);
        // The builder gathers the values by column index and createNewObject writes them as a new
        // row, the realmId key included.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.realmIdIndex, realmObjectSource.b());
        builder.addInteger(columnInfo.dataSourcesIndex, realmObjectSource.e());
        builder.addBoolean(columnInfo.confirmedIndex, realmObjectSource.d());
        builder.addString(columnInfo.nameIndex, realmObjectSource.h());
        builder.addBoolean(columnInfo.primaryIndex, realmObjectSource.p7());
        builder.addInteger(columnInfo.colorTextIndex, realmObjectSource.s6());
        builder.addInteger(columnInfo.colorFillIndex, realmObjectSource.c5());
        builder.addInteger(columnInfo.colorBorderIndex, realmObjectSource.Q2());
        builder.addInteger(columnInfo.colorBoothIndex, realmObjectSource.e8());

        // The new object is cached before its links are set
        n0 realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        // The new proxy has finished construction, so g1 here takes its normal branch. A cached
        // image is linked directly; otherwise b2.copyOrUpdate copies it with the same update flag,
        // cache and import flags.
        ImageRecord iconImageObj = realmObjectSource.f0();
        if (iconImageObj == null) {
            realmObjectCopy.g1(null);
        } else {
            ImageRecord cacheionImage = (ImageRecord) cache.get(iconImageObj);
            if (cacheionImage != null) {
                realmObjectCopy.g1(cacheionImage);
            } else {
                realmObjectCopy.g1(b2.copyOrUpdate(realm, (b2.a) realm.getSchema().getColumnInfo(ImageRecord.class), iconImageObj, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    /**
     * Writes object's fields straight into the table through the native pointer and returns the
     * row index. An object already managed in this realm file returns its own row without writing,
     * and an existing realmId throws a duplicate primary key exception.
     */
    public static long insert(Realm realm, Badge object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().getRealm$realm() != null && ((RealmObjectProxy) object).W7().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).W7().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Badge.class);
        long tableNativePtr = table.getNativePtr();
        BadgeColumnInfo columnInfo = (BadgeColumnInfo) realm.getSchema().getColumnInfo(Badge.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = ((o0) object).b();
        long rowIndex = Table.NO_MATCH;
        // With a null realmId the search is skipped, and the row is created with a null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before the link is followed, so any later lookup of this object
        // in the same cache gets this row.
        cache.put(object, rowIndex);
        // The final false argument marks each write as a real value, not a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((o0) object).e(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((o0) object).d(), false);
        // The row is always new here, because a match throws above, so a null name is simply not
        // written.
        String realmstring = ((o0) object).h();
        if (realmstring != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmstring, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.primaryIndex, rowIndex, ((o0) object).p7(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.colorTextIndex, rowIndex, ((o0) object).s6(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.colorFillIndex, rowIndex, ((o0) object).c5(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.colorBorderIndex, rowIndex, ((o0) object).Q2(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.colorBoothIndex, rowIndex, ((o0) object).e8(), false);

        ImageRecord iconImageObj = ((o0) object).f0();
        if (iconImageObj != null) {
            // A cached image row is reused; otherwise b2.insert adds it using this same cache.
            Long cacheionImage = cache.get(iconImageObj);
            if (cacheionImage == null) {
                cacheionImage = b2.insert(realm, iconImageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.iconImageIndex, rowIndex, cacheionImage, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert that looks up the table, pointer and column info once for all objects.
     * Objects already in the cache are skipped. For example, an iterator yielding the same Badge
     * twice writes one row, and the second visit does not raise a duplicate key exception.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Badge.class);
        long tableNativePtr = table.getNativePtr();
        BadgeColumnInfo columnInfo = (BadgeColumnInfo) realm.getSchema().getColumnInfo(Badge.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        Badge object = null;
        while (objects.hasNext()) {
            object = (Badge) objects.next();
            if(!cache.containsKey(object)) {
                // A managed object from this realm file is only recorded with its existing row
                // index; nothing is written for it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().getRealm$realm() != null && ((RealmObjectProxy) object).W7().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).W7().getRow$realm().getIndex());
                    continue;
                }
                // From here on, each object follows the same steps as the single-object insert:
                // find or create the row by realmId, throw on a duplicate, cache the row, then
                // write fields and the link.
                String primaryKeyValue = ((o0) object).b();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((o0) object).e(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((o0) object).d(), false);
                String realmstring = ((o0) object).h();
                if (realmstring != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmstring, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.primaryIndex, rowIndex, ((o0) object).p7(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.colorTextIndex, rowIndex, ((o0) object).s6(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.colorFillIndex, rowIndex, ((o0) object).c5(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.colorBorderIndex, rowIndex, ((o0) object).Q2(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.colorBoothIndex, rowIndex, ((o0) object).e8(), false);

                ImageRecord iconImageObj = ((o0) object).f0();
                if (iconImageObj != null) {
                    Long cacheionImage = cache.get(iconImageObj);
                    if (cacheionImage == null) {
                        cacheionImage = b2.insert(realm, iconImageObj, cache);
                    }
                    table.setLink(columnInfo.iconImageIndex, rowIndex, cacheionImage, false);
                }
            }
        }
    }

    /**
     * Like insert, except that a row with the same realmId is overwritten instead of causing an
     * exception. The row may hold older values, so a null name is stored as null and a missing
     * iconImage clears the link.
     */
    public static long insertOrUpdate(Realm realm, Badge object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().getRealm$realm() != null && ((RealmObjectProxy) object).W7().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).W7().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Badge.class);
        long tableNativePtr = table.getNativePtr();
        BadgeColumnInfo columnInfo = (BadgeColumnInfo) realm.getSchema().getColumnInfo(Badge.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = ((o0) object).b();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A match is reused as the target row. For example, inserting realmId "a" twice leaves one
        // row holding the second object's values.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((o0) object).e(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((o0) object).d(), false);
        String realmstring = ((o0) object).h();
        if (realmstring != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmstring, false);
        } else {
            // Needed because an existing row may still hold an old name; skipping this write would
            // keep it.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.primaryIndex, rowIndex, ((o0) object).p7(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.colorTextIndex, rowIndex, ((o0) object).s6(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.colorFillIndex, rowIndex, ((o0) object).c5(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.colorBorderIndex, rowIndex, ((o0) object).Q2(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.colorBoothIndex, rowIndex, ((o0) object).e8(), false);

        ImageRecord iconImageObj = ((o0) object).f0();
        if (iconImageObj != null) {
            Long cacheionImage = cache.get(iconImageObj);
            if (cacheionImage == null) {
                // The related image goes through b2.insertOrUpdate, so it is also overwritten
                // rather than rejected if its key already exists.
                cacheionImage = b2.insertOrUpdate(realm, iconImageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.iconImageIndex, rowIndex, cacheionImage, false);
        } else {
            // Clears any link left on an existing row when the source has no icon image.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.iconImageIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same skip rules as the bulk insert: cached objects are
     * ignored and managed objects from this realm file are only recorded.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Badge.class);
        long tableNativePtr = table.getNativePtr();
        BadgeColumnInfo columnInfo = (BadgeColumnInfo) realm.getSchema().getColumnInfo(Badge.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        Badge object = null;
        while (objects.hasNext()) {
            object = (Badge) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().getRealm$realm() != null && ((RealmObjectProxy) object).W7().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).W7().getRow$realm().getIndex());
                    continue;
                }
                // Each remaining object is looked up by realmId, and a matching row is reused
                // rather than rejected before its fields and link are written.
                String primaryKeyValue = ((o0) object).b();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((o0) object).e(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((o0) object).d(), false);
                String realmstring = ((o0) object).h();
                if (realmstring != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmstring, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.primaryIndex, rowIndex, ((o0) object).p7(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.colorTextIndex, rowIndex, ((o0) object).s6(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.colorFillIndex, rowIndex, ((o0) object).c5(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.colorBorderIndex, rowIndex, ((o0) object).Q2(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.colorBoothIndex, rowIndex, ((o0) object).e8(), false);

                ImageRecord iconImageObj = ((o0) object).f0();
                if (iconImageObj != null) {
                    Long cacheionImage = cache.get(iconImageObj);
                    if (cacheionImage == null) {
                        cacheionImage = b2.insertOrUpdate(realm, iconImageObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.iconImageIndex, rowIndex, cacheionImage, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.iconImageIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged Badge from a managed one, following links until the depth passes
     * maxDepth. For example, with maxDepth 0 the badge is copied at depth 0, the iconImage call
     * runs at depth 1, and b2.createDetachedCopy is passed 1 and 0, so the copy's icon depends on
     * how b2 handles those depths.
     */
    public static Badge createDetachedCopy(Badge realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null source or a depth past the limit yields null, which callers store as an empty
        // link.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Badge unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Badge();
            // The cache entry records the depth at which this object was first copied.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reaching a cached object at the same or a deeper level returns it unchanged.
            // Reaching it at a shallower level refills the same instance and lowers minDepth, so
            // links that were cut off before can now be copied further.
            if (currentDepth >= cachedObject.minDepth) {
                return (Badge) cachedObject.object;
            }
            unmanagedObject = (Badge) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Badge realmObjectSource = (Badge) realmObject;
        Badge realmObjectCopy = unmanagedObject;

        // These calls go to the plain Badge setters on an unmanaged object, not to the proxy
        // setters above.
        realmObjectCopy.c(realmObjectSource.b());
        realmObjectCopy.f(realmObjectSource.e());
        realmObjectCopy.a(realmObjectSource.d());
        realmObjectCopy.g(realmObjectSource.h());
        realmObjectCopy.y4(realmObjectSource.p7());
        realmObjectCopy.p4(realmObjectSource.s6());
        realmObjectCopy.y5(realmObjectSource.c5());
        realmObjectCopy.j6(realmObjectSource.Q2());
        realmObjectCopy.c8(realmObjectSource.e8());

        // Deep copy of iconImage
        realmObjectCopy.g1(b2.createDetachedCopy(realmObjectSource.f0(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with all of newObject's values, realmId included, and
     * returns realmObject itself. Link values are resolved first: a null icon adds a null link, a
     * cached image is reused, and otherwise b2.copyOrUpdate is called with update forced to true.
     */
    static Badge update(Realm realm, BadgeColumnInfo columnInfo, Badge realmObject, Badge newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Badge.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.realmIdIndex, newObject.b());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.e());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.d());
        builder.addString(columnInfo.nameIndex, newObject.h());
        builder.addBoolean(columnInfo.primaryIndex, newObject.p7());
        builder.addInteger(columnInfo.colorTextIndex, newObject.s6());
        builder.addInteger(columnInfo.colorFillIndex, newObject.c5());
        builder.addInteger(columnInfo.colorBorderIndex, newObject.Q2());
        builder.addInteger(columnInfo.colorBoothIndex, newObject.e8());

        ImageRecord iconImageObj = newObject.f0();
        if (iconImageObj == null) {
            builder.addNull(columnInfo.iconImageIndex);
        } else {
            ImageRecord cacheionImage = (ImageRecord) cache.get(iconImageObj);
            if (cacheionImage != null) {
                builder.addObject(columnInfo.iconImageIndex, cacheionImage);
            } else {
                // Passing true here means a related image whose key already exists is updated too,
                // whatever flag the outer call received.
                builder.addObject(columnInfo.iconImageIndex, b2.copyOrUpdate(realm, (b2.a) realm.getSchema().getColumnInfo(ImageRecord.class), iconImageObj, true, cache, flags));
            }
        }

        // All values gathered in the builder are applied to the existing row in one step.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Returns "Invalid object" for a proxy that is no longer valid. Otherwise it lists every
     * field, with name printed as "null" when absent and iconImage shown only as "Image" or
     * "null", never expanded.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Badge = proxy[");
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
        stringBuilder.append("{name:");
        stringBuilder.append(h() != null ? h() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{primary:");
        stringBuilder.append(p7());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{colorText:");
        stringBuilder.append(s6());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{colorFill:");
        stringBuilder.append(c5());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{colorBorder:");
        stringBuilder.append(Q2());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{colorBooth:");
        stringBuilder.append(e8());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iconImage:");
        stringBuilder.append(f0() != null ? "Image" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Other methods here read the source realm and row of a proxy through this method, for example
     * in copyOrUpdate, insert and g1.
     */
    @Override
    public ProxyState<?> W7() {
        return proxyState;
    }

    /**
     * The hash follows equals: it combines realm path, table name and row index, starting from 17
     * with multiplier 31. The row index is folded to an int by xoring its high and low halves; for
     * row 5 that term is 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point to the same row index in the same table of the
     * same realm file, not when their field values match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // The exact class must be n0, so an unmanaged Badge never equals a proxy, even with
        // identical values.
        if (n0.class != o.getClass()) return false;

        n0 aBadge = (n0)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aBadge.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aBadge.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aBadge.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
