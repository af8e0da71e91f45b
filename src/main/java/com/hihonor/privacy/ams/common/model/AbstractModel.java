/*
 * Base for request models that holds the signature, JWT and escape flag and turns the model into
 * JSON. toJsonString and requestBody leave those three fields out, while toJsonStringWithHeader
 * keeps them.
 */
package com.hihonor.privacy.ams.common.model;

import com.hihonor.privacy.ams.common.annotation.NotBlank;
import com.hihonor.privacy.ams.common.enumerate.ErrorCode;
import com.hihonor.privacy.ams.common.exception.AmsSdkException;
import com.hihonor.privacy.ams.common.utils.CommonUtil;
import com.hihonor.privacy.ams.common.utils.GsonUtil;
import com.hihonor.privacy.ams.common.utils.SignUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AbstractModel {

  private static final MediaType JSON_MEDIA = MediaType.parse("application/json; charset=utf-8");

  @NotBlank private String sign;
  private Boolean escape = false;
  private String jwtToken;

  public String getJwtToken() {
    return jwtToken;
  }

  public void setJwtToken(String jwtToken) {
    this.jwtToken = jwtToken;
  }

  public String getSign() {
    return sign;
  }

  public void setSign(String sign) {
    this.sign = sign;
  }

  public Boolean getEscape() {
    return escape;
  }

  public void setEscape(Boolean escape) {
    this.escape = escape;
  }

  public String toJsonString() {
    return GsonUtil.toJson(this);
  }

  public String toJsonStringWithHeader() {
      return GsonUtil.toJsonWithHeader(this);
  }

  public RequestBody requestBody() {
    String body = this.toJsonString();
    return RequestBody.create(body, JSON_MEDIA);
  }

  public void checkAndSign() {
    String splitWith = CommonUtil.isBlank(this.getJwtToken()) ? "" : this.getJwtToken();
    this.setSign(SignUtil.generateSign(this.toJsonString() + splitWith));
    String validStr = CommonUtil.validationObject(this);
    if (CommonUtil.isNotBlank(validStr)) {
      throw new AmsSdkException(ErrorCode.INVALID_PARAMETER, validStr);
    }
  }
}
