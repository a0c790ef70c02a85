/*
 * Two-tab gate picker built on TabbedFragment. It supplies the view pager and tab layout ids and a
 * title taken from the "pi_pageTitle" argument. It builds an entrance tab and an exit tab, both
 * given the same date, and chooses the starting tab from initGateType. Both initGateType and date
 * must be set as fragment arguments before the tabs are built; a null field raises the Kotlin
 * uninitialized-property exception.
 */
package de.elmenex.messeapp.core.routing;

import android.os.Bundle;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.tabs.TabbedFragment;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageItemBuilder;
import de.elmenex.messeapp.core.routing2.GatePickerPage;
import de.elmenex.messeapp.core.routing2.RoutingGatePageBuilder;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@EFragment(resName = "fixed_tabbed_viewpager")
public class TabbedGateFragment extends TabbedFragment {
    @FragmentArg
    @NotNull
    protected GatePickerPage.GateType initGateType;
    @FragmentArg
    @NotNull
    protected Date date;
    private HashMap findViewCache;

    public TabbedGateFragment() {
        // TabbedFragment's defaults: one offscreen page, flat toolbar.
        super();
    }

    @Override
    @Nullable
    protected String getTitle2() {
        Bundle arguments = getArguments();
        // Without arguments or without that key, the title is null.
        return arguments != null ? arguments.getString("pi_pageTitle") : null;
    }

    @Override
    protected int getViewPagerId() {
        return ViewIds.viewPager;
    }

    @Override
    protected int getTabLayoutId() {
        return ViewIds.tabLayout;
    }

    @Override
    protected int getInitialPage() {
        GatePickerPage.GateType gateType = this.initGateType;
        if (gateType == null) {
            // lateinit property was never set
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("initGateType");
            throw null;
        } else {
            // The returned index must match the order in getPageFactories: ENTRANCE is the first
            // tab, index 0, and EXIT the second, index 1.
            switch (gateType) {
                case EXIT:
                    return 1;
                case ENTRANCE:
                    return 0;
                default:
                    // Reached only by a GateType constant other than these two.
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    @Override
    @NotNull
    protected List<PageItemBuilder<?, ? extends PageItem>> getPageFactories() {
        RoutingGatePageBuilder entranceBuilder = pageManager.createRoutingGatePageItem();
        entranceBuilder.withGateType(GatePickerPage.GateType.ENTRANCE);
        Date entranceDate = this.date;
        // Each builder re-checks the field before use, so a missing date throws before any tab is
        // built.
        if (entranceDate == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("date");
            throw null;
        }
        entranceBuilder.withDate(entranceDate);
        entranceBuilder.setTitleRes(StringResourceIds.routing_entry);

        RoutingGatePageBuilder exitBuilder = pageManager.createRoutingGatePageItem();
        exitBuilder.withGateType(GatePickerPage.GateType.EXIT);
        Date exitDate = this.date;
        if (exitDate == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("date");
            throw null;
        }
        exitBuilder.withDate(exitDate);
        exitBuilder.setTitleRes(StringResourceIds.routing_exit);
        // The order here, entrance then exit, is what makes the indices in getInitialPage correct.
        return kotlin.collections.CollectionsKt.listOf(new RoutingGatePageBuilder[]{entranceBuilder, exitBuilder});
    }

    @Override
    public void clearViewCache() {
        // Nothing is cleared when the cache has not been created.
        if (this.findViewCache != null) {
            findViewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the parent's teardown, so cached views are dropped together with the view
        // hierarchy.
        clearViewCache();
    }
}
