/*
 * Posts one of two static AmsSignManager calls as a Runnable: kind 0 runs notifyNoSignRequired on
 * the stored manager.
 */
package unnamed;

public final class DispatchTask implements Runnable {
    /**
     * Any value other than 0 selects syncAmsVisitorQuery.
     */
    public final int kind;
    public final AmsSignManager owner;

    public DispatchTask(AmsSignManager amsSignManager, int i) {
        this.kind = i;
        this.owner = amsSignManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        AmsSignManager amsSignManager = this.owner;
        switch (i) {
            case 0:
                AmsSignManager.notifyNoSignRequired(amsSignManager);
                break;
            default:
                AmsSignManager.syncAmsVisitorQuery(amsSignManager);
                break;
        }
    }
}
