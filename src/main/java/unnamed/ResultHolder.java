package unnamed;

import java.util.concurrent.FutureTask;

/**
 * Hands one answer from a callback thread to a waiting caller: whoever answers sets result and runs
 * task, and the caller's task.get then returns. kind names the request it serves (13: the market's
 * app info query).
 */
public final class ResultHolder {
    public final int kind;

    public volatile Object result;

    public final Object task = new FutureTask<Object>(() -> result);

    public ResultHolder(int kind) {
        this.kind = kind;
    }
}
