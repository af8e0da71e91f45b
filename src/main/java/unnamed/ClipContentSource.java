/*
 * Read-only view over clip data, flags, ContentInfo and a source-type code.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ClipContentSource {
   ClipData getClipData();

   int getFlags();

   ContentInfo getContentInfo();

   int getSourceType();
}
