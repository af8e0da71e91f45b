package unnamed

/** A split-screen start that the system holds for a display (WindowOwner.getPendingSplitInfo). */
class SplitState(val displayId: Int)
