/*
 * Immutable pairing of a Class with the FileCallback bound to it.
 */
package unnamed;

public final class ClassBinding {
   public final FileCallback binding;
   public final Class type;

   public ClassBinding(Class type, FileCallback binding) {
      this.type = type;
      this.binding = binding;
   }
}
