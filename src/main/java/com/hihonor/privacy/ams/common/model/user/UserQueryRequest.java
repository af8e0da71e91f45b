/*
 * Request model for a user query; checkAndSign requires userId not blank and agrInfo non-null and
 * non-empty, and checks each list item's own annotations too.
 */
package com.hihonor.privacy.ams.common.model.user;

import com.hihonor.privacy.ams.common.annotation.NotBlank;
import com.hihonor.privacy.ams.common.annotation.NotNull;
import com.hihonor.privacy.ams.common.annotation.Valid;
import com.hihonor.privacy.ams.common.model.AbstractModel;
import com.hihonor.privacy.ams.common.model.commons.AgreementInformation;

import java.util.List;

public class UserQueryRequest extends AbstractModel {

  /**
   * Whitespace-only text such as "  " counts as blank.
   */
  @NotBlank private String userId;
  private Boolean obtainVersion;
  /**
   * An empty list gives "agrInfo is null.", the same message as null.
   */
  @NotNull @Valid private List<AgreementInformation> agrInfo;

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
  public List<AgreementInformation> getAgrInfo() {
    return agrInfo;
  }

  public void setAgrInfo(@Valid final List<AgreementInformation> agrInfo) {
    this.agrInfo = agrInfo;
  }
}
