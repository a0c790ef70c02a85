/*
 * A profile section that shows when favorites were last synced and starts a sync when tapped.
 * While its view is bound it listens on the default EventBus. A sticky pending event shows a
 * syncing label, a timestamp event shows that time, and a failure falls back to the timestamp
 * stored in preferences. Registration happens in onViewBound and must be balanced by close, which
 * unregisters.
 */
package de.elmenex.messeapp.core.account.fragment;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.events.SyncFailedEvent;
import de.elmenex.messeapp.core.events.SyncPendingEvent;
import de.elmenex.messeapp.core.events.TimestampEvent;
import de.elmenex.messeapp.core.favorites.FavoritesManager;
import de.elmenex.messeapp.core.match.UserProfileStore;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class FavoriteSyncSection extends ProfileSection<Object> {
    @NotNull
    private final FavoritesManager favoritesSync;

    private TextView lastSyncTimeLabel;

    public FavoriteSyncSection(@NotNull BaseDrawerActivity activity) {
        super(activity);

        // The favorites manager comes from the app component and is used to schedule syncs when
        // the section is clicked.
        this.favoritesSync = AppHolder.getComponent().getFavoritesManager();
    }

    /**
     * Does nothing until the label is bound. A positive timestamp with a signed-in profile gives
     * the label text, then the date and time in the activity's locale formats. A timestamp of 0,
     * such as the preference default, or no profile gives the not-synced text.
     */
    private final void updateLastSyncTime(long timestamp) {
        TextView tv = lastSyncTimeLabel;
        if (tv == null) return;

        UserProfileStore store = AppHolder.getComponent().getUserProfileStore();
        if (timestamp > 0 && store.getUserProfile() != null) {
            Date time = new Date(timestamp);

            StringBuilder lastSyncTimeText = new StringBuilder(AppUtils.resolveString(StringResourceIds.profile_fav_sync_time_label)).append(" ")
                    .append(DateFormat.getDateFormat(getActivity()).format(time))
                    .append(" ")
                    .append(DateFormat.getTimeFormat(getActivity()).format(time));

            if (lastSyncTimeLabel != null ) {
                lastSyncTimeLabel.setText(lastSyncTimeText);
            }
        } else {
            if (lastSyncTimeLabel != null) lastSyncTimeLabel.setText(StringResourceIds.profile_fav_sync_not_synced);
        }
    }

    @NotNull
    public final FavoritesManager getFavoritesSync() {
        return favoritesSync;
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.profile_section_favsync;
    }

    @Override
    public void onViewBound() {
        // Registering with sticky subscribers makes EventBus deliver any current SyncPendingEvent
        // right away, so an ongoing sync shows at once.
        EventBus.getDefault().register(this);

        lastSyncTimeLabel = (TextView) getView().findViewById(ViewIds.last_fav_sync_time_label);
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (!FavoriteSyncSection.this.isEnabled()) {
                    return;
                }
                // A delay of 0 asks for an immediate sync. Clicks are ignored while the section is
                // disabled.
                FavoriteSyncSection.this.getFavoritesSync().scheduleSyncAfter(0);
            }
        });
    }

    @Override
    public void onResume() {
        SyncPendingEvent favoriteSyncStartedEvent = EventBus.getDefault().getStickyEvent(SyncPendingEvent.class);
        // While a sync is pending, the label keeps the syncing text set by the sticky subscriber
        // rather than being overwritten with the old time.
        if (favoriteSyncStartedEvent == null) {
            updateLastSyncTime(AppUtils.getPreferences().getLong("lastFavSyncTimestamp", 0));
        }
    }

    @Override
    public void close() {
        // Required after onViewBound; otherwise the bus keeps a reference to this section.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so these handlers can update the label
     * directly.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public final void onFavoriteSyncStartedEvent(@NotNull SyncPendingEvent event) {
        TextView tv = lastSyncTimeLabel;
        if (tv != null) {
            tv.setText(StringResourceIds.profile_fav_sync_syncing);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onFavoriteSyncSuccessfulEvent(@NotNull TimestampEvent event) {
        this.updateLastSyncTime(event.getTimestamp());
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onFavoriteSyncFailedEvent(@NotNull SyncFailedEvent event) {
        // On failure the label goes back to the last successful time saved in preferences, or to
        // not-synced when none is saved.
        this.updateLastSyncTime(AppUtils.getPreferences().getLong("lastFavSyncTimestamp", 0));
    }
}
