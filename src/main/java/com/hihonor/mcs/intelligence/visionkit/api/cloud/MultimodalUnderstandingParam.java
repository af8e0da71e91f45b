/*
 * Describes one request to the understanding service: callers fill a Builder with image or text
 * input, its data source, request mode and type, timeout and address limit, then build() copies
 * those values into the param, which exposes them through getters. Only excludeAlgoList stays
 * writable after build, through its own setter. The three enums pair each option with the int code
 * returned by getValue.
 */
package com.hihonor.mcs.intelligence.visionkit.api.cloud;

import android.graphics.Bitmap;

import java.util.List;

/**
 * 服务端接口调用编排参数
 *
 */
public class MultimodalUnderstandingParam {
    /**
     * 请求时间
     */
    private int timeOut;

    /**
     * 本地获取的图片
     */
    private Bitmap image;

    private String imageUrl;

    /**
     * 图片来源等附加信息
     */
    private String from;

    private String text;

    /**
     * 本次请求的eventid
     */
    private String requestId;

    /**
     * 本次请求的模式, 0普通, 1更多理解
     */
    private RequestMode requestMode;
    /**
     * 本次请求是否需要请求多模态理解
     */
    private boolean multimodalFlag;
    /**
     * 需要请求的理解地址的最大数量
     */
    private int requestAddressMaxCnt;

    /**
     * 本次请求的数据来源(截屏/提取/图片拖拽)
     */
    private DataSource dataSource;

    public DataSource getDataSource() {
        return dataSource;
    }

    /**
     * 本次请求的类型(例如地址)
     */
    private RequestType requestType;


    /**
     * 本次请求限制不执行的算法列表
     */
    private List<String> excludeAlgoList;

    /**
     * Copies every builder field except excludeAlgoList, which the Builder lacks; that list is
     * null until setExcludeAlgoList is called on the built object. Later changes to the Builder do
     * not affect an already built param.
     */
    private MultimodalUnderstandingParam(Builder builder) {
        timeOut = builder.timeOut;
        image = builder.image;
        text = builder.text;
        requestId = builder.requestId;
        requestMode = builder.requestMode;
        dataSource = builder.dataSource;
        imageUrl = builder.imageUrl;
        from = builder.from;
        requestType = builder.requestType;
        multimodalFlag = builder.multimodalFlag;
        requestAddressMaxCnt = builder.requestAddressMaxCnt;
    }

    public List<String> getExcludeAlgoList() {
        return excludeAlgoList;
    }

    public String getFrom() {
        return from;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getRequestAddressMaxCnt() {
        return requestAddressMaxCnt;
    }

    public String getRequestId() {
        return requestId;
    }

    public RequestMode getRequestMode() {
        return requestMode;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public String getText() {
        return text;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public boolean isMultimodalFlag() {
        return multimodalFlag;
    }

    public void setExcludeAlgoList(List<String> excludeAlgoList) {
        this.excludeAlgoList = excludeAlgoList;
    }

    /**
     * The param stores the enum itself and holds null when the builder never set a mode; getValue
     * supplies the int code.
     */
    public enum RequestMode {
        /**
         * 默认
         */
        DEFAULT(0),

        /**
         * 更多理解功能
         */
        MORE_INFO(1);

        private final int value;

        RequestMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes run 0 to 2 in declaration order; dataSource is null unless one of the setImage
     * overloads or setText supplied it.
     */
    public enum DataSource {
        /**
         * 截屏数据
         */
        SCREEN_SHOOT(0),

        /**
         * 提取视图
         */
        EXTRACT_FROM_VIEW(1),

        /**
         * 图片拖拽
         */
        DRAG_CLIP_DATA(2);

        private final int value;

        DataSource(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * ADDRESS, code 0, is the only request type; requestType stays null when setRequestType is not
     * called.
     */
    public enum RequestType {
        /**
         * 地址
         */
        ADDRESS(0);

        private final int value;

        RequestType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Fields default to 0, false or null; nothing is validated, and build() can be called with no
     * input set.
     */
    public static class Builder {
        private int timeOut;
        private Bitmap image;
        private String imageUrl;
        private String from;
        private String text;
        private String requestId;
        private RequestMode requestMode;
        private DataSource dataSource;
        private RequestType requestType;
        private boolean multimodalFlag;
        private int requestAddressMaxCnt;

        /**
         * Sets bitmap, dataSource and from together; because the String overload and setText also
         * write dataSource, the last of these calls wins, e.g. setImage(bitmap, SCREEN_SHOOT,
         * from) followed by setText(text, DRAG_CLIP_DATA) leaves dataSource at DRAG_CLIP_DATA
         * while keeping the bitmap.
         */
        public Builder setImage(Bitmap image, DataSource dataSource, String from) {
            this.image = image;
            this.dataSource = dataSource;
            this.from = from;
            return this;
        }

        /**
         * Each call creates a new param from the current builder state, so one Builder can produce
         * several params.
         */
        public MultimodalUnderstandingParam build() {
            return new MultimodalUnderstandingParam(this);
        }

        public Builder setFrom(String from) {
            this.from = from;
            return this;
        }

        /**
         * Takes a URL instead of a bitmap and does not clear a bitmap set earlier, so both image
         * and imageUrl can be present.
         */
        public Builder setImage(String imageUrl, DataSource dataSource, String from) {
            this.imageUrl = imageUrl;
            this.dataSource = dataSource;
            this.from = from;
            return this;
        }

        /**
         * Unlike setImage, changes only imageUrl and leaves dataSource and from as they are.
         */
        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setMultimodalFlag(boolean multimodalFlag) {
            this.multimodalFlag = multimodalFlag;
            return this;
        }

        public Builder setRequestAddressMaxCnt(int requestAddressMaxCnt) {
            this.requestAddressMaxCnt = requestAddressMaxCnt;
            return this;
        }

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setRequestMode(RequestMode requestMode) {
            this.requestMode = requestMode;
            return this;
        }

        public Builder setRequestType(RequestType requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder setText(String text, DataSource dataSource) {
            this.text = text;
            this.dataSource = dataSource;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }
    }
}
