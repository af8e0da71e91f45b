/*
 * Backs the personal-info screen with three LiveData sources: the selected user, the user list and
 * the selected user's properties, each exposed through a Transformations.map view. loadUsers fills
 * the list from PersonalInfoRepository and picks a selection, refreshProperties loads that
 * selection's properties, and the edit methods write changes through the repository. A user with
 * no personalUuid has no stored row and is inserted on its first save. The edit methods read
 * currentUserLive, and a mapped LiveData only recomputes while observed, so they see the selection
 * only while something observes it.
 */
package unnamed;

import android.app.Application;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.PersonalInfoEntity;
import com.hihonor.collectcenter.db.entity.PersonalInfoPropertyEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;

// ViewModel class for managing personal information with LiveData transformations

public class PersonalInfoUserViewModel extends AndroidViewModel {

    /** 当前选中的用户 */
    public final MutableLiveData currentUser = new MutableLiveData();

    /** 用户列表 */
    public final MutableLiveData userList = new MutableLiveData();

    /** 当前用户的属性列表 */
    public final MutableLiveData propertyList = new MutableLiveData();

    /** 用户列表 */
    public final LiveData userItems;

    /** 用户列表 */
    public final LiveData userEntries;

    /** 当前选中的用户 */
    public final LiveData currentUserLive;

    /** 当前用户的属性列表 */
    public final LiveData propertiesLive;

    /**
     * userList feeds two mapped views with different mappers (userItems: whether the edit button
     * shows; userEntries: the person chips); propertiesLive reuses mapper 1. The
     * edit methods read currentUserLive, not currentUser.
     */
    public PersonalInfoUserViewModel(Application application) {
        super(application);

        // 用户列表转换
        this.userItems = Transformations.map(this.userList, new UserMapper(0));

        this.userEntries = Transformations.map(this.userList, new UserMapper(1));

        // 当前选中的用户转换
        this.currentUserLive = Transformations.map(
                this.currentUser, new UserMapper(2));

        // 当前用户的属性列表转换
        this.propertiesLive = Transformations.map(
                this.propertyList, new UserMapper(1));
    }

    /**
     * Deletes through the DAO's shared prepared statement inside a Room transaction, with str as
     * its only parameter; the change commits only if executeUpdateDelete returns without throwing.
     */
    public static void deletePersonalInfo(String str) {
        List subCategories = PersonalInfoRepository.subCategories;
        PersonalInfoDao dao10 = (PersonalInfoDao) AppDatabase.getInstance(
                CollectCenterApplication.instance.getApplicationContext()).getDao10();
        RoomDatabase roomDatabase = dao10.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = dao10.itemMapper0;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        // Android's bindString rejects null, so a null argument is bound as SQL NULL instead.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            // endTransaction rolls back when setTransactionSuccessful was not reached, and release
            // then hands the statement back so the next acquire can reuse it, even after a
            // failure.
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(acquire);
        }
    }

    /**
     * Builds a five-character code from the 36 digits and uppercase letters, each picked by
     * nextInt(36). An index of 0 gives '0', 10 gives 'A' and 35 gives 'Z', so there are 36^5 =
     * 60,466,176 possible codes.
     */
    public static String generateRandomId() {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(5);
        for (int i = 0; i < 5; i++) {
            sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(random.nextInt(36)));
        }
        return sb.toString();
    }

    /**
     * 根据名字判断用户是否存在，includeCurrent 为 false 时不判断当前选择的用户。
     *
     * @return true：存在同名用户 false：不存在
     */
    public final boolean isNameTaken(String name, boolean includeCurrent) {
        // Works on a copy of the current list; with no list posted yet the copy is empty and the
        // result is false.
        List list = (List) this.userList.getValue();
        if (list == null) {
            list = new ArrayList();
        } else {
            list = new ArrayList(list);
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            PersonalInfoHolder personalInfoHolder2 = (PersonalInfoHolder) it.next();
            // The trailing add entry never counts. Objects.equals makes a null name match a null
            // name.
            if (personalInfoHolder2.isAddItem || !Objects.equals(personalInfoHolder2.entity.name, name)) {
                continue;
            }
            // With includeCurrent false, a match on the selected user's own personalUuid is skipped, so keeping
            // its current name is not reported as a clash.
            if (!includeCurrent) {
                // If no user is selected, or its entity is null, no match is skipped and any
                // same-named user counts.
                PersonalInfoHolder personalInfoHolder = (PersonalInfoHolder) this.currentUserLive.getValue();
                if (personalInfoHolder != null) {
                    ContactBase entity = personalInfoHolder.entity;
                    if (entity != null && Objects.equals(entity.personalUuid, personalInfoHolder2.entity.personalUuid)) {
                        continue;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 修改用户信息
     */
    public final void updateUserInfo(String name, String avatar, String relation) {
        // Does nothing when no user is selected, when its entity is null, or when all three
        // arguments are empty; in that last case updateTime is left unchanged too.
        PersonalInfoHolder personalInfoHolder = (PersonalInfoHolder) this.currentUserLive.getValue();
        if (personalInfoHolder != null && personalInfoHolder.entity != null) {
            if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(avatar) || !TextUtils.isEmpty(relation)) {
                if (!TextUtils.isEmpty(name)) {
                    personalInfoHolder.entity.name = name;
                }
                if (!TextUtils.isEmpty(avatar)) {
                    personalInfoHolder.entity.avatar = avatar;
                }
                if (!TextUtils.isEmpty(relation)) {
                    personalInfoHolder.entity.relation = relation;
                }
                // Empty arguments leave their fields as they were; updateTime is refreshed on both
                // the insert and the update path.
                personalInfoHolder.entity.updateTime = System.currentTimeMillis();
                // An empty personalUuid means the user has no stored row yet, so it gets a new id
                // and is inserted; otherwise the existing row is updated.
                if (TextUtils.isEmpty(personalInfoHolder.entity.personalUuid)) {
                    personalInfoHolder.entity.personalUuid = AppUtils4.randomUuid();
                    // An empty name replaces even an existing name with a generated one, e.g.
                    // "用户7QK2A".
                    if (TextUtils.isEmpty(name)) {
                        personalInfoHolder.entity.name = "用户" + PersonalInfoUserViewModel.generateRandomId();
                    }
                    personalInfoHolder.entity.createTime = System.currentTimeMillis();
                    PersonalInfoEntity personalInfoEntity = personalInfoHolder.entity;
                    personalInfoEntity.createFrom = "InCollection";
                    try {
                        PersonalInfoRepository.insertPersonalInfo(personalInfoEntity);
                    } catch (SQLiteException e) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("editUserInfo: ");
                        sb2.append(e.getMessage());
                        Logger4.error("PersonalInfoActivityViewModel", sb2.toString());
                    }
                } else {
                    try {
                        String personalUuid = personalInfoHolder.entity.personalUuid;
                        List subCategories = PersonalInfoRepository.subCategories;
                        PersonalInfoDaoImpl dao9 = (PersonalInfoDaoImpl) AppDatabase.getInstance(
                                CollectCenterApplication.instance.getApplicationContext()).getDao9();
                        // The stored propertyStatus is copied onto the entity first, so the update
                        // writes back the value already in the database instead of the in-memory
                        // one; with no stored row the in-memory value is written.
                        ContactBase personalInfoById = dao9.getByUuid(personalUuid);
                        if (personalInfoById != null) {
                            personalInfoHolder.entity.propertyStatus = personalInfoById.propertyStatus;
                        }
                        PersonalInfoRepository.updatePersonalInfo(personalInfoHolder.entity);
                    } catch (SQLiteException e2) {
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("editUserInfo: ");
                        sb3.append(e2.getMessage());
                        Logger4.error("PersonalInfoActivityViewModel", sb3.toString());
                    }
                }
            }
        }
    }

    /**
     * 修改信息
     */
    public final void updateProperty(String propertyId, String udid, String propertyKey, String propertyValue) {
        // Writes the given property as a fresh entity tied to the selected user's personalUuid;
        // nothing is written when no user is selected.
        PersonalInfoHolder personalInfoHolder = (PersonalInfoHolder) this.currentUserLive.getValue();
        if (personalInfoHolder != null && personalInfoHolder.entity != null) {
            PersonalInfoPropertyEntity personalInfoPropertyEntity = new PersonalInfoPropertyEntity();
            // Integer.parseInt throws NumberFormatException for a null or non-numeric propertyId.
            personalInfoPropertyEntity.id = Integer.parseInt(propertyId);
            personalInfoPropertyEntity.udid = udid;
            personalInfoPropertyEntity.propertyKey = propertyKey;
            personalInfoPropertyEntity.propertyValue = propertyValue;
            personalInfoPropertyEntity.personalUuid = personalInfoHolder.entity.personalUuid;
            personalInfoPropertyEntity.updateTime = System.currentTimeMillis();
            personalInfoPropertyEntity.updateFrom = "InCollection";
            personalInfoPropertyEntity.relatedBy = 1;
            PersonalInfoRepository.updatePersonalInfoProp(personalInfoPropertyEntity);
        }
    }

    /**
     * 新增存储信息
     *
     * @return 新增的属性的udid
     */
    public final String saveProperty(String propertyKey, String propertyValue) {
        // The udid is generated before any check and returned even when no user is selected and
        // nothing is saved.
        PersonalInfoHolder personalInfoHolder = (PersonalInfoHolder) this.currentUserLive.getValue();
        String randomUuid = AppUtils4.randomUuid();
        if (!(personalInfoHolder == null || personalInfoHolder.entity == null)) {
            // A user not yet stored is inserted first, always under a generated name such as
            // "用户A1B2C", so the property has a personalUuid to point to.
            if (TextUtils.isEmpty(personalInfoHolder.entity.personalUuid)) {
                personalInfoHolder.entity.personalUuid = AppUtils4.randomUuid();
                PersonalInfoEntity personalInfoEntity = personalInfoHolder.entity;
                StringBuilder sb = new StringBuilder();
                sb.append("用户");
                sb.append(PersonalInfoUserViewModel.generateRandomId());
                personalInfoEntity.name = sb.toString();
                personalInfoHolder.entity.createTime = System.currentTimeMillis();
                personalInfoHolder.entity.createFrom = "InCollection";
                personalInfoHolder.entity.updateTime = System.currentTimeMillis();
                // Unlike in updateUserInfo, a SQLiteException from either insert here is not
                // caught and reaches the caller.
                PersonalInfoRepository.insertPersonalInfo(personalInfoHolder.entity);
                // postValue delivers the holder to currentUser later, on the main thread, so
                // currentUserLive may not reflect it yet when this method returns.
                this.currentUser.postValue(personalInfoHolder);
            }
            String personalUuid = personalInfoHolder.entity.personalUuid;
            PersonalInfoPropertyEntity personalInfoPropertyEntity = new PersonalInfoPropertyEntity();
            personalInfoPropertyEntity.udid = randomUuid;
            personalInfoPropertyEntity.propertyKey = propertyKey;
            personalInfoPropertyEntity.propertyValue = propertyValue;
            personalInfoPropertyEntity.personalUuid = personalUuid;
            personalInfoPropertyEntity.updateTime = System.currentTimeMillis();
            personalInfoPropertyEntity.updateFrom = "InCollection";
            personalInfoPropertyEntity.relatedBy = 1;
            PersonalInfoRepository.insertPersonalInfoProp(personalInfoPropertyEntity);
        }
        return randomUuid;
    }

    public final void loadUsers() {
        ArrayList arrayList = new ArrayList();
        // With no stored users, the repository's initial entities are used instead.
        ArrayList<PersonalInfoEntity> loadPersonalInfoList = PersonalInfoRepository.loadPersonalInfoList();
        List<PersonalInfoEntity> personalInfoList = loadPersonalInfoList.isEmpty()
                ? PersonalInfoRepository.initPersonalInfoEntities() : loadPersonalInfoList;
        PersonalInfoHolder personalInfoHolder = (PersonalInfoHolder) this.currentUser.getValue();
        boolean hasSelf = false;
        boolean hasSelection = false;
        for (PersonalInfoEntity personalInfoEntity : personalInfoList) {
            PersonalInfoHolder personalInfoHolder3 = new PersonalInfoHolder();
            personalInfoHolder3.entity = personalInfoEntity;
            // The previous selection is matched by personalUuid, so every loaded entity needs a
            // non-null personalUuid and the selected holder a non-null entity.
            if (personalInfoHolder != null && personalInfoEntity.personalUuid.equals(personalInfoHolder.entity.personalUuid)) {
                hasSelection = true;
                personalInfoHolder3.selected = true;
            }
            // Each entity whose relation is "我" is flagged as self, and more than one can be.
            if (Objects.equals(personalInfoEntity.relation, "我")) {
                personalInfoHolder3.isSelf = true;
                hasSelf = true;
            }
            arrayList.add(personalInfoHolder3);
        }
        // With no self entry, a placeholder self holder is put first with sortOrder 0; it is the
        // selected one only when the previous selection was not found.
        if (!hasSelf) {
            PersonalInfoHolder personalInfoHolder4 = new PersonalInfoHolder();
            personalInfoHolder4.entity.relation = "我";
            personalInfoHolder4.entity.sortOrder = 0;
            personalInfoHolder4.isSelf = true;
            if (!hasSelection) {
                personalInfoHolder4.selected = true;
            }
            arrayList.add(0, personalInfoHolder4);
        }
        // Example: stored users A (relation "妈妈") and B ("我") with no previous selection give no
        // placeholder, so A at index 0 is selected and the list is [A, B, add item].
        if (!hasSelection) {
            ((PersonalInfoHolder) arrayList.get(0)).selected = true;
            personalInfoHolder = (PersonalInfoHolder) arrayList.get(0);
        }
        // The add entry is always appended last, after any placeholder and all loaded users.
        PersonalInfoHolder personalInfoHolder5 = new PersonalInfoHolder();
        personalInfoHolder5.isAddItem = true;
        arrayList.add(personalInfoHolder5);
        // setValue needs the main thread, and the list is set before currentUser, so observers of
        // the selection already see the rebuilt list. When the previous selection was found,
        // currentUser is set again to the previous holder object, not to its rebuilt copy in the
        // list.
        this.userList.setValue(arrayList);
        this.currentUser.setValue(personalInfoHolder);
    }

    public final void refreshProperties() {
        // Loads the selected user's properties on the calling thread and publishes them with
        // setValue, so it must run on the main thread; without a selection or entity the property
        // list is left as it was.
        PersonalInfoHolder personalInfoHolder = (PersonalInfoHolder) this.currentUserLive.getValue();
        if (personalInfoHolder != null) {
            PersonalInfoEntity personalInfoEntity = personalInfoHolder.entity;
            if (personalInfoEntity != null) {
                this.propertyList.setValue(PersonalInfoRepository.getPersonalInfoProperties(personalInfoEntity.personalUuid));
            }
        }
    }
}
