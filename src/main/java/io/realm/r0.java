/*
 * Maps the "Category" object type onto a database table and backs each managed Category with one
 * row, so every accessor reads or writes one column. F9 declares the schema: 14 stored properties
 * plus 2 inverse relations. The nested column-info class resolves a column key for each property.
 * The static methods move data between unmanaged objects and rows: B9, C9 and M9 copy through
 * OsObjectBuilder, H9/I9 insert through native Table calls, J9/K9 insert or overwrite, and E9
 * builds a detached copy down to a depth limit. Every recursive path shares one identity map, and
 * each object is entered in it before its links are followed, so a parent chain that loops back
 * ends at the object already written.
 */
package io.realm;

import de.elmenex.messeapp.core.badges.Badge;
import de.elmenex.messeapp.core.badges.Category;
import de.elmenex.messeapp.core.badges.CategoryBinding;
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
 * Stores one Category per row; fields q and r hold the column keys and proxy state that every
 * accessor uses, and l5 fills both from BaseRealm.m_2.get() before the constructor body runs.
 */
public class r0 extends Category
        implements RealmObjectProxy, s0 {

    /** Column indices of the "Category" table. */
    static final class a extends ColumnInfo {
        /**
         * Column key for realmId; H9 through K9 look up existing rows by this key, and C9 does the
         * same through table.h.
         */
        long f;
        /**
         * Column key for dataSources, an INTEGER column that e() narrows to int.
         */
        long g;
        long h;
        long i;
        long j;
        long k;
        /**
         * Column key for orderKey; its setter j rejects null.
         */
        long l;
        long m;
        long n;
        /**
         * Column key for the parentCategory link; x9 finds child categories by following this link
         * backwards.
         */
        long o;
        long p;
        long q;
        /**
         * Column key for the badge link, which targets the "Badge" table.
         */
        long r;
        long s;
        /**
         * Read from the object schema after the property keys; B9 and M9 pass it to
         * OsObjectBuilder next to the table.
         */
        long e;

        /**
         * Resolves each key by name against the "Category" schema; super(14) matches the 14 stored
         * properties declared in F9.
         */
        a(OsSchemaInfo schemaInfo) {
            super(14);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Category");
            this.f = this.b("realmId", "realmId", objectSchemaInfo);
            this.g = this.b("dataSources", "dataSources", objectSchemaInfo);
            this.h = this.b("confirmed", "confirmed", objectSchemaInfo);
            this.i = this.b("categoryId", "categoryId", objectSchemaInfo);
            this.j = this.b("categoryTypeName", "categoryTypeName", objectSchemaInfo);
            this.k = this.b("name", "name", objectSchemaInfo);
            this.l = this.b("orderKey", "orderKey", objectSchemaInfo);
            this.m = this.b("code", "code", objectSchemaInfo);
            this.n = this.b("alias", "alias", objectSchemaInfo);
            this.o = this.b("parentCategory", "parentCategory", objectSchemaInfo);
            this.p = this.b("synthetic", "synthetic", objectSchemaInfo);
            this.q = this.b("iconImage", "iconImage", objectSchemaInfo);
            this.r = this.b("badge", "badge", objectSchemaInfo);
            this.s = this.b("lowerCaseSearchString", "lowerCaseSearchString", objectSchemaInfo);
            // Registers the two source-type/source-field pairs that F9 declares as inverse
            // relations and that x9 and w9 query; they get no column key field of their own.
            this.a(schemaInfo, "children", "Category", "parentCategory");
            this.a(schemaInfo, "categoryBindings", "CategoryBinding", "category");
            this.e = objectSchemaInfo.c();
        }

        /**
         * Copies every key, including e, from one column info to another. A new property field
         * added to this class must also be copied here, or the destination keeps a stale key.
         */
        @Override
        protected final void c(ColumnInfo source, ColumnInfo destination) {
            a sourceInfo = (a) source;
            a destinationInfo = (a) destination;
            destinationInfo.f = sourceInfo.f;
            destinationInfo.g = sourceInfo.g;
            destinationInfo.h = sourceInfo.h;
            destinationInfo.i = sourceInfo.i;
            destinationInfo.j = sourceInfo.j;
            destinationInfo.k = sourceInfo.k;
            destinationInfo.l = sourceInfo.l;
            destinationInfo.m = sourceInfo.m;
            destinationInfo.n = sourceInfo.n;
            destinationInfo.o = sourceInfo.o;
            destinationInfo.p = sourceInfo.p;
            destinationInfo.q = sourceInfo.q;
            destinationInfo.r = sourceInfo.r;
            destinationInfo.s = sourceInfo.s;
            destinationInfo.e = sourceInfo.e;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by G9.
     */
    private static final OsObjectSchemaInfo u = r0.F9();
    private a q;
    /**
     * Null until l5 runs; every accessor dereferences it, so a proxy is only usable after l5.
     */
    private ProxyState<Category> r;
    /**
     * Cached child-category results for x9, created on first call.
     */
    private RealmResults<Category> s;
    /**
     * Cached CategoryBinding results for w9, created on first call.
     */
    private RealmResults<CategoryBinding> t;

    /**
     * Dereferences r at once, so l5 must already have set r when this body runs; C9 and L9 call it
     * only after setting up the object context.
     */
    r0() {
        this.r.k();
    }

    /**
     * Creates a new row from an unmanaged category. An object already in the map returns its
     * earlier proxy. Scalars go into the builder first, then the row is wrapped by L9. The proxy
     * is put in the map before any link is followed, so a parent or icon that leads back to this
     * category finds it there. Linked objects are either reused from the map or copied with the
     * same update flag, then set through the proxy's own link setters.
     */
    public static Category B9(Realm realm, a categoryColumnInfo, Category category, boolean update, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        RealmObjectProxy cachedObject = map.get(category);
        if (cachedObject != null) {
            return (Category) cachedObject;
        }
        Table table = realm.Y0(Category.class);
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, categoryColumnInfo.e, set);
        osObjectBuilder.K(categoryColumnInfo.f, category.b());
        osObjectBuilder.k(categoryColumnInfo.g, category.e());
        osObjectBuilder.d(categoryColumnInfo.h, category.d());
        osObjectBuilder.K(categoryColumnInfo.i, category.Y4());
        osObjectBuilder.K(categoryColumnInfo.j, category.Y6());
        osObjectBuilder.K(categoryColumnInfo.k, category.h());
        osObjectBuilder.K(categoryColumnInfo.l, category.i());
        osObjectBuilder.K(categoryColumnInfo.m, category.Z4());
        osObjectBuilder.K(categoryColumnInfo.n, category.W());
        osObjectBuilder.d(categoryColumnInfo.p, category.H8());
        osObjectBuilder.K(categoryColumnInfo.s, category.k());
        // Writes the realmId, dataSources, confirmed, the six strings and synthetic in one builder
        // call; the three links are set afterwards because their targets may still need rows of
        // their own.
        r0 proxy = r0.L9(realm, osObjectBuilder.N());
        map.put(category, proxy);
        Category parentCategory = category.j2();
        if (parentCategory == null) {
            proxy.P5(null);
        } else {
            Category cachedParent = (Category) map.get(parentCategory);
            if (cachedParent != null) {
                proxy.P5(cachedParent);
            } else {
                // Recurses through C9, so a parent that is already managed in this realm is reused
                // rather than copied.
                proxy.P5(r0.C9(realm, (a) realm.Y().f(Category.class), parentCategory, update, map, set));
            }
        }
        ImageRecord iconImage = category.f0();
        if (iconImage == null) {
            proxy.g1(null);
        } else {
            ImageRecord cachedImage = (ImageRecord) map.get(iconImage);
            if (cachedImage != null) {
                proxy.g1(cachedImage);
            } else {
                proxy.g1(b2.v9(realm, (b2.a) realm.Y().f(ImageRecord.class), iconImage, update, map, set));
            }
        }
        Badge badge = category.u4();
        if (badge == null) {
            proxy.h8(null);
        } else {
            Badge cachedBadge = (Badge) map.get(badge);
            if (cachedBadge != null) {
                proxy.h8(cachedBadge);
            } else {
                proxy.h8(n0.v9(realm, (n0.a) realm.Y().f(Badge.class), badge, update, map, set));
            }
        }
        return proxy;
    }

    /**
     * Entry point for copying a Category into this realm. A proxy whose realm has a different e
     * value throws, and one whose realm has the same path is returned unchanged. Otherwise, with
     * update=true and a row already holding the same realmId, a proxy for that row is built and M9
     * overwrites it. Example: update=true, realmId "k" already at row 5, so row 5 is rewritten.
     * With update=false, or with no row found, B9 inserts a new row.
     */
    public static Category C9(Realm realm, a categoryColumnInfo, Category category, boolean update, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        if (category instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) category;
            if (proxy.W7().e() != null) {
                BaseRealm otherRealm = proxy.W7().e();
                if (otherRealm.e != realm.e) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return category;
                }
            }
        }
        // Fetched before the map check so the update branch can set the context for the row it
        // finds.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.m_2.get();
        RealmObjectProxy cachedObject = map.get(category);
        if (cachedObject != null) {
            return (Category) cachedObject;
        }
        r0 realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.Y0(Category.class);
            // -1 means no row holds this realmId; then canUpdate stays false and the B9 insert
            // path is taken even though update was requested.
            long rowIndex = table.h(categoryColumnInfo.f, category.b());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context must hold the found row and the column info before new r0()
                    // runs, because the constructor picks them up through l5.
                    objectContext.g(realm, table.t(rowIndex), categoryColumnInfo, false, Collections.emptyList());
                    realmObject = new r0();
                    // Mapped before M9 runs, so links that lead back to this category resolve to
                    // this proxy instead of copying it again.
                    map.put(category, realmObject);
                } finally {
                    // Runs even if construction throws, so the context set up above never carries
                    // over to a later object.
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }
        // Still null when canUpdate is false; the B9 result replaces it in that case.
        Category result = realmObject;
        if (canUpdate) {
            r0.M9(realm, categoryColumnInfo, result, category, map, set);
        } else {
            result = r0.B9(realm, categoryColumnInfo, category, update, map, set);
        }
        return result;
    }

    /**
     * Builds column keys against the given schema; the result is what C9, H9 and the accessors
     * cast to a.
     */
    public static a D9(OsSchemaInfo osSchemaInfo) {
        return new a(osSchemaInfo);
    }

    /**
     * Builds a detached copy whose links go no deeper than maxDepth. The map records, for each
     * source, its copy and the shallowest depth it was reached at. A source seen again at the same
     * or greater depth returns the existing copy. A source seen at a smaller depth has its copy
     * refilled, so its links reach further. Example: maxDepth 1, A at depth 0 has parent P. P is
     * copied at depth 1, and P's parent at depth 2 becomes null. The two inverse result sets are
     * not copied.
     */
    public static Category E9(Category category, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        if (currentDepth > maxDepth || category == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cacheData = map.get(category);
        Category unmanagedObject;
        if (cacheData == null) {
            unmanagedObject = new Category();
            // Registered before the fields and links are copied, so a cycle through parentCategory
            // returns this copy instead of recursing without end.
            map.put(category, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cacheData.a) {
            return (Category) cacheData.b;
        } else {
            unmanagedObject = (Category) cacheData.b;
            // Lowers the recorded depth before refilling, so a later visit at the old, deeper
            // level stops at the check above.
            cacheData.a = currentDepth;
        }
        unmanagedObject.c(category.b());
        unmanagedObject.f(category.e());
        unmanagedObject.a(category.d());
        unmanagedObject.R4(category.Y4());
        unmanagedObject.k5(category.Y6());
        unmanagedObject.g(category.h());
        unmanagedObject.j(category.i());
        unmanagedObject.u6(category.Z4());
        unmanagedObject.c0(category.W());
        Category parentCategory = category.j2();
        // Every link is one level deeper than this category, whether it leads to the parent, the
        // icon or the badge.
        int nextDepth = currentDepth + 1;
        unmanagedObject.P5(r0.E9(parentCategory, nextDepth, maxDepth, map));
        unmanagedObject.w7(category.H8());
        unmanagedObject.g1(b2.x9(category.f0(), nextDepth, maxDepth, map));
        unmanagedObject.h8(n0.x9(category.u4(), nextDepth, maxDepth, map));
        unmanagedObject.m(category.k());
        return unmanagedObject;
    }

    /**
     * Declares 14 stored properties and 2 inverse relations. realmId is the only property with its
     * first two flags set. The last flag is false exactly for code, alias and
     * lowerCaseSearchString, the three strings whose setters here accept null.
     */
    private static OsObjectSchemaInfo F9() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Category", 14, 2);
        builder.c("realmId", RealmFieldType.STRING, true, true, true);
        builder.c("dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("categoryId", RealmFieldType.STRING, false, false, true);
        builder.c("categoryTypeName", RealmFieldType.STRING, false, false, true);
        builder.c("name", RealmFieldType.STRING, false, false, true);
        builder.c("orderKey", RealmFieldType.STRING, false, false, true);
        builder.c("code", RealmFieldType.STRING, false, false, false);
        builder.c("alias", RealmFieldType.STRING, false, false, false);
        // Self-link to another Category; x9 follows it backwards as the "children" relation
        // declared below.
        builder.b("parentCategory", RealmFieldType.OBJECT, "Category");
        builder.c("synthetic", RealmFieldType.BOOLEAN, false, false, true);
        // Points at the "Image" table; the Java side of the link is ImageRecord.
        builder.b("iconImage", RealmFieldType.OBJECT, "Image");
        builder.b("badge", RealmFieldType.OBJECT, "Badge");
        builder.c("lowerCaseSearchString", RealmFieldType.STRING, false, false, false);
        builder.a("children", "Category", "parentCategory");
        builder.a("categoryBindings", "CategoryBinding", "category");
        return builder.e();
    }

    public static OsObjectSchemaInfo G9() {
        return u;
    }

    /**
     * Inserts one category and its unmapped linked objects, and returns the row index. A proxy
     * already in this realm's path returns its own row and writes nothing. A null realmId skips
     * the lookup and creates a row with a null key. Strings that are null are left unset, because
     * the row is new. The row is mapped before links are followed, so a parent chain that returns
     * to this category links to the new row.
     */
    public static long H9(Realm realm, Category category, Map<RealmModel, Long> map) {
        if (category instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) category;
            if (proxy.W7().e() != null && proxy.W7().e().getPath().equals(realm.getPath())) {
                return proxy.W7().f().getIndex();
            }
        }
        Table table = realm.Y0(Category.class);
        long tableNativePtr = table.getNativePtr();
        a categoryColumnInfo = (a) realm.Y().f(Category.class);
        long pkColumnIndex = categoryColumnInfo.f;
        String primaryKeyValue = category.b();
        // -1 stands for "no lookup", so a null key never reaches the existing-key branch.
        long existingRow = primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : -1L;
        if (existingRow != -1L) {
            // the primary key is already taken
            Table.O(primaryKeyValue);
            throw null;
        }
        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        // Mapped before any recursion, so linked objects that point back here reuse this row
        // index.
        map.put(category, rowIndex);
        Table.nativeSetLong(tableNativePtr, categoryColumnInfo.g, rowIndex, category.e(), false);
        Table.nativeSetBoolean(tableNativePtr, categoryColumnInfo.h, rowIndex, category.d(), false);
        String value = category.Y4();
        if (value != null) {
            Table.nativeSetString(tableNativePtr, categoryColumnInfo.i, rowIndex, value, false);
        }
        if ((value = category.Y6()) != null) {
            Table.nativeSetString(tableNativePtr, categoryColumnInfo.j, rowIndex, value, false);
        }
        if ((value = category.h()) != null) {
            Table.nativeSetString(tableNativePtr, categoryColumnInfo.k, rowIndex, value, false);
        }
        if ((value = category.i()) != null) {
            Table.nativeSetString(tableNativePtr, categoryColumnInfo.l, rowIndex, value, false);
        }
        if ((value = category.Z4()) != null) {
            Table.nativeSetString(tableNativePtr, categoryColumnInfo.m, rowIndex, value, false);
        }
        if ((value = category.W()) != null) {
            Table.nativeSetString(tableNativePtr, categoryColumnInfo.n, rowIndex, value, false);
        }
        Category parentCategory = category.j2();
        if (parentCategory != null) {
            Long parentRow = map.get(parentCategory);
            if (parentRow == null) {
                // Recurses with the same insert-only rule, so a parent whose realmId already
                // exists takes the existing-key branch as well.
                parentRow = r0.H9(realm, parentCategory, map);
            }
            Table.nativeSetLink(tableNativePtr, categoryColumnInfo.o, rowIndex, parentRow, false);
        }
        Table.nativeSetBoolean(tableNativePtr, categoryColumnInfo.p, rowIndex, category.H8(), false);
        ImageRecord iconImage = category.f0();
        if (iconImage != null) {
            Long imageRow = map.get(iconImage);
            if (imageRow == null) {
                imageRow = b2.A9(realm, iconImage, map);
            }
            Table.nativeSetLink(tableNativePtr, categoryColumnInfo.q, rowIndex, imageRow, false);
        }
        Badge badge = category.u4();
        if (badge != null) {
            Long badgeRow = map.get(badge);
            if (badgeRow == null) {
                badgeRow = n0.A9(realm, badge, map);
            }
            Table.nativeSetLink(tableNativePtr, categoryColumnInfo.r, rowIndex, badgeRow, false);
        }
        if ((value = category.k()) != null) {
            Table.nativeSetString(tableNativePtr, categoryColumnInfo.s, rowIndex, value, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of H9 over one shared map. Items already in the map are skipped. Proxies already
     * in this realm are recorded with their own row index and not rewritten. Table, native pointer
     * and column info are looked up once before the loop. Links use table.J here, where H9 calls
     * Table.nativeSetLink.
     */
    public static void I9(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel, Long> map) {
        Table table = realm.Y0(Category.class);
        long tableNativePtr = table.getNativePtr();
        a categoryColumnInfo = (a) realm.Y().f(Category.class);
        long pkColumnIndex = categoryColumnInfo.f;
        while (iterator.hasNext()) {
            Category category = (Category) iterator.next();
            // Skips an item that was already written, either earlier in this loop or as a link
            // target of an earlier item.
            if (map.containsKey(category)) continue;
            if (category instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) category;
                if (proxy.W7().e() != null && proxy.W7().e().getPath().equals(realm.getPath())) {
                    map.put(category, proxy.W7().f().getIndex());
                    continue;
                }
            }
            String primaryKeyValue = category.b();
            long existingRow = primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : -1L;
            if (existingRow != -1L) {
                // the primary key is already taken
                Table.O(primaryKeyValue);
                throw null;
            }
            long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            map.put(category, rowIndex);
            Table.nativeSetLong(tableNativePtr, categoryColumnInfo.g, rowIndex, category.e(), false);
            Table.nativeSetBoolean(tableNativePtr, categoryColumnInfo.h, rowIndex, category.d(), false);
            String value = category.Y4();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, categoryColumnInfo.i, rowIndex, value, false);
            }
            if ((value = category.Y6()) != null) {
                Table.nativeSetString(tableNativePtr, categoryColumnInfo.j, rowIndex, value, false);
            }
            if ((value = category.h()) != null) {
                Table.nativeSetString(tableNativePtr, categoryColumnInfo.k, rowIndex, value, false);
            }
            if ((value = category.i()) != null) {
                Table.nativeSetString(tableNativePtr, categoryColumnInfo.l, rowIndex, value, false);
            }
            if ((value = category.Z4()) != null) {
                Table.nativeSetString(tableNativePtr, categoryColumnInfo.m, rowIndex, value, false);
            }
            if ((value = category.W()) != null) {
                Table.nativeSetString(tableNativePtr, categoryColumnInfo.n, rowIndex, value, false);
            }
            Category parentCategory = category.j2();
            if (parentCategory != null) {
                Long parentRow = map.get(parentCategory);
                if (parentRow == null) {
                    parentRow = r0.H9(realm, parentCategory, map);
                }
                table.J(categoryColumnInfo.o, rowIndex, parentRow, false);
            }
            Table.nativeSetBoolean(tableNativePtr, categoryColumnInfo.p, rowIndex, category.H8(), false);
            ImageRecord iconImage = category.f0();
            if (iconImage != null) {
                Long imageRow = map.get(iconImage);
                if (imageRow == null) {
                    imageRow = b2.A9(realm, iconImage, map);
                }
                table.J(categoryColumnInfo.q, rowIndex, imageRow, false);
            }
            Badge badge = category.u4();
            if (badge != null) {
                Long badgeRow = map.get(badge);
                if (badgeRow == null) {
                    badgeRow = n0.A9(realm, badge, map);
                }
                table.J(categoryColumnInfo.r, rowIndex, badgeRow, false);
            }
            // Ends this item early when lowerCaseSearchString is null, leaving that column unset
            // on the new row.
            if ((value = category.k()) == null) continue;
            Table.nativeSetString(tableNativePtr, categoryColumnInfo.s, rowIndex, value, false);
        }
    }

    /**
     * Insert-or-overwrite form of H9. A row with the same realmId is reused instead of rejected.
     * Because that row may hold old values, each null string is written as null and each absent
     * link is cleared. Example: a stored alias "A" and an incoming alias of null give a null
     * alias. Linked objects not yet mapped go through J9, b2.C9 or n0.C9, so they follow the same
     * overwrite rule.
     */
    public static long J9(Realm realm, Category category, Map<RealmModel, Long> map) {
        if (category instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) category;
            if (proxy.W7().e() != null && proxy.W7().e().getPath().equals(realm.getPath())) {
                return proxy.W7().f().getIndex();
            }
        }
        Table table = realm.Y0(Category.class);
        long tableNativePtr = table.getNativePtr();
        a categoryColumnInfo = (a) realm.Y().f(Category.class);
        long pkColumnIndex = categoryColumnInfo.f;
        String primaryKeyValue = category.b();
        long existingRow = primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : -1L;
        long rowIndex;
        if (existingRow == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            rowIndex = existingRow;
        }
        map.put(category, rowIndex);
        Table.nativeSetLong(tableNativePtr, categoryColumnInfo.g, rowIndex, category.e(), false);
        Table.nativeSetBoolean(tableNativePtr, categoryColumnInfo.h, rowIndex, category.d(), false);
        String value = category.Y4();
        if (value != null) {
            Table.nativeSetString(tableNativePtr, categoryColumnInfo.i, rowIndex, value, false);
        } else {
            // Cleared explicitly; on a reused row, skipping this write would keep the previous
            // categoryId.
            Table.nativeSetNull(tableNativePtr, categoryColumnInfo.i, rowIndex, false);
        }
        if ((value = category.Y6()) != null) {
            Table.nativeSetString(tableNativePtr, categoryColumnInfo.j, rowIndex, value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, categoryColumnInfo.j, rowIndex, false);
        }
        if ((value = category.h()) != null) {
            Table.nativeSetString(tableNativePtr, categoryColumnInfo.k, rowIndex, value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, categoryColumnInfo.k, rowIndex, false);
        }
        if ((value = category.i()) != null) {
            Table.nativeSetString(tableNativePtr, categoryColumnInfo.l, rowIndex, value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, categoryColumnInfo.l, rowIndex, false);
        }
        if ((value = category.Z4()) != null) {
            Table.nativeSetString(tableNativePtr, categoryColumnInfo.m, rowIndex, value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, categoryColumnInfo.m, rowIndex, false);
        }
        if ((value = category.W()) != null) {
            Table.nativeSetString(tableNativePtr, categoryColumnInfo.n, rowIndex, value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, categoryColumnInfo.n, rowIndex, false);
        }
        Category parentCategory = category.j2();
        if (parentCategory != null) {
            Long parentRow = map.get(parentCategory);
            if (parentRow == null) {
                parentRow = r0.J9(realm, parentCategory, map);
            }
            Table.nativeSetLink(tableNativePtr, categoryColumnInfo.o, rowIndex, parentRow, false);
        } else {
            // Clears a parent link the reused row may still hold from an earlier write.
            Table.nativeNullifyLink(tableNativePtr, categoryColumnInfo.o, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, categoryColumnInfo.p, rowIndex, category.H8(), false);
        ImageRecord iconImage = category.f0();
        if (iconImage != null) {
            Long imageRow = map.get(iconImage);
            if (imageRow == null) {
                imageRow = b2.C9(realm, iconImage, map);
            }
            Table.nativeSetLink(tableNativePtr, categoryColumnInfo.q, rowIndex, imageRow, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, categoryColumnInfo.q, rowIndex);
        }
        Badge badge = category.u4();
        if (badge != null) {
            Long badgeRow = map.get(badge);
            if (badgeRow == null) {
                badgeRow = n0.C9(realm, badge, map);
            }
            Table.nativeSetLink(tableNativePtr, categoryColumnInfo.r, rowIndex, badgeRow, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, categoryColumnInfo.r, rowIndex);
        }
        if ((value = category.k()) != null) {
            Table.nativeSetString(tableNativePtr, categoryColumnInfo.s, rowIndex, value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, categoryColumnInfo.s, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of J9 over one shared map; same skip rules as I9, but rows with a matching realmId
     * are reused and every nullable value or link is written or cleared.
     */
    public static void K9(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel, Long> map) {
        Table table = realm.Y0(Category.class);
        long tableNativePtr = table.getNativePtr();
        a categoryColumnInfo = (a) realm.Y().f(Category.class);
        long pkColumnIndex = categoryColumnInfo.f;
        while (iterator.hasNext()) {
            Category category = (Category) iterator.next();
            if (map.containsKey(category)) continue;
            if (category instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) category;
                if (proxy.W7().e() != null && proxy.W7().e().getPath().equals(realm.getPath())) {
                    map.put(category, proxy.W7().f().getIndex());
                    continue;
                }
            }
            String primaryKeyValue = category.b();
            // The lookup result becomes the row index itself, and -1 is replaced by a newly
            // created row.
            long rowIndex = primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : -1L;
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            map.put(category, rowIndex);
            Table.nativeSetLong(tableNativePtr, categoryColumnInfo.g, rowIndex, category.e(), false);
            Table.nativeSetBoolean(tableNativePtr, categoryColumnInfo.h, rowIndex, category.d(), false);
            String value = category.Y4();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, categoryColumnInfo.i, rowIndex, value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, categoryColumnInfo.i, rowIndex, false);
            }
            if ((value = category.Y6()) != null) {
                Table.nativeSetString(tableNativePtr, categoryColumnInfo.j, rowIndex, value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, categoryColumnInfo.j, rowIndex, false);
            }
            if ((value = category.h()) != null) {
                Table.nativeSetString(tableNativePtr, categoryColumnInfo.k, rowIndex, value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, categoryColumnInfo.k, rowIndex, false);
            }
            if ((value = category.i()) != null) {
                Table.nativeSetString(tableNativePtr, categoryColumnInfo.l, rowIndex, value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, categoryColumnInfo.l, rowIndex, false);
            }
            if ((value = category.Z4()) != null) {
                Table.nativeSetString(tableNativePtr, categoryColumnInfo.m, rowIndex, value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, categoryColumnInfo.m, rowIndex, false);
            }
            if ((value = category.W()) != null) {
                Table.nativeSetString(tableNativePtr, categoryColumnInfo.n, rowIndex, value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, categoryColumnInfo.n, rowIndex, false);
            }
            Category parentCategory = category.j2();
            if (parentCategory != null) {
                Long parentRow = map.get(parentCategory);
                if (parentRow == null) {
                    parentRow = r0.J9(realm, parentCategory, map);
                }
                Table.nativeSetLink(tableNativePtr, categoryColumnInfo.o, rowIndex, parentRow, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, categoryColumnInfo.o, rowIndex);
            }
            Table.nativeSetBoolean(tableNativePtr, categoryColumnInfo.p, rowIndex, category.H8(), false);
            ImageRecord iconImage = category.f0();
            if (iconImage != null) {
                Long imageRow = map.get(iconImage);
                if (imageRow == null) {
                    imageRow = b2.C9(realm, iconImage, map);
                }
                Table.nativeSetLink(tableNativePtr, categoryColumnInfo.q, rowIndex, imageRow, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, categoryColumnInfo.q, rowIndex);
            }
            Badge badge = category.u4();
            if (badge != null) {
                Long badgeRow = map.get(badge);
                if (badgeRow == null) {
                    badgeRow = n0.C9(realm, badge, map);
                }
                Table.nativeSetLink(tableNativePtr, categoryColumnInfo.r, rowIndex, badgeRow, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, categoryColumnInfo.r, rowIndex);
            }
            if ((value = category.k()) != null) {
                Table.nativeSetString(tableNativePtr, categoryColumnInfo.s, rowIndex, value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, categoryColumnInfo.s, rowIndex, false);
            }
        }
    }

    /**
     * Wraps an existing row in a new proxy. The context is given the row and the column info
     * before construction and reset with a() afterwards. Unlike C9, there is no finally block
     * around the constructor.
     */
    private static r0 L9(BaseRealm baseRealm, Row row) {
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.m_2.get();
        realmObjectContext.g(baseRealm, row, baseRealm.Y().f(Category.class), false, Collections.emptyList());
        r0 proxy = new r0();
        realmObjectContext.a();
        return proxy;
    }

    /**
     * Overwrites the row behind category, which must already be managed, with every value of
     * category2, and returns category unchanged. Absent links are cleared with v rather than
     * skipped, so stale links do not survive. Linked objects not yet in the map are copied with
     * update forced to true, so they also overwrite rows that share their key. realmId is
     * rewritten with the same value, since C9 found this row by it.
     */
    static Category M9(Realm realm, a categoryColumnInfo, Category category, Category category2, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        Table table = realm.Y0(Category.class);
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, categoryColumnInfo.e, set);
        osObjectBuilder.K(categoryColumnInfo.f, category2.b());
        osObjectBuilder.k(categoryColumnInfo.g, category2.e());
        osObjectBuilder.d(categoryColumnInfo.h, category2.d());
        osObjectBuilder.K(categoryColumnInfo.i, category2.Y4());
        osObjectBuilder.K(categoryColumnInfo.j, category2.Y6());
        osObjectBuilder.K(categoryColumnInfo.k, category2.h());
        osObjectBuilder.K(categoryColumnInfo.l, category2.i());
        osObjectBuilder.K(categoryColumnInfo.m, category2.Z4());
        osObjectBuilder.K(categoryColumnInfo.n, category2.W());
        Category parentCategory = category2.j2();
        if (parentCategory == null) {
            osObjectBuilder.v(categoryColumnInfo.o);
        } else {
            Category cachedParent = (Category) map.get(parentCategory);
            if (cachedParent != null) {
                osObjectBuilder.C(categoryColumnInfo.o, cachedParent);
            } else {
                osObjectBuilder.C(categoryColumnInfo.o, r0.C9(realm, (a) realm.Y().f(Category.class), parentCategory, true, map, set));
            }
        }
        osObjectBuilder.d(categoryColumnInfo.p, category2.H8());
        ImageRecord iconImage = category2.f0();
        if (iconImage == null) {
            osObjectBuilder.v(categoryColumnInfo.q);
        } else {
            ImageRecord cachedImage = (ImageRecord) map.get(iconImage);
            if (cachedImage != null) {
                osObjectBuilder.C(categoryColumnInfo.q, cachedImage);
            } else {
                osObjectBuilder.C(categoryColumnInfo.q, b2.v9(realm, (b2.a) realm.Y().f(ImageRecord.class), iconImage, true, map, set));
            }
        }
        Badge badge = category2.u4();
        if (badge == null) {
            osObjectBuilder.v(categoryColumnInfo.r);
        } else {
            Badge cachedBadge = (Badge) map.get(badge);
            if (cachedBadge != null) {
                osObjectBuilder.C(categoryColumnInfo.r, cachedBadge);
            } else {
                osObjectBuilder.C(categoryColumnInfo.r, n0.v9(realm, (n0.a) realm.Y().f(Badge.class), badge, true, map, set));
            }
        }
        osObjectBuilder.K(categoryColumnInfo.s, category2.k());
        // Nothing above touches the row; the fields collected in the builder reach it only through
        // this call.
        osObjectBuilder.O();
        return category;
    }

    /**
     * Reads synthetic from column p.
     */
    @Override
    public boolean H8() {
        this.r.e().e();
        return this.r.f().i(this.q.p);
    }

    /**
     * Sets or clears parentCategory. When r.g() is true, the call returns silently unless r.c() is
     * true or when r.d() lists "parentCategory". An unmanaged category is first copied into the
     * realm with K0, and the link is written through the row's table with a trailing true.
     * Otherwise the link is written on the row directly. In both paths, null clears the link with
     * u.
     */
    @Override
    public void P5(Category category) {
        if (this.r.g()) {
            if (!this.r.c()) return;
            if (this.r.d().contains("parentCategory")) {
                return;
            }
            if (category != null && !RealmObject.r9(category)) {
                category = ((Realm) this.r.e()).K0(category);
            }
            Row row = this.r.f();
            if (category == null) {
                row.u(this.q.o);
                return;
            }
            this.r.b(category);
            // Links by the target's own row index, which is why an unmanaged target is copied into
            // the realm first.
            row.g().J(this.q.o, row.getIndex(), ((RealmObjectProxy) category).W7().f().getIndex(), true);
            return;
        }
        this.r.e().e();
        if (category == null) {
            this.r.f().u(this.q.o);
            return;
        }
        this.r.b(category);
        this.r.f().k(this.q.o, ((RealmObjectProxy) category).W7().f().getIndex());
    }

    /**
     * Sets categoryId, a required column. Null throws IllegalArgumentException in both branches,
     * before anything is written.
     */
    @Override
    public void R4(String value) {
        if (this.r.g()) {
            if (!this.r.c()) return;
            Row row = this.r.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'categoryId' to null.");
            }
            row.g().M(this.q.i, row.getIndex(), value, true);
            return;
        }
        this.r.e().e();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'categoryId' to null.");
        }
        this.r.f().e(this.q.i, value);
    }

    /**
     * Reads alias from column n; may be null.
     */
    @Override
    public String W() {
        this.r.e().e();
        return this.r.f().F(this.q.n);
    }

    /**
     * Exposes r, which C9, H9 to K9 and the link setters read to find another proxy's realm and
     * row.
     */
    @Override
    public ProxyState<?> W7() {
        return this.r;
    }

    /**
     * Reads categoryId from column i.
     */
    @Override
    public String Y4() {
        this.r.e().e();
        return this.r.f().F(this.q.i);
    }

    /**
     * Reads categoryTypeName from column j.
     */
    @Override
    public String Y6() {
        this.r.e().e();
        return this.r.f().F(this.q.j);
    }

    /**
     * Reads code from column m; may be null.
     */
    @Override
    public String Z4() {
        this.r.e().e();
        return this.r.f().F(this.q.m);
    }

    /**
     * Sets confirmed in column h; in the first branch it returns silently unless r.c() is true.
     */
    @Override
    public void a(boolean value) {
        if (this.r.g()) {
            if (!this.r.c()) return;
            Row row = this.r.f();
            row.g().G(this.q.h, row.getIndex(), value, true);
            return;
        }
        this.r.e().e();
        this.r.f().h(this.q.h, value);
    }

    /**
     * Reads realmId, the column every insert path looks rows up by.
     */
    @Override
    public String b() {
        this.r.e().e();
        return this.r.f().F(this.q.f);
    }

    /**
     * realmId cannot change once a row exists. In the r.g() branch the value is ignored silently;
     * otherwise the call always throws RealmException.
     */
    @Override
    public void c(String value) {
        if (this.r.g()) return;
        this.r.e().e();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    /**
     * Sets alias. It is one of the three nullable strings, so null is written as null (L in the
     * first branch, z in the second) instead of being rejected.
     */
    @Override
    public void c0(String value) {
        if (this.r.g()) {
            if (!this.r.c()) return;
            Row row = this.r.f();
            if (value == null) {
                row.g().L(this.q.n, row.getIndex(), true);
                return;
            }
            row.g().M(this.q.n, row.getIndex(), value, true);
            return;
        }
        this.r.e().e();
        if (value == null) {
            this.r.f().z(this.q.n);
            return;
        }
        this.r.f().e(this.q.n, value);
    }

    /**
     * Reads confirmed from column h.
     */
    @Override
    public boolean d() {
        this.r.e().e();
        return this.r.f().i(this.q.h);
    }

    /**
     * Reads dataSources. The stored long is cast to int, so a value outside int range wraps; for
     * example, 4294967301 (2^32 + 5) reads back as 5.
     */
    @Override
    public int e() {
        this.r.e().e();
        return (int) this.r.f().j(this.q.g);
    }

    /**
     * Two proxies are equal when they share realm path, table name and row index, so distinct
     * proxy objects for the same row compare equal. Objects of any other class, including
     * unmanaged Category, are never equal to a proxy.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) return false;
        if (r0.class != object.getClass()) {
            return false;
        }
        r0 other = (r0) object;
        String path = this.r.e().getPath();
        String otherPath = other.r.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        String tableName = this.r.f().g().q();
        String otherTableName = other.r.f().g().q();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }
        return this.r.f().getIndex() == other.r.f().getIndex();
    }

    /**
     * Sets dataSources in column g; the int is stored in the long column.
     */
    @Override
    public void f(int value) {
        if (this.r.g()) {
            if (!this.r.c()) return;
            Row row = this.r.f();
            row.g().K(this.q.g, row.getIndex(), value, true);
            return;
        }
        this.r.e().e();
        this.r.f().o(this.q.g, value);
    }

    /**
     * Reads the iconImage link; returns null when y reports the link empty, otherwise the
     * ImageRecord at the linked row.
     */
    @Override
    public ImageRecord f0() {
        this.r.e().e();
        if (this.r.f().y(this.q.q)) {
            return null;
        }
        return this.r.e().K(ImageRecord.class, this.r.f().D(this.q.q), false, Collections.emptyList());
    }

    /**
     * Sets name; null throws IllegalArgumentException because name is required.
     */
    @Override
    public void g(String value) {
        if (this.r.g()) {
            if (!this.r.c()) return;
            Row row = this.r.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.g().M(this.q.k, row.getIndex(), value, true);
            return;
        }
        this.r.e().e();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        this.r.f().e(this.q.k, value);
    }

    /**
     * Sets or clears iconImage, following the same rules as P5: skipped when r.d() lists
     * "iconImage", unmanaged images copied in with K0, null clears the link.
     */
    @Override
    public void g1(ImageRecord imageRecord) {
        if (this.r.g()) {
            if (!this.r.c()) return;
            if (this.r.d().contains("iconImage")) {
                return;
            }
            if (imageRecord != null && !RealmObject.r9(imageRecord)) {
                imageRecord = ((Realm) this.r.e()).K0(imageRecord);
            }
            Row row = this.r.f();
            if (imageRecord == null) {
                row.u(this.q.q);
                return;
            }
            this.r.b(imageRecord);
            row.g().J(this.q.q, row.getIndex(), ((RealmObjectProxy) imageRecord).W7().f().getIndex(), true);
            return;
        }
        this.r.e().e();
        if (imageRecord == null) {
            this.r.f().u(this.q.q);
            return;
        }
        this.r.b(imageRecord);
        this.r.f().k(this.q.q, ((RealmObjectProxy) imageRecord).W7().f().getIndex());
    }

    /**
     * Reads name from column k.
     */
    @Override
    public String h() {
        this.r.e().e();
        return this.r.f().F(this.q.k);
    }

    /**
     * Sets or clears badge under the same rules as P5, with "badge" as the name checked in r.d().
     */
    @Override
    public void h8(Badge badge) {
        if (this.r.g()) {
            if (!this.r.c()) return;
            if (this.r.d().contains("badge")) {
                return;
            }
            if (badge != null && !RealmObject.r9(badge)) {
                badge = ((Realm) this.r.e()).K0(badge);
            }
            Row row = this.r.f();
            if (badge == null) {
                row.u(this.q.r);
                return;
            }
            this.r.b(badge);
            row.g().J(this.q.r, row.getIndex(), ((RealmObjectProxy) badge).W7().f().getIndex(), true);
            return;
        }
        this.r.e().e();
        if (badge == null) {
            this.r.f().u(this.q.r);
            return;
        }
        this.r.b(badge);
        this.r.f().k(this.q.r, ((RealmObjectProxy) badge).W7().f().getIndex());
    }

    /**
     * Hashes the same three values equals compares, so equal proxies hash alike. The row index is
     * folded as (rowIndex >>> 32) ^ rowIndex. Example: null path and table at row 5 gives ((0 +
     * 527) * 31 + 0) * 31 + 5 = 506452.
     */
    @Override
    public int hashCode() {
        String path = this.r.e().getPath();
        String tableName = this.r.f().g().q();
        long rowIndex = this.r.f().getIndex();
        int tableHash = 0;
        int pathHash = path != null ? path.hashCode() : 0;
        if (tableName != null) {
            tableHash = tableName.hashCode();
        }
        return ((pathHash + 527) * 31 + tableHash) * 31 + (int) (rowIndex >>> 32 ^ rowIndex);
    }

    /**
     * Reads orderKey from column l.
     */
    @Override
    public String i() {
        this.r.e().e();
        return this.r.f().F(this.q.l);
    }

    /**
     * Sets orderKey; null throws IllegalArgumentException because orderKey is required.
     */
    @Override
    public void j(String value) {
        if (this.r.g()) {
            if (!this.r.c()) return;
            Row row = this.r.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
            }
            row.g().M(this.q.l, row.getIndex(), value, true);
            return;
        }
        this.r.e().e();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
        }
        this.r.f().e(this.q.l, value);
    }

    /**
     * Reads the parentCategory link; returns null when the link is empty, otherwise the Category
     * at the linked row.
     */
    @Override
    public Category j2() {
        this.r.e().e();
        if (this.r.f().y(this.q.o)) {
            return null;
        }
        return this.r.e().K(Category.class, this.r.f().D(this.q.o), false, Collections.emptyList());
    }

    /**
     * Reads lowerCaseSearchString from column s; may be null.
     */
    @Override
    public String k() {
        this.r.e().e();
        return this.r.f().F(this.q.s);
    }

    /**
     * Sets categoryTypeName; null throws IllegalArgumentException because the column is required.
     */
    @Override
    public void k5(String value) {
        if (this.r.g()) {
            if (!this.r.c()) return;
            Row row = this.r.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'categoryTypeName' to null.");
            }
            row.g().M(this.q.j, row.getIndex(), value, true);
            return;
        }
        this.r.e().e();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'categoryTypeName' to null.");
        }
        this.r.f().e(this.q.j, value);
    }

    /**
     * Returns at once when r is already set, so only the first call takes values from the context.
     * Any later context change does not reach this proxy.
     */
    @Override
    public void l5() {
        if (this.r != null) {
            return;
        }
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.m_2.get();
        this.q = (a) realmObjectContext.c();
        this.r = new ProxyState<>(this);
        this.r.m(realmObjectContext.e());
        this.r.n(realmObjectContext.f());
        this.r.j(realmObjectContext.b());
        this.r.l(realmObjectContext.d());
    }

    /**
     * Sets lowerCaseSearchString; null is stored as null rather than rejected.
     */
    @Override
    public void m(String value) {
        if (this.r.g()) {
            if (!this.r.c()) return;
            Row row = this.r.f();
            if (value == null) {
                row.g().L(this.q.s, row.getIndex(), true);
                return;
            }
            row.g().M(this.q.s, row.getIndex(), value, true);
            return;
        }
        this.r.e().e();
        if (value == null) {
            this.r.f().z(this.q.s);
            return;
        }
        this.r.f().e(this.q.s, value);
    }

    /**
     * Returns "Invalid object" when RealmObject.t9(this) is false. Otherwise it lists all 14
     * properties in schema order. Links print only the target type name, so the output never walks
     * a parent chain. Nullable strings print the literal "null".
     */
    @Override
    public String toString() {
        if (!RealmObject.t9(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Category = proxy[");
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
        stringBuilder.append("{categoryId:");
        stringBuilder.append(Y4());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryTypeName:");
        stringBuilder.append(Y6());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(h());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderKey:");
        stringBuilder.append(i());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{code:");
        stringBuilder.append(Z4() != null ? Z4() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alias:");
        stringBuilder.append(W() != null ? W() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentCategory:");
        stringBuilder.append(j2() != null ? "Category" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{synthetic:");
        stringBuilder.append(H8());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iconImage:");
        stringBuilder.append(f0() != null ? "Image" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{badge:");
        stringBuilder.append(u4() != null ? "Badge" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lowerCaseSearchString:");
        stringBuilder.append(k() != null ? k() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Reads the badge link; returns null when the link is empty, otherwise the Badge at the linked
     * row.
     */
    @Override
    public Badge u4() {
        this.r.e().e();
        if (this.r.f().y(this.q.r)) {
            return null;
        }
        return this.r.e().K(Badge.class, this.r.f().D(this.q.r), false, Collections.emptyList());
    }

    /**
     * Sets code; null is stored as null because code is one of the nullable strings.
     */
    @Override
    public void u6(String value) {
        if (this.r.g()) {
            if (!this.r.c()) return;
            Row row = this.r.f();
            if (value == null) {
                row.g().L(this.q.m, row.getIndex(), true);
                return;
            }
            row.g().M(this.q.m, row.getIndex(), value, true);
            return;
        }
        this.r.e().e();
        if (value == null) {
            this.r.f().z(this.q.m);
            return;
        }
        this.r.f().e(this.q.m, value);
    }

    /**
     * Sets synthetic in column p, following the same branch rules as a.
     */
    @Override
    public void w7(boolean value) {
        if (this.r.g()) {
            if (!this.r.c()) return;
            Row row = this.r.f();
            row.g().G(this.q.p, row.getIndex(), value, true);
            return;
        }
        this.r.e().e();
        this.r.f().h(this.q.p, value);
    }

    /**
     * Returns the same RealmResults object on every call after the first; the realm and row calls
     * run first each time, even when the cached value is returned.
     */
    @Override
    public RealmResults<CategoryBinding> w9() {
        BaseRealm realm = this.r.e();
        realm.e();
        this.r.f().B();
        // bindings that point at this category, created on first access
        if (this.t == null) {
            this.t = RealmResults.t(realm, this.r.f(), CategoryBinding.class, "category");
        }
        return this.t;
    }

    /**
     * Shares its query field name with the parentCategory link set by P5, so a category whose
     * parent is set to this one appears in these results.
     */
    @Override
    public RealmResults<Category> x9() {
        BaseRealm realm = this.r.e();
        realm.e();
        this.r.f().B();
        // child categories that point at this category, created on first access
        if (this.s == null) {
            this.s = RealmResults.t(realm, this.r.f(), Category.class, "parentCategory");
        }
        return this.s;
    }
}
