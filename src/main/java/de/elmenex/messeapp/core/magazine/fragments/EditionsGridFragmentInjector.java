/*
 * Static setters writing injected values straight into an EditionsGridFragment's public fields:
 * the magazine id and page repository read in setupViews, and the edition loader used by onResume.
 */
package de.elmenex.messeapp.core.magazine.fragments;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.magazine.webloader.EditionLoader;

public final class EditionsGridFragmentInjector
{

	public static void setMagazineId(EditionsGridFragment receiver, String value) {
		receiver.magazineId = value;
	}

	public static void setWebLoader(EditionsGridFragment receiver, EditionLoader value) {
		receiver.webLoader = value;
	}

	public static void setRepository(EditionsGridFragment receiver, PageManager value) {
		receiver.repository = value;
	}

}
