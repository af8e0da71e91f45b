/*
 * Holds a text identification result as a mutable bean, with one getter and one setter per field
 * and no logic between them. Each getter returns the stored reference itself and each setter
 * stores its argument as given, so lists and maps are shared with whoever passed or read them. The
 * three-argument constructor fills only the result code, message and task ID, and leaves every
 * other field at its default.
 */
package com.hihonor.rcmsdk.entity;

import com.hihonor.rcmsdk.domain.SensitiveWord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Response entity for text identify.
 */
public class ScasTextIdentifyResponse {
    /**
     * Numeric fields other than resultCode are boxed, so a value that was never set reads as null
     * rather than 0.
     */
    private Integer abnormalBehavior;
    private String businessID;
    private String cleanText;
    private List<Double> emotionScore;
    private Double emotionValue;
    private List<String> emotionWords;
    private Integer language;
    private List<Integer> modelMatchIndexs;
    private String privacyMessage;
    /**
     * This is the only reference field given a starting value: a fresh object returns an empty map
     * here, while every other list, map or string field returns null until it is set.
     */
    private HashMap<String, Map<String, Object>> result = new HashMap<>();
    /**
     * Being a primitive, the code reads as 0 on an object built with the no-argument constructor.
     */
    private int resultCode;
    private String resultMessage;
    private Map<String, Integer> riskDegree;
    private Map<String, Integer> riskLabelCount;
    private List<String> riskLabels;
    private String sceneID;
    private String securityResult;
    private List<String> sensitiveWords;
    private String seqNo;
    private String taskID;
    /**
     * Unlike sensitiveWords, which holds plain strings, this list holds SensitiveWord objects.
     */
    private List<SensitiveWord> wordsDetail;

    /**
     * scas text identify response
     */
    public ScasTextIdentifyResponse() {
        // do nothing
    }

    /**
     * init ScasTextIdentifyResponse
     *
     * @param resultCode resultCode
     * @param resultMessage resultMessage
     * @param taskID taskID
     */
    public ScasTextIdentifyResponse(int resultCode, String resultMessage, String taskID) {
        // The constructor calls the setters rather than assigning the fields directly. Any logic
        // later added to those setters also runs here.
        this.setResultMessage(resultMessage);
        this.setResultCode(resultCode);
        this.setTaskID(taskID);
    }

    public Integer getAbnormalBehavior() {
        return abnormalBehavior;
    }

    public String getBusinessID() {
        return businessID;
    }

    public String getCleanText() {
        return cleanText;
    }

    public List<Double> getEmotionScore() {
        return emotionScore;
    }

    public Double getEmotionValue() {
        return emotionValue;
    }

    public List<String> getEmotionWords() {
        return emotionWords;
    }

    public Integer getLanguage() {
        return language;
    }

    public List<Integer> getModelMatchIndexs() {
        return modelMatchIndexs;
    }

    public String getPrivacyMessage() {
        return privacyMessage;
    }

    /**
     * The live map is returned, so a caller that adds or removes entries changes this response.
     */
    public HashMap<String, Map<String, Object>> getResult() {
        return result;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public Map<String, Integer> getRiskDegree() {
        return riskDegree;
    }

    public Map<String, Integer> getRiskLabelCount() {
        return riskLabelCount;
    }

    public List<String> getRiskLabels() {
        return riskLabels;
    }

    /**
     * get scene id
     *
     * @return string
     */
    public String getSceneID() {
        return sceneID;
    }

    public String getSecurityResult() {
        return securityResult;
    }

    public List<String> getSensitiveWords() {
        return sensitiveWords;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getTaskID() {
        return taskID;
    }

    public List<SensitiveWord> getWordsDetail() {
        return wordsDetail;
    }

    public void setAbnormalBehavior(Integer abnormalBehavior) {
        this.abnormalBehavior = abnormalBehavior;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public void setCleanText(String cleanText) {
        this.cleanText = cleanText;
    }

    public void setEmotionScore(List<Double> emotionScore) {
        this.emotionScore = emotionScore;
    }

    public void setEmotionValue(Double emotionValue) {
        this.emotionValue = emotionValue;
    }

    public void setEmotionWords(List<String> emotionWords) {
        this.emotionWords = emotionWords;
    }

    public void setLanguage(Integer language) {
        this.language = language;
    }

    public void setModelMatchIndexs(List<Integer> modelMatchIndexs) {
        this.modelMatchIndexs = modelMatchIndexs;
    }

    public void setPrivacyMessage(String privacyMessage) {
        this.privacyMessage = privacyMessage;
    }

    /**
     * set result
     *
     * @param result result
     */
    public void setResult(HashMap<String, Map<String, Object>> result) {
        // The map is replaced outright, including the initial empty one. Passing null makes
        // getResult return null.
        this.result = result;
    }

    /**
     * set result code
     *
     * @param resultCode resultCode
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * set result message
     *
     * @param resultMessage resultMessage
     */
    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setRiskDegree(Map<String, Integer> riskDegree) {
        this.riskDegree = riskDegree;
    }

    public void setRiskLabelCount(Map<String, Integer> riskLabelCount) {
        this.riskLabelCount = riskLabelCount;
    }

    public void setRiskLabels(List<String> riskLabels) {
        this.riskLabels = riskLabels;
    }

    public void setSceneID(String sceneID) {
        this.sceneID = sceneID;
    }

    public void setSecurityResult(String securityResult) {
        this.securityResult = securityResult;
    }

    public void setSensitiveWords(List<String> sensitiveWords) {
        this.sensitiveWords = sensitiveWords;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public void setWordsDetail(List<SensitiveWord> wordsDetail) {
        this.wordsDetail = wordsDetail;
    }
}
