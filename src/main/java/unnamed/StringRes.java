/*
 * Holds string resource ids as static int fields, listed in ascending order of value, which here
 * is also alphabetical order of name. Each field is a mutable static, so assigning one changes
 * only this holder's copy. The field of the same name in StringIds or StringResources keeps its
 * own value, and nothing here keeps them in step.
 */
package unnamed;

/**
 * String resource ids of the app, with the values they have in the other id holders.
 */
public final class StringRes {
    public static int ai_search_start_search = 0x7f130040;
    public static int ai_search_start_summary = 0x7f130042;
    /**
     * app_name is held only here among the three id holders.
     */
    public static int app_name = 0x7f130063;
    /**
     * cancel, menu_delete, title_screen_recorder, type_image and type_video share their values
     * with the fields of the same names in StringIds.
     */
    public static int cancel = 0x7f13008a;
    public static int capsule_type_schedule = 0x7f130092;
    public static int create_collection = 0x7f13010f;
    public static int default_guide_title = 0x7f13012c;
    /**
     * The description_ fields form one block of consecutive entries, from this one to
     * description_wallpaper_aod_orders_beneficiaries, and most values in it are one apart.
     */
    public static int description_audio_asr_generalized = 0x7f130137;
    public static int description_bank_access_cards_consumption_usage = 0x7f130138;
    public static int description_blocked_messages_content_numbers = 0x7f130139;
    public static int description_cloud_sports_health_records = 0x7f13013a;
    public static int description_device_health_realtime_dietary_records = 0x7f13013b;
    public static int description_docs_generalized_titles_cross_device = 0x7f13013c;
    public static int description_email_subject_content_addresses_parties = 0x7f13013d;
    public static int description_miniapp_orders_beneficiaries_shipping_pickup = 0x7f13013f;
    public static int description_name_nickname_phone = 0x7f130140;
    public static int description_notes_generalized_titles_cross_device = 0x7f130141;
    public static int description_orders_beneficiaries = 0x7f130142;
    public static int description_orders_beneficiaries_qna_preferences = 0x7f130143;
    public static int description_orders_beneficiaries_queue = 0x7f130144;
    public static int description_orders_beneficiaries_queue_synced_favorites = 0x7f130145;
    public static int description_orders_beneficiaries_shipping_pickup = 0x7f130146;
    public static int description_orders_beneficiaries_shipping_pickup_synced_favorites = 0x7f130147;
    public static int description_orders_beneficiaries_synced_favorites_dup = 0x7f130148;
    public static int description_orders_synced_favorites = 0x7f130149;
    public static int description_orders_zhifubao = 0x7f13014a;
    public static int description_places_people_relations_media_thumbs = 0x7f13014b;
    public static int description_proactive_auto_memory_fusion = 0x7f13014c;
    public static int description_profile_relations_times_location_economics_preferences = 0x7f13014d;
    public static int description_questions_preferences = 0x7f13014e;
    public static int description_queue_number = 0x7f13014f;
    public static int description_shipping_pickup_only = 0x7f130151;
    public static int description_sms_info = 0x7f130152;
    public static int description_synced_favorites_browsing_summary = 0x7f130153;
    public static int description_wallpaper_aod_orders_beneficiaries = 0x7f130154;
    public static int drag_to_save_tips = 0x7f130182;
    public static int group_default_name = 0x7f1301ee;
    public static int guide_title_welcome = 0x7f1301fe;
    public static int ha_url = 0x7f130204;
    /**
     * This value sits just below the two honor_wallet_bill_day_ ids held in StringIds.
     */
    public static int honor_wallet_bill = 0x7f130217;
    public static int input_invalid = 0x7f13025a;
    public static int input_nothing = 0x7f13025b;
    /**
     * Same value as memories_from in StringResources.
     */
    public static int memories_from = 0x7f1302e2;
    public static int menu_delete = 0x7f1302f4;
    public static int personal_info_copy = 0x7f1303a2;
    public static int personal_info_email = 0x7f1303ad;
    public static int personal_info_name = 0x7f1303cb;
    public static int personal_info_phone = 0x7f1303d2;
    public static int personal_info_validate_error = 0x7f1303dc;
    public static int reached_max_name_length = 0x7f13040a;
    /**
     * Also matches title_screen_recorder in StringIds and StringResources.
     */
    public static int title_screen_recorder = 0x7f13051c;
    public static int type_image = 0x7f130538;
    public static int type_video = 0x7f13053b;
}
