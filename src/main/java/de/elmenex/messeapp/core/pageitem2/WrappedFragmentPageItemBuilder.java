/*
 * Builder for WrappedFragmentPageItem with no settings of its own; all values come from the
 * inherited PageItemBuilder methods.
 */
package de.elmenex.messeapp.core.pageitem2;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public final class WrappedFragmentPageItemBuilder extends PageItemBuilder<WrappedFragmentPageItemBuilder, WrappedFragmentPageItem> {

    @Inject
    public WrappedFragmentPageItemBuilder(@NotNull Provider<WrappedFragmentPageItem> pageItemProvider) {
        super(pageItemProvider);
    }
}
