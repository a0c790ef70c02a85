/*
 * A Dagger Factory that keeps one provider of QrCodeScannerPage and hands it to a new
 * QrCodeScannerPageBuilder on each get call, so no builder is shared between callers.
 */
package de.elmenex.messeapp.core.injection.qrcode;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QrCodeScannerPageBuilderFactory implements Factory<QrCodeScannerPageBuilder> {
	/**
	 * Passed on to each builder; it is not called here.
	 */
	private final Provider<QrCodeScannerPage> pageProvider;

	public QrCodeScannerPageBuilderFactory(Provider<QrCodeScannerPage> pageProvider) {
		this.pageProvider = pageProvider;
	}

	@Override
	public QrCodeScannerPageBuilder get() {
		return newInstance(pageProvider);
	}

	public static QrCodeScannerPageBuilderFactory create(Provider<QrCodeScannerPage> pageProvider) {
		return new QrCodeScannerPageBuilderFactory(pageProvider);
	}

	/**
	 * Static, so a builder can be made from any provider without a factory instance.
	 */
	public static QrCodeScannerPageBuilder newInstance(Provider<QrCodeScannerPage> pageProvider) {
		return new QrCodeScannerPageBuilder(pageProvider);
	}
}
