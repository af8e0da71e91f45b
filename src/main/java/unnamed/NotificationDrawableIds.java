/*
 * Holds Android drawable resource ids for call answer and decline icons and for notification
 * backgrounds as public static int fields that callers read by name. The private constructor
 * blocks instantiation, and because the fields are not final, any code can reassign them at
 * runtime.
 */
package unnamed;

public final class NotificationDrawableIds {
    private NotificationDrawableIds() {
    }

    /**
     * Each call icon id has a _low variant declared right after it.
     */
    public static int ic_call_answer = 2131232699;

    public static int ic_call_answer_low = 2131232700;

    public static int ic_call_answer_video = 2131232701;

    public static int ic_call_answer_video_low = 2131232702;

    public static int ic_call_decline = 2131232703;

    public static int ic_call_decline_low = 2131232704;

    /**
     * The notification_ ids follow, including a normal and a pressed id for each background state.
     */
    public static int notification_action_background = 2131234949;

    public static int notification_bg = 2131234950;

    public static int notification_bg_low = 2131234951;

    public static int notification_bg_low_normal = 2131234952;

    public static int notification_bg_low_pressed = 2131234953;

    public static int notification_bg_normal = 2131234954;

    public static int notification_bg_normal_pressed = 2131234955;

    public static int notification_icon_background = 2131234956;

    public static int notification_oversize_large_icon_bg = 2131234957;

    public static int notification_template_icon_bg = 2131234958;

    public static int notification_template_icon_low_bg = 2131234959;

    public static int notification_tile_bg = 2131234960;

    public static int notify_panel_notification_icon_bg = 2131234961;
}
