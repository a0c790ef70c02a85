/*
 * Realm model for a share context keyed by realmId, with optional title, subtitle and description,
 * a data source bit mask and a confirmed flag kept by ShareContextRepository.
 */
package de.elmenex.messeapp.core.context;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ShareContext extends RealmObject implements Identifiable {

    @PrimaryKey
    public String realmId;
    public @Nullable String title;
    public @Nullable String subtitle;
    public @Nullable String description;
    /**
     * Bit mask of EntityType sources, decoded and encoded by the repository.
     */
    int dataSourceFlags;
    boolean confirmed;

    public ShareContext() {
    }

    /**
     * getId, getContextId and setContextId all read or write realmId, the primary key; there is no
     * separate context id field.
     */
    @Override
    public String getId() {
        return getContextId();
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public String getContextId() {
        return this.realmId;
    }

    public void setContextId(String contextId) {
        this.realmId = contextId;
    }

    public boolean isConfirmed() {
        return this.confirmed;
    }

    public int getDataSourceFlags() {
        return this.dataSourceFlags;
    }

    public void setDataSourceFlags(int dataSourceFlags) {
        this.dataSourceFlags = dataSourceFlags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

}
