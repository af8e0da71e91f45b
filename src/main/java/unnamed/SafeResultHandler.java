/*
 * Turns a ClientErrorCode into the error response of one SearchServiceClient index operation. kind
 * selects which client method is called, and every case passes that method the same slot, index
 * name and code unchanged. This class does nothing beyond making that choice and returning the
 * method's result.
 */
package unnamed;

import com.hihonor.searchservice.common.errorcode.ClientErrorCode;
import com.hihonor.searchservice.kit.SearchServiceClient;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

/**
 * Error handler of an index operation: turns the failure code into the operation's error response,
 * stored in the shared slot and reported under the operation's name. kind picks the operation.
 */
public final class SafeResultHandler implements Function {
    public final SearchServiceClient client;

    /**
     * Passed through untouched; this handler never reads or sets the slot itself.
     */
    public final AtomicReference slot;

    public final String index;

    /**
     * Values 0 to 15 each select one operation; any other value, negatives included, falls to the
     * default branch.
     */
    public final int kind;

    public SafeResultHandler(SearchServiceClient client, AtomicReference slot, String index, int kind) {
        this.client = client;
        this.slot = slot;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        // An input that is not a ClientErrorCode throws ClassCastException here, before any client
        // method is called.
        ClientErrorCode code = (ClientErrorCode) obj;
        switch (this.kind) {
            case 0:
                return this.client.deleteByVersionErrorResult(this.slot, this.index, code);
            case 1:
                return this.client.clearIndexDataErrorResult(this.slot, this.index, code);
            case 2:
                return this.client.deleteByQueryErrorResult(this.slot, this.index, code);
            case 3:
                return this.client.getIndexFormErrorResult(this.slot, this.index, code);
            case 4:
                return this.client.updateVersionErrorResult(this.slot, this.index, code);
            case 5:
                return this.client.deleteErrorResult(this.slot, this.index, code);
            case 6:
                return this.client.insertErrorResultPlain(this.slot, this.index, code);
            case 7:
                return this.client.insertErrorResult(this.slot, this.index, code);
            case 8:
                return this.client.updateErrorResultPlain(this.slot, this.index, code);
            case 9:
                return this.client.updatePartSemanticErrorResult(this.slot, this.index, code);
            case 10:
                return this.client.clearIndexDataVersionErrorResult(this.slot, this.index, code);
            case 11:
                return this.client.deleteByQueryVersionErrorResult(this.slot, this.index, code);
            case 12:
                return this.client.migrateIndexErrorResult(this.slot, this.index, code);
            case 13:
                return this.client.clearIndexFormErrorResult(this.slot, this.index, code);
            case 14:
                return this.client.updatePartErrorResult(this.slot, this.index, code);
            case 15:
                return this.client.setIndexFormErrorResult(this.slot, this.index, code);
            // Reached for any kind outside 0 to 15, such as 16 or -1.
            default:
                return this.client.updatePartVersionErrorResult(this.slot, this.index, code);
        }
    }
}
