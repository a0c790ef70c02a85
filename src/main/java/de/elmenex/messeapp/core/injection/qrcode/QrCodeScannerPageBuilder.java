/*
 * Builds QrCodeScannerPage instances through the shared PageItemBuilder, which receives the
 * injected page provider. This subclass adds only a default title taken from a string resource and
 * keeps the base build as it is.
 */
package de.elmenex.messeapp.core.injection.qrcode;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.injection.PageItemBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public class QrCodeScannerPageBuilder extends PageItemBuilder<QrCodeScannerPageBuilder, QrCodeScannerPage> {

	@Inject
	QrCodeScannerPageBuilder(Provider<QrCodeScannerPage> pageProvider) {
		super(pageProvider);
	}

	@Override
	@NonNull
	protected String getDefaultTitle() {
		return AppUtils.getString(StringResourceIds.btn_qr_code_scanner);
	}

	@NonNull
	@Override
	public QrCodeScannerPage build() {
		// Nothing is added after the base build, so the result is exactly what PageItemBuilder
		// returns.
		QrCodeScannerPage page = super.build();

		return page;
	}
}
