/*
 * Static integer ids for string resources, one field per resource name. The fields are not final,
 * so any of them can be reassigned at run time. The private constructor keeps the class from being
 * instantiated.
 */
package unnamed;

public final class StringResIds {
    /**
     * When passed to Android resource lookups, each value must equal the id the resource compiler
     * assigned to that string, or a different string or a not-found error results.
     */
    public static int appbar_collect_selected = 2131820544;
    public static int collection_count = 2131820545;
    public static int collection_memory_num = 2131820546;
    public static int collection_remove_dialog_title = 2131820547;
    public static int count_schedule = 2131820548;
    public static int creating_collection_analyse_tips = 2131820549;
    public static int creating_collection_finish_tips = 2131820550;
    public static int dialog_delete = 2131820551;
    public static int find_memories_size = 2131820552;
    public static int items_quantity_value = 2131820555;
    public static int items_total_value = 2131820556;
    public static int part_collect_failed = 2131820558;
    public static int personal_info_delete_dialog_tip = 2131820559;
    public static int recommended_to_add_to_this_collection = 2131820560;
    public static int recycle_clear_title = 2131820561;
    public static int recycle_lost_day = 2131820562;
    public static int remove_schedule_title = 2131820563;
    public static int tips_when_source_delete = 2131820564;
    public static int toast_file_delete = 2131820565;
    public static int toast_merge_failed_pdf_exceed = 2131820566;

    private StringResIds() {
    }
}
