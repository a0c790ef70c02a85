/*
 * A stateless Dagger Factory: get returns a new QrCodeViewPage each time, and create returns one
 * shared factory.
 */
package de.elmenex.messeapp.core.injection.qrcode;

import dagger.internal.Factory;

public final class QrCodeViewPageFactory implements Factory<QrCodeViewPage> {
	/**
	 * Loaded on the first call to create, so the single instance is made lazily when the class
	 * initializes.
	 */
	private static final class InstanceHolder {
		private static final QrCodeViewPageFactory INSTANCE = new QrCodeViewPageFactory();
	}

	@Override
	public QrCodeViewPage get() {
		return newInstance();
	}

	public static QrCodeViewPageFactory create() {
		return InstanceHolder.INSTANCE;
	}

	public static QrCodeViewPage newInstance() {
		return new QrCodeViewPage();
	}
}
