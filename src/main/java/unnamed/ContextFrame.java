/*
 * Tracks the nesting of a JSON stream as a chain of frames: type 1 for arrays, 2 for objects, and
 * any other value for the root level. A frame keeps at most one child in spare and returns that
 * same instance, reset, each time a child is entered, so only one branch per level can be live at
 * a time. Field names go through checkField, which can reject duplicates through the optional
 * CachedPoint scope. advance moves the element index, and both methods return small status codes
 * that the caller acts on.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import java.io.Closeable;

public final class ContextFrame extends StreamContextBase {
    public final ContextFrame parent;
    public CachedPoint scope;
    /**
     * Cached child frame that all three enter methods reuse; this class only assigns it when it is
     * still null.
     */
    public ContextFrame spare;
    public String fieldName;
    /**
     * True from the moment checkField accepts a name until advance consumes it for that name's
     * value.
     */
    public boolean fieldSeen;
    public Object value;

    public ContextFrame(int stateId, ContextFrame parent, CachedPoint schema) {
        this.type = stateId;
        this.parent = parent;
        this.scope = schema;
        // Index -1 means no element yet; advance raises it to 0 on the first value.
        this.index = -1;
    }

    public ContextFrame(int stateId, ContextFrame parent, CachedPoint schema, Object inputDoc) {
        this.type = stateId;
        this.parent = parent;
        this.scope = schema;
        this.index = -1;
        this.value = inputDoc;
    }

    @Override
    public final String getName() {
        return fieldName;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final StreamContextBase getParentContext() {
        return parent;
    }

    public final ContextFrame enterArray() {
        ContextFrame reusableChild = spare;
        if (reusableChild == null) {
            reusableChild = new ContextFrame(1, this,
                    scope != null ? scope.createChild() : null);
            spare = reusableChild;
            return reusableChild;
        }
        // Reuse path: each per-element field is reset so nothing from the previous child carries
        // into this one.
        reusableChild.type = 1;
        reusableChild.index = -1;
        reusableChild.fieldName = null;
        reusableChild.fieldSeen = false;
        reusableChild.value = null;
        CachedPoint s = reusableChild.scope;
        // Clearing the scope's recorded names restarts duplicate detection for the new container.
        if (s != null) {
            s.firstName = null;
            s.secondName = null;
            s.seenNames = null;
        }
        return reusableChild;
    }

    public final ContextFrame enterObject() {
        ContextFrame reusableChild = spare;
        if (reusableChild == null) {
            reusableChild = new ContextFrame(2, this,
                    scope != null ? scope.createChild() : null);
            spare = reusableChild;
            return reusableChild;
        }
        reusableChild.type = 2;
        reusableChild.index = -1;
        reusableChild.fieldName = null;
        reusableChild.fieldSeen = false;
        reusableChild.value = null;
        CachedPoint s = reusableChild.scope;
        if (s != null) {
            s.firstName = null;
            s.secondName = null;
            s.seenNames = null;
        }
        return reusableChild;
    }

    /**
     * Works like enterObject, but sets the child's value to inputDoc on both the new and the
     * reused path.
     */
    public final ContextFrame enterObjectWithValue(Object inputDoc) {
        ContextFrame reusableChild = spare;
        if (reusableChild == null) {
            reusableChild = new ContextFrame(2, this,
                    scope != null ? scope.createChild() : null, inputDoc);
            spare = reusableChild;
            return reusableChild;
        }
        reusableChild.type = 2;
        reusableChild.index = -1;
        reusableChild.fieldName = null;
        reusableChild.fieldSeen = false;
        reusableChild.value = inputDoc;
        CachedPoint s = reusableChild.scope;
        if (s != null) {
            s.firstName = null;
            s.secondName = null;
            s.seenNames = null;
        }
        return reusableChild;
    }

    @Override
    public final void setValue(Object value) {
        this.value = value;
    }

    public final int checkField(String key) {
        try {
            // A name is valid only inside an object and only when no earlier name is still waiting
            // for its value; either violation returns 4.
            if (type != 2 || fieldSeen) {
                return 4;
            }
            fieldSeen = true;
            this.fieldName = key;
            CachedPoint s = this.scope;
            // A name already seen in this object raises DataCarryingException, carrying the source
            // only when it is a JsonGenerator.
            if (s != null && s.isDuplicate(key)) {
                Closeable source = (Closeable) s.source;
                throw new DataCarryingException(
                        MiscUtils.concat3("Duplicate field '", key, "'"),
                        source instanceof JsonGenerator ? (JsonGenerator) source : null);
            }
            // Returns 0 for the object's first field, while index is still -1, and 1 for later
            // fields.
            return index < 0 ? 0 : 1;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Example in an object: checkField("a") returns 0, then advance returns 2 and sets index to 0,
     * then checkField("b") returns 1. Calling advance with no pending name returns 5.
     */
    public final int advance() {
        int i = type;
        if (i == 2) {
            if (!fieldSeen) {
                return 5;
            }
            fieldSeen = false;
            index++;
            return 2;
        }
        if (i == 1) {
            // Arrays: the first value sees index -1 and returns 0, and later values return 1;
            // index is raised either way.
            return (index++ >= 0) ? 1 : 0;
        }
        // Root level: returns 0 for the first value and 3 for each value after it.
        index++;
        return (index != 0) ? 3 : 0;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
