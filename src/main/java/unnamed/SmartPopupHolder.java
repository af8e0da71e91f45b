package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.view.common.SmartTextView;

/**
 * The action popup of a recognized link in a SmartTextView: the window, the text view and the
 * link it was opened for. Each action label in it clicks through ActionClickListener3 action 25.
 */
public final class SmartPopupHolder {
    public PopupWindow popupWindow;
    public SmartTextView linkTarget;
    public LinkInfo linkInfo;

    /**
     * The labels offered for a link type, in the order shown: the ones that ActionClickListener3
     * action 25 acts on for that type. An unknown type has none.
     */
    public static int[] actionLabels(String type) {
        if (type == null) {
            return new int[0];
        }
        switch (type) {
            case "phoneNum":
                return new int[]{R.string.smart_textview_popup_call_tmp, R.string.smart_textview_popup_send_message_tmp,
                        R.string.smart_textview_popup_add_to_contacts_tmp, R.string.smart_textview_popup_add_note_tmp, R.string.copy};
            case "url":
                return new int[]{R.string.smart_textview_popup_open_in_browser_tmp, R.string.smart_textview_popup_add_to_bookmark_tmp,
                        R.string.smart_textview_popup_add_note_tmp, R.string.copy, R.string.share};
            case "idNo":
                return new int[]{R.string.smart_textview_popup_add_note_tmp, R.string.copy, R.string.share};
            case "time":
                return new int[]{R.string.add_schedule, R.string.add_tasks};
            case "email":
                return new int[]{R.string.smart_textview_popup_end_email_tmp, R.string.copy, R.string.share};
            case "expressNo":
                return new int[]{R.string.smart_textview_popup_check_delivery_tmp, R.string.smart_textview_popup_trace_delivery_tmp,
                        R.string.smart_textview_popup_add_note_tmp, R.string.copy, R.string.share};
            case "flightNo":
                return new int[]{R.string.smart_textview_popup_check_flights_tmp, R.string.smart_textview_popup_add_note_tmp,
                        R.string.copy, R.string.share};
            case "location":
                return new int[]{R.string.smart_textview_popup_open_in_map_tmp, R.string.smart_textview_popup_navigate_to_tmp,
                        R.string.smart_textview_popup_add_note_tmp, R.string.copy, R.string.share};
            default:
                return new int[0];
        }
    }

    /**
     * Opens the popup of link below the text view (the link span's click). Nothing opens for a
     * type without actions.
     */
    public static void show(SmartTextView view, LinkInfo link) {
        int[] labels = actionLabels(link.type);
        if (labels.length == 0) {
            return;
        }
        Context context = view.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout row = (LinearLayout) inflater.inflate(LayoutIds.smart_view_popup, null);
        SmartPopupHolder holder = new SmartPopupHolder();
        holder.linkTarget = view;
        holder.linkInfo = link;
        for (int label : labels) {
            TextView item = (TextView) inflater.inflate(LayoutIds.smart_text_view_popup_item, row, false);
            String text = context.getString(label);
            item.setText(text);
            item.setOnClickListener(new ActionClickListener3(25, holder, text));
            row.addView(item);
        }
        holder.popupWindow = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        holder.popupWindow.setOutsideTouchable(true);
        holder.popupWindow.showAsDropDown(view);
    }
}
