/*
 * Rebuilds a model from a parcel. The kind fixed at construction decides both which model
 * createFromParcel builds and which array type newArray allocates, so the two switches have to
 * name the same kinds. Some models read themselves, through a Parcel constructor or
 * readFromParcel. Others are filled field by field here, where the order of reads must match the
 * order of writes. Any kind outside the handled eight makes both methods throw
 * IllegalArgumentException.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.awareness.client.serviceInterface.PoiData;
import com.hihonor.devicemanager.ErrorCode;
import com.hihonor.devicemanager.ProductModel;
import com.hihonor.devicemanager.Property;
import com.hihonor.devicemanager.PropertyModel;
import com.hihonor.devicemanager.device.PropertyGetRequest;
import com.hihonor.devicemanager.device.PropertySubRequest;
import com.hihonor.devicemanager.device.PropertyUnsubRequest;
import com.hihonor.devicemanager.device.ProxyRegisterRequest;

import java.util.HashMap;

/**
 * The Parcelable creator of the models named PoiData to ProxyRegisterRequest, chosen by kind: 5
 * PoiData, 8 ProductModel, 10 Property, 11 PropertyGetRequest, 12 PropertyModel, 13
 * PropertySubRequest, 14 PropertyUnsubRequest, 15 ProxyRegisterRequest. Each reads the fields in the
 * order that the model's writeToParcel writes them.
 */
public final class IndexedParcelCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The loader of this creator's class. Kinds 13 and 14 pass it to readHashMap, which uses
        // it to unmarshal the map values.
        ClassLoader loader = getClass().getClassLoader();
        switch (kind) {
            case 5: {
                PoiData poi = new PoiData();
                poi.poiName = parcel.readString();
                poi.bigCategory = parcel.readString();
                poi.midCategory = parcel.readString();
                poi.subCategory = parcel.readString();
                // The two doubles come after all four strings. Reading them earlier would shift
                // every later field.
                poi.latitude = parcel.readDouble();
                poi.longitude = parcel.readDouble();
                return poi;
            }
            case 8:
                return new ProductModel(parcel);
            case 10:
                return new Property(parcel);
            case 11: {
                PropertyGetRequest request = new PropertyGetRequest();
                // PropertyGetRequest reads its own fields, unlike kinds 13 and 14 below, whose
                // four fields are read here in the same order each time.
                request.readFromParcel(parcel);
                return request;
            }
            case 12:
                return new PropertyModel(parcel);
            case 13: {
                PropertySubRequest request = new PropertySubRequest();
                request.deviceId = parcel.readString();
                request.properties = parcel.readHashMap(loader);
                request.subscriber = parcel.readString();
                // A nested Parcelable is found by class name through the given loader, so
                // ErrorCode's own loader is passed rather than the one above.
                request.errorCode = parcel.readParcelable(ErrorCode.class.getClassLoader());
                return request;
            }
            case 14: {
                PropertyUnsubRequest request = new PropertyUnsubRequest();
                request.deviceId = parcel.readString();
                request.properties = parcel.readHashMap(loader);
                request.subscriber = parcel.readString();
                request.errorCode = parcel.readParcelable(ErrorCode.class.getClassLoader());
                return request;
            }
            case 15: {
                ProxyRegisterRequest request = new ProxyRegisterRequest();
                request.serviceName = parcel.readString();
                // The callback travels as a binder object, not as flat data, so it is read with
                // readStrongBinder.
                request.callback = parcel.readStrongBinder();
                return request;
            }
            default:
                // Reached only when the creator was built with a kind it does not handle, for
                // example 6 or 9.
                throw new IllegalArgumentException("unknown model kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Returns an array typed as the same model createFromParcel builds for this kind, so a
        // typed array read from a parcel can hold the results.
        switch (kind) {
            case 5:
                return new PoiData[size];
            case 8:
                return new ProductModel[size];
            case 10:
                return new Property[size];
            case 11:
                return new PropertyGetRequest[size];
            case 12:
                return new PropertyModel[size];
            case 13:
                return new PropertySubRequest[size];
            case 14:
                return new PropertyUnsubRequest[size];
            case 15:
                return new ProxyRegisterRequest[size];
            default:
                // Throws for the same kinds that createFromParcel rejects.
                throw new IllegalArgumentException("unknown model kind " + kind);
        }
    }
}
