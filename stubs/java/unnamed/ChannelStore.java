package unnamed;

import android.content.Context;

/**
 * Account SDK (sign-in is not rebuilt; plain stand-in): keeps the login channel that the last
 * account request named, for the process.
 */
public final class ChannelStore {
    private static final ChannelStore INSTANCE = new ChannelStore();

    public volatile String channel;

    private ChannelStore() {
    }

    public static ChannelStore forContext(Context context) {
        return INSTANCE;
    }
}
