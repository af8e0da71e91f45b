/*
 * A Binder interface whose calls add to and remove from a list, attach a session by binder, and
 * query status, enabled state and session count; each call may throw RemoteException.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteService extends IInterface {
  int addToList(int id, String name) throws RemoteException;

  void attachSession(IBinder binder, int id, int type, String name) throws RemoteException;

  int getSessionCount() throws RemoteException;

  boolean isEnabled(int id) throws RemoteException;

  int queryStatus(String name) throws RemoteException;

  void removeFromList(int id, String name) throws RemoteException;
}
