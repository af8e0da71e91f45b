package unnamed;

/**
 * A provider for resolving properties of type {@link Property2} to strings.
 */
public interface StringResolver {

  /** Returns the string value for the given property. */
  String resolve(ResolvedType propertyType, Property2 property);
}
