/*
 * Ends the MoveMainActivity it was created with whenever the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.hihonor.collectcenter.manage.move.MoveMainActivity;

public class FinishClickListener implements View.OnClickListener {

        public final MoveMainActivity activity;

        public FinishClickListener(MoveMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            activity.finish();
        }
}
