package de.elmenex.messeapp.core.matchpageitems;

/**
 * Stateless factory shared through a lazily created holder; every get still returns a new page
 * item.
 */
public final class AccountActivationPageItemFactory implements dagger.internal.Factory<AccountActivationPageItem> {
    private static final class InstanceHolder {
        private static final AccountActivationPageItemFactory INSTANCE = new AccountActivationPageItemFactory();
    }

    @Override
    public AccountActivationPageItem get() {
        return newInstance();
    }

    public static AccountActivationPageItemFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AccountActivationPageItem newInstance() {
        return new AccountActivationPageItem();
    }
}
