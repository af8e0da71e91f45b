/*
 * Wraps a platform AccessibilityAction together with an action id, an optional
 * ActionCommandProvider and an optional class, and defines a fixed set of shared instances. The
 * two short constructors both call the five-argument one, which builds a platform action from the
 * id and label when none is passed in. equals, hashCode and getId all go through the wrapped
 * platform action, while toString names the action through AccessibilityHost.getActionName and
 * falls back to the platform label. The static block creates instances for single-bit ids and for
 * the platform's resource-id actions, passing null instead of a platform action on SDK levels
 * below the one that action needs.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

public final class AccessibilityActionCompat {
    /**
     * Id given at construction and used by toString; getId reads the platform action instead, so
     * the two can differ when a prebuilt platform action with another id is passed in.
     */
    public final int actionId;
    public final ActionCommandProvider validator;
    /**
     * Never null after construction: either the action passed in or one built from actionId and
     * label. getId and toString cast it to AccessibilityAction, so any other object here makes
     * them throw ClassCastException.
     */
    public final Object platformAction;
    /**
     * Optional class tied to the action; the static block sets it for a few entries, such as ids
     * 256, 512, 1024 and set-progress, and leaves it null for the others.
     */
    public final Class viewClass;
    /**
     * Each shared instance below is assigned exactly once in the static block, which fixes its id
     * and platform action.
     */
    public static final AccessibilityActionCompat ACTION_SCROLL_UP;
    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN;
    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD;
    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD;
    public static final AccessibilityActionCompat ACTION_SET_PROGRESS;
    public static final AccessibilityActionCompat ACTION_CLICK;
    public static final AccessibilityActionCompat ACTION_EXPAND;
    public static final AccessibilityActionCompat ACTION_CLEAR_FOCUS;
    public static final AccessibilityActionCompat ACTION_FOCUS;
    public static final AccessibilityActionCompat ACTION_COLLAPSE;
    public static final AccessibilityActionCompat ACTION_DISMISS;

    /**
     * Builds a fresh platform action for this id with a null label, and sets no validator and no
     * class.
     */
    public AccessibilityActionCompat(int actionId) {
        this((Object)null, actionId, (String)null, (ActionCommandProvider)null, (Class)null);
    }

    /**
     * Same as the id-only form, but records viewClass.
     */
    public AccessibilityActionCompat(Class viewClass, int actionId) {
        this((Object)null, actionId, (String)null, (ActionCommandProvider)null, viewClass);
    }

    /**
     * label is read only when action is null. When an action is given, actionId is stored as
     * passed and is not checked against the action's own id.
     */
    public AccessibilityActionCompat(Object action, int actionId, String label, ActionCommandProvider validator, Class viewClass) {
        this.actionId = actionId;
        this.validator = validator;
        if (action == null) {
            this.platformAction = new AccessibilityAction(actionId, label);
        } else {
            this.platformAction = action;
        }

        this.viewClass = viewClass;
    }

    /**
     * For an instance built from an id alone this equals actionId, because the platform action was
     * created from that id.
     */
    public final int getId() {
        return ((AccessibilityAction)this.platformAction).getId();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (!(o instanceof AccessibilityActionCompat)) {
            return false;
        } else {
            // Only the platform actions are compared, so actionId, validator and viewClass play no
            // part: two instances wrapping equal platform actions are equal even if one has a
            // validator and the other has none.
            Object ob = ((AccessibilityActionCompat)o).platformAction;
            if (this.platformAction == null) {
                if (ob != null) {
                    return false;
                }
            } else if (!this.platformAction.equals(ob)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes only platformAction, matching equals, so equal instances share a hash.
        return this.platformAction != null ? this.platformAction.hashCode() : 0;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AccessibilityActionCompat: ");
        String name = AccessibilityHost.getActionName(this.actionId);
        // If getActionName returns "ACTION_UNKNOWN" and the platform action has a label, the label
        // is printed instead; e.g. a custom action labelled "Share" prints
        // "AccessibilityActionCompat: Share", while one without a label still ends in
        // ACTION_UNKNOWN.
        if (name.equals("ACTION_UNKNOWN") && ((AccessibilityAction)this.platformAction).getLabel() != null) {
            name = ((AccessibilityAction)this.platformAction).getLabel().toString();
        }

        builder.append(name);
        return builder.toString();
    }

    static {
        // Ids 1 through 2097152 are single bits, each double the one before, and each entry here
        // wraps a new platform action built from that id.
        ACTION_FOCUS = new AccessibilityActionCompat(1);
        ACTION_CLEAR_FOCUS = new AccessibilityActionCompat(2);
        new AccessibilityActionCompat(4);
        new AccessibilityActionCompat(8);
        ACTION_CLICK = new AccessibilityActionCompat(16);
        new AccessibilityActionCompat(32);
        new AccessibilityActionCompat(64);
        new AccessibilityActionCompat(128);
        new AccessibilityActionCompat(BaseSkeleton.class, 256);
        new AccessibilityActionCompat(BaseSkeleton.class, 512);
        new AccessibilityActionCompat(BaseComponent.class, 1024);
        new AccessibilityActionCompat(BaseComponent.class, 2048);
        ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(4096);
        ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(8192);
        new AccessibilityActionCompat(16384);
        new AccessibilityActionCompat(32768);
        new AccessibilityActionCompat(65536);
        new AccessibilityActionCompat(AbstractTaskBase.class, 131072);
        ACTION_EXPAND = new AccessibilityActionCompat(262144);
        ACTION_COLLAPSE = new AccessibilityActionCompat(524288);
        ACTION_DISMISS = new AccessibilityActionCompat(1048576);
        new AccessibilityActionCompat(ActionTypeLongClick.class, 2097152);
        // From here on, each entry passes a predefined platform action together with its
        // android.R.id resource id, so getId returns the platform action's own id.
        new AccessibilityActionCompat(AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, (String)null, (ActionCommandProvider)null, (Class)null);
        new AccessibilityActionCompat(AccessibilityAction.ACTION_SCROLL_TO_POSITION, android.R.id.accessibilityActionScrollToPosition, (String)null, (ActionCommandProvider)null, AbstractBaseItem.class);
        ACTION_SCROLL_UP = new AccessibilityActionCompat(AccessibilityAction.ACTION_SCROLL_UP, android.R.id.accessibilityActionScrollUp, (String)null, (ActionCommandProvider)null, (Class)null);
        new AccessibilityActionCompat(AccessibilityAction.ACTION_SCROLL_LEFT, android.R.id.accessibilityActionScrollLeft, (String)null, (ActionCommandProvider)null, (Class)null);
        ACTION_SCROLL_DOWN = new AccessibilityActionCompat(AccessibilityAction.ACTION_SCROLL_DOWN, android.R.id.accessibilityActionScrollDown, (String)null, (ActionCommandProvider)null, (Class)null);
        new AccessibilityActionCompat(AccessibilityAction.ACTION_SCROLL_RIGHT, android.R.id.accessibilityActionScrollRight, (String)null, (ActionCommandProvider)null, (Class)null);
        // On releases before Q the condition yields null, so the constructor builds a fresh
        // AccessibilityAction from the resource id with no label; e.g. on API 28 page-up becomes
        // new AccessibilityAction(android.R.id.accessibilityActionPageUp, null).
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, (String)null, (ActionCommandProvider)null, (Class)null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, (String)null, (ActionCommandProvider)null, (Class)null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, (String)null, (ActionCommandProvider)null, (Class)null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, (String)null, (ActionCommandProvider)null, (Class)null);
        new AccessibilityActionCompat(AccessibilityAction.ACTION_CONTEXT_CLICK, android.R.id.accessibilityActionContextClick, (String)null, (ActionCommandProvider)null, (Class)null);
        ACTION_SET_PROGRESS = new AccessibilityActionCompat(AccessibilityAction.ACTION_SET_PROGRESS, android.R.id.accessibilityActionSetProgress, (String)null, (ActionCommandProvider)null, ActionTypeProgress.class);
        new AccessibilityActionCompat(AccessibilityAction.ACTION_MOVE_WINDOW, android.R.id.accessibilityActionMoveWindow, (String)null, (ActionCommandProvider)null, MoveWindowArguments.class);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, (String)null, (ActionCommandProvider)null, (Class)null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, (String)null, (ActionCommandProvider)null, (Class)null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, (String)null, (ActionCommandProvider)null, (Class)null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, (String)null, (ActionCommandProvider)null, (Class)null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 ? AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, (String)null, (ActionCommandProvider)null, (Class)null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 ? AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, (String)null, (ActionCommandProvider)null, (Class)null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 ? AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, (String)null, (ActionCommandProvider)null, (Class)null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, (String)null, (ActionCommandProvider)null, (Class)null);
        // Scroll-in-direction comes from AccessibilityNodeInfoApi34Helper rather than a platform
        // field, and only on UPSIDE_DOWN_CAKE or later.
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? AccessibilityNodeInfoApi34Helper.getScrollInDirectionAction() : null, android.R.id.accessibilityActionScrollInDirection, (String)null, (ActionCommandProvider)null, (Class)null);
    }
}
