/*
 * Stateless ClassifierScope shared through INSTANCE. The three name-set getters all return the
 * same cy1.a set. Each by-name lookup first hands the name to
 * CommonUtils3.requireNonNullParameter. It then returns null for classifiers and type aliases, or
 * EmptyCollections.EMPTY for functions, whatever the name.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public final class EmptyMemberScope implements ClassifierScope {
    public static final EmptyMemberScope INSTANCE = new EmptyMemberScope();

    @Override
    public Set getFunctionNames() {
        return cy1.a;
    }

    @Override
    public Set getTypeAliasNames() {
        return cy1.a;
    }

    @Override
    public s06 getTypeAliasByName(tp4 name) {
        CommonUtils3.requireNonNullParameter(name, "name");
        return null;
    }

    @Override
    public Set getVariableNames() {
        return cy1.a;
    }

    @Override
    public m06 getClassifierByName(tp4 name) {
        CommonUtils3.requireNonNullParameter(name, "name");
        return null;
    }

    @Override
    public Collection getFunctionsByName(tp4 name) {
        CommonUtils3.requireNonNullParameter(name, "name");
        return EmptyCollections.EMPTY;
    }
}
