/*
 * Copies people and their property rows from a source AppDatabase into the current store through
 * PersonalInfoRepository and merges them with the data already there. When the current store has
 * no persons, every source person is inserted along with merged properties. Otherwise each source
 * person is matched to a current one by name, or by the "我" relation, then blank fields are filled
 * and only property values the current person lacks are added. Both paths drop source rows whose
 * updateFrom is "Memory" and, when propertyStatus is 1, add properties built from the queried
 * memory attachments. Keys "生日" and "身份证" keep a single value, ids are reset to 0, and persons are
 * written before properties.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.PersonalInfoEntity;
import com.hihonor.collectcenter.db.entity.PersonalInfoPropertyEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Holds only static helpers, so no instance is needed.
 */
public abstract class PersonalInfoCloner {
    /**
     * 清理id，全量恢复需要清理
     */
    private static void clearIdForRestore(PersonalInfoPropertyEntity entity) {
        // Both id helpers zero the id in place and differ only in which branch of
        // clonePersonalInfo calls them.
        entity.id = 0;
    }

    /**
     * 清理id，没有新的数据可以恢复时需要清理
     */
    private static void clearIdForNoNewData(PersonalInfoPropertyEntity entity) {
        entity.id = 0;
    }

    /**
     * Appends property to the list under key and creates the list on first use, so rows keep their
     * arrival order per key. Example: putting a then b under one key yields [a, b]. HashMap also
     * accepts a null key, which groups those rows together.
     */
    public static void putProperty(String key, PersonalInfoPropertyEntity property, HashMap<String, List<PersonalInfoPropertyEntity>> newProps) {
        newProps.compute(key, (k, props) -> {
            if (props == null) {
                props = new ArrayList<>();
            }
            props.add(property);
            return props;
        });
    }

    /**
     * Exact, case-sensitive match; a null key gives false.
     */
    public static boolean isBirthdayOrIdCard(String propertyKey) {
        return "生日".equals(propertyKey) || "身份证".equals(propertyKey);
    }

    /**
     * Returns the same old-property objects that were passed in, not copies, so later edits to
     * uuid or id change the caller's rows. Keys come out in HashMap order, which is unspecified,
     * while rows under one key keep their insertion order.
     */
    public static List<PersonalInfoPropertyEntity> mergeProperties(PersonalInfoEntity personalInfo, List personalMemories, List<PersonalInfoPropertyEntity> oldProperties) {
        HashMap<String, List<PersonalInfoPropertyEntity>> newProps = new HashMap<>();

        if (!CollectionUtils.isCollectionEmpty(oldProperties)) {
            Logger4.debugFormat("PersonalInfoClone", "person %s old property %s", personalInfo.name, oldProperties.size());
            for (PersonalInfoPropertyEntity property : oldProperties) {
                // Memory-sourced old rows are dropped here; when propertyStatus is 1, memory
                // values are added below from personalMemories instead.
                if ("Memory".equals(property.updateFrom)) {
                    // 跳过旧设备上来源为记忆的属性
                    continue;
                }
                putProperty(property.propertyKey, property, newProps);
            }
        }

        if (personalInfo.propertyStatus == 1) {
            // propertyStatus 为 1 时才合并记忆属性
            List<PersonalInfoPropertyEntity> memoryProps = PersonalInfoRepository.buildPropertiesFromMemory(personalMemories, personalInfo);
            Logger4.debugFormat("PersonalInfoClone", "person %s memory property %s", personalInfo.name, memoryProps.size());
            for (PersonalInfoPropertyEntity property : memoryProps) {
                String propertyKey = property.propertyKey;
                List<PersonalInfoPropertyEntity> matchedProps = newProps.get(propertyKey);
                if (CollectionUtils.isCollectionEmpty(matchedProps)) {
                    // 没有旧属性，直接添加
                    putProperty(propertyKey, property, newProps);
                } else {
                    if (isBirthdayOrIdCard(propertyKey)) {
                        // 生日、身份证只保留一个，优先旧属性
                        if (matchedProps.stream().allMatch(it -> "Memory".equals(it.updateFrom))) {
                            matchedProps.clear();
                            matchedProps.add(property);
                        }
                    } else {
                        // 非生日、身份证
                        matchedProps.add(property);
                    }
                }
            }
        }
        Logger4.debugFormat("PersonalInfoClone", "person %s new property %s", personalInfo.name, GsonHolder.gson.toJson(newProps));
        return newProps.values().stream().flatMap(Collection::stream).collect(Collectors.toList());
    }

    public static void clonePersonalInfo(AppDatabase database, Context context) {
        // The database argument is the source, while current data comes from
        // PersonalInfoRepository and AppDatabase.getInstance(context).
        List<PersonalInfoEntity> oldPersons = database.getDao9().getAll();
        if (CollectionUtils.isCollectionEmpty(oldPersons)) {
            Logger4.info("PersonalInfoClone", "no old person data");
            return;
        }
        PersonalInfoDao oldPropDao = (PersonalInfoDao) database.getDao10();
        // groupingBy throws NullPointerException if any row's personalUuid is null; persons
        // without rows get no entry, so get returns null for them.
        Map<String, List<PersonalInfoPropertyEntity>> oldProps = oldPropDao
                .getAll()
                .stream()
                .collect(Collectors.groupingBy(it -> it.personalUuid, Collectors.toList()));
        List<PersonalInfoEntity> newPersons = PersonalInfoRepository.loadPersonalInfoList();
        List personalMemories = PersonalInfoRepository.queryMemoryAttachments();
        Logger4.infoFormat("PersonalInfoClone", "old person %d, new person %d, personal memory %d", oldPersons.size(), newPersons.size(), personalMemories.size());

        // Full restore: source persons are inserted unchanged and each one's properties are merged
        // before ids are cleared.
        if (CollectionUtils.isCollectionEmpty(newPersons)) {
            // 新设备没有数据，直接全部插入
            PersonalInfoRepository.insertPersonalInfos(new ArrayList<>(oldPersons));
            Logger4.infoFormat("PersonalInfoClone", "insert person %d", oldPersons.size());
            // 人员属性全量恢复
            List<PersonalInfoPropertyEntity> props = new ArrayList<>();
            for (PersonalInfoEntity person : oldPersons) {
                props.addAll(mergeProperties(person, personalMemories, oldProps.get(person.personalUuid)));
            }
            int propSize = props.size();
            // Skips the property insert when nothing was merged.
            if (propSize != 0) {
                props.forEach(PersonalInfoCloner::clearIdForRestore);
                PersonalInfoRepository.insertPersonalInfoProps(new ArrayList<>(props));
                Logger4.infoFormat("PersonalInfoClone", "insert property %d", propSize);
            }
            return;
        }

        // 新旧都有数据，需要跟新关系
        Map<String, PersonalInfoEntity> newPersonMap = new LinkedHashMap<>();
        PersonalInfoEntity newSelfPerson = null;
        // If several current persons have relation "我", the last one becomes newSelfPerson.
        for (PersonalInfoEntity person : newPersons) {
            if (!TextUtils.isEmpty(person.name)) {
                newPersonMap.put(person.name, person);
            }
            if (TextUtils.equals(person.relation, "我")) {
                newSelfPerson = person;
            }
        }
        // 新设备属性按人分组
        Map<String, List<PersonalInfoPropertyEntity>> newDeviceProps = ((PersonalInfoDao) AppDatabase.getInstance(context).getDao10())
                .getAll().stream().collect(Collectors.groupingBy(it -> it.personalUuid, Collectors.toList()));
        // 新设备没有、需要插入的人
        List<PersonalInfoEntity> insertPersons = new ArrayList<>();
        // 手机和旧手机都有的人
        List<PersonalInfoEntity> updatePersons = new ArrayList<>();
        // 属性，包括从人员属性、记忆恢复出来的属性
        List<PersonalInfoPropertyEntity> allProps = new ArrayList<>();
        for (PersonalInfoEntity oldPerson : oldPersons) {
            // 旧设备的“我”对应新设备的“我”
            boolean isSelfPerson = TextUtils.equals(oldPerson.relation, "我") && newSelfPerson != null;
            PersonalInfoEntity personalInfo = newPersonMap.get(oldPerson.name);
            // Unmatched source persons keep their own uuid, so this branch skips the uuid rewrite
            // further down.
            if (!isSelfPerson && personalInfo == null) {
                // 新设备没有，直接插入
                insertPersons.add(oldPerson);
                // 增加属性
                List<PersonalInfoPropertyEntity> props = mergeProperties(oldPerson, personalMemories, oldProps.get(oldPerson.personalUuid));
                allProps.addAll(props);
                continue;
            }
            if (isSelfPerson) {
                // A null new name counts as a default, and a null old name is not copied. "用户"
                // counts as a default when contained in the new name, but it must equal the old
                // name exactly to block copying.
                personalInfo = newSelfPerson;
                // 新设备的“我”仍是默认名字时，取旧设备的名字
                if ((personalInfo.name == null || TextUtils.equals(personalInfo.name, "我") || personalInfo.name.contains("用户"))
                        && oldPerson.name != null && !TextUtils.equals(oldPerson.name, "我") && !oldPerson.name.equals("用户")) {
                    personalInfo.name = oldPerson.name;
                }
            } else {
                if (TextUtils.isEmpty(personalInfo.relation)) {
                    // 新设备关系为空，默认填充旧设备关系
                    personalInfo.relation = oldPerson.relation;
                }
                // Integer.MAX_VALUE is treated as an unset sort order.
                if (personalInfo.sortOrder == Integer.MAX_VALUE) {
                    // 新设备排序为默认值，则以旧设备为准
                    personalInfo.sortOrder = oldPerson.sortOrder;
                }
            }
            if (TextUtils.isEmpty(personalInfo.avatar)) {
                // 默认填充旧设备头像
                personalInfo.avatar = oldPerson.avatar;
            }
            // This must run before the property merge, because both mergeProperties and the memory
            // step read personalInfo.propertyStatus; a current status of 0 takes the source value.
            if (personalInfo.propertyStatus == 0) {
                // 更新属性分组状态
                personalInfo.propertyStatus = oldPerson.propertyStatus;
            }

            List<PersonalInfoPropertyEntity> oldPersonProps = oldProps.get(oldPerson.personalUuid);
            // 待更新人员
            updatePersons.add(personalInfo);

            List<PersonalInfoPropertyEntity> props;
            // 获取相同personalUuid的所有个人信息记录
            List<PersonalInfoPropertyEntity> newPersonProps = newDeviceProps.get(personalInfo.personalUuid);
            // With no current rows, mergeProperties runs against the current person, so that
            // person's propertyStatus decides whether memory values are added.
            if (CollectionUtils.isCollectionEmpty(newPersonProps)) {
                // 新设备没有属性，全部插入
                props = mergeProperties(personalInfo, personalMemories, oldPersonProps);
            } else {
                // 新设备属性按propertyKey分组
                Map<String, List<PersonalInfoPropertyEntity>> propertyGroup = newPersonProps
                        .stream()
                        .collect(Collectors.groupingBy(it -> it.propertyKey, Collectors.toList()));
                // 最终属性
                HashMap<String, List<PersonalInfoPropertyEntity>> newProps = new HashMap<>();
                if (!CollectionUtils.isCollectionEmpty(oldPersonProps)) {
                    for (PersonalInfoPropertyEntity oldPersonProp : oldPersonProps) {
                        if ("Memory".equals(oldPersonProp.updateFrom)) {
                            // 跳过旧设备上来源为记忆的属性
                            continue;
                        }
                        String propertyKey = oldPersonProp.propertyKey;
                        List<PersonalInfoPropertyEntity> matchedProps = propertyGroup.get(propertyKey);
                        if (CollectionUtils.isCollectionEmpty(matchedProps)) {
                            // 新设备不存在的属性，加上
                            putProperty(propertyKey, oldPersonProp, newProps);
                            continue;
                        }
                        // For birthday and ID card an existing current-device value always wins,
                        // so the old one is dropped. Other keys add the old value only when no
                        // current-device property has the same value.
                        if (!isBirthdayOrIdCard(propertyKey)) {
                            // 生日、身份证以新设备为准
                            boolean isCommon = matchedProps.stream().anyMatch(newProp -> TextUtils.equals(newProp.propertyValue, oldPersonProp.propertyValue));
                            // Example: the current values for a key are [a, b]; an old value b is
                            // skipped and an old value c is added. TextUtils.equals treats two
                            // nulls as equal.
                            if (!isCommon) {
                                // 不存在的属性，加上
                                putProperty(propertyKey, oldPersonProp, newProps);
                            }
                        }
                    }
                }
                if (personalInfo.propertyStatus == 1) {
                    // propertyStatus 为 1 时才合并记忆属性
                    List<PersonalInfoPropertyEntity> memoryProps = PersonalInfoRepository.buildPropertiesFromMemory(personalMemories, personalInfo);
                    // propertyGroup holds the current device's rows (named old* below) and
                    // newProps the values being added (named new*). A memory value is added only
                    // when neither holds the same value. For birthday and ID card it is added only
                    // when the current device has none.
                    for (PersonalInfoPropertyEntity memoryProp : memoryProps) {
                        String propertyKey = memoryProp.propertyKey;
                        List<PersonalInfoPropertyEntity> oldMatchedProps = propertyGroup.get(propertyKey);
                        List<PersonalInfoPropertyEntity> newMatchedProps = newProps.get(propertyKey);
                        boolean oldIsEmpty = CollectionUtils.isCollectionEmpty(oldMatchedProps);
                        boolean newIsEmpty = CollectionUtils.isCollectionEmpty(newMatchedProps);
                        if (oldIsEmpty && newIsEmpty) {
                            // 既没有旧属性，也没有新属性，加上
                            putProperty(propertyKey, memoryProp, newProps);
                            continue;
                        }
                        // Only rows collected into newProps exist for this key. Birthday and ID
                        // card keep one value, which the memory value replaces only when every row
                        // there has updateFrom "Memory"; other keys append it without comparing
                        // values.
                        if (oldIsEmpty) {
                            if (isBirthdayOrIdCard(propertyKey)) {
                                // 生日、身份证只保留一个，优先新属性
                                if (newMatchedProps.stream().allMatch(it -> "Memory".equals(it.updateFrom))) {
                                    newMatchedProps.clear();
                                    newMatchedProps.add(memoryProp);
                                }
                            } else {
                                // 非生日、身份证
                                newMatchedProps.add(memoryProp);
                            }
                            continue;
                        }
                        // Only current-device rows exist: birthday and ID card keep the current
                        // value, while other keys add the memory value unless a current row
                        // already has it.
                        if (newIsEmpty) {
                            if (!isBirthdayOrIdCard(propertyKey)) {
                                // 生日、身份证以旧属性为准
                                boolean isCommon = oldMatchedProps.stream().anyMatch(oldProp -> TextUtils.equals(oldProp.propertyValue, memoryProp.propertyValue));
                                if (!isCommon) {
                                    // 不存在的属性，加上
                                    putProperty(propertyKey, memoryProp, newProps);
                                }
                            }
                            continue;
                        }
                        // Both exist: birthday and ID card drop the memory value, while other keys
                        // add it only when neither list holds an equal value.
                        if (!isBirthdayOrIdCard(propertyKey)) {
                            // 生日、身份证以新、旧都不存在为前提
                            boolean oldCommon = oldMatchedProps.stream().anyMatch(oldProp -> TextUtils.equals(oldProp.propertyValue, memoryProp.propertyValue));
                            if (!oldCommon) {
                                // 不存在的属性，加上
                                boolean newCommon = newMatchedProps.stream().anyMatch(newProp -> TextUtils.equals(newProp.propertyValue, memoryProp.propertyValue));
                                if (!newCommon) {
                                    // 不存在的属性，加上
                                    putProperty(propertyKey, memoryProp, newProps);
                                }
                            }
                        }
                    }
                }

                Logger4.debugFormat("PersonalInfoClone", "update person %s add property %s", personalInfo.name, GsonHolder.gson.toJson(newProps));
                // Holds only rows to add; existing current-device rows are left as they are.
                props = newProps.values().stream().flatMap(Collection::stream).collect(Collectors.toList());
            }
            // Rewrites the uuid on the row objects themselves, so rows taken from the source now
            // point at the matched current person.
            for (PersonalInfoPropertyEntity prop : props) {
                // 旧设备属性归到新设备上对应的人
                prop.personalUuid = personalInfo.personalUuid;
            }
            allProps.addAll(props);
        }
        // Both calls run even when their lists are empty, and persons are written before
        // properties.
        PersonalInfoRepository.insertPersonalInfos(new ArrayList<>(insertPersons));
        PersonalInfoRepository.updatePersonalInfos(new ArrayList<>(updatePersons));
        // 属性清理id
        allProps.forEach(PersonalInfoCloner::clearIdForNoNewData);
        PersonalInfoRepository.insertPersonalInfoProps(new ArrayList<>(allProps));
        Logger4.infoFormat("PersonalInfoClone", "insert person %d, update person %d, insert property %d", insertPersons.size(), updatePersons.size(), allProps.size());
    }
}
