package unnamed;

import android.content.ContextWrapper;
import android.os.Binder;

import com.hihonor.collectcenter.view.preview.previewpad.PreviewBaseActivity;

public final class PreviewContext extends ContextWrapper {
    /**
     * Port, flags and tag are fixed at construction; connection starts null and bound starts
     * false.
     */
    public final Binder binderToken = new Binder();
    public final PreviewContext self = this;
    public RemoteService connection = null;
    public boolean bound = false;
    /**
     * PreviewCallback gets this before port, tag and flags are assigned, so it must not read them
     * while being constructed.
     */
    public final PreviewCallback receiver = new PreviewCallback(this);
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
