/*
 * Holds integer resource identifiers named after string resources: a few app entries and a run of
 * abc_ entries.
 */
package unnamed;

/**
 * Identifiers for string resources.
 */
public final class StringResourceIds
{
	/**
	 * The private constructor keeps the class from being instantiated, so it serves only as a
	 * holder of static fields.
	 */
	private StringResourceIds()
	{

	}

	/**
	 * These fields are not final, so they are not compile-time constants: readers load the current
	 * value at run time, and any code can reassign it.
	 */
	public static int collect_url = 2131951835;
	public static int status_bar_notification_info_overflow = 2131952876;

	/**
	 * Values in this group go up by one per field, in the order they are declared.
	 */
	public static int abc_action_bar_home_description = 2131951627;
	public static int abc_action_bar_up_description = 2131951628;
	public static int abc_action_menu_overflow_description = 2131951629;
	public static int abc_action_mode_done = 2131951630;
	public static int abc_activity_chooser_view_see_all = 2131951631;
	public static int abc_activitychooserview_choose_application = 2131951632;
	public static int abc_capital_off = 2131951633;
	public static int abc_capital_on = 2131951634;
	public static int abc_menu_alt_shortcut_label = 2131951635;
	public static int abc_menu_ctrl_shortcut_label = 2131951636;
	public static int abc_menu_delete_shortcut_label = 2131951637;
	public static int abc_menu_enter_shortcut_label = 2131951638;
	public static int abc_menu_function_shortcut_label = 2131951639;
	public static int abc_menu_meta_shortcut_label = 2131951640;
	public static int abc_menu_shift_shortcut_label = 2131951641;
	public static int abc_menu_space_shortcut_label = 2131951642;
	public static int abc_menu_sym_shortcut_label = 2131951643;
	public static int abc_prepend_shortcut_label = 2131951644;
	public static int abc_search_hint = 2131951645;
	public static int abc_searchview_description_clear = 2131951646;
	public static int abc_searchview_description_query = 2131951647;
	public static int abc_searchview_description_search = 2131951648;
	public static int abc_searchview_description_submit = 2131951649;
	public static int abc_searchview_description_voice = 2131951650;
	public static int abc_shareactionprovider_share_with = 2131951651;
	public static int abc_shareactionprovider_share_with_application = 2131951652;
	public static int abc_toolbar_collapse_description = 2131951653;

	public static int search_menu_title = 2131952712;
}
