/*
 * Static geometry helpers for integer android.graphics.Point values and point lists treated as
 * polygons. They cover area, centroid, clipped intersection area, segment crossing,
 * point-in-polygon, bounding box, rotation, translate-and-scale, and conversion of MotionEvent
 * touches to points. Shared primitives do the low-level work: cross and sign give side-of-line
 * tests for convexPolygonIntersectArea and lineCross, and threePointArea feeds getArea and both
 * gravity-center methods. getCrossPoint feeds isInsert, which feeds isTwoRectangleIntersect, and
 * pointInPolygon feeds isRectangleInOtherRectangle. Several methods treat a list of exactly four
 * points as a quadrilateral and read longer lists from index 4 onward. The only fields are static
 * constants, so no state is kept between calls.
 */
package com.hihonor.lens.common.utils;

import android.graphics.Point;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import unnamed.MessageFormats;
import unnamed.MiscUtils;

public class PointUtils {
    private static final int FOUR_POINT_RECTANGLE = 4;
    private static final int HALF_OFF = 2;
    private static final int N_CROSS_MODE = 2;
    /**
     * Tolerance that between adds on each side of a range, so float intersection results just
     * outside a segment's extent still count as on it.
     */
    private static final double MIN_OFFSET = 0.01;
    /**
     * Starting value for the bounding box in getMaxRect: left and top start here, right and bottom
     * start at its negation.
     */
    private static final int DEFAULT_DISTANCE = 100000;
    private static final int MINUS_DEFAULT_DISTANCE = -DEFAULT_DISTANCE;
    // 预置一个1e-8，防止精度问题造成的不必要的结果
    private static final double EPSILON = 1e-8;
    private static final int POINTER_INDEX_FIRST = 0;
    private static final int POINTER_INDEX_SECOND = 1;
    private static final int COUNT_POINTERS = 2;
    private static final int DEFAULT_POINT_SIZE = 20;

    /**
     * Private so the class is only used through its static methods.
     */
    private PointUtils() {

    }

    /**
     * True when x lies between x0 and x1 in either order, widened by MIN_OFFSET on both ends.
     * Example: between(10, 0, 5) fails the first clause but passes the second, because 5 <= 10.01
     * and 5 >= -0.01.
     */
    private static boolean between(float x0, float x1, float x) {
        return (x >= x0 - MIN_OFFSET && x <= x1 + MIN_OFFSET)
                || (x <= x0 + MIN_OFFSET && x >= x1 - MIN_OFFSET);
    }

    /**
     * A null event gives (0, 0). Float coordinates are truncated toward zero by the int cast.
     */
    public static Point convertPoint(MotionEvent motionEvent) {
        if (motionEvent == null) {
            return new Point(0, 0);
        }
        return new Point((int) motionEvent.getX(), (int) motionEvent.getY());
    }

    /**
     * @param p1 多边形PointList
     * @param p2 多边形PointList
     * @return 二者公共区域面积
     */
    public static double convexPolygonIntersectArea(List<Point> p1, List<Point> p2) {
        // Clips a copy of p2 against each edge of p1 in turn, so p2's points are not modified. A
        // vertex is kept when it is on the non-negative side of the edge, and a crossing point is
        // added when consecutive vertices fall on strictly opposite sides.
        List<Point> polygon = copyPoint(p2);
        int polyCorners = p1.size();
        int clipPolyCorners = polygon.size();
        List<Point> result = new ArrayList<>();
        int direction;
        for (int i = 0; i < polyCorners; i++) {
            Point p11 = p1.get(i);
            Point p12 = p1.get((i + 1) % polyCorners);
            // Side of the current clipping edge for the first vertex of the working polygon.
            // Example: cross((0,0),(10,0),(5,5)) = 25 - (-25) = 50, so sign gives 1 and the vertex
            // is kept.
            direction = sign(cross(p11, p12, polygon.get(0)));
            for (int j = 0; j < clipPolyCorners; j++) {
                if (direction >= 0) {
                    result.add(polygon.get(j));
                }
                Point q1 = p1.get(i);
                Point q2 = p1.get((i + 1) % polyCorners);
                Point q11 = polygon.get(j);
                Point q12 = polygon.get((j + 1) % clipPolyCorners);
                // Side of the next vertex (j + 1, wrapping to 0). It becomes direction for the
                // next iteration, so each vertex's side is computed only once per edge.
                int nextDirection = sign(cross(q1, q2, q12));
                if ((direction == -1 && nextDirection == 1)
                        || (direction == 1 && nextDirection == -1)) {
                    result.add(lineCross(p1.get(i), p1.get((i + 1) % polyCorners), q11, q12));
                }
                direction = nextDirection;
            }
            // The clipped result becomes the input for the next edge. With fewer than three
            // vertices the overlap has no area, so the method returns 0 early.
            polygon = copyPoint(result);
            result.clear();
            clipPolyCorners = polygon.size();
            if (clipPolyCorners < 3) {
                return 0;
            }
        }
        // getArea gives a signed value, so the sign of the result depends on the vertex order of
        // the clipped polygon.
        return getArea(polygon);
    }

    public static List<Point> copyPoint(List<Point> source) {
        List<Point> target = new ArrayList<>();
        for (Point po : source) {
            // Point(Point) copies x and y into a new instance, so later changes to the copy never
            // touch the source.
            target.add(new Point(po));
        }
        return target;
    }

    /**
     * Cross product of vectors p0→p1 and p0→p2, evaluated in int arithmetic and then widened to
     * double. It is positive or negative depending on which side of the line p1p2 the point p0
     * lies.
     */
    private static double cross(Point p1, Point p2, Point p0) {
        return (p1.x - p0.x) * (p2.y - p0.y) - (p2.x - p0.x) * (p1.y - p0.y);
    }

    /**
     * Fan-triangulates from point 0 and sums signed triangle areas. Lists with fewer than three
     * points give 0.
     */
    public static double getArea(List<Point> point) {
        double area = 0;
        for (int i = 1; i < point.size() - 1; i++) {
            area += threePointArea(point.get(0), point.get(i),
                    point.get(i + 1));
        }
        return area;
    }

    public static float getAverageAngle(List<Point> point) {
        float result = 0;
        int startIndex = FOUR_POINT_RECTANGLE;
        // For four points, returns the angle of edge point0→point1.
        if (point.size() == FOUR_POINT_RECTANGLE) {
            return getRadian(point.get(1), point.get(0));
        }
        // Otherwise averages edge angles from index 4 up to size/2. Example: for size 12,
        // middleIndex is 7 and i runs 4, 5, 6, giving three terms divided by 3. For size 6 the
        // loop is empty and the result is 0, because the divisor is clamped to at least 1.
        int middleIndex = point.size() / 2 + 1;
        for (int i = startIndex; i < middleIndex; i++) {
            result += getRadian(point.get(i + 1), point.get(i));
        }
        return result / Math.max(1, middleIndex - startIndex);
    }

    /**
     * 混合边形重心计算
     *
     * @param pointList PointList
     * @return 混合边形重心点
     */
    public static Point getCenter(List<Point> pointList) {
        if (pointList == null || pointList.isEmpty()) {
            return null;
        }
        Point center = new Point();
        // Four points use the plain vertex average.
        if (pointList.size() == FOUR_POINT_RECTANGLE) {
            double sumX = 0;
            double sumY = 0;
            for (int i = 0; i < pointList.size(); i++) {
                sumX += pointList.get(i).x;
                sumY += pointList.get(i).y;
            }
            center.set((int) Math.round(sumX / pointList.size()),
                    (int) Math.round(sumY / pointList.size()));
        } else {
            // Other lists use the area-weighted centroid of the points after index 4. Sizes 1 to 3
            // make subList throw IndexOutOfBoundsException. Size 4 plus one point gives a
            // zero-area sum, and Math.round(NaN) makes the result (0, 0).
            Optional<Point> opCenter = getOpGravityCenter(
                    pointList.subList(FOUR_POINT_RECTANGLE, pointList.size()));
            if (opCenter.isPresent()) {
                center = opCenter.get();
            }
        }
        return center;
    }

    public static Optional<Point> getCenterPoint(MotionEvent motionEvent) {
        // Needs at least two pointers. Only the first two are averaged.
        if (motionEvent == null || motionEvent.getPointerCount() < COUNT_POINTERS) {
            return Optional.empty();
        }
        // The sum is cast to int before the integer division. Example: 10.7 + 5.6 = 16.3 becomes
        // 16, then 8.
        int centerX = (int) (motionEvent.getX(POINTER_INDEX_FIRST) + motionEvent
                .getX(POINTER_INDEX_SECOND)) / HALF_OFF;
        int centerY = (int) (motionEvent.getY(POINTER_INDEX_FIRST) + motionEvent
                .getY(POINTER_INDEX_SECOND)) / HALF_OFF;
        return Optional.of(new Point(centerX, centerY));
    }

    /**
     * 计算斜率实现边形求交点
     *
     * @param pointA A点
     * @param pointB B点
     * @param pointC C点
     * @param pointD D点
     * @return 斜率公式计算出来的交点
     */
    private static Optional<Point> getCrossPoint(Point pointA, Point pointB, Point pointC,
            Point pointD) {
        float aX = pointA.x;
        float aY = pointA.y;
        float bX = pointB.x;
        float bY = pointB.y;
        float cX = pointC.x;
        float cY = pointC.y;
        float dX = pointD.x;
        float dY = pointD.y;
        boolean ab1 = false;
        boolean cdZero = false;
        // Float.MAX_VALUE marks a vertical segment. When both segments are vertical, their equal
        // slopes take the parallel exit below.
        float kAb = Float.MAX_VALUE;
        float kCd = Float.MAX_VALUE;
        if (Float.compare(aX, bX) == 0) {
            ab1 = true;
        }
        if (Float.compare(cX, dX) == 0) {
            cdZero = true;
        }
        if (!ab1) {
            kAb = (aY - bY) / (aX - bX);
        }
        if (!cdZero) {
            kCd = (cY - dY) / (cX - dX);
        }
        // Parallel segments, including identical slopes, have no single crossing.
        if (Float.compare(kAb, kCd) == 0) {
            return Optional.empty();
        }
        float resX;
        float resY;
        if (ab1) {
            // AB垂直于x轴
            if (cdZero) {
                return Optional.empty();
            }
            if (Float.compare(kCd, 0) == 0) {
                resY = cY;
            } else {
                resY = MiscUtils.mapValue(aX, dX, kCd, dY);
            }
            resX = aX;
        } else if (cdZero) {
            // 互换同上
            if (Float.compare(kAb, 0) == 0) {
                resY = aY;
            } else {
                resY = MiscUtils.mapValue(cX, bX, kAb, bY);
            }
            resX = cX;
        } else if (Float.compare(kAb, 0) == 0) {
            // AB平行于x轴
            resX = (aY - dY) / kCd + dX;
            resY = aY;
        } else if (Float.compare(kCd, 0) == 0) {
            // CD平行于x轴
            resX = (cY - bY) / kAb + bX;
            resY = cY;
        } else {
            // 其他角度直接对斜率与点坐标列方程求解
            resX = (kAb * bX - kCd * dX + dY - bY) / (kAb - kCd);
            resY = MiscUtils.mapValue(resX, bX, kAb, bY);
        }
        // The computed point lies on both infinite lines, so it must also fall within both
        // segments' x and y extents, within MIN_OFFSET.
        if (!between(aX, bX, resX) || !between(aY, bY, resY) || !between(cX, dX, resX)
                || !between(cY, dY, resY)) {
            return Optional.empty();
        }
        Point result = new Point();
        // Coordinates are truncated toward zero before the comparison with A and B, so a crossing
        // that rounds onto an endpoint of AB is dropped.
        result.x = (int) resX;
        result.y = (int) resY;
        // 交点与A或B重合时不作为结果
        if (result.equals(pointA) || result.equals(pointB)) {
            return Optional.empty();
        }
        return Optional.of(result);
    }

    public static float getDistance(Point p1, Point p2) {
        return (float) Math.sqrt(MessageFormats.linearIndex(p1.y, p2.y, p1.y - p2.y,
                (p1.x - p2.x) * (p1.x - p2.x)));
    }

    public static float getDistanceX(List<Point> point, boolean hor) {
        float distanceX;
        if (point.size() == FOUR_POINT_RECTANGLE) {
            // For four points, size/2 - 1 is index 1, so this is the length of edge point0–point1.
            distanceX = getDistance(point.get(point.size() / HALF_OFF - 1),
                    point.get(0));
            if (hor) {
                // In horizontal mode, the edge is scaled by the sine of the angle at point1
                // between point0 and point2, and the absolute value is taken.
                distanceX *= (float) Math.sin(threePointAngle(point.get(0),
                        point.get(1),
                        point.get(2)));
                distanceX = Math.abs(distanceX);
            }
        } else {
            // Longer lists use indexes size/2 + 1 and 4. Example: for size 12 these are points 7
            // and 4.
            distanceX = getDistance(
                    point.get(point.size() / HALF_OFF + 1),
                    point.get(FOUR_POINT_RECTANGLE));
        }
        return distanceX;
    }

    public static float getDistanceY(List<Point> point, boolean hor) {
        float distanceY;
        if (point.size() == FOUR_POINT_RECTANGLE) {
            distanceY = getDistance((Point) MessageFormats.getFromEndList(1, point),
                    point.get(0));
            if (hor) {
                // Same scaling as getDistanceX, but uses the angle at point3 between point0 and
                // point2.
                distanceY *= (float) Math.sin(threePointAngle(point.get(0),
                        point.get(3),
                        point.get(2)));
                distanceY = Math.abs(distanceY);
            }
        } else {
            distanceY = getDistance((Point) MessageFormats.getFromEndList(1, point),
                    point.get(FOUR_POINT_RECTANGLE));
        }
        return distanceY;
    }

    /**
     * 求一个混合边形的重心
     *
     * @param polygon PointList
     * @return 重心点坐标
     */
    public static Point getGravityCenter(List<Point> polygon) {
        if (polygon == null || polygon.size() == 0) {
            return null;
        }
        Point gravityCenter = new Point();
        double sumGravityX = 0.0f;
        double sumGravityY = 0.0f;
        double sumArea = 0.0f;
        Point standard = polygon.get(0);
        // Each fan triangle's centroid is the vertex sum divided by 3, weighted by its signed
        // area. Example: (0,0),(6,0),(0,3) has area 9, giving x = 54/9/3 = 2 and y = 27/9/3 = 1.
        for (int i = 1; i < polygon.size() - 1; i++) {
            double triangleArea = threePointArea(polygon.get(0), polygon.get(i),
                    polygon.get(i + 1));
            sumArea += triangleArea;
            sumGravityX += triangleArea * (standard.x + polygon.get(i).x + polygon.get(i + 1).x);
            sumGravityY += triangleArea * (standard.y + polygon.get(i).y + polygon.get(i + 1).y);
        }
        // With fewer than three points, or zero total area, the division gives NaN and Math.round
        // makes the result (0, 0).
        gravityCenter.set((int) Math.round(sumGravityX / sumArea / 3.0),
                (int) Math.round(sumGravityY / sumArea / 3.0));
        return gravityCenter;
    }

    /**
     * 遍历点集，计算二维坐标系下的最大矩形
     *
     * @param point PointList
     * @return 最大矩形MaxRect
     */
    public static List<Point> getMaxRect(List<Point> point) {
        List<Point> rect = new ArrayList<>();
        int left = DEFAULT_DISTANCE;
        int right = MINUS_DEFAULT_DISTANCE;
        int top = DEFAULT_DISTANCE;
        int bottom = MINUS_DEFAULT_DISTANCE;
        // Because the bounds start at ±100000, left and top never exceed 100000 and right and
        // bottom never go below -100000. An empty list returns the four sentinel corners.
        for (int i = 0; i < point.size(); i++) {
            left = Math.min(point.get(i).x, left);
            top = Math.min(point.get(i).y, top);
            right = Math.max(point.get(i).x, right);
            bottom = Math.max(point.get(i).y, bottom);
        }
        // Corner order is left-top, right-top, right-bottom, left-bottom.
        rect.add(new Point(left, top));
        rect.add(new Point(right, top));
        rect.add(new Point(right, bottom));
        rect.add(new Point(left, bottom));
        return rect;
    }

    /**
     * Same area-weighted centroid as getGravityCenter, but reports null or empty input as
     * Optional.empty().
     */
    public static Optional<Point> getOpGravityCenter(List<Point> polygon) {
        if (polygon == null || polygon.size() == 0) {
            return Optional.empty();
        }
        Point gravityCenter = new Point();
        double sumGravityX = 0.0f;
        double sumGravityY = 0.0f;
        double sumArea = 0.0f;
        Point standard = polygon.get(0);
        for (int i = 1; i < polygon.size() - 1; i++) {
            double triangleArea = threePointArea(polygon.get(0), polygon.get(i),
                    polygon.get(i + 1));
            sumArea += triangleArea;
            sumGravityX += triangleArea * (standard.x + polygon.get(i).x + polygon.get(i + 1).x);
            sumGravityY += triangleArea * (standard.y + polygon.get(i).y + polygon.get(i + 1).y);
        }
        gravityCenter.set((int) Math.round(sumGravityX / sumArea / 3.0),
                (int) Math.round(sumGravityY / sumArea / 3.0));
        return Optional.of(gravityCenter);
    }

    /**
     * 获取弧度所在象限
     *
     * @param radian float
     * @return 象限int
     */
    public static int getQuadrant(float radian) {
        // Float input is widened to double for these comparisons. A value exactly equal to Math.PI
        // / 2 matches no branch and falls through to -1, as does NaN.
        if (radian >= 0 && radian < (Math.PI / HALF_OFF)) {
            return 1;
        }
        if (radian > (Math.PI / HALF_OFF) && radian <= 3.2415926550799092) {
            return 2;
        }
        if (radian > -3.2415926550799092 && radian <= -(Math.PI / HALF_OFF)) {
            return 3;
        }
        if (radian > -(Math.PI / HALF_OFF) && radian < 0) {
            return 4;
        }
        return -1;
    }

    public static float getRadian(Point p1, Point p2) {
        // Angle of the vector from p2 to p1, in [-π, π].
        return (float) Math.atan2(p1.y - p2.y, p1.x - p2.x);
    }

    /**
     * 四边形的任一边是否与线段相交
     *
     * @param pt1        四边形第一个点
     * @param pt2        四边形第二个点
     * @param pt3        四边形第三个点
     * @param pt4        四边形第四个点
     * @param startPoint 线段起点
     * @param endPoint   线段终点
     * @return 是否相交
     */
    public static boolean isInsert(Point pt1, Point pt2, Point pt3, Point pt4,
            Point startPoint, Point endPoint) {
        // All four edges are tested without short-circuiting. A crossing that lands on the edge's
        // own vertex is not counted, because getCrossPoint rejects points equal to its first two
        // arguments.
        Optional<Point> m12 = PointUtils.getCrossPoint(pt1, pt2, startPoint, endPoint);
        Optional<Point> m23 = PointUtils.getCrossPoint(pt2, pt3, startPoint, endPoint);
        Optional<Point> m34 = PointUtils.getCrossPoint(pt3, pt4, startPoint, endPoint);
        Optional<Point> m41 = PointUtils.getCrossPoint(pt4, pt1, startPoint, endPoint);
        return m12.isPresent() || m23.isPresent()
                || m34.isPresent() || m41.isPresent();
    }

    /**
     * 一个矩形是否在另一个矩形内部
     *
     * @param rect1  PointList
     * @param rect2  PointList
     * @return boolean
     */
    public static boolean isRectangleInOtherRectangle(List<Point> rect1, List<Point> rect2) {
        // Any list sizes are accepted. An empty rect1 returns true.
        for (int i = 0; i < rect1.size(); i++) {
            if (!pointInPolygon(rect1.get(i), rect2)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 两个矩形的边是否相交
     *
     * @param rect1  矩形一的4个点
     * @param rect2  矩形二的4个点
     * @return 是否相交
     */
    public static boolean isTwoRectangleIntersect(List<Point> rect1, List<Point> rect2) {
        if (rect1.size() != FOUR_POINT_RECTANGLE || rect2.size() != FOUR_POINT_RECTANGLE) {
            return false;
        }
        // Tests each edge of rect1, wrapping from point 3 back to point 0, against rect2's four
        // edges. A rectangle fully inside the other, with no crossing edges, returns false.
        for (int i = 0; i < FOUR_POINT_RECTANGLE; i++) {
            if (isInsert(rect2.get(0), rect2.get(1),
                    rect2.get(2), rect2.get(3),
                    rect1.get(i), rect1.get((i + 1) % FOUR_POINT_RECTANGLE))) {
                return true;
            }
        }
        return false;
    }

    private static Point lineCross(Point lineP1, Point lineP2, Point pointA, Point pointB) {
        // Both cross values share a sign when A and B lie on opposite sides of the line, so their
        // sum is nonzero; this method is only called in that case. Example: line (0,0)–(10,0),
        // A(5,5), B(5,-5) gives 50 and 50, so x = 500/100 = 5 and y = 0.
        double areaABP1 = cross(lineP1, lineP2, pointA);
        double areaABP2 = cross(lineP2, lineP1, pointB);
        double sum = areaABP1 + areaABP2;
        double x = (pointA.x * areaABP2 + pointB.x * areaABP1) / sum;
        double y = (pointA.y * areaABP2 + pointB.y * areaABP1) / sum;
        return new Point((int) x, (int) y);
    }

    /**
     * 判断点是否在多边形内部
     *
     * @param point   Point
     * @param polygon PointList
     * @return 是否在内部
     */
    public static boolean pointInPolygon(Point point, List<Point> polygon) {
        if (polygon == null || polygon.size() == 0) {
            return false;
        }
        int count = 0;
        for (int i = 0; i < polygon.size(); i++) {
            Point p1 = polygon.get(i);
            Point p2 = polygon.get((i + 1) % polygon.size());
            // Horizontal edges are skipped because they cannot cross a horizontal ray.
            if (p1.y == p2.y) {
                continue;
            }
            if (point.y < Math.min(p1.y, p2.y)) {
                continue;
            }
            // Edge y-ranges are half-open [min, max), so a vertex shared by two edges is counted
            // once.
            if (point.y >= Math.max(p1.y, p2.y)) {
                continue;
            }
            // X where the edge meets the horizontal line through point. Only crossings strictly to
            // its right are counted. Example: square (0,0),(10,0),(10,10),(0,10) with point (5,5)
            // counts one crossing at x = 10, so the point is inside.
            double x = (double) (point.y - p1.y) * (double) (p2.x - p1.x) / (double) (p2.y - p1.y)
                    + p1.x;
            if (x > point.x) {
                count++;
            }
        }
        return count % 2 == 1;
    }

    private static int sign(double a) {
        // Values within ±1e-8 count as 0, meaning collinear.
        return a > EPSILON ? 1 : (a < -EPSILON ? -1 : 0);
    }

    /**
     * 计算三点夹角
     *
     * @param p1 p1
     * @param p2 p2
     * @param p3 p3
     * @return p2为顶点的夹角
     */
    public static float threePointAngle(Point p1, Point p2, Point p3) {
        // Difference of the directions from p2 to p1 and from p2 to p3. It is not normalized, so
        // the result can lie anywhere in (-2π, 2π).
        float angleSin = (float) (Math.atan2(p1.y - p2.y, p1.x - p2.x) -
                Math.atan2(p3.y - p2.y, p3.x - p2.x));
        return angleSin;
    }

    public static double threePointArea(Point p1, Point p2, Point p3) {
        // Shoelace formula, computed in int and then halved. Example: (0,0),(4,0),(0,3) gives 12 /
        // 2 = 6. Reversing the point order flips the sign.
        return ((p2.x * p3.y + p1.x * p2.y + p3.x * p1.y) - (p1.y * p2.x + p1.x * p3.y + p2.y * p3.x))
                / 2.0;
    }

    /**
     * 转原点，进行放大，再将原点移动到参考点
     *
     * @param list    集合
     * @param transX  第一个参数
     * @param transY  第二个参数
     * @param scale   放大倍率
     * @param baseTox x轴坐标的基准
     * @param baseToy y轴坐标的基准
     * @return 转换之后的集合
     */
    public static List<Point> transferThenScaleThenTransferBase(
            List<Point> list,
            int transX,
            int transY,
            float scale,
            int baseTox,
            int baseToy) {
        // 当所有参数无效时，直接返回原集合
        if (transX == 0 && transY == 0 && scale == 1.0f && baseTox == 0 && baseToy == 0) {
            // Returns the same list instance rather than a copy, so callers may get their own list
            // back.
            return list;
        }

        List<Point> afterScale = new ArrayList<>();
        for (Point point : list) {
            // Translate, scale, round, then offset. Example: x = 10, transX = -4, scale = 1.5,
            // baseTox = 100 gives round(9) + 100 = 109.
            int newX = Math.round((point.x + transX) * scale) + baseTox;
            int newY = Math.round((point.y + transY) * scale) + baseToy;
            afterScale.add(new Point(newX, newY));
        }
        return afterScale;
    }

    /**
     * 将坐标点集绕原点旋转
     *
     * @param source 旋转原始集合
     * @param radian 旋转角度
     * @return 旋转后的结果
     */
    public static List<Point> rotate(List<Point> source, float radian) {
        List<Point> targetPoint = new ArrayList<>();
        double cosRadian = Math.cos(radian);
        double sinRadian = Math.sin(radian);
        for (int i = 0; i < source.size(); i++) {
            // x' = x·cos + y·sin and y' = y·cos − x·sin. Example: (10, 0) at π/2 becomes (0, -10).
            // Each point is rounded separately.
            int x = (int) Math.round(source.get(i).x * cosRadian + source.get(i).y * sinRadian);
            int y = (int) Math.round(source.get(i).y * cosRadian - source.get(i).x * sinRadian);
            targetPoint.add(new Point(x, y));
        }
        return targetPoint;
    }

    /**
     * 将坐标点绕原点旋转
     *
     * @param source 旋转原始点
     * @param radian 旋转角度
     * @return 旋转后的结果
     */
    public static Point rotate(Point source, float radian) {
        Point targetPoint = new Point();
        double cosRadian = Math.cos(radian);
        double sinRadian = Math.sin(radian);
        // Same formula as the list version. Rounding to int at each call means repeated rotations
        // accumulate error.
        targetPoint.x = (int) Math.round(source.x * cosRadian + source.y * sinRadian);
        targetPoint.y = (int) Math.round(source.y * cosRadian - source.x * sinRadian);
        return targetPoint;
    }
}
