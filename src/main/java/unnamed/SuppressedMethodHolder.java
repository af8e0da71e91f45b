/*
 * Looks up Throwable.addSuppressed(Throwable) by reflection once, when the class is initialized,
 * and stores it in addSuppressedMethod. The field is null when Throwable exposes no such public
 * method, so callers must check it before invoking.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class SuppressedMethodHolder {
  public static final Method addSuppressedMethod;

  static {
    Method method;
    Method[] methods = Throwable.class.getMethods();
    CommonUtils3.requireNonNull(methods);
    int itemCount = 0;
    int length = methods.length;
    int i = 0;
    while (true) {
      if (i < length) {
        method = methods[i];
        if (CommonUtils3.equalsNullSafe(method.getName(), "addSuppressed")) {
          Class[] parameterTypes = method.getParameterTypes();
          CommonUtils3.requireNonNullNamed(parameterTypes, "getParameterTypes(...)");
          // Only the overload with a single Throwable parameter matches; any other number of
          // parameters maps to null and fails the comparison.
          if (CommonUtils3.equalsNullSafe(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
            break;
          }
        }
        i++;
      } else {
        method = null;
        break;
      }
    }
    addSuppressedMethod = method;
    int length2 = methods.length;
    while (true) {
      if (itemCount < length2) {
        if (CommonUtils3.equalsNullSafe(methods[itemCount].getName(), "getSuppressed")) {
          break;
        }
        itemCount++;
      } else {
        break;
      }
    }
  }
}
