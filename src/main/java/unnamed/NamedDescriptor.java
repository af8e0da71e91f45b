/*
 * An immutable pair of a member name and its descriptor, whose key joins the two as "name:desc".
 * Two instances are equal when both strings match.
 */
package unnamed;

public final class NamedDescriptor extends MemberSignature {

    public final String name;
    public final String desc;

    public NamedDescriptor(String name, String desc) {
        // Nothing is passed up to the parent; this class keeps its own name and desc.
        super(null);
        CommonUtils3.requireNonNullParameter(name, "name");
        CommonUtils3.requireNonNullParameter(desc, "desc");
        this.name = name;
        this.desc = desc;
    }

    @Override
    public String toKey() {
        // For example, name "run" and desc "()V" give the key "run:()V".
        return name + ":" + desc;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NamedDescriptor)) return false;

        NamedDescriptor that = (NamedDescriptor) other;

        if (!CommonUtils3.equalsNullSafe(this.name, that.name)) return false;
        if (!CommonUtils3.equalsNullSafe(this.desc, that.desc)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The constructor rejects null for both strings, so hashCode can call them directly.
        int result = name.hashCode();
        result = 31 * result + desc.hashCode();
        return result;
    }

}
