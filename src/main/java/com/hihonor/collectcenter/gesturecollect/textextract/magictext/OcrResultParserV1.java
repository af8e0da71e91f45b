/*
 * Converts an OCR Text result into a RegularTextInfo organised as blocks, paragraphs and lines.
 * text2RegularTextInfo first flattens the recognizer's blocks into LineInfo objects, dropping
 * lines with invalid corners, empty text or null elements. groupSort then merges lines of similar
 * angle into blocks and orders the blocks. It splits each block into paragraphs, either by split
 * areas or by pairwise line geometry, and orders the lines inside each paragraph. Grouping works
 * on LineGroup lists of indices into one shared line list, with each LineInfo's blockId or
 * paragraphId updated whenever its group changes. The ids are renumbered after each sort so they
 * follow the final order.
 */
package com.hihonor.collectcenter.gesturecollect.textextract.magictext;

import android.graphics.Point;
import android.text.TextUtils;

import com.hihonor.aipluginengine.vision.visionkit.text.Text;
import com.hihonor.aipluginengine.vision.visionkit.text.TextBlock;
import com.hihonor.aipluginengine.vision.visionkit.text.TextElement;
import com.hihonor.aipluginengine.vision.visionkit.text.TextLine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Vector;

import unnamed.LogHelper;
import unnamed.Logger4;
import unnamed.MessageFormats;

/**
 * Holds no instance state: every helper is static, and text2RegularTextInfo only chains them.
 */
public class OcrResultParserV1 extends OcrResultParser {
    /**
     * These public codes name the values calcLineRelationship returns as literals: 0 for same
     * group, 1 and 2 for a gap across the lines of more than 4 or 1.6 average heights, 3 for too
     * far along the lines, and 4 for too large an angle difference.
     */
    public static final int ANGLE_A2B_TOO_BIG = 4;
    /**
     * Largest difference between two line angles, in the same units as LineInfo.getAngle, for
     * which groupByAngle merges the two lines' blocks.
     */
    private static final double ANGLE_THRESHOLD = 0.20943951023931953D;
    private static final String CUSTOMIZE_TAG = "CvTextOcrResultConverter";
    private static final int DEFAULT_POINT_SIZE = 20;
    private static final int DIFFBOXDIVNUM = 12;
    private static final float HALF = 0.5F;
    public static final int HORIZONTAL_DISTANCE_TOO_FAR = 3;
    public static final int LINE_AB_SAME_GROUP = 0;
    public static final int POINTS_IN_BLOCK = 4;
    private static final String TAG = "OcrResultParserV1";
    private static final float THETACOEF = 0.5F;
    private static final float VERCOEF = 1.6F;
    public static final int VERTICAL_DISTANCE_TOO_FAR = 2;
    public static final int VERTICAL_DISTANCE_ULTRA_FAR = 1;

    /**
     * Classifies two lines by measuring the gap between their centers across and along their mean
     * text direction, checking from the most to the least decisive reason. groupLine2Paragraph
     * merges two lines into one paragraph only when this returns 0.
     */
    private static int calcLineRelationship(LineInfo lineInfo1, LineInfo lineInfo2) {
        Point point1 = lineInfo1.getCenterPoint();
        Point point2 = lineInfo2.getCenterPoint();
        // When the centers are less than 2 px apart in x, the direction is fixed at 1.5708, about
        // a right angle, instead of being computed from nearly vertical centers.
        float radian = Math.abs(point1.x - point2.x) < 2 ? 1.5708F : PointUtils.getRadian(point2, point1);
        float angle1 = lineInfo1.getAngle();
        float angle2 = lineInfo2.getAngle();
        float distance = PointUtils.getDistance(point2, point1);
        // Subtracting the mean line angle expresses the center-to-center direction relative to the
        // text, so sin gives the distance across the lines and cos the distance along them.
        double d = radian - (angle1 + angle2) * 0.5F;
        float verticalDistance = Math.abs(((float)Math.sin(d)) * distance);
        float distanceY1 = lineInfo1.getDistanceY();
        float distanceY2 = lineInfo2.getDistanceY();
        float averageHeight = (distanceY1 + distanceY2) * 0.5F;
        // Example: heights 10 and 10 give an average of 10, so a cross distance of 45 returns 1
        // (over 40), 20 returns 2 (over 16), and 12 goes on to the horizontal test.
        if (verticalDistance > averageHeight * 4.0F)
            return 1;
        if (verticalDistance > 1.6F * averageHeight)
            return 2;
        float horizontalDistance = Math.abs(((float)Math.cos(d)) * distance);
        float distanceX1 = lineInfo1.getDistanceX();
        float distanceX2 = lineInfo2.getDistanceX();
        // Example: widths 100 and 80 with average height 10 allow 90 + 8 = 98 along the text, so
        // an along-distance of 50 passes and 120 returns 3.
        if (horizontalDistance > (distanceX1 + distanceX2) * 0.5F + 0.8F * averageHeight)
            return 3;
        // Only reached by lines that are close in both directions; a difference of more than
        // 0.2618 in angle still keeps them apart.
        return (Math.abs(angle1 - angle2) > 0.2618F) ? 4 : 0;
    }

    /**
     * Fallback ordering for two point lists, returning -1, 0 or 1. It compares the first and last
     * point of each range as top and bottom, orders clearly stacked boxes top first, and otherwise
     * falls back to the x of the top point, then its y.
     */
    private static int defaultSortPoints(List<Point> points1, List<Point> points2) {
        // with more than four points, the first four are the outer box and the rest the outline
        int start1;
        int end1;
        if (points1.size() != 4) {
            start1 = 4;
            end1 = points1.size() - 1;
        } else {
            start1 = 0;
            end1 = 3;
        }
        int start2;
        int end2;
        if (points2.size() != 4) {
            start2 = 4;
            end2 = points2.size() - 1;
        } else {
            start2 = 0;
            end2 = 3;
        }
        Point top1 = points1.get(start1);
        Point bottom1 = points1.get(end1);
        Point top2 = points2.get(start2);
        Point bottom2 = points2.get(end2);
        // Half of the smaller height is the overlap allowed for two boxes to still count as
        // stacked rather than on one row.
        float minHeight = Math.min(bottom1.y - top1.y, bottom2.y - top2.y);
        int bottomY1 = bottom1.y;
        int topY2 = top2.y;
        if (bottomY1 < topY2)
            return -1;
        int bottomY2 = bottom2.y;
        int topY1 = top1.y;
        if (bottomY2 < topY1)
            return 1;
        // Example: box 1 spans y 0..20 and box 2 spans 15..35, so the overlap is 5, below 10, and
        // box 1 comes first; if box 2 spanned 5..25 the overlap of 15 would fall through to the x
        // comparison.
        if (bottomY1 < bottomY2) {
            if (bottomY1 - topY2 < minHeight / 2.0F)
                return -1;
        } else if (bottomY2 - topY1 < minHeight / 2.0F) {
            return 1;
        }
        // Boxes overlapping by half a height or more are treated as one row, so left-to-right
        // order decides, and equal x falls back to the top y.
        int x1 = top1.x;
        int x2 = top2.x;
        if (x1 < x2)
            return -1;
        if (x1 > x2)
            return 1;
        if (topY1 < topY2)
            return -1;
        if (topY1 > topY2)
            return 1;
        return 0;
    }

    /**
     * Turns each non-empty group into a BlockInfo whose id is the group's position. It rewrites
     * blockId on every member line, so the line ids match the block list rather than the merge
     * indices used by joinJ2I.
     */
    private static ArrayList<BlockInfo> getBlockListBy(List<LineInfo> lines, Vector<LineGroup> groups) {
        ArrayList<BlockInfo> blockList = new ArrayList();
        for (int i = 0; i < groups.size(); i++) {
            List<LineInfo> list = new ArrayList();
            Iterator<Integer> iterator = groups.get(i).getLineIndexList().iterator();
            while (iterator.hasNext()) {
                int j = ((Integer)iterator.next()).intValue();
                ((LineInfo)lines.get(j)).setBlockId(i);
                list.add(lines.get(j));
            }
            BlockInfo blockInfo = new BlockInfo();
            blockInfo.setBlockId(String.valueOf(i));
            updateBlockWithLines(blockInfo, list);
            blockList.add(blockInfo);
        }
        return blockList;
    }

    /**
     * Ratio of the summed line areas to the block's area, telling how densely the lines fill the
     * block. Lines with more than four points use their outline from index 4 on, and others use
     * their four corners.
     */
    private static double getCurrentIOU(BlockInfo blockInfo) {
        List<LineInfo> list = blockInfo.getLineList();
        double blockArea = PointUtils.getArea(blockInfo.getPoints());
        double lineArea = 0.0D;
        for (LineInfo lineInfo : list) {
            if (lineInfo.getPoints().size() > 4) {
                lineArea += PointUtils.getArea(lineInfo.getPoints().subList(4, lineInfo.getPoints().size()));
                continue;
            }
            lineArea += PointUtils.getArea(lineInfo.getPoints());
        }
        // The division is in double, so a zero block area yields an infinite or NaN ratio rather
        // than an exception.
        return lineArea / blockArea;
    }

    /**
     * Assigns consecutive line ids in block, paragraph, line order, skipping blocks with a null
     * paragraph list, and wraps the blocks in a RegularTextInfo.
     */
    private static RegularTextInfo getOcrTextResult(List<BlockInfo> blocks) {
        List<LineInfo> list = new ArrayList();
        int i = 0;
        for (int j = 0; j < blocks.size(); j++) {
            List<ParagraphInfo> paragraphList = blocks.get(j).getParagraphList();
            if (paragraphList != null)
                for (int k = 0; k < paragraphList.size(); k++) {
                    List<LineInfo> lineList = paragraphList.get(k).getLineList();
                    for (int m = 0; m < lineList.size(); m++) {
                        ((LineInfo)lineList.get(m)).setLineId(i);
                        list.add(lineList.get(m));
                        i++;
                    }
                }
        }
        RegularTextInfo regularTextInfo = new RegularTextInfo(new ArrayList());
        regularTextInfo.setBlockInfos(blocks);
        return regularTextInfo;
    }

    /**
     * Builds one ParagraphInfo per group, in group order. It sets the paragraphId of each member
     * line and of the paragraph to the group's position.
     */
    private static List<ParagraphInfo> getParagraphListBy(List<LineInfo> lines, Vector<LineGroup> groups) {
        ArrayList<ParagraphInfo> paragraphList = new ArrayList();
        for (int i = 0; i < groups.size(); i++) {
            LineGroup lineGroup = groups.get(i);
            List<LineInfo> list = new ArrayList();
            Iterator<Integer> iterator = lineGroup.getLineIndexList().iterator();
            while (iterator.hasNext()) {
                int j = ((Integer)iterator.next()).intValue();
                lines.get(j).setParagraphId(i);
                list.add(lines.get(j));
            }
            ParagraphInfo paragraphInfo = new ParagraphInfo();
            updateParagraphWithLines(paragraphInfo, list);
            paragraphInfo.setParagraphId(i);
            paragraphList.add(paragraphInfo);
        }
        return paragraphList;
    }

    /**
     * Converts recognizer lines to LineInfo and logs and skips each one whose corner points fail
     * isPointsValid, whose text is empty or whose element list is null. A null input gives an
     * empty list.
     */
    private static List<LineInfo> getValidLineInfoList(List<TextLine> textLines) {
        ArrayList<LineInfo> lineList = new ArrayList();
        if (textLines == null)
            return lineList;
        for (TextLine textLine : textLines) {
            Point[] cornerPoints = textLine.getCornerPoints();
            if (isPointsValid(cornerPoints)) {
                if (TextUtils.isEmpty(textLine.getValue())) {
                    Logger4.i("OcrResultParserV1", "textLine vale should be not-empty");
                    continue;
                }
                List<TextElement> list = textLine.getElements();
                if (list == null) {
                    Logger4.i("OcrResultParserV1", "textLine elements should be not-null");
                    continue;
                }
                List<WordInfo> wordInfoList = getValidWordInfoList(list);
                lineList.add(createLineInfo(Arrays.asList(cornerPoints), textLine.getValue(), 0, 0, wordInfoList));
                continue;
            }
            Logger4.i("OcrResultParserV1", "textLine CornerPoints points invalid");
        }
        return lineList;
    }

    /**
     * Collects valid lines from every block of the recognizer result in block order. A null Text
     * or a null block list gives an empty list, and a block with null lines is skipped.
     */
    private static List<LineInfo> getValidLineListFrom(Text text, boolean needPrint) {
        List<LineInfo> list = new ArrayList<LineInfo>();
        Logger4.f("OcrResultParserV1", "getValidLineListFrom Text: enter");
        List<TextBlock> textBlockList = null;
        if (text != null)
            textBlockList = text.getBlocks();
        if (textBlockList == null) {
            Logger4.i("OcrResultParserV1", "getValidLineListFrom Text: invalid textResult");
            return list;
        }
        for (TextBlock textBlock : text.getBlocks()) {
            List<TextLine> textLineList = textBlock.getTextLines();
            if (textLineList == null) {
                Logger4.i("OcrResultParserV1", "getValidLineListFrom Text: textLines is null");
                continue;
            }
            list.addAll(getValidLineInfoList(textLineList));
        }
        if (needPrint)
            printLineResult(list);
        // Only the size of the list is logged here; printLineResult, which logs per-line text
        // lengths and word counts, runs only when needPrint is true.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("parseOcrText.Classify Get:");
        LogHelper.logSize(list, stringBuilder, "OcrResultParserV1");
        return list;
    }

    /**
     * Merges lines into blocks by angle. Every line starts in its own group, and each pair whose
     * current blocks differ and whose angles differ by less than ANGLE_THRESHOLD has j's whole
     * block moved into i's.
     */
    private static ArrayList<BlockInfo> groupByAngle(List<LineInfo> lines) {
        Vector<LineGroup> vector = initLineGroupList(lines);
        for (int i = 0; i < lines.size(); i++) {
            int j = i + 1;
            while (j < lines.size()) {
                int k = ((LineInfo)lines.get(i)).getBlockId();
                int m = ((LineInfo)lines.get(j)).getBlockId();
                // Lines are compared one to one, not against a block average, so A and C can end
                // up together through B even when their own angles differ by more than the
                // threshold.
                if (k != m && Math.abs(((LineInfo)lines.get(i)).getAngle() - ((LineInfo)lines.get(j)).getAngle()) < ANGLE_THRESHOLD)
                    joinJ2I(lines, vector, k, m);
                j++;
            }
        }
        // Empty groups left by merging are dropped before building blocks, so block ids are dense
        // from 0.
        sortLineGroup(vector);
        return getBlockListBy(lines, vector);
    }

    /**
     * Splits a block into paragraphs by pairwise geometry: each line starts as its own paragraph,
     * and two lines whose relationship is 0 merge their paragraphs. The paragraphs are then
     * ordered along the block's average angle and stored back on the block.
     */
    private static void groupLine2Paragraph(BlockInfo blockInfo) {
        List<LineInfo> list = Optional.ofNullable(blockInfo).map(BlockInfo::getLineList).orElse(Collections.emptyList());
        Vector<LineGroup> vector = initLineGroupList4Paragraph(list);
        int i = 0;
        while (i < list.size()) {
            int j = i + 1;
            int k;
            for (k = j; k < list.size(); k++) {
                int n = ((LineInfo)list.get(i)).getParagraphId();
                int m = ((LineInfo)list.get(k)).getParagraphId();
                // Like groupByAngle, the test is between single lines, so paragraphs grow by
                // chaining neighbours.
                if (n != m && calcLineRelationship(list.get(i), list.get(k)) == 0)
                    joinJ2I4Paragraph(list, vector, n, m);
            }
            i = j;
        }
        sortLineGroup(vector);
        List<ParagraphInfo> paragraphList = getParagraphListBy(list, vector);
        sortParagraph(paragraphList, blockInfo.getAverageAngle());
        updateBlockWithParagraphs(blockInfo, paragraphList);
    }

    /**
     * Chooses how to split a block into paragraphs. Line corners are moved so the block's first
     * point is the origin and then rotated by the block's average angle, so AreaSplitInfo works in
     * an axis-aligned frame of the block's size.
     */
    private static void groupParagraph(BlockInfo blockInfo) {
        List<LineInfo> list = blockInfo.getLineList();
        List<Point> rotatedPoints = PointUtils.rotate(blockInfo.getPoints(), blockInfo.getAverageAngle());
        // Point 1 minus point 0 in x and point 3 minus point 0 in y give the rotated block's
        // extent, which is passed as the split frame.
        int i = rotatedPoints.get(1).x - ((Point)rotatedPoints.get(0)).x;
        int j = ((Point)rotatedPoints.get(3)).y - ((Point)rotatedPoints.get(0)).y;
        ArrayList<List<Point>> linePoints = new ArrayList();
        for (LineInfo lineInfo : list)
            linePoints.add(PointUtils.rotate(PointUtils.transferThenScaleThenTransferBase(lineInfo.getPoints().subList(0, 4), ((Point)blockInfo.getPoints().get(0)).x * -1, ((Point)blockInfo.getPoints().get(0)).y * -1, 1.0F, 0, 0), blockInfo.getAverageAngle()));
        AreaSplitInfo areaSplitInfo = new AreaSplitInfo();
        areaSplitInfo.getAreaSplitInfo(i, j, linePoints);
        // isNeedSplit decides between area-based grouping and the pairwise grouping of
        // groupLine2Paragraph.
        if (isNeedSplit(blockInfo, areaSplitInfo)) {
            groupParagraphSplitSort(blockInfo, areaSplitInfo);
            return;
        }
        groupLine2Paragraph(blockInfo);
    }

    /**
     * Assigns each block line to one split area and makes a paragraph for each area that got at
     * least one line. If the area list is empty, no line is assigned.
     */
    private static void groupParagraphSplitSort(BlockInfo blockInfo, AreaSplitInfo areaSplitInfo) {
        Vector<Vector<Integer>> vector = new Vector();
        List<LineInfo> list = blockInfo.getLineList();
        int i = list.size();
        List<List<Point>> areaSplitPoints = areaSplitInfo.getAreaSplitPoints();
        List<List<Point>> originPoints = areaSplitInfo.getOriginPoints();
        for (int j = 0; j < areaSplitPoints.size(); j++)
            vector.add(new Vector());
        // each line goes to the area containing it, else to the one it overlaps most
        for (int j = 0; j < i; j++) {
            // originPoints is read by line position, so it must hold one entry per block line in
            // the same order.
            double lineArea = PointUtils.getArea(originPoints.get(j));
            double maxRatio = 0.0D;
            int bestIndex = 0;
            for (int m = 0; m < areaSplitPoints.size(); m++) {
                List<Point> areaPoints = areaSplitPoints.get(m);
                if (PointUtils.isRectangleInOtherRectangle(originPoints.get(j), areaPoints)) {
                    ((Vector)vector.get(m)).add(Integer.valueOf(j));
                    break;
                }
                if (PointUtils.isTwoRectangleIntersect(originPoints.get(j), areaPoints)) {
                    double ratio = PointUtils.convexPolygonIntersectArea(originPoints.get(j), areaPoints) / lineArea;
                    if (ratio >= 0.5D) {
                        ((Vector)vector.get(m)).add(Integer.valueOf(j));
                        break;
                    }
                    if (maxRatio < ratio) {
                        maxRatio = ratio;
                        bestIndex = m;
                    }
                }
                // After the last area, a line not yet placed goes to the area it overlapped most.
                // Example: 0.3 of its area in area 0 and 0.4 in area 1 sends it to area 1, and a
                // line touching no area goes to area 0.
                if (m == areaSplitPoints.size() - 1)
                    ((Vector)vector.get(bestIndex)).add(Integer.valueOf(j));
            }
        }
        ArrayList<ParagraphInfo> paragraphList = new ArrayList();
        int paragraphId = 0;
        for (int m = 0; m < vector.size(); m++) {
            if (!((Vector)vector.get(m)).isEmpty()) {
                int size = ((Vector)vector.get(m)).size();
                ParagraphInfo paragraphInfo = new ParagraphInfo();
                List<LineInfo> paragraphLines = new ArrayList();
                for (int k = 0; k < size; k++) {
                    int lineIndex = ((Integer)((Vector)vector.get(m)).get(k)).intValue();
                    list.get(lineIndex).setParagraphId(paragraphId);
                    paragraphLines.add(list.get(lineIndex));
                }
                updateParagraphWithLines(paragraphInfo, paragraphLines);
                paragraphInfo.setParagraphId(paragraphId);
                // The area's points are rotated back by the negative angle and shifted by the
                // block's first point, so paragraph points are in the same coordinates as the
                // lines.
                paragraphInfo.setPoints(PointUtils.transferThenScaleThenTransferBase(PointUtils.rotate(areaSplitPoints.get(m), blockInfo.getAverageAngle() * -1.0F), ((Point)blockInfo.getPoints().get(0)).x, ((Point)blockInfo.getPoints().get(0)).y, 1.0F, 0, 0));
                paragraphList.add(paragraphInfo);
                paragraphId++;
            }
        }
        // Leaves each line's paragraphId equal to the index of its paragraph in paragraphList.
        for (int j = 0; j < paragraphList.size(); j++) {
            int m = ((ParagraphInfo)paragraphList.get(j)).getLineList().size();
            for (int k = 0; k < m; k++)
                ((LineInfo)((ParagraphInfo)paragraphList.get(j)).getLineList().get(k)).setParagraphId(j);
        }
        updateBlockWithParagraphs(blockInfo, paragraphList);
    }

    /**
     * Runs the stages in the order their inputs require: blocks must exist and be sorted before
     * paragraphs are built, and lines are sorted within paragraphs before the final line ids are
     * given.
     */
    private static RegularTextInfo groupSort(List<LineInfo> lines) {
        List<BlockInfo> blockList = groupByAngle(lines);
        sortBlock(blockList);
        for (int i = 0; i < blockList.size(); i++) {
            BlockInfo blockInfo = blockList.get(i);
            groupParagraph(blockInfo);
            List<ParagraphInfo> list = blockList.get(i).getParagraphList();
            if (list != null)
                for (int j = 0; j < list.size(); j++) {
                    ParagraphInfo paragraphInfo = list.get(j);
                    sortLine(paragraphInfo.getLineList());
                }
        }
        // Line ids are assigned only after all sorting, so they follow reading order.
        refreshLineIndex(blockList);
        RegularTextInfo regularTextInfo = getOcrTextResult(blockList);
        regularTextInfo.setLineInfos(regularTextInfo.getLines());
        return regularTextInfo;
    }

    /**
     * Puts every line in a singleton group and sets its blockId to its own index, which joinJ2I
     * relies on to find a line's group.
     */
    private static Vector<LineGroup> initLineGroupList(List<LineInfo> lines) {
        Vector<LineGroup> vector = new Vector();
        for (int i = 0; i < lines.size(); i++) {
            lines.get(i).setBlockId(i);
            LineGroup lineGroup = new LineGroup(Integer.valueOf(i));
            vector.add(lineGroup);
        }
        return vector;
    }

    /**
     * Same setup as initLineGroupList, but for paragraphId within one block.
     */
    private static Vector<LineGroup> initLineGroupList4Paragraph(List<LineInfo> lines) {
        Vector<LineGroup> vector = new Vector();
        for (int i = 0; i < lines.size(); i++) {
            lines.get(i).setParagraphId(i);
            LineGroup lineGroup = new LineGroup(Integer.valueOf(i));
            vector.add(lineGroup);
        }
        return vector;
    }

    /**
     * Splits only when lines cover at least a quarter of the block, there are at most 20 areas,
     * and getMaxLen exceeds a share of the block height that falls as coverage rises. Values
     * exactly on the band bounds (0.25, about 0.35, 0.5, about 0.65) return false.
     */
    private static boolean isNeedSplit(BlockInfo blockInfo, AreaSplitInfo areaSplitInfo) {
        double iou = getCurrentIOU(blockInfo);
        List<Point> list = blockInfo.getPoints();
        int height = (int)PointUtils.getDistance(list.get(0), blockInfo.getPoints().get(3));
        if (iou < 0.25D)
            return false;
        if (areaSplitInfo.getAreaSplitPoints().size() > 20)
            return false;
        // Example: with height 100 and coverage 0.55 the band needs more than 50, so getMaxLen 55
        // splits and 45 does not.
        if (iou > 0.6499999761581421D && areaSplitInfo.getMaxLen() > height * 0.4F)
            return true;
        if (iou > 0.5D && iou < 0.6499999761581421D && areaSplitInfo.getMaxLen() > height * 0.5F)
            return true;
        if (iou > 0.3499999940395355D && iou < 0.5D && areaSplitInfo.getMaxLen() > height * 0.6F)
            return true;
        if (iou > 0.25D && iou < 0.3499999940395355D && areaSplitInfo.getMaxLen() > height * 0.75F)
            return true;
        return false;
    }

    /**
     * Moves every index of the source group into the target group and points those lines' blockId
     * at the target.
     */
    private static void joinJ2I(List<LineInfo> lines, Vector<LineGroup> groups, int targetIndex, int sourceIndex) {
        LineGroup lineGroup1 = groups.get(targetIndex);
        LineGroup lineGroup2 = groups.get(sourceIndex);
        Iterator<Integer> iterator = lineGroup2.getLineIndexList().iterator();
        while (iterator.hasNext()) {
            int i = ((Integer)iterator.next()).intValue();
            lineGroup1.add(Integer.valueOf(i));
            ((LineInfo)lines.get(i)).setBlockId(targetIndex);
        }
        // The source group is emptied, not removed, so group positions still match blockId values
        // until sortLineGroup drops the empty groups.
        lineGroup2.clear();
    }

    private static void joinJ2I4Paragraph(List<LineInfo> lines, Vector<LineGroup> groups, int targetIndex, int sourceIndex) {
        LineGroup lineGroup1 = groups.get(targetIndex);
        LineGroup lineGroup2 = groups.get(sourceIndex);
        Iterator<Integer> iterator = lineGroup2.getLineIndexList().iterator();
        while (iterator.hasNext()) {
            int i = ((Integer)iterator.next()).intValue();
            lineGroup1.add(Integer.valueOf(i));
            ((LineInfo)lines.get(i)).setParagraphId(targetIndex);
        }
        lineGroup2.clear();
    }

    /**
     * Logs the number of lines and, for each line, the length of its text and its word count, but
     * not the text itself.
     */
    private static void printLineResult(List<LineInfo> lines) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("line size: " + lines.size() + ",");
        stringBuilder.append(System.lineSeparator());
        int j = lines.size();
        for (int i = 0; i < j; i++) {
            stringBuilder.append("line" + i + ", text size = " + ((LineInfo)lines.get(i)).getText().length() + ", words size = " + ((LineInfo)lines.get(i)).getWords().size());
            stringBuilder.append(System.lineSeparator());
        }
        Logger4.f("CvTextOcrResultConverter", "convertTextToOcrResult " + stringBuilder);
    }

    /**
     * Renumbers line ids in block, paragraph, line order with one counter shared across blocks.
     * Example: paragraphs of 3 and 2 lines in block 0 and 1 line in block 1 give ids 0 to 2, 3 to
     * 4 and 5.
     */
    private static void refreshLineIndex(List<BlockInfo> blocks) {
        int lineId = 0;
        for (int i = 0; i < blocks.size(); i++) {
            BlockInfo blockInfo = blocks.get(i);
            for (int n = lineId; n < blockInfo.getLineList().size(); n++)
                ((LineInfo)blockInfo.getLineList().get(n)).setLineId(n);
            List<ParagraphInfo> list = blockInfo.getParagraphList();
            if (list != null) {
                for (int n = 0; n < list.size(); n++) {
                    List<LineInfo> lineList = ((ParagraphInfo)list.get(n)).getLineList();
                    for (int m = 0; m < lineList.size(); m++) {
                        ((LineInfo)lineList.get(m)).setLineId(lineId);
                        lineId++;
                    }
                }
            }
        }
    }

    /**
     * Orders blocks by comparing their center direction against their mean angle, first by
     * separation across the text, then along it, then by the first point's x, and finally by
     * defaultSortPoints. Afterwards it sets every line's blockId to its block's new position.
     */
    private static void sortBlock(List<BlockInfo> blocks) {
        Collections.sort(blocks, new Comparator<BlockInfo>() {
                    @Override
                    public int compare(BlockInfo blockInfo1, BlockInfo blockInfo2) {
                        float angle1 = blockInfo1.getAngle();
                        float angle2 = blockInfo2.getAngle();
                        float distanceY1 = PointUtils.getDistanceY(blockInfo1.getPoints(), false);
                        float distanceY2 = PointUtils.getDistanceY(blockInfo2.getPoints(), false);
                        Point point1 = blockInfo1.getCenterPoint();
                        Point point2 = blockInfo2.getCenterPoint();
                        float thetaDiff = PointUtils.getRadian(point2, point1) - (angle1 + angle2) * 0.5F;
                        double d = thetaDiff;
                        // keep the angle difference within [-PI, PI]
                        if (d > Math.PI) {
                            thetaDiff = (float) (d - Math.PI * 2.0D);
                        } else if (d < -Math.PI) {
                            thetaDiff = (float) (d + Math.PI * 2.0D);
                        } else {
                            // This branch logs whenever no wrap is needed, which is the usual
                            // case.
                            Logger4.f("OcrResultParserV1", "theataDiff cannot be calculated in this situation.");
                        }
                        float distance = PointUtils.getDistance(point2, point1);
                        double theta = thetaDiff;
                        // A positive gap means the blocks are separated across the text by more
                        // than half their combined heights; a negative one means they overlap by
                        // that much.
                        float verticalGap = Math.abs(((float)Math.sin(theta)) * distance) - (distanceY1 + distanceY2) * 0.5F;
                        int quadrant = PointUtils.getQuadrant(thetaDiff);
                        float minHeight = Math.min(distanceY1, distanceY2);
                        // Separated blocks are ordered by the sign of the angle difference alone;
                        // overlapping ones are ordered the same way only when the overlap is under
                        // half the smaller height.
                        if (verticalGap > 0.0F && thetaDiff > 0.0F)
                            return -1;
                        if (verticalGap > 0.0F && thetaDiff < 0.0F)
                            return 1;
                        if (verticalGap < 0.0F && thetaDiff > 0.0F) {
                            if (Math.abs(verticalGap) < minHeight / 2.0F)
                                return -1;
                        } else if (verticalGap < 0.0F && thetaDiff < 0.0F) {
                            if (Math.abs(verticalGap) < minHeight / 2.0F)
                                return 1;
                        } else {
                            Logger4.f("OcrResultParserV1", "result cannot be calculated in this situation.");
                        }
                        // The along-text gap is used only when the test across the text did not
                        // decide; a positive gap is ordered by the quadrant of the angle
                        // difference.
                        float distanceX1 = PointUtils.getDistanceX(blockInfo1.getPoints(), false);
                        float distanceX2 = PointUtils.getDistanceX(blockInfo2.getPoints(), false);
                        float horizontalGap = Math.abs(distance * ((float)Math.cos(theta))) - (distanceX1 + distanceX2) * 0.5F;
                        if (horizontalGap > 0.0F && (quadrant == 1 || quadrant == 4))
                            return -1;
                        if (horizontalGap > 0.0F && (quadrant == 2 || quadrant == 3))
                            return 1;
                        // Blocks overlapping along the text are ordered by the x of their first
                        // point.
                        if (horizontalGap < 0.0F && ((Point)blockInfo1.getPoints().get(0)).x < ((Point)blockInfo2.getPoints().get(0)).x)
                            return -1;
                        if (horizontalGap < 0.0F && ((Point)blockInfo1.getPoints().get(0)).x > ((Point)blockInfo2.getPoints().get(0)).x)
                            return 1;
                        Logger4.f("OcrResultParserV1", "p.x == q.x");
                        // Reached only when the first points share x or no earlier rule decided.
                        return OcrResultParserV1.defaultSortPoints(blockInfo1.getPoints(), blockInfo2.getPoints());
                    }
                });
        for (int i = 0; i < blocks.size(); i++) {
            List<LineInfo> list = ((BlockInfo)blocks.get(i)).getLineList();
            for (int j = 0; j < list.size(); j++)
                ((LineInfo)list.get(j)).setBlockId(i);
        }
    }

    /**
     * Sorts a paragraph's lines in place by sortPoints, using the mean angle of those lines as the
     * reading direction. An empty list gives a NaN average, since float division does not throw.
     */
    private static void sortLine(List<LineInfo> lines) {
        float angleSum = 0.0F;
        for (int i = 0; i < lines.size(); i++)
            angleSum += ((LineInfo)lines.get(i)).getAngle();
        final float averageAngle = angleSum / lines.size();
        Collections.sort(lines, new Comparator<LineInfo>() {
                    @Override
                    public int compare(LineInfo lineInfo1, LineInfo lineInfo2) {
                        return OcrResultParserV1.sortPoints(lineInfo1.getPoints(), lineInfo2.getPoints(), averageAngle, true);
                    }
                });
    }

    /**
     * Drops groups emptied by merging and sorts each remaining group's indices ascending, so
     * members keep their original line order.
     */
    private static void sortLineGroup(Vector<LineGroup> groups) {
        Iterator<LineGroup> iterator = groups.iterator();
        while (iterator.hasNext()) {
            LineGroup lineGroup = iterator.next();
            if (lineGroup.groupSize() > 0) {
                Collections.sort(lineGroup.getLineIndexList());
                continue;
            }
            iterator.remove();
        }
    }

    /**
     * Orders paragraphs by their points along the block angle, then renumbers each paragraph and
     * its lines by position.
     */
    private static void sortParagraph(List<ParagraphInfo> paragraphs, float blockAngle) {
        Collections.sort(paragraphs, new Comparator<ParagraphInfo>() {
                    @Override
                    public int compare(ParagraphInfo paragraphInfo1, ParagraphInfo paragraphInfo2) {
                        return OcrResultParserV1.sortPoints(paragraphInfo1.getPoints(), paragraphInfo2.getPoints(), blockAngle, false);
                    }
                });
        for (int i = 0; i < paragraphs.size(); i++) {
            for (LineInfo lineInfo : ((ParagraphInfo)paragraphs.get(i)).getLineList())
                lineInfo.setParagraphId(i);
            ((ParagraphInfo)paragraphs.get(i)).setParagraphId(i);
        }
    }

    /**
     * Orders two boxes after rotating them by the reading angle. Boxes clearly apart across the
     * text go by their rotated edges. Boxes on one row, meaning they overlap across the text by
     * more than two thirds of the smaller height, go by their along-text gap. Anything left goes
     * to defaultSortPoints on the rotated points.
     */
    private static int sortPoints(List<Point> points1, List<Point> points2, float angle, boolean isLine) {
        List<Point> rotated1 = PointUtils.rotate(points1, angle);
        List<Point> rotated2 = PointUtils.rotate(points2, angle);
        // Heights and widths come from the unrotated points, while the edge comparisons below use
        // the rotated copies.
        float distanceY1 = PointUtils.getDistanceY(points1, true);
        float distanceY2 = PointUtils.getDistanceY(points2, true);
        Point center1 = PointUtils.getCenter(points1);
        Point center2 = PointUtils.getCenter(points2);
        float thetaDiff = PointUtils.getRadian(center2, center1) - angle;
        float distance = PointUtils.getDistance(center2, center1);
        double d = thetaDiff;
        float verticalGap = Math.abs(((float)Math.sin(d)) * distance) - (distanceY1 + distanceY2) * 0.5F;
        float minHeight = Math.min(distanceY1, distanceY2);
        float absVerticalGap = Math.abs(verticalGap);
        // Box 1 comes first when its rotated point 3 lies above box 2's rotated point 0 in y, and
        // the mirror case puts it second.
        if (verticalGap > 0.0F && rotated1.get(3).y < rotated2.get(0).y)
            return -1;
        if (verticalGap > 0.0F && rotated2.get(3).y < rotated1.get(0).y)
            return 1;
        // A small overlap, under half the smaller height, still counts as separate rows, ordered
        // by the y of rotated point 0.
        if (verticalGap < 0.0F && absVerticalGap < minHeight / 2.0F) {
            if (rotated1.get(0).y < rotated2.get(0).y)
                return -1;
            if (rotated2.get(0).y < rotated1.get(0).y) {
                return 1;
            }
            Logger4.f("OcrResultParserV1", "p.y == q.y");
        }
        float distanceX1 = PointUtils.getDistanceX(points1, true);
        float distanceX2 = PointUtils.getDistanceX(points2, true);
        float horizontalGap = Math.abs(distance * ((float)Math.cos(d))) - (distanceX1 + distanceX2) * 0.5F;
        float minWidth = Math.min(distanceX1, distanceX2);
        float absHorizontalGap = Math.abs(horizontalGap);
        if (absVerticalGap > minHeight * 2.0F / 3.0F) {
            if (horizontalGap > 0.0F && rotated1.get(1).x < rotated2.get(0).x)
                return -1;
            if (horizontalGap > 0.0F && rotated2.get(1).x < rotated1.get(0).x)
                return 1;
            if (horizontalGap < 0.0F && absHorizontalGap < minWidth / 3.0F) {
                if (rotated1.get(0).x < rotated2.get(0).x)
                    return -1;
                if (rotated2.get(0).x < rotated1.get(0).x)
                    return 1;
            } else {
                Logger4.f("OcrResultParserV1", "p.x == q.x");
            }
        }
        // The fallback uses the rotated points, so its top, bottom and x tests are taken in the
        // reading frame.
        return defaultSortPoints(rotated1, rotated2);
    }

    @Override
    public RegularTextInfo text2RegularTextInfo(Text text) {
        return groupSort(getValidLineListFrom(text, false));
    }

    /**
     * A mutable list of indices into a shared line list. Merging moves all indices into another
     * group and clears this one, and sortLineGroup later removes empty groups and sorts the rest.
     */
    public static class LineGroup {
        private Vector<Integer> lineIndexList = new Vector<>();

        public LineGroup(Integer lineIndex) {
            this.lineIndexList.add(lineIndex);
        }

        public void add(Integer lineIndex) {
            this.lineIndexList.add(lineIndex);
        }

        public void clear() {
            this.lineIndexList.clear();
        }

        public Vector<Integer> getLineIndexList() {
            return this.lineIndexList;
        }

        public int groupSize() {
            return this.lineIndexList.size();
        }

        /**
         * Replaces the list reference, so later changes through the caller's Vector show up in
         * this group.
         */
        public void setLineIndexList(Vector<Integer> lineIndexList) {
            this.lineIndexList = lineIndexList;
        }
    }
}
