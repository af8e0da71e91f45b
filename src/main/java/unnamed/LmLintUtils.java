/*
 * Observes an avatar view's adapter; each change notice passes the view's current adapter back to
 * its own setAdapter, reusing that setup path instead of a separate refresh.
 */
package unnamed;

import android.database.DataSetObserver;

import com.hihonor.collectcenter.xframe.ui.view.UserAvatarFlowView;

/**
 * Rebuilds a UserAvatarFlowView's avatars when its adapter's data changes.
 */
public final class LmLintUtils extends DataSetObserver {
    public final UserAvatarFlowView view;

    public LmLintUtils(UserAvatarFlowView view) {
        this.view = view;
    }

    @Override
    public final void onChanged() {
        this.view.setAdapter(this.view.adapter);
    }
}
