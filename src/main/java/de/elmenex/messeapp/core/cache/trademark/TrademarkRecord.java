/*
 * Realm model of one trademark: scalar columns; lists of links, images, products, category
 * bindings and tags; and a backlink to the exhibitors that list it. Many Java fields are stored
 * under a column name that differs from the field name, so Realm queries must use the name given
 * in RealmField. The short-named overrides are the plain field accessors the interface e4
 * requires, and most public getters and setters route through them. TrademarkRepository maintains
 * flags and confirmed to track which data sources still deliver the record.
 */
package de.elmenex.messeapp.core.cache.trademark;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.images.ImageRecord;
import de.elmenex.messeapp.core.model.link.Link;
import de.elmenex.messeapp.core.productbinding.Product;
import de.elmenex.messeapp.core.storage.tag.Tag;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.e4;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

public class TrademarkRecord extends RealmObject implements Identifiable, app.identity.Identifiable, e4 {
    /**
     * Primary key; TrademarkRepository finds rows with equalTo on "realmId", and
     * copyToRealmOrUpdate replaces the row with the same key.
     */
    @PrimaryKey
    public String realmId;
    /**
     * Stored in column logoVersion; N() reads it and X() writes it.
     */
    @RealmField("logoVersion")
    public long sortOrder;
    public String name;
    /**
     * Stored in column orderKey, so getShortName, getOrderKey and setOrderKey all use this one
     * field.
     */
    @RealmField("orderKey")
    @Nullable
    public String shortName;
    /**
     * Stored in column lowerCaseSearchString; setKeywords writes it through m(), and k() reads it.
     */
    @RealmField("lowerCaseSearchString")
    public String code;
    /**
     * Stored in column descriptionTitle; getSubtitle, getDescriptionTitle and M() all return it.
     */
    @RealmField("descriptionTitle")
    @Nullable
    public String category;
    @Nullable
    public String description;
    /**
     * Stored in column logoUrl; getImageUrl, getLogoUrl and z() return it, and setLogoUrl writes
     * it through u().
     */
    @RealmField("logoUrl")
    @Nullable
    public String imageUrl;
    /**
     * Stored in column storedLogoHash; before each save TrademarkRepository copies in the value of
     * the stored row with the same realmId, so a save keeps the value already in the database.
     */
    @RealmField("storedLogoHash")
    public long revision;
    /**
     * Stored in column dataSources; TrademarkRepository converts it to and from a set of sources
     * with EntityType.fromMask and toMask.
     */
    @RealmField("dataSources")
    int flags;
    /**
     * Set true by each save and by findByRealmId; TrademarkRepository.handleUnconfirmedData only
     * processes rows where this is false.
     */
    boolean confirmed;
    public RealmList<Link> links;
    @RealmField("images")
    public RealmList<ImageRecord> images;
    @RealmField("products")
    public RealmList<Product> products;
    @RealmField("categoryBindings")
    public RealmList<CategoryBinding> bindings;
    @RealmField("tags")
    public RealmList<Tag> tags;

    /**
     * Not a stored column: Realm fills it with the ExhibitorRecord objects whose trademarks list
     * contains this record.
     */
    @RealmField("exhibitors")
    @LinkingObjects("trademarks")
    public RealmResults<ExhibitorRecord> items;

    /**
     * The proxy context is injected first, and then the backlink field is set to null.
     */
    public TrademarkRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setItems(null);
    }

    @Nullable public String getShortName() { return shortName; }
    @Nullable public String getImageUrl() { return imageUrl; }
    public RealmList<Link> getLinks() { return links; }

    /**
     * Returns realmId through b().
     */
    @Override
    public String getId() {
        return b();
    }

    public String getRealmId() {
        return b();
    }

    public void setRealmId(String realmId) {
        c(realmId);
    }

    public String getName() {
        return h();
    }

    public void setName(String name) {
        g(name);
    }

    public String getOrderKey() {
        return i();
    }

    public void setOrderKey(String orderKey) {
        j(orderKey);
    }

    public void setLogoUrl(String logoUrl) {
        u(logoUrl);
    }

    /**
     * The description's title (column descriptionTitle).
     */
    public String getSubtitle() {
        return M();
    }

    public void setSubtitle(String subtitle) {
        T(subtitle);
    }

    public String getDescription() {
        return x();
    }

    public void setDescription(String description) {
        v(description);
    }

    /**
     * The lowercased search snippets (column lowerCaseSearchString).
     */
    public void setKeywords(String keywords) {
        m(keywords);
    }

    public RealmList<Product> getProducts() {
        return p();
    }

    public void setProducts(RealmList<Product> products) {
        o(products);
    }


    /**
     * Returns the bindings field directly: the same list that y() and getCategoryBindings return.
     */
    public RealmList<CategoryBinding> getCategories() {
        return bindings;
    }

    public void setCategories(RealmList<CategoryBinding> categories) {
        w(categories);
    }

    public void setImages(RealmList<ImageRecord> images) {
        J0(images);
    }

    public void setLinks(RealmList<Link> links) {
        s(links);
    }

    public RealmList<Tag> getTags() {
        return H();
    }

    public void setTags(RealmList<Tag> tags) {
        C(tags);
    }

    @Override
    public void o(RealmList products) {
        this.products = products;
    }

    @Override
    public RealmList c1() {
        return images;
    }

    @Override
    public void w(RealmList bindings) {
        this.bindings = bindings;
    }

    @Override
    public RealmList y() {
        return bindings;
    }

    @Override
    public void s(RealmList links) {
        this.links = links;
    }

    @Override
    public RealmList t() {
        return links;
    }

    @Override
    public void J0(RealmList images) {
        this.images = images;
    }

    @Override
    public RealmList p() {
        return products;
    }

    @Override
    public void C(RealmList tags) {
        this.tags = tags;
    }

    @Override
    public RealmList H() {
        return tags;
    }

    @Override
    public void a(boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Override
    public String b() {
        return realmId;
    }

    @Override
    public void c(String realmId) {
        this.realmId = realmId;
    }

    @Override
    public boolean d() {
        return confirmed;
    }

    @Override
    public int e() {
        return flags;
    }

    @Override
    public void f(int flags) {
        this.flags = flags;
    }

    @Override
    public void g(String name) {
        this.name = name;
    }

    @Override
    public String h() {
        return name;
    }


    @Override
    public String i() {
        return shortName;
    }

    @Override
    public void j(String orderKey) {
        shortName = orderKey;
    }

    @Override
    public String M() {
        return category;
    }

    @Override
    public void T(String category) {
        this.category = category;
    }

    @Override
    public String k() {
        return code;
    }

    @Override
    public void m(String searchString) {
        code = searchString;
    }

    @Override
    public String x() {
        return description;
    }

    @Override
    public void v(String description) {
        this.description = description;
    }

    @Override
    public long N() {
        return sortOrder;
    }

    @Override
    public void X(long sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public long p0() {
        return revision;
    }

    @Override
    public void y0(long revision) {
        this.revision = revision;
    }

    @Override
    public String z() {
        return imageUrl;
    }

    @Override
    public void u(String logoUrl) {
        imageUrl = logoUrl;
    }

    /**
     * Null on an unmanaged record, because the constructor sets it so.
     */
    public RealmResults<ExhibitorRecord> getItems() {
        return items;
    }

    public void setItems(RealmResults<ExhibitorRecord> items) {
        this.items = items;
    }


    public String getDescriptionTitle() {
        return category;
    }

    public String getLogoUrl() {
        return z();
    }

    public RealmList<ImageRecord> getImages() {
        return images;
    }



    public RealmList<CategoryBinding> getCategoryBindings() {
        return bindings;
    }
}
