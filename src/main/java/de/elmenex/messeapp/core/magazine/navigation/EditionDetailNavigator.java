/*
 * Page item that opens EditionDetailActivity_ and tracks it as the edition route text followed by
 * the "editionId" extra, e.g. the route text plus 42. A missing id appends the text null.
 */
package de.elmenex.messeapp.core.magazine.navigation;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.pageitem2.ActivityPageItem;
import de.elmenex.messeapp.core.magazine.activity.EditionDetailActivity_;

import javax.inject.Inject;

public class EditionDetailNavigator extends ActivityPageItem {
    @Inject
    EditionDetailNavigator() {
        setActivityClass2(EditionDetailActivity_.class);
    }

    @Override
    protected String getTrackingKey() {
        return AnalyticsTracker.PageRoute.MAGAZINE_EDITION + extras.getString("editionId");
    }
}
