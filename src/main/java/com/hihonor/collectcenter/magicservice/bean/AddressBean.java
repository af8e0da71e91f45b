/*
 * A nested bean tree that Gson fills by field name: the top level holds code, message and data,
 * data holds the list of locations, and each location holds its type, normalized value, original
 * text, origin, sequence and one core location. Getters read the top level and DataBean;
 * LocationBean and CoreLocationBean also take setters, so code can build or change a location
 * itself.
 */
package com.hihonor.collectcenter.magicservice.bean;

import java.util.List;

/**
 * The NLU answer to a "location" extraction, read with Gson: code 0 and message "success" carry
 * the locations found in the text. Each location keeps its normalized address and its core
 * location (city and extension).
 */
public class AddressBean {
    /**
     * Compared with 0; Gson leaves it 0 when the key is absent, so a missing code looks like
     * success.
     */
    private int code;
    private String message;
    /**
     * Null when the answer has no data object, so check it before calling getLocation.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null, not empty, when the data object carries no location key.
         */
        private List<LocationBean> location;

        public List<LocationBean> getLocation() {
            return location;
        }

        public static class LocationBean {
            private String type;
            private String normalValue;
            private String oriText;
            private String origin;
            /**
             * Stays 0 when the key is absent.
             */
            private int sequence;
            /**
             * Null when a location carries no coreLocation object, which getCity callers must
             * check.
             */
            private CoreLocationBean coreLocation;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getNormalValue() {
                return normalValue;
            }

            public void setNormalValue(String normalValue) {
                this.normalValue = normalValue;
            }

            public void setOriText(String oriText) {
                this.oriText = oriText;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public CoreLocationBean getCoreLocation() {
                return coreLocation;
            }

            public void setCoreLocation(CoreLocationBean coreLocation) {
                this.coreLocation = coreLocation;
            }

            public static class CoreLocationBean {
                private String city;
                private String extend;

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public void setExtend(String extend) {
                    this.extend = extend;
                }
            }
        }
    }
}
