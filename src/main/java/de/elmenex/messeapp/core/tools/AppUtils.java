/*
 * Static helpers that share one application Context, a default preferences instance and the
 * selected topic's folder name. Most methods read the context that setupContext stores.
 * setupContext also reads the stored topic, and every storage path and file URL here is built from
 * that folder. When the selected topic changes, notifyTopicSwitched must run before paths are used
 * again, or they keep pointing at the old folder. Many public methods only forward to one
 * implementation under another name. Toasts are posted to the main thread, so they can be shown
 * from any thread.
 */
package de.elmenex.messeapp.core.tools;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import de.elmenex.messeapp.core.R;

import app.util.ByteFormat;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONTokener;

/**
 * App-wide helpers: resources, preferences, the current topic's storage folders, formatting,
 * intents and small view helpers. setupContext must run first (CoreApplication.initialize).
 */
public final class AppUtils {

    /**
     * Three names share one value, so callers using any of them log under the same tag.
     */
    public static final String TAG = "AppUtils";
    public static final String LOG_TAG = TAG;
    public static final String logTag = TAG;

    /**
     * Assigned only in setupContext; every resource, file, intent and toast method reads it.
     */
    private static Context context;

    /**
     * The app's default preferences, set by setupContext.
     */
    public static SharedPreferences prefs;

    /**
     * Created on first use by getMainHandler; it is bound to the main looper, so posted work runs
     * on the UI thread.
     */
    private static Handler mainHandler;

    /**
     * Folder of the selected topic below the topics root, read from the "selectedTopic"
     * preference that Topic.saveSelectedTopic writes.
     */
    private static String topicFolder;

    /**
     * Volatile, so a value written on one thread is seen by reads on other threads.
     */
    private static volatile boolean updateRunning;

    private AppUtils() {
    }

    // ---------------------------------------------------------------
    // context and preferences
    // ---------------------------------------------------------------

    public static void setupContext(Context appContext) {
        context = appContext;
        prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        // Runs after prefs is set, so topicFolder holds the stored topic before any storage path
        // is built.
        notifyTopicSwitched();
    }

    /**
     * Stores the default environment on the first start, so the hidden menu shows the one in use.
     */
    public static void setupPreferences() {
        // Only writes when the key is absent, so a choice saved later is never overwritten here;
        // on a first start getEnvironment returns the resource default, which is what gets stored.
        if (!getPreferences().contains("environment")) {
            getPreferences().edit().putString("environment", getEnvironment()).apply();
        }
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static SharedPreferences getPreferences() {
        // Built lazily if setupContext has not set prefs yet; this still uses the static context.
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs;
    }

    /**
     * This and the following preference getters all return the same instance as getPreferences.
     */
    public static SharedPreferences prefs() {
        return getPreferences();
    }

    public static SharedPreferences getPrefs() {
        return getPreferences();
    }

    public static SharedPreferences preferences() {
        return getPreferences();
    }

    public static SharedPreferences sharedPreferences() {
        return getPreferences();
    }

    public static SharedPreferences getAppPreferences() {
        return getPreferences();
    }

    public static Handler getMainHandler() {
        // Looper.getMainLooper makes posts run on the UI thread, whichever thread first asks for
        // the handler.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    // ---------------------------------------------------------------
    // app, environment, device
    // ---------------------------------------------------------------

    /**
     * "integration", "staging" or "live"; the hidden menu stores the choice under "environment".
     */
    public static String getEnvironment() {
        // Falls back to the R.string.default_environment resource when nothing is stored under
        // "environment".
        return getPreferences().getString("environment", getString(R.string.default_environment));
    }

    public static String getEnvironmentKind() {
        return getEnvironment();
    }

    public static String getBackendId() {
        return getString(R.string.backend_id);
    }

    public static boolean isOptionsEnabled() {
        // Read from a boolean resource, so the value comes from the build's resources and not from
        // preferences.
        return context.getResources().getBoolean(R.bool.options_enabled);
    }

    public static boolean isTrackingEnabled() {
        return context.getResources().getBoolean(R.bool.tracking_enabled);
    }

    public static void setUpdateRunning(boolean running) {
        updateRunning = running;
    }

    /**
     * Sets Realm up again after the update deleted its files; the default configuration set at
     * the app's start stays.
     */
    public static void reinitializeRealm() {
        io.realm.Realm.init(context);
    }

    private static PackageInfo packageInfo() {
        try {
            // Flag 0 asks only for basic package data; the checked NameNotFoundException for the
            // app's own package becomes an unchecked IllegalStateException, so callers need no try
            // block.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getAppVersion() {
        // String.valueOf turns a missing versionName into the text "null" instead of returning
        // null.
        return String.valueOf(packageInfo().versionName);
    }

    public static String getClientVersion() {
        return getAppVersion();
    }

    @SuppressWarnings("deprecation")
    public static int getAppVersionCode() {
        return packageInfo().versionCode;
    }

    /**
     * Language of the app's resources, which LocaleHelper may have switched.
     */
    public static String getLanguage() {
        // Reads the resources' configuration, e.g. "de" or "en", so an app-level locale override
        // shows here.
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Language the device is set to, whatever the app shows.
     */
    public static String getDeviceLanguage() {
        // Resources.getSystem uses the system configuration, which an app-level locale override
        // does not change.
        return Resources.getSystem().getConfiguration().locale.getLanguage();
    }

    public static String getScreenSize() {
        // Only the size bits of screenLayout are compared; SCREENLAYOUT_SIZE_NORMAL and an
        // undefined size both fall to "normal".
        switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "small";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "large";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "xlarge";
            default:
                return "normal";
        }
    }

    public static String getScreenDensity() {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        // Each density falls into the first bucket whose upper bound it does not exceed: for
        // example, 280 dpi is above 240 and at most 320, so it gives "xhdpi", and 420 dpi gives
        // "xxhdpi".
        if (dpi <= DisplayMetrics.DENSITY_LOW) return "ldpi";
        if (dpi <= DisplayMetrics.DENSITY_MEDIUM) return "mdpi";
        if (dpi <= DisplayMetrics.DENSITY_HIGH) return "hdpi";
        if (dpi <= DisplayMetrics.DENSITY_XHIGH) return "xhdpi";
        if (dpi <= DisplayMetrics.DENSITY_XXHIGH) return "xxhdpi";
        return "xxxhdpi";
    }

    public static int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(float dp) {
        return ByteFormat.dpToPx(context, dp);
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable() {
        // Guards against a missing service; the result only says that a network is connected, not
        // that a server can be reached.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static boolean isOnline() {
        return isNetworkAvailable();
    }

    /**
     * Keeps the activity in portrait when asked, like the app's fragments do.
     */
    public static void applyActivitySettings(Activity activity, boolean portrait) {
        if (portrait) {
            // With portrait false, nothing changes; any orientation set before stays.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public static void configureWindow(Activity activity, boolean portrait) {
        applyActivitySettings(activity, portrait);
    }

    // ---------------------------------------------------------------
    // storage of the selected topic
    // ---------------------------------------------------------------

    /**
     * Re-reads the selected topic, so the storage paths below point at its folder.
     */
    public static void notifyTopicSwitched() {
        // An empty string when no topic was ever saved, which getStorageDir maps to the "default"
        // folder.
        topicFolder = getPreferences().getString("selectedTopic", "");
    }

    /**
     * The selected topic's folder below the files folder, where the other topics' folders and the
     * custom navigation folder (AppConfig.appKey) sit beside it: Realm files, webservices/,
     * downloaded files. Ends with "/".
     */
    public static String getStorageDir() {
        // For example, an empty topicFolder gives filesDir/default and a folder "abc" gives
        // filesDir/abc; the folder is created on demand so callers can write into it at once.
        File dir = new File(context.getFilesDir(), isEmpty(topicFolder) ? "default" : topicFolder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing "/" lets callers append relative names directly, and getFilePath strips
        // exactly this prefix.
        return dir.getAbsolutePath() + "/";
    }

    public static String getStorageDirectory() {
        // Like the path getters that follow, this returns the same folder as getStorageDir.
        return getStorageDir();
    }

    public static String getStoragePath() {
        return getStorageDir();
    }

    public static String getDataPath() {
        return getStorageDir();
    }

    public static String getFilesDirectory() {
        return getStorageDir();
    }

    public static String getLocalFilesPath() {
        return getStorageDir();
    }

    public static String getLocalFileDir() {
        return getStorageDir();
    }

    public static String getDownloadDir() {
        return getStorageDir();
    }

    public static String getGraphicsDir() {
        return getStorageDir();
    }

    public static String getPdfDirectory() {
        return getStorageDir();
    }

    public static String getAssetRoot() {
        return getStorageDir();
    }

    public static String getBaseUrl() {
        // Unlike the path aliases around it, this returns the file URL from getWebBaseUrl, not a
        // plain path.
        return getWebBaseUrl();
    }

    public static String getImageBasePath() {
        return getStorageDir();
    }

    public static String getImageBaseUrl() {
        // A file URL, like getBaseUrl, not a filesystem path.
        return getWebBaseUrl();
    }

    public static String imageBasePath() {
        return getStorageDir();
    }

    /**
     * The storage folder as a file URL, for WebViews and Picasso.
     */
    public static String getWebBaseUrl() {
        return "file://" + getStorageDir();
    }

    public static String getMediaPath() {
        // The file URL of the storage folder, not a path.
        return getWebBaseUrl();
    }

    /**
     * The folder Realm keeps its files in: the selected topic's folder, whose siblings are the
     * other topics' folders.
     */
    public static String getRealmPath() {
        // The File round trip drops the trailing "/" that getStorageDir adds.
        return new File(getStorageDir()).getAbsolutePath();
    }

    // ---------------------------------------------------------------
    // resources
    // ---------------------------------------------------------------

    public static String getString(int resId) {
        return context.getString(resId);
    }

    public static String getString(int resId, Object... args) {
        // The args fill the resource's format placeholders following String.format rules.
        return context.getString(resId, args);
    }

    public static String resString(int resId) {
        return getString(resId);
    }

    public static String getText(int resId) {
        return getString(resId);
    }

    public static String getStringResource(int resId) {
        return getString(resId);
    }

    public static String getStringById(int resId) {
        return getString(resId);
    }

    public static String getLocalizedString(int resId) {
        return getString(resId);
    }

    public static String resolveString(int resId) {
        return getString(resId);
    }

    public static String formatString(int resId, Object... args) {
        return getString(resId, args);
    }

    public static String resFormatString(int resId, Object... args) {
        return getString(resId, args);
    }

    public static String formatRes(int resId, Object... args) {
        return getString(resId, args);
    }

    /**
     * The HTML source held by the string resource.
     */
    public static String getHtmlString(int resId) {
        return getString(resId);
    }

    public static Spanned resStringHtml(int resId) {
        // Legacy mode separates block elements such as paragraphs with blank lines.
        return HtmlCompat.fromHtml(getString(resId), HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public static String[] resStringArray(int resId) {
        return context.getResources().getStringArray(resId);
    }

    public static String getQuantityString(int resId, int quantity) {
        // The quantity is passed twice: once to pick the plural form and once as the format
        // argument, so for 3 the English "other" form is used and its %d becomes "3".
        return context.getResources().getQuantityString(resId, quantity, quantity);
    }

    public static String resQuantityString(int resId, int quantity) {
        return getQuantityString(resId, quantity);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static int resColor(int resId) {
        return getColor(resId);
    }

    public static int resolveColor(int resId) {
        return getColor(resId);
    }

    public static Drawable resDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    public static int getDimensionPx(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimenPixels(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimenPixel(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int dimenPixels(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static LayoutInflater getInflater(Context ctx) {
        return LayoutInflater.from(ctx);
    }

    public static LayoutInflater getLayoutInflater(Context ctx) {
        return LayoutInflater.from(ctx);
    }

    public static void inflateMenu(Menu menu, MenuInflater inflater, int menuRes) {
        // MenuInflater takes the resource first and then the menu to fill.
        inflater.inflate(menuRes, menu);
    }

    // ---------------------------------------------------------------
    // colours
    // ---------------------------------------------------------------

    /**
     * Multiplies the colour's alpha by factor.
     */
    public static int adjustAlpha(int color, float factor) {
        // For example, an opaque colour (alpha 255) with factor 0.5 gives round(127.5) = 128.
        int alpha = Math.round(Color.alpha(color) * factor);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Multiplies the red, green and blue parts by factor; alpha stays.
     */
    public static int scaleColor(int color, float factor) {
        // Each channel is capped at 255: red 200 with factor 1.5 gives 300, which becomes 255.
        return Color.argb(Color.alpha(color),
                Math.min(255, Math.round(Color.red(color) * factor)),
                Math.min(255, Math.round(Color.green(color) * factor)),
                Math.min(255, Math.round(Color.blue(color) * factor)));
    }

    /**
     * "#RRGGBB" without alpha.
     */
    public static String toHexColor(int color) {
        // The mask drops the alpha byte, so 0x80FF0000 gives "#FF0000".
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /**
     * Parses "#RRGGBB", "#AARRGGBB" or the same without "#"; blank or invalid input gives
     * defaultColor.
     */
    public static int parseColor(String value, int defaultColor) {
        if (isBlank(value)) {
            return defaultColor;
        }
        String color = value.trim();
        try {
            // Color.parseColor needs the "#", so it is added when missing: "ff0000" becomes
            // "#ff0000". A colour name such as "red" becomes "#red", fails to parse and gives
            // defaultColor.
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    // ---------------------------------------------------------------
    // strings
    // ---------------------------------------------------------------

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean hasText(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        // trim removes leading and trailing characters up to the space character, so text made
        // only of spaces, tabs or newlines counts as blank.
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean equalsSafe(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static String trimText(CharSequence text) {
        // Null gives "", never null.
        return text == null ? "" : text.toString().trim();
    }

    /**
     * Joins the parts with separator, leaving out nulls; empty strings take part.
     */
    public static String join(String separator, Object... parts) {
        StringBuilder result = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                if (part == null) continue;
                // A separator is added only before a part that follows an earlier one, so skipped
                // nulls leave no doubled separators: ", " with "a", null, "b" gives "a, b", while
                // "a", "", "b" gives "a, , b".
                if (result.length() > 0) result.append(separator);
                result.append(part);
            }
        }
        return result.toString();
    }

    public static String join(String separator, Iterable<?> parts) {
        List<Object> list = new ArrayList<>();
        if (parts != null) {
            // Collects the parts into an array so the varargs join does the work; a null Iterable
            // gives "".
            for (Object part : parts) list.add(part);
        }
        return join(separator, list.toArray());
    }

    public static String combine(String separator, Object... parts) {
        return join(separator, parts);
    }

    public static String joinTitle(String separator, Object... parts) {
        return join(separator, parts);
    }

    /**
     * "start – end" with the template, the one present if the other is empty, or "".
     */
    public static String formatRange(String start, String end, int templateRes) {
        // For example, start "" and end "10" give "10"; equal start and end give start alone;
        // otherwise the template gets start and end as its first and second arguments.
        if (isEmpty(start)) return isEmpty(end) ? "" : end;
        if (isEmpty(end) || start.equals(end)) return start;
        return getString(templateRes, start, end);
    }

    /**
     * Times of day as "HH:mm - HH:mm"; the end is left out when missing or equal to the start;
     * no start gives "".
     */
    public static String formatTimeRange(Date start, Date end) {
        if (start == null) return "";
        DateFormat format = getTimeFormat();
        String from = format.format(start);
        // Compares the formatted texts, so times within the same minute, or the same time on
        // another day, give only the start: 10:00:05 to 10:00:50 gives "10:00".
        String to = end != null ? format.format(end) : null;
        return to == null || to.equals(from) ? from : from + " - " + to;
    }

    public static String formatAddress(String name, String street, String zipCode, String city, String country) {
        // Zip code and city share one line; if both are blank, zipCity is "" and is then dropped
        // from the result like every other blank part.
        String zipCity = join(" ", emptyToNull(zipCode), emptyToNull(city));
        return join("\n", emptyToNull(name), emptyToNull(street), emptyToNull(zipCity), emptyToNull(country));
    }

    private static String emptyToNull(String text) {
        // Blank, not only empty, so a part that is only spaces is dropped too.
        return isBlank(text) ? null : text;
    }

    public static String formatBytes(long bytes) {
        return ByteFormat.humanReadableByteCount(bytes, true);
    }

    public static boolean isValidLoginName(CharSequence email) {
        // The address is trimmed before matching, so surrounding spaces still pass.
        return !isBlank(email) && Patterns.EMAIL_ADDRESS.matcher(email.toString().trim()).matches();
    }

    /**
     * Replaces HTML entities with their characters.
     */
    public static String unescape(String text) {
        // fromHtml also parses tags, so "<b>x</b>" becomes "x" as well as entities being replaced.
        return text == null ? null : HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
    }

    /**
     * Trims and folds runs of whitespace into one space.
     */
    public static String normalize(String text) {
        // \s+ covers tabs and newlines, so "a \n\t b" becomes "a b".
        return text == null ? null : text.trim().replaceAll("\\s+", " ");
    }

    public static String toPlainText(String html) {
        // The final trim removes the line breaks that fromHtml adds after block elements.
        return html == null ? null : HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    public static String encodeUrl(String url) {
        if (url == null) return "";
        try {
            // Form encoding treats the whole text as one component: spaces become "+" and "/"
            // becomes "%2F". UTF-8 is always supported, so the catch block does not run in
            // practice.
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Last path segment of a URL or path, without query or fragment.
     */
    public static String getFileName(String url) {
        // Everything from the first "?" or "#" is cut off, then the text after the last "/":
        // "a/b.pdf?x=1#p" gives "b.pdf", and text without "/" is returned whole.
        String path = url.replaceAll("[?#].*$", "");
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Path of a URL; below the storage folder, the part relative to it.
     */
    public static String getFilePath(String url) {
        if (url == null) return null;
        String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
        String base = getStorageDir();
        if (path.startsWith(base)) return path.substring(base.length());
        String uriPath = Uri.parse(url).getPath();
        return uriPath != null ? uriPath : url;
    }

    /**
     * True for URLs with a scheme and for absolute file paths.
     */
    public static boolean isAbsoluteUrl(String url) {
        // The scheme pattern is a letter followed by letters, digits, "+", "." or "-", then ":":
        // "mailto:a" gives true and "img/x.png" gives false.
        return url != null && (url.startsWith("/") || url.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*"));
    }

    public static int generateId() {
        // View.generateViewId returns IDs that do not clash with the resource IDs generated at
        // build time.
        return View.generateViewId();
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * Shared generator; nextInt over the 62 characters picks each position uniformly.
     */
    private static final SecureRandom random = new SecureRandom();

    public static String generateRandomString(int length) {
        StringBuilder result = new StringBuilder(length);
        // Length 0 gives ""; a negative length makes the StringBuilder constructor throw
        // NegativeArraySizeException.
        for (int i = 0; i < length; i++) {
            result.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return result.toString();
    }

    // ---------------------------------------------------------------
    // dates (yyyy-MM-dd for days, HH:mm for times; new instances, SimpleDateFormat is not
    // thread safe)
    // ---------------------------------------------------------------

    public static SimpleDateFormat getDateFormat() {
        // Locale.US keeps ASCII digits whatever the device locale; every call returns a new
        // instance, which the caller owns.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    public static SimpleDateFormat getDayFormat() {
        return getDateFormat();
    }

    public static SimpleDateFormat isoDateFormat() {
        return getDateFormat();
    }

    public static SimpleDateFormat W() {
        return getDateFormat();
    }

    public static SimpleDateFormat getTimeFormat() {
        // 24-hour clock in the device's default time zone, as with the date format.
        return new SimpleDateFormat("HH:mm", Locale.US);
    }

    // ---------------------------------------------------------------
    // arrays and lists
    // ---------------------------------------------------------------

    /**
     * A new array without the null elements; null stays null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] filterNotNull(Class<T> type, T[] items) {
        if (items == null) return null;
        List<T> result = new ArrayList<>(items.length);
        for (T item : items) {
            if (item != null) result.add(item);
        }
        // Generic arrays cannot be created directly, so Array.newInstance builds one of the given
        // runtime type, sized to the non-null count.
        return result.toArray((T[]) Array.newInstance(type, result.size()));
    }

    public static <T> List<T> filterNotNull(List<T> items) {
        // Always a new list; the input list is left unchanged.
        if (items == null) return null;
        List<T> result = new ArrayList<>(items.size());
        for (T item : items) {
            if (item != null) result.add(item);
        }
        return result;
    }

    public static <T> T[] F(Class<T> type, T[] items) {
        return filterNotNull(type, items);
    }

    public static <T> T[] copyArray(Class<T> type, T[] items) {
        // Drops nulls like filterNotNull, so the result can be shorter than items.
        return filterNotNull(type, items);
    }

    public static <T> T[] toArray(Class<T> type, T[] items) {
        return filterNotNull(type, items);
    }

    public static <T> T[] toTypedArray(Class<T> type, T[] items) {
        return filterNotNull(type, items);
    }

    public static <T> T[] nonEmptyArray(Class<T> type, T[] items) {
        // Can still return null for null input, or an empty array when every element is null.
        return filterNotNull(type, items);
    }

    /**
     * Like filterNotNull, but null gives an empty array.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] nonNullArray(Class<T> type, T[] items) {
        T[] result = filterNotNull(type, items);
        // Null input gives a zero-length array of the given type instead of null.
        return result != null ? result : (T[]) Array.newInstance(type, 0);
    }

    /**
     * Leaves out nulls and empty strings; null stays null.
     */
    public static String[] removeEmpty(Class<String> type, String[] items) {
        if (items == null) return null;
        List<String> result = new ArrayList<>(items.length);
        for (String item : items) {
            // Only null and "" are removed; whitespace-only strings are kept.
            if (!isEmpty(item)) result.add(item);
        }
        return result.toArray(new String[0]);
    }

    // ---------------------------------------------------------------
    // streams and files
    // ---------------------------------------------------------------

    public static BufferedInputStream wrapInputStream(InputStream in) {
        // Closing the returned stream also closes in.
        return new BufferedInputStream(in);
    }

    public static BufferedInputStream wrapInput(InputStream in) {
        return wrapInputStream(in);
    }

    public static BufferedInputStream wrapStream(InputStream in) {
        return wrapInputStream(in);
    }

    public static BufferedInputStream buffered(InputStream in) {
        return wrapInputStream(in);
    }

    public static BufferedInputStream bufferStream(InputStream in) {
        return wrapInputStream(in);
    }

    /**
     * Reads the stream as UTF-8 into a tokener; the stream is not closed.
     */
    public static JSONTokener createTokener(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole stream is read into memory in 4 KiB chunks before parsing.
        copy(in, out, new byte[4096]);
        // The bytes are decoded as UTF-8; an unknown charset name would surface as
        // UnsupportedEncodingException, which is an IOException.
        return new JSONTokener(out.toString("UTF-8"));
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int read;
        // read returns -1 only at the end of the stream; a partial read writes just the bytes it
        // got.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public static void copyAsset(String assetPath, String outputPath, AssetManager assets, byte[] buffer) throws IOException {
        // try-with-resources closes both streams even when copying fails; the output file is
        // created or truncated.
        try (InputStream in = assets.open(assetPath); OutputStream out = new FileOutputStream(outputPath)) {
            copy(in, out, buffer);
        }
    }

    public static void copyFile(String inputPath, String outputPath, byte[] buffer) throws IOException {
        // The caller supplies the buffer, so several copies in a row can reuse one array.
        try (InputStream in = new FileInputStream(inputPath); OutputStream out = new FileOutputStream(outputPath)) {
            copy(in, out, buffer);
        }
    }

    public static void copyFile(File input, File output) throws IOException {
        // Allocates a new 4 KiB buffer on every call.
        copyFile(input.getAbsolutePath(), output.getAbsolutePath(), new byte[4096]);
    }

    // ---------------------------------------------------------------
    // network
    // ---------------------------------------------------------------

    public static int getStatusCode(Response response) {
        return response.code();
    }

    public static int statusCode(Response response) {
        return getStatusCode(response);
    }

    public static int getResponseCode(Response response) {
        return getStatusCode(response);
    }

    /**
     * The Content-Length header, -1 when missing or not a number.
     */
    public static long getContentLength(Response response) {
        String length = response.header("Content-Length");
        try {
            // For example, " 2048 " gives 2048 and "abc" gives -1.
            return length != null ? Long.parseLong(length.trim()) : -1L;
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    /**
     * OkHttpClient is immutable: the returned client sends the agent on every request.
     */
    public static OkHttpClient setUserAgent(OkHttpClient client, String userAgent) {
        // header() replaces any User-Agent the request already has. newBuilder shares the original
        // client's connection pool and dispatcher, so the copy costs little.
        return client.newBuilder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())).build();
    }

    public static void prepareWebView(WebView webView, String userAgent) {
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on for the page's scripts; file access lets pages
        // load file URLs such as those from getWebBaseUrl.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        if (userAgent != null) {
            // A null agent leaves the WebView's default agent in place.
            settings.setUserAgentString(userAgent);
        }
    }

    // ---------------------------------------------------------------
    // images
    // ---------------------------------------------------------------

    /**
     * Decodes an image from a content URI (or a file path) with a sample size that keeps it at
     * no more than maxPixels pixels.
     */
    public static Bitmap decodeSampledBitmap(String uri, int maxPixels, boolean contentUri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions without allocating pixels; it consumes the
            // stream, so the image is opened a second time for the real decode.
            options.inJustDecodeBounds = true;
            try (InputStream in = openImage(uri, contentUri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // Doubling matches the powers of two the decoder uses. For 4000×3000 with maxPixels
            // 2,000,000: sample 1 gives 12M, sample 2 gives 3M, and sample 4 gives 750k, which
            // fits. The long cast keeps the product from overflowing int.
            while ((long) (options.outWidth / sample) * (options.outHeight / sample) > maxPixels) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            try (InputStream in = openImage(uri, contentUri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            // An I/O failure gives null; decodeStream itself also returns null for data it cannot
            // decode.
            return null;
        }
    }

    private static InputStream openImage(String uri, boolean contentUri) throws IOException {
        // With contentUri false, the string is opened as a file path.
        return contentUri ? context.getContentResolver().openInputStream(Uri.parse(uri)) : new FileInputStream(uri);
    }

    /**
     * Scales the image at path down to fit maxWidth x maxHeight and saves it as a JPEG in the
     * cache folder; null if it cannot be read or written.
     */
    public static File resizeImage(String path, int maxWidth, int maxHeight) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) return null;
        // The min with 1 means the image is never enlarged. For example, 4000×3000 into 1000×1000
        // takes min(0.25, 0.333) = 0.25, giving 1000×750.
        float scale = Math.min(1f, Math.min((float) maxWidth / source.getWidth(), (float) maxHeight / source.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(source,
                Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
        // A timestamp name gives each call its own file in the cache folder; JPEG quality is 90.
        File file = new File(context.getCacheDir(), "resized_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A black on white QR code of the content; null if it cannot be encoded.
     */
    public static Bitmap createQrBitmap(String content, int width, int height) {
        if (isEmpty(content)) return null;
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
            // Row-major layout: pixel (x, y) sits at index y × width + x, as createBitmap expects.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    public static Bitmap createQrCode(String content, int width, int height) {
        return createQrBitmap(content, width, height);
    }

    // ---------------------------------------------------------------
    // intents and messages
    // ---------------------------------------------------------------

    /**
     * Starts the intent from the application context; ActivityNotFoundException reaches the
     * caller.
     */
    public static void startActivity(Intent intent) {
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * Opens the intent; an external one in a chooser, so the user picks the app.
     */
    public static void openIntent(Intent intent, boolean external) {
        // A null title shows the chooser without a heading.
        startActivity(external ? Intent.createChooser(intent, null) : intent);
    }

    public static void openUrl(String url) {
        if (isBlank(url)) return;
        String target = url.trim();
        if (!target.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*")) {
            target = "http://" + target;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
    }

    public static void openWebsite(String url) {
        openUrl(url);
    }

    public static void dial(String number) {
        if (isBlank(number)) return;
        // A leading "tel:" or "telprompt:" is removed first, so "tel:123" and "123" both dial
        // "tel:123"; Uri.encode escapes characters such as "+" and spaces.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(number.trim().replaceFirst("^(tel|telprompt):", "")))));
    }

    public static void callPhoneNumber(String number) {
        dial(number);
    }

    public static void sendSms(String number) {
        if (isBlank(number)) return;
        // The trimmed number is encoded in the same way as in dial.
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(number.trim()))));
    }

    public static void sendEmail(String subject, String text, String address) {
        // A null address gives a bare "mailto:", so the user enters the recipient in the mail app.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (address != null ? address.trim() : "")));
        // Extras are added only when present, so null subject or text leaves the field empty.
        if (subject != null) intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (text != null) intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(intent);
    }

    public static void sendMail(String subject, String text, String address) {
        sendEmail(subject, text, address);
    }

    public static void showToast(int resId) {
        showToast(resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId, int duration) {
        showText(getString(resId), duration);
    }

    public static void showMessage(String message) {
        // Free-text messages use the long duration, while showToastMessage uses the short one.
        showText(message, Toast.LENGTH_LONG);
    }

    public static void showToastMessage(String message) {
        showText(message, Toast.LENGTH_SHORT);
    }

    private static void showText(String message, int duration) {
        // Posting lets background threads call this; the toast uses the application context, not
        // an activity.
        getMainHandler().post(() -> Toast.makeText(context, message, duration).show());
    }

    // ---------------------------------------------------------------
    // views
    // ---------------------------------------------------------------

    /**
     * Shows the text, or hides the view when the text is empty.
     */
    public static void setTextOrHide(CharSequence text, TextView view) {
        // GONE, not INVISIBLE, so the hidden view takes no space; the VISIBLE branch restores
        // views that were hidden earlier.
        if (isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void setTextOrGone(CharSequence text, TextView view) {
        setTextOrHide(text, view);
    }

    public static void setText(CharSequence text, TextView view) {
        setTextOrHide(text, view);
    }

    public static void applyText(CharSequence text, TextView view) {
        setTextOrHide(text, view);
    }

    /**
     * Shows the view, growing it from no height to its measured height.
     */
    public static void expand(View view) {
        // Measures at the parent's exact width with unbounded height to find the wrap-content
        // height before showing; the parent must already be laid out to have a width.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int target = view.getMeasuredHeight();
        // The height is set to 0 before making the view visible, so it does not flash at full
        // height before the animation starts.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        animateHeight(view, 0, target, () -> {
            // WRAP_CONTENT is restored at the end so later content changes resize the view.
            view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.requestLayout();
        });
    }

    public static void collapse(View view) {
        collapse(view, null);
    }

    /**
     * Shrinks the view to no height and hides it, then runs onCollapsed.
     */
    public static void collapse(View view, Runnable onCollapsed) {
        // The view starts from its current height; after it is hidden, WRAP_CONTENT is restored so
        // a later expand measures it afresh, and only then does onCollapsed run.
        animateHeight(view, view.getHeight(), 0, () -> {
            view.setVisibility(View.GONE);
            view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.requestLayout();
            if (onCollapsed != null) onCollapsed.run();
        });
    }

    private static void animateHeight(View view, int from, int to, Runnable end) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        // 200 ms; each frame sets the layout height and requests a layout pass.
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            view.getLayoutParams().height = (Integer) a.getAnimatedValue();
            view.requestLayout();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // onAnimationEnd also runs after a cancel, so the end step still restores the
                // layout.
                end.run();
            }
        });
        animator.start();
    }
}
