package unnamed;

import android.content.Context;
import android.view.View;

import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * The name and rule inputs of the collection sheet, with their counters, and the fragment's
 * callback that the confirm click (ActionClickListener3 action 11) reports to.
 */
public final class InputNameAndSetHelper {
    public Context context;
    public View rootView;
    public CollectionCreateFragment.EditCallback listener;
    public HwEditText nameEditText;
    public HwEditText ruleEditText;
    public HwTextView nameNumText;
    public HwTextView ruleNumText;

    /** Set once the keyboard has been shown, so it is shown at most once. */
    public boolean isShowedSoft;
}
