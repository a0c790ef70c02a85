/*
 * Builds the settings screen by adding three sections to the layout's content container: a few
 * fixed general rows, a switch row for each Boolean setting in the registry, and a value row for
 * each other setting. A switch row writes its new state straight back to its setting on tap. A
 * value row opens an edit dialog: radio choices for enum types, a text field for every other type.
 * The input is parsed by the setting's type before it is accepted, and the row text changes only
 * when that succeeds. Everything runs from onCreateView, so rootView must be set before
 * populateSettings reads it.
 */
package de.elmenex.messeapp.core.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.store.ItemDefinition;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.SettingsRegistry;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.UiHelper;

import com.annimon.stream.Stream;

import java.util.List;

import org.androidannotations.annotations.EFragment;

/**
 * Rows are rebuilt from the registry each time the view is created, so the values shown are the
 * ones current at that moment.
 */
@SuppressLint("SetTextI18n")
@EFragment
public class AppSettingsFragment extends BaseFragment {
    /**
     * A non-null result here makes BaseFragment.updateTitle use this text rather than a title
     * resource id.
     */
    @Override
    protected CharSequence getTitle2() {
        return "Settings";
    }

    /**
     * Lists every registry setting whose type is not Boolean, in natural ordering from sorted().
     * Each gets one valued row showing its id and the toString of its current value.
     */
    private void addComplexSettings(LinearLayout content) {
        LayoutInflater li = LayoutInflater.from(activity);
        TextView header = (TextView) li.inflate(LayoutIds.list_subheader, null);
        header.setText("Complex");
        content.addView(header);
        // After the loop this holds the last row added; it stays null when no setting qualifies,
        // which skips the divider removal below.
        LinearLayout view = null;
        final List<ItemDefinition> complexSettings = Stream.of(SettingsRegistry.getSettings()).filter(d -> d.getType() != Boolean.class).sorted().toList();
        for (final ItemDefinition slotState : complexSettings) {
            view = (LinearLayout) li.inflate(LayoutIds.item_settings_valued, null);
            final TextView nameView = view.findViewById(ViewIds.name);
            final TextView valueView = view.findViewById(ViewIds.value);
            nameView.setText(slotState.getId());
            // The current value must be non-null here, or toString throws while the screen is
            // being built.
            valueView.setText(slotState.get().toString());
            // The listener captures this row's value view, so a successful edit updates exactly
            // this row's text.
            view.findViewById(ViewIds.settings_tile).setOnClickListener(v -> editValue(slotState, valueView));
            content.addView(view);
        }
        // With three settings A, B and C, only C's row loses its divider; the header and earlier
        // rows keep theirs.
        if (view != null) {
            final View divider = view.findViewById(ViewIds.divider);
            // the last item gets no divider
            view.removeView(divider);
        }
    }

    /**
     * Shows the string stored under the preference key fcmToken, or an empty string when none is
     * stored.
     */
    private void addFcmTokenSetting(LinearLayout content, LayoutInflater li) {
        LinearLayout view;
        view = (LinearLayout) li.inflate(LayoutIds.item_settings_valued, null);
        final TextView nameView = (TextView) view.findViewById(ViewIds.name);
        final TextView valueView = (TextView) view.findViewById(ViewIds.value);
        nameView.setText("FCM Token");
        // Read once when the row is built, so the row and the dialog both show this snapshot even
        // if the preference changes later.
        final String token = AppUtils.getPreferences().getString("fcmToken", "");
        valueView.setText(token);
        view.findViewById(ViewIds.settings_tile).setOnClickListener(v -> new AlertDialog.Builder(activity).setTitle("FCM Token").setMessage(token).setPositiveButton(StringResourceIds.dialog_ok, null).show());
        content.addView(view);
    }

    /**
     * Fixed order: link to system settings, token row, then the failing-updates switch, which
     * removes its own divider because it is always this section's last row.
     */
    private void addGeneralSection(LinearLayout content) {
        LayoutInflater li = LayoutInflater.from(activity);
        TextView header = (TextView) li.inflate(LayoutIds.list_subheader, null);
        header.setText("General");
        content.addView(header);

        addSystemSettingsItem(content, li);

        // fcm token panel
        addFcmTokenSetting(content, li);

        addFailingUpdatesSwitch(content, li);
    }

    /**
     * Mirrors addComplexSettings for Boolean settings, using switch rows instead of valued rows.
     */
    private void addSwitchSettings(LinearLayout content) {
        LayoutInflater li = LayoutInflater.from(activity);
        TextView header = (TextView) li.inflate(LayoutIds.list_subheader, null);
        header.setText("Switches");
        content.addView(header);

        LinearLayout view = null;
        final List<ItemDefinition> switchSettings = Stream.of(SettingsRegistry.getSettings()).filter(d -> d.getType() == Boolean.class).sorted().toList();
        for (final ItemDefinition slotState : switchSettings) {
            view = (LinearLayout) li.inflate(LayoutIds.item_settings_switch, null);
            final TextView nameView = (TextView) view.findViewById(ViewIds.name);
            final Switch valueView = (Switch) view.findViewById(ViewIds.settings_switch);
            nameView.setText(slotState.getId());
            // The cast assumes get() returns a non-null Boolean; a null would fail on unboxing.
            valueView.setChecked((Boolean) slotState.get());
            // A click listener rather than a checked-change listener, so only user taps write
            // through, not the setChecked call above.
            valueView.setOnClickListener(v -> slotState.accept(valueView.isChecked()));
            content.addView(view);
        }
        if (view != null) {
            final View divider = view.findViewById(ViewIds.divider);
            // the last item gets no divider
            view.removeView(divider);
        }
    }

    /**
     * The value view is hidden because this row has no value; a tap opens the system app-details
     * screen for this app's package.
     */
    private void addSystemSettingsItem(LinearLayout content, LayoutInflater li) {
        LinearLayout view;
        view = (LinearLayout) li.inflate(LayoutIds.item_settings_valued, null);
        final TextView nameView = (TextView) view.findViewById(ViewIds.name);
        view.findViewById(ViewIds.value).setVisibility(View.GONE);
        nameView.setText("System Settings");
        view.findViewById(ViewIds.settings_tile).setOnClickListener(v -> {
            final Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(settings);
        });
        content.addView(view);
    }

    /**
     * Reads and writes the boolean preference updatesAlwaysFailing directly, defaulting to false,
     * instead of going through the settings registry.
     */
    private void addFailingUpdatesSwitch(LinearLayout content, LayoutInflater li) {
        LinearLayout view;
        view = (LinearLayout) li.inflate(LayoutIds.item_settings_switch, null);
        final TextView nameView = (TextView) view.findViewById(ViewIds.name);
        nameView.setText("Failing updates");
        final Switch valueView = (Switch) view.findViewById(ViewIds.settings_switch);
        final boolean defaultChecked = AppUtils.getPreferences().getBoolean("updatesAlwaysFailing", false);
        valueView.setChecked(defaultChecked);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        valueView.setOnClickListener(v -> AppUtils.getPreferences().edit().putBoolean("updatesAlwaysFailing", valueView.isChecked()).apply());
        {
            // Removed unconditionally, since this row is always the last one in the general
            // section.
            final View divider = view.findViewById(ViewIds.divider);
            // the last item gets no divider
            view.removeView(divider);
        }
        content.addView(view);
    }

    /**
     * Assigned in onCreateView before populateSettings, which looks up the content container in
     * it.
     */
    private View rootView;

    /**
     * The call order fixes the on-screen order of the sections: General, Switches, Complex.
     */
    private void populateSettings() {
        LinearLayout content = rootView.findViewById(ViewIds.content);

        addGeneralSection(content);
        addSwitchSettings(content);
        addComplexSettings(content);
    }


    /**
     * Enum types get a radio dialog. Every other type gets a text field whose text
     * applySettingValue parses on save.
     */
    private void editValue(final ItemDefinition setting, final TextView valueView) {
        if (Enum.class.isAssignableFrom(setting.getType())) {
            showEnumChoiceDialog(setting, valueView);
        } else {
            // show a dlg with a text input field
            View v = LayoutInflater.from(activity).inflate(LayoutIds.dialog_input_text, null);
            final TextView editText = v.findViewById(ViewIds.value);

            new AlertDialog.Builder(activity).setTitle(setting.getId()).setView(v)
                    .setPositiveButton(StringResourceIds.save, (dialog, which) -> {
                        final CharSequence value = editText.getText();
                        // The row text changes only if parsing and accept both succeed; on failure
                        // a toast appears and the row keeps its old value.
                        if (applySettingValue(setting, value.toString())) {
                            valueView.setText(value);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    })
                    .show();
            // The hint shows the current value, so an empty field still tells the user what is
            // stored.
            editText.setHint(setting.get().toString());
        }
    }

    /**
     * Converts the string by the setting's type: a String is passed as is, an Integer goes through
     * parseInt ("42" gives 42, "4x" throws), and an enum goes through valueOf. Any exception,
     * including one thrown inside accept, shows a toast and returns false.
     */
    private boolean applySettingValue(ItemDefinition setting, String string) {
        final Class<?> type = setting.getType();
        try {
            if (type == String.class) {
                setting.accept(string);
            } else if (type == Integer.class) {
                setting.accept(Integer.parseInt(string));
            } else if (Enum.class.isAssignableFrom(type)) {
                // valueOf needs the exact constant name, so a case mismatch throws and ends in the
                // catch.
                final Enum setting2 = Enum.valueOf((Class<Enum>) type, string);
                setting.accept(setting2);
            }
            return true;
        } catch (Exception e) {
            Toast.makeText(activity, "illegal value: " + string, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Fills the radio group from the setting's items, passing the current value to
     * populateRadioGroup. On save it takes the checked button's label and passes it through
     * applySettingValue, so a save succeeds only when the labels equal enum constant names.
     */
    private void showEnumChoiceDialog(final ItemDefinition setting, final TextView valueView) {
        LinearLayout buttonLayout = (LinearLayout) LayoutInflater.from(activity).inflate(LayoutIds.dialog_with_radiogroup, null);
        final RadioGroup rg = buttonLayout.findViewById(ViewIds.radio_group);
        //noinspection unchecked
        UiHelper.instance.populateRadioGroup(rg, setting.getItems(), setting.get());

        new AlertDialog.Builder(activity).setTitle(setting.getId()).setView(buttonLayout)
                .setPositiveButton(StringResourceIds.save, (dialog, which) -> {
                    final RadioButton selected = rg.findViewById(rg.getCheckedRadioButtonId());
                    final CharSequence value = selected.getText();
                    if (applySettingValue(setting, value.toString())) {
                        valueView.setText(value);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                }).show();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(LayoutIds.fragment_app_settings, container, false);

        populateSettings();

        return rootView;

    }
}
