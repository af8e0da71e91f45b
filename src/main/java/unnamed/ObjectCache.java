/*
 * Serves several unrelated callback roles: pass-through apply and transform, empty lock and
 * unlock, bill-config filtering that ends in an analytics record, capsule-notification building,
 * and storing DNS server info. The kind field only affects toString, so the ten level constants
 * and the lazily created getInstance() object (kind 0) otherwise behave the same. Besides
 * sInstance, the class keeps no mutable fields.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.hihonor.android.app.CapsuleData;
import com.hihonor.collectcenter.business.bill.bean.BillConfigData;
import com.hihonor.collectcenter.business.bill.bean.BlackItem;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.bumptech.glide.load.Options;
public final class ObjectCache implements Lockable, ResourceTranscoder, BillConfigListener, CapsuleNotificationFactory, ArgsFunction {
    public static ObjectCache sInstance;
    public static final ObjectCache level1 = new ObjectCache(1);
    public static final ObjectCache level2 = new ObjectCache(2);
    public static final ObjectCache level3 = new ObjectCache(3);
    public static final ObjectCache level4 = new ObjectCache(4);
    public static final ObjectCache level5 = new ObjectCache(5);
    public static final ObjectCache level6 = new ObjectCache(6);
    public static final ObjectCache level7 = new ObjectCache(7);
    public static final ObjectCache level8 = new ObjectCache(8);
    public static final ObjectCache level9 = new ObjectCache(9);
    public static final ObjectCache level10 = new ObjectCache(10);
    public final int kind;

    public ObjectCache(int i) {
        this.kind = i;
    }

    /**
     * Double-checked creation: the lock is taken only while sInstance is null, and the inner check
     * stops two threads that both saw null from each creating an instance.
     */
    public static ObjectCache getInstance() {
        if (sInstance == null) {
            synchronized (ObjectCache.class) {
                if (sInstance == null) {
                    sInstance = new ObjectCache(0);
                }
            }
        }
        return sInstance;
    }

    /**
     * With a null bundle the key is str, a pipe and j, so ("a", null, 5) gives "a|5"; otherwise
     * the bundle's toString, another pipe and j are appended to the builder from newBuilderPair.
     */
    public static String buildKey(String str, Bundle bundle, long j) {
        if (bundle == null) {
            return str + "|" + j;
        }
        return CallbackRegistry3.newBuilderPair(str, "|").append(bundle.toString()).append("|").append(j).toString();
    }

    @Override
    public Object apply(Object obj) {
        return obj;
    }

    @Override
    public void onBillConfig(Map map, BillConfigData config) {
        if (map == null || config == null) {
            return;
        }
        // Fields read with defaults: empty strings, -1 for fromOperation and null for information.
        String fromPkg = (String) MapValueReader.getTypedOrDefault(map, "fromPkg", String.class, "");
        String fromActivity = (String) MapValueReader.getTypedOrDefault(map, "fromActivity", String.class, "");
        String itemUuid = (String) MapValueReader.getTypedOrDefault(map, "itemUuid", String.class, "");
        String uri = (String) MapValueReader.getTypedOrDefault(map, "uri", String.class, "");
        int fromOperation = ((Integer) MapValueReader.getTypedOrDefault(map, "fromOperation", Integer.class, -1)).intValue();
        Map information = (Map) MapValueReader.getTypedOrDefault(map, "information", Map.class, null);
        // Wallet support is required: a null wallet config or a supportStatus of 0 ends the call,
        // and each case logs its own message.
        if (config.getWalletConfig() == null || config.getWalletConfig().getSupportStatus() == 0) {
            if (config.getWalletConfig() == null) {
                Logger4.debug("BillsManager", "no support, config.walletConfig is null");
                return;
            }
            Logger4.debug("BillsManager", "no support,supportStatus: " + config.getWalletConfig().getSupportStatus());
            return;
        }
        // A missing blacklist config is only logged, and processing goes on as if nothing were
        // blacklisted.
        if (config.getBlackListConfig() == null) {
            Logger4.info("BillsManager", "config.blackListConfig is null");
        } else {
            List<BlackItem> blackList = config.getBlackListConfig().getBlackList();
            for (BlackItem item : blackList) {
                // An item matches when its package equals fromPkg and it either lists no
                // activities, which blocks the whole app, or lists fromActivity; for example,
                // package "p" with an empty list blocks every page of "p".
                if (TextUtils.equals(fromPkg, item.getAppPkg()) && (CollectionUtils.isCollectionEmpty(item.getPageActivityList()) || item.getPageActivityList().contains(fromActivity))) {
                    Logger4.debug("BillsManager", "is inBlackList");
                    return;
                }
            }
        }
        String accountId = config.getCloudAccount().accountId;
        // Only a non-empty account id leads to the analytics record.
        if (!accountId.isEmpty()) {
            AnalyticsRecorder.record(information, itemUuid, fromPkg, fromActivity, fromOperation, uri, accountId);
        } else {
            Logger4.debug("BillsManager", "account is null");
        }
    }

    @Override
    public ResourceHandle transform(ResourceHandle resourceHandle, Options decodeOptions) {
        return resourceHandle;
    }

    @Override
    public void bindCapsule(RemoteViews remoteViews, CapsuleNotificationData cardData) {
        Object[] objArr = new Object[1];
        objArr[0] = "bindCardData" + (cardData.subText + "\n" + cardData.actionLabel);
        DebugLog.debug("CapsuleNotificationType", objArr);
        String formatText = StringUtils2.formatText(cardData.actionLabel);
        // The button can show only when the fields parsed from actionLabel include this key and
        // the card is ongoing.
        boolean contains = StringUtils2.parseFields(cardData.actionLabel).keySet().contains("\u505c\u8f66\u4f4d\u7f6e");
        DebugLog.debug("CapsuleNotificationType", "isShowBtn:" + contains + "\n" + formatText);
        // Title, description, icon and the capsule click handler are always set, and the
        // description is the formatted actionLabel, not the raw text.
        remoteViews.setTextViewText(ViewIds.jump_title, cardData.subText);
        remoteViews.setTextViewText(ViewIds.jump_description, formatText);
        remoteViews.setImageViewResource(ViewIds.jump_icon, cardData.category);
        // Tapping the capsule body fires deleteIntent, while the jump button, when shown, fires
        // contentIntent.
        remoteViews.setOnClickPendingIntent(ViewIds.capsule_layout, cardData.deleteIntent);
        // Both branches set all three views, so the result never depends on earlier visibility.
        if (cardData.ongoing && contains) {
            remoteViews.setViewVisibility(ViewIds.default_icon, View.GONE);
            remoteViews.setViewVisibility(ViewIds.jump_icon, View.VISIBLE);
            remoteViews.setViewVisibility(ViewIds.jump_button, View.VISIBLE);
            remoteViews.setTextViewText(ViewIds.jump_button, cardData.channel);
            remoteViews.setOnClickPendingIntent(ViewIds.jump_button, cardData.contentIntent);
            return;
        }
        remoteViews.setViewVisibility(ViewIds.default_icon, View.VISIBLE);
        remoteViews.setViewVisibility(ViewIds.jump_icon, View.GONE);
        remoteViews.setViewVisibility(ViewIds.jump_button, View.GONE);
    }

    @Override
    public void lock() {
    }

    public synchronized void saveServerInfo(Context context, String str, DnsServerInfo dnsServerInfo) {
        CommonUtils3.requireNonNullParameter(context, "context");
        CommonUtils3.requireNonNullParameter(str, "token");
        // Dereferences dnsServerInfo, so a null value throws before anything is written.
        HttpDnsLog.LOGGER.printLog(null, 4, "ServerCache", "Save DnsServer.eipType=".concat(dnsServerInfo.eipType));
        String json = dnsServerInfo.toJson();
        // The JSON is stored under the token itself in the private "dns_server_info" preferences.
        context.getSharedPreferences("dns_server_info", Context.MODE_PRIVATE).edit().putString(str, json).apply();
        // The save time goes under the token plus "_save_time" (token "abc" gives "abc_save_time")
        // in a separate edit, so the two writes are separate applies.
        String saveTimeKey = str + "_save_time";
        long currentTimeMillis = System.currentTimeMillis();
        context.getSharedPreferences("dns_server_info", Context.MODE_PRIVATE).edit().putLong(saveTimeKey, currentTimeMillis).apply();
    }

    @Override
    public Notification.Builder createBuilder(Context context) {
        // Builders from this factory post to the "CollectCenterCapsuleHigh" channel.
        return new Notification.Builder(context, "CollectCenterCapsuleHigh");
    }

    @Override
    public CapsuleData buildCapsuleData(CapsuleNotificationData capsuleData2) {
        CapsuleData data = new CapsuleData();
        data.setStatusBarTemplate("image_text");
        String str = capsuleData2.key;
        data.setIcon(str, str);
        // The main content is a one-element array that holds the title.
        data.setMainContent(new String[]{capsuleData2.title});
        return data;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Only kind 22 has a name, and every other kind, including 0 to 10 used by this class,
            // uses Object's default.
            case 22:
                return "IdentityFunction";
            default:
                return super.toString();
        }
    }

    @Override
    public void unlock() {
    }

    @Override
    public RemoteViews createRemoteViews(Context context) {
        // Built from this app's own package with the standard capsule base layout, whose views
        // bindCapsule fills.
        return new RemoteViews(context.getPackageName(), LayoutIds.capsule_standard_base_layout);
    }
}
