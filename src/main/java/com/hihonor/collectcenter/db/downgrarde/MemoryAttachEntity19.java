/*
 * Holds one memory attachment as a Parcelable record: identifiers, category and content text,
 * image paths, extracted information, confidence and model details. A record starts empty or as a
 * field-by-field copy of another. writeToParcel flattens it into 19 values in a fixed order that
 * CREATOR, the Parcelable reader, has to consume in the same order. Identity rests on dataId
 * alone: equals and hashCode ignore every other field.
 */
package com.hihonor.collectcenter.db.downgrarde;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.ParcelCreator;

public class MemoryAttachEntity19 implements Parcelable {

    public long memoryId;

    /**
     * The only identity key: two records with the same dataId, or both null, are equal whatever
     * their other fields hold.
     */
    public String dataId;

    // memory分类
    public String category;

    // memory信息内容
    public String cardContent;

    // 导入路径
    public ArrayList imgPath;

    // 其他抽取信息
    public Object informationExtraction;

    // memory是否存在，true：存在，false：不存在
    public boolean isExist;

    // memory对应的知识服务知识
    public String knowledge;

    // 检索信息
    public String searchQuery;

    // 子类
    public String subCategory;

    // memory标题
    public String title;

    public long updateTime;

    // 置信度
    public Integer confidence;

    // 导入来源
    public String source;

    // 相关的query
    public String relatedQuery;

    // 缺失槽位
    public String missingSlots;

    // 无效槽位
    public String invalidSlots;

    /**
     * A nullable Integer, like confidence, parceled with writeValue so a null survives the round
     * trip.
     */
    public Integer modelExist;

    // 模型版本信息
    public String modelVersionId;

    /**
     * Every field starts at its default; confidence and modelExist start as null rather than 0.
     */
    public MemoryAttachEntity19() {
    }

    /**
     * Copy constructor. imgPath and informationExtraction refer to the same objects as the source.
     */
    public MemoryAttachEntity19(MemoryAttachEntity19 memoryAttachEntity) {
        this.memoryId = memoryAttachEntity.memoryId;
        this.dataId = memoryAttachEntity.dataId;
        this.category = memoryAttachEntity.category;
        this.cardContent = memoryAttachEntity.cardContent;
        this.imgPath = memoryAttachEntity.imgPath;
        this.informationExtraction = memoryAttachEntity.informationExtraction;
        this.isExist = memoryAttachEntity.isExist;
        this.knowledge = memoryAttachEntity.knowledge;
        this.searchQuery = memoryAttachEntity.searchQuery;
        this.subCategory = memoryAttachEntity.subCategory;
        this.title = memoryAttachEntity.title;
        this.updateTime = memoryAttachEntity.updateTime;
        this.confidence = memoryAttachEntity.confidence;
        this.source = memoryAttachEntity.source;
        this.relatedQuery = memoryAttachEntity.relatedQuery;
        this.missingSlots = memoryAttachEntity.missingSlots;
        this.invalidSlots = memoryAttachEntity.invalidSlots;
        this.modelExist = memoryAttachEntity.modelExist;
        this.modelVersionId = memoryAttachEntity.modelVersionId;
    }

    /**
     * writeList tags each imgPath element with its type and writeValue tags informationExtraction,
     * confidence and modelExist, so nulls are kept; a value of a type Parcel cannot write makes
     * these calls throw a RuntimeException.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(memoryId);
        dest.writeString(dataId);
        dest.writeString(category);
        dest.writeString(cardContent);
        dest.writeList(imgPath);
        dest.writeValue(informationExtraction);
        // Stored as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isExist ? 1 : 0));
        dest.writeString(knowledge);
        dest.writeString(searchQuery);
        dest.writeString(subCategory);
        dest.writeString(title);
        dest.writeLong(updateTime);
        dest.writeValue(confidence);
        dest.writeString(source);
        dest.writeString(relatedQuery);
        dest.writeString(missingSlots);
        dest.writeString(invalidSlots);
        dest.writeValue(modelExist);
        dest.writeString(modelVersionId);
    }

    /**
     * 0 declares that the parceled contents hold no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Uses instanceof, so an instance of a subclass can equal a plain MemoryAttachEntity19 with
     * the same dataId.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof MemoryAttachEntity19)) {
            return false;
        }

        MemoryAttachEntity19 modelEntity = (MemoryAttachEntity19) o;
        return Objects.equals(dataId, modelEntity.dataId);
    }

    /**
     * Matches equals by hashing dataId alone; a null dataId hashes to 0.
     */
    @Override
    public final int hashCode() {
        return Objects.hashCode(dataId);
    }

    /**
     * The text opens with a comma right after the brace, e.g. MemoryAttachEntity{, memoryId=5,
     * dataId='a', ...}, and lists every field, including the full cardContent.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MemoryAttachEntity{");
        sb.append(", memoryId=").append(memoryId);
        sb.append(", dataId='").append(dataId).append('\'');
        sb.append(", category='").append(category).append('\'');
        sb.append(", cardContent='").append(cardContent).append('\'');
        sb.append(", imgPath='").append(imgPath).append('\'');
        sb.append(", informationExtraction='").append(informationExtraction).append('\'');
        sb.append(", isExist=").append(isExist);
        sb.append(", knowledge='").append(knowledge).append('\'');
        sb.append(", searchQuery='").append(searchQuery).append('\'');
        sb.append(", subCategory='").append(subCategory).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", updateTime=").append(updateTime);
        sb.append(", confidence=").append(confidence);
        sb.append(", source='").append(source).append('\'');
        sb.append(", relatedQuery='").append(relatedQuery).append('\'');
        sb.append(", missingSlots='").append(missingSlots).append('\'');
        sb.append(", invalidSlots='").append(invalidSlots).append('\'');
        sb.append(", modelExist=").append(modelExist);
        sb.append(", modelVersonId='").append(modelVersionId).append('\'');
        sb.append('}');

        return sb.toString();
    }

    /**
     * The reader is delegated to ParcelCreator, built with 6; whatever it reads must follow the
     * order used in writeToParcel.
     */
    public static final Creator<MemoryAttachEntity19> CREATOR = new ParcelCreator(6);
}
