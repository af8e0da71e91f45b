/*
 * Resolves, once at class load, an optional cleanContentType(ContentPart, String) method from the
 * class named by the mail.mime.contenttypehandler system property. The method is published in
 * cleanContentTypeMethod, which stays null when the property is unset or the lookup fails.
 */
package unnamed;

import java.lang.reflect.Method;
import java.security.AccessController;

public abstract class MimeContentTypeHandler
{

    public static Method cleanContentTypeMethod = null;

    static
    {
        Method m = null;
        try
        {
            String name = System.getProperty("mail.mime.contenttypehandler");
            if (name != null)
            {
                ClassLoader cl = getContextClassLoader();
                Class clsTmp = null;
                // The context class loader is tried first; if it is null or cannot find the class,
                // Class.forName with this class's own loader is the fallback.
                if (cl != null)
                {
                    try
                    {
                        clsTmp = Class.forName(name, false, cl);
                    } catch (ClassNotFoundException ex)
                    { // ignore
                    }
                }
                if (clsTmp == null)
                {
                    clsTmp = Class.forName(name);
                }
                m = clsTmp.getMethod("cleanContentType", new Class[]{ContentPart.class, String.class});
            }
        } catch (ClassNotFoundException ex1)
        { // ignore
        }
        catch (NoSuchMethodException ex2)
        { // ignore
        }
        catch (RuntimeException ex3)
        { // ignore
        }
        finally
        {
            // Assigned in finally, so the field holds null after any caught lookup failure.
            cleanContentTypeMethod = m;
        }
    }


    public static ClassLoader getContextClassLoader()
    {
        return (ClassLoader) AccessController.doPrivileged(new ClassLoaderAction());
    }


}
