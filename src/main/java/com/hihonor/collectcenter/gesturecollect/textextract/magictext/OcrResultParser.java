/*
 * Turns recognized text elements into WordInfo objects and builds line, paragraph and block
 * records from them, with merged corner rectangles, angles and centers. mergeLineRect finds the
 * smallest box around a group of lines. It rotates every corner by the group's angle, takes the
 * min and max, and rotates the four box corners back with PointUtils. The update methods fill a
 * ParagraphInfo or BlockInfo in place from its lines, and the block versions first flatten
 * paragraphs into lines. A separate pair of methods converts MagicTextData to JSON and back, with
 * an optional deflate and Base64 layer whose encode and decode mirror each other. Subclasses
 * implement text2RegularTextInfo.
 */
package com.hihonor.collectcenter.gesturecollect.textextract.magictext;

import android.graphics.Point;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hihonor.aipluginengine.vision.visionkit.text.Text;
import com.hihonor.aipluginengine.vision.visionkit.text.TextElement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterOutputStream;

import unnamed.Logger4;
import unnamed.DebugLog;
import unnamed.StreamUtils;

/**
 * OCR解析基类，区分和组装内部类、外部类
 */
public abstract class OcrResultParser {
    private static final String TAG = "OcrResultParser";

    /**
     * 矩形点数
     */
    protected static final int CORNER_POINT_SIZE = 4;

    /**
     * 18个角点的点数
     */
    private static final int CORNER_POINT_SIZE_EIGHTEEN = 18;

    /**
     * isPointsValid accepts a corner array of exactly this size or of CORNER_POINT_SIZE_EIGHTEEN
     * points.
     */
    private static final int MPOINT_SIZE = 4;

    /**
     * Starting values for the running min and max. A rotated coordinate beyond plus or minus
     * 100000 would fall outside them.
     */
    private static final int MIN_SIZE = 100000;

    private static final int MAX_SIZE = -100000;

    /**
     * 将行合并成块，计算合并后的矩形坐标
     *
     * @param pointList 行列表
     * @param angel 旋转角度，为0时取各行角度的平均值
     * @return 合并后的块的坐标
     */
    public static List<Point> mergeLineRect(List<LineInfo> pointList, float angel) {
        // A caller cannot ask for an angle of exactly 0, because 0 is replaced by the average of
        // the lines' angles.
        float lineAngel = angel;
        // 获取倾斜角的平均值
        if (lineAngel == 0F) {
            float sumAngel = 0F;
            for (int i = 0; i < pointList.size(); i++) {
                sumAngel += pointList.get(i).getAngle();
            }
            // With an empty list this is 0F/0 in float arithmetic, which gives NaN rather than
            // throwing.
            lineAngel = sumAngel / pointList.size();
        }
        // 计算全部旋转到水平后的坐标最小矩形，然后再旋转回原来的角度，获取到新的矩形区域
        double cos = Math.cos(lineAngel);
        double sin = Math.sin(lineAngel);
        int minX = MIN_SIZE;
        int maxX = MAX_SIZE;
        int minY = MIN_SIZE;
        int maxY = MAX_SIZE;

        // 计算水平旋转后的坐标
        for (int i = 0; i < pointList.size(); i++) {
            List<Point> points = pointList.get(i).getPoints();

            // 遍历该行的角点
            for (int j = 0; j < points.size(); j++) {
                Point currentPoint = points.get(j);
                // Math.cos and Math.sin take radians. With angle 0, cos=1 and sin=0, so every
                // point keeps its coordinates and the result is the plain axis-aligned bounding
                // box. The int casts truncate toward zero.
                int updX = (int) (currentPoint.x * cos + currentPoint.y * sin);
                int updY = (int) (currentPoint.y * cos - currentPoint.x * sin);

                // 更新大矩形的坐标
                minX = Math.min(updX, minX);
                minY = Math.min(updY, minY);
                maxX = Math.max(updX, maxX);
                maxY = Math.max(updY, maxY);
            }
        }

        ArrayList<Point> rectPoint = new ArrayList<>();
        // Corners are added in the order (min,min), (max,min), (max,max), (min,max), so the edge
        // from point 0 to point 1 runs along the rotated x axis. The update methods use that edge
        // for the angle.
        rectPoint.add(PointUtils.rotate(new Point(minX, minY), -lineAngel));
        rectPoint.add(PointUtils.rotate(new Point(maxX, minY), -lineAngel));
        rectPoint.add(PointUtils.rotate(new Point(maxX, maxY), -lineAngel));
        rectPoint.add(PointUtils.rotate(new Point(minX, maxY), -lineAngel));

        return rectPoint;

    }

    /**
     * 将行合并成块，按各行平均角度计算合并后的矩形坐标
     *
     * @param pointList 行列表
     * @return 合并后的块的坐标
     */
    public static List<Point> mergeLineRect(List<LineInfo> pointList) {
        float sumAngel = 0F;
        for (int i = 0; i < pointList.size(); i++) {
            sumAngel += pointList.get(i).getAngle();
        }
        // Unlike the two-argument overload, this one always passes the average, and the overload
        // then uses it unless it is exactly 0.
        float lineAngel = sumAngel / pointList.size();
        return mergeLineRect(pointList, lineAngel);
    }

    /**
     * create创建LineInfo
     *
     * @param cornerPoint 角点
     * @param text 文本
     * @param blockId 所属块块
     * @param paragraphId 所述段落
     * @param wordInfos 行内单词
     * @return LineInfo
     */
    public static LineInfo createLineInfo(List<Point> cornerPoint, String text, int blockId, int paragraphId,
            List<WordInfo> wordInfos) {
        LineInfo lineInfo = new LineInfo(cornerPoint, text, blockId, paragraphId, wordInfos);
        // The center, angle and x/y distances are all derived from the same corner list passed to
        // the constructor.
        lineInfo.setCenterPoint(PointUtils.getCenter(cornerPoint));
        lineInfo.setAngle(PointUtils.getAverageAngle(cornerPoint));
        lineInfo.setDistanceX(PointUtils.getDistanceX(cornerPoint, true));
        lineInfo.setDistanceY(PointUtils.getDistanceY(cornerPoint, true));
        return lineInfo;
    }

    /**
     * Skips any element whose corners fail isPointsValid or whose text is null or empty, logs each
     * skip, and keeps the remaining elements in their order.
     */
    public static List<WordInfo> getValidWordInfoList(List<TextElement> elements) {
        List<WordInfo> wordInfoList = new ArrayList<>();
        for (TextElement e : elements) {
            Point[] cornerPoints = e.getCornerPoints();
            if (!isPointsValid(cornerPoints)) {
                Logger4.info(TAG, "element CornerPoints points invalid");
                continue;
            }
            String value = e.getValue();
            if (TextUtils.isEmpty(value)) {
                Logger4.info(TAG, "element value invalid");
                continue;
            }
            WordInfo wordInfo = new WordInfo(Arrays.asList(cornerPoints), value);
            wordInfoList.add(wordInfo);
        }

        return wordInfoList;
    }

    public static boolean isPointsValid(Point[] points) {
        if (points == null || (points.length != MPOINT_SIZE && points.length != CORNER_POINT_SIZE_EIGHTEEN)) {
            return false;
        }
        for (Point point : points) {
            // A corner at exactly (0,0) disqualifies the whole array.
            if (point.x == 0 && point.y == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 将json字符串解析为魔法文本数据结构
     *
     * @param data json字符串
     * @return 解析后魔法文本数据结构
     */
    public static Optional<MagicTextData> of(String data) {
        if (TextUtils.isEmpty(data)) {
            return Optional.empty();
        }
        Gson gson = new Gson();
        MagicTextData magicTextData = null;
        try {
            // A JsonSyntaxException is logged and leaves magicTextData null, so the Optional is
            // empty.
            magicTextData = gson.fromJson(data, MagicTextData.class);
        } catch (JsonSyntaxException e) {
            Logger4.error(TAG, "MagicTextData parse exception: " + e.getMessage());
        }
        return Optional.ofNullable(magicTextData);
    }

    /**
     * Base64解码并解压后解析，组装魔法文本数据结构
     *
     * @param data 压缩后的字符串
     * @return 解析后魔法文本数据结构
     */
    public static Optional<MagicTextData> ofJsonCompress(String data) {
        if (TextUtils.isEmpty(data)) {
            return Optional.empty();
        }
        String json = null;
        ByteArrayOutputStream outputStream = null;
        InflaterOutputStream inflaterStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            inflaterStream = new InflaterOutputStream(outputStream);
            // An invalid Base64 string raises IllegalArgumentException, and corrupt deflate data
            // raises an IOException. Either way json stays null.
            inflaterStream.write(StreamUtils.BASE64_DECODER.decode(data));
            // finish must run before toByteArray so that all inflated bytes have been written to
            // outputStream.
            inflaterStream.finish();
            inflaterStream.flush();
            json = new String(outputStream.toByteArray(), "UTF-8");
        } catch (IllegalArgumentException e) {
            DebugLog.log("decode fail: " + e);
        } catch (IOException e) {
            DebugLog.log("unzip fail: " + e);
        } finally {
            StreamUtils.closeQuietly(outputStream);
            StreamUtils.closeQuietly(inflaterStream);
        }
        // A null json from a failed decode reaches of, where TextUtils.isEmpty returns
        // Optional.empty.
        return of(json);
    }

    /**
     * Plain JSON, with no compression or Base64; of reverses it.
     */
    public static String toJson(MagicTextData magicTextData) {
        Gson gson = new Gson();
        return gson.toJson(magicTextData);
    }

    /**
     * 将魔法数据转为json后压缩并Base64编码
     *
     * @param magicTextData 魔法文本数据
     * @return 压缩后的字符串
     */
    public static String toJsonCompress(MagicTextData magicTextData) {
        Gson gson = new Gson();
        String json = gson.toJson(magicTextData);
        String result = null;
        // An empty JSON string is not compressed, and the method returns null in that case and on
        // an IOException.
        if (json != null && !"".equals(json)) {
            ByteArrayOutputStream outputStream = null;
            DeflaterOutputStream deflaterStream = null;
            try {
                outputStream = new ByteArrayOutputStream();
                deflaterStream = new DeflaterOutputStream(outputStream);
                deflaterStream.write(json.getBytes("UTF-8"));
                deflaterStream.finish();
                deflaterStream.flush();
                // The output is the deflated UTF-8 bytes of the JSON in Base64, which is the
                // format ofJsonCompress reads.
                result = StreamUtils.BASE64_ENCODER.encodeToString(outputStream.toByteArray());
            } catch (IOException e) {
                DebugLog.log("zip fail: " + e);
            } finally {
                StreamUtils.closeQuietly(outputStream);
                StreamUtils.closeQuietly(deflaterStream);
            }
        }
        return result;
    }

    /**
     * 参考本类基础方法实现从大到小的组装
     *
     * @param blockInfo block
     * @param lineList line集合
     */
    public static void updateBlockWithLines(BlockInfo blockInfo, List<LineInfo> lineList) {
        // A null block or null list leaves the block untouched.
        if (blockInfo == null || lineList == null) {
            return;
        }
        blockInfo.setLineList(lineList);

        // 简单处理角度：行角度求和取平均
        float sumAngel = 0F;
        for (int i = 0; i < lineList.size(); i++) {
            sumAngel += lineList.get(i).getAngle();
        }
        // An empty list makes the average NaN, and mergeLineRect then averages again to NaN.
        float averageAngel = sumAngel / lineList.size();
        blockInfo.setAverageAngle(averageAngel);
        List<Point> points = mergeLineRect(lineList, averageAngel);
        blockInfo.setPoints(points);

        if (points.size() == CORNER_POINT_SIZE) {
            blockInfo.setCenterPoint(PointUtils.getCenter(points));
            // The block angle comes from the rectangle edge between corners 0 and 1, not from
            // averageAngel. The average is stored separately through setAverageAngle.
            blockInfo.setAngle(PointUtils.getRadian(points.get(1), points.get(0)));
        }
    }

    public static void updateBlockWithParagraphs(BlockInfo blockInfo, List<ParagraphInfo> paragraphList) {
        if (blockInfo == null) {
            return;
        }
        blockInfo.setParagraphList(paragraphList);
        // Lines from all paragraphs are collected in paragraph order and then line order. A null
        // paragraph list yields an empty line list and still reaches updateBlockWithLines.
        List<LineInfo> lineInfos = new ArrayList<>();
        if (paragraphList != null) {
            for (int i = 0; i < paragraphList.size(); i++) {
                List<LineInfo> lineList = paragraphList.get(i).getLineList();
                for (int j = 0; j < lineList.size(); j++) {
                    lineInfos.add(lineList.get(j));
                }
            }
        }
        updateBlockWithLines(blockInfo, lineInfos);
    }

    public static void updateParagraphWithLines(ParagraphInfo paragraphInfo, List<LineInfo> lineList) {
        // paragraphInfo and lineList must be non-null, because neither is checked.
        paragraphInfo.setLineList(lineList);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < lineList.size(); i++) {
            // Line texts are joined with no separator. Any spacing between lines comes from
            // OcrResultParserComp when it builds the full string.
            text.append(lineList.get(i).getText());
        }
        paragraphInfo.setParagraphText(text.toString());

        List<Point> points = mergeLineRect(lineList);
        paragraphInfo.setPoints(points);

        if (points.size() == CORNER_POINT_SIZE) {
            paragraphInfo.setAngle(PointUtils.getRadian(points.get(1), points.get(0)));
            paragraphInfo.setCenterPoint(PointUtils.getCenter(points));
        }
    }

    /**
     * Implemented by OcrResultParserV1 and OcrResultParserV2, which OcrResultParserComp picks by
     * OCR version.
     */
    public abstract RegularTextInfo text2RegularTextInfo(Text text);
}
