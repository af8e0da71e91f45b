package unnamed;

import android.Manifest;
import android.view.View;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;

import java.util.Optional;

/**
 * An entry of the personal-info page's dialogs, chosen by kind: 0 is the relationship picker's
 * "custom" entry (opens the text editor), 1 the avatar's camera and 2 its gallery, each asked for
 * its permission first (the page's request codes 1002 and 1003 go on once it is granted). The
 * dialog closes.
 */
public final class PersonalInfoOptionListener implements View.OnClickListener {
    public final PersonalInfoActivity activity;
    public final Optional dialog;
    public final int kind;

    public PersonalInfoOptionListener(PersonalInfoActivity activity, Optional dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PersonalInfoActivity.dispatchRelationshipClick(activity, dialog);
                return;
            case 1:
                activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1002);
                break;
            default:
                activity.requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1003);
                break;
        }
        dialog.ifPresent(new DismissConsumer(10));
    }
}
