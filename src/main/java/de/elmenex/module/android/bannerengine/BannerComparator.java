package de.elmenex.module.android.bannerengine;

import java.util.Comparator;

/**
 * Orders banners by priority, highest first. The sort is stable, so banners of equal priority
 * keep the order the handler gave them.
 */
class BannerComparator implements Comparator<BannerItem> {

	@Override
	public int compare(BannerItem first, BannerItem second) {
		// The arguments are swapped to sort in descending order. Integer.compare avoids the
		// overflow a subtraction could give.
		return Integer.compare(second.getPriority(), first.getPriority());
	}
}
