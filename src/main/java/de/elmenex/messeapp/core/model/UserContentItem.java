/*
 * Read access to an item's title, notes and scheduled timestamp, plus a writable favorite
 * timestamp.
 */
package de.elmenex.messeapp.core.model;

public interface UserContentItem {
	String getTitle();

	String getNotes();

	long getFavoriteTimestamp();
	void setFavoriteTimestamp(long timestamp);

	long getScheduledTimestamp();
}
