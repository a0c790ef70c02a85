/*
 * Realm row for a magazine article, linked to one Edition and holding a list of Tag rows. Several
 * fields are stored under columns whose names differ from the field names, and the named accessors
 * map onto them; for example, getHtml reads the field publishedDate, which lives in column
 * htmlFile. The short-named overrides give the same fields a second route, so a value set through
 * one is read back through the other. A confirmed flag and an int mask of data sources back the
 * bookkeeping in ArticleManager.
 */
package de.elmenex.messeapp.core.model.magazine;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import de.elmenex.messeapp.core.storage.tag.Tag;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.g2;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

public class Article extends RealmObject implements Identifiable, g2 {
    /**
     * Stored in column realmId. getId, getRealmId and b() read it; setRealmId, setId and c() write
     * it.
     */
    @PrimaryKey
    @RealmField("realmId")
    public String primaryKey;

    public String title;
    /**
     * Field named summary is stored in orderKey and is what getSortName returns; only j() sets it.
     */
    @RealmField("orderKey")
    public String summary;
    /**
     * Field named category is stored in lowerCaseSearchString, set by setKeywords and m(), and
     * read by k().
     */
    @RealmField("lowerCaseSearchString")
    @Nullable
    public String category;

    /**
     * Field named imageUrl holds the subtitle, read and written by getSubtitle and setSubtitle.
     */
    @RealmField("subtitle")
    @Nullable
    public String imageUrl;
    /**
     * Field named thumbnailUrl holds the main topic.
     */
    @RealmField("mainSubject")
    @Nullable
    public String thumbnailUrl;
    /**
     * Field named author holds the main topic colour, returned by both getMainTopicColor and
     * getMarkerColor.
     */
    @RealmField("mainSubjectColor")
    public String author;
    /**
     * Returned by both getLink and getShareLink.
     */
    @RealmField("htmlUrl")
    @Nullable
    public String shareUrl;
    /**
     * Field named publishedDate holds the HTML file name; getHtml, getFileName and O8() all return
     * it.
     */
    @RealmField("htmlFile")
    public String publishedDate;

    /**
     * ArticleManager.deleteInvalid removes articles where this is null. Edition.articles is the
     * reverse of this link.
     */
    public Edition edition;

    /**
     * Field named links holds the Tag rows, stored in column tags and reached through getTags and
     * setTags.
     */
    @RealmField("tags")
    public RealmList<Tag> links;

    /**
     * ArticleManager sets this when it saves or finds an article; collectUnconfirmed prunes rows
     * where it is false.
     */
    boolean confirmed;
    /**
     * Decoded and re-encoded by EntityType.fromMask and toMask in ArticleManager.
     */
    @RealmField("dataSources")
    int sourceMask;

    @Override
    public String getId() {
        return b();
    }

    public String getRealmId() {
        return primaryKey;
    }

    public void setRealmId(String realmId) {
        primaryKey = realmId;
    }

    public void setId(String id) {
        primaryKey = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSortName() {
        return summary;
    }

    public String getSubtitle() {
        return imageUrl;
    }

    public void setSubtitle(String subtitle) {
        imageUrl = subtitle;
    }

    public String getMainTopic() {
        return thumbnailUrl;
    }

    public void setMainTopic(String mainTopic) {
        thumbnailUrl = mainTopic;
    }

    public String getMainTopicColor() {
        return author;
    }

    public String getMarkerColor() {
        return author;
    }

    public void setMainTopicColor(String color) {
        author = color;
    }

    /**
     * The article on the web, which sharing hands on.
     */
    public String getLink() {
        return shareUrl;
    }

    public String getShareLink() {
        return shareUrl;
    }

    public void setLink(String link) {
        shareUrl = link;
    }

    /**
     * The article's HTML file in the edition's folder.
     */
    public String getHtml() {
        return publishedDate;
    }

    public String getFileName() {
        return publishedDate;
    }

    public void setHtml(String html) {
        publishedDate = html;
    }

    public RealmList<Tag> getTags() {
        return links;
    }

    public void setTags(RealmList<Tag> tags) {
        links = tags;
    }

    /**
     * The lower-case words the article is found by.
     */
    public void setKeywords(String keywords) {
        category = keywords;
    }

    public Edition getEdition() {
        return edition;
    }

    public void setEdition(Edition edition) {
        this.edition = edition;
    }

    @Override
    public void l(String title) {
        this.title = title;
    }

    @Override
    public String n() {
        return title;
    }

    @Override
    public void j(String summary) {
        this.summary = summary;
    }

    @Override
    public String i() {
        return summary;
    }

    @Override
    public String q() {
        return imageUrl;
    }

    @Override
    public void r(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String I5() {
        return thumbnailUrl;
    }

    @Override
    public void J6(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public String L1() {
        return author;
    }

    @Override
    public void S6(String author) {
        this.author = author;
    }

    @Override
    public String F0() {
        return shareUrl;
    }

    @Override
    public void G0(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public String O8() {
        return publishedDate;
    }

    @Override
    public void V4(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    @Override
    public Edition w5() {
        return edition;
    }

    @Override
    public void n6(Edition edition) {
        this.edition = edition;
    }

    @Override
    public String k() {
        return category;
    }

    @Override
    public void m(String category) {
        this.category = category;
    }

    @Override
    public void w(RealmList<Tag> links) {
        this.links = links;
    }

    @Override
    public RealmList<Tag> y() {
        return links;
    }

    @Override
    public void c(String key) {
        this.primaryKey = key;
    }

    @Override
    public boolean d() {
        return confirmed;
    }

    @Override
    public void a(boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Override
    public String b() {
        return primaryKey;
    }

    @Override
    public int e() {
        return sourceMask;
    }

    @Override
    public void f(int sourceMask) {
        this.sourceMask = sourceMask;
    }

}
