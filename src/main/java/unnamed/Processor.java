package unnamed;

public interface Processor {

    /**
     * Implementations receive a Node3 and return the Node3 that callers continue with.
     */
    Node3 process(Node3 result);
}
