/*
 * Drives the app's data update and keeps the set of reasons that make one necessary, mirrored to
 * preferences. A foreground run starts a WebserviceDownloadTask with this object as listener. Its
 * sources go to an UpdateTransaction run as an asynchronous Realm transaction, whose outcome
 * returns as an UpdateResult event on the default EventBus. File downloads report separately
 * through the DownloadFilesCallback methods, and whichever of the two outcomes arrives last calls
 * finishUpdate, which resets the per-run fields and posts an UpdateHolder. Background runs are
 * handed to DataUpdateService, and calculateUpdateSize probes the webservices to estimate what a
 * full update would download.
 */
package de.elmenex.messeapp.core.update.flow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ResourceIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.Topic;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.datamigration.DataMigrationManager;
import de.elmenex.messeapp.core.datamigration.DataMigrationTask;
import de.elmenex.messeapp.core.update.state.UpdateHolder;
import de.elmenex.messeapp.core.update.state.UpdateResult;
import de.elmenex.messeapp.core.images.ImageRecord;
import de.elmenex.messeapp.core.network.NetworkUtils;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviFile;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviFileRepository;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.HiddenMenuTrigger;
import de.elmenex.messeapp.core.update.DataUpdateService;
import de.elmenex.messeapp.core.update.NewDataAvailableResult;
import de.elmenex.messeapp.core.update.errors.UpdateFailedException;
import de.elmenex.messeapp.core.update.download.task.DownloadFilesTask;
import de.elmenex.messeapp.core.update.download.task.WebserviceConfig;
import de.elmenex.messeapp.core.update.download.task.WebserviceDownloadTask;
import de.elmenex.messeapp.core.update.download.task.WebserviceType;
import de.elmenex.messeapp.core.update.json.JsonS3Webservice;
import de.elmenex.messeapp.core.update.json.JsonWebservice;
import de.elmenex.messeapp.core.update.json.NavigationFileGroupJson;
import de.elmenex.messeapp.core.update.json.NavigationFileJson;
import de.elmenex.messeapp.core.update.json.NavigationWebserviceResponse;
import de.elmenex.messeapp.core.update.xml.SponsorGraphic;
import de.elmenex.messeapp.core.update.xml.SponsorGraphicList;
import de.elmenex.messeapp.core.update.xml.XmlWebservice;


import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmAsyncTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class UpdateManager implements DialogInterface.OnCancelListener, WebserviceDownloadTask.DownloadListener,
        DownloadFilesTask.DownloadFilesCallback {

    private static final String TAG = UpdateManager.class.getSimpleName();

    /**
     * Kind of the current run, null between runs. It switches to EMERGENCY_SUPPLY when a retried
     * run has failed again on an unloaded topic.
     */
    private UpdateType updateType;
    /**
     * When true the progress dialog is built but not shown; retries carry the flag over.
     */
    private boolean silentMode;
    private boolean showNotification;
    /**
     * Base text of the progress dialog; active progress events are appended to it, inactive ones
     * replace it.
     */
    private String progressMessage;
    private ProgressDialog progressDialog;
    /**
     * Shown only while a cancelled Realm transaction is winding down.
     */
    private ProgressDialog cancelProgressDialog;
    /**
     * Kept so that showInvalidDataDialog does nothing while a previous dialog is still showing.
     */
    private AlertDialog dataUpdateDialog;

    /**
     * Reasons an update is needed; every add, replace or clear writes them to the
     * pendingUpdateStatus preference.
     */
    private EnumSet<InvalidReason> invalidReasons;

    /**
     * Set after the first failure of a run so that a second failure is not retried. Only a
     * successful Realm result clears it, since resetState leaves it untouched.
     */
    private boolean retrying;
    /**
     * Outcome of the file download phase. Null means nothing has been reported, and STARTED holds
     * finishUpdate back until a file callback arrives.
     */
    private ResultState resultState;
    /**
     * Realm update outcome; a non-null value tells the file callbacks that they may call
     * finishUpdate.
     */
    private UpdateStatus updateResult;
    /**
     * True while a foreground run is active; startUpdate refuses to start another.
     */
    private boolean running;
    /**
     * True once DataUpdateService has been started for a background run.
     */
    private boolean serviceRunning;

    /**
     * Handle of the asynchronous Realm transaction, kept so onCancel can abort it.
     */
    private RealmAsyncTask realmTask;
    /**
     * Realm the transaction runs on. Retries reuse it, and the result handler closes it otherwise.
     */
    private Realm realm;

    private TopicManager settings;

    /**
     * Worker of the current run. The retry path reads its sources back and the watchdog polls
     * whether it has finished.
     */
    private UpdateTransaction updateWorker;

    /**
     * Webservice download of the current foreground run, cancelled from onCancel.
     */
    private WebserviceDownloadTask downloadTask;

    private Provider<Context> contextProvider;
    private Provider<Realm> realmProvider;
    /**
     * Each run and each size estimate takes a new task from this provider.
     */
    private Provider<WebserviceDownloadTask> loaderProvider;
    private Provider<JsonWebservice> jsonWebserviceProvider;
    private Provider<XmlWebservice> xmlWebserviceProvider;
    private Provider<JsonS3Webservice> s3WebserviceProvider;
    private Provider<UpdateTransaction> workerProvider;

    /**
     * FORCE_UPDATE is also added as a worker flag when invalid reasons or a failed last run
     * require reloading all sources.
     */
    public enum UpdateType {
        FULL,
        NEWS,
        FORCE_UPDATE,
        EMERGENCY_SUPPLY,
        TOPIC_SWITCHER
    }

    /**
     * cancelled is true only when the negative button of the invalid-data dialog was pressed.
     */
    public interface UpdateCallback {
        void onResult(final boolean cancelled);
    }

    /**
     * Only LANGUAGE_INVALID and ENVIRONMENT_INVALID trigger data cleanup; NO_DATA alone only asks
     * for a load.
     */
    public enum InvalidReason {
        ENVIRONMENT_INVALID,
        LANGUAGE_INVALID,
        NO_DATA
    }

    /**
     * Phase of the file download as reported through the DownloadFilesCallback methods.
     */
    private enum ResultState {
        STARTED,
        SUCCESS,
        ERROR,
        CANCELED
    }

    @Inject
    UpdateManager(
            final Provider<Context> contextProvider,
            final Provider<Realm> realmProvider,
            final TopicManager settings,
            final Provider<WebserviceDownloadTask> loaderProvider,
            final Provider<UpdateTransaction> workerProvider,
            final Provider<JsonWebservice> jsonWebserviceProvider,
            final Provider<JsonS3Webservice> s3WebserviceProvider,
            final Provider<XmlWebservice> xmlWebserviceProvider
    ) {
        this.contextProvider = contextProvider;
        this.realmProvider = realmProvider;
        this.settings = settings;
        this.loaderProvider = loaderProvider;
        this.workerProvider = workerProvider;
        this.jsonWebserviceProvider = jsonWebserviceProvider;
        this.s3WebserviceProvider = s3WebserviceProvider;
        this.xmlWebserviceProvider = xmlWebserviceProvider;

        // getInvalidReasons fills the still-null field from preferences. With no stored key, it
        // stores NO_DATA.
        this.invalidReasons = this.getInvalidReasons();

        // Registration lets the @Subscribe handlers below receive progress and result events.
        EventBus.getDefault().register(this);
    }

    private void showProgressDialog(final Context context, final boolean silent) {
        final Handler UIHandler = new Handler(Looper.getMainLooper());
        // The dialog must be created on the main thread, so the work is posted there. As a result,
        // progressDialog can still be null right after this call, a case that
        // onProgressUpdateEvent checks for.
        UIHandler.post(() -> {
            // A finishing activity can no longer host a dialog.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }

            UpdateManager.this.progressMessage = AppUtils.getString(StringResourceIds.progress_start_update);
            UpdateManager.this.progressDialog = new ProgressDialog(new ContextThemeWrapper(context, ResourceIds.ProgressDialog));
            UpdateManager.this.progressDialog.setTitle(StringResourceIds.progress_start_update);
            UpdateManager.this.progressDialog.setMessage(UpdateManager.this.progressMessage);
            UpdateManager.this.progressDialog.setIndeterminate(true);
            UpdateManager.this.progressDialog.setCancelable(true);
            UpdateManager.this.progressDialog.setCanceledOnTouchOutside(true);
            UpdateManager.this.progressDialog.setOnCancelListener(UpdateManager.this);
            // In silent mode the dialog still exists, giving progress events and the cancel
            // listener a target, but it stays hidden.
            if (!silent) {
                UpdateManager.this.progressDialog.show();
            }
        });
    }

    /**
     * NO_DATA is ignored here; only reasons that invalidate existing data count.
     */
    private boolean hasInvalidReasons() {
        return this.invalidReasons.contains(InvalidReason.LANGUAGE_INVALID) ||
                this.invalidReasons.contains(InvalidReason.ENVIRONMENT_INVALID);
    }

    /**
     * Returns a new map holding only modified configs and leaves the input alone. Example: {A:
     * modified, B: unmodified} yields {A}.
     */
    private Map<WebserviceType, WebserviceConfig> filterModified(final Map<WebserviceType, WebserviceConfig> sources) {
        final Map<WebserviceType, WebserviceConfig> result = new HashMap<>();
        for (final WebserviceType type : sources.keySet()) {
            final WebserviceConfig config = sources.get(type);
            if (!config.modified) {
                Log.i(UpdateManager.TAG, "skip unmodified webservice: " + config.url);
                continue;
            }
            result.put(type, config);
        }
        return result;
    }

    /**
     * Stores enum names so that valueOf can restore them. An empty set is written as well, and
     * getInvalidReasons later reads it as no reasons rather than as a first start.
     */
    private void savePendingStatus() {
        final Set<String> reasons = new HashSet<>();
        io.reactivex.Observable.fromIterable(this.invalidReasons).forEach(reason -> reasons.add(reason.name()));
        AppUtils.getPreferences().edit().putStringSet("pendingUpdateStatus", reasons).apply();
    }

    /**
     * Ends a run's state. invalidReasons, retrying, progressMessage and the cancel and
     * invalid-data dialogs are kept.
     */
    private void resetState() {
        this.running = false;
        this.serviceRunning = false;
        this.updateType = null;
        this.updateResult = null;
        this.resultState = null;
        this.progressDialog = null;
        this.realmTask = null;
        this.realm = null;
        this.silentMode = false;
        this.showNotification = false;
        this.updateWorker = null;
        this.downloadTask = null;
    }

    /**
     * After a successful NEWS run, the YouTube migrations run first and the RSS news ones second.
     */
    private void runPostUpdateMigrations() {
        DataMigrationManager.getInstance().runTasksForMode(DataMigrationTask.DataMigrationMode.AFTER_YOUTUBE_UPDATE);
        DataMigrationManager.getInstance().runTasksForMode(DataMigrationTask.DataMigrationMode.AFTER_RSS_NEWS_UPDATE);
    }

    /**
     * Returns false only when a foreground run is already active. True means either a run started
     * or an OFFLINE result was posted.
     */
    private boolean startUpdate(final Context context, final UpdateType updateType, final boolean silent) {
        if (this.running) {
            return false;
        }

        // Offline is reported through the normal result event, which ends in finishUpdate with
        // OFFLINE, and the manager is never marked running.
        if (!AppUtils.isNetworkAvailable()) {
            // no network connection
            this.postUpdateResult(UpdateStatus.OFFLINE);
            return true;
        }

        this.running = true;
        this.silentMode = silent;
        this.updateType = updateType;
        // A background service has already set the global running flag.
        if (!this.serviceRunning) {
            AppUtils.setUpdateRunning(true);
        }

        this.showProgressDialog(context, silent);

        // This object receives the task's listener callbacks, which continue the run.
        this.downloadTask = this.loaderProvider.get();
        this.downloadTask.startUpdate(updateType, this);
        return true;
    }

    /**
     * Starts DataUpdateService only when neither a service nor a foreground run is active, and
     * returns false otherwise. The kind travels as a newsUpdate boolean, so every type other than
     * NEWS arrives there as false.
     */
    private boolean startBackgroundUpdate(final Context context, UpdateType updateType, final boolean silent) {
        if (!this.serviceRunning && !this.running) {
            this.serviceRunning = true;
            AppUtils.setUpdateRunning(true);
            final Intent intent = new Intent(context, DataUpdateService.class);
            intent.putExtra("newsUpdate", updateType == UpdateType.NEWS);
            intent.putExtra("silentMode", silent);
            intent.putExtra("showNotification", this.showNotification);
            context.startService(intent);
            return true;
        }
        return false;
    }

    /**
     * Replaces the regular dialog with a non-cancelable one and starts the watchdog. The watchdog
     * posts CANCELED if the aborted transaction does not report back.
     */
    private void showCancellingDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        this.cancelProgressDialog = new ProgressDialog(new ContextThemeWrapper(this.contextProvider.get(), ResourceIds.ProgressDialog));
        this.cancelProgressDialog.setMessage(AppUtils.getString(StringResourceIds.progress_update_cancelling));
        this.cancelProgressDialog.setIndeterminate(true);
        this.cancelProgressDialog.setCancelable(false);
        this.cancelProgressDialog.setCanceledOnTouchOutside(false);
        this.cancelProgressDialog.show();
        new WatchdogThread().start();
    }

    /**
     * onRealmUpdateFinishedEvent handles this on the main thread. A null file state is set to
     * CANCELED so that handler sees something other than STARTED and finishes the run. An existing
     * state, including STARTED, is kept.
     */
    private void postUpdateResult(final UpdateStatus updateStatus) {
        final UpdateResult result = new UpdateResult();
        result.update = updateStatus;
        if (this.resultState == null) {
            this.resultState = ResultState.CANCELED;
        }
        EventBus.getDefault().post(result);
    }

    /**
     * Needs updateResult to be set, since EnumSet.of rejects null; every caller checks or sets it
     * first. Example: EMERGENCY_SUPPLY with Realm SUCCESS but file ERROR marks the topic as
     * emergency supply and posts {EMERGENCY_SUPPLY, FILE_ERROR}.
     */
    private void finishUpdate() {
        final EnumSet<UpdateStatus> updateFlags = EnumSet.of(this.updateResult);
        final Topic topic = this.settings.getTopic();
        // Invalid reasons are cleared only when both the Realm data and the files succeeded.
        if (this.resultState == ResultState.SUCCESS &&
                this.updateResult == UpdateStatus.SUCCESS) {
            this.clearInvalidReasons();
            if (topic != null) {
                topic.setLoaded(true);
                topic.setEmergencySupply(false);
            }
        }
        if (this.updateType == UpdateType.EMERGENCY_SUPPLY &&
                this.updateResult == UpdateStatus.SUCCESS) {
            if (topic != null) {
                topic.setEmergencySupply(true);
            }
            updateFlags.add(UpdateStatus.EMERGENCY_SUPPLY);
        }
        if (this.resultState == ResultState.ERROR) {
            updateFlags.add(UpdateStatus.FILE_ERROR);
            updateFlags.remove(UpdateStatus.SUCCESS);
        }

        // State is reset before posting, so a handler of the holder finds the manager idle and may
        // start a new run.
        this.resetState();
        AppUtils.setUpdateRunning(false);

        final UpdateHolder holder = new UpdateHolder(new de.elmenex.messeapp.core.update.flow.UpdateResult(updateFlags));
        EventBus.getDefault().post(holder);
    }

    /**
     * Fetches the navigation listing and counts each file whose local entity is missing or has
     * another version. That file's version is added as a mark and its size to the total. Throws
     * UpdateFailedException on an HTTP failure or an empty body.
     */
    private long collectNavigationDownloads(final JsonWebservice webservice, final List<String> urls) throws IOException, UpdateFailedException {
        long size = 0;

        final Call<NavigationWebserviceResponse> call = webservice.navigation();
        final Response<NavigationWebserviceResponse> response = call.execute();
        final NavigationWebserviceResponse responseObj = response.body();

        if (!response.isSuccessful() || responseObj == null) {
            throw new UpdateFailedException("failed to read navigation webservice: HTTP " + AppUtils.getStatusCode(response.raw()));
        }

        // The repository is closed by try-with-resources once the scan ends.
        try (final FlexNaviFileRepository flexNaviFileRepository = FlexNaviFileRepository.builder().build()) {
            for (final NavigationFileGroupJson fileGroup : responseObj.getContent().getFileGroups()) {
                for (final NavigationFileJson navigationFileJson : fileGroup.getFiles()) {
                    final FlexNaviFile entity = flexNaviFileRepository.findByRealmId(navigationFileJson.getId());
                    if (entity == null || entity.getVersion() != navigationFileJson.getVersion()) {
                        size += navigationFileJson.getSize();
                        urls.add(String.valueOf(navigationFileJson.getVersion()));
                        Log.d(TAG, "download needed: " + navigationFileJson.getId() + ", size: " + navigationFileJson.getSize());
                    } else {
                        Log.d(TAG, "file up to date: " + navigationFileJson.getId());
                    }
                }
            }
        }

        return size;
    }

    /**
     * News and news sources are always probed; routing is probed only when a planning mode other
     * than NONE is configured.
     */
    private long collectNewsDownloads(List<String> urls) throws IOException, UpdateFailedException {
        long size = 0;

        final JsonS3Webservice webservice = this.s3WebserviceProvider.get();
        size += this.collectHeadDownload(webservice.newsHead(), urls, "news");
        size += this.collectHeadDownload(webservice.newsSourcesHead(), urls, "news sources");
        if (AppConfig.getInstance().planningMode != null && AppConfig.getInstance().planningMode != AppConfig.PlanningMode.NONE) {
            size += this.collectHeadDownload(webservice.routingHead(), urls, "routing");
        }

        return size;
    }

    /**
     * Counts each sponsor graphic with no ImageRecord matching both its image URL and its version.
     * Example: a graphic stored at version 2 but listed at version 3 finds no match and adds its
     * size.
     */
    private long collectSponsorDownloads(final XmlWebservice webservice, final List<String> urls) throws IOException, UpdateFailedException {
        long size = 0;

        final Call<SponsorGraphicList> call = webservice.sponsors();
        final Response<SponsorGraphicList> response = call.execute();
        final SponsorGraphicList responseObj = response.body();
        if (!response.isSuccessful() || responseObj == null) {
            throw new UpdateFailedException("failed to read sponsor webservice: HTTP " + AppUtils.getStatusCode(response.raw()));
        }

        // The Realm is closed by try-with-resources, so all queries stay inside the block.
        try (final Realm realm = AppHolder.component.defaultRealm()) {
            for (final SponsorGraphic graphic : responseObj.sponsorGraphics) {
                final RealmQuery<ImageRecord> query = realm.where(ImageRecord.class);
                query.equalTo("imageName", graphic.imageUrl);
                query.equalTo("localVersion", graphic.version);

                if (query.findFirst() == null) {
                    size += graphic.size;
                    urls.add(String.valueOf(graphic.version));
                    Log.d(TAG, "sponsor graphic download needed: " + graphic.sponsorId + ", size: " + graphic.size);
                } else {
                    Log.d(TAG, "sponsor graphic up to date: " + graphic.sponsorId);
                }
            }
        }

        return size;
    }

    /**
     * Runs a blocking HEAD-only pass over the full-update webservices except sponsors, which the
     * sponsor step covers per graphic. Each modified service adds its content length and ETag.
     */
    private long collectWebserviceDownloads(final List<String> urls) throws IOException {
        long size = 0;

        final WebserviceDownloadTask task = this.loaderProvider.get();
        task.setHeadRequestOnly(true);
        task.excludeTypes(WebserviceType.SPONSORS); // sponsors are handled separately
        final Map<WebserviceType, WebserviceConfig> configs = task.downloadBlocking(UpdateType.FULL);
        for (final Map.Entry<WebserviceType, WebserviceConfig> entry : configs.entrySet()) {
            final WebserviceConfig config = entry.getValue();
            if (config.modified) {
                final okhttp3.Response files = config.result.response;
                final long fileSize = NetworkUtils.contentLength(files);
                size += fileSize;
                urls.add(NetworkUtils.etag(files));
                Log.d(TAG, "webservice download needed: " + entry.getKey() + ", size: " + fileSize);
            } else {
                Log.d(TAG, "webservice file up to date: " + entry.getKey());
            }
        }

        return size;
    }

    /**
     * A missing stored language (first check) or one that differs ignoring case stores the current
     * language and adds LANGUAGE_INVALID, which cleanInvalidData acts on.
     */
    private void checkDeviceLanguage(final SharedPreferences prefs) {
        final String lastDeviceLanguage = prefs.getString("lastDeviceLanguage", null);
        final String currentDeviceLanguage = AppUtils.getDeviceLanguage();
        if (lastDeviceLanguage == null || !lastDeviceLanguage.equalsIgnoreCase(currentDeviceLanguage)) {
            prefs.edit().putString("lastDeviceLanguage", currentDeviceLanguage).apply();
            this.addInvalidReason(InvalidReason.LANGUAGE_INVALID);
        }
    }

    /**
     * Deletes depth-first so a directory is emptied before its own delete. A name in skipNames
     * keeps that entry and, for a directory, its whole subtree. A directory that still holds a
     * kept file fails to delete and only logs a warning.
     */
    private void deleteFiles(final File file, final Set<String> skipNames) {
        if (skipNames.contains(file.getName())) {
            // skip
            return;
        }

        if (file.isDirectory()) {
            for (final File child : file.listFiles()) {
                this.deleteFiles(child, skipNames);
            }
        }
        if (!file.delete()) {
            Log.w(UpdateManager.TAG, "File konnte nicht gelöscht werden: " + file.getName());
        }
    }

    /**
     * Acts only on LANGUAGE_INVALID or ENVIRONMENT_INVALID. Afterwards the reasons are reduced to
     * NO_DATA, so the next loading run forces all sources.
     */
    private void cleanInvalidData() {
        final Set<String> defaultFiles = new HashSet<>(Arrays.asList("default.realm",
                "default.realm.lock",
                "default.realm.management"));
        final Set<String> userContentFiles = new HashSet<>(Arrays.asList("user_content.realm",
                "user_content.realm.lock",
                "user_content.realm.management"));
        if (this.invalidReasons.contains(InvalidReason.LANGUAGE_INVALID) || this.invalidReasons.contains(InvalidReason.ENVIRONMENT_INVALID)) {
            try (final Realm realm = this.realmProvider.get()) {
                // Empties the default Realm before its files on disk are touched.
                realm.executeTransaction(transactionRealm -> transactionRealm.deleteAll());

                // Walks the entries of the directory that holds the Realm path.
                final File[] flexNaviFiles = new File(AppUtils.getRealmPath()).getParentFile().listFiles();
                for (final File file : flexNaviFiles) {
                    // keep custom navigation
                    if (AppConfig.getInstance().isCustomNavigationEnabled() && file.getAbsolutePath().endsWith(AppConfig.getInstance().appKey)) {
                        continue;
                    }

                    // The current topic's entry keeps its default and user-content Realm files.
                    // Other entries lose everything on an environment change, and all but user
                    // content on a language change.
                    if (file.getAbsolutePath().endsWith(AppHolder.component.topicManager().getTopic().getTopicId())) {
                        final Set<String> files = new HashSet<>();
                        files.addAll(defaultFiles);
                        files.addAll(userContentFiles);
                        deleteFiles(file, files);
                    } else if (this.invalidReasons.contains(InvalidReason.ENVIRONMENT_INVALID)) {
                        deleteFiles(file, Collections.emptySet());
                    } else {
                        deleteFiles(file, userContentFiles);
                    }
                }

                // Realm is reinitialised after its files were changed on disk.
                AppUtils.reinitializeRealm();
            }

            // Login state and the loaded-topic list are dropped together with the data.
            AppUtils.getPreferences().edit().remove("loadedTopics").remove("IsLoggedIn").apply();
            // A failure to clear the profile does not stop the cleanup.
            try {
                AppHolder.component.getSession().clearUserProfile();
            } catch (Exception ignored) {
                // ignored
            }

            // User content survives a language change but not an environment change.
            if (this.invalidReasons.contains(InvalidReason.ENVIRONMENT_INVALID)) {
                try (final Realm userContentRealm = AppHolder.component.userContentRealm()) {
                    userContentRealm.executeTransaction(transactionRealm -> transactionRealm.deleteAll());
                }
            }
            // NO_DATA is ignored by hasInvalidReasons, so this cleanup does not repeat on the next
            // call.
            this.replaceInvalidReason(InvalidReason.NO_DATA);
        }
    }

    /**
     * Either dialog may be null or already hidden.
     */
    private void dismissProgressDialogs() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (this.cancelProgressDialog != null && this.cancelProgressDialog.isShowing()) {
            this.cancelProgressDialog.dismiss();
        }
    }

    /**
     * A 403 counts as nothing to download and adds no mark, while any other failure throws. For a
     * modified response, the length NetworkUtils reads is returned and the ETag is added as a
     * mark.
     */
    private long collectHeadDownload(Call<?> headCall, List<String> urls, final String debugFile) throws IOException, UpdateFailedException {
        final Response<?> response = headCall.execute();
        if (AppUtils.getStatusCode(response.raw()) == 403) {
            return 0;
        }

        if (!response.isSuccessful()) {
            throw new UpdateFailedException("failed to read " + debugFile + " webservice: HTTP " + AppUtils.getStatusCode(response.raw()));
        }

        if (NetworkUtils.isModified(response.raw())) {
            final long size = NetworkUtils.contentLength(response.raw());
            urls.add(NetworkUtils.etag(response.raw()));
            Log.d(TAG, "webservice download needed: " + debugFile + ", size: " + size);
            return size;
        } else {
            Log.d(TAG, "webservice up to date: " + debugFile);
            // no modification, no size made
            return 0;
        }
    }

    /**
     * Builds the Realm worker for the current type. Invalid reasons or a failed previous run force
     * all given sources with FORCE_UPDATE; otherwise only modified sources go in.
     */
    private void startLoading(final Map<WebserviceType, WebserviceConfig> sources) {
        this.updateWorker = this.workerProvider.get();
        if (this.realm == null) {
            this.realm = this.realmProvider.get();
        }
        this.updateWorker.setOnlyFlag(this.updateType);
        if (!this.isInvalidReasonsEmpty() || AppUtils.getPreferences().getBoolean("lastUpdateFailed", false)) {
            this.updateWorker.addFlag(UpdateType.FORCE_UPDATE);
            this.updateWorker.setSources(sources);
        } else {
            this.updateWorker.setSources(this.filterModified(sources));
        }
        this.updateWorker.setForce(this.silentMode);
        // The worker serves as the transaction and as its success and error callbacks; the handle
        // lets onCancel abort it.
        this.realmTask = this.realm.executeTransactionAsync(this.updateWorker, this.updateWorker, this.updateWorker);
    }

    public boolean isInvalidReasonsEmpty() {
        return this.invalidReasons.isEmpty();
    }

    /**
     * Example: with reasons {NO_DATA} and a topic on emergency supply, no update is needed. With
     * {LANGUAGE_INVALID}, one is needed whatever the topic.
     */
    public boolean isUpdateNotNeeded() {
        final Topic topic = AppHolder.component.topicManager().getTopic();
        if (topic != null) {
            return this.isInvalidReasonsEmpty() ||
                    (topic.isEmergencySupply() && !this.hasInvalidReasons());
        }
        return this.isInvalidReasonsEmpty();
    }

    /**
     * Has a side effect: checkDeviceLanguage may add LANGUAGE_INVALID first. An update is also
     * required for a topic neither loaded nor on emergency supply, or when the stored
     * appVersionCode (0 if absent) is below the branding threshold. Example: a threshold of 3 and
     * a stored 2 require one.
     */
    public boolean isUpdateRequired() {
        this.checkDeviceLanguage(AppUtils.getPreferences());
        if (!this.isUpdateNotNeeded()) {
            return true;
        }

        final Topic topic = AppHolder.component.topicManager().getTopic();
        if (topic == null) {
            return false;
        }

        final boolean notLoaded = !topic.isLoaded() && !topic.isEmergencySupply();
        final int prevVersion = AppUtils.getPreferences().getInt("appVersionCode", 0);

        return notLoaded || prevVersion < AppConfig.getInstance().forceUpdateBrandingVersionThreshold;
    }

    public boolean isUpdating() {
        return this.serviceRunning || this.running;
    }

    public boolean startFullUpdate() {
        return this.startUpdate(this.contextProvider.get(), UpdateType.FULL, false);
    }

    /**
     * Cleanup runs before startUpdate's checks, so it happens even when the run is then refused or
     * reported OFFLINE.
     */
    public boolean startFullUpdateWithCleanup(final boolean silent) {
        this.cleanInvalidData();
        return this.startUpdate(this.contextProvider.get(), UpdateType.FULL, silent);
    }

    public boolean startBackgroundFullUpdate() {
        return this.startBackgroundUpdate(this.contextProvider.get(), UpdateType.FULL, false);
    }

    public boolean startNewsUpdate(final boolean silent) {
        return this.startUpdate(this.contextProvider.get(), UpdateType.NEWS, silent);
    }

    public boolean startBackgroundNewsUpdate() {
        return this.startBackgroundUpdate(this.contextProvider.get(), UpdateType.NEWS, false);
    }

    public boolean startNewsUpdateService(final boolean silent) {
        return this.startBackgroundUpdate(this.contextProvider.get(), UpdateType.NEWS, silent);
    }

    /**
     * Topic switching always runs silently.
     */
    public boolean startTopicSwitcherUpdate() {
        return this.startUpdate(this.contextProvider.get(), UpdateType.TOPIC_SWITCHER, true);
    }

    /**
     * On the first failure, lastUpdateFailed is stored and the run restarts. running is cleared
     * first because startUpdate would refuse otherwise. A second failure posts ERROR.
     */
    @Override
    public void onFailure() {
        if (this.retrying) {
            // already retry, show error
            this.postUpdateResult(UpdateStatus.ERROR);
        } else {
            this.retrying = true;
            this.dismissProgressDialogs();
            this.running = false;
            AppUtils.getPreferences().edit().putBoolean("lastUpdateFailed", true).apply();
            Log.i(TAG, "webservice loading error, retry");
            this.startUpdate(this.contextProvider.get(), this.updateType, this.silentMode);
        }
    }

    @Override
    public void onSuccess() {
        // If the Realm result is already in, the run ends here; otherwise
        // onRealmUpdateFinishedEvent ends it.
        this.resultState = ResultState.SUCCESS;
        if (this.updateResult != null) {
            this.finishUpdate();
        }
    }

    /**
     * The single new reason is persisted through addInvalidReason.
     */
    public void replaceInvalidReason(final InvalidReason reason) {
        this.invalidReasons.clear();
        this.addInvalidReason(reason);
    }

    @Override
    public void onFailure(final boolean diskFull) {
        if (diskFull) {
            Toast.makeText(this.contextProvider.get(),
                    StringResourceIds.alert_update_no_space,
                    Toast.LENGTH_LONG)
                    .show();
        } else {
            Toast.makeText(this.contextProvider.get(),
                    StringResourceIds.file_load_timeout_message,
                    Toast.LENGTH_LONG)
                    .show();
        }
        // ERROR makes finishUpdate replace SUCCESS with FILE_ERROR in the posted flags.
        this.resultState = ResultState.ERROR;
        if (this.updateResult != null) {
            this.finishUpdate();
        }
    }

    /**
     * Shows the non-mandatory invalid-data dialog with no callback.
     */
    public void startDefaultUpdate() {
        this.showInvalidDataDialog(null);
    }

    public void showInvalidDataDialog(final UpdateManager.UpdateCallback callback) {
        this.showInvalidDataDialog(false, callback);
    }

    @Override
    public void onFilesCancelled() {
        // As with success, the run ends here only if the Realm result has already arrived.
        this.resultState = ResultState.CANCELED;
        if (this.updateResult != null) {
            this.finishUpdate();
        }
    }

    /**
     * Example: mandatory=false with showProfile enabled gives a cancel button and dismissal by
     * touching outside; mandatory=true gives only the update button.
     */
    public void showInvalidDataDialog(final boolean mandatory, final UpdateCallback callback) {
        if (this.dataUpdateDialog != null && this.dataUpdateDialog.isShowing()) {
            return;
        }
        final Context context = this.contextProvider.get();
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final boolean cancelable = !mandatory && AppConfig.getInstance().showProfile;
        builder.setCancelable(cancelable);

        final View dialogView = LayoutInflater.from(context).inflate(LayoutIds.dialog_data_update, null);
        builder.setView(dialogView);
        // The title is set only when its string resource is non-empty.
        if (!AppUtils.isEmpty(AppUtils.getString(StringResourceIds.alert_invalid_data_title))) {
            builder.setTitle(StringResourceIds.alert_invalid_data_title);
        }

        final TextView message = dialogView.findViewById(ViewIds.message);
        message.setText(StringResourceIds.alert_invalid_data);
        message.setOnClickListener(new HiddenMenuTrigger(false));

        // Confirming starts a background full update, which returns without effect if any run is
        // active, and then reports cancelled=false.
        builder.setPositiveButton(AppUtils.getString(StringResourceIds.btn_update_ok), (dialog, which) -> {
            dialog.cancel();
            UpdateManager.this.startBackgroundFullUpdate();
            if (callback != null) {
                callback.onResult(false);
            }
        });

        final Spinner topicSpinner = dialogView.findViewById(ViewIds.topicSpinner);
        topicSpinner.setVisibility(View.GONE);

        if (cancelable) {
            builder.setNegativeButton(AppUtils.getString(StringResourceIds.btn_update_cancel), (dialog, which) -> {
                dialog.cancel();
                if (callback != null) {
                    callback.onResult(true);
                }
            });
        }
        this.dataUpdateDialog = builder.create();
        this.dataUpdateDialog.setCanceledOnTouchOutside(cancelable);
        this.dataUpdateDialog.show();
    }

    @Override
    public void onDownloadCancelled() {
        // The cancel goes through the normal result event, which ends in finishUpdate.
        this.postUpdateResult(UpdateStatus.CANCELED);
    }

    @Override
    public void onStart() {
        // Marks the files as downloading, so onRealmUpdateFinishedEvent leaves finishing to the
        // file callbacks.
        this.resultState = ResultState.STARTED;
    }

    @Override
    public void onSuccess(final Map<WebserviceType, WebserviceConfig> sources) {
        // Opens a fresh Realm for this run; startLoading keeps it because it is non-null.
        this.realm = this.realmProvider.get();
        this.startLoading(sources);
    }

    public void addInvalidReason(final InvalidReason reason) {
        // Each addition is written to preferences at once.
        this.invalidReasons.add(reason);
        this.savePendingStatus();
    }

    /**
     * Cancels the running download and update when the progress dialog is cancelled.
     *
     * @param dialog
     */
    @Override
    public void onCancel(final DialogInterface dialog) {
        if (this.downloadTask != null) {
            this.downloadTask.cancel(true);
        }

        // The cancelling dialog appears only when a Realm transaction has to wind down.
        if (this.realmTask != null) {
            this.realmTask.cancel();
            this.showCancellingDialog();
        }
    }

    /**
     * A positive status is a string resource id; otherwise the message text is used. Example: with
     * base "Updating", an active event " 40%" shows "Updating 40%", while an inactive event
     * "Saving" becomes the new base.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressUpdateEvent(final de.elmenex.messeapp.core.update.state.UpdateStatus updateStatus) {
        if (this.progressDialog == null) {
            return;
        }
        String message;
        if (updateStatus.status > 0) {
            message = AppUtils.getText(updateStatus.status);
        } else {
            message = updateStatus.message;
        }

        if (updateStatus.active) {
            this.progressDialog.setMessage(this.progressMessage + message);
        } else {
            this.progressMessage = message;
            this.progressDialog.setMessage(message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealmUpdateFinishedEvent(final UpdateResult updateResult) {
        this.dismissProgressDialogs();

        // Any non-success stores lastUpdateFailed, so a retry started below runs with FORCE_UPDATE
        // on all of the worker's sources.
        AppUtils.getPreferences().edit().putBoolean("lastUpdateFailed", updateResult.update != UpdateStatus.SUCCESS).apply();
        final Topic topic = this.settings.getTopic();
        if (updateResult.update == UpdateStatus.ERROR &&
                topic != null) {
            // First error: the same sources run again on the same open Realm.
            if (!this.retrying) {
                this.retrying = true;
                Log.i(UpdateManager.TAG, "update error, retry");
                this.showProgressDialog(this.contextProvider.get(), this.silentMode);
                this.startLoading(this.updateWorker.getSources());
                return;
            }
            // Second error on an unloaded topic: the run repeats as EMERGENCY_SUPPLY with no
            // sources. If that also fails, updateType already equals EMERGENCY_SUPPLY and the
            // error falls through.
            if (!topic.isLoaded() && this.updateType != UpdateType.EMERGENCY_SUPPLY) {
                Log.i(UpdateManager.TAG, "update error, emergency supply");
                this.updateType = UpdateType.EMERGENCY_SUPPLY;
                this.showProgressDialog(this.contextProvider.get(), this.silentMode);
                this.startLoading(Collections.<WebserviceType, WebserviceConfig>emptyMap());
                return;
            }
        }

        // Realm is null on OFFLINE results and on runs that never reached loading.
        if (this.realm != null) {
            this.realm.close();
        }

        final Context context = this.contextProvider.get();

        // Setting updateResult lets a later file callback finish the run.
        this.updateResult = updateResult.update;
        switch (updateResult.update) {
            case SUCCESS: {
                if (this.updateType == UpdateType.NEWS) {
                    this.runPostUpdateMigrations();
                } else if (this.updateType == UpdateType.FULL) {
                    DataMigrationManager.getInstance().runTasksForMode(DataMigrationTask.DataMigrationMode.AFTER_FULL_UPDATE);
                }
                this.retrying = false;
                break;
            }
            case CANCELED: {
                Toast.makeText(context, StringResourceIds.alert_update_canceled, Toast.LENGTH_LONG).show();
                break;
            }
            case ERROR: {
                Log.e(UpdateManager.TAG, "update error", updateResult.error);
                Toast.makeText(context, StringResourceIds.alert_update_timeout, Toast.LENGTH_LONG).show();
                break;
            }
            case OFFLINE: {
                Toast.makeText(context, StringResourceIds.alert_update_no_network, Toast.LENGTH_LONG).show();
                break;
            }
        }

        // STARTED means files are still downloading, and their callback will call finishUpdate.
        // Any other state, null included, finishes now.
        if (this.resultState != ResultState.STARTED) {
            this.finishUpdate();
        }
    }

    // waits for the cancelled update to end and posts a cancel result if none arrives
    private class WatchdogThread extends Thread {

        @Override
        public void run() {
            try {
                while (UpdateManager.this.updateWorker != null && !UpdateManager.this.updateWorker.isFinished()) {
                    sleep(1000);
                }
                final long start = System.currentTimeMillis();
                while (UpdateManager.this.updateWorker != null && UpdateManager.this.updateResult == null &&
                        System.currentTimeMillis() - start < 5000) {
                    sleep(1000);
                }
                if (UpdateManager.this.updateWorker != null && UpdateManager.this.updateResult == null) {
                    UpdateManager.this.postUpdateResult(UpdateStatus.CANCELED);
                }
            } catch (InterruptedException e) {
                // ignore
            }
        }

    }

    /**
     * Probes navigation, sponsors, the other webservices and news, summing bytes and collecting
     * versions or ETags as marks. Sorting before concatenation gives the same mark for the same
     * pending files whatever their order. Any exception yields size 0 and an empty mark.
     */
    public NewDataAvailableResult calculateUpdateSize() {
        final JsonWebservice webservice = this.jsonWebserviceProvider.get();
        try {
            long size = 0;
            final List<String> urls = new ArrayList<>();

            // navigation webservice
            // flex navi files
            final Call<Void> headCall = webservice.navigationHead();
            final Response<Void> headResponse = headCall.execute();

            // Only a changed listing leads to the per-file check, whose sizes add to the listing's
            // own length.
            if (NetworkUtils.isModified(headResponse.raw())) {
                size += NetworkUtils.contentLength(headResponse.raw());
                urls.add(NetworkUtils.etag(headResponse.raw()));
                Log.d(TAG, "navigation webservice download needed, size: " + size);
                size += this.collectNavigationDownloads(webservice, urls);
            } else {
                Log.d(TAG, "navigation webservice up to date");
            }

            // sponsor webservice
            // sponsor graphics
            final XmlWebservice xmlWebservice = this.xmlWebserviceProvider.get();
            final Call<Void> sponsorsHead = xmlWebservice.sponsorsHead();
            final Response<Void> sponsorsHeadResponse = sponsorsHead.execute();

            // Only a changed sponsor list leads to the per-graphic check.
            if (NetworkUtils.isModified(sponsorsHeadResponse.raw())) {
                size += NetworkUtils.contentLength(sponsorsHeadResponse.raw());
                urls.add(NetworkUtils.etag(sponsorsHeadResponse.raw()));
                Log.d(TAG, "sponsor webservice download needed, size: " + size);
                size += this.collectSponsorDownloads(xmlWebservice, urls);
            } else {
                Log.d(TAG, "sponsor webservice up to date");
            }

            size += this.collectWebserviceDownloads(urls);

            // news
            // s3 files
            size += this.collectNewsDownloads(urls);

            Collections.sort(urls);
            final String sizeMark = io.reactivex.Observable
                    .fromIterable(urls)
                    .reduce("", (a, b) -> a + b)
                    .blockingGet();

            return new NewDataAvailableResult(size, sizeMark);
        } catch (final Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return new NewDataAvailableResult(0, "");
    }

    /**
     * Writes the empty set, so later loads see no reasons instead of the first-start NO_DATA
     * default.
     */
    public void clearInvalidReasons() {
        this.invalidReasons.clear();
        this.savePendingStatus();
    }

    /**
     * Loads lazily. Without a pendingUpdateStatus key (first start), the set becomes NO_DATA and
     * is saved. Otherwise the stored names are restored, and each must match a constant because
     * valueOf throws on unknown names.
     */
    public EnumSet<InvalidReason> getInvalidReasons() {
        if (this.invalidReasons == null) {
            this.invalidReasons = EnumSet.noneOf(InvalidReason.class);
            if (!AppUtils.getPreferences().contains("pendingUpdateStatus")) {
                this.replaceInvalidReason(InvalidReason.NO_DATA);
            } else {
                io.reactivex.Observable
                        .fromIterable(AppUtils.getPreferences().getStringSet("pendingUpdateStatus", new HashSet<>()))
                        .forEach(name -> this.invalidReasons.add(InvalidReason.valueOf(name)));
            }
        }
        return this.invalidReasons;
    }
}
