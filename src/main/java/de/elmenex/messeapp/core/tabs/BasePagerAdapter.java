/*
 * Shows each pager page as a fragment and batches the fragment changes. instantiateItem and
 * destroyItem queue attach, add or detach steps on one shared transaction, which is opened lazily.
 * finishUpdate commits that transaction at once and clears it, so the pager's update cycle must
 * end with finishUpdate before the queued steps take effect. setPrimaryItem tracks the current
 * page so that only its options menu is visible.
 */
package de.elmenex.messeapp.core.tabs;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter whose pages are fragments added to the given manager under the tag
 * getItemTag(position), so the host can find a page's fragment by its tag. Pages that leave the
 * pager are detached, not removed, and are attached again when they come back.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    /**
     * The open transaction for the current update cycle, or null between cycles; both item methods
     * add to it and finishUpdate commits it.
     */
    private FragmentTransaction transaction;
    private Fragment primaryItem;

    protected BasePagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    protected abstract String getItemTag(int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        String tag = getItemTag(position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, tag);
        }
        // A page created or reattached while another page is current must not show its menu items;
        // setPrimaryItem turns them on later.
        if (fragment != primaryItem) {
            fragment.setMenuVisibility(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        transaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primaryItem) {
            if (primaryItem != null) {
                primaryItem.setMenuVisibility(false);
            }
            fragment.setMenuVisibility(true);
            primaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (transaction != null) {
            // The commit is synchronous, so the fragment views exist before isViewFromObject
            // compares them; state loss is allowed, so a commit after state saving does not throw.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Matches a page view to its fragment by identity, so a fragment whose view is not yet
        // created matches no view.
        return ((Fragment) object).getView() == view;
    }
}
