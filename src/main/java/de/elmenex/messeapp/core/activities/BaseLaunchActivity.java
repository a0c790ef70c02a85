package de.elmenex.messeapp.core.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CallSuper;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.update.state.UpdateHolder;
import de.elmenex.messeapp.core.shortcuts.AppShortcutManager;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.flow.UpdateManager;

import org.androidannotations.annotations.EActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.placeholder.Sentinel;

@EActivity
public abstract class BaseLaunchActivity extends BaseDrawerActivity
{
	protected TopicManager topics;
	private AppShortcutManager topicSwitcher;

	protected boolean hasMultipleEntries;

	protected boolean hasSingleEntry;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Settings and dependencies are read before super.onCreate, so fields are ready for
		// anything the base class calls during creation.
		AppUtils.applyActivitySettings(this, true);

		this.topics = AppHolder.component.getTopicManager();
		this.topicSwitcher = AppHolder.component.getAppShortcutManager();
		// Both flags are false when there are no navigation items.
		this.hasMultipleEntries = AppConfig.getInstance().navigationItems.length > 1;
		this.hasSingleEntry = AppConfig.getInstance().navigationItems.length == 1;

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// The topic extra is handled first, so the topic is already set when forwarding decides
		// whether to guess one.
		handleTopicIdExtra();
		handleActionExtras();
	}

	private void clearActionExtras()
	{
		getIntent().removeExtra("Extra.ActionType");
		getIntent().removeExtra("Extra.ActionParam");
	}

	private void handleTopicIdExtra()
	{
		if (getIntent().hasExtra("Extra.TopicId"))
		{
			String topicId = getIntent().getStringExtra("Extra.TopicId");
			// Removed before use, so a later resume does not apply the same topic again.
			getIntent().removeExtra("Extra.TopicId");
			topics.setTopic(topics.findTopic(topicId, false), true);
		}
	}

	protected void handleActionExtras()
	{
		// && binds tighter than ||: with a single entry this always runs; otherwise both action
		// extras must be present.
		if (hasSingleEntry || getIntent().getStringExtra("Extra.ActionType") != null && getIntent().getStringExtra("Extra.ActionParam") != null)
		{
			final UpdateManager updateManager = AppHolder.component.getUpdateManager();

			final boolean updateAvailable = updateManager.isUpdateRequired();
			// The current version code is stored before the update runs, whatever its outcome.
			AppUtils.getPreferences().edit().putInt("appVersionCode", AppUtils.getAppVersionCode()).apply();

			if (updateAvailable)
			{
				// delegate to update manager who will provide a callback when update was finished
				updateManager.showInvalidDataDialog(cancelled ->
				{
					if (cancelled)
					{
						// Declined: the actions are dropped. After an update the forwarding comes
						// from onUpdateFinishedEvent.
						clearActionExtras();
					}
				});
			}
			else
			{
				forwardToNextActivity();
			}
		}
	}

	@CallSuper
	protected void forwardToNextActivity()
	{
		// If no topic set yet -> guess one from somewhere
		if (topics.getTopic() == null)
		{
			topics.setTopic(topics.findLatestTopic(), false);
		}

		// Prepare the next activity
		Intent nextIntent = new Intent(this, AppHolder.instance.getMainActivityClass());
		// A missing action type is copied as null.
		nextIntent.putExtra("Extra.ActionType", getIntent().getStringExtra("Extra.ActionType"));
		String actionParam = getIntent().getStringExtra("Extra.ActionParam");

		// The param may be a single string or a string array under the same key; the string form
		// wins.
		if (actionParam != null)
		{
			nextIntent.putExtra("Extra.ActionParam", actionParam);
		}
		else
		{
			String[] params = getIntent().getStringArrayExtra("Extra.ActionParam");
			nextIntent.putExtra("Extra.ActionParam", params);
		}

		// Cleared before starting the next activity, so returning here does not forward again.
		clearActionExtras();
		startActivity(nextIntent);

		// With several navigation entries this activity stays on the back stack.
		if (!hasMultipleEntries)
		{
			finish();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUpdateFinishedEvent(UpdateHolder updateState)
	{
		if (updateState.getUpdateInfo().isSuccess())
		{
			// The fair's data is there now, and with it its shortcuts (a fair loaded for the first
			// time had none when the switch published them).
			topicSwitcher.publish();
			forwardToNextActivity();
		}
		else
		{
			// Failure clears the extras, so the retry proceeds only when there is a single entry.
			clearActionExtras();
			handleActionExtras();
		}
	}

	/**
	 * Also takes a switch made before this launcher started (a restart on the switched topic),
	 * and consumes it.
	 */
	@Override
	@CallSuper
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onTopicSwitchedEvent(Sentinel topic)
	{
		EventBus.getDefault().removeStickyEvent(topic);
		super.onTopicSwitchedEvent(topic);
		topicSwitcher.publish();
	}

	@Override
	public boolean isDrawerEnabled()
	{
		return false;
	}
}
