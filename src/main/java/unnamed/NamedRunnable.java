/*
 * Base Runnable that carries a name fixed at construction.
 */
package unnamed;

public abstract class NamedRunnable implements Runnable {
    public final String name;

    public NamedRunnable(String str) {
        this.name = str;
    }
}
