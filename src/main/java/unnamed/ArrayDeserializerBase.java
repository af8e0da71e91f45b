/*
 * Base for array deserializers. A contextual pass picks a null-element policy and a single-value
 * unwrapping setting for each property, and builds a new instance through withResolved only when
 * either one changes. A scalar token goes through deserializeFromStringOrSingle, which returns
 * null for an empty string, unwraps the value through deserializeSingleValue, or passes the token
 * to the context's unexpected-token handling. deserializeInto merges a freshly read array into a
 * non-empty existing one. The empty value is built once and then cached on the instance.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import java.lang.reflect.Array;

public abstract class ArrayDeserializerBase extends NumericParsing implements ContextualDeserializer {
    public static final int NO_FLAGS = 0;

    /**
     * Chosen by resolveContextual: NullSkipper for SKIP, a NullFailProvider for FAIL, and null
     * otherwise.
     */
    protected final NullValueProvider _nuller;
    /**
     * Tri-state: TRUE forces unwrapping a lone value into an array, FALSE forbids it, and null
     * defers to the context's ACCEPT_SINGLE_VALUE_AS_ARRAY feature.
     */
    protected final Boolean _unwrapSingle;
    /**
     * Filled lazily by getEmptyValue; transient, so Java serialization leaves it out.
     */
    public transient Object cachedEmptyValue;

    public ArrayDeserializerBase(Class componentType) {
        super(componentType);
        this._unwrapSingle = null;
        this._nuller = null;
    }

    /**
     * Only the component class is taken from base; its cached empty value is not carried over.
     */
    public ArrayDeserializerBase(ArrayDeserializerBase base, NullValueProvider nuller, Boolean unwrapSingle) {
        super(base._valueClass);
        this._unwrapSingle = unwrapSingle;
        this._nuller = nuller;
    }

    /**
     * Always throws the exception built with no property name and the component type.
     */
    public void _failOnNull(DeserializationContext ctx) throws InvalidNullException {
        throw InvalidNullException.create(ctx, null, ctx.constructType(this._valueClass));
    }

    @Override
    public final ValueDeserializer resolveContextual(DeserializationContext ctxt, ServiceLocator locator) {
        // Stays null without a locator, so no nuller is picked and only the unwrap setting can
        // change.
        MergeStrategy nsv = null;
        Boolean unwrapSingle = NumericParsing.findFormatFeature(ctxt, locator, this._valueClass, FormatFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
        if (locator != null) {
            nsv = locator.getMetadata().getValueNulls();
        }
        NullValueProvider nuller = null;
        if (nsv == MergeStrategy.SKIP) {
            nuller = NullSkipper.INSTANCE;
        } else if (nsv == MergeStrategy.FAIL) {
            if (locator == null) {
                JavaType valueType = ctxt.constructType(this._valueClass);
                nuller = new NullFailProvider(null, valueType);
            } else {
                nuller = new NullFailProvider(locator.getName(), locator.getType());
            }
        }
        // Reference comparison: the same objects keep this instance, and any difference yields a
        // copy from withResolved.
        return (unwrapSingle == this._unwrapSingle && nuller == this._nuller) ? this : this.withResolved(nuller, unwrapSingle);
    }

    public abstract Object createEmptyValue();

    public final Object deserializeFromStringOrSingle(DeserializationContext ctxt, JsonParser p) {
        // Example: "" with ACCEPT_EMPTY_STRING_AS_NULL_OBJECT enabled yields null, not an empty
        // array.
        if (p.hasToken(JsonToken.VALUE_STRING) && ctxt.isEnabled(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT) && p.getText().length() == 0) {
            return null;
        }
        Boolean unwrapSingle = this._unwrapSingle;
        // Rejects the token when _unwrapSingle is FALSE, or when it is null and the feature is
        // off; TRUE, or null with the feature on, goes on to unwrapping.
        if (unwrapSingle != Boolean.TRUE && (unwrapSingle != null || !ctxt.isEnabled(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY))) {
            // If handleUnexpectedToken returns, its recovered value is returned, so control
            // never reaches the unwrap path.
            return ctxt.handleUnexpectedToken(this._valueClass, p);
        }
        return this.deserializeSingleValue(ctxt, p);
    }

    public abstract Object deserializeSingleValue(DeserializationContext ctxt, JsonParser p);

    @Override
    public final Object deserializeWithType(JsonParser p, DeserializationContext ctxt, ValueReader2 typeDeserializer) {
        return typeDeserializer.deserializeTyped(ctxt, p);
    }

    @Override
    public final Object deserializeInto(JsonParser p, DeserializationContext ctxt, Object intoValue) {
        Object newArray = deserialize(ctxt, p);
        if (intoValue == null) {
            return newArray;
        }
        // An existing array that is null or empty adds nothing, so the new array is returned
        // without merging.
        if (Array.getLength(intoValue) == 0) {
            return newArray;
        }
        return this.mergeArrays(intoValue, newArray);
    }

    public abstract Object mergeArrays(Object intoValue, Object newArray);

    public abstract ArrayDeserializerBase withResolved(NullValueProvider nuller, Boolean unwrapSingle);

    @Override
    public final ValueMode getNullAccessPattern() {
        return ValueMode.CONSTANT;
    }

    @Override
    public final Object getEmptyValue(DeserializationContext ctxt) {
        // Unsynchronized, so concurrent first calls may each build a value, and the last write
        // stays cached.
        Object value = this.cachedEmptyValue;
        if (value == null) {
            value = this.createEmptyValue();
            this.cachedEmptyValue = value;
        }
        return value;
    }

    @Override
    public final Boolean isCacheable(ReaderConfig config) {
        return Boolean.TRUE;
    }
}
