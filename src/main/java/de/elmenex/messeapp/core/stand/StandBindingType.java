/*
 * Kinds of stand binding, each carrying a lowercase label.
 */
package de.elmenex.messeapp.core.stand;

public enum StandBindingType {
    MAIN("main"),
    SECONDARY("secondary"),
    SPECIAL("special");

    private String label;

    StandBindingType(String label) {
        this.label = label;
    }

    /**
     * Compares labels case-insensitively, so "Main" gives MAIN. An unknown or null label throws
     * IllegalArgumentException.
     */
    public static StandBindingType fromLabel(String label) {
        StandBindingType[] types = StandBindingType.values();
        for (StandBindingType type : types)
            if (type.label.equalsIgnoreCase(label)) return type;


            throw new IllegalArgumentException("no stand binding type for type name " + label);
    }
}
