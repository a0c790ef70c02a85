/*
 * Binds a SectionPart to an event list row. It fills in the title, the parent name as a subtitle
 * when there is one, a stacked date label and a row of badges. bindView is the entry point: it
 * calls bindDates, which uses formatDates, and then bindBadges. onItemClick opens a detail page
 * through the PageManager given to the constructor. One date format is built per binder and reused
 * for every row.
 */
package de.elmenex.messeapp.core.list.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.ColorResources;
import de.elmenex.messeapp.core.DimenRes;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.Badge;
import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.realm.model.SectionPart;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.detail.EventDetailPresenterBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.DateUtils;
import de.elmenex.messeapp.core.view.BadgesLayout;
import de.elmenex.module.android.listengine.recycler.Insets;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.common.ui.core.util.DateRanges;

import org.jetbrains.annotations.Nullable;

public class EventItemBinder2 implements ListItemRenderer<SectionPart> {

    /**
     * Supplies the detail page builder used in onItemClick.
     */
    private PageManager host;
    private DateFormat dateFormat;

    public EventItemBinder2(PageManager pageManager) {
        this.host = pageManager;
        this.dateFormat = DateUtils.fullDateFormat(true);
    }

    /**
     * Builds up to three lines: the start date, then "···" when DateRanges.daysBetween returns any
     * entries, then the end date when it differs from start. Without a start date the list is
     * empty, and an end date on its own is ignored.
     */
    private List<String> formatDates(SectionPart e) {
        Date start = e.getStartDate();
        Date end = e.getEndDate();
        List<String> dates = new ArrayList<>();
        if (start != null) {
            dates.add(dateFormat.format(start));
            if (end != null) {
                if (DateRanges.daysBetween(start, end).size() > 0) {
                    dates.add("···");
                }
                // Date.equals compares exact instants, so two different times on the same day
                // still add the end line.
                if (!start.equals(end))
                    dates.add(dateFormat.format(end));
            }
        }
        return dates;
    }

    /**
     * Removes all views first so badges from an earlier bind of the same view do not stay.
     */
    private void bindBadges(View view, SectionPart item) {
        BadgesLayout badgesLayout = view.findViewById(ViewIds.badges_container);
        badgesLayout.removeAllViews();

        // The day-count badge depends only on the list being non-null; an empty list still adds a
        // badge for a count of zero.
        if (item.getEventDates() != null) {
            int days = item.getEventDates().size();
            String daysMessage = AppUtils.getQuantityString(StringResIds.list_event_eventdate_count, days);
            int color = AppUtils.getColor(ColorResources.default_secondary_text_color);
            badgesLayout.addTextBadgeColored(daysMessage, color, color, 0);
        }

        List<Badge> sponsorBadges = new ArrayList<>();
        List<Badge> systemBadges = new ArrayList<>();

        // prioritized badges are added first, all other badges after them as text only
        for (CategoryBinding binding: item.getCategoryBindings().sort(UserContentUtils.joinWithDots("category", "orderKey"))) {
            Badge badge = binding.getCategory().getBadge();
            // Categories without a badge are skipped; pinned badges form the first group and all
            // others the second.
            if (badge != null) {
               (badge.isPinned() ? sponsorBadges : systemBadges).add(badge);
            }
        }
        for (Badge badge: sponsorBadges) {
            // A pinned badge without an icon is drawn as text; with an icon only its image URL is
            // shown.
            if (badge.getIcon() == null) {
                badgesLayout.addTextBadgeColored(badge.getTitle(), badge.getOrder(),
                        badge.getHeight(), badge.getWidth());
            } else {
                badgesLayout.addUrlOnlyBadge(badge.getIcon().getImageUrl(),
                        badge.getHeight(), badge.getWidth());
            }
        }
        for (Badge badge: systemBadges) {
            badgesLayout.addTextBadgeColored(badge.getTitle(), badge.getOrder(),
                    badge.getHeight(), badge.getWidth());
        }
        // The container is hidden when nothing was added, and shown again otherwise because an
        // earlier bind may have hidden it.
        if (badgesLayout.getChildCount() == 0) {
            badgesLayout.setVisibility(View.GONE);
        } else {
            badgesLayout.setVisibility(View.VISIBLE);
        }
    }

    private void bindDates(TextView datesLabel, SectionPart item) {
        List<String> messages = formatDates(item);
        // Only the start, marker and end case yields three lines, and then the line spacing is
        // tightened to 75 percent.
        if (messages.size() >= 3) {
            datesLabel.setLineSpacing(0, .75f);
        } else {
            datesLabel.setLineSpacing(0, 1);
        }
        datesLabel.setText(AppUtils.join("\n", messages));
    }

    @Override
    public void bindView(@NonNull View view, SectionPart item) {
        TextView title = view.findViewById(ViewIds.listitem_title);
        TextView subtitle = view.findViewById(ViewIds.listitem_subtitle);
        TextView dateLabel = view.findViewById(ViewIds.listitem_dates);
        title.setText(item.getTitle());
        // The visibility is set in both branches because the same view may have been hidden by an
        // earlier bind.
        if (item.getParent() == null) {
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setText(item.getParent().getName());
            subtitle.setVisibility(View.VISIBLE);
        }
        bindDates(dateLabel, item);
        bindBadges(view, item);
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.item_event;
    }

    @Nullable
    @Override
    public Insets getItemDecoration() {
        // Only the left inset is set, indenting the divider by list_divider_padding.
        Insets insets = Insets.create();
        insets.left = AppUtils.getDimensionPixelSize(DimenRes.list_divider_padding);
        return insets;
    }

    /**
     * Opens the event detail page, identified by the item's realm id.
     */
    public void onItemClick(@NonNull View view, SectionPart item) {
        EventDetailPresenterBuilder presenter = host.createEventDetailsPageItem();
        presenter.setEventId(item.getRealmId());
        presenter.build().displayPage();
    }
}
