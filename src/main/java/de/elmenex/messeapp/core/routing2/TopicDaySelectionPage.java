/*
 * A page item for picking topic days. It carries exhibitor ids, a fullscreen flag and an optional
 * callback, all set by its builder. showPage chooses where the fragment appears. For any activity
 * class other than HomeAsUpActivity_, it marks the page arguments as a fullscreen dialog and adds
 * the fragment itself: into the drawer layout when the current activity has its drawer disabled,
 * or into the default container otherwise. Only HomeAsUpActivity_ goes through the base PageItem
 * display. runCallback runs the stored callback if one is set.
 */
package de.elmenex.messeapp.core.routing2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_;
import de.elmenex.messeapp.core.routing.TopicDaySelectionFragment;
import de.elmenex.messeapp.core.routing.TopicDaySelectionFragment2;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.tools.UiHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TopicDaySelectionPage extends PageItem {

    @Nullable
    private String title;

    /**
     * Stored from the builder and read back through isFullscreen. showPage does not read it.
     */
    private boolean fullscreen;

    /**
     * Optional; runCallback does nothing while it is null.
     */
    @Nullable
    private Runnable callback;

    /**
     * Public and without an initializer, so it is null until setExhibitorIds or a direct
     * assignment fills it.
     */
    @NotNull
    public Collection<String> exhibitorIds;

    @Inject
    public TopicDaySelectionPage() {
    }

    @Override
    protected void showPage(@Nullable final Class<? extends BaseDrawerActivity> activityClass) {
        // A null activityClass also counts as unequal here, so it takes the fullscreen path.
        // areEqual compares a null without throwing.
        if (!Intrinsics.areEqual(activityClass, HomeAsUpActivity_.class)) {
            final Bundle pageArguments = this.getPageArguments();
            // Set before the fragment is fetched, so the flag is already in the page arguments
            // when getOrCreateFragment runs below.
            pageArguments.putBoolean("isFullscreenDialog", true);

            // shown as a fullscreen dialog, inside the drawer layout when the drawer is disabled
            final BaseDrawerActivity activity = AppHolder.getComponent().getCurrentActivity();
            // With no current activity, activity is null and the default-container branch runs.
            if (activity != null && !activity.isDrawerEnabled()) {
                UiHelper.instance.addFragmentToContainer(this.getOrCreateFragment(), null, ViewIds.material_drawer_layout);
            }
            else {
                // Otherwise the default container, the activity's content view, is used.
                UiHelper.instance.addFragment(this.getOrCreateFragment(), null);
            }
        }
        else {
            // Only HomeAsUpActivity_ reaches the base PageItem display path.
            super.showPage(activityClass);
        }

    }

    public final boolean isFullscreen() {
        return this.fullscreen;
    }

    @NotNull
    public final Collection<String> getExhibitorIds() {
        // Returns the stored collection itself, which may be null if it was never set.
        final Collection<String> ids = this.exhibitorIds;

        return ids;
    }

    public final void runCallback() {
        // When no callback was set, this does nothing and throws nothing.
        if (this.callback != null) {
            final Runnable it = this.callback;

            it.run();
        }
    }

    public final void setFullscreen(final boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public final void setCallback(@Nullable final Runnable callback) {
        this.callback = callback;
    }

    public final void setExhibitorIds(@NotNull final Collection<String> collection) {
        this.exhibitorIds = collection;
    }

    @Nullable
    @Override
    protected String getTrackingKey() {
        return title;
    }

    @NotNull
    @Override
    protected Fragment createFragment() {
        // The builder gets no options, so the page's fields are not passed to the fragment here.
        final TopicDaySelectionFragment fragmentTopicDaySelection = TopicDaySelectionFragment2.builder().build();

        return fragmentTopicDaySelection;
    }
}
