/*
 * Converts a pair of equal-length byte arrays into unsigned int arrays and records their length. A
 * one-byte zero start is accepted against any end length and widened to zeros: start {0} with end
 * {0x12, 0xFF} gives start {0, 0}, end {18, 255}, length 2.
 */
package unnamed;

public final class RangeBounds
{
    public final int[] start;

    public final int[] end;

    public int length = 0;

    public RangeBounds(byte[] start, byte[] end)
    {
        length = 0;
        if (start.length != end.length
                && (start.length != 1 || start[0] != 0))
        {
            if (start.length != end.length)
            {
                throw new IllegalArgumentException("The start and the end values must not have different lengths.");
            }
        }
        if (start.length != end.length)
        {
            start = new byte[end.length];
        }
        this.start = new int[start.length];
        this.end = new int[end.length];
        for (int i = 0; i < start.length; i++)
        {
            this.start[i] = (start[i] & 0xff);
            this.end[i] = (end[i] & 0xff);
        }
        this.length = end.length;
    }
}
