package de.elmenex.messeapp.core.favorites3;

import de.elmenex.messeapp.core.model.UserContentType;

/**
 * Maps each UserContentType ordinal to a switch case number from 1 to 6; unlisted types stay 0,
 * which matches no case.
 */
public final class ItemTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[UserContentType.values().length];

    static {
        $EnumSwitchMapping$0[UserContentType.EXHIBITOR.ordinal()] = 1;
        $EnumSwitchMapping$0[UserContentType.EVENT_DATE.ordinal()] = 2;
        $EnumSwitchMapping$0[UserContentType.PRODUCT.ordinal()] = 3;
        // Builds favorites pages; every build draws a fresh FavoritesList from the injected
        // provider.
        $EnumSwitchMapping$0[UserContentType.TRADEMARK.ordinal()] = 4;
        $EnumSwitchMapping$0[UserContentType.NEWS_ITEM.ordinal()] = 5;
        $EnumSwitchMapping$0[UserContentType.PERSON.ordinal()] = 6;
    }
}
