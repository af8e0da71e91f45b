/*
 * Each invoke call stores its element into the shared array at the shared counter's position, then
 * returns the unit instance.
 */
package unnamed;

public final class ElementCollector extends LambdaBase implements SuspendFunction {

  final k11[] elements;
  final IntHolder index;

  public ElementCollector(k11[] elements, IntHolder index) {
    super(2);
    this.elements = elements;
    this.index = index;
  }

  @Override
  public final Object invoke(Object acc, Object next) {
    UnitValue2 unitValue = (UnitValue2) acc;
    ErrorObserverBase base = (ErrorObserverBase) next;
    ud3.w(unitValue, "<anonymous parameter 0>");
    ud3.w(base, "element");
    IntHolder counter = this.index;
    int i = counter.element;
    // Post-increment: the slot is read before the counter advances, so the first call fills slot
    // 0, and more calls than the array length throw ArrayIndexOutOfBoundsException.
    counter.element = i + 1;
    this.elements[i] = base;
    return UnitValue2.INSTANCE;
  }
}
