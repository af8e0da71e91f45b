/*
 * Gives implementers one method that returns their collection as a StateNode.
 */
package unnamed;

public interface CollectionProvider2 {

    StateNode getCollection();
}
