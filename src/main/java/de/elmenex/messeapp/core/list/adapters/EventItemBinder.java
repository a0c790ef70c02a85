/*
 * Binds EventDate items into list rows and backs each row's option menu. bindEvent fills the
 * title, an optional section subtitle, a time display chosen by AppConfig's chart style, an
 * optional date and category badges. addOptions offers a favorite add/remove entry whose label
 * follows the item's ScheduleEntry from eventStore. toggleFavorite writes that entry in a Realm
 * transaction on the cache realm, then schedules a sync and asks the adapter to refresh the row.
 * openDetail opens the event-date detail page through the PageManager.
 */
package de.elmenex.messeapp.core.list.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.store.StampedFlag;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.DimenRes;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.events.FavoriteChangedEvent;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.Badge;
import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.realm.model.EventDate;
import de.elmenex.messeapp.core.realm.model.EventDateStore;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.detail.EventDateDetailPresenterBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.DateUtils;
import de.elmenex.messeapp.core.tools.EventTextFormatter;
import de.elmenex.messeapp.core.view.BadgesLayout;
import de.elmenex.messeapp.core.view.PieView;
import de.elmenex.module.android.listengine.recycler.EntryListBuilder;
import de.elmenex.module.android.listengine.recycler.Insets;
import de.elmenex.module.android.listengine.recycler.SectionedListAdapter;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

/**
 * class which helps to display event lists.
 */
public class EventItemBinder implements ListItemRenderer
{
    /**
     * When true, bindEvent shows and fills the date line; when false, bindEvent does not touch
     * that view's visibility.
     */
    private final boolean showDate;
    private PageManager navigator;
    private EventDateStore eventStore;

    public EventItemBinder(@NonNull final PageManager navigator,
                           @NonNull final EventDateStore eventStore)
    {
        // The two-argument form binds rows without the date line.
        this(navigator, eventStore, false);
    }

    public EventItemBinder(@NonNull final PageManager navigator,
                           @NonNull final EventDateStore eventStore, boolean showDate)
    {
        this.navigator = navigator;
        this.eventStore = eventStore;
        this.showDate = showDate;
    }

    @Override
    public int getLayoutRes()
    {
        return LayoutIds.item_event_date;
    }

    @Nullable
    @Override
    public Insets getItemDecoration()
    {
        // Only the left inset is set, so dividers are indented by the list divider padding.
        final Insets result = Insets.create();
        result.left = AppUtils.getDimensionPx(DimenRes.list_divider_padding);
        return result;
    }

    @Override
    public void bindView(@NonNull View view, @NonNull Object item)
    {
        // The adapter must hand in an EventDate here, or the cast throws ClassCastException.
        bindEvent(view, (EventDate) item);
    }

    public void bindEvent(@NonNull View convertView, @NonNull EventDate event)
    {
        final PieView piechart = convertView.findViewById(ViewIds.listitem_time);
        final TextView textStartTime = convertView.findViewById(ViewIds.text_starttime);
        final TextView durationText = convertView.findViewById(ViewIds.text_duration);
        final TextView title = convertView.findViewById(ViewIds.listitem_title);
        final TextView subtitle = convertView.findViewById(ViewIds.listitem_subtitle);
        final TextView dateText = convertView.findViewById(ViewIds.listitem_date);
        final TextView fullTimeText = convertView.findViewById(ViewIds.listitem_text_time);

        title.setText(event.getTitle());

        // Both branches set visibility so that a recycled row never keeps the subtitle of an
        // earlier event.
        if (event.getSectionPart() != null)
        {
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setText(event.getSectionPart().getTitle());
        }
        else
        {
            subtitle.setVisibility(View.GONE);
        }

        //set time Labels
        if (AppConfig.getInstance().chartStyle == AppConfig.ScheduleStyle.PIE)
        {
            textStartTime.setVisibility(View.GONE);
            piechart.setVisibility(View.VISIBLE);
            piechart.setTimeRange(event.getStartTime(), event.getEndTime());
            // Full-time events show a fixed string instead of a formatted start–end range next to
            // the pie chart.
            if (event.isFullTime())
            {
                fullTimeText.setText(StringResourceIds.pr_is_fulltime);
                fullTimeText.setVisibility(View.VISIBLE);
            }
            else
            {
                AppUtils.setTextOrHide(AppUtils.formatTimeRange(event.getStartTime(), event.getEndTime()), fullTimeText);
            }
        }
        else
        {
            textStartTime.setVisibility(View.VISIBLE);
            piechart.setVisibility(View.GONE);

            textStartTime.setText(EventTextFormatter.formatStartTime(event));

            // Among text styles, TEXT_START_TIME_AND_DURATION fills the duration and
            // TEXT_ONLY_START_TIME hides it. Any other style leaves the duration view as the
            // layout or a previous bind left it.
            if (AppConfig.getInstance().chartStyle == AppConfig.ScheduleStyle.TEXT_START_TIME_AND_DURATION)
            {
                durationText.setText(EventTextFormatter.formatDuration(event));
            }
            else if (AppConfig.getInstance().chartStyle == AppConfig.ScheduleStyle.TEXT_ONLY_START_TIME)
            {
                durationText.setVisibility(View.GONE);
            }
        }

        if (showDate)
        {
            dateText.setVisibility(View.VISIBLE);
            dateText.setText(DateUtils.formatDateLines(event.getDate(), false));
        }

        //kategorien/badges
        bindBadges(convertView, event);
    }

    public void openDetail(@NonNull final View view, final EventDate event)
    {
        final EventDateDetailPresenterBuilder builder = navigator.createEventDateDetailsPageItem();
        builder.setEventDateId(event.getId());
        builder.build().displayPage();
    }

    private void bindBadges(View convertView, EventDate event)
    {
        final BadgesLayout badgesContainer = convertView.findViewById(ViewIds.badges_container);
        // Badges from an earlier bind of a recycled view are cleared before the list is rebuilt.
        badgesContainer.removeAllViews();
        final List<Badge> iconBadges = new ArrayList<>();
        final List<Badge> textBadges = new ArrayList<>();
        // Bindings are sorted by the category's order key, a dotted field path built by
        // joinWithDots. Splitting them into pinned and unpinned lists keeps that order within each
        // group, but every pinned badge is drawn before any text badge.
        for (CategoryBinding binding : (RealmResults<CategoryBinding>) event.getCategoryBindings()
                .sort(UserContentUtils.joinWithDots("category", "orderKey")))
        {
            Badge badge = binding.getCategory().getBadge();
            if (badge != null)
            {
                if (badge.isPinned())
                {
                    iconBadges.add(badge);
                }
                else
                {
                    textBadges.add(badge);
                }
            }
        }

        // The container is only switched to visible here, never hidden.
        if (iconBadges.size() > 0 || textBadges.size() > 0)
        {
            badgesContainer.setVisibility(View.VISIBLE);
        }
        for (Badge iconBadge : iconBadges)
        {
            // A pinned badge without an icon falls back to a colored text badge.
            if (iconBadge.getIcon() == null)
            {
                badgesContainer.addTextBadgeColored(iconBadge.getTitle(), iconBadge.getOrder(), iconBadge.getHeight(), iconBadge.getWidth());
            }
            else
            {
                badgesContainer.addUrlOnlyBadge(iconBadge.getIcon().getImageUrl(), iconBadge.getHeight(), iconBadge.getWidth());
            }
        }
        for (Badge textBadge : textBadges)
        {
            badgesContainer.addTextBadgeColored(textBadge.getTitle(), textBadge.getOrder(), textBadge.getHeight(), textBadge.getWidth());
        }
    }

    public int addOptions(@NonNull EntryListBuilder builder, EventDate item)
    {
        // The favorite entry is offered only while the contact form is off. The option view id is
        // returned in both cases.
        if (!AppConfig.getInstance().showContactForm)
        {
            // store(item) yields the item's ScheduleEntry. While its range is open, the entry
            // reads "delete favorite" with the selected icon; otherwise it reads "add favorite"
            // with the unselected icon.
            final ScheduleEntry schedEntry = eventStore.store(item);
            builder.addEntry(0,
                    schedEntry.isRangeOpen() ? StringResourceIds.btn_favorite_delete : StringResourceIds.btn_favorite_add,
                    schedEntry.isRangeOpen() ? DrawableResources.ic_icon_favorites_selected : DrawableResources.ic_icon_favorites_unselected);
        }

        return ViewIds.option;
    }

    public void toggleFavorite(int position, EventDate item, @NonNull SectionedListAdapter.ItemUpdateCallback callback)
    {
        // The entry's range is replaced with a new StampedFlag that carries the current time in
        // milliseconds and the entry's present isRangeOpen value.
        eventStore.getCacheRealm().executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(@NonNull Realm realm)
            {
                final ScheduleEntry entry = eventStore.store(item);
                entry.setRange(new StampedFlag(new Date().getTime(), entry.isRangeOpen()));

                // The event is posted inside execute, so a subscriber that runs synchronously does
                // so before the transaction commits.
                EventBus.getDefault().post(new FavoriteChangedEvent());
            }
        });

        // The sync is scheduled only after executeTransaction has returned, so it sees the
        // committed write.
        AppHolder.component.getSyncManager().scheduleSync();

        callback.onUpdate();
    }
}
