/*
 * Holds a flat table of named int ids: each public static final field binds one name to a distinct
 * integer. The values rise by one in declaration order from 2131230734 to 2131231103, with one
 * step of two partway through. Most fields are constant variables set inline. The rest are blank
 * finals that the static initializer at the end fills, in declaration order, into the numeric
 * slots left between their neighbours. There are no methods and, since every field is final,
 * callers can only read values; the first read of a blank final triggers initialization of the
 * class.
 */
package de.elmenex.messeapp.core;

/**
 * Declared final, so no subclass can add or shadow ids. No constructor is declared, so Java
 * supplies a default public one, but an instance carries nothing because every field is static.
 */
public final class DrawableResources {

    /**
     * Lowest value in the table. From here each declared field is one above the previous, so
     * abc_action_bar_item_background_material is 2131230735, one step later. Because this is a
     * constant variable, javac copies 2131230734 into any class that reads it, and a changed value
     * only reaches callers once they are recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230734;
    public static final int abc_action_bar_item_background_material = 2131230735;
    public static final int abc_btn_borderless_material = 2131230736;
    public static final int abc_btn_check_material = 2131230737;
    public static final int abc_btn_check_material_anim = 2131230738;
    /**
     * The _000 and _015 suffixes on this pair follow the same order as their values, 2131230739
     * then 2131230740, as with the radio pair further down at 2131230745 and 2131230746.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230739;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230740;
    public static final int abc_btn_colored_material = 2131230741;
    public static final int abc_btn_default_mtrl_shape = 2131230742;
    public static final int abc_btn_radio_material = 2131230743;
    public static final int abc_btn_radio_material_anim = 2131230744;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230745;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230746;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230747;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230748;
    public static final int abc_cab_background_internal_bg = 2131230749;
    public static final int abc_cab_background_top_material = 2131230750;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230751;
    public static final int abc_control_background_material = 2131230752;
    public static final int abc_dialog_material_background = 2131230753;
    public static final int abc_edit_text_material = 2131230754;
    public static final int abc_ic_ab_back_material = 2131230755;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230756;
    public static final int abc_ic_clear_material = 2131230757;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230758;
    public static final int abc_ic_go_search_api_material = 2131230759;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230760;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230761;
    public static final int abc_ic_menu_overflow_material = 2131230762;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230763;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230764;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230765;
    public static final int abc_ic_search_api_material = 2131230766;
    public static final int abc_ic_star_black_16dp = 2131230767;
    public static final int abc_ic_star_black_36dp = 2131230768;
    public static final int abc_ic_star_black_48dp = 2131230769;
    public static final int abc_ic_star_half_black_16dp = 2131230770;
    public static final int abc_ic_star_half_black_36dp = 2131230771;
    public static final int abc_ic_star_half_black_48dp = 2131230772;
    public static final int abc_ic_voice_search_api_material = 2131230773;
    public static final int abc_item_background_holo_dark = 2131230774;
    public static final int abc_item_background_holo_light = 2131230775;
    public static final int abc_list_divider_material = 2131230776;
    public static final int abc_list_divider_mtrl_alpha = 2131230777;
    public static final int abc_list_focused_holo = 2131230778;
    public static final int abc_list_longpressed_holo = 2131230779;
    public static final int abc_list_pressed_holo_dark = 2131230780;
    public static final int abc_list_pressed_holo_light = 2131230781;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230782;
    public static final int abc_list_selector_background_transition_holo_light = 2131230783;
    public static final int abc_list_selector_disabled_holo_dark = 2131230784;
    public static final int abc_list_selector_disabled_holo_light = 2131230785;
    public static final int abc_list_selector_holo_dark = 2131230786;
    public static final int abc_list_selector_holo_light = 2131230787;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230788;
    public static final int abc_popup_background_mtrl_mult = 2131230789;
    public static final int abc_ratingbar_indicator_material = 2131230790;
    public static final int abc_ratingbar_material = 2131230791;
    public static final int abc_ratingbar_small_material = 2131230792;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230793;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230794;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230795;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230796;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230797;
    public static final int abc_seekbar_thumb_material = 2131230798;
    public static final int abc_seekbar_tick_mark_material = 2131230799;
    public static final int abc_seekbar_track_material = 2131230800;
    public static final int abc_spinner_mtrl_am_alpha = 2131230801;
    public static final int abc_spinner_textfield_background_material = 2131230802;
    public static final int abc_switch_thumb_material = 2131230803;
    public static final int abc_switch_track_mtrl_alpha = 2131230804;
    public static final int abc_tab_indicator_material = 2131230805;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230806;
    public static final int abc_text_cursor_material = 2131230807;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230808;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230809;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230810;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230811;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230812;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230813;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230814;
    public static final int abc_textfield_default_mtrl_alpha = 2131230815;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230816;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230817;
    public static final int abc_textfield_search_material = 2131230818;
    public static final int abc_vector_test = 2131230819;
    /**
     * Declaration order follows the character order of the names, so the abc_ run ends at
     * abc_vector_test (2131230819) and alphabox takes the next value, 2131230820. The six alphabox
     * fields then run through to alphabox_selected at 2131230825.
     */
    public static final int alphabox = 2131230820;
    public static final int alphabox_disabled = 2131230821;
    public static final int alphabox_middle = 2131230822;
    public static final int alphabox_middle_disabled = 2131230823;
    public static final int alphabox_middle_selected = 2131230824;
    public static final int alphabox_selected = 2131230825;
    public static final int avd_hide_password = 2131230826;
    public static final int avd_show_password = 2131230827;
    public static final int background_message_input = 2131230828;
    public static final int background_message_send = 2131230829;
    public static final int bottom_sheet_handle = 2131230830;
    public static final int btn_accent_background = 2131230831;
    public static final int btn_checkbox_checked_mtrl = 2131230832;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230833;
    public static final int btn_checkbox_unchecked_mtrl = 2131230834;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230835;
    /**
     * btn_flat at 2131230836 and btn_match_background at 2131230838 bracket the blank final
     * declared between them. The static block gives that field 2131230837, so the run stays
     * unbroken when the slot is filled.
     */
    public static final int btn_flat = 2131230836;
    /**
     * Blank final with no initializer here. Java requires it to be definitely assigned exactly
     * once in a static initializer: dropping its assignment below, or assigning it twice, is a
     * compile error. Since it is not a constant expression, it cannot be a switch case label or an
     * annotation element value, unlike the constants around it.
     */
    public static final int btn_listitem_background;
    public static final int btn_match_background = 2131230838;
    public static final int btn_radio_off_mtrl = 2131230839;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230840;
    public static final int btn_radio_on_mtrl = 2131230841;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230842;
    public static final int bubble_background = 2131230843;
    public static final int bubble_background_tab = 2131230844;
    public static final int button_share_background = 2131230845;
    public static final int circle = 2131230846;
    public static final int circle_border = 2131230847;
    public static final int circle_filled = 2131230848;
    public static final int circle_filled_border = 2131230849;
    public static final int common_full_open_on_phone = 2131230850;
    public static final int common_google_signin_btn_icon_dark = 2131230851;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230852;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230853;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230854;
    public static final int common_google_signin_btn_icon_disabled = 2131230855;
    public static final int common_google_signin_btn_icon_light = 2131230856;
    public static final int common_google_signin_btn_icon_light_focused = 2131230857;
    public static final int common_google_signin_btn_icon_light_normal = 2131230858;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230859;
    public static final int common_google_signin_btn_text_dark = 2131230860;
    public static final int common_google_signin_btn_text_dark_focused = 2131230861;
    public static final int common_google_signin_btn_text_dark_normal = 2131230862;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230863;
    public static final int common_google_signin_btn_text_disabled = 2131230864;
    public static final int common_google_signin_btn_text_light = 2131230865;
    public static final int common_google_signin_btn_text_light_focused = 2131230866;
    public static final int common_google_signin_btn_text_light_normal = 2131230867;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230868;
    public static final int cursor_dark = 2131230869;
    public static final int cursor_light = 2131230870;
    public static final int dashboard_header = 2131230871;
    public static final int default_logo = 2131230872;
    public static final int default_scroll_handle_bottom = 2131230873;
    public static final int default_scroll_handle_left = 2131230874;
    public static final int default_scroll_handle_right = 2131230875;
    public static final int default_scroll_handle_top = 2131230876;
    public static final int design_bottom_navigation_item_background = 2131230877;
    public static final int design_fab_background = 2131230878;
    public static final int design_ic_visibility = 2131230879;
    public static final int design_ic_visibility_off = 2131230880;
    public static final int design_password_eye = 2131230881;
    public static final int design_snackbar_background = 2131230882;
    public static final int detail_logo_border_default = 2131230883;
    /**
     * Blank final that the static block fills with 2131230884, between detail_logo_border_default
     * (2131230883) and divider (2131230885).
     */
    public static final int detail_logo_border_round;
    public static final int divider = 2131230885;
    public static final int divider_indented = 2131230886;
    /**
     * Numbering steps by two here: divider_indented holds 2131230886 and this field holds
     * 2131230888, and no field in the class, inline or in the static block, holds 2131230887. From
     * this field on, each value sits one higher than a count from the first field would give.
     */
    public static final int empty_listitem_background = 2131230888;
    public static final int fast_scroller_bubble = 2131230889;
    public static final int fast_scroller_handle = 2131230890;
    public static final int flag_toggle = 2131230891;
    public static final int flag_toggle_checked = 2131230892;
    public static final int flag_toggle_checked_unchecked = 2131230893;
    public static final int flag_toggle_unchecked = 2131230894;
    public static final int flag_toggle_unchecked_checked = 2131230895;
    public static final int googleg_disabled_color_18 = 2131230896;
    public static final int googleg_standard_color_18 = 2131230897;
    public static final int ic_action_close_x = 2131230898;
    public static final int ic_action_delete = 2131230899;
    /**
     * These three blank finals take 2131230900, 2131230901 and 2131230902 in the static block. The
     * constant ic_action_flag_unselected right after resumes at 2131230903, so mixing the two
     * kinds of field never reorders the numbering.
     */
    public static final int ic_action_favorites_selected;
    public static final int ic_action_favorites_unselected;
    public static final int ic_action_flag_selected;
    public static final int ic_action_flag_unselected = 2131230903;
    public static final int ic_action_navigation_arrow_back = 2131230904;
    public static final int ic_action_navigation_arrow_forward = 2131230905;
    /**
     * Filled with 2131230906, the gap between the navigation arrow constants (2131230904,
     * 2131230905) and ic_action_navigation_menu at 2131230907.
     */
    public static final int ic_action_navigation_close;
    public static final int ic_action_navigation_menu = 2131230907;
    public static final int ic_action_share = 2131230908;
    public static final int ic_action_speechbubble = 2131230909;
    public static final int ic_action_voice = 2131230910;
    public static final int ic_arrow_left = 2131230911;
    public static final int ic_arrow_left2 = 2131230912;
    public static final int ic_arrow_left_grey = 2131230913;
    public static final int ic_arrow_matchprofile = 2131230914;
    public static final int ic_arrow_right = 2131230915;
    public static final int ic_arrow_right2 = 2131230916;
    public static final int ic_arrow_right_grey = 2131230917;
    public static final int ic_button_share = 2131230918;
    public static final int ic_button_share_facebook = 2131230919;
    public static final int ic_button_share_instagram = 2131230920;
    public static final int ic_button_share_twitter = 2131230921;
    public static final int ic_domain = 2131230922;
    /**
     * Gets 2131230923 from the static block. A read of it from another class compiles to a field
     * access rather than an inlined literal, so it always sees the value the static block stored.
     */
    public static final int ic_drawer_home;
    public static final int ic_eventdate_clock = 2131230924;
    public static final int ic_failed = 2131230925;
    public static final int ic_file_download = 2131230926;
    /**
     * Four blank finals that receive consecutive values 2131230927 to 2131230930, in the order
     * declared, before ic_icon_accept resumes the inline constants at 2131230931.
     */
    public static final int ic_flash_auto_black_24dp;
    public static final int ic_flash_off_black_24dp;
    public static final int ic_flash_off_disabled_24dp;
    public static final int ic_flash_on_black_24dp;
    public static final int ic_icon_accept = 2131230931;
    public static final int ic_icon_add = 2131230932;
    public static final int ic_icon_add_accent = 2131230933;
    public static final int ic_icon_add_contact = 2131230934;
    public static final int ic_icon_arrow_back = 2131230935;
    public static final int ic_icon_brands = 2131230936;
    public static final int ic_icon_cam_switcher = 2131230937;
    /**
     * Takes 2131230938, one above ic_icon_cam_switcher (2131230937) and one below ic_icon_camera
     * (2131230939).
     */
    public static final int ic_icon_cam_switcher_disabled;
    public static final int ic_icon_camera = 2131230939;
    public static final int ic_icon_camera_white = 2131230940;
    public static final int ic_icon_chat = 2131230941;
    public static final int ic_icon_close = 2131230942;
    public static final int ic_icon_close_x = 2131230943;
    public static final int ic_icon_confirm = 2131230944;
    /**
     * Four consecutive blank finals, 2131230945 to 2131230948. Each base name is followed by its
     * variant, and the variant's value is one higher, for example ic_icon_connected 2131230945 and
     * ic_icon_connected_white 2131230946.
     */
    public static final int ic_icon_connected;
    public static final int ic_icon_connected_white;
    public static final int ic_icon_default;
    public static final int ic_icon_default_selected;
    public static final int ic_icon_drop_down = 2131230949;
    /**
     * Assigned 2131230950 in the static block; the neighbouring constants are ic_icon_drop_down
     * (2131230949) and ic_icon_events (2131230951).
     */
    public static final int ic_icon_email;
    public static final int ic_icon_events = 2131230951;
    public static final int ic_icon_events_az = 2131230952;
    public static final int ic_icon_events_days = 2131230953;
    public static final int ic_icon_events_topics = 2131230954;
    /**
     * Six blank finals in a row, 2131230955 to 2131230960. The favorites trio takes the last
     * three, so ic_icon_favorites_white ends the run one below the inline
     * ic_icon_flag_halfselected at 2131230961.
     */
    public static final int ic_icon_expand_less;
    public static final int ic_icon_expand_more;
    public static final int ic_icon_failed;
    public static final int ic_icon_favorites_selected;
    public static final int ic_icon_favorites_unselected;
    public static final int ic_icon_favorites_white;
    public static final int ic_icon_flag_halfselected = 2131230961;
    /**
     * The flag group alternates kinds: halfselected is inline (2131230961), its _white variant is
     * static (2131230962), flag_selected static (2131230963), flag_unselected inline (2131230964)
     * and flag_white static (2131230965), all consecutive.
     */
    public static final int ic_icon_flag_halfselected_white;
    public static final int ic_icon_flag_selected;
    public static final int ic_icon_flag_unselected = 2131230964;
    public static final int ic_icon_flag_white;
    public static final int ic_icon_hallplan = 2131230966;
    /**
     * ic_icon_ignored and its _white variant take 2131230967 and 2131230968, between
     * ic_icon_hallplan (2131230966) and ic_icon_location (2131230969).
     */
    public static final int ic_icon_ignored;
    public static final int ic_icon_ignored_white;
    public static final int ic_icon_location = 2131230969;
    public static final int ic_icon_location_accent = 2131230970;
    public static final int ic_icon_matchmaking = 2131230971;
    public static final int ic_icon_message = 2131230972;
    public static final int ic_icon_more_vert = 2131230973;
    /**
     * Three blank finals receive 2131230974, 2131230975 and 2131230976 in declaration order,
     * ending just below ic_icon_productgroups at 2131230977.
     */
    public static final int ic_icon_pdf;
    public static final int ic_icon_pending;
    public static final int ic_icon_phone;
    public static final int ic_icon_productgroups = 2131230977;
    public static final int ic_icon_products = 2131230978;
    /**
     * The requested pair is filled with 2131230979 and 2131230980. Reading either from elsewhere
     * initializes this class first if it has not run yet, whereas reading an inline constant does
     * not.
     */
    public static final int ic_icon_requested;
    public static final int ic_icon_requested_white;
    public static final int ic_icon_routing_info = 2131230981;
    /**
     * Takes 2131230982, the only slot between ic_icon_routing_info (2131230981) and
     * ic_icon_settings (2131230983).
     */
    public static final int ic_icon_search;
    public static final int ic_icon_settings = 2131230983;
    /**
     * Gets 2131230984. The next blank final, ic_icon_speechbubble_white, is set to 2131230986, one
     * above the inline ic_icon_speechbubble at 2131230985.
     */
    public static final int ic_icon_shortcut;
    public static final int ic_icon_speechbubble = 2131230985;
    public static final int ic_icon_speechbubble_white;
    public static final int ic_icon_suspend = 2131230987;
    /**
     * Four blank finals, 2131230988 to 2131230991: ic_icon_update first, then the visited trio
     * ordered selected, unselected, white, just as declared.
     */
    public static final int ic_icon_update;
    public static final int ic_icon_visited_selected;
    public static final int ic_icon_visited_unselected;
    public static final int ic_icon_visited_white;
    public static final int ic_icon_web = 2131230992;
    public static final int ic_indicate_favorite = 2131230993;
    public static final int ic_launcher = 2131230994;
    public static final int ic_launcher_background = 2131230995;
    public static final int ic_list_event = 2131230996;
    public static final int ic_mtrl_checked_circle = 2131230997;
    public static final int ic_mtrl_chip_checked_black = 2131230998;
    public static final int ic_mtrl_chip_checked_circle = 2131230999;
    public static final int ic_mtrl_chip_close_circle = 2131231000;
    /**
     * Filled with 2131231001, after the last mtrl chip constant at 2131231000.
     */
    public static final int ic_notification;
    public static final int ic_person = 2131231002;
    /**
     * ic_photo_camera_with_padding takes 2131231003 and ic_remove_red_eye_black_24dp takes
     * 2131231005. The constants ic_profile (2131231004) and ic_scrolltobottom (2131231006) fall
     * between and after them.
     */
    public static final int ic_photo_camera_with_padding;
    public static final int ic_profile = 2131231004;
    public static final int ic_remove_red_eye_black_24dp;
    public static final int ic_scrolltobottom = 2131231006;
    public static final int ic_search = 2131231007;
    public static final int ic_send_black_24dp = 2131231008;
    /**
     * Each social icon name pairs with an _inactive variant whose value is exactly one higher, for
     * example facebook 2131231009 and facebook_inactive 2131231010. Seven of the eight pairs are
     * blank finals set in the static block.
     */
    public static final int ic_socialicon_facebook;
    public static final int ic_socialicon_facebook_inactive;
    /**
     * The one pair here set inline, 2131231011 and 2131231012. Its values sit in declaration order
     * between the facebook and instagram pairs, whose values come from the static block.
     */
    public static final int ic_socialicon_foursquare = 2131231011;
    public static final int ic_socialicon_foursquare_inactive = 2131231012;
    public static final int ic_socialicon_instagram;
    public static final int ic_socialicon_instagram_inactive;
    public static final int ic_socialicon_linkedin;
    public static final int ic_socialicon_linkedin_inactive;
    public static final int ic_socialicon_pinterest;
    public static final int ic_socialicon_pinterest_inactive;
    public static final int ic_socialicon_twitter;
    public static final int ic_socialicon_twitter_inactive;
    public static final int ic_socialicon_xing;
    public static final int ic_socialicon_xing_inactive;
    /**
     * Last blank final pair of the social group, set to 2131231023 and 2131231024 and followed by
     * the inline ic_sync at 2131231025.
     */
    public static final int ic_socialicon_youtube;
    public static final int ic_socialicon_youtube_inactive;
    public static final int ic_sync = 2131231025;
    public static final int ic_transparent_1x1 = 2131231026;
    public static final int ic_view_list = 2131231027;
    public static final int ic_view_module = 2131231028;
    public static final int ic_walker_left = 2131231029;
    public static final int list_logo_border = 2131231030;
    public static final int list_logo_border_default = 2131231031;
    public static final int list_logo_border_oval = 2131231032;
    public static final int list_logo_border_oval_empty = 2131231033;
    public static final int listitem_flat = 2131231034;
    public static final int listitem_flat_selected = 2131231035;
    public static final int login_header_background = 2131231036;
    /**
     * Eleven blank finals, 2131231037 to 2131231047. The plain download entry comes first, then
     * the circle frames, then the _load entry.
     */
    public static final int magazine_icon_download;
    /**
     * The nine circle fields hold consecutive values 2131231038 to 2131231046 in the order of
     * their numeric suffixes. So circle0000 plus 4 equals circle0500 (2131231042), and circle1000
     * is circle0000 plus 8.
     */
    public static final int magazine_icon_download_circle0000;
    public static final int magazine_icon_download_circle0125;
    public static final int magazine_icon_download_circle0250;
    public static final int magazine_icon_download_circle0375;
    public static final int magazine_icon_download_circle0500;
    public static final int magazine_icon_download_circle0625;
    public static final int magazine_icon_download_circle0750;
    public static final int magazine_icon_download_circle0875;
    public static final int magazine_icon_download_circle1000;
    public static final int magazine_icon_download_load;
    /**
     * Inline constant that resumes the run at 2131231048, one above magazine_icon_download_load
     * (2131231047).
     */
    public static final int magazine_image_border = 2131231048;
    public static final int magazine_progress_bar_accent_color = 2131231049;
    public static final int matchbanner = 2131231050;
    public static final int material_drawer_badge = 2131231051;
    public static final int material_drawer_circle_mask = 2131231052;
    public static final int material_drawer_shadow_bottom = 2131231053;
    public static final int material_drawer_shadow_left = 2131231054;
    public static final int material_drawer_shadow_right = 2131231055;
    public static final int material_drawer_shadow_top = 2131231056;
    public static final int material_ic_calendar_black_24dp = 2131231057;
    public static final int material_ic_clear_black_24dp = 2131231058;
    public static final int material_ic_edit_black_24dp = 2131231059;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231060;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231061;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231062;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231063;
    public static final int mtrl_dialog_background = 2131231064;
    public static final int mtrl_dropdown_arrow = 2131231065;
    public static final int mtrl_ic_arrow_drop_down = 2131231066;
    public static final int mtrl_ic_arrow_drop_up = 2131231067;
    public static final int mtrl_ic_cancel = 2131231068;
    public static final int mtrl_ic_error = 2131231069;
    public static final int mtrl_popupmenu_background = 2131231070;
    public static final int mtrl_popupmenu_background_dark = 2131231071;
    public static final int mtrl_tabs_default_indicator = 2131231072;
    public static final int my_message = 2131231073;
    public static final int navi_item_background = 2131231074;
    public static final int navigation_empty_icon = 2131231075;
    public static final int notesbox = 2131231076;
    public static final int notification_action_background = 2131231077;
    public static final int notification_bg = 2131231078;
    public static final int notification_bg_low = 2131231079;
    public static final int notification_bg_low_normal = 2131231080;
    public static final int notification_bg_low_pressed = 2131231081;
    public static final int notification_bg_normal = 2131231082;
    public static final int notification_bg_normal_pressed = 2131231083;
    public static final int notification_icon_background = 2131231084;
    public static final int notification_template_icon_bg = 2131231085;
    public static final int notification_template_icon_low_bg = 2131231086;
    public static final int notification_tile_bg = 2131231087;
    public static final int notify_panel_notification_icon_bg = 2131231088;
    /**
     * Three blank finals, 2131231089 to 2131231091, the last fields the static block fills.
     * routing_route_destination_plain then continues inline at 2131231092.
     */
    public static final int overlay_button_background;
    public static final int rect;
    public static final int rect_black;
    public static final int routing_route_destination_plain = 2131231092;
    public static final int routing_route_destination_status = 2131231093;
    public static final int routing_route_path_end = 2131231094;
    public static final int routing_route_path_start = 2131231095;
    public static final int selector_dashboard_button = 2131231096;
    public static final int shape_dashboard_button_normal = 2131231097;
    public static final int shape_dashboard_button_pressed = 2131231098;
    public static final int test_custom_background = 2131231099;
    public static final int their_message = 2131231100;
    public static final int tooltip_frame_dark = 2131231101;
    public static final int tooltip_frame_light = 2131231102;
    /**
     * Highest value in the class. Every value from 2131230734 up to this one is held by exactly
     * one field, except 2131230887, so each id in the class is distinct.
     */
    public static final int topic_switcher_header = 2131231103;

    // These ids are assigned at class initialization, so they are not compile-time constants
    static {
        // Assignments follow the declaration order of the blank finals, so the values here
        // strictly increase from 2131230837 to 2131231091. Each of the 71 blank finals is set
        // exactly once. Until this block runs they would read as 0, but nothing in this class
        // reads them.
        btn_listitem_background = 2131230837;
        detail_logo_border_round = 2131230884;
        ic_action_favorites_selected = 2131230900;
        ic_action_favorites_unselected = 2131230901;
        ic_action_flag_selected = 2131230902;
        ic_action_navigation_close = 2131230906;
        ic_drawer_home = 2131230923;
        ic_flash_auto_black_24dp = 2131230927;
        ic_flash_off_black_24dp = 2131230928;
        ic_flash_off_disabled_24dp = 2131230929;
        ic_flash_on_black_24dp = 2131230930;
        ic_icon_cam_switcher_disabled = 2131230938;
        ic_icon_connected = 2131230945;
        ic_icon_connected_white = 2131230946;
        ic_icon_default = 2131230947;
        ic_icon_default_selected = 2131230948;
        ic_icon_email = 2131230950;
        ic_icon_expand_less = 2131230955;
        ic_icon_expand_more = 2131230956;
        ic_icon_failed = 2131230957;
        ic_icon_favorites_selected = 2131230958;
        ic_icon_favorites_unselected = 2131230959;
        ic_icon_favorites_white = 2131230960;
        ic_icon_flag_halfselected_white = 2131230962;
        ic_icon_flag_selected = 2131230963;
        ic_icon_flag_white = 2131230965;
        ic_icon_ignored = 2131230967;
        ic_icon_ignored_white = 2131230968;
        ic_icon_pdf = 2131230974;
        ic_icon_pending = 2131230975;
        ic_icon_phone = 2131230976;
        ic_icon_requested = 2131230979;
        ic_icon_requested_white = 2131230980;
        ic_icon_search = 2131230982;
        ic_icon_shortcut = 2131230984;
        ic_icon_speechbubble_white = 2131230986;
        ic_icon_update = 2131230988;
        ic_icon_visited_selected = 2131230989;
        ic_icon_visited_unselected = 2131230990;
        ic_icon_visited_white = 2131230991;
        ic_notification = 2131231001;
        ic_photo_camera_with_padding = 2131231003;
        ic_remove_red_eye_black_24dp = 2131231005;
        // Fourteen assignments cover the seven social icon pairs, each _inactive value one above
        // its partner, from 2131231009 to 2131231024. The skip from 2131231010 to 2131231013
        // leaves room for the inline pair declared between them.
        ic_socialicon_facebook = 2131231009;
        ic_socialicon_facebook_inactive = 2131231010;
        ic_socialicon_instagram = 2131231013;
        ic_socialicon_instagram_inactive = 2131231014;
        ic_socialicon_linkedin = 2131231015;
        ic_socialicon_linkedin_inactive = 2131231016;
        ic_socialicon_pinterest = 2131231017;
        ic_socialicon_pinterest_inactive = 2131231018;
        ic_socialicon_twitter = 2131231019;
        ic_socialicon_twitter_inactive = 2131231020;
        ic_socialicon_xing = 2131231021;
        ic_socialicon_xing_inactive = 2131231022;
        ic_socialicon_youtube = 2131231023;
        ic_socialicon_youtube_inactive = 2131231024;
        // Eleven consecutive values, 2131231037 through 2131231047, one for each magazine download
        // field in declaration order.
        magazine_icon_download = 2131231037;
        magazine_icon_download_circle0000 = 2131231038;
        magazine_icon_download_circle0125 = 2131231039;
        magazine_icon_download_circle0250 = 2131231040;
        magazine_icon_download_circle0375 = 2131231041;
        magazine_icon_download_circle0500 = 2131231042;
        magazine_icon_download_circle0625 = 2131231043;
        magazine_icon_download_circle0750 = 2131231044;
        magazine_icon_download_circle0875 = 2131231045;
        magazine_icon_download_circle1000 = 2131231046;
        magazine_icon_download_load = 2131231047;
        // Final three assignments, 2131231089 to 2131231091. Once this block completes, every
        // blank final holds its value and later reads see no further change.
        overlay_button_background = 2131231089;
        rect = 2131231090;
        rect_black = 2131231091;
    }
}
