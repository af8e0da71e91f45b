/*
 * One Function class whose behaviour is picked by an index fixed at construction, used to pass
 * different EmailItem query helpers or entity accessors where a Function is expected. apply casts
 * its argument to the type that the chosen case expects and returns that helper's result.
 */
package unnamed;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.searchservice.common.transport.EmailItem;
import com.hihonor.smartsearch.dev.index.IndexForm;
import com.hihonor.smartsearch.dev.querydsl.ContainsQuery;

import java.util.function.Function;

public final class FunctionDispatcher implements Function {
    public final int index;

    /**
     * index is fixed per instance and should match one of the cases below.
     */
    public FunctionDispatcher(int index) {
        this.index = index;
    }

    @Override
    public final Object apply(Object obj) {
        switch (index) {
            case 2:
                return EmailItem.ccEmailField((ContainsQuery.Builder) obj);
            case 3:
                return EmailItem.bccEmailField((ContainsQuery.Builder) obj);
            case 4:
                return EmailItem.senderEmailField((ContainsQuery.Builder) obj);
            case 5:
                return EmailItem.recipientEmailField((ContainsQuery.Builder) obj);
            case 6:
                return EmailItem.containsBccQuery((IndexForm.FormQueryBuilder) obj);
            case 7:
                return EmailItem.containsCcQuery((IndexForm.FormQueryBuilder) obj);
            case 8:
                return EmailItem.containsAttachmentQuery((IndexForm.FormQueryBuilder) obj);
            case 9:
                return EmailItem.containsSenderQuery((IndexForm.FormQueryBuilder) obj);
            case 19:
                return ((WorkSpaceItemEntity) obj).item_uuid;
            case 20:
                // Reads the same uuid as case 19 but through the getter rather than the field.
                return ((WorkSpaceItemEntity) obj).getItemUuid();
            // Nothing constructs the other indexes.
            default:
                // The message carries the index, so for index 0 it reads "FunctionDispatcher index
                // 0".
                throw new UnsupportedOperationException("FunctionDispatcher index " + index);
        }
    }
}
