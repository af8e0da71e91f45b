/*
 * Holds string resource ids as static int fields, listed in ascending order of value, which here
 * is also alphabetical order of name. The fields are not final, so they are not compile-time
 * constants and cannot serve as switch case labels.
 */
package unnamed;

/**
 * String resource ids of the app, with the values they have in the other id holders.
 */
public final class StringIds {
    public static int ai_conclusion = 0x7f130037;
    public static int appbar_not_selected_text = 0x7f130068;
    /**
     * Same value as cancel in StringRes.
     */
    public static int cancel = 0x7f13008a;
    public static int character_number = 0x7f1300bb;
    public static int clipboard = 0x7f1300d1;
    public static int collections = 0x7f1300e8;
    public static int create_new_group = 0x7f13011e;
    public static int honor_office = 0x7f130211;
    public static int honor_wallet_bill_day_expense = 0x7f130218;
    public static int honor_wallet_bill_day_income = 0x7f130219;
    public static int loading = 0x7f130291;
    /**
     * Same value as menu_delete in StringRes.
     */
    public static int menu_delete = 0x7f1302f4;
    public static int menu_more = 0x7f1302fb;
    public static int menu_move = 0x7f1302fc;
    public static int no_content = 0x7f130367;
    public static int notepad_need_upgrade = 0x7f130372;
    public static int notepad_uninstall = 0x7f130374;
    public static int personal_info_add_user = 0x7f130395;
    public static int personal_info_delete_memory_dialog_tip = 0x7f1303a5;
    public static int personal_info_delete_memory_dialog_title = 0x7f1303a6;
    public static int recommend_matter = 0x7f13040d;
    public static int related_memories = 0x7f130415;
    public static int rename_item = 0x7f130419;
    public static int share_or_export = 0x7f1304d2;
    /**
     * title_screen_recorder has this same value in StringRes and StringResources as well.
     */
    public static int title_screen_recorder = 0x7f13051c;
    public static int type_all = 0x7f130536;
    public static int type_image = 0x7f130538;
    /**
     * Same value as type_other in StringResources.
     */
    public static int type_other = 0x7f130539;
    public static int type_video = 0x7f13053b;
    public static int yoyo_dialogue = 0x7f130594;
    public static int yoyo_memory = 0x7f130597;
}
