/*
 * Holds a key exchange's shared secret, two randoms, pre-master and master secrets, and two IVs,
 * bound to scheme parameters through the superclass. Every array passes through
 * SystemUtils.cloneBytes when stored, and the getters return cloneBytes results rather than the
 * fields themselves.
 */
package unnamed;

public final class SessionKeys extends TypedHolder {
    /**
     * Unlike the other six arrays, this one has no accessor method, so callers read the field
     * directly.
     */
    public final byte[] sharedSecret;
    public final byte[] clientRandom;
    public final byte[] serverRandom;
    public final byte[] preMaster;
    public final byte[] masterSecret;
    public final byte[] clientIv;
    public final byte[] serverIv;

    public SessionKeys(SchemeParameters parameters, byte[] sharedSecret, byte[] clientRandom, byte[] serverRandom, byte[] preMaster, byte[] masterSecret, byte[] clientIv, byte[] serverIv) {
        super(parameters, true);
        this.sharedSecret = SystemUtils.cloneBytes(sharedSecret);
        this.clientRandom = SystemUtils.cloneBytes(clientRandom);
        this.serverRandom = SystemUtils.cloneBytes(serverRandom);
        this.preMaster = SystemUtils.cloneBytes(preMaster);
        this.masterSecret = SystemUtils.cloneBytes(masterSecret);
        this.clientIv = SystemUtils.cloneBytes(clientIv);
        this.serverIv = SystemUtils.cloneBytes(serverIv);
    }

    public final byte[] clientRandom() {
        return SystemUtils.cloneBytes(this.clientRandom);
    }

    public final byte[] serverRandom() {
        return SystemUtils.cloneBytes(this.serverRandom);
    }

    public final byte[] preMaster() {
        return SystemUtils.cloneBytes(this.preMaster);
    }

    public final byte[] masterSecret() {
        return SystemUtils.cloneBytes(this.masterSecret);
    }

    public final byte[] clientIv() {
        return SystemUtils.cloneBytes(this.clientIv);
    }

    public final byte[] serverIv() {
        return SystemUtils.cloneBytes(this.serverIv);
    }
}
