/*
 * A header that adds major, minor and patch numbers from HeaderData to its base encoding. encode
 * writes them into the array from HeaderBase.encode at byte offsets 16, 20 and 24, which must fit
 * within that array.
 */
package unnamed;

public final class VersionHeader extends HeaderBase {
    public final int major;
    public final int minor;
    public final int patch;

    public VersionHeader(HeaderData headerData) {
        super(headerData);
        this.major = headerData.major;
        this.minor = headerData.minor;
        this.patch = headerData.patch;
    }

    @Override
    public final byte[] encode() {
        byte[] data = super.encode();
        FieldElement.writeIntBE(this.major, 16, data);
        FieldElement.writeIntBE(this.minor, 20, data);
        FieldElement.writeIntBE(this.patch, 24, data);
        return data;
    }
}
