/*
 * An ArrayList that reports whether it is below a fixed maximum size; the no-argument constructor
 * sets both the initial capacity and the maximum to 0, so isNotFull returns false at any size.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 有界列表
 */
public final class BoundedList extends ArrayList {
    private final int maxSize;
    private final int initialCapacity;
    
    public BoundedList() {
        super(0);
        this.initialCapacity = 0;
        this.maxSize = 0;
    }
    
    public final boolean isNotFull() {
        return size() < this.maxSize;
    }
    
    public final int getMaxSize() {
        return this.maxSize;
    }
}
