/*
 * Computes one candidate layout of small, medium and large items that fills a total size, plus a
 * cost for choosing among candidates. Small items are clamped and stretched within their bounds,
 * large items absorb the rest, and medium items sit halfway between small and large. Example: size
 * 100, small 10 (min 8, max 12) x2, no medium, large 30 x2: remain is 20, small grows by min(10,
 * 2) to 12, large becomes (100 - 24) / 2 = 38, and cost is priority * 8.
 */
package unnamed;

public final class Arrangement
{
    public final int priority;
    public final int smallCount;
    public float smallSize;
    public final int mediumCount;
    public float mediumSize;
    public final int largeCount;
    public float largeSize;
    public final float cost;


    public Arrangement( int priority, float originalSmallSize, float smallMinSize, float smallMaxSize, int smallCount, float mediumSize, int mediumCount, float largeSize, int largeCount, float size)
    {
        this.priority = priority;
        originalSmallSize = ArrayUtil.clampFloat(originalSmallSize, smallMinSize, smallMaxSize);
        this.smallSize = originalSmallSize;
        this.smallCount = smallCount;
        this.mediumSize = mediumSize;
        this.mediumCount = mediumCount;
        this.largeSize = largeSize;
        this.largeCount = largeCount;
        // Space left over after the requested sizes; a positive value stretches small items and a
        // negative one shrinks them, each step capped by that item's max or min.
        float remain = size - (smallSize * smallCount + (mediumSize * mediumCount + largeSize * largeCount));

        // stretch small to fit
        if (smallCount > 0 && remain > 0)
            this.smallSize += Math.min(remain / smallCount, (smallMaxSize - this.smallSize));
            // shrink small
        else if (smallCount > 0 && remain < 0)
            this.smallSize += Math.max(remain / smallCount, (smallMinSize - this.smallSize));

        // Since medium equals (small + large) / 2, each medium item counts as half a small and
        // half a large, so this value makes the total come out exactly to size.
        this.largeSize = (size - (smallCount + mediumCount / 2f) * (smallCount > 0 ? smallSize : 0f)) / (largeCount + mediumCount / 2f);
        this.mediumSize = ((smallCount > 0 ? this.smallSize : 0f) + this.largeSize) / 2f;

        // rebalance medium and large
        if (mediumCount > 0 && this.largeSize != largeSize)
        {
            // The gap between the requested and computed large size, scaled by the large count;
            // the shift between medium and large is capped at 10 percent of the total medium size,
            // and the total stays the same.
            float diff = (largeSize - this.largeSize) * largeCount;

            float adjust = Math.min(Math.abs(diff), this.mediumSize * 0.1f * mediumCount);
            if (diff > 0)
            {
                this.mediumSize -= adjust / mediumCount;
                this.largeSize += adjust / largeCount;
            }
            else
            {
                this.mediumSize += adjust / mediumCount;
                this.largeSize -= adjust / largeCount;
            }
        }
        // The cost is the priority times the deviation from the requested large size. A layout
        // with all three kinds gets Float.MAX_VALUE unless large > medium > small; with small and
        // large but no medium, large must exceed small.
        if (largeCount > 0 && smallCount > 0 && mediumCount > 0)
            this.cost = this.largeSize > this.mediumSize && this.mediumSize > this.smallSize ? priority * Math.abs(largeSize - this.largeSize) : Float.MAX_VALUE;
        else if (largeCount <= 0 || smallCount <= 0 || this.largeSize > this.smallSize)
            this.cost = priority * Math.abs(largeSize - this.largeSize);
        else
            this.cost = Float.MAX_VALUE;

    }

    @Override
    public final String toString()
    {
        return "Arrangement [priority=" + priority + ", smallCount=" + smallCount + ", smallSize=" + smallSize + ", mediumCount=" + mediumCount + ", mediumSize=" + mediumSize + ", largeCount=" + largeCount
                + ", largeSize=" + largeSize + ", cost=" + cost + "]";
    }
}
