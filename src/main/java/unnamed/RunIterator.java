package unnamed;

/**
 *  Run iterator.
 *
 */
public final class RunIterator implements CharIterator {
  public int runIndex;   // Index of the current run
  public int runEnd;     // Length of the current run
  public int runStart;   // Start of the current run
  public RunArray runs;
  public int offset = 0; // Position within the current run

  @Override
  public final CharIterator clone() {
    try {
      return (CharIterator) super.clone();
    } catch (CloneNotSupportedException e) {
      return null;
    }
  }

  /**
   * Constructs run iterator reading data from runs
   */
  public RunIterator(RunArray runs) {
    wrap(runs);
  }

  @Override
  public final boolean hasNext() {
    return runIndex < runs.nbrruns;
  }

  @Override
  public final int nextInt() {
    int result = runStart + offset;
    offset++;
    // offset runs 0..runEnd inclusive, so a stored length L yields L+1 values. For example, start
    // 10 and length 2 give 10, 11, 12.
    if (offset > runEnd) {
      runIndex++;
      offset = 0;
      if (runIndex < runs.nbrruns) {
        runEnd = runs.getRunLength(runIndex);
        runStart = runs.getRunStart(runIndex);
      }
    }
    return result;
  }

  @Override
  public final char next() {
    // The cast truncates values above 0xFFFF. nextInt returns them in full.
    char result = (char) (runStart + offset);
    offset++;
    if (offset > runEnd) {
      runIndex++;
      offset = 0;
      if (runIndex < runs.nbrruns) {
        runEnd = runs.getRunLength(runIndex);
        runStart = runs.getRunStart(runIndex);
      }
    }
    return result;
  }

  @Override
  public final void remove() {
    throw new RuntimeException("Not implemented");
  }

  /** Wraps runs with iterator. */
  public void wrap(RunArray runs) {
    this.runs = runs;
    this.runIndex = 0;
    this.offset = 0;
    // With no runs, runStart and runEnd are left unchanged, but hasNext is false, so they are
    // never read.
    if (runs.nbrruns > 0) {
      runEnd = runs.getRunLength(0);
      runStart = this.runs.getRunStart(runIndex);
    }
  }
}
