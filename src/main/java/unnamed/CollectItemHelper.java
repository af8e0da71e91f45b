/*
 * Groups helpers for the collection workspace: a lazily built shared instance, duplicate cleanup
 * for text items of type 13 found by hashcode in the database, a log tag builder, threshold-gated
 * Android logging, rounded-rectangle drawing and a short text description of an item. The one int
 * logLevel means something different in each method, so what an instance does depends on which
 * method is called. removeLocalDuplicates reads and clears the active name held by
 * ActivityLifecycleListener, then passes the remaining matches to a FolderMigrationTask on
 * TaskExecutor, so it returns before that task runs.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves several roles through one int field: logLevel is a log threshold, a corner radius and an
 * item type in describeItem. Each instance should serve one role.
 */
public final class  CollectItemHelper implements RoundedCornersDrawer {
    /**
     * Guards the lazy creation of INSTANCE.
     */
    public static final Object LOCK = new Object();
    /**
     * Created on the first getInstance call with logLevel 3 and mode 0.
     */
    public static volatile CollectItemHelper INSTANCE;
    /**
     * Read only by getLogLevel, where every branch returns logLevel anyway.
     */
    public final int mode;
    public int logLevel;

    /**
     * Leaves logLevel at 0, which passes every log threshold, so debug, info, warning and error
     * messages all print.
     */
    public CollectItemHelper(int level) {
        this.mode = level;
    }

    /**
     * Argument order is logLevel first, then mode, which is the reverse of the field order.
     */
    public CollectItemHelper(int logLevel, int mode) {
        this.mode = mode;
        this.logLevel = logLevel;
    }

    /**
     * With logLevel 3, messages at debug level and above print.
     */
    public CollectItemHelper() {
        this.mode = 5;
        this.logLevel = 3;
    }

    /**
     * LOCK is taken on every call, not only the first, so concurrent first callers still create
     * just one instance.
     */
    public static CollectItemHelper getInstance() {
        synchronized (LOCK) {
            if (INSTANCE == null) {
                INSTANCE = new CollectItemHelper(3, 0);
            }
            return INSTANCE;
        }
    }

    /**
     * Returns true only when one of the database matches has the uuid recorded as active. Null
     * input, item types other than 13, an empty hashcode or no matches all give false.
     */
    public static boolean removeLocalDuplicates( WorkSpaceItemEntity entitys) {
        if (entitys == null) {
            return false;
        }
        WorkSpaceItemEntity entity = entitys;
        switch (entity.item_type) {
            case 13:
                String hashcode = entity.hashcode;
                if (TextUtils.isEmpty(hashcode)) {
                    Logger4.error("ItemHashCodeGenerate", "removeLocalDuplicates item hashcode error!");
                    return false;
                }
                AppDatabase appDatabase = AppDatabase.getInstance(CollectCenterApplication.baseInstance.getApplicationContext());
                 WorkspaceItemUpdater workspaceItemUpdater = appDatabase.getDao13();
                List<WorkSpaceItemEntity> itemEntities = workspaceItemUpdater.findSameTextData(entity.item_type, hashcode);
                if (itemEntities.isEmpty()) {
                    Logger4.info("ItemHashCodeGenerate", "removeLocalDuplicates no duplicates");
                    return false;
                }
                //  与预览页记录的 uuid 相同的数据不删除
                boolean processSame = false;
                // The active name is the uuid of the item shown on the preview page; that item
                // must survive the cleanup.
                String currentName = ActivityLifecycleListener.getInstance().activeName;
                WorkSpaceItemEntity sameCollection = null;
                for (WorkSpaceItemEntity it : itemEntities) {
                    String dbName = it.item_uuid;
                    // Only the first match is spared. The active name is then reset to empty, so a
                    // later call does not spare the same item again.
                    if (TextUtils.equals(dbName, currentName)) {
                        processSame = true;
                        sameCollection = it;
                        ActivityLifecycleListener.getInstance().activeName = "";
                        break;
                    }
                }
                if (sameCollection != null) {
                    Logger4.info("ItemHashCodeGenerate", "There is the same data from the preview page.");
                    itemEntities.remove(sameCollection);
                }
                Logger4.info("ItemHashCodeGenerate", "removeLocalDuplicates size: " + itemEntities.size());
                //   不为空  删除重复
                TaskExecutor.getInstance().execute(new FolderMigrationTask(appDatabase, new ArrayList<>(itemEntities), 2));
                return processSame;
        }
        return false;
    }


    /**
     * Builds "WM-" plus at most the first 20 characters of the name, so the tag is at most 23
     * characters; a 25-character name keeps only its first 20.
     */
    public static String makeTag(String className) {
        int length = className.length();
        StringBuilder sb = MessageFormats.newBuilderWithCapacity(23, "WM-");
        if (length >= 20) {
            sb.append(className.substring(0, 20));
        } else {
            sb.append(className);
        }
        return sb.toString();
    }

    @Override
    public void drawRoundedCorners(Canvas canvas, Paint paint, RectF rectF) {
        // Here logLevel is the corner radius, used for both the x and the y radius.
        float cornerRadius = this.logLevel;
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    }

    public void logDebug(String tag, String message) {
        // Thresholds rise by level: debug needs logLevel ≤ 3, info ≤ 4, warning ≤ 5 and error ≤ 6.
        // For example, logLevel 5 prints only warnings and errors.
        if (this.logLevel <= 3) {
            Log.d(tag, message);
        }
    }

    public void logError(String tag, String message) {
        if (this.logLevel <= 6) {
            Log.e(tag, message);
        }
    }

    public void logErrorWithThrowable(String tag, String message, Throwable th) {
        if (this.logLevel <= 6) {
            Log.e(tag, message, th);
        }
    }

    /**
     * Here logLevel is read as the item type. Types 1 and 2 yield a file name via fromPath(...,
     * true), and types 3, 4, 11, 12 and 18 via fromPath(..., false). Types 5 and 10 use note_uuid,
     * 6 and 13 use text, 8 and 14 use item_name, and 9 uses path; any other value gives an empty
     * string.
     */
    public String describeItem( WorkSpaceItemEntityMini mini) {
        String info = "";
        Context context = CollectCenterApplication.baseInstance.getApplicationContext();
        Uri uri;
        switch (this.logLevel) {
            case 1:
            case 2:
                if (!TextUtils.isEmpty(mini.uri)) {
                    String fileName = "";
                    uri = Uri.parse(mini.uri);
                    // If the uri cannot be resolved to a media path, fileName stays empty and the
                    // path field is not tried instead.
                    if (context != null && uri != null) {
                        String path = CommonUtilMethod.getFilePathForMedia(context, uri.toString());
                        if (path != null) {
                            fileName = CoroutineResult.fromPath(path, true);
                        }
                    }
                    info += fileName;
                } else if (!TextUtils.isEmpty(mini.path)) {
                    info += CoroutineResult.fromPath(mini.path, true);
                }
                break;
            case 3:
            case 4:
            case 11:
            case 12:
            case 18:
                if (!TextUtils.isEmpty(mini.uri)) {
                    String fileName = "";
                    uri = Uri.parse(mini.uri);
                    if (context != null && uri != null) {
                        String path = CommonUtilMethod.getFilePathForMedia(context, uri.toString());
                        if (path != null) {
                            fileName = CoroutineResult.fromPath(path, false);
                        }
                    }
                    info += fileName;
                } else if (!TextUtils.isEmpty(mini.path)) {
                    info += CoroutineResult.fromPath(mini.path, false);
                }
                break;
            case 5:
            case 10:
                info += CoroutineResult.fromText(mini.note_uuid);
                break;
            case 6:
            case 13:
                info += CoroutineResult.fromText(mini.text);
                break;
            case 8:
            case 14:
                info += CoroutineResult.fromText(mini.item_name);
                break;
            case 9:
                // Type 9 reads path directly and never looks at uri.
                info += CoroutineResult.fromPath(mini.path, true);
                break;
            default:
                break;
        }
        return info;
    }

    public int getLogLevel() {
        // Every branch returns logLevel, so mode does not change the result.
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            default:
                return this.logLevel;
            case 6:
                return this.logLevel;
            case 7:
                return this.logLevel;
        }
    }

    public void logInfo(String tag, String message) {
        if (this.logLevel <= 4) {
            Log.i(tag, message);
        }
    }

    public void logWarning(String tag, String message) {
        if (this.logLevel <= 5) {
            Log.w(tag, message);
        }
    }
}
