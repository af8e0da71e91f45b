/*
 * Single-method callback that receives a PersonalInfoPropertyEntity.
 */
package unnamed;

import com.hihonor.collectcenter.db.entity.PersonalInfoPropertyEntity;

public interface PersonalInfoPropertyListener {
	void update(PersonalInfoPropertyEntity personalInfoPropertyEntity);
}
