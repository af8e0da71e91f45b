/*
 * A single Runnable type that carries a target object and a kind code, so that many small deferred
 * UI and service actions can be posted through one class. run switches on the kind, casts the
 * target to the type that case expects, and does one action. Examples are refreshing a background,
 * showing the keyboard, resizing list items, stopping a service, or handing off to static helpers.
 * A kind with no case, such as 1, falls through the switch and does nothing. A kind paired with
 * the wrong target type throws ClassCastException when run.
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

public final class DispatchRunnable6
implements Runnable
{
    /**
     * Chooses the case in run; it must match the runtime type of target.
     */
    public final int kind;

    /**
     * The object acted on; for kind 26 it is the toast text itself, for kind 24 a TextView.
     */
    public final Object target;

    public DispatchRunnable6( Object obj, int k )
    {
        this.kind = k;
        this.target = obj;
    }

    @Override
    public void run()
    {
        // Local copy, because kind 12 replaces it with the object held by the handler.
        Object target = this.target;
        // Nothing constructs kinds 2, 3, 11, 14, 16, 17 or 18.
        switch ( this.kind )
        {
            case 0:
                ( (ProfileDeviceManager)target ).notifyFilterChangedListener();
                break;
            // Looks up the detail background view and, only if this layout has one, sets the
            // drawable that UiUtils picks for this activity.
            case 4:
            {
                int defaultValue = ScheduleListActivity.DEFAULT_VALUE;
                int backgroundId = ViewIds.collection_detail_background;
                ScheduleListActivity activity = (ScheduleListActivity)target;
                HwImageView view = (com.hihonor.uikit.phone.hwimageview.widget.HwImageView)activity.findViewById( backgroundId );
                if ( view != null )
                {
                    view.setBackground( activity.getResources().getDrawable( UiUtils.getCollectionBackgroundResId( activity ) ) );
                }
                break;
            }
            // Acts only on the vertical-fold main display while a small window is floating or in
            // side-bar state: it marks the screen manager locked, then hides all small windows,
            // passing false.
            case 5:
            {
                ScreenModeListener listener = (ScreenModeListener)target;
                if ( ScreenManager.isVerticalFoldMainDisplay() )
                {
                    SmallWindowManager manager = SmallWindowManager.INSTANCE;
                    if ( manager.isFloatState() || manager.isSideBarState() )
                    {
                        listener.screenManager.isLocked = true;
                        manager.hideAllByUser( false );
                    }
                }
                break;
            }
            case 6:
                EndCallbackProvider.dispatchEndCallback( (EndCallbackProvider)target );
                break;
            case 7:
                ( (ScreenShotAnimationManager)target ).runStartAnimation();
                break;
            // The keyboard is requested only when the manager is available and some view inside
            // the search view holds focus; it is shown for that focused view with flags 0.
            case 8:
            {
                SearchActivity activity = (SearchActivity)target;
                InputMethodManager inputMethodManager = (InputMethodManager)activity.searchView.getContext().getSystemService( "input_method" );
                if ( inputMethodManager != null && activity.searchView.findFocus() != null )
                {
                    inputMethodManager.showSoftInput( activity.searchView.findFocus(), 0 );
                }
                break;
            }
            // Resets the query text to the empty string, passing false.
            case 9:
                ( (SearchActivity)target ).searchView.setQuery( "", false );
                break;
            case 10:
                SearchServiceConnection.releaseNow( (SearchServiceConnection)target );
                break;
            case 12:
                // Kind 12 first unwraps the handler to reach the activity, then hands its setting
                // rows to the adapter, which redraws the list.
                target = ( (MultiRoleHandler)target ).target;
                ( (SetGlobalMemorySwitchActivity)target ).adapter.setData( ( (SetGlobalMemorySwitchActivity)target ).settingItems );
                break;
            // An unmeasured list reports width 0, so 75% of the available window width is used
            // instead, e.g. 1080 becomes 810; notifyDataSetChanged then rebinds items with the new
            // width.
            case 13:
            {
                SetRecommendDetailFragment fragment = (SetRecommendDetailFragment)target;
                int width = fragment.listView.getMeasuredWidth();
                if ( width <= 0 )
                {
                    width = (int)( WindowWidthHelper.getInstance().getAvailableWidth( fragment.getActivity() ) * 0.75 );
                }
                fragment.adapter.itemWidth = width;
                fragment.adapter.notifyDataSetChanged();
                break;
            }
            case 15:
                IconTextAnimCreator.invokeEndCallback( (IconTextAnimCreator)target );
                break;
            case 19:
                ( (SideBarActivityNotifier)target ).sideBarManager.hideRootViewIfShowing();
                break;
            case 20:
                SpeechRecognizerMultiWrapper.handlePostedTask( (SpeechRecognizerMultiWrapper)target );
                break;
            // Kinds 20 to 23 each call the static handlePostedTask of the matching speech wrapper
            // class.
            case 21:
                SpeechRecognizerWrapper.handlePostedTask( (SpeechRecognizerWrapper)target );
                break;
            case 22:
                SpeechTranslationWrapper.handlePostedTask( (SpeechTranslationWrapper)target );
                break;
            case 23:
                SpeechWithDetectRecognizerWrapper.handlePostedTask( (SpeechWithDetectRecognizerWrapper)target );
                break;
            case 24:
                // The table rows' invalidator: setting the same text again redraws the table spans.
                ((TextView) target).setText(((TextView) target).getText());
                break;
            // onCancel is delivered only while timedOut is still false and a callback is set.
            case 25:
            {
                TimeoutResponseCallback callback = (TimeoutResponseCallback)target;
                if ( !callback.timedOut.get() && callback.callback != null )
                {
                    callback.callback.onCancel();
                }
                break;
            }
            // The application's base context is used, so the toast does not depend on any activity
            // being alive.
            case 26:
                Toast.makeText( CollectCenterApplication.baseInstance, (String)target, Toast.LENGTH_SHORT ).show();
                break;
            case 27:
                ( (TransparentActivity)target ).finish();
                break;
            // The hash code is appended straight after the text with no separator, e.g.
            // "...stopping service12345", and the service is then stopped.
            case 28:
            {
                int defaultFlags = VLMRequestService.DEFAULT_FLAGS;
                VLMRequestService service = (VLMRequestService)target;
                StringBuilder sb = new StringBuilder();
                sb.append( "Timeout reached, stopping service" );
                sb.append( service.hashCode() );
                Logger4.info( "VLMRequestService", sb.toString() );
                service.stopSelf();
                break;
            }
        }
    }
}
