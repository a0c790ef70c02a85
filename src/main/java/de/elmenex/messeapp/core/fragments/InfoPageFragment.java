/*
 * Shows a web page in a WebView, either a fixed URL from the arguments or the link of a stored
 * news item, with optional extra query parameters appended. onCreateView reads the arguments,
 * opens the news repository, sizes the text, configures the WebView and starts loading.
 * Credentials embedded in the URL are passed to the page client for that host only. While a page
 * loads, the progress overlay is visible. The options menu can offer sharing and, for news items,
 * a favorite toggle saved through the repository inside a transaction. The repository is closed
 * again in onDestroyView.
 */
package de.elmenex.messeapp.core.fragments;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import app.store.StampedFlag;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.IdResIds;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ResourceIds;
import de.elmenex.messeapp.core.ShareHelper;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.model.news.NewsItemRepository;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.GreedyWebViewClient;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InfoPageFragment extends BaseFragment
{
	/**
	 * Overlay shown from page start until page finish by the listener set in configureWebView.
	 */
	protected View progressView;
	protected WebView webView;

	private boolean autoRotate;
	protected boolean showShareButton;

	/**
	 * After onCreateView, for a fixed page this holds the URL with the query string appended,
	 * which shareNews then shares.
	 */
	private String url;
	private String pageTitle;
	/**
	 * Set only when the arguments name a news item; it decides the load target, the favorite menu
	 * entry and the share text.
	 */
	private NewsItem newsItem;
	/**
	 * A new repository is opened in each onCreateView and closed in onDestroyView.
	 */
	private NewsItemRepository repository;

	private String buildQueryString(Bundle extraParams)
	{
		// An empty bundle also ends up as "": the lone "?" is removed by the final substring.
		if (extraParams == null)
		{
			return "";
		}

		final StringBuilder builder = new StringBuilder();
		builder.append("?");
		for (String key : extraParams.keySet())
		{
			// For keys a=1 and b=2 the builder holds "?a=1&b=2&"; the last character is cut off
			// below, which gives "?a=1&b=2". Key order follows the bundle's key set.
			builder.append(key).append("=").append(extraParams.getString(key)).append("&");
		}

		return builder.substring(0, (builder.length() - 1));
	}

	private int calculateTextZoom()
	{
		float sysFontScale = getResources().getConfiguration().fontScale;
		int[] textSizeAttr = new int[] { android.R.attr.textSize };
		int listItemNaviTextAttrId = ResourceIds.CsListItemNavi;
		// The text size comes from the list item navigation style, so the page text matches the
		// app's list text.
		TypedArray a = getContext().obtainStyledAttributes(listItemNaviTextAttrId, textSizeAttr);
		// Falls back to 15 pixels when the style has no text size.
		float listItemNaviTextSize = a.getDimension(0, 15);
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		float scaledDensity = metrics.scaledDensity;

		// Pixels divided by scaled density give the size in scaled units, relative to the
		// configured base size and then scaled by the system font scale, as a percentage. Example:
		// 45 px at scaled density 3 is 15; with a base size of 15 and font scale 1.0 the zoom is
		// 100.
		int currentZoomLevel = (int) ((double) ((listItemNaviTextSize / scaledDensity) / AppConfig.getInstance().baseFontSize) * sysFontScale * 100.0);

		return currentZoomLevel;
	}

	private String[] extractCredentials(String urlBasicAuth)
	{

		if (urlBasicAuth == null)
			return null;

		Pattern p = Pattern.compile("\\w+://([^/@]+)@.*");
		Matcher m = p.matcher(urlBasicAuth);

		if (m.find())
		{
			// The array has one element if there is no ":", and configureWebView then uses no
			// password.
			return m.group(1).split(":");
		}

		return null;
	}

	@SuppressLint("SetJavaScriptEnabled")
	protected void configureWebView(View rootView)
	{
		String[] credentials = extractCredentials(url);

		// Without credentials, the user name, password and host are all null.
		final String username = (credentials != null) ? credentials[0] : null;
		final String password = (credentials != null && credentials.length > 1) ? credentials[1] : null;
		// The credentials are answered only to the host they are given for.
		final String host = (credentials != null) ? Uri.parse(url).getHost() : null;

		final GreedyWebViewClient client = new GreedyWebViewClient(username, password, host);
		client.setListener(new GreedyWebViewClient.PageListener()
		{
			@Override
			public void onPageStarted2(WebView view, String url)
			{
				// The same overlay is hidden again in onPageFinished2.
				progressView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished2(WebView view, String url)
			{
				progressView.setVisibility(View.GONE);
			}
		});

		AppUtils.prepareWebView(webView, null);
		webView.setWebViewClient(client);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
	}

	protected void shareNews()
	{
		ShareHelper shareHelper = new ShareHelper();
		// Without a news item, only the page URL is shared, with no subject and no tracking.
		if (newsItem == null)
		{
			shareHelper.setText(url);
		}
		else
		{
			AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.SOCIAL_MEDIA_POST, "news",
					"news_" + newsItem.getLink());
			// The localized templates hold "#newstitle" and "#newsurl" placeholders; a missing
			// link is replaced by an empty string.
			String subject = AppUtils.getLocalizedString(StringResourceIds.recommendation_mail_default_subject_news).replace("#newstitle",
					newsItem.getTitle());
			String text = AppUtils.getLocalizedString(StringResourceIds.recommendation_mail_default_text_news).replace("#newstitle", newsItem.getTitle())
					.replace("#newsurl", newsItem.getLink() == null ? "" : newsItem.getLink());
			shareHelper.setSubject(subject);
			shareHelper.setText(text);
		}
		shareHelper.share();
	}

	@Override
	protected int getRequestedOrientation()
	{
		// Set from the "auto_rotate" argument in onCreateView; otherwise the base class chooses
		// the orientation.
		if (autoRotate)
		{
			return ActivityInfo.SCREEN_ORIENTATION_FULL_USER;
		}

		return super.getRequestedOrientation();
	}

	@Override
	protected CharSequence getTitle2()
	{
		return pageTitle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		if (newsItem != null && AppConfig.getInstance().showExhibitors)
		{
			inflater.inflate(IdResIds.favorite_toggle, menu);
			MenuItem item = menu.findItem(ViewIds.action_toggle_favorite);

			// The checked state shows whether the stored entry's range is open.
			final ScheduleEntry entry = repository.store(newsItem);
			item.setChecked(entry.isRangeOpen());
			if (item.isChecked())
			{
				item.setIcon(DrawableResources.ic_action_favorites_selected);
				item.setTitle(StringResourceIds.btn_favorite_delete);
			}
			else
			{
				item.setIcon(DrawableResources.ic_action_favorites_unselected);
				item.setTitle(StringResourceIds.btn_favorite_add);
			}
		}

		if (showShareButton)
		{
			inflater.inflate(IdResIds.share, menu);
		}

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Bundle arguments = getArguments();
		autoRotate = arguments.getBoolean("auto_rotate", false);
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(LayoutIds.infopage, container, false);

		url = arguments.getString("url");
		pageTitle = arguments.getString("pi_pageTitle");

		repository = NewsItemRepository.builder().withRealm(activity.getRealm()).withSourceRealm(activity.getSourceRealm()).build();

		String rssNewsItemId = arguments.getString("rssNewsItemId");
		if (rssNewsItemId != null)
		{
			newsItem = repository.findByRealmId(rssNewsItemId);
			// Only the arguments are updated here; the url field keeps the value that was read
			// before.
			arguments.putString("url", newsItem.getLink());
		}

		showShareButton = arguments.getBoolean("showShareButton");

		Bundle extraParams = arguments.getBundle("extraParams");
		String queryString = buildQueryString(extraParams);

		progressView = view.findViewById(ViewIds.progress_overlay);

		webView = view.findViewById(ViewIds.webview);
		// The zoom is set before configureWebView, which sets the remaining WebView options.
		webView.getSettings().setTextZoom(calculateTextZoom());
		configureWebView(view);
		if (arguments.getBoolean("no_cache"))
		{
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		}

		if (newsItem != null) /* rss news item is loaded */
		{
			// News items load their own link; the url argument is not used for them.
			webView.loadUrl(newsItem.getLink() + queryString);
			Log.i("web view", newsItem.getLink() + queryString);
		}
		else
		// static url is loaded
		{
			// The query string is appended to the field as well, so later shares use the full
			// address.
			url = url + queryString;
			webView.loadUrl(url);
			// basic auth credentials are kept out of the log
			Log.i("web view", url.replaceFirst("(\\w+://)[^/@]+@", "$1"));
		}

		return view;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Matches the repository opened in onCreateView.
		repository.close();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int i = item.getItemId();

		if (i == ViewIds.menu_item_share)
		{
			shareNews();
			return true;
		}
		else if (i == ViewIds.action_toggle_favorite)
		{
			// The check state, icon and stored range all change inside one transaction on the
			// source realm.
			activity.getSourceRealm().executeTransaction(t -> {
				item.setChecked(!item.isChecked());
				final ScheduleEntry entry = repository.store(newsItem);
				long now = new Date().getTime();

				if (item.isChecked())
				{
					AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.FAVORITE_ADD, "newsDetails_navibarButtonFavorite",
							"news_" + newsItem.getLink());
					item.setIcon(DrawableResources.ic_action_favorites_selected);
					item.setTitle(StringResourceIds.btn_favorite_delete);
					// Checked stores a flag of false, unchecked a flag of true, each stamped with
					// the current time in milliseconds.
					entry.setRange(new StampedFlag(now, false));
				}
				else
				{
					AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.FAVORITE_REMOVE, "newsDetails_navibarButtonFavorite",
							"news_" + newsItem.getLink());
					item.setIcon(DrawableResources.ic_action_favorites_unselected);
					item.setTitle(StringResourceIds.btn_favorite_add);
					entry.setRange(new StampedFlag(now, true));
				}
			});
			return true;

		}

		// Any other menu item is left to the base class.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

}
