/*
 * Handles the end of a media scan for a saved attachment file. It writes the returned content URI,
 * path and file name into the attachment's database row. It then updates the preview activity's
 * current URI and its attachment list at the stored position, and posts a task to the view pager.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.view.preview.PreviewOriginImageActivity;

import java.util.ArrayList;

public final class AttachMediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public final EntityAttach attachment;
    public final PreviewOriginImageActivity callback;
    public final Context context;
    public final String fileName;
    public final String path;
    public final int position;

    public AttachMediaScanCallback(PreviewOriginImageActivity callback, Context context, EntityAttach attachment, String path, String fileName, int position) {
        this.callback = callback;
        this.context = context;
        this.attachment = attachment;
        this.path = path;
        this.fileName = fileName;
        this.position = position;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        PreviewOriginImageActivity callback = this.callback;
        // Throws NullPointerException at once if no activity was supplied, before any database
        // work starts.
        callback.getClass();
        // A scan can finish without a URI. In that case neither the database nor the activity
        // state is changed.
        if (uri == null) {
            Logger4.error("PreviewOriginImageActivity", "media scan returned no uri");
            return;
        }
        AttachDao dao = AppDatabase.getInstance(this.context).getDao1();
        EntityAttach entityAttach = this.attachment;
        String uuid = entityAttach.uuid;
        String uriStr = uri.toString();
        AttachmentDaoImpl attachmentDaoImpl = (AttachmentDaoImpl) dao;
        String attachPath = this.path;
        String attachFileName = this.fileName;
        // One updated row is expected. Any other count is only logged, and the in-memory update
        // below still goes ahead.
        if (attachmentDaoImpl.updateAttachDetails(uuid, attachPath, attachFileName, uriStr) != 1) {
            Logger4.error("PreviewOriginImageActivity", "updateFilePathAndFileName fail");
        }
        String uri2 = uri.toString();
        PreviewOriginImageActivity previewOriginImageActivity = callback;
        previewOriginImageActivity.mCurrentImageUri = uri2;
        entityAttach.filePath = attachFileName;
        entityAttach.contentUri = uri2;
        ArrayList<EntityAttach> arrayList = previewOriginImageActivity.mEntityAttach;
        int i = this.position;
        // Removing and then inserting at the same index replaces the entry in place. The position
        // must still be a valid index into the list, or this throws.
        arrayList.remove(i);
        previewOriginImageActivity.mEntityAttach.add(i, entityAttach);
        // View.post queues the task on the pager's UI thread, whatever thread delivered this scan
        // callback.
        previewOriginImageActivity.mViewPager.post(new FocusRunnable(callback, 28));
    }
}
