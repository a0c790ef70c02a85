/*
 * Subclasses the article pager activity so its view fields are bound from the layout before its
 * setup code runs. onCreate makes its own notifier current so that registering this listener lands
 * on it, then runs the parent's onCreate, restores the previous notifier and sets the article
 * layout. Every setContentView overload then notifies this listener, which looks up the frame
 * container and the pager and calls afterViews2.
 */
package de.elmenex.messeapp.core.magazine.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ArticleActivity_
        extends ArticlePagerActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration targets whichever notifier is current, so the swap must come
        // before registerViewListener and be undone only after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(LayoutIds.activity_article);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The parent's afterViews2 dereferences both fields, so they are assigned before it is
        // called.
        frameContainer = hasViews.internalFindViewById(ViewIds.frame_container);
        pager = hasViews.internalFindViewById(ViewIds.pager);
        afterViews2();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }
}
