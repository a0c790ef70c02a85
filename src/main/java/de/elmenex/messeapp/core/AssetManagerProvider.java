package de.elmenex.messeapp.core;

import android.content.res.AssetManager;

import f.b0.c.a;
import f.b0.d.j;

/**
 * Supplies the application's AssetManager for the lazy value in AppHolder.
 */
final class AssetManagerProvider extends j<AssetManager> implements a<AssetManager> {
    public static final AssetManagerProvider INSTANCE = new AssetManagerProvider();

    @Override
    public final AssetManager a() {
        // Throws a NullPointerException if the application instance has not been set yet.
        return AppHolder.INSTANCE.getInstance().getAssets();
    }

    AssetManagerProvider() {
        // The argument 0 is the arity of the supplier, which takes no parameters.
        super(0);
    }
}
