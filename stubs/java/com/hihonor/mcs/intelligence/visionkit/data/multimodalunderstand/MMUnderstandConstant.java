// Stand-in for the vision kit's gallery query constants (outside code, no registry serves it): the
// gallery's content URIs and the columns that the multimodal helper reads from them. No provider
// of this build answers these URIs, so the queries find nothing.
package com.hihonor.mcs.intelligence.visionkit.data.multimodalunderstand;

import android.net.Uri;

public final class MMUnderstandConstant {
    private static final String AUTHORITY = "content://gallery.multimodal/";

    public static final Uri FACE_URI = Uri.parse(AUTHORITY + "face");

    public static final Uri GALLERY_MEDIA_URI = Uri.parse(AUTHORITY + "media");

    public static final Uri T_OCR_RESULT_URI = Uri.parse(AUTHORITY + "ocr_result");

    public static final String[] FACE_PROJECTION = {"face_id", "scale_x", "scale_y", "scale_width", "scale_height", "yaw",
        "pitch", "roll", "gender", "eyes_state"};

    public static final String[] MEDIA_PROJECTION = {"hash", "width", "height"};

    public static final String[] OCR_PROJECTION = {"magic_text"};

    private MMUnderstandConstant() {
    }
}
