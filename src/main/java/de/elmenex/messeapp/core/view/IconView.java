/*
 * Shows either an image or a placeholder text inside a frame, depending on a logo URL, a drawable
 * resource id and a display mode. The constructor reads these from XML attributes.
 * applyDisplayMode then inflates the matching child layout and binds the two child views, and only
 * after that does updateContent choose between placeholder and image. The public setters change
 * the stored source or mode and run the same steps again, so the child views must exist before any
 * content update. Images load through Picasso, except local SVG files, which are parsed and set
 * directly.
 */
package de.elmenex.messeapp.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.PictureDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.caverock.androidsvg.SVGParseException;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.util.StringUtils;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ResourceStyleables;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.CircleCropTransform;
import de.elmenex.messeapp.core.network.ViewUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import java.io.FileInputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IconView extends FrameLayout {

    /**
     * Each mode's code is the integer read from the iconDisplayMode XML attribute.
     */
    public enum DisplayMode {
        CIRCLE_AND_CENTER_CROP(0),
        MARGIN_AND_FIT_CENTER(1),
        NO_MARGIN_AND_CENTER_CROP(2);

        private final int code;

        DisplayMode(int code) {
            this.code = code;
        }

        public static final Companion Companion = new Companion(null);

        public static final class Companion {
            @NotNull
            public final DisplayMode fromCode(int code, @NotNull DisplayMode defaultDisplayMode) {
                Intrinsics.checkNotNullParameter(defaultDisplayMode, "defaultDisplayMode");
                for (DisplayMode mode : values()) {
                    if (getCode(mode) == code) {
                        return mode;
                    }
                }
                return defaultDisplayMode;
            }

            private Companion() {
            }

            public /* synthetic */ Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
                this();
            }
        }

        public static final /* synthetic */ int getCode(DisplayMode $this) {
            return $this.code;
        }
    }

    public IconView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ResourceStyleables.iv_IconView, 0, 0);
        logoUrl = a.getString(ResourceStyleables.iv_IconView_logoUrl);
        iconResId = a.getResourceId(ResourceStyleables.iv_IconView_src, 0);
        String str = a.getString(ResourceStyleables.iv_IconView_placeHolderText);
        // A missing or blank placeholder attribute falls back to "#".
        placeHolderText = StringUtils.isBlank(str) ? "#" : str;

        // The default code 1 maps to MARGIN_AND_FIT_CENTER, which is also the fallback passed to
        // fromCode.
        int mode = a.getInt(ResourceStyleables.iv_IconView_iconDisplayMode, 1);
        displayMode = DisplayMode.Companion.fromCode(mode, DisplayMode.MARGIN_AND_FIT_CENTER);

        // Order matters: applyDisplayMode creates imageView and placeHolderTextView, which
        // updateContent then uses.
        applyDisplayMode();
        updateContent();
    }

    public /* synthetic */ IconView(Context context, AttributeSet attributeSet, int i, int i1, kotlin.jvm.internal.DefaultConstructorMarker __) {
        // Bits of the last int pick defaults: bit 2 replaces attrs with null, and bit 4 replaces
        // defStyleAttr with 0.
        this(context, (i1 & 2) != 0 ? null : attributeSet,
                (i1 & 4) != 0 ? 0 : i);
    }

    public IconView(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Mask 4 keeps the given attrs and uses 0 for defStyleAttr.
        this(context, attrs, 0, 4, null);
    }

    @NotNull
    private Regex urlRegex = new Regex("^\\w*://.*");

    @Nullable
    private String logoUrl;

    @DrawableRes
    private int iconResId;

    @Nullable
    private String placeHolderText;

    @NotNull
    private DisplayMode displayMode;

    private ImageView imageView;

    private AppCompatTextView placeHolderTextView;

    private void updateContent() {
        // The placeholder is shown only when there is neither a non-blank URL nor a drawable id;
        // otherwise loadLogo decides what to show.
        if ((logoUrl == null || kotlin.text.StringsKt.isBlank(logoUrl)) && iconResId == 0) {
            showPlaceholder();
        } else {
            loadLogo(logoUrl);
        }
    }

    private void loadLogo(String logoUrl) {
        ViewUtils.setGone(placeHolderTextView);
        ViewUtils.setVisible(imageView);

        Picasso t1 = Picasso.with(getContext());
        RequestCreator creator = null;
        // A drawable id takes precedence over any URL. A relative name ending in ".svg" is read
        // from local files, and any other relative name is appended to the image base URL.
        if (iconResId != 0) {
            creator = t1.load(iconResId);
        } else if (logoUrl == null || kotlin.text.StringsKt.isBlank(logoUrl)) {
            // do nothing
        } else if (urlRegex.matches(logoUrl)) {
            creator = t1.load(logoUrl);
        } else if (kotlin.text.StringsKt.endsWith(logoUrl, ".svg", false)) {
            // A failed SVG load has already shown the placeholder, so nothing is left to apply. A
            // successful one leaves creator null, so no Picasso request is made.
            if (!loadSvgIcon(logoUrl)) {
                return;
            }
        } else {
            creator = t1.load(AppUtils.getImageBaseUrl() + logoUrl);
        }

        // The circle crop is only added to Picasso requests, so SVG icons are not cut to a circle.
        switch (displayMode) {
            case CIRCLE_AND_CENTER_CROP:
                if (creator != null) {
                    creator.transform(new CircleCropTransform());
                }
                break;
        }

        if (creator != null) {
            creator.into(imageView);
        }
    }

    private boolean loadSvgIcon(String svgIconFileName) {
        try (FileInputStream istream = new FileInputStream(AppUtils.getLocalFilesPath() + svgIconFileName)) {
            final PictureDrawable pd = new PictureDrawable(com.caverock.androidsvg.SVG.getFromInputStream(istream).renderToPicture());
            // The picture is drawn through a software layer on the image view.
            imageView.setLayerType(LAYER_TYPE_SOFTWARE, null);
            imageView.setImageDrawable(pd);
            return true;
        } catch (IOException | SVGParseException ex) {
            Log.w(TAG, "Laden des SVG-Icons fehlgeschlagen: " + svgIconFileName);
            showPlaceholder();
        }
        return false;
    }

    private void applyDisplayMode() {
        // Old children are removed first so that switching modes does not stack layouts; both
        // layouts must contain the two ids looked up below.
        removeAllViews();

        switch (displayMode) {
            case CIRCLE_AND_CENTER_CROP:
                LayoutInflater.from(getContext()).inflate(LayoutIds.view_iconview_round, this, true);
                break;
            default:
                LayoutInflater.from(getContext()).inflate(LayoutIds.view_iconview, this, true);
                break;
        }
        placeHolderTextView = findViewById(ViewIds.text_placeholder);
        imageView = findViewById(ViewIds.img_listitem_logo);

        switch (displayMode) {
            case MARGIN_AND_FIT_CENTER:
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The fit-center mode adds 3 dp of padding on each side; the other modes fill the
                // view and crop.
                final int margin = AppUtils.dpToPx(3.0F);
                imageView.setPadding(margin, margin, margin, margin);
                break;
            default:
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(0, 0, 0, 0);
                break;
        }
    }

    private void showPlaceholder() {
        ViewUtils.setGone(imageView);
        ViewUtils.setVisible(placeHolderTextView);
        placeHolderTextView.setText(placeHolderText);
    }

    public final void setLogoWithChar(@Nullable String logoUrl, char placeHolder) {
        setLogoWithText(logoUrl, String.valueOf(placeHolder));
    }

    public final void setLogoWithText(@Nullable String logoUrl, @NotNull String placeHolder) {
        Intrinsics.checkNotNullParameter(placeHolder, "placeHolderText");
        iconResId = 0;
        this.logoUrl = logoUrl;
        // The placeholder is upper-cased, so 'a' shows as "A".
        String upperCase = placeHolder.toUpperCase();
        Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase()");
        placeHolderText = upperCase;
        // The image stays hidden until updateContent picks which view to show.
        imageView.setVisibility(INVISIBLE);
        updateContent();
    }

    public final void setIcon(@DrawableRes final int iconResId) {
        logoUrl = null;
        this.iconResId = iconResId;
        // With a zero id, this shows the placeholder view with no text.
        placeHolderText = null;
        updateContent();
    }

    public final void setDisplayMode(@NotNull DisplayMode displayMode) {
        Intrinsics.checkNotNullParameter(displayMode, "displayMode");
        this.displayMode = displayMode;

        // Re-inflating drops the image shown before, so the content is loaded again into the new
        // layout.
        applyDisplayMode();
        updateContent();
    }

    private static final String TAG = IconView.class.getSimpleName();
}
