/*
 * Holds the string keys of the extraction rule JSON, grouped by the object each key belongs to:
 * the rule with its scenes, contents, filters and output sections, and the returned output items
 * with their extended info.
 */
package com.hihonor.collectcenter.gesturecollect.json;

/**
 * OCR json协议格式
 *
 */
public class ExtractContract {
    /**
     * 提取规则
     *
     */
    public interface ExtractRuleData {
        String EXTRACT_RULE = "extractRule";
    }

    /**
     * 提取规则子项
     *
     */
    public interface ExtractRuleItemData {
        String SCENES = "scenes";
        String CONTENTS = "contents";
        String FILTERS = "filters";
        String OUTPUT_INFO = "outputInfo";
    }

    /**
     * 场景规则
     *
     */
    public interface ExtractRuleScenesData {
        /**
         * Same key string as ExtractRuleItemData.SCENES, so the nested scenes array uses the same
         * name as the section that holds it.
         */
        String SCENES = "scenes";
    }

    /**
     * 内容规则子项
     *
     */
    public interface ExtractRuleContentData {
        String TYPE = "type";
    }

    /**
     * 过滤规则规则子项
     *
     */
    public interface ExtractRuleFilterData {
        /**
         * Both keys here are the same strings as in ExtractRuleOutputInfoData, and imageSize
         * recurs in OutputRuleExtendInfoData, so the chosen interface only marks which section is
         * meant.
         */
        String IMAGE_SIZE = "imageSize";
        String IMAGE_POSITION = "imagePosition";
    }

    /**
     * 输出规则规则子项
     *
     */
    public interface ExtractRuleOutputInfoData {
        String IMAGE_SIZE = "imageSize";
        String IMAGE_POSITION = "imagePosition";
    }

    /**
     * 返回数据项
     *
     */
    public interface OutputRuleInfoData {
        String OUTPUT = "output";
    }

    /**
     * 返回数据子项
     *
     */
    public interface OutputRuleItemData {
        /**
         * TYPE is the same string as ExtractRuleContentData.TYPE.
         */
        String TYPE = "type";
        String URI = "uri";
        String TEXT = "text";
        String EXTEND_INFO = "extendInfo";
    }

    /**
     * 返回数据扩展子项
     *
     */
    public interface OutputRuleExtendInfoData {
        String IMAGE_LOCATION = "imageLocation";
        String IMAGE_SIZE = "imageSize";
        String TITLE = "title";
        String NUMBER_OF_WORDS = "numberOfWords";
    }
}
