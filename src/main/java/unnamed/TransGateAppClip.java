package unnamed;

import android.content.Context;

import com.hihonor.android.appclip.AppClipBase;
import com.hihonor.android.appclip.AppClipInfo;
import com.hihonor.collectcenter.view.floatball.AppClipService;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The trans gate's clip that AppClipService hands to the system's clip host for one slot. items
 * holds the clip's entries; serviceRef points back at the holder service weakly, so the clip does
 * not keep the service alive.
 */
public final class TransGateAppClip extends AppClipBase {
    public final AppClipInfo appClipInfo;
    public final Context context;
    public List items;
    public WeakReference<AppClipService> serviceRef;

    public TransGateAppClip(AppClipInfo appClipInfo, Context context) {
        this.appClipInfo = appClipInfo;
        this.context = context;
    }
}
