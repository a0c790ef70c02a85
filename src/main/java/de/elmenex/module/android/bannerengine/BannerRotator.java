/*
 * Runs as a timer task that cycles an image view through banner items, decoding each image to
 * screen width and posting it to the UI thread. Clicks report the item at the current index, which
 * the timer task also changes. The first run shows item zero; later runs advance and wrap. The
 * handler hears of a shown sponsor on the first run, and on later runs only when there are several
 * banners.
 */
package de.elmenex.module.android.bannerengine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.util.BitmapUtils;
import de.elmenex.module.android.bannerengine.handler.BannerHandler;

import java.util.List;
import java.util.TimerTask;

public class BannerRotator extends TimerTask implements View.OnClickListener {

    /**
     * The rotation index to the current banner.
     */
    private int index;

    /**
     * A flag whether this item will be used the first time.
     */
    private boolean firstRun;

    /**
     * The activity used for this rotation item.
     */
    private Activity activity;

    private ImageView imageView;

    private List<BannerItem> banners;

    private BannerManager listener;

    private BannerHandler controller;

    private int emptyVisibility;

    /**
     * Banners must be non-empty, since run and onClick index into the list and the modulo divides
     * by its size.
     */
    public BannerRotator(Activity activity, ImageView imageView, BannerManager listener, BannerHandler controller, List<BannerItem> banners, int emptyVisibility) {
        this.activity = activity;
        this.imageView = imageView;
        this.banners = banners;
        this.listener = listener;
        this.controller = controller;
        this.emptyVisibility = emptyVisibility;

        firstRun = true;

        imageView.setOnClickListener(this);
    }

    private void showBitmap(final Bitmap bitmap) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bitmap == null) {
                    // A null bitmap applies emptyVisibility instead of leaving the previous image
                    // shown.
                    imageView.setVisibility(emptyVisibility);
                } else {
                    imageView.setImageBitmap(bitmap);
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        listener.handleBannerClick(banners.get(index));
    }

    @Override
    public void run() {
        // do not change the index at the first run
        if (!firstRun) {
            // With three banners the index goes 0, 1, 2, 0; with one it stays 0.
            index = (index + 1) % banners.size();
        }

        final BannerItem item = banners.get(index);

        showBitmap(BitmapUtils.decodeScreenWidth(activity, item.getImagePath(), false));

        if (banners.size() > 1 || firstRun) {
            controller.onSponsorShown(item);
        }

        firstRun = false;
    }

}
