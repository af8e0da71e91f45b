/*
 * Keeps a local cache of agreement signing results and agreement version data for four kinds of
 * subject (user, visitor, device and member) on top of a key-value CacheStrategy chosen by
 * CacheStrategyFactory. initialize must run once before getInstance, which throws until then; the
 * singleton then holds the AppConfig whose expiry minutes decide freshness. Query methods build
 * one key per requested agreement, read and deserialize entries, and report a valid flag plus the
 * entries found. Save methods stamp entries with the current time, write them as JSON and mirror
 * each agreement's versions into a separate version cache. Failed sign requests are kept under
 * prefixed keys so getErrorCacheList can collect them later.
 */
package com.hihonor.privacy.ams.android;

import android.content.Context;

import com.hihonor.privacy.ams.android.cache.CacheStrategy;
import com.hihonor.privacy.ams.android.cache.CacheStrategyFactory;
import com.hihonor.privacy.ams.common.exception.AmsSdkException;
import com.hihonor.privacy.ams.common.model.AbstractModel;
import com.hihonor.privacy.ams.common.model.commons.AgrInfo;
import com.hihonor.privacy.ams.common.model.commons.AgreementInformation;
import com.hihonor.privacy.ams.common.model.commons.AgreementVersionInformation;
import com.hihonor.privacy.ams.common.model.commons.CompleteSignInformation;
import com.hihonor.privacy.ams.common.model.commons.MemberAgreementInfo;
import com.hihonor.privacy.ams.common.model.commons.SignInfo;
import com.hihonor.privacy.ams.common.model.commons.SignInformation;
import com.hihonor.privacy.ams.common.model.device.DeviceQueryRequest;
import com.hihonor.privacy.ams.common.model.device.DeviceQueryResponse;
import com.hihonor.privacy.ams.common.model.device.DeviceSignRequest;
import com.hihonor.privacy.ams.common.model.member.MemberRequest;
import com.hihonor.privacy.ams.common.model.member.MemberResponse;
import com.hihonor.privacy.ams.common.model.user.UserGrayQueryRequest;
import com.hihonor.privacy.ams.common.model.user.UserQueryRequest;
import com.hihonor.privacy.ams.common.model.user.UserQueryResponse;
import com.hihonor.privacy.ams.common.model.user.UserSignRequest;
import com.hihonor.privacy.ams.common.model.version.VersionQueryRequest;
import com.hihonor.privacy.ams.common.model.version.VersionQueryResponse;
import com.hihonor.privacy.ams.common.model.visitor.VisitorGrayQueryRequest;
import com.hihonor.privacy.ams.common.model.visitor.VisitorQueryRequest;
import com.hihonor.privacy.ams.common.model.visitor.VisitorQueryResponse;
import com.hihonor.privacy.ams.common.model.visitor.VisitorSignRequest;
import com.hihonor.privacy.ams.common.utils.CommonUtil;
import com.hihonor.privacy.ams.common.utils.GsonUtil;
import com.hihonor.privacy.ams.common.utils.HLog;
import com.hihonor.privacy.ams.config.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Cache Helper
 */

public class CacheHelper {

    /**
     * Application context handed in at initialize; in this class it is only returned by
     * getContext.
     */
    private Context context;

    /**
     * Supplies the sign and version cache lifetimes in minutes read by checkTime and
     * checkVersionTime.
     */
    private AppConfig appConfig;

    /**
     * Backing key-value store that every read, write, removal and clear goes through; its
     * implementation comes from CacheStrategyFactory.
     */
    private CacheStrategy cacheStrategy;

    /**
     * volatile so a thread that sees a non-null instance also sees the fields set on it before it
     * was published in initialize.
     */
    private static volatile CacheHelper instance;

    /**
     * Private so the only way to obtain an instance is initialize followed by getInstance.
     */
    private CacheHelper() {
    }

    /**
     * Double-checked lazy creation: only the first call sets up the singleton, and later calls
     * with a different context or config are ignored silently. The helper is fully populated in a
     * local variable before being assigned to instance, so no reader of instance can observe a
     * half-built object.
     */
    public static void initialize(Context context, AppConfig appConfig) {
        if (instance == null) {
            synchronized (CacheHelper.class) {
                if (instance == null) {
                    CacheHelper helper = new CacheHelper();
                    helper.context = context;
                    helper.appConfig = appConfig;
                    helper.cacheStrategy = CacheStrategyFactory.getStrategy();
                    instance = helper;
                }
            }
        }
    }

    /**
     * Fails fast with AmsSdkException instead of returning null when initialize has not yet run.
     */
    public static CacheHelper getInstance() {
        if (instance == null) {
            throw new AmsSdkException("Cache helper has not been initialized yet.");
        }
        return instance;
    }

    // get cache
    public UserQueryResponse getUserCache(UserQueryRequest request) {
        // Builds the response from the cache alone; errorCode is always 0 here, so callers must
        // read the valid flag, not the code, to decide whether to go to the server. The signInfo
        // list can be partial and can contain an expired entry.
        List<AgreementInformation> agreementInformationList = request.getAgrInfo();
        String userId = request.getUserId();
        List<CompleteSignInformation> completedSignInfo = new ArrayList<>();
        boolean isCacheValid = isUserCacheExistOrValid(userId, agreementInformationList, completedSignInfo);
        UserQueryResponse userQueryResponse = new UserQueryResponse();
        userQueryResponse.setValid(isCacheValid);
        userQueryResponse.setErrorCode(0);
        userQueryResponse.setSignInfo(completedSignInfo);
        return userQueryResponse;
    }

    /**
     * Same lookup as getUserCache for the gray request, differing only in where the agreement list
     * comes from.
     */
    public UserQueryResponse getUserGrayCache(UserGrayQueryRequest request) {
        List<AgreementInformation> agreementInformationList = request.getAgrInfoList();
        String userId = request.getUserId();
        List<CompleteSignInformation> completedSignInfo = new ArrayList<>();
        boolean isCacheValid = isUserCacheExistOrValid(userId, agreementInformationList, completedSignInfo);
        UserQueryResponse userQueryResponse = new UserQueryResponse();
        userQueryResponse.setValid(isCacheValid);
        userQueryResponse.setErrorCode(0);
        userQueryResponse.setSignInfo(completedSignInfo);
        return userQueryResponse;
    }

    /**
     * Returns false at the first agreement with no entry or with an expired entry, so later
     * agreements are not read; an expired entry is still added to completedSignInfo before
     * returning. An empty agreement list yields true with nothing found.
     */
    private boolean isUserCacheExistOrValid(String userId, List<AgreementInformation> agreementInformationList,
                                            List<CompleteSignInformation> completedSignInfo) {
        for (AgreementInformation agreementInformation : agreementInformationList) {
            Integer agrType = agreementInformation.getAgrType();
            // getCountry must be non-null; the key builder lowercases again, so the case of the
            // input never changes the key.
            String country = agreementInformation.getCountry().toLowerCase(Locale.ROOT);
            Integer branchId = agreementInformation.getBranchId();
            String cacheKey = generateUserKey(userId, agrType, country, branchId);
            CompleteSignInformation cacheInfo = getCache(CompleteSignInformation.class, cacheKey);
            if (cacheInfo == null) {
                return false;
            }
            else {
                if(!validateAndAddSignInfo(completedSignInfo, cacheInfo)){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Appends the entry whether fresh or stale and returns only its freshness, leaving each caller
     * to decide whether a stale entry stops its scan.
     */
    private boolean validateAndAddSignInfo(List<CompleteSignInformation> completedSignInfo, CompleteSignInformation cacheInfo){
        // Fresh means fewer whole minutes have passed since createTime than the configured sign
        // expiry.
        boolean isCacheValid = checkTime(cacheInfo.getCreateTime());
        completedSignInfo.add(cacheInfo);
        return isCacheValid;
    }

    /**
     * Visitor query keyed by signId; same response shape as the user query.
     */
    public VisitorQueryResponse getVisitorCache(VisitorQueryRequest request) {
        List<AgrInfo> agreementInformationList = request.getAgrInfo();
        String signId = request.getSignId();
        List<CompleteSignInformation> completedSignInfo = new ArrayList<>();
        boolean isCacheValid = isVisitorCacheExistOrValid(signId, agreementInformationList, completedSignInfo);
        VisitorQueryResponse visitorQueryResponse = new VisitorQueryResponse();
        visitorQueryResponse.setValid(isCacheValid);
        visitorQueryResponse.setErrorCode(0);
        visitorQueryResponse.setSignInfo(completedSignInfo);
        return visitorQueryResponse;
    }

    /**
     * Gray variant; the visitor helper is shared, so the rules match getVisitorCache exactly.
     */
    public VisitorQueryResponse getVisitorGrayCache(VisitorGrayQueryRequest request) {
        List<AgrInfo> agreementInformationList = request.getAgrInfoList();
        String signId = request.getSignId();
        List<CompleteSignInformation> completedSignInfo = new ArrayList<>();
        boolean isCacheValid = isVisitorCacheExistOrValid(signId, agreementInformationList, completedSignInfo);
        VisitorQueryResponse visitorQueryResponse = new VisitorQueryResponse();
        visitorQueryResponse.setValid(isCacheValid);
        visitorQueryResponse.setErrorCode(0);
        visitorQueryResponse.setSignInfo(completedSignInfo);
        return visitorQueryResponse;
    }

    /**
     * Unlike the user scan, only a missing entry stops early; expired entries are all collected
     * and merely clear the flag. E.g. agreements A fresh, B expired, C fresh give valid false with
     * all three entries returned; if B were missing instead, only A would be returned.
     */
    private boolean isVisitorCacheExistOrValid(String signId, List<AgrInfo> agreementInformationList,
                                               List<CompleteSignInformation> completedSignInfo) {
        boolean isCacheValid = true;
        for (AgrInfo agreementInformation : agreementInformationList) {
            Integer agrType = agreementInformation.getAgrType();
            String country = agreementInformation.getCountry().toLowerCase(Locale.ROOT);
            Integer branchId = agreementInformation.getBranchId();
            String cacheKey = generateVisitorKey(signId, agrType, country, branchId);
            CompleteSignInformation cacheInfo = getCache(CompleteSignInformation.class, cacheKey);
            if (cacheInfo == null) {
                return false;
            }
            else {
                // Plain &= does not short-circuit, so validateAndAddSignInfo still runs and adds
                // the entry after the flag has become false.
                isCacheValid &= validateAndAddSignInfo(completedSignInfo, cacheInfo);
            }
        }
        return isCacheValid;
    }

    /**
     * Scans every agreement without stopping: missing entries clear the flag and are skipped,
     * present ones are added and clear the flag only when stale. The response code is always 0.
     */
    public MemberResponse getMemberCache(MemberRequest request){
        List<MemberAgreementInfo> memberAgrInfoList = request.getAgrInfoList();
        String userId = request.getUserId();
        String position = request.getPosition();
        MemberResponse.MemberData memberData = new MemberResponse.MemberData();
        boolean isCacheValid = true;
        List<MemberResponse.MemberSignInfo> completedSignInfo = new ArrayList<>();
        // The list is attached before it is filled, so entries added in the loop appear in
        // memberData.
        memberData.setSignInfoList(completedSignInfo);
        for (MemberAgreementInfo memberAgreementInfo : memberAgrInfoList) {
            Integer agreementType = memberAgreementInfo.getAgrNo();
            String country = memberAgreementInfo.getCountry().toLowerCase(Locale.ROOT);
            Integer branchId = memberAgreementInfo.getBranchId();
            // position is part of the member key, so the same user and agreement under another
            // position is a separate entry.
            String cacheKey = generateMemberKey(userId, position, agreementType, country, branchId);
            MemberResponse.MemberSignInfo cacheInfo = getCache(MemberResponse.MemberSignInfo.class, cacheKey);
            if (cacheInfo == null) {
                isCacheValid = false;
            }
            else {
                // &= keeps evaluating checkTime even once the flag is false, and the entry is
                // added whether fresh or stale.
                isCacheValid &= checkTime(cacheInfo.getCreateTime());
                completedSignInfo.add(cacheInfo);
            }
        }
        MemberResponse memberResponse = new MemberResponse();
        memberResponse.setValid(isCacheValid);
        memberResponse.setCode(0);
        memberResponse.setData(memberData);
        return memberResponse;
    }

    /**
     * Writes every member sign entry from a server response, overwriting both createTime and
     * signTime with the current time, which changes the response objects themselves.
     */
    public void saveMemberCache(MemberRequest request, MemberResponse memberResponse){
        String userId = request.getUserId();
        String position = request.getPosition();
        MemberResponse.MemberData memberData = memberResponse.getData();
        List<MemberResponse.MemberSignInfo> signInfoList = memberData.getSignInfoList();
        for (MemberResponse.MemberSignInfo memberSignInfo : signInfoList) {
            // The time is read per entry, so entries saved in one call can differ by a few
            // milliseconds.
            long currentTimeMillis = System.currentTimeMillis();
            memberSignInfo.setCreateTime(currentTimeMillis);
            memberSignInfo.setSignTime(currentTimeMillis);
            // Country is passed as received; generateMemberKey lowercases it, so the key matches
            // those built from lowercased request data.
            String cacheKey = generateMemberKey(userId, position, memberSignInfo.getAgrNo(), memberSignInfo.getCountry(), memberSignInfo.getBranchId());
            cacheStrategy.put(cacheKey, memberSignInfo.toJsonString());

            // The member entry carries a single version, so it is written as both latest and
            // newest in the version cache.
            AgreementVersionInformation agreementVersionInformation = new AgreementVersionInformation();
            agreementVersionInformation.setAgrType(memberSignInfo.getAgrNo());
            agreementVersionInformation.setCountry(memberSignInfo.getCountry());
            agreementVersionInformation.setBranchId(memberSignInfo.getBranchId());
            agreementVersionInformation.setLatestVersion(memberSignInfo.getVersion());
            agreementVersionInformation.setNewestVersion(memberSignInfo.getVersion());

            saveAgrVerCache(agreementVersionInformation);
        }
    }

    /**
     * Device lookup keyed by user and device id together; like the member lookup it never stops
     * early, leaving out missing agreements while clearing the valid flag.
     */
    public DeviceQueryResponse getDeviceCache(DeviceQueryRequest request){
        List<AgrInfo> agrInfoList = request.getAgrInfo();
        String userId = request.getUserId();
        String deviceId = request.getDevId();
        List<CompleteSignInformation> completedSignInfo = new ArrayList<>();
        boolean isCacheValid = true;
        for (AgrInfo agrInfo : agrInfoList) {
            Integer agrType = agrInfo.getAgrType();
            String country = agrInfo.getCountry().toLowerCase(Locale.ROOT);
            Integer branchId = agrInfo.getBranchId();
            String cacheKey = generateDeviceKey(userId, deviceId, agrType, country, branchId);
            CompleteSignInformation cacheInfo = getCache(CompleteSignInformation.class, cacheKey);
            if (cacheInfo == null) {
                isCacheValid = false;
            }
            else {
                isCacheValid &= validateAndAddSignInfo(completedSignInfo, cacheInfo);
            }
        }
        DeviceQueryResponse response = new DeviceQueryResponse();
        response.setValid(isCacheValid);
        response.setErrorCode(0);
        response.setSignInfo(completedSignInfo);
        return response;
    }

    /**
     * Resets createTime and signTime to now on each response entry before storing it, then
     * refreshes the version cache from the same entry.
     */
    public void saveDeviceCache(DeviceQueryRequest request, DeviceQueryResponse response){
        String userId = request.getUserId();
        String deviceId = request.getDevId();
        List<CompleteSignInformation> signInfos = response.getSignInfo();
        for (CompleteSignInformation signInfo : signInfos) {
            long currentTimeMillis = System.currentTimeMillis();
            signInfo.setCreateTime(currentTimeMillis);
            signInfo.setSignTime(currentTimeMillis);
            String cacheKey = generateDeviceKey(userId, deviceId, signInfo.getAgrType(), signInfo.getCountry(), signInfo.getBranchId());
            cacheStrategy.put(cacheKey, signInfo.toJsonStringWithHeader());
            buildAndSaveAgrVerCache(signInfo);
        }
    }

    // save cache
    public void saveUserCache(UserQueryRequest request, UserQueryResponse response) {
        // Both user save entry points go through doSaveUserCache, so plain and gray responses land
        // under the same keys and read back through either query.
        String userId = request.getUserId();
        doSaveUserCache(userId, response);
    }

    public void saveUserGrayCache(UserGrayQueryRequest request, UserQueryResponse response) {
        String userId = request.getUserId();
        doSaveUserCache(userId, response);
    }

    /**
     * Unlike the visitor and device saves, only createTime is set to now here; signTime stays as
     * the response supplied it.
     */
    private void doSaveUserCache(String userId, UserQueryResponse response) {
        List<CompleteSignInformation> signInformation = response.getSignInfo();
        for (CompleteSignInformation completeSignInformation : signInformation) {
            // Built from the same parts as the lookup in isUserCacheExistOrValid, so an entry
            // saved here is found there.
            String cacheKey = generateUserKey(userId, completeSignInformation.getAgrType(), completeSignInformation.getCountry().toLowerCase(Locale.ROOT), completeSignInformation.getBranchId());
            long currentTimeMillis = System.currentTimeMillis();
            completeSignInformation.setCreateTime(currentTimeMillis);
            completeSignInformation.setSignTime(completeSignInformation.getSignTime());
            cacheStrategy.put(cacheKey, completeSignInformation.toJsonStringWithHeader());

            // Version data is taken from the same entry after the sign entry is written; see
            // buildAndSaveAgrVerCache.
            buildAndSaveAgrVerCache(completeSignInformation);
        }
    }

    /**
     * Visitor responses are stored under keys built from signId.
     */
    public void saveVisitorCache(VisitorQueryRequest request, VisitorQueryResponse response) {
        String signId = request.getSignId();
        doSaveVisitorCache(signId, response);
    }

    public void saveVisitorGrayCache(VisitorGrayQueryRequest request, VisitorQueryResponse response) {
        String signId = request.getSignId();
        doSaveVisitorCache(signId, response);
    }

    /**
     * Stamps both timestamps with now, so the stored signTime reflects the local save time rather
     * than the server value.
     */
    private void doSaveVisitorCache(String signId, VisitorQueryResponse response) {
        List<CompleteSignInformation> signInfos = response.getSignInfo();
        for (CompleteSignInformation signInfo : signInfos) {
            long currentTimeMillis = System.currentTimeMillis();
            signInfo.setCreateTime(currentTimeMillis);
            signInfo.setSignTime(currentTimeMillis);
            String cacheKey = generateVisitorKey(signId, signInfo.getAgrType(), signInfo.getCountry(), signInfo.getBranchId());
            cacheStrategy.put(cacheKey, signInfo.toJsonStringWithHeader());

            buildAndSaveAgrVerCache(signInfo);
        }
    }

    /**
     * After a user signs, writes one local entry per signed agreement through updateCache so the
     * next query can be answered from cache; agreementVersionInformationList supplies versions and
     * may be null or empty.
     */
    public void saveSignUserCache(UserSignRequest request, List<AgreementVersionInformation> agreementVersionInformationList){
        List<SignInformation> signInformations = request.getSignInfo();
        String userId = request.getUserId();
        for (SignInformation signInfo : signInformations) {
            Integer agrType = signInfo.getAgrType();
            String country = signInfo.getCountry().toLowerCase(Locale.ROOT);
            Integer branchId = signInfo.getBranchId();
            String cacheKey = generateUserKey(userId, agrType, country, branchId);
            updateCache(cacheKey, agrType, country, branchId, signInfo.getIsAgree(), agreementVersionInformationList);
        }
    }

    /**
     * Device counterpart of saveSignUserCache; the key needs both userId and devId.
     */
    public void saveSignDeviceCache(DeviceSignRequest request, List<AgreementVersionInformation> agreementVersionInformationList){
        List<SignInfo> signInfos = request.getSignInfos();
        String userId = request.getUserId();
        String devId = request.getDevId();
        for (SignInfo signInfo : signInfos) {
            Integer agrType = signInfo.getAgrType();
            String country = signInfo.getCountry().toLowerCase(Locale.ROOT);
            Integer branchId = signInfo.getBranchId();
            String cacheKey = generateDeviceKey(userId, devId, agrType, country, branchId);
            updateCache(cacheKey, agrType, country, branchId, signInfo.getIsAgree(), agreementVersionInformationList);
        }
    }

    /**
     * Visitor counterpart of saveSignUserCache, keyed by signId.
     */
    public void saveSignVisitorCache(VisitorSignRequest request, List<AgreementVersionInformation> agreementVersionInformationList){
        List<SignInfo> signInfos = request.getSignInfos();
        String signId = request.getSignId();
        for (SignInfo signInfo : signInfos) {
            Integer agrType = signInfo.getAgrType();
            String country = signInfo.getCountry().toLowerCase(Locale.ROOT);
            Integer branchId = signInfo.getBranchId();
            String cacheKey = generateVisitorKey(signId, agrType, country, branchId);
            updateCache(cacheKey, agrType, country, branchId, signInfo.getIsAgree(), agreementVersionInformationList);
        }
    }

    /**
     * Member sign results come from the request's agreement list rather than from sign records,
     * and each is written with status 1 whatever the existing entry held.
     */
    public void saveSignMemberCache(MemberRequest request, List<AgreementVersionInformation> agreementVersionInformationList){
        String userId = request.getUserId();
        String position = request.getPosition();
        List<MemberAgreementInfo> agreementInfoList = request.getAgrInfoList();
        for (MemberAgreementInfo agreementInfo : agreementInfoList) {
            Integer agrNo = agreementInfo.getAgrNo();
            String country = agreementInfo.getCountry().toLowerCase(Locale.ROOT);
            Integer branchId = agreementInfo.getBranchId();
            String cacheKey = generateMemberKey(userId, position, agrNo, country, branchId);

            // An existing entry is reused so fields not set below survive the rewrite.
            MemberResponse.MemberSignInfo cacheInfo = getCache(MemberResponse.MemberSignInfo.class, cacheKey);
            if(cacheInfo == null){
                cacheInfo = new MemberResponse.MemberSignInfo();
            }
            long currentTimeMillis = System.currentTimeMillis();
            cacheInfo.setCreateTime(currentTimeMillis);
            cacheInfo.setSignTime(currentTimeMillis);
            cacheInfo.setAgrNo(agrNo);
            cacheInfo.setCountry(country);
            cacheInfo.setBranchId(branchId);
            cacheInfo.setStatus(1);

            // Only version is copied, from newestVersion; when several list items match the last
            // one wins, and with no match an existing entry keeps its previous version.
            if (agreementVersionInformationList != null && !agreementVersionInformationList.isEmpty()) {
                for (AgreementVersionInformation agreementVersionInformation : agreementVersionInformationList) {
                    // country here is already lowercased and equals is case-sensitive, so a list
                    // item whose country has capitals will not match.
                    if (agreementVersionInformation.getAgrType().equals(agrNo)
                            && agreementVersionInformation.getCountry().equals(country)
                            && agreementVersionInformation.getBranchId().equals(branchId)) {
                        cacheInfo.setVersion(agreementVersionInformation.getNewestVersion());
                    }
                }
            }
            cacheStrategy.put(cacheKey, cacheInfo.toJsonString());
        }
    }

    /**
     * Shared writer for user, device and visitor sign results: reuses any stored entry, restamps
     * both times to now, fills the agreement identity, sign state and versions, and writes it
     * back.
     */
    private void updateCache(String cacheKey, Integer agrType, String country, Integer branchId, Boolean isAgree, List<AgreementVersionInformation> agreementVersionInformationList){
        CompleteSignInformation cacheInfo = getCache(CompleteSignInformation.class, cacheKey);
        if(cacheInfo == null){
            cacheInfo = new CompleteSignInformation();
        }
        long currentTimeMillis = System.currentTimeMillis();
        cacheInfo.setCreateTime(currentTimeMillis);
        cacheInfo.setSignTime(currentTimeMillis);
        cacheInfo.setAgrType(agrType);
        cacheInfo.setCountry(country);
        cacheInfo.setBranchId(branchId);
        // A null isAgree counts as agreement; only an explicit false records disagreement.
        if(isAgree == null || isAgree){
            isAgree = true;
        }else{
            isAgree = false;
        }
        cacheInfo.setIsAgree(isAgree);
        // needSign is always the opposite of isAgree, e.g. isAgree false gives needSign true.
        cacheInfo.setNeedSign(!isAgree);
        // Version fields change only on an exact match of type, lowercased country and branch;
        // with no match the stored entry keeps its previous versions, and with several matches the
        // last wins.
        if (agreementVersionInformationList != null && !agreementVersionInformationList.isEmpty()) {
            for (AgreementVersionInformation agreementVersionInformation : agreementVersionInformationList) {
                if (agreementVersionInformation.getAgrType().equals(agrType)
                        && agreementVersionInformation.getCountry().equals(country)
                        && agreementVersionInformation.getBranchId().equals(branchId)) {
                    cacheInfo.setVersion(agreementVersionInformation.getNewestVersion());
                    cacheInfo.setLatestVersion(agreementVersionInformation.getLatestVersion());
                    cacheInfo.setNewestVersion(agreementVersionInformation.getNewestVersion());
                }
            }
        }

        cacheStrategy.put(cacheKey, cacheInfo.toJsonStringWithHeader());
    }

    /**
     * Removes the user sign entries named in the request; keys are built the same way as on save,
     * so they hit the same entries.
     */
    public void deleteSignUserCache(UserSignRequest request){
        List<SignInformation> signInformations = request.getSignInfo();
        String userId = request.getUserId();
        for (SignInformation signInfo : signInformations) {
            Integer agrType = signInfo.getAgrType();
            String country = signInfo.getCountry().toLowerCase(Locale.ROOT);
            Integer branchId = signInfo.getBranchId();
            String cacheKey = generateUserKey(userId, agrType, country, branchId);
            cacheStrategy.remove(cacheKey);
        }
    }

    /**
     * Removes device sign entries for the userId and devId pair.
     */
    public void deleteSignDeviceCache(DeviceSignRequest request){
        List<SignInfo> signInfos = request.getSignInfos();
        String userId = request.getUserId();
        String devId = request.getDevId();
        for (SignInfo signInfo : signInfos) {
            Integer agrType = signInfo.getAgrType();
            String country = signInfo.getCountry().toLowerCase(Locale.ROOT);
            Integer branchId = signInfo.getBranchId();
            String cacheKey = generateDeviceKey(userId, devId, agrType, country, branchId);
            cacheStrategy.remove(cacheKey);
        }
    }

    /**
     * Removes visitor sign entries for the signId.
     */
    public void deleteSignVisitorCache(VisitorSignRequest request){
        List<SignInfo> signInfos = request.getSignInfos();
        String signId = request.getSignId();
        for (SignInfo signInfo : signInfos) {
            Integer agrType = signInfo.getAgrType();
            String country = signInfo.getCountry().toLowerCase(Locale.ROOT);
            Integer branchId = signInfo.getBranchId();
            String cacheKey = generateVisitorKey(signId, agrType, country, branchId);
            cacheStrategy.remove(cacheKey);
        }
    }

    /**
     * Removes member sign entries; position must match the one used when saving.
     */
    public void deleteSignMemberCache(MemberRequest request){
        List<MemberAgreementInfo> agreementInfoList = request.getAgrInfoList();
        String userId = request.getUserId();
        String position = request.getPosition();
        for (MemberAgreementInfo agreementInfo : agreementInfoList) {
            Integer agreementNo = agreementInfo.getAgrNo();
            String country = agreementInfo.getCountry().toLowerCase(Locale.ROOT);
            Integer branchId = agreementInfo.getBranchId();
            String cacheKey = generateMemberKey(userId, position, agreementNo, country, branchId);
            cacheStrategy.remove(cacheKey);
        }
    }

    /**
     * Clears the stored failed user sign request; the key must match the one built in
     * saveErrorUserCache exactly.
     */
    public void deleteSignUserErrorCache(UserSignRequest request){
        String userId = request.getUserId();
        String cacheKey = "SignTypeUserModel" + userId;
        cacheStrategy.remove(cacheKey);
    }

    /**
     * Visitor counterpart, built from the prefix plus signId.
     */
    public void deleteSignVisitorErrorCache(VisitorSignRequest request){
        String signId = request.getSignId();
        String cacheKey = "SignTypeVisitorModel" + signId;
        cacheStrategy.remove(cacheKey);
    }

    /**
     * devId comes before userId, the same order as in saveErrorDeviceCache.
     */
    public void deleteSignDeviceErrorCache(DeviceSignRequest request){
        String devId = request.getDevId();
        String userId = request.getUserId();
        String cacheKey = "SignTypeDeviceModel" + devId + userId;
        cacheStrategy.remove(cacheKey);
    }

    /**
     * position comes before userId, as in saveErrorMemberCache.
     */
    public void deleteSignMemberErrorCache(MemberRequest request){
        String position = request.getPosition();
        String userId = request.getUserId();
        String cacheKey = "SignTypeMemberModel" + position + userId;
        cacheStrategy.remove(cacheKey);
    }

    /**
     * Routes a failed sign request to the saver for its type; each saver keeps one entry per
     * subject key, so a newer failure replaces an older one. Any other model type is only logged.
     */
    public void setErrorCache(AbstractModel model) {
        if(model instanceof UserSignRequest){
            saveErrorUserCache(model);
        }else if(model instanceof VisitorSignRequest){
            saveErrorVisitorCache(model);
        }else if(model instanceof DeviceSignRequest){
            saveErrorDeviceCache(model);
        }else if(model instanceof MemberRequest){
            saveErrorMemberCache(model);
        }else {
            HLog.e("Privacy AMS SDK: Unsupported cache model.");
        }
    }

    /**
     * Routes to the matching sign-entry removal; the error entries kept by setErrorCache are not
     * touched here.
     */
    public void deleteCache(AbstractModel model) {
        if(model instanceof UserSignRequest){
            deleteSignUserCache((UserSignRequest) model);
        }else if(model instanceof VisitorSignRequest){
            deleteSignVisitorCache((VisitorSignRequest) model);
        }else if(model instanceof DeviceSignRequest){
            deleteSignDeviceCache((DeviceSignRequest) model);
        }else if(model instanceof MemberRequest){
            deleteSignMemberCache((MemberRequest) model);
        }else {
            HLog.e("Privacy AMS SDK: Unsupported cache model.");
        }
    }

    /**
     * Empties the whole backing store, including sign, version and error entries.
     */
    public void deleteAllCache() {
        cacheStrategy.clear();
    }

    /**
     * Keys are the plain prefix plus ids, not hashed, which is what lets getErrorCacheList find
     * them by prefix.
     */
    private void saveErrorUserCache(AbstractModel model) {
        UserSignRequest userSignRequest = ((UserSignRequest) model);
        String userId = userSignRequest.getUserId();
        String cacheKey = "SignTypeUserModel" + userId;
        cacheStrategy.put(cacheKey, model.toJsonStringWithHeader());
    }

    private void saveErrorVisitorCache(AbstractModel model) {
        VisitorSignRequest visitorSignRequest = ((VisitorSignRequest) model);
        String signId = visitorSignRequest.getSignId();
        String cacheKey = "SignTypeVisitorModel" + signId;
        cacheStrategy.put(cacheKey, model.toJsonStringWithHeader());
    }

    private void saveErrorDeviceCache(AbstractModel model) {
        DeviceSignRequest deviceSignRequest = ((DeviceSignRequest) model);
        String devId = deviceSignRequest.getDevId();
        String userId = deviceSignRequest.getUserId();
        String cacheKey = "SignTypeDeviceModel" + devId + userId;
        cacheStrategy.put(cacheKey, model.toJsonStringWithHeader());
    }

    private void saveErrorMemberCache(AbstractModel model) {
        MemberRequest memberRequest = ((MemberRequest) model);
        String position = memberRequest.getPosition();
        String userId = memberRequest.getUserId();
        String cacheKey = "SignTypeMemberModel" + position + userId;
        cacheStrategy.put(cacheKey, model.toJsonStringWithHeader());
    }

    /**
     * Returns null when the key is absent or holds an empty value; otherwise the stored string is
     * parsed into clazz through GsonUtil. The "" default makes a missing value behave like an
     * empty one.
     */
    public <T> T getCache(Class<T> clazz, String key) {
        if (cacheStrategy.contains(key)) {
            Object value = cacheStrategy.get(key, "");
            if(value != null && !value.toString().isEmpty()){
               return GsonUtil.fromJson(value.toString(), clazz);
            }
        }
        return null;
    }

    /**
     * Collects every entry whose key starts with prefix, such as "SignTypeUserModel", parsed into
     * clazz. Returns null when the whole store is empty but an empty list when the store has data
     * and nothing matches, so callers must handle both.
     */
    public <T> List<T> getErrorCacheList(Class<T> clazz, String prefix) {
        Map<String, ?> cacheData = cacheStrategy.getAll();
        if(cacheData == null || cacheData.isEmpty()){
            return null;
        }
        List<T> errorDataList = new ArrayList<>();
        Set<String> allKeys = cacheData.keySet();
        for (String key : allKeys) {
            // Null keys are skipped, and entries with empty values are dropped rather than
            // producing null items.
            if(key != null && key.startsWith(prefix)){
                Object value = cacheData.get(key);
                if(value != null && !value.toString().isEmpty()){
                    T errorData = GsonUtil.fromJson(value.toString(), clazz);
                    errorDataList.add(errorData);
                }
            }
        }
        return errorDataList;
    }

    /**
     * Copies the identity and both version fields from a sign entry into a new version record;
     * saveAgrVerCache then stamps its own createTime.
     */
    public void buildAndSaveAgrVerCache(CompleteSignInformation completeSignInformation){
        AgreementVersionInformation information = new AgreementVersionInformation();
        information.setAgrType(completeSignInformation.getAgrType());
        information.setCountry(completeSignInformation.getCountry());
        information.setBranchId(completeSignInformation.getBranchId());
        information.setLatestVersion(completeSignInformation.getLatestVersion());
        information.setNewestVersion(completeSignInformation.getNewestVersion());
        saveAgrVerCache(information);
    }

    /**
     * Stops at the first missing or expired agreement; unlike the sign queries, an expired entry
     * is not added, so the list holds only fresh entries found before the stop. An empty request
     * list gives valid true and no entries.
     */
    public VersionQueryResponse getAgrVerCache(VersionQueryRequest request){
        List<AgreementInformation> agrInfoList = request.getAgrInfo();
        List<AgreementVersionInformation> agrVerCacheList = new ArrayList<>();
        boolean isCacheValid = true;
        for (AgreementInformation agrInfo : agrInfoList) {
            AgreementVersionInformation agrVerCacheInfo = getAgrVerCache(agrInfo.getAgrType(), agrInfo.getCountry(), agrInfo.getBranchId());
            if(agrVerCacheInfo == null){
                isCacheValid = false;
                break;
            }else{
                // Freshness here uses the separate version expiry from AppConfig, not the sign
                // expiry.
                isCacheValid = checkVersionTime(agrVerCacheInfo.getCreateTime());
                if(!isCacheValid){
                    break;
                }else{
                    agrVerCacheList.add(agrVerCacheInfo);
                }
            }

        }
        VersionQueryResponse response = new VersionQueryResponse();
        response.setValid(isCacheValid);
        response.setErrorCode(0);
        response.setVersionInfo(agrVerCacheList);
        return response;
    }

    /**
     * Single version lookup returning null if absent or empty; no freshness check is made here,
     * only the request overload applies checkVersionTime.
     */
    public AgreementVersionInformation getAgrVerCache(Integer agrType, String country, Integer branchId){
        String agrVerCacheKey = generateAgrVerKey(agrType, country, branchId);
        if (cacheStrategy.contains(agrVerCacheKey)) {
            Object value = cacheStrategy.get(agrVerCacheKey, "");
            if(value != null && !value.toString().isEmpty()){
                return GsonUtil.fromJson(value.toString(), AgreementVersionInformation.class);
            }
        }
        return null;
    }

    /**
     * Writes each version record from a server response; each gets its own current createTime.
     */
    public void saveAgrVerCache(VersionQueryResponse response){
        List<AgreementVersionInformation> agreementVersionInformationList = response.getVersionInfo();
        for (AgreementVersionInformation agreementVersionInformation : agreementVersionInformationList) {
            saveAgrVerCache(agreementVersionInformation);
        }
    }

    /**
     * Sets createTime on the passed object itself before writing, so the caller's record is
     * changed too.
     */
    public void saveAgrVerCache(AgreementVersionInformation agreementVersionInformation){
        String agrVerCacheKey = generateAgrVerKey(agreementVersionInformation.getAgrType(), agreementVersionInformation.getCountry(), agreementVersionInformation.getBranchId());
        agreementVersionInformation.setCreateTime(System.currentTimeMillis());
        cacheStrategy.put(agrVerCacheKey, agreementVersionInformation.toJsonStringWithHeader());
    }

    /**
     * Readable, unhashed key. E.g. agrType 1, country "CN", branchId 0 give
     * "Version_Query.1.cn.0"; a null agrType or branchId becomes the text "null".
     */
    private String generateAgrVerKey(Integer agrType, String country, Integer branchId){
        String agrVerCacheStr = String.join(".", "Version_Query", agrType + "", country.toLowerCase(Locale.ROOT), branchId + "");
        return agrVerCacheStr;
    }

    /**
     * Identity parts are joined with dots and passed through CommonUtil.generateUUID, then "_" and
     * branchId are appended outside it. E.g. userId "u1", agrType 3, country "CN", branchId 2 pass
     * "Consumer.u1.3.cn" to generateUUID and the key ends in "_2".
     */
    private String generateUserKey(String userId, Integer agrType, String country, Integer branchId) {
        String userCacheStr = String.join(".", "Consumer", userId, agrType + "", country.toLowerCase(Locale.ROOT));
        String key = CommonUtil.generateUUID(userCacheStr);
        key = key + "_" + branchId;
        return key;
    }

    /**
     * Same layout as generateUserKey with the "Visitor" tag and signId, so a visitor and a user
     * with equal ids never produce the same input string.
     */
    private String generateVisitorKey(String signId, Integer agrType, String country, Integer branchId) {
        String visitorCacheStr = String.join(".", "Visitor", signId, agrType + "", country.toLowerCase(Locale.ROOT));
        String key = CommonUtil.generateUUID(visitorCacheStr);
        key = key + "_" + branchId;
        return key;
    }

    /**
     * The input to generateUUID is "Device.<userId>.<deviceId>.<agrType>.<country>", with branchId
     * appended after it.
     */
    private String generateDeviceKey(String userId, String deviceId, Integer agrType, String country, Integer branchId){
        String tempGuid = CommonUtil.generateUUID(String.join(".", "Device", userId, deviceId, agrType + "", country.toLowerCase(Locale.ROOT)));
        String deviceCacheStr = tempGuid + "_" + branchId;
        return deviceCacheStr;
    }

    /**
     * Public, unlike the other key builders; the input to generateUUID also contains position.
     */
    public String generateMemberKey(String userId, String position, Integer agrType, String country, Integer branchId){
        String tempGuid = CommonUtil.generateUUID(String.join(".", "Member", userId, position, agrType + "", country.toLowerCase(Locale.ROOT)));
        String memberKey = tempGuid + "_" + branchId;
        return memberKey;
    }

    /**
     * The minute conversion truncates, so with a 30-minute expiry an entry 29 min 59 s old is
     * fresh (29 < 30) and one exactly 30 min old is stale.
     */
    private boolean checkTime(long time) {
        long minutesDifference = getMinutesDifference(time);
        return minutesDifference < appConfig.getSignCacheExpireTimeMin();
    }

    /**
     * Same rule as checkTime, with versionCacheExpireTimeMin as the limit.
     */
    private boolean checkVersionTime(long time) {
        long minutesDifference = getMinutesDifference(time);
        return minutesDifference < appConfig.getVersionCacheExpireTimeMin();
    }

    /**
     * Whole minutes from time to now; a createTime in the future gives a negative result, which
     * both checks treat as fresh, and a createTime of 0 gives a huge value, which they treat as
     * stale.
     */
    private long getMinutesDifference(long time) {
        long l = System.currentTimeMillis();
        long minutesDifference = TimeUnit.MILLISECONDS.toMinutes(l - time);
        return minutesDifference;
    }

    /**
     * Returns the Context given to initialize.
     */
    public Context getContext() {
        return context;
    }
}
