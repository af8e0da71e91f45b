/*
 * Routes values from observers and activity results into a WebUrlPreviewFragment, and the type
 * given at construction chooses the handling. Types 0 and 2 only hand work to a main-thread
 * Handler or to TaskExecutor. Type 3 reads the workspace item from the database on the calling
 * thread, then posts the UI update. The remaining types change fragment fields and views directly,
 * so their caller's thread matters.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

public final class WebUrlPreviewObserver implements LiveDataResultCallback {
    /**
     * Chooses the branch in accept. Any value outside 0 to 5 falls to the activity-result branch.
     */
    public final int type;
    public final WebUrlPreviewFragment webUrlPreviewFragment;

    public WebUrlPreviewObserver(WebUrlPreviewFragment webUrlPreviewFragment, int i) {
        this.type = i;
        this.webUrlPreviewFragment = webUrlPreviewFragment;
    }

    @Override // unnamed.LiveDataResultCallback
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                WebUrlPreviewFragment webUrlPreviewFragment = this.webUrlPreviewFragment;
                // Uses a new main-looper Handler, so the preview runnable runs on the UI thread
                // whichever thread calls accept.
                new Handler(Looper.getMainLooper()).post(new PreviewRunnable(webUrlPreviewFragment, 3));
                return;
            }
            case 1: {
                WebUrlPreviewFragment webUrlPreviewFragment = this.webUrlPreviewFragment;
                // Skipped once the user has moved the view by touch, and for any value that is not
                // an Integer. The value is the target y position, and x stays 0.
                if (!webUrlPreviewFragment.touchMoved && obj instanceof Integer) {
                    webUrlPreviewFragment.scrollView.smoothScrollTo(0, (Integer) obj);
                }
                return;
            }
            case 2: {
                WebUrlPreviewFragment webUrlPreviewFragment = this.webUrlPreviewFragment;
                // Hands the received value to TaskExecutor inside an IndexedTask with index 27.
                TaskExecutor.getInstance().execute(new IndexedTask(27, webUrlPreviewFragment, obj));
                return;
            }
            case 3: {
                WebUrlPreviewFragment webUrlPreviewFragment = this.webUrlPreviewFragment;
                WorkSpaceItemDao dao = AppDatabase.getInstance(webUrlPreviewFragment.app).workSpaceItemDao();
                String uuid = webUrlPreviewFragment.exportData.uuid;
                // Looks up the item by the exported uuid on the calling thread. If no row is
                // found, only a warning is logged and the fragment state is left unchanged.
                WorkSpaceItemEntity entity = ((WorkSpaceItemDaoImpl) dao).getItemByUuid(uuid);
                if (entity == null) {
                    Logger4.warn("WebUrlPreviewFragment", "mImageTitleEditObserver workSpaceItemEntity is null.");
                } else {
                    webUrlPreviewFragment.workItem = entity;
                    webUrlPreviewFragment.titleText = WorkSpaceItemEntity.getTitle(entity);
                    webUrlPreviewFragment.aiSummary = CommonUtils2.getSummary(entity);
                    WorkSpaceItemEntity item = webUrlPreviewFragment.workItem;
                    // The thumbnails are cleared on the stored entity after its title and summary
                    // have been read from it.
                    if (item != null) {
                        item.thumbnail = null;
                        item.thumbnail2 = null;
                    }
                    new Handler(Looper.getMainLooper()).post(new PreviewRunnable(webUrlPreviewFragment, 1));
                }
                return;
            }
            case 4: {
                final WebUrlPreviewFragment webUrlPreviewFragment2 = this.webUrlPreviewFragment;
                Logger4.warn("WebUrlPreviewFragment", "speakerOffsetObserver object " + obj);
                if (webUrlPreviewFragment2.mediaPlayer != null) {
                    // The value is parsed from its string form, so a value that is not numeric
                    // throws NumberFormatException.
                    int parseInt = Integer.parseInt(String.valueOf(obj));
                    webUrlPreviewFragment2.mediaPlayer.seekTo(parseInt);
                    MediaPlayer mediaPlayer = webUrlPreviewFragment2.mediaPlayer;
                    // After seeking, a paused player is resumed only if a handler exists. In that
                    // case the pause icon is shown and progress updates are posted.
                    if (mediaPlayer != null && !mediaPlayer.isPlaying() && webUrlPreviewFragment2.handler != null) {
                        webUrlPreviewFragment2.mediaPlayer.start();
                        webUrlPreviewFragment2.playPauseButton.setImageResource(DrawableResourceIds.ic_pause);
                        webUrlPreviewFragment2.handler.post(webUrlPreviewFragment2.progressUpdater);
                        return;
                    }
                    return;
                }
                return;
            }
            case 5: {
                WebUrlPreviewFragment webUrlPreviewFragment = this.webUrlPreviewFragment;
                Logger4.debug("WebUrlPreviewFragment", "exitObserver received: " + obj);
                // Only Boolean true has an effect. False, null and other types are logged and then
                // ignored.
                if (obj instanceof Boolean && (Boolean) obj) {
                    Logger4.info("WebUrlPreviewFragment", "Exit select mode command executed.");
                    ShowListViewModel listViewModel = webUrlPreviewFragment.listViewModel;
                    // The view model leaves select mode only if it is in delete mode, but
                    // select-mode interaction on the fragment is turned off in either case.
                    if (listViewModel != null && listViewModel.inDeleteMode) {
                        listViewModel.exitSelectMode();
                    }
                    webUrlPreviewFragment.applySelectModeInteraction(false);
                }
                return;
            }
            default: {
                WebUrlPreviewFragment webUrlPreviewFragment = this.webUrlPreviewFragment;
                if (obj instanceof ActivityResult) {
                    int resultCode = ((ActivityResult) obj).getResultCode();
                    // Result 105 hides the summary. Result 106 shows it, sets the content's bottom
                    // margin to 4 dp and posts -1 on the init_summary bus. Any other code changes
                    // nothing.
                    if (resultCode == 105) {
                        webUrlPreviewFragment.summaryVisible = false;
                    } else if (resultCode == 106) {
                        webUrlPreviewFragment.summaryVisible = true;
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webUrlPreviewFragment.contentLayout.getLayoutParams();
                        layoutParams.bottomMargin = SystemUtils.dpToPx(webUrlPreviewFragment.app, 4.0F);
                        webUrlPreviewFragment.contentLayout.setLayoutParams(layoutParams);
                        EventBus.get("init_summary").post(-1);
                    }
                }
                return;
            }
        }
    }
}
