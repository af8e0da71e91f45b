/*
 * Holds color resource ids as public static int fields. They are not final, so they can be
 * reassigned; the private constructor means the class is used only through its statics.
 */
package unnamed;

public final class CoreColorResources {

    private CoreColorResources() {
    }

    public static int androidx_core_ripple_material_light = 2131099691;
    public static int androidx_core_secondary_text_default_material_light = 2131099692;

    public static int call_notification_answer_color = 2131099732;
    public static int call_notification_decline_color = 2131099733;
    public static int notification_action_color_filter = 2131102212;
    public static int notification_icon_bg_color = 2131102213;
}
