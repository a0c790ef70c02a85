/*
 * Backs the detail page of one event date. It loads the entity by id, then answers the page's
 * sections through typed field readers and writers chosen by each section's key enum class. Each
 * reader or writer is a lambda over this presenter, so it reads the current item when it is
 * invoked rather than when it is created. Per-item schedule data (notes, favorite range, calendar
 * lookup key) goes through an EventDateStore that is opened in the constructor and closed on
 * destroy. The presenter also fills a system calendar insert intent and answers share requests
 * posted on the event bus.
 */
package de.elmenex.messeapp.core.detail;

import android.app.Activity;
import android.content.Intent;
import android.provider.CalendarContract;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.store.StampedFlag;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AnalyticsTracker.PageRoute;
import de.elmenex.messeapp.core.AnalyticsTracker.UserAction;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.requests.RequestCode;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.events.FavoriteChangedEvent;
import de.elmenex.messeapp.core.events.ResultEvent;
import de.elmenex.messeapp.core.fragments.detailpage.CategoryListSection;
import de.elmenex.messeapp.core.fragments.detailpage.CompanySection;
import de.elmenex.messeapp.core.fragments.detailpage.LocationSection.LocationField;
import de.elmenex.messeapp.core.fragments.detailpage.DescriptionPresenter.DescriptionKey;
import de.elmenex.messeapp.core.fragments.detailpage.DetailPageFragment;
import de.elmenex.messeapp.core.fragments.detailpage.EntityListSection.CellDataKey;
import de.elmenex.messeapp.core.fragments.detailpage.EventCell.EventField;
import de.elmenex.messeapp.core.fragments.detailpage.LinkSection.LinkKey;
import de.elmenex.messeapp.core.fragments.detailpage.LocationSection2.LocationKey;
import de.elmenex.messeapp.core.fragments.detailpage.NotesSection.NotesSectionOption;
import de.elmenex.messeapp.core.fragments.detailpage.TitlePresenter;
import de.elmenex.messeapp.core.fragments.detailpage.TitlePresenter.TitleKey;
import de.elmenex.messeapp.core.linklists.LinkListPage.LinkType;
import de.elmenex.messeapp.core.pageitem.PersonList;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.realm.model.EventDate;
import de.elmenex.messeapp.core.realm.model.EventDateStore;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.DateUtils;
import de.elmenex.messeapp.core.ShareHelper;

import io.reactivex.Observable;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EventDateDetailPresenter extends BaseDetailFragment<EventDate> {

	/**
	 * Built from the inherited realm and transaction realm and closed in onDestroyInternal. Every
	 * notes, favorite and lookup access calls store(item) on it, so it must stay open for as long
	 * as sections read or write.
	 */
	private EventDateStore eventDateQuery;

	@Inject
	EventDateDetailPresenter() {

		EventDateStore.Builder builder = EventDateStore.builder();
		builder.setRealm(realm);
		builder.setCacheRealm(transactionRealm);
		eventDateQuery = builder.build();

	}

	/**
	 * Answers category sections. Every value passes through fieldClass.cast, so a caller asking
	 * for the wrong value type gets a ClassCastException, while null passes through. Keys not
	 * handled are logged and thrown as DetailFieldException, as in every getter here.
	 */
	@SuppressWarnings("unchecked")
	private <E extends Enum<E>, V> FieldGetter<E, V> categoryFieldGetter(Class<V> fieldClass) {
		return fieldKey -> {
			CategoryListSection.Field key = (CategoryListSection.Field) fieldKey;
			switch (key) {
				case ENTITY_NAME :
					return fieldClass.cast(item.getTitle());
				case CATEGORY_BINDINGS :
					// Bindings whose category is hidden are dropped and the rest are collected
					// synchronously with blockingGet. For example, three bindings with one hidden
					// category yield a two-element list.
					return fieldClass.cast(
					    Observable.fromIterable(item.getCategoryBindings()).filter(binding -> !binding.getCategory().isHidden()).toList().blockingGet());
				case CATEGORY_TYPE :
					return fieldClass.cast(EntityKind.EVENTDATE);
				default :
					String error = "cannot get field " + key.name();
					Log.w(LOG_TAG, error);
					throw new DetailFieldException(error);
			}
		};
	}

	@SuppressWarnings("unchecked")
	private <E extends Enum<E>, V> FieldGetter<E, V> companyFieldGetter(Class<V> fieldClass) {
		return fieldKey -> {
			CompanySection.Field key = (CompanySection.Field) fieldKey;
			switch (key) {
				case COMPANY_NAME :
					return fieldClass.cast(item.getCompanyName());
				default :
					String error = "cannot get field " + key.name();
					Log.w(LOG_TAG, error);
					throw new DetailFieldException(error);
			}
		};
	}

	/**
	 * Answers the date and time section; DATE and IS_FULL_TIME are answered for every item.
	 */
	@SuppressWarnings("unchecked")
	private <E extends Enum<E>, V> FieldGetter<E, V> dateFieldGetter(Class<V> fieldClass) {
		return fieldKey -> {
			LocationField key = (LocationField) fieldKey;
			switch (key) {
				case DATE :
					return fieldClass.cast(item.getDate());
				case START_DATE :
					// A full-time item yields null for both START_DATE and END_DATE, so the
					// section sees only the date and the full-time flag.
					return item.isFullTime() ? null : fieldClass.cast(item.getStartTime());
				case END_DATE :
					return item.isFullTime() ? null : fieldClass.cast(item.getEndTime());
				case IS_FULL_TIME :
					return fieldClass.cast(item.isFullTime());
				default :
					String error = "cannot get field " + key.name();
					Log.w(LOG_TAG, error);
					throw new DetailFieldException(error);
			}
		};
	}

	/**
	 * SECTION_TITLE and TEXT_TITLE answer null, leaving those titles to the section itself; TEXT
	 * carries the item's description.
	 */
	@SuppressWarnings("unchecked")
	private <E extends Enum<E>, V> FieldGetter<E, V> sectionFieldGetter(Class<V> fieldClass) {
		return fieldKey -> {
			DescriptionKey key = (DescriptionKey) fieldKey;
			switch (key) {
				case SECTION_TITLE :
					return null;
				case TEXT :
					return fieldClass.cast(item.getDescription());
				case ENTITY_NAME :
					return fieldClass.cast(item.getTitle());
				case TEXT_TITLE :
					return null;
				default :
					String error = "cannot get field " + key.name();
					Log.w(LOG_TAG, error);
					throw new DetailFieldException(error);
			}
		};
	}

	@SuppressWarnings("unchecked")
	private <E extends Enum<E>, V> FieldGetter<E, V> eventFieldGetter(Class<V> fieldClass) {
		return fieldKey -> {
			EventField key = (EventField) fieldKey;
			switch (key) {
				case ENTITY_NAME :
					return fieldClass.cast(item.getTitle());

				case EVENT :
					// The section part is wrapped in an immutable one-element list, so the section
					// always receives a list of length one, even when the part is null.
					return fieldClass.cast(Collections.singletonList(item.getSectionPart()));

				default :
					String error = "cannot get field " + key.name();
					Log.w(LOG_TAG, error);
					throw new DetailFieldException(error);
			}
		};
	}

	@SuppressWarnings("unchecked")
	private <E extends Enum<E>, V> FieldGetter<E, V> linksFieldGetter(Class<V> fieldClass) {
		return fieldKey -> {
			LinkKey key = (LinkKey) fieldKey;
			switch (key) {
				case ENTITY_NAME :
					return fieldClass.cast(item.getTitle());
				case ENTITY_TYPE :
					return fieldClass.cast(LinkType.EVENT_DATE);
				case LINKS_LIST :
					return fieldClass.cast(item.getLinks());
				default :
					String error = "cannot get field " + key.name();
					Log.w(LOG_TAG, error);
					throw new DetailFieldException(error);
			}
		};
	}

	/**
	 * Keyed by LocationKey: the only answered key, TEXT, yields the item's parent section object
	 * rather than a string.
	 */
	@SuppressWarnings("unchecked")
	private <E extends Enum<E>, V> FieldGetter<E, V> descriptionFieldGetter(Class<V> fieldClass) {
		return fieldKey -> {
			LocationKey key = (LocationKey) fieldKey;
			switch (key) {
				case TEXT :
					return fieldClass.cast(item.getParentSection());
				default :
					String error = "cannot get field " + key.name();
					Log.w(LOG_TAG, error);
					throw new DetailFieldException(error);
			}
		};

	}

	/**
	 * DISABLED answers null and ENTITY_NAME needs no store, so only NOTES touches the schedule
	 * entry.
	 */
	@SuppressWarnings({"ConstantConditions", "unchecked"})
	private <E extends Enum<E>, V> FieldGetter<E, V> notesFieldGetter(Class<V> fieldClass) {
		return fieldKey -> {
			NotesSectionOption key = (NotesSectionOption) fieldKey;
			switch (key) {
				case DISABLED :
					return null;
				case NOTES :
					ScheduleEntry entry = eventDateQuery.store(item);
					return fieldClass.cast(entry.getNotes());
				case ENTITY_NAME :
					return fieldClass.cast(item.getTitle());
				default :
					String error = "cannot get field " + key.name();
					Log.w(LOG_TAG, error);
					throw new DetailFieldException(error);
			}
		};
	}

	/**
	 * Unlike the getters, setters only log an unknown key and return without throwing, so a write
	 * to an unsupported key is dropped.
	 */
	@SuppressWarnings("unchecked")
	private <E extends Enum<E>, V> FieldSetter<E, V> notesFieldSetter() {
		return (fieldKey, value) -> {
			NotesSectionOption key = (NotesSectionOption) fieldKey;
			switch (key) {
				case NOTES :
					ScheduleEntry entry = eventDateQuery.store(item);

					// The entry is stamped with the current time in milliseconds before the new
					// text is stored.
					entry.setNoteTimestamp(new Date().getTime());
					entry.setNotes((String) value);
					break;
				default :
					Log.w(LOG_TAG, "cannot set field " + key.name());

					break;
			}
		};
	}

	@SuppressWarnings("unchecked")
	private <E extends Enum<E>, V> FieldGetter<E, V> lookupFieldGetter(Class<V> fieldClass) {
		return fieldKey -> {
			DetailKey key = (DetailKey) fieldKey;
			// The entry is fetched before the switch, so even ENTITY_NAME and unknown keys go
			// through the store.
			ScheduleEntry entry = eventDateQuery.store(item);
			switch (key) {
				case CALENDAR_LOOKUP_KEY :
					return fieldClass.cast(entry.getCalendarLookupKey());
				case FAVORITE_STATUS :
					// The favorite status of an event date is the entry's StampedFlag range, the
					// same value that favoriteFieldGetter returns for TitleKey.
					return fieldClass.cast(entry.getRange());
				case ENTITY_NAME :
					return fieldClass.cast(item.getTitle());
				case NOTES :
					return fieldClass.cast(entry.getNotes());
				default :
					String error = "cannot get field " + key.name();
					Log.w(LOG_TAG, error);
					throw new DetailFieldException(error);
			}
		};
	}

	/**
	 * Writes calendar lookup keys and favorite state. The value is cast to the type the key
	 * expects, so a wrongly typed value throws ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	private <E extends Enum<E>, V> FieldSetter<E, V> lookupFieldSetter() {
		return (fieldKey, value) -> {
			ScheduleEntry entry = eventDateQuery.store(item);
			DetailKey key = (DetailKey) fieldKey;
			switch (key) {
				case CALENDAR_LOOKUP_KEY :
					entry.setCalendarLookupKey((Long) value);
					break;
				case FAVORITE_STATUS :
					entry.setRange((StampedFlag) value);
					// The event is posted only after setRange, so FavoriteChangedEvent subscribers
					// read the updated range. favoriteFieldSetter pairs the same two steps, so a
					// favorite written through either TitleKey or DetailKey notifies subscribers
					// alike.
					EventBus.getDefault().post(new FavoriteChangedEvent());
					break;
				default :
					Log.w(LOG_TAG, "cannot set field " + key.name());
					break;
			}
		};
	}

	@SuppressWarnings("unchecked")
	private <E extends Enum<E>, V> FieldGetter<E, V> personFieldGetter(Class<V> fieldClass) {
		return fieldKey -> {
			CellDataKey key = (CellDataKey) fieldKey;
			switch (key) {
				case ENTITY_NAME :
					return fieldClass.cast(item.getTitle());
				case ENTITY_TYPE :
					return fieldClass.cast(PersonList.EntityType.EVENT_DATE);
				// PERSON_BINDINGS hands over the item's bindings as returned, with no filtering,
				// unlike the category bindings.
				case PERSON_BINDINGS : {
					return fieldClass.cast(item.getPersonBindings());
				}

				default :
					String error = "cannot get field " + key.name();
					Log.w(LOG_TAG, error);
					throw new DetailFieldException(error);
			}
		};
	}

	/**
	 * Feeds the title header. FAVORITE_STATUS is the only key here that touches the store, and
	 * ENTITY_SUBNAME always answers null for event dates.
	 */
	@SuppressWarnings("unchecked")
	private <E extends Enum<E>, V> FieldGetter<E, V> favoriteFieldGetter(Class<V> fieldClass) {
		return fieldKey -> {
			TitleKey key = (TitleKey) fieldKey;
			switch (key) {
				case FAVORITE_STATUS :
					ScheduleEntry entry = eventDateQuery.store(item);
					return fieldClass.cast(entry.getRange());

				case ENTITY_NAME :
					return fieldClass.cast(item.getTitle());
				case PICTURE_URL :
					return fieldClass.cast(item.getImageUrl());
				case ENTITY_TYPE :
					return fieldClass.cast(TitlePresenter.EntityType.EVENT_DATE);
				case ENTITY_SUBNAME :
					return null;
				default :
					String error = "cannot get field " + key.name();
					Log.w(LOG_TAG, error);
					throw new DetailFieldException(error);
			}
		};
	}

	@SuppressWarnings("unchecked")
	private <E extends Enum<E>, V> FieldSetter<E, V> favoriteFieldSetter() {
		return (fieldKey, value) -> {
			TitleKey key = (TitleKey) fieldKey;
			switch (key) {
				case FAVORITE_STATUS :
					StampedFlag flag = (StampedFlag) value;
					ScheduleEntry entry = eventDateQuery.store(item);
					entry.setRange(flag);
					EventBus.getDefault().post(new FavoriteChangedEvent());
					break;
				default :
					Log.w(LOG_TAG, "cannot set field " + key.name());
					break;
			}
		};
	}

	@Override
	public EntityType getEntityType() {
		return EntityType.EVENT_DATE;
	}

	/**
	 * Picks a reader by identity of the key enum class. Eleven key classes are supported, and any
	 * other class throws DetailFieldException at once. The returned lambda casts each key to that
	 * enum, so passing keys from a different enum fails with ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <E extends Enum<E>, V> FieldGetter<E, V> getReader(Class<E> fieldKeyClass, Class<V> fieldClass)
	    throws DetailFieldException {

		if (fieldKeyClass == TitleKey.class)
			return (FieldGetter<E, V>) favoriteFieldGetter(fieldClass);
		else if (fieldKeyClass == CellDataKey.class)
			return (FieldGetter<E, V>) personFieldGetter(fieldClass);
		else if (fieldKeyClass == DescriptionKey.class)
			return (FieldGetter<E, V>) sectionFieldGetter(fieldClass);
		else if (fieldKeyClass == LocationKey.class)
			return (FieldGetter<E, V>) descriptionFieldGetter(fieldClass);
		else if (fieldKeyClass == LocationField.class)
			return (FieldGetter<E, V>) dateFieldGetter(fieldClass);
		else if (fieldKeyClass == LinkKey.class)
			return (FieldGetter<E, V>) linksFieldGetter(fieldClass);
		else if (fieldKeyClass == EventField.class)
			return (FieldGetter<E, V>) eventFieldGetter(fieldClass);
		else if (fieldKeyClass == NotesSectionOption.class)
			return (FieldGetter<E, V>) notesFieldGetter(fieldClass);
		else if (fieldKeyClass == DetailKey.class)
			return (FieldGetter<E, V>) lookupFieldGetter(fieldClass);
		else if (fieldKeyClass == CompanySection.Field.class)
			return (FieldGetter<E, V>) companyFieldGetter(fieldClass);
		else if (fieldKeyClass == CategoryListSection.Field.class)
			return (FieldGetter<E, V>) categoryFieldGetter(fieldClass);
		else
			throw new DetailFieldException("no field getter for " + fieldKeyClass.getSimpleName() + " configured.");
	}

	@SuppressWarnings("unchecked")
	@Override
	public <E extends Enum<E>, V> FieldSetter<E, V> getWriter(Class<E> fieldKeyClass, Class<V> fieldClass)
	    throws DetailFieldException {
		// Only the title, detail-key and notes sections can write. The value class argument is not
		// consulted, since each setter casts the value itself.
		if (fieldKeyClass == TitleKey.class)
			return (FieldSetter<E, V>) favoriteFieldSetter();
		else if (fieldKeyClass == DetailKey.class)
			return (FieldSetter<E, V>) lookupFieldSetter();
		else if (fieldKeyClass == NotesSectionOption.class)
			return (FieldSetter<E, V>) notesFieldSetter();

		throw new DetailFieldException("no field setter for " + fieldKeyClass.getSimpleName() + " configured.");
	}

	@Override
	protected String getTrackingKey() {
		// Answers null until an item is loaded. After that, the key is the route's string form
		// followed directly by the item id, with no separator.
		if (item == null) {
			return null;
		}
		return PageRoute.EVENTDATE_DETAILS + item.getId();
	}

	@Override
	public int getHeaderLayout() {
		return LayoutIds.view_header_detail_eventdate;
	}

	@Override
	protected Fragment createFragment() {
		return new DetailPageFragment<>();
	}

	/**
	 * Called by EventDateDetailPresenterBuilder.build right after construction. The page title is
	 * set from the item only when an item was found and the showNewsDates setting is off;
	 * otherwise the title is left as it was.
	 */
	void loadEventDate(final String eventDate) {

		loadEntity(EventDate.class, eventDate);

		if (item != null && !AppConfig.getInstance().showNewsDates)
			setPageTitle(item.getTitle());
	}

	@Override
	protected void onDestroyInternal() {
		super.onDestroyInternal();

		// Closed after the base teardown; any reader or writer invoked after this point would
		// reach a closed store.
		eventDateQuery.close();
	}

	/**
	 * Adds the hour and minute of time onto date, both read in the default time zone. A date at
	 * midnight with a time of 14:30 gives 14:30 on that day. Because the fields are added rather
	 * than set, a date already at 01:00 would end at 15:30. Seconds and milliseconds of the time
	 * are dropped, and a null argument yields null.
	 */
	private Date combineDateAndTime(Date date, Date time) {

		if (date == null || time == null)
			return null;

		Calendar dateCal = Calendar.getInstance();
		Calendar timeCal = Calendar.getInstance();

		dateCal.setTime(date);
		timeCal.setTime(time);

		dateCal.add(Calendar.HOUR_OF_DAY, timeCal.get(Calendar.HOUR_OF_DAY));
		dateCal.add(Calendar.MINUTE, timeCal.get(Calendar.MINUTE));

		return dateCal.getTime();
	}

	/**
	 * Hands the event to the system calendar app through an insert intent, started for result on
	 * the current activity. The next calendar event id is stored in preferences under
	 * lastCalendarEventId before the intent is launched.
	 */
	@Override
	protected void addCalendarEvent() {

		final long id = AppHolder.getInstance().nextCalendarEventId();

		AppUtils.getPreferences().edit().putLong("lastCalendarEventId", id).apply();

		Intent intent = new Intent(Intent.ACTION_INSERT);
		intent.setData(CalendarContract.Events.CONTENT_URI);
		intent.putExtra(CalendarContract.Events.TITLE, item.getTitle());
		intent.putExtra(CalendarContract.Events.DESCRIPTION, item.getDescription());

		Date today = new Date();
		intent.putExtra(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

		intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, item.isFullTime());

		Date begin;
		Date end;

		// A full-time item uses its bare date for both begin and end, and it is marked all-day
		// above.
		if (item.isFullTime()) {
			begin = item.getDate();
			end = item.getDate();
		}
		else {
			begin = combineDateAndTime(item.getDate(), item.getStartTime());
			end = combineDateAndTime(item.getDate(), item.getEndTime());
		}

		// A begin or end that could not be built, because the date or time is missing, falls back
		// to the current moment.
		intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin == null ? today.getTime() : begin.getTime());
		intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end == null ? today.getTime() : end.getTime());

		// The location is set only when the item has a parent section; the section's name is used.
		if (item.getParentSection() != null)
			intent.putExtra(CalendarContract.Events.EVENT_LOCATION, item.getParentSection().getName());

		Activity activity = AppHolder.getCurrentActivity();
		activity.startActivityForResult(intent, RequestCode.CALENDAR_REQUEST_CODE.code);
	}

	/**
	 * The check below compares by reference, so a different instance of the same event date is
	 * ignored.
	 */
	@Subscribe
	public void onShareButtonClickedEvent(ResultEvent resultEvent) {
		// Only the share request for this page's event date is answered.
		if (resultEvent.getResult() != item)
			return;
		AnalyticsTracker.getInstance().trackAction(UserAction.SOCIALMEDIA_CHANNEL_LIST,
		    "eventDateDetails_optionButtonSocialMedia ", "eventDate_" + item.getId());
		ShareHelper shareHelper = new ShareHelper();

		// Placeholders are replaced literally, and #subeventname takes the title in both the
		// subject and the text.
		final String SUBJECT = AppUtils.getString(StringResourceIds.recommendation_mail_default_subject_subevent).replace(
		    "#subeventname", item.getTitle());

		String recommendationText = AppUtils.getString(StringResourceIds.recommendation_mail_default_text_subevent);

		recommendationText = recommendationText.replace("#subeventname", item.getTitle()).replace("#subeventdate",
		    DateUtils.formatDateLines(item.getDate(), false));

		// Without a start time, the #subeventstarttimetemplate placeholder stays in the shared
		// text unchanged.
		if (item.getStartTime() != null)
			recommendationText = recommendationText.replace("#subeventstarttimetemplate",
				DateUtils.formatTime(item.getStartTime()));

		shareHelper.setSubject(SUBJECT);
		shareHelper.setText(recommendationText);
		shareHelper.share();
	}

}
