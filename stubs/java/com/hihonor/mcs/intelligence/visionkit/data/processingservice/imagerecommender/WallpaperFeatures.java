// Stand-in for the vision kit's wallpaper features (outside code, no registry serves it): holds the
// features Bundle of one image; the two static steps are the ones the app's dispatchers call.
package com.hihonor.mcs.intelligence.visionkit.data.processingservice.imagerecommender;

import android.os.Bundle;

import java.util.List;

public class WallpaperFeatures {
    private Bundle features;

    public static void applyBundle(WallpaperFeatures target, Bundle bundle) {
        target.features = bundle;
    }

    public static void b(List<Object> results, List<?> values) {
        results.addAll(values);
    }
}
