/*
 * Exposes three R.array resource ids as constants; resolve each through Resources to get the array
 * contents.
 */
package de.elmenex.messeapp.core;

public final class IntegerResIds {
	public static final int topicday_subtitles = R.array.topicday_subtitles;
	public static final int match_profile_areas_of_responsibility = R.array.match_profile_areas_of_responsibility;
	public static final int match_profile_positions = R.array.match_profile_positions;
}
