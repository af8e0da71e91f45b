/*
 * Pairs the given IdentityKey store with a fresh Lock2 created for each holder.
 */
package unnamed;

public final class StateHolder4 {
    public final IdentityKey store;
    public final Lock2 cache = new Lock2();

    public StateHolder4(IdentityKey store) {
        this.store = store;
    }
}
