/*
 * Abstract base that holds one final WindowInsetsCompat state, either built fresh by the
 * no-argument constructor or passed in. Subclasses supply createState and the start, stop, pause
 * and resume handlers, and reset does nothing.
 */
package unnamed;

public abstract class BaseTaskFlow {
    public final WindowInsetsCompat state;
    public BaseTaskFlow(){
        this(new WindowInsetsCompat());
    }

    public BaseTaskFlow(WindowInsetsCompat state) {
        this.state = state;
    }

    public abstract WindowInsetsCompat createState();

    public abstract void handleStart(CompatInsets insets);

    public abstract void handleStop(CompatInsets insets);

    public abstract void handlePause(CompatInsets insets);

    public abstract void handleResume(CompatInsets insets);

    public final void reset(){}
}
