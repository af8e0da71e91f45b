/*
 * Looks up thumbnail file paths for a video in the media store. The last path segment of the given
 * uri is used as the video id, only thumbnails of kind 1 (MINI_KIND) match, and only the _data
 * column is returned.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class VideoThumbnailQuery implements CursorProvider {
    public static final String[] PROJECTION = {"_data"};
    public final ContentResolver resolver;

    public VideoThumbnailQuery(ContentResolver contentResolver) {
        this.resolver = contentResolver;
    }

    @Override
    public final Cursor query(Uri uri) {
        // The query may return a null cursor; a cursor that is returned belongs to the caller, who
        // must close it.
        return this.resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, PROJECTION, "kind = 1 AND video_id = ?", new String[]{uri.getLastPathSegment()}, null);
    }
}
