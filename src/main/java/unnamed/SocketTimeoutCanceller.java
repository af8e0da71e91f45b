/*
 * A timeout watcher bound to one socket. On timeout it closes the socket, which makes threads
 * blocked on that socket fail, and it logs close failures instead of throwing them.
 * createTimeoutException builds the SocketTimeoutException reported for the timeout.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class SocketTimeoutCanceller extends TimeoutWatcher {

    public final Socket socket;

    public SocketTimeoutCanceller(Socket socket) {
        this.socket = socket;
    }

    @Override public final void onTimeout() {
        Socket socket = this.socket;
        try {
            socket.close();
        } catch (Exception e) {
            Logger logger = NetLog.logger;
            Level level = Level.WARNING;
            String cause = "Failed to close timed out socket " + socket;
            logger.log(level, cause, e);
        } catch (AssertionError e) {
            // Only AssertionErrors classed as ignorable are logged like close failures; all others
            // are rethrown.
            if (DescriptorResolver2.isIgnorableAssertion(e)) {
                Logger logger = NetLog.logger;
                Level level = Level.WARNING;
                String cause = "Failed to close timed out socket " + socket;
                logger.log(level, cause, e);
            } else {
                throw e;
            }
        }
    }

    public final IOException createTimeoutException(IOException cause) {
        SocketTimeoutException e = new SocketTimeoutException("timeout");
        // A null cause leaves the exception without a cause.
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }
}
