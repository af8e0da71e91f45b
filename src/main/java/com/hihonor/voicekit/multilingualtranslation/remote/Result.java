/*
 * Parcelable holder for one engine result, sent across the listener binder as part of onAsrResult
 * and onAstResult. The parcel constructor and writeToParcel must list the fields in the same order
 * and with the same types, because a Parcel has no field names. Adding a field means adding it at
 * the same position in both.
 */
package com.hihonor.voicekit.multilingualtranslation.remote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One recognition (ASR) or translation (AST) result of the engine: code and message, the text,
 * whether it is final, and for final ASR results the offset, duration and identified language.
 */
public class Result implements Parcelable {
    /**
     * Used by IMultilingualTranslationListener.Stub to rebuild a Result after reading a nonzero
     * presence flag.
     */
    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };

    private int errorCode;
    private String msg;
    private String asrResult;
    private String astResult;
    private boolean isAsrEnd;
    private boolean isAstEnd;
    private int offset;
    private int duration;
    private String lid;

    /**
     * Leaves every field at its default: codes and times 0, strings null, flags false.
     */
    public Result() {
    }

    protected Result(Parcel in) {
        errorCode = in.readInt();
        msg = in.readString();
        asrResult = in.readString();
        astResult = in.readString();
        // Booleans travel as ints: any nonzero value reads as true, and writeToParcel writes 1 or
        // 0.
        isAsrEnd = in.readInt() != 0;
        isAstEnd = in.readInt() != 0;
        offset = in.readInt();
        duration = in.readInt();
        lid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(msg);
        dest.writeString(asrResult);
        dest.writeString(astResult);
        dest.writeInt(isAsrEnd ? 1 : 0);
        dest.writeInt(isAstEnd ? 1 : 0);
        dest.writeInt(offset);
        dest.writeInt(duration);
        dest.writeString(lid);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so 0.
        return 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getAsrResult() {
        return asrResult;
    }

    public String getAstResult() {
        return astResult;
    }

    public boolean getIsAsrEnd() {
        return isAsrEnd;
    }

    public boolean getIsAstEnd() {
        return isAstEnd;
    }

    public int getOffset() {
        return offset;
    }

    public int getDuration() {
        return duration;
    }

    public String getLid() {
        return lid;
    }
}
