package de.elmenex.messeapp.core.screens.navigation;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds a {@link LayoutPage}
 *
 */
public class LayoutPageBuilder extends PageItemBuilder<LayoutPageBuilder, LayoutPage>{

    /**
     * Id of the layout to be rendered in the created page.
     */
    private int layoutResId;

    /**
     * Base constructor that sets the PageItem provider to be used
     * when building the {@link PageItem}.
     * <strong>Do not use directly.</strong>
     *
     * @param provider the PageItemProvider
     */
    @Inject
    LayoutPageBuilder(Provider<LayoutPage> provider) { super(provider); }

    /**
     * Sets the id of the layout to be rendered in the created page.
     *
     * @param layoutResId the layout resource id
     * @return this builder
     */
    @NonNull
    public LayoutPageBuilder setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
        return this;
    }

    @NonNull
    @Override
    public LayoutPage build() {
        // A resource id of 0 means no layout was set, so building fails before the provider is
        // asked for a page.
        if(layoutResId == 0){
            throw new IllegalArgumentException("layout id must be set");
        }
        final LayoutPage page = super.build();
        page.setLayoutResId(layoutResId);
        return page;
    }
}
