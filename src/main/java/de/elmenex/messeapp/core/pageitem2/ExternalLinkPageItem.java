/*
 * Opens a URL outside the app's own pages. setUrl keeps the raw URL in a field and puts the
 * resolved form into the page arguments. showPage tracks the action and page view, then sends an
 * ACTION_VIEW intent through AppUtils.openIntent with the new-task setting given by
 * setOpenInNewTask. getTrackingKey builds its key from the resolved argument, not from the raw
 * field.
 */
package de.elmenex.messeapp.core.pageitem2;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Inject;

public class ExternalLinkPageItem extends PageItem {
  private String url;
  private boolean external;

  @Inject
  ExternalLinkPageItem() {}

  @Override
  protected void navigate(Class<? extends BaseDrawerActivity> naviActivityClass) {
    super.navigate(null);
  }

  /**
   * Returns null for null or empty input and keeps URLs that start with "http" or one of the two
   * local file prefixes. Anything else gets the base URL in front, e.g. "fair/info.html" becomes
   * AppUtils.getBaseUrl() + "fair/info.html".
   */
  private String resolveUrl(String url) {
    if (AppUtils.isNullOrEmpty(url)) return null;

    boolean absoluteUrl = (url.startsWith("http") || url.startsWith("file:///android_asset/") || url.startsWith("file:///data/data/"));
    if (!absoluteUrl) return AppUtils.getBaseUrl() + url;

    return url;
  }

  @Override
  protected void showPage(Class<? extends BaseDrawerActivity> activityClass) {
    // Checks only for null; a relative URL is opened resolved below.
    if (url == null) {
      Log.w("ExternalLinkPageItem", "tried to open null url");
      return;
    }

    AnalyticsTracker.getInstance().trackAction(
        AnalyticsTracker.UserAction.OPEN_URL,
        "external_" + getPageId(), "url_" + url);
    Log.d("ExternalLinkPageItem", "openExternURL(" + url + ")");
    AnalyticsTracker.getInstance().trackPageView(AnalyticsTracker.PageRoute.WEBSITE, url);

    Intent intent = new Intent(Intent.ACTION_VIEW);
    // Only a URL without a scheme is relative; mailto:, tel: and the like open as they are.
    String resolvedUrl = resolveUrl(url);
    intent.setData(Uri.parse(resolvedUrl != null && Uri.parse(url).getScheme() == null ? resolvedUrl : url));
    AppUtils.openIntent(intent, external);
  }

  @Override
  protected Fragment createFragment() {
    return null; // not needed
  }

  @Override
  protected String getTrackingKey() {
    // Reads the resolved URL that setUrl put into the arguments, so the key depends on setUrl
    // having run first.
    String encodedUrl = AppUtils.encodeUrl(getPageArguments().getString("url"));
    return AnalyticsTracker.PageRoute.INFOPAGE + encodedUrl;
  }

  void setOpenInNewTask(boolean external) {
    this.external = external;
  }

  /**
   * Keeps the raw URL and the resolved URL in the page arguments.
   */
  void setUrl(String url) {
    this.url = url;
    getPageArguments().putString("url", resolveUrl(url));
  }
}
