package unnamed;

import com.hihonor.collectcenter.view.common.CollectionPermitActivity;

/**
 * Link of the collection permit text that opens the privacy statement (page 2 of startPrivacyPage).
 */
public final class ThirdLinkAction implements Runnable {
    public final CollectionPermitActivity activity;

    public ThirdLinkAction(CollectionPermitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CollectionPermitActivity.startPrivacyPage(this.activity, 2);
    }
}
