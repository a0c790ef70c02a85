/*
 * Realm entity for a locally stored file that also serves as a UserContentItem by mapping that
 * interface's accessors onto its own fields: favorite timestamp onto version, scheduled timestamp
 * onto timestamp, title onto fileName, notes onto note and id onto realmId. LocalFileStore keeps
 * the stored version on each save, so the favorite timestamp survives re-imports.
 */
package de.elmenex.messeapp.core.localfile;

import app.store.Identifiable;

import de.elmenex.messeapp.core.model.UserContentItem;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.jetbrains.annotations.Nullable;

public class LocalFile extends RealmObject implements Identifiable, UserContentItem {

    /**
     * LocalFileStore finds the stored copy by querying the field name "realmId", so the query must
     * change if this field is renamed.
     */
    @PrimaryKey
    public @Nullable
    String realmId;
    public @Nullable String fileName;
    public long   timestamp;
    /**
     * Holds the favorite timestamp; setFavoriteTimestamp writes here.
     */
    public long version;
    /**
     * Set true on every save; the store deletes unconfirmed rows once no data source remains.
     */
    public boolean confirmed;
    /**
     * Bitmask of EntityType data sources, written with EntityType.toMask and read back with
     * fromMask.
     */
    public int flags;
    public @Nullable String note;

    @Override
    public long getFavoriteTimestamp() {
        return getVersion();
    }

    @Override
    public void setFavoriteTimestamp(long timestamp) {
        setVersion(timestamp);
    }

    @Override
    public long getScheduledTimestamp() {
        return getTimestamp();
    }

    @Override
    public @Nullable String getTitle() {
        return getFileName();
    }

    @Override
    public @Nullable String getNotes() {
        return getNote();
    }

    @Override
    public @Nullable String getId() {
        return getRealmId();
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getNote() {
        return note;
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

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getFileName() {
        return fileName;
    }
}
