/*
 * Supplies the pieces of a capsule-style notification. It creates a builder on a fixed channel and
 * a RemoteViews from the base capsule layout, fills that layout from CapsuleNotificationData, and
 * builds a CapsuleData with an image-text status-bar template. The same class also serves as a
 * consumer and a load callback, and those methods do nothing. Ten numbered constants and one
 * lazily created instance of type 0 behave alike here.
 */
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
 * type selects behaviour only in toString; every other method ignores it.
 */
public final class KitConfig implements CapsuleNotificationFactory, ThrowingConsumer, LoadCallback {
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
     * Both the synchronized method and the inner block guard creation, so only one type-0 instance
     * is built; later calls return it without logging.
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
     * Accepting a value, a failure or a completion has no effect.
     */
    @Override
    public void accept(Object obj) {
    }

    @Override
    public void onFailed(int mark, Exception e) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void bindCapsule(RemoteViews remoteViews, CapsuleNotificationData CapsuleNotificationData) {

        // The title takes subText and the description takes actionLabel; category is used as an
        // image resource id.
        remoteViews.setTextViewText(ViewIds.card_title, CapsuleNotificationData.subText);
        remoteViews.setTextViewText(ViewIds.card_description, CapsuleNotificationData.actionLabel);

        remoteViews.setImageViewResource(ViewIds.illustration_image, CapsuleNotificationData.category);
        // Only ongoing data shows the operation button, labelled with channel and firing
        // contentIntent; otherwise its visibility stays as the layout sets it.
        if (CapsuleNotificationData.ongoing) {

            remoteViews.setViewVisibility(ViewIds.operation_button, View.VISIBLE);
            remoteViews.setTextViewText(ViewIds.operation_button, CapsuleNotificationData.channel);
            remoteViews.setOnClickPendingIntent(ViewIds.operation_button, CapsuleNotificationData.contentIntent);
        }
    }

    @Override
    public Notification.Builder createBuilder(Context context) {
        return new Notification.Builder(context, "CollectCenterCapsule");
    }

    @Override
    public CapsuleData buildCapsuleData(CapsuleNotificationData CapsuleNotificationData) {
        CapsuleData capsuleData = new CapsuleData();

        capsuleData.setStatusBarTemplate("image_text");

        String str = CapsuleNotificationData.key;
        // The one key string serves as both setIcon arguments, and title becomes the single
        // main-content line.
        capsuleData.setIcon(str, str);
        capsuleData.setMainContent(new String[]{CapsuleNotificationData.title});

        return capsuleData;
    }

    @Override
    public String toString() {
        // Only type 22 maps to EmptyConsumer; every other type, including the shown values 0
        // through 10, uses Object's identity string.
        switch (this.type) {
            case 22:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }

    @Override
    public RemoteViews createRemoteViews(Context context) {
        int layoutId = LayoutIds.capsule_normal_base_layout;

        // The layout is resolved in the app's own package, taken from context.getPackageName().
        RemoteViews cardView = new RemoteViews(context.getPackageName(), layoutId);

        return cardView;
    }
}
