/*
 * Shows a compact list of links for the current entity and runs a link's action when its cell is
 * tapped. Items come from LINKS_LIST in data. The show-all page is a link list built from
 * ENTITY_TYPE and entityId and titled with the section title plus ENTITY_NAME.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.view.View;
import android.widget.TextView;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.FieldGetter;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.linklists.LinkListBuilder;
import de.elmenex.messeapp.core.linklists.LinkListPage;
import de.elmenex.messeapp.core.model.link.Link;
import de.elmenex.messeapp.core.tools.ActionHandler;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.List;

public class LinkSection extends BaseListSection<Link> {
    private final FieldGetter<LinkKey, Object> data;

    public LinkSection(FieldGetter<LinkKey, Object> data) {
        super();
        this.data = data;
    }

    @Override
    protected int getCellLayout(Link item) {
        return LayoutIds.detail_section_list_cell_compact;
    }

    @Override
    protected ListPage<?> createShowAllAction() {
        String entityName = (String) getValue(data, LinkKey.ENTITY_NAME);
        // ENTITY_TYPE must hold a LinkListPage.LinkType, or this cast throws ClassCastException.
        LinkListPage.LinkType entityType = (LinkListPage.LinkType) getValue(data, LinkKey.ENTITY_TYPE);

        LinkListBuilder pageBuilder = store.createLinksListPageItem();
        pageBuilder.withEntityType(entityType);
        pageBuilder.withEntityId(entityId);
        pageBuilder.setTitle(resolveTitle(section), entityName);
        return pageBuilder.build();
    }

    @Override
    protected void onCellClick(View cellView, Link item) {
        // Hands the link's action type and value to the shared ActionHandler, with null as the
        // first argument.
        ActionHandler.INSTANCE.reactOnActionKind(null, item.getActionType(), item.getActionValue());
    }

    @Override
    protected String resolveTitle(BaseDetailFragment.EntityType type) {
        // The title resource is looked up from the key prefix together with the entity type, so
        // the heading can differ per entity type.
        int resId = ResourceLookup.findTitleResId("detail_block_list_links", type);
        return AppUtils.getString(resId);
    }

    @Override
    protected void bindCell(View v, Link item) {
        TextView title = (TextView) v.findViewById(ViewIds.detailcell_title);
        TextView subtitle = (TextView) v.findViewById(ViewIds.detailcell_subtitle);

        title.setText(item.getTitle());
        // The subtitle is hidden because a link cell shows only its title.
        subtitle.setVisibility(View.GONE);
    }

    @Override
    protected List<Link> getItems() {
        // Unchecked cast: LINKS_LIST must hold Link elements, or a later element access fails.
        return (List<Link>) getValue(data, LinkKey.LINKS_LIST);
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.LINK_LIST;
    }

    public enum LinkKey {
        ENTITY_NAME, LINKS_LIST, ENTITY_TYPE
    }
}
