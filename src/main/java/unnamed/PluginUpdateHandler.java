/*
 * handleNoNewPlugin sets the given state's status to 3; its getClass() call throws on a null state
 * before the write.
 */
package unnamed;

public final class PluginUpdateHandler {
    private void handleNoNewPlugin(PluginState state) {
        state.getClass();
        state.status = 3;
    }

    public void setDownLoadAndInstallStateListener(StateListener listener) {
    }
}
