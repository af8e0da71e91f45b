/*
 * Base type pairing a position and syntactic data with an abstract two-int computation.
 */
package unnamed;

public abstract class Calculator {
    public int position;
    public SyntacticData syntacticData;

    public abstract int compute(int i, int exitCode);
}
