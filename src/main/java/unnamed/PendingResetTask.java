package unnamed;

public final class PendingResetTask implements Runnable {
    public final int mode;
    public final DeviceManagerClient owner;

    public PendingResetTask(DeviceManagerClient deviceManagerClient, int i) {
        this.mode = i;
        this.owner = deviceManagerClient;
    }

    @Override
    public final void run() {
        // Mode 0 clears the client's service and call count. Any other mode resets nothing itself
        // and passes a new mode-0 task to the owner's runWithWriteLock.
        switch (this.mode) {
            case 0:
                DeviceManagerClient deviceManagerClient = this.owner;
                deviceManagerClient.service = null;
                deviceManagerClient.callCount = 0;
                return;
            default:
                DeviceManagerClient deviceManagerClient2 = this.owner;
                deviceManagerClient2.runWithWriteLock(new PendingResetTask(deviceManagerClient2, 0));
                return;
        }
    }
}
