/*
 * Maps exactly two classes to serializers and compares keys by reference, so subclasses and
 * equal-but-distinct Class objects do not match. Adding a binding leaves this object unchanged:
 * withConverter returns a new ContextEntryMap holding three entries, with the new pair last.
 */
package unnamed;

public final class PairClassMap extends ConverterFactory {
    public final Class firstKey;
    public final BaseSerializer firstValue;
    public final Class secondKey;
    public final BaseSerializer secondValue;

    @Override
    public final ConverterFactory withConverter(Class cls, BaseSerializer baseSerializer) {
        ContextEntry[] contextEntryArr = new ContextEntry[3];
        contextEntryArr[0] = new ContextEntry(this.firstKey, this.firstValue);
        contextEntryArr[1] = new ContextEntry(this.secondKey, this.secondValue);
        contextEntryArr[2] = new ContextEntry(cls, baseSerializer);
        return new ContextEntryMap(this, contextEntryArr);
    }

    @Override
    public final BaseSerializer findConverter(Class cls) {
        // If both keys are the same class, the first value always wins and the second value is
        // unreachable.
        if (cls == this.firstKey) {
            return this.firstValue;
        }
        if (cls == this.secondKey) {
            return this.secondValue;
        }
        return null;
    }

    public PairClassMap(TypeBindingScope scope, Class firstKey, BaseSerializer firstValue, Class secondKey, BaseSerializer secondValue) {
        super(scope);
        this.firstKey = firstKey;
        this.firstValue = firstValue;
        this.secondKey = secondKey;
        this.secondValue = secondValue;
    }
}
