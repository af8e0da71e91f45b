/*
 * Holds integer ids for menu layouts, one static field per menu, with consecutive values, so code
 * can refer to menus through these fields. The private constructor prevents instances from being
 * made.
 */
package unnamed;

public final class MenuResources {
    public static int activity_bottom_menu = 2131689472;
    public static int activity_collection_detail_toolbar_menu = 2131689473;
    public static int activity_personal_info_toolbar_menu = 2131689474;
    public static int activity_recycle_bottom_menu = 2131689475;
    public static int activity_schedule_list_toolbar_menu = 2131689476;
    public static int collect_fragment_menu = 2131689477;
    public static int collection_detail_toolbar_menu = 2131689478;
    public static int personal_info_long_click_menu = 2131689479;
    public static int preview_toolbar_menu = 2131689480;

    private MenuResources() {
    }
}
