/*
 * Page item that keeps a url, an RSS news item id and a share-button flag in its page arguments,
 * to be read by the InfoPageFragment it creates. WebPageBuilder's sub builders call the
 * package-private setters after the base build.
 */
package de.elmenex.messeapp.core.pageitem2;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.fragments.InfoPageFragment;
import de.elmenex.messeapp.core.injection.PageItem;

import javax.inject.Inject;

/**
 * PageItem to display web pages inside an InfoPageFragment
 *
 */
public class WebPage extends PageItem {

    @Inject
    WebPage() {}

    @Override
    protected String getTrackingKey() {
        // The url stored by setUrl is appended to the website route, so each address gets its own
        // key.
        return AnalyticsTracker.PageRoute.WEBSITE + getPageArguments().getString("url");
    }

    void setRssNewsItemId(String id){
        getPageArguments().putString("rssNewsItemId", id);
    }

    void setShowShareButton(boolean showShareButton) {
        getPageArguments().putBoolean("showShareButton", showShareButton);
    }

    void setUrl(String url){
        getPageArguments().putString("url", url);
    }

    @Override
    protected Fragment createFragment() {
        return new InfoPageFragment();
    }
}
