/*
 * Image source contract: report orientation and Glide ImageType, decode a Bitmap with given
 * BitmapFactory options, and release held buffers.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface ImageStream {
    void releaseBuffers();

    int getOrientation() throws IOException;

    ImageHeaderParser.ImageType getType() throws IOException;

    Bitmap decodeBitmap(BitmapFactory.Options op);
}
