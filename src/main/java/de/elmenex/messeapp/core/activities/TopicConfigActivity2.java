/*
 * Extends TopicConfigActivity so that afterViews2 runs each time a content view is set. onCreate
 * makes viewNotifier the current notifier while it registers this activity as listener and runs
 * the parent's onCreate, then restores the previous notifier and sets the topic-config layout.
 * Every setContentView overload notifies viewNotifier, which calls back onViewChanged.
 */
package de.elmenex.messeapp.core.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.LayoutIds;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TopicConfigActivity2 extends TopicConfigActivity implements HasViews, OnViewChangedListener
{
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	private void registerViewListener(Bundle savedInstanceState)
	{
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public <T extends View> T internalFindViewById(int id)
	{
		return findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Registration must happen while viewNotifier is current, because
		// registerOnViewChangedListener adds the listener to whichever notifier is current at that
		// moment.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		registerViewListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Restoring the previous notifier does not break the link, since each setContentView
		// overload notifies the viewNotifier field directly.
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Set only after super.onCreate has returned, so afterViews2 first runs once the parent's
		// onCreate has finished.
		setContentView(LayoutIds.activity_topic_config);
	}

	@Override
	public void onViewChanged(HasViews hasViews)
	{
		afterViews2();
	}

	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
		viewNotifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params)
	{
		super.setContentView(view, params);
		viewNotifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view)
	{
		super.setContentView(view);
		viewNotifier.notifyViewChanged(this);
	}
}
