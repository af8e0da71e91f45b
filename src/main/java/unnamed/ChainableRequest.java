/*
 * Joins two contracts and adds withConfig, which returns a configured ChainableRequest.
 */
package unnamed;

public interface ChainableRequest extends ExtendedContract, StateProvider2 {

    ChainableRequest withConfig(ItemRepository dataStore, Name metric, int source);
}
