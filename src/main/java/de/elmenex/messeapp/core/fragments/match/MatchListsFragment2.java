/*
 * Wires MatchListsFragment into the AndroidAnnotations lifecycle by hand. onCreate reads the
 * "matchType" argument into the inherited matchType field and registers this fragment with its own
 * notifier; onViewCreated fires that notifier, which calls onViewChanged and so initViews2. The
 * created view is kept in contentView_ for internalFindViewById and dropped in onDestroyView.
 * Instances come from the nested Builder, which also carries the initial tab.
 */
package de.elmenex.messeapp.core.fragments.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.R;
import de.elmenex.messeapp.core.match.BackendCommunicator;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * MatchListsFragment with its layout (fragment_match_lists) and its argument, in the shape of the
 * AndroidAnnotations subclasses: initViews2 runs once the view is created.
 */
public final class MatchListsFragment2 extends MatchListsFragment implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; listeners registered while it is the current one are told
     * once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one for the length of onCreate, so the
        // registration below goes to it; the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        Bundle args = getArguments();
        // Without the key the field keeps whatever value it already has.
        if (args != null && args.containsKey("matchType")) {
            // The cast holds for values written by Builder.setInitialTab.
            matchType = (BackendCommunicator.MatchItemsType) args.getSerializable("matchType");
        }
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins; the layout is inflated only when it returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_match_lists, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super.onViewCreated, so the superclass's setup is done before initViews2
        // runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, view lookups return null and the destroyed view is no longer referenced.
        contentView_ = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews2();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<Builder, MatchListsFragment> {

        @Override
        public MatchListsFragment build() {
            // The subclass is returned under the MatchListsFragment type, so callers get the
            // version wired to its layout and argument.
            MatchListsFragment2 fragment = new MatchListsFragment2();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Stored under "matchType", the key onCreate reads back.
         */
        public Builder setInitialTab(BackendCommunicator.MatchItemsType matchType) {
            args.putSerializable("matchType", matchType);
            return this;
        }
    }
}
