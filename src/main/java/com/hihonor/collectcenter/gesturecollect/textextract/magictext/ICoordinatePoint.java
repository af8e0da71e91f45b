package com.hihonor.collectcenter.gesturecollect.textextract.magictext;

import android.graphics.Point;

/**
 * Point mapping operations. Each takes one point and returns the mapped one; the implementation
 * decides whether the input is changed.
 */
public interface ICoordinatePoint {
    /**
     * reducPoint
     *
     * @param need need
     * @return Point
     */
    Point reducPoint(Point need);

    /**
     * reducPointAndTransVertex
     *
     * @param ratationPoint point
     * @return Point
     */
    Point reducPointAndTransVertex(Point ratationPoint);

    /**
     * scalePoint
     *
     * @param normalType point
     * @return Point
     */
    Point scalePoint(Point normalType);

    /**
     * scalePointAndTransVertex
     *
     * @param centerPoint point
     * @return Point
     */
    Point scalePointAndTransVertex(Point centerPoint);
}
