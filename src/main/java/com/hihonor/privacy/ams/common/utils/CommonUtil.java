package com.hihonor.privacy.ams.common.utils;

import com.hihonor.privacy.ams.common.annotation.NotBlank;
import com.hihonor.privacy.ams.common.annotation.NotNull;
import com.hihonor.privacy.ams.common.annotation.Valid;
import com.hihonor.privacy.ams.common.enumerate.ErrorCode;
import com.hihonor.privacy.ams.common.exception.AmsSdkException;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class CommonUtil {

  private static final String TAG = "CommonUtil";


  public static boolean isBlankChar(char c) {
    return isBlankChar((int) c);
  }

  public static boolean isBlankChar(int c) {
    return Character.isWhitespace(c)
            || Character.isSpaceChar(c)
            || c == '\ufeff'
            || c == '\u202a'
            || c == '\u0000'
            || c == '\u3164'
            || c == '\u2800'
            || c == '\u180e';
  }

  public static boolean isBlank(CharSequence cs) {
    if (cs != null) {
      int strLen = cs.length();
      if (strLen != 0) {
        for (int i = 0; i < strLen; i++) {
          if (!CommonUtil.isBlankChar(cs.charAt(i))) {
            return false;
          }
        }
      }
    }
    return true;
  }

  public static boolean isNotBlank(CharSequence cs) {
    return !CommonUtil.isBlank(cs);
  }

  public static String generateUUID(String seed) {
    UUID uuid = UUID.nameUUIDFromBytes(seed.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
    return uuid.toString().replace("-", "");
  }

  public static String validationObject(Object obj) {
    Class<?> clazz = obj.getClass();
    List<Field> fieldList = new ArrayList<>();
    while (clazz != null) {
      Field[] fields = clazz.getDeclaredFields();
      for (Field field : fields) {
        field.setAccessible(true);
        fieldList.add(field);
      }
      clazz = clazz.getSuperclass();
    }

    try {
      for (Field field : fieldList) {
        field.setAccessible(true);
        if (field.isAnnotationPresent(NotBlank.class)) {
          NotBlank notBlank = field.getAnnotation(NotBlank.class);
          Object value = field.get(obj);
          if (notBlank != null && (CommonUtil.isEmpty(value)
                  || (value instanceof CharSequence && CommonUtil.isBlank((CharSequence) value)))) {
            return field.getName() + " is null or empty.";
          }
        } else if (field.isAnnotationPresent(NotNull.class)) {
          NotNull notNull = field.getAnnotation(NotNull.class);
          if (notNull != null) {
            Object o = field.get(obj);
            if (CommonUtil.isEmpty(field.get(obj))) {
              return field.getName() + " is null.";
            } else if (field.isAnnotationPresent(Valid.class)) {
              if (o instanceof Collection) { // 集合类处理
                Collection<?> collection = (Collection<?>) o;
                for (Object item : collection) { // 递归校验 item
                  String subValidErr = CommonUtil.validationObject(item);
                  if (CommonUtil.isNotBlank(subValidErr)) {
                    return subValidErr;
                  }
                }
              }
            }
          }
        }
      }
    } catch (IllegalAccessException illegalAccessException) {
      HLog.e(TAG, "Failed to valid request body due to " + illegalAccessException.getMessage());
      throw new AmsSdkException(ErrorCode.PARAMETER_PARSING_ERROR.getMessage(), illegalAccessException);
    }
    return "";
  }

  public static void checkRequestData(Object obj) {
    String validStr = CommonUtil.validationObject(obj);
    if (CommonUtil.isNotBlank(validStr)) {
      throw new AmsSdkException(ErrorCode.INVALID_PARAMETER, validStr);
    }
  }

  public static boolean isArray(Object obj) {
    return obj != null && obj.getClass().isArray();
  }

  public static boolean isEmpty(Iterator<?> iterator) {
    return iterator == null || !iterator.hasNext();
  }

  public static boolean isEmptyArray(Object array) {
    if (array == null) return true;
    return isArray(array) ? Array.getLength(array) == 0 : false;
  }

  public static boolean isEmpty(Map<?, ?> map) {
    return map == null || map.isEmpty();
  }

  public static boolean isEmpty(Iterable<?> iterable) {
    return iterable == null || isEmpty(iterable.iterator());
  }

  public static boolean isEmpty(CharSequence cs) {
    return cs == null || cs.length() == 0;
  }

  public static boolean isEmpty(Object obj) {
    if (obj == null) return true;

    if (obj instanceof CharSequence) return isEmpty((CharSequence) obj);

    if (obj instanceof Map<?, ?>) return isEmpty((Map<?, ?>) obj);

    if (obj instanceof Iterable<?>) return isEmpty((Iterable<?>) obj);

    if (obj instanceof Iterator<?>) return isEmpty((Iterator<?>) obj);

    if (isArray(obj)) return isEmptyArray(obj);
    return false;
  }
}
