/*
 * Looks up a stored thumbnail in MediaStore for the image a content URI points to, returning only
 * the _data column.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ThumbnailCursorProvider implements CursorProvider {
    public static final String[] PROJECTION = {"_data"};
    public final ContentResolver resolver;

    public ThumbnailCursorProvider(ContentResolver contentResolver) {
        this.resolver = contentResolver;
    }

    @Override
    public final Cursor query(Uri uri) {
        // Example: a URI ending in /media/42 queries thumbnails with image_id = 42 and kind = 1.
        String[] strArr = {uri.getLastPathSegment()};
        Uri uri2 = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
        String[] strArr2 = PROJECTION;
        return this.resolver.query(uri2, strArr2, "kind = 1 AND image_id = ?", strArr, null);
    }
}
