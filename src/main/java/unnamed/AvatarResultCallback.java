package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;

/**
 * Avatar results of the personal-info page. Kind 0 is a picked image, whose URI comes back in the
 * data; kind 1 is a camera shot, written to the page's cameraImageUri. Cancelled results change
 * nothing.
 */
public final class AvatarResultCallback implements ActivityResultCallback<ActivityResult> {
    public final PersonalInfoActivity activity;
    public final int kind;

    public AvatarResultCallback(PersonalInfoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // -1 is RESULT_OK.
        if (result == null || result.getResultCode() != -1) {
            return;
        }
        Uri uri = kind == 1 ? activity.cameraImageUri
                : result.getData() == null ? null : result.getData().getData();
        if (uri != null) {
            activity.updateAvatar(uri);
        }
    }
}
