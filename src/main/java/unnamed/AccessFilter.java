/*
 * Walks a traversal with three behaviours chosen by mode, keeping its finding in state so
 * getResult can read it after the walk. Mode 0 flags whether any visited item satisfies the
 * predicate in argument. Mode 1 keeps the first CallableDescriptor the predicate accepts. Any
 * other mode classifies a class descriptor's member, named by the argument string, against four
 * signature lists. In each mode, onEnter returns false once a result is held.
 */
package unnamed;

import java.io.Serializable;

public final class AccessFilter extends ToastUtils2 {
    public final int mode;
    /**
     * A one-element boolean array in mode 0 and a ValueRef in every other mode; a preset value
     * counts as a result already found.
     */
    public final Serializable state;
    public final Object argument;

    public AccessFilter(Object argument, Serializable state, int mode) {
        this.mode = mode;
        this.argument = argument;
        this.state = state;
    }

    /**
     * Sets mode 1, so the holder receives the first descriptor the predicate accepts.
     */
    public AccessFilter(ValueRef visitedDescriptorHolder, CloseObserver predicate) {
        super();
        this.mode = 1;
        this.state = visitedDescriptorHolder;
        this.argument = predicate;
    }

    @Override // unnamed.ToastUtils2
    public final Object getResult() {
        switch (this.mode) {
            case 0:
                return ((boolean[]) this.state)[0];
            case 1:
                return (CallableDescriptor) ((ValueRef) this.state).element;
            default:
                MemberStatus status = (MemberStatus) ((ValueRef) this.state).element;
                return status == null ? MemberStatus.NOT_CONSIDERED : status;
        }
    }

    @Override // unnamed.ToastUtils2
    public void onLeave(Object current) {
        switch (this.mode) {
            case 1:
                CallableDescriptor current2 = (CallableDescriptor) current;
                CommonUtils3.requireNonNullParameter(current2, "current");
                ValueRef valueRef = (ValueRef) this.state;
                if (valueRef.element == null && ((Boolean) ((CloseObserver) this.argument).invoke(current2)).booleanValue()) {
                    valueRef.element = current2;
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // unnamed.ToastUtils2
    public final boolean onEnter(Object current) {
        switch (this.mode) {
            case 0:
                boolean booleanValue = ((Boolean) ((CloseObserver) this.argument).invoke(current)).booleanValue();
                boolean[] zArr = (boolean[]) this.state;
                if (booleanValue) {
                    zArr[0] = true;
                }
                // The flag never resets, so after one match every further call returns false too.
                return !zArr[0];
            case 1:
                CallableDescriptor callableDescriptor = (CallableDescriptor) current;
                CommonUtils3.requireNonNullParameter(callableDescriptor, "current");
                return ((ValueRef) this.state).element == null;
            default:
                ClassDescriptor3 javaClassDescriptor = (ClassDescriptor3) current;
                CommonUtils3.requireNonNullParameter(javaClassDescriptor, "javaClassDescriptor");
                String internalMemberName = AppUtils.getInternalMemberName(javaClassDescriptor, (String) this.argument);
                // Lists are checked in the order hidden, visible, deprecated, drop, and the first
                // hit wins; a name in both hidden and visible becomes HIDDEN. With no hit, the
                // holder keeps whatever it had.
                boolean contains = MemberSignatureLists.hiddenSignatures.contains(internalMemberName);
                ValueRef valueRef = (ValueRef) this.state;
                if (contains) {
                    valueRef.element = MemberStatus.HIDDEN;
                } else if (MemberSignatureLists.visibleSignatures.contains(internalMemberName)) {
                    valueRef.element = MemberStatus.VISIBLE;
                } else if (MemberSignatureLists.deprecatedListSignatures.contains(internalMemberName)) {
                    valueRef.element = MemberStatus.DEPRECATED_LIST_METHODS;
                } else if (MemberSignatureLists.dropSignatures.contains(internalMemberName)) {
                    valueRef.element = MemberStatus.DROP;
                }
                return valueRef.element == null;
        }
    }
}
