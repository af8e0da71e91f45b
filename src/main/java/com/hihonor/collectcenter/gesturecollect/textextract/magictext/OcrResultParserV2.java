/*
 * Converts a vision-kit Text recognition result into a RegularTextInfo. It walks blocks, then
 * paragraphs, then lines, and keeps only entries that are non-null and non-empty. Any level left
 * empty after filtering is dropped. One StringBuilder and one flat LineInfo list are passed
 * through all three levels, so the joined text and the line list fill in traversal order next to
 * the nested block structure. A static counter gives each kept line an id, and
 * text2RegularTextInfo resets it to zero before each traversal.
 */
package com.hihonor.collectcenter.gesturecollect.textextract.magictext;

import android.text.TextUtils;

import com.hihonor.aipluginengine.vision.visionkit.text.Paragraph;
import com.hihonor.aipluginengine.vision.visionkit.text.Text;
import com.hihonor.aipluginengine.vision.visionkit.text.TextBlock;
import com.hihonor.aipluginengine.vision.visionkit.text.TextLine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.Logger4;

/**
 * 数据解析适配器V2
 */
public class OcrResultParserV2 extends OcrResultParser {
    private static final String TAG = "OcrResultParserV2";

    /**
     * Running line id shared by every call. It is reset to 0 at the start of text2RegularTextInfo
     * and incremented once per kept line across all blocks, so the ids run 0, 1, 2... within one
     * result.
     */
    private static int lineId = 0;

    /**
     * Keeps a block only if getParagraphs returns at least one paragraph for it; the block id is
     * stored as its decimal string.
     */
    private static List<BlockInfo> getBlocks(Text text, StringBuilder resultBuilder,
            List<LineInfo> lineInfos) {
        List<BlockInfo> blocks = new ArrayList<>(text.getBlocks().size());
        for (TextBlock textBlock : text.getBlocks()) {
            if (textBlock == null || textBlock.getParagraphs() == null
                    || textBlock.getParagraphs().isEmpty()) {
                continue;
            }
            List<ParagraphInfo> paragraphInfos = getParagraphs(textBlock, resultBuilder,
                    lineInfos);
            if (paragraphInfos.isEmpty()) {
                continue;
            }
            BlockInfo blockInfo = new BlockInfo();
            blockInfo.setBlockId(String.valueOf(textBlock.getBlockId()));
            updateBlockWithParagraphs(blockInfo, paragraphInfos);
            blocks.add(blockInfo);
        }
        Logger4.logDebug(TAG, "blocks size = " + blocks.size());
        return blocks;
    }

    /**
     * Each line is kept only if it is non-null, has text, has an element list and passes
     * isPointsValid on its corner points.
     */
    private static List<LineInfo> getLines(com.hihonor.aipluginengine.vision.visionkit.text.Paragraph para,
            StringBuilder resultBuilder, List<LineInfo> lineInfoLists) {
        List<LineInfo> lineInfos = new ArrayList<>(para.getTextLines().size());
        for (TextLine textLine : para.getTextLines()) {
            // 过滤无效行
            if (textLine == null || TextUtils.isEmpty(textLine.getValue()) ||
                    textLine.getElements() == null || !isPointsValid(textLine.getCornerPoints())) {
                continue;
            }
            List<WordInfo> wInfos = getValidWordInfoList(textLine.getElements());
            LineInfo lineInfo = createLineInfo(Arrays.asList(textLine.getCornerPoints()),
                    textLine.getValue(),
                    textLine.getBlockId(), textLine.getParagraphId(), wInfos);
            // Post-increment, so the first kept line of a parse gets id 0.
            lineInfo.setLineId(lineId++);// 赋予unique ID
            lineInfo.setDirection(textLine.getDirection());
            lineInfos.add(lineInfo);
            // Each kept line goes into both this paragraph's own list and the shared flat list.
            lineInfoLists.add(lineInfo);
            // Line texts are appended with no separator, so the result value is their plain
            // concatenation.
            resultBuilder.append(lineInfo.getText());
        }
        return lineInfos;
    }

    /**
     * Keeps a paragraph only if getLines returns at least one line for it.
     */
    private static List<ParagraphInfo> getParagraphs(TextBlock block, StringBuilder resultBuilder,
            List<LineInfo> lineInfoLists) {
        List<ParagraphInfo> paragraphInfos = new ArrayList<>(block.getParagraphs().size());
        for (Paragraph paragraph : block.getParagraphs()) {
            if (paragraph == null || paragraph.getTextLines() == null
                    || paragraph.getTextLines().isEmpty()) {
                continue;
            }
            List<LineInfo> lineInfos = getLines(paragraph, resultBuilder, lineInfoLists);
            if (lineInfos.isEmpty()) {
                continue;
            }
            ParagraphInfo paragraphInfo = new ParagraphInfo();
            paragraphInfo.setParagraphId(paragraph.getParagraphId());
            updateParagraphWithLines(paragraphInfo, lineInfos);
            // The paragraph outline comes from the recognizer's own corner points, not from the
            // lines it holds.
            paragraphInfo.setPoints(Arrays.asList(paragraph.getCornerPoints()));
            paragraphInfos.add(paragraphInfo);
        }
        return paragraphInfos;
    }

    /**
     * Returns null when the input, its text value or its block list is null or empty. Otherwise it
     * returns a result whose value and flat line list are filled during the single getBlocks pass.
     */
    @Override
    public RegularTextInfo text2RegularTextInfo(Text visionText) {
        if (visionText == null || TextUtils.isEmpty(visionText.getValue())
                || visionText.getBlocks() == null
                || visionText.getBlocks().isEmpty()) {
            return null;
        }
        Logger4.logInfo(TAG, "text2RegularTextInfo start");
        StringBuilder resultBuilder = new StringBuilder();
        List<LineInfo> lineInfoList = new ArrayList<>(visionText.getBlocks().size());
        // The reset must happen before getBlocks, which assigns the ids as it walks the lines.
        lineId = 0;
        RegularTextInfo regularTextInfo = new RegularTextInfo(
                getBlocks(visionText, resultBuilder, lineInfoList));
        // Read only after getBlocks returns, because the builder is filled during that traversal.
        regularTextInfo.setValue(resultBuilder.toString());
        regularTextInfo.setLineInfos(lineInfoList);
        return regularTextInfo;
    }
}
