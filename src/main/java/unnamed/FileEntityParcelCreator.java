/*
 * Turns Parcel bytes back into file service entity objects and allocates typed arrays of them,
 * both switching on the kind fixed at construction. createFromParcel reads fields strictly in
 * sequence with no tags, so adding, removing or reordering a field on the writing side shifts
 * every later read.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.ddmp.file.entity.BatchAttachVolumeInfo;
import com.hihonor.ddmp.file.entity.CheckFileLakeAvailableInfo;
import com.hihonor.ddmp.file.entity.ClientInfo;
import com.hihonor.ddmp.file.entity.FSType;
import com.hihonor.ddmp.file.entity.Strategy;

import java.util.HashMap;

/**
 * Parcel creator for the file service entities, chosen by kind: 17 builds BatchAttachVolumeInfo,
 * 25 ClientInfo, 23 (and any other kind) CheckFileLakeAvailableInfo. Each reads in its writeToParcel order.
 */
public final class FileEntityParcelCreator implements Parcelable.Creator {
    public final int kind;

    public FileEntityParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 17: {
                BatchAttachVolumeInfo info = new BatchAttachVolumeInfo();
                info.volumeName = parcel.readString();
                info.sourcePath = parcel.readString();
                info.targetPath = parcel.readString();
                // The bundle is read with this class's loader. A null bundle leaves extras an
                // empty HashMap, so info.extras is never null after this branch.
                Bundle bundle = parcel.readBundle(FileEntityParcelCreator.class.getClassLoader());
                HashMap extras = new HashMap();
                if (bundle != null) {
                    for (String key : bundle.keySet()) {
                        extras.put(key, bundle.get(key));
                    }
                }
                info.extras = extras;
                // fsType and strategy are each read with their own class's loader.
                info.fsType = (FSType) parcel.readParcelable(FSType.class.getClassLoader());
                info.strategy = (Strategy) parcel.readParcelable(Strategy.class.getClassLoader());
                info.binder = parcel.readStrongBinder();
                info.remotePath = parcel.readString();
                return info;
            }
            case 25: {
                // Read in ClientInfo's writeToParcel order: busId, packageName, version, binder.
                ClientInfo info = new ClientInfo();
                info.busId = parcel.readString();
                info.packageName = parcel.readString();
                info.version = parcel.readInt();
                info.clientBinder = parcel.readStrongBinder();
                return info;
            }
            default:
                // The field order for this type is kept in its Parcel constructor, not here.
                return new CheckFileLakeAvailableInfo(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // This must return the same element type as createFromParcel for the same kind. For
        // example, kind 25 with size 3 gives a ClientInfo[3] of nulls.
        switch (this.kind) {
            case 17:
                return new BatchAttachVolumeInfo[size];
            case 25:
                return new ClientInfo[size];
            default:
                return new CheckFileLakeAvailableInfo[size];
        }
    }
}
