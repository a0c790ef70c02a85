/*
 * Subclass of AppSettingsFragment that its builder creates with the collected arguments. It keeps
 * the created view so child views can be looked up by id, and notifies view-change listeners once
 * that view exists. During onCreate it installs its own notifier, so listeners registered in that
 * window attach to this fragment, then restores the previous one.
 */
package de.elmenex.messeapp.core.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("SetTextI18n")
public final class AppSettingsFragmentImpl extends AppSettingsFragment implements HasViews {
    private View contentView;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static AppSettingsFragmentBuilder builder() {
        return new AppSettingsFragmentBuilder();
    }

    /**
     * Returns null before onCreateView and after onDestroyView, since contentView is set only in
     * between.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (this.contentView == null) {
            return null;
        }
        return this.contentView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        onBeforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring after super.onCreate keeps this fragment's notifier from receiving
        // registrations made by fragments created later.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        return this.contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super returns, so listeners see a fully created view.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    private void onBeforeCreate(Bundle bundle) {
    }

    public static class AppSettingsFragmentBuilder extends FragmentBuilder<AppSettingsFragmentBuilder, AppSettingsFragment> {
        @Override
        public AppSettingsFragment build() {
            // The arguments set here are the ones BaseFragment.onCreate reads for page flags and
            // the page id.
            AppSettingsFragmentImpl fragment = new AppSettingsFragmentImpl();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
