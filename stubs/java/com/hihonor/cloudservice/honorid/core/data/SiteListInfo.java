// Stand-in for the HONOR ID account SDK's SiteListInfo (outside code, no registry serves it): one account site and
// what it supports.
package com.hihonor.cloudservice.honorid.core.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcels every field in declaration order, languageList as a string list; createFromParcel must
 * read them in the same order, since a skipped or swapped field shifts every later read.
 * languageList is filled into the new object's own empty list.
 */
public class SiteListInfo implements Parcelable {
    public static final Parcelable.Creator<SiteListInfo> CREATOR = new Parcelable.Creator<SiteListInfo>() {
        @Override
        public SiteListInfo createFromParcel(Parcel source) {
            SiteListInfo obj = new SiteListInfo();
            obj.siteId = source.readInt();
            obj.countryCode = source.readString();
            obj.countryName = source.readString();
            obj.siteType = source.readInt();
            obj.loginFlag = source.readInt();
            obj.registerFlag = source.readInt();
            obj.phoneFlag = source.readInt();
            obj.emailFlag = source.readInt();
            obj.siteDomain = source.readString();
            obj.realNameFlag = source.readInt();
            obj.ageFlag = source.readInt();
            obj.languageCode = source.readString();
            source.readStringList(obj.languageList);
            obj.defaultSite = source.readInt();
            obj.serviceUrl = source.readString();
            obj.privacyUrl = source.readString();
            obj.displayOrder = source.readInt();
            obj.siteStatus = source.readInt();
            obj.siteVersion = source.readInt();
            obj.regionFlag = source.readInt();
            obj.extraFlag = source.readInt();
            return obj;
        }

        @Override
        public SiteListInfo[] newArray(int size) {
            return new SiteListInfo[size];
        }
    };

    public int siteId;
    public String countryCode;
    public String countryName;
    public int siteType;
    public int loginFlag;
    public int registerFlag;
    public int phoneFlag;
    public int emailFlag;
    public String siteDomain;
    public int realNameFlag;
    public int ageFlag;
    public String languageCode;
    public List<String> languageList = new ArrayList<>();
    public int defaultSite;
    public String serviceUrl;
    public String privacyUrl;
    public int displayOrder;
    public int siteStatus;
    public int siteVersion;
    public int regionFlag;
    public int extraFlag;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(siteId);
        dest.writeString(countryCode);
        dest.writeString(countryName);
        dest.writeInt(siteType);
        dest.writeInt(loginFlag);
        dest.writeInt(registerFlag);
        dest.writeInt(phoneFlag);
        dest.writeInt(emailFlag);
        dest.writeString(siteDomain);
        dest.writeInt(realNameFlag);
        dest.writeInt(ageFlag);
        dest.writeString(languageCode);
        dest.writeStringList(languageList);
        dest.writeInt(defaultSite);
        dest.writeString(serviceUrl);
        dest.writeString(privacyUrl);
        dest.writeInt(displayOrder);
        dest.writeInt(siteStatus);
        dest.writeInt(siteVersion);
        dest.writeInt(regionFlag);
        dest.writeInt(extraFlag);
    }
}
