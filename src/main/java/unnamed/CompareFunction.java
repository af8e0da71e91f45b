package unnamed;

/**
 * Combines the two interfaces and declares no members of its own.
 */
public interface CompareFunction extends StateHolder2, SchemaKeywordC {
}
