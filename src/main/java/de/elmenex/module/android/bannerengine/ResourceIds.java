package de.elmenex.module.android.bannerengine;

import de.elmenex.messeapp.core.R;

/**
 * Layout resource ids used by the banner engine.
 */
public final class ResourceIds {
	public static final int activity_splash = R.layout.activity_splash;
}
