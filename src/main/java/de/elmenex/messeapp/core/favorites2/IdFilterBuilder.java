/*
 * Configures a StandEntitiesPresenter: ids gathered by setIds are stored here and passed to the
 * presenter that the inherited build creates, so setIds must be called before build for the ids to
 * apply.
 */
package de.elmenex.messeapp.core.favorites2;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public class IdFilterBuilder extends ListPageBuilder<IdFilterBuilder, StandEntitiesPresenter> {

    protected String[] ids;

    @Inject
    IdFilterBuilder(Provider<StandEntitiesPresenter> provider) {
        super(provider);
    }

    @Override
    @NonNull
    protected String getDefaultTitle() {
        return super.getDefaultTitle();
    }

    @Override
    @NonNull
    public StandEntitiesPresenter build() {
        StandEntitiesPresenter exhibitors = super.build();
        exhibitors.setStandIds(ids);
        return exhibitors;
    }

    /**
     * Stored ids change only when AppUtils.filterNotNull returns a non-empty array; otherwise, for
     * example with setIds(), the earlier ids remain.
     */
    public IdFilterBuilder setIds(String... ids) {
        ids = AppUtils.filterNotNull(String.class, ids);
        if (ids != null && ids.length > 0) {
            this.ids = ids;
        }
        return this;
    }
}
