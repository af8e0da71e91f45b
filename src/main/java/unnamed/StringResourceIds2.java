/*
 * Maps each string name to a fixed 32-bit int, held in public static fields of a class that cannot
 * be instantiated. Callers read a field by name through the class; there are no methods, so no
 * call order or shared logic exists beyond the values. Every value shares the upper half 0x7f13,
 * and only the low 16 bits vary. Those low bits rise strictly from 0x000b to 0x0560 as the field
 * names go up in ASCII order.
 */
package unnamed;

/**
 * Marking the class final stops subclasses, so no other type can extend it or hide one of these
 * names with its own static field.
 */
public final class StringResourceIds2 {

    /**
     * The empty private constructor blocks instantiation from other classes, so the fields are
     * only reached through the class name.
     */
    private StringResourceIds2() {
    }

    /**
     * These fields are static but not final, so javac does not fold them into callers as
     * constants. Each read fetches the current value at run time, any assignment from elsewhere
     * changes the id for every later reader, and a field cannot be used as a switch case label.
     * Since the values rise strictly, every id here belongs to exactly one name.
     */
    public static int abc_action_bar_home_description = 0x7f13000b;
    public static int abc_action_bar_up_description = 0x7f13000c;
    public static int abc_action_menu_overflow_description = 0x7f13000d;
    public static int abc_action_mode_done = 0x7f13000e;
    public static int abc_activity_chooser_view_see_all = 0x7f13000f;
    public static int abc_activitychooserview_choose_application = 0x7f130010;
    public static int abc_capital_off = 0x7f130011;
    public static int abc_capital_on = 0x7f130012;
    public static int abc_menu_alt_shortcut_label = 0x7f130013;
    public static int abc_menu_ctrl_shortcut_label = 0x7f130014;
    public static int abc_menu_delete_shortcut_label = 0x7f130015;
    public static int abc_menu_enter_shortcut_label = 0x7f130016;
    public static int abc_menu_function_shortcut_label = 0x7f130017;
    public static int abc_menu_meta_shortcut_label = 0x7f130018;
    public static int abc_menu_shift_shortcut_label = 0x7f130019;
    public static int abc_menu_space_shortcut_label = 0x7f13001a;
    public static int abc_menu_sym_shortcut_label = 0x7f13001b;
    public static int abc_prepend_shortcut_label = 0x7f13001c;
    public static int abc_search_hint = 0x7f13001d;
    public static int abc_searchview_description_clear = 0x7f13001e;
    public static int abc_searchview_description_query = 0x7f13001f;
    public static int abc_searchview_description_search = 0x7f130020;
    public static int abc_searchview_description_submit = 0x7f130021;
    public static int abc_searchview_description_voice = 0x7f130022;
    public static int abc_shareactionprovider_share_with = 0x7f130023;
    public static int abc_shareactionprovider_share_with_application = 0x7f130024;
    public static int abc_toolbar_collapse_description = 0x7f130025;
    /**
     * The low bits jump from 0x0025 to 0x0058 here, so the ids are not contiguous. An id cannot be
     * derived from its neighbour by adding one where a gap falls.
     */
    public static int and = 0x7f130058;
    public static int app_download_cancel = 0x7f13005e;
    public static int app_download_continue = 0x7f13005f;
    public static int app_list_item_update_version_name = 0x7f130060;
    public static int app_list_net_not_connect_des = 0x7f130061;
    public static int app_market_provider_uri_string = 0x7f130062;
    public static int app_name = 0x7f130063;
    public static int app_package_dialog_tip = 0x7f130066;
    public static int btn_i_know = 0x7f13007e;
    public static int cancel = 0x7f13008a;
    public static int cert_begin_tag = 0x7f13009c;
    public static int cert_end_tag = 0x7f13009d;
    public static int character_button_cancel = 0x7f13009e;
    public static int character_button_cancel_update = 0x7f13009f;
    public static int character_dialog_cancel_tip = 0x7f1300a3;
    public static int character_dialog_continue = 0x7f1300a4;
    public static int character_dialog_continue_still = 0x7f1300a5;
    public static int character_dialog_continue_update = 0x7f1300a6;
    public static int character_dialog_mobile_network_tip_message = 0x7f1300a7;
    public static int character_dialog_mobile_network_tip_title = 0x7f1300a8;
    public static int character_dialog_new_version_default_message_pre = 0x7f1300a9;
    public static int character_dialog_no_network_tip_message = 0x7f1300aa;
    public static int character_dialog_no_network_tip_title = 0x7f1300ab;
    public static int character_dialog_setting = 0x7f1300ac;
    public static int character_dialog_space_not_enough_button = 0x7f1300ad;
    public static int character_dialog_space_not_enough_message = 0x7f1300ae;
    public static int character_dialog_space_not_enough_title = 0x7f1300af;
    public static int character_dialog_update_immediately = 0x7f1300b0;
    public static int character_network_state_change = 0x7f1300b1;
    public static int character_network_tip = 0x7f1300b2;
    public static int character_notify_download_paused = 0x7f1300b3;
    public static int character_notify_downloading = 0x7f1300b4;
    public static int character_notify_not_update_now_immediately = 0x7f1300b5;
    public static int character_notify_pending_download = 0x7f1300b6;
    public static int character_notify_title = 0x7f1300b7;
    public static int character_notify_update_failed = 0x7f1300b8;
    public static int character_notify_update_reboot = 0x7f1300b9;
    public static int character_notify_update_success = 0x7f1300ba;
    /**
     * The value 0x7f1300bb is skipped between character_notify_update_success and this field, so
     * gaps occur even inside one name group.
     */
    public static int character_text_detail = 0x7f1300bc;
    public static int character_toast_background_updating = 0x7f1300bd;
    public static int character_update_tip_title = 0x7f1300be;
    public static int comma = 0x7f1300ea;
    public static int conform = 0x7f130104;
    /**
     * The widest gap in the class falls here: from conform at 0x0104 to 0x02c1 is 0x1bd, or 445
     * values, with none of them held by this class.
     */
    public static int magic_text_font_family_demibold = 0x7f1302c1;
    public static int magic_text_font_family_light = 0x7f1302c2;
    public static int magic_text_font_family_medium = 0x7f1302c3;
    public static int magic_text_font_family_regular = 0x7f1302c4;
    public static int mobile_net_reminders = 0x7f130309;
    public static int mobile_net_reminders_msg = 0x7f13030a;
    public static int mobile_network_remind_title = 0x7f13030b;
    public static int net_disconnect = 0x7f13035e;
    public static int no_enough_space = 0x7f130368;
    public static int retry = 0x7f13041f;
    public static int retry_and_finish = 0x7f130420;
    public static int search_menu_title = 0x7f130448;
    public static int status_bar_notification_info_overflow = 0x7f1304ec;
    public static int sys_updater_agreement_sign_uri_string = 0x7f130506;
    public static int sys_updater_deeplink = 0x7f130507;
    public static int sys_updater_provider_uri_string = 0x7f130508;
    public static int sys_updater_remind_uri_string = 0x7f130509;
    public static int sys_updater_transfer_page_uri_string = 0x7f13050a;
    public static int update = 0x7f130545;
    /**
     * updateNow sorts between update and update_app_size because 'N' (0x4E) is below '_' (0x5F) in
     * ASCII. That is why its 0x7f130546 sits between 0x7f130545 and 0x7f130547.
     */
    public static int updateNow = 0x7f130546;
    public static int update_app_size = 0x7f130547;
    public static int update_app_version = 0x7f130548;
    public static int update_btn_cancel = 0x7f130549;
    public static int update_btn_go_to_update = 0x7f13054a;
    public static int update_btn_notify_update = 0x7f13054b;
    /**
     * After update_btn_notify_update at 0x7f13054b, the two values 0x7f13054c and 0x7f13054d are
     * skipped.
     */
    public static int update_describe = 0x7f13054e;
    public static int update_dialog_download_tip = 0x7f13054f;
    public static int update_dialog_tip = 0x7f130550;
    public static int update_get_info_fail = 0x7f130551;
    public static int update_later = 0x7f130552;
    public static int update_message_update_fail = 0x7f130553;
    public static int update_message_updating = 0x7f130554;
    public static int update_msg_package = 0x7f130555;
    public static int update_new_version_found = 0x7f130556;
    public static int update_no_new_version = 0x7f130557;
    public static int update_sdk_text_font_family_light = 0x7f130558;
    public static int update_sdk_text_font_family_medium = 0x7f130559;
    public static int update_sdk_text_font_family_regular = 0x7f13055a;
    /**
     * The last and highest id. The five values 0x7f13055b through 0x7f13055f between it and
     * update_sdk_text_font_family_regular are not held by any field here.
     */
    public static int updating = 0x7f130560;
}
