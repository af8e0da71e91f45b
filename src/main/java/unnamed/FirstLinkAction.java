package unnamed;

import com.hihonor.collectcenter.view.common.CollectionPermitActivity;

/**
 * Link of the collection permit text that opens the user agreement (page 0 of startPrivacyPage).
 */
public final class FirstLinkAction implements Runnable {
    public final CollectionPermitActivity activity;

    public FirstLinkAction(CollectionPermitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CollectionPermitActivity.startPrivacyPage(this.activity, 0);
    }
}
