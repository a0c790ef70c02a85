/*
 * Stores one product row in Realm, with lists of tags, links, category bindings and images. It has
 * backlinks from the exhibitor and trademark records that hold it in their products list.
 * ProductRepository upserts these rows, keeps the data-source bitmask in flags and the confirmed
 * marker for sweeping stale rows, and carries revision over from the stored row. Several fields
 * are stored under other column names, and some fields have two accessor pairs.
 */
package de.elmenex.messeapp.core.productbinding;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.images.ImageRecord;
import de.elmenex.messeapp.core.model.link.Link;
import de.elmenex.messeapp.core.storage.tag.Tag;
import de.elmenex.messeapp.core.cache.trademark.TrademarkRecord;

import de.elmenex.messeapp.core.model.UserContentUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

public class Product extends RealmObject implements Identifiable,
    app.identity.Identifiable {

	@PrimaryKey
    public String realmId;

	/**
	 * Bitmask with the values of the {@link app.store.EntityType} enum.
	 */
    @RealmField("dataSources")
    int flags;
    /**
     * Set true by each upsert; unconfirmed rows lose the data source in handleUnconfirmedData and
     * are deleted once no source remains.
     */
    boolean confirmed;

    public String name;
	@Nullable
	public String description;
	/**
	 * Stored in column orderKey; setShortName, setSortKey, getShortName and getSortKey all use
	 * this one field.
	 */
	@RealmField("orderKey")
	@Nullable
    public String shortName;
	@RealmField("logoUrl")
	@Nullable
	public String imageUrl;
	/**
	 * Stored in column lowerCaseSearchString; setSearchText and setCategory both write it.
	 */
	@RealmField("lowerCaseSearchString")
	@Nullable
	public String category;
	/**
	 * Stored in column logoVersion.
	 */
	@RealmField("logoVersion")
    public long sortOrder;
    /**
     * Stored in column storedLogoHash; ProductRepository.bindProducts overwrites an incoming value
     * with the revision of the row already stored under the same realmId, so an upsert keeps the
     * stored revision.
     */
    @RealmField("storedLogoHash")
    public long revision;
    /**
     * Stored in column descriptionTitle; setDescriptionTitle and setCode both write it.
     */
    @RealmField("descriptionTitle")
    public String code;
    /**
     * Field and column names cross over: documents is stored in column tags, tags in
     * categoryBindings and options in images.
     */
    @RealmField("tags")
    public RealmList<Tag> documents;
    @RealmField("links")
    public RealmList<Link> links;
    @RealmField("categoryBindings")
    public RealmList<CategoryBinding> tags;
    @RealmField("images")
    public RealmList<ImageRecord> options;
    /**
     * Realm fills these on managed objects with each record whose products list holds this
     * product, stored as exhibitors and trademarks; they stay null on unmanaged instances.
     */
    @RealmField("exhibitors")
    @LinkingObjects("products")
    public final RealmResults<ExhibitorRecord> bindings = null;
    @RealmField("trademarks")
    @LinkingObjects("products")
    public final RealmResults<TrademarkRecord> contacts = null;

    /**
     * The realmId primary key, which ProductRepository also uses to find the stored row and the
     * catalog entry.
     */
    @Override
    public String getId() {
        return getRealmId();
    }

    public void setOptions(final RealmList<ImageRecord> options) {
        this.options = options;
    }

    public RealmList<ImageRecord> getOptions() {
        return options;
    }

    public String getShortName() { return shortName; }

    public long getSortOrder() {
        return sortOrder;
    }

    public void setShortName(final String name) {
        this.shortName = name;
    }

    /**
     * The sort key is the short name (column orderKey).
     */
    public String getSortKey() {
        return shortName;
    }

    public void setSortKey(final String sortKey) {
        shortName = sortKey;
    }

    /**
     * The lowercased search snippets (column lowerCaseSearchString).
     */
    public void setSearchText(final String searchText) {
        category = searchText;
    }

    /**
     * The description's title (column descriptionTitle).
     */
    public void setDescriptionTitle(final String title) {
        code = title;
    }

    public void setSortOrder(final long sort) {
        sortOrder = sort;
    }

    public void setConfirmed(final boolean value) {
        confirmed = value;
    }

    public String getRealmId() {
        return realmId;
    }

    public void setRealmId(final String id) {
        realmId = id;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(final int bits) {
        flags = bits;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The key the lists sort and index products by, taken from the name.
     */
    public String getSortName() {
        // Computed from name through UserContentUtils on each call, not read from the stored
        // shortName that getSortKey returns.
        return UserContentUtils.getSortKey(getName());
    }

	public String getCode() { return code; }

	public void setCode(String code) { this.code = code; }

    public String getCategory() {
		return category;
	}

    public void setCategory(final String category) {
		this.category = category;
	}

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setTags(final RealmList<CategoryBinding> tags) {
        this.tags = tags;
    }

    public RealmList<CategoryBinding> getTags() {
        return tags;
    }

    public long getRevision() {
        return revision;
    }

	public void setLinks(final RealmList<Link> links) { this.links = links;}

    public RealmList<Link> getLinks() {
        return links;
    }

	public void setDescription(@Nullable final String arg) { this.description = arg; }

	public void setImageUrl(@Nullable final String arg)    { this.imageUrl = arg; }

	public void setDocuments(final RealmList<Tag> assets)  { this.documents = assets; }

	@Nullable public String getImageUrl()                   { return imageUrl; }

	public RealmList<Tag> getDocuments()                   { return documents; }

	@Nullable public String getDescription()                { return description; }

	public void setRevision(final long arg)                { this.revision = arg; }

    public RealmResults<ExhibitorRecord> getBindings() {
        return bindings;
    }
    public RealmResults<TrademarkRecord> getContacts() {
        return contacts;
    }
}
