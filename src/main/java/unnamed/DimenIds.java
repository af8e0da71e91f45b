/*
 * Holds a flat table of named int values as public static fields, with nothing else in the class
 * except a private constructor that blocks instances. The fields are read straight off the class
 * by name, with no lookup method. Going down the list, the values rise strictly, so no two fields
 * hold the same number, and the runs of consecutive values break at several gaps, such as the one
 * before float_window_drag_bar_padding_horizontal.
 */
package unnamed;

/**
 * Declared final, so it cannot be subclassed. Every member besides the constructor is a static
 * field, so callers use the class only as a namespace, never as an object.
 */
public final class DimenIds {
    /**
     * None of these fields is final, so none is a compile-time constant. A read fetches the
     * current value at run time instead of having it copied into the caller. Any code can also
     * reassign a field, and every later reader then sees the new value. The same fact means these
     * fields cannot appear as case labels in a switch statement.
     */
    public static int annotation_preview_list_item_margin = 2131165292;
    public static int annotation_preview_list_item_width = 2131165293;
    public static int card_view_height = 2131165344;
    public static int collect_scenes_settings_margin = 2131165350;
    public static int collect_scenes_settings_text_height = 2131165351;
    public static int config_horizontal_edge_space = 2131165359;
    public static int config_horizontal_space = 2131165360;
    public static int config_vertical_edge_space = 2131165361;
    public static int config_vertical_space = 2131165362;
    public static int content_extract_padding_bottom = 2131165363;
    /**
     * The field names sit in character-code order, not numeric order. For example, custom_dp_100
     * comes before custom_dp_102, and custom_dp_12_5 comes after custom_dp_128 because the
     * underscore sorts above the digits. The values follow this same order, so a name's position
     * and its value rise together.
     */
    public static int cs_300_dp = 2131165364;
    public static int custom_annotation_float_window_margin_bottom = 2131165366;
    public static int custom_annotation_float_window_margin_top = 2131165367;
    public static int custom_annotation_float_window_min_height = 2131165368;
    public static int custom_annotation_float_window_min_width = 2131165369;
    public static int custom_annotation_float_window_min_width_pad = 2131165370;
    public static int custom_annotation_preview_item_height = 2131165371;
    public static int custom_annotation_preview_item_width = 2131165372;
    public static int custom_annotation_preview_margin_bottom = 2131165373;
    public static int custom_annotation_preview_margin_top = 2131165374;
    public static int custom_annotation_preview_padding_end = 2131165375;
    public static int custom_annotation_preview_padding_start = 2131165376;
    public static int custom_annotation_preview_title_height = 2131165377;
    public static int custom_auto_scroll_area_height = 2131165378;
    public static int custom_ball_icon_corner = 2131165379;
    public static int custom_ball_icon_offset = 2131165380;
    public static int custom_ball_icon_size = 2131165381;
    public static int custom_ball_padding_start_end = 2131165382;
    public static int custom_ball_padding_top_bottom = 2131165383;
    public static int custom_ball_root_margin_offset = 2131165384;
    public static int custom_ball_shadow_offset = 2131165385;
    public static int custom_blank_page_size = 2131165386;
    public static int custom_bottom_menu_height = 2131165387;
    public static int custom_capsule_window_margin_top = 2131165388;
    public static int custom_card_corner_radius_10 = 2131165389;
    public static int custom_collect_about_upper_height = 2131165390;
    public static int custom_collect_about_upper_icon = 2131165391;
    public static int custom_collect_icon_top_margin2 = 2131165392;
    public static int custom_collection_icon_size = 2131165393;
    public static int custom_collection_screenshot_bottom = 2131165394;
    public static int custom_corners_28dp = 2131165395;
    public static int custom_cs_48_dp = 2131165396;
    public static int custom_cs_8_dp = 2131165397;
    public static int custom_defaultPaddingBottom = 2131165398;
    public static int custom_defaultPaddingEnd = 2131165399;
    public static int custom_defaultPaddingStart = 2131165400;
    public static int custom_defaultPaddingTop = 2131165401;
    public static int custom_dimen_4dp = 2131165402;
    public static int custom_dimen_6dp = 2131165403;
    public static int custom_dp_0 = 2131165404;
    public static int custom_dp_0_25 = 2131165405;
    public static int custom_dp_0_3 = 2131165406;
    public static int custom_dp_0_5 = 2131165407;
    public static int custom_dp_0_6 = 2131165408;
    public static int custom_dp_1 = 2131165409;
    public static int custom_dp_10 = 2131165410;
    public static int custom_dp_100 = 2131165411;
    public static int custom_dp_102 = 2131165412;
    public static int custom_dp_103 = 2131165413;
    public static int custom_dp_104 = 2131165414;
    public static int custom_dp_105 = 2131165415;
    public static int custom_dp_106 = 2131165416;
    public static int custom_dp_108 = 2131165417;
    public static int custom_dp_11 = 2131165418;
    public static int custom_dp_110 = 2131165419;
    public static int custom_dp_112 = 2131165420;
    public static int custom_dp_114 = 2131165421;
    public static int custom_dp_116 = 2131165422;
    public static int custom_dp_117 = 2131165423;
    public static int custom_dp_118 = 2131165424;
    public static int custom_dp_12 = 2131165425;
    public static int custom_dp_120 = 2131165426;
    public static int custom_dp_124 = 2131165427;
    public static int custom_dp_125 = 2131165428;
    public static int custom_dp_128 = 2131165429;
    public static int custom_dp_12_5 = 2131165430;
    public static int custom_dp_12_75 = 2131165431;
    public static int custom_dp_13 = 2131165432;
    public static int custom_dp_130 = 2131165433;
    public static int custom_dp_132 = 2131165434;
    public static int custom_dp_135 = 2131165435;
    public static int custom_dp_138 = 2131165436;
    public static int custom_dp_13_25 = 2131165437;
    public static int custom_dp_13_33 = 2131165438;
    public static int custom_dp_13_67 = 2131165439;
    public static int custom_dp_14 = 2131165440;
    public static int custom_dp_140 = 2131165441;
    public static int custom_dp_142 = 2131165442;
    public static int custom_dp_146 = 2131165443;
    public static int custom_dp_148 = 2131165444;
    public static int custom_dp_14_25 = 2131165445;
    public static int custom_dp_15 = 2131165446;
    public static int custom_dp_153 = 2131165447;
    public static int custom_dp_154 = 2131165448;
    public static int custom_dp_156 = 2131165449;
    public static int custom_dp_158 = 2131165450;
    public static int custom_dp_16 = 2131165451;
    public static int custom_dp_160 = 2131165452;
    public static int custom_dp_162 = 2131165453;
    public static int custom_dp_164 = 2131165454;
    public static int custom_dp_168 = 2131165455;
    public static int custom_dp_17 = 2131165456;
    public static int custom_dp_170 = 2131165457;
    public static int custom_dp_174 = 2131165458;
    public static int custom_dp_18 = 2131165459;
    public static int custom_dp_180 = 2131165460;
    public static int custom_dp_19 = 2131165461;
    public static int custom_dp_192 = 2131165462;
    public static int custom_dp_19_75 = 2131165463;
    public static int custom_dp_2 = 2131165464;
    public static int custom_dp_20 = 2131165465;
    public static int custom_dp_200 = 2131165466;
    public static int custom_dp_208 = 2131165467;
    public static int custom_dp_21 = 2131165468;
    public static int custom_dp_21_5 = 2131165469;
    public static int custom_dp_22 = 2131165470;
    public static int custom_dp_230 = 2131165471;
    public static int custom_dp_233 = 2131165472;
    public static int custom_dp_24 = 2131165473;
    public static int custom_dp_25_5 = 2131165474;
    public static int custom_dp_26 = 2131165475;
    public static int custom_dp_266 = 2131165476;
    public static int custom_dp_278 = 2131165477;
    public static int custom_dp_28 = 2131165478;
    public static int custom_dp_28_75 = 2131165479;
    public static int custom_dp_3 = 2131165480;
    public static int custom_dp_30 = 2131165481;
    public static int custom_dp_31 = 2131165482;
    public static int custom_dp_32 = 2131165483;
    public static int custom_dp_34 = 2131165484;
    public static int custom_dp_35 = 2131165485;
    public static int custom_dp_36 = 2131165486;
    public static int custom_dp_37 = 2131165487;
    public static int custom_dp_38 = 2131165488;
    public static int custom_dp_384 = 2131165489;
    public static int custom_dp_4 = 2131165490;
    public static int custom_dp_40 = 2131165491;
    public static int custom_dp_42 = 2131165492;
    public static int custom_dp_43 = 2131165493;
    public static int custom_dp_44 = 2131165494;
    public static int custom_dp_46 = 2131165495;
    public static int custom_dp_460 = 2131165496;
    public static int custom_dp_48 = 2131165497;
    public static int custom_dp_5 = 2131165498;
    public static int custom_dp_50 = 2131165499;
    public static int custom_dp_52 = 2131165500;
    public static int custom_dp_53 = 2131165501;
    public static int custom_dp_54 = 2131165502;
    public static int custom_dp_56 = 2131165503;
    public static int custom_dp_569 = 2131165504;
    public static int custom_dp_58 = 2131165505;
    public static int custom_dp_6 = 2131165506;
    public static int custom_dp_60 = 2131165507;
    public static int custom_dp_62 = 2131165508;
    public static int custom_dp_64 = 2131165509;
    public static int custom_dp_65 = 2131165510;
    public static int custom_dp_66 = 2131165511;
    public static int custom_dp_68 = 2131165512;
    public static int custom_dp_69 = 2131165513;
    public static int custom_dp_7 = 2131165514;
    public static int custom_dp_70 = 2131165515;
    public static int custom_dp_72 = 2131165516;
    public static int custom_dp_73 = 2131165517;
    public static int custom_dp_74 = 2131165518;
    public static int custom_dp_75 = 2131165519;
    public static int custom_dp_76 = 2131165520;
    public static int custom_dp_78 = 2131165521;
    public static int custom_dp_8 = 2131165522;
    public static int custom_dp_80 = 2131165523;
    public static int custom_dp_82 = 2131165524;
    public static int custom_dp_84 = 2131165525;
    public static int custom_dp_86 = 2131165526;
    public static int custom_dp_88 = 2131165527;
    public static int custom_dp_9 = 2131165528;
    public static int custom_dp_90 = 2131165529;
    public static int custom_dp_91 = 2131165530;
    public static int custom_dp_92 = 2131165531;
    public static int custom_dp_94 = 2131165532;
    public static int custom_dp_96 = 2131165533;
    public static int custom_dp_97 = 2131165534;
    public static int custom_dp_98 = 2131165535;
    public static int custom_dp_9_5 = 2131165536;
    /**
     * The minus entries keep the same naming scheme and still hold positive ints that rise with
     * position. Any sign implied by a name lives only in the name, not in the stored number.
     */
    public static int custom_dp_minus_1 = 2131165537;
    public static int custom_dp_minus_12 = 2131165538;
    public static int custom_dp_minus_14 = 2131165539;
    public static int custom_dp_minus_25 = 2131165540;
    public static int custom_dp_minus_4 = 2131165541;
    public static int custom_dp_minus_55 = 2131165542;
    public static int custom_dp_minus_8 = 2131165543;
    public static int custom_dpi_6 = 2131165544;
    public static int custom_drag_shadow_offset = 2131165545;
    public static int custom_drag_shadow_pos_offset = 2131165546;
    public static int custom_drag_shadow_width = 2131165547;
    public static int custom_elevation_2 = 2131165548;
    public static int custom_filter_item_height = 2131165549;
    public static int custom_filter_item_text_size = 2131165550;
    public static int custom_float_window_drag_bar_height = 2131165551;
    public static int custom_float_window_drag_bar_width = 2131165552;
    public static int custom_float_window_height = 2131165553;
    public static int custom_float_window_height_land = 2131165554;
    public static int custom_float_window_margin_side = 2131165555;
    public static int custom_fullscreen_recycleview_padding_end = 2131165556;
    public static int custom_fullscreen_recycleview_padding_start = 2131165557;
    public static int custom_guide_dialog_height_high = 2131165558;
    public static int custom_guide_dialog_height_high_1 = 2131165559;
    public static int custom_height_36_dp = 2131165560;
    public static int custom_height_48_dp = 2131165561;
    public static int custom_icon_size = 2131165562;
    public static int custom_item_document_image_weight = 2131165563;
    public static int custom_item_document_weight = 2131165564;
    public static int custom_item_folder_image_weight = 2131165565;
    public static int custom_item_margin_top = 2131165566;
    public static int custom_item_margin_top_full = 2131165567;
    public static int custom_item_pic_view_height = 2131165568;
    public static int custom_item_view_height = 2131165569;
    public static int custom_magic10_title_14 = 2131165570;
    public static int custom_margin_holder_primary_title = 2131165571;
    public static int custom_margin_null = 2131165572;
    public static int custom_margin_s = 2131165573;
    public static int custom_pattern_root_view_height = 2131165574;
    public static int custom_pattern_root_view_margin = 2131165575;
    public static int custom_pattern_root_view_width = 2131165576;
    public static int custom_popup_window_width = 2131165577;
    public static int custom_px_1 = 2131165578;
    public static int custom_quit_mc_mode_margin_start = 2131165579;
    public static int custom_quit_mc_mode_margin_top = 2131165580;
    public static int custom_recycleview_padding_end = 2131165581;
    public static int custom_recycleview_padding_start = 2131165582;
    public static int custom_search_history_item_height = 2131165583;
    public static int custom_selected_info_margin_start = 2131165584;
    public static int custom_selected_info_margin_top = 2131165585;
    public static int custom_snackbar_margin = 2131165586;
    public static int custom_snackbar_margin_btn_start = 2131165587;
    public static int custom_snackbar_margin_edge = 2131165588;
    public static int custom_snackbar_margin_end = 2131165589;
    public static int custom_snackbar_width = 2131165590;
    public static int custom_sp_1 = 2131165591;
    public static int custom_sp_10 = 2131165592;
    public static int custom_sp_11 = 2131165593;
    public static int custom_sp_12 = 2131165594;
    public static int custom_sp_13 = 2131165595;
    public static int custom_sp_14 = 2131165596;
    public static int custom_sp_15 = 2131165597;
    public static int custom_sp_16 = 2131165598;
    public static int custom_sp_17 = 2131165599;
    public static int custom_sp_20 = 2131165600;
    public static int custom_sp_24 = 2131165601;
    public static int custom_sp_29 = 2131165602;
    public static int custom_sp_9 = 2131165603;
    public static int custom_test_9sp = 2131165604;
    public static int custom_text_size_7sp = 2131165605;
    public static int custom_workspace_title_margin_top = 2131165606;
    /**
     * The values jump here from 2131165606 to 2131165696 rather than continuing by one. Adding a
     * field in such a gap can keep the ascending order, but nothing in the class enforces
     * uniqueness or order, so a maintainer must keep both by hand.
     */
    public static int float_window_drag_bar_padding_horizontal = 2131165696;
    public static int float_window_drag_bar_padding_vertical = 2131165697;
    public static int float_window_margin_bottom = 2131165698;
    public static int float_window_margin_top = 2131165699;
    public static int float_window_padding_top_land = 2131165700;
    public static int float_window_pop_window_text_padding = 2131165701;
    public static int float_window_recycle_view_bottom_margin = 2131165702;
    public static int float_window_recycle_view_left_margin = 2131165703;
    public static int float_window_recycle_view_right_margin = 2131165704;
    public static int float_window_recycle_view_top_margin = 2131165705;
    public static int float_window_recycle_view_width = 2131165706;
    public static int float_window_three_columns_width = 2131165707;
    public static int float_window_top_menu_max_width = 2131165708;
    public static int float_window_top_menu_min_width = 2131165709;
    public static int float_window_two_columns_width = 2131165710;
    public static int float_window_width = 2131165711;
    /**
     * Further gaps come before this group and before each later group. The values inside each
     * group still step by one.
     */
    public static int hnext_attr_textSizeBody3 = 2131165875;
    public static int hnext_attr_textSizeSubTitle2 = 2131165876;
    public static int hwappbarpattern_icon_padding = 2131165983;
    public static int hwappbarpattern_step_granularity = 2131165984;
    public static int hwappbarpattern_title_margin_bottom = 2131165985;
    public static int hwappbarpattern_title_margin_end_with_icon = 2131165986;
    public static int hwappbarpattern_title_margin_start_with_icon = 2131165987;
    public static int hwappbarpattern_title_margin_top = 2131165988;
    public static int hwappbarpattern_title_min_text_size = 2131165989;
    public static int hwappbarpattern_title_text_size = 2131165990;
    public static int hwfab_demo_scale_background = 2131166147;
    public static int hwfab_demo_scale_background_up = 2131166148;
    public static int hwfab_demo_scale_default = 2131166149;
    public static int hwfab_demo_scale_foreground = 2131166150;
    public static int hwtoolbar_menu_item_textsize = 2131166350;
    public static int hwtoolbar_menuitem_size = 2131166351;
    public static int hwtoolbar_pad_preview_origin_image_margin_top = 2131166352;
    public static int hwtoolbar_split_menu_height = 2131166353;
    public static int hwtoolbar_split_menu_height_padding = 2131166354;
    public static int page_container_margin_start_end = 2131167174;
    public static int popup_window_button_size = 2131167175;
    public static int popup_window_height = 2131167176;
    public static int popup_window_margin_horizontal = 2131167177;
    public static int preference_item_margin_top1 = 2131167180;
    public static int preference_item_margin_top2 = 2131167181;
    public static int recycle_view_item_width = 2131167188;
    public static int recycle_view_margin = 2131167189;
    public static int switch_or_button_marginEnd = 2131167197;
    public static int text_rect_merge_distance = 2131167199;
    public static int tool_bar_height = 2131167206;
    public static int toolbar_margin_bottom = 2131167207;
    public static int window_anim_button_height = 2131167330;
    public static int window_anim_button_icon_size = 2131167331;
    public static int window_anim_button_layout_height = 2131167332;
    public static int window_anim_button_padding_bottom = 2131167333;
    public static int window_anim_button_padding_top = 2131167334;
    public static int window_anim_button_text_margin_top = 2131167335;
    public static int window_anim_button_text_width = 2131167336;
    public static int window_anim_button_width = 2131167337;
    public static int window_anim_screenshot_margin_bottom = 2131167338;
    public static int window_anim_screenshot_margin_top = 2131167339;
    /**
     * The last and largest value in the table is 2131167340. Every field here fits well within the
     * positive int range.
     */
    public static int window_open_degree = 2131167340;
    /**
     * Private and empty, so no instance can be made from outside the class. The class also has no
     * instance state for an object to hold.
     */
    private DimenIds() {
    }
}
