/*
 * Holds a non-null collection of all supertypes and a mutable supertypes list, which starts as a
 * single-element list holding CYCLIC_SUPERTYPES_ERROR.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class SupertypeHolder {
    public final Collection allSupertypes;
    public List supertypes;

    public SupertypeHolder(Collection<? extends TypeDescriptor> allSupertypes) {
        CommonUtils3.requireNonNullParameter(allSupertypes, "allSupertypes");
        this.allSupertypes = allSupertypes;
        List singletonListOf = EnhancedServiceUtil.singletonListOf(ErrorTypes.CYCLIC_SUPERTYPES_ERROR);
        this.supertypes = singletonListOf;
    }
}
