/*
 * Runnable that, on each run, creates a new BrainClient on the application context. It connects
 * the client with a MessageCallback that carries the client, the message parameters and the silent
 * flag. toString returns a fixed task label.
 */
package unnamed;

import android.content.Context;

import com.hihonor.collectcenter.CollectCenterApplication;

import java.util.HashMap;

public final class SendMessageToBrainTask implements Runnable {
    public final MessageHost host;
    public final HashMap messageParams;
    public final boolean isSilent;

    public SendMessageToBrainTask(MessageHost host, HashMap messageParams, boolean isSilent) {
        this.host = host;
        this.messageParams = messageParams;
        this.isSilent = isSilent;
    }

    @Override
    public final void run() {
        // CollectCenterApplication.baseInstance must be non-null before run, otherwise this line
        // throws NullPointerException.
        Context applicationContext = CollectCenterApplication.baseInstance.getApplicationContext();
        BrainClient client = new BrainClient(applicationContext);
        client.connect(new MessageCallback(client, this.messageParams, this.isSilent));
    }

    @Override
    public final String toString() {
        return "sendMessageToBrain";
    }
}
