/*
 * A Dagger Factory that keeps one provider of QrCodeViewPage and wraps it in a new
 * QrCodeViewPageBuilder on each get call, so every caller gets its own builder.
 */
package de.elmenex.messeapp.core.injection.qrcode;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QrCodeViewPageBuilderFactory implements Factory<QrCodeViewPageBuilder> {
	/**
	 * Handed to each builder unchanged; it is not called here.
	 */
	private final Provider<QrCodeViewPage> pageProvider;

	public QrCodeViewPageBuilderFactory(Provider<QrCodeViewPage> pageProvider) {
		this.pageProvider = pageProvider;
	}

	@Override
	public QrCodeViewPageBuilder get() {
		return newInstance(pageProvider);
	}

	public static QrCodeViewPageBuilderFactory create(Provider<QrCodeViewPage> pageProvider) {
		return new QrCodeViewPageBuilderFactory(pageProvider);
	}

	/**
	 * Static, so a builder can be made from a provider without a factory instance.
	 */
	public static QrCodeViewPageBuilder newInstance(Provider<QrCodeViewPage> pageProvider) {
		return new QrCodeViewPageBuilder(pageProvider);
	}
}
