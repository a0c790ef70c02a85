/*
 * Concrete form of ImageGalleryViewPagerFragment. onCreate registers it with its own notifier, and
 * onCreateView keeps the superclass view or inflates the view pager layout. onViewCreated fires
 * the notifier, so onViewChanged runs initViews2, which reads the image list from the arguments.
 * Builder creates an instance carrying the arguments collected in it, and GalleryFragment obtains
 * its pager fragment this way.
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

public final class ImageGalleryViewPagerFragmentBuilder extends ImageGalleryViewPagerFragment implements HasViews, OnViewChangedListener {

    private View contentView;
    /**
     * Its listeners are called only from onViewCreated.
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
        // Returns null while no content view exists, that is before onCreateView or after
        // onDestroyView.
        return contentView == null ? null : (T) contentView.findViewById(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Static registration targets the current notifier, so this instance's notifier is made
        // current for the call and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the pager layout when the superclass returns no view.
        if (contentView == null) {
          contentView = inflater.inflate(LayoutIds.imagegallery_viewpager, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Later lookups return null until a new view is created.
        contentView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews2();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers initViews2 through onViewChanged once the view exists.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static class Builder extends FragmentBuilder<Builder, ImageGalleryViewPagerFragment> {

        @Override
        public ImageGalleryViewPagerFragment build() {
            ImageGalleryViewPagerFragmentBuilder fragment_ = new ImageGalleryViewPagerFragmentBuilder();
            // The arguments set here are what initViews2 and getInitialPage read later.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
