package de.elmenex.messeapp.core.stand;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;

/**
 * Holds data of a hall.
 */
public class Hall extends RealmObject implements Identifiable {

    /**
     * Realm specific id.
     */
    @PrimaryKey
    public String realmId;

    /**
     * Current entity flags.
     */
    @RealmField("dataSources")
    int flags;

    /**
     * Whether this entity was already confirmed or not.
     */
    boolean confirmed;


    /**
     * The title of a {@link Hall} object.
     */
    @RealmField("displayName")
    public String name;

    /**
     * Hall number / short number.
     */
    public String hallNumber;

    /**
     * Location description of the hall.
     */
    public String location;

    /**
     * Sort key of the hall, from its order key or its name; the hall list sorts by it.
     */
    @RealmField("orderKey")
    public String description;

    /**
     * Optional free text notes; null when none exist.
     */
    @RealmField("lowerCaseSearchString")
    @Nullable
    public String notes;

    /**
     * The stands in this hall (Stand.hall points here).
     */
    @LinkingObjects("hall")
    public final RealmResults<Stand> stands = null;

    @Override
    public String getId() {
        // The id is the realm primary key.
        return getRealmId();
    }

    public void setHallNumber(String hallNumber) {
        this.hallNumber = hallNumber;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Set by the store on save and reset before an import, so halls that were not confirmed again
     * can be removed.
     */
    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getHallNumber() {
        return hallNumber;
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

    public int getFlags() {
        return flags;
    }

    /**
     * Holds the mask from EntityType.toMask; it is replaced as a whole, with no bits merged.
     */
    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
