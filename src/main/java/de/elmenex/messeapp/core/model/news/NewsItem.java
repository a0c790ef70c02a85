/*
 * Defines the Realm-stored news entry: a primary key, a data-source bitmask stored in the column
 * "dataSources", a confirmed flag, text and date fields, and lists of related records. Several
 * Java field names differ from their stored column names through @RealmField. For example, author
 * is stored as "orderKey", and getSortKey/setSortKey read and write the same field as
 * getAuthor/setAuthor. NewsItemRepository decodes the bitmask, sets the confirmed flag while
 * syncing, and deletes entries whose newsSource is null. getId returns realmId, so both
 * Identifiable interfaces resolve to the primary key.
 */
package de.elmenex.messeapp.core.model.news;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.images.ImageRecord;
import de.elmenex.messeapp.core.model.link.Link;
import de.elmenex.messeapp.core.model.storage.PersonBinding;
import de.elmenex.messeapp.core.storage.tag.Tag;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import java.util.Date;

@SuppressWarnings("ALL")
public class NewsItem extends RealmObject implements Identifiable, app.identity.Identifiable {

    /**
     * Primary key. The repository looks items up with equalTo("realmId", …), and getId returns
     * this value.
     */
    @PrimaryKey
    public String realmId;

    /**
     * Bitmask of the data sources this entry comes from.
     *
     * @see app.store.EntityType
     */
    @RealmField("dataSources")
    int position;

    /**
     * Set to true whenever the repository saves or inserts the item or finds it by realmId. Items
     * still false when handleUnconfirmed runs lose the repository's data source and may be
     * deleted.
     */
    boolean confirmed;

    /**
     * Entries whose source is null are removed by NewsItemRepository.deleteInvalidEntries.
     */
    public NewsSource newsSource;
    public String title;
    public String body;
    @Nullable
    public String link;
    @Nullable
    public String imageUrl;
    /**
     * Stored in the "orderKey" column and shared with the sort-key accessors, so writing either
     * one changes the other.
     */
    @RealmField("orderKey")
    @Nullable
    public String author;
    @RealmField("subtitle")
    @Nullable
    public java.lang.String summary;
    /**
     * Stored as "lowerCaseSearchString". It can only be written through setSearchText; no getter
     * reads it.
     */
    @RealmField("lowerCaseSearchString")
    @Nullable
    String searchText;
    @RealmField("publicationDate")
    @Nullable
    public Date publishedDate;
    /**
     * Despite its name, this field holds an ExhibitorRecord stored in the "exhibitor" column.
     */
    @RealmField("exhibitor")
    @Nullable
    public ExhibitorRecord image;
    @Nullable
    public String guid;

    /**
     * Holds CategoryBinding records stored as "categoryBindings".
     */
    @RealmField("categoryBindings")
    public RealmList<CategoryBinding> attachments;
    public RealmList<ImageRecord> tags;
    /**
     * Holds Link records stored under the column name "comments".
     */
    @RealmField("comments")
    public RealmList<Link> links;
    public RealmList<Tag> media;
    /**
     * Holds PersonBinding records stored as "personBindings".
     */
    @RealmField("personBindings")
    public RealmList<PersonBinding> files;

    public NewsItem() {
    }

    public void setFiles(RealmList<PersonBinding> files) {
        this.files = files;
    }

    public ExhibitorRecord getImage() {
        return image;
    }

    public void setTags(RealmList<ImageRecord> tags) {
        this.tags = tags;
    }

    public RealmList<PersonBinding> getFiles() {
        return files;
    }

    public java.lang.String getSummary() {
        return summary;
    }

    public RealmList<ImageRecord> getTags() {
        return tags;
    }

    public Date getPublishedDate() {
        return publishedDate;
    }

    public void setNewsSource(NewsSource newsSource) {
        this.newsSource = newsSource;
    }

    public void setSummary(java.lang.String summary) {
        this.summary = summary;
    }

    public void setImage(ExhibitorRecord image) {
        this.image = image;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }


    public String getRealmId() {
        return realmId;
    }

    public void setRealmId(String realmId) {
        this.realmId = realmId;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public String getAuthor() {
        return author;
    }

    /**
     * The sort key lives in author, whose first letter the list and detail cells show.
     */
    public String getSortKey() {
        return author;
    }

    /**
     * Overwrites author. A later setAuthor call replaces the sort key, and the reverse also holds.
     */
    public void setSortKey(String sortKey) {
        author = sortKey;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    /**
     * Raw bitmask. NewsItemRepository.getDataSources turns it into an EnumSet through
     * EntityType.fromMask, and setDataSources writes it back through toMask.
     */
    public int getPosition() {
        return position;
    }

    /**
     * Callers normally go through NewsItemRepository.setDataSources instead, which encodes an
     * EnumSet into this value inside a transaction.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public NewsSource getNewsSource() {
        return newsSource;
    }

    public String getGuid() {
        return guid;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setPublishedDate(Date publishedDate) {
        this.publishedDate = publishedDate;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getBody() {
        return body;
    }

    public void setAttachments(RealmList<CategoryBinding> attachments) {
        this.attachments = attachments;
    }

    public RealmList<CategoryBinding> getAttachments() {
        return attachments;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinks(RealmList<Link> links) {
        this.links = links;
    }

    public RealmList<Link> getLinks() {
        return links;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMedia(RealmList<Tag> media) {
        this.media = media;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public RealmList<Tag> getMedia() {
        return media;
    }

    public void setAuthor(java.lang.String author) {
        this.author = author;
    }

    /**
     * Delegates to the primary key, so identity comparisons through either interface use realmId.
     */
    @Override
    public String getId() {
        return getRealmId();
    }
}
