/*
 * Models a JSON response as plain Gson-bound objects. EntityBean carries a numeric code, a message
 * and one Entity, and Entity groups lists of items by kind: email, express, flight, ID, location,
 * phone, time and URL. The item classes hold only fields with getters and setters, so Gson fills
 * them by reflection and callers read them back; no method computes anything. Location nests a
 * CoreLocation, and the time list reuses the item type declared in TimeBean. Missing keys leave
 * lists and strings null and numbers zero or false.
 */
package com.hihonor.collectcenter.magicservice.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level response holder. Nothing here is checked, so callers must inspect code and message
 * themselves and null-check entity before reaching any list.
 */
public class EntityBean {
    private int code;
    /**
     * Stays null when the response has no entity key, because Gson assigns a field only when its
     * key is present.
     */
    private Entity entity;
    private String message;

    public int getCode() {
        return code;
    }

    public Entity getEntity() {
        return entity;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class Url {
        /**
         * An int defaults to 0 when the key is missing, which cannot be told apart from an item
         * that really has offset 0.
         */
        private int charOffset;
        private String normalValue;
        private String oriText;
        private String origin;
        private int sequence;
        private String type;
        private boolean userExtend;
        /**
         * Gson sets this field directly by reflection, so the JSON key is isCorrected. The
         * accessors drop the prefix in JavaBean boolean style (isCorrected()/setCorrected()),
         * which has no effect on parsing.
         */
        private boolean isCorrected;

        public int getCharOffset() {
            return charOffset;
        }

        public String getNormalValue() {
            return normalValue;
        }

        public String getOriText() {
            return oriText;
        }

        public String getOrigin() {
            return origin;
        }

        public int getSequence() {
            return sequence;
        }

        public String getType() {
            return type;
        }

        public boolean isCorrected() {
            return isCorrected;
        }

        public boolean isUserExtend() {
            return userExtend;
        }

        public void setCharOffset(int charOffset) {
            this.charOffset = charOffset;
        }

        public void setCorrected(boolean corrected) {
            isCorrected = corrected;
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

        public void setType(String type) {
            this.type = type;
        }

        public void setUserExtend(boolean userExtend) {
            this.userExtend = userExtend;
        }
    }

    /**
     * Phone number item, and the only item class with a separate number field next to normalValue.
     */
    public static class PhoneNum {
        @SerializedName("charOffset")
        private int charOffset;
        @SerializedName("normalValue")
        private String normalValue;
        /**
         * Has no annotation, so Gson maps it from a key named number.
         */
        private String number;
        @SerializedName("oriText")
        private String oriText;
        private String origin;
        private int sequence;
        private String type;
        /**
         * This annotation is required because user.extend contains a dot and cannot be a Java
         * field name. Without it, Gson would look for the key userExtend and the field would stay
         * false.
         */
        @SerializedName("user.extend")
        private boolean userExtend;
        /**
         * The annotation repeats the field name, so it maps the key Gson would use anyway, and it
         * keeps that key fixed if the field is ever renamed.
         */
        @SerializedName("isCorrected")
        private boolean isCorrected;

        public int getCharOffset() {
            return charOffset;
        }

        public String getNormalValue() {
            return normalValue;
        }

        public String getNumber() {
            return number;
        }

        public String getOriText() {
            return oriText;
        }

        public String getOrigin() {
            return origin;
        }

        public int getSequence() {
            return sequence;
        }

        public String getType() {
            return type;
        }

        public boolean isCorrected() {
            return isCorrected;
        }

        public boolean isUserExtend() {
            return userExtend;
        }

        /**
         * Gson writes fields directly and never calls these setters, so any logic added to them
         * would not run during parsing.
         */
        public void setCharOffset(int charOffset) {
            this.charOffset = charOffset;
        }

        public void setCorrected(boolean corrected) {
            isCorrected = corrected;
        }

        public void setNormalValue(String normalValue) {
            this.normalValue = normalValue;
        }

        public void setNumber(String number) {
            this.number = number;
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

        public void setType(String type) {
            this.type = type;
        }

        public void setUserExtend(boolean userExtend) {
            this.userExtend = userExtend;
        }
    }

    /**
     * Express number item. Unlike PhoneNum it has no type field, and it adds an int read from the
     * key isTailNum.
     */
    public static class ExpressNo {
        @SerializedName("charOffset")
        private int charOffset;
        /**
         * Held as an int rather than a boolean, so a JSON true or false under this key fails to
         * parse. An absent key leaves 0.
         */
        @SerializedName("isTailNum")
        private int isTailNum;
        @SerializedName("normalValue")
        private String normalValue;
        @SerializedName("oriText")
        private String oriText;
        private String origin;
        private int sequence;
        @SerializedName("user.extend")
        private boolean userExtend;
        @SerializedName("isCorrected")
        private boolean isCorrected;

        public int getCharOffset() {
            return charOffset;
        }

        public int getIsTailNum() {
            return isTailNum;
        }

        public String getNormalValue() {
            return normalValue;
        }

        public String getOriText() {
            return oriText;
        }

        public String getOrigin() {
            return origin;
        }

        public int getSequence() {
            return sequence;
        }

        public boolean isCorrected() {
            return isCorrected;
        }

        public boolean isUserExtend() {
            return userExtend;
        }

        public void setCharOffset(int charOffset) {
            this.charOffset = charOffset;
        }

        public void setCorrected(boolean corrected) {
            isCorrected = corrected;
        }

        public void setIsTailNum(int isTailNum) {
            this.isTailNum = isTailNum;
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

        public void setUserExtend(boolean userExtend) {
            this.userExtend = userExtend;
        }
    }

    /**
     * Flight number item with the same fields as ExpressNo except isTailNum, and no type field.
     */
    public static class FlightNo {
        @SerializedName("charOffset")
        private int charOffset;
        @SerializedName("normalValue")
        private String normalValue;
        @SerializedName("oriText")
        private String oriText;
        private String origin;
        private int sequence;
        @SerializedName("user.extend")
        private boolean userExtend;
        @SerializedName("isCorrected")
        private boolean isCorrected;

        public int getCharOffset() {
            return charOffset;
        }

        public String getNormalValue() {
            return normalValue;
        }

        public String getOriText() {
            return oriText;
        }

        public String getOrigin() {
            return origin;
        }

        public int getSequence() {
            return sequence;
        }

        public boolean isCorrected() {
            return isCorrected;
        }

        public boolean isUserExtend() {
            return userExtend;
        }

        public void setCharOffset(int charOffset) {
            this.charOffset = charOffset;
        }

        public void setCorrected(boolean corrected) {
            isCorrected = corrected;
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

        public void setUserExtend(boolean userExtend) {
            this.userExtend = userExtend;
        }
    }

    /**
     * Location item. Besides the fields shared with the other items, it carries a key string and a
     * nested CoreLocation that Gson builds from the coreLocation JSON object.
     */
    public static class Location {
        @SerializedName("charOffset")
        private int charOffset;
        /**
         * Null when the JSON omits coreLocation or sets it to null, so read its parts only after a
         * null check.
         */
        @SerializedName("coreLocation")
        private CoreLocation coreLocation;
        @SerializedName("isCorrected")
        private boolean isCorrected;
        /**
         * Has no annotation, so it is read from a JSON key named key.
         */
        private String key;
        @SerializedName("normalValue")
        private String normalValue;
        @SerializedName("oriText")
        private String oriText;
        private String origin;
        private int sequence;
        private String type;
        @SerializedName("user.extend")
        private boolean userExtend;

        public int getCharOffset() {
            return charOffset;
        }

        public CoreLocation getCoreLocation() {
            return coreLocation;
        }

        public String getKey() {
            return key;
        }

        public String getNormalValue() {
            return normalValue;
        }

        public String getOriText() {
            return oriText;
        }

        public String getOrigin() {
            return origin;
        }

        public int getSequence() {
            return sequence;
        }

        public String getType() {
            return type;
        }

        public boolean isCorrected() {
            return isCorrected;
        }

        public boolean isUserExtend() {
            return userExtend;
        }

        public void setCharOffset(int charOffset) {
            this.charOffset = charOffset;
        }

        public void setCoreLocation(CoreLocation coreLocation) {
            this.coreLocation = coreLocation;
        }

        public void setCorrected(boolean corrected) {
            isCorrected = corrected;
        }

        public void setKey(String key) {
            this.key = key;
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

        public void setType(String type) {
            this.type = type;
        }

        public void setUserExtend(boolean userExtend) {
            this.userExtend = userExtend;
        }
    }

    /**
     * Address parts of a Location, all kept as strings, so roadNo values that are not plain digits
     * survive unchanged. Unannotated fields map to keys of the same name.
     */
    public static class CoreLocation {
        private String city;
        private String district;
        private String extend;
        private String road;
        @SerializedName("roadNo")
        private String roadNo;

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getExtend() {
            return extend;
        }

        public String getRoad() {
            return road;
        }

        public String getRoadNo() {
            return roadNo;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        public void setRoad(String road) {
            this.road = road;
        }

        public void setRoadNo(String roadNo) {
            this.roadNo = roadNo;
        }
    }

    /**
     * ID number item. Like Url it has no annotations, so every key, including userExtend and
     * isCorrected, must match the field names.
     */
    public static class IdNo {
        private int charOffset;
        private boolean isCorrected;
        /**
         * An int rather than a boolean, like ExpressNo's isTailNum. An absent key leaves 0.
         */
        private int isComplete;
        private String normalValue;
        private String oriText;
        private String origin;
        private int sequence;
        private String type;
        private boolean userExtend;

        public int getCharOffset() {
            return charOffset;
        }

        public int getIsComplete() {
            return isComplete;
        }

        public String getNormalValue() {
            return normalValue;
        }

        public String getOriText() {
            return oriText;
        }

        public String getOrigin() {
            return origin;
        }

        public int getSequence() {
            return sequence;
        }

        public String getType() {
            return type;
        }

        public boolean isCorrected() {
            return isCorrected;
        }

        public boolean isUserExtend() {
            return userExtend;
        }

        public void setCharOffset(int charOffset) {
            this.charOffset = charOffset;
        }

        public void setCorrected(boolean corrected) {
            isCorrected = corrected;
        }

        public void setIsComplete(int isComplete) {
            this.isComplete = isComplete;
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

        public void setType(String type) {
            this.type = type;
        }

        public void setUserExtend(boolean userExtend) {
            this.userExtend = userExtend;
        }
    }

    /**
     * Each list keeps the order of its JSON array. A kind absent from the response leaves its list
     * null rather than empty, so callers must null-check each getter result before iterating.
     */
    public static class Entity {
        @SerializedName("email")
        private List<Email> email;
        @SerializedName("expressNo")
        private List<ExpressNo> expressNo;
        @SerializedName("flightNo")
        private List<FlightNo> flightNo;
        @SerializedName("idNo")
        private List<IdNo> idNo;
        @SerializedName("location")
        private List<Location> location;
        @SerializedName("phoneNum")
        private List<PhoneNum> phoneNum;
        /**
         * The JSON key is time but the field is times, so the annotation is required here. The
         * element type is TimeBean.Data.TimeItem, not a class of this file.
         */
        @SerializedName("time")
        private List<TimeBean.Data.TimeItem> times;
        @SerializedName("url")
        private List<Url> url;

        /**
         * Getters return the stored list itself, not a copy, so a caller's changes to it are seen
         * by every other holder of this Entity.
         */
        public List<Email> getEmail() {
            return email;
        }

        public List<ExpressNo> getExpressNo() {
            return expressNo;
        }

        public List<FlightNo> getFlightNo() {
            return flightNo;
        }

        public List<IdNo> getIdNo() {
            return idNo;
        }

        public List<Location> getLocation() {
            return location;
        }

        public List<PhoneNum> getPhoneNum() {
            return phoneNum;
        }

        public List<TimeBean.Data.TimeItem> getTimes() {
            return times;
        }

        public List<Url> getUrl() {
            return url;
        }

        /**
         * Setters store the passed list reference as is, including null.
         */
        public void setEmail(List<Email> email) {
            this.email = email;
        }

        public void setExpressNo(List<ExpressNo> expressNo) {
            this.expressNo = expressNo;
        }

        public void setFlightNo(List<FlightNo> flightNo) {
            this.flightNo = flightNo;
        }

        public void setIdNo(List<IdNo> idNo) {
            this.idNo = idNo;
        }

        public void setLocation(List<Location> location) {
            this.location = location;
        }

        public void setPhoneNum(List<PhoneNum> phoneNum) {
            this.phoneNum = phoneNum;
        }

        public void setTimes(List<TimeBean.Data.TimeItem> times) {
            this.times = times;
        }

        public void setUrl(List<Url> url) {
            this.url = url;
        }
    }

    /**
     * Email item, with no type field and no annotations, so its keys match the field names.
     */
    public static class Email {
        private int charOffset;
        private boolean isCorrected;
        private String normalValue;
        private String oriText;
        private String origin;
        private int sequence;
        private boolean userExtend;

        public int getCharOffset() {
            return charOffset;
        }

        public String getNormalValue() {
            return normalValue;
        }

        public String getOriText() {
            return oriText;
        }

        public String getOrigin() {
            return origin;
        }

        public int getSequence() {
            return sequence;
        }

        public boolean isCorrected() {
            return isCorrected;
        }

        public boolean isUserExtend() {
            return userExtend;
        }

        public void setCharOffset(int charOffset) {
            this.charOffset = charOffset;
        }

        public void setCorrected(boolean corrected) {
            isCorrected = corrected;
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

        public void setUserExtend(boolean userExtend) {
            this.userExtend = userExtend;
        }
    }
}
