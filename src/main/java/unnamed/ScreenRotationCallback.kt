package unnamed

/** Told when the screen WindowOwner.initScreen set up turns. */
fun interface ScreenRotationCallback {
    fun onScreenRotation(rotation: Int)
}
