/*
 * Callback pair for pause and resume events; both methods take no arguments.
 */
package unnamed;

public interface PauseResumeListener {
    void onPause();

    void onResume();
}
