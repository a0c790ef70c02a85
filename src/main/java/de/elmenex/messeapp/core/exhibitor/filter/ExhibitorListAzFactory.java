/*
 * Builds an exhibitor list page, called A–Z by its default title string. build() passes the
 * inherited filters, click source, source argument and query to the page as filters, list mode and
 * subtitle.
 */
package de.elmenex.messeapp.core.exhibitor.filter;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public class ExhibitorListAzFactory extends ListFilterBuilder<ExhibitorListAzFactory, ExhibitorList2> {

	@Inject
	ExhibitorListAzFactory(Provider<ExhibitorList2> tabProvider) {
		super(tabProvider);
	}

	@NonNull
	@Override
	protected String getDefaultTitle() {
		return AppUtils.getString(StringResourceIds.btn_exhibitors_az);
	}

	@Override
	@NonNull
	public ExhibitorList2 build() {
		// The base builder supplies the page instance; the setters must run before the page opens
		// its query.
		ExhibitorList2 list = super.build();
		list.setFilters(filters);
		list.setListMode(source, sourceArg);
		list.setSubtitle(query);
		return list;
	}
}
