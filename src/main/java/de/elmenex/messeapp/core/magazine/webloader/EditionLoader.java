package de.elmenex.messeapp.core.magazine.webloader;

import android.util.Log;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.ObjectMapper;

import app.util.FileUtils;
import app.util.StringUtils;
import app.store.EntityType;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.magazine.webloader.payload.ArticleJson;
import de.elmenex.messeapp.core.magazine.webloader.payload.EditionDescriptionsJson;
import de.elmenex.messeapp.core.magazine.webloader.payload.EditionJson;
import de.elmenex.messeapp.core.magazine.webloader.payload.SupportedLanguagesJson;
import de.elmenex.messeapp.core.network2.ProgressListener;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.model.KeywordUtils;
import de.elmenex.messeapp.core.model.magazine.Article;
import de.elmenex.messeapp.core.model.magazine.ArticleManager;
import de.elmenex.messeapp.core.model.magazine.Edition;
import de.elmenex.messeapp.core.model.magazine.EditionManager;
import de.elmenex.messeapp.core.storage.tag.Tag;
import de.elmenex.messeapp.core.storage.tag.TagRepository;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.download.task.DownloadResult;
import de.elmenex.messeapp.core.update.download.task.FileDownloader;

import okhttp3.OkHttpClient;
import okhttp3.HttpUrl;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Provider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Utility class for downloading Editions for the magazine.
 */
public class EditionLoader {
	private static final String TAG = "g";

	private Retrofit.Builder retrofitBuilder;
	private Provider<BaseDrawerActivity> activityProvider;
	private Provider<String> baseUrlProvider;
	private OkHttpClient httpClient;
	private List<String> supportedLanguages;

	/**
	 * Constructs a new EditionLoader with the given parameters.
	 *
	 * @param retrofitBuilder a retrofitBuilder for building the needed Retrofit instance.
	 * @param httpClient      the HTTP client instance, see {@link OkHttpClient}.
	 * @param baseUrlProvider the base-url for the server from which editions are fetched, see {@link Retrofit.Builder#baseUrl(String)}.
	 * @param activityProvider base activity with realm instances.
	 */
	@Inject
	EditionLoader(Retrofit.Builder retrofitBuilder, OkHttpClient httpClient, Provider<String> baseUrlProvider, Provider<BaseDrawerActivity> activityProvider) {
		this.retrofitBuilder = retrofitBuilder;
		this.httpClient = httpClient;
		this.baseUrlProvider = baseUrlProvider;
		this.activityProvider = activityProvider;
		applyUserAgent(WebSettings.getDefaultUserAgent(AppUtils.getAppContext()));
	}

	/**
	 * Builds the string of all searchable keywords (tags).
	 *
	 * @param article the article with the tags.
	 */
	private void buildKeywords(Article article) {
		// Keywords are the split title and tag names, lower-cased with the English locale and each
		// followed by ";", e.g. title "Big Fair" gives "big;fair;" if split on spaces.
		final StringBuilder sb = new StringBuilder();

		final List<String> keywords = KeywordUtils.splitKeywords(article.getTitle());
		for (final Tag tag : article.getTags()) {
			keywords.addAll(KeywordUtils.splitKeywords(tag.getName()));
		}

		for (final String k : keywords) {
			sb.append(k.toLowerCase(Locale.ENGLISH))
					.append(";");
		}

		article.setKeywords(sb.toString());
	}

	/**
	 * Uses the editionResource to download all editions from the server.
	 *
	 * @param listener the listener to be informed about success or failure.
	 */
	private void fetchEditionDescriptions(@Nullable final LoadListener listener) {
		final EditionDescriptionsResource editionResource = buildEditionRetrofit().create(EditionDescriptionsResource.class);
		final Call<EditionDescriptionsJson> call = editionResource.getEditionDescriptionsJson();

		call.enqueue(new Callback<EditionDescriptionsJson>() {
			@Override
			public void onResponse(@NonNull Call<EditionDescriptionsJson> call, @NonNull Response<EditionDescriptionsJson> response) {
				if (response.isSuccessful()) {
					// A successful response is assumed to carry a body, since saveEditions takes
					// it as non-null.
					saveEditions(response.body());
					if (listener != null) {
						listener.onLoaded();
					}
				} else {
					// Only used to name the requested URL in the failure message.
					final HttpUrl url = response.raw().request().url();

					if (listener != null) {
						listener.onLoadFailed(new Exception(
								"failed to fetch editions from url " + url + ": HTTP " + response.code() + " - " + response.message()));
					}
				}
			}

			@Override
			public void onFailure(@NonNull Call<EditionDescriptionsJson> call, @NonNull Throwable t) {
				if (listener != null) {
					listener.onLoadFailed(t);
				}
			}
		});
	}

	/**
	 * Applies the data from the given article json to the given article.
	 *
	 * @param a {@link Article} to apply the data to.
	 * @param j {@link ArticleJson} to extract the data from.
	 */
	private void applyArticleJson(Article a, ArticleJson j) {
		// An existing id is kept; the json id is used only for a new article, and the realm id
		// always mirrors the id.
		if (a.getId() == null) {
			a.setId(j.id);
		}
		a.setRealmId(a.getId());
		// Each json field overwrites the stored value only when present, so a partial json leaves
		// the other fields as they were.
		a.setTitle(j.title == null ? a.getTitle() : j.title);
		a.setSubtitle(j.subtitle == null ? a.getSubtitle() : j.subtitle);
		a.setMainTopic(j.maintopic == null ? a.getMainTopic() : j.maintopic);
		a.setMainTopicColor(j.maintopiccolor == null ? a.getMainTopicColor() : j.maintopiccolor);
		a.setLink(j.link == null ? a.getLink() : j.link);
		a.setHtml(j.html == null ? a.getHtml() : j.html);
		// Null words keep the current tags; an empty array replaces them with an empty list.
		a.setTags(resolveWords(a, j.words));
	}

	/**
	 * Applies the data from the given edition json to the given edition.
	 *
	 * @param pdf  the {@link Edition} to apply the data to.
	 * @param json the {@link EditionJson} to extract the data from.
	 */
	private void applyEditionJson(Edition pdf, EditionJson json) {
		// An existing id is kept; realmId is always made equal to the id so queries by realmId
		// find this edition.
		if (pdf.getId() == null) {
			pdf.setId(json.id);
		}
		pdf.setRealmId(pdf.getId());
		pdf.setTitle(json.titlelong == null ? pdf.getTitle() : json.titlelong);
		pdf.setShortTitle(json.titleshort == null ? pdf.getShortTitle() : json.titleshort);
		pdf.setSubtitle(json.subtitle == null ? pdf.getSubtitle() : json.subtitle);
		pdf.setMainTopic(json.maintopic == null ? pdf.getMainTopic() : json.maintopic);
		pdf.setPreviewImage(json.previewimage == null ? pdf.getPreviewImage() : json.previewimage);
		pdf.setImage(json.image == null ? pdf.getImage() : json.image);
		pdf.setPackageJson(json.packagejson == null ? pdf.getPackageJson() : json.packagejson);
		pdf.setZipPackage(json.zipPackage == null ? pdf.getZipPackage() : json.zipPackage);
		pdf.setSize(json.size == null ? pdf.getSize() : json.size);
		pdf.setPdf(json.pdf == null ? pdf.getPdf() : json.pdf);
	}

	/**
	 * Creates a listener for issueing callbacks to after receiving results from the {@link FileDownloader}.
	 *
	 * @param i           the edition to download.
	 * @param downloadUrl the url to download the file from.
	 * @param listener    the additional listener to call after the results are computed.
	 * @return a new download listener with the above needed parameters.
	 */
	private FileDownloader.DownloadListener<String> createDownloadCallback(final Edition i, final String downloadUrl, @Nullable final DownloadListener listener) {
		return new FileDownloader.DownloadListener<String>() {

			@Override
			public void onDownloaded(DownloadResult<String> downloadResult) {
				// The download finishes off the UI thread; installation and all listener calls are
				// moved to the UI thread, where the activity's Realm is used.
				activityProvider.get().runOnUiThread(() -> installEdition(i, new File(downloadResult.filePath), listener));
			}

			@Override
			public void onDownloadError(DownloadResult<String> downloadResult, Exception exception) {
				if (listener != null) {
					activityProvider.get().runOnUiThread(() -> listener.onDownloadFailed(i, exception));
				}
			}

			@Override
			public void onDownloadCancelled(DownloadResult<String> downloadResult) {
				Log.i(TAG, "download of " + downloadUrl + " cancelled.");
				if (listener != null) {
					activityProvider.get().runOnUiThread(() -> listener.onCancelled(i));
				}
			}
		};
	}

	/**
	 * Builds a new Retrofit object whose base url points to the editions in the device language,
	 * if supported, or else in a fallback language.
	 *
	 * @return a new retrofit instance to fetch the edition data.
	 */
	@NonNull
	private Retrofit buildEditionRetrofit() {
		final String defaultLanguage = Locale.getDefault().getLanguage();
		// The fallback is "en" when listed, otherwise the first listed language; an empty list
		// throws here, and a null list (languages never fetched) throws on the first contains
		// call.
		String currentLanguage = !supportedLanguages.contains("en") ? supportedLanguages.get(0) : "en";

		// The device language wins over the fallback only when the server lists it.
		if (supportedLanguages.contains(defaultLanguage)) {
			currentLanguage = defaultLanguage;
		}

		final String editionsUrl = StringUtils.format("%spdfs/%s/", baseUrlProvider.get(), currentLanguage);
		return retrofitBuilder.baseUrl(editionsUrl).build();
	}

	/**
	 * Retrieves the list of supported languages to fetch articles from.
	 *
	 * @param listener the listener to be informed after the list is retrieved.
	 */
	private void fetchSupportedLanguages(@Nullable final LoadListener listener) {
		final String languagesUrl = StringUtils.format("%spdfs/", baseUrlProvider.get());
		final Retrofit retrofit = retrofitBuilder
				.baseUrl(languagesUrl)
				.build();
		SupportedLanguagesResource resource = retrofit.create(SupportedLanguagesResource.class);

		Call<SupportedLanguagesJson> call = resource.getSupportedLanguages();

		call.enqueue(new Callback<SupportedLanguagesJson>() {
			@Override
			public void onResponse(@NonNull Call<SupportedLanguagesJson> call, @NonNull Response<SupportedLanguagesJson> response) {
				SupportedLanguagesJson testLanguages = response.body();
				if (response.isSuccessful() && testLanguages != null) {
					supportedLanguages = testLanguages.supportedLanguages;
				} else {
					Log.e(TAG, "could not load supportedLanguages.json: HTTP " + response.code() + " - " + response.message());
					supportedLanguages = new ArrayList<>();
					supportedLanguages.add("en");
				}

				// Editions are fetched only after the language list is set, because
				// buildEditionRetrofit reads it; on a non-success response the list falls back to
				// just "en".
				fetchEditionDescriptions(listener);
			}

			@Override
			public void onFailure(@NonNull Call<SupportedLanguagesJson> call, @NonNull Throwable t) {
				// On a transport failure the edition fetch is not started and the listener is
				// told the load failed.
				Log.e(TAG, "could not load supportedLanguages.json", t);
				if (listener != null) {
					listener.onLoadFailed(t);
				}
			}
		});
	}

	/**
	 * Saves the given EditionDescriptionsJson object to the Realm.
	 *
	 * @param editionDescriptions the {@link EditionDescriptionsJson} to be saved to the database.
	 */
	private void saveEditions(@NonNull EditionDescriptionsJson editionDescriptions) {
		BaseDrawerActivity activity = activityProvider.get();
		Realm realm = activity.getRealm();
		// When this check on the activity's Realm is true, saving is skipped and the listener is
		// still told the load succeeded.
		if (realm.isClosed()) {
			return;
		}
		EditionManager.Builder editionManagerBuilder = EditionManager.builder();
		editionManagerBuilder.setRealm(realm);
		editionManagerBuilder.setCacheRealm(activity.getCacheRealm());
		editionManagerBuilder.setDataSource(EntityType.MAGAZINE);

		try (EditionManager manager = editionManagerBuilder.build()) {
			// Every edition in the response is inserted between beginImport and commitImport, so
			// the whole list goes in one import pass.
			manager.setAllConfirmed(false);

			for (EditionJson jsonEdition : editionDescriptions.pdfDescriptions) {
				Edition pdf = new Edition();
				applyEditionJson(pdf, jsonEdition);
				manager.saveOne(pdf);
			}

			manager.collectAllUnconfirmed();
		}
	}

	/**
	 * Installs the loaded edition onto the device and attempts to call the callback.
	 *
	 * @param i        the edition that has been loaded
	 * @param destFile the location of the downloaded zip file
	 * @param listener the listener to be informed about the result of installation.
	 */
	private void installEdition(final Edition i, @NonNull final File destFile, @Nullable DownloadListener listener) {
		// Nothing is installed, and the listener is not called, for an edition that is not
		// available.
		if (!i.isAvailable()) {
			return;
		}
		File cacheDir = AppHolder.instance.getCacheDir();
		FileUtils.unzip(destFile, cacheDir);

		final String packageJsonPath = i.getZipPackage();
		// The folder name is the file name after the last "/" up to its first ".", e.g. zip
		// package "x/mag12.zip" and cache dir "/c" give "/c/mag12"; a file name with no "." makes
		// substring throw.
		final String zipName = packageJsonPath.substring(packageJsonPath.lastIndexOf("/") + 1);
		String magazinePath = cacheDir.getPath() + "/" + zipName.substring(0, zipName.indexOf("."));

		final Realm realm = activityProvider.get().getRealm();
		// The storage path is stored before parsing, since the package json is located from it
		// below.
		realm.executeTransaction(innerRealm -> i.setStoragePath(magazinePath));

		// The zip is deleted once unpacked, whether parsing later succeeds or not.
		destFile.delete();

		try {
			FileUtils.copyAssetToFile("hyphenator.js", new File(magazinePath, "hyphenator.js"), activityProvider.get().getAssets());
		} catch (IOException e) {
			Log.e(TAG, "copy of hyphenator.js failed", e);
		}

		File packageJsonFile = new File(i.getStoragePath(), i.getPackageJson());

		try {
			parseEditionJson(realm, i, packageJsonFile);
			if (listener != null) {
				listener.onDownloaded(i);
			}
		} catch (IOException e) {
			Log.e(TAG, "failed reading json file for edition " + i, e);

			// Cleanup of the unpacked files and the storage path happens only when a listener is
			// given; without one, the half-installed edition stays marked as stored.
			if (listener != null) {
				try {
					FileUtils.deleteRecursively(packageJsonFile.getParentFile());
				} catch (IOException e1) {
					Log.e(TAG, "cannot delete directory", e1);
				}

				realm.executeTransaction(innerRealm -> i.setStoragePath(null));
				listener.onDownloadFailed(i, e);
			}
		}
	}

	/**
	 * Instantiates the words specified in the {@link ArticleJson} object of the corresponding {@link Edition}'s articles.
	 *
	 * @param article the article whose tags are kept if no words are given.
	 * @param words   the words contained in the packge-json
	 * @return a list of all words from the package-json
	 */
	private RealmList<Tag> resolveWords(Article article, String[] words) {
		// A null word list means the json gave no words, so the article keeps the tags it already
		// has.
		if (words == null) {
			return article.getTags();
		}

		RealmList<Tag> wordList = new RealmList<>();

		Realm realm = activityProvider.get().getRealm();
		TagRepository.Builder builder = TagRepository.builder();
		builder.withRealm(realm);
		builder.withSource(EntityType.MAGAZINE);

		try (TagRepository tagManager = builder.build()) {
			tagManager.setAllFlags(false);

			// Each word is saved through the tag repository, and the returned tag is kept so the
			// list holds the stored instance.
			for (String word : words) {
				Tag tag = new Tag();
				tag.setName(word);
				wordList.add(tagManager.save(tag));
			}

			tagManager.findAll();
		}

		return wordList;
	}

	/**
	 * Parses the json package describing the contents of the edition and saves it to the database.
	 *
	 * @param i               the Edition whose packageJson to parse.
	 * @param packageJsonFile the file location containing the packageJson.
	 * @throws IOException if an I/O error occurs.
	 */
	private void parseEditionJson(Realm realm, final Edition i, File packageJsonFile) throws IOException {
		// A missing package file is reported as an IOException so installEdition undoes the
		// install.
		if (!packageJsonFile.exists()) {
			throw new FileNotFoundException("no json file for edition " + i + " found");
		}

		ObjectMapper objectMapper = new ObjectMapper();
		final EditionJson json = objectMapper.readValue(packageJsonFile, EditionJson.class);

		// All edition and article changes happen in one Realm transaction, so a failure leaves
		// none of them.
		realm.executeTransaction(innerRealm -> {
			applyEditionJson(i, json);
			// Without articles only the edition fields are updated and existing articles are left
			// as they are.
			if (json.articles == null) {
				Log.w(TAG, "no articles found for edition " + i);
				return;
			}

			Realm cacheRealm = activityProvider.get().getCacheRealm();
			ArticleManager.Builder articleManagerBuilder = ArticleManager.builder();
			articleManagerBuilder.setRealm(realm);
			articleManagerBuilder.setCacheRealm(cacheRealm);
			articleManagerBuilder.setDataSource(EntityType.MAGAZINE);

			try (ArticleManager manager = articleManagerBuilder.build()) {
				RealmQuery<Article> query = realm.where(Article.class);
				// The import is limited to articles of this edition, so articles of other editions
				// are untouched.
				query.equalTo(ListUtils.joinPath("edition", "realmId"), i.getId());

				manager.setConfirmedMatching(false, query);

				for (ArticleJson jsonArticle : json.articles) {
					Article article = new Article();
					article.setEdition(i);
					applyArticleJson(article, jsonArticle);
					Article savedArticle = manager.saveOne(article);
					// Keywords are built on the saved article so its stored tags are used.
					buildKeywords(savedArticle);
				}

				manager.collectAllUnconfirmed();
			}
		});
	}

	public void applyUserAgent(final String userAgent) {
		this.httpClient = AppUtils.setUserAgent(this.httpClient, userAgent);
	}

	/**
	 * Checks if the Edition has already been downloaded to the device.
	 *
	 * @param i the edition to check the locqation for.
	 * @return true if the files are present on the device.
	 */
	public boolean isEditionDownloaded(final Edition i) {
		String storagePath = i.getStoragePath();
		return storagePath != null && (new File(storagePath)).exists();
	}

	/**
	 * Downloads the given edition.
	 *
	 * @param i        the edition to download.
	 * @param listener listener to be informed about canel of download, success or failure.
	 */
	public void downloadEdition(final Edition i, @Nullable final DownloadListener listener) {
		// An edition whose storage folder exists is not downloaded again, and no listener is
		// called.
		if (isEditionDownloaded(i)) {
			Log.i(TAG, "Edition '" + i + "' has already been loaded");
			return;
		}

		final String downloadUrl = baseUrlProvider.get() + "pdfs/" + i.getZipPackage();
		final FileDownloader.DownloadListener<String> fileDownloadListener = createDownloadCallback(i, downloadUrl, listener);
		final FileDownloader<String> downloadRequest = new FileDownloader<>(fileDownloadListener, listener);

		downloadRequest.setKey(i.getId());
		downloadRequest.setClient(this.httpClient);
		downloadRequest.setUrl(downloadUrl);
		// The zip is saved in the cache dir under the URL's last path segment, e.g.
		// ".../pdfs/a/b.zip" becomes "<cache>/b.zip".
		downloadRequest.setMode(FileDownloader.DownloadMode.TO_FILE);
		downloadRequest.setFilePath(AppHolder.instance.getCacheDir() + downloadUrl.substring(downloadUrl.lastIndexOf("/")));

		// Each download gets its own single-thread executor, so downloads run in parallel and the
		// executor is never shut down.
		final ExecutorService service = Executors.newSingleThreadExecutor();
		service.submit(downloadRequest);
	}

	/**
	 * Cancels the running download of the edition with the given id; its requests carry the id as
	 * their tag.
	 */
	public void cancelDownload(final String editionId) {
		for (okhttp3.Call call : httpClient.dispatcher().runningCalls()) {
			if (editionId.equals(call.request().tag())) {
				call.cancel();
			}
		}
		for (okhttp3.Call call : httpClient.dispatcher().queuedCalls()) {
			if (editionId.equals(call.request().tag())) {
				call.cancel();
			}
		}
	}

	/**
	 * Loads all editions.
	 *
	 * @param listener listener receiving the info about success or failure.
	 */
	public void loadEditions(@Nullable final LoadListener listener) {
		// Loading starts with the language list, because the editions URL depends on it.
		fetchSupportedLanguages(listener);
	}

	public interface DownloadListener extends ProgressListener<String> {
		/**
		 * Will be called, after an edition has been downloaded successfully.
		 *
		 * @param i the edition that has been downloaded
		 */
		void onDownloaded(final Edition i);

		/**
		 * Will be called, if the call failed.
		 */
		void onDownloadFailed(final Edition i, final Exception exception);

		/**
		 * Will be called, if the download has been cancelled.
		 */
		void onCancelled(final Edition i);
	}

	public interface LoadListener {
		/**
		 * Will be called, after the editions have been loaded and saved.
		 */
		void onLoaded();

		/**
		 * Will be called, if loading the editions fails.
		 */
		void onLoadFailed(final Throwable throwable);
	}
}
