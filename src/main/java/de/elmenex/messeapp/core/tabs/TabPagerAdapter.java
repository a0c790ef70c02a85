/*
 * Adapts a TabSource to the pager. Counts, titles and tags come straight from the source, while
 * getItem fetches the page item, flags it as a pager page, registers it with the page manager and
 * returns its fragment.
 */
package de.elmenex.messeapp.core.tabs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.injection.PageItem;

public class TabPagerAdapter extends BasePagerAdapter {

    private TabSource source;

    public TabPagerAdapter(FragmentManager fm, TabSource source) {
        super(fm);
        this.source = source;
    }

    @Override
    protected String getItemTag(int position) {
        return source.getItemTag(position);
    }

    @Override
    public int getCount() {
        return source.getCount();
    }

    @Override
    public Fragment getItem(int position) {
        PageItem pageItem = source.getPageItem(position);
        pageItem.setViewPagerPage(true);
        // The page item is marked as a pager page before it is registered, so the page manager sees
        // the flag when its fragment looks it up.
        AppHolder.getComponent().getPageManager().registerGeneratedIdPageItem(pageItem);
        return pageItem.getOrCreateFragment();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return source.getPageTitle(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells the pager that every existing page is gone whenever the data set
        // changes, so pages are destroyed and rebuilt from the source instead of being kept in
        // place.
        return PagerAdapter.POSITION_NONE;
    }
}
