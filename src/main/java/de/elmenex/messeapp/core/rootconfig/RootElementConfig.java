/*
 * Realm entity for one root configuration record, whose RootItemGroup rows are reached through
 * groups. The type and the date have no columns of their own: two transient delegates, built in
 * the constructor, read and write them through the title and description strings using getter and
 * setter functions. The static kProperties array supplies the property handles that each delegate
 * call takes. RootElementConfigRepository derives identifier from title, url and description, and
 * it manages sourceFlags and confirmed during saves and cleanup.
 */
package de.elmenex.messeapp.core.rootconfig;

import app.store.Identifiable;

import de.elmenex.messeapp.core.delegates.DateDelegate;
import de.elmenex.messeapp.core.delegates.EnumDelegate;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.Unit;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.annotations.LinkingObjects;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RootElementConfig extends RealmObject implements Identifiable {

	//region fields
	@PrimaryKey
	@RealmField("realmId")
	protected @NotNull String identifier;
	/**
	 * Bit mask of data sources, converted by the repository with EntityType.fromMask and toMask;
	 * findUnconfirmed deletes the row once its mask becomes empty.
	 */
	@RealmField("dataSources")
	protected          int    sourceFlags;
	/**
	 * Set to true by the repository on save; rows still false are the ones findUnconfirmed strips
	 * of its data source.
	 */
	protected          boolean confirmed;
	/**
	 * Inverse link that Realm fills from each RootItemGroup whose config field points at this
	 * object; it is not written directly.
	 */
	@LinkingObjects("config")
	public             @Nullable RealmResults<RootItemGroup> groups;
	/**
	 * Persisted in the "typeString" column and also holds the Type name written by setType, so
	 * setTitle and setType overwrite each other.
	 */
	@RealmField("typeString")
	protected          @NotNull String                       title;
	@RealmField("customValue")
	public             @Nullable String                      url;
	/**
	 * Persisted in the "fromUtcDateTimeString" column and holds the text that setFromUtcDateTime
	 * writes.
	 */
	@RealmField("fromUtcDateTimeString")
	protected          @Nullable String                      description;

	/**
	 * Both delegates are transient final fields of the entity, so their state is not stored in the database.
	 */
	private final transient @NotNull EnumDelegate<RootElementConfig, Type> typeDelegate;

	private final transient @Nullable DateDelegate<RootElementConfig> dateDelegate;
	//endregion

	//region constructor
	public RootElementConfig() {
		// Non-null defaults for the @NotNull fields; the repository replaces identifier with a
		// hash when the object is saved.
		this.setIdentifier("");
		this.setTitle("");
		// the type is stored by its name in the title field
		this.typeDelegate = new EnumDelegate<>(Type.UNDEFINED, new kotlin.jvm.functions.Function0<String>() {
			@NotNull
			@Override
			public String invoke() {
				return RootElementConfig.this.getTitle();
			}
		}, new kotlin.jvm.functions.Function1() {
			@Override
			public Object invoke(final Object it) {
				RootElementConfig.this.setTitle((String) it);
				return Unit.INSTANCE;
			}
		});
		// the date is stored as formatted text in the description field
		this.dateDelegate = new DateDelegate<>(createDateFormat(), new kotlin.jvm.functions.Function0<String>() {
			@Nullable
			@Override
			public String invoke() {
				return RootElementConfig.this.getDescription();
			}
		}, new kotlin.jvm.functions.Function1() {
			@Override
			public Object invoke(final Object it) {
				RootElementConfig.this.setDescription((String) it);
				return Unit.INSTANCE;
			}
		});
	}


	/**
	 * The fixed pattern, US locale and UTC zone keep the stored text independent of device
	 * settings; the pattern has second precision, so the milliseconds of a Date are dropped on
	 * formatting.
	 */
	private SimpleDateFormat createDateFormat(
		/* void */
	) {
		final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		return dateFormat;
	}

	//endregion

	public enum Type {
		NAVIGATION_DRAWER,
		DASHBOARD,
		APP_SHORTCUTS,
		UNDEFINED
	}

	//region getter
	@Override
	public @NotNull String getId(
		/* void */
	) {
		return this.getIdentifier();
	}

	public @Nullable RealmResults<RootItemGroup> getGroups(
		/* void */
	) {
		return this.groups;
	}

	public String getTitle(
		/* void */
	) {
		return this.title;
	}

	public String getUrl(
		/* void */
	) {
		return this.url;
	}

	public String getDescription(
		/* void */
	) {
		return this.description;
	}
	//endregion

	//region setter
	public void setTitle(
		final String title
	) {
		this.title = title;
	}

	public void setUrl(
		final String url
	) {
		this.url = url;
	}

	public void setDescription(
		final String description
	) {
		this.description = description;
	}


	//endregion
	//region fulfill realm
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

	public boolean isConfirmed(
		/* void */
	) {
		return this.confirmed;
	}

	public void setConfirmed(
		final boolean confirmed
	) {
		this.confirmed = confirmed;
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
	//region delegated properties

	public final @Nullable Date getFromUtcDateTime(
	) {
		// Uses handle kProperties[1]; the result comes from the delegate reading description,
		// which holds whatever setDescription or setFromUtcDateTime last stored.
		return dateDelegate.getValue(this, kProperties[1]);
	}

	public final void setType(
		final @NotNull Type type
	) {
		// Uses handle kProperties[0], the "type" property; the delegate writes the value through
		// the setter function given in the constructor, which ends up in title.
		typeDelegate.setValue(this, kProperties[0], type);
	}

	public final void setFromUtcDateTime(
		final @Nullable Date date
	) {
		dateDelegate.setValue(this, kProperties[1], date);
	}
	//endregion

	static final KProperty[] kProperties;

	static {
		// Slot order is fixed: index 0 is the type property and index 1 the date property,
		// matching the indexes the accessors above pass; swapping them mixes up the handles.
		final KProperty[] properties = new KProperty[2];
		final kotlin.jvm.internal.MutablePropertyReference1Impl typeProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(RootElementConfig.class, "type", "getType()Lde/elmenex/messeapp/core/realm/root/RootElementConfig$Type;", 0);
		Reflection.mutableProperty1(typeProperty);
		properties[0] = typeProperty;
		final kotlin.jvm.internal.MutablePropertyReference1Impl dateProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(RootElementConfig.class, "fromUtcDateTime", "getFromUtcDateTime()Ljava/util/Date;", 0);
		Reflection.mutableProperty1(dateProperty);
		properties[1] = dateProperty;
		kProperties = properties;
	}
}
