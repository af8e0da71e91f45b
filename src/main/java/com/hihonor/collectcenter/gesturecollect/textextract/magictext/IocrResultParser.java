/*
 * Turns OCR results of type IN into OUT and into text strings, and builds a JSON description from
 * image id, probability, angle and version.
 */
package com.hihonor.collectcenter.gesturecollect.textextract.magictext;

import org.json.JSONObject;

public interface IocrResultParser<IN, OUT> extends Icomp {
    String getRegularTextString(IN text, int realAngle);

    OUT text2RegularTextInfo(IN text, int realAngle);

    String getRegularTextString(RegularTextInfo regularTextInfo);

    JSONObject getMagicTextDesc(String imageId, int ocrProb, String origRotationAngle, int ocrVersion);
}
