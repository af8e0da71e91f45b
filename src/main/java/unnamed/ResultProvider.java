/*
 * Single-method contract resolving a cl0 input against a KeyedEntryMap into a result.
 */
package unnamed;

public interface ResultProvider {
    Object resolve(cl0 input, KeyedEntryMap entries);
}
