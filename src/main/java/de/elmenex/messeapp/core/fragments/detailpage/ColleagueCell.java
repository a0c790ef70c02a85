/*
 * Shows a detail-page list section of Person items taken from the fieldMap's USER_PROFILES value,
 * under a fixed connected-colleagues title. Each cell is bound from the person's
 * PersonProfileView: the display name as title, a subtitle chosen by section type and config, a
 * picture with initials, and a favorite badge. After binding, the section registers itself as a
 * global layout listener so that, once line counts are known, an overlong title and subtitle pair
 * is shortened. When the showFacebook flag is set, a tap opens a person detail page. The show-all
 * action builds a person list filtered by the owning entity.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.ColorResources;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.model.storage.Person;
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

import java.util.List;

public class ColleagueCell extends BaseListSection<Person> implements ViewTreeObserver.OnGlobalLayoutListener {
    private final FieldGetter<ColleagueField, Object> fieldMap;

    /**
     * These fields are overwritten on every bindCell, so when onGlobalLayout fires it measures
     * whichever cell was bound last.
     */
    private TextView titleView;
    private TextView subtitleView;

    public ColleagueCell(FieldGetter<ColleagueField, Object> fieldMap) {
        this.fieldMap = fieldMap;
    }

    /**
     * The badge is added only when the user content store marks this person as a favorite, with
     * the accent color passed for both color arguments; otherwise the badge layout is left as it
     * is.
     */
    private void addFavoriteBadge(PersonProfileView p, BadgesLayout badgesLayout) {
        final int color;
        if(UserContentUtils.isFavorite(AppHolder.component.userContentStore(), p.getPerson())) {
            color = AppUtils.resolveColor(ColorResources.colorAccent);
            badgesLayout.addIconOnlyBadge(DrawableResources.ic_icon_favorites_white, color, color);
        }
    }

    private String pickSubtitle(PersonProfileView p) {
        // Exhibitors prefer the function; other types use company or formatted subtitle by config;
        // each falls back to the email address when null.
        switch (section) {
            case EXHIBITOR:
                {
                    String subtitle = p.getRole();
                    return subtitle == null ? p.getEmail() : subtitle;
                }
            default:
                {
                    String subtitle;
                    // With showPushNotifications set, the raw company is used; otherwise the
                    // formatter builds a subtitle from the whole profile.
                    if (AppConfig.getInstance().showPushNotifications) {
                        subtitle = p.getCompany();
                    } else {
                        subtitle = EventTextFormatter.instance.formatPersonSubtitle(p);
                    }
                    return subtitle == null ? p.getEmail() : subtitle;
                }
        }
    }

    @Override
    protected void onCellClick(View view, Person item) {
        // Without showFacebook a tap does nothing, which matches bindCell dropping the cell
        // background in that case.
        if (AppConfig.getInstance().showFacebook) {
            PersonDetailBuilder pdb = store.createPersonDetailsPageItem();
            pdb.withPersonId(item.getId());
            pdb.build().displayPage();
        }
    }

    @Override
    protected int getCellLayout(Person item) {
        return LayoutIds.detail_section_list_cell;
    }

    @Override
    protected String resolveTitle(BaseDetailFragment.EntityType entityType) {
        return AppUtils.getString(StringResourceIds.detail_block_connected_colleagues);
    }

    @Override
    protected ListPage<?> createShowAllAction() {
        // Both values come untyped from fieldMap and are cast; if ENTITY_TYPE is null, the switch
        // below throws NullPointerException.
        String entityName = (String) getValue(fieldMap, ColleagueField.ENTITY_NAME);
        PersonList.EntityType type = (PersonList.EntityType) getValue(fieldMap, ColleagueField.ENTITY_TYPE);
        PersonListBuilder pLB = store.createPersonsListPageItem();
        pLB.setTitle(resolveTitle(section), entityName);
        // Only these three owner types add an id filter; any other type builds a titled list with
        // no entityId filter.
        switch (type) {
            case EXHIBITOR:
                pLB.withExhibitorIds(entityId);
                break;
            case EVENT_DATE:
                pLB.withEventDateIds(entityId);
                break;
            case NEWS_ITEM:
                pLB.withNewsItemIds(entityId);
                break;
        }
        return pLB.build();
    }

    @Override
    protected List<Person> getItems() {
        return (List<Person>) getValue(fieldMap, ColleagueField.USER_PROFILES);
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.USER_PROFILE_LIST;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first so the check runs once per registration and not on every
        // later layout pass.
        titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int lines = titleView.getLineCount();
        lines += subtitleView.getLineCount();
        // keep title and subtitle together within three lines
        if (lines > 3) {
            // Example: a two-line title plus a two-line subtitle gives 4, so the subtitle is
            // capped at one line, leaving three lines in total.
            subtitleView.setMaxLines(1);
        }
    }

    @Override
    protected void bindCell(View view, Person item) {
        titleView = view.findViewById(ViewIds.detailcell_title);
        subtitleView = view.findViewById(ViewIds.detailcell_subtitle);
        IconView logoView;
        logoView = view.findViewById(ViewIds.entity_icon);
        logoView.setDisplayMode(IconView.DisplayMode.CIRCLE_AND_CENTER_CROP);
        BadgesLayout badgesLayout = view.findViewById(ViewIds.detailcell_badge_container);
        // The background is removed whenever taps are inert, so the cell looks consistent with
        // onCellClick.
        if (!AppConfig.getInstance().showFacebook) {
            view.setBackground(null);
        }
        String subtitle;
        // The profile from the ordering pair supplies every text and image shown in the cell.
        PersonProfileView profileView = item.getOrderingPair();
        titleView.setText(profileView.getDisplayName());
        subtitle = pickSubtitle(profileView);
        AppUtils.setTextOrHide(subtitle, subtitleView);
        String letter = EventTextFormatter.instance.formatInitials(profileView);
        logoView.setLogoWithText(profileView.getPictureUrl(), letter);
        addFavoriteBadge(profileView, badgesLayout);
        // The listener is registered last, after all text is set, so the layout pass sees this
        // cell's final line counts.
        titleView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public enum ColleagueField {
        ENTITY_NAME,
        USER_PROFILES,
        ENTITY_TYPE
    }
}
