/*
 * Consumer that gathers items into a shared list, with the type code given at construction
 * deciding how each item is cast and stored. Codes 0, 11 and 12 add the item itself, while 9 and
 * 10 pass the list and item to LineInfo helpers. Any other code reads an ImageBean and keeps its
 * URL.
 */
package unnamed;

import android.graphics.Point;
import android.text.TextUtils;

import com.hihonor.collectcenter.collect.webcollect.bean.ImageBean;
import com.hihonor.collectcenter.db.WebCollectionProvider;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.LineInfo;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.WordInfo;

import java.util.ArrayList;
import java.util.function.Consumer;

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
        // An item whose class does not match the code makes the cast throw ClassCastException.
        switch (this.type) {
            case 0:
                this.results.add((AutoCollectAppInfo) obj);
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
            default:
                ImageBean imageBean = (ImageBean) obj;
                i = WebCollectionProvider.COLLECT_URI_CODE;
                String url = imageBean.getUrl();
                // Null and empty URLs are skipped, so for this code the list only gains non-empty
                // strings.
                if (!TextUtils.isEmpty(url)) {
                    this.results.add(url);
                    return;
                }
                return;
        }
    }
}
