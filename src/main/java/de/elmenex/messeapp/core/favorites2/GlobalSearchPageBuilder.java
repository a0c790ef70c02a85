/*
 * Builds a GlobalSearchPage by obtaining the page from the injected provider through the base
 * builder, then optionally overriding its searchable entity types.
 */
package de.elmenex.messeapp.core.favorites2;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public final class GlobalSearchPageBuilder extends PageItemBuilder<GlobalSearchPageBuilder, GlobalSearchPage> {
    private GlobalSearchListPage.EntityType[] entityTypes;

    @Inject
    public GlobalSearchPageBuilder(@NotNull Provider<GlobalSearchPage> pageItemProvider) {
        super(pageItemProvider);
    }

    @Override
    @NotNull
    public GlobalSearchPage build() {
        GlobalSearchPage page = super.build();
        // When no types were given, the page keeps the defaults its constructor read from
        // AppConfig.
        if (this.entityTypes != null) {
            page.setEntityTypes(this.entityTypes);
        }

        return page;
    }
}
