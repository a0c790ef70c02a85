package de.elmenex.module.android.bannerengine;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import lib.android.base.common.event.app.SponsorUpdateFinishedEvent;
import app.placeholder.Sentinel;
import app.util.BitmapUtils;
import app.util.StringUtils;

import de.elmenex.module.android.bannerengine.gallery.SponsorGalleryView;
import de.elmenex.module.android.bannerengine.handler.BannerHandler;
import de.elmenex.module.android.bannerengine.model.BannerEntry;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 
 * This manager class controls the banners.
 * 
 */

public class BannerManager implements View.OnClickListener, Serializable {

	/**
	 * Places with isActive rotate on a timer, places with isEnabled show a splash, and all others
	 * show one banner per refresh.
	 */
	private static final String TAG = BannerManager.class.getSimpleName();

	private boolean hasBanners = false;

	// banner places to display
	private Set<BannerConfig> places = new HashSet<BannerConfig>();

	// mapping from view to banner
	private WeakHashMap<View, BannerItem> bannerByView = new WeakHashMap<View, BannerItem>();
	private WeakHashMap<View, BannerConfig> placeByView = new WeakHashMap<View, BannerConfig>();

	private int visibility = View.GONE;

	// current banner index
	private int currentIndex;
	// next banner index of each place
	private Map<BannerConfig, Integer> indexByPlace = new HashMap<BannerConfig, Integer>();
	private boolean clickEnabled = true;

	// banner display task
	private java.util.Timer timer;

	private BannerHandler bannerHandler;
	private SharedPreferences prefs;

	private Activity activity;

	/**
	 * reloads the banners of all places and restarts the display
	 */
	private void refresh() {
		// The timer must stop before the items are cleared, or a task would rotate stale lists.
		stopTimer();
		clearViews();
		for (BannerConfig place : places) {
			// The list is emptied so that loadBanners fetches it again from the handler.
			place.getItems().clear();
			addPlace(place);
		}
		startBanners();
	}

	/**
	 * the manager instance can only be created using a builder
	 */
	public static class Builder {

		private View view;
		private BannerManager manager = new BannerManager();

		private Builder(View view) {
			this.view = view;
		}

		public class Binding {

			private final View view;
			private final BannerConfig place;

			private Binding(View view, BannerConfig place) {
				this.view = view;
				this.place = place;
			}

			public Binding setActivity(Activity activity) {
				manager.activity = activity;
				return this;
			}

			public Binding setBannerHandler(BannerHandler handler) {
				manager.bannerHandler = handler;
				return this;
			}

			public BannerManager build() {
				if (manager.activity == null) {
					throw new IllegalStateException("activity must be set");
				}
				if (manager.bannerHandler == null) {
					throw new IllegalStateException("banner handler must be set");
				}
				// newBuilder() passes nulls, so binding happens only when a view and a place were
				// given.
				if (view != null && place != null) {
					manager.bind(view, place);
				}
				return manager;
			}
		}

		public Binding forPlace(BannerConfig place) {
			return new Binding(view, place);
		}
	}

	public static Builder builderFor(View view) {
		return new Builder(view);
	}

	public static Builder.Binding newBuilder() {
		return new Builder(null).forPlace(null);
	}

	// get (and load) banners for the given banner place either from cache or
	// from database
	private List<BannerItem> loadBanners(BannerConfig place) {
		try {
			// An empty list counts as not loaded, so a place with no banners is queried again each
			// time.
			if (place.getItems().isEmpty()) {
				List<BannerItem> items = bannerHandler.loadSponsors(place);
				Collections.sort(items, new BannerComparator());
				place.setItems(items);
			}
			return place.getItems();
		} catch (SQLException ex) {
			Log.e(TAG, "failed to get banners for banner place " + place, ex);
			return Collections.emptyList();
		}
	}

	/**
	 * show a banner on the view for the given banner place
	 * 
	 * @param view
	 *            The view needed to display the banner
	 * @param place
	 *            The place from which the banner will be displayed
	 * @param index
	 *            The index of the banner to be display
	 */
	private void displayBanner(View view, BannerConfig place, int index) {
		if (view == null || place.getItems().isEmpty()) {
			return;
		}
		List<BannerItem> items = place.getItems();

		if (view instanceof ImageView) {

			// A negative index continues from the place's stored index, and the modulo keeps the
			// index inside the list.
			Integer lastIndex = indexByPlace.get(place);
			currentIndex = index < 0 ? (lastIndex == null ? 0 : lastIndex) % items.size() : index % items.size();

			ImageView imageView = (ImageView) view;
			BannerItem banner = items.get(currentIndex);
			Bitmap img = BitmapUtils.decodeScreenWidth(activity, banner.getImagePath(), false);
			if (img != null) {
				imageView.setVisibility(View.VISIBLE);
				imageView.setImageBitmap(img);
				bannerByView.put(view, banner);
				// Only a decoded image counts as shown, and the index still moves on when decoding
				// fails.
				bannerHandler.onSponsorShown(banner);
			}
			// Each place keeps its own rotation position.
			indexByPlace.put(place, (currentIndex + 1) % items.size());

		} else if (view instanceof SponsorGalleryView) {
			SponsorGalleryView gallery = (SponsorGalleryView) view;
			gallery.setVisibility(View.VISIBLE);
			gallery.setSponsors(items);
			gallery.setBannerHandler(bannerHandler);
			gallery.start();
		}
	}

	/**
	 * starts all banners
	 */
	private void showBanners() {
		for (BannerConfig place : places) {
			// Active places are handled by startSwitchers, so they are skipped here.
			if (place.isActive()) {
				continue;
			}

			if (place.isEnabled()) {
				showSplashBanner(place);
				continue;
			}

			for (WeakReference<View> viewRef : place.getViews()) {
				View currentView = viewRef.get();
				displayBanner(currentView, place, -1);
			}
		}
	}

	/**
	 * shows a splash banner defined by the given place properties.
	 */
	private void showSplashBanner(BannerConfig place) {
		if (place.getItems().isEmpty()) {
			return;
		}
		long currentTimeStamp = System.currentTimeMillis();
		// The default of 30 seconds gives 30 * 1000 = 30,000 ms between splash banners.
		Long delay = place.getLongProperty(BannerConfig.BannerProperty.DELAY, 30) * 1000;
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		Long lastActivation = prefs.getLong(BannerConfig.class.getName() + place.getName(), 0);
		// No new splash is shown while the delay since the last one has not passed.
		if (lastActivation + delay > currentTimeStamp)
			return;
		Random rand = new Random();
		int index = rand.nextInt(place.getItems().size());
		long displayTime = place.getLongProperty(BannerConfig.BannerProperty.DISPLAY_TIME, 5) * 1000;

		Intent i = new Intent(activity, SplashActivity.class);
		i.putExtra("SplashBannerDuration", displayTime);
		i.putExtra("SplashBannerPlaceId", place.getName());
		i.putExtra("SplashBannerIndex", index);
		i.putExtra("SplashBannerImagePath", place.getItems().get(index).getImagePath());
		// Stores the expected end time, which is replaced by the real close time when the splash
		// closes.
		long nextTimeStamp = System.currentTimeMillis() + displayTime;
		prefs.edit().putLong(BannerConfig.class.getName() + place.getName(), nextTimeStamp).apply();
		activity.startActivity(i);
		bannerHandler.onSponsorShown(place.getItems().get(index));
	}

	/**
	 * starts switching of banners for a given view
	 */
	private void startSwitching(View view, BannerConfig place, boolean reload, int index) {
		if (view == null || place.getItems().isEmpty()) {
			return;
		}
		if (!(view instanceof ImageView)) {
			Log.w(TAG, "views for a switching banner place must be an instance of " + ImageView.class.getSimpleName() + " but is " + view.getClass().getSimpleName());
			return;
		}
		// A reload gets a fresh Timer, so tasks from earlier schedules are cancelled.
		if (reload) {
			stopTimer();
			timer = new Timer();
		}
		List<BannerItem> items = place.getItems();
		// A negative index starts at the first banner.
		int idx = index < 0 ? 0 : index % items.size();
		ImageView imageView = (ImageView) view;
		BannerItem banner = items.get(idx);
		Bitmap img = BitmapUtils.decodeScreenWidth(activity, banner.getImagePath(), false);
		if (img != null) {
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageBitmap(img);
		}
		BannerRotator task = new BannerRotator(activity, imageView, this, bannerHandler, items, visibility);

		// The first rotation runs at once, and then every interval, which defaults to 10 s =
		// 10,000 ms.
		timer.schedule(task, 0, place.getLongProperty(BannerConfig.BannerProperty.SWITCH_INTERVAL, 10) * 1000);
	}

	/**
	 * starts all banner switchers
	 */
	private void startSwitchers() {
		// An existing timer means switchers are already running.
		if (timer != null) {
			return;
		}
		stopTimer();
		timer = new Timer();
		for (BannerConfig place : places) {
			if (!place.isActive()) {
				continue;
			}
			for (WeakReference<View> viewRef : place.getViews()) {
				startSwitching(viewRef.get(), place, false, -1);
			}
		}
	}

	private BannerManager() {
		// Registered at once, so release() must be called to unregister.
		EventBus.getDefault().register(this);
	}

	/**
	 * sets the visibility for all displayed banners
	 * 
	 * @param visibility
	 * @return the BannerManager
	 */
	public BannerManager setVisibility(int visibility) {
		if (visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE) {
			this.visibility = visibility;
		} else {
			Log.w(TAG, "tried to set illegal banner visibility " + visibility);
		}
		return this;
	}

	/**
	 * stops the banner switching timer
	 */
	public void stopTimer() {
		// When hasBanners is false the timer is not cancelled even if it exists.
		if (!hasBanners || timer == null) {
			return;
		}
		timer.cancel();
		timer.purge();
		timer = null;
	}

	/**
	 * loads the banners of a banner place
	 * 
	 * @param bannerPlace
	 * @return the BannerManager
	 */
	public BannerManager addPlace(BannerConfig bannerPlace) {
		if (bannerPlace == null)
			return this;
		List<BannerItem> items = loadBanners(bannerPlace);
		if (!items.isEmpty()) {
			// A place without items still joins places, but it does not turn hasBanners on.
			hasBanners = true;
		} else {
			Log.i(TAG, "no banners found for banner place " + bannerPlace);
		}
		places.add(bannerPlace);
		return this;
	}

	/**
	 * binds a view to a banner place
	 */
	public void bind(View view, BannerConfig place) {
		if (view == null || place == null) {
			return;
		}
		if (!places.contains(place)) {
			addPlace(place);
		}
		place.addView(view);
		// Rotating views do not get a click listener here.
		if (!place.isActive()) {
			view.setOnClickListener(this);
		}
		placeByView.put(view, place);
	}

	/**
	 * enables a place for banner splash screens
	 */
	public void enablePlace(BannerConfig place) {
		if (place == null) {
			return;
		}
		place.setEnabled(true);
		if (!places.contains(place)) {
			addPlace(place);
		}
	}

	public void setClickEnabled(boolean clickEnabled) {
		this.clickEnabled = clickEnabled;
	}

	// only to be called internally
	void handleBannerClick(BannerItem banner) {
		if (!clickEnabled) {
			return;
		}
		String link = banner.getLink();
		// A blank link or the value "none" means the banner is not clickable.
		if (StringUtils.isBlank(link) || "none".equalsIgnoreCase(link)) {
			return;
		}
		bannerHandler.onSponsorClick(banner);
	}

	/**
	 * starts the banner display for all active places, if there are banners
	 * loaded from db
	 * 
	 */
	public void startBanners() {
		if (!hasBanners) {
			return;
		}
		startSwitchers();
		showBanners();
	}

	@Override
	public void onClick(View view) {
		if (!bannerByView.containsKey(view)) {
			// Clicks before a banner was displayed reach this line, because bannerByView is filled
			// only on display.
			Log.wtf(TAG, "unbound view clicked, that's strange!");
			return;
		}
		handleBannerClick(bannerByView.get(view));
	}

	/**
	 * event handler for a closed splash screen; handles the banner click if
	 * the banner was tapped
	 * 
	 * @param bannerEntry
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSplashBannerClosedEvent(BannerEntry bannerEntry) {
		BannerConfig searchedPlace = null;
		for (BannerConfig place : places) {
			// Places are matched by name, the same name the splash received as its place id.
			if (bannerEntry.name.equals(place.getName())) {
				searchedPlace = place;
				break;
			}
		}
		if (searchedPlace == null)
			return;
		// prefs is set in showSplashBanner, otherwise the default preferences are used.
		SharedPreferences shared = prefs != null ? prefs : PreferenceManager.getDefaultSharedPreferences(activity);
		shared.edit().putLong(BannerConfig.class.getName() + searchedPlace.getName(), System.currentTimeMillis()).apply();

		if (bannerEntry.id == 1 && bannerEntry.order >= 0 && bannerEntry.order < searchedPlace.getItems().size()) {
			// order is the random index chosen in showSplashBanner; the item list may have been
			// reloaded in between.
			handleBannerClick(searchedPlace.getItems().get(bannerEntry.order));
		}
	}

	/**
	 * event handler for new banners
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSponsorUpdateFinishedEvent(SponsorUpdateFinishedEvent event) {
		refresh();
	}

	/**
	 * event handler for a switched topic
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTopicSwitchedEvent(Sentinel event) {
		refresh();
	}

	/**
	 * shows the next banner for a given view
	 * 
	 * @param view
	 */
	public void showNextBanner(View view) {
		showBannerAt(view, -1);
	}

	/**
	 * shows a banner at the given index for a given view, by sorted index
	 * 
	 * @param view
	 * @param index
	 */
	public void showBannerAt(View view, int index) {
		BannerConfig place = placeByView.get(view);
		if (place == null) {
			// showBannerAt only works on views bound through bind().
			throw new IllegalArgumentException("view unbound");
		}
		if (!place.isActive()) {
			displayBanner(view, place, index);
		} else {
			stopTimer();
			timer = new Timer();
			for (BannerConfig activePlace : places) {
				if (!activePlace.isActive()) {
					continue;
				}
				for (WeakReference<View> viewRef : activePlace.getViews()) {
					startSwitching(viewRef.get(), activePlace, false, activePlace == place ? index : -1);
				}
			}
		}
	}

	/**
	 * checks if the given view is bound to a banner place
	 * 
	 * @param view
	 * @return if the given view is bound to a banner place
	 */
	public boolean isBound(View view) {
		return placeByView.containsKey(view);
	}

	/**
	 * BannerManager must not be used after it is released.
	 * 
	 */
	public void release() {
		EventBus.getDefault().unregister(this);
		// Without banners the event bus is left, but places and activity are not cleared.
		if (!hasBanners) {
			return;
		}
		stopTimer();
		clearViews();
		places.clear();
		activity = null;
		hasBanners = false;
	}

	/**
	 * clears all views of banner place
	 */
	public void clearViews() {
		if (!hasBanners) {
			return;
		}
		for (BannerConfig place : places) {
			for (WeakReference<View> ref : place.getViews()) {
				View currentView = ref.get();
				if (currentView == null) {
					continue;
				}
				if (currentView instanceof ImageView) {
					ImageView imageView = (ImageView) currentView;
					imageView.setImageBitmap(null);
					// Views go to the configured visibility, which defaults to GONE.
					imageView.setVisibility(visibility);
				} else if (currentView instanceof SponsorGalleryView) {
					SponsorGalleryView galleryView = (SponsorGalleryView) currentView;
					galleryView.setVisibility(visibility);
					galleryView.release();
				}
			}
		}
	}

	/**
	 * unbinds a view from a banner place
	 * 
	 * @param view
	 */
	public void unbind(View view) {
		if (view == null)
			return;
		BannerConfig place = placeByView.remove(view);
		if (place != null) {
			for (WeakReference<View> v : place.getViews()) {
				if (view.equals(v.get())) {
					// The reference is cleared rather than removed, so the place keeps empty
					// entries that later loops skip.
					v.clear();
				}
			}
		}
	}
}
