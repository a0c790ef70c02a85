/*
 * Exposes plural-string resource ids from R.plurals as constants. Each is resolved together with a
 * count, for example Resources.getQuantityString(id, count, args). The count picks the right form
 * per locale: in English, 1 selects the "one" form and 3 the "other" form.
 */
package de.elmenex.messeapp.core;

/**
 * Field names copy the R.plurals entry names one to one, so each constant can be found by its
 * resource name.
 */
public final class StringResIds {
	public static final int bottom_sheet_customentity_count = R.plurals.bottom_sheet_customentity_count;
	public static final int bottom_sheet_eventdate_count = R.plurals.bottom_sheet_eventdate_count;
	public static final int bottom_sheet_exhibitor_count = R.plurals.bottom_sheet_exhibitor_count;
	public static final int detail_block_planner_scheduled = R.plurals.detail_block_planner_scheduled;
	public static final int detail_block_visited_true = R.plurals.detail_block_visited_true;
	public static final int mtrl_badge_content_description = R.plurals.mtrl_badge_content_description;
	public static final int list_category_exhibitor_count = R.plurals.list_category_exhibitor_count;
	public static final int list_category_news_count = R.plurals.list_category_news_count;
	public static final int list_category_product_count = R.plurals.list_category_product_count;
	public static final int list_event_eventdate_count = R.plurals.list_event_eventdate_count;
	public static final int routing_topicday_selected_summary = R.plurals.routing_topicday_selected_summary;
	public static final int routing_topicday_selection_target_halls = R.plurals.routing_topicday_selection_target_halls;
	public static final int routing_topicday_selection_target_stands = R.plurals.routing_topicday_selection_target_stands;
	public static final int routing_topicday_selection_target_title = R.plurals.routing_topicday_selection_target_title;
}
