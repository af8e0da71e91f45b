/*
 * Combines the type-constructor key and classifier marker contracts, and adds a projection getter.
 */
package unnamed;

public interface ClassifierKey extends TypeConstructorKey, ClassifierMarker {

    TypeProjection getFlow();
}
