/*
 * Glide resource decoder that turns encoded images into resources through Android's ImageDecoder.
 * Its input is a ByteBuffer for kind 0 or an InputStream for any other kind. Both paths build an
 * ImageDecoder.Source and pass it, with the requested width and height, to one shared helper.
 */
package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.Options;
public final class ImageDecoderAdapter implements ResourceDecoder {
    /**
     * Decides which input type handles and decode cast the source object to; an object of the
     * wrong type fails with ClassCastException.
     */
    public final int sourceKind;
    public final ImageDecoderHelper decoder;

    public ImageDecoderAdapter(int kind) {
        this.sourceKind = kind;
        switch (kind) {
            case 1:
                this.decoder = new ImageDecoderHelper();
                return;
            default:
                this.decoder = new ImageDecoderHelper();
                return;
        }
    }

    @Override
    public final boolean handles(Object obj, Options options) {
        switch (sourceKind) {
            case 0: {
                ByteBuffer data = (ByteBuffer) obj;
                // Accepts every input of the expected type without looking at its contents.
                return true;
            }
            default: {
                InputStream stream = (InputStream) obj;
                return true;
            }
        }
    }

    @Override
    public final ResourceHandle decode(Object obj, int width, int height, Options options) throws IOException {
        switch (sourceKind) {
            case 0: {
                ByteBuffer data = (ByteBuffer) obj;
                ImageDecoder.Source source = ImageDecoder.createSource(data);
                return decoder.decode(source, width, height, options);
            }
            default: {
                InputStream inputStream = (InputStream) obj;
                // The stream is first turned into a ByteBuffer so that the same Source factory can
                // be used.
                ImageDecoder.Source source = ImageDecoder.createSource(StreamBuffers.toByteBuffer(inputStream));
                return decoder.decode(source, width, height, options);
            }
        }
    }
}
