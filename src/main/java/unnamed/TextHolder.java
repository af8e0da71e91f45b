/*
 * Holds a text string and sets the inherited state to 5. release clears the text, after which
 * toString returns null.
 */
package unnamed;

public class TextHolder extends StatefulComponent {

    public String text;

    public TextHolder() {
        super.state = 5;
    }

    @Override
    public final void release() {
        this.text = null;
    }

    @Override
    public String toString() {
        return this.text;
    }
}
