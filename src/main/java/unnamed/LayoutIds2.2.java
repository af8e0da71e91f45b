package unnamed;

/**
 * Layout resource IDs in the Android form 0xPPTTEEEE. 0x7f is the app's own package, 0x0d is the
 * type byte shared by every entry here, and the low 16 bits are the entry index.
 */
public final class LayoutIds2 {
    /**
     * Each value has to match the compiled resource table. A value that points at a different
     * entry inflates the wrong layout. The fields are not final, so they are not compile-time
     * constants and are read through the field.
     */
    public static int abc_action_bar_title_item = 0x7f0d0000;
    public static int abc_action_bar_up_container = 0x7f0d0001;
    public static int abc_action_menu_item_layout = 0x7f0d0002;
    public static int abc_action_menu_layout = 0x7f0d0003;
    public static int abc_action_mode_bar = 0x7f0d0004;
    public static int abc_action_mode_close_item_material = 0x7f0d0005;
    public static int abc_activity_chooser_view = 0x7f0d0006;
    public static int abc_activity_chooser_view_list_item = 0x7f0d0007;
    public static int abc_alert_dialog_button_bar_material = 0x7f0d0008;
    public static int abc_alert_dialog_material = 0x7f0d0009;
    public static int abc_alert_dialog_title_material = 0x7f0d000a;
    public static int abc_cascading_menu_item_layout = 0x7f0d000b;
    public static int abc_dialog_title_material = 0x7f0d000c;
    public static int abc_expanded_menu_layout = 0x7f0d000d;
    public static int abc_list_menu_item_checkbox = 0x7f0d000e;
    public static int abc_list_menu_item_icon = 0x7f0d000f;
    public static int abc_list_menu_item_layout = 0x7f0d0010;
    public static int abc_list_menu_item_radio = 0x7f0d0011;
    public static int abc_popup_menu_header_item_layout = 0x7f0d0012;
    public static int abc_popup_menu_item_layout = 0x7f0d0013;
    public static int abc_screen_content_include = 0x7f0d0014;
    public static int abc_screen_simple = 0x7f0d0015;
    public static int abc_screen_simple_overlay_action_mode = 0x7f0d0016;
    public static int abc_screen_toolbar = 0x7f0d0017;
    public static int abc_search_dropdown_item_icons_2line = 0x7f0d0018;
    public static int abc_search_view = 0x7f0d0019;
    public static int abc_select_dialog_material = 0x7f0d001a;
    public static int abc_tooltip = 0x7f0d001b;
    public static int char_network_pause_dialog_layout = 0x7f0d008a;
    public static int char_new_version_dialog_layout = 0x7f0d008b;
    public static int char_new_version_itme_layout = 0x7f0d008c;
    public static int custom_dialog = 0x7f0d009f;
    public static int hnprogressbutton_layout = 0x7f0d0118;
    public static int hnprogressbuttonbar_layout = 0x7f0d0119;
    public static int hwprogressbutton_layout = 0x7f0d0178;
    public static int hwprogressbuttonbar_layout = 0x7f0d0179;
    public static int notification_action = 0x7f0d0240;
    public static int notification_action_tombstone = 0x7f0d0241;
    public static int notification_template_custom_big = 0x7f0d0242;
    public static int notification_template_icon_group = 0x7f0d0243;
    public static int notification_template_part_chronometer = 0x7f0d0244;
    public static int notification_template_part_time = 0x7f0d0245;
    public static int progress_dialog_layout_dependency = 0x7f0d0295;
    public static int progressbar_dialog_layout_dependency = 0x7f0d0296;
    public static int select_dialog_item_material = 0x7f0d02a8;
    public static int select_dialog_multichoice_material = 0x7f0d02a9;
    public static int select_dialog_singlechoice_material = 0x7f0d02aa;
    public static int support_simple_spinner_dropdown_item = 0x7f0d02c3;
    public static int update_sdk_layout_update_remind = 0x7f0d02c9;

    /**
     * Holds only static IDs, so it is never instantiated.
     */
    private LayoutIds2() {}
}
