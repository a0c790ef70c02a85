/*
 * Realm row for a magazine edition, whose Article rows are reached back through their edition
 * link. Many fields hold data their names do not suggest, and the named accessors map onto them.
 * logoUrl holds the folder the package was unpacked to, timestamp the package size in bytes, label
 * the zip package and footer the package JSON. The short-named overrides read and write the same
 * fields, and a confirmed flag and data-source mask serve EditionManager's bookkeeping.
 */
package de.elmenex.messeapp.core.model.magazine;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.i2;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

@SuppressWarnings("unused")
public class Edition extends RealmObject implements Identifiable, i2 {
    /**
     * Stored in column realmId and set through setId, setRealmId or c().
     */
    @PrimaryKey
    @RealmField("realmId")
    public String primaryKey;

    public String title;
    public String subtitle;

    /**
     * Holds the short title; x5() and V6() reach it too.
     */
    public String slug;

    /**
     * Field named year is stored in orderKey and has no named accessor; i() and j() reach it.
     */
    @RealmField("orderKey")
    public String year;

    /**
     * Field named coverUrl holds the preview image path, read by getPreviewImage,
     * getPreviewImagePath and q().
     */
    @RealmField("previewImageUrl")
    @Nullable
    public String coverUrl;

    /**
     * Field named logoUrl holds the unpacking folder; setStoragePath, setFolderPath and G0() all
     * write it.
     */
    @Nullable
    public String logoUrl;

    /**
     * Field named note, in column image, holds the cover image file name.
     */
    @RealmField("image")
    @Nullable
    public String note;

    /**
     * Field named hall holds the main topic, also reached through N2() and F1().
     */
    public String hall;

    /**
     * Holds the PDF file name from the unpacked package.
     */
    @Nullable
    public String pdfUrl;

    /**
     * Field named footer holds the package JSON file name.
     */
    @Nullable
    public String footer;

    /**
     * Field named label holds the zip package.
     */
    public String label;

    /**
     * Realm fills this with every Article whose edition field points here; it is not a stored
     * column of its own.
     */
    @LinkingObjects("edition")
    public RealmResults<Article> articles;

    /**
     * Field named timestamp holds the package size in bytes; getSize, getDownloadSize, getFileSize
     * and L3() all return it.
     */
    public long timestamp;

    /**
     * Read and written by EditionManager through a() and d(); the mask below goes through e() and
     * f().
     */
    boolean confirmed;
    @RealmField("dataSources")
    int sourceMask;

    @Override
    public String getId() {
        return b();
    }

    public void setId(String id) {
        primaryKey = id;
    }

    public void setRealmId(String realmId) {
        primaryKey = realmId;
    }

    public String getTitle() {
        return title;
    }

    public String getTrackingName() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortTitle() {
        return slug;
    }

    public void setShortTitle(String shortTitle) {
        slug = shortTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getMainTopic() {
        return hall;
    }

    public void setMainTopic(String mainTopic) {
        hall = mainTopic;
    }

    /**
     * The preview image, relative to the magazine host's pdfs folder.
     */
    public String getPreviewImage() {
        return coverUrl;
    }

    public String getPreviewImagePath() {
        return coverUrl;
    }

    public void setPreviewImage(String previewImage) {
        coverUrl = previewImage;
    }

    /**
     * The cover image in the unpacked package.
     */
    public String getImage() {
        return note;
    }

    public String getImageFileName() {
        return note;
    }

    public void setImage(String image) {
        note = image;
    }

    /**
     * The PDF file in the unpacked package.
     */
    public String getPdf() {
        return pdfUrl;
    }

    public String getPdfFileName() {
        return pdfUrl;
    }

    public void setPdf(String pdf) {
        pdfUrl = pdf;
    }

    /**
     * The package's JSON file with the articles.
     */
    public String getPackageJson() {
        return footer;
    }

    public void setPackageJson(String packageJson) {
        footer = packageJson;
    }

    /**
     * The zip file of the package on the magazine host; an edition without one cannot be had.
     */
    public String getZipPackage() {
        return label;
    }

    public void setZipPackage(String zipPackage) {
        label = zipPackage;
    }

    /**
     * Tests only that a zip package is set.
     */
    public boolean isAvailable() {
        return label != null;
    }

    /**
     * The package's size in bytes.
     */
    public long getSize() {
        return timestamp;
    }

    public long getDownloadSize() {
        return timestamp;
    }

    public long getFileSize() {
        return timestamp;
    }

    public void setSize(long size) {
        timestamp = size;
    }

    /**
     * The folder the package was unpacked to; null while it is not on the device.
     */
    public String getStoragePath() {
        return logoUrl;
    }

    public String getFolderPath() {
        return logoUrl;
    }

    public void setStoragePath(String path) {
        logoUrl = path;
    }

    public void setFolderPath(String path) {
        logoUrl = path;
    }

    @Override
    public String N2() {
        return hall;
    }

    @Override
    public void F1(String hall) {
        this.hall = hall;
    }

    @Override
    public String x5() {
        return this.slug;
    }

    @Override
    public void V6(String slugId) {
        this.slug = slugId;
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
    public String t6() {
        return subtitle;
    }

    @Override
    public void u3(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public long L3() {
        return timestamp;
    }

    @Override
    public void L7(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void u5(String footer) {
        this.footer = footer;
    }

    @Override
    public String d1() {
        return footer;
    }

    @Override
    public void h9(String note) {
        this.note = note;
    }

    @Override
    public String L() {
        return note;
    }

    @Override
    public String i() {
        return year;
    }

    @Override
    public void j(String year) {
        this.year = year;
    }

    @Override
    public String q() {
        return coverUrl;
    }

    @Override
    public void r(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    @Override
    public String F0() {
        return logoUrl;
    }

    @Override
    public void G0(String logoUrl) {
        this.logoUrl = logoUrl;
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

    /**
     * Public no-argument constructor, which Realm needs to create instances; the articles field
     * starts out null.
     */
    public Edition() {
        setArticles(null);
    }

    /**
     * Returns the title via n(), so string conversion shows the title and gives null when none is
     * set.
     */
    @Override
    public String toString() {
        return n();
    }

    public RealmResults<Article> getArticles() {
        return articles;
    }

    public void setArticles(RealmResults<Article> articles) {
        this.articles = articles;
    }

    @Override
    public String B2() {
        return pdfUrl;
    }

    @Override
    public void G4(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    @Override
    public String D6() {
        return label;
    }

    @Override
    public void l8(String label) {
        this.label = label;
    }

}
