/*
 * Shows a detail page for one custom entity. onCreate loads the page named by the "detailPageId"
 * argument, stores a ScheduleEntry record for its entity and builds a TemplateFormatter over the
 * entity's entry map. onCreateView then fills the header and one inflated block per section
 * through that formatter. Button elements become clickable cells mapped in cellItems, while option
 * elements only set the favorite, share and calendar flags that onCreateOptionsMenu reads, which
 * is why building the sections ends by invalidating the options menu. Favorite and calendar state
 * live on the ScheduleEntry and are written in topic-realm transactions, and calendar changes come
 * back through onActivityResult and a CalendarStatusEvent on the default EventBus, which this
 * fragment both posts and receives.
 */
package de.elmenex.messeapp.core.fragments;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import app.store.StampedFlag;

import com.squareup.picasso.Picasso;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.IdResIds;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.calendar.CalendarQuery;
import de.elmenex.messeapp.core.requests.RequestCode;
import de.elmenex.messeapp.core.events.CalendarStatusEvent;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.customentity.CustomEntity;
import de.elmenex.messeapp.core.customentity.CustomEntityManager;
import de.elmenex.messeapp.core.detail2.DetailElement;
import de.elmenex.messeapp.core.detail2.DetailPage;
import de.elmenex.messeapp.core.detail2.DetailPageManager;
import de.elmenex.messeapp.core.detail2.DetailSection;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.permission.PermissionListener;
import de.elmenex.messeapp.core.permission.PermissionManager;
import de.elmenex.messeapp.core.tools.ActionHandler;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.LinkType;
import de.elmenex.messeapp.core.tools.TemplateFormatter;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * dynamic detail page fragment
 */
public class DynamicDetailPageFragment extends BaseFragment implements View.OnClickListener, PermissionListener
{

    /**
     * Comes from the "pi_pageTitle" argument, otherwise from the filled template of the entity's
     * detail page name, and stays null when neither exists.
     */
    private String pageTitle;
    /**
     * Both managers are built on the activity's realms in onCreate and closed in onDestroy.
     */
    private DetailPageManager pageProvider;
    private CustomEntityManager entityProvider;

    private DetailPage page;
    private CustomEntity entity;
    /**
     * Per-entity record that holds the favorite state, read through isRangeOpen, and the calendar
     * event id from getCalendarLookupKey, where 0 means no event is linked.
     */
    private ScheduleEntry entityRecord;
    /**
     * Header view of the layout; with a favorite option it doubles as the favorite tap target,
     * which onClick recognizes by identity.
     */
    private View containerView;

    private TemplateFormatter formatter;
    /**
     * Maps each button cell view to its element so onClick can find the link to follow.
     */
    private Map<View, DetailElement> cellItems;

    /**
     * These stay null until onCreateOptionsMenu runs, so the update methods check them before use.
     */
    private MenuItem   favoriteMenuItem;
    private MenuItem   favoriteActionItem;
    private MenuItem   calendarMenuItem;
    private ImageView  logoView;
    /**
     * Set while the sections are built in onCreateView and read when the options menu is created;
     * each stays false if the page has no matching option element.
     */
    private boolean hasFavoriteOption, hasShareOption, hasCalendarOption;

    /**
     * Turns an option element into a flag chosen by its summary; a null or unknown summary adds
     * nothing.
     */
    private void addOptionCell(final DetailElement item, LayoutInflater inflater, ViewGroup container)
    {
        if(item.getSummary() == null)
        {
            return;
        }
        switch(item.getSummary())
        {
            // For "favorite" the header itself becomes clickable, and onClick toggles the
            // favorite.
            case "favorite"   : containerView.setOnClickListener(this);
                                hasFavoriteOption = true; break;
            // "share" only counts when the entity has a share context, so the share menu item
            // stays hidden otherwise.
            case "share"      : if(entity.getShareContext() == null)
                                {
                                    Log.w("DynamicDetailPageFrag", "Item not shareable: shareContext is null!");
                                }
                                else {hasShareOption = true; }
                                break;
            case "calendar"   : hasCalendarOption = true;   break;
            default           : break;
        }
    }
    
    /**
     * A lookup key of 0 means no event was ever linked, so the calendar isn't queried; otherwise
     * the event must still exist in the calendar.
     */
    private boolean hasCalendarEvent(ScheduleEntry entry)
    {
        if(entry.getCalendarLookupKey() == 0) return false;
        return AppHolder.component.getCalendarQuery().findEvent(entry.getCalendarLookupKey()) != null;
    }

    /**
     * Chooses between showing and adding: a positive lookup key on this entity's user content
     * means an event is already linked.
     */
    private void openCalendarEvent()
    {
        ScheduleEntry entry = UserContentUtils.findUserContentFor(activity.getTopicRealm(), entity, true);

        if(entry.getCalendarLookupKey() > 0)
        {
            showCalendarEntry(entry);
        }
        else
        {
            insertCalendarEvent();
        }
    }

    /**
     * Entry point of the calendar menu action. Without READ_CALENDAR the fragment registers as
     * permission listener, and onPermissionsResult unregisters it again and only continues if the
     * permission was accepted.
     */
    private void requestCalendarPermission()
    {
        PermissionManager permissionManager = AppHolder.component.getPermissionManager();

        if(permissionManager.isGranted(Manifest.permission.READ_CALENDAR))
        {
            openCalendarEvent();
        }
        else
        {
            permissionManager.addListener(this);
            permissionManager.requestPermissions(Manifest.permission.READ_CALENDAR);
        }
    }

    /**
     * With EventBus's default posting thread mode the event is delivered synchronously, so
     * onCalendarStatusChangedEvent updates the stored lookup key before the menu title is
     * recomputed from it.
     */
    private void onCalendarEntryChanged()
    {
        EventBus.getDefault().post(new CalendarStatusEvent(entity));

        updateCalendarMenuTitle();
    }

    /**
     * Emptying the group's referenced ids stops the ConstraintLayout group from imposing its own
     * visibility on its former members, so the subtitle's GONE stays in effect.
     */
    private void hideSubtitle(TextView subtitle)
    {
        ((Group) containerView.findViewById(ViewIds.group_content)).setReferencedIds(new int[] {});

        subtitle.setVisibility(View.GONE);
    }

    /**
     * Adds one view per button element, with a divider before every button that follows an earlier
     * element, and records option flags. Any element that isn't skipped, options and entities
     * included, clears firstCell, so the next button gets a divider in front.
     */
    private void addSectionCells(DetailSection section, LayoutInflater inflater, View sectionView)
    {
        ViewGroup rootContainer = sectionView.findViewById(ViewIds.list_container);
        boolean firstCell       = true;

        for(DetailElement item : section.getElements())
        {
            switch(item.getElementType())
            {
                case BUTTON : {
                    View view = inflater.inflate(LayoutIds.detail_section_list_cell_customentity, rootContainer, false);
                    String text = formatter.fillTemplate(item.getCode());
                    String subtitle = formatter.fillTemplate(item.getSubtitle());

                    // Both templates empty means no cell and no divider, and firstCell is left
                    // unchanged because continue jumps past its reset.
                    if(AppUtils.isEmpty(text) && AppUtils.isEmpty(subtitle))
                    {
                        continue;
                    }

                    if(!firstCell)
                    {
                        // insert a divider between cells
                        rootContainer.addView(AppUtils.getLayoutInflater(activity).inflate(LayoutIds.detail_section_list_item_divider, rootContainer, false));
                    }

                    TextView txt = view.findViewById(ViewIds.detailcell_title);
                    TextView detailTitle = view.findViewById(ViewIds.detailcell_subtitle);
                    // The title view gets the filled subtitle, and the subtitle view gets the
                    // filled code through setTextOrHide.
                    txt.setText(formatter.fillTemplate(item.getSubtitle()));
                    AppUtils.setTextOrHide(formatter.fillTemplate(item.getCode()), detailTitle);
                    rootContainer.addView(view);
                    cellItems.put(view, item);

                    // Only cells whose element has a title, which onClick uses as link data, react
                    // to taps.
                    if(!AppUtils.isEmpty(item.getTitle()))
                        view.setOnClickListener(this);

                } break;

                case OPTION : addOptionCell(item, inflater, rootContainer); break;

                case ENTITY : {
                    Log.i("DynamicDetailPageFrag", "not yet implemented: entity");
                } break;

                default : break;
            }

            firstCell = false;
        }

        // Dividers count as children too, but one is only added right before a button cell, so
        // zero children means the section produced no cell at all.
        if(rootContainer.getChildCount() == 0)
        {
            sectionView.setVisibility(View.GONE);
        }

        // The menu is rebuilt so onCreateOptionsMenu sees the option flags just set.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Each section view is attached to the container before its cells are built; a section without
     * a title hides its whole title cell instead of showing empty text.
     */
    private void addSections(LayoutInflater inflater, ViewGroup container)
    {
        for(DetailSection section : page.getSections())
        {
            View sectionView = inflater.inflate(LayoutIds.detail_section_list, container, false);
            TextView title = sectionView.findViewById(ViewIds.detail_block_title);

            if(section.getTitle() == null)
            {
                sectionView.findViewById(ViewIds.detail_block_title_cell).setVisibility(View.GONE);
            }
            else
            {
                title.setText(formatter.fillTemplate(section.getTitle()));
            }

            container.addView(sectionView);

            addSectionCells(section, inflater, sectionView);
        }
    }

    /**
     * Sends the share context as plain text: the filled title becomes the subject and the filled
     * subtitle the body, offered through a chooser. Without a share context it only logs.
     */
    private void shareDetail()
    {
        if(entity.getShareContext() == null)
        {
            Log.w("DynamicDetailPageFrag", "no share context");
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        intent.putExtra(Intent.EXTRA_SUBJECT, formatter.fillTemplate(entity.getShareContext().getTitle()));
        intent.putExtra(Intent.EXTRA_TEXT, formatter.fillTemplate(entity.getShareContext().getSubtitle()));

        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.SOCIAL_MEDIA_POST, "sfiDetails", "sfiDetails_" + entity);

        startActivity(Intent.createChooser(intent, AppUtils.getString(StringResourceIds.share_intent_title)));
    }

    /**
     * Opens a linked event in the calendar app under CALENDAR_REQUEST_CODE; if the event no longer
     * exists, the stale key is reset to 0 in a topic-realm transaction and a toast tells the user.
     */
    private void showCalendarEntry(ScheduleEntry entry)
    {
        if(hasCalendarEvent(entry))
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setData(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, entry.getCalendarLookupKey()));

            AppHolder.component.getCurrentActivity().startActivityForResult(intent, RequestCode.CALENDAR_REQUEST_CODE.code);
        }
        else
        {
             activity.getTopicRealm().executeTransaction(realm ->
             {
                 entry.setCalendarLookupKey(0);
             });

            AppUtils.showToast(StringResourceIds.calendardate_not_exists);
        }
    }
    
    /**
     * Writes a new StampedFlag carrying the current time in milliseconds and the record's current
     * isRangeOpen value, then refreshes the favorite menu items from the record inside the same
     * transaction.
     */
    private void toggleFavorite()
    {
        activity.getTopicRealm().executeTransaction(realm ->
        {
                entityRecord.setRange(new StampedFlag(new Date().getTime(), entityRecord.isRangeOpen()));

                updateFavoriteMenu();
        });
    }

    private void logCalendarAdd()
    {
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.CALENDAR_DATE_ADD, "sfiDetails_optionButtonCalendar ", "sfi_" + entity);

    }

    /**
     * Must run before toggleFavorite because it reads the state before the change: an open range
     * logs FAVORITE_REMOVE, anything else FAVORITE_ADD, keyed by the entity id.
     */
    private void logFavoriteChange(String name)
    {
        if(entityRecord.isRangeOpen())
        {
            AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.FAVORITE_REMOVE, name, "customEntity_" + entity.getId());
        }
        else
        {
            AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.FAVORITE_ADD, name, "customEntity_" + entity.getId());
        }
    }

    protected void insertCalendarEvent()
    {
        if(entity.getCalendarContext() == null)
        {
            Log.w("DynamicDetailPageFrag", "no calendar context");
            return;
        }

        // The highest event id before inserting is stored as "lastCalendarEventId", and
        // onCalendarStatusChangedEvent later treats a higher id as the event created here. For
        // example, a stored 41 and a maximum of 42 after returning links event 42 to this record.
        long lastEventId = AppHolder.component.getCalendarQuery().getMaxEventId();

        AppUtils.getPreferences().edit().putLong("lastCalendarEventId", lastEventId).apply();

        Intent intent = new Intent(Intent.ACTION_INSERT);

        intent.putExtra(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

        intent.setData(CalendarContract.Events.CONTENT_URI);

        intent.putExtra(CalendarContract.Events.TITLE, formatter.fillTemplate(entity.getCalendarContext().getTitle()));
        intent.putExtra(CalendarContract.Events.ALL_DAY, "true".equalsIgnoreCase(formatter.fillTemplate(entity.getCalendarContext().getHostName())));

        try
        {
            Date startDate = AppUtils.getDateFormat().parse(formatter.fillTemplate(entity.getCalendarContext().getSubtitle()));

            Date endDate = AppUtils.getDateFormat().parse(formatter.fillTemplate(entity.getCalendarContext().getDescription()));

            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, (startDate == null) ? null : startDate.getTime());
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, (endDate == null) ? null : endDate.getTime());
        }
        catch(ParseException e)
        {
            // On a parse failure no begin or end time is set, because both extras are only added
            // after both dates parsed; the intent is still sent with title, all-day flag and
            // location.
            Log.e("DynamicDetailPageFrag", "failed parsing dates", e);
        }
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, formatter.fillTemplate(entity.getCalendarContext().getLocation()));


        AppHolder.component.getCurrentActivity().startActivityForResult(intent, RequestCode.CALENDAR_REQUEST_CODE.code);

        logCalendarAdd();
    }

    /**
     * Unregisters this fragment, as onPermissionsResult does, when the request yields no result.
     */
    @Override
    public void onEmptyResult()
    {
        AppHolder.component.getPermissionManager().removeListener(this);
    }

    @Override
    protected CharSequence getTitle2()
    {
        return pageTitle;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any result for CALENDAR_REQUEST_CODE, saved or cancelled, re-checks the calendar state
        // one second later on the main thread.
        if(requestCode == RequestCode.CALENDAR_REQUEST_CODE.code)
        {
            new Handler(Looper.getMainLooper()).postDelayed(this::onCalendarEntryChanged, 1000);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives events for every entity but only reacts to the same instance, compared by
     * reference. A deleted linked event resets the key to 0; otherwise a maximum event id above
     * the stored baseline is taken as new, saved as the new baseline and linked to this record.
     * Either change invalidates the menu so the calendar title is rebuilt.
     */
    @Subscribe
    public void onCalendarStatusChangedEvent(CalendarStatusEvent event)
    {
        if(event.getEntity() != entity)
        {
            return;
        }
        final CalendarQuery calendarQueryService = AppHolder.component.getCalendarQuery();
        final long eventId = entityRecord.getCalendarLookupKey();

        if(eventId > 0 && calendarQueryService.findEvent(eventId) == null)
        {
            activity.getTopicRealm().executeTransaction(realm -> entityRecord.setCalendarLookupKey(0));

            getActivity().invalidateOptionsMenu();
        }
        else
        {
            final long lastEventId = calendarQueryService.getMaxEventId();
            // The preference defaults to 0, so with no stored baseline any existing event id
            // counts as new.
            if(lastEventId > AppUtils.getPreferences().getLong("lastCalendarEventId", 0))
            {
                AppUtils.getPreferences().edit().putLong("lastCalendarEventId", lastEventId).apply();

                activity.getTopicRealm().executeTransaction(realm -> entityRecord.setCalendarLookupKey(lastEventId));

                getActivity().invalidateOptionsMenu();
            }
        }
    }

    /**
     * Taps come from the header or from button cells, the only other views given this listener,
     * and each of those is in cellItems.
     */
    @Override
    public void onClick(View view)
    {
        if(view == containerView)
        {
            logFavoriteChange("customEntity_optionButtonFavorite");
            toggleFavorite();
        }
        else
        {
            DetailElement item = cellItems.get(view);
            LinkType mode        = item.getMode();
            String           actionData = item.getTitle();

            if(mode == LinkType.PAGE_LINK && actionData != null)
            {
                // Page links have the form "pageId|key=value&key=value". For example,
                // "agenda|day=2&hall=A" opens page "agenda" with the parameters day=2 and hall=A.
                // A pair without "=" is skipped.
                String[] actParts = actionData.split("\\|");
                actionData = actParts[0];

                PageItem pageItem = pageManager.findPageItem(actionData);

                if(pageItem != null)
                {
                    Map<String,String> extraParams = new HashMap<>();

                    if(actParts.length > 1)
                    {
                        String[] paramPairs = actParts[1].split("&");
                        for(String pair : paramPairs)
                        {
                            String[] params = pair.split("=", 2);
                            if(params.length == 2)
                            {
                                extraParams.put(params[0], params[1]);
                            }
                        }
                    }

                    pageItem.setExtraParams(extraParams);
                    pageItem.displayPage();
                }

            }
            else if(mode == LinkType.STAND_LINK && actionData != null) {
                // For standard links only the part before the first "__" is the action, while the
                // whole title goes along as fourth argument: "abc__xyz" yields "abc" plus
                // "abc__xyz".
                String[] actionParts = actionData.split("__");
                actionData = actionParts[0];

                ActionHandler.INSTANCE.reactOnAction("customEntityDetail", mode, actionData, item.getTitle());
            }
            else if(mode != null)
            {
                ActionHandler.INSTANCE.reactOnAction("customEntityDetail", mode, actionData);
            }
        }
    }

    /**
     * Page, entity, record and formatter are only set when arguments exist, and onCreateView
     * relies on them, so the fragment must be created with a "detailPageId" argument.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        Bundle args = getArguments();

        cellItems = new HashMap<>();
        pageProvider = DetailPageManager.builder().withRealm(activity.getRealm()).build();
        entityProvider = CustomEntityManager.builder().withRealm(activity.getRealm()).withDataObjectRealm(activity.getTopicRealm()).build();

        if(args != null)
        {
            pageTitle    = args.getString("pi_pageTitle");

            // Only a page of type CUSTOM_ENTITY matches, and its entity is cast to CustomEntity.
            page = pageProvider.findByEntityId(args.getString("detailPageId"), p -> p.getType() == DetailPage.PageType.CUSTOM_ENTITY);

            entity = (CustomEntity) page.getEntity();

            // store returns the ScheduleEntry kept for this entity, which holds the favorite and
            // calendar state used throughout.
            entityRecord = entityProvider.store(entity);

            formatter = TemplateFormatter.create(entity.getEntryMap());

            if(pageTitle == null && entity.getDetailPage() != null)
            {
                pageTitle = formatter.fillTemplate(entity.getDetailPage().getName());
            }
        }
    }

    /**
     * Inflates the shared options menu, hides the items this page never uses, and shows favorite,
     * share and calendar items according to the flags from addOptionCell, refreshing their texts
     * from the record.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        AppUtils.inflateMenu(menu, inflater, IdResIds.options);

        menu.findItem(ViewIds.menu_item_add_contact).setVisible(false);
        menu.findItem(ViewIds.menu_item_add_note).setVisible(false);
        menu.findItem(ViewIds.menu_item_visited).setVisible(false);
        menu.findItem(ViewIds.menu_item_planning).setVisible(false);
        menu.findItem(ViewIds.menu_item_planning_action).setVisible(false);

        favoriteMenuItem = menu.findItem(ViewIds.menu_item_add_favorite);
        favoriteActionItem = menu.findItem(ViewIds.menu_item_add_favorite_action);

        if(hasFavoriteOption)
            updateFavoriteMenu();
        else
        {
            favoriteMenuItem.setVisible(false);
            favoriteActionItem.setVisible(false);
        }

        if (!hasShareOption)
            menu.findItem(ViewIds.menu_item_share).setVisible(false);

        // setVisible returns the item, so the calendar item is stored and shown here, then hidden
        // again when the page has no calendar option.
        calendarMenuItem = menu.findItem(ViewIds.menu_item_add_calendar).setVisible(true);

        if(hasCalendarOption)
        {
            updateCalendarMenuTitle();
        }
        else calendarMenuItem.setVisible(false);


        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Builds the header with its name and an optional logo loaded by Picasso, then the sections,
     * and finally registers for calendar events; the matching unregister is in onDestroyView.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        View view     = inflater.inflate(LayoutIds.dynamic_detail, container, false);

        containerView = view.findViewById(ViewIds.container_detail_title);
        TextView name = containerView.findViewById(ViewIds.text_detail_name);
        TextView subtitle = containerView.findViewById(ViewIds.text_detail_subtitle);

        logoView = containerView.findViewById(ViewIds.img_detail_logo);

        hideSubtitle(subtitle);

        name.setText(formatter.fillTemplate(page.getName()));

        if(AppUtils.isEmpty(page.getLogoUrl()))
        {
            logoView.setVisibility(View.GONE);
        }
        else
        {
            Picasso.with(AppHolder.component.getContext()).load(page.getLogoUrl()).into(logoView);
        }

        addSections(inflater, view.findViewById(ViewIds.rootLinearLayout));

        // Does nothing while the menu isn't created yet; onCreateOptionsMenu refreshes the title
        // itself later.
        updateCalendarMenuTitle();

        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        entityProvider.close();
        pageProvider.close();
    }

    @Override
    public void onDestroyView()
    {
        // Clearing the logo drawable drops the image Picasso set before the view goes away.
        logoView.setImageDrawable(null);

        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();

        // Both favorite items log the same name and toggle the favorite; the calendar item goes
        // through the permission check before showing or adding an event.
        if(itemId == ViewIds.menu_item_add_favorite_action || itemId == ViewIds.menu_item_add_favorite)
        {
            logFavoriteChange("customEntity_titleCell");
            toggleFavorite();
            return true;
        }

        if(itemId == ViewIds.menu_item_share)
        {
            shareDetail();
            return true;
        }

        if(itemId == ViewIds.menu_item_add_calendar)
        {
            requestCalendarPermission();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * An open range means favorite, giving the selected icon and the delete text; otherwise the
     * unselected icon and the add text are used.
     */
    private void updateFavoriteMenu()
    {
        if(!hasFavoriteOption) {
            return;
        }
        
        int actionBarIcon = DrawableResources.ic_action_favorites_unselected;
        int favoriteString = StringResourceIds.btn_favorite_add;

        if(entityRecord.isRangeOpen())
        {
            actionBarIcon = DrawableResources.ic_action_favorites_selected;
            favoriteString = StringResourceIds.btn_favorite_delete;
        }

        if(favoriteMenuItem != null) {
            favoriteMenuItem.setTitle(favoriteString);
        }

        if(favoriteActionItem != null) {
            favoriteActionItem.setIcon(actionBarIcon);
            favoriteActionItem.setChecked(entityRecord.isRangeOpen());
        }
    }

    private void updateCalendarMenuTitle()
    {
        if (!hasCalendarOption)
        {
            return;
        }
        
        if (calendarMenuItem != null)
        {
            // an already added entry gets a "show calendar entry" title instead of "add"
            int title = (entityRecord.getCalendarLookupKey() > 0) ? StringResourceIds.btn_show_calendar_entry : StringResourceIds.btn_calendar_add;

            calendarMenuItem.setTitle(title);
        }
    }

    @Override
    public void onPermissionsResult(@NonNull Set<String> acceptedPermissions, @NonNull Set<String> deniedPermissions)
    {
        AppHolder.component.getPermissionManager().removeListener(this);

        if(acceptedPermissions.contains(Manifest.permission.READ_CALENDAR))
        {
            openCalendarEvent();
        }
    }

}
