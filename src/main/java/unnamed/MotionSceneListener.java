package unnamed;

import androidx.constraintlayout.motion.widget.MotionLayout;

/** Listener for the end of a motion scene. */
public interface MotionSceneListener extends IndexListener4 {
    /** Called when the motion scene has finished. */
    void onFinishedMotionScene(MotionLayout motionLayout);
}
