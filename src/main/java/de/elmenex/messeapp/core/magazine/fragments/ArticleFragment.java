/*
 * Displays one magazine article in a WebView and keeps its read, favorite and font-size state in
 * step with local storage. onCreate looks up the article by the articleId argument, so that
 * argument must be set before it runs. setupViews then loads articleUrl and registers the fragment
 * on the default EventBus until onDestroyView. Visibility hints are applied at once when the
 * fragment is resumed, or deferred to onResume, and becoming visible marks the article and its
 * edition read. Font-size steps are saved to shared preferences and posted as FontSizeEvent, which
 * each registered instance, this one included, applies as WebView text zoom.
 */
package de.elmenex.messeapp.core.magazine.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import app.store.StampedFlag;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AnalyticsTracker.PageRoute;
import de.elmenex.messeapp.core.AnalyticsTracker.UserAction;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.IdResIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.article.event.FontSizeEvent;
import de.elmenex.messeapp.core.fragments.BaseFragment;
import de.elmenex.messeapp.core.model.magazine.Article;
import de.elmenex.messeapp.core.model.magazine.ArticleManager;
import de.elmenex.messeapp.core.model.magazine.EditionManager;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.Date;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EFragment(resName = "fragment_article")
public class ArticleFragment extends BaseFragment {

	@FragmentArg
	String articleId;
	@FragmentArg
	String articleUrl;
	@ViewById(resName = "webview")
	protected WebView webView;
	@ViewById(resName = "progress_bar")
	ProgressBar progressBar;

	/**
	 * Looked up once in onCreate from articleId and used by the read, favorite, share and tracking
	 * paths.
	 */
	private Article article;
	private ArticleManager articleStore;
	private EditionManager editionStore;
	/**
	 * Latest user-visible hint; visibilityPending is set when that hint arrived before the
	 * fragment was resumed, so that onResume applies it later.
	 */
	private boolean visibleToUser;
	private boolean visibilityPending;

	private void applyVisibility(boolean visibleToUser) {
		if (visibleToUser) {
			onBecameVisible();
		} else {
			onBecameHidden();
		}
	}

	private void configureWebView() {
		this.webView.setClickable(true);
		this.webView.getSettings().setBuiltInZoomControls(false);
		this.webView.setVerticalScrollBarEnabled(true);
		this.webView.setHorizontalScrollBarEnabled(true);
		this.webView.setWebViewClient(new ArticleWebViewClient());
	}

	@Inject
	public String shareText;

	/**
	 * Zoom stays within 100..200 percent: with 20-point steps from the default 100 the values run
	 * 100, 120, ..., 200, and the increase item is hidden once 200 is stored.
	 */
	private boolean canIncreaseFontSize() {
		return AppUtils.getPreferences().getInt("magazine_articleFontSizePercent", 100) < 200;
	}

	private boolean canDecreaseFontSize() {
		return AppUtils.getPreferences().getInt("magazine_articleFontSizePercent", 100) > 100;
	}

	private void updateFontMenu(Menu menu) {
		menu.findItem(ViewIds.increase_font_size).setVisible(canIncreaseFontSize());
		menu.findItem(ViewIds.decrease_font_size).setVisible(canDecreaseFontSize());
	}

	/**
	 * Reads the stored percent (default 100), adds the step, writes it back with apply, then posts
	 * the result; for example 140 plus -20 stores and posts 120. The WebView changes only when
	 * onArticleFontSizeChangedEvent receives the event.
	 */
	private void changeFontSize(int difference) {
		int percent = AppUtils.getPreferences().getInt("magazine_articleFontSizePercent", 100);
		percent += difference;
		AppUtils.getPreferences().edit().putInt("magazine_articleFontSizePercent", percent).apply();
		AnalyticsTracker.getInstance().trackAction(UserAction.SETTING, "changeFontSize", percent + "");
		EventBus.getDefault().post(new FontSizeEvent(percent));
	}

	/**
	 * Both entries come from store and are changed inside one cache-realm transaction, so the
	 * article and edition read flags are written together.
	 */
	private void markRead(final boolean read) {
		// update article and edition
		activity.getCacheRealm().executeTransaction(realm -> {
			ScheduleEntry articleSE = articleStore.store(article);
			ScheduleEntry editionSE = editionStore.store(article.getEdition());
			
			articleSE.setRead(read);
			editionSE.setRead(read);
		});
	}

	/**
	 * Text zoom is applied before loadUrl so the page renders at the saved size, and registering
	 * on the bus here pairs with unregistering in onDestroyView.
	 */
	@AfterViews
	@SuppressLint("SetJavaScriptEnabled")
	void setupViews() {
		configureWebView();

		this.webView.getSettings().setTextZoom(AppUtils.getPreferences().getInt("magazine_articleFontSizePercent", 100));
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.loadUrl(this.articleUrl);

		EventBus.getDefault().register(this);
		Log.d("onCreateView", articleId);
	}

	public void onBecameHidden() {}

	public void onBecameVisible() {
		// mark as read
		markRead(true);

		// Screen path is MAGAZINE_EDITION + edition id + "/article/" + articleId, titled with the
		// article title.
		AnalyticsTracker.getInstance().trackScreen(PageRoute.MAGAZINE_EDITION + article.getEdition().getId() + "/article/" + articleId, article.getTitle());
	}
	
	@Subscribe
	public void onArticleFontSizeChangedEvent(FontSizeEvent event) {
		webView.getSettings().setTextZoom(event.getPercent());
	}
	
	/**
	 * Builds both managers from the host activity's main and cache realms; they stay open until
	 * onDestroy. articleId must already hold its argument value for the lookup.
	 */
	@Override
	public void onCreate(@Nullable Bundle s) {
		super.onCreate(s);
		appComponent.inject(this);
		setHasOptionsMenu(true);
		
		ArticleManager.Builder articleStoreBuilder = ArticleManager.builder();
		articleStoreBuilder.setRealm(activity.getRealm());
		articleStoreBuilder.setCacheRealm(activity.getCacheRealm());
		articleStore = articleStoreBuilder.build();
		
		EditionManager.Builder editionStoreBuilder = EditionManager.builder();
		editionStoreBuilder.setRealm(activity.getRealm());
		editionStoreBuilder.setCacheRealm(activity.getCacheRealm());
		editionStore = editionStoreBuilder.build();
		
		article = articleStore.findByRealmId(articleId);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(IdResIds.article, menu);
		inflater.inflate(IdResIds.share, menu);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		articleStore.close();
		editionStore.close();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		Log.d("onDestroyView", articleId);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Clears the read flags of article and edition, then finishes the hosting activity.
		if (id == ViewIds.mark_unread) {
			markRead(false);
			activity.finish();
			return true;
		} else if (id == ViewIds.toggle_favorite) {
			// The new StampedFlag carries the current time and the entry's isRangeOpen value.
			// After the transaction, the URL's fav=true or fav=false parameter is rewritten from
			// isRangeOpen and the page reloads; a URL without that parameter reloads unchanged.
			ScheduleEntry se = articleStore.store(article);
			activity.getCacheRealm().executeTransaction(realm -> se.setRange(new StampedFlag(new Date().getTime(), se.isRangeOpen())));
			
			articleUrl = articleUrl.replaceAll("fav=(true|false)", "fav=" + se.isRangeOpen());
			webView.loadUrl(articleUrl);
			return true;
		} else if (id == ViewIds.increase_font_size) {
			changeFontSize(+20);
			return true;
		} else if (id == ViewIds.decrease_font_size) {
			changeFontSize(-20);
			return true;
		} else if (id == ViewIds.menu_item_share) {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, shareText + article.getShareLink());
			getActivity().startActivity(sendIntent);
			AnalyticsTracker.getInstance().trackAction(UserAction.FUNCTION, "share", articleId);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Favorite title follows isRangeOpen: the forget title when open, the remember title
	 * otherwise.
	 */
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		ScheduleEntry se = articleStore.store(article);
		MenuItem favorite = menu.findItem(ViewIds.toggle_favorite);
		
		if (se.isRangeOpen())
			favorite.setTitle(StringResourceIds.magazine_forget_article);
		else
			favorite.setTitle(StringResourceIds.magazine_remember_article);
		
		updateFontMenu(menu);
	}

	@Override
	public void onResume() {
		super.onResume();

		if (visibilityPending) {
			applyVisibility(visibleToUser);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		visibleToUser = isVisibleToUser;

		if (isResumed()) {
			visibilityPending = false;
			applyVisibility(isVisibleToUser);
		} else {
			visibilityPending = true;
		}
	}

	@Override
	protected CharSequence getTitle2() {
		return "";
	}
	
	/**
	 * Shows the progress bar while any page loads, including reloads after a favorite toggle, and
	 * hides it when loading finishes.
	 */
	private class ArticleWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			progressBar.setVisibility(View.VISIBLE);
		}
	}
}
