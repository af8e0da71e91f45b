/*
 * Rebuilds awareness and device-manager models from a Parcel, with the kind fixed at construction
 * choosing both which model createFromParcel reads and which array type newArray allocates. Three
 * kinds hand the parcel to the model's own Parcel constructor, one fills an empty instance through
 * readFromParcel, and four set public fields directly. An unknown kind is not rejected when the
 * creator is built; it throws IllegalArgumentException on the first call to either method.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.awareness.client.serviceInterface.AwarenessCollect;
import com.hihonor.awareness.client.serviceInterface.AwarenessFence;
import com.hihonor.awareness.client.serviceInterface.AwarenessRequest;
import com.hihonor.awareness.client.serviceInterface.AwarenessSnapshot;
import com.hihonor.awareness.client.serviceInterface.FenceState;
import com.hihonor.devicemanager.Action;
import com.hihonor.devicemanager.ActionData;
import com.hihonor.devicemanager.ActionModel;
import com.hihonor.devicemanager.device.CharacteristicWriteRequest;

import java.time.LocalDateTime;

/**
 * The Parcelable creator of the models named Action to CharacteristicWriteRequest, chosen by kind:
 * 2 Action, 3 ActionData, 4 ActionModel, 9 AwarenessCollect, 10 AwarenessFence, 13 AwarenessRequest, 14
 * AwarenessSnapshot, 21 CharacteristicWriteRequest. Each reads the fields in the order that the
 * model's writeToParcel writes them.
 */
public final class AwarenessParcelCreator implements Parcelable.Creator {
    /**
     * Should be one of the eight values handled in both switches; nothing checks it here.
     */
    public final int kind;

    public AwarenessParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 2:
                return new Action(parcel);
            case 3:
                return new ActionData(parcel);
            case 4:
                return new ActionModel(parcel);
            case 9: {
                AwarenessCollect collect = new AwarenessCollect();
                collect.key = parcel.readString();
                collect.type = parcel.readString();
                // Both bundles are read with this class's class loader, which is the loader used
                // when their contents are later unparcelled.
                collect.parameters = parcel.readBundle(getClass().getClassLoader());
                collect.extras = parcel.readBundle(getClass().getClassLoader());
                return collect;
            }
            case 10: {
                AwarenessFence fence = new AwarenessFence();
                fence.key = parcel.readString();
                fence.type = parcel.readString();
                fence.parameters = parcel.readBundle(getClass().getClassLoader());
                // Both times arrive through Java serialization; the cast throws ClassCastException
                // if the stream holds a different type.
                fence.startTime = (LocalDateTime) parcel.readSerializable();
                fence.endTime = (LocalDateTime) parcel.readSerializable();
                // The nested state is read with FenceState's own class loader rather than this
                // class's.
                fence.state = parcel.readParcelable(FenceState.class.getClassLoader());
                return fence;
            }
            case 13: {
                AwarenessRequest request = new AwarenessRequest();
                // Unlike the key and type models, this one reads a string, then the bundle, then a
                // second string, so reordering these reads would mix up envelopeName and
                // requestId.
                request.envelopeName = parcel.readString();
                request.parameters = parcel.readBundle(getClass().getClassLoader());
                request.requestId = parcel.readString();
                return request;
            }
            case 14: {
                AwarenessSnapshot snapshot = new AwarenessSnapshot();
                snapshot.key = parcel.readString();
                snapshot.type = parcel.readString();
                snapshot.parameters = parcel.readBundle(getClass().getClassLoader());
                return snapshot;
            }
            case 21: {
                CharacteristicWriteRequest request = new CharacteristicWriteRequest();
                // Unlike the other cases, the fields are filled by the model itself on an instance
                // built with no arguments.
                request.readFromParcel(parcel);
                return request;
            }
            default:
                throw new IllegalArgumentException("unknown awareness model kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // These cases mirror those of createFromParcel, so a new kind needs an entry in both
        // switches.
        switch (kind) {
            case 2:
                return new Action[size];
            case 3:
                return new ActionData[size];
            case 4:
                return new ActionModel[size];
            case 9:
                return new AwarenessCollect[size];
            case 10:
                return new AwarenessFence[size];
            case 13:
                return new AwarenessRequest[size];
            case 14:
                return new AwarenessSnapshot[size];
            case 21:
                return new CharacteristicWriteRequest[size];
            default:
                throw new IllegalArgumentException("unknown awareness model kind " + kind);
        }
    }
}
