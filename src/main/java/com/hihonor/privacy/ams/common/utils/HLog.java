/*
 * Logs to Android Log with a fixed tag prefix, and only while SdkInitializer.isEnableTest() is
 * true. Each public method passes a level, an optional tag and a message to printLog. printLog
 * reads the call stack to name the caller's file, line and method, adds that header to the message
 * and hands both to switchLog. switchLog maps the level to the matching Log call; the JSON level
 * instead pretty-prints the message between two border lines through LogJson.
 */
package com.hihonor.privacy.ams.common.utils;

import android.text.TextUtils;
import android.util.Log;

import com.hihonor.privacy.ams.SdkInitializer;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HLog {

  private static final int JSON_INDENT = 4;
  private static final int LEVEL_VERBOSE = 1;
  private static final int LEVEL_DEBUG = 2;
  private static final int LEVEL_INFO = 3;
  private static final int LEVEL_WARN = 4;
  private static final int LEVEL_ERROR = 5;
  private static final int LEVEL_ASSERT = 6;
  /**
   * Not a log priority: selects pretty-printed JSON output, which is written at debug level.
   */
  private static final int JSON = 7;

  /**
   * Message used by the no-argument methods, so the log shows only the caller's location and this
   * word.
   */
  private static final String DEFAULT_MESSAGE = "execute";
  private static final String BASE_TAG = "AMS SDK ==>";
  private static final String LINE_SEPARATOR = System.lineSeparator();

  public static void a() {
    printLog(LEVEL_ASSERT, null, DEFAULT_MESSAGE);
  }

  public static void d() {
    printLog(LEVEL_DEBUG, null, DEFAULT_MESSAGE);
  }

  public static void e() {
    printLog(LEVEL_ERROR, null, DEFAULT_MESSAGE);
  }

  public static void i() {
    printLog(LEVEL_INFO, null, DEFAULT_MESSAGE);
  }

  public static void json(String msg) {
    printLog(JSON, null, msg);
  }

  public static void v() {
    printLog(LEVEL_VERBOSE, null, DEFAULT_MESSAGE);
  }

  public static void w() {
    printLog(LEVEL_WARN, null, DEFAULT_MESSAGE);
  }

  public static void a(String msg) {
    printLog(LEVEL_ASSERT, null, msg);
  }

  public static void d(String msg) {
    printLog(LEVEL_DEBUG, null, msg);
  }

  public static void e(String msg) {
    printLog(LEVEL_ERROR, null, msg);
  }

  public static void i(String msg) {
    printLog(LEVEL_INFO, null, msg);
  }

  /**
   * The prefix becomes the tag suffix, as tag does in the other two-argument methods.
   */
  public static void json(String prefix, String msg) {
    printLog(JSON, prefix, msg);
  }

  public static void v(String msg) {
    printLog(LEVEL_VERBOSE, null, msg);
  }

  public static void w(String msg) {
    printLog(LEVEL_WARN, null, msg);
  }

  public static void a(String tag, String msg) {
    printLog(LEVEL_ASSERT, tag, msg);
  }

  public static void d(String tag, String msg) {
    printLog(LEVEL_DEBUG, tag, msg);
  }

  public static void e(String tag, String msg) {
    printLog(LEVEL_ERROR, tag, msg);
  }

  public static void i(String tag, String msg) {
    printLog(LEVEL_INFO, tag, msg);
  }

  public static void v(String tag, String msg) {
    printLog(LEVEL_VERBOSE, tag, msg);
  }

  public static void w(String tag, String msg) {
    printLog(LEVEL_WARN, tag, msg);
  }

  private static void printLog(int type, String tagStr, String msg) {
    if (!SdkInitializer.isEnableTest()) {
      return;
    }
    // Captured here so that the caller's frame sits at a fixed depth; getLogStr reads index 4,
    // which holds only while each public method calls printLog directly.
    StackTraceElement[] traces = Thread.currentThread().getStackTrace();
    String methodName = getLogStr(type, msg, traces);
    String tag = BASE_TAG;
    // A tag such as "Net" gives "AMS SDK ==>Net"; a null or empty tag keeps the prefix alone.
    if (!CommonUtil.isEmpty(tagStr)) {
      tag += tagStr;
    }

    switchLog(type, msg, tag, methodName);
  }

  private static void switchLog(int type, String msg, String tag, String methodName) {
    // The text logged is the header built by getLogStr, which already contains msg.
    switch (type) {
      case LEVEL_VERBOSE:
        Log.v(tag, methodName);
        break;
      case LEVEL_DEBUG:
        Log.d(tag, methodName);
        break;
      case LEVEL_INFO:
        Log.i(tag, methodName);
        break;
      case LEVEL_WARN:
        Log.w(tag, methodName);
        break;
      case LEVEL_ERROR:
        Log.e(tag, methodName);
        break;
      case LEVEL_ASSERT:
        Log.wtf(tag, methodName);
        break;
      // JSON needs the raw msg because the header leaves it out.
      case JSON:
        LogJson(msg, tag, methodName);
        break;
      default:
        break;
    }
  }

  private static void LogJson(String msg, String tag, String message) {
    // Null or empty content is reported at debug level without borders.
    if (TextUtils.isEmpty(msg)) {
      Log.d(tag, "Empty or Null json content");
      return;
    }

    String jsonFormat;
    try {
      // Only text starting with { or [ is parsed; other text leaves jsonFormat null, which the
      // string join below prints as null.
      if (msg.startsWith("{")) {
        JSONObject jsonObject = new JSONObject(msg);
        jsonFormat = jsonObject.toString(JSON_INDENT);
      } else if (msg.startsWith("[")) {
        JSONArray jsonArray = new JSONArray(msg);
        jsonFormat = jsonArray.toString(JSON_INDENT);
      } else {
        jsonFormat = null;
      }
    } catch (JSONException jsonException) {
      // Invalid JSON is logged as an error with the parse reason and the raw text, and no bordered
      // block follows.
      Throwable cause = jsonException.getCause();
      String errCause = cause != null ? cause.getMessage() : jsonException.getMessage();
      Log.e(tag, errCause + "----->" + msg);
      return;
    }
    printLine(tag, true);
    // The header and the formatted JSON are joined, then split so that each line can carry the
    // same left-border prefix.
    message = message + LINE_SEPARATOR + jsonFormat;
    String[] lines = message.split(LINE_SEPARATOR);
    StringBuilder jsonContent = new StringBuilder();
    for (String line : lines) {
      jsonContent.append("\u2551 ").append(line).append(LINE_SEPARATOR);
    }
    Log.d(tag, jsonContent.toString());
    printLine(tag, false);
  }

  private static String getLogStr(int type, String msg, StackTraceElement[] traces) {
    // traces[4] is taken as the frame that called the public HLog method.
    String fileName = traces[4].getFileName();
    String methodName = traces[4].getMethodName();
    int lineNumber = traces[4].getLineNumber();
    // Capitalises the method name, e.g. send gives "[ (Client.java:42)#Send ] " followed by msg.
    methodName = methodName.substring(0, 1).toUpperCase(Locale.ROOT) + methodName.substring(1);
    StringBuilder stringBuffer = new StringBuilder();
    stringBuffer
            .append("[ (").append(fileName)
            .append(":")
            .append(lineNumber)
            .append(")#")
            .append(methodName)
            .append(" ] ");
    // JSON output leaves msg out here because LogJson prints it formatted.
    if (msg != null && type != JSON) {
      stringBuffer.append(msg);
    }
    return stringBuffer.toString();
  }

  private static void printLine(String tag, boolean isTop) {
    // isTop picks the opening border; false gives the closing one.
    if (isTop) {
      Log.d(tag,
              "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
    } else {
      Log.d(tag,
              "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
    }
  }
}
