/*
 * Runs one deferred call chosen by kind, using four untyped slots whose meaning changes with the
 * kind. Kinds 9, 10, 13 and 14 pass the slots unchanged to static methods of the two access
 * services. Kind 12 fills an event map with common report fields, then either sends it through the
 * tracker or queues it until the tracker is ready. Any other kind does nothing. The slots and kind
 * must be set before run, and each slot must hold the type its kind casts to.
 */
package unnamed;

// Not in the build (see README): cases of CollectTask that copy library internals, moved here
// unchanged because nothing in the app builds a CollectTask of these kinds: the unified-access
// and voice-access services' auth and access calls (kinds 9, 10, 13, 14) and the report tracker's
// event map (kind 12).

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import androidx.fragment.app.FragmentActivity;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.common.DialogActivityUtils;
import com.hihonor.collectcenter.view.preview.PreviewActivity;
import com.hihonor.intellianalytics.unifiedaccess.IntelligentAccessAuthType;
import com.hihonor.intellianalytics.unifiedaccess.IntelligentAccessService;
import com.hihonor.intellianalytics.unifiedaccess.access.IntelliAccessCallback;
import com.hihonor.intellianalytics.unifiedaccess.access.IntelligentAccessContext;
import com.hihonor.intellianalytics.unifiedaccess.auth.IntelliAccessAuthCallback;
import com.hihonor.mcs.intelligence.visionkit.api.InfoExtractor;
import com.hihonor.mcs.intelligence.visionkit.data.VisionImage;
import com.hihonor.voiceaccess.VoiceAccessAuthType;
import com.hihonor.voiceaccess.VoiceAccessService;
import com.hihonor.voiceaccess.access.VoiceAccessCallback;
import com.hihonor.voiceaccess.access.VoiceAccessContext;
import com.hihonor.voiceaccess.auth.VoiceAccessAuthCallback;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import androidx.room.RoomDatabase;

final class CollectTaskLibraryCopies {
    /**
     * A slot holding the wrong type for the kind throws ClassCastException in run.
     */
    Object first, second, third, fourth;
    int kind;

    void run() {
        // Kinds not listed here fall out of the switch with no effect.
        switch (this.kind) {
            case 9:
                // For the access kinds, first is the service, second the callback, third the auth
                // type or context, and fourth a String.
                IntelligentAccessService.g((IntelligentAccessService) this.first, (IntelliAccessAuthCallback) this.second, (IntelligentAccessAuthType) this.third, (String) this.fourth);
                return;
            case 10:
                IntelligentAccessService.a((IntelligentAccessService) this.first, (IntelliAccessCallback) this.second, (IntelligentAccessContext) this.third, (String) this.fourth);
                return;
            case 12:
                ReportPresenter reportPresenter = (ReportPresenter) this.first;
                // The presenter, event id and tracker go through the null checks, but eventMap
                // does not, so a null map fails at its first use below.
                CommonUtils3.requireNonNullParameter(reportPresenter, "this$0");
                String eventId = (String) this.second;
                CommonUtils3.requireNonNullParameter(eventId, "$eventId");
                LinkedHashMap eventMap = (LinkedHashMap) this.third;
                EventTracker2 iTrackerA = (EventTracker2) this.fourth;
                CommonUtils3.requireNonNullParameter(iTrackerA, "$iTrackerA");
                CloseObserver closeObserver = reportPresenter.closeObserver;
                // Extra parameters for this event id come only from a close observer, when one is
                // set.
                Map additionalParams = closeObserver != null ? (Map) closeObserver.getAdditionalParams(eventId) : null;
                if (additionalParams != null) {
                    for (Map.Entry entry : (Set<Map.Entry>) additionalParams.entrySet()) {
                        String paramKey = (String) entry.getKey();
                        String paramValue = (String) entry.getValue();
                        // Keys already in the map win. For example, if the map holds scene=a and
                        // the observer gives scene=b and x=1, the map keeps scene=a and gains x=1.
                        if (!eventMap.containsKey(paramKey)) {
                            eventMap.put(paramKey, paramValue);
                        }
                    }
                }
                // The common fields below are put without a check, so they overwrite any key of
                // the same name from the caller or the observer.
                eventMap.put("moduleName", ModuleConstants.moduleName);
                eventMap.put("country", RegionInfo.country);
                eventMap.put("pid", reportPresenter.processId);
                eventMap.put("app_version", (String) PackageUtils.appVersion.getValue());
                // The "ZZZ" pattern gives the device's current UTC offset at send time in the form
                // -0800.
                eventMap.put("timeZone", new SimpleDateFormat("ZZZ").format(new Date()));
                String libVersion = reportPresenter.libVersion;
                // A missing library version is sent as an empty string, so the key is always
                // present.
                if (libVersion == null) {
                    libVersion = "";
                }
                eventMap.put("libVersion", libVersion);
                Object value = CallerInfo.caller.getValue();
                CommonUtils3.requireNonNullNamed(value, "getValue(...)");
                eventMap.put("caller", (String) value);
                String vendorCountry = (String) SharedSpecs.primarySpec.getValue();
                // The vendor keys are added only when a value exists, so a report can lack them.
                if (vendorCountry != null) {
                    eventMap.put("vnd_country", vendorCountry);
                }
                String vendorCota = (String) SharedSpecs.secondarySpec.getValue();
                if (vendorCota != null) {
                    eventMap.put("vnd_cota", vendorCota);
                }
                // Once the tracker is initialized, the event is logged and sent at once.
                if (iTrackerA.initialized) {
                    AppLogger.debug(iTrackerA.getTag(), "onEvent_eventId=" + eventId + "_map=" + MapFormatter.format(eventMap));
                    iTrackerA.trackEvent(eventId, eventMap);
                    return;
                }
                // Tracker not ready yet: keep the event until it is initialized
                AppLogger.debug(iTrackerA.getTag(), "cache onEvent_eventId=" + eventId + "_map=" + MapFormatter.format(eventMap));
                iTrackerA.pendingEvents.add(new PendingEvent(eventId, eventMap, iTrackerA));
                return;
            case 13:
                // The voice access kinds take the same slot layout as kinds 9 and 10.
                VoiceAccessService.c((VoiceAccessService) this.first, (VoiceAccessAuthCallback) this.second, (VoiceAccessAuthType) this.third, (String) this.fourth);
                return;
            case 14:
                VoiceAccessService.a((VoiceAccessService) this.first, (VoiceAccessCallback) this.second, (VoiceAccessContext) this.third, (String) this.fourth);
                return;
        }
    }
}
