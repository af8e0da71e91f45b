package com.hihonor.collectcenter.settings.enhance.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holder of the privacy dialog's content type.
 */
public final class PrivacyDialogUtil {
    private PrivacyDialogUtil() {
    }

    /**
     * What an authorization dialog shows and for which business: its title, two prompt lines,
     * whether it is the personalized-enhancement dialog, the business type ("schedule" ...), the
     * scene reported when it is refused, and the key its answer is posted under. It travels in
     * intents, so it is parcelled.
     */
    public static class DialogContent implements Parcelable {
        public static final Parcelable.Creator<DialogContent> CREATOR = new Parcelable.Creator<DialogContent>() {
            @Override
            public DialogContent createFromParcel(Parcel source) {
                return new DialogContent(source);
            }

            @Override
            public DialogContent[] newArray(int size) {
                return new DialogContent[size];
            }
        };

        public String title;
        public boolean isPersonalized;
        public String firstPrompt;
        public String secondPrompt;
        public String bizType;
        public String authScene;
        public String dialogId;
        public boolean useDefaultDialog;

        public DialogContent() {
        }

        public DialogContent(String title, boolean isPersonalized, String firstPrompt, String secondPrompt,
                             String bizType) {
            this.title = title;
            this.isPersonalized = isPersonalized;
            this.firstPrompt = firstPrompt;
            this.secondPrompt = secondPrompt;
            this.bizType = bizType;
        }

        protected DialogContent(Parcel in) {
            title = in.readString();
            isPersonalized = in.readByte() != 0;
            firstPrompt = in.readString();
            secondPrompt = in.readString();
            bizType = in.readString();
            authScene = in.readString();
            dialogId = in.readString();
            useDefaultDialog = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeByte((byte) (isPersonalized ? 1 : 0));
            dest.writeString(firstPrompt);
            dest.writeString(secondPrompt);
            dest.writeString(bizType);
            dest.writeString(authScene);
            dest.writeString(dialogId);
            dest.writeByte((byte) (useDefaultDialog ? 1 : 0));
        }
    }
}
