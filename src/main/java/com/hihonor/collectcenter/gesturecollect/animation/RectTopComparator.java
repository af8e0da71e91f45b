/*
 * Orders Rect objects by ascending top edge by casting both arguments and delegating to
 * TextDetectTask.compareRectsByTop.
 */
package com.hihonor.collectcenter.gesturecollect.animation;

import java.util.Comparator;

final class RectTopComparator implements Comparator {
    RectTopComparator() {
    }

    @Override
    public final int compare(Object paramObject1, Object paramObject2) {
        return TextRegionDetector.TextDetectTask.compareRectsByTop((android.graphics.Rect) paramObject1,
                (android.graphics.Rect) paramObject2);
    }
}
