/*
 * Holds metadata for one attachment part: content type, size, file name and source path.
 * sanitizeFileName builds fileName from sourcePath and does nothing while sourcePath is null.
 */
package unnamed;

import android.content.UriMatcher;

public final class AttachmentInfo {
    public String contentType;
    public int height;
    public String fileName;
    public String sourcePath;
    public int width;

    static {
        new UriMatcher(-1).addURI("mms", "part/#", 12);
    }

    public final void sanitizeFileName() {
        final String sourcePath = this.sourcePath;
        if (sourcePath == null) {
            return;
        }
        // Keeps only the last path segment. With no '/', lastIndexOf gives -1, so the whole path
        // is kept. For example "/dir/.my photo.jpg" becomes ".my photo.jpg", then "my photo.jpg",
        // then "my_photo.jpg".
        String extractedFileName = sourcePath.substring(sourcePath.lastIndexOf('/') + 1);
        // A name that is just "." stays as it is, so fileName is never left empty by this step.
        if (extractedFileName.startsWith(".") && extractedFileName.length() > 1) {
            extractedFileName = extractedFileName.substring(1);
        }
        this.fileName = extractedFileName.replace(' ', '_');
    }
}
