/*
 * Defers a failure-finishing call: run() dispatches on kind and casts target to the owner type
 * that kind stands for.
 */
package com.hihonor.collectcenter.export;

public final class CallbackRunnable implements Runnable {
    public final int kind;

    public final Object target;

    public CallbackRunnable(Object invoker, int kind) {
        this.kind = kind;
        this.target = invoker;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ExportBookTaskManager$1.finishWithFailure((ExportBookTaskManager$1) this.target);
                break;
            // Every kind other than 0 lands here, so target must then be a PdfCallbacks or the
            // cast throws ClassCastException.
            default:
                ExportBookTaskManager.PdfCallbacks.finishOnError((ExportBookTaskManager.PdfCallbacks) this.target);
        }

    }
}
