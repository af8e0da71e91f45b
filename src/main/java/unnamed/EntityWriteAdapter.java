/*
 * Binds entity rows into Room delete and update statements for many tables through one adapter
 * class. The opType fixed at construction selects both the SQL text that createQuery returns and
 * the branch of bind that casts the row object and fills that statement's numbered parameters.
 * Room's EntityDeletionOrUpdateAdapter prepares a statement from createQuery and has bind fill it
 * for each entity before running it, so the two switches must agree case by case on table,
 * parameter count and parameter order. Update cases bind every SET column in order and then repeat
 * the row key in the last, WHERE, parameter; delete cases bind only the key. Any opType without
 * its own case falls through to the WorkSpec update, which converts enums, Data payloads and
 * Constraints into column values.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.collectcenter.db.entity.DeviceSyncEntity;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.db.entity.ItemSetMappingEntity;
import com.hihonor.collectcenter.db.entity.MemoryAttachEntity;
import com.hihonor.collectcenter.db.entity.MemoryRelatedMappingEntity;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.db.entity.PersonalInfoEntity;
import com.hihonor.collectcenter.db.entity.PersonalInfoPropertyEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.hm.common.report.db.entity.StatInfo;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkTypeConverters;

import kotlin.NoWhenBranchMatchedException;

/**
 * 按 opType 选择实体类型，绑定对应的删除 / 更新语句参数。
 */
public final class EntityWriteAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    /**
     * Selector shared by bind and createQuery. Because it is final, the SQL text and the binding
     * code stay paired for the life of the adapter. Values 0 to 15 have dedicated cases; any other
     * value, including a negative one, takes the WorkSpec update path in both methods.
     */
    public final int opType;

    /**
     * The database goes to the base adapter, which prepares the statement from createQuery.
     * Nothing here checks opType, so an unlisted value does not fail; it selects the WorkSpec
     * update.
     */
    public EntityWriteAdapter(RoomDatabase db, int opType) {
        super(db);
        this.opType = opType;
    }

    /**
     * Casts value to the entity class that belongs to opType and writes its fields into
     * statement's 1-based parameters. Nullable references take bindNull when null and a typed bind
     * otherwise; fields without a null branch go straight to bindLong or bindDouble. The cast is
     * the first step of every case, so a value of the wrong class throws ClassCastException before
     * any parameter is bound.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // Cases are not in numeric order, but each one ends in break, so exactly one block binds
        // per call. Finding a table means searching by its opType value.
        switch (opType) {
            // Updates personal_info by personalUuid. Parameters 1 to 9 follow the SET column list
            // in createQuery, and parameter 10 repeats personalUuid for the WHERE clause. Because
            // the key is set to the same value it is matched on, the key of the row never changes.
            // If personalUuid is null, the WHERE test becomes `personalUuid` = NULL, which is
            // never true in SQL, so no row is updated.
            case 10: {
                ContactBase entity = (PersonalInfoEntity) value;
                if (entity.personalUuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.personalUuid);
                }
                if (entity.relation == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.relation);
                }
                if (entity.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.name);
                }
                if (entity.avatar == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.avatar);
                }
                // Timestamps, sort order and status are bound as plain integers with no null
                // branch, unlike the string columns around them.
                statement.bindLong(5, entity.createTime);
                statement.bindLong(6, entity.updateTime);
                if (entity.createFrom == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.createFrom);
                }
                statement.bindLong(8, entity.sortOrder);
                statement.bindLong(9, entity.propertyStatus);

                // This is the WHERE key. It reads the same field as parameter 1, so the row is
                // found by the uuid that it keeps.
                if (entity.personalUuid == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.personalUuid);
                }
                break;
            }
            // Deletes one personal_info_property row. Only the id goes into the single parameter
            // of the DELETE.
            case 11: {
                PersonalInfoPropertyEntity entity = (PersonalInfoPropertyEntity) value;
                statement.bindLong(1, entity.id);
                break;
            }
            // Full update of personal_info_property keyed by id. The id is bound first as a SET
            // value and again at parameter 10 for the WHERE match, which gives ten values for the
            // ten placeholders of the matching query.
            case 12: {
                PersonalInfoPropertyRow entity = (PersonalInfoPropertyEntity) value;
                statement.bindLong(1, entity.id);
                if (entity.udid == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.udid);
                }
                if (entity.propertyKey == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.propertyKey);
                }
                if (entity.propertyValue == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.propertyValue);
                }
                if (entity.personalUuid == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.personalUuid);
                }
                // updateTime is an integer column here. The string fields around it get null
                // branches, but this one does not.
                statement.bindLong(6, entity.updateTime);
                if (entity.updateFrom == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.updateFrom);
                }
                if (entity.referenceId == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.referenceId);
                }
                // relatedBy is the last SET column. The WHERE id must follow at index 10, or the
                // update would match on the wrong value.
                statement.bindLong(9, entity.relatedBy);

                // Same id as parameter 1, so a row's id is rewritten only with its own value.
                statement.bindLong(10, entity.id);
                break;
            }
            // Deletes personal_info by personalUuid. A null uuid binds NULL, which matches
            // nothing, so the delete removes zero rows and does not fail.
            case 9: {
                PersonalInfoEntity entity = (PersonalInfoEntity) value;
                if (entity.personalUuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.personalUuid);
                }

                break;
            }
            // Deletes one note by uuid. It uses the same null handling as the other single-key
            // deletes.
            case 7: {
                NoteEntity entity = (NoteEntity) value;
                if (entity.uuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.uuid);
                }

                break;
            }
            // Updates related_memory_mapping keyed by `_id`. The entity's id fills that column at
            // index 1 and is matched again at index 20. Indexes 2 to 19 follow the column order of
            // the query text exactly, so adding a column means shifting every later index in both
            // bind and createQuery.
            case 6: {
                MemoryRelatedMappingRow entity = (MemoryRelatedMappingEntity) value;
                statement.bindLong(1, entity.id);
                if (entity.memory_uuid == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.memory_uuid);
                }
                if (entity.source == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.source);
                }
                if (entity.related_item_uuid == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.related_item_uuid);
                }
                if (entity.url == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.url);
                }
                if (entity.type == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.type);
                }
                if (entity.title == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.title);
                }
                if (entity.origin_source == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.origin_source);
                }
                // update_time and date_create_display are bound as integers at 9 and 10, between
                // the string columns type to origin_source and path to internal_poi_info.
                statement.bindLong(9, entity.update_time);
                statement.bindLong(10, entity.date_create_display);
                if (entity.path == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.path);
                }
                if (entity.structure_info == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.structure_info);
                }
                if (entity.internal_poi_info == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.internal_poi_info);
                }
                // score goes through bindDouble, so a fractional value such as 0.75 is stored as
                // 0.75 and not cut to 0. The integer columns create_time and is_remove follow at
                // 15 and 16.
                statement.bindDouble(14, entity.score);
                statement.bindLong(15, entity.create_time);
                statement.bindLong(16, entity.is_remove);
                if (entity.data1 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.data1);
                }
                if (entity.data2 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.data2);
                }
                if (entity.data3 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.data3);
                }
                // The key at 20 reads the same id as index 1.
                statement.bindLong(20, entity.id);
                break;
            }
            case 5: {
                // Updates memory_attach keyed by dataId, not by memoryId. memoryId is written at
                // index 1 like any other column, while dataId is set at 2 and matched again at 24.
                // That gives 23 SET values plus the key, one for each placeholder.
                InformationRecord entity = (MemoryAttachEntity) value;
                statement.bindLong(1, entity.memoryId);
                if (entity.dataId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.dataId);
                }
                if (entity.category == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.category);
                }
                if (entity.cardContent == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.cardContent);
                }
                if (entity.imgPathStr == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.imgPathStr);
                }
                if (entity.filePathStr == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.filePathStr);
                }
                if (entity.informationExtractionStr == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.informationExtractionStr);
                }
                // isExistValue fills the `isExist` column at position 8. Binding is purely
                // positional, so field and column names do not have to agree.
                statement.bindLong(8, entity.isExistValue);
                if (entity.knowledge == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.knowledge);
                }
                if (entity.searchQuery == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.searchQuery);
                }
                if (entity.subCategory == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.subCategory);
                }
                if (entity.title == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.title);
                }
                statement.bindLong(13, entity.updateTime);
                // confidence has a null branch followed by bindLong, so the column can hold SQL
                // NULL as a value distinct from zero.
                if (entity.confidence == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.confidence);
                }
                if (entity.source == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.source);
                }
                if (entity.relatedQuery == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.relatedQuery);
                }
                if (entity.missingSlots == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.missingSlots);
                }
                if (entity.invalidSlots == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.invalidSlots);
                }
                // modelExist is handled the same way as confidence: NULL when absent, otherwise an
                // integer at 19.
                if (entity.modelExist == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, entity.modelExist);
                }
                if (entity.modelVersonId == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.modelVersonId);
                }
                // moidifySource fills the `modifySource` column at 21, matched by position alone.
                if (entity.moidifySource == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.moidifySource);
                }
                if (entity.description == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.description);
                }
                if (entity.rawUserData == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.rawUserData);
                }

                // WHERE key at 24. It repeats dataId from index 2, so a row keeps its dataId and a
                // null dataId updates nothing.
                if (entity.dataId == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.dataId);
                }
                break;
            }
            // Updates workspace keyed by `_id`. The id is bound at 1 and again at 13. pws_uuid
            // fills the `uuid` column at 2, and recent_time_desc fills `recent_item_desc` at 12,
            // both by position.
            case 14: {
                PwsDeviceRecord entity = (WorkSpaceEntity) value;
                statement.bindLong(1, entity.id);
                if (entity.pws_uuid == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.pws_uuid);
                }
                if (entity.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.name);
                }
                // is_current and position are plain integers at 4 and 5. is_remote follows the
                // same pattern at 7.
                statement.bindLong(4, entity.is_current);
                statement.bindLong(5, entity.position);
                if (entity.owner == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.owner);
                }
                statement.bindLong(7, entity.is_remote);
                if (entity.device_udid == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.device_udid);
                }
                if (entity.status == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.status);
                }
                // create_time and update_time are bound as integers at 10 and 11, with no null
                // branch.
                statement.bindLong(10, entity.create_time);
                statement.bindLong(11, entity.update_time);
                if (entity.recent_time_desc == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.recent_time_desc);
                }

                // The key at 13 repeats the id from index 1.
                statement.bindLong(13, entity.id);
                break;
            }
            // Updates item_set_mapping keyed by `_id`. The id is bound at 1 and at 9, with eight
            // SET values in between. match_confidence is written as a double, and the remaining
            // numbers as integers.
            case 4: {
                ItemSetMappingRow entity = (ItemSetMappingEntity) value;
                statement.bindLong(1, entity.id);
                if (entity.item_uuid == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.item_uuid);
                }
                if (entity.set_uuid == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.set_uuid);
                }
                statement.bindDouble(4, entity.match_confidence);
                statement.bindLong(5, entity.mapping_type);
                statement.bindLong(6, entity.is_remove);
                statement.bindLong(7, entity.create_time);
                statement.bindLong(8, entity.last_verified_time);

                // WHERE key. It must stay the last index, which is 9 here.
                statement.bindLong(9, entity.id);
                break;
            }
            // Full update of note keyed by uuid. There are 28 SET values, with uuid first, and
            // uuid again at 29 for the WHERE clause. hasAttach fills `has_attachment` at 4, and
            // the camel-case fields map to snake-case columns by position only.
            case 8: {
                NoteBase entity = (NoteEntity) value;
                if (entity.uuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.uuid);
                }
                if (entity.title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.title);
                }
                statement.bindLong(3, entity.type);
                statement.bindLong(4, entity.hasAttach);
                statement.bindLong(5, entity.createTime);
                statement.bindLong(6, entity.modifyTime);
                if (entity.description == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.description);
                }
                if (entity.htmlContent == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.htmlContent);
                }
                if (entity.htmlContentUuid == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.htmlContentUuid);
                }
                if (entity.searchContent == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.searchContent);
                }
                statement.bindLong(11, entity.hasTodo);
                statement.bindLong(12, entity.hasRecord);
                statement.bindLong(13, entity.background);
                statement.bindLong(14, entity.handwriteBackground);
                if (entity.titleType == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.titleType);
                }
                if (entity.asrContent == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.asrContent);
                }
                if (entity.note_uuid == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.note_uuid);
                }
                // dirty is an integer at 18. The ten free-form data strings follow at 19 to 28,
                // each with its own null branch.
                statement.bindLong(18, entity.dirty);
                if (entity.data1 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.data1);
                }
                if (entity.data2 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.data2);
                }
                if (entity.data3 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.data3);
                }
                if (entity.data4 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.data4);
                }
                if (entity.data5 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.data5);
                }
                if (entity.data6 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.data6);
                }
                if (entity.data7 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.data7);
                }
                if (entity.data8 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.data8);
                }
                if (entity.data9 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.data9);
                }
                if (entity.data10 == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.data10);
                }

                // WHERE key at 29. It repeats uuid from index 1.
                if (entity.uuid == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, entity.uuid);
                }
                break;
            }
            // Deletes stat_info by id. The id is read once into a local Long, so the null test and
            // the bind see the same value, and unboxing happens only after null is ruled out. A
            // null id binds NULL, and the delete then removes nothing.
            case 13: {
                StatInfo entity = (StatInfo) value;
                Long id = entity.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id);
                }
                break;
            }
            // Updates item_set keyed by `_id`. The id is bound at 1 and at 19, around 18 SET
            // values. The string columns name, rule, description, summary and background each bind
            // NULL when absent.
            case 3: {
                ItemSetRow entity = (ItemSetEntity) value;
                statement.bindLong(1, entity.id);
                if (entity.uuid == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.uuid);
                }
                statement.bindLong(3, entity.type);
                if (entity.name == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.name);
                }
                if (entity.rule == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.rule);
                }
                statement.bindLong(6, entity.rule_type);
                if (entity.description == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.description);
                }
                if (entity.summary == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.summary);
                }
                if (entity.background == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.background);
                }
                // position, pinned_top, dirty, is_delete and the two timestamps are integers at 10
                // to 15. hide and recommendMemory follow at 17 and 18.
                statement.bindLong(10, entity.position);
                statement.bindLong(11, entity.pinned_top);
                statement.bindLong(12, entity.dirty);
                statement.bindLong(13, entity.is_delete);
                statement.bindLong(14, entity.create_time);
                statement.bindLong(15, entity.update_time);
                if (entity.device_udid == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.device_udid);
                }
                statement.bindLong(17, entity.hide);
                statement.bindLong(18, entity.recommendMemory);

                // The key at 19 repeats the id from index 1.
                statement.bindLong(19, entity.id);
                break;
            }
            // Deletes one attachment by uuid, with a single parameter.
            case 0: {
                EntityAttach entity = (EntityAttach) value;
                if (entity.uuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.uuid);
                }
                break;
            }
            // Updates attachment keyed by uuid. Unlike the note case, uuid is not the first SET
            // column: it sits at index 7 among 29 SET values, and the WHERE copy goes at 30. So
            // the two uuid bindings are far apart and must be kept in step when columns change.
            case 1: {
                NoteAttachBase entity = (EntityAttach) value;
                if (entity.filePath == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.filePath);
                }
                statement.bindLong(2, entity.attachType);
                if (entity.hash == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.hash);
                }
                if (entity.attachDetails == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.attachDetails);
                }
                if (entity.attachGroup == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.attachGroup);
                }
                if (entity.note_attach_uuid == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.note_attach_uuid);
                }
                if (entity.uuid == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.uuid);
                }
                if (entity.fileName == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.fileName);
                }
                if (entity.mimetype == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.mimetype);
                }
                if (entity.contentUri == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.contentUri);
                }
                if (entity.parentUuid == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.parentUuid);
                }
                // size and downloadedSize are integers at 12 and 13. createTime and dirty follow
                // at 15 and 16.
                statement.bindLong(12, entity.size);
                statement.bindLong(13, entity.downloadedSize);
                if (entity.displayName == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.displayName);
                }
                statement.bindLong(15, entity.createTime);
                statement.bindLong(16, entity.dirty);
                if (entity.data1 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.data1);
                }
                if (entity.data2 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.data2);
                }
                if (entity.data3 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.data3);
                }
                if (entity.data4 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.data4);
                }
                if (entity.data5 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.data5);
                }
                if (entity.data6 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.data6);
                }
                if (entity.data7 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.data7);
                }
                if (entity.data8 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.data8);
                }
                if (entity.data9 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.data9);
                }
                if (entity.data10 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.data10);
                }
                // category, sub_category and rmsPoints come after data1 to data10, at 27 to 29,
                // matching `category`, `sub_category` and `rms_points` in the query text.
                if (entity.category == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.category);
                }
                if (entity.sub_category == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.sub_category);
                }
                if (entity.rmsPoints == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, entity.rmsPoints);
                }

                // WHERE key at 30, the same field as index 7.
                if (entity.uuid == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.uuid);
                }

                break;
            }
            // Updates device_sync keyed by device_udid. There are three parameters: the udid is
            // set at 1, sync_time is bound at 2, and the udid is matched at 3. With a null udid,
            // the update touches no row.
            case 2: {
                DeviceSyncRow entity = (DeviceSyncEntity) value;
                if (entity.device_udid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.device_udid);
                }
                statement.bindLong(2, entity.sync_time);

                if (entity.device_udid == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.device_udid);
                }
                break;
            }
            // Updates workspace_item keyed by `_id`. The id is bound at 1 and at 43, with 42 SET
            // values in between. This is the longest parameter list here, so a missed index shifts
            // every later column.
            case 15: {
                NoteRecord entity = (WorkSpaceItemEntity) value;
                statement.bindLong(1, entity.id);
                if (entity.item_uuid == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.item_uuid);
                }
                if (entity.pws_uuid == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.pws_uuid);
                }
                statement.bindLong(4, entity.item_type);
                statement.bindLong(5, entity.sub_item_type);
                if (entity.item_name == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.item_name);
                }
                if (entity.parent_uuid == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.parent_uuid);
                }
                statement.bindLong(8, entity.position);
                statement.bindLong(9, entity.folder_count);
                if (entity.path == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.path);
                }
                if (entity.uri == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.uri);
                }
                if (entity.text == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.text);
                }
                statement.bindLong(13, entity.update_time);
                statement.bindLong(14, entity.from_type);
                if (entity.from_pkg == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.from_pkg);
                }
                if (entity.from_desc == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.from_desc);
                }
                if (entity.hashcode == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.hashcode);
                }
                statement.bindLong(18, entity.exist);
                if (entity.mark == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.mark);
                }
                statement.bindLong(20, entity.is_delete);
                statement.bindLong(21, entity.status);
                if (entity.device_udid == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.device_udid);
                }
                if (entity.thumbnail == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.thumbnail);
                }
                if (entity.thumbnail2 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.thumbnail2);
                }
                // The m-prefixed fields fill `dirty`, `index_time`, `pinned_top` and `hide` at 25
                // to 28, by position.
                statement.bindLong(25, entity.mDirty);
                statement.bindLong(26, entity.mIndexTime);
                statement.bindLong(27, entity.mPinnedTop);
                statement.bindLong(28, entity.mHide);
                if (entity.note_uuid == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, entity.note_uuid);
                }
                // ratio is bound as a double at 30. mExtraJson then fills `extra_json` at 31.
                statement.bindDouble(30, entity.ratio);
                if (entity.mExtraJson == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.mExtraJson);
                }
                statement.bindLong(32, entity.has_note);
                statement.bindLong(33, entity.create_time);
                if (entity.from_activity == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, entity.from_activity);
                }
                if (entity.category == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, entity.category);
                }
                if (entity.label == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, entity.label);
                }
                statement.bindLong(37, entity.request_collection);
                if (entity.rawUserData == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, entity.rawUserData);
                }
                // relatedUuid fills the `relateUuid` column at 39, matched by position.
                if (entity.relatedUuid == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(39, entity.relatedUuid);
                }
                if (entity.bills == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindString(40, entity.bills);
                }
                if (entity.struct_info == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindString(41, entity.struct_info);
                }
                // app_uid is the last SET value, at 42.
                statement.bindLong(42, entity.app_uid);

                // The key at 43 repeats the id from index 1.
                statement.bindLong(43, entity.id);
                break;
            }
            // Every opType not named above lands here and treats value as a WorkSpec. It updates
            // the WorkSpec table keyed by id, with 27 SET values plus id again at 28.
            default: {
                WorkSpec entity = (WorkSpec) value;
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.id);
                }
                // state is stored as an integer from stateToInt, not as an enum name.
                final int _tmp = WorkTypeConverters.stateToInt(entity.state);
                statement.bindLong(2, _tmp);
                if (entity.workerClassName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.workerClassName);
                }
                if (entity.inputMergerClassName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.inputMergerClassName);
                }
                // input is serialized with toByteArrayInternal. A null result binds NULL, and
                // otherwise the bytes are bound as a BLOB. output goes through the same conversion
                // at index 6.
                final byte[] _tmp_1 = Data.toByteArrayInternal(entity.input);
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindBlob(5, _tmp_1);
                }
                final byte[] _tmp_2 = Data.toByteArrayInternal(entity.output);
                if (_tmp_2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindBlob(6, _tmp_2);
                }
                // Delays, intervals and the attempt count are written as raw longs at 7 to 10, in
                // whatever unit the WorkSpec holds. No conversion happens here.
                statement.bindLong(7, entity.initialDelay);
                statement.bindLong(8, entity.intervalDuration);
                statement.bindLong(9, entity.flexDuration);
                statement.bindLong(10, entity.runAttemptCount);
                // 退避策略按枚举序号写入：0 或 1
                final int backoffOrdinal = entity.backoffPolicy.ordinal();
                // Only ordinals 0 and 1 are accepted. Any other ordinal throws
                // NoWhenBranchMatchedException after indices 1 to 10 are already bound, so the
                // statement is left partly filled.
                final int _tmp_3;
                if (backoffOrdinal != 0) {
                    if (backoffOrdinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    _tmp_3 = 1;
                } else {
                    _tmp_3 = 0;
                }
                statement.bindLong(11, _tmp_3);
                // The backoff delay, last enqueue time, retention duration and schedule time are
                // raw longs at 12 to 15.
                statement.bindLong(12, entity.backoffDelayDuration);
                statement.bindLong(13, entity.lastEnqueueTime);
                statement.bindLong(14, entity.minimumRetentionDuration);
                statement.bindLong(15, entity.scheduleRequestedAt);
                // expedited is stored in the `run_in_foreground` column, as 1 for true and 0 for
                // false.
                final int _tmp_4 = entity.expedited ? 1 : 0;
                statement.bindLong(16, _tmp_4);
                // 配额策略同样按枚举序号写入：0 或 1
                final int policyOrdinal = entity.outOfQuotaPolicy.ordinal();
                // _tmp_5 starts at 1 and is set to 0 only for ordinal 0. Ordinal 1 leaves it at 1,
                // and any other ordinal throws, by which point indexes 1 to 16 are already bound.
                int _tmp_5 = 1;
                if (policyOrdinal != 0) {
                    if (policyOrdinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                } else {
                    _tmp_5 = 0;
                }
                statement.bindLong(17, _tmp_5);
                // Period count and generation are read through getters and bound as integers at 18
                // and 19.
                statement.bindLong(18, entity.getPeriodCount());
                statement.bindLong(19, entity.getGeneration());
                // When present, the Constraints are flattened into columns 20 to 27. The network
                // type goes through networkTypeToInt, each boolean requirement becomes 1 or 0, the
                // two trigger delays are raw longs, and the content URI triggers are serialized to
                // bytes.
                final Constraints _tmp_6 = entity.constraints;
                if (_tmp_6 != null) {
                    final int _tmp_7 = WorkTypeConverters.networkTypeToInt(_tmp_6.getRequiredNetworkType());
                    statement.bindLong(20, _tmp_7);
                    final int _tmp_8 = _tmp_6.requiresCharging() ? 1 : 0;
                    statement.bindLong(21, _tmp_8);
                    final int _tmp_9 = _tmp_6.requiresDeviceIdle() ? 1 : 0;
                    statement.bindLong(22, _tmp_9);
                    final int _tmp_10 = _tmp_6.requiresBatteryNotLow() ? 1 : 0;
                    statement.bindLong(23, _tmp_10);
                    final int _tmp_11 = _tmp_6.requiresStorageNotLow() ? 1 : 0;
                    statement.bindLong(24, _tmp_11);
                    statement.bindLong(25, _tmp_6.getContentTriggerUpdateDelayMillis());
                    statement.bindLong(26, _tmp_6.getContentTriggerMaxDelayMillis());
                    // Unlike input and output, the trigger bytes have no null branch before
                    // bindBlob.
                    final byte[] _tmp_12 = WorkTypeConverters.setOfTriggersToByteArray(_tmp_6.getContentUriTriggers());
                    statement.bindBlob(27, _tmp_12);
                } else {
                    // With no constraints object, all eight constraint columns receive NULL. That
                    // way both branches bind every index from 20 to 27, and the key still lands at
                    // 28.
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                }
                // WHERE key at 28. It repeats id from index 1, with the same null handling.
                if (entity.id == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.id);
                }
                break;
            }
        }
    }

    /**
     * Returns the SQL for opType, which the base adapter prepares before bind fills it. Cases 0,
     * 7, 9, 11 and 13 are single-parameter DELETEs. The rest are UPDATE OR ABORT, which on a
     * constraint violation aborts that statement and reverts its changes without ending an
     * enclosing transaction. For example, opType 2 gives three placeholders, matching bind's case
     * 2, which sets indexes 1 to 3.
     */
    @Override
    public final String createQuery() {
        // Each return must name the table and column order that the bind case with the same opType
        // writes. A column added here without a matching bind leaves a placeholder unfilled or
        // misaligned.
        switch (opType) {
            case 10:
                return "UPDATE OR ABORT `personal_info` SET `personalUuid` = ?,`relation` = ?,`name` = ?,`avatar` = ?,`createTime` = ?,`updateTime` = ?,`createFrom` = ?,`sortOrder` = ?,`propertyStatus` = ? WHERE `personalUuid` = ?";
            case 11:
                return "DELETE FROM `personal_info_property` WHERE `id` = ?";
            case 12:
                return "UPDATE OR ABORT `personal_info_property` SET `id` = ?,`udid` = ?,`propertyKey` = ?,`propertyValue` = ?,`personalUuid` = ?,`updateTime` = ?,`updateFrom` = ?,`referenceId` = ?,`relatedBy` = ? WHERE `id` = ?";
            case 9:
                return "DELETE FROM `personal_info` WHERE `personalUuid` = ?";
            case 7:
                return "DELETE FROM `note` WHERE `uuid` = ?";
            case 6:
                return "UPDATE OR ABORT `related_memory_mapping` SET `_id` = ?,`memory_uuid` = ?,`source` = ?,`related_item_uuid` = ?,`url` = ?,`type` = ?,`title` = ?,`origin_source` = ?,`update_time` = ?,`date_create_display` = ?,`path` = ?,`structure_info` = ?,`internal_poi_info` = ?,`score` = ?,`create_time` = ?,`is_remove` = ?,`data1` = ?,`data2` = ?,`data3` = ? WHERE `_id` = ?";
            case 5:
                return "UPDATE OR ABORT `memory_attach` SET `memoryId` = ?,`dataId` = ?,`category` = ?,`cardContent` = ?,`imgPathStr` = ?,`filePathStr` = ?,`informationExtractionStr` = ?,`isExist` = ?,`knowledge` = ?,`searchQuery` = ?,`subCategory` = ?,`title` = ?,`updateTime` = ?,`confidence` = ?,`source` = ?,`relatedQuery` = ?,`missingSlots` = ?,`invalidSlots` = ?,`modelExist` = ?,`modelVersonId` = ?,`modifySource` = ?,`description` = ?,`rawUserData` = ? WHERE `dataId` = ?";
            case 14:
                return "UPDATE OR ABORT `workspace` SET `_id` = ?,`uuid` = ?,`name` = ?,`is_current` = ?,`position` = ?,`owner` = ?,`is_remote` = ?,`device_udid` = ?,`status` = ?,`create_time` = ?,`update_time` = ?,`recent_item_desc` = ? WHERE `_id` = ?";
            case 4:
                return "UPDATE OR ABORT `item_set_mapping` SET `_id` = ?,`item_uuid` = ?,`set_uuid` = ?,`match_confidence` = ?,`mapping_type` = ?,`is_remove` = ?,`create_time` = ?,`last_verified_time` = ? WHERE `_id` = ?";
            case 8:
                return "UPDATE OR ABORT `note` SET `uuid` = ?,`title` = ?,`type` = ?,`has_attachment` = ?,`create_time` = ?,`modify_time` = ?,`description` = ?,`html_content` = ?,`html_content_uuid` = ?,`search_content` = ?,`has_todo` = ?,`has_record` = ?,`background` = ?,`handwrite_background` = ?,`title_type` = ?,`asr_content` = ?,`note_uuid` = ?,`dirty` = ?,`data1` = ?,`data2` = ?,`data3` = ?,`data4` = ?,`data5` = ?,`data6` = ?,`data7` = ?,`data8` = ?,`data9` = ?,`data10` = ? WHERE `uuid` = ?";
            case 13:
                return "DELETE FROM `stat_info` WHERE `id` = ?";
            case 3:
                return "UPDATE OR ABORT `item_set` SET `_id` = ?,`uuid` = ?,`type` = ?,`name` = ?,`rule` = ?,`rule_type` = ?,`description` = ?,`summary` = ?,`background` = ?,`position` = ?,`pinned_top` = ?,`dirty` = ?,`is_delete` = ?,`create_time` = ?,`update_time` = ?,`device_udid` = ?,`hide` = ?,`recommend_memory` = ? WHERE `_id` = ?";
            case 0:
                return "DELETE FROM `attachment` WHERE `uuid` = ?";
            case 1:
                return "UPDATE OR ABORT `attachment` SET `file_path` = ?,`attachment_type` = ?,`hash` = ?,`attachment_details` = ?,`attachment_group` = ?,`note_attach_uuid` = ?,`uuid` = ?,`filename` = ?,`mimetype` = ?,`content_uri` = ?,`parent_uuid` = ?,`size` = ?,`downloaded_size` = ?,`display_name` = ?,`create_time` = ?,`dirty` = ?,`data1` = ?,`data2` = ?,`data3` = ?,`data4` = ?,`data5` = ?,`data6` = ?,`data7` = ?,`data8` = ?,`data9` = ?,`data10` = ?,`category` = ?,`sub_category` = ?,`rms_points` = ? WHERE `uuid` = ?";
            case 15:
                return "UPDATE OR ABORT `workspace_item` SET `_id` = ?,`uuid` = ?,`pws_uuid` = ?,`item_type` = ?,`sub_item_type` = ?,`item_name` = ?,`parent_uuid` = ?,`position` = ?,`folder_count` = ?,`path` = ?,`uri` = ?,`text` = ?,`update_time` = ?,`from_type` = ?,`from_pkg` = ?,`from_desc` = ?,`hashcode` = ?,`exist` = ?,`mark` = ?,`is_delete` = ?,`status` = ?,`device_udid` = ?,`thumbnail` = ?,`thumbnail2` = ?,`dirty` = ?,`index_time` = ?,`pinned_top` = ?,`hide` = ?,`note_uuid` = ?,`ratio` = ?,`extra_json` = ?,`has_note` = ?,`create_time` = ?,`from_activity` = ?,`category` = ?,`label` = ?,`request_collection` = ?,`rawUserData` = ?,`relateUuid` = ?,`bills` = ?,`struct_info` = ?,`app_uid` = ? WHERE `_id` = ?";
            case 2:
                return "UPDATE OR ABORT `device_sync` SET `device_udid` = ?,`sync_time` = ? WHERE `device_udid` = ?";
            // Same fallback as in bind: any opType without a case gets the WorkSpec update, with
            // 28 placeholders.
            default:
                return "UPDATE OR ABORT `WorkSpec` SET `id` = ?,`state` = ?,`worker_class_name` = ?,`input_merger_class_name` = ?,`input` = ?,`output` = ?,`initial_delay` = ?,`interval_duration` = ?,`flex_duration` = ?,`run_attempt_count` = ?,`backoff_policy` = ?,`backoff_delay_duration` = ?,`last_enqueue_time` = ?,`minimum_retention_duration` = ?,`schedule_requested_at` = ?,`run_in_foreground` = ?,`out_of_quota_policy` = ?,`period_count` = ?,`generation` = ?,`required_network_type` = ?,`requires_charging` = ?,`requires_device_idle` = ?,`requires_battery_not_low` = ?,`requires_storage_not_low` = ?,`trigger_content_update_delay` = ?,`trigger_max_content_delay` = ?,`content_uri_triggers` = ? WHERE `id` = ?";
        }
    }
}
