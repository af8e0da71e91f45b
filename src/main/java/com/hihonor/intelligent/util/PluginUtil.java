/*
 * Checks whether either of two known TTS engine packages is installed. It asks the package
 * manager, reached through the VoiceKitContext singleton's context, for every service that handles
 * the TTS service intent action, and compares their package names.
 */
package com.hihonor.intelligent.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.tts.TextToSpeech;

import com.hihonor.intelligent.voicekit.VoiceKitContext;

import java.util.ArrayList;
import java.util.List;

public class PluginUtil {
    private final String TAG = "PluginUtil";

    private static final String HONOR_TTS_ENGINE = "com.hihonor.aipluginengine";

    private static final String HONOR_TTS_NEW_ENGINE = "com.hihonor.voiceengine";

    /**
     * constructor
     */
    private PluginUtil() {
    }

    /**
     * getInstalledTtsEngine
     *
     * @return package names of installed TTS engines
     */
    private static List<String> getInstalledTtsEngine() {
        Intent ttsIntent = new Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE);
        PackageManager packageManager = VoiceKitContext.getInstance().getContext().getPackageManager();
        List<ResolveInfo> ttsResolveInfo = packageManager.queryIntentServices(ttsIntent,
                PackageManager.GET_SERVICES);
        List<String> ttsEngineList = new ArrayList<>();
        // A package with several matching services is added several times; the contains checks
        // below are unaffected by duplicates.
        for (ResolveInfo info : ttsResolveInfo) {
            ttsEngineList.add(info.serviceInfo.packageName);
        }
        return ttsEngineList;
    }

    /**
     * isExistHonorEngine
     *
     * @return whether one of the Honor TTS engines is installed
     */
    public static boolean isExistHonorEngine() {
        List<String> ttsEngineList = getInstalledTtsEngine();
        // Either the older or the newer engine package alone is enough for a true result.
        boolean oldTtsExists = ttsEngineList.contains(HONOR_TTS_ENGINE);
        boolean newTtsExists = ttsEngineList.contains(HONOR_TTS_NEW_ENGINE);
        return oldTtsExists || newTtsExists;
    }
}
