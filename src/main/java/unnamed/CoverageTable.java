/*
 * Maps an input glyph id to its coverage index under one of two layouts chosen by format. Format 0
 * treats data as a sorted int array of glyphs, and any other format treats it as an array of glyph
 * ranges. The caller must set data to the array type that matches the format before resolve or
 * toString is called.
 */
package unnamed;

import java.util.Arrays;

public final class CoverageTable extends StatefulComponent {
    public Object data;
    public final int format;

    public CoverageTable(int format) {
        this.format = format;
    }

    @Override
    public final int resolve(int input) {
        switch (this.format) {
            case 0:
                // binarySearch needs the array sorted ascending and returns the index when found,
                // or a negative value otherwise; for data {3, 7, 9}, input 7 gives 1 and input 5
                // gives -2.
                return Arrays.binarySearch((int[]) this.data, input);
            default: {
                int result = -1;
                // The ranges are scanned in order and the first one containing the input wins; for
                // a range 10 to 20 with start coverage index 4, input 13 gives 4 + 13 - 10 = 7.
                // With no matching range the result stays -1.
                for (FrameHeader range : (FrameHeader[]) this.data) {
                    int start = range.startGlyph;
                    if (start <= input && input <= range.endGlyph) {
                        int startIndex = range.startCoverageIndex;
                        result = (startIndex + input) - start;
                        break;
                    }
                }
                return result;
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.format) {
            case 0:
                // The number printed as coverageFormat is the inherited state field, not the
                // format field.
                return String.format("CoverageTableFormat1[coverageFormat=%d,glyphArray=%s]", Integer.valueOf(this.state), Arrays.toString((int[]) this.data));
            default:
                return String.format("CoverageTableFormat2[coverageFormat=%d]", Integer.valueOf(this.state));
        }
    }
}
