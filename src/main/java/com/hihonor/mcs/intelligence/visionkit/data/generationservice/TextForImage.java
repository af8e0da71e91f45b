/*
 * Holds a text-to-image match result: the text, a float score, a negative flag and a semantic
 * string. It moves between processes as a Parcelable through writeToParcel and the Parcel
 * constructor, or as a flat Bundle through convertToBundle. convertToVisionResult accepts both
 * forms. It prefers a whole TextForImage parcelled under "image_text_match_output" and otherwise
 * reads the flat keys. It copies the values into this instance and returns it with the bundle's
 * result code.
 */
package com.hihonor.mcs.intelligence.visionkit.data.generationservice;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.hihonor.mcs.intelligence.visionkit.data.IDataProcessor;
import com.hihonor.mcs.intelligence.visionkit.data.VisionResult;

/**
 * Data of image text matching service
 */
@Keep
public class TextForImage implements IDataProcessor<TextForImage>, Parcelable {
    public static final Creator<TextForImage> CREATOR = new Creator<TextForImage>() {
        @Override
        public TextForImage createFromParcel(Parcel parcel) {
            return new TextForImage(parcel);
        }

        @Override
        public TextForImage[] newArray(int size) {
            return new TextForImage[size];
        }
    };
    /**
     * These keys are shared by convertToBundle and the flat-key branch of convertToVisionResult.
     */
    private static final String TEXT_FOR_IMAGE_RESULT_TEXT = "text_for_image_result_text";
    private static final String TEXT_FOR_IMAGE_RESULT_SCORE = "text_for_image_result_score";
    private static final String TEXT_FOR_IMAGE_RESULT_IS_NEGATIVE = "text_for_image_result_isNegative";
    private static final String TEXT_FOR_IMAGE_RESULT_SEMANTIC = "text_for_image_result_semantic";

    private String text;
    private float score;
    private boolean isNegative;
    private String semantic;

    /**
     * The read order must match writeToParcel: text, score, isNegative, semantic.
     */
    public TextForImage(Parcel in) {
        this.text = in.readString();
        this.score = in.readFloat();
        this.isNegative = in.readBoolean();
        this.semantic = in.readString();
    }

    public TextForImage() {
    }

    public TextForImage(String text, float score, boolean isNegative, String semantic) {
        this.text = text;
        this.score = score;
        this.isNegative = isNegative;
        this.semantic = semantic;
    }

    @Override
    public Bundle convertToBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(TEXT_FOR_IMAGE_RESULT_TEXT, this.text);
        bundle.putFloat(TEXT_FOR_IMAGE_RESULT_SCORE, this.score);
        bundle.putBoolean(TEXT_FOR_IMAGE_RESULT_IS_NEGATIVE, this.isNegative);
        bundle.putString(TEXT_FOR_IMAGE_RESULT_SEMANTIC, this.semantic);
        return bundle;
    }

    @Override
    public VisionResult<TextForImage> convertToVisionResult(Bundle bundle) {
        // 101 remains only when the bundle is null.
        int resultCode = 101;
        if (bundle != null) {
            // Gives the bundle this class's loader so that getParcelable can recreate a
            // TextForImage it received from another process.
            bundle.setClassLoader(getClass().getClassLoader());
            // Unlike the null-bundle case, a bundle without resultCode reports 0 here, not 101.
            resultCode = bundle.getInt("resultCode");

            Parcelable parcelable = bundle.getParcelable("image_text_match_output");
            // instanceof is false for null too, so a missing or differently typed entry falls
            // through to the flat keys.
            if (parcelable instanceof TextForImage) {
                TextForImage textForImage = (TextForImage) parcelable;
                this.text = textForImage.getText();
                this.score = textForImage.getScore();
                this.semantic = textForImage.getSemantic();
                this.isNegative = textForImage.isNegative();
            } else {
                this.text = bundle.getString(TEXT_FOR_IMAGE_RESULT_TEXT);
                // Missing flat keys read as null text, 0.0f score, null semantic and false
                // isNegative.
                this.score = bundle.getFloat(TEXT_FOR_IMAGE_RESULT_SCORE);
                this.semantic = bundle.getString(TEXT_FOR_IMAGE_RESULT_SEMANTIC);
                this.isNegative = bundle.getBoolean(TEXT_FOR_IMAGE_RESULT_IS_NEGATIVE);
            }
        }

        // Returns this same instance, whose fields have been overwritten from the bundle.
        return new VisionResult<>(resultCode, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float getScore() {
        return score;
    }

    public String getSemantic() {
        return semantic;
    }

    public String getText() {
        return text;
    }

    public boolean isNegative() {
        return isNegative;
    }

    public void setNegative(boolean negative) {
        isNegative = negative;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSemantic(String semantic) {
        this.semantic = semantic;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "TextForImage{" +
                "text='" + text + '\'' +
                ", score=" + score +
                ", isNegative=" + isNegative +
                ", semantic='" + semantic + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: text, score, isNegative, semantic.
        dest.writeString(this.text);
        dest.writeFloat(this.score);
        dest.writeBoolean(this.isNegative);
        dest.writeString(this.semantic);
    }
}
