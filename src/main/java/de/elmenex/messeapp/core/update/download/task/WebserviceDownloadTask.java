/*
 * Downloads a set of webservice XML files in parallel, either as full files or as HEAD requests
 * only. `buildRequestMap` picks the types, from the pending set or from the update mode, and
 * builds a `WebserviceConfig` for each. `doInBackground` turns every config into a
 * `FileDownloader` and runs them on a thread pool. It then walks the results in order: a 403 drops
 * that type, a success records the modified flag and result, and any other outcome ends the run
 * with an error. The work runs either as an `AsyncTask` reporting to a `DownloadListener`, or
 * synchronously through `downloadBlocking`.
 */
package de.elmenex.messeapp.core.update.download.task;

import android.os.AsyncTask;
import android.util.Log;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.network.NetworkUtils;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.flow.UpdateManager;

import okhttp3.OkHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.inject.Inject;

public class WebserviceDownloadTask extends AsyncTask<Void, Void, WebserviceDownloadTask.TaskResult> {
	/**
	 * A single injected client is handed to every downloader of a run.
	 */
	private OkHttpClient client;


	private UpdateManager.UpdateType downloadMode;
	private DownloadListener listener;
	/**
	 * An empty set means "choose by download mode" in `buildRequestMap`; `excludeTypes` fills it
	 * ahead of a run.
	 */
	private Set<WebserviceType> pendingTypes;
	private boolean headRequestOnly;


	/**
	 * Convert WebserviceConfig into a Map with webservice type as key and create the WebserviceConfig
	 * if needed
	 *
	 * @return map with webservice type and webservice configuration
	 */
	private Map<WebserviceType, WebserviceConfig> buildRequestMap() {
		// If every type was excluded, the set is empty again and the mode default applies. A mode
		// other than FULL or NEWS leaves it empty, so the run succeeds with an empty map.
		if (pendingTypes.isEmpty()){
			if (UpdateManager.UpdateType.FULL == downloadMode) {
				pendingTypes = new HashSet<>(Arrays.asList(WebserviceType.values()));
			}
			else if (UpdateManager.UpdateType.NEWS == downloadMode) {
				pendingTypes.add(WebserviceType.NEWS_CATEGORIES);
				pendingTypes.add(WebserviceType.PERSONS);
				pendingTypes.add(WebserviceType.PERSON_FUNCTIONS);
			}
		}

		// URLs are resolved here, at run time, so the current topic, locale and device values are
		// used.
		Map<WebserviceType, WebserviceConfig> requestMap = new HashMap<WebserviceType, WebserviceConfig>();
		for (WebserviceType type : pendingTypes) {
			WebserviceConfig config = createRequest(type);
			requestMap.put(type, config);
		}

		return requestMap;
	}

	/**
	 * Created through dependency injection; `pendingTypes` starts empty, so without `excludeTypes`
	 * the download mode decides the types.
	 */
	@Inject
	WebserviceDownloadTask(OkHttpClient client) {
		this.client = client;
		pendingTypes = new HashSet<>();
	}

	/**
	 * Create a certain webservice configuration
	 *
	 * @param type e.g. PERSONS, SPONSORS etc.
	 *
	 * @return webservice configuration
	 */
	private WebserviceConfig createRequest(WebserviceType type) {
		WebserviceConfig request;
		switch (type) {
			case NEWS_CATEGORIES:
				request = new WebserviceConfig(StringResourceIds.url_news_category, "newsCategories.xml");
				break;
			case PERSONS:
				request = new WebserviceConfig(StringResourceIds.url_person_webservice, "persons.xml");
				break;
			case PERSON_CATEGORIES:
				request = new WebserviceConfig(StringResourceIds.url_person_category_webservice, "personCategories.xml");
				break;
			case PERSON_FUNCTIONS:
				request = new WebserviceConfig(StringResourceIds.url_person_function_webservice, "personFunctions.xml");
				break;
			case SPONSORS:
				request = new WebserviceConfig(StringResourceIds.url_sponsor_webservice, "sponsors.xml");
				break;
			case EXHIBITORS:
				request = new WebserviceConfig(StringResourceIds.url_exhibitor_webservice, "exhibitors.xml");
				break;
			case CATEGORIES:
				request = new WebserviceConfig(StringResourceIds.url_category_webservice, "categories.xml");
				break;
			case STAND_BINDING_CATEGORIES:
				request = new WebserviceConfig(StringResourceIds.url_standregistration_category_webservice, "standBindingCategories.xml");
				break;
			case EVENTS:
				request = new WebserviceConfig(StringResourceIds.url_events_webservice, "events.xml");
				break;
			case EVENT_CATEGORIES:
				request = new WebserviceConfig(StringResourceIds.url_event_category_webservice, "eventCategories.xml");
				break;
			case EVENTDATE_CATEGORIES:
				request = new WebserviceConfig(StringResourceIds.url_date_category_webservice, "eventDateCategories.xml");
				break;
			case CUSTOM_ENTITIES:
				request = new WebserviceConfig(StringResourceIds.url_special_fair_items, "sfi.xml");
				break;
			case CUSTOM_ENTITY_CATEGORIES:
				request = new WebserviceConfig(StringResourceIds.url_special_fair_categories, "sfiCategories.xml");
				break;
			case HALLS:
				request = new WebserviceConfig(StringResourceIds.url_halls_webservice, "halls.xml");
				break;
			case MATCH_CATEGORIES:
				request = new WebserviceConfig(StringResourceIds.url_match_category_webservice, "matchCategories.xml");
				break;
			case SOTUSER_CATEGORIES:
				request = new WebserviceConfig(StringResourceIds.url_sotuser_category_webservice, "sotUserCategories.xml");
				break;
			case PRODUCTS:
				request = new WebserviceConfig(StringResourceIds.url_product_webservice, "products.xml");
				break;
			case PRODUCT_CATEGORIES:
				request = new WebserviceConfig(StringResourceIds.url_product_category_webservice, "productCategories.xml");
				break;
			case TRADEMARKS:
				request = new WebserviceConfig(StringResourceIds.url_trademark_webservice, "trademarks.xml");
				break;
			case TRADEMARK_CATEGORIES:
				request = new WebserviceConfig(StringResourceIds.url_trademark_category_webservice, "trademarkCategories.xml");
				break;
			default:
				throw new IllegalArgumentException("unknown webservice: " + type);
		}
		return request;
	}

	/**
	 * `mkdir` creates only the last directory level, and its result is not checked.
	 */
	private void ensureWebserviceDir() {
		File file = new File(AppUtils.getStoragePath() + "webservices");
		if (!file.exists()) {
			file.mkdir();
		}
	}

	/**
	 * Download the webservice files
	 */
	@Override
	protected TaskResult doInBackground(Void... params) {
		List<FileDownloader<WebserviceType>> downloaders;
		// The pool allows five concurrent downloads; the `finally` block shuts it down on every
		// exit path.
		ExecutorService exec = Executors.newFixedThreadPool(5);

		TaskResult result = new TaskResult();

		try {
			downloaders = new ArrayList<>();
			Map<WebserviceType, WebserviceConfig> requestMap = buildRequestMap();
			for (WebserviceType type: requestMap.keySet()) {
				// A cancelled run returns with no error and a null map; `AsyncTask` then calls
				// `onCancelled` instead of `onPostExecute`.
				if (isCancelled()) return result;
				WebserviceConfig config = requestMap.get(type);

				// add download item
				FileDownloader<WebserviceType> downloader = new FileDownloader<>();
				downloader.setKey(type);
				downloader.setUrl(config.url);
				// HEAD mode sets no file path, so only headers such as the status and modification
				// data are fetched.
				if (headRequestOnly) {
					downloader.setMode(FileDownloader.DownloadMode.HEAD_REQUEST);
				} else {
					downloader.setMode(FileDownloader.DownloadMode.TO_FILE);
					downloader.setFilePath(config.localPath);
				}
				downloader.setClient(client);
				downloaders.add(downloader);
			}

			// `invokeAll` blocks until every downloader has finished. The futures come back in
			// list order, so `index` pairs each one with its downloader.
			List<Future<DownloadResult<WebserviceType>>> futures = exec.invokeAll(downloaders);
			int index = 0;
			for (Future<DownloadResult<WebserviceType>> future : futures) {
				if (isCancelled()) {
					exec.shutdownNow();
					return result;
				}
				// The URL is read before `get` so that a failure message can name it.
				String url = downloaders.get(index).getUrl();
				try {

					DownloadResult<WebserviceType> dr = future.get();

					// A 403 status code marks an unavailable service: it is dropped from the
					// map and the run continues instead of failing.
					if (dr.statusCode == 403) {
						requestMap.remove(dr.key);
						Log.w("DownloadFiles", "webservice not available: " + dr.url);
						index++;
					} else if (dr.success) {
						WebserviceConfig config = requestMap.get(dr.key);
						// modified holds whatever NetworkUtils.isModified reports for this
						// response.
						config.modified = NetworkUtils.isModified(dr.response);
						// The ETag is stored only when the file was really downloaded, not for a
						// HEAD check.
						if (!headRequestOnly) NetworkUtils.storeEtag(dr.response);
						config.result = dr;
						// When this preference is true, the exception is thrown after the config
						// is filled; the catch below turns it into a failed run.
						if (AppUtils.getPreferences().getBoolean("updatesAlwaysFailing", false)) throw new RuntimeException("failing updates enabled");
						index++;
					} else {
						// The first failing result ends the whole run; results after it are never
						// inspected.
						result.errorMessage = "cannot load webservice " + url;
						return result;
					}
				} catch (Exception e) {
					result.errorMessage = "cannot load webservice " + url;
					result.exception = e;
					return result;
				}
			}
			// Holds only the types that were neither 403 nor failed, each carrying its `modified`
			// flag and result.
			result.webservices = requestMap;
		}
		catch (InterruptedException e) {
			result.errorMessage = "cannot load webservice";
			result.exception = e;
			return result;
		}
		finally {
			exec.shutdown();
		}
		return result;
	}

	/**
	 * Exclude certain webservices
	 *
	 * @param types e.g. PERSONS, SPONSORS etc.
	 */
	public void excludeTypes(WebserviceType... types) {
		// Resets to all types minus the given ones, so calls do not add up:
		// `excludeTypes(SPONSORS)` followed by `excludeTypes(HALLS)` downloads `SPONSORS` again.
		// It must be called before the run starts.
		pendingTypes = new HashSet<>(Arrays.asList(WebserviceType.values()));

		pendingTypes.removeAll(Arrays.asList(types));
	}

	/**
	 * Start the download task asynchronously
	 *
	 * @param type update type (full or news update)
	 * @param listener a callback that will be called after the download finished
	 */
	public void startUpdate(UpdateManager.UpdateType type, DownloadListener listener) {
		// An `AsyncTask` instance can be executed only once, so each update needs a new task;
		// `onPreExecute` creates the directory first.
		this.downloadMode = type;
		this.listener = listener;
		execute();
	}

	/**
	 * Start the download task synchronously
	 *
	 * @param type update type (full or news update)
	 *
	 * @throws IOException
	 */
	public Map<WebserviceType, WebserviceConfig> downloadBlocking(UpdateManager.UpdateType type)
		throws IOException {

		// The listener is not used here; the directory is created directly because `onPreExecute`
		// does not run on this path.
		this.downloadMode = type;
		ensureWebserviceDir();
		TaskResult result = doInBackground();
		if (result.errorMessage != null) {
			Log.e("DownloadFiles", result.errorMessage, result.exception);
			throw new IOException(result.errorMessage, result.exception);
		}
		return result.webservices;
	}

	@Override
	protected void onPreExecute() {
		ensureWebserviceDir();
	}

	@Override
	protected void onPostExecute(TaskResult result) {

		// A listener is required here, which only `startUpdate` sets.
		if (result.errorMessage != null) {
			Log.e("DownloadFiles", result.errorMessage, result.exception);
			listener.onFailure();
		} else {
			listener.onSuccess(result.webservices);
		}
	}

	@Override
	protected void onCancelled(TaskResult taskResult) {
		listener.onDownloadCancelled();
	}

	public void setHeadRequestOnly(boolean headRequestOnly) {
		this.headRequestOnly = headRequestOnly;
	}

	public interface DownloadListener {
		void onSuccess(Map<WebserviceType, WebserviceConfig> webservices);
		void onFailure();
		void onDownloadCancelled();
	}

	/**
	 * A non-null `errorMessage` marks failure; `webservices` is set only when every result was a
	 * success or a 403.
	 */
	static class TaskResult {
		public Map<WebserviceType, WebserviceConfig> webservices;
		public String errorMessage;
		public Exception exception;
	}
}
