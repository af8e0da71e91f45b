package com.hihonor.collectcenter.gesturecollect.json;

import java.util.ArrayList;
import java.util.Map;

/**
 * What a content request hands back to the requesting app, as JSON ("output"): one item per
 * collected piece, with its collect type and the text, the uri (a file or page address that the
 * caller may read), the picture uris and extra information.
 */
public class OutputRule {
    /**
     * One collected piece.
     */
    public static class OutputItem {
        private int type;
        private String text;
        private String uri;
        private ArrayList<String> imgUriList;
        private Map<String, Object> extendInfo;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public void setImgUriList(ArrayList<String> imgUriList) {
            this.imgUriList = imgUriList;
        }

        public Map<String, Object> getExtendInfo() {
            return extendInfo;
        }

        public void setExtendInfo(Map<String, Object> extendInfo) {
            this.extendInfo = extendInfo;
        }
    }
}
