/*
 * Holds integer resource IDs for animator and motion-spec resources as public static int fields,
 * one per resource, read by name from other code. The private constructor prevents instances, so
 * the class only groups these values.
 */
package unnamed;

public final class AnimatorResourceIds {

  /**
   * Blocks instantiation; every member is static.
   */
  private AnimatorResourceIds() {
  }

  /**
   * Within each prefix group the values rise by one per field in declaration order. The fragment_
   * group ends well below where the m3_ group begins, so IDs are distinct but not contiguous
   * across the class.
   */
  public static int design_appbar_state_list_animator = 2130837504;
  public static int design_fab_hide_motion_spec = 2130837505;
  public static int design_fab_show_motion_spec = 2130837506;
  public static int fragment_close_enter = 2130837507;
  public static int fragment_close_exit = 2130837508;
  public static int fragment_fade_enter = 2130837509;
  public static int fragment_fade_exit = 2130837510;
  public static int fragment_open_enter = 2130837511;
  public static int fragment_open_exit = 2130837512;
  /**
   * The m3_ block starts a new run of values that the mtrl_ block below continues without a gap,
   * from the last m3_ value straight to the first mtrl_ value.
   */
  public static int m3_appbar_state_list_animator = 2130837557;
  public static int m3_btn_elevated_btn_state_list_anim = 2130837558;
  public static int m3_btn_state_list_anim = 2130837559;
  public static int m3_card_elevated_state_list_anim = 2130837560;
  public static int m3_card_state_list_anim = 2130837561;
  public static int m3_chip_state_list_anim = 2130837562;
  public static int m3_elevated_chip_state_list_anim = 2130837563;
  /**
   * The motion_spec fields name show, hide and size-change specs, and the state_list fields name
   * state-driven animators.
   */
  public static int m3_extended_fab_change_size_collapse_motion_spec = 2130837564;
  public static int m3_extended_fab_change_size_expand_motion_spec = 2130837565;
  public static int m3_extended_fab_hide_motion_spec = 2130837566;
  public static int m3_extended_fab_show_motion_spec = 2130837567;
  public static int m3_extended_fab_state_list_animator = 2130837568;
  public static int mtrl_btn_state_list_anim = 2130837569;
  public static int mtrl_btn_unelevated_state_list_anim = 2130837570;
  public static int mtrl_card_state_list_anim = 2130837571;
  public static int mtrl_chip_state_list_anim = 2130837572;
  public static int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837573;
  public static int mtrl_extended_fab_change_size_expand_motion_spec = 2130837574;
  public static int mtrl_extended_fab_hide_motion_spec = 2130837575;
  public static int mtrl_extended_fab_show_motion_spec = 2130837576;
  public static int mtrl_extended_fab_state_list_animator = 2130837577;
  public static int mtrl_fab_hide_motion_spec = 2130837578;
  public static int mtrl_fab_show_motion_spec = 2130837579;
  public static int mtrl_fab_transformation_sheet_collapse_spec = 2130837580;
  public static int mtrl_fab_transformation_sheet_expand_spec = 2130837581;
}
