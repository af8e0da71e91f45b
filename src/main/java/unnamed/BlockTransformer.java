/*
 * Processes a byte block, given two int arguments, and returns an int.
 */
package unnamed;

public interface BlockTransformer extends DigestParams2 {
    int processBlock(int i, int i2, byte[] block);
}
