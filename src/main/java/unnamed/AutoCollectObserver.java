package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.hihonor.collectcenter.CollectCenterApplication;

/**
 * Watches the file manager's table of automatically collected files; every change makes
 * AutoFileCollectHandler compare that table with the auto file collect folder again.
 */
public final class AutoCollectObserver extends ContentObserver {
    private static final Uri FILE_INFO_URI =
            Uri.parse("content://com.hihonor.filemanagercenter.fileInfoProvider/table_file_info");

    public AutoCollectObserver(Handler handler) {
        super(handler);
    }

    /**
     * A device without the file manager's provider refuses the registration; that is only logged.
     */
    public static void register(AutoCollectObserver observer) {
        Context context = CollectCenterApplication.baseInstance.getApplicationContext();
        try {
            context.getContentResolver().registerContentObserver(FILE_INFO_URI, true, observer);
        } catch (SecurityException e) {
            Logger4.error("AutoCollectChangeHandler", "register file info observer failed");
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        AutoFileCollectHandler.getInstance().handleCheckAutoFileChange(
                CollectCenterApplication.baseInstance.getApplicationContext());
    }
}
