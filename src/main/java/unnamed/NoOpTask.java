/*
 * A component that starts in state 6, releases nothing and prints as an empty string.
 */
package unnamed;

public final class NoOpTask extends StatefulComponent {
    public NoOpTask() {
        this.state = 6;
    }

    @Override
    public final void release() {
    }

    @Override
    public final String toString() {
        return "";
    }
}
