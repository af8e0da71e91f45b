package unnamed

/** Told once the screen WindowOwner.initScreen set up is ready. */
fun interface ScreenInitCallback {
    fun onScreenInit()
}
