/*
 * Android view helpers. They turn placeholders in a TextView into clickable spans, check colour
 * luminance, switch visibility, load raster or SVG images from local files, read and set the app
 * bar elevation behind a Toolbar, tint its navigation icon and collect TextViews from a view tree.
 * The functions keep no state. setTextOrHide builds on setGone and setVisible, and isLightColor
 * and isContrasting build on isDarkColor. loadImageFromLocalFile hands SVG names to loadLocalSvg.
 */
package de.elmenex.messeapp.core.network;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.caverock.androidsvg.SVGParseException;
import com.squareup.picasso.Picasso;

import com.google.android.material.appbar.AppBarLayout;

import de.elmenex.messeapp.core.localfile.LocalFile;
import de.elmenex.messeapp.core.tools.AppUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.collections.IndexedValue;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.io.CloseableKt;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ViewUtils {

    // Replaces each "${placeholder:label}" in the text with a clickable label that is passed to the listener
    public static final void bindLinkPlaceholder(@NotNull TextView $this$bindLinkPlaceholder,
                                                 @NotNull String placeholder, final boolean underlined, @NotNull Function1<? super String, Unit> listener) {
        Intrinsics.checkNotNullParameter($this$bindLinkPlaceholder, "$this$bindLinkPlaceholder");
        Intrinsics.checkNotNullParameter(placeholder, "placeholder");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The placeholder is spliced in as raw regex syntax, so it must not contain regex
        // metacharacters. For example, "link" builds \$\{link:(.*)\}, which matches
        // "${link:Impressum}" with group 1 = "Impressum".
        String pattern = "\\$\\{" + placeholder + ":(.*)\\}";
        Regex regex = new Regex(pattern);
        CharSequence _text = $this$bindLinkPlaceholder.getText();
        Intrinsics.checkNotNullExpressionValue(_text, "text");
        MatchResult match = regex.find(_text, 0);
        // With no match, the text stays as it is and no movement method is set.
        if (match != null) {
            MatchResult.Destructured destructured = match.getDestructured();
            if (destructured != null) {
                // Only the first match's label is taken, and every placeholder occurrence is
                // replaced by this same label.
                String url = (String) destructured.getMatch().getGroupValues().get(1);
                if (url != null) {
                    SpannableStringBuilder newTxt = new SpannableStringBuilder();
                    _text = $this$bindLinkPlaceholder.getText();
                    Intrinsics.checkNotNullExpressionValue(_text, "text");
                    // The text around the placeholders; the label goes between each two parts
                    List parts = regex.split(_text, 0);
                    for (Iterator iterator = CollectionsKt.withIndex(parts).iterator(); iterator.hasNext();) {
                        IndexedValue part = (IndexedValue) iterator.next();
                        newTxt.append((CharSequence) part.getValue());
                        // No placeholder follows the last part, so no label is appended after it.
                        // "Read ${link:here} now" splits into ["Read ", " now"] and becomes "Read
                        // here now", with the span on "here".
                        if (part.getIndex() == CollectionsKt.getLastIndex(parts)) {
                            continue;
                        }
                        // The span starts where the label is appended and ends at the new length,
                        // so it covers exactly the label.
                        int start = newTxt.length();
                        newTxt.append(url);
                        newTxt.setSpan(
                                new ClickableSpan() {
                                    @Override
                                    public void onClick(@NotNull View widget) {
                                        Intrinsics.checkNotNullParameter(widget, "widget");
                                        // The listener receives the label text, not the whole
                                        // placeholder.
                                        listener.invoke(url);
                                    }

                                    @Override
                                    public void updateDrawState(@NotNull TextPaint ds) {
                                        Intrinsics.checkNotNullParameter(ds, "ds");
                                        super.updateDrawState(ds);
                                        // The default link colour from super is kept, and only the
                                        // underline follows the flag.
                                        ds.setUnderlineText(underlined);
                                    }
                                }, start, newTxt.length(), 0);
                    }

                    // Without LinkMovementMethod, taps never reach the ClickableSpans.
                    $this$bindLinkPlaceholder.setMovementMethod(LinkMovementMethod.getInstance());
                    $this$bindLinkPlaceholder.setText(newTxt, TextView.BufferType.SPANNABLE);
                }
            }
        }
    }

    // Default-argument variant: bit 2 of the mask makes the label underlined
    public static void bindLinkPlaceholder(TextView view, String placeholder, boolean underlined, Function1 listener, int mask, Object marker) {
        if ((mask & 2) != 0) {
            underlined = true;
        }

        bindLinkPlaceholder(view, placeholder, underlined, listener);
    }

    public static final boolean isDarkColor(@ColorInt int $this$isDarkColor) {
        // Luminance runs from 0 for black to 1 for white, and anything below 0.5 counts as dark.
        // Pure red 0xFFFF0000 has about 0.21, so it is dark.
        return ColorUtils.calculateLuminance($this$isDarkColor) < (double)0.5F;
    }

    public static final boolean isLightColor(@ColorInt int $this$isLightColor) {
        return !isDarkColor($this$isLightColor);
    }

    public static final float getAppBarElevation(@NotNull Toolbar $this$appBarElevation) {
        Intrinsics.checkNotNullParameter($this$appBarElevation, "$this$appBarElevation");
        ViewParent parent = $this$appBarElevation.getParent();
        Intrinsics.checkNotNullExpressionValue(parent, "parent");
        ViewParent grandParent = parent.getParent();
        // The AppBarLayout must be the Toolbar's grandparent; any other arrangement reports 0. A
        // Toolbar with no parent fails the null check above with an exception.
        AppBarLayout appBarLayout = grandParent instanceof AppBarLayout ? (AppBarLayout)grandParent : null;
        return appBarLayout != null ? appBarLayout.getElevation() : 0.0F;
    }

    public static final void setGone(@NotNull View $this$gone) {
        Intrinsics.checkNotNullParameter($this$gone, "$this$gone");
        // 8 is View.GONE: the view is hidden and takes no layout space.
        $this$gone.setVisibility(8);
    }

    public static final void setInvisible(@NotNull View $this$invisible) {
        Intrinsics.checkNotNullParameter($this$invisible, "$this$invisible");
        // 4 is View.INVISIBLE: the view is hidden but keeps its layout space.
        $this$invisible.setVisibility(4);
    }

    public static final boolean isContrasting(@ColorInt int $this$isContrasting, @ColorInt int other) {
        // True only when exactly one of the two colours is dark, such as dark text on a light
        // background.
        return (isDarkColor($this$isContrasting) && isLightColor(other)) || (isLightColor($this$isContrasting) && isDarkColor(other));
    }

    public static final boolean isVisible(@NotNull View $this$isVisible) {
        Intrinsics.checkNotNullParameter($this$isVisible, "$this$isVisible");
        // 0 is View.VISIBLE, so both INVISIBLE and GONE count as not visible.
        return $this$isVisible.getVisibility() == 0;
    }

    public static final void loadImageFromLocalFile(@NotNull ImageView $this$loadImageFromLocalFile,
                                                    @NotNull LocalFile localFile) {
        Intrinsics.checkNotNullParameter($this$loadImageFromLocalFile, "$this$loadImageFromLocalFile");
        Intrinsics.checkNotNullParameter(localFile, "localFile");
        // A file without a note loads nothing and leaves the ImageView's current image in place.
        String note = localFile.getNote();
        if (note != null) {
            // The extension check is case-sensitive, so a name ending in ".SVG" goes to Picasso.
            if (kotlin.text.StringsKt.endsWith(note, ".svg", false)) {
                loadLocalSvg($this$loadImageFromLocalFile, note);
            } else {
                // Picasso loads raster images asynchronously from the media path, while SVGs are
                // read synchronously from the local files path.
                Picasso.with($this$loadImageFromLocalFile.getContext()).load(AppUtils.getMediaPath() + note).into($this$loadImageFromLocalFile);
            }
        }
    }

    public static final void loadLocalSvg(@NotNull ImageView $this$loadLocalSvg,
                                          @Nullable String name) {
        Intrinsics.checkNotNullParameter($this$loadLocalSvg, "$this$loadLocalSvg");
        try {
            // A missing file raises FileNotFoundException, which is an IOException, so it is
            // logged below instead of thrown.
            FileInputStream inputStream = new FileInputStream(AppUtils.getLocalFilesPath() + name);
            Throwable failure = null;

            try {
                Drawable pictureDrawable = (Drawable)(new PictureDrawable(com.caverock.androidsvg.SVG.getFromInputStream(inputStream).renderToPicture()));
                // Pictures are only drawn correctly with a software layer
                $this$loadLocalSvg.setLayerType(1, null);
                $this$loadLocalSvg.setImageDrawable(pictureDrawable);
            } catch (Throwable e) {
                failure = e;
                throw e;
            } finally {
                // closeFinally closes the stream. If closing fails after an earlier error, that
                // second error is attached as suppressed to the first.
                CloseableKt.closeFinally(inputStream, failure);
            }
        } catch (IOException | SVGParseException e) {
            Log.w("ImageView", "Laden des SVG-Icons fehlgeschlagen: " + name);
        }

    }

    public static final void setAppBarElevation(@NotNull Toolbar $this$appBarElevation,
                                                float newValue) {
        Intrinsics.checkNotNullParameter($this$appBarElevation, "$this$appBarElevation");
        ViewParent parent = $this$appBarElevation.getParent();
        Intrinsics.checkNotNullExpressionValue(parent, "parent");
        ViewParent grandParent = parent.getParent();
        AppBarLayout appBarLayout = grandParent instanceof AppBarLayout ? (AppBarLayout)grandParent : null;
        if (appBarLayout != null) {
            // A state list animator is installed only above API 21; at or below that level, only
            // the elevation is set.
            if (Build.VERSION.SDK_INT > 21) {
                // The elevation is driven by the state list animator, so it has to carry the new value too
                StateListAnimator animator = new StateListAnimator();
                // An empty state set matches every state, so the animator targets newValue in
                // whatever state the layout is in.
                int[] anyState = new int[0];
                animator.addState(anyState, ObjectAnimator.ofFloat(appBarLayout, "elevation", new float[]{newValue}));
                appBarLayout.setStateListAnimator(animator);
            }

            // The elevation is also set directly so that the new value applies at once.
            appBarLayout.setElevation(newValue);
        }

    }

    public static final void setBackgroundColor(@NotNull ActionBar $this$setBackgroundColor,
                                                @ColorInt int color) {
        Intrinsics.checkNotNullParameter($this$setBackgroundColor, "$this$setBackgroundColor");
        $this$setBackgroundColor.setBackgroundDrawable((Drawable)(new ColorDrawable(color)));
        // Toggling the title forces the action bar to redraw with the new background
        $this$setBackgroundColor.setDisplayShowTitleEnabled(false);
        $this$setBackgroundColor.setDisplayShowTitleEnabled(true);
    }

    public static final void setTextOrHide(@NotNull TextView $this$setTextOrHide,
                                           @Nullable CharSequence text) {
        Intrinsics.checkNotNullParameter($this$setTextOrHide, "$this$setTextOrHide");
        $this$setTextOrHide.setText(text);
        // The text is set even when the view is hidden, so it is already in place when the view is
        // shown later.
        if (text == null || AppUtils.isBlank(text.toString())) {
            setGone((View)$this$setTextOrHide);
        } else {
            setVisible((View)$this$setTextOrHide);
        }

    }

    @NotNull
    public static final List<TextView> textViews(@NotNull ViewGroup $this$textViews,
                                                 boolean recursively) {
        Intrinsics.checkNotNullParameter($this$textViews, "$this$textViews");
        List result = (List)(new ArrayList());
        int i = 0;

        for(int childCount = $this$textViews.getChildCount(); i < childCount; ++i) {
            View child = $this$textViews.getChildAt(i);
            // ViewGroups themselves are never returned. When recursively is false, TextViews
            // inside nested groups are skipped. Results come depth-first in child order, and
            // subclasses such as Button count as TextViews.
            if (child instanceof ViewGroup) {
                if (recursively) {
                    result.addAll(textViews((ViewGroup)child, true));
                }
            } else if (child instanceof TextView) {
                result.add(child);
            }
        }

        return result;
    }

    // Only arrow and vector icons are tinted; vector icons get a mutated copy so the shared drawable stays untouched
    public static final void tintNavigationIcon(@NotNull Toolbar $this$tintNavigationIcon,
                                                @ColorInt int color) {
        Intrinsics.checkNotNullParameter($this$tintNavigationIcon, "$this$tintNavigationIcon");
        Drawable naviIcon = $this$tintNavigationIcon.getNavigationIcon();
        if (naviIcon != null) {
            Intrinsics.checkNotNullExpressionValue(naviIcon, "navigationIcon ?: return");
            // The arrow drawable is recoloured in place through setColor, without making a copy.
            if (naviIcon instanceof DrawerArrowDrawable) {
                ((DrawerArrowDrawable)naviIcon).setColor(color);
            } else if (naviIcon instanceof VectorDrawable || naviIcon instanceof VectorDrawableCompat) {
                Drawable.ConstantState constantState = naviIcon.getConstantState();
                if (constantState != null) {
                    Drawable newDrawable = constantState.newDrawable();
                    if (newDrawable != null) {
                        Drawable tintedIcon = newDrawable.mutate();
                        if (tintedIcon != null) {
                            Intrinsics.checkNotNullExpressionValue(tintedIcon, "naviIcon.constantState?.\u2026ble()?.mutate() ?: return");
                            DrawableCompat.setTint(tintedIcon, color);
                            // The copy must be set back as the navigation icon, because the
                            // Toolbar still holds the original drawable.
                            $this$tintNavigationIcon.setNavigationIcon(tintedIcon);
                        }
                    }
                }
            }
        }
    }

    // Redraws the view with its current layout
    public static final void refresh(@NotNull View $this$refresh) {
        Intrinsics.checkNotNullParameter($this$refresh, "$this$refresh");
        // invalidate only schedules a draw for the next frame and starts no measure or layout
        // pass.
        $this$refresh.invalidate();
    }

    public static final void setVisible(@NotNull View $this$visible) {
        Intrinsics.checkNotNullParameter($this$visible, "$this$visible");
        // 0 is View.VISIBLE.
        $this$visible.setVisibility(0);
    }
}
