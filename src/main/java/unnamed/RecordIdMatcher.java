package unnamed;

import com.hihonor.collectcenter.business.bill.bean.WalletBill;

import java.util.List;
import java.util.function.Predicate;

/** True for a stored bill whose record id is one of the given ids (kind 1, MemoryProvider's delete). */
public final class RecordIdMatcher implements Predicate<WalletBill> {
    public final int kind;
    public final List<String> recordIds;

    public RecordIdMatcher(int kind, List<String> recordIds) {
        this.kind = kind;
        this.recordIds = recordIds;
    }

    @Override
    public boolean test(WalletBill bill) {
        return bill != null && recordIds.contains(bill.getRecordId());
    }
}
