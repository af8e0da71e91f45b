/*
 * Builds placeholder error objects for unresolved classes and types. These are a shared
 * unknown-class ErrorClass, error types made of a kind, an empty argument list, a constructor and
 * an error member scope, and a check that recognizes error classifiers. createErrorType chains
 * createErrorTypeConstructor and createErrorTypeWithScope, which in turn calls createSimpleError
 * and createDiagnostic. Each factory copies its formatParams array with Arrays.copyOf before
 * passing it on.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class ErrorTypes {
    public static final ErrorTypes INSTANCE = new ErrorTypes();
    public static final ErrorModule errorClassifier = ErrorModule.INSTANCE;
    /**
     * The class name is the ERROR_CLASS format pattern filled with "unknown class".
     */
    public static final ErrorClass UNKNOWN_CLASS_ERROR = new ErrorClass(DeclarationName.of(String.format(ErrorEntityType.ERROR_CLASS.formatPattern(), Arrays.copyOf(new Object[]{"unknown class"}, 1))));
    public static final UnresolvedType CYCLIC_SUPERTYPES_ERROR = createErrorType(ErrorKind.CYCLIC_SUPERTYPES, new String[0]);
    public static final UnresolvedType ERROR_PROPERTY_TYPE_ERROR = createErrorType(ErrorKind.ERROR_PROPERTY_TYPE, new String[0]);
    public static final Set ERROR_TYPES = CoroutineResult.setOf(new ErrorProperty());

    public static final ErrorMemberScope createDiagnostic(ScopeErrorKind severity, boolean throwing, String... formatParams) {
        CommonUtils3.requireNonNullParameter(formatParams, "formatParams");
        // throwing selects ThrowingErrorMemberScope over the plain ErrorMemberScope; both receive
        // the same severity and copied parameters.
        return throwing ? new ThrowingErrorMemberScope(severity, (String[]) Arrays.copyOf(formatParams, formatParams.length)) : new ErrorMemberScope(severity, (String[]) Arrays.copyOf(formatParams, formatParams.length));
    }

    public static final ErrorMemberScope createSimpleError(ScopeErrorKind severity, String... formatParams) {
        return createDiagnostic(severity, false, (String[]) Arrays.copyOf(formatParams, formatParams.length));
    }

    public static final UnresolvedType createErrorType(ErrorKind kind, String... formatParams) {
        CommonUtils3.requireNonNullParameter(kind, "kind");
        List emptyList = ImmutableEmptyList.INSTANCE;
        String[] strArr = (String[]) Arrays.copyOf(formatParams, formatParams.length);
        CommonUtils3.requireNonNullParameter(strArr, "formatParams");
        return createErrorTypeWithScope(kind, emptyList, createErrorTypeConstructor(kind, (String[]) Arrays.copyOf(strArr, strArr.length)), (String[]) Arrays.copyOf(strArr, strArr.length));
    }

    public static ErrorTypeConstructorHolder createErrorTypeConstructor(ErrorKind kind, String... formatParams) {
        CommonUtils3.requireNonNullParameter(kind, "kind");
        CommonUtils3.requireNonNullParameter(formatParams, "formatParams");
        return new ErrorTypeConstructorHolder(kind, (String[]) Arrays.copyOf(formatParams, formatParams.length));
    }

    public static UnresolvedType createErrorTypeWithScope(ErrorKind kind, List arguments, SearchSource errorTypeConstructor, String... formatParams) {
        CommonUtils3.requireNonNullParameter(kind, "kind");
        CommonUtils3.requireNonNullParameter(formatParams, "formatParams");
        // The scope is described by the constructor's toString() and uses ERROR_TYPE_SCOPE; the
        // boolean argument is passed as false.
        return new UnresolvedType(errorTypeConstructor, createSimpleError(ScopeErrorKind.ERROR_TYPE_SCOPE, errorTypeConstructor.toString()), kind, arguments, false, (String[]) Arrays.copyOf(formatParams, formatParams.length));
    }

    public static final boolean isError(NamedResolver namedResolver) {
        // Null is never an error. Otherwise an ErrorClass, anything whose withDefaults() is an
        // ErrorClass, or the errorClassifier instance itself counts as one.
        return namedResolver != null && ((namedResolver instanceof ErrorClass) || (namedResolver.withDefaults() instanceof ErrorClass) || namedResolver == errorClassifier);
    }
}
