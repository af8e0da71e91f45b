/*
 * Holds a flat table of named int values, one public static field per name, each given its value
 * by an initializer that runs when the class is first initialized. There are no methods: callers
 * read a value directly as ViewIds.name. Because no field is final, any code can also assign a new
 * value, and every later read anywhere sees that new value. The values are plain int literals with
 * no link between them. Nothing keeps two fields distinct, consecutive or in any order, so each
 * name must be looked up as written and never derived from another.
 */
package unnamed;

/**
 * Final, and given only static fields plus a private constructor, so it can be neither subclassed
 * nor usefully instantiated. All state lives in the static fields, one copy shared by every reader
 * in the same class loader. These fields are not final, so they are not compile-time constant
 * variables. Java therefore reads each one from the class at run time instead of inlining the
 * literal. A reference cannot serve as a switch case label or an annotation element value, and the
 * first read triggers initialization of the class, which runs every initializer below in textual
 * order.
 */
public final class ViewIds {
        /**
         * The first value, 2131361808, sits below Integer.MAX_VALUE (2147483647) by 16121839.
         * Arithmetic on these ids in int, such as adding an offset larger than that gap, would
         * overflow silently into negative numbers instead of failing.
         */
        public static int access_full_file = 2131361808;
        /**
         * This value is one above access_full_file (2131361809 versus 2131361808), but only
         * because both literals were written that way. Nothing ties the two fields together, and
         * reassigning one leaves the other unchanged.
         */
        public static int access_full_file_desc = 2131361809;
        /**
         * Values are not contiguous across the list. access_full_file_desc + 1 would be
         * 2131361810, but the next field down holds 2131361846. Code must refer to each field by
         * name and never compute a neighbour by adding or subtracting from another field.
         */
        public static int action_add_memory = 2131361846;
        public static int action_button = 2131361854;
        public static int action_copy = 2131361857;
        public static int action_delete = 2131361858;
        public static int action_delete_collection = 2131361859;
        public static int action_edit_collection = 2131361861;
        /**
         * Naming styles are mixed: camelCase (addName) sits beside snake_case (add_annotation).
         * Java names are case-sensitive, so addName and a hypothetical add_name would be different
         * fields. References must match the exact spelling and case shown, or compilation fails.
         */
        public static int addName = 2131361872;
        public static int add_annotation = 2131361873;
        public static int add_annotation_layout = 2131361874;
        public static int add_item_text = 2131361875;
        public static int add_memory = 2131361876;
        public static int add_memory_list_card_view = 2131361877;
        public static int add_memory_list_view = 2131361878;
        public static int add_schedule_btn = 2131361879;
        public static int address = 2131361880;
        public static int address_distance = 2131361881;
        public static int address_name = 2131361882;
        public static int adjust_rules = 2131361884;
        public static int agree_button = 2131361886;
        /**
         * Use the name exactly as spelled. A reference written any other way does not resolve to
         * this field and fails to compile, since Java has no aliasing between similar identifiers.
         */
        public static int agreemnet_webview = 2131361887;
        public static int ai_search_app_name_text_view = 2131361891;
        public static int ai_search_app_split_view = 2131361892;
        public static int ai_search_check_more = 2131361893;
        public static int ai_search_check_more_split = 2131361894;
        public static int ai_search_date_text_view = 2131361895;
        public static int ai_search_divider_view = 2131361896;
        public static int ai_search_icon = 2131361897;
        public static int ai_search_list_card_view = 2131361898;
        public static int ai_search_list_view = 2131361899;
        public static int ai_search_subtitle_text_view = 2131361900;
        public static int ai_search_tip = 2131361901;
        public static int ai_search_title = 2131361902;
        public static int ai_search_title_text_view = 2131361903;
        /**
         * all_ai_search_layout is a separate field from the ai_search_* group above it, with its
         * own value (2131361910). Sharing a word in the name gives no grouping at the language
         * level.
         */
        public static int all_ai_search_layout = 2131361910;
        public static int all_app = 2131361911;
        public static int all_apps_toggle_layout = 2131361912;
        public static int all_list_view = 2131361913;
        public static int animated_view = 2131361918;
        public static int annotation_out = 2131361919;
        public static int annotation_preview_list = 2131361920;
        public static int app_icon = 2131361924;
        public static int app_icon_view = 2131361925;
        public static int app_image = 2131361926;
        public static int app_more_image = 2131361927;
        public static int app_name = 2131361928;
        public static int app_name_list = 2131361929;
        public static int app_name_text = 2131361930;
        public static int app_name_text_view = 2131361931;
        public static int app_name_view = 2131361932;
        public static int app_switch = 2131361934;
        public static int app_to_arrow_up = 2131361935;
        public static int app_version = 2131361936;
        /**
         * appbar (2131361937) and appbar_container (2131361938) are independent. The same holds
         * for float_win_appbar_container further down, which has its own unrelated value
         * (2131362431).
         */
        public static int appbar = 2131361937;
        public static int appbar_container = 2131361938;
        public static int ask_button_in_relative = 2131361941;
        public static int audioPlayerRoot = 2131361943;
        public static int audio_record_layout = 2131361944;
        public static int auth_under_icon_layout = 2131361945;
        public static int authorized_application_corner = 2131361946;
        public static int authorized_application_logo = 2131361947;
        public static int authorized_application_switch = 2131361948;
        public static int authorized_application_title = 2131361949;
        public static int back = 2131361955;
        public static int background_image = 2131361956;
        public static int background_loading_animation_view = 2131361957;
        public static int background_src = 2131361958;
        public static int background_src_recycler = 2131361959;
        public static int background_view = 2131361960;
        public static int bg_capsule = 2131361971;
        public static int bg_capsule_image = 2131361972;
        public static int bill_layout = 2131361973;
        public static int bill_rv = 2131361974;
        public static int bitmap_view = 2131361975;
        /**
         * blurView (2131361978) and blur_root_view (2131361979) differ in both style and value.
         * Picking the wrong one by similarity of name yields a different int with no compile-time
         * warning, because both are valid fields.
         */
        public static int blurView = 2131361978;
        public static int blur_root_view = 2131361979;
        public static int bottom_sheet_doc = 2131361981;
        public static int bottom_sheet_main = 2131361982;
        public static int bottom_space = 2131361983;
        public static int bottom_view = 2131361984;
        public static int bottomsheet_file_picker_root = 2131361985;
        /**
         * btnLocate, btnNavigate and btnPlayPause use camelCase, while the btn_* names that follow
         * use underscores. Both styles coexist, so a reference must copy the exact form of the
         * name it needs.
         */
        public static int btnLocate = 2131361990;
        public static int btnNavigate = 2131361991;
        public static int btnPlayPause = 2131361992;
        public static int btn_accept = 2131361993;
        public static int btn_add_schedule = 2131361994;
        public static int btn_address = 2131361995;
        public static int btn_cancel = 2131361998;
        public static int btn_card = 2131361999;
        public static int btn_image = 2131362005;
        public static int btn_stop_and_clear = 2131362011;
        public static int btn_stop_service = 2131362012;
        public static int bubble_image = 2131362014;
        public static int button_layout = 2131362021;
        public static int calllog_subtabwidget = 2131362025;
        public static int cancel_annotation = 2131362026;
        public static int cancel_annotation_layout = 2131362027;
        /**
         * cancel_btn (2131362028) and cancel_button (2131362029) are two fields with two values,
         * not synonyms. Swapping one for the other compiles but passes a different int.
         */
        public static int cancel_btn = 2131362028;
        public static int cancel_button = 2131362029;
        public static int cancel_content = 2131362030;
        public static int capsule = 2131362031;
        public static int capsule_background = 2131362032;
        public static int capsule_content_layout = 2131362033;
        /**
         * capsule_content_layout_folder1 and folder2 are separate scalar fields, not an array.
         * Iterating over them needs an explicit list of the fields. The next field,
         * capsule_file_imageview, jumps to 2131362038, so the values run 2034, 2035, 2038 rather
         * than rising by one.
         */
        public static int capsule_content_layout_folder1 = 2131362034;
        public static int capsule_content_layout_folder2 = 2131362035;
        public static int capsule_file_imageview = 2131362038;
        public static int capsule_icon = 2131362039;
        public static int capsule_image_add = 2131362040;
        public static int capsule_layout = 2131362046;
        public static int capsule_parent = 2131362047;
        public static int capsule_pic_imageview = 2131362048;
        public static int capsule_shadow_layout = 2131362049;
        public static int capsule_text_add = 2131362050;
        public static int capsule_title = 2131362051;
        public static int capsule_view_layout = 2131362052;
        public static int car_image = 2131362053;
        public static int card = 2131362054;
        public static int card_background = 2131362056;
        public static int card_description = 2131362057;
        public static int card_divider = 2131362058;
        public static int card_root = 2131362060;
        public static int card_title = 2131362061;
        public static int cardview_share_and_export = 2131362063;
        public static int casual_empty_layout = 2131362065;
        public static int checkbox_container = 2131362076;
        public static int checkbox_info = 2131362077;
        /**
         * Three parallel series, child_imageN, child_imageN_container and child_titleN for N from
         * 1 to 3. The image and container values alternate (2131362079, 2131362080, 2131362081
         * ...) because of the listing order, not any rule. Adding a fourth entry means adding new
         * fields with new literals by hand.
         */
        public static int child_image1 = 2131362079;
        public static int child_image1_container = 2131362080;
        public static int child_image2 = 2131362081;
        public static int child_image2_container = 2131362082;
        public static int child_image3 = 2131362083;
        public static int child_image3_container = 2131362084;
        public static int child_title1 = 2131362085;
        public static int child_title2 = 2131362086;
        public static int child_title3 = 2131362087;
        public static int chip_name = 2131362088;
        public static int cl_ai_summary_content = 2131362092;
        public static int cl_ai_summary_title = 2131362093;
        public static int cl_magic_menu_root = 2131362095;
        public static int cl_share_and_export = 2131362096;
        public static int cl_steps = 2131362097;
        public static int cl_title_subtitle = 2131362098;
        public static int cl_toolbar_four = 2131362099;
        public static int clear_history = 2131362102;
        public static int close_area = 2131362107;
        public static int close_button = 2131362108;
        public static int collect_clear = 2131362113;
        public static int collect_content_view = 2131362114;
        public static int collect_coordinator_layout = 2131362115;
        public static int collect_copyright = 2131362116;
        public static int collect_delete = 2131362117;
        public static int collect_empty_view = 2131362118;
        public static int collect_group = 2131362119;
        public static int collect_icon_view = 2131362120;
        public static int collect_menu_add_collection = 2131362121;
        public static int collect_menu_ai_edit = 2131362122;
        public static int collect_menu_create_new_group = 2131362123;
        public static int collect_menu_move = 2131362124;
        public static int collect_menu_rename = 2131362125;
        public static int collect_more = 2131362126;
        public static int collect_preview_copy = 2131362127;
        public static int collect_preview_save = 2131362128;
        public static int collect_recycle_group = 2131362129;
        public static int collect_restore = 2131362130;
        public static int collect_scenes_container = 2131362131;
        public static int collect_scenes_content = 2131362132;
        public static int collect_search_view = 2131362133;
        public static int collect_select_all_bottom = 2131362134;
        public static int collect_setting_container = 2131362135;
        public static int collect_setting_inner_recyclerview = 2131362136;
        public static int collect_share = 2131362137;
        public static int collect_swiperefresh_layout = 2131362138;
        public static int collect_time = 2131362139;
        public static int collect_time_recycler_view = 2131362140;
        public static int collect_type = 2131362141;
        public static int collect_type_recycler_view = 2131362142;
        /**
         * The two names after this one spell the shared word differently (agreemnet here, agrement
         * in collectcenter_agrement_title) and hold different values (2131362143, 2131362144).
         * Each must be written exactly as it stands.
         */
        public static int collectcenter_agreemnet_update_time = 2131362143;
        public static int collectcenter_agrement_title = 2131362144;
        public static int collectcenter_user_agreement = 2131362145;
        /**
         * collectin_rule_adjust (2131362146) is a field of its own. It is unrelated to the
         * collection_rule_input and collection_rule_layout fields below it, which have other
         * values.
         */
        public static int collectin_rule_adjust = 2131362146;
        public static int collection_card = 2131362147;
        public static int collection_card_icon = 2131362148;
        public static int collection_card_text = 2131362149;
        public static int collection_detail_background = 2131362150;
        public static int collection_detail_root_activity_body = 2131362151;
        public static int collection_empty_data_tip_layout = 2131362152;
        public static int collection_empty_tip_layout = 2131362153;
        public static int collection_group = 2131362154;
        public static int collection_image = 2131362155;
        public static int collection_name_layout = 2131362156;
        public static int collection_remove = 2131362157;
        public static int collection_rule_input = 2131362158;
        public static int collection_rule_layout = 2131362159;
        public static int collection_screenshot_image = 2131362160;
        public static int collection_share = 2131362161;
        public static int common_functions_recyclerview = 2131362165;
        public static int complete_annotation = 2131362166;
        public static int complete_annotation_layout = 2131362167;
        public static int con_content = 2131362169;
        public static int confirm_button = 2131362170;
        public static int confirm_button_area = 2131362171;
        /**
         * conform_btn (2131362172) and confirm_button (2131362170) are distinct fields two apart
         * in value. Code wanting either must use its exact name, since similarity of spelling does
         * not make them interchangeable.
         */
        public static int conform_btn = 2131362172;
        public static int contact_layout = 2131362174;
        public static int content = 2131362176;
        public static int content_agreement_layout = 2131362178;
        public static int content_empty_icon = 2131362179;
        public static int content_empty_layout = 2131362180;
        public static int content_empty_progress = 2131362181;
        public static int content_empty_text = 2131362182;
        /**
         * content_empty_text (2131362182) is followed by content_empty_text_1 to _3 (2131362183 to
         * 2131362185). The unsuffixed field is not the same as a would-be _0 entry, and
         * content_icon_text_1 to _3 below restart at 2131362188, so the two series do not share
         * numbering.
         */
        public static int content_empty_text_1 = 2131362183;
        public static int content_empty_text_2 = 2131362184;
        public static int content_empty_text_3 = 2131362185;
        public static int content_empty_tip = 2131362186;
        public static int content_empty_tip_layout = 2131362187;
        public static int content_icon_text_1 = 2131362188;
        public static int content_icon_text_2 = 2131362189;
        public static int content_icon_text_3 = 2131362190;
        public static int content_imageview = 2131362191;
        public static int content_imageview_viewpager = 2131362192;
        public static int content_layout = 2131362193;
        public static int content_mic = 2131362194;
        public static int content_privacy_caption = 2131362195;
        /**
         * content_text_view (2131362196) and content_textview (2131362197) differ only by an
         * underscore, yet they are different fields with different values.
         */
        public static int content_text_view = 2131362196;
        public static int content_textview = 2131362197;
        public static int create_collection = 2131362210;
        public static int create_folder_area = 2131362211;
        public static int create_folder_button = 2131362212;
        public static int create_set_input = 2131362213;
        public static int create_success_text = 2131362214;
        public static int creating_tips = 2131362215;
        public static int creating_tips_text = 2131362216;
        public static int custom_scrollview = 2131362223;
        public static int cv_image = 2131362225;
        public static int data_list = 2131362228;
        public static int default_icon = 2131362234;
        public static int default_image = 2131362235;
        public static int delete_btn = 2131362238;
        public static int delete_condition_button = 2131362239;
        public static int delete_dialog_content = 2131362240;
        public static int descrip = 2131362245;
        public static int detail_address = 2131362251;
        public static int detail_list_card_view = 2131362252;
        public static int detail_list_view = 2131362253;
        public static int detail_num = 2131362254;
        public static int detail_without_name = 2131362255;
        public static int device_filter_item_flow = 2131362256;
        public static int device_filter_title = 2131362257;
        public static int device_ll = 2131362258;
        public static int device_tag_rv = 2131362259;
        public static int device_title_tv = 2131362260;
        /**
         * diaglog_message and diaglog_title are separate fields from dialog_message and
         * dialog_title further down. For example, diaglog_title is 2131362262 while dialog_title
         * is 2131362273, so mixing them compiles but yields a different value.
         */
        public static int diaglog_message = 2131362261;
        public static int diaglog_title = 2131362262;
        public static int dialog_button = 2131362263;
        public static int dialog_button_container = 2131362264;
        public static int dialog_content = 2131362266;
        public static int dialog_content_read_cb = 2131362267;
        public static int dialog_content_read_rl = 2131362268;
        public static int dialog_edit = 2131362269;
        public static int dialog_message = 2131362270;
        public static int dialog_sub_content = 2131362271;
        public static int dialog_title = 2131362273;
        public static int disable_button = 2131362280;
        public static int disagree_content = 2131362282;
        public static int dislike_auto_collect = 2131362284;
        public static int divide_line = 2131362285;
        public static int divider = 2131362286;
        public static int divider_popup = 2131362287;
        public static int divider_view = 2131362288;
        public static int dividing_line = 2131362289;
        public static int doc_icon = 2131362290;
        public static int doc_name = 2131362291;
        public static int doc_name_and_copyicon = 2131362292;
        public static int doc_name_text = 2131362293;
        /**
         * dragView (2131362305), drag_view (2131362308) and personal_info_dragView (2131363230)
         * are three distinct fields. Case and underscores both matter to the compiler, so each
         * reference must use the exact form.
         */
        public static int dragView = 2131362305;
        public static int drag_image_container = 2131362306;
        public static int drag_to_add_container = 2131362307;
        public static int drag_view = 2131362308;
        public static int drag_view_badge = 2131362309;
        public static int drag_view_shadow_layout = 2131362310;
        public static int edit_content_layout = 2131362318;
        public static int edit_item = 2131362319;
        public static int edit_linear_layout = 2131362320;
        public static int edit_parent_layout = 2131362321;
        public static int edit_scroll_view = 2131362323;
        public static int edit_text_content = 2131362324;
        public static int edit_text_layout = 2131362326;
        public static int edit_title_content = 2131362327;
        public static int edit_title_layout = 2131362328;
        public static int edit_webview = 2131362329;
        public static int empty = 2131362333;
        public static int empty_name = 2131362334;
        public static int empty_num = 2131362335;
        public static int end_icon = 2131362340;
        public static int enhancePrompt1 = 2131362341;
        public static int enhance_app_checkbox = 2131362342;
        public static int enhance_app_corner = 2131362343;
        public static int enhance_app_logo = 2131362344;
        public static int enhance_app_recycler_view = 2131362345;
        public static int enhance_app_title = 2131362346;
        public static int error = 2131362349;
        public static int error_tip = 2131362351;
        public static int et_collection_name = 2131362352;
        public static int expand_btn = 2131362355;
        public static int export_annotation_note = 2131362359;
        public static int export_annotation_pdf = 2131362360;
        public static int export_annotation_pic = 2131362361;
        public static int export_btn_layout = 2131362362;
        public static int export_button = 2131362363;
        public static int export_doc_list = 2131362364;
        public static int extend_content = 2131362365;
        public static int extend_icon = 2131362366;
        public static int extend_source_icon = 2131362367;
        public static int extend_source_name = 2131362368;
        public static int extend_title = 2131362369;
        public static int fake_image_container = 2131362374;
        public static int fake_ui = 2131362375;
        public static int file_info_container = 2131362385;
        public static int file_info_frame = 2131362386;
        public static int file_info_size = 2131362387;
        public static int file_info_title = 2131362388;
        public static int file_type_list = 2131362389;
        public static int filter_group_device = 2131362395;
        public static int filter_group_time = 2131362396;
        public static int filter_group_type = 2131362397;
        public static int filter_item = 2131362398;
        public static int filter_item_text = 2131362399;
        public static int filter_items_container = 2131362400;
        public static int filter_layout_view = 2131362401;
        public static int filter_panel_layout = 2131362402;
        public static int filter_scroll_view = 2131362403;
        public static int filter_spinner_layout = 2131362404;
        public static int filter_spinner_view = 2131362405;
        public static int filter_tag_content_ll = 2131362406;
        public static int filter_tag_content_tv = 2131362407;
        public static int find_memory_count = 2131362408;
        public static int fix_collection_empty_tip_layout = 2131362414;
        public static int fl_aiso_card = 2131362417;
        public static int fl_detail_list_view = 2131362419;
        public static int fl_file_icon = 2131362421;
        public static int fl_filter_layout = 2131362422;
        public static int fl_title_tips = 2131362427;
        public static int float_win_appbar_container = 2131362431;
        /**
         * The series starts with an unsuffixed floder_text and continues with floder_text2 to
         * floder_text4 (2131362433 to 2131362436). There is no floder_text1, so code indexing by
         * number must map 1 to the bare name.
         */
        public static int floder_text = 2131362433;
        public static int floder_text2 = 2131362434;
        public static int floder_text3 = 2131362435;
        public static int floder_text4 = 2131362436;
        public static int fold_btn = 2131362437;
        public static int folder_count = 2131362438;
        public static int folder_count_left = 2131362439;
        public static int footer_summary = 2131362440;
        public static int footer_summary_second = 2131362441;
        public static int footer_title = 2131362442;
        public static int fragment_collect_setting_recyclerview = 2131362444;
        public static int fragment_container = 2131362445;
        public static int fragment_container_head_list = 2131362446;
        public static int fragment_container_show_list = 2131362447;
        public static int fragment_search_condition = 2131362449;
        public static int from_app_info_layout = 2131362450;
        public static int fullScreen_recycleView = 2131362452;
        public static int getting_started_recyclerview = 2131362454;
        public static int global_user_agreement_button_stop_service = 2131362458;
        public static int gradientBar = 2131362460;
        public static int grid_content = 2131362463;
        public static int group_time_divide = 2131362465;
        public static int guide_dialog_content = 2131362468;
        public static int guide_dialog_scrollview_layout = 2131362469;
        public static int guide_dialog_second_title = 2131362470;
        public static int guide_dialog_title = 2131362471;
        public static int guide_dialog_video = 2131362472;
        public static int guide_dots_indicator = 2131362473;
        public static int guide_image_view = 2131362474;
        public static int guide_no_search_result = 2131362475;
        public static int guide_page_image = 2131362476;
        public static int guide_red_dot_view = 2131362477;
        public static int guide_search_result_list = 2131362478;
        /**
         * hc_item1 to hc_item4 hold consecutive values 2131362480 to 2131362483 only as written.
         * Nothing in the class keeps them consecutive, so computing hc_item1 + i would silently
         * diverge if any literal changed or any field were reassigned.
         */
        public static int hc_item1 = 2131362480;
        public static int hc_item2 = 2131362481;
        public static int hc_item3 = 2131362482;
        public static int hc_item4 = 2131362483;
        public static int header = 2131362484;
        public static int help = 2131362487;
        public static int hnbanner_pattern_layout = 2131362491;
        /**
         * The value jumps from 2131362491 on the line above to 2131362548 here, a gap of 57. This
         * is more evidence that ordinal arithmetic across fields is not supported by the data.
         */
        public static int holder_file_num = 2131362548;
        public static int holder_file_size = 2131362549;
        /**
         * holder_image, holder_image2 to holder_image4, then holder_image_1 come in that order
         * with values 2131362550 to 2131362554. holder_image_1 is not holder_image and does not
         * precede holder_image2 in value; it comes last because '_' sorts after digits in the
         * listing.
         */
        public static int holder_image = 2131362550;
        public static int holder_image2 = 2131362551;
        public static int holder_image3 = 2131362552;
        public static int holder_image4 = 2131362553;
        public static int holder_image_1 = 2131362554;
        public static int holder_name = 2131362555;
        public static int holder_primary_title = 2131362556;
        public static int holder_rename = 2131362557;
        public static int holder_second_title_1 = 2131362558;
        public static int holder_time = 2131362559;
        public static int hrv_collection_list = 2131362565;
        public static int html_container = 2131362566;
        public static int htv_dialog_title = 2131362567;
        public static int htv_user_name = 2131362568;
        public static int hwRecyclerview = 2131362569;
        public static int hwTextView = 2131362570;
        public static int hwTextView2 = 2131362571;
        /**
         * hw_bottom_sheet, hw_tool_bar and hw_toolbar here, plus hwtoolbar further down
         * (2131362720), are all different fields. The three toolbar spellings hold 2131362573,
         * 2131362574 and 2131362720, so choosing by likeness of name can pick the wrong value.
         */
        public static int hw_bottom_sheet = 2131362572;
        public static int hw_tool_bar = 2131362573;
        public static int hw_toolbar = 2131362574;
        public static int hwbottomsheet_layout_item = 2131362579;
        public static int hwbottomsheet_layout_navigation_icon = 2131362580;
        public static int hwbottomsheet_navigation_icon = 2131362581;
        public static int hwbottomsheet_navigation_icon_container = 2131362582;
        public static int hwbottomsheet_title = 2131362583;
        public static int hwcheckbox_parent = 2131362598;
        public static int hwlistpattern_summary = 2131362671;
        public static int hwtoolbar = 2131362720;
        public static int hwtoolbar_about = 2131362721;
        public static int icon = 2131362722;
        public static int icon_image = 2131362728;
        public static int icon_layout = 2131362729;
        public static int icon_loading_animation_view = 2131362735;
        public static int illustration_content = 2131362741;
        public static int illustration_image = 2131362742;
        public static int illustration_image_finish = 2131362743;
        public static int image_bottom = 2131362746;
        public static int image_card_view = 2131362747;
        public static int image_default = 2131362748;
        public static int image_end_container = 2131362749;
        public static int image_middle = 2131362750;
        public static int image_middle_container = 2131362751;
        public static int image_original_content = 2131362752;
        public static int image_stack_container = 2131362753;
        public static int image_start_container = 2131362754;
        public static int image_top = 2131362755;
        public static int image_view_preview_item_web_url = 2131362756;
        public static int image_view_switch_item = 2131362757;
        public static int imageview_move_icon = 2131362758;
        public static int img_address = 2131362759;
        public static int img_contact = 2131362760;
        public static int img_icon = 2131362764;
        public static int img_location = 2131362765;
        public static int img_navigation = 2131362766;
        public static int img_split_line = 2131362770;
        public static int img_taxi = 2131362771;
        public static int img_title = 2131362773;
        public static int img_title_icon = 2131362774;
        public static int includeAudio = 2131362777;
        public static int included_audio_player = 2131362779;
        public static int info_source_corner = 2131362782;
        public static int info_source_desc = 2131362783;
        public static int info_source_lin = 2131362784;
        public static int info_source_logo = 2131362785;
        public static int info_source_switch = 2131362786;
        public static int info_source_title = 2131362787;
        public static int input_name_mast_layer = 2131362789;
        public static int intell_info_desc = 2131362790;
        public static int ipc_text = 2131362793;
        public static int itemTextView = 2131362798;
        public static int item_arrow = 2131362799;
        public static int item_audio_record = 2131362800;
        public static int item_beta_tag = 2131362801;
        public static int item_bottom_layout = 2131362802;
        public static int item_checkbox = 2131362803;
        public static int item_collection_bg = 2131362804;
        /**
         * The names carry number words, but the values follow the listing order, not the numbers.
         * five is 2131362805, four 2131362806, one 2131362807, three 2131362808 and two
         * 2131362809, so one through five cannot be reached by adding to item_collection_card_one.
         */
        public static int item_collection_card_five = 2131362805;
        public static int item_collection_card_four = 2131362806;
        public static int item_collection_card_one = 2131362807;
        public static int item_collection_card_three = 2131362808;
        public static int item_collection_card_two = 2131362809;
        public static int item_collection_horizontal_divider_view_down = 2131362810;
        public static int item_collection_horizontal_divider_view_up = 2131362811;
        public static int item_collection_image = 2131362812;
        public static int item_collection_image_container = 2131362813;
        public static int item_collection_image_default = 2131362814;
        /**
         * The image series is again ordered by name, not by number. five is 2131362815, four
         * 2131362816, one 2131362818, three 2131362820 and two 2131362821, with
         * item_collection_image_one_default (2131362819) and item_collection_image_layout
         * (2131362817) interleaved, so the gaps are uneven.
         */
        public static int item_collection_image_five = 2131362815;
        public static int item_collection_image_four = 2131362816;
        public static int item_collection_image_layout = 2131362817;
        public static int item_collection_image_one = 2131362818;
        public static int item_collection_image_one_default = 2131362819;
        public static int item_collection_image_three = 2131362820;
        public static int item_collection_image_two = 2131362821;
        public static int item_collection_layout_down = 2131362822;
        public static int item_collection_layout_right = 2131362823;
        public static int item_collection_layout_up = 2131362824;
        public static int item_collection_list_count = 2131362825;
        public static int item_collection_list_layout = 2131362826;
        public static int item_collection_list_name = 2131362827;
        public static int item_collection_vertical_divider_view = 2131362828;
        public static int item_content = 2131362830;
        public static int item_count = 2131362831;
        public static int item_delete = 2131362832;
        public static int item_device_type = 2131362834;
        public static int item_device_type_image = 2131362835;
        public static int item_divider = 2131362836;
        public static int item_divider_bar_bottom = 2131362837;
        public static int item_divider_bottom = 2131362838;
        public static int item_from = 2131362839;
        public static int item_from_recycler_view = 2131362840;
        public static int item_icon = 2131362841;
        public static int item_image = 2131362842;
        public static int item_layout = 2131362843;
        /**
         * item_layout1 to item_layout4 (2131362844 to 2131362847) are separate from the unsuffixed
         * item_layout (2131362843). The bare name is its own field, not an alias for the first of
         * the series.
         */
        public static int item_layout1 = 2131362844;
        public static int item_layout2 = 2131362845;
        public static int item_layout3 = 2131362846;
        public static int item_layout4 = 2131362847;
        public static int item_lin = 2131362848;
        public static int item_motion_ll = 2131362849;
        public static int item_name_text = 2131362850;
        public static int item_num_view = 2131362851;
        /**
         * item_overlay_mask (2131362852) precedes item_overlay_mask1 to item_overlay_mask3
         * (2131362853 to 2131362855). As with item_layout, the bare name is an extra field, so a
         * numbered series here has four members, not three.
         */
        public static int item_overlay_mask = 2131362852;
        public static int item_overlay_mask1 = 2131362853;
        public static int item_overlay_mask2 = 2131362854;
        public static int item_overlay_mask3 = 2131362855;
        public static int item_share = 2131362856;
        public static int item_text = 2131362857;
        public static int item_time_text = 2131362858;
        public static int item_type_img = 2131362861;
        public static int ivAddCardIcon = 2131362863;
        public static int ivCardPic = 2131362868;
        public static int ivIcon = 2131362869;
        public static int ivNext = 2131362870;
        public static int iv_add_btn = 2131362871;
        public static int iv_agrement_icon = 2131362872;
        public static int iv_anim_star = 2131362874;
        public static int iv_arrow = 2131362875;
        public static int iv_bill_type_icon = 2131362876;
        public static int iv_confirm = 2131362877;
        public static int iv_delete = 2131362879;
        public static int iv_drag = 2131362880;
        public static int iv_icon = 2131362882;
        public static int iv_memory_qa = 2131362883;
        public static int iv_prompt = 2131362886;
        public static int iv_searching = 2131362887;
        public static int iv_semantic = 2131362888;
        public static int iv_share_and_export = 2131362889;
        public static int iv_star = 2131362890;
        public static int iv_summary = 2131362891;
        public static int iv_tip1_next = 2131362892;
        public static int iv_tip2_calendar = 2131362893;
        public static int iv_tip2_next = 2131362894;
        public static int iv_user_avatar = 2131362896;
        public static int iv_video_icon = 2131362897;
        public static int jumpToHomePage = 2131362900;
        public static int jump_button = 2131362902;
        public static int jump_description = 2131362903;
        public static int jump_icon = 2131362904;
        public static int jump_title = 2131362905;
        public static int label = 2131362906;
        public static int layScrollToToday = 2131362909;
        public static int lay_collection_rule = 2131362910;
        public static int layout_card_mode_0 = 2131362912;
        public static int layout_chip = 2131362913;
        public static int left_button = 2131362916;
        public static int left_drag_bar = 2131362917;
        public static int lin_empty = 2131362920;
        public static int lin_snackbar = 2131362921;
        public static int linearLayout = 2131362927;
        /**
         * list, list_1 and listview (2131362928, 2131362930, 2131362945) are three unrelated
         * fields. There is no list_0, and the gap from 2928 to 2930 shows values are not packed
         * even between neighbouring names.
         */
        public static int list = 2131362928;
        public static int list_1 = 2131362930;
        public static int list_expand_icon = 2131362931;
        public static int list_item_desc = 2131362933;
        public static int list_item_doc_divide = 2131362934;
        public static int list_item_subtitle2_text_view = 2131362935;
        public static int list_item_subtitle_text_view = 2131362936;
        public static int list_item_title_text_view = 2131362937;
        public static int list_item_type = 2131362938;
        public static int list_radio = 2131362939;
        public static int list_radio_super = 2131362940;
        public static int list_summary = 2131362941;
        public static int list_title = 2131362942;
        public static int listview = 2131362945;
        public static int llActions = 2131362946;
        public static int llAdd = 2131362947;
        /**
         * llItemAddContent (2131362948) and ll_item_add_content_Container (2131362964) are
         * separate fields. Note the capital C in the second name: Java matches identifiers
         * case-sensitively, so ll_item_add_content_container would not compile.
         */
        public static int llItemAddContent = 2131362948;
        public static int ll_add_btn = 2131362949;
        public static int ll_address_name = 2131362950;
        public static int ll_ask_btn = 2131362951;
        public static int ll_card = 2131362953;
        public static int ll_collection = 2131362954;
        public static int ll_empty_layout = 2131362956;
        public static int ll_expand_btn = 2131362957;
        public static int ll_fold_btn = 2131362959;
        public static int ll_icon = 2131362961;
        public static int ll_image = 2131362962;
        public static int ll_item_add_content_Container = 2131362964;
        public static int ll_item_content = 2131362965;
        public static int ll_item_title = 2131362966;
        public static int ll_layout_horizontal = 2131362967;
        public static int ll_layout_vertical = 2131362968;
        public static int ll_line = 2131362969;
        public static int ll_line_top = 2131362970;
        public static int ll_location = 2131362971;
        public static int ll_navigation = 2131362972;
        public static int ll_personal_info_card = 2131362973;
        public static int ll_preview_web_audio = 2131362974;
        public static int ll_preview_web_image = 2131362975;
        public static int ll_privacy = 2131362976;
        public static int ll_select = 2131362977;
        public static int ll_tabTopView = 2131362978;
        public static int ll_tabView = 2131362979;
        public static int ll_taxi = 2131362980;
        public static int ll_title_subtitle = 2131362981;
        public static int ll_top_card = 2131362982;
        public static int load_empty = 2131362983;
        public static int load_error = 2131362984;
        /**
         * load_lottie_one, load_lottie_three and load_lottie_two hold 2131362985, 2131362986 and
         * 2131362987. As with the item_collection series, the number words do not match the value
         * order, so three is one above one and two is the largest.
         */
        public static int load_lottie_one = 2131362985;
        public static int load_lottie_three = 2131362986;
        public static int load_lottie_two = 2131362987;
        public static int loading = 2131362988;
        public static int loadingText = 2131362989;
        public static int loading_desc = 2131362990;
        public static int loading_layout = 2131362991;
        public static int loading_video_summary_tip = 2131362992;
        public static int location = 2131362998;
        public static int logo_image_view = 2131362999;
        public static int lottie_anim_view = 2131363000;
        public static int lottie_image_view = 2131363001;
        public static int magic_floating = 2131363009;
        public static int magic_floating_btn = 2131363010;
        public static int main = 2131363015;
        public static int main_body_view = 2131363016;
        public static int main_content = 2131363018;
        public static int main_file_info_container = 2131363019;
        public static int main_layout = 2131363020;
        public static int main_scroll_view = 2131363021;
        public static int main_subtab_layout = 2131363022;
        public static int main_view = 2131363023;
        public static int memory_loading = 2131363053;
        public static int memory_qa_ask_layout = 2131363054;
        public static int memory_qa_content_layout = 2131363055;
        public static int memory_show_content = 2131363056;
        public static int menu_icon = 2131363057;
        public static int menu_item_bg_view = 2131363058;
        public static int menu_item_layout = 2131363059;
        public static int mic_permission = 2131363061;
        public static int minimiz_item = 2131363065;
        public static int more = 2131363073;
        public static int motion_scenes_ll = 2131363075;
        public static int move_card_layout = 2131363076;
        public static int move_linear_layout = 2131363077;
        public static int my_review_main = 2131363103;
        public static int name = 2131363104;
        public static int name_version = 2131363105;
        public static int nav_btn = 2131363106;
        /**
         * Three parallel four-member series: nav_image_N (2131363107 to 2131363110), nav_item_N
         * (2131363111 to 2131363114) and nav_text_N (2131363115 to 2131363118). They are
         * consecutive as written, but nothing enforces that, so mapping index N to a field should
         * go through the names, not arithmetic.
         */
        public static int nav_image_1 = 2131363107;
        public static int nav_image_2 = 2131363108;
        public static int nav_image_3 = 2131363109;
        public static int nav_image_4 = 2131363110;
        public static int nav_item_1 = 2131363111;
        public static int nav_item_2 = 2131363112;
        public static int nav_item_3 = 2131363113;
        public static int nav_item_4 = 2131363114;
        public static int nav_text_1 = 2131363115;
        public static int nav_text_2 = 2131363116;
        public static int nav_text_3 = 2131363117;
        public static int nav_text_4 = 2131363118;
        public static int network = 2131363126;
        public static int nextPage = 2131363130;
        public static int no_btn_image = 2131363136;
        public static int no_content_text = 2131363137;
        public static int not_network = 2131363141;
        /**
         * Use ok_buttom exactly as spelled. It is the only field with this stem, and a differently
         * spelled reference would fail to compile rather than fall back to it.
         */
        public static int ok_buttom = 2131363147;
        public static int ok_image = 2131363148;
        public static int oneButtonLayout = 2131363153;
        public static int online_identification_privacy_more = 2131363154;
        public static int open_source_license_layout = 2131363169;
        public static int operation_action_bar = 2131363170;
        public static int operation_button = 2131363171;
        public static int operation_button_disable = 2131363172;
        public static int operation_top_area = 2131363173;
        public static int options_item_text = 2131363174;
        public static int options_item_view = 2131363175;
        public static int original_root = 2131363176;
        public static int out_of_box_btn_linear = 2131363178;
        public static int package_filter_view = 2131363185;
        public static int package_icon = 2131363186;
        public static int package_name = 2131363187;
        public static int pager_spots_preview_web_image = 2131363189;
        public static int pager_spots_view = 2131363190;
        public static int parent_layout = 2131363195;
        public static int pattern_root_view = 2131363200;
        public static int pause_annotation = 2131363203;
        public static int pause_annotation_layout = 2131363204;
        public static int pb_all_switch = 2131363205;
        public static int pb_enhanced_services = 2131363206;
        public static int pb_progress = 2131363207;
        public static int pb_switch = 2131363208;
        public static int perm_calendar_desc = 2131363211;
        /**
         * permission_1 and permission_2 are adjacent (2131363212, 2131363213).
         * permission_purpose_1 and _2 below hold 2131363220 and 2131363221, so the suffix number
         * does not give the same offset in the two series.
         */
        public static int permission_1 = 2131363212;
        public static int permission_2 = 2131363213;
        public static int permission_calendar = 2131363214;
        public static int permission_location = 2131363215;
        public static int permission_location_desc = 2131363216;
        public static int permission_mic = 2131363217;
        public static int permission_notify = 2131363218;
        public static int permission_notify_desc = 2131363219;
        public static int permission_purpose_1 = 2131363220;
        public static int permission_purpose_2 = 2131363221;
        /**
         * A long run of personal_info_ prefixed fields spans 2131363222 to 2131363268. The shared
         * prefix is only a naming convention: each field is independent, mixes snake_case with
         * camelCase tails (personal_info_tvSubtitle, personal_info_dragView), and must be
         * referenced exactly.
         */
        public static int personal_info_bill_company_name_et = 2131363222;
        public static int personal_info_bill_tax_id_et = 2131363223;
        public static int personal_info_bill_tax_id_validate_tv = 2131363224;
        public static int personal_info_bottom_sheet_main = 2131363225;
        public static int personal_info_check = 2131363226;
        public static int personal_info_check_view = 2131363227;
        public static int personal_info_count_down = 2131363228;
        public static int personal_info_day = 2131363229;
        public static int personal_info_dragView = 2131363230;
        public static int personal_info_group = 2131363231;
        public static int personal_info_horizontal_time = 2131363232;
        public static int personal_info_icon = 2131363233;
        public static int personal_info_id_card_effective_date_iv = 2131363234;
        public static int personal_info_id_card_effective_date_tv = 2131363235;
        public static int personal_info_id_card_expiry_date_iv = 2131363236;
        public static int personal_info_id_card_expiry_date_tv = 2131363237;
        public static int personal_info_id_card_name_et = 2131363238;
        public static int personal_info_id_card_number_et = 2131363239;
        public static int personal_info_id_card_number_tv = 2131363240;
        public static int personal_info_id_card_number_validate_tv = 2131363241;
        public static int personal_info_img = 2131363242;
        public static int personal_info_important_date_content_title_tv = 2131363243;
        public static int personal_info_important_date_content_tv = 2131363244;
        public static int personal_info_important_date_name_et = 2131363245;
        public static int personal_info_important_date_name_tv = 2131363246;
        public static int personal_info_include_bill = 2131363247;
        public static int personal_info_include_certificate = 2131363248;
        public static int personal_info_include_important_date = 2131363249;
        public static int personal_info_iv_arrow = 2131363250;
        public static int personal_info_iv_confirm = 2131363251;
        public static int personal_info_iv_right_icon = 2131363252;
        public static int personal_info_ll_add_card_container = 2131363253;
        public static int personal_info_ll_card_container = 2131363254;
        public static int personal_info_ll_info_card_container = 2131363255;
        public static int personal_info_main_content = 2131363256;
        public static int personal_info_name = 2131363257;
        public static int personal_info_number = 2131363258;
        public static int personal_info_rv_personal_infos = 2131363259;
        public static int personal_info_sub_title = 2131363260;
        public static int personal_info_title = 2131363261;
        public static int personal_info_tvSubtitle = 2131363262;
        public static int personal_info_tv_address = 2131363263;
        public static int personal_info_tv_from = 2131363264;
        public static int personal_info_tv_left_title = 2131363265;
        public static int personal_info_tv_navigation = 2131363266;
        public static int personal_info_tv_right_text = 2131363267;
        public static int personal_info_vertical_time = 2131363268;
        public static int phone = 2131363269;
        public static int phone_without_name = 2131363270;
        public static int pick_image = 2131363272;
        public static int play_icon_view = 2131363274;
        public static int pop_window_display = 2131363276;
        public static int pop_window_display_list = 2131363277;
        public static int pop_window_list = 2131363278;
        public static int pop_window_selected_info = 2131363279;
        public static int popup_menu_container = 2131363281;
        public static int popup_recycler_view = 2131363282;
        public static int popup_text = 2131363283;
        public static int pre_linear_layout = 2131363286;
        public static int pre_parent_layout = 2131363287;
        public static int pre_scroll_view = 2131363288;
        public static int pre_viewpager = 2131363289;
        public static int pre_viewpager_2 = 2131363290;
        /**
         * preivew_item_tag_text (2131363291) stands apart from the preview_ prefixed fields that
         * follow. Searching for the preview_ prefix will not find it, so tools or readers
         * filtering by prefix must account for this exact spelling.
         */
        public static int preivew_item_tag_text = 2131363291;
        public static int preview_add_collect_tag_text = 2131363293;
        public static int preview_background_view_text = 2131363294;
        public static int preview_bottom_bar = 2131363295;
        public static int preview_bottom_bar_arrow_up = 2131363296;
        public static int preview_bottom_blue_bar = 2131363297;
        public static int preview_bottom_scrollview = 2131363298;
        public static int preview_cardview = 2131363299;
        public static int preview_content_body = 2131363300;
        public static int preview_content_card_layout = 2131363301;
        public static int preview_content_describe = 2131363302;
        public static int preview_content_layout = 2131363303;
        public static int preview_content_prepare = 2131363304;
        public static int preview_content_title = 2131363305;
        public static int preview_content_wrap_layout = 2131363306;
        public static int preview_divider = 2131363307;
        public static int preview_from_app_bar = 2131363308;
        public static int preview_from_bar_image = 2131363309;
        public static int preview_from_bar_time = 2131363310;
        public static int preview_from_bar_title = 2131363311;
        public static int preview_list = 2131363312;
        public static int preview_memory_content_image = 2131363313;
        public static int preview_memory_image_card_view = 2131363314;
        public static int preview_memory_image_view = 2131363315;
        public static int preview_memory_msg_view = 2131363316;
        public static int preview_memory_recycler_view = 2131363317;
        public static int preview_memory_reply_view = 2131363318;
        public static int preview_memory_time_view = 2131363319;
        public static int preview_memory_viewpager_2 = 2131363320;
        public static int preview_select_mask = 2131363321;
        public static int preview_summary_body = 2131363322;
        public static int preview_summary_image_view = 2131363323;
        public static int preview_summary_rv = 2131363324;
        public static int preview_tag_group_layout = 2131363325;
        public static int preview_tag_toggle_icon = 2131363326;
        public static int preview_text_edit_layout = 2131363327;
        public static int preview_toolbar_group = 2131363328;
        public static int preview_toolbar_title = 2131363329;
        public static int preview_top_subtab_layout = 2131363330;
        public static int preview_up_bar = 2131363331;
        public static int preview_url_recommendItems_content_layout = 2131363332;
        public static int preview_url_recommendation_layout = 2131363333;
        public static int preview_web_divider = 2131363334;
        public static int preview_web_url_subtab_layout = 2131363335;
        public static int preview_web_url_tab_layout = 2131363336;
        public static int preview_window = 2131363337;
        public static int privacy_content = 2131363338;
        public static int privacy_iv = 2131363339;
        public static int privacy_layout = 2131363340;
        public static int privacy_statement = 2131363342;
        public static int privacy_title = 2131363343;
        public static int progressBar = 2131363345;
        public static int progress_linearLayout = 2131363349;
        public static int progress_searching = 2131363351;
        public static int progress_summary = 2131363352;
        /**
         * psl_info_ prefixed fields run 2131363353 to 2131363363. As elsewhere, the prefix groups
         * nothing at the language level, and reassigning one leaves the rest untouched.
         */
        public static int psl_info_camera = 2131363353;
        public static int psl_info_error_tip = 2131363354;
        public static int psl_info_et_search = 2131363355;
        public static int psl_info_gallery = 2131363356;
        public static int psl_info_hwtoolbar = 2131363357;
        public static int psl_info_mapView = 2131363358;
        public static int psl_info_radiogroup = 2131363359;
        public static int psl_info_relationshipbyself = 2131363360;
        public static int psl_info_right_icon = 2131363361;
        public static int psl_info_rv_suggest = 2131363362;
        public static int psl_info_toor = 2131363363;
        public static int question = 2131363364;
        public static int questions_recyclerview = 2131363365;
        public static int rcyTopView = 2131363368;
        public static int rcyView = 2131363369;
        public static int recommend_container = 2131363372;
        public static int recommend_empty_tip = 2131363373;
        public static int recommend_empty_tip_image = 2131363374;
        public static int recommend_footer = 2131363375;
        public static int recommend_mask = 2131363376;
        public static int recommend_view = 2131363379;
        public static int recommend_wrapper = 2131363380;
        public static int recommendation_empty_tip_layout = 2131363381;
        public static int record_layout = 2131363382;
        public static int recycle_background = 2131363384;
        public static int recycle_time_text = 2131363385;
        public static int recycle_tips = 2131363386;
        /**
         * recyclerview (2131363388) is one of several similar names in this class, beside
         * hwRecyclerview, fullScreen_recycleView and ws_recycle_view. Each is a different field
         * with a different value.
         */
        public static int recyclerview = 2131363388;
        public static int red_dot_view = 2131363389;
        public static int rename_dialog_close = 2131363392;
        public static int rename_dialog_edit = 2131363393;
        public static int rename_dialog_layout = 2131363394;
        public static int repeat_bill = 2131363396;
        public static int repeat_bill_single = 2131363397;
        public static int reset_btn = 2131363399;
        public static int restart = 2131363400;
        public static int reverse = 2131363401;
        public static int rich_image_1 = 2131363403;
        public static int right_button = 2131363407;
        public static int right_drag_bar = 2131363408;
        public static int rlAddCard = 2131363412;
        public static int rl_create_collection = 2131363413;
        public static int rl_switch = 2131363414;
        public static int rocket = 2131363415;
        public static int rocket_image = 2131363416;
        public static int root = 2131363417;
        public static int rootCoordinator = 2131363418;
        public static int rootTag = 2131363419;
        public static int rootToggle = 2131363420;
        public static int root_filter_dialog = 2131363421;
        public static int root_frame = 2131363422;
        public static int root_item_view = 2131363423;
        public static int root_layout = 2131363424;
        public static int rv_address = 2131363429;
        public static int rv_collection = 2131363430;
        public static int rv_magic_menu_list = 2131363433;
        public static int rv_personal_info_edit_list = 2131363434;
        public static int rv_preview_speaker = 2131363435;
        public static int rv_recommend_collection = 2131363436;
        public static int rv_shopping_icon = 2131363437;
        public static int safe_tip = 2131363438;
        public static int save_set_button = 2131363442;
        public static int save_type_text = 2131363443;
        public static int scenes_recyclerview = 2131363446;
        public static int schedulePrompt1 = 2131363447;
        public static int schedulePrompt2 = 2131363448;
        public static int schedule_app_logo = 2131363449;
        public static int schedule_app_logo_grid = 2131363450;
        public static int schedule_app_num = 2131363451;
        public static int schedule_app_recycler_view = 2131363452;
        /**
         * Use schedule_connor exactly as spelled. It holds 2131363453 and is not related to any
         * corner-named field such as authorized_application_corner or enhance_app_corner, which
         * have their own values.
         */
        public static int schedule_connor = 2131363453;
        public static int schedule_content_layout = 2131363454;
        public static int schedule_details = 2131363455;
        public static int screenshot_text1 = 2131363457;
        public static int screenshot_text2 = 2131363458;
        public static int scrollView = 2131363462;
        public static int scrollview_content = 2131363464;
        public static int scrollview_left = 2131363465;
        public static int search_condition_content = 2131363470;
        public static int search_condition_text = 2131363471;
        public static int search_history = 2131363474;
        public static int search_history_recycler_view = 2131363475;
        public static int search_item = 2131363476;
        public static int search_result_layout = 2131363479;
        public static int search_text_view = 2131363481;
        public static int search_view_content = 2131363482;
        public static int second_column = 2131363484;
        public static int seekBar = 2131363486;
        public static int select_all = 2131363489;
        public static int select_all_text = 2131363490;
        public static int selected_all_layout = 2131363493;
        public static int selected_index = 2131363494;
        public static int selected_view = 2131363495;
        public static int send_image = 2131363497;
        public static int separate_view = 2131363498;
        public static int service_icon = 2131363499;
        public static int set_name = 2131363500;
        public static int set_name_tips = 2131363501;
        public static int set_title_name_tips = 2131363502;
        /**
         * Use setting_continer exactly as spelled (2131363503). It is distinct from setting_item
         * and setting_more, and from collect_setting_container (2131362135).
         */
        public static int setting_continer = 2131363503;
        public static int setting_item = 2131363504;
        public static int setting_more = 2131363505;
        public static int shadow_view = 2131363506;
        public static int share_item = 2131363507;
        public static int share_recyclerview = 2131363508;
        public static int shimmer_layout = 2131363513;
        public static int shimmer_rim = 2131363514;
        public static int shortcut_guide_image_view = 2131363516;
        public static int skipGuide = 2131363527;
        public static int snack_left = 2131363532;
        public static int snack_right = 2131363533;
        public static int sound_wave_view = 2131363542;
        public static int source_image_view = 2131363543;
        public static int speaker = 2131363549;
        public static int speaker_content = 2131363550;
        public static int start_icon = 2131363567;
        public static int statement = 2131363569;
        /**
         * stop_AI_search and sub_AI_explain contain uppercase letters in mid-name. A lowercase
         * reference such as stop_ai_search would not resolve, because Java identifiers are
         * case-sensitive.
         */
        public static int stop_AI_search = 2131363573;
        public static int style_background_item = 2131363576;
        public static int sub_AI_explain = 2131363577;
        public static int switch_all_apps = 2131363582;
        public static int switch_intell = 2131363586;
        public static int switch_mask = 2131363587;
        public static int tab_icon = 2131363592;
        public static int tab_size = 2131363593;
        public static int tab_text = 2131363594;
        public static int tab_title = 2131363595;
        public static int table_cell_text = 2131363596;
        public static int table_layout = 2131363597;
        public static int tagToggle = 2131363598;
        public static int tag_btn_cancel = 2131363603;
        public static int tag_btn_save = 2131363604;
        public static int tags_layout = 2131363615;
        public static int target = 2131363616;
        public static int target_view = 2131363617;
        public static int text_app_desc = 2131363627;
        public static int text_background_view = 2131363628;
        public static int text_length = 2131363632;
        public static int text_original_content = 2131363633;
        public static int text_root_view = 2131363634;
        public static int text_scroll = 2131363635;
        public static int text_sensitive_desc = 2131363636;
        public static int text_use_desc = 2131363637;
        public static int text_view_preview_count = 2131363640;
        public static int text_view_preview_web_count = 2131363641;
        public static int textview_move_layer1 = 2131363651;
        public static int textview_move_layer2 = 2131363652;
        public static int textview_move_text = 2131363653;
        public static int time = 2131363658;
        public static int time_filter_item_flow = 2131363659;
        public static int time_filter_title = 2131363660;
        public static int time_text_view = 2131363661;
        public static int tips_container = 2131363662;
        public static int title = 2131363664;
        public static int title_content = 2131363666;
        public static int title_layout = 2131363667;
        public static int title_selected_info = 2131363668;
        public static int title_subtitle = 2131363669;
        public static int title_text_view = 2131363671;
        public static int toolbar = 2131363674;
        public static int toolbar_container = 2131363675;
        public static int toolbar_container_layout = 2131363676;
        public static int toolbar_layout = 2131363677;
        public static int toolbar_view_content = 2131363678;
        public static int top_title = 2131363681;
        public static int trigger_text = 2131363693;
        public static int try_again = 2131363694;
        public static int tutorial_anim = 2131363695;
        public static int tutorial_sum = 2131363696;
        public static int tutorial_text_ll = 2131363697;
        public static int tutorial_title = 2131363698;
        /**
         * tvAdd, tvAddContent and the other tv-prefixed camelCase names are a separate set from
         * the tv_ snake_case names after them. For example, tvAdd is 2131363699 and tv_add_btn is
         * 2131363718.
         */
        public static int tvAdd = 2131363699;
        public static int tvAddContent = 2131363700;
        public static int tvAddTitle = 2131363701;
        public static int tvCardDesc = 2131363705;
        public static int tvCardTitle = 2131363706;
        public static int tvCurrentTime = 2131363710;
        public static int tvTotalTime = 2131363717;
        public static int tv_add_btn = 2131363718;
        public static int tv_ask = 2131363722;
        public static int tv_beta_tag = 2131363723;
        public static int tv_bill_amount = 2131363724;
        public static int tv_bill_subTitle = 2131363725;
        public static int tv_bill_tag = 2131363726;
        public static int tv_bill_tag_single = 2131363727;
        public static int tv_bill_title = 2131363728;
        public static int tv_day_expense_amount = 2131363733;
        public static int tv_day_expense_amount_vertical = 2131363734;
        public static int tv_day_income_amount = 2131363735;
        public static int tv_day_income_amount_vertical = 2131363736;
        public static int tv_greeting_title = 2131363743;
        public static int tv_guide_content = 2131363744;
        public static int tv_guide_page_content = 2131363745;
        public static int tv_guide_page_title = 2131363746;
        public static int tv_guide_title = 2131363747;
        public static int tv_intell_subtitle = 2131363748;
        public static int tv_privacy = 2131363754;
        public static int tv_search_no_content = 2131363755;
        public static int tv_searching = 2131363756;
        public static int tv_select_file_count = 2131363757;
        public static int tv_semantic = 2131363758;
        public static int tv_share_and_export = 2131363759;
        public static int tv_summary = 2131363761;
        public static int tv_title = 2131363763;
        public static int tv_title_tip1 = 2131363764;
        public static int tv_title_tip2 = 2131363765;
        public static int tv_user_default_avatar = 2131363766;
        public static int tv_user_name = 2131363767;
        public static int tv_year_month = 2131363768;
        public static int twoButtonsLayout = 2131363772;
        /**
         * txtTile and txtTile2 (2131363773, 2131363774) form a two-member series with no txtTile1.
         * The same bare-then-2 pattern appears with hwTextView and hwTextView2.
         */
        public static int txtTile = 2131363773;
        public static int txtTile2 = 2131363774;
        public static int txt_count_down = 2131363775;
        public static int txt_intell = 2131363776;
        public static int txt_more = 2131363777;
        public static int txt_name_num = 2131363778;
        public static int txt_rule_adjust = 2131363779;
        public static int txt_rule_num = 2131363780;
        public static int type_filter_item_flow = 2131363781;
        public static int type_filter_title = 2131363782;
        public static int type_ll = 2131363783;
        public static int type_tag_rv = 2131363784;
        public static int type_title_tv = 2131363785;
        public static int update_time_layout = 2131363794;
        public static int upgrade_confirm_button = 2131363795;
        public static int upgrade_lottie_anim_view = 2131363796;
        public static int url_preview_content_title = 2131363797;
        public static int url_schedule_content_layout = 2131363798;
        public static int url_schedule_layout = 2131363799;
        public static int use_declaration_text_view = 2131363801;
        public static int user_avatar = 2131363802;
        public static int user_content = 2131363803;
        public static int user_default_avatar = 2131363804;
        public static int user_fragment_container = 2131363805;
        public static int user_item_container = 2131363806;
        public static int user_title = 2131363807;
        public static int vertical_line = 2131363810;
        public static int video_icon_view = 2131363812;
        public static int video_time = 2131363813;
        public static int view_bottom_divider = 2131363814;
        public static int view_pager_detail_preview = 2131363817;
        public static int view_pager_layout = 2131363818;
        public static int view_pager_preview_web_image = 2131363819;
        public static int view_scale_bg = 2131363820;
        public static int view_switch_item = 2131363821;
        public static int viewpager = 2131363828;
        public static int waveformView = 2131363831;
        public static int web_custom_scrollview = 2131363832;
        public static int web_view = 2131363833;
        public static int webview_content = 2131363834;
        public static int welcome_text_view = 2131363835;
        public static int ws_recycle_view = 2131363846;
        public static int wv_show_instructions = 2131363847;
        /**
         * The last value, 2131363850, sits below Integer.MAX_VALUE by 16119797. Any new field
         * appended here must still fit in int, and its literal is independent of the ones above.
         */
        public static int yoyo_root = 2131363850;

        /**
         * Private, so no code outside this class can construct it. With every member static, an
         * instance would carry no state of its own, and this declaration also suppresses the
         * implicit public default constructor Java would otherwise add.
         */
        private ViewIds() {}
    }
