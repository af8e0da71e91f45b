/*
 * Holds an object node's named children in insertion order and writes them as a JSON object
 * through a Jackson generator, with or without a type id wrapper. Children are added through put
 * or set, which both replace null with the factory's null node, so the map never stores null
 * values. Equality and hash code come only from the children map, and iteration yields the child
 * values in the same order they are serialized.
 */
package unnamed;

import com.fasterxml.jackson.core.type.WritableTypeId;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.core.JsonGenerator;
import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ObjectNode extends NodeFactoryBase implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Insertion-ordered, so output field order follows the first put of each key; replacing an
     * existing key keeps its original position.
     */
    protected final Map<String, AbstractIterableSequence> _children = new LinkedHashMap<>();

    public ObjectNode(BigDecimalMapper factory) {
        super(factory);
    }

    /*
    /**********************************************************
    /* Serialization
    /**********************************************************
     */

    @Override
    public final void serialize(JsonGenerator gen, SerializerProvider provider)
    {
        // Empty array children are dropped only when a provider is present and has
        // WRITE_EMPTY_JSON_ARRAYS disabled; a null provider writes every child.
        final boolean skipEmpty = (provider != null) && !provider.isEnabled(SerializationFeature.WRITE_EMPTY_JSON_ARRAYS);
        gen.writeStartObject(this);
        for (Map.Entry<String, AbstractIterableSequence> en : _children.entrySet()) {
            // Every stored value must be a BaseNode, otherwise this cast throws ClassCastException
            // during serialization.
            BaseNode n = (BaseNode) en.getValue();
            if (skipEmpty && n instanceof JsonArrayNode && n.isEmpty()) {
                continue;
            }
            gen.writeFieldName(en.getKey());
            n.serialize(gen, provider);
        }
        gen.writeEndObject();
    }

    @Override
    public final void serializeWithType(JsonGenerator gen, SerializerProvider provider,
                                        TypeSerializer typeSer)
    {
        final boolean skipEmpty = (provider != null) && !provider.isEnabled(SerializationFeature.WRITE_EMPTY_JSON_ARRAYS);
        // The type prefix opens the object itself as START_OBJECT, so writeTypeSuffix with the
        // returned id is what closes it.
        WritableTypeId ref = typeSer.writeTypePrefix(gen, typeSer.typeId(this, JsonToken.START_OBJECT));
        for (Map.Entry<String, AbstractIterableSequence> en : _children.entrySet()) {
            BaseNode n = (BaseNode) en.getValue();
            if (skipEmpty && n instanceof JsonArrayNode && n.isEmpty()) {
                continue;
            }
            gen.writeFieldName(en.getKey());
            n.serialize(gen, provider);
        }
        typeSer.writeTypeSuffix(gen, ref);
    }

    @Override
    public final Iterator iterator2() {
        return _children.values().iterator();
    }

    /**
     * Returns the value previously stored under the key, or null if there was none.
     */
    public final  AbstractIterableSequence put(String property, AbstractIterableSequence value)
    {
        if (value == null) {
            value = _nodeFactory.nullNode();
        }
        return _children.put(property, value);
    }

    /*
    /**********************************************************
    /* Comparison
    /**********************************************************
     */

    @Override
    public final boolean equals(Object o)
    {
        if (o == this) return true;
        if (o == null) return false;
        if (o instanceof ObjectNode) {
            ObjectNode other = (ObjectNode) o;
            // Map equality ignores order, so two nodes with the same key-value pairs added in
            // different orders are equal.
            return _children.equals(other._children);
        }
        return false;
    }

    /*
    /**********************************************************
    /* Mutative
    /**********************************************************
     */

    public final void set(String propertyName, AbstractIterableSequence value)
    {
        // Same as put but discards the replaced value.
        if (value == null) {
            value = _nodeFactory.nullNode();
        }
        _children.put(propertyName, value);
    }

    @Override
    public final int hashCode() {
        return _children.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return _children.isEmpty();
    }
}
