/*
 * Base for components whose lifecycle is an int state. Each is-check compares state to one fixed
 * code (1, 2, 3, 4 or 6), so at most one is true and any other value matches none.
 */
package unnamed;

public abstract class StatefulComponent implements ManagedComponent {
    public int state;

    /**
     * Empties the builder in place so it can be reused; null is ignored.
     */
    public static void clearBuilder(StringBuilder builder) {
        if (builder != null) {
            builder.delete(0, builder.length());
        }
    }

    public abstract int resolve(int value);

    public boolean isPaused() {
        return this.state == 4;
    }

    public boolean isStarted() {
        return this.state == 1;
    }

    public boolean isStopping() {
        return this.state == 6;
    }

    public boolean isFinished() {
        return this.state == 3;
    }

    public boolean isRunning() {
        return this.state == 2;
    }

    public abstract void release();
}
