/*
 * Realm entity for a stand inside a hall. Several fields are stored under other column names
 * through @RealmField. Its hall link and the link from StandBinding.stand are mirrored by inverse
 * lists: Hall.stands and this class's standBindings. The realmId is the key that StandBindingStore
 * hashes, together with the exhibitor id, to form a binding's id.
 */
package de.elmenex.messeapp.core.stand;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;

/**
 * Holds data of a stand.
 */
public class Stand extends RealmObject implements Identifiable {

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
     * The title of a {@link Stand} object.
     */
    @RealmField("displayName")
    public String name;

    /**
     * Stand number / short number.
     */
    public String standNumber;

    /**
     * Location description of the stand.
     */
    public String location;

    /**
     * Description of the stand.
     */
    @RealmField("orderKey")
    public String description;

    /**
     * Stored under the column "lowerCaseSearchString" and may be null.
     */
    @RealmField("lowerCaseSearchString")
    @Nullable
    public String notes;

    public Hall hall;

    /**
     * The bindings of exhibitors to this stand (StandBinding.stand points here).
     */
    @LinkingObjects("stand")
    public final RealmResults<StandBinding> standBindings = null;

    @Override
    public String getId() {
        // StandBindingStore.updateBindingKey appends this id to the exhibitor id before hashing,
        // so changing it changes the ids of the stand's bindings.
        return getRealmId();
    }

    /**
     * StandBinding.toString reads the hall's location through this getter, so it expects a hall to
     * be set.
     */
    public Hall getHall() {
        return hall;
    }

    public void setStandNumber(String standNumber) {
        this.standNumber = standNumber;
    }

    public String getLocation() {
        return location;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setLocation(String location) {
        this.location = location;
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

    public void setHall(Hall hall) {
        this.hall = hall;
    }

    public String getStandNumber() {
        return standNumber;
    }
}
