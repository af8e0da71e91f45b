/*
 * Interface with one method, forEach, that takes an IntConsumerLike.
 */
package unnamed;

public interface ItemVisitor {

    void forEach(IntConsumerLike intConsumerLike);
}
