/*
 * Realm entity that groups an ordered RealmList of RootItemText rows under a parent
 * RootElementConfig, which sees it through its groups link. RootItemGroupRepository builds the
 * identifier from config.getId() plus sortOrder. The config must therefore be set before the group
 * is saved. sourceFlags and confirmed follow the same save and cleanup rules as the other
 * entities.
 */
package de.elmenex.messeapp.core.rootconfig;

import app.store.Identifiable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RootItemGroup extends RealmObject implements Identifiable {

	//region fields
	@PrimaryKey
	@RealmField("realmId")
	protected @NotNull String          identifier;
	@RealmField("dataSources")
	protected          int             sourceFlags;
	protected          boolean         confirmed;
	public             @NotNull RealmList<RootItemText> items;
	/**
	 * Forward link whose reverse is RootElementConfig.groups; it must be non-null before saving
	 * through RootItemGroupRepository, whose assignKey calls getId on it.
	 */
	@RealmField("parentRootElement")
	public             @Nullable RootElementConfig      config;
	/**
	 * Stored in the "itemGroup" column and appended as decimal text to the config id to form the
	 * key, e.g. config id "abc" with sortOrder 2 hashes "abc2".
	 */
	@RealmField("itemGroup")
	public             int                              sortOrder;
	//endregion

	//region constructor
	public RootItemGroup() {
		this.setIdentifier("");
		// Starts with an empty unmanaged list, so items is non-null from construction as its
		// @NotNull annotation declares.
		this.setItems(new RealmList<>());
	}
	//endregion

	//region getter
	@Override
	public @NotNull String getId(
		/* void */
	) {
		return this.getIdentifier();
	}

	public int getSortOrder(
		/* void */
	) {
		return this.sortOrder;
	}

	public RealmList<RootItemText> getItems(
		/* void */
	) {
		return this.items;
	}

	public RootElementConfig getConfig(
		/* void */
	) {
		return this.config;
	}
	//endregion

	//region setter

	public void setSortOrder(
		final int sortOrder
	) {
		this.sortOrder = sortOrder;
	}

	public void setItems(
		final RealmList<RootItemText> items
	) {
		this.items = items;
	}

	public void setConfig(
		final RootElementConfig config
	) {
		this.config = config;
	}
	//endregion

	//region identifier
	public void setConfirmed(
		final boolean confirmed
	) {
		this.confirmed = confirmed;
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
