/*
 * Sorts FeatureRecord objects by where their featureTag appears in the given list. A tag missing
 * from the list gets index -1, so it sorts before every listed tag.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

public final class OrderComparator implements Comparator {
    public final List<String> order;

    public OrderComparator(List<String> order) {
        this.order = order;
    }

    @Override
    public final int compare(Object a, Object b) {
        List<String> order = this.order;
        int i = order.indexOf(((FeatureRecord) a).featureTag);
        int i2 = order.indexOf(((FeatureRecord) b).featureTag);
        if (i < i2) {
            return -1;
        }

        // Example: with order [x, y], comparing x to y gives -1, and y to x gives 1.
        return i == i2 ? 0 : 1;
    }
}
