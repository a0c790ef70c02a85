/*
 * Re-exports menu resource ids from R.menu as static constants, one per menu resource. Each value
 * is the kind of id MenuInflater.inflate takes to fill a menu, not an id of a single view or item.
 */
package de.elmenex.messeapp.core;

/**
 * Field names match the R.menu entries they copy, so renaming a menu resource means renaming its
 * constant here too.
 */
public final class IdResIds {
	public static final int article = R.menu.article;
	public static final int download_contacts = R.menu.download_contacts;
	public static final int edition = R.menu.edition;
	public static final int event_switcher_list = R.menu.event_switcher_list;
	public static final int event_switcher_timeline = R.menu.event_switcher_timeline;
	public static final int export_favorites = R.menu.export_favorites;
	public static final int favorite_toggle = R.menu.favorite_toggle;
	public static final int hall_menu = R.menu.hall_menu;
	public static final int image = R.menu.image;
	public static final int list_favorite = R.menu.list_favorite;
	public static final int list_select_all = R.menu.list_select_all;
	public static final int listselection = R.menu.listselection;
	public static final int muteconversation = R.menu.muteconversation;
	public static final int options = R.menu.options;
	public static final int profile = R.menu.profile;
	public static final int profile_save = R.menu.profile_save;
	public static final int routing = R.menu.routing;
	public static final int search = R.menu.search;
	public static final int share = R.menu.share;
}
