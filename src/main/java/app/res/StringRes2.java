/*
 * Groups int constants under fixed names for other code to read, with no methods or instances.
 * Most fields are given their value where they are declared, which makes them compile-time
 * constants that javac copies into each class reading them, so a changed value reaches those
 * readers only after they are recompiled. One field is a blank final set in the static
 * initializer, so readers fetch it from this class at run time, and the first such read
 * initializes the class. Across all fields, values rise in the same order as the names sort by
 * character code.
 */
package app.res;

public final class StringRes2 {
  public static final int abc_action_bar_home_description = 2131820544;
  public static final int abc_action_bar_up_description = 2131820545;
  public static final int abc_action_menu_overflow_description = 2131820546;
  public static final int abc_action_mode_done = 2131820547;
  public static final int abc_activity_chooser_view_see_all = 2131820548;
  public static final int abc_activitychooserview_choose_application = 2131820549;
  public static final int abc_capital_off = 2131820550;
  public static final int abc_capital_on = 2131820551;
  public static final int abc_menu_alt_shortcut_label = 2131820552;
  public static final int abc_menu_ctrl_shortcut_label = 2131820553;
  public static final int abc_menu_delete_shortcut_label = 2131820554;
  public static final int abc_menu_enter_shortcut_label = 2131820555;
  public static final int abc_menu_function_shortcut_label = 2131820556;
  public static final int abc_menu_meta_shortcut_label = 2131820557;
  public static final int abc_menu_shift_shortcut_label = 2131820558;
  public static final int abc_menu_space_shortcut_label = 2131820559;
  public static final int abc_menu_sym_shortcut_label = 2131820560;
  public static final int abc_prepend_shortcut_label = 2131820561;
  public static final int abc_search_hint = 2131820562;
  public static final int abc_searchview_description_clear = 2131820563;
  public static final int abc_searchview_description_query = 2131820564;
  public static final int abc_searchview_description_search = 2131820565;
  public static final int abc_searchview_description_submit = 2131820566;
  public static final int abc_searchview_description_voice = 2131820567;
  public static final int abc_shareactionprovider_share_with = 2131820568;
  public static final int abc_shareactionprovider_share_with_application = 2131820569;
  public static final int abc_toolbar_collapse_description = 2131820570;
  /**
   * Blank final: it has no initializer here and must be assigned exactly once in the static block
   * below, or compilation fails. Because it is not a compile-time constant, it cannot be used as a
   * switch case label or an annotation value.
   */
  public static final int action_search;
  /**
   * Values jump here from 2131820570 to 2131820584, so the numbers are not contiguous and one
   * value cannot be worked out from a neighbour's.
   */
  public static final int appbar_scrolling_view_behavior = 2131820584;
  public static final int bottom_sheet_behavior = 2131820592;
  public static final int character_counter_content_description = 2131820673;
  public static final int character_counter_pattern = 2131820675;
  public static final int fab_transformation_scrim_behavior = 2131820820;
  public static final int fab_transformation_sheet_behavior = 2131820821;
  public static final int hide_bottom_view_on_scroll_behavior = 2131820907;
  public static final int list_empty_subtitle = 2131820971;
  public static final int list_empty_title = 2131820972;
  public static final int mtrl_chip_close_icon_content_description = 2131821106;
  public static final int password_toggle_content_description = 2131821160;
  public static final int path_password_eye = 2131821161;
  public static final int path_password_eye_mask_strike_through = 2131821162;
  public static final int path_password_eye_mask_visible = 2131821163;
  public static final int path_password_strike_through = 2131821164;
  public static final int search_hint = 2131821301;
  public static final int search_menu_title = 2131821302;
  public static final int status_bar_notification_info_overflow = 2131821334;

  static {
    // 2131820571 falls between abc_toolbar_collapse_description (2131820570) and
    // appbar_scrolling_view_behavior (2131820584), which matches where the name sorts. ViewIds
    // declares a field with the same name but a different value, so code using both must qualify
    // them by class name.
    action_search = 2131820571;
  }
}
