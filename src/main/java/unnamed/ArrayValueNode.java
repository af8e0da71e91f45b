/*
 * Holds JSON array elements in insertion order and writes them out as a JSON array, either plain
 * or wrapped in a type id. Children are added through addChild and read back through elements.
 * Equality and hashing depend only on the list of children, so two arrays with equal elements in
 * the same order are equal.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.type.WritableTypeId;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.core.JsonGenerator;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArrayValueNode extends NodeFactoryBase implements Serializable {
    private static final long serialVersionUID = 1;
    /**
     * Children in insertion order; a null passed to addChild is stored as NullValueNode.instance,
     * so the list holds no null entries.
     */
    private final List<AbstractIterableSequence> _children = new ArrayList();

    public ArrayValueNode(BigDecimalMapper dec) {
        super(dec);
    }

    @Override
    public final void serialize(JsonGenerator g, SerializerProvider provider) throws IOException {
        List<AbstractIterableSequence> list = this._children;
        int size = list.size();
        // The child count is passed along with this node as a size hint for the array.
        g.writeStartArray(this, size);
        for (int i = 0; i < size; i++) {
            ((SerializableNode) list.get(i)).serialize(g, provider);
        }
        g.writeEndArray();
    }

    @Override
    public final void serializeWithType(JsonGenerator g, SerializerProvider provider, TypeSerializer typeSer) throws IOException {
        // The type id is written for a START_ARRAY shape, so the prefix and the suffix frame the
        // elements; each child is itself written without type information.
        WritableTypeId typeIdDef = typeSer.writeTypePrefix(g, typeSer.typeId(this, JsonToken.START_ARRAY));
        Iterator<AbstractIterableSequence> iterator = this._children.iterator();
        while (iterator.hasNext()) {
            ((SerializableNode) iterator.next()).serialize(g, provider);
        }
        typeSer.writeTypeSuffix(g, typeIdDef);
    }

    @Override
    public final Iterator<AbstractIterableSequence> elements() {
        return this._children.iterator();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Only another ArrayValueNode can be equal, and element-wise list equality decides it.
        if (o instanceof ArrayValueNode) {
            return this._children.equals(((ArrayValueNode) o)._children);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this._children.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this._children.isEmpty();
    }

    public final void addChild(AbstractIterableSequence nodeToAdd) {
        // Null is turned into the shared null node so that serialization and equality never meet a
        // null child.
        if (nodeToAdd == null) {
            this._nodeFactory.getClass();
            nodeToAdd = NullValueNode.instance;
        }
        this._children.add(nodeToAdd);
    }
}
