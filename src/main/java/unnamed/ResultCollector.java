package unnamed;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.hihonor.collectcenter.collect.webcollect.bean.ImageBean;
import com.hihonor.collectcenter.db.WebCollectionProvider;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.LineInfo;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.WordInfo;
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
import java.util.function.Consumer;

/**
 * One Consumer serves many call sites. The type code picks what each accepted element is cast to
 * and how it enters results; an element of another class throws ClassCastException.
 */
public final class ResultCollector implements Consumer {
    public final int type;
    public final ArrayList results;

    public ResultCollector(int i, ArrayList arrayList) {
        this.type = i;
        this.results = arrayList;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i;
        // Cases 0, 11 and 12 add the element unchanged. The others pass results and the element to
        // a static helper, and the argument order differs between cases.
        switch (this.type) {
            case 0:
                this.results.add((AppInfo2) obj);
                return;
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
            case 9:
                LineInfo.addPointCopy(this.results, (Point) obj);
                return;
            case 10:
                LineInfo.addWordCopy(this.results, (WordInfo) obj);
                return;
            case 11:
                this.results.add((SearchCondition) obj);
                return;
            case 12:
                this.results.add((WorkSpaceItemEntityMini) obj);
                return;
            case 13:
                WallpaperFeatures.b(this.results, (List) obj);
                return;
            // Any type not listed above reads the element as an ImageBean and keeps only its URL.
            // A null or empty URL adds nothing.
            default:
                ImageBean imageBean = (ImageBean) obj;
                i = WebCollectionProvider.COLLECT_URI_CODE;
                String url = imageBean.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    this.results.add(url);
                    return;
                }
                return;
        }
    }
}
