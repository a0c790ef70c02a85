package de.elmenex.messeapp.core.matchpageitems;

import de.elmenex.messeapp.core.activities.AccountActivationActivity;
import de.elmenex.messeapp.core.injection.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Collects email and activation state before build and copies them onto a freshly provided page
 * item.
 */
public class AccountActivationPageItemBuilder
		extends PageItemBuilder<AccountActivationPageItemBuilder, AccountActivationPageItem> {


	@Nullable
	private String email;
	@Nullable
	private AccountActivationActivity.ActivationState activationState;


	@Inject
	public AccountActivationPageItemBuilder(@Nullable final Provider<AccountActivationPageItem> pageItemProvider) {
		super(pageItemProvider);
	}

	@Override
	@NotNull
	public AccountActivationPageItem build() {
		final AccountActivationPageItem pageItem = super.build();
		// Email is always copied, so a null here clears any email on the item.
		pageItem.setEmail(email);
		final AccountActivationActivity.ActivationState as = activationState;
		// A state left unset keeps the item's own default of INIT instead of overwriting it with
		// null.
		if (as != null) {
			pageItem.setActivationState(as);
		}
		return pageItem;
	}

	@NotNull
	public final AccountActivationPageItemBuilder setActivationState(@NotNull final AccountActivationActivity.ActivationState activationState) {
		this.activationState = activationState;
		return this;
	}

	@NotNull
	public final AccountActivationPageItemBuilder setEmail(@Nullable final String email) {
		this.email = email;
		return this;
	}
}
