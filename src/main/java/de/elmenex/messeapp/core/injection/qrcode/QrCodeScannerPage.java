/*
 * Describes the page that opens the QR code scanner: Dagger creates it through its injectable
 * constructor, and the PageItem base uses its tracking key and fragment factory.
 */
package de.elmenex.messeapp.core.injection.qrcode;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.fragments.QrCodeScannerFragment;
import de.elmenex.messeapp.core.injection.PageItem;

import javax.inject.Inject;

public class QrCodeScannerPage extends PageItem {

	@Inject
	QrCodeScannerPage() {
	}

	@Override
	protected String getTrackingKey() {
		return AnalyticsTracker.PageRoute.QR_CODE_SCANNER.toString();
	}

	@Override
	protected Fragment createFragment() {
		// A new scanner fragment is made on each call.
		return new QrCodeScannerFragment();
	}
}
