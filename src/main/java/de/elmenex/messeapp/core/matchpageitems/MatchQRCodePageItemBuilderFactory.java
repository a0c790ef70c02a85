package de.elmenex.messeapp.core.matchpageitems;

import javax.inject.Provider;

/**
 * Creates QR code page item builders; every get returns a new builder sharing one provider.
 */
public final class MatchQRCodePageItemBuilderFactory implements dagger.internal.Factory<MatchQRCodePageItemBuilder> {
    private final Provider<MatchQRCodePageItem> pageItemProvider;

    public MatchQRCodePageItemBuilderFactory(Provider<MatchQRCodePageItem> pageItemProvider) {
        this.pageItemProvider = pageItemProvider;
    }

    @Override
    public MatchQRCodePageItemBuilder get() {
        return newInstance(pageItemProvider);
    }

    public static MatchQRCodePageItemBuilderFactory create(Provider<MatchQRCodePageItem> pageItemProvider) {
        return new MatchQRCodePageItemBuilderFactory(pageItemProvider);
    }

    public static MatchQRCodePageItemBuilder newInstance(Provider<MatchQRCodePageItem> pageItemProvider) {
        return new MatchQRCodePageItemBuilder(pageItemProvider);
    }
}
