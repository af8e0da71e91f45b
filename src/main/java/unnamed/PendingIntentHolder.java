package unnamed;

import android.content.Context;
import android.content.Intent;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;

/**
 * What a collect request left waiting while the user is taken through the agreement, the
 * permissions or a guide: the intent to run again, the items to insert, the callback that hears
 * how saving ended, and the state of the guide screens.
 */
public final class PendingIntentHolder {
    private static final PendingIntentHolder INSTANCE = new PendingIntentHolder();

    /** The collect intent to dispatch once collecting is allowed; null when none waits. */
    public Intent pendingIntent;

    /** Items to insert once collecting is allowed. */
    public final ArrayList<WorkSpaceItemEntity> items = new ArrayList<>();

    public StringCallback saveDataCallback;

    /** The waiting request came from a gesture. */
    public boolean fromGesture;

    /** A gesture request waits for the first-use dialog to close. */
    public boolean waitingFirstDialog;

    /** A guide screen is shown for a waiting request. */
    public boolean isShowingGuide;

    /** The permission or tips screen has been started for the waiting request. */
    public boolean mHasStartPermissionOrTipsActivity;

    /** Whether the waiting save succeeded, and the message to show when it did not. */
    public boolean isSuccess;

    public String errorMsg;

    public boolean success;

    public String message;

    public static PendingIntentHolder getInstance() {
        return INSTANCE;
    }

    public void setIntent(Intent intent) {
        this.pendingIntent = intent;
    }

    public void setSaveDataCallback(StringCallback callback) {
        this.saveDataCallback = callback;
    }

    public void addItem(WorkSpaceItemEntity item) {
        items.add(item);
    }

    /**
     * Saves the queued items once collecting is allowed (on the app's pool, through
     * CommonUtilMethod.insertItemEntitiesToDatabase) and forgets them.
     */
    public void saveItems(Context context) {
        if (!items.isEmpty()) {
            CommonUtilMethod.insertItemEntitiesToDatabase(context, null, new ArrayList<>(items));
            items.clear();
        }
    }

    /**
     * Forgets the waiting request: its intent, its items and its gesture state.
     */
    public void clear() {
        pendingIntent = null;
        items.clear();
        fromGesture = false;
        waitingFirstDialog = false;
        mHasStartPermissionOrTipsActivity = false;
    }
}
