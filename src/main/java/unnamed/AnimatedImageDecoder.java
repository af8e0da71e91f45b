/*
 * Lets the Android ImageDecoder decode animated WebP and AVIF images, from a ByteBuffer or an
 * InputStream as chosen by variant. handles runs the header parsers over the input and accepts
 * only those two animated types. decode then builds an ImageDecoder source and passes it, with the
 * requested width and height, to TaggedHolder2.decodeAnimatedDrawable.
 */
package unnamed;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import com.bumptech.glide.load.Options;
public final class AnimatedImageDecoder implements ResourceDecoder {
    // 0 decodes from a ByteBuffer, any other value from an InputStream.
    public final int variant;
    /**
     * Holds the header parser list in primary and, for the stream variant, the byte pool in
     * secondary; both are cast where they are used.
     */
    public final TaggedHolder2 parser;

    public AnimatedImageDecoder(TaggedHolder2 taggedHolder2, int i) {
        this.variant = i;
        this.parser = taggedHolder2;
    }

    @Override // unnamed.ResourceDecoder
    public final boolean handles(Object obj, Options decodeOptions) throws IOException {
        switch (this.variant) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                TaggedHolder2 taggedHolder2 = this.parser;
                ImageHeaderParser.ImageType type = CursorUtil.getType((ArrayList) taggedHolder2.primary, byteBuffer);
                return type == ImageHeaderParser.ImageType.ANIMATED_WEBP || type == ImageHeaderParser.ImageType.ANIMATED_AVIF;
            default:
                InputStream inputStream = (InputStream) obj;
                TaggedHolder2 taggedHolder22 = this.parser;
                // Reading the type from a stream also takes the byte pool, which the buffer path
                // does not need.
                ImageHeaderParser.ImageType type2 = CursorUtil.getType((ArrayList) taggedHolder22.primary, inputStream, (BytePool) taggedHolder22.secondary);
                return type2 == ImageHeaderParser.ImageType.ANIMATED_WEBP || type2 == ImageHeaderParser.ImageType.ANIMATED_AVIF;
        }
    }

    @Override // unnamed.ResourceDecoder
    public final ResourceHandle decode(Object obj, int i, int i2, Options decodeOptions) throws IOException {
        switch (this.variant) {
            case 0:
                ImageDecoder.Source bufferSource = ImageDecoder.createSource((ByteBuffer) obj);
                return TaggedHolder2.decodeAnimatedDrawable(bufferSource, i, i2, decodeOptions);
            default:
                // The whole stream is read into a ByteBuffer first, so both variants decode from a
                // buffer-backed source.
                ImageDecoder.Source streamSource = ImageDecoder.createSource(StreamUtils.toByteBuffer((InputStream) obj));
                return TaggedHolder2.decodeAnimatedDrawable(streamSource, i, i2, decodeOptions);
        }
    }
}
