/*
 * Wraps the base builder so that each built HomeUpdateHandler gets this builder's flag. The flag
 * starts true and nothing here clears it, so built handlers take the runUpdate path in showPage.
 */
package de.elmenex.messeapp.core.injection;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public class HomeUpdateProvider extends PageItemBuilder<HomeUpdateProvider, HomeUpdateHandler> {

    private boolean updateRequested = true;

    @Inject
    HomeUpdateProvider(Provider<HomeUpdateHandler> provider) {
        super(provider);
    }

    @Override
    @NotNull
    public HomeUpdateHandler build() {
        HomeUpdateHandler item = super.build();
        item.setUpdateRequested(updateRequested);
        return item;
    }
}
