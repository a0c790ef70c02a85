package de.elmenex.messeapp.core.pageitem2;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.injection.PageItemBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

/**
 * ExhibitorList page builder
 *
 */
public class ExhibitorListPageBuilder extends PageItemBuilder<ExhibitorListPageBuilder, ExhibitorListPage>
{
    /**
     * Base constructor that sets the PageItem Provider to be used
     * when building the {@link PageItem}.
     * <strong>Do not use directly.</strong>
     *
     * @param provider the PageItemProvider
     */
    @Inject
    ExhibitorListPageBuilder(Provider<ExhibitorListPage> provider) { super(provider); }

    @NotNull
    @Override
    protected String getDefaultTitle() {
        // The default title is the "page not available" text, which matches the fragment this page
        // shows.
        return AppUtils.getString(StringResourceIds.page_not_available_title);
    }
}
