/*
 * Holds 38 account-profile strings that move between processes as a Parcelable and can also go
 * through Java serialization. Values come in only through the static setters, each of which takes
 * the target object and assigns one field. There are no getters, so values leave only through
 * writeToParcel, toString or serialization. writeToParcel writes every field once, in a fixed
 * order that is not declaration order, so whatever reads the parcel, such as the creator built
 * with 21, must read in that same order. toString masks some values and appends a derived
 * userType.
 */
package com.hihonor.honorid.core.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import unnamed.ParcelableCreatorByType;
import unnamed.SensitiveLog;

/**
 *  userinfo
 */
public class UserInfo implements Parcelable, Serializable {

    /**
     * the Creator for UserInfo
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new ParcelableCreatorByType(21);

    /**
     * All 38 fields are Strings with no initial value, so each stays null until its setter runs; a
     * null is written to the parcel as a null string and printed as null by toString.
     */
    private String nickName;

    private String uniqueNickName;

    private String languageCode;

    private String firstName;

    private String lastName;

    private String userState;

    private String gender;

    private String birthDate;

    private String address;

    private String occupation;

    private String headPictureUrl;

    private String nationalCode;

    private String province;

    private String city;

    private String passwordPrompt;

    private String extraInfo;

    private String cloudAccount;

    private String serviceFlag;

    private String userValidStatus;

    private String inviterUserId;

    private String inviter;

    private String updateTime;

    private String loginUserName;

    private String loginUserNameFlag;

    private String userStatusFlags;

    private String twoStepVerify;

    private String twoStepTime;

    private String resetPasswdMode;

    private String userSign;

    private String loginNotice;

    /**
     * guardianUserId and guardianAccount are masked in toString, but together they decide the
     * userType it reports.
     */
    private String guardianUserId;

    private String guardianAccount;

    /**
     * The three ctf fields are declared as type, verify flag, code, yet they are written to the
     * parcel in the reverse order.
     */
    private String ctfType;

    private String ctfVerifyFlag;

    private String ctfCode;

    private String serviceCountryCode;

    private String age;

    private String ageGroupFlag;

    /**
     *  setNickName
     */
    public static void setNickName(UserInfo info, String value) {
        // Each static setter takes the object to change as its first argument instead of acting on
        // this. A null info throws NullPointerException on the assignment. The value is stored
        // without a copy, trim or check, so null and empty strings are kept exactly as given.
        info.nickName = value;
    }

    /**
     *  setBirthDate
     */
    public static void setBirthDate(UserInfo info, String value) {
        info.birthDate = value;
    }

    /**
     *  setUniqueNickName
     */
    public static void setUniqueNickName(UserInfo info, String value) {
        info.uniqueNickName = value;
    }

    /**
     *  setOccupation
     */
    public static void setOccupation(UserInfo info, String value) {
        info.occupation = value;
    }

    /**
     *  setExtraInfo
     */
    public static void setExtraInfo(UserInfo info, String value) {
        // extraInfo appears in toString under the label mscrtdanws rather than under its own name.
        info.extraInfo = value;
    }

    /**
     *  setPasswordPrompt
     */
    public static void setPasswordPrompt(UserInfo info, String value) {
        info.passwordPrompt = value;
    }

    /**
     *  setProvince
     */
    public static void setProvince(UserInfo info, String value) {
        info.province = value;
    }

    /**
     *  setServiceFlag
     */
    public static void setServiceFlag(UserInfo info, String value) {
        info.serviceFlag = value;
    }

    /**
     *  setUserState
     */
    public static void setUserState(UserInfo info, String value) {
        info.userState = value;
    }

    /**
     *  setUserValidStatus
     */
    public static void setUserValidStatus(UserInfo info, String value) {
        info.userValidStatus = value;
    }

    /**
     *  setInviterUserId
     */
    public static void setInviterUserId(UserInfo info, String value) {
        info.inviterUserId = value;
    }

    /**
     *  setInviter
     */
    public static void setInviter(UserInfo info, String value) {
        info.inviter = value;
    }

    /**
     *  setCity
     */
    public static void setCity(UserInfo info, String value) {
        info.city = value;
    }

    /**
     *  setUpdateTime
     */
    public static void setUpdateTime(UserInfo info, String value) {
        // updateTime is kept as an unparsed string; no format is checked here.
        info.updateTime = value;
    }

    /**
     *  setCtfCode
     */
    public static void setCtfCode(UserInfo info, String value) {
        info.ctfCode = value;
    }

    /**
     *  setLoginUserName
     */
    public static void setLoginUserName(UserInfo info, String value) {
        info.loginUserName = value;
    }

    /**
     *  setCtfType
     */
    public static void setCtfType(UserInfo info, String value) {
        info.ctfType = value;
    }

    /**
     *  setCtfVerifyFlag
     */
    public static void setCtfVerifyFlag(UserInfo info, String value) {
        info.ctfVerifyFlag = value;
    }

    /**
     *  setServiceCountryCode
     */
    public static void setServiceCountryCode(UserInfo info, String value) {
        info.serviceCountryCode = value;
    }

    /**
     *  setLoginUserNameFlag
     */
    public static void setLoginUserNameFlag(UserInfo info, String value) {
        info.loginUserNameFlag = value;
    }

    /**
     *  setAge
     */
    public static void setAge(UserInfo info, String value) {
        // age is kept as text, not a number, so no range or format check takes place when it is
        // set.
        info.age = value;
    }

    /**
     *  setAgeGroupFlag
     */
    public static void setAgeGroupFlag(UserInfo info, String value) {
        info.ageGroupFlag = value;
    }

    /**
     *  setFirstName
     */
    public static void setFirstName(UserInfo info, String value) {
        info.firstName = value;
    }

    /**
     *  setUserStatusFlags
     */
    public static void setUserStatusFlags(UserInfo info, String value) {
        info.userStatusFlags = value;
    }

    /**
     *  setTwoStepVerify
     */
    public static void setTwoStepVerify(UserInfo info, String value) {
        info.twoStepVerify = value;
    }

    /**
     *  setTwoStepTime
     */
    public static void setTwoStepTime(UserInfo info, String value) {
        info.twoStepTime = value;
    }

    /**
     *  setResetPasswdMode
     */
    public static void setResetPasswdMode(UserInfo info, String value) {
        info.resetPasswdMode = value;
    }

    /**
     *  setLoginNotice
     */
    public static void setLoginNotice(UserInfo info, String value) {
        info.loginNotice = value;
    }

    /**
     *  setUserSign
     */
    public static void setUserSign(UserInfo info, String value) {
        info.userSign = value;
    }

    /**
     *  setGender
     */
    public static void setGender(UserInfo info, String value) {
        info.gender = value;
    }

    /**
     *  setGuardianUserId
     */
    public static void setGuardianUserId(UserInfo info, String value) {
        // Setting this to null or an empty string makes toString report userType 0, whatever
        // guardianAccount holds.
        info.guardianUserId = value;
    }

    /**
     *  setCloudAccount
     */
    public static void setCloudAccount(UserInfo info, String value) {
        info.cloudAccount = value;
    }

    /**
     *  setGuardianAccount
     */
    public static void setGuardianAccount(UserInfo info, String value) {
        // Setting this to null or an empty string makes toString report userType 0, whatever
        // guardianUserId holds.
        info.guardianAccount = value;
    }

    /**
     *  setHeadPictureUrl
     */
    public static void setHeadPictureUrl(UserInfo info, String value) {
        info.headPictureUrl = value;
    }

    /**
     *  setLanguageCode
     */
    public static void setLanguageCode(UserInfo info, String value) {
        info.languageCode = value;
    }

    /**
     *  setLastName
     */
    public static void setLastName(UserInfo info, String value) {
        info.lastName = value;
    }

    /**
     *  setNationalCode
     */
    public static void setNationalCode(UserInfo info, String value) {
        info.nationalCode = value;
    }

    /**
     *  setAddress
     */
    public static void setAddress(UserInfo info, String value) {
        info.address = value;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors that would need
     * flagging.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * This write order is the wire format. Inserting, removing or moving any write shifts every
     * later value for the reader, so any change here must be matched wherever the parcel is read.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // address comes first even though it is declared ninth; the write list is neither
        // alphabetical nor in declaration order.
        out.writeString(this.address);
        out.writeString(this.birthDate);
        out.writeString(this.city);
        out.writeString(this.cloudAccount);
        out.writeString(this.firstName);
        out.writeString(this.gender);
        out.writeString(this.headPictureUrl);
        out.writeString(this.languageCode);
        out.writeString(this.lastName);
        out.writeString(this.nationalCode);
        // nickName and uniqueNickName are written after nationalCode, although they are the first
        // two fields declared.
        out.writeString(this.nickName);
        out.writeString(this.uniqueNickName);
        out.writeString(this.occupation);
        out.writeString(this.extraInfo);
        out.writeString(this.passwordPrompt);
        out.writeString(this.province);
        out.writeString(this.serviceFlag);
        out.writeString(this.userState);
        out.writeString(this.userValidStatus);
        out.writeString(this.inviterUserId);
        out.writeString(this.inviter);
        out.writeString(this.updateTime);
        out.writeString(this.loginUserName);
        out.writeString(this.loginUserNameFlag);
        out.writeString(this.userStatusFlags);
        out.writeString(this.twoStepVerify);
        out.writeString(this.twoStepTime);
        out.writeString(this.resetPasswdMode);
        // loginNotice is written before userSign, the reverse of their declaration order.
        out.writeString(this.loginNotice);
        out.writeString(this.userSign);
        out.writeString(this.guardianUserId);
        out.writeString(this.guardianAccount);
        // ctfCode, ctfVerifyFlag and ctfType are written in the reverse of their declared order.
        out.writeString(this.ctfCode);
        out.writeString(this.ctfVerifyFlag);
        out.writeString(this.ctfType);
        out.writeString(this.serviceCountryCode);
        out.writeString(this.age);
        // Nothing follows ageGroupFlag, so the written object is exactly 38 strings long.
        out.writeString(this.ageGroupFlag);
    }


    /**
     * Builds a log string. Eleven fields go through SensitiveLog.maskString, while all others, including
     * extraInfo, ctfCode and birthDate, are joined as stored, with null printed as the text null.
     */
    @Override
    public final String toString() {
        // userType is not a stored field. It is computed here as 1 only when TextUtils.isEmpty is
        // false for both guardianUserId and guardianAccount, and that check treats null and the
        // empty string alike. For example, guardianUserId "42" with guardianAccount "" gives 0,
        // while both non-empty gives 1. The labels follow their own order, with ageGroupFlag
        // printed as mAgegroupflag before serviceCountryCode, which differs from the parcel order.
        return "UserInfo [mNickName=" + SensitiveLog.maskString(nickName, true)
            + ", mUniqueNickName=" + SensitiveLog.maskString(uniqueNickName, true)
            + ", mLanguageCode=" + languageCode
            + ", mFirstName=" + SensitiveLog.maskString(firstName, true)
            + ", mLastName=" + SensitiveLog.maskString(lastName, true) + ", mUserState="
            + userState + ", mGender=" + gender + ", mBirthDate="
            + birthDate + ", mAddress=" + SensitiveLog.maskString(address, true) + ", mOccupation=" + occupation
            + ", mHeadPictureUrl=" + headPictureUrl + ", mNationalCode=" + nationalCode
            + ", mProvince=" + province + ", mCity=" + city
            + ", mPasswordPrompt=" + SensitiveLog.maskString(passwordPrompt, true)
            + ", mscrtdanws=" + extraInfo + ", mCloudAccount=" + cloudAccount
            + ", mServiceFlag=" + serviceFlag + ", mUserValidStatus=" + userValidStatus
            + ", mInviterUserId=" + SensitiveLog.maskString(inviterUserId, true)
            + ", mInviter=" + SensitiveLog.maskString(inviter, true) + ", mUpdateTime="
            + updateTime + ", mLoginUserName=" + SensitiveLog.maskString(loginUserName, true)
            + ", mLoginUserNameFlag=" + loginUserNameFlag + ", muserStatusFlags="
            + userStatusFlags + ", mtwoStepVerify=" + twoStepVerify + ", mtwoStepTime="
            + twoStepTime + ", mResetPasswdMode=" + resetPasswdMode + ", mUserSign="
            + userSign + ", mLoginNotice=" + loginNotice + ", mGuardianUserId="
            + SensitiveLog.maskString(guardianUserId, true) + ", mGuardianAccount="
            + SensitiveLog.maskString(guardianAccount, true) + ", mCtfType="
            + ctfType + ", mCtfVerifyFlag="
            + ctfVerifyFlag + ", mCtfCode=" + ctfCode + ", mAgegroupflag="
            + ageGroupFlag + ", mServiceCountryCode=" + serviceCountryCode + ", userType="
            + ((!TextUtils.isEmpty(guardianUserId) && !TextUtils.isEmpty(guardianAccount)) ? 1 : 0)
            + ", mAge=" + age + "]";
    }

}
