// Stand-in for the vision kit's stored OCR record (outside code, no registry serves it): the JSON shape
// in which the gallery keeps an image's OCR text.
package com.hihonor.mcs.intelligence.visionkit.data.text;

public class MagicTextData {
    private OcrData ocrData;

    public OcrData getOcrData() {
        return ocrData;
    }

    /** The OCR part of the record. */
    public static class OcrData {
        private Text text;

        public Text getText() {
            return text;
        }
    }
}
