package com.hihonor.privacy.ams.common.exception;

/**
 * The AMS proxy refused the request's credentials (HTTP 401); the message is the server's.
 */
public class AmsAuthException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public AmsAuthException(String message) {
    super(message);
  }
}
