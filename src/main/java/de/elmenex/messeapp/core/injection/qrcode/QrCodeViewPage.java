/*
 * A page item whose fragment is a QrCodeTabFragment made by the TabbedViewPagerFragment builder.
 * Its tracking key is its own title field.
 */
package de.elmenex.messeapp.core.injection.qrcode;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.fragments.QrCodeTabFragment;
import de.elmenex.messeapp.core.fragments.TabbedViewPagerFragment;
import de.elmenex.messeapp.core.injection.PageItem;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QrCodeViewPage extends PageItem {

	@Inject
	public QrCodeViewPage() {
	}

	@Nullable
	private String title;

	@Nullable
	@Override
	protected String getTrackingKey() {
		// The field has no initializer, so this returns null until title holds a value.
		return title;
	}

	@NotNull
	@Override
	protected Fragment createFragment() {
		// A new fragment is built on each call, and the builder is given no options.
		final QrCodeTabFragment fragment = TabbedViewPagerFragment.builder().build();
		return fragment;
	}
}
