package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The float ball's view, which HotAreaView can be handed.
 */
public class FloatBallView extends View {
    public FloatBallView(Context context) {
        super(context);
    }
}
