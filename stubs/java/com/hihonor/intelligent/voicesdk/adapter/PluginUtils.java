// Stand-in for the voice SDK adapter's engine choice (outside code, no registry serves it): a
// plugin counts as present in the voice engine when the voice engine app is installed, and no
// setting prefers the AI plugin engine over it.
package com.hihonor.intelligent.voicesdk.adapter;

import android.content.Context;
import android.net.NetworkCapabilities;

import com.hihonor.voicekit.nlu.utils.util.PluginDataUtil;

public final class PluginUtils {
    private static final String VOICE_ENGINE_PACKAGE = "com.hihonor.voiceengine";

    private PluginUtils() {
    }

    public static boolean checkPluginInVoiceEngine(Context context, String pluginName) {
        return PluginDataUtil.isPluginExist(context, VOICE_ENGINE_PACKAGE, pluginName);
    }

    public static boolean isSupportNluInVoiceEngine(Context context) {
        return checkPluginInVoiceEngine(context, "nlu");
    }

    public static boolean isSupportIdsInVoiceEngine(Context context) {
        return checkPluginInVoiceEngine(context, "ids");
    }

    public static boolean isAipluginPreferred(Context context) {
        return false;
    }

    /** Whether a network with these capabilities reaches the internet. */
    public static boolean a(NetworkCapabilities capabilities) {
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
