/*
 * Maps the FlexNaviItem model onto one row of a Realm table. t1 subclasses the model and overrides
 * a realmGet$/realmSet$ pair for each of its 25 columns, so every read or write goes to a column
 * of its bound row. Static helpers build the expected schema, copy or update unmanaged items into
 * a Realm, write items straight into the table, and make detached copies. Column positions come
 * from FlexNaviItemColumnInfo, which looks them up by name. An instance needs l5 to have filled
 * columnInfo and proxyState from BaseRealm.objectContext before any accessor runs. Links to
 * FlexNaviFile and ShareContext go to p1 and v0 along with the same cache map.
 */
package io.realm;

import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviFile;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviItem;
import de.elmenex.messeapp.core.context.ShareContext;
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
 * Proxy subclass of FlexNaviItem with each instance bound to a single row; copyOrUpdate and the
 * insert helpers reach another object's binding through W7, which here returns proxyState.
 */
public class t1 extends de.elmenex.messeapp.core.realm.flexnavi.FlexNaviItem
        implements RealmObjectProxy, u1 {

    /**
     * Holds the column index of each FlexNaviItem property in the open schema, one long per
     * property plus maxColumnIndexValue. All column access in this class goes through these
     * fields, so no literal column number appears anywhere.
     */
    static final class FlexNaviItemColumnInfo extends ColumnInfo {
        /**
         * The index fields are filled by the constructor and changed only by copy. They come from
         * the schema actually found, so they need not follow the order used in
         * createExpectedObjectSchemaInfo.
         */
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long flexNaviItemTypeNameIndex;
        long titleIndex;
        long fileIndex;
        long subtitleIndex;
        long buttontitleIndex;
        long iconNameIndex;
        long descriptionIndex;
        long categoryTypeIndex;
        long parentCatIdIndex;
        long catIdIndex;
        long newsSourceIdIndex;
        long sortOrderNameIndex;
        long navigationTargetIndex;
        long personFunctionIdIndex;
        long entityTypeIndex;
        long entityIdIndex;
        long modeIndex;
        long filterIndex;
        long urlIndex;
        long autoRotateIndex;
        long bgColorHexIndex;
        long shareContextIndex;
        /**
         * Passed as the second argument of each OsObjectBuilder created in copy and update.
         */
        long maxColumnIndexValue;

        /**
         * super(25) receives the same count as the 25 addColumnDetails calls below. Adding or
         * removing a property means changing both the count and the calls, and also the fields,
         * copy and createExpectedObjectSchemaInfo.
         */
        FlexNaviItemColumnInfo(OsSchemaInfo schemaInfo) {
            super(25);
            // The name "FlexNaviItem" is the same one given to the OsObjectSchemaInfo.Builder in
            // createExpectedObjectSchemaInfo; a mismatch would make this lookup read a different
            // class's schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("FlexNaviItem");
            // Both name arguments are the same string for each of the 25 properties. The returned
            // long is stored as that property's index and used unchanged until copy overwrites it.
            this.realmIdIndex = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.flexNaviItemTypeNameIndex = addColumnDetails("flexNaviItemTypeName", "flexNaviItemTypeName", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.fileIndex = addColumnDetails("file", "file", objectSchemaInfo);
            this.subtitleIndex = addColumnDetails("subtitle", "subtitle", objectSchemaInfo);
            this.buttontitleIndex = addColumnDetails("buttontitle", "buttontitle", objectSchemaInfo);
            this.iconNameIndex = addColumnDetails("iconName", "iconName", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.categoryTypeIndex = addColumnDetails("categoryType", "categoryType", objectSchemaInfo);
            this.parentCatIdIndex = addColumnDetails("parentCatId", "parentCatId", objectSchemaInfo);
            this.catIdIndex = addColumnDetails("catId", "catId", objectSchemaInfo);
            this.newsSourceIdIndex = addColumnDetails("newsSourceId", "newsSourceId", objectSchemaInfo);
            this.sortOrderNameIndex = addColumnDetails("sortOrderName", "sortOrderName", objectSchemaInfo);
            this.navigationTargetIndex = addColumnDetails("navigationTarget", "navigationTarget", objectSchemaInfo);
            this.personFunctionIdIndex = addColumnDetails("personFunctionId", "personFunctionId", objectSchemaInfo);
            this.entityTypeIndex = addColumnDetails("entityType", "entityType", objectSchemaInfo);
            this.entityIdIndex = addColumnDetails("entityId", "entityId", objectSchemaInfo);
            this.modeIndex = addColumnDetails("mode", "mode", objectSchemaInfo);
            this.filterIndex = addColumnDetails("filter", "filter", objectSchemaInfo);
            this.urlIndex = addColumnDetails("url", "url", objectSchemaInfo);
            this.autoRotateIndex = addColumnDetails("autoRotate", "autoRotate", objectSchemaInfo);
            this.bgColorHexIndex = addColumnDetails("bgColorHex", "bgColorHex", objectSchemaInfo);
            this.shareContextIndex = addColumnDetails("shareContext", "shareContext", objectSchemaInfo);
            // Read only after every column has been registered, from the same objectSchemaInfo the
            // indexes came from.
            this.maxColumnIndexValue = objectSchemaInfo.c();
        }

        /**
         * Copies each index field and maxColumnIndexValue from src into dst, field by field. Both
         * arguments must be FlexNaviItemColumnInfo instances or the casts throw
         * ClassCastException. A property added to the class must also be added here, or dst keeps
         * a stale index for it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FlexNaviItemColumnInfo src = (FlexNaviItemColumnInfo) rawSrc;
            final FlexNaviItemColumnInfo dst = (FlexNaviItemColumnInfo) rawDst;
            dst.realmIdIndex = src.realmIdIndex;
            dst.dataSourcesIndex = src.dataSourcesIndex;
            dst.confirmedIndex = src.confirmedIndex;
            dst.flexNaviItemTypeNameIndex = src.flexNaviItemTypeNameIndex;
            dst.titleIndex = src.titleIndex;
            dst.fileIndex = src.fileIndex;
            dst.subtitleIndex = src.subtitleIndex;
            dst.buttontitleIndex = src.buttontitleIndex;
            dst.iconNameIndex = src.iconNameIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.categoryTypeIndex = src.categoryTypeIndex;
            dst.parentCatIdIndex = src.parentCatIdIndex;
            dst.catIdIndex = src.catIdIndex;
            dst.newsSourceIdIndex = src.newsSourceIdIndex;
            dst.sortOrderNameIndex = src.sortOrderNameIndex;
            dst.navigationTargetIndex = src.navigationTargetIndex;
            dst.personFunctionIdIndex = src.personFunctionIdIndex;
            dst.entityTypeIndex = src.entityTypeIndex;
            dst.entityIdIndex = src.entityIdIndex;
            dst.modeIndex = src.modeIndex;
            dst.filterIndex = src.filterIndex;
            dst.urlIndex = src.urlIndex;
            dst.autoRotateIndex = src.autoRotateIndex;
            dst.bgColorHexIndex = src.bgColorHexIndex;
            dst.shareContextIndex = src.shareContextIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is initialised and then returned as the same instance by every
     * getSchemaInfo call.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Describes the table the proxy expects: 25 properties under the class name FlexNaviItem, in
     * the same order as the column-info fields. The 25 passed to the Builder matches the count of
     * c and b calls below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FlexNaviItem", 25, 0);
        // realmId is the only property given three true flags. It is also the column copyOrUpdate
        // and the insert helpers search by, and the one realmSet$realmId refuses to change.
        builder.c("realmId", RealmFieldType.STRING, true, true, true);
        // dataSources, confirmed and autoRotate set only the last flag. Their getters return the
        // Java primitives int and boolean, which cannot hold null.
        builder.c("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        // Every plain string property other than realmId passes three false flags, and its setter
        // accepts null.
        builder.c("flexNaviItemTypeName", RealmFieldType.STRING, false, false, false);
        builder.c("title", RealmFieldType.STRING, false, false, false);
        // Link columns use builder.b with the target class name instead of the flag triple, so
        // file refers to rows of FlexNaviFile.
        builder.b("file", RealmFieldType.OBJECT, "FlexNaviFile");
        builder.c("subtitle", RealmFieldType.STRING, false, false, false);
        builder.c("buttontitle", RealmFieldType.STRING, false, false, false);
        builder.c("iconName", RealmFieldType.STRING, false, false, false);
        builder.c("description", RealmFieldType.STRING, false, false, false);
        builder.c("categoryType", RealmFieldType.STRING, false, false, false);
        builder.c("parentCatId", RealmFieldType.STRING, false, false, false);
        builder.c("catId", RealmFieldType.STRING, false, false, false);
        builder.c("newsSourceId", RealmFieldType.STRING, false, false, false);
        builder.c("sortOrderName", RealmFieldType.STRING, false, false, false);
        builder.c("navigationTarget", RealmFieldType.STRING, false, false, false);
        builder.c("personFunctionId", RealmFieldType.STRING, false, false, false);
        builder.c("entityType", RealmFieldType.STRING, false, false, false);
        builder.c("entityId", RealmFieldType.STRING, false, false, false);
        builder.c("mode", RealmFieldType.STRING, false, false, false);
        builder.c("filter", RealmFieldType.STRING, false, false, false);
        builder.c("url", RealmFieldType.STRING, false, false, false);
        builder.c("autoRotate", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("bgColorHex", RealmFieldType.STRING, false, false, false);
        // shareContext is the second link column, refering to rows of ShareContext; it is the last
        // of the 25 properties.
        builder.b("shareContext", RealmFieldType.OBJECT, "ShareContext");
        // The finished OsObjectSchemaInfo built from the builder is what schemaInfo keeps.
        return builder.e();
    }

    /**
     * Creates fresh column info from the schema passed in on each call; unlike schemaInfo, the
     * result is not stored in this class.
     */
    public static FlexNaviItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FlexNaviItemColumnInfo(schemaInfo);
    }

    /**
     * Null until l5 runs; every accessor dereferences it for its column index.
     */
    private FlexNaviItemColumnInfo columnInfo;
    /**
     * Null until l5 runs. l5 treats a non-null value as already initialised and returns at once.
     */
    private ProxyState<de.elmenex.messeapp.core.realm.flexnavi.FlexNaviItem> proxyState;

    t1() {
        proxyState.k();
    }

    /**
     * Binds this proxy to the row prepared in BaseRealm.objectContext. The early return makes any
     * later call a no-op, so the first binding stays even if the context changes afterwards. The
     * context must have been prepared with FlexNaviItem column info, since its c() result is cast
     * to FlexNaviItemColumnInfo and a context set up for another class throws ClassCastException.
     */
    @Override
    public void l5() {
        if (proxyState != null) {
            return;
        }
        // objectContext is filled by newProxyInstance and copyOrUpdate through g just before they
        // construct a t1, and they call a on it right after.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (FlexNaviItemColumnInfo) context.c();
        // Assigning proxyState here is also what makes later l5 calls return early.
        this.proxyState = new ProxyState<>(this);
        // Copies context.e(), f(), b() and d() into the new proxy state through m, n, j and l, one
        // value per call.
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    /**
     * Like every getter in this class, it runs proxyState.e().e() before touching the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$realmId() {
        proxyState.e().e();
        // F returns the realmId column of the bound row, cast to String.
        return (java.lang.String) proxyState.f().F(columnInfo.realmIdIndex);
    }

    /**
     * The value argument is never stored. When g() is false the method runs proxyState.e().e() and
     * then throws RealmException; when g() is true it returns without touching the row.
     */
    @Override
    public void realmSet$realmId(String value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    /**
     * Reads dataSources from the bound row.
     */
    @Override
    public int realmGet$dataSources() {
        proxyState.e().e();
        // j yields a long that is narrowed to int, so a stored 2147483648 would come back as
        // -2147483648.
        return (int) proxyState.f().j(columnInfo.dataSourcesIndex);
    }

    /**
     * Two write paths, chosen by proxyState.g(). When g() is false, proxyState.e().e() runs first
     * and o writes the value straight into the bound row. When g() is true, the write happens only
     * if c() is also true; it then goes through the row's table with the row index and a trailing
     * true. If c() is false the value is dropped without an error.
     */
    @Override
    public void realmSet$dataSources(int value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            proxyState.f().o(columnInfo.dataSourcesIndex, value);
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            // The row is read once into a local so that its table and its index come from the same
            // Row object.
            row.g().K(columnInfo.dataSourcesIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Reads confirmed with i; a primitive boolean return means no null case exists.
     */
    @Override
    public boolean realmGet$confirmed() {
        proxyState.e().e();
        return proxyState.f().i(columnInfo.confirmedIndex);
    }

    /**
     * Same two-path shape as realmSet$dataSources, with h for the direct write and the table's G
     * for the path taken when g() is true.
     */
    @Override
    public void realmSet$confirmed(boolean value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            proxyState.f().h(columnInfo.confirmedIndex, value);
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            row.g().G(columnInfo.confirmedIndex, row.getIndex(), value, true);
        }
    }

    /**
     * May return null; toString checks for that and prints the text "null".
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$flexNaviItemTypeName() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.flexNaviItemTypeNameIndex);
    }

    /**
     * String setters add a null split to the two-path shape. null goes through z on the direct
     * path or L on the table path, which takes no value argument. A non-null value goes through e
     * or M.
     */
    @Override
    public void realmSet$flexNaviItemTypeName(String value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            // Testing value before the row write keeps a null away from e, which is called only
            // with a non-null String.
            if (value == null) {
                proxyState.f().z(columnInfo.flexNaviItemTypeNameIndex);
            } else {
                proxyState.f().e(columnInfo.flexNaviItemTypeNameIndex, value);
            }
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.flexNaviItemTypeNameIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.flexNaviItemTypeNameIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Reads title; toString shows "null" when it is absent.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.titleIndex);
    }

    /**
     * insert skips a null title and leaves the new row's default, whereas insertOrUpdate writes an
     * explicit null. This setter writes null through z or L whenever it writes at all.
     */
    @Override
    public void realmSet$title(String value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.titleIndex);
            } else {
                proxyState.f().e(columnInfo.titleIndex, value);
            }
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.titleIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.titleIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Returns null when y reports the file link empty. Otherwise the Realm's K builds a
     * FlexNaviFile for the target row index returned by D, passing false and an empty list.
     */
    @Override
    public FlexNaviFile realmGet$file() {
        proxyState.e().e();
        if (proxyState.f().y(columnInfo.fileIndex)) {
            return null;
        }
        // The returned object comes from K, not from any field of this proxy, so the link is
        // looked up again on each call.
        return proxyState.e().K(FlexNaviFile.class, proxyState.f().D(columnInfo.fileIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the file link. When g() is true, the method returns without writing if c() is
     * false or if d() contains "file". Otherwise an unmanaged target is first turned into a
     * managed one with K0. When g() is false, the target is used as given.
     */
    @Override
    public void realmSet$file(FlexNaviFile file) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            // The check is by the string "file", so it must match the name given to this column in
            // the schema.
            if (proxyState.d().contains("file")) {
                return;
            }
            // When RealmObject.r9(file) is false, file is replaced by the result of K0 on the
            // Realm, and the link below uses that result's row. proxyState.e() must be a Realm
            // here, or the cast throws ClassCastException.
            if (file != null) {
                boolean isManaged = RealmObject.r9(file);
                if (!isManaged) {
                    file = ((Realm) proxyState.e()).K0(file);
                }
            }
            Row row = proxyState.f();
            // A null argument clears the link with row.u instead of writing a row index.
            if (file == null) {
                row.u(columnInfo.fileIndex);
            } else {
                // proxyState.b receives the target before the link is written, on both paths.
                proxyState.b(file);
                // The stored link value is the target's row index, taken from its own proxy state
                // through W7().f().
                row.g().J(columnInfo.fileIndex, row.getIndex(), ((RealmObjectProxy) file).W7().f().getIndex(), true);
            }
        } else {
            // This branch has no r9/K0 step, so a non-null file must already be a RealmObjectProxy
            // or the cast below throws ClassCastException.
            proxyState.e().e();
            if (file == null) {
                proxyState.f().u(columnInfo.fileIndex);
            } else {
                proxyState.b(file);
                // k writes the target's row index into the file column of the bound row.
                proxyState.f().k(columnInfo.fileIndex, ((RealmObjectProxy) file).W7().f().getIndex());
            }
        }
    }

    /**
     * Reads subtitle. copy and update pass the value read here to builder.K unchanged, null
     * included.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$subtitle() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.subtitleIndex);
    }

    /**
     * Same null split and two-path write as realmSet$flexNaviItemTypeName, on subtitleIndex.
     */
    @Override
    public void realmSet$subtitle(String value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.subtitleIndex);
            } else {
                proxyState.f().e(columnInfo.subtitleIndex, value);
            }
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.subtitleIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.subtitleIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Reads buttontitle; createDetachedCopy copies it into the unmanaged object through this
     * getter.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$buttontitle() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.buttontitleIndex);
    }

    /**
     * A null buttontitle reaches z or L, never e or M.
     */
    @Override
    public void realmSet$buttontitle(String value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.buttontitleIndex);
            } else {
                proxyState.f().e(columnInfo.buttontitleIndex, value);
            }
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.buttontitleIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.buttontitleIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Reads iconName from the bound row after proxyState.e().e().
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$iconName() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.iconNameIndex);
    }

    /**
     * When g() is true and c() is false, the new iconName is ignored without an error.
     */
    @Override
    public void realmSet$iconName(String value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.iconNameIndex);
            } else {
                proxyState.f().e(columnInfo.iconNameIndex, value);
            }
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.iconNameIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.iconNameIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Reads description; the caller must handle null, as toString does.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$description() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.descriptionIndex);
    }

    /**
     * Writes description through one of four calls: z, e, L or M, chosen by g() and by whether
     * value is null.
     */
    @Override
    public void realmSet$description(String value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.descriptionIndex);
            } else {
                proxyState.f().e(columnInfo.descriptionIndex, value);
            }
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.descriptionIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.descriptionIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Reads categoryType; insert and insertOrUpdate read it through this same getter on a proxy
     * argument.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$categoryType() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.categoryTypeIndex);
    }

    /**
     * Same shape as the other string setters, on categoryTypeIndex.
     */
    @Override
    public void realmSet$categoryType(String value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.categoryTypeIndex);
            } else {
                proxyState.f().e(columnInfo.categoryTypeIndex, value);
            }
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.categoryTypeIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.categoryTypeIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Reads parentCatId as a plain string; nothing in this class resolves it to another row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$parentCatId() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.parentCatIdIndex);
    }

    /**
     * parentCatId is written like any other nullable string column.
     */
    @Override
    public void realmSet$parentCatId(String value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.parentCatIdIndex);
            } else {
                proxyState.f().e(columnInfo.parentCatIdIndex, value);
            }
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.parentCatIdIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.parentCatIdIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Reads catId from its own column; it is not the primary key, which is realmId.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$catId() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.catIdIndex);
    }

    /**
     * Unlike realmSet$realmId, this setter does change the stored value.
     */
    @Override
    public void realmSet$catId(String value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.catIdIndex);
            } else {
                proxyState.f().e(columnInfo.catIdIndex, value);
            }
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.catIdIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.catIdIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Reads newsSourceId; null means the column holds null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$newsSourceId() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.newsSourceIdIndex);
    }

    /**
     * Same null split and two write paths, on newsSourceIdIndex.
     */
    @Override
    public void realmSet$newsSourceId(String value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.newsSourceIdIndex);
            } else {
                proxyState.f().e(columnInfo.newsSourceIdIndex, value);
            }
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.newsSourceIdIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.newsSourceIdIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Reads sortOrderName; no ordering is applied in this class.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$sortOrderName() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.sortOrderNameIndex);
    }

    /**
     * sortOrderName is stored as written, with null kept as null.
     */
    @Override
    public void realmSet$sortOrderName(String value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.sortOrderNameIndex);
            } else {
                proxyState.f().e(columnInfo.sortOrderNameIndex, value);
            }
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.sortOrderNameIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.sortOrderNameIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Reads navigationTarget from the bound row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$navigationTarget() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.navigationTargetIndex);
    }

    /**
     * Same shape as the other string setters, on navigationTargetIndex.
     */
    @Override
    public void realmSet$navigationTarget(String value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.navigationTargetIndex);
            } else {
                proxyState.f().e(columnInfo.navigationTargetIndex, value);
            }
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.navigationTargetIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.navigationTargetIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Reads personFunctionId; toString prints it as is or as "null".
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$personFunctionId() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.personFunctionIdIndex);
    }

    /**
     * personFunctionId is written through z/e or L/M like the other strings.
     */
    @Override
    public void realmSet$personFunctionId(String value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.personFunctionIdIndex);
            } else {
                proxyState.f().e(columnInfo.personFunctionIdIndex, value);
            }
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.personFunctionIdIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.personFunctionIdIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Reads entityType; it and entityId are separate columns with no check tying them together
     * here.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$entityType() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.entityTypeIndex);
    }

    /**
     * Same null split and two write paths, on entityTypeIndex.
     */
    @Override
    public void realmSet$entityType(String value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.entityTypeIndex);
            } else {
                proxyState.f().e(columnInfo.entityTypeIndex, value);
            }
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.entityTypeIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.entityTypeIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Reads entityId from its own string column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$entityId() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.entityIdIndex);
    }

    /**
     * entityId may be set to null; insertOrUpdate likewise writes an explicit null for it.
     */
    @Override
    public void realmSet$entityId(String value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.entityIdIndex);
            } else {
                proxyState.f().e(columnInfo.entityIdIndex, value);
            }
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.entityIdIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.entityIdIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Reads mode as a raw string; no set of allowed values is checked here.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$mode() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.modeIndex);
    }

    /**
     * Any string, including null, is accepted for mode.
     */
    @Override
    public void realmSet$mode(String value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.modeIndex);
            } else {
                proxyState.f().e(columnInfo.modeIndex, value);
            }
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.modeIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.modeIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Reads filter as a raw string.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$filter() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.filterIndex);
    }

    /**
     * Same shape as the other string setters, on filterIndex.
     */
    @Override
    public void realmSet$filter(String value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.filterIndex);
            } else {
                proxyState.f().e(columnInfo.filterIndex, value);
            }
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.filterIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.filterIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Reads url as a stored string; it is not parsed here.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$url() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.urlIndex);
    }

    /**
     * url is stored as given; no format check happens on write.
     */
    @Override
    public void realmSet$url(String value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.urlIndex);
            } else {
                proxyState.f().e(columnInfo.urlIndex, value);
            }
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.urlIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.urlIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Reads autoRotate with i, the same call confirmed uses.
     */
    @Override
    public boolean realmGet$autoRotate() {
        proxyState.e().e();
        return proxyState.f().i(columnInfo.autoRotateIndex);
    }

    /**
     * Same two-path shape as realmSet$confirmed, on autoRotateIndex.
     */
    @Override
    public void realmSet$autoRotate(boolean value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            proxyState.f().h(columnInfo.autoRotateIndex, value);
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            row.g().G(columnInfo.autoRotateIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Reads bgColorHex as a raw string; no colour parsing happens here.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$bgColorHex() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().F(columnInfo.bgColorHexIndex);
    }

    /**
     * bgColorHex is the last plain column; it follows the same null split as the other strings.
     */
    @Override
    public void realmSet$bgColorHex(String value) {
        if (!proxyState.g()) {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().z(columnInfo.bgColorHexIndex);
            } else {
                proxyState.f().e(columnInfo.bgColorHexIndex, value);
            }
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.g().L(columnInfo.bgColorHexIndex, row.getIndex(), true);
            } else {
                row.g().M(columnInfo.bgColorHexIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Same null check and K call as realmGet$file, with ShareContext as the target class and
     * shareContextIndex as the column.
     */
    @Override
    public ShareContext realmGet$shareContext() {
        proxyState.e().e();
        if (proxyState.f().y(columnInfo.shareContextIndex)) {
            return null;
        }
        // The object returned is built by K for the row index read with D.
        return proxyState.e().K(ShareContext.class, proxyState.f().D(columnInfo.shareContextIndex), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors realmSet$file: "shareContext" is the name checked against d(), and shareContextIndex
     * is the column written or cleared.
     */
    @Override
    public void realmSet$shareContext(ShareContext shareContext) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("shareContext")) {
                return;
            }
            if (shareContext != null) {
                // An unmanaged ShareContext goes through K0 first, exactly as an unmanaged
                // FlexNaviFile does in realmSet$file.
                boolean isManaged = RealmObject.r9(shareContext);
                if (!isManaged) {
                    shareContext = ((Realm) proxyState.e()).K0(shareContext);
                }
            }
            Row row = proxyState.f();
            if (shareContext == null) {
                row.u(columnInfo.shareContextIndex);
            } else {
                proxyState.b(shareContext);
                row.g().J(columnInfo.shareContextIndex, row.getIndex(), ((RealmObjectProxy) shareContext).W7().f().getIndex(), true);
            }
        } else {
            proxyState.e().e();
            if (shareContext == null) {
                proxyState.f().u(columnInfo.shareContextIndex);
            } else {
                proxyState.b(shareContext);
                proxyState.f().k(columnInfo.shareContextIndex, ((RealmObjectProxy) shareContext).W7().f().getIndex());
            }
        }
    }

    /**
     * Prepares objectContext with the realm, the new row and the FlexNaviItem column info from
     * realm.Y(), constructs the proxy, and then calls objectContext.a(). The order matters because
     * l5 reads that context to bind the instance.
     */
    private static t1 newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.g(realm, row, realm.Y().f(FlexNaviItem.class), false, Collections.<String>emptyList());
        t1 obj = new t1();
        objectContext.a();
        return obj;
    }

    /**
     * Returns a FlexNaviItem stored in realm. It may be the object itself, a proxy already in
     * cache, an updated existing row, or a fresh copy. The cache maps each input object to the
     * proxy made for it, so an object met more than once in one operation is handled once.
     */
    public static FlexNaviItem copyOrUpdate(Realm realm, FlexNaviItemColumnInfo columnInfo, FlexNaviItem object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // Only a proxy whose proxy state has a non-null e() is checked here; an unmanaged
            // FlexNaviItem goes straight to the cache lookup.
            if (objectProxy.W7().e() != null) {
                BaseRealm otherRealm = objectProxy.W7().e();
                // Objects whose Realm has a different e field cause IllegalArgumentException
                // before anything is looked up or written.
                if (otherRealm.e != realm.e) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same path means the object already lives in this Realm file, so it is
                // returned as is and nothing is written. A proxy from a different file with the
                // same e falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is checked before any search, so a second call with the same object returns
        // the first result even if update differs.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FlexNaviItem) cachedRealmObject;
        } else {
            FlexNaviItem realmObject = null;
            boolean canUpdate = update;
            // canUpdate starts as update and becomes false when no stored row has this realmId.
            if (canUpdate) {
                Table table = realm.Y0(FlexNaviItem.class);
                long pkColumnIndex = columnInfo.realmIdIndex;
                String value = object.realmGet$realmId();
                // realmId is the key searched with table.h; a NO_MATCH result turns the call into
                // a plain copy.
                long rowIndex = table.h(pkColumnIndex, value);
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // objectContext points at the found row only while the new t1 is
                        // constructed; the finally block calls a() even if construction throws.
                        objectContext.g(realm, table.t(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new t1();
                        // The proxy for the existing row is cached before update runs, so a link
                        // chain that leads back to object finds it instead of starting another
                        // copy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.a();
                    }
                }
            }
            // Example: update=true with realmId "a1" already stored finds the row, keeps canUpdate
            // true and calls update to overwrite it. With realmId "b2" not stored, canUpdate
            // becomes false and copy creates a row, still receiving update=true for the linked
            // objects.
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from newObject's values and returns a proxy bound to it. Plain columns are
     * gathered in an OsObjectBuilder first, the row is made in one step, and the two links are set
     * afterwards through the new proxy's setters.
     */
    public static FlexNaviItem copy(Realm realm, FlexNaviItemColumnInfo columnInfo, FlexNaviItem newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns early when newObject already has a proxy in this cache, so no duplicate row is
        // made.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FlexNaviItem) cachedRealmObject;
        }

        Table table = realm.Y0(FlexNaviItem.class);
        // The builder gets the FlexNaviItem table, maxColumnIndexValue and the caller's flags.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.K(columnInfo.realmIdIndex, newObject.realmGet$realmId());
        // Primitive columns are always given a value; the string columns around them are passed
        // even when null.
        builder.k(columnInfo.dataSourcesIndex, newObject.realmGet$dataSources());
        builder.d(columnInfo.confirmedIndex, newObject.realmGet$confirmed());
        builder.K(columnInfo.flexNaviItemTypeNameIndex, newObject.realmGet$flexNaviItemTypeName());
        builder.K(columnInfo.titleIndex, newObject.realmGet$title());
        builder.K(columnInfo.subtitleIndex, newObject.realmGet$subtitle());
        builder.K(columnInfo.buttontitleIndex, newObject.realmGet$buttontitle());
        builder.K(columnInfo.iconNameIndex, newObject.realmGet$iconName());
        builder.K(columnInfo.descriptionIndex, newObject.realmGet$description());
        builder.K(columnInfo.categoryTypeIndex, newObject.realmGet$categoryType());
        builder.K(columnInfo.parentCatIdIndex, newObject.realmGet$parentCatId());
        builder.K(columnInfo.catIdIndex, newObject.realmGet$catId());
        builder.K(columnInfo.newsSourceIdIndex, newObject.realmGet$newsSourceId());
        builder.K(columnInfo.sortOrderNameIndex, newObject.realmGet$sortOrderName());
        builder.K(columnInfo.navigationTargetIndex, newObject.realmGet$navigationTarget());
        builder.K(columnInfo.personFunctionIdIndex, newObject.realmGet$personFunctionId());
        builder.K(columnInfo.entityTypeIndex, newObject.realmGet$entityType());
        builder.K(columnInfo.entityIdIndex, newObject.realmGet$entityId());
        builder.K(columnInfo.modeIndex, newObject.realmGet$mode());
        builder.K(columnInfo.filterIndex, newObject.realmGet$filter());
        builder.K(columnInfo.urlIndex, newObject.realmGet$url());
        builder.d(columnInfo.autoRotateIndex, newObject.realmGet$autoRotate());
        builder.K(columnInfo.bgColorHexIndex, newObject.realmGet$bgColorHex());

        // Create the underlying object and cache it before setting any object references
        t1 realmObjectCopy = newProxyInstance(realm, builder.N());
        // A link path that leads back to newObject through the copyOrUpdate calls below finds
        // realmObjectCopy here, rather than copying newObject again.
        cache.put(newObject, realmObjectCopy);

        // Finally set the fields that reference other Realm objects
        FlexNaviFile fileObj = newObject.realmGet$file();
        // Links are written through realmObjectCopy's own realmSet$file, so that setter's g(), c()
        // and d() checks apply to this write.
        if (fileObj == null) {
            realmObjectCopy.realmSet$file(null);
        } else {
            // A FlexNaviFile already handled in this operation is linked as its cached proxy
            // instead of being copied again.
            FlexNaviFile cachefile = (FlexNaviFile) cache.get(fileObj);
            if (cachefile != null) {
                realmObjectCopy.realmSet$file(cachefile);
            } else {
                // The FlexNaviFile column info is taken from realm.Y() and cast to
                // p1.FlexNaviFileColumnInfo. update is passed on, so the linked file follows the
                // same copy-or-update choice as this item.
                realmObjectCopy.realmSet$file(p1.copyOrUpdate(realm, (p1.FlexNaviFileColumnInfo) realm.Y().f(FlexNaviFile.class), fileObj, update, cache, flags));
            }
        }

        // shareContext is resolved in the same order: null first, then the cache, then
        // v0.copyOrUpdate.
        ShareContext shareContextObj = newObject.realmGet$shareContext();
        if (shareContextObj == null) {
            realmObjectCopy.realmSet$shareContext(null);
        } else {
            ShareContext cacheshareContext = (ShareContext) cache.get(shareContextObj);
            if (cacheshareContext != null) {
                realmObjectCopy.realmSet$shareContext(cacheshareContext);
            } else {
                realmObjectCopy.realmSet$shareContext(v0.copyOrUpdate(realm, (io.realm.ShareContextColumnInfo) realm.Y().f(ShareContext.class), shareContextObj, update, cache, flags));
            }
        }

        // Returns the new proxy, not newObject; this method only reads newObject.
        return realmObjectCopy;
    }

    /**
     * Writes one item straight into the table with native setters and returns its row index, with
     * no proxy created. Nested FlexNaviFile and ShareContext objects are written through p1.insert
     * and v0.insert with the same cache, which maps objects to row indexes.
     */
    public static long insert(Realm realm, FlexNaviItem object, Map<RealmModel, Long> cache) {
        // An object already managed by this Realm file is not written again; its existing row
        // index is returned and, unlike in the bulk version, cache is left unchanged.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().e() != null && ((RealmObjectProxy) object).W7().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).W7().f().getIndex();
        }
        Table table = realm.Y0(FlexNaviItem.class);
        long tableNativePtr = table.getNativePtr();
        FlexNaviItemColumnInfo columnInfo = (FlexNaviItemColumnInfo) realm.Y().f(FlexNaviItem.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.realmGet$realmId();
        // A null realmId skips the search, so rowIndex stays NO_MATCH and a row is created with a
        // null key.
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey makes the row with realmId already set, so realmId is not
            // written again below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.O(primaryKeyValue);
            throw null;
        }
        // Recording the row before the links are written lets any later lookup in the same cache
        // find this item's row.
        cache.put(object, rowIndex);
        // dataSources and confirmed are written unconditionally, since primitives cannot be
        // absent.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.realmGet$dataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.realmGet$confirmed(), false);
        String flexNaviItemTypeName = object.realmGet$flexNaviItemTypeName();
        // A null string is skipped, leaving the new row's default in that column.
        if (flexNaviItemTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.flexNaviItemTypeNameIndex, rowIndex, flexNaviItemTypeName, false);
        }
        String title = object.realmGet$title();
        if (title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, title, false);
        }

        FlexNaviFile fileObj = object.realmGet$file();
        // A null file leaves the link column as the new row has it.
        if (fileObj != null) {
            Long cachefile = cache.get(fileObj);
            // When cache already holds fileObj, its stored row index is reused and p1.insert is
            // not called.
            if (cachefile == null) {
                cachefile = p1.insert(realm, fileObj, cache);
            }
            // The link is stored as the target's row index.
            Table.nativeSetLink(tableNativePtr, columnInfo.fileIndex, rowIndex, cachefile, false);
        }

        String subtitle = object.realmGet$subtitle();
        if (subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, subtitle, false);
        }
        String buttontitle = object.realmGet$buttontitle();
        if (buttontitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buttontitleIndex, rowIndex, buttontitle, false);
        }
        String iconName = object.realmGet$iconName();
        if (iconName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconNameIndex, rowIndex, iconName, false);
        }
        String description = object.realmGet$description();
        if (description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, description, false);
        }
        String categoryType = object.realmGet$categoryType();
        if (categoryType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryTypeIndex, rowIndex, categoryType, false);
        }
        String parentCatId = object.realmGet$parentCatId();
        if (parentCatId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentCatIdIndex, rowIndex, parentCatId, false);
        }
        String catId = object.realmGet$catId();
        if (catId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.catIdIndex, rowIndex, catId, false);
        }
        String newsSourceId = object.realmGet$newsSourceId();
        if (newsSourceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.newsSourceIdIndex, rowIndex, newsSourceId, false);
        }
        String sortOrderName = object.realmGet$sortOrderName();
        if (sortOrderName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sortOrderNameIndex, rowIndex, sortOrderName, false);
        }
        String navigationTarget = object.realmGet$navigationTarget();
        if (navigationTarget != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.navigationTargetIndex, rowIndex, navigationTarget, false);
        }
        String personFunctionId = object.realmGet$personFunctionId();
        if (personFunctionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.personFunctionIdIndex, rowIndex, personFunctionId, false);
        }
        String entityType = object.realmGet$entityType();
        if (entityType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityTypeIndex, rowIndex, entityType, false);
        }
        String entityId = object.realmGet$entityId();
        if (entityId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityIdIndex, rowIndex, entityId, false);
        }
        String mode = object.realmGet$mode();
        if (mode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.modeIndex, rowIndex, mode, false);
        }
        String filter = object.realmGet$filter();
        if (filter != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.filterIndex, rowIndex, filter, false);
        }
        String url = object.realmGet$url();
        if (url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, url, false);
        }
        // autoRotate is written unconditionally, like the other primitives.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.autoRotateIndex, rowIndex, object.realmGet$autoRotate(), false);
        String bgColorHex = object.realmGet$bgColorHex();
        if (bgColorHex != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bgColorHexIndex, rowIndex, bgColorHex, false);
        }

        ShareContext shareContextObj = object.realmGet$shareContext();
        // shareContext follows the same cache-then-v0.insert pattern as file.
        if (shareContextObj != null) {
            Long cacheshareContext = cache.get(shareContextObj);
            if (cacheshareContext == null) {
                cacheshareContext = v0.insert(realm, shareContextObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.shareContextIndex, rowIndex, cacheshareContext, false);
        }
        // The returned value is the row index also stored in cache for object.
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, native pointer and column info are fetched once and reused
     * for every object the iterator yields. Objects already in cache are skipped, so a duplicate
     * in the iterator is written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.Y0(FlexNaviItem.class);
        long tableNativePtr = table.getNativePtr();
        FlexNaviItemColumnInfo columnInfo = (FlexNaviItemColumnInfo) realm.Y().f(FlexNaviItem.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        FlexNaviItem object = null;
        while (objects.hasNext()) {
            object = (FlexNaviItem) objects.next();
            if(!cache.containsKey(object)) {
                // A proxy already in this Realm file is recorded with its existing row index, and
                // the loop moves on without writing.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().e() != null && ((RealmObjectProxy) object).W7().e().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).W7().f().getIndex());
                    continue;
                }
                // A null realmId skips the search, so a row with a null key is created.
                String primaryKeyValue = object.realmGet$realmId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.O(primaryKeyValue);
                throw null;
                }
                // The cache entry is made before the link columns are filled.
                cache.put(object, rowIndex);
                // Values are read through the u1 interface rather than the FlexNaviItem type.
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((u1) object).realmGet$dataSources(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((u1) object).realmGet$confirmed(), false);
                String flexNaviItemTypeName = ((u1) object).realmGet$flexNaviItemTypeName();
                if (flexNaviItemTypeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.flexNaviItemTypeNameIndex, rowIndex, flexNaviItemTypeName, false);
                }
                String title = ((u1) object).realmGet$title();
                if (title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, title, false);
                }

                FlexNaviFile fileObj = ((u1) object).realmGet$file();
                if (fileObj != null) {
                    Long cachefile = cache.get(fileObj);
                    if (cachefile == null) {
                        cachefile = p1.insert(realm, fileObj, cache);
                    }
                    // Uses the table's J where the single-object insert calls Table.nativeSetLink,
                    // with the same column index, row index, target index and false.
                    table.J(columnInfo.fileIndex, rowIndex, cachefile, false);
                }

                String subtitle = ((u1) object).realmGet$subtitle();
                if (subtitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, subtitle, false);
                }
                String buttontitle = ((u1) object).realmGet$buttontitle();
                if (buttontitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.buttontitleIndex, rowIndex, buttontitle, false);
                }
                String iconName = ((u1) object).realmGet$iconName();
                if (iconName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.iconNameIndex, rowIndex, iconName, false);
                }
                String description = ((u1) object).realmGet$description();
                if (description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, description, false);
                }
                String categoryType = ((u1) object).realmGet$categoryType();
                if (categoryType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoryTypeIndex, rowIndex, categoryType, false);
                }
                String parentCatId = ((u1) object).realmGet$parentCatId();
                if (parentCatId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.parentCatIdIndex, rowIndex, parentCatId, false);
                }
                String catId = ((u1) object).realmGet$catId();
                if (catId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.catIdIndex, rowIndex, catId, false);
                }
                String newsSourceId = ((u1) object).realmGet$newsSourceId();
                if (newsSourceId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.newsSourceIdIndex, rowIndex, newsSourceId, false);
                }
                String sortOrderName = ((u1) object).realmGet$sortOrderName();
                if (sortOrderName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sortOrderNameIndex, rowIndex, sortOrderName, false);
                }
                String navigationTarget = ((u1) object).realmGet$navigationTarget();
                if (navigationTarget != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.navigationTargetIndex, rowIndex, navigationTarget, false);
                }
                String personFunctionId = ((u1) object).realmGet$personFunctionId();
                if (personFunctionId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.personFunctionIdIndex, rowIndex, personFunctionId, false);
                }
                String entityType = ((u1) object).realmGet$entityType();
                if (entityType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.entityTypeIndex, rowIndex, entityType, false);
                }
                String entityId = ((u1) object).realmGet$entityId();
                if (entityId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.entityIdIndex, rowIndex, entityId, false);
                }
                String mode = ((u1) object).realmGet$mode();
                if (mode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.modeIndex, rowIndex, mode, false);
                }
                String filter = ((u1) object).realmGet$filter();
                if (filter != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.filterIndex, rowIndex, filter, false);
                }
                String url = ((u1) object).realmGet$url();
                if (url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, url, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.autoRotateIndex, rowIndex, ((u1) object).realmGet$autoRotate(), false);
                String bgColorHex = ((u1) object).realmGet$bgColorHex();
                if (bgColorHex != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bgColorHexIndex, rowIndex, bgColorHex, false);
                }

                ShareContext shareContextObj = ((u1) object).realmGet$shareContext();
                if (shareContextObj != null) {
                    Long cacheshareContext = cache.get(shareContextObj);
                    if (cacheshareContext == null) {
                        cacheshareContext = v0.insert(realm, shareContextObj, cache);
                    }
                    // shareContext is linked through table.J as well, with the index from cache or
                    // from v0.insert.
                    table.J(columnInfo.shareContextIndex, rowIndex, cacheshareContext, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same realmId is overwritten instead of rejected.
     * Every column is then set, including nulls, so the row ends up matching object exactly.
     * Nested objects go through p1.insertOrUpdate and v0.insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, FlexNaviItem object, Map<RealmModel, Long> cache) {
        // A proxy already in this Realm file returns its own row index with nothing written.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().e() != null && ((RealmObjectProxy) object).W7().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).W7().f().getIndex();
        }
        Table table = realm.Y0(FlexNaviItem.class);
        long tableNativePtr = table.getNativePtr();
        FlexNaviItemColumnInfo columnInfo = (FlexNaviItemColumnInfo) realm.Y().f(FlexNaviItem.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.realmGet$realmId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A row is created only when the search found none; otherwise the found row is
        // overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // cache holds the row index before the links are processed.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.realmGet$dataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.realmGet$confirmed(), false);
        String flexNaviItemTypeName = object.realmGet$flexNaviItemTypeName();
        if (flexNaviItemTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.flexNaviItemTypeNameIndex, rowIndex, flexNaviItemTypeName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.flexNaviItemTypeNameIndex, rowIndex, false);
        }
        String title = object.realmGet$title();
        if (title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }

        FlexNaviFile fileObj = object.realmGet$file();
        if (fileObj != null) {
            Long cachefile = cache.get(fileObj);
            if (cachefile == null) {
                // With the same cache, a FlexNaviFile linked from several items gets its row index
                // from cache after it has been recorded once.
                cachefile = p1.insertOrUpdate(realm, fileObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.fileIndex, rowIndex, cachefile, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.fileIndex, rowIndex);
        }

        String subtitle = object.realmGet$subtitle();
        if (subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, subtitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subtitleIndex, rowIndex, false);
        }
        String buttontitle = object.realmGet$buttontitle();
        if (buttontitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buttontitleIndex, rowIndex, buttontitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.buttontitleIndex, rowIndex, false);
        }
        String iconName = object.realmGet$iconName();
        if (iconName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconNameIndex, rowIndex, iconName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iconNameIndex, rowIndex, false);
        }
        String description = object.realmGet$description();
        if (description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String categoryType = object.realmGet$categoryType();
        if (categoryType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryTypeIndex, rowIndex, categoryType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.categoryTypeIndex, rowIndex, false);
        }
        String parentCatId = object.realmGet$parentCatId();
        if (parentCatId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentCatIdIndex, rowIndex, parentCatId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parentCatIdIndex, rowIndex, false);
        }
        String catId = object.realmGet$catId();
        if (catId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.catIdIndex, rowIndex, catId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.catIdIndex, rowIndex, false);
        }
        String newsSourceId = object.realmGet$newsSourceId();
        if (newsSourceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.newsSourceIdIndex, rowIndex, newsSourceId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.newsSourceIdIndex, rowIndex, false);
        }
        String sortOrderName = object.realmGet$sortOrderName();
        if (sortOrderName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sortOrderNameIndex, rowIndex, sortOrderName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sortOrderNameIndex, rowIndex, false);
        }
        String navigationTarget = object.realmGet$navigationTarget();
        if (navigationTarget != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.navigationTargetIndex, rowIndex, navigationTarget, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.navigationTargetIndex, rowIndex, false);
        }
        String personFunctionId = object.realmGet$personFunctionId();
        if (personFunctionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.personFunctionIdIndex, rowIndex, personFunctionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.personFunctionIdIndex, rowIndex, false);
        }
        String entityType = object.realmGet$entityType();
        if (entityType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityTypeIndex, rowIndex, entityType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.entityTypeIndex, rowIndex, false);
        }
        String entityId = object.realmGet$entityId();
        if (entityId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityIdIndex, rowIndex, entityId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.entityIdIndex, rowIndex, false);
        }
        String mode = object.realmGet$mode();
        if (mode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.modeIndex, rowIndex, mode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modeIndex, rowIndex, false);
        }
        String filter = object.realmGet$filter();
        if (filter != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.filterIndex, rowIndex, filter, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.filterIndex, rowIndex, false);
        }
        String url = object.realmGet$url();
        if (url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
        }
        // autoRotate is overwritten unconditionally, so a stored true becomes false when object's
        // value is false.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.autoRotateIndex, rowIndex, object.realmGet$autoRotate(), false);
        String bgColorHex = object.realmGet$bgColorHex();
        if (bgColorHex != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bgColorHexIndex, rowIndex, bgColorHex, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bgColorHexIndex, rowIndex, false);
        }

        ShareContext shareContextObj = object.realmGet$shareContext();
        if (shareContextObj != null) {
            Long cacheshareContext = cache.get(shareContextObj);
            if (cacheshareContext == null) {
                cacheshareContext = v0.insertOrUpdate(realm, shareContextObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.shareContextIndex, rowIndex, cacheshareContext, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.shareContextIndex, rowIndex);
        }
        // Returns the reused or new row index, the same value stored in cache.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, sharing one table, pointer and column-info lookup across the
     * loop and skipping objects already in cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.Y0(FlexNaviItem.class);
        long tableNativePtr = table.getNativePtr();
        FlexNaviItemColumnInfo columnInfo = (FlexNaviItemColumnInfo) realm.Y().f(FlexNaviItem.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        FlexNaviItem object = null;
        while (objects.hasNext()) {
            object = (FlexNaviItem) objects.next();
            if(!cache.containsKey(object)) {
                // Proxies already in this Realm file are only recorded in cache, and their rows
                // stay as they are.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).W7().e() != null && ((RealmObjectProxy) object).W7().e().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).W7().f().getIndex());
                    continue;
                }
                String primaryKeyValue = object.realmGet$realmId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // An existing realmId reuses its row, so the same key appearing twice as two
                // different objects leaves the later object's values.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((u1) object).realmGet$dataSources(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((u1) object).realmGet$confirmed(), false);
                String flexNaviItemTypeName = ((u1) object).realmGet$flexNaviItemTypeName();
                if (flexNaviItemTypeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.flexNaviItemTypeNameIndex, rowIndex, flexNaviItemTypeName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.flexNaviItemTypeNameIndex, rowIndex, false);
                }
                String title = ((u1) object).realmGet$title();
                if (title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
                }

                FlexNaviFile fileObj = ((u1) object).realmGet$file();
                if (fileObj != null) {
                    Long cachefile = cache.get(fileObj);
                    if (cachefile == null) {
                        cachefile = p1.insertOrUpdate(realm, fileObj, cache);
                    }
                    // The link value comes from cache when present and otherwise from
                    // p1.insertOrUpdate.
                    Table.nativeSetLink(tableNativePtr, columnInfo.fileIndex, rowIndex, cachefile, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.fileIndex, rowIndex);
                }

                String subtitle = ((u1) object).realmGet$subtitle();
                if (subtitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, subtitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subtitleIndex, rowIndex, false);
                }
                String buttontitle = ((u1) object).realmGet$buttontitle();
                if (buttontitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.buttontitleIndex, rowIndex, buttontitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.buttontitleIndex, rowIndex, false);
                }
                String iconName = ((u1) object).realmGet$iconName();
                if (iconName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.iconNameIndex, rowIndex, iconName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.iconNameIndex, rowIndex, false);
                }
                String description = ((u1) object).realmGet$description();
                if (description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
                String categoryType = ((u1) object).realmGet$categoryType();
                if (categoryType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoryTypeIndex, rowIndex, categoryType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.categoryTypeIndex, rowIndex, false);
                }
                String parentCatId = ((u1) object).realmGet$parentCatId();
                if (parentCatId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.parentCatIdIndex, rowIndex, parentCatId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.parentCatIdIndex, rowIndex, false);
                }
                String catId = ((u1) object).realmGet$catId();
                if (catId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.catIdIndex, rowIndex, catId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.catIdIndex, rowIndex, false);
                }
                String newsSourceId = ((u1) object).realmGet$newsSourceId();
                if (newsSourceId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.newsSourceIdIndex, rowIndex, newsSourceId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.newsSourceIdIndex, rowIndex, false);
                }
                String sortOrderName = ((u1) object).realmGet$sortOrderName();
                if (sortOrderName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sortOrderNameIndex, rowIndex, sortOrderName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sortOrderNameIndex, rowIndex, false);
                }
                String navigationTarget = ((u1) object).realmGet$navigationTarget();
                if (navigationTarget != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.navigationTargetIndex, rowIndex, navigationTarget, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.navigationTargetIndex, rowIndex, false);
                }
                String personFunctionId = ((u1) object).realmGet$personFunctionId();
                if (personFunctionId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.personFunctionIdIndex, rowIndex, personFunctionId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.personFunctionIdIndex, rowIndex, false);
                }
                String entityType = ((u1) object).realmGet$entityType();
                if (entityType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.entityTypeIndex, rowIndex, entityType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.entityTypeIndex, rowIndex, false);
                }
                String entityId = ((u1) object).realmGet$entityId();
                if (entityId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.entityIdIndex, rowIndex, entityId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.entityIdIndex, rowIndex, false);
                }
                String mode = ((u1) object).realmGet$mode();
                if (mode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.modeIndex, rowIndex, mode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.modeIndex, rowIndex, false);
                }
                String filter = ((u1) object).realmGet$filter();
                if (filter != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.filterIndex, rowIndex, filter, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.filterIndex, rowIndex, false);
                }
                String url = ((u1) object).realmGet$url();
                if (url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.autoRotateIndex, rowIndex, ((u1) object).realmGet$autoRotate(), false);
                String bgColorHex = ((u1) object).realmGet$bgColorHex();
                if (bgColorHex != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bgColorHexIndex, rowIndex, bgColorHex, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bgColorHexIndex, rowIndex, false);
                }

                // shareContext is linked or cleared by the same rule as file.
                ShareContext shareContextObj = ((u1) object).realmGet$shareContext();
                if (shareContextObj != null) {
                    Long cacheshareContext = cache.get(shareContextObj);
                    if (cacheshareContext == null) {
                        cacheshareContext = v0.insertOrUpdate(realm, shareContextObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.shareContextIndex, rowIndex, cacheshareContext, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.shareContextIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Returns an unmanaged FlexNaviItem holding the values of realmObject, following links to at
     * most maxDepth levels. The cache maps each source object to its unmanaged copy and the lowest
     * depth at which it was filled, so an object reachable by several paths yields a single copy.
     */
    public static FlexNaviItem createDetachedCopy(FlexNaviItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 1, an item reached at currentDepth 2 returns null while one at
        // depth 1 is copied; a null realmObject also returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FlexNaviItem unmanagedObject;
        if (cachedObject == null) {
            // A plain FlexNaviItem, not a t1, so the setters below are the model's own and do not
            // touch a row.
            unmanagedObject = new FlexNaviItem();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (FlexNaviItem)cachedObject.object;
            }
            // The cached object is refilled in place. Example: first cached at depth 2 and met
            // again at depth 1, it is refilled and minDepth becomes 1; met later at depth 3, 3 >=
            // 1 and it is returned as is.
            unmanagedObject = (FlexNaviItem)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Every value is read through this proxy's getters, so each read runs proxyState.e().e().
        unmanagedObject.realmSet$realmId(realmObject.realmGet$realmId());
        unmanagedObject.realmSet$dataSources(realmObject.realmGet$dataSources());
        unmanagedObject.realmSet$confirmed(realmObject.realmGet$confirmed());
        unmanagedObject.realmSet$flexNaviItemTypeName(realmObject.realmGet$flexNaviItemTypeName());
        unmanagedObject.realmSet$title(realmObject.realmGet$title());
        // The linked file is copied by p1.createDetachedCopy at currentDepth + 1 with the same
        // cache, so deeper levels stop at maxDepth.
        unmanagedObject.realmSet$file(p1.createDetachedCopy(realmObject.realmGet$file(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$subtitle(realmObject.realmGet$subtitle());
        unmanagedObject.realmSet$buttontitle(realmObject.realmGet$buttontitle());
        unmanagedObject.realmSet$iconName(realmObject.realmGet$iconName());
        unmanagedObject.realmSet$description(realmObject.realmGet$description());
        unmanagedObject.realmSet$categoryType(realmObject.realmGet$categoryType());
        unmanagedObject.realmSet$parentCatId(realmObject.realmGet$parentCatId());
        unmanagedObject.realmSet$catId(realmObject.realmGet$catId());
        unmanagedObject.realmSet$newsSourceId(realmObject.realmGet$newsSourceId());
        unmanagedObject.realmSet$sortOrderName(realmObject.realmGet$sortOrderName());
        unmanagedObject.realmSet$navigationTarget(realmObject.realmGet$navigationTarget());
        unmanagedObject.realmSet$personFunctionId(realmObject.realmGet$personFunctionId());
        unmanagedObject.realmSet$entityType(realmObject.realmGet$entityType());
        unmanagedObject.realmSet$entityId(realmObject.realmGet$entityId());
        unmanagedObject.realmSet$mode(realmObject.realmGet$mode());
        unmanagedObject.realmSet$filter(realmObject.realmGet$filter());
        unmanagedObject.realmSet$url(realmObject.realmGet$url());
        unmanagedObject.realmSet$autoRotate(realmObject.realmGet$autoRotate());
        unmanagedObject.realmSet$bgColorHex(realmObject.realmGet$bgColorHex());
        // shareContext is copied at the same next depth through v0.createDetachedCopy.
        unmanagedObject.realmSet$shareContext(v0.createDetachedCopy(realmObject.realmGet$shareContext(), currentDepth + 1, maxDepth, cache));
        // The same unmanaged object stored in cache is returned.
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with newObject's values and returns
     * realmObject. Plain columns and both links are gathered in an OsObjectBuilder and applied
     * together by O at the end.
     */
    static FlexNaviItem update(Realm realm, FlexNaviItemColumnInfo columnInfo, FlexNaviItem realmObject, FlexNaviItem newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.Y0(FlexNaviItem.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.K(columnInfo.realmIdIndex, newObject.realmGet$realmId());
        // The values come from newObject, the caller's object; realmObject is only the proxy
        // returned at the end.
        builder.k(columnInfo.dataSourcesIndex, newObject.realmGet$dataSources());
        builder.d(columnInfo.confirmedIndex, newObject.realmGet$confirmed());
        builder.K(columnInfo.flexNaviItemTypeNameIndex, newObject.realmGet$flexNaviItemTypeName());
        builder.K(columnInfo.titleIndex, newObject.realmGet$title());
        builder.K(columnInfo.subtitleIndex, newObject.realmGet$subtitle());
        builder.K(columnInfo.buttontitleIndex, newObject.realmGet$buttontitle());
        builder.K(columnInfo.iconNameIndex, newObject.realmGet$iconName());
        builder.K(columnInfo.descriptionIndex, newObject.realmGet$description());
        builder.K(columnInfo.categoryTypeIndex, newObject.realmGet$categoryType());
        builder.K(columnInfo.parentCatIdIndex, newObject.realmGet$parentCatId());
        builder.K(columnInfo.catIdIndex, newObject.realmGet$catId());
        builder.K(columnInfo.newsSourceIdIndex, newObject.realmGet$newsSourceId());
        builder.K(columnInfo.sortOrderNameIndex, newObject.realmGet$sortOrderName());
        builder.K(columnInfo.navigationTargetIndex, newObject.realmGet$navigationTarget());
        builder.K(columnInfo.personFunctionIdIndex, newObject.realmGet$personFunctionId());
        builder.K(columnInfo.entityTypeIndex, newObject.realmGet$entityType());
        builder.K(columnInfo.entityIdIndex, newObject.realmGet$entityId());
        builder.K(columnInfo.modeIndex, newObject.realmGet$mode());
        builder.K(columnInfo.filterIndex, newObject.realmGet$filter());
        builder.K(columnInfo.urlIndex, newObject.realmGet$url());
        builder.d(columnInfo.autoRotateIndex, newObject.realmGet$autoRotate());
        builder.K(columnInfo.bgColorHexIndex, newObject.realmGet$bgColorHex());

        // Finally set the fields that reference other Realm objects
        FlexNaviFile fileObj = newObject.realmGet$file();
        if (fileObj == null) {
            // A null link is recorded with builder.v, so the stored link is cleared instead of
            // kept.
            builder.v(columnInfo.fileIndex);
        } else {
            FlexNaviFile cachefile = (FlexNaviFile) cache.get(fileObj);
            if (cachefile != null) {
                // A target already handled in this operation is linked as its cached proxy.
                builder.C(columnInfo.fileIndex, cachefile);
            } else {
                // Nested FlexNaviFile objects are always passed to copyOrUpdate with true,
                // whatever flag reached the outer copyOrUpdate.
                builder.C(columnInfo.fileIndex, p1.copyOrUpdate(realm, (p1.FlexNaviFileColumnInfo) realm.Y().f(FlexNaviFile.class), fileObj, true, cache, flags));
            }
        }

        ShareContext shareContextObj = newObject.realmGet$shareContext();
        if (shareContextObj == null) {
            builder.v(columnInfo.shareContextIndex);
        } else {
            ShareContext cacheshareContext = (ShareContext) cache.get(shareContextObj);
            if (cacheshareContext != null) {
                builder.C(columnInfo.shareContextIndex, cacheshareContext);
            } else {
                // ShareContext targets are handled the same way, also with true.
                builder.C(columnInfo.shareContextIndex, v0.copyOrUpdate(realm, (io.realm.ShareContextColumnInfo) realm.Y().f(ShareContext.class), shareContextObj, true, cache, flags));
            }
        }

        // Nothing gathered in the builder reaches the row until O is called.
        builder.O();
        // Returns the proxy passed in, now reflecting newObject's values.
        return realmObject;
    }

    /**
     * Lists every column of the bound row as {name:value} pairs inside "FlexNaviItem =
     * proxy[...]".
     */
    @Override
    public String toString() {
        // When RealmObject.t9(this) is false, the fixed text "Invalid object" is returned and no
        // column is read.
        if (!RealmObject.t9(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FlexNaviItem = proxy[");
        stringBuilder.append("{realmId:");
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
        stringBuilder.append("{flexNaviItemTypeName:");
        // Nullable strings are read twice, once for the check and once to append, so each costs
        // two getter calls.
        stringBuilder.append(realmGet$flexNaviItemTypeName() != null ? realmGet$flexNaviItemTypeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{file:");
        // Links print only their class name or "null", so a link cycle cannot make toString
        // recurse.
        stringBuilder.append(realmGet$file() != null ? "FlexNaviFile" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtitle:");
        stringBuilder.append(realmGet$subtitle() != null ? realmGet$subtitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buttontitle:");
        stringBuilder.append(realmGet$buttontitle() != null ? realmGet$buttontitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iconName:");
        stringBuilder.append(realmGet$iconName() != null ? realmGet$iconName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryType:");
        stringBuilder.append(realmGet$categoryType() != null ? realmGet$categoryType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentCatId:");
        stringBuilder.append(realmGet$parentCatId() != null ? realmGet$parentCatId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{catId:");
        stringBuilder.append(realmGet$catId() != null ? realmGet$catId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{newsSourceId:");
        stringBuilder.append(realmGet$newsSourceId() != null ? realmGet$newsSourceId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sortOrderName:");
        stringBuilder.append(realmGet$sortOrderName() != null ? realmGet$sortOrderName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{navigationTarget:");
        stringBuilder.append(realmGet$navigationTarget() != null ? realmGet$navigationTarget() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{personFunctionId:");
        stringBuilder.append(realmGet$personFunctionId() != null ? realmGet$personFunctionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entityType:");
        stringBuilder.append(realmGet$entityType() != null ? realmGet$entityType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entityId:");
        stringBuilder.append(realmGet$entityId() != null ? realmGet$entityId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mode:");
        stringBuilder.append(realmGet$mode() != null ? realmGet$mode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{filter:");
        stringBuilder.append(realmGet$filter() != null ? realmGet$filter() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(realmGet$url() != null ? realmGet$url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{autoRotate:");
        stringBuilder.append(realmGet$autoRotate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bgColorHex:");
        stringBuilder.append(realmGet$bgColorHex() != null ? realmGet$bgColorHex() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shareContext:");
        // shareContext prints as "ShareContext" or "null" by the same rule.
        stringBuilder.append(realmGet$shareContext() != null ? "ShareContext" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives other code this proxy's state; copyOrUpdate and the insert helpers call it on other
     * objects to read their Realm through e() and their row through f().
     */
    @Override
    public ProxyState<?> W7() {
        return proxyState;
    }

    /**
     * Hash built from the Realm path, the table name from q() and the row index, the same three
     * values equals compares, so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().g().q();
        long rowIndex = proxyState.f().getIndex();

        int result = 17;
        // A null path or table name contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long row index into an int. Row 7 adds 7, while row 4294967297 gives
        // 4294967297 ^ 1 = 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class, in the same Realm path and table, and
     * bound to the same row index. Two separate t1 instances for one row therefore compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is compared, so only another t1 can be equal, never a plain FlexNaviItem.
        if (o == null || getClass() != o.getClass()) return false;

        t1 aFlexNaviItem = (t1)o;

        String path = proxyState.e().getPath();
        String otherPath = aFlexNaviItem.proxyState.e().getPath();
        // Paths compare null-safely: both null counts as equal, while one null and one not does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().g().q();
        String otherTableName = aFlexNaviItem.proxyState.f().g().q();
        // Table names from q() follow the same null-safe rule.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and table have matched.
        if (proxyState.f().getIndex() != aFlexNaviItem.proxyState.f().getIndex()) return false;

        return true;
    }
}
