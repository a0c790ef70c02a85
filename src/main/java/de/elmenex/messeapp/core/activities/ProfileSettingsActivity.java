/*
 * Builds the profile screen from a list of section objects and routes saving, leaving and logout
 * through them. afterViews creates the sections in display order and inflates and binds one view
 * per section. onResume and onDestroy are passed on to every section. save asks each dirty section
 * to save and records in savingSections the ones that did not finish at once. Their callbacks land
 * in onSaved, which either clears them, finishing the screen once a save started by leaving has no
 * section left pending, or shows the dialog texts the section supplies.
 */
package de.elmenex.messeapp.core.activities;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.IdResIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.account.fragment.FavoriteSyncSection;
import de.elmenex.messeapp.core.account.fragment.MatchProfileFragment;
import de.elmenex.messeapp.core.account.fragment.ProfileSection;
import de.elmenex.messeapp.core.account.fragment.RelatedEntitiesSection;
import de.elmenex.messeapp.core.account.fragment.TicketSection;
import de.elmenex.messeapp.core.match.BackendHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Triple;
import kotlin.Unit;

/**
 * The user's profile: the match profile, the entries related to it, the tickets and the favorites
 * sync, one section each. Save (and leaving with changes) saves the sections; a section that warns
 * or fails explains why in a dialog. Logout deletes the match profile.
 */
public class ProfileSettingsActivity extends BaseDrawerActivity {

    /**
     * Outcome of saving a section.
     */
    public enum SaveState {
        SUCCESS,
        WARNING,
        ERROR
    }

    /**
     * Sections in creation order; this order fixes both their place on the screen and the order in
     * which save visits them.
     */
    private final List<ProfileSection<?>> sections = new ArrayList<>();

    /**
     * Sections whose save returned false and whose callback has not yet reported SUCCESS; a
     * section ending in WARNING or ERROR stays here until a later save of it succeeds.
     */
    private final Set<ProfileSection<?>> savingSections = new HashSet<>();

    @Override
    protected void afterViews() {
        super.afterViews();
        AppHolder.getComponent().getActivityComponent().injectActivity(this);

        sections.add(new MatchProfileFragment(this));
        sections.add(new RelatedEntitiesSection(this));
        // The ticket section is only added when the app configuration enables ticketing, so the
        // list holds three or four sections.
        if (AppConfig.getInstance().showTicketing) {
            sections.add(new TicketSection(this));
        }
        sections.add(new FavoriteSyncSection(this));

        ViewGroup container = findViewById(ViewIds.content_layout);
        for (ProfileSection<?> section : sections) {
            // attachToRoot is false so the inflated view itself is returned rather than the
            // container; it is added by hand and bindView gets the section's own root view.
            View view = getLayoutInflater().inflate(section.getLayoutResId(), container, false);
            container.addView(view);
            section.bindView(view);
        }
        findViewById(ViewIds.logout_button).setOnClickListener(v -> confirmLogout());
    }

    @Override
    protected int getDefaultTitleRes() {
        return StringResourceIds.profile_settings;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (ProfileSection<?> section : sections) {
            section.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Every section is closed, including any whose save has not reported back yet.
        for (ProfileSection<?> section : sections) {
            section.close();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(IdResIds.profile_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The save item saves without closing, so the screen stays open whatever the outcome.
        if (item.getItemId() == ViewIds.action_save_profile) {
            save(false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Leaving saves the changed sections first.
     */
    @Override
    public void onBackPressed() {
        // With no dirty section, or every dirty section finishing its save at once, save returns
        // true and normal back handling runs; otherwise leaving waits for onSaved to call finish
        // after the last pending success.
        if (!save(true)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Saves the changed sections; false while one of them is still saving, its result then
     * decides.
     */
    private boolean save(boolean close) {
        // Every dirty section is asked to save even after an earlier one returned false, so all
        // changes are submitted in one pass.
        boolean done = true;
        for (ProfileSection<?> section : sections) {
            // A false return means the result comes later through the callback, which carries this
            // call's close flag.
            if (section.isDirty() && !section.save(close, state -> onSaved(section, state, close))) {
                savingSections.add(section);
                done = false;
            }
        }
        return done;
    }

    /**
     * Returns Unit because the callback is a Kotlin function type invoked from Java.
     */
    private Unit onSaved(ProfileSection<?> section, SaveState state, boolean close) {
        if (state == SaveState.SUCCESS) {
            savingSections.remove(section);
            // Only a save started by leaving finishes the activity, and only when no section is
            // still waiting; e.g. with two pending sections the first SUCCESS leaves one entry,
            // the second empties the set and finishes.
            if (close && savingSections.isEmpty()) {
                finish();
            }
            return Unit.INSTANCE;
        }
        // The section supplies the dialog title, message and positive button label, in that order
        // of the triple.
        Triple<String, String, String> texts = section.saveState(state);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setTitle(texts.getFirst())
                .setMessage(texts.getSecond());
        if (state == SaveState.WARNING) {
            // the section is shown, then saved anyway
            dialog.setPositiveButton(texts.getThird(), (d, which) -> section.scrollIntoView(findViewById(ViewIds.scrollview), () -> {
                // The retry passes true to the section's save and ignores its return value; its
                // result comes back to onSaved with the original close flag, so another warning
                // shows another dialog.
                section.save(true, result -> onSaved(section, result, close));
                return Unit.INSTANCE;
            })).setNegativeButton(StringResourceIds.dialog_cancel, null);
        } else {
            // An error offers only a button that dismisses the dialog; nothing is retried.
            dialog.setPositiveButton(texts.getThird(), null);
        }
        dialog.show();
        return Unit.INSTANCE;
    }

    private void confirmLogout() {
        // The profile is deleted only after the user confirms; cancel does nothing.
        new AlertDialog.Builder(this)
                .setTitle(StringResourceIds.user_profile_logout)
                .setMessage(StringResourceIds.user_profile_logout_message)
                .setPositiveButton(StringResourceIds.user_profile_logout, (d, which) -> BackendHelper.INSTANCE.deleteProfile(success -> {
                    // A successful deletion closes the screen; a failure is reported as
                    // INTERNAL_ERROR and the screen stays open.
                    if (success) {
                        finish();
                    } else {
                        BackendHelper.INSTANCE.reportError(de.elmenex.messeapp.core.match.MatchRequestState.INTERNAL_ERROR, null);
                    }
                    return Unit.INSTANCE;
                }))
                .setNegativeButton(StringResourceIds.dialog_cancel, null)
                .show();
    }
}
