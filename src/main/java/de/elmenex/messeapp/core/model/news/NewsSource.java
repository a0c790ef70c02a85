/*
 * Defines the Realm-stored news feed source: a primary key, a data-source bitmask, an enabled
 * flag, a type name and a label. The accessors use different names from the fields they reach.
 * isEnabled/setEnabled use confirmed, getLabel/setLabel use feedUrl (the "label" column), and
 * getDescription/setDescription hold the type name that getType parses.
 */
package de.elmenex.messeapp.core.model.news;

import app.store.Identifiable;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

public class NewsSource extends RealmObject implements Identifiable {

    public static enum SourceType {
        NATIVE,
        RSS,
        TWITTER,
        VIMEO,
        YOUTUBE
    }

    @PrimaryKey
    public String realmId;

    /**
     * Bitmask of the data sources this entry comes from.
     *
     * @see app.store.EntityType
     */
    @RealmField("dataSources")
    int position;
    boolean confirmed;

    @RealmField("newsItemTypeName")
    String typeName;

    @RealmField("label")
    public String feedUrl;

    public NewsSource() {

    }

    /**
     * Sets only the primary key; every other field keeps its default.
     */
    public NewsSource(String realmId) {
        setRealmId(realmId);
    }

    public String getLabel() {
        return feedUrl;
    }

    public void setLabel(String newLabel) {
        feedUrl = newLabel;
    }

    /**
     * Parses the stored name with valueOf. A null name or a name that is not a constant throws.
     */
    public SourceType getType() {
        return SourceType.valueOf(getDescription());
    }

    public void setType(final SourceType type) {
        // A NATIVE source is always switched on; other types leave the enabled flag as it was.
        if (type == SourceType.NATIVE) {
            setEnabled(true);
        }
        setDescription(type.name());
    }

    public void setEnabled(boolean enabled) {
        confirmed = enabled;
    }

    public boolean isEnabled() {
        return confirmed;
    }

    public String getRealmId() {
        return realmId;
    }

    public void setRealmId(String realmId) {
        this.realmId = realmId;
    }

    @Override
    public String getId() {
        return getRealmId();
    }

    public String getDescription() {
        return typeName;
    }

    public void setDescription(String description) {
        typeName = description;
    }

    public int getDataSources() {
        return position;
    }

    public void setDataSources(int dataSources) {
        position = dataSources;
    }
}
