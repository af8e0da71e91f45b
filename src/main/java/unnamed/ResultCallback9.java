/*
 * Adds no members to CallbackBase; it only gives that contract a distinct type.
 */
package unnamed;

public interface ResultCallback9 extends CallbackBase {
}
