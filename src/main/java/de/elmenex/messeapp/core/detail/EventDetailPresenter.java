/*
 * Serves one event's data to a detail page. loadEvent fills the inherited item, and the page's
 * sections then call getReader with their own key enum class. Each returned FieldGetter lambda
 * reads the current item every time it runs, instead of copying values up front. The store, built
 * in the constructor from the inherited realm handles, supplies favorite state and is closed in
 * onDestroyInternal. No field can be written: getWriter returns null for every key type. loadEvent
 * must run before the getters are used, because many of their branches dereference item.
 */
package de.elmenex.messeapp.core.detail;

import android.util.Log;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.fragments.detailpage.DescriptionPresenter;
import de.elmenex.messeapp.core.fragments.detailpage.DetailPageFragment;
import de.elmenex.messeapp.core.fragments.detailpage.EventDateCell;
import de.elmenex.messeapp.core.fragments.detailpage.EntityListSection;
import de.elmenex.messeapp.core.fragments.detailpage.LocationSection;
import de.elmenex.messeapp.core.fragments.detailpage.LocationSection2;
import de.elmenex.messeapp.core.fragments.detailpage.LinkSection;
import de.elmenex.messeapp.core.fragments.detailpage.TitlePresenter;
import de.elmenex.messeapp.core.realm.model.EventRepository;
import de.elmenex.messeapp.core.realm.model.SectionPart;
import de.elmenex.messeapp.core.linklists.LinkListPage;
import de.elmenex.messeapp.core.pageitem.PersonList;

import io.realm.Sort;

import javax.inject.Inject;

/**
 * The item type loaded for events is SectionPart. The fields item, realm and transactionRealm and
 * the LOG_TAG constant are inherited, not declared here.
 */
public class EventDetailPresenter extends BaseDetailFragment<SectionPart> {

    /**
     * Repository for per-event state such as favorite status. It is built once per presenter and
     * closed in onDestroyInternal, and must not be used after that.
     */
    private EventRepository store;

    @Inject
    EventDetailPresenter() {
        // This runs after the base constructor, so realm and transactionRealm hold whatever the
        // base class set by then. Both handles are passed into the store builder.
        EventRepository.EventBuilder builder = EventRepository.builder();
        builder.setRealm(this.realm);
        builder.setCacheRealm(this.transactionRealm);
        this.store = builder.build();
    }

    @Override
    protected String getTrackingKey() {
        // Returns null until an item is loaded. Otherwise it appends the item id to the
        // EVENT_DETAILS route text, so an event with id 42 gets that route text followed by 42.
        return this.item == null ? null : AnalyticsTracker.PageRoute.EVENT_DETAILS.toString() + this.item.getId();
    }

    @Override
    public EntityType getEntityType() {
        return EntityType.EVENT;
    }

    @SuppressWarnings({"unchecked", "unused"})
    @Override
    public <E extends Enum<E>, V> FieldGetter<E, V> getReader(Class<E> keyType, Class<V> valueType) throws DetailFieldException {
        if (keyType == TitlePresenter.TitleKey.class) {
            return (FieldGetter<E, V>) createFavoriteFieldGetter(valueType);
        }

        if (keyType == EntityListSection.CellDataKey.class) {
            return (FieldGetter<E, V>) createPersonFieldGetter(valueType);
        }

        if (keyType == DescriptionPresenter.DescriptionKey.class) {
            return (FieldGetter<E, V>) createSectionFieldGetter(valueType);
        }

        if (keyType == LocationSection2.LocationKey.class) {
            return (FieldGetter<E, V>) createTextFieldGetter(valueType);
        }

        if (keyType == LocationSection.LocationField.class) {
            // LocationSection.LocationField keys are served by the date getter, which returns the
            // start and end dates.
            return (FieldGetter<E, V>) createDateFieldGetter(valueType);
        }

        if (keyType == LinkSection.LinkKey.class) {
            return (FieldGetter<E, V>) createLinksFieldGetter(valueType);
        }

        if (keyType == EventDateCell.EventDateField.class) {
            return (FieldGetter<E, V>) createEventDateFieldGetter(valueType);
        }

        if (keyType == DetailKey.class) {
            return (FieldGetter<E, V>) createShareableFieldGetter(valueType);
        }

        throw new DetailFieldException("no field getter for " + keyType.getSimpleName() + " configured.");
    }

    @Override
    public <E extends Enum<E>, V> FieldSetter<E, V> getWriter(Class<E> keyType, Class<V> valueType) {
        // No event field can be written. Callers get null for any key type rather than an
        // exception, so they must check for null before using the result.
        return null;
    }

    @Override
    protected Fragment createFragment() {
        return new DetailPageFragment();
    }

    @Override
    protected void onDestroyInternal() {
        super.onDestroyInternal();

        // Closes the store after the base teardown has run. After this, getters that reach the
        // store, such as FAVORITE_STATUS, must not be called.
        this.store.close();
    }

    //region Private

    void loadEvent(String eventId) {
        // loadEntity fills the inherited item. It can leave item null, which is why the title step
        // checks for null first.
        loadEntity(SectionPart.class, eventId);

        // The page title is set from the event title only when an item was found and showNewsDates
        // is off. With showNewsDates on, the title is left unchanged.
        if (this.item != null && !AppConfig.getInstance().showNewsDates) {
            setPageTitle(this.item.getTitle());
        }
    }

    /**
     * The lambda throws the checked DetailFieldException, so FieldGetter's method must declare it
     * and callers must catch it or pass it on. this.item is read on each call, not when the getter
     * is created.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createSectionFieldGetter(Class<V> valueType) {
        return (rawKey) -> {

            // cast key
            DescriptionPresenter.DescriptionKey key = (DescriptionPresenter.DescriptionKey) rawKey;

            switch (key) {
                case SECTION_TITLE:
                    // Class.cast lets null through for any valueType, so the section receives null
                    // for SECTION_TITLE and TEXT_TITLE.
                    return null;
                case ENTITY_NAME:
                    // Class.cast throws ClassCastException when the value is not an instance of
                    // valueType, so a caller asking with the wrong value class fails here.
                    return valueType.cast(this.item.getTitle());
                case TEXT:
                    return valueType.cast(this.item.getDescription());
                case TEXT_TITLE:
                    return null;

                // Any key of this enum not handled above is logged as a warning and then rejected
                // with a DetailFieldException carrying the same message.
                default:
                    String msg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, msg);
                    throw new DetailFieldException(msg);
            }
        };
    }

    private <E extends Enum<E>, V> FieldGetter<E, V> createEventDateFieldGetter(Class<V> valueType) {
        return (rawKey) -> {
            // cast key
            EventDateCell.EventDateField key = (EventDateCell.EventDateField) rawKey;

            switch (key) {
                case ENTITY_NAME:
                    return valueType.cast(this.item.getTitle());
                case EVENT_DATE_LIST:
                    // Sorts the dates by date and then by startTime, both ascending. For example,
                    // two entries on the same date come out with the earlier start time first.
                    return valueType.cast(this.item.getEventDates().sort("date", Sort.ASCENDING, "startTime", Sort.ASCENDING));
                default:
                    String msg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, msg);
                    throw new DetailFieldException(msg);
            }

        };
    }

    private <E extends Enum<E>, V> FieldGetter<E, V> createLinksFieldGetter(Class<V> valueType) {
        return (rawKey) -> {

            // cast key
            LinkSection.LinkKey key = (LinkSection.LinkKey) rawKey;

            switch (key) {

                case ENTITY_NAME:
                    return valueType.cast(this.item.getTitle());

                case LINKS_LIST: {
                    return valueType.cast(this.item.getLinks());
                }
                case ENTITY_TYPE: {
                    // ENTITY_TYPE is a fixed constant and does not read item.
                    return valueType.cast(LinkListPage.LinkType.EVENT);
                }

                default:
                    String msg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, msg);
                    throw new DetailFieldException(msg);
            }
        };
    }

    private <E extends Enum<E>, V> FieldGetter<E, V> createTextFieldGetter(Class<V> valueType) {
        return (rawKey) -> {

            // cast key
            LocationSection2.LocationKey key = (LocationSection2.LocationKey) rawKey;

            switch (key) {

                case TEXT:
                    // TEXT is the only key served here and returns the item's location. Every
                    // other key of the enum is rejected.
                    return valueType.cast(this.item.getLocation());

                default:
                    String msg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, msg);
                    throw new DetailFieldException(msg);
            }
        };
    }

    private <E extends Enum<E>, V> FieldGetter<E, V> createShareableFieldGetter(Class<V> valueType) {

        return (rawKey) -> {

            // cast key
            DetailKey key = (DetailKey) rawKey;

            switch (key) {
                case SHAREABLE:
                    // Events are never shareable: SHAREABLE always yields Boolean.FALSE and does
                    // not read item.
                    return valueType.cast(Boolean.FALSE);

                default:
                    String msg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, msg);
                    throw new DetailFieldException(msg);
            }
        };

    }

    private <E extends Enum<E>, V> FieldGetter<E, V> createPersonFieldGetter(Class<V> valueType) {
        return (rawKey) -> {

            // cast key
            EntityListSection.CellDataKey key = (EntityListSection.CellDataKey) rawKey;

            switch (key) {

                case ENTITY_NAME:
                    return valueType.cast(this.item.getTitle());

                case PERSON_BINDINGS:
                    // The person bindings are passed on exactly as the item returns them, with no
                    // filtering or sorting.
                    return valueType.cast(this.item.getPersonBindings());

                case ENTITY_TYPE: {
                    return valueType.cast(PersonList.EntityType.EVENT);
                }

                default:
                    String msg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, msg);
                    throw new DetailFieldException(msg);
            }
        };
    }

    private <E extends Enum<E>, V> FieldGetter<E, V> createFavoriteFieldGetter(Class<V> valueType) {
        return (rawKey) -> {

            // cast key
            TitlePresenter.TitleKey key = (TitlePresenter.TitleKey) rawKey;

            switch (key) {

                case ENTITY_NAME:
                    return valueType.cast(this.item.getTitle());

                case PICTURE_URL:
                    return valueType.cast(this.item.getPictureUrl());

                case FAVORITE_STATUS:
                    // Favorite state comes from the store's ScheduleEntry for this item, not from
                    // the item itself. It therefore reflects whatever the store holds at the time
                    // of the call.
                    return valueType.cast(this.store.store(this.item).getRange());

                case ENTITY_SUBNAME:
                // ENTITY_SUBNAME falls through to ENTITY_TYPE, so both keys yield
                // TitlePresenter.EntityType.EVENT.
                case ENTITY_TYPE:
                    return valueType.cast(TitlePresenter.EntityType.EVENT);

                default:
                    String msg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, msg);
                    throw new DetailFieldException(msg);
            }

        };
    }

    private <E extends Enum<E>, V> FieldGetter<E, V> createDateFieldGetter(Class<V> valueType) {
        return (rawKey) -> {

            // cast key
            LocationSection.LocationField key = (LocationSection.LocationField) rawKey;

            switch (key) {

                case START_DATE:
                    return valueType.cast(this.item.getStartDate());

                case END_DATE:
                    return valueType.cast(this.item.getEndDate());

                case IS_FULL_TIME:
                    // IS_FULL_TIME yields null. Class.cast accepts null for any valueType, so
                    // callers get null rather than an exception.
                    return null;

                default:
                    String msg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, msg);
                    throw new DetailFieldException(msg);
            }

        };

    }
    //endregion

}
