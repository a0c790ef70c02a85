/*
 * Fluent builder for the exhibitor stands list. exhibitors and categories each store the array
 * returned by AppUtils.copyArray for the given ids. build takes an ExhibitorListPage from the
 * ListPageBuilder base and hands both arrays to it.
 */
package de.elmenex.messeapp.core.l6.r.exhibitor;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.favorites2.ListPageBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Provider;

public class ExhibitorStandsPage extends ListPageBuilder<ExhibitorStandsPage, ExhibitorListPage> {
    private String[] exhibitorIds;
    private String[] categoryIds;

    @Inject
    ExhibitorStandsPage(Provider<ExhibitorListPage> provider) {
        super(provider);
    }

    @NonNull
    @Override
    protected String getDefaultTitle() {
        return AppUtils.getString(StringResourceIds.btn_exhibitor_stands);
    }

    @NonNull
    @Override
    public ExhibitorListPage build() {
        final ExhibitorListPage p = super.build();
        p.setExhibitorIds(exhibitorIds);
        p.setCategoryIds(categoryIds);
        return p;
    }

    public ExhibitorStandsPage categories(String... categories) {
        final String[] tmp = AppUtils.copyArray(String.class, categories);
        // Category ids are sorted, and they replace the stored ones only when the copy is
        // non-empty, so a call with no ids keeps the earlier categories. exhibitors instead stores
        // whatever copyArray returns, unsorted.
        if (tmp != null && tmp.length > 0) {
            Arrays.sort(tmp);
            this.categoryIds = tmp;
        }
        return this;
    }

    public ExhibitorStandsPage exhibitors(String... exhibitors) {
        this.exhibitorIds = AppUtils.copyArray(String.class, exhibitors);
        return this;
    }

}
