package de.elmenex.messeapp.core.entityproperty;

import app.store.Identifiable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

/**
 * Represents an entity with a name and a code.
 */
public class EntityProperty extends RealmObject implements Identifiable {

	//region fields
	@PrimaryKey
	@RealmField("realmId")
	String identifier;
	/**
	 * The name and code together form the primary key, so changing either after it is stored needs
	 * assignKey again to keep the identifier consistent.
	 */
	@RealmField("key")
	public String name;
	@RealmField("value")
	public String code;

	/**
	 * Bit mask of EntityType values, read and written only through EntityType.fromMask and toMask
	 * in the repository.
	 */
	@RealmField("dataSources")
	int sourceFlags;
	/**
	 * Set to true on every save and cleared through setAllConfirmed, so anything still false
	 * afterwards counts as unconfirmed.
	 */
	boolean confirmed;
	//endregion

	//region constructor
	/**
	 * only needed by realm
	 */
	public EntityProperty() { }

	public EntityProperty(
		final String name,
		final String code
	) {
		this.setName(name);
		this.setCode(code);
	}
	//endregion

	//region setter
	public void setCode(
		final String code
	) {
		this.code = code;
	}

	public void setName(
		final String name
	) {
		this.name = name;
	}
	//endregion

	//region confirmed setter
	public void setConfirmed(
		final boolean confirmed
	) {
		this.confirmed = confirmed;
	}
	//endregion

	//region getter
	public String getCode(
		/* void */
	) {
		return this.code;
	}

	public String getName(
		/* void */
	) {
		return this.name;
	}
	//endregion
	//region identifier
	@Override
	public String getId(
		/* void */
	) {
		return this.getIdentifier();
	}

	public String getIdentifier(
		/* void */
	) {
		return this.identifier;
	}

	public void setIdentifier(
		final String identifier
	) {
		this.identifier = identifier;
	}
	//endregion

	//region source flags
	public boolean isConfirmed(
		/* void */
	) {
		return this.confirmed;
	}

	public int getSourceFlags(
		/* void */
	) {
		return this.sourceFlags;
	}

	public void setSourceFlags(
		final int sourceFlags
	) {
		this.sourceFlags = sourceFlags;
	}
	//endregion

}
