/*
 * Converts agreement lists between request and response model types. Three builders map member,
 * SignInfo or SignInformation entries into a VersionQueryRequest. Its agrInfo list holds one
 * AgreementInformation per input, in input order, and only type, country and branch are copied.
 * Three setters fill a response's version info from that response's own sign info, but only when
 * the caller passes TRUE. User and visitor responses share setCacheVersionInfo, while device
 * responses use their own nested version type and repeat the loop inline. A null input list throws
 * at the for-each loop, and an empty one gives an empty result.
 */
package com.hihonor.privacy.ams.client;

import com.hihonor.privacy.ams.common.model.commons.AgreementInformation;
import com.hihonor.privacy.ams.common.model.commons.AgreementVersionInformation;
import com.hihonor.privacy.ams.common.model.commons.CompleteSignInformation;
import com.hihonor.privacy.ams.common.model.commons.MemberAgreementInfo;
import com.hihonor.privacy.ams.common.model.commons.SignInfo;
import com.hihonor.privacy.ams.common.model.commons.SignInformation;
import com.hihonor.privacy.ams.common.model.device.DeviceQueryResponse;
import com.hihonor.privacy.ams.common.model.user.UserQueryResponse;
import com.hihonor.privacy.ams.common.model.version.VersionQueryRequest;
import com.hihonor.privacy.ams.common.model.visitor.VisitorQueryResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具类
 */
public class ClientHelper {

    /**
     * 成长组请求对象
     *
     * @param memberAgreementInfoList 成长组签约信息
     * @return 返回成长组协议信息
     */
    public static VersionQueryRequest getMemberVersionQueryBean(List<MemberAgreementInfo> memberAgreementInfoList) {
        VersionQueryRequest versionQueryRequest = new VersionQueryRequest();

        List<AgreementInformation> agreementInfoList = new ArrayList<>();
        for (MemberAgreementInfo memberAgreementInfo : memberAgreementInfoList) {
            AgreementInformation agreementInfo = new AgreementInformation();
            // The member's agreement number fills the agreement type field; the member entry's
            // language and version are not carried over.
            agreementInfo.setAgrType(memberAgreementInfo.getAgrNo());
            agreementInfo.setCountry(memberAgreementInfo.getCountry());
            agreementInfo.setBranchId(memberAgreementInfo.getBranchId());
            agreementInfoList.add(agreementInfo);
        }
        versionQueryRequest.setAgrInfo(agreementInfoList);
        return versionQueryRequest;
    }

    /**
     * 版本查询请求对象
     *
     * @param signInfoList 签约信息
     * @return 版本查询请求对象
     */
    public static VersionQueryRequest getVersionQueryBean(List<SignInfo> signInfoList) {
        VersionQueryRequest versionQueryRequest = new VersionQueryRequest();

        List<AgreementInformation> agrInfo = new ArrayList<>();
        // SignInfo and SignInformation entries are mapped field for field the same way, so both
        // builders yield the same request for matching type, country and branch.
        for (SignInfo signInfo : signInfoList) {
            AgreementInformation agreementInformation = new AgreementInformation();
            agreementInformation.setAgrType(signInfo.getAgrType());
            agreementInformation.setCountry(signInfo.getCountry());
            agreementInformation.setBranchId(signInfo.getBranchId());
            agrInfo.add(agreementInformation);
        }
        versionQueryRequest.setAgrInfo(agrInfo);
        return versionQueryRequest;
    }

    /**
     * @param signInfoList 签约信息
     * @return 版本查询请求对象
     */
    public static VersionQueryRequest getVersionQueryBeanForUser(List<SignInformation> signInfoList) {
        VersionQueryRequest versionQueryRequest = new VersionQueryRequest();

        List<AgreementInformation> agrInfo = new ArrayList<>();
        for (SignInformation signInfo : signInfoList) {
            AgreementInformation agreementInformation = new AgreementInformation();
            agreementInformation.setAgrType(signInfo.getAgrType());
            agreementInformation.setCountry(signInfo.getCountry());
            agreementInformation.setBranchId(signInfo.getBranchId());
            agrInfo.add(agreementInformation);
        }
        versionQueryRequest.setAgrInfo(agrInfo);
        return versionQueryRequest;
    }

    /**
     * Appends rather than replaces. One AgreementVersionInformation is added per sign entry,
     * copying type, country, branch and both latest and newest versions, so three sign entries add
     * three version entries in the same order.
     */
    private static void setCacheVersionInfo(List<CompleteSignInformation> signInfoList, List<AgreementVersionInformation> agreementVersionInfos) {
        for (CompleteSignInformation signInfo : signInfoList) {
            AgreementVersionInformation agrVerInfo = new AgreementVersionInformation();
            agrVerInfo.setAgrType(signInfo.getAgrType());
            agrVerInfo.setCountry(signInfo.getCountry());
            agrVerInfo.setBranchId(signInfo.getBranchId());
            agrVerInfo.setLatestVersion(signInfo.getLatestVersion());
            agrVerInfo.setNewestVersion(signInfo.getNewestVersion());
            agreementVersionInfos.add(agrVerInfo);
        }
    }

    /**
     * 从缓存中设置版本信息
     * @param deviceQueryResponse  设备查询响应
     */
    public static void setDeviceQueryVersionInfo(Boolean setNewVersionToCriteria, DeviceQueryResponse deviceQueryResponse) {
        // Only an explicit TRUE triggers the copy. Null or FALSE leaves the response untouched,
        // including any version info it already had.
        if (setNewVersionToCriteria != null && setNewVersionToCriteria) {
            List<DeviceQueryResponse.AgreementVersionInfo> agreementVersionInfos = new ArrayList<>();
            // A new empty list is set on the response before the loop runs, so a response with no
            // sign entries gets an empty version list. The sign info list must be non-null because
            // it is iterated directly.
            deviceQueryResponse.setVersionInfo(agreementVersionInfos);
            for (CompleteSignInformation signInfo : deviceQueryResponse.getSignInfo()) {
                DeviceQueryResponse.AgreementVersionInfo agrVerInfo = new DeviceQueryResponse.AgreementVersionInfo();
                agrVerInfo.setAgrType(signInfo.getAgrType());
                agrVerInfo.setCountry(signInfo.getCountry());
                agrVerInfo.setBranchId(signInfo.getBranchId());
                agrVerInfo.setLatestVersion(signInfo.getLatestVersion());
                agrVerInfo.setNewestVersion(signInfo.getNewestVersion());
                agreementVersionInfos.add(agrVerInfo);
            }
        }
    }


    /**
     * 从缓存中设置版本信息
     * @param setNewVersionToCriteria 是否需要设置版本信息
     * @param visitorQueryResponse 用户签约信息
     */

    public static void setUserResponseVersionInfoList(Boolean setNewVersionToCriteria, UserQueryResponse visitorQueryResponse) {
        // Same TRUE-only rule as for devices; the user response's sign info must be non-null
        // because setCacheVersionInfo iterates it.
        if (setNewVersionToCriteria != null && setNewVersionToCriteria) {
            List<AgreementVersionInformation> agreementVersionInfos = new ArrayList<>();
            visitorQueryResponse.setVersionInfo(agreementVersionInfos);
            setCacheVersionInfo(visitorQueryResponse.getSignInfo(), agreementVersionInfos);
        }
    }


    /**
     * 从缓存中设置版本信息
     * @param setNewVersionToCriteria 是否需要设置版本信息
     * @param visitorQueryResponse 访客签约信息
     */
    public static void setVisitorQueryVersionInfo(Boolean setNewVersionToCriteria, VisitorQueryResponse visitorQueryResponse) {
        // Same as the user variant; visitor responses share the AgreementVersionInformation type
        // and so reuse the same helper.
        if (setNewVersionToCriteria != null && setNewVersionToCriteria) {
            List<AgreementVersionInformation> agreementVersionInfos = new ArrayList<>();
            visitorQueryResponse.setVersionInfo(agreementVersionInfos);
            setCacheVersionInfo(visitorQueryResponse.getSignInfo(), agreementVersionInfos);
        }
    }



}
