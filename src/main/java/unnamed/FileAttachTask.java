/*
 * A Runnable that performs one of two file-attach operations on a manager and a list of files,
 * picked by a mode fixed at construction.
 */
package unnamed;

import com.hihonor.collectcenter.device.FileAttachManager;

import java.util.List;

public final class FileAttachTask implements Runnable {
    public final int mode;
    public final FileAttachManager manager;
    public final List files;

    public FileAttachTask(FileAttachManager manager, List files, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.files = files;
    }

    @Override
    public final void run() {
        // Mode 0 retries the old data list; every other value attaches all volumes.
        switch (mode) {
            case 0:
                FileAttachManager.retryOldDataAttachList(manager, files);
                return;
            default:
                FileAttachManager.attachAllVolumes(manager, files);
                return;
        }
    }
}
