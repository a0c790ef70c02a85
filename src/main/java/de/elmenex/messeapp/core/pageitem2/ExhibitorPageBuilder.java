package de.elmenex.messeapp.core.pageitem2;

import javax.inject.Inject;
import javax.inject.Provider;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

/**
 * Exhibitor page builder
 *
 */
public class ExhibitorPageBuilder extends PageItemBuilder<ExhibitorPageBuilder, ExhibitorPage>
{
    /**
     * Base constructor that sets the PageItem Provider to be used
     * when building the {@link PageItem}.
     * <strong>Do not use directly.</strong>
     *
     * @param provider the PageItemProvider
     */
    @Inject
    ExhibitorPageBuilder(Provider<ExhibitorPage> provider) { super(provider); }
}
