package unnamed;

/**
 * Where a declaration comes from. DEFAULT (also EMPTY) stands for no known source.
 */
public interface AnnotationSource {
    AnnotationSource DEFAULT = new AnnotationSource() {
        @Override
        public String toString() {
            return "NO_SOURCE";
        }
    };
    AnnotationSource EMPTY = DEFAULT;
}
