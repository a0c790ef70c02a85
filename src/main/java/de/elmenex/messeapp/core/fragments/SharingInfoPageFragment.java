/*
 * Extends the info page with sharing, hall menu actions and a sponsor splash banner. onCreate
 * looks up an optional ShareContext in Realm by an id from the arguments. That lookup decides
 * whether the share button appears, and it supplies the subject and text of the share intent. On
 * the page with id "hallplan" the menu gains hall list and where-am-I entries. The web view gets a
 * JavaScript bridge, and the banner manager set up in onCreateView is started in onStart, stopped
 * in onStop and released in onDestroyView.
 */
package de.elmenex.messeapp.core.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.exhibitor.filter.ListFilterBuilder;
import de.elmenex.messeapp.core.exhibitor.filter.ExhibitorListBuilder;
import de.elmenex.messeapp.core.halllists.HallListBuilder;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.context.ShareContext;
import de.elmenex.messeapp.core.IdResIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.JavascriptBridge;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.module.android.bannerengine.BannerManager;
import de.elmenex.module.android.bannerengine.BannerConfig;
import de.elmenex.messeapp.core.list.adapters.ExhibitorItemBinder;
import de.elmenex.messeapp.core.list.adapters.HallItemBinder;

import io.realm.RealmQuery;

public class SharingInfoPageFragment extends InfoPageFragment {

    private ShareContext shareContext;
    private String titleText;
    private BannerManager bannerManager;

    private void setupBanner ( View view , String pageId ) {

        BaseDrawerActivity activity = AppHolder.component.getDrawerActivity();

        AppSettings settings = AppHolder.component.getAppSettings();
        // Returns null when no splash banner is configured. The manager is built anyway, so the
        // lifecycle calls below always have one.
        BannerConfig config = settings.createSplashscreenBanner( "infopage_" + pageId + "_SponsorSplashscreen" );

        BannerManager.Builder.Binding builder = BannerManager.newBuilder();
        builder.setActivity( activity );
        builder.setBannerHandler( settings );
        bannerManager = builder.build();
        if ( config != null ) {
            bannerManager.enablePlace( config );
        }
    }

    @Override
    protected void configureWebView( View view ) {
        super.configureWebView( view );
        // Scripts in the page reach the bridge through the global object named android.
        webView.addJavascriptInterface( new JavascriptBridge (), "android" );
    }

    @Override
    protected void shareNews() {

        // The action is tracked before the chooser opens and is labelled with the page title.
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.SOCIAL_MEDIA_POST , "info", "info_" + titleText);
        Intent sharingIntent = new Intent( Intent.ACTION_SEND );
        sharingIntent.setType( "text/plain" );
        // Needs a non-null shareContext; onCreateOptionsMenu enables the share button only when
        // one was found.
        sharingIntent.putExtra( Intent.EXTRA_SUBJECT , shareContext.getTitle() );
        sharingIntent.putExtra( Intent.EXTRA_TEXT , shareContext.getDescription() );
        startActivity( Intent.createChooser( sharingIntent , AppUtils.getString( StringResourceIds.share_intent_title ) ) );

    }

    @Override
    protected CharSequence getTitle2() {
        return titleText;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );
        String id = getArguments().getString( "shareContextId" );
        if ( id != null ) {
            // Realm returns the first ShareContext whose realmId matches, or null. shareContext
            // also stays null when no id is given.
            RealmQuery query = activity.getRealm().where( ShareContext.class );
            query.equalTo( "realmId" , id );
            shareContext = (ShareContext) query.findFirst();
        }
        // Cached for getTitle2 and for the analytics label in shareNews.
        titleText = getArguments().getString( "pi_pageTitle" );
        setHasOptionsMenu( true );

    }

    @Override
    public void onCreateOptionsMenu( Menu menu , MenuInflater inflater ) {

        // Set before super so the base menu setup knows whether sharing is possible.
        showShareButton = shareContext != null;
        super.onCreateOptionsMenu( menu , inflater );

        // Zeige ikone hallen -> hallenplan nur auf dem Eintrag Hallenplan
        if ( "hallplan".equals( getArguments().getString( "PageItem.pageId" ) )  ) {
            // The hall menu is added only on the page with id hallplan.
            AppUtils.inflateMenu( menu , inflater, IdResIds.hall_menu );
            if ( AppConfig.getInstance().showStandMap ) {
                // The where-am-I item becomes visible only when stand maps are enabled in the app
                // config.
                menu.findItem( ViewIds.mn_whereami ).setVisible( true );
            }
        }

    }

    @Override
    public View onCreateView( @NonNull LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState ) {
        View v = super.onCreateView( inflater , container , savedInstanceState );
        // The banner is set up here so that bannerManager exists before onStart and onDestroyView
        // use it.
        setupBanner( v , getArguments().getString( "PageItem.pageId" ) );
        return v;
    }

    @Override
    public void onDestroyView() {
        // Released before the base class tears down the view.
        bannerManager.release();
        super.onDestroyView();
    }
    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {

        if ( item.getItemId() == ViewIds.mn_halls ) {

            // Opens the hall list in HALLPLAN click mode.
            HallListBuilder builder = pageManager.createHallsListPageItem();
            builder.withMode( HallItemBinder.ClickTarget.HALLPLAN );
            builder.build().displayPage();
            return true;

        }
        if ( item.getItemId() == ViewIds.mn_whereami ) {

            // Opens the stand list with the where-am-I source. The builder is cast to
            // ExhibitorListBuilder to build the page item.
            ListFilterBuilder builder = pageManager.createStandBindingsListPageItem();
            builder.withSource( ExhibitorItemBinder.ClickMode.HALLPLAN_WHEREAMI );
            ( (ExhibitorListBuilder) builder ).build().displayPage();
            return true;

        }
        // Any other item goes to the base class.
        return super.onOptionsItemSelected( item );

    }

    @Override
    public void onPause () {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState( outState );
    }

    @Override
    public void onStart () {
        super.onStart();
        // Started on each onStart and stopped in onStop, so the banner runs only while the
        // fragment is started.
        bannerManager.startBanners();
    }

    @Override
    public void onStop () {

        super.onStop();
        bannerManager.stopTimer();
        bannerManager.clearViews();

    }

}
