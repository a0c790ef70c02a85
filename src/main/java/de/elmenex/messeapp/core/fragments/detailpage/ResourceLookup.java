package de.elmenex.messeapp.core.fragments.detailpage;

import android.content.Context;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;

import java.util.Locale;

/**
 * Helper class for finding page-type dependent resource IDs
 */
final class ResourceLookup {

    /**
     * Finds a string ID for the given name & page type, with fallback to baseName.
     * The ID is looked up in the following order:
     * 1. baseName_pageType
     * 2. baseName
     * @param baseName the base name of the string ID
     * @param pageType the type of the detail page
     * @return the string ID, or 0 if no such resource exists
     */
    static int findTitleResId(final String baseName, final BaseDetailFragment.EntityType pageType) {
        Context context = AppHolder.AppContext.getContext();
        // Example: baseName "detail_block_list_products" with type EXHIBITOR looks up
        // "detail_block_list_products_exhibitor" first. English locale keeps lowercasing stable in
        // every device locale.
        String pageTypeSpecificName = baseName + "_" + pageType.name().toLowerCase(Locale.ENGLISH);
        int id = context.getResources().getIdentifier(pageTypeSpecificName, "string", context.getPackageName());

        // fall back to base name
        if (id <= 0) {
            id = context.getResources().getIdentifier(baseName, "string", context.getPackageName());
        }
        return id;
    }
}
