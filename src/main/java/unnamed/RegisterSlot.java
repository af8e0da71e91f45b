/*
 * Slot with an index and descriptor whose value is filled lazily by its owner; getOrInit asks the
 * owner to initialise its slots the first time the value is read.
 */
package unnamed;

/**
 * Used to represent slot for register
 */
public final class RegisterSlot {
    public final RegisterOwner owner;

    /**
     * Stays -1 until assigned, so toString gives "v-1(...)".
     */
    public int index = -1;

    public final RegisterDescriptor descriptor;

    public CacheKeyBase value;

    public RegisterSlot(RegisterOwner visitor, RegisterDescriptor descriptor) {
        this.owner = visitor;
        this.descriptor = descriptor;
    }

    public final CacheKeyBase getOrInit() {
        if (value == null) {
            owner.initSlots();
            // initSlots must set this slot's value, or the read fails with AssertionError.
            if (value == null) {
                throw new AssertionError();
            }
        }

        return value;
    }

    @Override
    public final String toString() {
        return "v" + index + "(" + descriptor + ")";
    }
}
