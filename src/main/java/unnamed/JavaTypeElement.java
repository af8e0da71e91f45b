/*
 * Base for elements backed by a java.lang.reflect.Type, whose equality, hash and text all come
 * from getJavaType. resolve scans getAnnotations for the first annotation whose class maps to the
 * given fully qualified name.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Iterator;

public abstract class JavaTypeElement implements ExtendedMarker {
   public static final AnnotationCompanion companion = new AnnotationCompanion(null);

   public abstract Type getJavaType();

   @Override
   public AnnotationInstance resolve(ElementKey fqName) {
      CommonUtils3.requireNonNullParameter(fqName, "fqName");
      Iterator iterator = ((Iterable) this.getAnnotations()).iterator();

      Object element;
      // The search stops at the first match; if the iterator runs out, element is set to null, so
      // null means no annotation has that name.
      do {
         if (!iterator.hasNext()) {
            element = null;
            break;
         }

         element = iterator.next();
         AnnotationInstance it = (AnnotationInstance) element;
         if (CommonUtils3.equalsNullSafe(ClassIdMapper.forClass(DisplayUtils.javaClass(DisplayUtils.annotationClass(it.annotation))).asFqName(), fqName)) {
            break;
         }
      } while(true);

      return (AnnotationInstance) element;
   }

   @Override
   public final boolean equals(Object other) {
      // Only the Java type is compared, so two different subclasses wrapping the same Type are
      // equal.
      return other instanceof JavaTypeElement && CommonUtils3.equalsNullSafe(this.getJavaType(), ((JavaTypeElement) other).getJavaType());
   }

   @Override
   public final int hashCode() {
      return this.getJavaType().hashCode();
   }

   @Override
   public final String toString() {
      String className = this.getClass().getName();
      return className + ": " + this.getJavaType();
   }
}
