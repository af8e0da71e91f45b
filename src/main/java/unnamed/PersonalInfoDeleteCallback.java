/*
 * Confirms deletion of one stored value: after the dialog is dismissed, the card is looked up by
 * cardIndex in section.extras and the value's udid by contentIndex in that card's udids. The
 * property is deleted by that udid, and the activity's view model then reloads.
 */
package unnamed;

import android.content.DialogInterface;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;

/**
 * The confirm button of the delete dialog for one stored value under an add card: deletes that
 * property and reloads the properties.
 */
public final class PersonalInfoDeleteCallback implements DialogInterface.OnClickListener {
    public final PersonalInfoAdapter adapter;
    public final ParamSpec section;
    public final int cardIndex;
    public final int contentIndex;

    public PersonalInfoDeleteCallback(PersonalInfoAdapter adapter, ParamSpec section, int cardIndex, int contentIndex) {
        this.adapter = adapter;
        this.section = section;
        this.cardIndex = cardIndex;
        this.contentIndex = contentIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so it closes even when nothing is deleted.
        dialog.dismiss();
        // cardIndex must be a valid index into section.extras, since only contentIndex is checked
        // below.
        AddCardItem card = (AddCardItem) section.extras.get(cardIndex);
        // An index past the card's udids, or a detached adapter, ends here with nothing deleted.
        if (contentIndex >= card.udids.size() || adapter.listener == null) {
            return;
        }
        PersonalInfoUserViewModel.deletePersonalInfo(card.udids.get(contentIndex));
        ((PersonalInfoActivity) adapter.listener).viewModel.refreshProperties();
    }
}
