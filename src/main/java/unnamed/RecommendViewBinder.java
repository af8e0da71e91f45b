package unnamed;

import android.content.Intent;

import com.hihonor.collectcenter.settings.CollectScenesSettings;

/**
 * Makes the recommendation row of the handwriting scene open the stylus app's handwriting
 * introduction page. CollectScenesSettings shows the row only when that page can be resolved.
 */
public final class RecommendViewBinder {
    public final CollectScenesSettings activity;

    public RecommendViewBinder(CollectScenesSettings activity) {
        this.activity = activity;
        activity.recommendView.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setAction("com.hihonor.stylus.action.HANDWRITING_INTRODUCE_PAGE");
            CollectCenterUtils.startActivitySafely(activity, intent, false);
        });
    }
}
