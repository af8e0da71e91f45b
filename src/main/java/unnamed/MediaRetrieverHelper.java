/*
 * Static helper that points a MediaMetadataRetriever at a MediaDataSource, so metadata is read
 * through that source's callbacks.
 */
package unnamed;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;

public abstract class MediaRetrieverHelper {
    /**
     * setRetrieverDataSource
     *
     * @param retriever MediaMetadataRetriever
     * @param mds MediaDataSource
     */
    public static void setRetrieverDataSource(MediaMetadataRetriever retriever, MediaDataSource mds) {
        retriever.setDataSource(mds);
    }
}
