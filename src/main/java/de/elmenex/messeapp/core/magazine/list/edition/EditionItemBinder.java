/*
 * Binds one edition's data to a grid item view and reacts to taps on that item. bind fills in the
 * titles and loads the preview image. It also shows the download state and the stored read state.
 * onEditionClick then does one of three things: it cancels a running download, starts one with an
 * EditionDownloadListener that redraws the same item's views, or opens the detail page. The static
 * pendingEditionIds set is shared by every binder and every listener. Taps add ids to it and
 * listener callbacks remove them, so a tap can tell whether its edition is loading.
 */
package de.elmenex.messeapp.core.magazine.list.edition;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;

import com.squareup.picasso.Picasso;

import app.util.ByteFormat;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.magazine.navigation.EditionDetailBuilder;
import de.elmenex.messeapp.core.magazine.webloader.EditionLoader;
import de.elmenex.messeapp.core.model.magazine.Edition;
import de.elmenex.messeapp.core.model.magazine.EditionManager;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class EditionItemBinder
{
	/**
	 * List of edition ids that are triggered to load.
	 */
	private static Set<String> pendingEditionIds = Collections.synchronizedSet(new HashSet<String>());

	/**
	 * Builds the edition detail page when a downloaded edition is tapped.
	 */
	private PageManager		navigator;
	/**
	 * Supplies each edition's stored read state, which picks bold or normal text and fills the
	 * read progress bar.
	 */
	private EditionManager	editionStore;
	private String			baseUrl;

	/**
	 * @param baseUrl
	 *            Base url to resolve relative image urls from editions.
	 */
	public EditionItemBinder(PageManager navigator, EditionManager editionStore, String baseUrl)
	{
		this.navigator = navigator;
		this.editionStore = editionStore;
		this.baseUrl = baseUrl;
	}

	/**
	 * Shows the download icon, overlay and file size for editions not on the device, and hides
	 * them once downloaded. The status icon becomes INVISIBLE rather than GONE, so it keeps its
	 * space in the layout.
	 */
	private void bindDownloadState(View view, Edition edition)
	{
		ImageView downloadStatusIcon = view.findViewById(ViewIds.download_status);
		ImageView downloadCircleIcon = view.findViewById(ViewIds.download_circle);
		TextView downloadSize = view.findViewById(ViewIds.download_size);
		View downloadOverlayIcon = view.findViewById(ViewIds.preview_icon_overlay);

		if (AppHolder.component.getEditionLoader().isEditionDownloaded(edition))
		{
			downloadStatusIcon.setVisibility(View.INVISIBLE);

			setViewHidden(downloadCircleIcon, true);
			setViewHidden(downloadSize, true);
			setViewHidden(downloadOverlayIcon, true);
		}
		else
		{
			downloadStatusIcon.setVisibility(View.VISIBLE);
			downloadStatusIcon.setImageResource(DrawableResources.magazine_icon_download);

			setViewHidden(downloadOverlayIcon, false);
			setViewHidden(downloadSize, false);
			// The size goes through setTextSafely, so a layout without a size view is skipped
			// instead of failing.
			setTextSafely(downloadSize, ByteFormat.humanReadableByteCount(edition.getFileSize(), true));
		}
	}

	/**
	 * Hides the bar for unopened editions. Otherwise it shows the stored progress on a 0 to 100
	 * scale, so a value of 40 fills two fifths of the bar.
	 */
	private void bindReadProgress(ProgressBar readProgress, Edition edition)
	{
		ScheduleEntry readState = editionStore.store(edition);
		if (!readState.isOpened())
		{
			readProgress.setVisibility(View.INVISIBLE);
			return;
		}

		readProgress.setVisibility(View.VISIBLE);
		readProgress.setMax(100);
		readProgress.setProgress(readState.getReadProgress());
	}

	private void setTextSafely(TextView textView, String text)
	{
		if (textView == null)
		{
			return;
		}

		textView.setText(text);
	}

	/**
	 * Gives the preview the same name that onEditionClick passes to the scene transition, so the
	 * image can animate into the detail page. Transition names need API 21, hence the early
	 * return.
	 */
	private void applyTransitionName(ImageView backgroundImage)
	{
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
		{
			return;
		}

		backgroundImage.setTransitionName("previewImage");
	}

	private void setTextStyle(TextView textView, final int typeface)
	{
		if (textView == null)
		{
			return;
		}

		// The style is passed along with the face, so BOLD gives the default bold face and NORMAL
		// gives the default face.
		Typeface face = typeface == Typeface.BOLD ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
		textView.setTypeface(face, typeface);
	}

	/**
	 * Helper View.setVisibility for all views.
	 * 
	 * @param view
	 *            to get view.setVisibility called on, if null do nothing.
	 * @param hide
	 *            true to set View.GONE otherwise View.VISIBLE.
	 */
	private void setViewHidden(View view, boolean hide)
	{
		if (view != null)
		{
			view.setVisibility(hide ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * Does nothing for unavailable editions, so the view keeps whatever it showed before.
	 * Otherwise every part of the item is set from the current edition and its stored state.
	 */
	public void bind(View view, Edition edition)
	{
		if (!edition.isAvailable())
		{
			return;
		}

		TextView textTitle = view.findViewById(ViewIds.title);
		TextView textSubtitle = view.findViewById(ViewIds.subtitle);
		TextView textShorttitle = view.findViewById(ViewIds.shorttitle);

		setTextSafely(textTitle, edition.getTitle());
		setTextSafely(textSubtitle, edition.getSubtitle());
		setTextSafely(textShorttitle, edition.getShortTitle());

		ImageView backgroundImage = view.findViewById(ViewIds.preview_icon);
		// The URL is a plain concatenation, so baseUrl must end with a separator: base "b/" and
		// path "p.jpg" give "b/pdfs/p.jpg".
		Picasso.with(AppHolder.component.getContext()).load(baseUrl + "pdfs/" + edition.getPreviewImagePath()).into(backgroundImage);

		bindDownloadState(view, edition);
		applyTransitionName(backgroundImage);

		// Make font bold if edition was not opened yet
		if (editionStore.store(edition).isOpened())
		{
			setTextStyle(textTitle, Typeface.NORMAL);
			setTextStyle(textSubtitle, Typeface.NORMAL);
			setTextStyle(textShorttitle, Typeface.NORMAL);
		}
		else
		{
			setTextStyle(textTitle, Typeface.BOLD);
			setTextStyle(textSubtitle, Typeface.BOLD);
			setTextStyle(textShorttitle, Typeface.BOLD);
		}

		bindReadProgress((ProgressBar) view.findViewById(ViewIds.edition_read_progress), edition);
	}

	/**
	 * A tap on a pending edition cancels its download. A tap on an edition that is not downloaded
	 * starts a download and records the id. A tap on a downloaded edition opens the detail page,
	 * but only if no download of any edition is pending; otherwise it is ignored.
	 */
	public void onEditionClick(View view, Edition edition)
	{
		EditionLoader editionLoader = AppHolder.component.getEditionLoader();

		if (pendingEditionIds.contains(edition.getId()))
		{
			// Cancel the running download
			editionLoader.cancelDownload(edition.getId());
			pendingEditionIds.remove(edition.getId());
			return;
		}

		ImageView backgroundImage = view.findViewById(ViewIds.preview_icon);
		if (!editionLoader.isEditionDownloaded(edition))
		{
			// Handle download
			editionLoader.downloadEdition(edition, new EditionDownloadListener(view));
			// The listener is constructed, switching the item to its loading look, before
			// downloadEdition runs; the id is added afterwards.
			pendingEditionIds.add(edition.getId());
		}
		else if (pendingEditionIds.isEmpty())
		{
			// Use zoom transition if SDK >= 21
			ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(AppHolder.component.getCurrentActivity(), backgroundImage, "previewImage");

			AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.NAVIGATE, "openEdition", edition.getId());

			// Start detail activity
			EditionDetailBuilder editionDetailPageBuilder = this.navigator.createEditionDetailActivityPageItem();
			editionDetailPageBuilder.setEditionId(edition.getId());
			editionDetailPageBuilder.setActivityOptions(options);
			editionDetailPageBuilder.build().displayPage();
		}
	}

	/**
	 * Download listener that update view contents.
	 */
	private class EditionDownloadListener implements EditionLoader.DownloadListener
	{
		private ProgressBar	progressBar;
		private ImageView	downloadStatusIcon;
		private ImageView	downloadCircleIcon;
		private TextView	downloadSize;
		private ImageView	downloadOverlayIcon;

		/**
		 * Looks up the item's views once, so every later callback updates this same view object.
		 * It then hides the size text and shows the spinner.
		 */
		EditionDownloadListener(View view)
		{
			this.progressBar = view.findViewById(ViewIds.download_progress);
			this.downloadStatusIcon = view.findViewById(ViewIds.download_status);
			this.downloadCircleIcon = view.findViewById(ViewIds.download_circle);
			this.downloadSize = view.findViewById(ViewIds.download_size);
			this.downloadOverlayIcon = view.findViewById(ViewIds.preview_icon_overlay);

			this.setViewHidden(downloadSize, true);

			showLoadingState();
		}

		private void showLoadingState()
		{
			downloadStatusIcon.setImageResource(DrawableResources.magazine_icon_download_load);
			downloadStatusIcon.setVisibility(View.INVISIBLE);

			this.setViewHidden(downloadCircleIcon, true);
			progressBar.setVisibility(View.VISIBLE);
		}

		private void setViewHidden(View view, boolean hidden)
		{
			if (view != null)
			{
				view.setVisibility(hidden ? View.GONE : View.VISIBLE);
			}
		}

		/**
		 * Replaces the spinner with the status and circle icons and picks one of nine circle
		 * images in eighths, each threshold exclusive. For example, 300 of 400 bytes gives 0.75,
		 * which is not above 0.750, so the 0625 image is used.
		 */
		private void showProgress(double progress)
		{
			progressBar.setVisibility(View.GONE);
			downloadStatusIcon.setVisibility(View.VISIBLE);

			setViewHidden(downloadCircleIcon, false);

			if (progress > 0.99)
			{
				downloadCircleIcon.setImageResource(DrawableResources.magazine_icon_download_circle1000);
			}
			else if (progress > 0.875)
			{
				downloadCircleIcon.setImageResource(DrawableResources.magazine_icon_download_circle0875);
			}
			else if (progress > 0.750)
			{
				downloadCircleIcon.setImageResource(DrawableResources.magazine_icon_download_circle0750);
			}
			else if (progress > 0.625)
			{
				downloadCircleIcon.setImageResource(DrawableResources.magazine_icon_download_circle0625);
			}
			else if (progress > 0.500)
			{
				downloadCircleIcon.setImageResource(DrawableResources.magazine_icon_download_circle0500);
			}
			else if (progress > 0.375)
			{
				downloadCircleIcon.setImageResource(DrawableResources.magazine_icon_download_circle0375);
			}
			else if (progress > 0.250)
			{
				downloadCircleIcon.setImageResource(DrawableResources.magazine_icon_download_circle0250);
			}
			else if (progress > 0.125)
			{
				downloadCircleIcon.setImageResource(DrawableResources.magazine_icon_download_circle0125);
			}
			else
			{
				downloadCircleIcon.setImageResource(DrawableResources.magazine_icon_download_circle0000);
			}
		}

		@Override
		public void onDownloaded(Edition edition)
		{
			// Dropping the id lets later taps open the edition instead of cancelling it. The views
			// then match the downloaded look from bindDownloadState.
			pendingEditionIds.remove(edition.getId());

			downloadStatusIcon.setVisibility(View.INVISIBLE);
			downloadCircleIcon.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);

			setViewHidden(downloadOverlayIcon, true);
		}

		@Override
		public void onDownloadFailed(Edition edition, Exception ex)
		{
			// Restores the not-downloaded look so another tap can retry, then reports the failure
			// in a long toast.
			pendingEditionIds.remove(edition.getId());

			downloadStatusIcon.setImageResource(DrawableResources.magazine_icon_download);
			downloadCircleIcon.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);

			downloadStatusIcon.setVisibility(View.VISIBLE);
			setViewHidden(downloadSize, false);

			setViewHidden(downloadOverlayIcon, false);

			Toast.makeText(AppHolder.component.getContext(), StringResourceIds.magazine_toast_loading_edition_failed, Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancelled(Edition edition)
		{
			// Same restore as a failed download, without the toast.
			pendingEditionIds.remove(edition.getId());

			downloadStatusIcon.setImageResource(DrawableResources.magazine_icon_download);
			downloadCircleIcon.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);

			downloadStatusIcon.setVisibility(View.VISIBLE);
			setViewHidden(downloadSize, false);

			setViewHidden(downloadOverlayIcon, false);
		}

		@Override
		public void onProgress(String downloadId, long downloaded, long total)
		{
			// Fraction completed; for example, 200 of 800 bytes gives 0.25.
			final double progress = (double) downloaded / (double) total;

			// View changes must run on the UI thread, so the update is posted through the current
			// activity; when there is no activity, this update is dropped.
			Activity activity = AppHolder.component.getCurrentActivity();
			if (activity == null)
			{
				return;
			}

			activity.runOnUiThread(() -> showProgress(progress));
		}
	}
}
