/*
 * Describes a recognized entity: its type, category, corrected and original text, optional
 * capsule, district, street-level and user-corrected strings, and the places where it appears in
 * the recognized text. The four core strings are fixed at construction and the optional ones come
 * through setters. Positions are added one by one through addPositionInfo. Each Position holds a
 * line id, a word range, a direction code, its two bottom corner points and an outline.
 */
package com.hihonor.collectcenter.gesturecollect.textextract.magictext;

import android.graphics.Point;

import java.util.List;
import java.util.Vector;

public class EntityInfo {
    private static final int INITIAL_CAPACITY = 1;

    private String mEntityType;

    private String entityCategory;

    private String capsuleInfo;

    private String districtInfo;

    private String streetLocationLevel;

    private String correctedText;

    private String userCorrectedText;

    private String originalText;

    /**
     * Stays null until the first addPositionInfo call, so callers must handle a null from
     * getPositionInfos. It is then created with room for one entry and grows as needed.
     */
    private Vector<Position> entityPositions;

    public EntityInfo(String entityType, String entityCategory, String correctedText, String originalText) {
        this.entityCategory = entityCategory;
        mEntityType = entityType;
        this.correctedText = correctedText;
        this.originalText = originalText;
    }

    public void addPositionInfo(Position positionInfo) {
        if (entityPositions == null) {
            entityPositions = new Vector<>(INITIAL_CAPACITY);
        }
        entityPositions.add(positionInfo);
    }

    public String getCapsuleInfo() {
        return capsuleInfo;
    }

    public String getDistrictInfo() {
        return districtInfo;
    }

    public String getEntityCategory() {
        return entityCategory;
    }

    public String getEntityType() {
        return mEntityType;
    }

    public String getOriginalTextInfo() {
        return originalText;
    }

    public Vector<Position> getPositionInfos() {
        return entityPositions;
    }

    public String getStreetLocationLevel() {
        return streetLocationLevel;
    }

    /**
     * Returns the corrected text given to the constructor; the uncorrected text comes from
     * getOriginalTextInfo.
     */
    public String getTextInfo() {
        return correctedText;
    }

    public String getUserCorrectedText() {
        return userCorrectedText;
    }

    public void setCapsuleInfo(String capInfo) {
        capsuleInfo = capInfo;
    }

    public void setDistrictInfo(String disInfo) {
        districtInfo = disInfo;
    }

    public void setStreetLocationLevel(String streetLevel) {
        streetLocationLevel = streetLevel;
    }

    public void setUserCorrectedText(String userCorrectedText) {
        this.userCorrectedText = userCorrectedText;
    }

    /**
     * 实体坐标
     */
    public static class Position {
        /**
         * These are direction codes 0 to 3 as stored in direction; the constructor takes any int
         * and does not check it against them.
         */
        public static final int DIRECTION_0 = 0;
        public static final int DIRECTION_90 = 1;
        public static final int DIRECTION_180 = 2;
        public static final int DIRECTION_270 = 3;

        private int linedId;
        /**
         * The in-line start and end indices are not set by the constructor and read 0 until their
         * setters run. They are separate from the word indices passed to the constructor.
         */
        private int startIndexInLine;
        private int endIndexInLine;
        private Point leftBottomPoint;
        private Point rightBottomPoint;
        private List<Point> rect;
        private int startWordIndex;
        private int endWordIndex;

        private int direction;

        public Position(int lineId, int startWordIndex, int endWordIndex,
            int direction) {
            linedId = lineId;
            this.startWordIndex = startWordIndex;
            this.endWordIndex = endWordIndex;
            this.direction = direction;
        }

        /**
         * 添加实体坐标点
         *
         * @param leftBottomPoint 实体左下角点
         * @param rightBottomPoint 实体右下角点
         * @param rect 实体坐标位置
         */
        public void addPositionPoints(Point leftBottomPoint, Point rightBottomPoint,
            List<Point> rect) {
            // Stores the given point objects and list as they are, so later changes to them by the
            // caller show up in this position.
            this.leftBottomPoint = leftBottomPoint;
            this.rightBottomPoint = rightBottomPoint;
            this.rect = rect;
        }

        public int getDirection() {
            return direction;
        }

        public int getEndIndexInLine() {
            return endIndexInLine;
        }

        public int getEndWordIndex() {
            return endWordIndex;
        }

        public Point getLeftBottomPoint() {
            return leftBottomPoint;
        }

        public int getLinedId() {
            return linedId;
        }

        public List<Point> getRect() {
            return rect;
        }

        public Point getRightBottomPoint() {
            return rightBottomPoint;
        }

        public int getStartIndexInLine() {
            return startIndexInLine;
        }

        public int getStartWordIndex() {
            return startWordIndex;
        }

        public void setEndIndexInLine(int endIndexInLine) {
            this.endIndexInLine = endIndexInLine;
        }

        public void setStartIndexInLine(int startIndexInLine) {
            this.startIndexInLine = startIndexInLine;
        }
    }
}
