/*
 * Maps drawable names to int resource ids held in mutable static fields, which a static
 * initializer assigns when the class is initialized. Because the fields are not final, readers
 * fetch each value from the field at run time rather than having it inlined, and any code can
 * overwrite a value.
 */
package unnamed;

public final class DrawableIds {
    /** The capsule's drag mode, read when a drag reaches it; 0 unless set. */
    public static int dragMode;
    /**
     * Checkbox and radio button ids, declared in the same order in which the static block assigns
     * them.
     */
    public static int btn_checkbox_checked_mtrl;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation;
    public static int btn_checkbox_unchecked_mtrl;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation;
    public static int btn_radio_off_mtrl;
    public static int btn_radio_off_to_on_mtrl_animation;
    public static int btn_radio_on_mtrl;
    public static int btn_radio_on_to_off_mtrl_animation;
    /**
     * abc_ ids, declared in the order in which the static block gives them ascending values.
     */
    public static int abc_ab_share_pack_mtrl_alpha;
    public static int abc_action_bar_item_background_material;
    public static int abc_btn_borderless_material;
    public static int abc_btn_check_material;
    public static int abc_btn_check_material_anim;
    public static int abc_btn_check_to_on_mtrl_000;
    public static int abc_btn_check_to_on_mtrl_015;
    public static int abc_btn_colored_material;
    public static int abc_btn_default_mtrl_shape;
    public static int abc_btn_radio_material;
    public static int abc_btn_radio_material_anim;
    public static int abc_btn_radio_to_on_mtrl_000;
    public static int abc_btn_radio_to_on_mtrl_015;
    public static int abc_btn_switch_to_on_mtrl_00001;
    public static int abc_btn_switch_to_on_mtrl_00012;
    public static int abc_cab_background_internal_bg;
    public static int abc_cab_background_top_material;
    public static int abc_cab_background_top_mtrl_alpha;
    public static int abc_control_background_material;
    public static int abc_dialog_material_background;
    public static int abc_edit_text_material;
    public static int abc_ic_ab_back_material;
    public static int abc_ic_arrow_drop_right_black_24dp;
    public static int abc_ic_clear_material;
    public static int abc_ic_commit_search_api_mtrl_alpha;
    public static int abc_ic_go_search_api_material;
    public static int abc_ic_menu_copy_mtrl_am_alpha;
    public static int abc_ic_menu_cut_mtrl_alpha;
    public static int abc_ic_menu_overflow_material;
    public static int abc_ic_menu_paste_mtrl_am_alpha;
    public static int abc_ic_menu_selectall_mtrl_alpha;
    public static int abc_ic_menu_share_mtrl_alpha;
    public static int abc_ic_search_api_material;
    public static int abc_ic_voice_search_api_material;
    public static int abc_item_background_holo_dark;
    public static int abc_item_background_holo_light;
    public static int abc_list_divider_material;
    public static int abc_list_divider_mtrl_alpha;
    public static int abc_list_focused_holo;
    public static int abc_list_longpressed_holo;
    public static int abc_list_pressed_holo_dark;
    public static int abc_list_pressed_holo_light;
    public static int abc_list_selector_background_transition_holo_dark;
    public static int abc_list_selector_background_transition_holo_light;
    public static int abc_list_selector_disabled_holo_dark;
    public static int abc_list_selector_disabled_holo_light;
    public static int abc_list_selector_holo_dark;
    public static int abc_list_selector_holo_light;
    public static int abc_menu_hardkey_panel_mtrl_mult;
    public static int abc_popup_background_mtrl_mult;
    public static int abc_ratingbar_indicator_material;
    public static int abc_ratingbar_material;
    public static int abc_ratingbar_small_material;
    public static int abc_scrubber_control_off_mtrl_alpha;
    public static int abc_scrubber_control_to_pressed_mtrl_000;
    public static int abc_scrubber_control_to_pressed_mtrl_005;
    public static int abc_scrubber_primary_mtrl_alpha;
    public static int abc_scrubber_track_mtrl_alpha;
    public static int abc_seekbar_thumb_material;
    public static int abc_seekbar_tick_mark_material;
    public static int abc_seekbar_track_material;
    public static int abc_spinner_mtrl_am_alpha;
    public static int abc_spinner_textfield_background_material;
    public static int abc_switch_thumb_material;
    public static int abc_switch_track_mtrl_alpha;
    public static int abc_tab_indicator_material;
    public static int abc_tab_indicator_mtrl_alpha;
    public static int abc_text_cursor_material;
    public static int abc_textfield_activated_mtrl_alpha;
    public static int abc_textfield_default_mtrl_alpha;
    public static int abc_textfield_search_activated_mtrl_alpha;
    public static int abc_textfield_search_default_mtrl_alpha;
    public static int abc_textfield_search_material;
    public static int abc_vector_test;
    /**
     * Declared among the abc_ ids but assigned last in the static block.
     */
    public static int ic_arrow_down_24dp;
    public static int notification_action_background;
    public static int notification_bg;
    public static int notification_bg_low;
    public static int notification_bg_low_normal;
    public static int notification_bg_low_pressed;
    public static int notification_bg_normal;
    public static int notification_bg_normal_pressed;
    public static int notification_icon_background;
    public static int notification_template_icon_bg;
    public static int notification_template_icon_low_bg;
    public static int notification_tile_bg;
    public static int notify_panel_notification_icon_bg;
    /**
     * Declared before the tooltip ids but assigned after them in the static block.
     */
    public static int preference_list_divider_material;
    public static int tooltip_frame_dark;
    public static int tooltip_frame_light;

    /**
     * Private, so the class is never instantiated and is used only through its static fields.
     */
    private DrawableIds() {
    }

    static {
        // Runs once when the class is initialized, which the first outside read of any field
        // triggers, so such readers see these ids rather than the default 0. The first eight
        // values run consecutively.
        btn_checkbox_checked_mtrl = 0x7f080473;
        btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080474;
        btn_checkbox_unchecked_mtrl = 0x7f080475;
        btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080476;
        btn_radio_off_mtrl = 0x7f080477;
        btn_radio_off_to_on_mtrl_animation = 0x7f080478;
        btn_radio_on_mtrl = 0x7f080479;
        btn_radio_on_to_off_mtrl_animation = 0x7f08047a;
        // The abc_ values start a new consecutive run here.
        abc_ab_share_pack_mtrl_alpha = 0x7f0802f1;
        abc_action_bar_item_background_material = 0x7f0802f2;
        abc_btn_borderless_material = 0x7f0802f3;
        abc_btn_check_material = 0x7f0802f4;
        abc_btn_check_material_anim = 0x7f0802f5;
        abc_btn_check_to_on_mtrl_000 = 0x7f0802f6;
        abc_btn_check_to_on_mtrl_015 = 0x7f0802f7;
        abc_btn_colored_material = 0x7f0802f8;
        abc_btn_default_mtrl_shape = 0x7f0802f9;
        abc_btn_radio_material = 0x7f0802fa;
        abc_btn_radio_material_anim = 0x7f0802fb;
        abc_btn_radio_to_on_mtrl_000 = 0x7f0802fc;
        abc_btn_radio_to_on_mtrl_015 = 0x7f0802fd;
        abc_btn_switch_to_on_mtrl_00001 = 0x7f0802fe;
        abc_btn_switch_to_on_mtrl_00012 = 0x7f0802ff;
        abc_cab_background_internal_bg = 0x7f080300;
        abc_cab_background_top_material = 0x7f080301;
        abc_cab_background_top_mtrl_alpha = 0x7f080302;
        abc_control_background_material = 0x7f080303;
        abc_dialog_material_background = 0x7f080304;
        abc_edit_text_material = 0x7f080305;
        abc_ic_ab_back_material = 0x7f080306;
        abc_ic_arrow_drop_right_black_24dp = 0x7f080307;
        abc_ic_clear_material = 0x7f080308;
        abc_ic_commit_search_api_mtrl_alpha = 0x7f080309;
        abc_ic_go_search_api_material = 0x7f08030a;
        abc_ic_menu_copy_mtrl_am_alpha = 0x7f08030b;
        abc_ic_menu_cut_mtrl_alpha = 0x7f08030c;
        abc_ic_menu_overflow_material = 0x7f08030d;
        abc_ic_menu_paste_mtrl_am_alpha = 0x7f08030e;
        abc_ic_menu_selectall_mtrl_alpha = 0x7f08030f;
        abc_ic_menu_share_mtrl_alpha = 0x7f080310;
        abc_ic_search_api_material = 0x7f080311;
        abc_ic_voice_search_api_material = 0x7f080312;
        abc_item_background_holo_dark = 0x7f080313;
        abc_item_background_holo_light = 0x7f080314;
        abc_list_divider_material = 0x7f080315;
        abc_list_divider_mtrl_alpha = 0x7f080316;
        abc_list_focused_holo = 0x7f080317;
        abc_list_longpressed_holo = 0x7f080318;
        abc_list_pressed_holo_dark = 0x7f080319;
        abc_list_pressed_holo_light = 0x7f08031a;
        abc_list_selector_background_transition_holo_dark = 0x7f08031b;
        abc_list_selector_background_transition_holo_light = 0x7f08031c;
        abc_list_selector_disabled_holo_dark = 0x7f08031d;
        abc_list_selector_disabled_holo_light = 0x7f08031e;
        abc_list_selector_holo_dark = 0x7f08031f;
        abc_list_selector_holo_light = 0x7f080320;
        abc_menu_hardkey_panel_mtrl_mult = 0x7f080321;
        abc_popup_background_mtrl_mult = 0x7f080322;
        abc_ratingbar_indicator_material = 0x7f080323;
        abc_ratingbar_material = 0x7f080324;
        abc_ratingbar_small_material = 0x7f080325;
        abc_scrubber_control_off_mtrl_alpha = 0x7f080326;
        abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080327;
        abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080328;
        abc_scrubber_primary_mtrl_alpha = 0x7f080329;
        abc_scrubber_track_mtrl_alpha = 0x7f08032a;
        abc_seekbar_thumb_material = 0x7f08032b;
        abc_seekbar_tick_mark_material = 0x7f08032c;
        abc_seekbar_track_material = 0x7f08032d;
        abc_spinner_mtrl_am_alpha = 0x7f08032e;
        abc_spinner_textfield_background_material = 0x7f08032f;
        // The run skips two values here, and no field in this class holds them.
        abc_switch_thumb_material = 0x7f080332;
        abc_switch_track_mtrl_alpha = 0x7f080333;
        abc_tab_indicator_material = 0x7f080334;
        abc_tab_indicator_mtrl_alpha = 0x7f080335;
        abc_text_cursor_material = 0x7f080336;
        // A gap of three values, again held by no field in this class.
        abc_textfield_activated_mtrl_alpha = 0x7f08033a;
        abc_textfield_default_mtrl_alpha = 0x7f08033b;
        abc_textfield_search_activated_mtrl_alpha = 0x7f08033c;
        abc_textfield_search_default_mtrl_alpha = 0x7f08033d;
        abc_textfield_search_material = 0x7f08033e;
        abc_vector_test = 0x7f08033f;
        // The notification ids run consecutively except for one skipped value before
        // notification_template_icon_bg.
        notification_action_background = 0x7f081085;
        notification_bg = 0x7f081086;
        notification_bg_low = 0x7f081087;
        notification_bg_low_normal = 0x7f081088;
        notification_bg_low_pressed = 0x7f081089;
        notification_bg_normal = 0x7f08108a;
        notification_bg_normal_pressed = 0x7f08108b;
        notification_icon_background = 0x7f08108c;
        notification_template_icon_bg = 0x7f08108e;
        notification_template_icon_low_bg = 0x7f08108f;
        notification_tile_bg = 0x7f081090;
        notify_panel_notification_icon_bg = 0x7f081091;
        // Assigned before preference_list_divider_material although that field is declared first.
        // Order does not matter because no assignment in the block reads another field.
        tooltip_frame_dark = 0x7f081103;
        tooltip_frame_light = 0x7f081104;
        preference_list_divider_material = 0x7f0810a9;
        // Its value lies between the abc_ run and the notification run, continuing neither.
        ic_arrow_down_24dp = 0x7f0807b0;
    }
}
