/*
 * Describes one sensitive word by its text, compound flag, form, category and an operation type,
 * and can render it as a tab-separated record.
 */
package com.hihonor.rcmsdk.domain;

import java.util.Objects;

/**
 * 敏感词对象
 */
public class SensitiveWord {
    //敏感词内容
    private String content;
    //复合标志
    private String compoundFlag;
    //形式
    private String formType;
    //分类
    private String category;

    private String wordOperType;


    /**
     * Two words are equal only when all five fields match, with null equal to null. hashCode uses
     * the same five fields, so the two agree in hash sets and maps. The fields are mutable, so
     * changing one while the object sits in such a set makes it unfindable.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SensitiveWord sensitiveWord = (SensitiveWord) o;
        return Objects.equals(content, sensitiveWord.content) &&
            Objects.equals(compoundFlag, sensitiveWord.compoundFlag) &&
                Objects.equals(formType, sensitiveWord.formType) &&
            Objects.equals(category, sensitiveWord.category)&&
            Objects.equals(wordOperType, sensitiveWord.wordOperType);
    }

    public String getCategory() {
        return category;
    }

    public String getCompoundFlag() {
        return compoundFlag;
    }

    public String getContent() {
        return content;
    }

    public String getFormType() {
        return formType;
    }

    public String getWordOperType() {
        return wordOperType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(content, compoundFlag, formType, category,wordOperType);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCompoundFlag(String compoundFlag) {
        this.compoundFlag = compoundFlag;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public void setWordOperType(String wordOperType) {
        this.wordOperType = wordOperType;
    }

    @Override
    public String toString() {
        return "SensitiveWord{" +
            "content='" + content + '\'' +
            ", compoundFlag='" + compoundFlag + '\'' +
            ", formType='" + formType + '\'' +
            ", category='" + category + '\'' +
            ", wordOperType='" + wordOperType + '\'' +
            '}';
    }

    /**
     * Joins content, compoundFlag, formType and category with tabs, leaving out wordOperType and
     * adding no line break. A null field is written as "null". For example, "abc", "0", "1" and
     * "x" give "abc\t0\t1\tx".
     */
    public String writerFileData(){
        StringBuilder builder = new StringBuilder();
        builder.append(content).append("\t").append(compoundFlag).append("\t")
            .append(formType).append("\t").append(category);
        return builder.toString();
    }
}
