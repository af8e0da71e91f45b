package com.hihonor.collectcenter.device;

/**
 * Defers a posted callback on one of two observer types: kind 0 casts target to
 * DeviceConnectListener, and any other kind casts it to
 * ProfileDeviceManager.DevicePropertyObserverImpl, so the target passed in must match its kind.
 */
public final class ObserverRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ObserverRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                DeviceConnectListener.runPosted((DeviceConnectListener) target);
                return;
            default:
                ProfileDeviceManager.DevicePropertyObserverImpl.runPosted((ProfileDeviceManager.DevicePropertyObserverImpl) target);
                return;
        }
    }
}
