/*
 * Layout resource ids held as plain int fields, listed by name in ascending order of value.
 */
package unnamed;

/**
 * The fields are static but not final, so readers get each value at run time rather than as an
 * inlined constant, and any code can reassign them.
 */
public final class LayoutRes {
    /**
     * Names starting with abc_ run consecutively, from 2131558400 to 2131558427, each one more
     * than the last.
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
     * Values jump between name groups, for example from 2131558427 to 2131558559, and need not be
     * contiguous.
     */
    public static int custom_dialog = 2131558559;
    /**
     * Names starting with design_ run consecutively, from 2131558565 to 2131558579.
     */
    public static int design_bottom_navigation_item = 2131558565;
    public static int design_bottom_sheet_dialog = 2131558566;
    public static int design_layout_snackbar = 2131558567;
    public static int design_layout_snackbar_include = 2131558568;
    public static int design_layout_tab_icon = 2131558569;
    public static int design_layout_tab_text = 2131558570;
    public static int design_menu_item_action_area = 2131558571;
    public static int design_navigation_item = 2131558572;
    public static int design_navigation_item_header = 2131558573;
    public static int design_navigation_item_separator = 2131558574;
    public static int design_navigation_item_subheader = 2131558575;
    public static int design_navigation_menu = 2131558576;
    public static int design_navigation_menu_item = 2131558577;
    public static int design_text_input_end_icon = 2131558578;
    public static int design_text_input_start_icon = 2131558579;
    /**
     * The m3_ entries (2131558907 to 2131558911) and the material_ entries (2131558914 to
     * 2131558927) each run consecutively.
     */
    public static int m3_alert_dialog = 2131558907;
    public static int m3_alert_dialog_actions = 2131558908;
    public static int m3_alert_dialog_title = 2131558909;
    public static int m3_auto_complete_simple_item = 2131558910;
    public static int m3_side_sheet_dialog = 2131558911;
    public static int material_chip_input_combo = 2131558914;
    public static int material_clock_display = 2131558915;
    public static int material_clock_display_divider = 2131558916;
    public static int material_clock_period_toggle = 2131558917;
    public static int material_clock_period_toggle_land = 2131558918;
    public static int material_clockface_textview = 2131558919;
    public static int material_clockface_view = 2131558920;
    public static int material_radial_view_group = 2131558921;
    public static int material_textinput_timepicker = 2131558922;
    public static int material_time_chip = 2131558923;
    public static int material_time_input = 2131558924;
    public static int material_timepicker = 2131558925;
    public static int material_timepicker_dialog = 2131558926;
    public static int material_timepicker_textinput_display = 2131558927;
    /**
     * Names starting with mtrl_ run consecutively, from 2131558942 to 2131558973.
     */
    public static int mtrl_alert_dialog = 2131558942;
    public static int mtrl_alert_dialog_actions = 2131558943;
    public static int mtrl_alert_dialog_title = 2131558944;
    public static int mtrl_alert_select_dialog_item = 2131558945;
    public static int mtrl_alert_select_dialog_multichoice = 2131558946;
    public static int mtrl_alert_select_dialog_singlechoice = 2131558947;
    public static int mtrl_auto_complete_simple_item = 2131558948;
    public static int mtrl_calendar_day = 2131558949;
    public static int mtrl_calendar_day_of_week = 2131558950;
    public static int mtrl_calendar_days_of_week = 2131558951;
    public static int mtrl_calendar_horizontal = 2131558952;
    public static int mtrl_calendar_month = 2131558953;
    public static int mtrl_calendar_month_labeled = 2131558954;
    public static int mtrl_calendar_month_navigation = 2131558955;
    public static int mtrl_calendar_months = 2131558956;
    public static int mtrl_calendar_vertical = 2131558957;
    public static int mtrl_calendar_year = 2131558958;
    public static int mtrl_layout_snackbar = 2131558959;
    public static int mtrl_layout_snackbar_include = 2131558960;
    public static int mtrl_navigation_rail_item = 2131558961;
    public static int mtrl_picker_actions = 2131558962;
    public static int mtrl_picker_dialog = 2131558963;
    public static int mtrl_picker_fullscreen = 2131558964;
    public static int mtrl_picker_header_dialog = 2131558965;
    public static int mtrl_picker_header_fullscreen = 2131558966;
    public static int mtrl_picker_header_selection_text = 2131558967;
    public static int mtrl_picker_header_title_text = 2131558968;
    public static int mtrl_picker_header_toggle = 2131558969;
    public static int mtrl_picker_text_input_date = 2131558970;
    public static int mtrl_picker_text_input_date_range = 2131558971;
    public static int mtrl_search_bar = 2131558972;
    public static int mtrl_search_view = 2131558973;
    /**
     * Names starting with notification_ run consecutively, from 2131558976 to 2131558981.
     */
    public static int notification_action = 2131558976;
    public static int notification_action_tombstone = 2131558977;
    public static int notification_template_custom_big = 2131558978;
    public static int notification_template_icon_group = 2131558979;
    public static int notification_template_part_chronometer = 2131558980;
    public static int notification_template_part_time = 2131558981;
    /**
     * The three select_dialog_ entries are consecutive, 2131559080 to 2131559082.
     */
    public static int select_dialog_item_material = 2131559080;
    public static int select_dialog_multichoice_material = 2131559081;
    public static int select_dialog_singlechoice_material = 2131559082;
    public static int support_simple_spinner_dropdown_item = 2131559107;

    /**
     * Private, so the class is never instantiated and its fields are used only statically.
     */
    private LayoutRes() {
    }
}
