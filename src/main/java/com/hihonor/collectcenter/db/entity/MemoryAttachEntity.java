/*
 * Carries one memory attachment record between database rows and Android parcels. SELECT_ALL gives
 * the column list used when reading the inherited InformationRecord fields, and this class adds
 * imgPath, filePath, informationExtraction and isExist alongside them. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, and CREATOR sends unparceling
 * through that constructor. Identity rests on dataId alone, so equals and hashCode ignore every
 * other field.
 */
package com.hihonor.collectcenter.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.MessageFormats;
import unnamed.InformationRecord;

public class MemoryAttachEntity extends InformationRecord implements Parcelable {
    /**
     * Holds only the SELECT list, ending with a space and without a FROM clause, so callers append
     * the table and conditions themselves; moidifySource is not among the selected columns.
     */
    public static final String SELECT_ALL = "SELECT memoryId, dataId, category, cardContent, imgPathStr, filePathStr, informationExtractionStr, isExist, knowledge, searchQuery, subCategory, title, updateTime, confidence, source, relatedQuery, missingSlots, invalidSlots, modelExist, modelVersonId, description, rawUserData ";
    /**
     * Rebuilds instances through the Parcel constructor; newArray returns an array of nulls of the
     * requested size, as Parcelable expects.
     */
    public static final Creator<MemoryAttachEntity> CREATOR = new Creator<MemoryAttachEntity>() {
        @Override
        public MemoryAttachEntity createFromParcel(Parcel in) {
            return new MemoryAttachEntity(in);
        }

        @Override
        public MemoryAttachEntity[] newArray(int size) {
            return new MemoryAttachEntity[size];
        }
    };
    public ArrayList<String> imgPath;
    public ArrayList<String> filePath;
    /**
     * Written with writeValue, so it must hold a type that Parcel.writeValue accepts, or parceling
     * throws a RuntimeException.
     */
    public Object informationExtraction;
    public boolean isExist;

    public MemoryAttachEntity() {
    }

    /**
     * Copies each field by plain assignment, so the copy shares the imgPath and filePath lists and
     * the informationExtraction object with seed, and a change to a list's contents shows in both;
     * isExistValue, which toString prints, is not copied, and seed must not be null.
     */
    public MemoryAttachEntity(MemoryAttachEntity seed) {
        this.memoryId = seed.memoryId;
        this.dataId = seed.dataId;
        this.category = seed.category;
        this.cardContent = seed.cardContent;
        this.imgPathStr = seed.imgPathStr;
        this.filePathStr = seed.filePathStr;
        this.informationExtractionStr = seed.informationExtractionStr;
        this.imgPath = seed.imgPath;
        this.filePath = seed.filePath;
        this.informationExtraction = seed.informationExtraction;
        this.isExist = seed.isExist;
        this.knowledge = seed.knowledge;
        this.searchQuery = seed.searchQuery;
        this.subCategory = seed.subCategory;
        this.title = seed.title;
        this.updateTime = seed.updateTime;
        this.confidence = seed.confidence;
        this.source = seed.source;
        this.relatedQuery = seed.relatedQuery;
        this.missingSlots = seed.missingSlots;
        this.invalidSlots = seed.invalidSlots;
        this.modelExist = seed.modelExist;
        this.modelVersonId = seed.modelVersonId;
        this.moidifySource = seed.moidifySource;
        this.description = seed.description;
        this.rawUserData = seed.rawUserData;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so reordering or adding a field
     * on one side only shifts every later read; filePath, imgPathStr, filePathStr,
     * informationExtractionStr and moidifySource are not read and keep their defaults after
     * unparceling.
     */
    public MemoryAttachEntity(Parcel in) {
        this.memoryId = in.readLong();
        this.dataId = in.readString();
        this.category = in.readString();
        this.cardContent = in.readString();
        this.imgPath = in.readArrayList(String.class.getClassLoader());
        this.informationExtraction = in.readValue(Object.class.getClassLoader());
        this.isExist = in.readByte() != 0;
        this.knowledge = in.readString();
        this.searchQuery = in.readString();
        this.subCategory = in.readString();
        this.title = in.readString();
        this.updateTime = in.readLong();
        // readValue returns the boxed value that writeValue stored, or null if null was written,
        // and the cast expects an Integer; modelExist below is read the same way.
        this.confidence = (Integer) in.readValue(Integer.class.getClassLoader());
        this.source = in.readString();
        this.relatedQuery = in.readString();
        this.missingSlots = in.readString();
        this.invalidSlots = in.readString();
        this.modelExist = (Integer) in.readValue(Integer.class.getClassLoader());
        this.modelVersonId = in.readString();
        this.description = in.readString();
        this.rawUserData = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two records are equal whenever their dataId values match, both null included, even if
     * memoryId or content differ; hashCode hashes that same field, so hash-based sets keep one
     * record per dataId.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MemoryAttachEntity)) {
            return false;
        }
        MemoryAttachEntity other = (MemoryAttachEntity) o;
        return Objects.equals(this.dataId, other.dataId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.dataId);
    }

    /**
     * Prints the fields, including ones that are never parceled, and passes the last value and the
     * closing text to MessageFormats.appendPair, whose String result is returned.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("MemoryAttachEntity{memoryId=").append(this.memoryId).append(", dataId='")
                .append(this.dataId).append("', category='").append(this.category).append("', cardContent='").append(this.cardContent)
                .append("', imgPathStr='").append(this.imgPathStr).append("', filePathStr='").append(this.filePathStr)
                .append("', imgPath=").append(this.imgPath).append(", filePath=").append(this.filePath)
                .append(", informationExtractionStr='").append(this.informationExtractionStr)
                .append("', informationExtraction=").append(this.informationExtraction).append(", isExistValue=")
                .append(this.isExistValue).append(", isExist=").append(this.isExist).append(", knowledge='").append(this.knowledge)
                .append("', searchQuery='").append(this.searchQuery).append("', subCategory='").append(this.subCategory)
                .append("', title='").append(this.title).append("', updateTime=").append(this.updateTime).append(", confidence=")
                .append(this.confidence).append(", source='").append(this.source).append("', relatedQuery='").append(this.relatedQuery)
                .append("', missingSlots='").append(this.missingSlots).append("', invalidSlots='").append(this.invalidSlots)
                .append("', modelExist=").append(this.modelExist).append(", modelVersonId='").append(this.modelVersonId)
                .append("', moidifySource='").append(this.moidifySource).append("', description='").append(this.description)
                .append("', rawUserData='");
        return MessageFormats.appendPair(this.rawUserData, "'}", builder);
    }

    /**
     * flags is not used. Each write has a matching read at the same position in the Parcel
     * constructor; imgPath is written with writeList and comes back as a new ArrayList from
     * readArrayList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.memoryId);
        dest.writeString(this.dataId);
        dest.writeString(this.category);
        dest.writeString(this.cardContent);
        dest.writeList(this.imgPath);
        dest.writeValue(this.informationExtraction);
        // read back with readByte() in the Parcel constructor
        dest.writeByte((byte) (this.isExist ? 1 : 0));
        dest.writeString(this.knowledge);
        dest.writeString(this.searchQuery);
        dest.writeString(this.subCategory);
        dest.writeString(this.title);
        dest.writeLong(this.updateTime);
        dest.writeValue(this.confidence);
        dest.writeString(this.source);
        dest.writeString(this.relatedQuery);
        dest.writeString(this.missingSlots);
        dest.writeString(this.invalidSlots);
        dest.writeValue(this.modelExist);
        dest.writeString(this.modelVersonId);
        dest.writeString(this.description);
        dest.writeString(this.rawUserData);
    }
}
