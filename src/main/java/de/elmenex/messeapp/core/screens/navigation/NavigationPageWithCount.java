/*
 * Navigation page that looks up each stored navigation entry in the injected PageManager and sums
 * the positive sort orders it finds. That sum is its own sort order, and getTitle appends it in
 * parentheses when it is above zero.
 */
package de.elmenex.messeapp.core.screens.navigation;

import android.os.Bundle;

import javax.inject.Inject;

import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageManager;

/**
 * NavigationPage that tries to count how many items
 * are on this page and adds that count to its
 * sort order and title.
 */
public class NavigationPageWithCount extends NavigationPage {

    private PageManager registry;

    @Inject
    NavigationPageWithCount(PageManager registry){
        this.registry = registry;
    }

    @Override
    public String getTitle() {
        final long count = getSortOrder();
        if(count > 0){
            return super.getTitle() + " (" + count + ")";
        }
        return super.getTitle();
    }

    @Override
    public int getSortOrder() {
        final Bundle args = getPageArguments();
        final int count = args.getInt("naviItemCount");
        int sortOrder = 0;
        // Slots run from 0 to naviItemCount minus one, including the empty slot after each group:
        // groups {a,b} and {c} fill slots 0, 1 and 3, leave 2 and 4 null, and store a count of 5.
        for(int i = 0; i < count; i++){
            final String tag = args.getString("naviItem"+i);
            if(tag!=null){
                final PageItem page = registry.findPageItem(tag);
                if(page!=null){
                    final long order = page.getSortOrder();
                    if(order > 0){
                        sortOrder+= order;
                    }
                }
            }
        }
        return sortOrder;
    }
}
