/*
 * Serializable snapshot of a BloomFilter2. The constructor stores its bits as a plain long array,
 * along with its hash count, funnel and strategy.
 */
package unnamed;

import java.io.Serializable;

public class BloomFilter implements Serializable {
    private static final long serialVersionUID = 1;
    final long[] data;
    final EntryMatcher strategy;
    final int numHashFunctions;
    final SerializableMarker funnel;

    public BloomFilter(BloomFilter2 builder) {
        this.data = BitArray.toPlainArray(BloomFilter2.getBits(builder).data);
        this.numHashFunctions = BloomFilter2.getNumHashFunctions(builder);
        this.funnel = BloomFilter2.getFunnel(builder);
        this.strategy = BloomFilter2.getStrategy(builder);
    }

    /**
     * When the stream is read back, the deserialised object is replaced by a new BloomFilter2
     * rebuilt from the stored fields.
     */
    public Object readResolve() {
        return new BloomFilter2(new BitArray(this.data), this.numHashFunctions, this.funnel, this.strategy);
    }
}
