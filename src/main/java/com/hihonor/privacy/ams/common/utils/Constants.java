/*
 * Shared constant values for the SDK: member signing states, key and label strings, separators and
 * response codes.
 */
package com.hihonor.privacy.ams.common.utils;

public final class Constants {

  public static final int MEMBER_LATEST_SIGNED = 1;
  public static final int MEMBER_LATEST_UNSIGNED = 2;
  public static final int MEMBER_UNSIGNED = 3;

  public static final String GRS_URL = "GRS_URL";
  public static final String VISITOR = "Visitor";
  public static final String MEMBER = "Member";
  public static final String CONSUMER = "Consumer";
  public static final String DEVICE = "Device";
  public static final String VISITORMODEL = "VisitorModel";
  public static final String MEMBERMODEL = "MemberModel";
  public static final String USERMODEL = "UserModel";
  public static final String DEVICEMODEL = "DeviceModel";
  public static final String SIGNTYPE = "SignType";
  public static final String VERSION_QUERY = "Version_Query";
  /**
   * Separator strings; MIDDLE_UNDER_LINE holds a hyphen and UNDER_LINE an underscore.
   */
  public static final String COLON = ":";
  public static final String MIDDLE_UNDER_LINE = "-";
  public static final String EMPTY_STRING = "";
  public static final String POINT = ".";
  public static final String UNDER_LINE = "_";

  /**
   * Standard HTTP Unauthorized status.
   */
  public static final int AUTH_ERROR_HTTP_CODE = 401;

  /**
   * Same value as the code of ErrorCode.SUCCESS.
   */
  public static final int RESPONSE_SUCCESS_CODE = 0;
}
