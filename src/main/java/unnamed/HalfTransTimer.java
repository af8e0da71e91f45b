package unnamed;

import android.os.CountDownTimer;

/**
 * Counts down while the side bar sits idle; at the end the capsule turns half transparent.
 * SmallCollectController restarts it (cancel, then start) whenever the bar is shown or touched.
 */
public final class HalfTransTimer extends CountDownTimer {
    private static final long HALF_TRANS_DELAY_MS = 5000L;

    public final SmallCollectController owner;

    public HalfTransTimer(SmallCollectController owner) {
        super(HALF_TRANS_DELAY_MS, HALF_TRANS_DELAY_MS);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        owner.enterHalfTransState();
    }
}
