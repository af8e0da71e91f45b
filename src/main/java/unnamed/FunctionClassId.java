/*
 * Pairs a package name, checked with requireNonNullParameter, with a short-name prefix.
 * nameForIndex appends an index to the prefix, so prefix "Function" with index 3 gives the
 * identifier "Function3".
 */
package unnamed;

public abstract class FunctionClassId {
    public final String shortName;
    public final ElementKey packageFqName;

    public FunctionClassId(ElementKey elementKey, String str) {
        CommonUtils3.requireNonNullParameter(elementKey, "packageFqName");
        this.packageFqName = elementKey;
        this.shortName = str;
    }

    public final Name nameForIndex(int i) {
        return Name.identifier(this.shortName + i);
    }

    @Override
    public final String toString() {
        return MiscUtils.appendStringAndChar(new StringBuilder().append(this.packageFqName).append('.'), this.shortName, 'N');
    }
}
