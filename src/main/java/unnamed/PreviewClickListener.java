/*
 * Click listener for a WebUrlPreviewFragment whose mode picks the action: 0 toggles audio
 * playback, 1 opens the item, and any other mode turns off the snack bar flag. Mode 0 reads and
 * writes the fragment's media player, button, handler, progress updater and audio focus helper
 * directly. Only mediaPlayer is null-checked, so the others must be set whenever it is.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.hihonor.collectcenter.common.synceddatautils.HandleSyncedDataForViewHelper;
import com.hihonor.collectcenter.common.synceddatautils.IHandleSyncedDataHelper;

import java.util.ArrayList;

public final class PreviewClickListener implements View.OnClickListener {
    public final int mode;
    public final WebUrlPreviewFragment owner;

    public PreviewClickListener(WebUrlPreviewFragment webUrlPreviewFragment, int mode) {
        this.mode = mode;
        this.owner = webUrlPreviewFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                WebUrlPreviewFragment webUrlPreviewFragment = this.owner;
                if (webUrlPreviewFragment.mediaPlayer != null) {
                    // Pausing also stops progress updates and gives back audio focus, so focus is
                    // held only while playing.
                    if (webUrlPreviewFragment.mediaPlayer.isPlaying()) {
                        webUrlPreviewFragment.mediaPlayer.pause();
                        webUrlPreviewFragment.playPauseButton.setImageResource(DrawableResourceIds.ic_play);
                        webUrlPreviewFragment.handler.removeCallbacks(webUrlPreviewFragment.progressUpdater);
                        webUrlPreviewFragment.audioPlayerHelper.abandonAudioFocus();
                        return;
                    }
                    // Playback starts only if audio focus is granted; otherwise the click leaves
                    // everything unchanged.
                    if (!webUrlPreviewFragment.audioPlayerHelper.requestAudioFocus()) {
                        return;
                    }
                    webUrlPreviewFragment.mediaPlayer.start();
                    webUrlPreviewFragment.playPauseButton.setImageResource(DrawableResourceIds.ic_pause);
                    // Posting progressUpdater resumes the progress updates that were removed on
                    // pause.
                    webUrlPreviewFragment.handler.post(webUrlPreviewFragment.progressUpdater);
                    return;
                }
                return;
            case 1:
                WebUrlPreviewFragment previewFragment = this.owner;
                // Every type except 1 opens the preview and reports action 63 with the item; type
                // 1 goes through the synced-data helper instead.
                if (previewFragment.workItem.item_type != 1) {
                    SummaryPreviewFragment.openEntityPreview(previewFragment.workItem, previewFragment.getActivity());
                    ArrayList exportList = new ArrayList();
                    exportList.add(new ExportData(previewFragment.workItem));
                    ReportHelper.reportUserElementAction(exportList, 63, 0, ReportHelper.getWindowType(previewFragment.getActivity()));
                    return;
                }
                AppLogger.info("WebUrlPreviewFragment", "mFromBar click document");
                IHandleSyncedDataHelper helper = new HandleSyncedDataForViewHelper(previewFragment.workItem, false);
                // requireContext throws if the fragment is not attached, which stops the click
                // before the snapshot or task.
                previewFragment.requireContext();
                // lastSnapshot is stored before executeTask, so it is already set when the task's
                // PreviewRunnable runs.
                previewFragment.lastSnapshot = FileUtils3.getSnapshot(previewFragment.workItem.path);
                helper.executeTask(new PreviewRunnable(previewFragment, 5));
                return;
            default:
                this.owner.shouldShowSnackBar = false;
                return;
        }
    }
}
