/*
 * Maps an offset to the fd of the range that contains it, using range start points and a sentinel
 * end.
 */
package unnamed;

import java.util.Arrays;

public final class RangeIndex extends FormatIndexBase {

    public int nbRanges;
    public int format;
    public FileDescriptorInfo[] ranges;
    public int sentinel;

    public RangeIndex(RangeSource data2, int ignored) {
        this(data2);
    }

    private RangeIndex(RangeSource data2) {
        super(data2);
    }

    /**
     * Ranges must be sorted by first. A range spans from its first up to the next range's first,
     * and the last one up to sentinel. Example: with starts 0 and 10 (fds 3 and 5) and sentinel
     * 20, offset 12 gives 5, 25 gives -1, and an offset below every start gives 0.
     */
    @Override
    public final int lookup(int offset) {
        for (int i = 0; i < nbRanges; i++) {
            if (ranges[i].first <= offset) {
                if (i + 1 >= nbRanges) {
                    return sentinel > offset ? ranges[i].fd : -1;
                } else {
                    if (ranges[i + 1].first > offset) {
                        return ranges[i].fd;
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        GlLogger.fmt(RangeIndex.class, sb, "[format=");
        sb.append(format);
        sb.append(" nbRanges=").append(nbRanges).append(", range3=");
        sb.append(Arrays.toString(ranges));
        sb.append(" sentinel=");
        return StringBuilderUtils.appendAndBuild(sb, sentinel, "]");
    }
}
