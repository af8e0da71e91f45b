/*
 * CopyableBase whose copy behaviour depends on an int mode fixed at construction.
 */
package unnamed;

public final class ConfigurableCopy extends CopyableBase {
    public final int mode;

    public ConfigurableCopy(int mode) {
        this.mode = mode;
    }

    public ConfigurableCopy(CopyableBase copyableBase) {
        super(copyableBase);
        // Instances made through the copy constructor always have mode 0, so copying them again
        // uses this class's own copy path.
        this.mode = 0;
    }

    @Override
    public CopyableType copy() {
        // Mode 0 makes a copy of this class; any other mode defers to CopyableBase.copy().
        switch(this.mode) {
            case 0: {
                return new ConfigurableCopy(this);
            }
            default: {
                return super.copy();
            }
        }
    }
}
