/*
 * Holds one block of recognized text as its lines, paragraphs, outline points, center point, id,
 * type and two angles, with a deep copy and a text dump. Data is filled in through the setters.
 * clone then copies each list element by element, so the copy's lists and points can change
 * without touching this block, while the getters hand out the stored objects themselves.
 */
package com.hihonor.collectcenter.gesturecollect.textextract.magictext;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class BlockInfo {
    private float mAverageAngle = 0.0f;
    private float mAngle = 0.0f;
    private int mBlockType = 0;
    private List<LineInfo> mLineList;
    private List<ParagraphInfo> mParagraphList;
    private List<Point> mPoints;
    private String mBlockId;

    /**
     * Starts at (0, 0) rather than null, so the Point copy in clone has a value to copy unless
     * setCenterPoint was given null.
     */
    private Point mCenterPoint = new Point(0, 0);

    /**
     * clone
     *
     * @return BlockInfo
     */
    @Override
    public BlockInfo clone() {
        BlockInfo result;

        // Builds the copy through the constructor rather than Object.clone, so every field must be
        // copied by hand below; a field added to the class is lost in copies unless it is also
        // copied here.
        result = new BlockInfo();

        result.mBlockId = mBlockId;
        result.mBlockType = mBlockType;
        result.mAngle = mAngle;
        result.mAverageAngle = mAverageAngle;

        List<LineInfo> list = new ArrayList<>();
        // Each of the three list loops needs its list to be non-null. Each element is copied
        // through its own clone() or the Point copy constructor, so the new lists share no list
        // object with this block.
        for (LineInfo lineInfo : mLineList) {
            list.add(lineInfo.clone());
        }

        result.mLineList = list;

        List<ParagraphInfo> list1 = new ArrayList<>();
        for (ParagraphInfo info : mParagraphList) {
            list1.add(info.clone());
        }

        result.mParagraphList = list1;

        List<Point> pointCopy = new ArrayList<>();
        for (Point p : mPoints) {
            pointCopy.add(new Point(p));
        }

        result.mPoints = pointCopy;
        result.mCenterPoint = new Point(mCenterPoint);
        return result;
    }

    public float getAngle() {
        return mAngle;
    }

    public float getAverageAngle() {
        return mAverageAngle;
    }

    public String getBlockId() {
        return mBlockId;
    }

    public int getBlockType() {
        return mBlockType;
    }

    public Point getCenterPoint() {
        return mCenterPoint;
    }

    /**
     * Returns the stored list, not a copy, so changes made through it alter this block.
     */
    public List<LineInfo> getLineList() {
        return mLineList;
    }

    public List<ParagraphInfo> getParagraphList() {
        return mParagraphList;
    }

    public List<Point> getPoints() {
        return mPoints;
    }

    public void setAngle(float angle) {
        mAngle = angle;
    }

    public void setAverageAngle(float average) {
        mAverageAngle = average;
    }

    public void setBlockId(String blockdId) {
        mBlockId = blockdId;
    }

    public void setBlockType(int type) {
        mBlockType = type;
    }

    public void setCenterPoint(Point centerPoint) {
        mCenterPoint = centerPoint;
    }

    public void setLineList(List<LineInfo> lineList) {
        mLineList = lineList;
    }

    public void setParagraphList(List<ParagraphInfo> parList) {
        mParagraphList = parList;
    }

    public void setPoints(List<Point> points) {
        mPoints = points;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BlockInfo{mPoints=").append(mPoints)
            .append(",mBlockId=").append(mBlockId)
            .append(",mBlockType=").append(mBlockType)
            .append("mCenterPoint=").append(mCenterPoint);

        // For each line, adds its block id, paragraph id, center and outline points; paragraphs
        // are appended as one list through their own toString.
        if (mLineList != null) {
            for (int i = 0; i < mLineList.size(); i++) {
                mLineList.get(i).getPoints();

                sb.append(",blockId=").append(mLineList.get(i).getBlockId());
                sb.append(",paragraphId=").append(mLineList.get(i).getParagraphId());
                sb.append(",lineCenterPoint=").append(mLineList.get(i).getCenterPoint());
                sb.append(",linepoints=").append(mLineList.get(i).getPoints());

                sb.append(",");
            }
        }

        if (mParagraphList != null) {
            sb.append("mParagraphList=").append(mParagraphList);
        }

        sb.append('}');
        return sb.toString();
    }
}
