/*
 * Wires a RoutingFragment into the AndroidAnnotations view lifecycle. onCreate reads the start
 * mode and initial date from the arguments and registers this fragment as a view listener.
 * onCreateView supplies and keeps the root view, and onViewCreated fires the notifier so that
 * onViewChanged runs initViews2. Instances come from RoutingFragmentBuilder, whose argument keys
 * are the ones get_arguments reads back. The root view is held only between onCreateView and
 * onDestroyView, so view lookups return null outside that window.
 */
package de.elmenex.messeapp.core.routing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.IdResIds;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.routing2.RouteSelectionPage;

import java.util.Date;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RoutingFragmentViews extends RoutingFragment implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier; init_ registers this fragment on it only because onCreate has made it
     * the current notifier first.
     */
    private final OnViewChangedNotifier routingNotifier = new OnViewChangedNotifier();
    private View rootView;

    public static RoutingFragmentBuilder newRoutingBuilder() {
        return new RoutingFragmentBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        get_arguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each value is copied only when its key is present, so a missing argument leaves the field as
     * it was; with no arguments at all nothing changes.
     */
    private void get_arguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("startMode")) {
                this.routingMode = (RouteSelectionPage.SelectionMode) args.getSerializable("startMode");
            }
            if (args.containsKey("initialDate")) {
                this.date = (Date) args.getSerializable("initialDate");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView and after onDestroyView, when rootView is unset.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this fragment's notifier current around init_ lets registerOnViewChangedListener
        // attach to it; the previous notifier is put back afterwards so other components keep
        // theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(routingNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = onCreateView;
        // Falls back to inflating fragment_routing when the superclass supplies no view.
        if (onCreateView == null) {
            this.rootView = inflater.inflate(LayoutIds.fragment_routing, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(IdResIds.routing, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews2();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Comes after super so the hierarchy exists when initViews2 runs through onViewChanged.
        this.routingNotifier.notifyViewChanged(this);
    }

    /**
     * Both setters store under the same keys that get_arguments reads, and build creates this
     * subclass so the view wiring above takes effect.
     */
    public static class RoutingFragmentBuilder extends FragmentBuilder<RoutingFragmentBuilder, RoutingFragment> {
        @Override
        public RoutingFragment build() {
            RoutingFragmentViews routingFragmentViews_ = new RoutingFragmentViews();
            routingFragmentViews_.setArguments(this.args);
            return routingFragmentViews_;
        }

        public RoutingFragmentBuilder setInitialDate(Date date) {
            this.args.putSerializable("initialDate", date);
            return this;
        }

        public RoutingFragmentBuilder setStartMode(RouteSelectionPage.SelectionMode startMode) {
            this.args.putSerializable("startMode", startMode);
            return this;
        }
    }
}
