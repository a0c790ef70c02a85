/*
 * Shows the persons bound to an entity as list cells, reading the entity name, bindings and entity
 * type from a FieldGetter by CellDataKey. When a PersonFunction is given, getItems narrows the
 * bindings to that function and sorts them by the person's orderKey, and the "show all" page is
 * filtered the same way. Each bound cell shows a name, a subtitle from resolveDisplayName, a
 * picture or initials, and a favorite badge. It also registers this section as a global layout
 * listener so that long titles can shorten the subtitle once line counts are known.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.ColorResources;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.model.storage.PersonBinding;
import de.elmenex.messeapp.core.model.storage.PersonFunction;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.FieldGetter;
import de.elmenex.messeapp.core.detail.PersonDetailBuilder;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.pageitem.PersonList;
import de.elmenex.messeapp.core.pageitem.PersonListBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.EventTextFormatter;
import de.elmenex.messeapp.core.tools.PersonProfileView;
import de.elmenex.messeapp.core.view.BadgesLayout;
import de.elmenex.messeapp.core.view.IconView;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

/**
 * Detail page section listing the persons bound to an entity, optionally restricted to a
 * single person function.
 */
public class EntityListSection extends BaseListSection<PersonBinding> implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Supplies ENTITY_NAME, PERSON_BINDINGS and ENTITY_TYPE. The values are cast to String, a
     * RealmList of PersonBinding and PersonList.EntityType.
     */
    private final FieldGetter<CellDataKey, Object> dataSource;
    /**
     * The function to filter by. Null means all bindings are shown under the generic persons
     * title.
     */
    private final PersonFunction person;

    /**
     * Hold the views of the most recently bound cell; onGlobalLayout reads these fields.
     */
    private TextView titleView;
    private TextView subtitleView;

    public enum CellDataKey {
        ENTITY_NAME,
        PERSON_BINDINGS,
        ENTITY_TYPE
    }

    public EntityListSection(FieldGetter<CellDataKey, Object> dataSource, PersonFunction person) {
        super();
        this.dataSource = dataSource;
        this.person = person;
    }

    @Override
    protected List<PersonBinding> getItems() {
        io.realm.RealmList<PersonBinding> results = (io.realm.RealmList<PersonBinding>) getValue(dataSource, CellDataKey.PERSON_BINDINGS);
        // Without a function, the RealmList is returned in its stored order. With one, a Realm
        // query keeps the bindings whose personFunction.realmId matches and sorts them by
        // person.orderKey.
        if (person == null) {
            return results;
        } else {
            RealmQuery<PersonBinding> query = results.where();
            query.equalTo(ListUtils.joinPath("personFunction", "realmId"), person.getRealmId());
            query.sort(UserContentUtils.joinWithDots("person", "orderKey"));
            return query.findAll();
        }
    }

    @Override
    protected void bindCell(View cell, PersonBinding data) {
        titleView = (TextView) cell.findViewById(ViewIds.detailcell_title);
        subtitleView = (TextView) cell.findViewById(ViewIds.detailcell_subtitle);
        IconView entityIcon = (IconView) cell.findViewById(ViewIds.entity_icon);
        entityIcon.setDisplayMode(IconView.DisplayMode.CIRCLE_AND_CENTER_CROP);
        BadgesLayout badgeContainer = (BadgesLayout) cell.findViewById(ViewIds.detailcell_badge_container);

        // Cells keep their background only when showFacebook is set, the same condition under
        // which onCellClick opens the person page.
        if (!AppConfig.getInstance().showFacebook) {
            cell.setBackground(null);
        }

        final PersonProfileView profile = data.getPerson().getOrderingPair();
        titleView.setText(profile.getDisplayName());
        AppUtils.setTextOrHide(resolveDisplayName(profile), subtitleView);
        String initials = EventTextFormatter.instance.formatInitials(profile);
        entityIcon.setLogoWithText(profile.getPictureUrl(), initials);
        addFavoriteBadge(profile, badgeContainer);

        // Line counts are only valid after layout, so the length check runs in onGlobalLayout
        // rather than here.
        titleView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected String resolveTitle(BaseDetailFragment.EntityType entityType) {
        if (person == null) {
            return AppUtils.getString(StringResourceIds.fav_persons);
        } else {
            return person.getTargetName();
        }
    }

    @Override
    protected ListPage<?> createShowAllAction() {

        String title = (String) getValue(dataSource, CellDataKey.ENTITY_NAME);
        PersonList.EntityType entityType = (PersonList.EntityType) getValue(dataSource, CellDataKey.ENTITY_TYPE);

        PersonListBuilder builder = store.createPersonsListPageItem();
        // With a function, the page title reads "function target name: entity name", and the
        // function id is added as a filter.
        if (person != null) {
            builder.withPersonFunctionIds(person.getRealmId());
            builder.setTitle(person.getTargetName() + ": " + title);
        } else {
            builder.setTitle(resolveTitle(section), title);
        }

        // Only exhibitors, news items and event dates add an entity filter. Other entity types
        // build a list with no entity restriction.
        switch (entityType) {
            case EXHIBITOR:
                builder.withExhibitorIds(entityId);
                break;
            case NEWS_ITEM:
                builder.withNewsItemIds(entityId);
                break;
            case EVENT_DATE:
                builder.withEventDateIds(entityId);
                break;
        }

        return builder.build();
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.PERSON_LISTS;
    }

    @Override
    protected int getCellLayout(PersonBinding data) {
        return LayoutIds.detail_section_list_cell;
    }

    @Override
    protected void onCellClick(View cell, PersonBinding data) {

        if (AppConfig.getInstance().showFacebook) {
            final PersonDetailBuilder builder = store.createPersonDetailsPageItem();
            builder.withPersonId(data.getPerson().getRealmId());
            builder.build().displayPage();
        }
    }

    private void addFavoriteBadge(PersonProfileView profile, BadgesLayout badgesLayout) {

        // The favorite check uses the background Realm from AppContext, not a Realm opened here.
        Realm bgRealm = AppHolder.AppContext.getBackgroundRealm();
        if (UserContentUtils.isFavorite(bgRealm, profile.getPerson())) {

            // The accent color is passed for both badge colors.
            int accent = AppUtils.getColor(ColorResources.colorAccent);
            badgesLayout.addIconOnlyBadge(DrawableResources.ic_icon_favorites_white, accent, accent);
        }
    }

    private String resolveDisplayName(PersonProfileView profile) {
        String displayedText = null;
        // Exhibitor pages show the function. Other pages show the company or a formatted subtitle,
        // depending on showPushNotifications. In every case the email address is the fallback when
        // the value is null.
        switch (section) {
            case EXHIBITOR:
                displayedText = profile.getRole();
                if (null == displayedText) {
                    displayedText = profile.getEmail();
                }
                break;
            default:
                displayedText = AppConfig.getInstance().showPushNotifications
                    ? profile.getCompany()
                    : EventTextFormatter.instance.formatPersonSubtitle(profile);
                if (null == displayedText) {
                    displayedText = profile.getEmail();
                }
                break;
        }
        return displayedText;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so it runs once per registration.
        titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Example: a 2-line title and a 2-line subtitle sum to 4, which is more than 3, so the
        // subtitle is cut to 1 line. A 2-line title with a 1-line subtitle is left unchanged.
        if (titleView.getLineCount() + subtitleView.getLineCount() > 3) {
            subtitleView.setMaxLines(1);
        }
    }
}
