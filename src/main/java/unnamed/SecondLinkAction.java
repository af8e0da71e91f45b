package unnamed;

import com.hihonor.collectcenter.view.common.CollectionPermitActivity;

/**
 * Link of the collection permit text that opens the permission description (page 1 of startPrivacyPage).
 */
public final class SecondLinkAction implements Runnable {
    public final CollectionPermitActivity activity;

    public SecondLinkAction(CollectionPermitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CollectionPermitActivity.startPrivacyPage(this.activity, 1);
    }
}
