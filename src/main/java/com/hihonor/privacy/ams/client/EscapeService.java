/*
 * Builds local fallback query responses so that every requested agreement still gets a sign
 * record. The device, user and visitor queries, and the gray variants, each look up every
 * requested agreement in a previously cached response through isCacheExist and hitCache. A match
 * is reused as is; otherwise buildEscapeInfo creates an agreed record that needs no signing. Its
 * versions come from the CacheHelper version cache, or else from the current date as a yyyyMMdd
 * number. The member fallback follows the same reuse-or-create path with its own matching, and
 * every built response carries code 0.
 */
package com.hihonor.privacy.ams.client;

import com.hihonor.privacy.ams.android.CacheHelper;
import com.hihonor.privacy.ams.common.model.commons.AgrInfo;
import com.hihonor.privacy.ams.common.model.commons.AgreementInformation;
import com.hihonor.privacy.ams.common.model.commons.AgreementVersionInformation;
import com.hihonor.privacy.ams.common.model.commons.CompleteSignInformation;
import com.hihonor.privacy.ams.common.model.commons.MemberAgreementInfo;
import com.hihonor.privacy.ams.common.model.device.DeviceQueryRequest;
import com.hihonor.privacy.ams.common.model.device.DeviceQueryResponse;
import com.hihonor.privacy.ams.common.model.member.MemberRequest;
import com.hihonor.privacy.ams.common.model.member.MemberResponse;
import com.hihonor.privacy.ams.common.model.user.UserGrayQueryRequest;
import com.hihonor.privacy.ams.common.model.user.UserQueryRequest;
import com.hihonor.privacy.ams.common.model.user.UserQueryResponse;
import com.hihonor.privacy.ams.common.model.visitor.VisitorGrayQueryRequest;
import com.hihonor.privacy.ams.common.model.visitor.VisitorQueryRequest;
import com.hihonor.privacy.ams.common.model.visitor.VisitorQueryResponse;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 灾备：签约查询和灰度签约查询
 */
public class EscapeService {
    static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    /**
     * Fills a created record as a default consent: the sign time is now, needSign is false and
     * isAgree is true. Country, branch and type are set first because setCacheVersionInfo reads
     * them from signInfo to look up the version cache.
     */
    private static void buildEscapeInfo(String country, Integer branchId, Integer agrType, CompleteSignInformation signInfo) {
        signInfo.setCountry(country);
        signInfo.setBranchId(branchId);
        signInfo.setAgrType(agrType);
        signInfo.setSignTime(System.currentTimeMillis());//兜底申明同意
        setCacheVersionInfo(signInfo);//兜底协议版本信息
        signInfo.setNeedSign(false);
        signInfo.setIsAgree(true);
    }

    /**
     * user用户参数的信息兜底
     */
    private static CompleteSignInformation generateEscapeInfoForUser(AgreementInformation agreementInformation) {
        // User records also carry the request's grey keyword list and fromVersion; the visitor and
        // device builder copies only country, branch and type.
        CompleteSignInformation signInfo = new CompleteSignInformation();
        signInfo.setGreyKeyWordList(agreementInformation.getGreyKeyWordList());
        signInfo.setFromVersion(agreementInformation.getFromVersion());
        buildEscapeInfo(agreementInformation.getCountry(), agreementInformation.getBranchId(), agreementInformation.getAgrType(), signInfo);
        return signInfo;
    }


    /**
     * 访客和设备兜底
     */
    private static CompleteSignInformation generateEscapeInfoForVisitorAndDevice(AgrInfo agrInfo) {
        CompleteSignInformation signInfo = new CompleteSignInformation();
        buildEscapeInfo(agrInfo.getCountry(), agrInfo.getBranchId(), agrInfo.getAgrType(), signInfo);
        return signInfo;
    }

    /**
     * BASIC_ISO_DATE on a LocalDateTime gives eight digits (year, month, day) in the default zone
     * with no offset, which callers parse with Long.valueOf into a fallback version.
     */
    public static String getDate() {
        LocalDateTime nowTime = LocalDateTime.now();
        return nowTime.format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /**
     * 设置设备的灾备响应
     */
    public static DeviceQueryResponse getDeviceEscape(DeviceQueryRequest queryRequest, DeviceQueryResponse lastQueryResponse) {
        // Error code 0 makes the fallback read as a successful query. lastQueryResponse and its
        // sign info must be non-null, since that list is scanned for every requested agreement.
        DeviceQueryResponse current = new DeviceQueryResponse();
        current.setErrorCode(0);
        List<CompleteSignInformation> signInfoList = new ArrayList<>();
        List<AgrInfo> agrInfoList = queryRequest.getAgrInfo();
        // A matching cached entry is added as the same object, so a request that lists one
        // agreement twice gets that entry twice.
        for (AgrInfo agrInfo : agrInfoList) {
            // 优先查询上一次的灾备缓存
            if (isCacheExist(agrInfo, lastQueryResponse.getSignInfo(), signInfoList)) {
                continue;
            }
            // 无法从灾备缓存中查询，构造协议签约缓存默认信息
            signInfoList.add(generateEscapeInfoForVisitorAndDevice(agrInfo));
        }
        current.setSignInfo(signInfoList);
        return current;
    }

    /**
     * 获取成长组灾备信息
     *
     * @param memberRequest      请求对象
     * @param memberInfoResponse 灾备信息
     */
    public static MemberResponse getMemberEscape(MemberRequest memberRequest, MemberResponse memberInfoResponse) {
        // Member records match on agreement number, country ignoring case, and branch. They are
        // scanned from memberInfoResponse's data list, which must be non-null. The user id and
        // position come from the request.
        MemberResponse memberResponse = new MemberResponse();
        memberResponse.setCode(0);
        MemberResponse.MemberData data = new MemberResponse.MemberData();

        List<MemberResponse.MemberSignInfo> signInfoList = new ArrayList<>();
        data.setSignInfoList(signInfoList);
        data.setUserId(memberRequest.getUserId());
        data.setPosition(memberRequest.getPosition());
        for (MemberAgreementInfo info : memberRequest.getAgrInfoList()) {
            // flag stays true until a cached member record matches; the first match is appended as
            // is and the break stops the scan.
            boolean flag = true;
            for (MemberResponse.MemberSignInfo signInfo : memberInfoResponse.getData().getSignInfoList()) {
                if (info.getAgrNo().equals(signInfo.getAgrNo()) && info.getCountry().equalsIgnoreCase(signInfo.getCountry()) && info.getBranchId().equals(signInfo.getBranchId())) {
                    signInfoList.add(signInfo);
                    flag = false;
                    break;
                }
            }
            if (!flag) {
                continue;
            }
            MemberResponse.MemberSignInfo memberSignInfo = new MemberResponse.MemberSignInfo();
            memberSignInfo.setAgrNo(info.getAgrNo());
            memberSignInfo.setCountry(info.getCountry());
            memberSignInfo.setBranchId(info.getBranchId());
            memberSignInfo.setLanguage(info.getLanguage());
            memberSignInfo.setVersion(info.getVersion());
            memberSignInfo.setSignTime(System.currentTimeMillis());
            memberSignInfo.setUserId(memberRequest.getUserId());
            memberSignInfo.setPosition(memberRequest.getPosition());
            memberSignInfo.setStatus(1);
            AgreementVersionInformation versionInformation =
                    CacheHelper.getInstance().getAgrVerCache(info.getAgrNo(), info.getCountry(), info.getBranchId());
            // Replaces the version copied from the request above. The cache's newest version is
            // used only when a cache entry exists and the request supplied a version; otherwise
            // the current date number is used. For example, a null request version always gets the
            // date, even when the cache holds an entry.
            if (versionInformation != null && info.getVersion() != null) {
                memberSignInfo.setVersion(versionInformation.getNewestVersion());
            } else {
                memberSignInfo.setVersion(
                        Long.valueOf(getDate()));
            }
            signInfoList.add(memberSignInfo);
        }
        memberResponse.setData(data);
        return memberResponse;
    }

    /**
     * 设置用户兜底信息
     */
    public static UserQueryResponse getUserEscape(UserQueryRequest userQueryRequest, UserQueryResponse lastUserQueryResponse) {
        // The user and gray-user fallbacks differ only in which request list they read, getAgrInfo
        // or getAgrInfoList; both go through getUserQueryResponse.
        return getUserQueryResponse(userQueryRequest.getAgrInfo(), lastUserQueryResponse);
    }

    /**
     * 用户信息灾备返回值
     *
     * @param userGrayQueryRequest  请求对象
     * @param userQueryResponseGray 对象响应
     */
    public static UserQueryResponse getUserGrayEscape(UserGrayQueryRequest userGrayQueryRequest, UserQueryResponse userQueryResponseGray) {
        return getUserQueryResponse(userGrayQueryRequest.getAgrInfoList(), userQueryResponseGray);
    }

    /**
     * 获取用户响应结果
     */
    private static UserQueryResponse getUserQueryResponse(List<AgreementInformation> agreementInformationList, UserQueryResponse userQueryResponseGray) {
        // Same reuse-or-create loop as the device fallback, but over AgreementInformation entries,
        // so created records keep the grey keywords and fromVersion.
        UserQueryResponse current = new UserQueryResponse();
        current.setErrorCode(0);
        List<CompleteSignInformation> signInfoList = new ArrayList<>();
        for (AgreementInformation agreementInformation : agreementInformationList) {
            // 优先返回灰度缓存中的信息
            if (isCacheExist(agreementInformation, userQueryResponseGray.getSignInfo(), signInfoList)) {
                continue;
            }
            // 无法从灰度缓存中查询，构造协议签约缓存默认信息
            signInfoList.add(generateEscapeInfoForUser(agreementInformation));
        }

        current.setSignInfo(signInfoList);
        return current;
    }

    public static VisitorQueryResponse getVisitorEscape(VisitorQueryRequest queryRequest, VisitorQueryResponse lastQueryResponse) {
        return getVisitorQueryResponse(queryRequest.getAgrInfo(), lastQueryResponse);
    }

    /**
     * @param queryGrayRequest     版本查询灰度请求对象
     * @param visitorQueryResponse 版本查询结果对象灰度
     */
    public static VisitorQueryResponse getVisitorGrayEscape(VisitorGrayQueryRequest queryGrayRequest, VisitorQueryResponse visitorQueryResponse) {
        List<AgrInfo> agrInfoList = queryGrayRequest.getAgrInfoList();
        return getVisitorQueryResponse(agrInfoList, visitorQueryResponse);
    }

    private static VisitorQueryResponse getVisitorQueryResponse(List<AgrInfo> agrInfoList, VisitorQueryResponse visitorQueryResponse) {
        // Mirrors getDeviceEscape for visitors: cached matches are reused, and missing agreements
        // get a record from generateEscapeInfoForVisitorAndDevice.
        VisitorQueryResponse current = new VisitorQueryResponse();
        current.setErrorCode(0);
        List<CompleteSignInformation> signInfoList = new ArrayList<>();
        for (AgrInfo agrInfo : agrInfoList) {
            // 优先查询灾备缓存
            if (isCacheExist(agrInfo, visitorQueryResponse.getSignInfo(), signInfoList)) {
                continue;
            }
            // 无法从灾备缓存中查询，构造协议签约缓存默认信息
            signInfoList.add(generateEscapeInfoForVisitorAndDevice(agrInfo));
        }
        current.setSignInfo(signInfoList);
        return current;
    }

    /**
     * Matches on equal type, country ignoring case, and equal branch. Any obj that is not an
     * AgrInfo is cast to AgreementInformation, so only these two types may be passed. The
     * requested entry's fields are dereferenced, so they must be non-null; null cached fields
     * simply fail to match.
     */
    private static boolean hitCache(Object obj, CompleteSignInformation agr) {
        if (obj instanceof AgrInfo) {
            AgrInfo agrInfo = (AgrInfo) obj;
            return agrInfo.getAgrType().equals(agr.getAgrType())
                    && agrInfo.getCountry().equalsIgnoreCase(agr.getCountry())
                    && agrInfo.getBranchId().equals(agr.getBranchId());
        } else {
            AgreementInformation gray = (AgreementInformation) obj;
            return gray.getAgrType().equals(agr.getAgrType())
                    && gray.getCountry().equalsIgnoreCase(agr.getCountry())
                    && gray.getBranchId().equals(agr.getBranchId());
        }
    }

    /**
     * Scans the cached list in order and appends only the first match to result. When nothing
     * matches or the list is empty, it returns false and leaves result unchanged.
     */
    private static boolean isCacheExist(Object obj, List<CompleteSignInformation> signInfoList, List<CompleteSignInformation> result) {
        boolean hit = false;
        for (CompleteSignInformation agr : signInfoList) {
            if (hitCache(obj, agr)) {
                hit = true;
                result.add(agr);
                break;
            }
        }
        return hit;
    }

    /**
     * On a cache hit, version and newestVersion both take the cached newest version, and
     * latestVersion takes the cached latest. On a miss, all three get the same eight-digit date
     * number.
     */
    private static void setCacheVersionInfo(CompleteSignInformation signInfo) {
        AgreementVersionInformation agreementVersionInformation =
                CacheHelper.getInstance().getAgrVerCache(signInfo.getAgrType(), signInfo.getCountry(), signInfo.getBranchId());
        if (agreementVersionInformation != null) {
            signInfo.setVersion(agreementVersionInformation.getNewestVersion());
            signInfo.setLatestVersion(agreementVersionInformation.getLatestVersion());
            signInfo.setNewestVersion(agreementVersionInformation.getNewestVersion());
        } else {
            String date = getDate();
            signInfo.setVersion(Long.valueOf(date));
            signInfo.setLatestVersion(Long.valueOf(date));
            signInfo.setNewestVersion(Long.valueOf(date));
        }
    }
}
