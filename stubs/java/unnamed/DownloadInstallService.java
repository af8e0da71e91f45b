package unnamed;

import android.content.Context;

/**
 * Stand-in for the app market's download-install service client, which is not rebuilt: no market
 * service is bound, so a request handed to execute gets no answer and its caller's bounded wait
 * runs out.
 */
public final class DownloadInstallService {
    private static final DownloadInstallService INSTANCE = new DownloadInstallService();

    public Context context;

    public static DownloadInstallService getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void execute(Context context, Object task) {
    }
}
