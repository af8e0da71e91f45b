/*
 * Wraps a DistributedFilesManager.MessageHandler with a selector so that one of its two posted
 * routines can run later as a Runnable: kind 0 calls runPosted, and every other value calls
 * runPostedDefault. Note that the constructor takes the handler first and the kind second.
 */
package com.hihonor.collectcenter.device;

public final class MessageHandlerRunnable implements Runnable {
    public final int kind;
    public final DistributedFilesManager.MessageHandler handler;

    public MessageHandlerRunnable(DistributedFilesManager.MessageHandler messageHandler, int kind) {
        this.kind = kind;
        this.handler = messageHandler;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        DistributedFilesManager.MessageHandler messageHandler = this.handler;
        switch (kind) {
            case 0:
                DistributedFilesManager.MessageHandler.runPosted(messageHandler);
                return;
            default:
                DistributedFilesManager.MessageHandler.runPostedDefault(messageHandler);
                return;
        }
    }
}
