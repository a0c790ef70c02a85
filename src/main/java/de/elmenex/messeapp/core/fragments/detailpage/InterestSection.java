/*
 * Shows a compact list of categories attached to the current entity, one name per cell with the
 * subtitle hidden. Items come from INTEREST_LIST in data. The show-all page is a category list of
 * kind MATCH, filtered by entityId and titled with the section title plus ENTITY_NAME.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.view.View;
import android.widget.TextView;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.FieldGetter;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.fairlist.sort.CategoryBuilder;
import de.elmenex.messeapp.core.fairlist.sort.CategoryListBuilder;
import de.elmenex.messeapp.core.badges.Category;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.List;

public class InterestSection extends BaseListSection<Category> {
    private final FieldGetter<InterestKey, Object> data;

    public InterestSection(FieldGetter<InterestKey, Object> data) {
        super();
        this.data = data;
    }

    @Override
    protected int getCellLayout(Category item) {
        return LayoutIds.detail_section_list_cell_compact;
    }

    /**
     * Cell taps have no effect here; only the show-all page leads elsewhere.
     */
    @Override
    protected void onCellClick(View cellView, Category item) {

    }

    @Override
    protected ListPage<?> createShowAllAction() {
        String entityName = (String) getValue(data, InterestKey.ENTITY_NAME);

        CategoryBuilder categoryBuilder = store.createCategoriesListPageItem();
        categoryBuilder.categoryType(EntityKind.MATCH);
        // The cast relies on the categories builder also implementing CategoryListBuilder;
        // otherwise it throws ClassCastException.
        CategoryListBuilder pageBuilder = (CategoryListBuilder) categoryBuilder;
        pageBuilder.categorizedItemId(entityId);
        pageBuilder.setTitle(resolveTitle(section), entityName);
        return pageBuilder.buildCategoryList();
    }

    @Override
    protected String resolveTitle(BaseDetailFragment.EntityType type) {
        // The title resource is looked up from the key prefix together with the entity type, so
        // different entity types can get different titles.
        int resId = ResourceLookup.findTitleResId("detail_block_list_interests", type);
        return AppUtils.getString(resId);
    }

    @Override
    protected void bindCell(View v, Category item) {
        TextView title = (TextView) v.findViewById(ViewIds.detailcell_title);
        TextView subtitle = (TextView) v.findViewById(ViewIds.detailcell_subtitle);

        title.setText(item.getName());
        // The subtitle is hidden outright, because a category cell shows only the name.
        subtitle.setVisibility(View.GONE);
    }

    @Override
    protected List<Category> getItems() {
        // Unchecked cast: INTEREST_LIST must hold Category elements, or a later element access
        // fails.
        return (List<Category>) getValue(data, InterestKey.INTEREST_LIST);
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.INTEREST_LIST;
    }

    public enum InterestKey {
        ENTITY_NAME, INTEREST_LIST
    }
}
