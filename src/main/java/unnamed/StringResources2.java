/*
 * Maps 937 names to int values in static fields of a final class that cannot be instantiated from
 * outside, so it works only as a lookup table. The class has no methods, and it only assigns the
 * fields; reading them happens elsewhere as StringResources2.name. Each value is larger than the
 * one declared above it, from 2131951660 up to 2131953054, so no two fields share a number.
 * Between some neighbours there are unused numbers. None of the fields is final, so any code can
 * reassign one, and because they are static, every reader then sees the new number.
 */
package unnamed;

/**
 * Declared final so no subclass can be made from it, and every member is static, so an instance
 * would carry nothing. None of the fields is final, so none is a compile-time constant. The
 * compiler emits a field read at run time instead of copying the number into the caller, and a
 * field cannot be used as a case label in a switch, which needs a constant expression.
 */
public final class StringResources2 {
    /**
     * This is the smallest value in the table. Each assignment below runs during static
     * initialization, in the order written. Reading any field first triggers that initialization,
     * so a reader gets the assigned number rather than the default zero.
     */
    public static int accounting_payments = 2131951660;
    /**
     * Subtracting 2131951660 gives 1 here but 3 for the next field, because 2131951662 is skipped.
     * The values are therefore not a dense index, and using them as array positions after an
     * offset would leave holes.
     */
    public static int action_bar_up_description = 2131951661;
    /**
     * The values are consecutive from this field through ai_summary_short_notify: 23 fields on
     * 2131951663 to 2131951685, each one above the field before.
     */
    public static int add_collection = 2131951663;
    public static int add_memory = 2131951664;
    public static int add_schedule = 2131951665;
    public static int add_tasks = 2131951666;
    public static int add_to_global_favorites = 2131951667;
    public static int address_check = 2131951668;
    public static int adjust_the_rules = 2131951669;
    public static int agree = 2131951670;
    public static int ai_conclusion = 2131951671;
    public static int ai_edit = 2131951672;
    public static int ai_search = 2131951673;
    public static int ai_search_default_text = 2131951674;
    public static int ai_search_response_error = 2131951675;
    public static int ai_search_response_lack_info = 2131951676;
    public static int ai_search_response_network_error = 2131951677;
    public static int ai_search_response_no_memory_guide = 2131951678;
    public static int ai_search_response_time_out = 2131951679;
    public static int ai_search_start_search = 2131951680;
    public static int ai_search_start_semantics = 2131951681;
    public static int ai_search_start_summary = 2131951682;
    public static int ai_search_statement = 2131951683;
    public static int ai_summary = 2131951684;
    public static int ai_summary_short_notify = 2131951685;
    /**
     * The value jumps from 2131951685 to 2131951703. The 17 numbers in between belong to no field,
     * so a number from that range matches none of these names.
     */
    public static int all_supported_apps = 2131951703;
    /**
     * Skips 2131951704 to 2131951707. The next field follows at 2131951709 without a gap, so the
     * pair occupies two adjacent numbers.
     */
    public static int app_copy_right = 2131951708;
    public static int app_copyright_description = 2131951709;
    /**
     * Skips 2131951710 to 2131951714. The next two fields each skip one more number, at 2131951717
     * and 2131951719, before app bar text lands directly after at 2131951720.
     */
    public static int app_name = 2131951715;
    public static int app_old_name = 2131951717;
    public static int app_umetrip_msky = 2131951719;
    public static int appbar_not_selected_text = 2131951720;
    /**
     * Takes 2131951722, leaving 2131951721 unused. The nine fields after it run without a gap,
     * 2131951723 through 2131951731.
     */
    public static int article_prompt = 2131951722;
    public static int audio_perform_notification_stop_btn = 2131951723;
    public static int authorized_apps = 2131951724;
    public static int authorized_use = 2131951725;
    public static int auto_collect_tips = 2131951726;
    public static int auto_read_memory_title = 2131951727;
    public static int auto_read_memory_title_content = 2131951728;
    public static int auto_remove_finished_memories = 2131951729;
    public static int auto_save = 2131951730;
    public static int auto_schedule_memory = 2131951731;
    /**
     * The value skips 2131951732. The following field takes 2131951734 directly after, and
     * brain_collection_manager then jumps six numbers to 2131951741.
     */
    public static int beginner_guide = 2131951733;
    public static int beian_url = 2131951734;
    public static int brain_collection_manager = 2131951741;
    /**
     * The value skips 2131951742. The three calendary fields that follow are consecutive,
     * 2131951744 to 2131951746, one per day name as spelled.
     */
    public static int calendar_permission_message = 2131951743;
    public static int calendary_today = 2131951744;
    public static int calendary_tomorrow = 2131951745;
    public static int calendary_yesterday = 2131951746;
    /**
     * This is 2131951754, so seven numbers from 2131951747 to 2131951753 are unused. From here the
     * capsule and card fields form a consecutive run of 17 values ending at 2131951770.
     */
    public static int cancel = 2131951754;
    public static int capsule_notification_high_name = 2131951755;
    public static int capsule_notification_name = 2131951756;
    public static int capsule_status_analyzing = 2131951757;
    public static int capsule_status_cancelled = 2131951758;
    public static int capsule_status_shcedule_analyzing = 2131951759;
    public static int capsule_status_shcedule_success = 2131951760;
    public static int capsule_status_success = 2131951761;
    public static int capsule_type_schedule = 2131951762;
    public static int capsule_type_todo = 2131951763;
    public static int card_operation_add_schedule = 2131951764;
    public static int card_operation_preview = 2131951765;
    public static int card_operation_success = 2131951766;
    public static int card_status_analyzing_description = 2131951767;
    public static int card_status_canceled_description = 2131951768;
    public static int card_status_open_yoyo = 2131951769;
    public static int card_status_success_description = 2131951770;
    /**
     * The widest gap so far: 32 numbers, 2131951771 through 2131951802, hold no field between the
     * last card field and this one.
     */
    public static int character_number = 2131951803;
    /**
     * The value skips 2131951804 to 2131951806. The following three fields continue without a gap
     * up to 2131951810.
     */
    public static int check_address = 2131951807;
    public static int check_later_settings = 2131951808;
    public static int check_the_compilation_later = 2131951809;
    public static int check_update = 2131951810;
    /**
     * Thirteen numbers, 2131951811 to 2131951823, are skipped. This field and the next four run
     * consecutively to 2131951828.
     */
    public static int click_retry = 2131951824;
    public static int clipboard = 2131951825;
    public static int clipboard_data = 2131951826;
    public static int clipboard_sync = 2131951827;
    public static int close = 2131951828;
    /**
     * Takes 2131951830, leaving 2131951829 unused after close.
     */
    public static int collect_failed = 2131951830;
    public static int collect_limit = 2131951831;
    public static int collect_meta_data = 2131951832;
    public static int collect_search_view_query_hint = 2131951833;
    public static int collect_success = 2131951834;
    /**
     * Takes 2131951836, leaving 2131951835 unused. The 13 fields from here through collections are
     * consecutive, 2131951836 to 2131951848.
     */
    public static int collect_window_click_tips = 2131951836;
    public static int collect_window_delete_tips = 2131951837;
    public static int collectcenter_privacy_connect_word = 2131951838;
    public static int collectcenter_privacy_update_time = 2131951839;
    public static int collectcenter_user_agreement = 2131951840;
    public static int collecting = 2131951841;
    public static int collection_empty_tips = 2131951842;
    public static int collection_name = 2131951843;
    public static int collection_remove = 2131951844;
    public static int collection_remove_dialog_content = 2131951845;
    public static int collection_rule = 2131951846;
    public static int collection_rule_hint = 2131951847;
    public static int collections = 2131951848;
    /**
     * The value skips 2131951849 to 2131951851. The following field then skips 16 more, 2131951853
     * to 2131951868.
     */
    public static int common_functions = 2131951852;
    public static int common_questions = 2131951869;
    public static int common_questions_faq = 2131951870;
    /**
     * The value leaves 2131951871 and 2131951872 unused. The two fields below continue at
     * 2131951874 and 2131951875.
     */
    public static int complain_app_upgrade_go = 2131951873;
    public static int complain_app_upgrade_tips = 2131951874;
    public static int confirm = 2131951875;
    /**
     * The value skips 2131951876. The 31 fields from here through create_time are consecutive,
     * 2131951877 to 2131951907.
     */
    public static int content_extraction = 2131951877;
    public static int content_parsing_failed = 2131951878;
    public static int context_desc = 2131951879;
    public static int copy = 2131951880;
    public static int copy_ai_summary = 2131951881;
    public static int copy_doc_name = 2131951882;
    public static int copy_ori_text = 2131951883;
    public static int copy_succeed = 2131951884;
    public static int countdown_days = 2131951885;
    public static int create = 2131951886;
    public static int create_collection = 2131951887;
    public static int create_collection_all_error_toast = 2131951888;
    public static int create_collection_error_no_memory = 2131951889;
    public static int create_collection_error_num_limit = 2131951890;
    public static int create_collection_error_service_exception = 2131951891;
    public static int create_collection_error_toast = 2131951892;
    public static int create_collection_name = 2131951893;
    public static int create_collection_name_error_toast = 2131951894;
    public static int create_collection_name_hint = 2131951895;
    public static int create_collection_rule_error_toast = 2131951896;
    public static int create_collection_rule_hint = 2131951897;
    public static int create_collection_tips = 2131951898;
    public static int create_collection_update_rule_tips = 2131951899;
    public static int create_collection_word_limit_toast = 2131951900;
    /**
     * Although its name differs from the field above only by a suffix, it holds a distinct number,
     * 2131951901 against 2131951900. Code comparing the two values never finds them equal.
     */
    public static int create_collection_word_limit_toast_1 = 2131951901;
    public static int create_new_group = 2131951902;
    public static int create_screenshot_tips = 2131951903;
    public static int create_shortcut = 2131951904;
    public static int create_shortcut_prompt = 2131951905;
    public static int create_shortcut_reminder = 2131951906;
    public static int create_time = 2131951907;
    /**
     * The value skips 2131951908. The next field also stops one short, leaving 2131951913 unused
     * before default_business.
     */
    public static int cross_app = 2131951909;
    public static int cross_app_and_device = 2131951910;
    public static int data_auto_save_success = 2131951911;
    public static int data_sync_failed = 2131951912;
    /**
     * From here through devices_sharing, 49 fields run without a gap, 2131951914 to 2131951962.
     */
    public static int default_business = 2131951914;
    public static int default_guide_subtitle = 2131951915;
    public static int default_guide_title = 2131951916;
    public static int default_unsupport_folder = 2131951917;
    public static int delete_collection = 2131951918;
    public static int delete_collection_dialog_content = 2131951919;
    public static int delete_collection_dialog_title = 2131951920;
    public static int delete_dialog_content_local = 2131951921;
    public static int delete_dialog_content_remote = 2131951922;
    public static int delete_item_from_search = 2131951923;
    public static int delete_item_in_from_search = 2131951924;
    public static int desc_auto_recognize_pickup_code = 2131951925;
    /**
     * The 31 description_ fields from here on are consecutive, 2131951926 to 2131951956. This
     * field minus 2131951926 gives each its offset, from 0 up to 30 for the last.
     */
    public static int description_attendance_time_location_habits = 2131951926;
    public static int description_audio_asr_generalized = 2131951927;
    public static int description_bank_access_cards_consumption_usage = 2131951928;
    public static int description_blocked_messages_content_numbers = 2131951929;
    public static int description_cloud_sports_health_records = 2131951930;
    public static int description_device_health_realtime_dietary_records = 2131951931;
    public static int description_docs_generalized_titles_cross_device = 2131951932;
    public static int description_email_subject_content_addresses_parties = 2131951933;
    public static int description_messages_generalized_senders_receivers = 2131951934;
    public static int description_miniapp_orders_beneficiaries_shipping_pickup = 2131951935;
    public static int description_name_nickname_phone = 2131951936;
    public static int description_notes_generalized_titles_cross_device = 2131951937;
    public static int description_orders_beneficiaries = 2131951938;
    public static int description_orders_beneficiaries_qna_preferences = 2131951939;
    public static int description_orders_beneficiaries_queue = 2131951940;
    public static int description_orders_beneficiaries_queue_synced_favorites = 2131951941;
    public static int description_orders_beneficiaries_shipping_pickup = 2131951942;
    public static int description_orders_beneficiaries_shipping_pickup_synced_favorites = 2131951943;
    public static int description_orders_beneficiaries_synced_favorites_dup = 2131951944;
    public static int description_orders_synced_favorites = 2131951945;
    public static int description_orders_zhifubao = 2131951946;
    public static int description_places_people_relations_media_thumbs = 2131951947;
    public static int description_proactive_auto_memory_fusion = 2131951948;
    public static int description_profile_relations_times_location_economics_preferences = 2131951949;
    public static int description_questions_preferences = 2131951950;
    public static int description_queue_number = 2131951951;
    public static int description_shipping_pickup_codes = 2131951952;
    public static int description_shipping_pickup_only = 2131951953;
    public static int description_sms_info = 2131951954;
    public static int description_synced_favorites_browsing_summary = 2131951955;
    public static int description_wallpaper_aod_orders_beneficiaries = 2131951956;
    public static int device_offline = 2131951957;
    public static int device_sync_guide_tips = 2131951958;
    public static int device_sync_refresh_finish = 2131951959;
    public static int device_sync_refresh_tips = 2131951960;
    public static int device_sync_refreshing = 2131951961;
    public static int devices_sharing = 2131951962;
    /**
     * The value skips 2131951963 and 2131951964. The 23 dialog fields from here on run
     * consecutively to 2131951987.
     */
    public static int dialog_content_file_sup_limit = 2131951965;
    public static int dialog_content_file_sup_limit_retry = 2131951966;
    public static int dialog_content_move = 2131951967;
    public static int dialog_content_organize = 2131951968;
    public static int dialog_content_save = 2131951969;
    public static int dialog_content_save_file = 2131951970;
    public static int dialog_content_tag = 2131951971;
    public static int dialog_continue_to_add = 2131951972;
    public static int dialog_continue_to_move = 2131951973;
    public static int dialog_continue_to_save = 2131951974;
    public static int dialog_guide_confirm = 2131951975;
    public static int dialog_guide_content = 2131951976;
    public static int dialog_guide_content_file_donwload = 2131951977;
    public static int dialog_guide_content_free_mark = 2131951978;
    public static int dialog_guide_content_global_favorites = 2131951979;
    public static int dialog_guide_content_screen_recorder = 2131951980;
    public static int dialog_guide_content_web_pages = 2131951981;
    public static int dialog_guide_know_more = 2131951982;
    public static int dialog_guide_title = 2131951983;
    public static int dialog_guide_title_free_mark = 2131951984;
    public static int dialog_guide_title_global_favorites = 2131951985;
    public static int dialog_guide_title_screen_recorder = 2131951986;
    public static int dialog_guide_title_web_pages = 2131951987;
    /**
     * Leaves 2131951988 unused. Small single gaps follow at 2131951993, 2131952003, 2131952006 and
     * 2131952009, and a three-number gap, 2131951998 to 2131952000, falls before
     * double_click_edit.
     */
    public static int dialog_save_annotation = 2131951989;
    public static int dialog_view_path = 2131951990;
    public static int disable_services_notice = 2131951991;
    public static int discard = 2131951992;
    public static int distance_for_location = 2131951994;
    public static int dm_meta_data_service_reset = 2131951995;
    public static int document_has_changed = 2131951996;
    public static int document_type = 2131951997;
    /**
     * Takes 2131952001 after three unused numbers. Its neighbour drag_to_save_tips is 2131952002.
     */
    public static int double_click_edit = 2131952001;
    public static int drag_to_save_tips = 2131952002;
    public static int edit = 2131952004;
    public static int edit_collection = 2131952005;
    public static int elements_arrangement = 2131952007;
    public static int elements_collection = 2131952008;
    public static int empty_char = 2131952010;
    public static int enable_app_lock = 2131952011;
    public static int enable_app_lock_content = 2131952012;
    public static int entrance_and_interaction = 2131952013;
    /**
     * The value skips 2131952014 to 2131952016. The export fields just below skip one more number,
     * 2131952018.
     */
    public static int expand = 2131952017;
    public static int export_item_print = 2131952019;
    public static int export_to = 2131952020;
    public static int export_to_archive = 2131952021;
    public static int export_to_file = 2131952022;
    public static int export_to_image = 2131952023;
    /**
     * The value skips 2131952024 to 2131952026. After one more unused number, 2131952029, the file
     * fields continue from 2131952030.
     */
    public static int failed = 2131952027;
    public static int feedback_suggestions = 2131952028;
    public static int file_collect_success = 2131952030;
    public static int file_collecting = 2131952031;
    public static int file_collection = 2131952032;
    public static int file_collection_dialog_title = 2131952033;
    public static int file_move_success = 2131952035;
    /**
     * The 20 fields from here through first_use_guide_title_2 are consecutive, 2131952036 to
     * 2131952055.
     */
    public static int file_not_exist = 2131952036;
    public static int file_sync_failed = 2131952037;
    public static int files_app_uninstalled = 2131952038;
    public static int filter = 2131952039;
    public static int filter_no_limit = 2131952040;
    public static int filter_panel_collapse = 2131952041;
    public static int filter_panel_device_title = 2131952042;
    public static int filter_panel_time_title = 2131952043;
    public static int filter_panel_type_title = 2131952044;
    public static int filter_time_one_month = 2131952045;
    public static int filter_time_one_week = 2131952046;
    public static int filter_time_three_days = 2131952047;
    public static int filter_title_device = 2131952048;
    public static int filter_title_type = 2131952049;
    public static int first_use_guide_content_1 = 2131952050;
    public static int first_use_guide_content_2 = 2131952051;
    public static int first_use_guide_content_center = 2131952052;
    public static int first_use_guide_content_with_ai = 2131952053;
    public static int first_use_guide_title_1 = 2131952054;
    public static int first_use_guide_title_2 = 2131952055;
    /**
     * The value skips 2131952056. Java names are case-sensitive, so this field must be written
     * with the capital C exactly as declared. The 14 fields from here on run consecutively to
     * 2131952070.
     */
    public static int fixed_Collection = 2131952057;
    public static int float_create_new_group = 2131952058;
    public static int float_menu_delete = 2131952059;
    public static int float_menu_move = 2131952060;
    public static int float_share_or_export = 2131952061;
    public static int folder_name_for_more_annotation = 2131952062;
    public static int folder_name_for_one_annotation = 2131952063;
    public static int from_package = 2131952066;
    public static int full_behavior_useage = 2131952067;
    public static int full_collectcenter_content = 2131952068;
    public static int full_service_agreement = 2131952069;
    public static int full_service_agreement_new = 2131952070;
    public static int full_service_content = 2131952071;
    public static int full_service_permission = 2131952072;
    /**
     * The value skips 2131952071 to 2131952073. The next field then skips ten more, 2131952075 to
     * 2131952084.
     */
    public static int gallery_app_name = 2131952074;
    public static int generate = 2131952085;
    /**
     * The 45 fields from here through guide_to_restore_file_manager are consecutive, 2131952086 to
     * 2131952130.
     */
    public static int getting_started = 2131952086;
    public static int global_favorites_dialog_title = 2131952087;
    public static int global_favorites_find_guide = 2131952088;
    public static int global_favorites_permit_dialog_msg = 2131952089;
    public static int global_favorites_permit_dialog_summary = 2131952090;
    public static int global_input = 2131952091;
    public static int global_input_desc = 2131952092;
    public static int global_input_from_memory = 2131952093;
    public static int global_input_privacy_security = 2131952094;
    public static int global_input_security_verification = 2131952095;
    public static int global_user_agreement_button_stop_service = 2131952096;
    public static int go_to_clear = 2131952097;
    public static int go_to_close = 2131952098;
    public static int go_to_gallery = 2131952099;
    public static int go_to_notes = 2131952100;
    public static int go_to_settings = 2131952101;
    public static int good_afternoon = 2131952102;
    public static int good_evening = 2131952103;
    public static int good_morning = 2131952104;
    public static int good_morning_hours = 2131952105;
    public static int good_night = 2131952106;
    public static int good_noon = 2131952107;
    public static int goods_prompt = 2131952108;
    public static int google_map_is_suspended = 2131952109;
    public static int group_default_name = 2131952110;
    public static int guide_drag_collect = 2131952111;
    public static int guide_go_to_space = 2131952112;
    public static int guide_go_to_view = 2131952113;
    public static int guide_more_guides = 2131952114;
    public static int guide_page_collect_content = 2131952115;
    public static int guide_page_collect_title = 2131952116;
    public static int guide_page_share_content = 2131952117;
    public static int guide_page_share_title = 2131952118;
    public static int guide_page_slid_content = 2131952119;
    public static int guide_page_slid_title = 2131952120;
    public static int guide_sidebar_entrance = 2131952121;
    public static int guide_slide_collection = 2131952122;
    public static int guide_summary_three_finger_collection = 2131952123;
    public static int guide_summary_three_finger_collection_no_video = 2131952124;
    public static int guide_title = 2131952125;
    public static int guide_title_welcome = 2131952126;
    public static int guide_to_grant_permission = 2131952127;
    public static int guide_to_grant_permission_title = 2131952128;
    public static int guide_to_restore = 2131952129;
    public static int guide_to_restore_file_manager = 2131952130;
    /**
     * The value skips 2131952131. The eight fields after it start three numbers later, at
     * 2131952136, and run without a gap to 2131952143.
     */
    public static int ha_url = 2131952132;
    public static int honor_agreement_url_cn = 2131952136;
    public static int honor_agreement_url_en = 2131952137;
    public static int honor_ai_open_honor_intelligent_enhanced = 2131952138;
    public static int honor_ai_open_honor_intelligent_enhanced_see_details = 2131952139;
    public static int honor_ai_open_honor_intelligent_enhanced_tip3 = 2131952140;
    public static int honor_ai_open_honor_intelligent_enhanced_tip4 = 2131952141;
    public static int honor_child_protect = 2131952142;
    public static int honor_child_protect_url = 2131952143;
    /**
     * Takes 2131952145, leaving 2131952144 unused. The next field skips two more, 2131952146 and
     * 2131952147.
     */
    public static int honor_office = 2131952145;
    public static int honor_share = 2131952148;
    /**
     * This value and the 35 below it form a consecutive run of 36, 2131952150 to 2131952185. The
     * bill-type fields among them cover 30 numbers, 2131952154 to 2131952183, in the order listed.
     */
    public static int honor_wallet_account_book = 2131952150;
    public static int honor_wallet_bill = 2131952151;
    public static int honor_wallet_bill_day_expense = 2131952152;
    public static int honor_wallet_bill_day_income = 2131952153;
    public static int honor_wallet_bill_type_beauty = 2131952154;
    public static int honor_wallet_bill_type_clothing = 2131952155;
    public static int honor_wallet_bill_type_communication = 2131952156;
    public static int honor_wallet_bill_type_credit_repayment = 2131952157;
    public static int honor_wallet_bill_type_daily = 2131952158;
    public static int honor_wallet_bill_type_delivery = 2131952159;
    public static int honor_wallet_bill_type_digital = 2131952160;
    public static int honor_wallet_bill_type_dining = 2131952161;
    public static int honor_wallet_bill_type_education = 2131952162;
    public static int honor_wallet_bill_type_entertainment = 2131952163;
    public static int honor_wallet_bill_type_finance = 2131952164;
    public static int honor_wallet_bill_type_housing = 2131952165;
    public static int honor_wallet_bill_type_investment_income = 2131952166;
    public static int honor_wallet_bill_type_loan_repayment = 2131952167;
    public static int honor_wallet_bill_type_medical = 2131952168;
    public static int honor_wallet_bill_type_other_expenses = 2131952169;
    public static int honor_wallet_bill_type_other_income = 2131952170;
    public static int honor_wallet_bill_type_parent_child = 2131952171;
    public static int honor_wallet_bill_type_pet = 2131952172;
    public static int honor_wallet_bill_type_red_packet = 2131952173;
    public static int honor_wallet_bill_type_red_packet_income = 2131952174;
    public static int honor_wallet_bill_type_refund = 2131952175;
    public static int honor_wallet_bill_type_salary = 2131952176;
    public static int honor_wallet_bill_type_shopping = 2131952177;
    public static int honor_wallet_bill_type_social = 2131952178;
    public static int honor_wallet_bill_type_sports = 2131952179;
    public static int honor_wallet_bill_type_transfer = 2131952180;
    public static int honor_wallet_bill_type_transfer_in = 2131952181;
    public static int honor_wallet_bill_type_transportation = 2131952182;
    public static int honor_wallet_bill_type_travel = 2131952183;
    public static int honor_wallet_hundred_million = 2131952184;
    public static int honor_wallet_ten_thousand = 2131952185;
    /**
     * The value skips 2131952186 to 2131952190. The next field skips 21 more, 2131952192 to
     * 2131952212.
     */
    public static int hw_privacy_statement = 2131952191;
    public static int icp_url = 2131952213;
    /**
     * The 14 fields from here through ipc_content are consecutive, 2131952214 to 2131952227.
     */
    public static int image_collection = 2131952214;
    public static int image_get_url = 2131952215;
    public static int image_prompt = 2131952216;
    public static int indicate_extra_file_name = 2131952217;
    public static int input_invalid = 2131952218;
    public static int input_nothing = 2131952219;
    public static int insert_memory_search_hint = 2131952220;
    public static int install_map_app_prompt = 2131952221;
    /**
     * Declared with a capital A, like the content field below it. References must match that case
     * exactly.
     */
    public static int intelligent_Association = 2131952222;
    public static int intelligent_Association_content = 2131952223;
    public static int intelligent_memory_by_rules = 2131952224;
    public static int interent = 2131952225;
    public static int interent_access = 2131952226;
    public static int ipc_content = 2131952227;
    /**
     * Thirty-five numbers, 2131952228 to 2131952262, are unused before this field, the second
     * widest gap in the table.
     */
    public static int kind_tips = 2131952263;
    public static int kindly_reminder = 2131952264;
    /**
     * The value skips 2131952265 and 2131952266. The next field skips two more, then five fields
     * run consecutively from 2131952271 to 2131952275.
     */
    public static int last_updated = 2131952267;
    public static int learn_more = 2131952270;
    public static int link_text = 2131952271;
    public static int load_error = 2131952272;
    public static int loading = 2131952273;
    public static int loading_text = 2131952274;
    public static int local_agent_business = 2131952275;
    /**
     * Twenty-one numbers, 2131952276 to 2131952296, are skipped. This and the next four fields
     * then run consecutively to 2131952301.
     */
    public static int local_recording = 2131952297;
    public static int local_search_type = 2131952298;
    public static int lock_app_switch_content = 2131952299;
    public static int lock_app_switch_title = 2131952300;
    public static int logoff_service_and_clear_user_data = 2131952301;
    /**
     * The value skips 23 numbers, 2131952302 to 2131952324. The following two fields skip another
     * 17 and 7, reaching 2131952343 and 2131952351.
     */
    public static int magic_text_not_application_hint = 2131952325;
    public static int material_source = 2131952343;
    public static int material_type = 2131952351;
    /**
     * The 41 fields from here through merging are consecutive, 2131952352 to 2131952392.
     */
    public static int media_data = 2131952352;
    public static int memories = 2131952353;
    public static int memories_from = 2131952354;
    public static int memory_category_account = 2131952355;
    public static int memory_category_card = 2131952356;
    public static int memory_category_contact = 2131952357;
    public static int memory_category_document = 2131952358;
    public static int memory_category_important_date = 2131952359;
    public static int memory_category_location = 2131952360;
    public static int memory_category_ticket = 2131952361;
    public static int memory_category_undo = 2131952362;
    public static int memory_express_confirm_pick = 2131952363;
    public static int memory_express_confirm_sent = 2131952364;
    public static int memory_express_sent = 2131952365;
    public static int memory_express_taken_out = 2131952366;
    public static int memory_express_wait_pick = 2131952367;
    public static int memory_express_wait_sent = 2131952368;
    public static int memory_method_title = 2131952369;
    public static int memory_query_type = 2131952370;
    public static int memory_source = 2131952371;
    public static int menu_delete = 2131952372;
    public static int menu_deselect_all = 2131952373;
    public static int menu_double_column = 2131952374;
    public static int menu_enter_full_screen = 2131952375;
    public static int menu_exit_full_screen = 2131952376;
    public static int menu_export = 2131952377;
    public static int menu_item_full_screen = 2131952378;
    public static int menu_more = 2131952379;
    public static int menu_move = 2131952380;
    public static int menu_move_to_upper = 2131952381;
    public static int menu_multi_select = 2131952382;
    public static int menu_select_all = 2131952383;
    public static int menu_single_column = 2131952384;
    public static int menu_tag = 2131952385;
    public static int merge = 2131952386;
    public static int merge_export = 2131952387;
    public static int merge_export_to_file = 2131952388;
    public static int merge_export_to_long_img = 2131952389;
    public static int merge_long_image = 2131952390;
    public static int merge_to_file = 2131952391;
    public static int merging = 2131952392;
    /**
     * The value skips 2131952393 to 2131952395. The field below skips 2131952397 to 2131952399,
     * and then seven fields run without a gap to 2131952406.
     */
    public static int modified_and_generate_ai_summary = 2131952396;
    public static int motion_collection_content_switch_summary = 2131952400;
    public static int motion_collection_notes_recovery = 2131952401;
    public static int motion_drag_apps_content_title = 2131952402;
    public static int motion_screen_shot_global_favrites = 2131952403;
    public static int motion_screen_shot_global_favrites_new = 2131952404;
    public static int motion_triple_finger_down = 2131952405;
    public static int motion_triple_finger_screenshot_summary_1 = 2131952406;
    /**
     * Takes 2131952408, leaving 2131952407 unused.
     */
    public static int move_to = 2131952408;
    /**
     * The widest gap in the table: 62 numbers, 2131952409 through 2131952470, lie between the
     * previous field and this one.
     */
    public static int multi_modal_base_url = 2131952471;
    /**
     * Like fixed_Collection, this name carries a capital C that every reference must repeat. It
     * starts six consecutive values, 2131952472 to 2131952477.
     */
    public static int my_Collection = 2131952472;
    public static int navigate_now = 2131952473;
    public static int negative_prohibit_button = 2131952474;
    public static int neglect = 2131952475;
    public static int net_algorithm = 2131952476;
    public static int net_algorithm_number = 2131952477;
    /**
     * Takes 2131952479, leaving 2131952478 unused. The next field skips three more, 2131952480 to
     * 2131952482.
     */
    public static int network_and_data_collection = 2131952479;
    public static int new_group_hint = 2131952483;
    public static int next = 2131952484;
    /**
     * Single numbers go unused just around here: 2131952485, 2131952488, 2131952494 and
     * 2131952496.
     */
    public static int no_collection = 2131952486;
    public static int no_content = 2131952487;
    public static int no_like_auto_collect = 2131952489;
    public static int no_matching_results = 2131952490;
    public static int no_need_add_memory = 2131952491;
    public static int no_recommendations_yet = 2131952492;
    public static int no_show_again = 2131952493;
    public static int not_selected_file = 2131952495;
    public static int note_app_name = 2131952497;
    /**
     * The 11 fields from here through panel_display are consecutive, 2131952498 to 2131952508.
     */
    public static int notepad_need_upgrade = 2131952498;
    public static int notepad_need_upgrade_to_use = 2131952499;
    public static int notepad_uninstall = 2131952500;
    public static int notepad_uninstall_to_use = 2131952501;
    public static int notification = 2131952502;
    public static int offline_article = 2131952503;
    public static int online_doc_default_title = 2131952505;
    public static int original_audio_no_text = 2131952506;
    public static int original_text = 2131952507;
    public static int page_not_support = 2131952508;
    public static int panel_display = 2131952509;
    /**
     * The value skips six numbers, 2131952509 to 2131952514. The next 103 fields then run without
     * a gap from 2131952516 to 2131952618.
     */
    public static int pc_pad_accompanying = 2131952515;
    public static int pdf_chapter = 2131952516;
    public static int perm_calendar_desc = 2131952517;
    public static int permission_access_full_file = 2131952518;
    public static int permission_access_full_file_desc = 2131952519;
    public static int permission_calendar = 2131952520;
    public static int permission_location = 2131952521;
    public static int permission_location_desc = 2131952522;
    public static int permission_mic = 2131952523;
    public static int permission_mic_desc = 2131952524;
    public static int permission_notification = 2131952525;
    public static int permission_notification_desc = 2131952526;
    public static int permission_usage = 2131952527;
    public static int permission_usage_desc = 2131952528;
    public static int permit_dialog_msg = 2131952529;
    public static int permit_dialog_summary = 2131952530;
    public static int personal_collection_list = 2131952531;
    /**
     * The 77 personal_info fields from here through the last sibling entry are consecutive,
     * 2131952532 to 2131952608. Any one of them minus 2131952532 gives its position in the group,
     * from 0 to 76.
     */
    public static int personal_info = 2131952532;
    public static int personal_info_add_user = 2131952533;
    public static int personal_info_address = 2131952534;
    public static int personal_info_address_exist = 2131952535;
    public static int personal_info_address_hint = 2131952536;
    public static int personal_info_anniversary = 2131952537;
    public static int personal_info_avatar = 2131952538;
    public static int personal_info_base = 2131952539;
    public static int personal_info_bill = 2131952540;
    public static int personal_info_birthday = 2131952541;
    public static int personal_info_by_self = 2131952542;
    public static int personal_info_commute = 2131952543;
    public static int personal_info_company = 2131952544;
    public static int personal_info_company_name = 2131952545;
    public static int personal_info_copy = 2131952546;
    public static int personal_info_date = 2131952547;
    public static int personal_info_daughter = 2131952548;
    public static int personal_info_delete_memory_dialog_tip = 2131952549;
    public static int personal_info_delete_memory_dialog_title = 2131952550;
    public static int personal_info_delete_user_message_content = 2131952551;
    public static int personal_info_delete_user_message_title = 2131952552;
    public static int personal_info_edit = 2131952553;
    public static int personal_info_edit_drag_hint_end = 2131952554;
    public static int personal_info_edit_drag_hint_start = 2131952555;
    public static int personal_info_effective_date = 2131952556;
    public static int personal_info_email = 2131952557;
    public static int personal_info_expiry_date = 2131952558;
    public static int personal_info_family = 2131952559;
    public static int personal_info_father = 2131952560;
    public static int personal_info_father_in_law = 2131952561;
    public static int personal_info_format_expiry_date = 2131952562;
    public static int personal_info_from_learning_info = 2131952563;
    public static int personal_info_from_memory_info = 2131952564;
    public static int personal_info_generate_personal_information = 2131952565;
    public static int personal_info_grandfather = 2131952566;
    public static int personal_info_grandmother = 2131952567;
    public static int personal_info_hotel = 2131952568;
    public static int personal_info_husband = 2131952569;
    public static int personal_info_id = 2131952570;
    public static int personal_info_id_card = 2131952571;
    public static int personal_info_id_card_number = 2131952572;
    public static int personal_info_id_number = 2131952573;
    public static int personal_info_important_date = 2131952574;
    public static int personal_info_input = 2131952575;
    public static int personal_info_input_empty = 2131952576;
    public static int personal_info_input_incorrect_format = 2131952577;
    public static int personal_info_is_id_card = 2131952578;
    public static int personal_info_license_plate_number = 2131952579;
    public static int personal_info_location = 2131952580;
    public static int personal_info_marry = 2131952581;
    public static int personal_info_maternal_grandfather = 2131952582;
    public static int personal_info_maternal_grandmother = 2131952583;
    public static int personal_info_me = 2131952584;
    public static int personal_info_mother = 2131952585;
    public static int personal_info_mother_in_law = 2131952586;
    public static int personal_info_name = 2131952587;
    public static int personal_info_name_exist = 2131952588;
    public static int personal_info_navigate_to = 2131952589;
    public static int personal_info_not_set = 2131952590;
    public static int personal_info_older_brother = 2131952591;
    public static int personal_info_older_sister = 2131952592;
    public static int personal_info_other = 2131952593;
    public static int personal_info_phone = 2131952594;
    public static int personal_info_receive = 2131952595;
    public static int personal_info_relationship = 2131952596;
    public static int personal_info_relationship_input_error = 2131952597;
    public static int personal_info_school = 2131952598;
    public static int personal_info_son = 2131952599;
    public static int personal_info_sure = 2131952600;
    public static int personal_info_take_photo = 2131952601;
    public static int personal_info_take_pics = 2131952602;
    public static int personal_info_tax_id = 2131952603;
    public static int personal_info_validate_error = 2131952604;
    public static int personal_info_view = 2131952605;
    public static int personal_info_wife = 2131952606;
    public static int personal_info_younger_brother = 2131952607;
    public static int personal_info_younger_sister = 2131952608;
    public static int personal_share_list = 2131952609;
    public static int personalization_label = 2131952610;
    public static int personalized_enhancement = 2131952611;
    public static int personalized_enhancement_intro = 2131952612;
    public static int personalized_enhancement_profiles_note = 2131952613;
    public static int personalized_info_mgmt = 2131952614;
    public static int personalized_settings = 2131952615;
    public static int phone_or_pad_miracast = 2131952616;
    public static int phone_pad_collaboration = 2131952617;
    public static int phone_pc_collabration = 2131952618;
    /**
     * The value skips 2131952619. After the next field, two more numbers, 2131952622 and
     * 2131952623, go unused.
     */
    public static int pickup_code_auto = 2131952620;
    public static int picture_format_failed = 2131952621;
    /**
     * The 25 fields from here through quick_recording are consecutive, 2131952624 to 2131952648.
     */
    public static int preview_ai_interpretation = 2131952624;
    public static int preview_original_drawing = 2131952625;
    public static int preview_snapshot = 2131952626;
    public static int privacy_agreement = 2131952627;
    public static int privacy_and_user_agreement_update_title = 2131952628;
    public static int privacy_bubble_content1 = 2131952629;
    public static int privacy_bubble_detail_change = 2131952630;
    public static int privacy_bubble_detail_change_empty = 2131952631;
    public static int privacy_bubble_detail_change_format = 2131952632;
    public static int privacy_bubble_detail_change_space = 2131952633;
    public static int privacy_change_dialog_content = 2131952634;
    public static int privacy_change_dialog_exit_btn = 2131952635;
    public static int privacy_or_user_agreement_update_content2 = 2131952636;
    public static int privacy_or_user_agreement_update_title = 2131952637;
    public static int privacy_page_not_allowed_toast = 2131952638;
    public static int privacy_person_protect_url = 2131952639;
    public static int privacy_protection_desc = 2131952640;
    public static int privacy_question_page = 2131952641;
    public static int privacy_question_page_url = 2131952642;
    public static int privacy_settings = 2131952643;
    public static int privacy_statement = 2131952644;
    public static int privacy_statement_update_content_agree = 2131952645;
    public static int privacy_statement_update_content_both_agree = 2131952646;
    public static int privacy_statement_view_more = 2131952647;
    public static int quick_recording = 2131952648;
    /**
     * Takes 2131952650, leaving 2131952649 unused. The 21 fields from here on run consecutively to
     * 2131952670.
     */
    public static int reached_max_name_length = 2131952650;
    public static int read_pic_audio_video = 2131952651;
    public static int recommend_create_collections = 2131952652;
    public static int recommend_matter = 2131952653;
    public static int recorded_to = 2131952654;
    public static int recycle_clear_content = 2131952655;
    public static int recycle_menu_clear = 2131952656;
    public static int recycle_menu_restore = 2131952657;
    public static int recycle_tips = 2131952658;
    public static int recycle_title = 2131952659;
    public static int regenerate = 2131952660;
    public static int related_memories = 2131952661;
    public static int release_to_save = 2131952662;
    /**
     * Like every field here, this holds only an int in the table's numbering, 2131952663.
     */
    public static int remote_public_key = 2131952663;
    public static int remove_schedule_description = 2131952664;
    public static int rename_item = 2131952665;
    public static int rename_repetitive_warning = 2131952666;
    public static int request_permission = 2131952667;
    public static int request_permission_summary = 2131952668;
    public static int request_timeout_text = 2131952669;
    public static int reset = 2131952670;
    /**
     * The value skips 2131952671 and 2131952672. The nine fields from here on run consecutively to
     * 2131952681.
     */
    public static int risk_aes_key = 2131952673;
    public static int risk_secret_key = 2131952674;
    public static int rom_guide_title_1 = 2131952675;
    public static int rom_upgrade_content = 2131952676;
    public static int rom_upgrade_content_new_no_ai = 2131952677;
    public static int rom_upgrade_content_new_no_ai_no_embedding = 2131952678;
    public static int rom_upgrade_content_new_with_ai = 2131952679;
    public static int rom_use_guide_content_1 = 2131952680;
    public static int rom_use_guide_content_center = 2131952681;
    /**
     * The value skips 2131952682 to 2131952686. The next field skips 2131952688 as well.
     */
    public static int running_ai_summary = 2131952687;
    public static int save = 2131952689;
    /**
     * The capital letters are part of the name. In ASCII order, uppercase P sorts before lowercase
     * a, which matches its place ahead of save_as. It continues a run of 23 fields from save at
     * 2131952689 to 2131952711.
     */
    public static int save_PDF = 2131952690;
    public static int save_as = 2131952691;
    public static int save_collection = 2131952692;
    public static int save_file_success_tips_button = 2131952693;
    public static int save_file_success_tips_content = 2131952694;
    public static int save_file_success_toast_content = 2131952695;
    public static int save_global_favorites = 2131952696;
    public static int save_image = 2131952697;
    /**
     * The suffix gives a distinct number, 2131952698 against 2131952697 for the field above.
     */
    public static int save_image_2 = 2131952698;
    public static int save_notepad = 2131952699;
    public static int scenario_example = 2131952700;
    public static int schedule_reminder = 2131952701;
    public static int schedule_reminder_description = 2131952702;
    public static int schedule_today = 2131952703;
    public static int screen_recording = 2131952704;
    public static int screen_shot_dialog = 2131952705;
    public static int screen_shot_dialog_no_video = 2131952706;
    public static int screenshot_collection = 2131952707;
    public static int screenshots = 2131952708;
    public static int scroll_screenshot_collection = 2131952709;
    public static int search_file_hint = 2131952710;
    public static int search_history = 2131952711;
    /**
     * The value skips 2131952712 to 2131952716. The 17 fields from here on are consecutive up to
     * 2131952733.
     */
    public static int server_assisted_processing = 2131952717;
    public static int service_announce = 2131952718;
    public static int service_dialog = 2131952719;
    public static int service_dialog_for_subusers = 2131952720;
    public static int service_dialog_text = 2131952721;
    public static int service_dialog_text_for_subusers = 2131952722;
    public static int service_oobe = 2131952723;
    public static int service_oobe_for_subusers = 2131952724;
    public static int service_oobe_text = 2131952725;
    public static int service_oobe_text_for_subusers = 2131952726;
    public static int service_oobe_title = 2131952727;
    public static int set_support_app = 2131952728;
    public static int setting_across_devices = 2131952729;
    public static int setting_ai_key_flash_memory_title = 2131952730;
    public static int setting_auto_memory_content = 2131952731;
    public static int setting_auto_memory_title = 2131952732;
    public static int setting_drag_collection_title = 2131952733;
    /**
     * Takes 2131952735, leaving 2131952734 unused. This is the start of the longest consecutive
     * run: 113 fields, 2131952735 to 2131952847, ending at settings_use_data_sync_tip.
     */
    public static int setting_three_finger_content = 2131952735;
    public static int settings = 2131952736;
    public static int settings_about = 2131952737;
    public static int settings_clipboard_quantity = 2131952738;
    public static int settings_clipboard_quantity_value = 2131952739;
    public static int settings_collection_drag_in = 2131952740;
    public static int settings_content_ai_key = 2131952741;
    public static int settings_content_ai_summary = 2131952742;
    public static int settings_content_auto_collect = 2131952743;
    public static int settings_content_collection_space_upgrade = 2131952744;
    public static int settings_content_file_auto_collect = 2131952745;
    public static int settings_content_file_collect = 2131952746;
    public static int settings_content_for_depth = 2131952747;
    public static int settings_content_lightning_crossbow = 2131952748;
    public static int settings_content_no_ai_key = 2131952749;
    public static int settings_content_smart_tube = 2131952750;
    public static int settings_content_three_fingers_slide = 2131952751;
    public static int settings_content_three_fingers_slide_and_ai = 2131952752;
    public static int settings_content_three_fingers_slide_no_video = 2131952753;
    public static int settings_content_yoyo_conversation = 2131952754;
    public static int settings_data_auto_save = 2131952755;
    public static int settings_data_auto_save_summary = 2131952756;
    public static int settings_data_auto_save_support_app = 2131952757;
    public static int settings_data_data_save_position = 2131952758;
    public static int settings_data_permanent_bar = 2131952759;
    public static int settings_data_permanent_bar_sub = 2131952760;
    public static int settings_data_pic_collect = 2131952761;
    public static int settings_data_pic_show_both = 2131952762;
    public static int settings_data_pic_show_in_collectcenter = 2131952763;
    public static int settings_data_picture_show_both = 2131952764;
    public static int settings_data_save_show_position = 2131952765;
    public static int settings_data_sync_introduce = 2131952766;
    public static int settings_data_sync_introduce_new = 2131952767;
    public static int settings_data_web_save_both = 2131952768;
    public static int settings_data_web_save_in_collectcenter = 2131952769;
    public static int settings_data_web_save_in_note_and_collectcenter = 2131952770;
    public static int settings_dialog_content_devices_sharing = 2131952771;
    public static int settings_drag_in = 2131952772;
    public static int settings_drag_out = 2131952773;
    public static int settings_function_introduction = 2131952774;
    public static int settings_go_to_open = 2131952775;
    public static int settings_introduce_devices_sharing = 2131952776;
    public static int settings_item_content_auto_collect = 2131952777;
    public static int settings_item_summary_auto_collect = 2131952778;
    public static int settings_item_summary_clip_board = 2131952779;
    public static int settings_item_summary_file_auto_collect = 2131952780;
    public static int settings_item_title_auto_collect = 2131952781;
    public static int settings_lottie_summary_devices_sharing = 2131952782;
    public static int settings_lottie_summary_devices_sharing_period = 2131952783;
    public static int settings_lottie_summary_document_collect = 2131952784;
    public static int settings_lottie_summary_drag_in = 2131952785;
    public static int settings_lottie_summary_drag_in_period = 2131952786;
    public static int settings_lottie_summary_drag_out = 2131952787;
    public static int settings_lottie_summary_drag_out_period = 2131952788;
    public static int settings_lottie_summary_image_collect = 2131952789;
    public static int settings_lottie_summary_show_collection_content = 2131952790;
    public static int settings_lottie_summary_show_collection_content_no_video = 2131952791;
    public static int settings_lottie_summary_show_collection_content_period = 2131952792;
    public static int settings_lottie_summary_video_collect = 2131952793;
    public static int settings_lottie_summary_webpage_collect = 2131952794;
    public static int settings_lottie_title_document_collect = 2131952795;
    public static int settings_lottie_title_image_collect = 2131952796;
    public static int settings_lottie_title_sync_devices = 2131952797;
    public static int settings_lottie_title_video_collect = 2131952798;
    public static int settings_lottie_title_webpage_collect = 2131952799;
    /**
     * Sits at the midpoint of that run: 2131952800 is 65 above its start, 2131952735.
     */
    public static int settings_off = 2131952800;
    public static int settings_on = 2131952801;
    public static int settings_open = 2131952802;
    public static int settings_other = 2131952803;
    public static int settings_short_summary_free_mark = 2131952804;
    public static int settings_smart_assistant_ai = 2131952805;
    public static int settings_summary_clipboard = 2131952806;
    public static int settings_summary_collection_drag_in = 2131952807;
    public static int settings_summary_content_data_sync = 2131952808;
    public static int settings_summary_drag_in = 2131952809;
    public static int settings_summary_drag_out = 2131952810;
    public static int settings_summary_drag_out_new = 2131952811;
    public static int settings_summary_drag_save = 2131952812;
    public static int settings_summary_file_collect = 2131952813;
    public static int settings_summary_show_collection_content = 2131952814;
    public static int settings_summary_show_collection_content_disable = 2131952815;
    public static int settings_summary_sync_devices = 2131952816;
    public static int settings_summary_three_finger = 2131952817;
    public static int settings_summary_three_finger_collection = 2131952818;
    public static int settings_switch_clipboard = 2131952819;
    public static int settings_switch_drag_capsule = 2131952820;
    public static int settings_switch_drag_collect = 2131952821;
    public static int settings_switch_free_mark = 2131952822;
    public static int settings_switch_summary_drag_capsule = 2131952823;
    public static int settings_switch_summary_file_collect = 2131952824;
    public static int settings_switch_summary_sync_devices = 2131952825;
    public static int settings_switch_summary_webpage_collect = 2131952826;
    public static int settings_switch_title_webpage_collect = 2131952827;
    public static int settings_three_finger_collection_introduce = 2131952828;
    public static int settings_three_finger_webpage_recorder = 2131952829;
    public static int settings_title_ai_summary = 2131952830;
    public static int settings_title_auto_collect = 2131952831;
    public static int settings_title_collection_space_upgrade = 2131952832;
    public static int settings_title_devices_sharing = 2131952833;
    public static int settings_title_drag_save = 2131952834;
    public static int settings_title_drag_start_collection = 2131952835;
    public static int settings_title_file_collect = 2131952836;
    public static int settings_title_for_depth = 2131952837;
    public static int settings_title_lightning_crossbow = 2131952838;
    public static int settings_title_show_collection_content = 2131952839;
    public static int settings_title_smart_tube = 2131952840;
    public static int settings_title_sync_devices = 2131952841;
    public static int settings_title_three_finger = 2131952842;
    public static int settings_title_three_fingers_slide = 2131952843;
    public static int settings_title_webpage_collect = 2131952844;
    public static int settings_title_yoyo_conversation = 2131952845;
    public static int settings_tutorial_summary_free_mark = 2131952846;
    public static int settings_use_data_sync_tip = 2131952847;
    /**
     * Takes 2131952849, leaving 2131952848 unused. The next field follows directly, and the field
     * after that skips 2131952851.
     */
    public static int share = 2131952849;
    public static int share_or_export = 2131952850;
    public static int shopping_same = 2131952852;
    public static int shortcut_creation = 2131952853;
    public static int shortcut_title = 2131952854;
    public static int shortcut_title_add = 2131952855;
    /**
     * The value skips 2131952856 to 2131952858. The 13 fields from here through the last
     * smart_textview popup field are consecutive, ending at 2131952871.
     */
    public static int skip = 2131952859;
    public static int smart_textview_popup_add_note_tmp = 2131952860;
    public static int smart_textview_popup_add_to_bookmark_tmp = 2131952861;
    public static int smart_textview_popup_add_to_contacts_tmp = 2131952862;
    public static int smart_textview_popup_call_tmp = 2131952863;
    public static int smart_textview_popup_check_delivery_tmp = 2131952864;
    public static int smart_textview_popup_check_flights_tmp = 2131952865;
    public static int smart_textview_popup_end_email_tmp = 2131952866;
    public static int smart_textview_popup_navigate_to_tmp = 2131952867;
    public static int smart_textview_popup_open_in_browser_tmp = 2131952868;
    public static int smart_textview_popup_open_in_map_tmp = 2131952869;
    public static int smart_textview_popup_send_message_tmp = 2131952870;
    public static int smart_textview_popup_trace_delivery_tmp = 2131952871;
    /**
     * The value skips 2131952872 to 2131952876. The 14 fields from here on run consecutively to
     * 2131952890.
     */
    public static int stop_ai_search = 2131952877;
    public static int stop_service_title = 2131952878;
    public static int stop_yoyo_memory = 2131952879;
    public static int storage_and_media_permission = 2131952880;
    public static int storage_permission = 2131952881;
    public static int storage_permission_description = 2131952882;
    public static int subtitle_devices_sharing = 2131952883;
    public static int subtitle_elements_arrangement = 2131952884;
    public static int subtitle_elements_collection = 2131952885;
    public static int subtitle_entrance_and_interaction = 2131952886;
    public static int subtitle_use_of_elements = 2131952887;
    public static int subtitle_use_of_elements_new = 2131952888;
    public static int subtitle_what_is_collectcenter = 2131952889;
    public static int summary = 2131952890;
    /**
     * Takes 2131952892, leaving 2131952891 unused. After two more fields, 2131952895 is skipped,
     * and then six sync-related fields run to 2131952901.
     */
    public static int summary_frequency_control = 2131952892;
    public static int summary_risk_control = 2131952893;
    public static int summary_service_failed = 2131952894;
    public static int super_notification_cast = 2131952896;
    public static int sync_failed_default_connect_business = 2131952897;
    public static int sync_failed_local_connect_business = 2131952898;
    public static int sync_failed_other_connect_business = 2131952899;
    public static int sync_failed_p2p_local = 2131952900;
    public static int sync_failed_p2p_other = 2131952901;
    /**
     * The value skips 2131952902 to 2131952906. The next field skips 2131952908, and then six
     * fields run to 2131952914.
     */
    public static int tag_success_tips_content = 2131952907;
    public static int terminate_agreement_desc = 2131952909;
    public static int text_app_desc = 2131952910;
    public static int text_app_desc_with_collection = 2131952911;
    public static int text_extraction = 2131952912;
    public static int text_screenshot = 2131952913;
    public static int this_device = 2131952914;
    /**
     * The value skips 2131952915 to 2131952917. The seven fields from here on are consecutive,
     * ending at 2131952924.
     */
    public static int tip = 2131952918;
    public static int tip_go_to_application = 2131952919;
    public static int tip_rename_input_error = 2131952920;
    public static int title_free_mark = 2131952921;
    public static int title_global_lasso = 2131952922;
    public static int title_preview = 2131952923;
    public static int title_screen_recorder = 2131952924;
    /**
     * The value skips 2131952925 to 2131952928. The 18 fields from here on run consecutively to
     * 2131952946.
     */
    public static int title_web_pages = 2131952929;
    public static int title_web_url = 2131952930;
    public static int toast_merge_autosave_group_not_support = 2131952931;
    public static int toast_merge_failed_pdf_none_permission = 2131952932;
    public static int toast_move_autosave_group_not_support = 2131952933;
    public static int toast_move_file_not_support = 2131952934;
    public static int toast_not_support_for_external_screen = 2131952935;
    public static int toast_not_support_photo_cloud = 2131952936;
    public static int toast_preview_not_support = 2131952937;
    public static int toast_share_failed = 2131952938;
    public static int toast_shortcut_duplicate = 2131952939;
    public static int top = 2131952940;
    public static int toutiao_domain = 2131952941;
    public static int toutiao_domain2 = 2131952942;
    public static int trust_feature_title = 2131952943;
    public static int trusted_cloud_data_guard = 2131952944;
    public static int trusted_cloud_personalization = 2131952945;
    public static int try_it_now = 2131952946;
    /**
     * Takes 2131952948 after skipping 2131952947. The next field skips 2131952949 and opens 15
     * consecutive values up to 2131952964.
     */
    public static int turn_on = 2131952948;
    public static int type_all = 2131952950;
    public static int type_document = 2131952951;
    public static int type_image = 2131952952;
    public static int type_other = 2131952953;
    public static int type_text = 2131952954;
    public static int type_video = 2131952955;
    public static int un_expand = 2131952956;
    public static int unlock_by_face = 2131952957;
    public static int unlock_by_face_or_finger = 2131952958;
    public static int unlock_by_finger = 2131952959;
    public static int unlock_by_password = 2131952960;
    public static int unpin_top = 2131952961;
    public static int unsave_doc_preview_guide = 2131952962;
    public static int unsave_doc_subtitle = 2131952963;
    public static int up_to_100_files = 2131952964;
    /**
     * The value skips seven numbers, 2131952965 to 2131952971. The field below takes the next
     * number, 2131952973.
     */
    public static int update_collection_name = 2131952972;
    public static int update_collection_rule = 2131952973;
    /**
     * The value skips 13 numbers, 2131952974 to 2131952986. This and the next four fields are
     * consecutive to 2131952991.
     */
    public static int update_tips_button = 2131952987;
    public static int update_tips_message = 2131952988;
    public static int update_tips_message_1 = 2131952989;
    public static int update_tips_message_2 = 2131952990;
    public static int update_tips_title = 2131952991;
    /**
     * Takes 2131952993, leaving 2131952992 unused. The 19 fields from here through user_agreement
     * are consecutive, ending at 2131953011.
     */
    public static int url_collect_default_title = 2131952993;
    public static int url_guidelines = 2131952994;
    public static int url_guidelines_v1 = 2131952995;
    public static int url_guidelines_v2 = 2131952996;
    public static int url_key_for_honorlink = 2131952997;
    public static int url_key_for_kuaishou_home = 2131952998;
    public static int url_key_for_maimai_feed_detail = 2131952999;
    public static int url_key_for_maimai_gossip_detail = 2131953000;
    public static int usage_guidelines = 2131953001;
    public static int use_guide_first_page_content = 2131953002;
    public static int use_guide_first_page_title = 2131953003;
    public static int use_guide_four_page_content = 2131953004;
    public static int use_guide_four_page_title = 2131953005;
    public static int use_guide_second_page_content = 2131953006;
    public static int use_guide_second_page_title = 2131953007;
    public static int use_guide_three_page_content = 2131953008;
    public static int use_guide_three_page_title = 2131953009;
    public static int use_of_elements = 2131953010;
    public static int user_agreement = 2131953011;
    /**
     * The value skips 2131953012 to 2131953015. Despite its name, this field is an int in the same
     * numbering as its neighbours.
     */
    public static int version_code = 2131953016;
    public static int video_base_url = 2131953017;
    public static int video_prompt = 2131953018;
    public static int view_all_content = 2131953019;
    public static int view_memory_content_title = 2131953020;
    /**
     * The value skips 2131953021 and 2131953022. This and the next three fields run consecutively
     * to 2131953026.
     */
    public static int vqa_flash_url = 2131953023;
    public static int vqa_url = 2131953024;
    public static int wechat_official_account_link_prefix = 2131953025;
    public static int wechat_official_account_link_prefix_2 = 2131953026;
    /**
     * The value skips 2131953027 and 2131953028. Five consecutive values follow, up to 2131953033.
     */
    public static int welcome_data_auto_save = 2131953029;
    public static int welcome_text = 2131953030;
    public static int welcome_to_yoyo_memory = 2131953031;
    public static int what_is_collectcenter = 2131953032;
    public static int xhs_domain = 2131953033;
    /**
     * The value skips seven numbers, 2131953034 to 2131953040. The field below skips one more,
     * 2131953042, before the final run of twelve consecutive values.
     */
    public static int yoyo_auth_scope_adjust_hint = 2131953041;
    public static int yoyo_conversation_memory = 2131953043;
    public static int yoyo_dialogue = 2131953044;
    public static int yoyo_expanded_business = 2131953045;
    public static int yoyo_memories_with_you = 2131953046;
    public static int yoyo_memory = 2131953047;
    public static int yoyo_memory_ask = 2131953048;
    public static int yoyo_memory_capabilitie = 2131953049;
    public static int yoyo_memory_capabilities_and_notes = 2131953050;
    public static int yoyo_memory_permissions_and_consent_notice = 2131953051;
    public static int yoyo_network_and_data_collection = 2131953052;
    public static int yoyo_play_photo = 2131953053;
    /**
     * This is the largest value, 2131953054. The table spans 1395 numbers from 2131951660, of
     * which 937 are used and 458 are not. The largest value stays below Integer.MAX_VALUE, so
     * every literal fits an int without overflow.
     */
    public static int yoyo_setting_desc = 2131953054;

    /**
     * Private, so only code inside this class could create an instance. Together with the static
     * members, this means the fields are reached through the class name.
     */
    private StringResources2() {}
}
