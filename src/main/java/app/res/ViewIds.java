/*
 * Maps fixed names to int values, with no methods or instances; the class only supplies constants
 * to code that reads them. Fields with a value at their declaration are compile-time constants
 * that javac copies into the classes that read them, so changing one needs those readers
 * recompiled. The last twenty fields are blank finals set in the static initializer, so each read
 * of them goes through this class at run time. Across both groups, the values rise in the
 * character-code order of the names, so no two fields share a value.
 */
package app.res;

public final class ViewIds {
  public static final int accessibility_action_clickable_span = 2131361807;
  /**
   * Names sort as strings, not numbers, so _10 through _19 fall between _1 and _2 and take values
   * in that order: _1 is 2131361809, _10 is 2131361810, _19 is 2131361819 and _2 is 2131361820.
   */
  public static final int accessibility_custom_action_0 = 2131361808;
  public static final int accessibility_custom_action_1 = 2131361809;
  public static final int accessibility_custom_action_10 = 2131361810;
  public static final int accessibility_custom_action_11 = 2131361811;
  public static final int accessibility_custom_action_12 = 2131361812;
  public static final int accessibility_custom_action_13 = 2131361813;
  public static final int accessibility_custom_action_14 = 2131361814;
  public static final int accessibility_custom_action_15 = 2131361815;
  public static final int accessibility_custom_action_16 = 2131361816;
  public static final int accessibility_custom_action_17 = 2131361817;
  public static final int accessibility_custom_action_18 = 2131361818;
  public static final int accessibility_custom_action_19 = 2131361819;
  public static final int accessibility_custom_action_2 = 2131361820;
  public static final int accessibility_custom_action_20 = 2131361821;
  public static final int accessibility_custom_action_21 = 2131361822;
  public static final int accessibility_custom_action_22 = 2131361823;
  public static final int accessibility_custom_action_23 = 2131361824;
  public static final int accessibility_custom_action_24 = 2131361825;
  public static final int accessibility_custom_action_25 = 2131361826;
  public static final int accessibility_custom_action_26 = 2131361827;
  public static final int accessibility_custom_action_27 = 2131361828;
  public static final int accessibility_custom_action_28 = 2131361829;
  public static final int accessibility_custom_action_29 = 2131361830;
  public static final int accessibility_custom_action_3 = 2131361831;
  public static final int accessibility_custom_action_30 = 2131361832;
  public static final int accessibility_custom_action_31 = 2131361833;
  public static final int accessibility_custom_action_4 = 2131361834;
  public static final int accessibility_custom_action_5 = 2131361835;
  public static final int accessibility_custom_action_6 = 2131361836;
  public static final int accessibility_custom_action_7 = 2131361837;
  public static final int accessibility_custom_action_8 = 2131361838;
  public static final int accessibility_custom_action_9 = 2131361839;
  /**
   * action0 sorts before action_bar because the digit 0 has a lower character code than the
   * underscore, so its value 2131361840 is one below action_bar's 2131361841.
   */
  public static final int action0 = 2131361840;
  public static final int action_bar = 2131361841;
  public static final int action_bar_activity_content = 2131361842;
  public static final int action_bar_container = 2131361843;
  public static final int action_bar_root = 2131361844;
  public static final int action_bar_spinner = 2131361845;
  public static final int action_bar_subtitle = 2131361846;
  public static final int action_bar_title = 2131361847;
  public static final int action_container = 2131361848;
  public static final int action_context_bar = 2131361849;
  public static final int action_divider = 2131361850;
  /**
   * Values skip from 2131361850 to 2131361856. action_drawer_btn (2131361852) and action_empty_btn
   * (2131361853), which are set in the static block, sit inside this gap.
   */
  public static final int action_image = 2131361856;
  public static final int action_menu_divider = 2131361857;
  public static final int action_menu_presenter = 2131361858;
  public static final int action_mode_bar = 2131361859;
  public static final int action_mode_bar_stub = 2131361860;
  public static final int action_mode_close_button = 2131361861;
  /**
   * The gap between 2131361861 and 2131361867 holds action_search (2131361865). The values
   * 2131361869 and 2131361870 go to action_up_btn and action_voice_btn, just below actions at
   * 2131361871.
   */
  public static final int action_text = 2131361867;
  public static final int actions = 2131361871;
  public static final int activity_chooser_view_content = 2131361873;
  public static final int add = 2131361874;
  public static final int alertTitle = 2131361879;
  public static final int async = 2131361890;
  public static final int auto = 2131361891;
  public static final int blocking = 2131361913;
  public static final int bottom = 2131361914;
  public static final int buttonPanel = 2131361933;
  public static final int cancel_action = 2131361947;
  public static final int center = 2131361959;
  public static final int checkbox = 2131361973;
  public static final int checked = 2131361974;
  public static final int chronometer = 2131361980;
  public static final int container = 2131361992;
  public static final int content = 2131361998;
  /**
   * A name that extends another sorts after it, so contentPanel comes right after content and its
   * value is one higher.
   */
  public static final int contentPanel = 2131361999;
  public static final int coordinator = 2131362002;
  public static final int custom = 2131362004;
  public static final int customPanel = 2131362005;
  public static final int decor_content_parent = 2131362018;
  public static final int default_activity_button = 2131362021;
  public static final int design_bottom_sheet = 2131362029;
  public static final int design_menu_item_action_area = 2131362030;
  public static final int design_menu_item_action_area_stub = 2131362031;
  public static final int design_menu_item_text = 2131362032;
  public static final int design_navigation_view = 2131362033;
  public static final int dialog_button = 2131362056;
  public static final int edit_query = 2131362083;
  public static final int empty_indicator = 2131362091;
  public static final int empty_indicator_icon = 2131362092;
  public static final int empty_indicator_subtitle = 2131362093;
  public static final int empty_indicator_title = 2131362094;
  public static final int end = 2131362095;
  public static final int end_padder = 2131362096;
  public static final int expand_activities_button = 2131362110;
  public static final int expanded_menu = 2131362111;
  public static final int fill = 2131362125;
  public static final int filled = 2131362128;
  public static final int fixed = 2131362130;
  public static final int forever = 2131362134;
  public static final int ghost_view = 2131362144;
  public static final int gone = 2131362148;
  public static final int group_divider = 2131362155;
  public static final int home = 2131362162;
  public static final int icon = 2131362165;
  public static final int icon_group = 2131362166;
  public static final int image = 2131362172;
  public static final int info = 2131362210;
  public static final int invisible = 2131362243;
  public static final int italic = 2131362244;
  public static final int item_touch_helper_previous_elevation = 2131362245;
  public static final int labeled = 2131362255;
  public static final int largeLabel = 2131362256;
  public static final int left = 2131362259;
  public static final int line1 = 2131362261;
  public static final int line3 = 2131362262;
  /**
   * Upper-case letters have lower character codes than the underscore, so listContainer and
   * listMode come before list_item and have lower values.
   */
  public static final int listContainer = 2131362265;
  public static final int listMode = 2131362266;
  public static final int list_item = 2131362271;
  public static final int masked = 2131362304;
  public static final int media_actions = 2131362362;
  public static final int message = 2131362373;
  public static final int mini = 2131362377;
  public static final int mtrl_child_content_container = 2131362412;
  public static final int mtrl_internal_children_alpha_tag = 2131362413;
  public static final int multiply = 2131362424;
  public static final int navigation_header_container = 2131362431;
  public static final int none = 2131362438;
  public static final int normal = 2131362439;
  public static final int notification_background = 2131362440;
  public static final int notification_main_column = 2131362441;
  public static final int notification_main_column_container = 2131362442;
  public static final int off = 2131362443;
  public static final int on = 2131362444;
  public static final int outline = 2131362448;
  public static final int packed = 2131362450;
  public static final int parallax = 2131362452;
  /**
   * parent, parentPanel and parent_matrix follow the same rule: the capital P sorts before the
   * underscore.
   */
  public static final int parent = 2131362453;
  public static final int parentPanel = 2131362454;
  public static final int parent_matrix = 2131362456;
  public static final int percent = 2131362464;
  public static final int pin = 2131362473;
  public static final int progress_circular = 2131362483;
  public static final int progress_horizontal = 2131362485;
  public static final int radio = 2131362492;
  /**
   * recyclerListViewContainer is 2131362498, one above recyclerListView (2131362497), which is
   * assigned in the static block.
   */
  public static final int recyclerListViewContainer = 2131362498;
  public static final int right = 2131362505;
  public static final int right_icon = 2131362506;
  public static final int right_side = 2131362507;
  public static final int save_non_transition_alpha = 2131362527;
  public static final int screen = 2131362531;
  /**
   * scrollIndicatorDown, scrollIndicatorUp and scrollView come before scrollable because capital
   * letters sort before lower-case ones, giving 2131362533 to 2131362535 and then 2131362538.
   */
  public static final int scrollIndicatorDown = 2131362533;
  public static final int scrollIndicatorUp = 2131362534;
  public static final int scrollView = 2131362535;
  public static final int scrollable = 2131362538;
  /**
   * searchTextView (2131362540) sorts before search_badge because T comes before the underscore,
   * so it takes a value just below this one.
   */
  public static final int search_badge = 2131362542;
  public static final int search_bar = 2131362543;
  public static final int search_button = 2131362544;
  public static final int search_close_btn = 2131362545;
  /**
   * search_layout (2131362548) fits between search_go_btn (2131362547) and search_mag_icon
   * (2131362549). search_top_bar (2131362552) fits between search_src_text (2131362551) and
   * search_voice_btn (2131362553).
   */
  public static final int search_edit_frame = 2131362546;
  public static final int search_go_btn = 2131362547;
  public static final int search_mag_icon = 2131362549;
  public static final int search_plate = 2131362550;
  public static final int search_src_text = 2131362551;
  public static final int search_voice_btn = 2131362553;
  public static final int select_dialog_listview = 2131362554;
  public static final int selected = 2131362555;
  public static final int shortcut = 2131362567;
  public static final int smallLabel = 2131362578;
  public static final int snackbar_action = 2131362584;
  public static final int snackbar_text = 2131362585;
  public static final int spacer = 2131362599;
  public static final int splashCloseButton = 2131362602;
  public static final int splashscreen = 2131362603;
  public static final int splashscreenContent = 2131362604;
  public static final int splashscreenContentFooter = 2131362605;
  public static final int split_action_bar = 2131362607;
  public static final int spread = 2131362610;
  public static final int spread_inside = 2131362611;
  public static final int src_atop = 2131362613;
  public static final int src_in = 2131362614;
  public static final int src_over = 2131362615;
  public static final int start = 2131362617;
  public static final int status_bar_latest_event_content = 2131362623;
  public static final int stretch = 2131362627;
  public static final int submenuarrow = 2131362628;
  public static final int submit_area = 2131362629;
  public static final int tabMode = 2131362636;
  public static final int tag_accessibility_actions = 2131362637;
  public static final int tag_accessibility_clickable_spans = 2131362638;
  public static final int tag_accessibility_heading = 2131362639;
  public static final int tag_accessibility_pane_title = 2131362640;
  public static final int tag_screen_reader_focusable = 2131362641;
  public static final int tag_transition_group = 2131362642;
  public static final int tag_unhandled_key_event_manager = 2131362643;
  public static final int tag_unhandled_key_listeners = 2131362644;
  /**
   * text_title (2131362724) sorts after textSpacerNoTitle (2131362653) and before
   * textinput_counter (2131362729), because the underscore comes after capital letters but before
   * lower-case ones.
   */
  public static final int text = 2131362649;
  public static final int text2 = 2131362650;
  public static final int textSpacerNoButtons = 2131362652;
  public static final int textSpacerNoTitle = 2131362653;
  public static final int textinput_counter = 2131362729;
  public static final int textinput_error = 2131362730;
  public static final int textinput_helper_text = 2131362731;
  public static final int time = 2131362735;
  public static final int title = 2131362740;
  public static final int titleDividerNoCustom = 2131362741;
  public static final int title_template = 2131362742;
  public static final int top = 2131362751;
  public static final int topPanel = 2131362754;
  public static final int touch_outside = 2131362779;
  public static final int transition_current_scene = 2131362782;
  public static final int transition_layout_save = 2131362783;
  public static final int transition_position = 2131362784;
  public static final int transition_scene_layoutid_cache = 2131362785;
  public static final int transition_transform = 2131362786;
  public static final int unchecked = 2131362800;
  public static final int uniform = 2131362801;
  public static final int unlabeled = 2131362802;
  public static final int up = 2131362803;
  public static final int view_offset_helper = 2131362807;
  public static final int visible = 2131362810;
  public static final int wrap = 2131362817;
  public static final int wrap_content = 2131362818;
  /**
   * The fields from here down are blank finals. Each must be assigned exactly once in the static
   * block, and a missing or repeated assignment fails compilation. Because they are not
   * compile-time constants, they cannot be switch case labels or annotation values.
   */
  public static final int action_drawer_btn;
  public static final int action_empty_btn;
  /**
   * StringRes2 also has an action_search field, with value 2131820571. Importing both statically
   * would make the simple name ambiguous, so qualify it by class.
   */
  public static final int action_search;
  public static final int action_up_btn;
  public static final int action_voice_btn;
  public static final int fastscroller;
  public static final int fastscroller_bubble;
  public static final int fastscroller_handle;
  public static final int progress_bar;
  public static final int progress_bar_container;
  public static final int recyclerListView;
  public static final int searchTextView;
  public static final int search_layout;
  public static final int search_top_bar;
  public static final int sponsorTabBar;
  public static final int suggestion_icon;
  public static final int suggestion_list;
  public static final int suggestion_text;
  public static final int text_title;
  public static final int transparent_view;

  static {
    // The assignments here are in a different order from the declarations. This is harmless
    // because no assignment reads another field, and all of them finish before any other class can
    // see the initialized values.
    search_top_bar                = 2131362552;
    // 2131361865 matches where action_search sorts among the action_ names declared above. It
    // differs from StringRes2.action_search, so the two are not interchangeable.
    action_search                 = 2131361865;
    suggestion_list               = 2131362632;
    suggestion_text               = 2131362633;
    // suggestion_icon, suggestion_list and suggestion_text take 2131362631 to 2131362633 in name
    // order, just after submit_area (2131362629).
    suggestion_icon               = 2131362631;
    text_title                    = 2131362724;
    // 2131361853 and 2131361852 fill the gap between action_divider (2131361850) and action_image
    // (2131361856), with drawer before empty as their names sort.
    action_empty_btn              = 2131361853;
    action_drawer_btn             = 2131361852;
    action_voice_btn              = 2131361870;
    action_up_btn                 = 2131361869;
    // fastscroller and its two suffixed names take 2131362116 to 2131362118, between expanded_menu
    // (2131362111) and fill (2131362125). The handle is assigned before the bubble, but the bubble
    // keeps the lower value because its name sorts first.
    fastscroller                  = 2131362116;
    fastscroller_handle           = 2131362118;
    fastscroller_bubble           = 2131362117;
    // 2131362787 comes right after transition_transform (2131362786), because transi sorts before
    // transp.
    transparent_view              = 2131362787;
    // progress_bar and progress_bar_container take 2131362480 and 2131362481, below
    // progress_circular (2131362483), because b sorts before c.
    progress_bar                  = 2131362480;
    progress_bar_container        = 2131362481;
    recyclerListView              = 2131362497;
    // 2131362609 sits between split_action_bar (2131362607) and spread (2131362610), matching spl,
    // spo and spr in sort order.
    sponsorTabBar                 = 2131362609;
    // 2131362540 lies between scrollable (2131362538) and search_badge (2131362542).
    searchTextView                = 2131362540;
    // 2131362548 sits between search_go_btn (2131362547) and search_mag_icon (2131362549), so no
    // declared field already uses it.
    search_layout                 = 2131362548;
  }
}
