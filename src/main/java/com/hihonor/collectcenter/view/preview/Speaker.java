/*
 * A Parcelable value holder for one speaker segment: text, code, message, offset, duration, a
 * 1-based speaker number and a resolved dot colour. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so the two must change together. setPointId maps
 * the speaker number onto a caller-supplied colour list and falls back to a colour from
 * application resources, so userId must be set before it is called.
 */
package com.hihonor.collectcenter.view.preview;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.collectcenter.CollectCenterApplication;

import java.util.List;

import unnamed.ColorRes;

/**
 * Speaker
 * 说话人
 */
public class Speaker implements Parcelable {
    /**
     * Resolved once when the class is first loaded, so the application instance must already exist
     * by then.
     */
    private static int defaultColor = CollectCenterApplication.instance.getApplicationContext()
            .getColor(ColorRes.color_speaker_point1);
    private String text;
    private int code;
    private String message;
    private int offset;
    private int duration; // 持续时间
    private int userId; // 第几个说话人，从1开始
    private int pointId; // 说话人背景点颜色

    public Speaker() {
    }

    protected Speaker(Parcel in) {
        this.text = in.readString();
        this.code = in.readInt();
        this.message = in.readString();
        this.offset = in.readInt();
        this.duration = in.readInt();
        this.userId = in.readInt();
        this.pointId = in.readInt();
    }

    /**
     * Lets Parcel readers rebuild Speaker objects through the Parcel constructor. newArray returns
     * an array filled with nulls.
     */
    public static final Creator<Speaker> CREATOR = new Creator<Speaker>() {
        @Override
        public Speaker createFromParcel(Parcel source) {
            return new Speaker(source);
        }

        @Override
        public Speaker[] newArray(int size) {
            return new Speaker[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCode() {
        return code;
    }

    public int getDuration() {
        return duration;
    }

    public String getMessage() {
        return message;
    }

    public int getOffset() {
        return offset;
    }

    public int getPointId() {
        return pointId;
    }

    public String getText() {
        return text;
    }

    public int getUserId() {
        return userId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * 设置point id
     *
     * @param pointIds 预置point颜色数组
     */
    public void setPointId(List<Integer> pointIds) {
        if (pointIds == null || pointIds.isEmpty()) {
            pointId = defaultColor;
        } else {
            // Speaker numbers start at 1, so user 1 takes the first colour. For example, userId 3
            // with two colours gives index 2, which is out of range, so the default colour is
            // used; userId 0 also gets the default.
            int index = this.userId - 1;
            if (index >= 0 && index < pointIds.size()) {
                pointId = pointIds.get(index);
            } else {
                pointId = defaultColor;
            }
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeInt(this.offset);
        dest.writeInt(this.duration);
        dest.writeInt(this.userId);
        dest.writeInt(this.pointId);
    }
}
