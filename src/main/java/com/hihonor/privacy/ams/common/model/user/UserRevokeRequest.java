/*
 * Request model naming a user and the agreements to revoke for them, marked with the SDK's field
 * annotations.
 */
package com.hihonor.privacy.ams.common.model.user;

import com.hihonor.privacy.ams.common.annotation.NotBlank;
import com.hihonor.privacy.ams.common.annotation.NotNull;
import com.hihonor.privacy.ams.common.model.AbstractModel;
import com.hihonor.privacy.ams.common.model.commons.AgrInfo;

import java.util.List;

/**
 * Revokes a user's signing of the listed agreements.
 */
public class UserRevokeRequest extends AbstractModel {

  /**
   * The setters below do no checking; the NotBlank and NotNull marks are the only place these
   * rules appear.
   */
  @NotBlank private String userId;
  @NotNull private List<AgrInfo> agrInfo;

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public List<AgrInfo> getAgrInfo() {
    return agrInfo;
  }

  public void setAgrInfo(List<AgrInfo> agrInfo) {
    this.agrInfo = agrInfo;
  }
}
