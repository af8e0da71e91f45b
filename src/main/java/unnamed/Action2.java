package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.Editable;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiCompat;

import java.io.IOException;
import java.io.InputStream;

/**
 * An action without arguments; the shared instances do nothing when run. kind tells instances
 * apart. handleDelete lets an input connection delete whole emoji. Kind 11 is also the reader of
 * the demonstration assets that PresetManager seeds the database from.
 */
public final class Action2 implements CompletionAction, ViewSource {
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

    /**
     * Hands every file of the asset folder, by name with its content, to the consumer. A folder
     * that cannot be listed hands over nothing; a file that fails is logged and skipped.
     */
    public void readAssetFiles(Context context, String folder, DispatchingConsumer consumer) {
        AssetManager assets = context.getAssets();
        String[] names;
        try {
            names = assets.list(folder);
        } catch (IOException e) {
            Logger4.error("AssetFilerReader", "readAssetFiles,IOException:" + e);
            return;
        }
        if (names == null) {
            return;
        }
        for (String name : names) {
            try (InputStream input = assets.open(folder + "/" + name)) {
                consumer.accept(name, input);
            } catch (IOException e) {
                Logger4.error("AssetFilerReader", "readAssetFiles," + name + " IOException:" + e);
            }
        }
    }

    @Override
    public String toString() {
        return "Action2[" + kind + "]";
    }
}
