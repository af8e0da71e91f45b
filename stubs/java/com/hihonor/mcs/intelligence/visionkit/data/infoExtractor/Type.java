// Stand-in for the vision kit's extracted image region type (outside code, no registry serves it).
package com.hihonor.mcs.intelligence.visionkit.data.infoExtractor;

public enum Type {
    GENERAL_IMAGE,
    QR_CODE,
    BAR_CODE
}
