/*
 * Single-method mapping from an OpenHelperConfig to a Marker2.
 */
package unnamed;

public interface ResultMapper {
    Marker2 map(OpenHelperConfig cursor);
}
