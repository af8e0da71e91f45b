/*
 * Holds one recognized paragraph: its outline points, angle, id, center point, text and the lines
 * it contains. It offers plain getters and setters and a clone that rebuilds the points and lists.
 */
package com.hihonor.collectcenter.gesturecollect.textextract.magictext;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * 段落信息
 */
public class ParagraphInfo {
    // 点阵
    private List<Point> mPoints;

    // 角度
    private float mAngle = 0;

    // 行list
    private List<LineInfo> mLineList;

    /**
     * Set by OcrResultParserV2 from the recognizer paragraph's id; zero until set.
     */
    private int mParagraphId;

    // 段落中心点
    private Point mCenterPoint = new Point(0, 0);
    // 段落文本
    private String mParagraphText;

    /**
     * The center point and each outline point become new Point objects, and each line is replaced
     * by its LineInfo.clone() result in a new list. mPoints, mLineList and mCenterPoint must be
     * non-null, or the copy throws NullPointerException.
     */
    @Override
    public ParagraphInfo clone() {
        ParagraphInfo info = new ParagraphInfo();
        info.mAngle = this.mAngle;
        info.mParagraphId = this.mParagraphId;
        info.mParagraphText = this.mParagraphText;
        info.mCenterPoint = new Point(this.mCenterPoint);
        List<Point> points = new ArrayList<>();
        for (Point point : this.mPoints) {
            points.add(new Point(point));
        }
        info.mPoints = points;
        List<LineInfo> lineList = new ArrayList<>();
        for (LineInfo lineInfo : this.mLineList) {
            lineList.add(lineInfo.clone());
        }
        info.mLineList = lineList;
        return info;
    }

    public float getAngle() {
        return mAngle;
    }

    public Point getCenterPoint() {
        return mCenterPoint;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this paragraph.
     */
    public List<LineInfo> getLineList() {
        return mLineList;
    }

    public int getParagraphId() {
        return mParagraphId;
    }

    public String getParagraphText() {
        return mParagraphText;
    }

    public List<Point> getPoints() {
        return mPoints;
    }

    public void setAngle(float angle) {
        this.mAngle = angle;
    }

    /**
     * Stored as given; a null here makes clone fail when it copies the center.
     */
    public void setCenterPoint(Point centerPoint) {
        this.mCenterPoint = centerPoint;
    }

    public void setLineList(List<LineInfo> lineList) {
        this.mLineList = lineList;
    }

    public void setParagraphId(int paragraphId) {
        this.mParagraphId = paragraphId;
    }

    public void setParagraphText(String paragraphText) {
        this.mParagraphText = paragraphText;
    }

    public void setPoints(List<Point> points) {
        this.mPoints = points;
    }

    /**
     * Prints only the outline, the id and, for each line, its block id, paragraph id, center and
     * points. Angle and text are left out, and every line entry ends with a comma before the
     * closing brace.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ParagraphInfo{");
        sb.append("mPoints=").append(mPoints);
        sb.append(",mParagraphId=").append(mParagraphId);
        if (mLineList != null) {
            for (int index = 0; index < mLineList.size(); index++) {
                sb.append(",").append("blockId=").append(mLineList.get(index).getBlockId());
                sb.append(",").append("paragraphId=").append(mLineList.get(index).getParagraphId());
                sb.append(",").append("lineCenterPoint=")
                        .append(mLineList.get(index).getCenterPoint());
                sb.append(",").append("linepoints=").append(mLineList.get(index).getPoints());
                sb.append(",");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
