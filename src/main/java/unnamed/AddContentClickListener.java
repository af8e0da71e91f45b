package unnamed;

import android.content.Intent;
import android.view.View;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;
import com.hihonor.collectcenter.view.common.DialogActivityUtils;

/**
 * A tap on one stored value (phone or email) under an add card of the base info section: opens
 * the edit dialog (request 6) with that value and its property, so the result updates it.
 */
public final class AddContentClickListener implements View.OnClickListener {
    public final PersonalInfoAdapter adapter;
    public final ParamSpec section;
    public final int cardIndex;
    public final int contentIndex;

    public AddContentClickListener(PersonalInfoAdapter adapter, ParamSpec section, int cardIndex, int contentIndex) {
        this.adapter = adapter;
        this.section = section;
        this.cardIndex = cardIndex;
        this.contentIndex = contentIndex;
    }

    @Override
    public void onClick(View view) {
        if (ByteUtils.isDoubleClick() || adapter.listener == null) {
            return;
        }
        PersonalInfoActivity activity = (PersonalInfoActivity) adapter.listener;
        AddCardItem card = (AddCardItem) section.extras.get(cardIndex);
        Intent intent = new Intent();
        intent.setClassName(activity.getPackageName(), DialogActivityUtils.class.getName());
        intent.putExtra("requestCode", 6);
        intent.putExtra("edit_content_title", card.title);
        intent.putExtra("edit_content_content", card.values.get(contentIndex));
        // The five lists of a card grow together, so one index names one stored property.
        if (contentIndex < card.ids.size()) {
            intent.putExtra("extra_property_id", card.ids.get(contentIndex));
            intent.putExtra("extra_property_udid", card.udids.get(contentIndex));
            intent.putExtra("extra_property_key", card.keys.get(contentIndex));
            intent.putExtra("extra_property_value", card.rawValues.get(contentIndex));
        }
        activity.currentSectionKey = section.name;
        activity.currentItemIndex = cardIndex;
        activity.editTitle = card.title;
        CollectCenterUtils.startActivityForResultPlain(activity, intent, 6);
    }
}
