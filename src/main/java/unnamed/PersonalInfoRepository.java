/*
 * Keeps a local table of people and their personal-info properties in step with extracted memory
 * records, and assembles the property list shown for one person. Memories come from
 * queryMemoryAttachments, are screened by hasValidValue, tied to a person by matchLevel, and
 * turned into property rows by getPropertyKeys and the build methods. initPersonalInfoData runs
 * this for each incoming memory, either seeding every row or adjusting only the rows tied to that
 * memory. getPersonalInfoProperties seeds the 我 person on first read, refreshes memory-sourced
 * values, merges address memories fetched from a content provider and sorts the result. Each batch
 * write opens its own Room transaction on the app-wide AppDatabase.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.business.personalinfo.bean.MemoryAddress;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.MemoryAttachEntity;
import com.hihonor.collectcenter.db.entity.PersonalInfoEntity;
import com.hihonor.collectcenter.db.entity.PersonalInfoPropertyEntity;
import com.hihonor.collectcenter.utils.BeanJsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.room.RoomDatabase;

/**
 * Declared abstract with only static members, so it cannot be instantiated directly and acts as a
 * namespace. Every method fetches its DAO again from AppDatabase.getInstance with the application
 * context, so nothing is kept between calls apart from the static tables below.
 */
public abstract class PersonalInfoRepository {

    /**
     * 个人信息采集关注的记忆子类别
     */
    public static final List<String> subCategories = Arrays.asList(
        "姓名", "邮箱", "电话", "身份证", "行驶证", "住宅", "单位", "学校", "酒店", "收件地址", "快递地址", "生日", "纪念日"
    );

    /**
     * 个人信息采集支持的关系名称
     */
    public static final List<String> relationNames = Arrays.asList(
        "我", "父亲", "母亲", "儿子", "女儿", "哥哥", "弟弟", "妹妹", "姐姐", "老公",
        "老婆", "爷爷", "奶奶", "外公", "外婆", "嫂子", "姐夫", "弟媳", "妹夫", "叔叔", "婶婶", "伯伯",
        "伯母", "姑妈", "姑父", "姨夫", "姨妈", "舅舅", "舅妈", "侄子", "侄女", "岳父", "岳母", "孙子",
        "孙女", "儿媳", "女婿", "大儿子", "小儿子", "二儿子", "三儿子", "四儿子", "大女儿",
        "小女儿", "二女儿", "三女儿", "四女儿", "大侄子", "小侄子", "二侄子", "三侄子",
        "四侄子", "大侄女", "小侄女", "二侄女", "三侄女", "四侄女", "大伯", "二伯", "三伯", "四伯",
        "二大爷", "三大爷", "四大爷", "二叔", "三叔", "四叔", "小叔", "老叔", "大哥", "二哥", "三哥",
        "四哥", "表哥", "堂哥", "表兄", "堂兄", "大姐", "二姐", "三姐", "四姐", "表姐", "堂姐", "小弟",
        "二弟", "三弟", "四弟", "表弟", "堂弟", "小妹", "二妹", "三妹", "四妹", "表妹", "堂妹", "大姨",
        "二姨", "三姨", "四姨", "小姨", "老姨", "大姑", "二姑", "三姑", "四姑", "小姑", "老姑", "大婶",
        "二婶", "三婶", "四婶", "大嫂", "二嫂", "三嫂", "四嫂", "表嫂", "堂嫂", "大舅", "二舅", "三舅",
        "四舅", "小舅", "老舅"
    );

    /**
     * 属性名称对应的编号
     */
    public static final HashMap<String, Integer> propertyKeyCodes = new HashMap<>();

    /**
     * 地址类型（{@link PersonalInfoPropertyEntity#propertyValue}中的type字段）对应的编号
     */
    public static final HashMap<String, Integer> subCategoryTypeCodes = new HashMap<>();

    static {
        // Numeric codes for propertyKey strings. The keys 生日, 纪念日, 身份证, 车牌号 and 地址 are the same
        // strings this class writes into PersonalInfoPropertyEntity.propertyKey. The map is filled
        // once at class load and is a public mutable HashMap shared by every caller.
        propertyKeyCodes.put("生日", 1);
        propertyKeyCodes.put("纪念日", 2);
        propertyKeyCodes.put("身份证", 3);
        propertyKeyCodes.put("车牌号", 4);
        propertyKeyCodes.put("发票", 5);
        propertyKeyCodes.put("地址", 6);

        // Keys here are the type strings that mapSubCategoryToType produces (家庭, 公司, 学校, 酒店, 收件).
        // That method never produces 自定义.
        subCategoryTypeCodes.put("家庭", 1);
        subCategoryTypeCodes.put("公司", 2);
        subCategoryTypeCodes.put("学校", 3);
        subCategoryTypeCodes.put("酒店", 4);
        subCategoryTypeCodes.put("收件", 5);
        subCategoryTypeCodes.put("自定义", 6);
    }

    /**
     * Writes the given rows back through the property DAO's update adapter in one transaction, so
     * either the whole batch is updated or, if the adapter throws, the batch is rolled back. An
     * empty list returns before the DAO is touched, so no empty transaction is opened.
     */
    public static void updatePersonalInfoProps(ArrayList<PersonalInfoPropertyEntity> personalInfoPropertyEntityList) {
        if (personalInfoPropertyEntityList.isEmpty()) {
            return;
        }

        PersonalInfoDao personalInfoPropertyDao = (PersonalInfoDao) AppDatabase.getInstance(
            CollectCenterApplication.baseInstance.getApplicationContext()).personalInfoPropertyDao();

        RoomDatabase database = personalInfoPropertyDao.database;
        // Room throws here if the thread is already inside a suspending (coroutine) transaction.
        // The same guard comes before every manual transaction in this class.
        database.assertNotSuspendingTransaction();

        database.beginTransaction();
        // endTransaction in the finally block commits only when setTransactionSuccessful was
        // reached. An exception from handleMultiple skips that call, and the whole batch is rolled
        // back.
        try {
            personalInfoPropertyDao.updateAdapter.handleMultiple(personalInfoPropertyEntityList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Builds a person row from a memory but does not store it. owner is the extracted 所有者 value
     * and name is the extracted 姓名; the rules below fill in relation and name when either one is
     * empty.
     */
    public static PersonalInfoEntity buildPersonalInfo(String owner, String name) {
        LogUtil.debug(
            "PersonalInfoRepository",
            "build %s, %s",
            owner,
            name
        );
        PersonalInfoEntity personalInfoEntity = new PersonalInfoEntity();

        // Worked cases. Owner 父亲 with no name gives name 父亲 and relation 父亲, because 父亲 is in
        // relationNames. An owner not in that list with no name becomes the name, and relation is
        // cleared. Both empty gives name and relation 我. A name with no owner clears relation.
        // When both are given, relation stays as owner even if owner is not a listed relation.
        String relation = owner;
        boolean ownerIsEmpty = TextUtils.isEmpty(owner);
        boolean nameIsEmpty = TextUtils.isEmpty(name);
        if (ownerIsEmpty || nameIsEmpty) {
            if (!ownerIsEmpty) {
                name = owner;
                if (!relationNames.contains(owner)) {
                    relation = "";
                }
            } else if (nameIsEmpty) {
                relation = "我";
                name = relation;
            } else {
                relation = "";
            }
        }

        // Each call creates a fresh uuid, so building twice for the same person gives two distinct
        // rows if both are inserted. createTime copies updateTime, so both carry one timestamp.
        personalInfoEntity.personalUuid = NotesHtmlUtils.generateUuid();
        personalInfoEntity.relation = relation;
        personalInfoEntity.name = name;
        personalInfoEntity.avatar = "";
        personalInfoEntity.updateTime = System.currentTimeMillis();
        personalInfoEntity.createTime = personalInfoEntity.updateTime;
        personalInfoEntity.createFrom = "Memory";
        // The value is 0 for 我 and Integer.MAX_VALUE for everyone else, so the owner's own entry
        // comes ahead of every other person under an ascending sortOrder.
        personalInfoEntity.sortOrder = TextUtils.equals(relation, "我") ? 0 : Integer.MAX_VALUE;

        return personalInfoEntity;
    }

    /**
     * Creates a property row linked to a memory (referenceId) and a person (personalUuid), with a
     * new udid and updateFrom Memory. propertyValue is left unset; for Memory rows,
     * getPersonalInfoProperties fills it at read time through enrichPropertyFromMemory. relatedBy
     * holds the matchLevel result (2 or 3) that tied the memory to the person.
     */
    public static PersonalInfoPropertyEntity buildPersonalInfoProp(int relatedBy,
                                                                   String propertyKey,
                                                                   String referenceId,
                                                                   String personalUuid) {
        PersonalInfoPropertyEntity entity = new PersonalInfoPropertyEntity();
        entity.propertyKey = propertyKey;
        entity.udid = NotesHtmlUtils.generateUuid();
        entity.personalUuid = personalUuid;
        entity.updateTime = System.currentTimeMillis();
        entity.updateFrom = "Memory";
        entity.referenceId = referenceId;
        entity.relatedBy = relatedBy;

        return entity;
    }

    /**
     * Returns one property row for each key that getPropertyKeys yields. 姓名 memories never become
     * properties, and relatedBy -1 means matchLevel found no link; both cases return the immutable
     * empty list. Address subcategories also give nothing, because getPropertyKeys returns no keys
     * for them. Example: 行驶证 with relatedBy 3 gives a single 车牌号 row.
     */
    public static List<PersonalInfoPropertyEntity> buildPropertiesForSubCategory(String subCategory,
                                                                   int relatedBy,
                                                                   String referenceId,
                                                                   String informationExtractionStr,
                                                                   String personalUuid) {
        if ("姓名".equals(subCategory) || relatedBy == -1) {
            return Collections.emptyList();
        } else {
            ArrayList<String> propertyKeys = getPropertyKeys(subCategory, informationExtractionStr);
            int count = propertyKeys.size();
            if (count == 0) {
                return Collections.emptyList();
            }
            ArrayList<PersonalInfoPropertyEntity> properties = new ArrayList<>(count);
            for (String key : propertyKeys) {
                properties.add(
                    buildPersonalInfoProp(
                        relatedBy,
                        key,
                        referenceId,
                        personalUuid
                    )
                );
            }
            return properties;
        }
    }

    /**
     * True when the memory stored for the item is an identity card (category 证件, subcategory
     * 身份证), the pair the list cards mark with the certificate icon.
     */
    public static boolean isIdentityData(String dataId) {
        // A blank dataId returns false before either tag is fetched.
        return AttachmentLookup.isNotBlank(dataId) && AttachmentLookup.equalPair(AttachmentLookup.getPrimaryTag(dataId),
                AttachmentLookup.getSecondaryTag(dataId), "\u8bc1\u4ef6", "\u8eab\u4efd\u8bc1");
    }

    /**
     * Tells whether any property row points at referenceId. It runs the query directly, maps every
     * column into entities, and then tests only whether the list is empty. A null referenceId
     * binds SQL NULL, and referenceId=NULL never matches in SQL, so null always gives false.
     */
    public static boolean hasPropertyForReference(String referenceId) {
        PersonalInfoDao personalInfoPropertyDao =
            (PersonalInfoDao)
            AppDatabase.getInstance(
                CollectCenterApplication.baseInstance.getApplicationContext()
            ).personalInfoPropertyDao();

        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(1, "select * from personal_info_property where referenceId=?");
        if (referenceId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, referenceId);
        }
        // The statement is bound before the database is touched. The cursor and the pooled
        // RoomSQLiteQuery are both released in the finally block, even when a column lookup
        // throws.
        RoomDatabase database = personalInfoPropertyDao.database;
        database.assertNotSuspendingTransaction();

        Cursor _cursor =
            AppUtils.queryCursor(database, _statement);
        ArrayList<PersonalInfoPropertyEntity> personalPropertyList;
        try {
            // getColumnIndexOrThrow fails at once if the table lacks any of these columns, so a
            // renamed column shows up here as an exception rather than as fields left null.
            int _cursorIndexOfId =
                CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUdid =
                CursorUtil.getColumnIndexOrThrow(_cursor, "udid");
            int _cursorIndexOfPropertyKey =
                CursorUtil.getColumnIndexOrThrow(_cursor, "propertyKey");
            int _cursorIndexOfPropertyValue =
                CursorUtil.getColumnIndexOrThrow(_cursor, "propertyValue");
            int _cursorIndexOfPersonalUuid =
                CursorUtil.getColumnIndexOrThrow(_cursor, "personalUuid");
            int _cursorIndexOfUpdateTime =
                CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            int _cursorIndexOfUpdateFrom =
                CursorUtil.getColumnIndexOrThrow(_cursor, "updateFrom");
            int _cursorIndexOfReferenceId =
                CursorUtil.getColumnIndexOrThrow(_cursor, "referenceId");
            int _cursorIndexOfRelatedBy =
                CursorUtil.getColumnIndexOrThrow(_cursor, "relatedBy");
            personalPropertyList = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PersonalInfoPropertyEntity _item;
                _item = new PersonalInfoPropertyEntity();
                // Nullable text columns are checked with isNull before they are read. id,
                // updateTime and relatedBy are read as primitives with no null check.
                _item.id = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfUdid)) {
                    _item.udid = null;
                } else {
                    _item.udid = _cursor.getString(_cursorIndexOfUdid);
                }
                if (_cursor.isNull(_cursorIndexOfPropertyKey)) {
                    _item.propertyKey = null;
                } else {
                    _item.propertyKey = _cursor.getString(_cursorIndexOfPropertyKey);
                }
                if (_cursor.isNull(_cursorIndexOfPropertyValue)) {
                    _item.propertyValue = null;
                } else {
                    _item.propertyValue = _cursor.getString(_cursorIndexOfPropertyValue);
                }
                if (_cursor.isNull(_cursorIndexOfPersonalUuid)) {
                    _item.personalUuid = null;
                } else {
                    _item.personalUuid = _cursor.getString(_cursorIndexOfPersonalUuid);
                }
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                if (_cursor.isNull(_cursorIndexOfUpdateFrom)) {
                    _item.updateFrom = null;
                } else {
                    _item.updateFrom = _cursor.getString(_cursorIndexOfUpdateFrom);
                }
                if (_cursor.isNull(_cursorIndexOfReferenceId)) {
                    _item.referenceId = null;
                } else {
                    _item.referenceId = _cursor.getString(_cursorIndexOfReferenceId);
                }
                _item.relatedBy = _cursor.getInt(_cursorIndexOfRelatedBy);
                personalPropertyList.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        // The warning is logged only when nothing matches. The result becomes true as soon as a
        // single row exists.
        if (personalPropertyList.isEmpty()) {
            LogUtil.warn("PersonalInfoRepository", "personalPropertyList is null or empty");
            return false;
        }

        return true;
    }

    /**
     * Removes one person row through the DAO's deletion adapter, inside its own transaction. This
     * method does not touch property rows that carry the person's personalUuid.
     */
    public static void deletePersonalInfo(PersonalInfoEntity personalInfoEntity) {
        PersonalInfoDaoImpl personalInfoDao = (PersonalInfoDaoImpl) AppDatabase.getInstance(
            CollectCenterApplication.baseInstance.getApplicationContext()).personalInfoDao();

        RoomDatabase database = personalInfoDao.__db;
        database.assertNotSuspendingTransaction();

        database.beginTransaction();
        try {
            personalInfoDao.__deletionAdapterOfPersonalInfoRecord.handle(personalInfoEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Builds an event of type donateDataLearning with intent userEditAddr, serializes the edited
     * JSON with Gson into params, and returns at once. Delivery runs on ThreadPoolManager's pool
     * inside EngineSwitchTask, so a failure there is not thrown to the caller. sourceApp is copied
     * into the event unchanged.
     */
    public static void sendProfileEditEvent(JsonObject json, String sourceApp) {
        HashMap<String, Object> eventData =
            CollectionsFactory.buildMap("type", "donateDataLearning",
                "sourceApp", sourceApp);
        eventData.put("haIntentId", "userEditAddr");
        eventData.put("params", GsonHolder.gson.toJson((Object) json));

        Context applicationContext = CollectCenterApplication.baseInstance.getApplicationContext();
        ThreadPoolManager.getInstance().execute(new EngineSwitchTask(3000L, new ErrorConsumer(), applicationContext, "com.hihonor.brain.profile.PersonalKnowledgeAgent", "ProfileAsm", eventData));
    }

    /**
     * Rebuilds a property's display value from the memory it references, reading that memory from
     * MemoryDataCacheMgr and not from the database. It returns "" when referenceId is empty, the
     * memory is not found, its extraction JSON is absent or empty, or the propertyKey has no case
     * below. getPersonalInfoProperties treats "" as "keep the stored value".
     */
    public static String enrichPropertyFromMemory(PersonalInfoPropertyEntity property) {
        if (TextUtils.isEmpty(property.referenceId)) {
            LogUtil.warn("PersonalInfoRepository", "enrichPropertyFromMemory: property or referenceId is empty");
            return "";
        }

        String referenceId = property.referenceId;
        MemoryDataCacheMgr.getInstance();
        MemoryAttachEntity memoryAttach = MemoryDataCacheMgr.findMemoryAttach(referenceId);
        Optional<Pair<MemoryAttachEntity, JsonObject>> pair;
        if (memoryAttach == null) {
            LogUtil.warnFormat("PersonalInfoRepository", "memoryAttach not found for referenceId %s", referenceId);
            pair = Optional.empty();
        } else {
            JsonObject informationJson = CommonUtils3.parseJsonObjectOptional(memoryAttach.informationExtractionStr)
                .orElse(null);
            // A parsed object that is null or has no fields is handled the same as a memory that
            // was not found.
            if (informationJson != null && !informationJson.isEmpty()) {
                pair = Optional.of(new Pair<>(memoryAttach, informationJson));
            } else {
                pair = Optional.empty();
            }
        }
        if (!pair.isPresent()) {
            return "";
        }
        MemoryAttachEntity memoryAttachEntity = pair.get().first;
        JsonObject informationExtractionJson = pair.get().second;

        String newValue = "";
        // A switch on a String throws NullPointerException when propertyKey is null. Keys with no
        // case here, such as 地址, fall through and return "".
        switch (property.propertyKey) {
            case "生日":
                // A 生日 property can reference a birthday memory or an ID card memory, because
                // getPropertyKeys adds 生日 for ID cards that carry 出生日期. The fallback reads that
                // ID-card field. The value is a JSON object with name, calendarType and date; date
                // is "" when neither field is present.
                String birthdate = CommonUtils3.getStringOrDefault(informationExtractionJson, "生日日期", "");
                if (TextUtils.isEmpty(birthdate)) {
                    birthdate = CommonUtils3.getStringOrDefault(informationExtractionJson, "出生日期", "");
                }

                JsonObject resDate = new JsonObject();
                resDate.addProperty("name", "生日");
                resDate.addProperty("calendarType", "1");
                resDate.addProperty("date", birthdate);

                newValue = resDate.toString();
                break;

            case "纪念日":
                // The anniversary name falls back to 纪念日 when the memory has no 纪念日名称, but the
                // date falls back to "".
                String anniversary = CommonUtils3.getStringOrDefault(informationExtractionJson, "纪念日名称", "纪念日");
                String anniversaryDate = CommonUtils3.getStringOrDefault(informationExtractionJson, "纪念日日期", "");

                JsonObject resAnniversary = new JsonObject();
                resAnniversary.addProperty("name", anniversary);
                resAnniversary.addProperty("calendarType", "1");
                resAnniversary.addProperty("date", anniversaryDate);

                newValue = resAnniversary.toString();
                break;

            case "邮箱":
                newValue = CommonUtils3.getStringOrDefault(informationExtractionJson, "邮箱号码", "");
                break;

            case "电话":
                newValue = CommonUtils3.getStringOrDefault(informationExtractionJson, "电话号码", "");
                break;

            // 邮箱, 电话 and 车牌号 store the plain extracted string, not JSON. 车牌号 is the key that
            // getPropertyKeys assigns to 行驶证 memories.
            case "车牌号":
                newValue = CommonUtils3.getStringOrDefault(informationExtractionJson, "车辆号牌号码", "");
                break;

            case "身份证":
                // The ID-card value always has name and identityNo. After that it takes one of
                // three date shapes, depending on the 有效期限 text traced below.
                JsonObject resCard = new JsonObject();
                String name = CommonUtils3.getStringOrDefault(informationExtractionJson, "姓名", "");
                resCard.addProperty("name", name);

                String identityNo = CommonUtils3.getStringOrDefault(informationExtractionJson, "身份证号", "");
                resCard.addProperty("identityNo", identityNo);

                String expDateStr = CommonUtils3.getStringOrDefault(informationExtractionJson, "有效期限", "");
                if (TextUtils.isEmpty(expDateStr)) {
                    newValue = resCard.toString();
                    break;
                }
                // The validity text is split at its first "-" only. "start-end" gives startDate
                // "start" and expiryDate "end". "a-b-c" gives startDate "a" and expiryDate "b-c".
                // Text with no "-" is stored whole as expiryDate, with no startDate. Empty text
                // adds neither field.
                String delimiter = "-";
                int index = expDateStr.indexOf(delimiter);
                if (index == -1) {
                    resCard.addProperty("expiryDate", expDateStr);
                    newValue = resCard.toString();
                    break;
                }
                String startTimeStr = expDateStr.substring(0, index);
                resCard.addProperty("startDate", startTimeStr);
                String endTimeStr = expDateStr.substring(index + delimiter.length());
                resCard.addProperty("expiryDate", endTimeStr);

                newValue = resCard.toString();
                break;
        }

        return newValue;
    }

    /**
     * Finds the person for an extracted owner/name pair. A non-empty name is matched against
     * PersonalInfoEntity.name first; only when that finds nothing is owner compared with relation.
     * The first match in list order wins, and no match gives null. owner.equals runs on each
     * entity, so a null owner with a non-empty list throws; getJsonField never returns null, so
     * the callers here avoid that.
     */
    public static PersonalInfoEntity findPersonalInfo(String owner,
                                                String name,
                                                ArrayList<PersonalInfoEntity> personalInfoEntityList) {
        PersonalInfoEntity personalInfoEntity = null;
        if (!TextUtils.isEmpty(name)) {
            personalInfoEntity = personalInfoEntityList.stream()
                .filter(entity -> name.equals(entity.name))
                .findFirst()
                .orElse(null);
        }
        if (personalInfoEntity != null) {
            return personalInfoEntity;
        }

        return personalInfoEntityList.stream()
            .filter(entity -> owner.equals(entity.relation))
            .findFirst()
            .orElse(null);
    }


    /**
     * Reads the number from the shape {"OwnerPhoneNumber":[{"value":[{"number":...}]}]}, using
     * only the first element of each array. A missing level, an empty array or an empty number
     * returns "". Malformed JSON is logged and also returns "", so callers never get an exception
     * or null.
     */
    public static String parseOwnerPhoneNumber(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return "";
        }
        try {
            JSONObject rootJson = new JSONObject(jsonStr);
            JSONArray ownerArray = rootJson.optJSONArray("OwnerPhoneNumber");
            if (ownerArray != null && ownerArray.length() > 0) {
                JSONObject ownerObj = ownerArray.optJSONObject(0);
                if (ownerObj != null) {
                    JSONArray valueArray = ownerObj.optJSONArray("value");
                    if (valueArray != null && valueArray.length() > 0) {
                        JSONObject valueObj = valueArray.optJSONObject(0);
                        if (valueObj != null) {
                            String phoneNumber = valueObj.optString("number", "");
                            if (!TextUtils.isEmpty(phoneNumber)) {
                                return phoneNumber;
                            }
                        }
                    }
                }
            }
            return "";
        } catch (JSONException e) {
            MessageFormats.logJsonError(e, new StringBuilder("parse phone number json exception: "), "PersonalInfoRepository");
            return "";
        }
    }

    /**
     * Asks the user-profile content provider for the owner's phone number, passing haSessionId as
     * a query parameter. It hands the OwnerPhoneNumber column of the first row to
     * parseOwnerPhoneNumber. Every failure path, from no provider to an empty cell, returns "".
     */
    public static String queryOwnerPhoneNumber(String haSessionId) {
        Uri.Builder builder = Uri.parse("content://com.hihonor.brain.provider.UserProfileProvider").buildUpon();
        builder.appendPath("OwnerPhoneNumber");
        builder.appendQueryParameter("haSessionId", haSessionId);
        String result = "";
        // try-with-resources skips close for a null resource. So when no provider is found for the
        // URI, the client is null, the cursor is null, and the method returns "" without a
        // NullPointerException.
        try (ContentProviderClient client = CollectCenterApplication.baseInstance.getApplicationContext().getContentResolver().acquireContentProviderClient(builder.build());
        Cursor cursor = client == null ? null : client.query(builder.build(), null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return "";
            }
            int index = cursor.getColumnIndex("OwnerPhoneNumber");
            if (index == -1) {
                return "";
            }
            String jsonStr = cursor.getString(index);
            if (TextUtils.isEmpty(jsonStr)) {
                return "";
            }
            result = parseOwnerPhoneNumber(jsonStr);
            return result;
        } catch (SecurityException | IllegalArgumentException | RemoteException e) {
            LogUtil.error("PersonalInfoRepository", "access up content provider exception");
            return "";
        }
    }

    /**
     * Inserts one person in its own transaction. The row id returned by insertAndReturnId is
     * ignored.
     */
    public static void insertPersonalInfo(PersonalInfoEntity personalInfoEntity) {
        PersonalInfoDaoImpl personalInfoDao = (PersonalInfoDaoImpl) AppDatabase.getInstance(
            CollectCenterApplication.baseInstance.getApplicationContext()).personalInfoDao();

        RoomDatabase database = personalInfoDao.__db;
        database.assertNotSuspendingTransaction();

        database.beginTransaction();
        try {
            personalInfoDao.__insertAdapterOfPersonalInfoRecord.insertAndReturnId(personalInfoEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Inserts one row through the DAO's own insert method, without the manual transaction that the
     * batch method insertPersonalInfoProps opens.
     */
    public static void insertPersonalInfoProp(PersonalInfoPropertyEntity personalInfoPropertyEntity) {
        PersonalInfoDao personalInfoPropertyDao = (PersonalInfoDao) AppDatabase.getInstance(
            CollectCenterApplication.baseInstance.getApplicationContext()).personalInfoPropertyDao();

        personalInfoPropertyDao.insert(personalInfoPropertyEntity);
    }

    /**
     * Turns every usable memory into property rows for one person, without writing anything.
     * Memories with no valid value, or with matchLevel -1, are skipped. 生日 and 身份证 keys stay
     * unique across the whole result, while other subcategories just append, so two phone memories
     * give two 电话 rows.
     */
    public static ArrayList<PersonalInfoPropertyEntity> buildPropertiesFromMemory(
            List<MemoryAttachEntity> memoryAttachList,
            PersonalInfoEntity targetPersonalInfo) {
        ArrayList<PersonalInfoPropertyEntity> personalInfoPropertyEntityList = new ArrayList<>();

        for (MemoryAttachEntity memoryAttachEntity : memoryAttachList) {
            String subCategory = memoryAttachEntity.subCategory;
            String informationExtractionStr = memoryAttachEntity.informationExtractionStr;

            if (!hasValidValue(informationExtractionStr, subCategory)) {
                continue;
            }

            int relatedBy = matchLevel(
                informationExtractionStr,
                targetPersonalInfo.name,
                targetPersonalInfo.relation
            );
            if (relatedBy == -1) {
                continue;
            }

            // When a key is already in the result, the later memory overwrites that row's
            // referenceId and relatedBy instead of adding a row. Example: an ID card with 出生日期
            // yields 身份证 and 生日, and a birthday memory met afterwards points that same 生日 row at
            // itself. Which memory wins depends on the iteration order of memoryAttachList.
            if ("生日".equals(subCategory) || "身份证".equals(subCategory)) {
                ArrayList<String> propertyKeys = getPropertyKeys(subCategory, informationExtractionStr);
                for (String propertyKey : propertyKeys) {
                    PersonalInfoPropertyEntity existingProperty = personalInfoPropertyEntityList.stream()
                        .filter(entity -> propertyKey.equals(entity.propertyKey))
                        .findAny()
                        .orElse(null);
                    if (existingProperty != null) {
                        existingProperty.referenceId = memoryAttachEntity.dataId;
                        existingProperty.relatedBy = relatedBy;
                    } else {
                        personalInfoPropertyEntityList.add(
                            buildPersonalInfoProp(
                                relatedBy,
                                propertyKey,
                                memoryAttachEntity.dataId,
                                targetPersonalInfo.personalUuid
                            )
                        );
                    }
                }
            } else {
                List<PersonalInfoPropertyEntity> memoryRelatedStructureList = buildPropertiesForSubCategory(subCategory,
                    relatedBy,
                    memoryAttachEntity.dataId,
                    informationExtractionStr,
                    targetPersonalInfo.personalUuid);
                if (!memoryRelatedStructureList.isEmpty()) {
                    personalInfoPropertyEntityList.addAll(memoryRelatedStructureList);
                }
            }
        }

        return personalInfoPropertyEntityList;
    }

    /**
     * Maps a memory subcategory to the property keys it produces. Address subcategories give none.
     * 身份证 gives 身份证, plus 生日 when 出生日期 is non-empty. 行驶证 gives 车牌号. Any other value, 姓名 included,
     * gives itself. A null subCategory throws NullPointerException at the switch.
     */
    public static ArrayList<String> getPropertyKeys(String subCategory, String informationExtractionStr) {
        ArrayList<String> titleList = new ArrayList<>();

        switch (subCategory) {
            case "住宅":
            case "单位":
            case "学校":
            case "酒店":
            case "收件地址":
            case "快递地址":
                break;

            case "身份证":
                titleList.add(subCategory);
                String birth = getJsonField(informationExtractionStr, "出生日期");
                if (!TextUtils.isEmpty(birth)) {
                    titleList.add("生日");
                }
                break;

            case "行驶证":
                titleList.add("车牌号");
                break;

            default:
                titleList.add(subCategory);
                break;
        }

        return titleList;
    }

    /**
     * Scores how a memory relates to a person from its 所有者 and 姓名 fields: -1 means no link, 2 a
     * name match, 3 a relation match only, and a name match wins over a relation match. Examples:
     * empty 姓名 with 所有者 我 and relation 我 gives 3, because 我 is a relation word and is not used as
     * a name. 姓名 X with a person named X gives 2. An unlisted 所有者 Y with empty 姓名 and a person
     * named Y gives 2.
     */
    public static int matchLevel(String informationExtractionStr, String name, String relation) {
        String owner = getJsonField(informationExtractionStr, "所有者");
        String itemName = getJsonField(informationExtractionStr, "姓名");

        if (TextUtils.isEmpty(itemName) && TextUtils.isEmpty(owner)) {
            // 姓名和所有者都为空时无法关联到人员
            return -1;
        }

        boolean keyIsNone = TextUtils.isEmpty(itemName);
        if (keyIsNone) {
            itemName = relationNames.contains(owner) ? "" : owner;
        }

        // An empty person name never matches, even against an empty item name.
        boolean nameMatched = !TextUtils.isEmpty(name)
            && !TextUtils.isEmpty(itemName)
            && TextUtils.equals(name, itemName);

        // relation is compared with the raw owner text, not with the substituted itemName.
        // Example: a memory with no 所有者 but with 姓名 set matches any person whose relation is "",
        // and scores 3 unless the name also matches.
        boolean relationMatched = TextUtils.equals(relation, owner);

        // 姓名和关系都不匹配时，不录入
        if (!nameMatched && !relationMatched) {
            return -1;
        }

        return nameMatched ? 2 : 3;
    }

    /**
     * Parses dataJsonStr again on each call and returns one top-level field as text. Primitives
     * come back through getAsString, objects and arrays as their JSON text, and a missing field,
     * JSON null or no parsed object gives "". It never returns null. Example: {"姓名":"A","x":[1]}
     * gives "A" for 姓名 and "[1]" for x.
     */
    public static String getJsonField(String dataJsonStr, String field) {
        Optional<JsonObject> osJsonOptional = CommonUtils3.parseJsonObjectOptional(dataJsonStr);
        if (osJsonOptional.isPresent()) {
            JsonObject infoJson = osJsonOptional.get();
            if (infoJson != null) {
                JsonElement element = infoJson.get(field);
                if (element == null || element.isJsonNull()) {
                    return "";
                } else {
                    if (element.isJsonPrimitive()) {
                        return element.getAsString();
                    } else if (element.isJsonObject()) {
                        return element.getAsJsonObject().toString();

                    } else if (element.isJsonArray()) {
                        return element.getAsJsonArray().toString();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Applies one newly extracted memory to the stored people and their properties. First it makes
     * sure a person exists for the memory's owner (only owner 我 can create one) and saves person
     * inserts and name changes. Then, for the 我 person only, it either seeds every property from
     * all memories or reconciles just the rows tied to dataId. Each write step uses its own
     * transaction, so a failure part-way leaves the earlier steps committed.
     */
    public static void initPersonalInfoData(String subCategory,
                                            String dataId,
                                            String informationExtractionStr) {
        ArrayList<PersonalInfoEntity> personalInfoList = new ArrayList<>();
        ArrayList<PersonalInfoEntity> personalInfoEntities = loadPersonalInfoList();
        // An empty person table is seeded from all memories first. initPersonalInfoEntities
        // already inserts what it builds, so those people are not queued for insert again below.
        if (personalInfoEntities.isEmpty()) {
            personalInfoList.addAll(initPersonalInfoEntities());
        } else {
            personalInfoList.addAll(personalInfoEntities);
        }

        ArrayList<PersonalInfoEntity> insertPersonalInfo = new ArrayList<>();
        ArrayList<PersonalInfoEntity> updatePersonalInfo = new ArrayList<>();
        String owner = getJsonField(informationExtractionStr, "所有者");
        String name = getJsonField(informationExtractionStr, "姓名");
        // Matching is by name first, so a memory whose 姓名 equals a stored name attaches to that
        // person even when 所有者 differs.
        PersonalInfoEntity currentPersonalInfoEntity = findPersonalInfo(owner, name, personalInfoList);

        if (currentPersonalInfoEntity == null) {
            // Only the owner's own memories can create a person here. A memory for 父亲 with no
            // matching person is ignored, properties included.
            if ("我".equals(owner)) {
                currentPersonalInfoEntity = buildPersonalInfo(
                    owner,
                    name
                );
                insertPersonalInfo.add(currentPersonalInfoEntity);
            }
        } else {
            if (!TextUtils.isEmpty(name)) {
                String createFrom = currentPersonalInfoEntity.createFrom;
                // The stored name is replaced only for the 我 person, and only when its createFrom
                // is Memory, or is InCollection with a default name containing 用户. Names with any
                // other createFrom are kept.
                if ("我".equals(currentPersonalInfoEntity.relation)
                    && (("InCollection".equals(createFrom) && currentPersonalInfoEntity.name.contains("用户"))
                    || "Memory".equals(createFrom))) {
                    // 用记忆中提取到的姓名覆盖默认的用户名
                    currentPersonalInfoEntity.name = name;
                    currentPersonalInfoEntity.updateTime = System.currentTimeMillis();
                    updatePersonalInfo.add(currentPersonalInfoEntity);
                }
            } else {
                LogUtil.debug("PersonalInfoRepository", "curPersonalInfoEntity != null && name is empty");
            }
        }

        LogUtil.info(
            "PersonalInfoRepository",
            "initPersonalInfoData insert %d, update :%d",
            insertPersonalInfo.size(),
            updatePersonalInfo.size());
        // Both calls return early on empty lists, so the usual no-change case opens no
        // transaction. People are written before the property work, so a newly built 我 is already
        // stored when getByPersonalUuid runs for it.
        insertPersonalInfos(insertPersonalInfo);
        updatePersonalInfos(updatePersonalInfo);

        if (currentPersonalInfoEntity == null) {
            return;
        }

        // Property rows are kept only for the 我 person. For any other matched person the method
        // ends after the person update.
        if ("我".equals(currentPersonalInfoEntity.relation)) {
            String personalUuid = currentPersonalInfoEntity.personalUuid;
            ArrayList<PersonalInfoPropertyEntity> personalInfoPropertyEntityList =
                ((PersonalInfoDao) AppDatabase.getInstance(
                    CollectCenterApplication.baseInstance.getApplicationContext()).personalInfoPropertyDao())
                    .getByPersonalUuid(personalUuid);
            LogUtil.debug(
                "PersonalInfoRepository",
                "initPersonalInfoPropertyData propertyEntityList size:%d, personalUuid:%s, dataId:%s",
                personalInfoPropertyEntityList.size(),
                personalUuid,
                dataId
            );

            // No rows for this person means a full rebuild from every memory, the current one
            // included, followed by setting propertyStatus. The returned list is only logged. If
            // that scan finds nothing, the person still has no rows, so the next memory triggers
            // another full scan.
            if (personalInfoPropertyEntityList.size() == 0) {
                // 全量初始化数据
                List<PersonalInfoPropertyEntity> personalInfoPropertyList = initPersonalInfoProperties(
                    currentPersonalInfoEntity
                );
                LogUtil.debug(
                    "PersonalInfoRepository",
                    "initPersonalInfoPropertyData initPropertyEntityList size:%d",
                    personalInfoPropertyList.size()
                );
            } else {
                // On the incremental path, nothing changes for a memory that lacks its required
                // field or maps to no keys, as the address subcategories do.
                boolean dataHasValue = hasValidValue(informationExtractionStr, subCategory);
                if (!dataHasValue) {
                    return;
                }

                ArrayList<String> titleList = getPropertyKeys(subCategory, informationExtractionStr);
                if (titleList.isEmpty()) {
                    return;
                }

                // 增量处理当前记忆对应的属性
                ArrayList<PersonalInfoPropertyEntity> insertPersonalInfoProp = new ArrayList<>();
                ArrayList<PersonalInfoPropertyEntity> updatePersonalInfoProp = new ArrayList<>();
                ArrayList<PersonalInfoPropertyEntity> deletePersonalInfoProp = new ArrayList<>();
                // currentLevel is -1 when the memory does not link to this person. The reuse
                // bookkeeping below can still relink or delete rows in that case, but no new row
                // is inserted.
                int currentLevel = matchLevel(informationExtractionStr, currentPersonalInfoEntity.name,
                    currentPersonalInfoEntity.relation);

                // A birthday memory yields exactly one key, 生日, from the default branch of
                // getPropertyKeys, so titleList.get(0) is that key.
                if (TextUtils.equals(subCategory, "生日")) {
                    String propertyKey = titleList.get(0);
                    // Example: a stored 生日 row from a memory is pointed at dataId and queued for
                    // update, and nothing is inserted. With no 生日 row, a row already tied to
                    // dataId is queued for deletion and a fresh 生日 row is inserted at
                    // currentLevel.
                    boolean willReuse = reusePropertyForMemory(
                        propertyKey,
                        dataId,
                        personalInfoPropertyEntityList,
                        updatePersonalInfoProp,
                        deletePersonalInfoProp
                    );
                    if (willReuse && currentLevel != -1) {
                        PersonalInfoPropertyEntity dbBirthProp = buildPersonalInfoProp(
                            currentLevel,
                            propertyKey,
                            dataId,
                            personalUuid
                        );
                        insertPersonalInfoProp.add(dbBirthProp);
                    }
                } else if (TextUtils.equals(subCategory, "身份证")) {
                    // An ID card can yield both 身份证 and 生日, and each key is reconciled on its own.
                    // A Memory 生日 row written earlier from a birthday memory is pointed at this ID
                    // card.
                    for (String propertyKey : titleList) {
                        boolean willReuse = reusePropertyForMemory(
                            propertyKey,
                            dataId,
                            personalInfoPropertyEntityList,
                            updatePersonalInfoProp,
                            deletePersonalInfoProp
                        );
                        if (willReuse && currentLevel != -1) {
                            PersonalInfoPropertyEntity entity = buildPersonalInfoProp(
                                currentLevel,
                                propertyKey,
                                dataId,
                                personalUuid
                            );
                            insertPersonalInfoProp.add(entity);
                        }
                    }
                } else {
                    // 没有关联该记忆的属性时新增；已有一条关联时更新其属性名
                    List<PersonalInfoPropertyEntity> findRefList = personalInfoPropertyEntityList.stream()
                        .filter(entity -> dataId.equals(entity.referenceId))
                        .collect(Collectors.toList());

                    // dataId must not be null here, since dataId.equals runs on each row. With no
                    // linked row, new rows are built, and none are built when currentLevel is -1.
                    // With one linked row whose key differs, that row is renamed and saved at once
                    // through updatePersonalInfoProp, not through the batch lists. More than one
                    // linked row is only logged.
                    int findSize = findRefList.size();
                    if (findSize == 0) {
                        List<PersonalInfoPropertyEntity> memoryRelatedStructureList = buildPropertiesForSubCategory(subCategory,
                            currentLevel,
                            dataId,
                            informationExtractionStr,
                            personalUuid);
                        insertPersonalInfoProp.addAll(memoryRelatedStructureList);
                    } else if (findSize == 1) {
                        String propertyKey = titleList.get(0);
                        PersonalInfoPropertyEntity entity = findRefList.get(0);
                        if (!TextUtils.equals(propertyKey, entity.propertyKey)) {
                            entity.propertyKey = propertyKey;
                            entity.updateTime = System.currentTimeMillis();
                            updatePersonalInfoProp(entity);
                        }
                    } else {
                        LogUtil.warn("PersonalInfoRepository", "find more than 1 dataId related for ".concat(subCategory));
                    }
                }

                LogUtil.info(
                    "PersonalInfoRepository",
                    "initPersonalInfoPropertyData inset %s, update %s, delete %s",
                    insertPersonalInfoProp.size(),
                    updatePersonalInfoProp.size(),
                    deletePersonalInfoProp.size()
                );
                // Insert, update and delete run in that order, each in its own transaction. The
                // delete step opens its transaction inline and is skipped when its list is empty.
                insertPersonalInfoProps(insertPersonalInfoProp);

                updatePersonalInfoProps(updatePersonalInfoProp);
                if (!deletePersonalInfoProp.isEmpty()) {
                    PersonalInfoDao personalInfoPropertyDao = (PersonalInfoDao) AppDatabase.getInstance(
                        CollectCenterApplication.baseInstance.getApplicationContext()).personalInfoPropertyDao();
                    RoomDatabase database = personalInfoPropertyDao.database;
                    database.assertNotSuspendingTransaction();
                    database.beginTransaction();
                    try {
                        personalInfoPropertyDao.deleteAdapter.handleMultiple(deletePersonalInfoProp);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                }
            }
        }
    }

    /**
     * Seeds the person table from memories. If any valid memory has 所有者 我, it creates and inserts
     * a single 我 person, named by that memory's 姓名, or 我 when no such memory has a name. No other
     * relation produces a person here, so the result has zero or one element. No memories gives
     * the immutable empty list.
     */
    public static List<PersonalInfoEntity> initPersonalInfoEntities() {
        List<MemoryAttachEntity> memoryDataList = queryMemoryAttachments();

        if (memoryDataList == null || memoryDataList.isEmpty()) {
            return Collections.emptyList();
        }

        String myName = "";
        boolean hasOwnerAsMe = false;

        for (MemoryAttachEntity memoryAttachEntity : memoryDataList) {
            String informationExtractionStr = memoryAttachEntity.informationExtractionStr;
            boolean dataHasValue = hasValidValue(informationExtractionStr, memoryAttachEntity.subCategory);
            if (!dataHasValue) {
                continue;
            }

            String name = getJsonField(informationExtractionStr, "所有者");
            if ("我".equals(name)) {
                hasOwnerAsMe = true;
                // A later named memory overwrites an earlier name, so the last one in
                // queryMemoryAttachments order wins. An unnamed memory does not clear a name
                // already found.
                String name2 = getJsonField(informationExtractionStr, "姓名");
                if (!TextUtils.isEmpty(name2)) {
                    myName = name2;
                }
            }
        }

        ArrayList<PersonalInfoEntity> allPersonalInfoEntityList = new ArrayList<>(1);
        if (hasOwnerAsMe) {
            allPersonalInfoEntityList.add(buildPersonalInfo("我", myName));
        }

        LogUtil.debug("PersonalInfoRepository",
            "initPersonalInfoEntity allPersonalInfoEntityList size:%d",
            allPersonalInfoEntityList.size()
        );

        insertPersonalInfos(allPersonalInfoEntityList);

        // With at most one element, sorting by updateTime leaves the order unchanged.
        return allPersonalInfoEntityList.stream()
            .sorted(Comparator.comparing(entity -> entity.updateTime))
            .collect(Collectors.toList());
    }

    /**
     * Rebuilds one person's properties from all current memories: builds the rows, inserts them in
     * one transaction, then sets propertyStatus to 1 and saves the person.
     * getPersonalInfoProperties runs this only while propertyStatus is 0, so marking it even when
     * nothing is found stops a rescan on every read. Existing rows are not deleted, so running it
     * when rows exist adds new rows beside them.
     */
    public static List<PersonalInfoPropertyEntity> initPersonalInfoProperties(PersonalInfoEntity personalInfoEntity) {
        List<MemoryAttachEntity> allMemoryData = queryMemoryAttachments();
        LogUtil.debug(
            "PersonalInfoRepository",
            "initPersonalInfoPropertyEntity allMemoryDataSize:%d",
            allMemoryData.size());

        if (allMemoryData.size() == 0) {
            // 没有可分析的数据时也标记为已初始化
            personalInfoEntity.propertyStatus = 1;
            updatePersonalInfo(personalInfoEntity);

            return Collections.emptyList();
        }

        ArrayList<PersonalInfoPropertyEntity> personalInfoPropertyEntityList =
            buildPropertiesFromMemory(allMemoryData, personalInfoEntity);
        LogUtil.debug(
            "PersonalInfoRepository",
            "initPersonalInfoPropertyEntity propertyEntityListSize:%d",
            personalInfoPropertyEntityList.size()
        );
        insertPersonalInfoProps(personalInfoPropertyEntityList);

        personalInfoEntity.propertyStatus = 1;
        updatePersonalInfo(personalInfoEntity);

        return personalInfoPropertyEntityList;
    }

    /**
     * Inserts a batch of people in one transaction. Empty input returns before the DAO is fetched,
     * and the ids returned by insertAndReturnIdsArray are ignored.
     */
    public static void insertPersonalInfos(ArrayList<PersonalInfoEntity> personalInfoEntityList) {
        if (personalInfoEntityList.isEmpty()) {
            return;
        }

        PersonalInfoDaoImpl personalInfoDao = (PersonalInfoDaoImpl) AppDatabase.getInstance(
            CollectCenterApplication.baseInstance.getApplicationContext()).personalInfoDao();

        RoomDatabase database = personalInfoDao.__db;
        database.assertNotSuspendingTransaction();

        database.beginTransaction();
        try {
            personalInfoDao.__insertAdapterOfPersonalInfoRecord.insertAndReturnIdsArray(personalInfoEntityList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Inserts a batch of property rows in one transaction through the DAO's insertion adapter,
     * with the same early return on an empty list.
     */
    public static void insertPersonalInfoProps(ArrayList<PersonalInfoPropertyEntity> propertyEntityList) {
        if (propertyEntityList.isEmpty()) {
            return;
        }

        PersonalInfoDao personalInfoPropertyDao = (PersonalInfoDao) AppDatabase.getInstance(
            CollectCenterApplication.baseInstance.getApplicationContext()).personalInfoPropertyDao();

        RoomDatabase database = personalInfoPropertyDao.database;
        database.assertNotSuspendingTransaction();

        database.beginTransaction();
        try {
            personalInfoPropertyDao.insertionAdapter.insertAndReturnIdsArray(propertyEntityList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * 1，属性已存在且来自记忆时，关联到该记忆后加入集合 toUpdate
     * 2，属性不存在时，把之前关联该记忆的属性加入集合 toDelete
     *
     * @param propertyKey  记忆子类型对应的属性字符串
     * @param dataId       MemoryAttachEntity.dataId
     * @param oldVerList   已有的属性数据
     * @param toUpdate     需要更新的数据
     * @param toDelete     需要删除的数据
     * @return 是否需要新增
     */
    public static boolean reusePropertyForMemory(
        String propertyKey,
        String dataId,
        ArrayList<PersonalInfoPropertyEntity> oldVerList,
        ArrayList<PersonalInfoPropertyEntity> toUpdate,
        ArrayList<PersonalInfoPropertyEntity> toDelete) {
        // origin is the first stored row with this key, whichever memory it references.
        PersonalInfoPropertyEntity origin = oldVerList.stream()
            .filter(entity -> propertyKey.equals(entity.propertyKey))
            .findFirst()
            .orElse(null);
        // last is looked up by dataId regardless of key, so it can belong to a different property
        // key of the same memory. Rows already queued in toUpdate for another key are skipped.
        PersonalInfoPropertyEntity last = oldVerList.stream()
            .filter(entity -> dataId.equals(entity.referenceId) && !toUpdate.contains(entity))
            .findFirst()
            .orElse(null);
        if (origin != null) {
            /* 之前存在该属性
            * 1，上一次也来自于记忆，则直接覆盖
            * 2，上一次不是来自于记忆（用户手动修改），则不覆盖 */
            if (TextUtils.equals(origin.updateFrom, "Memory")) {
                // A Memory row is relinked in place, so its udid and relatedBy are kept. relatedBy
                // is not recomputed for the new memory.
                origin.referenceId = dataId;
                origin.updateTime = System.currentTimeMillis();
                toUpdate.add(origin);
            }
            // Both origin branches return false, so a key that already exists, whether
            // memory-sourced or edited, never gets a second row.
            return false;
        } else {
            // With no row for this key, a row already tied to dataId under another key is queued
            // for deletion, and true tells the caller to insert a fresh row.
            if (last != null) {
                toDelete.add(last);
            }
            return true;
        }
    }

    /*
     * 子类别对应的字段不为空时，数据才有效
     */
    public static boolean hasValidValue(String dataJsonStr, String subCategory) {
        // Each subcategory has one required field, and 纪念日 has two; each check parses the JSON
        // again through getJsonField. Values outside the switch return false, and a null
        // subCategory throws at the switch. Example: an ID card with 身份证号 but no 出生日期 is still
        // valid.
        switch (subCategory) {
            case "生日":
                return !TextUtils.isEmpty(getJsonField(dataJsonStr, "生日日期"));
            case "纪念日":
                return !TextUtils.isEmpty(getJsonField(dataJsonStr, "纪念日名称"))
                    && !TextUtils.isEmpty(getJsonField(dataJsonStr, "纪念日日期"));
            case "身份证":
                return !TextUtils.isEmpty(getJsonField(dataJsonStr, "身份证号"));
            case "行驶证":
                return !TextUtils.isEmpty(getJsonField(dataJsonStr, "车辆号牌号码"));
            case "住宅":
            case "单位":
            case "学校":
            case "酒店":
            case "快递地址":
            case "收件地址":
                return !TextUtils.isEmpty(getJsonField(dataJsonStr, "具体地址"));
            // For 姓名, the field name is the subcategory itself.
            case "姓名":
                return !TextUtils.isEmpty(getJsonField(dataJsonStr, subCategory));
            case "邮箱":
                return !TextUtils.isEmpty(getJsonField(dataJsonStr, "邮箱号码"));
            case "电话":
                return !TextUtils.isEmpty(getJsonField(dataJsonStr, "电话号码"));
        }

        return false;
    }

    /**
     * 取子类别对应的类型字符串（类型对应于{@link PersonalInfoPropertyEntity#propertyValue}中的type字段）
     *
     * @param subCategory 记忆子类别
     * @return 子类别对应的类型字符串
     */
    public static String mapSubCategoryToType(String subCategory) {
        // Turns an address subcategory into a type key of subCategoryTypeCodes: 住宅 becomes 家庭, 单位
        // becomes 公司, 学校 and 酒店 stay the same, both delivery subcategories become 收件, and anything
        // else becomes "" after a debug log. Null or empty input returns "" before the switch.
        if (TextUtils.isEmpty(subCategory)) {
            return "";
        }

        switch (subCategory) {
            case "住宅":
                subCategory = "家庭";
                break;

            case "单位":
                subCategory = "公司";
                break;

            case "学校":
            case "酒店":
                break;

            case "收件地址":
            case "快递地址":
                subCategory = "收件";
                break;

            default:
                LogUtil.debug("PersonalInfoRepository",
                    "mapSubCategoryToType: unknown subCategory %s", subCategory);
                subCategory = "";
                break;
        }

        return subCategory;
    }

    /**
     * Updates one person through the DAO's own update method; no transaction is opened here.
     */
    public static void updatePersonalInfo(PersonalInfoEntity personalInfoEntity) {
        PersonalInfoDaoImpl personalInfoDao = (PersonalInfoDaoImpl) AppDatabase.getInstance(
            CollectCenterApplication.baseInstance.getApplicationContext()).personalInfoDao();

        personalInfoDao.update(personalInfoEntity);
    }

    /**
     * Updates one property row; initPersonalInfoData uses it to save a renamed key at once.
     */
    public static void updatePersonalInfoProp(PersonalInfoPropertyEntity entity) {
        PersonalInfoDao personalInfoPropertyDao = (PersonalInfoDao) AppDatabase.getInstance(
            CollectCenterApplication.baseInstance.getApplicationContext()).personalInfoPropertyDao();

        personalInfoPropertyDao.update(entity);
    }

    /**
     * 将从 PkbDataQuery 返回的 jsonStr 转为 PersonalInfoPropertyEntity 的列表
     * 按子类别分组，每组取置信度为1的全部地址；没有时取排序后的前三条
     *
     * @param jsonStr 返回的地址记忆 json 字符串
     * @return 返回 PersonalInfoPropertyEntity 的列表
     */
    public static ArrayList<PersonalInfoPropertyEntity> parseAddressMemories(String jsonStr) {
        ArrayList<PersonalInfoPropertyEntity> entityList = new ArrayList<>();
        if (TextUtils.isEmpty(jsonStr)) {
            return entityList;
        }

        ArrayList<MemoryAddress> memoryAddresses = BeanJsonUtils.jsonToList(MemoryAddress.class, jsonStr);
        if (memoryAddresses.isEmpty()) {
            return entityList;
        }

        // 按子类别分组
        HashMap<String, List<MemoryAddress>> groupedBySubCategory = new HashMap<>();
        // Null entries, and entries with no subCategory, are dropped while grouping. The order of
        // groups follows HashMap iteration.
        for (MemoryAddress memoryAddress : memoryAddresses) {
            if (memoryAddress != null && !TextUtils.isEmpty(memoryAddress.subCategory)) {
                groupedBySubCategory
                    .computeIfAbsent(memoryAddress.subCategory, k -> new ArrayList<>())
                    .add(memoryAddress);
            }
        }

        // 处理每个子类别的地址数据
        for (Map.Entry<String, List<MemoryAddress>> entry : groupedBySubCategory.entrySet()) {
            List<MemoryAddress> addressList = entry.getValue();

            // 首先筛选置信度为1的数据
            ArrayList<MemoryAddress> filteredList = new ArrayList<>();
            // finalList starts as the confidence-one list and is swapped only when that list is
            // empty. So when any confidence-one address exists, all of them are kept in input
            // order and every other address in the group is left out.
            List<MemoryAddress> finalList = filteredList;
            for (MemoryAddress address : addressList) {
                if (address.isConfidenceOne()) {
                    filteredList.add(address);
                }
            }

            // 没有置信度为1的数据时，取排序后的前三条
            if (filteredList.isEmpty()) {
                // Sorts newest first by memoryTime. Example: five 住宅 entries with none at
                // confidence one keep the three with the largest memoryTime. subList is a view of
                // the sorted list, not a copy.
                addressList.sort((first, second) -> Long.compare(second.memoryTime, first.memoryTime));
                finalList = addressList.subList(0, Math.min(3, addressList.size()));
            }

            // 处理筛选后的数据
            for (MemoryAddress address : finalList) {
                if (address == null) {
                    continue;
                }

                PersonalInfoPropertyEntity entity = new PersonalInfoPropertyEntity();
                entity.propertyKey = "地址";
                // memoryId becomes the udid, which getPersonalInfoProperties uses to merge these
                // rows with stored ones and to leave out addresses the user deleted.
                entity.udid = address.memoryId;
                String subCategory = address.subCategory;
                String memoryInfo = address.memoryInfo;
                String memoryExt = address.memoryExt;
                JsonObject addressJson = new JsonObject();
                // type comes from mapSubCategoryToType, so it is "" for a subcategory outside the
                // six address kinds.
                addressJson.addProperty("type", mapSubCategoryToType(subCategory));
                JsonObject infoJson = CommonUtils3.parseJsonObjectOrNull(memoryInfo);
                if (infoJson != null) {
                    addressJson.addProperty("detailAddress", CommonUtils3.getStringOrDefault(infoJson, "具体地址", ""));
                    addressJson.addProperty("name", CommonUtils3.getStringOrDefault(infoJson, "地点名称", ""));
                }
                // Coordinates default to -1.0 when absent, and are left out entirely when
                // memoryExt does not parse to an object. detailAddress and name likewise appear
                // only when memoryInfo parses.
                JsonObject extJson = CommonUtils3.parseJsonObjectOrNull(memoryExt);
                if (extJson != null) {
                    addressJson.addProperty("latitude",
                        Double.valueOf(CommonUtils3.getDoubleOrDefault(extJson, "latitude", -1.0)));
                    addressJson.addProperty("longitude",
                        Double.valueOf(CommonUtils3.getDoubleOrDefault(extJson, "longitude", -1.0)));
                }
                entity.propertyValue = addressJson.toString();
                // These rows are marked Learning, so enrichPropertyFromMemory, which runs only on
                // Memory rows, never rebuilds them. personalUuid and id are not set here; the
                // caller assigns personalUuid.
                entity.updateFrom = "Learning";
                entity.updateTime = address.memoryTime;
                entityList.add(entity);
            }
        }

        return entityList;
    }

    /**
     * Returns every stored person as the DAO's getAll gives them, with no filtering or sorting
     * here.
     */
    public static ArrayList<PersonalInfoEntity> loadPersonalInfoList() {
        PersonalInfoDaoImpl personalInfoDao = (PersonalInfoDaoImpl) AppDatabase.getInstance(
            CollectCenterApplication.baseInstance.getApplicationContext()).personalInfoDao();
        return personalInfoDao.getAll();
    }

    /**
     * Builds the property list shown for one person: stored rows, which are seeded first for a 我
     * person with propertyStatus 0; values refreshed from memories; address memories merged in by
     * udid; and a final sort. An unknown personalUuid gives the immutable empty list. Refreshed
     * values and merged addresses are returned without being saved, except owner changes, which
     * are written in the background.
     */
    public static List<PersonalInfoPropertyEntity> getPersonalInfoProperties(String personalUuid) {
        Context applicationContext = CollectCenterApplication.baseInstance.getApplicationContext();

        PersonalInfoEntity personalInfoEntity = ((PersonalInfoDaoImpl) AppDatabase.getInstance(
            applicationContext).personalInfoDao()).getByUuid(personalUuid);
        if (personalInfoEntity == null) {
            LogUtil.warnFormat("PersonalInfoRepository", "personalInfoEntity is null, personalUuid is :%s", personalUuid);
            return Collections.emptyList();
        }

        List<PersonalInfoPropertyEntity> personalInfoPropertyEntityList;
        // Seeding happens only for 我 with propertyStatus 0. Every other person always reads their
        // stored rows, even when there are none.
        if (personalInfoEntity.propertyStatus == 0 && "我".equals(personalInfoEntity.relation)) {
            personalInfoPropertyEntityList = initPersonalInfoProperties(personalInfoEntity);
        } else {
            personalInfoPropertyEntityList = ((PersonalInfoDao) AppDatabase.getInstance(
                applicationContext).personalInfoPropertyDao()).getByPersonalUuid(personalUuid);
        }

        if (personalInfoPropertyEntityList != null && !personalInfoPropertyEntityList.isEmpty()) {
            for (PersonalInfoPropertyEntity entity : personalInfoPropertyEntityList) {
                // Only Memory rows are refreshed, and only when the memory still yields a
                // non-empty value, so a row whose memory is no longer found keeps its stored
                // propertyValue. The new value lives only on the returned objects and is not
                // written back.
                if ("Memory".equals(entity.updateFrom)) {
                    String newPropertyValueStr = enrichPropertyFromMemory(entity);
                    if (!TextUtils.isEmpty(newPropertyValueStr)) {
                        entity.propertyValue = newPropertyValueStr;
                    }
                }
            }
        }

        // 从个人知识库查询该人员的地址记忆
        String[] selectionArgs = {personalInfoEntity.relation, personalInfoEntity.name};
        // The query matches memory_owner against both the relation and the name, so an address
        // stored under either one is fetched. Both are passed as selection arguments rather than
        // built into the SQL text. Only rows with memory_status 0 are read, and rows whose
        // source_app is personalInfoCollection are left out.
        Uri.Builder builder = Uri.parse("content://com.hihonor.brain.provider.UserProfileProvider").buildUpon();
        builder.appendPath("PkbDataQuery");
        List<PersonalInfoPropertyEntity> addressDataList = Collections.emptyList();
        // The whole result comes back as a JSON string in the PkbDataQuery column of the first
        // row. Parsing happens inside the try, so any RuntimeException from the provider or from
        // parseAddressMemories leaves the address list empty and the stored rows are still
        // returned.
        try (Cursor cursor = CollectCenterApplication.baseInstance.getApplicationContext().getContentResolver()
                .query(builder.build(), null,
                "select memory_id,memory_info,memory_ext,memory_owner,source_app,memory_subcategory,memory_time,confidence from PersonalLocationKnowledge where memory_category='位置地点' and memory_subcategory in ('住宅','单位','学校','酒店','收件地址','快递地址') and memory_status=0 and source_app!='personalInfoCollection' and (memory_owner=? or memory_owner=?)",
                selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("PkbDataQuery");
                if (columnIndex != -1) {
                    addressDataList = parseAddressMemories(cursor.getString(columnIndex));
                }
            }
        } catch (RuntimeException e) {
            LogUtil.error("PersonalInfoRepository", "getAddressFromBrain exception");
            addressDataList = Collections.emptyList();
        }

        if (!addressDataList.isEmpty()) {
            String person = personalUuid;
            // Every fetched address is assigned to this person before merging, so a udid clash
            // below compares against this person's uuid.
            addressDataList.forEach(entity -> entity.personalUuid = person);
            // 用户已删除的地址
            String jsonString = AppUtils2.getPrefString(applicationContext, "collectcenter", "mmkv_key_deleted_address_udid_list");
            ArrayList<String> strList = BeanJsonUtils.jsonToList(String.class, jsonString);

            HashSet<String> udidSet = new HashSet<>(strList);
            if (personalInfoPropertyEntityList != null && !personalInfoPropertyEntityList.isEmpty()) {
                // 按 udid 合并本地数据和地址记忆
                ArrayList<PersonalInfoPropertyEntity> needUpdateArray = new ArrayList<>();
                HashMap<String, PersonalInfoPropertyEntity> dataMap = new HashMap<>();
                // Stored rows go in first, so on a udid clash the stored row is kept and the
                // fetched copy is dropped.
                for (PersonalInfoPropertyEntity oldEntity : personalInfoPropertyEntityList) {
                    if (oldEntity.udid != null) {
                        dataMap.put(oldEntity.udid, oldEntity);
                    }
                }

                for (PersonalInfoPropertyEntity oldEntity : addressDataList) {
                    if (oldEntity.udid != null && !udidSet.contains(oldEntity.udid)) {
                        // On a clash, a stored row owned by another person is moved to this
                        // personalUuid and queued for saving; a row this person already owns is
                        // kept as is. Fetched addresses whose udid is in udidSet are skipped, but
                        // a stored row with such a udid stays, because it was added above.
                        dataMap.merge(oldEntity.udid, oldEntity, (value1, value2) -> {
                            if (!TextUtils.equals(value1.personalUuid, value2.personalUuid)) {
                                value1.personalUuid = value2.personalUuid;
                                needUpdateArray.add(value1);
                            }
                            return value1;
                        });
                    }
                }

                if (!needUpdateArray.isEmpty()) {
                    // The owner change is posted to TaskExecutor, so this read path does not wait
                    // on the write. The returned list already carries the new owner.
                    TaskExecutor.getInstance()
                        .post(() -> updatePersonalInfoProps(needUpdateArray));
                }
                // The merged list follows HashMap order until the sort below.
                personalInfoPropertyEntityList = new ArrayList<>(dataMap.values());
            } else {
                // With no stored rows, the fetched addresses are returned directly after
                // user-deleted udids are dropped; nothing is merged or saved.
                personalInfoPropertyEntityList = addressDataList.stream()
                    .filter(entity -> !udidSet.contains(entity.udid))
                    .collect(Collectors.toList());
            }
        }

        if (personalInfoPropertyEntityList != null && !personalInfoPropertyEntityList.isEmpty()) {
            // 个人信息排序
            HashMap<PersonalInfoPropertyEntity, String> propertyName = new HashMap<>();
            HashMap<PersonalInfoPropertyEntity, String> dataType = new HashMap<>();

            for (PersonalInfoPropertyEntity entity : personalInfoPropertyEntityList) {
                if ("地址".equals(entity.propertyKey)) {
                    JsonObject jsonObject = CommonUtils3.parseJsonObjectOrNull(entity.propertyValue);
                    if (jsonObject == null) {
                        continue;
                    }
                    String nameStr = "";
                    String typeStr = "";
                    // A missing or JSON-null field becomes "", so every mapped row has a non-null
                    // name and type.
                    if (jsonObject.has("name") && !jsonObject.get("name").isJsonNull()) {
                        nameStr = jsonObject.get("name").getAsString();
                    }
                    if (jsonObject.has("type") && !jsonObject.get("type").isJsonNull()) {
                        typeStr = jsonObject.get("type").getAsString();
                    }
                    propertyName.put(entity, nameStr == null ? "" : nameStr);
                    dataType.put(entity, typeStr == null ? "" : typeStr);
                }
            }

            personalInfoPropertyEntityList.sort(new AddressPropertyComparator(dataType, propertyName));
        }

        // When nothing is found, this can be the immutable empty list returned by
        // initPersonalInfoProperties.
        return personalInfoPropertyEntityList;
    }


    /**
     * Loads every memory whose subCategory is in subCategories and whose dataId is the uuid of an
     * undeleted workspace item with item_type 17, keeping one entry per dataId. Two queries run:
     * memory_attach first, then workspace_item. With no such workspace uuids the result is empty
     * even when memories exist.
     */
    public static List<MemoryAttachEntity> queryMemoryAttachments() {
        MemoryDataCacheMgr.getInstance();
        MemoryAttachDaoImpl memoryAttachDao =
            (MemoryAttachDaoImpl) AppDatabase.getInstance(MemoryDataCacheMgr.appContext).memoryAttachDao();
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("SELECT * FROM memory_attach WHERE subCategory in (");
        List<String> subCategoryList = subCategories;
        // The IN clause gets one placeholder for each entry of subCategories. They are bound in
        // list order starting at index 1, so the list and the placeholders must stay the same
        // length.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
            CollectPreferenceLogger.appendPlaceholders(subCategoryList, queryBuilder, ")"), queryBuilder.toString());
        int argIndex = 1;
        for (String subCategory : subCategoryList) {
            if (subCategory == null) {
                _statement.bindNull(argIndex);
            } else {
                _statement.bindString(argIndex, subCategory);
            }
            argIndex++;
        }
        RoomDatabase database = memoryAttachDao.db;
        database.assertNotSuspendingTransaction();
        Cursor _cursor = AppUtils.queryCursor(database, _statement);
        List<MemoryAttachEntity> memoryDataList;
        try {
            // Each lookup throws if memory_attach lacks that column, so every column named here
            // must exist in the table.
            int _cursorIndexOfMemoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "memoryId");
            int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
            int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            int _cursorIndexOfCardContent = CursorUtil.getColumnIndexOrThrow(_cursor, "cardContent");
            int _cursorIndexOfImgPathStr = CursorUtil.getColumnIndexOrThrow(_cursor, "imgPathStr");
            int _cursorIndexOfFilePathStr = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathStr");
            int _cursorIndexOfInformationExtractionStr =
                CursorUtil.getColumnIndexOrThrow(_cursor, "informationExtractionStr");
            int _cursorIndexOfIsExist = CursorUtil.getColumnIndexOrThrow(_cursor, "isExist");
            int _cursorIndexOfKnowledge = CursorUtil.getColumnIndexOrThrow(_cursor, "knowledge");
            int _cursorIndexOfSearchQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "searchQuery");
            int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategory");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
            int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            int _cursorIndexOfRelatedQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedQuery");
            int _cursorIndexOfMissingSlots = CursorUtil.getColumnIndexOrThrow(_cursor, "missingSlots");
            int _cursorIndexOfInvalidSlots = CursorUtil.getColumnIndexOrThrow(_cursor, "invalidSlots");
            int _cursorIndexOfModelExist = CursorUtil.getColumnIndexOrThrow(_cursor, "modelExist");
            int _cursorIndexOfModelVersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelVersonId");
            int _cursorIndexOfModifySource = CursorUtil.getColumnIndexOrThrow(_cursor, "modifySource");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfRawUserData = CursorUtil.getColumnIndexOrThrow(_cursor, "rawUserData");
            ArrayList<MemoryAttachEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                MemoryAttachEntity _item = new MemoryAttachEntity();
                _item.memoryId = _cursor.getLong(_cursorIndexOfMemoryId);
                if (_cursor.isNull(_cursorIndexOfDataId)) {
                    _item.dataId = null;
                } else {
                    _item.dataId = _cursor.getString(_cursorIndexOfDataId);
                }
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _item.category = null;
                } else {
                    _item.category = _cursor.getString(_cursorIndexOfCategory);
                }
                if (_cursor.isNull(_cursorIndexOfCardContent)) {
                    _item.cardContent = null;
                } else {
                    _item.cardContent = _cursor.getString(_cursorIndexOfCardContent);
                }
                if (_cursor.isNull(_cursorIndexOfImgPathStr)) {
                    _item.imgPathStr = null;
                } else {
                    _item.imgPathStr = _cursor.getString(_cursorIndexOfImgPathStr);
                }
                if (_cursor.isNull(_cursorIndexOfFilePathStr)) {
                    _item.filePathStr = null;
                } else {
                    _item.filePathStr = _cursor.getString(_cursorIndexOfFilePathStr);
                }
                if (_cursor.isNull(_cursorIndexOfInformationExtractionStr)) {
                    _item.informationExtractionStr = null;
                } else {
                    _item.informationExtractionStr = _cursor.getString(_cursorIndexOfInformationExtractionStr);
                }
                // memoryId, isExist and updateTime are read without a null check. Nullable integer
                // columns such as confidence and modelExist check isNull first, so they stay null
                // when empty.
                _item.isExistValue = _cursor.getInt(_cursorIndexOfIsExist);
                if (_cursor.isNull(_cursorIndexOfKnowledge)) {
                    _item.knowledge = null;
                } else {
                    _item.knowledge = _cursor.getString(_cursorIndexOfKnowledge);
                }
                if (_cursor.isNull(_cursorIndexOfSearchQuery)) {
                    _item.searchQuery = null;
                } else {
                    _item.searchQuery = _cursor.getString(_cursorIndexOfSearchQuery);
                }
                if (_cursor.isNull(_cursorIndexOfSubCategory)) {
                    _item.subCategory = null;
                } else {
                    _item.subCategory = _cursor.getString(_cursorIndexOfSubCategory);
                }
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                if (_cursor.isNull(_cursorIndexOfConfidence)) {
                    _item.confidence = null;
                } else {
                    _item.confidence = _cursor.getInt(_cursorIndexOfConfidence);
                }
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _item.source = null;
                } else {
                    _item.source = _cursor.getString(_cursorIndexOfSource);
                }
                if (_cursor.isNull(_cursorIndexOfRelatedQuery)) {
                    _item.relatedQuery = null;
                } else {
                    _item.relatedQuery = _cursor.getString(_cursorIndexOfRelatedQuery);
                }
                if (_cursor.isNull(_cursorIndexOfMissingSlots)) {
                    _item.missingSlots = null;
                } else {
                    _item.missingSlots = _cursor.getString(_cursorIndexOfMissingSlots);
                }
                if (_cursor.isNull(_cursorIndexOfInvalidSlots)) {
                    _item.invalidSlots = null;
                } else {
                    _item.invalidSlots = _cursor.getString(_cursorIndexOfInvalidSlots);
                }
                if (_cursor.isNull(_cursorIndexOfModelExist)) {
                    _item.modelExist = null;
                } else {
                    _item.modelExist = _cursor.getInt(_cursorIndexOfModelExist);
                }
                if (_cursor.isNull(_cursorIndexOfModelVersonId)) {
                    _item.modelVersonId = null;
                } else {
                    _item.modelVersonId = _cursor.getString(_cursorIndexOfModelVersonId);
                }
                if (_cursor.isNull(_cursorIndexOfModifySource)) {
                    _item.moidifySource = null;
                } else {
                    _item.moidifySource = _cursor.getString(_cursorIndexOfModifySource);
                }
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _item.description = null;
                } else {
                    _item.description = _cursor.getString(_cursorIndexOfDescription);
                }
                if (_cursor.isNull(_cursorIndexOfRawUserData)) {
                    _item.rawUserData = null;
                } else {
                    _item.rawUserData = _cursor.getString(_cursorIndexOfRawUserData);
                }
                _result.add(_item);
            }
            memoryDataList = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        WorkSpaceItemDaoImpl workspaceItemDao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(
            CollectCenterApplication.baseInstance.getApplicationContext()).workSpaceItemDao();
        RoomSQLiteQuery uuidStatement =
            RoomSQLiteQuery.acquire(1, "SELECT uuid FROM workspace_item WHERE is_delete = 0 and item_type = ?");
        uuidStatement.bindLong(1, 17);
        RoomDatabase workspaceDatabase = workspaceItemDao.database;
        workspaceDatabase.assertNotSuspendingTransaction();
        Cursor uuidCursor = AppUtils.queryCursor(workspaceDatabase, uuidStatement);
        ArrayList<String> workspaceUuidList;
        try {
            workspaceUuidList = new ArrayList<>(uuidCursor.getCount());
            while (uuidCursor.moveToNext()) {
                workspaceUuidList.add(uuidCursor.isNull(0) ? null : uuidCursor.getString(0));
            }
        } finally {
            uuidCursor.close();
            uuidStatement.release();
        }
        if (workspaceUuidList.isEmpty()) {
            return Collections.emptyList();
        }
        // 只保留工作区中仍存在的记忆，并按 dataId 去重
        HashSet<String> workspaceUuidSet = new HashSet<>(workspaceUuidList);
        // Memories are sorted by ascending updateTime, and the merge function keeps the first
        // value, so for a repeated dataId the oldest row wins. The returned list follows HashMap
        // iteration, not updateTime order.
        Map<String, MemoryAttachEntity> attachEntityMap =
            memoryDataList.stream()
                .filter(entity -> workspaceUuidSet.contains(entity.dataId))
                .sorted(Comparator.comparingLong(entity -> entity.updateTime))
                .collect(
                    Collectors.toMap(
                        entity -> entity.dataId,
                        Function.identity(),
                        (oldValue, newValue) -> oldValue
                    )
                );
        return new ArrayList<>(attachEntityMap.values());
    }

    /**
     * Updates a batch of people in one transaction. Empty input returns before the DAO is fetched.
     */
    public static void updatePersonalInfos(ArrayList<PersonalInfoEntity> personalInfoEntityList) {
        if (personalInfoEntityList.isEmpty()) {
            return;
        }

        PersonalInfoDaoImpl personalInfoDao = (PersonalInfoDaoImpl) AppDatabase.getInstance(
            CollectCenterApplication.baseInstance.getApplicationContext()).personalInfoDao();

        RoomDatabase database = personalInfoDao.__db;
        database.assertNotSuspendingTransaction();

        database.beginTransaction();
        try {
            personalInfoDao.__updateAdapterOfPersonalInfoRecord.handleMultiple(personalInfoEntityList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
