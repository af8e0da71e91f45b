/*
 * Unchecked SDK error that carries an integer code and its own message field, filled from a
 * caller's text, a cause or an ErrorCode constant.
 */
package com.hihonor.privacy.ams.common.exception;

import com.hihonor.privacy.ams.common.enumerate.ErrorCode;

/** JRE will throw exceptions when running, and no forced handling is required. */
public class AmsSdkException extends RuntimeException {

  private static final long serialVersionUID = 501429036978030308L;

  /**
   * Keeps its default 0 unless an ErrorCode constructor set it.
   */
  private int code;
  private final String message;

  public AmsSdkException(String message) {
    super(message);
    this.message = message;
  }

  public AmsSdkException(Throwable cause) {
    super(cause);
    this.message = cause.getMessage();
  }

  public AmsSdkException(String message, Throwable cause) {
    super(message, cause);
    this.message = cause.getMessage();
  }

  public AmsSdkException(ErrorCode errorCd, String message) {
    this.code = errorCd.getCode();
    this.message = message;
  }

  public AmsSdkException(ErrorCode errorCd) {
    this.code = errorCd.getCode();
    this.message = errorCd.getMessage();
  }

  public int getCode() {
    return code;
  }

  /**
   * Returns the stored field, so the ErrorCode constructors, which pass nothing to super, still
   * report a message.
   */
  @Override
  public String getMessage() {
    return message;
  }
}
