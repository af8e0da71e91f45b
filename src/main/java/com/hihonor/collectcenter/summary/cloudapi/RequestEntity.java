/*
 * Holds one request body as a tree of plain objects whose fields carry Gson SerializedName
 * annotations, so Gson maps each field to the JSON key named in its annotation rather than to the
 * Java field name. The top-level object carries scalar fields plus a Session, lists of
 * InputMessage and Intent, a Device and an App. Each InputMessage may in turn carry a list of
 * Content, and each Content an Image. The classes hold no logic beyond getters, setters and
 * toString, so callers fill an instance through the setters before serializing it.
 */
package com.hihonor.collectcenter.summary.cloudapi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Apart from App.versionCode, every field in this tree is a boxed type or object reference, so a
 * field never set stays null. With a Gson instance left at its default settings, such null fields
 * are omitted from the JSON rather than written as null.
 */
public class RequestEntity {
    @SerializedName("session")
    private Session session;
    @SerializedName("requestId")
    private String requestId;
    /**
     * A boxed Long, so an unset timestamp stays null instead of becoming 0.
     */
    @SerializedName("ts")
    private Long ts;
    /**
     * The setter stores the given list reference and the getter returns that same reference, so
     * elements added through the getter's result become part of this request.
     */
    @SerializedName("messageList")
    private List<InputMessage> messageList;

    @SerializedName("intentList")
    private List<Intent> intentList;

    @SerializedName("device")
    private Device device;
    @SerializedName("app")
    private App app;

    @SerializedName("aiBooth")
    private String aiBooth;

    @SerializedName("prompt")
    private String prompt;
    /**
     * A boxed Boolean, so the flag has three states: true, false, or null when never set, and null
     * is left out of the JSON under default Gson settings.
     */
    @SerializedName("isThinking")
    private Boolean isThinking;
    @SerializedName("businessName")
    private String businessName;

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Long getTs() {
        return ts;
    }

    public void setTs(Long ts) {
        this.ts = ts;
    }

    public List<InputMessage> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<InputMessage> messageList) {
        this.messageList = messageList;
    }

    public List<Intent> getIntentList() {
        return intentList;
    }

    public void setIntentList(List<Intent> intentList) {
        this.intentList = intentList;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public App getApp() {
        return app;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public String getAiBooth() {
        return aiBooth;
    }

    public void setAiBooth(String aiBooth) {
        this.aiBooth = aiBooth;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    /**
     * The accessor pair is named getIsThinking/setIsThinking, but the JSON key still comes from
     * the field's "isThinking" annotation, because Gson reads and writes fields directly rather
     * than going through accessors.
     */
    public Boolean getIsThinking() {
        return isThinking;
    }

    public void setIsThinking(Boolean thinking) {
        isThinking = thinking;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    /**
     * Builds a one-line dump of every field and calls the nested objects' and lists' own toString,
     * so printing a request also prints device fields and message text.
     */
    @Override
    public String toString() {
        return "RequestEntity{" + "session=" + session + ", requestId='" + requestId + '\'' + ", ts=" + ts
                + ", messageList=" + messageList + ", intentList=" + intentList + ", device=" + device + ", app=" + app
                + ", aiBooth=" + aiBooth + ", prompt='" + prompt + '\'' + ", isThinking=" + isThinking
                + ", businessName='" + businessName + '\'' + '}';
    }

    /**
     * Groups three identifiers that are written together as one nested JSON object under the
     * "session" key.
     */
    public static class Session {
        @SerializedName("sessionId")
        private String sessionId;
        @SerializedName("dialogId")
        private String dialogId;
        @SerializedName("interactionId")
        private String interactionId;

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getDialogId() {
            return dialogId;
        }

        public void setDialogId(String dialogId) {
            this.dialogId = dialogId;
        }

        public String getInteractionId() {
            return interactionId;
        }

        public void setInteractionId(String interactionId) {
            this.interactionId = interactionId;
        }

        @Override
        public String toString() {
            return "Session{" + "sessionId='" + sessionId + '\'' + ", dialogId='" + dialogId + '\''
                    + ", interactionId='" + interactionId + '\'' + '}';
        }
    }

    /**
     * One entry of messageList, carrying both a plain content string and a multiContents list of
     * Content parts; nothing here requires either one or forbids setting both.
     */
    public static class InputMessage {
        @SerializedName("role")
        private String role;
        @SerializedName("type")
        private String type;
        @SerializedName("multiContents")
        private List<Content> multiContents;

        @SerializedName("content")
        private String content;

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<Content> getMultiContents() {
            return multiContents;
        }

        public void setMultiContents(List<Content> multiContents) {
            this.multiContents = multiContents;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public String toString() {
            return "InputMessage{" + "role='" + role + '\'' + ", type='" + type + '\'' + ", multiContents="
                    + multiContents + '\'' + ", content='" + content + '\'' + '}';
        }
    }

    /**
     * Wraps a single intentCode string, so intentList serializes as an array of objects each with
     * an "intentCode" key, not as an array of bare strings.
     */
    public static class Intent {
        @SerializedName("intentCode")
        private String intentCode;

        public String getIntentCode() {
            return intentCode;
        }

        public void setIntentCode(String intentCode) {
            this.intentCode = intentCode;
        }

        @Override
        public String toString() {
            return "Intent{" + "intentCode='" + intentCode + '\'' + '}';
        }
    }

    /**
     * Every Device field is a String, including romVersion and timeZone, so values are sent
     * exactly as set, with no parsing or checking here.
     */
    public static class Device {
        @SerializedName("udid")
        private String udid;
        @SerializedName("romVersion")
        private String romVersion;

        @SerializedName("model")
        private String model;

        @SerializedName("deviceType")
        private String deviceType;

        @SerializedName("language")
        private String language;

        @SerializedName("country")
        private String country;

        @SerializedName("timeZone")
        private String timeZone;

        @SerializedName("demoVersionTag")
        private String demoVersionTag;

        public String getUdid() {
            return udid;
        }

        public void setUdid(String udid) {
            this.udid = udid;
        }

        public String getRomVersion() {
            return romVersion;
        }

        public void setRomVersion(String romVersion) {
            this.romVersion = romVersion;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        public String getDemoVersionTag() {
            return demoVersionTag;
        }

        public void setDemoVersionTag(String demoVersionTag) {
            this.demoVersionTag = demoVersionTag;
        }

        @Override
        public String toString() {
            return "Device{" + "udid='" + udid + '\'' + ", romVersion='" + romVersion + '\'' + ", model='" + model
                    + '\'' + ", deviceType='" + deviceType + '\'' + ", language='" + language + '\'' + ", country='"
                    + country + '\'' + ", timeZone='" + timeZone + '\'' + ", demoVersionTag='" + demoVersionTag + '\''
                    + '}';
        }
    }

    public static class App {
        @SerializedName("pkg")
        private String pkg;
        /**
         * Unlike the other fields, versionCode is a primitive int: it defaults to 0 when never set
         * and is therefore always written to the JSON, even under default Gson settings.
         */
        @SerializedName("versionCode")
        private int versionCode;

        public String getPkg() {
            return pkg;
        }

        public void setPkg(String pkg) {
            this.pkg = pkg;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        @Override
        public String toString() {
            // Prints versionCode before pkg, the reverse of the field order.
            return "App{" + "versionCode=" + versionCode + ", pkg='" + pkg + '\'' + '}';
        }
    }

    /**
     * One part of InputMessage.multiContents; type, image and text are independent fields, and
     * nothing here ties the value of type to whether image or text is filled.
     */
    public static class Content {
        @SerializedName("type")
        private String type;
        @SerializedName("image")
        private Image image;
        @SerializedName("text")
        private String text;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Image getImage() {
            return image;
        }

        public void setImage(Image image) {
            this.image = image;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return "Content{" + "type='" + type + '\'' + ", image=" + image + ", text='" + text + '\'' + '}';
        }
    }

    /**
     * Nested under Content's "image" key, so the URL is written as an object {"url": ...} inside
     * the part rather than as a bare string field on it.
     */
    public static class Image {
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "Image{" + "url='" + url + '\'' + '}';
        }
    }
}
