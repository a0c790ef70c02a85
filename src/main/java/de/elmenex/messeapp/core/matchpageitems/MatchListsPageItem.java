package de.elmenex.messeapp.core.matchpageitems;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.events.InvalidAppDeviceEvent;
import de.elmenex.messeapp.core.events.FlagEvent;
import de.elmenex.messeapp.core.events.MatchPersonViewedEvent;
import de.elmenex.messeapp.core.fragments.FragmentNavigator;
import de.elmenex.messeapp.core.fragments.match.MatchListsFragment;
import de.elmenex.messeapp.core.fragments.match.MatchListsFragment2;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageItemBubbler;
import de.elmenex.messeapp.core.match.BackendCommunicator;
import de.elmenex.messeapp.core.match.BackendHelper;
import de.elmenex.messeapp.core.match.UserProfileStore;
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus;
import de.elmenex.messeapp.core.match.data.UserProfile;
import de.elmenex.messeapp.core.pageitem.MatchItemsListPageItem;

import app.listengine.model.Token;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Page item showing the match lists, kept registered on the event bus from construction until
 * destroy.
 */
public final class MatchListsPageItem extends PageItem {


	private final FragmentNavigator fragmentNavigator;
	private final PageItemBubbler pageItemBubbler;
	private final UserProfileStore userProfileHelper;
	private final boolean cacheable;
	private boolean loginRequested = false;
	@Nullable
	private String title;
	@Nullable
	private BackendCommunicator.MatchItemsType initialTab;


	/**
	 * Fails loudly rather than returning null when no fragment manager exists or the tagged
	 * fragment has another type, so event handlers must only run while the fragment is attached.
	 */
	@NotNull
	private MatchListsFragment getMatchListsFragment() {
		final Fragment it;
		final FragmentManager fm = fragmentNavigator.getFragmentManager();
		if (fm == null) {
			it = null;
		} else {
			it = fm.findFragmentByTag(getFragmentTag());
		}

		final MatchListsFragment fragment = it instanceof MatchListsFragment? (MatchListsFragment)it : null;
		if (fragment == null) {
			throw new IllegalStateException("Fragment for MatchListsPageItem is no instance of MatchListsFragment");
		}

		return fragment;
	}


	@Inject
	public MatchListsPageItem(@NotNull FragmentNavigator fragmentManager,
							  @NotNull PageItemBubbler pageItemBubbler,
							  @NotNull UserProfileStore userProfileHelper
	) {
		super();
		this.fragmentNavigator = fragmentManager;
		this.pageItemBubbler = pageItemBubbler;
		this.userProfileHelper = userProfileHelper;
		// Marks this page as needing match access before it can be used.
		this.setMatchRequired(true);
		// Registered in the constructor and unregistered only in onDestroyInternal; an item never
		// destroyed stays subscribed.
		EventBus.getDefault().register(this);

		cacheable = true;
	}

	public final void setInitialTab(@Nullable BackendCommunicator.MatchItemsType initialTab) {
		this.initialTab = initialTab;
	}

	@Nullable
	@Override
	protected String getTrackingKey() {
		return title;
	}

	@NotNull
	@Override
	protected Fragment createFragment() {
		// An explicit tab wins; with none, users without activated match start on CONNECTED and
		// activated users get the fragment's default (null).
		final BackendCommunicator.MatchItemsType tab = initialTab != null ? initialTab :
				userProfileHelper.isMatchActivated() ? null : BackendCommunicator.MatchItemsType.CONNECTED;
		return MatchListsFragment2.builder()
				.setInitialTab(tab)
				.build();
	}

	@Override
	protected boolean isEnabledCheck() {
		return userProfileHelper.isMatchUsable();
	}

	/**
	 * Always true because cacheable is set true in the constructor; usability itself is checked in
	 * isEnabledCheck.
	 */
	@Override
	public boolean isEnabled() {
		return cacheable;
	}

	@Override
	protected void onDestroyInternal() {
		super.onDestroyInternal();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resuming re-arms the login prompt so a later invalid-device event can open it again.
		loginRequested = false;
	}

	@Override
	protected int calculateBubbleCount() {
		// Sums both unread counts, e.g. 3 and 4 give a badge of 7; overflow past int range is
		// truncated by the cast. No counts give 0.
		final kotlin.Pair<Long,Long> result = BackendHelper.Companion.getUnreadCounts();
		if (result != null) {
			return (int) (result.component1() + result.component2());
		} else {
			return 0;
		}
	}

	@Subscribe
	public final void onInvalidAppDeviceEvent(@NotNull final InvalidAppDeviceEvent event) {
		// Opens the activation page at most once per resume, so repeated invalid-device events do
		// not stack several login screens.
		if (isResumed() && !loginRequested) {
			loginRequested = true;
			Log.d("MatchListsPageItem", "Login needed, opening account activation page");
			final AccountActivationPageItemBuilder builder = AppHolder.getComponent().getPageManager().createAccountActivationPageItem();
			builder.setActivationState(BackendHelper.Companion.getInitialScreen());
			final UserProfile profile = AppHolder.getComponent().getUserProfileRepository().getUserProfile();
			// A missing profile leaves the email empty instead of failing.
			builder.setEmail(profile == null? null : profile.email);
			// launch with its default argument
			builder.build().displayPage();
		}
	}

	@Subscribe
	public final void onMatchPersonViewedEvent(@NotNull MatchPersonViewedEvent event) {
		// One viewed person lowers the badge by one; this can go below zero if the count is
		// already 0.
		pageItemBubbler.bubble(this, getBubbleCount() - 1);

		BackendCommunicator.MatchItemsType type = null;
		MatchConnectionStatus status = event.getConnectionStatus();
		// Only connected and open-request statuses map to a list; any other status, or null,
		// leaves lists untouched.
		if (status != null) {
			switch (status) {
			case CONNECTED:
				type = BackendCommunicator.MatchItemsType.CONNECTED;
				break;
			case OPENREQUEST:
				type = BackendCommunicator.MatchItemsType.REQUESTED;
				break;
			}
		}
		if (type != null) {
			MatchItemsListPageItem page = getMatchListsFragment().getConnectionFragment(type);
			if (page != null) {
				page.markProfileViewed(event.getPersonId());
			}
		}
	}

	@Subscribe
	public final void onMatchUpdatePersonsResult(@NotNull FlagEvent event) {
		// Only while resumed and only for an enabled flag, re-posts a token per listed person id so
		// other subscribers refresh them.
		if (event.getEnabled() && isResumed()) {
			for (String id : getMatchListsFragment().getPersonIds()) {
				EventBus.getDefault().post(new Token(id));
			}
		}
	}


}
