/*
 * Holds two lookup tables indexed by enum ordinal. $EnumSwitchMapping$0 turns each listed LinkType
 * into a case number from 1 to 26, and $EnumSwitchMapping$1 does the same for six EntityKind
 * values. Both arrays are sized from values().length and filled once in the static initializer
 * when the class loads.
 */
package de.elmenex.messeapp.core.tools;

import de.elmenex.messeapp.core.badges.EntityKind;

public final class LinkTypeMapping {
    /**
     * Sized to the whole LinkType enum; any constant not listed below keeps the array default 0,
     * below every assigned number.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[LinkType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        // The numbers follow the order of these lines, not the ordinals: if PAGE_LINK had ordinal
        // 5, index 5 would hold 1.
        $EnumSwitchMapping$0[LinkType.PAGE_LINK.ordinal()] = 1;
        $EnumSwitchMapping$0[LinkType.URL.ordinal()] = 2;
        $EnumSwitchMapping$0[LinkType.ORGANIZATION_LINK.ordinal()] = 3;
        $EnumSwitchMapping$0[LinkType.ORGANIZATION_CATEGROY_LINK.ordinal()] = 4;
        $EnumSwitchMapping$0[LinkType.ORGANIZATION_NEWS_LINK.ordinal()] = 5;
        $EnumSwitchMapping$0[LinkType.ORGANIZATION_NEWS_CATEGORY_LINK.ordinal()] = 6;
        $EnumSwitchMapping$0[LinkType.EVENT_LINK.ordinal()] = 7;
        $EnumSwitchMapping$0[LinkType.EVENT_CATEGORY_LINK.ordinal()] = 8;
        $EnumSwitchMapping$0[LinkType.EVENTDATE_LINK.ordinal()] = 9;
        $EnumSwitchMapping$0[LinkType.EVENTDATE_CATEGORY_LINK.ordinal()] = 10;
        $EnumSwitchMapping$0[LinkType.PERSON_LINK.ordinal()] = 11;
        $EnumSwitchMapping$0[LinkType.PERSONFUNCTION_LINK.ordinal()] = 12;
        $EnumSwitchMapping$0[LinkType.HALL_LINK.ordinal()] = 13;
        $EnumSwitchMapping$0[LinkType.STAND_LINK.ordinal()] = 14;
        $EnumSwitchMapping$0[LinkType.CUSTOMENTITY_LINK.ordinal()] = 15;
        $EnumSwitchMapping$0[LinkType.CUSTOMENTITY_CATEGORY_LINK.ordinal()] = 16;
        $EnumSwitchMapping$0[LinkType.SEND_MAIL.ordinal()] = 17;
        $EnumSwitchMapping$0[LinkType.SPECIFIC_HALL_LIST.ordinal()] = 18;
        $EnumSwitchMapping$0[LinkType.TRADEMARK_LINK.ordinal()] = 19;
        $EnumSwitchMapping$0[LinkType.TRADEMARK_CATEGORY_LINK.ordinal()] = 20;
        $EnumSwitchMapping$0[LinkType.PRODUCT_LINK.ordinal()] = 21;
        $EnumSwitchMapping$0[LinkType.PRODUCT_CATEGORY_LINK.ordinal()] = 22;
        $EnumSwitchMapping$0[LinkType.SHOW_MATCH_CONNECTION_REQUEST.ordinal()] = 23;
        $EnumSwitchMapping$0[LinkType.SHOW_MATCH_CONNECTION_CONNECTED.ordinal()] = 24;
        $EnumSwitchMapping$0[LinkType.MATCH_INSTANT_CONNECT.ordinal()] = 25;
        $EnumSwitchMapping$0[LinkType.PROCESS_CHAT_MESSAGE.ordinal()] = 26;
        // The same scheme for EntityKind: the six listed kinds get 1 to 6, and any other kind
        // reads 0.
        $EnumSwitchMapping$1 = new int[EntityKind.values().length];
        $EnumSwitchMapping$1[EntityKind.EXHIBITOR.ordinal()] = 1;
        $EnumSwitchMapping$1[EntityKind.TRADEMARK.ordinal()] = 2;
        $EnumSwitchMapping$1[EntityKind.PRODUCT.ordinal()] = 3;
        $EnumSwitchMapping$1[EntityKind.EVENT.ordinal()] = 4;
        $EnumSwitchMapping$1[EntityKind.EVENTDATE.ordinal()] = 5;
        $EnumSwitchMapping$1[EntityKind.CUSTOM_ENTITY.ordinal()] = 6;
    }
}
