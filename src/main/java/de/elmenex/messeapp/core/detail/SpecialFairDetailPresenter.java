/*
 * Page item for a special fair detail page. The page id is kept in the page arguments under
 * "detailPageId", where the tracking key reads it, and the page is shown with
 * DynamicDetailPageFragment.
 */
package de.elmenex.messeapp.core.detail;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.AnalyticsTracker.PageRoute;
import de.elmenex.messeapp.core.fragments.DynamicDetailPageFragment;
import de.elmenex.messeapp.core.injection.PageItem;

import javax.inject.Inject;

public class SpecialFairDetailPresenter extends PageItem
{
    @Inject
    SpecialFairDetailPresenter()
    {
        super();
    }

    void setDetailPageId(final String detailPageId)
    {
        getPageArguments().putString("detailPageId", detailPageId);
    }

    @Override protected String getTrackingKey()
    {
        // If setDetailPageId was never called, the arguments have no id and the key ends with
        // whatever getString returns for a missing entry.
        return PageRoute.SPECIAL_FAIR_DETAIL.toString() + getPageArguments().getString("detailPageId");
    }

    @Override
    protected Fragment createFragment()
    {
        return new DynamicDetailPageFragment();
    }
}
