/*
 * Contract for a named element that resolves data against a context, duplicates itself and gives a
 * form with defaults.
 */
package unnamed;

public interface NamedResolver extends BaseElement {
    Object resolve(ResolveContext context, Object data);

    NamedResolver duplicate();

    Name getName();

    NamedResolver withDefaults();
}
