package unnamed;

// Not in the build (see README): kind 4 of CollectionDetailRunnable (refreshContent), moved here
// unchanged because nothing builds a CollectionDetailRunnable of that kind.

import android.app.ActionBar;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.manage.collection.CollectionDetailActivity;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import java.util.ArrayList;

final class CollectionDetailRunnableUnreached {
    CollectionDetailActivity activity;
    int action;

    void run() {
        switch (action) {
            case 4:
                activity.refreshContent();
                break;
        }
    }
}
