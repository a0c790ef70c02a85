/*
 * Turns icon names into Drawables from SVG. It prefers a downloaded file recorded in the
 * FlexNaviFile Realm table and falls back to a bundled asset named after the icon. Loading
 * requires the current context to be a BaseDrawerActivity, whose Realm backs the repository.
 * getIconOrFallback and getIcon return a Drawable or throw: a failed lookup tries a generic SVG
 * and then a built-in drawable. A colour becomes a CSS fill rule unless the icon name is listed in
 * the "originalIcons" preference. The $default helpers mimic default arguments through a bitmask.
 */
package de.elmenex.messeapp.core.icon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.caverock.androidsvg.RenderOptions;
import com.caverock.androidsvg.SVG;

import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviFile;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviFileRepository;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.realm.Realm;

import java.io.FileInputStream;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IconProvider {
  /**
   * The context is resolved on each call, so the activity current at load time is used.
   */
  private final Provider<Context> contextProvider;

  @Inject
  public IconProvider(@NotNull final Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Nullable
  public final Drawable loadIcon(@Nullable String iconName, @Nullable final String color, @Nullable final IconSize size) {
    final Context context;
    final Context currentContext = this.contextProvider.get();
    // Without a BaseDrawerActivity there is no Realm to query, so null comes back and
    // getIconOrFallback falls back.
    if (!(currentContext instanceof BaseDrawerActivity)) {
      Log.e("IconProvider", "there is no base activity context");
      return null;
    }
    context = currentContext;
    // original icons are shown without tint
    return this.loadSvgIcon((BaseDrawerActivity)context, iconName, isOriginalIcon(iconName) ? null : color, size);
  }
  
  private final boolean isOriginalIcon(final String iconName) {
      // The set defaults to empty when the key is absent, and matching is by exact string, so
      // "arrow" and "arrow_filled" must be listed separately.
      final Set<String> originalIcons = AppUtils.getPreferences().getStringSet("originalIcons", SetsKt.emptySet());
      return (originalIcons != null) ? originalIcons.contains(iconName) : false;
  }

  private final Drawable loadSvgIcon(final BaseDrawerActivity context, final String iconName, final String iconColor, final IconSize size) {
    // The repository borrows the activity's Realm and is closed in the finally block on every
    // path.
    final Realm realm = context.getRealm();
    final FlexNaviFileRepository.Builder builder = FlexNaviFileRepository.builder();
    builder.realm(realm);
    Drawable drawable;
    final FlexNaviFileRepository flexNaviFileRepository = builder.build();
    Throwable failure = null;
    try {
      if (iconName == null) {
        drawable = null;
      }
      else {
        final FlexNaviFile iconFile = flexNaviFileRepository.findByRealmId(iconName);
        try {
          // prefer a downloaded icon file, fall back to the bundled asset
          SVG downloadedSvg;
          if (iconFile == null) {
            downloadedSvg = null;
          }
          else {
            // The stored url is appended directly to the storage directory string with no
            // separator inserted here.
            downloadedSvg = SVG.getFromInputStream(new FileInputStream(AppUtils.getStorageDir() + iconFile.url));
          }
          SVG svg = downloadedSvg;
          if (downloadedSvg == null) {
            // This branch is also taken when the repository has no entry, and a missing asset file
            // throws and ends in the catch below.
            svg = SVG.getFromAsset(context.getAssets(), iconName + ".svg");
          }
          if (svg == null) {
            drawable = null;
          }
          else {
            // The icon colour fills the shapes; without one the file's own colours stay.
            final RenderOptions colorOptions = iconColor == null ? new RenderOptions() : RenderOptions.create().css("* { fill: " + iconColor + " }");
            // colorOptions, for example "* { fill: #FF0000 }" for the colour #FF0000, applies to
            // both render paths below.
            Picture sizedPicture;
            if (size == null) {
              sizedPicture = null;
            }
            else {
              // Width is passed before height here, matching the renderToPicture parameter
              // order.
              sizedPicture = svg.renderToPicture(size.getWidth(), size.getHeight(), colorOptions);
            }
            Picture picture;
            if (sizedPicture == null) {
              // Without a size, the picture uses the dimensions the SVG itself declares.
              picture = svg.renderToPicture(colorOptions);
            }
            else {
              picture = sizedPicture;
            }
            drawable = new PictureDrawable(picture);
          }
        }
        catch (Exception ex) {
          // Any parse, file or render exception becomes a logged null so that callers can fall
          // back, while Errors still propagate through the outer catch.
          Log.e("IconProvider", "error while loading icon " + iconName, ex);
          drawable = null;
        }
      }
    }
    catch (Throwable t) {
      // The failure is recorded so that closeFinally can attach any close failure to it as
      // suppressed instead of hiding the original.
      failure = t;
      throw t;
    }
    finally {
      CloseableKt.closeFinally(flexNaviFileRepository, failure);
    }
    return drawable;
  }
  
  private final Drawable loadDefaultIcon(final Context context, final String color, final boolean selected) {
    final Drawable drawable;
    if (selected) {
      drawable = ResourcesCompat.getDrawable(context.getResources(), DrawableResources.ic_icon_default_selected, null);
    }
    else {
      drawable = ResourcesCompat.getDrawable(context.getResources(), DrawableResources.ic_icon_default, null);
    }
    Drawable mutableDrawable;
    if (drawable == null) {
      mutableDrawable = null;
    }
    else {
      // mutate gives this drawable its own state, so the tint below does not change other users of
      // the same resource.
      mutableDrawable = drawable.mutate();
    }
    if (color != null) {
      Intrinsics.checkNotNull(mutableDrawable);
      // parseColor accepts forms such as "#RRGGBB", and an unparsable colour throws
      // IllegalArgumentException here.
      DrawableCompat.setTint(mutableDrawable, Color.parseColor(color));
    }
    // A missing resource throws here rather than returning null, which keeps the fallback path
    // non-null.
    Intrinsics.checkNotNull(mutableDrawable);
    return mutableDrawable;
  }
  
  private final Drawable loadFallbackIcon(final String color, final IconSize iconSize, final boolean filled) {
    final Context context = this.contextProvider.get();
    Drawable loadSvgIcon;
    if (context instanceof BaseDrawerActivity) {
      final String genericName = "generic";
      String iconName = genericName;
      // "generic_filled" is used for filled icons and "generic" otherwise, loaded by the same
      // downloaded-or-asset path and tinted with the same colour.
      if (filled) {
        iconName = "generic_filled";
      }
      loadSvgIcon = this.loadSvgIcon((BaseDrawerActivity)context, iconName, color, iconSize);
    }
    else {
      loadSvgIcon = null;
    }
    Drawable defaultIcon;
    // This is also reached when the context is not a BaseDrawerActivity, and loadDefaultIcon still
    // uses that context's resources.
    if ((defaultIcon = loadSvgIcon) == null) {
      defaultIcon = this.loadDefaultIcon(context, color, filled);
    }
    return defaultIcon;
  }
  
  @NotNull
  public final Drawable getIconOrFallback(@Nullable final String iconName, @Nullable final String color, @Nullable final IconSize iconSize) {
    Drawable icon;
    if ((icon = this.loadIcon(iconName, color, iconSize)) == null) {
      Log.w("IconProvider", "no icon found for name '" + iconName + "', return default");
    }
    Drawable result;
    if (icon == null) {
      // The match is a case-sensitive substring test, so "pin_filled" and "pin_filled_big" pick
      // the filled fallback while "pin" picks the plain one.
      final boolean filled = iconName != null ? kotlin.text.StringsKt.contains(iconName, "_filled", false) : false;
      result = this.loadFallbackIcon(color, iconSize, filled);
    }
    else {
      result = icon;
    }
    return result;
  }

  /**
   * Bit 0x2 forces color to null and bit 0x4 forces iconSize to null, whatever was passed; marker
   * is ignored. Mask 4 therefore keeps the colour and drops the size.
   */
  public static Drawable loadIcon$default(final IconProvider iconProvider, final String iconName, String color, IconSize iconSize, final int mask, final Object marker) {
    if ((mask & 0x2) != 0x0) {
      color = null;
    }
    if ((mask & 0x4) != 0x0) {
      iconSize = null;
    }
    return iconProvider.loadIcon(iconName, color, iconSize);
  }
  
  public static Drawable getIconOrFallback$default(final IconProvider iconProvider, final String iconName, String color, IconSize iconSize, final int mask, final Object marker) {
    if ((mask & 0x2) != 0x0) {
      color = null;
    }
    if ((mask & 0x4) != 0x0) {
      iconSize = null;
    }
    return iconProvider.getIconOrFallback(iconName, color, iconSize);
  }
  
  @Nullable
  public final Drawable findIcon(@Nullable final String iconName, @Nullable final String color) {
    // Mask 4 drops the size, so the icon renders at its declared size, and the result may be null.
    return loadIcon$default(this, iconName, color, null, 4, null);
  }
  
  @NotNull
  public final Drawable getIcon(@Nullable final String iconName, @Nullable final String color) {
    // The same mask-4 call, but through the fallback chain, so the result is never null.
    return getIconOrFallback$default(this, iconName, color, null, 4, null);
  }
}
