/*
 * Adapter method variant whose behavior depends on kind. For reading, kind 1 calls invokeMethod
 * and every other kind reads through ConverterMethod. For writing, kind 0 reflectively calls
 * method on nullAdapter and every other kind writes through ConverterMethod.
 */
package unnamed;

import com.hihonor.aiso.ui.utils.NullStringAdapter;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Set;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public final class ReflectiveJsonProperty extends ConverterMethod {
  public final int kind;

  public ReflectiveJsonProperty(Type success,
      Set errorTypes, NullStringAdapter owner, Method method, int magic, int start,
      boolean failOnError, int kind) {
    super(success, errorTypes, owner, method, magic, start, failOnError);
    this.kind = kind;
  }

  @Override public Object read(JsonReader reader) throws IOException, InvocationTargetException {
    switch (kind) {
      case 1:
        return invokeMethod(reader);
      default:
        return super.read(reader);
    }
  }

  @Override public void write(JsonWriter writer, Object value)
      throws IOException, InvocationTargetException {
    switch (kind) {
      default:
        super.write(writer, value);
        break;
      case 0: {
        // The call receives the writer, the value, then the stored extra arguments; with one
        // stored argument it gets three.
        Object[] args = new Object[arguments.length + 2];
        args[0] = writer;
        args[1] = value;
        System.arraycopy(this.arguments, 0, args, 2, this.arguments.length);
        try {
          method.invoke(this.nullAdapter, args);
        } catch (IllegalAccessException e) {
          // An access failure is treated as impossible, while an InvocationTargetException from
          // the call propagates to the caller.
          throw new AssertionError();
        }
        break;
      }
    }
  }
}
