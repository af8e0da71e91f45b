package com.hihonor.privacy.ams.common.model;

/**
 * Reply of an AMS call that returns nothing but its outcome; error code 0 means success.
 */
public class BaseResponse {
  private int errorCode;
  private String errorMessage;

  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }
}
