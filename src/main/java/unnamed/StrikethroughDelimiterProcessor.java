/*
 * Delimiter processor for runs of '~' that wraps the nodes between a matched opener and closer in
 * a StrikethroughNode.
 */
package unnamed;

public final class StrikethroughDelimiterProcessor implements DelimiterProcessor {
    @Override
    public char getOpeningCharacter() {
        return '~';
    }

    @Override
    public char getClosingCharacter() {
        return '~';
    }

    @Override
    public int getMinLength() {
        return 2;
    }

    @Override
    public int getDelimiterUse(DelimiterRun opener, DelimiterRun closer) {
        DelimiterRunImpl openRun = (DelimiterRunImpl) opener;
        DelimiterRunImpl closeRun = (DelimiterRunImpl) closer;
        // Both runs need at least two tildes, and then exactly two are used from each. For
        // example, runs of 3 and 2 use 2, while runs of 1 and 4 use 0.
        if (openRun.length < 2 || closeRun.length < 2) {
            return 0;
        }
        return 2;
    }

    @Override
    public void process(FieldAccessNode openingNode, FieldAccessNode closingNode, int delimiterUse) {
        StrikethroughNode strike = new StrikethroughNode();
        MarkdownNode current = openingNode.getNext();
        MarkdownNode end = closingNode;
        // next is saved before appendChild, because moving the node into strike can change what
        // its getNext returns.
        for (MarkdownNode next; current != null && current != end; current = next) {
            next = current.getNext();
            strike.appendChild(current);
        }
        openingNode.insertAfter(strike);
    }
}
