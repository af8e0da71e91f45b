// Stand-in for the personal knowledge (brain) SDK's learned-memory record (outside code, no
// registry serves it): the fields of one memory that the app builds from the learning result and
// reads back.
package com.hihonor.brain.profile.personalknowledge.pklearn.data;

import java.util.List;
import java.util.Map;

/**
 * A plain mutable holder of one memory's fields with no checks; only learnContent, category,
 * subCategory and informationExtraction can be read back, the rest are only set.
 */
public class ImRawDataResp {
    private String memoryType;
    private String learnContent;
    private String status;
    private String querySentence;
    private List<String> invalidSlots;
    private List<String> missingSlots;
    private String category;
    private String subCategory;
    private String title;
    private Map<String, Object> extras;
    private Map<String, String> informationExtraction;

    public void setMemoryType(String memoryType) {
        this.memoryType = memoryType;
    }

    public String getLearnContent() {
        return learnContent;
    }

    public void setLearnContent(String learnContent) {
        this.learnContent = learnContent;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setQuerySentence(String querySentence) {
        this.querySentence = querySentence;
    }

    public void setInvalidSlots(List<String> invalidSlots) {
        this.invalidSlots = invalidSlots;
    }

    public void setMissingSlots(List<String> missingSlots) {
        this.missingSlots = missingSlots;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public Map<String, String> getInformationExtraction() {
        return informationExtraction;
    }

    public void setInformationExtraction(Map<String, String> informationExtraction) {
        this.informationExtraction = informationExtraction;
    }
}
