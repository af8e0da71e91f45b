/*
 * Holds five public string constants named for OCR value, probability, trigger mode, version and
 * image id, and no logic.
 */
package com.hihonor.collectcenter.gesturecollect.textextract.magictext;

public class ConstantValue {
    public static final String MAGICTEXT_DESC_OCRVALUE = "ocr_value";
    public static final String MAGICTEXT_DESC_OCRPROB = "ocr_prob";
    public static final String MAGICTEXT_DESC_TRIGGERMODE = "ocr_trigger_mode";
    public static final String MAGICTEXT_DESC_OCRVERSION = "ocr_version";
    public static final String MAGICTEXT_DESC_IMAGEID = "image_id";

}
