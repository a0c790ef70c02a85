/*
 * Maps a Trademark record onto a Realm table row: each accessor reads or writes one column of the
 * Row held by the proxy state s, using the column keys stored in the nested column info a. The
 * static half builds the schema once (16 persisted properties plus one computed "exhibitors"
 * property) and moves data between unmanaged TrademarkRecord objects and the table. It inserts
 * rows keyed by the realmId string (C9/D9), inserts or overwrites them (E9/F9), copies objects
 * into a Realm (x9 → w9 or H9), and detaches managed objects into plain copies up to a depth (z9).
 * Every static entry point threads a cache map through recursive calls to the other model classes,
 * so shared or cyclic children become one row or copy. A proxy gets its state from the
 * thread-local BaseRealm.m_2 context, which G9 and x9 fill before construction and release with
 * objectContext.a() afterwards.
 */
package io.realm;

import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.images.ImageRecord;
import de.elmenex.messeapp.core.model.link.Link;
import de.elmenex.messeapp.core.productbinding.Product;
import de.elmenex.messeapp.core.storage.tag.Tag;
import de.elmenex.messeapp.core.cache.trademark.TrademarkRecord;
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
 * Proxy subclass of TrademarkRecord: every getter and setter is overridden so that, once s is set
 * up, values come from and go to the underlying Row rather than the parent's own fields.
 */
public class d4 extends TrademarkRecord
        implements RealmObjectProxy, e4 {

    /**
     * Column keys for the "Trademark" table, one long per stored property, captured once per
     * schema and read by every accessor through r and by the static helpers through the columnInfo
     * parameter.
     */
    static final class a extends ColumnInfo {
        /**
         * f holds the key of the "realmId" column; C9, D9, E9, F9 and x9 all use it as the
         * primary-key column when looking up or creating rows.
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
        /**
         * e stores objectSchemaInfo.c() and is only passed on, as the second OsObjectBuilder
         * argument in w9 and H9.
         */
        long e;

        /**
         * Resolves each property name against the "Trademark" object schema; the field a property
         * lands in is the field every accessor and static helper later reads, so the name-to-field
         * pairing here must match A9 and the getters exactly.
         */
        a(OsSchemaInfo schemaInfo) {
            // 16 is the number of b(...) registrations below (f through u), so adding or removing
            // a stored property means changing this count as well.
            super(16);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Trademark");
            this.f = this.b("realmId", "realmId", objectSchemaInfo);
            this.g = this.b("dataSources", "dataSources", objectSchemaInfo);
            this.h = this.b("confirmed", "confirmed", objectSchemaInfo);
            this.i = this.b("name", "name", objectSchemaInfo);
            this.j = this.b("logoUrl", "logoUrl", objectSchemaInfo);
            this.k = this.b("logoVersion", "logoVersion", objectSchemaInfo);
            this.l = this.b("storedLogoHash", "storedLogoHash", objectSchemaInfo);
            this.m = this.b("orderKey", "orderKey", objectSchemaInfo);
            this.n = this.b("descriptionTitle", "descriptionTitle", objectSchemaInfo);
            this.o = this.b("description", "description", objectSchemaInfo);
            this.p = this.b("lowerCaseSearchString", "lowerCaseSearchString", objectSchemaInfo);
            this.q = this.b("products", "products", objectSchemaInfo);
            this.r = this.b("categoryBindings", "categoryBindings", objectSchemaInfo);
            this.s = this.b("links", "links", objectSchemaInfo);
            this.t = this.b("tags", "tags", objectSchemaInfo);
            this.u = this.b("images", "images", objectSchemaInfo);
            // The "exhibitors" property is registered through a(...) rather than b(...) and gets
            // no field of its own; u9 reaches it by the Exhibitor side's "trademarks" name instead
            // of by a column key.
            this.a(schemaInfo, "exhibitors", "Exhibitor", "trademarks");
            // Read after all registrations, so e is taken from the same objectSchemaInfo the
            // sixteen keys came from.
            this.e = objectSchemaInfo.c();
        }

        /**
         * Copies all seventeen keys, e included, from one column info into another; both arguments
         * are cast to d4.a, so passing any other ColumnInfo subclass fails with
         * ClassCastException, and a field added to a must be added here or it stays stale in the
         * copy.
         */
        @Override
        protected final void c(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final d4.a src = (d4.a) rawSrc;
            final d4.a dst = (d4.a) rawDst;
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
            dst.e = src.e;
        }
    }

    /**
     * Built once during class initialisation by A9 and handed out unchanged by B9, so every caller
     * shares the same schema object.
     */
    private static final OsObjectSchemaInfo z = A9();

    /**
     * Column keys for this proxy, set in l5 from the thread-local context; every getter and setter
     * dereferences it, so it must be set before any accessor runs.
     */
    private d4.a r;
    /**
     * Proxy state for this object, also set only in l5; W7 exposes it, and equals and hashCode
     * read the realm path and row through it.
     */
    private ProxyState<TrademarkRecord> s;
    /**
     * t to x each cache one list wrapper, built on the first call of its getter and then returned
     * as the same instance for the life of this proxy.
     */
    private RealmList<Product> t;
    private RealmList<CategoryBinding> u;
    private RealmList<Link> v;
    private RealmList<Tag> w;
    private RealmList<ImageRecord> x;
    /**
     * Lazily built by u9 and reused by every later call on this proxy.
     */
    private RealmResults<ExhibitorRecord> y;

    /**
     * The body calls s.k() straight away, so it relies on s having been set before it runs; l5 is
     * the only method here that assigns s, and the field is otherwise null.
     */
    d4() {
        s.k();
    }

    /**
     * Fills r and s from the thread-local BaseRealm.m_2 context that G9 and x9 set up before
     * constructing a proxy.
     */
    @Override
    public void l5() {
        // Makes the call idempotent: once s exists, later calls keep the first context instead of
        // picking up whatever the thread-local holds at that moment.
        if (s != null) {
            return;
        }

        // The context is per thread, so this must run on the thread that filled it, between
        // objectContext.g(...) and objectContext.a().
        final BaseRealm.RealmObjectContext context = BaseRealm.m_2.get();
        // The cast assumes the context carries the column info for TrademarkRecord, which G9 and
        // x9 look up by that class before constructing.
        r = (d4.a) context.c();
        s = new ProxyState<>(this);
        s.m(context.e());
        s.n(context.f());
        s.j(context.b());
        s.l(context.d());
    }

    /**
     * Reads the realmId primary-key string from the row, with the same s.e().e() call first that
     * every accessor makes before touching the row.
     */
    @Override
    public java.lang.String b() {
        s.e().e();
        return s.f().F(r.f);
    }

    /**
     * The primary key of an existing row cannot be changed here: while s.g() is true the value is
     * ignored and the method returns, and in every other case it throws, whatever value is passed,
     * even the current one.
     */
    @Override
    public void c(java.lang.String value) {
        if (s.g()) {
            return;
        }
        // This throw is reached whenever s.g() is false, so any call on a proxy past that state
        // ends in a RealmException.
        s.e().e();
        // Primary Key cannot be changed after object was created.
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    /**
     * Reads the dataSources INTEGER column, which the row hands back as a long.
     */
    @Override
    public int e() {
        s.e().e();
        // The narrowing cast keeps only the low 32 bits; a stored 4294967297 (2^32 + 1) would come
        // back as 1, so values written through E9/C9 from e() stay in int range but values written
        // by other means may not.
        return (int) s.f().j(r.g);
    }

    /**
     * Writes dataSources; the two branches differ in the path taken, not in the value stored.
     */
    @Override
    public void f(int value) {
        // While s.g() is true the write goes through the row's table with a trailing true flag,
        // and only if s.c() also holds; otherwise the value is dropped without error.
        if (s.g()) {
            if (!s.c()) {
                return;
            }
            final Row row = s.f();
            row.g().K(r.g, row.getIndex(), value, true);
            return;
        }
        // Normal path once s.g() is false: the same pre-check as the getters, then a direct write
        // to the row.
        s.e().e();
        s.f().o(r.g, value);
    }

    /**
     * Reads the confirmed BOOLEAN column from the row.
     */
    @Override
    public boolean d() {
        s.e().e();
        return s.f().i(r.h);
    }

    /**
     * Writes confirmed, with the same two-branch pattern as f(int): a table write while s.g() is
     * true and s.c() holds, a silent return while s.g() is true but s.c() does not, and a row
     * write otherwise.
     */
    @Override
    public void a(boolean value) {
        if (s.g()) {
            if (!s.c()) {
                return;
            }
            final Row row = s.f();
            row.g().G(r.h, row.getIndex(), value, true);
            return;
        }
        s.e().e();
        s.f().h(r.h, value);
    }

    /**
     * Reads the name column; A9 marks it required, so the setter below refuses null.
     */
    @Override
    public java.lang.String h() {
        s.e().e();
        return s.f().F(r.i);
    }

    /**
     * Writes name; a null value throws IllegalArgumentException in both branches and nothing is
     * written.
     */
    @Override
    public void g(java.lang.String value) {
        // In this branch the null check runs only after s.c() passes, so when s.c() is false even
        // a null value returns quietly instead of throwing.
        if (s.g()) {
            if (!s.c()) {
                return;
            }
            final Row row = s.f();
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.g().M(r.i, row.getIndex(), value, true);
            return;
        }
        s.e().e();
        // The null check follows the pre-check, so a failing pre-check surfaces before the
        // argument error.
        if (value == null) {
            throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        s.f().e(r.i, value);
    }

    /**
     * Reads logoUrl, which may be null since A9 declares it not required.
     */
    @Override
    public java.lang.String z() {
        s.e().e();
        return s.f().F(r.j);
    }

    /**
     * Writes logoUrl; unlike name, a null value is stored as null rather than rejected.
     */
    @Override
    public void u(java.lang.String value) {
        if (s.g()) {
            if (!s.c()) {
                return;
            }
            final Row row = s.f();
            // Null is written through the table with L(...), which takes no value argument,
            // instead of M(...).
            if (value == null) {
                row.g().L(r.j, row.getIndex(), true);
                return;
            }
            row.g().M(r.j, row.getIndex(), value, true);
            return;
        }
        s.e().e();
        // Direct-path null write: z(...) on the row, then return so the string write below is
        // skipped.
        if (value == null) {
            s.f().z(r.j);
            return;
        }
        s.f().e(r.j, value);
    }

    /**
     * Reads logoVersion as a full long, with no narrowing, unlike e().
     */
    @Override
    public long N() {
        s.e().e();
        return s.f().j(r.k);
    }

    /**
     * Writes logoVersion following the same branch pattern as f(int), with the long value passed
     * through unchanged.
     */
    @Override
    public void X(long value) {
        if (s.g()) {
            if (!s.c()) {
                return;
            }
            final Row row = s.f();
            row.g().K(r.k, row.getIndex(), value, true);
            return;
        }
        s.e().e();
        s.f().o(r.k, value);
    }

    /**
     * Reads storedLogoHash as a long from its own column l.
     */
    @Override
    public long p0() {
        s.e().e();
        return s.f().j(r.l);
    }

    /**
     * Writes storedLogoHash; same branch pattern as X(long), only the column key differs.
     */
    @Override
    public void y0(long value) {
        if (s.g()) {
            if (!s.c()) {
                return;
            }
            final Row row = s.f();
            row.g().K(r.l, row.getIndex(), value, true);
            return;
        }
        s.e().e();
        s.f().o(r.l, value);
    }

    /**
     * Reads orderKey, a required string column like name.
     */
    @Override
    public java.lang.String i() {
        s.e().e();
        return s.f().F(r.m);
    }

    /**
     * Writes orderKey; null throws IllegalArgumentException on both paths, and in the s.g() path
     * only once s.c() has passed.
     */
    @Override
    public void j(java.lang.String value) {
        if (s.g()) {
            if (!s.c()) {
                return;
            }
            final Row row = s.f();
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
            }
            row.g().M(r.m, row.getIndex(), value, true);
            return;
        }
        s.e().e();
        if (value == null) {
            throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
        }
        s.f().e(r.m, value);
    }

    /**
     * Reads descriptionTitle, a nullable string column.
     */
    @Override
    public java.lang.String M() {
        s.e().e();
        return s.f().F(r.n);
    }

    /**
     * Writes descriptionTitle; null is stored as null through L(...) or z(...) depending on the
     * branch, as in u(String).
     */
    @Override
    public void T(java.lang.String value) {
        if (s.g()) {
            if (!s.c()) {
                return;
            }
            final Row row = s.f();
            if (value == null) {
                row.g().L(r.n, row.getIndex(), true);
                return;
            }
            row.g().M(r.n, row.getIndex(), value, true);
            return;
        }
        s.e().e();
        if (value == null) {
            s.f().z(r.n);
            return;
        }
        s.f().e(r.n, value);
    }

    /**
     * Reads description, a nullable string column.
     */
    @Override
    public java.lang.String x() {
        s.e().e();
        return s.f().F(r.o);
    }

    /**
     * Writes description with the same null handling as T(String), against column o.
     */
    @Override
    public void v(java.lang.String value) {
        if (s.g()) {
            if (!s.c()) {
                return;
            }
            final Row row = s.f();
            if (value == null) {
                row.g().L(r.o, row.getIndex(), true);
                return;
            }
            row.g().M(r.o, row.getIndex(), value, true);
            return;
        }
        s.e().e();
        if (value == null) {
            s.f().z(r.o);
            return;
        }
        s.f().e(r.o, value);
    }

    /**
     * Reads lowerCaseSearchString as stored; nothing here lower-cases it, so callers must pass the
     * value already prepared.
     */
    @Override
    public java.lang.String k() {
        s.e().e();
        return s.f().F(r.p);
    }

    /**
     * Writes lowerCaseSearchString unchanged, storing null when given null.
     */
    @Override
    public void m(java.lang.String value) {
        if (s.g()) {
            if (!s.c()) {
                return;
            }
            final Row row = s.f();
            if (value == null) {
                row.g().L(r.p, row.getIndex(), true);
                return;
            }
            row.g().M(r.p, row.getIndex(), value, true);
            return;
        }
        s.e().e();
        if (value == null) {
            s.f().z(r.p);
            return;
        }
        s.f().e(r.p, value);
    }

    /**
     * Returns the live products list for this row; repeated calls hand back one wrapper object, so
     * changes made through it are visible to every holder.
     */
    @Override
    public RealmList<Product> c1() {
        s.e().e();
        // use the cached value if available
        if (t != null) {
            return t;
        } else {
            // First call only: wraps the row's OsList for column q together with s.e(), so the
            // list reads and writes the same Realm as this proxy.
            OsList osList = s.f().n(r.q);
            t = new RealmList<Product>(Product.class, osList, s.e());
            return t;
        }
    }

    /**
     * Replaces the contents of the products list with value; the other four list setters below
     * follow exactly the same steps for their own column and field name.
     */
    @Override
    public void J0(RealmList<Product> value) {
        int objIndex;
        if (s.g()) {
            if (!s.c()) {
                return;
            }
            // While s.g() holds, a field name listed in s.d() makes the setter leave the list
            // untouched.
            if (s.d().contains("products")) {
                return;
            }
            // Builds a fresh list so the caller's list is not modified: items that are null or
            // pass RealmObject.r9 are kept as they are, every other item is replaced by what
            // realm.K0(item) returns.
            if (value != null && !value.w()) {
                Realm realm = (Realm) s.e();
                RealmList<Product> original = value;
                value = new RealmList<>();
                for (Product item : original) {
                    if (item == null || RealmObject.r9(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.K0(item));
                    }
                }
            }
        }

        // From here on both branches share one path, operating on the row's OsList for column q.
        s.e().e();
        OsList osList = s.f().n(r.q);

        // Equal lengths overwrite slot by slot; e.g. a stored list of 3 and a new list of 3 sets
        // positions 0, 1 and 2 without clearing.
        if (value != null && value.size() == osList.I()) {
            // Lists of equal length: each element is set in place
            objIndex = value.size();

            for (int i = 0; i < objIndex; i++) {
                RealmModel linkedObject = value.get(i);
                // Every element goes through s.b(...) before its row index is read from its own
                // proxy state, so each element must be a RealmObjectProxy or the cast below
                // throws.
                s.b(linkedObject);
                osList.G((long) i, ((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
        } else {
            // Lengths differ or value is null: the stored list is emptied first, so a stored list
            // of 3 and a new list of 2 ends as exactly those 2, in order.
            osList.y();
            // A null value therefore leaves the stored list empty rather than unchanged.
            if (value == null) {
                return;
            }
            objIndex = value.size();

            for (int i = 0; i < objIndex; i++) {
                RealmModel linkedObject = value.get(i);
                s.b(linkedObject);
                osList.h(((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
        }
    }

    /**
     * Returns the cached categoryBindings list wrapper, creating it from column r on first use, as
     * c1() does for products.
     */
    @Override
    public RealmList<CategoryBinding> p() {
        s.e().e();
        // use the cached value if available
        if (u != null) {
            return u;
        } else {
            OsList osList = s.f().n(r.r);
            u = new RealmList<CategoryBinding>(CategoryBinding.class, osList, s.e());
            return u;
        }
    }

    /**
     * Same replacement steps as J0, applied to categoryBindings: s.d() check on
     * "categoryBindings", in-place overwrite for equal lengths, otherwise clear and append.
     */
    @Override
    public void o(RealmList<CategoryBinding> value) {
        int objIndex;
        if (s.g()) {
            if (!s.c()) {
                return;
            }
            if (s.d().contains("categoryBindings")) {
                return;
            }
            if (value != null && !value.w()) {
                Realm realm = (Realm) s.e();
                RealmList<CategoryBinding> original = value;
                value = new RealmList<>();
                for (CategoryBinding item : original) {
                    if (item == null || RealmObject.r9(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.K0(item));
                    }
                }
            }
        }

        s.e().e();
        OsList osList = s.f().n(r.r);

        if (value != null && value.size() == osList.I()) {
            // Lists of equal length: each element is set in place
            objIndex = value.size();

            for (int i = 0; i < objIndex; i++) {
                RealmModel linkedObject = value.get(i);
                s.b(linkedObject);
                osList.G((long) i, ((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
        } else {
            osList.y();
            if (value == null) {
                return;
            }
            objIndex = value.size();

            for (int i = 0; i < objIndex; i++) {
                RealmModel linkedObject = value.get(i);
                s.b(linkedObject);
                osList.h(((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
        }
    }

    /**
     * Returns the cached links list wrapper, created from column s on first call.
     */
    @Override
    public RealmList<Link> t() {
        s.e().e();
        // use the cached value if available
        if (v != null) {
            return v;
        } else {
            OsList osList = s.f().n(r.s);
            v = new RealmList<Link>(Link.class, osList, s.e());
            return v;
        }
    }

    /**
     * Replaces the links list using the J0 steps, guarded by the "links" name in the s.g() branch.
     */
    @Override
    public void s(RealmList<Link> value) {
        int objIndex;
        if (s.g()) {
            if (!s.c()) {
                return;
            }
            if (s.d().contains("links")) {
                return;
            }
            if (value != null && !value.w()) {
                Realm realm = (Realm) s.e();
                RealmList<Link> original = value;
                value = new RealmList<>();
                for (Link item : original) {
                    if (item == null || RealmObject.r9(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.K0(item));
                    }
                }
            }
        }

        s.e().e();
        OsList osList = s.f().n(r.s);

        if (value != null && value.size() == osList.I()) {
            // Lists of equal length: each element is set in place
            objIndex = value.size();

            for (int i = 0; i < objIndex; i++) {
                RealmModel linkedObject = value.get(i);
                s.b(linkedObject);
                osList.G((long) i, ((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
        } else {
            osList.y();
            if (value == null) {
                return;
            }
            objIndex = value.size();

            for (int i = 0; i < objIndex; i++) {
                RealmModel linkedObject = value.get(i);
                s.b(linkedObject);
                osList.h(((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
        }
    }

    /**
     * Returns the cached tags list wrapper, created from column t on first call.
     */
    @Override
    public RealmList<Tag> y() {
        s.e().e();
        // use the cached value if available
        if (w != null) {
            return w;
        } else {
            OsList osList = s.f().n(r.t);
            w = new RealmList<Tag>(Tag.class, osList, s.e());
            return w;
        }
    }

    /**
     * Replaces the tags list using the J0 steps, guarded by the "tags" name in the s.g() branch.
     */
    @Override
    public void w(RealmList<Tag> value) {
        int objIndex;
        if (s.g()) {
            if (!s.c()) {
                return;
            }
            if (s.d().contains("tags")) {
                return;
            }
            if (value != null && !value.w()) {
                Realm realm = (Realm) s.e();
                RealmList<Tag> original = value;
                value = new RealmList<>();
                for (Tag item : original) {
                    if (item == null || RealmObject.r9(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.K0(item));
                    }
                }
            }
        }

        s.e().e();
        OsList osList = s.f().n(r.t);

        if (value != null && value.size() == osList.I()) {
            // Lists of equal length: each element is set in place
            objIndex = value.size();

            for (int i = 0; i < objIndex; i++) {
                RealmModel linkedObject = value.get(i);
                s.b(linkedObject);
                osList.G((long) i, ((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
        } else {
            osList.y();
            if (value == null) {
                return;
            }
            objIndex = value.size();

            for (int i = 0; i < objIndex; i++) {
                RealmModel linkedObject = value.get(i);
                s.b(linkedObject);
                osList.h(((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
        }
    }

    /**
     * Returns the cached images list wrapper, created from column u on first call; its items are
     * ImageRecord objects stored in the "Image" class per A9.
     */
    @Override
    public RealmList<ImageRecord> H() {
        s.e().e();
        // use the cached value if available
        if (x != null) {
            return x;
        } else {
            OsList osList = s.f().n(r.u);
            x = new RealmList<ImageRecord>(ImageRecord.class, osList, s.e());
            return x;
        }
    }

    /**
     * Replaces the images list using the J0 steps, guarded by the "images" name in the s.g()
     * branch.
     */
    @Override
    public void C(RealmList<ImageRecord> value) {
        int objIndex;
        if (s.g()) {
            if (!s.c()) {
                return;
            }
            if (s.d().contains("images")) {
                return;
            }
            if (value != null && !value.w()) {
                Realm realm = (Realm) s.e();
                RealmList<ImageRecord> original = value;
                value = new RealmList<>();
                for (ImageRecord item : original) {
                    if (item == null || RealmObject.r9(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.K0(item));
                    }
                }
            }
        }

        s.e().e();
        OsList osList = s.f().n(r.u);

        if (value != null && value.size() == osList.I()) {
            // Lists of equal length: each element is set in place
            objIndex = value.size();

            for (int i = 0; i < objIndex; i++) {
                RealmModel linkedObject = value.get(i);
                s.b(linkedObject);
                osList.G((long) i, ((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
        } else {
            osList.y();
            if (value == null) {
                return;
            }
            objIndex = value.size();

            for (int i = 0; i < objIndex; i++) {
                RealmModel linkedObject = value.get(i);
                s.b(linkedObject);
                osList.h(((RealmObjectProxy) linkedObject).W7().f().getIndex());
            }
        }
    }

    /**
     * Returns the Exhibitor objects linked to this row through their "trademarks" field, the
     * computed property registered last in A9; it has no setter.
     */
    @Override
    public RealmResults<ExhibitorRecord> u9() {
        BaseRealm realm = s.e();
        realm.e();
        // Called on every invocation, even when y is already cached, so this row check happens on
        // each access.
        s.f().B();
        // Built only once: the first call fixes the results object and later calls return that
        // same instance.
        if (y == null) {
            y = RealmResults.t(
                    realm,
                    s.f(),
                    ExhibitorRecord.class,
                    "trademarks");
        }
        return y;
    }

    /**
     * Describes the Trademark table: eleven scalar columns, five lists and one computed property;
     * the order and names here must agree with the registrations in a(OsSchemaInfo).
     */
    private static OsObjectSchemaInfo A9() {
        // 16 and 1 match the sixteen c/b calls and the single a call below; change them together
        // with any property change.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Trademark", 16, 1);
        // realmId is the only property with the first two flags set, which is why the insert and
        // copy helpers look rows up by this column.
        builder.c("realmId", RealmFieldType.STRING, true, true, true);
        builder.c("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        // The last flag marks a column as required; here it is true for realmId, dataSources,
        // confirmed, name, logoVersion, storedLogoHash and orderKey, matching the setters that
        // reject null for name and orderKey.
        builder.c("name", RealmFieldType.STRING, false, false, true);
        // logoUrl, descriptionTitle, description and lowerCaseSearchString pass false as the last
        // flag, matching setters that store null instead of throwing.
        builder.c("logoUrl", RealmFieldType.STRING, false, false, false);
        builder.c("logoVersion", RealmFieldType.INTEGER, false, false, true);
        builder.c("storedLogoHash", RealmFieldType.INTEGER, false, false, true);
        builder.c("orderKey", RealmFieldType.STRING, false, false, true);
        builder.c("descriptionTitle", RealmFieldType.STRING, false, false, false);
        builder.c("description", RealmFieldType.STRING, false, false, false);
        builder.c("lowerCaseSearchString", RealmFieldType.STRING, false, false, false);
        builder.b("products", RealmFieldType.LIST, "Product");
        builder.b("categoryBindings", RealmFieldType.LIST, "CategoryBinding");
        builder.b("links", RealmFieldType.LIST, "Link");
        builder.b("tags", RealmFieldType.LIST, "Tag");
        // The target class name is "Image", not the Java type name ImageRecord; toString uses the
        // same "Image" label.
        builder.b("images", RealmFieldType.LIST, "Image");
        // Declares exhibitors as coming from the "trademarks" field of "Exhibitor", the same
        // triple used in a(OsSchemaInfo).
        builder.a("exhibitors", "Exhibitor", "trademarks");
        return builder.e();
    }

    /**
     * Returns the shared schema built once by A9; no new object is created per call.
     */
    public static OsObjectSchemaInfo B9() {
        return z;
    }

    /**
     * Creates a new column info on each call, reading keys from the given schema; nothing is
     * cached here.
     */
    public static d4.a y9(OsSchemaInfo schemaInfo) {
        return new d4.a(schemaInfo);
    }

    /**
     * Inserts one object and returns its row index; children in the five lists are inserted too,
     * and the cache maps each handled object to its row so shared or cyclic references reuse one
     * row.
     */
    public static long C9(Realm realm, TrademarkRecord object, Map<RealmModel, Long> cache) {
        // An object that already lives in a Realm at this same path is not written again; its
        // existing row index is returned and the cache is left untouched.
        if (object instanceof RealmObjectProxy && (((RealmObjectProxy)object).W7().e() != null) && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).W7().f().getIndex();
        }
        Table table = realm.Y0(TrademarkRecord.class);
        long tableNativePtr = table.getNativePtr();
        d4.a columnInfo = (d4.a) realm.Y().f(TrademarkRecord.class);
        long pkColumnIndex = columnInfo.f;
        java.lang.String primaryKeyValue = object.b();
        // -1 stands for "no row found"; a null key skips the search, so it always takes the create
        // path below with a null key.
        long rowIndex = -1;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A missing key creates a new row carrying it; a key that is already present goes to
        // Table.O instead, and the writes below only run if that call returns.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.O(primaryKeyValue);
        }
        // Recorded before the lists are walked, so a child list that leads back to this object
        // finds rowIndex in the cache instead of inserting it again.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.e(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, object.d(), false);
        java.lang.String realmGet$name = object.h();
        // Only non-null strings are written; a null leaves whatever the row already holds in that
        // column, unlike E9, which writes an explicit null.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$name, false);
        }
        java.lang.String realmGet$logoUrl = object.z();
        if (realmGet$logoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$logoUrl, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.N(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.p0(), false);
        java.lang.String realmGet$orderKey = object.i();
        if (realmGet$orderKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$orderKey, false);
        }
        java.lang.String realmGet$descriptionTitle = object.M();
        if (realmGet$descriptionTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$descriptionTitle, false);
        }
        java.lang.String realmGet$description = object.x();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$description, false);
        }
        java.lang.String realmGet$lowerCaseSearchString = object.k();
        if (realmGet$lowerCaseSearchString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$lowerCaseSearchString, false);
        }

        // Each list is only appended to; nothing is cleared first, and a null list is skipped
        // entirely.
        RealmList<Product> productsList = object.c1();
        if (productsList != null) {
            // The OsList is opened on this new row at column q, so appends become this row's
            // products list.
            OsList productsOsList = new OsList(table.t(rowIndex), columnInfo.q);
            for (Product productsItem : productsList) {
                Long cacheItemIndexproducts = cache.get(productsItem);
                // Items not yet in the cache are passed to v2.E9 with the same cache, and the long
                // it returns is the row index appended; an item seen twice is appended twice but
                // inserted once.
                if (cacheItemIndexproducts == null) {
                    cacheItemIndexproducts = v2.E9(realm, productsItem, cache);
                }
                productsOsList.h(cacheItemIndexproducts);
            }
        }

        RealmList<CategoryBinding> categoryBindingsList = object.p();
        if (categoryBindingsList != null) {
            OsList categoryBindingsOsList = new OsList(table.t(rowIndex), columnInfo.r);
            for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                if (cacheItemIndexcategoryBindings == null) {
                    cacheItemIndexcategoryBindings = p0.A9(realm, categoryBindingsItem, cache);
                }
                categoryBindingsOsList.h(cacheItemIndexcategoryBindings);
            }
        }

        RealmList<Link> linksList = object.t();
        if (linksList != null) {
            OsList linksOsList = new OsList(table.t(rowIndex), columnInfo.s);
            for (Link linksItem : linksList) {
                Long cacheItemIndexlinks = cache.get(linksItem);
                if (cacheItemIndexlinks == null) {
                    cacheItemIndexlinks = d2.A9(realm, linksItem, cache);
                }
                linksOsList.h(cacheItemIndexlinks);
            }
        }

        RealmList<Tag> tagsList = object.y();
        if (tagsList != null) {
            OsList tagsOsList = new OsList(table.t(rowIndex), columnInfo.t);
            for (Tag tagsItem : tagsList) {
                Long cacheItemIndextags = cache.get(tagsItem);
                if (cacheItemIndextags == null) {
                    cacheItemIndextags = v3.A9(realm, tagsItem, cache);
                }
                tagsOsList.h(cacheItemIndextags);
            }
        }

        RealmList<ImageRecord> imagesList = object.H();
        if (imagesList != null) {
            OsList imagesOsList = new OsList(table.t(rowIndex), columnInfo.u);
            for (ImageRecord imagesItem : imagesList) {
                Long cacheItemIndeximages = cache.get(imagesItem);
                if (cacheItemIndeximages == null) {
                    cacheItemIndeximages = b2.A9(realm, imagesItem, cache);
                }
                imagesOsList.h(cacheItemIndeximages);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of C9 over an iterator: one table, column info and primary-key column are looked
     * up once and reused for every object.
     */
    public static void D9(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.Y0(TrademarkRecord.class);
        long tableNativePtr = table.getNativePtr();
        d4.a columnInfo = (d4.a) realm.Y().f(TrademarkRecord.class);
        long pkColumnIndex = columnInfo.f;
        TrademarkRecord object = null;
        while (objects.hasNext()) {
            object = (TrademarkRecord) objects.next();
            // Objects already in the cache are skipped, so a duplicate in the iterator, or one
            // inserted earlier as a child, is written once.
            if(!cache.containsKey(object)) {
                // Managed objects from this path are cached with their existing row index and not
                // rewritten.
                if (object instanceof RealmObjectProxy && (((RealmObjectProxy)object).W7().e() != null) && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).W7().f().getIndex());
                    continue;
                }
                long rowIndex = -1;
                // Each element is cast to TrademarkRecord and then to e4, so an iterator carrying
                // any other model type fails with ClassCastException.
                java.lang.String primaryKeyValue = ((e4) object).b();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.O(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((e4) object).e(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((e4) object).d(), false);
                java.lang.String realmGet$name = ((e4) object).h();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$name, false);
                }
                java.lang.String realmGet$logoUrl = ((e4) object).z();
                if (realmGet$logoUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$logoUrl, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, ((e4) object).N(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, ((e4) object).p0(), false);
                java.lang.String realmGet$orderKey = ((e4) object).i();
                if (realmGet$orderKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$orderKey, false);
                }
                java.lang.String realmGet$descriptionTitle = ((e4) object).M();
                if (realmGet$descriptionTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$descriptionTitle, false);
                }
                java.lang.String realmGet$description = ((e4) object).x();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$description, false);
                }
                java.lang.String realmGet$lowerCaseSearchString = ((e4) object).k();
                if (realmGet$lowerCaseSearchString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$lowerCaseSearchString, false);
                }

                RealmList<Product> productsList = ((e4) object).c1();
                if (productsList != null) {
                    OsList productsOsList = new OsList(table.t(rowIndex), columnInfo.q);
                    for (Product productsItem : productsList) {
                        Long cacheItemIndexproducts = cache.get(productsItem);
                        if (cacheItemIndexproducts == null) {
                            cacheItemIndexproducts = v2.E9(realm, productsItem, cache);
                        }
                        productsOsList.h(cacheItemIndexproducts);
                    }
                }

                RealmList<CategoryBinding> categoryBindingsList = ((e4) object).p();
                if (categoryBindingsList != null) {
                    OsList categoryBindingsOsList = new OsList(table.t(rowIndex), columnInfo.r);
                    for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                        Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                        if (cacheItemIndexcategoryBindings == null) {
                            cacheItemIndexcategoryBindings = p0.A9(realm, categoryBindingsItem, cache);
                        }
                        categoryBindingsOsList.h(cacheItemIndexcategoryBindings);
                    }
                }

                RealmList<Link> linksList = ((e4) object).t();
                if (linksList != null) {
                    OsList linksOsList = new OsList(table.t(rowIndex), columnInfo.s);
                    for (Link linksItem : linksList) {
                        Long cacheItemIndexlinks = cache.get(linksItem);
                        if (cacheItemIndexlinks == null) {
                            cacheItemIndexlinks = d2.A9(realm, linksItem, cache);
                        }
                        linksOsList.h(cacheItemIndexlinks);
                    }
                }

                RealmList<Tag> tagsList = ((e4) object).y();
                if (tagsList != null) {
                    OsList tagsOsList = new OsList(table.t(rowIndex), columnInfo.t);
                    for (Tag tagsItem : tagsList) {
                        Long cacheItemIndextags = cache.get(tagsItem);
                        if (cacheItemIndextags == null) {
                            cacheItemIndextags = v3.A9(realm, tagsItem, cache);
                        }
                        tagsOsList.h(cacheItemIndextags);
                    }
                }

                RealmList<ImageRecord> imagesList = ((e4) object).H();
                if (imagesList != null) {
                    OsList imagesOsList = new OsList(table.t(rowIndex), columnInfo.u);
                    for (ImageRecord imagesItem : imagesList) {
                        Long cacheItemIndeximages = cache.get(imagesItem);
                        if (cacheItemIndeximages == null) {
                            cacheItemIndeximages = b2.A9(realm, imagesItem, cache);
                        }
                        imagesOsList.h(cacheItemIndeximages);
                    }
                }

            }
        }
    }

    /**
     * Insert-or-update of one object: unlike C9, a row found by realmId is reused and overwritten,
     * and every column and list is rewritten from the object.
     */
    public static long E9(Realm realm, TrademarkRecord object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).W7().f().getIndex();
        }
        Table table = realm.Y0(TrademarkRecord.class);
        long tableNativePtr = table.getNativePtr();
        d4.a columnInfo = (d4.a) realm.Y().f(TrademarkRecord.class);
        long pkColumnIndex = columnInfo.f;
        java.lang.String primaryKeyValue = object.b();
        long rowIndex = -1;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // No duplicate branch here: when the key is found the existing row index is simply kept
        // and written over.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.e(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, object.d(), false);
        java.lang.String realmGet$name = object.h();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$name, false);
        } else {
            // A null string is written as an explicit null, so a value stored earlier in that
            // column is replaced rather than kept.
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        java.lang.String realmGet$logoUrl = object.z();
        if (realmGet$logoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$logoUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.N(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.p0(), false);
        java.lang.String realmGet$orderKey = object.i();
        if (realmGet$orderKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$orderKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }
        java.lang.String realmGet$descriptionTitle = object.M();
        if (realmGet$descriptionTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$descriptionTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }
        java.lang.String realmGet$description = object.x();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
        }
        java.lang.String realmGet$lowerCaseSearchString = object.k();
        if (realmGet$lowerCaseSearchString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$lowerCaseSearchString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
        }

        // The list is opened before the object's list is read so its current length can be
        // compared with the new one.
        OsList productsOsList = new OsList(table.t(rowIndex), columnInfo.q);
        RealmList<Product> productsList = object.c1();
        // Equal lengths overwrite in place; e.g. 2 stored products and 2 new ones set slots 0 and
        // 1, and children missing from the cache go through v2.G9 rather than the v2.E9 used by
        // C9.
        if (productsList != null && productsList.size() == productsOsList.I()) {
            int objects = productsList.size();
            for (int i = 0; i < objects; i++) {
                Product productsItem = productsList.get(i);
                Long cacheItemIndexproducts = cache.get(productsItem);
                if (cacheItemIndexproducts == null) {
                    cacheItemIndexproducts = v2.G9(realm, productsItem, cache);
                }
                productsOsList.G(i, cacheItemIndexproducts);
            }
        } else {
            // Different length or a null list: the stored list is cleared, then refilled if there
            // is a new list, so 2 stored and 3 new ends with the 3, and a null list ends empty.
            productsOsList.y();
            if (productsList != null) {
                for (Product productsItem : productsList) {
                    Long cacheItemIndexproducts = cache.get(productsItem);
                    if (cacheItemIndexproducts == null) {
                        cacheItemIndexproducts = v2.G9(realm, productsItem, cache);
                    }
                    productsOsList.h(cacheItemIndexproducts);
                }
            }
        }

        OsList categoryBindingsOsList = new OsList(table.t(rowIndex), columnInfo.r);
        RealmList<CategoryBinding> categoryBindingsList = object.p();
        if (categoryBindingsList != null && categoryBindingsList.size() == categoryBindingsOsList.I()) {
            int objects = categoryBindingsList.size();
            for (int i = 0; i < objects; i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                if (cacheItemIndexcategoryBindings == null) {
                    cacheItemIndexcategoryBindings = p0.C9(realm, categoryBindingsItem, cache);
                }
                categoryBindingsOsList.G(i, cacheItemIndexcategoryBindings);
            }
        } else {
            categoryBindingsOsList.y();
            if (categoryBindingsList != null) {
                for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                    Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                    if (cacheItemIndexcategoryBindings == null) {
                        cacheItemIndexcategoryBindings = p0.C9(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.h(cacheItemIndexcategoryBindings);
                }
            }
        }

        OsList linksOsList = new OsList(table.t(rowIndex), columnInfo.s);
        RealmList<Link> linksList = object.t();
        if (linksList != null && linksList.size() == linksOsList.I()) {
            int objects = linksList.size();
            for (int i = 0; i < objects; i++) {
                Link linksItem = linksList.get(i);
                Long cacheItemIndexlinks = cache.get(linksItem);
                if (cacheItemIndexlinks == null) {
                    cacheItemIndexlinks = d2.C9(realm, linksItem, cache);
                }
                linksOsList.G(i, cacheItemIndexlinks);
            }
        } else {
            linksOsList.y();
            if (linksList != null) {
                for (Link linksItem : linksList) {
                    Long cacheItemIndexlinks = cache.get(linksItem);
                    if (cacheItemIndexlinks == null) {
                        cacheItemIndexlinks = d2.C9(realm, linksItem, cache);
                    }
                    linksOsList.h(cacheItemIndexlinks);
                }
            }
        }

        OsList tagsOsList = new OsList(table.t(rowIndex), columnInfo.t);
        RealmList<Tag> tagsList = object.y();
        if (tagsList != null && tagsList.size() == tagsOsList.I()) {
            int objects = tagsList.size();
            for (int i = 0; i < objects; i++) {
                Tag tagsItem = tagsList.get(i);
                Long cacheItemIndextags = cache.get(tagsItem);
                if (cacheItemIndextags == null) {
                    cacheItemIndextags = v3.C9(realm, tagsItem, cache);
                }
                tagsOsList.G(i, cacheItemIndextags);
            }
        } else {
            tagsOsList.y();
            if (tagsList != null) {
                for (Tag tagsItem : tagsList) {
                    Long cacheItemIndextags = cache.get(tagsItem);
                    if (cacheItemIndextags == null) {
                        cacheItemIndextags = v3.C9(realm, tagsItem, cache);
                    }
                    tagsOsList.h(cacheItemIndextags);
                }
            }
        }

        OsList imagesOsList = new OsList(table.t(rowIndex), columnInfo.u);
        RealmList<ImageRecord> imagesList = object.H();
        if (imagesList != null && imagesList.size() == imagesOsList.I()) {
            int objects = imagesList.size();
            for (int i = 0; i < objects; i++) {
                ImageRecord imagesItem = imagesList.get(i);
                Long cacheItemIndeximages = cache.get(imagesItem);
                if (cacheItemIndeximages == null) {
                    cacheItemIndeximages = b2.C9(realm, imagesItem, cache);
                }
                imagesOsList.G(i, cacheItemIndeximages);
            }
        } else {
            imagesOsList.y();
            if (imagesList != null) {
                for (ImageRecord imagesItem : imagesList) {
                    Long cacheItemIndeximages = cache.get(imagesItem);
                    if (cacheItemIndeximages == null) {
                        cacheItemIndeximages = b2.C9(realm, imagesItem, cache);
                    }
                    imagesOsList.h(cacheItemIndeximages);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of E9 over an iterator, reusing one table and column info for all objects and
     * overwriting rows found by realmId.
     */
    public static void F9(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.Y0(TrademarkRecord.class);
        long tableNativePtr = table.getNativePtr();
        d4.a columnInfo = (d4.a) realm.Y().f(TrademarkRecord.class);
        long pkColumnIndex = columnInfo.f;
        TrademarkRecord object = null;
        while (objects.hasNext()) {
            object = (TrademarkRecord) objects.next();
            // As in D9, objects already in the cache are skipped and managed objects from this
            // path only record their existing row index.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).W7().f().getIndex());
                    continue;
                }
                long rowIndex = -1;
                java.lang.String primaryKeyValue = ((e4) object).b();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // Found rows are reused without any duplicate check, so two different objects with
                // the same realmId end as one row holding the later object's values.
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((e4) object).e(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((e4) object).d(), false);
                java.lang.String realmGet$name = ((e4) object).h();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                }
                java.lang.String realmGet$logoUrl = ((e4) object).z();
                if (realmGet$logoUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$logoUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, ((e4) object).N(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, ((e4) object).p0(), false);
                java.lang.String realmGet$orderKey = ((e4) object).i();
                if (realmGet$orderKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$orderKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
                }
                java.lang.String realmGet$descriptionTitle = ((e4) object).M();
                if (realmGet$descriptionTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$descriptionTitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
                }
                java.lang.String realmGet$description = ((e4) object).x();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
                }
                java.lang.String realmGet$lowerCaseSearchString = ((e4) object).k();
                if (realmGet$lowerCaseSearchString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$lowerCaseSearchString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
                }

                OsList productsOsList = new OsList(table.t(rowIndex), columnInfo.q);
                RealmList<Product> productsList = ((e4) object).c1();
                if (productsList != null && productsList.size() == productsOsList.I()) {
                    int objects2 = productsList.size();
                    for (int i = 0; i < objects2; i++) {
                        Product productsItem = productsList.get(i);
                        Long cacheItemIndexproducts = cache.get(productsItem);
                        if (cacheItemIndexproducts == null) {
                            cacheItemIndexproducts = v2.G9(realm, productsItem, cache);
                        }
                        productsOsList.G(i, cacheItemIndexproducts);
                    }
                } else {
                    productsOsList.y();
                    if (productsList != null) {
                        for (Product productsItem : productsList) {
                            Long cacheItemIndexproducts = cache.get(productsItem);
                            if (cacheItemIndexproducts == null) {
                                cacheItemIndexproducts = v2.G9(realm, productsItem, cache);
                            }
                            productsOsList.h(cacheItemIndexproducts);
                        }
                    }
                }

                OsList categoryBindingsOsList = new OsList(table.t(rowIndex), columnInfo.r);
                RealmList<CategoryBinding> categoryBindingsList = ((e4) object).p();
                if (categoryBindingsList != null && categoryBindingsList.size() == categoryBindingsOsList.I()) {
                    int objects2 = categoryBindingsList.size();
                    for (int i = 0; i < objects2; i++) {
                        CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                        Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                        if (cacheItemIndexcategoryBindings == null) {
                            cacheItemIndexcategoryBindings = p0.C9(realm, categoryBindingsItem, cache);
                        }
                        categoryBindingsOsList.G(i, cacheItemIndexcategoryBindings);
                    }
                } else {
                    categoryBindingsOsList.y();
                    if (categoryBindingsList != null) {
                        for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                            Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                            if (cacheItemIndexcategoryBindings == null) {
                                cacheItemIndexcategoryBindings = p0.C9(realm, categoryBindingsItem, cache);
                            }
                            categoryBindingsOsList.h(cacheItemIndexcategoryBindings);
                        }
                    }
                }

                OsList linksOsList = new OsList(table.t(rowIndex), columnInfo.s);
                RealmList<Link> linksList = ((e4) object).t();
                if (linksList != null && linksList.size() == linksOsList.I()) {
                    int objects2 = linksList.size();
                    for (int i = 0; i < objects2; i++) {
                        Link linksItem = linksList.get(i);
                        Long cacheItemIndexlinks = cache.get(linksItem);
                        if (cacheItemIndexlinks == null) {
                            cacheItemIndexlinks = d2.C9(realm, linksItem, cache);
                        }
                        linksOsList.G(i, cacheItemIndexlinks);
                    }
                } else {
                    linksOsList.y();
                    if (linksList != null) {
                        for (Link linksItem : linksList) {
                            Long cacheItemIndexlinks = cache.get(linksItem);
                            if (cacheItemIndexlinks == null) {
                                cacheItemIndexlinks = d2.C9(realm, linksItem, cache);
                            }
                            linksOsList.h(cacheItemIndexlinks);
                        }
                    }
                }

                OsList tagsOsList = new OsList(table.t(rowIndex), columnInfo.t);
                RealmList<Tag> tagsList = ((e4) object).y();
                if (tagsList != null && tagsList.size() == tagsOsList.I()) {
                    int objects2 = tagsList.size();
                    for (int i = 0; i < objects2; i++) {
                        Tag tagsItem = tagsList.get(i);
                        Long cacheItemIndextags = cache.get(tagsItem);
                        if (cacheItemIndextags == null) {
                            cacheItemIndextags = v3.C9(realm, tagsItem, cache);
                        }
                        tagsOsList.G(i, cacheItemIndextags);
                    }
                } else {
                    tagsOsList.y();
                    if (tagsList != null) {
                        for (Tag tagsItem : tagsList) {
                            Long cacheItemIndextags = cache.get(tagsItem);
                            if (cacheItemIndextags == null) {
                                cacheItemIndextags = v3.C9(realm, tagsItem, cache);
                            }
                            tagsOsList.h(cacheItemIndextags);
                        }
                    }
                }

                OsList imagesOsList = new OsList(table.t(rowIndex), columnInfo.u);
                RealmList<ImageRecord> imagesList = ((e4) object).H();
                if (imagesList != null && imagesList.size() == imagesOsList.I()) {
                    int objects2 = imagesList.size();
                    for (int i = 0; i < objects2; i++) {
                        ImageRecord imagesItem = imagesList.get(i);
                        Long cacheItemIndeximages = cache.get(imagesItem);
                        if (cacheItemIndeximages == null) {
                            cacheItemIndeximages = b2.C9(realm, imagesItem, cache);
                        }
                        imagesOsList.G(i, cacheItemIndeximages);
                    }
                } else {
                    imagesOsList.y();
                    if (imagesList != null) {
                        for (ImageRecord imagesItem : imagesList) {
                            Long cacheItemIndeximages = cache.get(imagesItem);
                            if (cacheItemIndeximages == null) {
                                cacheItemIndeximages = b2.C9(realm, imagesItem, cache);
                            }
                            imagesOsList.h(cacheItemIndeximages);
                        }
                    }
                }

            }
        }
    }

    /**
     * Wraps a Row in a new proxy: the thread-local context is filled first so l5 can read the
     * realm, row and column info during construction, then released.
     */
    private static d4 G9(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m_2.get();
        // Must precede new d4(), since the proxy reads its column info and state from this context
        // and would otherwise see stale or missing values.
        objectContext.g(realm, row, realm.Y().f(TrademarkRecord.class), false, Collections.emptyList());
        d4 proxy = new d4();
        // Releases the context right after construction so the next proxy built on this thread
        // does not inherit these values.
        objectContext.a();
        return proxy;
    }

    /**
     * Returns a managed object for the given one: the object itself if it already belongs to this
     * Realm's path, a cached copy, an updated existing row when update is true and the key exists,
     * or a fresh copy from w9.
     */
    public static TrademarkRecord x9(Realm realm, d4.a columnInfo, TrademarkRecord object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.W7().e() != null) {
                final BaseRealm otherRealm = proxy.W7().e();
                // Managed objects from a Realm whose e field differs from this one's are rejected
                // with IllegalArgumentException before anything is written.
                if (otherRealm.e != realm.e) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same path means the object is already in this Realm, so it is
                // returned without copying or touching the cache.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m_2.get();
        // An object met earlier in this copy returns the proxy made for it then, which keeps
        // shared and cyclic references pointing at one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TrademarkRecord) cachedRealmObject;
        }

        d4 realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.Y0(TrademarkRecord.class);
            // Looks up the row whose realmId equals the object's key; -1 means no such row, and
            // the object is then copied as new by w9.
            long rowIndex = table.h(columnInfo.f, object.b());
            if (rowIndex == -1) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled and cleared around the constructor so the proxy binds
                    // to the found row.
                    objectContext.g(realm, table.t(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new d4();
                    cache.put(object, realmObject);
                } finally {
                    // In a finally block so the thread-local context is cleared even if
                    // construction throws.
                    objectContext.a();
                }
                // canUpdate is true only when update was requested and a row was found; in the
                // no-update path it is false because update itself is false.
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        TrademarkRecord result = realmObject;
        // The update path writes the object's values over the found row via H9; the copy path
        // creates a new row via w9 and returns that proxy instead.
        if (canUpdate) {
            H9(realm, columnInfo, result, object, cache, flags);
        } else {
            result = w9(realm, columnInfo, object, update, cache, flags);
        }
        return result;
    }

    /**
     * Copies an unmanaged object into a new row and returns its proxy; children in the five lists
     * are copied recursively through their own classes with the same update flag, cache and flags.
     */
    public static TrademarkRecord w9(Realm realm, d4.a columnInfo, TrademarkRecord newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TrademarkRecord) cachedRealmObject;
        }

        Table table = realm.Y0(TrademarkRecord.class);
        // Scalar columns are collected in the builder and written together when builder.N() runs;
        // lists are handled afterwards through the new proxy.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.K(columnInfo.f, newObject.b());
        builder.k(columnInfo.g, newObject.e());
        builder.d(columnInfo.h, newObject.d());
        builder.K(columnInfo.i, newObject.h());
        builder.K(columnInfo.j, newObject.z());
        builder.l(columnInfo.k, newObject.N());
        builder.l(columnInfo.l, newObject.p0());
        builder.K(columnInfo.m, newObject.i());
        builder.K(columnInfo.n, newObject.M());
        builder.K(columnInfo.o, newObject.x());
        builder.K(columnInfo.p, newObject.k());

        // builder.N() yields the Row of the new object, which G9 wraps in a proxy.
        d4 managedCopy = G9(realm, builder.N());
        // Cached before any list is filled, so a child that refers back to this object resolves to
        // managedCopy instead of starting another copy.
        cache.put(newObject, managedCopy);

        RealmList<Product> productsList = newObject.c1();
        if (productsList != null) {
            RealmList<Product> productsManagedList = managedCopy.c1();
            // The managed list is cleared before refilling; a null source list skips the block and
            // leaves the managed list as it is.
            productsManagedList.clear();
            for (int i = 0; i < productsList.size(); i++) {
                Product productsItem = productsList.get(i);
                Product cacheproducts = (Product) cache.get(productsItem);
                // Children already copied in this pass are reused, so an item shared by two lists
                // becomes one managed object added in both places.
                if (cacheproducts != null) {
                    productsManagedList.add(cacheproducts);
                } else {
                    // Unseen items are copied by v2.z9 with Product's own column info, looked up
                    // on every iteration, and the returned object is added.
                    productsManagedList.add(v2.z9(realm, (v2.a) realm.Y().f(Product.class), productsItem, update, cache, flags));
                }
            }
        }

        RealmList<CategoryBinding> categoryBindingsList = newObject.p();
        if (categoryBindingsList != null) {
            RealmList<CategoryBinding> categoryBindingsManagedList = managedCopy.p();
            categoryBindingsManagedList.clear();
            for (int i = 0; i < categoryBindingsList.size(); i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                CategoryBinding cachecategoryBindings = (CategoryBinding) cache.get(categoryBindingsItem);
                if (cachecategoryBindings != null) {
                    categoryBindingsManagedList.add(cachecategoryBindings);
                } else {
                    categoryBindingsManagedList.add(p0.v9(realm, (p0.a) realm.Y().f(CategoryBinding.class), categoryBindingsItem, update, cache, flags));
                }
            }
        }

        RealmList<Link> linksList = newObject.t();
        if (linksList != null) {
            RealmList<Link> linksManagedList = managedCopy.t();
            linksManagedList.clear();
            for (int i = 0; i < linksList.size(); i++) {
                Link linksItem = linksList.get(i);
                Link cachelinks = (Link) cache.get(linksItem);
                if (cachelinks != null) {
                    linksManagedList.add(cachelinks);
                } else {
                    linksManagedList.add(d2.v9(realm, (d2.a) realm.Y().f(Link.class), linksItem, update, cache, flags));
                }
            }
        }

        RealmList<Tag> tagsList = newObject.y();
        if (tagsList != null) {
            RealmList<Tag> tagsManagedList = managedCopy.y();
            tagsManagedList.clear();
            for (int i = 0; i < tagsList.size(); i++) {
                Tag tagsItem = tagsList.get(i);
                Tag cachetags = (Tag) cache.get(tagsItem);
                if (cachetags != null) {
                    tagsManagedList.add(cachetags);
                } else {
                    tagsManagedList.add(v3.v9(realm, (v3.a) realm.Y().f(Tag.class), tagsItem, update, cache, flags));
                }
            }
        }

        RealmList<ImageRecord> imagesList = newObject.H();
        if (imagesList != null) {
            RealmList<ImageRecord> imagesManagedList = managedCopy.H();
            imagesManagedList.clear();
            for (int i = 0; i < imagesList.size(); i++) {
                ImageRecord imagesItem = imagesList.get(i);
                ImageRecord cacheimages = (ImageRecord) cache.get(imagesItem);
                if (cacheimages != null) {
                    imagesManagedList.add(cacheimages);
                } else {
                    imagesManagedList.add(b2.v9(realm, (b2.a) realm.Y().f(ImageRecord.class), imagesItem, update, cache, flags));
                }
            }
        }

        return managedCopy;
    }

    /**
     * Makes an unmanaged copy of a managed object, following list links down to maxDepth; the
     * cache keeps one copy per object and the depth at which it was filled.
     */
    public static TrademarkRecord z9(TrademarkRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit or on null input, nothing is copied and null is returned, which the
        // callers store as a null list element.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TrademarkRecord unmanagedObject;
        // First visit: a fresh TrademarkRecord is created and cached at this depth before its
        // fields are filled, so a cycle back to it returns this same copy.
        if (cachedObject == null) {
            unmanagedObject = new TrademarkRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // An object first copied at this depth or shallower already has at least as many
                // levels filled in, so it is returned as is.
                return (TrademarkRecord) cachedObject.b;
            }
            unmanagedObject = (TrademarkRecord) cachedObject.b;
            // Seen before at a deeper level: the same copy is refilled at this shallower depth, so
            // e.g. an object met first at depth 2 and then at depth 1 ends with its lists copied
            // one level further.
            cachedObject.a = currentDepth;
        }
        unmanagedObject.c(realmObject.b());
        unmanagedObject.f(realmObject.e());
        unmanagedObject.a(realmObject.d());
        unmanagedObject.g(realmObject.h());
        unmanagedObject.u(realmObject.z());
        unmanagedObject.X(realmObject.N());
        unmanagedObject.y0(realmObject.p0());
        unmanagedObject.j(realmObject.i());
        unmanagedObject.T(realmObject.M());
        unmanagedObject.v(realmObject.x());
        unmanagedObject.m(realmObject.k());

        // Deep copy of products
        if (currentDepth == maxDepth) {
            // At the last allowed level lists are not followed: with maxDepth 0 only the eleven
            // scalar fields are copied and all five lists become null.
            unmanagedObject.J0(null);
        } else {
            RealmList<Product> managedproductsList = realmObject.c1();
            RealmList<Product> unmanagedproductsList = new RealmList<Product>();
            unmanagedObject.J0(unmanagedproductsList);
            // Children are copied one level deeper; with maxDepth 1 each product is copied at
            // depth 1, where depth equals maxDepth and its own lists are not followed.
            int nextDepth = currentDepth + 1;
            int size = managedproductsList.size();
            for (int i = 0; i < size; i++) {
                Product item = v2.B9(managedproductsList.get(i), nextDepth, maxDepth, cache);
                unmanagedproductsList.add(item);
            }
        }

        // Deep copy of categoryBindings
        if (currentDepth == maxDepth) {
            unmanagedObject.o(null);
        } else {
            RealmList<CategoryBinding> managedcategoryBindingsList = realmObject.p();
            RealmList<CategoryBinding> unmanagedcategoryBindingsList = new RealmList<CategoryBinding>();
            unmanagedObject.o(unmanagedcategoryBindingsList);
            int nextDepth = currentDepth + 1;
            int size = managedcategoryBindingsList.size();
            for (int i = 0; i < size; i++) {
                CategoryBinding item = p0.x9(managedcategoryBindingsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcategoryBindingsList.add(item);
            }
        }

        // Deep copy of links
        if (currentDepth == maxDepth) {
            unmanagedObject.s(null);
        } else {
            RealmList<Link> managedlinksList = realmObject.t();
            RealmList<Link> unmanagedlinksList = new RealmList<Link>();
            unmanagedObject.s(unmanagedlinksList);
            int nextDepth = currentDepth + 1;
            int size = managedlinksList.size();
            for (int i = 0; i < size; i++) {
                Link item = d2.x9(managedlinksList.get(i), nextDepth, maxDepth, cache);
                unmanagedlinksList.add(item);
            }
        }

        // Deep copy of tags
        if (currentDepth == maxDepth) {
            unmanagedObject.w(null);
        } else {
            RealmList<Tag> managedtagsList = realmObject.y();
            RealmList<Tag> unmanagedtagsList = new RealmList<Tag>();
            unmanagedObject.w(unmanagedtagsList);
            int nextDepth = currentDepth + 1;
            int size = managedtagsList.size();
            for (int i = 0; i < size; i++) {
                Tag item = v3.x9(managedtagsList.get(i), nextDepth, maxDepth, cache);
                unmanagedtagsList.add(item);
            }
        }

        // Deep copy of images
        if (currentDepth == maxDepth) {
            unmanagedObject.C(null);
        } else {
            RealmList<ImageRecord> managedimagesList = realmObject.H();
            RealmList<ImageRecord> unmanagedimagesList = new RealmList<ImageRecord>();
            unmanagedObject.C(unmanagedimagesList);
            int nextDepth = currentDepth + 1;
            int size = managedimagesList.size();
            for (int i = 0; i < size; i++) {
                ImageRecord item = b2.x9(managedimagesList.get(i), nextDepth, maxDepth, cache);
                unmanagedimagesList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with newObject's values in one builder write
     * and returns realmObject; list children are copied with update set to true.
     */
    static TrademarkRecord H9(Realm realm, d4.a columnInfo, TrademarkRecord realmObject, TrademarkRecord newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.Y0(TrademarkRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.K(columnInfo.f, newObject.b());
        builder.k(columnInfo.g, newObject.e());
        builder.d(columnInfo.h, newObject.d());
        builder.K(columnInfo.i, newObject.h());
        builder.K(columnInfo.j, newObject.z());
        builder.l(columnInfo.k, newObject.N());
        builder.l(columnInfo.l, newObject.p0());
        builder.K(columnInfo.m, newObject.i());
        builder.K(columnInfo.n, newObject.M());
        builder.K(columnInfo.o, newObject.x());
        builder.K(columnInfo.p, newObject.k());

        RealmList<Product> productsList = newObject.c1();
        if (productsList != null) {
            RealmList<Product> productsManagedCopy = new RealmList<Product>();
            for (int i = 0; i < productsList.size(); i++) {
                Product productsItem = productsList.get(i);
                Product cacheproducts = (Product) cache.get(productsItem);
                if (cacheproducts != null) {
                    productsManagedCopy.add(cacheproducts);
                } else {
                    // Unseen children are passed to v2.z9 with update fixed to true, whatever the
                    // caller's update flag was.
                    productsManagedCopy.add(v2.z9(realm, (v2.a) realm.Y().f(Product.class), productsItem, true, cache, flags));
                }
            }
            builder.H(columnInfo.q, productsManagedCopy);
        } else {
            // A null source list becomes an empty list in the builder, so the stored list is
            // emptied rather than left as it was.
            builder.H(columnInfo.q, new RealmList<Product>());
        }

        RealmList<CategoryBinding> categoryBindingsList = newObject.p();
        if (categoryBindingsList != null) {
            RealmList<CategoryBinding> categoryBindingsManagedCopy = new RealmList<CategoryBinding>();
            for (int i = 0; i < categoryBindingsList.size(); i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                CategoryBinding cachecategoryBindings = (CategoryBinding) cache.get(categoryBindingsItem);
                if (cachecategoryBindings != null) {
                    categoryBindingsManagedCopy.add(cachecategoryBindings);
                } else {
                    categoryBindingsManagedCopy.add(p0.v9(realm, (p0.a) realm.Y().f(CategoryBinding.class), categoryBindingsItem, true, cache, flags));
                }
            }
            builder.H(columnInfo.r, categoryBindingsManagedCopy);
        } else {
            builder.H(columnInfo.r, new RealmList<CategoryBinding>());
        }

        RealmList<Link> linksList = newObject.t();
        if (linksList != null) {
            RealmList<Link> linksManagedCopy = new RealmList<Link>();
            for (int i = 0; i < linksList.size(); i++) {
                Link linksItem = linksList.get(i);
                Link cachelinks = (Link) cache.get(linksItem);
                if (cachelinks != null) {
                    linksManagedCopy.add(cachelinks);
                } else {
                    linksManagedCopy.add(d2.v9(realm, (d2.a) realm.Y().f(Link.class), linksItem, true, cache, flags));
                }
            }
            builder.H(columnInfo.s, linksManagedCopy);
        } else {
            builder.H(columnInfo.s, new RealmList<Link>());
        }

        RealmList<Tag> tagsList = newObject.y();
        if (tagsList != null) {
            RealmList<Tag> tagsManagedCopy = new RealmList<Tag>();
            for (int i = 0; i < tagsList.size(); i++) {
                Tag tagsItem = tagsList.get(i);
                Tag cachetags = (Tag) cache.get(tagsItem);
                if (cachetags != null) {
                    tagsManagedCopy.add(cachetags);
                } else {
                    tagsManagedCopy.add(v3.v9(realm, (v3.a) realm.Y().f(Tag.class), tagsItem, true, cache, flags));
                }
            }
            builder.H(columnInfo.t, tagsManagedCopy);
        } else {
            builder.H(columnInfo.t, new RealmList<Tag>());
        }

        RealmList<ImageRecord> imagesList = newObject.H();
        if (imagesList != null) {
            RealmList<ImageRecord> imagesManagedCopy = new RealmList<ImageRecord>();
            for (int i = 0; i < imagesList.size(); i++) {
                ImageRecord imagesItem = imagesList.get(i);
                ImageRecord cacheimages = (ImageRecord) cache.get(imagesItem);
                if (cacheimages != null) {
                    imagesManagedCopy.add(cacheimages);
                } else {
                    imagesManagedCopy.add(b2.v9(realm, (b2.a) realm.Y().f(ImageRecord.class), imagesItem, true, cache, flags));
                }
            }
            builder.H(columnInfo.u, imagesManagedCopy);
        } else {
            builder.H(columnInfo.u, new RealmList<ImageRecord>());
        }

        // Nothing above writes to the row; all the scalar and list values collected in the builder
        // are applied by this call.
        builder.O();
        // Returns the proxy passed in; the caller's newObject stays unmanaged.
        return realmObject;
    }

    /**
     * Renders every field in schema order, with lists reduced to their element counts, for example
     * "{products:RealmList<Product>[3]}".
     */
    @Override
    public String toString() {
        // When RealmObject.t9(this) is false no field is read and the fixed text "Invalid object"
        // is returned.
        if (!RealmObject.t9(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Trademark = proxy[");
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
        stringBuilder.append(h());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logoUrl:");
        // Nullable strings print the literal text "null" when empty of a value; each getter is
        // called twice when the value is present.
        stringBuilder.append(z() != null ? z() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logoVersion:");
        stringBuilder.append(N());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{storedLogoHash:");
        stringBuilder.append(p0());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderKey:");
        stringBuilder.append(i());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{descriptionTitle:");
        stringBuilder.append(M() != null ? M() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(x() != null ? x() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lowerCaseSearchString:");
        stringBuilder.append(k() != null ? k() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{products:");
        // Calling c1() here creates and caches the list wrapper if this is its first use.
        stringBuilder.append("RealmList<Product>[").append(c1().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryBindings:");
        stringBuilder.append("RealmList<CategoryBinding>[").append(p().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{links:");
        stringBuilder.append("RealmList<Link>[").append(t().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tags:");
        stringBuilder.append("RealmList<Tag>[").append(y().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{images:");
        stringBuilder.append("RealmList<Image>[").append(H().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state s; the static helpers use it to read an object's Realm path and row
     * index.
     */
    @Override
    public ProxyState<?> W7() {
        return s;
    }

    /**
     * Combines realm path, table name and row index, the same three values equals compares, so
     * proxies equal under equals hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = s.e().getPath();
        String tableName = s.f().g().q();
        long rowIndex = s.f().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its high and low halves; row 5
        // contributes 5, and row 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in a Realm at the
     * same path, even if they are distinct Java objects.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class d4, so a subclass instance or an unmanaged TrademarkRecord is
        // never equal to a proxy.
        if (o == null || d4.class != o.getClass()) return false;

        d4 aTrademark = (d4)o;

        String path = s.e().getPath();
        String otherPath = aTrademark.s.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = s.f().g().q();
        String otherTableName = aTrademark.s.f().g().q();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Checked last, after path and table name match, because a row index alone only identifies
        // a row within one table of one Realm.
        if (s.f().getIndex() != aTrademark.s.f().getIndex())
            return false;

        return true;
    }
}
