/*
 * Collects keyframes as parallel time and value arrays. setup then sorts them by time, drops
 * repeated times and builds the interpolating curve that evaluate samples. setup must run after
 * the last add and before evaluate, because curveFit is only assigned there. Subclasses apply a
 * sampled value to a View through setProperty.
 */
package unnamed;

import android.view.View;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

public abstract class CurveKeyFrames {
    public String type;
    public CommonUtils2LibraryCopies curveFit;
    public int size;
    /**
     * times[i] and values[i] together form one frame; both arrays start with capacity 10, and only
     * the first size entries are live.
     */
    public int[] times = new int[10];
    public float[] values = new float[10];

    public final float evaluate(float position) {
        return (float) this.curveFit.evaluate(position);
    }

    public void add(float value, int time) {
        int[] currentTimes = this.times;
        // Both arrays double together when full, so the pairs stay aligned; for example, the 11th
        // add grows capacity from 10 to 20.
        if (currentTimes.length < this.size + 1) {
            this.times = Arrays.copyOf(currentTimes, currentTimes.length * 2);
            float[] currentValues = this.values;
            this.values = Arrays.copyOf(currentValues, currentValues.length * 2);
        }
        int[] resizedTimes = this.times;
        int index = this.size;
        resizedTimes[index] = time;
        this.values[index] = value;
        this.size = index + 1;
    }

    public abstract void setProperty(View view, float value);

    public void setup(int curveType) {
        int count = this.size;
        // With no frames it returns before building a curve, which leaves curveFit as it was.
        if (count == 0) {
            return;
        }
        int[] keys = this.times;
        float[] keyValues = this.values;
        // iterative quicksort of the frames by time, moving the values along
        int[] stack = new int[keys.length + 10];
        stack[0] = count - 1;
        stack[1] = 0;
        int top = 2;
        while (top > 0) {
            int lowSlot = top + (-1);
            int low = stack[lowSlot];
            int highSlot = top + (-2);
            int high = stack[highSlot];
            if (low < high) {
                // Partitions around the last frame: frames whose time is at most the pivot are
                // swapped to the front, their values moving with them, and then the pivot lands at
                // store.
                int pivot = keys[high];
                int scan = low;
                int store = scan;
                while (scan < high) {
                    int key = keys[scan];
                    if (key <= pivot) {
                        int swapKey = keys[store];
                        keys[store] = key;
                        keys[scan] = swapKey;
                        float swapValue = keyValues[store];
                        keyValues[store] = keyValues[scan];
                        keyValues[scan] = swapValue;
                        store++;
                    }
                    scan++;
                }
                int pivotKey = keys[store];
                keys[store] = keys[high];
                keys[high] = pivotKey;
                float pivotValue = keyValues[store];
                keyValues[store] = keyValues[high];
                keyValues[high] = pivotValue;
                stack[highSlot] = store - 1;
                stack[lowSlot] = low;
                int nextSlot = top + 1;
                stack[top] = high;
                top += 2;
                stack[nextSlot] = store + 1;
            } else {
                // A range of zero or one frame is already sorted, so its pair is simply popped.
                top = highSlot;
            }
        }
        // Equal times sit next to each other after sorting, so counting changes gives the exact
        // size for the curve arrays.
        int distinct = 1;
        for (int k = 1; k < this.size; k++) {
            int[] sortedTimes = this.times;
            if (sortedTimes[k - 1] != sortedTimes[k]) {
                distinct++;
            }
        }
        double[] positions = new double[distinct];
        double[][] frameValues = (double[][]) Array.newInstance(double.class, distinct, 1);
        int out = 0;
        for (int k = 0; k < this.size; k++) {
            // Keeps only the first frame of each run of equal times and scales time by 0.01; for
            // example, times 100, 0, 50, 50 sort to 0, 50, 50, 100 and become positions 0.0, 0.5,
            // 1.0.
            if (k <= 0 || this.times[k] != this.times[k - 1]) {
                positions[out] = this.times[k] * 0.01d;
                frameValues[out][0] = this.values[k];
                out++;
            }
        }
        this.curveFit = CommonUtils2LibraryCopies.createInterpolator(curveType, positions, frameValues);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Produces the type followed by one "[time , value] " group per frame, with values shown
        // to at most two decimals, e.g. "[50 , 1.5] ".
        String text = this.type;
        NumberFormat format = new DecimalFormat("##.##");
        int i = 0;
        while (true) {
            int count = this.size;
            if (i >= count) {
                return text;
            }
            text = GlLogger.builder(text, "[").append(this.times[i]).append(" , ").append(format.format(this.values[i])).append("] ").toString();
            i++;
        }
    }
}
