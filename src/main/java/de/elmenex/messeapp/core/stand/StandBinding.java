/*
 * Realm entity binding an ExhibitorRecord to a Stand, with a binding type and category bindings.
 * StandBindingStore sets realmId to an MD5 of the exhibitor id followed by the stand id, so both
 * links must be set before saving. deleteInvalidEntries removes bindings that lack either link.
 */
package de.elmenex.messeapp.core.stand;

import app.store.Identifiable;

import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

public class StandBinding extends RealmObject implements Identifiable {

    /**
     * Replaced on every save by StandBindingStore.updateBindingKey.
     */
    @PrimaryKey
    String realmId;

    @RealmField("dataSources")
    int flags;
    boolean confirmed;

    public ExhibitorRecord exhibitor;
    public Stand           stand;
    @RealmField("categoryBindings")
    public RealmList<CategoryBinding> tags;

    /**
     * Holds a StandBindingType constant name, for example "MAIN", not its label.
     */
    @RealmField("typeName")
    String type;

    @Override
    public String getId() {
        return getRealmId();
    }

    @Override
    public String toString() {
        // Joins the hall location and stand name with a space, so hall location "North" and stand
        // "A12" give "North A12". Needs both the stand and its hall to be set.
        return getStand().getHall().getLocation() + " " + getStand().getName();
    }

    public StandBindingType getBindingType() {
        // Uses valueOf on the stored name, so a label such as "main" throws
        // IllegalArgumentException.
        return StandBindingType.valueOf(getType());
    }

    public void setBindingType(StandBindingType type) {
        setType(type.name());
    }

    public ExhibitorRecord getExhibitor() {
        return exhibitor;
    }

    public void setStand(Stand stand) {
        this.stand = stand;
    }

    public void setExhibitor(ExhibitorRecord exhibitor) {
        this.exhibitor = exhibitor;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setType(String type) {
        this.type = type;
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

    public Stand getStand() {
        return stand;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getType() {
        return type;
    }

    public void setTags(RealmList tags) {
        this.tags = tags;
    }

    /**
     * Returns the same list as getCategoryBindings, without its type parameter.
     */
    public RealmList getTags() {
        return tags;
    }

    public RealmList<CategoryBinding> getCategoryBindings() {
        return tags;
    }
}
