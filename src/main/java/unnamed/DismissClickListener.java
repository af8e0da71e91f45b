/*
 * Dismisses the adapter's bubblePop on click. The field is read at click time, so whichever popup
 * it then holds is the one closed.
 */
package unnamed;

import android.view.View;

public class DismissClickListener
        implements android.view.View.OnClickListener {
 
    public final CollectSettingAdapter owner;
    
    public DismissClickListener(CollectSettingAdapter adaptercolletionsettings) {
        owner = adaptercolletionsettings;
    }

    @Override
    public final void onClick(View view) {
        owner.bubblePop.dismiss();
    }
}
