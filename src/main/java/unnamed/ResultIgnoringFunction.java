/*
 * Function that casts its input to ClassId and returns AnnotationSource.DEFAULT whatever the input
 * or owner is; a non-ClassId input throws ClassCastException.
 */
package unnamed;

public class ResultIgnoringFunction implements CloseObserver {
    public final AnnotationOwner owner;

    public ResultIgnoringFunction(AnnotationOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object value) {
        ClassId classId = (ClassId) value;
        return AnnotationSource.DEFAULT;
    }
}
