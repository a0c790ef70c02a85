/*
 * Subclasses the edition detail activity so it reads the edition id and binds its views before the
 * parent's setup runs. onCreate makes its own notifier current, registers this listener and reads
 * editionId from the intent. It then runs the parent's onCreate, restores the previous notifier
 * and sets the edition layout. Each setContentView overload then notifies this listener, which
 * looks up the cover image, text views and detail container and calls afterViews2.
 */
package de.elmenex.messeapp.core.magazine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditionDetailActivity_
        extends EditionDetailBaseActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();


    /**
     * Reading the id here, before super.onCreate and setContentView, ensures it is set when
     * afterViews2 looks up the edition.
     */
    private void registerListenerAndLoad(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadEditionFromIntent();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerListenerAndLoad(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(LayoutIds.activity_edition_detail);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pdfImage = hasViews.internalFindViewById(ViewIds.pdf_image);
        titleView = hasViews.internalFindViewById(ViewIds.title);
        subtitleView = hasViews.internalFindViewById(ViewIds.subtitle);
        mainTopicView = hasViews.internalFindViewById(ViewIds.maintopic);
        detailContent = hasViews.internalFindViewById(ViewIds.detail_content);
        // Every view field the parent uses is assigned before this call.
        afterViews2();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * If the extras are missing or lack the "editionId" key, the previous editionId is kept.
     */
    private void loadEditionFromIntent() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("editionId")) {
                this.editionId = extras_.getString("editionId");
            }
        }
    }

    /**
     * A replacement intent updates editionId, but nothing is reloaded or redrawn here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadEditionFromIntent();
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
