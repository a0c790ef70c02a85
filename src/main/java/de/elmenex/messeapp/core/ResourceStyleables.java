/*
 * Republishes the core's R.styleable arrays and indexes under prefixed names, for custom views
 * reading their XML attributes. An int[] is passed to obtainStyledAttributes, and each index then
 * selects one attribute's value from the resulting TypedArray.
 */
package de.elmenex.messeapp.core;

/**
 * Styleable attribute arrays and the attribute indexes within them; each name is the custom
 * view's prefix followed by the R.styleable name.
 */
public final class ResourceStyleables {
	/**
	 * An index is only meaningful with the TypedArray from its own array: bs_BottomSheet_title
	 * reads from bs_BottomSheet, while chv_CollapsibleHeaderView_title and
	 * tcv_TitledCardView_title are distinct indexes into their own arrays.
	 */
	public static final int[] bs_BottomSheet = R.styleable.BottomSheet;
	/**
	 * Index values are positions within the array, not the attribute ids stored in it.
	 */
	public static final int bs_BottomSheet_showCloseButton = R.styleable.BottomSheet_showCloseButton;
	public static final int bs_BottomSheet_subtitle = R.styleable.BottomSheet_subtitle;
	public static final int bs_BottomSheet_title = R.styleable.BottomSheet_title;
	public static final int[] chv_CollapsibleHeaderView = R.styleable.CollapsibleHeaderView;
	public static final int chv_CollapsibleHeaderView_icon = R.styleable.CollapsibleHeaderView_icon;
	/**
	 * The four iconStart entries give the start icon's height, width and two margins, each read by
	 * its own index.
	 */
	public static final int chv_CollapsibleHeaderView_iconStart_height = R.styleable.CollapsibleHeaderView_iconStart_height;
	public static final int chv_CollapsibleHeaderView_iconStart_marginEnd = R.styleable.CollapsibleHeaderView_iconStart_marginEnd;
	public static final int chv_CollapsibleHeaderView_iconStart_marginStart = R.styleable.CollapsibleHeaderView_iconStart_marginStart;
	public static final int chv_CollapsibleHeaderView_iconStart_width = R.styleable.CollapsibleHeaderView_iconStart_width;
	public static final int chv_CollapsibleHeaderView_subtitle = R.styleable.CollapsibleHeaderView_subtitle;
	public static final int chv_CollapsibleHeaderView_title = R.styleable.CollapsibleHeaderView_title;
	public static final int[] civ_CropImageView = R.styleable.CropImageView;
	/**
	 * The attribute itself carries the civ_ prefix, so the prefix appears twice in this name.
	 */
	public static final int civ_CropImageView_civ_crop = R.styleable.CropImageView_civ_crop;
	public static final int[] iv_IconView = R.styleable.IconView;
	public static final int iv_IconView_iconDisplayMode = R.styleable.IconView_iconDisplayMode;
	public static final int iv_IconView_logoUrl = R.styleable.IconView_logoUrl;
	public static final int iv_IconView_placeHolderText = R.styleable.IconView_placeHolderText;
	public static final int iv_IconView_src = R.styleable.IconView_src;
	public static final int[] pv_PieView = R.styleable.PieView;
	public static final int pv_PieView_circleColor = R.styleable.PieView_circleColor;
	public static final int pv_PieView_pieColor = R.styleable.PieView_pieColor;
	public static final int[] tatv_TimeAwareDateTextView = R.styleable.TimeAwareDateTextView;
	public static final int tatv_TimeAwareDateTextView_dateFormat = R.styleable.TimeAwareDateTextView_dateFormat;
	public static final int tatv_TimeAwareDateTextView_omitDate = R.styleable.TimeAwareDateTextView_omitDate;
	public static final int tatv_TimeAwareDateTextView_omitYear = R.styleable.TimeAwareDateTextView_omitYear;
	public static final int[] tcv_TitledCardView = R.styleable.TitledCardView;
	public static final int tcv_TitledCardView_collapseText = R.styleable.TitledCardView_collapseText;
	public static final int tcv_TitledCardView_collapsed = R.styleable.TitledCardView_collapsed;
	public static final int tcv_TitledCardView_collapsible = R.styleable.TitledCardView_collapsible;
	public static final int tcv_TitledCardView_expandText = R.styleable.TitledCardView_expandText;
	public static final int tcv_TitledCardView_linkIcon = R.styleable.TitledCardView_linkIcon;
	public static final int tcv_TitledCardView_linkText = R.styleable.TitledCardView_linkText;
	public static final int tcv_TitledCardView_staticViewsCount = R.styleable.TitledCardView_staticViewsCount;
	public static final int tcv_TitledCardView_title = R.styleable.TitledCardView_title;
}
