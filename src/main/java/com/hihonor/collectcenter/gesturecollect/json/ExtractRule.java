/*
 * Plain mutable model of an extraction rule: ExtractRuleItem groups lists of Scenes and Content
 * with one Filters and one OutputInfo, and each of those holds a single int or a String and an
 * int. Every field starts non-null (empty lists, fresh objects, an empty string, zero), so a rule
 * with a section never set still hands back usable defaults from the getters. Its sections match
 * the keys named in ExtractContract.
 */
package com.hihonor.collectcenter.gesturecollect.json;

import java.util.ArrayList;
import java.util.List;

public class ExtractRule {
    //协议解析规则
    public static class ExtractRuleItem {
        //场景规则
        private List<Scenes> scenes = new ArrayList<>();
        //内容规则
        private List<Content> contents = new ArrayList<>();
        //过滤规则
        private Filters filters = new Filters();
        //输出规则
        private OutputInfo outputInfo = new OutputInfo();
        /**
         * Returns the stored list itself, not a copy, so a caller adding to it changes this rule.
         */
        public List<Content> getContents() {
            return contents;
        }

        public Filters getFilters() {
            return filters;
        }

        public OutputInfo getOutputInfo() {
            return outputInfo;
        }

        public List<Scenes> getScenes() {
            return scenes;
        }

        /**
         * Keeps the given reference as is; passing null replaces the empty default, and
         * getContents then returns null.
         */
        public void setContents(List<Content> contents) {
            this.contents = contents;
        }

        /**
         * Passing null here makes getFilters return null instead of the default object.
         */
        public void setFilters(Filters filters) {
            this.filters = filters;
        }

        public void setOutputInfo(OutputInfo outputInfo) {
            this.outputInfo = outputInfo;
        }

        /**
         * Stores the caller's list by reference, so later changes to that list show through
         * getScenes.
         */
        public void setScenes(List<Scenes> scenes) {
            this.scenes = scenes;
        }
    }

    // 场景规则
    public static class Scenes {
        private int scene;

        public Scenes(int scene) {
            this.scene = scene;
        }

        public int getScene() {
            return scene;
        }

        public void setScene(int scene) {
            this.scene = scene;
        }
    }

    // 内容规则
    public static class Content {
        private int type;

        public Content(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    // 过滤规则
    public static class Filters {
        /**
         * An empty string and 0 are the values seen when nothing was set.
         */
        private String imageSize = "";
        private int imagePosition = 0;

        public int getImagePosition() {
            return imagePosition;
        }

        public String getImageSize() {
            return imageSize;
        }

        public void setImagePosition(int imagePosition) {
            this.imagePosition = imagePosition;
        }

        public void setImageSize(String imageSize) {
            this.imageSize = imageSize;
        }
    }

    // 输出规则
    public static class OutputInfo {
        /**
         * Same shape and defaults as Filters, kept as a separate type for the output section.
         */
        private String imageSize = "";
        private int imagePosition = 0;

        public int getImagePosition() {
            return imagePosition;
        }

        public String getImageSize() {
            return imageSize;
        }

        public void setImagePosition(int imagePosition) {
            this.imagePosition = imagePosition;
        }

        public void setImageSize(String imageSize) {
            this.imageSize = imageSize;
        }
    }
}
