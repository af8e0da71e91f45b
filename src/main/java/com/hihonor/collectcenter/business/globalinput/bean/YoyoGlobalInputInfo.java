/*
 * Carries one global input event: keyboard height, a list of ProfileInfo entries, the label last
 * filled, whether the field under the cursor is filled, the label type the cursor hits, its
 * coordinates and a timestamp. Each ProfileInfo groups a person's id and name with the LabelInfo
 * for the target label and further LabelInfo extras, so data nests as event, then profiles, then
 * labels. The classes only store and print values; no field is checked or derived.
 */
package com.hihonor.collectcenter.business.globalinput.bean;

import java.util.List;

import unnamed.MessageFormats;

/**
 * 全局输入事件bean
 */
public class YoyoGlobalInputInfo {
    /**
     * 输入法键盘高度
     */
    private int keyboardHeight;

    /**
     * 个人信息列表
     */
    private List<ProfileInfo> profiles;

    /**
     * 最后一次被输入的内容标签
     */
    private String filledName;

    /**
     * 当前光标所在的目标是否已填充
     */
    private boolean isTargetFilled;

    /**
     * 当前光标所在的位置，命中的哪个信息标签
     */
    private String targetType;

    /**
     * 当前光标所在的位置，命中的标签对应的坐标
     */
    private String cursorXy;

    /**
     * 时间戳
     */
    private long timestamp;

    /**
     * One label entry with its name, information type and filled value; it serves both as a
     * profile's target label and as an item in its extras.
     */
    public static class LabelInfo {

        /**
         * 标签名
         */
        private String label;

        /**
         * 信息标签类型
         */
        private String type;

        /**
         * 已填充的信息值
         */
        private String value;

        public String getLabel() {
            return this.label;
        }

        public String getType() {
            return this.type;
        }

        public String getValue() {
            return this.value;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            StringBuilder m = new StringBuilder("LabelInfo{label='");
            m.append(this.label);
            m.append("', type='");
            m.append(this.type);
            m.append("', value='");
            return MessageFormats.appendPair(this.value, "'}", m);
        }
    }

    /**
     * One person's data for the event; targetLabelInfo is the entry for the event's target label
     * and extras holds additional LabelInfo entries.
     */
    public static class ProfileInfo {

        /**
         * May be null; getExtras returns this list itself, so callers share it and can change it.
         */
        private List<LabelInfo> extras;

        /**
         * 联系人姓名
         */
        private String fullName;

        /**
         * 联系人的唯一id
         */
        private String personId;

        /**
         * 目标标签对应的信息内容
         */
        private LabelInfo targetLabelInfo;

        public List<LabelInfo> getExtras() {
            return this.extras;
        }

        public String getFullName() {
            return this.fullName;
        }

        public String getPersonId() {
            return this.personId;
        }

        public LabelInfo getTargetLabelInfo() {
            return this.targetLabelInfo;
        }

        public void setExtras(List<LabelInfo> extras) {
            this.extras = extras;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public void setTargetLabelInfo(LabelInfo labelInfo) {
            this.targetLabelInfo = labelInfo;
        }

        @Override
        public String toString() {
            StringBuilder m = new StringBuilder("ProfileInfo{personId='");
            m.append(this.personId);
            m.append("', fullName='");
            m.append(this.fullName);
            m.append("', targetLabelInfo=");
            // The nested LabelInfo prints through its own toString, or as null when unset; extras
            // prints as the list's toString over each LabelInfo.
            m.append(this.targetLabelInfo);
            m.append(", extras=");
            m.append(this.extras);
            m.append('}');
            return m.toString();
        }
    }

    public String getFilledName() {
        return this.filledName;
    }

    public int getKeyboardHeight() {
        return this.keyboardHeight;
    }

    /**
     * Returns the stored list itself rather than a copy, and null when never set.
     */
    public List<ProfileInfo> getProfiles() {
        return this.profiles;
    }

    public String getTargetType() {
        return this.targetType;
    }

    public boolean isTargetFilled() {
        return this.isTargetFilled;
    }

    public void setFilledName(String filledName) {
        this.filledName = filledName;
    }

    public void setKeyboardHeight(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
    }

    public void setProfiles(List<ProfileInfo> profiles) {
        this.profiles = profiles;
    }

    public void setTargetFilled(boolean isTargetFilled) {
        this.isTargetFilled = isTargetFilled;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    /**
     * cursorXy and timestamp have no accessors in this class, so this method is their only reader
     * here.
     */
    @Override
    public String toString() {
        StringBuilder m = new StringBuilder("YoyoGlobalInputInfo{keyboardHeight=");
        m.append(this.keyboardHeight);
        m.append(", profiles=");
        m.append(this.profiles);
        m.append(", filledName='");
        m.append(this.filledName);
        m.append("', isTargetFilled=");
        m.append(this.isTargetFilled);
        m.append(", targetType='");
        m.append(this.targetType);
        m.append("', cursorXy='");
        m.append(this.cursorXy);
        // timestamp is wrapped in quotes although it is a long, and prints 0 while unset.
        m.append("', timestamp='");
        m.append(this.timestamp);
        m.append("'}");
        return m.toString();
    }
}
