/*
 * Holds integer view identifiers as static fields, listed in character order by name, with values
 * that rise in that same order. The fields are not final, so a reassignment anywhere is seen by
 * every later read. The private constructor keeps the class from being instantiated.
 */
package unnamed;

public final class LibraryViewIds {
  /**
   * accessibility_action_clickable_span holds the lowest value in the table, 2131361810, and each
   * later field is larger than the one before it.
   */
  public static int accessibility_action_clickable_span = 2131361810;
  /**
   * The custom action names are sorted as text, so they run 0, 1, 10 through 19, 2, 20 and onward,
   * while their values rise by one at each step. As a result, accessibility_custom_action_2 is
   * 2131361823, twelve above action 0, not two.
   */
  public static int accessibility_custom_action_0 = 2131361811;
  public static int accessibility_custom_action_1 = 2131361812;
  public static int accessibility_custom_action_10 = 2131361813;
  public static int accessibility_custom_action_11 = 2131361814;
  public static int accessibility_custom_action_12 = 2131361815;
  public static int accessibility_custom_action_13 = 2131361816;
  public static int accessibility_custom_action_14 = 2131361817;
  public static int accessibility_custom_action_15 = 2131361818;
  public static int accessibility_custom_action_16 = 2131361819;
  public static int accessibility_custom_action_17 = 2131361820;
  public static int accessibility_custom_action_18 = 2131361821;
  public static int accessibility_custom_action_19 = 2131361822;
  public static int accessibility_custom_action_2 = 2131361823;
  public static int accessibility_custom_action_20 = 2131361824;
  public static int accessibility_custom_action_21 = 2131361825;
  public static int accessibility_custom_action_22 = 2131361826;
  public static int accessibility_custom_action_23 = 2131361827;
  public static int accessibility_custom_action_24 = 2131361828;
  public static int accessibility_custom_action_25 = 2131361829;
  public static int accessibility_custom_action_26 = 2131361830;
  public static int accessibility_custom_action_27 = 2131361831;
  public static int accessibility_custom_action_28 = 2131361832;
  public static int accessibility_custom_action_29 = 2131361833;
  public static int accessibility_custom_action_3 = 2131361834;
  public static int accessibility_custom_action_30 = 2131361835;
  public static int accessibility_custom_action_31 = 2131361836;
  public static int accessibility_custom_action_4 = 2131361837;
  public static int accessibility_custom_action_5 = 2131361838;
  public static int accessibility_custom_action_6 = 2131361839;
  public static int accessibility_custom_action_7 = 2131361840;
  public static int accessibility_custom_action_8 = 2131361841;
  public static int accessibility_custom_action_9 = 2131361842;
  /**
   * Values are not contiguous across groups. They jump from 2131361842 to 2131361847 here, so one
   * identifier cannot be reached from another by arithmetic.
   */
  public static int action_bar = 2131361847;
  public static int action_bar_activity_content = 2131361848;
  public static int action_bar_container = 2131361849;
  public static int action_bar_root = 2131361850;
  public static int action_bar_spinner = 2131361851;
  public static int action_bar_subtitle = 2131361852;
  public static int action_bar_title = 2131361853;
  public static int action_container = 2131361855;
  public static int action_context_bar = 2131361856;
  public static int action_divider = 2131361860;
  public static int action_image = 2131361862;
  public static int action_menu_divider = 2131361863;
  public static int action_menu_presenter = 2131361864;
  public static int action_mode_bar = 2131361865;
  public static int action_mode_bar_stub = 2131361866;
  public static int action_mode_close_button = 2131361867;
  public static int action_text = 2131361868;
  public static int actions = 2131361869;
  public static int activity_chooser_view_content = 2131361870;
  public static int add = 2131361871;
  /**
   * alertTitle follows add because the order compares characters one by one, not by word.
   */
  public static int alertTitle = 2131361905;
  public static int async = 2131361942;
  public static int blocking = 2131361976;
  public static int buttonPanel = 2131362017;
  public static int checkbox = 2131362075;
  public static int checked = 2131362078;
  public static int chronometer = 2131362089;
  public static int content = 2131362176;
  public static int contentPanel = 2131362177;
  public static int custom = 2131362221;
  public static int customPanel = 2131362222;
  public static int decor_content_parent = 2131362232;
  public static int default_activity_button = 2131362233;
  public static int dialog_button = 2131362263;
  public static int edit_query = 2131362322;
  public static int expand_activities_button = 2131362354;
  public static int expanded_menu = 2131362358;
  public static int forever = 2131362443;
  public static int fragment_container_view_tag = 2131362448;
  public static int glide_custom_view_target_tag = 2131362457;
  public static int group_divider = 2131362464;
  public static int home = 2131362560;
  public static int icon = 2131362722;
  public static int icon_group = 2131362727;
  public static int image = 2131362744;
  public static int info = 2131362781;
  public static int italic = 2131362797;
  public static int line1 = 2131362923;
  public static int line3 = 2131362924;
  /**
   * listMode precedes list_item because uppercase letters sort before the underscore in character
   * order.
   */
  public static int listMode = 2131362929;
  public static int list_item = 2131362932;
  public static int message = 2131363060;
  public static int multiply = 2131363102;
  public static int none = 2131363138;
  public static int normal = 2131363139;
  public static int notification_background = 2131363142;
  public static int notification_main_column = 2131363143;
  public static int notification_main_column_container = 2131363144;
  public static int off = 2131363146;
  public static int on = 2131363149;
  public static int parentPanel = 2131363193;
  public static int progress_circular = 2131363347;
  public static int progress_horizontal = 2131363348;
  public static int radio = 2131363366;
  public static int right_icon = 2131363409;
  public static int right_side = 2131363411;
  public static int screen = 2131363456;
  public static int scrollIndicatorDown = 2131363460;
  public static int scrollIndicatorUp = 2131363461;
  public static int scrollView = 2131363462;
  public static int search_badge = 2131363466;
  public static int search_bar = 2131363467;
  public static int search_button = 2131363468;
  public static int search_close_btn = 2131363469;
  public static int search_edit_frame = 2131363472;
  public static int search_go_btn = 2131363473;
  public static int search_mag_icon = 2131363477;
  public static int search_plate = 2131363478;
  public static int search_src_text = 2131363480;
  public static int search_voice_btn = 2131363483;
  public static int select_dialog_listview = 2131363491;
  public static int shortcut = 2131363515;
  public static int spacer = 2131363548;
  public static int special_effects_controller_view_tag = 2131363551;
  public static int split_action_bar = 2131363554;
  public static int src_atop = 2131363559;
  public static int src_in = 2131363560;
  public static int src_over = 2131363561;
  public static int submenuarrow = 2131363578;
  public static int submit_area = 2131363579;
  public static int tabMode = 2131363591;
  /**
   * The tag_ values also skip numbers, for example from 2131363602 to 2131363605, so they cannot
   * be walked as a range.
   */
  public static int tag_accessibility_actions = 2131363599;
  public static int tag_accessibility_clickable_spans = 2131363600;
  public static int tag_accessibility_heading = 2131363601;
  public static int tag_accessibility_pane_title = 2131363602;
  public static int tag_on_apply_window_listener = 2131363605;
  public static int tag_on_receive_content_listener = 2131363606;
  public static int tag_on_receive_content_mime_types = 2131363607;
  public static int tag_screen_reader_focusable = 2131363608;
  public static int tag_state_description = 2131363610;
  public static int tag_transition_group = 2131363611;
  public static int tag_unhandled_key_event_manager = 2131363612;
  public static int tag_unhandled_key_listeners = 2131363613;
  public static int tag_window_insets_animation_callback = 2131363614;
  public static int text = 2131363618;
  /**
   * text2 sorts before textSpacerNoButtons because digits precede uppercase letters. Together with
   * the underscore rule, this explains the entries that look out of place.
   */
  public static int text2 = 2131363619;
  public static int textSpacerNoButtons = 2131363621;
  public static int textSpacerNoTitle = 2131363622;
  public static int time = 2131363658;
  public static int title = 2131363664;
  /**
   * titleDividerNoCustom comes before title_template for the same reason: an uppercase letter
   * sorts ahead of the underscore.
   */
  public static int titleDividerNoCustom = 2131363665;
  public static int title_template = 2131363670;
  public static int topPanel = 2131363680;
  public static int unchecked = 2131363788;
  public static int uniform = 2131363789;
  public static int up = 2131363791;
  /**
   * Of the three view_tree_ values, two are adjacent, 2131363826 and 2131363827, while the first
   * sits at 2131363824.
   */
  public static int view_tree_lifecycle_owner = 2131363824;
  public static int view_tree_saved_state_registry_owner = 2131363826;
  public static int view_tree_view_model_store_owner = 2131363827;
  public static int visible_removing_fragment_view_tag = 2131363830;
  /**
   * wrap_content holds the highest value, 2131363843, so every identifier here lies between
   * 2131361810 and that number.
   */
  public static int wrap_content = 2131363843;
  private LibraryViewIds() {}
}
