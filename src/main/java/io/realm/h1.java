/*
 * Maps the Event model onto one database table. An instance stands for a single stored row, and
 * each accessor reads or writes one column of that row through the shared ProxyState. The static
 * methods do four jobs: they describe the table schema, copy unmanaged Event graphs into a Realm
 * with or without updating, insert or upsert rows directly by row index, and copy managed rows
 * back out into plain Event objects. The nested column-info class resolves column indices once,
 * and both the accessors and the static writers use it. The constructor reads u, so the caller
 * must first place realm, row and column info in the thread-local object context; E9 and v9 do
 * this and clear the context right after construction.
 */
package io.realm;

import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.model.link.Link;
import de.elmenex.messeapp.core.realm.model.Event;
import de.elmenex.messeapp.core.realm.model.EventDate;
import de.elmenex.messeapp.core.realm.model.Location;
import de.elmenex.messeapp.core.model.storage.PersonBinding;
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
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Each override below sends one Event property to a column of the row held in the proxy state. A
 * read returns what is stored, and a write outside construction goes straight to the table.
 */
@SuppressWarnings("all")
public class h1 extends Event implements RealmObjectProxy, i1 {

    /**
     * Holds the table column index of every persisted Event property, looked up by name in the
     * schema of the open file. Accessors and static writers address columns only through these
     * fields, so the indices follow the file's real layout rather than field order.
     */
    static final class a extends ColumnInfo {
        /**
         * Fields f to x follow the property order in the constructor: f realmId, g dataSources, h
         * confirmed, i alias, j name, k orderKey, l startDate, m endDate, n location, o infoText,
         * p teaserText, q logoUrl, r logoVersion, s webRepresentationUrl, t lowerCaseSearchString,
         * u categoryBindings, v eventDates, w personBindings, x links.
         */
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;
        long n;
        long o;
        long p;
        long q;
        long r;
        long s;
        long t;
        long u;
        long v;
        long w;
        long x;
        /**
         * Highest column index of the Event schema. It is read last in the constructor and handed
         * to every OsObjectBuilder that u9 and F9 create.
         */
        long e;

        /**
         * Looks up the object schema named Event and records each property's column index. The two
         * name arguments are the Java field name and the stored column name, which are the same
         * for every property here.
         */
        a(OsSchemaInfo schemaInfo) {
            // The count passed to the superclass matches the nineteen addColumnDetails calls
            // below, so adding or removing a property means changing both together.
            super(19);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Event");
            this.f = this.addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.g = this.addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.h = this.addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.i = this.addColumnDetails("alias", "alias", objectSchemaInfo);
            this.j = this.addColumnDetails("name", "name", objectSchemaInfo);
            this.k = this.addColumnDetails("orderKey", "orderKey", objectSchemaInfo);
            this.l = this.addColumnDetails("startDate", "startDate", objectSchemaInfo);
            this.m = this.addColumnDetails("endDate", "endDate", objectSchemaInfo);
            this.n = this.addColumnDetails("location", "location", objectSchemaInfo);
            this.o = this.addColumnDetails("infoText", "infoText", objectSchemaInfo);
            this.p = this.addColumnDetails("teaserText", "teaserText", objectSchemaInfo);
            this.q = this.addColumnDetails("logoUrl", "logoUrl", objectSchemaInfo);
            this.r = this.addColumnDetails("logoVersion", "logoVersion", objectSchemaInfo);
            this.s = this.addColumnDetails("webRepresentationUrl", "webRepresentationUrl", objectSchemaInfo);
            this.t = this.addColumnDetails("lowerCaseSearchString", "lowerCaseSearchString", objectSchemaInfo);
            this.u = this.addColumnDetails("categoryBindings", "categoryBindings", objectSchemaInfo);
            this.v = this.addColumnDetails("eventDates", "eventDates", objectSchemaInfo);
            this.w = this.addColumnDetails("personBindings", "personBindings", objectSchemaInfo);
            this.x = this.addColumnDetails("links", "links", objectSchemaInfo);
            // Read only after all nineteen properties are registered, so the value also covers the
            // link column and the four list columns.
            this.e = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor behind copy(boolean). The superclass copies its own state with the
         * requested mutability, then copy(src, this) fills in the index fields, which would
         * otherwise stay zero.
         */
        a(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns an independent copy of this column info, with mutability set by the flag, built
         * through the copy constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new a(this, mutable);
        }

        /**
         * Overwrites every index in rawDst with the one from rawSrc. A field added to this class
         * but left out here would stay zero in copies, and accessors using such a copy would
         * address the wrong column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be this nested type; any other ColumnInfo fails the cast with
            // ClassCastException.
            a src = (a) rawSrc;
            a dst = (a) rawDst;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
            dst.m = src.m;
            dst.n = src.n;
            dst.o = src.o;
            dst.p = src.p;
            dst.q = src.q;
            dst.r = src.r;
            dst.s = src.s;
            dst.t = src.t;
            dst.u = src.u;
            dst.v = src.v;
            dst.w = src.w;
            dst.x = src.x;
            dst.e = src.e;
        }
    }

    /**
     * Column indices for this proxy. They are set once at injection and only read afterwards, by
     * every accessor.
     */
    private h1.a t;
    /**
     * Binding to realm, row, construction state, default-value flag and excluded fields. It is
     * null until realm$injectObjectContext runs, and that method uses the null to detect a
     * repeated call.
     */
    private ProxyState<Event> u;
    /**
     * Lazily created list wrappers: w for eventDates, x for personBindings, v for categoryBindings
     * and y for links. Each stays null until its getter first runs and is then reused by later
     * calls.
     */
    private RealmList<EventDate> w;
    private RealmList<PersonBinding> x;
    private RealmList<CategoryBinding> v;
    private RealmList<Link> y;

    /**
     * Schema for the Event table, built once by y9 when the class initializes and handed out by
     * z9.
     */
    private static final OsObjectSchemaInfo z = y9();

    /**
     * The body dereferences u, so the object context must already be injected when it runs.
     * Marking construction finished moves every setter from the construction branch to the normal
     * write branch.
     */
    h1() {
        this.u.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row and column info that the caller placed in the
     * thread-local object context. A second call returns at once and keeps the first binding.
     */
    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.u != null) {
            return;
        }

        // The context holds useful values only between a caller's set and clear, which E9 and v9
        // wrap around the constructor call.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The column info in the context must be this class's nested type, which is what E9 and v9
        // supply.
        this.t = (h1.a) context.getColumnInfo();
        this.u = new ProxyState<Event>(this);
        u.setRealm$realm(context.getRealm());
        u.setRow$realm(context.getRow());
        // The default-value flag and the excluded field names are kept here because the setters
        // check both while construction is still in progress.
        u.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        u.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the realmId primary key from column f. checkIfValid runs first, so use on a closed
     * realm fails before the row is touched.
     */
    @Override
    @SuppressWarnings("cast")
    public String b() {
        this.u.getRealm$realm().checkIfValid();
        return (java.lang.String) this.u.getRow$realm().getString(t.f);
    }

    /**
     * Primary key setter. While the proxy is under construction it returns without writing,
     * because the row already holds its key from OsObjectBuilder or createRowWithPrimaryKey. After
     * construction every call throws RealmException.
     */
    @Override
    public void c(String value) {
        if (this.u.isUnderConstruction()) {
            // the primary key is only set while the object is being created
            return;
        }

        // The realm is validated before the throw, so on a closed realm the caller gets that error
        // instead of the primary key message.
        this.u.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    /**
     * Reads dataSources from column g, a required integer column, and narrows the stored long to
     * int.
     */
    @Override
    @SuppressWarnings("cast")
    public int e() {
        this.u.getRealm$realm().checkIfValid();
        return (int) this.u.getRow$realm().getLong(t.g);
    }

    /**
     * Pattern shared by the scalar setters. Under construction, the value is written only if the
     * context accepts defaults, and then through the table with a trailing true that marks it as a
     * default value. After construction, the realm is checked and the row is written directly.
     */
    @Override
    public void f(int value) {
        if (this.u.isUnderConstruction()) {
            // E9 and v9 put false in the context, so setter calls made while their proxies are
            // being built are dropped and the row keeps its stored values.
            if (!this.u.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.u.getRow$realm();
            row.getTable().setLong(t.g, row.getIndex(), value, true);
            return;
        }

        this.u.getRealm$realm().checkIfValid();
        this.u.getRow$realm().setLong(t.g, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean d() {
        this.u.getRealm$realm().checkIfValid();
        return (boolean) this.u.getRow$realm().getBoolean(t.h);
    }

    @Override
    public void a(boolean value) {
        if (this.u.isUnderConstruction()) {
            if (!this.u.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.u.getRow$realm();
            row.getTable().setBoolean(t.h, row.getIndex(), value, true);
            return;
        }

        this.u.getRealm$realm().checkIfValid();
        this.u.getRow$realm().setBoolean(t.h, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String W() {
        this.u.getRealm$realm().checkIfValid();
        return (java.lang.String) this.u.getRow$realm().getString(t.i);
    }

    /**
     * Nullable string setter for alias. null becomes setNull and any other value becomes
     * setString, in both the construction branch and the normal branch.
     */
    @Override
    public void c0(String value) {
        if (this.u.isUnderConstruction()) {
            if (!this.u.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.u.getRow$realm();
            if (value == null) {
                row.getTable().setNull(t.i, row.getIndex(), true);
            } else {
                row.getTable().setString(t.i, row.getIndex(), value, true);
            }
            return;
        }

        this.u.getRealm$realm().checkIfValid();
        if (value == null) {
            this.u.getRow$realm().setNull(t.i);
        } else {
            this.u.getRow$realm().setString(t.i, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String h() {
        this.u.getRealm$realm().checkIfValid();
        return (java.lang.String) this.u.getRow$realm().getString(t.j);
    }

    /**
     * Rejects null with IllegalArgumentException in both branches, matching the required flag on
     * name. The check runs before any write, so a rejected call leaves the row unchanged.
     */
    @Override
    public void g(String value) {
        if (this.u.isUnderConstruction()) {
            if (!this.u.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.u.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.getTable().setString(t.j, row.getIndex(), value, true);
            return;
        }

        // In the normal branch the realm check comes before the null check, so a closed realm is
        // reported ahead of a null argument.
        this.u.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        this.u.getRow$realm().setString(t.j, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String i() {
        this.u.getRealm$realm().checkIfValid();
        return (java.lang.String) this.u.getRow$realm().getString(t.k);
    }

    /**
     * Same contract as the name setter: null is refused in both branches because y9 marks orderKey
     * required.
     */
    @Override
    public void j(String value) {
        if (this.u.isUnderConstruction()) {
            if (!this.u.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.u.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
            }
            row.getTable().setString(t.k, row.getIndex(), value, true);
            return;
        }

        this.u.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
        }
        this.u.getRow$realm().setString(t.k, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Date w0() {
        this.u.getRealm$realm().checkIfValid();
        if (this.u.getRow$realm().isNull(t.l)) {
            return null;
        }
        return (java.util.Date) this.u.getRow$realm().getDate(t.l);
    }

    /**
     * Nullable date setter for startDate. null clears column l and any Date is stored through
     * setDate.
     */
    @Override
    public void G5(Date value) {
        if (this.u.isUnderConstruction()) {
            if (!this.u.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.u.getRow$realm();
            if (value == null) {
                row.getTable().setNull(t.l, row.getIndex(), true);
            } else {
                row.getTable().setDate(t.l, row.getIndex(), value, true);
            }
            return;
        }

        this.u.getRealm$realm().checkIfValid();
        if (value == null) {
            this.u.getRow$realm().setNull(t.l);
        } else {
            this.u.getRow$realm().setDate(t.l, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Date h1() {
        this.u.getRealm$realm().checkIfValid();
        if (this.u.getRow$realm().isNull(t.m)) {
            return null;
        }
        return (java.util.Date) this.u.getRow$realm().getDate(t.m);
    }

    /**
     * Writes endDate to column m, mirroring G5: null clears the column, anything else is stored as
     * a date.
     */
    @Override
    public void c4(Date value) {
        if (this.u.isUnderConstruction()) {
            if (!this.u.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.u.getRow$realm();
            if (value == null) {
                row.getTable().setNull(t.m, row.getIndex(), true);
            } else {
                row.getTable().setDate(t.m, row.getIndex(), value, true);
            }
            return;
        }

        this.u.getRealm$realm().checkIfValid();
        if (value == null) {
            this.u.getRow$realm().setNull(t.m);
        } else {
            this.u.getRow$realm().setDate(t.m, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Location J() {
        this.u.getRealm$realm().checkIfValid();
        if (this.u.getRow$realm().isNullLink(t.n)) {
            return null;
        }
        return (Location) this.u.getRealm$realm().get(Location.class, this.u.getRow$realm().getLink(t.n), false, Collections.<String>emptyList());
    }

    /**
     * Sets the location link. Under construction it honours excluded fields and copies an
     * unmanaged Location into the realm before linking. After construction the value must already
     * be a valid managed object. null clears the link in both branches.
     */
    @Override
    public void T0(Location value) {
        if (this.u.isUnderConstruction()) {
            if (!this.u.getAcceptDefaultValue$realm()) {
                return;
            }
            // A caller that lists location among its excluded fields leaves the link untouched.
            if (this.u.getExcludeFields$realm().contains("location")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // copyToRealm returns the managed copy, so the link points at that copy while the
                // passed object stays unmanaged.
                value = ((Realm) this.u.getRealm$realm()).copyToRealm(value);
            }
            Row row = this.u.getRow$realm();
            if (value == null) {
                row.nullifyLink(t.n);
                return;
            }
            // checkValidObject rejects objects that are not valid managed objects of this realm
            // before their row index is read.
            this.u.checkValidObject(value);
            Row objRow = ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm();
            // The trailing true records the link as a default value, as the scalar writes in this
            // branch do.
            row.getTable().setLink(t.n, row.getIndex(), objRow.getIndex(), true);
            return;
        }

        this.u.getRealm$realm().checkIfValid();
        if (value == null) {
            this.u.getRow$realm().nullifyLink(t.n);
            return;
        }
        this.u.checkValidObject(value);
        // The link column stores the target's row index, read from the target's own proxy state.
        this.u.getRow$realm().setLink(t.n, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    @SuppressWarnings("cast")
    public String R() {
        this.u.getRealm$realm().checkIfValid();
        return (java.lang.String) this.u.getRow$realm().getString(t.o);
    }

    /**
     * Nullable string setter for infoText on column o, with the same two branches as the alias
     * setter.
     */
    @Override
    public void b0(String value) {
        if (this.u.isUnderConstruction()) {
            if (!this.u.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.u.getRow$realm();
            if (value == null) {
                row.getTable().setNull(t.o, row.getIndex(), true);
            } else {
                row.getTable().setString(t.o, row.getIndex(), value, true);
            }
            return;
        }

        this.u.getRealm$realm().checkIfValid();
        if (value == null) {
            this.u.getRow$realm().setNull(t.o);
        } else {
            this.u.getRow$realm().setString(t.o, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String j0() {
        this.u.getRealm$realm().checkIfValid();
        return (java.lang.String) this.u.getRow$realm().getString(t.p);
    }

    /**
     * Nullable string setter for teaserText on column p. null clears the column in both branches.
     */
    @Override
    public void v0(String value) {
        if (this.u.isUnderConstruction()) {
            if (!this.u.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.u.getRow$realm();
            if (value == null) {
                row.getTable().setNull(t.p, row.getIndex(), true);
            } else {
                row.getTable().setString(t.p, row.getIndex(), value, true);
            }
            return;
        }

        this.u.getRealm$realm().checkIfValid();
        if (value == null) {
            this.u.getRow$realm().setNull(t.p);
        } else {
            this.u.getRow$realm().setString(t.p, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String z() {
        this.u.getRealm$realm().checkIfValid();
        return (java.lang.String) this.u.getRow$realm().getString(t.q);
    }

    /**
     * Writes logoUrl to column q. Inside this method this.u is the ProxyState field, not a call to
     * this method, which shares the name.
     */
    @Override
    public void u(String value) {
        if (this.u.isUnderConstruction()) {
            if (!this.u.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.u.getRow$realm();
            if (value == null) {
                row.getTable().setNull(t.q, row.getIndex(), true);
            } else {
                row.getTable().setString(t.q, row.getIndex(), value, true);
            }
            return;
        }

        this.u.getRealm$realm().checkIfValid();
        if (value == null) {
            this.u.getRow$realm().setNull(t.q);
        } else {
            this.u.getRow$realm().setString(t.q, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long N() {
        this.u.getRealm$realm().checkIfValid();
        return (long) this.u.getRow$realm().getLong(t.r);
    }

    /**
     * Writes logoVersion. The argument is primitive, so there is no null case, and under
     * construction the value is stored as a default.
     */
    @Override
    public void X(long value) {
        if (this.u.isUnderConstruction()) {
            if (!this.u.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.u.getRow$realm();
            row.getTable().setLong(t.r, row.getIndex(), value, true);
            return;
        }

        this.u.getRealm$realm().checkIfValid();
        this.u.getRow$realm().setLong(t.r, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String P() {
        this.u.getRealm$realm().checkIfValid();
        return (java.lang.String) this.u.getRow$realm().getString(t.s);
    }

    /**
     * Nullable string setter for webRepresentationUrl on column s.
     */
    @Override
    public void V(String value) {
        if (this.u.isUnderConstruction()) {
            if (!this.u.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.u.getRow$realm();
            if (value == null) {
                row.getTable().setNull(t.s, row.getIndex(), true);
            } else {
                row.getTable().setString(t.s, row.getIndex(), value, true);
            }
            return;
        }

        this.u.getRealm$realm().checkIfValid();
        if (value == null) {
            this.u.getRow$realm().setNull(t.s);
        } else {
            this.u.getRow$realm().setString(t.s, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String k() {
        this.u.getRealm$realm().checkIfValid();
        return (java.lang.String) this.u.getRow$realm().getString(t.t);
    }

    /**
     * Writes lowerCaseSearchString as given. No lowercasing happens in this setter, so callers
     * must pass the prepared text.
     */
    @Override
    public void m(String value) {
        if (this.u.isUnderConstruction()) {
            if (!this.u.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.u.getRow$realm();
            if (value == null) {
                row.getTable().setNull(t.t, row.getIndex(), true);
            } else {
                row.getTable().setString(t.t, row.getIndex(), value, true);
            }
            return;
        }

        this.u.getRealm$realm().checkIfValid();
        if (value == null) {
            this.u.getRow$realm().setNull(t.t);
        } else {
            this.u.getRow$realm().setString(t.t, value);
        }
    }

    /**
     * Returns the categoryBindings list. On first use it wraps the row's link list in a RealmList
     * and caches it in v, so later calls return the same instance, which reads through to the
     * stored links.
     */
    @Override
    public RealmList<CategoryBinding> p() {
        this.u.getRealm$realm().checkIfValid();
        if (v != null) {
            return v;
        } else {
            OsList osList = this.u.getRow$realm().getModelList(t.u);
            v = new RealmList<CategoryBinding>(CategoryBinding.class, osList, this.u.getRealm$realm());
            return v;
        }
    }

    /**
     * Replaces the categoryBindings links. Under construction the default and excluded-field
     * checks apply as in the location setter, and an unmanaged list is rebuilt with managed
     * elements. Unlike the scalar setters, control then falls through to the normal write below.
     */
    @Override
    public void o(RealmList<CategoryBinding> value) {
        if (this.u.isUnderConstruction()) {
            if (!this.u.getAcceptDefaultValue$realm()) {
                return;
            }
            if (this.u.getExcludeFields$realm().contains("categoryBindings")) {
                return;
            }
            // Only an unmanaged list is rebuilt; a managed list is written link for link as it is.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) this.u.getRealm$realm();
                final RealmList<CategoryBinding> original = value;
                value = new RealmList<CategoryBinding>();
                for (CategoryBinding item : original) {
                    // null elements and already managed elements are kept; every other element is
                    // replaced by the managed copy that copyToRealm returns.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        this.u.getRealm$realm().checkIfValid();
        OsList osList = this.u.getRow$realm().getModelList(t.u);
        // With equal sizes, the links are overwritten in place by position; any other size, or a
        // null value, empties the stored list first. Example: 3 stored links and a 3-element value
        // give three setRow calls, while a 2-element value gives removeAll and two addRow calls.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Every element must be a valid managed object of this realm. Outside
                // construction, unmanaged elements are not copied, so they fail this check.
                this.u.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            // A null value leaves the list empty, not unchanged.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                this.u.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Returns the eventDates list, wrapping column v on first use and caching the wrapper in w.
     */
    @Override
    public RealmList<EventDate> w6() {
        this.u.getRealm$realm().checkIfValid();
        if (w != null) {
            return w;
        } else {
            OsList osList = this.u.getRow$realm().getModelList(t.v);
            w = new RealmList<EventDate>(EventDate.class, osList, this.u.getRealm$realm());
            return w;
        }
    }

    /**
     * eventDates counterpart of the categoryBindings setter. It applies the same construction-time
     * copying and excluded-field check, then overwrites in place or rebuilds column v depending on
     * size.
     */
    @Override
    public void w1(RealmList<EventDate> value) {
        if (this.u.isUnderConstruction()) {
            if (!this.u.getAcceptDefaultValue$realm()) {
                return;
            }
            if (this.u.getExcludeFields$realm().contains("eventDates")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) this.u.getRealm$realm();
                final RealmList<EventDate> original = value;
                value = new RealmList<EventDate>();
                for (EventDate item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        this.u.getRealm$realm().checkIfValid();
        OsList osList = this.u.getRow$realm().getModelList(t.v);
        // Equal sizes mean an in-place overwrite with setRow; otherwise the list is cleared, and a
        // null value leaves it empty.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                this.u.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                this.u.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Returns the personBindings list, wrapping column w on first use and caching the wrapper in
     * field x.
     */
    @Override
    public RealmList<PersonBinding> D() {
        this.u.getRealm$realm().checkIfValid();
        if (x != null) {
            return x;
        } else {
            OsList osList = this.u.getRow$realm().getModelList(t.w);
            x = new RealmList<PersonBinding>(PersonBinding.class, osList, this.u.getRealm$realm());
            return x;
        }
    }

    /**
     * personBindings counterpart of the categoryBindings setter, writing column w with the same
     * rules for construction, excluded fields, element validity and size.
     */
    @Override
    public void A(RealmList<PersonBinding> value) {
        if (this.u.isUnderConstruction()) {
            if (!this.u.getAcceptDefaultValue$realm()) {
                return;
            }
            if (this.u.getExcludeFields$realm().contains("personBindings")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) this.u.getRealm$realm();
                final RealmList<PersonBinding> original = value;
                value = new RealmList<PersonBinding>();
                for (PersonBinding item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        this.u.getRealm$realm().checkIfValid();
        OsList osList = this.u.getRow$realm().getModelList(t.w);
        // Equal sizes mean an in-place overwrite; otherwise removeAll runs first, followed by
        // appends when the value is not null.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                this.u.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                this.u.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Returns the links list, wrapped on first use and cached in y. Inside this method t.x is the
     * column-info field t, not a call to this method.
     */
    @Override
    public RealmList<Link> t() {
        this.u.getRealm$realm().checkIfValid();
        if (y != null) {
            return y;
        } else {
            OsList osList = this.u.getRow$realm().getModelList(t.x);
            y = new RealmList<Link>(Link.class, osList, this.u.getRealm$realm());
            return y;
        }
    }

    /**
     * links counterpart of the categoryBindings setter, writing column x. Outside construction,
     * every element must already be managed by this realm.
     */
    @Override
    public void s(RealmList<Link> value) {
        if (this.u.isUnderConstruction()) {
            if (!this.u.getAcceptDefaultValue$realm()) {
                return;
            }
            if (this.u.getExcludeFields$realm().contains("links")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) this.u.getRealm$realm();
                final RealmList<Link> original = value;
                value = new RealmList<Link>();
                for (Link item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        this.u.getRealm$realm().checkIfValid();
        OsList osList = this.u.getRow$realm().getModelList(t.x);
        // Same size means positions are overwritten with setRow; a different size or null clears
        // the list before any appends.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                this.u.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                this.u.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Exposes this object's binding. The copy and insert methods read it to test whether an object
     * is already managed in the target realm and to get its row index.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.u;
    }

    /**
     * Declares the Event table. The three flags on addPersistedProperty are primary key, indexed
     * and required, so realmId is the indexed, required primary key. dataSources, confirmed, name,
     * orderKey and logoVersion are required; the other strings and both dates are nullable.
     * location links to one Location, and the four lists link to CategoryBinding, EventDate,
     * PersonBinding and Link rows.
     */
    private static OsObjectSchemaInfo y9() {
        // The counts given here must match the calls below: 19 persisted properties and 0 computed
        // ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Event", 19, 0);
        builder.addPersistedProperty("realmId", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("alias", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("orderKey", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("startDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("endDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedLinkProperty("location", RealmFieldType.OBJECT, "Location");
        builder.addPersistedProperty("infoText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("teaserText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("logoUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("logoVersion", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("webRepresentationUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lowerCaseSearchString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("categoryBindings", RealmFieldType.LIST, "CategoryBinding");
        builder.addPersistedLinkProperty("eventDates", RealmFieldType.LIST, "EventDate");
        builder.addPersistedLinkProperty("personBindings", RealmFieldType.LIST, "PersonBinding");
        builder.addPersistedLinkProperty("links", RealmFieldType.LIST, "Link");
        return builder.build();
    }

    /**
     * Returns the schema built once by y9; every caller receives the same instance.
     */
    public static OsObjectSchemaInfo z9() {
        return z;
    }

    /**
     * Builds fresh column info resolved against the given schema, using the nested class's schema
     * constructor.
     */
    public static h1.a w9(OsSchemaInfo schemaInfo) {
        return new h1.a(schemaInfo);
    }

    /**
     * Wraps an existing row in a new proxy. Row and Event column info go into the thread-local
     * context, the constructor picks them up through injection, and the context is cleared so
     * later constructions do not see this row. Default values are refused and no fields are
     * excluded.
     */
    private static h1 E9(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Event.class), false, Collections.<String>emptyList());
        h1 obj = new h1();
        objectContext.clear();
        return obj;
    }

    /**
     * Copies an Event into the realm, with or without update. An object already managed by the
     * same file is returned unchanged, a managed object of another thread is refused, and a source
     * already handled in this operation returns its cached copy. With update set and a row
     * matching realmId, that row is bound and overwritten by F9; otherwise u9 creates a new row.
     */
    public static Event v9(Realm realm, h1.a columnInfo, Event object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Managed objects that belong to a Realm on another thread cannot be copied here, so
            // the call throws IllegalArgumentException.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same thread and same file path mean the object is already in this realm; a managed
            // object from a different file falls through and its values are copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed copy for the whole operation, so shared
        // or cyclic references lead to a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Event) cachedRealmObject;
        }
        Event realmObject = null;
        boolean canUpdate = update;
        // Only with update set is the primary key column f searched for the source's realmId.
        if (canUpdate) {
            Table table = realm.getTable(Event.class);
            long rowIndex = table.findFirstString(columnInfo.f, ((i1) object).b());
            if (rowIndex == Table.NO_MATCH) {
                // No matching row, so the code creates a new one, while u9 still receives the
                // original update flag and passes it to nested objects.
                canUpdate = false;
            } else {
                try {
                    // The finally block clears the context even if construction throws. The proxy
                    // is cached before F9 runs, so references back to this source resolve to the
                    // existing row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new h1();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        return (canUpdate) ? F9(realm, columnInfo, realmObject, object, cache, flags) : u9(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new Event row from a source object. All scalar columns and the primary key go
     * through one OsObjectBuilder, so the row is created with them in a single step. The location
     * link and the four lists are filled afterwards through the new proxy's setters, with each
     * referenced object taken from the cache or copied by the matching helper.
     */
    @SuppressWarnings("cast")
    public static Event u9(Realm realm, h1.a columnInfo, Event newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Event) cachedRealmObject;
        }

        i1 realmObjectSource = (i1) newObject;

        // Column n and list columns u to x are not added to the builder; they are set once the row
        // and its proxy exist.
        Table table = realm.getTable(Event.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);

        builder.addString(columnInfo.f, realmObjectSource.b());
        builder.addInteger(columnInfo.g, realmObjectSource.e());
        builder.addBoolean(columnInfo.h, realmObjectSource.d());
        builder.addString(columnInfo.i, realmObjectSource.W());
        builder.addString(columnInfo.j, realmObjectSource.h());
        builder.addString(columnInfo.k, realmObjectSource.i());
        builder.addDate(columnInfo.l, realmObjectSource.w0());
        builder.addDate(columnInfo.m, realmObjectSource.h1());
        builder.addString(columnInfo.o, realmObjectSource.R());
        builder.addString(columnInfo.p, realmObjectSource.j0());
        builder.addString(columnInfo.q, realmObjectSource.z());
        builder.addInteger(columnInfo.r, realmObjectSource.N());
        builder.addString(columnInfo.s, realmObjectSource.P());
        builder.addString(columnInfo.t, realmObjectSource.k());

        // createNewObject inserts the row and E9 wraps it. The constructor has already finished,
        // so the setters used below take their normal write branch.
        h1 realmObjectCopy = E9(realm, builder.createNewObject());
        // Caching before links are followed lets a cycle that leads back to this source reuse the
        // new copy instead of recursing.
        cache.put(newObject, realmObjectCopy);

        Location locationObj = realmObjectSource.J();
        if (locationObj == null) {
            // A null source location clears the link on the new row.
            realmObjectCopy.T0(null);
        } else {
            // A Location already copied in this operation is reused; otherwise j1.A9 is called
            // with the same update flag, cache and flags, and its result becomes the link target.
            Location cachelocation = (Location) cache.get(locationObj);
            if (cachelocation != null) {
                realmObjectCopy.T0(cachelocation);
            } else {
                realmObjectCopy.T0(j1.A9(realm, (j1.a) realm.getSchema().getColumnInfo(Location.class), locationObj, update, cache, flags));
            }
        }

        RealmList<CategoryBinding> categoryBindingsList = realmObjectSource.p();
        // A null source list leaves the new row's list as created. A non-null one is cleared and
        // refilled in source order, and a repeated source item maps through the cache to the same
        // target each time.
        if (categoryBindingsList != null) {
            RealmList<CategoryBinding> categoryBindingsRealmList = realmObjectCopy.p();
            // Clearing through the managed wrapper makes the refill start from an empty link list.
            categoryBindingsRealmList.clear();
            for (int i = 0; i < categoryBindingsList.size(); i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                CategoryBinding cachecategoryBindings = (CategoryBinding) cache.get(categoryBindingsItem);
                if (cachecategoryBindings != null) {
                    categoryBindingsRealmList.add(cachecategoryBindings);
                } else {
                    categoryBindingsRealmList.add(p0.v9(realm, (p0.a) realm.getSchema().getColumnInfo(CategoryBinding.class), categoryBindingsItem, update, cache, flags));
                }
            }
        }

        RealmList<EventDate> eventDatesList = realmObjectSource.w6();
        // eventDates follow the same rule: a null source list is skipped, and items otherwise come
        // from the cache or from f1.v9.
        if (eventDatesList != null) {
            RealmList<EventDate> eventDatesRealmList = realmObjectCopy.w6();
            eventDatesRealmList.clear();
            for (int i = 0; i < eventDatesList.size(); i++) {
                EventDate eventDatesItem = eventDatesList.get(i);
                EventDate cacheeventDates = (EventDate) cache.get(eventDatesItem);
                if (cacheeventDates != null) {
                    eventDatesRealmList.add(cacheeventDates);
                } else {
                    eventDatesRealmList.add(f1.v9(realm, (f1.a) realm.getSchema().getColumnInfo(EventDate.class), eventDatesItem, update, cache, flags));
                }
            }
        }

        RealmList<PersonBinding> personBindingsList = realmObjectSource.D();
        // personBindings are refilled the same way; uncached items go to p2.D9 with the shared
        // cache.
        if (personBindingsList != null) {
            RealmList<PersonBinding> personBindingsRealmList = realmObjectCopy.D();
            personBindingsRealmList.clear();
            for (int i = 0; i < personBindingsList.size(); i++) {
                PersonBinding personBindingsItem = personBindingsList.get(i);
                PersonBinding cachepersonBindings = (PersonBinding) cache.get(personBindingsItem);
                if (cachepersonBindings != null) {
                    personBindingsRealmList.add(cachepersonBindings);
                } else {
                    personBindingsRealmList.add(p2.D9(realm, (p2.a) realm.getSchema().getColumnInfo(PersonBinding.class), personBindingsItem, update, cache, flags));
                }
            }
        }

        RealmList<Link> linksList = realmObjectSource.t();
        // links are refilled the same way; uncached items go to d2.v9, and the list keeps source
        // order.
        if (linksList != null) {
            RealmList<Link> linksRealmList = realmObjectCopy.t();
            linksRealmList.clear();
            for (int i = 0; i < linksList.size(); i++) {
                Link linksItem = linksList.get(i);
                Link cachelinks = (Link) cache.get(linksItem);
                if (cachelinks != null) {
                    linksRealmList.add(cachelinks);
                } else {
                    linksRealmList.add(d2.v9(realm, (d2.a) realm.getSchema().getColumnInfo(Link.class), linksItem, update, cache, flags));
                }
            }
        }
        // Returns the managed proxy; the source object itself is not changed into a managed one.
        return realmObjectCopy;
    }

    /**
     * Inserts one Event without creating proxies and returns its row index. An object already
     * managed in this file returns its own row index and nothing is written. A matching realmId
     * causes throwDuplicatePrimaryKeyException to throw. Nullable columns are written only when
     * the source value is non-null, so the new row keeps its initial values for nulls.
     */
    public static long A9(Realm realm, Event object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Event.class);
        long tableNativePtr = table.getNativePtr();
        h1.a columnInfo = (h1.a) realm.getSchema().getColumnInfo(Event.class);
        long pkColumnIndex = columnInfo.f;
        String primaryKeyValue = ((i1) object).b();
        long rowIndex = Table.NO_MATCH;
        // A null key skips the lookup, so createRowWithPrimaryKey is called with null directly.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // Insertion never overwrites: a row already holding this realmId ends the call with
            // the duplicate-key exception.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Caching the row index before links are followed lets a reference cycle back to this
        // object reuse the row.
        cache.put(object, rowIndex);
        // The trailing false means the value is written as a regular value, not as a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((i1) object).e(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((i1) object).d(), false);
        String aliasValue = ((i1) object).W();
        if (aliasValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, aliasValue, false);
        }
        String nameValue = ((i1) object).h();
        if (nameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, nameValue, false);
        }
        String orderKeyValue = ((i1) object).i();
        if (orderKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, orderKeyValue, false);
        }
        Date startDateValue = ((i1) object).w0();
        if (startDateValue != null) {
            // Dates are stored as the milliseconds returned by getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.l, rowIndex, startDateValue.getTime(), false);
        }
        Date endDateValue = ((i1) object).h1();
        if (endDateValue != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.m, rowIndex, endDateValue.getTime(), false);
        }
        Location locationObj = ((i1) object).J();
        // The link is written only when a Location is present; otherwise the new row keeps an
        // empty link.
        if (locationObj != null) {
            Long cachelocation = cache.get(locationObj);
            if (cachelocation == null) {
                cachelocation = j1.F9(realm, locationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.n, rowIndex, cachelocation, false);
        }
        String infoTextValue = ((i1) object).R();
        if (infoTextValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, infoTextValue, false);
        }
        String teaserTextValue = ((i1) object).j0();
        if (teaserTextValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, teaserTextValue, false);
        }
        String logoUrlValue = ((i1) object).z();
        if (logoUrlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, logoUrlValue, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.r, rowIndex, ((i1) object).N(), false);
        String webRepresentationUrlValue = ((i1) object).P();
        if (webRepresentationUrlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, webRepresentationUrlValue, false);
        }
        String lowerCaseSearchStringValue = ((i1) object).k();
        if (lowerCaseSearchStringValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, lowerCaseSearchStringValue, false);
        }

        RealmList<CategoryBinding> categoryBindingsList = ((i1) object).p();
        if (categoryBindingsList != null) {
            // The OsList wraps the new row's list column and items are only appended, so each list
            // ends up in source order.
            OsList categoryBindingsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.u);
            for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                if (cacheItemIndexcategoryBindings == null) {
                    // Uncached items are inserted through p0.A9 with the same cache, and the row
                    // index it returns is appended.
                    cacheItemIndexcategoryBindings = p0.A9(realm, categoryBindingsItem, cache);
                }
                categoryBindingsOsList.addRow(cacheItemIndexcategoryBindings);
            }
        }

        RealmList<EventDate> eventDatesList = ((i1) object).w6();
        // eventDates are appended the same way, with f1.A9 handling uncached items.
        if (eventDatesList != null) {
            OsList eventDatesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.v);
            for (EventDate eventDatesItem : eventDatesList) {
                Long cacheItemIndexeventDates = cache.get(eventDatesItem);
                if (cacheItemIndexeventDates == null) {
                    cacheItemIndexeventDates = f1.A9(realm, eventDatesItem, cache);
                }
                eventDatesOsList.addRow(cacheItemIndexeventDates);
            }
        }

        RealmList<PersonBinding> personBindingsList = ((i1) object).D();
        // personBindings are appended the same way, using p2.I9 for uncached items.
        if (personBindingsList != null) {
            OsList personBindingsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.w);
            for (PersonBinding personBindingsItem : personBindingsList) {
                Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                if (cacheItemIndexpersonBindings == null) {
                    cacheItemIndexpersonBindings = p2.I9(realm, personBindingsItem, cache);
                }
                personBindingsOsList.addRow(cacheItemIndexpersonBindings);
            }
        }

        RealmList<Link> linksList = ((i1) object).t();
        // links are appended the same way, using d2.A9 for uncached items.
        if (linksList != null) {
            OsList linksOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.x);
            for (Link linksItem : linksList) {
                Long cacheItemIndexlinks = cache.get(linksItem);
                if (cacheItemIndexlinks == null) {
                    cacheItemIndexlinks = d2.A9(realm, linksItem, cache);
                }
                linksOsList.addRow(cacheItemIndexlinks);
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of A9 over an iterator. Objects already in the cache are skipped, objects already
     * managed in this file only get their row index cached, and every other object goes through
     * the same steps as A9. Table, native pointer and column info are looked up once for the whole
     * batch.
     */
    public static void B9(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Event.class);
        long tableNativePtr = table.getNativePtr();
        h1.a columnInfo = (h1.a) realm.getSchema().getColumnInfo(Event.class);
        long pkColumnIndex = columnInfo.f;
        Event object = null;
        while (objects.hasNext()) {
            // Each element is cast to Event; an iterator that yields another model type fails with
            // ClassCastException.
            object = (Event) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((i1) object).b();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // As in A9, an existing realmId throws and stops the loop. Rows written for
                    // earlier elements are left as they are by this method.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((i1) object).e(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((i1) object).d(), false);
                String aliasValue = ((i1) object).W();
                if (aliasValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, aliasValue, false);
                }
                String nameValue = ((i1) object).h();
                if (nameValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, nameValue, false);
                }
                String orderKeyValue = ((i1) object).i();
                if (orderKeyValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, orderKeyValue, false);
                }
                Date startDateValue = ((i1) object).w0();
                if (startDateValue != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.l, rowIndex, startDateValue.getTime(), false);
                }
                Date endDateValue = ((i1) object).h1();
                if (endDateValue != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.m, rowIndex, endDateValue.getTime(), false);
                }
                Location locationObj = ((i1) object).J();
                if (locationObj != null) {
                    Long cachelocation = cache.get(locationObj);
                    if (cachelocation == null) {
                        cachelocation = j1.F9(realm, locationObj, cache);
                    }
                    // The link is written through the Table object here rather than the static
                    // native call, with the same column, row, target and default flag.
                    table.setLink(columnInfo.n, rowIndex, cachelocation, false);
                }
                String infoTextValue = ((i1) object).R();
                if (infoTextValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, infoTextValue, false);
                }
                String teaserTextValue = ((i1) object).j0();
                if (teaserTextValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, teaserTextValue, false);
                }
                String logoUrlValue = ((i1) object).z();
                if (logoUrlValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, logoUrlValue, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.r, rowIndex, ((i1) object).N(), false);
                String webRepresentationUrlValue = ((i1) object).P();
                if (webRepresentationUrlValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, webRepresentationUrlValue, false);
                }
                String lowerCaseSearchStringValue = ((i1) object).k();
                if (lowerCaseSearchStringValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, lowerCaseSearchStringValue, false);
                }

                RealmList<CategoryBinding> categoryBindingsList = ((i1) object).p();
                if (categoryBindingsList != null) {
                    OsList categoryBindingsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.u);
                    for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                        Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                        if (cacheItemIndexcategoryBindings == null) {
                            cacheItemIndexcategoryBindings = p0.A9(realm, categoryBindingsItem, cache);
                        }
                        categoryBindingsOsList.addRow(cacheItemIndexcategoryBindings);
                    }
                }

                RealmList<EventDate> eventDatesList = ((i1) object).w6();
                if (eventDatesList != null) {
                    OsList eventDatesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.v);
                    for (EventDate eventDatesItem : eventDatesList) {
                        Long cacheItemIndexeventDates = cache.get(eventDatesItem);
                        if (cacheItemIndexeventDates == null) {
                            cacheItemIndexeventDates = f1.A9(realm, eventDatesItem, cache);
                        }
                        eventDatesOsList.addRow(cacheItemIndexeventDates);
                    }
                }

                RealmList<PersonBinding> personBindingsList = ((i1) object).D();
                if (personBindingsList != null) {
                    OsList personBindingsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.w);
                    for (PersonBinding personBindingsItem : personBindingsList) {
                        Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                        if (cacheItemIndexpersonBindings == null) {
                            cacheItemIndexpersonBindings = p2.I9(realm, personBindingsItem, cache);
                        }
                        personBindingsOsList.addRow(cacheItemIndexpersonBindings);
                    }
                }

                RealmList<Link> linksList = ((i1) object).t();
                if (linksList != null) {
                    OsList linksOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.x);
                    for (Link linksItem : linksList) {
                        Long cacheItemIndexlinks = cache.get(linksItem);
                        if (cacheItemIndexlinks == null) {
                            cacheItemIndexlinks = d2.A9(realm, linksItem, cache);
                        }
                        linksOsList.addRow(cacheItemIndexlinks);
                    }
                }
            }
        }
    }

    /**
     * Insert-or-update for one Event without proxies. Like A9, it returns the row index of an
     * object already managed in this file, but a row found by realmId is reused instead of
     * rejected. Every column is written, with nulls written explicitly and the link cleared when
     * absent, so nothing from the row's earlier contents survives in the scalar or link columns.
     */
    public static long C9(Realm realm, Event object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Event.class);
        long tableNativePtr = table.getNativePtr();
        h1.a columnInfo = (h1.a) realm.getSchema().getColumnInfo(Event.class);
        long pkColumnIndex = columnInfo.f;
        String primaryKeyValue = ((i1) object).b();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A new row is created only when no row holds this realmId; otherwise rowIndex already
        // points at the row to overwrite.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((i1) object).e(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((i1) object).d(), false);
        String aliasValue = ((i1) object).W();
        if (aliasValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, aliasValue, false);
        } else {
            // Writing null explicitly clears a value the existing row may hold, which the
            // insert-only path never needs to do.
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String nameValue = ((i1) object).h();
        if (nameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, nameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        String orderKeyValue = ((i1) object).i();
        if (orderKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, orderKeyValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        Date startDateValue = ((i1) object).w0();
        if (startDateValue != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.l, rowIndex, startDateValue.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        Date endDateValue = ((i1) object).h1();
        if (endDateValue != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.m, rowIndex, endDateValue.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }
        Location locationObj = ((i1) object).J();
        if (locationObj != null) {
            Long cachelocation = cache.get(locationObj);
            if (cachelocation == null) {
                cachelocation = j1.H9(realm, locationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.n, rowIndex, cachelocation, false);
        } else {
            // The link is cleared explicitly so that an updated row does not keep pointing at an
            // earlier Location.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.n, rowIndex);
        }
        String infoTextValue = ((i1) object).R();
        if (infoTextValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, infoTextValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
        }
        String teaserTextValue = ((i1) object).j0();
        if (teaserTextValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, teaserTextValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
        }
        String logoUrlValue = ((i1) object).z();
        if (logoUrlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, logoUrlValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.r, rowIndex, ((i1) object).N(), false);
        String webRepresentationUrlValue = ((i1) object).P();
        if (webRepresentationUrlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, webRepresentationUrlValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
        }
        String lowerCaseSearchStringValue = ((i1) object).k();
        if (lowerCaseSearchStringValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, lowerCaseSearchStringValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
        }

        // List update strategy: if the source list has as many items as the stored list, each
        // position is overwritten with setRow; otherwise the stored list is emptied and refilled.
        // A null source list just leaves it empty. Example: 4 stored links and 4 source items give
        // setRow at positions 0 to 3, while 5 source items give removeAll and five addRow calls.
        OsList categoryBindingsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.u);
        RealmList<CategoryBinding> categoryBindingsList = ((i1) object).p();
        if (categoryBindingsList != null && categoryBindingsList.size() == categoryBindingsOsList.size()) {
                int objectsCount = categoryBindingsList.size();
                for (int i = 0; i < objectsCount; i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                if (cacheItemIndexcategoryBindings == null) {
                   // Uncached items go to p0.C9 with the shared cache, and the row index it
                   // returns fills position i.
                   cacheItemIndexcategoryBindings =  p0.C9(realm, categoryBindingsItem, cache);
                }
                categoryBindingsOsList.setRow(i, cacheItemIndexcategoryBindings);
            }
        } else {
            categoryBindingsOsList.removeAll();
            if (categoryBindingsList != null) {
                for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                    Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                    if (cacheItemIndexcategoryBindings == null) {
                        cacheItemIndexcategoryBindings = p0.C9(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.addRow(cacheItemIndexcategoryBindings);
                }
            }
        }

        // eventDates use the same size-based choice between in-place overwrite and rebuild, with
        // f1.C9 for uncached items.
        OsList eventDatesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.v);
        RealmList<EventDate> eventDatesList = ((i1) object).w6();
        if (eventDatesList != null && eventDatesList.size() == eventDatesOsList.size()) {
                int objectsCount = eventDatesList.size();
                for (int i = 0; i < objectsCount; i++) {
                EventDate eventDatesItem = eventDatesList.get(i);
                Long cacheItemIndexeventDates = cache.get(eventDatesItem);
                if (cacheItemIndexeventDates == null) {
                   cacheItemIndexeventDates =  f1.C9(realm, eventDatesItem, cache);
                }
                eventDatesOsList.setRow(i, cacheItemIndexeventDates);
            }
        } else {
            eventDatesOsList.removeAll();
            if (eventDatesList != null) {
                for (EventDate eventDatesItem : eventDatesList) {
                    Long cacheItemIndexeventDates = cache.get(eventDatesItem);
                    if (cacheItemIndexeventDates == null) {
                        cacheItemIndexeventDates = f1.C9(realm, eventDatesItem, cache);
                    }
                    eventDatesOsList.addRow(cacheItemIndexeventDates);
                }
            }
        }

        // personBindings use the same size-based update, with p2.K9 for uncached items.
        OsList personBindingsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.w);
        RealmList<PersonBinding> personBindingsList = ((i1) object).D();
        if (personBindingsList != null && personBindingsList.size() == personBindingsOsList.size()) {
                int objectsCount = personBindingsList.size();
                for (int i = 0; i < objectsCount; i++) {
                PersonBinding personBindingsItem = personBindingsList.get(i);
                Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                if (cacheItemIndexpersonBindings == null) {
                   cacheItemIndexpersonBindings =  p2.K9(realm, personBindingsItem, cache);
                }
                personBindingsOsList.setRow(i, cacheItemIndexpersonBindings);
            }
        } else {
            personBindingsOsList.removeAll();
            if (personBindingsList != null) {
                for (PersonBinding personBindingsItem : personBindingsList) {
                    Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                    if (cacheItemIndexpersonBindings == null) {
                        cacheItemIndexpersonBindings = p2.K9(realm, personBindingsItem, cache);
                    }
                    personBindingsOsList.addRow(cacheItemIndexpersonBindings);
                }
            }
        }

        // links use the same size-based update, with d2.C9 for uncached items.
        OsList linksOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.x);
        RealmList<Link> linksList = ((i1) object).t();
        if (linksList != null && linksList.size() == linksOsList.size()) {
                int objectsCount = linksList.size();
                for (int i = 0; i < objectsCount; i++) {
                Link linksItem = linksList.get(i);
                Long cacheItemIndexlinks = cache.get(linksItem);
                if (cacheItemIndexlinks == null) {
                   cacheItemIndexlinks =  d2.C9(realm, linksItem, cache);
                }
                linksOsList.setRow(i, cacheItemIndexlinks);
            }
        } else {
            linksOsList.removeAll();
            if (linksList != null) {
                for (Link linksItem : linksList) {
                    Long cacheItemIndexlinks = cache.get(linksItem);
                    if (cacheItemIndexlinks == null) {
                        cacheItemIndexlinks = d2.C9(realm, linksItem, cache);
                    }
                    linksOsList.addRow(cacheItemIndexlinks);
                }
            }
        }
        // Returns the row written, whether it was found by realmId or newly created.
        return rowIndex;
    }

    /**
     * Batch form of C9. It skips objects already cached, records row indices for objects already
     * managed in this file, and otherwise upserts each Event exactly as C9 does, with table and
     * column lookups done once.
     */
    public static void D9(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Event.class);
        long tableNativePtr = table.getNativePtr();
        h1.a columnInfo = (h1.a) realm.getSchema().getColumnInfo(Event.class);
        long pkColumnIndex = columnInfo.f;
        Event object = null;
        while (objects.hasNext()) {
            object = (Event) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((i1) object).b();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // A row already holding this realmId is reused and overwritten, whereas the
                    // batch insert throws in this case.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                // Each object is cached before its links and lists are processed, so later
                // elements or nested cycles referring to it reuse this row.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((i1) object).e(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((i1) object).d(), false);
                String aliasValue = ((i1) object).W();
                if (aliasValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, aliasValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                }
                String nameValue = ((i1) object).h();
                if (nameValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, nameValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
                String orderKeyValue = ((i1) object).i();
                if (orderKeyValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, orderKeyValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
                }
                Date startDateValue = ((i1) object).w0();
                if (startDateValue != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.l, rowIndex, startDateValue.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
                }
                Date endDateValue = ((i1) object).h1();
                if (endDateValue != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.m, rowIndex, endDateValue.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
                }
                Location locationObj = ((i1) object).J();
                if (locationObj != null) {
                    Long cachelocation = cache.get(locationObj);
                    if (cachelocation == null) {
                        cachelocation = j1.H9(realm, locationObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.n, rowIndex, cachelocation, false);
                } else {
                    // A missing source location clears any link the reused row held.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.n, rowIndex);
                }
                String infoTextValue = ((i1) object).R();
                if (infoTextValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, infoTextValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
                }
                String teaserTextValue = ((i1) object).j0();
                if (teaserTextValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, teaserTextValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
                }
                String logoUrlValue = ((i1) object).z();
                if (logoUrlValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, logoUrlValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.r, rowIndex, ((i1) object).N(), false);
                String webRepresentationUrlValue = ((i1) object).P();
                if (webRepresentationUrlValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, webRepresentationUrlValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
                }
                String lowerCaseSearchStringValue = ((i1) object).k();
                if (lowerCaseSearchStringValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, lowerCaseSearchStringValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
                }

                OsList categoryBindingsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.u);
                RealmList<CategoryBinding> categoryBindingsList = ((i1) object).p();
                // Equal sizes overwrite in place; otherwise the stored list is emptied and, for a
                // non-null source, refilled in order.
                if (categoryBindingsList != null && categoryBindingsList.size() == categoryBindingsOsList.size()) {
                    int objectsCount = categoryBindingsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                        Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                        if (cacheItemIndexcategoryBindings == null) {
                            cacheItemIndexcategoryBindings = p0.C9(realm, categoryBindingsItem, cache);
                        }
                        categoryBindingsOsList.setRow(i, cacheItemIndexcategoryBindings);
                    }
                } else {
                    categoryBindingsOsList.removeAll();
                    if (categoryBindingsList != null) {
                        for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                            Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                            if (cacheItemIndexcategoryBindings == null) {
                                cacheItemIndexcategoryBindings = p0.C9(realm, categoryBindingsItem, cache);
                            }
                            categoryBindingsOsList.addRow(cacheItemIndexcategoryBindings);
                        }
                    }
                }

                OsList eventDatesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.v);
                RealmList<EventDate> eventDatesList = ((i1) object).w6();
                // eventDates follow the same in-place or rebuild choice as in C9.
                if (eventDatesList != null && eventDatesList.size() == eventDatesOsList.size()) {
                    int objectsCount = eventDatesList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        EventDate eventDatesItem = eventDatesList.get(i);
                        Long cacheItemIndexeventDates = cache.get(eventDatesItem);
                        if (cacheItemIndexeventDates == null) {
                            cacheItemIndexeventDates = f1.C9(realm, eventDatesItem, cache);
                        }
                        eventDatesOsList.setRow(i, cacheItemIndexeventDates);
                    }
                } else {
                    eventDatesOsList.removeAll();
                    if (eventDatesList != null) {
                        for (EventDate eventDatesItem : eventDatesList) {
                            Long cacheItemIndexeventDates = cache.get(eventDatesItem);
                            if (cacheItemIndexeventDates == null) {
                                cacheItemIndexeventDates = f1.C9(realm, eventDatesItem, cache);
                            }
                            eventDatesOsList.addRow(cacheItemIndexeventDates);
                        }
                    }
                }

                OsList personBindingsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.w);
                RealmList<PersonBinding> personBindingsList = ((i1) object).D();
                // personBindings follow the same in-place or rebuild choice.
                if (personBindingsList != null && personBindingsList.size() == personBindingsOsList.size()) {
                    int objectsCount = personBindingsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        PersonBinding personBindingsItem = personBindingsList.get(i);
                        Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                        if (cacheItemIndexpersonBindings == null) {
                            cacheItemIndexpersonBindings = p2.K9(realm, personBindingsItem, cache);
                        }
                        personBindingsOsList.setRow(i, cacheItemIndexpersonBindings);
                    }
                } else {
                    personBindingsOsList.removeAll();
                    if (personBindingsList != null) {
                        for (PersonBinding personBindingsItem : personBindingsList) {
                            Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                            if (cacheItemIndexpersonBindings == null) {
                                cacheItemIndexpersonBindings = p2.K9(realm, personBindingsItem, cache);
                            }
                            personBindingsOsList.addRow(cacheItemIndexpersonBindings);
                        }
                    }
                }

                OsList linksOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.x);
                RealmList<Link> linksList = ((i1) object).t();
                // links follow the same in-place or rebuild choice.
                if (linksList != null && linksList.size() == linksOsList.size()) {
                    int objectsCount = linksList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        Link linksItem = linksList.get(i);
                        Long cacheItemIndexlinks = cache.get(linksItem);
                        if (cacheItemIndexlinks == null) {
                            cacheItemIndexlinks = d2.C9(realm, linksItem, cache);
                        }
                        linksOsList.setRow(i, cacheItemIndexlinks);
                    }
                } else {
                    linksOsList.removeAll();
                    if (linksList != null) {
                        for (Link linksItem : linksList) {
                            Long cacheItemIndexlinks = cache.get(linksItem);
                            if (cacheItemIndexlinks == null) {
                                cacheItemIndexlinks = d2.C9(realm, linksItem, cache);
                            }
                            linksOsList.addRow(cacheItemIndexlinks);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged Event copy of a managed one, following links down to maxDepth. A depth
     * above maxDepth, or a null source, yields null. The cache stores each copy with the smallest
     * depth at which it was filled: a source reached again at the same or a greater depth reuses
     * the copy as is, while one reached at a smaller depth is refilled so its deeper links are
     * copied too.
     */
    public static Event x9(Event realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 2, an Event first met at depth 2 gets null lists. Met again at
        // depth 1, its copy is refilled and its list items are copied at depth 2.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Event unmanagedObject;
        if (cachedObject == null) {
            // The copy is registered before its fields are filled, so a cycle back to this source
            // finds it instead of recursing without end.
            unmanagedObject = new Event();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (Event) cachedObject.object;
            }
            unmanagedObject = (Event) cachedObject.object;
            // Lowering minDepth records that the copy now holds the shallower, more complete
            // version.
            cachedObject.minDepth = currentDepth;
        }
        i1 unmanagedCopy = (i1) unmanagedObject;
        i1 realmSource = (i1) realmObject;
        // unmanagedObject is created as a plain Event, so these calls do not reach the overrides
        // in this class, including the primary key guard.
        unmanagedCopy.c(realmSource.b());
        unmanagedCopy.f(realmSource.e());
        unmanagedCopy.a(realmSource.d());
        unmanagedCopy.c0(realmSource.W());
        unmanagedCopy.g(realmSource.h());
        unmanagedCopy.j(realmSource.i());
        unmanagedCopy.G5(realmSource.w0());
        unmanagedCopy.c4(realmSource.h1());

        // Deep copy of location
        unmanagedCopy.T0(j1.C9(realmSource.J(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.b0(realmSource.R());
        unmanagedCopy.v0(realmSource.j0());
        unmanagedCopy.u(realmSource.z());
        unmanagedCopy.X(realmSource.N());
        unmanagedCopy.V(realmSource.P());
        unmanagedCopy.m(realmSource.k());

        // Deep copy of categoryBindings
        if (currentDepth == maxDepth) {
            // At the depth limit the lists are set to null rather than copied, so the detached
            // copy carries no list contents.
            unmanagedCopy.o(null);
        } else {
            RealmList<CategoryBinding> managedcategoryBindingsList = realmSource.p();
            RealmList<CategoryBinding> unmanagedcategoryBindingsList = new RealmList<CategoryBinding>();
            // The empty list is attached first and filled afterwards; each item is copied by p0.x9
            // at currentDepth + 1 and appended in source order.
            unmanagedCopy.o(unmanagedcategoryBindingsList);
            int nextDepth = currentDepth + 1;
            int size = managedcategoryBindingsList.size();
            for (int i = 0; i < size; i++) {
                CategoryBinding item = p0.x9(managedcategoryBindingsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcategoryBindingsList.add(item);
            }
        }

        // Deep copy of eventDates
        if (currentDepth == maxDepth) {
            // eventDates are also set to null at the depth limit.
            unmanagedCopy.w1(null);
        } else {
            RealmList<EventDate> managedeventDatesList = realmSource.w6();
            RealmList<EventDate> unmanagedeventDatesList = new RealmList<EventDate>();
            // Each eventDates item is copied by f1.x9 one level deeper and appended in order.
            unmanagedCopy.w1(unmanagedeventDatesList);
            int nextDepth = currentDepth + 1;
            int size = managedeventDatesList.size();
            for (int i = 0; i < size; i++) {
                EventDate item = f1.x9(managedeventDatesList.get(i), nextDepth, maxDepth, cache);
                unmanagedeventDatesList.add(item);
            }
        }

        // Deep copy of personBindings
        if (currentDepth == maxDepth) {
            // personBindings are also set to null at the depth limit.
            unmanagedCopy.A(null);
        } else {
            RealmList<PersonBinding> managedpersonBindingsList = realmSource.D();
            RealmList<PersonBinding> unmanagedpersonBindingsList = new RealmList<PersonBinding>();
            // Each personBindings item is copied by p2.F9 one level deeper.
            unmanagedCopy.A(unmanagedpersonBindingsList);
            int nextDepth = currentDepth + 1;
            int size = managedpersonBindingsList.size();
            for (int i = 0; i < size; i++) {
                PersonBinding item = p2.F9(managedpersonBindingsList.get(i), nextDepth, maxDepth, cache);
                unmanagedpersonBindingsList.add(item);
            }
        }

        // Deep copy of links
        if (currentDepth == maxDepth) {
            // links are also set to null at the depth limit.
            unmanagedCopy.s(null);
        } else {
            RealmList<Link> managedlinksList = realmSource.t();
            RealmList<Link> unmanagedlinksList = new RealmList<Link>();
            // Each links item is copied by d2.x9 one level deeper and appended in order.
            unmanagedCopy.s(unmanagedlinksList);
            int nextDepth = currentDepth + 1;
            int size = managedlinksList.size();
            for (int i = 0; i < size; i++) {
                Link item = d2.x9(managedlinksList.get(i), nextDepth, maxDepth, cache);
                unmanagedlinksList.add(item);
            }
        }

        // Returns the copy, either newly built or the cached one refilled at the smaller depth.
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row that realmObject is bound to with every value from newObject.
     * Unlike u9, the link and the four lists go into the same OsObjectBuilder as the scalars, so
     * the whole update is one write. Nested objects come from the cache or are copied with update
     * set to true, and a null source list is written as an empty list, which empties the stored
     * one.
     */
    static Event F9(Realm realm, h1.a columnInfo, Event realmObject, Event newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        i1 realmObjectSource = (i1) newObject;
        Table table = realm.getTable(Event.class);
        // realmId is added in column f like the other values, and updateExistingObject uses it to
        // find the row to overwrite.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.addString(columnInfo.f, realmObjectSource.b());
        builder.addInteger(columnInfo.g, realmObjectSource.e());
        builder.addBoolean(columnInfo.h, realmObjectSource.d());
        builder.addString(columnInfo.i, realmObjectSource.W());
        builder.addString(columnInfo.j, realmObjectSource.h());
        builder.addString(columnInfo.k, realmObjectSource.i());
        builder.addDate(columnInfo.l, realmObjectSource.w0());
        builder.addDate(columnInfo.m, realmObjectSource.h1());
        Location locationObj = realmObjectSource.J();
        if (locationObj == null) {
            // A null source location is written as a null link, clearing any earlier target.
            builder.addNull(columnInfo.n);
        } else {
            Location cachelocation = (Location) cache.get(locationObj);
            if (cachelocation != null) {
                builder.addObject(columnInfo.n, cachelocation);
            } else {
                // An uncached Location is copied through j1.A9 with update forced to true, so
                // nested rows are updated as well.
                builder.addObject(columnInfo.n, j1.A9(realm, (j1.a) realm.getSchema().getColumnInfo(Location.class), locationObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.o, realmObjectSource.R());
        builder.addString(columnInfo.p, realmObjectSource.j0());
        builder.addString(columnInfo.q, realmObjectSource.z());
        builder.addInteger(columnInfo.r, realmObjectSource.N());
        builder.addString(columnInfo.s, realmObjectSource.P());
        builder.addString(columnInfo.t, realmObjectSource.k());
        RealmList<CategoryBinding> categoryBindingsList = realmObjectSource.p();
        if (categoryBindingsList != null) {
            RealmList<CategoryBinding> categoryBindingsManagedCopy = new RealmList<CategoryBinding>();
            for (int i = 0; i < categoryBindingsList.size(); i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                CategoryBinding cachecategoryBindings = (CategoryBinding) cache.get(categoryBindingsItem);
                if (cachecategoryBindings != null) {
                    categoryBindingsManagedCopy.add(cachecategoryBindings);
                } else {
                    categoryBindingsManagedCopy.add(p0.v9(realm, (p0.a) realm.getSchema().getColumnInfo(CategoryBinding.class), categoryBindingsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.u, categoryBindingsManagedCopy);
        } else {
            // Writing an empty list for a null source clears the stored categoryBindings instead
            // of keeping them.
            builder.addObjectList(columnInfo.u, new RealmList<CategoryBinding>());
        }
        RealmList<EventDate> eventDatesList = realmObjectSource.w6();
        if (eventDatesList != null) {
            RealmList<EventDate> eventDatesManagedCopy = new RealmList<EventDate>();
            for (int i = 0; i < eventDatesList.size(); i++) {
                EventDate eventDatesItem = eventDatesList.get(i);
                EventDate cacheeventDates = (EventDate) cache.get(eventDatesItem);
                if (cacheeventDates != null) {
                    eventDatesManagedCopy.add(cacheeventDates);
                } else {
                    eventDatesManagedCopy.add(f1.v9(realm, (f1.a) realm.getSchema().getColumnInfo(EventDate.class), eventDatesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.v, eventDatesManagedCopy);
        } else {
            // eventDates get the same treatment: an absent source list empties the stored one.
            builder.addObjectList(columnInfo.v, new RealmList<EventDate>());
        }
        RealmList<PersonBinding> personBindingsList = realmObjectSource.D();
        if (personBindingsList != null) {
            RealmList<PersonBinding> personBindingsManagedCopy = new RealmList<PersonBinding>();
            for (int i = 0; i < personBindingsList.size(); i++) {
                PersonBinding personBindingsItem = personBindingsList.get(i);
                PersonBinding cachepersonBindings = (PersonBinding) cache.get(personBindingsItem);
                if (cachepersonBindings != null) {
                    personBindingsManagedCopy.add(cachepersonBindings);
                } else {
                    personBindingsManagedCopy.add(p2.D9(realm, (p2.a) realm.getSchema().getColumnInfo(PersonBinding.class), personBindingsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.w, personBindingsManagedCopy);
        } else {
            // An absent personBindings list also empties the stored one.
            builder.addObjectList(columnInfo.w, new RealmList<PersonBinding>());
        }
        RealmList<Link> linksList = realmObjectSource.t();
        if (linksList != null) {
            RealmList<Link> linksManagedCopy = new RealmList<Link>();
            for (int i = 0; i < linksList.size(); i++) {
                Link linksItem = linksList.get(i);
                Link cachelinks = (Link) cache.get(linksItem);
                if (cachelinks != null) {
                    linksManagedCopy.add(cachelinks);
                } else {
                    linksManagedCopy.add(d2.v9(realm, (d2.a) realm.getSchema().getColumnInfo(Link.class), linksItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.x, linksManagedCopy);
        } else {
            // An absent links list also empties the stored one.
            builder.addObjectList(columnInfo.x, new RealmList<Link>());
        }
        // Writes all collected values into the row in one call. realmObject already points at that
        // row, so it is returned as the result.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Describes a managed Event, or gives "Invalid object" when the proxy is no longer valid. Each
     * property appears as {name:value}, joined by commas inside "Event = proxy[" and "]". The
     * location shows only the word Location or null, and each list only its size, for example
     * {links:RealmList<Link>[2]}.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Event = proxy[");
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
        stringBuilder.append("{alias:");
        stringBuilder.append(W() != null ? W() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        // name and orderKey are appended without the null test the nullable fields get; y9
        // declares both required.
        stringBuilder.append(h());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderKey:");
        stringBuilder.append(i());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startDate:");
        stringBuilder.append(w0() != null ? w0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endDate:");
        stringBuilder.append(h1() != null ? h1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{location:");
        // The linked Location is not expanded, which keeps the output short and avoids following
        // reference cycles.
        stringBuilder.append(J() != null ? "Location" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{infoText:");
        stringBuilder.append(R() != null ? R() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{teaserText:");
        stringBuilder.append(j0() != null ? j0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logoUrl:");
        stringBuilder.append(z() != null ? z() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logoVersion:");
        stringBuilder.append(N());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{webRepresentationUrl:");
        stringBuilder.append(P() != null ? P() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lowerCaseSearchString:");
        stringBuilder.append(k() != null ? k() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryBindings:");
        stringBuilder.append("RealmList<CategoryBinding>[").append(p().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eventDates:");
        stringBuilder.append("RealmList<EventDate>[").append(w6().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{personBindings:");
        stringBuilder.append("RealmList<PersonBinding>[").append(D().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{links:");
        stringBuilder.append("RealmList<Link>[").append(t().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the row's identity, not its contents: realm path, table name and row index, combined
     * with the usual 17 and 31 multipliers. The row index is folded to an int by XOR of its high
     * and low 32 bits, so index 5 contributes 5. Two proxies for the same row in the same file
     * therefore hash alike, as equals requires.
     */
    @Override
    public int hashCode() {
        String realmName = u.getRealm$realm().getPath();
        String tableName = u.getRow$realm().getTable().getName();
        long rowIndex = u.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same class, realm path, table name and row index;
     * field values are not compared. Because the class must match exactly, a plain Event never
     * equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        h1 aEvent = (h1)o;

        String path = u.getRealm$realm().getPath();
        String otherPath = aEvent.u.getRealm$realm().getPath();
        // The path comparison treats two null paths as equal and a null against a non-null path as
        // different; the table name test below works the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = u.getRow$realm().getTable().getName();
        String otherTableName = aEvent.u.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (u.getRow$realm().getIndex() != aEvent.u.getRow$realm().getIndex()) return false;

        return true;
    }
}
