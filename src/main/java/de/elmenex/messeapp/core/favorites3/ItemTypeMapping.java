package de.elmenex.messeapp.core.favorites3;

import de.elmenex.messeapp.core.model.ItemType;

/**
 * Maps each ItemType ordinal to a switch case number from 1 to 6; unlisted types stay 0, which
 * matches no case.
 */
public final class ItemTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[ItemType.values().length];

    static {
        $EnumSwitchMapping$0[ItemType.EXHIBITOR.ordinal()] = 1;
        $EnumSwitchMapping$0[ItemType.EVENT_DATE.ordinal()] = 2;
        $EnumSwitchMapping$0[ItemType.PRODUCT.ordinal()] = 3;
        // Builds favorites pages; every build draws a fresh FavoritesList from the injected
        // provider.
        $EnumSwitchMapping$0[ItemType.TRADEMARK.ordinal()] = 4;
        $EnumSwitchMapping$0[ItemType.NEWS_ITEM.ordinal()] = 5;
        $EnumSwitchMapping$0[ItemType.PERSON.ordinal()] = 6;
    }
}
