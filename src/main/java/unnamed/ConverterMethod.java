/*
 * Wraps a reflective adapter method used with Moshi: the first parameter carries the value being
 * converted, and parameters from parameterOffset on are JsonAdapter delegates. resolveArguments
 * fills the delegate array from the Moshi instance and must run before invokeMethod, or nulls are
 * passed. invokeMethod then calls the method on the held nullAdapter object with the value
 * followed by the delegates. read and write throw AssertionError here, so only an overriding
 * subclass can do either.
 */
package unnamed;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;
import com.hihonor.aiso.ui.utils.NullStringAdapter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Set;

public abstract class ConverterMethod
{
    public final NullStringAdapter nullAdapter;
    public final Method method;
    public final Type type;
    public final Set qualifiers;
    public final int parameterOffset;
    public final JsonAdapter[] arguments;
    public final boolean nullable;

    public ConverterMethod(Type type, Set annotations, NullStringAdapter nullAdapter, Method method, int paramCount, int paramOffset, boolean nullable)
    {
        this.type = Util.canonicalize(type);
        this.qualifiers = annotations;
        this.nullAdapter = nullAdapter;
        this.method = method;
        this.parameterOffset = paramOffset;
        // One slot for each parameter from paramOffset up to paramCount; e.g. 3 parameters with
        // offset 1 give 2 delegate slots.
        this.arguments = new JsonAdapter[paramCount - paramOffset];
        this.nullable = nullable;
    }

    public void resolveArguments(Moshi gsonLookup, JsonAdapter.Factory registry)
    {
        // Nothing to resolve when the method takes no delegate parameters.
        if (arguments.length <= 0)
        {
            return;
        }
        Method method = this.method;
        Type[] parameterTypes = method.getGenericParameterTypes();
        Annotation[][] parameterAnnotationsArray = method.getParameterAnnotations();

        int start = parameterOffset;
        int count = parameterTypes.length;
        for (int i = start; i < count; ++i)
        {
            // Each delegate parameter must be a parameterized type such as JsonAdapter<T>, whose
            // first type argument is looked up; a plain class here throws ClassCastException.
            ParameterizedType pType = (ParameterizedType)parameterTypes[i];

            Type ft = pType.getActualTypeArguments()[0];
            Set fa = Util.jsonAnnotations(parameterAnnotationsArray[i]);
            int j = i - start;
            // When a delegate asks for the same type and qualifiers this converter handles,
            // nextAdapter skips past the registry factory so the lookup does not return this
            // converter again; otherwise a normal adapter lookup is made.
            arguments[j] = DisplayUtils.typesEqual(type, ft) && qualifiers.equals(fa) ?
                gsonLookup.nextAdapter(registry, ft, fa) :
                gsonLookup.adapter(ft, fa, null);
        }
    }

    public Object read(JsonReader reader)
        throws IOException, InvocationTargetException
    {
        // Default for a converter that does not read; only an overriding subclass can return a
        // value.
        throw new AssertionError();
    }

    public void write(JsonWriter writer, Object object)
        throws IOException, InvocationTargetException
    {
        throw new AssertionError();
    }

    public final Object invokeMethod(Object p)
        throws InvocationTargetException
    {
        int n = arguments.length + 1;
        Object[] args = new Object[n];

        args[0] = p;
        // Delegates follow the value in the same order as the method's trailing parameters.
        System.arraycopy(arguments, 0, args, 1, arguments.length);
        try
        {
            return method.invoke(nullAdapter, args);
        }
        catch (IllegalAccessException ex)
        {
            // Access errors become AssertionError, while exceptions thrown inside the method pass
            // out as InvocationTargetException.
            throw new AssertionError();
        }
    }
}
