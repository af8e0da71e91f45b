/*
 * Callback interface whose single method, onServiceReady, is invoked when a service signals it is
 * ready.
 */
package unnamed;

public interface ServiceReadyListener {
    void onServiceReady();
}
