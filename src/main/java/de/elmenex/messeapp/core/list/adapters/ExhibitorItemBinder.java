/*
 * Renders exhibitor rows and stand-binding rows and handles their clicks and option menus.
 * bindItem and onClick dispatch by item type to the inner ExhibitorBinder for ExhibitorRecord and
 * SubExhibitorBinder for StandBinding. SubExhibitorBinder reuses the exhibitor binding, then
 * replaces the subtitle. Click behaviour follows clickMode and filterDate, set through
 * setClickMode or setClickModeWithData. The option list is built by initOptions from AppConfig and
 * hiddenFeatures and is rebuilt by hideFeatures. Option ids are OptionType ordinals, and
 * handleOption maps them back. Option states and status badges come from the ScheduleEntry that
 * dataStore.store returns. Favorite and visited writes run in transactions on the cache realm and
 * post EventBus events.
 */
package de.elmenex.messeapp.core.list.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.store.Identifiable;
import app.store.StampedFlag;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.ColorResources;
import de.elmenex.messeapp.core.DimenRes;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.events.FavoriteChangedEvent;
import de.elmenex.messeapp.core.events.VisitedChangedEvent;
import de.elmenex.messeapp.core.standmarks.HallplanBuilder;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.Badge;
import de.elmenex.messeapp.core.badges.Category;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.exhibitor.ExhibitorStore;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.stand.Stand;
import de.elmenex.messeapp.core.stand.StandBinding;
import de.elmenex.messeapp.core.stand.StandBindingType;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.detail.ExhibitorDetailPresenterBuilder;
import de.elmenex.messeapp.core.routing2.TopicDaySelectionPageBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.TopicDayRouting;
import de.elmenex.messeapp.core.tools.EventTextFormatter;
import de.elmenex.messeapp.core.view.BadgesLayout;
import de.elmenex.messeapp.core.view.IconView;
import de.elmenex.module.android.listengine.recycler.EntryListBuilder;
import de.elmenex.module.android.listengine.recycler.Insets;
import de.elmenex.module.android.listengine.recycler.SectionedListAdapter;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.annimon.stream.Stream;

/*
 *   which helps to display exhibitor lists.
 */
public class ExhibitorItemBinder implements ListItemRenderer
{

    /**
     * Read by initOptions for NO_SCHEDULE_OPTION and by bindExhibitor for NO_BADGE and NO_OPTION
     * on every bind. hideFeatures only ever adds to it.
     */
    private Set<HiddenFeature>       hiddenFeatures; // set of paramters, which turn off display / options of various components
    /**
     * List order is the order of the menu entries. A size above one also turns on the status icons
     * in bindBadges.
     */
    private List<OptionType>         options; // option buttons of the list cells
    /**
     * Both inner binders are inner classes, so they read this object's clickMode, filterDate,
     * options and dataStore.
     */
    private ExhibitorBinder          exhibitorBinder;
    private PageManager              navigator;
    private SubExhibitorBinder       subExhibitorBinder;
    private ClickMode                clickMode; // typ of click method
    /**
     * Only used when it is a Date: in PLANNING clicks and for the half-selected flag badge. Null
     * or any other value acts as "no date".
     */
    private Object                   filterDate;
    private ExhibitorStore           dataStore;
    /**
     * Set by setMasterMode. When true, stand-binding rows show a master or non-master label
     * instead of the stand name.
     */
    private boolean                  showMasterLabel;

    /*
    * mode of clicks
    *   - DETAIL: click leads to detail view (default)
    *   - HALLPLAN: click opens the hall plan with the main stand marked
    *   - HALLPLAN_WHEREAMI: click opens the hall plan with the stand as current position
    *   - PLANNING: click adds the exhibitor to the planning of the filter date or opens the day selection
    * */
    public enum ClickMode
    {
        /**
         * ExhibitorBinder.onClick acts on DETAIL, HALLPLAN and PLANNING.
         * SubExhibitorBinder.onClick acts on DETAIL, HALLPLAN and HALLPLAN_WHEREAMI. Any other
         * pairing does nothing on click.
         */
        DETAIL, HALLPLAN, HALLPLAN_WHEREAMI, PLANNING
    }

    /*
    * what happens, if someone clicks on a option button
    *   - FAVORITE: updates the favorite state of the exhibitor
    *   - SCHEDULE: opens the day selection for the planning section
    *   - VISITED: toggles the visited mark in the planning section
    * */
    private enum OptionType
    {
        /**
         * The ordinals 0, 1 and 2 serve as menu entry ids in addOptions and are matched again in
         * handleOption, so reordering these constants changes the ids. SCHEDULE uses the same icon
         * and text for both states.
         */
        FAVORITE(DrawableResources.ic_icon_favorites_unselected, DrawableResources.ic_icon_favorites_selected,
                StringResourceIds.btn_favorite_add, StringResourceIds.btn_favorite_delete),
        SCHEDULE(DrawableResources.ic_icon_flag_selected, DrawableResources.ic_icon_flag_selected,
                StringResourceIds.btn_schedule, StringResourceIds.btn_schedule),
        VISITED(DrawableResources.ic_icon_visited_unselected, DrawableResources.ic_icon_visited_selected,
                StringResourceIds.btn_visited_add, StringResourceIds.btn_visited_delete);

        private final @DrawableRes int unselectedIcon;
        private final @DrawableRes int selectedIcon;
        private final @StringRes int addText;
        private final @StringRes int deleteText;
        /**
         * Enum constants are singletons, so this flag is shared by every binder instance.
         * syncOptionStates writes it just before addOptions reads it, and both must run in that
         * order for each row.
         */
        private boolean checked;

        OptionType(@DrawableRes int unselectedIcon, @DrawableRes int selectedIcon, @StringRes int addText, @StringRes int deleteText)
        {
            this.unselectedIcon = unselectedIcon;
            this.selectedIcon = selectedIcon;
            this.addText = addText;
            this.deleteText = deleteText;
            this.checked = false;
        }

        /**
         * Passing true selects the "selected" icon. addOptions passes a value XORed with its
         * extra-click flag, not the raw checked state.
         */
        public @DrawableRes int getIconRes(boolean forDelete)
        {
            return forDelete ? selectedIcon : unselectedIcon;
        }

        public @StringRes int getTextRes(boolean forDelete)
        {
            return forDelete ? deleteText : addText;
        }
    }

    /*
    * exhibitor components can be hidden
    *   - NO_BADGE: no categories
    *   - NO_OPTION: no option buttons
    *   - NO_SCHEDULE_OPTION: no schedule option
    * */
    public enum HiddenFeature
    {
        NO_BADGE, NO_OPTION, NO_SCHEDULE_OPTION
    }

    /*
    * constructor (with ClickMode Detail)
    * */
    public ExhibitorItemBinder(@NonNull final PageManager navigator,
                               @NonNull final ExhibitorStore dataStore)
    {
        // The set must exist before initOptions runs, because initOptions reads it.
        this.hiddenFeatures = new HashSet<>();
        this.exhibitorBinder = new ExhibitorBinder();
        this.subExhibitorBinder = new SubExhibitorBinder();
        this.navigator = navigator;
        this.dataStore = dataStore;
        this.clickMode = ClickMode.DETAIL;
        initOptions();
    }

    /*
    * builds the option buttons from the app config and the hidden features
    * */
    private void initOptions()
    {
        // A new list is built on each call, so a rebuild from hideFeatures replaces the previous
        // options. Example: contact form on, planning mode NONE and filters on give [VISITED],
        // size 1.
        options = new ArrayList<>();
        if (!AppConfig.getInstance().showContactForm)
        {
            options.add(OptionType.FAVORITE);
        }
        if (AppConfig.getInstance().planningMode != AppConfig.PlanningMode.NONE
                && !hiddenFeatures.contains(HiddenFeature.NO_SCHEDULE_OPTION))
        {
            options.add(OptionType.SCHEDULE);
        }
        if(AppConfig.getInstance().showFilters)
        {
            options.add(OptionType.VISITED);
        }
    }

    @Override
    public int getLayoutRes()
    {
        return LayoutIds.default_item_with_logo;
    }

    @Nullable
    @Override
    public Insets getItemDecoration()
    {
        final Insets result = Insets.create();
        result.left = AppUtils.getDimensionPx(DimenRes.list_divider_padding);
        return result;
    }

    @Override
    public void bindView(@NotNull final View convertView, @NotNull Object item)
    {
        // Items must be Identifiable, or the cast throws. Unknown Identifiable types are skipped
        // by bindItem without binding anything.
        bindItem(convertView, (Identifiable) item);
    }

    public void bindItem(@NotNull final View convertView, @NotNull Identifiable item)
    {
        if (item instanceof ExhibitorRecord)
        {
            this.exhibitorBinder.bindExhibitor(convertView, (ExhibitorRecord) item);
        }
        else if (item instanceof StandBinding)
        {
            this.subExhibitorBinder.bindView(convertView, (StandBinding) item);
        }
    }

    public void onClick(@NonNull final View convertView, Identifiable item)
    {
        if (item instanceof ExhibitorRecord)
        {
            exhibitorBinder.onClick(convertView, (ExhibitorRecord) item);
        }
        else if (item instanceof StandBinding)
        {
            subExhibitorBinder.onClick(convertView, (StandBinding) item);
        }
    }

    public int getOptions(@NotNull final EntryListBuilder builder, Identifiable item)
    {
        if (item instanceof ExhibitorRecord)
        {
            return exhibitorBinder.addOptions(builder, (ExhibitorRecord) item);
        }
        // Only exhibitor rows have a menu, so a stand-binding row reaching here throws.
        // handleOptionClick, by contrast, silently ignores non-exhibitors.
        throw new IllegalArgumentException("list cell options only for exhibitors");
    }

    public void handleOptionClick(int option, Identifiable item, @NotNull final SectionedListAdapter.ItemUpdateCallback callback)
    {
        if (item instanceof ExhibitorRecord)
        {
            exhibitorBinder.handleOption(option, (ExhibitorRecord) item, callback);
        }
    }

    /*
    * stores a new favorite stamp for an exhibitor
    *
    * @param exhibitor the exhibitor
    * */
    private void addFavorite(final ExhibitorRecord exhibitor)
    {
        dataStore.getCacheRealm().executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(@NonNull Realm realm)
            {
                final ScheduleEntry entry = dataStore.store(exhibitor);
                // The entry's range is replaced with a new StampedFlag holding the current time in
                // milliseconds and the entry's present isRangeOpen value.
                entry.setRange(new StampedFlag(new Date().getTime(), entry.isRangeOpen()));

                EventBus.getDefault().post(new FavoriteChangedEvent());
            }
        });

        // Runs after the transaction has committed, so the sync sees the write.
        AppHolder.component.getSyncManager().scheduleSync();
    }

    /*
    * toggles the visited mark of an exhibitor
    *
    * @param item the exhibitor
    * */
    private void toggleVisited(final ExhibitorRecord item)
    {
        dataStore.getCacheRealm().executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(@NonNull Realm realm)
            {
                final ScheduleEntry entry = dataStore.store(item);
                // Flips the visited flag inside the transaction. Unlike addFavorite, no sync is
                // scheduled afterwards.
                entry.setVisited(!entry.isVisited());
                EventBus.getDefault().post(new VisitedChangedEvent());
            }
        });
    }

    /*
    * checks if a exhibitor is already favoreted, in planning or visited
    *
    * @param exhibitor to be checked
    * */
    private void syncOptionStates(ExhibitorRecord exhibitor)
    {
        // Example: range open, no dates, visited gives FAVORITE=true, SCHEDULE=false,
        // VISITED=true. Constants not in options keep whatever value an earlier call left on them.
        ScheduleEntry entry = dataStore.store(exhibitor);
        for(OptionType opt : options)
        {
            switch(opt)
            {
                case FAVORITE:
                    opt.checked = entry.isRangeOpen();
                    break;
                case SCHEDULE:
                    opt.checked = entry.hasDates();
                    break;
                case VISITED:
                    opt.checked = entry.isVisited();
                    break;
            }
        }
    }

    /*
    * creates badges
    * */
    private void bindBadges(View convertView, ExhibitorRecord exhibitor)
    {
        // Badges are added in this order: status icons, pinned category badges, the premium badge,
        // text category badges, then trademark, product and news markers. The view is cleared
        // first so that a recycled row shows only this exhibitor's badges.
        final BadgesLayout badgesContainer = convertView.findViewById(ViewIds.badges_container);
        badgesContainer.removeAllViews();
        final int secondaryTextColor = AppUtils.getColor(ColorResources.default_secondary_text_color);

        final List<Badge> iconBadges = new ArrayList<>();
        final List<Badge> textBadges = new ArrayList<>();
        for (Badge badge : loadExhibitorCategories(exhibitor))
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

        // Status icons appear only with two or more options. Example: with FAVORITE alone, no
        // favorite, flag or visited icon is drawn.
        if(options.size() > 1)
        {
            final int color = AppUtils.getColor(ColorResources.colorAccent);
            ScheduleEntry entry = dataStore.store(exhibitor);
            if(entry.isRangeOpen())
            {
                badgesContainer.addIconOnlyBadge(DrawableResources.ic_icon_favorites_white, color, color);
            }
            if(entry.hasDates())
            {
                int res = DrawableResources.ic_icon_flag_white;
                // The flag is half-selected when a Date filter is set and the entry has no plan on
                // that day. Without a Date filter, any planned day gives the full flag.
                if(filterDate instanceof Date)
                {
                    Date date = (Date) filterDate;
                    if(!entry.containsDate(date))
                    {
                        res = DrawableResources.ic_icon_flag_halfselected_white;
                    }
                }
                badgesContainer.addIconOnlyBadge(res, color, color);
            }
            if(entry.isVisited())
            {
                badgesContainer.addIconOnlyBadge(DrawableResources.ic_icon_visited_white, color, color);
            }
        }

        // icon badges
        for (Badge iconBadge : iconBadges)
        {
            if (iconBadge.getIcon() == null)
            {
                badgesContainer.addTextBadgeColored(iconBadge.getTitle(), iconBadge.getOrder(), iconBadge.getHeight(), iconBadge.getWidth());
            }
            else
            {
                badgesContainer.addUrlOnlyBadge(iconBadge.getIcon().getImageUrl(), iconBadge.getHeight(), iconBadge.getWidth());
            }
        }

        //premium exhibitor
        if (exhibitor.getLevel() >= 3)
        {
            badgesContainer.addStringResBadgeColored(StringResourceIds.badge_premium, secondaryTextColor, secondaryTextColor, 0);
        }

        for (Badge textBadge : textBadges)
        {
            badgesContainer.addTextBadgeColored(textBadge.getTitle(), textBadge.getOrder(), textBadge.getHeight(), textBadge.getWidth());
        }

        AppConfig.Tab tabProduct = null, tabTrademark = null, tabNews = null;
        if (AppConfig.getInstance().tabs != null)
        {
            // When several tabs share an item type, the last one in the list wins, because each
            // match overwrites the earlier one.
            for (AppConfig.Tab tab : AppConfig.getInstance().tabs)
            {
                if (tab.getItemType() == AppConfig.ItemType.PRODUCT)
                {
                    tabProduct = tab;
                }
                else if (tab.getItemType() == AppConfig.ItemType.TRADEMARK)
                {
                    tabTrademark = tab;
                }
                else if (tab.getItemType() == AppConfig.ItemType.NEWS)
                {
                    tabNews = tab;
                }
            }
        }

        addBadge(badgesContainer, secondaryTextColor, tabTrademark, exhibitor.getTrademarks(), StringResourceIds.badge_trademarks);
        addBadge(badgesContainer, secondaryTextColor, tabProduct, exhibitor.getProducts(), StringResourceIds.badge_products);
        addBadge(badgesContainer, secondaryTextColor, tabNews, exhibitor.getItems(), StringResourceIds.badge_news);

        // Visibility is set both ways from the child count, so a recycled row is hidden again when
        // it has no badges.
        if (badgesContainer.getChildCount() == 0)
        {
            badgesContainer.setVisibility(View.GONE);
        }
        else
        {
            badgesContainer.setVisibility(View.VISIBLE);
        }
    }

    private void addBadge(BadgesLayout badgesContainer, int secondaryTextColor, AppConfig.Tab tab, List<?> list, int textId) 
    {
        // Nothing is added for a null or empty list. With a configured tab, the marker uses the
        // tab's icon and colors; otherwise it is a text badge in the secondary color.
        if (list != null && !list.isEmpty())
        {
            if (tab != null)
            {
                badgesContainer.addIconOnlyBadge(tab.getIconRes(), tab.getBackgroundColor(), tab.getTextColor());
            }
            else
            {
                badgesContainer.addStringResBadge(textId, secondaryTextColor);
            }
        }
    }

    private List<Badge> loadExhibitorCategories(ExhibitorRecord exhibitor)
    {
        final BaseDrawerActivity activity = AppHolder.component.getCurrentActivity();
        // Without a current activity there is no Realm to query, so the row shows no category
        // badges.
        if (activity == null)
        {
            return Collections.emptyList();
        }

        final Realm realm = activity.getRealm();
        // Collects the category id of each of the exhibitor's category bindings.
        // UserContentUtils.appendChildCategoryIdList then turns these into the id array used by
        // the query below.
        final List<String> categoryIds = (List) Stream.of(exhibitor.getCategories())
                .map(binding -> binding.getCategory().getCategoryId())
                .toList();

        final String[] values = UserContentUtils.appendChildCategoryIdList(realm, categoryIds, EntityKind.EXHIBITOR);

        // Only EXHIBITOR-typed categories in that id set match, sorted by orderKey. Categories
        // without a badge are dropped, and the order carries over into the pinned and text split.
        final RealmQuery<Category> query = realm.where(Category.class);
        query.equalTo("categoryTypeName", EntityKind.EXHIBITOR.name());
        query.in("categoryId", values);
        query.sort("orderKey");

        final RealmResults<Category> categoryItems = query.findAll();

        return (List) Stream.of(categoryItems)
                .filter(category -> category.getBadge() != null)
                .map(category -> category.getBadge())
                .toList();
    }

    /*
    * binds stand bindings: exhibitor cell with the stand name or the master label as subtitle
    * */
    public class SubExhibitorBinder implements ListItemRenderer<StandBinding>
    {
        @Override
        public void bindView(@NotNull View view, StandBinding item)
        {
            // The full exhibitor binding runs first, then the subtitle is overwritten for this
            // particular stand.
            exhibitorBinder.bindExhibitor(view, item.getExhibitor());

            TextView subtexttext = view.findViewById(ViewIds.listitem_subtitle);
            if(showMasterLabel)
            {
                // A MAIN binding gets the master label; every other binding type gets the
                // non-master label.
                subtexttext.setText(item.getBindingType() == StandBindingType.MAIN
                        ? StringResourceIds.pr_masterExhibitor : StringResourceIds.pr_nomasterExhibitor);
            }
            else
            {
                subtexttext.setText(item.getStand().getName());
            }
        }

        public void onClick(@NotNull View view, StandBinding item)
        {
                // Uses this binding's own stand directly rather than searching the exhibitor's
                // stands. The stand id is passed both as the marked stand and as the where-am-I
                // stand.
                switch (clickMode)
                {
                    case DETAIL:
                        ExhibitorDetailPresenterBuilder builder = navigator.createExhibitorDetailsPageItem();
                        builder.setExhibitorId(item.getExhibitor().getId());
                        builder.build().displayPage();
                        break;
                    case HALLPLAN:
                        HallplanBuilder hallplanBuilder = navigator.createHallplanPageItem();
                        hallplanBuilder.withHallName(item.getStand().getHall().getName());
                        hallplanBuilder.withMarkedStandName(item.getStand().getId());
                        hallplanBuilder.build().displayPage();
                        break;
                    case HALLPLAN_WHEREAMI:
                        HallplanBuilder whereAmI = navigator.createHallplanPageItem();
                        whereAmI.withHallName(item.getStand().getHall().getName());
                        whereAmI.withWhereAmIStandId(item.getStand().getId());
                        whereAmI.build().displayPage();
                        break;
                }
        }

        /**
         * These renderers return no layout and no decoration; the outer binder's getLayoutRes and
         * getItemDecoration supply them.
         */
        @Override
        public int getLayoutRes() { return 0; }

        @Nullable
        @Override
        public Insets getItemDecoration() { return null; }
    }

    /*
    * default exhibitor layout
    * */
    public class ExhibitorBinder implements ListItemRenderer
    {
        public void bindExhibitor(@NotNull View view, ExhibitorRecord exhibitor)
        {
            // exhibitor associated stands
            exhibitor.getStandBindings();

            // title
            TextView titleView = view.findViewById(ViewIds.listitem_title);
            titleView.setText(exhibitor.getName());
            // The color is set in both branches, so a recycled row never keeps the accent color of
            // a synced exhibitor.
            if(exhibitor.synced)
            {
                titleView.setTextColor(AppUtils.getColor(ColorResources.colorAccent));
            }
            else
            {
                titleView.setTextColor(AppUtils.getColor(ColorResources.default_text_color));
            }

            // subtitle
            TextView subtexttext = view.findViewById(ViewIds.listitem_subtitle);
            AppUtils.setTextOrHide(EventTextFormatter.exhibitorSummary(exhibitor), subtexttext);

            IconView logo = view.findViewById(ViewIds.listitem_icon);

            // orderKey must be non-empty, or charAt(0) throws. Example: "#Acme" gives 'A', while
            // "#" alone stays '#'.
            char titleChar = exhibitor.getOrderKey().charAt(0);

            // some write on their title #XXXXX -> remove #
            if (titleChar == '#' && exhibitor.getOrderKey().length() > 1)
            {
                titleChar = exhibitor.getOrderKey().charAt(1);
            }

            // The logo path is passed only when showExportOption is on; otherwise the icon shows
            // just the character.
            logo.setLogoWithChar(AppConfig.getInstance().showExportOption ? exhibitor.getLogoPath() : null, titleChar);

            // bind display icons
            if (!hiddenFeatures.contains(HiddenFeature.NO_BADGE))
            {
                bindBadges(view, exhibitor);
            }
            // This only hides the option view and never makes it visible again on a later bind.
            if (hiddenFeatures.contains(HiddenFeature.NO_OPTION))
            {
                View option = view.findViewById(ViewIds.option);
                option.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindView(@NotNull View view, Object item)
        {
            bindExhibitor(view, (ExhibitorRecord) item);
        }

        public void onClick(@NotNull View view, ExhibitorRecord exhibitor)
        {
                switch (clickMode)
                {
                    case DETAIL:
                        ExhibitorDetailPresenterBuilder builder = navigator.createExhibitorDetailsPageItem();
                        builder.setExhibitorId(exhibitor.getId());
                        builder.build().displayPage();
                        break;
                    case HALLPLAN:
                        Stand mainLocation = findMainLocation(exhibitor);

                        // An exhibitor without stand bindings makes the hall-plan click do
                        // nothing.
                        if (mainLocation == null)
                        {
                            return;
                        }

                        HallplanBuilder hallplanBuilder = navigator.createHallplanPageItem();
                        hallplanBuilder.withHallName(mainLocation.getHall().getName());
                        hallplanBuilder.withMarkedStandName(mainLocation.getId());
                        hallplanBuilder.build().displayPage();
                        break;
                    case PLANNING:
                            ScheduleEntry scheduleEntry = dataStore.store(exhibitor);
                            // With a Date filter, the exhibitor is planned directly on that day,
                            // and the result lambda only returns Unit. Without one, the day
                            // selection opens with no update callback.
                            if(filterDate instanceof Date)
                            {
                                Date date = (Date) filterDate;
                                TopicDayRouting.INSTANCE.addUserContentByDate(
                                        dataStore.getRealm(), dataStore.getCacheRealm(), date,
                                        scheduleEntry, view, r -> Unit.INSTANCE
                                );
                            }
                            else
                            {
                                openSchedule(null, scheduleEntry);
                            }
                    default:
                        break;
                }
        }

        @Override
        public int getLayoutRes() { return 0; }

        public int addOptions(@NotNull EntryListBuilder builder, ExhibitorRecord exhibitor)
        {
            // enable / disable buttons visuals
            syncOptionStates(exhibitor);

            int count = options.size();
            // The extra-click flag is true with more than one option or when builder.isDone() is
            // true.
            boolean allowAdditionalClick = count > 1 || builder.isDone();
            for(OptionType option : options)
            {
                int textRes = option.getTextRes(option.checked);
                // Text follows checked; the icon follows checked XOR the extra-click flag.
                // Example: a single checked FAVORITE with builder not done gives "delete" text and
                // the selected icon. With two options, a checked one gives "delete" text and the
                // unselected icon.
                int iconRes = option.getIconRes(option.checked ^ allowAdditionalClick);
                builder.addEntry(option.ordinal(), textRes, iconRes);
            }

            return ViewIds.option;
        }

        public void handleOption(int option, ExhibitorRecord exhibitor, @NotNull final SectionedListAdapter.ItemUpdateCallback callback)
        {

            // The entry is fetched before dispatch because only SCHEDULE needs it, to pass its
            // related entity id on.
            ScheduleEntry item = dataStore.store(exhibitor);

            if(option == OptionType.FAVORITE.ordinal())
            {
                addFavorite(exhibitor);
                // Favorite and visited refresh the row at once. SCHEDULE instead hands the
                // callback to the day-selection page, which calls it back later.
                callback.onUpdate();
            }
            else if(option == OptionType.SCHEDULE.ordinal())
            {
                openSchedule(callback, item);
            }
            else if(option == OptionType.VISITED.ordinal())
            {
                toggleVisited(exhibitor);
                callback.onUpdate();
            }
        }

        @Nullable
        @Override
        public Insets getItemDecoration()
        {
            return null;
        }
    }

    private void openSchedule(final SectionedListAdapter.ItemUpdateCallback callback, ScheduleEntry item)
    {
        final BaseDrawerActivity activity = AppHolder.getComponent().getCurrentActivity();
        // The current activity's class, or null, is passed to openDirect as the origin of the
        // page.
        final Class calledFrom = activity != null ? activity.getClass() : null;
        final TopicDaySelectionPageBuilder builder = navigator.createTopicDaySelectionPageItem();
        // The schedule entry's related entity id is the exhibitor id.
        builder.withExhibitorIds(Collections.singleton(item.getRelatedEntityId()));
        builder.withFullscreen(true);
        builder.withCallback(() -> {
            // The callback is null when openSchedule comes from a PLANNING click, hence the guard.
            if (callback != null)
            {
                callback.onUpdate();
            }
        });
        builder.build().openDirect(calledFrom);
    }

    /*
    * returns the stand of the MAIN binding, otherwise the stand of the first binding
    *
    * @param exhibitor - exhibitor
    *
    * @return stand, or null if the exhibitor has no stands
    * */
    private Stand findMainLocation(ExhibitorRecord exhibitor)
    {
        RealmList<StandBinding> stands = exhibitor.getStandBindings();
        if(stands.isEmpty())
        {
            return null;
        }
        // Takes the first MAIN binding in list order. Example: [other A, MAIN B, MAIN C] gives
        // stand B.
        StandBinding main = (StandBinding) Stream.of(stands).filter(binding -> binding.getBindingType() == StandBindingType.MAIN).findFirst().orElse(null);

        if(main != null)
        {
            return main.getStand();
        }
        else
        {
            StandBinding binding = stands.get(0);
            return binding.getStand();
        }
    }

    /*
    * sets the click mode
    *
    * allowed mode: Detail, HallPlan, WhereAmI, Planning
    * */
    public void setClickMode(@NonNull ClickMode mode)
    {
        // filterDate is reset to null, so later PLANNING clicks open the day selection instead of
        // planning a fixed day.
        setClickModeWithData(mode, null);
    }

    /*
    * sets the click mode and the filter date
    *
    * allowed mode: Detail, HallPlan, WhereAmI, Planning
    * */
    public void setClickModeWithData(@NonNull ClickMode mode, Object filterDate)
    {
        // Nothing is rebound here. Only later clicks and binds, including the flag badge, see the
        // new values.
        clickMode = mode;
        this.filterDate = filterDate;
    }

    public void setMasterMode(boolean master)
    {
        // Only rows bound after this call switch between the stand name and the master label.
        showMasterLabel = master;
    }

    /**
     * hides additional buttons depending on HiddenFeature
     *
     * @param hiddenFeature features which should be turned off (badges, options)
     */
    public void hideFeatures(HiddenFeature... hiddenFeature)
    {
        // Features only accumulate and cannot be removed. initOptions is rerun so that
        // NO_SCHEDULE_OPTION removes the SCHEDULE entry; NO_BADGE and NO_OPTION are read at bind
        // time.
        hiddenFeatures.addAll(Arrays.asList(hiddenFeature));
        initOptions();
    }
}
