package unnamed;

/**
 * Adds dispatcher and controller access, plus copying, to ProviderSource.
 */
public interface StateNode extends ProviderSource {
    SearchSource getDispatcher();

    StateNode copy();

    SimpleType getController();
}
