/*
 * Holds named int ids as public static fields, with no instance state. Fields are declared in
 * ascending name order, and their values ascend strictly in the same order, so every value is
 * distinct and names one field. The fields are not final, so they are not constant expressions:
 * they cannot serve as switch case labels, and any assignment to one is seen by every reader.
 */
package unnamed;

public final class ResourceIds {
    /**
     * The private constructor allows no instances; every member is reached through the class.
     */
    private ResourceIds() {
    }

    /**
     * First run: from 2131231473 to 2131231535 the values rise by exactly one per field, 63 fields
     * in all, since 2131231535 minus 2131231473 is 62.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131231473;
    public static int abc_action_bar_item_background_material = 2131231474;
    public static int abc_btn_borderless_material = 2131231475;
    public static int abc_btn_check_material = 2131231476;
    public static int abc_btn_check_material_anim = 2131231477;
    /**
     * Numeric suffixes sort as text, so _000 comes before _015 and takes the lower id, 2131231478
     * against 2131231479.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 2131231478;
    public static int abc_btn_check_to_on_mtrl_015 = 2131231479;
    public static int abc_btn_colored_material = 2131231480;
    public static int abc_btn_default_mtrl_shape = 2131231481;
    public static int abc_btn_radio_material = 2131231482;
    public static int abc_btn_radio_material_anim = 2131231483;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131231484;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131231485;
    /**
     * The same text ordering puts _00001 before _00012, giving 2131231486 and 2131231487.
     */
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131231486;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131231487;
    public static int abc_cab_background_internal_bg = 2131231488;
    public static int abc_cab_background_top_material = 2131231489;
    public static int abc_cab_background_top_mtrl_alpha = 2131231490;
    public static int abc_control_background_material = 2131231491;
    public static int abc_dialog_material_background = 2131231492;
    public static int abc_edit_text_material = 2131231493;
    public static int abc_ic_ab_back_material = 2131231494;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131231495;
    public static int abc_ic_clear_material = 2131231496;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131231497;
    public static int abc_ic_go_search_api_material = 2131231498;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131231499;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131231500;
    public static int abc_ic_menu_overflow_material = 2131231501;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131231502;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131231503;
    public static int abc_ic_menu_share_mtrl_alpha = 2131231504;
    public static int abc_ic_search_api_material = 2131231505;
    public static int abc_ic_voice_search_api_material = 2131231506;
    public static int abc_item_background_holo_dark = 2131231507;
    public static int abc_item_background_holo_light = 2131231508;
    public static int abc_list_divider_material = 2131231509;
    public static int abc_list_divider_mtrl_alpha = 2131231510;
    public static int abc_list_focused_holo = 2131231511;
    public static int abc_list_longpressed_holo = 2131231512;
    public static int abc_list_pressed_holo_dark = 2131231513;
    public static int abc_list_pressed_holo_light = 2131231514;
    /**
     * Names are compared character by character, so selector_background sorts before
     * selector_disabled and selector_holo, and ids follow that order.
     */
    public static int abc_list_selector_background_transition_holo_dark = 2131231515;
    public static int abc_list_selector_background_transition_holo_light = 2131231516;
    public static int abc_list_selector_disabled_holo_dark = 2131231517;
    public static int abc_list_selector_disabled_holo_light = 2131231518;
    public static int abc_list_selector_holo_dark = 2131231519;
    public static int abc_list_selector_holo_light = 2131231520;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131231521;
    public static int abc_popup_background_mtrl_mult = 2131231522;
    public static int abc_ratingbar_indicator_material = 2131231523;
    public static int abc_ratingbar_material = 2131231524;
    public static int abc_ratingbar_small_material = 2131231525;
    public static int abc_scrubber_control_off_mtrl_alpha = 2131231526;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131231527;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131231528;
    public static int abc_scrubber_primary_mtrl_alpha = 2131231529;
    public static int abc_scrubber_track_mtrl_alpha = 2131231530;
    public static int abc_seekbar_thumb_material = 2131231531;
    public static int abc_seekbar_tick_mark_material = 2131231532;
    public static int abc_seekbar_track_material = 2131231533;
    public static int abc_spinner_mtrl_am_alpha = 2131231534;
    public static int abc_spinner_textfield_background_material = 2131231535;

    /**
     * The values jump here from 2131231535 to 2131231538, a step of 3, so an id cannot be computed
     * from an earlier field by adding its position in the file.
     */
    public static int abc_switch_thumb_material = 2131231538;
    public static int abc_switch_track_mtrl_alpha = 2131231539;
    public static int abc_tab_indicator_material = 2131231540;
    public static int abc_tab_indicator_mtrl_alpha = 2131231541;
    /**
     * abc_text_cursor_material sorts before the abc_textfield names because the underscore has a
     * lower code than the letter f. The next value then jumps by 4, to 2131231546.
     */
    public static int abc_text_cursor_material = 2131231542;

    public static int abc_textfield_activated_mtrl_alpha = 2131231546;
    public static int abc_textfield_default_mtrl_alpha = 2131231547;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131231548;
    public static int abc_textfield_search_default_mtrl_alpha = 2131231549;
    public static int abc_textfield_search_material = 2131231550;
    /**
     * Ends the abc run at 2131231551, the lowest group's largest value.
     */
    public static int abc_vector_test = 2131231551;

    /**
     * The btn group starts at 2131231859, which is 308 above the previous field. Its eight fields
     * run consecutively to 2131231866.
     */
    public static int btn_checkbox_checked_mtrl = 2131231859;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231860;
    public static int btn_checkbox_unchecked_mtrl = 2131231861;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231862;
    public static int btn_radio_off_mtrl = 2131231863;
    public static int btn_radio_off_to_on_mtrl_animation = 2131231864;
    public static int btn_radio_on_mtrl = 2131231865;
    public static int btn_radio_on_to_off_mtrl_animation = 2131231866;

    /**
     * The hwbutton group runs from 2131232243 to 2131232326 with no step larger than one, 84
     * fields in all. Each large form has 12 variants, 2131232243 to 2131232254 here.
     */
    public static int hwbutton_default_large_magic = 2131232243;
    public static int hwbutton_default_large_magic_dark = 2131232244;
    public static int hwbutton_default_large_magic_disable_drawable = 2131232245;
    public static int hwbutton_default_large_magic_disable_drawable_dark = 2131232246;
    public static int hwbutton_default_large_magic_disable_drawable_translucent = 2131232247;
    public static int hwbutton_default_large_magic_drawable = 2131232248;
    public static int hwbutton_default_large_magic_drawable_dark = 2131232249;
    public static int hwbutton_default_large_magic_drawable_translucent = 2131232250;
    public static int hwbutton_default_large_magic_pressed_layer = 2131232251;
    public static int hwbutton_default_large_magic_pressed_layer_dark = 2131232252;
    public static int hwbutton_default_large_magic_pressed_layer_translucent = 2131232253;
    public static int hwbutton_default_large_magic_translucent = 2131232254;
    /**
     * default_magic sorts after the default_large_magic names because large precedes magic
     * alphabetically. This plain form also has blur variants, giving it 18 fields, from 2131232255
     * to 2131232272, against 12 for the large form.
     */
    public static int hwbutton_default_magic = 2131232255;
    public static int hwbutton_default_magic_blur_dark = 2131232256;
    public static int hwbutton_default_magic_blur_light = 2131232257;
    public static int hwbutton_default_magic_dark = 2131232258;
    public static int hwbutton_default_magic_disable_drawable = 2131232259;
    public static int hwbutton_default_magic_disable_drawable_dark = 2131232260;
    public static int hwbutton_default_magic_disable_drawable_translucent = 2131232261;
    public static int hwbutton_default_magic_drawable = 2131232262;
    public static int hwbutton_default_magic_drawable_blur = 2131232263;
    public static int hwbutton_default_magic_drawable_blur_dark = 2131232264;
    public static int hwbutton_default_magic_drawable_dark = 2131232265;
    public static int hwbutton_default_magic_drawable_pressed_blur = 2131232266;
    public static int hwbutton_default_magic_drawable_pressed_blur_dark = 2131232267;
    public static int hwbutton_default_magic_drawable_translucent = 2131232268;
    public static int hwbutton_default_magic_pressed_layer = 2131232269;
    public static int hwbutton_default_magic_pressed_layer_dark = 2131232270;
    public static int hwbutton_default_magic_pressed_layer_translucent = 2131232271;
    public static int hwbutton_default_magic_translucent = 2131232272;
    /**
     * The small form has no blur names and so takes 12 ids, 2131232273 to 2131232284, like the
     * large form.
     */
    public static int hwbutton_default_small_magic = 2131232273;
    public static int hwbutton_default_small_magic_dark = 2131232274;
    public static int hwbutton_default_small_magic_disable_drawable = 2131232275;
    public static int hwbutton_default_small_magic_disable_drawable_dark = 2131232276;
    public static int hwbutton_default_small_magic_disable_drawable_translucent = 2131232277;
    public static int hwbutton_default_small_magic_drawable = 2131232278;
    public static int hwbutton_default_small_magic_drawable_dark = 2131232279;
    public static int hwbutton_default_small_magic_drawable_translucent = 2131232280;
    public static int hwbutton_default_small_magic_pressed_layer = 2131232281;
    public static int hwbutton_default_small_magic_pressed_layer_dark = 2131232282;
    public static int hwbutton_default_small_magic_pressed_layer_translucent = 2131232283;
    public static int hwbutton_default_small_magic_translucent = 2131232284;
    /**
     * The emphasize forms follow every default name, because default sorts first. Each emphasize
     * form has 12 fields, the plain one included, so it has none of the blur names.
     */
    public static int hwbutton_emphasize_large_magic = 2131232285;
    public static int hwbutton_emphasize_large_magic_dark = 2131232286;
    public static int hwbutton_emphasize_large_magic_disable_drawable = 2131232287;
    public static int hwbutton_emphasize_large_magic_disable_drawable_dark = 2131232288;
    public static int hwbutton_emphasize_large_magic_disable_drawable_translucent = 2131232289;
    public static int hwbutton_emphasize_large_magic_drawable = 2131232290;
    public static int hwbutton_emphasize_large_magic_drawable_dark = 2131232291;
    public static int hwbutton_emphasize_large_magic_drawable_translucent = 2131232292;
    public static int hwbutton_emphasize_large_magic_pressed_layer = 2131232293;
    public static int hwbutton_emphasize_large_magic_pressed_layer_dark = 2131232294;
    public static int hwbutton_emphasize_large_magic_pressed_layer_translucent = 2131232295;
    public static int hwbutton_emphasize_large_magic_translucent = 2131232296;
    public static int hwbutton_emphasize_magic = 2131232297;
    public static int hwbutton_emphasize_magic_dark = 2131232298;
    public static int hwbutton_emphasize_magic_disable_drawable = 2131232299;
    public static int hwbutton_emphasize_magic_disable_drawable_dark = 2131232300;
    public static int hwbutton_emphasize_magic_disable_drawable_translucent = 2131232301;
    public static int hwbutton_emphasize_magic_drawable = 2131232302;
    public static int hwbutton_emphasize_magic_drawable_dark = 2131232303;
    public static int hwbutton_emphasize_magic_drawable_translucent = 2131232304;
    public static int hwbutton_emphasize_magic_pressed_layer = 2131232305;
    public static int hwbutton_emphasize_magic_pressed_layer_dark = 2131232306;
    public static int hwbutton_emphasize_magic_pressed_layer_translucent = 2131232307;
    public static int hwbutton_emphasize_magic_translucent = 2131232308;
    public static int hwbutton_emphasize_small_magic = 2131232309;
    public static int hwbutton_emphasize_small_magic_dark = 2131232310;
    public static int hwbutton_emphasize_small_magic_disable_drawable = 2131232311;
    public static int hwbutton_emphasize_small_magic_disable_drawable_dark = 2131232312;
    public static int hwbutton_emphasize_small_magic_disable_drawable_translucent = 2131232313;
    public static int hwbutton_emphasize_small_magic_drawable = 2131232314;
    public static int hwbutton_emphasize_small_magic_drawable_dark = 2131232315;
    public static int hwbutton_emphasize_small_magic_drawable_translucent = 2131232316;
    public static int hwbutton_emphasize_small_magic_pressed_layer = 2131232317;
    public static int hwbutton_emphasize_small_magic_pressed_layer_dark = 2131232318;
    public static int hwbutton_emphasize_small_magic_pressed_layer_translucent = 2131232319;
    public static int hwbutton_emphasize_small_magic_translucent = 2131232320;
    /**
     * The selector, text_btn and transparentmagic names close the group. They sort after emphasize
     * because s and t follow e.
     */
    public static int hwbutton_selector_borderless_magic = 2131232321;
    public static int hwbutton_selector_borderless_magic_dark = 2131232322;
    public static int hwbutton_text_btn_default = 2131232323;
    public static int hwbutton_text_btn_pressed = 2131232324;
    public static int hwbutton_text_btn_pressed_dark = 2131232325;
    public static int hwbutton_transparentmagic = 2131232326;

    /**
     * The hwprogress group spans 2131232479 to 2131232496, 18 consecutive values. hwprogressbar
     * sorts before hwprogressbutton because a precedes u.
     */
    public static int hwprogressbar_horizontal_magic = 2131232479;
    public static int hwprogressbar_horizontal_magic_dark = 2131232480;
    public static int hwprogressbutton_btn_disable_bg = 2131232481;
    public static int hwprogressbutton_btn_normal_bg = 2131232482;
    public static int hwprogressbutton_btn_pressed = 2131232483;
    public static int hwprogressbutton_item_shape = 2131232484;
    public static int hwprogressbutton_selector_btn_disable_bg_tint = 2131232485;
    public static int hwprogressbutton_selector_btn_normal_bg_tint = 2131232486;
    public static int hwprogressbutton_selector_item_bg = 2131232487;
    public static int hwprogressbutton_translucent_bg = 2131232488;
    public static int hwprogressbutton_translucent_bg_layer = 2131232489;
    public static int hwprogressbutton_widget_layer = 2131232490;
    public static int hwprogressbutton_widget_normal_bg = 2131232491;
    public static int hwprogressbutton_widget_pressed_bg = 2131232492;
    public static int hwprogressbutton_widget_progress = 2131232493;
    public static int hwprogressbutton_widget_progress_bg = 2131232494;
    public static int hwprogressbutton_widget_progress_layer = 2131232495;
    public static int hwprogressbutton_widget_selector = 2131232496;

    /**
     * ic_launcher_background is 2131232729 and ic_launcher_foreground is 2131232731, a step of 2.
     * icon_update follows at 2131232846 because the underscore sorts before o.
     */
    public static int ic_launcher_background = 2131232729;
    public static int ic_launcher_foreground = 2131232731;
    public static int icon_update = 2131232846;

    /**
     * The magic group starts at 2131234862, which is 2016 above icon_update. The magic_ names come
     * before magicui_ because the underscore sorts before u.
     */
    public static int magic_horizontal_bolded_divider = 2131234862;
    public static int magic_horizontal_bolded_divider_dark = 2131234863;
    public static int magic_horizontal_bolded_divider_no_padding = 2131234864;
    public static int magic_horizontal_bolded_divider_no_padding_dark = 2131234865;
    public static int magic_horizontal_divider = 2131234866;
    public static int magic_horizontal_divider_dark = 2131234867;
    /**
     * nopadding follows dark here, but the bolded names above spell it no_padding. Code that
     * builds a name from parts must match each spelling exactly.
     */
    public static int magic_horizontal_divider_nopadding = 2131234868;
    public static int magic_horizontal_divider_nopadding_dark = 2131234869;
    public static int magic_launchercard_public_btn = 2131234870;
    public static int magic_launchercard_public_btn_dark = 2131234871;
    public static int magic_launchercard_public_btn_disable_drawable = 2131234872;
    public static int magic_launchercard_public_btn_disable_drawable_dark = 2131234873;
    public static int magic_launchercard_public_btn_drawable = 2131234874;
    public static int magic_launchercard_public_btn_drawable_dark = 2131234875;
    public static int magicui_hovered = 2131234876;
    public static int magicui_hovered_borderless = 2131234877;
    public static int magicui_hovered_borderless_dark = 2131234878;
    public static int magicui_hovered_borderless_translucent = 2131234879;
    public static int magicui_hovered_dark = 2131234880;
    public static int magicui_hovered_large = 2131234881;
    public static int magicui_hovered_large_dark = 2131234882;
    public static int magicui_hovered_large_translucent = 2131234883;
    /**
     * magicui_hovered_small is 2131234887, which is 4 above magicui_hovered_large_translucent at
     * 2131234883, not 1.
     */
    public static int magicui_hovered_small = 2131234887;
    public static int magicui_hovered_small_dark = 2131234888;
    public static int magicui_hovered_small_translucent = 2131234889;
    public static int magicui_hovered_translucent = 2131234890;

    /**
     * The notification values run from 2131234949 to 2131234961 with a single step of 2, between
     * 2131234956 and 2131234958. notify_panel sorts last in the group because i precedes y.
     */
    public static int notification_action_background = 2131234949;
    public static int notification_bg = 2131234950;
    public static int notification_bg_low = 2131234951;
    public static int notification_bg_low_normal = 2131234952;
    public static int notification_bg_low_pressed = 2131234953;
    public static int notification_bg_normal = 2131234954;
    public static int notification_bg_normal_pressed = 2131234955;
    public static int notification_icon_background = 2131234956;
    public static int notification_template_icon_bg = 2131234958;
    public static int notification_template_icon_low_bg = 2131234959;
    public static int notification_tile_bg = 2131234960;
    public static int notify_panel_notification_icon_bg = 2131234961;

    /**
     * The tooltip pair closes the class. 2131235076 is the largest value, and it is still below
     * Integer.MAX_VALUE, 2147483647, so every id here is positive.
     */
    public static int tooltip_frame_dark = 2131235075;
    public static int tooltip_frame_light = 2131235076;
}
