/*
 * Receives callbacks from a remote file service for a FileOceanClient and turns them into client
 * state changes. Error codes are posted to the client's main handler, and the two configuration
 * errors lead to the private teardown, which stops the registry, drops the service reference,
 * unbinds the connection and then tells the client's listener. A version message stores the
 * service version and, once it reaches the client's major version, sends the init config while
 * holding the client's lock.
 */
package unnamed;

import android.os.RemoteException;

import com.hihonor.ddmp.file.entity.ErrorCode;
import com.hihonor.ddmp.file.entity.InitConfig;
import com.hihonor.ddmp.file.entity.MessageType;
import com.hihonor.ddmp.file.entity.ServiceMessage;

public class FileOceanClientWatcherStub extends FileServiceCallback {
    public final FileOceanClient service;

    public FileOceanClientWatcherStub(FileOceanClient client) {
        this.service = client;
        // Registers this stub under the watcher interface descriptor string.
        attachInterface(this, "com.hihonor.ddmp.file.IClientWatcher");
    }

    /**
     * Teardown runs only for an initialized client, but the listener is told of the disconnect in
     * either case, with the code that triggered it.
     */
    private void handleErrorCode(ErrorCode errorCode) {
        FileOceanClient client = this.service;
        if (client.initialized.get()) {
            FileUtils3.debug("FileOcean", "begin to disconnect file manager");
            // Stopping the registry and clearing the service happen together under the client
            // lock, the same lock onMessage takes before using the service.
            synchronized (client.lock) {
                client.registry.stop(client.service);
                client.service = null;
            }
            ServiceBinderHolder connection = client.connection;
            connection.getClass();
            try {
                connection.context.unbindService(connection.connection);
            } catch (IllegalArgumentException e) {
                FileUtils3.debug("RemoteServiceConnection", "unbind service catch an exception");
            }
            client.initialized.set(false);
            ErrorCode errorCode2 = ErrorCode.SUCCESS;
        } else {
            FileUtils3.warn("FileOcean", "FileOcean has not been initialized.");
            ErrorCode errorCode3 = ErrorCode.SUCCESS;
        }
        if (this.service.listener != null) {
            this.service.listener.onDisconnect(errorCode);
        }
    }

    /**
     * Static entry that lets code outside this class run the private error handling.
     */
    public static void dispatchErrorCode(FileOceanClientWatcherStub watcher, ErrorCode errorCode) {
        watcher.handleErrorCode(errorCode);
    }

    @Override
    public void onErrorCode(ErrorCode errorCode) {
        FileUtils3.debug("FileOcean", "receive message from service: " + errorCode);
        // Both branches post to mainHandler, so handling leaves the binder thread; only these two
        // codes are passed along, all others post DeferredTaskRunner kind 22.
        if (errorCode == ErrorCode.BUS_ERRCODE_NO_CONFIG_PERMISSION || errorCode == ErrorCode.BUS_ERRCODE_NO_CONFIG_BUSINESS) {
            this.service.mainHandler.post(new DispatchRunnable3(10, this, errorCode));
        } else {
            this.service.mainHandler.post(new DeferredTaskRunner(this, 22));
        }
    }

    @Override
    public void onMessage(ServiceMessage serviceMessage) throws RemoteException {
        if (serviceMessage.messageType == MessageType.SERVICE_VERSION) {
            FileUtils3.debug("FileOcean", "FileService version: " + serviceMessage.intValue);
            // The version is stored before the lock is taken; the comparison below reads it again
            // inside the lock.
            this.service.connectionVersion.set(serviceMessage.intValue);
            FileUtils3.debug("FileOcean", "serviceVersion: " + this.service.connectionVersion.get() + " NEW_INTERFACE_VERSION: " + this.service.majorVersion);
            synchronized (this.service.lock) {
                if (this.service.connectionVersion.get() >= this.service.majorVersion) {
                    ((FileServiceProxy) this.service.service).initConfig(new InitConfig(this.service.lastError, this.service.packageName));
                }
            }
        }
    }
}
