/*
 * Decodes a schedule response with Gson and lets its entries travel in an Android Parcel.
 * ScheduleBean holds a string code, message and provider plus a list of DataBean entries. Each
 * DataBean maps JSON keys such as title and startTimeStamp to differently named fields. It
 * implements Parcelable by writing and reading its twelve fields in one fixed order. Two entries
 * count as equal when title and start timestamp match, so hash-based collections treat them as
 * one.
 */
package com.hihonor.collectcenter.magicservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * Unlike EntityBean, the code here is a String. The outer class is not Parcelable, so only the
 * DataBean entries can be put in a Parcel or Intent.
 */
public class ScheduleBean {
    private String code;
    private List<DataBean> data;
    private String message;
    private String provider;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getProvider() {
        return provider;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }


    /**
     * Each annotation ties a JSON key to a field with a different name; for example,
     * startTimeStamp fills timestampMillis and title fills eventTitle. category and subcategory
     * have no annotation and use their own names.
     */
    public static class DataBean implements Parcelable {
        @SerializedName("title")
        private String eventTitle;
        @SerializedName("location")
        private String location;
        @SerializedName("startDate")
        private String scheduleDate;
        @SerializedName("startTime")
        private String time;
        @SerializedName("startTimeStamp")
        private long timestampMillis;
        @SerializedName("startTimeOrigin")
        private String formattedTime;
        /**
         * These defaults hold when the JSON lacks the key, since Gson runs the no-arg constructor
         * before setting fields. An explicit JSON null still overwrites them with null.
         */
        @SerializedName("endTimeOffset")
        private String endOffset = "";
        @SerializedName("notice")
        private String notification = "";
        @SerializedName("calendarUri")
        private String calendarUri = "";
        @SerializedName("hasInsertCalendar")
        private boolean hasInsertCalendar = false;
        private String category;
        private String subcategory;

        /**
         * Lets Gson run the field initializers above, and lets callers build an entry and fill it
         * with setters.
         */
        public DataBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. hasInsertCalendar is
         * rebuilt from one byte, where any non-zero byte means true. A new field must be added at
         * the same position in both methods, or every later field is read from the wrong slot.
         */
        public DataBean(Parcel in) {
            eventTitle = in.readString();
            location = in.readString();
            scheduleDate = in.readString();
            time = in.readString();
            timestampMillis = in.readLong();
            formattedTime = in.readString();
            endOffset = in.readString();
            notification = in.readString();
            hasInsertCalendar = in.readByte() != 0;
            calendarUri = in.readString();
            category = in.readString();
            subcategory = in.readString();
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(eventTitle);
            dest.writeString(location);
            dest.writeString(scheduleDate);
            dest.writeString(time);
            dest.writeLong(timestampMillis);
            dest.writeString(formattedTime);
            dest.writeString(endOffset);
            dest.writeString(notification);
            // The boolean is written as one byte, 1 or 0, before calendarUri. This follows the
            // read order in the Parcel constructor, not the field declaration order.
            dest.writeByte((byte) (hasInsertCalendar ? 1 : 0));
            dest.writeString(calendarUri);
            dest.writeString(category);
            dest.writeString(subcategory);
        }

        /**
         * Android looks up this public static CREATOR by name to rebuild entries from a Parcel.
         * newArray backs typed array reads.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            DataBean dataBean = (DataBean) o;
            return Objects.equals(eventTitle, dataBean.eventTitle)
                    && Long.valueOf(timestampMillis).equals(dataBean.timestampMillis);
        }

        public String getCalendarUri() {
            return calendarUri;
        }

        public String getCategory() {
            return category;
        }

        public String getEndOffset() {
            return endOffset;
        }

        public String getEventTitle() {
            return eventTitle;
        }

        public String getFormattedTime() {
            return formattedTime;
        }

        public String getLocation() {
            return location;
        }

        public String getNotification() {
            return notification;
        }

        public String getScheduleDate() {
            return scheduleDate;
        }

        public String getSubcategory() {
            return subcategory;
        }

        public String getTime() {
            return time;
        }

        public long getTimestampMillis() {
            return timestampMillis;
        }

        /**
         * Hashes the same two fields that equals compares, so equal entries land in the same
         * bucket. Changing the title or timestamp after adding an entry to a HashSet, or using it
         * as a HashMap key, makes it unreachable there.
         */
        @Override
        public int hashCode() {
            return Objects.hash(eventTitle, timestampMillis);
        }

        public boolean isHasInsertCalendar() {
            return hasInsertCalendar;
        }

        public void setCalendarUri(String calendarUri) {
            this.calendarUri = calendarUri;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setEndOffset(String endOffset) {
            this.endOffset = endOffset;
        }

        public void setEventTitle(String eventTitle) {
            this.eventTitle = eventTitle;
        }

        public void setFormattedTime(String formattedTime) {
            this.formattedTime = formattedTime;
        }

        public void setHasInsertCalendar(boolean hasInsertCalendar) {
            this.hasInsertCalendar = hasInsertCalendar;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setNotification(String notification) {
            this.notification = notification;
        }

        public void setScheduleDate(String scheduleDate) {
            this.scheduleDate = scheduleDate;
        }

        public void setSubcategory(String subcategory) {
            this.subcategory = subcategory;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTimestampMillis(long timestampMillis) {
            this.timestampMillis = timestampMillis;
        }

        /**
         * Lists every field for logging, including title and location text.
         */
        @Override
        public String toString() {
            return "DataBean{"
                    + "eventTitle='"
                    + eventTitle
                    + '\''
                    + ", location='"
                    + location
                    + '\''
                    + ", scheduleDate='"
                    + scheduleDate
                    + '\''
                    + ", time='"
                    + time
                    + '\''
                    + ", timestampMillis="
                    + timestampMillis
                    + ", formattedTime='"
                    + formattedTime
                    + '\''
                    + ", endOffset='"
                    + endOffset
                    + '\''
                    + ", notification='"
                    + notification
                    + '\''
                    + ", hasInsertCalendar="
                    + hasInsertCalendar + '\''
                    + ", calendarUri='"
                    + calendarUri
                    + '\''
                    + ", category='"
                    + category
                    + '\''
                    + ", subcategory='"
                    + subcategory + '\''
                    + '}';
        }
    }
}
