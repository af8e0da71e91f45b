package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.collectcenter.manage.collection.CollectionListActivity;

/**
 * 多用途点击监听
 * 日历选择器切换、偏好项点击、打开收藏列表
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * target must be a FragmentActivity, else the click throws ClassCastException. Kinds 0 and
     * 1 (library internals that the app never builds) stand aside, out of the build.
     */
    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            default:
                Intent intent = new Intent();
                FragmentActivity activity = (FragmentActivity) target;
                intent.setClass(activity, CollectionListActivity.class);
                CollectCenterUtils.startActivitySafely(activity, intent, false);
                // Reported whatever startActivitySafely does.
                DataReportUtils.reportClickAction(8);
                return;
        }
    }
}
