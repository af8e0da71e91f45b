package unnamed;

import android.app.Notification;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.hihonor.android.app.CapsuleData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

import com.bumptech.glide.load.Options;
/**
 * type selects behaviour only in getChildren, getDataClass and toString; every other method
 * ignores it.
 */
public final class KitConfig implements DigestUpdater, ModelLoader, CapsuleNotificationFactory, RunnerConfig, ThrowingConsumer, ResultResolver, FileEncoder, ByteConverter, LoadCallback {
    public static final KitConfig TYPE_1 = new KitConfig(1);
    public static final KitConfig TYPE_2 = new KitConfig(2);
    public static final KitConfig TYPE_3 = new KitConfig(3);
    public static final KitConfig TYPE_4 = new KitConfig(4);
    public static final KitConfig TYPE_5 = new KitConfig(5);
    public static final KitConfig TYPE_6 = new KitConfig(6);
    public static final KitConfig TYPE_7 = new KitConfig(7);
    public static final KitConfig TYPE_8 = new KitConfig(8);
    public static final KitConfig TYPE_9 = new KitConfig(9);
    public static final KitConfig TYPE_10 = new KitConfig(10);
    public static volatile KitConfig INSTANCE;
    // selects which behaviour the shared implementations use
    public final int type;

    public KitConfig(int i) {
        this.type = i;
    }

    /**
     * Both arguments are ignored; only type 24 is recorded.
     */
    public KitConfig(EditTextHelper internalResourceBundle, androidx.fragment.app.FragmentManager fragmentManager) {
        this.type = 24;
    }

    /**
     * The shared instance is created lazily with type 0 and is logged once, on creation.
     */
    public static synchronized KitConfig getInstance() {
        if (INSTANCE == null) {
            synchronized (KitConfig.class) {
                if (INSTANCE == null) {
                    Log.i("KitConfig", "KitConfig instance is null, create it.");
                    INSTANCE = new KitConfig(0);
                }
            }
        }

        return INSTANCE;
    }

    /**
     * obj must be an InputStream, such as the one openStream returns.
     */
    @Override
    public void closeStream(Object obj)
            throws IOException {
        ((InputStream) obj).close();
    }

    @Override
    public void accept(Object obj) {
    }

    @Override
    public void updateDigest(byte[] bytes, Object obj, MessageDigest messageDigest) {
    }

    @Override
    public Object openStream(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    @Override
    public Class getDataClass() {
        // Type 12 uses ByteBuffer, as wrap produces; all others use InputStream, as openStream
        // produces.
        switch (this.type) {
            case 12:
                return ByteBuffer.class;
            default:
                return InputStream.class;
        }
    }

    @Override
    public void onFailed(int mark, Exception e) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void bindCapsule(RemoteViews remoteViews, CapsuleData2 CapsuleData2) {

        remoteViews.setTextViewText(ViewIds.card_title, CapsuleData2.subText);
        remoteViews.setTextViewText(ViewIds.card_description, CapsuleData2.actionLabel);

        remoteViews.setImageViewResource(ViewIds.illustration_image, CapsuleData2.icon);
        // The button is shown and wired only when ongoing; otherwise its visibility stays as the
        // layout sets it.
        if (CapsuleData2.ongoing) {

            remoteViews.setViewVisibility(ViewIds.operation_button, View.VISIBLE);
            remoteViews.setTextViewText(ViewIds.operation_button, CapsuleData2.channel);
            remoteViews.setOnClickPendingIntent(ViewIds.operation_button, CapsuleData2.contentIntent);
        }
    }

    @Override
    public Object wrap(byte[] bytes) {
        return ByteBuffer.wrap(bytes);
    }

    @Override
    public boolean handleFile(Object obj, File file, Options decodeOptions) {
        GlideBitmapBundle bundle = (GlideBitmapBundle) ((ResourceHandle) obj).get();
        boolean encoded = false;
        try {
            // A read-only view is written, so the decoder's buffer position and contents are not
            // changed.
            ByteBufferFiles.toFile(bundle.state.frameLoader.decoder.data.asReadOnlyBuffer(), file);
            encoded = true;
        } catch (IOException e) {
            // On failure it returns false and warns only if WARN logging is enabled for the tag.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
        }
        return encoded;
    }

    @Override
    public Notification.Builder createBuilder(Context context) {
        // On API 26 and later, the notification shows only if a channel with this id is
        // registered.
        return new Notification.Builder(context, "CollectCenterCapsule");
    }

    @Override
    public CapsuleData buildCapsuleData(CapsuleData2 CapsuleData2) {
        CapsuleData capsuleData = new CapsuleData();

        capsuleData.setStatusBarTemplate("image_text");

        String str = CapsuleData2.key;
        // The key is passed as both icon arguments.
        capsuleData.setIcon(str, str);
        capsuleData.setMainContent(new String[]{CapsuleData2.title});

        return capsuleData;
    }

    @Override
    public int resolve(Options decodeOptions) {
        // Always returns 1, whatever the options.
        return 1;
    }

    @Override
    public String toString() {
        switch (this.type) {
            // Only type 22 has its own name.
            case 22:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }

    @Override
    public RemoteViews createRemoteViews(Context context) {
        int layoutId = LayoutIds.capsule_normal_base_layout;

        RemoteViews cardView = new RemoteViews(context.getPackageName(), layoutId);

        return cardView;
    }
}
