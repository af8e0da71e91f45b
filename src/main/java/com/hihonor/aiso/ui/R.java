package com.hihonor.aiso.ui;

public final class R {
    private R() {
    }

    public static final class animator {
        public static int selector_animator = 2130837582;

        private animator() {
        }
    }

    public static final class array {
        public static int ai_loading_star_colors = 2130903042;

        private array() {
        }
    }

    public static final class attr {
        public static int animation_duration = 2130968637;
        public static int background_color = 2130968667;
        public static int blur_radius = 2130968703;
        public static int border_radius = 2130968708;
        public static int border_width = 2130968709;
        public static int code_background_color = 2130968824;
        public static int code_background_radius = 2130968825;
        public static int complete_src = 2130968902;
        public static int dash_stroke = 2130968962;
        public static int default_color = 2130968973;
        public static int default_src = 2130968974;
        public static int gradient_colors = 2130969153;
        public static int gradient_positions = 2130969154;
        public static int gradient_radius = 2130969155;
        public static int lottie_alpha = 2130969852;
        public static int lottie_rawRes = 2130969866;
        public static int max = 2130969924;
        public static int mhv_HeightDimen = 2130969944;
        public static int mhv_HeightRatio = 2130969945;
        public static int min = 2130969946;
        public static int node_init_alpha = 2130970016;
        public static int node_size = 2130970017;
        public static int primary_color = 2130970083;
        public static int progress = 2130970084;
        public static int riv_border_color = 2130970112;
        public static int riv_border_width = 2130970113;
        public static int riv_corner_radius = 2130970114;
        public static int riv_corner_radius_bottom_left = 2130970115;
        public static int riv_corner_radius_bottom_right = 2130970116;
        public static int riv_corner_radius_top_left = 2130970117;
        public static int riv_corner_radius_top_right = 2130970118;
        public static int riv_mutate_background = 2130970119;
        public static int riv_oval = 2130970120;
        public static int riv_ratio = 2130970121;
        public static int riv_tile_mode = 2130970122;
        public static int riv_tile_mode_x = 2130970123;
        public static int riv_tile_mode_y = 2130970124;
        public static int secondary_color = 2130970142;
        public static int shadow_radius = 2130970160;
        public static int star_colors = 2130970219;
        public static int star_repeat_mode = 2130970220;
        public static int star_size = 2130970221;
        public static int start_color_id = 2130970229;
        public static int stroke_width = 2130970244;
        public static int text_background_color = 2130970365;

        private attr() {
        }
    }

    public static final class bool {
        public static int window_mode = 2131034120;

        private bool() {
        }
    }

    public static final class color {
        public static int aiso_local_other_text = 2131099678;
        public static int aiso_press_effect_color = 2131099679;
        public static int black = 2131099711;
        public static int black_60 = 2131099712;
        public static int black_90 = 2131099713;
        public static int btn_color_play = 2131099724;
        public static int color_translucent = 2131099765;
        public static int colorcalendar = 2131099766;
        public static int colorcalendar_week = 2131099767;
        public static int dark_20 = 2131099906;
        public static int white = 2131102324;
        public static int white_20 = 2131102325;
        public static int white_60 = 2131102326;
        public static int white_80 = 2131102327;

        private color() {
        }
    }

    public static final class dimen {
        public static int about_app_icon_margin_text = 2131165265;
        public static int app_logo = 2131165294;
        public static int app_logo_app_tab = 2131165295;
        public static int app_logo_sec_rec = 2131165296;
        public static int app_logo_top_card_icon = 2131165297;
        public static int app_logo_top_card_item = 2131165298;
        public static int dimens_32 = 2131165656;
        public static int dimens_40 = 2131165657;
        public static int divider_height = 2131165660;
        public static int dld_manager_cb_size = 2131165661;
        public static int dld_manager_dld_btn_height = 2131165662;
        public static int dld_manager_dld_btn_margin_start = 2131165663;
        public static int dld_manager_file_item_height = 2131165664;
        public static int dld_manager_item_padding_end = 2131165665;
        public static int dld_manager_item_padding_horizontal = 2131165666;
        public static int dld_manager_item_padding_start = 2131165667;
        public static int dld_manager_item_padding_vertical = 2131165668;
        public static int dld_manager_logo_margin_end = 2131165669;
        public static int dld_manager_logo_size = 2131165670;
        public static int dld_manager_title_dld_spacing = 2131165671;
        public static int fab_scale_background = 2131165688;
        public static int fab_scale_background_up = 2131165689;
        public static int fab_scale_default = 2131165690;
        public static int fab_scale_foreground = 2131165691;
        public static int notice_view_progress_bar_size = 2131167153;
        public static int top_app_card_item_height = 2131167216;
        public static int ui_0_2_5_dp = 2131167217;
        public static int ui_0_5_dip = 2131167218;
        public static int ui_0_dip = 2131167219;
        public static int ui_100_dip = 2131167220;
        public static int ui_108_dip = 2131167221;
        public static int ui_10_dip = 2131167222;
        public static int ui_10_sp = 2131167223;
        public static int ui_110_dip = 2131167224;
        public static int ui_112_dip = 2131167225;
        public static int ui_116_dip = 2131167226;
        public static int ui_11_dip = 2131167227;
        public static int ui_120_dip = 2131167228;
        public static int ui_125_dip = 2131167229;
        public static int ui_12_dip = 2131167230;
        public static int ui_130_dip = 2131167231;
        public static int ui_13_dip = 2131167232;
        public static int ui_13_sp = 2131167233;
        public static int ui_145_dip = 2131167234;
        public static int ui_14_dip = 2131167235;
        public static int ui_14_sp = 2131167236;
        public static int ui_152_dip = 2131167237;
        public static int ui_15_dip = 2131167238;
        public static int ui_15_sp = 2131167239;
        public static int ui_160_dip = 2131167240;
        public static int ui_16_dip = 2131167241;
        public static int ui_16_sp = 2131167242;
        public static int ui_174_dip = 2131167243;
        public static int ui_18_dip = 2131167244;
        public static int ui_18_sp = 2131167245;
        public static int ui_19_dip = 2131167246;
        public static int ui_1_5_dip = 2131167247;
        public static int ui_1_dip = 2131167248;
        public static int ui_20_dip = 2131167249;
        public static int ui_20_sp = 2131167250;
        public static int ui_21_dip = 2131167251;
        public static int ui_220_dip = 2131167252;
        public static int ui_22_dip = 2131167253;
        public static int ui_23_dip = 2131167254;
        public static int ui_240_dip = 2131167255;
        public static int ui_24_dip = 2131167256;
        public static int ui_25_dip = 2131167257;
        public static int ui_26_dip = 2131167258;
        public static int ui_26_sp = 2131167259;
        public static int ui_27_dip = 2131167260;
        public static int ui_28_dip = 2131167261;
        public static int ui_290_dip = 2131167262;
        public static int ui_29_dip = 2131167263;
        public static int ui_2_5_dip = 2131167264;
        public static int ui_2_dip = 2131167265;
        public static int ui_2_px = 2131167266;
        public static int ui_30_dip = 2131167267;
        public static int ui_30_sp = 2131167268;
        public static int ui_32_dip = 2131167269;
        public static int ui_32_sp = 2131167270;
        public static int ui_336_dip = 2131167271;
        public static int ui_33_dip = 2131167272;
        public static int ui_34_dip = 2131167273;
        public static int ui_35_dip = 2131167274;
        public static int ui_36_dip = 2131167275;
        public static int ui_37_dip = 2131167276;
        public static int ui_38_dip = 2131167277;
        public static int ui_3_5_dip = 2131167278;
        public static int ui_3_dip = 2131167279;
        public static int ui_40_dip = 2131167280;
        public static int ui_41_dip = 2131167281;
        public static int ui_42_dip = 2131167282;
        public static int ui_43_2dip = 2131167283;
        public static int ui_43_dip = 2131167284;
        public static int ui_44_dip = 2131167285;
        public static int ui_45_dip = 2131167286;
        public static int ui_460_dip = 2131167287;
        public static int ui_46_dip = 2131167288;
        public static int ui_48_2dip = 2131167289;
        public static int ui_48_dip = 2131167290;
        public static int ui_4_dip = 2131167291;
        public static int ui_50_dip = 2131167292;
        public static int ui_51_dip = 2131167293;
        public static int ui_52_dip = 2131167294;
        public static int ui_53_5_dip = 2131167295;
        public static int ui_54_dip = 2131167296;
        public static int ui_54_sp = 2131167297;
        public static int ui_55_dip = 2131167298;
        public static int ui_56_dip = 2131167299;
        public static int ui_58_dip = 2131167300;
        public static int ui_5_dip = 2131167301;
        public static int ui_60_dip = 2131167302;
        public static int ui_62_dip = 2131167303;
        public static int ui_63_dip = 2131167304;
        public static int ui_64_dip = 2131167305;
        public static int ui_66_dip = 2131167306;
        public static int ui_68_dip = 2131167307;
        public static int ui_6_dip = 2131167308;
        public static int ui_6_sp = 2131167309;
        public static int ui_70_dip = 2131167310;
        public static int ui_72_dip = 2131167311;
        public static int ui_74_dip = 2131167312;
        public static int ui_76_dip = 2131167313;
        public static int ui_78_dip = 2131167314;
        public static int ui_7_dip = 2131167315;
        public static int ui_80_dip = 2131167316;
        public static int ui_84_dip = 2131167317;
        public static int ui_86_dip = 2131167318;
        public static int ui_8_dip = 2131167319;
        public static int ui_8_sp = 2131167320;
        public static int ui_90_dip = 2131167321;
        public static int ui_96_dip = 2131167322;
        public static int ui_9_4_dip = 2131167323;
        public static int ui_9_7_dp = 2131167324;
        public static int ui_9_dip = 2131167325;
        public static int ui_9_sp = 2131167326;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ai_function_btn_selector = 2131231552;
        public static int bg_ai_local_item = 2131231728;
        public static int bg_ai_play_btn = 2131231729;
        public static int bg_feedback_input = 2131231766;
        public static int bg_hot_search_item_selector = 2131231797;
        public static int bg_matchpage_icon_default = 2131231808;
        public static int bg_play_btn = 2131231814;
        public static int ic_ai_pause = 2131232665;
        public static int ic_ai_play = 2131232666;
        public static int ic_aiso_help_bold = 2131232671;
        public static int ic_aiso_thumsdown_bold = 2131232672;
        public static int ic_aiso_thumsdown_filled = 2131232673;
        public static int ic_aiso_thumsup_bold = 2131232674;
        public static int ic_aiso_thumsup_filled = 2131232675;
        public static int ic_arrow_right = 2131232689;
        public static int ic_local_more = 2131232734;
        public static int ic_lock = 2131232735;
        public static int ic_play = 2131232750;
        public static int ic_search_no_result = 2131232782;
        public static int ic_small_rounded_corners_place_holder = 2131232784;
        public static int ic_suggest_down = 2131232788;
        public static int ic_suggest_down_white = 2131232789;
        public static int ic_suggest_up = 2131232790;
        public static int ic_suggest_up_white = 2131232791;
        public static int ic_vague = 2131232802;
        public static int ic_yoyo_ai_bold = 2131232807;
        public static int local_ai_card_file_bg = 2131234838;
        public static int local_ai_step_selector = 2131234839;
        public static int local_ai_stop_btn_selector = 2131234840;
        public static int local_expand_bg = 2131234841;
        public static int search_ai_calendar_bg = 2131235001;
        public static int search_ai_local_item_press = 2131235002;
        public static int search_calendar_bg = 2131235003;
        public static int selector_item_ai_feedback_select = 2131235014;
        public static int selector_search_light_dark = 2131235015;
        public static int selector_small_btn = 2131235016;
        public static int shape_circle_white = 2131235020;
        public static int shape_circle_white_stroke = 2131235021;
        public static int toast_corner = 2131235058;

        private drawable() {
        }
    }

    public static final class id {
        public static int LinearLayout = 2131361797;
        public static int ai_feedback_reason_count = 2131361888;
        public static int ai_feedback_reason_input = 2131361889;
        public static int ai_flowlayout = 2131361890;
        public static int aiso_rv = 2131361904;
        public static int answer_show_more_less = 2131361921;
        public static int btn_all_file = 2131361996;
        public static int btn_auth = 2131361997;
        public static int btn_dislike = 2131362002;
        public static int btn_dislike_anim = 2131362003;
        public static int btn_help = 2131362004;
        public static int btn_like = 2131362006;
        public static int btn_like_anim = 2131362007;
        public static int btn_magic_action = 2131362008;
        public static int btn_one_click = 2131362009;
        public static int btn_stop = 2131362010;
        public static int bubble_layout_top = 2131362015;
        public static int cl_container = 2131362094;
        public static int cl_steps = 2131362097;
        public static int clamp = 2131362100;
        public static int cn_title = 2131362110;
        public static int column_linear_layout = 2131362163;
        public static int content_webView = 2131362199;
        public static int cross_devices_cl = 2131362217;
        public static int cross_tips_view = 2131362218;
        public static int cross_tips_view_stub = 2131362219;
        public static int divider = 2131362286;
        public static int drag_view = 2131362308;
        public static int ellipsize = 2131362331;
        public static int end = 2131362338;
        public static int errorButton = 2131362350;
        public static int extend_toolbar = 2131362370;
        public static int extend_user_plan_rl = 2131362371;
        public static int fast_click = 2131362383;
        public static int file_divider = 2131362384;
        public static int fl_action = 2131362416;
        public static int fl_answer = 2131362418;
        public static int fl_dislike = 2131362420;
        public static int fl_help = 2131362423;
        public static int fl_like = 2131362424;
        public static int fl_steps = 2131362425;
        public static int fl_tips = 2131362426;
        public static int hwtoolbar = 2131362720;
        public static int icon_parent = 2131362737;
        public static int imageView = 2131362745;
        public static int img_eight = 2131362761;
        public static int img_five = 2131362762;
        public static int img_four = 2131362763;
        public static int img_one = 2131362767;
        public static int img_seven = 2131362768;
        public static int img_six = 2131362769;
        public static int img_three = 2131362772;
        public static int img_two = 2131362775;
        public static int item_column = 2131362829;
        public static int item_description = 2131362833;
        public static int item_title = 2131362859;
        public static int item_view = 2131362862;
        public static int ivCardCalendar = 2131362864;
        public static int ivCardCollect = 2131362865;
        public static int ivCardMemo = 2131362866;
        public static int ivCardMessage = 2131362867;
        public static int iv_aiso = 2131362873;
        public static int iv_anim_star = 2131362874;
        public static int iv_content = 2131362878;
        public static int iv_help = 2131362881;
        public static int iv_photo = 2131362884;
        public static int iv_photo_bg = 2131362885;
        public static int iv_searching = 2131362887;
        public static int iv_semantic = 2131362888;
        public static int iv_star = 2131362890;
        public static int iv_summary = 2131362891;
        public static int ivrelativelayout = 2131362898;
        public static int line_view = 2131362925;
        public static int ll_bottom = 2131362952;
        public static int ll_container = 2131362955;
        public static int ll_file = 2131362958;
        public static int ll_header = 2131362960;
        public static int ll_item = 2131362963;
        public static int loading = 2131362988;
        public static int local_data_child = 2131362993;
        public static int local_data_child_layout = 2131362994;
        public static int local_data_child_more = 2131362995;
        public static int local_data_child_more_expend_area = 2131362996;
        public static int local_data_child_title = 2131362997;
        public static int main_centent = 2131363017;
        public static int mirror = 2131363066;
        public static int noResultItem = 2131363132;
        public static int pattern_text1 = 2131363201;
        public static int pattern_text2 = 2131363202;
        public static int photo_result_layout = 2131363271;
        public static int popop_background = 2131363280;
        public static int popup_text = 2131363283;
        public static int privacy_root_view = 2131363341;
        public static int progressBar = 2131363345;
        public static int progress_searching = 2131363351;
        public static int progress_summary = 2131363352;
        public static int rcy_group_container = 2131363370;
        public static int rcy_local_show = 2131363371;
        public static int recommend_privacy_title = 2131363377;
        public static int recommend_privacy_title_describe = 2131363378;
        public static int recyclerView = 2131363387;
        public static int repeat = 2131363395;
        public static int restart = 2131363400;
        public static int reverse = 2131363401;
        public static int rv_content = 2131363431;
        public static int rv_local_show = 2131363432;
        public static int sheet_view = 2131363512;
        public static int shimmer_layout = 2131363513;
        public static int start = 2131363563;
        public static int state_view = 2131363568;
        public static int tag_shot = 2131363609;
        public static int textView = 2131363625;
        public static int textview = 2131363650;
        public static int tips_show_more_less = 2131363663;
        public static int toast_text = 2131363672;
        public static int toolbar_container = 2131363675;
        public static int tvCalendarPos = 2131363702;
        public static int tvCalendarTime = 2131363703;
        public static int tvCalendarTitle = 2131363704;
        public static int tvCollectFrom = 2131363707;
        public static int tvCollectName = 2131363708;
        public static int tvCollectTime = 2131363709;
        public static int tvFileContent = 2131363711;
        public static int tvFileDesc = 2131363712;
        public static int tvFileDescTime = 2131363713;
        public static int tvMemoDesc = 2131363714;
        public static int tvMemoName = 2131363715;
        public static int tvMemoTime = 2131363716;
        public static int tv_answer = 2131363719;
        public static int tv_cancel = 2131363729;
        public static int tv_confirm = 2131363730;
        public static int tv_content = 2131363731;
        public static int tv_declaration = 2131363737;
        public static int tv_desc = 2131363738;
        public static int tv_feedback_item = 2131363741;
        public static int tv_first_desc = 2131363742;
        public static int tv_msg = 2131363750;
        public static int tv_photo_Content = 2131363751;
        public static int tv_photo_Desc = 2131363752;
        public static int tv_photo_name = 2131363753;
        public static int tv_searching = 2131363756;
        public static int tv_semantic = 2131363758;
        public static int tv_sub_title = 2131363760;
        public static int tv_summary = 2131363761;
        public static int tv_tips = 2131363762;
        public static int tv_title = 2131363763;
        public static int tvdaytext = 2131363769;
        public static int tvfilename = 2131363770;
        public static int tvweektext = 2131363771;

        private id() {
        }
    }

    public static final class integer {
        public static int aiso_logo_scaleX = 2131427330;
        public static int dialog_font_weight_500 = 2131427347;

        private integer() {
        }
    }

    public static final class layout {
        public static int aiso_local_bottom_view = 2131558485;
        public static int dialog_ai_feedback_content = 2131558580;
        public static int dialog_ai_search_auth_content = 2131558581;
        public static int divider_line_horizontal_dark = 2131558593;
        public static int item_ai_search_card_calendar = 2131558818;
        public static int item_ai_search_card_collect = 2131558819;
        public static int item_ai_search_card_file = 2131558820;
        public static int item_ai_search_card_memo = 2131558821;
        public static int item_ai_search_card_photo = 2131558822;
        public static int item_ai_search_cross_tips_view = 2131558823;
        public static int item_ai_search_local_child_view = 2131558824;
        public static int item_ai_search_local_other_view = 2131558825;
        public static int item_ai_search_local_tips_view = 2131558826;
        public static int item_aiso_feedback_info = 2131558827;
        public static int item_bubble_pop = 2131558832;
        public static int item_group_container = 2131558838;
        public static int item_header_common = 2131558840;
        public static int item_local_ai_answer_show_more = 2131558841;
        public static int item_local_ai_file_container = 2131558842;
        public static int item_local_ai_item_calendar = 2131558843;
        public static int item_local_ai_item_collect = 2131558844;
        public static int item_local_ai_item_file = 2131558845;
        public static int item_local_ai_item_memo = 2131558846;
        public static int item_local_ai_item_photo = 2131558847;
        public static int item_local_ai_ui = 2131558848;
        public static int item_photo_pad_horizontal = 2131558854;
        public static int item_photo_pad_vertical = 2131558855;
        public static int item_photo_phone_horizontal = 2131558856;
        public static int item_sdk_list = 2131558862;
        public static int item_search_card_calendar = 2131558863;
        public static int item_search_card_file = 2131558864;
        public static int item_search_card_memo = 2131558865;
        public static int item_search_local_child_view = 2131558866;
        public static int item_search_local_no_result = 2131558867;
        public static int item_yoyo_ai_auth_switch = 2131558884;
        public static int layout_ai_loading = 2131558885;
        public static int layout_hwtoolbar = 2131558896;
        public static int local_ai_auth = 2131558906;
        public static int multi_lines_toast = 2131558974;
        public static int privacy_change_dialog_title = 2131559058;
        public static int prpr_adapter_extend_item_switch = 2131559063;
        public static int prpr_expand_your_business = 2131559064;
        public static int va_yoyo_privacy_about_activity = 2131559114;
        public static int view_local_show = 2131559119;
        public static int widget_exception_view = 2131559124;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_ai_answer_1 = 2131755009;
        public static int ic_hnsearch_files_7z = 2131755010;
        public static int ic_hnsearch_files_doc = 2131755011;
        public static int ic_hnsearch_files_pdf = 2131755012;
        public static int ic_hnsearch_files_ppt = 2131755013;
        public static int ic_hnsearch_files_rar = 2131755014;
        public static int ic_hnsearch_files_txt = 2131755015;
        public static int ic_hnsearch_files_xls = 2131755016;
        public static int ic_hnsearch_files_zip = 2131755017;
        public static int ic_ocr_mark = 2131755018;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int dislike_light = 2131886084;
        public static int like_light = 2131886093;
        public static int lottie_aiso_single_star = 2131886094;

        private raw() {
        }
    }

    public static final class string {
        public static int accessibility_content_collapse = 2131951654;
        public static int accessibility_content_expand = 2131951655;
        public static int accessibility_help = 2131951656;
        public static int activate_enhanced_local = 2131951662;
        public static int ai_yoyo_extends_introduce = 2131951686;
        public static int aiso_function_btn_cancel_dislike_description = 2131951687;
        public static int aiso_function_btn_cancel_like_description = 2131951688;
        public static int aiso_function_btn_dislike_description = 2131951689;
        public static int aiso_function_btn_like_description = 2131951690;
        public static int aiso_hint_high_frequency = 2131951691;
        public static int aiso_hint_risk = 2131951692;
        public static int aiso_negative_feedback_dialog_hint = 2131951693;
        public static int aiso_negative_feedback_dialog_title = 2131951694;
        public static int aiso_negative_feedback_reason_count = 2131951695;
        public static int aiso_negative_feedback_submit = 2131951696;
        public static int aiso_negative_feedback_success = 2131951697;
        public static int aiso_reference_desc = 2131951698;
        public static int aiso_yoyo_ai_search = 2131951699;
        public static int aiso_yoyo_search_desc = 2131951700;
        public static int aiso_yoyo_search_sub_title = 2131951701;
        public static int aiso_yoyo_search_top_desc = 2131951702;
        public static int app_notes_name = 2131951716;
        public static int cancel = 2131951754;
        public static int common_empty_data_error_text = 2131951851;
        public static int cross_ai_search_title = 2131951908;
        public static int dialog_oobe_title_content_expansion = 2131951988;
        public static int ellipsize = 2131952009;
        public static int feeds_negative_feedback_fail_toast = 2131952029;
        public static int file_deleted = 2131952034;
        public static int friday = 2131952065;
        public static int gallery = 2131952073;
        public static int loading_text = 2131952274;
        public static int local_ai_analyze_tips = 2131952276;
        public static int local_ai_analyze_tips_prefix = 2131952277;
        public static int local_ai_analyze_tips_title = 2131952278;
        public static int local_ai_collapse = 2131952279;
        public static int local_ai_declaration = 2131952280;
        public static int local_ai_file_answer = 2131952281;
        public static int local_ai_show_more = 2131952282;
        public static int local_ai_so_other_result = 2131952283;
        public static int local_ai_state_search_stage_content = 2131952284;
        public static int local_ai_state_search_stage_title = 2131952285;
        public static int local_ai_state_semantic_stage_content = 2131952286;
        public static int local_ai_state_semantic_stage_title = 2131952287;
        public static int local_ai_state_summary_stage_content = 2131952288;
        public static int local_ai_state_summary_stage_title = 2131952289;
        public static int local_ai_stop = 2131952290;
        public static int local_ai_tips_network_error = 2131952291;
        public static int local_ai_tips_no_result = 2131952292;
        public static int local_ai_tips_no_result_with_guide = 2131952293;
        public static int local_ai_tips_no_result_with_guide_ovs = 2131952294;
        public static int local_ai_tips_service_busy = 2131952295;
        public static int local_ai_view_all_local_content = 2131952296;
        public static int monday = 2131952397;
        public static int more = 2131952399;
        public static int networt_not_connect = 2131952482;
        public static int not_installed = 2131952494;
        public static int photo_has_delete = 2131952619;
        public static int saturday = 2131952688;
        public static int setting_network = 2131952734;
        public static int sunday = 2131952895;
        public static int thursday = 2131952916;
        public static int title_search_calendar = 2131952925;
        public static int title_search_collect = 2131952926;
        public static int title_search_collect_ovs = 2131952927;
        public static int title_search_file = 2131952928;
        public static int tuesday = 2131952947;
        public static int voice_agree = 2131953021;
        public static int voice_reject = 2131953022;
        public static int wednesday = 2131953027;
        public static int yoyo_ai_extension_description = 2131953036;
        public static int yoyo_ai_extension_tips = 2131953037;
        public static int yoyo_ai_search_privacy_statement = 2131953038;
        public static int yoyo_ai_search_service_title = 2131953039;
        public static int yoyo_ai_search_user_agreement = 2131953040;
        public static int yoyo_auth_strategy_tip = 2131953042;

        private string() {
        }
    }

    public static final class style {
        public static int DldManagerDldSizeStyle = 2132017445;
        public static int DldManagerFileNameStyle = 2132017446;
        public static int MainActivityWallpaperStyle = 2132017448;
        public static int TransparentActivity = 2132017988;
        public static int TransparentDialog = 2132017989;
        public static int TransparentTheme = 2132017990;
        public static int dialog_theme = 2132018759;
        public static int launcher_activity_theme = 2132018764;
        public static int magic_text_notice_tip_setting_view_error_style = 2132018766;
        public static int magic_text_notice_tip_view_error_style = 2132018767;
        public static int magic_text_notice_view_style = 2132018768;
        public static int preset_permission_theme = 2132018774;
        public static int search_view_edittext = 2132018778;
        public static int web_img_show_them = 2132018813;
        public static int windowStyleNoAnimation = 2132018814;

        private style() {
        }
    }

    public static final class styleable {
        public static int LoadingNodeView_complete_src = 0;
        public static int LoadingNodeView_default_color = 1;
        public static int LoadingNodeView_default_src = 2;
        public static int LoadingNodeView_node_init_alpha = 3;
        public static int LoadingNodeView_node_size = 4;
        public static int LoadingNodeView_star_colors = 5;
        public static int LoadingNodeView_star_repeat_mode = 6;
        public static int LoadingNodeView_star_size = 7;
        public static int LoadingNodeView_start_color_id = 8;
        public static int LottieTextView_blur_radius = 0;
        public static int LottieTextView_lottie_alpha = 1;
        public static int LottieTextView_lottie_rawRes = 2;
        public static int LottieTextView_text_background_color = 3;
        public static int MaxHeightView_mhv_HeightDimen = 0;
        public static int MaxHeightView_mhv_HeightRatio = 1;
        public static int RoundedImageView_android_scaleType = 0;
        public static int RoundedImageView_riv_border_color = 1;
        public static int RoundedImageView_riv_border_width = 2;
        public static int RoundedImageView_riv_corner_radius = 3;
        public static int RoundedImageView_riv_corner_radius_bottom_left = 4;
        public static int RoundedImageView_riv_corner_radius_bottom_right = 5;
        public static int RoundedImageView_riv_corner_radius_top_left = 6;
        public static int RoundedImageView_riv_corner_radius_top_right = 7;
        public static int RoundedImageView_riv_mutate_background = 8;
        public static int RoundedImageView_riv_oval = 9;
        public static int RoundedImageView_riv_ratio = 10;
        public static int RoundedImageView_riv_tile_mode = 11;
        public static int RoundedImageView_riv_tile_mode_x = 12;
        public static int RoundedImageView_riv_tile_mode_y = 13;
        public static int ShimmerFgLinearLayout_gradient_colors = 0;
        public static int ShimmerFgLinearLayout_gradient_positions = 1;
        public static int ShimmerFrameLayout_animation_duration = 0;
        public static int ShimmerFrameLayout_background_color = 1;
        public static int ShimmerFrameLayout_border_radius = 2;
        public static int ShimmerFrameLayout_border_width = 3;
        public static int ShimmerFrameLayout_gradient_colors = 4;
        public static int ShimmerFrameLayout_gradient_positions = 5;
        public static int ShimmerFrameLayout_is_rtl = 6;
        public static int ShimmerFrameLayout_shadow_radius = 7;
        public static int StreamTextView_code_background_color = 0;
        public static int StreamTextView_code_background_radius = 1;
        public static int StreamTextView_gradient_colors = 2;
        public static int StreamTextView_gradient_positions = 3;
        public static int StreamTextView_gradient_radius = 4;
        public static int VerticalProgressBar_dash_stroke = 0;
        public static int VerticalProgressBar_max = 1;
        public static int VerticalProgressBar_min = 2;
        public static int VerticalProgressBar_primary_color = 3;
        public static int VerticalProgressBar_progress = 4;
        public static int VerticalProgressBar_secondary_color = 5;
        public static int VerticalProgressBar_stroke_width = 6;
        public static int[] LoadingNodeView = {2130968902, 2130968973, 2130968974, 2130970016, 2130970017, 2130970219,
                2130970220, 2130970221, 2130970229};
        public static int[] LottieTextView = {2130968703, 2130969852, 2130969866, 2130970365};
        public static int[] MaxHeightView = {2130969944, 2130969945};
        public static int[] RoundedImageView = {16843037, 2130970112, 2130970113, 2130970114, 2130970115, 2130970116,
                2130970117, 2130970118, 2130970119, 2130970120, 2130970121, 2130970122, 2130970123, 2130970124};
        public static int[] ShimmerFgLinearLayout = {2130969153, 2130969154};
        public static int[] ShimmerFrameLayout = {2130968637, 2130968667, 2130968708, 2130968709, 2130969153,
                2130969154, 2130969690, 2130970160};
        public static int[] StreamTextView = {2130968824, 2130968825, 2130969153, 2130969154, 2130969155};
        public static int[] VerticalProgressBar = {2130968962, 2130969924, 2130969946, 2130970083, 2130970084,
                2130970142, 2130970244};

        private styleable() {
        }
    }

    public static final class xml {
        public static int file_paths = 2132148233;
        public static int local_ai_followup_motion = 2132148236;

        private xml() {
        }
    }
}
