/*
 * Array-valued annotation argument read through reflection. It holds the raw annotations, an
 * optional name, a vararg flag and an owner element. Lookup by FqName and listing both delegate to
 * AppUtils2 over the same annotations array.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collection;

public final class ReflectJavaAnnotationArrayValue extends AbstractKh3Base implements Resolver2 {
    public final boolean isVararg;
    public final Annotation[] annotations;
    public final String name;
    public final JavaTypeElement owner;

    public ReflectJavaAnnotationArrayValue(JavaTypeElement owner, Annotation[] reflectAnnotations, String str, boolean z) {
        super();
        // Only the annotations array is checked; owner and name may be null.
        CommonUtils3.requireNonNullParameter(reflectAnnotations, "reflectAnnotations");
        this.owner = owner;
        this.annotations = reflectAnnotations;
        this.name = str;
        this.isVararg = z;
    }

    @Override // unnamed.Resolver2
    public final AnnotationInstance resolve(FqName fqName) {
        CommonUtils3.requireNonNullParameter(fqName, "fqName");
        // The lookup is done against the stored array on each call, with nothing cached between
        // calls.
        return AppUtils2.findAnnotation(this.annotations, fqName);
    }

    @Override // unnamed.Resolver2
    public final Collection toCollection() {
        return AppUtils2.wrapAnnotations(this.annotations);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        CallbackRegistry3.appendClassName(ReflectJavaAnnotationArrayValue.class, sb, ": ");
        // The "vararg " prefix appears only when isVararg is true.
        StringBuilder append = sb.append(this.isVararg ? "vararg " : "");
        String str = this.name;
        // A null name is appended as "null"; otherwise the result of Name.identifier for the name
        // is used.
        return append.append(str != null ? Name.identifier(str) : null).append(": ").append(this.owner).toString();
    }
}
