package de.elmenex.messeapp.core.match;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.list.SampleFairTestBase;
import de.elmenex.messeapp.core.match.data.UserProfile;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The sample fair loaded and users of our own logged in on this device one after the other; pages
 * are followed through the activities they start, views are found and tapped by their texts.
 */
public abstract class MatchTestBase extends SampleFairTestBase {

    /**
     * The id of the user logged in last; it changes with every login.
     */
    protected static String ownId() {
        return AppHolder.getComponent().getUserProfileStore().getUserProfile().id;
    }

    /** Logs in and saves the profile with a name, as the profile page does. */
    protected String loginAs(String email, String firstName, String lastName) throws InterruptedException {
        return loginAs(email, firstName, lastName, null);
    }

    /** Logs in and saves the profile with a name and position, as the profile page does. */
    protected String loginAs(String email, String firstName, String lastName, String position) throws InterruptedException {
        login(email);
        UserProfile profile = AppHolder.getComponent().getUserProfileStore().getUserProfile();
        profile.firstName = firstName;
        profile.lastName = lastName;
        profile.position = position;
        // Saves the named profile on the backend; a null answer fails the test.
        assertNotNull(BackendTestBase.<UserProfile>request(callback -> BackendHelper.INSTANCE.registerByEmail(profile, callback)));
        // The id of this account, which stays valid after another user logs in.
        return profile.id;
    }

    /** Lets the given time pass, for the main looper and the app's background work alike. */
    protected static void pass(long millis) throws InterruptedException {
        // Runs millis / 100 + 1 steps; pass(500) takes 6 steps, about 600 ms. Each step advances
        // the looper clock and real time alike, so background threads move on too.
        for (long waited = 0; waited <= millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** The app's activities started since the last call (system ones, e.g. permission requests, aside). */
    protected static List<Intent> started() {
        List<Intent> intents = new ArrayList<>();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // Intents without a component, such as system requests, are dropped.
            if (next.getComponent() != null) intents.add(next);
        }
        return intents;
    }

    /** Starts the activity as the system would for the intent. */
    protected static Activity start(Intent intent) throws Exception {
        // The intent must name its activity class. setup() runs the activity through create, start
        // and resume.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        pass(500);
        return activity;
    }

    /** The one activity the last action started (sponsor splash screens aside). */
    protected static Activity next() throws Exception {
        // Lets starts posted by the last action be recorded first.
        pass(500);
        List<Intent> intents = new ArrayList<>();
        for (Intent intent : started()) {
            // Splash screens are only skipped, never started.
            if (!intent.getComponent().getClassName().endsWith("SplashActivity")) intents.add(intent);
        }
        if (intents.size() != 1) throw new AssertionError("started: " + intents);
        return start(intents.get(0));
    }

    protected static View find(View view, String text) {
        // Depth-first, the first visible match wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view with the text, or the nearest of its parents that takes taps. */
    protected static void click(Activity in, String text) throws InterruptedException {
        View view = find(in.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        pass(500);
    }

    /** The texts of the dialog on top, or an empty list. */
    protected static List<String> dialog() {
        List<String> texts = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts, and only while it is showing; a dismissed one gives an
        // empty list.
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * The latest dialog must be an AlertDialog; its positive button is pressed.
     */
    protected static void confirmDialog() throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        pass(500);
    }

    private static void collect(View view, List<String> out) {
        // Hidden or gone subtrees are skipped whole. Empty texts are skipped too, so get(0) is the
        // first visible text.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
