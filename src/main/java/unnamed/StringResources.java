/*
 * Holds string resource ids as mutable static int fields, in ascending order of value, which here
 * is also alphabetical order of name.
 */
package unnamed;

/**
 * String resource ids of the app, with the values they have in the other id holders.
 */
public final class StringResources {
    public static int agree = 0x7f130036;
    public static int app_list_net_not_connect_des = 0x7f130061;
    public static int app_market_provider_uri_string = 0x7f130062;
    public static int create_time = 0x7f130123;
    public static int device_offline = 0x7f130155;
    public static int file_sync_failed = 0x7f1301a5;
    public static int honor_ai_open_honor_intelligent_enhanced = 0x7f13020a;
    /**
     * memories_from has the same value in StringRes, and a write to either copy leaves the other
     * unchanged.
     */
    public static int memories_from = 0x7f1302e2;
    /**
     * The memory_category_ fields run in value order from here to memory_category_undo.
     */
    public static int memory_category_account = 0x7f1302e3;
    public static int memory_category_card = 0x7f1302e4;
    public static int memory_category_contact = 0x7f1302e5;
    public static int memory_category_important_date = 0x7f1302e7;
    public static int memory_category_location = 0x7f1302e8;
    public static int memory_category_ticket = 0x7f1302e9;
    public static int memory_category_undo = 0x7f1302ea;
    public static int personalized_enhancement_intro = 0x7f1303e4;
    public static int save_file_success_tips_content = 0x7f130436;
    public static int sys_updater_provider_uri_string = 0x7f130508;
    public static int sys_updater_transfer_page_uri_string = 0x7f13050a;
    public static int tip_go_to_application = 0x7f130517;
    /**
     * Same value as title_screen_recorder in StringIds and StringRes.
     */
    public static int title_screen_recorder = 0x7f13051c;
    public static int toast_share_failed = 0x7f13052a;
    /**
     * Same value as type_other in StringIds.
     */
    public static int type_other = 0x7f130539;
    public static int update_message_update_fail = 0x7f130553;
    public static int update_message_updating = 0x7f130554;
}
