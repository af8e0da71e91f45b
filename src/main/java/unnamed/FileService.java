package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.hihonor.ddmp.file.entity.BatchAttachVolumeInfo;
import com.hihonor.ddmp.file.entity.ClientInfo;
import com.hihonor.ddmp.file.entity.GetAttachablePathsInfo;
import com.hihonor.ddmp.file.entity.InitConfig;
import com.hihonor.ddmp.file.entity.VisibleWhitelistInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * The com.hihonor.ddmp.file.IFileService binder interface that FileOceanClient calls; FileServiceProxy
 * sends each call to the bound service.
 */
public interface FileService extends IInterface {
    String DESCRIPTOR = "com.hihonor.ddmp.file.IFileService";

    /** Attaches each source path of the batch; returns the service's value per local path. */
    Map attachVolumes(BatchAttachVolumeInfo info) throws RemoteException;

    ArrayList getAttachablePaths(GetAttachablePathsInfo info) throws RemoteException;

    /** Returns an ErrorCode number. */
    int setVisibleWhitelist(VisibleWhitelistInfo info) throws RemoteException;

    void initConfig(InitConfig config) throws RemoteException;

    void registerClient(ClientInfo clientInfo) throws RemoteException;

    void unregisterClient(ClientInfo clientInfo) throws RemoteException;
}
