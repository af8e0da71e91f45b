/*
 * Two-argument function that takes a character sequence and a start index and finds the first of a
 * set of delimiter characters at or after that index, matching case-insensitively when ignoreCase
 * is set.
 */
package unnamed;


import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function2;
public final class DelimiterSearchFunction extends LambdaBase implements Function2 {
    final char[] delimiters;

    final boolean ignoreCase;

    public DelimiterSearchFunction(char[] delimiters, boolean ignoreCase) {
        super(2);
        this.delimiters = delimiters;
        this.ignoreCase = ignoreCase;
    }

    @Override
    public final Object invoke(Object receiverArg, Object startIndexArg) {
        CharSequence receiver = (CharSequence)receiverArg;
        int startIndex = ((Number)startIndexArg).intValue();
        CommonUtils3.checkNotNull(receiver, "$this$$receiver");
        int index = StringsKt.indexOfAny(receiver, this.delimiters, startIndex, this.ignoreCase);
        // A match is returned as (index, 1) because each delimiter is a single character; when no
        // delimiter is found the result is null.
        return index < 0 ? null : new kotlin.Pair(index, 1);
    }
}
