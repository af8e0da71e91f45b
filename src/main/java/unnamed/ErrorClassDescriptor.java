/*
 * Class descriptor for an error class: an open CLASS in the error module with no locking storage.
 * Its single constructor returns an error type, and its member scope is an error scope.
 * Substitution leaves it unchanged, and each refined member scope is a fresh error scope.
 */
package unnamed;

public final class ErrorClassDescriptor extends ClassDescriptorBase {
    public ErrorClassDescriptor(Name name) {
        super(ErrorTypes.ERROR_MODULE, name, Modality.OPEN, ClassKind.CLASS, EmptyList.INSTANCE, StorageManagers.NO_LOCKS);
        ClassConstructorDescriptor classConstructorDescriptor = new ClassConstructorDescriptor(this, null, DefaultAction.ANNOTATIONS, true, 1, SourceElements.NO_SOURCE);
        classConstructorDescriptor.initialize(EmptyList.INSTANCE, Visibilities.DEFAULT);
        // The error scope is built from the constructor's name value and an empty string. The same
        // scope serves the constructor's return type and the class itself.
        ErrorScope errorScope = ErrorTypes.createSimpleError(ErrorScopeKind.SCOPE_FOR_ERROR_CLASS, classConstructorDescriptor.getName().value, "");
        classConstructorDescriptor.returnType = new ErrorConstructor(ErrorTypes.createErrorTypeConstructor(ErrorTypeKind.ERROR_CLASS), errorScope, ErrorTypeKind.ERROR_CLASS, EmptyList.INSTANCE, false);
        // The constructor is passed both inside a one-element set and on its own.
        this.initialize(errorScope, CollectionUtils.setOf(classConstructorDescriptor), classConstructorDescriptor);
    }

    @Override
    public final MemberScope getRefinedMemberScope(KotlinTypeRefiner kotlinTypeRefiner, SubstitutionContext substitutionContext) {
        return ErrorTypes.createSimpleError(ErrorScopeKind.SCOPE_FOR_ERROR_CLASS, this.getName().value, kotlinTypeRefiner.toString());
    }

    @Override
    public final SubstitutableDescriptor substitute(TypeSubstitution substitutor) {
        NullChecks.checkParameterNotNull(substitutor, "substitutor");
        // The substitutor is only null-checked; the same instance comes back, as in
        // substituteClass.
        return this;
    }

    @Override
    public final String toString() {
        String s = this.getName().asString();
        NullChecks.checkExpressionNotNull(s, "asString(...)");
        return s;
    }

    @Override
    public final ClassDescriptor3 substituteClass(TypeSubstitution substitutor) {
        NullChecks.checkParameterNotNull(substitutor, "substitutor");
        return this;
    }
}
