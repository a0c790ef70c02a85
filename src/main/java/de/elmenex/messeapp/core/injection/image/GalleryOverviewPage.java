/*
 * A page item that shows a GalleryFragment and reports no tracking key. The image list reaches the
 * fragment through the page arguments bundle under a fixed key.
 */
package de.elmenex.messeapp.core.injection.image;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.fragments.detailpage.GalleryImage;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.fragments.GalleryFragment;

import java.util.ArrayList;

import javax.inject.Inject;

public class GalleryOverviewPage extends PageItem {
    @Inject
    GalleryOverviewPage() {}

    void setImages(ArrayList<GalleryImage> images) {
        // The list is stored as a parcelable list, so GalleryImage must be Parcelable. Any reader
        // of the arguments needs this exact key.
        getPageArguments().putParcelableArrayList("ImageGalleryOverviewPageItem.images", images);
    }

    @Override
    protected String getTrackingKey() {
        return null;
    }

    @Override
    protected Fragment createFragment() {
        return new GalleryFragment();
    }
}
