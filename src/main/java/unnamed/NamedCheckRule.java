/*
 * A rule that pairs an array of checks with a target: a single name, a name pattern or a
 * collection of names, plus an additional-checks object. The convenience constructors copy the
 * checks array and fill in default additional checks for the single-name and name-set forms.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Set;

public final class NamedCheckRule {
    public final Identifier name;

    public final NamePattern scope;

    public final Collection nameList;

    public final CloseObserver additionalChecks;

    public final ItemFilter3[] checks;

    public NamedCheckRule(Identifier name, NamePattern scope, Collection nameList, CloseObserver additionalChecks, ItemFilter3... checks) {
        this.name = name;
        this.scope = scope;
        this.nameList = nameList;
        this.additionalChecks = additionalChecks;
        this.checks = checks;
    }

    /**
     * The single-name form defaults additionalChecks to DefaultChecks.FOR_SINGLE_NAME.
     */
    public NamedCheckRule(Identifier name, ItemFilter3[] checks) {
        this(name, checks, DefaultChecks.FOR_SINGLE_NAME);
    }

    public NamedCheckRule(Identifier name, ItemFilter3[] checks, CloseObserver additionalChecks) {
        // The checks array is copied with Arrays.copyOf, so a null array fails there. name and
        // additionalChecks are validated only after the delegation has assigned the fields.
        this(name, (NamePattern) null, (Collection) null, additionalChecks, Arrays.copyOf(checks, checks.length));
        CommonUtils3.requireNonNullParameter(name, "name");
        CommonUtils3.requireNonNullParameter(additionalChecks, "additionalChecks");
    }

    /**
     * The set form passes the names on as nameList and defaults additionalChecks to
     * DefaultChecks.FOR_NAME_SET.
     */
    public NamedCheckRule(Set names, ItemFilter3[] checks) {
        this(names, checks, DefaultChecks.FOR_NAME_SET);
    }

    public NamedCheckRule(Collection nameList, ItemFilter3[] checks, CloseObserver additionalChecks) {
        // The rule gets no single name or pattern here. nameList and additionalChecks are checked
        // for null after the copied checks have been stored.
        this((Identifier) null, (NamePattern) null, nameList, additionalChecks, Arrays.copyOf(checks, checks.length));
        CommonUtils3.requireNonNullParameter(nameList, "nameList");
        CommonUtils3.requireNonNullParameter(additionalChecks, "additionalChecks");
    }
}
