/*
 * Switches on taskType to build a result from argument and source: type 2 turns a file path into a
 * size label, type 5 passes an asset name to LottieCompositionFactory.b, and any other type
 * registers a callback with a download-install remote service over a raw binder transaction.
 * Argument and source are read once at the top and cast in each case to the type that case
 * expects, so a caller must pair each type with matching objects or the cast throws
 * ClassCastException. Only type 2 returns the empty-string default.
 */
package unnamed;

// Kinds of WorkTaskCallable that nothing in the app builds: type 2 (file size text for LogicUtils),
// type 5 (lottie composition lookup, through the library's internal LottieCompositionFactory.a/b and
// LottieAnimationView.O) and the default branch (DownloadInstallService connection). Only types 1, 3
// and 4 are constructed. Their bodies were moved here unchanged; this file stays out of the build
// (see README).

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.collectcenter.fileprovider.CopyResultBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public abstract class WorkTaskCallableUnreached {
    // Chooses the branch of call(); every value other than 2 and 5 takes the default branch.
    public int taskType;     // WorkTaskCallable.taskType
    public Object argument;  // WorkTaskCallable.argument
    public Object source;    // WorkTaskCallable.source

    // (cases of WorkTaskCallable.call)
    public final Object call() throws RemoteException {
        Object arg = this.argument;
        Object src = this.source;
        String result = "";
        switch (taskType) {
            case 2:
                ((LogicUtils) src).getClass();
                String path = (String) arg;
                if (!TextUtils.isEmpty(path)) {
                    long length = 0;
                    // Paths that ExportUtils places in private or Android data are not sized with
                    // File; their size comes from the file-info provider's "getPrivate" reply
                    // instead.
                    if (!ExportUtils.isInPrivateData(path) && !ExportUtils.isInAndroidData(path)) {
                        // File.length gives 0 for a missing file, which leaves the result "".
                        length = new File(path).length();
                    } else {
                        ArrayList<String> pathList = new ArrayList<>();
                        pathList.add(path);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("filePathList", pathList);
                        bundle.putString("action", "android.intent.action.VIEW");
                        Bundle bundleCall = CollectCenterApplication.baseInstance.getContentResolver().call(Uri.parse("content://com.hihonor.filemanagercenter.fileInfoProvider"), "getPrivate", (String) null, bundle);
                        // A null bundle, a reply Gson cannot parse, or an empty result list leaves
                        // length at 0, so the label stays "".
                        if (bundleCall != null) {
                            String string = bundleCall.getString("result");
                            try {
                                CopyResultBean copyResultBean = (CopyResultBean) new Gson().fromJson(string, CopyResultBean.class);
                                if (copyResultBean == null || copyResultBean.getResult() == null || copyResultBean.getResult().isEmpty()) {
                                    Logger4.warn("LogicUtils", "bean is null,return");
                                } else {
                                    // Only the first result item counts, and only when it has a
                                    // non-empty destination path.
                                    CopyResultBean.ResultItem resultItem = (CopyResultBean.ResultItem) copyResultBean.getResult().get(0);
                                    if (resultItem != null && !TextUtils.isEmpty(resultItem.getDestPath())) {
                                        length = resultItem.getFileSize();
                                    }
                                }
                            } catch (Exception e) {
                                Logger4.error("LogicUtils", "JSON conversion to object failed");
                            }
                        }
                    }
                    if (((int) length) != 0) {
                        // Integer division rounds down: 1024 bytes gives "1024B", 1025 gives a KB
                        // quotient of 1, 1048576 gives a KB quotient of 1024, and 3000000 gives an
                        // MB quotient of 2.
                        if (length > 1024 && length <= 1048576) {
                            result = StringHelper.concat(new StringBuilder(), length / 1024, "KB");
                        } else if (length > 1048576) {
                            result = StringHelper.concat(new StringBuilder(), length / 1048576, "MB");
                        } else {
                            result = length + "B";
                        }
                    }
                }
                return result;
            case 5:
                LottieAnimationView lottieAnimationView = (LottieAnimationView) src;
                // When O is set, b also gets the key "asset_" plus the name; otherwise it gets
                // null.
                if (lottieAnimationView.O) {
                    Context context3 = lottieAnimationView.getContext();
                    HashMap map2 = LottieCompositionFactory.a;
                    return LottieCompositionFactory.b(context3, (String) arg, "asset_" + arg);
                }
                return LottieCompositionFactory.b(lottieAnimationView.getContext(), (String) arg, null);
            default:
                DownloadInstallService downloadInstallService = (DownloadInstallService) src;
                // Without a remote service only the error is logged; the handler message and
                // linkToDeath below still run.
                if (downloadInstallService.remoteService != null) {
                    AsyncLogger inst = AsyncLogger.getInstance();
                    DownloadInstallCallback callback = new DownloadInstallCallback(downloadInstallService, inst);
                    IDownloadInstallService remoteService = downloadInstallService.remoteService;
                    String hostPackageName = downloadInstallService.context.getPackageName();
                    DownloadInstallServiceProxy proxy = (DownloadInstallServiceProxy) remoteService;
                    proxy.getClass();
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        // The request parcel for transaction code 1 holds the interface token,
                        // then the host package name, then the callback binder.
                        data.writeInterfaceToken("com.hihonor.dlinstall.ipc.IDownloadInstallService");
                        data.writeString(hostPackageName);
                        data.writeStrongBinder(callback);
                        if (!proxy.remote.transact(1, data, reply, 0)) {
                            int defaultImpl = DownloadInstallServiceStub.defaultImplState;
                        }
                        // Throws any exception the remote side wrote into the reply; the finally
                        // block recycles both parcels either way.
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } else {
                    Logger.error("DownloadInstallService", "onServiceConnected: remoteService is null");
                }
                // Message 3 goes to the service's handler on both paths, before the service is
                // registered to hear of the binder's death.
                downloadInstallService.handler.obtainMessage(3).sendToTarget();
                ((IBinder) arg).linkToDeath(downloadInstallService, 0);
                return null;
        }
    }
}
