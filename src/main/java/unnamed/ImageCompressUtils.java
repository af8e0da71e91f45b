package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes the copy of an image that the VLM summary uploads. An image of at most 2 MiB is sent as it
 * is; a larger one is scaled down into <name>_compressed.jpg beside it, which the upload callback
 * deletes once the upload is done.
 */
public final class ImageCompressUtils {
    private static final String TAG = "ImageCompressUtils";
    private static final long MAX_FILE_SIZE = 2 * 1024 * 1024;

    private ImageCompressUtils() {
    }

    /** The path to upload: the original, or the compressed copy; the original when it fails. */
    public static String compress(String path) {
        File file = new File(path);
        if (!file.exists() || file.length() <= MAX_FILE_SIZE) {
            return path;
        }
        Bitmap original = BitmapFactory.decodeFile(path);
        if (original == null) {
            Logger4.logError(TAG, "compress: decode failed");
            return path;
        }
        // Each side is divided by the ratio, as the summary client's own compression does.
        float ratio = (float) (file.length() / MAX_FILE_SIZE + 1);
        Bitmap scaled = Bitmap.createScaledBitmap(original,
                Math.max(1, Math.round(original.getWidth() / ratio)),
                Math.max(1, Math.round(original.getHeight() / ratio)), true);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        File out = new File(file.getParentFile(), base + "_compressed.jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            Logger4.logError(TAG, "compress error " + e.getMessage());
            return path;
        } finally {
            original.recycle();
            scaled.recycle();
        }
    }
}
