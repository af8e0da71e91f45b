/*
 * Holds a response code and a list of contact records that Gson fills from JSON. Each record is
 * Parcelable and carries a name, a single phone and address, company, position and email fields,
 * plus lists of phone numbers and ContactAddress entries. writeToParcel and the Parcel constructor
 * must use the same ten-value order. Record identity uses only the name and the single phone
 * number.
 */
package com.hihonor.collectcenter.magicservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import unnamed.CollectPreferenceLogger;

/**
 * The fields code and data have no annotations, so Gson maps them from JSON keys with the same
 * names.
 */
public class ContactBean {
    private String code;
    private List<DataBean> data;

    public static class DataBean implements Parcelable {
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
        @SerializedName("address")
        private String address;
        @SerializedName("addressType")
        private int addressType;
        @SerializedName("addresses")
        private List<ContactAddress> addresses;
        @SerializedName("company")
        private String company;
        /**
         * Maps the JSON key "name" to contactName.
         */
        @SerializedName("name")
        private String contactName;
        @SerializedName("email")
        private String email;
        /**
         * When the key is missing, Gson's use of the no-argument constructor keeps this
         * initializer value of false.
         */
        @SerializedName("hasInsertContact")
        private boolean hasInsertContact = false;
        @SerializedName("phoneNumbers")
        private List<String> phoneNumbers;
        /**
         * Maps the JSON key "phone" to phoneNumber, which is separate from the phoneNumbers list.
         */
        @SerializedName("phone")
        private String phoneNumber;
        @SerializedName("position")
        private String position;

        /**
         * Reads the ten values in exactly the order writeToParcel writes them. Adding a field
         * means changing both methods at the same position.
         */
        public DataBean(Parcel in) {
            this.contactName = in.readString();
            this.phoneNumber = in.readString();
            // The boolean travels as a byte, and any non-zero value reads as true.
            this.hasInsertContact = in.readByte() != 0;
            this.address = in.readString();
            this.company = in.readString();
            this.position = in.readString();
            this.email = in.readString();
            this.addressType = in.readInt();
            // A list written as null comes back as null, not empty, so callers must null-check
            // both lists.
            this.phoneNumbers = in.createStringArrayList();
            this.addresses = in.createTypedArrayList(ContactAddress.CREATOR);
        }

        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getContactName() {
            return this.contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getPhoneNumber() {
            return this.phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public boolean isHasInsertContact() {
            return this.hasInsertContact;
        }

        public void setHasInsertContact(boolean hasInsertContact) {
            this.hasInsertContact = hasInsertContact;
        }

        public String getAddress() {
            return this.address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getAddressType() {
            return this.addressType;
        }

        public void setAddressType(int addressType) {
            this.addressType = addressType;
        }

        public String getCompany() {
            return this.company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getPosition() {
            return this.position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getEmail() {
            return this.email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public List<String> getPhoneNumbers() {
            return this.phoneNumbers;
        }

        public void setPhoneNumbers(List<String> phoneNumbers) {
            this.phoneNumbers = phoneNumbers;
        }

        public List<ContactAddress> getAddresses() {
            return this.addresses;
        }

        public void setAddresses(List<ContactAddress> addresses) {
            this.addresses = addresses;
        }

        /**
         * The finishing brace and the addresses list are passed to
         * CollectPreferenceLogger.appendList, and its result is returned.
         */
        public String toString() {
            StringBuilder dataBean = new StringBuilder();
            dataBean.append("DataBean{contactName='");
            dataBean.append(this.contactName);
            dataBean.append("', phoneNumber='");
            dataBean.append(this.phoneNumber);
            dataBean.append("', hasInsertContact=");
            dataBean.append(this.hasInsertContact);
            dataBean.append(", address='");
            dataBean.append(this.address);
            dataBean.append("', addressType=");
            dataBean.append(this.addressType);
            dataBean.append(", company='");
            dataBean.append(this.company);
            dataBean.append("', position='");
            dataBean.append(this.position);
            dataBean.append("', email='");
            dataBean.append(this.email);
            dataBean.append("', phoneNumbers=");
            dataBean.append(this.phoneNumbers);
            dataBean.append(", addresses=");
            return CollectPreferenceLogger.appendList(dataBean, this.addresses, '}');
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.contactName);
            dest.writeString(this.phoneNumber);
            // Parcel here carries the boolean as byte 1 or 0, which the constructor reads back.
            dest.writeByte(this.hasInsertContact ? (byte) 1 : (byte) 0);
            dest.writeString(this.address);
            dest.writeString(this.company);
            dest.writeString(this.position);
            dest.writeString(this.email);
            dest.writeInt(this.addressType);
            dest.writeStringList(this.phoneNumbers);
            dest.writeTypedList(this.addresses);
        }

        /**
         * Only contactName and phoneNumber are compared, so records that differ only in email,
         * company or addresses are equal. The getClass check excludes subclasses.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            DataBean dataBean = (DataBean) obj;
            return Objects.equals(this.contactName, dataBean.contactName) && Objects.equals(this.phoneNumber, dataBean.phoneNumber);
        }

        /**
         * Hashes the same two fields as equals, so hash-based de-duplication keys on name plus
         * phone.
         */
        public int hashCode() {
            return Objects.hash(this.contactName, this.phoneNumber);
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
