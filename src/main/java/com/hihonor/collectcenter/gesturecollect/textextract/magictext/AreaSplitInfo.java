/*
 * Splits an area into rectangular blocks, given a list of four-corner boxes, by working on a grid
 * ten times coarser than the input. getAreaSplitInfo runs the steps in order. The boxes are scaled
 * down and rasterised into a 0/1 grid, and empty runs in the columns at each box's left edge
 * become candidate vertical lines. Neighbouring candidates are then compared, merged and filtered
 * by length. Line endpoints, plus their horizontal projections onto nearby lines, become nodes
 * that UpgradedPoint links to their row and column neighbours, and a clockwise walk from each node
 * traces closed cells that become bounding rectangles, ordered and scaled back up. The input and
 * the result are kept in fields for the getters, so each call to getAreaSplitInfo replaces the
 * previous result.
 */
package com.hihonor.collectcenter.gesturecollect.textextract.magictext;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * get area split info
 */
public class AreaSplitInfo {
    /**
     * Filled-cell sum a block's bounding box must reach in isNeedFilterBlankBlock; a sum below 5
     * marks the block as blank.
     */
    private static final int BLANK_BLOCK_THRESHOLD = 5;

    /**
     * Filled-cell sum between two overlapping vertical lines at which isIntersectWithBlock treats
     * them as separated, so they are not compared.
     */
    private static final int THRESHOLD = 5;

    // value of scale
    private static final double SCALE = 10;

    // threshold of length
    private static final double LEN_THRESHOLD = 0.5;

    // number 0
    private static final int ZERO = 0;

    // number 1
    private static final int ONE = 1;

    // number 2
    private static final int TWO = 2;

    // number 3
    private static final int THREE = 3;

    // length of points
    private static final int POINTS_LEN = 4;

    // relation of points
    private static final int POINT_THRESHOLD = 2;

    // right direction
    private static final String RIGHT = "right";

    private static final String TAG = "AreaSplitInfo";

    // max length of input line
    private long mMaxLen = 0;

    // points of split area
    private List<List<Point>> mAreaSplitPoints = new ArrayList<>();

    // original input points
    private List<List<Point>> mOriginPoints;

    /**
     * upgraded point
     */
    public class UpgradedPoint {
        /**
         * Direction names matched by direction and turnNext; RIGHT has the same value as the outer
         * RIGHT that getAllGeneratedBlock passes in.
         */
        private static final String LEFT = "left";

        private static final String DOWN = "down";

        private static final String UP = "up";

        private static final String RIGHT = "right";

        private Point coordinate;

        /**
         * Neighbour links, set by gethorizontalSortPoints to the next node on the same row (left,
         * right) or column (up, down); null means the walk cannot move that way.
         */
        private UpgradedPoint left;

        private UpgradedPoint up;

        private UpgradedPoint right;

        private UpgradedPoint down;

        /**
         * constructor
         *
         * @param point point
         */
        public UpgradedPoint(Point point) {
            this.coordinate = point;
        }

        /**
         * get direction
         *
         * @param direction direction
         * @return UpgradedPoint
         */
        public UpgradedPoint direction(String direction) {
            // An unknown name or an unlinked side yields null, which the block walk treats as a
            // dead end.
            switch (direction) {
                case RIGHT:
                    return right;
                case UP:
                    return up;
                case LEFT:
                    return left;
                case DOWN:
                    return down;
                default:
                    return null;
            }
        }

        /**
         * get direction
         *
         * @param direction direction
         * @return List<String>
         */
        public List<String> turnNext(String direction) {
            // Lists the directions to try after moving in the given one: the clockwise turn first
            // (right then down, down then left, left then up, up then right) and going straight
            // second. With y growing downward this keeps the walk in getAllGeneratedBlock on the
            // smallest closed cell.
            switch (direction) {
                case RIGHT:
                    return new ArrayList<>(Arrays.asList(DOWN, RIGHT));
                case DOWN:
                    return new ArrayList<>(Arrays.asList(LEFT, DOWN));
                case LEFT:
                    return new ArrayList<>(Arrays.asList(UP, LEFT));
                case UP:
                    return new ArrayList<>(Arrays.asList(RIGHT, UP));
                default:
                    return new ArrayList<>();
            }
        }

        /**
         * get coordinate
         *
         * @return Point
         */
        public Point getCoordinate() {
            return coordinate;
        }

        /**
         * get up
         *
         * @return UpgradedPoint
         */
        public UpgradedPoint getUp() {
            return up;
        }

        /**
         * get left
         *
         * @return UpgradedPoint
         */
        public UpgradedPoint getLeft() {
            return left;
        }

        /**
         * get right
         *
         * @return UpgradedPoint
         */
        public UpgradedPoint getRight() {
            return right;
        }

        /**
         * get down
         *
         * @return UpgradedPoint
         */
        public UpgradedPoint getDown() {
            return down;
        }

        /**
         * set coordinate
         *
         * @param coordinate coordinate
         */
        public void setCoordinate(Point coordinate) {
            this.coordinate = coordinate;
        }

        /**
         * set left
         *
         * @param left left
         */
        public void setLeft(UpgradedPoint left) {
            this.left = left;
        }

        /**
         * set up
         *
         * @param up up
         */
        public void setUp(UpgradedPoint up) {
            this.up = up;
        }

        /**
         * set right
         *
         * @param right right
         */
        public void setRight(UpgradedPoint right) {
            this.right = right;
        }

        /**
         * set down
         *
         * @param down down
         */
        public void setDown(UpgradedPoint down) {
            this.down = down;
        }
    }

    /**
     * True for a null grid, a grid with no rows or a single empty row; callers use it to stop
     * before reading rect[0].
     */
    private boolean isArrayIsNull(int[][] nums) {
        return nums == null || nums.length == 0 || (nums.length == 1
            && nums[0].length == 0);
    }

    /**
     * Collects each line whose y range strictly contains y, keyed by its index in lines, with the
     * value line x minus x (positive when the line lies to the right). The entries are
     * re-collected into a LinkedHashMap ordered by absolute offset, nearest first. Example: x=5
     * with lines at x=9 and x=2 gives offsets 4 and -3, ordered -3 then 4.
     */
    private Map<Integer, Integer> getSortCover(int x, int y, List<List<Point>> lines) {
        Map<Integer, Integer> findMap = new HashMap<>();
        for (int index = 0; index < lines.size(); index++) {
            Point p1 = lines.get(index).get(0);
            Point p2 = lines.get(index).get(1);
            if (y > p1.y && y < p2.y) {
                findMap.put(index, p1.x - x);
            }
        }

        Map<Integer, Integer> res = findMap.entrySet().stream()
            .sorted(AreaSplitInfo::compareByAbsValue)
            .collect(Collectors.toMap(Map.Entry::getKey,
                Map.Entry::getValue,
                (oldValue, newValue) -> newValue, LinkedHashMap::new));
        return res;
    }

    /**
     * Tests whether point lies strictly inside the quadrilateral p1-p2-p3-p4 taken in that order
     * around its edge. All four edge cross products must share one sign, so either winding is
     * accepted, and a point on an edge (a zero product) is rejected.
     */
    private boolean isPointInRect(Point point, Point p1, Point p2, Point p3, Point p4) {
        // input point
        int x = point.x;
        int y = point.y;

        // four points of rectangle
        int x1 = p1.x, y1 = p1.y;
        int x2 = p2.x, y2 = p2.y;
        int x3 = p3.x, y3 = p3.y;
        int x4 = p4.x, y4 = p4.y;

        // cross product of each vector
        int cross1 = (x2 - x1) * (y - y1) - (y2 - y1) * (x - x1);
        int cross2 = (x3 - x2) * (y - y2) - (y3 - y2) * (x - x2);
        int cross3 = (x4 - x3) * (y - y3) - (y4 - y3) * (x - x3);
        int cross4 = (x1 - x4) * (y - y4) - (y1 - y4) * (x - x4);

        boolean isPointInRect = (cross1 > 0 && cross2 > 0 && cross3 > 0 && cross4 > 0)
            || (cross1 < 0 && cross2 < 0 && cross3 < 0 && cross4 < 0);
        return isPointInRect;
    }

    /**
     * 1. draw rectangles inside the area split print the value at individual coordinates of rectangular
     * area
     *
     * @param len                    len
     * @param width                  width
     * @param allNoRepeatRemovePoint allNoRepeatRemovePoint
     * @return int[][]
     */
    public int[][] drawRect(int len, int width, List<List<Point>> allNoRepeatRemovePoint) {
        // 绘制成矩形
        int[][] raw = new int[width][len];
        // Corners are read as top-left, top-right, bottom-right, bottom-left and handed to
        // isPointInRect in edge order. raw is indexed [y][x], and only cells strictly inside a box
        // become 1, so its outline stays 0. Example: a box from (0,0) to (4,2) fills only x 1 to 3
        // on row 1.
        for (List<Point> currList : allNoRepeatRemovePoint) {
            Point topLeft = currList.get(0);
            Point bottomLeft = currList.get(3);
            Point bottomRight = currList.get(2);
            Point topRight = currList.get(1);
            // 矩形的边界坐标
            int maxX = currList.stream().mapToInt(point -> point.x).filter(num -> num >= 0)
                .max().orElse(ZERO);
            int maxY = currList.stream().mapToInt(point -> point.y).filter(num -> num >= 0)
                .max().orElse(ZERO);
            int minX = currList.stream().mapToInt(point -> point.x).filter(num -> num >= 0)
                .min().orElse(ZERO);
            int minY = currList.stream().mapToInt(point -> point.y).filter(num -> num >= 0)
                .min().orElse(ZERO);
            // Scans the bounding box inclusively; the min and max ignore negative coordinates, and
            // every visited cell must lie inside raw.
            for (int j = minX; j < maxX + 1; j++) {
                for (int k = minY; k < maxY + 1; k++) {
                    Point p = new Point(j, k);
                    if (isPointInRect(p, topLeft, bottomLeft, bottomRight, topRight)) {
                        raw[k][j] = 1;
                    }
                }
            }
        }
        return raw;
    }

    /**
     * get sort  points of horizontal
     *
     * @param pointList    pointList
     * @param originPoints originPoints
     * @return List<Point>
     */
    private List<UpgradedPoint> gethorizontalSortPoints(List<Point> pointList, List<List<Point>> originPoints) {
        // 将点改造成new point
        List<UpgradedPoint> upgradedPointList = pointList.stream()
            .map(UpgradedPoint::new)
            .collect(Collectors.toList());
        // sortListByX is in row order (y, then x) and sortListByY in column order (x, then y).
        // Both hold the same node objects, so links set through one list are seen through the
        // other.
        List<UpgradedPoint> sortListByX = verticalSort(upgradedPointList);
        List<UpgradedPoint> sortListByY = horizontalSort(upgradedPointList);
        int index = 0;

        // find points with same y
        for (index = 0; index < sortListByX.size(); index++) {
            UpgradedPoint currPointUpgrade = sortListByX.get(index);
            // Consecutive nodes in row order with equal y are linked as right and left neighbours;
            // equal y alone decides the link.
            if (index + 1 < sortListByX.size()
                && (sortListByX.get(index + 1).getCoordinate().y == currPointUpgrade.getCoordinate().y)) {
                UpgradedPoint temp = sortListByX.get(index + 1);
                currPointUpgrade.setRight(temp);
                temp.setLeft(currPointUpgrade);
            }
        }

        // Gaps between consecutive vertical lines that share an x, as [end y of the upper, start y
        // of the lower] pairs.
        Map<Integer, Set<List<Integer>>> findPoints = findPointsWithSameY(originPoints);

        // find points with same x
        for (index = 0; index < sortListByY.size(); index++) {
            UpgradedPoint currPointUpgrade = sortListByY.get(index);
            // A node and its column successor that span such a gap stay unlinked, so the walk
            // cannot cross the space between two lines. Example: lines (4,0)-(4,10) and
            // (4,15)-(4,30) give gap [10,15], so (4,10) and (4,15) get no up/down link.
            if (findPoints.get(currPointUpgrade.getCoordinate().x) != null
                && findPoints.get(currPointUpgrade.getCoordinate().x)
                .contains(Arrays.asList(currPointUpgrade.getCoordinate().y, sortListByY.get(index + 1)
                    .getCoordinate().y))) {
                continue;
            }
            // Otherwise the next node in column order with the same x becomes this node's down
            // neighbour.
            if (index + 1 < sortListByY.size()
                && (sortListByY.get(index + 1).getCoordinate().x == currPointUpgrade.getCoordinate().x)) {
                UpgradedPoint temp = sortListByY.get(index + 1);
                currPointUpgrade.setDown(temp);
                temp.setUp(currPointUpgrade);
            }
        }
        // Nodes come back in column order, which fixes the order of walk start points and so of
        // the traced blocks.
        return sortListByY;
    }

    /**
     * Sorts lines by start x, then start y, so each x group is in top-to-bottom order. For each
     * group with two or more lines, records the end y of one line and the start y of the next for
     * every consecutive pair. Groups with a single line get no entry.
     */
    private Map<Integer, Set<List<Integer>>> findPointsWithSameY(List<List<Point>> originPoints) {
        List<List<Point>> originPointsCopy = originPoints.stream()
            .sorted(Comparator.comparingInt((List<Point> item) -> item.get(ZERO).x)
                .thenComparingInt(item -> item.get(ZERO).y))
            .collect(Collectors.toList());

        Map<Integer, List<List<Point>>> groupMap = new HashMap<>();

        for (List<Point> point : originPointsCopy) {
            int key = point.get(0).x;
            if (groupMap.containsKey(key)) {
                groupMap.get(key).add(point);
            } else {
                List<List<Point>> tempList = new ArrayList<>(
                    Arrays.asList(point));
                groupMap.put(key, tempList);
            }
        }

        Map<Integer, Set<List<Integer>>> allComparePoints = new HashMap<>();
        for (Map.Entry<Integer, List<List<Point>>> pointEnt : groupMap.entrySet()) {
            // 下面部分求相同x坐标下点的关系
            List<List<Point>> currXLines = pointEnt.getValue();
            if (currXLines.size() <= ONE) {
                continue;
            }
            Set<List<Integer>> posRelation = new HashSet<>();
            for (int i = 0; i < currXLines.size() - 1; i++) {
                List<Integer> temp = new ArrayList<>();
                temp.add(currXLines.get(i).get(1).y);
                temp.add(currXLines.get(i + 1).get(0).y);
                posRelation.add(temp);
            }
            allComparePoints.put(pointEnt.getKey(), posRelation);
        }
        return allComparePoints;
    }

    /**
     * Row order: by y, ties broken by x.
     */
    private List<UpgradedPoint> verticalSort(List<UpgradedPoint> upgradedPointList) {
        return upgradedPointList.stream()
            .sorted(Comparator.comparingInt((UpgradedPoint item) -> item.getCoordinate().y)
                .thenComparingInt(item -> item.getCoordinate().x))
            .collect(Collectors.toList());
    }

    /**
     * Column order: by x, ties broken by y.
     */
    private List<UpgradedPoint> horizontalSort(List<UpgradedPoint> upgradedPointList) {
        return upgradedPointList.stream()
            .sorted(Comparator.comparingInt((UpgradedPoint item) -> item.getCoordinate().x)
                .thenComparingInt(item -> item.getCoordinate().y))
            .collect(Collectors.toList());
    }

    /**
     * Returns the truncated square root of |dx² - dy²|. For the same-x lines built here dx is 0,
     * so the result is the y span: (3,2)-(3,7) gives 5.
     */
    private long getLengthOfLine(Point pOne, Point pTwo) {
        return (long) Math.sqrt(
            Math.abs((pOne.x - pTwo.x) * (pOne.x - pTwo.x) - (pOne.y - pTwo.y) * (pOne.y - pTwo.y)));
    }

    /**
     * Returns the sorted distinct left x of each box, the smaller of its top-left and bottom-left
     * x; getAllVerticalLines scans only these columns.
     */
    private List<Integer> findAllX(List<List<Point>> originPoints) {
        if (originPoints.isEmpty()) {
            return new ArrayList();
        }
        Map<Integer, List<List<Integer>>> rtnMap = new HashMap<>();
        Set<Integer> allXSet = originPoints.stream().map(point -> Math.min(point.get(0).x, point.get(3).x))
            .collect(Collectors.toSet());
        List<Integer> allX = new ArrayList<>(allXSet);
        Collections.sort(allX);
        return allX;
    }

    /**
     * 3.1 Get both forward and backward vertical coordinates. Find all generated, line blocks
     *
     * @param allPoints             allPoints
     * @param allXGeneratedVertical allXGeneratedVertical
     * @param rect                  rect
     */
    public List<List<Point>> getAllGeneratedBlock(List<Point> allPoints,
        List<List<Point>> allXGeneratedVertical,
        int[][] rect) {
        List<List<Point>> blockSet = new ArrayList<>();
        if (allPoints.isEmpty()) {
            return blockSet;
        }
        // The second argument is the final vertical line list, used here only for its same-x gaps.
        List<UpgradedPoint> horizontalSortedPointList = gethorizontalSortPoints(allPoints, allXGeneratedVertical);
        // From every node the walk first steps right, then at each node prefers the clockwise turn
        // over going straight (see turnNext). Reaching the start coordinate again closes a block
        // made of the visited coordinates. A node with no onward link abandons the walk, and a
        // start node with no right neighbour yields nothing.
        for (UpgradedPoint beginPoint : horizontalSortedPointList) {
            List<Point> everyBlock = new ArrayList<>();
            everyBlock.add(beginPoint.getCoordinate());
            UpgradedPoint currPointUpgrade = beginPoint.direction(RIGHT);
            String currentDirection = RIGHT;
            while (true) {
                if (currPointUpgrade == null) {
                    break;
                }
                if (currPointUpgrade.getCoordinate().equals(beginPoint.getCoordinate())) {
                    blockSet.add(everyBlock);
                    break;
                }
                everyBlock.add(currPointUpgrade.getCoordinate());
                List<String> transList = currPointUpgrade.turnNext(currentDirection);
                boolean findNextPoint = false;
                for (String nextDirection : transList) {
                    if (currPointUpgrade.direction(nextDirection) == null) {
                        continue;
                    }
                    UpgradedPoint nextPoint = currPointUpgrade.direction(nextDirection);
                    currentDirection = nextDirection;
                    currPointUpgrade = nextPoint;
                    findNextPoint = true;
                    break;
                }
                if (!findNextPoint) {
                    break;
                }
            }
        }

        // 将每个block转换为外接矩形
        List<List<Point>> filteredLines = filterPoints(blockSet, rect);
        // Each traced block becomes its bounding rectangle, identical rectangles collapse, and
        // sortBlocks sets the output order.
        return sortBlocks(filteredLines);
    }

    /**
     * Replaces each block by its bounding rectangle in the order top-left, top-right,
     * bottom-right, bottom-left, using only non-negative coordinates. The LinkedHashSet drops
     * repeated rectangles and keeps first-seen order; rect only triggers the empty return when the
     * grid is missing.
     */
    private List<List<Point>> filterPoints(List<List<Point>> blockSet, int[][] rect) {
        Set<List<Point>> rtnSet = new LinkedHashSet<>();
        if (blockSet.isEmpty() || isArrayIsNull(rect)) {
            return new ArrayList<>(rtnSet);
        }
        int rectHeight = rect.length;
        int rectWidth = rect[0].length;
        for (List<Point> eachBlock : blockSet) {
            int maxX = eachBlock.stream().mapToInt(point -> point.x).filter(num -> num >= 0).max()
                .orElse(ZERO);
            int minX = eachBlock.stream().mapToInt(point -> point.x).filter(num -> num >= 0).min()
                .orElse(ZERO);
            int maxY = eachBlock.stream().mapToInt(point -> point.y).filter(num -> num >= 0).max()
                .orElse(ZERO);
            int minY = eachBlock.stream().mapToInt(point -> point.y).filter(num -> num >= 0).min()
                .orElse(ZERO);
            List<Point> rectangularBlock = new ArrayList<>();
            rectangularBlock.add(new Point(minX, minY));
            rectangularBlock.add(new Point(maxX, minY));
            rectangularBlock.add(new Point(maxX, maxY));
            rectangularBlock.add(new Point(minX, maxY));
            rtnSet.add(rectangularBlock);
        }
        return new ArrayList<>(rtnSet);
    }

    /**
     * True when the y ranges of two lines overlap: either end of currLine lies strictly inside
     * nextLine, or one range contains the other. Ranges that only touch, such as [2,5] and [5,8],
     * do not count; [2,5] and [4,8] do, since 5 lies between 4 and 8.
     */
    private boolean isIntersect(List<Point> currLine, List<Point> nextLine) {
        int sy = currLine.get(0).y;
        int ey = currLine.get(1).y;
        int sy1 = nextLine.get(0).y;
        int ey1 = nextLine.get(1).y;
        boolean iy1 = sy < ey1 && sy > sy1;
        boolean iy2 = ey < ey1 && ey > sy1;
        boolean iy3 = sy >= sy1 && ey <= ey1;
        boolean iy4 = sy <= sy1 && ey >= ey1;
        return iy1 || iy2 || iy3 || iy4;
    }

    /**
     * Sorts lines by x and walks neighbouring pairs. Two lines at most one column apart whose y
     * ranges overlap become one line at the first line's x, running from the smaller start to the
     * larger end, and the partner is skipped. A merged line is not compared again. Example:
     * (4,2)-(4,6) and (5,5)-(5,9) become (4,2)-(4,9).
     */
    private List<List<Point>> mergeLinesIfRequired(List<List<Point>> lines) {
        if (lines.isEmpty()) {
            return lines;
        }
        List<List<Point>> sortedLines = lines
            .stream()
            .sorted(Comparator.comparingInt((List<Point> item) -> item.get(ZERO).x))
            .collect(Collectors.toList());
        List<List<Point>> mergedLine = new ArrayList<>();
        for (int i = 0; i < sortedLines.size(); i++) {
            // The last line has no partner and is kept as is; if a merge consumed it, the loop
            // ends before reaching it.
            if (i == sortedLines.size() - 1) {
                List<Point> last = sortedLines.get(i);
                mergedLine.add(last);
                break;
            }
            List<Point> currLine = sortedLines.get(i);
            List<Point> nextLine = sortedLines.get(i + 1);
            int currX = currLine.get(0).x;
            int nextX = nextLine.get(0).x;
            // 如果有竖线向左或向右偏移了1个像素，将这两根线合并
            if (Math.abs(currX - nextX) <= 1 && isIntersect(currLine, nextLine)) {
                int commonX = currX;
                int s = Math.min(currLine.get(0).y, nextLine.get(0).y);
                int e = Math.max(currLine.get(1).y, nextLine.get(1).y);
                List<Point> commonLine = new ArrayList<>();
                commonLine.add(new Point(commonX, s));
                commonLine.add(new Point(commonX, e));
                mergedLine.add(commonLine);
                i++;
            } else {
                mergedLine.add(currLine);
            }
        }
        return mergedLine;
    }

    /**
     * 2. Get keys which are x coordinate, vertical line of rectangular box value:coordinate of
     * starting and end points
     *
     * @param rect     rect
     * @param allXList allXList
     * @return Map<Integer, List < List < Point>>>
     */
    public Map<Integer, List<List<Point>>> getAllVerticalLines(int[][] rect,
        List<Integer> allXList) {
        Map<Integer, List<List<Point>>> allXGeneratedVertical = new HashMap<>();
        if (isArrayIsNull(rect)) {
            return allXGeneratedVertical;
        }
        if (allXList.isEmpty()) {
            return allXGeneratedVertical;
        }
        // Scans column x top to bottom and records each run of 0 cells as a line from its first
        // empty row to the filled row that ends it, or to the last row. Example: column values
        // 1,0,0,1,0 give one line (x,1)-(x,3); a run that starts on the last row is not recorded.
        // Every x gets a key, even with no lines.
        for (int x : allXList) {
            int end = rect.length;
            List<List<Point>> verticalLines = new ArrayList<>();
            // 获得每列中的竖线
            for (int i = 0; i < end; i++) {
                // 跳过已填充的点
                while (true) {
                    // Skips filled cells; stopping on the last row leaves no room for a line.
                    if (rect[i][x] == ONE) {
                        if (i == end - 1) {
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }

                if (i == end - 1) {
                    break;
                }
                // 竖线的起始坐标
                List<Point> oneLineVertical = new ArrayList<>();
                Point p = new Point(x, i);
                oneLineVertical.add(p);
                // 找到竖线的结束坐标
                while (true) {
                    // Advances through empty cells. The end point sits on the filled cell that
                    // stops the run, and the outer i++ then moves past it.
                    if (rect[i][x] == ZERO) {
                        if (i == end - 1) {
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
                p = new Point(x, i);
                oneLineVertical.add(p);
                verticalLines.add(oneLineVertical);
            }
            allXGeneratedVertical.put(x, verticalLines);
        }
        return allXGeneratedVertical;
    }

    /**
     * 2.2 For each line in line1, find the lines in line2 that intersect it without a block between the two x
     * coordinates. Lines in line2 that match no line in line1 are added to resultLineSet.
     *
     * @param line1         line1
     * @param line2         line2
     * @param rect          rect
     * @param resultLineSet resultLineSet
     * @return Map<Integer, List < List < Point>>>
     */
    private Map<Integer, List<List<Point>>> getAllComparableLines(List<List<Point>> line1,
        List<List<Point>> line2,
        int[][] rect,
        Set<List<Point>> resultLineSet) {
        Map<Integer, List<List<Point>>> allComparableMap = new HashMap<>();
        Set<Integer> indexSet = new HashSet<>();
        // Matched line2 indexes are gathered across all of line1, so a line2 line matched by any
        // line1 line stays out of resultLineSet here.
        for (int i = 0; i < line1.size(); i++) {
            List<Point> currList = line1.get(i);
            List<List<Point>> everyComparable = new ArrayList<>();
            for (int j = 0; j < line2.size(); j++) {
                List<Point> tempLine = line2.get(j);
                // 判断这两条线是否相交
                if (!isIntersect(currList, tempLine) || isIntersectWithBlock(currList, tempLine, rect)) {
                    continue;
                }
                everyComparable.add(tempLine);
                indexSet.add(j);
            }
            // Every line1 index gets an entry, possibly an empty list, which getFinalVerticalLines
            // reads without a null check.
            allComparableMap.put(i, everyComparable);
        }
        intSetAddAllInLines(line2, indexSet, resultLineSet);
        return allComparableMap;
    }

    /**
     * Adds to result, in index order, each line whose index is not in indexList.
     */
    private void intSetAddAllInLines(List<List<Point>> lines,
        Set<Integer> indexList,
        Set<List<Point>> result) {
        IntStream.range(0, lines.size())
            .filter(i -> !indexList.contains(i))
            .mapToObj(i -> lines.get(i))
            .forEach(result::add);
    }

    /**
     * Sorting the four end ys puts the shared y range in the middle two values. Sums rect from the
     * second value up to one row before the third, across columns from currList's x to tempLine's
     * x inclusive. Example: (3,2)-(3,5) and (7,4)-(7,8) give ys 2,4,5,8, so row 4 is summed over
     * columns 3 to 7, and five filled cells reach THRESHOLD. If tempLine lies left of currList,
     * the sum is 0.
     */
    private boolean isIntersectWithBlock(List<Point> currList, List<Point> tempLine, int[][] rect) {
        List<Integer> yList = new ArrayList<>(Arrays.asList(currList.get(0).y, currList.get(1).y,
            tempLine.get(0).y, tempLine.get(1).y));
        Collections.sort(yList);
        int sumPoint = ZERO;
        for (int i = yList.get(1); i <= yList.get(2) - 1; i++) {
            for (int j = currList.get(0).x; j <= tempLine.get(0).x; j++) {
                sumPoint += rect[i][j];
            }
        }
        if (sumPoint >= THRESHOLD) {
            return true;
        }
        return false;
    }

    // 判断区域内所有填充值之和是否小于阈值，如果是则为空白块需要过滤掉
    private boolean isNeedFilterBlankBlock(int maxX, int maxY, int minX, int minY, int[][] rect) {
        // Rows run minY to maxY inclusive but columns run minX up to maxX exclusive, so a box
        // spanning columns 2 to 6 sums columns 2 to 5.
        int sumPoint = ZERO;
        for (int i = minY; i <= maxY; i++) {
            for (int j = minX; j < maxX; j++) {
                sumPoint += rect[i][j];
            }
        }
        if (sumPoint < BLANK_BLOCK_THRESHOLD) {
            return true;
        }
        return false;
    }

    /**
     * Keeps, in input order, the blocks whose non-negative bounding box holds at least
     * BLANK_BLOCK_THRESHOLD filled cells. An empty block list or a missing grid gives an empty
     * list.
     */
    private List<List<Point>> filterBlankBlock(List<List<Point>> allGeneratedBlock, int[][] rect) {
        List<List<Point>> rtnList = new ArrayList<>();
        if (allGeneratedBlock.isEmpty() || isArrayIsNull(rect)) {
            return rtnList;
        }
        for (List<Point> block : allGeneratedBlock) {
            int maxX = block.stream().mapToInt(point -> point.x).filter(num -> num >= 0).max().orElse(ZERO);
            int maxY = block.stream().mapToInt(point -> point.y).filter(num -> num >= 0).max().orElse(ZERO);
            int minX = block.stream().mapToInt(point -> point.x).filter(num -> num >= 0).min().orElse(ZERO);
            int minY = block.stream().mapToInt(point -> point.y).filter(num -> num >= 0).min().orElse(ZERO);

            if (!isNeedFilterBlankBlock(maxX, maxY, minX, minY, rect)) {
                rtnList.add(block);
            }
        }
        return rtnList;
    }

    /**
     * Sorts lines by x and measures each. The longest length is taken over every line except the
     * leftmost and stored ten times larger in mMaxLen. Lines shorter than half of it, the leftmost
     * included, are dropped. Example: lengths 3, 8, 5, 2 from left to right give max 8, so only 8
     * and 5 remain. A single line leaves max 0, so it is kept and mMaxLen becomes 0.
     */
    private List<List<Point>> filterFinalVerticalLines(List<List<Point>> lines) {
        if (lines.isEmpty()) {
            return new ArrayList<>();
        }
        List<List<Point>> verticalLines = lines.stream().sorted(Comparator.comparingInt((List<Point> item) ->
                item.get(0).x))
            .collect(Collectors.toList());
        double maxLen = 0;
        List<Long> allLength = new ArrayList<>();
        for (int i = 0; i < verticalLines.size(); i++) {
            List<Point> oneVerticalLine = verticalLines.get(i);
            long lineLen = getLengthOfLine(oneVerticalLine.get(0), oneVerticalLine.get(1));
            if (i != 0 && maxLen < lineLen) {
                maxLen = lineLen;
            }
            allLength.add(lineLen);
        }
        mMaxLen = (long) (SCALE * maxLen);
        List<List<Point>> finalVerticalLines = new ArrayList<>();
        for (int i = 0; i < allLength.size(); i++) {
            if (allLength.get(i) >= LEN_THRESHOLD * maxLen) {
                finalVerticalLines.add(verticalLines.get(i));
            }
        }
        return finalVerticalLines;
    }

    /**
     * Sweeps the x columns left to right, carrying currVerticalLines, the lines that have survived
     * so far. At each next column, a carried line with no overlapping, unblocked partner goes to
     * the output, and all the new column's lines are carried instead. Otherwise, for each partner,
     * the longer of the pair is carried. Unmatched lines of the new column are carried too.
     * Whatever is still carried after the last column is output, then merged and filtered by
     * length.
     */
    public List<List<Point>> getFinalVerticalLines(Map<Integer, List<List<Point>>> allXGeneratedVertical, int[][] rect,
        List<Integer> allXList) {
        List<List<Point>> finalSelectedLine = new ArrayList<>();
        if (allXGeneratedVertical.isEmpty() || isArrayIsNull(rect) || allXList.isEmpty()) {
            return finalSelectedLine;
        }
        // A single column is returned as is, without merging, length filtering or updating
        // mMaxLen.
        if (allXGeneratedVertical.size() == 1) {
            return allXGeneratedVertical.values().stream().findFirst()
                .orElse(finalSelectedLine);
        } else {
            int index = 0;
            int currX = allXList.get(index);
            List<List<Point>> currVerticalLines = allXGeneratedVertical.get(currX);
            for (index = 1; index < allXList.size(); index++) {
                int nextX = allXList.get(index);
                List<List<Point>> nextVerticalLines = allXGeneratedVertical.get(nextX);
                // A column with no lines adds the carried lines to the output and keeps carrying
                // them, so a later empty column adds them again.
                if (nextVerticalLines == null || nextVerticalLines.isEmpty()) {
                    finalSelectedLine.addAll(currVerticalLines);
                    continue;
                }
                Set<List<Point>> compareResultSet = new LinkedHashSet<>();
                Map<Integer, List<List<Point>>> allComparableMap =
                    getAllComparableLines(currVerticalLines, nextVerticalLines, rect, compareResultSet);
                for (int i = 0; i < currVerticalLines.size(); i++) {
                    List<List<Point>> comparableList = allComparableMap.get(i);
                    List<Point> currVerticalLine = currVerticalLines.get(i);
                    // This carried line ends here, and the next column's lines are all carried in
                    // its place.
                    if (comparableList.isEmpty()) {
                        finalSelectedLine.add(currVerticalLine);
                        compareResultSet.addAll(nextVerticalLines);
                        continue;
                    }
                    List<List<Point>> tempFinalAddedVerticalLine =
                        getLineAfterCompare(currVerticalLine, comparableList);
                    compareResultSet.addAll(tempFinalAddedVerticalLine);
                }
                // The LinkedHashSet drops a line carried twice, such as a partner chosen against
                // two carried lines, and keeps first-seen order.
                currVerticalLines = new ArrayList<>(compareResultSet);
            }
            if (!currVerticalLines.isEmpty()) {
                finalSelectedLine.addAll(currVerticalLines);
            }
        }
        finalSelectedLine = mergeLinesIfRequired(finalSelectedLine);
        // 过滤掉长度小于最长线一半的竖线
        finalSelectedLine = filterFinalVerticalLines(finalSelectedLine);
        return finalSelectedLine;
    }

    /**
     * Returns, for each partner, the longer of the partner and currVerticalLine, so the result has
     * one entry per partner and may repeat currVerticalLine; on equal length the partner is kept.
     */
    private List<List<Point>> getLineAfterCompare(List<Point> currVerticalLine, List<List<Point>> comparableList) {
        List<List<Point>> rtnLines = new ArrayList<>();
        for (int i = 0; i < comparableList.size(); i++) {
            List<Point> temp = comparableList.get(i);
            // 保留两条线中较长的一条
            if (getLengthOfLine(currVerticalLine.get(0), currVerticalLine.get(1)) >
                getLengthOfLine(temp.get(0), temp.get(1))) {
                temp = currVerticalLine;
            }
            rtnLines.add(temp);
        }
        return rtnLines;
    }

    /**
     * Adds the frame corners (0,0), (len,0), (len,width) and (0,width) to firstPoints. Then
     * appends to originPoints every line of allFinalVerticalLines, followed by the left edge x=0
     * and the right edge x=len, both spanning y 0 to width. allFinalVerticalLines is only read.
     */
    private void addRequiredPoint(int len, int width, Set<Point> firstPoints, List<List<Point>> allFinalVerticalLines,
        List<List<Point>> originPoints) {
        Point p1 = new Point(ZERO, ZERO);
        Point p2 = new Point(len, ZERO);
        Point p3 = new Point(len, width);
        Point p4 = new Point(ZERO, width);
        firstPoints.add(p1);
        firstPoints.add(p2);
        firstPoints.add(p3);
        firstPoints.add(p4);

        List<Point> leftSide = new ArrayList<>();
        leftSide.add(p1);
        leftSide.add(p4);
        List<Point> rightSide = new ArrayList<>();
        rightSide.add(p2);
        rightSide.add(p3);

        originPoints.addAll(allFinalVerticalLines);
        originPoints.add(leftSide);
        originPoints.add(rightSide);
    }

    /**
     * get all points again [param originPoints] all no-repeat  lines
     *
     * @param originPoints all no-repeat  lines
     * @return List
     */
    public List<Point> getAllPoints(int len, int width, List<List<Point>> originPoints) {
        Set<Point> firstPoints = new LinkedHashSet<>();
        // 将最原始的坐点集加入到result中
        if (originPoints.isEmpty()) {
            return new ArrayList();
        }
        List<List<Point>> allFinalVerticalLines = new ArrayList<>();
        // The input lines go in as the fourth argument, so the local allFinalVerticalLines ends up
        // as the input lines plus the two frame edges, and originPoints is not changed. The loop
        // below still walks only the input lines.
        addRequiredPoint(len, width, firstPoints, originPoints, allFinalVerticalLines);
        for (int i = 0; i < originPoints.size(); i++) {
            List<Point> currPoints = originPoints.get(i);
            for (Point point : currPoints) {
                int x = point.x;
                int y = point.y;
                // y坐标小于等于2的点归到y=0
                if (y <= TWO) {
                    // Such points are only snapped to the top edge, so (7,2) becomes (7,0), and
                    // they get no projections.
                    Point tempSave = new Point(x, ZERO);
                    firstPoints.add(tempSave);
                    continue;
                }
                Point temp = new Point(x, y);
                firstPoints.add(temp);
                // Lines whose y range strictly covers this point, nearest first by horizontal
                // offset.
                Map<Integer, Integer> colCoverMap = getSortCover(x, y, allFinalVerticalLines);
                List<Point> leftLine = new ArrayList<>();
                List<Point> rightLine = new ArrayList<>();
                boolean flag = false;
                // The nearest line becomes leftLine, and the nearest line on the opposite side
                // becomes rightLine; an offset of 0 counts with the lines on the left. Example:
                // point (5,10) with covering lines at x=5, 2 and 9 gives offsets 0, -3, 4.
                // leftLine is x=5, -3 is on the same side and skipped, and rightLine is x=9, so
                // (5,10) and (9,10) are added.
                for (Map.Entry<Integer, Integer> entry : colCoverMap.entrySet()) {
                    if (leftLine.isEmpty()) {
                        leftLine = allFinalVerticalLines.get(entry.getKey());
                        flag = entry.getValue() > ZERO;
                    }
                    if (flag != (entry.getValue() > ZERO)) {
                        rightLine = allFinalVerticalLines.get(entry.getKey());
                        break;
                    }
                }
                if (!leftLine.isEmpty()) {
                    int newX = leftLine.get(0).x;
                    Point leftPoint = new Point(newX, y);
                    firstPoints.add(leftPoint);
                }
                if (!rightLine.isEmpty()) {
                    int newX = rightLine.get(0).x;
                    Point rightPoint = new Point(newX, y);
                    firstPoints.add(rightPoint);
                }
            }
        }
        // The LinkedHashSet drops repeated points and keeps insertion order, so each coordinate
        // becomes a single grid node.
        return new ArrayList<>(firstPoints);
    }

    /**
     * Orders map entries by the absolute value of their values, ascending.
     */
    private static int compareByAbsValue(Map.Entry<Integer, Integer> x, Map.Entry<Integer, Integer> y) {
        return Integer.compare(Math.abs(x.getValue()), Math.abs(y.getValue()));
    }

    /**
     * Multiplies both coordinates by scale and truncates: (13,4) at scale 10 gives (130,40).
     */
    private static Point scalePointUp(double scale, Point p) {
        return new Point((int) (p.x * scale), (int) (p.y * scale));
    }

    /**
     * Divides both coordinates by scale and rounds to the nearest: (127,44) at scale 10 gives
     * (13,4). Nearby corners can land on the same cell.
     */
    private static Point scalePoint(double scale, Point p) {
        return new Point((int) Math.round(p.x / scale), (int) Math.round(p.y / scale));
    }

    private static List<Point> scalePoints(double scale, List<Point> p) {
        return p.stream()
            .map(v -> scalePoint(scale, v))
            .collect(Collectors.toList());
    }

    private static List<Point> scalePointsLarge(double scale, List<Point> p) {
        return p.stream()
            .map(v -> scalePointUp(scale, v))
            .collect(Collectors.toList());
    }

    /**
     * Scales every box down, keeping box order and corner order.
     */
    private List<List<Point>> getScaledPoints(List<List<Point>> origin, double scale) {
        return origin.stream()
            .map(v -> scalePoints(scale, v))
            .collect(Collectors.toList());
    }

    private List<List<Point>> getScaledPointsLarge(List<List<Point>> origin, double scale) {
        return origin.stream()
            .map(v -> scalePointsLarge(scale, v))
            .collect(Collectors.toList());
    }

    /**
     * Orders blocks in passes. Each pass outputs its first block, then scans the rest with currY,
     * the bottom of the last output. A block with the same left x as the one before it is output
     * only if it is no wider, starts at that block's bottom, and isModify is false. A block in a
     * different column is output if its bottom is at or above currY. All other blocks go to the
     * next pass, and the deferred list is re-sorted by bottom, then left x, only after the first
     * pass.
     */
    private List<List<Point>> sortBlocks(List<List<Point>> cloneSet) {
        if (cloneSet.isEmpty()) {
            return new ArrayList<>();
        }
        // Exactly two blocks are returned in their current order.
        if (cloneSet.size() == TWO) {
            return cloneSet;
        }
        Set<List<Point>> rtnSet = new LinkedHashSet<>();
        List<List<Point>> cloneSets = cloneSet;
        boolean isNew = true;
        // Each pass outputs at least its first block, so the loop ends. Example: A (0,0)-(10,5), B
        // (0,5)-(10,9) and C (10,0)-(20,15) output A, then B. C's bottom 15 is below currY 9, so
        // it waits for the next pass.
        while (cloneSets.size() > ZERO) {
            rtnSet.add(cloneSets.get(ZERO));
            int currY = cloneSets.get(0).get(2).y;
            List<Point> currBlock = cloneSets.get(ZERO);
            boolean isModify = false;
            List<List<Point>> temp = new ArrayList<>();
            for (int i = 1; i < cloneSets.size(); i++) {
                List<Point> nextBlock = cloneSets.get(i);
                if (nextBlock.get(ZERO).x == currBlock.get(ZERO).x) {
                    if (nextBlock.get(ONE).x <= currBlock.get(ONE).x &&
                        nextBlock.get(ZERO).y == currBlock.get(TWO).y && !isModify) {
                        rtnSet.add(nextBlock);
                        currY = nextBlock.get(TWO).y;
                    } else {
                        temp.add(nextBlock);
                        isModify = true;
                    }
                } else {
                    if (nextBlock.get(TWO).y <= currY) {
                        rtnSet.add(nextBlock);
                        currY = nextBlock.get(TWO).y;
                        isModify = false;
                    } else {
                        temp.add(nextBlock);
                        isModify = true;
                    }
                }
                currBlock = nextBlock;
            }
            if (isNew) {
                temp = temp.stream()
                    .sorted(Comparator.comparingInt((List<Point> item) -> (item.get(THREE)).y).
                        thenComparingInt(item -> (item.get(ZERO).x)))
                    .collect(Collectors.toList());
                isNew = false;
            }
            cloneSets = temp;
        }
        return new ArrayList<>(rtnSet);
    }

    /**
     * get area split info
     *
     * @param len          len
     * @param width        width
     * @param originPoints originPoints
     */
    private List<List<Point>> getAreaSplit(int len, int width, List<List<Point>> originPoints) {
        if (originPoints == null || originPoints.isEmpty()) {
            return new ArrayList<>();
        }
        // Len and width are divided by 10 and rounded, and each corner is scaled the same way.
        // Example: 1080 by 2340 becomes 108 by 234. The grid gets one extra row and column so that
        // indexes 108 and 234 are valid.
        int newLen = (int) Math.round(len / SCALE);
        int newWidth = (int) Math.round(width / SCALE);
        List<List<Point>> scaledRes = getScaledPoints(originPoints, SCALE);

        // 2. Generate rectangularly.
        int[][] rect = drawRect(newLen + ONE, newWidth + ONE, scaledRes);

        // 2.1 Get keys which are x coordinate
        List<Integer> allX = findAllX(scaledRes);

        // 2.2 Get keys which are x coordinate,
        Map<Integer, List<List<Point>>> allXGeneratedVertical = getAllVerticalLines(rect, allX);

        // 3 Remove all the duplicates lines between linesA and linesB
        List<List<Point>> allVerticalCompareLines = getFinalVerticalLines(allXGeneratedVertical, rect, allX);

        // 4. Get both forward and backward vertical coordinates.
        List<Point> allPoints = getAllPoints(newLen, newWidth, allVerticalCompareLines);

        // 5. Find all generated, line blocks.
        List<List<Point>> allGeneratedBlock = getAllGeneratedBlock(allPoints, allVerticalCompareLines, rect);
        // Blocks are multiplied back by 10, so output corners are multiples of 10 in the input's
        // units.
        mAreaSplitPoints = getScaledPointsLarge(allGeneratedBlock, SCALE);
        return mAreaSplitPoints;
    }

    /**
     * get area split info
     *
     * @param maxX maxX
     * @param maxY maxY
     * @param originPoints originPoints
     */
    public void getAreaSplitInfo(int maxX, int maxY, List<List<Point>> originPoints) {
        // Stores the caller's list itself; getOriginPoints returns that same list.
        mOriginPoints = originPoints;
        // Null or empty input gives an empty result; mMaxLen is not reset and keeps any value from
        // an earlier call.
        mAreaSplitPoints = getAreaSplit(maxX, maxY, originPoints);
    }

    /**
     * get all points
     *
     * @return List<List < Point>>
     */
    public List<List<Point>> getAreaSplitPoints() {
        // An empty list until getAreaSplitInfo has run.
        return mAreaSplitPoints;
    }

    /**
     * get max len
     *
     * @return long
     */
    public long getMaxLen() {
        // Ten times the longest line, on the coarse grid, from the last run that reached length
        // filtering; 0 before any such run.
        return mMaxLen;
    }

    /**
     * get origin points of each line
     *
     * @return list
     */
    public List<List<Point>> getOriginPoints() {
        // null until getAreaSplitInfo is called.
        return mOriginPoints;
    }
}
