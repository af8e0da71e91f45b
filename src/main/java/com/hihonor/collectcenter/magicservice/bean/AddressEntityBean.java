/*
 * Holds a response code and a list of address entries that Gson fills from JSON. Each entry is
 * Parcelable and carries three strings. It writes them to a Parcel and reads them back in the same
 * fixed order. Entries compare equal when all three strings match, and null fields are handled by
 * Objects.equals and Objects.hash.
 */
package com.hihonor.collectcenter.magicservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class AddressEntityBean {
    private String code;
    /**
     * Stays null when the JSON has no "data" key.
     */
    private List<DataBean> data;

    public static class DataBean implements Parcelable {
        /**
         * Android uses this to rebuild entries from a Parcel. It delegates to the Parcel
         * constructor.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel parcel) {
                return new DataBean(parcel);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
        @SerializedName("addName")
        private String addName;
        /**
         * Gson matches the JSON key exactly, so the spelling "catgory" must stay as written.
         */
        @SerializedName("catgory")
        private String catgory;
        /**
         * Maps the JSON key "detail" to a field with a different name.
         */
        @SerializedName("detail")
        private String detailAdd;

        /**
         * The read order must mirror writeToParcel (detailAdd, addName, catgory). Reordering
         * either side would silently put strings into the wrong fields.
         */
        public DataBean(Parcel in) {
            this.detailAdd = in.readString();
            this.addName = in.readString();
            this.catgory = in.readString();
        }

        /**
         * The no-argument constructor lets Gson and callers create an empty entry.
         */
        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getDetailAdd() {
            return this.detailAdd;
        }

        public void setDetailAdd(String detailAdd) {
            this.detailAdd = detailAdd;
        }

        public String getAddName() {
            return this.addName;
        }

        public void setAddName(String addName) {
            this.addName = addName;
        }

        public String getCatgory() {
            return this.catgory;
        }

        public void setCatgory(String catgory) {
            this.catgory = catgory;
        }

        public String toString() {
            return "DataBean{detailAdd='" + this.detailAdd + "', addName='" + this.addName + "', catgory='" + this.catgory + "'}";
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.detailAdd);
            dest.writeString(this.addName);
            dest.writeString(this.catgory);
        }

        /**
         * Uses instanceof, so a null argument fails and a subclass instance can compare equal. All
         * three fields take part.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DataBean)) {
                return false;
            }
            DataBean dataBean = (DataBean) obj;
            return Objects.equals(this.detailAdd, dataBean.detailAdd) && Objects.equals(this.addName, dataBean.addName) && Objects.equals(this.catgory, dataBean.catgory);
        }

        /**
         * Hashes the same three fields that equals compares, keeping the two consistent.
         */
        public int hashCode() {
            return Objects.hash(this.detailAdd, this.addName, this.catgory);
        }
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return this.data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
