package unnamed;

import android.content.Context;

public abstract class AppContextHolder {

    static {
        "0123456789abcdef".toCharArray();
    }

    /**
     * Monitor that setMyContext synchronizes on.
     */
    public static final Object lock = new Object();


    public static void setMyContext(Context context) {
        synchronized (lock) {
        }
    }
}
