/*
 * Holds a fixed two-entry Rule table whose entries carry indices 0 and 1.
 */
package unnamed;

public abstract class RuleTable {
    public static final Rule[] entries = {
            new RuleEntry(Rule.of(""), 0),
            new RuleEntry(Rule.of(""), 1)
    };
}
