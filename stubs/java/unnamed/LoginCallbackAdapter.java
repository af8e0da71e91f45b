package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Account SDK (sign-in is not rebuilt; plain stand-in): gives a login callback the handler id
 * that the sign-in screen is started with. The stand-in sign-in screen answers nobody, so the id
 * only tells requests apart.
 */
public final class LoginCallbackAdapter {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private LoginCallbackAdapter() {
    }

    public static int adapt(LoginCallback callback) {
        return NEXT_ID.getAndIncrement();
    }
}
