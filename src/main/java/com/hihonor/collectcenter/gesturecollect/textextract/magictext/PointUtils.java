/*
 * Static geometry helpers over android.graphics.Point: signed triangle and polygon areas,
 * centroids, bounding boxes, convex clipping, point-in-polygon, segment crossing, rotation and
 * translate-scale transforms. Several methods treat a list of exactly four points as quadrilateral
 * corners, and for other sizes read the points from index 4 onward. The private cross, sign and
 * lineCross helpers drive convexPolygonIntersectArea. getCrossPoint and between drive isInsert,
 * which isTwoRectangleIntersect builds on. The class holds no state.
 */
package com.hihonor.collectcenter.gesturecollect.textextract.magictext;

import android.graphics.Point;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import unnamed.MessageFormats;
import unnamed.MiscUtils;

/**
 * 基础点计算工具类
 */
public class PointUtils {
    /**
     * Number of touch pointers getCenterPoint needs; an event with fewer gives an empty result.
     */
    private static final int COUNT_POINTERS = 2;

    private static final int POINTER_INDEX_FIRST = 0;

    private static final int POINTER_INDEX_SECOND = 1;

    /**
     * Used as the divisor 2 both for halving values and in the index arithmetic on point lists.
     */
    private static final int HALF_OFF = 2;
    /**
     * Start values for the running min and max in getMaxRect; with an empty list the returned
     * corners keep these values.
     */
    private static final int DEFAULT_DISTANCE = 100000;
    private static final int MINUS_DEFAULT_DISTANCE = -DEFAULT_DISTANCE;
    private static final int DEFAULT_POINT_SIZE = 20;
    private static final int FOUR_POINT_RECTANGLE = 4;
    /**
     * Ray-crossing parity: an odd crossing count means the point is inside.
     */
    private static final int N_CROSS_MODE = 2;

    /**
     * Tolerance below which sign treats a cross product as zero, meaning the point lies on the
     * edge line.
     */
    private static final double EPSILON = 1e-8;
    /**
     * Slack added at both ends of the range in between, so a computed crossing a hair past an
     * endpoint still counts.
     */
    private static final double MIN_OFFSET = 1e-2;

    private PointUtils() {
    }

    /**
     * 获取该点是否在两个点构成的区间之间
     *
     * @param point1 点1
     * @param point2 点2
     * @param x 坐标
     * @return boolean 结果
     */
    private static boolean between(float point1, float point2, float x) {
        // Accepts either endpoint order. For example, between(5, 1, 3) is true through the second
        // test, and between(1, 5, 5.005f) is true through the 0.01 slack.
        if ((x >= point1 - MIN_OFFSET && x <= point2 + MIN_OFFSET)
                || (x <= point1 + MIN_OFFSET && x >= point2 - MIN_OFFSET)) {
            return true;
        }
        return false;
    }

    /**
     * 点击事件转换
     *
     * @param event 点击事件
     * @return Point 输出
     */
    public static Point convertPoint(MotionEvent event) {
        // A null event maps to the origin instead of failing.
        if (event == null) {
            return new Point(0, 0);
        }
        return new Point((int) event.getX(), (int) event.getY());
    }

    /**
     * 两个凸多边形相交面积
     *
     * @param ps1 多边形1（需逆时针排序）
     * @param ps2 多边形2（需逆时针排序）
     * @return 相交面积（集合为空时返回0.0）
     */
    public static double convexPolygonIntersectArea(List<Point> ps1, List<Point> ps2) {
        // Clips a copy of ps2 against each edge of ps1 in turn, keeping the side where cross is
        // zero or positive. Vertex 0 is read before the inner loop, so ps2 must hold at least one
        // point. An empty ps1 skips clipping and returns the area of ps2.
        List<Point> intersectPs = copyPoint(ps2);
        List<Point> workPs = new ArrayList<>();
        int n = ps1.size();
        int m = ps2.size();
        for (int i = 0; i < n; i++) {
            Point ps1I = ps1.get(i);
            Point ps1I1 = ps1.get((i + 1) % n);
            // flag holds the side of the current vertex and is moved to the next vertex's side at
            // the loop bottom, so each vertex is classified once per edge.
            int flag = sign(cross(ps1I, ps1I1, intersectPs.get(0)));
            for (int j = 0; j < m; j++) {
                if (flag >= 0) {
                    workPs.add(intersectPs.get(j));
                }
                Point ps2J = intersectPs.get(j);
                Point ps2J1 = intersectPs.get((j + 1) % m);
                int nextFlag = sign(cross(ps1I, ps1I1, ps2J1));
                // A crossing point is added only when consecutive vertices lie strictly on
                // opposite sides. A vertex exactly on the line has sign 0 and is kept by the flag
                // >= 0 test instead.
                if ((flag == -1 && nextFlag == 1) || (flag == 1 && nextFlag == -1)) {
                    workPs.add(lineCross(ps1.get(i), ps1.get((i + 1) % n), ps2J, ps2J1));
                }
                flag = nextFlag;
            }
            // The clipped polygon becomes the input for the next edge of ps1, so m must track its
            // new size.
            intersectPs = copyPoint(workPs);
            workPs.clear();
            m = intersectPs.size();
            // Fewer than three vertices means the overlap has no area, so clipping stops early.
            if (m < 3) {
                return 0.0;
            }
        }
        return getArea(intersectPs);
    }

    /**
     * 深度赋值点阵
     *
     * @param ps 输入list
     * @return List<Point> 输出结果
     */
    public static List<Point> copyPoint(List<Point> ps) {
        // Each Point is rebuilt, so the caller can change the copy without touching the input.
        List<Point> psCopy = new ArrayList<>();
        for (Point p : ps) {
            psCopy.add(new Point(p));
        }
        return psCopy;
    }

    /**
     * Cross product of p1->p2 and p1->p; it is zero when p lies on the line, and its sign tells
     * the side. For example, p1 (0,0), p2 (10,0), p (5,-2) gives 10*(-2) - 5*0 = -20.
     */
    private static double cross(Point p1, Point p2, Point p) {
        return (p2.x - p1.x) * (p.y - p1.y) - (p.x - p1.x) * (p2.y - p1.y);
    }

    /**
     * 输入：一连串点（派），返回一个多边形面积
     */
    public static double getArea(List<Point> ps) {
        // Sums the signed triangle areas of a fan from ps[0]. For (0,0),(2,0),(2,2),(0,2) the two
        // triangles give 2 + 2 = 4. The sign follows the winding, and fewer than three points give
        // 0.
        double area = 0.0;
        for (int i = 1; i < ps.size() - 1; i++) {
            area += threePointArea(ps.get(0), ps.get(i), ps.get(i + 1));
        }
        return area;
    }

    /**
     * 得到平均角度
     *
     * @param ps 输入list
     * @return float 返回值
     */
    public static float getAverageAngle(List<Point> ps) {
        // With exactly four points, returns the angle of the edge from ps[0] to ps[1]. Other sizes
        // average the angles of successive edges from index 4 up to index size/2+1. For example,
        // size 12 gives 7 and averages edges 4->5, 5->6 and 6->7 over 3. Other sizes up to 7 run
        // no edge and return 0.
        if (ps.size() == FOUR_POINT_RECTANGLE) {
            return getRadian(ps.get(1), ps.get(0));
        }
        int index = ps.size() / HALF_OFF + 1;
        float ret = 0;
        for (int i = FOUR_POINT_RECTANGLE; i < index; i++) {
            ret += getRadian(ps.get(i + 1), ps.get(i));
        }
        return ret / Math.max(index - FOUR_POINT_RECTANGLE, 1);
    }

    /**
     * 输入：一组点阵，输出中心点
     */
    public static Point getCenter(List<Point> ps) {
        if (ps == null || ps.isEmpty()) {
            return null;
        }
        Point point = new Point();
        // Four points give the rounded mean of the corners; for example, (0,0),(4,0),(4,3),(0,3)
        // gives (2,2), since 1.5 rounds up.
        if (ps.size() == FOUR_POINT_RECTANGLE) {
            double sumX = 0.0;
            double sumY = 0.0;
            for (int i = 0; i < ps.size(); i++) {
                sumX += ps.get(i).x;
                sumY += ps.get(i).y;
            }
            point.set((int) Math.round(sumX / ps.size()), (int) Math.round(sumY / ps.size()));
        } else {
            // Other sizes take the area centroid of the points from index 4 on; a list of one to
            // three points makes subList throw.
            Optional<Point> op = getOpGravityCenter(ps.subList(FOUR_POINT_RECTANGLE, ps.size()));
            if (op.isPresent()) {
                point = op.get();
            }
        }
        return point;
    }

    /**
     * 从event拿出两个触点的中心点
     */
    public static Optional<Point> getCenterPoint(MotionEvent event) {
        // Needs at least two pointers, and only the first two are averaged.
        if (event == null || event.getPointerCount() < COUNT_POINTERS) {
            return Optional.empty();
        }
        // The cast applies to the float sum before the integer halving. For example, x values
        // 101.6 and 200.2 sum to 301.8, which is cast to 301 and halved to 150.
        int x = (int) (event.getX(POINTER_INDEX_FIRST) + event.getX(POINTER_INDEX_SECOND))
                / HALF_OFF;
        int y = (int) (event.getY(POINTER_INDEX_FIRST) + event.getY(POINTER_INDEX_SECOND))
                / HALF_OFF;
        return Optional.of(new Point(x, y));
    }

    /**
     * 得到两条直线的交点，有则返回，否则为empty
     *
     * @param start1 直线1起点
     * @param end1 直线1终点
     * @param start2 直线2起点
     * @param end2 直线2终点
     * @return Optional
     */
    private static Optional<Point> getCrossPoint(Point start1, Point end1, Point start2,
            Point end2) {
        float x1 = start1.x;
        float y1 = start1.y;
        float x2 = end1.x;
        float y2 = end1.y;
        float x3 = start2.x;
        float y3 = start2.y;
        float x4 = end2.x;
        float y4 = end2.y;
        // 判断是否垂直
        boolean condition1 = Float.compare(x1, x2) == 0;
        // A vertical segment has no finite slope, so it is marked with Float.MAX_VALUE instead.
        boolean condition2 = Float.compare(x3, x4) == 0;
        float k1 = Float.MAX_VALUE;
        float k2 = Float.MAX_VALUE;
        if (!condition1) {
            k1 = (y1 - y2) / (x1 - x2);
        }
        if (!condition2) {
            k2 = (y3 - y4) / (x3 - x4);
        }
        // Equal slopes mean the segments are parallel or both vertical, so there is no single
        // crossing.
        if (Float.compare(k1, k2) == 0) {
            return Optional.empty();
        }
        float cx;
        float cy;
        // With one segment vertical, cx is fixed at that segment's x and cy comes from the other
        // segment. A horizontal other segment supplies its y directly.
        if (condition1) {
            if (condition2) {
                return Optional.empty();
            }
            cx = x1;
            if (Float.compare(k2, 0) == 0) {
                cy = y3;
            } else {
                cy = MiscUtils.mapValue(x1, x4, k2, y4);
            }
        } else if (condition2) {
            cx = x3;
            if (Float.compare(k1, 0) == 0) {
                cy = y1;
            } else {
                cy = MiscUtils.mapValue(x3, x2, k1, y2);
            }
        } else if (Float.compare(k1, 0) == 0) {
            cx = x4 + (y1 - y4) / k2;
            cy = y1;
        } else if (Float.compare(k2, 0) == 0) {
            cx = x2 + (y3 - y2) / k1;
            cy = y3;
        } else {
            // General case, from equating both line equations. For example, (0,0)-(4,4) with k1 =
            // 1 and (0,4)-(4,0) with k2 = -1 give cx = (4 + 4 + 0 - 4) / 2 = 2.
            cx = (k1 * x2 - k2 * x4 + y4 - y2) / (k1 - k2);
            cy = MiscUtils.mapValue(cx, x2, k1, y2);
        }
        // 判断交点是否在两条直线的x范围（坐标平面上的区域）内
        if (between(x1, x2, cx) && between(y1, y2, cy) && between(x3, x4, cx)
                && between(y3, y4, cy)) {
            Point point = new Point();
            point.x = (int) cx;
            point.y = (int) cy;
            // A crossing that lands on an endpoint of the first segment after truncation to int is
            // not reported, so touching at that segment's corner does not count.
            if (point.equals(start1) || point.equals(end1)) {
                return Optional.empty();
            }
            return Optional.of(point);
        }
        return Optional.empty();
    }

    /**
     * 获取两点的距离
     */
    public static float getDistance(Point pointA, Point pointB) {
        // Differences are squared in int arithmetic before the square root; for example, (0,0) to
        // (3,4) gives 5.
        return (float) Math.sqrt((pointA.x - pointB.x) * (pointA.x - pointB.x)
                + (pointA.y - pointB.y) * (pointA.y - pointB.y));
    }

    /**
     * 输入：一组点阵，输出长宽，可带角度信息（即是否乘以sinθ）
     */
    public static float getDistanceX(List<Point> ps, boolean sin) {
        float distanceX;
        // Four points give the length of edge ps[1]-ps[0], optionally scaled by the sine of the
        // corner angle at ps[1]. Other sizes measure from index 4 to index size/2+1.
        if (ps.size() == FOUR_POINT_RECTANGLE) {
            distanceX = getDistance(ps.get(ps.size() / HALF_OFF - 1), ps.get(0));
            if (sin) {
                distanceX = Math.abs(
                        distanceX * (float) Math.sin(threePointAngle(ps.get(0), ps.get(1),
                                ps.get(2))));
            }
        } else {
            distanceX = getDistance(ps.get(ps.size() / HALF_OFF + 1),
                    ps.get(FOUR_POINT_RECTANGLE));
        }
        return distanceX;
    }

    /**
     * Four points give the distance from the point that MessageFormats.getFromEndList(1, ps)
     * returns to ps[0], optionally scaled by the sine of the angle at ps[3] between ps[0] and
     * ps[2]. Other sizes measure from that same point to ps[4].
     */
    public static float getDistanceY(List<Point> ps, boolean sin) {
        float distanceY;
        if (ps.size() == FOUR_POINT_RECTANGLE) {
            distanceY = getDistance((Point) MessageFormats.getFromEndList(1, ps), ps.get(0));
            if (sin) {
                distanceY = Math.abs(
                        distanceY * (float) Math.sin(threePointAngle(ps.get(0), ps.get(3),
                                ps.get(2))));
            }
        } else {
            distanceY = getDistance((Point) MessageFormats.getFromEndList(1, ps),
                    ps.get(FOUR_POINT_RECTANGLE));
        }
        return distanceY;
    }

    /**
     * 得到重心
     *
     * @param ps 点阵list
     * @return Point Point
     */
    public static Point getGravityCenter(List<Point> ps) {
        if (ps == null || ps.isEmpty()) {
            return null;
        }
        Point point = new Point();
        double area = 0.0;
        double centroidX = 0.0;
        double centroidY = 0.0;
        Point psStart = ps.get(0);
        // Area-weighted centroid of a fan from ps[0]: each triangle adds its vertex sum times its
        // signed area, and the total is divided by the whole area and by 3. For the square
        // (0,0),(2,0),(2,2),(0,2) both triangles have area 2, and the result is (1,1).
        for (int i = 1; i < ps.size() - 1; i++) {
            double tempArea = threePointArea(ps.get(0), ps.get(i), ps.get(i + 1));
            centroidX += (psStart.x + ps.get(i).x + ps.get(i + 1).x) * tempArea;
            centroidY += (psStart.y + ps.get(i).y + ps.get(i + 1).y) * tempArea;
            area += tempArea;
        }
        centroidX = centroidX / area / 3.0;
        centroidY = centroidY / area / 3.0;
        point.set((int) Math.round(centroidX), (int) Math.round(centroidY));
        return point;
    }

    /**
     * 获取点阵边框
     *
     * @param ps 点阵
     * @return list
     */
    public static List<Point> getMaxRect(List<Point> ps) {
        // Axis-aligned bounding box, returned as (minX,minY), (maxX,minY), (maxX,maxY),
        // (minX,maxY).
        int minX = DEFAULT_DISTANCE;
        int minY = DEFAULT_DISTANCE;
        int maxX = MINUS_DEFAULT_DISTANCE;
        int maxY = MINUS_DEFAULT_DISTANCE;
        List<Point> listPoint = new ArrayList<>();
        for (int i = 0; i < ps.size(); i++) {
            minX = Math.min(ps.get(i).x, minX);
            minY = Math.min(ps.get(i).y, minY);
            maxX = Math.max(ps.get(i).x, maxX);
            maxY = Math.max(ps.get(i).y, maxY);
        }
        listPoint.add(new Point(minX, minY));
        listPoint.add(new Point(maxX, minY));
        listPoint.add(new Point(maxX, maxY));
        listPoint.add(new Point(minX, maxY));
        return listPoint;
    }

    /**
     * 输入：一组点阵，输出一个可以表示重心的点
     */
    public static Optional<Point> getOpGravityCenter(List<Point> ps) {
        // Same fan computation as getGravityCenter, but wrapped in Optional; it is empty only for
        // null or empty input.
        if (ps == null || ps.isEmpty()) {
            return Optional.empty();
        }
        Point point = new Point();
        double area = 0.0;
        double centroidX = 0.0;
        double centroidY = 0.0;
        Point psStart = ps.get(0);
        for (int i = 1; i < ps.size() - 1; i++) {
            double tempArea = threePointArea(ps.get(0), ps.get(i), ps.get(i + 1));
            centroidX += (psStart.x + ps.get(i).x + ps.get(i + 1).x) * tempArea;
            centroidY += (psStart.y + ps.get(i).y + ps.get(i + 1).y) * tempArea;
            area += tempArea;
        }
        centroidX = centroidX / area / 3.0;
        centroidY = centroidY / area / 3.0;
        point.set((int) Math.round(centroidX), (int) Math.round(centroidY));
        return Optional.of(point);
    }

    /**
     * 获得象限
     *
     * @param radian 弧度
     * @return int 象限码
     */
    public static int getQuadrant(float radian) {
        // Maps an angle to 1..4 by its sign and by its size relative to ±π/2. Exactly π/2 matches
        // no test and, like any value outside the tested ranges, gives -1.
        if (radian >= 0 && radian < 1.5707963267948966) {
            return 1;
        }
        if (radian > 1.5707963267948966 && radian <= 3.2415926550799092) {
            return 2;
        }
        if (radian > -3.2415926550799092 && radian <= -1.5707963267948966) {
            return 3;
        }
        if (radian > -1.5707963267948966 && radian < 0) {
            return 4;
        }
        return -1;
    }

    /**
     * 获取两点弧度
     *
     * @param start 第一个点
     * @param end 第二个点
     * @return float 返回弧度
     */
    public static float getRadian(Point start, Point end) {
        // Angle of the vector from end to start, from atan2; for example, start (0,1) and end
        // (0,0) give π/2.
        return (float) Math.atan2(start.y - end.y, start.x - end.x);
    }

    /**
     * 得到两条直线是否相交,规定一条边上的从起点到终点形成区间，相交含交点在非端点位置。
     *
     * @param p0 点
     * @param p1 点
     * @param p2 点
     * @param p3 点
     * @param start 起点
     * @param end 终点
     * @return boolean
     */
    public static boolean isInsert(Point p0, Point p1, Point p2, Point p3, Point start, Point end) {
        // Tests segment start-end against the edges p0-p1, p1-p2, p2-p3 and p3-p0, and is true if
        // any of them yields a crossing from getCrossPoint.
        Optional<Point> pc1 = getCrossPoint(p0, p1, start, end);
        Optional<Point> pc2 = getCrossPoint(p1, p2, start, end);
        Optional<Point> pc3 = getCrossPoint(p2, p3, start, end);
        Optional<Point> pc4 = getCrossPoint(p3, p0, start, end);
        return pc1.isPresent() || pc2.isPresent() || pc3.isPresent() || pc4.isPresent();
    }

    /**
     * 判断第一个矩形的所有点是否都在第二个矩形内
     *
     * @param rp1 第一个矩形
     * @param rp2 第二个矩形
     * @return 判定结果
     *
     */
    public static boolean isRectangleInOtherRectangle(List<Point> rp1, List<Point> rp2) {
        // Every point of rp1 must pass pointInPolygon against rp2; an empty rp1 returns true.
        for (int i = 0; i < rp1.size(); ++i) {
            Point point = rp1.get(i);
            boolean isRes = pointInPolygon(point, rp2);
            if (!isRes) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断两个点阵是否有相交
     *
     * @param ps 第一个点阵，须为四点矩形
     * @param pt 第二个点阵，须为四点矩形
     * @return boolean 是否重叠
     */
    public static boolean isTwoRectangleIntersect(List<Point> ps, List<Point> pt) {
        // Only edge crossings are checked, each edge of ps against the four edges of pt. Lists
        // whose size is not four return false. A rectangle lying wholly inside the other has no
        // crossing and also returns false.
        if (ps.size() == FOUR_POINT_RECTANGLE && pt.size() == FOUR_POINT_RECTANGLE) {
            for (int i = 0; i < FOUR_POINT_RECTANGLE; ++i) {
                if (isInsert(pt.get(0), pt.get(1), pt.get(2), pt.get(3), ps.get(i),
                        ps.get((i + 1) % FOUR_POINT_RECTANGLE))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 求直线p1p2与线段p firstPoint的交点
     *
     * @param p1 直线p1
     * @param p2 直线p2
     * @param p 点
     * @param firstPoint 点
     * @return Point 交点
     */
    private static Point lineCross(Point p1, Point p2, Point p, Point firstPoint) {
        // Weights the segment ends by their cross products with the line. For example, line
        // (0,0)-(10,0) and segment (5,-2)-(5,4) give lambda1 = -20, lambda2 = -40 and sum -60, so
        // the point is ((5*-40 + 5*-20)/-60, (-2*-40 + 4*-20)/-60) = (5,0). The caller uses it
        // only when the ends lie on opposite sides, so sum is nonzero.
        double lambda1 = cross(p1, p2, p);
        double lambda2 = cross(p2, p1, firstPoint);
        double sum = lambda1 + lambda2;
        return new Point((int) ((p.x * lambda2 + firstPoint.x * lambda1) / sum),
                (int) ((p.y * lambda2 + firstPoint.y * lambda1) / sum));
    }

    /**
     * 给出一个点，又给出一个点阵，求点是否在点阵围成的多边形范围内。
     *
     * @param point 输入点
     * @param pointList 输入点围成的多边形阵列
     * @return boolean 是否在内部
     *
     */
    public static boolean pointInPolygon(Point point, List<Point> pointList) {
        if (pointList == null || pointList.size() == 0) {
            return false;
        }
        // Casts a ray toward +x and counts edge crossings. Horizontal edges are skipped, and each
        // edge covers y in [min, max), so a shared vertex is counted once. For example, square
        // (0,0),(10,0),(10,10),(0,10) and point (5,5): only the right edge crosses, at x = 10 > 5,
        // so the count is 1 and the point is inside.
        int intersectCount = 0;
        int size = pointList.size();
        for (int i = 0; i < size; i++) {
            Point startPoint = pointList.get(i);
            Point endPoint = pointList.get((i + 1) % size);
            if (startPoint.y == endPoint.y) {
                continue;
            }
            if (point.y < Math.min(startPoint.y, endPoint.y)) {
                continue;
            }
            if (point.y >= Math.max(startPoint.y, endPoint.y)) {
                continue;
            }
            double xIntersect = (double) (point.y - startPoint.y) * (double) (endPoint.x
                    - startPoint.x) / (double) (endPoint.y - startPoint.y) + startPoint.x;
            if (xIntersect > point.x) {
                intersectCount++;
            }
        }
        return intersectCount % N_CROSS_MODE == 1;
    }

    /**
     * Three-way sign with the EPSILON tolerance, used to classify cross products in the clipping
     * loop.
     */
    private static int sign(double data) {
        if (data > EPSILON) {
            return 1;
        }
        if (data < -EPSILON) {
            return -1;
        }
        return 0;
    }

    /**
     * 得到三个点相夹的弧度：middle指向start的向量与middle指向end的向量的弧度差。
     *
     * @param start 开始点
     * @param middle 中值点
     * @param end 结束点
     * @return float float
     */
    public static float threePointAngle(Point start, Point middle, Point end) {
        // Plain difference of two atan2 values, not normalized, so the result can fall anywhere
        // between -2π and 2π.
        return (float) (Math.atan2(start.y - middle.y, start.x - middle.x)
                - Math.atan2(end.y - middle.y, end.x - middle.x));
    }

    /**
     * 定向面积（注意顺序,typically值是按顺时针或者逆时针给定的）
     */
    public static double threePointArea(Point p0, Point p1, Point p2) {
        // Half the cross product of p0->p1 and p0->p2, so the sign follows the winding. For
        // example, (0,0),(2,0),(2,2) gives (2*2)/2 = 2, and swapping the last two points gives -2.
        return (p1.x * p2.y + p0.x * p1.y + p0.y * p2.x - p0.y * p1.x - p0.x * p2.y - p1.y * p2.x)
                / (double) HALF_OFF;
    }

    /**
     * 变换后再放缩，然后再变换。
     *
     * @param ps 要变换得点阵
     * @param transX 变换值
     * @param transY 变换值
     * @param scale 系数
     * @param baseTransX 基础X交换
     * @param baseTransY 基础Y交换
     * @return result
     */
    public static List<Point> transferThenScaleThenTransferBase(List<Point> ps, int transX,
            int transY, float scale, int baseTransX, int baseTransY) {
        // With no translation and a scale of exactly 1, the input list itself is returned, not a
        // copy.
        if (transX == 0 && transY == 0 && scale == 1.0 && baseTransX == 0 && baseTransY == 0) {
            return ps;
        }
        List<Point> retPs = new ArrayList<>();
        for (Point p : ps) {
            // Adds trans, multiplies by scale, rounds, then adds base. For example, (10,20) with
            // trans (5,0), scale 2 and base (1,1) becomes (31,41).
            int nX = Math.round((p.x + transX) * scale) + baseTransX;
            int nY = Math.round((p.y + transY) * scale) + baseTransY;
            retPs.add(new Point(nX, nY));
        }
        return retPs;
    }

    /**
     * 以原点(0,0)为中心按弧度theta旋转点
     */
    public static Point rotate(Point point, float theta) {
        Point newPoint = new Point();
        // x' = x cos θ + y sin θ and y' = y cos θ − x sin θ, each rounded; for example, (1,0) with
        // θ = π/2 becomes (0,-1).
        newPoint.x = (int) Math.round(point.x * Math.cos(theta) + point.y * Math.sin(theta));
        newPoint.y = (int) Math.round(point.y * Math.cos(theta) - point.x * Math.sin(theta));
        return newPoint;
    }

    /**
     * Applies the single-point formula to each point and returns a new list, leaving the input
     * unchanged.
     */
    public static List<Point> rotate(List<Point> ps, float theta) {
        List<Point> retList = new ArrayList<>();
        for (int i = 0; i < ps.size(); ++i) {
            int x = (int) Math.round(ps.get(i).x * Math.cos(theta) + ps.get(i).y * Math.sin(theta));
            int y = (int) Math.round(ps.get(i).y * Math.cos(theta) - ps.get(i).x * Math.sin(theta));
            retList.add(new Point(x, y));
        }
        return retList;
    }
}
