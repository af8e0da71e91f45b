/*
 * Treats any click on the view it is attached to as a back press on the owning controller.
 */
package unnamed;

import android.view.View;

public class ClickDelegate implements View.OnClickListener
{
    public final AbsMainController owner;
    
    public ClickDelegate(final AbsMainController owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        this.owner.handleBackPressed();
    }
}
