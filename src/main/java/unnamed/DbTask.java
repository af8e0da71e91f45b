package unnamed;

/**
 * One piece of database work of the analytics store, run by SafeRunner; returns its result.
 */
public interface DbTask {
    Object execute();
}
