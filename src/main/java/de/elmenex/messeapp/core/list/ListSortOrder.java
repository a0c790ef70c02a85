/*
 * Enumerates list orderings as pairs of an ordering kind (lexicographical or chronological) and a
 * grouping granularity (none, by initial, by day, by month). Two predicates split the constants by
 * each axis. Companion.parse() turns a configuration string into a constant without regard to
 * case, and throws for anything it does not recognise.
 */
package de.elmenex.messeapp.core.list;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

/**
 * Encodes sections into the sort order for a list.
 */
public enum ListSortOrder {

    LEXICOGRAPHICAL_GROUP_NONE,
    LEXICOGRAPHICAL_GROUP_BY_INITIAL,
    CHRONOLOGICAL_GROUP_NONE,
    CHRONOLOGICAL_GROUP_BY_DAY,
    CHRONOLOGICAL_GROUP_BY_MONTH;

    /**
     * The throw after the switch is reached only if no case matched, which cannot happen because
     * every constant is listed.
     */
    public final boolean isChronological() {
        switch (this) {
            case LEXICOGRAPHICAL_GROUP_NONE:
            case LEXICOGRAPHICAL_GROUP_BY_INITIAL:
                return false;
            case CHRONOLOGICAL_GROUP_NONE:
            case CHRONOLOGICAL_GROUP_BY_DAY:
            case CHRONOLOGICAL_GROUP_BY_MONTH:
                return true;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * True only for the two GROUP_NONE constants, whatever their ordering kind.
     */
    public final boolean isUngrouped() {
        switch (this) {
            case LEXICOGRAPHICAL_GROUP_NONE:
            case CHRONOLOGICAL_GROUP_NONE:
                return true;
            case LEXICOGRAPHICAL_GROUP_BY_INITIAL:
            case CHRONOLOGICAL_GROUP_BY_DAY:
            case CHRONOLOGICAL_GROUP_BY_MONTH:
                return false;
        }
        throw new NoWhenBranchMatchedException();
    }

    public static final class Companion {
        private Companion() {}

        @NotNull
        public final ListSortOrder parse(@NotNull String sortOrderStringRep) {
            String rep = sortOrderStringRep;
            String lowerRep = rep.toLowerCase(Locale.ROOT);
            String k = lowerRep;
            switch (k) {
                case "lexicographicalgroupbyinitial":
                case "lexicographical":
                    return ListSortOrder.LEXICOGRAPHICAL_GROUP_BY_INITIAL;
                case "lexicographicalgroupnone":
                    return ListSortOrder.LEXICOGRAPHICAL_GROUP_NONE;
                case "chronologicalgroupbyday":
                case "chronological":
                    return ListSortOrder.CHRONOLOGICAL_GROUP_BY_DAY;
                case "chronologicalgroupnone":
                    return ListSortOrder.CHRONOLOGICAL_GROUP_NONE;
                case "chronologicalgroupbymonth":
                    return ListSortOrder.CHRONOLOGICAL_GROUP_BY_MONTH;
            }

            throw new IllegalArgumentException("illegal sort order: " + sortOrderStringRep);
        }
    }


    /**
     * Single shared instance; callers write ListSortOrder.Companion.parse(...), and the private
     * constructor prevents any other instance.
     */
    public static final ListSortOrder.Companion Companion = new ListSortOrder.Companion();
}
