package de.elmenex.messeapp.core.matchpageitems;

import de.elmenex.messeapp.core.activities.AccountActivationActivity;
import de.elmenex.messeapp.core.activities.AccountActivationActivity_;
import de.elmenex.messeapp.core.requests.RequestCode;
import de.elmenex.messeapp.core.pageitem2.ActivityPageItem;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Page item that opens the account activation screen, passing the current activation state, the
 * account email and this item's page id.
 */
public class AccountActivationPageItem extends ActivityPageItem {


	@Nullable
	private String email;
	@NotNull
	private AccountActivationActivity.ActivationState activationState =
			AccountActivationActivity.ActivationState.INIT;


	@Inject
	public AccountActivationPageItem() {
	}

	@Override
	protected void launchActivity() {

		// The page id goes under the extra key "PageItem.pageId"; the receiving screen must read
		// the same key.
		final AccountActivationActivity_.AccountActivationIntentBuilder builder =
				AccountActivationActivity_.getIntentBuilder(getActivity2())
						.setActivationState(activationState)
						.setAccountEmail(email)
						.extra("PageItem.pageId", getPageId());
		// When already inside an activation screen, a plain start avoids stacking a second result
		// request; otherwise the caller waits for a MATCH_CONNECTION result.
		if (getActivity2() instanceof AccountActivationActivity) {
			builder.start();
		} else {
			builder.startForResult(RequestCode.MATCH_CONNECTION.code);
		}

	}

	public final void setActivationState(@NotNull final AccountActivationActivity.ActivationState activationState) {
		this.activationState = activationState;
	}

	public final void setEmail(@Nullable String email) {
		this.email = email;
	}
}
