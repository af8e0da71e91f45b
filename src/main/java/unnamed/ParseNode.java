/*
 * One level of a streaming parse context, with position, current field name and value. Each node
 * keeps at most one child, which later obtainChild and obtainSibling calls reset and reuse, so a
 * node reference stays valid only until its parent hands out the next one. A non-null CachedPoint
 * carries duplicate-field state down the levels.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;

public final class ParseNode extends ParseContextBase {
    public final ParseNode parent;
    public int line;
    public int column;
    /**
     * Single reused slot for the next level down; it is created on first use only.
     */
    public ParseNode child;
    /**
     * When null, addField skips the duplicate-field check for this node.
     */
    public CachedPoint state;
    public String name;
    public Object value;

    public ParseNode(ParseNode parent, CachedPoint state, int type, int line, int column) {
        this.parent = parent;
        this.state = state;
        this.type = type;
        this.line = line;
        this.column = column;
        // -1 before the first advance, so the first entry reaches index 0.
        this.index = -1;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final ParseContextBase getParent() {
        return this.parent;
    }

    @Override
    public final void setValue(Object obj) {
        this.value = obj;
    }

    public final ParseNode obtainChild(int line, int column) {
        ParseNode node = this.child;
        if (node == null) {
            // The child's state is derived from this node's state, so duplicate checking carries
            // down only when this node has state.
            ParseNode node2 = new ParseNode(this, this.state != null ? this.state.child() : null, 1, line, column);
            this.child = node2;
            return node2;
        }

        // Reuse must reset every field, because the child keeps the previous entry's name, value
        // and duplicate set otherwise.
        node.type = 1;
        node.index = -1;
        node.line = line;
        node.column = column;
        node.name = null;
        node.value = null;
        CachedPoint p = node.state;
        if (p != null) {
            // Clearing these lets a field name seen in an earlier container pass the check again.
            p.first = null;
            p.second = null;
            p.seen = null;
        }
        return node;
    }

    public final ParseNode obtainSibling(int line, int column) {
        ParseNode node = this.child;
        if (node == null) {
            // Same as obtainChild except that type 2 is stored; both share the single child slot.
            ParseNode node2 = new ParseNode(this, this.state != null ? this.state.child() : null, 2, line, column);
            this.child = node2;
            return node2;
        }
        node.type = 2;
        node.index = -1;
        node.line = line;
        node.column = column;
        node.name = null;
        node.value = null;
        CachedPoint p = node.state;
        if (p != null) {
            p.first = null;
            p.second = null;
            p.seen = null;
        }
        return node;
    }

    /**
     * Moves to the next entry and reports whether an entry came before it. Example: a fresh node
     * of type 1 returns false (index 0), then true (index 1). Type 0 always returns false.
     */
    public final boolean advance() {
        this.index++;
        return this.type != 0 && this.index > 0;
    }

    public final void addField(String str) {
        try {
            // name is stored before the check, so it holds the offending name even when the
            // exception is thrown.
            this.name = str;
            if (this.state == null) {
                return;
            }
            if (this.state.isDuplicate(str)) {
                Object obj = this.state.source;
                // The error carries the reader only when the source is a JsonParser.
                throw new StreamParseException(obj instanceof JsonParser ? (JsonParser) obj : null, MiscUtils.concat3("Duplicate field '", str, "'"));
            }
        } catch (Throwable thrown) {
            // Rethrows StreamParseException or any other throwable unchanged, without wrapping or
            // declaring it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
