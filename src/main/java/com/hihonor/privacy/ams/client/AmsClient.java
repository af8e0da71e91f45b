/*
 * Client for an agreement service that handles users, visitors, IoT devices and members, each with
 * query, sign, re-sign and revoke, plus agreement version and change notice lookups. Queries first
 * read a local cache through CacheHelper and fall back to a synchronous request on a miss.
 * Successful responses are stored, and on a network failure an EscapeService fallback may be
 * returned when query escape is enabled in AppConfig. Cache hits are refreshed against server
 * agreement versions obtained through getAgreementVersion, which is itself cache-backed. Signs
 * update the local cache before the asynchronous request is sent; revokes are synchronous, tried
 * at most twice, and clear the whole cache on success.
 */
package com.hihonor.privacy.ams.client;

import com.hihonor.privacy.ams.SdkInitializer;
import com.hihonor.privacy.ams.android.CacheHelper;
import com.hihonor.privacy.ams.client.callback.DeviceSignCallback;
import com.hihonor.privacy.ams.client.callback.MemberSignCallback;
import com.hihonor.privacy.ams.client.callback.UserSignCallback;
import com.hihonor.privacy.ams.client.callback.VersionQueryCallback;
import com.hihonor.privacy.ams.client.callback.VisitorSignCallback;
import com.hihonor.privacy.ams.common.enumerate.ErrorCode;
import com.hihonor.privacy.ams.common.exception.AmsAuthException;
import com.hihonor.privacy.ams.common.exception.AmsSdkException;
import com.hihonor.privacy.ams.common.model.AbstractModel;
import com.hihonor.privacy.ams.common.model.BaseResponse;
import com.hihonor.privacy.ams.common.model.commons.AgreementInformation;
import com.hihonor.privacy.ams.common.model.commons.AgreementVersionInformation;
import com.hihonor.privacy.ams.common.model.commons.CompleteSignInformation;
import com.hihonor.privacy.ams.common.model.device.DeviceQueryRequest;
import com.hihonor.privacy.ams.common.model.device.DeviceQueryResponse;
import com.hihonor.privacy.ams.common.model.device.DeviceRevokeRequest;
import com.hihonor.privacy.ams.common.model.device.DeviceSignRequest;
import com.hihonor.privacy.ams.common.model.member.MemberRequest;
import com.hihonor.privacy.ams.common.model.member.MemberResponse;
import com.hihonor.privacy.ams.common.model.user.UserGrayQueryRequest;
import com.hihonor.privacy.ams.common.model.user.UserQueryRequest;
import com.hihonor.privacy.ams.common.model.user.UserQueryResponse;
import com.hihonor.privacy.ams.common.model.user.UserRevokeRequest;
import com.hihonor.privacy.ams.common.model.user.UserSignRequest;
import com.hihonor.privacy.ams.common.model.version.ChangeNoticeRequest;
import com.hihonor.privacy.ams.common.model.version.ChangeNoticeResponse;
import com.hihonor.privacy.ams.common.model.version.VersionQueryRequest;
import com.hihonor.privacy.ams.common.model.version.VersionQueryResponse;
import com.hihonor.privacy.ams.common.model.visitor.VisitorGrayQueryRequest;
import com.hihonor.privacy.ams.common.model.visitor.VisitorQueryRequest;
import com.hihonor.privacy.ams.common.model.visitor.VisitorQueryResponse;
import com.hihonor.privacy.ams.common.model.visitor.VisitorRevokeRequest;
import com.hihonor.privacy.ams.common.model.visitor.VisitorSignRequest;
import com.hihonor.privacy.ams.common.utils.HLog;
import com.hihonor.privacy.ams.config.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Ams Client.
 *
 */
public class AmsClient extends AbstractClient {
    private static final String TAG = "AmsClient";

    /**
     * Endpoint paths handed to syncRequest or asyncRequest; the user paths sit under ptms_war
     * while the visitor and device paths do not, so each constant must be kept exactly as the
     * matching operation expects.
     */
    private static final String USER_QUERY_URI = "/proxy/agrs/ptms_war/agreementservice/user/query";

    private static final String USER_GRAY_QUERY_URI = "/proxy/agrs/ptms_war/agreementservice/user/gray/query";

    private static final String USER_SIGN_URI = "/proxy/agrs/ptms_war/agreementservice/user/save";

    private static final String USER_REVOKE_URI = "/proxy/agrs/ptms_war/agreementservice/user/del";

    private static final String VISITOR_QUERY_URI = "/proxy/agrs/agreementservice/nonuser/query";

    private static final String VISITOR_GRAY_QUERY_URI = "/proxy/agrs/agreementservice/nonuser/gray/query";

    private static final String VISITOR_SIGN_URI = "/proxy/agrs/agreementservice/nonuser/save";

    private static final String VISITOR_REVOKE_URI = "/proxy/agrs/agreementservice/nonuser/del";

    private static final String DEVICE_QUERY_URI = "/proxy/agrs/agreementservice/iot-device/v1/query";

    private static final String DEVICE_SIGN_URI = "/proxy/agrs/agreementservice/iot-device/v1/save";

    private static final String DEVICE_REVOKE_URI = "/proxy/agrs/agreementservice/iot-device/v1/del";

    /**
     * Shared by the synchronous getAgreementVersion and the asynchronous version query in
     * asyncSetCache.
     */
    private static final String GET_VERSION = "/proxy/agrs/ptms_war/common/user/getVersion";

    private static final String GET_CHG_NOTICES = "/proxy/agrs/agreementservice/version/getChgNotices";

    private static final String MEMBER_QUERY_URI = "/proxy/agrs/api/agreement/consumer/signature/v1/member/query";

    private static final String MEMBER_SIGN_URI = "/proxy/agrs/api/agreement/consumer/signature/v1/member/sign";

    private static final String MEMBER_REVOKE_URI = "/proxy/agrs/api/agreement/consumer/signature/v1/member/revoke";

    /**
     * Read once when the client instance is created; its isEnableQueryEscape flag is checked on
     * every query failure to choose between throwing and returning an EscapeService fallback.
     */
    private final AppConfig appConfig = SdkInitializer.getAppConfig();

    /**
     * Tells whether any cached sign entry is behind the server: it fetches server versions for all
     * entries and returns true as soon as one matching pair has two non-null latest versions that
     * differ. A null or empty list, or no server data, returns false.
     */
    private boolean isLatestVerUpdated(List<CompleteSignInformation> signInformationList) {
        if (signInformationList == null || signInformationList.isEmpty()) {
            return false;
        }
        List<AgreementVersionInformation> servicesVerInfoList = getVerInfoBySignInfo(signInformationList);
        if (servicesVerInfoList == null || servicesVerInfoList.isEmpty()) {
            return false;
        }
        for (AgreementVersionInformation agreementVersionInformation : servicesVerInfoList) {
            for (CompleteSignInformation completeSignInformation : signInformationList) {
                // Entries match on the agrType, country and branchId triple; on the first mismatch
                // found, only that entry gets the server newest version, and the scan stops. For
                // example, cached latest 5 against server latest 6 copies the newest version and
                // returns true.
                if (completeSignInformation.getAgrType().equals(agreementVersionInformation.getAgrType())
                        && completeSignInformation.getCountry().equals(agreementVersionInformation.getCountry())
                        && completeSignInformation.getBranchId().equals(agreementVersionInformation.getBranchId())) {
                    Long latestVer = agreementVersionInformation.getLatestVersion();
                    Long signLatestVer = completeSignInformation.getLatestVersion();
                    if (latestVer != null && signLatestVer != null && !Objects.equals(latestVer, signLatestVer)) {
                        completeSignInformation.setNewestVersion(agreementVersionInformation.getNewestVersion());
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Rewrites cached sign entries in place with the server agreement versions, so that a cache
     * hit reports current versions and needSign flags. Each entry is paired with the first server
     * entry that has the same agrType, country and branchId.
     */
    private void buildVerInfoForCache(List<CompleteSignInformation> signInformationList) {
        List<AgreementVersionInformation> servicesVerInfoList = getVerInfoBySignInfo(signInformationList);
        for (CompleteSignInformation completeSignInformation : signInformationList) {
            Long signVersion = completeSignInformation.getVersion();
            AgreementVersionInformation targetAgreementVersionInformation = null;
            if (servicesVerInfoList != null) {
                for (AgreementVersionInformation agreementVersionInformation : servicesVerInfoList) {
                    if (completeSignInformation.getAgrType().equals(agreementVersionInformation.getAgrType())
                            && completeSignInformation.getCountry()
                            .equals(agreementVersionInformation.getCountry())
                            && completeSignInformation.getBranchId()
                            .equals(agreementVersionInformation.getBranchId())) {
                        targetAgreementVersionInformation = agreementVersionInformation;
                        break;
                    }
                }
            }
            // An entry with no signed version takes its versions from the server; if the server
            // lookup failed or gave no newest version, the entry is treated as agreed locally.
            if (signVersion == null) {
                // agreement version is null, sign the latest version on server
                if (targetAgreementVersionInformation == null
                        || targetAgreementVersionInformation.getNewestVersion() == null) {
                    // mock client successfully signed
                    completeSignInformation.setIsAgree(true);
                    completeSignInformation.setNeedSign(false);
                    // All three version fields get the same value from EscapeService.getDate, so
                    // the entry compares as up to date on later checks.
                    String timeNow = EscapeService.getDate();
                    completeSignInformation.setVersion(Long.valueOf(timeNow));
                    completeSignInformation.setLatestVersion(Long.valueOf(timeNow));
                    completeSignInformation.setNewestVersion(Long.valueOf(timeNow));
                } else {
                    // used latest version on server
                    completeSignInformation.setNeedSign(!completeSignInformation.getIsAgree());
                    completeSignInformation.setVersion(targetAgreementVersionInformation.getNewestVersion());
                    completeSignInformation.setLatestVersion(targetAgreementVersionInformation.getLatestVersion());
                    completeSignInformation.setNewestVersion(targetAgreementVersionInformation.getNewestVersion());

                }
            } else {
                // A known signed version is compared with the server latest version; a null latest
                // or a latest of -1 leaves the entry as cached. For example, latest 7 with signed
                // 5 sets needSign true, and latest 5 with signed 5 sets it false.
                if (targetAgreementVersionInformation != null
                        && targetAgreementVersionInformation.getLatestVersion() != null
                        && targetAgreementVersionInformation.getLatestVersion() != -1) {
                    completeSignInformation
                            .setNeedSign(targetAgreementVersionInformation.getLatestVersion() > signVersion);
                    completeSignInformation.setNewestVersion(targetAgreementVersionInformation.getNewestVersion());
                    completeSignInformation.setLatestVersion(targetAgreementVersionInformation.getLatestVersion());
                }
            }
        }
    }

    /**
     * Builds one AgreementInformation per sign entry, duplicates included, and resolves them
     * through getAgrVerInfoInner, so the result is null when the version query fails.
     */
    private List<AgreementVersionInformation> getVerInfoBySignInfo(
            List<CompleteSignInformation> signInformationList) {
        VersionQueryRequest versionQueryBean = new VersionQueryRequest();
        ArrayList<AgreementInformation> agreementInformationList = new ArrayList<>();
        for (CompleteSignInformation signInformation : signInformationList) {
            AgreementInformation agreementInformation = new AgreementInformation();
            agreementInformation.setAgrType(signInformation.getAgrType());
            agreementInformation.setCountry(signInformation.getCountry());
            agreementInformation.setBranchId(signInformation.getBranchId());
            agreementInformationList.add(agreementInformation);
        }
        versionQueryBean.setAgrInfo(agreementInformationList);
        return getAgrVerInfoInner(versionQueryBean);
    }

    /**
     * UserQuery.
     *
     * @param request UserQueryRequest
     * @return UserQueryResponse
     */
    public UserQueryResponse userQuery(UserQueryRequest request) {
        // Every public entry signs its request first, before any cache or network access.
        request.checkAndSign();
        UserQueryResponse response = CacheHelper.getInstance().getUserCache(request);
        // Only a cache hit goes through buildVerInfoForCache; a network response is returned as
        // received. The version list is attached afterwards according to isObtainVersion.
        if (response.isValid()) {
            buildVerInfoForCache(response.getSignInfo());
            ClientHelper.setUserResponseVersionInfoList(request.isObtainVersion(), response);
            return response;
        }
        try {
            UserQueryResponse userQueryResponse = syncRequest(USER_QUERY_URI, request, UserQueryResponse.class);
            // Only a response with error code 0 is cached; any other code is still returned to the
            // caller but leaves the cache untouched.
            if (userQueryResponse.getErrorCode() == 0) {
                CacheHelper.getInstance().saveUserCache(request, userQueryResponse);
            }
            return userQueryResponse;
        } catch (AmsAuthException e) {
            throw new AmsSdkException(ErrorCode.AUTH_ERROR, e.getMessage());
        } catch (Exception e) {
            HLog.e(TAG, "user query exception:" + e.getMessage());
            // With escape enabled, the fallback is built from the request and the cache result
            // that failed validation.
            if (!appConfig.isEnableQueryEscape()) {
                throw new AmsSdkException(e);
            }
            return EscapeService.getUserEscape(request, response);
        }

    }

    /**
     * user query gray.
     *
     * @param request request
     * @return UserQueryResponse
     */
    public UserQueryResponse userGrayQuery(UserGrayQueryRequest request) {
        request.checkAndSign();
        UserQueryResponse response = CacheHelper.getInstance().getUserGrayCache(request);
        // The version check runs before the validity check, so a version lookup happens even on a
        // cache miss and may write newest versions into the cached entries.
        boolean isLatestVerUpdated = isLatestVerUpdated(response.getSignInfo());
        // The gray cache is bypassed when the server latest version has moved, even if the cached
        // entry is otherwise valid.
        if (response.isValid() && !isLatestVerUpdated) {
            ClientHelper.setUserResponseVersionInfoList(request.isObtainVersion(), response);
            return response;
        }
        try {
            UserQueryResponse userQueryResponse = syncRequest(USER_GRAY_QUERY_URI, request, UserQueryResponse.class);
            if (userQueryResponse.getErrorCode() == 0) {
                CacheHelper.getInstance().saveUserGrayCache(request, userQueryResponse);
            }
            return userQueryResponse;
        } catch (AmsAuthException e) {
            throw new AmsSdkException(ErrorCode.AUTH_ERROR, e.getMessage());
        } catch (Exception e) {
            HLog.e(TAG, "user gray query exception：" + e.getMessage());
            if (!appConfig.isEnableQueryEscape()) {
                throw new AmsSdkException(e);
            }
            return EscapeService.getUserGrayEscape(request, response);
        }
    }

    /**
     * user revoke.
     *
     * @param request UserRevokeRequest
     * @return BaseResponse
     */
    public BaseResponse userRevoke(UserRevokeRequest request) {
        request.checkAndSign();
        // A failed revoke is tried exactly once more; an exception from the second try propagates
        // to the caller. A non-zero error code is not an exception and is not retried.
        try {
            return doOrRetryUserRevoke(request);
        } catch (Exception e) {
            HLog.e(TAG, "user revoke exception：" + e.getMessage());
            return doOrRetryUserRevoke(request);
        }

    }

    private BaseResponse doOrRetryUserRevoke(UserRevokeRequest request) {
        BaseResponse baseResponse = syncRequest(USER_REVOKE_URI, request, BaseResponse.class);
        if (baseResponse.getErrorCode() == 0) {
            // A successful revoke clears the entire cache, not only this user's entries, so later
            // queries of any kind go to the network.
            CacheHelper.getInstance().deleteAllCache();
        }
        return baseResponse;
    }

    /**
     * user sign.
     *
     * @param request request
     */
    public void userSign(UserSignRequest request) {
        // The local cache is updated before the sign request is sent, and the result is handled
        // only by UserSignCallback.
        userSignCheckAndSetCache(request);
        asyncRequest(USER_SIGN_URI, request, new UserSignCallback(request));
    }

    /**
     * AsyncUser resign.
     *
     * @param request request
     */
    public void userReSign(UserSignRequest request) {
        userSignCheckAndSetCache(request);
        // Same as userSign except that the callback is created with true.
        asyncRequest(USER_SIGN_URI, request, new UserSignCallback(request, true));
    }

    private void userSignCheckAndSetCache(UserSignRequest request) {
        request.checkAndSign();
        VersionQueryRequest userQueryBean = ClientHelper.getVersionQueryBeanForUser(request.getSignInfo());
        VersionQueryResponse versionQueryResponse = CacheHelper.getInstance().getAgrVerCache(userQueryBean);
        // When agreement versions are cached, the sign is written into the user cache right away
        // with those versions; otherwise an asynchronous version query carries the request to
        // VersionQueryCallback.
        if (versionQueryResponse.isValid()) {
            CacheHelper.getInstance().saveSignUserCache(request, versionQueryResponse.getVersionInfo());
        } else {
            asyncSetCache(request, userQueryBean);
        }
    }

    /**
     * Member counterpart of buildVerInfoForCache: it adjusts versions and status of cached member
     * sign entries in place. A null response, null data or an empty sign list changes nothing.
     */
    private void setMemberCacheVersionInfo(MemberResponse memberResponse) {
        if (memberResponse == null) {
            return;
        }
        if (memberResponse.getData() == null || memberResponse.getData().getSignInfoList().isEmpty()) {
            return;
        }
        List<AgreementVersionInformation> servicesVerInfoList = getVersionInfoForMember(memberResponse.getData().getSignInfoList());

        for (MemberResponse.MemberSignInfo signInfo : memberResponse.getData().getSignInfoList()) {
            Long signVersion = signInfo.getVersion();
            AgreementVersionInformation targetAgreementVersionInformation = null;
            if (servicesVerInfoList != null) {
                for (AgreementVersionInformation agreementVersionInformation : servicesVerInfoList) {
                    // The member agrNo is matched against the server agrType, together with
                    // country and branchId.
                    if (signInfo.getAgrNo().equals(agreementVersionInformation.getAgrType())
                            && signInfo.getCountry()
                            .equals(agreementVersionInformation.getCountry())
                            && signInfo.getBranchId()
                            .equals(agreementVersionInformation.getBranchId())) {
                        targetAgreementVersionInformation = agreementVersionInformation;
                        break;
                    }
                }
            }
            // With no signed version, a failed lookup gives a local timestamp version and leaves
            // status as is; otherwise status becomes 1 and version the server newest.
            if (signVersion == null) {
                // agreement version is null, sign the latest version on server
                if (targetAgreementVersionInformation == null
                        || targetAgreementVersionInformation.getNewestVersion() == null) {
                    // mock client successfully signed
                    signInfo.setVersion(Long.valueOf(EscapeService.getDate()));
                } else {
                    // used latest version on server
                    signInfo.setStatus(1);
                    signInfo.setVersion(targetAgreementVersionInformation.getNewestVersion());
                }
            } else {
                if (targetAgreementVersionInformation != null
                        && targetAgreementVersionInformation.getLatestVersion() != null
                        && targetAgreementVersionInformation.getLatestVersion() > signVersion) {
                    signInfo.setVersion(targetAgreementVersionInformation.getNewestVersion());
                    // When the server latest exceeds the signed version, the version advances to
                    // newest and only status 1 becomes 2. For example, latest 4, signed 3 and
                    // status 1 yield the newest version and status 2.
                    if (1 == signInfo.getStatus()) {
                        signInfo.setStatus(2);
                    }
                }
            }
        }

    }

    /**
     * Builds the version request from member entries, using agrNo as the agreement type.
     */
    private List<AgreementVersionInformation> getVersionInfoForMember(
            List<MemberResponse.MemberSignInfo> signInfoList) {
        VersionQueryRequest versionQueryBean = new VersionQueryRequest();
        ArrayList<AgreementInformation> agreementInformationList = new ArrayList<>();
        for (MemberResponse.MemberSignInfo signInfo : signInfoList) {
            AgreementInformation agreementInformation = new AgreementInformation();
            agreementInformation.setAgrType(signInfo.getAgrNo());
            agreementInformation.setCountry(signInfo.getCountry());
            agreementInformation.setBranchId(signInfo.getBranchId());
            agreementInformationList.add(agreementInformation);
        }
        versionQueryBean.setAgrInfo(agreementInformationList);
        return getAgrVerInfoInner(versionQueryBean);
    }

    /**
     * get AgreementVersion.
     *
     * @param request request
     * @return VersionQueryResponse
     */
    public VersionQueryResponse getAgreementVersion(VersionQueryRequest request) {
        // Unlike the signer queries, version lookup has no escape fallback: any failure surfaces
        // as AmsSdkException. The internal version refresh of the other queries goes through here,
        // so it shares the same cache.
        request.checkAndSign();
        VersionQueryResponse response = CacheHelper.getInstance().getAgrVerCache(request);
        if (response.isValid()) {
            return response;
        }
        try {
            VersionQueryResponse versionQueryResponse =
                    syncRequest(GET_VERSION, request, VersionQueryResponse.class);
            if (versionQueryResponse.getErrorCode() == 0) {
                // The cache entry is stored from the response alone, without the request.
                CacheHelper.getInstance().saveAgrVerCache(versionQueryResponse);
            }

            return versionQueryResponse;
        } catch (AmsAuthException e) {
            throw new AmsSdkException(ErrorCode.AUTH_ERROR, e.getMessage());
        } catch (Exception e) {
            throw new AmsSdkException(e);
        }
    }

    /**
     * Swallows every exception from getAgreementVersion and returns null on failure or a non-zero
     * code, so callers treat null as having no server data.
     */
    private List<AgreementVersionInformation> getAgrVerInfoInner(VersionQueryRequest versionQueryBean) {
        VersionQueryResponse response = null;
        try {
            response = getAgreementVersion(versionQueryBean);
        } catch (Exception e) {
            HLog.e("query agreement version exception：" + e.getMessage());
        }
        if (response != null && response.getErrorCode() == 0) {
            return response.getVersionInfo();
        }
        return null;
    }

    /**
     * get ChangeNotices info.
     *
     * @param request request
     * @return ChangeNoticeResponse
     */
    public ChangeNoticeResponse getProtocolChangeNotices(ChangeNoticeRequest request) {
        // Change notices bypass the cache and have no escape fallback.
        request.checkAndSign();
        try {
            return syncRequest(GET_CHG_NOTICES, request, ChangeNoticeResponse.class);
        } catch (AmsAuthException e) {
            throw new AmsSdkException(ErrorCode.AUTH_ERROR, e.getMessage());
        } catch (Exception e) {
            throw new AmsSdkException(e);
        }
    }

    /**
     * Visitor Query.
     *
     * @param request VisitorQueryRequest
     * @return VisitorQueryResponse
     */
    public VisitorQueryResponse visitorQuery(VisitorQueryRequest request) {
        request.checkAndSign();
        VisitorQueryResponse response = CacheHelper.getInstance().getVisitorCache(request);
        // As in userQuery, a cache hit is refreshed with server versions before the version
        // information is attached through getObtainVersion.
        if (response.isValid()) {
            buildVerInfoForCache(response.getSignInfo());
            ClientHelper.setVisitorQueryVersionInfo(request.getObtainVersion(), response);
            return response;
        }
        try {
            VisitorQueryResponse visitorQueryResponse =
                    syncRequest(VISITOR_QUERY_URI, request, VisitorQueryResponse.class);

            // Only error code 0 is cached.
            if (visitorQueryResponse.getErrorCode() == 0) {
                CacheHelper.getInstance().saveVisitorCache(request, visitorQueryResponse);
            }

            return visitorQueryResponse;
        } catch (AmsAuthException e) {
            // Auth failures are never escaped.
            throw new AmsSdkException(ErrorCode.AUTH_ERROR, e.getMessage());
        } catch (Exception e) {
            HLog.e(TAG, "visitor query exception：" + e.getMessage());
            if (!appConfig.isEnableQueryEscape()) {
                throw new AmsSdkException(e);
            }
            // The escape fallback receives the cache result that failed validation.
            return EscapeService.getVisitorEscape(request, response);
        }

    }

    /**
     * Visitor Query gray.
     *
     * @param request VisitorGrayQueryRequest
     * @return VisitorQueryResponse
     */
    public VisitorQueryResponse visitorGrayQuery(VisitorGrayQueryRequest request) {
        request.checkAndSign();
        VisitorQueryResponse response = CacheHelper.getInstance().getVisitorGrayCache(request);
        // Runs before the validity check, so a version lookup is made even on a cache miss.
        boolean isLatestVerUpdated = isLatestVerUpdated(response.getSignInfo());
        // A cached entry is served only while the server latest version matches it.
        if (response.isValid() && !isLatestVerUpdated) {
            ClientHelper.setVisitorQueryVersionInfo(request.getObtainVersion(), response);
            return response;
        }
        try {
            VisitorQueryResponse visitorQueryResponse =
                    syncRequest(VISITOR_GRAY_QUERY_URI, request, VisitorQueryResponse.class);
            // Only error code 0 is cached.
            if (visitorQueryResponse.getErrorCode() == 0) {
                CacheHelper.getInstance().saveVisitorGrayCache(request, visitorQueryResponse);
            }
            return visitorQueryResponse;
        } catch (AmsAuthException e) {
            throw new AmsSdkException(ErrorCode.AUTH_ERROR, e.getMessage());
        } catch (Exception e) {
            HLog.e(TAG, "visitor gray query exception：" + e.getMessage());
            if (!appConfig.isEnableQueryEscape()) {
                throw new AmsSdkException(e);
            }
            // The fallback receives the cache result that failed validation.
            return EscapeService.getVisitorGrayEscape(request, response);
        }
    }

    /**
     * Visitor revoke.
     *
     * @param request VisitorRevokeRequest
     * @return BaseResponse
     */
    public BaseResponse visitorRevoke(VisitorRevokeRequest request) {
        request.checkAndSign();
        try {
            // Tried at most twice; an exception from the second try reaches the caller.
            return doOrRetryVisitorRevoke(request);
        } catch (Exception e) {
            HLog.e(TAG, "visitor revoke exception：" + e.getMessage());
            return doOrRetryVisitorRevoke(request);
        }
    }

    /**
     * do Retry.
     *
     * @param request VisitorRevokeRequest
     */
    private BaseResponse doOrRetryVisitorRevoke(VisitorRevokeRequest request) {
        BaseResponse baseResponse = syncRequest(VISITOR_REVOKE_URI, request, BaseResponse.class);
        if (baseResponse.getErrorCode() == 0) {
            // Success clears the whole cache for every signer kind.
            CacheHelper.getInstance().deleteAllCache();
        }
        return baseResponse;
    }

    /**
     * AsyncVisitor sign.
     *
     * @param request VisitorSignRequest
     */
    public void visitorSign(VisitorSignRequest request) {
        // Updates the cache before sending; VisitorSignCallback handles the response.
        visitorSignCheckAndSetCache(request);
        asyncRequest(VISITOR_SIGN_URI, request, new VisitorSignCallback(request));
    }

    /**
     * AsyncVisitor Resign.
     *
     * @param request VisitorSignRequest
     */
    public void visitorReSign(VisitorSignRequest request) {
        visitorSignCheckAndSetCache(request);
        // Differs from visitorSign only in building the callback with true.
        asyncRequest(VISITOR_SIGN_URI, request, new VisitorSignCallback(request, true));
    }

    private void visitorSignCheckAndSetCache(VisitorSignRequest request) {
        request.checkAndSign();
        // Visitor and device signs share ClientHelper.getVersionQueryBean, while users have their
        // own builder.
        VersionQueryRequest versionQueryBean = ClientHelper.getVersionQueryBean(request.getSignInfos());
        VersionQueryResponse versionQueryResponse = CacheHelper.getInstance().getAgrVerCache(versionQueryBean);
        // With cached versions the visitor sign cache is written now; otherwise the version query
        // is sent asynchronously with this request attached.
        if (versionQueryResponse.isValid()) {
            CacheHelper.getInstance().saveSignVisitorCache(request, versionQueryResponse.getVersionInfo());
        } else {
            asyncSetCache(request, versionQueryBean);
        }
    }


    /**
     * AsyncDevice Sign.
     *
     * @param request DeviceSignRequest
     */
    public void deviceSign(DeviceSignRequest request) {
        deviceSignCheckAndSetCache(request);
        // Cache update first, then the asynchronous sign handled by DeviceSignCallback.
        asyncRequest(DEVICE_SIGN_URI, request, new DeviceSignCallback(request));
    }

    /**
     * AsyncDevice Resign.
     *
     * @param request DeviceSignRequest
     */
    public void deviceReSign(DeviceSignRequest request) {

        deviceSignCheckAndSetCache(request);
        // Differs from deviceSign only in building the callback with true.
        asyncRequest(DEVICE_SIGN_URI, request, new DeviceSignCallback(request, true));
    }

    private void deviceSignCheckAndSetCache(DeviceSignRequest request) {
        request.checkAndSign();
        VersionQueryRequest versionQueryBean = ClientHelper.getVersionQueryBean(request.getSignInfos());
        VersionQueryResponse versionQueryResponse = CacheHelper.getInstance().getAgrVerCache(versionQueryBean);
        // Versions present in cache allow the device sign cache to be written at once; otherwise
        // asyncSetCache defers it to the version callback.
        if (versionQueryResponse.isValid()) {
            CacheHelper.getInstance().saveSignDeviceCache(request, versionQueryResponse.getVersionInfo());
        } else {
            asyncSetCache(request, versionQueryBean);
        }
    }

    /**
     * Device Query.
     *
     * @param request DeviceQueryRequest
     * @return DeviceQueryResponse
     */
    public DeviceQueryResponse deviceQuery(DeviceQueryRequest request) {
        request.checkAndSign();
        DeviceQueryResponse response = CacheHelper.getInstance().getDeviceCache(request);
        // A cache hit is refreshed with server versions before version information is attached.
        if (response.isValid()) {
            buildVerInfoForCache(response.getSignInfo());
            ClientHelper.setDeviceQueryVersionInfo(request.getObtainVersion(), response);
            return response;
        }

        try {
            DeviceQueryResponse queryResponse =
                    syncRequest(DEVICE_QUERY_URI, request, DeviceQueryResponse.class);
            // Only error code 0 is cached.
            if (queryResponse.getErrorCode() == 0) {
                CacheHelper.getInstance().saveDeviceCache(request, queryResponse);
            }
            return queryResponse;
        } catch (AmsAuthException e) {
            // Auth failures bypass escape.
            throw new AmsSdkException(ErrorCode.AUTH_ERROR, e.getMessage());
        } catch (Exception e) {
            HLog.e(TAG, "device query exception：" + e.getMessage());
            if (!appConfig.isEnableQueryEscape()) {
                throw new AmsSdkException(e);
            }
            // The fallback receives the cache result that failed validation.
            return EscapeService.getDeviceEscape(request, response);
        }
    }

    /**
     * Device revoke.
     *
     * @param request DeviceRevokeRequest
     * @return BaseResponse
     */
    public BaseResponse deviceRevoke(DeviceRevokeRequest request) {
        request.checkAndSign();
        try {
            // Tried at most twice; a second failure propagates.
            return doOrRetryDeviceRevoke(request);
        } catch (Exception e) {
            HLog.e(TAG, "device revoke exception：" + e.getMessage());
            return doOrRetryDeviceRevoke(request);
        }
    }

    private BaseResponse doOrRetryDeviceRevoke(DeviceRevokeRequest request) {
        BaseResponse baseResponse = syncRequest(DEVICE_REVOKE_URI, request, BaseResponse.class);
        // Success clears the whole cache.
        if (baseResponse.getErrorCode() == 0) {
            CacheHelper.getInstance().deleteAllCache();
        }
        return baseResponse;
    }

    /**
     * Member Query.
     *
     * @param request MemberRequest
     * @return MemberResponse
     */
    public MemberResponse memberQuery(MemberRequest request) {
        request.checkAndSign();
        MemberResponse response = CacheHelper.getInstance().getMemberCache(request);
        // Member responses are refreshed with setMemberCacheVersionInfo, and no separate version
        // list is attached.
        if (response.isValid()) {
            setMemberCacheVersionInfo(response);
            return response;
        }
        try {
            MemberResponse memberResponse =
                    syncRequest(MEMBER_QUERY_URI, request, MemberResponse.class);
            // Member responses report success through getCode, not getErrorCode; only code 0 is
            // cached.
            if (memberResponse.getCode() == 0) {
                CacheHelper.getInstance().saveMemberCache(request, memberResponse);
            }
            return memberResponse;
        } catch (AmsAuthException e) {
            // Auth failures are never escaped.
            throw new AmsSdkException(ErrorCode.AUTH_ERROR, e.getMessage());
        } catch (Exception e) {
            HLog.e(TAG, "member query exception：" + e.getMessage());
            if (!appConfig.isEnableQueryEscape()) {
                throw new AmsSdkException(e);
            }
            // The fallback receives the cache result that failed validation.
            return EscapeService.getMemberEscape(request, response);
        }
    }

    /**
     * Member Sign.
     *
     * @param request MemberRequest
     */
    public void memberSign(MemberRequest request) {
        memberSignCheckAndSetCache(request);
        // Cache update first, then the asynchronous sign handled by MemberSignCallback.
        asyncRequest(MEMBER_SIGN_URI, request, new MemberSignCallback(request));
    }

    /**
     * Member Resign.
     *
     * @param request MemberRequest
     */
    public void memberReSign(MemberRequest request) {
        memberSignCheckAndSetCache(request);
        // Differs from memberSign only in building the callback with true.
        asyncRequest(MEMBER_SIGN_URI, request, new MemberSignCallback(request, true));
    }

    private void memberSignCheckAndSetCache(MemberRequest request) {
        request.checkAndSign();
        // The member version request is built from the request's agreement list rather than from
        // sign entries.
        VersionQueryRequest versionQueryBean =
                ClientHelper.getMemberVersionQueryBean(request.getAgrInfoList());
        VersionQueryResponse versionQueryResponse = CacheHelper.getInstance().getAgrVerCache(versionQueryBean);
        if (versionQueryResponse.isValid()) {
            // Cached versions allow the member sign cache to be written immediately; otherwise the
            // write waits for the version callback.
            CacheHelper.getInstance().saveSignMemberCache(request, versionQueryResponse.getVersionInfo());
        } else {
            asyncSetCache(request, versionQueryBean);
        }
    }

    /**
     * Member Revoke.
     *
     * @param request MemberRequest
     */
    public MemberResponse memberRevoke(MemberRequest request) {
        request.checkAndSign();
        try {
            // Tried at most twice; a second failure propagates.
            return doOrRetryMemberRevoke(request);
        } catch (Exception e) {
            HLog.e(TAG, "member revoke exception：" + e.getMessage());
            return doOrRetryMemberRevoke(request);
        }
    }

    private MemberResponse doOrRetryMemberRevoke(MemberRequest request) {
        MemberResponse revokeResponse = syncRequest(MEMBER_REVOKE_URI, request, MemberResponse.class);
        // Success, judged by getCode, clears the whole cache.
        if (revokeResponse.getCode() == 0) {
            CacheHelper.getInstance().deleteAllCache();
        }
        return revokeResponse;
    }

    /**
     * async asyncSetcache.
     *
     * @param sdkModel model
     * @param request  request
     */
    public void asyncSetCache(AbstractModel sdkModel, VersionQueryRequest request) {
        // Signs the version request and sends it asynchronously; the result reaches only
        // VersionQueryCallback, which holds the sign model. Errors raised while issuing the
        // request become AmsSdkException, with auth failures mapped to AUTH_ERROR.
        try {
            request.checkAndSign();
            asyncRequest(GET_VERSION, request, new VersionQueryCallback(sdkModel));
            return;
        } catch (AmsAuthException e) {
            throw new AmsSdkException(ErrorCode.AUTH_ERROR, e.getMessage());
        } catch (Exception e) {
            throw new AmsSdkException(e);
        }
    }
}
