package de.elmenex.module.android.bannerengine.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util.BitmapUtils;

import de.elmenex.module.android.bannerengine.BannerItem;
import de.elmenex.module.android.bannerengine.handler.BannerHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows all banners of a place side by side, each in an equal share of the width. A tap on a
 * banner goes to the banner handler.
 */
public class SponsorGalleryView extends LinearLayout {

	private List<BannerItem> sponsors = new ArrayList<>();
	private BannerHandler bannerHandler;

	public SponsorGalleryView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public SponsorGalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setSponsors(List<BannerItem> sponsors) {
		// The list is kept as given, not copied, and is read only when start() runs.
		this.sponsors = sponsors;
	}

	public void setBannerHandler(BannerHandler bannerHandler) {
		this.bannerHandler = bannerHandler;
	}

	/**
	 * Replaces the shown banners by those set last; each banner whose image decodes counts as shown.
	 */
	public void start() {
		// Clearing first keeps repeated start() calls from stacking banners.
		release();
		for (final BannerItem sponsor : sponsors) {
			Bitmap image = BitmapUtils.decodeScreenWidth(getContext(), sponsor.getImagePath(), false);
			// A banner whose image does not decode is neither added nor reported as shown.
			if (image == null) {
				continue;
			}
			ImageView imageView = new ImageView(getContext());
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setImageBitmap(image);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					bannerHandler.onSponsorClick(sponsor);
				}
			});
			// Width 0 with weight 1 splits the width equally among the banners.
			addView(imageView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			// setBannerHandler must have been called before start(); it is used for every banner
			// added.
			bannerHandler.onSponsorShown(sponsor);
		}
	}

	/**
	 * Removes the shown banners and frees their bitmaps.
	 */
	public void release() {
		// Every child is an ImageView, since start() adds nothing else.
		for (int i = 0; i < getChildCount(); i++) {
			Drawable drawable = ((ImageView) getChildAt(i)).getDrawable();
			if (drawable instanceof BitmapDrawable) {
				((BitmapDrawable) drawable).getBitmap().recycle();
			}
		}
		removeAllViews();
	}
}
