/*
 * Realm entity linking one Person to one PersonFunction. PersonBindingRepository derives its
 * primary key from the two linked ids and deletes bindings where either link is null. It holds an
 * EntityType bitmask of data sources and a confirmed marker used to sweep stale rows. It also has
 * four read-only backlink lists of the objects that hold it in their personBindings field.
 */
package de.elmenex.messeapp.core.model.storage;

import app.store.Identifiable;

import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.realm.model.EventDate;
import de.elmenex.messeapp.core.realm.model.SectionPart;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

public class PersonBinding extends RealmObject implements Identifiable {

	/**
	 * Set by PersonBindingRepository.updateRealmId from the person and function ids.
	 */
	@PrimaryKey
	String realmId;

	/**
	 * Bitmask with the values of the {@link app.store.EntityType} enum.
	 */
	int flags;
	boolean confirmed;
	public PersonFunction personFunction;
	public Person person;

	/**
	 * Realm fills these on managed objects with each object of that class whose personBindings
	 * list holds this binding. They are stored as events, eventDates, exhibitors and newsItems,
	 * and stay null on unmanaged instances.
	 */
	@RealmField("events")
	@LinkingObjects("personBindings")
	public final RealmResults<SectionPart> personList = null;
	@RealmField("eventDates")
	@LinkingObjects("personBindings")
	public final RealmResults<EventDate> functionList = null;
	@RealmField("exhibitors")
	@LinkingObjects("personBindings")
	public final RealmResults<ExhibitorRecord> productList = null;
	@RealmField("newsItems")
	@LinkingObjects("personBindings")
	public final RealmResults<NewsItem> itemList = null;

	@Override public String getId() {
		return getRealmId();
	}

	public void setPerson(final Person person) {
		this.person = person;
	}

	public void setFunction(final PersonFunction personFunction) {
		this.personFunction = personFunction;
	}

	public void setConfirmed(final boolean confirmed) {
		this.confirmed = confirmed;
	}

	public String getRealmId() {return realmId;}
	public void setRealmId(final String realmId) {this.realmId = realmId;}

	public Person getPerson() {return person;}

	public boolean isConfirmed() {return confirmed;}

	public int getFlags() {return flags;}

	public void setFlags(final int flags) {this.flags = flags;}

	public RealmResults<EventDate> getFunctionList() {return functionList;}

	public RealmResults<SectionPart> getPersonList() {return personList;}

	public PersonFunction getFunction() {return personFunction;}

	public RealmResults<NewsItem> getItemList() {return itemList;}

	public RealmResults<ExhibitorRecord> getProductList() {return productList;}
}
