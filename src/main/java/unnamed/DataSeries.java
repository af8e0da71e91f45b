/*
 * Holds one named series of float values with a weight, a start time, a selection flag and a chart
 * node link; toString returns only the series name.
 */
package unnamed;

import java.text.DecimalFormat;

public abstract class DataSeries {
    public CacheFiles chartNode;
    public String name;

    public float[] values;
    public float weight;

    public long startTime;

    public boolean selected;

    public void reportNoPoints(int max) {
        System.err.println("Error no points added to " + this.name);
    }

    @Override
    public final String toString() {
        String str = this.name;
        new DecimalFormat("##.##");
        return str;
    }
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
