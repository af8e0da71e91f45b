package unnamed;

import java.util.List;

/**
 * A node without children. Its value is either a plain string or, once attributes are needed, an attribute set.
 */
public abstract class ValueNode extends Node2 {
    public Object value;

    // Replaces a plain string value with an attribute set that keeps it under the node name.
    public final void ensureAttributes() {
        // Converts only once; later calls leave an existing attribute set alone. A null value
        // becomes an empty set, and any other value must be a String or the cast below throws.
        if (!(value instanceof Attributes)) {
            Object coreValue = value;
            Attributes attributes = new Attributes();
            value = attributes;

            if (coreValue != null) {
                attributes.put(nodeName(), (String) coreValue);
            }
        }
    }

    @Override
    public final String resolveAttribute(String attributeKey) {
        // The value is converted first so the superclass always resolves against an attribute set.
        ensureAttributes();
        return super.resolveAttribute(attributeKey);
    }

    @Override
    public final String getAttribute(String attributeKey) {
        // Unlike the resolving and setting methods, reading never converts a plain value.
        if (value instanceof Attributes) {
            return super.getAttribute(attributeKey);
        } else {
            // if value is not an Attributes object and attributeKey is equals nodeName, return value.
            return nodeName().equals(attributeKey) ? (String) value : "";
        }
    }

    @Override
    public final Attributes getAttributes() {
        ensureAttributes();
        return (Attributes) value;
    }

    @Override
    public final String getParentNodeName() {
        return parentNode != null ? parentNode.getParentNodeName() : "";
    }

    @Override
    public final int getChildNodeCount() {
        return 0;
    }

    @Override
    public final Node2 cloneNode(Node2 parent) {
        ValueNode clone = (ValueNode) super.cloneNode(parent);
        // The attribute set is copied so that editing the clone's attributes does not change this
        // node.
        if (value instanceof Attributes) {
            clone.value = ((Attributes) value).clone();
        }
        return clone;
    }

    @Override
    public final Node2 clearChildNodes() {
        return this;
    }

    @Override
    public final List getChildNodes() {
        return EMPTY_NODES;
    }

    @Override
    public final boolean hasAttributes() {
        return value instanceof Attributes;
    }

    public final ValueNode putAttribute(String attributeKey, String attributeValue) {
        // a doctype key on a plain value replaces the value itself
        if (!(value instanceof Attributes) && attributeKey.equals("#doctype")) {
            value = attributeValue;
        } else {
            ensureAttributes();
            Document2 doc = ownerDocument();

            if (doc == null || doc.parser == null) {
                // instances are created only for their constructors' side effects
                new OpeningTagToken();
                new ClosingTagToken();
                new BoundedList();
            }

            // Keys are trimmed and normalized first, so spellings that normalize alike update the
            // same entry.
            String s1 = Entities2.normalizeKey(attributeKey.trim());
            Attributes attributes = getAttributes();
            int pos = attributes.indexOfKey(s1);
            // An existing entry keeps its position; its value is overwritten and its stored key
            // takes the normalized spelling.
            if (pos != -1) {
                attributes.values[pos] = attributeValue;
                if (!attributes.keys[pos].equals(s1)) {
                    attributes.keys[pos] = s1;
                }
            } else {
                attributes.add(s1, attributeValue);
            }

        }
        return this;
    }

    /**
     * Get this node's value.
     *
     * @return value
     */
    public final String getOwnValue() {
        // This works for both forms, because ensureAttributes stores the old plain value under the
        // node name.
        return getAttribute(nodeName());
    }
}
