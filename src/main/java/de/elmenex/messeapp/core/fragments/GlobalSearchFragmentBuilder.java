/*
 * Wraps GlobalSearchFragment so that its view setup runs once the views exist. onCreate makes this
 * instance's notifier current and registers itself, and onCreateView keeps the superclass view or
 * inflates the search list layout. onViewCreated then fires the notifier, which calls back
 * onViewChanged and so runs initViews2. Instances come from Builder, which attaches the arguments
 * collected in it.
 */
package de.elmenex.messeapp.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.LayoutIds;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Concrete global search fragment: inflates the search list layout if needed and
 * initializes the views once they are available.
 */
public final class GlobalSearchFragmentBuilder extends GlobalSearchFragment implements HasViews, OnViewChangedListener {

    private View contentView;
    /**
     * Per-instance notifier; its listeners are called only from onViewCreated.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static Builder builder() {
        return new Builder();
    }

    private void registerViewChangedListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Returns null before onCreateView and after onDestroyView, when no content view is held.
        return contentView == null ? null : (T) contentView.findViewById(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so this one is swapped in first and
        // the previous one is restored afterwards, around super.onCreate as well.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when the superclass provides no view.
        if (contentView == null) {
          contentView = inflater.inflate(LayoutIds.fragment_global_search_lists, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference makes internalFindViewById return null until the next
        // onCreateView.
        contentView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews2();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after the superclass has handled the new view; this is what triggers
        // initViews2.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static class Builder extends FragmentBuilder<Builder, GlobalSearchFragment> {

        @Override
        public GlobalSearchFragment build() {
            GlobalSearchFragmentBuilder fragment_ = new GlobalSearchFragmentBuilder();
            // args holds whatever was put into the builder before build() was called.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
