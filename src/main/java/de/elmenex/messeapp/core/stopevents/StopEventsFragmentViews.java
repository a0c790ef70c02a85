/*
 * Connects StopEventsFragment to the AndroidAnnotations view notifier. onCreate registers this
 * fragment with its own notifier, and onCreateView keeps the root view, inflating
 * fragment_stopevents when the superclass gives none. onViewCreated then fires the notifier, so
 * onViewChanged binds the departure time container's click to openDateTimePicker and runs
 * initViews. fallbackPosition returns a builder that creates this subclass with whatever arguments
 * were set.
 */
package de.elmenex.messeapp.core.stopevents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StopEventsFragmentViews extends StopEventsFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    public static StopEventsFragmentBuilder fallbackPosition() {
        return new StopEventsFragmentBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView and after onDestroyView, when rootView is unset.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only while init_ runs, so the registration lands on
        // it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(LayoutIds.fragment_stopevents, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_departure_time_container = hasViews.internalFindViewById(ViewIds.departure_time_container);
        // A layout without the container gets no click handler, but initViews still runs.
        if (view_departure_time_container != null) {
            view_departure_time_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StopEventsFragmentViews.this.openDateTimePicker();
                }
            });
        }
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the view hierarchy is in place for the lookups in onViewChanged.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static class StopEventsFragmentBuilder extends FragmentBuilder<StopEventsFragmentBuilder, StopEventsFragment> {
        @Override
        public StopEventsFragment build() {
            StopEventsFragmentViews stopEventsFragmentViews_ = new StopEventsFragmentViews();
            stopEventsFragmentViews_.setArguments(args);
            return stopEventsFragmentViews_;
        }
    }
}
