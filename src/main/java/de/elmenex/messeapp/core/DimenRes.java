/*
 * Gathers dimension resource ids from the core's R class in one class, so layout code refers to
 * gallery, list divider, route path and timeline sizes without naming R directly.
 */
package de.elmenex.messeapp.core;

/**
 * Each constant holds a dimension resource id.
 */
public final class DimenRes {
	public static final int detail_gallery_thumbnail_spacing = R.dimen.detail_gallery_thumbnail_spacing;
	public static final int list_divider_padding = R.dimen.list_divider_padding;
	public static final int list_divider_padding_news = R.dimen.list_divider_padding_news;
	public static final int routing_route_path_layout_width = R.dimen.routing_route_path_layout_width;
	/**
	 * The _land and _port timeline sizes are separate resources, one for each orientation; callers
	 * pick one of the pair themselves, since nothing here chooses between them.
	 */
	public static final int timeline_colWidth_land = R.dimen.timeline_colWidth_land;
	public static final int timeline_colWidth_port = R.dimen.timeline_colWidth_port;
	public static final int timeline_padding = R.dimen.timeline_padding;
	public static final int timeline_rowHeight_land = R.dimen.timeline_rowHeight_land;
	public static final int timeline_rowHeight_port = R.dimen.timeline_rowHeight_port;
	public static final int timeline_sideHeaderWidth_land = R.dimen.timeline_sideHeaderWidth_land;
	public static final int timeline_sideHeaderWidth_port = R.dimen.timeline_sideHeaderWidth_port;
	public static final int timeline_subheaderHeight = R.dimen.timeline_subheaderHeight;
	public static final int timeline_timelineWidth = R.dimen.timeline_timelineWidth;
	public static final int timeline_topHeaderHeight = R.dimen.timeline_topHeaderHeight;
}
