/*
 * Realm entity for a function a person can hold, referenced by PersonBinding, whose key is built
 * from this id and the person's id. It carries the same data-source bitmask and confirmed marker
 * as the other stored entities.
 */
package de.elmenex.messeapp.core.model.storage;

import app.store.Identifiable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

public class PersonFunction extends RealmObject implements Identifiable {

	@PrimaryKey
    public String realmId;

	/**
	 * Bitmask with the values of the {@link app.store.EntityType} enum.
	 */
    int flags;
    boolean confirmed;

    public String name;
    /**
     * Stored in column targetName and reached only through setTargetName and getTargetName.
     */
    @RealmField("targetName")
    public String title;

	@Override public String getId() {
		return getRealmId();
	}

    public void setTargetName(final String targetName) {
		this.title = targetName;
	}

	public void setConfirmed(final boolean confirmed) {
			this.confirmed = confirmed;
	}

	public String getRealmId() {return realmId;}
	public void setRealmId(final String realmId) {this.realmId = realmId;}

    public boolean isConfirmed() {return confirmed;}

    public int getFlags() {return flags;}

	public void setFlags(int Flags) {this.flags = Flags;}

    public void setName(final String name) {
		this.name = name;
	}

    public String getName() {return name;}

    public String getTargetName() {return title;}
}
