package unnamed;

import com.hihonor.collectcenter.db.entity.PersonalInfoEntity;

import java.util.ArrayList;

/**
 * The personal_info DAO as AppDatabase hands it out (personalInfoDao, getDao9);
 * PersonalInfoDaoImpl implements it.
 */
public interface PersonalInfoPropertyDao {
    void update(PersonalInfoEntity entity);

    /** Every stored person. */
    ArrayList getAll();
}
