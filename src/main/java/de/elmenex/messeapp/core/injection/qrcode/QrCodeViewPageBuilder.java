/*
 * Builds QrCodeViewPage with no options of its own and relies wholly on PageItemBuilder, which
 * receives the injected page provider.
 */
package de.elmenex.messeapp.core.injection.qrcode;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public final class QrCodeViewPageBuilder extends PageItemBuilder<QrCodeViewPageBuilder, QrCodeViewPage> {

	@Inject
	public QrCodeViewPageBuilder(@NotNull final Provider<QrCodeViewPage> pageItemProvider) {
		super(pageItemProvider);
	}
}
