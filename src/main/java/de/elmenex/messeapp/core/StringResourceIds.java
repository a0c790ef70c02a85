/*
 * Declares 872 named int constants and nothing else: there are no methods, no instance state and
 * no logic, so callers need no call order and share no changing state. Every value is a
 * compile-time constant in one rising run from 2131820544 to 2131821424. The fields are listed in
 * the character-code order of their names, which puts digits, uppercase letters and underscores
 * ahead of lowercase letters, and each field's value is higher than the one before it. Callers
 * read the fields directly by name. Java copies such constants into every class that uses them, so
 * a changed value reaches callers only when those callers are recompiled.
 */
package de.elmenex.messeapp.core;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would hold nothing because every member is static. Each
 * field is public static final int with a literal initializer, which makes it a constant variable,
 * usable in switch case labels and annotation arguments. No two of the 872 values are equal, so
 * case labels drawn from this class can never clash.
 */
public final class StringResourceIds {

    /**
     * The abc_ fields open the table and take the 27 consecutive values 2131820544 through
     * 2131820570. This field holds the lowest value in the class, so subtracting 2131820544 from
     * any field gives an offset: 0 here, 880 for zip9_line.
     */
    public static final int abc_action_bar_home_description = 2131820544;

    public static final int abc_action_bar_up_description = 2131820545;

    public static final int abc_action_menu_overflow_description = 2131820546;

    public static final int abc_action_mode_done = 2131820547;

    /**
     * This field and abc_activitychooserview_choose_application differ by one because an
     * underscore sorts before a lowercase letter. A separately named activity_chooser_view_see_all
     * holds 2131820572, 24 higher than this field, so the two names are not interchangeable.
     */
    public static final int abc_activity_chooser_view_see_all = 2131820548;

    public static final int abc_activitychooserview_choose_application = 2131820549;

    public static final int abc_capital_off = 2131820550;

    public static final int abc_capital_on = 2131820551;

    /**
     * Nine abc_menu_..._shortcut_label fields run from 2131820552 to 2131820560, ordered by the
     * middle word from alt to sym. abc_prepend_shortcut_label follows at 2131820561 because p
     * sorts after m.
     */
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

    /**
     * This field, search_hint (2131821301) and global_search_hint (2131820893) are three distinct
     * values. All three are plain int, so putting one name in place of another compiles without
     * complaint and silently changes the id a caller passes on.
     */
    public static final int abc_search_hint = 2131820562;

    /**
     * Five abc_searchview_description_ fields take 2131820563 to 2131820567 in suffix order:
     * clear, query, search, submit, voice.
     */
    public static final int abc_searchview_description_clear = 2131820563;

    public static final int abc_searchview_description_query = 2131820564;

    public static final int abc_searchview_description_search = 2131820565;

    public static final int abc_searchview_description_submit = 2131820566;

    public static final int abc_searchview_description_voice = 2131820567;

    /**
     * abc_shareactionprovider_share_with and its _application partner (2131820568 and 2131820569)
     * have look-alike fields without the abc_ prefix at 2131821327 and 2131821328. The two pairs
     * are exactly 759 apart.
     */
    public static final int abc_shareactionprovider_share_with = 2131820568;

    public static final int abc_shareactionprovider_share_with_application = 2131820569;

    /**
     * This closes the abc_ run at 2131820570. The next field continues at 2131820571 with no hole.
     */
    public static final int abc_toolbar_collapse_description = 2131820570;

    /**
     * From here to bottom_sheet_behavior, 22 single fields and small groups fill 2131820571 to
     * 2131820592, ahead of the btn_ block.
     */
    public static final int action_search = 2131820571;

    public static final int activity_chooser_view_see_all = 2131820572;

    public static final int activity_profile_settings_account = 2131820573;

    /**
     * agree and dialog_agree (2131820758) are separate constants 184 apart.
     */
    public static final int agree = 2131820574;

    /**
     * The seven alert_ fields take 2131820575 to 2131820581. The two alert_invalid_data fields
     * come first, then the five alert_update_ fields in suffix order.
     */
    public static final int alert_invalid_data = 2131820575;

    public static final int alert_invalid_data_title = 2131820576;

    public static final int alert_update_active = 2131820577;

    public static final int alert_update_canceled = 2131820578;

    public static final int alert_update_no_network = 2131820579;

    public static final int alert_update_no_space = 2131820580;

    public static final int alert_update_timeout = 2131820581;

    /**
     * app_download_url and app_name (2131820582, 2131820583) come before
     * appbar_scrolling_view_behavior (2131820584) because the underscore after app sorts before b.
     */
    public static final int app_download_url = 2131820582;

    public static final int app_name = 2131820583;

    public static final int appbar_scrolling_view_behavior = 2131820584;

    public static final int are_you_sure_to_exit = 2131820585;

    /**
     * The _message field here is exactly one below its _title partner (2131820586 and 2131820587).
     * The same holds for file_load_timeout (2131820847/848) and hall_not_available
     * (2131820903/904). Where other suffixes share a stem, as _negative and _positive do in
     * match_cancel_request_dialog, they sit between the two.
     */
    public static final int backend_connection_failed_message = 2131820586;

    public static final int backend_connection_failed_title = 2131820587;

    /**
     * The four badge_ fields take 2131820588 to 2131820591.
     */
    public static final int badge_news = 2131820588;

    public static final int badge_premium = 2131820589;

    public static final int badge_products = 2131820590;

    public static final int badge_trademarks = 2131820591;

    public static final int bottom_sheet_behavior = 2131820592;

    /**
     * The btn_ block opens here: 76 fields from 2131820593 to 2131820668. btn_PLZ leads because
     * its uppercase P sorts before every lowercase letter.
     */
    public static final int btn_PLZ = 2131820593;

    /**
     * btn_addFavorite (2131820594) and btn_favorite_add (2131820620) are different constants 26
     * apart. So are btn_removeFavorite (2131820648) and btn_favorite_delete (2131820621).
     */
    public static final int btn_addFavorite = 2131820594;

    /**
     * btn_add_appointment_to_calendar, btn_add_calendar_entry and btn_calendar_add (2131820595,
     * 2131820596, 2131820599) are three distinct values despite their similar names.
     */
    public static final int btn_add_appointment_to_calendar = 2131820595;

    public static final int btn_add_calendar_entry = 2131820596;

    public static final int btn_aircraft = 2131820597;

    public static final int btn_airshow = 2131820598;

    public static final int btn_calendar_add = 2131820599;

    public static final int btn_calendar_edit = 2131820600;

    /**
     * btn_categories_all (2131820601) and category_all (2131820671) are distinct, 70 apart.
     */
    public static final int btn_categories_all = 2131820601;

    public static final int btn_chats = 2131820602;

    public static final int btn_cities = 2131820603;

    public static final int btn_conference_menu = 2131820604;

    public static final int btn_contact_add = 2131820605;

    public static final int btn_contact_edit = 2131820606;

    public static final int btn_contact_mail = 2131820607;

    public static final int btn_countries = 2131820608;

    /**
     * btn_daily_news and btn_dailynews differ only by one underscore but hold 2131820609 and
     * 2131820610. The underscored name is lower because the underscore sorts before n.
     */
    public static final int btn_daily_news = 2131820609;

    public static final int btn_dailynews = 2131820610;

    public static final int btn_data_privacy_statement = 2131820611;

    /**
     * btn_deselectAll (2131820612) and btn_selectAll (2131820653) are 41 apart, not adjacent.
     */
    public static final int btn_deselectAll = 2131820612;

    public static final int btn_exhibitor_halls = 2131820613;

    public static final int btn_exhibitor_menu = 2131820614;

    public static final int btn_exhibitor_news = 2131820615;

    public static final int btn_exhibitor_photo_gallery = 2131820616;

    public static final int btn_exhibitor_stands = 2131820617;

    public static final int btn_exhibitors_az = 2131820618;

    public static final int btn_facebook = 2131820619;

    public static final int btn_favorite_add = 2131820620;

    public static final int btn_favorite_delete = 2131820621;

    public static final int btn_home = 2131820622;

    public static final int btn_image_add = 2131820623;

    public static final int btn_image_delete = 2131820624;

    public static final int btn_imprint = 2131820625;

    public static final int btn_match_categories = 2131820626;

    /**
     * btn_news2 (2131820628) sits between btn_news (2131820627) and the btn_news_ fields
     * (2131820629 onward) because the digit 2 sorts before an underscore.
     */
    public static final int btn_news = 2131820627;

    public static final int btn_news2 = 2131820628;

    public static final int btn_news_foursquare = 2131820629;

    public static final int btn_news_menue = 2131820630;

    public static final int btn_news_youtube = 2131820631;

    public static final int btn_note_add = 2131820632;

    public static final int btn_note_edit = 2131820633;

    public static final int btn_options = 2131820634;

    /**
     * btn_photo1 and btn_photo2 take 2131820635 and 2131820636, so their digit suffixes run in the
     * same order as their values.
     */
    public static final int btn_photo1 = 2131820635;

    public static final int btn_photo2 = 2131820636;

    public static final int btn_photoservice = 2131820637;

    public static final int btn_premierlist = 2131820638;

    public static final int btn_preview = 2131820639;

    public static final int btn_product_categories = 2131820640;

    public static final int btn_products = 2131820641;

    public static final int btn_programm_events = 2131820642;

    public static final int btn_programme = 2131820643;

    public static final int btn_programme_whats_on = 2131820644;

    public static final int btn_qr_code_scanner = 2131820645;

    public static final int btn_recommendation_mail = 2131820646;

    public static final int btn_regions = 2131820647;

    public static final int btn_removeFavorite = 2131820648;

    public static final int btn_schedule = 2131820649;

    /**
     * Three btn_schedule_ fields follow btn_schedule (2131820649) as 2131820650 to 2131820652, in
     * the order add, delete, edit.
     */
    public static final int btn_schedule_add = 2131820650;

    public static final int btn_schedule_delete = 2131820651;

    public static final int btn_schedule_edit = 2131820652;

    public static final int btn_selectAll = 2131820653;

    public static final int btn_share = 2131820654;

    public static final int btn_show_calendar_entry = 2131820655;

    public static final int btn_socialmediapost = 2131820656;

    public static final int btn_subevents = 2131820657;

    public static final int btn_trademark_categories = 2131820658;

    public static final int btn_trademarks = 2131820659;

    public static final int btn_traveldestinations = 2131820660;

    public static final int btn_twitter = 2131820661;

    /**
     * The btn_update_ fields for cancel, data and ok (2131820662 to 2131820664) are separate from
     * dialog_new_data_cancel and dialog_new_data_ok (2131820769, 2131820770).
     */
    public static final int btn_update_cancel = 2131820662;

    public static final int btn_update_data = 2131820663;

    public static final int btn_update_ok = 2131820664;

    public static final int btn_video = 2131820665;

    /**
     * btn_visited_add and btn_visited_delete (2131820666, 2131820667) differ from
     * detail_block_visited and detail_block_visited_false (2131820756, 2131820757).
     */
    public static final int btn_visited_add = 2131820666;

    public static final int btn_visited_delete = 2131820667;

    /**
     * This closes the btn_ block at 2131820668. The next field continues at 2131820669.
     */
    public static final int btn_youtube = 2131820668;

    public static final int calendardate_not_exists = 2131820669;

    public static final int cannot_display_online_content = 2131820670;

    public static final int category_all = 2131820671;

    public static final int category_categories = 2131820672;

    /**
     * The three character_counter_ fields take 2131820673 to 2131820675. Their order is set by
     * content_description < overflowed_content_description < pattern.
     */
    public static final int character_counter_content_description = 2131820673;

    public static final int character_counter_overflowed_content_description = 2131820674;

    public static final int character_counter_pattern = 2131820675;

    /**
     * chats_muted and chats_muted_message are 2131820676 and 2131820677. The shorter name comes
     * first, as a name that is a prefix of another always does here.
     */
    public static final int chats_muted = 2131820676;

    public static final int chats_muted_message = 2131820677;

    public static final int chip_text = 2131820678;

    public static final int clear_text_end_icon_content_description = 2131820679;

    public static final int clipboard_popup_title = 2131820680;

    public static final int clipboard_toast_text_copied = 2131820681;

    /**
     * comming_soon is spelled as shown. Its value 2131820682 is unrelated to
     * topic_config_coming_soon (2131821358).
     */
    public static final int comming_soon = 2131820682;

    /**
     * The common_ group holds 18 fields, 2131820683 to 2131820700. The first fifteen share a
     * longer stem after common_ and take 2131820683 to 2131820697.
     */
    public static final int common_google_play_services_enable_button = 2131820683;

    public static final int common_google_play_services_enable_text = 2131820684;

    public static final int common_google_play_services_enable_title = 2131820685;

    public static final int common_google_play_services_install_button = 2131820686;

    public static final int common_google_play_services_install_text = 2131820687;

    public static final int common_google_play_services_install_title = 2131820688;

    public static final int common_google_play_services_notification_channel_name = 2131820689;

    public static final int common_google_play_services_notification_ticker = 2131820690;

    public static final int common_google_play_services_unknown_issue = 2131820691;

    public static final int common_google_play_services_unsupported_text = 2131820692;

    public static final int common_google_play_services_update_button = 2131820693;

    public static final int common_google_play_services_update_text = 2131820694;

    public static final int common_google_play_services_update_title = 2131820695;

    public static final int common_google_play_services_updating_text = 2131820696;

    public static final int common_google_play_services_wear_update_text = 2131820697;

    public static final int common_open_on_phone = 2131820698;

    public static final int common_signin_button_text = 2131820699;

    public static final int common_signin_button_text_long = 2131820700;

    public static final int contact_not_exists = 2131820701;

    /**
     * csv_export_no_permission and csv_export_title take 2131820702 and 2131820703.
     */
    public static final int csv_export_no_permission = 2131820702;

    public static final int csv_export_title = 2131820703;

    /**
     * This field jumps to 2131820705, so no field holds 2131820704. That is the first of six
     * holes; the others are 2131820849, 2131820892, 2131820899 to 2131820902, 2131821221 and
     * 2131821333. In all, nine values go unused, which is why 872 fields span 881 numbers.
     */
    public static final int define_AndroidIconics = 2131820705;

    /**
     * The four define_ fields (2131820705 to 2131820708) carry the same four name parts, in the
     * same order, as the four library_ blocks further down.
     */
    public static final int define_fastadapter = 2131820706;

    public static final int define_materialdrawer = 2131820707;

    public static final int define_materialize = 2131820708;

    /**
     * delete_exhibitor_photo and its _title take 2131820709 and 2131820710.
     */
    public static final int delete_exhibitor_photo = 2131820709;

    public static final int delete_exhibitor_photo_title = 2131820710;

    /**
     * The detail_block_ group is the second largest prefix after match_: 47 fields from 2131820711
     * to 2131820757.
     */
    public static final int detail_block_area_of_responsibility = 2131820711;

    public static final int detail_block_company = 2131820712;

    public static final int detail_block_connected_colleagues = 2131820713;

    public static final int detail_block_contact = 2131820714;

    /**
     * Five detail_block_description fields, the bare name and four suffixed ones, take 2131820715
     * to 2131820719.
     */
    public static final int detail_block_description = 2131820715;

    public static final int detail_block_description_exhibitor = 2131820716;

    public static final int detail_block_description_match_person = 2131820717;

    public static final int detail_block_description_news = 2131820718;

    public static final int detail_block_description_person = 2131820719;

    public static final int detail_block_expand_less = 2131820720;

    public static final int detail_block_expand_more = 2131820721;

    public static final int detail_block_gallery = 2131820722;

    /**
     * Nine detail_block_list_ fields take 2131820723 to 2131820731, ordered by suffix from
     * category to trademarks.
     */
    public static final int detail_block_list_category = 2131820723;

    public static final int detail_block_list_eventdates = 2131820724;

    public static final int detail_block_list_events = 2131820725;

    public static final int detail_block_list_exhibitors = 2131820726;

    public static final int detail_block_list_interests = 2131820727;

    public static final int detail_block_list_links = 2131820728;

    public static final int detail_block_list_news = 2131820729;

    public static final int detail_block_list_products = 2131820730;

    public static final int detail_block_list_trademarks = 2131820731;

    public static final int detail_block_location = 2131820732;

    /**
     * Thirteen detail_block_match_ fields take 2131820733 to 2131820745.
     * detail_block_match_contact_request (2131820736) and detail_block_match_request_contact
     * (2131820743) swap two words and are 7 apart, so they are easy to confuse.
     */
    public static final int detail_block_match_accept_contact = 2131820733;

    public static final int detail_block_match_contact_connected = 2131820734;

    public static final int detail_block_match_contact_ignored = 2131820735;

    public static final int detail_block_match_contact_request = 2131820736;

    public static final int detail_block_match_contact_requested = 2131820737;

    public static final int detail_block_match_contact_status = 2131820738;

    public static final int detail_block_match_contact_suspended = 2131820739;

    public static final int detail_block_match_open_chat = 2131820740;

    public static final int detail_block_match_open_chat_subtitle_continue = 2131820741;

    public static final int detail_block_match_open_chat_subtitle_new = 2131820742;

    public static final int detail_block_match_request_contact = 2131820743;

    public static final int detail_block_match_status_not_requested = 2131820744;

    public static final int detail_block_match_suspend_contact = 2131820745;

    public static final int detail_block_notes = 2131820746;

    public static final int detail_block_options = 2131820747;

    public static final int detail_block_orga_request_contact = 2131820748;

    /**
     * detail_block_planner and detail_block_planner_open (2131820749, 2131820750) are followed by
     * detail_block_show and detail_block_show_all (2131820751, 2131820752).
     */
    public static final int detail_block_planner = 2131820749;

    public static final int detail_block_planner_open = 2131820750;

    public static final int detail_block_show = 2131820751;

    public static final int detail_block_show_all = 2131820752;

    public static final int detail_block_stands = 2131820753;

    public static final int detail_block_time = 2131820754;

    public static final int detail_block_time_from_to = 2131820755;

    /**
     * detail_block_visited_false (2131820757) ends the detail_block_ group.
     */
    public static final int detail_block_visited = 2131820756;

    public static final int detail_block_visited_false = 2131820757;

    /**
     * The dialog_ group holds 20 fields, 2131820758 to 2131820777.
     */
    public static final int dialog_agree = 2131820758;

    public static final int dialog_cancel = 2131820759;

    public static final int dialog_continue = 2131820760;

    public static final int dialog_delete_message = 2131820761;

    public static final int dialog_discard = 2131820762;

    public static final int dialog_env_switcher_title = 2131820763;

    public static final int dialog_external_content = 2131820764;

    public static final int dialog_later = 2131820765;

    public static final int dialog_match_not_logged_in_message = 2131820766;

    public static final int dialog_match_not_logged_in_title = 2131820767;

    public static final int dialog_mute_loading = 2131820768;

    /**
     * Four dialog_new_data_ fields take 2131820769 to 2131820772 in suffix order: cancel, ok,
     * text, title.
     */
    public static final int dialog_new_data_cancel = 2131820769;

    public static final int dialog_new_data_ok = 2131820770;

    public static final int dialog_new_data_text = 2131820771;

    public static final int dialog_new_data_title = 2131820772;

    /**
     * dialog_ok (2131820773) is not the same constant as btn_update_ok (2131820664).
     */
    public static final int dialog_ok = 2131820773;

    public static final int dialog_permission_contact_download_explanation_message = 2131820774;

    public static final int dialog_permission_contact_download_explanation_title = 2131820775;

    public static final int dialog_planner_myschedule = 2131820776;

    public static final int dialog_send_again = 2131820777;

    /**
     * done (2131820778), abc_action_mode_done (2131820547) and selfie_preview_done (2131821313)
     * are three separate values.
     */
    public static final int done = 2131820778;

    /**
     * download_cancelled (2131820779) comes before downloading_pdf (2131820780) because an
     * underscore sorts before i.
     */
    public static final int download_cancelled = 2131820779;

    public static final int downloading_pdf = 2131820780;

    public static final int dynamic_topic_switcher_today = 2131820781;

    /**
     * The empty_list_ group holds 21 fields, 2131820782 to 2131820802.
     */
    public static final int empty_list_appointments = 2131820782;

    public static final int empty_list_category_favorites = 2131820783;

    public static final int empty_list_event_calendar_entries = 2131820784;

    public static final int empty_list_event_favorites = 2131820785;

    public static final int empty_list_exhibitor_calendar_entries = 2131820786;

    public static final int empty_list_exhibitor_favorites = 2131820787;

    /**
     * Eight empty_list_match_ fields take 2131820788 to 2131820795.
     */
    public static final int empty_list_match_addressbook = 2131820788;

    public static final int empty_list_match_category_persons = 2131820789;

    public static final int empty_list_match_chats = 2131820790;

    public static final int empty_list_match_connected = 2131820791;

    public static final int empty_list_match_participants = 2131820792;

    public static final int empty_list_match_persons = 2131820793;

    public static final int empty_list_match_relevant = 2131820794;

    public static final int empty_list_match_requested = 2131820795;

    public static final int empty_list_news_favorites = 2131820796;

    /**
     * empty_list_no_results and its _subtitle (2131820797, 2131820798) are distinct from
     * list_empty, list_empty_subtitle and list_empty_title (2131820970 to 2131820972).
     */
    public static final int empty_list_no_results = 2131820797;

    public static final int empty_list_no_results_subtitle = 2131820798;

    public static final int empty_list_notes_favorites = 2131820799;

    public static final int empty_list_person_favorites = 2131820800;

    public static final int empty_list_product_favorites = 2131820801;

    public static final int empty_list_trademark_favorites = 2131820802;

    /**
     * Seven entity_name_ fields take 2131820803 to 2131820809.
     */
    public static final int entity_name_customentities = 2131820803;

    public static final int entity_name_eventdates = 2131820804;

    public static final int entity_name_exhibitors = 2131820805;

    public static final int entity_name_newsitems = 2131820806;

    public static final int entity_name_persons = 2131820807;

    public static final int entity_name_products = 2131820808;

    public static final int entity_name_trademarks = 2131820809;

    public static final int error_icon_content_description = 2131820810;

    public static final int error_loading_player = 2131820811;

    /**
     * event_today (2131820813), today (2131821353), pt_today (2131821231) and
     * dynamic_topic_switcher_today (2131820781) are four separate values.
     */
    public static final int event_current = 2131820812;

    public static final int event_today = 2131820813;

    public static final int event_upcoming = 2131820814;

    /**
     * eventdate_duration_template follows all the event_ fields because the underscore in event_
     * sorts before the d in eventdate.
     */
    public static final int eventdate_duration_template = 2131820815;

    public static final int ex_detail_address = 2131820816;

    public static final int ex_detail_inCategory = 2131820817;

    /**
     * export_favorites (2131820818) and favorites_csv_export_subject (2131820831) differ from the
     * seven import_favorites_ fields, which take 2131820910 to 2131820916.
     */
    public static final int export_favorites = 2131820818;

    public static final int exposed_dropdown_menu_content_description = 2131820819;

    public static final int fab_transformation_scrim_behavior = 2131820820;

    public static final int fab_transformation_sheet_behavior = 2131820821;

    /**
     * The four _lib_version fields are not together. Name order spreads them to 2131820822,
     * 2131820909, 2131821093 and 2131821094.
     */
    public static final int fastadapter_lib_version = 2131820822;

    /**
     * Eight fav_ fields take 2131820823 to 2131820830.
     */
    public static final int fav_appointments_exhibitors = 2131820823;

    public static final int fav_appointments_subevents = 2131820824;

    public static final int fav_dates = 2131820825;

    public static final int fav_exhibitors = 2131820826;

    public static final int fav_meetings = 2131820827;

    public static final int fav_notes = 2131820828;

    public static final int fav_persons = 2131820829;

    /**
     * fav_sync_failed (2131820830) is separate from the five profile_fav_sync fields (2131821186
     * to 2131821190).
     */
    public static final int fav_sync_failed = 2131820830;

    /**
     * The favorites_csv_ group has 15 fields. export_subject is 2131820831, then six title_ fields
     * take 2131820832 to 2131820837, then eight type_ fields take 2131820838 to 2131820845.
     */
    public static final int favorites_csv_export_subject = 2131820831;

    public static final int favorites_csv_title_favorite = 2131820832;

    public static final int favorites_csv_title_location = 2131820833;

    public static final int favorites_csv_title_name = 2131820834;

    public static final int favorites_csv_title_note = 2131820835;

    public static final int favorites_csv_title_type = 2131820836;

    public static final int favorites_csv_title_url = 2131820837;

    public static final int favorites_csv_type_category = 2131820838;

    public static final int favorites_csv_type_exhibitor = 2131820839;

    public static final int favorites_csv_type_news = 2131820840;

    public static final int favorites_csv_type_person = 2131820841;

    public static final int favorites_csv_type_product = 2131820842;

    public static final int favorites_csv_type_sfi = 2131820843;

    public static final int favorites_csv_type_subevent = 2131820844;

    public static final int favorites_csv_type_trademark = 2131820845;

    public static final int fcm_fallback_notification_channel_label = 2131820846;

    public static final int file_load_timeout_message = 2131820847;

    /**
     * file_load_timeout_title is 2131820848. The next field starts at 2131820850, leaving
     * 2131820849 unused.
     */
    public static final int file_load_timeout_title = 2131820848;

    /**
     * The fragment_ block holds 41 fields from 2131820850 to 2131820890. It has 21
     * fragment_account_ fields, then 19 fragment_match_ fields, then one fragment_qr_ field.
     */
    public static final int fragment_account_email_activation_accept_data_privacy = 2131820850;

    public static final int fragment_account_email_activation_activate = 2131820851;

    public static final int fragment_account_email_activation_data_privacy = 2131820852;

    public static final int fragment_account_email_activation_email = 2131820853;

    public static final int fragment_account_email_activation_info = 2131820854;

    public static final int fragment_account_email_activation_password = 2131820855;

    /**
     * The reset_password field and its _url partner are adjacent at 2131820856 and 2131820857.
     * Like every field here, the _url one is an int and cannot be passed where a String is
     * expected.
     */
    public static final int fragment_account_email_activation_reset_password = 2131820856;

    public static final int fragment_account_email_activation_reset_password_url = 2131820857;

    public static final int fragment_account_email_activation_title = 2131820858;

    public static final int fragment_account_email_activation_username = 2131820859;

    public static final int fragment_account_info_info_text = 2131820860;

    public static final int fragment_account_info_register = 2131820861;

    public static final int fragment_account_info_title = 2131820862;

    /**
     * fragment_account_logout (2131820863) and user_profile_logout (2131821393) are different
     * constants.
     */
    public static final int fragment_account_logout = 2131820863;

    /**
     * Seven fragment_account_token_ fields take 2131820864 to 2131820870.
     */
    public static final int fragment_account_token_login = 2131820864;

    public static final int fragment_account_token_no_email_received = 2131820865;

    public static final int fragment_account_token_other_email = 2131820866;

    public static final int fragment_account_token_resend = 2131820867;

    public static final int fragment_account_token_resend_toast = 2131820868;

    public static final int fragment_account_token_title = 2131820869;

    public static final int fragment_account_token_token = 2131820870;

    /**
     * fragment_match_lists_title (2131820871) leads the 18 fragment_match_profile_ fields
     * (2131820872 to 2131820889).
     */
    public static final int fragment_match_lists_title = 2131820871;

    public static final int fragment_match_profile_area_of_responsibility = 2131820872;

    public static final int fragment_match_profile_choose_interest_button = 2131820873;

    public static final int fragment_match_profile_choose_interest_description = 2131820874;

    public static final int fragment_match_profile_choose_interest_header = 2131820875;

    public static final int fragment_match_profile_company = 2131820876;

    public static final int fragment_match_profile_data_privacy = 2131820877;

    public static final int fragment_match_profile_department = 2131820878;

    public static final int fragment_match_profile_first_name = 2131820879;

    public static final int fragment_match_profile_last_name = 2131820880;

    public static final int fragment_match_profile_matchmaking_switch = 2131820881;

    public static final int fragment_match_profile_phone = 2131820882;

    public static final int fragment_match_profile_phone_disclaimer = 2131820883;

    public static final int fragment_match_profile_phone_mobile = 2131820884;

    public static final int fragment_match_profile_position = 2131820885;

    public static final int fragment_match_profile_profile_text_header = 2131820886;

    public static final int fragment_match_profile_profile_text_hint = 2131820887;

    /**
     * The status_info_active and status_info_inactive fields (2131820888, 2131820889) are
     * unrelated to match_active_false and match_active_true (2131820997, 2131820998).
     */
    public static final int fragment_match_profile_status_info_active = 2131820888;

    public static final int fragment_match_profile_status_info_inactive = 2131820889;

    public static final int fragment_qr_code_viewpager_title = 2131820890;

    /**
     * from holds 2131820891 and the next field holds 2131820893, so 2131820892 belongs to no
     * field.
     */
    public static final int from = 2131820891;

    /**
     * Six global_search_ fields take 2131820893 to 2131820898.
     */
    public static final int global_search_hint = 2131820893;

    public static final int global_search_list_empty_subtitle = 2131820894;

    public static final int global_search_list_empty_title = 2131820895;

    public static final int global_search_list_fair_data_title = 2131820896;

    public static final int global_search_list_match_title = 2131820897;

    public static final int global_search_show_all = 2131820898;

    /**
     * This field jumps to 2131820903. The four values 2131820899 to 2131820902 belong to no field,
     * the widest hole in the run.
     */
    public static final int hall_not_available_message = 2131820903;

    public static final int hall_not_available_title = 2131820904;

    public static final int hall_preview_title_template = 2131820905;

    public static final int header_analytics = 2131820906;

    public static final int hide_bottom_view_on_scroll_behavior = 2131820907;

    public static final int icon_content_description = 2131820908;

    /**
     * This field uses the name part iconics. The define_ and library_ fields use AndroidIconics,
     * so a text search for one spelling misses the others.
     */
    public static final int iconics_lib_version = 2131820909;

    /**
     * Seven import_favorites_ fields take 2131820910 to 2131820916.
     */
    public static final int import_favorites_dialog_import = 2131820910;

    public static final int import_favorites_dialog_success = 2131820911;

    public static final int import_favorites_dialog_title = 2131820912;

    public static final int import_favorites_internal_error_title = 2131820913;

    public static final int import_favorites_no_new_favorites = 2131820914;

    public static final int import_favorites_timeout_error_title = 2131820915;

    public static final int import_favorites_topic_dialog_success = 2131820916;

    public static final int init_failed_title = 2131820917;

    public static final int input_placeholder = 2131820918;

    /**
     * intent_no_app_found (2131820919) and share_no_app_found (2131821326) are separate values.
     */
    public static final int intent_no_app_found = 2131820919;

    public static final int intent_no_pdf_reader_found = 2131820920;

    public static final int item_view_role_description = 2131820921;

    public static final int language = 2131820922;

    /**
     * The library_ fields form 44 constants, 2131820923 to 2131820966, in four blocks of eleven.
     * Each block uses the same eleven suffixes in the same order, so matching fields differ by
     * exactly 11. For example, library_AndroidIconics_libraryName is 2131820927 and
     * library_fastadapter_libraryName is 2131820938. Nothing in the class enforces this stride, so
     * code should use the names rather than arithmetic on the values.
     */
    public static final int library_AndroidIconics_author = 2131820923;

    public static final int library_AndroidIconics_authorWebsite = 2131820924;

    public static final int library_AndroidIconics_isOpenSource = 2131820925;

    public static final int library_AndroidIconics_libraryDescription = 2131820926;

    public static final int library_AndroidIconics_libraryName = 2131820927;

    public static final int library_AndroidIconics_libraryVersion = 2131820928;

    public static final int library_AndroidIconics_libraryWebsite = 2131820929;

    public static final int library_AndroidIconics_licenseId = 2131820930;

    public static final int library_AndroidIconics_owner = 2131820931;

    public static final int library_AndroidIconics_repositoryLink = 2131820932;

    public static final int library_AndroidIconics_year = 2131820933;

    /**
     * The second library_ block starts at 2131820934, eleven above the first.
     */
    public static final int library_fastadapter_author = 2131820934;

    public static final int library_fastadapter_authorWebsite = 2131820935;

    public static final int library_fastadapter_isOpenSource = 2131820936;

    public static final int library_fastadapter_libraryDescription = 2131820937;

    public static final int library_fastadapter_libraryName = 2131820938;

    public static final int library_fastadapter_libraryVersion = 2131820939;

    public static final int library_fastadapter_libraryWebsite = 2131820940;

    public static final int library_fastadapter_licenseId = 2131820941;

    public static final int library_fastadapter_owner = 2131820942;

    public static final int library_fastadapter_repositoryLink = 2131820943;

    public static final int library_fastadapter_year = 2131820944;

    /**
     * The third library_ block starts at 2131820945.
     */
    public static final int library_materialdrawer_author = 2131820945;

    public static final int library_materialdrawer_authorWebsite = 2131820946;

    public static final int library_materialdrawer_isOpenSource = 2131820947;

    public static final int library_materialdrawer_libraryDescription = 2131820948;

    public static final int library_materialdrawer_libraryName = 2131820949;

    public static final int library_materialdrawer_libraryVersion = 2131820950;

    public static final int library_materialdrawer_libraryWebsite = 2131820951;

    public static final int library_materialdrawer_licenseId = 2131820952;

    public static final int library_materialdrawer_owner = 2131820953;

    public static final int library_materialdrawer_repositoryLink = 2131820954;

    public static final int library_materialdrawer_year = 2131820955;

    /**
     * The fourth library_ block starts at 2131820956 and ends at 2131820966.
     */
    public static final int library_materialize_author = 2131820956;

    public static final int library_materialize_authorWebsite = 2131820957;

    public static final int library_materialize_isOpenSource = 2131820958;

    public static final int library_materialize_libraryDescription = 2131820959;

    public static final int library_materialize_libraryName = 2131820960;

    public static final int library_materialize_libraryVersion = 2131820961;

    public static final int library_materialize_libraryWebsite = 2131820962;

    public static final int library_materialize_licenseId = 2131820963;

    public static final int library_materialize_owner = 2131820964;

    public static final int library_materialize_repositoryLink = 2131820965;

    public static final int library_materialize_year = 2131820966;

    /**
     * Nine list_ fields take 2131820967 to 2131820975. The three list_confirmRemove fields come
     * first, ordered by their uppercase-started suffixes.
     */
    public static final int list_confirmRemoveFavorites = 2131820967;

    public static final int list_confirmRemoveSchedules = 2131820968;

    public static final int list_confirmRemoveVisited = 2131820969;

    public static final int list_empty = 2131820970;

    public static final int list_empty_subtitle = 2131820971;

    public static final int list_empty_title = 2131820972;

    public static final int list_event_date_section_header_time_template = 2131820973;

    public static final int list_has_no_data = 2131820974;

    public static final int list_itemsSelected = 2131820975;

    /**
     * listitem_hall_label and listitem_stand_label (2131820976, 2131820977) differ from
     * section_prefix_hall (2131821304), stand (2131821331) and pr_stand (2131821183).
     */
    public static final int listitem_hall_label = 2131820976;

    public static final int listitem_stand_label = 2131820977;

    /**
     * The magazine_ group holds 17 fields, 2131820978 to 2131820994.
     */
    public static final int magazine_article_list_headline = 2131820978;

    /**
     * The decrease and increase font-size fields are not adjacent (2131820979 and 2131820986)
     * because other magazine_ names sort between d and i.
     */
    public static final int magazine_decrease_font_size = 2131820979;

    public static final int magazine_delete_edition = 2131820980;

    public static final int magazine_dialog_delete_edition_message = 2131820981;

    public static final int magazine_dialog_delete_edition_title = 2131820982;

    public static final int magazine_empty_list_article = 2131820983;

    public static final int magazine_empty_list_article_favorites = 2131820984;

    public static final int magazine_forget_article = 2131820985;

    public static final int magazine_increase_font_size = 2131820986;

    public static final int magazine_latest_issue = 2131820987;

    /**
     * mark_read and mark_unread are adjacent (2131820988, 2131820989). forget_article and
     * remember_article are not (2131820985, 2131820993).
     */
    public static final int magazine_mark_read = 2131820988;

    public static final int magazine_mark_unread = 2131820989;

    public static final int magazine_more_issues = 2131820990;

    public static final int magazine_open_pdf = 2131820991;

    public static final int magazine_pdf_only_report = 2131820992;

    public static final int magazine_remember_article = 2131820993;

    public static final int magazine_toast_loading_edition_failed = 2131820994;

    /**
     * master_heading (2131820995) and toplist_heading (2131821363) are separate values.
     */
    public static final int master_heading = 2131820995;

    /**
     * The field named exactly match (2131820996) precedes all 91 match_ fields (2131820997 to
     * 2131821087), since a name that is a prefix of another sorts first. matchmaking_name follows
     * them at 2131821088.
     */
    public static final int match = 2131820996;

    /**
     * match_active_false is one below match_active_true (2131820997, 2131820998) purely because f
     * sorts before t.
     */
    public static final int match_active_false = 2131820997;

    public static final int match_active_true = 2131820998;

    /**
     * match_cancel_request_dialog_, match_remove_contact_dialog_ and match_stop_ignore_dialog_
     * each form four adjacent fields in the order message, negative, positive, title. They take
     * 2131820999 to 2131821002, 2131821079 to 2131821082, and 2131821084 to 2131821087.
     */
    public static final int match_cancel_request_dialog_message = 2131820999;

    public static final int match_cancel_request_dialog_negative = 2131821000;

    public static final int match_cancel_request_dialog_positive = 2131821001;

    public static final int match_cancel_request_dialog_title = 2131821002;

    public static final int match_categories_section_all_btn = 2131821003;

    public static final int match_categories_section_all_title = 2131821004;

    public static final int match_categories_section_categories_title = 2131821005;

    public static final int match_choose_mail_code_dialog = 2131821006;

    public static final int match_code = 2131821007;

    public static final int match_code_dialog = 2131821008;

    public static final int match_company = 2131821009;

    public static final int match_contacts_csv_export_subject = 2131821010;

    public static final int match_data_privacy_docs_outdated_message = 2131821011;

    public static final int match_data_privacy_docs_outdated_title = 2131821012;

    public static final int match_deactivate = 2131821013;

    public static final int match_department = 2131821014;

    public static final int match_dialog_photo_change = 2131821015;

    public static final int match_dialog_photo_remove = 2131821016;

    public static final int match_dialog_photo_title = 2131821017;

    public static final int match_displayname = 2131821018;

    public static final int match_header_match_login_button = 2131821019;

    public static final int match_header_match_login_subtitle = 2131821020;

    public static final int match_header_match_login_title = 2131821021;

    public static final int match_header_profile_button = 2131821022;

    public static final int match_header_salutation_template = 2131821023;

    public static final int match_interests = 2131821024;

    public static final int match_interests_noselection = 2131821025;

    public static final int match_interests_selected = 2131821026;

    /**
     * Seven match_invite_contact_ fields (2131821027 to 2131821033) precede the two
     * match_invite_contacts_permission_dialog_ fields (2131821034, 2131821035) because an
     * underscore sorts before s.
     */
    public static final int match_invite_contact_mail = 2131821027;

    public static final int match_invite_contact_mail_title = 2131821028;

    public static final int match_invite_contact_phone = 2131821029;

    public static final int match_invite_contact_phone_title = 2131821030;

    public static final int match_invite_contact_template = 2131821031;

    public static final int match_invite_contact_template_title = 2131821032;

    public static final int match_invite_contact_title = 2131821033;

    public static final int match_invite_contacts_permission_dialog_message = 2131821034;

    public static final int match_invite_contacts_permission_dialog_title = 2131821035;

    public static final int match_languages = 2131821036;

    /**
     * The match_list_ subgroup holds 20 fields, 2131821037 to 2131821056.
     */
    public static final int match_list_favorites_section_title = 2131821037;

    public static final int match_list_match = 2131821038;

    public static final int match_list_me_marker = 2131821039;

    /**
     * Four match_list_profile_deactived_ fields, spelled as shown, take 2131821040 to 2131821043.
     */
    public static final int match_list_profile_deactived_chats = 2131821040;

    public static final int match_list_profile_deactived_connected = 2131821041;

    public static final int match_list_profile_deactived_relevant = 2131821042;

    public static final int match_list_profile_deactived_requested = 2131821043;

    /**
     * Ten match_list_section_ fields take 2131821044 to 2131821053.
     */
    public static final int match_list_section_addressbook_contacts = 2131821044;

    public static final int match_list_section_chats = 2131821045;

    public static final int match_list_section_exhibitorrequests = 2131821046;

    public static final int match_list_section_mutedchats = 2131821047;

    public static final int match_list_section_mycompanycontacts = 2131821048;

    public static final int match_list_section_mycontacts = 2131821049;

    public static final int match_list_section_openexhibitorrequest = 2131821050;

    public static final int match_list_section_openrequest = 2131821051;

    public static final int match_list_section_relevant = 2131821052;

    public static final int match_list_section_requested = 2131821053;

    public static final int match_list_title_connected = 2131821054;

    public static final int match_list_title_relevant = 2131821055;

    public static final int match_list_title_requested = 2131821056;

    public static final int match_mail = 2131821057;

    public static final int match_mail_template = 2131821058;

    /**
     * Nine match_message_ fields take 2131821059 to 2131821067.
     */
    public static final int match_message_emailsent_dialog_msg = 2131821059;

    public static final int match_message_hint = 2131821060;

    public static final int match_message_matchdeactivated_dialog_msg = 2131821061;

    public static final int match_message_matchdeactivated_dialog_profilelink = 2131821062;

    public static final int match_message_matchdeactivated_dialog_title = 2131821063;

    public static final int match_message_nocontactinfo_dialog_msg = 2131821064;

    public static final int match_message_nocontactinfo_dialog_title = 2131821065;

    public static final int match_message_title_organization = 2131821066;

    public static final int match_message_title_person = 2131821067;

    /**
     * Five match_open_requests_ fields take 2131821068 to 2131821072.
     */
    public static final int match_open_requests_dialog_negative = 2131821068;

    public static final int match_open_requests_dialog_positive = 2131821069;

    public static final int match_open_requests_dialog_title = 2131821070;

    public static final int match_open_requests_one_dialog_message = 2131821071;

    public static final int match_open_requests_one_dialog_title = 2131821072;

    public static final int match_phone = 2131821073;

    public static final int match_position = 2131821074;

    public static final int match_profile_discard_dialog_msg = 2131821075;

    public static final int match_profile_info_text = 2131821076;

    public static final int match_registration_not_allowed_message = 2131821077;

    public static final int match_registration_not_allowed_title = 2131821078;

    public static final int match_remove_contact_dialog_message = 2131821079;

    public static final int match_remove_contact_dialog_negative = 2131821080;

    public static final int match_remove_contact_dialog_positive = 2131821081;

    public static final int match_remove_contact_dialog_title = 2131821082;

    public static final int match_send_request = 2131821083;

    public static final int match_stop_ignore_dialog_message = 2131821084;

    public static final int match_stop_ignore_dialog_negative = 2131821085;

    public static final int match_stop_ignore_dialog_positive = 2131821086;

    public static final int match_stop_ignore_dialog_title = 2131821087;

    /**
     * matchmaking_name (2131821088) follows every match_ field because the underscore in match_
     * sorts before m.
     */
    public static final int matchmaking_name = 2131821088;

    /**
     * Four material_ fields take 2131821089 to 2131821092. Both material_drawer_ fields come
     * before both material_slider_ fields.
     */
    public static final int material_drawer_close = 2131821089;

    public static final int material_drawer_open = 2131821090;

    public static final int material_slider_range_end = 2131821091;

    public static final int material_slider_range_start = 2131821092;

    /**
     * materialdrawer_lib_version and materialize_lib_version are adjacent (2131821093,
     * 2131821094), unlike the other two _lib_version fields.
     */
    public static final int materialdrawer_lib_version = 2131821093;

    public static final int materialize_lib_version = 2131821094;

    /**
     * menu (2131821095) leads five menu_ fields (2131821096 to 2131821100).
     */
    public static final int menu = 2131821095;

    public static final int menu_hall_exhibitors = 2131821096;

    public static final int menu_halls = 2131821097;

    public static final int menu_item_download_contacts = 2131821098;

    public static final int menu_routing_planner_switcher = 2131821099;

    public static final int menu_whereami = 2131821100;

    /**
     * Four msg_ fields take 2131821101 to 2131821104.
     */
    public static final int msg_addtocontactsquestion = 2131821101;

    public static final int msg_contact_already_exists = 2131821102;

    public static final int msg_contact_created = 2131821103;

    public static final int msg_contact_error = 2131821104;

    /**
     * The mtrl_ group holds 35 fields, 2131821105 to 2131821139. Four single fields come first,
     * then 31 mtrl_picker_ fields.
     */
    public static final int mtrl_badge_numberless_content_description = 2131821105;

    public static final int mtrl_chip_close_icon_content_description = 2131821106;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131821107;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131821108;

    /**
     * The mtrl_picker_ fields start here at 2131821109 and end at 2131821139.
     */
    public static final int mtrl_picker_a11y_next_month = 2131821109;

    public static final int mtrl_picker_a11y_prev_month = 2131821110;

    public static final int mtrl_picker_announce_current_selection = 2131821111;

    public static final int mtrl_picker_cancel = 2131821112;

    public static final int mtrl_picker_confirm = 2131821113;

    public static final int mtrl_picker_date_header_selected = 2131821114;

    public static final int mtrl_picker_date_header_title = 2131821115;

    public static final int mtrl_picker_date_header_unselected = 2131821116;

    public static final int mtrl_picker_day_of_week_column_header = 2131821117;

    public static final int mtrl_picker_invalid_format = 2131821118;

    public static final int mtrl_picker_invalid_format_example = 2131821119;

    public static final int mtrl_picker_invalid_format_use = 2131821120;

    public static final int mtrl_picker_invalid_range = 2131821121;

    public static final int mtrl_picker_navigate_to_year_description = 2131821122;

    public static final int mtrl_picker_out_of_range = 2131821123;

    /**
     * Five mtrl_picker_range_header_ fields take 2131821124 to 2131821128.
     */
    public static final int mtrl_picker_range_header_only_end_selected = 2131821124;

    public static final int mtrl_picker_range_header_only_start_selected = 2131821125;

    public static final int mtrl_picker_range_header_selected = 2131821126;

    public static final int mtrl_picker_range_header_title = 2131821127;

    public static final int mtrl_picker_range_header_unselected = 2131821128;

    public static final int mtrl_picker_save = 2131821129;

    /**
     * Six mtrl_picker_text_input_ fields take 2131821130 to 2131821135.
     */
    public static final int mtrl_picker_text_input_date_hint = 2131821130;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821131;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821132;

    public static final int mtrl_picker_text_input_day_abbr = 2131821133;

    public static final int mtrl_picker_text_input_month_abbr = 2131821134;

    public static final int mtrl_picker_text_input_year_abbr = 2131821135;

    /**
     * Four mtrl_picker_toggle_ fields take 2131821136 to 2131821139 and close the mtrl_ group.
     */
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821136;

    public static final int mtrl_picker_toggle_to_day_selection = 2131821137;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821138;

    public static final int mtrl_picker_toggle_to_year_selection = 2131821139;

    /**
     * mute_conversation (2131821140) and unmute_conversation (2131821365) are 225 apart.
     */
    public static final int mute_conversation = 2131821140;

    /**
     * navigationACaption, navigationBCaption and navigationCCaption take 2131821141 to 2131821143.
     * The single uppercase letter sets their order.
     */
    public static final int navigationACaption = 2131821141;

    public static final int navigationBCaption = 2131821142;

    public static final int navigationCCaption = 2131821143;

    public static final int news_notification_header = 2131821144;

    public static final int news_notification_text_template = 2131821145;

    public static final int no = 2131821146;

    /**
     * no_data (2131821147), list_has_no_data (2131820974), routing_no_data (2131821276) and
     * ticket_no_data (2131821343) are four separate values.
     */
    public static final int no_data = 2131821147;

    /**
     * no_exhibitor_for_stand and its _and_category variant are adjacent (2131821148, 2131821149).
     */
    public static final int no_exhibitor_for_stand = 2131821148;

    public static final int no_exhibitor_for_stand_and_category = 2131821149;

    public static final int no_external_storage = 2131821150;

    /**
     * no_pdf_viewer_installed (2131821151) and intent_no_pdf_reader_found (2131820920) are
     * separate values.
     */
    public static final int no_pdf_viewer_installed = 2131821151;

    public static final int no_topic_configs = 2131821152;

    public static final int notification_channel_default_name = 2131821153;

    public static final int off = 2131821154;

    public static final int on = 2131821155;

    public static final int option_notifications_header = 2131821156;

    public static final int option_notifications_text = 2131821157;

    public static final int page_not_available = 2131821158;

    public static final int page_not_available_title = 2131821159;

    /**
     * password_toggle_content_description (2131821160) is followed by four path_password_ fields
     * (2131821161 to 2131821164).
     */
    public static final int password_toggle_content_description = 2131821160;

    public static final int path_password_eye = 2131821161;

    public static final int path_password_eye_mask_strike_through = 2131821162;

    public static final int path_password_eye_mask_visible = 2131821163;

    public static final int path_password_strike_through = 2131821164;

    public static final int pdf_file_not_found = 2131821165;

    public static final int person_subtitle_template = 2131821166;

    /**
     * The pr_ group holds 19 fields, 2131821167 to 2131821185.
     */
    public static final int pr_email = 2131821167;

    public static final int pr_exhibitor_gallery_text = 2131821168;

    public static final int pr_exhibitor_photo_text = 2131821169;

    public static final int pr_fax = 2131821170;

    public static final int pr_invalidstatus = 2131821171;

    public static final int pr_invalidstatus_after_update = 2131821172;

    public static final int pr_is_fulltime = 2131821173;

    /**
     * Each singular name is one below its plural: pr_masterExhibitor and pr_masterExhibitors are
     * 2131821174 and 2131821175, and pr_nomasterExhibitor and pr_nomasterExhibitors are 2131821177
     * and 2131821178.
     */
    public static final int pr_masterExhibitor = 2131821174;

    public static final int pr_masterExhibitors = 2131821175;

    public static final int pr_mobile = 2131821176;

    public static final int pr_nomasterExhibitor = 2131821177;

    public static final int pr_nomasterExhibitors = 2131821178;

    public static final int pr_person_information_header = 2131821179;

    public static final int pr_phone = 2131821180;

    public static final int pr_socialmedia = 2131821181;

    public static final int pr_specialExhibitor = 2131821182;

    public static final int pr_stand = 2131821183;

    public static final int pr_status = 2131821184;

    public static final int pr_web = 2131821185;

    /**
     * Nine profile_ fields take 2131821186 to 2131821194, beginning with the five profile_fav_sync
     * fields.
     */
    public static final int profile_fav_sync = 2131821186;

    public static final int profile_fav_sync_not_synced = 2131821187;

    public static final int profile_fav_sync_now = 2131821188;

    public static final int profile_fav_sync_syncing = 2131821189;

    public static final int profile_fav_sync_time_label = 2131821190;

    public static final int profile_settings = 2131821191;

    public static final int profile_subheader = 2131821192;

    public static final int profile_ticket_wallet = 2131821193;

    public static final int profile_tickets = 2131821194;

    /**
     * The progress_ group holds 26 fields, 2131821195 to 2131821220. progress_start_update comes
     * first, then 25 progress_update_ fields.
     */
    public static final int progress_start_update = 2131821195;

    public static final int progress_update_EventCategorys = 2131821196;

    public static final int progress_update_MatchCategories = 2131821197;

    public static final int progress_update_PersonCategories = 2131821198;

    public static final int progress_update_SotUserCategories = 2131821199;

    public static final int progress_update_SubeventCategorys = 2131821200;

    /**
     * The five progress_update_ fields with uppercase suffixes (2131821196 to 2131821200) come
     * before this one because uppercase letters sort before lowercase.
     */
    public static final int progress_update_cancelling = 2131821201;

    public static final int progress_update_customEntities = 2131821202;

    public static final int progress_update_events = 2131821203;

    public static final int progress_update_exhibitor_categories = 2131821204;

    public static final int progress_update_exhibitor_news_categories = 2131821205;

    public static final int progress_update_exhibitors = 2131821206;

    public static final int progress_update_flexible_navigation = 2131821207;

    public static final int progress_update_hallsAndStand = 2131821208;

    public static final int progress_update_load_flex_navi_files = 2131821209;

    public static final int progress_update_person_functions = 2131821210;

    public static final int progress_update_persons = 2131821211;

    public static final int progress_update_product_categories = 2131821212;

    public static final int progress_update_products = 2131821213;

    public static final int progress_update_routing = 2131821214;

    public static final int progress_update_rssnews = 2131821215;

    public static final int progress_update_specialFairItemCategorys = 2131821216;

    public static final int progress_update_sponsors = 2131821217;

    public static final int progress_update_stand_binding_categories = 2131821218;

    public static final int progress_update_trademark_categories = 2131821219;

    public static final int progress_update_trademarks = 2131821220;

    /**
     * This field starts at 2131821222, leaving 2131821221 unused. The pt_ group holds 16 fields up
     * to 2131821237.
     */
    public static final int pt_bus = 2131821222;

    public static final int pt_community_bus = 2131821223;

    public static final int pt_departure_at = 2131821224;

    public static final int pt_departure_minutes = 2131821225;

    public static final int pt_ferry = 2131821226;

    public static final int pt_on_demand_service = 2131821227;

    public static final int pt_rail_replacement_services = 2131821228;

    public static final int pt_reset_current_time = 2131821229;

    public static final int pt_toast_connection_problem = 2131821230;

    /**
     * pt_today and pt_tomorrow are adjacent at 2131821231 and 2131821232.
     */
    public static final int pt_today = 2131821231;

    public static final int pt_tomorrow = 2131821232;

    /**
     * Five pt_train_ fields take 2131821233 to 2131821237 and close the pt_ group.
     */
    public static final int pt_train_light_rail = 2131821233;

    public static final int pt_train_long_distance = 2131821234;

    public static final int pt_train_regional = 2131821235;

    public static final int pt_train_suburban = 2131821236;

    public static final int pt_train_subway = 2131821237;

    /**
     * Eleven qr_code_ fields take 2131821238 to 2131821248, with seven qr_code_scanner_ fields at
     * 2131821241 to 2131821247.
     */
    public static final int qr_code_error = 2131821238;

    public static final int qr_code_error_retry = 2131821239;

    public static final int qr_code_not_logged_in = 2131821240;

    public static final int qr_code_scanner_info_button = 2131821241;

    public static final int qr_code_scanner_info_subtitle = 2131821242;

    public static final int qr_code_scanner_info_title = 2131821243;

    public static final int qr_code_scanner_permission_button = 2131821244;

    public static final int qr_code_scanner_permission_info = 2131821245;

    public static final int qr_code_scanner_tab_title = 2131821246;

    public static final int qr_code_scanner_try_later = 2131821247;

    public static final int qr_code_tab_title = 2131821248;

    public static final int realm_init_failed_message = 2131821249;

    /**
     * Twelve recommendation_mail_default_ fields take 2131821250 to 2131821261. Six subject_
     * fields come first, then six text_ fields with the same suffixes in the same order, so each
     * text_ field is its subject_ field plus 6. For example, subject_news is 2131821251 and
     * text_news is 2131821257.
     */
    public static final int recommendation_mail_default_subject_exhibitor = 2131821250;

    public static final int recommendation_mail_default_subject_news = 2131821251;

    public static final int recommendation_mail_default_subject_person = 2131821252;

    public static final int recommendation_mail_default_subject_product = 2131821253;

    public static final int recommendation_mail_default_subject_subevent = 2131821254;

    public static final int recommendation_mail_default_subject_trademark = 2131821255;

    public static final int recommendation_mail_default_text_exhibitor = 2131821256;

    public static final int recommendation_mail_default_text_news = 2131821257;

    public static final int recommendation_mail_default_text_person = 2131821258;

    public static final int recommendation_mail_default_text_product = 2131821259;

    public static final int recommendation_mail_default_text_subevent = 2131821260;

    public static final int recommendation_mail_default_text_trademark = 2131821261;

    /**
     * The routing_ group holds 38 fields, 2131821262 to 2131821299.
     */
    public static final int routing_date_past = 2131821262;

    /**
     * Eight routing_destinations_ fields take 2131821263 to 2131821270.
     */
    public static final int routing_destinations_change_gate = 2131821263;

    public static final int routing_destinations_empty = 2131821264;

    public static final int routing_destinations_info = 2131821265;

    public static final int routing_destinations_schedule = 2131821266;

    public static final int routing_destinations_schedule_more = 2131821267;

    public static final int routing_destinations_schedule_more_current_day = 2131821268;

    public static final int routing_destinations_section_title_empty = 2131821269;

    public static final int routing_destinations_section_title_info = 2131821270;

    /**
     * routing_entry and routing_exit (2131821271, 2131821272) are separate from
     * routing_selected_entrance and routing_selected_exit (2131821291, 2131821292).
     */
    public static final int routing_entry = 2131821271;

    public static final int routing_exit = 2131821272;

    public static final int routing_gate_closed = 2131821273;

    public static final int routing_info_title = 2131821274;

    public static final int routing_more_exhibitors = 2131821275;

    public static final int routing_no_data = 2131821276;

    public static final int routing_pass_through_hall = 2131821277;

    /**
     * Six routing_route_ fields take 2131821278 to 2131821283. The three foothpath ones, spelled
     * as shown, are the last three.
     */
    public static final int routing_route_change_gate = 2131821278;

    public static final int routing_route_destination_stand_template = 2131821279;

    public static final int routing_route_empty = 2131821280;

    public static final int routing_route_foothpath_distance_template = 2131821281;

    public static final int routing_route_foothpath_duration_template = 2131821282;

    public static final int routing_route_foothpath_via_template = 2131821283;

    /**
     * The routing_schedule_limit_dialog_ and routing_schedule_recalculate_dialog_ pairs take
     * 2131821284 to 2131821287, each with message one below title.
     */
    public static final int routing_schedule_limit_dialog_message = 2131821284;

    public static final int routing_schedule_limit_dialog_title = 2131821285;

    public static final int routing_schedule_recalculate_dialog_message = 2131821286;

    public static final int routing_schedule_recalculate_dialog_title = 2131821287;

    public static final int routing_section_arrival = 2131821288;

    public static final int routing_section_departure = 2131821289;

    public static final int routing_section_fairground = 2131821290;

    public static final int routing_selected_entrance = 2131821291;

    public static final int routing_selected_exit = 2131821292;

    /**
     * routing_show_less and routing_show_more (2131821293, 2131821294) are separate from
     * detail_block_expand_less and detail_block_expand_more (2131820720, 2131820721).
     */
    public static final int routing_show_less = 2131821293;

    public static final int routing_show_more = 2131821294;

    public static final int routing_topicday_selected_summary_zero = 2131821295;

    public static final int routing_topicday_selection_title = 2131821296;

    public static final int routing_transition_text = 2131821297;

    public static final int routing_view_planning = 2131821298;

    public static final int routing_view_visit = 2131821299;

    /**
     * save (2131821300) and mtrl_picker_save (2131821129) are separate values.
     */
    public static final int save = 2131821300;

    public static final int search_hint = 2131821301;

    public static final int search_menu_title = 2131821302;

    public static final int section_name_no_hall = 2131821303;

    public static final int section_prefix_hall = 2131821304;

    /**
     * The selfie_ group holds 15 fields, 2131821305 to 2131821319.
     */
    public static final int selfie_dialog_unsupported_format = 2131821305;

    public static final int selfie_hashtag_pls = 2131821306;

    public static final int selfie_no_camera = 2131821307;

    public static final int selfie_no_camera_permission = 2131821308;

    public static final int selfie_no_camera_title = 2131821309;

    public static final int selfie_no_permission_submit = 2131821310;

    public static final int selfie_no_permission_title = 2131821311;

    public static final int selfie_no_storage_permission = 2131821312;

    public static final int selfie_preview_done = 2131821313;

    public static final int selfie_share_text = 2131821314;

    public static final int selfie_share_title = 2131821315;

    /**
     * Four selfie_toast_ fields take 2131821316 to 2131821319.
     */
    public static final int selfie_toast_no_facebook = 2131821316;

    public static final int selfie_toast_no_instagram = 2131821317;

    public static final int selfie_toast_no_twitter = 2131821318;

    public static final int selfie_toast_picture_saved = 2131821319;

    public static final int send_delete_request = 2131821320;

    /**
     * Six share_ fields take 2131821321 to 2131821326. The two shareactionprovider_ fields follow
     * because an underscore sorts before a.
     */
    public static final int share_data_orga_request_dialog_msg = 2131821321;

    public static final int share_data_person_accept_dialog_msg = 2131821322;

    public static final int share_data_person_request_dialog_msg = 2131821323;

    public static final int share_email_intent_title = 2131821324;

    public static final int share_intent_title = 2131821325;

    public static final int share_no_app_found = 2131821326;

    public static final int shareactionprovider_share_with = 2131821327;

    public static final int shareactionprovider_share_with_application = 2131821328;

    public static final int sponsor_foldername = 2131821329;

    public static final int sponsored_by = 2131821330;

    /**
     * stand and standinfo_not_available take 2131821331 and 2131821332. The next field is
     * 2131821334, leaving 2131821333 as the last hole in the run.
     */
    public static final int stand = 2131821331;

    public static final int standinfo_not_available = 2131821332;

    public static final int status_bar_notification_info_overflow = 2131821334;

    /**
     * Five tab_ fields take 2131821335 to 2131821339. They are distinct from btn_home (2131820622)
     * and btn_news (2131820627).
     */
    public static final int tab_favorites = 2131821335;

    public static final int tab_hall = 2131821336;

    public static final int tab_home = 2131821337;

    public static final int tab_info = 2131821338;

    public static final int tab_news = 2131821339;

    /**
     * Nine ticket_ fields take 2131821340 to 2131821348, ending with the four ticket_order_label_
     * fields.
     */
    public static final int ticket_links_save_in_wallet = 2131821340;

    public static final int ticket_links_show_pdf = 2131821341;

    public static final int ticket_links_title = 2131821342;

    public static final int ticket_no_data = 2131821343;

    public static final int ticket_no_data_error = 2131821344;

    public static final int ticket_order_label_date = 2131821345;

    public static final int ticket_order_label_email = 2131821346;

    public static final int ticket_order_label_fair = 2131821347;

    public static final int ticket_order_label_number = 2131821348;

    /**
     * Three timeline_ fields take 2131821349 to 2131821351.
     */
    public static final int timeline_favorites = 2131821349;

    public static final int timeline_nolocation = 2131821350;

    public static final int timeline_other = 2131821351;

    public static final int to = 2131821352;

    /**
     * today (2131821353) is followed by today_minus_1, today_minus_2, today_plus_1 and
     * today_plus_2 at 2131821354 to 2131821357. Name order puts minus before plus, so the values
     * do not rise with the day offset: today_minus_2 sits above today_minus_1.
     */
    public static final int today = 2131821353;

    public static final int today_minus_1 = 2131821354;

    public static final int today_minus_2 = 2131821355;

    public static final int today_plus_1 = 2131821356;

    public static final int today_plus_2 = 2131821357;

    /**
     * Five topic_config_ fields take 2131821358 to 2131821362. They are separate from
     * no_topic_configs (2131821152).
     */
    public static final int topic_config_coming_soon = 2131821358;

    public static final int topic_config_in_app_data = 2131821359;

    public static final int topic_config_open = 2131821360;

    public static final int topic_config_store = 2131821361;

    public static final int topic_config_title = 2131821362;

    public static final int toplist_heading = 2131821363;

    /**
     * txt_analytics (2131821364) and header_analytics (2131820906) are separate values.
     */
    public static final int txt_analytics = 2131821364;

    public static final int unmute_conversation = 2131821365;

    /**
     * update_data_tag (2131821366) and btn_update_data (2131820663) are separate values.
     */
    public static final int update_data_tag = 2131821366;

    /**
     * Twenty-one url_ fields take 2131821367 to 2131821387, and 17 of them end in _webservice.
     * Despite the prefix, each is an int like every other field, not a String.
     */
    public static final int url_category_webservice = 2131821367;

    public static final int url_date_category_webservice = 2131821368;

    public static final int url_event_category_webservice = 2131821369;

    public static final int url_events_webservice = 2131821370;

    public static final int url_exhibitor_webservice = 2131821371;

    public static final int url_halls_webservice = 2131821372;

    public static final int url_match_category_webservice = 2131821373;

    public static final int url_match_rest_api = 2131821374;

    public static final int url_news_category = 2131821375;

    public static final int url_person_category_webservice = 2131821376;

    public static final int url_person_function_webservice = 2131821377;

    public static final int url_person_webservice = 2131821378;

    public static final int url_product_category_webservice = 2131821379;

    public static final int url_product_webservice = 2131821380;

    public static final int url_sotuser_category_webservice = 2131821381;

    public static final int url_special_fair_categories = 2131821382;

    public static final int url_special_fair_items = 2131821383;

    public static final int url_sponsor_webservice = 2131821384;

    public static final int url_standregistration_category_webservice = 2131821385;

    public static final int url_trademark_category_webservice = 2131821386;

    public static final int url_trademark_webservice = 2131821387;

    /**
     * The user_profile group holds 25 fields, 2131821388 to 2131821412.
     */
    public static final int user_profile = 2131821388;

    public static final int user_profile_internal_error_title = 2131821389;

    public static final int user_profile_login = 2131821390;

    public static final int user_profile_login_name = 2131821391;

    public static final int user_profile_login_password = 2131821392;

    public static final int user_profile_logout = 2131821393;

    public static final int user_profile_logout_discard_message = 2131821394;

    public static final int user_profile_logout_message = 2131821395;

    /**
     * Sixteen user_profile_match_ fields take 2131821396 to 2131821411.
     */
    public static final int user_profile_match_coach_mark = 2131821396;

    public static final int user_profile_match_confirm_leave = 2131821397;

    /**
     * In this subgroup each _text field is one below its _title partner. Examples are
     * 2131821398/1399, 2131821408/1409 and 2131821410/1411.
     */
    public static final int user_profile_match_email_not_registered_text = 2131821398;

    public static final int user_profile_match_email_not_registered_title = 2131821399;

    public static final int user_profile_match_firstname_missing = 2131821400;

    public static final int user_profile_match_incomplete_title = 2131821401;

    public static final int user_profile_match_internal_error_text = 2131821402;

    public static final int user_profile_match_lastname_missing = 2131821403;

    public static final int user_profile_match_no_interests_message = 2131821404;

    public static final int user_profile_match_no_interests_positive = 2131821405;

    public static final int user_profile_match_no_interests_title = 2131821406;

    public static final int user_profile_match_timeout_error_text = 2131821407;

    public static final int user_profile_match_wrong_email_password_text = 2131821408;

    public static final int user_profile_match_wrong_email_password_title = 2131821409;

    public static final int user_profile_match_wrong_token_text = 2131821410;

    public static final int user_profile_match_wrong_token_title = 2131821411;

    /**
     * user_profile_vmp_internal_error_text (2131821412) is distinct from
     * user_profile_internal_error_title (2131821389) and user_profile_match_internal_error_text
     * (2131821402).
     */
    public static final int user_profile_vmp_internal_error_text = 2131821412;

    /**
     * whatson_empty (2131821413) and btn_programme_whats_on (2131820644) are separate values.
     */
    public static final int whatson_empty = 2131821413;

    public static final int yes = 2131821414;

    /**
     * Ten zip fields take 2131821415 to 2131821424. Each zipN_line equals 2131821415 plus N; for
     * example, zip7_line is 2131821422.
     */
    public static final int zip0_line = 2131821415;

    public static final int zip1_line = 2131821416;

    public static final int zip2_line = 2131821417;

    public static final int zip3_line = 2131821418;

    public static final int zip4_line = 2131821419;

    public static final int zip5_line = 2131821420;

    public static final int zip6_line = 2131821421;

    public static final int zip7_line = 2131821422;

    public static final int zip8_line = 2131821423;

    /**
     * This is the highest value in the class, 15,662,223 below Integer.MAX_VALUE. Adding any two
     * fields overflows int. For example, 2131820544 plus itself wraps to -31326208. Any arithmetic
     * on these values must therefore be done in long.
     */
    public static final int zip9_line = 2131821424;
}
