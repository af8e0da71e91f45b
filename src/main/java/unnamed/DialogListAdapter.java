/*
 * Supplies a dialog's single-choice list with three fixed rows. Each getView call reads the two
 * system motion settings again through selectedPosition, so when the rows are bound again after a
 * setting changes, the check mark moves without any selection state stored here.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * The rows of the three-finger gesture dialog: collect, screenshot, off. The row that the two
 * motion settings select is checked (collect wins over screenshot; both count as on when unset).
 */
public final class DialogListAdapter extends BaseAdapter {
    public static final int[] TITLES = {StringResources2.app_name, StringResources2.screenshots, StringResources2.close};

    public final Context context;

    public DialogListAdapter(Context context) {
        this.context = context;
    }

    public static int selectedPosition(Context context) {
        if (Settings.System.getInt(context.getContentResolver(), "motion_triple_finger_collection", 1) == 1) {
            return 0;
        }
        // Reached only when the collect setting is not 1. A shot value of 1 (or unset) gives row
        // 1, and any other value gives row 2. For example, collect 0 and shot 0 check "off".
        return Settings.System.getInt(context.getContentResolver(), "motion_triple_finger_shot", 1) == 1 ? 1 : 2;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Object getItem(int position) {
        // position must lie in 0..2, or the array index throws.
        return this.context.getString(TITLES[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when given. Otherwise the platform single-choice layout is
        // inflated, which supplies the text1 CheckedTextView looked up below.
        View view = convertView != null ? convertView : LayoutInflater.from(this.context)
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        CheckedTextView textView = view.findViewById(android.R.id.text1);
        textView.setText(TITLES[position]);
        textView.setChecked(position == selectedPosition(this.context));
        return view;
    }
}
