package unnamed;

import com.hihonor.collectcenter.db.entity.EntityAttach;

/**
 * Data access for EntityAttach rows; only deletion is declared here.
 */
public interface AttachDao {
    /**
     * 删除一条附件记录
     * @param attach 附件
     */
    void deleteEntityAttach(EntityAttach attach);
}
