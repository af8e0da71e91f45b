/*
 * Maps entity positions into another image coordinate space and finds the entity under a tap
 * point. updateEntityInfo rebuilds each entity with its position points passed through
 * PointUtils.transferThenScaleThenTransferBase, and drops entities that have no positions.
 * getEntity and getEntityIndexByMotionEventPoint test a point against each position's outline,
 * with a tolerance tied to the outline's size.
 */
package com.hihonor.collectcenter.gesturecollect.textextract.magictext;

import android.graphics.Point;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

public class EntityUtil {

    /**
     * updateEntityInfo
     *
     * @param entities entityInfos
     * @param originImageWidth 原图宽度
     * @param originImageHeight 原图高度
     * @param realAngle 实际方向角度
     * @param bitmapWidth bitmap 宽度
     * @param bitmapHeight bitmap 高度
     * @return CopyOnWriteArrayList
     */
    public static CopyOnWriteArrayList<EntityInfo> updateEntityInfo(
        CopyOnWriteArrayList<EntityInfo> entities,
        int originImageWidth, int originImageHeight, float realAngle, int bitmapWidth,
        int bitmapHeight) {
        // A null or empty list is handed back as the same object; otherwise the result is a new
        // list.
        if (entities == null || entities.isEmpty()) {
            return entities;
        }

        CopyOnWriteArrayList<EntityInfo> newEntities = new CopyOnWriteArrayList<>();
        for (EntityInfo entityInfo : entities) {
            Optional<EntityInfo> info = updateEntityInfo(entityInfo, originImageWidth,
                originImageHeight, realAngle, bitmapWidth, bitmapHeight);
            // Entities that are null or have no positions give an empty Optional and are left out
            // of the result.
            if (info.isPresent()) {
                newEntities.add(info.get());
            }
        }

        return newEntities;
    }

    private static Optional<EntityInfo> updateEntityInfo(EntityInfo entity, int originImageWidth,
        int originImageHeight, float realAngle, int bitmapWidth,
        int bitmapHeight) {
        if (entity == null || entity.getPositionInfos() == null || entity.getPositionInfos()
            .isEmpty()) {
            return Optional.empty();
        }

        // Only type, category, corrected text and original text carry over; capsule, district,
        // street level and user-corrected text are not copied into the new entity.
        EntityInfo newEntity = new EntityInfo(entity.getEntityType(), entity.getEntityCategory(),
            entity.getTextInfo(), entity.getOriginalTextInfo());
        // position
        Vector<EntityInfo.Position> positions = entity.getPositionInfos();
        for (EntityInfo.Position p : positions) {
            if (p == null) {
                continue;
            }

            // The new position keeps the line id, word range and direction, but its in-line start
            // and end indices are left at 0.
            EntityInfo.Position newPosition = new EntityInfo.Position(p.getLinedId(), p.getStartWordIndex(),
                p.getEndWordIndex(), p.getDirection());
            // The transform takes a list, so each corner point is wrapped in a one-element list
            // and element 0 of the result is taken back out.
            List<Point> leftPoints = new ArrayList<>();
            leftPoints.add(p.getLeftBottomPoint());
            List<Point> lb = PointUtils
                .transferThenScaleThenTransferBase(leftPoints, originImageWidth,
                    originImageHeight, realAngle, bitmapWidth, bitmapHeight);

            List<Point> rightPoints = new ArrayList<>();
            rightPoints.add(p.getRightBottomPoint());
            List<Point> rb = PointUtils
                .transferThenScaleThenTransferBase(rightPoints, originImageWidth,
                    originImageHeight, realAngle, bitmapWidth, bitmapHeight);
            List<Point> rect = PointUtils
                .transferThenScaleThenTransferBase(p.getRect(), originImageWidth,
                    originImageHeight, realAngle, bitmapWidth, bitmapHeight);
            newPosition.addPositionPoints(lb.get(0), rb.get(0), rect);
            newEntity.addPositionInfo(newPosition);
        }

        return Optional.of(newEntity);
    }

    private EntityUtil() {
    }

    /**
     * getEntity
     *
     * @param motionEventPoint point
     * @param entities list
     * @return EntityInfo
     */
    public static EntityInfo getEntity(Point motionEventPoint,
        CopyOnWriteArrayList<EntityInfo> entities) {
        // Stays null when the list is null or empty or when no position is hit; otherwise it
        // becomes the entity at the hit index.
        EntityInfo entity = null;
        if (entities != null && !entities.isEmpty()) {
            Pair<Integer, List<Point>> entityPair = getEntityIndexByMotionEventPoint(
                motionEventPoint,
                entities);
            if (entityPair != null && entityPair.first < entities.size()) {
                entity = entities.get(entityPair.first);
            }
        }

        return entity;
    }

    /**
     * 根据点击坐标点查找对应的实体，如果没有则返回null
     *
     * @param tapPoint tapPoint
     * @param entities entities
     * @return first: 实体对象index
     * second: 实体框坐标点
     */
    public static Pair<Integer, List<Point>> getEntityIndexByMotionEventPoint(Point tapPoint,
        CopyOnWriteArrayList<EntityInfo> entities) {
        Pair<Integer, List<Point>> pair = null;
        if (entities == null || tapPoint == null) {
            return pair;
        }

        for (int i = 0, size = entities.size(); i < size; i++) {
            if (entities.get(i).getPositionInfos() == null || entities.get(i).getPositionInfos()
                .isEmpty()) {
                continue;
            }
            // Every entity and position is checked without stopping early, so when several
            // outlines are close enough, the last one in list order wins.
            for (EntityInfo.Position p : entities.get(i).getPositionInfos()) {
                if (p == null) {
                    continue;
                }
                List<Point> dest = p.getRect();
                // The rect needs at least four points. The tolerance is a fifth of
                // PointUtils.getDistance between points 0 and 3, so if that distance is 50, a tap
                // counts when the value from RectUtils is below 10.
                float distance = 0.2f * PointUtils.getDistance(dest.get(0), dest.get(3));
                float minDistance = (float) RectUtils.pointToPolygonClosestDistance(tapPoint, dest);
                if (minDistance < distance) {
                    pair = Pair.create(i, dest);
                }
            }
        }

        return pair;
    }

}
