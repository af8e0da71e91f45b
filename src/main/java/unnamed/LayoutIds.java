/*
 * Holds a flat table of named int identifiers, one public static field per layout name, with no
 * methods and no logic of its own. Callers read a field by name to get its number, so each field's
 * name and value together are the whole contract. The first run of fields is in name order, and
 * its values rise with the names. The later fields, separated by blank lines, keep that pattern
 * within each group, and their values fall either below the first run or into gaps it leaves. No
 * two fields share a value, so every number maps back to exactly one name.
 */
package unnamed;

/**
 * Declared final so it cannot be subclassed; with the private constructor, the class serves only
 * as a holder for the static fields below.
 */
public final class LayoutIds {
    /**
     * Private and empty so no instance can be created; every member is static and is reached
     * through the class name.
     */
    private LayoutIds() {
    }

    /**
     * These fields are not final, so they are not compile-time constants: a switch case label
     * cannot use them, and an assignment anywhere at run time would change the value every later
     * reader sees. This group runs from 2131558428 to 2131558474 with no gaps, one value per name
     * in name order. Any new field needs a value no other field uses, or two names would resolve
     * to the same number.
     */
    public static int activity_actionbar_content = 2131558428;
    public static int activity_actionbar_style_background = 2131558429;
    public static int activity_actionbar_tip = 2131558430;
    public static int activity_add_collection = 2131558431;
    public static int activity_add_memory = 2131558432;
    public static int activity_ai_search_sheet = 2131558433;
    public static int activity_check_play_setting_later = 2131558434;
    public static int activity_collect_scenes_settings = 2131558435;
    /**
     * A name with the _land suffix sits right after its base name and takes the next value:
     * 2131558435 for the base name, 2131558436 here. The same pairing holds for the other _land
     * entries in this run.
     */
    public static int activity_collect_scenes_settings_land = 2131558436;
    public static int activity_collection_create = 2131558437;
    public static int activity_collection_delete = 2131558438;
    public static int activity_collection_detail = 2131558439;
    public static int activity_collection_empty = 2131558440;
    public static int activity_collection_list = 2131558441;
    public static int activity_collection_recommend_create = 2131558442;
    public static int activity_collection_recommend_detail = 2131558443;
    public static int activity_expand_service = 2131558444;
    public static int activity_fake_main_view = 2131558445;
    public static int activity_first_use_dialog = 2131558446;
    public static int activity_first_use_lottie_view_layout = 2131558447;
    public static int activity_first_use_lottie_view_layout_land = 2131558448;
    public static int activity_free_from_back = 2131558449;
    public static int activity_global_memory_switch_settings = 2131558450;
    /**
     * The four activity_guide_page entries, counting the _land, _pad and _pad_land variants, take
     * the consecutive values 2131558451 to 2131558454.
     */
    public static int activity_guide_page = 2131558451;
    public static int activity_guide_page_land = 2131558452;
    public static int activity_guide_page_pad = 2131558453;
    public static int activity_guide_page_pad_land = 2131558454;
    public static int activity_info_source = 2131558455;
    public static int activity_magic_key_collect_layout = 2131558456;
    public static int activity_meal_pickup_code_instructions = 2131558457;
    public static int activity_memory_upgrade = 2131558458;
    public static int activity_permit_dialog = 2131558459;
    public static int activity_person_info_share = 2131558460;
    public static int activity_personal_info_edit_list = 2131558461;
    public static int activity_privacy_detail = 2131558462;
    public static int activity_privacy_statement = 2131558463;
    public static int activity_private_doc_preview_dialog = 2131558464;
    public static int activity_recycle = 2131558465;
    public static int activity_schedule_list = 2131558466;
    public static int activity_search_layout = 2131558467;
    public static int activity_setting_tip = 2131558468;
    public static int activity_show_list = 2131558469;
    public static int activity_tip_dialog = 2131558470;
    public static int activity_toolbar_layout = 2131558471;
    public static int activity_transparent = 2131558472;
    public static int activity_usage_guidelines_main = 2131558473;
    public static int activity_user_agrement = 2131558474;
    /**
     * The consecutive run continues from 2131558475 to 2131558484 without a break.
     */
    public static int add_item_view = 2131558475;
    public static int address_magic_menu_item = 2131558476;
    public static int address_sort_layout_main = 2131558477;
    public static int aikey_global_memory_switch_settings = 2131558478;
    public static int aikey_memory_audio_record = 2131558479;
    public static int aikey_memory_empty_layout = 2131558480;
    public static int aikey_memory_item_layout = 2131558481;
    public static int aikey_memory_preview_layout = 2131558482;
    public static int aikeymemory_view_rocket = 2131558483;
    public static int aikeymeomory_dialog_animation_record_view = 2131558484;
    /**
     * The value jumps from 2131558484 to 2131558486, and no field in this class holds 2131558485.
     */
    public static int annotation_preview_layout_main = 2131558486;
    public static int annotation_preview_list_checkbox = 2131558487;
    public static int annotation_preview_list_item = 2131558488;
    public static int annotation_preview_list_title = 2131558489;
    public static int annotation_preview_main_title = 2131558490;
    public static int annotation_save_list_item = 2131558491;
    public static int app_data_container = 2131558492;
    /**
     * 2131558493, skipped between app_data_container and this entry, belongs to
     * aty_endisable_services in a later group, so the sequence stays unbroken across groups.
     */
    public static int audio_player_view = 2131558494;
    public static int authorized_application_item = 2131558495;
    public static int background_item = 2131558496;
    public static int background_item_bottom = 2131558497;
    public static int bottom_dialog_layout = 2131558498;
    public static int botton_address_item = 2131558499;
    public static int capsule_add_contract_layout = 2131558500;
    public static int capsule_analyzing_base_layout = 2131558501;
    public static int capsule_analyzing_right_icon = 2131558502;
    public static int capsule_common_operation = 2131558503;
    public static int capsule_contact_base_layout = 2131558504;
    public static int capsule_contact_message = 2131558505;
    public static int capsule_contact_operation = 2131558506;
    /**
     * After 2131558506 the next value is 2131558511, and no field here uses 2131558507 through
     * 2131558510.
     */
    public static int capsule_express_code_base_layout = 2131558511;
    public static int capsule_express_code_layout = 2131558512;
    public static int capsule_extend_base_layout = 2131558513;
    public static int capsule_extend_message = 2131558514;
    public static int capsule_extend_operation = 2131558515;
    /**
     * The capsule_ entries from here on are not consecutive: 2131558518 is followed by 2131558523,
     * and 2131558527 by 2131558534. The numbers in between are held by no field in this class.
     */
    public static int capsule_image_layout = 2131558518;
    public static int capsule_normal_base_layout = 2131558523;
    public static int capsule_normal_message = 2131558524;
    public static int capsule_standard_base_layout = 2131558526;
    public static int capsule_standard_layout = 2131558527;
    public static int capsule_view = 2131558534;
    public static int capsule_view_new = 2131558535;
    public static int capsule_view_process_activity = 2131558536;
    public static int card_loading_lottie_animation_magic_color_bg = 2131558537;
    /**
     * The gap from 2131558538 to 2131558540, between card_loading_lottie_animation_magic_color_bg
     * and this entry, is filled exactly by the three char_ fields in a later group.
     */
    public static int chip_address_item = 2131558541;
    public static int clip_board_activity = 2131558542;
    public static int collect_about = 2131558543;
    public static int collect_animation_layout = 2131558544;
    public static int collect_picture_animation_layout = 2131558545;
    public static int collect_setting_inner_switch = 2131558546;
    public static int collect_setting_layout = 2131558547;
    public static int collect_setting_lottie_view_layout = 2131558548;
    public static int collect_setting_lottie_view_layout_land = 2131558549;
    public static int collection_ai_summary_view = 2131558550;
    public static int collection_detail_activity_actionbar_content = 2131558551;
    public static int collection_empty_data_tip_layout = 2131558552;
    public static int collection_empty_tip_layout = 2131558553;
    public static int collection_home_page_layout = 2131558554;
    public static int content_empty_tip_layout = 2131558555;
    public static int create_smart_set_input = 2131558556;
    public static int create_smart_set_loading = 2131558557;
    public static int create_smart_set_recommend_input = 2131558558;
    /**
     * 2131558559, skipped between create_smart_set_recommend_input and this entry, is held by
     * custom_dialog further down.
     */
    public static int custom_popup_menu_item = 2131558560;
    public static int custom_popup_menu_list = 2131558561;
    public static int custom_toolbar = 2131558562;
    public static int default_guide_item_layout = 2131558563;
    public static int delete_dialog = 2131558564;
    /**
     * The value jumps from 2131558564 to 2131558582, and no field in this class uses any number in
     * between.
     */
    public static int dialog_aikey_memory_permission = 2131558582;
    public static int dialog_enhance_app_list_item = 2131558583;
    public static int dialog_enhanced_services = 2131558584;
    public static int dialog_permission_usage = 2131558585;
    public static int dialog_privacy_schedule_card = 2131558586;
    public static int dialog_privacy_schedule_card_message = 2131558587;
    public static int dialog_privacy_schedule_card_opration = 2131558588;
    public static int dialog_privacy_stop_service = 2131558589;
    public static int dialog_schedule_app_list_item = 2131558590;
    public static int dialog_schedule_memory = 2131558591;
    public static int dialog_show_text = 2131558592;
    public static int document_item_layout = 2131558594;
    public static int drag_view = 2131558595;
    public static int edit_activity_actionbar_content = 2131558596;
    public static int edit_activity_layout = 2131558597;
    public static int edit_bottom_menu_bar = 2131558598;
    public static int edit_fragment = 2131558599;
    public static int empty_view_item = 2131558600;
    public static int export_app_item = 2131558602;
    public static int export_doc_bottom = 2131558603;
    public static int export_doc_item = 2131558604;
    public static int export_doc_middle = 2131558605;
    public static int export_doc_top = 2131558606;
    public static int express_pick_code_layout = 2131558607;
    public static int express_send_code_layout = 2131558608;
    public static int file_filter_dialog_view = 2131558610;
    public static int filter_bar_tag_item = 2131558611;
    public static int filter_item_view = 2131558612;
    public static int filter_tag_item = 2131558613;
    public static int filter_view = 2131558614;
    public static int float_hot_area_layout = 2131558615;
    public static int folder_all_item_view = 2131558616;
    public static int folder_item_view = 2131558617;
    public static int fragment_add_memory = 2131558618;
    public static int fragment_ai_search = 2131558619;
    public static int fragment_collect_settings = 2131558620;
    public static int fragment_collection_create = 2131558621;
    public static int fragment_collection_detail = 2131558622;
    public static int fragment_collection_list = 2131558623;
    public static int fragment_collection_recommend_create = 2131558624;
    public static int fragment_collection_recommend_detail = 2131558625;
    public static int fragment_personal_info_user = 2131558626;
    public static int fragment_relevant_memory = 2131558627;
    public static int fragment_schedule_list = 2131558628;
    public static int fragment_show_list = 2131558629;
    public static int fragment_show_main_list = 2131558630;
    public static int fragment_yoyo_dialogue_layout = 2131558631;
    public static int full_screen_creat_folder_dialog = 2131558632;
    public static int full_screen_fragment = 2131558633;
    public static int full_screen_tilte_list = 2131558634;
    public static int full_screen_window = 2131558635;
    public static int global_comments_item_layout = 2131558636;
    public static int global_write_bottom_menu = 2131558637;
    public static int global_write_item = 2131558638;
    public static int global_write_layout = 2131558639;
    public static int global_write_pop_window = 2131558640;
    public static int guide_search_item_layout = 2131558641;
    public static int guide_search_result_list = 2131558642;
    public static int guide_view_land = 2131558643;
    public static int guide_view_land_pad = 2131558644;
    public static int guide_view_port = 2131558645;
    public static int guide_view_port_pad = 2131558646;
    public static int guidelines_lottie_view_layout = 2131558647;
    public static int guidelines_web_page_layout = 2131558648;
    /**
     * The value jumps from 2131558648 to 2131558687. Of the numbers in between, only 2131558680
     * and 2131558681 are used, by the two hnprogressbutton fields in a later group.
     */
    public static int honor_wallet_adapter_bill_list_normal_item = 2131558687;
    public static int honor_wallet_adapter_bill_list_title_item = 2131558688;
    public static int hwbottomsheet_navigation_icon_layout = 2131558693;
    /**
     * The value jumps from 2131558693 to 2131558807. Of the numbers in between, only 2131558776
     * and 2131558777 are used, by the two hwprogressbutton fields in a later group.
     */
    public static int hwtoolbar_layout = 2131558807;
    public static int image_item_layout = 2131558809;
    public static int info_source_all_switch = 2131558812;
    public static int info_source_desc = 2131558813;
    public static int info_source_item = 2131558814;
    public static int item_add_memory = 2131558815;
    public static int item_add_memory_collection_layout = 2131558816;
    public static int item_ai_search = 2131558817;
    public static int item_bottom_view_layout = 2131558828;
    /**
     * The entries with the suffixes 2 and 3 follow their base name in order, with consecutive
     * values 2131558829 and 2131558830.
     */
    public static int item_bottom_view_layout2 = 2131558829;
    public static int item_bottom_view_layout3 = 2131558830;
    public static int item_bottom_view_layout_express = 2131558831;
    public static int item_collection_layout_list = 2131558833;
    public static int item_collection_layout_stack = 2131558834;
    public static int item_collection_new_layout_stack = 2131558835;
    public static int item_filter_layout = 2131558836;
    public static int item_food_list_card = 2131558837;
    public static int item_head_result_line = 2131558839;
    public static int item_main_list_card = 2131558849;
    public static int item_main_list_doc = 2131558850;
    public static int item_main_list_folder = 2131558851;
    public static int item_personal_info_edit = 2131558852;
    public static int item_personal_info_user_filter = 2131558853;
    public static int item_preview_image_view_pager = 2131558857;
    public static int item_preview_memory_yoyo = 2131558858;
    public static int item_rect_text = 2131558859;
    public static int item_sample_card = 2131558860;
    public static int item_schedule_list_card = 2131558861;
    public static int item_single_line = 2131558868;
    public static int item_single_line_all = 2131558869;
    public static int item_single_line_summary = 2131558870;
    public static int item_single_line_switch_basic = 2131558871;
    public static int item_single_line_with_right_arrow = 2131558872;
    public static int item_single_line_with_right_switch = 2131558873;
    public static int item_single_line_with_two_right_switch = 2131558874;
    public static int item_top_layout = 2131558875;
    public static int item_two_line_image_with_right_arrow = 2131558876;
    public static int item_two_line_right_arrow_prompt = 2131558877;
    public static int item_two_line_with_right_arrow = 2131558878;
    public static int item_two_line_with_right_arrow_min_height = 2131558879;
    public static int item_two_line_with_right_switch = 2131558880;
    public static int item_two_line_with_right_switch_or_button = 2131558881;
    public static int item_user_avatar_layout = 2131558882;
    public static int item_web_url_image_preview = 2131558883;
    public static int layout_ai_loading = 2131558885;
    public static int layout_aikeymemory_cloud = 2131558886;
    public static int layout_alertdialog_text = 2131558887;
    public static int layout_bottom_navigation_bar = 2131558888;
    public static int layout_custom_dialog_content = 2131558893;
    public static int layout_export_doc = 2131558894;
    public static int layout_guide_page_bottom_btn = 2131558895;
    public static int layout_images_stack = 2131558897;
    public static int layout_move_main = 2131558898;
    public static int layout_move_overlap_doc = 2131558899;
    public static int layout_move_overlap_picture = 2131558900;
    public static int layout_move_overlap_txt = 2131558901;
    public static int layout_shopping_item = 2131558902;
    public static int list_popup_more_item = 2131558903;
    public static int loading_lottie_animation = 2131558904;
    public static int loading_lottie_animation_magic_color_bg = 2131558905;
    public static int main_float_page = 2131558912;
    public static int main_view = 2131558913;
    public static int memory_item_address_layout = 2131558928;
    public static int memory_item_custom_layout = 2131558929;
    public static int memory_item_layout = 2131558930;
    public static int memory_qa_ask = 2131558931;
    /**
     * The merge_sort_item_ suffixes (audio, document, picture, text, video, video_record,
     * videoexcerpt) recur in the share_export_item_ run further down, and each run has consecutive
     * values.
     */
    public static int merge_sort_item_audio = 2131558932;
    public static int merge_sort_item_document = 2131558933;
    public static int merge_sort_item_picture = 2131558934;
    public static int merge_sort_item_text = 2131558935;
    public static int merge_sort_item_video = 2131558936;
    public static int merge_sort_item_video_record = 2131558937;
    public static int merge_sort_item_videoexcerpt = 2131558938;
    public static int merge_sort_layout_main = 2131558939;
    public static int more_address_main_title = 2131558940;
    public static int move_to_item = 2131558941;
    public static int note_drag_animated_layout = 2131558975;
    /**
     * The six notification_ fields in a later group hold 2131558976 to 2131558981, which fill
     * exactly the gap between note_drag_animated_layout at 2131558975 and this entry at
     * 2131558982.
     */
    public static int options_item_view = 2131558982;
    public static int original_pic_fragment_layout = 2131558983;
    public static int other_item_layout = 2131558984;
    public static int package_filter_item_all_view = 2131558985;
    public static int package_filter_item_expand = 2131558986;
    public static int package_filter_item_layout = 2131558987;
    public static int parking_space_layout = 2131558988;
    public static int personal_info_activity = 2131558989;
    public static int personal_info_activity_actionbar_content = 2131558990;
    public static int personal_info_activity_bottom_sheet = 2131558991;
    public static int personal_info_bill_bottom_sheet = 2131558992;
    public static int personal_info_certificate_bottom_sheet = 2131558993;
    public static int personal_info_important_date_bottom_sheet = 2131558994;
    public static int personal_info_item_add_card = 2131558995;
    public static int personal_info_item_add_content = 2131558996;
    public static int personal_info_item_base_info_card = 2131558997;
    public static int personal_info_item_collection_personal_card = 2131558998;
    public static int personal_info_item_general_card = 2131558999;
    public static int personal_info_item_main_card = 2131559000;
    public static int photo_magic_menu_item = 2131559001;
    public static int photo_magic_menu_layout = 2131559002;
    public static int picture_collect_view = 2131559003;
    public static int pop_window_display_select = 2131559004;
    public static int popup_layout = 2131559005;
    public static int popup_list = 2131559006;
    public static int preference_category_summary = 2131559010;
    public static int preference_category_transparent = 2131559011;
    /**
     * After 2131558987 the values step from 2131559011 to 2131559019, and no field here uses the
     * numbers in between.
     */
    public static int preference_recyclerview = 2131559019;
    public static int preference_title_layout = 2131559020;
    public static int preference_title_transparent = 2131559021;
    public static int preference_widget_arrow = 2131559022;
    public static int preview_activity_actionbar_content = 2131559028;
    public static int preview_activity_layout = 2131559029;
    public static int preview_ai_summary_layout = 2131559030;
    public static int preview_detail_actionbar_content = 2131559031;
    public static int preview_image_fragment = 2131559032;
    public static int preview_item_tag_icon = 2131559033;
    public static int preview_item_tag_text = 2131559034;
    public static int preview_item_tag_toggle = 2131559035;
    public static int preview_memory_content_layout = 2131559036;
    public static int preview_memory_fragment_layout = 2131559037;
    public static int preview_memory_from_desc_bar = 2131559038;
    public static int preview_memory_yoyodialogue_layout = 2131559039;
    public static int preview_origin_image_activity_layout = 2131559040;
    public static int preview_original_fragment_layout = 2131559041;
    public static int preview_suggestion_address = 2131559042;
    public static int preview_suggestion_contact = 2131559043;
    public static int preview_suggestion_schedule = 2131559044;
    public static int preview_summary_fragment_layout = 2131559045;
    public static int preview_summary_rv_item = 2131559046;
    public static int preview_summary_rv_table = 2131559047;
    public static int preview_summary_rv_table_item_cell = 2131559048;
    public static int preview_tab_custom_view = 2131559049;
    public static int preview_text_edit_layout = 2131559050;
    public static int preview_text_from_desc_bar = 2131559051;
    public static int preview_top_subtab = 2131559052;
    public static int preview_url_recommenditems_fragment_layout = 2131559053;
    public static int preview_video_analysis_fragment_layout = 2131559054;
    public static int preview_video_capture_fragment_layout = 2131559055;
    public static int preview_web_url_fragment_layout = 2131559056;
    public static int preview_web_url_subtab = 2131559057;
    public static int privacy_welcome = 2131559059;
    public static int privacy_welcome_phone_land = 2131559060;
    /**
     * The gap from 2131559060 to 2131559065 is partly filled: 2131559061 and 2131559062 belong to
     * the two progress dialog fields in a later group, and 2131559063 and 2131559064 belong to no
     * field.
     */
    public static int psl_info_map = 2131559065;
    public static int psl_info_relationship = 2131559066;
    public static int psl_info_selectpic = 2131559067;
    public static int psl_info_setting_layout_hwtoolbar = 2131559068;
    public static int recommend_empty_tip_layout = 2131559069;
    public static int recommend_footer = 2131559070;
    public static int rename_dialog = 2131559073;
    public static int screenshot_choise_layout = 2131559074;
    public static int search_activity_layout = 2131559075;
    public static int search_condition_item = 2131559076;
    public static int search_condition_layout = 2131559077;
    public static int search_condition_list_item = 2131559078;
    public static int search_shimmer_view = 2131559079;
    /**
     * The three select_dialog_ fields in a later group hold 2131559080 to 2131559082, which close
     * the gap between search_shimmer_view and this entry.
     */
    public static int set_recomment_detail_list = 2131559083;
    public static int setting_activity_layout = 2131559084;
    public static int share_and_export_item = 2131559085;
    public static int share_export_item_audio = 2131559086;
    public static int share_export_item_document = 2131559087;
    public static int share_export_item_global_comments = 2131559088;
    public static int share_export_item_memory = 2131559089;
    public static int share_export_item_picture = 2131559090;
    public static int share_export_item_text = 2131559091;
    public static int share_export_item_video = 2131559092;
    public static int share_export_item_video_record = 2131559093;
    public static int share_export_item_videoexcerpt = 2131559094;
    public static int share_export_preview = 2131559095;
    public static int share_export_preview_list_checkbox = 2131559096;
    public static int share_export_type_dialog = 2131559097;
    public static int share_export_type_item = 2131559098;
    public static int shopping_magic_menu_item = 2131559099;
    public static int show_text_activity_layout = 2131559100;
    public static int smart_text_view_popup_item = 2131559101;
    public static int smart_view_popup = 2131559102;
    public static int snackbar_float_layout = 2131559103;
    public static int speaker_list_item = 2131559104;
    public static int style_background_bottom_sheet = 2131559105;
    public static int sub_tab_item = 2131559106;
    /**
     * 2131559107, skipped between sub_tab_item and this entry, belongs to
     * support_simple_spinner_dropdown_item in a later group.
     */
    public static int text_item_layout = 2131559108;
    public static int three_finger_dialog_list_preference_item = 2131559109;
    public static int toolbar_layout = 2131559110;
    public static int triple_finger_close_title = 2131559111;
    public static int unagree_service = 2131559112;
    /**
     * 2131559113 belongs to update_sdk_layout_update_remind at the end of the class, while
     * 2131559114 and 2131559115 belong to no field.
     */
    public static int video_except_text_item_layout = 2131559116;
    public static int video_item_layout = 2131559117;
    public static int view_ask_button = 2131559118;
    public static int web_big_item_layout = 2131559120;
    public static int web_item_layout = 2131559121;
    public static int web_no_image_item_layout = 2131559122;
    public static int web_taobao_item_layout = 2131559123;
    /**
     * The ws_item_ run takes consecutive values from 2131559125 to 2131559145. Its last entry
     * holds the highest value in the class.
     */
    public static int ws_item_checkbox = 2131559125;
    public static int ws_item_default_guide = 2131559126;
    public static int ws_item_devicetype = 2131559127;
    public static int ws_item_devicetype_full = 2131559128;
    public static int ws_item_devicetype_update = 2131559129;
    public static int ws_item_document = 2131559130;
    public static int ws_item_empty = 2131559131;
    public static int ws_item_folder_horizontal = 2131559132;
    public static int ws_item_folder_update = 2131559133;
    public static int ws_item_global_comments = 2131559134;
    public static int ws_item_info = 2131559135;
    public static int ws_item_memory = 2131559136;
    public static int ws_item_offline_web = 2131559137;
    public static int ws_item_overlay = 2131559138;
    public static int ws_item_picture = 2131559139;
    public static int ws_item_recycle = 2131559140;
    public static int ws_item_rich_text_note = 2131559141;
    public static int ws_item_text = 2131559142;
    public static int ws_item_text_videoexcerpt = 2131559143;
    public static int ws_item_video = 2131559144;
    public static int ws_item_video_record = 2131559145;

    /**
     * The abc_ group holds the lowest values, 2131558400 to 2131558427, with no gaps. It ends one
     * below activity_actionbar_content, so the two runs together form one unbroken sequence from
     * 2131558400 to 2131558484.
     */
    public static int abc_action_bar_title_item = 2131558400;

    public static int abc_action_bar_up_container = 2131558401;

    public static int abc_action_menu_item_layout = 2131558402;

    public static int abc_action_menu_layout = 2131558403;

    public static int abc_action_mode_bar = 2131558404;

    public static int abc_action_mode_close_item_material = 2131558405;

    public static int abc_activity_chooser_view = 2131558406;

    public static int abc_activity_chooser_view_list_item = 2131558407;

    public static int abc_alert_dialog_button_bar_material = 2131558408;

    public static int abc_alert_dialog_material = 2131558409;

    public static int abc_alert_dialog_title_material = 2131558410;

    public static int abc_cascading_menu_item_layout = 2131558411;

    public static int abc_dialog_title_material = 2131558412;

    public static int abc_expanded_menu_layout = 2131558413;

    public static int abc_list_menu_item_checkbox = 2131558414;

    public static int abc_list_menu_item_icon = 2131558415;

    public static int abc_list_menu_item_layout = 2131558416;

    public static int abc_list_menu_item_radio = 2131558417;

    public static int abc_popup_menu_header_item_layout = 2131558418;

    public static int abc_popup_menu_item_layout = 2131558419;

    public static int abc_screen_content_include = 2131558420;

    public static int abc_screen_simple = 2131558421;

    public static int abc_screen_simple_overlay_action_mode = 2131558422;

    public static int abc_screen_toolbar = 2131558423;

    public static int abc_search_dropdown_item_icons_2line = 2131558424;

    public static int abc_search_view = 2131558425;

    public static int abc_select_dialog_material = 2131558426;

    public static int abc_tooltip = 2131558427;

    /**
     * Takes 2131558493, the one value missing between app_data_container and audio_player_view in
     * the first run.
     */
    public static int aty_endisable_services = 2131558493;

    /**
     * The notification_ fields run from 2131558976 to 2131558981 in name order.
     */
    public static int notification_action = 2131558976;

    public static int notification_action_tombstone = 2131558977;

    public static int notification_template_custom_big = 2131558978;

    public static int notification_template_icon_group = 2131558979;

    public static int notification_template_part_chronometer = 2131558980;

    public static int notification_template_part_time = 2131558981;

    /**
     * The three select_dialog_ fields take the consecutive values 2131559080 to 2131559082.
     */
    public static int select_dialog_item_material = 2131559080;

    public static int select_dialog_multichoice_material = 2131559081;

    public static int select_dialog_singlechoice_material = 2131559082;

    /**
     * Takes 2131559107, which sits between sub_tab_item and text_item_layout in the first run.
     */
    public static int support_simple_spinner_dropdown_item = 2131559107;

    /**
     * The three char_ fields take the consecutive values 2131558538 to 2131558540.
     */
    public static int char_network_pause_dialog_layout = 2131558538;

    public static int char_new_version_dialog_layout = 2131558539;

    public static int char_new_version_itme_layout = 2131558540;

    /**
     * Takes 2131558559, which sits between create_smart_set_recommend_input and
     * custom_popup_menu_item in the first run.
     */
    public static int custom_dialog = 2131558559;

    /**
     * Together with the next field, holds 2131558680 and 2131558681, the only values used inside
     * the wide gap before honor_wallet_adapter_bill_list_normal_item.
     */
    public static int hnprogressbutton_layout = 2131558680;

    public static int hnprogressbuttonbar_layout = 2131558681;

    /**
     * Together with the next field, holds 2131558776 and 2131558777, the only values used inside
     * the wide gap between hwbottomsheet_navigation_icon_layout and hwtoolbar_layout.
     */
    public static int hwprogressbutton_layout = 2131558776;

    public static int hwprogressbuttonbar_layout = 2131558777;

    /**
     * Together with the next field, holds 2131559061 and 2131559062, which sit between
     * privacy_welcome_phone_land and psl_info_map.
     */
    public static int progress_dialog_layout_dependency = 2131559061;

    public static int progressbar_dialog_layout_dependency = 2131559062;

    /**
     * The last field, holding 2131559113, directly after unagree_service at 2131559112 in the
     * overall sequence.
     */
    public static int update_sdk_layout_update_remind = 2131559113;
}
