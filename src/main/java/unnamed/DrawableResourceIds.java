/*
 * Holds named int ids for Android drawable resources, so other code can refer to a drawable by
 * field name instead of by a raw number. Each field carries the androidx @DrawableRes annotation,
 * which lets lint check that the value only reaches parameters expecting a drawable id; it adds no
 * run-time check. There is no logic here: every field is an int literal, the class is final, and
 * its one constructor is private, so callers only read the static fields. No field is final, so
 * none is a compile-time constant. Readers load each value at run time, the ids cannot serve as
 * switch case labels, and a write to any field changes it for every later reader.
 */
package unnamed;

import androidx.annotation.DrawableRes;

/**
 * Utility class that provides information about Drawable resource ids.
 */
public final class DrawableResourceIds {
    /**
     * This is the first of 149 consecutive values, 2131231553 through 2131231701, ending at
     * aikey_white_mengceng. The count is one background, 73 bubble frames, six single icons, 67
     * slide-in frames and two more single drawables. Consecutive means only that the literals
     * happen to differ by one. Nothing ties one field to the next, so changing one literal does
     * not move the others.
     */
    @DrawableRes
    public static int aikey_memory_bg_capsule = 2131231553;
    /**
     * Bubble frame n, for n from 1 to 73, holds 2131231553 + n: frame 1 is 2131231554 and frame 73
     * is 2131231626. Stepping through the frames by adding an offset to this field gives the right
     * ids only while every literal in the run keeps that step of one. Reading each named field
     * keeps working even if the values change.
     */
    @DrawableRes
    public static int aikey_memory_bubble_001 = 2131231554;
    @DrawableRes
    public static int aikey_memory_bubble_002 = 2131231555;
    @DrawableRes
    public static int aikey_memory_bubble_003 = 2131231556;
    @DrawableRes
    public static int aikey_memory_bubble_004 = 2131231557;
    @DrawableRes
    public static int aikey_memory_bubble_005 = 2131231558;
    @DrawableRes
    public static int aikey_memory_bubble_006 = 2131231559;
    @DrawableRes
    public static int aikey_memory_bubble_007 = 2131231560;
    @DrawableRes
    public static int aikey_memory_bubble_008 = 2131231561;
    @DrawableRes
    public static int aikey_memory_bubble_009 = 2131231562;
    @DrawableRes
    public static int aikey_memory_bubble_010 = 2131231563;
    @DrawableRes
    public static int aikey_memory_bubble_011 = 2131231564;
    @DrawableRes
    public static int aikey_memory_bubble_012 = 2131231565;
    @DrawableRes
    public static int aikey_memory_bubble_013 = 2131231566;
    @DrawableRes
    public static int aikey_memory_bubble_014 = 2131231567;
    @DrawableRes
    public static int aikey_memory_bubble_015 = 2131231568;
    @DrawableRes
    public static int aikey_memory_bubble_016 = 2131231569;
    @DrawableRes
    public static int aikey_memory_bubble_017 = 2131231570;
    @DrawableRes
    public static int aikey_memory_bubble_018 = 2131231571;
    @DrawableRes
    public static int aikey_memory_bubble_019 = 2131231572;
    /**
     * The suffixes are zero-padded to three digits, so the names sort in frame order as plain
     * strings: bubble_009 sorts before bubble_010, which would not hold for unpadded 9 and 10.
     * Building a name from a frame number needs the same padding. For example, formatting 20 with
     * %03d gives 020 for this field, whose value 2131231573 is 2131231553 + 20.
     */
    @DrawableRes
    public static int aikey_memory_bubble_020 = 2131231573;
    @DrawableRes
    public static int aikey_memory_bubble_021 = 2131231574;
    @DrawableRes
    public static int aikey_memory_bubble_022 = 2131231575;
    @DrawableRes
    public static int aikey_memory_bubble_023 = 2131231576;
    @DrawableRes
    public static int aikey_memory_bubble_024 = 2131231577;
    @DrawableRes
    public static int aikey_memory_bubble_025 = 2131231578;
    @DrawableRes
    public static int aikey_memory_bubble_026 = 2131231579;
    @DrawableRes
    public static int aikey_memory_bubble_027 = 2131231580;
    @DrawableRes
    public static int aikey_memory_bubble_028 = 2131231581;
    @DrawableRes
    public static int aikey_memory_bubble_029 = 2131231582;
    @DrawableRes
    public static int aikey_memory_bubble_030 = 2131231583;
    @DrawableRes
    public static int aikey_memory_bubble_031 = 2131231584;
    @DrawableRes
    public static int aikey_memory_bubble_032 = 2131231585;
    @DrawableRes
    public static int aikey_memory_bubble_033 = 2131231586;
    @DrawableRes
    public static int aikey_memory_bubble_034 = 2131231587;
    @DrawableRes
    public static int aikey_memory_bubble_035 = 2131231588;
    @DrawableRes
    public static int aikey_memory_bubble_036 = 2131231589;
    @DrawableRes
    public static int aikey_memory_bubble_037 = 2131231590;
    @DrawableRes
    public static int aikey_memory_bubble_038 = 2131231591;
    @DrawableRes
    public static int aikey_memory_bubble_039 = 2131231592;
    @DrawableRes
    public static int aikey_memory_bubble_040 = 2131231593;
    @DrawableRes
    public static int aikey_memory_bubble_041 = 2131231594;
    @DrawableRes
    public static int aikey_memory_bubble_042 = 2131231595;
    @DrawableRes
    public static int aikey_memory_bubble_043 = 2131231596;
    @DrawableRes
    public static int aikey_memory_bubble_044 = 2131231597;
    @DrawableRes
    public static int aikey_memory_bubble_045 = 2131231598;
    @DrawableRes
    public static int aikey_memory_bubble_046 = 2131231599;
    @DrawableRes
    public static int aikey_memory_bubble_047 = 2131231600;
    @DrawableRes
    public static int aikey_memory_bubble_048 = 2131231601;
    @DrawableRes
    public static int aikey_memory_bubble_049 = 2131231602;
    @DrawableRes
    public static int aikey_memory_bubble_050 = 2131231603;
    @DrawableRes
    public static int aikey_memory_bubble_051 = 2131231604;
    @DrawableRes
    public static int aikey_memory_bubble_052 = 2131231605;
    @DrawableRes
    public static int aikey_memory_bubble_053 = 2131231606;
    @DrawableRes
    public static int aikey_memory_bubble_054 = 2131231607;
    @DrawableRes
    public static int aikey_memory_bubble_055 = 2131231608;
    @DrawableRes
    public static int aikey_memory_bubble_056 = 2131231609;
    @DrawableRes
    public static int aikey_memory_bubble_057 = 2131231610;
    @DrawableRes
    public static int aikey_memory_bubble_058 = 2131231611;
    @DrawableRes
    public static int aikey_memory_bubble_059 = 2131231612;
    @DrawableRes
    public static int aikey_memory_bubble_060 = 2131231613;
    @DrawableRes
    public static int aikey_memory_bubble_061 = 2131231614;
    @DrawableRes
    public static int aikey_memory_bubble_062 = 2131231615;
    @DrawableRes
    public static int aikey_memory_bubble_063 = 2131231616;
    @DrawableRes
    public static int aikey_memory_bubble_064 = 2131231617;
    @DrawableRes
    public static int aikey_memory_bubble_065 = 2131231618;
    @DrawableRes
    public static int aikey_memory_bubble_066 = 2131231619;
    @DrawableRes
    public static int aikey_memory_bubble_067 = 2131231620;
    @DrawableRes
    public static int aikey_memory_bubble_068 = 2131231621;
    @DrawableRes
    public static int aikey_memory_bubble_069 = 2131231622;
    @DrawableRes
    public static int aikey_memory_bubble_070 = 2131231623;
    @DrawableRes
    public static int aikey_memory_bubble_071 = 2131231624;
    @DrawableRes
    public static int aikey_memory_bubble_072 = 2131231625;
    /**
     * This is the last bubble frame, at 2131231626. The value one step further, 2131231627, is
     * aikey_memory_calendar. Stepping past frame 73 by offset therefore yields a valid but
     * unrelated drawable id rather than an error.
     */
    @DrawableRes
    public static int aikey_memory_bubble_073 = 2131231626;
    /**
     * Six single drawables, aikey_memory_calendar through aikey_memory_landmark, fill 2131231627
     * to 2131231632 between the two frame runs. That is why the slide-in run starts at 2131231633
     * rather than right after the last bubble.
     */
    @DrawableRes
    public static int aikey_memory_calendar = 2131231627;
    @DrawableRes
    public static int aikey_memory_casual_normal = 2131231628;
    @DrawableRes
    public static int aikey_memory_casualnote = 2131231629;
    @DrawableRes
    public static int aikey_memory_delete = 2131231630;
    @DrawableRes
    public static int aikey_memory_delete_btn = 2131231631;
    @DrawableRes
    public static int aikey_memory_landmark = 2131231632;
    /**
     * Slide-in frame n, for n from 1 to 67, holds 2131231632 + n, so frame 1 is 2131231633 and
     * frame 67 is 2131231699. This run has 67 frames against 73 for the bubbles, so one index
     * range cannot drive both. Index 68 on this run would land on aikey_memory_star at 2131231700.
     */
    @DrawableRes
    public static int aikey_memory_slide_in_001 = 2131231633;
    @DrawableRes
    public static int aikey_memory_slide_in_002 = 2131231634;
    @DrawableRes
    public static int aikey_memory_slide_in_003 = 2131231635;
    @DrawableRes
    public static int aikey_memory_slide_in_004 = 2131231636;
    @DrawableRes
    public static int aikey_memory_slide_in_005 = 2131231637;
    @DrawableRes
    public static int aikey_memory_slide_in_006 = 2131231638;
    @DrawableRes
    public static int aikey_memory_slide_in_007 = 2131231639;
    @DrawableRes
    public static int aikey_memory_slide_in_008 = 2131231640;
    @DrawableRes
    public static int aikey_memory_slide_in_009 = 2131231641;
    @DrawableRes
    public static int aikey_memory_slide_in_010 = 2131231642;
    @DrawableRes
    public static int aikey_memory_slide_in_011 = 2131231643;
    @DrawableRes
    public static int aikey_memory_slide_in_012 = 2131231644;
    @DrawableRes
    public static int aikey_memory_slide_in_013 = 2131231645;
    @DrawableRes
    public static int aikey_memory_slide_in_014 = 2131231646;
    @DrawableRes
    public static int aikey_memory_slide_in_015 = 2131231647;
    @DrawableRes
    public static int aikey_memory_slide_in_016 = 2131231648;
    @DrawableRes
    public static int aikey_memory_slide_in_017 = 2131231649;
    @DrawableRes
    public static int aikey_memory_slide_in_018 = 2131231650;
    @DrawableRes
    public static int aikey_memory_slide_in_019 = 2131231651;
    @DrawableRes
    public static int aikey_memory_slide_in_020 = 2131231652;
    @DrawableRes
    public static int aikey_memory_slide_in_021 = 2131231653;
    @DrawableRes
    public static int aikey_memory_slide_in_022 = 2131231654;
    @DrawableRes
    public static int aikey_memory_slide_in_023 = 2131231655;
    @DrawableRes
    public static int aikey_memory_slide_in_024 = 2131231656;
    @DrawableRes
    public static int aikey_memory_slide_in_025 = 2131231657;
    @DrawableRes
    public static int aikey_memory_slide_in_026 = 2131231658;
    @DrawableRes
    public static int aikey_memory_slide_in_027 = 2131231659;
    @DrawableRes
    public static int aikey_memory_slide_in_028 = 2131231660;
    @DrawableRes
    public static int aikey_memory_slide_in_029 = 2131231661;
    @DrawableRes
    public static int aikey_memory_slide_in_030 = 2131231662;
    @DrawableRes
    public static int aikey_memory_slide_in_031 = 2131231663;
    @DrawableRes
    public static int aikey_memory_slide_in_032 = 2131231664;
    @DrawableRes
    public static int aikey_memory_slide_in_033 = 2131231665;
    /**
     * This is the middle of the slide-in run. 2131231632 + 34 gives this field's 2131231666, the
     * same formula as for the first frame, which confirms that no frame in between was skipped or
     * doubled.
     */
    @DrawableRes
    public static int aikey_memory_slide_in_034 = 2131231666;
    @DrawableRes
    public static int aikey_memory_slide_in_035 = 2131231667;
    @DrawableRes
    public static int aikey_memory_slide_in_036 = 2131231668;
    @DrawableRes
    public static int aikey_memory_slide_in_037 = 2131231669;
    @DrawableRes
    public static int aikey_memory_slide_in_038 = 2131231670;
    @DrawableRes
    public static int aikey_memory_slide_in_039 = 2131231671;
    @DrawableRes
    public static int aikey_memory_slide_in_040 = 2131231672;
    @DrawableRes
    public static int aikey_memory_slide_in_041 = 2131231673;
    @DrawableRes
    public static int aikey_memory_slide_in_042 = 2131231674;
    @DrawableRes
    public static int aikey_memory_slide_in_043 = 2131231675;
    @DrawableRes
    public static int aikey_memory_slide_in_044 = 2131231676;
    @DrawableRes
    public static int aikey_memory_slide_in_045 = 2131231677;
    @DrawableRes
    public static int aikey_memory_slide_in_046 = 2131231678;
    @DrawableRes
    public static int aikey_memory_slide_in_047 = 2131231679;
    @DrawableRes
    public static int aikey_memory_slide_in_048 = 2131231680;
    @DrawableRes
    public static int aikey_memory_slide_in_049 = 2131231681;
    @DrawableRes
    public static int aikey_memory_slide_in_050 = 2131231682;
    @DrawableRes
    public static int aikey_memory_slide_in_051 = 2131231683;
    @DrawableRes
    public static int aikey_memory_slide_in_052 = 2131231684;
    @DrawableRes
    public static int aikey_memory_slide_in_053 = 2131231685;
    @DrawableRes
    public static int aikey_memory_slide_in_054 = 2131231686;
    @DrawableRes
    public static int aikey_memory_slide_in_055 = 2131231687;
    @DrawableRes
    public static int aikey_memory_slide_in_056 = 2131231688;
    @DrawableRes
    public static int aikey_memory_slide_in_057 = 2131231689;
    @DrawableRes
    public static int aikey_memory_slide_in_058 = 2131231690;
    @DrawableRes
    public static int aikey_memory_slide_in_059 = 2131231691;
    @DrawableRes
    public static int aikey_memory_slide_in_060 = 2131231692;
    @DrawableRes
    public static int aikey_memory_slide_in_061 = 2131231693;
    @DrawableRes
    public static int aikey_memory_slide_in_062 = 2131231694;
    @DrawableRes
    public static int aikey_memory_slide_in_063 = 2131231695;
    @DrawableRes
    public static int aikey_memory_slide_in_064 = 2131231696;
    @DrawableRes
    public static int aikey_memory_slide_in_065 = 2131231697;
    @DrawableRes
    public static int aikey_memory_slide_in_066 = 2131231698;
    /**
     * This is the final slide-in frame, at 2131231699. The two fields after it take 2131231700 and
     * 2131231701, closing the consecutive run that began at aikey_memory_bg_capsule.
     */
    @DrawableRes
    public static int aikey_memory_slide_in_067 = 2131231699;
    @DrawableRes
    public static int aikey_memory_star = 2131231700;
    /**
     * This is the last value of the long run. The next field jumps to 2131231719, skipping 17
     * values. From here on, the distance between neighbouring fields says nothing about how they
     * relate and must not be used to step from one id to another.
     */
    @DrawableRes
    public static int aikey_white_mengceng = 2131231701;
    @DrawableRes
    public static int app_jump_to_arrowup = 2131231719;
    /**
     * The jump from 2131231719 to 2131231722 leaves two values out between app_jump_to_arrowup and
     * this field. The five bg_add fields after it run 2131231723 through 2131231727 without a
     * break.
     */
    @DrawableRes
    public static int background_default_style = 2131231722;
    @DrawableRes
    public static int bg_add_contract_button = 2131231723;
    @DrawableRes
    public static int bg_add_contract_notify = 2131231724;
    @DrawableRes
    public static int bg_add_contract_notify_primary = 2131231725;
    @DrawableRes
    public static int bg_add_express_code_notify = 2131231726;
    @DrawableRes
    public static int bg_add_holder_btn = 2131231727;
    /**
     * bg_add_holder_btn ends at 2131231727 and this field resumes at 2131231730. Fields that look
     * related by name prefix can be split by such skips.
     */
    @DrawableRes
    public static int bg_ask_button = 2131231730;
    @DrawableRes
    public static int bg_ball = 2131231731;
    @DrawableRes
    public static int bg_bill_beta_tag = 2131231732;
    /**
     * The not_selected and selected backgrounds sit at 2131231733 and 2131231734. Nothing here
     * chooses between them, so a caller holding a selection flag must name the field it wants.
     * Relying on selected being not_selected + 1 works only while the literals stay adjacent.
     */
    @DrawableRes
    public static int bg_btn_orange_round_not_selected = 2131231733;
    @DrawableRes
    public static int bg_btn_orange_round_selected = 2131231734;
    @DrawableRes
    public static int bg_bubble_right = 2131231735;
    @DrawableRes
    public static int bg_bubble_right_layer = 2131231736;
    @DrawableRes
    public static int bg_calendar_card = 2131231737;
    @DrawableRes
    public static int bg_capsule_button = 2131231738;
    @DrawableRes
    public static int bg_capsule_contact = 2131231739;
    @DrawableRes
    public static int bg_capsule_contact_button = 2131231740;
    @DrawableRes
    public static int bg_capsule_extend_button = 2131231741;
    @DrawableRes
    public static int bg_capsule_extend_button_unable = 2131231742;
    @DrawableRes
    public static int bg_capsule_extend_schedule = 2131231743;
    @DrawableRes
    public static int bg_cardview_border = 2131231744;
    @DrawableRes
    public static int bg_ceiling_filter = 2131231745;
    @DrawableRes
    public static int bg_collection_auto = 2131231746;
    @DrawableRes
    public static int bg_collection_create_btn = 2131231747;
    /**
     * The five defaults sit at 2131231748 to 2131231752, so default k holds 2131231747 + k for k
     * from 1 to 5. An out-of-range k does not fail: k = 0 gives 2131231747, which is
     * bg_collection_create_btn, and k = 6 gives 2131231753, which is
     * bg_collection_detail_gradient_color1. Any index into this set must be kept within 1 to 5
     * first.
     */
    @DrawableRes
    public static int bg_collection_default_1 = 2131231748;
    @DrawableRes
    public static int bg_collection_default_2 = 2131231749;
    @DrawableRes
    public static int bg_collection_default_3 = 2131231750;
    @DrawableRes
    public static int bg_collection_default_4 = 2131231751;
    @DrawableRes
    public static int bg_collection_default_5 = 2131231752;
    /**
     * The five gradient colours follow directly at 2131231753 to 2131231757, so gradient colour k
     * equals default k plus 5. For k = 3 that is 2131231750 + 5 = 2131231755, the value of
     * bg_collection_detail_gradient_color3. Both sets have five members, so one index from 1 to 5
     * picks a matching pair.
     */
    @DrawableRes
    public static int bg_collection_detail_gradient_color1 = 2131231753;
    @DrawableRes
    public static int bg_collection_detail_gradient_color2 = 2131231754;
    @DrawableRes
    public static int bg_collection_detail_gradient_color3 = 2131231755;
    @DrawableRes
    public static int bg_collection_detail_gradient_color4 = 2131231756;
    @DrawableRes
    public static int bg_collection_detail_gradient_color5 = 2131231757;
    @DrawableRes
    public static int bg_collection_list_white_card = 2131231758;
    @DrawableRes
    public static int bg_collection_name_input = 2131231759;
    @DrawableRes
    public static int bg_collection_name_rule = 2131231760;
    @DrawableRes
    public static int bg_concrete_card = 2131231761;
    @DrawableRes
    public static int bg_create_collection_loading_card = 2131231762;
    @DrawableRes
    public static int bg_date_button = 2131231763;
    @DrawableRes
    public static int bg_date_pop_window = 2131231764;
    @DrawableRes
    public static int bg_expand_business_item = 2131231765;
    /**
     * bg_expand_business_item holds 2131231765 and this field holds 2131231767, with one value
     * skipped. bg_folder and bg_folder_2 are two separate fields with their own ids; the second is
     * not computed from the first.
     */
    @DrawableRes
    public static int bg_folder = 2131231767;
    @DrawableRes
    public static int bg_folder_2 = 2131231768;
    @DrawableRes
    public static int bg_folder_gradient = 2131231769;
    @DrawableRes
    public static int bg_folder_list_bg = 2131231770;
    @DrawableRes
    public static int bg_folder_list_font = 2131231771;
    @DrawableRes
    public static int bg_from_memory = 2131231772;
    @DrawableRes
    public static int bg_fullscreen_cardview_border = 2131231773;
    @DrawableRes
    public static int bg_fullscreen_folderview_border = 2131231774;
    /**
     * Twenty document-gradient fields occupy 2131231775 through 2131231794, ordered by the text
     * after bg_gradient_document_, from 7z to zip. Position in the run follows only name order, so
     * mapping a file kind to one of these must go field by field. The kind names also differ from
     * sibling sets: this set uses xls where ic_excel uses excel.
     */
    @DrawableRes
    public static int bg_gradient_document_7z = 2131231775;
    @DrawableRes
    public static int bg_gradient_document_audio = 2131231776;
    @DrawableRes
    public static int bg_gradient_document_cad = 2131231777;
    @DrawableRes
    public static int bg_gradient_document_caj = 2131231778;
    @DrawableRes
    public static int bg_gradient_document_epub = 2131231779;
    @DrawableRes
    public static int bg_gradient_document_html = 2131231780;
    @DrawableRes
    public static int bg_gradient_document_keynote = 2131231781;
    @DrawableRes
    public static int bg_gradient_document_log = 2131231782;
    @DrawableRes
    public static int bg_gradient_document_numbers = 2131231783;
    @DrawableRes
    public static int bg_gradient_document_pages = 2131231784;
    @DrawableRes
    public static int bg_gradient_document_pdf = 2131231785;
    @DrawableRes
    public static int bg_gradient_document_ppt = 2131231786;
    @DrawableRes
    public static int bg_gradient_document_rar = 2131231787;
    @DrawableRes
    public static int bg_gradient_document_txt = 2131231788;
    @DrawableRes
    public static int bg_gradient_document_vcard = 2131231789;
    @DrawableRes
    public static int bg_gradient_document_video = 2131231790;
    @DrawableRes
    public static int bg_gradient_document_word = 2131231791;
    @DrawableRes
    public static int bg_gradient_document_xls = 2131231792;
    @DrawableRes
    public static int bg_gradient_document_xmind = 2131231793;
    @DrawableRes
    public static int bg_gradient_document_zip = 2131231794;
    /**
     * bg_gradient_image and bg_gradient_text continue at 2131231795 and 2131231796, right after
     * the document gradients. The bg_gradient fields therefore form 22 consecutive values, but
     * these two are not part of the document set.
     */
    @DrawableRes
    public static int bg_gradient_image = 2131231795;
    @DrawableRes
    public static int bg_gradient_text = 2131231796;
    /**
     * The light and dark top-bar gradients sit at 2131231798 and 2131231799. Nothing in this class
     * chooses by theme; code that shows the bar has to pick one of the two fields itself.
     */
    @DrawableRes
    public static int bg_image_preview_top_bar_gradient = 2131231798;
    @DrawableRes
    public static int bg_image_preview_top_bar_gradient_dark = 2131231799;
    @DrawableRes
    public static int bg_item_scale = 2131231800;
    @DrawableRes
    public static int bg_item_text = 2131231801;
    @DrawableRes
    public static int bg_item_text_move = 2131231802;
    @DrawableRes
    public static int bg_line_schedule = 2131231803;
    @DrawableRes
    public static int bg_line_tasks = 2131231804;
    @DrawableRes
    public static int bg_list_from_app = 2131231805;
    @DrawableRes
    public static int bg_magic_menu_button = 2131231806;
    @DrawableRes
    public static int bg_magic_menu_button_selector = 2131231807;
    @DrawableRes
    public static int bg_memory_item_date = 2131231809;
    @DrawableRes
    public static int bg_memory_item_navigate = 2131231810;
    @DrawableRes
    public static int bg_memory_private_bg = 2131231811;
    @DrawableRes
    public static int bg_memory_private_front = 2131231812;
    @DrawableRes
    public static int bg_navigate_button = 2131231813;
    /**
     * Each colour pair here has its dark variant one value above the base: blue at 2131231815 and
     * 2131231816, puple at 2131231822 and 2131231823, red at 2131231824 and 2131231825.
     * bg_preview_bottom through bg_preview_memory_content sit between blue and puple, so the
     * colours themselves are not evenly spaced.
     */
    @DrawableRes
    public static int bg_preview_blue = 2131231815;
    @DrawableRes
    public static int bg_preview_blue_dark = 2131231816;
    @DrawableRes
    public static int bg_preview_bottom = 2131231817;
    @DrawableRes
    public static int bg_preview_from = 2131231818;
    @DrawableRes
    public static int bg_preview_from_border = 2131231819;
    @DrawableRes
    public static int bg_preview_keyword_border = 2131231820;
    @DrawableRes
    public static int bg_preview_memory_content = 2131231821;
    @DrawableRes
    public static int bg_preview_puple = 2131231822;
    @DrawableRes
    public static int bg_preview_puple_dark = 2131231823;
    @DrawableRes
    public static int bg_preview_red = 2131231824;
    @DrawableRes
    public static int bg_preview_red_dark = 2131231825;
    @DrawableRes
    public static int bg_privacy_dialog_schdule_card = 2131231826;
    @DrawableRes
    public static int bg_privacy_stop_service_btn = 2131231827;
    /**
     * The digits in bg_round_14 and bg_round_18 are part of the names only. The values 2131231828
     * and 2131231829 differ by one and carry no trace of 14 or 18.
     */
    @DrawableRes
    public static int bg_round_14 = 2131231828;
    @DrawableRes
    public static int bg_round_18 = 2131231829;
    @DrawableRes
    public static int bg_round_preview_image = 2131231830;
    @DrawableRes
    public static int bg_round_rectangle_card = 2131231831;
    @DrawableRes
    public static int bg_round_rectangle_file_icon = 2131231832;
    @DrawableRes
    public static int bg_round_rectangle_fullscreen = 2131231833;
    @DrawableRes
    public static int bg_round_rectangle_fullscreen_tofloat = 2131231834;
    @DrawableRes
    public static int bg_round_rectangle_image_count = 2131231835;
    @DrawableRes
    public static int bg_round_rectangle_item_card = 2131231836;
    @DrawableRes
    public static int bg_round_rectangle_right_bottom = 2131231837;
    /**
     * bg_round_rectangle_side_bar (2131231838) and bg_round_rectangle_sidebar (2131231839) are two
     * distinct fields. Swapping one name for the other still compiles and silently selects the
     * other drawable.
     */
    @DrawableRes
    public static int bg_round_rectangle_side_bar = 2131231838;
    @DrawableRes
    public static int bg_round_rectangle_sidebar = 2131231839;
    @DrawableRes
    public static int bg_rounded_bottom = 2131231840;
    @DrawableRes
    public static int bg_rounded_top = 2131231841;
    @DrawableRes
    public static int bg_schedule_corner = 2131231842;
    @DrawableRes
    public static int bg_select_index_ex = 2131231843;
    /**
     * bg_shape_circle_white here (2131231844) and shape_circle_white further down (2131235020) are
     * separate ids, as are shape_circle and shape_circle_stroke. A field is only reached by its
     * exact name.
     */
    @DrawableRes
    public static int bg_shape_circle_white = 2131231844;
    @DrawableRes
    public static int bg_show_list = 2131231845;
    @DrawableRes
    public static int bg_sign_agree_dialog = 2131231846;
    @DrawableRes
    public static int bg_speaker = 2131231847;
    @DrawableRes
    public static int bg_split_tool_bar = 2131231848;
    @DrawableRes
    public static int bg_tag_capsule = 2131231849;
    @DrawableRes
    public static int bg_todo_button = 2131231850;
    @DrawableRes
    public static int bg_todo_extend_schedule = 2131231851;
    @DrawableRes
    public static int bg_top_tips = 2131231852;
    /**
     * bg_wallet and bg_wallet_tag_duplicate are adjacent at 2131231853 and 2131231854.
     * bg_yoyodialogue_round at 2131231855 closes the bg fields, and the next field skips nineteen
     * values to 2131231875.
     */
    @DrawableRes
    public static int bg_wallet = 2131231853;
    @DrawableRes
    public static int bg_wallet_tag_duplicate = 2131231854;
    @DrawableRes
    public static int bg_yoyodialogue_round = 2131231855;
    @DrawableRes
    public static int capsule_image_add = 2131231875;
    @DrawableRes
    public static int capsule_image_favorites_space = 2131231876;
    /**
     * capsule_open_bar is 2131231878 while capsule_image_favorites_space is 2131231876, so one
     * value is skipped even inside the capsule fields.
     */
    @DrawableRes
    public static int capsule_open_bar = 2131231878;
    @DrawableRes
    public static int car_address_button = 2131231879;
    @DrawableRes
    public static int car_navigate_button = 2131231880;
    /**
     * The three card colour selectors share a name pattern but not a run. count and img are
     * 2131231881 and 2131231882, while text jumps to 2131231895, so none of the three can be
     * reached from another by offset.
     */
    @DrawableRes
    public static int card_count_color_selector = 2131231881;
    @DrawableRes
    public static int card_img_color_selector = 2131231882;
    @DrawableRes
    public static int card_text_color_selector = 2131231895;
    @DrawableRes
    public static int cards_filled = 2131231896;
    @DrawableRes
    public static int category_item_bg_pressed = 2131231897;
    @DrawableRes
    public static int collect_ic_arrowup = 2131231898;
    @DrawableRes
    public static int collect_ic_edit = 2131231899;
    @DrawableRes
    public static int collect_ic_toobar_edit = 2131231900;
    /**
     * The collect fields mix toobar and toolbar in their names as they stand.
     * collect_ic_toobar_edit (2131231900) and collect_toobar_status_edit (2131231901) sit beside
     * the collect_toolbar_status fields from 2131231902 to 2131231905, so a search by one spelling
     * finds only part of the group.
     */
    @DrawableRes
    public static int collect_toobar_status_edit = 2131231901;
    @DrawableRes
    public static int collect_toolbar_status_copy = 2131231902;
    @DrawableRes
    public static int collect_toolbar_status_delete = 2131231903;
    @DrawableRes
    public static int collect_toolbar_status_save = 2131231904;
    @DrawableRes
    public static int collect_toolbar_status_share = 2131231905;
    @DrawableRes
    public static int collection_item_color_selector = 2131231906;
    /**
     * connection_icon_tertiary resumes at 2131231926 after collection_item_color_selector at
     * 2131231906, a skip of nineteen. The three content_extract_exit_button fields follow at
     * 2131231927 to 2131231929.
     */
    @DrawableRes
    public static int connection_icon_tertiary = 2131231926;
    @DrawableRes
    public static int content_extract_exit_button_background = 2131231927;
    @DrawableRes
    public static int content_extract_exit_button_normal = 2131231928;
    @DrawableRes
    public static int content_extract_exit_button_pressed = 2131231929;
    @DrawableRes
    public static int coupon_code = 2131231930;
    @DrawableRes
    public static int custom_seekbar_progress = 2131231931;
    @DrawableRes
    public static int custom_seekbar_thumb = 2131231932;
    @DrawableRes
    public static int dash_line = 2131231933;
    @DrawableRes
    public static int def_img_address = 2131231934;
    @DrawableRes
    public static int def_img_contact = 2131231935;
    @DrawableRes
    public static int default_guide_image = 2131231936;
    @DrawableRes
    public static int default_guide_page_image = 2131231937;
    /**
     * delete_icon at 2131231940 has skips on both sides: default_guide_page_image ends at
     * 2131231937 and dialog_shape resumes at 2131231948. It is a different id from
     * aikey_memory_delete, toolbar_status_delete and the other delete fields.
     */
    @DrawableRes
    public static int delete_icon = 2131231940;
    @DrawableRes
    public static int dialog_shape = 2131231948;
    @DrawableRes
    public static int dialog_window_background = 2131231949;
    @DrawableRes
    public static int discover_icon = 2131231950;
    @DrawableRes
    public static int discover_icon_tertiary = 2131231951;
    @DrawableRes
    public static int download_selector_color = 2131231952;
    @DrawableRes
    public static int drag_bar_background = 2131231953;
    @DrawableRes
    public static int drawable_magic_color_bg = 2131231954;
    @DrawableRes
    public static int export_file_icon = 2131231955;
    @DrawableRes
    public static int export_save_icon = 2131231956;
    @DrawableRes
    public static int export_save_note_icon = 2131231957;
    @DrawableRes
    public static int export_share_icon = 2131231958;
    @DrawableRes
    public static int export_zip_icon = 2131231959;
    /**
     * Ten goods-category fields run from 2131231960 to 2131231969, beauty through sport in name
     * order. express_pick_up and express_send follow at 2131231970 and 2131231971. Category k in
     * name order, counting from 1, is 2131231959 + k, and k = 11 would give express_pick_up.
     */
    @DrawableRes
    public static int express_goods_beauty = 2131231960;
    @DrawableRes
    public static int express_goods_digital = 2131231961;
    @DrawableRes
    public static int express_goods_dress = 2131231962;
    @DrawableRes
    public static int express_goods_fitment = 2131231963;
    @DrawableRes
    public static int express_goods_food = 2131231964;
    @DrawableRes
    public static int express_goods_house = 2131231965;
    @DrawableRes
    public static int express_goods_life = 2131231966;
    @DrawableRes
    public static int express_goods_pet = 2131231967;
    @DrawableRes
    public static int express_goods_private = 2131231968;
    @DrawableRes
    public static int express_goods_sport = 2131231969;
    @DrawableRes
    public static int express_pick_up = 2131231970;
    @DrawableRes
    public static int express_send = 2131231971;
    /**
     * fapiao at 2131231976 stands apart from its neighbours: the value before it is 2131231971,
     * and the one after jumps to 2131231980 for fg_contact_circle.
     */
    @DrawableRes
    public static int fapiao = 2131231976;
    @DrawableRes
    public static int fg_contact_circle = 2131231980;
    @DrawableRes
    public static int fg_round_border = 2131231981;
    @DrawableRes
    public static int filter_bar_not_selected_bg = 2131231982;
    @DrawableRes
    public static int filter_bar_selected_bg = 2131231983;
    @DrawableRes
    public static int filter_not_selected_bg = 2131231984;
    @DrawableRes
    public static int filter_selected_bg = 2131231985;
    @DrawableRes
    public static int filter_window_background = 2131231986;
    @DrawableRes
    public static int float_capsule_bg = 2131231987;
    @DrawableRes
    public static int float_window_round_drag_bg = 2131231988;
    @DrawableRes
    public static int folder_background = 2131231989;
    @DrawableRes
    public static int food = 2131231990;
    @DrawableRes
    public static int gradient_start_end_gray = 2131231993;
    /**
     * The cn and en tip images are neighbours at 2131231994 and 2131231995. Nothing here reads the
     * locale, so whichever code shows the tip has to choose the field.
     */
    @DrawableRes
    public static int guide_image_tips_cn = 2131231994;
    @DrawableRes
    public static int guide_image_tips_en = 2131231995;
    /**
     * The four guide pages sit at 2131231996 to 2131231999, with page k at 2131231995 + k. For k =
     * 0 that formula gives guide_image_tips_en, and for k = 5 it gives
     * guide_shortcut_reminder_inward, so page numbers must stay within 1 to 4. The pad pages
     * further down do not follow the same shape.
     */
    @DrawableRes
    public static int guide_page_1 = 2131231996;
    @DrawableRes
    public static int guide_page_2 = 2131231997;
    @DrawableRes
    public static int guide_page_3 = 2131231998;
    @DrawableRes
    public static int guide_page_4 = 2131231999;
    @DrawableRes
    public static int guide_shortcut_reminder_inward = 2131232000;
    @DrawableRes
    public static int guide_shortcut_reminder_outward = 2131232001;
    @DrawableRes
    public static int guide_shortcut_reminder_pad = 2131232002;
    @DrawableRes
    public static int guide_shortcut_reminder_phone = 2131232003;
    @DrawableRes
    public static int hard_write_icon = 2131232004;
    @DrawableRes
    public static int help = 2131232005;
    /**
     * The hidisk icon fields run without a break from 2131232006 to 2131232028, then continue with
     * the two hidisk_svg fields to 2131232030. Not every one follows the grid_local pattern:
     * hidisk_icon_vedio_display_mini at 2131232022 sits between the vcard and video grid icons, so
     * the grid icons alone are not consecutive.
     */
    @DrawableRes
    public static int hidisk_icon_7z_grid_local = 2131232006;
    @DrawableRes
    public static int hidisk_icon_aa_txt_grid_local = 2131232007;
    @DrawableRes
    public static int hidisk_icon_application_grid_local = 2131232008;
    @DrawableRes
    public static int hidisk_icon_audio_grid_local = 2131232009;
    @DrawableRes
    public static int hidisk_icon_chm_grid_local = 2131232010;
    @DrawableRes
    public static int hidisk_icon_exe_grid_local = 2131232011;
    @DrawableRes
    public static int hidisk_icon_html_grid_local = 2131232012;
    @DrawableRes
    public static int hidisk_icon_log_grid_local = 2131232013;
    @DrawableRes
    public static int hidisk_icon_pdf_grid_local = 2131232014;
    @DrawableRes
    public static int hidisk_icon_photo_grid_local = 2131232015;
    @DrawableRes
    public static int hidisk_icon_ppt_grid_local = 2131232016;
    @DrawableRes
    public static int hidisk_icon_rar_grid_local = 2131232017;
    @DrawableRes
    public static int hidisk_icon_txt_grid_local = 2131232018;
    @DrawableRes
    public static int hidisk_icon_unknown_grid_local = 2131232019;
    @DrawableRes
    public static int hidisk_icon_unknown_txt_grid_local = 2131232020;
    @DrawableRes
    public static int hidisk_icon_vcard_grid_local = 2131232021;
    @DrawableRes
    public static int hidisk_icon_vedio_display_mini = 2131232022;
    @DrawableRes
    public static int hidisk_icon_video_grid_local = 2131232023;
    @DrawableRes
    public static int hidisk_icon_word_grid_local = 2131232024;
    @DrawableRes
    public static int hidisk_icon_xls_grid_local = 2131232025;
    @DrawableRes
    public static int hidisk_icon_xml_grid_local = 2131232026;
    @DrawableRes
    public static int hidisk_icon_yazuobao_grid_local = 2131232027;
    @DrawableRes
    public static int hidisk_icon_zip_grid_local = 2131232028;
    @DrawableRes
    public static int hidisk_svg_blankpage_notepad = 2131232029;
    @DrawableRes
    public static int hidisk_svg_vcard_icon = 2131232030;
    /**
     * hnnotepad_video_filled at 2131232118 comes after hidisk_svg_vcard_icon at 2131232030,
     * skipping 87 values, and its _text companion takes the next value. The wallet bill icons then
     * skip again, to 2131232199.
     */
    @DrawableRes
    public static int hnnotepad_video_filled = 2131232118;
    @DrawableRes
    public static int hnnotepad_video_filled_text = 2131232119;
    /**
     * Thirty wallet bill icons fill 2131232199 through 2131232228, beauty through travel by name.
     * The icon at position k, counting from 1, is 2131232198 + k: k = 30 gives travel, and k = 31
     * gives the wallet circle background at 2131232229. An index from a category list lines up
     * with these only if that list uses the same name order.
     */
    @DrawableRes
    public static int honor_wallet_bill_icon_beauty = 2131232199;
    @DrawableRes
    public static int honor_wallet_bill_icon_clothing = 2131232200;
    @DrawableRes
    public static int honor_wallet_bill_icon_communication = 2131232201;
    @DrawableRes
    public static int honor_wallet_bill_icon_credit_repayment = 2131232202;
    @DrawableRes
    public static int honor_wallet_bill_icon_daily = 2131232203;
    @DrawableRes
    public static int honor_wallet_bill_icon_delivery = 2131232204;
    @DrawableRes
    public static int honor_wallet_bill_icon_digital = 2131232205;
    @DrawableRes
    public static int honor_wallet_bill_icon_dining = 2131232206;
    @DrawableRes
    public static int honor_wallet_bill_icon_education = 2131232207;
    @DrawableRes
    public static int honor_wallet_bill_icon_entertainment = 2131232208;
    @DrawableRes
    public static int honor_wallet_bill_icon_finance = 2131232209;
    @DrawableRes
    public static int honor_wallet_bill_icon_housing = 2131232210;
    @DrawableRes
    public static int honor_wallet_bill_icon_investment_income = 2131232211;
    @DrawableRes
    public static int honor_wallet_bill_icon_loan_repayment = 2131232212;
    @DrawableRes
    public static int honor_wallet_bill_icon_medical = 2131232213;
    /**
     * other_expenses and other_income are adjacent at 2131232214 and 2131232215 in the middle of
     * the run. The run is ordered by name, not split into expense and income groups, as red_packet
     * (2131232218) next to red_packet_income (2131232219) also shows.
     */
    @DrawableRes
    public static int honor_wallet_bill_icon_other_expenses = 2131232214;
    @DrawableRes
    public static int honor_wallet_bill_icon_other_income = 2131232215;
    @DrawableRes
    public static int honor_wallet_bill_icon_parent_child = 2131232216;
    @DrawableRes
    public static int honor_wallet_bill_icon_pet = 2131232217;
    @DrawableRes
    public static int honor_wallet_bill_icon_red_packet = 2131232218;
    @DrawableRes
    public static int honor_wallet_bill_icon_red_packet_income = 2131232219;
    @DrawableRes
    public static int honor_wallet_bill_icon_refund = 2131232220;
    @DrawableRes
    public static int honor_wallet_bill_icon_salary = 2131232221;
    @DrawableRes
    public static int honor_wallet_bill_icon_shopping = 2131232222;
    @DrawableRes
    public static int honor_wallet_bill_icon_social = 2131232223;
    @DrawableRes
    public static int honor_wallet_bill_icon_sports = 2131232224;
    @DrawableRes
    public static int honor_wallet_bill_icon_transfer = 2131232225;
    @DrawableRes
    public static int honor_wallet_bill_icon_transfer_in = 2131232226;
    @DrawableRes
    public static int honor_wallet_bill_icon_transportation = 2131232227;
    @DrawableRes
    public static int honor_wallet_bill_icon_travel = 2131232228;
    @DrawableRes
    public static int honor_wallet_circle_blue_bg = 2131232229;
    /**
     * Each numeric-suffix variant here sits right after its base: hwappbarpattern_back is
     * 2131232231 and back20 is 2131232232. back_disable and the selector follow at 2131232233 and
     * 2131232234.
     */
    @DrawableRes
    public static int hwappbarpattern_back = 2131232231;
    @DrawableRes
    public static int hwappbarpattern_back20 = 2131232232;
    @DrawableRes
    public static int hwappbarpattern_back_disable = 2131232233;
    @DrawableRes
    public static int hwappbarpattern_selector_public_back = 2131232234;
    /**
     * The three hwfab fields at 2131232455 to 2131232457 come after a skip of 220 values from
     * 2131232234. The next field, ic_address_item_view_background, skips again to 2131232664.
     */
    @DrawableRes
    public static int hwfab_add_down_animation = 2131232455;
    @DrawableRes
    public static int hwfab_add_item = 2131232456;
    @DrawableRes
    public static int hwfab_add_up_animation = 2131232457;
    @DrawableRes
    public static int ic_address_item_view_background = 2131232664;
    @DrawableRes
    public static int ic_ai_search_logo = 2131232667;
    @DrawableRes
    public static int ic_ai_summary = 2131232668;
    /**
     * ic_aikeymemory_bg_capsule (2131232669) is a different id from aikey_memory_bg_capsule
     * (2131231553) at the top of the class. Its neighbour is named ic_aikeymeomory_capsule_out,
     * and both names must be used exactly as written.
     */
    @DrawableRes
    public static int ic_aikeymemory_bg_capsule = 2131232669;
    @DrawableRes
    public static int ic_aikeymeomory_capsule_out = 2131232670;
    @DrawableRes
    public static int ic_app_filter_all = 2131232676;
    @DrawableRes
    public static int ic_app_filter_more = 2131232677;
    @DrawableRes
    public static int ic_app_filter_more_selected = 2131232678;
    /**
     * The appbar menu fields come in base and 20 pairs one value apart. ic_appbar_menu is
     * 2131232679 and ic_appbar_menu20 is 2131232680, the disbale pair sits at 2131232681 and
     * 2131232682, and the selector pair at 2131232683 and 2131232684.
     */
    @DrawableRes
    public static int ic_appbar_menu = 2131232679;
    @DrawableRes
    public static int ic_appbar_menu20 = 2131232680;
    @DrawableRes
    public static int ic_appbar_menu_disbale = 2131232681;
    @DrawableRes
    public static int ic_appbar_menu_disbale20 = 2131232682;
    @DrawableRes
    public static int ic_appbar_menu_selector = 2131232683;
    @DrawableRes
    public static int ic_appbar_menu_selector20 = 2131232684;
    @DrawableRes
    public static int ic_appbar_search_menu = 2131232685;
    @DrawableRes
    public static int ic_arrow_down = 2131232687;
    @DrawableRes
    public static int ic_arrow_up = 2131232690;
    @DrawableRes
    public static int ic_background_bold = 2131232691;
    @DrawableRes
    public static int ic_bubble_prompt_bg = 2131232692;
    /**
     * ic_cad and ic_caj at 2131232693 and 2131232694 belong to a scattered set of per-kind icons
     * under the ic_ prefix, which includes ic_epub, ic_excel, ic_keynote, ic_pdf and ic_word
     * further on. They are interleaved with unrelated icons, so no offset maps one kind to the
     * next.
     */
    @DrawableRes
    public static int ic_cad = 2131232693;
    @DrawableRes
    public static int ic_caj = 2131232694;
    @DrawableRes
    public static int ic_calendar = 2131232695;
    @DrawableRes
    public static int ic_calendar_insert_success = 2131232696;
    @DrawableRes
    public static int ic_calendar_new = 2131232697;
    @DrawableRes
    public static int ic_calendar_simple = 2131232698;
    @DrawableRes
    public static int ic_capsule_yoyo_memory = 2131232705;
    @DrawableRes
    public static int ic_capsule_yoyo_memory_colorful = 2131232706;
    @DrawableRes
    public static int ic_capsule_yoyo_memory_static = 2131232707;
    @DrawableRes
    public static int ic_child_image_bg = 2131232708;
    @DrawableRes
    public static int ic_collection_shedule_remind = 2131232711;
    @DrawableRes
    public static int ic_complete = 2131232712;
    @DrawableRes
    public static int ic_contact = 2131232713;
    @DrawableRes
    public static int ic_contact_insert_success = 2131232714;
    @DrawableRes
    public static int ic_copy = 2131232715;
    @DrawableRes
    public static int ic_copy_regular = 2131232716;
    @DrawableRes
    public static int ic_discover = 2131232719;
    @DrawableRes
    public static int ic_epub = 2131232720;
    @DrawableRes
    public static int ic_excel = 2131232721;
    @DrawableRes
    public static int ic_handleview = 2131232722;
    @DrawableRes
    public static int ic_healthkit = 2131232723;
    @DrawableRes
    public static int ic_info_outline = 2131232724;
    @DrawableRes
    public static int ic_info_tips = 2131232725;
    @DrawableRes
    public static int ic_keynote = 2131232727;
    /**
     * The launcher group holds four adjacent ids from 2131232728 to 2131232731: the base,
     * background, for_setting and foreground, in name order.
     */
    @DrawableRes
    public static int ic_launcher = 2131232728;
    @DrawableRes
    public static int ic_launcher_background = 2131232729;
    @DrawableRes
    public static int ic_launcher_for_setting = 2131232730;
    @DrawableRes
    public static int ic_launcher_foreground = 2131232731;
    @DrawableRes
    public static int ic_line_graffiti = 2131232732;
    @DrawableRes
    public static int ic_list_next_arrow = 2131232733;
    @DrawableRes
    public static int ic_log = 2131232736;
    @DrawableRes
    public static int ic_numbers = 2131232744;
    @DrawableRes
    public static int ic_pages = 2131232745;
    @DrawableRes
    public static int ic_parking = 2131232746;
    @DrawableRes
    public static int ic_pause = 2131232747;
    @DrawableRes
    public static int ic_pdf = 2131232748;
    @DrawableRes
    public static int ic_person_recommend = 2131232749;
    @DrawableRes
    public static int ic_play = 2131232750;
    @DrawableRes
    public static int ic_play_circle_solid = 2131232751;
    @DrawableRes
    public static int ic_play_video_large = 2131232752;
    /**
     * close, full_screen and min each come as base, dark and selector on three consecutive values,
     * so dark is base + 1 and selector is base + 2. For example, min is 2131232760, its dark form
     * 2131232761 and its selector 2131232762. The groups are not evenly spaced, because
     * ic_pop_window_drag at 2131232756 sits between close_selector and full_screen.
     */
    @DrawableRes
    public static int ic_pop_window_close = 2131232753;
    @DrawableRes
    public static int ic_pop_window_close_dark = 2131232754;
    @DrawableRes
    public static int ic_pop_window_close_selector = 2131232755;
    @DrawableRes
    public static int ic_pop_window_drag = 2131232756;
    @DrawableRes
    public static int ic_pop_window_full_screen = 2131232757;
    @DrawableRes
    public static int ic_pop_window_full_screen_dark = 2131232758;
    @DrawableRes
    public static int ic_pop_window_full_screen_selector = 2131232759;
    @DrawableRes
    public static int ic_pop_window_min = 2131232760;
    @DrawableRes
    public static int ic_pop_window_min_dark = 2131232761;
    @DrawableRes
    public static int ic_pop_window_min_selector = 2131232762;
    @DrawableRes
    public static int ic_pop_wuji_close_new = 2131232763;
    @DrawableRes
    public static int ic_pop_wuji_open = 2131232764;
    @DrawableRes
    public static int ic_ppt = 2131232765;
    @DrawableRes
    public static int ic_privacy_icon = 2131232766;
    @DrawableRes
    public static int ic_public_arrow_info_right_grey = 2131232767;
    @DrawableRes
    public static int ic_public_background = 2131232768;
    @DrawableRes
    public static int ic_record_pause = 2131232769;
    @DrawableRes
    public static int ic_record_play = 2131232770;
    @DrawableRes
    public static int ic_red_dot = 2131232771;
    @DrawableRes
    public static int ic_round = 2131232772;
    @DrawableRes
    public static int ic_safe_lock = 2131232773;
    @DrawableRes
    public static int ic_save_view_background = 2131232774;
    /**
     * ic_schedule at 2131232775 is followed by five schedule kinds, concert through scenic, at
     * 2131232776 to 2131232780. After ic_schedule_scenic the next field skips to 2131232783.
     */
    @DrawableRes
    public static int ic_schedule = 2131232775;
    @DrawableRes
    public static int ic_schedule_concert = 2131232776;
    @DrawableRes
    public static int ic_schedule_match = 2131232777;
    @DrawableRes
    public static int ic_schedule_movie = 2131232778;
    @DrawableRes
    public static int ic_schedule_music = 2131232779;
    @DrawableRes
    public static int ic_schedule_scenic = 2131232780;
    @DrawableRes
    public static int ic_shape_corner = 2131232783;
    @DrawableRes
    public static int ic_svg_movelist_bold = 2131232792;
    @DrawableRes
    public static int ic_svg_public_delete_bold = 2131232793;
    @DrawableRes
    public static int ic_svg_public_folder = 2131232794;
    /**
     * Confirm icons appear under several names with distinct values: ic_svg_public_toolbar_comfirm
     * at 2131232795, icon_svg_public_comfirm at 2131232832 with its disable form at 2131232833,
     * icsvg_public_toolbar_comfirm_black at 2131234607, and svg_public_confirm_filled at
     * 2131235046. Each name is used as it stands.
     */
    @DrawableRes
    public static int ic_svg_public_toolbar_comfirm = 2131232795;
    @DrawableRes
    public static int ic_title_tip1 = 2131232796;
    @DrawableRes
    public static int ic_todo = 2131232797;
    @DrawableRes
    public static int ic_top_light_bulb = 2131232798;
    @DrawableRes
    public static int ic_txt = 2131232799;
    @DrawableRes
    public static int ic_unknow = 2131232800;
    @DrawableRes
    public static int ic_up_svg = 2131232801;
    @DrawableRes
    public static int ic_vector_triangle = 2131232803;
    @DrawableRes
    public static int ic_voice_memo = 2131232804;
    @DrawableRes
    public static int ic_word = 2131232805;
    @DrawableRes
    public static int ic_xmind = 2131232806;
    @DrawableRes
    public static int icon_background_grey = 2131232808;
    @DrawableRes
    public static int icon_expand_arrow = 2131232809;
    @DrawableRes
    public static int icon_fillter_pressed_bg_selector = 2131232810;
    @DrawableRes
    public static int icon_foldable_screen = 2131232811;
    @DrawableRes
    public static int icon_folder = 2131232812;
    /**
     * The online-document icons start with a default at 2131232813, followed by pdf, ppt, word and
     * xls at 2131232814 to 2131232817. Nothing here maps a kind to one of these, so a lookup by
     * kind has to return the default field itself for any kind outside those four.
     */
    @DrawableRes
    public static int icon_gesture_online_doc_default = 2131232813;
    @DrawableRes
    public static int icon_gesture_online_doc_pdf = 2131232814;
    @DrawableRes
    public static int icon_gesture_online_doc_ppt = 2131232815;
    @DrawableRes
    public static int icon_gesture_online_doc_word = 2131232816;
    @DrawableRes
    public static int icon_gesture_online_doc_xls = 2131232817;
    @DrawableRes
    public static int icon_normal_bg = 2131232818;
    /**
     * icon_pad, icon_pc and icon_phone sit at 2131232819 to 2131232821. The bold device icons
     * svg_public_pad_bold and svg_public_phone_bold are separate fields at 2131235051 and
     * 2131235052.
     */
    @DrawableRes
    public static int icon_pad = 2131232819;
    @DrawableRes
    public static int icon_pc = 2131232820;
    @DrawableRes
    public static int icon_phone = 2131232821;
    @DrawableRes
    public static int icon_pressed_bg = 2131232822;
    @DrawableRes
    public static int icon_pressed_bg_selector = 2131232823;
    @DrawableRes
    public static int icon_rich_text_note = 2131232824;
    /**
     * icon_svg_cancel and icon_svg_cancel20 follow the base-then-20 pattern at 2131232825 and
     * 2131232826. icon_svg_public_cancel at 2131232831 and svg_public_cancel_filled at 2131235045
     * are further, separate cancel ids.
     */
    @DrawableRes
    public static int icon_svg_cancel = 2131232825;
    @DrawableRes
    public static int icon_svg_cancel20 = 2131232826;
    @DrawableRes
    public static int icon_svg_home_back = 2131232827;
    @DrawableRes
    public static int icon_svg_more = 2131232828;
    @DrawableRes
    public static int icon_svg_public_add = 2131232829;
    @DrawableRes
    public static int icon_svg_public_app = 2131232830;
    @DrawableRes
    public static int icon_svg_public_cancel = 2131232831;
    @DrawableRes
    public static int icon_svg_public_comfirm = 2131232832;
    @DrawableRes
    public static int icon_svg_public_comfirm_disable = 2131232833;
    @DrawableRes
    public static int icon_svg_public_copy = 2131232834;
    @DrawableRes
    public static int icon_svg_public_documents = 2131232835;
    @DrawableRes
    public static int icon_svg_public_folder = 2131232836;
    @DrawableRes
    public static int icon_svg_public_honorshare = 2131232837;
    @DrawableRes
    public static int icon_svg_public_more24 = 2131232838;
    @DrawableRes
    public static int icon_svg_public_notepad = 2131232839;
    @DrawableRes
    public static int icon_svg_public_photo = 2131232840;
    @DrawableRes
    public static int icon_svg_public_printer = 2131232841;
    @DrawableRes
    public static int icon_svg_public_share = 2131232842;
    @DrawableRes
    public static int icon_svg_public_start = 2131232843;
    @DrawableRes
    public static int icon_svg_share = 2131232844;
    @DrawableRes
    public static int icon_taxi_car = 2131232845;
    @DrawableRes
    public static int icon_yoyo = 2131232847;
    /**
     * The icsvg fields are scattered. This one is 2131232957, skipping 109 values after icon_yoyo,
     * and the next jumps to 2131233710, so even fields sharing the icsvg prefix are not near one
     * another.
     */
    @DrawableRes
    public static int icsvg_hneditor_aiedit_demibold = 2131232957;
    @DrawableRes
    public static int icsvg_hnyoyo_all_tags_bold = 2131233710;
    @DrawableRes
    public static int icsvg_hnyoyo_grid_views_bold = 2131233711;
    @DrawableRes
    public static int icsvg_hnyoyo_list_views_bold = 2131233712;
    @DrawableRes
    public static int icsvg_hnyoyo_photo_bold = 2131233713;
    @DrawableRes
    public static int icsvg_hnyoyo_spinner_down = 2131233714;
    @DrawableRes
    public static int icsvg_hnyoyo_spinner_up = 2131233715;
    /**
     * icsvg_no_content closes a run of seven fields from 2131233710 to 2131233716. The next field,
     * the clicked global-write icon, skips 388 values to 2131234105.
     */
    @DrawableRes
    public static int icsvg_no_content = 2131233716;
    /**
     * Four global-write icons run from 2131234105 to 2131234108: clicked, normal, quit disable and
     * quit enable. The selector_global_write fields further down, at 2131235011 to 2131235013,
     * number only three.
     */
    @DrawableRes
    public static int icsvg_public_global_write_clicked_enable = 2131234105;
    @DrawableRes
    public static int icsvg_public_global_write_normal_enable = 2131234106;
    @DrawableRes
    public static int icsvg_public_global_write_quit_disable = 2131234107;
    @DrawableRes
    public static int icsvg_public_global_write_quit_enable = 2131234108;
    /**
     * toolbar_add_black at 2131234598 and toolbar_comfirm_black at 2131234607 are nine apart, so
     * even two icsvg_public_toolbar fields are not adjacent.
     */
    @DrawableRes
    public static int icsvg_public_toolbar_add_black = 2131234598;
    @DrawableRes
    public static int icsvg_public_toolbar_comfirm_black = 2131234607;
    /**
     * The three zip variants, base, bold and regular, sit at 2131234787 to 2131234789.
     * icsvg_red_dot follows at 2131234790 and is a different id from ic_red_dot at 2131232771.
     */
    @DrawableRes
    public static int icsvg_public_zip = 2131234787;
    @DrawableRes
    public static int icsvg_public_zip_bold = 2131234788;
    @DrawableRes
    public static int icsvg_public_zip_regular = 2131234789;
    @DrawableRes
    public static int icsvg_red_dot = 2131234790;
    @DrawableRes
    public static int icsvg_stop_demibold = 2131234791;
    /**
     * Twenty img fields run from 2131234793 through 2131234812, account through zip in name order,
     * so img field k, counting from 1, is 2131234792 + k. The set mixes file-kind images such as
     * img_pptx and img_xls with others such as img_bill and img_watch_later, so position says
     * nothing about kind.
     */
    @DrawableRes
    public static int img_account = 2131234793;
    @DrawableRes
    public static int img_add_contract = 2131234794;
    @DrawableRes
    public static int img_bill = 2131234795;
    @DrawableRes
    public static int img_fdf = 2131234796;
    @DrawableRes
    public static int img_html = 2131234797;
    @DrawableRes
    public static int img_item_date = 2131234798;
    @DrawableRes
    public static int img_item_navigate = 2131234799;
    @DrawableRes
    public static int img_mp3 = 2131234800;
    @DrawableRes
    public static int img_mp4 = 2131234801;
    @DrawableRes
    public static int img_personal_info = 2131234802;
    @DrawableRes
    public static int img_pi = 2131234803;
    @DrawableRes
    public static int img_pptx = 2131234804;
    @DrawableRes
    public static int img_rar = 2131234805;
    @DrawableRes
    public static int img_scroll_code = 2131234806;
    @DrawableRes
    public static int img_txt = 2131234807;
    @DrawableRes
    public static int img_unknown = 2131234808;
    @DrawableRes
    public static int img_watch_later = 2131234809;
    @DrawableRes
    public static int img_word = 2131234810;
    @DrawableRes
    public static int img_xls = 2131234811;
    @DrawableRes
    public static int img_zip = 2131234812;
    @DrawableRes
    public static int inward_fold_screen = 2131234813;
    @DrawableRes
    public static int item_collection = 2131234814;
    @DrawableRes
    public static int item_collection_add = 2131234815;
    /**
     * The six collection backgrounds sit at 2131234816 to 2131234821, and item_collection_bg_black
     * at 2131234822 separates them from the six detail backgrounds. Detail background k is
     * therefore background k + 7: for k = 3, 2131234818 + 7 = 2131234825. The
     * bg_collection_default set higher up has only five members, so an index of 6 fits this set
     * but not that one.
     */
    @DrawableRes
    public static int item_collection_bg1 = 2131234816;
    @DrawableRes
    public static int item_collection_bg2 = 2131234817;
    @DrawableRes
    public static int item_collection_bg3 = 2131234818;
    @DrawableRes
    public static int item_collection_bg4 = 2131234819;
    @DrawableRes
    public static int item_collection_bg5 = 2131234820;
    @DrawableRes
    public static int item_collection_bg6 = 2131234821;
    @DrawableRes
    public static int item_collection_bg_black = 2131234822;
    @DrawableRes
    public static int item_collection_detail_bg1 = 2131234823;
    @DrawableRes
    public static int item_collection_detail_bg2 = 2131234824;
    @DrawableRes
    public static int item_collection_detail_bg3 = 2131234825;
    @DrawableRes
    public static int item_collection_detail_bg4 = 2131234826;
    @DrawableRes
    public static int item_collection_detail_bg5 = 2131234827;
    @DrawableRes
    public static int item_collection_detail_bg6 = 2131234828;
    @DrawableRes
    public static int item_collection_new = 2131234829;
    @DrawableRes
    public static int left_right_icon_selector = 2131234830;
    @DrawableRes
    public static int line = 2131234831;
    /**
     * The six list item type icons sit at 2131234832 to 2131234837, global_comments through
     * web_url in name order. The next field, mask, skips to 2131234891.
     */
    @DrawableRes
    public static int list_item_type_global_comments = 2131234832;
    @DrawableRes
    public static int list_item_type_image = 2131234833;
    @DrawableRes
    public static int list_item_type_note = 2131234834;
    @DrawableRes
    public static int list_item_type_rich_text_note = 2131234835;
    @DrawableRes
    public static int list_item_type_video = 2131234836;
    @DrawableRes
    public static int list_item_type_web_url = 2131234837;
    @DrawableRes
    public static int mask = 2131234891;
    @DrawableRes
    public static int memory_qa_ask_shape_bg = 2131234902;
    @DrawableRes
    public static int memory_qa_ask_shape_foreground = 2131234903;
    @DrawableRes
    public static int memory_qa_ask_shape_parent_bg = 2131234904;
    @DrawableRes
    public static int more_width_menu = 2131234905;
    @DrawableRes
    public static int more_width_update_menu = 2131234906;
    @DrawableRes
    public static int move_list_card_layout_background = 2131234907;
    /**
     * navigate, navigate_big and navigate_small are adjacent at 2131234945 to 2131234947. They are
     * separate from bg_navigate_button and car_navigate_button earlier in the class.
     */
    @DrawableRes
    public static int navigate = 2131234945;
    @DrawableRes
    public static int navigate_big = 2131234946;
    @DrawableRes
    public static int navigate_small = 2131234947;
    @DrawableRes
    public static int oval_background = 2131234962;
    @DrawableRes
    public static int package_filter_item_background = 2131234963;
    @DrawableRes
    public static int package_filter_other_icon = 2131234964;
    /**
     * The pad guide has pages 1, 2 and 4 at 2131234965 to 2131234967, and no page 3. Pad page k is
     * therefore not pad_guide_page_1 + k - 1 for k = 4: that gives 2131234968, which is
     * personal_info_bg_add_user_info, while pad_guide_page_4 is 2131234967. Page lookups for the
     * pad need their own mapping.
     */
    @DrawableRes
    public static int pad_guide_page_1 = 2131234965;
    @DrawableRes
    public static int pad_guide_page_2 = 2131234966;
    @DrawableRes
    public static int pad_guide_page_4 = 2131234967;
    /**
     * Fifteen personal_info fields run from 2131234968 to 2131234982: eight backgrounds, then
     * seven icons from address to wedding_anniversary.
     */
    @DrawableRes
    public static int personal_info_bg_add_user_info = 2131234968;
    @DrawableRes
    public static int personal_info_bg_item_card = 2131234969;
    /**
     * Name order puts color_10 at 2131234970 before color_4 at 2131234971, because the digits sort
     * as text. The numbers in these names carry no numeric order into the values.
     */
    @DrawableRes
    public static int personal_info_bg_item_card_color_10 = 2131234970;
    @DrawableRes
    public static int personal_info_bg_item_card_color_4 = 2131234971;
    @DrawableRes
    public static int personal_info_bg_personal_info_column = 2131234972;
    @DrawableRes
    public static int personal_info_bg_round_avatar_default = 2131234973;
    @DrawableRes
    public static int personal_info_bg_user_filter_item_alpha = 2131234974;
    @DrawableRes
    public static int personal_info_bg_user_filter_item_rounded = 2131234975;
    @DrawableRes
    public static int personal_info_ic_address = 2131234976;
    @DrawableRes
    public static int personal_info_ic_birthday = 2131234977;
    @DrawableRes
    public static int personal_info_ic_certificate = 2131234978;
    @DrawableRes
    public static int personal_info_ic_general_anniversary = 2131234979;
    @DrawableRes
    public static int personal_info_ic_license_plate_number = 2131234980;
    @DrawableRes
    public static int personal_info_ic_ticket = 2131234981;
    @DrawableRes
    public static int personal_info_ic_wedding_anniversary = 2131234982;
    @DrawableRes
    public static int photobrowser_floating_button_bg = 2131234983;
    @DrawableRes
    public static int popup_menu_shape = 2131234984;
    @DrawableRes
    public static int preview_menu_bg_selector = 2131234986;
    @DrawableRes
    public static int preview_text_icon_bg_selector = 2131234987;
    /**
     * The five psl_info fields sit at 2131234988 to 2131234992. The public_ok icon and its two ok
     * backgrounds are three separate ids, not one resource with states.
     */
    @DrawableRes
    public static int psl_info_position_hand = 2131234988;
    @DrawableRes
    public static int psl_info_public_ok = 2131234989;
    @DrawableRes
    public static int psl_info_public_ok_bg_press = 2131234990;
    @DrawableRes
    public static int psl_info_select_public_ok_bg = 2131234991;
    @DrawableRes
    public static int psl_info_selectpic_icon = 2131234992;
    @DrawableRes
    public static int recommend_item_bg = 2131234994;
    @DrawableRes
    public static int recyclerview_item_bg = 2131234995;
    @DrawableRes
    public static int recyclerview_list_bg = 2131234996;
    @DrawableRes
    public static int rom_update_yoyo_img = 2131234997;
    @DrawableRes
    public static int rounded_edge = 2131234998;
    @DrawableRes
    public static int save_icon = 2131235000;
    @DrawableRes
    public static int search_chip_bg = 2131235004;
    @DrawableRes
    public static int search_chip_bg_list = 2131235005;
    @DrawableRes
    public static int search_icon = 2131235006;
    /**
     * searchview_ic_public_input_search, its normal form and its selector take 2131235007 to
     * 2131235009. search_icon at 2131235006, just before them, is a separate field.
     */
    @DrawableRes
    public static int searchview_ic_public_input_search = 2131235007;
    @DrawableRes
    public static int searchview_ic_public_input_search_normal = 2131235008;
    @DrawableRes
    public static int searchview_ic_public_input_search_selector = 2131235009;
    @DrawableRes
    public static int select_icon = 2131235010;
    @DrawableRes
    public static int selector_global_write_clicked = 2131235011;
    @DrawableRes
    public static int selector_global_write_normal = 2131235012;
    @DrawableRes
    public static int selector_global_write_quit = 2131235013;
    @DrawableRes
    public static int shadow_card_14 = 2131235017;
    @DrawableRes
    public static int shape_circle = 2131235018;
    @DrawableRes
    public static int shape_circle_stroke = 2131235019;
    @DrawableRes
    public static int shape_circle_white = 2131235020;
    @DrawableRes
    public static int share_export_bottom_menu_bg = 2131235022;
    @DrawableRes
    public static int share_export_type_dialog_divider_list = 2131235023;
    @DrawableRes
    public static int share_export_type_dialog_shape_bg = 2131235024;
    @DrawableRes
    public static int snackbar_bg = 2131235025;
    @DrawableRes
    public static int snackbar_button_pressed_bg = 2131235026;
    /**
     * Speaker bullet k, for k from 1 to 6, is 2131235026 + k. k = 0 gives
     * snackbar_button_pressed_bg. k = 7 gives 2131235033, which matches none of the neighbouring
     * fields; the next one is svg_hidisk_create_folder at 2131235036.
     */
    @DrawableRes
    public static int speaker_bullet_point1 = 2131235027;
    @DrawableRes
    public static int speaker_bullet_point2 = 2131235028;
    @DrawableRes
    public static int speaker_bullet_point3 = 2131235029;
    @DrawableRes
    public static int speaker_bullet_point4 = 2131235030;
    @DrawableRes
    public static int speaker_bullet_point5 = 2131235031;
    @DrawableRes
    public static int speaker_bullet_point6 = 2131235032;
    /**
     * Sibling groups here carry different variant sets. create_folder has base, disable and
     * selector at 2131235036 to 2131235038, while restriction has base, disable, normal and
     * selector at 2131235040 to 2131235043, so one offset table cannot serve both.
     */
    @DrawableRes
    public static int svg_hidisk_create_folder = 2131235036;
    @DrawableRes
    public static int svg_hidisk_create_folder_disable = 2131235037;
    @DrawableRes
    public static int svg_hidisk_create_folder_selector = 2131235038;
    @DrawableRes
    public static int svg_hidisk_more = 2131235039;
    @DrawableRes
    public static int svg_hidisk_restriction = 2131235040;
    @DrawableRes
    public static int svg_hidisk_restriction_disable = 2131235041;
    @DrawableRes
    public static int svg_hidisk_restriction_normal = 2131235042;
    @DrawableRes
    public static int svg_hidisk_restriction_selector = 2131235043;
    @DrawableRes
    public static int svg_public_cancel_filled = 2131235045;
    @DrawableRes
    public static int svg_public_confirm_filled = 2131235046;
    /**
     * The edit_fullscreen regular icon, its disable form and its selector take 2131235047 to
     * 2131235049, the same base, disable, selector order as create_folder above.
     */
    @DrawableRes
    public static int svg_public_edit_fullscreen_regular = 2131235047;
    @DrawableRes
    public static int svg_public_edit_fullscreen_regular_disable = 2131235048;
    @DrawableRes
    public static int svg_public_edit_fullscreen_regular_selector = 2131235049;
    @DrawableRes
    public static int svg_public_matebook_blod = 2131235050;
    @DrawableRes
    public static int svg_public_pad_bold = 2131235051;
    @DrawableRes
    public static int svg_public_phone_bold = 2131235052;
    @DrawableRes
    public static int svg_public_play_norm = 2131235053;
    @DrawableRes
    public static int tab_layout_indicator = 2131235054;
    @DrawableRes
    public static int tag_icon = 2131235055;
    @DrawableRes
    public static int take_out_food = 2131235056;
    /**
     * Each toolbar 20 variant present here sits one above its base: selected_all_filled at
     * 2131235059 and 2131235060, and selected_all_normal at 2131235061 and 2131235062.
     */
    @DrawableRes
    public static int toolbar_selected_all_filled = 2131235059;
    @DrawableRes
    public static int toolbar_selected_all_filled20 = 2131235060;
    @DrawableRes
    public static int toolbar_selected_all_normal = 2131235061;
    @DrawableRes
    public static int toolbar_selected_all_normal20 = 2131235062;
    /**
     * Not every toolbar_status icon has a 20 twin: copy, cut, export and restore have none. Adding
     * one to a base to reach its 20 form goes wrong for these; for example, toolbar_status_copy
     * 2131235063 + 1 = 2131235064, which is toolbar_status_cut. delete, move, rename and share do
     * have twins one above.
     */
    @DrawableRes
    public static int toolbar_status_copy = 2131235063;
    @DrawableRes
    public static int toolbar_status_cut = 2131235064;
    @DrawableRes
    public static int toolbar_status_delete = 2131235065;
    @DrawableRes
    public static int toolbar_status_delete20 = 2131235066;
    @DrawableRes
    public static int toolbar_status_export = 2131235067;
    @DrawableRes
    public static int toolbar_status_move = 2131235068;
    @DrawableRes
    public static int toolbar_status_move20 = 2131235069;
    @DrawableRes
    public static int toolbar_status_rename = 2131235070;
    @DrawableRes
    public static int toolbar_status_rename20 = 2131235071;
    @DrawableRes
    public static int toolbar_status_restore = 2131235072;
    @DrawableRes
    public static int toolbar_status_share = 2131235073;
    @DrawableRes
    public static int toolbar_status_share20 = 2131235074;
    /**
     * The three video_summary_dialog fields, background, icon and shape, take 2131235078 to
     * 2131235080.
     */
    @DrawableRes
    public static int video_summary_dialog_bg = 2131235078;
    @DrawableRes
    public static int video_summary_dialog_icon = 2131235079;
    @DrawableRes
    public static int video_summary_dialog_shape = 2131235080;
    @DrawableRes
    public static int white_ring = 2131235081;
    @DrawableRes
    public static int ws_item_item_bg = 2131235082;
    /**
     * yoyo_ask_btn at 2131235083 is the last field. white_ring and ws_item_item_bg take the two
     * values before it.
     */
    @DrawableRes
    public static int yoyo_ask_btn = 2131235083;

    private DrawableResourceIds() {}

}
