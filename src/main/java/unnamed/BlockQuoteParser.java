/*
 * A block parser whose behaviour is picked by the int kind given to the constructor: kind 1 builds
 * a VisitorAcceptor node, kind 2 a BlockQuoteNode, and any other value a ThinkNode. Every
 * overridden method switches on the same kind, so kind and node type must stay paired. For kind 0,
 * tryContinue keeps the block open only on lines that start with '>' after fewer than four columns
 * of indent. It consumes the marker plus one optional space or tab. Kinds 0 and 1 act as
 * containers that accept any child, and no kind stores text lines.
 */
package unnamed;

public final class BlockQuoteParser extends BaseBlockParser {

    public final BlockNode block;

    public final int kind;

    public BlockQuoteParser(int switchingField) {
        this.kind = switchingField;
        switch (this.kind) {
            case 1:
                this.block = new VisitorAcceptor();
                break;
            case 2:
                this.block = new BlockQuoteNode();
                break;
            default:
                this.block = new ThinkNode();
                break;
        }
    }

    private void ignoreLine(CharSequence line) {
    }

    @Override
    public final BlockNode getBlock() {
        // Casts the stored node back to the type the constructor chose for this kind.
        switch (this.kind) {
            case 0:
                return (ThinkNode) this.block;
            case 1:
                return (VisitorAcceptor) this.block;
            default:
                return (BlockQuoteNode) this.block;
            }
    }

    @Override
    public final ContinueResult tryContinue(ParseState state) {
        ContinueResult result;
        switch (this.kind) {
            case 0:
                LineParser lineParser = (LineParser) state;
                int nextNonSpace = lineParser.nextNonSpace;
                if (isBlockQuoteStart(lineParser, nextNonSpace)) {
                    // Skips the indent and the '>' itself; e.g. column 0, indent 2 on "  > a"
                    // gives nextNonSpace 2 and newColumn 3, then the space at index 3 makes it 4.
                    int newColumn = lineParser.column + lineParser.indent + 1;
                    // optional following space or tab
                    if (nextNonSpace + 1 < lineParser.line.length()) {
                        // The bounds check above keeps this read inside the line when '>' is its
                        // last character.
                        char c = lineParser.line.charAt(nextNonSpace + 1);
                        if (c == ' ' || c == '\t') {
                            newColumn++;
                        }
                    }
                    // Passes -1 as the index and the computed column, with false as the third
                    // argument.
                    result = new ContinueResultImpl(-1, newColumn, false);
                } else {
                    // A line without a '>' marker ends this block.
                    result = null;
                }
                return result;
            case 1:
                // Kind 1 continues on every line at the parser's current index, consuming nothing.
                result = ContinueResult.atIndex(((LineParser) state).index);
                break;
            default:
                result = null;
                break;
        }
        return result;
    }

    @Override
    public void addLine(CharSequence line) {
        // Every kind discards the line content, because the block's text lives in its children.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    @Override
    public boolean isContainer() {
        // Kinds 0 and 1 are containers; other kinds defer to the base parser.
        switch (kind) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return super.isContainer();

        }
    }

    @Override
    public boolean canContain(BlockNode dataNode) {
        // Kinds 0 and 1 accept any child node; other kinds defer to the base parser.
        switch (kind) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return super.canContain(dataNode);
        }
    }

    public static boolean isBlockQuoteStart(LineParser parserState, int nextNonSpace) {
        CharSequence line = parserState.line;
        // The check is true only for indent below 4 with '>' at nextNonSpace; the length check
        // keeps charAt in range on blank or short lines.
        return parserState.indent < 4 && nextNonSpace < line.length() && line.charAt(nextNonSpace) == '>';
    }
}
