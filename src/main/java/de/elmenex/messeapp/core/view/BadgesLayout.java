/*
 * Builds small badge views from one inflated item layout and appends them to this flow layout,
 * which wraps them onto rows. Each public add method leads into one of two builders. One shows a
 * drawable resource; the other loads an icon from a URL or a local SVG file. Both then call
 * bindText for the text, colors and padding. bindText also keeps lastTextView across calls, so the
 * order in which badges are added decides where separating commas appear.
 */
package de.elmenex.messeapp.core.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PictureDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.caverock.androidsvg.SVGParseException;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.util.StringUtils;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.io.FileInputStream;
import java.io.IOException;

import org.apmem.tools.layouts.FlowLayout;

public class BadgesLayout extends FlowLayout {

    public BadgesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addIconOnlyBadge(@DrawableRes int iconResId, @ColorInt int borderColor, @ColorInt int backgroundColor) {
        // Passing null text hides the label, so only the icon and the colored frame remain.
        addIconBadge(iconResId, null, 0, borderColor, backgroundColor);
    }

    public void addUrlOnlyBadge(String iconUrl, @ColorInt int borderColor, @ColorInt int backgroundColor) {
        // The text color has no effect here because the text is null and the label is hidden.
        addUrlBadge(iconUrl, null, 0xFFFFFFFF, borderColor, backgroundColor);
    }

    public void addStringResBadge(@StringRes int stringRes, @ColorInt int textColor) {
        addTextBadge(AppUtils.getString(stringRes), textColor);
    }

    public void addStringResBadgeColored(@StringRes int stringRes, @ColorInt int textColor, @ColorInt int borderColor, @ColorInt int backgroundColor) {
        addTextBadgeColored(AppUtils.getString(stringRes), textColor, borderColor, backgroundColor);
    }

    public void addTextBadge(String text, @ColorInt int textColor) {
        // Zero for both border and background marks the badge as plain: it gets no frame and no
        // padding, and it joins the comma-separated run handled in bindText.
        addTextBadgeColored(text, textColor, 0, 0);
    }

    public void addTextBadgeColored(String text, @ColorInt int textColor, @ColorInt int borderColor, @ColorInt int backgroundColor) {
        // An icon id of 0 hides the image, which gives a text-only badge.
        addIconBadge(0, text, textColor, borderColor, backgroundColor);
    }

    private void addIconBadge(@DrawableRes int iconResId, String text, @ColorInt int textColor, @ColorInt int borderColor, @ColorInt int backgroundColor) {
        // Inflating against this layout without attaching it lets the flow layout supply layout
        // params before addView adds the item.
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.badge_item, this, false);
        setIconResource(iconResId, view);
        bindText(text, textColor, borderColor, backgroundColor, view);
        addView(view);
    }

    private void addUrlBadge(String iconUrl, String text, @ColorInt int textColor, @ColorInt int borderColor, @ColorInt int backgroundColor) {
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.badge_item, this, false);
        loadIcon(iconUrl, view);
        bindText(text, textColor, borderColor, backgroundColor, view);
        addView(view);
    }

    private void bindText(String text, @ColorInt int textColor, @ColorInt int borderColor, @ColorInt int backgroundColor, View view) {
        TextView textView = view.findViewById(ViewIds.badge_text);
        if (text == null) {
            textView.setVisibility(GONE);
        } else {
            textView.setText(text);
            textView.setTextColor(textColor);
            textView.setVisibility(View.VISIBLE);
        }
        // A color value of 0 (fully transparent) in both slots means no frame; any other value in
        // either slot draws the rounded background.
        if (borderColor != 0 || backgroundColor != 0) {
            applyRoundedBackground(view, backgroundColor, borderColor);
        } else {
            view.setPadding(0, 0, 0, 0);
        }
        // Plain badges form a run: each new plain badge appends a comma to the previous plain
        // badge's text, so adding "A", "B", "C" shows "A," "B," "C". A framed badge resets the
        // run, so the next plain badge after it adds no comma to anything before it.
        if (borderColor == 0 && backgroundColor == 0) {
			if (lastTextView != null) {
				lastTextView.setText(lastTextView.getText() + ",");
			}
			lastTextView = textView;
		} else {
			lastTextView = null;
		}
    }
	
	/**
	 * Label of the most recent plain badge, or null after a framed badge; it links successive add
	 * calls on this layout.
	 */
	private TextView lastTextView;

    private void applyRoundedBackground(View view, int backgroundColor, int borderColor) {
        // The corner radius of 5 and the stroke of 2 are pixel values passed straight to
        // GradientDrawable, so they do not scale with screen density.
        final float r = 5;
        float[] radii = new float[]{r, r, r, r, r, r, r, r};
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadii(radii);
        shape.setColor(backgroundColor);
        shape.setStroke(2, borderColor);
        view.setBackground(shape);
    }

    private void setIconResource(@DrawableRes int iconResId, View view) {
        ImageView imageView = view.findViewById(ViewIds.badge_icon);
        if (iconResId == 0) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setImageResource(iconResId);
            imageView.setVisibility(VISIBLE);
        }
    }

    private void loadIcon(String iconUrl, View view) {
        ImageView imageView = view.findViewById(ViewIds.badge_icon);

        // Checks run in this order: a blank value hides the icon; an "http" prefix (which also
        // covers "https") loads the address as is; an "svg" suffix reads a file under the local
        // files path; anything else is a relative path prefixed with the image base URL.
        if (StringUtils.isBlank(iconUrl)) {
            imageView.setVisibility(View.GONE);
        } else if (iconUrl.startsWith("http")) {
            RequestCreator requestCreator = Picasso.with(getContext()).load(iconUrl);
            // fit() makes Picasso wait until the image view is measured and then resize the bitmap
            // to its bounds.
            requestCreator.fit();
            requestCreator.into(imageView);
        } else if (iconUrl.endsWith("svg")) {
            try (FileInputStream istream = new FileInputStream(AppUtils.getLocalFilesPath() + iconUrl)) {
                final PictureDrawable pd = new PictureDrawable(com.caverock.androidsvg.SVG.getFromInputStream(istream).renderToPicture());
                // The picture is drawn through a software layer on this view rather than by the
                // hardware renderer.
                imageView.setLayerType(LAYER_TYPE_SOFTWARE, null);
                imageView.setImageDrawable(pd);
                imageView.setVisibility(View.VISIBLE);
            } catch (IOException | SVGParseException ex) {
                // On a read or parse failure only a warning is logged, and the icon view keeps its
                // inflated state, so the badge is still added.
                Log.w("BadgesLayout", "Laden des SVG-Icons fehlgeschlagen: " + iconUrl);
            }
        } else {
            final String url = AppUtils.getImageBaseUrl() + iconUrl;
            RequestCreator requestCreator = Picasso.with(getContext()).load(url);
            requestCreator.fit();
            requestCreator.into(imageView);
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
