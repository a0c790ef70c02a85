/*
 * Builds an ExhibitorDetailFragment for one exhibitor. The caller sets the id with setExhibitorId;
 * build() checks it, takes a fragment from the base builder and calls refreshWithId on it before
 * returning it.
 */
package de.elmenex.messeapp.core.detail;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class ExhibitorDetailPresenterBuilder extends PageItemBuilder<ExhibitorDetailPresenterBuilder, ExhibitorDetailFragment> {

    private String exhibitorId;

    @Inject
    ExhibitorDetailPresenterBuilder(Provider<ExhibitorDetailFragment> provider) {
        super(provider);
    }

    @NonNull
    @Override
    public ExhibitorDetailFragment build() {
        // A missing id fails with IllegalArgumentException before any fragment is created. If the
        // setter is called more than once, the last id wins.
        if (exhibitorId == null) {
            throw new IllegalArgumentException("exhibitor id must be set");
        }

        ExhibitorDetailFragment fragment = super.build();
        fragment.refreshWithId(this.exhibitorId);
        return fragment;
    }

    public ExhibitorDetailPresenterBuilder setExhibitorId(String exhibitorId) {
        this.exhibitorId = exhibitorId;
        return this;
    }
}
