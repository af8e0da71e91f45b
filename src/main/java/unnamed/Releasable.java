/*
 * A single hook for letting an object give up what it holds.
 */
package unnamed;

public interface Releasable {
    void release();
};
