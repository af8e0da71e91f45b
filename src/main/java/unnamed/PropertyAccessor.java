/*
 * Combines two parent types and adds getValueGetter and an object-to-object get.
 */
package unnamed;

public interface PropertyAccessor extends PropertyDescriptor, UnaryFunction {
    ValueGetter getValueGetter();

    Object get(Object obj);
}
