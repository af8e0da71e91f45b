/*
 * Groups a fixed list of named int constants as public static fields that other code reads
 * directly, with no behavior of its own. The private constructor keeps outside code from creating
 * instances. The fields are not declared final, so each value is the one assigned here unless some
 * code reassigns it.
 */
package unnamed;

final public class AnimResources {
    public static int activity_close_enter = 2130771980;
    public static int activity_close_exit = 2130771981;
    public static int activity_open_enter = 2130771982;
    public static int activity_open_exit = 2130771983;
    public static int empty = 2130772003;
    public static int float_up_in = 2130772004;
    public static int float_up_out = 2130772005;
    public static int hwfab_interpolator_type = 2130772026;
    public static int popup_enter_bottom_right = 2130772056;
    public static int popup_enter_top_left = 2130772057;
    public static int popup_enter_top_right = 2130772058;
    public static int popup_exit_bottom_right = 2130772059;
    public static int popup_exit_top_left = 2130772060;
    public static int popup_exit_top_right = 2130772061;
    public static int slide_in_from_right = 2130772062;
    public static int slide_out_to_left = 2130772063;

    private AnimResources() {
    }
}
