/*
 * Holds five byte arrays alongside base parameters, passing each through SystemUtils.cloneBytes as
 * it is stored; the super call always sets the holder's flag to true.
 */
package unnamed;

public final class ByteArrayParams extends TypedHolder {
    public final byte[] firstCopy;
    public final byte[] secondCopy;
    public final byte[] thirdCopy;
    public final byte[] fourthCopy;
    public final byte[] fifthCopy;

    public ByteArrayParams(ParameterSet baseParams, byte[] firstIv, byte[] secondIv, byte[] requestData, byte[] firstKey, byte[] secondKey) {
        super(baseParams, true);
        this.firstCopy = SystemUtils.cloneBytes(firstIv);
        this.secondCopy = SystemUtils.cloneBytes(secondIv);
        this.thirdCopy = SystemUtils.cloneBytes(requestData);
        this.fourthCopy = SystemUtils.cloneBytes(firstKey);
        this.fifthCopy = SystemUtils.cloneBytes(secondKey);
    }

    /**
     * Only the fifth array has a getter, and it also passes the value through cloneBytes.
     */
    public final byte[] getFifthCopy() {
        return SystemUtils.cloneBytes(this.fifthCopy);
    }
}
