/*
 * Full-screen activity that shows one banner image for a time given by the launching intent, then
 * closes. It finishes with result code 0 on timeout or on a close-button tap, and with 1 when the
 * image itself is tapped. On destroy it frees the image bitmaps and posts a BannerEntry on the
 * EventBus carrying that code, the place name and the banner index. BannerManager uses that event
 * to record the closing time and, for code 1, to handle the banner click.
 */
package de.elmenex.module.android.bannerengine;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.BitmapUtils;

import de.elmenex.module.android.bannerengine.model.BannerEntry;

import org.greenrobot.eventbus.EventBus;

/**
 * 
 * Splash screen which shows a banner for a limited time
 * 
 */

public class SplashActivity extends AppCompatActivity {

	private ImageView splashScreen;
	private ImageView contentView;
	private ImageView footerView;

	private Handler handler;

	/**
	 * Stays 0 unless the image was tapped; it is read again in onDestroy.
	 */
	private int resultCode;
	private int bannerIndex;
	private String placeId;
	private String imagePath;

	// recycles the bitmaps of all image views
	private void clearImages() {
		// Each view gets its own try, so a missing or non-bitmap drawable on one view does not
		// stop the others from being recycled.
		try {
			BitmapDrawable bd = (BitmapDrawable) splashScreen.getDrawable();
			bd.getBitmap().recycle();
			splashScreen.setImageDrawable(null);
		} catch (Exception e) {
		}

		try {
			BitmapDrawable bd = (BitmapDrawable) contentView.getDrawable();
			bd.getBitmap().recycle();
			contentView.setImageDrawable(null);
		} catch (Exception e) {
		}

		try {
			BitmapDrawable bd = (BitmapDrawable) footerView.getDrawable();
			bd.getBitmap().recycle();
			footerView.setImageDrawable(null);
		} catch (Exception e) {
		}
	}

	private void showBanner() {
		Bitmap decodeScreenWidth = BitmapUtils.decodeScreenWidth(this, imagePath, false);
		splashScreen.setImageBitmap(decodeScreenWidth);
		splashScreen.setScaleType(ImageView.ScaleType.FIT_CENTER);

		final View closeButton = findViewById(ViewIds.splashCloseButton);
		closeButton.setVisibility(View.VISIBLE);
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removing the pending callbacks cancels the timeout runnable, so it cannot finish
				// the activity a second time.
				handler.removeCallbacksAndMessages(null);
				finishWithResult(0);
			}
		});
		splashScreen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				handler.removeCallbacksAndMessages(null);
				finishWithResult(1);
			}
		});
	}

	public void finishWithResult(int code) {
		resultCode = code;
		super.finish();
	}

	/*
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceIds.activity_splash);

		long duration;
		Bundle bundle = getIntent().getExtras();
		// The extras are written by BannerManager.showSplashBanner; the duration is in
		// milliseconds, so a DISPLAY_TIME of 5 gives 5000.
		duration = bundle.getLong("SplashBannerDuration");
		bannerIndex = bundle.getInt("SplashBannerIndex");
		placeId = bundle.getString("SplashBannerPlaceId");
		imagePath = bundle.getString("SplashBannerImagePath");

		handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				setResult(RESULT_CANCELED, null);
				finishWithResult(0);
			}
		}, duration);

		splashScreen = (ImageView) findViewById(ViewIds.splashscreen);
		contentView = (ImageView) findViewById(ViewIds.splashscreenContent);
		footerView = (ImageView) findViewById(ViewIds.splashscreenContentFooter);
		showBanner();
	}

	@Override
	public void onDestroy() {
		clearImages();
		Runtime.getRuntime().gc();
		super.onDestroy();
		// Posted last, after the bitmaps are recycled; bannerIndex is the random item index
		// BannerManager chose when it launched the splash.
		EventBus.getDefault().post(new BannerEntry(resultCode, placeId, bannerIndex));
	}
}
