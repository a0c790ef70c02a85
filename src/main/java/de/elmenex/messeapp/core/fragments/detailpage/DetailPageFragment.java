/*
 * Hosts an entity's detail page. onCreate takes the DetailBlockManager from the page item and the
 * entity from that manager. onCreateView inflates the page, optionally sets up a collapsible
 * header, renders the sections into the sections container and builds a sponsor splash banner.
 * With no page item, the fragment requests fullscreen and relies on onCreateView returning the
 * inflated layout before any setup. A failure during section or banner setup is logged and also
 * requests fullscreen. The fragment also hides the keyboard on outside touches, relays contact and
 * calendar activity results as EventBus events, and ties banner timers, header closing and
 * presenter cleanup to the lifecycle.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import app.store.Identifiable;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.fragments.BaseFragment;
import de.elmenex.messeapp.core.requests.RequestCode;
import de.elmenex.messeapp.core.events.CalendarStatusEvent;
import de.elmenex.messeapp.core.events.MessageEvent;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.DetailBlockManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.network.ViewUtils;
import de.elmenex.messeapp.core.view.collapsibleheader.EntityHeaderView;
import de.elmenex.module.android.bannerengine.BannerConfig;
import de.elmenex.module.android.bannerengine.BannerManager;

import java.io.Closeable;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class DetailPageFragment<T extends io.realm.RealmObject & Identifiable> extends BaseFragment
	implements BaseDrawerActivity.TouchEventListener
{

	/**
	 * Set from the presenter in onCreate; attached to every MessageEvent and CalendarStatusEvent
	 * posted here, and its id forms the banner key.
	 */
	private T entity;

	private NestedScrollView scrollView;
	private DetailBlockManager<T> presenter;
	private BannerManager sponsorBanner;
	private EntityHeaderView<T> collapsibleHeader;
	/**
	 * Saved before the toolbar elevation is zeroed for the header; onDestroyView applies it back,
	 * and if the header was never enabled it still holds its default of 0.
	 */
	private float toolbarElevation;

	/**
	 * resultCode is not consulted; only the presence of result data and its URI decide what is
	 * posted.
	 */
	private void handleContactResult(int resultCode, final Intent data)
	{
		if (data == null)
		{
			// no result data: notify without an id after a short delay
			new Handler(Looper.getMainLooper()).postDelayed(() -> {
				EventBus.getDefault().post(new MessageEvent(entity, null));
			}, 500);
			return;
		}
		Uri calendarUri = data.getData();
		Activity activity = getActivity();
		if(activity != null && calendarUri != null) {
			// Only the _id column is requested; the first row's value becomes the calendar id in
			// the MessageEvent.
			Cursor cursor = activity.getContentResolver()
						  .query(calendarUri, new String[] {"_id"}, null, null, null);
			// With a null cursor or no rows nothing is posted, unlike the no-data case, which
			// still posts an event with a null id.
			if (cursor != null && cursor.moveToFirst()) {
				String calendarId = cursor.getString(cursor.getColumnIndex("_id"));

				Log.i("DetailPage", calendarId);
				EventBus.getDefault().post(new MessageEvent(entity, calendarId));
				cursor.close();
			}
		}
	}

	private void postCalendarRefresh()
	{
		EventBus.getDefault().post(new CalendarStatusEvent(entity));
	}

	private void initSponsorBanner()
	{
		BaseDrawerActivity activity = AppHolder.component.drawerActivity();
		AppSettings settings = AppHolder.component.appSettings();
		String entityType;
		// Maps the presenter's type to the banner key prefix; unlisted types give null, which
		// string concatenation writes as the text "null" in the key.
		switch(presenter.getType()) {
			case EXHIBITOR:
				entityType = "organization";
				break;
			case PRODUCT:
				entityType = "product";
				break;
			case TRADEMARK:
				entityType = "trademark";
				break;
			case NEWS:
				entityType = "news";
				break;
			case EVENT:
				entityType = "event";
				break;
			case EVENT_DATE:
				entityType = "date";
				break;
			case PERSON:
				entityType = "person";
				break;
			case TICKET:
				entityType = "ticket";
				break;
			default:
				entityType = null;
				break;
		}
		String entityId = entity.getId();

		BannerManager.Builder.Binding builder = BannerManager.newBuilder();
		builder.setActivity(activity);
		builder.setBannerHandler(settings);
		// The manager is built whether or not a config exists, so onStart and onStop always have a
		// manager to drive once this has run.
		sponsorBanner = builder.build();

		// Example: an exhibitor with id 42 gives the key
		// organization_details_42_SponsorSplashscreen.
		String key = entityType + "_details_" + entityId + "_SponsorSplashscreen";
		BannerConfig bannerConfig = settings.createSplashscreenBanner(key);
		if (bannerConfig != null) {
			sponsorBanner.enablePlace(bannerConfig);
		}
	}

	private void initSectionPresenters(View rootView)
	{
		DetailBlockManager.BlockOrder order = DetailBlockManager.BlockOrder.DEFAULT;
		// Sections always render in DEFAULT order into this container, which scrollToSection and
		// dispatchTouchEvent also rely on.
		LinearLayout container = (LinearLayout) rootView.findViewById(ViewIds.detail_sections_container);
		presenter.render(container, order);
	}

	public EntityHeaderView<T> getCollapsibleHeader() {
		return collapsibleHeader;
	}

	public void scrollToSection(final int resId, final boolean animate, final Runnable onCompleted) {
		View root = getView();
		if (root == null) {
			Log.e("DetailPage", "no root view found");
			return;
		}
		final View target = root.findViewById(resId);
		ViewParent parent = target.getParent();
		// Only direct children are accepted because getTop() is measured within the parent, so
		// only then does it give a scroll offset inside the container.
		if(!(parent instanceof View) || ((View)parent).getId() != ViewIds.detail_sections_container) {
			throw new IllegalArgumentException("the view is not a direct child of the detail sections container");
		}
		// Posted to the scroll view so it runs after pending layout; onCompleted runs right after
		// the scroll call, which for smoothScrollTo is before the animation ends.
		scrollView.post(() -> {
			if (animate) {
				scrollView.smoothScrollTo(0, target.getTop());
			} else {
				scrollView.scrollTo(0, target.getTop());
			}
			if(onCompleted != null) {
				onCompleted.run();
			}
		});
	}
	
	public boolean isHeaderEnabled()
	{
		// NEWS pages follow showPlanning; every other type follows showNewsDates.
		if (presenter.getType() == BaseDetailFragment.EntityType.NEWS) {
			return AppConfig.getInstance().showPlanning;
		} else {
			return AppConfig.getInstance().showNewsDates;
		}
	}

	@Override
	public void dispatchTouchEvent(MotionEvent ev)
	{
		// Only ACTION_DOWN is inspected, and only when the focused view is an EditText.
		if(ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			View v = getActivity().getCurrentFocus();
			if(v instanceof EditText)
			{
				Rect r = new Rect();
				v.getGlobalVisibleRect(r);
				// touch outside the focused text field hides the keyboard
				if(!r.contains((int) ev.getRawX(), (int) ev.getRawY()))
				{
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					// Moving focus to the sections container makes the text field lose focus once
					// the keyboard is hidden.
					getActivity().findViewById(ViewIds.detail_sections_container).requestFocus();
				}
			}
		}
	}

	@Override
	protected CharSequence getTitle2()
	{
		// getArguments() must be non-null here; the title is the pi_pageTitle argument.
		return getArguments().getString("pi_pageTitle");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Contact results are handled at once, while calendar results post a CalendarStatusEvent
		// one second later; super runs for every request code.
		if (requestCode == RequestCode.ADD_CONTACT_REQUEST_CODE.code)
		{
			handleContactResult(resultCode, data);
		}
		else if (requestCode == RequestCode.CALENDAR_REQUEST_CODE.code)
		{
			new Handler(Looper.getMainLooper()).postDelayed(this::postCalendarRefresh, 1000);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		PageItem page = getPage();
		// presenter and entity stay null in this case, so the rest of the page depends on
		// onCreateView's isFullscreenRequested check returning early.
		if(page == null) {
			Log.e("DetailPage", "no detail page item found");
			requestFullscreen();
			return;
		}
		this.presenter = (DetailBlockManager<T>) page.getPageComponent().getListSource();
		this.entity = presenter.getEntity();
	}

	@Override
	public View onCreateView(
		@NonNull LayoutInflater inflater,
		ViewGroup container,
		Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		ViewGroup rootView = (ViewGroup) inflater.inflate(LayoutIds.detail_page, container, false);
		// The early return also skips touch-listener registration; onDestroyView null-checks the
		// banner and presenter.
		if(isFullscreenRequested()) {
			return rootView;
		}
		activity.addTouchListener(this);

		scrollView = rootView.findViewById(ViewIds.scrollViewExhibitorDetail);
		if(this.isHeaderEnabled())
		{
			Toolbar toolbar = activity.findToolbar();
			if (toolbar != null) {
				toolbarElevation = ViewUtils.getAppBarElevation(toolbar);
				ViewUtils.setAppBarElevation(toolbar, 0);
			}
			collapsibleHeader = rootView.findViewById(ViewIds.collapsible_header);
			// The header shows the entity of the page cast to BaseDetailFragment, not the field
			// taken from the presenter.
			BaseDetailFragment detailFragment = (BaseDetailFragment) getPage();
			io.realm.RealmObject entity = detailFragment.getEntity();
			int headerLayout = detailFragment.getHeaderLayout();
			// A layout of 0 removes the header, the default layout reuses the inflated header, and
			// any other layout replaces it with a freshly inflated view appended to the root.
			if(headerLayout == 0) {
				rootView.removeView(collapsibleHeader);
			} else if (headerLayout == LayoutIds.view_header_detail_default) {
				((EntityHeaderView)collapsibleHeader).showEntity(entity);
			} else {
				rootView.removeView(collapsibleHeader);
				collapsibleHeader = (EntityHeaderView<T>)inflater.inflate(headerLayout, rootView, false);
				rootView.addView(collapsibleHeader);
				((EntityHeaderView)collapsibleHeader).showEntity(entity);
			}
		}
		// An exception from either step is logged and switches to fullscreen, but the partly
		// set-up view is still returned.
		try
		{
			initSectionPresenters(rootView);
			initSponsorBanner();
		} catch (Exception e)
		{
			Log.e("DetailPage", "init detail block presenters failed", e);
			requestFullscreen();
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The header is closed in onDestroy rather than with the view; an IOException from close
		// is ignored.
		if(collapsibleHeader != null && collapsibleHeader instanceof Closeable) {
			try {
				((Closeable)collapsibleHeader).close();
			} catch (IOException ignored) {

			}
		}
	}

	@Override
	public void onDestroyView()
	{
		// Undoes onCreateView: releases the banner, closes all presenter blocks, reapplies the
		// saved toolbar elevation and removes the touch listener.
		super.onDestroyView();
		if (sponsorBanner != null)
		{
			sponsorBanner.release();
		}
		if (presenter != null)
		{
			presenter.closeAll();
		}
		if (activity.findToolbar() != null) {
			ViewUtils.setAppBarElevation(activity.findToolbar(), toolbarElevation);
		}
		activity.removeTouchListener(this);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Banners start with each onStart; onStop stops the timer and clears the banner views.
		if (sponsorBanner != null)
		{
			sponsorBanner.startBanners();
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
		if (sponsorBanner != null)
		{
			sponsorBanner.stopTimer();
			sponsorBanner.clearViews();
		}
	}
}
