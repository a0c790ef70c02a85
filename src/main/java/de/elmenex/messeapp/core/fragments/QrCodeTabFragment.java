/*
 * Fills the slots TabbedFragment asks for: the title string, the ids of the view pager and the tab
 * layout, and the page builders in tab order. The class is abstract, so only a subclass is
 * instantiated.
 */
package de.elmenex.messeapp.core.fragments;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageItemBuilder;
import de.elmenex.messeapp.core.tabs.TabbedFragment;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Two tabs: the QR code scanner, then the user's own QR code.
 */
public abstract class QrCodeTabFragment extends TabbedFragment {

    @Override
    protected CharSequence getTitle2() {
        return AppUtils.getString(StringResourceIds.fragment_qr_code_viewpager_title);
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
    protected List<PageItemBuilder<?, ? extends PageItem>> getPageFactories() {
        // List order is tab order, scanner first and own code second; each builder gets its tab
        // title here through setTitleRes.
        return Arrays.asList(
                pageManager.createQrCodeScannerPageItem().setTitleRes(StringResourceIds.qr_code_scanner_tab_title),
                pageManager.createMatchQRCodePageItem().setTitleRes(StringResourceIds.qr_code_tab_title));
    }

    /**
     * Runs once the views are bound.
     */
    protected void initViews() {
        initViews2();
    }
}
