package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectOutput;
import org.roaringbitmap.CharIterator;

/**
 * A container of a roaring bitmap: the 16-bit values (chars) of one chunk, held by subclasses as an
 * array, a bitmap or runs.
 */
public abstract class RoaringContainer implements Iterable, Cloneable, Externalizable {

    /**
     * 获取当前缓冲区内的字符数量
     *
     * @return 返回当前缓冲区的字符数量
     */
    public abstract int size();

    /**
     * 向缓冲区追加一个字符
     *
     * @param value 要追加的字符
     */
    public abstract void appendChar(char value);

    /**
     * 写对象的真正实现在本方法内实现
     *
     * @param output 输出对象
     * @throws IOException 当写操作失败时抛出该异常
     */
    public abstract void writeTo(ObjectOutput output) throws IOException;

    /**
     * 从指定对象返回相应的迭代器
     *
     * @return 返回相应的字符迭代器
     */
    public abstract CharIterator toIterator();

    /**
     * Serialization goes through writeTo, so subclasses define the written form there. Concrete
     * subclasses must still supply readExternal.
     */
    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        writeTo(output);
    }

    public abstract int length();

    public abstract void fillRange(int start, int length, int value[]);

    public abstract RoaringContainer copy();

    public abstract RoaringContainer withChar(char item);
}
