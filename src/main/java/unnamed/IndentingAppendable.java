/*
 * Appendable wrapper that writes two spaces to the delegate before the first char of every line;
 * all appends funnel through append(char), which tracks line starts in atLineStart.
 */
package unnamed;

import java.io.IOException;

public final class IndentingAppendable implements Appendable {
    public final Appendable delegate;
    public boolean atLineStart = true;

    public IndentingAppendable(Appendable appendable) {
        this.delegate = appendable;
    }

    @Override
    public final Appendable append(CharSequence charSequence) throws IOException {
        // A null sequence appends nothing.
        if (charSequence == null) {
            charSequence = "";
        }
        append(charSequence, 0, charSequence.length());
        return this;
    }

    @Override
    public final Appendable append(char c) throws IOException {
        if (this.atLineStart) {
            this.atLineStart = false;
            this.delegate.append("  ");
        }
        // The indent is written before the char that follows a newline, not at the newline itself:
        // a, newline, b gives two spaces, a, newline, two spaces, b, and a trailing newline adds
        // no spaces.
        this.atLineStart = c == '\n';
        this.delegate.append(c);
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence, int start, int end) throws IOException {
        if (charSequence == null) {
            charSequence = "";
        }
        // Each char in the range goes through append(char), so every line gets its indent.
        for (int j = start; j < end; j++) {
            append(charSequence.charAt(j));
        }
        return this;
    }
}
