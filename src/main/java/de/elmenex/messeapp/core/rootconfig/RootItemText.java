/*
 * Realm entity for one text entry held in a RootItemGroup's items list. Its four text fields are
 * stored under column names that differ from their Java names, as the @RealmField annotations
 * show. identifier, sourceFlags and confirmed are plain accessors with the same meaning as in the
 * sibling entities.
 */
package de.elmenex.messeapp.core.rootconfig;

import app.store.Identifiable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RootItemText extends RealmObject implements Identifiable {

	//region fields
	@PrimaryKey
	@RealmField("realmId")
	protected @NotNull String  identifier;
	@RealmField("dataSources")
	protected          int     sourceFlags;
	protected          boolean confirmed;
	/**
	 * The Java field code is persisted in the "title" column, while the Java field title below is
	 * persisted in "targetId", so Java names and stored names do not line up.
	 */
	@RealmField("title")
	public @NotNull    String  code;
	@RealmField("targetId")
	public @NotNull    String  title;

	/**
	 * subtitle and notes are persisted in "iconName" and "iconSelectedName" and may be null.
	 */
	@RealmField("iconName")
	public @Nullable String subtitle;
	@RealmField("iconSelectedName")
	public @Nullable String notes;
	//endregion

	//region constructor
	public RootItemText() {
		// Non-null defaults for the three @NotNull fields until real values are set through the
		// setters.
		this.setIdentifier("");
		this.setCode("");
		this.setTitle("");
	}
	//endregion

	//region getter
	@Override
	public @NotNull String getId(
		/* void */
	) {
		return this.getIdentifier();
	}
	//endregion
	//region setter
	public void setCode(
		final @Nullable String code
	) {
		this.code = code;
	}

	public void setTitle(
		final @Nullable String title
	) {
		this.title = title;
	}

	public void setSubtitle(
		final @Nullable String subtitle
	) {
		this.subtitle = subtitle;
	}

	public void setNotes(
		final @Nullable String notes
	) {
		this.notes = notes;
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
	//region text getter
	public String getNotes(
		/* void */
	) {
		return this.notes;
	}

	public String getTitle(
		/* void */
	) {
		return this.title;
	}

	public String getCode(
		/* void */
	) {
		return this.code;
	}

	public String getSubtitle(
		/* void */
	) {
		return this.subtitle;
	}
	//endregion
}
