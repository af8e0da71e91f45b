package unnamed;

/**
 * Receiver of the AI search results that AiSearchModel loads (a CallbackDispatcher whose target is
 * the AiSearchFragment).
 */
public interface AiSearchListener {
}
