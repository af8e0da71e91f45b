// Stand-in for the vision kit's story database entity (outside code, no registry serves it):
// one row of the StoryItemResult table, as the Room DAOs of the first commit bind and read it.
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po;

public class StoryItemResultDb {
    public int _id;
    public String resultId;
    public String storyType;
    public String photoId;
    public String photoPath;
    public String title;
    public String coverId;
    public String coverPath;
    public String isRecommendation;
    public long storageTime;
    public String localeCountry;
    public String localeLanguage;
    public String titleVariable;
}
