/*
 * Click listener that ignores both its adapter argument and every click.
 */
package unnamed;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener{

    public NoOpClickListener(MoveTargetAdapter moveTargetAdapter) {
    }

    @Override
    public final void onClick(View view) {
    }
}
