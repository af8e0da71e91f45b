/*
 * Holds a binding resolved against the member key's parent; the base class receives false and the
 * key.
 */
package unnamed;

public final class ResolvedBinding extends ParameterizedBase {
    public final GroupElement binding;

    public ResolvedBinding(GroupElement binding, MemberKey memberKey) {
        super(false, memberKey);
        this.binding = MemberKey.resolve(memberKey.parent, binding);
    }
}
