/*
 * Holds an input string, two bounds and a function for lazy iteration. Each iterator call creates
 * a fresh CharSequenceIterator over this object, so iteration can restart.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
public final class CharSequenceIterable implements LazyElementSource {

    public final String input;

    public final int start;

    public final int end;

    public final LambdaBase source;

    public CharSequenceIterable(String input, int start, int end, Function2 keyword) {
        CommonUtils3.requireNonNullParameter(input, "input");
        this.input = input;
        this.start = start;
        this.end = end;
        // Throws ClassCastException unless the function is a LambdaBase.
        this.source = (LambdaBase) keyword;
    }

    @Override
    public final Iterator iterator() {
        return new CharSequenceIterator(this);
    }

}
