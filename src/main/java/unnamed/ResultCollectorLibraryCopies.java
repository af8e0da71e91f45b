package unnamed;

// Pieces of library internals that were copied into ResultCollector: the list-building lambdas of
// the vision kit SDK (command eraser, face detector, image enhancer, wallpaper features) and of the
// unified access service's JSON reader (types 1 to 8 and 13). Only the SDKs' own code made a
// collector with these types; the app makes types 12 and 14. This file stays out of the build
// (see README).

import android.os.Bundle;

import com.google.gson.JsonElement;
import com.hihonor.intellianalytics.unifiedaccess.IntelligentAccessService;
import com.hihonor.mcs.intelligence.visionkit.api.CommandEraserCloud;
import com.hihonor.mcs.intelligence.visionkit.api.CommandEraserDetector;
import com.hihonor.mcs.intelligence.visionkit.api.FaceDetector;
import com.hihonor.mcs.intelligence.visionkit.api.ImageEnhancer;
import com.hihonor.mcs.intelligence.visionkit.data.face.Face;
import com.hihonor.mcs.intelligence.visionkit.data.imageeraser.commanderaser.CommandEraserInputParam;
import com.hihonor.mcs.intelligence.visionkit.data.imageeraser.commanderaser.MainCharacterRect;
import com.hihonor.mcs.intelligence.visionkit.data.processingservice.imagerecommender.WallpaperFeatures;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class ResultCollectorLibraryCopies {
    public int type; // ResultCollector.type
    public ArrayList results; // ResultCollector.results

    // (cases 1 to 8 and 13 of ResultCollector.accept)
    public final void accept(Object obj) {
        switch (this.type) {
            case 1:
                CommandEraserCloud.c(this.results, (Bundle) obj);
                return;
            case 2:
                CommandEraserDetector.d(this.results, (Bundle) obj);
                return;
            case 3:
                CommandEraserInputParam.b(this.results, (MainCharacterRect) obj);
                return;
            case 4:
                CommandEraserInputParam.a(this.results, (Bundle) obj);
                return;
            case 5:
                FaceDetector.d(this.results, (Face) obj);
                return;
            case 6:
                FaceDetector.c((String) obj, this.results);
                return;
            case 7:
                ImageEnhancer.c((String) obj, this.results);
                return;
            case 8:
                IntelligentAccessService.e((JsonElement) obj, this.results);
                return;
            case 13:
                WallpaperFeatures.b(this.results, (List) obj);
                return;
            default:
                return;
        }
    }
}
