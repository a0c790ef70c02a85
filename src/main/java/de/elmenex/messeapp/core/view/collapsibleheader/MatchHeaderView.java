/*
 * Header for the matchmaking area that shows either a login prompt or the signed-in user's
 * profile, each with one button that opens a page built by the page manager. The view follows
 * updates only while registered: registerForEvents binds once and then subscribes to the default
 * event bus, and unregisterFromBus ends the subscription. Enabled flag events rebind the profile
 * and add a layout listener, while refresh rebinds and applies the collapse settings.
 */
package de.elmenex.messeapp.core.view.collapsibleheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.events.FlagEvent;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.match.BackendHelper;
import de.elmenex.messeapp.core.match.data.UserProfile;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.EventTextFormatter;

import java.io.Closeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MatchHeaderView extends ButtonHeaderView implements Closeable {
    public MatchHeaderView(@NotNull Context context, @Nullable AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void refresh() {
        bindProfile();
        applyCollapseSettings();
    }

    public final void unregisterFromBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds before registering, so the header shows current data even if no event arrives;
     * EventBus throws if the same object is registered twice, so pair each call with
     * unregisterFromBus.
     */
    public final void registerForEvents() {
        refreshUi();
        EventBus.getDefault().register(this);
    }

    public final void refreshUi() {
        bindProfile();
        addLayoutListener();
    }

    /**
     * No thread mode is given, so EventBus delivers on the posting thread; events with a disabled
     * flag are ignored.
     */
    @Subscribe
    public final void onMatchUpdatePersonsResult(@NotNull FlagEvent flagEvent) {
        Intrinsics.checkNotNullParameter(flagEvent, "event");
        if (flagEvent.getEnabled()) {
            refreshUi();
        }
    }

    protected void bindProfile() {
        // Fetched once per bind and captured by both click handlers.
        final PageManager pageManager = AppHolder.getComponent().getPageManager();
        UserProfile profile = AppHolder.getComponent().getMatchRepository().getUserProfile();
        // Logged-out path: a missing profile or no active login both end here, clearing the icon
        // and returning before the profile branch.
        if (profile == null || !BackendHelper.instance.isLoggedIn()) {
            setIcon(null);
            setTitle(StringResourceIds.match_header_match_login_title);
            setSubtitle(StringResourceIds.match_header_match_login_subtitle);
            bindButton(StringResourceIds.match_header_match_login_button, new Function1<View, Unit>() {
                @Override
                public Unit invoke(@NotNull View view) {
                    Intrinsics.checkNotNullParameter(view, "it");
                    PageItem.displayPageWithDefaults(pageManager.createMatchListsPageItem().build(), null, 1, null);
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        setIcon(profile.logoUrl);
        // The greeting fills a template with the first name; the subtitle comes from the shared
        // formatter.
        setTitle(AppUtils.formatString(StringResourceIds.match_header_salutation_template, profile.firstName));
        setSubtitle(EventTextFormatter.instance.formatProfileSubtitle(profile));
        bindButton(StringResourceIds.match_header_profile_button, new Function1<View, Unit>() {
            @Override
            public Unit invoke(@NotNull View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                PageItem.displayPageWithDefaults(pageManager.createProfileSettingsPageItem().build(), null, 1, null);
                return Unit.INSTANCE;
            }
        });
    }

    public MatchHeaderView(Context context, AttributeSet attributeSet, int i2, int i3, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i3 & 2) != 0 ? null : attributeSet, (i3 & 4) != 0 ? 0 : i2);
    }

    public MatchHeaderView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    @Override
    public void close() {}
}
