package de.elmenex.module.android.listengine.recycler;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

/**
 * The two empty states of a list: the first for a list without data, the second for a search
 * without hits. Either may be null, which leaves the empty indicator blank.
 */
public class SectionPair {

    @Nullable
    public final SectionItem noData;
    @Nullable
    public final SectionItem noResults;

    public SectionPair(@Nullable SectionItem noData, @Nullable SectionItem noResults) {
        this.noData = noData;
        this.noResults = noResults;
    }

    /**
     * Title, subtitle and icon shown by the empty indicator; a null text or a 0 icon is hidden.
     */
    public static class SectionItem {
        @Nullable
        public final String title;
        @Nullable
        public final String subtitle;
        @DrawableRes
        public final int icon;

        public SectionItem(@Nullable String title, @Nullable String subtitle, @DrawableRes int icon) {
            this.title = title;
            this.subtitle = subtitle;
            this.icon = icon;
        }
    }
}
