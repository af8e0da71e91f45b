/*
 * Dispatches a deferred action by number: run reads action, casts target to the type that action
 * expects and hands it to one static helper, except action 9, which resets fields itself. Actions
 * outside the listed cases fall through the switch and return without effect. target and action
 * must both be set before run, and a target of the wrong type fails at its cast with a
 * ClassCastException.
 */
package unnamed;

// Not in the build (see README): kinds 1, 2, 9, 14, 15, 16, 18, 21 and 23 of DeferredTaskRunner,
// moved here unchanged because nothing builds a DeferredTaskRunner of these kinds.

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.view.View;
import android.widget.EditText;
import androidx.activity.ComponentActivity;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import com.hihonor.aiso.ui.localsearch.adapter.vh.FileViewHolder;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.configmanager.ConfigManager;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.xframe.ui.behavior.CustomAppBarBehavior;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;
import com.tencent.cos.xml.CosTrackSonarService;
import java.nio.MappedByteBuffer;
import java.util.Iterator;
import java.util.function.Consumer;

/**
 * Pairs one target object with the action number that decides how run treats it; nothing here
 * checks that the two agree.
 */
final class DeferredTaskRunnerUnreached {
    Object target;
    int action;

    /**
     * Each case returns right after its work, so at most one case runs per call and no action
     * chains into another.
     */
    void run() {
        switch (this.action) {
            case 1:
                TaskHelper.execute((TaskHelper) this.target);
                return;
            case 2:
                ConfigManager.runLoadConfig((ConfigManager) this.target);
                return;
            case 9:
                // The target is not the client itself: the client is read from the StreamReader's
                // andThen field, which must hold a DeviceManagerClient or the cast throws. Its
                // rogueWork then becomes null and its state 0.
                DeviceManagerClient deviceManagerClient = (DeviceManagerClient) ((StreamReader) this.target).andThen;
                deviceManagerClient.rogueWork = null;
                deviceManagerClient.state = 0;
                return;
            case 14:
                IconTextAnimCreator.runEndCallback((IconTextAnimCreator) this.target);
                return;
            case 15:
                BasicAnimCreator4.runEndCallback((BasicAnimCreator4) this.target);
                return;
            case 16:
                BasicAnimCreator5.runEndCallback((BasicAnimCreator5) this.target);
                return;
            case 18:
                ClickGate clickGate = (ClickGate) this.target;
                // The popup state is read once. updatePopupState runs before the field is
                // assigned, so it can still see the previous popupShowing value.
                boolean isPopupShowing = clickGate.view.isPopupShowing();
                clickGate.updatePopupState(isPopupShowing);
                clickGate.popupShowing = isPopupShowing;
                return;
            case 21:
                HelperTask.run((HelperTask) this.target);
                return;
            case 23:
                FileViewHolder.setChildViewHeight((FileViewHolder) this.target);
                return;
        }
    }
}
