/*
 * Resolves asset names to a per-language variant when one exists, then builds an asset URL or
 * opens the asset. Both getAssetUrl and openAsset go through toLocalizedPath, which tries the
 * language-prefixed name with assetExists before falling back to the plain name.
 */
package de.elmenex.messeapp.core.tools;

import de.elmenex.messeapp.core.AppHolder;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.IOException;
import java.io.InputStream;

import org.jetbrains.annotations.NotNull;

public final class AssetHelper {

    public static final AssetHelper instance = new AssetHelper();

    /**
     * If getLanguage() returns "de", "help.html" becomes "de/help.html" when that asset opens, and
     * otherwise stays "help.html".
     */
    private String toLocalizedPath(String fileName) {
        String localizedPath = AppUtils.getLanguage() + "/" + fileName;
        return this.assetExists(localizedPath)? localizedPath : fileName;
    }

    @NotNull
    public String getAssetUrl(@NotNull String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        // Stripping the prefix first means a name already given as an asset URL is still
        // localized, and the prefix is never added twice.
        return "file:///android_asset/" + this.toLocalizedPath(StringsKt.removePrefix(fileName, "file:///android_asset/"));
    }

    public boolean assetExists(@NotNull String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");

        try {
            InputStream stream = AppHolder.getAssets().open(fileName);
            // The stream is closed at once because only the success of open matters; any Throwable
            // counts as absent, not just a missing file.
            CloseableKt.closeFinally(stream, (Throwable)null);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @NotNull
    public InputStream openAsset(@NotNull String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        try {
            String localizedPath = this.toLocalizedPath(fileName);
            InputStream inputStream = AppHolder.getAssets().open(localizedPath);
            Intrinsics.checkNotNullExpressionValue(inputStream, "App.assetManager.open(fileName.toLocalizedPath())");
            return inputStream;
        } catch (IOException e) {
            // The IOException reaches the caller unchanged but undeclared; the caller owns the
            // returned stream and must close it.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private AssetHelper() {
    }
}
