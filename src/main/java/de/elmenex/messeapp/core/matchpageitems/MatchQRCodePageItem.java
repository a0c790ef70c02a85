package de.elmenex.messeapp.core.matchpageitems;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.fragments.match.MatchQRCodeFragment;
import de.elmenex.messeapp.core.fragments.match.MatchQRCodeFragment_;
import de.elmenex.messeapp.core.injection.PageItem;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Page item showing the match QR code fragment; title stays null, so its tracking key is null.
 */
public final class MatchQRCodePageItem extends PageItem {


	@Nullable
	private String title;


	@Inject
	public MatchQRCodePageItem() {
	}

	@Override
	@Nullable
	protected String getTrackingKey() {
		return title;
	}

	@NotNull
	@Override
	protected Fragment createFragment() {
		final MatchQRCodeFragment fragment = MatchQRCodeFragment_.builder().build();
		return fragment;
	}


}
