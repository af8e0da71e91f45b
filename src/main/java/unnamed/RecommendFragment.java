package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.io.Serializable;

/**
 * Recommend tab of the preview pagers (log tag "RecommendItemsFragment"). It loads the item of
 * exportData's uuid off the main thread, then shows the schedule view when the item holds a
 * schedule attachment (type 105) and the summary view otherwise, and reports the page height.
 */
public class RecommendFragment extends HeightAwareFragment {
    public View contentView;
    public View scheduleView;
    public View summaryView;
    public int position;
    public ExportData exportData = null;
    public Context appContext;
    public WorkSpaceItemEntity currentItem;
    /** Fades the schedule view in when it is shown. */
    public Animator scheduleController;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LiveDataResultCallback<Object> scheduleGeneratedObserver = value -> new FragmentAction(this, 3).run();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.appContext = requireContext().getApplicationContext();
        if (getArguments() != null) {
            Serializable serializable = getArguments().getSerializable("exportData");
            this.position = getArguments().getInt("position");
            if (serializable instanceof ExportData) {
                this.exportData = (ExportData) serializable;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Logger4.info("RecommendItemsFragment", "onCreateView");
        this.contentView = layoutInflater.inflate(LayoutIds.preview_url_recommenditems_fragment_layout, viewGroup, false);
        this.summaryView = this.contentView.findViewById(ViewIds.preview_url_recommendation_layout);
        this.scheduleView = this.contentView.findViewById(ViewIds.url_schedule_content_layout);
        this.scheduleController = ObjectAnimator.ofFloat(this.scheduleView, View.ALPHA, 0f, 1f);
        return this.contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TaskExecutor.getInstance().execute(new FragmentAction(this, 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        onHeightChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.get("event_schedule_generated").unregister(this.scheduleGeneratedObserver);
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onHeightChanged() {
        refreshState();
    }

    /** Runs off the main thread: picks the schedule or the summary view for currentItem. */
    public void updateFragment() {
        WorkSpaceItemEntity item = this.currentItem;
        if (item == null) {
            return;
        }
        AttachmentDaoImpl attachmentDao = (AttachmentDaoImpl) AppDatabase.getInstance(this.appContext).getDao1();
        boolean hasSchedule = !TextUtils.isEmpty(attachmentDao.getData1ByParentAndType(105, item.item_uuid));
        this.handler.post(new FragmentAction(this, hasSchedule ? 4 : 2));
    }

    /** Measures after the next layout pass and reports the height of this page. */
    public void refreshState() {
        if (this.contentView != null) {
            this.contentView.post(new FragmentAction(this, 0));
        }
    }

    public void scrollByOffset(int offset) {
        if (this.contentView != null) {
            this.contentView.scrollBy(0, offset);
        }
    }
}
