/*
 * Extends the base header with three more ints copied from HeaderData.
 */
package unnamed;

public final class ExtendedHeaderBlock extends HeaderBase {
    public final int headerWord1;
    public final int headerWord2;
    public final int headerWord3;

    public ExtendedHeaderBlock(HeaderData headerData) {
        super(headerData);

        headerWord1 = headerData.headerWord1;
        headerWord2 = headerData.headerWord2;
        headerWord3 = headerData.headerWord3;
    }

    /**
     * Writes the three words at byte offsets 16, 20 and 24 into the array returned by
     * super.encode, which must therefore be at least 28 bytes long. Bytes before offset 16 stay as
     * the base wrote them.
     */
    @Override
    public final byte[] encode() {
        final byte[] data = super.encode();

        FieldElement.writeIntBE(headerWord1, 4 * 4, data);
        FieldElement.writeIntBE(headerWord2, 5 * 4, data);
        FieldElement.writeIntBE(headerWord3, 6 * 4, data);

        return data;
    }
}
