/*
 * Holds the result of a user agreement query: a validity flag, an error code, and the sign and
 * version lists.
 */
package com.hihonor.privacy.ams.common.model.user;

import com.hihonor.privacy.ams.common.model.commons.AgreementVersionInformation;
import com.hihonor.privacy.ams.common.model.commons.CompleteSignInformation;

import java.util.List;

/**
 * The signing state of a user's agreements, with the latest version of each when asked for.
 */
public class UserQueryResponse {
  /**
   * False when never set.
   */
  private boolean valid;
  /**
   * 0 when never set, so an unset code cannot be told apart from a code of 0.
   */
  private int errorCode;
  private List<CompleteSignInformation> signInfo;
  /**
   * Null unless set; an unset list and an empty one are not the same to a reader.
   */
  private List<AgreementVersionInformation> versionInfo;

  public boolean isValid() {
    return valid;
  }

  public void setValid(boolean valid) {
    this.valid = valid;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public List<CompleteSignInformation> getSignInfo() {
    return signInfo;
  }

  public void setSignInfo(List<CompleteSignInformation> signInfo) {
    this.signInfo = signInfo;
  }

  public List<AgreementVersionInformation> getVersionInfo() {
    return versionInfo;
  }

  public void setVersionInfo(List<AgreementVersionInformation> versionInfo) {
    this.versionInfo = versionInfo;
  }
}
