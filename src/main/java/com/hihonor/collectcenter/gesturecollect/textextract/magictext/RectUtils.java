/*
 * Turns text layout results (lines and words, each outlined by corner points) into Android Path
 * shapes for highlighting, and hit-tests touch points against those outlines. A line's first four
 * points are its corner box, in the order left-top, right-top, right-bottom, left-bottom; curved
 * lines carry 18 points, and the last 14 trace a curved outline. pointToPolygonClosestDistance is
 * the shared core: it returns a distance that is negative inside a polygon. pointInLineArea and
 * pointInWordArea build on it, and pointInClosedInterval combines them to test whether a point
 * falls inside a selection range. The static Matrix, Path and PathMeasure are reused by every call
 * rather than allocated each time.
 */
package com.hihonor.collectcenter.gesturecollect.textextract.magictext;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.RectF;

import java.util.List;

import unnamed.Logger4;

public class RectUtils {
    /**
     * Fraction of a line's thickness added as padding when building the straight-line highlight in
     * linePointsToPath.
     */
    public static final float LINE_HEIGHT_RATIO = 0.2f;
    private static final String TAG = "RectUtils";
    private static final int INVALID_VALUE = -1;

    public static final int INDEX_LEFT_TOP = 0;
    public static final int INDEX_RIGHT_TOP = 1;
    public static final int INDEX_RIGHT_BOTTOM = 2;
    public static final int INDEX_LEFT_BOTTOM = 3;
    private static final int RECT_POINT_SIZE = 4;
    private static final int CURVED_ZONE_POINT_SIZE = 18;
    private static final int MEASURE_LENGTH = 2;
    private static final double POINT_MIN_DIS = 0.000001;
    /**
     * Used only for the rotation in linePointsToPath; setRotate replaces any earlier transform, so
     * leftover state does not carry over.
     */
    private static Matrix matrix = new Matrix();
    /**
     * Scratch path for one rotated rectangle, reset before each use and then appended into the
     * caller's path.
     */
    private static Path tmpPath = new Path();
    /**
     * Shared by measureSelectPath; setPath rebinds it to each new outline.
     */
    private static PathMeasure pathMeasure = new PathMeasure();

    private RectUtils() {
    }

    /**
     * Appends one line's highlight to path. An 18-point curved line is drawn from its 14 outline
     * points as four cubic Béziers and one straight edge. A line with more than 4 but not 18
     * points draws nothing. A four-point line becomes a padded round rectangle, rotated to the
     * line's angle around the box centre.
     */
    public static void linePointsToPath(LineInfo lineInfo, Path path, float densityScale) {
        Logger4.f(TAG, "linePointsToPath");
        if (lineInfo != null && lineInfo.getPoints() != null) {
            if (lineInfo.getPoints().size() > 4) {
                if (lineInfo.getPoints().size() != 18) {
                    return;
                }
                // Outline points 0..13: move to 0, curve through 1-3 and 4-6, straight edge to 7,
                // curve through 8-10 and 11-13, then close back to 0.
                List<Point> points = lineInfo.getPoints().subList(4, 18);
                path.moveTo((float)((Point)points.get(0)).x, (float)((Point)points.get(0)).y);
                path.cubicTo((float)((Point)points.get(1)).x, (float)((Point)points.get(1)).y, (float)((Point)points.get(2)).x, (float)((Point)points.get(2)).y, (float)((Point)points.get(3)).x, (float)((Point)points.get(3)).y);
                path.cubicTo((float)((Point)points.get(4)).x, (float)((Point)points.get(4)).y, (float)((Point)points.get(5)).x, (float)((Point)points.get(5)).y, (float)((Point)points.get(6)).x, (float)((Point)points.get(6)).y);
                path.lineTo((float)((Point)points.get(7)).x, (float)((Point)points.get(7)).y);
                path.cubicTo((float)((Point)points.get(8)).x, (float)((Point)points.get(8)).y, (float)((Point)points.get(9)).x, (float)((Point)points.get(9)).y, (float)((Point)points.get(10)).x, (float)((Point)points.get(10)).y);
                path.cubicTo((float)((Point)points.get(11)).x, (float)((Point)points.get(11)).y, (float)((Point)points.get(12)).x, (float)((Point)points.get(12)).y, (float)((Point)points.get(13)).x, (float)((Point)points.get(13)).y);
                path.close();
            } else {
                Point leftTop = (Point)lineInfo.getPoints().get(0);
                Point rightTop = (Point)lineInfo.getPoints().get(1);
                Point rightBottom = (Point)lineInfo.getPoints().get(2);
                Point leftBottom = (Point)lineInfo.getPoints().get(3);
                float width;
                double thetaInDegrees;
                if (LineInfo.isHorizontal(lineInfo)) {
                    // For a horizontal line, width is the thickness from the left edge and the
                    // angle comes from the top edge; a vertical line swaps both.
                    width = (float)PointUtils.getDistance(leftTop, leftBottom);
                    thetaInDegrees = Math.toDegrees(Math.atan2((double)(leftTop.y - rightTop.y), (double)(leftTop.x - rightTop.x)));
                } else {
                    width = (float)PointUtils.getDistance(leftTop, rightTop);
                    thetaInDegrees = Math.toDegrees(Math.atan2((double)(leftTop.y - leftBottom.y), (double)(leftTop.x - leftBottom.x)));
                }

                // Example with densityScale 2 and width 12: decrement is 2.4 and plus is 2,
                // because 12 fails the >= 20 test but passes 12 >= 5. For a horizontal line the
                // swap below gives plus 2.4 and decrement 2.
                float decrement = 0.2F * width;
                float plus = 0.0F;
                if (width >= 20.0F * densityScale || width >= 10.0F * densityScale) {
                    plus = 2.0F * densityScale;
                } else if ((double)width >= 2.5D * (double)densityScale) {
                    plus = densityScale;
                }

                float needWidth;
                if (LineInfo.isHorizontal(lineInfo)) {
                    needWidth = (float)PointUtils.getDistance(leftTop, rightTop);
                } else {
                    needWidth = (float)PointUtils.getDistance(leftTop, leftBottom);
                }

                // Horizontal lines apply the two paddings along swapped axes
                if (LineInfo.isHorizontal(lineInfo)) {
                    float temp = plus;
                    plus = decrement;
                    decrement = temp;
                }

                // The rectangle is first built axis-aligned around the box centre: needWidth plus
                // decrement on each side along x, width plus plus on each side along y. Rotating
                // by theta then lays it along the line.
                float halfWidth = decrement + needWidth / 2.0F;
                float centerX = (float)(leftTop.x + rightBottom.x) / 2.0F;
                float centerY = (float)(leftTop.y + rightBottom.y) / 2.0F;
                tmpPath.reset();
                tmpPath.addRoundRect(centerX - halfWidth, centerY - width / 2.0F - plus, centerX + halfWidth, centerY + width / 2.0F + plus, 2.0F * densityScale, 2.0F * densityScale, Path.Direction.CW);
                matrix.setRotate((float)thetaInDegrees, centerX, centerY);
                tmpPath.transform(matrix);
                path.addPath(tmpPath);
            }

        }
    }

    /**
     * Appends a highlight for words startIndex..endIndex inclusive. Nothing is drawn when either
     * index is -1, or when they are out of range or in reverse order. On curved lines each word
     * gets its own quadrilateral. On straight lines one quadrilateral joins the start word's left
     * edge to the end word's right edge.
     */
    public static void linePointsToPath(LineInfo lineInfo, Path path, int startIndex, int endIndex) {
        if (startIndex != -1 && endIndex != -1 && lineInfo.getPoints() != null) {
            if (lineInfo.getWords() != null) {
                List<WordInfo> words = lineInfo.getWords();
                if (startIndex >= 0 && startIndex <= endIndex && endIndex <= words.size() - 1) {
                    Point leftTop;
                    Point leftBottom;
                    if (lineInfo.getPoints().size() > 4) {
                        for(int i = startIndex; i <= endIndex; ++i) {
                            WordInfo wordInfo = (WordInfo)lineInfo.getWords().get(i);
                            leftTop = (Point)wordInfo.getPoints().get(0);
                            Point rightTop = (Point)wordInfo.getPoints().get(1);
                            Point rightBottom = (Point)wordInfo.getPoints().get(2);
                            leftBottom = (Point)wordInfo.getPoints().get(3);
                            path.moveTo((float)leftTop.x, (float)leftTop.y);
                            path.lineTo((float)rightTop.x, (float)rightTop.y);
                            path.lineTo((float)rightBottom.x, (float)rightBottom.y);
                            path.lineTo((float)leftBottom.x, (float)leftBottom.y);
                            path.close();
                        }
                    } else {
                        WordInfo wordInfoStart = (WordInfo)lineInfo.getWords().get(startIndex);
                        WordInfo wordInfoTo = (WordInfo)lineInfo.getWords().get(endIndex);
                        leftTop = (Point)wordInfoStart.getPoints().get(0);
                        Point rightTop = (Point)wordInfoTo.getPoints().get(1);
                        Point rightBottom = (Point)wordInfoTo.getPoints().get(2);
                        leftBottom = (Point)wordInfoStart.getPoints().get(3);
                        // Vertical words stack top to bottom, so the top edge comes from the first
                        // word and the bottom-left corner from the last.
                        if (!LineInfo.isHorizontal(lineInfo)) {
                            rightTop = (Point)wordInfoStart.getPoints().get(1);
                            leftBottom = (Point)wordInfoTo.getPoints().get(3);
                        }

                        path.moveTo((float)leftTop.x, (float)leftTop.y);
                        path.lineTo((float)rightTop.x, (float)rightTop.y);
                        path.lineTo((float)rightBottom.x, (float)rightBottom.y);
                        path.lineTo((float)leftBottom.x, (float)leftBottom.y);
                        path.close();
                    }

                }
            }
        }
    }

    /**
     * Adds each non-null rect grown by inflate on all four sides as a round rect with the given
     * corner radius, e.g. (10,10,50,30) with inflate 2 becomes (8,8,52,32). outterRect can be
     * reused because addRoundRect records the geometry at call time.
     */
    public static void lineRectsToPath(List<RectF> rectFS, Path path, float inflate, float radius) {
        if (rectFS != null && path != null) {
            RectF outterRect = new RectF();

            for (RectF rectF : rectFS) {
                if (rectF != null) {
                    outterRect.left = rectF.left - inflate;
                    outterRect.top = rectF.top - inflate;
                    outterRect.right = rectF.right + inflate;
                    outterRect.bottom = rectF.bottom + inflate;
                    path.addRoundRect(outterRect, radius, radius, Path.Direction.CW);
                }
            }

        } else {
            Logger4.i(TAG, "lineRectsToPath, invalidate arguments");
        }
    }

    /**
     * Moves des further along the ray from src by extension pixels by scaling the src→des vector
     * by (d + extension) / d. Example: src (0,0), des (3,4), extension 5 gives d 5, factor 10/5
     * and the result (6,8). The result is truncated to int.
     */
    public static Point extensionLineOffset(Point src, Point des, float extension) {
        float sumDistance = (float)PointUtils.getDistance(src, des) + extension;
        float oldDistance = (float)PointUtils.getDistance(src, des);
        int finalX = (int)((float)(des.x - src.x) * sumDistance / oldDistance + (float)src.x);
        int finalY = (int)((float)(des.y - src.y) * sumDistance / oldDistance + (float)src.y);
        return new Point(finalX, finalY);
    }

    /**
     * Always yields a line index when any line exists, falling back to the nearest line even
     * beyond the distance threshold.
     */
    public static int getNearestLine(RegularTextInfo result, Point point, int dpi, float deviceIndependentPixels) {
        return pointInLineArea(result, point, true, dpi, deviceIndependentPixels);
    }

    /**
     * index picks which corner (0..3) of each word is measured against point. On ties the earlier
     * word wins, and an empty word list gives -1.
     */
    public static int getNearestWordInLine(LineInfo lineInfo, Point point, int index) {
        List<WordInfo> words = lineInfo.getWords();
        float lastDistance = 3.4028235E38F;
        int nearestIndex = -1;

        for(int i = 0; i < words.size(); ++i) {
            float temp = (float)PointUtils.getDistance(point, (Point)((WordInfo)words.get(i)).getPoints().get(index));
            if (temp < lastDistance) {
                lastDistance = temp;
                nearestIndex = i;
            }
        }

        return nearestIndex;
    }

    /**
     * Builds a rounded selection outline. First it forms a quadrilateral from the start word's
     * top-left to the end word's bottom-left. When the end word lies at or right of the start
     * word's top-right x, the corners collapse to one line span. Then each corner is replaced by a
     * quadratic curve that starts and ends elongation units along the outline.
     */
    public static Path measureSelectPath(WordInfo wordStart, WordInfo wordEnd, int elongation) {
        Path path = new Path();
        Point start = (Point)wordStart.getPoints().get(0);
        Point startTopRight = (Point)wordStart.getPoints().get(1);
        Point end = (Point)wordEnd.getPoints().get(0);
        Point endTopRight = (Point)wordEnd.getPoints().get(1);
        Point endBottomRight = (Point)wordEnd.getPoints().get(2);
        Point endBottom = (Point)wordEnd.getPoints().get(3);
        Point startBottom = (Point)wordStart.getPoints().get(3);
        Point startBottomRight = (Point)wordStart.getPoints().get(2);
        if (end.x >= startTopRight.x) {
            // Same start and end word: keep its own right edge. Otherwise stretch the top edge to
            // the end word and close the bottom on the start word's bottom-left.
            if (start.x == end.x && start.y == end.y) {
                endBottomRight = startBottomRight;
            } else {
                startTopRight = endTopRight;
            }
            endBottom = startBottom;
        }

        path.moveTo((float)start.x, (float)start.y);
        path.lineTo((float)startTopRight.x, (float)startTopRight.y);
        path.lineTo((float)endBottomRight.x, (float)endBottomRight.y);
        path.lineTo((float)endBottom.x, (float)endBottom.y);
        path.close();
        pathMeasure.setPath(path, false);

        float length = pathMeasure.getLength();
        float[] point = new float[MEASURE_LENGTH];
        float[] tangent = new float[MEASURE_LENGTH];
        Path zonePath = new Path();
        // Walk the outline and round off each corner with a quadratic curve
        for(int one = 0; one < length; ++one) {
            pathMeasure.getPosTan((float)one, point, tangent);
            int currentX = Math.round(point[0]);
            int currentY = Math.round(point[1]);
            if (currentX == start.x && currentY == start.y) {
                pathMeasure.getPosTan(length - (float)elongation, point, tangent);
                zonePath.moveTo(point[0], point[1]);
                pathMeasure.getPosTan((float)(one + elongation), point, tangent);
                zonePath.quadTo((float)currentX, (float)currentY, point[0], point[1]);
            } else if (currentX == startTopRight.x && currentY == startTopRight.y) {
                pathMeasure.getPosTan((float)(one - elongation), point, tangent);
                zonePath.lineTo(point[0], point[1]);
                pathMeasure.getPosTan((float)(one + elongation), point, tangent);
                zonePath.quadTo((float)currentX, (float)currentY, point[0], point[1]);
            } else if (currentX == endBottomRight.x && currentY == endBottomRight.y) {
                pathMeasure.getPosTan((float)(one - elongation), point, tangent);
                zonePath.lineTo(point[0], point[1]);
                pathMeasure.getPosTan((float)(one + elongation), point, tangent);
                zonePath.quadTo((float)currentX, (float)currentY, point[0], point[1]);
            } else if (currentX == endBottom.x && currentY == endBottom.y) {
                pathMeasure.getPosTan((float)(one - elongation), point, tangent);
                zonePath.lineTo(point[0], point[1]);
                pathMeasure.getPosTan((float)(one + elongation), point, tangent);
                zonePath.quadTo((float)currentX, (float)currentY, point[0], point[1]);
            }
        }

        zonePath.close();
        return zonePath;
    }

    /**
     * True when point falls in the selection that runs from word wordIndexFrom on line
     * lineIndexFrom to word wordIndexTo on line lineIndexTo, inclusive. Arguments that fail the
     * bounds checks give false. A point not near any line gives -1 from pointInLineArea, and the
     * range test then rejects it.
     */
    public static boolean pointInClosedInterval(RegularTextInfo result, int lineIndexFrom, int wordIndexFrom, int lineIndexTo, int wordIndexTo, Point point, int dpi, float deviceIndependentPixels) {
        if (result != null && result.getLines() != null && lineIndexFrom >= 0 && wordIndexFrom >= 0 && lineIndexTo < result.getLines().size() && result.getLines().get(lineIndexTo) != null && ((LineInfo)result.getLines().get(lineIndexTo)).getWords() != null && wordIndexTo < ((LineInfo)result.getLines().get(lineIndexTo)).getWords().size()) {
            int lineIndex = pointInLineArea(result, point, false, dpi, deviceIndependentPixels);
            if (lineIndex < lineIndexFrom || lineIndex > lineIndexTo) {
                return false;
            }
            LineInfo lineInfo = (LineInfo)result.getLines().get(lineIndex);
            int wordIndex = pointInWordArea(lineInfo, point);
            int startLineWordIndex = wordIndexFrom;
            int endLineWordIndex = wordIndexTo;
            List<WordInfo> words = lineInfo.getWords();
            if (words != null && words.size() != 0) {
                // On the first line any word from wordIndexFrom onward counts, up to wordIndexTo
                // when it is also the last line. Middle lines accept every word, and the last
                // line accepts words 0..wordIndexTo.
                if (lineIndex == lineIndexFrom) {
                    if (lineIndex != lineIndexTo) {
                        endLineWordIndex = lineInfo.getWords().size() - 1;
                    }
                } else {
                    if (lineIndex != lineIndexTo) {
                        endLineWordIndex = lineInfo.getWords().size() - 1;
                    }
                    startLineWordIndex = 0;
                }
            } else {
                // A line with no words accepts only index 0, and pointInWordArea returns -1 for
                // it, so such a point is rejected.
                startLineWordIndex = 0;
                endLineWordIndex = 0;
            }

            return wordIndex >= startLineWordIndex && wordIndex <= endLineWordIndex;
        } else {
            return false;
        }
    }

    /**
     * Returns the first line that contains point. Otherwise it returns the closest line within the
     * distance threshold, or -1, unless mustFindOne asks for the overall nearest line. A null line
     * or null point list anywhere ends the search with -1.
     */
    public static int pointInLineArea(RegularTextInfo result, Point point, boolean mustFindOne, int dpi, float deviceIndependentPixels) {
        if (result == null) {
            return -1;
        } else {
            List<LineInfo> lineInfoList = result.getLines();
            int lineIndex = -1;
            int nearIndex = -1;
            double nearDistance = 1.7976931348623157E308D;
            double offsetDistance = 1.7976931348623157E308D;
            if (lineInfoList != null) {
                for(int i = 0; i < lineInfoList.size(); ++i) {
                    LineInfo lineInfo = (LineInfo)lineInfoList.get(i);
                    if (lineInfo == null) {
                        return -1;
                    }

                    List<Point> pointList = lineInfo.getPoints();
                    if (pointList == null) {
                        return -1;
                    }

                    // With no density scale the threshold is the line's left-edge height;
                    // otherwise it is dpi * 15 / deviceIndependentPixels, e.g. 480 and 3 give
                    // 2400.
                    float nearLineThreshold = deviceIndependentPixels == 0.0F
                            ? (float)PointUtils.getDistance((Point)pointList.get(0), (Point)pointList.get(3))
                            : (float)(dpi * 15) / deviceIndependentPixels;

                    // Curved lines are tested against their 14 outline points, not the corner box.
                    if (pointList.size() > 4) {
                        pointList = pointList.subList(4, pointList.size());
                    }

                    double pd = pointToPolygonClosestDistance(point, pointList);
                    if (pd <= 0.0D) {
                        return i;
                    }

                    if (pd < (double)nearLineThreshold && pd < offsetDistance) {
                        lineIndex = i;
                        offsetDistance = pd;
                    }

                    if (pd < nearDistance) {
                        nearIndex = i;
                        nearDistance = pd;
                    }
                }
            }

            if (mustFindOne && lineIndex == -1) {
                lineIndex = nearIndex;
            }

            return lineIndex;
        }
    }

    /**
     * Like pointInLineArea, but the threshold is each word's left-edge height, and the nearest
     * word is always the fallback. The result is -1 only for null input or a line with no words.
     */
    public static int pointInWordArea(LineInfo lineInfo, Point point) {
        if (lineInfo != null && lineInfo.getWords() != null) {
            int wordIndex = -1;
            int nearIndex = -1;
            double nearDistance = 1.7976931348623157E308D;
            double offsetDistance = 1.7976931348623157E308D;
            int wordNum = lineInfo.getWords().size();

            for(int i = 0; i < wordNum; ++i) {
                WordInfo wordInfo = (WordInfo)lineInfo.getWords().get(i);
                float nearLineThreshold = (float)PointUtils.getDistance((Point)wordInfo.getPoints().get(0), (Point)wordInfo.getPoints().get(3));
                double pd = pointToPolygonClosestDistance(point, wordInfo.getPoints());
                if (pd <= 0.0D) {
                    return i;
                }

                if (pd < (double)nearLineThreshold && pd < offsetDistance) {
                    wordIndex = i;
                    offsetDistance = pd;
                }

                if (pd < nearDistance) {
                    nearDistance = pd;
                    nearIndex = i;
                }
            }

            if (wordIndex == -1) {
                wordIndex = nearIndex;
            }

            return wordIndex;
        } else {
            return -1;
        }
    }

    /**
     * Distance from (x, y) to the segment from (x1, y1) to (x2, y2). The projection ratio m / n is
     * clamped, so points beyond either end measure to that endpoint. Example: (5,5) against
     * (0,0)-(10,0) gives m 50, n 100 and rate 0.5, so the foot is (5,0) and the distance is 5. A
     * zero-length segment gives m 0 and measures to the first end.
     */
    public static double pointToLine(double x, double y, double x1, double y1, double x2, double y2) {
        double space = 0.0D;
        double a = x2 - x1;
        double b = y2 - y1;
        double ap = x - x1;
        double bp = y - y1;
        double m = a * ap + b * bp;
        if (m <= 0.0D) {
            space = Math.sqrt(ap * ap + bp * bp);
        } else {
            double n = a * a + b * b;
            if (m >= n) {
                double xx = x - x2;
                double yy = y - y2;
                space = Math.sqrt(xx * xx + yy * yy);
            } else {
                double rate = m / n;
                double xp = x1 + a * rate;
                double yp = y1 + b * rate;
                double xpp = x - xp;
                double ypp = yp - y;
                space = Math.sqrt(xpp * xpp + ypp * ypp);
            }
        }

        return space;
    }

    /**
     * Segment distance by side lengths, with every coordinate first truncated to int. It returns 0
     * when the point lies exactly on the segment, and the endpoint distance when the angle at that
     * endpoint is right or obtuse. Example: point (0,3) against (0,0)-(4,0) has c² = 25 = 16 + 9,
     * so it returns b = 3.
     */
    public static double pointToLineq(double px, double py, double x1, double y1, double x2, double y2) {
        double abs_s = 0.0D;
        double a = PointUtils.getDistance(new Point((int)x1, (int)y1), new Point((int)x2, (int)y2));
        double b = PointUtils.getDistance(new Point((int)x1, (int)y1), new Point((int)px, (int)py));
        double c = PointUtils.getDistance(new Point((int)x2, (int)y2), new Point((int)px, (int)py));
        if (c + b == a) {
            return 0.0D;
        }

        if (a <= 9.999999999999999E-7D) {
            return b;
        }

        if (c * c >= a * a + b * b) {
            return b;
        }

        if (b * b >= a * a + c * c) {
            return c;
        }

        // Heron's formula: twice the triangle area divided by the base
        double p = (a + b + c) / 2.0D;
        double s = Math.sqrt(p * (p - a) * (p - b) * (p - c));
        abs_s = 2.0D * s / a;
        return abs_s;
    }

    /**
     * Signed distance from p to the polygon, including the closing edge from the last point back
     * to the first: negative inside, positive outside. An empty or null list gives
     * Double.MIN_VALUE, a tiny positive value, so callers' pd <= 0 test does not treat it as a
     * hit.
     */
    public static double pointToPolygonClosestDistance(Point p, List<Point> points) {
        if (points == null || points.size() == 0) {
            return Double.MIN_VALUE;
        }

        double closest = 1.7976931348623157E308D;
        int count = 0;

        for(int i = 0; i < points.size(); ++i) {
            Point p1 = (Point)points.get(i);
            Point p2 = (Point)points.get((i + 1) % points.size());
            closest = Math.min(pointToLine((double)p.x, (double)p.y, (double)p1.x, (double)p1.y, (double)p2.x, (double)p2.y), closest);

            // Casts a ray toward +x and counts edge crossings. Horizontal edges are skipped, and
            // the half-open y range counts a vertex shared by two edges only once.
            if (p1.y != p2.y && p.y >= Math.min(p1.y, p2.y) && p.y < Math.max(p1.y, p2.y)) {
                double distX = (double)(p.y - p1.y) * (p2.x - p1.x) / (double)(p2.y - p1.y);
                distX += (double)p1.x;
                if (distX > (double)p.x) {
                    ++count;
                }
            }
        }

        // An odd number of crossings means the point is inside; inside distances are negative
        return count % 2 == 1 ? closest * -1.0D : closest;
    }

    /**
     * Inverse of scalePointAndTransVertex up to int truncation. Example: scale 2 and fix (10,10)
     * map (190,90) back to (100,50). A zero scale returns the same Point object.
     */
    public static Point reducPointAndTransVertex(Point point, float densityScale, int xFix, int yFix) {
        if (densityScale == 0.0F) {
            return point;
        } else {
            return new Point((int)((point.x + xFix) / densityScale), (int)((point.y + yFix) / densityScale));
        }
    }

    /**
     * Scales the point by densityScale, then subtracts the offset, e.g. (100,50) with scale 2 and
     * fix (10,10) becomes (190,90).
     */
    public static Point scalePointAndTransVertex(Point point, float densityScale, int xFix, int yFix) {
        return new Point((int)((float)point.x * densityScale - (float)xFix), (int)((float)point.y * densityScale - (float)yFix));
    }
}
