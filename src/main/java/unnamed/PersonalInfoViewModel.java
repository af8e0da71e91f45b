package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hihonor.collectcenter.db.entity.PersonalInfoEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The people of the personal-info edit list, in their saved order (sortOrder). Loading and deleting
 * run off the main thread; infoData gets the list after each.
 */
public final class PersonalInfoViewModel extends ViewModel {
    public final MutableLiveData<List<PersonalInfoHolder>> infoData = new MutableLiveData<>();

    public void loadData() {
        TaskExecutor.getInstance().execute(() -> {
            ArrayList<PersonalInfoEntity> entities = PersonalInfoRepository.loadPersonalInfoList();
            entities.sort(Comparator.comparingInt(entity -> entity.sortOrder));
            ArrayList<PersonalInfoHolder> holders = new ArrayList<>();
            for (PersonalInfoEntity entity : entities) {
                PersonalInfoHolder holder = new PersonalInfoHolder();
                holder.entity = entity;
                holder.isSelf = "\u6211".equals(entity.relation);
                holders.add(holder);
            }
            infoData.postValue(holders);
        });
    }

    /** Deletes the person, then loads the list again. */
    public void deleteUserInfo(PersonalInfoHolder holder) {
        TaskExecutor.getInstance().execute(() -> {
            PersonalInfoRepository.deletePersonalInfo(holder.entity);
            loadData();
        });
    }
}
