/*
 * Final subclass of QrCodeTabFragment that its builder creates with the collected arguments. It
 * registers itself as a view-change listener during onCreate and runs initViews once the view has
 * been created. If the parent's onCreateView returns no view, it inflates the fixed tabbed
 * view-pager layout itself. The content view is kept for id lookups and cleared when the view is
 * destroyed.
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

public final class TabbedViewPagerFragment extends QrCodeTabFragment implements HasViews, OnViewChangedListener {
    private View contentView;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static TabbedViewPagerFragmentBuilder builder() {
        return new TabbedViewPagerFragmentBuilder();
    }

    /**
     * Runs while this fragment's own notifier is installed, so the registration lands on that
     * notifier.
     */
    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (this.contentView == null) {
            return null;
        }
        return this.contentView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in only for the duration of onCreate and restored afterwards, so later fragments
        // do not register on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Fallback layout used only when the parent class supplies no view of its own.
        if (this.contentView == null) {
            this.contentView = inflater.inflate(LayoutIds.fixed_tabbed_viewpager, container, false);
        }
        return this.contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs initViews each time the notifier fires, which onViewCreated triggers after super
        // returns.
        initViews();
    }

    @Override
    public void onViewCreated(View contentView2, Bundle savedInstanceState) {
        super.onViewCreated(contentView2, savedInstanceState);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Typed to build a QrCodeTabFragment, but it always returns this subclass carrying the
     * builder's arguments.
     */
    public static class TabbedViewPagerFragmentBuilder extends FragmentBuilder<TabbedViewPagerFragmentBuilder, QrCodeTabFragment> {
        @Override
        public QrCodeTabFragment build() {
            TabbedViewPagerFragment tabbedViewPagerFragment = new TabbedViewPagerFragment();
            tabbedViewPagerFragment.setArguments(this.args);
            return tabbedViewPagerFragment;
        }
    }
}
