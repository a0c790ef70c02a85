package de.elmenex.module.android.bannerengine.model;

/**
 * Posted on the event bus when a splash banner closes: id is the close code (1 when the banner
 * was tapped, 0 otherwise), name the banner place and order the index of the banner shown.
 */
public class BannerEntry {

	public final int id;
	public final String name;
	public final int order;

	/**
	 * All values are final, so a posted entry cannot change afterwards.
	 */
	public BannerEntry(int id, String name, int order) {
		this.id = id;
		this.name = name;
		this.order = order;
	}
}
