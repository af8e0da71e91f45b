package unnamed;

public class DecelerateInterpolatorCompat {
}
