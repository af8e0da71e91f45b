/*
 * A PrivilegedAction whose kind picks the lookup. Kind 0 reads a security property, kind 1 reads a
 * system property, kind 2 collects system resource URLs for a name, and any other kind collects
 * META-INF/mailcap URLs from a given class loader.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.security.PrivilegedAction;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public final class PrivilegedResourceAction implements PrivilegedAction {
  /**
   * A property or resource name for kinds 0 to 2 and a ClassLoader for other kinds. A value of the
   * wrong type throws ClassCastException.
   */
  public final Object argument;
  public final int kind;

  public PrivilegedResourceAction(Object argument, int kind) {
    this.kind = kind;
    this.argument = argument;
  }

  @Override
  public final Object run() {
    if (kind != 0) {
      if (kind != 1) {
        if (kind != 2) {
          URL[] urls = null;

          try {
            ArrayList list = new ArrayList();
            Enumeration resources = ((ClassLoader) argument).getResources("META-INF/mailcap");

            // Null URLs are dropped. A null enumeration gives an empty list.
            while (resources != null && resources.hasMoreElements()) {
              URL url = (URL) resources.nextElement();
              if (url != null) {
                list.add(url);
              }
            }

            // Both resource branches return null instead of an empty array when nothing is found
            // or an IO or security error occurs.
            if (list.size() > 0) {
              URL[] array = new URL[list.size()];
              urls = (URL[]) list.toArray(array);
            }
          } catch (IOException | SecurityException e) {
          }

          return urls;
        } else {
          URL[] urls = null;

          try {
            List list = Collections.list(ClassLoader.getSystemResources((String) argument));
            if (!list.isEmpty()) {
              urls = new URL[list.size()];
              list.toArray(urls);
            }
          } catch (IOException | SecurityException e) {
          }
          return urls;
        }
      } else {
        return System.getProperty((String) argument);
      }
    } else {
      return Security.getProperty((String) argument);
    }
  }
}
