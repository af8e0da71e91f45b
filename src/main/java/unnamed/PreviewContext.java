package unnamed;

import android.content.ContextWrapper;
import android.os.Binder;

import com.hihonor.collectcenter.view.preview.previewpad.PreviewBaseActivity;

public final class PreviewContext extends ContextWrapper {
    /**
     * Port, flags and tag are fixed at construction; remoteService starts null and isBound starts
     * false.
     */
    public final Binder binderToken = new Binder();
    public final PreviewContext context = this;
    public RemoteService remoteService = null;
    public boolean isBound = false;
    /**
     * PreviewServiceConnection gets this before port, tag and flags are assigned, so it must not
     * read them while being constructed.
     */
    public final PreviewServiceConnection serviceConnection = new PreviewServiceConnection(this);
    public final int port;
    public final String tag;
    public final int flags;

    public PreviewContext(PreviewBaseActivity previewBaseActivity, int port, int flags, String tag) {
        super(previewBaseActivity);
        this.port = port;
        this.tag = tag;
        this.flags = flags;
    }
}
