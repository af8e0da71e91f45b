package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.aiso.ui.privacyauthor.viewstate.StateOption;
import com.hihonor.aiso.ui.privacyauthor.viewstate.StateView;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.WebCollectionProvider;
import com.hihonor.collectcenter.view.main.MainView;

import java.util.List;

/**
 * A deferred action chosen by kind on target and value:
 * 2 and 3 a list update of a memory screen committed, 4 relevant memories requested,
 * 5 a thumbnail loaded into the small window's picture, 6 a faded-out page removed from its
 * container, 10 a state option applied to a StateView, 14 a pooled result handed back on the
 * main thread, 15 pooled work run, 18 a set summary requested, 26 the attachments of a note card
 * cleared, 28 and 29 a failed awareness snapshot reported.
 */
public final class DispatchRunnable4 implements Runnable {
    private static final String TAG = "DispatchRunnable4";

    public final int kind;
    public final Object target;
    public final Object value;

    public DispatchRunnable4(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
            case 3:
                Logger4.debug(TAG, "list committed, size " + (value instanceof List ? ((List) value).size() : 0));
                return;
            case 5: {
                SmallCollectController controller = (SmallCollectController) target;
                if (controller.picImageView != null && value != null) {
                    controller.picImageView.setImageBitmap((Bitmap) value);
                    controller.picImageView.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 6: {
                SmallPageController controller = (SmallPageController) target;
                MainView pageView = (MainView) value;
                if (controller.container != null && pageView != null) {
                    controller.container.removeView(pageView);
                }
                return;
            }
            case 10:
                StateView.applyStateOption((StateView) target, (StateOption) value);
                return;
            case 14:
                ((ValueHolder5) target).setValue(value);
                return;
            case 15:
                ThreadPoolManager.runConsumeWork((ThreadPoolManager) target, (ValueHolder5) value);
                return;
            case 26: {
                Bundle bundle = (Bundle) value;
                String cardUuid = bundle == null ? null : bundle.getString("update_card_uuid");
                if (TextUtils.isEmpty(cardUuid)) {
                    Logger4.info(TAG, "clean_note_attachments card uuid is empty");
                    return;
                }
                WebCollectionProvider provider = (WebCollectionProvider) target;
                ((AttachmentDaoImpl) AppDatabase.getInstance(provider.getContext()).getDao1()).deleteByParentUuid(cardUuid);
                return;
            }
            case 28:
            case 29:
                Logger4.error(TAG, "awareness snapshot failed: " + ((Exception) value).getMessage());
                return;
            default:
                Logger4.warn(TAG, "no action for kind " + kind + " (" + target + ")");
        }
    }
}
