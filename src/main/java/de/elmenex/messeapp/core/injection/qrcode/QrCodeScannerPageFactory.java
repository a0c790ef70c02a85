/*
 * A stateless Dagger Factory: get makes a fresh QrCodeScannerPage each time, while create always
 * returns the one shared factory.
 */
package de.elmenex.messeapp.core.injection.qrcode;

import dagger.internal.Factory;

public final class QrCodeScannerPageFactory implements Factory<QrCodeScannerPage> {
	/**
	 * The holder class loads on the first call to create, so the single instance is made lazily
	 * under the JVM's class initialization lock.
	 */
	private static final class InstanceHolder {
		private static final QrCodeScannerPageFactory INSTANCE = new QrCodeScannerPageFactory();
	}

	@Override
	public QrCodeScannerPage get() {
		return newInstance();
	}

	public static QrCodeScannerPageFactory create() {
		return InstanceHolder.INSTANCE;
	}

	public static QrCodeScannerPage newInstance() {
		return new QrCodeScannerPage();
	}
}
