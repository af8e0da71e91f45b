/*
 * Pairs 16-bit char keys with RoaringContainer values in parallel arrays, where only the first
 * size slots are live. Besides deep cloning and content equality, it reads and writes the portable
 * Roaring layout: a little-endian cookie, an optional run-flag bitmap, key and cardinality pairs,
 * an optional offset table, then the bytes of each container. readExternal picks ArrayContainer,
 * BitmapContainer or RunContainer for each entry from its cardinality and run flag. writeExternal
 * emits the same layout from the existing containers.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

/**
 * 表示一个key-value对的集合
 *
 */
public final class ContainerArray implements Cloneable, Externalizable {

    private static final long serialVersionUID = 8L;
    /**
     * 存储key
     */
    char[] keys;

    /**
     * 存储value
     */
    RoaringContainer[] values;

    /**
     * key和value对的数量
     */
    int size;


    /**
     * 创建初始大小为4的容器
     */
    public ContainerArray() {
        this.keys = new char[4];
        this.values = new RoaringContainer[4];
        this.size = 0;
    }

    /**
     * @return 复制的新容器
     */
    @Override
    public ContainerArray clone() throws CloneNotSupportedException {
        ContainerArray sac = (ContainerArray) super.clone();
        // copyOf trims both arrays to size, so a clone has no spare capacity, and the loop then
        // puts each container's copy() into the value slots in place of the shared references that
        // copyOf brought over.
        sac.keys = Arrays.copyOf(this.keys, this.size);
        sac.values = Arrays.copyOf(this.values, this.size);
        for (int i = 0; i < this.size; i++) {
            sac.values[i] = this.values[i].copy();
        }
        sac.size = this.size;
        return sac;
    }

    /**
     * 比较两个ContainerArray
     *
     * @return 如果内容相同，则true；否则为false
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ContainerArray) {
            ContainerArray srb = (ContainerArray) o;
            if (srb.size != this.size)
                return false;

            if (!UtilityHub.regionMatches(keys, size, srb.keys, srb.size)) {
                return false;
            }
            for (int i = 0; i < this.size; i++) {
                if (!this.values[i].equals(srb.values[i]))
                    return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 计算此对象的哈希码
     */
    @Override
    public int hashCode() {
        int hashvalue = 0;
        for (int i = 0; i < size; ++i) {
            // Each key is scaled by 0x0F0F0F0 before the usual multiply-by-31 step, and then the
            // container hash is added, with int overflow simply wrapping; for one entry with key 1
            // and container hash h, the result is 15790320 + h.
            hashvalue = 31 * hashvalue + keys[i] * 0x0F0F0F0;
            hashvalue += (values[i].hashCode());
        }
        return hashvalue;
    }


    @Override
    public void readExternal(ObjectInput in) throws IOException {
        this.keys = null;
        this.values = null;
        this.size = 0;

        // The stream is little-endian, so every readInt is byte-reversed; cookie 12346 means no
        // run flags and a separate size int, while a low half of 0x303B means run flags follow.
        final int cookie = Integer.reverseBytes(in.readInt());
        if ((cookie & 0xFFFF) != 0x303B && cookie != 12346) {
            throw new ProcessingException("I failed to find a valid cookie.");
        }
        // With run flags, the high 16 bits hold size minus one, so cookie 0x0002303B gives a size
        // of 3.
        this.size = ((cookie & 0xFFFF) == 0x303B) ? (cookie >>> 16) + 1
                : Integer.reverseBytes(in.readInt());
        // Caps the count at 65536, the number of distinct char keys.
        if (this.size > (1 << 16)) {
            throw new ProcessingException("Size too large");
        }
        // Both arrays were set to null above, so this always allocates fresh arrays of exactly
        // size.
        if (this.keys == null || this.keys.length < this.size) {
            this.keys = new char[this.size];
            this.values = new RoaringContainer[this.size];
        }
        final boolean hasrunflags = (cookie & 0xFFFF) == 0x303B;
        byte[] runbitmap = null;
        if (hasrunflags) {
            // 首先读取运行标志位图
            runbitmap = new byte[(this.size + 7) / 8];
            in.readFully(runbitmap);
        }
        char[] keys = new char[this.size];
        int[] cardinalities = new int[this.size];
        boolean[] bitmap = new boolean[this.size];
        // 读取键和基数
        for (int k = 0; k < this.size; ++k) {
            keys[k] = Character.reverseBytes(in.readChar());
            // Cardinality is stored minus one, so 0 means 1 and 0xFFFF means 65536.
            cardinalities[k] = (Character.reverseBytes(in.readChar()) & 0xFFFF) + 1;
            // More than 4096 values selects a bitmap container, unless the run flag marks the
            // entry as a run container.
            bitmap[k] = cardinalities[k] > (1 << 12);
            if ((runbitmap != null) && ((runbitmap[k / 8] & (1 << (k % 8))) != 0)) {
                // 运行容器不是位图容器
                bitmap[k] = false;
            }
        }
        // 跳过偏移
        if (!hasrunflags || this.size >= 4) {
            // The offset table is present, and must be skipped, unless run flags exist and there
            // are fewer than 4 containers.
            in.skipBytes(this.size * 4);
        }
        // 读取容器
        for (int k = 0; k < this.size; ++k) {

            RoaringContainer container;
            if (bitmap[k]) {
                // A bitmap container always spans 1024 longs, one bit for each of the 65536 values
                // under a key.
                long[] bitmapArray = new long[(1 << 16) / 64];
                for (int l = 0; l < bitmapArray.length; ++l) {
                    bitmapArray[l] = Long.reverseBytes(in.readLong());
                }
                container = new BitmapContainer(bitmapArray, cardinalities[k]);

            } else if (runbitmap != null && (runbitmap[k / 8] & (1 << (k % 8))) != 0) {
                // A run container stores its run count and then two chars per run, hence 2 *
                // nbrruns chars.
                char nbrruns = Character.reverseBytes(in.readChar());
                char[] lengthArray = new char[2 * nbrruns];
                for (int l = 0; l < lengthArray.length; ++l) {
                    lengthArray[l] = Character.reverseBytes(in.readChar());
                }
                container = new RunContainer(lengthArray, nbrruns);

            } else {
                char[] cardinalityArray = new char[cardinalities[k]];
                for (int l = 0; l < cardinalityArray.length; ++l) {
                    cardinalityArray[l] = Character.reverseBytes(in.readChar());
                }
                // The array container gets exactly cardinality chars, written straight into its
                // fields.
                ArrayContainer arrayContainer = new ArrayContainer(0);
                arrayContainer.cardinality = cardinalities[k];
                arrayContainer.content = cardinalityArray;
                container = arrayContainer;
            }
            this.keys[k] = keys[k];
            this.values[k] = container;
        }
    }

    /**
     * Write this ContainerArray.
     *
     * @throws IOException If the buffer couldn't be written.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        int startOffset = 0;

        // 仅当我们有至少一个运行容器时，我们才使用游程编码
        boolean hasrun = false;
        for (int i = 0; i < this.size; ++i) {
            if (this.values[i] instanceof RunContainer) {
                hasrun = true;
                break;
            }
        }
        if (hasrun) {
            // 12347表示“带运行标志位图”, 0x303B相同
            out.writeInt(Integer.reverseBytes(12347 | ((this.size - 1) << 16)));
            byte[] flagsArray = null;
            flagsArray = new byte[(this.size + 7) / 8];
            for (int i = 0; i < this.size; ++i) {
                if (this.values[i] instanceof RunContainer)
                    flagsArray[i / 8] |= (1 << (i % 8));
            }
            out.write(flagsArray);
            // startOffset is where container data begins: the 4-byte cookie, the flag bytes, 4
            // bytes of key and cardinality per container, plus 4 more per container only when the
            // offset table is written; size 2 with a run container gives 4 + 8 + 1 = 13.
            startOffset = this.size < 4 ? 4 + 4 * this.size + flagsArray.length
                    : 4 + 8 * this.size + flagsArray.length;
        } else { // 否则将编写12346
            out.writeInt(Integer.reverseBytes(12346));
            out.writeInt(Integer.reverseBytes(size));
            // Without runs the header is the cookie, the size int, the key and cardinality pairs
            // and always the offset table, so size 3 gives 8 + 12 + 12 = 32.
            startOffset = 4 + 4 + 4 * this.size + 4 * this.size;
        }
        for (int i = 0; i < this.size; ++i) {
            // Cardinality is written minus one so that 65536 fits in a char, mirroring
            // readExternal.
            out.writeShort(Character.reverseBytes(keys[i]));
            out.writeShort(Character
                    .reverseBytes((char) (this.values[i].size() - 1)));
        }
        // 无运行容器或容器数不少于4时写入偏移
        if (!hasrun || this.size >= 4) {
            for (int i = 0; i < this.size; ++i) {
                out.writeInt(Integer.reverseBytes(startOffset));
                // Each offset advances by the container's serialized length, so length() has to
                // agree with what writeTo emits.
                startOffset += this.values[i].length();
            }
        }
        for (int i = 0; i < this.size; i++) {
            this.values[i].writeTo(out);
        }
    }
}
