/*
 * Maps an int kind to one of the static error-builder methods of SearchServiceClient and calls it
 * with the held ClientErrorCode and the argument cast to that kind's builder type. The code and
 * kind are fixed at construction, so one instance always does the same thing. Because the class is
 * a raw Function, the caller must match the builder to the kind; the compiler cannot check it.
 */
package unnamed;

import com.hihonor.searchservice.common.errorcode.ClientErrorCode;
import com.hihonor.searchservice.common.queryu.QueryUnderstandResponse;
import com.hihonor.searchservice.common.transport.SearchResponse;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.smartsearch.dev.response.CreateResponse;
import com.hihonor.smartsearch.dev.response.DeleteFormResponse;
import com.hihonor.smartsearch.dev.response.DeleteResponse;
import com.hihonor.smartsearch.dev.response.GetFormResponse;
import com.hihonor.smartsearch.dev.response.InterruptResponse;
import com.hihonor.smartsearch.dev.response.MigrateResponse;
import com.hihonor.smartsearch.dev.response.SetFormResponse;
import com.hihonor.smartsearch.dev.response.UpdateResponse;

import java.util.function.Function;

/**
 * Fills a response builder with the failure of one operation: successful false, with the code and
 * message of the ClientErrorCode. kind picks the operation, and the builder must be that
 * operation's response builder.
 */
public final class ErrorResponseFactory implements Function {
    /**
     * The same code goes to every call of apply, whichever branch kind picks.
     */
    public final ClientErrorCode code;

    /**
     * Read on every apply call; kinds 0 to 21 each have their own case, and any other value uses
     * the default case.
     */
    public final int kind;

    /**
     * Neither argument is checked here, so an unlisted kind is accepted and only shows its effect
     * when apply runs the default case.
     */
    public ErrorResponseFactory(ClientErrorCode code, int kind) {
        this.code = code;
        this.kind = kind;
    }

    /**
     * Returns whatever the chosen SearchServiceClient method returns. Each case casts obj first,
     * so a builder of the wrong type throws ClassCastException before any method is called; for
     * example kind 3 with a SearchResponse.Builder fails at the cast.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            // Kinds 0, 3, 7, 8 and 11 all take an UpdateResponse.Builder, so swapping one of these
            // kinds for another changes only which method runs.
            case 0:
                return SearchServiceClient.updatePartSemanticErrorBuilder(this.code, (UpdateResponse.Builder) obj);
            case 1:
                return SearchServiceClient.setIndexFormErrorBuilder(this.code, (SetFormResponse.Builder) obj);
            case 2:
                return SearchServiceClient.clearIndexDataVersionErrorBuilder(this.code, (DeleteFormResponse.Builder) obj);
            case 3:
                return SearchServiceClient.updatePartErrorBuilder(this.code, (UpdateResponse.Builder) obj);
            case 4:
                // Kinds 4, 14 and 18, along with the default case, take a SearchResponse.Builder.
                return SearchServiceClient.intelliSearchRerankErrorBuilder(this.code, (SearchResponse.Builder) obj);
            case 5:
                return SearchServiceClient.cancelSearchErrorBuilder(this.code, (InterruptResponse.Builder) obj);
            case 6:
                return SearchServiceClient.deleteByQueryVersionErrorBuilder(this.code, (DeleteResponse.Builder) obj);
            case 7:
                return SearchServiceClient.updatePartVersionErrorBuilder(this.code, (UpdateResponse.Builder) obj);
            case 8:
                return SearchServiceClient.updateErrorBuilder(this.code, (UpdateResponse.Builder) obj);
            case 9:
                return SearchServiceClient.clearIndexDataErrorBuilder(this.code, (DeleteFormResponse.Builder) obj);
            case 10:
                return SearchServiceClient.deleteVersionErrorBuilder(this.code, (DeleteResponse.Builder) obj);
            case 11:
                return SearchServiceClient.updateVersionErrorBuilder(this.code, (UpdateResponse.Builder) obj);
            case 12:
                return SearchServiceClient.insertVersionErrorBuilder(this.code, (CreateResponse.Builder) obj);
            case 13:
                return SearchServiceClient.deleteErrorBuilder(this.code, (DeleteResponse.Builder) obj);
            case 14:
                return SearchServiceClient.personalSearchErrorBuilder(this.code, (SearchResponse.Builder) obj);
            case 15:
                return SearchServiceClient.insertErrorBuilder(this.code, (CreateResponse.Builder) obj);
            case 16:
                return SearchServiceClient.clearIndexFormErrorBuilder(this.code, (DeleteFormResponse.Builder) obj);
            case 17:
                return SearchServiceClient.getIndexFormOldErrorBuilder(this.code, (GetFormResponse.Builder) obj);
            case 18:
                return SearchServiceClient.searchErrorBuilder(this.code, (SearchResponse.Builder) obj);
            case 19:
                return SearchServiceClient.queryUnderstandErrorBuilder(this.code, (QueryUnderstandResponse.Builder) obj);
            case 20:
                return SearchServiceClient.deleteByQueryErrorBuilder(this.code, (DeleteResponse.Builder) obj);
            case 21:
                return SearchServiceClient.migrateIndexErrorBuilder(this.code, (MigrateResponse.Builder) obj);
            // Any kind outside 0 to 21, such as 22 or -1, lands here, so the caller must pass a
            // SearchResponse.Builder.
            default:
                return SearchServiceClient.intelliSearchErrorBuilder(this.code, (SearchResponse.Builder) obj);
        }
    }
}
