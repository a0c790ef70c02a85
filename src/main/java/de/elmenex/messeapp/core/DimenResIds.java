/*
 * Collects integer resource ids from R.integer as named static constants, so other code can refer
 * to them through this class. Each field holds a resource id, not the integer value itself. The
 * actual number comes from resolving the id against Resources at run time, so it follows whichever
 * qualifier-specific value applies on the device. The class has no state or behaviour beyond these
 * constants, and no call order matters.
 */
package de.elmenex.messeapp.core;

/**
 * Every field copies the R.integer entry of the same name. New entries should follow that pattern
 * so a constant can always be found by its resource name.
 */
public final class DimenResIds {
    /**
     * Reading any of these needs a Resources object, for example
     * context.getResources().getInteger(DimenResIds.magazine_grid_columns). Using the field
     * directly as a count or duration would use the id number, not the configured value.
     */
    public static final int abc_config_activityDefaultDur = R.integer.abc_config_activityDefaultDur;
    public static final int abc_config_activityShortDur = R.integer.abc_config_activityShortDur;
    public static final int appcore_version = R.integer.appcore_version;
    public static final int app_bar_elevation_anim_duration = R.integer.app_bar_elevation_anim_duration;
    public static final int bottom_sheet_slide_duration = R.integer.bottom_sheet_slide_duration;
    public static final int cancel_button_image_alpha = R.integer.cancel_button_image_alpha;
    public static final int config_tooltipAnimTime = R.integer.config_tooltipAnimTime;
    public static final int design_snackbar_text_max_lines = R.integer.design_snackbar_text_max_lines;
    public static final int design_tab_indicator_anim_duration_ms = R.integer.design_tab_indicator_anim_duration_ms;
    public static final int google_play_services_version = R.integer.google_play_services_version;
    public static final int hide_password_duration = R.integer.hide_password_duration;
    public static final int magazine_grid_columns = R.integer.magazine_grid_columns;
    public static final int mtrl_badge_max_character_count = R.integer.mtrl_badge_max_character_count;
    public static final int mtrl_btn_anim_delay_ms = R.integer.mtrl_btn_anim_delay_ms;
    public static final int mtrl_btn_anim_duration_ms = R.integer.mtrl_btn_anim_duration_ms;
    public static final int mtrl_calendar_header_orientation = R.integer.mtrl_calendar_header_orientation;
    public static final int mtrl_calendar_selection_text_lines = R.integer.mtrl_calendar_selection_text_lines;
    public static final int mtrl_calendar_year_selector_span = R.integer.mtrl_calendar_year_selector_span;
    public static final int mtrl_card_anim_delay_ms = R.integer.mtrl_card_anim_delay_ms;
    public static final int mtrl_card_anim_duration_ms = R.integer.mtrl_card_anim_duration_ms;
    public static final int mtrl_chip_anim_duration = R.integer.mtrl_chip_anim_duration;
    public static final int mtrl_tab_indicator_anim_duration_ms = R.integer.mtrl_tab_indicator_anim_duration_ms;
    public static final int show_password_duration = R.integer.show_password_duration;
    public static final int status_bar_notification_info_maxnum = R.integer.status_bar_notification_info_maxnum;
    public static final int viewfinder_border_length = R.integer.viewfinder_border_length;
    public static final int viewfinder_border_width = R.integer.viewfinder_border_width;
}
