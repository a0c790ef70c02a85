/*
 * A zero-argument Kotlin function returning the application's AssetManager, used as the
 * initializer for AppHolder's lazy asset manager.
 */
package de.elmenex.messeapp.core;

import android.content.res.AssetManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AssetManagerProvider extends Lambda<AssetManager> implements Function0<AssetManager> {
    public static final AssetManagerProvider INSTANCE = new AssetManagerProvider();

    @Override
    public final AssetManager invoke() {
        return AppHolder.INSTANCE.getInstance().getAssets();
    }

    AssetManagerProvider() {
        super(0);
    }
}
