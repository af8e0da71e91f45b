/*
 * Bundles a callback target, an argument and an integer selector into one Runnable so the call can
 * be posted and run later; run() casts target and argument to the types the selector implies and
 * hands them to that type's static handler.
 */
package com.hihonor.collectcenter.device;

import com.hihonor.ddmp.file.FileLake;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                DistributedFilesCallback.handleDevice((DistributedFilesCallback) target, (DeviceInfo) argument);
                return;
            case 1:
                FileAttachCallback.handleFileLake((FileAttachCallback) target, (FileLake) argument);
                return;
            // Every kind other than 0 and 1 lands here, so target and argument must be a
            // MagicLinkCallback and a String, or the casts throw ClassCastException.
            default:
                MagicLinkCallback.handleText((MagicLinkCallback) target, (String) argument);
                return;
        }
    }
}
