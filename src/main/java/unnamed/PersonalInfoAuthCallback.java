package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;

/**
 * Face verification before the personal-info collection opens from the collection row
 * (MultiRoleHandler): a passed check opens the personal-info screen from activity, a failed one
 * does nothing.
 */
public final class PersonalInfoAuthCallback implements AuthResultCallback {
    public FragmentActivity activity;

    @Override
    public void onSuccess() {
        Intent intent = new Intent();
        intent.setClass(activity, PersonalInfoActivity.class);
        CollectCenterUtils.startActivitySafely(activity, intent, false);
    }

    @Override
    public void onFail(int errorCode) {
    }
}
