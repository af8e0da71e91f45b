/*
 * Abstract base that keeps the node factory passed at construction for its subclasses.
 */
package unnamed;

public abstract class ContainerNode
        extends js
{
    private static final long serialVersionUID = 1L;
    protected final lm3 _nodeFactory;

    public ContainerNode(lm3 nf)
    {
        _nodeFactory = nf;
    }
}
