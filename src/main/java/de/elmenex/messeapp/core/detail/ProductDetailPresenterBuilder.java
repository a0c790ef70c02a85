/*
 * Builds a ProductDetailPresenter for one product. It checks that a product id was set, gets the
 * instance from the injected provider and loads that product into it.
 */
package de.elmenex.messeapp.core.detail;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class ProductDetailPresenterBuilder extends PageItemBuilder<ProductDetailPresenterBuilder, ProductDetailPresenter>
{
    private String productId;

    @Inject
    ProductDetailPresenterBuilder(Provider<ProductDetailPresenter> provider)
    {
        super(provider);
    }

    @NonNull
    @Override
    public ProductDetailPresenter build()
    {
        // The id is checked before any instance is created, so a missing id throws
        // IllegalArgumentException without building a presenter.
        if(productId == null) throw new IllegalArgumentException("product id must be set");
        final ProductDetailPresenter instance = super.build();
        // The product is loaded after super.build, so the presenter returned already holds the
        // item when one was found.
        instance.loadProduct(productId);
        return instance;
    }

    /**
     * Returns this for chaining. A null id is accepted here but makes build throw.
     */
    public ProductDetailPresenterBuilder setProductId(String productId)
    {
        this.productId = productId;
        return this;
    }
}
