package unnamed;

import java.math.BigDecimal;

/**
 * The reading speed that decides whether a collected web page was read to the end
 * (WebCollectionSnapshotListener): wordsPerPeriod characters per periodLength milliseconds of
 * time on the page.
 */
public final class ReadingCalculator {
    public static final BigDecimal wordsPerPeriod = new BigDecimal(400);
    public static final BigDecimal periodLength = new BigDecimal(60000);

    private ReadingCalculator() {
    }
}
