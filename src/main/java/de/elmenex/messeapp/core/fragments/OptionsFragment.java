/*
 * Each time the view is created, one switch row is added per entry of AppConfig's
 * notificationSegments, so the stored preferences are the only state kept between visits. A switch
 * starts from its stored value; a click writes the new value with apply() and then asks
 * BackendHelper to check the device defaults.
 */
package de.elmenex.messeapp.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.R;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.match.BackendHelper;
import de.elmenex.messeapp.core.tools.AppUtils;

/**
 * The options page: one switch per push notification segment of the app. A segment the user
 * allows is stored as "IS_NOTIFICATIONS_SEGMENT_ALLOWED_" plus its id, and the device's
 * registration at the backend is updated with the new segments.
 */
public class OptionsFragment extends BaseFragment {

    /**
     * The segment id is appended to this prefix, giving each segment its own boolean key.
     */
    private static final String SEGMENT_ALLOWED = "IS_NOTIFICATIONS_SEGMENT_ALLOWED_";

    @Override
    protected int getTitleResId() {
        return StringResourceIds.btn_options;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view super returns is not used; this method inflates and returns its own layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_options, container, false);
        LinearLayout segments = view.findViewById(ViewIds.option_notificationSegments);
        for (AppConfig.NotificationSegment segment : AppConfig.getInstance().notificationSegments) {
            // The parent is given for layout params only; attachToRoot is false, so the addView
            // below is what attaches the row.
            View row = inflater.inflate(LayoutIds.item_settings_switch, segments, false);
            ((TextView) row.findViewById(ViewIds.name)).setText(segment.id);
            final Switch allowed = row.findViewById(ViewIds.settings_switch);
            // A key never written reads false, so every segment starts off until the user turns it
            // on.
            allowed.setChecked(AppUtils.getPreferences().getBoolean(SEGMENT_ALLOWED + segment.id, false));
            // A click listener rather than a checked-change listener, so the setChecked above
            // writes no preference and makes no backend call.
            allowed.setOnClickListener(v -> {
                AppUtils.getPreferences().edit().putBoolean(SEGMENT_ALLOWED + segment.id, allowed.isChecked()).apply();
                // apply() updates the in-memory preferences at once, so the new value is already
                // readable when this call runs.
                BackendHelper.getInstance().checkAppDeviceDefaults();
            });
            segments.addView(row);
        }
        return view;
    }
}
