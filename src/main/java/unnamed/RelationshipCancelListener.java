package unnamed;

import android.content.DialogInterface;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;

/**
 * Cancel of the relationship picker on the personal-info page: the row being edited is let go,
 * as when its editor is cancelled (result 108).
 */
public final class RelationshipCancelListener implements DialogInterface.OnClickListener {
    public final PersonalInfoActivity activity;

    public RelationshipCancelListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.currentSectionKey = "";
    }
}
