/*
 * Builds a one-entry map from the owner's declaration, keyed by ValueKeys.VALUE. A
 * ConstantDeclaration contributes its own value, and a FeatureMarker is converted through
 * DeclarationValues. Any other declaration yields EmptyMaps.INSTANCE instead.
 */
package unnamed;

import java.util.Map;

public class LazyMapProvider implements ValueProvider3 {
    public final MethodOwner owner;

    public LazyMapProvider(MethodOwner methodOwner) {
        this.owner = methodOwner;
    }

    @Override
    public final Object getValue2() {
        DeclarationOwner it = this.owner;
        SourceHolder[] sourceHolderArr = MethodOwner.properties;
        // The owner is checked for null here, before its declaration field is read.
        CommonUtils3.requireNonNullParameter(it, "this$0");
        Map map = null;
        ValueArgument argument;
        Declaration declaration = it.declaration;
        if (declaration instanceof ConstantDeclaration) {
            argument = ValueArguments.create(((ValueSource) (ConstantDeclaration) declaration).value());
        } else if (declaration instanceof FeatureMarker) {
            argument = ValueArguments.create(DeclarationValues.fromDeclaration(declaration));
        } else {
            argument = null;
        }
        // The map is built only when one of the two declaration kinds supplied an argument.
        // Otherwise map stays null and the shared empty map is returned.
        if (argument != null) {
            NameKey key = ValueKeys.VALUE;
            map = CommonUtils4.mapOfPairs(new kotlin.Pair(key, argument));
        }
        return map == null ? EmptyMaps.INSTANCE : map;
    }
}
