// Stand-in for the vision kit's story result (outside code, no registry serves it): the JSON bean that
// StoryResultItemHelper reads with Gson.
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.bean;

import java.util.ArrayList;
import java.util.List;

public class StoryItemResultInfo {
    private int id;
    private String resultId;
    private String storyType;
    private String coverId;
    private String coverPath;
    private String title;
    private String isRecommendation;
    private List<String> photoIds = new ArrayList<>();
    private List<String> photoPaths = new ArrayList<>();
    private String localeCountry;
    private String localeLanguage;
    private String titleVariable;

    public int getId() {
        return id;
    }

    public String getResultId() {
        return resultId;
    }

    public String getStoryType() {
        return storyType;
    }

    public String getCoverId() {
        return coverId;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getTitle() {
        return title;
    }

    public String getIsRecommendation() {
        return isRecommendation;
    }

    public List<String> getPhotoIds() {
        return photoIds;
    }

    public List<String> getPhotoPaths() {
        return photoPaths;
    }

    public String getLocaleCountry() {
        return localeCountry;
    }

    public String getLocaleLanguage() {
        return localeLanguage;
    }

    public String getTitleVariable() {
        return titleVariable;
    }
}
