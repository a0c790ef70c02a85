/*
 * Activity page item preset to open MatchInterestsActivity_ with the match-interests title and the
 * MATCH_PROFILE_INTERESTS request code; the inherited launch starts it for a result only if that
 * code is positive.
 */
package de.elmenex.messeapp.core.pageitem2;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.activities.MatchInterestsActivity_;
import de.elmenex.messeapp.core.requests.RequestCode;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Inject;

public class MatchInterestsPageItem extends ActivityPageItem {
  @Inject
  MatchInterestsPageItem() {
    super.setActivityClass2(MatchInterestsActivity_.class);
    setPageTitle(AppUtils.getString(StringResourceIds.match_interests));
    setRequestCode(RequestCode.MATCH_PROFILE_INTERESTS.code);
  }

  @Override
  protected String getTrackingKey() {
    return AnalyticsTracker.PageRoute.PROFILE_MATCH_INTERESTS.toString();
  }

  /**
   * Looks the string up again on every call instead of using the title stored by the constructor.
   */
  @Override
  public String getPageTitle() {
    return AppUtils.getString(StringResourceIds.match_interests);
  }
}
