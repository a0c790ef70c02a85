/*
 * Downloads a JSON map of favorite ids from a URL in a background AsyncTask, writes them into the
 * user Realm as ScheduleEntry records, and then reports the outcome in a dialog. startImport
 * creates the task. onPreExecute shows a non-cancelable progress dialog and keeps the screen on.
 * doInBackground resolves the target topic, makes it current for a while, runs
 * downloadFavoriteMap, and then runs importFavorites inside one transaction. onPostExecute turns
 * the ImportResult into a success or error dialog whose OK button runs the caller's callback. The
 * topic that was current before is put back after the import, whether it succeeds or fails.
 */
package de.elmenex.messeapp.core.favorites;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.Topic;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.realm.topicswitcher.TopicConfig;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.HttpUtils;

import app.store.StampedFlag;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoritesImporter {

    public enum ImportStatus {
        OK, CONNECTION_TIMEOUT, INTERNAL_ERROR
    }

    /**
     * Carries the outcome from the background thread to onPostExecute. importedCount stays 0 and
     * topicTitle stays null unless the import path sets them.
     */
    private static class ImportResult {
        public ImportStatus status;
        int importedCount;
        String topicTitle;
    }

    private static class FavoritesImportTask extends AsyncTask<Void, Void, ImportResult> {

        /**
         * The activity is held weakly so the task does not keep it alive. Callbacks that find it
         * cleared skip all UI work except dismissing the progress dialog.
         */
        final WeakReference<Activity> activityRef;
        final ProgressDialog progressDialog;
        private final String url;
        private final String topicId;
        private final Runnable onFinished;

        FavoritesImportTask(Activity activity, String url, String topicId, Runnable onFinished) {
            activityRef = new WeakReference<>(activity);
            progressDialog = new ProgressDialog(activity);
            this.url = url;
            this.topicId = topicId;
            this.onFinished = onFinished;
        }

        @Override
        protected ImportResult doInBackground(Void... voids) {
            ImportResult result = new ImportResult();
            // A null URL is reported as an internal error without touching topics or Realm.
            if (url == null) {
                result.status = ImportStatus.INTERNAL_ERROR;
            } else {
                TopicManager topicManager = AppHolder.AppContext.getTopicManager();
                Topic importTopic = topicManager.findTopic(topicId, false);
                Topic currentTopic = topicManager.getTopic();
                if (importTopic == null) {
                    // fallback, if topic hasn't been imported to the app yet
                    try (Realm realm = AppHolder.AppContext.getRealm()) {
                        // Looks up the TopicConfig whose realmId equals topicId. Only when one
                        // exists is a Topic built from the id, and its title is kept so the
                        // success message can name the topic.
                        RealmQuery<TopicConfig> topicQuery = realm.where(TopicConfig.class);
                        topicQuery.equalTo("realmId", topicId);
                        TopicConfig config = topicQuery.findFirst();
                        if (config != null) {
                            result.topicTitle = config.getTitle();
                            importTopic = new Topic(topicId);
                        }
                    }
                }
                // With no matching topic at all, nothing is imported but the status is still OK,
                // so the user sees the plain success message with a count of 0.
                if (importTopic == null) {
                    result.status = ImportStatus.OK;
                } else {
                    // The import topic is made current before the user Realm is opened. The
                    // finally block below puts the previous topic back, including when a runtime
                    // exception escapes the catch clauses.
                    topicManager.setTopic(importTopic, false);
                    try (Realm realm = AppHolder.component.getUserRealmInstance()) {
                        // The download runs before the transaction starts, so a network or JSON
                        // failure leaves the existing favorites untouched; only a fully parsed map
                        // reaches importFavorites.
                        Map<String, Set<String>> favorites = downloadFavoriteMap(url);
                        realm.executeTransaction(innerRealm -> result.importedCount = importFavorites(innerRealm, favorites));
                        result.status = ImportStatus.OK;
                    } catch (IOException e) {
                        Log.e("FavoritesImporter", "favorite import failed", e);
                        result.status = ImportStatus.CONNECTION_TIMEOUT;
                    } catch (JSONException e) {
                        Log.e("FavoritesImporter", "favorite import failed", e);
                        result.status = ImportStatus.INTERNAL_ERROR;
                    } finally {
                        topicManager.setTopic(currentTopic, false);
                    }
                }
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Keeps the screen on for the whole import. onPostExecute clears the flag again, but
            // only if the activity is still alive.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            String title = AppUtils.getString(StringResourceIds.import_favorites_dialog_import);
            progressDialog.setMessage(title);
            // The user cannot dismiss the progress dialog, so it stays until onPostExecute.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(ImportResult result) {
            // The dialog is dismissed before the activity check, so it is not left showing when
            // the activity reference has been cleared.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            switch (result.status) {
                case OK:
                    String title = AppUtils.getString(StringResourceIds.import_favorites_dialog_title);
                    String message;
                    // topicTitle is set only when the topic came from TopicConfig. In that case
                    // the template gets both the count and the title, for example 5 and the topic
                    // name; otherwise it gets only the count.
                    if (result.topicTitle != null) {
                        String template = AppUtils.getString(StringResourceIds.import_favorites_topic_dialog_success);
                        message = String.format(template, result.importedCount, result.topicTitle);
                    } else {
                        String template = AppUtils.getString(StringResourceIds.import_favorites_dialog_success);
                        message = String.format(template, result.importedCount);
                    }
                    showMessageDialog(activity, title, message, this.onFinished);
                    break;
                // Both error cases show the same "no new favorites" message and differ only in
                // title. Each dialog runs onFinished when confirmed.
                case CONNECTION_TIMEOUT:
                    title = AppUtils.getString(StringResourceIds.import_favorites_timeout_error_title);
                    message = AppUtils.getString(StringResourceIds.import_favorites_no_new_favorites);
                    showMessageDialog(activity, title, message, this.onFinished);
                    break;
                case INTERNAL_ERROR:
                    title = AppUtils.getString(StringResourceIds.import_favorites_internal_error_title);
                    message = AppUtils.getString(StringResourceIds.import_favorites_no_new_favorites);
                    showMessageDialog(activity, title, message, this.onFinished);
                    break;
            }

            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Deletes every ScheduleEntry whose realmId contains no "/". Entries with a "/" in their
     * realmId survive the import.
     */
    private static void clearFavorites(Realm realm) {
        realm
                .where(ScheduleEntry.class)
                .not()
                .contains("realmId", "/")
                .findAll()
                .deleteAllFromRealm();
    }

    /**
     * Maps a JSON key to its UserContentType. Any other key yields null, and importFavorites skips
     * it with a warning.
     */
    private static UserContentType parseFavoriteKind(String value) {
        switch (value) {
            case "products":
                return UserContentType.PRODUCT;
            case "organizations":
                return UserContentType.EXHIBITOR;
            case "persons":
                return UserContentType.PERSON;
            case "events":
                return UserContentType.EVENT;
            case "eventdates":
                return UserContentType.EVENT_DATE;
            case "news":
                return UserContentType.NEWS_ITEM;
            case "trademarks":
                return UserContentType.TRADEMARK;
        }
        return null;
    }

    /**
     * Replaces the stored favorites of type {@link ScheduleEntry} with the given ones.
     * Entries that don't exist locally yet are created.
     *
     * @param realm        The Realm instance.
     * @param favoriteMap  A map of realmIds grouped by the favorite kind.
     * @return The number of newly imported favorites.
     */
    private static int importFavorites(Realm realm, Map<String, Set<String>> favoriteMap) {
        // Clearing runs inside the caller's transaction, so if creating entries fails the deletion
        // is rolled back with it. An empty map, as returned for a blank URL, leaves no favorites
        // and returns 0.
        clearFavorites(realm);
        int importedRecords = 0;
        long currentTime = new Date().getTime();
        Set<Map.Entry<String, Set<String>>> entries = favoriteMap.entrySet();
        for (Map.Entry<String, Set<String>> entry : entries) {
            String favType = entry.getKey();
            Set<String> values = entry.getValue();
            UserContentType type = parseFavoriteKind(favType);
            if (type == null) {
                Log.w("FavoritesImporter", "unknown favorite kind: " + favType);
                continue;
            }

            // For each id, the existing entry is looked up by type name and related id and created
            // if missing; the Set already removes duplicate ids per kind. Example:
            // {"products":["a","b"],"foo":["c"]} logs a warning for foo and marks a and b,
            // returning 2 unless one of them already has an open range.
            for (String realmId : values) {
                RealmQuery<ScheduleEntry> entityQuery = realm.where(ScheduleEntry.class);
                entityQuery.equalTo("typeString", type.name());
                entityQuery.equalTo("relatedEntityRealmId", realmId);
                ScheduleEntry schedule = entityQuery.findFirst();
                if (schedule == null) {
                    schedule = UserContentUtils.createUserContent(realm, type, realmId);
                }
                // Entries whose range is already open are neither restamped nor counted.
                if (schedule.isRangeOpen()) {
                    continue;
                }
                // Every entry stamped in one run gets the same timestamp, taken once before the
                // loop.
                schedule.setRange(new StampedFlag(currentTime, false));
                ++importedRecords;
            }
        }
        return importedRecords;
    }

    /**
     * AsyncTask.execute must be called on the main thread. The result is delivered only through
     * the dialogs and onFinished.
     */
    public static void startImport(Activity activity, String url, String topicId, Runnable onFinished) {
        FavoritesImportTask task = new FavoritesImportTask(activity, url, topicId, onFinished);
        task.execute();
    }

    private static Map<String, Set<String>> downloadFavoriteMap(String url) throws IOException, JSONException {
        // The default verifier is tried first. If it rejects the host, a host name ending in the
        // given S3 suffix is accepted when the certificate is valid for the bare S3 host name.
        HostnameVerifier hostnameVerifier = (hostname, session) -> {
            HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            if (defaultVerifier.verify(hostname, session)) {
                return true;
            }
            return hostname != null
                    && hostname.endsWith(".s3-eu-west-1.amazonaws.com")
                    && defaultVerifier.verify("s3-eu-west-1.amazonaws.com", session);
        };

        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, write and read each time out after 20 seconds. A timeout surfaces as an
        // IOException and becomes CONNECTION_TIMEOUT.
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.hostnameVerifier(hostnameVerifier);

        OkHttpClient client = builder.build();

        // A blank URL skips the request and yields an empty map, which still clears the stored
        // favorites in importFavorites.
        if (AppUtils.isBlank(url)) {
            return Collections.emptyMap();
        }
        Request.Builder request = new Request.Builder();
        request.url(url);
        request.get();
        // Only the body is used. A body that is not a JSON object fails later in the JSONObject
        // constructor with JSONException.
        ResponseBody response = client.newCall(request.build()).execute().body();

        // HttpUtils.prepareStream wraps the body stream before it is read as text.
        InputStream inputStream = HttpUtils.prepareStream(response.byteStream());

        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String line;
        // Lines are joined without separators, which does not change the parsed JSON because line
        // breaks are only whitespace there.
        while ((line = bufferedReader.readLine()) != null) {
            sb.append(line);
        }
        inputStream.close();
        bufferedReader.close();
        response.close();
        String jsonString = sb.toString();

        JSONObject json = new JSONObject(jsonString);
        Map<String, Set<String>> favorites = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String type = keys.next();
            // Every value in the object must be an array; any other value makes getJSONArray throw
            // JSONException.
            JSONArray array = json.getJSONArray(type);
            Set<String> ids = favorites.get(type);
            if (ids == null) {
                ids = new HashSet<>();
                favorites.put(type, ids);
            }
            for (int i = 0; i < array.length(); i++) {
                // Each element is turned into a string, so {"events":[1,"x"]} maps events to
                // {"1","x"}.
                ids.add(array.get(i).toString());
            }
        }

        return favorites;
    }

    /**
     * The dialog cannot be cancelled or dismissed by touching outside it, so onFinished runs only
     * through the OK button.
     */
    private static void showMessageDialog(Activity activity, String title, String message, final Runnable onFinished) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog alertDialog = builder
                .setTitle(title)
                .setMessage(message)
                .setNeutralButton(android.R.string.ok, (dialog, which) -> {
                    onFinished.run();
                })
                .setIconAttribute(android.R.attr.dialogIcon)
                .create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
