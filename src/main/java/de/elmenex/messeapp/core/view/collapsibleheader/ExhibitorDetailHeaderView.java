/*
 * Header for an exhibitor detail page: the title is the exhibitor name, the subtitle a formatted
 * summary and the icon its logo path. The inherited request button offers a contact request. It is
 * hidden at the start of every bind and shown only when the user is logged in, none of the
 * exhibitor's persons is the user's own profile, and the connection status is known and not yet
 * requested. Clicking it opens the connection request screen for this exhibitor's id.
 */
package de.elmenex.messeapp.core.view.collapsibleheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.activities.MatchConnectionRequestActivity_;
import de.elmenex.messeapp.core.match.BackendHelper;
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.model.storage.PersonBinding;
import de.elmenex.messeapp.core.tools.EventTextFormatter;
import de.elmenex.messeapp.core.tools.PersonProfileView;
import de.elmenex.messeapp.core.network.ViewUtils;

import kotlin.collections.CollectionsKt;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExhibitorDetailHeaderView extends RequestButtonHeaderView<ExhibitorRecord> implements Closeable {
    public ExhibitorDetailHeaderView(@NotNull Context context, @Nullable AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // true if one of the exhibitor's persons is the user's own profile
    private final boolean hasFlaggedPerson(final ExhibitorRecord exhibitorRecord) {
        Iterable personBindings = exhibitorRecord.getPersonBindings();
        Intrinsics.checkNotNullExpressionValue(personBindings, "personBindings");
        // Maps every person binding to its profile view first; the capacity falls back to 10 when
        // the bindings are not a sized collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(personBindings, 10));
        Iterator it = personBindings.iterator();
        while (it.hasNext()) {
            arrayList.add(((PersonBinding) it.next()).getPerson().getOrderingPair());
        }
        boolean z = false;
        // An exhibitor with no persons has no own profile among them, so the check answers false.
        if (arrayList.isEmpty()) {
            return false;
        }
        Iterator it2 = arrayList.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            } else if (((PersonProfileView) it2.next()).isOwnProfile()) {
                z = true;
                break;
            }
        }
        return z;
    }

    @Override // de.elmenex.messeapp.core.view.collapsibleheader.RequestButtonHeaderView
    protected void updateRequestButton(@NotNull ExhibitorRecord exhibitorRecord) {
        Intrinsics.checkNotNullParameter(exhibitorRecord, "entity");
        getRequestButton().setText(StringResourceIds.detail_block_orga_request_contact);
        // Hidden before any check so that every early exit below leaves the button gone, including
        // a null status or one that is already requested.
        ViewUtils.setGone(getRequestButton());
        if (BackendHelper.instance.isLoggedIn() && !hasFlaggedPerson(exhibitorRecord)) {
            // Captured here so the click listener starts the request screen with the id of the
            // exhibitor bound at this moment.
            final String realmId = exhibitorRecord.getId();
            MatchConnectionStatus connectionStatus = exhibitorRecord.getConnectionStatus();
            // no button while a request is already pending
            if (connectionStatus != MatchConnectionStatus.REQUESTED && connectionStatus != null) {
                Intrinsics.checkNotNullExpressionValue(connectionStatus, "entity.connectionStatus.…tus.REQUESTED } ?: return");
                getRequestButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        MatchConnectionRequestActivity_.getIntentBuilder(ExhibitorDetailHeaderView.this.getContext()).setTargetExhibitorId(realmId).start();
                    }
                });
                setHasButton(true);
                ViewUtils.setVisible(getRequestButton());
                // UNDEFINED keeps the button visible but disabled and dimmed to 40% opacity; any
                // other allowed status enables it at full opacity.
                if (connectionStatus == MatchConnectionStatus.UNDEFINED) {
                    getRequestButton().setEnabled(false);
                    getRequestButton().setAlpha(0.4f);
                } else {
                    getRequestButton().setEnabled(true);
                    getRequestButton().setAlpha(1.0f);
                }
                // Reached only on the path where the button was just made visible.
                addLayoutListener();
            }
        }
    }

    @Override // de.elmenex.messeapp.core.view.collapsibleheader.RequestButtonHeaderView
    @Nullable
    protected String resolveIconUrl(@NotNull ExhibitorRecord exhibitorRecord) {
        Intrinsics.checkNotNullParameter(exhibitorRecord, "entity");
        // May be null; it goes to setIcon as it is.
        return exhibitorRecord.getLogoPath();
    }

    @Override // de.elmenex.messeapp.core.view.collapsibleheader.RequestButtonHeaderView
    @Nullable
    protected String resolveSubtitle(@NotNull ExhibitorRecord exhibitorRecord) {
        Intrinsics.checkNotNullParameter(exhibitorRecord, "entity");
        return EventTextFormatter.instance.exhibitorSummary(exhibitorRecord);
    }

    @Override // de.elmenex.messeapp.core.view.collapsibleheader.RequestButtonHeaderView
    @Nullable
    protected String resolveTitle(@NotNull ExhibitorRecord exhibitorRecord) {
        Intrinsics.checkNotNullParameter(exhibitorRecord, "entity");
        return exhibitorRecord.getName();
    }

    public ExhibitorDetailHeaderView(Context context, AttributeSet attributeSet, int i2, int i3, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i3 & 2) != 0 ? null : attributeSet, (i3 & 4) != 0 ? 0 : i2);
    }

    public ExhibitorDetailHeaderView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }
}
