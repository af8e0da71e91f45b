package unnamed;

/**
 * State whose string form is IN_PROGRESS.
 */
public final class InProgressState extends ProgressState {
    /**
     * The host argument is ignored and nothing is stored.
     */
    public InProgressState(ResultHost host) {
    }

    @Override
    public final String toString() {
        return "IN_PROGRESS";
    }
}
