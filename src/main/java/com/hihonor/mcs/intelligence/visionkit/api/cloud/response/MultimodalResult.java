/*
 * Holds the parts of an image understanding result as the cloud returned them. Each field stays
 * null until set, and lists are stored as given.
 */
package com.hihonor.mcs.intelligence.visionkit.api.cloud.response;

import java.util.List;

/**
 * What the cloud understood of an image: scenes, entities, objects, faces and OCR lines.
 */
public class MultimodalResult {
    /**
     * Holds one Scene object, whose types list carries the scene names.
     */
    private Scene scenes;

    private List<Entity> entities;

    private List<ObjectEntity> objects;

    private CloudFace face;

    /**
     * Plain strings here. MultimodalResultParsed keeps a Text object in their place and does not
     * copy these over.
     */
    private List<String> ocrTexts;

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

    public List<String> getOcrTexts() {
        return ocrTexts;
    }

    public void setOcrTexts(List<String> ocrTexts) {
        this.ocrTexts = ocrTexts;
    }
}
