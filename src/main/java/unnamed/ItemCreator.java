/*
 * Declares a factory that builds a StringParser from a ParserContext.
 */
package unnamed;

public interface ItemCreator {
    StringParser create(ParserContext parserContext);
}
