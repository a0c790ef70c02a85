/*
 * Swaps fragments and reads or pops the back stack of the current drawer activity, which the
 * injected provider returns anew on each call. The getters and popBackStack tolerate a null
 * activity by returning null or 0 or doing nothing. showFragment instead needs an activity with a
 * positive content view id, while replaceFragment works on whatever manager the caller passes.
 */
package de.elmenex.messeapp.core.fragments;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.injection.PageItem;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * fragment navigation helper working on the current activity
 */
public class FragmentNavigator
{
    private Provider<BaseDrawerActivity> activityProvider;

    @Inject
    public FragmentNavigator(Provider<BaseDrawerActivity> activityProvider)
    {
        this.activityProvider = activityProvider;
    }

    /**
     * The tag comes from the page item's nextFragmentTag and is returned so the caller can find
     * the fragment later; the transaction isn't added to the back stack.
     */
    public String replaceFragment(Fragment fragment, FragmentManager manager, @IdRes int containerId, PageItem item)
    {
        FragmentTransaction transaction = manager.beginTransaction();

        String tag = item.nextFragmentTag();

        transaction.replace(containerId, fragment, tag).commit();

        return tag;
    }

    @Nullable
    public FragmentManager getFragmentManager()
    {
        BaseDrawerActivity activity = activityProvider.get();

        return (activity == null) ? null : activity.getSupportFragmentManager();
    }

    public int getBackStackCount()
    {
        BaseDrawerActivity activity = activityProvider.get();

        return (activity == null) ? 0 : activity.getSupportFragmentManager().getBackStackEntryCount();
    }

    public boolean isBackStackEmpty()
    {
        return getBackStackCount() == 0;
    }

    /**
     * Does nothing without an activity or on an empty stack; immediate pops synchronously,
     * otherwise the pop is queued on the manager.
     */
    public void popBackStack(boolean immediate)
    {
        BaseDrawerActivity activity = activityProvider.get();

        if(activity == null) return;

        if(isBackStackEmpty()) return;

        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        if(immediate)
        {
            fragmentManager.popBackStackImmediate();
        }
        else
        {
            fragmentManager.popBackStack();
        }
    }

    /**
     * Replaces the content of the activity's container, optionally recording an unnamed back stack
     * entry; a container id of 0 or less throws IllegalStateException.
     */
    public void showFragment(Fragment fragment, boolean addToBackStack)
    {
        BaseDrawerActivity activity = activityProvider.get();

        int containerId = activity.getContentViewId();

        if(containerId <= 0)
        {
            throw new IllegalStateException("no fragment container set in " + activity);
        }

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

        if(addToBackStack)
        {
            transaction.addToBackStack(null);
        }

        transaction.replace(containerId, fragment).commit();
    }
}
