/*
 * Adapts an IndexedCollection to AbstractListBase by forwarding get and size to it and returning
 * it as the backing, without copying elements.
 */
package unnamed;

public class ListViewWrapper extends AbstractListBase {
    final IndexedCollection owner;

    public ListViewWrapper(IndexedCollection list) {
        owner = list;
    }

    @Override
    public final Object get(int index) {
        return owner.get(index);
    }

    @Override
    public final int size() {
        return owner.size();
    }

    @Override
    public final ListBacking getBacking() {
        return owner;
    }
}
