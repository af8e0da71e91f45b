/*
 * A Binder stub receives the result of an app info query over IPC and hands it to a waiting
 * FutureTask. The constructor registers the listener's descriptor. onTransact turns the incoming
 * Bundle into an AppInfoListResponse, stores it on the PowerKitConnection, and then runs that
 * connection's future. Only kind 1 is handled; any other kind reports the transaction as
 * unhandled.
 */
package unnamed;

// The query-result listener kind (1) of CallbackStub, which nothing in the app builds: the market's
// app info query is answered through AppInfoCallback and ResultHolder instead. The constructor and
// the onTransact case were moved here unchanged; CallbackStub keeps case 1 as the Binder default.
// This file stays out of the build (see README).

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.FutureTask;

@SuppressWarnings({"rawtypes", "unused", "unchecked"})
public abstract class CallbackStubUnreached extends android.os.Binder {
    // Must hold a PowerKitConnection whenever kind is 1, because onTransact casts it without
    // checking.
    public Object callback; // CallbackStub.callback
    public int kind; // CallbackStub.kind

    // (CallbackStub constructor)
    public CallbackStubUnreached(DownloadInstallService downloadInstallService, PowerKitConnection powerKitConnection) {
        // Kind 1 selects the query-result branch of onTransact; downloadInstallService is not
        // kept.
        this.kind = 1;
        this.callback = powerKitConnection;
        // The same descriptor string is checked by enforceInterface and returned for
        // INTERFACE_TRANSACTION in onTransact.
        attachInterface(this, "com.hihonor.dlinstall.ipc.IQueryResultListener");
    }

    // (case of CallbackStub.onTransact)
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        AppInfoListResponse response;
        String statusString;
        String messageString;
        int i = code;
        Parcel parcel = data;
        Parcel parcel2 = reply;
        int i2 = flags;
        switch (this.kind) {
            case 1:
                switch (i) {
                    case 1:
                        // Rejects, before anything is read, a parcel whose caller wrote a
                        // different interface token.
                        parcel.enforceInterface("com.hihonor.dlinstall.ipc.IQueryResultListener");
                        // A leading int says whether a Bundle follows: 0 means null, and any other
                        // value means the Bundle is unparcelled next.
                        Bundle bundle = parcel.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(parcel) : null;
                        PowerKitConnection powerKitConnection = (PowerKitConnection) this.callback;
                        // Every path below stores result before running the future, so whatever
                        // reads result once the future completes sees the new value.
                        FutureTask futureTask = (FutureTask) powerKitConnection.future;
                        if (bundle == null) {
                            DescriptorResolver2.info("DownloadInstallService", "handleDownloadAppInfoResult: data = null");
                            // A missing Bundle yields code -1 with an empty list.
                            powerKitConnection.result = new AppInfoListResponse(-1, "handleDownloadAppInfoResult: data = null", new ArrayList());
                            futureTask.run();
                        } else {
                            ArrayList<Bundle> parcelableArrayList = bundle.getParcelableArrayList("key_download_app_info_list");
                            String string = bundle.getString("key_app_info_list_msg");
                            int i3 = bundle.getInt("key_app_info_list_code");
                            // An absent or empty list also yields code -1, and the service's own
                            // code and message are dropped.
                            if (parcelableArrayList == null || parcelableArrayList.size() == 0) {
                                statusString = "DownloadInstallService";
                                messageString = "handleDownloadAppInfoResult: statusBundleList = null";
                                DescriptorResolver2.info(statusString, messageString);
                                response = new AppInfoListResponse((int) -1, messageString, new ArrayList<AppInfo>());
                                powerKitConnection.result = response;
                                futureTask.run();
                            } else {
                                ArrayList arrayList = new ArrayList();
                                for (Bundle bundle2 : parcelableArrayList) {
                                    String string2 = bundle2.getString("key_pkg_name");
                                    // Entries without a package name are skipped. Kept entries
                                    // carry their string fields even when null, and the version
                                    // code falls back to 0 when absent.
                                    if (!TextUtils.isEmpty(string2)) {
                                        arrayList.add(new AppInfo(string2, bundle2.getString("key_app_name"), bundle2.getString("key_icon_url"), bundle2.getInt("key_version_code"), bundle2.getString("key_app_size"), bundle2.getString("key_version_name")));
                                    }
                                }
                                // Example: three entries, one lacking key_pkg_name, give the
                                // service's code and message with two AppInfo items. If all three
                                // lack it, the list is empty but the code stays the service's code
                                // rather than -1.
                                response = new AppInfoListResponse(i3, string, arrayList);
                                powerKitConnection.result = response;
                                futureTask.run();
                            }
                        }
                        // The reply holds only the no-exception marker; the answer itself travels
                        // through the future.
                        parcel2.writeNoException();
                        return true;
                    case IBinder.INTERFACE_TRANSACTION:
                        parcel2.writeString("com.hihonor.dlinstall.ipc.IQueryResultListener");
                        return true;
                    default:
                        // Any other transaction code gets Binder's default handling.
                        return super.onTransact(i, parcel, parcel2, i2);
                }
        }
        // Reached only when kind is not 1, and reports the transaction as unhandled.
        return false;
    }
}
