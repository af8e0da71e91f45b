package unnamed;

/**
 * A collection toolbar's delete action: it holds the toolbar (host) whose collection is deleted.
 * ActionRunnable2 kind 12 runs the delete in one transaction (DispatchRunnable2 kind 0), which then
 * closes the host's screen.
 */
public final class ToolBarControl {
    public final Object host;

    public ToolBarControl(Object host) {
        this.host = host;
    }
}
