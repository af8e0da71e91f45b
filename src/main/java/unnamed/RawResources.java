/*
 * Holds integer resource identifiers as non-final static fields, listed in character order by name
 * with values that rise in that order. The private constructor prevents instances, and any code
 * can reassign a field.
 */
package unnamed;

public final class RawResources {
  /**
   * Values are not contiguous. common_vertex at 2131886083 is followed by doko_fragment at
   * 2131886085, and magickey_fragment jumps to 2131886095, so no identifier can be derived from
   * another.
   */
  public static int astr_particle_fragment = 2131886081;
  public static int astr_particle_vertex = 2131886082;
  public static int common_vertex = 2131886083;
  public static int doko_fragment = 2131886085;
  public static int dokoripple_fragment = 2131886086;
  public static int glowborder_fragment = 2131886087;
  public static int magickey_fragment = 2131886095;
  public static int magicsidebar_fragment = 2131886096;
  public static int onetouch_fragment_high = 2131886097;
  public static int onetouch_fragment_low = 2131886098;
  public static int onetouch_ripple_fragment = 2131886099;
  public static int page_turn_frag_shader = 2131886100;
  /**
   * page_turn_frag_shader1 follows page_turn_frag_shader because a name that is a prefix of
   * another sorts first.
   */
  public static int page_turn_frag_shader1 = 2131886101;
  public static int photo_blur_a = 2131886102;
  public static int photo_blur_b = 2131886103;
  public static int photo_blur_c = 2131886104;
  public static int photo_blur_d = 2131886105;
  public static int photo_fragment = 2131886106;
  public static int sidebar_particle_fragment = 2131886112;
  public static int swipe_fragment = 2131886114;
  public static int swipe_side_fragment_narrow = 2131886115;
  public static int swipe_side_fragment_nofly_narrow = 2131886116;
  public static int swipe_side_fragment_nofly_wide = 2131886117;
  public static int swipe_side_fragment_wide = 2131886118;
  public static int swipe_up_fragment = 2131886119;
  public static int swipe_up_wide_fragment = 2131886120;
  private RawResources() {}
}
