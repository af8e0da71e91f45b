package unnamed;

import android.content.DialogInterface;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;

/**
 * Cancel of the avatar picture dialog on the personal-info page: the row being edited is let go,
 * as when its editor is cancelled (result 108).
 */
public final class SelectPictureCancelListener implements DialogInterface.OnClickListener {
    public final PersonalInfoActivity activity;

    public SelectPictureCancelListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.currentSectionKey = "";
    }
}
