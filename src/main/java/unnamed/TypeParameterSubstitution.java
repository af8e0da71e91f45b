/*
 * Maps a type whose classifier is a type parameter to the argument at that parameter's index,
 * provided the parameter stored at that index has a matching type constructor. Types with any
 * other classifier, out-of-range indices and mismatches all yield null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

public final class TypeParameterSubstitution extends AbstractCompositeType {
    public final fq7[] arguments;
    public final TypeParameterDescriptor[] parameters;
    public final boolean starProjection;

    public TypeParameterSubstitution(TypeParameterDescriptor[] parameters, fq7[] arguments, boolean starProjection) {
        ud3.w(parameters, "parameters");
        ud3.w(arguments, "arguments");
        this.parameters = parameters;
        this.arguments = arguments;
        this.starProjection = starProjection;
    }

    @Override
    public final boolean isStarProjection() {
        return this.starProjection;
    }

    @Override
    public final fq7 getSubstitution(ClassDescriptor2 type) {
        ResolvedType classifier = type.getConstructor().getClassifier();
        TypeParameterDescriptor typeParameterDescriptor = classifier instanceof TypeParameterDescriptor ? (TypeParameterDescriptor) classifier : null;
        if (typeParameterDescriptor == null) {
            return null;
        }
        int index = typeParameterDescriptor.getIndex();
        TypeParameterDescriptor[] params = this.parameters;
        // With parameters [T, U] and arguments [a, b], U (index 1) yields b if its constructor
        // matches; index 2 fails the bounds check, and arguments must be at least as long as
        // parameters for every matched index.
        if (index >= params.length || !ud3.o(params[index].getTypeConstructor(), typeParameterDescriptor.getTypeConstructor())) {
            return null;
        }
        return this.arguments[index];
    }

    @Override
    public final boolean hasNoArguments() {
        // Counts only arguments, so parameters alone never make this false.
        return this.arguments.length == 0;
    }
}
