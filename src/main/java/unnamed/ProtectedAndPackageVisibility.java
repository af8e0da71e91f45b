/*
 * Singleton visibility kind for members visible both to subclasses and to the package. Its
 * internal name renders as protected, and relationTo ranks it against another kind.
 */
package unnamed;

public final class ProtectedAndPackageVisibility extends VisibilityKind {
    public static final ProtectedAndPackageVisibility INSTANCE = new ProtectedAndPackageVisibility("protected_and_package", true);

    public ProtectedAndPackageVisibility(String name, boolean visible) {
        super(name, visible);
    }

    @Override
    public final Integer relationTo(VisibilityKind visibility) {
        CommonUtils3.requireNonNullParameter(visibility, "visibility");
        // Returns 0 for itself, null for internal, 1 for private or private-to-this, and -1 for
        // every other kind.
        if (equals(visibility)) {
            return 0;
        }
        if (visibility == InternalVisibility.INSTANCE) {
            return null;
        }
        OrderedVisibilityMap ordered = VisibilityTable.ORDERED;
        if (visibility == PrivateVisibility.INSTANCE || visibility == PrivateToThisVisibility.INSTANCE) {
            return 1;
        }
        return -1;
    }

    @Override
    public final String getInternalName() {
        return "protected/*protected and package*/";
    }

    @Override
    public final VisibilityKind getOpposite() {
        // The opposite of this kind is plain protected.
        return ProtectedVisibility.INSTANCE;
    }
}
