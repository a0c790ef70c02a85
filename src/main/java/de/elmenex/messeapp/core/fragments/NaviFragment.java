/*
 * Shows a navigation page whose layout comes from the arguments. Views found by tag get a shared
 * click listener that opens the page whose id follows "##" in the tag. One BannerManager drives
 * three sponsor banner views, with place names built from the page id. The manager is created in
 * onCreateView, started in onStart, stopped and cleared in onStop, and released in onDestroyView.
 */
package de.elmenex.messeapp.core.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.module.android.bannerengine.BannerConfig;
import de.elmenex.module.android.bannerengine.BannerManager;
import de.elmenex.module.android.bannerengine.gallery.SponsorGalleryView;
import de.elmenex.messeapp.core.tools.UiHelper;

import java.util.List;

public class NaviFragment extends BaseFragment {

    private String titleText;
    private BannerManager bannerManager;

    /**
     * Diese Methode setzt die Click-Listeners für alle Views, die über ihren Tag gefunden werden.
     *
     * @param view die Wurzel-View, in der gesucht wird
     */
    protected void setClickListeners( View view ) {

        List<View> containsStartPageId = UiHelper.instance.findViewsByTag( (ViewGroup) view , ".*" );
        // One listener instance serves every tagged view, because it keeps no state and reads
        // everything from the clicked view's tag.
        PageClickListener pageClickListener = new PageClickListener();
        for ( View containedView: containsStartPageId ) {
            containedView.setOnClickListener( pageClickListener );
        }
    }

    @Override
    protected CharSequence getTitle2() {
        return titleText;
    }

    @Override
    public void onCreate ( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );
        setHasOptionsMenu( true );
        // Read once per creation; getTitle2 returns this cached value.
        titleText = getArguments().getString( "pi_pageTitle" );

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView( inflater , container , savedInstanceState );
        Bundle args = getArguments();
        // Inflating from a resource id in the arguments lets one fragment class serve different
        // navigation layouts.
        View view = inflater.inflate( args.getInt( "layoutResId" ), container, false );
        this.setClickListeners( view );
        ImageView rollingBannerView = view.findViewById( ViewIds.rollingBanner );
        ImageView sponsorTabBarView = view.findViewById( ViewIds.sponsorTabBar );
        SponsorGalleryView sponsorGalleryView = view.findViewById( ViewIds.sponsorGallery );

        BaseDrawerActivity activity = AppHolder.component.getDrawerActivity();

        AppSettings settings = AppHolder.component.getAppSettings();
        String pageId = args.getString( "PageItem.pageId" );
        // Place names combine the page id with the banner type; for example, page id home gives
        // navi_home_SponsorBanner.
        BannerConfig appFrameConfig = new BannerConfig( "navi_" + pageId + "_SponsorBanner" , "SponsorBanner" );

        // The manager is built around the rolling banner view, and the tab bar and gallery views
        // are bound to it afterwards with their own places.
        BannerManager.Builder.Binding tmpBuilder = BannerManager.builderFor( rollingBannerView ).forPlace( appFrameConfig );
        tmpBuilder.setActivity( activity );
        tmpBuilder.setBannerHandler( settings );
        bannerManager = tmpBuilder.build();
        BannerConfig sponsorTabbarConfig = new BannerConfig( "navi_" + pageId + "_SponsorTabBar" , "SponsorTabBar" );
        bannerManager.bind( sponsorTabBarView , sponsorTabbarConfig );
        BannerConfig sponsorGalleryConfig = new BannerConfig( "navi_" + pageId + "_SponsorGallery" , "SponsorGallery" , false );
        bannerManager.bind( sponsorGalleryView , sponsorGalleryConfig );

        return view;

    }

    @Override
    public void onDestroyView() {
        // The release happens before the base class tears down the view.
        bannerManager.release();
        super.onDestroyView();
    }

    @Override
    public void onStart () {
        super.onStart();
        bannerManager.startBanners();

    }

    @Override
    public void onStop () {

        super.onStop();
        // Each onStart starts the banners and each onStop stops the timer and clears the views, so
        // banners run only while the fragment is started.
        bannerManager.stopTimer();
        bannerManager.clearViews();

    }

    /**
     * Öffnet die Seite, deren Page-Id im Tag der geklickten View nach "##" steht.
     */
    private static class PageClickListener implements View.OnClickListener {

        @Override
        public void onClick (View view) {

            // Tags must be Strings with the page id after "##"; for example, nav##program yields
            // program. A tag without "##" has no element 1 and throws.
            String[] tag = ( (String) view.getTag() ).split( "##" );
            String pageId = tag[1];

            // Unknown page ids are only logged, and the click does nothing else.
            PageItem pageItem = AppHolder.component.getPageRegistry().findPageItem( pageId );
            if ( pageItem != null ) {
                pageItem.displayPage();
            } else {
                Log.w( "NaviFragment" , "no page item for '" + pageId + "' found." );
            }
        }

    }

}
