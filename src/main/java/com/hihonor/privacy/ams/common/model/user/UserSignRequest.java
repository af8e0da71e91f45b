/*
 * Request model carrying a user id and the sign records to submit for that user.
 */
package com.hihonor.privacy.ams.common.model.user;

import com.hihonor.privacy.ams.common.annotation.NotBlank;
import com.hihonor.privacy.ams.common.annotation.NotNull;
import com.hihonor.privacy.ams.common.annotation.Valid;
import com.hihonor.privacy.ams.common.model.AbstractModel;
import com.hihonor.privacy.ams.common.model.commons.SignInformation;

import java.util.List;

/**
 * Signs (or withdraws) agreements for a user: one SignInfo per agreement.
 */
public class UserSignRequest extends AbstractModel {

  /**
   * The setters accept any value; the annotations only mark userId as NotBlank and signInfo as
   * NotNull.
   */
  @NotBlank private String userId;
  /**
   * Unlike the agrInfo list of UserRevokeRequest, this list also carries Valid next to NotNull.
   */
  @NotNull @Valid private List<SignInformation> signInfo;

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public List<SignInformation> getSignInfo() {
    return signInfo;
  }

  public void setSignInfo(List<SignInformation> signInfo) {
    this.signInfo = signInfo;
  }
}
