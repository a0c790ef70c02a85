package de.elmenex.messeapp.core.screens.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.fragments.NavigationPageFragment;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.list.adapters.NavigationItemBinder;

/**
 * Base PageItem for NaviPages, shown by a {@link NavigationPageFragment}.
 * Must be configured by a {@link NavigationPageBuilder}
 *
 */
public abstract class NavigationPageBase extends PageItem{

    /**
     * Item Manager
     */
    protected NavigationItemBinder items;

    private String backgroundColor;
    private boolean showingItems = false;
    private String pageBackgroundColor;
    private String itemBackgroundColor;
    private String toolbarBackgroundColor;
    private String statusBarBackgroundColor;
    private String alternativeForegroundColor;
    private boolean showingFooter;

    /**
     * Constructor is package-private so that only classes of this package can subclass it.
     */
    NavigationPageBase() {
        // Every navigation page starts out with the navi_page layout in its arguments.
        getPageArguments().putInt("layoutId", LayoutIds.navi_page);
    }


    /**
     * Returns the item manager that provides the
     * cells for this pages items
     *
     * @return the manager
     */
    public NavigationItemBinder getItems() {
        return items;
    }

    /**
     * Is the recycler view showing items?
     *
     * @return {@code true} if it does
     */
    public boolean isShowingItems() {
        return showingItems;
    }

    /**
     * Is the toolbar showing a footer?
     *
     * @return {@code true} if it does
     */
    public boolean isShowingFooter() {
        return showingFooter;
    }

    void setItems(NavigationItemBinder items) {
        this.items = items;
    }

    /**
     * Stores the entries in order under the keys naviItem0, naviItem1 and so on, and skips one
     * index after each group. For example, groups {a,b} and {c} store a→0, b→1, c→3 and a count of
     * 5.
     */
    void setNavigationItems(String[][] items){
        final Bundle args = getPageArguments();
        int count = 0;
        // A null array throws here; the builder checks for null before calling this.
        for(String[] item : items){
            for(String info : item){
                args.putString("naviItem"+count, info);
                count++;
            }
            // one index is left empty after each group
            count++;
        }
        args.putInt("naviItemCount", count);
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setToolbarTitle(String toolbarTitle) {
         // The value passed in is stored as the page background color.
         this.pageBackgroundColor = toolbarTitle;
    }

    public void setItemBackgroundColor(String itemBackgroundColor) {
        this.itemBackgroundColor = itemBackgroundColor;
    }

    /**
     * The parameter name does not match the field; the value is kept as the status bar color.
     */
    public void setStatusBarBackgroundColor(String toolbarBackgroundColor) {
        this.statusBarBackgroundColor = toolbarBackgroundColor;
    }

    /**
     * The parameter name does not match the field; the value is kept as the toolbar color.
     */
    public void setToolbarBackgroundColor(String statusBarBackgroundColor) {
        this.toolbarBackgroundColor = statusBarBackgroundColor;
    }

    public void setShowingItems(boolean showingItems) {
        this.showingItems = showingItems;
    }

    public void setFooterText(String footerText) {
        // The footer text is kept in this field and passed on under the alternativeForegroundColor
        // key.
        this.alternativeForegroundColor = footerText;
    }

    @Override
    protected Fragment createFragment() {
        // The colors are written when the fragment is created, so any change made before that
        // still applies; each color that was not set falls back to backgroundColor.
        getPageArguments().putString("pageBackgroundColor", pageBackgroundColor == null ? backgroundColor : pageBackgroundColor);
        getPageArguments().putString("itemBackgroundColor", itemBackgroundColor == null ? backgroundColor : itemBackgroundColor);
        getPageArguments().putString("toolbarBackgroundColor", toolbarBackgroundColor == null ? backgroundColor : toolbarBackgroundColor);
        // The key spelling must match the one the fragment reads.
        getPageArguments().putString("statusBarBbackgroundColor", statusBarBackgroundColor == null ? backgroundColor : statusBarBackgroundColor);
        getPageArguments().putString("alternativeForegroundColor", alternativeForegroundColor);
        return new NavigationPageFragment();
    }


}
