/*
 * Callback for an export-data build task that logs the outcome. On error it also reports a task
 * error to the shared loading manager, while success only logs. The constructor ignores its
 * argument.
 */
package unnamed;

import com.hihonor.collectcenter.export.manager.LoadingManager;
import com.hihonor.collectcenter.export.task.BuildExportDataTask;

import java.util.List;

public class WebExportCallback implements BuildExportDataTask.BuildExportCallback {

    public WebExportCallback(WebCollectionTaskManager webCollectionTaskManager) {
    }

    @Override // com.hihonor.collectcenter.export.task.BuildExportDataTask.BuildExportCallback
    public final void onError() {
        AppLogger.warn("WebCollectionTaskManager", "Build ExportData Task error");
        // taskError is sent only while loading is in progress, so an error after loading ends
        // changes nothing here.
        if (LoadingManager.getInstance().isLoading()) {
            LoadingManager.getInstance().taskError();
        }
    }

    @Override // com.hihonor.collectcenter.export.task.BuildExportDataTask.BuildExportCallback
    public final void onSuccess(List list) {
        AppLogger.info("WebCollectionTaskManager", "Build ExportData Task success");
    }
}
