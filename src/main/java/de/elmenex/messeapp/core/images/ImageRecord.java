/*
 * Realm-stored image entry that also serves as a UserContentItem, whose generic title, notes and
 * timestamps are read from the image fields. Several fields are stored under different column
 * names via @RealmField, so column names, field names and getter names don't line up. For example,
 * getImageUrl reads fallbackUrl, which is stored as column "imageUrl". getImageName reads the
 * field imageUrl, which is stored as "imageName".
 */
package de.elmenex.messeapp.core.images;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import de.elmenex.messeapp.core.model.UserContentItem;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

public class ImageRecord extends RealmObject implements Identifiable, UserContentItem {

    @PrimaryKey
    String realmId;

    /**
     * Bit mask of EntityType data sources; the repository converts it to and from an EnumSet with
     * EntityType.fromMask and toMask.
     */
    @RealmField("dataSources")
    int sourceMask;
    /**
     * Set to true on save and cleared in bulk before a sync; entries still false afterwards are
     * removed by ImageRepository.collectUnconfirmed once no source remains.
     */
    boolean confirmed;
    @RealmField("version")
    public long lastUpdated;
    @RealmField("localVersion")
    public long revision;
    @RealmField("imageUrl")
    public String fallbackUrl;

    @Nullable
    public String localPath;

    @RealmField("imageName")
    @Nullable
    public String imageUrl;

    /**
     * The favorite timestamp shares storage with the local version (revision), so setting one
     * changes the other.
     */
    @Override
    public long getFavoriteTimestamp() {
        return this.getLocalVersion();
    }

    @Override
    public void setFavoriteTimestamp(long time) {
        this.setLocalVersion(time);
    }

    @Override
    public String getId() {
        return this.getRealmId();
    }

    @Override
    public String getNotes() {
        return this.getImageName();
    }

    @Override
    public String getTitle() {
        return this.getImageUrl();
    }

    @Override
    public long getScheduledTimestamp() {
        return this.getVersion();
    }

    public long getLocalVersion() {
        return this.revision;
    }

    public void setLocalVersion(long localVersion) {
        this.revision = localVersion;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public void setImageUrl(String url) {
        this.fallbackUrl = url;
    }

    public long getVersion() {
        return this.lastUpdated;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public String getRealmId() {
        return this.realmId;
    }

    public void setRealmId(String id) {
        this.realmId = id;
    }

    public boolean isConfirmed() {
        return this.confirmed;
    }

    public int getDataSources() {
        return sourceMask;
    }

    public void setDataSources(int sources) {
        this.sourceMask = sources;
    }

    public void setImageName(String imageName) {
        this.imageUrl = imageName;
    }

    public void setVersion(long version) {
        this.lastUpdated = version;
    }

    public String getImageName() {
        return this.imageUrl;
    }

    public String getImageUrl() {
        return this.fallbackUrl;
    }
}
