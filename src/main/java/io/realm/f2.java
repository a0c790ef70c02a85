/*
 * Binds the Article model to a Realm table named "Article". The nested class a looks up one column
 * index per field, the instance accessors read and write the bound row through proxyState, and the
 * static methods move whole object graphs into or out of a Realm. insert and insertOrUpdate write
 * raw rows through Table native calls, while copy, copyOrUpdate and update go through
 * OsObjectBuilder and return managed proxies; createDetachedCopy builds unmanaged copies down to a
 * depth limit. Linked Edition objects are handed to h2 and Tag list entries to v3, and the same
 * cache map is passed along so that one source object maps to one row or copy. A proxy gets its
 * columnInfo and proxyState in l5 from the object context held by BaseRealm.m_2, so that context
 * must be filled before an f2 is constructed and cleared afterwards, as newProxyInstance and
 * copyOrUpdate do.
 */
package io.realm;

import de.elmenex.messeapp.core.model.magazine.Article;
import de.elmenex.messeapp.core.model.magazine.Edition;
import de.elmenex.messeapp.core.storage.tag.Tag;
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
 * Article subclass whose accessors work on a stored row instead of plain fields. The static
 * methods reach any Article's values through the g2 accessor methods, so they read a proxy and an
 * unmanaged object the same way.
 */
public class f2 extends Article
        implements RealmObjectProxy, g2 {

    /**
     * Column indices of the Article table, one per persisted field, resolved by field name when
     * the schema is loaded; every accessor and static writer addresses columns only through these
     * numbers. The 13 passed to super matches the thirteen lookups below and the thirteen
     * properties declared in createExpectedObjectSchemaInfo.
     */
    static final class a extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long titleIndex;
        long orderKeyIndex;
        long subtitleIndex;
        long mainSubjectIndex;
        long mainSubjectColorIndex;
        long htmlUrlIndex;
        long htmlFileIndex;
        long editionIndex;
        long lowerCaseSearchStringIndex;
        long tagsIndex;
        long maxColumnIndexValue;

        /**
         * Every lookup passes the same name twice and reads from the "Article" entry of the given
         * schema. maxColumnIndexValue is read from that same entry and is later passed to
         * OsObjectBuilder in copy and update.
         */
        a(OsSchemaInfo schemaInfo) {
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Article");
            this.realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
            this.titleIndex = b("title", "title", objectSchemaInfo);
            this.orderKeyIndex = b("orderKey", "orderKey", objectSchemaInfo);
            this.subtitleIndex = b("subtitle", "subtitle", objectSchemaInfo);
            this.mainSubjectIndex = b("mainSubject", "mainSubject", objectSchemaInfo);
            this.mainSubjectColorIndex = b("mainSubjectColor", "mainSubjectColor", objectSchemaInfo);
            this.htmlUrlIndex = b("htmlUrl", "htmlUrl", objectSchemaInfo);
            this.htmlFileIndex = b("htmlFile", "htmlFile", objectSchemaInfo);
            this.editionIndex = b("edition", "edition", objectSchemaInfo);
            this.lowerCaseSearchStringIndex = b("lowerCaseSearchString", "lowerCaseSearchString", objectSchemaInfo);
            this.tagsIndex = b("tags", "tags", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.c();
        }

        /**
         * Copies every index from src to dst, field for field. Both arguments must be instances of
         * a, or the casts throw ClassCastException, and any field left out of this list would keep
         * its old value in dst.
         */
        @Override
        protected final void c(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a src = (a) rawSrc;
            final a dst = (a) rawDst;
            dst.realmIdIndex = src.realmIdIndex;
            dst.dataSourcesIndex = src.dataSourcesIndex;
            dst.confirmedIndex = src.confirmedIndex;
            dst.titleIndex = src.titleIndex;
            dst.orderKeyIndex = src.orderKeyIndex;
            dst.subtitleIndex = src.subtitleIndex;
            dst.mainSubjectIndex = src.mainSubjectIndex;
            dst.mainSubjectColorIndex = src.mainSubjectColorIndex;
            dst.htmlUrlIndex = src.htmlUrlIndex;
            dst.htmlFileIndex = src.htmlFileIndex;
            dst.editionIndex = src.editionIndex;
            dst.lowerCaseSearchStringIndex = src.lowerCaseSearchStringIndex;
            dst.tagsIndex = src.tagsIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is initialized and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by l5 from the object context; holds the column numbers that every accessor uses.
     */
    private a columnInfo;
    /**
     * Set by l5 and kept afterwards, since l5 returns early once it is non-null; every accessor
     * reaches the realm and the row through it.
     */
    private ProxyState<Article> proxyState;
    /**
     * Wrapper for the tags column, built on the first realmGet$tags call and returned as is by
     * later calls.
     */
    private RealmList<Tag> tagsRealmList;

    /**
     * proxyState has no field initializer, so a value stored in it before this body runs is kept.
     * The call below dereferences it and would throw NullPointerException if l5 had not already
     * set it.
     */
    f2() {
        proxyState.k();
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$realmId() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.realmIdIndex);
    }

    @Override
    public void realmSet$realmId(String value) {
        // When proxyState.g() holds, the new key is dropped without error. In every other case the
        // method throws RealmException after the proxyState.e().e() call, so a stored primary key
        // is never rewritten through this setter.
        if (proxyState.g()) {
            // default value of the primary key field.
            return;
        }

        proxyState.e().e();
        throw new io.realm.exceptions.RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$confirmed() {
        proxyState.e().e();
        return (boolean) proxyState.f().i(columnInfo.confirmedIndex);
    }

    @Override
    public void realmSet$confirmed(boolean value) {
        // The setters share two paths. When proxyState.g() holds, the write happens only if
        // proxyState.c() also holds, and then goes through the row's table with the row index and
        // a trailing true. Otherwise it goes through the row itself after the proxyState.e().e()
        // call. The same shape repeats in every setter below.
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.g().G(columnInfo.confirmedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e().e();
        proxyState.f().h(columnInfo.confirmedIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$dataSources() {
        proxyState.e().e();
        return (int) proxyState.f().j(columnInfo.dataSourcesIndex);
    }

    @Override
    public void realmSet$dataSources(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.g().K(columnInfo.dataSourcesIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e().e();
        proxyState.f().o(columnInfo.dataSourcesIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$orderKey() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.orderKeyIndex);
    }

    @Override
    public void realmSet$orderKey(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            // title, orderKey, htmlUrl and htmlFile reject null with IllegalArgumentException in
            // both paths, before anything is written. These are the string properties declared
            // with a true last flag in createExpectedObjectSchemaInfo. subtitle, mainSubject,
            // mainSubjectColor and lowerCaseSearchString are declared false there, and their
            // setters accept null.
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
            }
            row.g().M(columnInfo.orderKeyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e().e();
        if (value == null) {
            throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
        }
        proxyState.f().e(columnInfo.orderKeyIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$title() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.titleIndex);
    }

    @Override
    public void realmSet$title(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            row.g().M(columnInfo.titleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e().e();
        if (value == null) {
            throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
        }
        proxyState.f().e(columnInfo.titleIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$subtitle() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.subtitleIndex);
    }

    @Override
    public void realmSet$subtitle(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            // A null subtitle is routed to L in the table path or z in the row path, instead of
            // the string writes M or e used for a non-null value.
            if (value == null) {
                row.g().L(columnInfo.subtitleIndex, row.getIndex(), true);
                return;
            }
            row.g().M(columnInfo.subtitleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e().e();
        if (value == null) {
            proxyState.f().z(columnInfo.subtitleIndex);
            return;
        }
        proxyState.f().e(columnInfo.subtitleIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$mainSubject() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.mainSubjectIndex);
    }

    @Override
    public void realmSet$mainSubject(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.mainSubjectIndex, row.getIndex(), true);
                return;
            }
            row.g().M(columnInfo.mainSubjectIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e().e();
        if (value == null) {
            proxyState.f().z(columnInfo.mainSubjectIndex);
            return;
        }
        proxyState.f().e(columnInfo.mainSubjectIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$mainSubjectColor() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.mainSubjectColorIndex);
    }

    @Override
    public void realmSet$mainSubjectColor(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.mainSubjectColorIndex, row.getIndex(), true);
                return;
            }
            row.g().M(columnInfo.mainSubjectColorIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e().e();
        if (value == null) {
            proxyState.f().z(columnInfo.mainSubjectColorIndex);
            return;
        }
        proxyState.f().e(columnInfo.mainSubjectColorIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$htmlUrl() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.htmlUrlIndex);
    }

    @Override
    public void realmSet$htmlUrl(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'htmlUrl' to null.");
            }
            row.g().M(columnInfo.htmlUrlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e().e();
        if (value == null) {
            throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'htmlUrl' to null.");
        }
        proxyState.f().e(columnInfo.htmlUrlIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$htmlFile() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.htmlFileIndex);
    }

    @Override
    public void realmSet$htmlFile(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'htmlFile' to null.");
            }
            row.g().M(columnInfo.htmlFileIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e().e();
        if (value == null) {
            throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'htmlFile' to null.");
        }
        proxyState.f().e(columnInfo.htmlFileIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Edition realmGet$edition() {
        proxyState.e().e();
        // When y reports the link column as unset, the getter returns null. Otherwise the row
        // index that D reads from editionIndex is passed with Edition.class to proxyState.e().K to
        // obtain the Edition object.
        if (proxyState.f().y(columnInfo.editionIndex)) {
            return null;
        }
        return (Edition) proxyState.e().K(Edition.class, proxyState.f().D(columnInfo.editionIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$edition(Edition value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            // In the first path, the link is left alone when proxyState.d() lists "edition". An
            // Edition for which RealmObject.r9 is false is first passed to the realm's K0, and the
            // returned object is linked in its place.
            if (proxyState.d().contains("edition")) {
                return;
            }
            if (value != null && !RealmObject.r9(value)) {
                value = ((Realm) proxyState.e()).K0((Edition) value);
            }
            final Row row = proxyState.f();
            // Null clears the link with u instead of storing an index, in both paths.
            if (value == null) {
                row.u(columnInfo.editionIndex);
                return;
            }
            // proxyState.b is called on the linked object before its row index is read. The stored
            // value is the Edition's own row index, obtained through its proxy state, so value
            // must be a RealmObjectProxy at this point or the cast throws ClassCastException.
            proxyState.b(value);
            row.g().J(columnInfo.editionIndex, row.getIndex(), ((RealmObjectProxy) value).W7().f().getIndex(), true);
            return;
        }

        proxyState.e().e();
        if (value == null) {
            proxyState.f().u(columnInfo.editionIndex);
            return;
        }
        proxyState.b(value);
        proxyState.f().k(columnInfo.editionIndex, ((RealmObjectProxy) value).W7().f().getIndex());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$lowerCaseSearchString() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.lowerCaseSearchStringIndex);
    }

    @Override
    public void realmSet$lowerCaseSearchString(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.lowerCaseSearchStringIndex, row.getIndex(), true);
                return;
            }
            row.g().M(columnInfo.lowerCaseSearchStringIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e().e();
        if (value == null) {
            proxyState.f().z(columnInfo.lowerCaseSearchStringIndex);
            return;
        }
        proxyState.f().e(columnInfo.lowerCaseSearchStringIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<Tag> realmGet$tags() {
        proxyState.e().e();
        // use the cached value if available
        if (tagsRealmList != null) {
            return tagsRealmList;
        } else {
            // The first call wraps the row's list column, taken from n(tagsIndex), in a RealmList
            // of Tag bound to the realm. The instance is kept, so later calls return that same
            // list object instead of a new wrapper.
            OsList osList = proxyState.f().n(columnInfo.tagsIndex);
            tagsRealmList = new RealmList<Tag>(Tag.class, osList, proxyState.e());
            return tagsRealmList;
        }
    }

    @Override
    public void realmSet$tags(RealmList<Tag> value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            // Both checks return early in the first path, so no list is touched when
            // proxyState.c() is false or when proxyState.d() lists "tags".
            if (proxyState.d().contains("tags")) {
                return;
            }
            // When the incoming list fails value.w(), a new list is built in the same order. Null
            // entries and entries that RealmObject.r9 accepts are kept as they are, and the rest
            // are replaced by what realm.K0 returns. The first path has no return after this
            // block, so it falls through to the shared write below.
            if (value != null && !value.w()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<Tag> original = value;
                value = new RealmList<Tag>();
                for (Tag item : original) {
                    if (item == null || RealmObject.r9(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.K0(item));
                    }
                }
            }
        }

        proxyState.e().e();
        OsList osList = proxyState.f().n(columnInfo.tagsIndex);
        // A null value counts as zero elements. Equal sizes overwrite the stored list position by
        // position with G; any other size empties the list with y and appends every entry with h.
        // Example: with 3 tags stored, a new list of 3 gives three G calls, a list of 2 gives y
        // followed by two h calls, and null gives y and then returns.
        int objects = (value == null) ? 0 : value.size();
        if (value != null && value.size() == osList.I()) {
            for (int i = 0; i < objects; i++) {
                Tag linkedObject = value.get(i);
                proxyState.b(linkedObject);
                // Each entry is passed to proxyState.b and stored by its own row index, so every
                // entry must be a RealmObjectProxy.
                osList.G(i, ((RealmObjectProxy)linkedObject).W7().f().getIndex());
            }
        } else {
            osList.y();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                Tag linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.h(((RealmObjectProxy)linkedObject).W7().f().getIndex());
            }
        }
    }

    @Override
    public ProxyState<?> W7() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Declares the 13 Article properties in the same order as the lookups in class a. realmId is
     * the only property whose first two flags are true; edition is a single link to the Edition
     * class and tags is a list of Tag.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Article", 13, 0);
        builder.c("realmId", RealmFieldType.STRING, true, true, true);
        builder.c("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("title", RealmFieldType.STRING, false, false, true);
        builder.c("orderKey", RealmFieldType.STRING, false, false, true);
        builder.c("subtitle", RealmFieldType.STRING, false, false, false);
        builder.c("mainSubject", RealmFieldType.STRING, false, false, false);
        builder.c("mainSubjectColor", RealmFieldType.STRING, false, false, false);
        builder.c("htmlUrl", RealmFieldType.STRING, false, false, true);
        builder.c("htmlFile", RealmFieldType.STRING, false, false, true);
        builder.b("edition", RealmFieldType.OBJECT, "Edition");
        builder.c("lowerCaseSearchString", RealmFieldType.STRING, false, false, false);
        builder.b("tags", RealmFieldType.LIST, "Tag");
        return builder.e();
    }

    /**
     * Each call builds a new a from the given schema.
     */
    public static a createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a(schemaInfo);
    }

    /**
     * Writes an Article, and everything it links to, into realm as raw rows and returns the
     * Article's row index. Only non-null values are written: a null string, a null edition or a
     * null tags list leaves that column of the row untouched, which is the main difference from
     * insertOrUpdate.
     */
    public static long insert(Realm realm, Article object, Map<RealmModel, Long> cache) {
        // A proxy whose realm has the same path already lives in this file, so its row index is
        // returned without any write.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).W7().f().getIndex();
        }
        // The table and the column indices both come from realm for Article, and the primary key
        // column is realmIdIndex.
        Table table = realm.Y0(Article.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(Article.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = ((g2) object).realmGet$realmId();
        long rowIndex = -1L;
        // A null key skips the search and leaves rowIndex at -1, so it always leads to creating a
        // row with a null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // -1 means no row with this key exists. A row that is found is passed to Table.O together
        // with the key, instead of being reused silently as insertOrUpdate does.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.O(primaryKeyValue);
        }
        // The mapping is recorded before any link is followed, so a later cache.get for this
        // object returns this row, including from calls that receive this map.
        cache.put(object, rowIndex);
        // dataSources and confirmed are primitives and are written unconditionally, with no null
        // check.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((g2) object).realmGet$dataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((g2) object).realmGet$confirmed(), false);
        String realmGet$title = ((g2) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }
        String realmGet$orderKey = ((g2) object).realmGet$orderKey();
        if (realmGet$orderKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$orderKey, false);
        }
        String realmGet$subtitle = ((g2) object).realmGet$subtitle();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmGet$subtitle, false);
        }
        String realmGet$mainSubject = ((g2) object).realmGet$mainSubject();
        if (realmGet$mainSubject != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mainSubjectIndex, rowIndex, realmGet$mainSubject, false);
        }
        String realmGet$mainSubjectColor = ((g2) object).realmGet$mainSubjectColor();
        if (realmGet$mainSubjectColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mainSubjectColorIndex, rowIndex, realmGet$mainSubjectColor, false);
        }
        String realmGet$htmlUrl = ((g2) object).realmGet$htmlUrl();
        if (realmGet$htmlUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.htmlUrlIndex, rowIndex, realmGet$htmlUrl, false);
        }
        String realmGet$htmlFile = ((g2) object).realmGet$htmlFile();
        if (realmGet$htmlFile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.htmlFileIndex, rowIndex, realmGet$htmlFile, false);
        }

        Edition editionObj = ((g2) object).realmGet$edition();
        if (editionObj != null) {
            // An Edition that is already in the cache reuses its row. Otherwise h2.insert writes
            // it and returns the row index that the link stores.
            Long cacheeditionObj = cache.get(editionObj);
            if (cacheeditionObj == null) {
                cacheeditionObj = h2.insert(realm, editionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.editionIndex, rowIndex, cacheeditionObj, false);
        }
        String realmGet$lowerCaseSearchString = ((g2) object).realmGet$lowerCaseSearchString();
        if (realmGet$lowerCaseSearchString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$lowerCaseSearchString, false);
        }

        RealmList<Tag> tagsList = ((g2) object).realmGet$tags();
        if (tagsList != null) {
            // The Tag list is bound to this row's tags column, and each Tag is appended in source
            // order, taken from the cache or written by v3.insert. Nothing is removed from the
            // list first.
            OsList tagsOsList = new OsList(table.t(rowIndex), columnInfo.tagsIndex);
            for (Tag tagsItem : tagsList) {
                Long cacheItemIndextags = cache.get(tagsItem);
                if (cacheItemIndextags == null) {
                    cacheItemIndextags = v3.insert(realm, tagsItem, cache);
                }
                tagsOsList.h(cacheItemIndextags);
            }
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert over an iterator. Each element is cast to Article, so any other model
     * type throws ClassCastException. Elements that are already in the cache are skipped, so an
     * object that appears twice is written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.Y0(Article.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(Article.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        Article object = null;
        while (objects.hasNext()) {
            object = (Article) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            // Proxies from a realm at the same path are not rewritten but are still recorded, so
            // later links to them resolve from the cache.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).W7().f().getIndex());
                continue;
            }
            String primaryKeyValue = ((g2) object).realmGet$realmId();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                Table.O(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((g2) object).realmGet$dataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((g2) object).realmGet$confirmed(), false);
            String realmGet$title = ((g2) object).realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
            }
            String realmGet$orderKey = ((g2) object).realmGet$orderKey();
            if (realmGet$orderKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$orderKey, false);
            }
            String realmGet$subtitle = ((g2) object).realmGet$subtitle();
            if (realmGet$subtitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmGet$subtitle, false);
            }
            String realmGet$mainSubject = ((g2) object).realmGet$mainSubject();
            if (realmGet$mainSubject != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mainSubjectIndex, rowIndex, realmGet$mainSubject, false);
            }
            String realmGet$mainSubjectColor = ((g2) object).realmGet$mainSubjectColor();
            if (realmGet$mainSubjectColor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mainSubjectColorIndex, rowIndex, realmGet$mainSubjectColor, false);
            }
            String realmGet$htmlUrl = ((g2) object).realmGet$htmlUrl();
            if (realmGet$htmlUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.htmlUrlIndex, rowIndex, realmGet$htmlUrl, false);
            }
            String realmGet$htmlFile = ((g2) object).realmGet$htmlFile();
            if (realmGet$htmlFile != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.htmlFileIndex, rowIndex, realmGet$htmlFile, false);
            }

            Edition editionObj = ((g2) object).realmGet$edition();
            if (editionObj != null) {
                Long cacheeditionObj = cache.get(editionObj);
                if (cacheeditionObj == null) {
                    cacheeditionObj = h2.insert(realm, editionObj, cache);
                }
                // Here the link is written through table.J, rather than through
                // Table.nativeSetLink as in the single-object insert.
                table.J(columnInfo.editionIndex, rowIndex, cacheeditionObj, false);
            }
            String realmGet$lowerCaseSearchString = ((g2) object).realmGet$lowerCaseSearchString();
            if (realmGet$lowerCaseSearchString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$lowerCaseSearchString, false);
            }

            RealmList<Tag> tagsList = ((g2) object).realmGet$tags();
            if (tagsList != null) {
                OsList tagsOsList = new OsList(table.t(rowIndex), columnInfo.tagsIndex);
                for (Tag tagsItem : tagsList) {
                    Long cacheItemIndextags = cache.get(tagsItem);
                    if (cacheItemIndextags == null) {
                        cacheItemIndextags = v3.insert(realm, tagsItem, cache);
                    }
                    tagsOsList.h(cacheItemIndextags);
                }
            }

        }
    }

    /**
     * Writes object into realm like insert, but a row that already has the same primary key is
     * overwritten. Every nullable column is written or set to null, a null edition clears the
     * link, and the tags list is made to match the source list. Returns the row index.
     */
    public static long insertOrUpdate(Realm realm, Article object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).W7().f().getIndex();
        }
        Table table = realm.Y0(Article.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(Article.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = ((g2) object).realmGet$realmId();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Unlike insert, a row that is found is reused as is, with no call to Table.O.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((g2) object).realmGet$dataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((g2) object).realmGet$confirmed(), false);
        String realmGet$title = ((g2) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            // A null title is written as null instead of being skipped, so an old value in a
            // reused row does not survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String realmGet$orderKey = ((g2) object).realmGet$orderKey();
        if (realmGet$orderKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$orderKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, false);
        }
        String realmGet$subtitle = ((g2) object).realmGet$subtitle();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmGet$subtitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subtitleIndex, rowIndex, false);
        }
        String realmGet$mainSubject = ((g2) object).realmGet$mainSubject();
        if (realmGet$mainSubject != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mainSubjectIndex, rowIndex, realmGet$mainSubject, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mainSubjectIndex, rowIndex, false);
        }
        String realmGet$mainSubjectColor = ((g2) object).realmGet$mainSubjectColor();
        if (realmGet$mainSubjectColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mainSubjectColorIndex, rowIndex, realmGet$mainSubjectColor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mainSubjectColorIndex, rowIndex, false);
        }
        String realmGet$htmlUrl = ((g2) object).realmGet$htmlUrl();
        if (realmGet$htmlUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.htmlUrlIndex, rowIndex, realmGet$htmlUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.htmlUrlIndex, rowIndex, false);
        }
        String realmGet$htmlFile = ((g2) object).realmGet$htmlFile();
        if (realmGet$htmlFile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.htmlFileIndex, rowIndex, realmGet$htmlFile, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.htmlFileIndex, rowIndex, false);
        }

        Edition editionObj = ((g2) object).realmGet$edition();
        if (editionObj != null) {
            Long cacheeditionObj = cache.get(editionObj);
            if (cacheeditionObj == null) {
                cacheeditionObj = h2.insertOrUpdate(realm, editionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.editionIndex, rowIndex, cacheeditionObj, false);
        } else {
            // When there is no edition, any existing link on a reused row is cleared.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.editionIndex, rowIndex);
        }
        String realmGet$lowerCaseSearchString = ((g2) object).realmGet$lowerCaseSearchString();
        if (realmGet$lowerCaseSearchString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$lowerCaseSearchString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, false);
        }

        // Equal sizes overwrite each position in order with G; otherwise the list is cleared with
        // y and rebuilt with h. A null source list takes the else branch and leaves the stored
        // list empty. Example: with 4 tags stored, a source of 4 gives four G calls, and a source
        // of 2 gives y followed by two h calls.
        OsList tagsOsList = new OsList(table.t(rowIndex), columnInfo.tagsIndex);
        RealmList<Tag> tagsList = ((g2) object).realmGet$tags();
        if (tagsList != null && tagsList.size() == tagsOsList.I()) {
            int objects = tagsList.size();
            for (int i = 0; i < objects; i++) {
                Tag tagsItem = tagsList.get(i);
                Long cacheItemIndextags = cache.get(tagsItem);
                if (cacheItemIndextags == null) {
                    cacheItemIndextags = v3.insertOrUpdate(realm, tagsItem, cache);
                }
                tagsOsList.G(i, cacheItemIndextags);
            }
        } else {
            tagsOsList.y();
            if (tagsList != null) {
                for (Tag tagsItem : tagsList) {
                    Long cacheItemIndextags = cache.get(tagsItem);
                    if (cacheItemIndextags == null) {
                        cacheItemIndextags = v3.insertOrUpdate(realm, tagsItem, cache);
                    }
                    tagsOsList.h(cacheItemIndextags);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. It skips entries that are already cached, records same-path
     * proxies with their existing row index, and does the same per-element work as the
     * single-object form for the rest.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.Y0(Article.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.Y().f(Article.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        Article object = null;
        while (objects.hasNext()) {
            object = (Article) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).W7().e() != null && ((RealmObjectProxy)object).W7().e().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).W7().f().getIndex());
                continue;
            }
            String primaryKeyValue = ((g2) object).realmGet$realmId();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((g2) object).realmGet$dataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((g2) object).realmGet$confirmed(), false);
            String realmGet$title = ((g2) object).realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
            }
            String realmGet$orderKey = ((g2) object).realmGet$orderKey();
            if (realmGet$orderKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$orderKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, false);
            }
            String realmGet$subtitle = ((g2) object).realmGet$subtitle();
            if (realmGet$subtitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmGet$subtitle, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subtitleIndex, rowIndex, false);
            }
            String realmGet$mainSubject = ((g2) object).realmGet$mainSubject();
            if (realmGet$mainSubject != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mainSubjectIndex, rowIndex, realmGet$mainSubject, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.mainSubjectIndex, rowIndex, false);
            }
            String realmGet$mainSubjectColor = ((g2) object).realmGet$mainSubjectColor();
            if (realmGet$mainSubjectColor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mainSubjectColorIndex, rowIndex, realmGet$mainSubjectColor, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.mainSubjectColorIndex, rowIndex, false);
            }
            String realmGet$htmlUrl = ((g2) object).realmGet$htmlUrl();
            if (realmGet$htmlUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.htmlUrlIndex, rowIndex, realmGet$htmlUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.htmlUrlIndex, rowIndex, false);
            }
            String realmGet$htmlFile = ((g2) object).realmGet$htmlFile();
            if (realmGet$htmlFile != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.htmlFileIndex, rowIndex, realmGet$htmlFile, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.htmlFileIndex, rowIndex, false);
            }

            Edition editionObj = ((g2) object).realmGet$edition();
            if (editionObj != null) {
                Long cacheeditionObj = cache.get(editionObj);
                if (cacheeditionObj == null) {
                    cacheeditionObj = h2.insertOrUpdate(realm, editionObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.editionIndex, rowIndex, cacheeditionObj, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.editionIndex, rowIndex);
            }
            String realmGet$lowerCaseSearchString = ((g2) object).realmGet$lowerCaseSearchString();
            if (realmGet$lowerCaseSearchString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$lowerCaseSearchString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, false);
            }

            OsList tagsOsList = new OsList(table.t(rowIndex), columnInfo.tagsIndex);
            RealmList<Tag> tagsList = ((g2) object).realmGet$tags();
            if (tagsList != null && tagsList.size() == tagsOsList.I()) {
                // Named objectsCount because the parameter objects is in scope, and Java forbids a
                // local variable with the same name.
                int objectsCount = tagsList.size();
                for (int i = 0; i < objectsCount; i++) {
                    Tag tagsItem = tagsList.get(i);
                    Long cacheItemIndextags = cache.get(tagsItem);
                    if (cacheItemIndextags == null) {
                        cacheItemIndextags = v3.insertOrUpdate(realm, tagsItem, cache);
                    }
                    tagsOsList.G(i, cacheItemIndextags);
                }
            } else {
                tagsOsList.y();
                if (tagsList != null) {
                    for (Tag tagsItem : tagsList) {
                        Long cacheItemIndextags = cache.get(tagsItem);
                        if (cacheItemIndextags == null) {
                            cacheItemIndextags = v3.insertOrUpdate(realm, tagsItem, cache);
                        }
                        tagsOsList.h(cacheItemIndextags);
                    }
                }
            }

        }
    }

    /**
     * Builds an unmanaged Article holding the values of realmObject and copies links down to
     * maxDepth. Returns null when realmObject is null or when currentDepth is past maxDepth. The
     * cache maps each source object to its copy and to the depth at which it was copied, so shared
     * or cyclic references lead to one copy.
     */
    public static Article createDetachedCopy(Article realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Article unmanagedObject;
        // A new copy is cached before its fields are filled, so a reference back to this object
        // met during the nested copies finds this same copy.
        if (cachedObject == null) {
            unmanagedObject = new Article();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Example: an object cached at depth 1 and met again at depth 1 or 2 returns the
                // cached copy. Met at depth 0, it falls through, records depth 0 and refills the
                // same copy, so links one level deeper are copied this time.
                return (Article)cachedObject.b;
            }
            unmanagedObject = (Article)cachedObject.b;
            cachedObject.a = currentDepth;
        }
        g2 unmanagedCopy = (g2) unmanagedObject;
        g2 realmSource = (g2) realmObject;
        // The values are set through the g2 setters of a new Article, not of f2, so realmId is
        // written here without the primary-key check in realmSet$realmId.
        unmanagedCopy.realmSet$realmId(realmSource.realmGet$realmId());
        unmanagedCopy.realmSet$dataSources(realmSource.realmGet$dataSources());
        unmanagedCopy.realmSet$confirmed(realmSource.realmGet$confirmed());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        unmanagedCopy.realmSet$orderKey(realmSource.realmGet$orderKey());
        unmanagedCopy.realmSet$subtitle(realmSource.realmGet$subtitle());
        unmanagedCopy.realmSet$mainSubject(realmSource.realmGet$mainSubject());
        unmanagedCopy.realmSet$mainSubjectColor(realmSource.realmGet$mainSubjectColor());
        unmanagedCopy.realmSet$htmlUrl(realmSource.realmGet$htmlUrl());
        unmanagedCopy.realmSet$htmlFile(realmSource.realmGet$htmlFile());
        // Deep copy of edition
        unmanagedCopy.realmSet$edition(h2.createDetachedCopy(realmSource.realmGet$edition(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$lowerCaseSearchString(realmSource.realmGet$lowerCaseSearchString());

        // Deep copy of tags
        if (currentDepth == maxDepth) {
            // At the depth limit tags becomes null rather than an empty list. Below the limit, a
            // new list is attached and then filled with one copy per source entry, made at depth
            // currentDepth + 1 in source order.
            unmanagedCopy.realmSet$tags(null);
        } else {
            RealmList<Tag> managedtagsList = realmSource.realmGet$tags();
            RealmList<Tag> unmanagedtagsList = new RealmList<Tag>();
            unmanagedCopy.realmSet$tags(unmanagedtagsList);
            int nextDepth = currentDepth + 1;
            int size = managedtagsList.size();
            for (int i = 0; i < size; i++) {
                Tag item = v3.createDetachedCopy(managedtagsList.get(i), nextDepth, maxDepth, cache);
                unmanagedtagsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Returns a managed Article for object. That is the object itself if it already belongs to a
     * realm at the same path, a cached earlier result, the existing row with the same primary key
     * updated from object when update is true, or otherwise a new row from copy.
     */
    public static Article copyOrUpdate(Realm realm, a columnInfo, Article object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.W7().e() != null) {
                final BaseRealm otherRealm = proxy.W7().e();
                // A proxy whose realm has a different e field from this realm is rejected with
                // IllegalArgumentException before anything is written.
                if (otherRealm.e != realm.e) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m_2.get();
        // A cache hit returns the managed object already produced for this source during the same
        // operation.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Article) cachedRealmObject;
        }

        f2 realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.Y0(Article.class);
            // Looks up the row whose primary key equals the source's realmId. -1 means there is
            // none, and then a new row is copied even though update was requested.
            long rowIndex = table.h(columnInfo.realmIdIndex, ((g2) object).realmGet$realmId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled only for the construction of f2, which reads it in l5.
                    // The finally block clears it with a() even if construction throws. The cache
                    // entry is made before update runs, so links back to object reuse this proxy.
                    objectContext.g(realm, table.t(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new f2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        Article result = realmObject;
        // Example: update true with an existing key gives canUpdate true, and update(...) rewrites
        // that row. update true with an unknown key, or update false, ends in copy.
        if (canUpdate) {
            update(realm, columnInfo, result, object, cache, flags);
        } else {
            result = copy(realm, columnInfo, object, update, cache, flags);
        }
        return result;
    }

    /**
     * Creates a new Article row from newObject and returns its proxy. Plain columns are gathered
     * in one OsObjectBuilder and the row is created by builder.N(); the edition link and the tags
     * list are set afterwards through the new proxy's own accessors.
     */
    public static Article copy(Realm realm, a columnInfo, Article newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Article) cachedRealmObject;
        }

        g2 realmObjectSource = (g2) newObject;
        Table table = realm.Y0(Article.class);
        // The builder receives maxColumnIndexValue from class a together with the import flags.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.K(columnInfo.realmIdIndex, realmObjectSource.realmGet$realmId());
        builder.k(columnInfo.dataSourcesIndex, realmObjectSource.realmGet$dataSources());
        builder.d(columnInfo.confirmedIndex, realmObjectSource.realmGet$confirmed());
        builder.K(columnInfo.titleIndex, realmObjectSource.realmGet$title());
        builder.K(columnInfo.orderKeyIndex, realmObjectSource.realmGet$orderKey());
        builder.K(columnInfo.subtitleIndex, realmObjectSource.realmGet$subtitle());
        builder.K(columnInfo.mainSubjectIndex, realmObjectSource.realmGet$mainSubject());
        builder.K(columnInfo.mainSubjectColorIndex, realmObjectSource.realmGet$mainSubjectColor());
        builder.K(columnInfo.htmlUrlIndex, realmObjectSource.realmGet$htmlUrl());
        builder.K(columnInfo.htmlFileIndex, realmObjectSource.realmGet$htmlFile());
        builder.K(columnInfo.lowerCaseSearchStringIndex, realmObjectSource.realmGet$lowerCaseSearchString());

        f2 managedCopy = newProxyInstance(realm, builder.N());
        // Cached before the links are resolved, so a link path that leads back to newObject gets
        // this copy instead of a second row.
        cache.put(newObject, managedCopy);

        Edition editionObj = realmObjectSource.realmGet$edition();
        if (editionObj == null) {
            managedCopy.realmSet$edition(null);
        } else {
            // An Edition already copied in this operation is reused. Otherwise h2.copyOrUpdate
            // copies or updates it with the same update value and flags.
            Edition cacheeditionObj = (Edition) cache.get(editionObj);
            if (cacheeditionObj != null) {
                managedCopy.realmSet$edition(cacheeditionObj);
            } else {
                managedCopy.realmSet$edition(h2.copyOrUpdate(realm, (h2.a) realm.Y().f(Edition.class), editionObj, update, cache, flags));
            }
        }

        RealmList<Tag> tagsList = realmObjectSource.realmGet$tags();
        if (tagsList != null) {
            RealmList<Tag> tagsManagedList = managedCopy.realmGet$tags();
            // The new row's list is cleared and then filled in source order with cached or newly
            // copied Tags. A null source list leaves the list as the new row holds it.
            tagsManagedList.clear();
            for (int i = 0; i < tagsList.size(); i++) {
                Tag tagsItem = tagsList.get(i);
                Tag cachetags = (Tag) cache.get(tagsItem);
                if (cachetags != null) {
                    tagsManagedList.add(cachetags);
                } else {
                    tagsManagedList.add(v3.copyOrUpdate(realm, (v3.a) realm.Y().f(Tag.class), tagsItem, update, cache, flags));
                }
            }
        }

        return managedCopy;
    }

    /**
     * Fills the shared object context with realm, row and the Article column info, constructs the
     * proxy while the context is filled so l5 can read those values, and then clears the context
     * with a().
     */
    private static f2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m_2.get();
        objectContext.g(realm, row, realm.Y().f(Article.class), false, Collections.<String>emptyList());
        f2 proxyObject = new f2();
        objectContext.a();
        return proxyObject;
    }

    /**
     * Rewrites the existing row behind realmObject with every field of newObject, including
     * realmId, and returns realmObject itself. The values are gathered in an OsObjectBuilder and
     * applied in one step by builder.O(). Nested Editions and Tags always go through copyOrUpdate
     * with update set to true.
     */
    static Article update(Realm realm, a columnInfo, Article realmObject, Article newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        g2 realmObjectSource = (g2) newObject;
        Table table = realm.Y0(Article.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.K(columnInfo.realmIdIndex, realmObjectSource.realmGet$realmId());
        builder.k(columnInfo.dataSourcesIndex, realmObjectSource.realmGet$dataSources());
        builder.d(columnInfo.confirmedIndex, realmObjectSource.realmGet$confirmed());
        builder.K(columnInfo.titleIndex, realmObjectSource.realmGet$title());
        builder.K(columnInfo.orderKeyIndex, realmObjectSource.realmGet$orderKey());
        builder.K(columnInfo.subtitleIndex, realmObjectSource.realmGet$subtitle());
        builder.K(columnInfo.mainSubjectIndex, realmObjectSource.realmGet$mainSubject());
        builder.K(columnInfo.mainSubjectColorIndex, realmObjectSource.realmGet$mainSubjectColor());
        builder.K(columnInfo.htmlUrlIndex, realmObjectSource.realmGet$htmlUrl());
        builder.K(columnInfo.htmlFileIndex, realmObjectSource.realmGet$htmlFile());

        Edition editionObj = realmObjectSource.realmGet$edition();
        if (editionObj == null) {
            // A null edition is recorded with v, so the old link is not kept.
            builder.v(columnInfo.editionIndex);
        } else {
            Edition cacheeditionObj = (Edition) cache.get(editionObj);
            if (cacheeditionObj != null) {
                builder.C(columnInfo.editionIndex, cacheeditionObj);
            } else {
                builder.C(columnInfo.editionIndex, h2.copyOrUpdate(realm, (h2.a) realm.Y().f(Edition.class), editionObj, true, cache, flags));
            }
        }
        builder.K(columnInfo.lowerCaseSearchStringIndex, realmObjectSource.realmGet$lowerCaseSearchString());

        RealmList<Tag> tagsList = realmObjectSource.realmGet$tags();
        if (tagsList != null) {
            RealmList<Tag> tagsManagedCopy = new RealmList<Tag>();
            for (int i = 0; i < tagsList.size(); i++) {
                Tag tagsItem = tagsList.get(i);
                Tag cachetags = (Tag) cache.get(tagsItem);
                if (cachetags != null) {
                    tagsManagedCopy.add(cachetags);
                } else {
                    tagsManagedCopy.add(v3.copyOrUpdate(realm, (v3.a) realm.Y().f(Tag.class), tagsItem, true, cache, flags));
                }
            }
            // The whole list is handed to the builder, so the stored tags match the source list
            // exactly; a null source list stores an empty list.
            builder.H(columnInfo.tagsIndex, tagsManagedCopy);
        } else {
            builder.H(columnInfo.tagsIndex, new RealmList<Tag>());
        }

        builder.O();
        return realmObject;
    }

    @Override
    public String toString() {
        // An object for which RealmObject.t9 is false prints as "Invalid object" without touching
        // its row.
        if (!RealmObject.t9(this)) {
            return "Invalid object";
        }
        // Produces, for example, Article =
        // proxy[{realmId:a1},{dataSources:2},...,{edition:Edition},...,{tags:RealmList<Tag>[3]}].
        // The edition is printed only as the word Edition or as null, and tags only by size, so no
        // linked object is expanded.
        StringBuilder stringBuilder = new StringBuilder("Article = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("realmId:");
        stringBuilder.append(realmGet$realmId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(realmGet$dataSources());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(realmGet$confirmed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderKey:");
        stringBuilder.append(realmGet$orderKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtitle:");
        stringBuilder.append(realmGet$subtitle() != null ? realmGet$subtitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mainSubject:");
        stringBuilder.append(realmGet$mainSubject() != null ? realmGet$mainSubject() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mainSubjectColor:");
        stringBuilder.append(realmGet$mainSubjectColor() != null ? realmGet$mainSubjectColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{htmlUrl:");
        stringBuilder.append(realmGet$htmlUrl());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{htmlFile:");
        stringBuilder.append(realmGet$htmlFile());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{edition:");
        stringBuilder.append(realmGet$edition() != null ? "Edition" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lowerCaseSearchString:");
        stringBuilder.append(realmGet$lowerCaseSearchString() != null ? realmGet$lowerCaseSearchString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tags:");
        stringBuilder.append("RealmList<Tag>[").append(realmGet$tags().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, so equal proxies get equal hashes.
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().g().q();
        long rowIndex = proxyState.f().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long row index to int by XOR-ing its two 32-bit halves. Row 5 contributes 5,
        // while row 2^32 + 1 gives 2^32 ^ 1 ... more precisely (2^32 + 1) ^ 1 = 2^32, which casts
        // to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only objects of exactly class f2 can be equal. After that, the realm path, the table
        // name and the row index must all match, so two separate proxies for the same row compare
        // equal.
        if (o == null || f2.class != o.getClass()) return false;

        f2 aArticle = (f2)o;

        String path = proxyState.e().getPath();
        String otherPath = aArticle.proxyState.e().getPath();
        // Null paths or table names on both sides count as a match, and a null on only one side
        // counts as a mismatch.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().g().q();
        String otherTableName = aArticle.proxyState.f().g().q();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.f().getIndex() != aArticle.proxyState.f().getIndex()) return false;

        return true;
    }

    @Override
    public void l5() {
        // Once proxyState is set, repeat calls do nothing and the first state is kept. Otherwise
        // columnInfo and a new ProxyState are filled from the object context currently held by
        // BaseRealm.m_2, which must already be filled by the caller.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m_2.get();
        columnInfo = (a) objectContext.c();
        proxyState = new ProxyState<Article>(this);
        proxyState.m(objectContext.e());
        proxyState.n(objectContext.f());
        proxyState.j(objectContext.b());
        proxyState.l(objectContext.d());
    }
}
