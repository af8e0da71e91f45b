/*
 * A Consumer that routes each accepted value to one action, picked by the case id fixed at
 * construction, with the stored target as receiver or first argument. Each case casts target and
 * value to the types it expects, so a mismatched value fails with ClassCastException before any
 * work starts. The cases start an animator with a listener, process a clip packaging task, delete
 * a wallpaper record by hash, push an update into a translation service, append OCR line texts to
 * a builder, add a view to a card's container and pass a string to a source adapter. A case id
 * outside these falls through the switch and does nothing.
 */
package unnamed;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import com.amap.api.maps2d.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hihonor.aiso.ui.utils.IaUtils;
import com.hihonor.awareness.client.serviceInterface.FenceState;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.business.personalinfo.AddressMapActivity;
import com.hihonor.collectcenter.business.personalinfo.UserFilterFlowView;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.DeviceInfo;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.OcrResultParserComp;
import com.hihonor.collectcenter.settings.enhance.data.InfoSourceBean;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.devicemanager.Device;
import com.hihonor.devicemanager.Property;
import com.hihonor.devicemanager.Service;
import com.hihonor.intelligent.multilingualtranslation.impl.MultilingualTranslationOfflineImpl;
import com.hihonor.mcs.intelligence.visionkit.api.ClipPackager;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.UnderstandHelper;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.response.Scene;
import com.hihonor.mcs.intelligence.visionkit.data.clippackager.ClipPackageTask;
import com.hihonor.mcs.intelligence.visionkit.data.processingservice.imagerecommender.WallpaperFeatures;
import com.hihonor.mcs.intelligence.visionkit.data.processingservice.imagerecommender.database.WallpaperDao;
import com.hihonor.voicekit.multilingualtranslation.service.MultilingualTranslationImpl;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import org.json.JSONArray;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

// DispatchConsumer's cases 0, 4, 10, 11, 12, 14 and 20, moved here because nothing constructs a
// DispatchConsumer with those case ids. This file stays out of the build (see README).

public final class DispatchConsumerUnreached implements Consumer {
    /**
     * Receiver or first argument of the chosen action; its expected type depends on caseId, and
     * accept reads it once into a local before switching.
     */
    public final Object target;
    public final int caseId;

    public DispatchConsumerUnreached(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        Object target = this.target;
        switch (caseId) {
            case 0:
                Animator animator = (Animator) value;
                AnimatorHost n = (AnimatorHost) target;
                // This throws NullPointerException when target is null, before the animator is
                // touched.
                n.getClass();
                // The listener is attached before start so it misses no callback.
                animator.addListener(new AnimatorListenerAdapter2(n));
                animator.start();
                return;
            // The packager goes in as an explicit first argument to the static processTask rather
            // than as the receiver.
            case 4:
                ClipPackager.processTask((ClipPackager) target, (ClipPackageTask) value);
                return;
            case 10:
                ((WallpaperDao) target).deleteWallpaperDataByHash((String) value);
                return;
            case 11: {
                // Here the roles are swapped: the target is the Bundle carrying the update, and
                // the accepted value is the translation implementation.
                MultilingualTranslationOfflineImpl.invokeUpdate((Bundle) target, (MultilingualTranslationImpl) value);
                return;
            }
            case 12:
                // The same StringBuilder target is passed on every call, so each accepted list of
                // lines goes to one shared builder.
                OcrResultParserComp.appendLineTexts((StringBuilder) target, (List) value);
                return;
            // The value becomes a new child of the holder's container; ViewGroup.addView throws
            // IllegalStateException for a view that already has a parent.
            case 14:
                ((PersonalInfoCardViewHolder) target).container.addView((View) value);
                return;
            case 20:
                // The target is cast through SubscriptionHolder and then SourceAdapter, so it must
                // be an instance of both or a cast fails.
                String value3 = (String) value;
                ((SourceAdapter) (SubscriptionHolder) target).handleValue(value3);
                return;

        }
    }
}
