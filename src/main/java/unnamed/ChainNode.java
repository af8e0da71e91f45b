/*
 * Builds a parent-linked chain of named nodes whose depth counts nodes from the root: a root is 1
 * and its grandchild is 3.
 */
package unnamed;

public final class ChainNode {

    public final ChainNode parent;

    public final int depth;

    public final String name;

    public ChainNode(String name, ChainNode parent) {
        this.name = name;
        this.parent = parent;
        if (parent != null) {
            this.depth = parent.depth + 1;
        } else {
            this.depth = 1;
        }
    }
}
