/*
 * Defines a page item for the global search screen. It holds the searchable entity types and
 * supplies the search fragment when the page is shown. The constructor takes its default types
 * from the app-wide AppConfig. A builder can then replace them through setEntityTypes, and
 * createFragment builds a new GlobalSearchFragment each time it is called.
 */
package de.elmenex.messeapp.core.favorites2;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.fragments.FragmentNavigator;
import de.elmenex.messeapp.core.fragments.GlobalSearchFragment;
import de.elmenex.messeapp.core.fragments.GlobalSearchFragmentBuilder;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GlobalSearchPage extends PageItem {
    @NotNull private GlobalSearchListPage.EntityType[] entityTypes;
    @Nullable private String title;

    @Inject
    public GlobalSearchPage(@NotNull PageManager pageManager, @NotNull FragmentNavigator fragmentManager) {
        super();

        // The field shares the array reference held by AppConfig. A later setEntityTypes swaps
        // this reference and leaves the configuration's array untouched.
        this.entityTypes = AppConfig.getInstance().searchableEntityTypes;
    }

    @NotNull
    public GlobalSearchListPage.EntityType[] getEntityTypes() {
        return this.entityTypes;
    }

    public void setEntityTypes(@NotNull GlobalSearchListPage.EntityType[] entityTypes) {
        this.entityTypes = entityTypes;
    }

    @Override
    @Nullable
    protected String getTrackingKey() {
        return this.title;
    }

    @Override
    @NotNull
    protected Fragment createFragment() {
        GlobalSearchFragment fragment = GlobalSearchFragmentBuilder.builder().build();
        return fragment;
    }
}
