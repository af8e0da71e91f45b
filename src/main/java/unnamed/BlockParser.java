/*
 * Contract for a parser of one block: continuation checks, line intake, child acceptance, closing
 * and inline parsing.
 */
package unnamed;

public interface BlockParser {
    void addLine(CharSequence sequence);

    boolean canContain(Block block);

    boolean canHaveLazyContinuationLines();

    void closeBlock();

    Block getBlock();

    boolean isContainer();

    void parseInlines(StringParser stringParser);

    BlockContinuation tryContinue(ParserState parserState);
}
