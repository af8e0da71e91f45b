package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * The start of AudioUtils.startAudioConvert, run when the conversion is subscribed: the item's
 * audio uri must open for reading, and it is handed on to ChannelStep, which decodes and
 * recognizes it. A blank or unreadable uri fails the conversion.
 */
public final class AudioConvertSource implements Callable {
    public String uri;
    public Context context;
    public WorkSpaceItemEntity item;

    @Override
    public Object call() throws IOException {
        if (TextUtils.isEmpty(this.uri)) {
            throw new FileNotFoundException("audio uri is empty");
        }
        try (AssetFileDescriptor descriptor = this.context.getContentResolver().openAssetFileDescriptor(Uri.parse(this.uri), "r")) {
            if (descriptor == null) {
                throw new FileNotFoundException("cannot open audio: " + this.uri);
            }
        }
        return AbstractOperator.of(this.uri);
    }
}
