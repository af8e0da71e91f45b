// Written for the AMS SDK, whose model package had no first-commit file: the agreement management (AMS) SDK's MemberResponse: the signing state of a member's agreements.
package com.hihonor.privacy.ams.common.model.member;

import com.hihonor.privacy.ams.common.model.AbstractModel;
import java.util.List;

public class MemberResponse {
    private boolean valid;
    private int code;
    private MemberData data;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public MemberData getData() {
        return data;
    }

    public void setData(MemberData data) {
        this.data = data;
    }

    public static class MemberData {
        private String userId;
        private String position;
        private List<MemberSignInfo> signInfoList;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getPosition() {
            return position;
        }
        public void setPosition(String position) {
            this.position = position;
        }

        public List<MemberSignInfo> getSignInfoList() {
            return signInfoList;
        }
        public void setSignInfoList(List<MemberSignInfo> signInfoList) {
            this.signInfoList = signInfoList;
        }
    }

    public static class MemberSignInfo extends AbstractModel {
        private String userId;
        private Integer agrNo;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
        private String country;
        private Integer branchId;
        private String language;
        private String position;
        private Long version;
        private int status;
        private long createTime;
        private long signTime;

        public Integer getAgrNo() {
            return agrNo;
        }
        public void setAgrNo(Integer agrNo) {
            this.agrNo = agrNo;
        }

        public String getCountry() {
            return country;
        }
        public void setCountry(String country) {
            this.country = country;
        }

        public Integer getBranchId() {
            return branchId;
        }
        public void setBranchId(Integer branchId) {
            this.branchId = branchId;
        }

        public String getLanguage() {
            return language;
        }
        public void setLanguage(String language) {
            this.language = language;
        }

        public String getPosition() {
            return position;
        }
        public void setPosition(String position) {
            this.position = position;
        }

        public Long getVersion() {
            return version;
        }
        public void setVersion(Long version) {
            this.version = version;
        }

        public int getStatus() {
            return status;
        }
        public void setStatus(int status) {
            this.status = status;
        }

        public long getCreateTime() {
            return createTime;
        }
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getSignTime() {
            return signTime;
        }
        public void setSignTime(long signTime) {
            this.signTime = signTime;
        }
    }
}
