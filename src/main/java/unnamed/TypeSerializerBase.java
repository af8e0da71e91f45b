/*
 * Writes a type identifier before a value with e and closes what e opened with f, and both share
 * state through one BindingRecord. e fills in the identifier, records in resolved whether it wrote
 * the identifier itself, and may normalise index. f relies on those fields, so e must run first on
 * the same record.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;

public abstract class TypeSerializerBase extends TypeSerializer {

    public final TypeIdResolver a;

    public final ServiceLocator b;

    public TypeSerializerBase(TypeIdResolver typeIdResolver, ServiceLocator property) {
        this.a = typeIdResolver;
        this.b = property;
    }

    /**
     * Computes the identifier only while defaultValue is null, so a preset or earlier result is
     * kept. It calls the resolver's a(value) when valueType is null and c(value, cls) otherwise.
     */
    public void _generateTypeId(BindingRecord typeId) {
        if (typeId.defaultValue == null) {
            Object value = typeId.value;
            Class<?> cls = typeId.valueType;
            TypeIdResolver typeIdResolver = this.a;
            typeId.defaultValue = cls == null ? typeIdResolver.a(value) : typeIdResolver.c(value, cls);
        }
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public final BindingRecord e(JsonGenerator jsonGenerator, BindingRecord typeId) {
        _generateTypeId(typeId);
        // Forces a NullPointerException early if the generator is null.
        jsonGenerator.getClass();
        Object obj = typeId.defaultValue;
        JsonToken jsonToken = typeId.owner;
        // When h() is true, the raw identifier goes to C0 and resolved is set to false, so f skips
        // its index-based closing step.
        if (jsonGenerator.h()) {
            typeId.resolved = false;
            jsonGenerator.C0(obj);
        } else {
            String str = obj instanceof String ? (String) obj : String.valueOf(obj);
            typeId.resolved = true;
            int include = typeId.index;
            // Index 3 or 4 is rewritten to 1 and stored back so that f later sees the same value.
            // For example, owner START_ARRAY with index 4 is handled as index 1.
            if (jsonToken != JsonToken.START_OBJECT) {
                if (include == 0) {
                    throw null;
                }
                if (include == 3 || include == 4) {
                    typeId.index = 1;
                    include = 1;
                }
            }
            int i = StringFormatter.decrement(include);
            if (i != 1) {
                // This branch returns early and skips the owner-based step below.
                if (i == 2) {
                    jsonGenerator.x0(typeId.value);
                    jsonGenerator.B0(typeId.key, str);
                    return typeId;
                }
                if (i != 3 && i != 4) {
                    jsonGenerator.s0();
                    jsonGenerator.z0(str);
                }
            } else {
                jsonGenerator.w0();
                jsonGenerator.U(str);
            }
        }
        if (jsonToken == JsonToken.START_OBJECT) {
            jsonGenerator.x0(typeId.value);
        } else if (jsonToken == JsonToken.START_ARRAY) {
            jsonGenerator.s0();
        }
        return typeId;
    }

    @Override
    public final BindingRecord f(JsonGenerator jsonGenerator, BindingRecord typeId) {
        jsonGenerator.getClass();
        JsonToken jsonToken = typeId.owner;
        if (jsonToken == JsonToken.START_OBJECT) {
            jsonGenerator.P();
        } else if (jsonToken == JsonToken.START_ARRAY) {
            jsonGenerator.O();
        }
        // Runs only when e wrote the identifier in its non-h() branch.
        if (typeId.resolved) {
            switch (StringFormatter.decrement(typeId.index)) {
                case 0:
                    jsonGenerator.O();
                    break;
                case 2:
                case 3:
                    break;
                case 4:
                    Object obj = typeId.defaultValue;
                    jsonGenerator.B0(typeId.key, obj instanceof String ? (String) obj : String.valueOf(obj));
                    break;
                default:
                    jsonGenerator.P();
                    break;
            }
        }
        return typeId;
    }
}
