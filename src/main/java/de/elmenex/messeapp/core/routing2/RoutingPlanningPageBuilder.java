/*
 * Gets a RoutingListFragment from the injected provider through ListPageBuilder. It then copies
 * topic dates, sort order, selected date and hall filter ids onto it. The default title comes from
 * the routing_view_planning string resource.
 */
package de.elmenex.messeapp.core.routing2;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.favorites2.ListPageBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Provider;

public class RoutingPlanningPageBuilder extends ListPageBuilder<RoutingPlanningPageBuilder, RoutingListFragment> {

	/**
	 * Null means no sort order was chosen, and build then falls back to TIME_AWARE.
	 */
	private RoutingListFragment.SortOrder mode;
	private String[] planIds;
	private Date[] dates;
	private Date initialDate;

	@Inject
	RoutingPlanningPageBuilder(Provider<RoutingListFragment> pageProvider) {
		super(pageProvider);
	}

	@Override
	@NonNull
	protected String getDefaultTitle() {
		return AppUtils.getString(StringResourceIds.routing_view_planning);
	}

	@NonNull
	@Override
	public RoutingListFragment build() {
		// The base build comes first, and the four setters then act on the fragment it returned.
		RoutingListFragment page = super.build();
		page.setTopicDates(this.dates);
		// For example, when mode is null the fragment gets TIME_AWARE. Any other value is passed
		// through as it is.
		page.setSortOrder(this.mode == null ? RoutingListFragment.SortOrder.TIME_AWARE : this.mode);
		page.setSelectedDate(this.initialDate);
		page.setHallFilterIds(this.planIds);

		return page;
	}
}
