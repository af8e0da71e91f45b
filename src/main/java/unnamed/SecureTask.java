/*
 * Runs one of two privileged operations chosen by mode: with mode 0 it checks the permission in
 * argument against the SecurityManager in target, and with any other mode it lists every resource
 * URL that the ClassLoader in target finds under the name in argument.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;
import java.net.URL;
import java.security.Permission;
import java.security.PrivilegedAction;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public final class SecureTask implements PrivilegedAction {
  public final int mode;
  public final Object target;
  public final Serializable argument;

  public SecureTask(Object handler, Serializable token, int operation) {
    mode = operation;
    target = handler;
    argument = token;
  }

  @Override
  public final Object run() {
    switch (mode) {
      case 0:
        ((SecurityManager) target).checkPermission((Permission) argument);
        return null;
      default:
        URL[] arrayOfURL = null;
        try {
          Enumeration<URL> arrayOfResources =
              ((ClassLoader) target).getResources((String) argument);
          List<URL> clazz = Collections.list(arrayOfResources);
          // An empty result and a failed lookup both return null, never an empty array.
          if (!clazz.isEmpty()) {
            arrayOfURL = new URL[clazz.size()];
            clazz.toArray(arrayOfURL);
          }
        } catch (IOException | SecurityException iOException) {
          // resources unavailable: null is returned
        }
        return arrayOfURL;
    }
  }
}
