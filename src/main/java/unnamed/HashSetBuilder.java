/*
 * Builds a set of unique objects: an open-addressing table with linear probing rejects duplicates,
 * while the inherited element array keeps insertion order. build() passes both, plus the running
 * hash sum, to an immutable set. append() and identity() may return a ProbingSetBuilder instead of
 * this builder when probe runs grow too long, so callers must keep using whatever builder each
 * call returns.
 */
package unnamed;

import java.math.RoundingMode;
import java.util.Arrays;

public final class HashSetBuilder extends ArrayBuilder {
  public Object[] table; // open-addressing hash table of the elements, null marks a free slot
  // longest probe sequence tried before falling back to ProbingSetBuilder
  public int maxProbe;
  /**
   * Set to 70% of the table length after each rebuild, e.g. 44 for 64 slots; the table grows once
   * size exceeds it.
   */
  public int resizeThreshold;
  public int hashSum; // kept up-to-date by append()

  public HashSetBuilder(HashSetBuilder other) {
    super(other);
    this.table = Arrays.copyOf(other.table, other.table.length);
    this.maxProbe = other.maxProbe;
    this.resizeThreshold = other.resizeThreshold;
    this.hashSum = other.hashSum;
  }

  @Override
  public final ArrayBuilder append(Object o) {
    int initValue = CollectionPreconditions.INIT_VALUE;
    int elementHash = o.hashCode();
    int hash = HashMixer.smear(elementHash);
    int mask = table.length - 1;
    // Probes at most maxProbe consecutive slots starting at the smeared hash, wrapping through the
    // mask.
    for (int i = hash; i - hash < maxProbe; i++) {
      int index = i & mask;
      Object tableEntry = table[index];
      if (tableEntry == null) {
        add(o);
        Object[] table = this.table;
        table[index] = o;
        // Adds the raw hashCode, not the smeared one, and wraps on int overflow.
        hashSum += elementHash;
        int size = this.size;
        if (size > resizeThreshold && table.length < (1 << 30)) {
          // resize and re-append everything
          int newLength = table.length * 2;
          // Rebuilds from the element array. Example: a 64-slot table grows on the 45th element to
          // 128 slots, with maxProbe 7*13 = 91 and threshold 89.
          this.table = FrozenSet.buildHashTable(newLength, size, this.elements);
          this.maxProbe = AppUtils.log2WithRounding(newLength, RoundingMode.UNNECESSARY) * 13;
          this.resizeThreshold = (int) (newLength * 0.7);
        }
        return this;
      } else if (tableEntry.equals(o)) {
        return this;
      }
    }
    // No free slot was found within maxProbe, so a ProbingSetBuilder built from this state takes
    // the element.
    ProbingSetBuilder result = new ProbingSetBuilder(this);
    result.append(o);
    return result;
  }

  @Override
  public final FrozenSet build() {
    switch (size) {
      case 0: {
        int initValue = FrozenSet.INIT_VALUE;
        return HashedFrozenSet.EMPTY;
      }
      case 1: {
        Object element = elements[0];
        int initValue = FrozenSet.INIT_VALUE;
        return new SingleElementSet(element);
      }
      default:
        Object[] uniqueElements = (size == elements.length) ? elements : Arrays.copyOf(elements, size);
        return new HashedFrozenSet(uniqueElements, hashSum, table, table.length - 1);
    }
  }

  @Override
  public final ArrayBuilder identity() {
    ArrayBuilder result = this;
    int desiredSize = FrozenSet.chooseTableSize(size);
    if (desiredSize * 2 < table.length) {
      Object[] elements = this.elements;
      this.table = FrozenSet.buildHashTable(desiredSize, size, elements);
      this.maxProbe = AppUtils.log2WithRounding(desiredSize, RoundingMode.UNNECESSARY) * 13;
      this.resizeThreshold = (int) (desiredSize * 0.7);
    }
    // Falls back to ProbingSetBuilder when the table holds a run of occupied slots that is too long
    Object[] table = this.table;
    // Example: 1024 slots gives maxRun 130, and half of that, 65, is the window size the later
    // scan uses.
    int maxRun = AppUtils.log2WithRounding(table.length, RoundingMode.UNNECESSARY) * 13;
    int start = 0;
    do {
      if (start >= table.length || table[start] == null) {
        int end = table.length - 1;
        // Walks end down over occupied slots at the top of the table. Those slots plus the leading
        // occupied ones form a run that wraps past index 0, and a run longer than maxRun forces
        // the fallback.
        while (true) {
          if (end <= start || table[end] == null) {
            int runLength = maxRun / 2;
            start++;
            // Checks the remaining slots in windows of runLength. A window with a free slot is
            // skipped whole, a fully occupied window forces the fallback, and passing end keeps
            // this builder.
            forward:
            while (true) {
              int next = start + runLength;
              if (next > end) {
                return result;
              }
              for (int k = 0; k < runLength; k++) {
                if (table[start + k] == null) {
                  start = next;
                  continue forward;
                }
              }
              break;
            }
            break;
          }
          if (table.length - 1 - end + start > maxRun) {
            break;
          }
          end--;
        }
        break;
      }
    } while (++start <= maxRun);
    result = new ProbingSetBuilder(this);
    return result;
  }

  public HashSetBuilder() {}
}
