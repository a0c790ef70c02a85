/*
 * Holds one exhibitor as a Realm object keyed by realmId, with name, contact, address, social,
 * stand and media fields plus lists of stand bindings, category bindings, images, products, tags,
 * trademarks, links and person bindings. Many Java field names differ from the stored column names
 * set by @RealmField, and the public getters and setters follow the column rather than the field,
 * so getImages reads the field products and getProducts reads downloads. Each realmGet$ and
 * realmSet$ method implements the Realm proxy interface by reading or writing one field. A
 * RealmObjectProxy subclass can override those methods, and public accessors that call them pick
 * up the override while accessors touching a field directly do not. The connection status is kept
 * as an enum name string and turned back into MatchConnectionStatus on read.
 */
package de.elmenex.messeapp.core.exhibitor;

import androidx.annotation.Nullable;

import app.identity.Identifiable;

import de.elmenex.messeapp.core.match.data.MatchConnectionStatus;
import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.images.ImageRecord;
import de.elmenex.messeapp.core.model.link.Link;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.productbinding.Product;
import de.elmenex.messeapp.core.stand.StandBinding;
import de.elmenex.messeapp.core.model.storage.PersonBinding;
import de.elmenex.messeapp.core.storage.tag.Tag;
import de.elmenex.messeapp.core.cache.trademark.TrademarkRecord;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.de_elmenex_messeapp_core_model_exhibitor_ExhibitorRecordRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import org.jetbrains.annotations.NotNull;

/**
 * Both Identifiable interfaces are served by the one getId method, which returns the primary key.
 */
public class ExhibitorRecord extends RealmObject implements app.store.Identifiable, Identifiable, de_elmenex_messeapp_core_model_exhibitor_ExhibitorRecordRealmProxyInterface {

    /**
     * As the primary key, realmId identifies at most one stored exhibitor; getId, getRealmId,
     * setId and realmSet$realmId all work on this one field.
     */
    @PrimaryKey
    public String realmId;

    /**
     * Stored under the column "name". getName and setName touch the field directly, getTitle goes
     * through realmGet$title, and getSortKey is derived from it.
     */
    @RealmField("name")
    public String title;
    @Nullable
    public String description;
    @RealmField("webUrl")
    public String website;
    /**
     * Stored as "pictureUrl" and read back by getPictureUrl through realmGet$imageUrl.
     */
    @RealmField("pictureUrl")
    @Nullable
    public String imageUrl;
    @Nullable
    public String hallName, standName;
    @Nullable
    public String address, city, region, country, street;
    @RealmField("postCode")
    @Nullable
    public String postalCode;
    /**
     * webrepUrl is returned both by getWebrepUrl and by getExhibitorUrl, so the two getters always
     * agree.
     */
    @Nullable
    public String zipArea, descriptionTitle, subname, alias, language, registrationNumber, webrepUrl;
    @Nullable
    public String linkedin, facebook, twitter, xing, youtube, pinterest, instagram;
    public int level;
    public long logoVersion;
    @RealmField("orderKey")
    @Nullable
    public String orderKey;

    @Nullable
    public String phone;
    @Nullable
    public String fax, supportEmail;
    @Nullable
    public String email;
    @Nullable
    public String contactName, contactPhone;
    @Nullable
    public String companyName;
    public long createdAt, updatedAt;

    /**
     * Package-private with no public accessor, so only realmGet$confirmed and realmSet$confirmed
     * reach it from outside the package.
     */
    boolean confirmed;
    public boolean favorite;

    /**
     * Boxed so that null can stand for no rank. setEntryCount and realmSet$rank both write it, and
     * getRank returns it unchanged.
     */
    @RealmField("topOfTheListRank")
    @Nullable
    public Integer rank;

    /**
     * Stored as "lowerCaseSearchString" and written by setSearchIndex and realmSet$noteSearch. No
     * case conversion happens in this class; the value is kept as passed.
     */
    @RealmField("lowerCaseSearchString")
    @Nullable
    public String noteSearch;
    // bit mask of the data sources this Exhibitor belongs to
    @RealmField("dataSources")
    int sortOrder;
    /**
     * Written only through realmSet$entryCount and read through realmGet$entryCount. setEntryCount
     * does not touch this field and stores its argument into rank instead.
     */
    public int entryCount;

    @Nullable
    public String hours;

    @Nullable
    public String color, bannerUrl;

    @Nullable
    public String mobile, pdfUrl;

    /**
     * Holds the name of a MatchConnectionStatus constant, or null. It is package-private, so
     * outside code reads it as an enum through getConnectionStatus.
     */
    @RealmField("connectionStatusName")
    @Nullable
    String connectionStatus;

    /**
     * The message of the user's connection request to this organisation.
     */
    @Nullable
    public String requestMessage;

    public boolean synced;

    @RealmField("standBindings")
    public RealmList<StandBinding> events;
    /**
     * contacts holds CategoryBinding and is exposed by getCategories and setCategories, not by the
     * Tag accessors.
     */
    @RealmField("categoryBindings")
    public RealmList<CategoryBinding> contacts;
    /**
     * products holds ImageRecord and is exposed by getImages and setImages.
     */
    @RealmField("images")
    public RealmList<ImageRecord> products;
    /**
     * downloads holds Product and is exposed by getProducts and setProducts.
     */
    @RealmField("products")
    public RealmList<Product> downloads;
    /**
     * categories holds Tag and is exposed by getTags and setTags.
     */
    @RealmField("tags")
    public RealmList<Tag> categories;
    public RealmList<TrademarkRecord> trademarks;
    @RealmField("links")
    public RealmList<Link> linkedDocuments;
    @Nullable
    public String logoPath, mapUrl, floorPlan;
    @Nullable
    public String videoUrl;

    @RealmField("newsItems")
    @LinkingObjects("image")
    public RealmResults<NewsItem> items;

    /**
     * news holds PersonBinding and is exposed by getPersonBindings and setPersons.
     */
    @RealmField("personBindings")
    public RealmList<PersonBinding> news;

    public ExhibitorRecord() {
        // Only a RealmObjectProxy subclass gets its object context injected; a plain unmanaged
        // instance skips this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        // Starts items as null, so on a plain instance getItems returns null until results are
        // assigned.
        this.setItems(null);
    }

    @Override
    public String getId() {
        return realmGet$realmId();
    }

    @NotNull
    public MatchConnectionStatus getConnectionStatus() {
        // A missing status reads as UNDEFINED rather than null, which keeps the @NotNull promise
        // on the return.
        if(realmGet$connectionStatus() == null) return MatchConnectionStatus.UNDEFINED;
        // Enum.valueOf throws IllegalArgumentException when the stored string matches no constant.
        // After setConnectionStatus(UNDEFINED) the field holds "UNDEFINED", which maps back to
        // UNDEFINED here, the same result as a null field.
        return MatchConnectionStatus.valueOf(realmGet$connectionStatus());
    }

    public void setConnectionStatus(@NotNull MatchConnectionStatus status) {
        // Stores name(), the exact string getConnectionStatus later passes to valueOf. Passing
        // null fails here with a NullPointerException.
        realmSet$connectionStatus(status.name());
    }

    public void setId(String id) { realmId = id; }
    /**
     * Reads title directly, while getTitle reaches the same field through realmGet$title.
     */
    public String getName() { return title; }
    public void setName(String name) { title = name; }
    public String getOrderKey() { return orderKey; }
    public void setOrderKey(String orderKey) { this.orderKey = orderKey; }
    /**
     * The search index lands in noteSearch, the field realmSet$noteSearch also writes.
     */
    public void setSearchIndex(String searchIndex) { noteSearch = searchIndex; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public void setDescriptionTitle(String descriptionTitle) { this.descriptionTitle = descriptionTitle; }
    public String getWebsite() { return website; }
    public void setWebsite(String website) { this.website = website; }
    public String getWebrepUrl() { return webrepUrl; }
    public void setWebrepUrl(String webrepUrl) { this.webrepUrl = webrepUrl; }
    public String getCompanyName() { return companyName; }
    public String getContactName() { return contactName; }
    public String getHallName() { return hallName; }
    public String getStandName() { return standName; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getPostalCode() { return postalCode; }
    public void setPostalCode(String postalCode) { this.postalCode = postalCode; }
    public void setZipArea(String zipArea) { this.zipArea = zipArea; }
    public void setCity(String city) { this.city = city; }
    public void setRegion(String region) { this.region = region; }
    public void setStreet(String street) { this.street = street; }
    public void setEmail(String email) { this.email = email; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public void setFax(String fax) { this.fax = fax; }
    public void setSubname(String subname) { this.subname = subname; }
    public void setAlias(String alias) { this.alias = alias; }
    public void setLanguage(String language) { this.language = language; }
    public void setRegistrationNumber(String registrationNumber) { this.registrationNumber = registrationNumber; }
    /** The feed's "totl": the top-of-the-list rank. */
    public void setEntryCount(int entryCount) { this.rank = entryCount; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public String getLogoPath() { return logoPath; }
    public void setLogoPath(String logoPath) { this.logoPath = logoPath; }
    public void setLogoVersion(long logoVersion) { this.logoVersion = logoVersion; }
    public void setLinkedin(String linkedin) { this.linkedin = linkedin; }
    public void setFacebook(String facebook) { this.facebook = facebook; }
    public void setTwitter(String twitter) { this.twitter = twitter; }
    public void setXing(String xing) { this.xing = xing; }
    public void setYoutube(String youtube) { this.youtube = youtube; }
    public void setPinterest(String pinterest) { this.pinterest = pinterest; }
    public void setInstagram(String instagram) { this.instagram = instagram; }
    /**
     * The list setters from here down assign the given list reference to the field that holds its
     * element type; they do not copy entries. For example, setCategories writes contacts and
     * setTags writes categories.
     */
    public void setStands(RealmList<StandBinding> stands) { events = stands; }
    public void setCategories(RealmList<CategoryBinding> categories) { contacts = categories; }
    public void setImages(RealmList<ImageRecord> images) { products = images; }
    public void setProducts(RealmList<Product> products) { downloads = products; }
    /**
     * Returns the Tag list in categories. getCategories, by contrast, returns the CategoryBinding
     * list in contacts.
     */
    public RealmList<Tag> getTags() { return categories; }
    public void setTags(RealmList<Tag> tags) { categories = tags; }
    public void setTrademarks(RealmList<TrademarkRecord> trademarks) { this.trademarks = trademarks; }
    public void setLinks(RealmList<Link> links) { linkedDocuments = links; }
    public void setPersons(RealmList<PersonBinding> persons) { news = persons; }

    /**
     * Returns the backlink results held in items; on a plain instance this is null because the
     * constructor cleared it.
     */
    public RealmResults<NewsItem> getItems() {
        return items;
    }

    public void setItems(RealmResults<NewsItem> items) {
        this.items = items;
    }


    /**
     * Goes through realmGet$title, so an override in a proxy subclass applies here but not in
     * getName.
     */
    public String getTitle() {
        return realmGet$title();
    }

    public String getRealmId() {
        return realmGet$realmId();
    }

    public String getDescriptionTitle() {
        return descriptionTitle;
    }

    /**
     * Same field as getWebrepUrl.
     */
    public String getExhibitorUrl() {
        return webrepUrl;
    }

    /**
     * Reads imageUrl, the field stored under "pictureUrl".
     */
    public String getPictureUrl() {
        return realmGet$imageUrl();
    }

    /**
     * The key the lists sort and index exhibitors by, taken from the name.
     */
    public String getSortKey() {
        // Passes the title read through realmGet$title, so a null title reaches
        // UserContentUtils.getSortKey as null.
        return UserContentUtils.getSortKey(realmGet$title());
    }

    public String getStreet() {
        return realmGet$street();
    }

    public String getCity() {
        return realmGet$city();
    }

    public String getEmail() {
        return realmGet$email();
    }

    public String getFax() {
        return realmGet$fax();
    }

    public String getContactPhone() {
        return realmGet$contactPhone();
    }

    /**
     * The social link getters from here to getInstagram read their fields directly; the matching
     * setters above are their only public writers.
     */
    public String getFacebook() {
        return facebook;
    }

    public String getLinkedIn() {
        return linkedin;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getXing() {
        return xing;
    }

    public String getYoutube() {
        return youtube;
    }

    public String getPinterest() {
        return pinterest;
    }

    public String getInstagram() {
        return instagram;
    }

    /**
     * requestMessage has no realmGet$ or realmSet$ pair, so both its accessors read and write the
     * field directly.
     */
    public String getRequestMessage() {
        return requestMessage;
    }

    public void setRequestMessage(String requestMessage) {
        this.requestMessage = requestMessage;
    }

    /**
     * The exhibitor's top-of-the-list rank, null when it has none.
     */
    public Integer getRank() {
        // Returns the boxed value as stored. Callers unboxing it into an int get a
        // NullPointerException when the exhibitor has no rank.
        return realmGet$rank();
    }

    /**
     * Each list getter from here down reads through the realmGet$ method of the field holding that
     * element type; getStandBindings, for instance, reads events.
     */
    public RealmList<StandBinding> getStandBindings() {
        return realmGet$events();
    }

    /**
     * Returns the CategoryBinding list in contacts, not the Tag list that getTags returns.
     */
    public RealmList<CategoryBinding> getCategories() {
        return realmGet$contacts();
    }

    public RealmList<ImageRecord> getImages() {
        return realmGet$products();
    }

    public RealmList<Product> getProducts() {
        return realmGet$downloads();
    }

    public RealmList<TrademarkRecord> getTrademarks() {
        return realmGet$trademarks();
    }

    public RealmList<Link> getLinks() {
        return realmGet$linkedDocuments();
    }

    /**
     * Reads the PersonBinding list held in news.
     */
    public RealmList<PersonBinding> getPersonBindings() {
        return realmGet$news();
    }

    /**
     * The realmGet$ and realmSet$ methods from here to the end implement the proxy interface. Each
     * copies one value to or from its field with no checks, so null strings and null lists are
     * stored as given.
     */
    @Override
    public void realmSet$news(RealmList<PersonBinding> news) {
        this.news = news;
    }

    @Override
    public void realmSet$favorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public void realmSet$products(RealmList<ImageRecord> products) {
        this.products = products;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    /**
     * The only writer of entryCount; setEntryCount writes rank instead.
     */
    @Override
    public void realmSet$entryCount(int entryCount) {
        this.entryCount = entryCount;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public RealmList<PersonBinding> realmGet$news() {
        return news;
    }

    @Override
    public long realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public String realmGet$logoPath() {
        return logoPath;
    }

    @Override
    public RealmList<ImageRecord> realmGet$products() {
        return products;
    }

    /**
     * Same field that setSearchIndex writes.
     */
    @Override
    public void realmSet$noteSearch(String noteSearch) {
        this.noteSearch = noteSearch;
    }

    @Override
    public void realmSet$downloads(RealmList<Product> downloads) {
        this.downloads = downloads;
    }

    @Override
    public RealmList<StandBinding> realmGet$events() {
        return events;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public String realmGet$hallName() {
        return hallName;
    }

    @Override
    public String realmGet$region() {
        return region;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$postalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    @Override
    public String realmGet$companyName() {
        return companyName;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public void realmSet$mapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public String realmGet$supportEmail() {
        return supportEmail;
    }

    @Override
    public void realmSet$hallName(String hallName) {
        this.hallName = hallName;
    }

    /**
     * Takes the raw string without checking it against MatchConnectionStatus. A value that names
     * no constant makes getConnectionStatus throw on the next read.
     */
    @Override
    public void realmSet$connectionStatus(String connectionStatus) {
        this.connectionStatus = connectionStatus;
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public void realmSet$bannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    @Override
    public String realmGet$fax() {
        return fax;
    }

    @Override
    public String realmGet$hours() {
        return hours;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public String realmGet$postalCode() {
        return postalCode;
    }

    @Override
    public void realmSet$companyName(String companyName) {
        this.companyName = companyName;
    }

    @Override
    public void realmSet$contactName(String contactName) {
        this.contactName = contactName;
    }

    @Override
    public int realmGet$entryCount() {
        return entryCount;
    }

    @Override
    public void realmSet$supportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    @Override
    public String realmGet$floorPlan() {
        return floorPlan;
    }

    @Override
    public String realmGet$street() {
        return street;
    }

    @Override
    public void realmSet$contactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    @Override
    public String realmGet$contactPhone() {
        return contactPhone;
    }

    @Override
    public String realmGet$country() {
        return country;
    }

    @Override
    public String realmGet$mapUrl() {
        return mapUrl;
    }

    /**
     * Together with realmGet$confirmed, this is the only access to confirmed from outside the
     * package.
     */
    @Override
    public void realmSet$confirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Override
    public String realmGet$realmId() {
        return realmId;
    }

    @Override
    public void realmSet$region(String region) {
        this.region = region;
    }

    @Override
    public String realmGet$contactName() {
        return contactName;
    }

    @Override
    public void realmSet$realmId(String realmId) {
        this.realmId = realmId;
    }

    @Override
    public RealmList<Product> realmGet$downloads() {
        return downloads;
    }

    @Override
    public boolean realmGet$confirmed() {
        return confirmed;
    }

    @Override
    public String realmGet$bannerUrl() {
        return bannerUrl;
    }

    /**
     * Returns the raw int; no bit of the mask is tested or decoded in this class.
     */
    @Override
    public int realmGet$sortOrder() {
        return sortOrder;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$sortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * May return null when no rank was set, since the field is a boxed Integer.
     */
    @Override
    public Integer realmGet$rank() {
        return rank;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$website() {
        return website;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public void realmSet$website(String website) {
        this.website = website;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    /**
     * Accepts null, which getRank then reports as having no rank.
     */
    @Override
    public void realmSet$rank(Integer rank) {
        this.rank = rank;
    }

    @Override
    public void realmSet$updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$pdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    @Override
    public boolean realmGet$favorite() {
        return favorite;
    }

    /**
     * Returns the stored name string as is, or null, with none of the UNDEFINED mapping that
     * getConnectionStatus applies.
     */
    @Override
    public String realmGet$connectionStatus() {
        return connectionStatus;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public String realmGet$noteSearch() {
        return noteSearch;
    }

    /**
     * contacts holds CategoryBinding despite its name; getCategories reads it back.
     */
    @Override
    public void realmSet$contacts(RealmList<CategoryBinding> contacts) {
        this.contacts = contacts;
    }

    @Override
    public void realmSet$videoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public void realmSet$fax(String fax) {
        this.fax = fax;
    }

    @Override
    public RealmList<CategoryBinding> realmGet$contacts() {
        return contacts;
    }

    @Override
    public void realmSet$country(String country) {
        this.country = country;
    }

    @Override
    public void realmSet$logoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    @Override
    public void realmSet$floorPlan(String floorPlan) {
        this.floorPlan = floorPlan;
    }

    /**
     * linkedDocuments holds Link and is read by getLinks.
     */
    @Override
    public void realmSet$linkedDocuments(RealmList<Link> linkedDocuments) {
        this.linkedDocuments = linkedDocuments;
    }

    @Override
    public void realmSet$hours(String hours) {
        this.hours = hours;
    }

    @Override
    public String realmGet$pdfUrl() {
        return pdfUrl;
    }

    @Override
    public RealmList<Link> realmGet$linkedDocuments() {
        return linkedDocuments;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public String realmGet$mobile() {
        return mobile;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String realmGet$videoUrl() {
        return videoUrl;
    }

    @Override
    public void realmSet$standName(String standName) {
        this.standName = standName;
    }

    @Override
    public RealmList<TrademarkRecord> realmGet$trademarks() {
        return trademarks;
    }

    /**
     * categories holds Tag; getTags and setTags reach the same field directly.
     */
    @Override
    public void realmSet$categories(RealmList<Tag> categories) {
        this.categories = categories;
    }

    @Override
    public String realmGet$standName() {
        return standName;
    }

    @Override
    public void realmSet$mobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public RealmList<Tag> realmGet$categories() {
        return categories;
    }

    @Override
    public void realmSet$trademarks(RealmList<TrademarkRecord> trademarks) {
        this.trademarks = trademarks;
    }

    /**
     * events holds StandBinding and is read by getStandBindings.
     */
    @Override
    public void realmSet$events(RealmList<StandBinding> events) {
        this.events = events;
    }

    /**
     * Writes street, which getStreet reads back through realmGet$street.
     */
    @Override
    public void realmSet$street(String street) {
        this.street = street;
    }

}
