package de.elmenex.module.android.bannerengine.handler;

import de.elmenex.module.android.bannerengine.BannerConfig;
import de.elmenex.module.android.bannerengine.BannerItem;

import java.sql.SQLException;
import java.util.List;

/**
 * The app's side of the banner engine: supplies the banners of a place and is told when a banner
 * is shown or clicked.
 */
public interface BannerHandler {

	/**
	 * Loads the banners configured for the given place.
	 *
	 * @param bannerPlace the place to load the banners for
	 * @return the banners of the place, empty if it has none
	 * @throws SQLException if the banners cannot be read from the store
	 */
	List<BannerItem> loadSponsors(BannerConfig bannerPlace) throws SQLException;

	/**
	 * Called once for each banner that SponsorGalleryView adds, that is, each one whose image
	 * decoded.
	 */
	void onSponsorShown(BannerItem banner);

	/**
	 * Called from the banner's click listener, on the main thread.
	 */
	void onSponsorClick(BannerItem banner);
}
