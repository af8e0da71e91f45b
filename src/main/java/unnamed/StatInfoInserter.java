/*
 * Contract for storing one StatInfo record.
 */
package unnamed;

import com.hihonor.hm.common.report.db.entity.StatInfo;

public interface StatInfoInserter {
    void insert(StatInfo statInfo);
}
