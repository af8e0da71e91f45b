package unnamed;

// Kinds of CopyTextTask that were copies of library internals, moved here unchanged because they
// need the libraries' internal members, and nothing in the app builds a CopyTextTask of these
// kinds: the vision kit's image recommender call (kind 5), the search kit's data report (kind 6)
// and the AI search UI's loaded-image callback (kind 7). CopyTextTask keeps each case as a plain
// return. This file stays out of the build (see README).

import android.content.Context;
import android.widget.ImageView;
import com.hihonor.aiso.ui.databinding.ItemLocalAiUiBinding;
import com.hihonor.aiso.ui.localsearch.adapter.vh.LocalAiViewHolder;
import com.hihonor.aiso.ui.widget.shimmerview.ShimmerFrameLayout;
import com.hihonor.mcs.intelligence.visionkit.api.ImageRecommender;
import com.hihonor.mcs.intelligence.visionkit.data.processingservice.imagerecommender.CompositionConfig;
import com.hihonor.mcs.intelligence.visionkit.data.processingservice.imagerecommender.ImageFilterConfig;
import com.hihonor.mcs.intelligence.visionkit.data.processingservice.imagerecommender.RecommendAnalysisCallBack;
import com.hihonor.searchservice.tool.KitDataReportUtil;
import com.hihonor.smartsearch.dev.response.Response;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class CopyTextTaskLibraryCopies {
    public Object first; // CopyTextTask.first
    public Object second; // CopyTextTask.second
    public Object third; // CopyTextTask.third
    public Object fourth; // CopyTextTask.fourth
    public Object fifth; // CopyTextTask.fifth

    // (cases of CopyTextTask.run)
    public final void run(int kind) {
        switch (kind) {
            case 5: {
                Boolean flag = (Boolean) this.fifth;
                ImageFilterConfig filterConfig = (ImageFilterConfig) this.second;
                ImageRecommender.c((ImageRecommender) this.first, flag, filterConfig, (CompositionConfig) this.third,
                        (RecommendAnalysisCallBack) this.fourth);
                return;
            }
            case 6: {
                Response response = (Response) this.first;
                String value = (String) this.fifth;
                KitDataReportUtil.c((String) this.third, response, value, (String) this.second, (Context) this.fourth);
                return;
            }
            case 7: {
                ShimmerFrameLayout shimmer = (ShimmerFrameLayout) this.fifth;
                ItemLocalAiUiBinding binding = (ItemLocalAiUiBinding) this.second;
                LocalAiViewHolder.showLoadedImage((ImageView) this.first, shimmer, binding, (LocalAiViewHolder) this.third, (LocalAiItem) this.fourth);
                return;
            }
            default:
                return;
        }
    }
}
