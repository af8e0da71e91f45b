/*
 * Describes a product as parsed from JSON: id, basic info, title, description, version, and the
 * list of ServiceModel entries that make up its services. It parcels the strings and the list in
 * one fixed order, and toString prints only the id and the version.
 */
package com.hihonor.devicemanager;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseModel;
import unnamed.IndexedParcelCreator;

public class ProductModel extends BaseModel implements Parcelable {
    @JSONField(name = "prdID")
    private String productId;

    @JSONField(name = "basicInfo")
    private String basicInfo;

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "description")
    private String description;

    @JSONField(name = "serviceList")
    private List<ServiceModel> serviceModelList;

    @JSONField(name = "version")
    private String version;

    /**
     * The empty list assigned first is replaced by whatever readArrayList returns, which is null
     * if a null list was written. ServiceModel's class loader is passed so the list elements can
     * be recreated as ServiceModel.
     */
    public ProductModel(Parcel parcel) {
        this.serviceModelList = new ArrayList<>();
        this.productId = parcel.readString();
        this.basicInfo = parcel.readString();
        this.title = parcel.readString();
        this.description = parcel.readString();
        this.serviceModelList = parcel.readArrayList(ServiceModel.class.getClassLoader());
        this.version = parcel.readString();
    }

    public static final Creator<ProductModel> CREATOR = new IndexedParcelCreator(8);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "{prodId=" + this.productId + ", ver=" + this.version + "}";
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.productId);
        dest.writeString(this.basicInfo);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeList(this.serviceModelList);
        dest.writeString(this.version);
    }
}
