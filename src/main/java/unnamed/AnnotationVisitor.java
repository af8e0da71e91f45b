/*
 * Callback contract receiving an annotation's argument values, class-and-name members, class
 * literals and nested annotations, closed by a finish call.
 */
package unnamed;

public interface AnnotationVisitor {

    void finish();

    StateTransitionHandler visitAnnotation(ClassId annotationClassId);

    void visitValue(Object value);


    void visitMember(ClassId classId, Name name);

    void visitClassLiteral(MetadataValue value);
}
