/*
 * Builds a SpecialFairDetailPresenter from the injected provider and stores the required detail
 * page id in the new instance's page arguments.
 */
package de.elmenex.messeapp.core.detail;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class SpecialFairDetailPresenterBuilder extends PageItemBuilder<SpecialFairDetailPresenterBuilder, SpecialFairDetailPresenter>
{
    private String detailPageId;

    @Inject
    SpecialFairDetailPresenterBuilder(Provider<SpecialFairDetailPresenter> provider)
    {
        super(provider);
    }

    @NonNull
    @Override
    public SpecialFairDetailPresenter build()
    {
        // The id is checked before the provider is asked for an instance; a missing id throws
        // IllegalArgumentException.
        if(detailPageId == null) throw new IllegalArgumentException("detail page id must be set");
        final SpecialFairDetailPresenter instance = super.build();
        instance.setDetailPageId(detailPageId);
        return instance;
    }

    /**
     * The parameter named productId is stored as the detail page id. Returns this for chaining,
     * and a null id makes build throw.
     */
    public SpecialFairDetailPresenterBuilder setDetailPageId(String productId)
    {
        this.detailPageId = productId;
        return this;
    }
}
