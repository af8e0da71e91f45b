package unnamed;

import java.io.IOException;

/**
 * Writes two spaces before each line sent to the delegate. atLineStart records whether the last
 * char written was a newline.
 */
public final class IndentingAppendable implements Appendable {
    public final Appendable delegate;
    public boolean atLineStart = true;

    public IndentingAppendable(Appendable appendable) {
        this.delegate = appendable;
    }

    /**
     * Null is written as nothing, not as the text "null".
     */
    @Override
    public final Appendable append(CharSequence charSequence) throws IOException {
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
            // The indent is written when the next char arrives, so a trailing newline leaves no
            // dangling spaces.
            this.delegate.append("  ");
        }
        this.atLineStart = c == '\n';
        this.delegate.append(c);
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence, int i, int i2) throws IOException {
        if (charSequence == null) {
            charSequence = "";
        }
        if (this.atLineStart) {
            this.atLineStart = false;
            this.delegate.append("  ");
        }
        // Only the range's last char sets atLineStart for the next call.
        this.atLineStart = charSequence.length() > 0 && charSequence.charAt(i2 - 1) == '\n';
        this.delegate.append(charSequence, i, i2);
        return this;
    }
}
