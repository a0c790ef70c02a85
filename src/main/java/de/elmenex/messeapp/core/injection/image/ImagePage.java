/*
 * A page item that shows an ImageFragment. Its image comes as a resource id or a URL, together
 * with a background colour, all passed through the page arguments. The builder fills these values
 * via the package-private setters, and getTrackingKey later derives an analytics route from the
 * stored URL.
 */
package de.elmenex.messeapp.core.injection.image;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.fragments.ImageFragment;

import javax.inject.Inject;

public class ImagePage extends PageItem {
    @Inject ImagePage() {}

    void setImageResId(int imageResId) {
        getPageArguments().putInt("imageResId", imageResId);
    }

    void setImageUrl(String url) {
        // Relative paths get the image base path prefixed, e.g. "a/b.png" becomes base path plus
        // "a/b.png", which ImageFragment decodes as a file.
        if (AppUtils.isAbsoluteUrl(url))
            getPageArguments().putString("imageUrl", url);
        else
            getPageArguments().putString("imageUrl", AppUtils.getImageBasePath() + url);
    }

    void setBackgroundColor(int backgroundColor) {
        getPageArguments().putInt("backgroundColor", backgroundColor);
    }

    @Override
    protected String getTrackingKey() {
        // This reads back the URL after any base-path prefixing. The tracking key is the image
        // route constant followed by whatever AppUtils.getFilePath returns for that URL.
        String filepath = AppUtils.getFilePath(getPageArguments().getString("imageUrl"));
        return AnalyticsTracker.PageRoute.IMAGE + filepath;
    }

    @Override
    protected Fragment createFragment() {
        return new ImageFragment();
    }
}
