/*
 * Decoder adapter whose type, fixed at construction, selects ByteBuffer input (type 0) or
 * ParcelFileDescriptor input (any other value). Both paths wrap the input in a StreamReader built
 * from the registry's header parsers and array pool. They then hand it to the registry's decode
 * with the default callbacks, passing the requested width, height and options through unchanged.
 */
package unnamed;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.Options;
public final class ImageSourceDecoder implements ResourceDecoder {
    public final int type;
    public final DecoderRegistry registry;

    public ImageSourceDecoder(DecoderRegistry registry, int i) {
        this.type = i;
        this.registry = registry;
    }

    @Override
    public final boolean handles(Object obj, Options options) {
        // Buffers are always accepted. A descriptor is refused when the build fingerprint equals
        // the checked literal. It is also refused on devices from the two listed manufacturers
        // when its stat size exceeds the limit, so a larger file on such a device returns false
        // while the same file elsewhere returns true.
        switch (this.type) {
            case 0:
                return true;
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                String manufacturer = Build.MANUFACTURER;
                return ((!"HUAWEI".equalsIgnoreCase(manufacturer) && !"HONOR".equalsIgnoreCase(manufacturer))
                        || parcelFileDescriptor.getStatSize() <= 536870912L) && !"robolectric".equals(Build.FINGERPRINT);
        }
    }

    @Override
    public final ResourceHandle decode(Object obj, int width, int height, Options options) throws IOException {
        switch (this.type) {
            case 0: {
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                // reads the shared static of StreamReader before building the reader
                Object sharedReader = StreamReader.SHARED;
                DecoderRegistry registry = this.registry;
                // Type 0 passes an extra constructor argument of 15 that the descriptor path
                // omits.
                return this.registry.decode(new StreamReader(byteBuffer, registry.headerParsers, registry.arrayPool, 15), width, height, options, DecoderRegistry.DEFAULT_CALLBACKS);
            }
            default: {
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                Object sharedReader = StreamReader.SHARED;
                DecoderRegistry registry = this.registry;
                return registry.decode(new StreamReader(parcelFileDescriptor, registry.headerParsers, registry.arrayPool), width, height, options, DecoderRegistry.DEFAULT_CALLBACKS);
            }
        }
    }
}
