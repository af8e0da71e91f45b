/*
 * Block that keeps a payload and a trailing 32-byte tag as separate arrays.
 */
package unnamed;

public final class TagSplitBlock extends TypedHolder {
    public final byte[] data;
    public final byte[] tag;

    public TagSplitBlock(BlockType blockType, byte[] blockRaw) {
        super(blockType, false);

        // The last 32 bytes become tag and the rest become data, so blockRaw needs at least 32
        // bytes. Example: 100 bytes give data from 0 to 68 and tag from 68 to 100.
        this.data = SystemUtils.copyRangeChecked(0, blockRaw.length - 32, blockRaw);
        this.tag = SystemUtils.copyRangeChecked(blockRaw.length - 32, blockRaw.length, blockRaw);
    }

    public TagSplitBlock(BlockType blockType, byte[] data, byte[] tag) {
        super(blockType, false);

        this.data = SystemUtils.cloneBytes(data);
        this.tag = SystemUtils.cloneBytes(tag);
    }

}
