/*
 * Dispatches apply by the kind code fixed at construction. Kind 2 looks up the argument string in
 * the target String array. Kind 9 builds domain statistics from the target HashMap and the
 * argument builder.
 */
package unnamed;

import com.hihonor.collectcenter.view.floatball.GestureCollectionManager;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.smartsearch.dev.response.StatisticsResponse;

import java.util.HashMap;
import java.util.function.Function;

public final class SwitchFunction implements Function {
    public final int kind;

    public final Object target;

    /**
     * Note the argument order: the target object comes first and the kind second.
     */
    public SwitchFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // Both target and argument are cast according to the kind, so a target or argument of the
        // wrong type for its kind throws ClassCastException.
        switch (this.kind) {
            case 2:
                return GestureCollectionManager.indexInArray((String[]) this.target, (String) obj);
                case 9:
                        return SearchServiceClient.domainStatisticsBuilder((HashMap) this.target, (StatisticsResponse.Builder) obj);
                default:
                // Kinds other than 2 and 9 are built by nothing (SwitchFunctionUnreached).
                return null;
                }
                }
}
