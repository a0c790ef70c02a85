package de.elmenex.module.android.bannerengine;

/**
 * 
 * a pojo for banners extended with some additional information
 * 
 */

public class BannerItem {

	/**
	 * Id, image path and owning place are fixed at construction, while link and target may be set
	 * later.
	 */
	private BannerConfig place;
	private String bannerId;
	private String imagePath;
	/**
	 * BannerManager ignores clicks on this banner when the link is blank or equals "none" in any
	 * case.
	 */
	private String link;
	private String target;
	/**
	 * Has no setter and is not set by the constructor, so it keeps its default of 0.
	 */
	private int priority;

	public BannerItem(String id, String imagePath, BannerConfig bannerPlace) {
		bannerId = id;
		this.imagePath = imagePath;
		place = bannerPlace;
	}

	public BannerConfig getPlace() {
		return place;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getBannerId() {
		return bannerId;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public int getPriority() {
		return priority;
	}
}
