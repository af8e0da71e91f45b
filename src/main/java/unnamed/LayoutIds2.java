package unnamed;

/**
 * Layout resource ids. Each value must equal the id the resource table gives the layout of the
 * same name, so change them only together with the resources.
 */
public final class LayoutIds2 {

    /**
     * Ids within a run rise by one in name order, e.g. abc_action_bar_title_item 2131558400, then
     * abc_action_bar_up_container 2131558401.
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

    public static int aty_endisable_services = 2131558493;

    public static int notification_action = 2131558976;

    public static int notification_action_tombstone = 2131558977;

    public static int notification_template_custom_big = 2131558978;

    public static int notification_template_icon_group = 2131558979;

    public static int notification_template_part_chronometer = 2131558980;

    public static int notification_template_part_time = 2131558981;

    public static int select_dialog_item_material = 2131559080;

    public static int select_dialog_multichoice_material = 2131559081;

    public static int select_dialog_singlechoice_material = 2131559082;

    public static int support_simple_spinner_dropdown_item = 2131559107;

    public static int char_network_pause_dialog_layout = 2131558538;

    public static int char_new_version_dialog_layout = 2131558539;

    public static int char_new_version_itme_layout = 2131558540;

    public static int custom_dialog = 2131558559;

    public static int hnprogressbutton_layout = 2131558680;

    public static int hnprogressbuttonbar_layout = 2131558681;

    public static int hwprogressbutton_layout = 2131558776;

    public static int hwprogressbuttonbar_layout = 2131558777;

    public static int progress_dialog_layout_dependency = 2131559061;

    public static int progressbar_dialog_layout_dependency = 2131559062;

    public static int update_sdk_layout_update_remind = 2131559113;

    /**
     * Holder of constants only; never instantiated.
     */
    private LayoutIds2() {
    }
}
