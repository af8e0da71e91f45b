/*
 * Marker interface extending Resolver2 without declaring members of its own.
 */
package unnamed;

public interface ExtendedSerializable extends Resolver2 {
}
