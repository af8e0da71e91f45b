package unnamed;

import android.os.RemoteException;

/**
 * 远程操作
 */
public interface RemoteAction {
    /**
     * 运行
     *
     * @throws RemoteException remote exception
     * @throws DeviceServiceException device service exception
     */
    void run() throws RemoteException, DeviceServiceException;
}
