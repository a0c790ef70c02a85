/*
 * A page item that shows a SharingInfoPageFragment for a web or local file URL. The resolved URL
 * and two display flags are passed through the page arguments. setUrl normalises the URL before
 * storing it, and getTrackingKey derives the analytics route from that stored value.
 */
package de.elmenex.messeapp.core.injection.web;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.fragments.SharingInfoPageFragment;

import javax.inject.Inject;

public class WebPage extends PageItem {
    @Inject WebPage() {
    }

    void setUrl(String url) {
        String realUrl = resolveUrl(url);
        getPageArguments().putString("url", realUrl);
    }

    void setAutoRotate(boolean autoRotate) {
        getPageArguments().putBoolean("auto_rotate", autoRotate);
    }

    void setCachingDisabled(boolean cachingDisabled) {
        getPageArguments().putBoolean("no_cache", cachingDisabled);
    }

    @Override
    protected String getTrackingKey() {
        String filepath = AppUtils.getFilePath(getPageArguments().getString("url"));
        return AnalyticsTracker.PageRoute.INFOPAGE + filepath;
    }

    @Override
    protected Fragment createFragment() {
        return new SharingInfoPageFragment();
    }

    /**
     * URLs that start with http (which covers https), the app asset path or the app data path are
     * kept as given. Anything else is treated as relative, so "help.html" becomes the web base URL
     * followed by "help.html". A null url throws a NullPointerException at startsWith.
     */
    private String resolveUrl(String url) {
        boolean isValidUrl = url.startsWith("http")
                || url.startsWith("file:///android_asset/")
                || url.startsWith("file:///data/data/");

        return isValidUrl ? url : AppUtils.getWebBaseUrl() + url;
    }
}
