/*
 * Holds one navigation file as a Realm object. The Identifiable and UserContentItem getters at the
 * top delegate to the short accessor overrides below, and each of those reads or writes one field.
 * Several fields are stored under column names that differ from their Java names. The flags field
 * keeps the data-source set as an int mask that FlexNaviFileRepository decodes and rewrites, and
 * the same repository sets confirmed.
 */
package de.elmenex.messeapp.core.realm.flexnavi;

import app.store.Identifiable;

import de.elmenex.messeapp.core.model.UserContentItem;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.q1;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

public class FlexNaviFile extends RealmObject implements Identifiable, UserContentItem, q1 {
    /**
     * Primary key, so insertOrUpdate in the repository replaces a stored file with the same id
     * instead of adding a second row.
     */
    @PrimaryKey
    public String realmId;

    public String name;

    /**
     * Stored in column "localVersion". Before each save the repository copies it from the stored
     * row, so an incoming file keeps the local value.
     */
    @RealmField("localVersion")
    public long updatedAt;
    /**
     * Stored in column "sizeInBytes"; setVersion writes it and V2 reads it.
     */
    @RealmField("sizeInBytes")
    public long version;
    /**
     * Written by setCreatedAt, and read by both getVersion and getScheduledTimestamp through W0.
     */
    @RealmField("version")
    public long createdAt;

    public String url;

    /**
     * Data-source bit mask, stored in column "dataSources"; the repository converts it to and from
     * an EnumSet of EntityType.
     */
    @RealmField("dataSources")
    int flags;

    /**
     * The repository sets this to true when a file is saved or found by id; handleUnconfirmedData
     * acts only on files where it is false.
     */
    boolean confirmed;

    public FlexNaviFile() {
        // Only generated proxy subclasses implement RealmObjectProxy, so plain instances skip this
        // initialisation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String getId() {
        return b();
    }

    @Override
    public long getFavoriteTimestamp() {
        return O();
    }

    @Override
    public void setFavoriteTimestamp(long timestamp) {
        Q(timestamp);
    }

    @Override
    public String getTitle() {
        return h();
    }

    @Override
    public long getScheduledTimestamp() {
        return W0();
    }

    @Override
    public String getNotes() {
        return I();
    }

    public void setRealmId(String realmId) {
        c(realmId);
    }

    public String getUrl() {
        return I();
    }

    public void setUrl(String url) {
        Z(url);
    }

    public void setTitle(String title) {
        g(title);
    }

    public void setCreatedAt(long createdAt) {
        m1(createdAt);
    }

    /**
     * The server's file version, which setCreatedAt stores (column "version").
     */
    public long getVersion() {
        return W0();
    }

    public void setVersion(long version) {
        m6(version);
    }

    @Override
    public String h() {
        return name;
    }

    @Override
    public long O() {
        return updatedAt;
    }

    @Override
    public void Q(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public long V2() {
        return version;
    }

    @Override
    public long W0() {
        return createdAt;
    }

    @Override
    public void g(String name) {
        this.name = name;
    }

    @Override
    public void a(boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Override
    public String b() {
        return this.realmId;
    }

    @Override
    public void c(String realmId) {
        this.realmId = realmId;
    }

    @Override
    public boolean d() {
        return this.confirmed;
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
    public void Z(String url) {
        this.url = url;
    }

    @Override
    public String I() {
        return url;
    }

    @Override
    public void m1(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void m6(long version) {
        this.version = version;
    }
}
