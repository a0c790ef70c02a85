/*
 * Maps the Person model onto one row of a database table. Each getter and setter reads or writes
 * one column of the row held in proxyState, using the column indices from PersonColumnInfo. Link
 * and list fields become managed objects, RealmLists and a PersonBinding backlink query. The
 * static copyOrUpdate, copy and update methods turn an unmanaged Person graph into managed rows.
 * The insert family writes rows through native Table calls keyed by realmId, and
 * createDetachedCopy goes the other way, building plain Person objects down to a depth limit. Each
 * of these walks threads one cache map through its recursion so that an object met twice, or in a
 * cycle, is handled once, and a t2 proxy is only built between objectContext.g(...) and
 * objectContext.a(), where l5 reads its binding.
 */
package io.realm;

import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.model.storage.ChatMessage;
import de.elmenex.messeapp.core.model.storage.Person;
import de.elmenex.messeapp.core.model.storage.PersonBinding;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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
 * A subclass of Person that also implements RealmObjectProxy and u2. Every static method here
 * reads and writes fields through a cast to u2, so any Person passed to them must implement u2 or
 * the cast throws ClassCastException.
 */
public class t2 extends Person
        implements RealmObjectProxy, u2 {

    /**
     * Column indices for the Person table, taken from the object context in l5. Every getter and
     * setter passes one of these indices to the row, so they have to describe the same table the
     * row belongs to.
     */
    private PersonColumnInfo columnInfo;
    /**
     * Holds this proxy's realm, row, default-value flag and excluded field names. It is null until
     * l5 runs, and l5 never replaces it once set, so a proxy stays bound to the first row it was
     * given.
     */
    private ProxyState<Person> proxyState;
    /**
     * Caches the managed view of the categoryBindings link list. getCategoryBindings fills it on
     * its first call and returns the same instance on every later call.
     */
    private RealmList<CategoryBinding> categoryBindingsList;
    /**
     * The same lazy cache as categoryBindingsList, for the userProfileCategoryBindings column.
     */
    private RealmList<CategoryBinding> userProfileCategoryBindingsList;
    /**
     * The same lazy cache, for the matchCategoryBindings column.
     */
    private RealmList<CategoryBinding> matchCategoryBindingsList;
    /**
     * Caches the managed view of the connectedProfiles link list of Person rows.
     * getConnectedProfiles creates it once.
     */
    private RealmList<Person> connectedProfilesList;
    /**
     * Holds the PersonBinding results whose person field points at this row. getPersonBindings
     * builds them on the first call and returns them unchanged afterwards.
     */
    private RealmResults<PersonBinding> personBindingsBacklinks;
    /**
     * Built once when the class is initialised. getExpectedObjectSchemaInfo hands out this
     * instance each time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * This body needs proxyState to be set already. The field has no initializer, and l5 is the
     * only method in this class that assigns it, so an l5 call made earlier in the constructor
     * chain is the only way it can be non-null here.
     */
    t2() {
        // Ends the construction window. Before this call, setters take their isUnderConstruction
        // branch and follow the default-value and exclude rules. After it, every setter checks the
        // realm's validity and writes through the Row.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row and column info read from BaseRealm.objectContext. In
     * this file, t2 instances are only created between objectContext.g(...) and objectContext.a(),
     * in newProxyInstance and in copyOrUpdate.
     */
    @Override
    public void l5() {
        // Makes the call idempotent. A second call, even with a different context, leaves the
        // first binding in place, so a proxy never moves to another row.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context holds Person column info. Every g call in this file passes
        // either getColumnInfo(Person.class) or the PersonColumnInfo handed to copyOrUpdate.
        this.columnInfo = (PersonColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Person>(this);
        // The realm has to be set before any getter runs, because every getter calls checkIfValid
        // on it before reading the row.
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag and the excluded field names matter only while
        // isUnderConstruction is true. No setter consults them on its after-construction path.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key column of the bound row. Every field getter in this class calls
     * checkIfValid on the realm before it touches the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String getRealmId() {
        proxyState.getRealm$realm().checkIfValid();
        // The String cast is redundant on getString's result. The SuppressWarnings("cast") on each
        // getter covers these casts.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.realmIdIndex);
    }

    /**
     * Never changes the stored key. During construction the value is dropped without a write, and
     * afterwards the method always ends in a RealmException. The key is only supplied when a row
     * is created, as copy does with the builder and insert does with createRowWithPrimaryKey.
     */
    @Override
    public void setRealmId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Runs before the throw, so any failure from checkIfValid surfaces ahead of the
        // primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    /**
     * The column is read as a long and narrowed with an int cast, which keeps only the low 32
     * bits. A stored 4294967297 (2^32 + 1) would come back as 1. Values written through
     * setDataSources are ints widened to long, so they read back unchanged.
     */
    @Override
    @SuppressWarnings("cast")
    public int getDataSources() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dataSourcesIndex);
    }

    /**
     * Has three paths. During construction with default values refused, the value is dropped.
     * During construction with them accepted, it goes to the table's K with the row index and a
     * trailing true. After construction it is written with setLong, once the validity check has
     * run.
     */
    @Override
    public void setDataSources(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row is fetched once, and its table and index are both passed, because the
            // construction path writes through the Table rather than the Row.
            final Row row = proxyState.getRow$realm();
            row.getTable().K(columnInfo.dataSourcesIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dataSourcesIndex, value);
    }

    /**
     * Reads the confirmed column as a boolean. Being a primitive, it has no null case, unlike the
     * String fields.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isConfirmed() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.confirmedIndex);
    }

    /**
     * The same three paths as setDataSources, using the table's G during construction and
     * setBoolean afterwards. A boolean cannot be null, so there is no setNull branch.
     */
    @Override
    public void setConfirmed(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().G(columnInfo.confirmedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.confirmedIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getSalutation() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.salutationIndex);
    }

    /**
     * String setters add a null split to the three-path pattern. During construction a null goes
     * to the table's L and a non-null value to M. After construction a null calls setNull and a
     * value calls setString. Assigning null therefore stores a null column, not an empty string.
     */
    @Override
    public void setSalutation(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Tested first so that a null is never passed to M. Both construction sub-branches
            // return, so the after-construction write below never runs on top of them.
            if (value == null) {
                row.getTable().L(columnInfo.salutationIndex, row.getIndex(), true);
                return;
            }
            row.getTable().M(columnInfo.salutationIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // The null test comes after checkIfValid, so even a null assignment on an invalid realm
        // reaches the validity check first.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.salutationIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.salutationIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    /**
     * Writes titleIndex with the same null-aware paths as setSalutation. A title assigned during
     * construction while defaults are refused is dropped without any write.
     */
    @Override
    public void setTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().L(columnInfo.titleIndex, row.getIndex(), true);
                return;
            }
            row.getTable().M(columnInfo.titleIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getFirstName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.firstNameIndex);
    }

    /**
     * The same null-aware write, for firstNameIndex. It touches only this column: nothing in this
     * class rebuilds displayName or lowerCaseSearchString when a name part changes.
     */
    @Override
    public void setFirstName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().L(columnInfo.firstNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().M(columnInfo.firstNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.firstNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.firstNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getLastName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lastNameIndex);
    }

    /**
     * The same pattern, for lastNameIndex. Both construction sub-branches return, so setString or
     * setNull never run after a construction write.
     */
    @Override
    public void setLastName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().L(columnInfo.lastNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().M(columnInfo.lastNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lastNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getDisplayName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.displayNameIndex);
    }

    /**
     * The same pattern, for displayNameIndex. Outside construction the validity check runs before
     * the null test, as in every String setter here.
     */
    @Override
    public void setDisplayName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().L(columnInfo.displayNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().M(columnInfo.displayNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.displayNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.displayNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getOrderKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.orderKeyIndex);
    }

    /**
     * The same pattern, for orderKeyIndex. The value is stored as given and is not derived from
     * the name fields anywhere in this class.
     */
    @Override
    public void setOrderKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().L(columnInfo.orderKeyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().M(columnInfo.orderKeyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orderKeyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.orderKeyIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getCompany() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.companyIndex);
    }

    /**
     * The same pattern, for companyIndex. insert writes nothing for a null company, so a row it
     * finds keeps its earlier value, while insertOrUpdate writes a null over it.
     */
    @Override
    public void setCompany(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().L(columnInfo.companyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().M(columnInfo.companyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.companyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.companyIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getDepartment() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.departmentIndex);
    }

    /**
     * The same pattern, for departmentIndex. copy and update hand this value to the
     * OsObjectBuilder through K instead of calling this setter.
     */
    @Override
    public void setDepartment(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().L(columnInfo.departmentIndex, row.getIndex(), true);
                return;
            }
            row.getTable().M(columnInfo.departmentIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.departmentIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.departmentIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getPhone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.phoneIndex);
    }

    /**
     * The same pattern, for phoneIndex. During construction with default values refused, the
     * method returns before it even fetches the row.
     */
    @Override
    public void setPhone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().L(columnInfo.phoneIndex, row.getIndex(), true);
                return;
            }
            row.getTable().M(columnInfo.phoneIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.phoneIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.phoneIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getMobile() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mobileIndex);
    }

    /**
     * The same pattern, for mobileIndex. The construction path writes through the row's table and
     * index, not through the Row setters used afterwards.
     */
    @Override
    public void setMobile(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().L(columnInfo.mobileIndex, row.getIndex(), true);
                return;
            }
            row.getTable().M(columnInfo.mobileIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mobileIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mobileIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getFax() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.faxIndex);
    }

    /**
     * The same pattern, for faxIndex. createDetachedCopy reads this column through getFax and
     * passes the value to the plain Person's setter, not to this one.
     */
    @Override
    public void setFax(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().L(columnInfo.faxIndex, row.getIndex(), true);
                return;
            }
            row.getTable().M(columnInfo.faxIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.faxIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.faxIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getMail() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mailIndex);
    }

    /**
     * The same pattern, for mailIndex. The String is stored as passed, with no format check in
     * this class.
     */
    @Override
    public void setMail(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().L(columnInfo.mailIndex, row.getIndex(), true);
                return;
            }
            row.getTable().M(columnInfo.mailIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mailIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mailIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getWeb() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.webIndex);
    }

    /**
     * The same pattern, for webIndex. A null is stored as a null column both during and after
     * construction.
     */
    @Override
    public void setWeb(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().L(columnInfo.webIndex, row.getIndex(), true);
                return;
            }
            row.getTable().M(columnInfo.webIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.webIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.webIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getInfoText() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.infoTextIndex);
    }

    /**
     * The same pattern, for infoTextIndex. toString later appends the whole stored text of this
     * field.
     */
    @Override
    public void setInfoText(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().L(columnInfo.infoTextIndex, row.getIndex(), true);
                return;
            }
            row.getTable().M(columnInfo.infoTextIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.infoTextIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.infoTextIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getFunction() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.functionIndex);
    }

    /**
     * The same pattern, for functionIndex. The schema entry and PersonColumnInfo both name the
     * column function.
     */
    @Override
    public void setFunction(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().L(columnInfo.functionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().M(columnInfo.functionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.functionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.functionIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getAreaOfResponsibility() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.areaOfResponsibilityIndex);
    }

    /**
     * The same pattern, for areaOfResponsibilityIndex. Like the other String columns, its schema
     * entry passes false as the last flag.
     */
    @Override
    public void setAreaOfResponsibility(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().L(columnInfo.areaOfResponsibilityIndex, row.getIndex(), true);
                return;
            }
            row.getTable().M(columnInfo.areaOfResponsibilityIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.areaOfResponsibilityIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.areaOfResponsibilityIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getPictureUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pictureUrlIndex);
    }

    /**
     * The same pattern, for pictureUrlIndex. Changing the URL writes only this column;
     * pictureVersion and storedPictureHash keep their values unless they are set separately.
     */
    @Override
    public void setPictureUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().L(columnInfo.pictureUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().M(columnInfo.pictureUrlIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pictureUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pictureUrlIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getConnectionStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.connectionStatusIndex);
    }

    /**
     * The same pattern, for connectionStatusIndex. Any String is accepted, because no set of
     * allowed values is checked here.
     */
    @Override
    public void setConnectionStatus(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().L(columnInfo.connectionStatusIndex, row.getIndex(), true);
                return;
            }
            row.getTable().M(columnInfo.connectionStatusIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.connectionStatusIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.connectionStatusIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getRequestMessage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.requestMessageIndex);
    }

    /**
     * The same pattern, for requestMessageIndex. Assigning null clears the column on both paths.
     */
    @Override
    public void setRequestMessage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().L(columnInfo.requestMessageIndex, row.getIndex(), true);
                return;
            }
            row.getTable().M(columnInfo.requestMessageIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.requestMessageIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.requestMessageIndex, value);
    }

    /**
     * The column and the schema entry are both named isChatMuted, while the accessor pair is
     * isChatMuted and setChatMuted.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isChatMuted() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isChatMutedIndex);
    }

    /**
     * The three-path boolean write of setConfirmed, for isChatMutedIndex: G during construction
     * and setBoolean afterwards.
     */
    @Override
    public void setChatMuted(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().G(columnInfo.isChatMutedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isChatMutedIndex, value);
    }

    /**
     * Reads the full 64-bit value. The long cast is a no-op, so unlike getDataSources any stored
     * long reads back unchanged.
     */
    @Override
    @SuppressWarnings("cast")
    public long getPictureVersion() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.pictureVersionIndex);
    }

    /**
     * The three-path long write. The construction branch passes the long straight to K, the same
     * table call setDataSources uses for its widened int.
     */
    @Override
    public void setPictureVersion(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().K(columnInfo.pictureVersionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.pictureVersionIndex, value);
    }

    /**
     * An independent long column. No setter in this class writes it as a side effect of changing
     * pictureUrl or pictureVersion.
     */
    @Override
    @SuppressWarnings("cast")
    public long getStoredPictureHash() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.storedPictureHashIndex);
    }

    /**
     * The same long write as setPictureVersion, for storedPictureHashIndex. The value is stored as
     * given and not computed from the picture fields here.
     */
    @Override
    public void setStoredPictureHash(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().K(columnInfo.storedPictureHashIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.storedPictureHashIndex, value);
    }

    /**
     * Reads the isMatchProfile boolean column. There is no null case, as with the other primitive
     * columns.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isMatchProfile() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isMatchProfileIndex);
    }

    /**
     * The boolean three-path write, for isMatchProfileIndex. Nothing else in this class changes
     * the match category list when this flag changes.
     */
    @Override
    public void setMatchProfile(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().G(columnInfo.isMatchProfileIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isMatchProfileIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getLowerCaseSearchString() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lowerCaseSearchStringIndex);
    }

    /**
     * The same pattern, for lowerCaseSearchStringIndex. The value is written as passed: this class
     * neither lower-cases it nor derives it from the name fields.
     */
    @Override
    public void setLowerCaseSearchString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().L(columnInfo.lowerCaseSearchStringIndex, row.getIndex(), true);
                return;
            }
            row.getTable().M(columnInfo.lowerCaseSearchStringIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lowerCaseSearchStringIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lowerCaseSearchStringIndex, value);
    }

    /**
     * Returns one RealmList per proxy. The first call wraps the row's link list at
     * categoryBindingsIndex, and later calls return that same object, so changes made through it
     * go to the link column. The validity check still runs on every call, including when the
     * cached list is returned.
     */
    @Override
    public RealmList<CategoryBinding> getCategoryBindings() {
        proxyState.getRealm$realm().checkIfValid();
        if (categoryBindingsList != null) {
            return categoryBindingsList;
        }
        categoryBindingsList = new RealmList<CategoryBinding>(CategoryBinding.class, proxyState.getRow$realm().getLinkList(columnInfo.categoryBindingsIndex), proxyState.getRealm$realm());
        return categoryBindingsList;
    }

    /**
     * Replaces the contents of the categoryBindings link list with value. During construction it
     * may first rebuild an unmanaged list so that its unmanaged elements are copied into the
     * realm. It then falls through, without returning, to the same link-list write used after
     * construction.
     */
    @Override
    public void setCategoryBindings(RealmList<CategoryBinding> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Link and list setters consult the exclude set only here, during construction. After
            // construction every assignment is written regardless of it.
            if (proxyState.getExcludeFields$realm().contains("categoryBindings")) {
                return;
            }
            // Rebuilds the list so that each element can be linked by row index. Null and already
            // managed items are kept as they are, and each unmanaged item is replaced by the
            // managed object copyToRealm returns. The cast assumes the proxy's realm is a Realm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CategoryBinding> original = value;
                value = new RealmList<CategoryBinding>();
                for (CategoryBinding item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both construction calls and ordinary calls reach this point, and the validity check
        // comes before the link list is fetched.
        proxyState.getRealm$realm().checkIfValid();
        // Both this OsList and the one wrapped by getCategoryBindings come from getLinkList on
        // categoryBindingsIndex.
        OsList links = proxyState.getRow$realm().getLinkList(columnInfo.categoryBindingsIndex);
        // Lists of equal length are updated in place, element by element.
        if (value != null && value.size() == links.I()) {
            // Taken when value.size() equals links.I(). Each position i receives the row index of
            // value's i-th element through G. For example, with three elements and I() returning
            // three, three G calls are made and y is never called.
            for (int i = 0; i < value.size(); i++) {
                CategoryBinding linkedObject = value.get(i);
                // The cast that follows requires each element to implement RealmObjectProxy.
                // Outside construction no copyToRealm step runs first, so each element must
                // already be a proxy.
                proxyState.checkValidObject(linkedObject);
                links.G(i, ((RealmObjectProxy) linkedObject).W7().getRow$realm().getIndex());
            }
        } else {
            // Taken when value is null or the sizes differ. y() is called first. A null value then
            // returns with no further calls; otherwise each element is passed to h in list order.
            // For example, two stored links and a three-element value give one y call and three h
            // calls.
            links.y();
            if (value == null) {
                return;
            }
            for (int i = 0; i < value.size(); i++) {
                CategoryBinding linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.h(((RealmObjectProxy) linkedObject).W7().getRow$realm().getIndex());
            }
        }
    }

    /**
     * The same lazy, cached wrapper as getCategoryBindings, for the userProfileCategoryBindings
     * column.
     */
    @Override
    public RealmList<CategoryBinding> getUserProfileCategoryBindings() {
        proxyState.getRealm$realm().checkIfValid();
        if (userProfileCategoryBindingsList != null) {
            return userProfileCategoryBindingsList;
        }
        userProfileCategoryBindingsList = new RealmList<CategoryBinding>(CategoryBinding.class, proxyState.getRow$realm().getLinkList(columnInfo.userProfileCategoryBindingsIndex), proxyState.getRealm$realm());
        return userProfileCategoryBindingsList;
    }

    /**
     * The same construction conversion and same-size or y-then-h write as setCategoryBindings, for
     * userProfileCategoryBindingsIndex. The exclude check uses the field name
     * userProfileCategoryBindings.
     */
    @Override
    public void setUserProfileCategoryBindings(RealmList<CategoryBinding> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("userProfileCategoryBindings")) {
                return;
            }
            // Only an unmanaged list is rebuilt. A managed list passed during construction goes to
            // the link write unchanged.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CategoryBinding> original = value;
                value = new RealmList<CategoryBinding>();
                for (CategoryBinding item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getLinkList(columnInfo.userProfileCategoryBindingsIndex);
        // Lists of equal length are updated in place, element by element.
        if (value != null && value.size() == links.I()) {
            for (int i = 0; i < value.size(); i++) {
                CategoryBinding linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.G(i, ((RealmObjectProxy) linkedObject).W7().getRow$realm().getIndex());
            }
        } else {
            // A null value ends the method after y(), so passing null is how this column is
            // emptied.
            links.y();
            if (value == null) {
                return;
            }
            for (int i = 0; i < value.size(); i++) {
                CategoryBinding linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.h(((RealmObjectProxy) linkedObject).W7().getRow$realm().getIndex());
            }
        }
    }

    /**
     * The same lazy, cached wrapper, for the matchCategoryBindings column.
     */
    @Override
    public RealmList<CategoryBinding> getMatchCategoryBindings() {
        proxyState.getRealm$realm().checkIfValid();
        if (matchCategoryBindingsList != null) {
            return matchCategoryBindingsList;
        }
        matchCategoryBindingsList = new RealmList<CategoryBinding>(CategoryBinding.class, proxyState.getRow$realm().getLinkList(columnInfo.matchCategoryBindingsIndex), proxyState.getRealm$realm());
        return matchCategoryBindingsList;
    }

    /**
     * The same conversion and write rules as setCategoryBindings, for matchCategoryBindingsIndex
     * and the exclude name matchCategoryBindings.
     */
    @Override
    public void setMatchCategoryBindings(RealmList<CategoryBinding> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("matchCategoryBindings")) {
                return;
            }
            // Each unmanaged CategoryBinding is copied with copyToRealm during construction only,
            // before its row index is needed below.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CategoryBinding> original = value;
                value = new RealmList<CategoryBinding>();
                for (CategoryBinding item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getLinkList(columnInfo.matchCategoryBindingsIndex);
        // Lists of equal length are updated in place, element by element.
        if (value != null && value.size() == links.I()) {
            // Same-size branch: positions are overwritten in place, so the list keeps its length.
            for (int i = 0; i < value.size(); i++) {
                CategoryBinding linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.G(i, ((RealmObjectProxy) linkedObject).W7().getRow$realm().getIndex());
            }
        } else {
            // Any other size or a null value: y() runs first, and the elements are then added in
            // order, if there are any.
            links.y();
            if (value == null) {
                return;
            }
            for (int i = 0; i < value.size(); i++) {
                CategoryBinding linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.h(((RealmObjectProxy) linkedObject).W7().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Returns the PersonBinding objects whose person field links to this row. The results are
     * built on the first call and cached. Unlike the list getters, it also calls checkIfAttached
     * on the row first. The name person must match the backlink entry in
     * createExpectedObjectSchemaInfo and in addBacklinkDetails.
     */
    @Override
    public RealmResults<PersonBinding> getPersonBindings() {
        BaseRealm realm = proxyState.getRealm$realm();
        realm.checkIfValid();
        proxyState.getRow$realm().checkIfAttached();
        if (personBindingsBacklinks == null) {
            personBindingsBacklinks = RealmResults.createBacklinkResults(realm, proxyState.getRow$realm(), PersonBinding.class, "person");
        }
        return personBindingsBacklinks;
    }

    /**
     * Returns null when the link column is null. Otherwise it asks the realm for the ChatMessage
     * at the linked row, passing false and an empty list. Unlike the list getters, this method
     * keeps no cached instance and makes the lookup on every call.
     */
    @Override
    @SuppressWarnings("cast")
    public ChatMessage getLastChatMessage() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.lastChatMessageIndex)) {
            return null;
        }
        return (ChatMessage) proxyState.getRealm$realm().get(ChatMessage.class, proxyState.getRow$realm().getLink(columnInfo.lastChatMessageIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the single link to a ChatMessage. During construction an unmanaged message is
     * first copied with copyToRealm and the link is written through the table's J with the
     * target's row index and true. After construction the message must already be a proxy and is
     * written with setLink. Null clears the link on both paths with nullifyLink.
     */
    @Override
    public void setLastChatMessage(ChatMessage value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("lastChatMessage")) {
                return;
            }
            // Converting here means that the later cast to RealmObjectProxy succeeds for a plain
            // ChatMessage passed during construction.
            if (value != null && !(RealmObject.isManaged(value))) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.lastChatMessageIndex);
                return;
            }
            // checkValidObject runs before the cast that reads the target's row index, on both
            // paths.
            proxyState.checkValidObject(value);
            row.getTable().J(columnInfo.lastChatMessageIndex, row.getIndex(), ((RealmObjectProxy) value).W7().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.lastChatMessageIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.lastChatMessageIndex, ((RealmObjectProxy) value).W7().getRow$realm().getIndex());
    }

    /**
     * The same lookup as getLastChatMessage, for the Person link. copy, update, insert and
     * createDetachedCopy all recurse through this link into t2's own static methods.
     */
    @Override
    @SuppressWarnings("cast")
    public Person getRelatedPerson() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.relatedPersonIndex)) {
            return null;
        }
        return (Person) proxyState.getRealm$realm().get(Person.class, proxyState.getRow$realm().getLink(columnInfo.relatedPersonIndex), false, Collections.<String>emptyList());
    }

    /**
     * The same construction and after-construction paths as setLastChatMessage, for
     * relatedPersonIndex. Nothing here stops a Person from linking to its own row, because the
     * link stores only a row index.
     */
    @Override
    public void setRelatedPerson(Person value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("relatedPerson")) {
                return;
            }
            // A Person passed during construction is copied with copyToRealm if it is unmanaged,
            // so the link always points at a row in this realm.
            if (value != null && !(RealmObject.isManaged(value))) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.relatedPersonIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().J(columnInfo.relatedPersonIndex, row.getIndex(), ((RealmObjectProxy) value).W7().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.relatedPersonIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.relatedPersonIndex, ((RealmObjectProxy) value).W7().getRow$realm().getIndex());
    }

    /**
     * The same lazy, cached wrapper as the CategoryBinding getters, for the list of linked Person
     * rows.
     */
    @Override
    public RealmList<Person> getConnectedProfiles() {
        proxyState.getRealm$realm().checkIfValid();
        if (connectedProfilesList != null) {
            return connectedProfilesList;
        }
        connectedProfilesList = new RealmList<Person>(Person.class, proxyState.getRow$realm().getLinkList(columnInfo.connectedProfilesIndex), proxyState.getRealm$realm());
        return connectedProfilesList;
    }

    /**
     * The same conversion and write rules as setCategoryBindings, for Person elements at
     * connectedProfilesIndex. The list may contain this Person itself, since each element is
     * stored only as a row index.
     */
    @Override
    public void setConnectedProfiles(RealmList<Person> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("connectedProfiles")) {
                return;
            }
            // Unmanaged Person items are copied one by one with copyToRealm. Null or managed items
            // are kept unchanged.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Person> original = value;
                value = new RealmList<Person>();
                for (Person item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getLinkList(columnInfo.connectedProfilesIndex);
        // Lists of equal length are updated in place, element by element.
        if (value != null && value.size() == links.I()) {
            // Same-size branch: each profile's row index replaces the one at the same position via
            // G.
            for (int i = 0; i < value.size(); i++) {
                Person linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.G(i, ((RealmObjectProxy) linkedObject).W7().getRow$realm().getIndex());
            }
        } else {
            // In the other cases y() runs first, then each profile is added with h, or nothing is
            // added if value is null.
            links.y();
            if (value == null) {
                return;
            }
            for (int i = 0; i < value.size(); i++) {
                Person linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.h(((RealmObjectProxy) linkedObject).W7().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Returns this proxy's state. The static methods in this file call W7() on other objects to
     * reach their realm and row, for example to read a linked object's row index.
     */
    @Override
    public ProxyState<?> W7() {
        return proxyState;
    }

    /**
     * Describes the Person class as this proxy expects it: 33 entries through c and b, and one
     * through a, in the same order as the indices in PersonColumnInfo. The counts 33 and 1 given
     * to the Builder equal those call counts, as does super(33) in PersonColumnInfo, so a field
     * added here needs matching changes in all three places and in the accessors.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Person", 33, 1);
        // realmId is the only entry whose second and third flags are true. It is the column that
        // copyOrUpdate and the insert methods search by key.
        builder.c("realmId", RealmFieldType.STRING, true, true, true);
        builder.c("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        // The String columns from salutation on pass false as the last flag, while realmId and the
        // int, long and boolean columns pass true. The String setters are the ones with a null
        // branch.
        builder.c("salutation", RealmFieldType.STRING, false, false, false);
        builder.c("title", RealmFieldType.STRING, false, false, false);
        builder.c("firstName", RealmFieldType.STRING, false, false, false);
        builder.c("lastName", RealmFieldType.STRING, false, false, false);
        builder.c("displayName", RealmFieldType.STRING, false, false, false);
        builder.c("orderKey", RealmFieldType.STRING, false, false, false);
        builder.c("company", RealmFieldType.STRING, false, false, false);
        builder.c("department", RealmFieldType.STRING, false, false, false);
        builder.c("phone", RealmFieldType.STRING, false, false, false);
        builder.c("mobile", RealmFieldType.STRING, false, false, false);
        builder.c("fax", RealmFieldType.STRING, false, false, false);
        builder.c("mail", RealmFieldType.STRING, false, false, false);
        builder.c("web", RealmFieldType.STRING, false, false, false);
        builder.c("infoText", RealmFieldType.STRING, false, false, false);
        builder.c("function", RealmFieldType.STRING, false, false, false);
        builder.c("areaOfResponsibility", RealmFieldType.STRING, false, false, false);
        builder.c("pictureUrl", RealmFieldType.STRING, false, false, false);
        builder.c("connectionStatus", RealmFieldType.STRING, false, false, false);
        builder.c("requestMessage", RealmFieldType.STRING, false, false, false);
        builder.c("isChatMuted", RealmFieldType.BOOLEAN, false, false, true);
        // Link and list entries go through b with a target class name instead of flags.
        // relatedPerson and connectedProfiles name Person itself.
        builder.b("lastChatMessage", RealmFieldType.OBJECT, "ChatMessage");
        builder.c("pictureVersion", RealmFieldType.INTEGER, false, false, true);
        builder.c("storedPictureHash", RealmFieldType.INTEGER, false, false, true);
        builder.c("isMatchProfile", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("lowerCaseSearchString", RealmFieldType.STRING, false, false, false);
        builder.b("categoryBindings", RealmFieldType.LIST, "CategoryBinding");
        builder.b("userProfileCategoryBindings", RealmFieldType.LIST, "CategoryBinding");
        builder.b("matchCategoryBindings", RealmFieldType.LIST, "CategoryBinding");
        builder.b("relatedPerson", RealmFieldType.OBJECT, "Person");
        builder.b("connectedProfiles", RealmFieldType.LIST, "Person");
        // The single a entry describes personBindings, taken from PersonBinding's person field.
        // getPersonBindings and addBacklinkDetails use the same pair of names.
        builder.a("personBindings", "PersonBinding", "person");
        return builder.e();
    }

    /**
     * Returns a managed Person for object. That is object itself if it already belongs to a realm
     * at the same path on this thread, or the cached result if this walk has already handled it.
     * Otherwise it is update's result when update is true and a row with the same realmId exists,
     * and copy's result in all other cases.
     */
    @SuppressWarnings("all")
    public static Person copyOrUpdate(io.realm.Realm realm, PersonColumnInfo columnInfo, Person object, boolean update, java.util.Map<io.realm.RealmModel, io.realm.internal.RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof io.realm.internal.RealmObjectProxy) {
            io.realm.internal.RealmObjectProxy cachedRealmObject = (io.realm.internal.RealmObjectProxy) object;
            // A proxy whose realm is null is treated like an unmanaged object and goes on to the
            // cache and copy steps.
            if (cachedRealmObject.W7().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((ProxyState) cachedRealmObject.W7()).getRealm$realm();
                // The thread check comes first, so a proxy from a realm instance on another thread
                // is rejected even when its path matches.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file on the same thread means the object is already managed here and is
                // returned without copying. A proxy from a different realm file on this thread
                // falls through and is copied like an unmanaged object.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the proxy made for it during this walk. A hit ends
        // the call, so a Person reached twice, or through a cycle, yields one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Person) cachedRealmObject;
        } else {
            Person realmObject = null;
            // canUpdate starts as the caller's update flag and drops to false when no row carries
            // this realmId, so update is only tried against an existing row.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Person.class);
                long pkColumnIndex = columnInfo.realmIdIndex;
                String value = ((u2) object).getRealmId();
                // table.h gets the primary key column and the key value, and a result of -1 is
                // taken as no match. For example, update=true with a realmId not yet stored gives
                // -1, canUpdate becomes false, and copy is called with update still true, so
                // nested objects may still go through update.
                long rowIndex = table.h(pkColumnIndex, value);
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        // Fills the context for exactly one construction. g is given the found
                        // row, new t2() picks it up through l5, and a() in the finally block runs
                        // even if construction throws.
                        objectContext.g(realm, table.t(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new t2();
                        // The new proxy is cached before update runs, so references back to this
                        // object met while updating resolve to it instead of starting another
                        // update.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.a();
                    }
                }
            }
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row for newObject and returns its proxy. The scalar columns, realmId included,
     * go to an OsObjectBuilder, and N() yields the row. Only then are links and lists set through
     * the new proxy's setters, each target taken from the cache or copied with its class's
     * copyOrUpdate and the same update flag.
     */
    public static Person copy(io.realm.Realm realm, PersonColumnInfo columnInfo, Person newObject, boolean update, java.util.Map<io.realm.RealmModel, io.realm.internal.RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // copy is public, so it repeats the cache lookup that copyOrUpdate already performs before
        // calling it.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Person) cachedRealmObject;
        }

        Table table = realm.getTable(Person.class);
        // The table, columnInfo.schemaInfoPointer and the import flags are given to the builder
        // together.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.schemaInfoPointer, flags);

        // Add all non-"object reference" fields
        builder.K(columnInfo.realmIdIndex, ((u2) newObject).getRealmId());
        // dataSources goes through k, while the two long columns below go through l. The value
        // passed here is the int that getDataSources returns.
        builder.k(columnInfo.dataSourcesIndex, ((u2) newObject).getDataSources());
        builder.d(columnInfo.confirmedIndex, ((u2) newObject).isConfirmed());
        builder.K(columnInfo.salutationIndex, ((u2) newObject).getSalutation());
        builder.K(columnInfo.titleIndex, ((u2) newObject).getTitle());
        builder.K(columnInfo.firstNameIndex, ((u2) newObject).getFirstName());
        builder.K(columnInfo.lastNameIndex, ((u2) newObject).getLastName());
        builder.K(columnInfo.displayNameIndex, ((u2) newObject).getDisplayName());
        builder.K(columnInfo.orderKeyIndex, ((u2) newObject).getOrderKey());
        builder.K(columnInfo.companyIndex, ((u2) newObject).getCompany());
        builder.K(columnInfo.departmentIndex, ((u2) newObject).getDepartment());
        builder.K(columnInfo.phoneIndex, ((u2) newObject).getPhone());
        builder.K(columnInfo.mobileIndex, ((u2) newObject).getMobile());
        builder.K(columnInfo.faxIndex, ((u2) newObject).getFax());
        builder.K(columnInfo.mailIndex, ((u2) newObject).getMail());
        builder.K(columnInfo.webIndex, ((u2) newObject).getWeb());
        builder.K(columnInfo.infoTextIndex, ((u2) newObject).getInfoText());
        builder.K(columnInfo.functionIndex, ((u2) newObject).getFunction());
        builder.K(columnInfo.areaOfResponsibilityIndex, ((u2) newObject).getAreaOfResponsibility());
        builder.K(columnInfo.pictureUrlIndex, ((u2) newObject).getPictureUrl());
        builder.K(columnInfo.connectionStatusIndex, ((u2) newObject).getConnectionStatus());
        builder.K(columnInfo.requestMessageIndex, ((u2) newObject).getRequestMessage());
        builder.d(columnInfo.isChatMutedIndex, ((u2) newObject).isChatMuted());
        builder.l(columnInfo.pictureVersionIndex, ((u2) newObject).getPictureVersion());
        builder.l(columnInfo.storedPictureHashIndex, ((u2) newObject).getStoredPictureHash());
        builder.d(columnInfo.isMatchProfileIndex, ((u2) newObject).isMatchProfile());
        builder.K(columnInfo.lowerCaseSearchStringIndex, ((u2) newObject).getLowerCaseSearchString());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.N();
        // newProxyInstance runs the full construction sequence for the new row, so
        // setConstructionFinished has already run when it returns. The setters below therefore
        // take their after-construction path, with the validity check and writes through the Row.
        t2 realmObject = newProxyInstance(realm, row);
        cache.put(newObject, realmObject);

        // A null message clears the link explicitly. A cache hit reuses the proxy already made in
        // this walk. Otherwise n2.copyOrUpdate produces the managed ChatMessage, using the same
        // cache and flags.
        ChatMessage lastChatMessageObj = ((u2) newObject).getLastChatMessage();
        if (lastChatMessageObj == null) {
            realmObject.setLastChatMessage(null);
        } else {
            ChatMessage cachelastChatMessage = (ChatMessage) cache.get(lastChatMessageObj);
            if (cachelastChatMessage != null) {
                realmObject.setLastChatMessage(cachelastChatMessage);
            } else {
                realmObject.setLastChatMessage(n2.copyOrUpdate(realm, (n2.ChatMessageColumnInfo) realm.getSchema().getColumnInfo(ChatMessage.class), lastChatMessageObj, update, cache, flags));
            }
        }

        // A null source list leaves the new row's list untouched. Otherwise the managed list is
        // cleared and refilled in source order, each element taken from the cache or copied
        // through p0.copyOrUpdate.
        RealmList<CategoryBinding> categoryBindingsList = ((u2) newObject).getCategoryBindings();
        if (categoryBindingsList != null) {
            RealmList<CategoryBinding> categoryBindingsRealmList = realmObject.getCategoryBindings();
            // clear() runs before the adds, so the list ends up holding exactly the source's
            // elements, in order.
            categoryBindingsRealmList.clear();
            for (int i = 0; i < categoryBindingsList.size(); i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                CategoryBinding cachecategoryBindings = (CategoryBinding) cache.get(categoryBindingsItem);
                if (cachecategoryBindings != null) {
                    categoryBindingsRealmList.add(cachecategoryBindings);
                } else {
                    categoryBindingsRealmList.add(p0.copyOrUpdate(realm, (p0.CategoryBindingColumnInfo) realm.getSchema().getColumnInfo(CategoryBinding.class), categoryBindingsItem, update, cache, flags));
                }
            }
        }

        // The same clear-and-refill step, for userProfileCategoryBindings, with cache hits reused
        // as they are.
        RealmList<CategoryBinding> userProfileCategoryBindingsList = ((u2) newObject).getUserProfileCategoryBindings();
        if (userProfileCategoryBindingsList != null) {
            RealmList<CategoryBinding> userProfileCategoryBindingsRealmList = realmObject.getUserProfileCategoryBindings();
            userProfileCategoryBindingsRealmList.clear();
            for (int i = 0; i < userProfileCategoryBindingsList.size(); i++) {
                CategoryBinding userProfileCategoryBindingsItem = userProfileCategoryBindingsList.get(i);
                CategoryBinding cacheuserProfileCategoryBindings = (CategoryBinding) cache.get(userProfileCategoryBindingsItem);
                if (cacheuserProfileCategoryBindings != null) {
                    userProfileCategoryBindingsRealmList.add(cacheuserProfileCategoryBindings);
                } else {
                    userProfileCategoryBindingsRealmList.add(p0.copyOrUpdate(realm, (p0.CategoryBindingColumnInfo) realm.getSchema().getColumnInfo(CategoryBinding.class), userProfileCategoryBindingsItem, update, cache, flags));
                }
            }
        }

        // The same step, for matchCategoryBindings. A CategoryBinding shared by several lists is
        // copied once and then found in the cache.
        RealmList<CategoryBinding> matchCategoryBindingsList = ((u2) newObject).getMatchCategoryBindings();
        if (matchCategoryBindingsList != null) {
            RealmList<CategoryBinding> matchCategoryBindingsRealmList = realmObject.getMatchCategoryBindings();
            matchCategoryBindingsRealmList.clear();
            for (int i = 0; i < matchCategoryBindingsList.size(); i++) {
                CategoryBinding matchCategoryBindingsItem = matchCategoryBindingsList.get(i);
                CategoryBinding cachematchCategoryBindings = (CategoryBinding) cache.get(matchCategoryBindingsItem);
                if (cachematchCategoryBindings != null) {
                    matchCategoryBindingsRealmList.add(cachematchCategoryBindings);
                } else {
                    matchCategoryBindingsRealmList.add(p0.copyOrUpdate(realm, (p0.CategoryBindingColumnInfo) realm.getSchema().getColumnInfo(CategoryBinding.class), matchCategoryBindingsItem, update, cache, flags));
                }
            }
        }

        // Self-referencing links are resolved through the cache. For example, suppose
        // A.relatedPerson is B and B.relatedPerson is A, both unmanaged. copy(A) caches A as A',
        // recursion copies B and caches it as B', B's relatedPerson A is found in the cache so B'
        // links to A', and back in copy(A), A' links to B'.
        Person relatedPersonObj = ((u2) newObject).getRelatedPerson();
        if (relatedPersonObj == null) {
            realmObject.setRelatedPerson(null);
        } else {
            Person cacherelatedPerson = (Person) cache.get(relatedPersonObj);
            if (cacherelatedPerson != null) {
                realmObject.setRelatedPerson(cacherelatedPerson);
            } else {
                realmObject.setRelatedPerson(t2.copyOrUpdate(realm, (PersonColumnInfo) realm.getSchema().getColumnInfo(Person.class), relatedPersonObj, update, cache, flags));
            }
        }

        // Each profile goes through t2.copyOrUpdate. A list containing newObject itself therefore
        // resolves to realmObject from the cache instead of making a second row.
        RealmList<Person> connectedProfilesList = ((u2) newObject).getConnectedProfiles();
        if (connectedProfilesList != null) {
            RealmList<Person> connectedProfilesRealmList = realmObject.getConnectedProfiles();
            connectedProfilesRealmList.clear();
            for (int i = 0; i < connectedProfilesList.size(); i++) {
                Person connectedProfilesItem = connectedProfilesList.get(i);
                Person cacheconnectedProfiles = (Person) cache.get(connectedProfilesItem);
                if (cacheconnectedProfiles != null) {
                    connectedProfilesRealmList.add(cacheconnectedProfiles);
                } else {
                    connectedProfilesRealmList.add(t2.copyOrUpdate(realm, (PersonColumnInfo) realm.getSchema().getColumnInfo(Person.class), connectedProfilesItem, update, cache, flags));
                }
            }
        }

        return realmObject;
    }

    /**
     * Builds an unmanaged Person from a managed one, following links and lists down to maxDepth. A
     * currentDepth above maxDepth, or a null input, gives null. The cache records each result with
     * the smallest depth at which it was filled. An object reached again at the same or a deeper
     * level is reused, while one reached at a shallower level is refilled so that more of its
     * graph is copied.
     */
    public static Person createDetachedCopy(Person realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Person unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Person();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // currentDepth is not below the depth at which the cached copy was filled, so that
                // copy already holds at least as much of the graph.
                return (Person) cachedObject.object;
            }
            // For example, with maxDepth 2, X first reached at depth 2 has its lists set to null.
            // Reached again at depth 1, 1 < 2, so the same object is refilled, with minDepth
            // lowered to 1, and its lists are copied one level deeper.
            unmanagedObject = (Person) cachedObject.object;
            // The same instance is kept and refilled, so parents that already hold it see the
            // deeper copy.
            cachedObject.minDepth = currentDepth;
        }
        // Use unmanaged object (either new or from cache)
        ((u2) unmanagedObject).setRealmId(((u2) realmObject).getRealmId());
        ((u2) unmanagedObject).setDataSources(((u2) realmObject).getDataSources());
        ((u2) unmanagedObject).setConfirmed(((u2) realmObject).isConfirmed());
        ((u2) unmanagedObject).setSalutation(((u2) realmObject).getSalutation());
        ((u2) unmanagedObject).setTitle(((u2) realmObject).getTitle());
        ((u2) unmanagedObject).setFirstName(((u2) realmObject).getFirstName());
        ((u2) unmanagedObject).setLastName(((u2) realmObject).getLastName());
        ((u2) unmanagedObject).setDisplayName(((u2) realmObject).getDisplayName());
        ((u2) unmanagedObject).setOrderKey(((u2) realmObject).getOrderKey());
        ((u2) unmanagedObject).setCompany(((u2) realmObject).getCompany());
        ((u2) unmanagedObject).setDepartment(((u2) realmObject).getDepartment());
        ((u2) unmanagedObject).setPhone(((u2) realmObject).getPhone());
        ((u2) unmanagedObject).setMobile(((u2) realmObject).getMobile());
        ((u2) unmanagedObject).setFax(((u2) realmObject).getFax());
        ((u2) unmanagedObject).setMail(((u2) realmObject).getMail());
        ((u2) unmanagedObject).setWeb(((u2) realmObject).getWeb());
        ((u2) unmanagedObject).setInfoText(((u2) realmObject).getInfoText());
        ((u2) unmanagedObject).setFunction(((u2) realmObject).getFunction());
        ((u2) unmanagedObject).setAreaOfResponsibility(((u2) realmObject).getAreaOfResponsibility());
        ((u2) unmanagedObject).setPictureUrl(((u2) realmObject).getPictureUrl());
        ((u2) unmanagedObject).setConnectionStatus(((u2) realmObject).getConnectionStatus());
        ((u2) unmanagedObject).setRequestMessage(((u2) realmObject).getRequestMessage());
        ((u2) unmanagedObject).setChatMuted(((u2) realmObject).isChatMuted());
        // Deep copy of lastChatMessage
        ((u2) unmanagedObject).setLastChatMessage(n2.createDetachedCopy(((u2) realmObject).getLastChatMessage(), currentDepth + 1, maxDepth, cache));
        ((u2) unmanagedObject).setPictureVersion(((u2) realmObject).getPictureVersion());
        ((u2) unmanagedObject).setStoredPictureHash(((u2) realmObject).getStoredPictureHash());
        ((u2) unmanagedObject).setMatchProfile(((u2) realmObject).isMatchProfile());
        ((u2) unmanagedObject).setLowerCaseSearchString(((u2) realmObject).getLowerCaseSearchString());

        // Deep copy of categoryBindings
        if (currentDepth == maxDepth) {
            ((u2) unmanagedObject).setCategoryBindings(null);
        } else {
            // Reached only while currentDepth is below maxDepth; at maxDepth each list is set to
            // null rather than to an empty list. The new unmanaged list is set on the object
            // before it is filled, and each element is copied at nextDepth through p0.
            RealmList<CategoryBinding> managedcategoryBindingsList = ((u2) realmObject).getCategoryBindings();
            RealmList<CategoryBinding> unmanagedcategoryBindingsList = new RealmList<CategoryBinding>();
            ((u2) unmanagedObject).setCategoryBindings(unmanagedcategoryBindingsList);
            int nextDepth = currentDepth + 1;
            int size = managedcategoryBindingsList.size();
            for (int i = 0; i < size; i++) {
                CategoryBinding item = p0.createDetachedCopy(managedcategoryBindingsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcategoryBindingsList.add(item);
            }
        }

        // Deep copy of userProfileCategoryBindings
        if (currentDepth == maxDepth) {
            ((u2) unmanagedObject).setUserProfileCategoryBindings(null);
        } else {
            // The same depth rule, for userProfileCategoryBindings. Elements share the cache with
            // the rest of the walk.
            RealmList<CategoryBinding> manageduserProfileCategoryBindingsList = ((u2) realmObject).getUserProfileCategoryBindings();
            RealmList<CategoryBinding> unmanageduserProfileCategoryBindingsList = new RealmList<CategoryBinding>();
            ((u2) unmanagedObject).setUserProfileCategoryBindings(unmanageduserProfileCategoryBindingsList);
            int nextDepth = currentDepth + 1;
            int size = manageduserProfileCategoryBindingsList.size();
            for (int i = 0; i < size; i++) {
                CategoryBinding item = p0.createDetachedCopy(manageduserProfileCategoryBindingsList.get(i), nextDepth, maxDepth, cache);
                unmanageduserProfileCategoryBindingsList.add(item);
            }
        }

        // Deep copy of matchCategoryBindings
        if (currentDepth == maxDepth) {
            ((u2) unmanagedObject).setMatchCategoryBindings(null);
        } else {
            // The same depth rule, for matchCategoryBindings. A binding that is also in another
            // list comes back from the cache as the same unmanaged instance when its depth allows.
            RealmList<CategoryBinding> managedmatchCategoryBindingsList = ((u2) realmObject).getMatchCategoryBindings();
            RealmList<CategoryBinding> unmanagedmatchCategoryBindingsList = new RealmList<CategoryBinding>();
            ((u2) unmanagedObject).setMatchCategoryBindings(unmanagedmatchCategoryBindingsList);
            int nextDepth = currentDepth + 1;
            int size = managedmatchCategoryBindingsList.size();
            for (int i = 0; i < size; i++) {
                CategoryBinding item = p0.createDetachedCopy(managedmatchCategoryBindingsList.get(i), nextDepth, maxDepth, cache);
                unmanagedmatchCategoryBindingsList.add(item);
            }
        }

        // Deep copy of relatedPerson
        ((u2) unmanagedObject).setRelatedPerson(createDetachedCopy(((u2) realmObject).getRelatedPerson(), currentDepth + 1, maxDepth, cache));

        // Deep copy of connectedProfiles
        if (currentDepth == maxDepth) {
            ((u2) unmanagedObject).setConnectedProfiles(null);
        } else {
            // Person elements recurse into this method with nextDepth and the shared cache. A
            // profile that is an ancestor already copied at a smaller depth therefore comes back
            // as the same unmanaged instance, which keeps cycles finite.
            RealmList<Person> manageddConnectedProfilesList = ((u2) realmObject).getConnectedProfiles();
            RealmList<Person> unmanagedddConnectedProfilesList = new RealmList<Person>();
            ((u2) unmanagedObject).setConnectedProfiles(unmanagedddConnectedProfilesList);
            int nextDepth = currentDepth + 1;
            int size = manageddConnectedProfilesList.size();
            for (int i = 0; i < size; i++) {
                Person item = t2.createDetachedCopy(manageddConnectedProfilesList.get(i), nextDepth, maxDepth, cache);
                unmanagedddConnectedProfilesList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Writes newObject's values onto the existing row behind realmObject. Unlike copy, every
     * field, including links and lists, goes into one OsObjectBuilder, with O() as its last call.
     * Nested objects are resolved with copyOrUpdate using true, whatever flag the caller started
     * with.
     */
    static Person update(Realm realm, PersonColumnInfo columnInfo, Person realmObject, Person newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Person.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.schemaInfoPointer, flags);

        // Add all non-"object reference" fields
        builder.K(columnInfo.realmIdIndex, ((u2) newObject).getRealmId());
        builder.k(columnInfo.dataSourcesIndex, ((u2) newObject).getDataSources());
        builder.d(columnInfo.confirmedIndex, ((u2) newObject).isConfirmed());
        builder.K(columnInfo.salutationIndex, ((u2) newObject).getSalutation());
        builder.K(columnInfo.titleIndex, ((u2) newObject).getTitle());
        builder.K(columnInfo.firstNameIndex, ((u2) newObject).getFirstName());
        builder.K(columnInfo.lastNameIndex, ((u2) newObject).getLastName());
        builder.K(columnInfo.displayNameIndex, ((u2) newObject).getDisplayName());
        builder.K(columnInfo.orderKeyIndex, ((u2) newObject).getOrderKey());
        builder.K(columnInfo.companyIndex, ((u2) newObject).getCompany());
        builder.K(columnInfo.departmentIndex, ((u2) newObject).getDepartment());
        builder.K(columnInfo.phoneIndex, ((u2) newObject).getPhone());
        builder.K(columnInfo.mobileIndex, ((u2) newObject).getMobile());
        builder.K(columnInfo.faxIndex, ((u2) newObject).getFax());
        builder.K(columnInfo.mailIndex, ((u2) newObject).getMail());
        builder.K(columnInfo.webIndex, ((u2) newObject).getWeb());
        builder.K(columnInfo.infoTextIndex, ((u2) newObject).getInfoText());
        builder.K(columnInfo.functionIndex, ((u2) newObject).getFunction());
        builder.K(columnInfo.areaOfResponsibilityIndex, ((u2) newObject).getAreaOfResponsibility());
        builder.K(columnInfo.pictureUrlIndex, ((u2) newObject).getPictureUrl());
        builder.K(columnInfo.connectionStatusIndex, ((u2) newObject).getConnectionStatus());
        builder.K(columnInfo.requestMessageIndex, ((u2) newObject).getRequestMessage());
        builder.d(columnInfo.isChatMutedIndex, ((u2) newObject).isChatMuted());
        // A null link is given to the builder through v rather than skipped, so the builder is
        // told about every link column.
        ChatMessage lastChatMessageObj = ((u2) newObject).getLastChatMessage();
        if (lastChatMessageObj == null) {
            builder.v(columnInfo.lastChatMessageIndex);
        } else {
            ChatMessage cachelastChatMessage = (ChatMessage) cache.get(lastChatMessageObj);
            if (cachelastChatMessage != null) {
                builder.C(columnInfo.lastChatMessageIndex, cachelastChatMessage);
            } else {
                // This passes true for update, so a ChatMessage whose key already exists is
                // updated rather than copied.
                builder.C(columnInfo.lastChatMessageIndex, n2.copyOrUpdate(realm, (n2.ChatMessageColumnInfo) realm.getSchema().getColumnInfo(ChatMessage.class), lastChatMessageObj, true, cache, flags));
            }
        }
        builder.l(columnInfo.pictureVersionIndex, ((u2) newObject).getPictureVersion());
        builder.l(columnInfo.storedPictureHashIndex, ((u2) newObject).getStoredPictureHash());
        builder.d(columnInfo.isMatchProfileIndex, ((u2) newObject).isMatchProfile());
        builder.K(columnInfo.lowerCaseSearchStringIndex, ((u2) newObject).getLowerCaseSearchString());

        // Each source list is rebuilt into a fresh RealmList of managed elements before it goes to
        // H. A null source list becomes an empty RealmList, so update does not tell a null list
        // from an empty one. copy, by contrast, leaves the list alone when the source is null.
        RealmList<CategoryBinding> categoryBindingsList = ((u2) newObject).getCategoryBindings();
        if (categoryBindingsList != null) {
            RealmList<CategoryBinding> categoryBindingsManagedCopy = new RealmList<CategoryBinding>();
            for (int i = 0; i < categoryBindingsList.size(); i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                CategoryBinding cachecategoryBindings = (CategoryBinding) cache.get(categoryBindingsItem);
                if (cachecategoryBindings != null) {
                    categoryBindingsManagedCopy.add(cachecategoryBindings);
                } else {
                    categoryBindingsManagedCopy.add(p0.copyOrUpdate(realm, (p0.CategoryBindingColumnInfo) realm.getSchema().getColumnInfo(CategoryBinding.class), categoryBindingsItem, true, cache, flags));
                }
            }
            builder.H(columnInfo.categoryBindingsIndex, categoryBindingsManagedCopy);
        } else {
            builder.H(columnInfo.categoryBindingsIndex, new RealmList<CategoryBinding>());
        }

        // The same rebuild for userProfileCategoryBindings. Cache hits are reused and other
        // elements go through p0.copyOrUpdate with true.
        RealmList<CategoryBinding> userProfileCategoryBindingsList = ((u2) newObject).getUserProfileCategoryBindings();
        if (userProfileCategoryBindingsList != null) {
            RealmList<CategoryBinding> userProfileCategoryBindingsManagedCopy = new RealmList<CategoryBinding>();
            for (int i = 0; i < userProfileCategoryBindingsList.size(); i++) {
                CategoryBinding userProfileCategoryBindingsItem = userProfileCategoryBindingsList.get(i);
                CategoryBinding cacheuserProfileCategoryBindings = (CategoryBinding) cache.get(userProfileCategoryBindingsItem);
                if (cacheuserProfileCategoryBindings != null) {
                    userProfileCategoryBindingsManagedCopy.add(cacheuserProfileCategoryBindings);
                } else {
                    userProfileCategoryBindingsManagedCopy.add(p0.copyOrUpdate(realm, (p0.CategoryBindingColumnInfo) realm.getSchema().getColumnInfo(CategoryBinding.class), userProfileCategoryBindingsItem, true, cache, flags));
                }
            }
            builder.H(columnInfo.userProfileCategoryBindingsIndex, userProfileCategoryBindingsManagedCopy);
        } else {
            builder.H(columnInfo.userProfileCategoryBindingsIndex, new RealmList<CategoryBinding>());
        }

        // The same rebuild for matchCategoryBindings.
        RealmList<CategoryBinding> matchCategoryBindingsList = ((u2) newObject).getMatchCategoryBindings();
        if (matchCategoryBindingsList != null) {
            RealmList<CategoryBinding> matchCategoryBindingsManagedCopy = new RealmList<CategoryBinding>();
            for (int i = 0; i < matchCategoryBindingsList.size(); i++) {
                CategoryBinding matchCategoryBindingsItem = matchCategoryBindingsList.get(i);
                CategoryBinding cachematchCategoryBindings = (CategoryBinding) cache.get(matchCategoryBindingsItem);
                if (cachematchCategoryBindings != null) {
                    matchCategoryBindingsManagedCopy.add(cachematchCategoryBindings);
                } else {
                    matchCategoryBindingsManagedCopy.add(p0.copyOrUpdate(realm, (p0.CategoryBindingColumnInfo) realm.getSchema().getColumnInfo(CategoryBinding.class), matchCategoryBindingsItem, true, cache, flags));
                }
            }
            builder.H(columnInfo.matchCategoryBindingsIndex, matchCategoryBindingsManagedCopy);
        } else {
            builder.H(columnInfo.matchCategoryBindingsIndex, new RealmList<CategoryBinding>());
        }

        // The relatedPerson link is resolved through the cache first. Because copyOrUpdate caches
        // realmObject before calling update, a Person whose relatedPerson leads back to itself
        // gets realmObject here.
        Person relatedPersonObj = ((u2) newObject).getRelatedPerson();
        if (relatedPersonObj == null) {
            builder.v(columnInfo.relatedPersonIndex);
        } else {
            Person cacherelatedPerson = (Person) cache.get(relatedPersonObj);
            if (cacherelatedPerson != null) {
                builder.C(columnInfo.relatedPersonIndex, cacherelatedPerson);
            } else {
                builder.C(columnInfo.relatedPersonIndex, t2.copyOrUpdate(realm, (PersonColumnInfo) realm.getSchema().getColumnInfo(Person.class), relatedPersonObj, true, cache, flags));
            }
        }

        // The same rebuild for connectedProfiles. Each profile recurses through t2.copyOrUpdate
        // with update true.
        RealmList<Person> connectedProfilesList = ((u2) newObject).getConnectedProfiles();
        if (connectedProfilesList != null) {
            RealmList<Person> connectedProfilesManagedCopy = new RealmList<Person>();
            for (int i = 0; i < connectedProfilesList.size(); i++) {
                Person connectedProfilesItem = connectedProfilesList.get(i);
                Person cacheconnectedProfiles = (Person) cache.get(connectedProfilesItem);
                if (cacheconnectedProfiles != null) {
                    connectedProfilesManagedCopy.add(cacheconnectedProfiles);
                } else {
                    connectedProfilesManagedCopy.add(t2.copyOrUpdate(realm, (PersonColumnInfo) realm.getSchema().getColumnInfo(Person.class), connectedProfilesItem, true, cache, flags));
                }
            }
            builder.H(columnInfo.connectedProfilesIndex, connectedProfilesManagedCopy);
        } else {
            builder.H(columnInfo.connectedProfilesIndex, new RealmList<Person>());
        }

        // O() is called once, after every column has been given to the builder. realmObject is
        // returned as passed in, since it already wraps the target row.
        builder.O();
        return realmObject;
    }

    /**
     * Builds the column-index table for Person from the shared schema info. See PersonColumnInfo's
     * constructor.
     */
    public static PersonColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PersonColumnInfo(schemaInfo);
    }

    /**
     * Returns the object built at class initialisation, not a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Writes object into the Person table through native Table calls and returns its row index,
     * without creating a proxy. A managed object in a realm at the same path returns its own row
     * index unchanged. Otherwise a row is found or created by realmId, recorded in the cache, and
     * filled column by column, with linked objects inserted recursively through n2, p0 and t2.
     */
    public static long insert(Realm realm, Person object, Map<RealmModel, Long> cache) {
        // Only the realm path is compared here, not the thread as in copyOrUpdate.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().getRealm$realm() != null && ((RealmObjectProxy) object).W7().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).W7().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Person.class);
        long tableNativePtr = table.getNativePtr();
        PersonColumnInfo columnInfo = (PersonColumnInfo) realm.getSchema().getColumnInfo(Person.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = (java.lang.String) ((u2) object).getRealmId();
        long rowIndex = -1L;
        // A null realmId skips the lookup, which leaves rowIndex at -1, so a row is created with a
        // null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // -1 means no row was found, and createRowWithPrimaryKey makes one for the key. When a row
        // is found, Table.O is called with the key value and rowIndex stays the found row.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.O(primaryKeyValue);
        }
        // Cached before any field or link is written, so a link chain leading back to this object
        // gets this rowIndex from the cache instead of inserting it again.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((u2) object).getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((u2) object).isConfirmed(), false);
        // A null String causes no write here, whereas insertOrUpdate calls nativeSetNull in the
        // same case. This holds for each String column below.
        String realmGet$salutation = ((u2) object).getSalutation();
        if (realmGet$salutation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.salutationIndex, rowIndex, realmGet$salutation, false);
        }
        String realmGet$title = ((u2) object).getTitle();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }
        String realmGet$firstName = ((u2) object).getFirstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName, false);
        }
        String realmGet$lastName = ((u2) object).getLastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName, false);
        }
        String realmGet$displayName = ((u2) object).getDisplayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, rowIndex, realmGet$displayName, false);
        }
        String realmGet$orderKey = ((u2) object).getOrderKey();
        if (realmGet$orderKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$orderKey, false);
        }
        String realmGet$company = ((u2) object).getCompany();
        if (realmGet$company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
        }
        String realmGet$department = ((u2) object).getDepartment();
        if (realmGet$department != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.departmentIndex, rowIndex, realmGet$department, false);
        }
        String realmGet$phone = ((u2) object).getPhone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
        }
        String realmGet$mobile = ((u2) object).getMobile();
        if (realmGet$mobile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobileIndex, rowIndex, realmGet$mobile, false);
        }
        String realmGet$fax = ((u2) object).getFax();
        if (realmGet$fax != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faxIndex, rowIndex, realmGet$fax, false);
        }
        String realmGet$mail = ((u2) object).getMail();
        if (realmGet$mail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mailIndex, rowIndex, realmGet$mail, false);
        }
        String realmGet$web = ((u2) object).getWeb();
        if (realmGet$web != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webIndex, rowIndex, realmGet$web, false);
        }
        String realmGet$infoText = ((u2) object).getInfoText();
        if (realmGet$infoText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.infoTextIndex, rowIndex, realmGet$infoText, false);
        }
        String realmGet$function = ((u2) object).getFunction();
        if (realmGet$function != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.functionIndex, rowIndex, realmGet$function, false);
        }
        String realmGet$areaOfResponsibility = ((u2) object).getAreaOfResponsibility();
        if (realmGet$areaOfResponsibility != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.areaOfResponsibilityIndex, rowIndex, realmGet$areaOfResponsibility, false);
        }
        String realmGet$pictureUrl = ((u2) object).getPictureUrl();
        if (realmGet$pictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, realmGet$pictureUrl, false);
        }
        String realmGet$connectionStatus = ((u2) object).getConnectionStatus();
        if (realmGet$connectionStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.connectionStatusIndex, rowIndex, realmGet$connectionStatus, false);
        }
        String realmGet$requestMessage = ((u2) object).getRequestMessage();
        if (realmGet$requestMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requestMessageIndex, rowIndex, realmGet$requestMessage, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isChatMutedIndex, rowIndex, ((u2) object).isChatMuted(), false);

        // A null link is not written at all. A non-null one takes its row index from the cache, or
        // from the value n2.insert returns.
        ChatMessage lastChatMessageObj = ((u2) object).getLastChatMessage();
        if (lastChatMessageObj != null) {
            Long cachelastChatMessage = cache.get(lastChatMessageObj);
            if (cachelastChatMessage == null) {
                cachelastChatMessage = n2.insert(realm, lastChatMessageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.lastChatMessageIndex, rowIndex, cachelastChatMessage, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.pictureVersionIndex, rowIndex, ((u2) object).getPictureVersion(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.storedPictureHashIndex, rowIndex, ((u2) object).getStoredPictureHash(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMatchProfileIndex, rowIndex, ((u2) object).isMatchProfile(), false);
        String realmGet$lowerCaseSearchString = ((u2) object).getLowerCaseSearchString();
        if (realmGet$lowerCaseSearchString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$lowerCaseSearchString, false);
        }

        // Elements are appended with h to the row's list, with no y call first. Each element's row
        // index comes from the cache or from p0.insert.
        RealmList<CategoryBinding> categoryBindingsList = ((u2) object).getCategoryBindings();
        if (categoryBindingsList != null) {
            OsList categoryBindingsOsList = new OsList(table.t(rowIndex), columnInfo.categoryBindingsIndex);
            for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                Long cachecategoryBindings = cache.get(categoryBindingsItem);
                if (cachecategoryBindings == null) {
                    cachecategoryBindings = p0.insert(realm, categoryBindingsItem, cache);
                }
                categoryBindingsOsList.h(cachecategoryBindings);
            }
        }

        // The same append-only handling, for userProfileCategoryBindings.
        RealmList<CategoryBinding> userProfileCategoryBindingsList = ((u2) object).getUserProfileCategoryBindings();
        if (userProfileCategoryBindingsList != null) {
            OsList userProfileCategoryBindingsOsList = new OsList(table.t(rowIndex), columnInfo.userProfileCategoryBindingsIndex);
            for (CategoryBinding userProfileCategoryBindingsItem : userProfileCategoryBindingsList) {
                Long cacheuserProfileCategoryBindings = cache.get(userProfileCategoryBindingsItem);
                if (cacheuserProfileCategoryBindings == null) {
                    cacheuserProfileCategoryBindings = p0.insert(realm, userProfileCategoryBindingsItem, cache);
                }
                userProfileCategoryBindingsOsList.h(cacheuserProfileCategoryBindings);
            }
        }

        // The same append-only handling, for matchCategoryBindings.
        RealmList<CategoryBinding> matchCategoryBindingsList = ((u2) object).getMatchCategoryBindings();
        if (matchCategoryBindingsList != null) {
            OsList matchCategoryBindingsOsList = new OsList(table.t(rowIndex), columnInfo.matchCategoryBindingsIndex);
            for (CategoryBinding matchCategoryBindingsItem : matchCategoryBindingsList) {
                Long cachematchCategoryBindings = cache.get(matchCategoryBindingsItem);
                if (cachematchCategoryBindings == null) {
                    cachematchCategoryBindings = p0.insert(realm, matchCategoryBindingsItem, cache);
                }
                matchCategoryBindingsOsList.h(cachematchCategoryBindings);
            }
        }

        // A related Person not yet in the cache is inserted through this same method. A cycle back
        // to an object already being inserted ends at the cache entry made before its fields were
        // written.
        Person relatedPersonObj = ((u2) object).getRelatedPerson();
        if (relatedPersonObj != null) {
            Long cacherelatedPerson = cache.get(relatedPersonObj);
            if (cacherelatedPerson == null) {
                cacherelatedPerson = t2.insert(realm, relatedPersonObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.relatedPersonIndex, rowIndex, cacherelatedPerson, false);
        }

        // Profiles are appended by row index. A profile equal to object itself finds the rowIndex
        // cached above.
        RealmList<Person> connectedProfilesList = ((u2) object).getConnectedProfiles();
        if (connectedProfilesList != null) {
            OsList connectedProfilesOsList = new OsList(table.t(rowIndex), columnInfo.connectedProfilesIndex);
            for (Person connectedProfilesItem : connectedProfilesList) {
                Long cacheconnectedProfiles = cache.get(connectedProfilesItem);
                if (cacheconnectedProfiles == null) {
                    cacheconnectedProfiles = t2.insert(realm, connectedProfilesItem, cache);
                }
                connectedProfilesOsList.h(cacheconnectedProfiles);
            }
        }

        return rowIndex;
    }

    /**
     * Runs the insert logic for each object from the iterator, reusing one table pointer and one
     * column info for the whole loop. Objects already in the cache are skipped, and a managed
     * object at the same realm path is recorded with its own row index instead of being written.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Person.class);
        long tableNativePtr = table.getNativePtr();
        PersonColumnInfo columnInfo = (PersonColumnInfo) realm.getSchema().getColumnInfo(Person.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            Person object = (Person) objects.next();
            // This covers objects written earlier in this batch, including ones reached as links
            // of earlier objects.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().getRealm$realm() != null && ((RealmObjectProxy) object).W7().getRealm$realm().getPath().equals(realm.getPath())) {
                // Recording the managed object in the cache lets later link lookups in this batch
                // resolve to its existing row.
                cache.put(object, ((RealmObjectProxy) object).W7().getRow$realm().getIndex());
                continue;
            }
            String primaryKeyValue = (java.lang.String) ((u2) object).getRealmId();
            long rowIndex = -1L;
            // As in insert, a null key skips the search and produces a new row with a null key.
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                Table.O(primaryKeyValue);
            }
            // Cached before the columns are written, for the same cycle reason as in insert.
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((u2) object).getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((u2) object).isConfirmed(), false);
            String realmGet$salutation = ((u2) object).getSalutation();
            if (realmGet$salutation != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.salutationIndex, rowIndex, realmGet$salutation, false);
            }
            String realmGet$title = ((u2) object).getTitle();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
            }
            String realmGet$firstName = ((u2) object).getFirstName();
            if (realmGet$firstName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName, false);
            }
            String realmGet$lastName = ((u2) object).getLastName();
            if (realmGet$lastName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName, false);
            }
            String realmGet$displayName = ((u2) object).getDisplayName();
            if (realmGet$displayName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, rowIndex, realmGet$displayName, false);
            }
            String realmGet$orderKey = ((u2) object).getOrderKey();
            if (realmGet$orderKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$orderKey, false);
            }
            String realmGet$company = ((u2) object).getCompany();
            if (realmGet$company != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
            }
            String realmGet$department = ((u2) object).getDepartment();
            if (realmGet$department != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.departmentIndex, rowIndex, realmGet$department, false);
            }
            String realmGet$phone = ((u2) object).getPhone();
            if (realmGet$phone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
            }
            String realmGet$mobile = ((u2) object).getMobile();
            if (realmGet$mobile != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mobileIndex, rowIndex, realmGet$mobile, false);
            }
            String realmGet$fax = ((u2) object).getFax();
            if (realmGet$fax != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.faxIndex, rowIndex, realmGet$fax, false);
            }
            String realmGet$mail = ((u2) object).getMail();
            if (realmGet$mail != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mailIndex, rowIndex, realmGet$mail, false);
            }
            String realmGet$web = ((u2) object).getWeb();
            if (realmGet$web != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.webIndex, rowIndex, realmGet$web, false);
            }
            String realmGet$infoText = ((u2) object).getInfoText();
            if (realmGet$infoText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.infoTextIndex, rowIndex, realmGet$infoText, false);
            }
            String realmGet$function = ((u2) object).getFunction();
            if (realmGet$function != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.functionIndex, rowIndex, realmGet$function, false);
            }
            String realmGet$areaOfResponsibility = ((u2) object).getAreaOfResponsibility();
            if (realmGet$areaOfResponsibility != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.areaOfResponsibilityIndex, rowIndex, realmGet$areaOfResponsibility, false);
            }
            String realmGet$pictureUrl = ((u2) object).getPictureUrl();
            if (realmGet$pictureUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, realmGet$pictureUrl, false);
            }
            String realmGet$connectionStatus = ((u2) object).getConnectionStatus();
            if (realmGet$connectionStatus != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.connectionStatusIndex, rowIndex, realmGet$connectionStatus, false);
            }
            String realmGet$requestMessage = ((u2) object).getRequestMessage();
            if (realmGet$requestMessage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.requestMessageIndex, rowIndex, realmGet$requestMessage, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isChatMutedIndex, rowIndex, ((u2) object).isChatMuted(), false);

            ChatMessage lastChatMessageObj = ((u2) object).getLastChatMessage();
            if (lastChatMessageObj != null) {
                Long cachelastChatMessage = cache.get(lastChatMessageObj);
                if (cachelastChatMessage == null) {
                    cachelastChatMessage = n2.insert(realm, lastChatMessageObj, cache);
                }
                // The link is written through table.J with the cached or inserted row index, where
                // insert uses Table.nativeSetLink.
                table.J(columnInfo.lastChatMessageIndex, rowIndex, cachelastChatMessage, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.pictureVersionIndex, rowIndex, ((u2) object).getPictureVersion(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.storedPictureHashIndex, rowIndex, ((u2) object).getStoredPictureHash(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isMatchProfileIndex, rowIndex, ((u2) object).isMatchProfile(), false);
            String realmGet$lowerCaseSearchString = ((u2) object).getLowerCaseSearchString();
            if (realmGet$lowerCaseSearchString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$lowerCaseSearchString, false);
            }

            // Lists are appended with h and are not emptied first, as in insert.
            RealmList<CategoryBinding> categoryBindingsList = ((u2) object).getCategoryBindings();
            if (categoryBindingsList != null) {
                OsList categoryBindingsOsList = new OsList(table.t(rowIndex), columnInfo.categoryBindingsIndex);
                for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                    Long cachecategoryBindings = cache.get(categoryBindingsItem);
                    if (cachecategoryBindings == null) {
                        cachecategoryBindings = p0.insert(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.h(cachecategoryBindings);
                }
            }

            RealmList<CategoryBinding> userProfileCategoryBindingsList = ((u2) object).getUserProfileCategoryBindings();
            if (userProfileCategoryBindingsList != null) {
                OsList userProfileCategoryBindingsOsList = new OsList(table.t(rowIndex), columnInfo.userProfileCategoryBindingsIndex);
                for (CategoryBinding userProfileCategoryBindingsItem : userProfileCategoryBindingsList) {
                    Long cacheuserProfileCategoryBindings = cache.get(userProfileCategoryBindingsItem);
                    if (cacheuserProfileCategoryBindings == null) {
                        cacheuserProfileCategoryBindings = p0.insert(realm, userProfileCategoryBindingsItem, cache);
                    }
                    userProfileCategoryBindingsOsList.h(cacheuserProfileCategoryBindings);
                }
            }

            RealmList<CategoryBinding> matchCategoryBindingsList = ((u2) object).getMatchCategoryBindings();
            if (matchCategoryBindingsList != null) {
                OsList matchCategoryBindingsOsList = new OsList(table.t(rowIndex), columnInfo.matchCategoryBindingsIndex);
                for (CategoryBinding matchCategoryBindingsItem : matchCategoryBindingsList) {
                    Long cachematchCategoryBindings = cache.get(matchCategoryBindingsItem);
                    if (cachematchCategoryBindings == null) {
                        cachematchCategoryBindings = p0.insert(realm, matchCategoryBindingsItem, cache);
                    }
                    matchCategoryBindingsOsList.h(cachematchCategoryBindings);
                }
            }

            Person relatedPersonObj = ((u2) object).getRelatedPerson();
            if (relatedPersonObj != null) {
                Long cacherelatedPerson = cache.get(relatedPersonObj);
                if (cacherelatedPerson == null) {
                    cacherelatedPerson = t2.insert(realm, relatedPersonObj, cache);
                }
                // The relatedPerson link also goes through table.J, and only when the object has
                // one.
                table.J(columnInfo.relatedPersonIndex, rowIndex, cacherelatedPerson, false);
            }

            RealmList<Person> connectedProfilesList = ((u2) object).getConnectedProfiles();
            if (connectedProfilesList != null) {
                // Profiles are appended by row index, each resolved through the cache or
                // t2.insert.
                OsList connectedProfilesOsList = new OsList(table.t(rowIndex), columnInfo.connectedProfilesIndex);
                for (Person connectedProfilesItem : connectedProfilesList) {
                    Long cacheconnectedProfiles = cache.get(connectedProfilesItem);
                    if (cacheconnectedProfiles == null) {
                        cacheconnectedProfiles = t2.insert(realm, connectedProfilesItem, cache);
                    }
                    connectedProfilesOsList.h(cacheconnectedProfiles);
                }
            }

        }
    }

    /**
     * Works like insert, with four differences. A row found by realmId is reused without the
     * Table.O call. Null Strings and null links are written as null. Each list is reconciled the
     * way the list setters do it: overwritten by position when the sizes match, otherwise passed
     * to y() and refilled with h. Nested objects go through insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, Person object, Map<RealmModel, Long> cache) {
        // A managed object at the same path returns its row index without any write, as in insert.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().getRealm$realm() != null && ((RealmObjectProxy) object).W7().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).W7().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Person.class);
        long tableNativePtr = table.getNativePtr();
        PersonColumnInfo columnInfo = (PersonColumnInfo) realm.getSchema().getColumnInfo(Person.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = (java.lang.String) ((u2) object).getRealmId();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // There is no else branch, so an existing row is simply overwritten column by column.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((u2) object).getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((u2) object).isConfirmed(), false);
        String realmGet$salutation = ((u2) object).getSalutation();
        if (realmGet$salutation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.salutationIndex, rowIndex, realmGet$salutation, false);
        } else {
            // Writing null clears any earlier value of this column on a reused row. The same holds
            // for each String column below.
            Table.nativeSetNull(tableNativePtr, columnInfo.salutationIndex, rowIndex, false);
        }
        String realmGet$title = ((u2) object).getTitle();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String realmGet$firstName = ((u2) object).getFirstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstNameIndex, rowIndex, false);
        }
        String realmGet$lastName = ((u2) object).getLastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastNameIndex, rowIndex, false);
        }
        String realmGet$displayName = ((u2) object).getDisplayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, rowIndex, realmGet$displayName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.displayNameIndex, rowIndex, false);
        }
        String realmGet$orderKey = ((u2) object).getOrderKey();
        if (realmGet$orderKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$orderKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, false);
        }
        String realmGet$company = ((u2) object).getCompany();
        if (realmGet$company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.companyIndex, rowIndex, false);
        }
        String realmGet$department = ((u2) object).getDepartment();
        if (realmGet$department != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.departmentIndex, rowIndex, realmGet$department, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.departmentIndex, rowIndex, false);
        }
        String realmGet$phone = ((u2) object).getPhone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneIndex, rowIndex, false);
        }
        String realmGet$mobile = ((u2) object).getMobile();
        if (realmGet$mobile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobileIndex, rowIndex, realmGet$mobile, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mobileIndex, rowIndex, false);
        }
        String realmGet$fax = ((u2) object).getFax();
        if (realmGet$fax != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faxIndex, rowIndex, realmGet$fax, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.faxIndex, rowIndex, false);
        }
        String realmGet$mail = ((u2) object).getMail();
        if (realmGet$mail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mailIndex, rowIndex, realmGet$mail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mailIndex, rowIndex, false);
        }
        String realmGet$web = ((u2) object).getWeb();
        if (realmGet$web != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webIndex, rowIndex, realmGet$web, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.webIndex, rowIndex, false);
        }
        String realmGet$infoText = ((u2) object).getInfoText();
        if (realmGet$infoText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.infoTextIndex, rowIndex, realmGet$infoText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.infoTextIndex, rowIndex, false);
        }
        String realmGet$function = ((u2) object).getFunction();
        if (realmGet$function != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.functionIndex, rowIndex, realmGet$function, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.functionIndex, rowIndex, false);
        }
        String realmGet$areaOfResponsibility = ((u2) object).getAreaOfResponsibility();
        if (realmGet$areaOfResponsibility != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.areaOfResponsibilityIndex, rowIndex, realmGet$areaOfResponsibility, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.areaOfResponsibilityIndex, rowIndex, false);
        }
        String realmGet$pictureUrl = ((u2) object).getPictureUrl();
        if (realmGet$pictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, realmGet$pictureUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, false);
        }
        String realmGet$connectionStatus = ((u2) object).getConnectionStatus();
        if (realmGet$connectionStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.connectionStatusIndex, rowIndex, realmGet$connectionStatus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.connectionStatusIndex, rowIndex, false);
        }
        String realmGet$requestMessage = ((u2) object).getRequestMessage();
        if (realmGet$requestMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requestMessageIndex, rowIndex, realmGet$requestMessage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.requestMessageIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isChatMutedIndex, rowIndex, ((u2) object).isChatMuted(), false);

        // Nested messages use n2.insertOrUpdate, so an existing ChatMessage row is overwritten
        // rather than duplicated.
        ChatMessage lastChatMessageObj = ((u2) object).getLastChatMessage();
        if (lastChatMessageObj != null) {
            Long cachelastChatMessage = cache.get(lastChatMessageObj);
            if (cachelastChatMessage == null) {
                cachelastChatMessage = n2.insertOrUpdate(realm, lastChatMessageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.lastChatMessageIndex, rowIndex, cachelastChatMessage, false);
        } else {
            // Clears any earlier link when the object no longer has a message.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.lastChatMessageIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.pictureVersionIndex, rowIndex, ((u2) object).getPictureVersion(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.storedPictureHashIndex, rowIndex, ((u2) object).getStoredPictureHash(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMatchProfileIndex, rowIndex, ((u2) object).isMatchProfile(), false);
        String realmGet$lowerCaseSearchString = ((u2) object).getLowerCaseSearchString();
        if (realmGet$lowerCaseSearchString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$lowerCaseSearchString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, false);
        }

        // The OsList is built before the source list is read, so its I() can be compared with the
        // source size. A stored list of two bindings with a two-element source has both positions
        // overwritten through G. A three-element source makes y() run and all three be appended
        // through h. A null source makes y() run with nothing appended.
        OsList categoryBindingsOsList = new OsList(table.t(rowIndex), columnInfo.categoryBindingsIndex);
        RealmList<CategoryBinding> categoryBindingsList = ((u2) object).getCategoryBindings();
        if (categoryBindingsList != null && categoryBindingsList.size() == categoryBindingsOsList.I()) {
            int objectCount = categoryBindingsList.size();
            for (int i = 0; i < objectCount; i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                Long cachecategoryBindings = cache.get(categoryBindingsItem);
                if (cachecategoryBindings == null) {
                    cachecategoryBindings = p0.insertOrUpdate(realm, categoryBindingsItem, cache);
                }
                categoryBindingsOsList.G(i, cachecategoryBindings);
            }
        } else {
            categoryBindingsOsList.y();
            if (categoryBindingsList != null) {
                for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                    Long cachecategoryBindings = cache.get(categoryBindingsItem);
                    if (cachecategoryBindings == null) {
                        cachecategoryBindings = p0.insertOrUpdate(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.h(cachecategoryBindings);
                }
            }
        }

        // The same reconcile step, for userProfileCategoryBindings.
        OsList userProfileCategoryBindingsOsList = new OsList(table.t(rowIndex), columnInfo.userProfileCategoryBindingsIndex);
        RealmList<CategoryBinding> userProfileCategoryBindingsList = ((u2) object).getUserProfileCategoryBindings();
        if (userProfileCategoryBindingsList != null && userProfileCategoryBindingsList.size() == userProfileCategoryBindingsOsList.I()) {
            int objectCount = userProfileCategoryBindingsList.size();
            for (int i = 0; i < objectCount; i++) {
                CategoryBinding userProfileCategoryBindingsItem = userProfileCategoryBindingsList.get(i);
                Long cacheuserProfileCategoryBindings = cache.get(userProfileCategoryBindingsItem);
                if (cacheuserProfileCategoryBindings == null) {
                    cacheuserProfileCategoryBindings = p0.insertOrUpdate(realm, userProfileCategoryBindingsItem, cache);
                }
                userProfileCategoryBindingsOsList.G(i, cacheuserProfileCategoryBindings);
            }
        } else {
            userProfileCategoryBindingsOsList.y();
            if (userProfileCategoryBindingsList != null) {
                for (CategoryBinding userProfileCategoryBindingsItem : userProfileCategoryBindingsList) {
                    Long cacheuserProfileCategoryBindings = cache.get(userProfileCategoryBindingsItem);
                    if (cacheuserProfileCategoryBindings == null) {
                        cacheuserProfileCategoryBindings = p0.insertOrUpdate(realm, userProfileCategoryBindingsItem, cache);
                    }
                    userProfileCategoryBindingsOsList.h(cacheuserProfileCategoryBindings);
                }
            }
        }

        // The same reconcile step, for matchCategoryBindings.
        OsList matchCategoryBindingsOsList = new OsList(table.t(rowIndex), columnInfo.matchCategoryBindingsIndex);
        RealmList<CategoryBinding> matchCategoryBindingsList = ((u2) object).getMatchCategoryBindings();
        if (matchCategoryBindingsList != null && matchCategoryBindingsList.size() == matchCategoryBindingsOsList.I()) {
            int objectCount = matchCategoryBindingsList.size();
            for (int i = 0; i < objectCount; i++) {
                CategoryBinding matchCategoryBindingsItem = matchCategoryBindingsList.get(i);
                Long cachematchCategoryBindings = cache.get(matchCategoryBindingsItem);
                if (cachematchCategoryBindings == null) {
                    cachematchCategoryBindings = p0.insertOrUpdate(realm, matchCategoryBindingsItem, cache);
                }
                matchCategoryBindingsOsList.G(i, cachematchCategoryBindings);
            }
        } else {
            matchCategoryBindingsOsList.y();
            if (matchCategoryBindingsList != null) {
                for (CategoryBinding matchCategoryBindingsItem : matchCategoryBindingsList) {
                    Long cachematchCategoryBindings = cache.get(matchCategoryBindingsItem);
                    if (cachematchCategoryBindings == null) {
                        cachematchCategoryBindings = p0.insertOrUpdate(realm, matchCategoryBindingsItem, cache);
                    }
                    matchCategoryBindingsOsList.h(cachematchCategoryBindings);
                }
            }
        }

        // A null relatedPerson clears the link with nativeNullifyLink; otherwise the row index
        // comes from the cache or from this method's recursion.
        Person relatedPersonObj = ((u2) object).getRelatedPerson();
        if (relatedPersonObj != null) {
            Long cacherelatedPerson = cache.get(relatedPersonObj);
            if (cacherelatedPerson == null) {
                cacherelatedPerson = t2.insertOrUpdate(realm, relatedPersonObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.relatedPersonIndex, rowIndex, cacherelatedPerson, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.relatedPersonIndex, rowIndex);
        }

        // The same reconcile step for connectedProfiles, with Person elements going through
        // t2.insertOrUpdate.
        OsList connectedProfilesOsList = new OsList(table.t(rowIndex), columnInfo.connectedProfilesIndex);
        RealmList<Person> connectedProfilesList = ((u2) object).getConnectedProfiles();
        if (connectedProfilesList != null && connectedProfilesList.size() == connectedProfilesOsList.I()) {
            int objectCount = connectedProfilesList.size();
            for (int i = 0; i < objectCount; i++) {
                Person connectedProfilesItem = connectedProfilesList.get(i);
                Long cacheconnectedProfiles = cache.get(connectedProfilesItem);
                if (cacheconnectedProfiles == null) {
                    cacheconnectedProfiles = t2.insertOrUpdate(realm, connectedProfilesItem, cache);
                }
                connectedProfilesOsList.G(i, cacheconnectedProfiles);
            }
        } else {
            connectedProfilesOsList.y();
            if (connectedProfilesList != null) {
                for (Person connectedProfilesItem : connectedProfilesList) {
                    Long cacheconnectedProfiles = cache.get(connectedProfilesItem);
                    if (cacheconnectedProfiles == null) {
                        cacheconnectedProfiles = t2.insertOrUpdate(realm, connectedProfilesItem, cache);
                    }
                    connectedProfilesOsList.h(cacheconnectedProfiles);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Runs insertOrUpdate's logic for each object from the iterator, with the same cache skip and
     * same-path shortcut as insertList.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Person.class);
        long tableNativePtr = table.getNativePtr();
        PersonColumnInfo columnInfo = (PersonColumnInfo) realm.getSchema().getColumnInfo(Person.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            Person object = (Person) objects.next();
            // Skips objects that this batch has already written or recorded.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().getRealm$realm() != null && ((RealmObjectProxy) object).W7().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).W7().getRow$realm().getIndex());
                continue;
            }
            String primaryKeyValue = (java.lang.String) ((u2) object).getRealmId();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            // A found row is reused as is. A missing or null key leads to createRowWithPrimaryKey.
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            // Cached before the columns and links are written, so cycles inside the batch end
            // here.
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((u2) object).getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((u2) object).isConfirmed(), false);
            String realmGet$salutation = ((u2) object).getSalutation();
            if (realmGet$salutation != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.salutationIndex, rowIndex, realmGet$salutation, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.salutationIndex, rowIndex, false);
            }
            String realmGet$title = ((u2) object).getTitle();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
            }
            String realmGet$firstName = ((u2) object).getFirstName();
            if (realmGet$firstName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.firstNameIndex, rowIndex, false);
            }
            String realmGet$lastName = ((u2) object).getLastName();
            if (realmGet$lastName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastNameIndex, rowIndex, false);
            }
            String realmGet$displayName = ((u2) object).getDisplayName();
            if (realmGet$displayName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, rowIndex, realmGet$displayName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.displayNameIndex, rowIndex, false);
            }
            String realmGet$orderKey = ((u2) object).getOrderKey();
            if (realmGet$orderKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$orderKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, false);
            }
            String realmGet$company = ((u2) object).getCompany();
            if (realmGet$company != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.companyIndex, rowIndex, false);
            }
            String realmGet$department = ((u2) object).getDepartment();
            if (realmGet$department != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.departmentIndex, rowIndex, realmGet$department, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.departmentIndex, rowIndex, false);
            }
            String realmGet$phone = ((u2) object).getPhone();
            if (realmGet$phone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.phoneIndex, rowIndex, false);
            }
            String realmGet$mobile = ((u2) object).getMobile();
            if (realmGet$mobile != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mobileIndex, rowIndex, realmGet$mobile, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.mobileIndex, rowIndex, false);
            }
            String realmGet$fax = ((u2) object).getFax();
            if (realmGet$fax != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.faxIndex, rowIndex, realmGet$fax, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.faxIndex, rowIndex, false);
            }
            String realmGet$mail = ((u2) object).getMail();
            if (realmGet$mail != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mailIndex, rowIndex, realmGet$mail, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.mailIndex, rowIndex, false);
            }
            String realmGet$web = ((u2) object).getWeb();
            if (realmGet$web != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.webIndex, rowIndex, realmGet$web, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.webIndex, rowIndex, false);
            }
            String realmGet$infoText = ((u2) object).getInfoText();
            if (realmGet$infoText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.infoTextIndex, rowIndex, realmGet$infoText, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.infoTextIndex, rowIndex, false);
            }
            String realmGet$function = ((u2) object).getFunction();
            if (realmGet$function != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.functionIndex, rowIndex, realmGet$function, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.functionIndex, rowIndex, false);
            }
            String realmGet$areaOfResponsibility = ((u2) object).getAreaOfResponsibility();
            if (realmGet$areaOfResponsibility != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.areaOfResponsibilityIndex, rowIndex, realmGet$areaOfResponsibility, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.areaOfResponsibilityIndex, rowIndex, false);
            }
            String realmGet$pictureUrl = ((u2) object).getPictureUrl();
            if (realmGet$pictureUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, realmGet$pictureUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, false);
            }
            String realmGet$connectionStatus = ((u2) object).getConnectionStatus();
            if (realmGet$connectionStatus != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.connectionStatusIndex, rowIndex, realmGet$connectionStatus, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.connectionStatusIndex, rowIndex, false);
            }
            String realmGet$requestMessage = ((u2) object).getRequestMessage();
            if (realmGet$requestMessage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.requestMessageIndex, rowIndex, realmGet$requestMessage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.requestMessageIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isChatMutedIndex, rowIndex, ((u2) object).isChatMuted(), false);

            ChatMessage lastChatMessageObj = ((u2) object).getLastChatMessage();
            if (lastChatMessageObj != null) {
                Long cachelastChatMessage = cache.get(lastChatMessageObj);
                if (cachelastChatMessage == null) {
                    cachelastChatMessage = n2.insertOrUpdate(realm, lastChatMessageObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.lastChatMessageIndex, rowIndex, cachelastChatMessage, false);
            } else {
                // Clears the previous link when the object has no message, as in insertOrUpdate.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.lastChatMessageIndex, rowIndex);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.pictureVersionIndex, rowIndex, ((u2) object).getPictureVersion(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.storedPictureHashIndex, rowIndex, ((u2) object).getStoredPictureHash(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isMatchProfileIndex, rowIndex, ((u2) object).isMatchProfile(), false);
            String realmGet$lowerCaseSearchString = ((u2) object).getLowerCaseSearchString();
            if (realmGet$lowerCaseSearchString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$lowerCaseSearchString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, false);
            }

            // The same size comparison as in insertOrUpdate decides between overwriting through G
            // and y followed by h.
            OsList categoryBindingsOsList = new OsList(table.t(rowIndex), columnInfo.categoryBindingsIndex);
            RealmList<CategoryBinding> categoryBindingsList = ((u2) object).getCategoryBindings();
            if (categoryBindingsList != null && categoryBindingsList.size() == categoryBindingsOsList.I()) {
                int objectCount = categoryBindingsList.size();
                for (int i = 0; i < objectCount; i++) {
                    CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                    Long cachecategoryBindings = cache.get(categoryBindingsItem);
                    if (cachecategoryBindings == null) {
                        cachecategoryBindings = p0.insertOrUpdate(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.G(i, cachecategoryBindings);
                }
            } else {
                categoryBindingsOsList.y();
                if (categoryBindingsList != null) {
                    for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                        Long cachecategoryBindings = cache.get(categoryBindingsItem);
                        if (cachecategoryBindings == null) {
                            cachecategoryBindings = p0.insertOrUpdate(realm, categoryBindingsItem, cache);
                        }
                        categoryBindingsOsList.h(cachecategoryBindings);
                    }
                }
            }

            OsList userProfileCategoryBindingsOsList = new OsList(table.t(rowIndex), columnInfo.userProfileCategoryBindingsIndex);
            RealmList<CategoryBinding> userProfileCategoryBindingsList = ((u2) object).getUserProfileCategoryBindings();
            if (userProfileCategoryBindingsList != null && userProfileCategoryBindingsList.size() == userProfileCategoryBindingsOsList.I()) {
                int objectCount = userProfileCategoryBindingsList.size();
                for (int i = 0; i < objectCount; i++) {
                    CategoryBinding userProfileCategoryBindingsItem = userProfileCategoryBindingsList.get(i);
                    Long cacheuserProfileCategoryBindings = cache.get(userProfileCategoryBindingsItem);
                    if (cacheuserProfileCategoryBindings == null) {
                        cacheuserProfileCategoryBindings = p0.insertOrUpdate(realm, userProfileCategoryBindingsItem, cache);
                    }
                    userProfileCategoryBindingsOsList.G(i, cacheuserProfileCategoryBindings);
                }
            } else {
                userProfileCategoryBindingsOsList.y();
                if (userProfileCategoryBindingsList != null) {
                    for (CategoryBinding userProfileCategoryBindingsItem : userProfileCategoryBindingsList) {
                        Long cacheuserProfileCategoryBindings = cache.get(userProfileCategoryBindingsItem);
                        if (cacheuserProfileCategoryBindings == null) {
                            cacheuserProfileCategoryBindings = p0.insertOrUpdate(realm, userProfileCategoryBindingsItem, cache);
                        }
                        userProfileCategoryBindingsOsList.h(cacheuserProfileCategoryBindings);
                    }
                }
            }

            OsList matchCategoryBindingsOsList = new OsList(table.t(rowIndex), columnInfo.matchCategoryBindingsIndex);
            RealmList<CategoryBinding> matchCategoryBindingsList = ((u2) object).getMatchCategoryBindings();
            if (matchCategoryBindingsList != null && matchCategoryBindingsList.size() == matchCategoryBindingsOsList.I()) {
                int objectCount = matchCategoryBindingsList.size();
                for (int i = 0; i < objectCount; i++) {
                    CategoryBinding matchCategoryBindingsItem = matchCategoryBindingsList.get(i);
                    Long cachematchCategoryBindings = cache.get(matchCategoryBindingsItem);
                    if (cachematchCategoryBindings == null) {
                        cachematchCategoryBindings = p0.insertOrUpdate(realm, matchCategoryBindingsItem, cache);
                    }
                    matchCategoryBindingsOsList.G(i, cachematchCategoryBindings);
                }
            } else {
                matchCategoryBindingsOsList.y();
                if (matchCategoryBindingsList != null) {
                    for (CategoryBinding matchCategoryBindingsItem : matchCategoryBindingsList) {
                        Long cachematchCategoryBindings = cache.get(matchCategoryBindingsItem);
                        if (cachematchCategoryBindings == null) {
                            cachematchCategoryBindings = p0.insertOrUpdate(realm, matchCategoryBindingsItem, cache);
                        }
                        matchCategoryBindingsOsList.h(cachematchCategoryBindings);
                    }
                }
            }

            Person relatedPersonObj = ((u2) object).getRelatedPerson();
            if (relatedPersonObj != null) {
                Long cacherelatedPerson = cache.get(relatedPersonObj);
                if (cacherelatedPerson == null) {
                    cacherelatedPerson = t2.insertOrUpdate(realm, relatedPersonObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.relatedPersonIndex, rowIndex, cacherelatedPerson, false);
            } else {
                // A missing relatedPerson clears the stored link.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.relatedPersonIndex, rowIndex);
            }

            // Connected profiles are reconciled the same way, with recursion through
            // t2.insertOrUpdate.
            OsList connectedProfilesOsList = new OsList(table.t(rowIndex), columnInfo.connectedProfilesIndex);
            RealmList<Person> connectedProfilesList = ((u2) object).getConnectedProfiles();
            if (connectedProfilesList != null && connectedProfilesList.size() == connectedProfilesOsList.I()) {
                int objectCount = connectedProfilesList.size();
                for (int i = 0; i < objectCount; i++) {
                    Person connectedProfilesItem = connectedProfilesList.get(i);
                    Long cacheconnectedProfiles = cache.get(connectedProfilesItem);
                    if (cacheconnectedProfiles == null) {
                        cacheconnectedProfiles = t2.insertOrUpdate(realm, connectedProfilesItem, cache);
                    }
                    connectedProfilesOsList.G(i, cacheconnectedProfiles);
                }
            } else {
                connectedProfilesOsList.y();
                if (connectedProfilesList != null) {
                    for (Person connectedProfilesItem : connectedProfilesList) {
                        Long cacheconnectedProfiles = cache.get(connectedProfilesItem);
                        if (cacheconnectedProfiles == null) {
                            cacheconnectedProfiles = t2.insertOrUpdate(realm, connectedProfilesItem, cache);
                        }
                        connectedProfilesOsList.h(cacheconnectedProfiles);
                    }
                }
            }

        }
    }

    /**
     * Builds a proxy for an existing row. g loads the context with the realm, the row and the
     * Person column info from the schema, the t2 constructor reads them through l5, and a() is
     * called afterwards.
     */
    private static t2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.g(realm, row, realm.getSchema().getColumnInfo(Person.class), false, Collections.<String>emptyList());
        t2 obj = new t2();
        objectContext.a();
        return obj;
    }

    /**
     * Returns "Invalid object" for an invalid proxy. Otherwise it lists every field as a
     * {name:value} pair inside "Person = proxy[...]". Links show only their type name or null, and
     * lists only their size, so the output never recurses. For example, two connected profiles
     * appear as {connectedProfiles:RealmList<Person>[2]}.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because each getter used below calls checkIfValid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Person = proxy[");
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
        stringBuilder.append("{salutation:");
        // Each String getter is called twice, once for the null test and once for the value, and a
        // null prints as the text null.
        stringBuilder.append(getSalutation() != null ? getSalutation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstName:");
        stringBuilder.append(getFirstName() != null ? getFirstName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastName:");
        stringBuilder.append(getLastName() != null ? getLastName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{displayName:");
        stringBuilder.append(getDisplayName() != null ? getDisplayName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderKey:");
        stringBuilder.append(getOrderKey() != null ? getOrderKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company:");
        stringBuilder.append(getCompany() != null ? getCompany() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{department:");
        stringBuilder.append(getDepartment() != null ? getDepartment() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone:");
        stringBuilder.append(getPhone() != null ? getPhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mobile:");
        stringBuilder.append(getMobile() != null ? getMobile() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fax:");
        stringBuilder.append(getFax() != null ? getFax() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mail:");
        stringBuilder.append(getMail() != null ? getMail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{web:");
        stringBuilder.append(getWeb() != null ? getWeb() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{infoText:");
        stringBuilder.append(getInfoText() != null ? getInfoText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{function:");
        stringBuilder.append(getFunction() != null ? getFunction() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{areaOfResponsibility:");
        stringBuilder.append(getAreaOfResponsibility() != null ? getAreaOfResponsibility() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pictureUrl:");
        stringBuilder.append(getPictureUrl() != null ? getPictureUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{connectionStatus:");
        stringBuilder.append(getConnectionStatus() != null ? getConnectionStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requestMessage:");
        stringBuilder.append(getRequestMessage() != null ? getRequestMessage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isChatMuted:");
        stringBuilder.append(isChatMuted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastChatMessage:");
        // Only the presence of the link is shown, so cycles through lastChatMessage or
        // relatedPerson cannot make toString recurse.
        stringBuilder.append(getLastChatMessage() != null ? "ChatMessage" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pictureVersion:");
        stringBuilder.append(getPictureVersion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{storedPictureHash:");
        stringBuilder.append(getStoredPictureHash());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMatchProfile:");
        stringBuilder.append(isMatchProfile());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lowerCaseSearchString:");
        stringBuilder.append(getLowerCaseSearchString() != null ? getLowerCaseSearchString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryBindings:");
        // List sizes come from the cached RealmList getters, so calling toString also creates
        // those caches on first use.
        stringBuilder.append("RealmList<CategoryBinding>[").append(getCategoryBindings().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userProfileCategoryBindings:");
        stringBuilder.append("RealmList<CategoryBinding>[").append(getUserProfileCategoryBindings().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{matchCategoryBindings:");
        stringBuilder.append("RealmList<CategoryBinding>[").append(getMatchCategoryBindings().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{relatedPerson:");
        stringBuilder.append(getRelatedPerson() != null ? "Person" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{connectedProfiles:");
        stringBuilder.append("RealmList<Person>[").append(getConnectedProfiles().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the realm path, the table's q() string and the row index with the 17/31 scheme.
     * Field values are not used, so the hash stays the same when the Person is edited. The row
     * index is folded to 32 bits by XORing its high half into the low half: rowIndex 4294967299
     * gives 4294967299 ^ 1 = 4294967298, whose int cast is 2.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().q();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when both are exactly t2 and share the realm path, the q() string and
     * the row index. Field values are never compared, which matches hashCode's inputs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared, so a plain Person or any subclass of t2 is never equal to a proxy.
        if (o == null || t2.class != o.getClass()) return false;

        t2 aPerson = (t2)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aPerson.proxyState.getRealm$realm().getPath();
        // A null-tolerant comparison, in which two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().q();
        String otherTableName = aPerson.proxyState.getRow$realm().getTable().q();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index decides last. Two proxy instances for the same row in the same file
        // compare equal.
        if (proxyState.getRow$realm().getIndex() != aPerson.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Holds the Person table's column index for each persisted field, plus the native schema
     * pointer that copy and update pass to OsObjectBuilder.
     */
    static final class PersonColumnInfo extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long salutationIndex;
        long titleIndex;
        long firstNameIndex;
        long lastNameIndex;
        long displayNameIndex;
        long orderKeyIndex;
        long companyIndex;
        long departmentIndex;
        long phoneIndex;
        long mobileIndex;
        long faxIndex;
        long mailIndex;
        long webIndex;
        long infoTextIndex;
        long functionIndex;
        long areaOfResponsibilityIndex;
        long pictureUrlIndex;
        long connectionStatusIndex;
        long requestMessageIndex;
        long isChatMutedIndex;
        long lastChatMessageIndex;
        long pictureVersionIndex;
        long storedPictureHashIndex;
        long isMatchProfileIndex;
        long lowerCaseSearchStringIndex;
        long categoryBindingsIndex;
        long userProfileCategoryBindingsIndex;
        long matchCategoryBindingsIndex;
        long relatedPersonIndex;
        long connectedProfilesIndex;
        /**
         * Taken from the OsObjectSchemaInfo found for Person, after all column details have been
         * added.
         */
        long schemaInfoPointer;

        /**
         * Looks up the Person entry in schemaInfo and records each column's index by name. The
         * names and their order match createExpectedObjectSchemaInfo, and super(33) equals the
         * number of addColumnDetails calls below.
         */
        PersonColumnInfo(OsSchemaInfo schemaInfo) {
            super(33);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Person");
            // Each call passes the field name and the column name, which are identical here for
            // every field.
            this.realmIdIndex = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.salutationIndex = addColumnDetails("salutation", "salutation", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.firstNameIndex = addColumnDetails("firstName", "firstName", objectSchemaInfo);
            this.lastNameIndex = addColumnDetails("lastName", "lastName", objectSchemaInfo);
            this.displayNameIndex = addColumnDetails("displayName", "displayName", objectSchemaInfo);
            this.orderKeyIndex = addColumnDetails("orderKey", "orderKey", objectSchemaInfo);
            this.companyIndex = addColumnDetails("company", "company", objectSchemaInfo);
            this.departmentIndex = addColumnDetails("department", "department", objectSchemaInfo);
            this.phoneIndex = addColumnDetails("phone", "phone", objectSchemaInfo);
            this.mobileIndex = addColumnDetails("mobile", "mobile", objectSchemaInfo);
            this.faxIndex = addColumnDetails("fax", "fax", objectSchemaInfo);
            this.mailIndex = addColumnDetails("mail", "mail", objectSchemaInfo);
            this.webIndex = addColumnDetails("web", "web", objectSchemaInfo);
            this.infoTextIndex = addColumnDetails("infoText", "infoText", objectSchemaInfo);
            this.functionIndex = addColumnDetails("function", "function", objectSchemaInfo);
            this.areaOfResponsibilityIndex = addColumnDetails("areaOfResponsibility", "areaOfResponsibility", objectSchemaInfo);
            this.pictureUrlIndex = addColumnDetails("pictureUrl", "pictureUrl", objectSchemaInfo);
            this.connectionStatusIndex = addColumnDetails("connectionStatus", "connectionStatus", objectSchemaInfo);
            this.requestMessageIndex = addColumnDetails("requestMessage", "requestMessage", objectSchemaInfo);
            this.isChatMutedIndex = addColumnDetails("isChatMuted", "isChatMuted", objectSchemaInfo);
            this.lastChatMessageIndex = addColumnDetails("lastChatMessage", "lastChatMessage", objectSchemaInfo);
            this.pictureVersionIndex = addColumnDetails("pictureVersion", "pictureVersion", objectSchemaInfo);
            this.storedPictureHashIndex = addColumnDetails("storedPictureHash", "storedPictureHash", objectSchemaInfo);
            this.isMatchProfileIndex = addColumnDetails("isMatchProfile", "isMatchProfile", objectSchemaInfo);
            this.lowerCaseSearchStringIndex = addColumnDetails("lowerCaseSearchString", "lowerCaseSearchString", objectSchemaInfo);
            this.categoryBindingsIndex = addColumnDetails("categoryBindings", "categoryBindings", objectSchemaInfo);
            this.userProfileCategoryBindingsIndex = addColumnDetails("userProfileCategoryBindings", "userProfileCategoryBindings", objectSchemaInfo);
            this.matchCategoryBindingsIndex = addColumnDetails("matchCategoryBindings", "matchCategoryBindings", objectSchemaInfo);
            this.relatedPersonIndex = addColumnDetails("relatedPerson", "relatedPerson", objectSchemaInfo);
            this.connectedProfilesIndex = addColumnDetails("connectedProfiles", "connectedProfiles", objectSchemaInfo);
            // No index field is kept for personBindings. getPersonBindings names the same class
            // and field directly.
            addBacklinkDetails(schemaInfo, "personBindings", "PersonBinding", "person");
            this.schemaInfoPointer = objectSchemaInfo.c();
        }

        /**
         * Copies each index and the schema pointer from src to dst. Both arguments must be
         * PersonColumnInfo, or the casts throw ClassCastException. A field added to this class but
         * left out here would keep its old value in dst.
         */
        @Override
        protected final void c(ColumnInfo src, ColumnInfo dst) {
            final PersonColumnInfo srcInfo = (PersonColumnInfo) src;
            final PersonColumnInfo dstInfo = (PersonColumnInfo) dst;
            dstInfo.realmIdIndex = srcInfo.realmIdIndex;
            dstInfo.dataSourcesIndex = srcInfo.dataSourcesIndex;
            dstInfo.confirmedIndex = srcInfo.confirmedIndex;
            dstInfo.salutationIndex = srcInfo.salutationIndex;
            dstInfo.titleIndex = srcInfo.titleIndex;
            dstInfo.firstNameIndex = srcInfo.firstNameIndex;
            dstInfo.lastNameIndex = srcInfo.lastNameIndex;
            dstInfo.displayNameIndex = srcInfo.displayNameIndex;
            dstInfo.orderKeyIndex = srcInfo.orderKeyIndex;
            dstInfo.companyIndex = srcInfo.companyIndex;
            dstInfo.departmentIndex = srcInfo.departmentIndex;
            dstInfo.phoneIndex = srcInfo.phoneIndex;
            dstInfo.mobileIndex = srcInfo.mobileIndex;
            dstInfo.faxIndex = srcInfo.faxIndex;
            dstInfo.mailIndex = srcInfo.mailIndex;
            dstInfo.webIndex = srcInfo.webIndex;
            dstInfo.infoTextIndex = srcInfo.infoTextIndex;
            dstInfo.functionIndex = srcInfo.functionIndex;
            dstInfo.areaOfResponsibilityIndex = srcInfo.areaOfResponsibilityIndex;
            dstInfo.pictureUrlIndex = srcInfo.pictureUrlIndex;
            dstInfo.connectionStatusIndex = srcInfo.connectionStatusIndex;
            dstInfo.requestMessageIndex = srcInfo.requestMessageIndex;
            dstInfo.isChatMutedIndex = srcInfo.isChatMutedIndex;
            dstInfo.lastChatMessageIndex = srcInfo.lastChatMessageIndex;
            dstInfo.pictureVersionIndex = srcInfo.pictureVersionIndex;
            dstInfo.storedPictureHashIndex = srcInfo.storedPictureHashIndex;
            dstInfo.isMatchProfileIndex = srcInfo.isMatchProfileIndex;
            dstInfo.lowerCaseSearchStringIndex = srcInfo.lowerCaseSearchStringIndex;
            dstInfo.categoryBindingsIndex = srcInfo.categoryBindingsIndex;
            dstInfo.userProfileCategoryBindingsIndex = srcInfo.userProfileCategoryBindingsIndex;
            dstInfo.matchCategoryBindingsIndex = srcInfo.matchCategoryBindingsIndex;
            dstInfo.relatedPersonIndex = srcInfo.relatedPersonIndex;
            dstInfo.connectedProfilesIndex = srcInfo.connectedProfilesIndex;
            dstInfo.schemaInfoPointer = srcInfo.schemaInfoPointer;
        }
    }
}
