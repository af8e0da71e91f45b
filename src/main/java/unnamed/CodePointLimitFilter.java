/*
 * Input filter that caps the combined text at 20 Unicode code points, so a surrogate pair counts
 * as one. It accepts the edit unchanged when the result fits, and otherwise keeps only as many
 * whole code points of the insertion as remain free.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public final class CodePointLimitFilter implements InputFilter {
    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder(dest);
        sb.replace(dstart, dend, source.subSequence(start, end).toString());
        CharSequence text = sb;
        if (Character.codePointCount(text, 0, text.length()) <= 20) {
            // Returning null tells the framework to accept the source text as it is.
            return null;
        }
        int destCount = 0;
        String dStr = dest.toString();
        if (dStr != null) {
            destCount = Character.codePointCount(dStr, 0, dStr.length());
        }
        CharSequence inter = dest.subSequence(dstart, dend);
        int interCount = inter == null ? 0 : Character.codePointCount(inter, 0, inter.length());
        // The free room is 20 minus the code points that stay outside the replaced range. For
        // example, 18 in dest with 2 replaced gives 20 - 16 = 4.
        int maxAllowed = 20 - (destCount - interCount);
        if (maxAllowed <= 0) {
            return "";
        }
        int count = 0;
        int i = start;
        while (i < end && count < maxAllowed) {
            count++;
            // Steps by whole code points, so the cut never splits a surrogate pair.
            i += Character.charCount(Character.codePointAt(source, i));
        }
        return source.subSequence(start, i);
    }
}
