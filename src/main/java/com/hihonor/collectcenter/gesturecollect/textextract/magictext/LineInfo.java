/*
 * Holds one line of recognized text: its outline points, text, words, block and paragraph ids,
 * line id, direction code, center, angle and two distances. Static helpers decide whether a line
 * has usable content and whether it is horizontal, both through isEmpty and WordInfo.isEmpty.
 * clone builds a copy with new point and word objects. getNonemptyWords falls back to one word
 * covering the whole line when the word list cannot be used.
 */
package com.hihonor.collectcenter.gesturecollect.textextract.magictext;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class LineInfo {
    private int blockId;
    private int lineId;
    private int paragraphId;
    private String text;
    private List<Point> points;
    private List<WordInfo> words;
    private Point centerPoint = null;
    private int direction;

    private float angle = 0.0f;

    private float distanceX = 0.0f;

    private float distanceY = 0.0f;

    /**
     * clone
     *
     * @return LineInfo
     */
    @Override
    public LineInfo clone() {
        // Only points, text, block id, paragraph id and words are passed to the new line; line id,
        // direction, center, angle and the distances start at their defaults in the copy.
        List<Point> list = new ArrayList<>();
        if (points != null) {
            // The raw ArrayList casts fit the helper signatures and succeed because both lists are
            // created as ArrayList here; null words are skipped.
            points.forEach(point -> addPointCopy((ArrayList)list, point));
        }

        List<WordInfo> wordInfoList = new ArrayList<>();
        if (words != null) {
            words.forEach(word -> addWordCopy((ArrayList)wordInfoList, word));
        }

        return new LineInfo(list, text, blockId, paragraphId, wordInfoList);
    }

    public LineInfo(List<Point> points, String text, int blockId, int paragraphId, List<WordInfo> words) {
        this.points = points;
        this.text = text;
        this.blockId = blockId;
        this.paragraphId = paragraphId;
        this.words = words;
    }

    public static void addPointCopy(ArrayList<Point> pointCopy, Point t) {
        copyPoint(pointCopy, t);
    }

    public static void addWordCopy(ArrayList<WordInfo> resultWords, WordInfo t) {
        copyWord(resultWords, t);
    }

    /**
     * isEmpty
     *
     * @param lineInfo LineInfo
     * @return boolean
     */
    public static boolean isEmpty(LineInfo lineInfo) {
        if (lineInfo == null) {
            return true;
        }

        // A non-null outline with fewer than four points counts as empty. With a null outline the
        // answer rests on the words alone; for example, null points and one non-empty word give
        // false.
        if (lineInfo.points != null && lineInfo.points.size() < 4) {
            return true;
        }

        // The line is non-empty as soon as one word is; a null or all-empty word list leaves it
        // empty.
        if (lineInfo.words != null) {
            for (WordInfo word : lineInfo.words) {
                if (!WordInfo.isEmpty(word)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * isHorizontal
     *
     * @param lineInfo LineInfo
     * @return boolean
     */
    public static boolean isHorizontal(LineInfo lineInfo) {
        // Empty lines count as horizontal; otherwise only direction codes 4 to 7 give false.
        if (isEmpty(lineInfo)) {
            return true;
        }
        int direct = lineInfo.direction;
        return !(direct == 4 || direct == 5 || direct == 6 || direct == 7);
    }

    private static void copyPoint(List<Point> pointCopy, Point t) {
        pointCopy.add(new Point(t));
    }

    private static void copyWord(List<WordInfo> resultWords, WordInfo word) {
        if (word != null) {
            resultWords.add(word.clone());
        }
    }

    public float getAngle() {
        return angle;
    }

    public int getBlockId() {
        return blockId;
    }

    public Point getCenter() {
        return centerPoint;
    }

    public Point getCenterPoint() {
        return centerPoint;
    }

    public int getDirection() {
        return direction;
    }

    public float getDistanceX() {
        return distanceX;
    }

    public float getDistanceY() {
        return distanceY;
    }

    public int getLineId() {
        return lineId;
    }

    public List<WordInfo> getNonemptyWords() {
        List<WordInfo> nonemptyWords = new ArrayList<>();

        // This fallback word spans the whole line's points and text. It is returned when words is
        // empty or any word is empty, and words must not be null.
        nonemptyWords.add(new WordInfo(points, text));

        if (words.isEmpty()) {
            return nonemptyWords;
        }

        for (WordInfo word : words) {
            if (WordInfo.isEmpty(word)) {
                return nonemptyWords;
            }
        }

        // Returns the stored list itself, not a copy, when every word has content.
        return words;
    }

    public int getParagraphId() {
        return paragraphId;
    }

    public List<Point> getPoints() {
        return points;
    }

    public String getText() {
        return text;
    }

    public List<WordInfo> getWords() {
        return words;
    }

    public boolean isCuver() {
        // True only for outlines with more than four points.
        return !(points.size() <= 4);
    }

    public void setAngle(float mAngle) {
        angle = mAngle;
    }

    public void setBlockId(int blockId) {
        this.blockId = blockId;
    }

    public void setCenterPoint(Point mAnglePoint) {
        this.centerPoint = mAnglePoint;
    }

    public void setDirection(int mDirection) {
        direction = mDirection;
    }

    public void setDistanceX(float mDistanceX) {
        distanceX = mDistanceX;
    }

    public void setDistanceY(float mDistanceY) {
        distanceY = mDistanceY;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public void setParagraphId(int paragraphId) {
        this.paragraphId = paragraphId;
    }

    public void setPoints(List<Point> mPoints) {
        points = mPoints;
    }

    public void setText(String mText) {
        text = mText;
    }

    public void setWords(List<WordInfo> wordInfos) {
        words = wordInfos;
    }

    /**
     * threePointArea
     *
     * @param p1 Point
     * @param p2 Point
     * @param p3 Point
     * @return double
     */
    public double threePointArea(Point p1, Point p2, Point p3) {
        // Signed area by the shoelace formula, whose sign follows the winding order. For (0,0),
        // (4,0), (0,3) it is 12 / 2 = 6, and swapping p2 and p3 gives -6.
        return (p1.x * p2.y + p2.x * p3.y + p3.x * p1.y - p1.y * p2.x - p1.x * p3.y - p3.x * p2.y) / 2.0;
    }
}
