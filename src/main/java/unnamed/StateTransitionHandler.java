/*
 * Contract for taking named values, metadata values and class references, creating nested
 * AnnotationVisitors, resetting, and deriving a handler bound to a ClassId.
 */
package unnamed;

public interface StateTransitionHandler {
    void reset();

    void applyValue(Name name, Object value);

    void applyEvent(Name name, MetadataValue metadataValue);

    AnnotationVisitor createState(Name name);

    void transferState(Name name, ClassId classId, Name name2);

    StateTransitionHandler withContext(ClassId classId, Name name);
}
