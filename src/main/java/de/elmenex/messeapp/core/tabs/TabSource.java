/*
 * Declares what a tab pager reads from its host: the page count and each position's page item,
 * title and tag.
 */
package de.elmenex.messeapp.core.tabs;

import de.elmenex.messeapp.core.injection.PageItem;

/**
 * ViewPager source providing children fragments.
 */
public interface TabSource {
    PageItem getPageItem(int position);

    int getCount();

    String getPageTitle(int position);

    String getItemTag(int position);
}
