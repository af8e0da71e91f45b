/*
 * Shows one saved item's text and audio waveform as a pager page and reports the page's height.
 * onCreate reads the item and the page position from the arguments. onViewCreated looks the item
 * up by uuid on a background executor and posts it to the main-thread handler, where showEntity
 * fills the views. Each fill and each resume reports the measured height, keyed by position.
 * onDestroyView releases the player, clears rootView and drops pending posts, so a late lookup
 * result is ignored.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.collectcenter.business.aikeymemory.view.AudioPlayerView;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.io.Serializable;

/**
 * Original tab of a voice note (item type 18, "随口记") in the preview pager: its recognized text
 * and its audio player with the waveform, as the list card binds them (CasualNoteViewHolder).
 */
public class AikeyMemoryPreviewFragment extends HeightAwareFragment {
    public View rootView;
    public HwTextView contentTextView;
    public AudioPlayerView audioPlayerView;
    /**
     * Stays null when the argument is missing or is not an ExportData; onViewCreated then only
     * logs.
     */
    public ExportData exportData = null;
    public int position;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            Serializable serializable = getArguments().getSerializable("exportData");
            // Bundle.getInt gives 0 when the key is absent.
            this.position = getArguments().getInt("position");
            if (serializable instanceof ExportData) {
                this.exportData = (ExportData) serializable;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(LayoutIds.aikey_memory_preview_layout, viewGroup, false);
        this.contentTextView = this.rootView.findViewById(ViewIds.content_text_view);
        this.audioPlayerView = this.rootView.findViewById(ViewIds.included_audio_player);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.exportData == null) {
            Logger4.error("AikeyMemoryPreviewFragment", "exportData is null.");
            return;
        }
        String uuid = this.exportData.uuid;
        TaskExecutor.getInstance().execute(() -> {
            // Runs on the executor, so the database query stays off the main thread.
            WorkSpaceItemEntity entity = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(view.getContext().getApplicationContext()).workSpaceItemDao()).findByUuid(uuid);
            // A missing item leaves the views empty and reports no height.
            if (entity == null) {
                Logger4.warn("AikeyMemoryPreviewFragment", "getEntityWithUuid is null.");
                return;
            }
            this.handler.post(() -> showEntity(entity));
        });
    }

    public void showEntity(WorkSpaceItemEntity entity) {
        // rootView is null after onDestroyView, so this drops a result that arrives after the view
        // is gone.
        if (this.rootView == null) {
            return;
        }
        this.contentTextView.setText(entity.text);
        this.audioPlayerView.loadWaveform(entity, this.audioPlayerView);
        // New text and waveform can change the page's height, so it is reported again.
        onHeightChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        onHeightChanged();
    }

    /** Reports the measured height of this page after the next layout pass. */
    @Override
    public void onHeightChanged() {
        View view = this.rootView;
        if (view == null) {
            return;
        }
        view.post(() -> {
            // A zero height means the view has not been laid out yet, so nothing is reported.
            if (this.heightChangeListener != null && view.getMeasuredHeight() > 0) {
                this.heightChangeListener.onHeightChanged(this.position, view.getMeasuredHeight());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.audioPlayerView != null) {
            this.audioPlayerView.releasePlayer();
        }
        this.rootView = null;
        // Drops queued showEntity posts so they never reach a destroyed view.
        this.handler.removeCallbacksAndMessages(null);
    }
}
