package de.elmenex.messeapp.core.screens.navigation;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.injection.PageItemBuilder;
import de.elmenex.messeapp.core.list.adapters.NavigationItemBinder;

import javax.inject.Provider;

/**
 * PageItem builder for NaviPages that contain NaviPageItems
 *
 */
@SuppressWarnings("WeakerAccess")
public abstract class NavigationPageBuilder<B extends NavigationPageBuilder<B, P>, P extends NavigationPage>
        extends PageItemBuilder<B, P>
{
    /**
     * Item Manager
     */
    private NavigationItemBinder cellManager;

    /**
     * Items
     */
    private String[][] pageTitles;

    /**
     * Used in build for every color that is not set on its own.
     */
    private String backgroundColor;

    /**
     * Base constructor that sets the PageItem provider to be used
     * when building the {@link PageItem}.
     * <strong>Do not use directly.</strong>
     *
     * @param provider the PageItemProvider
     */
    NavigationPageBuilder(Provider<P> provider) {super(provider);}

    /**
     * None of these fields has a setter in this class, so they stay at false or null unless a
     * subclass sets them.
     */
    private boolean showingItems;
    private String pageBackgroundColor;
    private String itemBackgroundColor;
    private String toolbarBackgroundColor;
    private String statusBarBackgroundColor;
    private String footerText;

    /**
     * Sets the {@link NavigationItemBinder} that is responsible
     * for the behaviour of the nav items in the resulting page.
     *
     * @param manager the CellManager instance
     *
     * @return this builder
     *
     */
    public NavigationPageBuilder<B, P> setCellManager(NavigationItemBinder manager){
        cellManager = manager;
        return this;
    }

    /**
     * Sets the nav items to be displayed by the generated page.
     *
     * @param items groups of nav item entries
     *
     * @return this builder
     */
    public NavigationPageBuilder<B, P> setNavigationItems(String[][] items){
        pageTitles = items;
        return this;
    }

    @NonNull
    @Override
    public P build() {
        // Page id, title, navigation items and cell manager are all required; the check runs
        // before the provider is asked for a page.
        if(pageId==null || title==null || pageTitles==null || cellManager==null){
            throw new IllegalArgumentException("id, title, navigation items and cell manager must be set");
        }

        final P page = super.build();
        // Flattens the groups into numbered page arguments, with one empty slot after each group.
        page.setNavigationItems(pageTitles);
        page.setItems(cellManager);
        page.setShowingItems(showingItems);
        page.setBackgroundColor(backgroundColor);
        // The value passed here is stored as the page background color, not as a toolbar title.
        page.setToolbarTitle(pageBackgroundColor);
        page.setItemBackgroundColor(itemBackgroundColor);
        // Argument order here and the swapped parameter names in the setters below cancel out, so
        // each color ends up in its own field.
        page.setStatusBarBackgroundColor(statusBarBackgroundColor);
        page.setToolbarBackgroundColor(toolbarBackgroundColor);
        page.setFooterText(footerText);

        return page;
    }
}
