package unnamed;

// The default path of BackgroundTask7, which nothing in the app builds: it forwards an EventData
// to an EventSource's callback (the app builds BackgroundTask7 only with kinds 0, 5 and 6).
// EventData, EventSource and EventCallback stand nowhere in the tree. The body was moved here
// unchanged; BackgroundTask7 keeps the case as a plain return. This file stays out of the build
// (see README).

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hihonor.collectcenter.business.aikeymemory.AudioRecordService;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.view.main.MagicKeyCollectActivity;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public abstract class BackgroundTask7Unreached {
    public Object target; // BackgroundTask7.target
    public Object payload; // BackgroundTask7.payload
    public int index; // BackgroundTask7.index

    // (cases of BackgroundTask7.run)
    public final void run(int kind) {
        switch (kind) {
            default: {
                // The index is sent as a string code with event type 1; nothing happens without a
                // callback.
                String code = String.valueOf(this.index);
                LinkedHashMap params = ((EventData) this.payload).params;

                EventCallback callback = ((EventSource) this.target).callback;
                if (callback != null) {
                    callback.onEvent(1, code, params);
                }
                return;
            }
        }
    }
}
