/*
 * Declares indexed short, int and byte reads plus count, size, readiness and reset.
 */
package unnamed;

public interface Counter2 {
    int count();

    short getShort(int i);

    boolean isReady();

    short getShortAt(int i);

    int getInt(int i);

    byte getByte(int i);

    void reset();

    int size();
}
