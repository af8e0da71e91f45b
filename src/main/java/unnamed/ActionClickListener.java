package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.hihonor.collectcenter.manage.collection.CollectionListActivity;

/**
 * 多用途点击监听
 * 日历选择器切换、偏好项点击、打开收藏列表
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * target must match kind: 0 an l, 1 a Preference, any other value a FragmentActivity. A
     * mismatch throws ClassCastException on click.
     */
    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                com.google.android.material.datepicker.l calendar = (com.google.android.material.datepicker.l) target;
                int i = calendar.i;
                // Swaps i between 1 and 2 via p. Any other value is left alone.
                if (i == 2) {
                    calendar.p(1);
                    return;
                } else {
                    if (i == 1) {
                        calendar.p(2);
                        return;
                    }
                    return;
                }
            case 1:
                Preference preference = (Preference) target;
                preference.performClick(v);
                return;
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
