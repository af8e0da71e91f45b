package unnamed;

import android.text.Editable;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiCompat;

/**
 * An action without arguments; the shared instances do nothing when run. kind tells instances
 * apart. handleDelete lets an input connection delete whole emoji.
 */
public final class Action2 implements ErrorConsumer2 {
    /** The action that does nothing, for streams whose completion needs no handling. */
    public static final Action2 EMPTY_ACTION2 = new Action2(0);
    public static volatile Action2 instance;

    public final int kind;

    public Action2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }

    /**
     * Deletes before and after chars (or code points) around the selection, widened so that no
     * emoji is cut; returns false when no emoji is touched and the connection should delete.
     */
    public static boolean handleDelete(InputConnection connection, Editable text, int before, int after, boolean inCodePoints) {
        return EmojiCompat.handleDeleteSurroundingText(connection, text, before, after, inCodePoints);
    }

    @Override
    public String toString() {
        return "Action2[" + kind + "]";
    }
}
