/*
 * Turns a failure into a result by passing the exception, together with the stored connection,
 * callback and label, to one of four static error mappers on SearchServiceConnection. An integer
 * kind fixed at construction chooses the mapper, so one class can serve as the error handler for
 * several kinds of call.
 */
package unnamed;

import com.hihonor.searchservice.kit.SearchServiceConnection;

import java.util.function.Function;

public final class ErrorMapper implements Function {
    /**
     * Selects the mapper: 0 versioned response, 1 response, 2 result, and any other value the
     * callback-response mapper.
     */
    public final int kind;
    public final SearchServiceConnection connection;
    public final Function callback;
    public final String label;

    public ErrorMapper(SearchServiceConnection searchServiceConnection, Function function, String str, int i) {
        this.kind = i;
        this.connection = searchServiceConnection;
        this.callback = function;
        this.label = str;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        // The input is cast to Exception before the switch, so a non-Exception argument fails with
        // ClassCastException before any mapper runs.
        Exception exc = (Exception) obj;
        switch (i) {
            case 0:
                SearchServiceConnection searchServiceConnection = this.connection;
                Function function = this.callback;
                String str = this.label;
                return SearchServiceConnection.mapVersionedResponseError(searchServiceConnection, function, str, exc);
            case 1:
                SearchServiceConnection searchServiceConnection2 = this.connection;
                Function function2 = this.callback;
                String str2 = this.label;
                return SearchServiceConnection.mapResponseError(searchServiceConnection2, function2, str2, exc);
            case 2:
                SearchServiceConnection searchServiceConnection3 = this.connection;
                Function function3 = this.callback;
                String str3 = this.label;
                return SearchServiceConnection.mapResultError(searchServiceConnection3, function3, str3, exc);
            // Every kind other than 0, 1 and 2, including negative values, lands here.
            default:
                SearchServiceConnection searchServiceConnection4 = this.connection;
                Function function4 = this.callback;
                String str4 = this.label;
                return SearchServiceConnection.mapCallbackResponseError(searchServiceConnection4, function4, str4, exc);
        }
    }
}
