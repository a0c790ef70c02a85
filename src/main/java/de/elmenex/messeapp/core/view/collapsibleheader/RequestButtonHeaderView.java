/*
 * Entity header with a contact request button, a connection status label and a progress bar,
 * driven both by binding and by match connection events on the default event bus. bindEntity fills
 * icon, title and subtitle from the subclass's resolve methods, lets the subclass decide on the
 * button, then records in hasButton whether the button is visible. The view registers with the bus
 * in its constructor and stays registered until close. The event handlers move the button between
 * the pending state, the reset state and a status label, all on the main thread.
 */
package de.elmenex.messeapp.core.view.collapsibleheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.store.Identifiable;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.events.MatchConnectionRequestFailedEvent;
import de.elmenex.messeapp.core.events.MatchConnectionRequestInitiatedEvent;
import de.elmenex.messeapp.core.events.MatchConnectionRequestSuccessfulEvent;
import de.elmenex.messeapp.core.match.BackendCommunicator;
import de.elmenex.messeapp.core.network.ViewUtils;

import io.realm.RealmObject;

import java.io.Closeable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RequestButtonHeaderView<T extends RealmObject & Identifiable> extends EntityHeaderView<T> implements Closeable {
    @NotNull
    private final TextView connectionStatusTv;
    /**
     * Gates the success handler: when false, a result only hides the progress bar. Subclasses can
     * set it directly, and each bind overwrites it from the button's visibility.
     */
    private boolean hasButton;
    @NotNull
    private final ProgressBar progressBar;
    @NotNull
    private final TextView requestButton;

    /**
     * Re-enables the button at full opacity and hides the spinner; it does not change whether the
     * button itself is visible.
     */
    protected final void resetRequestButton() {
        this.requestButton.setEnabled(true);
        this.requestButton.setAlpha(1.0f);
        ViewUtils.setGone(this.progressBar);
    }

    /**
     * Disabled and dimmed to 40% while the spinner shows, so taps are not taken while a request
     * runs.
     */
    protected final void showRequestPending() {
        this.requestButton.setEnabled(false);
        this.requestButton.setAlpha(0.4f);
        ViewUtils.setVisible(this.progressBar);
    }

    @Override
    public void close() {
        EventBus.getDefault().unregister(this);
    }

    @NotNull
    public final TextView getConnectionStatusTv() {
        return this.connectionStatusTv;
    }

    public final boolean getHasButton() {
        return this.hasButton;
    }

    @NotNull
    public final ProgressBar getProgressBar() {
        return this.progressBar;
    }

    @NotNull
    public final TextView getRequestButton() {
        return this.requestButton;
    }

    @Override // de.elmenex.messeapp.core.view.collapsibleheader.EntityHeaderView
    protected void bindEntity(@NotNull T t) {
        Intrinsics.checkNotNullParameter(t, "entity");
        // Icon, title and subtitle are set before updateRequestButton, so a subclass that keeps
        // state for these calls must store it before this method runs.
        setIcon(resolveIconUrl(t));
        setTitle(resolveTitle(t));
        setSubtitle(resolveSubtitle(t));
        updateRequestButton(t);
        // remember whether the request button ended up visible
        this.hasButton = ViewUtils.isVisible(this.requestButton);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMatchConnectionRequestFailedEvent(@NotNull MatchConnectionRequestFailedEvent matchConnectionRequestFailedEvent) {
        Intrinsics.checkNotNullParameter(matchConnectionRequestFailedEvent, "event");
        // Failures for other actions leave the button as it is.
        if (matchConnectionRequestFailedEvent.getAction() == BackendCommunicator.ConnectionAction.REQUEST) {
            resetRequestButton();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMatchConnectionRequestSuccessfulEvent(@NotNull MatchConnectionRequestSuccessfulEvent matchConnectionRequestSuccessfulEvent) {
        Intrinsics.checkNotNullParameter(matchConnectionRequestSuccessfulEvent, "event");
        // The spinner is hidden on every success, even when the header has no button.
        ViewUtils.setGone(this.progressBar);
        if (this.hasButton) {
            if (matchConnectionRequestSuccessfulEvent.getAction() == BackendCommunicator.ConnectionAction.REQUEST) {
                Integer valueOf;
                // Maps the new status to a label. For example, CONNECTED replaces the button with
                // the connected text, while a status outside these four re-enables the button
                // instead.
                switch (matchConnectionRequestSuccessfulEvent.getConnectionStatus()) {
                    case REQUESTED:
                        valueOf = StringResourceIds.detail_block_match_contact_requested;
                        break;
                    case CONNECTED:
                        valueOf = StringResourceIds.detail_block_match_contact_connected;
                        break;
                    case HOLLYWOOD:
                        valueOf = StringResourceIds.detail_block_match_contact_suspended;
                        break;
                    case IGNORED:
                        valueOf = StringResourceIds.detail_block_match_contact_ignored;
                        break;
                    default:
                        valueOf = null;
                        break;
                }
                if (valueOf != null) {
                    ViewUtils.setGone(this.requestButton);
                    ViewUtils.setVisible(this.connectionStatusTv);
                    this.connectionStatusTv.setText(valueOf.intValue());
                    return;
                }
                resetRequestButton();
            } else if (matchConnectionRequestSuccessfulEvent.getAction() == BackendCommunicator.ConnectionAction.CANCEL) {
                ViewUtils.setVisible(this.requestButton);
                this.requestButton.setEnabled(true);
                this.requestButton.setAlpha(1.0f);
                ViewUtils.setGone(this.connectionStatusTv);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onPersonConnectionRequestInitiatedEvent(@NotNull MatchConnectionRequestInitiatedEvent matchConnectionRequestInitiatedEvent) {
        Intrinsics.checkNotNullParameter(matchConnectionRequestInitiatedEvent, "event");
        // Only REQUEST actions show the pending state; no entity id is compared, so every
        // registered header of this kind reacts.
        if (matchConnectionRequestInitiatedEvent.getAction() == BackendCommunicator.ConnectionAction.REQUEST) {
            showRequestPending();
        }
    }

    public final void setHasButton(boolean z) {
        this.hasButton = z;
    }

    public RequestButtonHeaderView(@NotNull Context context, @Nullable AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_collapsible_request_button_header, this);
        // Registered before the views below are looked up; the registration lasts until close is
        // called.
        EventBus.getDefault().register(this);
        View findViewById = findViewById(ViewIds.btn_request);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.btn_request)");
        this.requestButton = (TextView) findViewById;
        View findViewById2 = findViewById(ViewIds.text_connection_status);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.text_connection_status)");
        this.connectionStatusTv = (TextView) findViewById2;
        View findViewById3 = findViewById(ViewIds.progress_connection2);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.progress_connection2)");
        this.progressBar = (ProgressBar) findViewById3;
    }

    @Override // de.elmenex.messeapp.core.view.collapsibleheader.CollapsibleHeaderView
    @NotNull
    public RequestButtonDetailHeaderBehavior getBehavior() {
        // Each call builds a new behaviour from the current collapse mode.
        return new RequestButtonDetailHeaderBehavior(getCollapseMode());
    }

    protected abstract void updateRequestButton(@NotNull T t);

    @Nullable
    protected abstract String resolveIconUrl(@NotNull T t);

    @Nullable
    protected abstract String resolveSubtitle(@NotNull T t);

    @Nullable
    protected abstract String resolveTitle(@NotNull T t);

    public RequestButtonHeaderView(Context context, AttributeSet attributeSet, int i2, int i3, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i3 & 2) != 0 ? null : attributeSet, (i3 & 4) != 0 ? 0 : i2);
    }

    public RequestButtonHeaderView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }
}
