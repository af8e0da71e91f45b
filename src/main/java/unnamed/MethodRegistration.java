/*
 * Pairs a MethodSignature with an index and creates a RegisterOwner that refers back to this
 * registration.
 */
package unnamed;

public final class MethodRegistration {
    public final MethodSignature signature;

    public final int index;

    public final RegisterOwner owner;

    public MethodRegistration(MethodSignature signature, int index) {
        this.signature = signature;
        this.index = index;
        owner = new RegisterOwner(this);
    }
}
