/*
 * Maps the fields of a Ticket onto the columns of the "Ticket" table in a Realm database, so that
 * a Ticket can live as a row instead of as a plain Java object. An instance is bound to one row:
 * every getter and setter goes through the shared ProxyState to that row, using column indices
 * that TicketColumnInfo looks up by name from the schema. The static methods move data in and out.
 * copyOrUpdate either updates the row found by realmId or copies into a new row, insert and
 * insertOrUpdate write straight through native table calls, and createDetachedCopy builds
 * unmanaged copies. Construction needs a per-thread object context set first, and identity maps
 * passed in as cache make sure each source object is written only once. The pdfFile link is handed
 * off to LocalFileRealmProxy.
 */
package io.realm;

import de.elmenex.messeapp.core.localfile.LocalFile;
import de.elmenex.messeapp.core.storage.ticket.Ticket;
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
 * Stands in for Ticket wherever a managed object is needed, so callers keep using the Ticket API
 * while each accessor is redirected to the bound row. Its two instance fields stay null until
 * realm$injectObjectContext runs, so no accessor works before that.
 */
public class TicketRealmProxy extends Ticket
    implements RealmObjectProxy, TicketRealmInterface {

    /**
     * Holds the index of each Ticket column as resolved from the schema of the open file. Every
     * accessor and static writer uses these indices rather than a fixed column order. Adding a
     * field means a new index field, an addColumnDetails call, a line in copy, and a higher count
     * in the super call.
     */
    static final class TicketColumnInfo extends ColumnInfo {

        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long typeNameIndex;
        long nameIndex;
        long orderKeyIndex;
        long statusIndex;
        long qrCodeContentIndex;
        long pdfFileIndex;
        long passbookLinkIndex;
        long ownerEmailIndex;
        long ownerCompanyIndex;
        long ownerFirstNameIndex;
        long ownerLastNameIndex;
        long articleNrIndex;
        long orderDateIndex;
        long orderNumberIndex;
        long orderFairIndex;
        long orderSumIndex;
        long orderEmailIndex;
        /**
         * Highest column index the object schema reports. update and copy pass it to each
         * OsObjectBuilder they create for this table.
         */
        long maxColumnIndexValue;

        TicketColumnInfo(OsSchemaInfo schemaInfo) {
            // The 20 passed to the superclass equals the number of addColumnDetails calls below
            // and the number of properties buildSchema adds; all three must stay in step.
            super(20);
            // The class name looked up here must match the name given to the builder in
            // buildSchema, or the column lookups below find no Ticket schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Ticket");
            // Each call resolves one column by name and returns its index. The same name is given
            // twice because the Java field name and the stored column name coincide for every
            // field of Ticket.
            this.realmIdIndex = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.typeNameIndex = addColumnDetails("typeName", "typeName", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.orderKeyIndex = addColumnDetails("orderKey", "orderKey", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.qrCodeContentIndex = addColumnDetails("qrCodeContent", "qrCodeContent", objectSchemaInfo);
            this.pdfFileIndex = addColumnDetails("pdfFile", "pdfFile", objectSchemaInfo);
            this.passbookLinkIndex = addColumnDetails("passbookLink", "passbookLink", objectSchemaInfo);
            this.ownerEmailIndex = addColumnDetails("ownerEmail", "ownerEmail", objectSchemaInfo);
            this.ownerCompanyIndex = addColumnDetails("ownerCompany", "ownerCompany", objectSchemaInfo);
            this.ownerFirstNameIndex = addColumnDetails("ownerFirstName", "ownerFirstName", objectSchemaInfo);
            this.ownerLastNameIndex = addColumnDetails("ownerLastName", "ownerLastName", objectSchemaInfo);
            this.articleNrIndex = addColumnDetails("articleNr", "articleNr", objectSchemaInfo);
            this.orderDateIndex = addColumnDetails("orderDate", "orderDate", objectSchemaInfo);
            this.orderNumberIndex = addColumnDetails("orderNumber", "orderNumber", objectSchemaInfo);
            this.orderFairIndex = addColumnDetails("orderFair", "orderFair", objectSchemaInfo);
            this.orderSumIndex = addColumnDetails("orderSum", "orderSum", objectSchemaInfo);
            this.orderEmailIndex = addColumnDetails("orderEmail", "orderEmail", objectSchemaInfo);
            // Read after all columns are registered, so it reflects the full object schema.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copies every index field, maxColumnIndexValue included, from one TicketColumnInfo to
         * another. Both arguments are cast to TicketColumnInfo, so passing column info of another
         * class throws ClassCastException. Any new index field has to be copied here too, or dst
         * keeps a stale index for that column.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final TicketColumnInfo srcInfo = (TicketColumnInfo) src;
            final TicketColumnInfo dstInfo = (TicketColumnInfo) dst;
            dstInfo.realmIdIndex = srcInfo.realmIdIndex;
            dstInfo.dataSourcesIndex = srcInfo.dataSourcesIndex;
            dstInfo.confirmedIndex = srcInfo.confirmedIndex;
            dstInfo.typeNameIndex = srcInfo.typeNameIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.orderKeyIndex = srcInfo.orderKeyIndex;
            dstInfo.statusIndex = srcInfo.statusIndex;
            dstInfo.qrCodeContentIndex = srcInfo.qrCodeContentIndex;
            dstInfo.pdfFileIndex = srcInfo.pdfFileIndex;
            dstInfo.passbookLinkIndex = srcInfo.passbookLinkIndex;
            dstInfo.ownerEmailIndex = srcInfo.ownerEmailIndex;
            dstInfo.ownerCompanyIndex = srcInfo.ownerCompanyIndex;
            dstInfo.ownerFirstNameIndex = srcInfo.ownerFirstNameIndex;
            dstInfo.ownerLastNameIndex = srcInfo.ownerLastNameIndex;
            dstInfo.articleNrIndex = srcInfo.articleNrIndex;
            dstInfo.orderDateIndex = srcInfo.orderDateIndex;
            dstInfo.orderNumberIndex = srcInfo.orderNumberIndex;
            dstInfo.orderFairIndex = srcInfo.orderFairIndex;
            dstInfo.orderSumIndex = srcInfo.orderSumIndex;
            dstInfo.orderEmailIndex = srcInfo.orderEmailIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Column indices for this proxy, taken from the object context when the proxy is injected and
     * then shared by all getters and setters.
     */
    private TicketColumnInfo columnInfo;
    /**
     * Per-object state holding the realm, the bound row, the construction flag, the accept-default
     * flag and the list of excluded fields. It is assigned only in realm$injectObjectContext.
     */
    private ProxyState<Ticket> proxyState;

    /**
     * This body calls a method on proxyState, so proxyState must already be assigned when it runs.
     * The only assignment shown is in realm$injectObjectContext, which reads the context that
     * newProxyInstance and copyOrUpdate set just before they call this constructor. After this
     * call isUnderConstruction turns false, and the setters take their normal, validated path.
     */
    TicketRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row, column info and flags held in the current thread's
     * object context. The early return makes a second call a no-op, so an already bound proxy is
     * never rebound to another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }

        // The context is thread-local and has to be filled by the caller before the proxy is
        // built. newProxyInstance and copyOrUpdate do this with context.set and clear it again
        // right after construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (TicketColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Both values are read back only by setters while the object is still under construction:
        // the accept-default flag decides whether such writes land at all, and the exclude list
        // lets setPdfFile skip its link.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Like every getter here, first checks that the realm is still valid, so a closed realm fails
     * before any row access, and then reads the column at the cached index of the bound row.
     */
    @Override
    public String getRealmId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.realmIdIndex);
    }

    /**
     * realmId is the primary key. Writes during construction are ignored, and any later write
     * throws, so the key of a row can never change through this proxy.
     */
    @Override
    public void setRealmId(String value) {
        if (proxyState.isUnderConstruction()) {
            // the primary key is never written while the object is being created
            return;
        }

        // Validity is checked before the RealmException, so on a closed realm the caller sees the
        // realm error instead of the primary-key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    /**
     * The column is an integer column read as a long and narrowed to int. Since the only writer
     * here widens an int, a stored value such as -3 comes back as -3 unchanged.
     */
    @Override
    public int getDataSources() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dataSourcesIndex);
    }

    /**
     * Writes made while under construction are dropped unless the context allowed default values.
     * When allowed, they go to the table with the trailing true flag marking a default-value
     * write. After construction the realm is checked and the row is written directly.
     */
    @Override
    public void setDataSources(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            // Uses the table together with the row index instead of the row itself, which is what
            // lets the default-value flag be passed.
            row.getTable().setLong(columnInfo.dataSourcesIndex, row.getIndex(), (long) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dataSourcesIndex, (long) value);
    }

    /**
     * Reads the stored boolean of the confirmed column after the usual validity check.
     */
    @Override
    public boolean isConfirmed() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.confirmedIndex);
    }

    /**
     * Same two-path pattern as setDataSources: during construction a write lands only with default
     * values accepted and is flagged as a default, otherwise the row is written after the validity
     * check.
     */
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

    /**
     * typeName is a required column, so for a row written through these setters the value read
     * here is never null.
     */
    @Override
    public String getTypeName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.typeNameIndex);
    }

    /**
     * typeName is required: null throws IllegalArgumentException in both paths. During
     * construction the null check comes after the accept-default check, so with defaults not
     * accepted a null is dropped silently instead of rejected.
     */
    @Override
    public void setTypeName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'typeName' to null.");
            }

            row.getTable().setString(columnInfo.typeNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // The null check runs after checkIfValid, so on a closed realm the realm error wins over
        // the null error.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'typeName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.typeNameIndex, value);
    }

    /**
     * name is an optional column, so null is a normal result here.
     */
    @Override
    public String getName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * name is optional. Null is stored as a real null through setNull instead of being rejected,
     * in both the construction path and the normal path.
     */
    @Override
    public void setName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }

            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    /**
     * orderKey is a required column, so this read is not null for rows written through its setter.
     */
    @Override
    public String getOrderKey() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.orderKeyIndex);
    }

    /**
     * orderKey is required like typeName: null is rejected with IllegalArgumentException, except
     * during construction with default values not accepted, where the write is dropped first.
     */
    @Override
    public void setOrderKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
            }

            row.getTable().setString(columnInfo.orderKeyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.orderKeyIndex, value);
    }

    /**
     * Reads the optional status column; null means no status was stored.
     */
    @Override
    public String getStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.statusIndex);
    }

    /**
     * Optional column: null clears the value with setNull, any other string is written as given,
     * with no check on its content or length.
     */
    @Override
    public void setStatus(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.statusIndex, row.getIndex(), true);
                return;
            }

            row.getTable().setString(columnInfo.statusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.statusIndex, value);
    }

    /**
     * Reads the optional qrCodeContent column as a plain string with no parsing.
     */
    @Override
    public String getQrCodeContent() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.qrCodeContentIndex);
    }

    /**
     * Optional column handled like status: null turns into setNull, a string is stored unchanged.
     */
    @Override
    public void setQrCodeContent(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.qrCodeContentIndex, row.getIndex(), true);
                return;
            }

            row.getTable().setString(columnInfo.qrCodeContentIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.qrCodeContentIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.qrCodeContentIndex, value);
    }

    /**
     * pdfFile is a link to a LocalFile row, not a stored value. A null link returns null,
     * otherwise the realm is asked to wrap the linked row as a LocalFile, with no excluded fields.
     */
    @Override
    public LocalFile getPdfFile() {
        proxyState.getRealm$realm().checkIfValid();
        // Checked first so that getLink is only called on a link that points somewhere.
        if (proxyState.getRow$realm().isNullLink(columnInfo.pdfFileIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(LocalFile.class, proxyState.getRow$realm().getLink(columnInfo.pdfFileIndex), false, Collections.<String> emptyList());
    }

    /**
     * Sets or clears the link to a LocalFile. The construction path can copy an unmanaged
     * LocalFile into the realm first, while the normal path expects a value that checkValidObject
     * accepts and that can be cast to RealmObjectProxy.
     */
    @Override
    public void setPdfFile(LocalFile value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in the context's exclude list keeps its link untouched while the
            // object is built.
            if (proxyState.getExcludeFields$realm().contains("pdfFile")) {
                return;
            }
            // An unmanaged LocalFile has no row to link to, so it is copied into the realm first
            // and the managed copy becomes the value. The cast to Realm means this path assumes
            // the proxy's realm is a Realm instance.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            // A null value removes the link instead of pointing it at a row.
            if (value == null) {
                row.nullifyLink(columnInfo.pdfFileIndex);
                return;
            }
            proxyState.checkValidObject(value);
            // The link stores the row index of the target, read from the target proxy's own state,
            // and the trailing true flags it as a default-value write.
            row.getTable().setLink(columnInfo.pdfFileIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        // After construction there is no copyToRealm step: the value goes to checkValidObject and
        // is then cast to RealmObjectProxy to read its row index, so an unmanaged LocalFile is not
        // copied in here.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.pdfFileIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.pdfFileIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Reads the optional passbookLink column as stored, with no check on its format.
     */
    @Override
    public String getPassbookLink() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.passbookLinkIndex);
    }

    /**
     * Optional column: null is written as null, any string is written as given once the realm
     * passes the validity check.
     */
    @Override
    public void setPassbookLink(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.passbookLinkIndex, row.getIndex(), true);
                return;
            }

            row.getTable().setString(columnInfo.passbookLinkIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.passbookLinkIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.passbookLinkIndex, value);
    }

    /**
     * Reads the optional ownerEmail column after the realm validity check.
     */
    @Override
    public String getOwnerEmail() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ownerEmailIndex);
    }

    /**
     * Optional column. The value is stored without any format check, and null clears it through
     * setNull.
     */
    @Override
    public void setOwnerEmail(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ownerEmailIndex, row.getIndex(), true);
                return;
            }

            row.getTable().setString(columnInfo.ownerEmailIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ownerEmailIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ownerEmailIndex, value);
    }

    /**
     * Reads the optional ownerCompany column; null means none was stored.
     */
    @Override
    public String getOwnerCompany() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ownerCompanyIndex);
    }

    /**
     * Same pattern as the other optional string setters: construction writes land only with
     * defaults accepted, and null maps to setNull in both paths.
     */
    @Override
    public void setOwnerCompany(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ownerCompanyIndex, row.getIndex(), true);
                return;
            }

            row.getTable().setString(columnInfo.ownerCompanyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ownerCompanyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ownerCompanyIndex, value);
    }

    /**
     * Reads the optional ownerFirstName column after the validity check.
     */
    @Override
    public String getOwnerFirstName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ownerFirstNameIndex);
    }

    /**
     * Optional column stored as given. During construction a write is dropped unless the context
     * accepts default values.
     */
    @Override
    public void setOwnerFirstName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ownerFirstNameIndex, row.getIndex(), true);
                return;
            }

            row.getTable().setString(columnInfo.ownerFirstNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ownerFirstNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ownerFirstNameIndex, value);
    }

    /**
     * Reads the optional ownerLastName column.
     */
    @Override
    public String getOwnerLastName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ownerLastNameIndex);
    }

    /**
     * Optional column: null becomes setNull and a string is written unchanged, using the table
     * plus row index during construction and the row afterwards.
     */
    @Override
    public void setOwnerLastName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ownerLastNameIndex, row.getIndex(), true);
                return;
            }

            row.getTable().setString(columnInfo.ownerLastNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ownerLastNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ownerLastNameIndex, value);
    }

    /**
     * articleNr is kept as a string column, so no numeric conversion happens on read.
     */
    @Override
    public String getArticleNr() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.articleNrIndex);
    }

    /**
     * Optional column stored as a string, so the text passed in is written exactly as given.
     */
    @Override
    public void setArticleNr(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.articleNrIndex, row.getIndex(), true);
                return;
            }

            row.getTable().setString(columnInfo.articleNrIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.articleNrIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.articleNrIndex, value);
    }

    /**
     * orderDate is a plain string column; no date parsing happens here.
     */
    @Override
    public String getOrderDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.orderDateIndex);
    }

    /**
     * Stores the date as text unchanged, and null clears it. Sorting or comparing this column
     * therefore follows string order, not calendar order.
     */
    @Override
    public void setOrderDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderDateIndex, row.getIndex(), true);
                return;
            }

            row.getTable().setString(columnInfo.orderDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orderDateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.orderDateIndex, value);
    }

    /**
     * Reads the optional orderNumber column as text.
     */
    @Override
    public String getOrderNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.orderNumberIndex);
    }

    /**
     * Optional string column: null goes to setNull, any other value is stored verbatim.
     */
    @Override
    public void setOrderNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderNumberIndex, row.getIndex(), true);
                return;
            }

            row.getTable().setString(columnInfo.orderNumberIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orderNumberIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.orderNumberIndex, value);
    }

    /**
     * Reads the optional orderFair column after the validity check.
     */
    @Override
    public String getOrderFair() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.orderFairIndex);
    }

    /**
     * Same optional-string pattern: dropped during construction without accepted defaults,
     * otherwise null clears the value and a string is stored as is.
     */
    @Override
    public void setOrderFair(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderFairIndex, row.getIndex(), true);
                return;
            }

            row.getTable().setString(columnInfo.orderFairIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orderFairIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.orderFairIndex, value);
    }

    /**
     * orderSum is a string column, so the amount comes back as text with no numeric parsing.
     */
    @Override
    public String getOrderSum() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.orderSumIndex);
    }

    /**
     * Stores the sum as text unchanged, so any formatting of the amount is kept exactly as
     * written.
     */
    @Override
    public void setOrderSum(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderSumIndex, row.getIndex(), true);
                return;
            }

            row.getTable().setString(columnInfo.orderSumIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orderSumIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.orderSumIndex, value);
    }

    /**
     * Reads the optional orderEmail column, the last property in the schema.
     */
    @Override
    public String getOrderEmail() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.orderEmailIndex);
    }

    /**
     * Optional column handled like ownerEmail: null clears it through setNull, and strings are
     * written without any format check.
     */
    @Override
    public void setOrderEmail(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderEmailIndex, row.getIndex(), true);
                return;
            }

            row.getTable().setString(columnInfo.orderEmailIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orderEmailIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.orderEmailIndex, value);
    }

    /**
     * Exposes the per-object state so that the static methods here and the realm can reach this
     * proxy's realm and row. Returns null if the proxy was never injected.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Returns the schema built once when the class is loaded. It is the shape the Ticket table is
     * expected to have.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Builds a fresh set of column indices for the given schema. The indices depend on the schema
     * passed in, not on the static expected schema.
     */
    public static TicketColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TicketColumnInfo(schemaInfo);
    }

    /**
     * Describes the Ticket table: 19 value properties and one object link. The last boolean of
     * each addPersistedProperty call matches the setters: columns with true reject null, and
     * columns with false accept it.
     */
    private static OsObjectSchemaInfo buildSchema() {
        // 20 equals the number of properties added below and the size given to TicketColumnInfo.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Ticket", 20, 0);
        // realmId is the only property with the first two flags set. It is the primary key that
        // copyOrUpdate, insert and insertOrUpdate search with findFirstString.
        builder.addPersistedProperty("realmId", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("typeName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("orderKey", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("qrCodeContent", RealmFieldType.STRING, false, false, false);
        // The pdfFile link targets the "LocalFile" class, so the LocalFile schema has to be
        // present in the same realm.
        builder.addPersistedLinkProperty("pdfFile", RealmFieldType.OBJECT, "LocalFile");
        builder.addPersistedProperty("passbookLink", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ownerEmail", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ownerCompany", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ownerFirstName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ownerLastName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("articleNr", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("orderDate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("orderNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("orderFair", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("orderSum", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("orderEmail", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Built once at class initialization and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo schemaInfo = buildSchema();

    /**
     * Wraps an already created row in a new proxy. The thread-local context is filled before
     * construction and cleared afterwards, so the proxy picks up this realm, row and column info
     * during injection.
     */
    private static TicketRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // Defaults are not accepted and nothing is excluded, so any setter call during
        // construction is dropped and the row keeps the values the builder wrote.
        context.set(realm, row, realm.getSchema().getColumnInfo(Ticket.class), false, Collections.<String> emptyList());
        TicketRealmProxy proxy = new TicketRealmProxy();
        // Clearing right away keeps this context from leaking into the next proxy built on the
        // same thread.
        context.clear();
        return proxy;
    }

    // Writes all values of newObject onto the existing row behind realmObject.
    static Ticket update(Realm realm, TicketColumnInfo columnInfo, Ticket realmObject, Ticket newObject,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Collects every column value from newObject into one builder and then applies them in one
        // step to the existing row, instead of calling the proxy's setters one by one.
        Table table = realm.getTable(Ticket.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The primary key is written again. Callers reach this method after finding the row by
        // this same realmId, so the value does not change.
        builder.addString(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.addString(columnInfo.typeNameIndex, newObject.getTypeName());
        builder.addString(columnInfo.nameIndex, newObject.getName());
        builder.addString(columnInfo.orderKeyIndex, newObject.getOrderKey());
        builder.addString(columnInfo.statusIndex, newObject.getStatus());
        builder.addString(columnInfo.qrCodeContentIndex, newObject.getQrCodeContent());
        // A null pdfFile writes a null link. Otherwise a LocalFile already handled in this
        // operation is reused from the cache, and only a new one is copied or updated.
        LocalFile pdfFile = newObject.getPdfFile();
        if (pdfFile == null) {
            builder.addNull(columnInfo.pdfFileIndex);
        } else {
            LocalFile cachedPdfFile = (LocalFile) cache.get(pdfFile);
            if (cachedPdfFile != null) {
                builder.addObject(columnInfo.pdfFileIndex, cachedPdfFile);
            } else {
                // Passes true as the update flag, so a LocalFile reached from an updated Ticket is
                // itself matched and updated where LocalFileRealmProxy can, whatever flag the
                // outer call had.
                builder.addObject(columnInfo.pdfFileIndex,
                        LocalFileRealmProxy.copyOrUpdate(realm, (LocalFileRealmProxy.LocalFileColumnInfo) realm.getSchema().getColumnInfo(LocalFile.class), pdfFile, true, cache, flags));
            }
        }
        builder.addString(columnInfo.passbookLinkIndex, newObject.getPassbookLink());
        builder.addString(columnInfo.ownerEmailIndex, newObject.getOwnerEmail());
        builder.addString(columnInfo.ownerCompanyIndex, newObject.getOwnerCompany());
        builder.addString(columnInfo.ownerFirstNameIndex, newObject.getOwnerFirstName());
        builder.addString(columnInfo.ownerLastNameIndex, newObject.getOwnerLastName());
        builder.addString(columnInfo.articleNrIndex, newObject.getArticleNr());
        builder.addString(columnInfo.orderDateIndex, newObject.getOrderDate());
        builder.addString(columnInfo.orderNumberIndex, newObject.getOrderNumber());
        builder.addString(columnInfo.orderFairIndex, newObject.getOrderFair());
        builder.addString(columnInfo.orderSumIndex, newObject.getOrderSum());
        builder.addString(columnInfo.orderEmailIndex, newObject.getOrderEmail());
        // Applies all collected values to the existing row in one step.
        builder.updateExistingObject();
        // Returns the same proxy the caller passed in, now holding the new values.
        return realmObject;
    }

    /**
     * Creates a new row from an unmanaged Ticket and returns a proxy on it. The cache maps each
     * source object to its managed copy, so an object met twice in one operation gets one row.
     */
    public static Ticket copy(Realm realm, TicketColumnInfo columnInfo, Ticket newObject, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source object already copied in this operation returns its existing managed copy, so
        // shared references do not produce duplicate rows.
        RealmObjectProxy cachedObject = cache.get(newObject);
        if (cachedObject != null) {
            return (Ticket) cachedObject;
        }
        Table table = realm.getTable(Ticket.class);
        // All value columns are collected in the builder first, and createNewObject then creates
        // the row with them in one step. The pdfFile link is left out here.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.addString(columnInfo.typeNameIndex, newObject.getTypeName());
        builder.addString(columnInfo.nameIndex, newObject.getName());
        builder.addString(columnInfo.orderKeyIndex, newObject.getOrderKey());
        builder.addString(columnInfo.statusIndex, newObject.getStatus());
        builder.addString(columnInfo.qrCodeContentIndex, newObject.getQrCodeContent());
        builder.addString(columnInfo.passbookLinkIndex, newObject.getPassbookLink());
        builder.addString(columnInfo.ownerEmailIndex, newObject.getOwnerEmail());
        builder.addString(columnInfo.ownerCompanyIndex, newObject.getOwnerCompany());
        builder.addString(columnInfo.ownerFirstNameIndex, newObject.getOwnerFirstName());
        builder.addString(columnInfo.ownerLastNameIndex, newObject.getOwnerLastName());
        builder.addString(columnInfo.articleNrIndex, newObject.getArticleNr());
        builder.addString(columnInfo.orderDateIndex, newObject.getOrderDate());
        builder.addString(columnInfo.orderNumberIndex, newObject.getOrderNumber());
        builder.addString(columnInfo.orderFairIndex, newObject.getOrderFair());
        builder.addString(columnInfo.orderSumIndex, newObject.getOrderSum());
        builder.addString(columnInfo.orderEmailIndex, newObject.getOrderEmail());
        // The new row is wrapped through newProxyInstance, so the proxy has finished construction
        // and its setters take the normal, validated path.
        TicketRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Registered before the link is resolved, so that a nested copy reaching this Ticket again
        // finds the managed copy instead of starting a second one.
        cache.put(newObject, managedCopy);

        // the link is set after the row exists so that cyclic references resolve through the cache
        LocalFile pdfFile = newObject.getPdfFile();
        if (pdfFile == null) {
            // Runs on a fully built proxy, so this takes the normal setter path and clears the
            // link on the new row.
            managedCopy.setPdfFile(null);
        } else {
            // Cache entries are managed proxies, so a cached LocalFile can be linked directly and
            // passes checkValidObject in the normal setter path.
            LocalFile cachedPdfFile = (LocalFile) cache.get(pdfFile);
            if (cachedPdfFile != null) {
                managedCopy.setPdfFile(cachedPdfFile);
            } else {
                // The LocalFile is copied or updated with the caller's update flag, and the
                // managed result is linked. This matters because the normal setter path does not
                // copy unmanaged values.
                managedCopy.setPdfFile(LocalFileRealmProxy.copyOrUpdate(realm, (LocalFileRealmProxy.LocalFileColumnInfo) realm.getSchema().getColumnInfo(LocalFile.class), pdfFile, update, cache, flags));
            }
        }
        return managedCopy;
    }

    /**
     * Entry point that turns any Ticket into one managed by this realm. An object already managed
     * by the same file is returned as is. With update set and a row found by realmId, that row is
     * overwritten; otherwise a new row is copied in.
     */
    public static Ticket copyOrUpdate(Realm realm, TicketColumnInfo columnInfo, Ticket object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only proxies can already belong to a realm; a plain Ticket always goes on to the copy or
        // update steps.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A managed object from a realm instance on another thread is refused with
                // IllegalArgumentException before anything is written.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives here, so it is returned without
                // copying. A proxy from another file on the same thread falls through and is
                // copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // Returns the managed counterpart if this object was already handled earlier in the same
        // operation.
        RealmObjectProxy cachedObject = cache.get(object);
        if (cachedObject != null) {
            return (Ticket) cachedObject;
        }

        TicketRealmProxy realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.getTable(Ticket.class);
            // Searches the primary key column for the object's realmId; -1 means no row holds that
            // key.
            long rowIndex = table.findFirstString(columnInfo.realmIdIndex, object.getRealmId());
            // No existing row, so even an update request falls back to copy, which creates the
            // row. For example, update=true with realmId "x" absent from the table leads to copy
            // with update still true.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // Binds a new proxy to the found row through the thread-local context. The
                    // finally block clears the context even if construction throws.
                    context.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new TicketRealmProxy();
                    // Cached before update runs, so nested references back to this Ticket resolve
                    // to this proxy on the existing row.
                    cache.put(object, realmObject);
                } finally {
                    context.clear();
                }
                // Only reached with update true and a matching row, so canUpdate is true here.
                canUpdate = update;
            }
        } else {
            // Without update, canUpdate is false, and copy is always used, which creates a row for
            // this key.
            canUpdate = update;
        }

        Ticket result = realmObject;
        // update receives the proxy on the found row and writes newObject's values into it. copy
        // instead builds and returns a new proxy.
        if (canUpdate) {
            update(realm, columnInfo, result, object, cache, flags);
        } else {
            result = copy(realm, columnInfo, object, update, cache, flags);
        }
        return result;
    }

    /**
     * Writes one Ticket straight into the table through native calls and returns its row index,
     * without building a proxy for the result. An object already managed by the same file returns
     * its own row index and writes nothing.
     */
    public static long insert(Realm realm, Ticket object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(Ticket.class);
        long tableNativePtr = table.getNativePtr();
        TicketColumnInfo columnInfo = (TicketColumnInfo) realm.getSchema().getColumnInfo(Ticket.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId();
        // A non-null realmId that already exists in the table makes
        // throwDuplicatePrimaryKeyException throw before any row is created. A null key skips the
        // lookup.
        if ((primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : -1L) != -1L) {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Creates the row with its primary key set. All further writes address this row index.
        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        // Recorded before the fields and the link are written, so a nested insert that meets this
        // Ticket again reuses the row.
        cache.put(object, rowIndex);
        // The trailing false on each native setter marks a normal write, not a default value.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
        String typeName = object.getTypeName();
        // Null strings are skipped, so those columns keep whatever value the newly created row
        // starts with instead of being set to null.
        if (typeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeNameIndex, rowIndex, typeName, false);
        }
        String name = object.getName();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, name, false);
        }
        String orderKey = object.getOrderKey();
        if (orderKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, orderKey, false);
        }
        String status = object.getStatus();
        if (status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, status, false);
        }
        String qrCodeContent = object.getQrCodeContent();
        if (qrCodeContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.qrCodeContentIndex, rowIndex, qrCodeContent, false);
        }
        // A LocalFile already inserted in this operation is linked by its cached row index;
        // otherwise LocalFileRealmProxy inserts it and its returned row index is linked. A null
        // pdfFile leaves the link unset.
        LocalFile pdfFile = object.getPdfFile();
        if (pdfFile != null) {
            Long cachedPdfFile = cache.get(pdfFile);
            Long pdfFileRow = cachedPdfFile == null ? Long.valueOf(LocalFileRealmProxy.insert(realm, pdfFile, cache)) : cachedPdfFile;
            Table.nativeSetLink(tableNativePtr, columnInfo.pdfFileIndex, rowIndex, pdfFileRow, false);
        }
        String passbookLink = object.getPassbookLink();
        if (passbookLink != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.passbookLinkIndex, rowIndex, passbookLink, false);
        }
        String ownerEmail = object.getOwnerEmail();
        if (ownerEmail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerEmailIndex, rowIndex, ownerEmail, false);
        }
        String ownerCompany = object.getOwnerCompany();
        if (ownerCompany != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerCompanyIndex, rowIndex, ownerCompany, false);
        }
        String ownerFirstName = object.getOwnerFirstName();
        if (ownerFirstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerFirstNameIndex, rowIndex, ownerFirstName, false);
        }
        String ownerLastName = object.getOwnerLastName();
        if (ownerLastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerLastNameIndex, rowIndex, ownerLastName, false);
        }
        String articleNr = object.getArticleNr();
        if (articleNr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.articleNrIndex, rowIndex, articleNr, false);
        }
        String orderDate = object.getOrderDate();
        if (orderDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderDateIndex, rowIndex, orderDate, false);
        }
        String orderNumber = object.getOrderNumber();
        if (orderNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderNumberIndex, rowIndex, orderNumber, false);
        }
        String orderFair = object.getOrderFair();
        if (orderFair != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderFairIndex, rowIndex, orderFair, false);
        }
        String orderSum = object.getOrderSum();
        if (orderSum != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderSumIndex, rowIndex, orderSum, false);
        }
        String orderEmail = object.getOrderEmail();
        if (orderEmail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderEmailIndex, rowIndex, orderEmail, false);
        }
        // The caller gets the row index, which is also the value stored in the cache for this
        // object.
        return rowIndex;
    }

    /**
     * Batch form of insert. It resolves the table, native pointer and column info once for the
     * whole iterator and then writes each Ticket the same way as the single-object insert, with no
     * return value.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Ticket.class);
        long tableNativePtr = table.getNativePtr();
        TicketColumnInfo columnInfo = (TicketColumnInfo) realm.getSchema().getColumnInfo(Ticket.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        // Each element is cast to Ticket, so the iterator must yield only Tickets or a
        // ClassCastException stops the batch partway through.
        while (objects.hasNext()) {
            Ticket object = (Ticket) objects.next();
            // Objects already in the cache are skipped, so the same Ticket appearing twice in the
            // iterator is written only once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                // A Ticket already managed by this file is not written again; its existing row
                // index is recorded in the cache so later links can find it.
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            String primaryKeyValue = object.getRealmId();
            // Duplicate keys throw just as in the single insert. Rows created for earlier elements
            // of the iterator remain in the table.
            if ((primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : -1L) != -1L) {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            // Cached right after creation, before the link is resolved, for the same reason as in
            // the single insert.
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
            String typeName = object.getTypeName();
            if (typeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeNameIndex, rowIndex, typeName, false);
            }
            String name = object.getName();
            if (name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, name, false);
            }
            String orderKey = object.getOrderKey();
            if (orderKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, orderKey, false);
            }
            String status = object.getStatus();
            if (status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, status, false);
            }
            String qrCodeContent = object.getQrCodeContent();
            if (qrCodeContent != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.qrCodeContentIndex, rowIndex, qrCodeContent, false);
            }
            LocalFile pdfFile = object.getPdfFile();
            if (pdfFile != null) {
                // Reuses a cached LocalFile row, or inserts the LocalFile and links the row index
                // that comes back.
                Long pdfFileRow = cache.get(pdfFile);
                if (pdfFileRow == null) {
                    pdfFileRow = LocalFileRealmProxy.insert(realm, pdfFile, cache);
                }
                table.setLink(columnInfo.pdfFileIndex, rowIndex, pdfFileRow, false);
            }
            String passbookLink = object.getPassbookLink();
            if (passbookLink != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.passbookLinkIndex, rowIndex, passbookLink, false);
            }
            String ownerEmail = object.getOwnerEmail();
            if (ownerEmail != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ownerEmailIndex, rowIndex, ownerEmail, false);
            }
            String ownerCompany = object.getOwnerCompany();
            if (ownerCompany != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ownerCompanyIndex, rowIndex, ownerCompany, false);
            }
            String ownerFirstName = object.getOwnerFirstName();
            if (ownerFirstName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ownerFirstNameIndex, rowIndex, ownerFirstName, false);
            }
            String ownerLastName = object.getOwnerLastName();
            if (ownerLastName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ownerLastNameIndex, rowIndex, ownerLastName, false);
            }
            String articleNr = object.getArticleNr();
            if (articleNr != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.articleNrIndex, rowIndex, articleNr, false);
            }
            String orderDate = object.getOrderDate();
            if (orderDate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderDateIndex, rowIndex, orderDate, false);
            }
            String orderNumber = object.getOrderNumber();
            if (orderNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderNumberIndex, rowIndex, orderNumber, false);
            }
            String orderFair = object.getOrderFair();
            if (orderFair != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderFairIndex, rowIndex, orderFair, false);
            }
            String orderSum = object.getOrderSum();
            if (orderSum != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderSumIndex, rowIndex, orderSum, false);
            }
            String orderEmail = object.getOrderEmail();
            if (orderEmail != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderEmailIndex, rowIndex, orderEmail, false);
            }
        }
    }

    /**
     * Like insert, but a Ticket whose realmId already exists overwrites that row instead of
     * throwing. Every column is written, null included, so the stored row ends up matching the
     * object exactly.
     */
    public static long insertOrUpdate(Realm realm, Ticket object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(Ticket.class);
        long tableNativePtr = table.getNativePtr();
        TicketColumnInfo columnInfo = (TicketColumnInfo) realm.getSchema().getColumnInfo(Ticket.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId();
        long existingRowIndex;
        // A null realmId is never searched for; it counts as not found and leads to a new row
        // being created.
        if (primaryKeyValue != null) {
            existingRowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        } else {
            existingRowIndex = -1L;
        }
        // For example, if a row with realmId "a" already sits at row index 7, row 7 is reused and
        // overwritten; otherwise a new row is created with the key.
        long rowIndex = existingRowIndex == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue) : existingRowIndex;
        cache.put(object, rowIndex);
        // From here every column is set on the chosen row, whether it was just created or found by
        // key.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
        String typeName = object.getTypeName();
        if (typeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeNameIndex, rowIndex, typeName, false);
        } else {
            // Unlike insert, a null string is written as an explicit null so that an old value on
            // a reused row does not survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.typeNameIndex, rowIndex, false);
        }
        String name = object.getName();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String orderKey = object.getOrderKey();
        if (orderKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, orderKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, false);
        }
        String status = object.getStatus();
        if (status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }
        String qrCodeContent = object.getQrCodeContent();
        if (qrCodeContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.qrCodeContentIndex, rowIndex, qrCodeContent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.qrCodeContentIndex, rowIndex, false);
        }
        LocalFile pdfFile = object.getPdfFile();
        if (pdfFile != null) {
            Long cachedPdfFile = cache.get(pdfFile);
            Long pdfFileRow = cachedPdfFile == null ? Long.valueOf(LocalFileRealmProxy.insertOrUpdate(realm, pdfFile, cache)) : cachedPdfFile;
            Table.nativeSetLink(tableNativePtr, columnInfo.pdfFileIndex, rowIndex, pdfFileRow, false);
        } else {
            // A null pdfFile removes any existing link on a reused row instead of leaving it in
            // place.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.pdfFileIndex, rowIndex);
        }
        String passbookLink = object.getPassbookLink();
        if (passbookLink != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.passbookLinkIndex, rowIndex, passbookLink, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.passbookLinkIndex, rowIndex, false);
        }
        String ownerEmail = object.getOwnerEmail();
        if (ownerEmail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerEmailIndex, rowIndex, ownerEmail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ownerEmailIndex, rowIndex, false);
        }
        String ownerCompany = object.getOwnerCompany();
        if (ownerCompany != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerCompanyIndex, rowIndex, ownerCompany, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ownerCompanyIndex, rowIndex, false);
        }
        String ownerFirstName = object.getOwnerFirstName();
        if (ownerFirstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerFirstNameIndex, rowIndex, ownerFirstName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ownerFirstNameIndex, rowIndex, false);
        }
        String ownerLastName = object.getOwnerLastName();
        if (ownerLastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerLastNameIndex, rowIndex, ownerLastName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ownerLastNameIndex, rowIndex, false);
        }
        String articleNr = object.getArticleNr();
        if (articleNr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.articleNrIndex, rowIndex, articleNr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.articleNrIndex, rowIndex, false);
        }
        String orderDate = object.getOrderDate();
        if (orderDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderDateIndex, rowIndex, orderDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderDateIndex, rowIndex, false);
        }
        String orderNumber = object.getOrderNumber();
        if (orderNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderNumberIndex, rowIndex, orderNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderNumberIndex, rowIndex, false);
        }
        String orderFair = object.getOrderFair();
        if (orderFair != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderFairIndex, rowIndex, orderFair, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderFairIndex, rowIndex, false);
        }
        String orderSum = object.getOrderSum();
        if (orderSum != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderSumIndex, rowIndex, orderSum, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderSumIndex, rowIndex, false);
        }
        String orderEmail = object.getOrderEmail();
        if (orderEmail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderEmailIndex, rowIndex, orderEmail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderEmailIndex, rowIndex, false);
        }
        // Returns the row index written, which is also the value now cached for this object.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: table, pointer and column info are resolved once, and each
     * Ticket either overwrites the row holding its realmId or gets a new one.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Ticket.class);
        long tableNativePtr = table.getNativePtr();
        TicketColumnInfo columnInfo = (TicketColumnInfo) realm.getSchema().getColumnInfo(Ticket.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            Ticket object = (Ticket) objects.next();
            // Objects already handled in this operation are skipped, so a repeated element is
            // written once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                // A Ticket managed by this same file only has its row index recorded; its row is
                // not rewritten.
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
            // Only a missing key creates a row. A found key reuses its row, and all columns below
            // are overwritten.
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            // Cached before the LocalFile is resolved, so a nested insertOrUpdate can find this
            // row.
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
            String typeName = object.getTypeName();
            if (typeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeNameIndex, rowIndex, typeName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeNameIndex, rowIndex, false);
            }
            String name = object.getName();
            if (name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            String orderKey = object.getOrderKey();
            if (orderKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, orderKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, false);
            }
            String status = object.getStatus();
            if (status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, status, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
            }
            String qrCodeContent = object.getQrCodeContent();
            if (qrCodeContent != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.qrCodeContentIndex, rowIndex, qrCodeContent, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.qrCodeContentIndex, rowIndex, false);
            }
            LocalFile pdfFile = object.getPdfFile();
            if (pdfFile != null) {
                Long pdfFileRow = cache.get(pdfFile);
                if (pdfFileRow == null) {
                    pdfFileRow = LocalFileRealmProxy.insertOrUpdate(realm, pdfFile, cache);
                }
                // Links the cached or freshly written LocalFile row; a null pdfFile removes any
                // existing link on the row.
                Table.nativeSetLink(tableNativePtr, columnInfo.pdfFileIndex, rowIndex, pdfFileRow, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.pdfFileIndex, rowIndex);
            }
            String passbookLink = object.getPassbookLink();
            if (passbookLink != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.passbookLinkIndex, rowIndex, passbookLink, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.passbookLinkIndex, rowIndex, false);
            }
            String ownerEmail = object.getOwnerEmail();
            if (ownerEmail != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ownerEmailIndex, rowIndex, ownerEmail, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ownerEmailIndex, rowIndex, false);
            }
            String ownerCompany = object.getOwnerCompany();
            if (ownerCompany != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ownerCompanyIndex, rowIndex, ownerCompany, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ownerCompanyIndex, rowIndex, false);
            }
            String ownerFirstName = object.getOwnerFirstName();
            if (ownerFirstName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ownerFirstNameIndex, rowIndex, ownerFirstName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ownerFirstNameIndex, rowIndex, false);
            }
            String ownerLastName = object.getOwnerLastName();
            if (ownerLastName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ownerLastNameIndex, rowIndex, ownerLastName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ownerLastNameIndex, rowIndex, false);
            }
            String articleNr = object.getArticleNr();
            if (articleNr != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.articleNrIndex, rowIndex, articleNr, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.articleNrIndex, rowIndex, false);
            }
            String orderDate = object.getOrderDate();
            if (orderDate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderDateIndex, rowIndex, orderDate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.orderDateIndex, rowIndex, false);
            }
            String orderNumber = object.getOrderNumber();
            if (orderNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderNumberIndex, rowIndex, orderNumber, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.orderNumberIndex, rowIndex, false);
            }
            String orderFair = object.getOrderFair();
            if (orderFair != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderFairIndex, rowIndex, orderFair, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.orderFairIndex, rowIndex, false);
            }
            String orderSum = object.getOrderSum();
            if (orderSum != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderSumIndex, rowIndex, orderSum, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.orderSumIndex, rowIndex, false);
            }
            String orderEmail = object.getOrderEmail();
            if (orderEmail != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderEmailIndex, rowIndex, orderEmail, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.orderEmailIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged Ticket holding the values of a managed one, following the pdfFile link
     * down to maxDepth. The cache shares copies across one detach operation, so an object reached
     * twice maps to one Ticket.
     */
    public static Ticket createDetachedCopy(Ticket realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit the result is null. For example, with maxDepth 0 the Ticket at
        // depth 0 is copied, but its pdfFile, requested at depth 1, becomes null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records both the copy and the smallest depth it was made at.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Ticket unmanagedObject;
        if (cachedObject == null) {
            // A new copy is cached before its fields are filled, so a cycle back to this object
            // returns the same instance.
            unmanagedObject = new Ticket();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // an already detached copy is reused unless it was made at a greater depth
            if (currentDepth >= cachedObject.minDepth) {
                return (Ticket) cachedObject.object;
            }
            // Reached at a smaller depth than before, the same copy is refilled and its recorded
            // depth lowered. For example, a copy made at depth 2 reached again at depth 1 gets
            // refilled with minDepth 1, so its links can reach one level deeper than before.
            unmanagedObject = (Ticket) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // These setters are called on a plain Ticket, so they write Java fields and never touch
        // the realm.
        unmanagedObject.setRealmId(realmObject.getRealmId());
        unmanagedObject.setDataSources(realmObject.getDataSources());
        unmanagedObject.setConfirmed(realmObject.isConfirmed());
        unmanagedObject.setTypeName(realmObject.getTypeName());
        unmanagedObject.setName(realmObject.getName());
        unmanagedObject.setOrderKey(realmObject.getOrderKey());
        unmanagedObject.setStatus(realmObject.getStatus());
        unmanagedObject.setQrCodeContent(realmObject.getQrCodeContent());
        // The link is detached one level deeper with the same cache, so LocalFileRealmProxy
        // applies the same depth limit and reuse rules.
        unmanagedObject.setPdfFile(LocalFileRealmProxy.createDetachedCopy(realmObject.getPdfFile(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.setPassbookLink(realmObject.getPassbookLink());
        unmanagedObject.setOwnerEmail(realmObject.getOwnerEmail());
        unmanagedObject.setOwnerCompany(realmObject.getOwnerCompany());
        unmanagedObject.setOwnerFirstName(realmObject.getOwnerFirstName());
        unmanagedObject.setOwnerLastName(realmObject.getOwnerLastName());
        unmanagedObject.setArticleNr(realmObject.getArticleNr());
        unmanagedObject.setOrderDate(realmObject.getOrderDate());
        unmanagedObject.setOrderNumber(realmObject.getOrderNumber());
        unmanagedObject.setOrderFair(realmObject.getOrderFair());
        unmanagedObject.setOrderSum(realmObject.getOrderSum());
        unmanagedObject.setOrderEmail(realmObject.getOrderEmail());
        return unmanagedObject;
    }

    /**
     * Builds a single-line summary of the row. An invalid object returns "Invalid object" without
     * reading any column, since the getters would fail on it.
     */
    @Override
    @SuppressWarnings("cast")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Ticket = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("realmId:");
        // The required string columns are appended as read. StringBuilder writes a null String as
        // "null" anyway, so the output looks the same as for the optional columns.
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
        stringBuilder.append("{typeName:");
        stringBuilder.append(getTypeName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        // Optional columns are read twice here, once for the null test and once for the value, and
        // each read goes through the usual validity check.
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderKey:");
        stringBuilder.append(getOrderKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(getStatus() != null ? getStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{qrCodeContent:");
        stringBuilder.append(getQrCodeContent() != null ? getQrCodeContent() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pdfFile:");
        // Only whether a pdfFile link exists is shown, as the word LocalFile or null; the linked
        // object's content is not printed.
        stringBuilder.append(getPdfFile() != null ? "LocalFile" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{passbookLink:");
        stringBuilder.append(getPassbookLink() != null ? getPassbookLink() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownerEmail:");
        stringBuilder.append(getOwnerEmail() != null ? getOwnerEmail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownerCompany:");
        stringBuilder.append(getOwnerCompany() != null ? getOwnerCompany() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownerFirstName:");
        stringBuilder.append(getOwnerFirstName() != null ? getOwnerFirstName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownerLastName:");
        stringBuilder.append(getOwnerLastName() != null ? getOwnerLastName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{articleNr:");
        stringBuilder.append(getArticleNr() != null ? getArticleNr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderDate:");
        stringBuilder.append(getOrderDate() != null ? getOrderDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderNumber:");
        stringBuilder.append(getOrderNumber() != null ? getOrderNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderFair:");
        stringBuilder.append(getOrderFair() != null ? getOrderFair() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderSum:");
        stringBuilder.append(getOrderSum() != null ? getOrderSum() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderEmail:");
        stringBuilder.append(getOrderEmail() != null ? getOrderEmail() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the same three values equals compares: the realm path, the table name and the row
     * index. Two proxies on one row therefore hash alike. It needs an injected proxyState.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 31-multiplier mix: starting from 17, each term becomes 31 times the previous
        // result plus the next part's hash, and null strings contribute 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long row index into an int by XOR-ing its high half into its low half. For
        // example, row 5 gives 5, and row 4294967297 (2^32 + 1) gives (int)(2^32 + 1 XOR 1) = 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and point at the same row index of the
     * same table in the same realm file. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass equality means a plain Ticket or another subclass is never equal to this proxy,
        // even with identical values.
        if (o == null || getClass() != o.getClass()) return false;

        TicketRealmProxy aTicket = (TicketRealmProxy) o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTicket.proxyState.getRealm$realm().getPath();
        // Paths are compared with null allowed on both sides: two null paths count as equal, and
        // one null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTicket.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Checked last, once realm path and table name match; only then does the row index decide.
        if (proxyState.getRow$realm().getIndex() != aTicket.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
