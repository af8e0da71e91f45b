/*
 * Callback that takes a string and a NodeContainer to parse it into.
 */
package unnamed;

public interface StringParser {
    void parse(String str, NodeContainer nodeContainer);
}
