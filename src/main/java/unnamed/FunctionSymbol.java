/*
 * Describes a function symbol: its return type and modifier flags, copying, substitution, its
 * original symbol, and replacement of the symbols it overrides.
 */
package unnamed;

import java.util.Collection;

public interface FunctionSymbol extends OverridableSymbol {
    FunctionSymbol copy();

    SymbolBuilder getReturnType();

    boolean isExternal();

    boolean isHidden();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();

    boolean isTailrec();

    FunctionSymbol substitute(Substitutor substitutor);

    FunctionSymbol getOriginal();

    @Override
    void setOverriddenDescriptors(Collection overriddenDescriptors);
}
