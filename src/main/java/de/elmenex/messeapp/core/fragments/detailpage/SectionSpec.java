/*
 * Describes a detail-page section by its kind and span count. Each SectionKind carries a default
 * span, which the one-argument constructor uses; the two-argument constructor sets the span count
 * explicitly instead.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

public class SectionSpec {

    public enum SectionKind {
        TITLE(1),
        CONTACT(1),
        MATCH_CONTACT(1),
        DESCRIPTION(4),
        EXHIBITOR_LIST(3),
        PRODUCT_LIST(3),
        TRADEMARK_LIST(3),
        EVENT_LIST(3),
        EVENTDATE_LIST(3),
        NEWS_LIST(3),
        CATEGORY_LIST(3),
        STAND_LIST(3),
        STAND_BINDING_CATEGORIES(3),
        LINK_LIST(3),
        INTEREST_LIST(8),
        PERSON_LISTS(3),
        USER_PROFILE_LIST(3),
        FUNCTION_LISTS(3),
        GALLERY(1),
        INFO(1),
        LOCATION(1),
        DATE(1),
        COMPANY(1),
        AREA_OF_RESPONSIBILITY(1),
        NOTES(1),
        SPECIAL_1(1),
        SPECIAL_2(1),
        SPECIAL_3(1),
        SPECIAL_4(1),
        SPECIAL_5(1),
        PLANNING(10),
        VISIT(1),
        TICKET(1),
        ;

        /**
         * Default span: 4 for DESCRIPTION, 8 for INTEREST_LIST, 10 for PLANNING, and 1 or 3 for
         * every other kind.
         */
        final int span;

        SectionKind(int defaultSpan) {
            span = defaultSpan;
        }
    }

    public final int spanCount;
    public final SectionKind kind;

    public SectionSpec(SectionKind kind) {
        this(kind, kind.span);
    }

    public SectionSpec(SectionKind kind, int spanCount) {
        this.kind = kind;
        this.spanCount = spanCount;
    }
}
