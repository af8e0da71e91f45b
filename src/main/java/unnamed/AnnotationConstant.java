/*
 * A class-ordered comparable constant built from an annotation item, with the label "annotation".
 * Comparing with another instance first casts it, so an object of a different class raises
 * ClassCastException, and equals returns false for anything that is not an AnnotationConstant.
 */
package unnamed;

public final class AnnotationConstant extends ClassOrderedComparable {
    public AnnotationConstant(AnnotationItem annotation) {
        throw new NullPointerException("annotation == null");
    }

    @Override
    public final String describe() {
        throw null;
    }

    @Override
    public final int compareSameClass(ClassOrderedComparable other) {
        ((AnnotationConstant) other).getClass();
        throw null;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof AnnotationConstant) {
            ((AnnotationConstant) other).getClass();
            throw null;
        }
        return false;
    }

    @Override
    public final String getLabel() {
        return "annotation";
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        throw null;
    }
}
