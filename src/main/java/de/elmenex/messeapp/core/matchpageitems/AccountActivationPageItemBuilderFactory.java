package de.elmenex.messeapp.core.matchpageitems;

import javax.inject.Provider;

/**
 * Creates builders bound to one page item provider; each get returns a new builder.
 */
public final class AccountActivationPageItemBuilderFactory implements dagger.internal.Factory<AccountActivationPageItemBuilder> {
    private final Provider<AccountActivationPageItem> pageItemProvider;

    public AccountActivationPageItemBuilderFactory(Provider<AccountActivationPageItem> pageItemProvider) {
        this.pageItemProvider = pageItemProvider;
    }

    @Override
    public AccountActivationPageItemBuilder get() {
        return newInstance(pageItemProvider);
    }

    public static AccountActivationPageItemBuilderFactory create(Provider<AccountActivationPageItem> pageItemProvider) {
        return new AccountActivationPageItemBuilderFactory(pageItemProvider);
    }

    /**
     * A new builder each call, so settings from one use never leak into the next.
     */
    public static AccountActivationPageItemBuilder newInstance(Provider<AccountActivationPageItem> pageItemProvider) {
        return new AccountActivationPageItemBuilder(pageItemProvider);
    }
}
