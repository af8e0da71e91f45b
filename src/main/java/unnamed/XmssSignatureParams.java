/*
 * Holds four byte arrays with a protocol level. Each array is copied on construction and again by
 * its getter, so later changes to the constructor's arguments or to returned arrays do not reach
 * the fields.
 */
package unnamed;

public final class XmssSignatureParams extends TypedHolder {
    public final byte[] pubSeed;
    public final byte[] root;
    public final byte[] seed;
    public final byte[] prf;

    /**
     * The argument order is seed, root, pubSeed, prf, which differs from the field declaration
     * order.
     */
    public XmssSignatureParams(ProtocolLevel protocolLevel, byte[] seed, byte[] root, byte[] pubSeed, byte[] prf) {
        super(protocolLevel, true);
        this.seed = SystemUtils.cloneBytes(seed);
        this.root = SystemUtils.cloneBytes(root);
        this.pubSeed = SystemUtils.cloneBytes(pubSeed);
        this.prf = SystemUtils.cloneBytes(prf);
    }

    public final byte[] getSeed() {
        return SystemUtils.cloneBytes(this.seed);
    }

    public final byte[] getPrf() {
        return SystemUtils.cloneBytes(this.prf);
    }

    public final byte[] getRoot() {
        return SystemUtils.cloneBytes(this.root);
    }

    public final byte[] getPubSeed() {
        return SystemUtils.cloneBytes(this.pubSeed);
    }
}
