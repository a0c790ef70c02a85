/*
 * Names a fixed set of entity kinds, each owning one distinct bit of an int, and converts between
 * sets of kinds and int masks in both directions.
 */
package app.store;

import java.util.EnumSet;

public enum EntityType
{
    FLEX_NAVI(0),
    SPONSOR(1),
    EXHIBITOR(2),
    EXHIBITOR_CATEGORY(3),
    NEWS_CATEGORY(4),
    EVENT(5),
    EVENT_CATEGORY(6),
    EVENT_DATE_CATEGORY(7),
    PERSON(8),
    PERSON_FUNCTION(9),
    CUSTOM_ENTITY(10),
    CUSTOM_ENTITY_CATEGORY(11),
    HALLS(12),
    MATCH(13),
    MATCH_CATEGORY(14),
    PRODUCT(15),
    PRODUCT_CATEGORY(16),
    TRADEMARK(17),
    TRADEMARK_CATEGORY(18),
    NEWS(19),
    NEWS_SOURCE(20),
    ROUTING(21),
    STAND_BINDING_CATEGORY(22),
    MAGAZINE(23),
    PERSON_CATEGORY(24),
    SOTUSER_CATEGORY(25);


    private int bit;

    EntityType(int shift) {
        // Shifts must lie from 0 to 30, which keeps every bit positive and below the sign bit; a
        // shift of 31 or more makes class initialization fail.
        if(shift < 0 || 31 - shift < 1) {
            throw new IllegalArgumentException("int can only be shifted between 0 and 30");
        } else {
            this.bit = 1 << shift;
        }
    }

    public int getBit() {
        return this.bit;
    }

    /**
     * ORs the bits of all members, and an empty set yields 0; for example, {SPONSOR, EVENT} gives
     * 2 | 32 = 34.
     */
    public static int toMask(final EnumSet<EntityType> sources) {
        int target = 0;
        for (
            final EntityType source : sources) {
            target |= source.getBit();
        }

        return target;
    }

    /**
     * Keeps each constant whose bit is set and ignores any other bits, so 34 gives {SPONSOR,
     * EVENT} and 0 gives an empty set.
     */
    public static EnumSet<EntityType> fromMask(final int bits) {
        final EnumSet<EntityType> item = EnumSet.noneOf(EntityType.class);

        for (
            final EntityType source : EntityType.values()) {

            if((source.getBit() & bits) != 0) {
                item.add(source);
            }
        }

        return item;
    }
}
