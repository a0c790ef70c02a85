/*
 * Drives the hidden developer menu from the launcher's update dialog, on top of BackendTestBase's
 * setup. Seven clicks on the dialog message open a code prompt; confirming the code opens a radio
 * list of environments, and choosing staging must change AppUtils' environment and add
 * ENVIRONMENT_INVALID to the update manager's invalid reasons. Away from live, seven more clicks
 * open the switcher directly, its neutral button starts a settings activity that the test builds
 * from the started intent, and toggling the Failing updates row must store updatesAlwaysFailing as
 * true.
 */
package de.elmenex.messeapp.core.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.elmenex.messeapp.app.LaunchActivity;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.match.BackendTestBase;
import de.elmenex.messeapp.core.update.flow.UpdateManager;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 15: seven taps on the update dialog's text and the dev code open the environment switcher;
 * switching to staging invalidates the data, and its Settings button opens the debug settings,
 * whose "Failing updates" switch is stored for the update tasks.
 */
public class HiddenMenuTest extends BackendTestBase {

    @Test
    public void theDevCodeSwitchesTheEnvironmentAndOpensTheDebugSettings() throws Exception {
        // Building the launcher shows the update dialog, read as the latest dialog.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = update.findViewById(ViewIds.message);
        for (int i = 0; i < 7; i++) message.performClick();

        AlertDialog code = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) code.findViewById(ViewIds.value)).setText("102030");
        // Confirms the typed code; idling lets the dialog that follows appear.
        code.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog environments = (AlertDialog) ShadowDialog.getLatestDialog();
        RadioGroup group = environments.findViewById(ViewIds.radio_group);
        // Only the radio button labelled staging is checked; the others are left as they are.
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if ("staging".contentEquals(button.getText())) button.setChecked(true);
        }
        environments.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("staging", AppUtils.getEnvironment());
        assertTrue(AppHolder.component.updateManager().getInvalidReasons().contains(UpdateManager.InvalidReason.ENVIRONMENT_INVALID));

        // Outside live the taps lead to the switcher without the code.
        for (int i = 0; i < 7; i++) message.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings page is started from the app's current activity, read from the component.
        Intent page = shadowOf(AppHolder.component.getActivity()).getNextStartedActivity();
        assertNotNull("Settings opened no page", page);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> host = (Class<? extends Activity>) Class.forName(page.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(host, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Searches the whole window for the settings row.
        View failing = findRow(settings.getWindow().getDecorView(), "Failing updates");
        assertNotNull("no debug settings", failing);
        // Clicking the row's switch must store the flag right away, with no further idle.
        failing.findViewById(ViewIds.settings_switch).performClick();
        assertTrue(AppUtils.getPreferences().getBoolean("updatesAlwaysFailing", false));
    }

    /** The settings row whose name reads the given text. */
    private static View findRow(View view, String name) {
        // A group counts as the row when it holds a settings switch and its name label reading the
        // text is a direct child; findViewById searches all descendants, so without the parent
        // check an outer container would match first.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            TextView label = group.findViewById(ViewIds.name);
            if (label != null && name.contentEquals(label.getText()) && group.findViewById(ViewIds.settings_switch) != null
                    && label.getParent() == group) return group;
            // Otherwise recurses depth-first into the children; null when no row matches.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findRow(group.getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }
}
