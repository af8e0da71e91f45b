package unnamed;

import android.view.View;

import com.hihonor.collectcenter.view.common.CollectionPermitActivity;

/**
 * The app description on the collection permit screen: opens the page of the expanded services
 * (the fourth page of startPrivacyPage).
 */
public final class AppDescClickListener implements View.OnClickListener {
    public final CollectionPermitActivity activity;

    public AppDescClickListener(CollectionPermitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CollectionPermitActivity.startPrivacyPage(this.activity, 3);
    }
}
