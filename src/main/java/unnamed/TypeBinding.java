/*
 * Base element that carries a ConstantInt type and rejects null at construction with
 * NullPointerException.
 */
package unnamed;

public abstract class TypeBinding extends IndexedElement {
    public final ConstantInt type;

    public TypeBinding(ConstantInt constantValue) {
        if (constantValue == null) {
            throw new NullPointerException("type == null");
        }
        this.type = constantValue;
    }

}
