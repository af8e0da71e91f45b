/*
 * Fixed error catalogue in which each constant pairs a numeric code with the message text that
 * getMessage returns. Codes are grouped by range: 1xxxx parameters, 2xxxx HTTP responses, 3xxxx
 * URL update, 4xxxx auth and 9999 initialisation.
 */
package com.hihonor.privacy.ams.common.enumerate;

public enum ErrorCode {
  SUCCESS(0, "成功", "Success."),
  EMPTY_PARAMETER(10000, "参数为空", "Empty parameter."),
  INVALID_PARAMETER(10001, "无效参数", "Invalid parameter."),
  PARAMETER_PARSING_ERROR(10002, "参数解析异常", "Parameter parsing error."),

  HTTP_RESPONSE_ERROR(20001, "http请求响应异常", "Http response error."),

  INIT_UPDATE_ERROR(30000, "URL更新方法错误", "The URL update method is incorrect."),

  AUTH_ERROR(40001, "签名校验或认证异常", "Signature or JWT auth error."),

  INIT_ERROR(9999, "SDK初始化失败", "Failed to initialize SDK.");

  private final int code;
  private final String message;

  ErrorCode(int code, String message, String description) {
    this.code = code;
    this.message = message;
  }

  public int getCode() {
    return this.code;
  }

  public String getMessage() {
    return this.message;
  }
}
