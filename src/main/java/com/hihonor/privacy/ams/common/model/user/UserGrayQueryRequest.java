/*
 * Request model for a gray query with a user id, an agreement list and an apk flag; the inherited
 * checkAndSign validates it by its field annotations.
 */
package com.hihonor.privacy.ams.common.model.user;

import com.hihonor.privacy.ams.common.annotation.NotBlank;
import com.hihonor.privacy.ams.common.annotation.NotNull;
import com.hihonor.privacy.ams.common.annotation.Valid;
import com.hihonor.privacy.ams.common.model.AbstractModel;
import com.hihonor.privacy.ams.common.model.commons.AgreementInformation;

import java.util.List;

public class UserGrayQueryRequest extends AbstractModel {

  @NotBlank private String userId;
  private Boolean obtainVersion;
  /**
   * An empty list fails like null, with "agrInfoList is null."; otherwise each
   * AgreementInformation is validated in turn and the first error is returned.
   */
  @NotNull @Valid private List<AgreementInformation> agrInfoList;
  /**
   * CommonUtil never treats a non-null Boolean as empty, so this check fails only on null.
   */
  @NotBlank private Boolean apk;
  private String apkCode;

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public Boolean isObtainVersion() {
    return obtainVersion;
  }

  public void setObtainVersion(Boolean obtainVersion) {
    this.obtainVersion = obtainVersion;
  }

  @Valid
  public List<AgreementInformation> getAgrInfoList() {
    return agrInfoList;
  }

  public void setAgrInfoList(@Valid final List<AgreementInformation> agrInfoList) {
    this.agrInfoList = agrInfoList;
  }

  public Boolean getApk() {
    return apk;
  }

  public void setApk(Boolean apk) {
    this.apk = apk;
  }

  public String getApkCode() {
    return apkCode;
  }

  public void setApkCode(String apkCode) {
    this.apkCode = apkCode;
  }
}
