/*
 * Maps the TopicConfig model onto one row of the Realm table "TopicConfig". Instance methods read
 * and write that row's columns, while static methods build the table schema, copy objects into a
 * Realm, bulk-insert them and make unmanaged copies. Column positions are resolved once into
 * TopicConfigColumnInfo and shared by every accessor through the columnInfo field, and each proxy
 * keeps its realm, row and construction flags in its ProxyState. A proxy takes these from the
 * thread-local BaseRealm.objectContext, so callers must set that context before constructing a
 * proxy and clear it afterwards, as newProxyInstance and copyOrUpdate do. The file, keyvisual and
 * appIcon fields link to LocalFile rows and are delegated to LocalFileRealmProxy, which shares the
 * caller's cache so that an object reached twice maps to a single row.
 */
package io.realm;

import de.elmenex.messeapp.core.localfile.LocalFile;
import de.elmenex.messeapp.core.realm.topicswitcher.TopicConfig;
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
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Extends the model class, so code that expects a TopicConfig can be handed this proxy. Every
 * overridden getter and setter works on the database row named by proxyState instead of on the
 * inherited fields.
 */
@SuppressWarnings("all")
public class TopicConfigRealmProxy extends TopicConfig
    implements RealmObjectProxy, TopicConfigRealmProxyInterface {

    /**
     * Holds the column index of each of the 14 persisted properties, looked up by name in the live
     * schema. Accessors then use a stored long instead of looking up a column name on every
     * access.
     */
    static final class TopicConfigColumnInfo extends ColumnInfo {
        /**
         * Read from the schema after all columns are registered. It is passed to OsObjectBuilder
         * in update and copy.
         */
        long maxColumnIndex;
        /**
         * Index of the primary key column. Besides the accessors, insert, insertOrUpdate and
         * copyOrUpdate use it to search for an existing row with the same realmId.
         */
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long typeIndex;
        long topicStartIndex;
        long topicEndIndex;
        /**
         * This index, together with keyvisualIndex and appIconIndex, names a link column that
         * refers to a row of the LocalFile table rather than holding a plain value.
         */
        long fileIndex;
        long keyvisualIndex;
        long playStoreLinkIndex;
        long appIconIndex;
        long ciColorIndex;
        long titleIndex;
        long subtitleIndex;
        long accessibleIndex;

        /**
         * super(14) matches the 14 addColumnDetails calls below and the 14 properties declared in
         * createExpectedObjectSchemaInfo. All three must be kept in step whenever a property is
         * added or removed.
         */
        TopicConfigColumnInfo(OsSchemaInfo schemaInfo) {
            super(14);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TopicConfig");
            // Each call passes the Java field name and the stored column name, which are identical
            // here, and keeps the returned index for that column in this schema.
            this.realmIdIndex = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.topicStartIndex = addColumnDetails("topicStart", "topicStart", objectSchemaInfo);
            this.topicEndIndex = addColumnDetails("topicEnd", "topicEnd", objectSchemaInfo);
            this.fileIndex = addColumnDetails("file", "file", objectSchemaInfo);
            this.keyvisualIndex = addColumnDetails("keyvisual", "keyvisual", objectSchemaInfo);
            this.playStoreLinkIndex = addColumnDetails("playStoreLink", "playStoreLink", objectSchemaInfo);
            this.appIconIndex = addColumnDetails("appIcon", "appIcon", objectSchemaInfo);
            this.ciColorIndex = addColumnDetails("ciColor", "ciColor", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.subtitleIndex = addColumnDetails("subtitle", "subtitle", objectSchemaInfo);
            this.accessibleIndex = addColumnDetails("accessible", "accessible", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final TopicConfigColumnInfo src2 = (TopicConfigColumnInfo) src;
            final TopicConfigColumnInfo dst2 = (TopicConfigColumnInfo) dst;
            dst2.realmIdIndex = src2.realmIdIndex;
            dst2.dataSourcesIndex = src2.dataSourcesIndex;
            dst2.confirmedIndex = src2.confirmedIndex;
            dst2.typeIndex = src2.typeIndex;
            dst2.topicStartIndex = src2.topicStartIndex;
            dst2.topicEndIndex = src2.topicEndIndex;
            dst2.fileIndex = src2.fileIndex;
            dst2.keyvisualIndex = src2.keyvisualIndex;
            dst2.playStoreLinkIndex = src2.playStoreLinkIndex;
            dst2.appIconIndex = src2.appIconIndex;
            dst2.ciColorIndex = src2.ciColorIndex;
            dst2.titleIndex = src2.titleIndex;
            dst2.subtitleIndex = src2.subtitleIndex;
            dst2.accessibleIndex = src2.accessibleIndex;
            // maxColumnIndex is copied too, because update and copy size their OsObjectBuilder
            // from it.
            dst2.maxColumnIndex = src2.maxColumnIndex;
        }
    }

    /**
     * Set once in realm$injectObjectContext from the object context and shared by all accessors of
     * this proxy. It stays null until then.
     */
    private TopicConfigColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. realm$injectObjectContext also checks this field
     * for null to learn whether it has already run.
     */
    private ProxyState<TopicConfig> proxyState;

    /**
     * Before this body runs, proxyState must already have been set by realm$injectObjectContext.
     * Otherwise the call below dereferences null. Marking construction finished switches every
     * setter from the under-construction branch to the normal write path.
     */
    TopicConfigRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection idempotent: a second call keeps the existing state instead of rebinding
        // the proxy to whatever the context holds at that moment.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread and is filled just before construction by newProxyInstance or
        // copyOrUpdate. If it were read after their clear() calls, it would hold no row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TopicConfigColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<TopicConfig>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String getRealmId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.realmIdIndex);
    }

    @Override
    public void setRealmId(String value) {
        // While under construction the call is ignored, so a default assigned to realmId cannot
        // overwrite the key that copy or copyOrUpdate already stored.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field is ignored.
            return;
        }

        // Primary Key
        proxyState.getRealm$realm().checkIfValid();
        // The validity check runs first, so on an unusable realm its error is the one thrown.
        // Otherwise this RealmException is thrown even when value equals the stored key.
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    @Override
    public int getDataSources() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dataSourcesIndex);
    }

    @Override
    public void setDataSources(int value) {
        if (proxyState.isUnderConstruction()) {
            // When acceptDefaultValue is false, writes made while the proxy is still under
            // construction are dropped. newProxyInstance and copyOrUpdate both set it to false, so
            // the row keeps the values already stored.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Writes through the table using the row's index, with a trailing true that marks the
            // write as a default value rather than an ordinary change.
            row.getTable().setLong(columnInfo.dataSourcesIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction the write goes straight to the row. The int is widened to the long
        // the column stores.
        proxyState.getRow$realm().setLong(columnInfo.dataSourcesIndex, value);
    }

    @Override
    public boolean isConfirmed() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.confirmedIndex);
    }

    @Override
    public void setConfirmed(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.confirmedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.confirmedIndex, value);
    }

    @Override
    public String getType2() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }

    @Override
    public void setType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.typeIndex, value);
        }
    }

    @Override
    public Date getTopicStart() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.topicStartIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.topicStartIndex);
    }

    @Override
    public void setTopicStart(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.topicStartIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.topicStartIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.topicStartIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.topicStartIndex, value);
        }
    }

    @Override
    public Date getTopicEnd() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.topicEndIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.topicEndIndex);
    }

    @Override
    public void setTopicEnd(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.topicEndIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.topicEndIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.topicEndIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.topicEndIndex, value);
        }
    }

    @Override
    public LocalFile getFile() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.fileIndex)) {
            return null;
        }
        // Builds a LocalFile object for the linked row with acceptDefaultValue false and no
        // excluded fields. Two calls may therefore yield different Java objects, so compare
        // results with equals, which goes by realm path, table and row index.
        return proxyState.getRealm$realm().get(LocalFile.class, proxyState.getRow$realm().getLink(columnInfo.fileIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void setFile(LocalFile value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in the context's exclude list is left untouched during construction,
            // so its link keeps whatever the row already holds.
            if (proxyState.getExcludeFields$realm().contains("file")) {
                return;
            }

            // An unmanaged LocalFile has no row to link to, so it is first copied into this realm
            // and the managed copy is linked instead. The cast assumes the proxy's realm is a
            // Realm.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.fileIndex);
                return;
            }
            // checkValidObject is called on the value before its row index is read, because the
            // link stores only that index and the index is only meaningful in this realm.
            proxyState.checkValidObject(value);
            // The row index of the target LocalFile is written into this row's link column, with
            // the default-value flag set.
            row.getTable().setLink(columnInfo.fileIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Unlike the construction branch, an unmanaged value is not copied in first here, so the
        // caller must pass a LocalFile that is already managed in this realm.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.fileIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.fileIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    public LocalFile getKeyvisual() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.keyvisualIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(LocalFile.class, proxyState.getRow$realm().getLink(columnInfo.keyvisualIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void setKeyvisual(LocalFile value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("keyvisual")) {
                return;
            }

            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.keyvisualIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.keyvisualIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.keyvisualIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.keyvisualIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    public String getPlayStoreLink() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.playStoreLinkIndex);
    }

    @Override
    public void setPlayStoreLink(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.playStoreLinkIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.playStoreLinkIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.playStoreLinkIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.playStoreLinkIndex, value);
        }
    }

    @Override
    public LocalFile getAppIcon() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.appIconIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(LocalFile.class, proxyState.getRow$realm().getLink(columnInfo.appIconIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void setAppIcon(LocalFile value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("appIcon")) {
                return;
            }

            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.appIconIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.appIconIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.appIconIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.appIconIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    public String getCiColor() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ciColorIndex);
    }

    @Override
    public void setCiColor(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ciColorIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ciColorIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ciColorIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ciColorIndex, value);
        }
    }

    @Override
    public String getTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    @Override
    public void setTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.titleIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
        }
    }

    @Override
    public String getSubtitle() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subtitleIndex);
    }

    @Override
    public void setSubtitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subtitleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.subtitleIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subtitleIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.subtitleIndex, value);
        }
    }

    @Override
    public boolean isAccessible() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.accessibleIndex);
    }

    @Override
    public void setAccessible(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.accessibleIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.accessibleIndex, value);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        //noinspection SimplifiableIfStatement
        if (o == null || TopicConfigRealmProxy.class != o.getClass()) {
            return false;
        }

        // The exact class test above means an unmanaged TopicConfig never equals a proxy, even
        // when every field matches.
        TopicConfigRealmProxy aTopicConfig = (TopicConfigRealmProxy)o;

        final String path = proxyState.getRealm$realm().getPath();
        final String otherPath = aTopicConfig.proxyState.getRealm$realm().getPath();
        // A null-safe comparison: two null paths count as equal, while one null path and one
        // non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        final String tableName = proxyState.getRow$realm().getTable().getName();
        final String otherTableName = aTopicConfig.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The rows already share a realm and a table at this point. For example, rows 7 and 7 are
        // equal, while rows 7 and 8 are not, even with identical contents.
        return proxyState.getRow$realm().getIndex() == aTopicConfig.proxyState.getRow$realm().getIndex();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts from 17 and folds each part in as 31 times the previous result plus the part's
        // hash; a null part contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high and low halves. For row 5,
        // the high half is 0, so the term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like TopicConfig =
        // proxy[{realmId:a},{dataSources:3},...,{accessible:true}], with the literal text null for
        // null values.
        StringBuilder stringBuilder = new StringBuilder("TopicConfig = proxy[");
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
        stringBuilder.append("{type:");
        stringBuilder.append(getType2() != null ? getType2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{topicStart:");
        stringBuilder.append(getTopicStart() != null ? getTopicStart() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{topicEnd:");
        stringBuilder.append(getTopicEnd() != null ? getTopicEnd() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{file:");
        // Link fields print only the type name LocalFile or null, so the linked objects' contents
        // are not expanded.
        stringBuilder.append(getFile() != null ? "LocalFile" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{keyvisual:");
        stringBuilder.append(getKeyvisual() != null ? "LocalFile" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{playStoreLink:");
        stringBuilder.append(getPlayStoreLink() != null ? getPlayStoreLink() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{appIcon:");
        stringBuilder.append(getAppIcon() != null ? "LocalFile" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ciColor:");
        stringBuilder.append(getCiColor() != null ? getCiColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtitle:");
        stringBuilder.append(getSubtitle() != null ? getSubtitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accessible:");
        stringBuilder.append(isAccessible());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the schema built once when the class is initialised; every call gets the same
     * instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return SCHEMA_INFO;
    }

    /**
     * Initialised during static initialisation from createExpectedObjectSchemaInfo, so the schema
     * exists before any caller can reach getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo SCHEMA_INFO = createExpectedObjectSchemaInfo();

    /**
     * Declares the table layout that TopicConfigColumnInfo later resolves by name. The order and
     * names here must match the addColumnDetails calls.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is told to expect 14 persisted properties and 0 computed ones; the count
        // must equal the properties added below.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TopicConfig", 14, 0);
        // The three flags mark realmId as primary key, indexed and required. The indexed primary
        // key is what the find-by-key searches in insertOrUpdate and copyOrUpdate use.
        builder.addPersistedProperty("realmId", RealmFieldType.STRING, true, true, true);
        // Required, like confirmed and accessible, because these hold Java primitives that cannot
        // be null. The string and date columns are declared nullable.
        builder.addPersistedProperty("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("topicStart", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("topicEnd", RealmFieldType.DATE, false, false, false);
        // A link column to the LocalFile table. Links take no required flag, and an unset link
        // reads back as null through getFile.
        builder.addPersistedLinkProperty("file", RealmFieldType.OBJECT, "LocalFile");
        builder.addPersistedLinkProperty("keyvisual", RealmFieldType.OBJECT, "LocalFile");
        builder.addPersistedProperty("playStoreLink", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("appIcon", RealmFieldType.OBJECT, "LocalFile");
        builder.addPersistedProperty("ciColor", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subtitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("accessible", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Resolves column indices against a concrete schema. The result is what the accessors and
     * static helpers cast to TopicConfigColumnInfo.
     */
    public static TopicConfigColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TopicConfigColumnInfo(schemaInfo);
    }

    /**
     * Produces a plain, unmanaged TopicConfig that holds copies of the stored values. Links are
     * followed up to maxDepth, and cache maps each managed source to its copy so that shared or
     * cyclic references stay shared.
     */
    public static TopicConfig createDetachedCopy(TopicConfig realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for a null source, the result is null. For example, with
        // currentDepth 0 and maxDepth 0 the TopicConfig is copied, but its three links are
        // requested at depth 1 and come back null.
        if (currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheData cachedObject = cache.get(realmObject);
            TopicConfig unmanagedObject;
            // First visit: the fresh copy is cached with its depth before any link is followed, so
            // a cycle back to this object finds it instead of recursing forever.
            if (cachedObject == null) {
                unmanagedObject = new TopicConfig();
                cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
            } else {
                // An object already copied at this depth or shallower is reused as is. If it is
                // now reached at a shallower depth, it is refilled so that its links can go
                // deeper; for example, an object first copied at depth 2 and then reached at depth
                // 1 gets minDepth 1.
                if (currentDepth >= cachedObject.minDepth) {
                    return (TopicConfig) cachedObject.object;
                }
                unmanagedObject = (TopicConfig) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
            // The target is a plain TopicConfig rather than this proxy, so setting realmId works
            // here and does not reach the throwing proxy setter.
            unmanagedObject.setRealmId(realmObject.getRealmId());
            unmanagedObject.setDataSources(realmObject.getDataSources());
            unmanagedObject.setConfirmed(realmObject.isConfirmed());
            unmanagedObject.setType(realmObject.getType2());
            unmanagedObject.setTopicStart(realmObject.getTopicStart());
            unmanagedObject.setTopicEnd(realmObject.getTopicEnd());
            LocalFile fileObj = realmObject.getFile();
            // The three links are copied one level deeper through LocalFileRealmProxy, sharing the
            // same cache.
            int nextDepth = currentDepth + 1;
            unmanagedObject.setFile(LocalFileRealmProxy.createDetachedCopy(fileObj, nextDepth, maxDepth, cache));
            unmanagedObject.setKeyvisual(LocalFileRealmProxy.createDetachedCopy(realmObject.getKeyvisual(), nextDepth, maxDepth, cache));
            unmanagedObject.setPlayStoreLink(realmObject.getPlayStoreLink());
            unmanagedObject.setAppIcon(LocalFileRealmProxy.createDetachedCopy(realmObject.getAppIcon(), nextDepth, maxDepth, cache));
            unmanagedObject.setCiColor(realmObject.getCiColor());
            unmanagedObject.setTitle(realmObject.getTitle());
            unmanagedObject.setSubtitle(realmObject.getSubtitle());
            unmanagedObject.setAccessible(realmObject.isAccessible());
            return unmanagedObject;
        }
        return null;
    }

    /**
     * Writes one object into a new row and returns its row index. Columns are written with
     * low-level calls on the native table. A proxy already stored in this realm is not written
     * again; its existing row index is returned.
     */
    public static long insert(Realm realm, TopicConfig object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy is only reused when its realm path equals the target's. A proxy from another
            // realm file falls through and is copied in as a new row.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(TopicConfig.class);
        long tableNativePtr = table.getNativePtr();
        TopicConfigColumnInfo columnInfo = (TopicConfigColumnInfo) realm.getSchema().getColumnInfo(TopicConfig.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId();
        // A non-null key that already exists in the table raises the duplicate-key exception. A
        // null key skips the search, and a row is created with a null primary key.
        if ((primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : -1L) != -1L) {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            // not reached: the call above always throws
            throw null;
        }
        // Creates the row already holding its primary key, so the key column never passes through
        // an empty state.
        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        // Cached before the links are written, so a LocalFile graph that leads back to this object
        // resolves to this row instead of inserting it again.
        cache.put(object, rowIndex);
        // The trailing false marks these as ordinary writes rather than default values.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
        String typeValue = object.getType2();
        // A null value is simply not written, because the row was created just above and has no
        // older value to clear. insertOrUpdate differs here.
        if (typeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, typeValue, false);
        }
        Date topicStartValue = object.getTopicStart();
        if (topicStartValue != null) {
            // Dates are stored as milliseconds since the epoch, taken from getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.topicStartIndex, rowIndex, topicStartValue.getTime(), false);
        }
        Date topicEndValue = object.getTopicEnd();
        if (topicEndValue != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.topicEndIndex, rowIndex, topicEndValue.getTime(), false);
        }
        LocalFile fileObj = object.getFile();
        if (fileObj != null) {
            // A LocalFile already written in this call is linked by its cached row index.
            // Otherwise it is inserted now, which also caches it for later references.
            Long cachedFile = cache.get(fileObj);
            Long fileRow = cachedFile == null ? Long.valueOf(LocalFileRealmProxy.insert(realm, fileObj, cache)) : cachedFile;
            Table.nativeSetLink(tableNativePtr, columnInfo.fileIndex, rowIndex, fileRow, false);
        }
        LocalFile keyvisualObj = object.getKeyvisual();
        if (keyvisualObj != null) {
            Long cachedKeyvisual = cache.get(keyvisualObj);
            Long keyvisualRow = cachedKeyvisual == null ? Long.valueOf(LocalFileRealmProxy.insert(realm, keyvisualObj, cache)) : cachedKeyvisual;
            Table.nativeSetLink(tableNativePtr, columnInfo.keyvisualIndex, rowIndex, keyvisualRow, false);
        }
        String playStoreLinkValue = object.getPlayStoreLink();
        if (playStoreLinkValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.playStoreLinkIndex, rowIndex, playStoreLinkValue, false);
        }
        LocalFile appIconObj = object.getAppIcon();
        if (appIconObj != null) {
            Long cachedAppIcon = cache.get(appIconObj);
            Long appIconRow = cachedAppIcon == null ? Long.valueOf(LocalFileRealmProxy.insert(realm, appIconObj, cache)) : cachedAppIcon;
            Table.nativeSetLink(tableNativePtr, columnInfo.appIconIndex, rowIndex, appIconRow, false);
        }
        String ciColorValue = object.getCiColor();
        if (ciColorValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ciColorIndex, rowIndex, ciColorValue, false);
        }
        String titleValue = object.getTitle();
        if (titleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, titleValue, false);
        }
        String subtitleValue = object.getSubtitle();
        if (subtitleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, subtitleValue, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.accessibleIndex, rowIndex, object.isAccessible(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Bulk version of insert. The table, column info and key index are resolved once and
        // reused for every object the iterator yields.
        Table table = realm.getTable(TopicConfig.class);
        long tableNativePtr = table.getNativePtr();
        TopicConfigColumnInfo columnInfo = (TopicConfigColumnInfo) realm.getSchema().getColumnInfo(TopicConfig.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            TopicConfig object = (TopicConfig) objects.next();
            // Skips objects already written during this call, which covers duplicates in the
            // iterator and objects inserted earlier as links.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                // An object already stored in this realm is only recorded in the cache with its
                // existing row index, so later links to it resolve without a second write.
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            String primaryKeyValue = object.getRealmId();
            // Same duplicate-key rule as the single-object insert: an existing non-null key
            // throws, and a null key creates a new row.
            if ((primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : -1L) != -1L) {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                // not reached: the call above always throws
                throw null;
            }
            long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            // Cached before links, for the same cycle reason as in the single-object insert.
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
            String typeValue = object.getType2();
            if (typeValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, typeValue, false);
            }
            Date topicStartValue = object.getTopicStart();
            if (topicStartValue != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.topicStartIndex, rowIndex, topicStartValue.getTime(), false);
            }
            Date topicEndValue = object.getTopicEnd();
            if (topicEndValue != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.topicEndIndex, rowIndex, topicEndValue.getTime(), false);
            }
            LocalFile fileObj = object.getFile();
            if (fileObj != null) {
                Long cachedFile = cache.get(fileObj);
                if (cachedFile == null) {
                    cachedFile = LocalFileRealmProxy.insert(realm, fileObj, cache);
                }
                // Links are written here through the Table object rather than the native call. The
                // column, row, target row and default flag are the same.
                table.setLink(columnInfo.fileIndex, rowIndex, cachedFile, false);
            }
            LocalFile keyvisualObj = object.getKeyvisual();
            if (keyvisualObj != null) {
                Long cachedKeyvisual = cache.get(keyvisualObj);
                if (cachedKeyvisual == null) {
                    cachedKeyvisual = LocalFileRealmProxy.insert(realm, keyvisualObj, cache);
                }
                table.setLink(columnInfo.keyvisualIndex, rowIndex, cachedKeyvisual, false);
            }
            String playStoreLinkValue = object.getPlayStoreLink();
            if (playStoreLinkValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.playStoreLinkIndex, rowIndex, playStoreLinkValue, false);
            }
            LocalFile appIconObj = object.getAppIcon();
            if (appIconObj != null) {
                Long cachedAppIcon = cache.get(appIconObj);
                if (cachedAppIcon == null) {
                    cachedAppIcon = LocalFileRealmProxy.insert(realm, appIconObj, cache);
                }
                table.setLink(columnInfo.appIconIndex, rowIndex, cachedAppIcon, false);
            }
            String ciColorValue = object.getCiColor();
            if (ciColorValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ciColorIndex, rowIndex, ciColorValue, false);
            }
            String titleValue = object.getTitle();
            if (titleValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, titleValue, false);
            }
            String subtitleValue = object.getSubtitle();
            if (subtitleValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, subtitleValue, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.accessibleIndex, rowIndex, object.isAccessible(), false);
        }
    }

    public static long insertOrUpdate(Realm realm, TopicConfig object, Map<RealmModel, Long> cache) {
        // Like insert, but an object whose realmId already exists overwrites that row instead of
        // throwing. Every column is written, including nulls.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(TopicConfig.class);
        long tableNativePtr = table.getNativePtr();
        TopicConfigColumnInfo columnInfo = (TopicConfigColumnInfo) realm.getSchema().getColumnInfo(TopicConfig.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId();
        long foundRow;
        if (primaryKeyValue != null) {
            foundRow = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        } else {
            foundRow = -1L;
        }
        // For example, if realmId "x" already sits at row 4, row 4 is reused and every column
        // below is overwritten. A null key never matches, so a new row is created.
        long rowIndex = foundRow == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue) : foundRow;
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
        String typeValue = object.getType2();
        if (typeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, typeValue, false);
        } else {
            // Unlike insert, null is written explicitly, because a reused row may still hold an
            // older value that must be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        Date topicStartValue = object.getTopicStart();
        if (topicStartValue != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.topicStartIndex, rowIndex, topicStartValue.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.topicStartIndex, rowIndex, false);
        }
        Date topicEndValue = object.getTopicEnd();
        if (topicEndValue != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.topicEndIndex, rowIndex, topicEndValue.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.topicEndIndex, rowIndex, false);
        }
        LocalFile fileObj = object.getFile();
        if (fileObj != null) {
            Long cachedFile = cache.get(fileObj);
            // A LocalFile not yet in the cache goes through LocalFileRealmProxy.insertOrUpdate, so
            // a matching LocalFile row is updated rather than duplicated.
            Long fileRow = cachedFile == null ? Long.valueOf(LocalFileRealmProxy.insertOrUpdate(realm, fileObj, cache)) : cachedFile;
            Table.nativeSetLink(tableNativePtr, columnInfo.fileIndex, rowIndex, fileRow, false);
        } else {
            // A null link is cleared explicitly, so a reused row drops any old target.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.fileIndex, rowIndex);
        }
        LocalFile keyvisualObj = object.getKeyvisual();
        if (keyvisualObj != null) {
            Long cachedKeyvisual = cache.get(keyvisualObj);
            Long keyvisualRow = cachedKeyvisual == null ? Long.valueOf(LocalFileRealmProxy.insertOrUpdate(realm, keyvisualObj, cache)) : cachedKeyvisual;
            Table.nativeSetLink(tableNativePtr, columnInfo.keyvisualIndex, rowIndex, keyvisualRow, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.keyvisualIndex, rowIndex);
        }
        String playStoreLinkValue = object.getPlayStoreLink();
        if (playStoreLinkValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.playStoreLinkIndex, rowIndex, playStoreLinkValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.playStoreLinkIndex, rowIndex, false);
        }
        LocalFile appIconObj = object.getAppIcon();
        if (appIconObj != null) {
            Long cachedAppIcon = cache.get(appIconObj);
            Long appIconRow = cachedAppIcon == null ? Long.valueOf(LocalFileRealmProxy.insertOrUpdate(realm, appIconObj, cache)) : cachedAppIcon;
            Table.nativeSetLink(tableNativePtr, columnInfo.appIconIndex, rowIndex, appIconRow, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.appIconIndex, rowIndex);
        }
        String ciColorValue = object.getCiColor();
        if (ciColorValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ciColorIndex, rowIndex, ciColorValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ciColorIndex, rowIndex, false);
        }
        String titleValue = object.getTitle();
        if (titleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, titleValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String subtitleValue = object.getSubtitle();
        if (subtitleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, subtitleValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subtitleIndex, rowIndex, false);
        }
        // accessible is required, so it is always written and needs no null branch.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.accessibleIndex, rowIndex, object.isAccessible(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Bulk version of insertOrUpdate, with the same skip rules as the bulk insert and the same
        // overwrite-and-clear rules as the single-object insertOrUpdate.
        Table table = realm.getTable(TopicConfig.class);
        long tableNativePtr = table.getNativePtr();
        TopicConfigColumnInfo columnInfo = (TopicConfigColumnInfo) realm.getSchema().getColumnInfo(TopicConfig.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            TopicConfig object = (TopicConfig) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            String primaryKeyValue = object.getRealmId();
            long rowIndex;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            } else {
                rowIndex = -1L;
            }
            // The row is created only when no row with this key was found. Otherwise the found row
            // index is reused as the write target.
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
            String typeValue = object.getType2();
            if (typeValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, typeValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
            }
            Date topicStartValue = object.getTopicStart();
            if (topicStartValue != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.topicStartIndex, rowIndex, topicStartValue.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.topicStartIndex, rowIndex, false);
            }
            Date topicEndValue = object.getTopicEnd();
            if (topicEndValue != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.topicEndIndex, rowIndex, topicEndValue.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.topicEndIndex, rowIndex, false);
            }
            LocalFile fileObj = object.getFile();
            if (fileObj != null) {
                Long cachedFile = cache.get(fileObj);
                if (cachedFile == null) {
                    cachedFile = LocalFileRealmProxy.insertOrUpdate(realm, fileObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.fileIndex, rowIndex, cachedFile, false);
            } else {
                // Cleared explicitly, for the same reason as in the single-object insertOrUpdate.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.fileIndex, rowIndex);
            }
            LocalFile keyvisualObj = object.getKeyvisual();
            if (keyvisualObj != null) {
                Long cachedKeyvisual = cache.get(keyvisualObj);
                if (cachedKeyvisual == null) {
                    cachedKeyvisual = LocalFileRealmProxy.insertOrUpdate(realm, keyvisualObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.keyvisualIndex, rowIndex, cachedKeyvisual, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.keyvisualIndex, rowIndex);
            }
            String playStoreLinkValue = object.getPlayStoreLink();
            if (playStoreLinkValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.playStoreLinkIndex, rowIndex, playStoreLinkValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.playStoreLinkIndex, rowIndex, false);
            }
            LocalFile appIconObj = object.getAppIcon();
            if (appIconObj != null) {
                Long cachedAppIcon = cache.get(appIconObj);
                if (cachedAppIcon == null) {
                    cachedAppIcon = LocalFileRealmProxy.insertOrUpdate(realm, appIconObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.appIconIndex, rowIndex, cachedAppIcon, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.appIconIndex, rowIndex);
            }
            String ciColorValue = object.getCiColor();
            if (ciColorValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ciColorIndex, rowIndex, ciColorValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ciColorIndex, rowIndex, false);
            }
            String titleValue = object.getTitle();
            if (titleValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, titleValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
            }
            String subtitleValue = object.getSubtitle();
            if (subtitleValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, subtitleValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subtitleIndex, rowIndex, false);
            }
            // The last column written; once the loop ends, every yielded object has a row and a
            // cache entry.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.accessibleIndex, rowIndex, object.isAccessible(), false);
        }
    }

    /**
     * Wraps an existing row in a new proxy by passing realm, row and column info to the
     * constructor through the thread-local context.
     */
    private static TopicConfigRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue is false and nothing is excluded, so construction-time setter calls
        // cannot overwrite the row's stored values.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(TopicConfig.class), false, Collections.<String>emptyList());
        TopicConfigRealmProxy proxy = new TopicConfigRealmProxy();
        // Cleared right after construction, so a later proxy built on this thread cannot pick up
        // this row by mistake.
        objectContext.clear();
        return proxy;
    }

    /**
     * Overwrites the existing object's row with every value from newObject, including nulls, and
     * returns the realmObject passed in. Links that are not yet cached are copied or updated in
     * turn.
     */
    static TopicConfig update(Realm realm, TopicConfigColumnInfo columnInfo, TopicConfig realmObject,
            TopicConfig newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(TopicConfig.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        // The primary key is added with the same value the matched row already holds.
        builder.addString(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.addString(columnInfo.typeIndex, newObject.getType2());
        builder.addDate(columnInfo.topicStartIndex, newObject.getTopicStart());
        builder.addDate(columnInfo.topicEndIndex, newObject.getTopicEnd());
        LocalFile fileObj = newObject.getFile();
        // A null link is added as null, which clears any old target on the existing row.
        if (fileObj == null) {
            builder.addNull(columnInfo.fileIndex);
        } else {
            LocalFile cachedFile = (LocalFile) cache.get(fileObj);
            if (cachedFile != null) {
                builder.addObject(columnInfo.fileIndex, cachedFile);
            } else {
                // Always passes true, so a LocalFile whose key already exists is updated rather
                // than added again. The result is a managed object that the builder can link to.
                builder.addObject(columnInfo.fileIndex,
                        LocalFileRealmProxy.copyOrUpdate(realm, (LocalFileRealmProxy.LocalFileColumnInfo) realm.getSchema().getColumnInfo(LocalFile.class), fileObj, true, cache, flags));
            }
        }
        LocalFile keyvisualObj = newObject.getKeyvisual();
        if (keyvisualObj == null) {
            builder.addNull(columnInfo.keyvisualIndex);
        } else {
            LocalFile cachedKeyvisual = (LocalFile) cache.get(keyvisualObj);
            if (cachedKeyvisual != null) {
                builder.addObject(columnInfo.keyvisualIndex, cachedKeyvisual);
            } else {
                builder.addObject(columnInfo.keyvisualIndex,
                        LocalFileRealmProxy.copyOrUpdate(realm, (LocalFileRealmProxy.LocalFileColumnInfo) realm.getSchema().getColumnInfo(LocalFile.class), keyvisualObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.playStoreLinkIndex, newObject.getPlayStoreLink());
        LocalFile appIconObj = newObject.getAppIcon();
        if (appIconObj == null) {
            builder.addNull(columnInfo.appIconIndex);
        } else {
            LocalFile cachedAppIcon = (LocalFile) cache.get(appIconObj);
            if (cachedAppIcon != null) {
                builder.addObject(columnInfo.appIconIndex, cachedAppIcon);
            } else {
                builder.addObject(columnInfo.appIconIndex,
                        LocalFileRealmProxy.copyOrUpdate(realm, (LocalFileRealmProxy.LocalFileColumnInfo) realm.getSchema().getColumnInfo(LocalFile.class), appIconObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.ciColorIndex, newObject.getCiColor());
        builder.addString(columnInfo.titleIndex, newObject.getTitle());
        builder.addString(columnInfo.subtitleIndex, newObject.getSubtitle());
        builder.addBoolean(columnInfo.accessibleIndex, newObject.isAccessible());
        // Applies the collected values as an update of an existing object rather than creating a
        // row.
        builder.updateExistingObject();
        return realmObject;
    }

    public static TopicConfig copy(Realm realm, TopicConfigColumnInfo columnInfo, TopicConfig newObject,
            boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TopicConfig) cachedRealmObject;
        }
        Table table = realm.getTable(TopicConfig.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.addString(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.addString(columnInfo.typeIndex, newObject.getType2());
        builder.addDate(columnInfo.topicStartIndex, newObject.getTopicStart());
        builder.addDate(columnInfo.topicEndIndex, newObject.getTopicEnd());
        // The three link columns are not added here; they are set through the proxy below, after
        // the row exists.
        builder.addString(columnInfo.playStoreLinkIndex, newObject.getPlayStoreLink());
        builder.addString(columnInfo.ciColorIndex, newObject.getCiColor());
        builder.addString(columnInfo.titleIndex, newObject.getTitle());
        builder.addString(columnInfo.subtitleIndex, newObject.getSubtitle());
        builder.addBoolean(columnInfo.accessibleIndex, newObject.isAccessible());
        // The row is created in one step from the collected values and then wrapped by
        // newProxyInstance.
        TopicConfigRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        // Cached before the links are copied, so a LocalFile graph that refers back to this object
        // resolves to this proxy instead of creating a second row.
        cache.put(newObject, realmObject);
        LocalFile fileObj = newObject.getFile();
        if (fileObj == null) {
            // The proxy's construction is already finished, so this setter takes the normal path
            // and clears the link directly on the row.
            realmObject.setFile(null);
        } else {
            LocalFile cachedFile = (LocalFile) cache.get(fileObj);
            if (cachedFile != null) {
                realmObject.setFile(cachedFile);
            } else {
                // The caller's update flag is passed on, so a linked LocalFile is updated or newly
                // copied under the same rule as this object.
                realmObject.setFile(LocalFileRealmProxy.copyOrUpdate(realm, (LocalFileRealmProxy.LocalFileColumnInfo) realm.getSchema().getColumnInfo(LocalFile.class), fileObj, update, cache, flags));
            }
        }
        LocalFile keyvisualObj = newObject.getKeyvisual();
        if (keyvisualObj == null) {
            realmObject.setKeyvisual(null);
        } else {
            LocalFile cachedKeyvisual = (LocalFile) cache.get(keyvisualObj);
            if (cachedKeyvisual != null) {
                realmObject.setKeyvisual(cachedKeyvisual);
            } else {
                realmObject.setKeyvisual(LocalFileRealmProxy.copyOrUpdate(realm, (LocalFileRealmProxy.LocalFileColumnInfo) realm.getSchema().getColumnInfo(LocalFile.class), keyvisualObj, update, cache, flags));
            }
        }
        LocalFile appIconObj = newObject.getAppIcon();
        if (appIconObj == null) {
            realmObject.setAppIcon(null);
        } else {
            LocalFile cachedAppIcon = (LocalFile) cache.get(appIconObj);
            if (cachedAppIcon != null) {
                realmObject.setAppIcon(cachedAppIcon);
            } else {
                realmObject.setAppIcon(LocalFileRealmProxy.copyOrUpdate(realm, (LocalFileRealmProxy.LocalFileColumnInfo) realm.getSchema().getColumnInfo(LocalFile.class), appIconObj, update, cache, flags));
            }
        }
        return realmObject;
    }

    public static TopicConfig copyOrUpdate(Realm realm, TopicConfigColumnInfo columnInfo, TopicConfig object,
            boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A managed object from another thread's realm instance is refused outright,
                // before any cache or key lookup.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already managed by a realm with the same path is returned unchanged,
                // without copying.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit means this object was already copied during the current operation, so that
        // copy is returned.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TopicConfig) cachedRealmObject;
        }
        TopicConfigRealmProxy realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.getTable(TopicConfig.class);
            // Looks up an existing row by primary key. When none is found, canUpdate stays false
            // and a new row is made by copy, even though update was requested.
            long rowIndex = table.findFirstString(columnInfo.realmIdIndex, object.getRealmId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is set only long enough to construct the proxy for the found
                    // row. The finally block clears it even if construction throws, so the thread
                    // is not left pointing at this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new TopicConfigRealmProxy();
                    // Caching the existing-row proxy before update runs lets links that lead back
                    // to this object resolve to it.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
                canUpdate = update;
            }
        } else {
            // With update false, canUpdate is false as well, so the object always takes the copy
            // path.
            canUpdate = update;
        }
        TopicConfig result = realmObject;
        if (canUpdate) {
            // Overwrites the found row's columns with object's values; result is the proxy for
            // that row.
            update(realm, columnInfo, result, object, cache, flags);
        } else {
            // Either update was false or no row had this key. In both cases copy creates a new
            // row, and update is passed on so that linked LocalFiles follow the same rule.
            result = copy(realm, columnInfo, object, update, cache, flags);
        }
        return result;
    }
}
