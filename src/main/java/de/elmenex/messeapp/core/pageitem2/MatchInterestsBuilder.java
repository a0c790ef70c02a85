package de.elmenex.messeapp.core.pageitem2;

import android.os.Bundle;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

/**
 * Builds {@link MatchInterestsPageItem}s.
 *
 */
public class MatchInterestsBuilder extends PageItemBuilder<MatchInterestsBuilder, MatchInterestsPageItem>
{
    /**
     * The arguments that get set on the generated {@link MatchInterestsPageItem}.
     */
    private Bundle args = new Bundle();

    /**
     * Base constructor that sets the PageItem provider to be used
     * when building the {@link PageItem}.
     * <strong>Do not use directly.</strong>
     *
     * @param provider the PageItemProvider
     */
    @Inject
    MatchInterestsBuilder(Provider<MatchInterestsPageItem> provider) {super(provider);}

    /**
     * Sets the ids of the pre-selected categories, if any.
     *
     * @param ids the ids of the categories
     *
     * @return this builder
     */
    public MatchInterestsBuilder setSelectedCategoryIds(String... ids){
        // Stored under the key the page's screen reads; a call with no arguments stores an empty
        // array, and a later call replaces the earlier ids.
        args.putStringArray("MatchInterestsActivity.SelectedCategoryIds", ids);
        return this;
    }

    /** {@inheritDoc} */
    @NotNull
    @Override
    public MatchInterestsPageItem build() {
        // The arguments are attached after the provider creates the item, so each built item
        // carries this builder's bundle.
        final MatchInterestsPageItem pageItem = super.build();
        // The same bundle object is handed over, so calling a setter again after building also
        // changes items already built.
        pageItem.setExtras(args);
        return pageItem;
    }


}
