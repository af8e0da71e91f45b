/*
 * Fills the held header from named annotation arguments. An int array under version goes into its
 * field a, and multifileClassName sets field b to the string or to null. Array arguments named
 * data, filePartClassNames or strings get helper visitors built on this instance, and other names
 * get null. Nested annotations, enum values and class literals are ignored.
 */
package unnamed;

public class MetadataAnnotationVisitor implements mx3 {
   public final uw5 header;

   private MetadataAnnotationVisitor(uw5 header) {
      this.header = header;
   }

   /**
    * The marker argument is ignored; both constructors end up only storing the header.
    */
   public MetadataAnnotationVisitor(uw5 header, int marker) {
      this(header);
   }

   @Override
   public final mx3 j(ii0 classId, tp4 name) {
      return null;
   }

   @Override
   public final void e(tp4 name, Object value) {
      String asString = name.b();
      if ("version".equals(asString)) {
         // A version value that is not an int array leaves field a as it was.
         if (value instanceof int[]) {
            this.header.a = (int[])value;
         }
      } else if ("multifileClassName".equals(asString)) {
         this.header.b = value instanceof String ? (String)value : null;
      }

   }

   @Override
   public final void h(tp4 name, ii0 classId, tp4 name2) {
   }

   @Override
   public final void a() {
   }

   @Override
   public final nx3 g(tp4 name) {
      String asString = name.b();
      // data and filePartClassNames share one visitor type, strings gets another, and any other
      // name gets null.
      if (!"data".equals(asString) && !"filePartClassNames".equals(asString)) {
         return "strings".equals(asString) ? new sw5(this) : null;
      }
      return new rw5(this);
   }

   @Override
   public final void f(tp4 name, pi0 value) {
   }
}
