/*
 * Each branch casts the shared target to the type it expects and runs one follow-up action: a
 * scheduled ripple animation, a calendar update whose result is posted back to the main thread, a
 * memory switch applied from the activity's saved state, a set record refresh followed by a
 * delayed maintenance task, a list scrolled to its top, or a privacy row shown again. The default
 * branch hands the target to DeferredTaskOwner.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.device.ProfileDeviceManager;
import com.hihonor.collectcenter.gesturecollect.animation.RippleAnimationManager;
import com.hihonor.collectcenter.gesturecollect.animation.ScreenShotAnimationManager;
import com.hihonor.collectcenter.manage.collection.ScheduleListActivity;
import com.hihonor.collectcenter.settings.SetGlobalMemorySwitchActivity;
import com.hihonor.collectcenter.summary.summaryutils.VLMRequestService;
import com.hihonor.collectcenter.view.fullscreen.SearchActivity;
import com.hihonor.collectcenter.view.fullscreen.TransparentActivity;
import com.hihonor.intelligent.voicekit.SpeechRecognizerMultiWrapper;
import com.hihonor.intelligent.voicekit.SpeechRecognizerWrapper;
import com.hihonor.intelligent.voicekit.SpeechTranslationWrapper;
import com.hihonor.intelligent.voicekit.SpeechWithDetectRecognizerWrapper;
import com.hihonor.searchservice.kit.SearchServiceConnection;
import com.hihonor.uikit.hwimageview.widget.HwImageView;

// Not in the build: the DispatchRunnable6 cases (kinds 2, 3, 11, 14, 16, 17 and the default) that nothing
// constructs, moved aside unchanged (verified with grep: only kinds 1, 4, 5, 8-10, 12, 13, 15, 19, 27 and 28
// are constructed).
final class DispatchRunnable6Unreached {
    public final void run() {
        switch (0) {
            case 2:
                RippleAnimationManager.runScheduledAnimation( (RippleAnimationManager)target );
                break;
            case 3:
            {
                // The calendar state is written first; CallRunnable, which gets the same delegate,
                // is only then posted to the main looper, so it runs on the main thread after the
                // update has returned.
                AddScheduleDelegate delegate = (AddScheduleDelegate)target;
                Context context = delegate.host.getContext();
                String s = delegate.host.getScheduleId();
                CalendarUtils.updateCalendarState( context, delegate.host.getScheduleInfo(), s );
                new Handler( Looper.getMainLooper() ).post( new CallRunnable( delegate ) );
                break;
            }
            case 11:
                ( (MemorySwitchListener)target ).activity.switchPresenter.applySwitch( ( (MemorySwitchListener)target ).activity.switchState );
                break;
            case 14:
                SetRecommendDetailFragment.updateSetRecord( ( (DetailRefreshCallback)target ).fragment );
                // The maintenance task is posted with a 500 ms delay, so it runs on the main
                // looper after the set record update above.
                new Handler( Looper.getMainLooper() ).postDelayed( new MaintenanceTask( 9 ), 500L );
                break;
            // Smooth scrolling to position 0 brings the recycler view back to its first item.
            case 16:
                ( (RelevantMemoryOwner)target ).this$0.recyclerView.smoothScrollToPosition( 0 );
                break;
            // The adapter's privacy flag is set to 0, then item 0 is marked changed so the adapter
            // binds that row again and shows the new value.
            case 17:
                ( (ShowMainListFragment)target ).adapter.privacyVisibility = 0;
                ( (ShowMainListFragment)target ).adapter.notifyItemChanged( 0 );
                break;
            default:
                // Any other kind leaves the handling to DeferredTaskOwner.handlePostedTask.
                DeferredTaskOwner.handlePostedTask( (DeferredTaskOwner)target );
                break;
        }
    }
}
