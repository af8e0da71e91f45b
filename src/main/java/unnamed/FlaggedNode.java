/*
 * A node whose flag drives isFlagged: 0 gives false, any other value gives true.
 */
package unnamed;

public final class FlaggedNode extends BaseNode {
    public final int flag;

    public FlaggedNode(ju6 simpleType, int i) {
        super(simpleType);
        this.flag = i;
    }

    @Override
    public final boolean isFlagged() {
        switch (this.flag) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final Node copyWith(ju6 simpleType) {
        switch (this.flag) {
            case 0:
                return new FlaggedNode(simpleType, 0);
            // copyWith keeps the flag state but turns any non-zero flag into 1, e.g. a node with
            // flag 5 is copied with flag 1.
            default:
                return new FlaggedNode(simpleType, 1);
        }
    }
}
