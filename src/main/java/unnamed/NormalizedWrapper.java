/*
 * Keeps a group element together with its domain parameters, normalizing the element first when it
 * has a curve; an element without a curve is kept as given.
 */
package unnamed;

public final class NormalizedWrapper extends DomainKeyBase
{
    public final GroupElement normalized;
    
    public NormalizedWrapper(GroupElement element, final DomainParameterSpec domainParameterSpec) {
        super(domainParameterSpec);
        if (element.curve != null) {
            element = element.normalize();
        }
        this.normalized = element;
    }
}
