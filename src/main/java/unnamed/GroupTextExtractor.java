/*
 * Turns an inclusive index range into the matching substring of the stored text. Example: first 2
 * and last 4 call subSequence(2, 5), giving three characters.
 */
package unnamed;

public final class GroupTextExtractor extends ArityLambda implements CloseObserver {
    final CharSequence $this_splitToSequence;

    public GroupTextExtractor(String text) {
        super(1);
        $this_splitToSequence = text;
    }

    @Override
    public final Object extractGroup(Object object) {
        NumberProgression range = (NumberRange) object;
        CommonUtils3.requireNonNullParameter(range, "it");
        CharSequence sequence = $this_splitToSequence;
        CommonUtils3.requireNonNullParameter(sequence, "<this>");
        // last is inclusive while subSequence's end is exclusive, hence the + 1.
        int end = range.last + 1;
        return sequence.subSequence(range.first, end).toString();
    }
}
