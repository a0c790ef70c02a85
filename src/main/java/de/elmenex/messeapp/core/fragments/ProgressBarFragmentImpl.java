/*
 * The layout is built in code, a FrameLayout holding a single ProgressBar, so no layout resource
 * is needed. The title comes from the "pi_pageTitle" argument, and instances come from the nested
 * builder, which hands its arguments to the new fragment.
 */
package de.elmenex.messeapp.core.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * A page that only shows a progress indicator, centred.
 */
public final class ProgressBarFragmentImpl extends BaseFragment {

    /**
     * Each call returns a new builder with its own arguments.
     */
    public static ProgressBarFragmentBuilder builder() {
        return new ProgressBarFragmentBuilder();
    }

    @Override
    protected CharSequence getTitle2() {
        // Without arguments or without that key the title is null.
        return getArguments() != null ? getArguments().getString("pi_pageTitle") : null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // Centring comes from the gravity in these FrameLayout params; the bar keeps its own
        // wrap_content size.
        frame.addView(new ProgressBar(inflater.getContext()), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    public static class ProgressBarFragmentBuilder extends FragmentBuilder<ProgressBarFragmentBuilder, ProgressBarFragmentImpl> {
        @Override
        public ProgressBarFragmentImpl build() {
            ProgressBarFragmentImpl fragment = new ProgressBarFragmentImpl();
            // Arguments put on the builder become the fragment's arguments, which getTitle2 reads.
            fragment.setArguments(args);
            return fragment;
        }
    }
}
