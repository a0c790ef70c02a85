/*
 * An image view that keeps bitmaps within a maximum texture size, read from the app preferences
 * under "maxTextureSize" with a default of 2048. A bitmap drawable whose width or height is over
 * that limit is replaced by a copy scaled with BitmapUtils.scaleToFit. A resource id is decoded
 * already sampled down to the limit and then handed to setImageBitmap.
 */
package de.elmenex.messeapp.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import app.util.BitmapUtils;

import de.elmenex.messeapp.core.tools.AppUtils;

import androidx.appcompat.widget.AppCompatImageView;

public class ScaledImageView extends AppCompatImageView {
	public ScaledImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaledImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		// A null drawable and the layout editor preview go straight to the superclass, so the
		// preview never reads the app preferences.
		if (drawable == null || isInEditMode()) {
			super.setImageDrawable(drawable);
		}

		else if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			int maxSize = AppUtils.getPreferences().getInt("maxTextureSize", 2048);
			Bitmap bitmap = bitmapDrawable.getBitmap();

			// The test is strict: with maxSize 2048, a 4000x1000 bitmap is scaled because its
			// width is over the limit, while a 2048x2048 bitmap is kept as it is.
			if (bitmap.getHeight() > maxSize || bitmap.getWidth() > maxSize) {

				bitmap = BitmapUtils.scaleToFit(bitmap, maxSize, maxSize);

				drawable = new BitmapDrawable(getResources(), bitmap);
			}
		}
		else {
			// Drawables that are not BitmapDrawables go on to the final call unchanged.
			Log.w("ScaleImageView", "cannot scale non bitmap drawable, set unscaled");
		}

		super.setImageDrawable(drawable);
	}

	@Override
	public void setImageResource(int resId) {
		// An id of zero or below skips the sampled decode and is passed to the superclass as
		// given.
		if (resId <= 0 || isInEditMode()) {
			super.setImageResource(resId);
		}
		else {
			int maxSize = AppUtils.getPreferences().getInt("maxTextureSize", 2048);
			String base = "android.resource://" + getContext().getPackageName();
			Bitmap bitmap =  BitmapUtils.decodeSampledBitmap(getContext(), base + "/" + resId, maxSize, maxSize, false);
			setImageBitmap(bitmap);
		}
	}

}
