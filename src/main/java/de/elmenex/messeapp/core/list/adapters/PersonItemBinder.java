/*
 * Binds a Person row in one of two modes and handles its clicks, option menu and swipe. CHAT shows
 * the display name, the last message and an initials icon. Any other mode, including the unset
 * null default, shows the full person row when showFacebook is on and just a name otherwise.
 * getLayoutRes and onItemClick read showFacebook again, so layout, binding and click handling
 * switch together. Favorite state lives in a ScheduleEntry from the repository's store;
 * addOptionMenu reads it and onSwipeAction rewrites it inside a cache realm transaction.
 */
package de.elmenex.messeapp.core.list.adapters;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.store.StampedFlag;

import app.util.StringUtils;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.ColorResources;
import de.elmenex.messeapp.core.DimenRes;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.events.FavoriteChangedEvent;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.detail.PersonDetailBuilder;
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus;
import de.elmenex.messeapp.core.badges.Badge;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.model.storage.Person;
import de.elmenex.messeapp.core.model.storage.PersonRepository;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.EventTextFormatter;
import de.elmenex.messeapp.core.tools.PersonProfileView;
import de.elmenex.messeapp.core.view.BadgesLayout;
import de.elmenex.messeapp.core.view.IconView;
import de.elmenex.module.android.listengine.recycler.Insets;
import de.elmenex.module.android.listengine.recycler.EntryListBuilder;
import de.elmenex.module.android.listengine.recycler.SectionedListAdapter;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PersonItemBinder implements ListItemRenderer<Person> {

    public enum ViewMode {
        DEFAULT, CHAT
    }

    private PageManager appComponent;
    private PersonRepository personRepository;
    /**
     * Null until setViewMode is called; null behaves like DEFAULT because bindView tests only for
     * CHAT.
     */
    private ViewMode viewMode;

    public PersonItemBinder(PageManager appComponent, PersonRepository personRepository) {
        this.appComponent = appComponent;
        this.personRepository = personRepository;
    }

    /**
     * Chat mode shows the last message flattened onto one line; getDisplayName is what fills the
     * title.
     */
    private void bindChatView(@NonNull View rowView, @NonNull Person person) {
        PersonProfileView profile = person.getOrderingPair();

        TextView title = (TextView) rowView.findViewById(ViewIds.listitem_title);
        title.setText(profile.getDisplayName());

        TextView subTitle = (TextView) rowView.findViewById(ViewIds.listitem_subtitle);
        if (person.getLastMessage() == null) {
            subTitle.setVisibility(View.GONE);
        }
        else {
            // Each line break becomes a space, so "Hi\r\nthere" becomes "Hi  there" with two
            // spaces.
            String messageText = person.getLastMessage().getText().replaceAll("[\n\r]", " ");
            subTitle.setText(messageText);
            subTitle.setVisibility(View.VISIBLE);
        }

        IconView logoView = (IconView) rowView.findViewById(ViewIds.listitem_icon);
        String initials = EventTextFormatter.formatInitials(profile);
        logoView.setLogoWithText(profile.getPictureUrl(), initials);
    }

    private void bindPersonView(@NonNull View rowView, @NonNull Person person) {
        PersonProfileView profile = person.getOrderingPair();

        // Without showFacebook the row uses the item_category layout from getLayoutRes, which is
        // bound through listitem_name only, so the title, subtitle, icon and badges are skipped.
        if (!AppConfig.getInstance().showFacebook) {
            TextView name = (TextView) rowView.findViewById(ViewIds.listitem_name);
            name.setText(profile.getDisplayName());
            return;
        }

        TextView title = (TextView) rowView.findViewById(ViewIds.listitem_title);
        title.setText(profile.getDisplayName());

        TextView subTitle = (TextView) rowView.findViewById(ViewIds.listitem_subtitle);
        String subtitle;
        // With push notifications on, the subtitle is just the company; otherwise the formatter
        // builds it from the profile. A blank result hides the view.
        if (AppConfig.getInstance().showPushNotifications) {
            subtitle = profile.getCompany();
        } else {
            subtitle = EventTextFormatter.formatPersonSubtitle(profile);
        }
        if (StringUtils.isBlank(subtitle)) {
            subTitle.setVisibility(View.GONE);
        }
        else {
            subTitle.setText(subtitle);
            subTitle.setVisibility(View.VISIBLE);
        }

        if (person.visible) {
            title.setTypeface(null, Typeface.NORMAL);
            subTitle.setTypeface(null, Typeface.NORMAL);
        } else {
            title.setTypeface(null, Typeface.BOLD);
            subTitle.setTypeface(null, Typeface.BOLD);
        }

        IconView logoView = (IconView) rowView.findViewById(ViewIds.listitem_icon);
        String initials = EventTextFormatter.formatInitials(profile);
        logoView.setLogoWithText(profile.getPictureUrl(), initials);

        bindBadges(rowView, profile);
    }

    @NotNull
    private void bindBadges(@NonNull View rowView, PersonProfileView profile) {
        BadgesLayout badges = (BadgesLayout) rowView.findViewById(ViewIds.badges_container);

        // Clearing first stops badges from an earlier bind of this reused row from piling up.
        badges.removeAllViews();

        // First element should be the connection state
        MatchConnectionStatus status = profile.getConnectionStatus();
        int background = AppUtils.getColor(ColorResources.colorAccent);
        // At most one status badge is added, always as the first child. CONNECTED and HOLLYWOOD
        // share an icon, other statuses add none, and a null status would throw a
        // NullPointerException in the switch.
        switch (status) {
            case REQUESTED:
                badges.addIconOnlyBadge(DrawableResources.ic_icon_requested_white, background, background);
                break;
            case OPENREQUEST:
                badges.addIconOnlyBadge(DrawableResources.ic_icon_speechbubble_white, background, background);
                break;
            case IGNORED:
                badges.addIconOnlyBadge(DrawableResources.ic_icon_ignored_white, background, background);
                break;
            case CONNECTED:
            case HOLLYWOOD:
                badges.addIconOnlyBadge(DrawableResources.ic_icon_connected_white, background, background);
                break;
            default:
                break;
        }

        List<de.elmenex.messeapp.core.badges.Badge> pinned = new ArrayList<>();
        List<de.elmenex.messeapp.core.badges.Badge> nonPinned = new ArrayList<>();

        // Without a current activity or its realm the method returns here, leaving at most the
        // status badge and not updating the container's visibility.
        BaseDrawerActivity tmpActiv = AppHolder.getComponent().getCurrentActivity();
        if (tmpActiv == null) {
            return;
        }

        Realm activityRealm = tmpActiv.getRealm();
        if (activityRealm == null){
            return;
        }

        // Categories are split so that pinned ones render before non-pinned ones, each group
        // keeping its order: for [A unpinned, B pinned, C unpinned] the row shows status, B, A, C.
        for (Badge category : profile.getCategories(activityRealm)) {
            if (category.isPinned()) {
                pinned.add(category);
            } else {
                nonPinned.add(category);
            }
        }


        for (de.elmenex.messeapp.core.badges.Badge category : pinned) {
            // A pinned category with an icon shows only its image from the URL; without an icon it
            // becomes a colored text badge.
            if (category.getIcon() == null) {
                badges.addTextBadgeColored(category.getTitle(), category.getOrder(), category.getHeight(), category.getWidth());
            } else {
                badges.addUrlOnlyBadge(category.getIcon().getImageUrl(), category.getHeight(), category.getWidth());
            }
        }

        for (Badge category : nonPinned) {
            // only simple bages in this list
            badges.addTextBadgeColored(category.getTitle(), category.getOrder(), category.getHeight(), category.getWidth());
        }

        // The container is hidden when neither a status badge nor any category was added.
        if (badges.getChildCount() == 0) {

            badges.setVisibility(View.GONE);
        }
        else {
            badges.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindView(@NonNull View view, @NonNull Person o) {
        if (viewMode == ViewMode.CHAT) {
            bindChatView(view, o);
        } else {
            bindPersonView(view, o);
        }
    }

    @Override
    public int getLayoutRes() {
        // Must agree with bindPersonView and onItemClick, which test the same flag to pick the
        // views they touch.
        if (AppConfig.getInstance().showFacebook) {
            return LayoutIds.item_person;
        } else {
            return LayoutIds.item_category;
        }
    }

    @Nullable
    @Override
    public Insets getItemDecoration() {
        Insets config = Insets.create();
        config.left = AppUtils.getDimensionPixelSize(DimenRes.list_divider_padding);
        return config;
    }

    public void onItemClick(@NonNull View view, @NonNull Person person) {
        // Rows do nothing on click without showFacebook; otherwise the details page opens by the
        // person's realm id.
        if (!AppConfig.getInstance().showFacebook) {
            return;
        }

        PersonDetailBuilder builder = appComponent.createPersonDetailsPageItem();
        builder.withPersonId(person.getRealmId());
        builder.build().displayPage();
    }

    public int addOptionMenu(@NonNull EntryListBuilder entryListBuilder, @NonNull Person person) {
        PersonProfileView profile = person.getOrderingPair();
        // The favorite entry is offered only when the contact form is off, a linked person exists,
        // the row is not archived and the binder is not in CHAT mode. The option view id is
        // returned in every case.
        if (
                !AppConfig.getInstance().showContactForm &&
                        profile.getPerson() != null &&
                        !person.archived &&
                        viewMode != ViewMode.CHAT
                ) {
            // The entry is stored for the profile's linked person, not for the row's Person, and
            // onSwipeAction uses the same one.
            ScheduleEntry entry = personRepository.store(profile.getPerson());

            int icon = entry.isRangeOpen() ? DrawableResources.ic_icon_favorites_selected : DrawableResources.ic_icon_favorites_unselected;
            entryListBuilder.addEntry(0, entry.isRangeOpen() ? StringResourceIds.btn_favorite_delete : StringResourceIds.btn_favorite_add, icon);
        }

        return ViewIds.option;
    }

    public void onSwipeAction(int i, @NonNull Person person, @NonNull SectionedListAdapter.ItemUpdateCallback itemUpdateCallback) {
        PersonProfileView profileView = person.getOrderingPair();
        // Same null check as addOptionMenu: without a linked person nothing is written and the
        // callback is not invoked.
        if (profileView.getPerson() == null) {
            return;
        }

        // Unlike NewsItemBinder, writes go through the cache realm. The new flag carries the
        // current time in milliseconds and the entry's current isRangeOpen value, and
        // FavoriteChangedEvent is posted inside the transaction.
        personRepository.getCacheRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ScheduleEntry entry = personRepository.store(profileView.getPerson());
                entry.setRange(new StampedFlag(new Date().getTime(), entry.isRangeOpen()));
                EventBus.getDefault().post(new FavoriteChangedEvent());
            }
        });
        // Called after the transaction has committed, so the bubble refresh and the row update see
        // the new flag.
        AppHolder.component.getScreenLoader().bubbleAll();
        itemUpdateCallback.onUpdate();
    }

    public void setViewMode(ViewMode viewMode) {
        this.viewMode = viewMode;
    }
}
