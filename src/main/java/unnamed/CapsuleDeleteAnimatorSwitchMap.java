/*
 * Maps each DeleteAnimatorType to a fixed switch label: DELETE_VIEW_APPEAR gets 1,
 * DELETE_VIEW_GONE gets 2, and any other constant stays 0. Switches on that enum therefore depend
 * on these labels and not on raw ordinals.
 */
package unnamed;

import com.hihonor.uikit.hnfloatingcapsule.anim.CapsuleDeleteAnimatorManager;

public abstract class CapsuleDeleteAnimatorSwitchMap {
    public static final int[] $SwitchMap$com$hihonor$uikit$hnfloatingcapsule$anim$CapsuleDeleteAnimatorManager$DeleteAnimatorType = new int[CapsuleDeleteAnimatorManager.DeleteAnimatorType.values().length];

    static {
        // Each assignment has its own NoSuchFieldError guard. A constant missing at runtime leaves
        // only its own slot at 0 and does not stop the other assignment.
        try {
            $SwitchMap$com$hihonor$uikit$hnfloatingcapsule$anim$CapsuleDeleteAnimatorManager$DeleteAnimatorType[CapsuleDeleteAnimatorManager.DeleteAnimatorType.DELETE_VIEW_APPEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$hihonor$uikit$hnfloatingcapsule$anim$CapsuleDeleteAnimatorManager$DeleteAnimatorType[CapsuleDeleteAnimatorManager.DeleteAnimatorType.DELETE_VIEW_GONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
