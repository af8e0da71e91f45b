/*
 * Fixed set of twelve event kinds: drag phases, collection completions, sharing, auto-dismissal
 * and a screenshot animation.
 */
package unnamed;

public enum CollectEventType {
    DRAG_ENTER,
    DRAG_EXIT,
    DRAG_DROP_IN,
    DRAG_DROP_OUT,
    WEB_COLLECT_FINISH,
    FILE_COLLECT,
    HONOR_SHARE,
    AUTO_DISMISS,
    ANNOTATION_COLLECT_FINISH,
    SCREEN_SHOT_ANIM,
    CLIPBOARD_COLLECT_FINISH,
    VIDEO_EXCERPT_FINISH
}
