/*
 * Backs TopicSwitcherViewItem objects with a row of the database table of that name. Each getter
 * and setter reads or writes one column of the row held in the proxy state o, using column keys
 * that the nested a looks up once per schema. The static methods move plain objects into the
 * database: x9 and w9 copy, or with update merge through H9, and return managed proxies, while C9,
 * D9, E9 and F9 write rows directly and return or record row indexes. z9 goes the other way,
 * building a detached plain object down to a given depth. These methods share a caller-supplied
 * identity cache, so an object reached twice, including through the three LocalFile links handled
 * by n1, maps to one row or copy.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import de.elmenex.messeapp.core.localfile.LocalFile;
import de.elmenex.messeapp.core.realm.topicswitcher.TopicSwitcherViewItem;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * G9 and x9 create instances only after filling the thread-local object context with a realm and
 * row; the constructor and l5 then read that context back into o and n.
 */
public class b4 extends TopicSwitcherViewItem
    implements RealmObjectProxy, c4 {

    /**
     * Column keys for the 13 persisted properties, each resolved by name against the
     * TopicSwitcherViewItem object schema: f is realmId, g dataSources, h confirmed, i orderKey, j
     * to o the six optional strings from type to infotext, and p, q, r the icon, image and file
     * links.
     */
    static final class a extends ColumnInfo {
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
        /**
         * e is not a column key: it holds the schema object's c() value and is passed to every
         * OsObjectBuilder made in w9 and H9.
         */
        long e;

        a(OsSchemaInfo schemaInfo) {
            // The 13 must match the number of b(...) lookups below and the property count given to
            // the builder in A9, so adding a field means changing all three places.
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("TopicSwitcherViewItem");
            this.f = b("realmId", "realmId", objectSchemaInfo);
            this.g = b("dataSources", "dataSources", objectSchemaInfo);
            this.h = b("confirmed", "confirmed", objectSchemaInfo);
            this.i = b("orderKey", "orderKey", objectSchemaInfo);
            this.j = b("type", "type", objectSchemaInfo);
            this.k = b("kind", "kind", objectSchemaInfo);
            this.l = b("topicId", "topicId", objectSchemaInfo);
            this.m = b("title", "title", objectSchemaInfo);
            this.n = b("subtitle", "subtitle", objectSchemaInfo);
            this.o = b("infotext", "infotext", objectSchemaInfo);
            this.p = b("icon", "icon", objectSchemaInfo);
            this.q = b("image", "image", objectSchemaInfo);
            this.r = b("file", "file", objectSchemaInfo);
            this.e = objectSchemaInfo.c();
        }

        @Override
        protected final void c(ColumnInfo src, ColumnInfo dst) {
            final b4.a srcInfo = (b4.a)src;
            final b4.a dstInfo = (b4.a)dst;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
            dstInfo.m = srcInfo.m;
            dstInfo.n = srcInfo.n;
            dstInfo.o = srcInfo.o;
            dstInfo.p = srcInfo.p;
            dstInfo.q = srcInfo.q;
            dstInfo.r = srcInfo.r;
            dstInfo.e = srcInfo.e;
        }
    }

    /**
     * Built once when the class loads; B9 hands out this same instance on every call.
     */
    private static final OsObjectSchemaInfo p = A9();

    /**
     * Column keys for the schema this proxy was created in, set by l5 together with o and used by
     * every accessor.
     */
    private b4.a n;
    /**
     * Holds the realm and row this object reads and writes, plus the construction-time state that
     * the setters consult through g(), c() and d().
     */
    private ProxyState<TopicSwitcherViewItem> o;

    b4() {
        // Dereferences o, so l5 must already have filled it from the object context; this is why
        // G9 and x9 set the context before new b4() and clear it only afterwards.
        this.o.k();
    }

    @Override
    public void l5() {
        // Runs at most once per instance: a second call returns here because o is already set, and
        // the first realm and row are kept.
        if (this.o != null) {
            return;
        }

        // The thread-local context holds whatever g(...) stored last on this thread, so this has
        // to run between a g call and its matching a call, as G9 and x9 arrange.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.n = (b4.a) context.c();

        this.o = new ProxyState<TopicSwitcherViewItem>(this);
        o.m(context.e());
        o.n(context.f());
        o.j(context.b());
        o.l(context.d());
    }

    @Override
    public ProxyState<?> W7() {
        return o;
    }

    @Override
    public String b() {
        // Every accessor in this class first calls e() on the owning realm and only then touches
        // the row.
        o.e().e();
        return (java.lang.String) o.f().F(n.f);
    }

    @Override
    public void c(String value) {
        // While the object is still being built the key was already supplied when the row was
        // created in w9 or C9, so a call here is ignored.
        if (o.g()) {
            // the primary key is only written when the row is created
            return;
        } else {
            // Once construction is over a change of key is refused; the realm call still runs
            // first, so its own failure, if any, comes before this exception.
            o.e().e();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    @Override
    public int e() {
        o.e().e();
        // The column holds a long and the cast keeps only the low 32 bits, so a stored 4294967297
        // would read back as 1.
        return (int) o.f().j(n.g);
    }

    @Override
    public void f(int value) {
        if (o.g()) {
            // While under construction, a false c() drops the value and leaves the column as the
            // builder created the row.
            if (!o.c()) {
                return;
            }

            Row row = this.o.f();
            // During construction the write goes through the row's table by row index with a
            // trailing true; after construction it goes through the row itself once the realm call
            // has run.
            row.g().K(n.g, row.getIndex(), value, true);
        } else {
            o.e().e();
            this.o.f().o(n.g, value);
        }
    }

    @Override
    public boolean d() {
        o.e().e();
        // confirmed is a required boolean column, so every row has a value to read.
        return (boolean) o.f().i(n.h);
    }

    @Override
    public void a(boolean value) {
        if (o.g()) {
            if (!o.c()) {
                return;
            }

            Row row = this.o.f();
            // Same two-path scheme as f, writing a boolean to column h.
            row.g().G(n.h, row.getIndex(), value, true);
        } else {
            o.e().e();
            this.o.f().h(n.h, value);
        }
    }

    @Override
    public int i() {
        o.e().e();
        // orderKey has the same int narrowing as dataSources: only the low 32 bits of the stored
        // long survive.
        return (int) o.f().j(n.i);
    }

    @Override
    public void p3(int value) {
        // Same pattern as f, writing orderKey to column i.
        if (o.g()) {
            if (!o.c()) {
                return;
            }

            Row row = this.o.f();
            row.g().K(n.i, row.getIndex(), value, true);
        } else {
            o.e().e();
            this.o.f().o(n.i, value);
        }
    }

    @Override
    public String S() {
        o.e().e();
        // type is nullable in the schema, so null is a normal result here.
        return (java.lang.String) o.f().F(n.j);
    }

    @Override
    public void Y(String value) {
        if (o.g()) {
            if (!o.c()) {
                return;
            }

            Row row = this.o.f();
            // Null needs its own call, L on the table or z on the row, because the string writers
            // M and e are only ever handed non-null values.
            if (value == null) {
                row.g().L(n.j, row.getIndex(), true);
            } else {
                row.g().M(n.j, row.getIndex(), value, true);
            }
        } else {
            o.e().e();
            if (value == null) {
                this.o.f().z(n.j);
            } else {
                this.o.f().e(n.j, value);
            }
        }
    }

    @Override
    public String w8() {
        o.e().e();
        // kind is nullable like type, so null is a normal result.
        return (java.lang.String) o.f().F(n.k);
    }

    @Override
    public void f3(String value) {
        // Same null handling as Y, applied to the kind column k.
        if (o.g()) {
            if (!o.c()) {
                return;
            }

            Row row = this.o.f();
            if (value == null) {
                row.g().L(n.k, row.getIndex(), true);
            } else {
                row.g().M(n.k, row.getIndex(), value, true);
            }
        } else {
            o.e().e();
            if (value == null) {
                this.o.f().z(n.k);
            } else {
                this.o.f().e(n.k, value);
            }
        }
    }

    @Override
    public String Z1() {
        o.e().e();
        // topicId is a plain nullable string; nothing here links it to another table.
        return (java.lang.String) o.f().F(n.l);
    }

    @Override
    public void S5(String value) {
        // Same null handling as Y, applied to the topicId column l.
        if (o.g()) {
            if (!o.c()) {
                return;
            }

            Row row = this.o.f();
            if (value == null) {
                row.g().L(n.l, row.getIndex(), true);
            } else {
                row.g().M(n.l, row.getIndex(), value, true);
            }
        } else {
            o.e().e();
            if (value == null) {
                this.o.f().z(n.l);
            } else {
                this.o.f().e(n.l, value);
            }
        }
    }

    @Override
    public String n() {
        o.e().e();
        // title is nullable, so callers must handle a null result.
        return (java.lang.String) o.f().F(n.m);
    }

    @Override
    public void l(String value) {
        // Same null handling as Y, applied to the title column m.
        if (o.g()) {
            if (!o.c()) {
                return;
            }

            Row row = this.o.f();
            if (value == null) {
                row.g().L(n.m, row.getIndex(), true);
            } else {
                row.g().M(n.m, row.getIndex(), value, true);
            }
        } else {
            o.e().e();
            if (value == null) {
                this.o.f().z(n.m);
            } else {
                this.o.f().e(n.m, value);
            }
        }
    }

    @Override
    public String q() {
        o.e().e();
        // subtitle is nullable, so callers must handle a null result.
        return (java.lang.String) o.f().F(n.n);
    }

    @Override
    public void r(String value) {
        // Same null handling as Y, applied to the subtitle column n.
        if (o.g()) {
            if (!o.c()) {
                return;
            }

            Row row = this.o.f();
            if (value == null) {
                row.g().L(n.n, row.getIndex(), true);
            } else {
                row.g().M(n.n, row.getIndex(), value, true);
            }
        } else {
            o.e().e();
            if (value == null) {
                this.o.f().z(n.n);
            } else {
                this.o.f().e(n.n, value);
            }
        }
    }

    @Override
    public String X2() {
        o.e().e();
        // infotext is nullable, so callers must handle a null result.
        return (java.lang.String) o.f().F(n.o);
    }

    @Override
    public void A4(String value) {
        // Same null handling as Y, applied to the infotext column o.
        if (o.g()) {
            if (!o.c()) {
                return;
            }

            Row row = this.o.f();
            if (value == null) {
                row.g().L(n.o, row.getIndex(), true);
            } else {
                row.g().M(n.o, row.getIndex(), value, true);
            }
        } else {
            o.e().e();
            if (value == null) {
                this.o.f().z(n.o);
            } else {
                this.o.f().e(n.o, value);
            }
        }
    }

    @Override
    public LocalFile v6() {
        o.e().e();
        // A link column either refers to a row of the LocalFile table or is empty; y reports the
        // empty case, which is returned as null.
        if (o.f().y(n.p)) {
            return null;
        }
        // Asks the realm for a LocalFile object over the linked row, passing false and an empty
        // field list.
        return o.e().K(LocalFile.class, o.f().D(n.p), false, Collections.<String>emptyList());
    }

    @Override
    public void G2(LocalFile value) {
        if (o.g()) {
            if (!o.c()) {
                return;
            }

            // During construction a field whose name is in the excluded list is left untouched,
            // even when a value is given.
            if (o.d().contains("icon")) {
                return;
            }
            // A value that r9 rejects is first copied into this realm with K0 and the returned
            // object is linked instead; the cast means the owning realm must be a Realm.
            if (value != null && !RealmObject.r9(value)) {
                Realm realm = (Realm) o.e();
                value = realm.K0(value);
            }

            Row row = this.o.f();
            if (value == null) {
                row.u(n.p);
            } else {
                // The target is passed to o.b before linking; the link itself stores only the
                // target's row index, read from the target's own proxy state.
                o.b(value);
                RealmObjectProxy valueProxy = (RealmObjectProxy) value;
                row.g().J(n.p, row.getIndex(), valueProxy.W7().f().getIndex(), true);
            }
        } else {
            o.e().e();

            if (value == null) {
                this.o.f().u(n.p);
            } else {
                o.b(value);
                // Outside construction no copy is made, so the value must already be a proxy; a
                // plain LocalFile fails this cast with ClassCastException.
                RealmObjectProxy valueProxy = (RealmObjectProxy) value;
                this.o.f().k(n.p, valueProxy.W7().f().getIndex());
            }
        }
    }

    @Override
    public LocalFile L() {
        o.e().e();
        // Same empty-link check as v6, on the image column q.
        if (o.f().y(n.q)) {
            return null;
        }
        return o.e().K(LocalFile.class, o.f().D(n.q), false, Collections.<String>emptyList());
    }

    @Override
    public void j7(LocalFile value) {
        if (o.g()) {
            if (!o.c()) {
                return;
            }

            // Same as G2 for the image column q; here the excluded-field name checked is image.
            if (o.d().contains("image")) {
                return;
            }
            if (value != null && !RealmObject.r9(value)) {
                Realm realm = (Realm) o.e();
                value = realm.K0(value);
            }

            Row row = this.o.f();
            if (value == null) {
                row.u(n.q);
            } else {
                o.b(value);
                RealmObjectProxy valueProxy = (RealmObjectProxy) value;
                row.g().J(n.q, row.getIndex(), valueProxy.W7().f().getIndex(), true);
            }
        } else {
            o.e().e();

            if (value == null) {
                this.o.f().u(n.q);
            } else {
                o.b(value);
                RealmObjectProxy valueProxy = (RealmObjectProxy) value;
                this.o.f().k(n.q, valueProxy.W7().f().getIndex());
            }
        }
    }

    @Override
    public LocalFile K() {
        o.e().e();
        // Same empty-link check as v6, on the file column r.
        if (o.f().y(n.r)) {
            return null;
        }
        return o.e().K(LocalFile.class, o.f().D(n.r), false, Collections.<String>emptyList());
    }

    @Override
    public void s0(LocalFile value) {
        if (o.g()) {
            if (!o.c()) {
                return;
            }

            // Same as G2 for the file column r; here the excluded-field name checked is file.
            if (o.d().contains("file")) {
                return;
            }
            if (value != null && !RealmObject.r9(value)) {
                Realm realm = (Realm) o.e();
                value = realm.K0(value);
            }

            Row row = this.o.f();
            if (value == null) {
                row.u(n.r);
            } else {
                o.b(value);
                RealmObjectProxy valueProxy = (RealmObjectProxy) value;
                row.g().J(n.r, row.getIndex(), valueProxy.W7().f().getIndex(), true);
            }
        } else {
            o.e().e();

            if (value == null) {
                this.o.f().u(n.r);
            } else {
                o.b(value);
                RealmObjectProxy valueProxy = (RealmObjectProxy) value;
                this.o.f().k(n.r, valueProxy.W7().f().getIndex());
            }
        }
    }

    private static OsObjectSchemaInfo A9() {
        // Declares the schema for this class; the count of 13 must equal the number of properties
        // added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TopicSwitcherViewItem", 13, 0);
        // realmId is the only property with the first two flags set; the third flag is true for
        // realmId and the three primitives and false for the six strings, which are exactly the
        // columns the setters allow to be null.
        builder.c("realmId", RealmFieldType.STRING, true, true, true);
        builder.c("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("orderKey", RealmFieldType.INTEGER, false, false, true);
        builder.c("type", RealmFieldType.STRING, false, false, false);
        builder.c("kind", RealmFieldType.STRING, false, false, false);
        builder.c("topicId", RealmFieldType.STRING, false, false, false);
        builder.c("title", RealmFieldType.STRING, false, false, false);
        builder.c("subtitle", RealmFieldType.STRING, false, false, false);
        builder.c("infotext", RealmFieldType.STRING, false, false, false);
        // The three links name their target by its schema name LocalFile, so that class must be
        // part of the same schema.
        builder.b("icon", RealmFieldType.OBJECT, "LocalFile");
        builder.b("image", RealmFieldType.OBJECT, "LocalFile");
        builder.b("file", RealmFieldType.OBJECT, "LocalFile");
        return builder.e();
    }

    public static OsObjectSchemaInfo B9() {
        return p;
    }

    /**
     * Builds fresh column keys for the given schema; keys are resolved by name, so each schema
     * needs its own instance.
     */
    public static b4.a y9(OsSchemaInfo schemaInfo) {
        return new b4.a(schemaInfo);
    }

    /**
     * Wraps an existing row in a proxy: the context is filled, the constructor and l5 read it,
     * then a() clears it.
     */
    private static b4 G9(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passes false and an empty field list, so the new proxy starts with no excluded fields.
        objectContext.g(realm, row, realm.Y().f(TopicSwitcherViewItem.class), false, Collections.<String>emptyList());
        b4 proxy = new b4();
        // Cleared right after construction so that a later proxy on this thread cannot pick up
        // this row.
        objectContext.a();
        return proxy;
    }

    /**
     * Returns a managed object for the input: an object already in a realm at this path comes back
     * unchanged, and otherwise the result is either the existing row with the same realmId,
     * overwritten through H9, or a new row from w9.
     */
    public static TopicSwitcherViewItem x9(Realm realm, b4.a columnInfo, TopicSwitcherViewItem object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.W7().e() != null) {
                final BaseRealm otherRealm = objectProxy.W7().e();
                // A managed object from a realm on another thread is refused outright instead of
                // being copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Equal paths are treated as the same realm even when the realm instances differ,
                // so no copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already handled earlier in this operation maps to its first copy, which
        // prevents duplicates and endless recursion on cycles.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TopicSwitcherViewItem) cachedRealmObject;
        }

        b4 realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.Y0(TopicSwitcherViewItem.class);
            // Looks up the row by primary key; -1 means none, so for example a realmId that is not
            // stored yet leaves canUpdate false and w9 creates the row.
            long rowIndex = table.h(columnInfo.f, object.b());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The finally clears the context even if building the proxy throws, so the
                    // next proxy on this thread does not see this row.
                    objectContext.g(realm, table.t(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new b4();
                    // Cached before H9 runs, so any link back to this object during the update
                    // resolves to this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                // canUpdate ends up true only when update was requested and a row with the key
                // exists.
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        TopicSwitcherViewItem result = realmObject;
        if (canUpdate) {
            // H9 writes the input's values into the existing row; result is the proxy made above.
            H9(realm, columnInfo, result, object, cache, flags);
        } else {
            result = w9(realm, columnInfo, object, update, cache, flags);
        }
        return result;
    }

    /**
     * Creates a new row from a plain object and returns its proxy, then copies the three LocalFile
     * links, recursing through n1 for targets not yet copied.
     */
    public static TopicSwitcherViewItem w9(Realm realm, b4.a columnInfo, TopicSwitcherViewItem newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TopicSwitcherViewItem) cachedRealmObject;
        }

        Table table = realm.Y0(TopicSwitcherViewItem.class);
        // The builder collects the ten scalar columns, and N() below creates the row from them in
        // one step, primary key included.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.K(columnInfo.f, ((c4) newObject).b());
        builder.k(columnInfo.g, ((c4) newObject).e());
        builder.d(columnInfo.h, ((c4) newObject).d());
        builder.k(columnInfo.i, ((c4) newObject).i());
        builder.K(columnInfo.j, ((c4) newObject).S());
        builder.K(columnInfo.k, ((c4) newObject).w8());
        builder.K(columnInfo.l, ((c4) newObject).Z1());
        builder.K(columnInfo.m, ((c4) newObject).n());
        builder.K(columnInfo.n, ((c4) newObject).q());
        builder.K(columnInfo.o, ((c4) newObject).X2());

        // The proxy only exists once the row does, which is why the links are set afterwards
        // through its setters instead of through the builder.
        b4 realmObjectCopy = G9(realm, builder.N());
        // Cached before following links, so any later lookup of newObject in this operation,
        // including from the recursive n1 copies, finds this copy.
        cache.put(newObject, realmObjectCopy);

        LocalFile iconObj = ((c4) newObject).v6();
        // For each link: null clears it, an already copied LocalFile is reused from the cache, and
        // otherwise n1.v9 copies it with the same update flag, cache and flags.
        if (iconObj == null) {
            realmObjectCopy.G2(null);
        } else {
            LocalFile cachediconproxy = (LocalFile) cache.get(iconObj);
            if (cachediconproxy != null) {
                realmObjectCopy.G2(cachediconproxy);
            } else {
                // The LocalFile column keys come from the realm's schema and are cast to n1.a.
                realmObjectCopy.G2(n1.v9(realm, (n1.a) realm.Y().f(LocalFile.class), iconObj, update, cache, flags));
            }
        }

        LocalFile imageObj = ((c4) newObject).L();
        if (imageObj == null) {
            realmObjectCopy.j7(null);
        } else {
            LocalFile cacheimageproxy = (LocalFile) cache.get(imageObj);
            if (cacheimageproxy != null) {
                realmObjectCopy.j7(cacheimageproxy);
            } else {
                realmObjectCopy.j7(n1.v9(realm, (n1.a) realm.Y().f(LocalFile.class), imageObj, update, cache, flags));
            }
        }

        LocalFile fileObj = ((c4) newObject).K();
        if (fileObj == null) {
            realmObjectCopy.s0(null);
        } else {
            LocalFile cachefileproxy = (LocalFile) cache.get(fileObj);
            if (cachefileproxy != null) {
                realmObjectCopy.s0(cachefileproxy);
            } else {
                realmObjectCopy.s0(n1.v9(realm, (n1.a) realm.Y().f(LocalFile.class), fileObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Inserts one object as a new row without building proxies and returns its row index; a
     * realmId already present is not overwritten.
     */
    public static long C9(Realm realm, TopicSwitcherViewItem object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm at this path is not written again; its current row
        // index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).W7().f().getIndex();
        }
        Table table = realm.Y0(TopicSwitcherViewItem.class);
        long tableNativePtr = table.getNativePtr();
        b4.a columnInfo = (b4.a) realm.Y().f(TopicSwitcherViewItem.class);
        long pkColumnIndex = columnInfo.f;
        String realmId = ((c4) object).b();
        // A null realmId skips the lookup and goes straight to row creation with a null key.
        long rowIndex = realmId != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, realmId) : -1L;
        // a row with this primary key already exists
        if (rowIndex != -1L) {
            // Table.O receives the duplicate key; if it returns, throw null raises a
            // NullPointerException, so the method never creates a second row for that key.
            Table.O(realmId);
            throw null;
        }
        // The row is created with its key in one call, before any other column is written.
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmId);
        // Recorded before the links are followed, so an object met again during n1.A9 resolves to
        // this row index instead of being inserted twice.
        cache.put(object, rowIndex);
        // The three required columns are always written; every native setter in this method is
        // passed false as its last argument.
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((c4) object).e(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((c4) object).d(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, ((c4) object).i(), false);
        String type = ((c4) object).S();
        // On a fresh row only non-null strings are written; a null string leaves the column as the
        // new row has it.
        if (type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, type, false);
        }
        String kind = ((c4) object).w8();
        if (kind != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, kind, false);
        }
        String topicId = ((c4) object).Z1();
        if (topicId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, topicId, false);
        }
        String title = ((c4) object).n();
        if (title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, title, false);
        }
        String subtitle = ((c4) object).q();
        if (subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, subtitle, false);
        }
        String infotext = ((c4) object).X2();
        if (infotext != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, infotext, false);
        }

        LocalFile iconObj = ((c4) object).v6();
        if (iconObj != null) {
            // The cache maps objects already inserted to their row index; on a miss n1.A9 inserts
            // the LocalFile and returns its index, so an icon stored earlier as row 7 is linked as
            // 7 with no second row.
            Long cacheiconIndex = cache.get(iconObj);
            if (cacheiconIndex == null) {
                cacheiconIndex = n1.A9(realm, iconObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.p, rowIndex, cacheiconIndex, false);
        }

        LocalFile imageObj = ((c4) object).L();
        if (imageObj != null) {
            Long cacheimageIndex = cache.get(imageObj);
            if (cacheimageIndex == null) {
                cacheimageIndex = n1.A9(realm, imageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.q, rowIndex, cacheimageIndex, false);
        }

        LocalFile fileObj = ((c4) object).K();
        if (fileObj != null) {
            Long cachefileIndex = cache.get(fileObj);
            if (cachefileIndex == null) {
                cachefileIndex = n1.A9(realm, fileObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.r, rowIndex, cachefileIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of C9: inserts every object from the iterator, recording each row index in cache
     * instead of returning it.
     */
    public static void D9(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, its native handle and the column keys are read once for the whole batch.
        Table table = realm.Y0(TopicSwitcherViewItem.class);
        long tableNativePtr = table.getNativePtr();
        b4.a columnInfo = (b4.a) realm.Y().f(TopicSwitcherViewItem.class);
        long pkColumnIndex = columnInfo.f;
        TopicSwitcherViewItem object = null;
        while (objects.hasNext()) {
            object = (TopicSwitcherViewItem) objects.next();
            // An object already handled, earlier in this batch or through a linked insert, is
            // skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
                    // A managed object in a realm at this path is only recorded with its existing
                    // row index, not rewritten.
                    cache.put(object, ((RealmObjectProxy)object).W7().f().getIndex());
                    continue;
                }
                String realmId = ((c4) object).b();
                long rowIndex = realmId != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, realmId) : -1L;
                // a row with this primary key already exists
                if (rowIndex != -1L) {
                    // As in C9, a duplicate key goes to Table.O and the following throw null ends
                    // the whole batch, so objects after it are not inserted.
                    Table.O(realmId);
                    throw null;
                }
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmId);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((c4) object).e(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((c4) object).d(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, ((c4) object).i(), false);
                String type = ((c4) object).S();
                if (type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, type, false);
                }
                String kind = ((c4) object).w8();
                if (kind != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, kind, false);
                }
                String topicId = ((c4) object).Z1();
                if (topicId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, topicId, false);
                }
                String title = ((c4) object).n();
                if (title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, title, false);
                }
                String subtitle = ((c4) object).q();
                if (subtitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, subtitle, false);
                }
                String infotext = ((c4) object).X2();
                if (infotext != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, infotext, false);
                }

                LocalFile iconObj = ((c4) object).v6();
                if (iconObj != null) {
                    Long cacheiconIndex = cache.get(iconObj);
                    if (cacheiconIndex == null) {
                        cacheiconIndex = n1.A9(realm, iconObj, cache);
                    }
                    // Sets the link through the table's J, where C9 calls the native setter
                    // directly; both get the column, the row and the target index.
                    table.J(columnInfo.p, rowIndex, cacheiconIndex, false);
                }

                LocalFile imageObj = ((c4) object).L();
                if (imageObj != null) {
                    Long cacheimageIndex = cache.get(imageObj);
                    if (cacheimageIndex == null) {
                        cacheimageIndex = n1.A9(realm, imageObj, cache);
                    }
                    table.J(columnInfo.q, rowIndex, cacheimageIndex, false);
                }

                LocalFile fileObj = ((c4) object).K();
                if (fileObj != null) {
                    Long cachefileIndex = cache.get(fileObj);
                    if (cachefileIndex == null) {
                        cachefileIndex = n1.A9(realm, fileObj, cache);
                    }
                    table.J(columnInfo.r, rowIndex, cachefileIndex, false);
                }
            }
        }
    }

    /**
     * Inserts or overwrites one object by its realmId and returns the row index, writing every
     * column so the row ends up matching the object.
     */
    public static long E9(Realm realm, TopicSwitcherViewItem object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).W7().f().getIndex();
        }
        Table table = realm.Y0(TopicSwitcherViewItem.class);
        long tableNativePtr = table.getNativePtr();
        b4.a columnInfo = (b4.a) realm.Y().f(TopicSwitcherViewItem.class);
        long pkColumnIndex = columnInfo.f;
        String realmId = ((c4) object).b();
        long rowIndex = realmId != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, realmId) : -1L;
        // Unlike C9, an existing row with this key is reused and overwritten; only a missing key
        // creates a row.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmId);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((c4) object).e(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((c4) object).d(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, ((c4) object).i(), false);
        String type = ((c4) object).S();
        if (type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, type, false);
        } else {
            // Null is written explicitly because a reused row may still hold an earlier value that
            // must be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        String kind = ((c4) object).w8();
        if (kind != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, kind, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        String topicId = ((c4) object).Z1();
        if (topicId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, topicId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        String title = ((c4) object).n();
        if (title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }
        String subtitle = ((c4) object).q();
        if (subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, subtitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }
        String infotext = ((c4) object).X2();
        if (infotext != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, infotext, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
        }

        LocalFile iconObj = ((c4) object).v6();
        if (iconObj != null) {
            Long cacheiconIndex = cache.get(iconObj);
            if (cacheiconIndex == null) {
                // On a cache miss n1.C9 writes the LocalFile and supplies its row index, matching
                // the insert-or-update behaviour used for this row.
                cacheiconIndex = n1.C9(realm, iconObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.p, rowIndex, cacheiconIndex, false);
        } else {
            // A null link is cleared rather than skipped, for the same reason as the null strings
            // above.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.p, rowIndex);
        }

        LocalFile imageObj = ((c4) object).L();
        if (imageObj != null) {
            Long cacheimageIndex = cache.get(imageObj);
            if (cacheimageIndex == null) {
                cacheimageIndex = n1.C9(realm, imageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.q, rowIndex, cacheimageIndex, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.q, rowIndex);
        }

        LocalFile fileObj = ((c4) object).K();
        if (fileObj != null) {
            Long cachefileIndex = cache.get(fileObj);
            if (cachefileIndex == null) {
                cachefileIndex = n1.C9(realm, fileObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.r, rowIndex, cachefileIndex, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.r, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of E9: every object from the iterator is inserted or overwritten by realmId, with
     * its row index recorded in cache.
     */
    public static void F9(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.Y0(TopicSwitcherViewItem.class);
        long tableNativePtr = table.getNativePtr();
        b4.a columnInfo = (b4.a) realm.Y().f(TopicSwitcherViewItem.class);
        long pkColumnIndex = columnInfo.f;
        TopicSwitcherViewItem object = null;
        while (objects.hasNext()) {
            object = (TopicSwitcherViewItem) objects.next();
            // Objects already in the cache are skipped, so an object listed twice or reached
            // earlier through a link is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).W7().f().getIndex());
                    continue;
                }
                String realmId = ((c4) object).b();
                long rowIndex = realmId != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, realmId) : -1L;
                // A missing key creates the row; an existing one is overwritten in place, as in
                // E9.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmId);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((c4) object).e(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((c4) object).d(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, ((c4) object).i(), false);
                String type = ((c4) object).S();
                if (type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, type, false);
                } else {
                    // Nulls are written explicitly so a reused row loses stale values.
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
                String kind = ((c4) object).w8();
                if (kind != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, kind, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
                }
                String topicId = ((c4) object).Z1();
                if (topicId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, topicId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
                }
                String title = ((c4) object).n();
                if (title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
                }
                String subtitle = ((c4) object).q();
                if (subtitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, subtitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
                }
                String infotext = ((c4) object).X2();
                if (infotext != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, infotext, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
                }

                LocalFile iconObj = ((c4) object).v6();
                if (iconObj != null) {
                    Long cacheiconIndex = cache.get(iconObj);
                    if (cacheiconIndex == null) {
                        cacheiconIndex = n1.C9(realm, iconObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.p, rowIndex, cacheiconIndex, false);
                } else {
                    // A null link clears any link the reused row had before.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.p, rowIndex);
                }

                LocalFile imageObj = ((c4) object).L();
                if (imageObj != null) {
                    Long cacheimageIndex = cache.get(imageObj);
                    if (cacheimageIndex == null) {
                        cacheimageIndex = n1.C9(realm, imageObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.q, rowIndex, cacheimageIndex, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.q, rowIndex);
                }

                LocalFile fileObj = ((c4) object).K();
                if (fileObj != null) {
                    Long cachefileIndex = cache.get(fileObj);
                    if (cachefileIndex == null) {
                        cachefileIndex = n1.C9(realm, fileObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.r, rowIndex, cachefileIndex, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.r, rowIndex);
                }
            }
        }
    }

    /**
     * Builds a plain TopicSwitcherViewItem holding this object's values, with links copied down to
     * maxDepth and the cache keyed by source object.
     */
    public static TopicSwitcherViewItem z9(TopicSwitcherViewItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null input, the result is null; this is how deep link chains are
        // cut off.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TopicSwitcherViewItem unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new TopicSwitcherViewItem();
            // Registered before fields and links are filled, so a later z9 call for the same
            // object at the same or greater depth gets this unfinished copy instead of recursing
            // without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // If the object was already copied at this depth or shallower, that copy is returned;
            // if only deeper, the same copy is refilled and minDepth lowered, since more of its
            // links then fit. Example: first met at depth 2 with maxDepth 2, its links were cut at
            // depth 3; met again at depth 1, they are rebuilt at depth 2.
            if (currentDepth >= cachedObject.minDepth) {
                return (TopicSwitcherViewItem)cachedObject.object;
            }
            unmanagedObject = (TopicSwitcherViewItem)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((c4) unmanagedObject).c(((c4) realmObject).b());
        ((c4) unmanagedObject).f(((c4) realmObject).e());
        ((c4) unmanagedObject).a(((c4) realmObject).d());
        ((c4) unmanagedObject).p3(((c4) realmObject).i());
        ((c4) unmanagedObject).Y(((c4) realmObject).S());
        ((c4) unmanagedObject).f3(((c4) realmObject).w8());
        ((c4) unmanagedObject).S5(((c4) realmObject).Z1());
        ((c4) unmanagedObject).l(((c4) realmObject).n());
        ((c4) unmanagedObject).r(((c4) realmObject).q());
        ((c4) unmanagedObject).A4(((c4) realmObject).X2());

        // The links of an object at depth d are copied at depth d plus one, so each link level
        // uses up one unit of maxDepth.
        int nextDepth = currentDepth + 1;
        ((c4) unmanagedObject).G2(n1.x9(((c4) realmObject).v6(), nextDepth, maxDepth, cache));
        ((c4) unmanagedObject).j7(n1.x9(((c4) realmObject).L(), nextDepth, maxDepth, cache));
        ((c4) unmanagedObject).s0(n1.x9(((c4) realmObject).K(), nextDepth, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every value of newObject, links included, and
     * returns realmObject.
     */
    static TopicSwitcherViewItem H9(Realm realm, b4.a columnInfo, TopicSwitcherViewItem realmObject, TopicSwitcherViewItem newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.Y0(TopicSwitcherViewItem.class);
        // All scalar columns, the primary key included, go into the builder; O() at the end
        // applies them to the existing row.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.K(columnInfo.f, ((c4) newObject).b());
        builder.k(columnInfo.g, ((c4) newObject).e());
        builder.d(columnInfo.h, ((c4) newObject).d());
        builder.k(columnInfo.i, ((c4) newObject).i());
        builder.K(columnInfo.j, ((c4) newObject).S());
        builder.K(columnInfo.k, ((c4) newObject).w8());
        builder.K(columnInfo.l, ((c4) newObject).Z1());
        builder.K(columnInfo.m, ((c4) newObject).n());
        builder.K(columnInfo.n, ((c4) newObject).q());
        builder.K(columnInfo.o, ((c4) newObject).X2());

        LocalFile iconObj = ((c4) newObject).v6();
        if (iconObj == null) {
            // A null link is cleared with v; otherwise C sets it to the cached copy or to one made
            // by n1.v9 with update true, so linked LocalFile rows are merged as well.
            builder.v(columnInfo.p);
        } else {
            LocalFile cachediconproxy = (LocalFile) cache.get(iconObj);
            if (cachediconproxy != null) {
                builder.C(columnInfo.p, cachediconproxy);
            } else {
                builder.C(columnInfo.p, n1.v9(realm, (n1.a) realm.Y().f(LocalFile.class), iconObj, true, cache, flags));
            }
        }

        LocalFile imageObj = ((c4) newObject).L();
        if (imageObj == null) {
            builder.v(columnInfo.q);
        } else {
            LocalFile cacheimageproxy = (LocalFile) cache.get(imageObj);
            if (cacheimageproxy != null) {
                builder.C(columnInfo.q, cacheimageproxy);
            } else {
                builder.C(columnInfo.q, n1.v9(realm, (n1.a) realm.Y().f(LocalFile.class), imageObj, true, cache, flags));
            }
        }

        LocalFile fileObj = ((c4) newObject).K();
        if (fileObj == null) {
            builder.v(columnInfo.r);
        } else {
            LocalFile cachefileproxy = (LocalFile) cache.get(fileObj);
            if (cachefileproxy != null) {
                builder.C(columnInfo.r, cachefileproxy);
            } else {
                builder.C(columnInfo.r, n1.v9(realm, (n1.a) realm.Y().f(LocalFile.class), fileObj, true, cache, flags));
            }
        }

        builder.O();
        // Returns the proxy passed in, which already points at the updated row.
        return realmObject;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another b4 can be equal; a plain TopicSwitcherViewItem with the same values never
        // is.
        if (o == null || getClass() != o.getClass()) return false;

        b4 aTopicSwitcherViewItem = (b4)o;

        // Both objects must belong to realms with the same path, null paths matching only each
        // other.
        String path = this.o.e().getPath();
        String otherPath = aTopicSwitcherViewItem.o.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        // The table names must match as well, null again matching only null.
        String tableName = this.o.f().g().q();
        String otherTableName = aTopicSwitcherViewItem.o.f().g().q();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is the last test: the same path and table with different rows are
        // different objects.
        if (this.o.f().getIndex() != aTopicSwitcherViewItem.o.f().getIndex()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        String realmName = o.e().getPath();
        String tableName = o.f().g().q();
        long rowIndex = o.f().getIndex();

        // Combines the same three parts that equals compares, so equal proxies get equal hashes;
        // with a null path and table name, row 5 gives 31*(31*(31*17)) + 5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its halves: index 5 stays 5, and index
        // 4294967296 becomes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An object that t9 reports as invalid is not read at all, because every getter below goes
        // to the row.
        if (!RealmObject.t9(this)) {
            return "Invalid object";
        }
        // Produces TopicSwitcherViewItem = proxy[{realmId:...},{dataSources:...},...] with one
        // braced entry per property, separated by commas.
        StringBuilder stringBuilder = new StringBuilder("TopicSwitcherViewItem = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("realmId");
        stringBuilder.append(":");
        stringBuilder.append(b());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("dataSources");
        stringBuilder.append(":");
        stringBuilder.append(e());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("confirmed");
        stringBuilder.append(":");
        stringBuilder.append(d());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("orderKey");
        stringBuilder.append(":");
        stringBuilder.append(i());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("type");
        stringBuilder.append(":");
        // Nullable strings print the word null; the primitives above are appended directly.
        stringBuilder.append(S() != null ? S() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("kind");
        stringBuilder.append(":");
        stringBuilder.append(w8() != null ? w8() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("topicId");
        stringBuilder.append(":");
        stringBuilder.append(Z1() != null ? Z1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("title");
        stringBuilder.append(":");
        stringBuilder.append(n() != null ? n() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("subtitle");
        stringBuilder.append(":");
        stringBuilder.append(q() != null ? q() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("infotext");
        stringBuilder.append(":");
        stringBuilder.append(X2() != null ? X2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("icon");
        stringBuilder.append(":");
        // Links print only the class name LocalFile, so the output never includes the linked
        // object's fields.
        stringBuilder.append(v6() != null ? "LocalFile" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("image");
        stringBuilder.append(":");
        stringBuilder.append(L() != null ? "LocalFile" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("file");
        stringBuilder.append(":");
        stringBuilder.append(K() != null ? "LocalFile" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
