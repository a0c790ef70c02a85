/*
 * Builds the options menu of a detail page for one Realm entity (favorite, planning, visited,
 * note, contact, calendar and share) and keeps the user's stored contact and calendar links in
 * step with the device's contacts and calendar. The entity comes from the data realm through
 * loadEntity, and the per-entity user record comes from getExhibit on the user realm. Subclasses
 * supply getReader and getWriter, and a DetailFieldException for a key is read as "this page does
 * not offer that field", which hides the matching menu item. Event bus subscribers and permission
 * results call invalidateOptionsMenu, so onCreateMenuItems rebuilds visibility and titles from the
 * stored state. A new calendar event is detected by comparing the calendar's highest event id with
 * a "lastCalendarEventId" preference saved just before the insert screen is launched.
 */
package de.elmenex.messeapp.core.detail;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.view.ActionMode;

import app.store.Identifiable;
import app.store.StampedFlag;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.IdResIds;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.fragments.ActionModeCallback;
import de.elmenex.messeapp.core.fragments.ActionModeDelegates;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.calendar.CalendarQuery;
import de.elmenex.messeapp.core.events.CalendarStatusEvent;
import de.elmenex.messeapp.core.events.FavoriteChangedEvent;
import de.elmenex.messeapp.core.events.MessageEvent;
import de.elmenex.messeapp.core.events.ResultEvent;
import de.elmenex.messeapp.core.events.ScheduledStatusEvent;
import de.elmenex.messeapp.core.events.VisitedChangedEvent;
import de.elmenex.messeapp.core.fragments.detailpage.DetailPageFragment;
import de.elmenex.messeapp.core.fragments.detailpage.ScheduleSection;
import de.elmenex.messeapp.core.fragments.detailpage.SectionSpec;
import de.elmenex.messeapp.core.fragments.detailpage.VisitedCell;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.routing2.TopicDaySelectionPageBuilder;
import de.elmenex.messeapp.core.permission.PermissionListener;
import de.elmenex.messeapp.core.permission.PermissionManager;
import de.elmenex.messeapp.core.requests.RequestCode;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.ContactHelper;
import de.elmenex.messeapp.core.tools.ContactInfo;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Collections;
import java.util.Date;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * T must be both a RealmObject, so loadEntity can query it from the data realm, and Identifiable,
 * whose getId forms the analytics category labels.
 */
public abstract class BaseDetailFragment<T extends RealmObject & Identifiable>
        extends PageItem
        implements ActionModeCallback, PermissionListener
{
    protected static final String LOG_TAG = "f4";
    /**
     * The cast is unchecked because of generic erasure. The provider is used only to look up
     * section indexes (NOTES, PLANNING) for scrolling.
     */
    protected DetailBlockManager<T> sectionProvider = (DetailBlockManager<T>) getPageComponent().getListSource();
    protected T item;
    /**
     * Holds the entity that loadEntity finds. It is closed in onDestroyInternal together with
     * transactionRealm, so neither realm can be used after the page is destroyed.
     */
    protected Realm realm = AppHolder.appContext.getDataRealm();
    /**
     * The user realm that getExhibit searches and that the calendar and contact subscribers write
     * lookup keys into.
     */
    protected Realm transactionRealm = AppHolder.appContext.getUserRealm();
    /**
     * A section index to scroll to on the next resume, with -1 meaning none. The planning page
     * callback sets it and onResume consumes it.
     */
    private int pendingSection = -1;
    /**
     * Not null only between onResume posting a delayed scroll and onPause cancelling it.
     */
    private Handler delayHandler = null;

    /**
     * Package-private, so only classes in this package can subclass the page.
     */
    BaseDetailFragment() {
    }

    /**
     * The page registers on the default bus when it starts and PageItem unregisters it when it is
     * destroyed. Its subscriber methods check getActivity() for null.
     */
    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when a subscriber registers twice, and onStart runs again every time the
        // page returns to the foreground.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Opens the contact insert screen from the current fragment with the contact request code.
     * Tracking is recorded when the screen is launched, whether or not the user saves the contact.
     */
    private void addToContacts() {
        ContactHelper.INSTANCE.insertContact(
                AppHolder.appContext.getCurrentFragment(),
                getContactInfo(),
                RequestCode.ADD_CONTACT_REQUEST_CODE.code);

        trackContactAdd();
    }

    /**
     * A lookup key of 0 means no linked event and skips the calendar query. Otherwise the event
     * counts only if the calendar still returns it.
     */
    private boolean hasCalendarEvent(ScheduleEntry exhibit) {
        if (exhibit.getCalendarLookupKey()==0)
            return false;
        final CalendarQuery query = AppHolder.appContext.getCalendarQuery();
        return query.findEvent(exhibit.getCalendarLookupKey())!=null;
    }

    /**
     * With no user record or an empty lookup key, a new contact is inserted. Otherwise the stored
     * contact is opened, and openContactView handles a contact that has since been deleted.
     */
    private void openContact() {
        final ScheduleEntry exhibit = getExhibit();
        if (exhibit==null || AppUtils.isEmpty(exhibit.getContactLookupKey())) {
            addToContacts();
        } else {
            openContactView(exhibit);
        }
    }

    /**
     * Any key of zero or below starts the insert flow. A positive key goes to openCalendarEvent,
     * which resets the key and shows a toast if the event is gone.
     */
    private void openOrAddCalendarEvent() {
        final ScheduleEntry exhibit = getExhibit();
        if (exhibit==null || exhibit.getCalendarLookupKey()<=0) {
            addCalendarEvent();
        } else {
            openCalendarEvent(exhibit);
        }
    }

    /**
     * When permission is missing, the page registers as listener before requesting it.
     * onPermissionsResult then removes the listener and resumes with openOrAddCalendarEvent.
     */
    private void checkCalendarPermission() {
        final PermissionManager permissionManager = AppHolder.appContext.getPermissionManager();
        if (permissionManager.isGranted(Manifest.permission.READ_CALENDAR)) {
            // permission already granted, proceed directly to result
            openOrAddCalendarEvent();
        } else {
            // permission not granted yet, request it and react later
            permissionManager.addListener(this);
            permissionManager.requestPermissions(Manifest.permission.READ_CALENDAR);
        }
    }

    /**
     * If the reader rejects CONTACT_INFO, the result stays a new empty ContactInfo.
     */
    private ContactInfo getContactInfo() {
        FieldGetter<DetailKey, Object> reader = null;
        try {
            reader = getReader(DetailKey.class, Object.class);
        } catch (DetailFieldException e) {
        }
        ContactInfo result = new ContactInfo();
        try {
            result = (ContactInfo) reader.get(DetailKey.CONTACT_INFO);
        } catch (DetailFieldException e) {
        }
        return result;
    }

    /**
     * An IllegalArgumentException from the lookup becomes null. Menu updaters hide their items on
     * null, the favorite, planning and visited handlers return early, and the contact and calendar
     * flows fall back to inserting.
     */
    private ScheduleEntry getExhibit() {
        try {
            return UserContentUtils.findUserContentFor(transactionRealm, item, true);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Fields that the subclass reader and writer resolve. From the casts in this class:
     * CALENDAR_LOOKUP_KEY holds a Long, CONTACT_LOOKUP_KEY a String, ENTITY_NAME a String, STANDS
     * a RealmList, CONTACT_INFO a ContactInfo, and SHAREABLE is used only when it is a Boolean.
     */
    public enum DetailKey {
        CALENDAR_LOOKUP_KEY,
        CONTACT_LOOKUP_KEY,
        FAVORITE_STATUS,
        NOTES,
        STANDS,
        ENTITY_NAME,
        CONTACT_INFO,
        SHAREABLE
    }

    /**
     * The lower-cased constant name prefixes the analytics labels. For example, EVENT_DATE gives
     * "event_dateDetails_optionButtonFavorite".
     */
    public enum EntityType {
        EXHIBITOR,
        PERSON,
        EVENT,
        EVENT_DATE,
        PRODUCT,
        TRADEMARK,
        NEWS,
        TICKET
    }

    /**
     * The item is hidden when there is no user record, when the showMap switch is on, or when the
     * reader rejects CALENDAR_LOOKUP_KEY. A linked event that still exists changes the title to
     * "show entry".
     */
    private void updateCalendarMenuItem(Menu menu, ScheduleEntry exhibit) {
        MenuItem menuItemAddToCalendar = menu.findItem(ViewIds.menu_item_add_calendar);
        // The null check comes first, so hasCalendarEvent below is never called with a null
        // record.
        if (exhibit == null || AppConfig.getInstance().showMap || isLookupKeyHidden(DetailKey.CALENDAR_LOOKUP_KEY)) {
            menuItemAddToCalendar.setVisible(false);
        } else if (hasCalendarEvent(exhibit)) {
            menuItemAddToCalendar.setTitle(StringResourceIds.btn_show_calendar_entry);
            try {
                FieldSetter<DetailKey, Object> writer = getWriter(DetailKey.class, Object.class);
                if (AppHolder.appContext.getPermissionManager().isGranted(Manifest.permission.READ_CALENDAR) && !hasCalendarEvent(exhibit)) {
                    getActivity().getTopicRealm().executeTransaction((transactionRealm) -> {
                        writer.set(DetailKey.CALENDAR_LOOKUP_KEY, 0L);
                    });
                }
            } catch (DetailFieldException e) {
            }
        }
    }

    /**
     * Calling contactExists here also writes an empty lookup key when the contact is gone, so
     * building the menu can change stored data.
     */
    private void updateContactMenuItem(Menu menu, ScheduleEntry exhibit) {
        MenuItem menuItemAddContact = menu.findItem(ViewIds.menu_item_add_contact);
        // The item is hidden when there is no user record, when the showPersonList switch is on,
        // or when the reader rejects CONTACT_LOOKUP_KEY.
        if (exhibit == null || AppConfig.getInstance().showPersonList || isLookupKeyHidden(DetailKey.CONTACT_LOOKUP_KEY)) {
            menuItemAddContact.setVisible(false);
        } else if (contactExists(exhibit)) {
            menuItemAddContact.setTitle(StringResourceIds.btn_contact_edit);
            try {
                FieldSetter<DetailKey, Object> writer = getWriter(DetailKey.class, Object.class);
                if (AppHolder.appContext.getPermissionManager().isGranted(Manifest.permission.READ_CONTACTS) && !contactExists(exhibit)) {
                    getActivity().getTopicRealm().executeTransaction((transactionRealm) -> {
                        writer.set(DetailKey.CONTACT_LOOKUP_KEY, "");
                    });
                }
            } catch (DetailFieldException e) {
            }
        }
    }

    /**
     * The item stays visible with its inflated title unless stored notes are non-empty, which
     * switches it to the edit title.
     */
    private void updateNoteMenuItem(Menu menu, ScheduleEntry exhibit) {
        MenuItem menuItemAddNote = menu.findItem(ViewIds.menu_item_add_note);
        if (exhibit == null || isLookupKeyHidden(DetailKey.NOTES)) {
            menuItemAddNote.setVisible(false);
        } else {
            if (!AppUtils.isEmpty(exhibit.getNotes())) {
                menuItemAddNote.setTitle(StringResourceIds.btn_note_edit);
            }
        }
    }

    /**
     * The overflow item and the action-bar item are hidden together. The flag icon marks a record
     * that already has scheduled dates.
     */
    private void updatePlanningMenuItem(Menu menu, ScheduleEntry exhibit) {
        MenuItem menuItemPlanning = menu.findItem(ViewIds.menu_item_planning);
        MenuItem menuItemPlanningAction = menu.findItem(ViewIds.menu_item_planning_action);
        if (exhibit == null || isScheduledDaysHidden(ScheduleSection.Field.SCHEDULED_DAYS)) {
            menuItemPlanning.setVisible(false);
            menuItemPlanningAction.setVisible(false);
        } else if (exhibit.hasDates()) {
            menuItemPlanningAction.setIcon(DrawableResources.ic_action_flag_selected);
        }
    }

    private void updateShareMenuItem(Menu menu) {
        // Sharing needs the agenda switch. A Boolean SHAREABLE value can turn it off but never on.
        // A reader that rejects the key leaves it to the switch.
        boolean shareable = AppConfig.getInstance().showAgenda;
        try {
            FieldGetter<DetailKey, Object> reader = getReader(DetailKey.class, Object.class);
            Object shareableValue = reader.get(DetailKey.SHAREABLE);
            if (shareableValue instanceof Boolean) {
                shareable &= (Boolean) shareableValue;
            }
        } catch (DetailFieldException e) {
        }
        if (!shareable) {
            menu.findItem(ViewIds.menu_item_share).setVisible(false);
        }
    }

    /**
     * The title follows the stored visited state, so the item acts as a toggle that
     * menu_item_visited inverts.
     */
    private void updateVisitedMenuItem(Menu menu, ScheduleEntry exhibit) {
        MenuItem menuItemVisited = menu.findItem(ViewIds.menu_item_visited);
        if (exhibit == null || isVisitedDaysHidden(VisitedCell.VisitedField.VISITED_DAYS)) {
            menuItemVisited.setVisible(false);
        } else {
            if (exhibit.isVisited()) {
                menuItemVisited.setTitle(StringResourceIds.btn_visited_delete);
            } else {
                menuItemVisited.setTitle(StringResourceIds.btn_visited_add);
            }
        }
    }

    /**
     * A planning mode of NONE hides planning outright. Otherwise the value that is read is
     * discarded, and only whether the reader throws for the field decides.
     */
    private boolean isScheduledDaysHidden(ScheduleSection.Field field) {
        if (AppConfig.getInstance().planningMode == AppConfig.PlanningMode.NONE) {
            return true;
        }
        try {
            getReader(ScheduleSection.Field.class, Object.class).get(field);
            return false;
        } catch (DetailFieldException e) {
            return true;
        }
    }

    /**
     * Visited tracking needs the showFilters switch, and after that only an exception from the
     * reader hides it.
     */
    private boolean isVisitedDaysHidden(VisitedCell.VisitedField field) {
        if (!AppConfig.getInstance().showFilters) {
            return true;
        }
        try {
            getReader(VisitedCell.VisitedField.class, Object.class).get(field);
            return false;
        } catch (DetailFieldException e) {
            return true;
        }
    }

    /**
     * A key counts as shown even when its value is null. Only a DetailFieldException hides it.
     */
    private boolean isLookupKeyHidden(DetailKey detailKey) {
        try {
            FieldGetter<DetailKey, Object> reader = getReader(DetailKey.class, Object.class);
            reader.get(detailKey);
            return false;
        } catch (DetailFieldException e) {
            return true;
        }
    }

    /**
     * The view URI is the encoded lookup key appended to the Contacts content URI. It is started
     * with the same request code as the contact insert.
     */
    private void openContactView(ScheduleEntry exhibit) {
        if (contactExists(exhibit)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, Uri.encode(exhibit.getContactLookupKey())));
            AppHolder.appContext.getCurrentFragment().startActivityForResult(intent, RequestCode.ADD_CONTACT_REQUEST_CODE.code);
        } else {
            AppUtils.showToast(StringResourceIds.contact_not_exists);
        }
    }

    /**
     * The event URI is the stored id appended to the Events content URI. If the event is gone, the
     * key is reset to 0, so the next tap starts the insert flow.
     */
    private void openCalendarEvent(ScheduleEntry exhibit) {
        if (hasCalendarEvent(exhibit)) {
            Intent eventIntent = new Intent(Intent.ACTION_VIEW);
            Uri contactsUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, exhibit.getCalendarLookupKey());
            eventIntent.setData(contactsUri);
            AppHolder.appContext.getCurrentFragment().startActivityForResult(eventIntent, RequestCode.CALENDAR_REQUEST_CODE.code);
        } else  {
            getActivity().getTopicRealm().executeTransaction((transactionRealm) -> {
                exhibit.setCalendarLookupKey(0L);
            });
            AppUtils.showToast(StringResourceIds.calendardate_not_exists);
        }
    }

    /**
     * For an EXHIBITOR with id "42", this sends label "exhibitorDetails_optionButtonContact" and
     * category "exhibitor_42".
     */
    private void trackContactAdd() {
        final EntityType type = getEntityType();
        final String tracking = type.name().toLowerCase() + "Details_optionButtonContact";
        final String categoryName = type.name().toLowerCase() + "_" + item.getId();

        AnalyticsTracker.getInstance().trackAction(
                AnalyticsTracker.UserAction.CONTACT_ADD, tracking, categoryName
        );
    }

    private void trackCalendarAdd() {
        final EntityType type = getEntityType();
        final String tracking = type.name().toLowerCase() + "Details_optionButtonEvent";
        final String categoryName = type.name().toLowerCase() + "_" + item.getId();

        AnalyticsTracker.getInstance().trackAction(
                AnalyticsTracker.UserAction.CALENDAR_DATE_ADD, tracking, categoryName
        );
    }

    /**
     * The caller passes the state read before the change, so true records FAVORITE_REMOVE and
     * false records FAVORITE_ADD.
     */
    private void trackFavoriteToggle(boolean isAlreadyFavorite) {
        final EntityType type = getEntityType();
        final String tracking = type.name().toLowerCase() + "Details_optionButtonFavorite";
        final String categoryName = type.name().toLowerCase() + "_" + item.getId();

        if (isAlreadyFavorite) {
            AnalyticsTracker.getInstance().trackAction(
                    AnalyticsTracker.UserAction.FAVORITE_REMOVE, tracking, categoryName
            );
        } else {
            AnalyticsTracker.getInstance().trackAction(
                    AnalyticsTracker.UserAction.FAVORITE_ADD, tracking, categoryName
            );
        }
    }

    public DetailBlockManager<T> getSectionProvider() {
        return sectionProvider;
    }

    public T getEntity() {
        return item;
    }

    /**
     * Subclasses name their kind, which is used only for the analytics labels.
     */
    public abstract EntityType getEntityType();

    /**
     * Subclasses may override this to use another header layout.
     */
    @LayoutRes
    public int getHeaderLayout() {
        return LayoutIds.view_header_detail_default;
    }

    /**
     * The favorite state is isRangeOpen on the user record. The item is hidden when the
     * showContactForm switch is on or the reader rejects FAVORITE_STATUS.
     */
    protected void updateFavoriteMenuItem(Menu menu, ScheduleEntry exhibit) {
        MenuItem menuItemFavorite = menu.findItem(ViewIds.menu_item_add_favorite);
        MenuItem menuItemFavoriteAction = menu.findItem(ViewIds.menu_item_add_favorite_action);
        if (exhibit==null || AppConfig.getInstance().showContactForm || isLookupKeyHidden(DetailKey.FAVORITE_STATUS)) {
            menuItemFavorite.setVisible(false);
            menuItemFavoriteAction.setVisible(false);
        } else if (exhibit.isRangeOpen()) {
            menuItemFavorite.setTitle(StringResourceIds.btn_favorite_delete);
            menuItemFavoriteAction.setIcon(DrawableResources.ic_action_favorites_selected);
        }
    }

    /**
     * Returns true when the item was handled, including early exits when there is no activity or
     * no user record. It returns false for unknown items and for the note item.
     */
    @Override
    public boolean onOptionsItemSelected2(MenuItem item) {
        int selectItemId = item.getItemId();
        // Share is handled before the activity check, so it posts the entity even while the page
        // is detached.
        if (selectItemId == ViewIds.menu_item_share) {
            EventBus.getDefault().post(new ResultEvent(this.item));
            return true;
        }

        final BaseDrawerActivity activity = getActivity();
        if (activity == null) {
            return true;
        }

        if (selectItemId == ViewIds.menu_item_add_favorite ||
                selectItemId == ViewIds.menu_item_add_favorite_action)
        {
            final ScheduleEntry exhibit = getExhibit();
            if (exhibit == null) return true;
            trackFavoriteToggle(exhibit.isRangeOpen());
            // The flag carries the current time in milliseconds and the open state read before the
            // write. The favorite event that follows makes every registered page rebuild its menu,
            // and the sync is then scheduled.
            final StampedFlag flag = new StampedFlag(new Date().getTime(), exhibit.isRangeOpen());
            activity.getTopicRealm().executeTransaction((transactionRealm) -> {
                exhibit.setRange(flag);
            });
            EventBus.getDefault().post(new FavoriteChangedEvent());
            AppHolder.appContext.getSyncService().scheduleSync();

        } else if (selectItemId == ViewIds.menu_item_add_note) {
            // Looks up the page's DetailPageFragment by this page's fragment tag. The cast throws
            // if that tag belongs to another fragment type.
            final DetailPageFragment detailPageFragment = (DetailPageFragment)activity
                    .getSupportFragmentManager()
                    .findFragmentByTag(getFragmentTag());

            if (detailPageFragment == null) {
                Log.e(LOG_TAG, "cannot find detail page fragment");
                return true;
            }

            // Runs after scrollToSection finishes. It posts again to the current thread's looper,
            // so focus and the soft keyboard are requested in a later message.
            Runnable runnable = () -> {
                new Handler().post(() -> {
                    final View rootView = detailPageFragment.getView();
                    if (rootView == null) {
                        Log.e(LOG_TAG, "cannot find detail page fragment view");
                        return;
                    }

                    final EditText editText = rootView.findViewById(ViewIds.editTextNotes);
                    InputMethodManager inputMethodManager =
                            (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    editText.requestFocus();
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(editText, 0);
                    }
                });
            };

            // When the page has no NOTES section, indexOf gives -1 and nothing scrolls.
            int index = sectionProvider.indexOf(SectionSpec.SectionKind.NOTES);
            if (index != -1) {
                detailPageFragment.scrollToSection(index, true, runnable);
            }
            return false;
        } else if (selectItemId == ViewIds.menu_item_add_calendar) {
            checkCalendarPermission();

        } else if (selectItemId == ViewIds.menu_item_add_contact) {
            checkContactPermission();

        } else if (selectItemId == ViewIds.menu_item_planning ||
                selectItemId == ViewIds.menu_item_planning_action) {
            final ScheduleEntry exhibit = getExhibit();
            if (exhibit == null) return true;

            final TopicDaySelectionPageBuilder builder =
                    AppHolder.appContext.getRouter().createTopicDaySelectionPageItem();
            // The day selection page is limited to this record's related entity id.
            builder.withExhibitorIds(Collections.singleton(exhibit.getRelatedEntityId()));
            builder.withFullscreen(true);
            // The planning section is remembered only when the entry has scheduled dates after the
            // page closes. onResume then scrolls to it.
            builder.withCallback(() -> {
                if (!exhibit.getDates().isEmpty()) {
                    // remember the planning section to scroll to it on resume
                    pendingSection = sectionProvider.indexOf(SectionSpec.SectionKind.PLANNING);
                }
            });
            builder.build().displayPage();

        } else if (selectItemId == ViewIds.menu_item_visited) {
            final ScheduleEntry exhibit = getExhibit();
            if (exhibit == null) return true;
            // The flip is made inside the write transaction, and VisitedChangedEvent tells other
            // listeners about it.
            activity.getTopicRealm().executeTransaction((transactionRealm) -> {
                exhibit.setVisited(!exhibit.isVisited());
            });
            EventBus.getDefault().post(new VisitedChangedEvent());
        } else {
            return false;
        }

        return true;
    }

    @Override
    public void onCreateOptionsMenu2(Menu menu, MenuInflater inflater) {
        // Clearing first keeps repeated menu creation from adding the options items twice.
        menu.clear();
        inflater.inflate(IdResIds.options, menu);
    }

    @Override
    public void onCreateMenuItems(Menu menu) {
        // The user record is read once and shared by the updaters. Sharing does not depend on it.
        final ScheduleEntry exhibit = getExhibit();
        updateShareMenuItem(menu);
        updateFavoriteMenuItem(menu, exhibit);
        updatePlanningMenuItem(menu, exhibit);
        updateVisitedMenuItem(menu, exhibit);
        updateContactMenuItem(menu, exhibit);
        updateCalendarMenuItem(menu, exhibit);
        updateNoteMenuItem(menu, exhibit);
    }

    @Override
    protected void onDestroyInternal() {
        super.onDestroyInternal();
        // Closing the data realm makes item unusable, because Realm objects from a closed realm
        // cannot be read.
        realm.close();
        transactionRealm.close();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (delayHandler!=null) {
            // Passing null removes every pending callback on this handler, including the delayed
            // scroll posted in onResume.
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The index is copied to a final local and reset at once, so each remembered section is
        // scrolled to on only one resume.
        if (pendingSection != -1 && getActivity() != null) {
            final int section = pendingSection;

            delayHandler = new Handler();
            // The scroll is delayed 300 ms so the detail page can finish laying out after resume.
            // onPause cancels it if the fragment pauses first.
            delayHandler.postDelayed(() -> {
                final DetailPageFragment detailPageFragment = (DetailPageFragment)getActivity()
                        .getSupportFragmentManager()
                        .findFragmentByTag(getFragmentTag());

                if (detailPageFragment != null) {
                    detailPageFragment.scrollToSection(section, true, null);
                }
            }, 300L);

            pendingSection = -1;
        }
    }

    /**
     * Removes this page as permission listener, as onPermissionsResult does, so any pending
     * calendar or contact flow is not continued.
     */
    @Override
    public void onEmptyResult() {
        AppHolder.appContext.getPermissionManager().removeListener(this);
    }

    /**
     * Compares by reference, so only a page holding the same entity instance reacts.
     */
    @Subscribe
    public void onCalendarStatusChangedEvent(CalendarStatusEvent event) {
        // Only the page whose entity went to the calendar answers.
        if (event.getEntity() != item) {
            return;
        }
        final CalendarQuery calendarQuery = AppHolder.appContext.getCalendarQuery();
        try {
            FieldGetter<DetailKey, Object> reader = getReader(DetailKey.class, Object.class);
            FieldSetter<DetailKey, Object> writer = getWriter(DetailKey.class, Object.class);
            // A positive stored id that the calendar no longer finds means the event was deleted,
            // and the key is reset to 0.
            long stagedId = (Long) reader.get(DetailKey.CALENDAR_LOOKUP_KEY);
            if (stagedId > 0 && calendarQuery.findEvent(stagedId)==null) {
                transactionRealm.executeTransaction((transactionRealm) -> {
                    // calendar entry was deleted
                    writer.set(DetailKey.CALENDAR_LOOKUP_KEY, 0L);
                });
                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
            } else {
                // This also runs when the linked event still exists, and then only a newer highest
                // id changes anything. For example, with 120 saved before the insert and 121
                // created, 121 is stored as the key and as the preference. A later event sees 121,
                // which is not above 121, and writes nothing.
                final long itemId = calendarQuery.getMaxEventId();
                if (itemId > AppUtils.getPreferences().getLong("lastCalendarEventId", 0L)) {
                    // calendar entry was added
                    AppUtils.getPreferences().edit().putLong("lastCalendarEventId", itemId).apply();
                    transactionRealm.executeTransaction((transactionRealm) -> {
                        writer.set(DetailKey.CALENDAR_LOOKUP_KEY, itemId);
                    });
                    if (getActivity() != null) {
                        getActivity().invalidateOptionsMenu();
                    }
                }
            }
        } catch (DetailFieldException e) {
            Log.e(LOG_TAG, "configure failed: ", e);
        }
    }

    @Subscribe
    public void onContactDataChangedEvent(MessageEvent event) {
        try {
            FieldSetter<DetailKey, Object> writer = getWriter(DetailKey.class, Object.class);
            final String lookupKey = event.getMessage();
            if (lookupKey == null) {
                if (!hasContact()) {
                    transactionRealm.executeTransaction((transactionRealm) -> {
                        writer.set(DetailKey.CONTACT_LOOKUP_KEY, "");
                    });
                    if (getActivity() != null) {
                        getActivity().invalidateOptionsMenu();
                    }
                }
            } else {
                transactionRealm.executeTransaction((transactionRealm) -> {
                    writer.set(DetailKey.CONTACT_LOOKUP_KEY, lookupKey);
                });
                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
            }
        } catch (DetailFieldException e) {
            Log.e(LOG_TAG, "configure failed: ", e);
        }
    }

    /**
     * Rebuilds the menu so the favorite title and icon follow the changed state.
     */
    @Subscribe
    public void onFavoriteStatusChangedEvent(FavoriteChangedEvent event) {
        final BaseDrawerActivity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * Rebuilds the menu so the planning flag icon follows the scheduled dates.
     */
    @Subscribe
    public void onScheduledStatusChangedEvent(ScheduledStatusEvent event) {
        final BaseDrawerActivity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * Subclasses resolve the given enum's keys to values. Throwing, either here or from get, tells
     * this class that the page lacks the field.
     */
    public abstract <E extends Enum<E>, V> FieldGetter<E, V> getReader(Class<E> type,
                                                                       Class<V> valuetype)
            throws DetailFieldException;

    public abstract <E extends Enum<E>, V> FieldSetter<E, V> getWriter(Class<E> type,
                                                                       Class<V> valuetype)
            throws DetailFieldException;

    /**
     * The listener is removed before acting. Each permission is checked on its own, so a result
     * granting both runs both flows, and a denied permission does nothing.
     */
    @Override
    public void onPermissionsResult(@NonNull Set<String> resultGranted,
                                    @NonNull Set<String> resultDenied)
    {
        final PermissionManager permissionManager = AppHolder.appContext.getPermissionManager();
        permissionManager.removeListener(this);
        if (resultGranted.contains(Manifest.permission.READ_CALENDAR)) {
            openOrAddCalendarEvent();
        }
        if (resultGranted.contains(Manifest.permission.READ_CONTACTS)) {
            openContact();
        }
    }

    /**
     * Matches the "realmId" field. If no row matches, item stays null.
     */
    void loadEntity(Class<T> cls, String itemId) {
        final RealmQuery<T> query = this.realm.where(cls);
        query.equalTo("realmId", itemId);
        this.item = query.findFirst();
    }

    /**
     * The highest event id is saved before the insert screen opens, so
     * onCalendarStatusChangedEvent can recognize the event the user creates. For example, it saves
     * 120 and the new event gets 121.
     */
    protected void addCalendarEvent() {
        FieldGetter<DetailKey, Object> reader = null;
        try {
            reader = getReader(DetailKey.class, Object.class);
        } catch (DetailFieldException e) {
        }

        // find out maximum event Id to compare with later when
        // a calendar change has been detected
        CalendarQuery calendarQuery = AppHolder.appContext.getCalendarQuery();
        final long itemId = calendarQuery.getMaxEventId();
        final SharedPreferences preferences = AppUtils.getPreferences();
        preferences.edit().putLong("lastCalendarEventId", itemId).apply();

        Intent eventIntent = new Intent(Intent.ACTION_INSERT);
        eventIntent.setData(CalendarContract.Events.CONTENT_URI);

        try {
            eventIntent.putExtra(CalendarContract.Events.TITLE, (String) reader.get(DetailKey.ENTITY_NAME));
        } catch (DetailFieldException e) {
        }

        final Date now = new Date();
        // Begin and end are both set to the current time, leaving the user to choose the real
        // range in the calendar app.
        eventIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, now.getTime());

        eventIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, now.getTime());
        try {
            // The stands are joined with ", " into the location. A reader that rejects STANDS
            // stops here without launching, after the preference has already been saved.
            RealmList stands = (RealmList) reader.get(DetailKey.STANDS);
            eventIntent.putExtra(CalendarContract.Events.EVENT_LOCATION, AppUtils.join(", ", stands));
        } catch (DetailFieldException e) {
            Log.e(LOG_TAG, "stands not supported", e);
            return;
        }
        AppHolder.appContext.getCurrentFragment().startActivityForResult(
                eventIntent, RequestCode.CALENDAR_REQUEST_CODE.code);

        trackCalendarAdd();
    }

    /**
     * A null or empty key returns false without a query. Without a current activity, the method
     * also returns false and stores nothing.
     */
    public boolean contactExists(@NotNull ScheduleEntry item) {
        if (item.getContactLookupKey()==null || item.getContactLookupKey().isEmpty())
            return false;

        boolean exists = false;
        Uri lookupUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI,
                Uri.encode(item.getContactLookupKey()));
        String[] mProjection = {ContactsContract.Contacts._ID};
        Activity activity = AppHolder.appContext.getCurrentActivity();
        if (activity == null) {
            return exists;
        }
        ContentResolver contentResolver = activity.getContentResolver();
        // Projects only _ID, because existence is all that is needed. try-with-resources closes
        // the cursor.
        try (Cursor cursor = contentResolver.query(
                lookupUri, mProjection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                exists = true;
            }
        }

        // A missing contact clears the stored key, so later checks return early and openContact
        // starts the insert flow.
        if (!exists) {
            getActivity().getTopicRealm().executeTransaction((transactionRealm) -> {
                item.setContactLookupKey("");
            });
        }

        return exists;
    }

    /**
     * Returns false when there is no user record. Otherwise it has the same side effect as
     * contactExists.
     */
    public boolean hasContact() {
        final ScheduleEntry exhibit = getExhibit();
        if (exhibit==null) {
            return false;
        }
        return contactExists(exhibit);
    }

    /**
     * Mirrors checkCalendarPermission: it opens or adds the contact at once, or waits for
     * onPermissionsResult.
     */
    public void checkContactPermission() {
        final PermissionManager permissionManager = AppHolder.appContext.getPermissionManager();
        if (permissionManager.isGranted(Manifest.permission.READ_CONTACTS)) {
            // permission already granted, proceed directly to result
            openContact();
        } else {
            // permission not granted yet, request it and react later
            permissionManager.addListener(this);
            permissionManager.requestPermissions(Manifest.permission.READ_CONTACTS);
        }
    }

    // ActionModeCallback interface ...
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Each ActionModeCallback method here forwards to the matching ActionModeDelegates method
        // with this page as the first argument, and returns its result unchanged.
        ActionModeDelegates.onPrepareOptionsMenu(this, menu);
    }

    @Override
    public boolean onCreateActionMode2(ActionMode mode, Menu menu, MenuInflater inflater) {
        return ActionModeDelegates.onCreateActionMode(this, mode, menu, inflater);
    }

    @Override
    public void onDestroyOptionsMenu() {
        ActionModeDelegates.onDestroyOptionsMenu(this);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return ActionModeDelegates.onActionItemClicked(this, mode, item);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        ActionModeDelegates.onDestroyActionMode(this, mode);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return ActionModeDelegates.onPrepareActionMode(this, mode, menu);
    }
}
