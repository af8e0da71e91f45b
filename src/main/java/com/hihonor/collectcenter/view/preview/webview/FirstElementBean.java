/*
 * Parcelable carrier for six string properties of one element: birthWidth, id, type, url, posterId
 * and poster. A Parcel is read back strictly in sequence, so the Parcel constructor and
 * writeToParcel must keep the same field order. A new field has to be added at the same position
 * in both. Instances from a Parcel come through CREATOR, which is delegated to ModelParcelCreator.
 */
package com.hihonor.collectcenter.view.preview.webview;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ModelParcelCreator;

public class FirstElementBean implements Parcelable {
    private String birthWidth;
    private String id;
    private String type;
    private String url;
    private String posterId;
    private String poster;
    public static final String UPLOAD_FILE_TYPE = "upload-file";
    /**
     * Parcelable requires a public static field named CREATOR; getCREATOR just returns it.
     */
    public static final Creator<FirstElementBean> CREATOR = new ModelParcelCreator(22);

    public static Creator<FirstElementBean> getCREATOR() {
        return CREATOR;
    }

    public String getPosterId() {
        return posterId;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setPosterId(String posterId) {
        this.posterId = posterId;
    }

    /**
     * The order here mirrors writeToParcel. Reading one field out of step would shift every later
     * value into the wrong property.
     */
    public FirstElementBean(Parcel parcel) {
        this.birthWidth = parcel.readString();
        this.id = parcel.readString();
        this.type = parcel.readString();
        this.url = parcel.readString();
        this.posterId = parcel.readString();
        this.poster = parcel.readString();
    }

    /**
     * Leaves every field null until its setter runs.
     */
    public FirstElementBean() {
    }

    public String getBirthWidth() {
        return birthWidth;
    }

    public void setBirthWidth(String birthWidth) {
        this.birthWidth = birthWidth;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "FirstElementBean{"
                + "birthWidth='" + birthWidth + '\''
                + ", id='" + id + '\''
                + ", type='" + type + '\''
                + ", url='" + url + '\''
                + ", posterId='" + posterId + '\''
                + ", poster='" + poster + '\'' + '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString both carry null, so unset fields come back as null.
        dest.writeString(birthWidth);
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(url);
        dest.writeString(posterId);
        dest.writeString(poster);
    }


}
