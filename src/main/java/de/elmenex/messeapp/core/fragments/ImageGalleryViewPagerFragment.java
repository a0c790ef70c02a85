/*
 * Pages through gallery images with one ImagePageBuilder per image, opening at the index passed in
 * the arguments. getPageFactories iterates the images list, so initViews2 stores that list before
 * delegating to the base class.
 */
package de.elmenex.messeapp.core.fragments;

import android.os.Bundle;

import de.elmenex.messeapp.core.tabs.TabbedFragment;
import de.elmenex.messeapp.core.fragments.detailpage.GalleryImage;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageItemBuilder;
import de.elmenex.messeapp.core.injection.image.ImagePageBuilder;
import de.elmenex.messeapp.core.ViewIds;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.jetbrains.annotations.NotNull;

/**
 * Shows the gallery images in a view pager, starting at the given index.
 */
@EFragment(resName = "imagegallery_viewpager")
public class ImageGalleryViewPagerFragment extends TabbedFragment {

    private ArrayList<GalleryImage> images;

    public ImageGalleryViewPagerFragment () {
        super( 1 , false );
    }

    @Override
    protected void initViews2() {
        Bundle args = getArguments();
        // Without arguments the base setup is skipped entirely.
        if ( args == null ) {
            return;
        }
        images = args.getParcelableArrayList( "ImageGalleryViewPagerFragment.images" );
        super.initViews2();
    }

    @Override
    protected int getInitialPage() {
        Bundle args = getArguments();
        if ( args == null ) {
            return 0;
        }
        // Defaults to 0 when the start index is absent.
        return args.getInt( "ImageGalleryViewPagerFragment.startIndex" );
    }

    @Override
    protected
    @NotNull
    List<PageItemBuilder< ? , ? extends PageItem > > getPageFactories () {

        List<PageItemBuilder< ? , ? extends PageItem > > pages = new ArrayList<>();
        for (GalleryImage image : images) {
            ImagePageBuilder page = pageManager.createImagePageItem();
            // subtitle holds the URL. Resource id 0 makes ImageFragment use the URL, and
            // 0xffffffff gives an opaque white background.
            page.setImageUrl( image.subtitle );
            page.setImageResId( 0 );
            page.setBackgroundColor( 0xffffffff );
            pages.add( page );
        }
        return pages;
    }

    @Override
    protected int getViewPagerId() {
        return ViewIds.viewpager;
    }
}
