/*
 * Lists the face generation kinds, each paired with a native string in nativeValue;
 * FaceGenerateData transfers them by constant name instead.
 */
package com.hihonor.mcs.intelligence.visionkit.data.facegenerate;

public enum FaceGenerateType {
    COPY_EYES("copyEyes"),
    AI_EYES("aiEyes"),
    COPY_FACE("copyFace"),
    AI_FACE("aiFace"),
    COPY_HEAD("copyHead"),
    AI_HEAD("aiHead"),
    UN_SUPPORT_POSE("unSupportPose");

    final String nativeValue;

    FaceGenerateType(final String value) {
        this.nativeValue = value;
    }
}
