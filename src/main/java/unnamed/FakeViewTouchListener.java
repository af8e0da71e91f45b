package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.hihonor.collectcenter.view.main.FakeMainViewActivity;

/**
 * Touch listener of the 1x1 transition window of FakeMainViewActivity: a touch that reaches the
 * window ends the activity, so it never holds the screen.
 */
public final class FakeViewTouchListener implements View.OnTouchListener {
    public final FakeMainViewActivity activity;

    public FakeViewTouchListener(FakeMainViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Logger4.info("FakeMainViewActivity", "onTouch action = " + event.getAction());
        CollectCenterUtils.finishSafely(activity, "FakeMainViewActivity");
        return true;
    }
}
