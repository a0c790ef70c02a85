/*
 * Lists the stands an entity is bound to. Each cell shows the stand location, optionally the
 * binding type and category badges, and a click opens the hall plan with that stand marked. When
 * built with a category, the list, title and show-all page are all restricted to that category and
 * badges are left out. Values come from a FieldGetter keyed by StandField, consumed through the
 * BaseListSection hooks overridden here.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.view.View;
import android.widget.TextView;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.Badge;
import de.elmenex.messeapp.core.badges.Category;
import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.stand.Stand;
import de.elmenex.messeapp.core.stand.StandBinding;
import de.elmenex.messeapp.core.detail.BaseDetailFragment.EntityType;
import de.elmenex.messeapp.core.detail.FieldGetter;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.l6.r.exhibitor.ExhibitorStandsPage;
import de.elmenex.messeapp.core.standmarks.HallplanBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.view.BadgesLayout;

import io.reactivex.Observable;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorListSection
    extends BaseListSection<StandBinding>
    implements View.OnClickListener
{
    public enum StandField {
        STANDS, ENTITY_NAME
    }

    private FieldGetter<StandField, Object> standSource;
    /**
     * Optional category filter. When it is null, all stands are listed, the title comes from
     * resources and cells get badges.
     */
    private Category filterStand;

    public ExhibitorListSection(FieldGetter<StandField, Object> standSource) {
        this.standSource = standSource;
    }

    public ExhibitorListSection(FieldGetter<StandField, Object> standSource, Category filterStand) {
        this.standSource = standSource;
        this.filterStand = filterStand;
    }


    @Override
    protected String resolveTitle(EntityType type) {
        if(filterStand == null) {
            return AppUtils.getString(ResourceLookup.findTitleResId("detail_block_stands", type));
        }
        return filterStand.getName();
    }


    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.STAND_LIST;
    }


    @Override
    protected int getCellLayout(StandBinding item) {
        return LayoutIds.detail_section_list_cell_compact;
    }


    @Override
    protected ListPage<?> createShowAllAction() {
        // The show-all page is limited to this entity's id and, when set, the filter category id.
        // It is titled with this section's title and the entity name.
        String exhibitor = (String) getValue(standSource, StandField.ENTITY_NAME);
        ExhibitorStandsPage target = store.createStandsListPageItem();
        target.exhibitors(this.entityId);
        target.setTitle(this.resolveTitle(this.section), exhibitor);
        if(this.filterStand != null){
            target.categories(this.filterStand.getId());
        }
        return target.build();
    }

    @Override
    protected List<StandBinding> getItems() {
        List<StandBinding> standBindings = (List<StandBinding>) getValue(standSource, StandField.STANDS);
        // A binding is kept when at least one of its category bindings has the filter category's
        // id, since the inner isEmpty is negated. Both chains block, so filtering runs
        // synchronously on the calling thread.
        if(this.filterStand != null){
            // filter stands by their category bindings against the filter category
            standBindings = (List<StandBinding>) Observable.fromIterable(standBindings)
                .filter(binding -> !(Boolean) Observable.fromIterable(binding.getCategoryBindings())
                    .filter(item -> item.getCategory().getId().equals(this.filterStand.getId())).isEmpty().blockingGet())
                .toList().blockingGet();
        }
        return standBindings;
    }


    @Override
    protected void bindCell(View view, StandBinding item) {
        TextView title = (TextView) view.findViewById(ViewIds.detailcell_title);
        TextView subtitle = (TextView) view.findViewById(ViewIds.detailcell_subtitle);

        title.setText(item.getStand().getLocation());

        // The binding-type subtitle appears only when the showSettings config flag is set.
        if (AppConfig.getInstance().showSettings) {
            subtitle.setVisibility(View.VISIBLE);
            switch (item.getBindingType()) {
                case MAIN:
                    subtitle.setText(AppUtils.getString(StringResourceIds.pr_masterExhibitor));
                    break;
                case SECONDARY:
                    subtitle.setText(AppUtils.getString(StringResourceIds.pr_nomasterExhibitor));
                    break;
                case SPECIAL:
                    subtitle.setText(AppUtils.getString(StringResourceIds.pr_specialExhibitor));
                    break;
            }
        }
        else {
            subtitle.setVisibility(View.GONE);
        }

        // Badges are added only in the unfiltered list.
        if(this.filterStand == null) {
            addBadges(view, item);
        }
    }

    private void addBadges(View view, StandBinding item) {
        BadgesLayout badgesLayout = (BadgesLayout)view.findViewById(ViewIds.badges_container);
        // The container is cleared before adding. Category bindings are sorted by a key joined
        // from "category" and "orderKey", and their badges are split: pinned ones first, unpinned
        // after, with sorted order kept inside each group. Categories without a badge add nothing.
        badgesLayout.removeAllViews();

        List<Badge> topBadges = new ArrayList<>();
        List<Badge> bottomBadges = new ArrayList<>();

        for (CategoryBinding categoryBinding : (RealmResults<CategoryBinding>) item.getCategoryBindings().sort(UserContentUtils.joinWithDots("category", "orderKey"))) {
            Category category = categoryBinding.getCategory();
            Badge badge = category.getBadge();
            if (badge != null) {
                List<Badge> badges = badge.isPinned() ? topBadges : bottomBadges;
                badges.add(badge);
            }
        }
        // Pinned badges show their image when they have an icon and colored text otherwise;
        // unpinned badges are always text.
        for (Badge badge : topBadges) {
            if(badge.getIcon() == null){
                badgesLayout.addTextBadgeColored(badge.getTitle(), badge.getOrder(), badge.getHeight(), badge.getWidth());
            }else {
                badgesLayout.addUrlOnlyBadge(badge.getIcon().getImageUrl(), badge.getHeight(), badge.getWidth());
            }

        }
        for (Badge badge : bottomBadges) {
            badgesLayout.addTextBadgeColored(badge.getTitle(), badge.getOrder(), badge.getHeight(), badge.getWidth());
        }
    }

    @Override
    protected void onCellClick(View view, StandBinding item) {
        // Opens the hall plan of the stand's hall with this stand marked by its realm id.
        Stand stand = item.getStand();
        HallplanBuilder builder = store.createHallplanPageItem();
        builder.withHallName(stand.getHall().getName());
        builder.withMarkedStandName(stand.getRealmId());

        builder.build().displayPage();
    }
}
