/*
 * Takes a MultimodalResult and keeps its scenes, entities, objects and face. The caller then
 * attaches the OCR text as a Text object, and a language, through the setters.
 */
package com.hihonor.mcs.intelligence.visionkit.api.cloud.response;

import com.hihonor.mcs.intelligence.visionkit.data.text.Text;

import java.util.List;

/**
 * The understanding result as the app gets it: the cloud's result with the faces merged with local detection, the OCR text and its language.
 */
public class MultimodalResultParsed {
    private Scene scenes;

    private List<Entity> entities;

    private List<ObjectEntity> objects;

    private CloudFace face;

    /**
     * Null after construction, because the result's OCR strings are not carried over; it is set
     * separately.
     */
    private Text ocrTexts;

    /**
     * MultimodalResult has no such field, so this is null until setLanguage runs.
     */
    private String language;

    /**
     * Shares references with the given result, so changes to its lists show up in both objects. A
     * null result throws here.
     */
    public MultimodalResultParsed(MultimodalResult result) {
        this.scenes = result.getScenes();
        this.entities = result.getEntities();
        this.objects = result.getObjects();
        this.face = result.getFace();
    }

    public Scene getScenes() {
        return scenes;
    }

    public void setScenes(Scene scenes) {
        this.scenes = scenes;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public void setEntities(List<Entity> entities) {
        this.entities = entities;
    }

    public List<ObjectEntity> getObjects() {
        return objects;
    }

    public void setObjects(List<ObjectEntity> objects) {
        this.objects = objects;
    }

    public CloudFace getFace() {
        return face;
    }

    public void setFace(CloudFace face) {
        this.face = face;
    }

    public Text getOcrTexts() {
        return ocrTexts;
    }

    public void setOcrTexts(Text ocrTexts) {
        this.ocrTexts = ocrTexts;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
