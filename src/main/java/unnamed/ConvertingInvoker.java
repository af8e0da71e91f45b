/*
 * Turns a converter method into a Moshi adapter step around a delegate JsonAdapter. Kind 1 reads
 * with the delegate and passes the value through the method, kind 0 passes the value through the
 * method and writes the result with the delegate, and the other direction of each falls back to
 * the superclass. resolveArguments must run before read or write, since both use delegate.
 */
package unnamed;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.hihonor.aiso.ui.utils.NullStringAdapter;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Set;

public final class ConvertingInvoker extends ConverterMethod {

    /**
     * Set by resolveArguments and null until then.
     */
    public JsonAdapter delegate;
    public final int kind;
    public final Type[] types;
    public final Type type2;
    public final Set sourceQualifiers;
    public final Set targetQualifiers;

    public ConvertingInvoker(Type type, Set set, NullStringAdapter nullStringAdapter, Method method, int i, boolean nullable, Type[] typeArr, Type type2, Set set2, Set set3, int i2) {
        super(type, set, nullStringAdapter, method, i, 1, nullable);
        this.kind = i2;
        this.types = typeArr;
        this.type2 = type2;
        this.sourceQualifiers = set2;
        this.targetQualifiers = set3;
    }

    @Override
    public final void resolveArguments(Moshi lookupOwner, JsonAdapter.Factory converterFactory) {
        switch (this.kind) {
            case 0:
                super.resolveArguments(lookupOwner, converterFactory);
                Type type = this.types[0];
                Type type2 = this.type2;
                // When the delegate type and qualifiers equal the method's own, nextAdapter skips
                // converterFactory so the lookup does not return this same adapter again;
                // otherwise a plain adapter lookup is made. Kind 0 resolves the delegate for type2
                // with the target qualifiers.
                this.delegate = (DisplayUtils.typesEqual(type, type2) && this.sourceQualifiers.equals(this.targetQualifiers)) ? lookupOwner.nextAdapter(converterFactory, type2, this.targetQualifiers) : lookupOwner.adapter(type2, this.targetQualifiers, null);
                break;
            default:
                super.resolveArguments(lookupOwner, converterFactory);
                Type[] typeArr = this.types;
                // The default kind resolves the delegate for the method's first parameter type
                // with the source qualifiers, which is the value the read path feeds into the
                // method.
                this.delegate = (DisplayUtils.typesEqual(typeArr[0], this.type2) && this.sourceQualifiers.equals(this.targetQualifiers)) ? lookupOwner.nextAdapter(converterFactory, typeArr[0], this.sourceQualifiers) : lookupOwner.adapter(typeArr[0], this.sourceQualifiers, null);
                break;
        }
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException, InvocationTargetException {
        switch (this.kind) {
            case 1:
                // Reads the parameter value with the delegate, then converts it through the
                // method.
                return invokeMethod(this.delegate.fromJson(jsonReader));
            default:
                return super.read(jsonReader);
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, Object obj) throws IOException, InvocationTargetException {
        switch (this.kind) {
            case 0:
                // Converts first, then writes the method's result with the delegate.
                Object invokeMethod = invokeMethod(obj);
                this.delegate.toJson(jsonWriter, invokeMethod);
                return;
            default:
                super.write(jsonWriter, obj);
                return;
        }
    }
}
