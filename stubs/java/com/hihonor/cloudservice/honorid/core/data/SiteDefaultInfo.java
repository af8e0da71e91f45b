// Stand-in for the HONOR ID account SDK's SiteDefaultInfo (outside code, no registry serves it): the default account
// site of a country.
package com.hihonor.cloudservice.honorid.core.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcels countryCode, siteId, siteDomain in that order; siteName is not carried, so a parcelled
 * copy has it empty.
 */
public class SiteDefaultInfo implements Parcelable {
    public static final Parcelable.Creator<SiteDefaultInfo> CREATOR = new Parcelable.Creator<SiteDefaultInfo>() {
        @Override
        public SiteDefaultInfo createFromParcel(Parcel source) {
            SiteDefaultInfo obj = new SiteDefaultInfo();
            obj.countryCode = source.readString();
            obj.siteId = source.readString();
            obj.siteDomain = source.readString();
            return obj;
        }

        @Override
        public SiteDefaultInfo[] newArray(int size) {
            return new SiteDefaultInfo[size];
        }
    };

    public String countryCode = "";
    public String siteId = "";
    public String siteDomain = "";
    public String siteName = "";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryCode);
        dest.writeString(siteId);
        dest.writeString(siteDomain);
    }
}
