package unnamed;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.searchservice.common.transport.MessageItem;
import com.hihonor.smartsearch.dev.index.IndexForm;
import com.hihonor.smartsearch.dev.querydsl.ContainsQuery;

import java.util.function.Function;

/**
 * One Function class serves many unrelated steps, and kind selects which one runs. The input is
 * cast to that case's type, so a wrong pairing throws ClassCastException.
 */
public final class FieldExtractor2 implements Function {
    public final int kind;

    public FieldExtractor2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            // Case 2 is FolderMigrationTask's duplicate removal: the item is marked deleted and
            // dirty, as a file deleted on the provider side is, for the batch update to write.
            case 2: {
                WorkSpaceItemEntity item = (WorkSpaceItemEntity) obj;
                item.is_delete = 1;
                item.mDirty = 1;
                item.update_time = System.currentTimeMillis();
                return item;
            }
            // Cases 8 to 11 are the message schema's phone queries: 9 and 10 are the sender and
            // recipient phone form templates, 11 and 8 the contains clauses they add.
            case 8:
                return MessageItem.recipientPhoneField((ContainsQuery.Builder) obj);
            case 9:
                return MessageItem.containsSenderNameQuery((IndexForm.FormQueryBuilder) obj);
            case 10:
                return MessageItem.containsAttachmentQuery((IndexForm.FormQueryBuilder) obj);
            case 11:
                return MessageItem.senderPhoneField((ContainsQuery.Builder) obj);
            default:
                throw new IllegalArgumentException("FieldExtractor2 kind " + this.kind);
        }
    }
}
