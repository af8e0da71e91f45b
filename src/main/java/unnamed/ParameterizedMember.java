/*
 * Base class for annotated members that take parameters, holding one annotation group per
 * parameter. createParameter combines the parameter type a subclass supplies for an index with
 * that index's annotation group and the shared type context into a MemberParameter. Subclasses
 * supply the count, the types, the raw type and the ways of calling the member.
 */
package unnamed;

import com.fasterxml.jackson.databind.JavaType;

public abstract class ParameterizedMember extends AnnotatedMember {
    private static final long serialVersionUID = 1;
    protected final AnnotationGroup[] _paramAnnotations;

    public ParameterizedMember(TypeAdapterFactory typeAdapterFactory, AnnotationGroup annotations, AnnotationGroup[] paramAnnotations) {
        super(typeAdapterFactory, annotations);
        this._paramAnnotations = paramAnnotations;
    }

    public final MemberParameter createParameter(int i) {
        AnnotationGroup annotations;
        JavaType javaType = getParameterType(i);
        AnnotationGroup[] paramAnnotations = this._paramAnnotations;
        // A null array or an out-of-range index gives null annotations; for example, index 2 with
        // two groups. getParameterType has already been called with that index.
        if (paramAnnotations != null && i >= 0 && i < paramAnnotations.length) {
            annotations = paramAnnotations[i];
        } else {
            annotations = null;
        }
        TypeAdapterFactory typeAdapterFactory = this.typeContext;
        return new MemberParameter(this, javaType, typeAdapterFactory, annotations, i);
    }

    public abstract int getParameterCount();

    public abstract JavaType getParameterType(int index);

    public abstract Class getRawType();

    public abstract Object call();

    public abstract Object call(Object[] args);

    public abstract Object callWithArg(Object arg);
}
