/*
 * Stores a set of 16-bit values as sorted runs in one char array, two slots per run: the start,
 * then the length minus one. A run with start 10 and length 2 covers 10, 11 and 12. withChar keeps
 * runs sorted and separate as values are added, by extending, merging or inserting runs. size,
 * fillRange, iteration and equality read the pairs back, and writeTo and readExternal move them as
 * little-endian shorts after the run count.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.nio.Buffer;
import java.nio.CharBuffer;
import java.util.Arrays;
import java.util.Iterator;

public final class RunContainer extends RoaringContainer implements Cloneable {
    private static final long serialVersionUID = 1L;
    /**
     * Only the first nbrruns*2 slots of the array are meaningful; the rest is spare capacity.
     */
    int nbrruns = 0;
    private char[] valueslength;

    public RunContainer() {
        // Starts with room for four runs.
        this.valueslength = new char[8];
    }

    public RunContainer(char[] content, int numRuns) {
        char[] cArr = content;
        // The array must hold a start and a length for every run; it is kept as given, not copied,
        // so the caller shares it.
        if (cArr.length < numRuns * 2) {
            throw new RuntimeException("Mismatch between buffer and numRuns");
        }
        this.nbrruns = numRuns;
        this.valueslength = cArr;
    }

    public RunContainer(BufferRunContainer bc) {
        this.nbrruns = bc.nbrruns;
        this.valueslength = new char[bc.nbrruns * 2];
        ((Buffer) bc.valueslength).rewind();
        bc.valueslength.get(this.valueslength);
    }

    // leaves the run array unallocated; the caller fills it in
    public RunContainer(int i) {
    }

    @Override // unnamed.RoaringContainer
    public final RoaringContainer copy() {
        int i = this.nbrruns;
        char[] cArr = this.valueslength;
        // Uses the constructor that allocates nothing, because the array is then replaced by a
        // copy of the whole backing array, spare capacity included.
        RunContainer result = new RunContainer(0);
        result.nbrruns = i;
        result.valueslength = Arrays.copyOf(cArr, cArr.length);
        return result;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    @Override // unnamed.RoaringContainer
    public final void fillRange(int position, int l, int[] arr) {
        int min = 0;
        while (true) {
            int i = this.nbrruns;
            if (min >= i) {
                return;
            }
            char length = getLength(min);
            char start = getStart(min);
            for (int k = 0; k <= length; k++) {
                // l supplies the high bits and start+k the low 16 bits; a run of length n writes
                // n+1 entries, so arr needs room for size() entries from position.
                arr[position] = l | (k + start);
                position++;
            }
            min++;
        }
    }

    @Override
    public final int hashCode() {
        int result = 0;
        for (int k = 0; k < this.nbrruns * 2; k++) {
            // Only used pairs are hashed, so spare capacity does not change the result.
            result += (result * 31) + this.valueslength[k];
        }
        return result;
    }

    @Override // unnamed.RoaringContainer
    public final RoaringContainer withChar(char i) {
        int l;
        char[] cArr = this.valueslength;
        // binary search over the run starts, switching to a linear scan for small ranges
        int low = 0;
        int high = this.nbrruns - 1;
        int index;
        while (true) {
            // When fewer than 17 candidates remain, a linear scan finishes; the result is the run
            // index whose start equals i, or -(insertion point + 1).
            if (low + 16 > high) {
                while (true) {
                    if (low <= high) {
                        char value = cArr[low * 2];
                        if (value < i) {
                            low++;
                            continue;
                        }
                        if (value == i) {
                            index = low;
                            break;
                        }
                    }
                    index = -(low + 1);
                    break;
                }
                break;
            }
            index = (low + high) >>> 1;
            char start = cArr[index * 2];
            if (start < i) {
                low = index + 1;
                continue;
            }
            if (start == i) {
                break;
            }
            high = index - 1;
        }
        // A run already starts at i, so the value is present and nothing changes.
        if (index >= 0) {
            return this;
        }
        // index2 is the insertion point plus one, so i2 is the run just before i, or -1 when i
        // comes before every run.
        int index2 = -index;
        int i2 = index2 - 2;
        if (i2 >= 0) {
            int offset = i - getStart(i2);
            char le = getLength(i2);
            // i lies inside that run; for start 10 and length 2, i=12 gives offset 2 and nothing
            // changes.
            if (offset <= le) {
                return this;
            }
            // i is just past the previous run; for start 10 and length 2, i=13 gives offset 3.
            if (offset == le + 1) {
                l = index2 - 1;
                if (l < this.nbrruns && getStart(l) == i + 1) {
                    // the value joins the previous and the next run into one
                    this.valueslength[(i2 * 2) + 1] = (char) ((getStart(l) + getLength(l)) - getStart(i2));
                    System.arraycopy(this.valueslength, index2 * 2, this.valueslength, l * 2, (this.nbrruns - l - 1) * 2);
                    this.nbrruns--;
                    return this;
                }
                // No next run touches i, so the previous run grows by one.
                this.valueslength[(i2 * 2) + 1] = (char) (this.valueslength[(i2 * 2) + 1] + 1);
                return this;
            }
            l = index2 - 1;
            // i is not next to the previous run but comes just before the next run, so that run
            // starts at i and grows by one.
            if (l < this.nbrruns && getStart(l) == i + 1) {
                this.valueslength[l * 2] = i;
                this.valueslength[(l * 2) + 1] = (char) (getLength(l) + 1);
                return this;
            }
        }
        // The same case for a value just before the first run: 9 before a run starting at 10 makes
        // that run start at 9.
        if (i2 == -1 && this.nbrruns > 0 && getStart(0) == i + 1) {
            this.valueslength[1] = (char) (this.valueslength[1] + 1);
            char[] cArr2 = this.valueslength;
            cArr2[0] = (char) (cArr2[0] - 1);
            return this;
        }
        l = index2 - 1;
        // grow the array when there is no room for another run
        char[] oldValues = this.valueslength;
        if ((this.nbrruns + 1) * 2 > oldValues.length) {
            // Capacity grows from 0 to 4, doubles below 64, grows by half below 1024 and by a
            // quarter beyond; 8 becomes 16 and 64 becomes 96.
            char[] newvaluesLength = new char[oldValues.length != 0
                    ? oldValues.length < 64 ? oldValues.length * 2
                    : oldValues.length < 1024 ? oldValues.length * 3 / 2 : oldValues.length * 5 / 4 : 4];
            System.arraycopy(oldValues, 0, newvaluesLength, 0, this.nbrruns * 2);
            this.valueslength = newvaluesLength;
        }
        char[] cArr3 = this.valueslength;
        int i3 = (this.nbrruns - l) * 2;
        int position = l * 2;
        // Shifts the runs from l onward right by one pair to open a slot, then stores i as a new
        // run of one value, with length 0.
        System.arraycopy(cArr3, position, cArr3, position + 2, i3);
        this.nbrruns++;
        this.valueslength[position] = i;
        this.valueslength[position + 1] = 0;
        return this;
    }

    @Override // unnamed.RoaringContainer
    public final void appendChar(char j) {
        int j2 = j << 16;
        int i = 0;
        while (i < this.nbrruns) {
            int i2 = j2 | getStart(i);
            if (i2 - getLength(i) <= i2) {
                throw new NullPointerException();
            }
            i++;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof RunContainer) {
            RunContainer oc = (RunContainer) o;
            // Two run containers are equal when their used pairs match, whatever their spare
            // capacity.
            return UtilityHub.regionMatches(this.valueslength, this.nbrruns * 2, oc.valueslength, oc.nbrruns * 2);
        } else if (o instanceof ArrayContainer) {
            ArrayContainer vc = (ArrayContainer) o;
            int pos = 0;
            int runIndex = 0;
            while (runIndex < this.nbrruns) {
                char start = getStart(runIndex);
                int length = getLength(runIndex);
                int le = pos + length;
                // Each run must cover the next length+1 entries of the array container; matching
                // the first and last of them is enough when the content is sorted and has no
                // duplicates.
                if (le >= vc.cardinality) {
                    return false;
                }
                char[] cArr = vc.content;
                if (!(cArr[pos] == start && cArr[le] == ((char) (start + length)))) {
                    return false;
                }
                pos += length + 1;
                runIndex++;
                runIndex = (char) runIndex;
            }
            // Every run matched, and the array container has no values left over.
            return pos == vc.cardinality;
        } else if (!(o instanceof RoaringContainer)) {
            return false;
        } else {
            // Other container kinds are compared value by value; the size check first means both
            // iterators run out together.
            RoaringContainer srb = (RoaringContainer) o;
            if (srb.size() != size()) {
                return false;
            }
            RunCharIterator srbi = new RunCharIterator(this);
            CharIterator srbi2 = srb.toIterator();
            while (srbi.hasNext()) {
                if (srbi.next() != srbi2.next()) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override // unnamed.RoaringContainer
    public final int length() {
        // Byte count written by writeTo: 2 for the run count plus 4 per run, so 3 runs give 14.
        return (this.nbrruns * 4) + 2;
    }

    @Override
    public final Iterator iterator() {
        RunCharIterator rui = new RunCharIterator(this);
        return new MultiIterator(rui, 1);
    }

    @Override // unnamed.RoaringContainer
    public final int size() {
        // Each run holds length+1 values, so the total is the run count plus all stored lengths;
        // runs with lengths 2 and 0 hold 4 values.
        int sum = this.nbrruns;
        for (int k = 0; k < this.nbrruns; k++) {
            sum += getLength(k);
        }
        return sum;
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException {
        // readChar reads big-endian, so each char is byte-swapped to undo the little-endian layout
        // written by writeTo; the existing array is reused when it is big enough.
        this.nbrruns = Character.reverseBytes(in.readChar());
        if (this.valueslength.length < this.nbrruns * 2) {
            this.valueslength = new char[(this.nbrruns * 2)];
        }
        for (int k = 0; k < this.nbrruns * 2; k++) {
            this.valueslength[k] = Character.reverseBytes(in.readChar());
        }
    }

    @Override // unnamed.RoaringContainer
    public final CharIterator toIterator() {
        RunCharIterator rui = new RunCharIterator(this);
        return rui;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints each run as an inclusive [first,last] pair, such as [10,12][14,15].
        for (int k = 0; k < this.nbrruns; k++) {
            sb.append("[");
            sb.append((int) getStart(k));
            sb.append(",");
            sb.append((int) (getStart(k) + getLength(k)));
            sb.append("]");
        }
        return sb.toString();
    }

    @Override // unnamed.RoaringContainer
    public final void writeTo(ObjectOutput out) throws IOException {
        // Byte-swapped so the stream holds little-endian shorts, matching readExternal; the count
        // is cast to char, so it must fit in 16 bits.
        out.writeShort(Character.reverseBytes((char) this.nbrruns));
        for (int k = 0; k < this.nbrruns * 2; k++) {
            out.writeShort(Character.reverseBytes(this.valueslength[k]));
        }
    }

    /**
     * The stored length is one less than the number of values in the run.
     */
    public final char getLength(int index) {
        return this.valueslength[(index * 2) + 1];
    }

    public final char getStart(int index) {
        return this.valueslength[index * 2];
    }

    public final CharBuffer toCharBuffer() {
        // Copies only the used pairs; the buffer's position is left after the written data.
        CharBuffer cc = CharBuffer.allocate(this.nbrruns * 2);
        cc.put(this.valueslength, 0, this.nbrruns * 2);
        return cc;
    }
}
