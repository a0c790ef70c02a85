package de.elmenex.messeapp.core.matchpageitems;

/**
 * Stateless shared factory; each get still returns a new QR code page item.
 */
public final class MatchQRCodePageItemFactory implements dagger.internal.Factory<MatchQRCodePageItem> {
    private static final class InstanceHolder {
        private static final MatchQRCodePageItemFactory INSTANCE = new MatchQRCodePageItemFactory();
    }

    @Override
    public MatchQRCodePageItem get() {
        return newInstance();
    }

    public static MatchQRCodePageItemFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MatchQRCodePageItem newInstance() {
        return new MatchQRCodePageItem();
    }
}
