/*
 * Identifies a method by the internal name of its owning class, its name, its parameter descriptor
 * and its return descriptor, and builds a full signature string from them once, at construction.
 * Equality and hashing use the four parts rather than fullSignature, which is derived from those
 * parts anyway.
 */
package unnamed;

public final class NameAndSignature {
    public final String classInternalName;
    public final Name name;
    public final String parameters;
    public final String returnType;

    public final String fullSignature;

    public NameAndSignature(String classInternalName, Name name, String parameters, String returnType) {
        CommonUtils3.requireNonNullParameter(classInternalName, "classInternalName");
        this.classInternalName = classInternalName;
        this.name = name;
        this.parameters = parameters;
        this.returnType = returnType;
        // Name is concatenated through its toString; for example, name foo, parameters "I" and
        // return "V" give "foo(I)V", and with classInternalName java/lang/String the full
        // signature becomes "java/lang/String.foo(I)V".
        String jvmDescriptor = name + "(" + parameters + ")" + returnType;
        CommonUtils3.requireNonNullParameter(jvmDescriptor, "jvmDescriptor");
        this.fullSignature = classInternalName + "." + jvmDescriptor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NameAndSignature)) return false;
        
        NameAndSignature other = (NameAndSignature) o;
        
        if (!CommonUtils3.equalsNullSafe(this.classInternalName, other.classInternalName)) return false;
        if (!CommonUtils3.equalsNullSafe(this.name, other.name)) return false;
        if (!CommonUtils3.equalsNullSafe(this.parameters, other.parameters)) return false;
        if (!CommonUtils3.equalsNullSafe(this.returnType, other.returnType)) return false;
        
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode calls hashCode on each part directly, so all four parts must be non-null; a
        // null one throws NullPointerException here, while equals compares nulls without failing.
        int h = classInternalName.hashCode();
        h = h * 31 + name.hashCode();
        h = h * 31 + parameters.hashCode();
        h = h * 31 + returnType.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "NameAndSignature(classInternalName=" + classInternalName + ", name=" + name + ", parameters=" + parameters + ", returnType=" + returnType + ')';
    }
}
