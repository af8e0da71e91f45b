package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * The end of a web page save through the notepad: one page (its uuid, the saved file's uri and
 * path) or a multi-page export (all uuids, their uris in the same order and their paths). A
 * callback overrides only the forms it takes part in.
 */
public interface ExportCallback {
    default void getHtmlSuccess(String uuid, Uri uri, String path, boolean isOwnerSaved) {
    }

    default void getHtmlSuccess(String[] uuids, Uri[] uris, Map<String, String> paths, boolean isOwnerSaved) {
    }

    default void getHtmlFailed(String uuid) {
    }

    default void getHtmlFailed(String[] uuids) {
    }
}
