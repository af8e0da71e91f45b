/*
 * Connects recognized OCR data to text output. text2RegularTextInfo picks a versioned parser and
 * wraps its result, or its failure, in an Optional. getRegularTextString then joins the lines into
 * one string, starting a new line whenever the block or paragraph id changes and adding a space
 * after a line whose selected word is Latin. getMagicTextDesc packs the session id, trigger id,
 * joined text and version into a JSONObject.
 */
package com.hihonor.collectcenter.gesturecollect.textextract.magictext;

import java.util.List;
import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger4;
import unnamed.MessageFormats;

/**
 * OcrResultParser 支持接口
 */
public class OcrResultParserComp implements IocrResultParser<MagicTextData.OcrData, Optional<RegularTextInfo>> {
    private static final String TAG = "OcrResultParserComp";

    /**
     * 块、段之间的分隔符
     */
    private static final String LINE_TEXT_SPLIT;

    /**
     * EMPTY_SELECT_TEXT
     */
    private static final String DEFAULT_EMPTY_SELECT_TEXT = " ";

    private static final int OCR_VERSION_DEFAULT = 1;

    static {
        // Uses the platform's line separator, which is "\n" on Android.
        LINE_TEXT_SPLIT = System.lineSeparator();
    }

    /**
     * 将RegularTextInfo拼接成文本字符串
     *
     * @param regularTextInfo RegularTextInfo
     * @return 文本字符串
     */
    @Override
    public String getRegularTextString(RegularTextInfo regularTextInfo) {
        StringBuilder builder = new StringBuilder();
        // A null info, null lines or an empty line list gives "". The empty check also guarantees
        // that appendLinesWithSeparators can read element 0.
        Optional.ofNullable(regularTextInfo).map(RegularTextInfo::getLines)
                .filter(OcrResultParserComp::isNotEmpty)
                .ifPresent(lineInfos -> appendLinesWithSeparators(builder, lineInfos));
        return builder.toString();
    }

    /**
     * 将OcrData解析成RegularTextInfo
     *
     * @param ocrData OcrData
     * @param vertion OCR版本
     * @return RegularTextInfo
     */
    @Override
    public Optional<RegularTextInfo> text2RegularTextInfo(MagicTextData.OcrData ocrData, int vertion) {
        if (ocrData == null) {
            return Optional.empty();
        }

        OcrResultParser ocrResultParser = null;

        // 根据版本选择
        switch (vertion) {
            // Only version 1 uses OcrResultParserV1; every other value, including 0 or a negative
            // number, uses OcrResultParserV2.
            case 1:
                ocrResultParser = new OcrResultParserV1();
                break;
            default :
                ocrResultParser = new OcrResultParserV2();
                break;
        }

        RegularTextInfo regularTextInfo = null;
        try {
            // When the parser throws an IllegalArgumentException, the error is logged and the
            // caller gets an empty Optional, not the exception.
            regularTextInfo = ocrResultParser.text2RegularTextInfo(ocrData.getText());
        } catch (IllegalArgumentException e) {
            // 捕获排序比较方法违反约定时抛出的异常
            Logger4.error(TAG, "groupSort:Comparison method violates its general contract!");
        }
        return Optional.ofNullable(regularTextInfo);
    }
    
    @Override
    public String getRegularTextString(MagicTextData.OcrData ocrData, int vertion) {
        // A null ocrData or a parse failure produces "".
        return text2RegularTextInfo(ocrData, vertion)
            .map(this::getRegularTextString)
            .orElse("");
    }

    /**
     * 判断list，非空
     *
     * @param lineInfos list
     * @return 非空
     */
    private static boolean isNotEmpty(List<?> lineInfos) {
        return !lineInfos.isEmpty();
    }

    /**
     * 行间内容相加时，块间、段间使用分隔符拼接，末尾单词为拉丁文的行后补空格
     *
     * @param textBuilder StringBuilder
     * @param lineInfos List
     */
    private static void appendLinesWithSeparators(StringBuilder textBuilder, List<LineInfo> lineInfos) {
        // Starting from the first line's ids means no separator is written before the first line.
        int lastLineBlockId = lineInfos.get(0).getBlockId();
        int lastLineParagraphId = lineInfos.get(0).getParagraphId();
        for (int index = 0; index < lineInfos.size(); index++) {
            LineInfo lineInfo = lineInfos.get(index);

            // 判断是否为块或段
            if (lastLineBlockId != lineInfo.getBlockId()) {
                lastLineBlockId = lineInfo.getBlockId();
                lastLineParagraphId = lineInfo.getParagraphId();
                textBuilder.append(LINE_TEXT_SPLIT);
            } else if (lastLineParagraphId != lineInfo.getParagraphId()) {
                lastLineParagraphId = lineInfo.getParagraphId();
                textBuilder.append(LINE_TEXT_SPLIT);
            } else {
                // This branch runs for the first line and for every line that continues the same
                // block and paragraph, and nothing is appended there. Example: lines "Hello" and
                // "world" in paragraph 1, then "你好" in paragraph 2, give "Hello world " +
                // separator + "你好".
                Logger4.error(TAG, "getRegularTextString: error blockId and paragraphId");
            }

            textBuilder.append(lineInfo.getText());

            List<WordInfo> words = lineInfo.getNonemptyWords();

            // A line with no non-empty words still gets its text appended but never a trailing
            // space.
            if (words == null || words.size() == 0) {
                continue;
            }
            // 判断文本特性以便于空格的添加
            if (index != lineInfos.size() - 1
                    && MessageFormats.getFromEndList(1, words) != null
                    && StringUtil.checkIsLatin(((WordInfo) MessageFormats.getFromEndList(1, words)).getWord())) {
                // 不为最后一行且末尾单词为拉丁文时，用空格将内容连接
                textBuilder.append(" ");
            }
        }
    }

    /**
     * 组织json格式的魔法文本描述信息
     *
     * @param sessionId sessionId
     * @param triggerId triggerId
     * @param regularTextStr regularTextStr
     * @param ocrVersion ocrVersion
     * @return 魔法文本描述信息
     */
    @Override
    public JSONObject getMagicTextDesc(String sessionId, int triggerId, String regularTextStr, int ocrVersion) {
        JSONObject magicDescJson = new JSONObject();
        try {
            magicDescJson.put("ocr_version", ocrVersion);
            magicDescJson.put("image_id", sessionId);
            magicDescJson.put("ocr_trigger_mode", triggerId);
            magicDescJson.put("ocr_value", regularTextStr);
            // The probability is always written as 1. After a JSONException, the keys already put
            // remain and the object is still returned.
            magicDescJson.put("ocr_prob", 1);
        } catch (JSONException e) {
            Logger4.error(TAG, e.getMessage());
        }
        return magicDescJson;
    }
}
